/*
 * Shows a dialog where a technician types a reason for rescheduling a ticket and sends it to the
 * web service. newInstance stores the ticket, technician, coordinates and activity callback in
 * fields. onViewCreated styles the window and wires the buttons. Accept reads the text,
 * validarDatos rejects an empty reason, and reprogramarTicketTecnico posts a form through
 * UtilsMaster.WSCall with this dialog as the callback. The reply reaches okCallBack, which closes
 * the dialog and notifies the activity on success, or errorCallBack, which closes it and shows the
 * server message.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupReprogramarTicket extends DialogFragment implements CallBackInterface {
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    private Context _ctx;
    @BindView(R.id.etmotivoreprogramar)
    EditText _etMotivoReprogramar;
    @BindView(R.id.btnaceptar)
    Button _btnAceptar;
    @BindView(R.id.btnregresar)
    Button _btnRegresar;
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    private String _idTicket;
    private String _idTecnico;
    private String _latitud;
    private String _longitud;
    private String _motivoReprogramar;
    private ActivityCommunicator _communicator;

    /**
     * Values are kept in plain fields and read later by the Accept handler; _communicator must be
     * non-null for a successful reply, because okCallBack calls it without a check.
     */
    public static PopupReprogramarTicket newInstance(String  _idTicket,
                                          String _idTecnico,
                                          String _latitud,
                                          String _longitud,
                                          ActivityCommunicator _communicator) {
        PopupReprogramarTicket _popupReprogramarTicket = new PopupReprogramarTicket();
        _popupReprogramarTicket._idTicket = _idTicket;
        _popupReprogramarTicket._idTecnico = _idTecnico;
        _popupReprogramarTicket._communicator = _communicator;
        _popupReprogramarTicket._latitud = _latitud;
        _popupReprogramarTicket._longitud = _longitud;
        return _popupReprogramarTicket;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style set here is what getTheme() returns in onCreateDialog, so the anonymous Dialog
        // built there uses AppDialogTheme with no title.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requests a window without a title bar before the inflated view is placed in the dialog.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View _rootView = inflater.inflate(R.layout.fragment_reprogramarticket, container, false);

        // Fills the four @BindView fields through PopupReprogramarTicket_ViewBinding; the
        // listeners set in onViewCreated depend on this having run.
        ButterKnife.bind(this, _rootView);
        return _rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        // On API 23 and above the status bar is drawn light with dark icons; translucency is
        // cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so that setStatusBarColor takes
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        // Locks the whole host activity to portrait, not only the dialog.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The window is made touchable, given a transparent background so no default frame shows
        // around the layout, and assigned the popup enter and exit animation.
        this.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        // The close icon and the back button below both dismiss without calling the service.
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        _btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _motivoReprogramar = _etMotivoReprogramar.getText().toString();
                if(validarDatos(_motivoReprogramar)){
                    reprogramarTicketTecnico(_idTecnico, _idTicket,_latitud,_longitud,_motivoReprogramar);
                }
            }
        });
        _btnRegresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
    }

    /**
     * Only an empty string fails; a reason made of spaces passes because there is no trim. On
     * success any earlier error marker on the field is cleared, so it disappears once the user
     * corrects the text.
     */
    private boolean validarDatos(String _motivoReprogramar){
        boolean _valida = true;
        if (_motivoReprogramar.isEmpty() ) {
            _etMotivoReprogramar.setError(getString(R.string.descripcion_motivo_reprogramacion));
            _valida = false;
        } else {
            _etMotivoReprogramar.setError(null);
        }
        return _valida;
    }
    private void reprogramarTicketTecnico(String _idTecnico,
                                          String _idTicket,
                                          String _lat,
                                          String _long,
                                          String _motivo){
        // A fresh builder per call keeps fields from an earlier tap from being added again to the
        // next form.
        _formBuilder = new FormBody.Builder();
        // ws_serv names the remote operation; the other five fields carry the ids, coordinates and
        // reason as strings.
        _formBuilder.add("ws_serv","reprogramarTicketTecnico");
        _formBuilder.add("id_tecnico", _idTecnico);
        _formBuilder.add("id_ticket",_idTicket);
        _formBuilder.add("lat",_lat);
        _formBuilder.add("long",_long);
        _formBuilder.add("motivo",_motivo);

        FormBody _fb = _formBuilder.build();
        // The last argument 0 is the identifier that okCallBack and errorCallBack compare against
        // to recognise this request's reply.
        UtilsMaster.WSCall _cn = new UtilsMaster.WSCall(_fb,_ctx, PopupReprogramarTicket.this,0);
        _cn.execute("https://cloud.example/WS/03/appTecnicos/?");
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // Width is six sevenths of the screen and height fits the content; multiplying before
        // dividing keeps integer precision, e.g. 1080 px gives 6480 / 7 = 925 px.
        this.getDialog().getWindow().setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getDialog() inside this anonymous Dialog resolves to the fragment's method, so Back
        // dismisses the same dialog the buttons do.
        final Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                getDialog().dismiss();
            }
        };
        return dialog;
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador,String _dataResponse) {
        try {
            if (_identificador == 0){
                // Only a reply whose data.resp is the string "true" counts as success; any other
                // value leaves the dialog open with no message, and a missing data or resp key
                // throws JSONException, which is only printed.
                if (_data.getJSONObject("data").getString("resp").equals("true")) {
                    // COMUNICAR QUE VISTA CERRAR
                    getDialog().dismiss();
                    // Tells the host activity the ticket was rescheduled, after the dialog has
                    // been dismissed.
                    _communicator.sendDataToActivity("servicioReprogramado");
                    Log.i("GPS", _latitud + " " +_longitud);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if (_identificador == 0) {
            // On failure the dialog closes and the raw server response text is shown to the user
            // through UtilsMaster.
            getDialog().dismiss();
            UtilsMaster _um = new UtilsMaster();
            _um.enviarMensajeUsuario(_ctx,_dataResponse,getActivity());
            Log.i("response",_dataResponse);
        }
    }
}
