/*
 * Presents a full-screen dialog in which the signed-in technician reschedules a service ticket,
 * built from a ServicioDataModel that newInstance keeps both in a field and as JSON in the
 * arguments. onViewCreated fills the views from that model. It prefills a start date one day ahead
 * and an end date about ten days after it, and wires date pickers that keep the start after the
 * shown visit date, the end after the start and the desired date after the start. The reschedule
 * button posts an AsignacionModel and the save button posts a NotaReasignacionModel through
 * UtilsMaster.WSCall; each reply returns through okCallBack or errorCallBack, tagged with one of
 * the IDENTIFICADOR request codes. On an assignment reply, okCallBack writes the assigned
 * technician and dates into the shared model, then by b_asignacion shows a no-availability alert,
 * opens PopupVisitaAsignada or asks again with obtenerAsignacionTicket; a saved note opens
 * DetalleServicioActivity instead.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.DiasMesesModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.models.AsignacionModel;
import app.telrenia.wats.watsapp.whirlpool.models.NotaReasignacionModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.socket.client.Socket;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for its own web-service calls through CallBackInterface: every
 * request passes this instance and a request code, and the reply is dispatched by that code. The
 * spinner communicator method is implemented empty; the reason spinner is read through its own
 * item-selected listener instead.
 */
public class PopupReprogramarTicketTecnicoD extends DialogFragment implements CallBackInterface, AdapterSpinnerGenerico.ActivityCommunicatorSpinner {


    /**
     * ButterKnife fills these view fields during onCreateView; they stay null until bind runs, so
     * nothing may touch them before onViewCreated.
     */
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;

    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;

    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;

    @BindView(R.id.llcontenedor_tecnico)
    LinearLayout _llContenedorTecnico;

    @BindView(R.id.tv_fecha_inicio_dummy)
    TextView _tvFechaInicioDummy;

    @BindView(R.id.tv_servicio_wh)
    TextView _tvServicioWH;

    @BindView(R.id.tv_fecha_visita)
    TextView _tvFechaVisita;

    @BindView(R.id.et_fecha_inicio)
    EditText _etFechaInicio;

    @BindView(R.id.tv_fecha_inicio_error)
    TextView _tvFechaInicioError;

    @BindView(R.id.tv_fecha_fin)
    TextView _tvFechaFin;

    @BindView(R.id.et_fecha_fin)
    EditText _etFechaFin;

    @BindView(R.id.tv_motivo_error)
    TextView _tvMotivoError;

    @BindView(R.id.sp_motivo_reprogramar)
    Spinner _spMotivoReprogramar;

    @BindView(R.id.btn_reprogramar_ticket)
    Button _btnReprogramarTicket;

    @BindView(R.id.tv_nombre_tecnico)
    TextView _tvNombreTecnico;

    @BindView(R.id.btn_no_hay_disponibilidad)
    Button _btnNoHayDisponibilidad;

    @BindView(R.id.llcontenedor_fecha_deseable)
    LinearLayout _llContenedorFechaDeseable;

    @BindView(R.id.et_fecha_deseable)
    EditText _etFechaDeseable;

    @BindView(R.id.tv_comentarios_titulo)
    TextView _tvComentariosTitulo;

    @BindView(R.id.et_comentarios_reprogramar)
    EditText _etComentariosReprogramar;

    @BindView(R.id.btnguardar)
    Button _btnGuardar;

    @BindView(R.id.llfecha_nueva_visita)
    LinearLayout _llFechaNuevaVisita;

    @BindView(R.id.tv_nueva_fecha_visita)
    TextView _tvNuevaFechaVisita;

    @BindView(R.id.tv_nombre_tecnico_d)
    TextView _tvNombreTecnicoD;

    Activity _activity;
    /**
     * Set in onViewCreated from the inflated view and used for pickers, alerts, the progress
     * dialog and all three WSCall requests; anything that runs earlier sees null.
     */
    private Context _ctx;
    private Socket socket;
    private AdapterSpinnerGenerico _adapterMotivo;
    /**
     * The ticket being rescheduled, shared by every step: the reply branches write the reply's
     * technician, position, desired date and assigned date into it before it is handed to
     * PopupVisitaAsignada, and the save button reads it back to build the note.
     */
    private ServicioDataModel _servicioData;
    private AsignacionModel _asignacionModel;
    /**
     * Only filled when the model arrives with no current technician, from the stored user_id
     * preference.
     */
    private int _idTecnicoActual = 0;
    /**
     * Starts as the signed-in user's id in onViewCreated but is replaced by the reply's id_tecnico
     * in both assignment reply branches, so a note or reschedule sent after a reply carries the
     * server's technician id.
     */
    private int _idTecnico = 0;
    private String _nombreTecnico = "";
    /**
     * Copy of the model's ticket id, 0 when it is not positive; both polling paths refuse to ask
     * for an assignment unless it is above zero.
     */
    private int _idTicket = 0;
    /**
     * Filled by the spinner's item-selected listener from the chosen ItemsSpinnerGenericoModel and
     * copied into notes; selecting the placeholder at position 0 leaves their previous values in
     * place.
     */
    private int _idMotivo = 0;
    private String _vcMotivo = "";
    private int _posicionSpinnerMotivo = 0;
    private int _idStatusTicketMotivo = 0;
    private int _idSubstatusTicketMotivo = 0;
    /**
     * Values parsed from the latest assignment reply in okCallBack; _bAsignacion selects the next
     * step and _idWHTicketAsignacion is needed to poll for the assignment again.
     */
    private int _bAsignacion = 0;
    private String _vcTecnico = "";
    private String _idTecnicoWH = "";
    private int _dtFechaAsignacion = 0;
    private int _idWHTicketAsignacion = 0;
    private int _idWHTicketPosicion = 0;
    /**
     * Counts replies to obtenerAsignacionTicket over this fragment's life; it only grows, and a
     * value of 1 makes a not-ready reply open the visit popup at once instead of polling.
     */
    private int _INTENTOS_LLAMADA_WS = 0;

    /**
     * Month lengths keyed by 1-based month, filled by agregarMesesDias and read only by the
     * start-date picker for picked days 21 to 31.
     */
    private ArrayList<DiasMesesModel> _diasMeses = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _motivos = new ArrayList<>();

    private NotaReasignacionModel _notas;

    /**
     * Set by the no-availability button and cleared at the start of each assignment reply; in the
     * non-confirmed save path it picks note origin 1 instead of 2.
     */
    private boolean _bNoHayDisponibilidad = false;

    /**
     * Request codes handed to WSCall so okCallBack and errorCallBack know which call a reply
     * belongs to.
     */
    private static final int IDENTIFICADOR_REPROGRAMAR_TICKET_APP_WH = 0;
    private static final int IDENTIFICADOR_ENVIAR_NOTAS_REASIGNACION = 1;
    private static final int IDENTIFICADOR_OBTENER_ASIGNACION_TICKET_WH = 2;

    /**
     * Values the server sends in b_asignacion; both assignment reply branches switch on them and
     * do nothing for any other value.
     */
    private static final int IDENTIFICADOR_NO_SE_CREO_ASIGNACION = 0;
    private static final int IDENTIFICADOR_SE_CREO_ASIGNACION = 1;
    private static final int IDENTIFICADOR_SE_CREO_ASIGNACION_SIN_NUEVA_ASIGNACION = 2;
    /**
     * Progress dialog shown while a not-ready assignment is being polled; an existing one is
     * dismissed before a new one is created, and an assigned reply dismisses it.
     */
    private ProgressDialog _dialog = null;

    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();

    boolean _suscripcionCodificacion = false;
    /**
     * The results of compararFechas. Its failure value 0 matches none of them, so a parse
     * failure is silently ignored by the pickers.
     */
    private int FECHA_DESPUES = 1;
    private int FECHA_ANTES = 2;
    private int FECHA_IGUAL = 3;

    /**
     * The model also goes into the arguments as JSON, so a fragment the framework re-creates on
     * its own reads it back in onCreate.
     */
    public static PopupReprogramarTicketTecnicoD newInstance(ServicioDataModel _servicioData) {
        PopupReprogramarTicketTecnicoD m = new PopupReprogramarTicketTecnicoD();
        // Kept directly as well, because onCreate rebuilds the model from the arguments only when
        // state is being restored.
        m._servicioData = _servicioData;
        Bundle args = new Bundle();
        args.putString("servicio", new Gson().toJson(_servicioData));
        m.setArguments(args);
        return m;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh instance keeps the model set by newInstance; after the framework re-creates the
        // fragment the field is empty, so the JSON saved in the arguments is parsed back into a
        // new object. Changes made to the model after newInstance are not in that JSON.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("servicio") != null) {
            _servicioData = new Gson().fromJson(getArguments().getString("servicio"), ServicioDataModel.class);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the window from resizing or panning when the keyboard opens; onStart applies the
        // same mode again once the dialog is shown.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The title feature has to be requested before any content is set on the dialog's window,
        // which is why it happens here, before the layout is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.fragment_reprogramar_ticket_d, container, false);
        //Bind's the butter knife to this fragment
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onViewCreated(@NonNull View _v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(_v, savedInstanceState);
        // Every picker, alert and request later uses this context, so it must be captured before
        // any listener below can fire.
        _ctx = _v.getContext();
        _activity = getActivity();

        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        App app = ((App) getActivity().getApplication());
        socket = App.getSocket();
        socket.connected();
        // Must run before any start-date pick, since days 21 to 31 look up month lengths in
        // _diasMeses. Each view creation appends another twelve entries; the lookups assign the
        // same values for every matching copy, so duplicates do not change the result.
        agregarMesesDias();



        if (_servicioData != null) {
            // When the model carries no current technician, the stored user_id is used, and a
            // value of zero or less is written back as 0. The reply branches later compare this id
            // with the server's technician to decide whether to announce a change.
            if (_servicioData.get_idTecnicoActual() == 0) {
                _idTecnicoActual = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));

                if (_idTecnicoActual > 0) {
                    _servicioData.set_idTecnicoActual(_idTecnicoActual);
                } else {

                    _servicioData.set_idTecnicoActual(0);
                }
            }

            // Only a positive ticket id is kept; 0 blocks both polling calls later on.
            if (_servicioData.get_idTicket() > 0) {
                _idTicket = _servicioData.get_idTicket();
            } else {
                _idTicket = 0;
            }

            // The adapter is only created when the model has reasons. Position 0 is selected first
            // and treated as no reason everywhere: the listener ignores it and both buttons reject
            // it.
            if (_servicioData.get_motivos().size() > 0){
                _adapterMotivo = new AdapterSpinnerGenerico(_ctx, _servicioData.get_motivos(), this, 0);
                _spMotivoReprogramar.setAdapter(_adapterMotivo);

                _spMotivoReprogramar.setSelection(0);
            }

            if (!UtilsMaster.isEmptyString(_servicioData.get_txtServicioWH())) {
                _tvServicioWH.setText(_servicioData.get_txtServicioWH());
            } else {
                _tvServicioWH.setText("-");
            }

            // The visit date is shown only when its epoch value is positive; otherwise the view
            // keeps whatever text the layout gives it, and the start picker compares against that
            // text.
            if (_servicioData.get_dtFechaVisita() > 0) {
                int dtFecha = _servicioData.get_dtFechaVisita();

                UtilsMaster _utils = new UtilsMaster();

                String _fechaConvertida = _utils.convertEpochToDate(dtFecha);

                // The start picker later parses this text as dd/MM/yyyy, so convertEpochToDate has
                // to produce that shape.
                _tvFechaVisita.setText(_fechaConvertida);

                // Splitting on '/' expects three numeric parts with the day first; any other shape
                // makes parseInt or the index lookups throw.
                String[] _fechaFinal = _tvFechaVisita.getText().toString().split("/");

                int _fechaInicioDia = Integer.parseInt(_fechaFinal[0]);
                int _fechaInicioMes = Integer.parseInt(_fechaFinal[1]);
                int _fechaInicioAno = Integer.parseInt(_fechaFinal[2]);
                String _nuevaFechaInicioString = "";
                String _nuevaFechaFinString = "";

                // For days below 10 the next day is padded by hand: day 3 gives "04", and day 9
                // gives "010", which the switch turns into "10".
                if (_fechaInicioDia < 10) {
                    _nuevaFechaInicioString = "0" + (_fechaInicioDia + 1);

                    switch (_nuevaFechaInicioString) {
                        case "010":
                            _nuevaFechaInicioString = "10";
                            break;

                        default:
                            break;
                    }
                } else {
                    _nuevaFechaInicioString = String.valueOf(_fechaInicioDia + 1);
                }

                if(_fechaInicioMes >= 10){
                    _nuevaFechaFinString = String.valueOf(_fechaInicioMes);
                }

                if (_fechaInicioDia == 31) {



                    if(_fechaInicioMes >= 10){
                        _nuevaFechaFinString = String.valueOf(_fechaInicioMes + 1);
                    }
                }
            }



            // A reply was already received for this ticket, so the save path, new visit date,
            // technician and desired-date sections are restored from the model. INVISIBLE keeps
            // the no-availability button's space in the layout, unlike GONE in the next block.
            if (_servicioData.is_flagRespuestaUsuario()) {

                _btnGuardar.setVisibility(View.VISIBLE);
                _btnNoHayDisponibilidad.setVisibility(View.INVISIBLE);
                _llFechaNuevaVisita.setVisibility(View.VISIBLE);
                _llContenedorTecnico.setVisibility(View.VISIBLE);
                _llContenedorFechaDeseable.setVisibility(View.VISIBLE);
                _btnReprogramarTicket.setVisibility(View.VISIBLE);

                _etFechaDeseable.setText(_servicioData.get_fechaDeseable());

                UtilsMaster _utils = new UtilsMaster();

                String _fechaConvertida = _utils.convertEpochToDate(_servicioData.get_dtFechaAsignada());

                _tvNuevaFechaVisita.setText(_fechaConvertida);

                // Restores the reason position the spinner listener stored through
                // set_seleccionMotivo.
                _spMotivoReprogramar.setSelection(_servicioData.get_seleccionMotivo());

                _tvNombreTecnicoD.setText(_servicioData.get_vcTecnicoAsignado());

                _tvComentariosTitulo.setVisibility(View.VISIBLE);
                _etComentariosReprogramar.setVisibility(View.VISIBLE);

            }

            // The user accepted the assigned visit: only the save button remains, the start and
            // end fields cannot be edited, and the save handler takes its confirmed branch, which
            // needs only a reason and a ticket position.
            if (_servicioData.is_flagRespuestaUsuarioConforme()) {

                _btnGuardar.setVisibility(View.VISIBLE);
                _btnNoHayDisponibilidad.setVisibility(View.GONE);
                _btnReprogramarTicket.setVisibility(View.GONE);
                _llFechaNuevaVisita.setVisibility(View.VISIBLE);
                _llContenedorTecnico.setVisibility(View.VISIBLE);
                _etFechaInicio.setEnabled(false);
                _etFechaFin.setEnabled(false);

                UtilsMaster _utils = new UtilsMaster();

                String _fechaConvertida = _utils.convertEpochToDate(_servicioData.get_dtFechaAsignada());

                _tvNuevaFechaVisita.setText(_fechaConvertida);

                _spMotivoReprogramar.setSelection(_servicioData.get_seleccionMotivo());

                _tvNombreTecnicoD.setText(_servicioData.get_vcTecnicoAsignado());

                _tvComentariosTitulo.setVisibility(View.VISIBLE);
                _etComentariosReprogramar.setVisibility(View.VISIBLE);

            }
        }

        // Read again unconditionally; this is the technician id sent with a reschedule or note
        // until an assignment reply replaces it.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _nombreTecnico = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_name");

        _tvTitulo.setText("TICKET " + _servicioData.get_folioExterno());
        _tvSubtitulo.setText(getResources().getText(R.string.reprogramacion_ticket));

        // An empty stored name is shown as "-" rather than a blank label.
        if (!UtilsMaster.isEmptyString(_nombreTecnico)) {
            _tvNombreTecnico.setText(_nombreTecnico);
        } else {
            _tvNombreTecnico.setText("-");
        }


        // Light status bar icons exist from API 23; the window must draw system bar backgrounds
        // and must not be translucent for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            // set status background white
            getDialog().getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(
                    ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));

        }

        // Locks the host activity, not just this dialog, to portrait; nothing in this class
        // restores the previous orientation when the dialog closes.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The transparent background lets the layout's own drawable frame the content, and the
        // animation style is set on the window attributes before the dialog appears.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _v) {
                getDialog().dismiss();
            }
        });


        // Copies the chosen reason's id, text, status and substatus into fields that the save
        // button later puts into the note.
        _spMotivoReprogramar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> _parentView, View _selectedItemView, int _position, long _id) {
                // Position 0 is the placeholder; returning early keeps the error hint and the
                // previous reason values untouched.
                if (_position == 0) {
                    return;
                }

                if (_position > 0){
                    _tvMotivoError.setVisibility(View.INVISIBLE);
                }

                _posicionSpinnerMotivo = _position;

                // Stored in the model so a reopened popup restores the same position through
                // get_seleccionMotivo.
                _servicioData.set_seleccionMotivo(_posicionSpinnerMotivo);

                // The selected position equals _position at this point, so this reads the item
                // that was just chosen.
                ItemsSpinnerGenericoModel _item = _adapterMotivo.getItem(_spMotivoReprogramar.getSelectedItemPosition());

                _idMotivo = _item.get_id();

                _vcMotivo = _item.get_textoDescriptivo();

                // The status and substatus tied to the reason travel with the note as
                // idStatusTicketMotivo and idSubstatusTicketMotivo.
                _idStatusTicketMotivo = _item.get_idStatusTicketMotivo();

                _idSubstatusTicketMotivo = _item.get_idSubstatusTicketMotivo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Must run before any picker opens, since each picker starts from the date already in its
        // field; the defaults come from today's date, not from the visit date.
        asignarFechasDefault(_ctx, _tvFechaVisita, _etFechaInicio, _etFechaFin);


        _etFechaInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start picker checks against the visit text and, when it accepts a date,
                // rewrites the end field as well.
                editTextDatePickerInicio(_ctx, _tvFechaVisita, _etFechaInicio, _etFechaFin);

            }
        });



        _etFechaFin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end picker only changes the end field and checks against the current start
                // text.
                editTextFechaFin(_ctx, _etFechaInicio, _etFechaFin);
            }
        });

        _etFechaDeseable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The desired-date picker parses the start field before it opens, so it relies on
                // the start field holding a dd/MM/yyyy value such as the default set above.
                editTextDatePickerFechaDeseable(_ctx,_etFechaInicio, _etFechaDeseable);
            }
        });

        _btnReprogramarTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each missing field is flagged independently so all errors show at once; the
                // request is only built when reason, start and end are all present.
                int _motivo = _spMotivoReprogramar.getSelectedItemPosition();

                String _fechaInicio = _etFechaInicio.getText().toString();

                String _fechaFin = _etFechaFin.getText().toString();

                if (_motivo <= 0) {

                    _tvMotivoError.setVisibility(View.VISIBLE);

                    _spMotivoReprogramar.setBackgroundResource(R.drawable.red_line_error);

                }

                if (UtilsMaster.isEmptyString(_fechaInicio)) {

                    _tvFechaInicioError.setVisibility(View.VISIBLE);

                    _etFechaInicio.setBackgroundResource(R.drawable.red_line_error);

                }

                if (UtilsMaster.isEmptyString(_fechaFin)) {

                    _tvFechaFin.setVisibility(View.VISIBLE);

                    _etFechaFin.setBackgroundResource(R.drawable.red_line_error);

                }

                if (!UtilsMaster.isEmptyString(_fechaInicio) && !UtilsMaster.isEmptyString(_fechaFin) && _motivo > 0) {

                    UtilsMaster _util = new UtilsMaster();

                    // convertirFechaEpoch turns the dd/MM/yyyy text into an epoch value; the model
                    // stores ints, so each long is narrowed by parsing its decimal text, and a
                    // value outside the int range would make parseInt throw.
                    long fecha_inicio_epoch = _util.convertirFechaEpoch(_etFechaInicio.getText().toString(), false);

                    UtilsMaster _util2 = new UtilsMaster();

                    long fecha_fin_epoch = _util2.convertirFechaEpoch(_etFechaFin.getText().toString(), false);

                    _asignacionModel = new AsignacionModel();

                    _asignacionModel.set_idWHTicket(_servicioData.get_idWHTicket());

                    _asignacionModel.set_idTicketWH(_servicioData.get_idTicketWH());

                    _asignacionModel.set_idTicket(_servicioData.get_idTicket());

                    // After an earlier assignment reply this holds the server's technician rather
                    // than the signed-in user.
                    _asignacionModel.set_idTecnico(_idTecnico);

                    _asignacionModel.set_dtFechaInicio(Integer.parseInt(String.valueOf(fecha_inicio_epoch)));

                    _asignacionModel.set_dtFechaFin(Integer.parseInt(String.valueOf(fecha_fin_epoch)));

                    _asignacionModel.set_idMotivo(_idMotivo);

                    // The reply is handled in okCallBack under
                    // IDENTIFICADOR_REPROGRAMAR_TICKET_APP_WH, or in errorCallBack when the call
                    // fails.
                    reprogramarTicketAppWH(_asignacionModel);

                } else {

                    UtilsMaster _util = new UtilsMaster();
                    _util.enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_datos_incompletos), getActivity());

                }

            }
        });

        _btnNoHayDisponibilidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled so it acts once; the close button of alertaFechasReprogramacion enables
                // it again. The flag set below makes the next non-confirmed note carry origin 1.
                _btnNoHayDisponibilidad.setEnabled(false);
                _llContenedorFechaDeseable.setVisibility(View.VISIBLE);
                _tvComentariosTitulo.setVisibility(View.VISIBLE);
                _etComentariosReprogramar.setVisibility(View.VISIBLE);
                _bNoHayDisponibilidad = true;
                _btnGuardar.setVisibility(View.VISIBLE);
            }
        });

        _btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reason and desired date are marked red when missing whichever branch follows;
                // comments are required only outside the confirmed case.
                int _motivo = _spMotivoReprogramar.getSelectedItemPosition();

                String _fechaDeseable = _etFechaDeseable.getText().toString();

                String _comentarios = _etComentariosReprogramar.getText().toString();

                if (_motivo == 0) {
                    _tvMotivoError.setVisibility(View.VISIBLE);
                    _spMotivoReprogramar.setBackgroundResource(R.drawable.red_line_error);
                }

                if (UtilsMaster.isEmptyString(_fechaDeseable)) {
                    _etFechaDeseable.setBackgroundResource(R.drawable.red_line_error);
                }



                if(_servicioData.is_flagRespuestaUsuarioConforme()){


                    // The confirmed note needs a reason and a positive ticket position, which the
                    // model only holds after an assignment reply wrote it there.
                    if (_motivo > 0 && _servicioData.get_idWHTicketPosicion() > 0) {


                        _notas = new NotaReasignacionModel();

                        _notas.set_idTicket(_servicioData.get_idTicket());

                        _notas.set_idWHTicket(_servicioData.get_idWHTicket());

                        _notas.set_idTicketWH(_servicioData.get_idTicketWH());

                        _notas.set_idStatusTicket(_servicioData.get_idStatus());

                        _notas.set_idSubstatusTicket(_servicioData.get_idSubStatus());

                        // With an assigned date already on the model the desired date goes out as
                        // 0; otherwise the field is converted to epoch and narrowed to int the
                        // same way as the reschedule dates.
                        if(_servicioData.get_dtFechaAsignada() > 0){

                            _notas.set_fechaDeseable(0);
                        } else{

                            UtilsMaster _util4 = new UtilsMaster();

                            long fecha_deseable = _util4.convertirFechaEpoch(_etFechaDeseable.getText().toString(), false);

                            _notas.set_fechaDeseable(Integer.parseInt(String.valueOf(fecha_deseable)));
                        }

                        _notas.set_comments(_comentarios);

                        _notas.set_idMotivo(_idMotivo);

                        _notas.set_vcMotivo(_vcMotivo);

                        _notas.set_idStatusTicketMotivo(_idStatusTicketMotivo);

                        _notas.set_idSubstatusTicketMotivo(_idSubstatusTicketMotivo);

                        // Both branches send origin 2; the note origin is 0 here, while the other
                        // branch sends 1 after the no-availability button and 2 otherwise.
                        _notas.set_iOrigen(2);

                        _notas.set_iOrigenNota(0);

                        _notas.set_idTecnico(_idTecnico);

                        _notas.set_idTecnicoWH(_idTecnicoWH);

                        _notas.set_idWHTicketPosicion(_servicioData.get_idWHTicketPosicion());

                        // The reply opens DetalleServicioActivity in okCallBack; a failure is
                        // shown by errorCallBack.
                        enviarNotaReasignacion(_notas);


                    } else {
                        UtilsMaster _util = new UtilsMaster();
                        _util.enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_datos_incompletos), getActivity());
                    }



                }else{

                    // Outside the confirmed case an empty comment is also flagged, and all three
                    // of reason, desired date and comment must be present before the note is
                    // built.
                    if (UtilsMaster.isEmptyString(_comentarios)) {

                        _etComentariosReprogramar.setBackgroundResource(R.drawable.red_line_error);
                    }


                    if (_motivo > 0 && !UtilsMaster.isEmptyString(_fechaDeseable) && !UtilsMaster.isEmptyString(_comentarios)) {

                        UtilsMaster _util4 = new UtilsMaster();

                        long fecha_deseable = _util4.convertirFechaEpoch(_etFechaDeseable.getText().toString(), false);

                        _notas = new NotaReasignacionModel();

                        _notas.set_idTicket(_servicioData.get_idTicket());

                        _notas.set_idWHTicket(_servicioData.get_idWHTicket());

                        _notas.set_idTicketWH(_servicioData.get_idTicketWH());

                        _notas.set_idStatusTicket(_servicioData.get_idStatus());

                        _notas.set_idSubstatusTicket(_servicioData.get_idSubStatus());

                        _notas.set_fechaDeseable(Integer.parseInt(String.valueOf(fecha_deseable)));

                        _notas.set_comments(_comentarios);

                        _notas.set_idMotivo(_idMotivo);

                        _notas.set_vcMotivo(_vcMotivo);

                        _notas.set_idStatusTicketMotivo(_idStatusTicketMotivo);

                        _notas.set_idSubstatusTicketMotivo(_idSubstatusTicketMotivo);

                        _notas.set_iOrigen(2);

                        // The flag is cleared by every assignment reply, so origin 1 only goes out
                        // when the button was pressed after the latest reply.
                        if(_bNoHayDisponibilidad){

                            _notas.set_iOrigenNota(1);
                        }else{

                            _notas.set_iOrigenNota(2);
                        }

                        _notas.set_idTecnico(_idTecnico);

                        _notas.set_idTecnicoWH(_idTecnicoWH);

                        _notas.set_idWHTicketPosicion(_servicioData.get_idWHTicketPosicion());

                        // Sends the note; the confirmed branch above does the same with origin 0
                        // and an optional desired date.
                        enviarNotaReasignacion(_notas);


                    } else {
                        UtilsMaster _util = new UtilsMaster();
                        _util.enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_datos_incompletos), getActivity());

                    }
                }

            }
        });

    }

    /**
     * Prefills the start field and its hidden twin with tomorrow and the end field with a date
     * about ten days after the start, all as dd/MM/yyyy built by string arithmetic on today's
     * calendar fields. For example, on 5 March the start is 06/03/yyyy and the end 16/03/yyyy;
     * from the 21st on, the end moves into the next month through the switch below.
     */
    private void asignarFechasDefault(Context _ctx, TextView _tvFechaVisita, EditText _etFechaInicio, EditText _etFechaFin) {


        Calendar _c = Calendar.getInstance();
        int _anio = _c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so each month string adds 1, and the "0" prefix is applied
        // while _mes is below 10, which includes October (9) and yields "010";
        // regresarMesFormateado strips that extra zero later.
        int _mes = _c.get(Calendar.MONTH);
        int _dia = _c.get(Calendar.DAY_OF_MONTH);

        String _diaAplicar = "";
        String _mesAplicarFin = "";
        String _mesAplicarInicio = "";

        // _diaAplicar is only parsed back to a number below, so its padding changes nothing; it
        // selects the month-end branch and gives the base for day + 11.
        if(_dia < 10){

            _diaAplicar = "0" + _dia;
        } else{

            _diaAplicar = String.valueOf(_dia);
        }

        if(_mes < 10){

            _mesAplicarFin = "0" + (_mes + 1);
        }else{

            _mesAplicarFin = String.valueOf(_mes + 1);
        }

        String _nuevaFechaInicio = "";
        String _nuevaFechaFin = "";

        // Tomorrow's day number: day 9 gives "010", normalised to "10" by the switch, and day 15
        // gives "16".
        if (_dia < 10) {

            _nuevaFechaInicio = "0" + (_dia + 1);

            switch (_nuevaFechaInicio){

                case "010":
                    _nuevaFechaInicio = "10";
                    break;
            }

        } else {
            _nuevaFechaInicio = String.valueOf(_dia + 1);

        }

        if(_mes < 10){

            _mesAplicarInicio = "0" + (_mes + 1);
        }else{

            _mesAplicarInicio = String.valueOf(_mes + 1);
        }

        // On the 31st the start wraps to "01" of the next month.
        if (_dia == 31) {

            // With _mes below 10 the next month is mes + 2 padded: 31 January (mes 0) gives "02"
            // and 31 October (mes 9) gives "011", which regresarMesFormateado turns into "11". In
            // December the month becomes 1 and the year below gains one.
            if(_mes < 10){

             _mesAplicarInicio = "0" + (_mes + 2);
            }else{

               _mesAplicarInicio = String.valueOf(_mes == Calendar.DECEMBER ? 1 : _mes + 2);
            }

            _nuevaFechaInicio = "01";
        }




        Log.i("MES_ACTUAL", _mesAplicarInicio);

        String _mesFormateado = "";

        _mesFormateado = regresarMesFormateado(_mesAplicarInicio);

        // The start and the dummy view get identical text; the year moves forward only for 31
        // December.
        _etFechaInicio.setText(_nuevaFechaInicio + "/" + _mesFormateado + "/" + (_dia == 31 && _mes == Calendar.DECEMBER ? _anio + 1 : _anio));

        _tvFechaInicioDummy.setText(_nuevaFechaInicio + "/" + _mesFormateado + "/" + (_dia == 31 && _mes == Calendar.DECEMBER ? _anio + 1 : _anio));


        // When today is the 21st or later, today + 10 may pass the month end. The switch maps day
        // + 10 in 30..41 to a day of the next month. For example, on 25 October the day becomes
        // 35, giving "05", and the month "010" parses to 10 and becomes 11, so the end date is
        // 05/11/yyyy. On the 31st the start is the 1st of the next month and the end the 11th. In
        // December the end month becomes 13 and the year is not moved.
        if (Integer.parseInt(_diaAplicar) >= 21) {
            switch (Integer.parseInt(_diaAplicar) + 10) {

                case 30:
                    _nuevaFechaFin = "00";
                    break;

                case 31:
                    _nuevaFechaFin = "01";
                    break;

                case 32:
                    _nuevaFechaFin = "02";
                    break;

                case 33:
                    _nuevaFechaFin = "03";
                    break;

                case 34:
                    _nuevaFechaFin = "04";
                    break;

                case 35:
                    _nuevaFechaFin = "05";
                    break;

                case 36:
                    _nuevaFechaFin = "06";
                    break;

                case 37:
                    _nuevaFechaFin = "07";
                    break;

                case 38:
                    _nuevaFechaFin = "08";
                    break;

                case 39:
                    _nuevaFechaFin = "09";
                    break;

                case 40:
                    _nuevaFechaFin = "10";
                    break;

                case 41:
                    _nuevaFechaFin = "11";
                    break;

                default:
                    _nuevaFechaFin = _diaAplicar;
                    break;
            }

            String _mesAumentado = "";

            // The end month is the current 1-based month plus one. Results from 2 to 9 are padded:
            // on 25 March "03" parses to 3, plus one is 4, written "04", and with 25 + 10 = 35
            // mapped to "05" the end is 05/04/yyyy. Results of 10 and above are written as plain
            // numbers.
            if (Integer.parseInt(_mesAplicarFin) + 1 > 1 && Integer.parseInt(_mesAplicarFin) + 1 < 10) {

                _mesAumentado = "0" + (Integer.parseInt(_mesAplicarFin) + 1);

                _etFechaFin.setText(_nuevaFechaFin + "/" + _mesAumentado + "/" + _anio);
            } else {

                _etFechaFin.setText(_nuevaFechaFin + "/" + (Integer.parseInt(_mesAplicarFin) + 1) + "/" + _anio);
            }

        } else {

            // Before the 21st the end stays in the current month text at today + 11, which is the
            // start + 10; day 12 gives 23, and days below 10 still give two digits because the
            // smallest result is 12.
            int _idDiaFin = Integer.parseInt(_diaAplicar) + 11;

            _etFechaFin.setText(_idDiaFin + "/" + regresarMesFormateado(_mesAplicarFin) + "/" + _anio);
        }

    }

    // Normaliza el mes a dos dígitos ("1" -> "01", "010" -> "10")
    private String regresarMesFormateado(String _mesActual) {
        // Inputs not listed, such as "10", "11", "12" or "13", are returned unchanged. The checks
        // run in order, but no rewritten value matches a later check, so at most one rewrite
        // applies to any input.
        String _mesFormateado = "";

        if (_mesActual.equals("01")) {
            _mesActual = "01";
        }
        if (_mesActual.equals("02")) {
            _mesActual = "02";
        }
        if (_mesActual.equals("03")) {
            _mesActual = "03";
        }
        if (_mesActual.equals("04")) {
            _mesActual = "04";
        }
        if (_mesActual.equals("05")) {
            _mesActual = "05";
        }
        if (_mesActual.equals("06")) {
            _mesActual = "06";
        }
        if (_mesActual.equals("07")) {
            _mesActual = "07";
        }
        if (_mesActual.equals("08")) {
            _mesActual = "08";
        }
        if (_mesActual.equals("09")) {
            _mesActual = "09";
        }
        if (_mesActual.equals("010")) {
            _mesActual = "10";
        }
        if (_mesActual.equals("011")) {
            _mesActual = "11";
        }
        if (_mesActual.equals("012")) {
            _mesActual = "12";
        }
        if (_mesActual.equals("1")) {
            _mesActual = "01";
        }
        if (_mesActual.equals("2")) {
            _mesActual = "02";
        }
        if (_mesActual.equals("3")) {
            _mesActual = "03";
        }
        if (_mesActual.equals("4")) {
            _mesActual = "04";
        }
        if (_mesActual.equals("5")) {
            _mesActual = "05";
        }
        if (_mesActual.equals("6")) {
            _mesActual = "06";
        }
        if (_mesActual.equals("7")) {
            _mesActual = "07";
        }
        if (_mesActual.equals("8")) {
            _mesActual = "08";
        }
        if (_mesActual.equals("9")) {
            _mesActual = "09";
        }

        return _mesActual;
    }

    /**
     * Opens a date picker for the start date, seeded from the current start text or from today,
     * and accepts a pick only when it falls strictly after the visit date shown in _tvFechaVisita.
     * An accepted start also rewrites the end field to ten days later, so an end chosen earlier is
     * replaced.
     */
    private void editTextDatePickerInicio(Context ctx, TextView _tvFechaVisita, EditText _etFechaInicio, EditText _etFechaFin) {


        Calendar _c = Calendar.getInstance();
        int year = _c.get(Calendar.YEAR);
        int month = _c.get(Calendar.MONTH);
        int day = _c.get(Calendar.DAY_OF_MONTH);

        String _fechaInicioEt = _etFechaInicio.getText().toString();

        // The field holds dd/MM/yyyy; the month is made 0-based again because DatePickerDialog
        // counts months from 0.
        if (!UtilsMaster.isEmptyString(_fechaInicioEt)) {

            String[] _divisionFecha = _fechaInicioEt.split("/");

            day = Integer.parseInt(_divisionFecha[0]);
            month = Integer.parseInt(_divisionFecha[1]) - 1;
            year = Integer.parseInt(_divisionFecha[2]);
        }



        final DatePickerDialog _dateDestino = new DatePickerDialog(ctx,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                (view, year2, month_of_year, day_of_month) -> {

                    // The picked month counted from 1; _diasMeses is searched by this value.
                    int _dia_mes2 = month_of_year + 1;

                    String _nuevoFormatoFecha = "";

                    if (day_of_month < 10) {

                        _nuevoFormatoFecha = "0" + day_of_month;

                    } else {

                        _nuevoFormatoFecha = String.valueOf(day_of_month);
                    }

                    String _nuevoFormatoMes = "";

                    if (_dia_mes2 < 10) {
                        _nuevoFormatoMes = "0" + _dia_mes2;
                    } else {

                        _nuevoFormatoMes = String.valueOf(_dia_mes2);
                    }


                    String _fechaMeses = regresarMesFormateado(_nuevoFormatoMes);

                    String _fechaVisita = _tvFechaVisita.getText().toString();


                    // Compared as whole dates against the visit text, so the start has to be at
                    // least one day after the visit; an equal or earlier date produces a message
                    // and leaves both fields unchanged.
                    int _comparaFechaInicio = compararFechas(_nuevoFormatoFecha + "/" + _fechaMeses + "/" + year2, _fechaVisita);

                    if (_comparaFechaInicio == FECHA_DESPUES) {
                        //fecha 1 es despues

                        _etFechaInicio.setText(_nuevoFormatoFecha + "/" + _fechaMeses + "/" + year2);

                        // La fecha fin queda diez días después de la fecha de inicio
                        String _fechaFinAux = "";

                        // Defaults to the picked month, already two digits; only the month-end
                        // cases below change it.
                        String _mesAplicar = _fechaMeses;


                        // Days 1 to 20 map to day + 10 in the same month, such as 14 giving 24.
                        // Days 21 to 31 use the picked month's length: a 31-day month gives day +
                        // 10 - 31 in the next month, so 27 gives "06", and a 30-day month gives
                        // day + 10 - 30, so 27 gives "07". Day 21 of a 31-day month stays in that
                        // month as 31.
                        switch (_nuevoFormatoFecha) {

                            case "01":
                            case "1":
                                _fechaFinAux = "11";
                                break;

                            case "02":
                            case "2":
                                _fechaFinAux = "12";
                                break;

                            case "03":
                            case "3":
                                _fechaFinAux = "13";
                                break;

                            case "04":
                            case "4":
                                _fechaFinAux = "14";
                                break;

                            case "05":
                            case "5":
                                _fechaFinAux = "15";
                                break;

                            case "06":
                            case "6":
                                _fechaFinAux = "16";
                                break;

                            case "07":
                            case "7":
                                _fechaFinAux = "17";
                                break;

                            case "08":
                            case "8":
                                _fechaFinAux = "18";
                                break;

                            case "09":
                            case "9":
                                _fechaFinAux = "19";
                                break;

                            case "10":
                                _fechaFinAux = "20";
                                break;

                            case "11":
                                _fechaFinAux = "21";
                                break;

                            case "12":
                                _fechaFinAux = "22";
                                break;

                            case "13":
                                _fechaFinAux = "23";
                                break;

                            case "14":
                                _fechaFinAux = "24";
                                break;

                            case "15":
                                _fechaFinAux = "25";
                                break;

                            case "16":
                                _fechaFinAux = "26";
                                break;

                            case "17":
                                _fechaFinAux = "27";
                                break;

                            case "18":
                                _fechaFinAux = "28";
                                break;

                            case "19":
                                _fechaFinAux = "29";
                                break;

                            case "20":
                                _fechaFinAux = "30";
                                break;

                            case "21":

                                // Scans every table entry; only an entry whose 1-based month
                                // equals the pick changes anything, and February's 28 days match
                                // neither the 30 nor the 31 branch here.
                                for (int i = 0; i < _diasMeses.size(); i++) {

                                    if (_dia_mes2 == _diasMeses.get(i).get_mes()) {

                                        int _dias = _diasMeses.get(i).get_dias();

                                        if (_dias == 30) {

                                            _fechaFinAux = "01";
                                            _mesAplicar = String.valueOf(_dia_mes2 + 1);
                                        } else if (_dias == 31) {

                                            _fechaFinAux = "31";
                                        }
                                    }

                                }
                                break;

                            case "22":

                                for (int i = 0; i < _diasMeses.size(); i++) {

                                    if (_dia_mes2 == _diasMeses.get(i).get_mes()) {

                                        int _dias = _diasMeses.get(i).get_dias();

                                        if (_dias == 31) {

                                            // A December start rolls the end month to "01"; the
                                            // year is raised when the end text is written below.
                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "01";

                                            }else{

                                                _fechaFinAux = "01";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }


                                        } else if (_dias == 30) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "02";

                                            }else{
                                                _fechaFinAux = "02";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        } else {

                                            // For February only the month is moved and the day is
                                            // left empty, so the Calendar fallback below
                                            // recomputes both.
                                            _mesAplicar = String.valueOf(_dia_mes2 + 1);
                                        }
                                    }

                                }
                                break;

                            case "23":

                                for (int i = 0; i < _diasMeses.size(); i++) {

                                    if (_dia_mes2 == _diasMeses.get(i).get_mes()) {

                                        int _dias = _diasMeses.get(i).get_dias();

                                        if (_dias == 31) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "02";

                                            }else{

                                                _fechaFinAux = "02";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }


                                        } else if (_dias == 30) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "03";

                                            }else{
                                                _fechaFinAux = "03";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        }
                                    }

                                }

                                break;

                            case "24":

                                for (int i = 0; i < _diasMeses.size(); i++) {

                                    if (_dia_mes2 == _diasMeses.get(i).get_mes()) {

                                        int _dias = _diasMeses.get(i).get_dias();

                                        if (_dias == 31) {


                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "03";

                                            }else{

                                                _fechaFinAux = "03";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }


                                        } else if (_dias == 30) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "04";

                                            }else{
                                                _fechaFinAux = "04";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        }
                                    }

                                }

                                break;

                            case "25":

                                for (int i = 0; i < _diasMeses.size(); i++) {

                                    if (_dia_mes2 == _diasMeses.get(i).get_mes()) {

                                        int _dias = _diasMeses.get(i).get_dias();

                                        if (_dias == 31) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "04";

                                            }else{

                                                _fechaFinAux = "04";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        } else if (_dias == 30) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "05";

                                            }else{
                                                _fechaFinAux = "05";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        }
                                    }

                                }
                                break;

                            case "26":

                                for (int i = 0; i < _diasMeses.size(); i++) {

                                    if (_dia_mes2 == _diasMeses.get(i).get_mes()) {

                                        int _dias = _diasMeses.get(i).get_dias();

                                        if (_dias == 31) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "05";

                                            }else{

                                                _fechaFinAux = "05";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        } else if (_dias == 30) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "06";

                                            }else{
                                                _fechaFinAux = "06";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        }
                                    }

                                }

                                break;

                            case "27":

                                for (int i = 0; i < _diasMeses.size(); i++) {

                                    if (_dia_mes2 == _diasMeses.get(i).get_mes()) {

                                        int _dias = _diasMeses.get(i).get_dias();

                                        if (_dias == 31) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "06";

                                            }else{
                                                _fechaFinAux = "06";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }


                                        } else if (_dias == 30) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "07";

                                            }else{
                                                _fechaFinAux = "07";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        }
                                    }

                                }

                                break;

                            case "28":

                                for (int i = 0; i < _diasMeses.size(); i++) {

                                    if (_dia_mes2 == _diasMeses.get(i).get_mes()) {

                                        int _dias = _diasMeses.get(i).get_dias();

                                        if (_dias == 31) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "07";

                                            }else{
                                                _fechaFinAux = "07";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        } else if (_dias == 30) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "08";

                                            }else{
                                                _fechaFinAux = "08";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        }
                                    }

                                }
                                break;

                            case "29":

                                for (int i = 0; i < _diasMeses.size(); i++) {

                                    if (_dia_mes2 == _diasMeses.get(i).get_mes()) {

                                        int _dias = _diasMeses.get(i).get_dias();

                                        if (_dias == 31) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "08";

                                            }else{
                                                _fechaFinAux = "08";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        } else if (_dias == 30) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "09";

                                            }else{
                                                _fechaFinAux = "09";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        }
                                    }

                                }
                                break;

                            case "30":

                                for (int i = 0; i < _diasMeses.size(); i++) {

                                    if (_dia_mes2 == _diasMeses.get(i).get_mes()) {

                                        int _dias = _diasMeses.get(i).get_dias();

                                        Log.i("DIAS_ANO", _dias + "");

                                        if (_dias == 31) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "09";

                                            }else {
                                                _fechaFinAux = "09";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        } else if (_dias == 30) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "10";

                                            }else{
                                                _fechaFinAux = "10";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        }
                                    }

                                }
                                break;

                            case "31":

                                for (int i = 0; i < _diasMeses.size(); i++) {

                                    if (_dia_mes2 == _diasMeses.get(i).get_mes()) {

                                        int _dias = _diasMeses.get(i).get_dias();

                                        if (_dias == 31) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "10";

                                            }else{
                                                _fechaFinAux = "10";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }

                                        } else if (_dias == 30) {

                                            if (_dia_mes2 == 12){

                                                _mesAplicar = "01";
                                                _fechaFinAux = "11";

                                            }else{
                                                _fechaFinAux = "11";
                                                _mesAplicar = String.valueOf(_dia_mes2 + 1);

                                            }


                                        }
                                    }

                                }
                                break;
                        }

                        // A day the switch left empty, as for February picks from the 21st on, is
                        // computed by Calendar arithmetic, which counts leap years. Calendar.set
                        // takes the same 0-based month the picker gives. For 25 February 2023 plus
                        // ten days the day is "07" and the month "3", which is padded to "03" when
                        // written.
                        if (_fechaFinAux.isEmpty()) {

                            Calendar _cFin = Calendar.getInstance();
                            _cFin.set(year2, month_of_year, day_of_month);
                            _cFin.add(Calendar.DAY_OF_MONTH, 10);
                            int _diaFin = _cFin.get(Calendar.DAY_OF_MONTH);
                            _fechaFinAux = (_diaFin < 10 ? "0" : "") + _diaFin;
                            _mesAplicar = String.valueOf(_cFin.get(Calendar.MONTH) + 1);
                        }

                        // _mesAplicar may be unpadded, such as "5" from String.valueOf. It may
                        // also be the already-padded picked month. regresarMesFormateado makes
                        // both two digits, such as "05". A December start rolled over to "01" ends
                        // in the next year.
                        _etFechaFin.setText(_fechaFinAux + "/" + regresarMesFormateado(_mesAplicar) + "/" + (_dia_mes2 == 12 && _mesAplicar.equals("01") ? year2 + 1 : year2));
                    }

                    // Only one of these checks can match a given result, so at most one message
                    // appears per pick.
                    if (_comparaFechaInicio == FECHA_ANTES) {

                        UtilsMaster _util = new UtilsMaster();
                        _util.enviarMensajeUsuario(ctx, ctx.getResources().getString(R.string.fecha_no_puede_ser_menor), getActivity());
                    }

                    if (_comparaFechaInicio == FECHA_IGUAL) {

                        UtilsMaster _util = new UtilsMaster();
                        _util.enviarMensajeUsuario(ctx, ctx.getResources().getString(R.string.fecha_no_puede_ser_igual), getActivity());
                    }

                }, year, month, day);

        // The picker's window background is cleared to transparent before it is shown.
        _dateDestino.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _dateDestino.show();

    }

    /**
     * Parses both texts with the dd/MM/yyyy pattern and reports whether the first is after, before
     * or equal to the second, as FECHA_DESPUES, FECHA_ANTES or FECHA_IGUAL. SimpleDateFormat is
     * lenient by default, so overflowing fields roll over instead of failing: "32/01/2024" parses
     * as 1 February 2024, and month 13 as January of the following year. Both dates fall at
     * midnight in the default time zone, so only the calendar day matters.
     */
    public int compararFechas(String _fechaInicio, String _fechaFin) {

        int _resultadoComparacion = 0;
        try {

            // A new formatter for each call; SimpleDateFormat keeps parsing state internally and
            // is not made for sharing between threads.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date1 = sdf.parse(_fechaInicio);
            Date date2 = sdf.parse(_fechaFin);
            System.out.println("Date1" + sdf.format(date1));
            System.out.println("Date2" + sdf.format(date2));
            System.out.println();

            // After, before and equal exclude one another for two parsed dates, so exactly one of
            // these three assignments runs when both texts parse.
            if (date1.after(date2)) {
                System.out.println("Date1 is after Date2");
                _resultadoComparacion = FECHA_DESPUES;
            }

            if (date1.before(date2)) {
                System.out.println("Date1 is before Date2");
                _resultadoComparacion = FECHA_ANTES;
            }

            if (date1.equals(date2)) {
                System.out.println("Date1 is equal Date2");
                _resultadoComparacion = FECHA_IGUAL;
            }

        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return _resultadoComparacion;

    }

    /**
     * Opens a picker for the end date, seeded from the end field or today, and writes the pick
     * only when it is strictly after the current start text; unlike the start picker it never
     * changes the other field.
     */
    private void editTextFechaFin(Context ctx, EditText _etFechaInicio, EditText _etFechaFin) {

        Calendar _c = Calendar.getInstance();
        int year = _c.get(Calendar.YEAR);
        int month = _c.get(Calendar.MONTH);
        int day = _c.get(Calendar.DAY_OF_MONTH);

        String _fechaFinEt = _etFechaFin.getText().toString();

        if (!UtilsMaster.isEmptyString(_fechaFinEt)) {

            String[] _divisionFecha = _fechaFinEt.split("/");

            day = Integer.parseInt(_divisionFecha[0]);
            month = Integer.parseInt(_divisionFecha[1]) - 1;
            year = Integer.parseInt(_divisionFecha[2]);
        }

        Log.i("MES_ACTUAL", month + "");

        final DatePickerDialog _dateDestino = new DatePickerDialog(ctx,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                (view, year2, month_of_year, day_of_month) -> {


                    String _finalDay = "";

                    if (day_of_month < 10) {
                        _finalDay = "0" + day_of_month;
                    } else {

                        _finalDay = String.valueOf(day_of_month);
                    }

                    Log.i("MES_ACTUAL", month_of_year + "");

                    String _nuevoFormatoMes = "";

                    // month_of_year is 0-based: October (9) still passes the test and gives "010",
                    // which regresarMesFormateado turns into "10"; November and December give "11"
                    // and "12" directly.
                    if (month_of_year < 10) {
                        _nuevoFormatoMes = "0" + (month_of_year + 1);
                    } else {

                        _nuevoFormatoMes = String.valueOf(month_of_year + 1);
                    }

                    String _fechaMeses = regresarMesFormateado(_nuevoFormatoMes);

                    String _fechaInicio = _etFechaInicio.getText().toString();

                    // An empty start field does not parse, so compararFechas returns 0 and no end
                    // can be accepted until a start exists.
                    int _comparaFechaFin = compararFechas(_finalDay + "/" + _fechaMeses + "/" + year2, _fechaInicio);

                    if (_comparaFechaFin == FECHA_DESPUES) {
                        //fecha 1 es despues

                        _etFechaFin.setText(_finalDay + "/" + _fechaMeses + "/" + year2);
                    }

                    if (_comparaFechaFin == FECHA_ANTES) {

                        UtilsMaster _util = new UtilsMaster();
                        _util.enviarMensajeUsuario(ctx, ctx.getResources().getString(R.string.fecha_no_puede_ser_menor_inicio), getActivity());
                    }

                    if (_comparaFechaFin == FECHA_IGUAL) {

                        UtilsMaster _util = new UtilsMaster();
                        _util.enviarMensajeUsuario(ctx, ctx.getResources().getString(R.string.fecha_no_puede_ser_igual), getActivity());
                    }

                }, year, month, day);

        _dateDestino.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _dateDestino.show();

    }

    /**
     * Opens a picker for the desired date, seeded with today, and accepts only dates strictly
     * after the start field. Any other result, including a start text that fails to parse, shows
     * the earlier-date message and leaves the field as it was.
     */
    private void editTextDatePickerFechaDeseable(Context ctx, EditText _etFechaInicio, EditText _etFechaDeseable) {

        Calendar _c = Calendar.getInstance();
        int year = _c.get(Calendar.YEAR);
        int month = _c.get(Calendar.MONTH);
        int day = _c.get(Calendar.DAY_OF_MONTH);

        // The start text is split and parsed as soon as the method is called, so a start field
        // without three numeric parts separated by '/' throws before the picker opens.
        String[] _divisionFecha = _etFechaInicio.getText().toString().split("/");

        int _fechaInicioDia = Integer.parseInt(_divisionFecha[0]);
        int _fechaInicioMes = Integer.parseInt(_divisionFecha[1]);
        int _fechaInicioAno = Integer.parseInt(_divisionFecha[2]);

        final DatePickerDialog _dateFechaDeseable = new DatePickerDialog(ctx,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                (view, year2, month_of_year, day_of_month) -> {

                    String _finalDay = "";

                    if (day_of_month < 10) {
                        _finalDay = "0" + day_of_month;
                    } else {

                        _finalDay = String.valueOf(day_of_month);
                    }

                    // The month is padded directly here, so October gives "10" without going
                    // through regresarMesFormateado.
                    int _month_of_year = month_of_year + 1;

                    String _finalMonth = "";

                    if (_month_of_year < 10) {
                        _finalMonth = "0" + _month_of_year;
                    } else {

                        _finalMonth = String.valueOf(_month_of_year);
                    }

                    // A date is rejected unless it is after the start date, compared as whole
                    // dates.
                    if (compararFechas(_finalDay + "/" + _finalMonth + "/" + year2, _etFechaInicio.getText().toString()) != FECHA_DESPUES) {

                        UtilsMaster _util = new UtilsMaster();
                        _util.enviarMensajeUsuario(ctx, ctx.getResources().getString(R.string.fecha_no_puede_ser_menor), getActivity());

                    } else {

                        _etFechaDeseable.setText(_finalDay + "/" + _finalMonth + "/" + year2);
                    }

                }, year, month, day);

        _dateFechaDeseable.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _dateFechaDeseable.show();
    }

    /**
     * Shows a modal notice that can only be closed with its button. Closing it enables the
     * no-availability button again and copies the model's desired date into the desired-date
     * field; okCallBack stores the start text there just before calling this, so the field ends up
     * showing the chosen start date.
     */
    private void alertaFechasReprogramacion(Context ctx, String _texto) {

        android.app.AlertDialog.Builder _builder;

        _builder = new android.app.AlertDialog.Builder(ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        _builder.setTitle("Aviso");
        _builder.setMessage(_texto);
        _builder.setCancelable(false);
        _builder.setPositiveButton("Cerrar", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                _btnNoHayDisponibilidad.setEnabled(true);
                _etFechaDeseable.setText(_servicioData.get_fechaDeseable());


            }
        });
        _builder.show();
    }

    /**
     * Shows a modal notice that the assigned technician changed. Any exception while building or
     * showing it is printed and swallowed, so the caller's timer still opens the visit popup four
     * seconds later.
     */
    private void alertaNuevoTecnicoAsignado(Context ctx, String _texto) {

        android.app.AlertDialog.Builder builder;

        try {
            builder = new android.app.AlertDialog.Builder(ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);


            builder.setTitle("Aviso");
            builder.setMessage(_texto);
            builder.setCancelable(false);
            builder.setPositiveButton("Cerrar", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            builder.show();

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Sends the reschedule as a form holding the service name and the assignment serialised by
     * Gson; the reply reaches okCallBack or errorCallBack tagged
     * IDENTIFICADOR_REPROGRAMAR_TICKET_APP_WH.
     */
    private void reprogramarTicketAppWH(AsignacionModel _asignacion) {

        FormBody _postData = new FormBody.Builder()
                .add("ws_serv", "reprogramarTicketAppWH")
                .add("asignacion", new Gson().toJson(_asignacion))
                .build();

        // The same JSON is built a second time only for the log line.
        String _nuevaAsginacion = new Gson().toJson(_asignacion);

        Log.i("ASIGNACION", _nuevaAsginacion);

        UtilsMaster.WSCall _ws = new UtilsMaster.WSCall(_postData, _ctx, this, IDENTIFICADOR_REPROGRAMAR_TICKET_APP_WH);
        _ws.execute("https://servicios.example/WS/03/appTecnicos/whirlpool/?");
    }

    /**
     * Sends the note as a form holding the service name and the note serialised by Gson; the reply
     * comes back tagged IDENTIFICADOR_ENVIAR_NOTAS_REASIGNACION.
     */
    private void enviarNotaReasignacion(NotaReasignacionModel _notas) {

        FormBody _postData = new FormBody.Builder()
                .add("ws_serv", "enviarNotaReasignacion")
                .add("nota", new Gson().toJson(_notas))
                .build();

        String _notasJSON = new Gson().toJson(_notas);

        Log.i("NOTAS", _notasJSON);

        UtilsMaster.WSCall _ws = new UtilsMaster.WSCall(_postData, _ctx, this, IDENTIFICADOR_ENVIAR_NOTAS_REASIGNACION);
        _ws.execute("https://servicios.example/WS/03/appTecnicos/whirlpool/?");
    }

    /**
     * Asks the server for the current state of an assignment, identified by ticket id and
     * assignment id sent as decimal text. It is called right after a not-ready reschedule reply
     * and again by the polling timer.
     */
    private void obtenerAsignacionTicket(int _idTicket, int _idWHTicketAsignacion) {

        FormBody _postData = new FormBody.Builder()
                .add("ws_serv", "obtenerAsignacionTicket")
                .add("id_ticket", String.valueOf(_idTicket))
                .add("id_wh_ticket_asignacion", String.valueOf(_idWHTicketAsignacion))
                .build();

        UtilsMaster.WSCall _ws = new UtilsMaster.WSCall(_postData, _ctx, this, IDENTIFICADOR_OBTENER_ASIGNACION_TICKET_WH);
        _ws.execute("https://servicios.example/WS/03/appTecnicos/whirlpool/?");
    }

    /**
     * Dispatches a successful reply by request code. Both assignment replies parse the same fields
     * from the "data" object, write them into the model and switch on b_asignacion; the note reply
     * only navigates. A missing key makes getString throw JSONException, which is caught and
     * printed, so fields parsed before it keep their new values and no further step runs.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        switch (_identificador) {

            case IDENTIFICADOR_OBTENER_ASIGNACION_TICKET_WH:
                try {
                    // Cleared on every assignment reply, so a note saved afterwards goes out with
                    // origin 2 unless the no-availability button is pressed again.
                    _bNoHayDisponibilidad = false;

                    JSONObject _datos = _data.getJSONObject("data");

                    if (_datos != null) {

                        // Each field falls back to 0 or an empty string when the server sends an
                        // empty value; integer fields are parsed from their string form.
                        if (!UtilsMaster.isEmptyString(_datos.getString("b_asignacion"))) {

                            _bAsignacion = Integer.parseInt(_datos.getString("b_asignacion"));
                        } else {

                            _bAsignacion = 0;
                        }

                        if (!UtilsMaster.isEmptyString(_datos.getString("vc_tecnico"))) {

                            _vcTecnico = _datos.getString("vc_tecnico");
                        } else {

                            _vcTecnico = "";
                        }

                        if (!UtilsMaster.isEmptyString(_datos.getString("id_tecnico"))) {

                            _idTecnico = Integer.parseInt(_datos.getString("id_tecnico"));
                        } else {

                            _idTecnico = 0;
                        }

                        if (!UtilsMaster.isEmptyString(_datos.getString("id_tecnico_wh"))) {

                            _idTecnicoWH = _datos.getString("id_tecnico_wh");
                        } else {

                            _idTecnicoWH = "";
                        }

                        if (!UtilsMaster.isEmptyString(_datos.getString("dt_fecha_asignacion"))) {

                            _dtFechaAsignacion = Integer.parseInt(_datos.getString("dt_fecha_asignacion"));
                        } else {

                            _dtFechaAsignacion = 0;
                        }

                        if (!UtilsMaster.isEmptyString(_datos.getString("id_wh_ticket_asignacion"))) {

                            _idWHTicketAsignacion = Integer.parseInt(_datos.getString("id_wh_ticket_asignacion"));
                        } else {

                            _idWHTicketAsignacion = 0;
                        }

                        if (!UtilsMaster.isEmptyString(_datos.getString("id_wh_ticket_posicion"))) {

                            _idWHTicketPosicion = Integer.parseInt(_datos.getString("id_wh_ticket_posicion"));
                        } else {

                            _idWHTicketPosicion = 0;
                        }

                        // Only this branch records the new technician separately with
                        // set_idTecnicoNuevo; the reschedule branch below does not.
                        _servicioData.set_idTecnicoNuevo(_idTecnico);

                        _servicioData.set_idWHTicketPosicion(_idWHTicketPosicion);

                        // The start text becomes the model's desired date; a following
                        // alertaFechasReprogramacion copies it into the desired-date field.
                        _servicioData.set_fechaDeseable(_etFechaInicio.getText().toString());

                        _servicioData.set_dtFechaAsignada(_dtFechaAsignacion);

                        _servicioData.set_vcTecnicoAsignado(_vcTecnico);

                        // Counted before the switch, so the first reply of this kind sees 1.
                        _INTENTOS_LLAMADA_WS++;

                        // The server's b_asignacion decides the next step: 0 offers the "no
                        // availability" path, 1 shows the assigned visit, and 2 means the
                        // assignment is not ready yet. On 2, the first response opens the visit
                        // popup at once. From the second response on, the same request is repeated
                        // after 50000 ms, and this repeats until a response other than 2 arrives.
                        // The progress dialog is recreated on each 2 and is dismissed when the
                        // visit popup opens at once or by a later 1 or 2.
                        switch (_bAsignacion){

                            case IDENTIFICADOR_NO_SE_CREO_ASIGNACION:
                                _btnNoHayDisponibilidad.setVisibility(View.VISIBLE);
                                alertaFechasReprogramacion(_ctx, getResources().getString(R.string.no_fechas_disponibles));

                                break;

                            case IDENTIFICADOR_SE_CREO_ASIGNACION:

                                if(_dialog != null && _dialog.isShowing()){

                                    _dialog.dismiss();
                                }

                                // A technician different from the model's is recorded on the model
                                // and announced, and the visit popup waits 4000 ms so the notice
                                // is seen first. The TimerTask runs on the Timer's own background
                                // thread and returns early when the fragment is no longer attached
                                // to an activity.
                                if(_servicioData.get_idTecnicoActual() != _idTecnico){

                                    _servicioData.set_idTecnicoActual(_idTecnico);

                                    alertaNuevoTecnicoAsignado(_ctx, getResources().getString(R.string.tecnico_cambio));

                                    Timer _timer = new Timer();

                                    _timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {

                                            FragmentActivity _act = getActivity();
                                            if (_act == null) {
                                                return;
                                            }
                                            PopupVisitaAsignada _popup = PopupVisitaAsignada.newInstance(_servicioData);
                                            _popup.show(_act.getSupportFragmentManager(), "Visita asignada");
                                            _popup.setCancelable(true);

                                        }
                                    }, 4000);
                                }else{

                                    // Same technician as before: the visit popup opens at once
                                    // with the updated model.
                                    PopupVisitaAsignada _popup = PopupVisitaAsignada.newInstance(_servicioData);
                                    _popup.show(getActivity().getSupportFragmentManager(), "Visita asignada");
                                    _popup.setCancelable(true);
                                }

                                break;

                            case IDENTIFICADOR_SE_CREO_ASIGNACION_SIN_NUEVA_ASIGNACION:

                                if(_dialog != null && _dialog.isShowing()){

                                    _dialog.dismiss();
                                }

                                // The progress dialog cannot be cancelled by the user. It is
                                // dismissed when the visit popup opens at once, or by a later 1
                                // or 2 response.
                                _dialog = ProgressDialog.show(_ctx, "", "Espere un momento.....", true, false);

                                // Because the counter only grows, this immediate branch applies to
                                // the first assignment query reply of this fragment instance.
                                if (_INTENTOS_LLAMADA_WS == 1) {

                                    _dialog.dismiss();
                                    PopupVisitaAsignada _popup = PopupVisitaAsignada.newInstance(_servicioData);
                                    _popup.show(getActivity().getSupportFragmentManager(), "Visita asignada");
                                    _popup.setCancelable(true);

                                } else {

                                    Timer _time = new Timer();

                                    _time.schedule(new TimerTask() {
                                        @Override
                                        public void run() {

                                            // Returns quietly when the fragment was detached
                                            // during the wait.
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            // Uses the ids from the reply that scheduled this
                                            // task; if either is not positive the user sees an
                                            // error and no further poll is scheduled.
                                            if (_idTicket > 0 && _idWHTicketAsignacion > 0) {

                                                obtenerAsignacionTicket(_idTicket, _idWHTicketAsignacion);
                                            } else {

                                                UtilsMaster _util = new UtilsMaster();
                                                _util.enviarMensajeUsuario(_ctx, getResources().getString(R.string.ocurrio_error_revisar_asignacion), getActivity());
                                            }
                                        }
                                    }, 50000);

                                }

                                break;

                            default:

                                break;
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // The reply body is not read: the ticket id is saved through guardarReferenciaTicket
            // and the detail screen is opened. FLAG_ACTIVITY_CLEAR_TOP finishes the activities
            // above an existing instance of that screen in the task, bringing it back to the
            // front.
            case IDENTIFICADOR_ENVIAR_NOTAS_REASIGNACION:

                Intent _i = new Intent(_ctx, DetalleServicioActivity.class);

                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_servicioData.get_idTicket()));

                _i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                _i.putExtra("from_licitacion", "0");

                // makeCustomAnimation supplies the enter and exit animations from the two anim
                // resources.
                startActivity(_i, ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom).toBundle());

                break;

            // Parses the same fields as the assignment query branch, but neither sets
            // idTecnicoNuevo nor counts attempts.
            case IDENTIFICADOR_REPROGRAMAR_TICKET_APP_WH:

                try {
                    _bNoHayDisponibilidad = false;

                    JSONObject _datos = _data.getJSONObject("data");

                    if (_datos != null) {

                        if (!UtilsMaster.isEmptyString(_datos.getString("b_asignacion"))) {

                            _bAsignacion = Integer.parseInt(_datos.getString("b_asignacion"));
                        } else {

                            _bAsignacion = 0;
                        }

                        if (!UtilsMaster.isEmptyString(_datos.getString("vc_tecnico"))) {

                            _vcTecnico = _datos.getString("vc_tecnico");
                        } else {

                            _vcTecnico = "";
                        }

                        if (!UtilsMaster.isEmptyString(_datos.getString("id_tecnico"))) {

                            _idTecnico = Integer.parseInt(_datos.getString("id_tecnico"));
                        } else {

                            _idTecnico = 0;
                        }

                        if (!UtilsMaster.isEmptyString(_datos.getString("id_tecnico_wh"))) {

                            _idTecnicoWH = _datos.getString("id_tecnico_wh");
                        } else {

                            _idTecnicoWH = "";
                        }

                        if (!UtilsMaster.isEmptyString(_datos.getString("dt_fecha_asignacion"))) {

                            _dtFechaAsignacion = Integer.parseInt(_datos.getString("dt_fecha_asignacion"));
                        } else {

                            _dtFechaAsignacion = 0;
                        }

                        if (!UtilsMaster.isEmptyString(_datos.getString("id_wh_ticket_asignacion"))) {

                            _idWHTicketAsignacion = Integer.parseInt(_datos.getString("id_wh_ticket_asignacion"));
                        } else {

                            _idWHTicketAsignacion = 0;
                        }

                        if (!UtilsMaster.isEmptyString(_datos.getString("id_wh_ticket_posicion"))) {

                            _idWHTicketPosicion = Integer.parseInt(_datos.getString("id_wh_ticket_posicion"));
                        } else {

                            _idWHTicketPosicion = 0;
                        }

                        _servicioData.set_idWHTicketPosicion(_idWHTicketPosicion);

                        _servicioData.set_fechaDeseable(_etFechaInicio.getText().toString());

                        _servicioData.set_dtFechaAsignada(_dtFechaAsignacion);

                        _servicioData.set_vcTecnicoAsignado(_vcTecnico);

                        switch (_bAsignacion){

                            case IDENTIFICADOR_NO_SE_CREO_ASIGNACION:
                                _btnNoHayDisponibilidad.setVisibility(View.VISIBLE);
                                alertaFechasReprogramacion(_ctx, getResources().getString(R.string.no_fechas_disponibles));
                                break;

                            // Handled as in the query branch: any progress dialog is dismissed,
                            // then the visit popup opens, delayed by the notice when the
                            // technician changed.
                            case IDENTIFICADOR_SE_CREO_ASIGNACION:

                                if(_dialog != null && _dialog.isShowing()){

                                    _dialog.dismiss();
                                }

                                if(_servicioData.get_idTecnicoActual() != _idTecnico){

                                    _servicioData.set_idTecnicoActual(_idTecnico);

                                    alertaNuevoTecnicoAsignado(_ctx, getResources().getString(R.string.tecnico_cambio));

                                    Timer _timer = new Timer();

                                    _timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {

                                            FragmentActivity _act = getActivity();
                                            if (_act == null) {
                                                return;
                                            }
                                            PopupVisitaAsignada _popup = PopupVisitaAsignada.newInstance(_servicioData);
                                            _popup.show(_act.getSupportFragmentManager(), "Visita asignada");
                                            _popup.setCancelable(true);

                                        }
                                    }, 4000);
                                }else{

                                    PopupVisitaAsignada _popup = PopupVisitaAsignada.newInstance(_servicioData);
                                    _popup.show(getActivity().getSupportFragmentManager(), "Visita asignada");
                                    _popup.setCancelable(true);

                                }

                                break;

                            // Not ready yet: the assignment is requested at once with the ids just
                            // received; that reply lands in the query branch, where the attempt
                            // counter decides between opening the popup and polling again after
                            // 50000 ms.
                            case IDENTIFICADOR_SE_CREO_ASIGNACION_SIN_NUEVA_ASIGNACION:

                                if(_idTicket > 0 && _idWHTicketAsignacion > 0){

                                    obtenerAsignacionTicket(_idTicket, _idWHTicketAsignacion);
                                }else{

                                    UtilsMaster _util = new UtilsMaster();
                                    _util.enviarMensajeUsuario(_ctx, getResources().getString(R.string.ocurrio_error_revisar_asignacion), getActivity());
                                }

                                break;

                            default:

                                break;
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:

                break;
        }
    }

    /**
     * Shows an error message naming the failed operation followed by the raw response text;
     * reschedule and note failures are also written to the log.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        switch (_identificador) {

            case IDENTIFICADOR_REPROGRAMAR_TICKET_APP_WH:
                Log.i("ERROR_REPR", _dataResponse);
                UtilsMaster _util = new UtilsMaster();
                _util.enviarMensajeUsuario(_ctx, "Error", "Reprogramar ticket: " + _dataResponse, getActivity());
                break;

            case IDENTIFICADOR_ENVIAR_NOTAS_REASIGNACION:
                Log.i("ERROR_REASIGN", _dataResponse);
                UtilsMaster _util2 = new UtilsMaster();
                _util2.enviarMensajeUsuario(_ctx, "Error", "Enviar notas: " + _dataResponse, getActivity());
                break;

            case IDENTIFICADOR_OBTENER_ASIGNACION_TICKET_WH:
                UtilsMaster _util3 = new UtilsMaster();
                _util3.enviarMensajeUsuario(_ctx, "Error", "Obtener asignación: " + _dataResponse, getActivity());
                break;

            default:

                break;
        }
    }

    /**
     * Fills the month-length table with 1-based months. February's fixed 28 days match neither the
     * 30-day nor the 31-day branch of the start picker, so February picks from the 21st are
     * computed by the Calendar fallback instead.
     */
    private void agregarMesesDias() {

        _diasMeses.add(new DiasMesesModel("Enero", 1, 31));
        _diasMeses.add(new DiasMesesModel("Febrero", 2, 28));
        _diasMeses.add(new DiasMesesModel("Marzo", 3, 31));
        _diasMeses.add(new DiasMesesModel("Abril", 4, 30));
        _diasMeses.add(new DiasMesesModel("Mayo", 5, 31));
        _diasMeses.add(new DiasMesesModel("Junio", 6, 30));
        _diasMeses.add(new DiasMesesModel("Julio", 7, 31));
        _diasMeses.add(new DiasMesesModel("Agosto", 8, 31));
        _diasMeses.add(new DiasMesesModel("Septiembre", 9, 30));
        _diasMeses.add(new DiasMesesModel("Octubre", 10, 31));
        _diasMeses.add(new DiasMesesModel("Noviembre", 11, 30));
        _diasMeses.add(new DiasMesesModel("Diciembre", 12, 31));
    }

    /**
     * Does nothing; reason data is read by the spinner's item-selected listener set up in
     * onViewCreated.
     */
    @Override
    public void obtenerDatosSpinner(int _id, String _data, int _contextoData) {
    }


    /**
     * Runs after super.onStart(), by which point DialogFragment has shown the dialog, so the
     * full-screen size and keyboard mode apply to the visible window. The fragment manager and
     * socket references are refreshed each time the dialog starts.
     */
    @Override
    public void onStart() {
        super.onStart();

        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);


        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        App app = ((App) getActivity().getApplication());
        socket = App.getSocket();
        socket.connected();
    }
}
