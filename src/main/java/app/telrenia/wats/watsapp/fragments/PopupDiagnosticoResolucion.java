/*
 * Full-screen dialog where a technician picks one of four resolutions for a diagnosed service, and
 * the choice is pushed through a chain of web-service requests. Its data comes from a
 * ServicioDataModel, a DiagnosticoModel or both, read back from the arguments after recreation.
 * The static OPCION_ELEGIDA carries the picked option across every asynchronous step. A confirmed
 * pick either fetches the ticket's conditions, checks their evidence and then sends the finish or
 * pending-parts request, or it sends the in-progress request directly; each successful chain ends
 * by sending registrarResolucionDiagnostico. Responses arrive in okCallBack or errorCallBack,
 * keyed by the request codes, and the last step either notifies the host activity through
 * cambiarControles or reopens DetalleServicioActivity.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.activity.PopupEvidenciasNotasn;
import app.telrenia.wats.watsapp.adapters.PreguntasRespuestasBA;
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CheckListModel;
import app.telrenia.wats.watsapp.models.CondicionesModel;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.PreguntasModel;
import app.telrenia.wats.watsapp.models.PreguntasResearchDataModel;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.models.RespuestaModel;
import app.telrenia.wats.watsapp.models.RespuestasResearchModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements CallBackInterface so each UtilsMaster.WSCall started here can report its result back
 * to okCallBack or errorCallBack, together with the identifier it was created with.
 */
public class PopupDiagnosticoResolucion extends DialogFragment implements CallBackInterface, ActivityCommunicator {
    /**
     * Request codes handed to each WSCall and switched on in both callbacks; every request kind
     * needs its own value here so that its response reaches the right case.
     */
    public static final int IDENTIFICADOR_REGISTRAR_RESOLUCION_DIAGNOSTICO = 0;
    public static final int IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES = 1;
    public static final int IDENTIFICADOR_TERMINAR_TICKET_TECNICO = 2;
    public static final int IDENTIFICADOR_PENDIENTE_PIEZAS_TICKET_TECNICO = 3;
    public static final int IDENTIFICADOR_REALIZANDO_TICKET_TECNICO = 4;

    /**
     * Resolution options, a separate value space from the request codes above even though both use
     * 1 to 4. Option values are sent to the server as i_resolucion and, when finishing, as
     * id_razon, so changing them changes what is stored remotely.
     */
    public static final int IDENTIFICADOR_TERMINAR_TICKET_NORMAL = 1;
    public static final int IDENTIFICADOR_TERMINAR_TICKET_REQUERIMIENTOS = 2;
    public static final int IDENTIFICADOR_TERMINAR_TICKET_USO_CORRECTO = 3;
    public static final int IDENTIFICADOR_TERMINAR_TICKET_PENDIENTEPIEZA = 4;
    /**
     * Static, so the last option released on a button outlives this instance and is shared by
     * every instance; okCallBack reads it after several network round trips to decide the next
     * request and the final action.
     */
    public static int OPCION_ELEGIDA = 0;

    /**
     * Action codes passed as the first argument of cambiarControles, telling the host activity
     * which control state to switch to.
     */
    public static int SERVICIO_INICIADO_INICIAR_SERVICIO = 1;
    public static int SERVICIO_INICIADO_PENDIENTE_PIEZAS = 2;
    public static int SERVICIO_INICIADO_TERMINAR = 4;

    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvmodeloserie)
    TextView _tvModeloSerie;
    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;
    @BindView(R.id.tvfolio)
    TextView _tvFolio;
    @BindView(R.id.tvnombreservicio)
    TextView _tvNombreServicio;

    @BindView(R.id.btnexplosionado)
    ProportionalImageView _btnExplosionado;
    @BindView(R.id.btnmanual)
    ProportionalImageView _btnManual;
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;

    @BindView(R.id.btnopcionuno)
    Button _btnOpcionUno;
    @BindView(R.id.btnopciondos)
    Button _btnOpcionDos;
    @BindView(R.id.btnopciontres)
    Button _btnOpcionTres;
    @BindView(R.id.btnopcioncuatro)
    Button _btnOpcionCuatro;
    @BindView(R.id.btniniciar)
    Button _btnIniciar;
    @BindView(R.id.btnsolicitar)
    Button _btnSolicitar;
    @BindView(R.id.btnatras)
    Button _btnAtras;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.flcontenedorbotones)
    FrameLayout _flContenedorBotones;
    /**
     * Host activity cast in onAttach; it receives the final action once the resolution has been
     * registered.
     */
    public cambiarControles _interface;
    private Context _ctx;
    private ServicioDataModel _serviciosData = new ServicioDataModel();
    private DiagnosticoModel _diagnostico = new DiagnosticoModel();
    /**
     * Progress dialog shown only while the conditions request runs; both callbacks dismiss it for
     * that request code.
     */
    ProgressDialog _dialog = null;
    /**
     * Shared builder that each request method replaces with a fresh instance before adding fields,
     * so parameters from an earlier request never leak into the next form.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    private int _idTicket;
    private String _nombreServicio;
    private String _urlManual, _urlExplosionado;
    private String _folioInterno;
    /**
     * Conditions parsed from the last conditions response; they are passed to the evidence screen
     * and to the arrival checklist popup.
     */
    private ArrayList<CondicionesModel> _modelCondiciones = new ArrayList<>();
    private ArrayList<CheckListModel> _checkListModel = new ArrayList<>();
    private ArrayList<ResearchDataModel> _encuestasModel = new ArrayList<>();
    /**
     * Read from stored user preferences in onViewCreated; every request sends _idTecnico as
     * id_tecnico.
     */
    private int _idTecnico, _idCTecnico;
    private PreguntasRespuestasBA _preguntasRespuestasAdapter;
    ResearchDataAdapter _preguntasRespuestasAdapterResearch;
    /**
     * The activity's fragment manager, so the popups opened from here are shown by the activity
     * rather than as children of this dialog.
     */
    private FragmentManager _managerDialog;
    /**
     * Checklists from the in-progress response, kept so the later registration response can pass
     * them to the host activity.
     */
    JSONArray _dataCheckListLlegada;
    private int _idDiagnostico;

    /**
     * The models also go into the arguments as JSON (a null one as null), so a fragment the system
     * recreates reads them back in onCreate. Either argument may be null; the other is then the
     * only data source.
     */
    public static PopupDiagnosticoResolucion newInstance(ServicioDataModel _servicioData, DiagnosticoModel _diagnostico){
        // The live models are also set directly on the instance, so on first creation onCreate has
        // nothing to restore.
        PopupDiagnosticoResolucion fragment = new PopupDiagnosticoResolucion();
        fragment._serviciosData = _servicioData;
        fragment._diagnostico = _diagnostico;
        Bundle args = new Bundle();
        args.putString("servicio_data", new Gson().toJson(_servicioData));
        args.putString("diagnostico", new Gson().toJson(_diagnostico));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the system recreates the fragment (savedInstanceState present);
        // otherwise the fields assigned in newInstance are kept.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("servicio_data") != null) {
            _serviciosData = new Gson().fromJson(getArguments().getString("servicio_data"), ServicioDataModel.class);
            _diagnostico = new Gson().fromJson(getArguments().getString("diagnostico"), DiagnosticoModel.class);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        // Must run before the content view is attached to the dialog window, which is why it sits
        // ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View intView = inflater.inflate(R.layout.fragment_prediagnosticofvs, container, false);
        // Binds every @BindView field to the inflated view; the fields are null until this runs,
        // so nothing may touch them earlier.
        ButterKnife.bind(this, intView);
        return intView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view's context is kept for dialogs, intents and requests created later in callbacks.
        _ctx = view.getContext();
        // The diagnostic branch runs first and the service branch second, so when both models are
        // present the service values overwrite the ticket id, the URLs, the folio and the texts.
        if(_diagnostico != null) {
            _idTicket = _diagnostico.get_idTicket();
            _idDiagnostico = _diagnostico.get_idDiagnostico();
            _nombreServicio = _diagnostico.get_nombreServicio();
            _urlExplosionado = _diagnostico.get_explosionado();
            _urlManual = _diagnostico.get_manual();
            _folioInterno = _diagnostico.get_folioInterno();

            // The exploded-view and manual buttons appear only when their URL is non-empty, so
            // their click handlers never open the web viewer with an empty address.
            if(!UtilsMaster.isEmptyString(_urlExplosionado)){
                _btnExplosionado.setVisibility(View.VISIBLE);
            }else{
                _btnExplosionado.setVisibility(View.GONE);
            }

            if(!UtilsMaster.isEmptyString(_urlManual)){
                _btnManual.setVisibility(View.VISIBLE);
            }else{
                _btnManual.setVisibility(View.GONE);
            }
            _tvNombreServicio.setText(_diagnostico.get_nombreServicio());
            _tvFolio.setText("Folio: " + _diagnostico.get_folio());
            _tvModeloSerie.setText(_diagnostico.get_modelo());
        }

        // The service model names its getters differently from the diagnostic model
        // (get_folioServicio, get_modeloServicio, get_urlManual), so each source is mapped
        // separately.
        if(_serviciosData != null){
            _idTicket = _serviciosData.get_idTicket();
            _idDiagnostico = _serviciosData.get_idDiagnostico();
            _urlExplosionado = _serviciosData.get_urlExplosionado();
            _urlManual = _serviciosData.get_urlManual();
            _folioInterno = _serviciosData.get_folioInterno();
            _nombreServicio = _serviciosData.get_nombreServicio();

            if(!UtilsMaster.isEmptyString(_urlExplosionado)){
                _btnExplosionado.setVisibility(View.VISIBLE);
            }else{
                _btnExplosionado.setVisibility(View.GONE);
            }

            if(!UtilsMaster.isEmptyString(_urlManual)){
                _btnManual.setVisibility(View.VISIBLE);
            }else{
                _btnManual.setVisibility(View.GONE);
            }
            _tvNombreServicio.setText(_serviciosData.get_nombreServicio());
            _tvFolio.setText("Folio: " + _serviciosData.get_folioServicio());
            _tvModeloSerie.setText(_serviciosData.get_modeloServicio());
        }
        // Both stored preference values must be integer strings; parseInt throws a
        // NumberFormatException otherwise, before any listener below is set.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));
        _managerDialog = getActivity().getSupportFragmentManager();
        // Both folios come from _serviciosData, e.g. internal 120 and external 45 give "TICKET
        // 120/45".
        // Resuming a diagnostic passes no service data: the title then shows the diagnostic's folio.
        _tvTitulo.setText("TICKET " + (_serviciosData != null ? _serviciosData.get_folioInterno() + "/" + _serviciosData.get_folioExterno() : _diagnostico.get_folio()));
        _tvSubtitulo.setText(getResources().getText(R.string.diagnostico));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        // This sets the orientation of the host activity, not only of this dialog.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background lets the inflated layout draw its own edges instead of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        // The window animation style is assigned here, before the dialog shows, so it is used when
        // the dialog opens and closes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_5;
        //************************************************************************** BOTONES CERRAR Y ATRAS
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticket id is stored first so that DetalleServicioActivity can read which
                // ticket to open.
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent tickets = new Intent(_ctx, DetalleServicioActivity.class);
                // With CLEAR_TOP, an existing DetalleServicioActivity in the task is brought
                // forward and the activities above it are removed, instead of another copy being
                // stacked.
                tickets.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                tickets.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(tickets, options.toBundle());
            }
        });

        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the previous step opens, so only one of the two popups
                // is visible.
                getDialog().dismiss();
                Bundle idsinteres = new Bundle();
                // The technician and diagnostic ids are merged into the arguments that the parts
                // popup's newInstance created, so that popup receives them next to its model.
                idsinteres.putInt("tecnico", _idTecnico);
                idsinteres.putInt("diagnostico", _idDiagnostico);
                FragmentManager manager = getActivity().getSupportFragmentManager();
                // Each non-null model opens its own parts popup, one built from the diagnostic and
                // one from the service data.
                if(_diagnostico != null) {
                    PopupDiagnosticoPiezasPendientes modalEvidencias = PopupDiagnosticoPiezasPendientes.newInstance(null, _diagnostico);
                    modalEvidencias.getArguments().putAll(idsinteres);
                    modalEvidencias.show(manager, "PopupDiagnosticoPiezasPendientes");
                }
                if(_serviciosData != null) {
                    PopupDiagnosticoPiezasPendientes modalEvidencias = PopupDiagnosticoPiezasPendientes.newInstance(_serviciosData, null);
                    modalEvidencias.getArguments().putAll(idsinteres);
                    modalEvidencias.show(manager, "PopupDiagnosticoPiezasPendientes");
                }
            }
        });

        //************************************************************************** BOTONES DE RESOLUCION
        _btnOpcionUno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The option is recorded only on release; a press that is cancelled leaves the
                // previous OPCION_ELEGIDA untouched.
                if(event.getAction() == MotionEvent.ACTION_UP) OPCION_ELEGIDA = IDENTIFICADOR_TERMINAR_TICKET_USO_CORRECTO;
                // The button label, lower-cased, becomes the option name shown in the confirmation
                // message.
                String razon = _btnOpcionUno.getText().toString().toLowerCase();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // The light-grey filter gives press feedback, and the release and cancel
                        // cases clear it again.
                        view.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        // The "correct use" option needs no parts check and goes straight to
                        // confirmation.
                        alertaConfirmacionRazon(_ctx, razon, OPCION_ELEGIDA);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own press and click
                // handling still runs.
                return false;
            }
        });

        _btnOpcionDos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int iContador = 0, iContPiezasTecnico = 0;
                // This option maps to the pending-parts resolution and is gated on the parts list
                // of each model that is present.
                if(event.getAction() == MotionEvent.ACTION_UP) OPCION_ELEGIDA = IDENTIFICADOR_TERMINAR_TICKET_PENDIENTEPIEZA;
                String razon = _btnOpcionDos.getText().toString().toLowerCase();
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:{
                        view.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:{
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        if(_serviciosData != null){
                            // The service path proceeds only when the part list is non-empty and
                            // every part has get_bTengoPieza() == 0. For three parts flagged 0, 0,
                            // 1 the count is 2, which is not 3, so the user gets the "cannot
                            // continue" message; an empty list gets the same message.
                            if(_serviciosData.get_piezasCambian().size() > 0){
                                iContador = _serviciosData.get_piezasCambian().size();
                                for(int i = 0; i < iContador; i++){
                                    if(_serviciosData.get_piezasCambian().get(i).get_bTengoPieza() == 0){
                                        iContPiezasTecnico++;
                                    }
                                }
                                if(iContPiezasTecnico == iContador){
                                    alertaConfirmacionRazon(_ctx, razon, OPCION_ELEGIDA);
                                }else{
                                    new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.nopuedescontinuar), getActivity());
                                }
                            }else{
                                new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.nopuedescontinuar), getActivity());
                            }
                        }
                        // The diagnostic path checks its own part list; the counter is reset first
                        // because the service branch above may already have used it.
                        if(_diagnostico != null){
                            if(_diagnostico.get_piezasCambian().size() > 0){
                                iContador = _diagnostico.get_piezasCambian().size();
                                iContPiezasTecnico = 0;
                                for(int i = 0; i < iContador; i++){
                                    if(_diagnostico.get_piezasCambian().get(i).get_bTengoPieza() == 0){
                                        iContPiezasTecnico++;
                                    }
                                }
                                // Same rule as the service branch, but a failure here shows the
                                // missing-parts message instead of the generic one.
                                if(iContPiezasTecnico == iContador){
                                    alertaConfirmacionRazon(_ctx, razon, OPCION_ELEGIDA);
                                }else{
                                    new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.nopuedescontinuar_piezasfaltantes), getActivity());
                                }
                            }else{
                                new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.nopuedescontinuar_piezasfaltantes), getActivity());
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:{
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        _btnOpcionTres.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The requirements option, like the "correct use" option, goes to confirmation
                // without any parts check.
                if(event.getAction() == MotionEvent.ACTION_UP) OPCION_ELEGIDA = IDENTIFICADOR_TERMINAR_TICKET_REQUERIMIENTOS;
                String razon = _btnOpcionTres.getText().toString().toLowerCase();
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:{
                        view.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:{
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        alertaConfirmacionRazon(_ctx, razon, OPCION_ELEGIDA);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:{
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        _btnOpcionCuatro.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int iContador = 0, iContPiezasTecnico = 0;
                // This option maps to the normal resolution, which starts the in-progress request
                // rather than the conditions check.
                if(event.getAction() == MotionEvent.ACTION_UP) OPCION_ELEGIDA = IDENTIFICADOR_TERMINAR_TICKET_NORMAL;
                String razon = _btnOpcionCuatro.getText().toString().toLowerCase();
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:{
                        view.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:{
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        if(_serviciosData != null){
                            // It is the reverse of the pending-parts gate: every part must have
                            // get_bTengoPieza() == 1. Parts flagged 1, 1, 0 give 2 out of 3 and
                            // block, while an empty part list lets the option through.
                            if(_serviciosData.get_piezasCambian().size() > 0){
                                iContador = _serviciosData.get_piezasCambian().size();
                                for(int i = 0; i < iContador; i++){
                                    if(_serviciosData.get_piezasCambian().get(i).get_bTengoPieza() == 1){
                                        iContPiezasTecnico++;
                                    }
                                }
                                if(iContPiezasTecnico == iContador){
                                    alertaConfirmacionRazon(_ctx, razon, OPCION_ELEGIDA);
                                }else{
                                    new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.nopuedescontinuar), getActivity());
                                }
                            }else{
                                alertaConfirmacionRazon(_ctx, razon, OPCION_ELEGIDA);
                            }
                        }
                        // The diagnostic model follows the same rule with a fresh counter, and an
                        // empty list again confirms directly.
                        if(_diagnostico != null){
                            if(_diagnostico.get_piezasCambian().size() > 0){
                                iContador = _diagnostico.get_piezasCambian().size();
                                iContPiezasTecnico = 0;
                                for(int i = 0; i < iContador; i++){
                                    if(_diagnostico.get_piezasCambian().get(i).get_bTengoPieza() == 1){
                                        iContPiezasTecnico++;
                                    }
                                }
                                if(iContPiezasTecnico == iContador){
                                    alertaConfirmacionRazon(_ctx, razon, OPCION_ELEGIDA);
                                }else{
                                    new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.nopuedescontinuar), getActivity());
                                }
                            }else{
                                alertaConfirmacionRazon(_ctx, razon, OPCION_ELEGIDA);
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:{
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return false;
            }
        });

        // The start and request buttons perform the same navigation as the close button: they
        // store the ticket id and reopen DetalleServicioActivity.
        _btnIniciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent tickets = new Intent(_ctx, DetalleServicioActivity.class);
                tickets.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                tickets.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(tickets, options.toBundle());
            }
        });

        _btnSolicitar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent tickets = new Intent(_ctx, DetalleServicioActivity.class);
                tickets.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                tickets.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(tickets, options.toBundle());
            }
        });

        //************************************************************************** BOTONES MANUAL Y EXPLOSIONADO
        _btnExplosionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets the exploded-view URL and the internal folio. It is shown on the
                // activity's manager and made non-cancelable right after show.
                PopupVisorWeb visorExplosionado = PopupVisorWeb.newInstance(_urlExplosionado, true, _folioInterno);
                visorExplosionado.show(_managerDialog, "VISOR");
                visorExplosionado.setCancelable(false);
            }
        });

        _btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manual button reuses the same viewer popup and tag, with the manual URL in
                // place of the exploded view.
                PopupVisorWeb visorExplosionado = PopupVisorWeb.newInstance(_urlManual, true, _folioInterno);
                visorExplosionado.show(_managerDialog, "VISOR");
                visorExplosionado.setCancelable(false);
            }
        });
    }

    //*********************************************************
    //                  ALERT DIALOG
    //*********************************************************
    private void alertaConfirmacionRazon(Context ctx, String razon, final int opcion) {
        // The platform Material light dialog theme without an action bar is applied to this
        // confirmation.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent, so the root layout's own layout parameters are ignored and
        // the AlertDialog sizes the view.
        final View alertCustomdialog = inflater.inflate(R.layout.fragment_alert_dialog_eliminar_item, null);
        builder.setView(alertCustomdialog);
        final AlertDialog alertDialog = builder.create();
        // With cancelling disabled, neither back nor an outside touch closes it; only the cancel
        // and accept buttons dismiss it.
        alertDialog.setCancelable(false);

        TextView _tvTitulo = alertCustomdialog.findViewById(R.id.tv_titulo);
        TextView _tvMensaje = alertCustomdialog.findViewById(R.id.tv_mensaje);
        Button _btnCancelar = alertCustomdialog.findViewById(R.id.btn_cancelar);
        Button _btnSi = alertCustomdialog.findViewById(R.id.btnaceptar);
        _tvTitulo.setVisibility(View.VISIBLE);
        _tvTitulo.setText("Aviso");
        // The message embeds the lower-cased button label taken in the touch handler.
        _tvMensaje.setText("Deseas continuar con la opción " + razon + "?");

        _btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        _btnSi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The option value is captured when the dialog is built, so the accept button uses
                // the option that opened this dialog. Options 2, 3 and 4 must first pass the
                // evidence check in the conditions response, while option 1 goes straight to the
                // in-progress request.
                switch (opcion){
                    case IDENTIFICADOR_TERMINAR_TICKET_REQUERIMIENTOS:
                    case IDENTIFICADOR_TERMINAR_TICKET_USO_CORRECTO:
                    case IDENTIFICADOR_TERMINAR_TICKET_PENDIENTEPIEZA:{
                        obtenerDetalleTicketTecnicoCondiciones(_idTecnico, _idTicket);
                        break;
                    }
                    case IDENTIFICADOR_TERMINAR_TICKET_NORMAL:{
                        realizandoTicketTecnico(_idTecnico, _idTicket, _idDiagnostico);
                        break;
                    }
                }
                // The confirmation closes after the request has been started, whichever case ran;
                // a value matching no case just closes it.
                alertDialog.dismiss();
            }
        });

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            alertDialog.getWindow().setStatusBarColor(ContextCompat.getColor(ctx, R.color.colorBlancoSecundario));
        }
        // The same window setup as the main dialog: touchable window, transparent background so
        // the custom layout shows its own shape, and a fade style assigned before show.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        alertDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;
        alertDialog.show();
    }

    //Convierte el arreglo de condiciones en modelos; la evidencia solo se guarda si viene como objeto
    private ArrayList<CondicionesModel> obtenerCondiciones(JSONArray condiciones){
        // id_ticket_evidencia stays 0 for every model built here; the response's own
        // id_ticket_evidencia is read later in okCallBack, not stored in the model.
        int id_negocio_condicion, id_evidencia_tipo, i_tipo_valor, id_ticket_evidencia = 0;
        String vc_valor, vc_condicion;
        ArrayList<CondicionesModel> _arrayCondiciones = new ArrayList<CondicionesModel>();
        try {
            // A null or empty array yields one placeholder model with zero ids and empty strings,
            // so callers never receive an empty list from this method.
            if(condiciones != null && condiciones.length() > 0){
                for(int i = 0; i < condiciones.length(); i++){
                    JSONObject condicionesObject = condiciones.getJSONObject(i);
                    // The numeric fields arrive as strings and are converted with parseInt; a
                    // non-numeric value throws a NumberFormatException, which the JSONException
                    // handler below does not catch.
                    id_negocio_condicion = Integer.parseInt(condicionesObject.getString("id_negocio_condicion"));
                    id_evidencia_tipo = Integer.parseInt(condicionesObject.getString("id_evidencia_tipo"));
                    vc_valor = condicionesObject.getString("vc_valor");
                    vc_condicion = condicionesObject.getString("vc_condicion");
                    i_tipo_valor = Integer.parseInt(condicionesObject.getString("i_tipo_valor"));
                    // The evidence field is re-tokenised from its string form to learn its JSON
                    // type: an array such as an empty list means no evidence, stored as null with
                    // the flag false.
                    Object evidencia = new JSONTokener(condicionesObject.getString("evidencia")).nextValue();
                    if (evidencia instanceof JSONArray) {
                        _arrayCondiciones.add(new CondicionesModel(id_negocio_condicion, id_evidencia_tipo, i_tipo_valor, id_ticket_evidencia, vc_valor, vc_condicion, null, false));
                    } else{
                        // For a non-array value the field is read as an object and stored with the
                        // flag true; if it is some other type, getJSONObject throws, and the
                        // models built so far are still returned.
                        _arrayCondiciones.add(new CondicionesModel(id_negocio_condicion, id_evidencia_tipo, i_tipo_valor, id_ticket_evidencia,vc_valor, vc_condicion, condicionesObject.getJSONObject("evidencia"), true));
                    }
                }
            }else{
                _arrayCondiciones.add(new CondicionesModel(0, 0, 0, 0, "", "", null, false));
            }
        } catch (JSONException e) {
            // After a JSON error the list holds the conditions parsed before the failing entry.
            e.printStackTrace();
        }
        return _arrayCondiciones;
    }

    private void registrarResolucionDiagnostico(int _idTecnico, int _idDiagnostico, int _iResolucion){
        // This is the last request of every successful chain; its "Ok" response in okCallBack
        // chooses the final action from OPCION_ELEGIDA.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarResolucionDiagnostico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
        // The chosen option value itself is sent as the resolution code, for example 2 when the
        // requirements button was used.
        _formBuilder.add("i_resolucion", String.valueOf(_iResolucion));
        FormBody formBody = _formBuilder.build();
        // Passing this with the request code routes the reply to okCallBack or errorCallBack under
        // IDENTIFICADOR_REGISTRAR_RESOLUCION_DIAGNOSTICO.
        UtilsMaster.WSCall wsCall = new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_REGISTRAR_RESOLUCION_DIAGNOSTICO);
        wsCall.execute(new String[]{"https://servicios.example/WS/03/appTecnicos/?"});
    }

    private void obtenerDetalleTicketTecnicoCondiciones(int _idTecnico, int _idTicket){
        // An indeterminate, non-cancelable progress dialog blocks input until one of the callbacks
        // dismisses it for this request code.
        _dialog = ProgressDialog.show(_ctx, "", "Espere un momento.....", true, false);
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDetalleTicketTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        FormBody formBody = _formBuilder.build();
        UtilsMaster.WSCall wsCall = new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES);
        wsCall.execute(new String[]{"https://servicios.example/WS/03/appTecnicos/?"});
    }

    /**
     * Finishes the ticket for options 2 and 3, sending the device location with the request.
     */
    private void terminarTicketTecnico(int _idTecnico, int _idTicket, int _idRazon, int _idDiagnostico){
        String _valorLatitud, _valorLongitud;
        GPSCoordenadas gps = new GPSCoordenadas(getActivity());
        // Without active location no request is sent and the GPS helper shows its location prompt
        // instead; the chain stops until the user picks an option again.
        if(gps.estaActivaUbicacion()){
            _valorLatitud = gps.obtenerLatitud();
            _valorLongitud = gps.obtenerLongitud();
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "terminarTicketTecnico");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("lat", _valorLatitud);
            _formBuilder.add("long", _valorLongitud );
            // id_razon carries the chosen option, so the server records why the ticket was
            // finished, for example 3 for the "correct use" button.
            _formBuilder.add("id_razon", String.valueOf(_idRazon));
            _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
            FormBody formBody = _formBuilder.build();
            UtilsMaster.WSCall wsCall = new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_TERMINAR_TICKET_TECNICO);
            wsCall.execute(new String[]{"https://servicios.example/WS/03/appTecnicos/?"});
        }else {
            gps.mostrarAlertaLocation();
        }
    }

    /**
     * Marks the ticket as waiting for parts, sending the location in the same way as the finish
     * request.
     */
    private void pendientePiezasTicketTecnico(int _idTecnico, int _idTicket, int _idDiagnostico){
        Float _valorLatitud, _valorLongitud;
        GPSCoordenadas gps = new GPSCoordenadas(getActivity());
        // If location is off, this method sends nothing and shows no prompt.
        if(gps.estaActivaUbicacion()){
            // The coordinates go through Float and back to String, which keeps about seven
            // significant digits, so the server receives fewer decimals than the GPS helper
            // returned; the strings must also parse as numbers.
            _valorLatitud = Float.parseFloat(gps.obtenerLatitud());
            _valorLongitud = Float.parseFloat(gps.obtenerLongitud());
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "pendientePiezasTicketTecnico");
            _formBuilder.add("id_tecnico",  String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("lat", String.valueOf(_valorLatitud));
            _formBuilder.add("long", String.valueOf(_valorLongitud));
            _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
            FormBody formBody = _formBuilder.build();
            UtilsMaster.WSCall wsCall = new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_PENDIENTE_PIEZAS_TICKET_TECNICO);
            wsCall.execute(new String[]{"https://servicios.example/WS/03/appTecnicos/?"});
        }
    }

    /**
     * Puts the ticket into the in-progress state for option 1; its response loads the arrival
     * checklists and surveys.
     */
    private void realizandoTicketTecnico(int _idTecnico, int _idTicket, int _idDiagnostico){
        String _valorLatitud, _valorLongitud;
        GPSCoordenadas gps = new GPSCoordenadas(getActivity());
        if(gps.estaActivaUbicacion()){
            _valorLatitud = gps.obtenerLatitud();
            _valorLongitud = gps.obtenerLongitud();
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "realizandoTicketTecnico");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("lat", _valorLatitud);
            _formBuilder.add("long", _valorLongitud);
            _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
            FormBody formBody = _formBuilder.build();
            UtilsMaster.WSCall wsCall = new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_REALIZANDO_TICKET_TECNICO);
            wsCall.execute(new String[]{"https://servicios.example/WS/03/appTecnicos/?"});
        }else {
            gps.mostrarAlertaLocation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The full-screen size is applied after super.onStart, once the dialog window exists and
        // is showing, so the layout values take effect on it.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void sendDataToActivity(String data) {

    }

    /**
     * Each successful response advances the chain: conditions lead to finish or pending parts,
     * those lead to registration, in-progress also leads to registration, and registration
     * performs the final action.
     */
    @Override
    public void okCallBack(JSONObject data, int identificador, String dataResponse) {
        switch (identificador){
            case IDENTIFICADOR_REGISTRAR_RESOLUCION_DIAGNOSTICO:{
                try {
                    JSONObject objectData = data.getJSONObject("data");
                    String respuesta = objectData.getString("resp");
                    // Registration succeeds only on the exact string "Ok", unlike the other
                    // requests, which compare against "true"; any other reply does nothing here.
                    if(respuesta.equals("Ok")){
                        // Pending parts closes this dialog and tells the host activity to switch
                        // to the pending-parts controls, with no checklist data.
                        if(OPCION_ELEGIDA == IDENTIFICADOR_TERMINAR_TICKET_PENDIENTEPIEZA){
                            getDialog().dismiss();
                            _interface.cambiarControles(SERVICIO_INICIADO_PENDIENTE_PIEZAS, null);
                        }else if(OPCION_ELEGIDA == IDENTIFICADOR_TERMINAR_TICKET_NORMAL){
                            _interface.cambiarControles(SERVICIO_INICIADO_INICIAR_SERVICIO, _dataCheckListLlegada);
                        }else{
                            // For options 2 and 3 the option buttons are disabled before the
                            // ticket detail screen is reopened, so a second tap cannot send
                            // another chain.
                            _btnOpcionUno.setEnabled(false);
                            _btnOpcionDos.setEnabled(false);
                            _btnOpcionTres.setEnabled(false);
                            _btnOpcionCuatro.setEnabled(false);
                            new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                            Intent tickets = new Intent(_ctx, DetalleServicioActivity.class);
                            tickets.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            tickets.putExtra("from_licitacion", "0");
                            ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                            startActivity(tickets, options.toBundle());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Every condition must already have an evidence record before the finish or
            // pending-parts request may be sent.
            case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES:{
                try {
                    JSONObject objectData = data.getJSONObject("data");
                    JSONArray arrayCondiciones = objectData.getJSONArray("condiciones");
                    // The conditions array must be present: getJSONArray throws if the key is
                    // missing, and the handler below then only closes the progress dialog.
                    int iSize = arrayCondiciones.length();
                    if(arrayCondiciones != null && iSize > 0){
                        int iContador = 0;
                        // The parsed models are kept in the field so the delayed evidence screen
                        // and later popups can use them.
                        _modelCondiciones = obtenerCondiciones(arrayCondiciones);
                        for(int i = 0; i < iSize; i++){
                           // A condition counts as satisfied when its id_ticket_evidencia string
                           // is non-empty.
                           String id_ticket_evidencia = arrayCondiciones.getJSONObject(i).getString("id_ticket_evidencia");
                           if(!UtilsMaster.isEmptyString(id_ticket_evidencia)){
                              iContador++;
                           }else{
                               // Falta evidencia: se avisa y se abre la captura de evidencias
                               PopupServicioAsignado servicioAsignado = PopupServicioAsignado.newInstance(getString(R.string.faltan_evidencias), "enviarPopup", "", this);
                               servicioAsignado.show(_managerDialog, "Terminar servicio");
                               servicioAsignado.setCancelable(true);
                               // The evidence screen opens three seconds after the notice, giving
                               // the user time to read it first.
                               final Handler handler = new Handler();
                               handler.postDelayed(new Runnable() {
                                   @Override
                                   public void run() {
                                       String _evidenciasJSON = new Gson().toJson(_modelCondiciones);
                                       Intent evidencias = new Intent(_ctx, PopupEvidenciasNotasn.class);
                                       evidencias.putExtra("id_tecnico", String.valueOf(_idTecnico));
                                       evidencias.putExtra("id_ticket", String.valueOf(_idTicket));
                                       evidencias.putExtra("condiciones", _evidenciasJSON);
                                       // The folio is built by the same rule as the dialog title:
                                       // internal/external from the service data when it exists,
                                       // otherwise the diagnostic folio.
                                       evidencias.putExtra("folio", _serviciosData != null ? _serviciosData.get_folioInterno() + "/" + _serviciosData.get_folioExterno() : _diagnostico.get_folio());
                                       ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                                       startActivity(evidencias, options.toBundle());
                                   }
                               }, 3000);
                               break;
                           }
                        }
                        // The break above leaves the loop at the first condition without evidence.
                        // With three conditions where the second lacks evidence, the counter stops
                        // at 1, 1 is not 3, and neither request below is sent.
                        System.out.println("Valor contador condiciones: " + iContador + " valor tamanio condiciones: " + iSize);
                        // Only when every condition counted, as with 3 out of 3, does the chosen
                        // option decide the request: 4 sends pending parts and 2 or 3 sends
                        // finish.
                        if(iContador == iSize){
                            if(OPCION_ELEGIDA == IDENTIFICADOR_TERMINAR_TICKET_PENDIENTEPIEZA){
                                pendientePiezasTicketTecnico(_idTecnico, _idTicket, _idDiagnostico);
                            }else{
                                terminarTicketTecnico(_idTecnico, _idTicket, OPCION_ELEGIDA, _idDiagnostico);
                            }
                        }
                    }else{
                        // An empty conditions array means there is no evidence to check, so the
                        // request for the chosen option is sent straight away.
                        if(iSize == 0){
                            if(OPCION_ELEGIDA == IDENTIFICADOR_TERMINAR_TICKET_PENDIENTEPIEZA){
                                pendientePiezasTicketTecnico(_idTecnico, _idTicket, _idDiagnostico);
                            }else{
                                terminarTicketTecnico(_idTecnico, _idTicket, OPCION_ELEGIDA, _idDiagnostico);
                            }
                        }
                        // A placeholder condition is appended so later consumers of
                        // _modelCondiciones get at least one entry.
                        CondicionesModel _condicionModel = new CondicionesModel(0,0,0, 0,"",  "", null, false);
                        _modelCondiciones.add(_condicionModel);
                    }
                    // The progress dialog from obtenerDetalleTicketTecnicoCondiciones is closed on
                    // every path, including the JSON failure path below.
                    if(_dialog != null && _dialog.isShowing()){
                        _dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(_dialog != null && _dialog.isShowing()){
                        _dialog.dismiss();
                    }
                }
                break;
            }
            case IDENTIFICADOR_TERMINAR_TICKET_TECNICO:{
                try {
                    JSONObject objectData = data.getJSONObject("data");
                    // The server signals success with the string "true"; any other value stops the
                    // chain and is shown to the user.
                    if(objectData.getString("resp").equals("true")){
                        registrarResolucionDiagnostico(_idTecnico, _idDiagnostico, OPCION_ELEGIDA);
                    }else{
                        new UtilsMaster().enviarMensajeUsuario(_ctx, "Terminar ticket: " + objectData.getString("resp"), getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case IDENTIFICADOR_PENDIENTE_PIEZAS_TICKET_TECNICO:{
                try {
                    JSONObject objectData = data.getJSONObject("data");
                    // Registration follows only while the stored option is still pending parts;
                    // any other value left in the static field ends the chain here.
                    if(objectData.getString("resp").equals("true")){
                        if(OPCION_ELEGIDA == IDENTIFICADOR_TERMINAR_TICKET_PENDIENTEPIEZA){
                            registrarResolucionDiagnostico(_idTecnico, _idDiagnostico, OPCION_ELEGIDA);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // A successful in-progress response shows a notice, then the arrival checklists and
            // surveys, then sends registration and reopens the ticket screen.
            case IDENTIFICADOR_REALIZANDO_TICKET_TECNICO:{
                try {
                    JSONObject objectData = data.getJSONObject("data");
                    if(objectData.getString("resp").equals("true")) {
                        PopupServicioAsignado servicioAsignado = PopupServicioAsignado.newInstance("Realizando servicio", "", "",  this);
                        servicioAsignado.show(_managerDialog, "Realizando servicio");
                        servicioAsignado.setCancelable(true);
                        // The checklists key is required: if it is missing, the JSON error skips
                        // registration and navigation entirely.
                        JSONArray checklistsDataRealizarServicio = objectData.getJSONArray("checklists");
                        // Stored before registration is sent, so the registration response can
                        // hand these checklists to cambiarControles.
                        _dataCheckListLlegada = checklistsDataRealizarServicio;
                        revisaChecklistData(_dataCheckListLlegada);
                        // isNull is true both for a missing key and for a JSON null, so a response
                        // without surveys simply skips that popup.
                        if(!objectData.isNull("encuestas")) {
                            JSONArray arrayEncuestas = objectData.getJSONArray("encuestas");
                            revisaEncuestas(arrayEncuestas);
                        }
                        // Registration is sent before the detail activity starts and does not wait
                        // for its own reply, which is handled later in the first okCallBack case.
                        registrarResolucionDiagnostico(_idTecnico, _idDiagnostico, OPCION_ELEGIDA);
                        new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                        // This navigation runs right after the popups are shown and the
                        // registration is sent.
                        Intent tickets = new Intent(_ctx, DetalleServicioActivity.class);
                        tickets.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        tickets.putExtra("from_licitacion", "0");
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                        startActivity(tickets, options.toBundle());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Builds the survey models from a three-level array (surveys, their questions, each question's
     * answers) and opens the survey popup.
     */
    private void revisaEncuestas(JSONArray _dataEncuestas){
        try {
            ArrayList<PreguntasResearchDataModel> _listaResearchData;
            List<RespuestasResearchModel> _listaRespuestasResearch;
            // The shared list is emptied and any earlier adapter has its data detached and is
            // notified, so the previous response's surveys are not shown again.
            _encuestasModel.clear();
            if (_preguntasRespuestasAdapterResearch != null) {
                _preguntasRespuestasAdapterResearch._listaResearchData = null;
                _preguntasRespuestasAdapterResearch.notifyDataSetChanged();
                _preguntasRespuestasAdapterResearch = null;
            }
            // Every level requires its keys; a missing key throws and the survey popup is not
            // shown. A null or empty array leaves the list empty and opens nothing.
            if (_dataEncuestas != null && _dataEncuestas.length() > 0) {
                String id_checklist, id_checklist_pregunta, id_checklist_respuesta, id_vista_checklist_pregunta, id_checklist_pregunta_;
                String vc_nombre = null, vc_descripcion = null, vc_pregunta, vc_respuesta, i_correcta;
                for (int i = 0; i < _dataEncuestas.length(); i++) {
                    JSONObject encuestas = _dataEncuestas.getJSONObject(i);
                    id_checklist = encuestas.getString("id_checklist");
                    vc_nombre = encuestas.getString("vc_nombre");
                    vc_descripcion = encuestas.getString("vc_descripcion");
                    // A new question list per survey keeps each survey's questions separate.
                    _listaResearchData = new ArrayList<>();
                    JSONArray preguntas = encuestas.getJSONArray("preguntas");
                    if (preguntas != null && preguntas.length() > 0) {
                        for (int j = 0; j < preguntas.length(); j++) {
                            JSONObject objectPreguntas = preguntas.getJSONObject(j);
                            id_checklist_pregunta = objectPreguntas.getString("id_checklist_pregunta");
                            vc_pregunta = objectPreguntas.getString("vc_pregunta");
                            id_vista_checklist_pregunta = objectPreguntas.getString("id_vista_checklist_pregunta");
                            Log.i("PREGUNTA", vc_pregunta);
                            _listaRespuestasResearch = new ArrayList<RespuestasResearchModel>();
                            JSONArray respuestas = objectPreguntas.getJSONArray("respuestas");
                            if (respuestas != null && respuestas.length() > 0) {
                                for (int k = 0; k < respuestas.length(); k++) {
                                    JSONObject objectRespuestas = respuestas.getJSONObject(k);
                                    id_checklist_respuesta = objectRespuestas.getString("id_checklist_respuesta");
                                    id_checklist_pregunta_ = objectRespuestas.getString("id_checklist_pregunta");
                                    vc_respuesta = objectRespuestas.getString("vc_respuesta");
                                    i_correcta = objectRespuestas.getString("i_correcta");
                                    Log.i("RESPUESTA", vc_respuesta + "  Cantidad de preguntas " + k);
                                    // The answer's index k within its question is stored as its
                                    // position, and the question's view id is copied onto each
                                    // answer.
                                    _listaRespuestasResearch.add(new RespuestasResearchModel(id_checklist_pregunta_, vc_respuesta, i_correcta, id_checklist_respuesta, id_vista_checklist_pregunta, k));
                                }
                            }
                            _listaResearchData.add(new PreguntasResearchDataModel(id_checklist_pregunta, vc_pregunta, id_vista_checklist_pregunta, _listaRespuestasResearch));
                        }
                    }
                    // Each array entry adds exactly one survey model, so the list ends with one
                    // entry per survey.
                    _encuestasModel.add(new ResearchDataModel(id_checklist, vc_nombre, vc_descripcion, _listaResearchData));
                }
                // vc_nombre and vc_descripcion now hold the last survey's values; with two
                // surveys, the popup title comes from the second.
                _preguntasRespuestasAdapterResearch = new ResearchDataAdapter(_ctx, _encuestasModel);
                // The popup gets the adapter and the full model list, and it is made
                // non-cancelable so the user cannot dismiss it with back.
                if(_encuestasModel.size() > 0){
                    PopupResearchData researchData = PopupResearchData.newInstance(vc_nombre, vc_descripcion, _preguntasRespuestasAdapterResearch, String.valueOf(_idTicket), _encuestasModel, "", "Detalle de Servicio");
                    researchData.show(_managerDialog, "Encuesta.");
                    researchData.setCancelable(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the checklist models from the in-progress response and opens the arrival popup; it
     * has the same three-level shape and reset steps as the survey parsing.
     */
    private void revisaChecklistData(JSONArray _dataCheckListsTecnico){
        try {
            ArrayList<PreguntasModel> _listaPreguntas;
            List<RespuestaModel> _listaRespuestas;
            // Clearing and detaching the earlier adapter keeps a repeated in-progress response
            // from appending to or showing old checklists.
            _checkListModel.clear();
            if (_preguntasRespuestasAdapter != null) {
                _preguntasRespuestasAdapter._listaChecklist = null;
                _preguntasRespuestasAdapter.notifyDataSetChanged();
                _preguntasRespuestasAdapter = null;
            }
            if (_dataCheckListsTecnico != null && _dataCheckListsTecnico.length() > 0) {
                String id_checklist, id_checklist_pregunta, id_checklist_respuesta, id_vista_checklist_pregunta, id_checklist_pregunta_;
                String vc_nombre = null, vc_descripcion = null, vc_pregunta, vc_respuesta, i_correcta;
                for (int i = 0; i < _dataCheckListsTecnico.length(); i++) {
                    JSONObject checklistT = _dataCheckListsTecnico.getJSONObject(i);
                    id_checklist = checklistT.getString("id_checklist");
                    vc_nombre = checklistT.getString("vc_nombre");
                    vc_descripcion = checklistT.getString("vc_descripcion");
                    // Each checklist gets its own question list, and each question its own answer
                    // list.
                    _listaPreguntas = new ArrayList<PreguntasModel>();
                    JSONArray preguntas = checklistT.getJSONArray("preguntas");
                    if (preguntas != null && preguntas.length() > 0) {
                        for (int j = 0; j < preguntas.length(); j++) {
                            JSONObject objectPreguntas = preguntas.getJSONObject(j);
                            id_checklist_pregunta = objectPreguntas.getString("id_checklist_pregunta");
                            vc_pregunta = objectPreguntas.getString("vc_pregunta");
                            id_vista_checklist_pregunta = objectPreguntas.getString("id_vista_checklist_pregunta");
                            Log.i("PREGUNTA", vc_pregunta);
                            _listaRespuestas = new ArrayList<RespuestaModel>();
                            JSONArray respuestas = objectPreguntas.getJSONArray("respuestas");
                            if (respuestas != null && respuestas.length() > 0) {
                                for (int k = 0; k < respuestas.length(); k++) {
                                    JSONObject objectRespuestas = respuestas.getJSONObject(k);
                                    id_checklist_respuesta = objectRespuestas.getString("id_checklist_respuesta");
                                    id_checklist_pregunta_ = objectRespuestas.getString("id_checklist_pregunta");
                                    vc_respuesta = objectRespuestas.getString("vc_respuesta");
                                    i_correcta = objectRespuestas.getString("i_correcta");
                                    Log.i("RESPUESTA", vc_respuesta + "  Cantidad de preguntas " + k);
                                    // As in the surveys, the answer's index becomes its position
                                    // and the question's view id is copied onto it.
                                    _listaRespuestas.add(new RespuestaModel(id_checklist_pregunta_, vc_respuesta, i_correcta, id_checklist_respuesta, id_vista_checklist_pregunta, k));
                                }
                            }
                            _listaPreguntas.add(new PreguntasModel(id_checklist_pregunta, vc_pregunta, id_vista_checklist_pregunta, _listaRespuestas));
                        }
                    }
                    _checkListModel.add(new CheckListModel(id_checklist, vc_nombre, vc_descripcion, _listaPreguntas));
                }
                // The adapter is built even when the list ends up empty; only the popup below
                // depends on the list holding entries.
                _preguntasRespuestasAdapter = new PreguntasRespuestasBA(_ctx, _checkListModel);
                if(_checkListModel.size() > 0) {
                    // The popup takes the service name, the last checklist's description, the
                    // current _modelCondiciones and the folio built by the title rule. On the
                    // option-1 path no conditions request runs first, so the conditions are
                    // whatever the field last held.
                    PopupEnDomicilioTicketTecnico popupLlegada = PopupEnDomicilioTicketTecnico.newInstance(_nombreServicio, vc_descripcion, _preguntasRespuestasAdapter, String.valueOf(_idTicket), _checkListModel, "", _modelCondiciones, _serviciosData != null ? _serviciosData.get_folioInterno() + "/" + _serviciosData.get_folioExterno() : _diagnostico.get_folio());
                    popupLlegada.show(_managerDialog, "Llegada a domicilio");
                    popupLlegada.setCancelable(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCallBack(JSONObject data, int identificador, String dataResponse) {
        // These requests show the server message to the user; the conditions request first closes
        // its progress dialog.
        switch (identificador){
            case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES:{
                if(_dialog != null && _dialog.isShowing()){
                    _dialog.dismiss();
                }
                new UtilsMaster().enviarMensajeUsuario(_ctx, dataResponse, getActivity());
                break;
            }
            case IDENTIFICADOR_REGISTRAR_RESOLUCION_DIAGNOSTICO:
            case IDENTIFICADOR_TERMINAR_TICKET_TECNICO:
            case IDENTIFICADOR_PENDIENTE_PIEZAS_TICKET_TECNICO:
            case IDENTIFICADOR_REALIZANDO_TICKET_TECNICO:{
                new UtilsMaster().enviarMensajeUsuario(_ctx, dataResponse, getActivity());
                break;
            }
        }
    }

    /**
     * The host activity must implement cambiarControles. If the cast fails, only a log entry is
     * written and _interface keeps its previous value, which is null on first attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            _interface = (cambiarControles) getActivity();
        }catch (ClassCastException cce){
            Log.i("Error", "onAttach " + cce.getMessage());
        }
    }

    /**
     * The dismissal is forwarded to the host activity after super has run, but only when that
     * activity implements OnDismissListener.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * Callback the host activity implements: accion is one of the SERVICIO_INICIADO_* codes, and
     * the array holds the arrival checklists, or null when none apply.
     */
    public interface cambiarControles{
        void cambiarControles(int accion, JSONArray _checklistTecnicoRealizando);
    }
}
