/*
 * Shows one service ticket to a technician and moves it through its field steps: on my way,
 * arrival, diagnosis, performing the service, finishing, rescheduling and cancelling. onCreate
 * resolves the ticket and business ids from the launching intent or from the user preferences,
 * wires the buttons, and half a second later asks the server for the ticket detail and its log
 * notes. Every request method posts a form through UtilsMaster.WSCall tagged with an integer
 * identifier, and the reply comes back to okCallBack or errorCallBack, which switch on that
 * identifier. The handlers fill the shared fields _servicioData, _servicioTicket, _diagnostico and
 * _modelCondiciones and set which buttons show, and later button handlers read those fields, so
 * what a button does depends on the detail reply having been handled. Popups report back through
 * sendDataToActivity and cambiarControles, which change the same controls.
 */
package app.telrenia.wats.watsapp.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapteracordeonIncluyeNoIncluye;
import app.telrenia.wats.watsapp.adapters.AdapteracordeonInformacionCliente;
import app.telrenia.wats.watsapp.adapters.EvidenciasTicketAdapter;
import app.telrenia.wats.watsapp.adapters.IncluyeNoIncluyeAdapter;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.adapters.PiezasUtilizadasAdapter;
import app.telrenia.wats.watsapp.adapters.PreguntasRespuestasBA;
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.adapters.ServicioActivoAdapterLV;
import app.telrenia.wats.watsapp.fragments.FragmentProducto;
import app.telrenia.wats.watsapp.fragments.PopupCostosExtra;
import app.telrenia.wats.watsapp.fragments.PopupDiagnosticoCodigosFalla;
import app.telrenia.wats.watsapp.fragments.PopupDiagnosticoPiezasUtilizadas;
import app.telrenia.wats.watsapp.fragments.PopupDiagnosticoResolucion;
import app.telrenia.wats.watsapp.fragments.PopupEnDomicilioTicketTecnico;
import app.telrenia.wats.watsapp.fragments.PopupListadoCotizaciones;
import app.telrenia.wats.watsapp.fragments.PopupMotivoCancelarTicket;
import app.telrenia.wats.watsapp.fragments.PopupReprogramarTicket;
import app.telrenia.wats.watsapp.fragments.PopupResearchData;
import app.telrenia.wats.watsapp.fragments.PopupServicioAsignado;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToActivity;
import app.telrenia.wats.watsapp.models.AgregarNotaModel;
import app.telrenia.wats.watsapp.models.CatalogosModel;
import app.telrenia.wats.watsapp.models.CheckListModel;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.CondicionesModel;
import app.telrenia.wats.watsapp.models.DetalleServicioModel;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.EvidenciasDaniosModel;
import app.telrenia.wats.watsapp.models.EvidenciasTicketModel;
import app.telrenia.wats.watsapp.models.IncluyeNoIncluyeModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.MenuAccionesModel;
import app.telrenia.wats.watsapp.models.NavigationOpcionesModel;
import app.telrenia.wats.watsapp.models.PreguntasModel;
import app.telrenia.wats.watsapp.models.PreguntasResearchDataModel;
import app.telrenia.wats.watsapp.models.ProductoModel;
import app.telrenia.wats.watsapp.models.RegistrarCodigosFallaDiagnosticoModel;
import app.telrenia.wats.watsapp.models.RegistrarPiezasCantidadModel;
import app.telrenia.wats.watsapp.models.RegistrarPiezasDiagnosticoModel;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.models.RespuestaModel;
import app.telrenia.wats.watsapp.models.RespuestasResearchModel;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapteracordeonNotasTecnico;
import app.telrenia.wats.watsapp.whirlpool.models.TicketResolucionModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as the reply target for every server request it starts (CallBackInterface), receives plain
 * text values through sendDataToActivity and diagnosis control codes through cambiarControles, and
 * implements the camera result callbacks with empty bodies. Request identifiers and service types
 * are separate number spaces: a request identifier is only compared inside okCallBack and
 * errorCallBack, while a service type is compared with _servicioTicket.get_idTipoServicio().
 */
@SuppressWarnings("unchecked")
public class DetalleServicioActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        CallBackInterface, ActivityCommunicator,
        PopupDiagnosticoResolucion.cambiarControles,
        CamaraResultadoToActivity{

    /**
     * Three groups share this declaration. The first three values are service types, the next
     * group are request identifiers handed to WSCall and matched by the reply callbacks, and the
     * last two are diagnosis i_status values. Equal numbers across groups, such as 2 for the
     * installation type and for the arrival request, are compared in different places. Within the
     * request group each value has to stay distinct from the others, from the private 9 and 10
     * below and from the literal 5 used by the evidence request, or a reply would be parsed by the
     * wrong case.
     */
    public static final int
            IDENTIFICADOR_SERVICIO_TIPO_INSTALACION = 2,
            IDENTIFICADOR_SERVICIO_TIPO_REPARACION = 3,
            IDENTIFICADOR_SERVICIO_CON_CARGO = 4,
            IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO = 0,
            IDENTIFICADOR_TERMINAR_TICKET_TECNICO = 1,
            IDENTIFICADOR_EN_DOMICILIO_TICKET_TECNICO = 2,
            IDENTIFICADOR_REALIZANDO_TICKET_TECNICO = 3,
            IDENTIFICADOR_OBTENER_INBOX_NO_LEIDOS = 4,
            IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES = 6,
            IDENTIFICADOR_OBTENER_DIAGNOSTICO_TICKET = 8,
            STATUS_DIAGNOSTICO_COMPLETADO = 2,
            STATUS_DIAGNOSTICO_ACTIVO = 1;
    /**
     * These two request identifiers have cases only in okCallBack; errorCallBack has no case for
     * them, so a failed log or on-my-way request falls to its default branch and changes nothing
     * on screen.
     */
    private static final int
            IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS = 9,
            IDENTIFICADOR_VOY_PARA_ALLA = 10;
    /**
     * Holds the ids parsed in onCreate, the internal folio from the detail reply and the number of
     * quotes. The quote button reads that count: above zero it lists the existing quotes, at zero
     * it opens a new quote built from these ids and the folio.
     */
    DetalleServicioModel _detalleServicio = new DetalleServicioModel();
    private FragmentProducto _fragmentProducto;
    private ProductoModel _productoModel;
    ActionBarDrawerToggle _abToggle;
    /**
     * The client, service and notes accordions all go through these three fields. Each accordion
     * builder assigns fresh instances before building its adapter, so an adapter built earlier
     * keeps the objects it was given. The client accordion uses the lists created in onCreate, so
     * it has to be built before the service loop in the detail reply replaces them.
     */
    private HashMap<String, List<String>> _hmChildInformacionCliente;
    private List<String> _listDataHeader,
            _listItems;
    /**
     * Static, so it is shared by every instance of this activity; onResume clears the current list
     * and then points the field at a newly built menu.
     */
    private static ArrayList<NavigationOpcionesModel> _navigationModel = new ArrayList<>();
    ResearchDataAdapter _preguntasRespuestasAdapterResearch;
    FragmentManager _managerDialog;
    Activity _activity;
    Context _ctx;
    GPSCoordenadas _gps;
    /**
     * Ticket and technician ids are kept as text and parsed with Integer.parseInt in many places,
     * so they must hold digits. _tituloToolbar stays null unless the detail reply's substatus is
     * one of the cases that set a title.
     */
    String _idTicket, _idTecnico, _idClienteDetalle, _tituloToolbar, _pathFotografia, _tituloServicio;
    private int  _cantidadMensajesNoLeidos;
    @BindView(R.id.tbmain) Toolbar _tbMain;
    @BindView(R.id.tvtituloactivity) TextView _tvTituloActivity;
    @BindView(R.id.dlprincipal) DrawerLayout _dlPrincipal;
    @BindView(R.id.navigation_view) NavigationView _navigationView;
    @BindView(R.id.rvnavigationmenu) RecyclerView _rvNavigationMenu;
    @BindView(R.id.tvnombreusuario) TextView _tvNombreUsuario;
    @BindView(R.id.tvemail) TextView _tvEmail;
    @BindView(R.id.imvperfil) ImageView _imvPerfil;
    @BindView(R.id.tvcliente) TextView _tvCliente;
    @BindView(R.id.tvzona) TextView _tvZona;
    @BindView(R.id.tvfolio) TextView _tvFolio;
    @BindView(R.id.tvmodelo) TextView _tvModelo;
    @BindView(R.id.tvnumeroserie) TextView _tvNumeroSerie;
    @BindView(R.id.tvstatusservicioactivo) TextView _tvStatusServicioActivo;
    @BindView(R.id.tvsubstatusservicioactivo) TextView _tvSubstatusServicioActivo;
    @BindView(R.id.tvcomentarios) TextView _tvComentarios;
    @BindView(R.id.tvfecha_visita) TextView _tvFechaVisita;
    @BindView(R.id.tvtituloserviciodetalle) TextView _tvTituloServicioDetalle;
    @BindView(R.id.btn_cotizar) Button _btnCotizar;
    @BindView(R.id.tvver) TextView _tvVer;
    @BindView(R.id.vseparaador) View _vSeparador;
    @BindView(R.id.pivicono) ProportionalImageView _pivInbox;
    @BindView(R.id.tvnotificacion) TextView _tvNotificacion;
    @BindView(R.id.btncostosextras) Button _btnCostosExtras;
    @BindView(R.id.btnevidencias) Button _btnEvidencias;
    @BindView(R.id.btnestoyaqui) Button _btnEstoyAqui;
    @BindView(R.id.btnrealizandoservicio) Button _btnRealizandoServicio;
    @BindView(R.id.btnterminarservicio) Button _btnTerminarServicio;
    @BindView(R.id.acordeon_informacion_cliente) ExpandableListView _elvInformacionCliente;
    @BindView(R.id.acordeon_informacion_servicio) ExpandableListView _elvInformacionServicio;
    @BindView(R.id.acordeon_notas_tecnico) ExpandableListView _elvNotasTecnico;
    @BindView(R.id.btncliente_ausente) Button _btnClienteAusente;
    @BindView(R.id.btnreportarfalla) Button _btnReportarFalla;
    @BindView(R.id.btn_voy_para_alla) Button _btnVoyParaAlla;
    @BindView(R.id.btniniciardiagnostico) Button _btnIniciarDiagnostico;
    @BindView(R.id.btnreprogramarservicio) Button _btnReprogramarServicio;
    @BindView(R.id.btncancelarservicio) Button _btnCancelarServicio;
    @BindView(R.id.contenedorProducto) FrameLayout _contenedorProducto;
    @BindView(R.id.btnexplosionado) TextView _btnExplosionado;
    @BindView(R.id.btnmanual) TextView _btnManual;
    @BindView(R.id.tvproblema) TextView _tvProblema;
    @BindView(R.id.tvrevision) TextView _tvRevision;
    @BindView(R.id.tvpiezas) TextView _tvPiezas;
    @BindView(R.id.btnverresumen) ImageView _btnVerResumen;
    @BindView(R.id.rlcontenedor) RelativeLayout _rlContenedor;
    @BindView(R.id.llcontenedor_ver_resumen) RelativeLayout _llContenedorVerResumen;
    @BindView(R.id.rlcontenedorresumen) RelativeLayout _rlContenedorResumen;
    @BindView(R.id.tv_version_aplicacion) TextView _tvVersionAplicacion;
    EvidenciasTicketAdapter _evidenciasTicketAdapter;
    NavigationOpcionesAdapter _navigationOpcionesAdapter;
    IncluyeNoIncluyeAdapter _IncluyeNoIncluyeAdapter;
    PreguntasRespuestasBA _preguntasRespuestasAdapter;
    ServicioActivoAdapterLV _servicioActivoAdapter;
    PiezasUtilizadasAdapter _piezasUtilizadasAdapter;
    private ArrayList<IncluyeNoIncluyeModel> _incluyeNoIncluye = new ArrayList<>();
    /**
     * Include entries (type 0) and not-include entries (type 1) from every service in the detail
     * reply are appended to these two lists, and nothing in this class clears them, so the service
     * accordion receives the entries of all services together.
     */
    private List<IncluyeNoIncluyeModel> _listaIncluyeModel = new ArrayList<IncluyeNoIncluyeModel>(),
            _listanNoIncluyeModel = new ArrayList<IncluyeNoIncluyeModel>();
    String _colonia ="", _municipio="",_cp="",_vcFolio="";
    private ArrayList<EvidenciasTicketModel> _evidenciasTicketModel = new ArrayList<>();
    private ArrayList<ServicioActivoModel> _servicioActivoModel = new ArrayList<>();
    private ArrayList<IncluyeNoIncluyeModel> _servicioIncluidoModel = new ArrayList<>(),
            _servicioNoIncluidoModel = new ArrayList<>();
    private ArrayList<CheckListModel> _checkListModel = new ArrayList<>();
    private ArrayList<ResearchDataModel> _encuestasModel = new ArrayList<>();
    /**
     * Conditions parsed by obtenerCondiciones from the detail reply. The evidence screen receives
     * them as Gson JSON in the "condiciones" extra, and the checklist popup receives the list
     * itself. Entries are only appended; when a reply carries no conditions a single placeholder
     * with zero ids and empty texts is added instead.
     */
    ArrayList<CondicionesModel> _modelCondiciones = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _modelLugaresCompra = new ArrayList<>(),
            _modelGarantiasNegocio = new ArrayList<>();
    private Animation _fadeIn,_fadeOut;
    /**
     * Collects what the detail reply yields (folios, product line, article id, manual and
     * exploded-view URLs, model text, service name, product card) plus the survey array from later
     * replies, and is handed whole to FragmentProducto and to the diagnosis and parts popups.
     */
    ServicioDataModel _servicioData = new ServicioDataModel();
    int _idCentroServicio = 0;
    StringBuilder _sbuilderServiciosNombre = new StringBuilder();
    int _contadorItemsRecycler = 0;
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    boolean _flag = true;
    /**
     * _idTicketServicio, _idLineaProducto and _idMarca end up with the values of the last service
     * in the detail reply. _tipoObtenerDatos is sent as tipo_datos by the log request and set back
     * to 0 once the log reply has been handled.
     */
    private int _idTicketServicio = 0,_idLineaProducto = 0,_idMarca = 0,_tipoObtenerDatos = 0;
    /**
     * Progress dialog created only by the evidence and the condition requests. Handlers check
     * isShowing before dismissing, so a reply that arrives when no dialog was opened leaves this
     * alone.
     */
    ProgressDialog _dialog = null;
    Float _fLat,_fLong;
    /**
     * Evidence flags recomputed from scratch by each identifier-5 reply; all six have to be true
     * for that reply to go on and finish the ticket.
     */
    private boolean _ticketEvidencia = false,_placaEvidencia = false,_voltajeEvidencia = false,_antesEvidencia = false,_despuesEvidencia = false,_presionEvidencia= false;
    /**
     * Requested with code 0 when a location-gated button finds either permission missing;
     * onRequestPermissionsResult switches on that same code.
     */
    String [] PERMISSIONS = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
    private String _googleMapsPackage = "com.google.android.apps.maps";
    private int _idNegocio = 0;
    String _folioExterno = "";
    ArrayList<RegistrarPiezasCantidadModel> _piezasUsadasModel = new ArrayList<>();
    /**
     * _diagnostico is partly filled from the detail reply (id, status, resolution) and replaced by
     * a new object in obtenerDiagnostico; an id above zero is what the buttons treat as an
     * existing diagnosis. _diagnosticoModel gets each parsed diagnosis appended. _servicioTicket
     * holds the service type, status and substatus of the detail reply, which most visibility
     * checks compare.
     */
    DiagnosticoModel _diagnostico = new DiagnosticoModel();
    ArrayList<DiagnosticoModel> _diagnosticoModel = new ArrayList<>();
    ServicioDataModel _servicioTicket = new ServicioDataModel();
    ArrayList<ItemsSpinnerGenericoModel> _estadosModel = new ArrayList<>();
    /**
     * Log notes of the ticket, cleared and refilled by every log reply before the notes accordion
     * is rebuilt.
     */
    private List<AgregarNotaModel> _agregarNotaModel = new ArrayList<>();

    /**
     * Runs in a fixed order: bind views, size the accordion indicators, prepare the client
     * accordion header, set up the drawer and the profile header, resolve the ids, schedule the
     * first requests, then attach the click listeners. Because the first requests are posted with
     * a delay, all listeners are attached before any reply is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_servicio_general);
        ButterKnife.bind(this);

        // setStatusBarColor exists only from Lollipop on, so older devices keep the status bar
        // colour of the theme.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }

        // Display width in pixels is the reference for the group indicators: each accordion's
        // indicator spans from the width minus the scaled 50 to the width minus the scaled 10,
        // with recalcularTamanioPantalla doing the scaling, which puts it at the right edge of a
        // full-width list.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        _elvInformacionCliente.setIndicatorBounds(width - UtilsMaster.recalcularTamanioPantalla(getApplicationContext(),50),
                width - UtilsMaster.recalcularTamanioPantalla(getApplicationContext(),10));
        _elvInformacionCliente.setIndicatorBounds(width - UtilsMaster.recalcularTamanioPantalla(getApplicationContext(),50),
                width - UtilsMaster.recalcularTamanioPantalla(getApplicationContext(),10));
        _elvNotasTecnico.setIndicatorBounds(width - UtilsMaster.recalcularTamanioPantalla(getApplicationContext(),50),
                width - UtilsMaster.recalcularTamanioPantalla(getApplicationContext(),10));
        _elvNotasTecnico.setIndicatorBounds(width - UtilsMaster.recalcularTamanioPantalla(getApplicationContext(),50),
                width - UtilsMaster.recalcularTamanioPantalla(getApplicationContext(),10));
        _elvInformacionServicio.setIndicatorBounds(width - UtilsMaster.recalcularTamanioPantalla(getApplicationContext(),50),
                width - UtilsMaster.recalcularTamanioPantalla(getApplicationContext(),10));
        _elvInformacionServicio.setIndicatorBounds(width - UtilsMaster.recalcularTamanioPantalla(getApplicationContext(),50),
                width - UtilsMaster.recalcularTamanioPantalla(getApplicationContext(),10));

        /*Acciones de los Expandable List view*/
        _listDataHeader = new ArrayList<String>();
        // The client header is added first; the detail reply later stores the client's field list
        // under this header text as the map key.
        _listItems = new ArrayList<String>();
        _hmChildInformacionCliente = new HashMap<>();
        _listDataHeader.add(getResources().getString(R.string.informacion_cliente));

        // _ctx and _activity both refer to this activity and are used by listeners and callbacks
        // that run after onCreate has returned.
        _ctx = this;
        _activity = this;
        _tvVersionAplicacion.setText("v");

        if (_navigationView != null) {
            _navigationView.setNavigationItemSelectedListener(this);
        }
        UtilsMaster.setupToolbar(this, _tbMain);
        // syncState runs after the drawer listener is set, so the toolbar icon matches the
        // drawer's current open or closed state.
        _abToggle = new ActionBarDrawerToggle(this, _dlPrincipal,_tbMain,R.string.drawer_open, R.string.drawer_close);
        _dlPrincipal.setDrawerListener(_abToggle);
        _abToggle.syncState();

        _estadosModel = CatalogosModel.obtenerEstadoTxt();
        _managerDialog = getSupportFragmentManager();
        // The profile photo is fetched with Picasso only when the stored path is non-null and
        // non-empty; otherwise the image view keeps what the layout gives it. Name and email come
        // straight from the preferences.
        String userProfileImagePath = new PreferenciasUsuario(this).obtenerReferencia("user_profile_image_thumb");
        _tvNombreUsuario.setText(new PreferenciasUsuario(this).obtenerReferencia("user_name"));
        _tvEmail.setText(new PreferenciasUsuario(this).obtenerReferencia("user_email"));
        if(userProfileImagePath!=null && userProfileImagePath.length()>0) {
            Picasso.with(_ctx).load(userProfileImagePath).into(_imvPerfil);
        }
        UtilsMaster utilidades = new UtilsMaster();
        // The drawer menu is a RecyclerView prepared by UtilsMaster and filled from
        // MenuAccionesModel.crearMenu; onResume repeats the list and adapter setup each time the
        // screen comes back.
        utilidades.setupRecycler(_rvNavigationMenu,1, _ctx);
        _navigationModel = MenuAccionesModel.crearMenu();
        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);
        /*Animaciones*/
        _fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fadein);
        _fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fadeout);

        // Chooses where the ticket and business ids come from. With the extra "from_licitacion"
        // equal to "1" both come from the intent extras; in every other case the ticket comes from
        // obtenerReferenciaTicket and the business from the preferences. Any exception inside
        // falls back to the stored ticket and business 1. Example: extras from_licitacion "1",
        // id_ticket "120", id_negocio "abc": _idTicket becomes "120", parseInt then throws, and
        // the catch replaces _idTicket with the stored ticket id.
        try{
            if(getIntent()!=null){
                Intent _intent = getIntent();
                if(_intent!=null && _intent.getExtras()!=null && _intent.getExtras().getString("from_licitacion")!=null){
                    if(_intent.getExtras().getString("from_licitacion").equals("1")){
                        /*Resolucion de ticket desde licitacion*/
                        _idTicket = _intent.getExtras().getString("id_ticket");
                        _idNegocio =Integer.parseInt(_intent.getExtras().getString("id_negocio"));
                    }
                    else{
                        /*Es una llamada NORMAL.*/
                        _idTicket = new PreferenciasUsuario(this).obtenerReferenciaTicket("id_ticket");
                        _idNegocio =Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("id_negocio"));
                    }
                }
                else{
                    /*Es una llamada NORMAL.*/
                    _idTicket = new PreferenciasUsuario(this).obtenerReferenciaTicket("id_ticket");
                    _idNegocio =Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("id_negocio"));
                }
            }else{
                /*Es una llamada NORMAL.*/
                _idTicket = new PreferenciasUsuario(this).obtenerReferenciaTicket("id_ticket");
                _idNegocio =Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("id_negocio"));
            }
        }catch(Exception e){
            _idTicket = new PreferenciasUsuario(this).obtenerReferenciaTicket("id_ticket");
            _idNegocio = 1;
        }



        // These parseInt calls sit outside any try, so a stored user id or ticket id that is not
        // numeric text throws out of onCreate. A value above zero is stored as it is; zero or
        // below is stored as an empty string.
        _idTecnico = new PreferenciasUsuario(this).obtenerReferencia("user_id");
        if(Integer.parseInt(_idTecnico)>0){
            set_idTecnico(_idTecnico);
        }
        else{
            set_idTecnico("");
        }

        if(Integer.parseInt(_idTicket)>0){
            set_idTicket(_idTicket);
        }
        else{
            set_idTicket("");
        }

        // Called from onCreate on the main thread, runOnUiThread runs the Runnable at once, so the
        // navigation listener is set again before onCreate returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_navigationView != null) {
                    _navigationView.setNavigationItemSelectedListener(DetalleServicioActivity.this);
                }
            }
        });

        /*Se efectua el llamado a los WS.*/
        if(new UtilsMaster().detectarConexion(_ctx)) {
            _detalleServicio.set_idTecnico(Integer.parseInt(_idTecnico));
            _detalleServicio.set_idTicket(Integer.parseInt(_idTicket));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    obtenerDetalleTicketTecnico(_idTecnico,_idTicket);
                    obtenerEvidenciasLogsTicketTecnico(Integer.parseInt(_idTecnico),Integer.parseInt(_idTicket),"LISTADO_TICKETS",_tipoObtenerDatos);
                }
            }, 500);
        }
        else{
            new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.sin_conexion), _activity);
        }

        // The icon is disabled on the first tap so repeated taps cannot start several inbox
        // screens; onResume enables it again when the user comes back.
        _pivInbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _pivInbox.setEnabled(false);
                Intent _intent = new Intent(view.getContext(),InboxNotificacionesActivity.class);
                _intent.putExtra("pantallaAnterior","Detalle de Servicio");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in,R.anim.fade_out);
                view.getContext().startActivity(_intent, options.toBundle());
            }
        });

        // The extra-costs popup gets both ids as ints and is not cancelable, so only its own
        // controls close it.
        _btnCostosExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupCostosExtra popupCostosExtra = PopupCostosExtra.newInstance(Integer.parseInt(_idTecnico),Integer.parseInt(_idTicket));
                popupCostosExtra.show(_managerDialog,"Adecuaciones extras");
                popupCostosExtra.setCancelable(false);
            }
        });

        // Opens the evidence screen with the conditions as Gson JSON and the folio pair. Pressed
        // before the detail reply has been handled, the conditions list is empty and serializes as
        // "[]", and the folio text reads "null/null" because both folios are still null.
        _btnEvidencias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String jSonCondiciones = new Gson().toJson(_modelCondiciones);
                Intent _intent = new Intent(_ctx, PopupEvidenciasNotasn.class);
                _intent.putExtra("id_tecnico",_idTecnico);
                _intent.putExtra("id_ticket",_idTicket);
                _intent.putExtra("condiciones",jSonCondiciones);
                _intent.putExtra("folio",_servicioData.get_folioInterno()+"/"+_servicioData.get_folioExterno());
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in,R.anim.fade_out);
                view.getContext().startActivity(_intent,options.toBundle());
            }
        });


        // Both branches call the same method and neither checks location permission here;
        // enDomicilioTicketTecnico itself stops with a location alert when GPSCoordenadas reports
        // location off.
        _btnEstoyAqui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.i("OKPERMISSIONS","OK");
                    enDomicilioTicketTecnico(_idTecnico, _idTicket);
                }
                else{
                    enDomicilioTicketTecnico(_idTecnico, _idTicket);
                }
            }
        });

        // From Android M on both fine and coarse location have to be granted; if either is missing
        // the permission request goes out and the on-my-way request is not sent, so the user has
        // to press again after granting. On older versions permissions are granted at install time
        // and the request is sent directly.
        _btnVoyParaAlla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean permisoRequerido1 = ContextCompat.checkSelfPermission(_ctx, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    boolean permisoRequerido2 = ContextCompat.checkSelfPermission(_ctx, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    if(permisoRequerido1 && permisoRequerido2) {
                        Log.i("OKPERMISSIONS","OK");
                        registrarVoyParaAlla(Integer.parseInt(_idTecnico),Integer.parseInt(_idTicket));
                    }
                    else{
                        ActivityCompat.requestPermissions(DetalleServicioActivity.this,  PERMISSIONS,0);
                    }
                }
                else{
                    registrarVoyParaAlla(Integer.parseInt(_idTecnico),Integer.parseInt(_idTicket));
                }
            }
        });

        // Same permission gate as the on-my-way button. For a repair ticket the saved diagnosis id
        // is sent, or 0 when none exists; any other service type always sends 0. Example: a repair
        // ticket whose diagnosis id is 57 sends id_diagnostico 57, an installation ticket sends 0.
        _btnRealizandoServicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean permisoRequerido1 = ContextCompat.checkSelfPermission(_ctx, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    boolean permisoRequerido2 = ContextCompat.checkSelfPermission(_ctx, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    if(permisoRequerido1 && permisoRequerido2) {
                        Log.i("OKPERMISSIONS","OK");
                        if(_servicioTicket.get_idTipoServicio()==IDENTIFICADOR_SERVICIO_TIPO_REPARACION) {
                            int idDiagnostico = 0;
                            if(_diagnostico!=null && _diagnostico.get_idDiagnostico()>0){
                                idDiagnostico = _diagnostico.get_idDiagnostico();
                            }
                            Log.i("DIAGNOSTICO_ID",String.valueOf(idDiagnostico));
                            realizandoTicketTecnico(_idTecnico, _idTicket, idDiagnostico);
                        }
                        else{
                            realizandoTicketTecnico(_idTecnico, _idTicket,0);
                        }
                    }
                    else{
                        ActivityCompat.requestPermissions(DetalleServicioActivity.this,  PERMISSIONS,0);
                    }
                }
                else{
                    if(_servicioTicket.get_idTipoServicio()==IDENTIFICADOR_SERVICIO_TIPO_REPARACION) {
                        int idDiagnostico = 0;
                        if(_diagnostico!=null && _diagnostico.get_idDiagnostico()>0){
                            idDiagnostico = _diagnostico.get_idDiagnostico();
                        }
                        Log.i("DIAGNOSTICO_ID",String.valueOf(idDiagnostico));
                        realizandoTicketTecnico(_idTecnico, _idTicket, idDiagnostico);
                    }
                    else{
                        realizandoTicketTecnico(_idTecnico, _idTicket,0);
                    }
                }
            }
        });

        // Finishing is two requests: this first fetches the ticket conditions (identifier 6), and
        // that reply either calls terminarTicketTecnico or sends the technician to the evidence
        // screen.
        _btnTerminarServicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean permisoRequerido1 = ContextCompat.checkSelfPermission(_ctx, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    boolean permisoRequerido2 = ContextCompat.checkSelfPermission(_ctx, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    if(permisoRequerido1 && permisoRequerido2) {
                        obtenerDetalleTicketTecnicoCondiciones(Integer.parseInt(_idTecnico),Integer.parseInt(_idTicket));
                    }
                    else{
                        ActivityCompat.requestPermissions(DetalleServicioActivity.this,  PERMISSIONS,0);
                    }
                }
                else{
                    obtenerDetalleTicketTecnicoCondiciones(Integer.parseInt(_idTecnico),Integer.parseInt(_idTicket));
                }

            }
        });

        // Cancelling goes through registrarIncidenciaTicket, which needs location turned on to
        // attach coordinates to the cancel popup.
        _btnCancelarServicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean permisoRequerido1 = ContextCompat.checkSelfPermission(_ctx, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    boolean permisoRequerido2 = ContextCompat.checkSelfPermission(_ctx, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    if(permisoRequerido1 && permisoRequerido2) {
                        Log.i("OKPERMISSIONS","OK");
                        registrarIncidenciaTicket();
                    }
                    else{
                        ActivityCompat.requestPermissions(DetalleServicioActivity.this,  PERMISSIONS,0);
                    }
                }
                else{
                    registrarIncidenciaTicket();
                }
            }
        });

        // The reschedule popup receives the current coordinates as text and this activity;
        // sendDataToActivity handles the value "servicioReprogramado" by hiding the step buttons.
        // With location off only the location alert appears.
        _btnReprogramarServicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _gps = new GPSCoordenadas(DetalleServicioActivity.this);
                if (_gps.estaActivaUbicacion()) {
                    String latitude = _gps.obtenerLatitud();
                    String longitude = _gps.obtenerLongitud();
                    PopupReprogramarTicket popupReprogramarTicket = PopupReprogramarTicket.newInstance(_idTicket,_idTecnico,latitude, longitude, DetalleServicioActivity.this);
                    popupReprogramarTicket.show(_managerDialog, "Reprogramar ticket");
                    popupReprogramarTicket.setCancelable(false);
                    Log.i("GPS",latitude +" "+longitude);
                } else {
                    _gps.mostrarAlertaLocation();
                }
            }
        });

        // Starts or resumes the diagnosis, but only with location on. The main container is faded
        // out while the diagnosis popups are in front; cambiarControles fades it back in.
        _btnIniciarDiagnostico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _gps = new GPSCoordenadas(DetalleServicioActivity.this);
                if (_gps.estaActivaUbicacion()) {

                    // When surveys from an earlier arrival or performing reply are stored in
                    // _servicioData, they are shown again before the diagnosis flow continues.
                    if(_servicioData.get_checklist()!=null && _servicioData.get_checklist().length()>0 && _servicioData.get_checklist()!=null) {
                        revisaEncuestas(_servicioData.get_checklist());
                    }
                    else{
                        Log.i("ENCUESTA", "No se encontrÃ³ encuesta");
                    }
                    _rlContenedor.setAnimation(_fadeOut);
                    _rlContenedor.setVisibility(View.INVISIBLE);

                    // A positive diagnosis id means one was saved: it is fetched (identifier 8)
                    // and that reply opens the failure-code popup with the saved data. Otherwise
                    // the status labels change, any open progress dialog is dismissed, the
                    // diagnosis id in _servicioData is set to 0 and an empty failure-code popup
                    // opens.
                    if(_diagnostico!=null && _diagnostico.get_idDiagnostico()>0){
                        Log.i("DIAGNOSTICO", "SI HAY");
                        obtenerDiagnosticoTicket(Integer.parseInt(_idTecnico),_diagnostico.get_idDiagnostico(),Integer.parseInt(_idTicket));
                    }
                    else{
                        _tvStatusServicioActivo.setText(getString(R.string.status_diagnostico));
                        _tvSubstatusServicioActivo.setText(getString(R.string.status_diagnostico));
                        if(_dialog!=null && _dialog.isShowing()==true){
                            _dialog.dismiss();
                        }
                        _servicioData.set_idDiagnostico(0);
                        PopupDiagnosticoCodigosFalla popupDiagnosticoCodigosFalla = PopupDiagnosticoCodigosFalla.newInstance(_servicioData,null);
                        popupDiagnosticoCodigosFalla.show(_managerDialog, "Registra problema");
                        popupDiagnosticoCodigosFalla.setCancelable(false);
                    }

                }
                else{
                    _gps.mostrarAlertaLocation();
                }
            }
        });



        // The summary needs a saved diagnosis; it is fetched again from the server, and without an
        // id the user only sees the connection-error message.
        _btnVerResumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(_diagnostico!=null && _diagnostico.get_idDiagnostico()>0) {
                    System.out.println("ID DIAGNOSTICO "+_diagnostico.get_idDiagnostico());
                    int idDiagnostico = _diagnostico.get_idDiagnostico();
                    obtenerDiagnosticoTicket(Integer.parseInt(_idTecnico), idDiagnostico, Integer.parseInt(_idTicket));
                }
                else{
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.errorconexion), _activity);
                }

            }
        });

        // The detail reply makes this link visible only for an article with a non-empty
        // exploded-view URL; the viewer gets that URL and the internal folio and is not
        // cancelable. The manual link below works the same way with the manual URL.
        _btnExplosionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(_servicioData!=null){
                    PopupVisorWeb popupVisorWeb = PopupVisorWeb.newInstance(_servicioData.get_urlExplosionado(),true, _servicioData.get_folioInterno());
                    popupVisorWeb.show(_managerDialog, "VISOR");
                    popupVisorWeb.setCancelable(false);
                }
            }
        });


        _btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(_servicioData!=null){
                    PopupVisorWeb popupVisorWeb = PopupVisorWeb.newInstance(_servicioData.get_urlManual(),true, _servicioData.get_folioInterno());
                    popupVisorWeb.show(_managerDialog, "VISOR");
                    popupVisorWeb.setCancelable(false);
                }
            }
        });


        // Like the diagnosis button, but it always opens a fresh failure-code popup without
        // fetching a saved diagnosis, after showing any stored surveys.
        _btnReportarFalla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _gps = new GPSCoordenadas(DetalleServicioActivity.this);
                if (_gps.estaActivaUbicacion()) {

                    if(_servicioData.get_checklist()!=null && _servicioData.get_checklist().length()>0 && _servicioData.get_checklist()!=null) {
                        revisaEncuestas(_servicioData.get_checklist());
                    }
                    else{
                        Log.i("ENCUESTA", "No se encontrÃ³ encuesta");
                    }

                    _rlContenedor.setAnimation(_fadeOut);
                    _rlContenedor.setVisibility(View.INVISIBLE);
                    PopupDiagnosticoCodigosFalla popupDiagnosticoCodigosFalla = PopupDiagnosticoCodigosFalla.newInstance(_servicioData,null);
                    popupDiagnosticoCodigosFalla.show(_managerDialog, "Registra problema");
                    popupDiagnosticoCodigosFalla.setCancelable(false);
                }
                else{
                    _gps.mostrarAlertaLocation();
                }
            }
        });



        // The absent-customer screen gets the ticket id and the folio pair;
        // FLAG_ACTIVITY_CLEAR_TOP together with FLAG_ACTIVITY_NEW_TASK start it as the top of its
        // task.
        _btnClienteAusente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent _intent = new Intent(_ctx, ClienteAusenteActivity.class);
                _intent.putExtra("id_ticket", _idTicket);
                _intent.putExtra("folio", _servicioData.get_folioInterno()+"/"+_servicioData.get_folioExterno());
                _intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in,R.anim.fade_out);
                view.getContext().startActivity(_intent,options.toBundle());
            }
        });


        // The count set from the "cotizaciones" array decides the path: with one or more quotes a
        // cancelable list popup opens, with none a new quote screen opens with the ticket id,
        // technician id and folio held by _detalleServicio.
        _btnCotizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(_detalleServicio.get_tamanioCotizaciones()>0){
                    PopupListadoCotizaciones popupListadoCotizaciones = PopupListadoCotizaciones.newInstance(_detalleServicio);
                    popupListadoCotizaciones.show(_managerDialog, "Listado Cotizaciones.");
                    popupListadoCotizaciones.setCancelable(true);
                }
                else{
                    Intent _intent = new Intent(_ctx, CotizacionActivity.class);
                    _intent.putExtra("id_ticket",_detalleServicio.get_idTicket());
                    _intent.putExtra("id_tecnico",_detalleServicio.get_idTecnico());
                    _intent.putExtra("vc_folio",_detalleServicio.get_vcFolio());
                    _intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in,R.anim.fade_out);
                    view.getContext().startActivity(_intent,options.toBundle());
                }


            }
        });
    }

    /**
     * Reads the coordinates only when location is on and passes them as text to the cancel popup,
     * which, unlike most popups here, can be dismissed by the user; with location off only the
     * alert appears.
     */
    private void registrarIncidenciaTicket(){
        _gps = new GPSCoordenadas(this);
        if (_gps.estaActivaUbicacion()) {
            String latitude = _gps.obtenerLatitud();
            String longitude = _gps.obtenerLongitud();
            PopupMotivoCancelarTicket popupMotivoCancelarTicket = PopupMotivoCancelarTicket.newInstance(_idTecnico, _idTicket, latitude, longitude);
            popupMotivoCancelarTicket.show(_managerDialog, "Cancelar Ticket");
            popupMotivoCancelarTicket.setCancelable(true);
            Log.i("GPS",latitude +" "+longitude);
        } else {
            _gps.mostrarAlertaLocation();
        }
    }


    /**
     * Runs once for each successful request and dispatches on the identifier the request was sent
     * with. Each case reads the reply's "data" member; a JSONException ends that case early, and
     * the screen changes already made stay in place. The locals declared above the switch are
     * shared by several cases, so a case assigns them before reading.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador,String _dataResponse) {
        PopupServicioAsignado popupServicioAsignado;
        JSONArray evidenciasArray = null,incluyeNoIncluye = null,jsonArrayResponse = null;
        String _fechaCompra="",_nombreLugarCompra="";
        Boolean flagFalse = false;
        long _epochFechaCompra;
        switch (_identificador) {
            // Ticket detail reply: sets up the header, client and service accordions, step
            // buttons, checklists, quotes, conditions, diagnosis summary and catalogs, then adds
            // the product card.
            case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO: {
                JSONArray _dataCheckListsTecnico = null;
                String _comentariosGenerales="";
                String _txtFechaVisita = "";
                ArrayList<String> nombrePiezas = new ArrayList<String>();
                try {
                    JSONObject data = _data.getJSONObject("data");
                    JSONObject ticket = data.optJSONObject("ticket");
                    _productoModel = new ProductoModel();
                    // optJSONObject gives null when "ticket" is absent or not an object; in that
                    // case, and when the reply's ticket id differs from _idTicket, none of the
                    // parsing below runs, yet the product fragment is still added and the
                    // container faded in.
                    if (ticket != null && ticket.length()>0) {
                        String _idTicketRespuesta = ticket.getString("id_ticket");
                        _comentariosGenerales = ticket.getString("txt_comentarios");
                        int _idPais = Constantes.PAIS_MEXICO;
                        if(ticket.has("id_pais")){
                            _idPais = ticket.getInt("id_pais");
                        }
                        // The service centre id is parsed only when the text is non-empty and not
                        // "null"; otherwise the field keeps 0 or its earlier value.
                        if (!isEmptyString(ticket.getString("id_centro_servicio"))) {
                            _idCentroServicio = Integer.parseInt(ticket.getString("id_centro_servicio"));
                        }


                        // The match is a string comparison, so "0120" and "120" count as different
                        // tickets.
                        if (_idTicket.equals(_idTicketRespuesta) ) {
                            final String _idStatusTicket = _data.getJSONObject("data").getJSONObject("ticket").getString("id_status_ticket");
                            final String _idSubstatusTicket = _data.getJSONObject("data").getJSONObject("ticket").getString("id_substatus_ticket");
                            final String _folioInterno = _data.getJSONObject("data").getJSONObject("ticket").getString("vc_folio");
                            _detalleServicio.set_vcFolio(_folioInterno);
                            _folioExterno = _data.getJSONObject("data").getJSONObject("ticket").getString("vc_folio_externo");
                            final int _idTipoServicioTicket =Integer.parseInt(_data.getJSONObject("data").getJSONObject("ticket").getString("id_tipo_servicio"));
                            _servicioTicket.set_idTipoServicio(_idTipoServicioTicket);
                            _servicioTicket.set_idStatus(Integer.parseInt(_idStatusTicket));
                            _servicioTicket.set_idSubStatus(Integer.parseInt(_idSubstatusTicket));
                            // The three step buttons start hidden and the substatus switch reveals
                            // the one that fits; other buttons keep whatever visibility they
                            // already had.
                            _btnEstoyAqui.setVisibility(View.GONE);
                            _btnRealizandoServicio.setVisibility(View.GONE);
                            _btnTerminarServicio.setVisibility(View.GONE);
                            _tvComentarios.setText(_comentariosGenerales);

                            // Status "6" hides the cancel button; every other status leaves it as
                            // it is.
                            switch (_idStatusTicket){
                                case "6":
                                    _btnCancelarServicio.setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }

                            // Each titled case stores _tituloToolbar, which is not set on the
                            // toolbar here but is passed as a title to the checklist popup.
                            // Substatus "6" hides nearly every action button and shows the
                            // absent-customer label.
                            switch (_idSubstatusTicket){
                                case "0":
                                    _btnEstoyAqui.setVisibility(View.VISIBLE);
                                    break;
                                case "5":
                                    _btnClienteAusente.setVisibility(View.VISIBLE);
                                    _tituloToolbar = "Llegada a domicilio";
                                    _btnRealizandoServicio.setVisibility(View.VISIBLE);
                                    break;
                                case "6":
                                    _btnClienteAusente.setVisibility(View.GONE);
                                    _btnEstoyAqui.setVisibility(View.GONE);
                                    _btnIniciarDiagnostico.setVisibility(View.GONE);
                                    _btnRealizandoServicio.setVisibility(View.GONE);
                                    _btnTerminarServicio.setVisibility(View.GONE);
                                    _btnReprogramarServicio.setVisibility(View.GONE);
                                    _tituloToolbar = "Cliente ausente";
                                    _tvSubstatusServicioActivo.setText(getString(R.string.status_cliente_ausente));
                                    break;
                                case "7":
                                    _tituloToolbar = "En diagnÃ³stico";
                                    _btnIniciarDiagnostico.setVisibility(View.VISIBLE);
                                    _btnIniciarDiagnostico.setText(getString(R.string.continuar_diagnostico));
                                    break;
                                case "10":
                                    _tituloToolbar = "Durante la instalaciÃ³n";
                                    _btnTerminarServicio.setVisibility(View.VISIBLE);
                                    break;
                                case "12":
                                    _tituloToolbar = "Terminar servicio";
                                    break;
                                case "16":
                                    _tituloToolbar = "Reprogramar servicio";
                                    break;
                                default:
                                    break;
                            }

                            // The reschedule button is offered only before the arrival (substatus
                            // "0"); the arrival and the later steps hide it.
                            _btnReprogramarServicio.setVisibility(_idSubstatusTicket.equals("0") ? View.VISIBLE : View.GONE);
                            // A repair ticket at status 5 with substatus 10 also shows the
                            // report-fault button. The next check runs after the switch, so for
                            // status 5 with substatus 16 it hides four buttons even though the
                            // "16" case only set a title.
                            if(_servicioTicket.get_idTipoServicio()==IDENTIFICADOR_SERVICIO_TIPO_REPARACION && Integer.parseInt(_idStatusTicket)==5 && Integer.parseInt(_idSubstatusTicket)==10){
                                _btnReportarFalla.setVisibility(View.VISIBLE);
                            }
                            if(Integer.parseInt(_idStatusTicket)==5 && Integer.parseInt(_idSubstatusTicket)==16){
                                _btnEstoyAqui.setVisibility(View.GONE);
                                _btnTerminarServicio.setVisibility(View.GONE);
                                _btnRealizandoServicio.setVisibility(View.GONE);
                                _btnReprogramarServicio.setVisibility(View.GONE);
                            }

                            // Status, substatus and schedule ids are turned into labels by the
                            // local database helper; the labels go into the status fields and the
                            // product card.
                            String _idHorarioTicket = ticket.getString("id_horario");
                            String _dtServicioTicket = ticket.getString("dt_servicio");
                            String _statusFromDatabase = new DatabaseFunctionsJelpSaas(_ctx).obtenerStatus(_idStatusTicket);
                            String _substatusFromDatabase = new DatabaseFunctionsJelpSaas(_ctx).obtenerSubstatus(_idSubstatusTicket);
                            String _horarioFromDatabase = new DatabaseFunctionsJelpSaas(_ctx).obtenerHorarios(_idHorarioTicket);

                            /*Inicio propagacion del ticket (es el titulo y tambien el folio a mostrarse)*/
                            /*Se toma el long del api y se convierte a una fecha valida mediante un SimpleDateFormat*/

                            Date date = new Date(Integer.parseInt(_dtServicioTicket) * 1000L); // *1000 is to convert seconds to milliseconds
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy"); // the format of your date
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT-4")); // give a timezone reference for formatting
                            // dt_servicio is parsed as an int, so it has to fit in 2147483647 or
                            // parseInt throws a NumberFormatException, which the JSONException
                            // catch does not take. The 1000L makes the product a long: 1700000000
                            // seconds becomes 1700000000000 ms with no int overflow. The visit
                            // date is formatted in GMT-4, while log dates use the device's default
                            // zone.
                            _txtFechaVisita = sdf.format(date);

                            // Both folios are joined with a slash, for example internal "100" and
                            // external "A7" give the title "TICKET 100/A7", and the same pair is
                            // copied to the product model, _servicioData and _diagnostico so every
                            // popup shows the same folio.
                            _tvTituloActivity.setText("TICKET " + _folioInterno + "/"+_folioExterno);
                            _tvFolio.setText(_folioInterno + "/"+_folioExterno);
                            _productoModel.set_txtFolio( "Folio : " + _folioInterno + "/"+_folioExterno);
                            _servicioData.set_folioInterno(_folioInterno);
                            _servicioData.set_folioExterno(_folioExterno);
                            _diagnostico.set_folioInterno(_folioInterno);
                            /*Fin propagacion titulo/folio*/

                            /*Se obtiene el array del cliente e insertarlo al adaptador de la informacion de la seccion cliente*/

                            JSONObject jsonObjectClient = data.optJSONObject("cliente");
                            // Runs only when "cliente" is a non-empty object. Every field is read
                            // with getString, which throws JSONException when a key is absent, so
                            // one missing key skips the client accordion and everything after it
                            // in this case.
                            if(jsonObjectClient!=null && jsonObjectClient.length()>0){
                                /*Fragmentos de los que se compone el nombre del cliente*/
                                String _nombreFromApi = jsonObjectClient.getString("vc_nombre") + " " + jsonObjectClient.getString("vc_apellido");
                                String _apellidoFromApi = jsonObjectClient.getString("vc_apellido");
                                String _emailFromApi = jsonObjectClient.getString("vc_email");
                                String _telefonoFromApi = jsonObjectClient.getString("vc_telefono_celular");
                                String _telefonocasaFromApi = jsonObjectClient.getString("vc_telefono_casa");
                                String _calleFromApi = jsonObjectClient.getString("vc_calle");
                                String _numeroInteriorFromApi = jsonObjectClient.getString("vc_num_int");
                                String _numeroExteriorFromApi = jsonObjectClient.getString("vc_num_ext");
                                String _entreCallesFromApi = jsonObjectClient.getString("vc_entre_calles");
                                String _referenciaFromApi = jsonObjectClient.getString("vc_referencias");
                                _colonia = jsonObjectClient.getString("vc_colonia");
                                _municipio = jsonObjectClient.getString("vc_municipio");
                                String _delegacionFromApi = jsonObjectClient.getString("vc_delegacion");
                                _cp = jsonObjectClient.getString("i_codigo_postal");
                                // An empty or JSON null f_lat or f_long leaves the field null.
                                // Float.valueOf throws NumberFormatException on other
                                // non-numeric text. The catch below handles only
                                // JSONException, so that error leaves okCallBack. A float holds
                                // about 7 significant digits: near 19 degrees the step is roughly
                                // 1.9e-6 degrees, about 0.2 m. The text sent to the accordion at
                                // positions 15 and 16 is that rounded value.
                                _fLat = (!isEmptyString(jsonObjectClient.getString("f_lat"))) ? Float.valueOf(jsonObjectClient.getString("f_lat")) : null;
                                _fLong = (!isEmptyString(jsonObjectClient.getString("f_long"))) ? Float.valueOf(jsonObjectClient.getString("f_long")) : null;
                                int _idEstado = (!isEmptyString(jsonObjectClient.getString("id_estado"))) ? Integer.parseInt(jsonObjectClient.getString("id_estado")) : 0;
                                String _vcEstadoFromApi = (!isEmptyString(jsonObjectClient.getString("vc_estado")))? jsonObjectClient.getString("vc_estado") : "";
                                String _completeDireccion = "";

                                if(_idPais==Constantes.PAIS_MEXICO) {
                                    _completeDireccion = _calleFromApi + ", " + _numeroExteriorFromApi;
                                    if (!_numeroInteriorFromApi.equals("")) {
                                        _completeDireccion = _completeDireccion + ", " + _numeroInteriorFromApi;
                                    }

                                    _completeDireccion = _completeDireccion + ", " + _colonia + ", " + _municipio + ", " + _vcEstadoFromApi + ", " + _cp;

                                    if (!_delegacionFromApi.equals("")) {
                                        _completeDireccion = _completeDireccion + ", " + _delegacionFromApi;
                                    }

                                    if (!_entreCallesFromApi.equals("")) {
                                        _completeDireccion = _completeDireccion + ", " + _entreCallesFromApi;
                                    }
                                }
                                else{
                                    _completeDireccion = _calleFromApi + ", " + _numeroExteriorFromApi+", "+ _numeroInteriorFromApi +", "+ _colonia + ", " + _municipio + ", " + _vcEstadoFromApi;
                                }


                                String _paisFromApi = "";
                                if(jsonObjectClient.has("vc_pais") && !isEmptyString(jsonObjectClient.getString("vc_pais"))){
                                    _paisFromApi = jsonObjectClient.getString("vc_pais");
                                }

                                // The header shows name and surname joined by a space; the zone
                                // line is colonia and municipio joined with " , ".
                                _tvCliente.setText(_nombreFromApi);
                                _tvZona.setText(_colonia + " , " + _municipio);
                                // The child list is positional: 0 name, 1 surname, 2 email, 3
                                // mobile, 4 home phone, 5 street, 6 interior number, 7 exterior
                                // number, 8 cross streets, 9 references, 10 colonia, 11 municipio,
                                // 12 delegación, 14 state id, 15 latitude, 16 longitude, 17 email
                                // again, 18 entries in all. Inserting or reordering an entry
                                // shifts every later index for the adapter.
                                _listItems.add(jsonObjectClient.getString("vc_nombre"));
                                _listItems.add(_apellidoFromApi);
                                _listItems.add(_emailFromApi);
                                _listItems.add(_telefonoFromApi);
                                _listItems.add(_telefonocasaFromApi);
                                _listItems.add(_calleFromApi);
                                _listItems.add(_numeroInteriorFromApi);
                                _listItems.add(_numeroExteriorFromApi);
                                _listItems.add(_entreCallesFromApi);
                                _listItems.add(_referenciaFromApi);
                                _listItems.add(_colonia);
                                _listItems.add(_municipio);
                                _listItems.add(_delegacionFromApi);
                                _listItems.add(_cp);
                                _listItems.add(String.valueOf(_idEstado));
                                _listItems.add(String.valueOf(_fLat));//Latitud
                                _listItems.add(String.valueOf(_fLong));//Longitud
                                _listItems.add(_emailFromApi);
                                // The client list goes into the map under the header text, and the
                                // adapter also receives _idNegocio together with the header list
                                // and map.
                                _hmChildInformacionCliente.put(_listDataHeader.get(0), _listItems);
                                AdapteracordeonInformacionCliente informacionClienteAdapter = new AdapteracordeonInformacionCliente(getApplicationContext(), _listDataHeader, _hmChildInformacionCliente, _idNegocio);
                                _elvInformacionCliente.setAdapter(informacionClienteAdapter);
                                // setListViewHeight resizes the list for the clicked group;
                                // returning false leaves the click unconsumed, so the
                                // ExpandableListView still expands or collapses the group itself.
                                _elvInformacionCliente.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                    @Override
                                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                        UtilsMaster utilsMaster = new UtilsMaster();
                                        utilsMaster.setListViewHeight(parent, groupPosition);
                                        return false;
                                    }});
                            }

                            // getJSONArray throws when its key is absent, here and in the later
                            // reads of articulos, checklists, cotizaciones, condiciones,
                            // lugares_compra and garantias_negocio, and the throw skips everything
                            // after it in this case, the product fragment included.
                            JSONArray serviciosArray = data.getJSONArray("servicios");
                            if(serviciosArray!=null && serviciosArray.length()>0){
                                int pivCantidad = serviciosArray.length();
                                JSONObject jsonArraySerivicios = null;
                                // Each service overwrites the ticket-service id, title, product
                                // line and brand, so the last service's values remain, and the
                                // title label shows the last title. Titles are also appended with
                                // a trailing ", ": services "A" and "B" give "A, B, ".
                                for (int a = 0; a < pivCantidad; a++) {
                                    jsonArraySerivicios = serviciosArray.getJSONObject(a);
                                    _idTicketServicio = Integer.parseInt(jsonArraySerivicios.getString("id_ticket_servicio"));
                                    _tituloServicio = jsonArraySerivicios.getString("vc_titulo");
                                    _idLineaProducto = Integer.parseInt(jsonArraySerivicios.getString("id_linea_producto"));
                                    _servicioData.set_idLineaProducto(_idLineaProducto);
                                    // An empty or "null" brand id is stored as 0 rather than
                                    // parsed.
                                    if (!isEmptyString(jsonArraySerivicios.getString("id_marca"))) {
                                        _idMarca = Integer.parseInt(jsonArraySerivicios.getString("id_marca"));
                                    } else {
                                        _idMarca = 0;
                                    }
                                    _servicioData.set_idLineaProducto(_idLineaProducto);
                                    _sbuilderServiciosNombre.append(_tituloServicio+", ");
                                    _tvTituloServicioDetalle.setText(_tituloServicio);

                                    String _descripcion = "";
                                    incluyeNoIncluye = jsonArraySerivicios.getJSONArray("incluye");
                                    if(incluyeNoIncluye!=null && incluyeNoIncluye.length()>0){
                                        for (int b = 0; b < incluyeNoIncluye.length(); b++) {
                                            final JSONObject _jSonData = incluyeNoIncluye.getJSONObject(b);
                                            _descripcion = _jSonData.getString("vc_descripcion");
                                            _listaIncluyeModel.add(new IncluyeNoIncluyeModel(0,_descripcion));
                                        }
                                    }

                                    incluyeNoIncluye = jsonArraySerivicios.getJSONArray("no_incluye");
                                    if(incluyeNoIncluye!=null && incluyeNoIncluye.length()>0){
                                        for (int d = 0; d < incluyeNoIncluye.length(); d++) {
                                            final JSONObject _jSonData = incluyeNoIncluye.getJSONObject(d);
                                            _descripcion = _jSonData.getString("vc_descripcion");
                                            _listanNoIncluyeModel.add(new IncluyeNoIncluyeModel(1,_descripcion));
                                        }
                                    }
                                    _flag = false;

                                    /*Al ser multiples items por servicio debera propagarse los incluye y los no incluye*/
                                    _listDataHeader = new ArrayList<String>();
                                    _hmChildInformacionCliente = new HashMap<>();
                                    _listItems = new ArrayList<String>();
                                    _listDataHeader.add(getResources().getString(R.string.informacion_servicio));
                                    _listItems.add("x");
                                    _hmChildInformacionCliente.put(_listDataHeader.get(0), _listItems);
                                    AdapteracordeonIncluyeNoIncluye adaterIncluyeNoIncluye = new AdapteracordeonIncluyeNoIncluye(getApplicationContext(), _listDataHeader, _hmChildInformacionCliente, _listaIncluyeModel, _listanNoIncluyeModel);
                                    _elvInformacionServicio.setAdapter(adaterIncluyeNoIncluye);
                                    _elvInformacionServicio.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                        @Override
                                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                            UtilsMaster utilsMaster = new UtilsMaster();
                                            utilsMaster.setListViewHeight(parent, groupPosition);
                                            return false;
                                        }});
                                }
                            }

                            // Every article overwrites the article id, URLs, model text, purchase
                            // date and purchase place, so the last article's values remain. With
                            // no articles, the id and both URLs are reset to 0 and empty text.
                            JSONArray articulosArray = data.getJSONArray("articulos");
                            if(articulosArray!=null && articulosArray.length()>0){
                                JSONObject jsonArrayArticulos = null;

                                int pivCantidad = articulosArray.length();
                                for(int a=0;a<pivCantidad;a++){
                                    jsonArrayArticulos = articulosArray.getJSONObject(a);
                                    int idEquipo = Integer.parseInt(jsonArrayArticulos.getString("id_articulo"));
                                    String _explosionado = jsonArrayArticulos.getString("vc_explosionado");
                                    String _manual = jsonArrayArticulos.getString("vc_manual");
                                    String _modelo = jsonArrayArticulos.getString("vc_modelo");
                                    String _numeroSerie = jsonArrayArticulos.getString("vc_numero_serie");

                                    // A non-empty URL makes its link and the separator visible and
                                    // stores the URL; an empty one only stores empty text and
                                    // leaves the link's visibility as it was.
                                    if(!isEmptyString(_explosionado)){
                                        _btnExplosionado.setVisibility(View.VISIBLE);
                                        _vSeparador.setVisibility(View.VISIBLE);
                                        _servicioData.set_urlExplosionado(_explosionado);
                                    }
                                    else{
                                        _servicioData.set_urlExplosionado("");
                                    }

                                    if(!isEmptyString(_manual)){
                                        _btnManual.setVisibility(View.VISIBLE);
                                        _vSeparador.setVisibility(View.VISIBLE);
                                        _servicioData.set_urlManual(_manual);
                                    }
                                    else{
                                        _servicioData.set_urlManual("");
                                    }


                                    // Article ids of zero or below are stored as 0.
                                    if (idEquipo > 0) {
                                        _servicioData.set_idArticulo(idEquipo);
                                    } else {
                                        _servicioData.set_idArticulo(0);
                                    }

                                    // Empty or "null" model and serial texts become empty, so
                                    // vc_modelo "null" with serial "X1" gives "Modelo: , # de
                                    // serie: X1".
                                    if(!isEmptyString(jsonArrayArticulos.getString("vc_modelo"))){
                                        _modelo = jsonArrayArticulos.getString("vc_modelo");
                                    }
                                    else{
                                        _modelo = "";
                                    }

                                    if(!isEmptyString(jsonArrayArticulos.getString("vc_numero_serie"))){
                                        _numeroSerie = jsonArrayArticulos.getString("vc_numero_serie");
                                    }
                                    else{
                                        _numeroSerie = "";
                                    }

                                    _productoModel.set_txtModelo("Modelo: " + _modelo + ", # de serie: " + _numeroSerie);
                                    _servicioData.set_modeloServicio("Modelo: " + _modelo + ", # de serie: " + _numeroSerie);
                                    // The purchase date is parsed as a long epoch value and
                                    // formatted by UtilsMaster.convertEpochToDate; empty or "null"
                                    // gives an empty date.
                                    if (!isEmptyString(jsonArrayArticulos.getString("dt_compra"))) {
                                        _epochFechaCompra = Long.parseLong(jsonArrayArticulos.getString("dt_compra"));
                                        _fechaCompra = new UtilsMaster().convertEpochToDate(_epochFechaCompra);
                                        _productoModel.set_txtFechaCompra(_fechaCompra);
                                    } else {
                                        _productoModel.set_txtFechaCompra("");
                                    }


                                    if (!isEmptyString(jsonArrayArticulos.getString("vc_nombre_lugar_compra"))) {
                                        _nombreLugarCompra = jsonArrayArticulos.getString("vc_nombre_lugar_compra");
                                    } else {
                                        _nombreLugarCompra = "";
                                    }
                                    _productoModel.set_txtLugarCompra(_nombreLugarCompra);
                                }
                            }
                            else{
                                _servicioData.set_idArticulo(0);
                                _servicioData.set_urlExplosionado("");
                                _servicioData.set_urlManual("");
                            }

                            _tvStatusServicioActivo.setText(_statusFromDatabase);
                            _productoModel.set_txtFechaServicio("Fecha de Visita: " + _txtFechaVisita);
                            _productoModel.set_txtHoraServicio("Horario: " + _horarioFromDatabase);
                            // Substatus 6 shows the absent-customer string instead of the database
                            // label; the same choice is made again after the visit date is set.
                            if(_servicioTicket.get_idSubStatus()==6){
                                _tvSubstatusServicioActivo.setText(getString(R.string.status_cliente_ausente));
                            }
                            else{
                                _tvSubstatusServicioActivo.setText(_substatusFromDatabase);
                            }

                            _servicioData.set_idTicket(Integer.parseInt(_idTicket));
                            _servicioData.set_nombreServicio(_tituloServicio);
                            _servicioData.set_folioServicio(_folioInterno+"/"+_folioExterno);




                            _tvStatusServicioActivo.setText(_statusFromDatabase);
                            _tvFechaVisita.setText(_txtFechaVisita);

                            // The evidence flags are cleared here; the identifier-5 reply computes
                            // them again from its own evidence list.
                            _ticketEvidencia = false;
                            _placaEvidencia = false;
                            _voltajeEvidencia = false;
                            _antesEvidencia = false;
                            _despuesEvidencia = false;



                            if(_servicioTicket.get_idSubStatus()==6){
                                _tvSubstatusServicioActivo.setText(getString(R.string.status_cliente_ausente));
                            }
                            else{
                                _tvSubstatusServicioActivo.setText(_substatusFromDatabase);
                            }

                            // A non-empty checklist array opens the checklist popup straight away
                            // during the detail load; an empty one can open the parts popup for
                            // finished repair tickets.
                            _dataCheckListsTecnico = data.getJSONArray("checklists");
                            revisaChecklistData(_dataCheckListsTecnico);

                            // The loop sets the count to a + 1 each time, so it ends equal to the
                            // array length: three quotes give 3. An empty array leaves the earlier
                            // count untouched.
                            JSONArray cotizacionesArray = data.getJSONArray("cotizaciones");
                            if (cotizacionesArray != null && cotizacionesArray.length() > 0) {
                                int pivCantidad = cotizacionesArray.length();
                                JSONObject jsonArrayCotizacion = null;

                                for (int a = 0; a < pivCantidad; a++) {
                                    jsonArrayCotizacion = cotizacionesArray.getJSONObject(a);
                                    _detalleServicio.set_tamanioCotizaciones(a + 1);
                                }
                            }

                            JSONArray condicionesArray = data.getJSONArray("condiciones");
                            obtenerCondiciones(condicionesArray);

                            // Only repair tickets read the diagnosis. optJSONObject returns null
                            // for an absent or non-object "diagnostico", which leads to the
                            // no-diagnosis branch below.
                            if(_servicioTicket.get_idTipoServicio()==IDENTIFICADOR_SERVICIO_TIPO_REPARACION){
                                JSONObject diagnosticoJSON = data.optJSONObject("diagnostico");
                                if(diagnosticoJSON!=null && diagnosticoJSON.length()>0){
                                    int idDiagnostico = (!isEmptyString(diagnosticoJSON.getString("id_diagnostico")))? Integer.parseInt(diagnosticoJSON.getString("id_diagnostico")) : 0;
                                    String vcProblema = (!isEmptyString(diagnosticoJSON.getString("vc_problema")))? diagnosticoJSON.getString("vc_problema") : "";
                                    String txtRevision = (!isEmptyString(diagnosticoJSON.getString("txt_revision")))? diagnosticoJSON.getString("txt_revision") : "";
                                    int status = (!isEmptyString(diagnosticoJSON.getString("i_status")))? Integer.parseInt(diagnosticoJSON.getString("i_status")) : 0;
                                    int resolucion = (!isEmptyString(diagnosticoJSON.getString("i_resolucion")))? Integer.parseInt(diagnosticoJSON.getString("i_resolucion")) : 0;

                                    // The id, status and resolution are stored only when problem
                                    // or revision text exists, so a diagnosis with an id but
                                    // neither text leaves _diagnostico at its earlier values while
                                    // the local status still drives the switch below.
                                    if(!isEmptyString(vcProblema) || !isEmptyString(txtRevision)) {
                                        if(_servicioTicket.get_idSubStatus()!=5){
                                            _btnClienteAusente.setVisibility(View.GONE);
                                        }

                                        _rlContenedorResumen.setVisibility(View.VISIBLE);
                                        _tvProblema.setText("Problema: " + vcProblema);
                                        _tvRevision.setText("Revisado: " + txtRevision);
                                        _diagnostico.set_idDiagnostico(idDiagnostico);
                                        _diagnostico.set_iStatus(status);
                                        _diagnostico.set_iResolucion(resolucion);
                                    }

                                    // Part numbers are gathered from diagnostico_piezas for the
                                    // summary line; a missing key throws and ends the case.
                                    JSONArray diagnosticoPiezasArray = diagnosticoJSON.getJSONArray("diagnostico_piezas");
                                    if(diagnosticoPiezasArray!=null && diagnosticoPiezasArray.length()>0){
                                        for(int a=0;a<diagnosticoPiezasArray.length();a++){
                                            JSONObject jsonPieza = diagnosticoPiezasArray.getJSONObject(a);
                                            nombrePiezas.add(jsonPieza.getString("vc_num_parte"));
                                        }

                                        if(nombrePiezas.size()>0){
                                            StringBuilder _piezasNumeroParte = new StringBuilder();
                                            for(int a=0;a<nombrePiezas.size();a++){
                                                _piezasNumeroParte.append(nombrePiezas.get(a)+",");
                                            }

                                            // Each part number is followed by a comma and the
                                            // regex ",$" removes only the final one: "P1" and "P2"
                                            // give "P1,P2," and then "P1,P2".
                                            String _data2 = _piezasNumeroParte.toString().replaceAll(",$","");
                                            _tvPiezas.setText("Piezas: " + _data2);
                                        }
                                    }

                                    // For substatus 5 and 10 the diagnosis status picks between
                                    // continuing the diagnosis and the next step; substatus 6
                                    // hides the summary link. A status other than active or
                                    // completed changes nothing.
                                    switch (String.valueOf(_idSubstatusTicket)) {
                                        case "5":
                                            if(status == STATUS_DIAGNOSTICO_ACTIVO){
                                                _btnIniciarDiagnostico.setVisibility(View.VISIBLE);
                                                _btnRealizandoServicio.setVisibility(View.GONE);
                                                _btnIniciarDiagnostico.setText(getResources().getString(R.string.continuar_diagnostico));
                                            }
                                            if(status == STATUS_DIAGNOSTICO_COMPLETADO){
                                                _btnIniciarDiagnostico.setVisibility(View.GONE);
                                                _btnRealizandoServicio.setVisibility(View.VISIBLE);
                                            }
                                            break;
                                        case "6":
                                            _llContenedorVerResumen.setVisibility(View.GONE);
                                            break;
                                        case "10":
                                            if(status == STATUS_DIAGNOSTICO_ACTIVO){
                                                _btnIniciarDiagnostico.setVisibility(View.VISIBLE);
                                                _btnRealizandoServicio.setVisibility(View.GONE);
                                                _btnReportarFalla.setVisibility(View.GONE);
                                                _btnTerminarServicio.setVisibility(View.GONE);
                                                _btnIniciarDiagnostico.setText(getResources().getString(R.string.continuar_diagnostico));
                                            }
                                            if(status == STATUS_DIAGNOSTICO_COMPLETADO){
                                                _btnIniciarDiagnostico.setVisibility(View.GONE);
                                                _btnRealizandoServicio.setVisibility(View.GONE);
                                                _btnReportarFalla.setVisibility(View.VISIBLE);
                                                _btnTerminarServicio.setVisibility(View.VISIBLE);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                else {
                                    // With no diagnosis object, substatus 5 offers starting the
                                    // diagnosis, substatus 10 offers performing the service, and
                                    // substatus 6 hides the summary link.
                                    if(_servicioTicket.get_idTipoServicio()==IDENTIFICADOR_SERVICIO_TIPO_REPARACION){
                                        switch (String.valueOf(_idSubstatusTicket)) {
                                            case "5":
                                                _btnIniciarDiagnostico.setVisibility(View.VISIBLE);
                                                _btnRealizandoServicio.setVisibility(View.GONE);
                                                break;
                                            case "6":
                                                _llContenedorVerResumen.setVisibility(View.GONE);
                                                break;
                                            case "10":
                                                _btnIniciarDiagnostico.setVisibility(View.GONE);
                                                _btnRealizandoServicio.setVisibility(View.VISIBLE);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }

                            // Purchase places and business guarantees are appended to their
                            // catalogs as id and name pairs; both ids are parsed with parseInt.
                            JSONArray lugarCompraArray = data.getJSONArray("lugares_compra");
                            if(lugarCompraArray!=null && lugarCompraArray.length()>0){
                                int pivSize = lugarCompraArray.length();
                                for(int a=0;a<pivSize;a++){
                                    JSONObject jsonArraySerivicios = lugarCompraArray.getJSONObject(a);
                                    int _idLugarCompraItem = Integer.parseInt(jsonArraySerivicios.getString("id_lugar_compra"));
                                    String vcNombreItem = jsonArraySerivicios.getString("vc_nombre");
                                    _modelLugaresCompra.add(new ItemsSpinnerGenericoModel(_idLugarCompraItem,vcNombreItem));
                                }
                            }

                            JSONArray garantiasNegocioArray = data.getJSONArray("garantias_negocio");
                            if(garantiasNegocioArray!=null && garantiasNegocioArray.length()>0){
                                int pivSize = garantiasNegocioArray.length();
                                for(int a=0;a<pivSize;a++){
                                    JSONObject jsonArraySerivicios = garantiasNegocioArray.getJSONObject(a);
                                    int _idLugarCompraItem = Integer.parseInt(jsonArraySerivicios.getString("id_garantia_negocio"));
                                    String vcNombreItem = jsonArraySerivicios.getString("vc_nombre");
                                    _modelGarantiasNegocio.add(new ItemsSpinnerGenericoModel(_idLugarCompraItem,vcNombreItem));
                                }
                            }
                            // These checks run after the switches above and win over them. For
                            // status 5 with substatus 5 the report-fault button follows whether
                            // _diagnostico is completed; for substatus 12 a completed diagnosis
                            // hides the summary; for substatus 10 the performing button is hidden,
                            // so the no-diagnosis branch that showed it ends with it hidden.
                            if(_servicioTicket.get_idTipoServicio()==IDENTIFICADOR_SERVICIO_TIPO_REPARACION){
                                if(Integer.parseInt(_idStatusTicket)==5 && Integer.parseInt(_idSubstatusTicket)==5){
                                    if(_diagnostico.get_iStatus() == STATUS_DIAGNOSTICO_COMPLETADO){
                                        _btnReportarFalla.setVisibility(View.VISIBLE);
                                    }
                                    else{
                                        _btnReportarFalla.setVisibility(View.GONE);
                                    }
                                }

                                if(Integer.parseInt(_idStatusTicket)==5 && Integer.parseInt(_idSubstatusTicket)==12){
                                    if(_diagnostico.get_iStatus() == STATUS_DIAGNOSTICO_COMPLETADO){
                                        _rlContenedorResumen.setVisibility(View.GONE);
                                    }
                                }

                                if(Integer.parseInt(_idStatusTicket)==5 && Integer.parseInt(_idSubstatusTicket)==10){
                                    _btnRealizandoServicio.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // Runs whenever parsing reaches this point, matched ticket or not: active
                    // services are read from the local database into a new adapter, and the
                    // product model is attached to _servicioData.
                    _servicioActivoModel = new DatabaseFunctionsJelpSaas(_ctx).obtenerServiciosActivos();
                    _servicioActivoAdapter = new ServicioActivoAdapterLV(this, _servicioActivoModel,this);
                    _servicioData.set_productoModel(_productoModel);
                    // add() places a new FragmentProducto in the container on each handled detail
                    // reply, passing false as its flag, rather than replacing an earlier one.
                    _fragmentProducto = new FragmentProducto(_servicioData,flagFalse);
                    getSupportFragmentManager().beginTransaction().add(R.id.contenedorProducto, _fragmentProducto).commit();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try whatever happened inside, so the dialog is closed and the
                // container shown even when parsing stopped early.
                UtilsMaster.dismissProgressDialog(_dialog);
                _rlContenedor.setAnimation(_fadeIn);
                _rlContenedor.setVisibility(View.VISIBLE);
            }
            break;
            // Finish reply: shows the finished popup, hides the finishing and cancel-related
            // buttons and sets the status labels to "Servicio terminado" and empty.
            case IDENTIFICADOR_TERMINAR_TICKET_TECNICO: {
                try {
                    JSONObject data = _data.getJSONObject("data");
                    popupServicioAsignado = PopupServicioAsignado.newInstance("Servicio terminado", this.getClass().getSimpleName(), "", this);
                    popupServicioAsignado.show(_managerDialog, "Servicio terminado");
                    popupServicioAsignado.setCancelable(true);
                    _btnTerminarServicio.setVisibility(View.GONE);
                    _tvStatusServicioActivo.setText("Servicio terminado");
                    _tvSubstatusServicioActivo.setText("");

                    // Report fault is hidden only for repair tickets that have a saved diagnosis.
                    if(_servicioTicket.get_idTipoServicio()==IDENTIFICADOR_SERVICIO_TIPO_REPARACION) {
                        if(_diagnostico!=null && _diagnostico.get_idDiagnostico()>0) {
                            _btnReportarFalla.setVisibility(View.GONE);
                        }
                    }

                    // revisaChecklistData compares the status text with R.string.servicioterminado
                    // and the substatus with an empty string when the array is empty, so the
                    // labels set just above have to come first for the parts popup to appear.
                    JSONArray dataCheckListsTecnico = data.getJSONArray("checklists");
                    revisaChecklistData(dataCheckListsTecnico);

                    // isNull is true for an absent key and for JSON null, so surveys are shown
                    // only when the reply actually carries them.
                    if(!data.isNull("encuestas")) {
                        JSONArray encuestasArray = data.getJSONArray("encuestas");
                        revisaEncuestas(encuestasArray);
                    }
                    _btnReprogramarServicio.setVisibility(View.GONE);
                    _btnClienteAusente.setVisibility(View.GONE);
                    _btnCancelarServicio.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.errorconexion), _activity);
                }
                break;
            }
            // Arrival reply: on success, buttons follow the service type, and for repair tickets
            // the diagnosis status decides between starting the diagnosis and performing the
            // service.
            case IDENTIFICADOR_EN_DOMICILIO_TICKET_TECNICO: {
                try {
                    JSONObject data = _data.getJSONObject("data");
                    String respuesta = data.getString("resp");
                    // getString returns the text of any scalar, so a JSON boolean true and the
                    // string "true" both pass; any other value leaves the screen unchanged.
                    if(respuesta.equals("true")) {
                        popupServicioAsignado = PopupServicioAsignado.newInstance("Llegaste al domicilio", "", "", this);
                        popupServicioAsignado.show(_managerDialog, "Llegaste al domicilio");
                        popupServicioAsignado.setCancelable(true);
                        int idTipoServicio = _servicioTicket.get_idTipoServicio();
                        // A service type of 0 means the detail reply has not set it, so only a log
                        // line is written and the type-specific buttons stay as they were.
                        if (idTipoServicio > 0){
                            if (idTipoServicio== IDENTIFICADOR_SERVICIO_TIPO_REPARACION) {
                                if(_diagnostico!=null){
                                    if(_diagnostico.get_iStatus() == STATUS_DIAGNOSTICO_COMPLETADO){
                                        _btnIniciarDiagnostico.setVisibility(View.GONE);
                                        _btnRealizandoServicio.setVisibility(View.VISIBLE);
                                        _btnReportarFalla.setVisibility(View.VISIBLE);
                                    }
                                    else{
                                        _btnIniciarDiagnostico.setVisibility(View.VISIBLE);
                                        _btnRealizandoServicio.setVisibility(View.GONE);
                                        _btnReportarFalla.setVisibility(View.GONE);
                                    }
                                }
                                else{
                                    _btnIniciarDiagnostico.setVisibility(View.VISIBLE);
                                    _btnRealizandoServicio.setVisibility(View.GONE);
                                    _btnReportarFalla.setVisibility(View.GONE);
                                }
                            }
                            else {
                                Log.i("SERVICIO-3", String.valueOf(idTipoServicio));
                                _btnRealizandoServicio.setVisibility(View.VISIBLE);
                            }
                        }else {
                            Log.i("ERRORIDSERVICIO", "No se obtuvo id");
                        }

                        _btnReprogramarServicio.setVisibility(View.GONE);
                        _btnEstoyAqui.setVisibility(View.GONE);
                        _tvStatusServicioActivo.setText("En Proceso");
                        _tvSubstatusServicioActivo.setText(getString(R.string.status_lleguedomicilio));
                        _btnClienteAusente.setVisibility(View.VISIBLE);

                        // Checklists open their popup, and the surveys are kept in _servicioData
                        // so the diagnosis and report-fault buttons can show them again later.
                        JSONArray dataCheckListsTecnico = data.getJSONArray("checklists");
                        revisaChecklistData(dataCheckListsTecnico);
                        if(!data.isNull("encuestas")) {
                            JSONArray encuestasArray = data.getJSONArray("encuestas");
                            _servicioData.set_checklist(encuestasArray);
                            revisaEncuestas(encuestasArray);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Performing reply: on success the finish button replaces the performing button and
            // the absent-customer button is hidden.
            case IDENTIFICADOR_REALIZANDO_TICKET_TECNICO: {
                try {
                    JSONObject data = _data.getJSONObject("data");
                    String respuesta = data.getString("resp");
                    if(respuesta.equals("true")) {
                        popupServicioAsignado = PopupServicioAsignado.newInstance("Realizando servicio", "", "", this);
                        popupServicioAsignado.show(_managerDialog, "Realizando servicio");
                        popupServicioAsignado.setCancelable(true);
                        _btnRealizandoServicio.setVisibility(View.GONE);
                        _btnTerminarServicio.setVisibility(View.VISIBLE);
                        _tvStatusServicioActivo.setText("En Proceso");
                        _tvSubstatusServicioActivo.setText("Realizando servicio");
                        _btnClienteAusente.setVisibility(View.GONE);
                        // _servicioData's checklist is first set to the checklists array and then
                        // replaced by "encuestas", so the surveys are what the diagnosis buttons
                        // later re-show. A reply without "encuestas" throws after the button
                        // changes above have been made.
                        JSONArray dataCheckListsTecnico = data.getJSONArray("checklists");
                        revisaChecklistData(dataCheckListsTecnico);
                        _servicioData.set_checklist(dataCheckListsTecnico);
                        if(data!=null && data.length()>0) {
                            JSONArray encuestasArray = data.getJSONArray("encuestas");
                            _servicioData.set_checklist(encuestasArray);
                            revisaEncuestas(encuestasArray);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Unread count: the stored count is reset to zero and then the new count is inserted.
            // Messages with i_status below 2 are unread, so statuses 0, 1, 2 and 3 give 2. An
            // empty array leaves the database and the badge unchanged.
            case IDENTIFICADOR_OBTENER_INBOX_NO_LEIDOS: {
                try {
                    jsonArrayResponse = _data.getJSONArray("data");
                    if(jsonArrayResponse!=null && jsonArrayResponse.length()>0) {
                        int pivNoLeidos = 0;
                        JSONObject jsonArray = null;
                        new DatabaseFunctionsJelpSaas(_ctx).actualizarCantidadDeMensajesACero();
                        int tamanio = jsonArrayResponse.length();
                        for(int a=0;a<tamanio;a++){
                            jsonArray = jsonArrayResponse.getJSONObject(a);
                            int _iStatusMessage = Integer.parseInt(jsonArray.getString("i_status"));
                            if(_iStatusMessage<2){
                                pivNoLeidos++;
                            }

                        }
                        new DatabaseFunctionsJelpSaas(_ctx).insertarInboxSinLeer(pivNoLeidos);
                        _tvNotificacion.setText(String.valueOf(pivNoLeidos));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            // Evidence check for the request sent with the literal identifier 5. Each listed
            // id_evidencia_tipo sets the matching flag: 1 ticket, 2 plate, 3 voltage, 5 after, 10
            // pressure.
            case 5:
                try {
                    evidenciasArray = _data.getJSONObject("data").getJSONArray("evidencias");
                    _ticketEvidencia = false;
                    _placaEvidencia = false;
                    _voltajeEvidencia = false;
                    _antesEvidencia = false;
                    _despuesEvidencia = false;
                    _presionEvidencia = false;
                    // An empty or absent-length list goes straight to the evidence screen.
                    // Example: types 1, 2, 3 and 5 leave _presionEvidencia false, so the dialog
                    // closes and the evidence screen opens instead of finishing.
                    if(evidenciasArray!=null && evidenciasArray.length()>0){
                        for(int a=0;a<evidenciasArray.length();a++){
                            String idEvidenciaTipo = evidenciasArray.getJSONObject(a).getString("id_evidencia_tipo");
                            if(Integer.parseInt(idEvidenciaTipo)==1){
                                _ticketEvidencia = true;
                            }
                            if(Integer.parseInt(idEvidenciaTipo)==2){
                                _placaEvidencia = true;
                            }
                            if(Integer.parseInt(idEvidenciaTipo)==3){
                                _voltajeEvidencia = true;
                            }
                            _antesEvidencia = true;
                            if(Integer.parseInt(idEvidenciaTipo)==5){
                                _despuesEvidencia = true;
                            }
                            if(Integer.parseInt(idEvidenciaTipo)==10){
                                _presionEvidencia = true;
                            }
                        }

                        // With all flags set the ticket is finished, sending the saved resolution
                        // and diagnosis id only for a repair ticket with a saved diagnosis, and
                        // zeros otherwise.
                        if(_ticketEvidencia && _placaEvidencia && _voltajeEvidencia && _antesEvidencia && _despuesEvidencia && _presionEvidencia){
                            if (_dialog != null && _dialog.isShowing()) {
                                _dialog.dismiss();
                            }
                            if(_diagnostico!=null && _diagnostico.get_idDiagnostico()>0 && _servicioTicket.get_idTipoServicio()==IDENTIFICADOR_SERVICIO_TIPO_REPARACION){
                                terminarTicketTecnico(_idTecnico, _idTicket, _diagnostico.get_iResolucion(), _diagnostico.get_idDiagnostico(), null);
                            }
                            else{
                                terminarTicketTecnico(_idTecnico, _idTicket, 0,0,null);
                            }
                        }
                        else{
                            if (_dialog != null && _dialog.isShowing()) {
                                _dialog.dismiss();
                            }
                            mostrarAlertaEvidencias();
                        }
                    }
                    else{
                        if (_dialog != null && _dialog.isShowing()) {
                            _dialog.dismiss();
                        }
                        mostrarAlertaEvidencias();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Condition check behind the finish button. Conditions are counted in order until the
            // first one without an id_ticket_evidencia, and the ticket is finished only when that
            // count equals the number of conditions.
            case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES:
                JSONObject jsonObjectData = null;
                try {
                    int pivConvertidor = 0;
                    String idTicketEvidencia = "";
                    jsonObjectData = _data.getJSONObject("data");
                    evidenciasArray = jsonObjectData.getJSONArray("condiciones");

                    // The array length is read before the null check; getJSONArray has already
                    // thrown if "condiciones" was absent.
                    int pivTamanioEvidenciaInterno = evidenciasArray.length();
                    if(evidenciasArray!=null && pivTamanioEvidenciaInterno>0){

                        /*Se cuentan las condiciones con evidencia hasta la primera que no la tenga*/
                        for(int a=0;a<evidenciasArray.length();a++){
                            JSONObject jsonObject = evidenciasArray.getJSONObject(a);
                            idTicketEvidencia = jsonObject.getString("id_ticket_evidencia");
                            if(!isEmptyString(idTicketEvidencia)){
                                pivConvertidor++;
                            }
                            else{
                                break;
                            }
                        }

                        // Example: four conditions whose evidence ids are "11", "12", "" and "14"
                        // stop the count at 2, which differs from 4, so the missing-evidence popup
                        // opens and the ticket is not finished.
                        if(pivConvertidor!=pivTamanioEvidenciaInterno){

                            popupServicioAsignado = PopupServicioAsignado.newInstance(getString(R.string.faltan_evidencias), "enviarPopup","",this);
                            popupServicioAsignado.show(_managerDialog, "Terminar servicio");
                            popupServicioAsignado.setCancelable(true);
                            // After 3000 ms the evidence screen opens with the conditions and
                            // folio, so the popup's message is on screen before the technician is
                            // taken to the evidence list.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String jSonCondiciones = new Gson().toJson(_modelCondiciones);
                                    Intent _intent = new Intent(_ctx, PopupEvidenciasNotasn.class);
                                    _intent.putExtra("id_tecnico",_idTecnico);
                                    _intent.putExtra("id_ticket",_idTicket);
                                    _intent.putExtra("condiciones",jSonCondiciones);

                                    _intent.putExtra("folio",_servicioData.get_folioInterno()+"/"+_servicioData.get_folioExterno());
                                    ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in,R.anim.fade_out);
                                    startActivity(_intent,options.toBundle());


                                }
                            }, 3000);
                        }

                        System.out.println("Valor contador condiciones: "+pivConvertidor+" valor tamanio condiciones: "+pivTamanioEvidenciaInterno);
                        // Exactly one of the two comparisons is true, so a reply either finishes
                        // the ticket or schedules the evidence screen, never both.
                        if(pivConvertidor==pivTamanioEvidenciaInterno){
                            if(_diagnostico!=null && _diagnostico.get_idDiagnostico()>0 && _servicioTicket.get_idTipoServicio()==IDENTIFICADOR_SERVICIO_TIPO_REPARACION){
                                terminarTicketTecnico(_idTecnico, _idTicket, _diagnostico.get_iResolucion(),_diagnostico.get_idDiagnostico(), null);
                            }
                            else{
                                terminarTicketTecnico(_idTecnico, _idTicket,0,0,null);
                            }
                        }

                    }
                    else{
                        // An empty conditions array finishes the ticket at once and also appends a
                        // placeholder condition to _modelCondiciones.
                        if(pivTamanioEvidenciaInterno==0){
                            if(_diagnostico!=null && _diagnostico.get_idDiagnostico()>0 && _servicioTicket.get_idTipoServicio()==IDENTIFICADOR_SERVICIO_TIPO_REPARACION){
                                terminarTicketTecnico(_idTecnico, _idTicket, _diagnostico.get_iResolucion(), _diagnostico.get_idDiagnostico(), null);
                            }
                            else{
                                terminarTicketTecnico(_idTecnico, _idTicket, 0,0,null);
                            }
                        }
                        CondicionesModel _condicionesModel = new CondicionesModel(0,0,0,0,"","",null,false);
                        _modelCondiciones.add(_condicionesModel);
                    }
                    if (_dialog != null && _dialog.isShowing()) {
                        _dialog.dismiss();
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Diagnosis reply: hides the main container while obtenerDiagnostico may open the
            // failure-code popup with the saved data. The start button stays visible only at
            // substatus 5, and the absent-customer button is hidden.
            case IDENTIFICADOR_OBTENER_DIAGNOSTICO_TICKET:
                try {
                    jsonObjectData = _data.getJSONObject("data");
                    if(jsonObjectData!=null && jsonObjectData.length()>0){
                        _rlContenedor.setAnimation(_fadeOut);
                        _rlContenedor.setVisibility(View.INVISIBLE);

                        obtenerDiagnostico(jsonObjectData);

                        if(_servicioTicket.get_idSubStatus()!=5) {
                            _btnIniciarDiagnostico.setVisibility(View.GONE);
                        }
                        _btnClienteAusente.setVisibility(View.GONE);
                    }
                    if (_dialog != null && _dialog.isShowing()) {
                        _dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Log reply: each log becomes a note with its description, date and user name, tagged
            // with the current technician and ticket ids.
            case IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS:
                jsonObjectData = null;
                try {
                    String idLogTicket,descripcionLogTicket,dtRegistro,vcNombreUsuario;
                    _agregarNotaModel.clear();
                    jsonObjectData = _data.getJSONObject("data");
                    evidenciasArray = jsonObjectData.getJSONArray("logs");
                    int pivTamanioEvidenciaInterno = evidenciasArray.length();
                    if(evidenciasArray!=null && pivTamanioEvidenciaInterno>0){

                        for(int a=0;a<evidenciasArray.length();a++){
                            JSONObject jsonObject = evidenciasArray.getJSONObject(a);
                            idLogTicket = jsonObject.getString("id_log_ticket");
                            descripcionLogTicket = jsonObject.getString("vc_descripcion_log_ticket");
                            dtRegistro = jsonObject.getString("dt_registro");
                            vcNombreUsuario = (!isEmptyString(jsonObject.getString("vc_nombre_usuario")))? jsonObject.getString("vc_nombre_usuario") : "";
                            String _textoNota="";
                            // dt_registro is parsed as an int of seconds, like the visit date, but
                            // is formatted in the device's default zone instead of GMT-4.
                            Date date = new Date(Integer.parseInt(dtRegistro) * 1000L);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            sdf.setTimeZone(TimeZone.getDefault());
                            String dateToString = sdf.format(date);
                            _textoNota=descripcionLogTicket;
                            Log.i("TEXTO_NOTA",_textoNota);
                            _agregarNotaModel.add(new AgregarNotaModel(idLogTicket,_textoNota,dateToString,String.valueOf(_idTecnico),String.valueOf(_idTicket),vcNombreUsuario));
                        }


                        // The notes accordion is rebuilt only when there are logs; with an empty
                        // list the accordion built earlier stays, although _agregarNotaModel was
                        // cleared above. The adapter also gets this activity.
                        _listDataHeader = new ArrayList<String>();
                        _hmChildInformacionCliente = new HashMap<>();
                        _listItems = new ArrayList<String>();
                        _listDataHeader.add(getResources().getString(R.string.notas_tecnico));
                        _listItems.add("x");
                        _hmChildInformacionCliente.put(_listDataHeader.get(0), _listItems);
                        AdapteracordeonNotasTecnico AdaterNotasTecnico = new AdapteracordeonNotasTecnico(getApplicationContext(), _listDataHeader, _hmChildInformacionCliente, _agregarNotaModel,Integer.parseInt(_idTecnico), Integer.parseInt(_idTicket), this);
                        _elvNotasTecnico.setAdapter(AdaterNotasTecnico);
                        _elvNotasTecnico.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                UtilsMaster utilsMaster = new UtilsMaster();
                                utilsMaster.setListViewHeight(parent, groupPosition);
                                return false;
                            }});

                    }

                    if (_dialog != null && _dialog.isShowing()) {
                        _dialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reset after the try, so it happens whether or not parsing succeeded.
                _tipoObtenerDatos=0;
                break;
            // Reply to registrarVoyParaAlla. The "on my way" button is hidden only when the reply
            // is "true", and the arrival step is offered, as the load of that state (substatus "0") does.
            case IDENTIFICADOR_VOY_PARA_ALLA:
                try {
                    jsonObjectData = _data.getJSONObject("data");
                    String respuesta = jsonObjectData.getString("resp");
                    if(respuesta.equals("true")) {
                        popupServicioAsignado = PopupServicioAsignado.newInstance("Voy para allá", "", "", this);
                        popupServicioAsignado.show(_managerDialog, "Voy para allá");
                        popupServicioAsignado.setCancelable(true);

                        _btnVoyParaAlla.setVisibility(View.GONE);
                        _btnEstoyAqui.setVisibility(View.VISIBLE);
                        _tvStatusServicioActivo.setText("Asignado");
                        _tvSubstatusServicioActivo.setText("Voy para allá");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            default:
                break;
        }
    }

    /**
     * True for null, for text that is blank after trimming, and for the exact text "null" after
     * trimming, because getString returns "null" for a JSON null. Examples: "  " and " null " are
     * empty; "NULL" and "0" are not.
     */
    public static boolean isEmptyString(String text) {
        return (text == null || text.trim().equals("null") || text.trim()
                .length() <= 0) ? true : false;
    }

    /**
     * Opens the evidence screen first, then shows the missing-evidence popup through this
     * activity's fragment manager.
     */
    private void mostrarAlertaEvidencias(){

        String jSonCondiciones = new Gson().toJson(_modelCondiciones);
        Intent _intent = new Intent(_ctx, PopupEvidenciasNotasn.class);
        _intent.putExtra("id_tecnico",_idTecnico);
        _intent.putExtra("id_ticket",_idTicket);
        _intent.putExtra("condiciones",jSonCondiciones);
        _intent.putExtra("folio",_servicioData.get_folioInterno()+"/"+_servicioData.get_folioExterno());
        ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in,R.anim.fade_out);
        startActivity(_intent,options.toBundle());

        PopupServicioAsignado popupServicioAsignado = PopupServicioAsignado.newInstance(getString(R.string.faltan_evidencias), "enviarPopup","",this);
        popupServicioAsignado.show(_managerDialog, "Realizando servicio");
        popupServicioAsignado.setCancelable(true);
    }

    /**
     * Turns each condition into a CondicionesModel. The "evidencia" member is read as text and
     * parsed with JSONTokener: an array, such as an empty "[]", gives a model with no evidence and
     * false, and anything else is read with getJSONObject and gives true. A value that is neither
     * array nor object throws and ends the loop, keeping the conditions already added.
     */
    private void obtenerCondiciones(JSONArray _arrayCondiciones){
        try{
            if(_arrayCondiciones!=null && _arrayCondiciones.length()>0){
                for(int a=0;a<_arrayCondiciones.length();a++){
                    JSONObject jsonObject = _arrayCondiciones.getJSONObject(a);
                    int _idNegocioCondicion = Integer.parseInt(jsonObject.getString("id_negocio_condicion"));
                    int _idEvidenciaTipo = Integer.parseInt(jsonObject.getString("id_evidencia_tipo"));
                    int _idTicketNegocioCondicionValor = Integer.parseInt(jsonObject.getString("id_ticket_negocio_condicion_valor"));
                    String _vcValor = jsonObject.getString("vc_valor");
                    String _vcCondicion = jsonObject.getString("vc_condicion");
                    int _iTipoValor = Integer.parseInt(jsonObject.getString("i_tipo_valor"));
                    CondicionesModel _condicionesModel = null;
                    if( new JSONTokener(jsonObject.getString("evidencia")).nextValue() instanceof JSONArray) {
                        _condicionesModel = new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo, _iTipoValor, _idTicketNegocioCondicionValor, _vcValor, _vcCondicion, null,false);
                        _modelCondiciones.add(_condicionesModel);
                    }
                    else{
                        _condicionesModel = new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo, _iTipoValor, _idTicketNegocioCondicionValor, _vcValor, _vcCondicion, jsonObject.getJSONObject("evidencia"),true);
                        _modelCondiciones.add(_condicionesModel);
                    }
                }
            }
            else{
                // A null or empty array adds one placeholder with zero ids and empty texts instead
                // of leaving the list untouched.
                CondicionesModel _condicionesModel = new CondicionesModel(0,0,0,0,"","",null,false);
                _modelCondiciones.add(_condicionesModel);
            }
        }
        catch (JSONException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new DiagnosticoModel from the diagnosis reply: ids and texts, failure codes, parts
     * and damage evidence, plus service details copied from _servicioData.
     */
    private void obtenerDiagnostico(JSONObject _detalleDiagnostico){
        try {
            // i_status is not read here, so the status set from the detail reply does not carry
            // over to the new model.
            _diagnostico = new DiagnosticoModel();
            int idDiagnostico=0,idTecnico = 0,idArticulo=0,idTicket=0,idLineaProducto=0;
            ArrayList<RegistrarCodigosFallaDiagnosticoModel> codigosFalla = new ArrayList<>();
            ArrayList<RegistrarPiezasDiagnosticoModel> piezasCambiadas = new ArrayList<>();
            ArrayList<EvidenciasDaniosModel> evidenciasDaniosModel = new ArrayList<>();

            idDiagnostico= (!isEmptyString(_detalleDiagnostico.getString("id_diagnostico")))? Integer.parseInt(_detalleDiagnostico.getString("id_diagnostico")) : 0;
            idTecnico = (!isEmptyString(_detalleDiagnostico.getString("id_tecnico")))? Integer.parseInt(_detalleDiagnostico.getString("id_tecnico")) : 0;
            idArticulo = (!isEmptyString(_detalleDiagnostico.getString("id_articulo")))? Integer.parseInt(_detalleDiagnostico.getString("id_articulo")) : 0;
            idTicket = (!isEmptyString(_detalleDiagnostico.getString("id_ticket")))? Integer.parseInt(_detalleDiagnostico.getString("id_ticket")) : 0;
            idLineaProducto = (!isEmptyString(_detalleDiagnostico.getString("id_linea_producto")))? Integer.parseInt(_detalleDiagnostico.getString("id_linea_producto")) : 0;
            String vcProblema = (!isEmptyString(_detalleDiagnostico.getString("vc_problema")))? _detalleDiagnostico.getString("vc_problema") : "";
            String txtRevision = (!isEmptyString(_detalleDiagnostico.getString("txt_revision")))? _detalleDiagnostico.getString("txt_revision") : "";
            String txtSolucion = (!isEmptyString(_detalleDiagnostico.getString("txt_solucion")))? _detalleDiagnostico.getString("txt_solucion") : "";
            int iResolucion = (!isEmptyString( _detalleDiagnostico.getString("i_resolucion")))? Integer.parseInt( _detalleDiagnostico.getString("i_resolucion")) : 0;
            String vcCodigo="",vcDetalle="",vcNumeroParte="";
            String txtEvidenciaDano="",vcEvidencia="",vcUrlArchivoThumb= "";
            int idDiagnosCodigoFalla=0,ibTengoPieza=0,ibUsado=0,idPiezaDiagnostico_=0,idDiagnosticoEvidenciaFalla=0,idDiagnosticoEvidencia=0,idTicketEvidencia=0,iTipoArchivo=0,ibVoyARegresar=0;
            JSONArray  piezasCodigoFallaArray = _detalleDiagnostico.getJSONArray("diagnostico_codigo_falla");

            /*Los valores vacios conservan el dato del elemento anterior*/
            int PivTamanioCodigo = piezasCodigoFallaArray.length();
            // Example of the carry-over: codes {5, "E1", "d"} then {6, "", "null"} add (5, "E1",
            // "d") and (6, "E1", "d"), since empty values keep the earlier text while the new id
            // is taken.
            if(piezasCodigoFallaArray!=null && PivTamanioCodigo>0){

                for(int a=0;a<PivTamanioCodigo;a++){
                    JSONObject jsonObject = piezasCodigoFallaArray.getJSONObject(a);
                    if(!isEmptyString(jsonObject.getString("id_diagnostico_codigo_falla"))){
                        idDiagnosCodigoFalla = Integer.parseInt(jsonObject.getString("id_diagnostico_codigo_falla"));
                    }
                    if(!isEmptyString(jsonObject.getString("vc_codigo"))){
                        vcCodigo = jsonObject.getString("vc_codigo");
                    }
                    if(!isEmptyString(jsonObject.getString("vc_detalle"))){
                        vcDetalle = jsonObject.getString("vc_detalle");
                    }
                    codigosFalla.add(new RegistrarCodigosFallaDiagnosticoModel(idDiagnosCodigoFalla,vcCodigo,vcDetalle));
                }
            }

            JSONArray cambioPiezasArray = _detalleDiagnostico.getJSONArray("diagnostico_piezas");
            int PivTamanioPiezas = cambioPiezasArray.length();
            if(cambioPiezasArray!=null && PivTamanioPiezas>0){

                for(int a=0;a<PivTamanioPiezas;a++){
                    JSONObject jsonObject = cambioPiezasArray.getJSONObject(a);
                    if(!isEmptyString(jsonObject.getString("id_diagnostico_pieza"))){
                        idPiezaDiagnostico_ = Integer.parseInt(jsonObject.getString("id_diagnostico_pieza"));
                    }
                    if(!isEmptyString(jsonObject.getString("vc_num_parte"))){
                        vcNumeroParte = jsonObject.getString("vc_num_parte");
                    }
                    if(!isEmptyString(jsonObject.getString("i_cantidad"))){
                        // The i_cantidad value is stored in ibVoyARegresar and passed as the third
                        // constructor argument; parts fields carry over between entries the same
                        // way as the failure codes.
                        ibVoyARegresar = Integer.parseInt(jsonObject.getString("i_cantidad"));
                    }
                    if(!isEmptyString(jsonObject.getString("b_tengo_pieza"))){
                        ibTengoPieza = Integer.parseInt(jsonObject.getString("b_tengo_pieza"));
                    }
                    if(!isEmptyString(jsonObject.getString("b_usado"))){
                        ibUsado = Integer.parseInt(jsonObject.getString("b_usado"));
                    }
                    piezasCambiadas.add(new RegistrarPiezasDiagnosticoModel(idPiezaDiagnostico_,vcNumeroParte,ibVoyARegresar,ibTengoPieza,ibUsado));
                }
            }

            JSONArray diagnosticoEvidenciaFallaArray = _detalleDiagnostico.getJSONArray("diagnostico_evidencias_falla");
            int PivTamanioEvidencia = diagnosticoEvidenciaFallaArray.length();
            if(diagnosticoEvidenciaFallaArray!=null && PivTamanioEvidencia>0){

                for(int a=0;a<PivTamanioEvidencia;a++){
                    JSONObject jsonObject = diagnosticoEvidenciaFallaArray.getJSONObject(a);
                    if(!isEmptyString(jsonObject.getString("id_diagnostico_evidencia_danio"))){
                        idDiagnosticoEvidenciaFalla = Integer.parseInt(jsonObject.getString("id_diagnostico_evidencia_danio"));
                    }
                    if(!isEmptyString(jsonObject.getString("id_diagnostico"))){
                        idDiagnosticoEvidencia = Integer.parseInt(jsonObject.getString("id_diagnostico"));
                    }
                    if(!isEmptyString(jsonObject.getString("id_ticket"))){
                        idTicketEvidencia = Integer.parseInt(jsonObject.getString("id_ticket"));
                    }
                    if(!isEmptyString(jsonObject.getString("i_tipo_archivo"))){
                        iTipoArchivo = Integer.parseInt(jsonObject.getString("i_tipo_archivo"));
                    }
                    if(!isEmptyString(jsonObject.getString("vc_url_archivo"))){
                        txtEvidenciaDano = jsonObject.getString("vc_url_archivo");
                    }
                    if(!isEmptyString(jsonObject.getString("vc_evidencia"))){
                        vcEvidencia = jsonObject.getString("vc_evidencia");
                    }
                    if(!isEmptyString(jsonObject.getString("vc_url_archivo_thumb"))){
                        vcUrlArchivoThumb = jsonObject.getString("vc_url_archivo_thumb");
                    }
                    // Each evidence entry takes idTecnico from the top-level diagnosis, not from
                    // the entry, and its other fields carry over from the previous entry when
                    // empty.
                    evidenciasDaniosModel.add(new EvidenciasDaniosModel(idDiagnosticoEvidenciaFalla,idDiagnosticoEvidencia, idTecnico, idTicketEvidencia, iTipoArchivo,txtEvidenciaDano,vcEvidencia,vcUrlArchivoThumb));
                }
            }

            _diagnostico.set_idDiagnostico(0);
            _diagnostico.set_idDiagnostico(idDiagnostico);
            _diagnostico.set_idTecnico(idTecnico);
            _diagnostico.set_idArticulo(idArticulo);
            _diagnostico.set_idTicket(idTicket);
            _diagnostico.set_idLineaProducto(idLineaProducto);
            _diagnostico.set_vcProblema(vcProblema);
            _diagnostico.set_txtRevision(txtRevision);
            _diagnostico.set_txtSolucion(txtSolucion);
            _diagnostico.set_iResolucion(iResolucion);
            _diagnostico.set_piezasCodigo(codigosFalla);
            _diagnostico.set_piezasCambian(piezasCambiadas);
            _diagnostico.set_evidencias(evidenciasDaniosModel);
            // Service name, model text, folio and both URLs come from _servicioData, so they hold
            // the detail reply's values only if that reply was handled first.
            _diagnostico.set_nombreServicio(_servicioData.get_nombreServicio());
            _diagnostico.set_modelo(_servicioData.get_modeloServicio());
            _diagnostico.set_folio(_servicioData.get_folioServicio());
            _diagnostico.set_explosionado(_servicioData.get_urlExplosionado());
            _diagnostico.set_manual(_servicioData.get_urlManual());


            // Every handled diagnosis reply appends another model, so repeated fetches add
            // repeated entries.
            _diagnosticoModel.add(_diagnostico);
            // The failure-code popup opens only when the diagnosis has problem text or at least
            // one failure code; otherwise the model is only stored.
            if(!isEmptyString(_diagnostico.get_vcProblema()) || _diagnostico.get_piezasCodigo().size()>0) {
                PopupDiagnosticoCodigosFalla popupDiagnosticoCodigosFalla = PopupDiagnosticoCodigosFalla.newInstance(null, _diagnostico);
                popupDiagnosticoCodigosFalla.show(_managerDialog, "Registra problema");
                popupDiagnosticoCodigosFalla.setCancelable(false);
            }
        }
        catch (JSONException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Parses surveys into ResearchDataModel entries and shows them in one non-cancelable popup.
     * The previous adapter's list is nulled and notified before it is dropped, so a popup still
     * showing it redraws with no data.
     */
    private void revisaEncuestas(JSONArray _arrayEncuesta){
        try{
            _encuestasModel.clear();
            if(_preguntasRespuestasAdapterResearch!=null){
                _preguntasRespuestasAdapterResearch._listaResearchData=null;
                _preguntasRespuestasAdapterResearch.notifyDataSetChanged();
                _preguntasRespuestasAdapterResearch=null;
            }
            int pivTamanioPreguntas=0,pivTamanioRespuestas=0;
            if(_arrayEncuesta!=null && _arrayEncuesta.length()>0){
                String vcNombre=null,vcDescripcion=null;
                for(int a=0;a<_arrayEncuesta.length();a++){
                    JSONObject jsonObjectResearchData = _arrayEncuesta.getJSONObject(a);
                    String idChecklist = jsonObjectResearchData.getString("id_checklist");
                    vcNombre = jsonObjectResearchData.getString("vc_nombre");
                    vcDescripcion = jsonObjectResearchData.getString("vc_descripcion");
                    ArrayList<PreguntasResearchDataModel> preguntasResearchDataModels = new ArrayList<PreguntasResearchDataModel>();
                    JSONArray preguntas = jsonObjectResearchData.getJSONArray("preguntas");
                    if(preguntas!=null && preguntas.length()>0){
                        pivTamanioPreguntas = preguntas.length();

                        for (int b = 0; b < pivTamanioPreguntas; b++) {
                            JSONObject jsonArrayPreguntas = preguntas.getJSONObject(b);
                            String _idChecklistPregunta = jsonArrayPreguntas.getString("id_checklist_pregunta");
                            final String _vcPregunta = jsonArrayPreguntas.getString("vc_pregunta");
                            String _idVistaChecklistPregunta = jsonArrayPreguntas.getString("id_vista_checklist_pregunta");
                            Log.i("PREGUNTA", _vcPregunta);
                            ArrayList<RespuestasResearchModel> respuestaModels = new ArrayList<RespuestasResearchModel>();
                            JSONArray respuestas = jsonArrayPreguntas.getJSONArray("respuestas");
                            if(respuestas!=null && respuestas.length()>0){
                                pivTamanioRespuestas = respuestas.length();
                                for (int c = 0; c < pivTamanioRespuestas; c++) {
                                    JSONObject jsonArrayRespuestas = respuestas.getJSONObject(c);
                                    final String id_checklist_respuesta = jsonArrayRespuestas.getString("id_checklist_respuesta");
                                    final String id_checklist_pregunta = jsonArrayRespuestas.getString("id_checklist_pregunta");
                                    final String vc_respuesta = jsonArrayRespuestas.getString("vc_respuesta");
                                    final String i_correcta = jsonArrayRespuestas.getString("i_correcta");
                                    Log.i("RESPUESTA", vc_respuesta + "  Cantidad de preguntas " + c);
                                    respuestaModels.add(new RespuestasResearchModel(id_checklist_pregunta, vc_respuesta, i_correcta, id_checklist_respuesta, _idVistaChecklistPregunta, c));
                                }
                            }
                            preguntasResearchDataModels.add(new PreguntasResearchDataModel(_idChecklistPregunta, _vcPregunta, _idVistaChecklistPregunta, respuestaModels));
                        }
                    }
                    // Each survey keeps its questions, and each question its answers with their
                    // index c as position; the popup title and description come from the last
                    // survey parsed.
                    _encuestasModel.add(new ResearchDataModel(idChecklist,vcNombre,vcDescripcion,preguntasResearchDataModels));
                }
                // A new adapter is built even for an empty result, but the popup opens only when
                // at least one survey was parsed, with this screen named as the caller.
                _preguntasRespuestasAdapterResearch = new ResearchDataAdapter(_ctx,_encuestasModel);
                if(_encuestasModel.size()>0){
                    PopupResearchData _popListaPreguntas = PopupResearchData.newInstance(vcNombre,vcDescripcion,_preguntasRespuestasAdapterResearch,_idTicket,_encuestasModel,"","Detalle de Servicio");
                    _popListaPreguntas.show(_managerDialog, "Encuesta.");
                    _popListaPreguntas.setCancelable(false);
                }
            }
        }
        catch (JSONException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Same parsing as revisaEncuestas but into CheckListModel entries shown in the arrival popup,
     * which also gets the service title, the last checklist's description, _tituloToolbar, the
     * conditions and the folio pair.
     */
    private void revisaChecklistData(JSONArray _dataCheckListsTecnico){
        try{
            _checkListModel.clear();
            if(_preguntasRespuestasAdapter!=null){
                _preguntasRespuestasAdapter._listaChecklist=null;
                _preguntasRespuestasAdapter.notifyDataSetChanged();
                _preguntasRespuestasAdapter=null;
            }
            int pivTamanioPreguntas=0,pivTamanioRespuestas=0;
            if(_dataCheckListsTecnico!=null && _dataCheckListsTecnico.length()>0){
                String vcDescripcion=null;
                for(int a=0;a<_dataCheckListsTecnico.length();a++){
                    JSONObject jsonObjectCheckList = _dataCheckListsTecnico.getJSONObject(a);
                    String idChecklist = jsonObjectCheckList.getString("id_checklist");
                    String vcNombreActivity = jsonObjectCheckList.getString("vc_nombre");
                    vcDescripcion = jsonObjectCheckList.getString("vc_descripcion");
                    ArrayList<PreguntasModel> preguntasModels = new ArrayList<PreguntasModel>();
                    JSONArray preguntas = jsonObjectCheckList.getJSONArray("preguntas");
                    if(preguntas!=null && preguntas.length()>0){
                        pivTamanioPreguntas = preguntas.length();

                        for (int b = 0; b < pivTamanioPreguntas; b++) {
                            JSONObject jsonArrayPreguntas = preguntas.getJSONObject(b);
                            String _idChecklistPregunta = jsonArrayPreguntas.getString("id_checklist_pregunta");
                            final String _vcPregunta = jsonArrayPreguntas.getString("vc_pregunta");
                            String _idVistaChecklistPregunta = jsonArrayPreguntas.getString("id_vista_checklist_pregunta");
                            Log.i("PREGUNTA", _vcPregunta);
                            ArrayList<RespuestaModel> respuestaModels = new ArrayList<RespuestaModel>();
                            JSONArray respuestas = jsonArrayPreguntas.getJSONArray("respuestas");
                            if(respuestas!=null && respuestas.length()>0){
                                pivTamanioRespuestas = respuestas.length();
                                for (int c = 0; c < pivTamanioRespuestas; c++) {
                                    JSONObject jsonArrayRespuestas = respuestas.getJSONObject(c);
                                    final String id_checklist_respuesta = jsonArrayRespuestas.getString("id_checklist_respuesta");
                                    final String id_checklist_pregunta = jsonArrayRespuestas.getString("id_checklist_pregunta");
                                    final String vc_respuesta = jsonArrayRespuestas.getString("vc_respuesta");
                                    final String i_correcta = jsonArrayRespuestas.getString("i_correcta");
                                    Log.i("RESPUESTA", vc_respuesta + "  Cantidad de preguntas " + c);
                                    respuestaModels.add(new RespuestaModel(id_checklist_pregunta, vc_respuesta, i_correcta, id_checklist_respuesta, _idVistaChecklistPregunta, c));
                                }
                            }
                            preguntasModels.add(new PreguntasModel(_idChecklistPregunta, _vcPregunta, _idVistaChecklistPregunta, respuestaModels));
                        }
                    }
                    _checkListModel.add(new CheckListModel(idChecklist,vcNombreActivity,vcDescripcion,preguntasModels));
                }
                // The popup is shown whenever the array is non-empty, so every reply that carries
                // checklists opens it again.
                _preguntasRespuestasAdapter = new PreguntasRespuestasBA(_ctx,_checkListModel);
                if(_checkListModel.size()>0){
                    PopupEnDomicilioTicketTecnico _popListaPreguntas = PopupEnDomicilioTicketTecnico.newInstance(_tituloServicio,vcDescripcion,_preguntasRespuestasAdapter,_idTicket,_checkListModel,_tituloToolbar, _modelCondiciones, _servicioData.get_folioInterno()+"/"+_servicioData.get_folioExterno());
                    _popListaPreguntas.show(_managerDialog, "Llegada a domicilio");
                    _popListaPreguntas.setCancelable(false);
                }
            }
            else{
                // An empty or null array on a repair ticket opens the parts popup only when the
                // status label reads R.string.servicioterminado and the substatus label is empty,
                // which the finish reply sets just before calling this.
                if(_servicioTicket.get_idTipoServicio()==IDENTIFICADOR_SERVICIO_TIPO_REPARACION){
                    String textoStatus = _tvStatusServicioActivo.getText().toString();
                    String textoSubstatus = _tvSubstatusServicioActivo.getText().toString();
                    if(textoStatus.equals(getString(R.string.servicioterminado)) && textoSubstatus.equals("")){
                        PopupDiagnosticoPiezasUtilizadas popupDiagnosticoPiezasUtilizadas = PopupDiagnosticoPiezasUtilizadas.newInstance(_servicioData,null);
                        popupDiagnosticoPiezasUtilizadas.show(_managerDialog,"Piezas utilizadas");
                        popupDiagnosticoPiezasUtilizadas.setCancelable(false);
                    }

                }
            }
        }
        catch (JSONException ex){
            ex.printStackTrace();
        }
    }

    /**
     * Detail request: posts ws_serv, technician, ticket and version fields; the reply goes to case
     * 0 of okCallBack, or to errorCallBack, which closes the screen.
     */
    private void obtenerDetalleTicketTecnico(String _idTecnico, String _idTicket) {
        int _identificador = IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO;
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDetalleTicketTecnico");
        _formBuilder.add("id_tecnico", _idTecnico);
        _formBuilder.add("id_ticket", _idTicket);
        _formBuilder.add("version", "v");
        FormBody requestBody = _formBuilder.build();
        new UtilsMaster.WSCall(requestBody, _ctx, this, _identificador).execute(new String[]{"https://servicios-tecnicos.example/WS/03/appTecnicos/?"});
    }

    /**
     * Sends the finish with coordinates, reason and diagnosis id only while location is on; with
     * it off the location alert appears and nothing is sent.
     */
    private void terminarTicketTecnico(String _idTecnico, String _idTicket, int _idRazon, int _idDiagnostico, final TicketResolucionModel _ticketResolucion) {
        _gps = new GPSCoordenadas(this);
        if (_gps.estaActivaUbicacion()) {
            String latitude = _gps.obtenerLatitud();
            String longitude = _gps.obtenerLongitud();
            int _identificador = IDENTIFICADOR_TERMINAR_TICKET_TECNICO;
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "terminarTicketTecnico");
            _formBuilder.add("id_tecnico", _idTecnico);
            _formBuilder.add("id_ticket", _idTicket);
            _formBuilder.add("lat", latitude);
            _formBuilder.add("long", longitude);
            _formBuilder.add("id_razon", String.valueOf(_idRazon));
            _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
            // Gson writes a null object as the text "null", and every caller in this class passes
            // null, so data_resolucion carries "null".
            String _dataResolucion = new Gson().toJson(_ticketResolucion);
            _formBuilder.add("data_resolucion",_dataResolucion);
            _formBuilder.add("version", "v");
            FormBody requestBody = _formBuilder.build();
            new UtilsMaster.WSCall(requestBody, _ctx, this, _identificador).execute(new String[]{"https://servicios-tecnicos.example/WS/03/appTecnicos/?"});
        } else {
            _gps.mostrarAlertaLocation();
        }
    }

    /**
     * Arrival request with the current coordinates; with location off only the alert appears.
     */
    private void enDomicilioTicketTecnico(String _idTecnico, String _idTicket) {
        _gps = new GPSCoordenadas(this);
        if (_gps.estaActivaUbicacion()) {
            String latitude = _gps.obtenerLatitud();
            String longitude = _gps.obtenerLongitud();
            int _identificador = IDENTIFICADOR_EN_DOMICILIO_TICKET_TECNICO;
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "enDomicilioTicketTecnico");
            _formBuilder.add("id_tecnico", _idTecnico);
            _formBuilder.add("id_ticket", _idTicket);
            _formBuilder.add("lat", latitude);
            _formBuilder.add("long", longitude);
            _formBuilder.add("version", "v");
            FormBody requestBody = _formBuilder.build();
            new UtilsMaster.WSCall(requestBody, _ctx, this, _identificador).execute(new String[]{"https://servicios-tecnicos.example/WS/03/appTecnicos/?"});
            Log.i("GPS",latitude +" "+longitude);
        } else {
            _gps.mostrarAlertaLocation();
        }
    }

    /**
     * Performing request with coordinates and the diagnosis id chosen by the performing button;
     * with location off only the alert appears.
     */
    private void realizandoTicketTecnico(String _idTecnico, String _idTicket, int _idDiagnostico) {
        _gps = new GPSCoordenadas(this);
        if (_gps.estaActivaUbicacion()) {
            String latitude = _gps.obtenerLatitud();
            String longitude = _gps.obtenerLongitud();
            int _identificador = IDENTIFICADOR_REALIZANDO_TICKET_TECNICO;
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "realizandoTicketTecnico");
            _formBuilder.add("id_tecnico", _idTecnico);
            _formBuilder.add("id_ticket", _idTicket);
            _formBuilder.add("lat", latitude);
            _formBuilder.add("long", longitude);
            _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
            _formBuilder.add("version", "v");
            FormBody requestBody = _formBuilder.build();
            new UtilsMaster.WSCall(requestBody, _ctx, this, _identificador).execute(new String[]{"https://servicios-tecnicos.example/WS/03/appTecnicos/?"});

        } else {
            _gps.mostrarAlertaLocation();
        }
    }

    /**
     * Unread inbox request; its reply, identifier 4, replaces the stored count and the badge.
     */
    private void obtenerInboxTecnicoNoLeidos(String _idTecnico) {
        int _identificador = IDENTIFICADOR_OBTENER_INBOX_NO_LEIDOS;
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerInboxTecnico");
        _formBuilder.add("id_tecnico", _idTecnico);
        _formBuilder.add("version", "v");
        FormBody requestBody = _formBuilder.build();
        new UtilsMaster.WSCall(requestBody, _ctx, this, _identificador).execute(new String[]{"https://servicios-tecnicos.example/WS/03/appTecnicos/?"});
    }

    /**
     * Uses the same server operation as the detail load but the literal identifier 5, so the reply
     * is parsed only for evidence types; the progress dialog is not cancelable and is closed by
     * that reply.
     */
    private void obtenerDetalleTicketTecnicoEvidencias(String _idTecnico, String _idTicket) {

        int _identificador = 5;
        _dialog = ProgressDialog.show(_ctx, "", "Espere un momento.....", true, false);
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDetalleTicketTecnico");
        _formBuilder.add("id_tecnico", _idTecnico);
        _formBuilder.add("id_ticket", _idTicket);
        FormBody requestBody = _formBuilder.build();
        new UtilsMaster.WSCall(requestBody, _ctx, this, _identificador).execute(new String[]{"https://servicios-tecnicos.example/WS/03/appTecnicos/?"});
    }

    /**
     * Same server operation again under identifier 6, so the reply is read only for its
     * conditions; the non-cancelable progress dialog is closed by that case.
     */
    private void obtenerDetalleTicketTecnicoCondiciones(int _idTecnico, int _idTicket) {
        int _identificador = IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES;
        _dialog = ProgressDialog.show(_ctx, "", "Espere un momento.....", true, false);
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDetalleTicketTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("version", "v");
        FormBody requestBody = _formBuilder.build();
        new UtilsMaster.WSCall(requestBody, _ctx, this, _identificador).execute(new String[]{"https://servicios-tecnicos.example/WS/03/appTecnicos/?"});
    }

    /**
     * Fetches one diagnosis by id for the ticket; identifier 8 routes the reply to
     * obtenerDiagnostico.
     */
    private void obtenerDiagnosticoTicket(int _idTecnico, int _idDiagnostico, int _idTicket) {
        int _identificador = IDENTIFICADOR_OBTENER_DIAGNOSTICO_TICKET;
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDiagnosticoTicket");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("version", "v");
        FormBody requestBody = _formBuilder.build();
        new UtilsMaster.WSCall(requestBody, _ctx, this, _identificador).execute(new String[]{"https://servicios-tecnicos.example/WS/03/appTecnicos/?"});
    }

    private void obtenerEvidenciasLogsTicketTecnico(int _idTecnico, int _idTicket,String _pantallaAnterior,int _tipoDatos) {
        try {
            int _identificador = IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS;
            // Like the other request methods, this one starts a new builder for each request.
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "obtenerEvidenciasLogsTicketTecnico");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("pantalla_anterior", _pantallaAnterior);
            _formBuilder.add("tipo_datos", String.valueOf(_tipoDatos));
            // The type is stored before sending so the log reply case can set it back to 0.
            _tipoObtenerDatos = _tipoDatos;
            FormBody requestBody = _formBuilder.build();
            new UtilsMaster.WSCall(requestBody, _ctx, this, _identificador).execute(new String[]{"https://servicios-tecnicos.example/WS/03/appTecnicos/?"});
        }
        catch(Exception e){
            System.out.println("error");
        }
    }

    /**
     * On-my-way request with the current coordinates; identifier 10 routes the reply, and with
     * location off only the alert appears.
     */
    private void registrarVoyParaAlla(int _idTecnico, int _idTicket) {
        _gps = new GPSCoordenadas(this);
        if (_gps.estaActivaUbicacion()) {
            String latitude = _gps.obtenerLatitud();
            String longitude = _gps.obtenerLongitud();
            int _identificador = IDENTIFICADOR_VOY_PARA_ALLA;
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "registrarVoyParaAlla");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("lat", latitude);
            _formBuilder.add("long", longitude);
            _formBuilder.add("version", "v");
            FormBody requestBody = _formBuilder.build();
            new UtilsMaster.WSCall(requestBody, _ctx, this, _identificador).execute(new String[]{"https://servicios-tecnicos.example/WS/03/appTecnicos/?"});
        } else {
            _gps.mostrarAlertaLocation();
        }
    }

    /**
     * Dispatches failures by identifier. For most requests the server text is shown only when it
     * is longer than 2 characters, so "[]" or "{}" stay silent while any longer message reaches
     * the user; identifiers 5, 9 and 10 fall to default and do nothing.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador,String _dataResponse) {
        switch (_identificador){
            // A failed detail load closes the screen and removes the stored ticket reference, so
            // the next launch without extras does not reuse it.
            case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO:
                finish();
                if(new PreferenciasUsuario(this).obtenerReferencia("id_ticket")!=null) {
                    new PreferenciasUsuario(this).removerReferencia("id_ticket");
                    Log.i("REF_TICKET","no hay ticket");
                    Log.i("REF_TICKET->get",new PreferenciasUsuario(this).obtenerReferencia("id_ticket"));
                }
                break;
            case IDENTIFICADOR_TERMINAR_TICKET_TECNICO:
                if(_dataResponse.length()>2) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, _activity);
                }
                break;
            case IDENTIFICADOR_EN_DOMICILIO_TICKET_TECNICO:
                if(_dataResponse.length()>2) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, _activity);
                }
                break;
            case IDENTIFICADOR_REALIZANDO_TICKET_TECNICO:
                if(_dataResponse.length()>2) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, _activity);
                }
                break;
            case IDENTIFICADOR_OBTENER_INBOX_NO_LEIDOS:
                if(_dataResponse.length()>2) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, _activity);
                }
                break;
                case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES:
                    if(_dataResponse.length()>2) {
                        new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, _activity);
                    }
                    break;
            case IDENTIFICADOR_OBTENER_DIAGNOSTICO_TICKET:
                if(_dataResponse.length()>2) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, _activity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * These interface callbacks have empty bodies, so calls to them leave the screen unchanged.
     */
    @Override
    public void regresarActivity() {
    }

    @Override
    public void regresarDataCamara(String _data, int _origen) {

    }

    @Override
    public void regresarDataCamaraCondiciones(String _data, int _origen, CondicionesEvidenciasModel _condicionesObj) {

    }

    /**
     * Returning false tells the NavigationView not to show the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return false;
    }


    /**
     * No request is sent again here whatever the result, so the button that asked has to be
     * pressed again after the permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
        switch (requestCode){
            case 0:
                if(grantResults.length>0){
                    int primerResultado = grantResults[0];
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Re-enables the inbox icon disabled by its click handler and shows the unread count stored in
     * the local database.
     */
    @Override
    protected void onResume() {
        super.onResume();
        _pivInbox.setEnabled(true);
        _cantidadMensajesNoLeidos = new DatabaseFunctionsJelpSaas(_ctx).obtenerCantidadDeMensajesNoLeidos();
        _tvNotificacion.setText(String.valueOf(_cantidadMensajesNoLeidos));

        // The static list is cleared before a new menu list is assigned, so the adapter built
        // earlier is left holding an empty list when it is replaced.
        _navigationModel.clear();
        _navigationModel = MenuAccionesModel.crearMenu();
        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);
    }

    /**
     * onRestart runs before onStart and onResume, so the adapter notified here is the one about to
     * be replaced, and the server count from this request replaces the database count set in
     * onResume when its reply is handled.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        _navigationOpcionesAdapter.notifyDataSetChanged();
        obtenerInboxTecnicoNoLeidos(_idTecnico);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the screen and removes the stored ticket reference, like a failed detail load does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if(new PreferenciasUsuario(this).obtenerReferencia("id_ticket")!=null) {
            new PreferenciasUsuario(this).removerReferencia("id_ticket");
        }
    }

    /**
     * Only "servicioReprogramado" is handled: the step buttons are hidden and the labels show the
     * rescheduled state; any other value is ignored.
     */
    @Override
    public void sendDataToActivity(String _valor) {
        switch (_valor){
            case "servicioReprogramado":
                _btnEstoyAqui.setVisibility(View.GONE);
                _btnTerminarServicio.setVisibility(View.GONE);
                _btnRealizandoServicio.setVisibility(View.GONE);
                _btnReprogramarServicio.setVisibility(View.GONE);
                _tvStatusServicioActivo.setText("En proceso");
                _tvSubstatusServicioActivo.setText("Reprogramar servicio");
                break;
        }
    }


    /**
     * Applies a control code from the diagnosis popups; codes outside 1 to 5 change nothing.
     */
    @Override
    public void cambiarControles(int _servicioIniciado, JSONArray _checklist) {
        switch (_servicioIniciado){
            // Code 1: diagnosis done and service under way; finish and report-fault are offered,
            // the container and summary come back, and a non-null checklist is stored for later
            // re-showing.
            case 1:
                _btnIniciarDiagnostico.setVisibility(View.GONE);
                _btnRealizandoServicio.setVisibility(View.GONE);
                _btnTerminarServicio.setVisibility(View.VISIBLE);
                _btnReportarFalla.setVisibility(View.VISIBLE);
                _btnClienteAusente.setVisibility(View.GONE);
                _tvStatusServicioActivo.setText("En Proceso");
                _tvSubstatusServicioActivo.setText("Realizando servicio");
                _rlContenedor.setAnimation(_fadeIn);
                _rlContenedor.setVisibility(View.VISIBLE);
                _rlContenedorResumen.setVisibility(View.VISIBLE);

                if(_checklist!=null){
                    _servicioData.set_checklist(_checklist);
                }
                break;
            // Code 2: all step buttons and the summary are hidden and the labels read pending.
            case 2:
                _tvStatusServicioActivo.setText("Pendiente");
                _tvSubstatusServicioActivo.setText("En servicio");
                _btnIniciarDiagnostico.setVisibility(View.GONE);
                _rlContenedor.setAnimation(_fadeIn);
                _rlContenedor.setVisibility(View.VISIBLE);
                _rlContenedorResumen.setVisibility(View.GONE);
                _btnTerminarServicio.setVisibility(View.GONE);
                _btnRealizandoServicio.setVisibility(View.GONE);
                _btnReportarFalla.setVisibility(View.GONE);
                _btnClienteAusente.setVisibility(View.GONE);
                break;
            // Code 3 only brings the main container back; code 4 also shows the summary and hides
            // the diagnosis button.
            case 3:
                _rlContenedor.setAnimation(_fadeIn);
                _rlContenedor.setVisibility(View.VISIBLE);
                break;
            case 4:
                _rlContenedorResumen.setVisibility(View.VISIBLE);
                _btnIniciarDiagnostico.setVisibility(View.GONE);
                _rlContenedor.setAnimation(_fadeIn);
                _rlContenedor.setVisibility(View.VISIBLE);
                break;
            // Code 5 repeats the parts popup rule of revisaChecklistData: only for a repair ticket
            // whose labels show the finished text and an empty substatus.
            case 5:

                if(_servicioTicket.get_idTipoServicio()==IDENTIFICADOR_SERVICIO_TIPO_REPARACION){
                    String textoStatus = _tvStatusServicioActivo.getText().toString();
                    String textoSubstatus = _tvSubstatusServicioActivo.getText().toString();
                    if(textoStatus.equals(getString(R.string.servicioterminado)) && textoSubstatus.equals("")){
                        PopupDiagnosticoPiezasUtilizadas popupDiagnosticoPiezasUtilizadas = PopupDiagnosticoPiezasUtilizadas.newInstance(_servicioData,null);
                        popupDiagnosticoPiezasUtilizadas.show(_managerDialog,"Piezas utilizadas");
                        popupDiagnosticoPiezasUtilizadas.setCancelable(false);
                    }
                }
                break;
        }
    }

    public String get_idTecnico() {
        return _idTecnico;
    }

    /**
     * Plain assignment; onCreate passes either the stored id or an empty string, and the ticket
     * setter below works the same way.
     */
    public void set_idTecnico(String _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public String get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(String _idTicket) {
        this._idTicket = _idTicket;
    }
}
