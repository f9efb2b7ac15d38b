/*
 * Dialog in which a technician rejects a ticket by choosing a reason from a spinner and typing a
 * required comment, then posts the rejection to a web service. The ticket and technician ids
 * arrive through the argument bundle from newInstance and are read in onCreate. onViewCreated
 * normalises them, builds the reason list and wires every listener. The spinner listener copies
 * the chosen reason's status, substatus and description into fields. The Siguiente button
 * validates both inputs and, if they pass, calls rechazarTicketTecnico, whose result returns
 * through okCallBack or errorCallBack. A successful reply opens HeaderTicketsActivosPendientes.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.HeaderTicketsActivosPendientes;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerRechazoTicket;
import app.telrenia.wats.watsapp.whirlpool.models.RechazoTicketModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.socket.client.Socket;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONObject;

/**
 * The dialog is its own CallBackInterface, so the reply to its web request is delivered back here
 * and told apart by identifier.
 */
public class PopupRechazarTicket extends DialogFragment implements CallBackInterface {

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;

    @BindView(R.id.sp_causa_rechazo)
    Spinner _spCausaRechazo;

    @BindView(R.id.tvmotivo_error)
    TextView _tvMotivoError;

    @BindView(R.id.btnatras)
    Button _btnAtras;

    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;

    @BindView(R.id.et_notas_tecnico)
    EditText _etNotasTecnico;

    @BindView(R.id.tverror_comentarios)
    TextView _tvErrorComentarios;

    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;

    private Socket socket;
    private Context _ctx;
    /**
     * Both ids stay 0 when no arguments are supplied. A ticket id of 0 stops the Siguiente handler
     * from sending anything, while the technician id is sent as it is.
     */
    private int _idTecnico = 0;
    private int _idTicket = 0;
    /**
     * Filled by the spinner listener from the selected RechazoTicketModel. Both must be above 0
     * before a request is sent.
     */
    private int _idStatus = 0;
    private int _idSubstatus = 0;
    /**
     * Shared by the comment TextWatcher and the Siguiente handler. It is set when an empty comment
     * is rejected, cleared on the next edit, and blocks submission while true.
     */
    private boolean _errorETNotasTecnico = false;

    /**
     * Passed to WSCall and matched in both callbacks to recognise the reply to the rejection
     * request.
     */
    private static final int IDENTIFICADOR_RECHAZAR_TICKET_TECNICO = 0;
    private static final int IDENTIFICADOR_SP_RECHAZO = 0;
    private AdapterSpinnerRechazoTicket _adapterRechazo;
    /**
     * Holds the trimmed comment captured on the last Siguiente tap; this is the value sent as
     * log_ticket.
     */
    private String _comentarioTecnicotxt = "";
    private String _vcDescripcion = "";
    /**
     * The reason list shown by the spinner. Each entry's list index equals its get_idPosicion, and
     * the selection listener depends on that match.
     */
    private ArrayList<RechazoTicketModel> _razonRechazo = new ArrayList<>();

    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();

    boolean _suscripcionCodificacion = false;

    /**
     * Stores the ids in the argument bundle so that onCreate can read them back, including after
     * the fragment is recreated.
     */
    public static PopupRechazarTicket newInstance(int _idTicket, int _idTecnico) {
        PopupRechazarTicket frag = new PopupRechazarTicket();
        Bundle args = new Bundle();
        args.putInt("id_ticket", _idTicket);
        args.putInt("id_tecnico", _idTecnico);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the ids keep their default of 0.
        if (getArguments() != null) {
            _idTicket = getArguments().getInt("id_ticket");
            _idTecnico = getArguments().getInt("id_tecnico");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the dialog window from resizing or panning when the soft keyboard opens for the
        // comment field.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the layout is attached to the dialog, because Android only accepts
        // window features before content is added.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_rechaza_ticket, container, false);
        // Fills the @BindView fields; none of them can be used before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context comes from the inflated view, so the later Intents, resource lookups,
        // adapter and web call all have one.
        _ctx = view.getContext();
        if (_ctx != null) {
            this.set_ctx(_ctx);
        }

        if (_idTecnico > 0)
            set_idTecnico(_idTecnico);
        else set_idTecnico(0);

        // Negative ids are normalised to 0. For example, a ticket id of -5 becomes 0 and then
        // fails the > 0 check before sending.
        if (_idTicket > 0)
            set_idTicket(_idTicket);
        else set_idTicket(0);

        _tvTitulo.setText(getResources().getText(R.string.rechazar_ticket));

        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        // Both this method and onStart refresh the App's dialog manager and the socket reference
        // from the hosting activity.
        App app = (App) getActivity().getApplication();
        this.socket = app.getSocket();
        this.socket.connected();

        // Position 0 is the "select an option" placeholder
        _razonRechazo.add(new RechazoTicketModel(-2, 0, 0, getResources().getString(R.string.selecciona_opcion)));
        // Each real reason has an idPosicion equal to its list index (1 to 6), plus a status and
        // substatus pair that the request sends unchanged.
        _razonRechazo.add(new RechazoTicketModel(1, 8, 35, getResources().getString(R.string.rechazo_fuera_cobertura)));
        _razonRechazo.add(new RechazoTicketModel(2, 8, 36, getResources().getString(R.string.rechazo_zona_insegura)));
        _razonRechazo.add(new RechazoTicketModel(3, 8, 37, getResources().getString(R.string.rechazo_tecnico_en_riesgo)));
        _razonRechazo.add(new RechazoTicketModel(4, 5, 20, getResources().getString(R.string.domicilio_no_encontrado)));
        _razonRechazo.add(new RechazoTicketModel(5, 8, 56, getResources().getString(R.string.rechazo_lack_of_skill)));
        _razonRechazo.add(new RechazoTicketModel(6, 8, 57, getResources().getString(R.string.rechazo_lack_of_capacity)));

        // The adapter reads _ctx, which was set at the start of this method.
        _adapterRechazo = new AdapterSpinnerRechazoTicket(this.get_ctx(), _razonRechazo);
        _spCausaRechazo.setAdapter(_adapterRechazo);

        // The spinner starts on the placeholder at index 0.
        _spCausaRechazo.setSelection(0);

        // The light status bar flag needs API 23, so on older releases the dialog keeps the
        // default bar styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Window window = getDialog().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        // Locks the hosting activity to portrait, not just the dialog.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background means only the layout's own background is drawn, not the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        // Closing does not just dismiss the dialog. It opens DetalleServicioActivity with
        // CLEAR_TOP, so an existing instance is brought forward and the activities above it are
        // finished.
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(_ctx, DetalleServicioActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(i, options.toBundle());
            }
        });

        _etNotasTecnico.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error look is reset only once, on the first edit after a failed validation,
                // by restoring the normal background, hint and hint colour.
                if (_errorETNotasTecnico) {
                    _tvErrorComentarios.setVisibility(View.INVISIBLE);
                    _etNotasTecnico.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etNotasTecnico.setHint(getResources().getString(R.string.hint_agrega_descripcion));
                    _etNotasTecnico.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETNotasTecnico = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses the dialog; no ticket data is changed.
                getDialog().dismiss();
            }
        });

        _spCausaRechazo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder cannot stay selected. Choosing position 0 jumps to position 1,
                // which fires this listener again and loads status 8 and substatus 35.
                if (position == 0)
                    _spCausaRechazo.setSelection(1);

                if (position > 0) {
                    _tvMotivoError.setVisibility(View.INVISIBLE);
                }

                // Finds the model whose idPosicion equals the position and stops at the first
                // match. The placeholder's -2 never matches, so position 0 leaves the previous
                // status and substatus in place.
                for (int i = 0; i < _razonRechazo.size(); i++) {
                    if (position == _razonRechazo.get(i).get_idPosicion()) {
                        set_idStatus(_razonRechazo.get(i).get_idStatus());
                        set_idSubstatus(_razonRechazo.get(i).get_idSubstatus());
                        set_vcDescripcion(_razonRechazo.get(i).get_vcDescripcion());
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        _btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are checked independently, so both error messages can be shown at
                // once.
                int _selected = _spCausaRechazo.getSelectedItemPosition();
                _comentarioTecnicotxt = _etNotasTecnico.getText().toString().trim();
                if (_selected == 0) {
                    _tvMotivoError.setVisibility(View.VISIBLE);
                    _spCausaRechazo.setBackgroundResource(R.drawable.red_line_error);
                }

                // An empty string and any text that UtilsMaster.isEmptyString reports as empty
                // both count as a missing comment.
                if (_comentarioTecnicotxt.equals("") || UtilsMaster.isEmptyString(_comentarioTecnicotxt)) {
                    _tvErrorComentarios.setVisibility(View.VISIBLE);
                    _etNotasTecnico.setBackgroundResource(R.drawable.red_line_error);
                    _etNotasTecnico.setHint(getResources().getString(R.string.hint_agrega_descripcion));
                    _etNotasTecnico.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETNotasTecnico = true;
                }


                // Submits only when a real reason is selected and no comment error is pending. An
                // earlier empty-comment error keeps blocking until the field is edited again.
                if (_selected > 0 && !_errorETNotasTecnico) {
                    set_comentarioTecnicotxt(_comentarioTecnicotxt);

                    // Second guard: a ticket id of 0, or a status or substatus still at 0, stops
                    // the request without any message to the user.
                    if(get_idTicket() > 0 &&
                            get_idStatus() > 0 &&
                            get_idSubstatus() > 0 &&
                            !UtilsMaster.isEmptyString(get_comentarioTecnicotxt()))
                    {
                        rechazarTicketTecnico(get_idTicket(), get_idStatus(), get_idSubstatus(), get_comentarioTecnicotxt());
                    }
                }
            }

        });

    }

    private void rechazarTicketTecnico(int _id_ticket, int _id_status_ticket, int _id_substatus_ticket, String log_ticket)
    {
        // Form fields posted to the service. ws_serv names the operation, and id_tecnico is taken
        // from the field rather than from a parameter.
        FormBody.Builder _post_servicios = new FormBody.Builder();
        _post_servicios.add("ws_serv", "rechazarTicketTecnico");
        _post_servicios.add("id_ticket", String.valueOf(_id_ticket));
        _post_servicios.add("id_status_ticket", String.valueOf(_id_status_ticket));
        _post_servicios.add("id_substatus_ticket", String.valueOf(_id_substatus_ticket));
        _post_servicios.add("id_tecnico", String.valueOf(_idTecnico));
        _post_servicios.add("log_ticket", log_ticket);

        FormBody body = _post_servicios.build();
        // The last argument is the identifier handed back to okCallBack and errorCallBack.
        UtilsMaster.WSCall rechazarTicket = new UtilsMaster.WSCall(body, this.get_ctx(), this, IDENTIFICADOR_RECHAZAR_TICKET_TECNICO);
        // No result is returned here; the reply arrives in okCallBack or errorCallBack with the
        // identifier given above.
        rechazarTicket.execute("https://backend.example/WS/03/appTecnicos/whirlpool/?");
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse)
    {
        // Only the rejection request's identifier is handled; other identifiers are ignored.
        switch (_identificador) {
            case IDENTIFICADOR_RECHAZAR_TICKET_TECNICO:
                // On success, the ticket list screen opens with CLEAR_TOP and the same slide
                // animations that the close button uses.
                Intent _i = new Intent(_ctx, HeaderTicketsActivosPendientes.class);
                _i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(_i, ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom).toBundle());
                break;
            default:
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse)
    {
        switch (_identificador) {
            case IDENTIFICADOR_RECHAZAR_TICKET_TECNICO:
                // The raw response text is written to the log and also shown to the user inside
                // the message.
                Log.i("ERR_RECHAZAR_TICKET", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Rechazar ticket: " + _dataResponse, getActivity());
                break;

            default:
                break;
        }
    }

    /**
     * _ctx is null until onViewCreated runs. The adapter and the web call read it through this
     * getter.
     */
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

    public int get_idStatus() {
        return _idStatus;
    }

    public void set_idStatus(int _idStatus) {
        this._idStatus = _idStatus;
    }

    public int get_idSubstatus() {
        return _idSubstatus;
    }

    public void set_idSubstatus(int _idSubstatus) {
        this._idSubstatus = _idSubstatus;
    }

    public String get_vcDescripcion() {
        return _vcDescripcion;
    }

    public void set_vcDescripcion(String _vcDescripcion) {
        this._vcDescripcion = _vcDescripcion;
    }

    public String get_comentarioTecnicotxt() {
        return _comentarioTecnicotxt;
    }

    public void set_comentarioTecnicotxt(String _comentarioTecnicotxt) {
        this._comentarioTecnicotxt = _comentarioTecnicotxt;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is six sevenths of the screen width. For example, 1080 px gives 6480 / 7 = 925
        // with integer division. Height follows the content, and the size is reapplied every time
        // the dialog starts.
        int _width = this.getResources().getDisplayMetrics().widthPixels * 6 / 7;
        int _height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setLayout(_width, _height);

        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        // Repeats the dialog-manager and socket setup from onViewCreated, so the references are
        // refreshed on every start.
        App app = (App) getActivity().getApplication();
        this.socket = app.getSocket();
        this.socket.connected();
    }
}
