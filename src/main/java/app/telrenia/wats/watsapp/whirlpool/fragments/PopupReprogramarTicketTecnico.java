/*
 * Dialog fragment that lets a technician reschedule a ticket through a time-slot spinner, a date
 * field and a required text description. When saved, it posts the technician id, the ticket id and
 * the trimmed description as a form to a web service. The ids arrive through newInstance in the
 * arguments bundle, and onViewCreated fills the spinner and wires every listener. The save button
 * and the text watcher share the _errorReprogramacionET flag: save sets it and the next edit
 * clears it. Replies come back through okCallBack or errorCallBack, matched by the request
 * identifier.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerGenerico;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONObject;

public class PopupReprogramarTicketTecnico extends DialogFragment implements CallBackInterface, AdapterSpinnerGenerico.ActivityCommunicatorSpinner {

    /**
     * Passed to WSCall with the request and compared in both callbacks, so only replies to this
     * request are acted on.
     */
    private static final int IDENTIFICADOR_REPROGRAMAR_TICKET_TECNICO_WH = 0;
    /**
     * True while the description field shows its error look. The save button sends only while this
     * is false.
     */
    private boolean _errorReprogramacionET = false;
    @BindView(R.id.sp_horario)
    Spinner _spHorario;
    private SpinnerAdapter _adapterHorario;
    @BindView(R.id.etfechareprogramacion)
    EditText _etFechaReprogramacion;
    @BindView(R.id.tv_fechareprogramacion_error)
    TextView _tvFechaReprogramacionError;
    @BindView(R.id.et_reprogramacion)
    EditText _etReprogramacion;
    @BindView(R.id.tverror_reprogramacion)
    TextView _tvErrorReprogramacion;
    @BindView(R.id.btnatras)
    Button _btnAtras;
    @BindView(R.id.btnguardar)
    Button _btnGuardar;
    private String _txtReprogramacion = "";
    private Context _ctx;
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    /**
     * Spinner rows, added in onViewCreated. Row 0 is the prompt row.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _horarios = new ArrayList<>();
    /**
     * Both ids stay 0 when the fragment is created without arguments.
     */
    private int _idTecnico = 0;
    private int _idTicket = 0;
    private AdapterSpinnerGenerico _adapterLugaresCompra;

    /**
     * The ids travel in the arguments bundle and onCreate reads them back, so a fragment
     * re-created by the framework keeps them.
     */
    public static PopupReprogramarTicketTecnico newInstance(int _idTecnico, int _idTicket) {
        PopupReprogramarTicketTecnico fragment = new PopupReprogramarTicketTecnico();
        Bundle args = new Bundle();
        args.putInt("id_tecnico", _idTecnico);
        args.putInt("id_ticket", _idTicket);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle, as with a plain constructor, both ids keep their default of
        // 0.
        if (getArguments() != null) {
            _idTecnico = getArguments().getInt("id_tecnico");
            _idTicket = getArguments().getInt("id_ticket");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the window from resizing or panning when the keyboard opens. The same mode is set
        // again in onViewCreated and onStart.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed here, before the dialog receives its content view, because
        // Android accepts window feature requests only before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_reprogramar_ticket, container, false);
        // The @BindView fields are null until this call fills them from the inflated view. That is
        // why every listener is wired later, in onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // This context is the one the date helper, the spinner adapter, both intents and WSCall
        // receive.
        _ctx = view.getContext();

        if (_ctx != null) {
            set_ctx(_ctx);
        }

        // The ids are stored again through their setters, with any value of 0 or below stored as
        // 0; for example, an id of -3 becomes 0.
        if (_idTecnico > 0) {
            set_idTecnico(_idTecnico);
        } else {
            set_idTecnico(0);
        }

        if (_idTicket > 0) {
            set_idTicket(_idTicket);
        } else {
            set_idTicket(0);
        }

        // The dialog window is set to accept touches, take a white background and use the popup
        // animation style.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // The first row uses id -2 and the localized prompt text, and setSelection(0) makes it the
        // row shown first. The other rows carry the labels of the time slots.
        this._horarios.add(new ItemsSpinnerGenericoModel(-2, "-2", getResources().getString(R.string.seleccionaopcion), 0));
        this._horarios.add(new ItemsSpinnerGenericoModel(1, "201", "8:00 am - 12:00 pm", 1));
        this._horarios.add(new ItemsSpinnerGenericoModel(2, "131", "12:00 pm - 3:00 pm", 2));
        this._horarios.add(new ItemsSpinnerGenericoModel(4, "141", "3:00 pm - 6:00 pm", 3));
        this._horarios.add(new ItemsSpinnerGenericoModel(6, "121", "6:00 pm - 9:00 pm", 4));
        this._horarios.add(new ItemsSpinnerGenericoModel(7, "181", "8:00 pm - 9:00 pm", 5));

        if (this._horarios.size() > 0) {
            // The adapter receives this fragment as its communicator, so a chosen row is reported
            // to obtenerDatosSpinner.
            this._adapterHorario = new AdapterSpinnerGenerico(get_ctx(), this._horarios, this, 1);
            this._spHorario.setAdapter(_adapterHorario);
            this._spHorario.setSelection(0);
        } else {
            this._spHorario.setSelection(0);
        }

        _etFechaReprogramacion.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the date field hands it to UtilsMaster.elegirFechaEditText and
                        // restores its normal border, hint and hint colour, hiding the date error
                        // text.
                        UtilsMaster.elegirFechaEditText(get_ctx(), _etFechaReprogramacion, false, true);
                        _tvFechaReprogramacionError.setVisibility(View.INVISIBLE);
                        _etFechaReprogramacion.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                        _etFechaReprogramacion.setHint("Elige fecha de visita");
                        _etFechaReprogramacion.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    }
                }
        );

        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon does not dismiss the dialog. It starts DetalleServicioActivity
                // with CLEAR_TOP and the same extra as the success path.
                Intent i = new Intent(_ctx, DetalleServicioActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("from_licitacion", "0");
                startActivityForResult(i, 0);
            }
        });

        _etReprogramacion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The normal look is restored only on the first edit after a failed save, and the
                // flag is then cleared so later keystrokes skip this block. Clearing the flag here
                // is what lets the next save go through.
                if (is_errorReprogramacionET()) {
                    _tvErrorReprogramacion.setVisibility(View.INVISIBLE);
                    _etReprogramacion.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etReprogramacion.setHint(getResources().getString(R.string.hint_descripcion_reprogramacion));
                    _etReprogramacion.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    set_errorReprogramacionET(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        _btnAtras.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog without sending anything.
                        getDialog().dismiss();
                    }
                }
        );

        _btnGuardar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The text is trimmed, so input of only spaces such as "   " becomes ""
                        // and counts as empty.
                        _txtReprogramacion = _etReprogramacion.getText().toString().trim();

                        // On empty input the field takes the red error look and the flag is set,
                        // which stops the send below.
                        if (_txtReprogramacion.equals("") || UtilsMaster.isEmptyString(_txtReprogramacion)) {
                            _tvErrorReprogramacion.setVisibility(View.VISIBLE);
                            _etReprogramacion.setBackgroundResource(R.drawable.red_line_error);
                            _etReprogramacion.setHint(getResources().getString(R.string.hint_descripcion_reprogramacion));
                            _etReprogramacion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                            set_errorReprogramacionET(true);
                        }

                        // Trace: on an empty save the flag becomes true and nothing is sent;
                        // typing "x" clears the flag through the watcher; the next save finds "x"
                        // non-empty with the flag false and sends it.
                        if (!is_errorReprogramacionET()) {
                            set_txtReprogramacion(_txtReprogramacion);
                            if (!UtilsMaster.isEmptyString(get_txtReprogramacion())) {
                                reprogramarTicketTecnicoWH(get_idTecnico(), get_idTicket(), get_txtReprogramacion());
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void obtenerDatosSpinner(int _position, String _label, int _flag) {

    }

    /**
     * The form names the operation in ws_serv, sends both ids as decimal strings and sends the
     * description as log_ticket. The result does not return from this method; WSCall reports it to
     * this fragment's callbacks under the request identifier.
     */
    private void reprogramarTicketTecnicoWH(int _idTecnico, int _idTicket, String _logTicket) {

        FormBody.Builder pairs = new FormBody.Builder();
        pairs.add("ws_serv", "reprogramarTicketTecnicoWH");
        pairs.add("id_tecnico", String.valueOf(_idTecnico));
        pairs.add("id_ticket", String.valueOf(_idTicket));
        pairs.add("log_ticket", _logTicket);

        final FormBody _payload = pairs.build();

        UtilsMaster.WSCall wsCall;
        wsCall = new UtilsMaster.WSCall(_payload, get_ctx(), this, IDENTIFICADOR_REPROGRAMAR_TICKET_TECNICO_WH);
        wsCall.execute(new String[]{"https://ws.example/WS/03/appTecnicos/marca/?"});
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is sized to fill the screen in onStart, when its window exists, and the
        // keyboard mode is set once more.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        // On success the detail screen is brought back with CLEAR_TOP, which drops activities
        // above it. This dialog is not dismissed here. A dialog closed while the request was in
        // flight has no activity left to start it from, so it does nothing then.
        if (_identificador == IDENTIFICADOR_REPROGRAMAR_TICKET_TECNICO_WH) {

            if (getActivity() == null) {
                return;
            }

            Intent i = new Intent(_ctx, DetalleServicioActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("from_licitacion", "0");
            startActivityForResult(i, 0);
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        if (_identificador == IDENTIFICADOR_REPROGRAMAR_TICKET_TECNICO_WH) {
            // The raw response text is logged, then shown to the user under an "Error" title with
            // a prefix that names the action.
            Log.i("ERR_REPROGRAMAR_TICKET", _dataResponse);
            new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Reprogramar ticket: " + _dataResponse, getActivity());
        }
    }

    public boolean is_errorReprogramacionET() {
        return _errorReprogramacionET;
    }

    public void set_errorReprogramacionET(boolean _errorReprogramacionET) {
        this._errorReprogramacionET = _errorReprogramacionET;
    }

    public String get_txtReprogramacion() {
        return _txtReprogramacion;
    }

    public void set_txtReprogramacion(String _txtReprogramacion) {
        this._txtReprogramacion = _txtReprogramacion;
    }

    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }
}
