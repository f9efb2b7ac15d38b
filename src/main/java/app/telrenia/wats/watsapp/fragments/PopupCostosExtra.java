/*
 * Dialog where the technician enters one extra cost for a ticket and sends it to the quote
 * service. The technician and ticket ids are kept both in fields and in the arguments, and
 * onCreate restores them from the arguments. Save validates the form, disables the button and
 * posts a form with a one-entry detalle list serialized as JSON. The result comes back through
 * CallBackInterface with identifier 0. A response with data.id_ticket_cotizacion closes the
 * dialog; a service error or a malformed response re-enables the button and shows a message.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CostoExtraModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extra costs ("Adecuaciones extras") of a ticket: concept, unit cost, what it includes and comments, sent as one
 * line of the technician's quote (registrarCotizacionTicketTecnico, like PopupCostosExtraCategoria does per item).
 */
public class PopupCostosExtra extends DialogFragment implements CallBackInterface {

    @BindView(R.id.etconcepto)
    EditText _etConcepto;
    @BindView(R.id.etcostounitario)
    EditText _etCostoUnitario;
    @BindView(R.id.etincluyenoincluye)
    EditText _etIncluyeNoIncluye;
    @BindView(R.id.etcomentarios)
    EditText _etComentarios;
    @BindView(R.id.btncancelar)
    Button _btnCancelar;
    @BindView(R.id.btnguardarcotizacion)
    Button _btnGuardarCotizacion;

    private Context _ctx;
    /**
     * Default 0; filled by newInstance and restored from the "id_tecnico" argument in onCreate.
     */
    private int _idTecnico;
    private int _idTicket;

    public static PopupCostosExtra newInstance(int _idTecnico, int _idTicket) {
        PopupCostosExtra _popupCostosExtra = new PopupCostosExtra();
        // Set directly and in the arguments; only the arguments survive if the system recreates
        // the fragment.
        _popupCostosExtra._idTecnico = _idTecnico;
        _popupCostosExtra._idTicket = _idTicket;
        Bundle _args = new Bundle();
        _args.putInt("id_tecnico", _idTecnico);
        _args.putInt("id_ticket", _idTicket);
        _popupCostosExtra.setArguments(_args);
        return _popupCostosExtra;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Uses the current field as the default, so a missing key keeps whatever newInstance
            // already set.
            _idTecnico = getArguments().getInt("id_tecnico", _idTecnico);
            _idTicket = getArguments().getInt("id_ticket", _idTicket);
        }
        // Must run in onCreate, before onCreateDialog builds the Dialog with getTheme().
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View _rootView = inflater.inflate(R.layout.fragment_costos_extra, container, false);
        ButterKnife.bind(this, _rootView);
        return _rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        // Transparent window background, so only the inflated layout is drawn behind the form.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        _btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        _btnGuardarCotizacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless validarDatos passes; the errors stay on the fields.
                if (validarDatos()) {
                    registrarCostoExtra();
                }
            }
        });
    }

    /**
     * The concept and a unit cost greater than zero are required; the field at fault gets the error.
     */
    private boolean validarDatos() {
        boolean _valida = true;
        // Both checks always run, so both fields can be flagged in one pass. Example: an empty
        // concept with cost "0" marks both fields and returns false.
        if (UtilsMaster.isEmptyString(_etConcepto.getText().toString().trim())) {
            _etConcepto.setError(getString(R.string.completa_campos_faltantes));
            _valida = false;
        }
        Double _costo = UtilsMaster.ParseDouble(_etCostoUnitario.getText().toString().trim());
        // Rejects zero and negative costs.
        if (_costo <= 0) {
            _etCostoUnitario.setError(getString(R.string.descripcion_cotizacion));
            _valida = false;
        }
        return _valida;
    }

    private void registrarCostoExtra() {
        ArrayList<CostoExtraModel> _detalle = new ArrayList<>();
        // The quote detail is a list with exactly one entry built from the trimmed form values;
        // Gson turns it into the detalle field below.
        _detalle.add(new CostoExtraModel(_etConcepto.getText().toString().trim(),
                _etComentarios.getText().toString().trim(),
                _etIncluyeNoIncluye.getText().toString().trim(), 1,
                UtilsMaster.ParseDouble(_etCostoUnitario.getText().toString().trim()), 0, 0));
        FormBody.Builder _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarCotizacionTicketTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("detalle", new Gson().toJson(_detalle));
        // Disabled until a callback arrives, so repeated taps cannot post the same cost twice; the
        // error paths enable it again.
        _btnGuardarCotizacion.setEnabled(false);
        // Identifier 0 is what both callbacks check to recognize this request.
        new UtilsMaster.WSCall(_formBuilder.build(), _ctx, PopupCostosExtra.this, 0).execute("https://api.example/WS/03/appTecnicos/?");
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width is six sevenths of the screen in whole pixels, for example 1080 * 6 / 7 = 925
        // (integer division); the height follows the content.
        this.getDialog().getWindow().setLayout(metrics.widthPixels * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with the theme set in onCreate, so the style, not a default dialog theme,
        // decides its look.
        return new Dialog(getActivity(), getTheme());
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if (_identificador == 0) {
            try {
                // The value is read only to confirm the key exists; if data or
                // id_ticket_cotizacion is missing, the JSONException branch re-enables saving.
                _data.getJSONObject("data").getString("id_ticket_cotizacion");
                UtilsMaster.enviarMensajeUsuario(_ctx, getString(R.string.costo_extra_registrado), getActivity());
                getDialog().dismiss();
            } catch (JSONException e) {
                _btnGuardarCotizacion.setEnabled(true);
                UtilsMaster.enviarMensajeUsuario(_ctx, getString(R.string.error_datos), getActivity());
            }
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if (_identificador == 0) {
            // Re-enables saving so the technician can retry after reading the service message.
            _btnGuardarCotizacion.setEnabled(true);
            UtilsMaster.enviarMensajeUsuario(_ctx, _dataResponse, getActivity());
        }
    }
}
