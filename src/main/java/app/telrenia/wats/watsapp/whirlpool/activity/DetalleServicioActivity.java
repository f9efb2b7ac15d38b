/*
 * Shows one service ticket to a field technician and drives its on-site workflow, from the trip to
 * the address through diagnosis to finishing and coding. onCreate binds the views, reads which
 * ticket sections the user may see, resolves the ticket and technician ids, wires every button
 * and, 500 ms later, sends three form requests through UtilsMaster.WSCall; each answer returns to
 * okCallBack or errorCallBack tagged with one of the IDENTIFICADOR_* request codes. The detail
 * answer (code 0) fills the shared state, above all _servicioData, _diagnostico, the positions,
 * the coding catalogs and the client articles, then sets button visibility from status and
 * substatus and hides every action last when the ticket is locked. Buttons open dialog popups or
 * post status changes with GPS coordinates; popups call back through cambiarControles and
 * sendDataToActivity and read the shared state through the public getters. Handlers that use
 * parsed lists rely on the detail answer having arrived first.
 */
package app.telrenia.wats.watsapp.whirlpool.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.EvidenciasTicketAdapter;
import app.telrenia.wats.watsapp.adapters.IncluyeNoIncluyeAdapter;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.adapters.PiezasUtilizadasAdapter;
import app.telrenia.wats.watsapp.adapters.PreguntasRespuestasBA;
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.adapters.ServicioActivoAdapterLV;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToActivity;
import app.telrenia.wats.watsapp.models.CheckListModel;
import app.telrenia.wats.watsapp.models.CondicionesModel;
import app.telrenia.wats.watsapp.models.DetalleServicioModel;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.EvidenciasTicketModel;
import app.telrenia.wats.watsapp.models.IncluyeNoIncluyeModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.NavigationOpcionesModel;
import app.telrenia.wats.watsapp.models.RegistrarPiezasCantidadModel;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.whirlpool.adapters.ItemClaimsAdapter;
import app.telrenia.wats.watsapp.whirlpool.adapters.ItemPedidosPiezasAdapter;
import app.telrenia.wats.watsapp.whirlpool.adapters.ItemPosicionesAdapter;
import app.telrenia.wats.watsapp.whirlpool.adapters.ItemTicketInternoAdapter;
import app.telrenia.wats.watsapp.whirlpool.fragments.FragmentProductoWH;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoResolucion;
import app.telrenia.wats.watsapp.whirlpool.models.ClaimsModel;
import app.telrenia.wats.watsapp.whirlpool.models.ClienteArticuloModel;
import app.telrenia.wats.watsapp.whirlpool.models.ComponenteCondicionWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.CondicionModoFallaWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.NotasModel;
import app.telrenia.wats.watsapp.whirlpool.models.PedidoPiezasItemModel;
import app.telrenia.wats.watsapp.whirlpool.models.PedidoPiezasModel;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;
import app.telrenia.wats.watsapp.whirlpool.models.ProductoWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.ServiciosModel;
import app.telrenia.wats.watsapp.whirlpool.models.TicketInternoModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioComponenteWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.WHCategoriaCausaModel;
import app.telrenia.wats.watsapp.whirlpool.models.WHCategoriaIncidenteModel;
import app.telrenia.wats.watsapp.whirlpool.models.WHCategoriaServicioModel;
import app.telrenia.wats.watsapp.whirlpool.utils.ConstantesStatusSubstatusWH;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;

import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import org.json.JSONObject;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.AnimationUtils;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.telrenia.wats.watsapp.activity.CotizacionActivity;
import app.telrenia.wats.watsapp.activity.InboxNotificacionesActivityTecnico;
import app.telrenia.wats.watsapp.fragments.PopupCostosExtra;
import app.telrenia.wats.watsapp.fragments.PopupListadoCotizaciones;
import app.telrenia.wats.watsapp.fragments.PopupReprogramarTicket;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.models.AgregarNotaModel;
import app.telrenia.wats.watsapp.models.CatalogosModel;
import app.telrenia.wats.watsapp.models.ClienteInformacionModel;
import app.telrenia.wats.watsapp.models.MenuAccionesModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupClaims;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupCodificacion;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoCodigosFalla;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupRechazarTicket;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupReprogramarTicketTecnicoD;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupSpareParts;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupTicketInterno;
import app.telrenia.wats.watsapp.whirlpool.models.DataTicketInternoDatosControl;
import app.telrenia.wats.watsapp.whirlpool.models.DataTicketInternoModel;
import butterknife.ButterKnife;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import app.telrenia.wats.watsapp.adapters.AdapteracordeonIncluyeNoIncluye;
import app.telrenia.wats.watsapp.adapters.AdapteracordeonInformacionCliente;
import app.telrenia.wats.watsapp.fragments.PopupServicioAsignado;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapteracordeonNotasTecnico;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import app.telrenia.wats.watsapp.models.EvidenciasDaniosModel;
import app.telrenia.wats.watsapp.models.PreguntasResearchDataModel;
import app.telrenia.wats.watsapp.models.RegistrarCodigosFallaDiagnosticoModel;
import app.telrenia.wats.watsapp.models.RegistrarPiezasDiagnosticoModel;
import app.telrenia.wats.watsapp.models.RespuestasResearchModel;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupResearchData;
import org.json.JSONTokener;
import androidx.annotation.NonNull;
import app.telrenia.wats.watsapp.models.PreguntasModel;
import app.telrenia.wats.watsapp.models.RespuestaModel;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupEnDomicilioTicketTecnico;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupProblemaCausaSolucion;
import app.telrenia.wats.watsapp.whirlpool.models.TicketResolucionModel;
import android.view.MenuItem;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoPiezasUtilizadas;

/**
 * Acts as the callback target for several parties at once: WSCall delivers answers through
 * okCallBack and errorCallBack, the reprogramming popup reports through sendDataToActivity,
 * PopupDiagnosticoResolucion through cambiarControles, and camera results through the two
 * regresarDataCamara methods, which are empty here. The navigation-drawer listener is registered
 * in onCreate but its method returns false.
 */
public class DetalleServicioActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, CallBackInterface, ActivityCommunicator,
        PopupDiagnosticoResolucion.cambiarControles, CamaraResultadoToActivity {
    public static final boolean B_BACKGROUND = true;
    private static final int CATEGORIA_CAUSA = 3;
    private static final int CATEGORIA_INCIDENTE = 2;
    private static final int CATEGORIA_SERVICIO = 1;
    /**
     * Request identifiers and service-type codes share this block. The ones passed to WSCall (0,
     * 1, 2, 3, 4, 5, 6, 8, 9 and 10) come back as _identificador and select the cases of
     * okCallBack and errorCallBack, so each of those must keep a value distinct from the others,
     * or the switches no longer compile. The service-type codes reuse some of the same numbers but
     * are only compared with get_idTipoServicio, never used as request codes.
     */
    private static final int IDENTIFICADOR_CONTINUAR_REPARACION = 1;
    private static final int IDENTIFICADOR_EN_DOMICILIO_TICKET_TECNICO = 2;
    private static final int IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO = 0;
    private static final int IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES = 5;
    private static final int IDENTIFICADOR_OBTENER_DIAGNOSTICO_TICKET = 8;
    private static final int IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS = 9;
    private static final int IDENTIFICADOR_OBTENER_INBOX_NO_LEIDOS = 4;
    private static final int IDENTIFICADOR_OBTENER_NOTIFICACIONES_MENSAJES_TECNICO = 6;
    private static final int IDENTIFICADOR_REALIZANDO_TICKET_TECNICO = 3;
    private static final int IDENTIFICADOR_SERVICIO_CON_CARGO = 4;
    /**
     * Service types as they arrive in id_tipo_servicio: 2 sends Iniciar diagnóstico to the
     * resolution popup, 3 marks a repair and switches on the diagnosis, summary and fault-report
     * paths in the handlers, in okCallBack and in revisaChecklistData.
     */
    private static final int IDENTIFICADOR_SERVICIO_TIPO_INSTALACION = 2;
    private static final int IDENTIFICADOR_SERVICIO_TIPO_REPARACION = 3;
    private static final int IDENTIFICADOR_TERMINAR_TICKET_NADAQUEHACER = 2;
    private static final int IDENTIFICADOR_TERMINAR_TICKET_REQUERIMIENTOS = 5;
    private static final int IDENTIFICADOR_TERMINAR_TICKET_TECNICO = 1;
    private static final int IDENTIFICADOR_VOY_PARA_ALLA = 10;
    private static final int MILISEGUNDOS_TRANSCURRIDOS = 300;
    public static final int SECCION_SUBIR_VIDEOS = 396;
    public static final int SECCION_WH_RECHAZAR_TICKET = 394;
    public static final int SECCION_WH_REPROGRAMAR_TICKET = 395;
    public static final int SECCION_WH_TICKETS_INTERNOS = 393;
    /**
     * Compared with each article's i_servicio_cargo together with the literal 5: either value
     * stores "1" in the pago_servicio_con_cargo preference, any other value stores an empty
     * string, which obtenerCondiciones and case 5 later test.
     */
    private static final int SERVICIO_CON_CARGO = 1;
    /**
     * Values of the diagnosis i_status. 1 keeps the diagnosis open, so the at-home branch renames
     * the diagnosis button to continue and hides doing-service; 2 marks it completed, which
     * enables the fault report, hides the diagnosis button and allows the problem/cause/solution
     * popup.
     */
    private static final int STATUS_DIAGNOSTICO_ACTIVO = 1;
    private static final int STATUS_DIAGNOSTICO_COMPLETADO = 2;
    /**
     * Static, so one list is shared by every instance of this screen and outlives each of them. It
     * is rebuilt from MenuAccionesModel.crearMenu in onCreate, in the runnable run there and in
     * onResume; onResume first clears the list that the previous adapter still holds.
     */
    private static ArrayList<NavigationOpcionesModel> _navigationModel = new ArrayList<>();
    /**
     * Captured in onCreate before any handler or answer can run. Popups opened from handlers, from
     * okCallBack and from revisaChecklistData or revisaEncuestas are shown through it; a few
     * handlers call getSupportFragmentManager directly, which returns this same activity's
     * manager.
     */
    FragmentManager _managerDialog;
    @BindView(R.id.tv_version_aplicacion)
    TextView _tvVersionAplicacion;
    @BindView(R.id.tvver)
    TextView _tvVer;
    @BindView(R.id.vseparaador)
    View _vSeparador;
    @BindView(R.id.dlprincipal)
    DrawerLayout _dlPrincipal;
    @BindView(R.id.navigation_view)
    NavigationView _navigationView;
    @BindView(R.id.rvnavigationmenu)
    RecyclerView _rvNavigationMenu;
    @BindView(R.id.tbmain)
    Toolbar _tbMain;
    @BindView(R.id.tvtituloactivity)
    TextView _tvTituloActivity;
    @BindView(R.id.imvperfil)
    ImageView _imvPerfil;
    @BindView(R.id.rlcontenedor)
    RelativeLayout _rlContenedor;
    @BindView(R.id.rlcontenedorresumen)
    RelativeLayout _rlContenedorResumen;
    @BindView(R.id.llcontenedor_ver_resumen)
    RelativeLayout _llContenedorVerResumen;
    @BindView(R.id.acordeon_informacion_cliente)
    ExpandableListView _elvInformacionCliente;
    @BindView(R.id.acordeon_informacion_servicio)
    ExpandableListView _elvInformacionServicio;
    @BindView(R.id.acordeon_notas_tecnico)
    ExpandableListView _elvNotasTecnico;
    @BindView(R.id.btnreportarfalla)
    Button _btnReportarFalla;
    /**
     * Bound to the btncancelarservicio view, yet its click handler opens the assistance request
     * dialog through registrarIncidenciaTicket, after the usual location permission check on newer
     * Android versions.
     */
    @BindView(R.id.btncancelarservicio)
    Button _btnSolicitarAsitencia;
    @BindView(R.id.btnreprogramarservicio)
    Button _btnReprogramarServicio;
    @BindView(R.id.btnrealizandoservicio)
    Button _btnRealizandoServicio;
    @BindView(R.id.btn_rechazar_ticket)
    Button _btnRechazarTicket;
    @BindView(R.id.btn_reprogramar_ticket)
    Button _btnReprogramarTicket;
    @BindView(R.id.btnterminarservicio)
    Button _btnTerminarServicio;
    @BindView(R.id.btncostosextras)
    Button _btnCostosExtras;
    @BindView(R.id.btncliente_ausente)
    Button _btnClienteAusente;
    @BindView(R.id.btnestoyaqui)
    Button _btnEstoyAqui;
    /**
     * The verification, exploded-view and manual controls are TextViews used as buttons. Both
     * verification views, this one and the button bound further down, share
     * _listenerVerificarArticulo, and the status switch of case 0 decides which one is visible.
     */
    @BindView(R.id.btnverificar_articulo)
    TextView _btnVerificarArticulo;
    @BindView(R.id.btnexplosionado)
    TextView _btnExplosionado;
    @BindView(R.id.btnmanual)
    TextView _btnManual;
    @BindView(R.id.btniniciardiagnostico)
    Button _btnIniciarDiagnostico;
    @BindView(R.id.btnevidencias)
    Button _btnEvidencias;
    @BindView(R.id.btnverresumen)
    ImageView _btnVerResumen;
    @BindView(R.id.tvfolio)
    TextView _tvFolio;
    @BindView(R.id.tvemail)
    TextView _tvEmail;
    @BindView(R.id.tvcliente)
    TextView _tvCliente;
    @BindView(R.id.tvnombreusuario)
    TextView _tvNombreUsuario;
    @BindView(R.id.tvnotificacion)
    TextView _tvNotificacion;
    @BindView(R.id.tvstatusservicioactivo)
    TextView _tvStatusServicioActivo;
    @BindView(R.id.tvsubstatusservicioactivo)
    TextView _tvSubstatusServicioActivo;
    @BindView(R.id.tvzona)
    TextView _tvZona;
    @BindView(R.id.tvfecha_visita)
    TextView _tvFechaVisita;
    @BindView(R.id.tvproblema)
    TextView _tvProblema;
    @BindView(R.id.tvcomentarios)
    TextView _tvComentarios;
    @BindView(R.id.tvtituloserviciodetalle)
    TextView _tvTituloServicioDetalle;
    @BindView(R.id.tvdescripcionserviciodetalle)
    TextView _tvDescripcionServicioDetalle;
    @BindView(R.id.tvrevision)
    TextView _tvRevision;
    @BindView(R.id.tvpiezas)
    TextView _tvPiezas;
    @BindView(R.id.tvnumeroserie)
    TextView _tvNumeroSerie;
    @BindView(R.id.tvmodelo)
    TextView _tvModelo;
    @BindView(R.id.btn_voy_para_alla)
    Button _btnVoyParaAlla;
    @BindView(R.id.btnverificar_articulo_whirlpool)
    Button _btnVerificarArticuloWhirlpool;
    /**
     * Disabled on tap just before the inbox screen starts and enabled again in onResume, so
     * further taps during the transition cannot start a second inbox screen.
     */
    @BindView(R.id.pivicono)
    ProportionalImageView _pivInbox;
    @BindView(R.id.rl_contenedor_ti_pedidos)
    RelativeLayout _rlContenedorTIPedidos;
    @BindView(R.id.tv_ticket_interno)
    TextView _tvTicketInterno;
    @BindView(R.id.btn_ticket_interno)
    Button _btnTicketInterno;
    @BindView(R.id.rv_ticket_interno)
    RecyclerView _rvTicketInterno;
    @BindView(R.id.tv_pedidos)
    TextView _tvPedidos;
    @BindView(R.id.btn_pedir_piezas)
    Button _btnPedirPiezas;
    @BindView(R.id.rv_pedidos)
    RecyclerView _rvPedidos;
    @BindView(R.id.tv_claims)
    TextView _tvClaims;
    @BindView(R.id.btn_claims)
    Button _btnClaims;
    @BindView(R.id.rv_claims)
    RecyclerView _rvClaims;
    @BindView(R.id.tv_codificacion)
    TextView _tvCodificacion;
    @BindView(R.id.btn_codificacion)
    Button _btnCodificacion;
    @BindView(R.id.rv_codificacion)
    RecyclerView _rvCodificacion;
    @BindView(R.id.btn_cotizar)
    Button _btnCotizar;
    /*Fragment de productos whirlpool*/
    private FragmentProductoWH _fragmentProductoWH;
    /**
     * Created anew at the start of every detail answer and filled with display strings (folio,
     * service, dates, payment type, purchase place, brand, model, priority); at the end of case 0
     * it reaches FragmentProductoWH through _servicioData.
     */
    private ProductoWHModel _productoWHModel;
    /**
     * These three collections feed the expandable lists. The client, service and notes accordions
     * each replace them with new objects before building their adapter, so an adapter already set
     * keeps the lists it was given and is not changed by the next builder.
     */
    private HashMap<String, List<String>> _hmChildInformacionCliente;
    private List<String> _listDataHeader;
    private ItemPedidosPiezasAdapter _pedidoPiezaAdapter;
    private ServicioActivoAdapterLV _servicioActivoAdapter;
    private ItemClaimsAdapter _claimsAdapter;
    private ItemPosicionesAdapter _itemPosicionesAdapter;
    /**
     * Checklist and survey adapters. revisaChecklistData and revisaEncuestas set the adapter's
     * list to null, notify it and drop the reference before building a new adapter, so a popup
     * still holding the old one sees an empty list.
     */
    private PreguntasRespuestasBA _preguntasRespuestasAdapter;
    private ResearchDataAdapter _preguntasRespuestasAdapterResearch;
    private IncluyeNoIncluyeAdapter _IncluyeNoIncluyeAdapter;
    private PiezasUtilizadasAdapter _piezasUtilizadasAdapter;
    EvidenciasTicketAdapter _evidenciasTicketAdapter;
    private NavigationOpcionesAdapter _navigationOpcionesAdapter;
    private ItemTicketInternoAdapter _ticketInternoAdapter;
    /**
     * Both point at this activity from onCreate on; anonymous listeners and posted runnables use
     * them in place of DetalleServicioActivity.this.
     */
    private Activity _activity;
    private Context _ctx;
    private ActionBarDrawerToggle _abToggle;
    /**
     * Recreated by every location-dependent action, so each request reads the position when the
     * technician taps, and each checks estaActivaUbicacion before reading coordinates.
     */
    private GPSCoordenadas _gps;
    /**
     * Boxed Float so that a coordinate that fails to parse can be null instead of stopping the
     * load; such a null is later added to the client item list as the text "null".
     */
    private Float _fLat, _fLong;
    private String _idClienteDetalle;
    /**
     * Number of inbox messages with i_status 1 or 2, recomputed from zero by okCallBack case 6,
     * stored in the local database and shown on the badge.
     */
    private int _cantidadMensajesNoLeidos;
    /**
     * The included and not-included lists are only ever appended to: one entry per description of
     * each service, with type 0 for included and 1 for not included. The service accordion adapter
     * receives both lists after each service is read.
     */
    private ArrayList<IncluyeNoIncluyeModel> _incluyeNoIncluye = new ArrayList<>();
    private List<IncluyeNoIncluyeModel> _listaIncluyeModel = new ArrayList<>();
    private List<String> _listItems;
    private List<IncluyeNoIncluyeModel> _listanNoIncluyeModel = new ArrayList<>();
    private String _colonia = "", _municipio = "", _cp = "";
    private ArrayList<EvidenciasTicketModel> _evidenciasTicketModel = new ArrayList<>();
    private ArrayList<ServicioActivoModel> _servicioActivoModel = new ArrayList<>();
    private ArrayList<IncluyeNoIncluyeModel> _servicioIncluidoModel = new ArrayList<>();
    private ArrayList<IncluyeNoIncluyeModel> _servicioNoIncluidoModel = new ArrayList<>();
    private ArrayList<CheckListModel> _checkListModel = new ArrayList<>();
    private ArrayList<ResearchDataModel> _encuestasModel = new ArrayList<>();
    /**
     * Evidence conditions of the ticket, filled by obtenerCondiciones during the detail answer and
     * extended by the empty-conditions branch of case 5. Handlers serialize it with Gson and pass
     * the JSON to the evidence screen, so before the first answer they send "[]".
     */
    private ArrayList<CondicionesModel> _modelCondiciones = new ArrayList<>();
    /**
     * One client article per entry of articulos, appended on every detail answer. The
     * new-internal-ticket handler and the internal-ticket adapter read only index 0; the
     * verification screen receives the whole list as a Serializable extra.
     */
    private ArrayList<ClienteArticuloModel> _modelClienteArticulo = new ArrayList<>();
    /**
     * Purchase places and business warranties read from the detail answer and appended on each
     * load; both go to the verification screen as Serializable extras for its spinners.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _modelLugaresCompra = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _modelGarantiasNegocio = new ArrayList<>();
    //Modelos de entidades
    private ServicioDataModel _servicioData = new ServicioDataModel();
    /**
     * Carries what the quotation button needs: technician and ticket ids from onCreate, the
     * internal folio and the quotation count from case 0. _servicioData just above is the main
     * model of the ticket; popups, adapters and the product fragment receive it and read what
     * okCallBack stored in it.
     */
    private DetalleServicioModel _detalleServicio = new DetalleServicioModel();
    //Controles booleanos
    private boolean _usoSwipeToRefresh = false;
    //Variables numéricas de la clase
    private int _idTicketServicio = 0;
    private int _idCentroServicio = 0;
    private int _idTecnico = 0;
    private int _idTecnicoPadre = 0;
    private int _idTicket = 0;
    /**
     * Written only by obtenerDiagnostico through set_iResolucion. Case 0 of okCallBack declares a
     * local of the same name, so the resolution parsed there goes to _diagnostico and never to
     * this field.
     */
    private int _iResolucion = 0;
    /**
     * Product line id taken from tickets_wh and stored in every client article; it is separate
     * from _idLineaProducto, which the services and then the articles overwrite.
     */
    private int _idLineaProductoD = 0;
    /**
     * Ids of the ticket-number and plate conditions, set by obtenerCondiciones when both condition
     * id and evidence type are 1, or both are 2; they go to the verification screen and stay 0
     * when no such condition arrived.
     */
    private int _idTicketNegocioCondicionValorTicket = 0;
    private int _idTicketNegocioCondicionValorPlaca = 0;
    /**
     * Brand of the last service read, 0 when its id_marca is empty; copied into each client
     * article as set_idMarca.
     */
    private int _idMarca = 0;
    private int _idWHTipoServicio = 0;
    //Variables de strings
    private String _tituloToolbar;
    /**
     * Title of the last service of the answer; used in the checklist popup, the claims popup and
     * the claims adapter. _tituloToolbar just above is set by branches of the status switch at the
     * end of case 0 and handed to the checklist popup.
     */
    private String _tituloServicio;
    private String _idTecnicoWH = "", _vcNombreMarca = "";
    //String stringBuilders
    private StringBuilder _sbuilderServiciosNombre = new StringBuilder();
    private int _contadorItemsRecycler = 0;
    //Picture URI
    private String _pathFotografia;
    /**
     * Shared builder that each request method replaces with a fresh FormBody.Builder before adding
     * fields, so no field of one request can leak into the next;
     * obtenerNotificacionesMensajesTecnico uses a local builder instead.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * True until the first service of a detail answer is read: only that first title goes to the
     * product model. Once false it stays false for the life of the screen, so later loads never
     * set that title again.
     */
    boolean _flag = true;
    /**
     * Every use checks it for null, and for isShowing, before dismissing, so a null value simply
     * makes those dismissals do nothing.
     */
    private ProgressDialog _dialog = null;
    //Obtener evidencias de tickets
    private boolean _ticketEvidencia = false, _placaEvidencia = false,
            _voltajeEvidencia = false, _antesEvidencia = false,
            _despuesEvidencia = false, _presionEvidencia = false;
    /**
     * Subscription key built by enDomicilioTicketTecnico just before sending the arrival request;
     * errorCallBack case 2 removes the subscription with this same key when that request fails.
     */
    private String _notificacionListener = "";
    /**
     * Fine and coarse location, requested together with request code 0 by the on-my-way,
     * doing-service, finish and assistance handlers when either one is missing.
     */
    private String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * The client article built for the last entry of articulos; _modelClienteArticulo keeps every
     * one of them in order.
     */
    private ClienteArticuloModel _clienteArticuloObj;
    private String _googleMapsPackage = "com.google.android.apps.maps";
    /**
     * Loaded once in onCreate and reused each time _rlContenedor is hidden for a popup and shown
     * again.
     */
    private Animation _fadeOut;
    private Animation _fadeIn;
    /**
     * Sent as id_negocio with the conditions request and to the verification screen. Case 0 reads
     * id_negocio from the answer into a local of the same name and leaves this field as set here.
     */
    private int _idNegocio = Constantes.WHIRLPOOL;
    /**
     * Ticket status and substatus of the last detail answer, from id_status_ticket and
     * id_substatus_ticket. The status switch, new parts orders, internal tickets and log notes all
     * read them through get_idStatus and get_idSubstatus.
     */
    private int _idStatus = 0;
    private int _idSubstatus = 0;
    private ArrayList<RegistrarPiezasCantidadModel> _piezasUsadasModel = new ArrayList<>();
    /**
     * The current diagnosis. Case 0 fills this object in place, Reportar falla replaces it with an
     * empty one and obtenerDiagnostico with a parsed one; diagnosis popups receive this reference.
     */
    private DiagnosticoModel _diagnostico = new DiagnosticoModel();
    private ArrayList<DiagnosticoModel> _diagnosticoModel = new ArrayList<>();
    /**
     * Separate from _servicioData and holding only the service type, status and substatus of the
     * answer; handlers and okCallBack test it to choose between the repair and installation paths.
     */
    private ServicioDataModel _servicioTicket = new ServicioDataModel();
    /**
     * Lock flag and lock time from the answer. Case 0 drops the lock once enough time has passed,
     * and a remaining value of 1 hides every action at the very end of that case.
     */
    private int _bBloqueado = 0;
    private int _dtBloqueado = 0;
    /**
     * Only the service-category list gets an entry, the one fixed category added in onCreate
     * before the list is handed to App; the incident list is cleared there and stays empty, and
     * the cause list is never filled.
     */
    private ArrayList<WHCategoriaServicioModel> _listadoWHCategoriaServicio = new ArrayList<>();
    private ArrayList<WHCategoriaIncidenteModel> _listadoWHCategoriaIncidente = new ArrayList<>();
    private ArrayList<WHCategoriaCausaModel> _listadoWHCategoriaCausa = new ArrayList<>();
    /*Variables de tickets Whirlpool*/
    private int _idWHTicket = 0;
    /**
     * WH identifiers from tickets_wh. Some are written directly by case 0 and some through setters
     * from locals of the same name; _idTipoCodigoWH is overwritten again by every log entry read
     * from the positions. _idWHTicket just above is set through set_idWHTicket.
     */
    private String _idTicketWH = "", _idTicketGuidWH = "", _idTipoCodigoWH = "", _idLineaProductoWH = "", _idStatusWH = "";
    /**
     * Product line of the last service, then overwritten by each article that carries one, or 0
     * when empty; the parts, coding and internal-ticket popups receive it through
     * get_idLineaProducto.
     */
    private int _idLineaProducto = 0;
    private String _vcPrioridadWH = "";
    //Datos del cliente
    private String _vcNombreArt = "", _modelo = "";
    //Datos del ticket
    private String _folioInterno = "", _folioExterno = "", _horario = "", _fechaFormateada = "";
    /**
     * WH article, model, serial, problem, cause, solution and subject of the ticket. _idArticuloWH
     * and _vcModelo are first set from tickets_wh and then again from each position, so after a
     * load with positions they hold the last position's values.
     */
    private String _idArticuloWH = "", _vcModelo = "", _vcNumeroSerie = "", _vcProblema = "", _vcCausa = "", _vcSolucion = "", _vcAsunto = "";
    /*ArrayList IdsHijosTecnico*/
    private ArrayList<Integer> _idsHijosTecnico = new ArrayList<>();
    /*ArrayList ticketsInternos*/
    private ArrayList<TicketInternoModel> _listadoTicketInterno = new ArrayList<>();
    private ArrayList<PedidoPiezasItemModel> _pedidoPiezasItemList = new ArrayList<>();
    /**
     * Parts orders read from pedidos in tickets_wh or from spare_parts, appended on each load; the
     * orders adapter gets this same list.
     */
    private ArrayList<PedidoPiezasModel> _pedidoPiezasModel = new ArrayList<>();
    private PedidoPiezasModel _pedidoPiezasObject;
    /**
     * Claims of the ticket, appended on each load. Its size decides, in the finished-ticket
     * branch, whether the new-claim button is considered at all.
     */
    private ArrayList<ClaimsModel> _claimsModel = new ArrayList<>();
    /**
     * One model per position in tickets_wh. The coding popups, the claims popup and both adapters
     * receive this list, and _servicioData stores the same reference.
     */
    private ArrayList<PosicionesModel> _posicionesModel = new ArrayList<>();
    /**
     * Coding catalogs taken from the flujo_codificacion of positions whose i_tipo is 1: a filled
     * array appends its entries, an empty array replaces the list with a new empty one.
     */
    private ArrayList<ServiciosModel> _serviciosModel = new ArrayList<>();
    private ArrayList<TipoServicioWHModel> _tipoServiciosModel = new ArrayList<>();
    private ArrayList<TipoServicioComponenteWHModel> _componenteModel = new ArrayList<>();
    private ArrayList<ComponenteCondicionWHModel> _condicionModel = new ArrayList<>();
    private ArrayList<CondicionModoFallaWHModel> _modoFallaModel = new ArrayList<>();
    ArrayList<ItemsSpinnerGenericoModel> _estadosModel = new ArrayList<>();
    /**
     * The tickets_wh object of the answer. If that key is missing, getJSONObject throws, the field
     * keeps the previous answer's object (null at first), and the internal tickets, orders and
     * claims then look up that object or fall back to the top level of data.
     */
    private JSONObject _dataTicketsWH;
    private Socket socket;
    /**
     * Log entries of every position turned into notes with origin 2; appended on each load, and
     * _servicioData holds the same list.
     */
    private ArrayList<NotasModel> _notas = new ArrayList<>();
    /**
     * Section permissions read once in onCreate through UtilsMaster.validarSeccionUsuario; they
     * gate the parts-order, claims, coding, internal-ticket, reject and reprogram controls and the
     * lists that go with them.
     */
    private boolean _bSeccionPedidoRefacciones = false;
    private boolean _bSeccionRegistroClaims = false;
    private boolean _bSeccionCodificacionDirecta = false;

    private boolean _bSeccionRechazarTicket = false, _bSeccionReprogramarTicket = false;
    /**
     * Number of conditions that need evidence, computed by obtenerCondiciones during the detail
     * answer; case 5 opens the coding popup only when its count of approved evidences equals this
     * number.
     */
    private int _totalEvidencias = 0;
    /**
     * Sent as tipo_datos with the evidence-and-log request, stored here when that request is sent
     * and put back to 0 once case 9 has handled the answer.
     */
    private int _tipoObtenerDatos = 0; //obtener detalle simple
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    boolean _suscripcionCodificacion = false;
    private ArrayList<ClienteInformacionModel> _clienteInformacionModel = new ArrayList<>();
    /**
     * Notes shown in the technician-notes accordion; case 9 clears this list before adding the
     * logs of each answer.
     */
    private List<AgregarNotaModel> _agregarNotaModel = new ArrayList<>();
    private boolean _bSeccionTicketsInternos = false;

    /**
     * Builds the screen in a fixed order: layout and bound views, section permissions, toolbar,
     * drawer, App registration and socket, menus, ticket and technician ids, the delayed loads,
     * then every click handler. Handlers can be attached after the loads are scheduled because
     * those loads only start 500 ms later on this same main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up each @BindView id inside
        // it.
        setContentView(R.layout.activity_detalle_servicio_d);
        ButterKnife.bind(this);

        // setStatusBarColor exists only from API 21 on; older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }

        // Each flag asks whether the user's role includes one ticket section of the technician
        // app. They are read here, before any visibility is set below or in okCallBack, and are
        // not refreshed while the screen lives.
        _bSeccionPedidoRefacciones = UtilsMaster.validarSeccionUsuario(this, Constantes.MODULO_APPTECNICOS, Constantes.GRUPO_SECCION_TICKET_APP_TECNICO, Constantes.SECCION_WH_PEDIDO_REFACCIONES);
        _bSeccionRegistroClaims = UtilsMaster.validarSeccionUsuario(this, Constantes.MODULO_APPTECNICOS, Constantes.GRUPO_SECCION_TICKET_APP_TECNICO, Constantes.SECCION_WH_REGISTRO_CLAIMS);
        _bSeccionCodificacionDirecta = UtilsMaster.validarSeccionUsuario(this, Constantes.MODULO_APPTECNICOS, Constantes.GRUPO_SECCION_TICKET_APP_TECNICO, Constantes.SECCION_WH_CODIFICACION_DIRECTA);
        _bSeccionTicketsInternos = UtilsMaster.validarSeccionUsuario(this, Constantes.MODULO_APPTECNICOS, Constantes.GRUPO_SECCION_TICKET_APP_TECNICO, Constantes.SECCION_WH_TICKETS_INTERNOS);
        _bSeccionRechazarTicket = UtilsMaster.validarSeccionUsuario(this, Constantes.MODULO_APPTECNICOS, Constantes.GRUPO_SECCION_TICKET_APP_TECNICO, Constantes.SECCION_WH_RECHAZAR_TICKET);
        _bSeccionReprogramarTicket = UtilsMaster.validarSeccionUsuario(this, Constantes.MODULO_APPTECNICOS, Constantes.GRUPO_SECCION_TICKET_APP_TECNICO, Constantes.SECCION_WH_REPROGRAMAR_TICKET);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Places each accordion's expand indicator between two points measured in from the right
        // edge, using 50 and 10 scaled by recalcularTamanioPantalla. For instance, if those scaled
        // to 100 and 20 on a 1080-pixel wide screen, the indicator would span pixels 980 to 1060.
        _elvInformacionCliente.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));
        _elvInformacionCliente.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));
        _elvNotasTecnico.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));
        _elvNotasTecnico.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));
        _elvInformacionServicio.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));
        _elvInformacionServicio.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));

        // Starts with the client-info header at index 0 and an empty item list; case 0 fills the
        // items and stores them under _listDataHeader.get(0), so this header must stay first.
        _listDataHeader = new ArrayList<>();
        _listItems = new ArrayList<>();
        _hmChildInformacionCliente = new HashMap<>();

        _listDataHeader.add(getResources().getString(R.string.informacion_cliente));

        _idNegocio = Constantes.WHIRLPOOL;
        _ctx = this;
        _activity = this;
        _tvVersionAplicacion.setText("v");

        if (_navigationView != null)
            _navigationView.setNavigationItemSelectedListener(this);
        UtilsMaster.setupToolbar(this, _tbMain);
        // The toggle links the drawer to the toolbar's navigation icon; syncState then matches the
        // icon to the drawer's current open or closed state.
        _abToggle = new ActionBarDrawerToggle(this,
                _dlPrincipal,
                _tbMain,
                R.string.drawer_open,
                R.string.drawer_close);

        _dlPrincipal.setDrawerListener(_abToggle);
        _abToggle.syncState();

        ((App) getApplication()).set_activity(this);

        // Posted to the main looper, so App receives the badge view only after onCreate has
        // returned; onStart posts the same hand-over again each time the screen becomes visible.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((App) getApplication()).set_tvNotificaciones(_tvNotificacion);
            }
        });

        // The socket belongs to App and this screen only reads it; connected() reports the
        // connection state and does not open a connection.
        App application = (App) getApplication();
        socket = application.getSocket();
        application.set_activity(this);
        application.set_Context(this);
        socket.connected();

        _estadosModel = CatalogosModel.obtenerEstadoTxt();

        if (_listadoWHCategoriaServicio.size() > 0) {
            _listadoWHCategoriaServicio.clear();
        }

        // App receives a list holding exactly this one fixed service category.
        _listadoWHCategoriaServicio.add(new WHCategoriaServicioModel(5, "SC5", "Tickets internos", 1));
        ((App) getApplication()).set_listadoWHCategoriaServicio(_listadoWHCategoriaServicio);

        if (_listadoWHCategoriaIncidente.size() > 0) {
            _listadoWHCategoriaIncidente.clear();
        }

        _tvTituloActivity.setText("");
        _tvTituloActivity.setTextSize(17);
        _managerDialog = getSupportFragmentManager();

        // Profile name, email and image come from stored preferences; Picasso loads the image only
        // when a non-empty path is stored, otherwise the view keeps its layout image.
        String imagePerfil = new PreferenciasUsuario(this).obtenerReferencia("user_profile_image_thumb");
        _tvNombreUsuario.setText(new PreferenciasUsuario(this).obtenerReferencia("user_name"));
        _tvEmail.setText(new PreferenciasUsuario(this).obtenerReferencia("user_email"));

        if (imagePerfil != null && imagePerfil.length() > 0) {
            Picasso.with(_ctx).load(imagePerfil).into(_imvPerfil);
        }


        // Vertical list setup through UtilsMaster, then the drawer menu adapter over the shared
        // static list; onResume replaces this adapter again.
        new UtilsMaster().setupRecycler(_rvNavigationMenu, 1, _ctx);
        _navigationModel = MenuAccionesModel.crearMenu();
        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);

        _fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fadein);
        _fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fadeout);


        // Ticket id resolution: only an intent whose from_licitacion extra equals "1" supplies
        // id_ticket itself; every other path, including any exception while reading or parsing
        // that intent value, takes id_ticket from the stored ticket preferences. If the stored
        // value does not parse either, the exception from the catch block leaves onCreate.
        try {

            if (getIntent() != null) {
                Intent intent = getIntent();
                if (intent != null && intent.getExtras() != null && intent.getExtras().getString("from_licitacion") != null) {
                    if (intent.getExtras().getString("from_licitacion").equals("1")) {
                        _idTicket = Integer.parseInt(intent.getExtras().getString("id_ticket"));
                    } else {
                        _idTicket = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferenciaTicket("id_ticket"));
                    }
                } else {
                    _idTicket = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferenciaTicket("id_ticket"));
                }
            } else {
                _idTicket = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferenciaTicket("id_ticket"));
            }
        } catch (Exception ex) {
            _idTicket = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferenciaTicket("id_ticket"));
        }

        // Technician and parent technician ids come from stored preferences and must parse as
        // integers. The child technician ids are later serialized as a JSON array into the detail
        // and notification requests.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("user_id"));
        _idTecnicoPadre = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("user_id_p"));
        _idsHijosTecnico = UtilsMaster.obtenerHijosTecnico(this);


        // onCreate already runs on the UI thread, so runOnUiThread runs this block at once. The
        // internal-ticket and parts-order lists get their layout only when the user has that
        // section; without it they are removed from the layout.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (_bSeccionTicketsInternos) {
                    _rvTicketInterno.setVisibility(View.VISIBLE);
                    new UtilsMaster().setupRecycler(_rvTicketInterno, 1, _ctx);
                } else {
                    _rvTicketInterno.setVisibility(View.GONE);
                }


                if (_bSeccionPedidoRefacciones) {
                    _rvPedidos.setVisibility(View.VISIBLE);
                    new UtilsMaster().setupRecycler(_rvPedidos, 1, _ctx);
                } else {
                    _rvPedidos.setVisibility(View.GONE);
                }


                _navigationModel = MenuAccionesModel.crearMenu();
                _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
            }
        });


        // Without a connection only a message is shown and no request is sent, so the screen keeps
        // its unfilled layout and every handler works on the empty models created with the fields.
        if (new UtilsMaster().detectarConexion(_ctx)) {
            // The quotation handler reads these ids from _detalleServicio, so they are stored now,
            // before any answer can arrive.
            _detalleServicio.set_idTecnico(_idTecnico);
            _detalleServicio.set_idTicket(_idTicket);
            // Handler() with no looper binds to the current (main) thread. The loads start 500
            // ms later, with the ticket detail requested before the evidence and the unread notices.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The three requests run in this order, each answered separately: detail in
                    // case 0, evidence and logs in case 9, unread notices in case 6. The notices
                    // request uses the parent technician id.
                    obtenerDetalleTicketTecnico(_idTecnico, _idTicket); //listado de tickets
                    obtenerEvidenciasLogsTicketTecnico(_idTecnico, _idTicket, "LISTADO_TICKETS", _tipoObtenerDatos); // evidencias
                    obtenerNotificacionesMensajesTecnico(_idTecnicoPadre); // avisos sin leer del inbox
                }
            }, 500);
        } else {

            new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.sin_conexion), _activity);
        }


        _pivInbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabled before starting the inbox; onResume enables it again when the
                // technician returns.
                _pivInbox.setEnabled(false);
                Intent intent = new Intent(v.getContext(), InboxNotificacionesActivityTecnico.class);
                intent.putExtra("pantallaAnterior", "Detalle de Servicio");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //este metodo es pantalla-pantalla
                android.app.ActivityOptions options = android.app.ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                v.getContext().startActivity(intent, options.toBundle());
            }
        });

        _btnCostosExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The b_flujo_wh preference must hold an integer: 1 shows a coming-soon message,
                // any other value opens the extra-costs popup, which cannot be dismissed by
                // tapping outside.
                if (Integer.parseInt(new PreferenciasUsuario(DetalleServicioActivity.this).obtenerReferencia("b_flujo_wh")) == 1) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.proximamente_disponible), _activity);
                } else {
                    PopupCostosExtra popupCostos = PopupCostosExtra.newInstance(_idTecnico, _idTicket);
                    popupCostos.show(_managerDialog, "Adecuaciones extras");
                    popupCostos.setCancelable(false);
                }
            }
        });


        _btnEvidencias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Serializes the conditions as they stand at tap time; before the detail answer
                // has run obtenerCondiciones the list is empty and the evidence screen receives
                // "[]".
                String json = new Gson().toJson(_modelCondiciones);
                Intent intent = new Intent(_ctx, PopupEvidenciasNotasn.class);
                intent.putExtra("id_tecnico", _idTecnico);
                intent.putExtra("id_ticket", _idTicket);
                intent.putExtra("condiciones", json);
                intent.putExtra("folio", _folioExterno);

                //este metodo es pantalla-pantalla
                android.app.ActivityOptions options = android.app.ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                v.getContext().startActivity(intent, options.toBundle());
            }
        });


        _btnEstoyAqui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches send the same arrival request; on Android M and above only a log
                // line is added, and no permission check happens here because
                // enDomicilioTicketTecnico checks that location services are on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.i("OKPERMISSIONS", "OK");
                    enDomicilioTicketTecnico(String.valueOf(_idTecnico), String.valueOf(_idTicket));

                } else {
                    enDomicilioTicketTecnico(String.valueOf(_idTecnico), String.valueOf(_idTicket));
                }
            }
        });


        _btnVoyParaAlla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // From Android M on, location permission is checked at tap time. When either is
                // missing it is requested and this tap does nothing more;
                // onRequestPermissionsResult does not repeat the action, so the technician taps
                // again once permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //1o verifica los permisos si en false los pide
                    boolean ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                    if (ACCESS_FINE_LOCATION == false || ACCESS_COARSE_LOCATION == false) {
                        ActivityCompat.requestPermissions(DetalleServicioActivity.this, PERMISSIONS, 0);

                    } else {
                        Log.i("OKPERMISSIONS", "OK");
                        registrarVoyParaAlla(_idTecnico, _idTicket);
                    }
                } else {

                    registrarVoyParaAlla(_idTecnico, _idTicket); // en marcha estoy para alla
                }
            }
        });

        _btnRealizandoServicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //1o verifica los permisos si en false los pide
                    boolean ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                    if (ACCESS_FINE_LOCATION == false || ACCESS_COARSE_LOCATION == false) {
                        ActivityCompat.requestPermissions(DetalleServicioActivity.this, PERMISSIONS, 0);
                    } else {
                        // For repair tickets the current diagnosis id is sent when it is above 0,
                        // otherwise 0; for example a repair with diagnosis 57 sends 57, while an
                        // installation always sends 0. Case 3 handles the answer.
                        int DIAGNOSTICO_ID = 0;
                        Log.i("OKPERMISSIONS", "OK");
                        if (_servicioTicket.get_idTipoServicio() == IDENTIFICADOR_SERVICIO_TIPO_REPARACION) {
                            if (_diagnostico != null && _diagnostico.get_idDiagnostico() > 0) {
                                DIAGNOSTICO_ID = _diagnostico.get_idDiagnostico();
                            }
                            ;
                            Log.i("DIAGNOSTICO_ID", String.valueOf(DIAGNOSTICO_ID));
                            realizandoTicketTecnico(String.valueOf(_idTecnico), String.valueOf(_idTicket), DIAGNOSTICO_ID);
                        } else {
                            DIAGNOSTICO_ID = 0;
                            realizandoTicketTecnico(String.valueOf(_idTecnico), String.valueOf(_idTicket), DIAGNOSTICO_ID);
                        }
                    }
                } else {
                    int DIAGNOSTICO_ID = 0;
                    if (_servicioTicket.get_idTipoServicio() == IDENTIFICADOR_SERVICIO_TIPO_REPARACION) {
                        if (_diagnostico != null && _diagnostico.get_idDiagnostico() > 0) {
                            DIAGNOSTICO_ID = _diagnostico.get_idDiagnostico();
                        }
                        ;
                        Log.i("DIAGNOSTICO_ID", String.valueOf(DIAGNOSTICO_ID));
                        realizandoTicketTecnico(String.valueOf(_idTecnico), String.valueOf(_idTicket), DIAGNOSTICO_ID);
                    } else {
                        DIAGNOSTICO_ID = 0;
                        realizandoTicketTecnico(String.valueOf(_idTecnico), String.valueOf(_idTicket), DIAGNOSTICO_ID);
                    }
                }
            }
        });

        _btnTerminarServicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //1o verifica los permisos si en false los pide
                    boolean ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                    if (ACCESS_FINE_LOCATION == false || ACCESS_COARSE_LOCATION == false) {
                        ActivityCompat.requestPermissions(DetalleServicioActivity.this, PERMISSIONS, 0);
                    } else {
                        Log.i("OKPERMISSIONS", "OK");
                        // Finishing starts with a fresh conditions request rather than going
                        // straight to the finish call; okCallBack case 5 then decides between the
                        // evidence screen and the coding popup.
                        obtenerDetalleTicketTecnicoCondiciones(_idTecnico, _idTicket); // listado condiciones
                    }
                } else {
                    obtenerDetalleTicketTecnicoCondiciones(_idTecnico, _idTicket); // listado condiciones
                }
            }
        });

        _btnSolicitarAsitencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //1o verifica los permisos si en false los pide
                    boolean ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    boolean ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                    if (ACCESS_FINE_LOCATION == false || ACCESS_COARSE_LOCATION == false) {
                        ActivityCompat.requestPermissions(DetalleServicioActivity.this, PERMISSIONS, 0);
                    } else {
                        Log.i("OKPERMISSIONS", "OK");
                        registrarIncidenciaTicket();
                    }
                } else {

                    registrarIncidenciaTicket();
                }
            }
        });

        _btnReprogramarServicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reprogramming needs location services on; otherwise mostrarAlertaLocation is
                // shown and no popup opens. The popup receives ticket and technician ids as
                // strings plus the coordinates and this screen for its callback.
                _gps = new GPSCoordenadas(DetalleServicioActivity.this);
                if (_gps.estaActivaUbicacion()) {
                    String latitud = _gps.obtenerLatitud();
                    String longitud = _gps.obtenerLongitud();
                    PopupReprogramarTicket popupReprogramar = PopupReprogramarTicket.newInstance(
                            String.valueOf(_idTicket),
                            String.valueOf(_idTecnico), latitud, longitud, DetalleServicioActivity.this);
                    popupReprogramar.show(_managerDialog, "Reprogramar ticket");
                    popupReprogramar.setCancelable(false);
                    Log.i("GPS", latitud + " " + longitud);
                } else {
                    _gps.mostrarAlertaLocation(); //te manda a configuración del telefono
                }
            }
        });

        _btnIniciarDiagnostico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                _gps = new GPSCoordenadas(DetalleServicioActivity.this);
                if (_gps.estaActivaUbicacion()) {
                    // A stored checklist, set from encuestas in cases 2 and 3 or through
                    // cambiarControles, is first shown as a survey popup before the diagnosis
                    // popup below.
                    if (_servicioData.get_checklist() != null && _servicioData.get_checklist().length() > 0) {
                        if (_servicioData.get_checklist() != null) {
                            revisaEncuestas(_servicioData.get_checklist());
                        } else {
                            Log.i("ENCUESTA", "No se encontrÃ³ encuesta");
                        }
                    } else {
                        Log.i("ENCUESTA", "No se encontrÃ³ encuesta");
                    }
                    // The main container is hidden while the diagnosis popup is up;
                    // cambiarControles fades it in again when the popup reports back.
                    _rlContenedor.setAnimation(_fadeOut);
                    _rlContenedor.setVisibility(View.INVISIBLE);

                    _tvStatusServicioActivo.setText(getString(R.string.status_diagnostico));
                    _tvSubstatusServicioActivo.setText(getString(R.string.status_diagnostico));

                    if (_dialog != null && _dialog.isShowing()) {
                        _dialog.dismiss();
                    }

                    // Installation tickets go to the resolution popup, every other type to the
                    // fault-code popup with the diagnosis id in _servicioData reset to 0. Unlike
                    // Reportar falla, the loaded diagnosis is kept and only receives an empty
                    // evidence list when it had none.
                    if (_servicioData.get_idTipoServicio() == IDENTIFICADOR_SERVICIO_TIPO_INSTALACION) { // Servicio instalacion
                        if (_diagnostico == null) {
                            _diagnostico = new DiagnosticoModel();
                        }

                        if (_diagnostico.get_evidencias() == null) {
                            _diagnostico.set_evidencias(new ArrayList<>());
                        }

                        PopupDiagnosticoResolucion popupRegistrarMuestras = PopupDiagnosticoResolucion.newInstance(_servicioData, _diagnostico);
                        popupRegistrarMuestras.show(_managerDialog, "Registra evidencias servicio");
                        popupRegistrarMuestras.setCancelable(false);
                    } else {
                        _servicioData.set_idDiagnostico(0);
                        if (_diagnostico == null) {
                            _diagnostico = new DiagnosticoModel();
                        }
                        if (_diagnostico.get_evidencias() == null) {
                            _diagnostico.set_evidencias(new ArrayList<>());
                        }
                        PopupDiagnosticoCodigosFalla popupCodigosFalla = PopupDiagnosticoCodigosFalla.newInstance(_servicioData, _diagnostico);
                        popupCodigosFalla.show(_managerDialog, "Registra problema");
                        popupCodigosFalla.setCancelable(false);
                    }

                } else {
                    _gps.mostrarAlertaLocation(); //te manda a configuración del telefono
                }

            }
        });

        _btnVerResumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The summary needs a diagnosis id above 0, which case 0 or obtenerDiagnostico
                // stores; otherwise a connection error message is shown. Case 8 handles the
                // diagnosis answer.
                if (_diagnostico != null && _diagnostico.get_idDiagnostico() > 0) {
                    System.out.println("ID DIAGNOSTICO " + _diagnostico.get_idDiagnostico());
                    int idDiagnostico = _diagnostico.get_idDiagnostico();
                    obtenerDiagnosticoTicket(_idTecnico, idDiagnostico, _idTicket);
                } else {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.errorconexion), _activity);
                }
            }
        });


        _btnExplosionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explosion and manual URLs come from the last article of the answer and are
                // empty strings when that article had none; the viewer opens with the internal
                // folio.
                if (_servicioData != null) {
                    PopupVisorWeb popupVisorWeb = PopupVisorWeb.newInstance(_servicioData.get_urlExplosionado(), true, _servicioData.get_folioInterno());
                    popupVisorWeb.show(_managerDialog, "VISOR");
                    popupVisorWeb.setCancelable(false);
                }
            }
        });

        _btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_servicioData != null) {
                    PopupVisorWeb popupVisorWeb = PopupVisorWeb.newInstance(_servicioData.get_urlManual(), true, _servicioData.get_folioInterno());
                    popupVisorWeb.show(_managerDialog, "VISOR");
                    popupVisorWeb.setCancelable(false);
                }
            }
        });


        _btnReportarFalla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                _gps = new GPSCoordenadas(DetalleServicioActivity.this);
                // Like Iniciar diagnóstico, a stored checklist is shown first and the container
                // hidden; the popup always starts from a new diagnosis here.
                if (_gps.estaActivaUbicacion()) {


                    if (_servicioData.get_checklist() != null && _servicioData.get_checklist().length() > 0) {
                        if (_servicioData.get_checklist() != null) {
                            revisaEncuestas(_servicioData.get_checklist());
                        } else {
                            Log.i("ENCUESTA", "No se encontrÃ³ encuesta");
                        }
                    } else {
                        Log.i("ENCUESTA", "No se encontrÃ³ encuesta");
                    }
                    _rlContenedor.setAnimation(_fadeOut);
                    _rlContenedor.setVisibility(View.INVISIBLE);
                    // A fresh diagnosis with an empty evidence list, so the fault-code popup
                    // starts blank rather than from the loaded diagnosis; the loaded one is lost
                    // from _diagnostico.
                    _diagnostico = new DiagnosticoModel();
                    _diagnostico.set_evidencias(new ArrayList<>());
                    PopupDiagnosticoCodigosFalla popupCodigosFalla = PopupDiagnosticoCodigosFalla.newInstance(_servicioData, _diagnostico);
                    popupCodigosFalla.show(_managerDialog, "Registra problema");
                    popupCodigosFalla.setCancelable(false);
                } else {
                    _gps.mostrarAlertaLocation(); //te manda a configuración del telefono
                }
            }
        });

        // Hidden without the reprogram section; case 0 may show it again for some pending
        // substatuses, and again only with that section.
        if (!_bSeccionReprogramarTicket) {
            _btnReprogramarTicket.setVisibility(View.GONE);
        }
        _btnReprogramarTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both response flags on _servicioData are reset to false before the popup
                // receives the model.
                _servicioData.set_flagRespuestaUsuario(false);
                _servicioData.set_flagRespuestaUsuarioConforme(false);
                PopupReprogramarTicketTecnicoD popupReprogramar = PopupReprogramarTicketTecnicoD.newInstance(_servicioData);
                popupReprogramar.show(_managerDialog, "Reprogramar ticket");
                popupReprogramar.setCancelable(false);
            }
        });

        _btnClienteAusente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the client-absent screen with ticket id and external folio, clearing
                // activities above it in the stack.
                Intent intent = new Intent(_ctx, ClienteAusenteActivity.class);
                intent.putExtra("id_ticket", _idTicket);
                intent.putExtra("folio", _folioExterno);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //este metodo es pantalla-pantalla
                android.app.ActivityOptions options = android.app.ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                v.getContext().startActivity(intent, options.toBundle());
            }
        });

        _btnCotizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With existing quotations the list popup opens. Otherwise a new quotation screen
                // starts.
                if (_detalleServicio.get_tamanioCotizaciones() > 0) {
                    PopupListadoCotizaciones popupCotizaciones = PopupListadoCotizaciones.newInstance(_detalleServicio);
                    popupCotizaciones.show(_managerDialog, "Listado Cotizaciones.");
                    popupCotizaciones.setCancelable(true);
                } else {
                    // New quotation: the extras come from _detalleServicio, whose ids are set in
                    // onCreate and whose folio is set by case 0.
                    Intent intent = new Intent(_ctx, CotizacionActivity.class);
                    intent.putExtra("id_ticket", _detalleServicio.get_idTicket());
                    intent.putExtra("id_tecnico", _detalleServicio.get_idTecnico());
                    intent.putExtra("vc_folio", _detalleServicio.get_vcFolio());

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    //este metodo es pantalla-pantalla
                    android.app.ActivityOptions options = android.app.ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                    v.getContext().startActivity(intent, options.toBundle());
                }
            }
        });

        if (_bSeccionPedidoRefacciones) {
            _btnPedirPiezas.setVisibility(View.VISIBLE);
        } else {
            _btnPedirPiezas.setVisibility(View.GONE);
        }
        _btnPedirPiezas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new order has id 0 and every WH state id set to "1"; status and substatus come
                // from the last detail answer and the description from the WH subject stored in
                // _servicioData.
                PedidoPiezasModel pedidoPiezasModel = new PedidoPiezasModel();
                pedidoPiezasModel.set_idWHPedidoPieza(0);
                pedidoPiezasModel.set_idEstadoDeterminacionPrecioWH("1");
                pedidoPiezasModel.set_idEstadoTransferenciaWH("1");
                pedidoPiezasModel.set_idEstadoAprobacionWH("1");
                pedidoPiezasModel.set_idEstadoCancelacionWH("1");

                pedidoPiezasModel.set_idStatus(get_idStatus());
                pedidoPiezasModel.set_idSubstatus(get_idSubstatus());
                pedidoPiezasModel.set_txtDescripcion(_servicioData.get_vcAsunto());

                // The popup receives the order, 0, the product line, both ticket ids, the WH GUID,
                // the country and the external folio, all as they stand after the last load.
                PopupSpareParts popup = PopupSpareParts.newInstance(
                        pedidoPiezasModel,
                        0,
                        get_idLineaProducto(),
                        _idTicket,
                        _idWHTicket,
                        _idTicketWH,
                        _idTicketGuidWH,
                        _servicioData.get_idPais(),
                        _folioExterno);

                popup.show(getSupportFragmentManager(), "Pedir piezas");
                popup.setCancelable(false);
            }
        });

        if (_bSeccionTicketsInternos) {
            _btnTicketInterno.setVisibility(View.VISIBLE);
        } else {
            _btnTicketInterno.setVisibility(View.GONE);
        }
        _btnTicketInterno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The control object carries modificaTicketInterno false, marking a new internal
                // ticket; the adapter built in case 0 passes true for the existing ones.
                DataTicketInternoDatosControl dataTicketInternoDatosControl = new DataTicketInternoDatosControl();
                dataTicketInternoDatosControl.set_idTicket(_idTicket);
                dataTicketInternoDatosControl.set_idStatus(get_idStatus());
                dataTicketInternoDatosControl.set_idSubstatus(get_idSubstatus());
                dataTicketInternoDatosControl.set_idWHTicket(get_idWHTicket());
                dataTicketInternoDatosControl.set_idTicketWH(get_idTicketWH());

                dataTicketInternoDatosControl.set_idTipoCodigoWH(get_idTipoCodigoWH());
                dataTicketInternoDatosControl.set_idLineaProducto(get_idLineaProducto());
                dataTicketInternoDatosControl.set_idLineaProductoWH(get_idLineaProductoWH());

                dataTicketInternoDatosControl.set_idStatusWH(get_idStatusWH());

                dataTicketInternoDatosControl.set_modificaTicketInterno(false);
                dataTicketInternoDatosControl.set_idArticuloWH(get_idArticuloWH());
                dataTicketInternoDatosControl.set_vcModelo(get_vcModelo());
                dataTicketInternoDatosControl.set_vcNumeroSerie(get_vcNumeroSerie());
                dataTicketInternoDatosControl.set_vcAsunto(_vcAsunto);


                // The internal-ticket model starts with an empty WH internal id; it is completed
                // with the first client article and the external folio before the popup opens.
                DataTicketInternoModel dataTicketInternoModel = new DataTicketInternoModel();
                dataTicketInternoModel.set_idWHTicket(get_idWHTicket());
                dataTicketInternoModel.set_idTicket(_idTicket);
                dataTicketInternoModel.set_idTicketInternoWH("");

                // Needs at least one entry in the client article list. With an empty list the
                // popup does not open.
                if (get_modelClienteArticulo().isEmpty()) {
                    return;
                }
                dataTicketInternoModel.set_productoCliente(get_modelClienteArticulo().get(0));
                dataTicketInternoModel.set_folioExterno(_servicioData.get_folioExterno());


                PopupTicketInterno popup = PopupTicketInterno.newInstance(dataTicketInternoModel, 0, dataTicketInternoDatosControl);
                popup.show(getSupportFragmentManager(), "Registrar ticket interno");
                popup.setCancelable(false);

            }
        });

        // Hidden at start; only the finished-ticket branch of case 0 can show it.
        _btnClaims.setVisibility(View.GONE);

        _btnClaims.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank claim that carries only the WH ticket ids and the ticket id; PopupClaims
                // also receives the service title, all positions and _servicioData.
                ClaimsModel claimsModel = new ClaimsModel();
                claimsModel.set_idClaimWH("");
                claimsModel.set_idClaimGuidWH("");
                claimsModel.set_idWHPosicion(0);
                claimsModel.set_idStatusWH("");
                claimsModel.set_iTipo(0);
                claimsModel.set_idWHTicket(get_idWHTicket());
                claimsModel.set_idTicketWH(get_idTicketWH());
                claimsModel.set_idWHClaim(0);
                claimsModel.set_idTicket(_idTicket);


                PopupClaims popup = PopupClaims.newInstance(_idTicket, 0, get_tituloServicio(), claimsModel, _posicionesModel, _servicioData);
                popup.show(getSupportFragmentManager(), "Registrar claim");
                popup.setCancelable(false);
            }
        });


        // Without the reject section the button is removed at once; case 0 shows or hides it again
        // per status, still honouring the same flag.
        if (_bSeccionRechazarTicket == false) {
            _btnRechazarTicket.setVisibility(View.GONE);
        }

        _btnRechazarTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupRechazarTicket popupRechazarTicket = PopupRechazarTicket.newInstance(_idTicket, _idTecnico);
                popupRechazarTicket.show(_managerDialog, "Rechazar ticket");
                popupRechazarTicket.setCancelable(false);
            }
        });

        // Hidden at start; case 0 shows it only when a position has status 2 and the substatus is
        // SERVICIO_TERMINADO, and case 5 can open the same popup directly.
        _btnCodificacion.setVisibility(View.GONE);

        _btnCodificacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The coding popup receives the WH service type, product line, ids, problem,
                // cause, solution and every coding catalog as they stand; the first and last
                // arguments are 0 here and in case 5.
                PopupCodificacion popupCodificacion = PopupCodificacion.newInstance(
                        0,
                        get_idWHTipoServicio(),
                        get_idLineaProducto(),

                        _idTicket,
                        get_idTicketWH(),
                        get_idWHTicket(),
                        get_vcProblema(),
                        get_vcCausa(),
                        get_vcSolucion(),

                        _posicionesModel,
                        get_serviciosModel(),
                        get_tipoServiciosModel(),
                        get_componenteModel(),
                        get_condicionModel(),
                        get_modoFallaModel(),
                        _servicioData,
                        0);

                popupCodificacion.show(_managerDialog, "CodificaciÃ³n piezas/servicios");
                popupCodificacion.setCancelable(false);
            }
        });

        // Both verification controls start the same screen; which of them is visible depends on
        // the status switch in case 0.
        _btnVerificarArticuloWhirlpool.setOnClickListener(_listenerVerificarArticulo);
        _btnVerificarArticulo.setOnClickListener(_listenerVerificarArticulo);

    }

    /**
     * Starts the verification screen with the article, purchase-place and warranty lists as
     * Serializable extras plus the business, ticket, technician, condition-value and country ids
     * and the external folio. Each list element must be Serializable when the bundle is written.
     */
    private View.OnClickListener _listenerVerificarArticulo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(_ctx, VerificarDatosClienteArticuloActivity.class);
            Bundle extras = new Bundle();

            extras.putSerializable("cliente_articulo", _modelClienteArticulo);

            extras.putSerializable("lugares_compra", _modelLugaresCompra);

            extras.putSerializable("garantias_negocio", _modelGarantiasNegocio);

            extras.putInt("id_negocio", _idNegocio);

            extras.putInt("id_ticket", _idTicket);

            extras.putInt("id_tecnico", _idTecnico);

            extras.putInt("id_ticket_negocio_condicion_valor_ticket", _idTicketNegocioCondicionValorTicket);

            extras.putInt("id_ticket_negocio_condicion_valor_placa", _idTicketNegocioCondicionValorPlaca);

            extras.putInt("id_pais", _servicioData.get_idPais());

            extras.putString("folio",_folioExterno);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(extras);

            android.app.ActivityOptions options = android.app.ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
            v.getContext().startActivity(intent, options.toBundle());
        }
    };


    /**
     * Opens the assistance request as a dialog through the fragment manager, with ticket id,
     * technician id and external folio; it cannot be dismissed by tapping outside.
     */
    private void registrarIncidenciaTicket() {

        _gps = new GPSCoordenadas(DetalleServicioActivity.this);

        SolicitarAsistenciaActivity solicitarAsitencia =
                SolicitarAsistenciaActivity.newInstance(_idTicket, _idTecnico, _folioExterno);
        solicitarAsitencia.show(getSupportFragmentManager(), "Solicitar Asistencia");
        solicitarAsitencia.setCancelable(false);


    }

    // Handles the server responses; _identificador tells which request answered.
    @Override
    public void okCallBack(JSONObject _jsonResponse, int _identificador, String _dataResponse) {
        // _bandera stays false and is passed to FragmentProductoWH at the end of case 0; _data is
        // reused by every case for the answer's data object.
        Boolean _bandera = false;
        JSONObject _data = null;

        switch (_identificador)
        {
            // Detail answer. Required keys (data, servicios, cotizaciones, checklists,
            // lugares_compra, garantias_negocio, articulos, condiciones, and one array each for
            // internal tickets, orders and claims) throw JSONException when missing; that skips
            // everything after them in this case, including the product fragment, while the
            // dismissal, fade-in and lock handling after the try still run.
            case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO:
                // Part numbers of the loaded diagnosis, later joined into the Piezas text of the
                // summary.
                ArrayList<String> _piezas = new ArrayList<>();

                try {
                    _data = _jsonResponse.getJSONObject("data");
                    // optJSONObject gives null when ticket is missing or not an object; then the
                    // whole ticket block is skipped and only the product fragment is built from
                    // what _servicioData already holds.
                    JSONObject _ticket = _data.optJSONObject("ticket");
                    _productoWHModel = new ProductoWHModel();
                    if(_ticket != null && _ticket.length() > 0)
                    {
                        // Defaults to Mexico when id_pais is absent; stored in _servicioData,
                        // where it decides the claims rule and reaches several popups.
                        int _idPais = Constantes.PAIS_MEXICO;
                        String _comentarios;
                        String _horarioId;

                        if(_ticket.has("id_pais"))
                        {
                            _idPais = _ticket.getInt("id_pais");
                        }

                        String _idTicketRespuesta = _ticket.getString("id_ticket");
                        _comentarios = _ticket.getString("txt_comentarios");

                        // An empty service-center id keeps the field's earlier value, while empty
                        // lock values fall back to 0.
                        if(!UtilsMaster.isEmptyString(_ticket.getString("id_centro_servicio")))
                            _idCentroServicio = Integer.parseInt(_ticket.getString("id_centro_servicio"));

                        if(!UtilsMaster.isEmptyString(_ticket.getString("b_bloqueado")))
                            _bBloqueado = Integer.parseInt(_ticket.getString("b_bloqueado"));
                        else
                            _bBloqueado = 0;

                        if(!UtilsMaster.isEmptyString(_ticket.getString("dt_bloqueado")))
                            _dtBloqueado = Integer.parseInt(_ticket.getString("dt_bloqueado"));
                        else
                            _dtBloqueado = 0;

                        // Worked example: if getEpoch returns 1000300 and dt_bloqueado is 1000000,
                        // the difference is 300 and the lock is dropped; at 299 the lock stays. An
                        // empty dt_bloqueado gives 0, so the difference equals the whole epoch
                        // value and the lock is always dropped.
                        int _bEpoch = UtilsMaster.getEpoch();
                        int _timeVigencia = _bEpoch - _dtBloqueado;

                        // The lock expires after 300 seconds
                        if(_timeVigencia == 300 || _timeVigencia > 300)
                            _bBloqueado = 0;

                        // The answer is used only when its id_ticket, compared as text, equals the
                        // requested ticket id; 45 and "45" match, while "045" would not, and then
                        // only the product fragment is rebuilt.
                        if(String.valueOf(_idTicket).equals(_idTicketRespuesta))
                        {
                            String _statusTicket = _ticket.getString("id_status_ticket");
                            String _substatusTicket = _ticket.getString("id_substatus_ticket");
                            _folioInterno = _ticket.getString("vc_folio");
                            _detalleServicio.set_vcFolio(_folioInterno);
                            _folioExterno = _ticket.getString("vc_folio_externo");
                            _tvTituloActivity.setText("TICKET " + _folioExterno);

                            // Status and substatus are stored in three places, the fields,
                            // _servicioTicket and _servicioData, because different handlers,
                            // popups and checks read different ones.
                            set_idStatus(Integer.parseInt(_statusTicket));
                            set_idSubstatus(Integer.parseInt(_substatusTicket));

                            int _idTipoServicio = Integer.parseInt(_ticket.getString("id_tipo_servicio"));
                            _servicioData.set_idTipoServicio(_idTipoServicio);

                            _servicioTicket.set_idTipoServicio(_idTipoServicio);
                            _servicioTicket.set_idStatus(Integer.parseInt(_statusTicket));
                            _servicioTicket.set_idSubStatus(Integer.parseInt(_substatusTicket));
                            _servicioData.set_idStatus(Integer.parseInt(_statusTicket));
                            _servicioData.set_idSubStatus(Integer.parseInt(_substatusTicket));
                            _servicioData.set_folioExterno(_folioExterno);

                            // These locals shadow the field _idNegocio and others of similar
                            // names; only _servicioData receives them.
                            int _idServicio = Integer.parseInt(_ticket.getString("id_servicio"));
                            int _idNegocio = Integer.parseInt(_ticket.getString("id_negocio"));
                            int _idTecnicoActual = Integer.parseInt(_ticket.getString("id_tecnico"));

                            _servicioData.set_idServicio(_idServicio);
                            _servicioData.set_idNegocio(_idNegocio);
                            _servicioData.set_idTecnicoActual(_idTecnicoActual);

                            // Four action buttons are hidden first; the status switch further down
                            // shows again those that apply to the current state.
                            _btnEstoyAqui.setVisibility(View.GONE);
                            _btnRealizandoServicio.setVisibility(View.GONE);
                            _btnTerminarServicio.setVisibility(View.GONE);
                            _btnReprogramarServicio.setVisibility(View.GONE);
                            _tvComentarios.setText(_comentarios);
                            _horarioId = _ticket.getString("id_horario");
                            String _fechaServicio = _ticket.getString("dt_servicio");
                            // dt_servicio is seconds since the epoch; it is multiplied by 1000L, a
                            // long, so the millisecond value does not overflow int.
                            _servicioData.set_dtFechaVisita(Integer.parseInt(_fechaServicio));
                            // Status, substatus and schedule names come from the local database by
                            // id, not from the answer.
                            String _status = new DatabaseFunctionsJelpSaas(_ctx).obtenerStatus(_statusTicket);
                            String _substatus = new DatabaseFunctionsJelpSaas(_ctx).obtenerSubstatus(_substatusTicket);
                            _horario = new DatabaseFunctionsJelpSaas(_ctx).obtenerHorarios(_horarioId);

                            Date _date = new Date(Integer.parseInt(_fechaServicio) * 1000L);
                            // Formatted as day/month/year in the device's default time zone.
                            SimpleDateFormat _sdf = new SimpleDateFormat("dd/MM/yyyy");
                            _sdf.setTimeZone(TimeZone.getDefault());
                            _fechaFormateada = _sdf.format(_date);

                            if(UtilsMaster.isEmptyString(_folioExterno))
                                set_folioExterno("");

                            if(UtilsMaster.isEmptyString(_folioInterno))
                                set_folioInterno("");

                            if(UtilsMaster.isEmptyString(_horario))
                                set_horario("");

                            if(UtilsMaster.isEmptyString(_fechaFormateada))
                                set_fechaFormateada("");

                            _servicioData.set_folioInterno(_folioInterno);
                            _productoWHModel.set_txtFolio("Folio : " + _folioExterno);
                            _tvFolio.setText(_folioExterno);

                            _diagnostico.set_folioInterno(_folioInterno);

                            // Client ids default to 0 when the answer has no client object; this
                            // _idClienteDetalle is a local int that shadows the String field of
                            // the same name.
                            int _idCliente = 0;
                            int _idClienteDetalle = 0;

                            JSONObject _cliente = _data.optJSONObject("cliente");
                            if(_cliente != null && _cliente.length() > 0)
                            {
                                _idCliente = Integer.parseInt(_cliente.getString("id_cliente"));
                                _idClienteDetalle = Integer.parseInt(_cliente.getString("id_cliente_detalle"));
                                String _cliente_nombre = _cliente.getString("vc_nombre") + " " +_cliente.getString("vc_apellido");
                                String _cliente_apellido = _cliente.getString("vc_apellido");
                                String _email = _cliente.getString("vc_email");
                                String _celular = _cliente.getString("vc_telefono_celular");
                                String _telefonoCasa = _cliente.getString("vc_telefono_casa");
                                String _calle = _cliente.getString("vc_calle");
                                String _numeroInterior = _cliente.getString("vc_num_int");
                                String _numeroExterior = _cliente.getString("vc_num_ext");
                                String _entreCalles = _cliente.getString("vc_entre_calles");
                                String _referencias = _cliente.getString("vc_referencias");
                                _colonia = _cliente.getString("vc_colonia");
                                _municipio = _cliente.getString("vc_municipio");
                                String _delegacion = _cliente.getString("vc_delegacion");
                                _cp = _cliente.getString("i_codigo_postal");
                                // Unparseable coordinates are kept as null instead of stopping the
                                // whole load.
                                try {
                                    _fLat = Float.parseFloat(_cliente.getString("f_lat"));
                                    _fLong = Float.parseFloat(_cliente.getString("f_long"));
                                } catch (NumberFormatException e) {
                                    _fLat = null;
                                    _fLong = null;
                                }
                                int _idEstado = !UtilsMaster.isEmptyString(_cliente.getString("id_estado")) ? Integer.parseInt(_cliente.getString("id_estado")) : 0;
                                String _estado = !UtilsMaster.isEmptyString(_cliente.getString("vc_estado")) ? _cliente.getString("vc_estado") : "";

                                String _direccion = "";

                                if(_idPais == Constantes.PAIS_MEXICO)
                                {
                                    _direccion = _calle + ", " + _numeroExterior;

                                    if(!_numeroInterior.equals(""))
                                    {
                                        _direccion +=", " + _numeroInterior;
                                    }

                                    _direccion += ", " + _colonia + ", " + _municipio + ", " + _estado + ", " + _cp;

                                    if(!_delegacion.equals(""))
                                    {
                                        _direccion += ", " + _delegacion;
                                    }

                                    if(!_entreCalles.equals(""))
                                    {
                                        _direccion += ", " + _entreCalles;
                                    }
                                }
                                else
                                {
                                    _direccion = _calle + ", " + _numeroExterior + ", " + _numeroInterior + ", " + _colonia + ", " + _municipio + ", " + _estado;
                                }

                                String _tipoClienteKuad = "";
                                if(_cliente.has("vc_pais")){
                                    if(!UtilsMaster.isEmptyString(_cliente.getString("vc_pais")))
                                        _tipoClienteKuad = _cliente.getString("vc_pais");
                                }

                                // The item list gets 18 entries in a fixed order, with the email
                                // both third and last, and is stored under the header at index 0.
                                // On the first answer these are the client-info header and the
                                // empty list created in onCreate.
                                _tvCliente.setText(_cliente_nombre);
                                _tvZona.setText(_colonia + " , " + _municipio);
                                _listItems.add(_cliente.getString("vc_nombre"));
                                _listItems.add(_cliente_apellido);
                                _listItems.add(_email);
                                _listItems.add(_telefonoCasa);
                                _listItems.add(_celular);
                                _listItems.add(_calle);
                                _listItems.add(_numeroInterior);
                                _listItems.add(_numeroExterior);
                                _listItems.add(_entreCalles);
                                _listItems.add(_referencias);
                                _listItems.add(_colonia);
                                _listItems.add(_municipio);
                                _listItems.add(_delegacion);
                                _listItems.add(_cp);
                                _listItems.add(String.valueOf(_idEstado));
                                _listItems.add(String.valueOf(_fLat));
                                _listItems.add(String.valueOf(_fLong));
                                _listItems.add(_email);
                                _hmChildInformacionCliente.put(_listDataHeader.get(0), _listItems);
                                AdapteracordeonInformacionCliente _adapterCliente = new AdapteracordeonInformacionCliente(getApplicationContext(), _listDataHeader, _hmChildInformacionCliente, _idNegocio);
                                _elvInformacionCliente.setAdapter(_adapterCliente);

                                // Returning false lets the list expand or collapse the group
                                // itself after setListViewHeight has adjusted its height.
                                _elvInformacionCliente.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
                                {
                                    @Override
                                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                        new UtilsMaster().setListViewHeight(parent, groupPosition);
                                        return false;
                                    }
                                });
                            }

                            // For each service the fields above are overwritten, so after the loop
                            // the last service's ticket-service id, title, product line and brand
                            // remain.
                            JSONArray _servicios = _data.getJSONArray("servicios");
                            if(_servicios != null && _servicios.length() > 0)
                            {
                                int _totalServicios = _servicios.length();

                                for(int i = 0; i < _totalServicios; i++)
                                {
                                    JSONObject _servicio = _servicios.getJSONObject(i);
                                    _idTicketServicio = Integer.parseInt(_servicio.getString("id_ticket_servicio"));
                                    _tituloServicio = _servicio.getString("vc_titulo");
                                    _idLineaProducto = Integer.parseInt(_servicio.getString("id_linea_producto"));
                                    _servicioData.set_idLineaProducto(_idLineaProducto);

                                    if(!UtilsMaster.isEmptyString( _servicio.getString("id_marca")))
                                        _idMarca = Integer.parseInt(_servicio.getString("id_marca"));
                                    else
                                        _idMarca = 0;

                                    _servicioData.set_idLineaProducto(_idLineaProducto);
                                    _sbuilderServiciosNombre.append(_tituloServicio + ", ");
                                    _tvTituloServicioDetalle.setText(_tituloServicio);

                                    if(_flag)
                                        _productoWHModel.set_txtServicio(_tituloServicio);

                                    // incluye and no_incluye are required in every service; each
                                    // entry adds one description, type 0 for included and type 1
                                    // for not included.
                                    JSONArray _incluye = _servicio.getJSONArray("incluye");
                                    if(_incluye != null && _incluye.length() > 0)
                                    {
                                        for(int x = 0; x < _incluye.length(); x++)
                                        {
                                            JSONObject _incluyeObj = _incluye.getJSONObject(x);
                                            String _vcDescripcion = _incluyeObj.getString("vc_descripcion");
                                            _listaIncluyeModel.add(new IncluyeNoIncluyeModel(0, _vcDescripcion));
                                        }
                                    }

                                    JSONArray _noIncluye = _servicio.getJSONArray("no_incluye");
                                    if (_noIncluye != null && _noIncluye.length() > 0)
                                    {
                                        for(int x = 0; x < _noIncluye.length(); x++)
                                        {
                                            JSONObject _noIncluyeObj = _noIncluye.getJSONObject(x);
                                            String _vcDescripcion = _noIncluyeObj.getString("vc_descripcion");
                                            _listanNoIncluyeModel.add(new IncluyeNoIncluyeModel(1, _vcDescripcion));
                                        }
                                    }

                                    // After each service the service accordion is rebuilt from new
                                    // header and item lists; the item list holds one placeholder
                                    // "x" so the group has exactly one child row, and the adapter
                                    // gets the included and not-included lists gathered so far.
                                    _flag = false;
                                    _listDataHeader = new ArrayList<>();
                                    _hmChildInformacionCliente = new HashMap<>();
                                    _listItems = new ArrayList<>();

                                    _listDataHeader.add(getResources().getString(R.string.informacion_servicio));
                                    _listItems.add("x");
                                    _hmChildInformacionCliente.put(_listDataHeader.get(0), _listItems);
                                    AdapteracordeonIncluyeNoIncluye _adapterIncluye = new AdapteracordeonIncluyeNoIncluye(getApplicationContext(),
                                            _listDataHeader, _hmChildInformacionCliente, _listaIncluyeModel, _listanNoIncluyeModel);
                                    _elvInformacionServicio.setAdapter(_adapterIncluye);

                                    _elvInformacionServicio.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
                                    {
                                        @Override
                                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                            new UtilsMaster().setListViewHeight(parent, groupPosition);
                                            return false;
                                        }
                                    });
                                }
                            }

                            // The ticket id, last service title, external folio and country are
                            // stored in _servicioData for the popups and the product fragment.
                            _servicioData.set_idTicket(_idTicket);
                            _servicioData.set_nombreServicio(_tituloServicio);
                            _servicioData.set_folioServicio(_folioExterno);
                            _servicioData.set_idPais(_idPais);
                            _tvStatusServicioActivo.setText(_status);

                            _productoWHModel.set_txtFechaServicio("Fecha de Visita: " + _fechaFormateada);
                            _productoWHModel.set_txtHoraServicio("Horario: " + _horario);
                            _tvFechaVisita.setText(_fechaFormateada);

                            // The client-absent substatus shows a fixed string instead of the name
                            // read from the local database.
                            if (_servicioTicket.get_idSubStatus() == ConstantesStatusSubstatusWH.CLIENTE_AUSENTE) {
                                _tvSubstatusServicioActivo.setText(getString(R.string.status_cliente_ausente));
                            } else {
                                _tvSubstatusServicioActivo.setText(_substatus);
                            }

                            _ticketEvidencia = false;
                            _placaEvidencia = false;
                            _voltajeEvidencia = false;
                            _antesEvidencia = false;
                            _despuesEvidencia = false;

                            _ticketEvidencia = true;
                            _placaEvidencia = true;
                            _voltajeEvidencia = true;
                            _antesEvidencia = true;
                            _despuesEvidencia = true;

                            // The loop sets the count to i + 1 on each pass, so it ends equal to
                            // the array length: three quotations give 3. An empty array leaves the
                            // earlier count, 0 at first, and the quotation button then starts a
                            // new quotation.
                            JSONArray _cotizaciones = _data.getJSONArray("cotizaciones");
                            if(_cotizaciones != null && _cotizaciones.length() > 0)
                            {
                                int _totalCotizacion = _cotizaciones.length();

                                for(int i = 0; i < _totalCotizacion; i++)
                                {
                                    _cotizaciones.getJSONObject(i);
                                    _detalleServicio.set_tamanioCotizaciones(i + 1);
                                }
                            }

                            // _lStatusDiagnostico stays 0 when no diagnosis arrives; the at-home
                            // branch of the status switch reads it. This _iResolucion is a local,
                            // not the field.
                            int _lStatusDiagnostico = 0;
                            int _iResolucion = 0;

                            // A present but empty or non-object diagnostico takes the else branch
                            // below; an absent key takes the outer else with its substatus checks.
                            // Inside a filled diagnosis, diagnostico_piezas is required.
                            if(_data.has("diagnostico"))
                            {
                                JSONObject _diagnosticoObj = _data.optJSONObject("diagnostico");

                                if(_diagnosticoObj != null && _diagnosticoObj.length() > 0)
                                {
                                    int _idDiagnostico = !UtilsMaster.isEmptyString(_diagnosticoObj.getString("id_diagnostico")) ? Integer.parseInt(_diagnosticoObj.getString("id_diagnostico")) : 0;
                                    String _problema = !UtilsMaster.isEmptyString(_diagnosticoObj.getString("vc_problema")) ? _diagnosticoObj.getString("vc_problema") : "";
                                    String _txtRevision = !UtilsMaster.isEmptyString(_diagnosticoObj.getString("txt_revision")) ? _diagnosticoObj.getString("txt_revision") : "";
                                    String _txtSolucion = !UtilsMaster.isEmptyString(_diagnosticoObj.getString("txt_solucion")) ? _diagnosticoObj.getString("txt_solucion") : "";
                                    _lStatusDiagnostico = !UtilsMaster.isEmptyString(_diagnosticoObj.getString("i_status")) ? Integer.parseInt(_diagnosticoObj.getString("i_status")) : 0;
                                    _iResolucion = !UtilsMaster.isEmptyString(_diagnosticoObj.getString("i_resolucion")) ? Integer.parseInt(_diagnosticoObj.getString("i_resolucion")) : 0;

                                    // The loaded diagnosis is written into the existing object, so
                                    // any popup holding that reference sees these values.
                                    _diagnostico.set_idDiagnostico(_idDiagnostico);
                                    _diagnostico.set_iStatus(_lStatusDiagnostico);
                                    _diagnostico.set_iResolucion(_iResolucion);
                                    _diagnostico.set_vcProblema(_problema);
                                    _diagnostico.set_txtSolucion(_txtSolucion);
                                    _diagnostico.set_txtRevision(_txtRevision);

                                    // The summary appears only for repair tickets with a problem
                                    // or revision text; whenever one of them is present, the
                                    // client-absent button is hidden unless the substatus is
                                    // EN_DOMICILIO.
                                    if(!UtilsMaster.isEmptyString(_problema) || !UtilsMaster.isEmptyString(_txtRevision))
                                    {
                                        if (_servicioTicket.get_idSubStatus() != ConstantesStatusSubstatusWH.EN_DOMICILIO) {
                                            _btnClienteAusente.setVisibility(View.GONE);
                                        }

                                        if(_servicioTicket.get_idTipoServicio() == IDENTIFICADOR_SERVICIO_TIPO_REPARACION)
                                        {
                                            _rlContenedorResumen.setVisibility(View.VISIBLE);
                                            _tvProblema.setText("Problema: " + _problema);
                                            _tvRevision.setText("Revisado: " + _txtRevision);
                                        }
                                    }

                                    JSONArray _piezasDiagnostico = _diagnosticoObj.getJSONArray("diagnostico_piezas");
                                    if(_piezasDiagnostico != null && _piezasDiagnostico.length() > 0)
                                    {
                                        int _totalPiezas = _piezasDiagnostico.length();

                                        for(int i = 0; i < _totalPiezas; i++)
                                        {
                                            JSONObject _pieza = _piezasDiagnostico.getJSONObject(i);
                                            String _vcNumParte = _pieza.getString("vc_num_parte");
                                            _piezas.add(_vcNumParte);
                                        }

                                        if(_piezas.size() > 0)
                                        {
                                            StringBuilder sb = new StringBuilder();
                                            for(int i = 0;i < _piezas.size(); i++){
                                                sb.append(_piezas.get(i) + ",");
                                            }
                                            // The trailing comma is removed with the regex ",$":
                                            // parts A1 and B2 first give "A1,B2," and then
                                            // "A1,B2".
                                            String _piezasTexto = sb.toString().replaceAll(",$", "");

                                            _tvPiezas.setText("Piezas: " + _piezasTexto);
                                        }
                                    }
                                } else {
                                    // The substatus is compared as text here; "10" on an
                                    // in-process repair replaces the diagnosis button with the
                                    // finish button.
                                    if (_servicioTicket.get_idTipoServicio() == IDENTIFICADOR_SERVICIO_TIPO_REPARACION) {
                                        if (_idStatus == ConstantesStatusSubstatusWH.EN_PROCESO) {
                                            switch (_substatusTicket) {
                                                case "10":
                                                    _btnIniciarDiagnostico.setVisibility(View.GONE);
                                                    _btnTerminarServicio.setVisibility(View.VISIBLE);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Without a diagnostico key these three substatus values adjust
                                // the summary and buttons for an in-process ticket of any service
                                // type.
                                if (_idStatus == ConstantesStatusSubstatusWH.EN_PROCESO) {
                                    switch (_substatusTicket) {
                                        case "6":
                                            _llContenedorVerResumen.setVisibility(View.GONE);
                                            break;

                                        case "10":
                                            _btnIniciarDiagnostico.setVisibility(View.GONE);
                                            _btnTerminarServicio.setVisibility(View.VISIBLE);
                                            break;

                                        case "17":
                                            _btnRealizandoServicio.setVisibility(View.GONE);
                                            _btnIniciarDiagnostico.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                }
                            }

                            // checklists is a required key; if it is absent, case 0 ends here. Read after the
                            // diagnosis, whose status decides the problem/cause/solution popup.
                            revisaChecklistData(_data.getJSONArray("checklists"));

                            // Purchase places and warranties are required arrays, appended to the
                            // spinner lists on every answer.
                            JSONArray _lugaresCompra = _data.getJSONArray("lugares_compra");
                            if(_lugaresCompra != null && _lugaresCompra.length() > 0)
                            {
                                int _totalLugares = _lugaresCompra.length();

                                for(int i = 0; i < _totalLugares; i++)
                                {
                                    JSONObject _lugar = _lugaresCompra.getJSONObject(i);
                                    int _idLugar = Integer.parseInt(_lugar.getString("id_lugar_compra"));
                                    String _lugarCompra = _lugar.getString("vc_nombre");
                                    _modelLugaresCompra.add(new ItemsSpinnerGenericoModel(_idLugar, _lugarCompra));
                                }
                            }

                            JSONArray _garantias = _data.getJSONArray("garantias_negocio");
                            if(_garantias != null && _garantias.length() > 0)
                            {
                                int _totalGarantias = _garantias.length();

                                for(int i = 0; i < _totalGarantias; i++)
                                {
                                    JSONObject _garantia = _garantias.getJSONObject(i);
                                    int _idGarantia = Integer.parseInt(_garantia.getString("id_garantia_negocio"));
                                    String _nombreGarantia = _garantia.getString("vc_nombre");
                                    _modelGarantiasNegocio.add(new ItemsSpinnerGenericoModel(_idGarantia, _nombreGarantia));
                                }
                            }

                            // Priority defaults to PRIORIDAD_NORMAL when i_prioridad is absent; it
                            // goes to both _servicioData and the product model.
                            int _iPrioridad = _ticket.has("i_prioridad") ? _ticket.getInt("i_prioridad") : Constantes.PRIORIDAD_NORMAL;
                            _servicioData.set_iPrioridad(_iPrioridad);
                            _productoWHModel.set_iPrioridad(_iPrioridad);

                            // Any exception inside the tickets_wh block is logged and parsing
                            // continues with the articles; fields already set before the failing
                            // line keep their new values.
                            try
                            {
                                _dataTicketsWH = _data.getJSONObject("tickets_wh");
                                if(_dataTicketsWH != null && _dataTicketsWH.length() > 0)
                                {
                                    // Several of these are locals shadowing fields of the same
                                    // name (_idWHTicket, _idTicketWH, _idLineaProductoWH,
                                    // _idWHTipoServicio); the setters below copy them into the
                                    // fields, while the others are written to the fields directly.
                                    int _idWHTicket = UtilsMaster.isEmptyString(_dataTicketsWH.getString("id_wh_ticket")) ? 0 : Integer.parseInt(_dataTicketsWH.getString("id_wh_ticket"));
                                    String _idTicketWH = UtilsMaster.isEmptyString(_dataTicketsWH.getString("id_ticket_wh")) ? "" : _dataTicketsWH.getString("id_ticket_wh");
                                    _idLineaProductoD = UtilsMaster.isEmptyString(_dataTicketsWH.getString("id_linea_producto")) ? 0 : Integer.parseInt(_dataTicketsWH.getString("id_linea_producto"));
                                    _idTicketGuidWH = UtilsMaster.isEmptyString(_dataTicketsWH.getString("id_ticket_guid_wh")) ? "" : _dataTicketsWH.getString("id_ticket_guid_wh");
                                    _idTipoCodigoWH = UtilsMaster.isEmptyString(_dataTicketsWH.getString("id_tipo_codigo_wh")) ? "" : _dataTicketsWH.getString("id_tipo_codigo_wh");
                                    String _idLineaProductoWH = UtilsMaster.isEmptyString(_dataTicketsWH.getString("id_linea_producto_wh")) ? "" : _dataTicketsWH.getString("id_linea_producto_wh");
                                    _idStatusWH = UtilsMaster.isEmptyString(_dataTicketsWH.getString("id_status_wh")) ? "" : _dataTicketsWH.getString("id_status_wh");
                                    int _idWHTipoServicio = UtilsMaster.isEmptyString(_dataTicketsWH.getString("id_wh_tipo_servicio")) ? 0 : Integer.parseInt(_dataTicketsWH.getString("id_wh_tipo_servicio"));
                                    // An empty WH article id becomes "0" here, while the other
                                    // empty strings become "".
                                    _idArticuloWH = UtilsMaster.isEmptyString(_dataTicketsWH.getString("id_articulo_wh")) ? "0" : _dataTicketsWH.getString("id_articulo_wh");
                                    _vcModelo = UtilsMaster.isEmptyString(_dataTicketsWH.getString("vc_modelo")) ? "" : _dataTicketsWH.getString("vc_modelo");
                                    _tvModelo.setText(_vcModelo);
                                    _vcNumeroSerie = UtilsMaster.isEmptyString(_dataTicketsWH.getString("vc_numero_serie")) ? "" : _dataTicketsWH.getString("vc_numero_serie");
                                    _tvNumeroSerie.setText(_vcNumeroSerie);
                                    if(_dataTicketsWH.has("id_wh_prioridad"))
                                        _dataTicketsWH.getInt("id_wh_prioridad");
                                    _vcPrioridadWH = UtilsMaster.isEmptyString(_dataTicketsWH.getString("vc_prioridad_wh")) ? "" : _dataTicketsWH.getString("vc_prioridad_wh");
                                    String _vcTipoPagoWH = UtilsMaster.isEmptyString(_dataTicketsWH.getString("vc_tipo_pago_wh")) ? "" : _dataTicketsWH.getString("vc_tipo_pago_wh");
                                    _productoWHModel.set_txtTipoPago(_vcTipoPagoWH);
                                    _vcAsunto = UtilsMaster.isEmptyString(_dataTicketsWH.getString("vc_asunto")) ? "" : _dataTicketsWH.getString("vc_asunto");

                                    // Problem, cause and solution are optional; an absent or empty
                                    // key gives "".
                                    String _vcProblema = "";

                                    if(_dataTicketsWH.has("vc_problema"))
                                    {
                                        if(!UtilsMaster.isEmptyString(_dataTicketsWH.getString("vc_problema")))
                                        {
                                            _vcProblema = _dataTicketsWH.getString("vc_problema");
                                        }
                                    }

                                    String _vcCausa = "";

                                    if(_dataTicketsWH.has("vc_causa"))
                                    {
                                        if(!UtilsMaster.isEmptyString(_dataTicketsWH.getString("vc_causa")))
                                        {
                                            _vcCausa = _dataTicketsWH.getString("vc_causa");
                                        }
                                    }

                                    String _vcSolucion = "";

                                    if(_dataTicketsWH.has("vc_solucion"))
                                    {
                                        if(!UtilsMaster.isEmptyString(_dataTicketsWH.getString("vc_solucion")))
                                        {
                                            _vcSolucion = _dataTicketsWH.getString("vc_solucion");
                                        }
                                    }

                                    // Problem, cause and solution come from tickets_wh, before
                                    // _servicioData takes them below.
                                    set_vcProblema(_vcProblema);
                                    set_vcCausa(_vcCausa);
                                    set_vcSolucion(_vcSolucion);

                                    // The WH ids go to the fields through setters and into
                                    // _servicioData, where popups read them.
                                    set_idWHTicket(_idWHTicket);
                                    set_idTicketWH(_idTicketWH);
                                    set_idLineaProductoWH(_idLineaProductoWH);
                                    _servicioData.set_idWHTicket(_idWHTicket);
                                    _servicioData.set_idTicketWH(_idTicketWH);
                                    _servicioData.set_idTicketGuidWH(_idTicketGuidWH);
                                    _servicioData.set_idLineaProductoWH(_idLineaProductoWH);
                                    _servicioData.set_idArticuloWH(_idArticuloWH);
                                    _servicioData.set_idTipoCodigoWH(_idTipoCodigoWH);
                                    set_idWHTipoServicio(_idWHTipoServicio);
                                    _servicioData.set_idWHTipoServicio(_idWHTipoServicio);
                                    _servicioData.set_vcProblema(get_vcProblema());
                                    // The cause is stored in _servicioData as its revision text.
                                    _servicioData.set_txtRevision(get_vcCausa());
                                    _servicioData.set_txtSolucion(get_vcSolucion());
                                    _servicioData.set_vcAsunto(_vcAsunto);

                                    // posiciones is required inside tickets_wh; when missing, the
                                    // exception skips the positions and the reassignment reasons.
                                    JSONArray _posiciones = _dataTicketsWH.getJSONArray("posiciones");
                                    if(_posiciones != null && _posiciones.length() > 0)
                                    {
                                        int _totalPosiciones = _posiciones.length();

                                        if(_totalPosiciones > 0)
                                        {
                                            // The service text starts as "Servicio: " followed by
                                            // the WH service id and description when both are
                                            // present, or just "Servicio: "; any position with
                                            // both values then replaces it with the pair alone,
                                            // without the prefix.
                                            String _idServicioWH = "";

                                            if(_dataTicketsWH.has("id_servicio_wh"))
                                            {
                                                if(!UtilsMaster.isEmptyString(_dataTicketsWH.getString("id_servicio_wh")))
                                                {
                                                    _idServicioWH = _dataTicketsWH.getString("id_servicio_wh");
                                                }
                                            }

                                            String _descripcionWH = "";

                                            if(_dataTicketsWH.has("txt_descripcion"))
                                            {
                                                if(!UtilsMaster.isEmptyString(_dataTicketsWH.getString("txt_descripcion")))
                                                {
                                                    _descripcionWH = _dataTicketsWH.getString("txt_descripcion");
                                                }
                                            }

                                            String _txtServicio2 = "";
                                            if(!UtilsMaster.isEmptyString(_idServicioWH) && !UtilsMaster.isEmptyString(_descripcionWH))
                                            {
                                                _txtServicio2 = _idServicioWH + " " + _descripcionWH;
                                            }

                                            _servicioData.set_txtServicioWH("Servicio: " + _txtServicio2);

                                            for(int i = 0; i < _totalPosiciones; i++)
                                            {
                                                JSONObject _posicion = _posiciones.getJSONObject(i);
                                                // Every position field is optional: a missing or
                                                // empty key gives 0 for numbers and "0" for most
                                                // strings, but "" for line, model and description.
                                                String _idWHTicketPosicionS = _posicion.has("id_wh_ticket_posicion") && !UtilsMaster.isEmptyString(_posicion.getString("id_wh_ticket_posicion")) ? _posicion.getString("id_wh_ticket_posicion") : "0";
                                                int _idWHTicketPosicion = _posicion.has("id_wh_ticket_posicion") && !UtilsMaster.isEmptyString(_posicion.getString("id_wh_ticket_posicion")) ? Integer.parseInt(_posicion.getString("id_wh_ticket_posicion")) : 0;
                                                String _idPosicionWH = _posicion.has("id_posicion_wh") && !UtilsMaster.isEmptyString(_posicion.getString("id_posicion_wh")) ? _posicion.getString("id_posicion_wh") : "0";
                                                String _idPositionGuidWH = _posicion.has("id_position_guid_wh") && !UtilsMaster.isEmptyString(_posicion.getString("id_position_guid_wh")) ? _posicion.getString("id_position_guid_wh") : "0";
                                                int _idWHTicket2 = _posicion.has("id_wh_ticket") && !UtilsMaster.isEmptyString(_posicion.getString("id_wh_ticket")) ? Integer.parseInt(_posicion.getString("id_wh_ticket")) : 0;
                                                int _idTicket2 = _posicion.has("id_ticket") && !UtilsMaster.isEmptyString(_posicion.getString("id_ticket")) ? Integer.parseInt(_posicion.getString("id_ticket")) : 0;
                                                String _idTicketWH2 = _posicion.has("id_ticket_wh") && !UtilsMaster.isEmptyString(_posicion.getString("id_ticket_wh")) ? _posicion.getString("id_ticket_wh") : "0";
                                                int _idServicio2 = _posicion.has("id_servicio") && !UtilsMaster.isEmptyString(_posicion.getString("id_servicio")) ? Integer.parseInt(_posicion.getString("id_servicio")) : 0;
                                                int _idTicketServicio2 = _posicion.has("id_ticket_servicio") && !UtilsMaster.isEmptyString(_posicion.getString("id_ticket_servicio")) ? Integer.parseInt(_posicion.getString("id_ticket_servicio")) : 0;
                                                int _idArticulo = _posicion.has("id_articulo") && !UtilsMaster.isEmptyString(_posicion.getString("id_articulo")) ? Integer.parseInt(_posicion.getString("id_articulo")) : 0;
                                                // Each position is attributed to the current
                                                // technician, not to a value from the JSON; a
                                                // technician id of 0 or below gives 0.
                                                int _idTecnicoPosicion = _idTecnico > 0 ? _idTecnico : 0;
                                                String _idTecnicoWH2 = _posicion.has("id_tecnico_wh") && !UtilsMaster.isEmptyString(_posicion.getString("id_tecnico_wh")) ? _posicion.getString("id_tecnico_wh") : "0";
                                                int _idDiagnostico = _posicion.has("id_diagnostico") && !UtilsMaster.isEmptyString(_posicion.getString("id_diagnostico")) ? Integer.parseInt(_posicion.getString("id_diagnostico")) : 0;
                                                int _idPiezasUsadas = _posicion.has("id_ticket_pieza_usada") && !UtilsMaster.isEmptyString(_posicion.getString("id_ticket_pieza_usada")) ? Integer.parseInt(_posicion.getString("id_ticket_pieza_usada")) : 0;
                                                int _idLineaProductoPos = _posicion.has("id_linea_producto") && !UtilsMaster.isEmptyString(_posicion.getString("id_linea_producto")) ? Integer.parseInt(_posicion.getString("id_linea_producto")) : 0;
                                                String _idLineaProductoWH2 = _posicion.has("id_linea_producto_wh") && !UtilsMaster.isEmptyString(_posicion.getString("id_linea_producto_wh")) ? _posicion.getString("id_linea_producto_wh") : "";
                                                int _idWHServicio2 = _posicion.has("id_wh_servicio") && !UtilsMaster.isEmptyString(_posicion.getString("id_wh_servicio")) ? Integer.parseInt(_posicion.getString("id_wh_servicio")) : 0;
                                                int _idWHTipoServicio2 = _posicion.has("id_wh_tipo_servicio") && !UtilsMaster.isEmptyString(_posicion.getString("id_wh_tipo_servicio")) ? Integer.parseInt(_posicion.getString("id_wh_tipo_servicio")) : 0;
                                                int _idWHProducto2 = _posicion.has("id_wh_producto") && !UtilsMaster.isEmptyString(_posicion.getString("id_wh_producto")) ? Integer.parseInt(_posicion.getString("id_wh_producto")) : 0;
                                                int _idWHComponente2 = _posicion.has("id_wh_componente") && !UtilsMaster.isEmptyString(_posicion.getString("id_wh_componente")) ? Integer.parseInt(_posicion.getString("id_wh_componente")) : 0;
                                                int _idWHCondicion2 = _posicion.has("id_wh_condicion") && !UtilsMaster.isEmptyString(_posicion.getString("id_wh_condicion")) ? Integer.parseInt(_posicion.getString("id_wh_condicion")) : 0;
                                                int _idWHModoFalla2 = _posicion.has("id_wh_modo_falla") && !UtilsMaster.isEmptyString(_posicion.getString("id_wh_modo_falla")) ? Integer.parseInt(_posicion.getString("id_wh_modo_falla")) : 0;
                                                String _idComponenteWH2 = _posicion.has("id_componente_wh") && !UtilsMaster.isEmptyString(_posicion.getString("id_componente_wh")) ? _posicion.getString("id_componente_wh") : "0";
                                                String _idCondicionWH2 = _posicion.has("id_condicion_wh") && !UtilsMaster.isEmptyString(_posicion.getString("id_condicion_wh")) ? _posicion.getString("id_condicion_wh") : "0";
                                                String _idModoFallaWH = _posicion.has("id_modo_falla_wh") && !UtilsMaster.isEmptyString(_posicion.getString("id_modo_falla_wh")) ? _posicion.getString("id_modo_falla_wh") : "0";
                                                int _idWHLineaProducto = _posicion.has("id_wh_linea_producto") && !UtilsMaster.isEmptyString(_posicion.getString("id_wh_linea_producto")) ? Integer.parseInt(_posicion.getString("id_wh_linea_producto")) : 0;
                                                int _idWHStatus = _posicion.has("id_wh_status") && !UtilsMaster.isEmptyString(_posicion.getString("id_wh_status")) ? Integer.parseInt(_posicion.getString("id_wh_status")) : 0;
                                                int _iTipo = _posicion.has("i_tipo") && !UtilsMaster.isEmptyString(_posicion.getString("i_tipo")) ? Integer.parseInt(_posicion.getString("i_tipo")) : 0;
                                                String _vcNumSerie = _posicion.has("vc_num_serie") && !UtilsMaster.isEmptyString(_posicion.getString("vc_num_serie")) ? _posicion.getString("vc_num_serie") : "0";
                                                int _fCantidadPlan = _posicion.has("f_cantidad_plan") && !UtilsMaster.isEmptyString(_posicion.getString("f_cantidad_plan")) ? Integer.parseInt(_posicion.getString("f_cantidad_plan")) : 0;
                                                int _fCantidadReal = _posicion.has("f_cantidad_real") && !UtilsMaster.isEmptyString(_posicion.getString("f_cantidad_real")) ? Integer.parseInt(_posicion.getString("f_cantidad_real")) : 0;
                                                String _txtInfoCliente = _posicion.has("txt_info_cliente") && !UtilsMaster.isEmptyString(_posicion.getString("txt_info_cliente")) ? _posicion.getString("txt_info_cliente") : "0";
                                                String _txtNotas = _posicion.has("txt_notas") && !UtilsMaster.isEmptyString(_posicion.getString("txt_notas")) ? _posicion.getString("txt_notas") : "0";
                                                int _dtFechaReal = _posicion.has("dt_fecha_real") && !UtilsMaster.isEmptyString(_posicion.getString("dt_fecha_real")) ? Integer.parseInt(_posicion.getString("dt_fecha_real")) : 0;
                                                int _dtFechaMapa = _posicion.has("dt_fecha_promesa") && !UtilsMaster.isEmptyString(_posicion.getString("dt_fecha_promesa")) ? Integer.parseInt(_posicion.getString("dt_fecha_promesa")) : 0;
                                                String _vcCodigoCodificacion = _posicion.has("vc_codigo_codificacion_wh") && !UtilsMaster.isEmptyString(_posicion.getString("vc_codigo_codificacion_wh")) ? _posicion.getString("vc_codigo_codificacion_wh") : "0";
                                                String _vcNombreWH = _posicion.has("vc_nombre_wh") && !UtilsMaster.isEmptyString(_posicion.getString("vc_nombre_wh")) ? _posicion.getString("vc_nombre_wh") : "0";
                                                // These assign the activity fields, so after the
                                                // loop _idArticuloWH and _vcModelo hold the last
                                                // position's values, or "0" and ""; the model text
                                                // view was already filled from tickets_wh.
                                                _idArticuloWH = _posicion.has("id_articulo_wh") && !UtilsMaster.isEmptyString(_posicion.getString("id_articulo_wh")) ? _posicion.getString("id_articulo_wh") : "0";
                                                _idServicioWH = _posicion.has("id_servicio_wh") && !UtilsMaster.isEmptyString(_posicion.getString("id_servicio_wh")) ? _posicion.getString("id_servicio_wh") : "0";
                                                String _idServicioWHPosicion = _posicion.has("id_servicio_wh_posicion") && !UtilsMaster.isEmptyString(_posicion.getString("id_servicio_wh_posicion")) ? _posicion.getString("id_servicio_wh_posicion") : "0";
                                                String _vcArticulo = _posicion.has("vc_articulo") && !UtilsMaster.isEmptyString(_posicion.getString("vc_articulo")) ? _posicion.getString("vc_articulo") : "0";
                                                String _vcStatus = _posicion.has("vc_status") && !UtilsMaster.isEmptyString(_posicion.getString("vc_status")) ? _posicion.getString("vc_status") : "0";
                                                _vcModelo = _posicion.has("vc_modelo") && !UtilsMaster.isEmptyString(_posicion.getString("vc_modelo")) ? _posicion.getString("vc_modelo") : "";
                                                _descripcionWH = _posicion.has("txt_descripcion") && !UtilsMaster.isEmptyString(_posicion.getString("txt_descripcion")) ? _posicion.getString("txt_descripcion") : "";
                                                int _lStatus2 = _posicion.has("i_status") && !UtilsMaster.isEmptyString(_posicion.getString("i_status")) ? Integer.parseInt(_posicion.getString("i_status")) : 0;

                                                if(!UtilsMaster.isEmptyString(_idServicioWH) && !UtilsMaster.isEmptyString(_descripcionWH))
                                                {
                                                    _servicioData.set_txtServicioWH(_idServicioWH + " " + _descripcionWH);
                                                }

                                                JSONArray _bitacora = null;

                                                // Each log entry of a position becomes a note with
                                                // origin 2, the position's ticket id and this
                                                // screen's status; _idTipoCodigoWH is overwritten
                                                // per entry, so each note carries its own entry's
                                                // code type.
                                                if(_posicion.has("bitacora"))
                                                {
                                                    _bitacora = _posicion.getJSONArray("bitacora");
                                                    if(_bitacora != null && _bitacora.length() > 0)
                                                    {
                                                        int _longitudBitacora = _bitacora.length();
                                                        String _idLogTicketWH = "";
                                                        String _idLogTicketWHGuid = "";
                                                        String _vcNombreUsuario = "";
                                                        String _vcDescripcionLogTicket = "";

                                                        for(int j =0; j < _longitudBitacora;j++)
                                                        {
                                                            JSONObject _itemBitacora = _bitacora.getJSONObject(j);
                                                            _idLogTicketWH = !UtilsMaster.isEmptyString(_itemBitacora.getString("id_log_ticket_wh")) ? _itemBitacora.getString("id_log_ticket_wh") : "0";
                                                            _idLogTicketWHGuid = !UtilsMaster.isEmptyString(_itemBitacora.getString("id_log_ticket_guid_wh")) ? _itemBitacora.getString("id_log_ticket_guid_wh") : "0";
                                                            // The log entry's ticket id replaces the position's one
                                                            _idTicketWH2 = !UtilsMaster.isEmptyString(_itemBitacora.getString("id_ticket_wh")) ? _itemBitacora.getString("id_ticket_wh") : "0";
                                                            _idTipoCodigoWH = !UtilsMaster.isEmptyString(_itemBitacora.getString("id_tipo_codigo_wh")) ? _itemBitacora.getString("id_tipo_codigo_wh") : "0";
                                                            _vcNombreUsuario = !UtilsMaster.isEmptyString(_itemBitacora.getString("vc_nombre_usuario")) ? _itemBitacora.getString("vc_nombre_usuario") : "0";
                                                            _vcDescripcionLogTicket = !UtilsMaster.isEmptyString(_itemBitacora.getString("vc_descripcion_log_ticket")) ? _itemBitacora.getString("vc_descripcion_log_ticket") : "0";

                                                            NotasModel _notasModel = new NotasModel();
                                                            _notasModel.set_idWHTicketInterno(0);
                                                            _notasModel.set_idLogTicketWH(_idLogTicketWH);
                                                            _notasModel.set_idStatusTicket(get_idStatus());
                                                            _notasModel.set_idSubstatusTicket(get_idSubstatus());
                                                            _notasModel.set_idWHTicket(get_idWHTicket());
                                                            _notasModel.set_idTicket(_idTicket2);
                                                            _notasModel.set_idTicketWH(get_idTicketWH());
                                                            _notasModel.set_idTecnico(_idTecnicoPosicion);
                                                            _notasModel.set_idUsuario(0);
                                                            _notasModel.set_createdBy(_vcNombreUsuario);
                                                            _notasModel.set_idLogTicketGuidWH(_idLogTicketWHGuid);
                                                            _notasModel.set_idTipoCodigoWH(get_idTipoCodigoWH());
                                                            _notasModel.set_comments(_vcDescripcionLogTicket);
                                                            _notasModel.set_iOrigen(2);
                                                            _notas.add(_notasModel);
                                                        }

                                                        // The same _notas list, gathered across all
                                                        // positions, is stored in _servicioData.
                                                        _servicioData.set_notas(_notas);
                                                    }
                                                }

                                                // Coding catalogs are read only from positions with
                                                // i_tipo 1 and a non-empty flujo_codificacion;
                                                // inside it all five arrays are required. Each entry
                                                // stores its index within its own array as the last
                                                // constructor argument.
                                                JSONObject _flujoCodificacion = null;
                                                if(_posicion.has("flujo_codificacion"))
                                                {
                                                    _flujoCodificacion = _posicion.getJSONObject("flujo_codificacion");

                                                    if(_posicion.has("flujo_codificacion"))
                                                    {
                                                        if(_flujoCodificacion != null && _flujoCodificacion.length() > 0)
                                                        {
                                                            if(_iTipo == 1)
                                                            {
                                                                JSONArray _servicios2 = _flujoCodificacion.getJSONArray("servicios");
                                                                if(_servicios2 != null && _servicios2.length() > 0)
                                                                {
                                                                    int _totalServicios2 = _servicios2.length();

                                                                    if(_totalServicios2 > 0)
                                                                    {
                                                                        for(int x = 0; x < _totalServicios2; x++)
                                                                        {
                                                                            JSONObject _servicioFlujo = _servicios2.getJSONObject(x);
                                                                            int _idLineaProductoWHServicio = !UtilsMaster.isEmptyString(_servicioFlujo.getString("id_linea_producto_wh_servicio")) ? Integer.parseInt(_servicioFlujo.getString("id_linea_producto_wh_servicio")) : 0;
                                                                            int _idWHServicio = !UtilsMaster.isEmptyString(_servicioFlujo.getString("id_wh_servicio")) ? Integer.parseInt(_servicioFlujo.getString("id_wh_servicio")) : 0;
                                                                            String _idServicioWHFlujo = !UtilsMaster.isEmptyString(_servicioFlujo.getString("id_servicio_wh")) ? _servicioFlujo.getString("id_servicio_wh") : "0";
                                                                            String _vcServicioWH = !UtilsMaster.isEmptyString(_servicioFlujo.getString("vc_servicio_wh")) ? _servicioFlujo.getString("vc_servicio_wh") : "";
                                                                            int _idServicioF = !UtilsMaster.isEmptyString(_servicioFlujo.getString("id_servicio")) ? Integer.parseInt(_servicioFlujo.getString("id_servicio")) : 0;

                                                                            _serviciosModel.add(new ServiciosModel(_idLineaProductoWHServicio, _idWHServicio, _idServicioWHFlujo, _vcServicioWH, _idServicioF));
                                                                        }
                                                                    }
                                                                } else {
                                                                    // An empty array replaces the list with a new empty
                                                                    // one, while a filled one appends: two type-1
                                                                    // positions with three services each give six
                                                                    // entries.
                                                                    _serviciosModel = new ArrayList<>();
                                                                }

                                                                JSONArray _tiposServicio = _flujoCodificacion.getJSONArray("tipos_servicio");
                                                                if(_tiposServicio != null && _tiposServicio.length() > 0)
                                                                {
                                                                    int _totalTipos = _tiposServicio.length();

                                                                    if(_totalTipos > 0)
                                                                    {
                                                                        int _idWHServicioTipoServicio = 0;
                                                                        int _idWHTipoServicioF = 0;
                                                                        String _idTipoServicioWH =  "";
                                                                        String _vcTipoServicioWH =  "";

                                                                        for(int x = 0; x < _totalTipos; x++)
                                                                        {
                                                                            JSONObject _tS = _tiposServicio.getJSONObject(x);
                                                                            _idWHServicioTipoServicio = !UtilsMaster.isEmptyString(_tS.getString("id_wh_servicio_tipo_servicio")) ? Integer.parseInt(_tS.getString("id_wh_servicio_tipo_servicio")) : 0;
                                                                            _idWHTipoServicioF = !UtilsMaster.isEmptyString(_tS.getString("id_wh_tipo_servicio")) ? Integer.parseInt(_tS.getString("id_wh_tipo_servicio")) : 0;
                                                                            _idTipoServicioWH =  !UtilsMaster.isEmptyString(_tS.getString("id_tipo_servicio_wh")) ? _tS.getString("id_tipo_servicio_wh") : "";
                                                                            _vcTipoServicioWH =  !UtilsMaster.isEmptyString(_tS.getString("vc_tipo_servicio_wh")) ? _tS.getString("vc_tipo_servicio_wh") : "";

                                                                            _tipoServiciosModel.add(new TipoServicioWHModel(_idWHServicioTipoServicio, _idWHTipoServicioF, _idTipoServicioWH, _vcTipoServicioWH, x));
                                                                        }
                                                                    }
                                                                } else {
                                                                    _tipoServiciosModel = new ArrayList<>();
                                                                }

                                                                JSONArray _componentes = _flujoCodificacion.getJSONArray("componentes");
                                                                if(_componentes != null && _componentes.length() > 0)
                                                                {
                                                                    int _totalComponentes = _componentes.length();

                                                                    if(_totalComponentes > 0)
                                                                    {
                                                                        int _idWHTPServicioComponente = 0;
                                                                        int _idWHComponente = 0;
                                                                        String _idComponenteWH =  "";
                                                                        String _vcComponenteWH =  "";

                                                                        for(int x = 0; x < _totalComponentes; x++)
                                                                        {
                                                                            JSONObject _componente = _componentes.getJSONObject(x);
                                                                            _idWHTPServicioComponente = !UtilsMaster.isEmptyString(_componente.getString("id_wh_tipo_servicio_componente")) ? Integer.parseInt(_componente.getString("id_wh_tipo_servicio_componente")) : 0;
                                                                            _idWHComponente = !UtilsMaster.isEmptyString(_componente.getString("id_wh_componente")) ? Integer.parseInt(_componente.getString("id_wh_componente")) : 0;
                                                                            _idComponenteWH =  !UtilsMaster.isEmptyString(_componente.getString("id_componente_wh")) ? _componente.getString("id_componente_wh") : "";
                                                                            _vcComponenteWH =  !UtilsMaster.isEmptyString(_componente.getString("vc_componente_wh")) ? _componente.getString("vc_componente_wh") : "";

                                                                            _componenteModel.add(new TipoServicioComponenteWHModel(_idWHTPServicioComponente, _idWHComponente, _idComponenteWH, _vcComponenteWH, x));
                                                                        }
                                                                    }
                                                                } else {
                                                                    _componenteModel = new ArrayList<>();
                                                                }

                                                                JSONArray _condiciones = _flujoCodificacion.getJSONArray("condiciones");
                                                                if(_condiciones != null && _condiciones.length() > 0)
                                                                {
                                                                    int _totalCondiciones = _condiciones.length();

                                                                    if(_totalCondiciones > 0)
                                                                    {
                                                                        int _idWHComponenteCondicion =  0;
                                                                        int _idWHCondicion = 0;
                                                                        String _idCondicionWH = "";
                                                                        String _vcCondicionWH = "";

                                                                        for(int x = 0; x < _totalCondiciones; x++)
                                                                        {
                                                                            JSONObject _condicion = _condiciones.getJSONObject(x);
                                                                            _idWHComponenteCondicion = !UtilsMaster.isEmptyString(_condicion.getString("id_wh_componente_condicion")) ? Integer.parseInt(_condicion.getString("id_wh_componente_condicion")) : 0;
                                                                            _idWHCondicion = !UtilsMaster.isEmptyString(_condicion.getString("id_wh_condicion")) ? Integer.parseInt(_condicion.getString("id_wh_condicion")) : 0;
                                                                            _idCondicionWH = !UtilsMaster.isEmptyString(_condicion.getString("id_condicion_wh")) ? _condicion.getString("id_condicion_wh") : "";
                                                                            _vcCondicionWH = !UtilsMaster.isEmptyString(_condicion.getString("vc_condicion_wh")) ? _condicion.getString("vc_condicion_wh") : "";

                                                                            _condicionModel.add(new ComponenteCondicionWHModel(_idWHComponenteCondicion, _idWHCondicion, _idCondicionWH,_vcCondicionWH, x));
                                                                        }
                                                                    }
                                                                } else {
                                                                    _condicionModel = new ArrayList<>();
                                                                }

                                                                JSONArray _modosFalla = _flujoCodificacion.getJSONArray("modos_falla");
                                                                if(_modosFalla != null && _modosFalla.length() > 0)
                                                                {
                                                                    int _totalModos = _modosFalla.length();

                                                                    if(_totalModos > 0)
                                                                    {
                                                                        int _idWhCondicionModoFalla = 0;
                                                                        int _idWHModoFalla = 0;
                                                                        String _idModoFallaWHF = "";
                                                                        String _vcModoFallaWH = "";

                                                                        for(int x = 0; x < _totalModos; x++)
                                                                        {
                                                                            JSONObject _modoFalla = _modosFalla.getJSONObject(x);
                                                                            _idWhCondicionModoFalla = !UtilsMaster.isEmptyString(_modoFalla.getString("id_wh_condicion_modo_falla")) ? Integer.parseInt(_modoFalla.getString("id_wh_condicion_modo_falla")) : 0;
                                                                            _idWHModoFalla = !UtilsMaster.isEmptyString(_modoFalla.getString("id_wh_modo_falla")) ? Integer.parseInt(_modoFalla.getString("id_wh_modo_falla")) : 0;
                                                                            _idModoFallaWHF = !UtilsMaster.isEmptyString(_modoFalla.getString("id_modo_falla_wh")) ? _modoFalla.getString("id_modo_falla_wh") : "";
                                                                            _vcModoFallaWH = !UtilsMaster.isEmptyString(_modoFalla.getString("vc_modo_falla_wh")) ? _modoFalla.getString("vc_modo_falla_wh") : "";

                                                                            _modoFallaModel.add(new CondicionModoFallaWHModel(_idWhCondicionModoFalla, _idWHModoFalla, _idModoFallaWHF, _vcModoFallaWH, x));
                                                                        }
                                                                    }
                                                                } else {
                                                                    _modoFallaModel = new ArrayList<>();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // id_substatus_wh is read as text when present, "0"
                                                // otherwise, and set on the model after
                                                // construction.
                                                String _idSubstatusWH = _posicion.has("id_substatus_wh") ? _posicion.getString("id_substatus_wh") : "0";

                                                // The constructor takes 46 values in a fixed order,
                                                // so any change here must follow the PosicionesModel
                                                // signature; the raw flujo_codificacion object is
                                                // kept with the position.
                                                PosicionesModel _posicionesModel2 = new PosicionesModel(_idWHTicketPosicion, _idPosicionWH, _idPositionGuidWH, _idWHTicket2, _idTicket2, _idTicketWH2, _idServicio2, _idTicketServicio2, _idArticulo, _idTecnicoPosicion, _idTecnicoWH2, _idDiagnostico, _idPiezasUsadas, _idLineaProductoPos, _idWHServicio2, _idWHTipoServicio2, _idWHProducto2, _idWHComponente2, _idWHCondicion2, _idWHModoFalla2, _idComponenteWH2, _idCondicionWH2, _idModoFallaWH, _idWHLineaProducto, _idLineaProductoWH2, _idWHStatus, _iTipo, _vcNumSerie, _fCantidadPlan, _fCantidadReal, _txtInfoCliente, _txtNotas, _dtFechaReal, _dtFechaMapa, _vcCodigoCodificacion, _vcNombreWH, _idServicioWH, _idArticuloWH, _idServicioWHPosicion, _vcArticulo, _vcStatus, _vcModelo, _descripcionWH, _lStatus2, _idWHTicketPosicionS, _flujoCodificacion) ;

                                                _posicionesModel2.set_idSubstatusWH(_idSubstatusWH);
                                                _posicionesModel.add(_posicionesModel2);
                                                // The same list reference is stored in _servicioData
                                                // again after every position.
                                                _servicioData.set_posicionesModel(_posicionesModel);
                                            }

                                            // The first position with status 2 feeds the coding list
                                            if(_posicionesModel.size() > 0)
                                            {
                                                for(int i = 0; i < _posicionesModel.size(); i++)
                                                {
                                                    if(_posicionesModel.get(i).get_iStatus() == 2)
                                                    {
                                                        // Only the coding button depends on the
                                                        // SERVICIO_TERMINADO substatus; the coding list and
                                                        // its title are shown for the first status-2
                                                        // position in any substatus, and the loop stops
                                                        // there.
                                                        if(_idSubstatus == ConstantesStatusSubstatusWH.SERVICIO_TERMINADO)
                                                            _btnCodificacion.setVisibility(View.VISIBLE);

                                                        new UtilsMaster().setupRecycler(_rvCodificacion, 1, _ctx);
                                                        PosicionesModel _posicionActiva = _posicionesModel.get(i);
                                                        // The adapter receives that position's ids and the
                                                        // full catalogs and positions, so it can open the
                                                        // coding popup for it.
                                                        _itemPosicionesAdapter = new ItemPosicionesAdapter(_ctx, _managerDialog, _posicionActiva.get_idWHTicketPosicion(), _posicionActiva.get_idWHTipoServicio(), _posicionActiva.get_idLineaProducto(), _idTicket, get_idTicketWH(), get_idWHTicket(), get_vcProblema(), get_vcCausa(), get_vcSolucion(), get_posicionesModel(), get_serviciosModel(), get_tipoServiciosModel(), get_componenteModel(), get_condicionModel(), get_modoFallaModel(), _servicioData);
                                                        _rvCodificacion.setAdapter(_itemPosicionesAdapter);
                                                        _rvCodificacion.setVisibility(View.VISIBLE);
                                                        _tvCodificacion.setVisibility(View.VISIBLE);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // motivos_reasignacion is required in tickets_wh. The list
                                    // starts with a placeholder of id -2 and the select-an-option
                                    // text, followed by each reason with its status and substatus.
                                    JSONArray _motivos = _dataTicketsWH.getJSONArray("motivos_reasignacion");
                                    if(_motivos != null && _motivos.length() > 0)
                                    {
                                        int _totalMotivos = _motivos.length();
                                        ArrayList<ItemsSpinnerGenericoModel> _listaMotivos = new ArrayList<>();
                                        _listaMotivos.add(new ItemsSpinnerGenericoModel(-2, getResources().getString(R.string.seleccionaopcion), 0));

                                        if(_totalMotivos > 0)
                                        {
                                            for(int i = 0; i < _totalMotivos; i++)
                                            {
                                                JSONObject _motivo = _motivos.getJSONObject(i);
                                                int _idMotivo = !UtilsMaster.isEmptyString(_motivo.getString("id_motivo")) ? Integer.parseInt(_motivo.getString("id_motivo")) : 0;
                                                String _vcMotivo = !UtilsMaster.isEmptyString(_motivo.getString("vc_motivo")) ? _motivo.getString("vc_motivo") : "";
                                                int _idStatusMotivo = !UtilsMaster.isEmptyString(_motivo.getString("id_status_ticket")) ? Integer.parseInt(_motivo.getString("id_status_ticket")) : 0;
                                                int _idSubstatusMotivo = !UtilsMaster.isEmptyString(_motivo.getString("id_substatus_ticket")) ? Integer.parseInt(_motivo.getString("id_substatus_ticket")) : 0;
                                                _listaMotivos.add(new ItemsSpinnerGenericoModel(_idMotivo, _vcMotivo, i, _idStatusMotivo, _idSubstatusMotivo));
                                            }
                                        }

                                        if(_listaMotivos.size() > 0)
                                        {
                                            _servicioData.set_motivos(_listaMotivos);
                                        }
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                Log.i("excep_tickets", e.getLocalizedMessage());
                            }

                            // articulos is required; each article overwrites the name, model and
                            // product-line fields and appends one client article.
                            JSONArray _articulos = _data.getJSONArray("articulos");
                            if(_articulos != null && _articulos.length() > 0)
                            {
                                int _totalArticulos = _articulos.length();

                                for(int i = 0; i < _totalArticulos; i++)
                                {
                                    JSONObject _articulo = _articulos.getJSONObject(i);
                                    int _idArticulo = Integer.parseInt(_articulo.getString("id_articulo"));
                                    String _urlExplosionado = _articulo.getString("vc_explosionado");
                                    String _urlManual = _articulo.getString("vc_manual");
                                    _modelo = !UtilsMaster.isEmptyString(_articulo.getString("vc_modelo")) ? _articulo.getString("vc_modelo") : "";
                                    _vcNombreArt = !UtilsMaster.isEmptyString(_articulo.getString("vc_nombre")) ? _articulo.getString("vc_nombre") : "";
                                    String _vcSku = !UtilsMaster.isEmptyString(_articulo.getString("vc_sku")) ? _articulo.getString("vc_sku") : "";
                                    _idLineaProducto = !UtilsMaster.isEmptyString(_articulo.getString("id_linea_producto")) ? Integer.parseInt(_articulo.getString("id_linea_producto")) : 0;
                                    String _vcModeloArt = !UtilsMaster.isEmptyString(_articulo.getString("vc_modelo")) ? _articulo.getString("vc_modelo") : "";
                                    String _vcNumeroSerieArt = !UtilsMaster.isEmptyString(_articulo.getString("vc_numero_serie")) ? _articulo.getString("vc_numero_serie") : "";

                                    // Purchase date arrives in epoch form and is formatted by
                                    // convertEpochToDate; an empty value gives 0 and an empty date
                                    // text.
                                    long _dtCompra;
                                    if(!UtilsMaster.isEmptyString(_articulo.getString("dt_compra")))
                                    {
                                        _dtCompra = Long.parseLong(_articulo.getString("dt_compra"));
                                        _productoWHModel.set_txtFechaCompra(new UtilsMaster().convertEpochToDate(_dtCompra));
                                    }
                                    else
                                    {
                                        _dtCompra = 0L;
                                        _productoWHModel.set_txtFechaCompra("");
                                    }

                                    long _dtInicioGarantia = !UtilsMaster.isEmptyString(_articulo.getString("dt_inicio_garantia")) ? Long.parseLong(_articulo.getString("dt_inicio_garantia")) : 0L;
                                    long _dtFinGarantia = !UtilsMaster.isEmptyString(_articulo.getString("dt_fin_garantia")) ? Long.parseLong(_articulo.getString("dt_fin_garantia")) : 0L;
                                    int _idLugarCompra = !UtilsMaster.isEmptyString(_articulo.getString("id_lugar_compra")) ? Integer.parseInt(_articulo.getString("id_lugar_compra")) : 0;
                                    int _idClienteArticulo = !UtilsMaster.isEmptyString(_articulo.getString("id_cliente_articulo")) ? Integer.parseInt(_articulo.getString("id_cliente_articulo")) : 0;
                                    String _vcLineaProducto = !UtilsMaster.isEmptyString(_articulo.getString("vc_linea_producto")) ? _articulo.getString("vc_linea_producto") : "";
                                    int _idGarantiaNegocio = !UtilsMaster.isEmptyString(_articulo.getString("id_garantia_negocio")) ? Integer.parseInt(_articulo.getString("id_garantia_negocio")) : 0;
                                    String _vcNombreLugarCompra = !UtilsMaster.isEmptyString(_articulo.getString("vc_nombre_lugar_compra")) ? _articulo.getString("vc_nombre_lugar_compra") : "";
                                    _productoWHModel.set_txtLugarCompra(_vcNombreLugarCompra);
                                    int _iMesesGarantia = !UtilsMaster.isEmptyString(_articulo.getString("i_meses_garantia")) ? Integer.parseInt(_articulo.getString("i_meses_garantia")) : 0;
                                    String _vcUrlPlaca = !UtilsMaster.isEmptyString(_articulo.getString("vc_url_placa")) ? _articulo.getString("vc_url_placa") : "";
                                    String _vcUrlTicketCompra = !UtilsMaster.isEmptyString(_articulo.getString("vc_url_ticket_compra")) ? _articulo.getString("vc_url_ticket_compra") : "";
                                    int _idEvidenciaPlaca = !UtilsMaster.isEmptyString(_articulo.getString("id_evidencia_placa")) ? Integer.parseInt(_articulo.getString("id_evidencia_placa")) : 0;
                                    int _idEvidenciaTicketCompra = !UtilsMaster.isEmptyString(_articulo.getString("id_evidencia_ticket_compra")) ? Integer.parseInt(_articulo.getString("id_evidencia_ticket_compra")) : 0;
                                    int _iServicioCargo = !UtilsMaster.isEmptyString(_articulo.getString("i_servicio_cargo")) ? Integer.parseInt(_articulo.getString("i_servicio_cargo")) : 0;

                                    // The charge preference is written here, before
                                    // obtenerCondiciones runs further down, so that call and case
                                    // 5 see this answer's value; with several articles the last
                                    // one decides. For example i_servicio_cargo 5 stores "1",
                                    // while 2 stores "".
                                    if(_iServicioCargo != SERVICIO_CON_CARGO && _iServicioCargo != 5)
                                        new PreferenciasUsuario(this).guardarReferenciasTXT("pago_servicio_con_cargo", "");
                                    else
                                        new PreferenciasUsuario(this).guardarReferenciasTXT("pago_servicio_con_cargo", "1");

                                    // Compared as text with each brand's vc_codigo_externo; it
                                    // must also parse as an integer for set_idMarcaD.
                                    String _idMarcaWH = !UtilsMaster.isEmptyString(_articulo.getString("id_marca_wh")) ? _articulo.getString("id_marca_wh") : "0";

                                    _servicioData.set_iServicioCargo(_iServicioCargo);
                                    _clienteArticuloObj = new ClienteArticuloModel();
                                    _clienteArticuloObj.set_idTicketServicio(get_idTicketServicio());
                                    _clienteArticuloObj.set_idArticulo(_idArticulo);
                                    _clienteArticuloObj.set_idCentroServicio(_idCentroServicio);
                                    _clienteArticuloObj.set_idCliente(_idCliente);
                                    _clienteArticuloObj.set_idClienteDetalle(_idClienteDetalle);
                                    _clienteArticuloObj.set_idDondeCompro(_idLugarCompra);
                                    _clienteArticuloObj.set_iMesesGarantia(_iMesesGarantia);
                                    _clienteArticuloObj.set_idGarantiaNegocio(_idGarantiaNegocio);
                                    _clienteArticuloObj.set_vcNombreLugarCompra(_vcNombreLugarCompra);
                                    _clienteArticuloObj.set_idClienteArticulo(_idClienteArticulo);
                                    _clienteArticuloObj.set_vcNombre(_vcNombreArt);
                                    _clienteArticuloObj.set_vcSKU(_vcSku);
                                    _clienteArticuloObj.set_vcModelo(_vcModeloArt);
                                    _clienteArticuloObj.set_vcNumeroSerie(_vcNumeroSerieArt);
                                    _clienteArticuloObj.set_vcLineaProducto(_vcLineaProducto);
                                    _clienteArticuloObj.set_idLineaProducto(_idLineaProductoD);
                                    _clienteArticuloObj.set_dtInicioGarantia(_dtInicioGarantia);
                                    _clienteArticuloObj.set_dtFinGarantia(_dtFinGarantia);
                                    _clienteArticuloObj.set_idLugarCompra(_idLugarCompra);
                                    _clienteArticuloObj.set_vcUrlPlaca(_vcUrlPlaca);
                                    _clienteArticuloObj.set_vcUrlTicketCompra(_vcUrlTicketCompra);
                                    _clienteArticuloObj.set_idEvidenciaPlaca(_idEvidenciaPlaca);
                                    _clienteArticuloObj.set_idEvidenciaTicketCompra(_idEvidenciaTicketCompra);
                                    _clienteArticuloObj.set_iServicioCargo(_iServicioCargo);
                                    _clienteArticuloObj.set_iMesesGarantia(_iMesesGarantia);
                                    _clienteArticuloObj.set_idMarcaD(Integer.parseInt(_idMarcaWH));
                                    _clienteArticuloObj.set_idMarca(get_idMarca());
                                    _clienteArticuloObj.set_dtCompra(_dtCompra);

                                    // marcas_negocio is required and scanned again for each
                                    // article. The first brand whose external code matches sets
                                    // the brand name in the field, the article, the product model
                                    // and the marca_negocio_txt preference, then the scan stops;
                                    // any exception while reading a brand is logged and also stops
                                    // it.
                                    JSONArray _marcas = _data.getJSONArray("marcas_negocio");
                                    if(_marcas != null && _marcas.length() > 0)
                                    {
                                        int _totalMarcas = _marcas.length();

                                        for(int j = 0; j < _totalMarcas; j++)
                                        {
                                            try
                                            {
                                                JSONObject _marca = _marcas.getJSONObject(j);
                                                String _vcCodigoExterno = !UtilsMaster.isEmptyString(_marca.getString("vc_codigo_externo")) ? _marca.getString("vc_codigo_externo") : "";

                                                if(_idMarcaWH.equals(_vcCodigoExterno))
                                                {
                                                    String _vcNombreMarca = !UtilsMaster.isEmptyString(_marca.getString("vc_nombre")) ? _marca.getString("vc_nombre") : "";
                                                    set_vcNombreMarca(_vcNombreMarca);
                                                    _clienteArticuloObj.set_vcNombreMarca(_vcNombreMarca);
                                                    _productoWHModel.set_txtMarca("Marca: " + get_vcNombreMarca());
                                                    new PreferenciasUsuario(this).guardarReferenciasTXT("marca_negocio_txt", get_vcNombreMarca());
                                                    break;
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                                Log.i("EXCEP_MARCAS_NEGOCIO", e.toString());
                                                break;
                                            }
                                        }
                                    }

                                    // Appended on every answer, while _servicioData keeps only the
                                    // latest article.
                                    _modelClienteArticulo.add(_clienteArticuloObj);
                                    _servicioData.set_modelClienteArticulo(_clienteArticuloObj);

                                    // The exploded-view and manual buttons and the separator are
                                    // only ever made visible here; an empty URL stores "" and
                                    // leaves their visibility as it was.
                                    if(!UtilsMaster.isEmptyString(_urlExplosionado))
                                    {
                                        _btnExplosionado.setVisibility(View.VISIBLE);
                                        _vSeparador.setVisibility(View.VISIBLE);
                                        _servicioData.set_urlExplosionado(_urlExplosionado);
                                    }
                                    else
                                    {
                                        _servicioData.set_urlExplosionado("");
                                    }

                                    if(!UtilsMaster.isEmptyString(_urlManual))
                                    {
                                        _btnManual.setVisibility(View.VISIBLE);
                                        _vSeparador.setVisibility(View.VISIBLE);
                                        _servicioData.set_urlManual(_urlManual);
                                    }
                                    else
                                    {
                                        _servicioData.set_urlManual("");
                                    }

                                    if(_idArticulo > 0)
                                        _servicioData.set_idArticulo(_idArticulo);
                                    else
                                        _servicioData.set_idArticulo(0);

                                    // The last article's model and serial also go into
                                    // _servicioData and the product model's text.
                                    _servicioData.set_modeloServicio("Modelo: " + _vcModeloArt + ", # de serie: " + _vcNumeroSerieArt);
                                    _servicioData.set_vcModelo(_vcModeloArt);
                                    _servicioData.set_vcNumeroSerie(_vcNumeroSerieArt);
                                    _productoWHModel.set_txtModelo("Modelo: " + _vcModeloArt + ", # de serie: " + _vcNumeroSerieArt);
                                }
                            }
                            else
                            {
                                // With no articles, _servicioData gets id 0 and empty URLs and
                                // model text, so the viewer buttons open empty pages.
                                _servicioData.set_idArticulo(0);
                                _servicioData.set_urlExplosionado("");
                                _servicioData.set_urlManual("");
                                _servicioData.set_modeloServicio("");
                            }

                            // condiciones is required; obtenerCondiciones appends to
                            // _modelCondiciones and sets _totalEvidencias.
                            obtenerCondiciones(_data.getJSONArray("condiciones"));

                            if(!UtilsMaster.isEmptyString(get_vcPrioridadWH()))
                                _productoWHModel.set_txtPrioridad(get_vcPrioridadWH());
                            else
                                _productoWHModel.set_txtPrioridad("");

                            // The internal tickets, orders and claims arrays come from tickets_wh
                            // when it has them, else from the top level of data; if neither has
                            // the key, the exception ends case 0's parsing here.
                            JSONArray _ticketsInternos;
                            if(_dataTicketsWH != null && _dataTicketsWH.has("tickets_internos"))
                                _ticketsInternos = _dataTicketsWH.getJSONArray("tickets_internos");
                            else
                                _ticketsInternos = _data.getJSONArray("tickets_internos");

                            if(_ticketsInternos != null && _ticketsInternos.length() > 0)
                            {
                                int _totalTicketsInternos = _ticketsInternos.length();

                                try
                                {
                                    // The list and its title follow the section flag; the entries
                                    // are still parsed without it.
                                    if(_bSeccionTicketsInternos)
                                    {
                                        _tvTicketInterno.setVisibility(View.VISIBLE);
                                        _rvTicketInterno.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        _tvTicketInterno.setVisibility(View.GONE);
                                        _rvTicketInterno.setVisibility(View.GONE);
                                    }

                                    String _vcAsuntoInterno = "";

                                    for(int i = 0; i < _totalTicketsInternos; i++)
                                    {
                                        JSONObject _ticketInterno = _ticketsInternos.getJSONObject(i);
                                        int _idWHTicketInterno = !UtilsMaster.isEmptyString(_ticketInterno.getString("id_wh_ticket_interno")) ? Integer.parseInt(_ticketInterno.getString("id_wh_ticket_interno")) : 0;
                                        String _idTicketInternoWH = !UtilsMaster.isEmptyString(_ticketInterno.getString("id_ticket_interno_wh")) ? _ticketInterno.getString("id_ticket_interno_wh") : "";
                                        String _vcAsuntoTicket = !UtilsMaster.isEmptyString(_ticketInterno.getString("vc_asunto")) ? _ticketInterno.getString("vc_asunto") : "";
                                        String _vcCatServicio = !UtilsMaster.isEmptyString(_ticketInterno.getString("vc_cat_servicio")) ? _ticketInterno.getString("vc_cat_servicio") : "";
                                        String _vcCatCausa = !UtilsMaster.isEmptyString(_ticketInterno.getString("vc_cat_causa")) ? _ticketInterno.getString("vc_cat_causa") : "";
                                        String _vcStatusTicket = !UtilsMaster.isEmptyString(_ticketInterno.getString("vc_status")) ? _ticketInterno.getString("vc_status") : "";
                                        String _idStatusTicketWH = !UtilsMaster.isEmptyString(_ticketInterno.getString("id_status_wh")) ? _ticketInterno.getString("id_status_wh") : "";

                                        // Any internal ticket whose WH status is not "Z9" hides
                                        // the new-internal-ticket button; when all are "Z9" the
                                        // button keeps its visibility.
                                        if(!_idStatusTicketWH.equals("Z9"))
                                            _btnTicketInterno.setVisibility(View.GONE);

                                        _listadoTicketInterno.add(new TicketInternoModel(_idWHTicketInterno, _vcAsuntoTicket, _vcCatServicio, _vcCatCausa, _vcStatusTicket, _idTicketInternoWH));
                                        _vcAsuntoInterno = _vcAsuntoTicket;
                                    }

                                    set_listadoTicketInterno(_listadoTicketInterno);

                                    // The adapter gets a control object marked as modifying, with
                                    // the last internal ticket's subject and the external folio.
                                    if(get_listadoTicketInterno().size() > 0)
                                    {
                                        new UtilsMaster().setupRecycler(_rvTicketInterno, 1, _ctx);
                                        DataTicketInternoDatosControl _control = new DataTicketInternoDatosControl();
                                        _control.set_idTicket(_idTicket);
                                        _control.set_idStatus(get_idStatus());
                                        _control.set_idSubstatus(get_idSubstatus());
                                        _control.set_idWHTicket(get_idWHTicket());
                                        _control.set_idTicketWH(get_idTicketWH());
                                        _control.set_idTipoCodigoWH(get_idTipoCodigoWH());
                                        _control.set_idLineaProducto(get_idLineaProducto());
                                        _control.set_idLineaProductoWH(get_idLineaProductoWH());
                                        _control.set_idStatusWH(get_idStatusWH());
                                        _control.set_modificaTicketInterno(true);
                                        _control.set_idArticuloWH(get_idArticuloWH());
                                        _control.set_vcModelo(get_vcModelo());
                                        _control.set_vcNumeroSerie(get_vcNumeroSerie());
                                        _control.set_vcAsunto(_vcAsuntoInterno);
                                        _control.set_folio(_servicioData.get_folioExterno());
                                        // The adapter receives the first client article; with no
                                        // articles get(0) throws, and this try's catch only logs
                                        // it, leaving the list without an adapter.
                                        _ticketInternoAdapter = new ItemTicketInternoAdapter(_ctx, _listadoTicketInterno, _managerDialog, _control, _modelClienteArticulo.get(0));
                                        _rvTicketInterno.setAdapter(_ticketInternoAdapter);
                                    }
                                }
                                catch (Exception e)
                                {
                                    Log.i("EXCEP_TICKET", e.toString());
                                }
                            }

                            // Orders are appended on each answer; an i_tipo that is not an integer
                            // throws, and the catch skips the remaining orders and the adapter.
                            JSONArray _pedidos;
                            if(_dataTicketsWH != null && _dataTicketsWH.has("pedidos"))
                                _pedidos = _dataTicketsWH.getJSONArray("pedidos");
                            else
                                _pedidos = _data.getJSONArray("spare_parts");

                            if(_pedidos != null && _pedidos.length() > 0)
                            {
                                int _totalPedidos = _pedidos.length();

                                try
                                {
                                    if(_bSeccionPedidoRefacciones)
                                    {
                                        _tvPedidos.setVisibility(View.VISIBLE);
                                        _rvPedidos.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        _tvPedidos.setVisibility(View.GONE);
                                        _rvPedidos.setVisibility(View.GONE);
                                    }

                                    for(int i = 0; i < _totalPedidos; i++)
                                    {
                                        JSONObject _pedido = _pedidos.getJSONObject(i);
                                        int _idWHPedidoPieza = !UtilsMaster.isEmptyString(_pedido.getString("id_wh_pedido_pieza")) ? Integer.parseInt(_pedido.getString("id_wh_pedido_pieza")) : 0;
                                        String _idPedidoPiezasWH = !UtilsMaster.isEmptyString(_pedido.getString("id_pedido_piezas_wh")) ? _pedido.getString("id_pedido_piezas_wh") : "";
                                        String _txtDescripcionPedido = !UtilsMaster.isEmptyString(_pedido.getString("txt_descripcion")) ? _pedido.getString("txt_descripcion") : "";
                                        String _iTipoPedido = !UtilsMaster.isEmptyString(_pedido.getString("i_tipo")) ? _pedido.getString("i_tipo") : "";
                                        int _dtRegistroPedido = !UtilsMaster.isEmptyString(_pedido.getString("dt_registro")) ? Integer.parseInt(_pedido.getString("dt_registro")) : 0;
                                        String _idExternoWH = !UtilsMaster.isEmptyString(_pedido.getString("id_externo_wh")) ? _pedido.getString("id_externo_wh") : "";
                                        String _idEstadoPrecio = !UtilsMaster.isEmptyString(_pedido.getString("id_estado_determinacion_precio_wh")) ? _pedido.getString("id_estado_determinacion_precio_wh") : "";
                                        String _idEstadoCancelacion = !UtilsMaster.isEmptyString(_pedido.getString("id_estado_cancelacion_wh")) ? _pedido.getString("id_estado_cancelacion_wh") : "";
                                        String _idEstadoAprobacion = !UtilsMaster.isEmptyString(_pedido.getString("id_estado_aprobacion_wh")) ? _pedido.getString("id_estado_aprobacion_wh") : "";
                                        String _idEstadoTransferencia = !UtilsMaster.isEmptyString(_pedido.getString("id_estado_transferencia_wh")) ? _pedido.getString("id_estado_transferencia_wh") : "";

                                        _pedidoPiezasModel.add(new PedidoPiezasModel(_idWHPedidoPieza, _txtDescripcionPedido, Integer.parseInt(_iTipoPedido), _dtRegistroPedido, _idExternoWH, _idEstadoPrecio, _idEstadoCancelacion, _idEstadoAprobacion, _idEstadoTransferencia, _idPedidoPiezasWH, _idStatus, _idSubstatus));
                                    }

                                    if(get_pedidoPiezasModel().size() > 0)
                                    {
                                        new UtilsMaster().setupRecycler(_rvPedidos, 1, _ctx);
                                        // The orders adapter gets the product line, ticket ids, WH
                                        // GUID, country and external folio of this load.
                                        _pedidoPiezaAdapter = new ItemPedidosPiezasAdapter(_ctx, _pedidoPiezasModel, _idLineaProducto, _idTicket, _managerDialog, _idWHTicket, _idTicketWH, _idTicketGuidWH, _servicioData.get_idPais(), _folioExterno);
                                        _rvPedidos.setAdapter(_pedidoPiezaAdapter);
                                    }
                                }
                                catch (Exception e)
                                {
                                    Log.i("EXCEP_SP", e.toString());
                                }
                            }

                            // Claims are parsed whatever the section flag says; it only decides
                            // whether their list and title are shown.
                            JSONArray _claims;
                            if(_dataTicketsWH != null && _dataTicketsWH.has("claims"))
                                _claims = _dataTicketsWH.getJSONArray("claims");
                            else
                                _claims = _data.getJSONArray("claims_wh");

                            if(_claims != null && _claims.length() > 0)
                            {
                                int _totalClaims = _claims.length();

                                try
                                {
                                    if(_bSeccionRegistroClaims)
                                    {
                                        _tvClaims.setVisibility(View.VISIBLE);
                                        _rvClaims.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        _tvClaims.setVisibility(View.GONE);
                                        _rvClaims.setVisibility(View.GONE);
                                    }

                                    for(int i = 0; i < _totalClaims; i++)
                                    {
                                        JSONObject _claim = _claims.getJSONObject(i);
                                        String _idClaimWH = !UtilsMaster.isEmptyString(_claim.getString("id_claim_wh")) ? _claim.getString("id_claim_wh") : "0";
                                        String _idClaimGuidWH = !UtilsMaster.isEmptyString(_claim.getString("id_claim_guid_wh")) ? _claim.getString("id_claim_guid_wh") : "0";
                                        int _idWHPosicion = !UtilsMaster.isEmptyString(_claim.getString("id_wh_posicion")) ? Integer.parseInt(_claim.getString("id_wh_posicion")) : 0;
                                        String _idStatusClaimWH = !UtilsMaster.isEmptyString(_claim.getString("id_status_wh")) ? _claim.getString("id_status_wh") : "0";
                                        int _iTipoClaim = !UtilsMaster.isEmptyString(_claim.getString("i_tipo")) ? Integer.parseInt(_claim.getString("i_tipo")) : 0;
                                        int _idWHTicketClaim = !UtilsMaster.isEmptyString(_claim.getString("id_wh_ticket")) ? Integer.parseInt(_claim.getString("id_wh_ticket")) : 0;
                                        String _idTicketWHClaim = !UtilsMaster.isEmptyString(_claim.getString("id_ticket_wh")) ? _claim.getString("id_ticket_wh") : "0";
                                        int _idWHClaim = !UtilsMaster.isEmptyString(_claim.getString("id_wh_claim")) ? Integer.parseInt(_claim.getString("id_wh_claim")) : 0;
                                        String _idEstadoPrecio = !UtilsMaster.isEmptyString(_claim.getString("id_estado_determinacion_precio_wh")) ? _claim.getString("id_estado_determinacion_precio_wh") : "0";
                                        String _idEstadoAprobacion = !UtilsMaster.isEmptyString(_claim.getString("id_estado_aprobacion_wh")) ? _claim.getString("id_estado_aprobacion_wh") : "0";
                                        String _idEstadoCancelacion = !UtilsMaster.isEmptyString(_claim.getString("id_estado_cancelacion_wh")) ? _claim.getString("id_estado_cancelacion_wh") : "0";
                                        String _idEstadoTransferencia = !UtilsMaster.isEmptyString(_claim.getString("id_estado_transferencia_wh")) ? _claim.getString("id_estado_transferencia_wh") : "0";

                                        _claimsModel.add(new ClaimsModel(_idClaimWH, _idClaimGuidWH, _idWHPosicion, _idStatusClaimWH, _iTipoClaim, _idWHTicketClaim, _idTicketWHClaim, _idWHClaim, _idEstadoPrecio, _idEstadoAprobacion, _idEstadoCancelacion, _idEstadoTransferencia));
                                    }

                                    if(_claimsModel.size() > 0)
                                    {
                                        new UtilsMaster().setupRecycler(_rvClaims, 1, _ctx);
                                        // The claims adapter gets the service title and positions,
                                        // as the new-claim popup does.
                                        _claimsAdapter = new ItemClaimsAdapter(_ctx, _claimsModel, _managerDialog, _idTicket, get_tituloServicio(), _posicionesModel);
                                        _rvClaims.setAdapter(_claimsAdapter);
                                    }
                                }
                                catch (Exception e)
                                {
                                    Log.i("EXCEP_CLM", e.toString());
                                }
                            }

                            // The diagnosis is stored in _servicioData only now, after case 0 has
                            // filled it in place.
                            _servicioData.set_diagnostico(_diagnostico);

                            int _statusActual = get_idStatus();
                            int _substatusActual = get_idSubstatus();

                            // Button visibility by status, then by substatus. Each branch only
                            // changes the views it names; anything else keeps the visibility set
                            // earlier in this case or by the layout.
                            switch (_statusActual)
                            {
                                // Assigned tickets offer arrival and, with the section, rejecting.
                                case ConstantesStatusSubstatusWH.ASIGNADO:
                                    _btnCodificacion.setVisibility(View.GONE);
                                    _btnEstoyAqui.setVisibility(View.VISIBLE);
                                    if(_bSeccionRechazarTicket)
                                        _btnRechazarTicket.setVisibility(View.VISIBLE);
                                    else
                                        _btnRechazarTicket.setVisibility(View.GONE);
                                    break;

                                // Every substatus up to the on-my-way step offers arrival and,
                                // with the section, rejecting; unlisted substatuses change
                                // nothing.
                                case ConstantesStatusSubstatusWH.EN_PROCESO:
                                    switch (_substatusActual)
                                    {
                                        case 0:
                                        case ConstantesStatusSubstatusWH.REVISADO:
                                        case ConstantesStatusSubstatusWH.TALLER_REPROGRAMA:
                                        case ConstantesStatusSubstatusWH.CLIENTE_REPROGRAMA:
                                        case ConstantesStatusSubstatusWH.PREDIAGNOSTICO:
                                        case ConstantesStatusSubstatusWH.PLANEACION:
                                        case ConstantesStatusSubstatusWH.CHECK_TECNICO:
                                        case ConstantesStatusSubstatusWH.VISITA_NO_CONFIRMADA:
                                        case ConstantesStatusSubstatusWH.VISITA_CONFIRMADA:
                                        case ConstantesStatusSubstatusWH.VOY_PARA_ALLA:
                                            _btnCodificacion.setVisibility(View.GONE);
                                            _btnEstoyAqui.setVisibility(View.VISIBLE);
                                            if(_bSeccionRechazarTicket)
                                                _btnRechazarTicket.setVisibility(View.VISIBLE);
                                            else
                                                _btnRechazarTicket.setVisibility(View.GONE);
                                            break;

                                        // At the client's home: client-absent and the branded
                                        // verification appear, the diagnosis button hides. For
                                        // repairs the fault report needs a completed diagnosis. An
                                        // active diagnosis renames the diagnosis button to
                                        // continue; a completed one hides it.
                                        case ConstantesStatusSubstatusWH.EN_DOMICILIO:
                                            _btnCodificacion.setVisibility(View.GONE);
                                            _btnClienteAusente.setVisibility(View.VISIBLE);
                                            _tituloToolbar = "Llegada a domicilio";
                                            _btnRealizandoServicio.setVisibility(View.GONE);
                                            _btnVerificarArticuloWhirlpool.setVisibility(View.VISIBLE);
                                            _btnIniciarDiagnostico.setVisibility(View.GONE);

                                            if(_bSeccionRechazarTicket)
                                                _btnRechazarTicket.setVisibility(View.VISIBLE);
                                            else
                                                _btnRechazarTicket.setVisibility(View.GONE);

                                            if(_servicioTicket.get_idTipoServicio() == IDENTIFICADOR_SERVICIO_TIPO_REPARACION)
                                            {
                                                if(_diagnostico.get_iStatus() == STATUS_DIAGNOSTICO_COMPLETADO)
                                                    _btnReportarFalla.setVisibility(View.VISIBLE);
                                                else
                                                    _btnReportarFalla.setVisibility(View.GONE);
                                            }

                                            if(_lStatusDiagnostico == STATUS_DIAGNOSTICO_ACTIVO)
                                            {
                                                _btnRealizandoServicio.setVisibility(View.GONE);
                                                _btnIniciarDiagnostico.setText(getResources().getString(R.string.continuar_diagnostico));
                                            }

                                            if(_lStatusDiagnostico == STATUS_DIAGNOSTICO_COMPLETADO)
                                                _btnIniciarDiagnostico.setVisibility(View.GONE);
                                            break;

                                        // Client absent hides every step except arrival and shows
                                        // the fixed client-absent text and no summary link.
                                        case ConstantesStatusSubstatusWH.CLIENTE_AUSENTE:
                                            _btnEstoyAqui.setVisibility(View.VISIBLE);
                                            _btnCodificacion.setVisibility(View.GONE);
                                            _btnClienteAusente.setVisibility(View.GONE);
                                            _btnIniciarDiagnostico.setVisibility(View.GONE);
                                            _btnRealizandoServicio.setVisibility(View.GONE);
                                            _btnTerminarServicio.setVisibility(View.GONE);
                                            _btnReprogramarServicio.setVisibility(View.GONE);
                                            _btnRechazarTicket.setVisibility(View.GONE);
                                            _tituloToolbar = "Cliente ausente";
                                            _tvSubstatusServicioActivo.setText(getString(R.string.status_cliente_ausente));
                                            _llContenedorVerResumen.setVisibility(View.GONE);
                                            break;

                                        case ConstantesStatusSubstatusWH.EN_DIAGNOSTICO:
                                            _btnCodificacion.setVisibility(View.GONE);
                                            _tituloToolbar = "En diagn\u00c3\u00b3stico";
                                            _btnVerificarArticulo.setVisibility(View.VISIBLE);
                                            _btnIniciarDiagnostico.setVisibility(View.VISIBLE);
                                            _btnIniciarDiagnostico.setText(getString(R.string.continuar_diagnostico));
                                            break;

                                        // While the service is being done the finish and
                                        // verification controls appear, repairs also get the fault
                                        // report, and doing-service and rejecting hide.
                                        case ConstantesStatusSubstatusWH.REALIZANDO_SERVICIO:
                                            _btnCodificacion.setVisibility(View.GONE);
                                            _tituloToolbar = "Durante la instalaci\u00c3\u00b3n";
                                            _btnTerminarServicio.setVisibility(View.VISIBLE);
                                            _btnVerificarArticulo.setVisibility(View.VISIBLE);
                                            _btnRechazarTicket.setVisibility(View.GONE);

                                            if(_servicioTicket.get_idTipoServicio() == IDENTIFICADOR_SERVICIO_TIPO_REPARACION)
                                                _btnReportarFalla.setVisibility(View.VISIBLE);

                                            _btnRealizandoServicio.setVisibility(View.GONE);
                                            break;

                                        // Service finished: the new-internal-ticket button hides,
                                        // parts orders open with the section, and a completed
                                        // repair diagnosis hides the summary.
                                        case ConstantesStatusSubstatusWH.SERVICIO_TERMINADO:
                                            _btnTicketInterno.setVisibility(View.GONE);

                                            if(_bSeccionPedidoRefacciones)
                                                _btnPedirPiezas.setVisibility(View.VISIBLE);

                                            _btnRechazarTicket.setVisibility(View.GONE);

                                            if(_servicioTicket.get_idTipoServicio() == IDENTIFICADOR_SERVICIO_TIPO_REPARACION && _diagnostico.get_iStatus() == STATUS_DIAGNOSTICO_COMPLETADO)
                                                _rlContenedorResumen.setVisibility(View.GONE);
                                            break;

                                        // A service to reprogram hides coding, arrival, finish,
                                        // doing-service and reprogram-service.
                                        case ConstantesStatusSubstatusWH.REPROGRAMAR_SERVICIO:
                                            _btnCodificacion.setVisibility(View.GONE);
                                            _btnEstoyAqui.setVisibility(View.GONE);
                                            _btnTerminarServicio.setVisibility(View.GONE);
                                            _btnRealizandoServicio.setVisibility(View.GONE);
                                            _btnReprogramarServicio.setVisibility(View.GONE);
                                            break;

                                        // A verified product shows the plain verification control
                                        // and the diagnosis button and hides doing-service; the
                                        // two branches differ only in also showing the separator
                                        // for repairs.
                                        case ConstantesStatusSubstatusWH.PRODUCTO_VERIFICADO:
                                            _btnCodificacion.setVisibility(View.GONE);

                                            if(_servicioTicket.get_idTipoServicio() == IDENTIFICADOR_SERVICIO_TIPO_REPARACION)
                                            {
                                                _btnVerificarArticuloWhirlpool.setVisibility(View.GONE);
                                                _btnVerificarArticulo.setVisibility(View.VISIBLE);
                                                _vSeparador.setVisibility(View.VISIBLE);
                                                _btnRealizandoServicio.setVisibility(View.GONE);
                                                _btnIniciarDiagnostico.setVisibility(View.VISIBLE);
                                            }
                                            else
                                            {
                                                _btnVerificarArticuloWhirlpool.setVisibility(View.GONE);
                                                _btnVerificarArticulo.setVisibility(View.VISIBLE);
                                                _btnRealizandoServicio.setVisibility(View.GONE);
                                                _btnIniciarDiagnostico.setVisibility(View.VISIBLE);
                                            }
                                            break;

                                        // Address not found hides every action of the ticket.
                                        case ConstantesStatusSubstatusWH.DOMICILIO_NO_ENCONTRADO:
                                            _btnCodificacion.setVisibility(View.GONE);
                                            _btnEstoyAqui.setVisibility(View.GONE);
                                            _btnVerificarArticulo.setVisibility(View.GONE);
                                            _btnVerificarArticuloWhirlpool.setVisibility(View.GONE);
                                            _btnIniciarDiagnostico.setVisibility(View.GONE);
                                            _btnCotizar.setVisibility(View.GONE);
                                            _btnRealizandoServicio.setVisibility(View.GONE);
                                            _btnTerminarServicio.setVisibility(View.GONE);
                                            _btnSolicitarAsitencia.setVisibility(View.GONE);
                                            _btnReprogramarTicket.setVisibility(View.GONE);
                                            _btnClienteAusente.setVisibility(View.GONE);
                                            _btnRechazarTicket.setVisibility(View.GONE);
                                            break;

                                        default:
                                            break;
                                    }
                                    break;

                                // Finished ticket: every action hides except article verification.
                                // The claim button is considered only with positions and no claims
                                // yet: the first position with i_tipo 1 and status 3 makes it
                                // visible for users with the claims section in Mexico, invisible
                                // but still taking space otherwise. With claims present it is
                                // removed.
                                case ConstantesStatusSubstatusWH.TICKET_TERMINADO:
                                    _btnVerResumen.setVisibility(View.INVISIBLE);
                                    _tvVer.setVisibility(View.INVISIBLE);
                                    _btnEstoyAqui.setVisibility(View.GONE);
                                    _btnVerificarArticulo.setVisibility(View.VISIBLE);
                                    _btnVerificarArticuloWhirlpool.setVisibility(View.GONE);
                                    _btnIniciarDiagnostico.setVisibility(View.GONE);
                                    _btnCotizar.setVisibility(View.GONE);
                                    _btnRealizandoServicio.setVisibility(View.GONE);
                                    _btnTerminarServicio.setVisibility(View.GONE);
                                    _btnSolicitarAsitencia.setVisibility(View.GONE);
                                    _btnReprogramarTicket.setVisibility(View.GONE);
                                    _btnClienteAusente.setVisibility(View.GONE);
                                    _btnRechazarTicket.setVisibility(View.GONE);
                                    _btnTicketInterno.setVisibility(View.GONE);

                                    if(_servicioData.get_posicionesModel() != null && _servicioData.get_posicionesModel().size() > 0)
                                    {
                                        if(_claimsModel.size() == 0)
                                        {
                                            ArrayList<PosicionesModel> _listaPosiciones = _servicioData.get_posicionesModel();

                                            for(int i = 0; i < _listaPosiciones.size(); i++)
                                            {
                                                if(_listaPosiciones.get(i).get_iTipo() == 1 && _listaPosiciones.get(i).get_iStatus() == 3)
                                                {
                                                    if(_bSeccionRegistroClaims && _servicioData.get_idPais() == Constantes.PAIS_MEXICO)
                                                        _btnClaims.setVisibility(View.VISIBLE);
                                                    else
                                                        _btnClaims.setVisibility(View.INVISIBLE);
                                                    break;
                                                }
                                            }
                                        }
                                        else
                                        {
                                            _btnClaims.setVisibility(View.GONE);
                                        }
                                    }
                                    break;

                                // Pending tickets hide coding and the summary link; in diagnosis
                                // the diagnosis button hides, and substatuses from
                                // PENDIENTE_INGENIERIA to PENDIENTE_POR_PIEZAS, both inclusive,
                                // offer reprogramming when the user has the section.
                                case ConstantesStatusSubstatusWH.PENDIENTE:
                                    _btnCodificacion.setVisibility(View.GONE);
                                    _btnVerResumen.setVisibility(View.INVISIBLE);
                                    _tvVer.setVisibility(View.INVISIBLE);

                                    if(_substatusActual == ConstantesStatusSubstatusWH.EN_DIAGNOSTICO)
                                    {
                                        _btnIniciarDiagnostico.setVisibility(View.GONE);
                                    }
                                    else if(_substatusActual >= ConstantesStatusSubstatusWH.PENDIENTE_INGENIERIA && _substatusActual <= ConstantesStatusSubstatusWH.PENDIENTE_POR_PIEZAS)
                                    {
                                        if(_bSeccionReprogramarTicket)
                                            _btnReprogramarTicket.setVisibility(View.VISIBLE);
                                        else
                                            _btnReprogramarTicket.setVisibility(View.GONE);
                                    }
                                    // continues with the steps of case 14

                                case ConstantesStatusSubstatusWH.ANALISIS_DE_SOLUCION:
                                    _btnCodificacion.setVisibility(View.GONE);

                                    // Equipment in the workshop also offers reprogramming with the
                                    // section; pending tickets reach this check as well.
                                    if(get_idSubstatus() == ConstantesStatusSubstatusWH.EQUIPO_EN_TALLER)
                                    {
                                        if(_bSeccionReprogramarTicket)
                                            _btnReprogramarTicket.setVisibility(View.VISIBLE);
                                        else
                                            _btnReprogramarTicket.setVisibility(View.GONE);
                                    }
                                    break;

                                // Any other status hides coding and reprogramming.
                                default:
                                    _btnCodificacion.setVisibility(View.GONE);
                                    _btnReprogramarTicket.setVisibility(View.GONE);
                                    break;
                            }

                            // Runs after the switch, so it wins: a completed diagnosis with
                            // resolution 4 on a verified product replaces the diagnosis button
                            // with the doing-service button. The substatus text must parse as an
                            // integer here.
                            if(_diagnostico.get_iStatus() == STATUS_DIAGNOSTICO_COMPLETADO && _diagnostico.get_iResolucion() == 4 && Integer.parseInt(_substatusTicket) == ConstantesStatusSubstatusWH.PRODUCTO_VERIFICADO)
                            {
                                _btnIniciarDiagnostico.setVisibility(View.GONE);
                                _btnRealizandoServicio.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Active services come from the local database; their adapter is built with
                    // this screen as callback.
                    _servicioActivoModel = new DatabaseFunctionsJelpSaas(_ctx).obtenerServiciosActivos();
                    _servicioActivoAdapter = new ServicioActivoAdapterLV(this, _servicioActivoModel, this);
                    _productoWHModel.set_txtServicioWH(_servicioData.get_txtServicioWH());
                    _servicioData.set_productoWHModel(_productoWHModel);
                    // The product fragment is rebuilt and replaces the previous one in
                    // contenedorProducto on every answer. commitAllowingStateLoss does not throw
                    // when the state was already saved; the isDestroyed check skips committing on
                    // a destroyed manager.
                    _fragmentProductoWH = new FragmentProductoWH(_servicioData, _bandera);

                    if(getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed())
                    {
                        getSupportFragmentManager().beginTransaction().replace(R.id.contenedorProducto, _fragmentProductoWH).commitAllowingStateLoss();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }

                // Runs whether parsing succeeded or not, so the container is always shown again.
                UtilsMaster.dismissProgressDialog(_dialog);
                _rlContenedor.setAnimation(_fadeIn);
                _rlContenedor.setVisibility(View.VISIBLE);

                // Applied last, after every branch above, so a locked ticket shows no action and
                // no internal-ticket, order, claim or coding list.
                if(_bBloqueado == 1)
                {
                    _btnEstoyAqui.setVisibility(View.GONE);
                    _btnVerificarArticulo.setVisibility(View.GONE);
                    _btnVerificarArticuloWhirlpool.setVisibility(View.GONE);
                    _btnIniciarDiagnostico.setVisibility(View.GONE);
                    _btnCotizar.setVisibility(View.GONE);
                    _btnRealizandoServicio.setVisibility(View.GONE);
                    _btnTerminarServicio.setVisibility(View.GONE);
                    _btnCodificacion.setVisibility(View.GONE);
                    _btnClaims.setVisibility(View.GONE);
                    _btnSolicitarAsitencia.setVisibility(View.GONE);
                    _btnReprogramarServicio.setVisibility(View.GONE);
                    _btnCostosExtras.setVisibility(View.GONE);
                    _btnEvidencias.setVisibility(View.GONE);
                    _btnReprogramarTicket.setVisibility(View.GONE);
                    _btnReportarFalla.setVisibility(View.GONE);
                    _btnClienteAusente.setVisibility(View.GONE);
                    _btnPedirPiezas.setVisibility(View.GONE);
                    _btnTicketInterno.setVisibility(View.GONE);
                    _btnRechazarTicket.setVisibility(View.GONE);
                    _tvTicketInterno.setVisibility(View.GONE);
                    _rvTicketInterno.setVisibility(View.GONE);
                    _tvPedidos.setVisibility(View.GONE);
                    _rvPedidos.setVisibility(View.GONE);
                    _tvClaims.setVisibility(View.GONE);
                    _rvClaims.setVisibility(View.GONE);
                    _tvCodificacion.setVisibility(View.GONE);
                    _rvCodificacion.setVisibility(View.GONE);
                }
                break;

            // Finish answer. Success hides the finish, fault-report, reprogram and client-absent
            // controls, sets the finished texts and processes the checklists, which are required,
            // and the surveys, which are optional; a JSONException shows a connection error.
            case IDENTIFICADOR_TERMINAR_TICKET_TECNICO:
                try {
                    _data = _jsonResponse.getJSONObject("data");

                    // org.json's getString also turns a JSON true into "true", so both the boolean
                    // and the string pass. Anything else leaves the screen unchanged and is shown
                    // to the user.
                    if(_data.getString("resp").equals("true"))
                    {
                        PopupServicioAsignado _popupServicioAsignado = PopupServicioAsignado.newInstance("Servicio terminado", this.getClass().getSimpleName(),"", this );
                        _popupServicioAsignado.show(_managerDialog, "Servicio terminado");
                        _popupServicioAsignado.setCancelable(true);
                        _btnTerminarServicio.setVisibility(View.GONE);
                        _tvStatusServicioActivo.setText("Servicio terminado");
                        _tvSubstatusServicioActivo.setText("");

                        if(_servicioTicket.get_idTipoServicio() == IDENTIFICADOR_SERVICIO_TIPO_REPARACION)
                        {
                            if(_diagnostico != null && _diagnostico.get_idDiagnostico() > 0)
                            {
                                _btnReportarFalla.setVisibility(View.GONE);
                            }
                        }

                        revisaChecklistData(_data.getJSONArray("checklists"));

                        // isNull is true both when encuestas is absent and when it is JSON null,
                        // so the survey step is skipped in either case.
                        if(!_data.isNull("encuestas"))
                        {
                            JSONArray _encuestas = _data.getJSONArray("encuestas");
                            revisaEncuestas(_encuestas);
                        }

                        _btnReprogramarServicio.setVisibility(View.GONE);
                        _btnClienteAusente.setVisibility(View.GONE);
                    }
                    else
                    {
                        new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Terminar ticket: " + _data.getString("resp"), _activity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.errorconexion), _activity);
                }
                break;

            // Arrival answer. Only a true resp changes the screen; any other value leaves it as it
            // was.
            case IDENTIFICADOR_EN_DOMICILIO_TICKET_TECNICO:
                try {
                    _data = _jsonResponse.getJSONObject("data");
                    if(_data.getString("resp").equals("true"))
                    {
                        PopupServicioAsignado _popupServicioAsignado = PopupServicioAsignado.newInstance("Llegaste al domicilio", "","", this );
                        _popupServicioAsignado.show(_managerDialog, "Llegaste al domicilio");
                        _popupServicioAsignado.setCancelable(true);

                        // Buttons depend on the service type: repairs show the fault report only
                        // with a completed diagnosis, other types hide doing-service. A type of 0
                        // or less only logs and skips the verification button.
                        int _idTipoServicioActual = _servicioTicket.get_idTipoServicio();

                        if(_idTipoServicioActual > 0)
                        {
                            if(_idTipoServicioActual == IDENTIFICADOR_SERVICIO_TIPO_REPARACION)
                            {
                                if(_diagnostico != null)
                                {
                                    if(_diagnostico.get_iStatus() == STATUS_DIAGNOSTICO_COMPLETADO)
                                    {
                                        _btnIniciarDiagnostico.setVisibility(View.GONE);
                                        _btnRealizandoServicio.setVisibility(View.GONE);
                                        _btnReportarFalla.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        _btnIniciarDiagnostico.setVisibility(View.GONE);
                                        _btnRealizandoServicio.setVisibility(View.GONE);
                                        _btnReportarFalla.setVisibility(View.GONE);
                                    }
                                }
                                else
                                {
                                    _btnIniciarDiagnostico.setVisibility(View.GONE);
                                    _btnRealizandoServicio.setVisibility(View.GONE);
                                    _btnReportarFalla.setVisibility(View.GONE);
                                }
                            }
                            else
                            {
                                Log.i("SERVICIO-3", String.valueOf(_idTipoServicioActual));
                                _btnRealizandoServicio.setVisibility(View.GONE);
                            }

                            _btnVerificarArticuloWhirlpool.setVisibility(View.VISIBLE);
                        }
                        else {
                            Log.i("ERRORIDSERVICIO", "No se obtuvo id");
                        }

                        // Common to all types: reprogram and arrival hide, the status texts change
                        // and client-absent appears.
                        _btnReprogramarServicio.setVisibility(View.GONE);
                        _btnEstoyAqui.setVisibility(View.GONE);
                        _tvStatusServicioActivo.setText("En Proceso");
                        _tvSubstatusServicioActivo.setText(getString(R.string.status_lleguedomicilio));
                        _btnClienteAusente.setVisibility(View.VISIBLE);
                        _btnVerificarArticuloWhirlpool.setVisibility(View.VISIBLE);

                        // checklists is required here; encuestas is optional and, when present,
                        // also becomes the checklist in _servicioData that the diagnosis handlers
                        // show later.
                        revisaChecklistData(_data.getJSONArray("checklists"));

                        if(!_data.isNull("encuestas"))
                        {
                            JSONArray _encuestas = _data.getJSONArray("encuestas");
                            _servicioData.set_checklist(_encuestas);
                            revisaEncuestas(_encuestas);
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Doing-service answer. The checklists array is stored first and then replaced by
            // encuestas, so _servicioData ends with the surveys. Here encuestas is required: a
            // missing key throws after the checklist popup has been handled, and the exception is
            // only printed.
            case IDENTIFICADOR_REALIZANDO_TICKET_TECNICO:
                try {
                    _data = _jsonResponse.getJSONObject("data");

                    if(_data.getString("resp").equals("true"))
                    {
                        PopupServicioAsignado _popupServicioAsignado = PopupServicioAsignado.newInstance("Realizando servicio", "","", this );
                        _popupServicioAsignado.show(_managerDialog, "Realizando servicio");
                        _popupServicioAsignado.setCancelable(true);

                        _btnRealizandoServicio.setVisibility(View.GONE);
                        _btnTerminarServicio.setVisibility(View.VISIBLE);
                        _tvStatusServicioActivo.setText("En Proceso");
                        _tvSubstatusServicioActivo.setText("Realizando servicio");
                        _btnClienteAusente.setVisibility(View.GONE);

                        JSONArray _checklistArray =  _data.getJSONArray("checklists");
                        revisaChecklistData(_checklistArray);
                        _servicioData.set_checklist(_checklistArray);

                        if( _data != null &&  _data.length() > 0)
                        {
                            JSONArray _encuestas = _data.getJSONArray("encuestas");
                            _servicioData.set_checklist(_encuestas);
                            revisaEncuestas(_encuestas);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Inbox answer: a non-empty list resets the stored unread count to zero.
            case IDENTIFICADOR_OBTENER_INBOX_NO_LEIDOS:
                try
                {
                    JSONArray _usuarios = _jsonResponse.getJSONArray("data");

                    if(_usuarios != null && _usuarios.length() > 0)
                    {
                        new DatabaseFunctionsJelpSaas(_ctx).actualizarCantidadDeMensajesACero();

                        for(int i = 0; i < _usuarios.length(); i++)
                        {
                            Integer.parseInt(_usuarios.getJSONObject(i).getString("i_status"));
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;

            // Conditions check before finishing; the charge preference written by case 0 decides
            // whether condition 1 is skipped.
            case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES:

                String _tipoS = new PreferenciasUsuario(this).obtenerReferencia("pago_servicio_con_cargo");

                try
                {
                    JSONObject _dataV = _jsonResponse.getJSONObject("data");
                    // The array is read before the null check, so a missing key throws and ends
                    // this case with only a printed trace.
                    JSONArray _condiciones = _dataV.getJSONArray("condiciones");
                    int _tamanio = _condiciones.length();

                    if(_condiciones != null && _tamanio > 0)
                    {
                        // Counts conditions that have an evidence id and an evidence status of 3.
                        // The first condition that fails shows the missing-evidence popup,
                        // schedules the evidence screen and stops the loop.
                        int _contador = 0;

                        for(int i = 0; i < _tamanio; i++)
                        {
                            JSONObject _condicionItem = _condiciones.getJSONObject(i);
                            String _idTicketEvidencia = _condicionItem.getString("id_ticket_evidencia");
                            String _idNegocioCondicion = _condicionItem.getString("id_negocio_condicion");

                            // Condition 1 is skipped when the service is paid
                            if(_idNegocioCondicion.equals("1"))
                            {
                                if(!UtilsMaster.isEmptyString(_tipoS))
                                {
                                    continue;
                                }
                            }

                            int _idStatusCondicion = 0;

                            if(_condicionItem.optJSONObject("evidencia") != null && _condicionItem.optJSONObject("evidencia").has("id_status"))
                                _idStatusCondicion = _condicionItem.getJSONObject("evidencia").getInt("id_status");

                            if(!UtilsMaster.isEmptyString(_idTicketEvidencia) && _idStatusCondicion == 3)
                            {
                                _contador++;
                            } else {
                                PopupServicioAsignado _popupServicioAsignado = PopupServicioAsignado.newInstance( getString(R.string.faltan_evidencias),"enviarPopup","", this );
                                _popupServicioAsignado.show(_managerDialog, "Terminar servicio");
                                _popupServicioAsignado.setCancelable(true);

                                // The evidence screen starts 2000 ms later, after the popup is
                                // shown, with the conditions serialized at that moment.
                                new Handler().postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run() {
                                        String _condicionesModeloString = new Gson().toJson(_modelCondiciones);

                                        Intent intent = new Intent(_ctx, PopupEvidenciasNotasn.class);
                                        intent.putExtra("id_tecnico", _idTecnico);
                                        intent.putExtra("id_ticket", _idTicket);
                                        intent.putExtra("condiciones", _condicionesModeloString);
                                        intent.putExtra("folio", _folioExterno);
                                        startActivity(intent);
                                    }
                                }, 2000);

                                break;
                            }
                        }

                        System.out.println("Valor contador condiciones: " + _contador + " valor tamanio condiciones: " + _tamanio);
                        Log.i("con_condiciones", _contador + " valor tamanio condiciones: " + _totalEvidencias);

                        // Coding opens only when the count equals _totalEvidencias from the load.
                        // Example: three conditions, charge set, one of id 1 skipped and the other
                        // two approved give 2; with _totalEvidencias also 2 the coding popup
                        // opens.
                        if(_contador == _totalEvidencias)
                        {
                            PopupCodificacion _popupCodificacion = PopupCodificacion.newInstance(0, get_idWHTipoServicio(), get_idLineaProducto(), _idTicket, get_idTicketWH(), get_idWHTicket(), get_vcProblema(), get_vcCausa(), get_vcSolucion(), get_posicionesModel(), get_serviciosModel(), get_tipoServiciosModel(), get_componenteModel(), get_condicionModel(), get_modoFallaModel(), _servicioData, 0);
                            _popupCodificacion.show(_managerDialog, "Codificaci\u00c3\u00b3n piezas/servicios");
                            _popupCodificacion.setCancelable(false);
                        }
                    }
                    else
                    {
                        // No conditions: coding opens only when the load also found none, and a
                        // placeholder condition is appended on every pass, so the evidence screen
                        // receives at least one entry.
                        if(_totalEvidencias == 0)
                        {
                            PopupCodificacion _popupCodificacion = PopupCodificacion.newInstance(0, get_idWHTipoServicio(), get_idLineaProducto(), _idTicket, get_idTicketWH(), get_idWHTicket(), get_vcProblema(), get_vcCausa(), get_vcSolucion(), _posicionesModel, get_serviciosModel(), get_tipoServiciosModel(), get_componenteModel(), get_condicionModel(), get_modoFallaModel(), _servicioData, 0);
                            _popupCodificacion.show(_managerDialog, "Codificaci\u00c3\u00b3n piezas/servicios");
                            _popupCodificacion.setCancelable(false);
                        }

                        CondicionesModel _condicionesModel = new CondicionesModel(0, 0, 0, 0, "", "", null, false, 0);
                        _modelCondiciones.add(_condicionesModel);
                    }

                    if(_dialog != null)
                    {
                        if(_dialog.isShowing())
                        {
                            _dialog.dismiss();
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;

            // Unread notices: entries with i_status 1 or 2 count, so statuses 1, 3 and 2 give 2.
            // The local count is reset, the new one inserted and shown on the badge; an empty
            // array leaves the badge as it was.
            case IDENTIFICADOR_OBTENER_NOTIFICACIONES_MENSAJES_TECNICO:
                try
                {
                    JSONArray _mensajes = _jsonResponse.getJSONArray("data");

                    if(_mensajes != null && _mensajes.length() > 0)
                    {
                        int _totalMensajes = _mensajes.length();
                        _cantidadMensajesNoLeidos = 0;

                        for(int i = 0; i < _totalMensajes; i++)
                        {
                            JSONObject _mensaje = _mensajes.getJSONObject(i);
                            int _status = _mensaje.has("i_status") && !UtilsMaster.isEmptyString(_mensaje.getString("i_status")) ? Integer.parseInt(_mensaje.getString("i_status")) : 0;
                            if(_status == 1 || _status == 2)
                            {
                                _cantidadMensajesNoLeidos++;
                            }
                        }

                        new DatabaseFunctionsJelpSaas(_ctx).actualizarCantidadDeMensajesACero();
                        new DatabaseFunctionsJelpSaas(_ctx).insertarInboxSinLeer(_cantidadMensajesNoLeidos);
                        _tvNotificacion.setText(String.valueOf(_cantidadMensajesNoLeidos));
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;

            // Diagnosis answer: a non-empty data object shows the container, parses the diagnosis
            // and may open the fault-code popup; the diagnosis button stays only at EN_DOMICILIO.
            case IDENTIFICADOR_OBTENER_DIAGNOSTICO_TICKET:
                try
                {
                    _data  = _jsonResponse.getJSONObject("data");
                    if(_data.length() > 0)
                    {
                        _rlContenedor.setAnimation(_fadeOut);
                        _rlContenedor.setVisibility(View.VISIBLE);
                        obtenerDiagnostico(_data);

                        if (_servicioTicket.get_idSubStatus() != ConstantesStatusSubstatusWH.EN_DOMICILIO) {
                            _btnIniciarDiagnostico.setVisibility(View.GONE);
                        }

                        _btnClienteAusente.setVisibility(View.GONE);
                    }

                    if(_dialog != null)
                    {
                        if(_dialog.isShowing())
                        {
                            _dialog.dismiss();
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;

            // Notes answer: the list is cleared, each log becomes a note with its registration
            // date in seconds formatted as day/month/year, and the notes accordion is rebuilt with
            // its placeholder child. With no logs the accordion keeps its previous adapter.
            case IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS:
                try {
                    _agregarNotaModel.clear();
                    JSONArray _logs = _jsonResponse.getJSONObject("data").getJSONArray("logs");

                    if(_logs != null && _logs.length() > 0)
                    {
                        for(int i = 0; i < _logs.length(); i++)
                        {
                            JSONObject _jsonObjectLog = _logs.getJSONObject(i);
                            String _idLogTexto = _jsonObjectLog.getString("id_log_ticket");
                            String _textoLog = _jsonObjectLog.getString("vc_descripcion_log_ticket");
                            String _dtRegistro = _jsonObjectLog.getString("dt_registro");
                            String _vcNombreUsuario = UtilsMaster.isEmptyString(_jsonObjectLog.getString("vc_nombre_usuario")) ? "" : _jsonObjectLog.getString("vc_nombre_usuario");

                            Date _date = new Date(Integer.parseInt(_dtRegistro) * 1000L);
                            SimpleDateFormat _sdf = new SimpleDateFormat("dd/MM/yyyy");
                            _sdf.setTimeZone(TimeZone.getDefault());
                            String _fechaFormateada = _sdf.format(_date);

                            Log.i("TEXTO_NOTA", _textoLog);
                            _agregarNotaModel.add(new AgregarNotaModel(_idLogTexto, _textoLog, _fechaFormateada, String.valueOf(_idTecnico), String.valueOf(_idTicket), _vcNombreUsuario));
                        }

                        _listDataHeader = new ArrayList<>();
                        _hmChildInformacionCliente = new HashMap<>();
                        _listItems = new ArrayList<>();

                        _listDataHeader.add(getResources().getString(R.string.notas_tecnico));
                        _listItems.add("x");
                        _hmChildInformacionCliente.put(_listDataHeader.get(0), _listItems);
                        AdapteracordeonNotasTecnico _adapterNotas = new AdapteracordeonNotasTecnico(getApplicationContext(), _listDataHeader, _hmChildInformacionCliente, _agregarNotaModel, _idTecnico, _idTicket, this);
                        _elvNotasTecnico.setAdapter(_adapterNotas);

                        _elvNotasTecnico.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
                        {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                new UtilsMaster().setListViewHeight(parent, groupPosition);
                                return false;
                            }
                        });

                    }

                    if(_dialog != null)
                    {
                        if(_dialog.isShowing())
                        {
                            _dialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reset after the try, so it happens whether parsing succeeded or not.
                _tipoObtenerDatos = 0;

                break;

            case IDENTIFICADOR_VOY_PARA_ALLA:
                try {
                    _data = _jsonResponse.getJSONObject("data");

                    // Only a true resp changes the screen; any other answer leaves the buttons
                    // unchanged.
                    if(_data.getString("resp").equals("true"))
                    {
                        PopupServicioAsignado _popupServicioAsignado = PopupServicioAsignado.newInstance("Voy para allá", "","", this );
                        _popupServicioAsignado.show(_managerDialog, "Voy para allá");
                        _popupServicioAsignado.setCancelable(true);

                        // The on-the-way button is hidden and the arrival step is offered, as the
                        // load of that state (4) does; the status texts come from fixed strings.
                        _btnVoyParaAlla.setVisibility(View.GONE);
                        _btnEstoyAqui.setVisibility(View.VISIBLE);
                        _tvStatusServicioActivo.setText("Asignado");
                        _tvSubstatusServicioActivo.setText("Voy para allá");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Unknown identifiers are ignored.
            default:
                break;
        }
    } //Se almacena la cantidad de evidencias que se pueden cargar

    /**
     * Método que obtiene las condiciones del ticket de negocio_condicion
     *
     * @param _arrayCondiciones Array de condiciones y evidencia
     */
    private void obtenerCondiciones(JSONArray _arrayCondiciones) {

        // Reads the charge preference that case 0 writes just before calling this method; a
        // non-empty value drops condition 1 from the list.
        PreferenciasUsuario prefs   = new PreferenciasUsuario(this);
        String definePagoCargo      = prefs.obtenerReferencia("pago_servicio_con_cargo");

        try {
            if(_arrayCondiciones != null && _arrayCondiciones.length() > 0) {

                for (int indice = 0; indice < _arrayCondiciones.length(); indice++) {

                    JSONObject jsonObject = _arrayCondiciones.getJSONObject(indice) ;
                    // Every condition must carry integer id_negocio_condicion, id_evidencia_tipo,
                    // id_ticket_negocio_condicion_valor and i_tipo_valor; a non-integer throws
                    // NumberFormatException, which the JSONException catch does not handle.
                    int idNegocioCondicion = Integer.parseInt(jsonObject.getString("id_negocio_condicion"));
                    int idEvidenciaTipo    = Integer.parseInt(jsonObject.getString("id_evidencia_tipo"));
                    int idTicketNegocioCondicionValor
                            = Integer.parseInt(jsonObject.getString("id_ticket_negocio_condicion_valor"));

                    // org.json's getString turns a JSON null into the text "null", which is mapped
                    // back to an empty value here.
                    String vcValor = jsonObject.getString("vc_valor");
                    if(vcValor.equals("null")){
                        vcValor = "";
                    }

                    String vcCondicion = jsonObject.getString("vc_condicion");
                    int iTipoValor = Integer.parseInt(jsonObject.getString("i_tipo_valor"));

                    if(idNegocioCondicion == 1 && idEvidenciaTipo == 1){
                        //Es el ticket negocio condicion valor del ticket
                        _idTicketNegocioCondicionValorTicket = idTicketNegocioCondicionValor;
                    }
                    if(idNegocioCondicion == 2 && idEvidenciaTipo == 2){
                        //Es el ticket negocio condicion valor del numero de placa
                        _idTicketNegocioCondicionValorPlaca = idTicketNegocioCondicionValor;
                    }

                    //SE VALIDA SI EXISTE UN ARRAY DE EVIDENCIAS O UN OBJETO .
                    if (new JSONTokener(jsonObject.getString("evidencia")).nextValue() instanceof JSONArray) {
                        // An array in evidencia means no evidence stored yet: the model gets no
                        // evidence object and false. An object means one exists: it is attached
                        // with true and its required id_status copied.
                        if(!UtilsMaster.isEmptyString(definePagoCargo)){
                            if(idNegocioCondicion != 1) {
                                CondicionesModel model = new CondicionesModel(idNegocioCondicion, idEvidenciaTipo, iTipoValor,
                                        idTicketNegocioCondicionValor, vcValor, vcCondicion, null, false);
                                _modelCondiciones.add(model);
                            }
                        }else{
                            CondicionesModel model = new CondicionesModel(idNegocioCondicion,idEvidenciaTipo,iTipoValor,
                                    idTicketNegocioCondicionValor, vcValor,vcCondicion,null,false);
                            _modelCondiciones.add(model);
                        }
                    } else {
                        if(!UtilsMaster.isEmptyString(definePagoCargo)){
                            if(idNegocioCondicion != 1) {
                                CondicionesModel model = new CondicionesModel(idNegocioCondicion, idEvidenciaTipo, iTipoValor,
                                        idTicketNegocioCondicionValor, vcValor, vcCondicion, jsonObject.getJSONObject("evidencia"), true);
                                model.set_iStatusEvidencia(jsonObject.getJSONObject("evidencia").getInt("id_status"));
                                _modelCondiciones.add(model);
                            }
                        }else{
                            CondicionesModel model = new CondicionesModel(idNegocioCondicion,idEvidenciaTipo,iTipoValor,
                                    idTicketNegocioCondicionValor, vcValor,vcCondicion,jsonObject.getJSONObject("evidencia"),true);
                            model.set_iStatusEvidencia(jsonObject.getJSONObject("evidencia").getInt("id_status"));
                            _modelCondiciones.add(model);
                        }
                    }
                }

            }else{
                //NO HAY CONDICIONES EN EL TICKET POR LO TANTO NO
                //SE PIDEN EVIDENCIAS
                CondicionesModel model= new CondicionesModel(0,0,0,0,"","",null,false,0);
                // This placeholder with all-zero ids stands for "no evidence required"; it isn't
                // counted below.
                _modelCondiciones.add(model);

            }
            // The count follows the list, not the input. Three conditions with one of id 1 and a
            // charge preference set give 2. An empty or null input gives 0.
            _totalEvidencias = _arrayCondiciones != null && _arrayCondiciones.length() > 0 ? _modelCondiciones.size() : 0;

            Log.i("TOTAL_EVIDENCIAS:",_totalEvidencias+"");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------- RESEARCH DATA ----------------------------------------------------------------------------
    /**
     * Método que obtiene el JSONArray de las encuestas que vienen con el ticket y las muestra
     * si existen
     * @param _arrayEncuesta JSONArray de las encuestas
     */
    private void revisaEncuestas(JSONArray _arrayEncuesta){

        try{
            // Clears the survey models and detaches the previous adapter before parsing, so an
            // empty or null array leaves no survey and opens no popup.
            _encuestasModel.clear();

            if(_preguntasRespuestasAdapterResearch!=null){
                _preguntasRespuestasAdapterResearch._listaResearchData = null;
                _preguntasRespuestasAdapterResearch.notifyDataSetChanged();
                _preguntasRespuestasAdapterResearch = null;
            }

            if(_arrayEncuesta != null && _arrayEncuesta.length() > 0){

                String idChecklist          = null;
                String vcNombre             = null;
                String vcDescripcion        = null;

                // Each survey, its questions and their answers become nested models; answers keep
                // their index within the question. The popup title and description are those of
                // the last survey.
                for (int indice = 0; indice < _arrayEncuesta.length(); indice++){

                    JSONObject obj          = _arrayEncuesta.getJSONObject(indice);
                    idChecklist             = obj.getString("id_checklist");
                    vcNombre                = obj.getString("vc_nombre");
                    vcDescripcion           = obj.getString("vc_descripcion");

                    ArrayList<PreguntasResearchDataModel> preguntaModel
                            = new ArrayList<>();

                    //Obtenemos las preguntas de cada encuesta
                    JSONArray preguntas = obj.getJSONArray("preguntas");

                    // preguntas and, inside each question, respuestas are required arrays; a
                    // missing one throws and the popup is not shown.
                    if(preguntas != null && preguntas.length() > 0){

                        String idChecklistPregunta = null;

                        for (int indicePregunta = 0; indicePregunta < preguntas.length(); indicePregunta++){

                            JSONObject objPregunta  = preguntas.getJSONObject(indicePregunta);

                            idChecklistPregunta     = objPregunta.getString("id_checklist_pregunta");
                            String vcPregunta       = objPregunta.getString("vc_pregunta");
                            String id_vista_checklist_pregunta = objPregunta.getString("id_vista_checklist_pregunta");
                            Log.i("PREGUNTA",vcPregunta);

                            //Encontrar las respuestas que pertenecen a cada pregunta
                            List<RespuestasResearchModel> respuestaModel
                                    = new ArrayList<>();

                            JSONArray respuestas = objPregunta.getJSONArray("respuestas");

                            if(respuestas != null && respuestas.length() > 0){
                                for (int indiceRespuestas = 0;
                                     indiceRespuestas < respuestas.length(); indiceRespuestas++){

                                    JSONObject objRespuesta
                                            = respuestas.getJSONObject(indiceRespuestas);

                                    String idChecklistRespuesta
                                            = objRespuesta.getString("id_checklist_respuesta");
                                    String idChecklistPreguntaRespuesta
                                            = objRespuesta.getString("id_checklist_pregunta");
                                    String vcRespuesta
                                            = objRespuesta.getString("vc_respuesta");

                                    String iCorrecta
                                            = objRespuesta.getString("i_correcta");

                                    Log.i("RESPUESTA",vcRespuesta +"  Cantidad de preguntas "+indiceRespuestas);

                                    respuestaModel.add(new RespuestasResearchModel(idChecklistPreguntaRespuesta,
                                            vcRespuesta,
                                            iCorrecta,
                                            idChecklistRespuesta,id_vista_checklist_pregunta,indiceRespuestas));
                                }
                            }

                            preguntaModel.add(new PreguntasResearchDataModel(idChecklistPregunta,
                                    vcPregunta,id_vista_checklist_pregunta,respuestaModel));
                        }
                    }

                    _encuestasModel.add(new ResearchDataModel(idChecklist,
                            vcNombre,
                            vcDescripcion,
                            preguntaModel));
                }

                _preguntasRespuestasAdapterResearch = new ResearchDataAdapter(_ctx,_encuestasModel);

                if(_encuestasModel.size()>0){
                    PopupResearchData dialogFragment
                            = PopupResearchData.newInstance(vcNombre,
                            vcDescripcion,_preguntasRespuestasAdapterResearch,
                            String.valueOf(_idTicket),
                            _encuestasModel,
                            "",
                            "Detalle de Servicio");
                    dialogFragment.show(_managerDialog,"Encuesta.");
                    dialogFragment.setCancelable(false);
                }

            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Método que obtiene los datos del diagnóstico si es que existe uno para poder consultar
     * @param _detalleDiagnostico JSONObject del diagnostico
     */
    private void obtenerDiagnostico(JSONObject _detalleDiagnostico){
        try{

            // Starts from a new model, so if a required key is missing the JSONException leaves
            // _diagnostico empty and _servicioData untouched.
            _diagnostico = new DiagnosticoModel();

            /*
                Arrays
             */
            ArrayList<RegistrarCodigosFallaDiagnosticoModel> registerPiezasCodigo
                    = new ArrayList<>();
            ArrayList<RegistrarPiezasDiagnosticoModel> registerPiezasCambian
                    = new ArrayList<>();
            ArrayList<EvidenciasDaniosModel> registerEvidenciasDanios
                    = new ArrayList<>();

            int id_diagnostico              = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("id_diagnostico"))) ?
                    Integer.parseInt(_detalleDiagnostico.getString("id_diagnostico")) : 0;

            int id_tecnico                  = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("id_tecnico"))) ?
                    Integer.parseInt(_detalleDiagnostico.getString("id_tecnico")) : 0;
            int id_articulo                 = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("id_articulo"))) ?
                    Integer.parseInt(_detalleDiagnostico.getString("id_articulo")) : 0;
            int id_ticket                   = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("id_ticket"))) ?
                    Integer.parseInt(_detalleDiagnostico.getString("id_ticket")) : 0;
            int id_linea_producto           = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("id_linea_producto"))) ?
                    Integer.parseInt(_detalleDiagnostico.getString("id_linea_producto")) : 0;

            String vc_problema              = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("vc_problema"))) ?
                    _detalleDiagnostico.getString("vc_problema") : "";
            String txt_revision             = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("txt_revision"))) ?
                    _detalleDiagnostico.getString("txt_revision") : "";
            String txt_solucion             = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("txt_solucion"))) ?
                    _detalleDiagnostico.getString("txt_solucion") : "";
            int i_resolucion                = 0;

            if(!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("i_resolucion"))){
                i_resolucion = Integer.parseInt(_detalleDiagnostico.getString("i_resolucion"));
                set_iResolucion(i_resolucion);
            }else{
                set_iResolucion(i_resolucion);
            }

            // diagnostico_codigo_falla, diagnostico_piezas and diagnostico_evidencias_falla are
            // all required arrays.
            JSONArray arrayDiagnosticoCodigoFalla
                    = _detalleDiagnostico.getJSONArray("diagnostico_codigo_falla");
            int sizeDiagnosticoCodigo   = arrayDiagnosticoCodigoFalla.length();

            if(arrayDiagnosticoCodigoFalla != null && sizeDiagnosticoCodigo > 0){

                int id_diagnostico_codigo_falla   = 0;
                String vcCodigo                   = "";
                String vcDetalle                  = "";

                // Example: codes E1 with detail "door" then E2 with an empty detail give two
                // entries, the second with code E2 and detail "door".
                for (int indice = 0; indice < sizeDiagnosticoCodigo; indice++){

                    JSONObject objDiagnosticoCodigo
                            = arrayDiagnosticoCodigoFalla.getJSONObject(indice);

                    // Un valor vacío conserva el del registro anterior
                    id_diagnostico_codigo_falla     = (!UtilsMaster.isEmptyString(objDiagnosticoCodigo.getString("id_diagnostico_codigo_falla")))
                                ? Integer.parseInt(objDiagnosticoCodigo.getString("id_diagnostico_codigo_falla")) : id_diagnostico_codigo_falla;
                    vcCodigo                        = (!UtilsMaster.isEmptyString(objDiagnosticoCodigo.getString("vc_codigo")))
                                ? objDiagnosticoCodigo.getString("vc_codigo") : vcCodigo;
                    vcDetalle                       = (!UtilsMaster.isEmptyString(objDiagnosticoCodigo.getString("vc_detalle")))
                                ? objDiagnosticoCodigo.getString("vc_detalle") : vcDetalle;

                    RegistrarCodigosFallaDiagnosticoModel model
                            = new RegistrarCodigosFallaDiagnosticoModel(id_diagnostico_codigo_falla,
                                vcCodigo, vcDetalle);
                    registerPiezasCodigo.add(model);
                }
            }

            JSONArray arrayDiagnosticoPiezas
                    = _detalleDiagnostico.getJSONArray("diagnostico_piezas");
            int sizeDiagnosticoPiezas = arrayDiagnosticoPiezas.length();

            if(arrayDiagnosticoPiezas != null && sizeDiagnosticoPiezas > 0){

                int id_diagnostico_pieza    = 0;
                String vc_num_parte         = "";
                int i_cantidad              = 0;
                int b_tengo_pieza           = 0;
                int b_usado                 = 0;

                for (int indice = 0; indice < sizeDiagnosticoPiezas; indice++){

                    JSONObject objDiagnosticoPiezas
                            = arrayDiagnosticoPiezas.getJSONObject(indice);

                    // Un valor vacío conserva el del registro anterior
                    id_diagnostico_pieza = (!UtilsMaster.isEmptyString(objDiagnosticoPiezas.getString("id_diagnostico_pieza"))) ?
                            Integer.parseInt(objDiagnosticoPiezas.getString("id_diagnostico_pieza")) : id_diagnostico_pieza ;
                    vc_num_parte        = (!UtilsMaster.isEmptyString(objDiagnosticoPiezas.getString("vc_num_parte"))) ?
                            objDiagnosticoPiezas.getString("vc_num_parte") : vc_num_parte;
                    i_cantidad          = (!UtilsMaster.isEmptyString(objDiagnosticoPiezas.getString("i_cantidad"))) ?
                            Integer.parseInt(objDiagnosticoPiezas.getString("i_cantidad")) : i_cantidad ;
                    b_tengo_pieza       = (!UtilsMaster.isEmptyString(objDiagnosticoPiezas.getString("b_tengo_pieza"))) ?
                            Integer.parseInt(objDiagnosticoPiezas.getString("b_tengo_pieza")) : b_tengo_pieza;
                    b_usado             = (!UtilsMaster.isEmptyString(objDiagnosticoPiezas.getString("b_usado"))) ?
                            Integer.parseInt(objDiagnosticoPiezas.getString("b_usado")) : b_usado;

                    RegistrarPiezasDiagnosticoModel model
                            = new RegistrarPiezasDiagnosticoModel(id_diagnostico_pieza, vc_num_parte,
                                i_cantidad, b_tengo_pieza, b_usado);

                    registerPiezasCambian.add(model);
                }
            }

            JSONArray arrayEvidencia
                    = _detalleDiagnostico.getJSONArray("diagnostico_evidencias_falla");
            int sizeArrayEvidencia = arrayEvidencia.length();

            if(arrayEvidencia != null && sizeArrayEvidencia > 0){

                int id_diagnostico_evidencia_danio  = 0;
                int id_diagnostico_ev               = 0;
                int id_ticket_ev                    = 0;
                int i_tipo_archivo                  = 0;

                String vc_url_archivo               = "";
                String vc_evidencia                 = "";
                String vc_url_archivo_thumb         = "";

                for (int indice = 0; indice < sizeArrayEvidencia; indice++){

                    JSONObject objEvidencia = arrayEvidencia.getJSONObject(indice);

                    // Un valor vacío conserva el del registro anterior
                    id_diagnostico_evidencia_danio  = (!UtilsMaster.isEmptyString(objEvidencia.getString("id_diagnostico_evidencia_danio"))) ?
                            Integer.parseInt(objEvidencia.getString("id_diagnostico_evidencia_danio")) : id_diagnostico_evidencia_danio;
                    id_diagnostico_ev               = (!UtilsMaster.isEmptyString(objEvidencia.getString("id_diagnostico"))) ?
                            Integer.parseInt(objEvidencia.getString("id_diagnostico")) : id_diagnostico_ev;
                    id_ticket_ev                    = (!UtilsMaster.isEmptyString(objEvidencia.getString("id_ticket"))) ?
                            Integer.parseInt(objEvidencia.getString("id_ticket")) : id_ticket_ev;
                    i_tipo_archivo                  = (!UtilsMaster.isEmptyString(objEvidencia.getString("i_tipo_archivo"))) ?
                            Integer.parseInt(objEvidencia.getString("i_tipo_archivo")) : i_tipo_archivo;

                    vc_url_archivo                  = (!UtilsMaster.isEmptyString(objEvidencia.getString("vc_url_archivo"))) ?
                            objEvidencia.getString("vc_url_archivo") : vc_url_archivo;
                    vc_evidencia                    = (!UtilsMaster.isEmptyString(objEvidencia.getString("vc_evidencia"))) ?
                            objEvidencia.getString("vc_evidencia") : vc_evidencia;
                    vc_url_archivo_thumb            = (!UtilsMaster.isEmptyString(objEvidencia.getString("vc_url_archivo_thumb"))) ?
                            objEvidencia.getString("vc_url_archivo_thumb") : vc_url_archivo_thumb;

                    EvidenciasDaniosModel model
                            = new EvidenciasDaniosModel(id_diagnostico_evidencia_danio,
                                id_diagnostico_ev,
                                id_tecnico,
                                id_ticket_ev,
                                i_tipo_archivo,
                                vc_url_archivo,
                                vc_evidencia,
                                vc_url_archivo_thumb);

                    registerEvidenciasDanios.add(model);
                }
            }

            /**
             * Asignaciones
             */
            _diagnostico.set_idDiagnostico(0);
            _diagnostico.set_idDiagnostico(id_diagnostico);
            _diagnostico.set_idTecnico(id_tecnico);
            _diagnostico.set_idArticulo(id_articulo);
            _diagnostico.set_idTicket(id_ticket);
            _diagnostico.set_idLineaProducto(id_linea_producto);

            _diagnostico.set_vcProblema(vc_problema);
            _diagnostico.set_txtRevision(txt_revision);
            _diagnostico.set_txtSolucion(txt_solucion);
            _diagnostico.set_iResolucion(i_resolucion);

            // The service name, model, folio and document URLs are copied from _servicioData, so
            // they reflect the last detail answer.
            _diagnostico.set_piezasCodigo(registerPiezasCodigo);
            _diagnostico.set_piezasCambian(registerPiezasCambian);
            _diagnostico.set_evidencias(registerEvidenciasDanios);
            _diagnostico.set_nombreServicio(_servicioData.get_nombreServicio());
            _diagnostico.set_modelo(_servicioData.get_modeloServicio());
            _diagnostico.set_folio(_servicioData.get_folioServicio());
            _diagnostico.set_explosionado(_servicioData.get_urlExplosionado());
            _diagnostico.set_manual(_servicioData.get_urlManual());

            _diagnosticoModel.add(_diagnostico);

            // Both the id and the diagnosis object reach _servicioData only after every array was
            // read.
            _servicioData.set_idDiagnostico(id_diagnostico);
            _servicioData.set_diagnostico(_diagnostico);

            // The fault-code popup opens only when there is a problem text or at least one fault
            // code.
            if(!UtilsMaster.isEmptyString(_diagnostico.get_vcProblema())
                    || _diagnostico.get_piezasCodigo().size() > 0){
                PopupDiagnosticoCodigosFalla dialog
                        = PopupDiagnosticoCodigosFalla
                        .newInstance(_servicioData, _diagnostico);
                dialog.show(_managerDialog, "Registra problema");
                dialog.setCancelable(false);
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    //Revisa si tiene checklist con preguntas y si es asi las cargará
    private void revisaChecklistData(JSONArray _dataCheckListsTecnico){
        // Clears the checklist models and detaches the previous adapter, then rebuilds nested
        // checklist, question and answer models; preguntas and respuestas are required.
        try {
            _checkListModel.clear();
            //Remover referencia de preguntas y respuestas
            if (_preguntasRespuestasAdapter!=null) {
                _preguntasRespuestasAdapter._listaChecklist = null;
                _preguntasRespuestasAdapter.notifyDataSetChanged();
                _preguntasRespuestasAdapter = null;
            }

            //Checar si tiene check list data
            if ((_dataCheckListsTecnico!=null) && (_dataCheckListsTecnico.length()>0)) {
                String _tituloConjuntoCL=null, _descripcionConjuntoCL=null;
                for (int i=0;i<_dataCheckListsTecnico.length();i++) {
                    //Checklist
                    JSONObject dataCid=_dataCheckListsTecnico.getJSONObject(i);
                    String idCheckListConjunto=dataCid.getString("id_checklist");
                    _tituloConjuntoCL=dataCid.getString("vc_nombre");
                    _descripcionConjuntoCL=dataCid.getString("vc_descripcion");
                    ArrayList<PreguntasModel> _listaPreguntas = new ArrayList<>();
                    //Preguntas dentro del checklist
                    JSONArray dataPreguntas = dataCid.getJSONArray("preguntas");
                    if ((dataPreguntas!=null) && (dataPreguntas.length()>0)) {
                        for (int p = 0; p < dataPreguntas.length(); p++) {
                            JSONObject jsonPregunta = dataPreguntas.getJSONObject(p);
                            String idPregunta = jsonPregunta.getString("id_checklist_pregunta");
                            String contenidoPregunta = jsonPregunta.getString("vc_pregunta");
                            String idVistaChecklistPregunta = jsonPregunta.getString("id_vista_checklist_pregunta");
                            Log.i("PREGUNTA",contenidoPregunta);
                            //Respuestas de pregunta
                            List<RespuestaModel> _listaRespuestas = new ArrayList<RespuestaModel>();
                            JSONArray dataRespuesta = jsonPregunta.getJSONArray("respuestas");
                            if ((dataRespuesta!=null) && (dataRespuesta.length()>0)) {
                                for (int j = 0; j < dataRespuesta.length(); j++) {
                                    JSONObject dataM = dataRespuesta.getJSONObject(j);
                                    String idRespuesta = dataM.getString("id_checklist_respuesta");
                                    String idPreguntaResp=dataM.getString("id_checklist_pregunta");
                                    String contenidoRespuesta = dataM.getString("vc_respuesta");
                                    String iCorrecta=dataM.getString("i_correcta");
                                    Log.i("RESPUESTA",contenidoRespuesta+"  Cantidad de preguntas "+j);
                                    //Almacenar respuestas en array de respuesta
                                    _listaRespuestas.add(new RespuestaModel(idPreguntaResp,contenidoRespuesta,iCorrecta,idRespuesta,idVistaChecklistPregunta,j));
                                }

                            }
                            //Almacenar preguntas en array de preguntas
                            _listaPreguntas.add(new PreguntasModel(idPregunta, contenidoPregunta,idVistaChecklistPregunta,_listaRespuestas));

                        }

                    }
                    //Array principal
                    _checkListModel.add(new CheckListModel(idCheckListConjunto, _tituloConjuntoCL, _descripcionConjuntoCL, _listaPreguntas));
                }
                _preguntasRespuestasAdapter = new PreguntasRespuestasBA(_ctx, _checkListModel);
                // With checklists, the at-home popup opens with the last checklist's description,
                // the service title, the toolbar title, the conditions and both folios joined by
                // "/".
                if (_checkListModel.size()>0){
                    //codigo para abrir popup en domicilio vc_descripcion
                    PopupEnDomicilioTicketTecnico _domicilioCheckList = PopupEnDomicilioTicketTecnico.newInstance(_tituloServicio, _descripcionConjuntoCL, _preguntasRespuestasAdapter, String.valueOf(_idTicket),this._checkListModel, _tituloToolbar, _modelCondiciones, this._servicioData.get_folioInterno()+"/"+this._servicioData.get_folioExterno());
                    _domicilioCheckList.show(_managerDialog,"Llegada a domicilio");
                    _domicilioCheckList.setCancelable(false);
                }
            }else{
                // Without checklists, a repair whose on-screen status equals the finished string,
                // with empty substatus text and a completed diagnosis, opens the
                // problem/cause/solution popup; it depends on what the text views show at that
                // moment.
                if (_servicioTicket.get_idTipoServicio()==IDENTIFICADOR_SERVICIO_TIPO_REPARACION) {
                    String status = _tvStatusServicioActivo.getText().toString();
                    String substatus = _tvSubstatusServicioActivo.getText().toString();
                    if ((status.equals(this.getString(R.string.servicioterminado))) && substatus.equals("")) {
                        if (_diagnostico.get_iStatus()==STATUS_DIAGNOSTICO_COMPLETADO) {
                            PopupProblemaCausaSolucion _problemaCausaSolucion = PopupProblemaCausaSolucion.newInstance(_servicioData, _diagnostico,_servicioTicket.get_idTipoServicio(), _idTicket, _diagnostico.get_iResolucion());
                            _problemaCausaSolucion.show(_managerDialog, "Terminar servicio");
                            _problemaCausaSolucion.setCancelable(true);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Detail request, answered in case 0: technician, ticket, child technician ids as a JSON array
     * and version.
     */
    private void obtenerDetalleTicketTecnico(int _idTecnico, int _idTicket){
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDetalleTicketTecnico");
        _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        Gson _gsonIdsHijos=new Gson();
        String _idsHijos = _gsonIdsHijos.toJson(_idsHijosTecnico);
        _formBuilder.add("ids_tecnicos_hijos", _idsHijos);
        _formBuilder.add("version", "v");
        FormBody _formBody = _formBuilder.build();
        (new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO)).execute("https://servicios.example/WS/03/appTecnicos/whirlpool/?");
    }

    /**
     * Finish request, answered in case 1. It needs location services on; it sends coordinates,
     * reason and diagnosis ids and the resolution serialized with Gson.
     */
    private void terminarTicketTecnico(String _idTecnico, String _idTicket, int _idRazon, int _idDiagnostico, TicketResolucionModel _ticketResolucion){

        _gps = new GPSCoordenadas(this);
        if (_gps.estaActivaUbicacion()) {

            String _latitud = _gps.obtenerLatitud();
            String _longitud = _gps.obtenerLongitud();
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "terminarTicketTecnico");
            _formBuilder.add("id_tecnico",_idTecnico);
            _formBuilder.add("id_ticket", _idTicket);
            _formBuilder.add("lat",_latitud);
            _formBuilder.add("long",_longitud);
            _formBuilder.add("id_razon", String.valueOf(_idRazon));
            _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
            _formBuilder.add("version", "v");
            Gson _gsonDataResolucion=new Gson();
            String _dataResolucion=_gsonDataResolucion.toJson(_ticketResolucion);
            _formBuilder.add("data_resolucion",_dataResolucion);
            FormBody _formBody = _formBuilder.build();
            (new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_TERMINAR_TICKET_TECNICO)).execute("https://servicios.example/WS/03/appTecnicos/whirlpool/?");
        }else{
            _gps.mostrarAlertaLocation();
        }
    }
    /**
     * Arrival request with coordinates and b_background 1, answered in case 2; without location
     * services only the settings alert is shown and no subscription is made.
     */
    private void enDomicilioTicketTecnico(String _idTecnico, String _idTicket){

            _gps = new GPSCoordenadas(this);
            if (_gps.estaActivaUbicacion()) {

                String _latitud = _gps.obtenerLatitud();
                String _longitud = _gps.obtenerLongitud();
                _formBuilder = new FormBody.Builder();
                _formBuilder.add("ws_serv", "enDomicilioTicketTecnico");
                _formBuilder.add("id_tecnico",_idTecnico);
                _formBuilder.add("id_ticket", _idTicket);
                _formBuilder.add("lat",_latitud);
                _formBuilder.add("long",_longitud);
                _formBuilder.add("version", "v");
                _formBuilder.add("b_background", "1");
                // The key is e.g. "3_45_7" for ticket 45 and technician 7. It is kept in a field
                // because error case 2 removes the same subscription.
                _notificacionListener = "3" + "_" + _idTicket + "_" + _idTecnico;
                ((App) getApplication()).suscribirNotificacion(_notificacionListener,null);
                FormBody _formBody = _formBuilder.build();
                (new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_EN_DOMICILIO_TICKET_TECNICO)).execute("https://servicios.example/WS/03/appTecnicos/whirlpool/?");
                Log.i("GPS", _latitud + " " + _longitud);
            }else{
                _gps.mostrarAlertaLocation();
            }

    }

    /**
     * Doing-service request with coordinates and the diagnosis id, answered in case 3.
     */
    private void realizandoTicketTecnico(String _idTecnico, String _idTicket, int _idDiagnostico){

        _gps = new GPSCoordenadas(this);
        if (_gps.estaActivaUbicacion()) {

            String _latitud = _gps.obtenerLatitud();
            String _longitud = _gps.obtenerLongitud();
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "realizandoTicketTecnico");
            _formBuilder.add("id_tecnico",_idTecnico);
            _formBuilder.add("id_ticket", _idTicket);
            _formBuilder.add("lat",_latitud);
            _formBuilder.add("long",_longitud);
            _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
            _formBuilder.add("version", "v");
            FormBody _formBody = _formBuilder.build();
            (new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_REALIZANDO_TICKET_TECNICO)).execute("https://servicios.example/WS/03/appTecnicos/?");
        }else{
            _gps.mostrarAlertaLocation();
        }
    }

    /**
     * Errors per request; identifiers without a case, such as 4, 6 and 9, show nothing.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse){
        switch (_identificador){
            case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Obtener Ticket: " + _dataResponse, _activity);
                // finish() does not end the method: the stored id_ticket reference is still
                // removed after it.
                finish();
                String _dataRespuesta = new PreferenciasUsuario(this).obtenerReferencia("id_ticket");
                if ( _dataRespuesta != null) {
                    new PreferenciasUsuario(this).removerReferencia("id_ticket");
                    Log.i("REF_TICKET", "no hay ticket");
                    Log.i("REF_TICKET->get", new PreferenciasUsuario(this).obtenerReferencia("id_ticket"));
                }
                break;
            case IDENTIFICADOR_TERMINAR_TICKET_TECNICO:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Terminar ticket: " + _dataResponse, _activity);
                break;
            case IDENTIFICADOR_EN_DOMICILIO_TICKET_TECNICO:
                try {
                    ((App) getApplication()).removerNotificacion(_notificacionListener, null);
                    // The arrival subscription is removed first. Error code "100" shows the
                    // network message; any other code shows the server text; a missing
                    // codigo_error throws and shows the check-in text.
                    if ((_data != null) && (_data.getString("codigo_error").equals("100"))) {
                        new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", getResources().getString(R.string.error_red), _activity);
                    } else {
                        new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Al hacer checkin: " + _dataResponse, _activity);
                    }
                } catch (JSONException e) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "En Checkin: " + _dataResponse, _activity);
                }
                break;
            case IDENTIFICADOR_REALIZANDO_TICKET_TECNICO:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Realizando ticket: " + _dataResponse, _activity);
                break;
            case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Condiciones: " + _dataResponse, _activity);
                break;
            case IDENTIFICADOR_OBTENER_DIAGNOSTICO_TICKET:
                // Answers of two characters or fewer, such as "{}", show nothing.
                if (_dataResponse.length()>2){
                    new UtilsMaster().enviarMensajeUsuario(_ctx,_dataResponse,_activity);
                }
                break;
            case IDENTIFICADOR_VOY_PARA_ALLA:
                new UtilsMaster().enviarMensajeUsuario(_ctx,"Error","Voy para allá: "+_dataResponse,_activity);
                break;
        }
    }


    /**
     * Inbox request answered in case 4.
     */
    private void obtenerInboxTecnicoNoLeidos(String _idTecnico){
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "obtenerInboxTecnico");
            _formBuilder.add("id_tecnico", _idTecnico);
            _formBuilder.add("version", "v");
            FormBody _formBody = _formBuilder.build();
            (new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_OBTENER_INBOX_NO_LEIDOS)).execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Same service and identifier as the conditions request, but without id_negocio and i_tipo.
     */
    private void obtenerDetalleTicketTecnicoEvidencias(String _idTecnico, String _idTicket){
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDetalleTicketTecnico");
        _formBuilder.add("id_tecnico",_idTecnico);
        _formBuilder.add("id_ticket",_idTicket);
        _formBuilder.add("version", "v");
        FormBody _formBody = _formBuilder.build();
        (new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES)).execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Conditions request with i_tipo 1 and the business id, answered in case 5.
     */
    private void obtenerDetalleTicketTecnicoCondiciones(int _idTecnico, int _idTicket){
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDetalleTicketTecnico");
        _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("id_negocio", String.valueOf(_idNegocio));
        _formBuilder.add("i_tipo", "1");
        _formBuilder.add("version", "v");
        FormBody _formBody = _formBuilder.build();
        (new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES)).execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Diagnosis request answered in case 8.
     */
    private void obtenerDiagnosticoTicket(int _idTecnico, int _idDiagnostico, int _idTicket){
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDiagnosticoTicket");
        _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("version", "v");
        FormBody _formBody = _formBuilder.build();
        (new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_OBTENER_DIAGNOSTICO_TICKET)).execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    //Obtener las notificaciones y mensajes del tecnico
    private void obtenerNotificacionesMensajesTecnico(int _idTecnico){
        // Local builder; called from onCreate with the parent technician id and answered in case
        // 6.
        FormBody.Builder _formBuilder=new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerNotificacionesMensajesTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        Gson _gsonIdsHijos=new Gson();
        String _idsHijos = _gsonIdsHijos.toJson(_idsHijosTecnico);
        _formBuilder.add("ids_tecnicos_hijos", _idsHijos);
        _formBuilder.add("version", "v");
        FormBody _formBody = _formBuilder.build();
        (new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_OBTENER_NOTIFICACIONES_MENSAJES_TECNICO)).execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Any exception while building or sending is only printed, and no answer reaches case 9.
     */
    private void obtenerEvidenciasLogsTicketTecnico(int _idTecnico, int _idTicket, String _pantallaAnterior, int _tipoDatos){

        try {
            _formBuilder=new FormBody.Builder();
            _formBuilder.add("ws_serv","obtenerEvidenciasLogsTicketTecnico");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("pantalla_anterior", _pantallaAnterior);
            _formBuilder.add("tipo_datos", String.valueOf(_tipoDatos));
            //Tipo de Obtencion de datos
            _tipoObtenerDatos=_tipoDatos;

            FormBody _formBody = _formBuilder.build();
            (new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS)).execute("https://servicios.example/WS/03/appTecnicos/whirlpool/?");
        }catch (Exception _e){
            System.out.println("error");
        }
    }

    /**
     * On-my-way request with coordinates, answered in case 10; without location services only the
     * settings alert is shown.
     */
    private void registrarVoyParaAlla(int _idTecnico, int _idTicket){

        _gps = new GPSCoordenadas(this);
        if (_gps.estaActivaUbicacion()) {
            String _latitud = _gps.obtenerLatitud();
            String _longitud = _gps.obtenerLongitud();
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "registrarVoyParaAlla");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("lat",_latitud);
            _formBuilder.add("long",_longitud);
            _formBuilder.add("version", "v");
            FormBody _formBody = _formBuilder.build();
            (new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_VOY_PARA_ALLA)).execute("https://servicios.example/WS/03/appTecnicos/?");
        }else{
            _gps.mostrarAlertaLocation();
        }
    }

    /**
     * Only request code 0 is used; the first result is read and nothing is retried, so the
     * technician taps the button again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0) {
                    int _permiso = grantResults[0];
                }
            }
        }
    }
    
    /**
     * App is pointed back at this screen and its fragment manager each time it becomes visible,
     * and the badge view is handed over again on the main looper.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ((App)getApplication()).set_activity(this);
        ((App)getApplication()).set_managerDialog(getSupportFragmentManager());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                ((App) getApplication()).set_tvNotificaciones(_tvNotificacion);
            }
        });
        socket = ((App)getApplication()).getSocket();
        socket.connected();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Re-enables the inbox icon and rebuilds the drawer menu, clearing the static list first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        _pivInbox.setEnabled(true);
        //Init
        _navigationModel.clear();
        _navigationModel = MenuAccionesModel.crearMenu();
        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);
    }

    /**
     * Only the "servicioReprogramado" mode changes the screen; other modes are ignored.
     */
    @Override
    public void sendDataToActivity(String _modo) {
        if (_modo.equals("servicioReprogramado")){

            _btnEstoyAqui.setVisibility(View.GONE);
            _btnTerminarServicio.setVisibility(View.GONE);
            _btnRealizandoServicio.setVisibility(View.GONE);
            _btnReprogramarServicio.setVisibility(View.GONE);
            _tvStatusServicioActivo.setText("En proceso");
            _tvSubstatusServicioActivo.setText("Reprogramar servicio");

        }
    }

    /**
     * Codes from the diagnosis popups: 1 moves to doing-service with finish and fault report,
     * storing a non-null checklist; 2 shows pending; 3 only shows the container; 4 shows the
     * summary; 5 opens used parts on a finished repair whose status texts match. Other codes do
     * nothing.
     */
    @Override
    public void cambiarControles(int _btnId, JSONArray _checklist) {
        switch (_btnId){
            case 1:
                _btnIniciarDiagnostico.setVisibility(View.GONE);
                _btnRealizandoServicio.setVisibility(View.GONE);
                _btnTerminarServicio.setVisibility(View.VISIBLE);
                _btnReportarFalla.setVisibility(View.VISIBLE);
                _tvStatusServicioActivo.setText("En Proceso");
                _tvSubstatusServicioActivo.setText("Realizando servicio");
                _rlContenedor.setAnimation(_fadeIn);
                _rlContenedor.setVisibility(View.VISIBLE);
                _rlContenedorResumen.setVisibility(View.VISIBLE);
                if(_checklist != null) {
                    _servicioData.set_checklist(_checklist);
                }
                break;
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
                break;
            case 3:
                _rlContenedor.setAnimation(_fadeIn);
                _rlContenedor.setVisibility(View.VISIBLE);
                break;
            case 4:
                _btnIniciarDiagnostico.setVisibility(View.GONE);
                _rlContenedorResumen.setVisibility(View.VISIBLE);
                _rlContenedor.setAnimation(_fadeIn);
                _rlContenedor.setVisibility(View.VISIBLE);
                break;
            case 5:
                if (_servicioTicket.get_idTipoServicio() == IDENTIFICADOR_SERVICIO_TIPO_REPARACION){
                    String _valStatusServicio = _tvStatusServicioActivo.getText().toString();
                    String _valSubStatusServicio = _tvSubstatusServicioActivo.getText().toString();

                    if (_valStatusServicio.equals(getString(R.string.servicioterminado))  && _valSubStatusServicio.equals("")){
                        PopupDiagnosticoPiezasUtilizadas _dPU = PopupDiagnosticoPiezasUtilizadas.newInstance(_servicioData,null);
                        _dPU.show(_managerDialog,"Piezas utilizadas");
                        _dPU.setCancelable(false);
                    }
                }
                break;
        }
    }

    /**
     * The getters and setters below expose the fields directly; list getters return the lists
     * themselves, so callers share them with this screen.
     */
    public int get_idTicketServicio() {
        return _idTicketServicio;
    }

    public void set_idTicketServicio(int _idTicketServicio) {
        this._idTicketServicio = _idTicketServicio;
    }

    public ArrayList<ClienteArticuloModel> get_modelClienteArticulo() {
        return _modelClienteArticulo;
    }

    public void set_modelClienteArticulo(ArrayList<ClienteArticuloModel> _modelClienteArticulo) {
        this._modelClienteArticulo = _modelClienteArticulo;
    }

    public ArrayList<ItemsSpinnerGenericoModel> get_modelLugaresCompra() {
        return _modelLugaresCompra;
    }

    public void set_modelLugaresCompra(ArrayList<ItemsSpinnerGenericoModel> _modelLugaresCompra) {
        this._modelLugaresCompra = _modelLugaresCompra;
    }

    public ArrayList<ItemsSpinnerGenericoModel> get_modelGarantiasNegocio() {
        return _modelGarantiasNegocio;
    }

    public void set_modelGarantiasNegocio(ArrayList<ItemsSpinnerGenericoModel> _modelGarantiasNegocio) {
        this._modelGarantiasNegocio = _modelGarantiasNegocio;
    }

    public int get_iResolucion() {
        return _iResolucion;
    }

    public void set_iResolucion(int _iResolucion) {
        this._iResolucion = _iResolucion;
    }

    public int get_idTicketNegocioCondicionValorTicket() {
        return _idTicketNegocioCondicionValorTicket;
    }

    public void set_idTicketNegocioCondicionValorTicket(int _idTicketNegocioCondicionValorTicket) {
        this._idTicketNegocioCondicionValorTicket = _idTicketNegocioCondicionValorTicket;
    }

    public int get_idTicketNegocioCondicionValorPlaca() {
        return _idTicketNegocioCondicionValorPlaca;
    }

    public void set_idTicketNegocioCondicionValorPlaca(int _idTicketNegocioCondicionValorPlaca) {
        this._idTicketNegocioCondicionValorPlaca = _idTicketNegocioCondicionValorPlaca;
    }

    public int get_idWHTicket() {
        return _idWHTicket;
    }

    public void set_idWHTicket(int _idWHTicket) {
        this._idWHTicket = _idWHTicket;
    }

    public String get_idTicketWH() {
        return _idTicketWH;
    }

    public void set_idTicketWH(String _idTicketWH) {
        this._idTicketWH = _idTicketWH;
    }

    public String get_idTicketGuidWH() {
        return _idTicketGuidWH;
    }

    public void set_idTicketGuidWH(String _idTicketGuidWH) {
        this._idTicketGuidWH = _idTicketGuidWH;
    }

    public String get_idTecnicoWH() {
        return _idTecnicoWH;
    }

    public void set_idTecnicoWH(String _idTecnicoWH) {
        this._idTecnicoWH = _idTecnicoWH;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    public String get_modelo() {
        return _modelo;
    }

    public void set_modelo(String _modelo) {
        this._modelo = _modelo;
    }

    public String get_folioInterno() {
        return _folioInterno;
    }

    public void set_folioInterno(String _folioInterno) {
        this._folioInterno = _folioInterno;
    }

    public String get_folioExterno() {
        return _folioExterno;
    }

    public void set_folioExterno(String _folioExterno) {
        this._folioExterno = _folioExterno;
    }

    public String get_horario() {
        return _horario;
    }

    public void set_horario(String _horario) {
        this._horario = _horario;
    }

    public String get_fechaFormateada() {
        return _fechaFormateada;
    }

    public void set_fechaFormateada(String _fechaFormateada) {
        this._fechaFormateada = _fechaFormateada;
    }

    public String get_vcNombreArt() {
        return _vcNombreArt;
    }

    public void set_vcNombreArt(String _vcNombreArt) {
        this._vcNombreArt = _vcNombreArt;
    }

    public ArrayList<TicketInternoModel> get_listadoTicketInterno() {
        return _listadoTicketInterno;
    }

    public void set_listadoTicketInterno(ArrayList<TicketInternoModel> _listadoTicketInterno) {
        this._listadoTicketInterno = _listadoTicketInterno;
    }

    public PedidoPiezasModel get_pedidoPiezasObject() {
        return _pedidoPiezasObject;
    }

    public void set_pedidoPiezasObject(PedidoPiezasModel _pedidoPiezasObject) {
        this._pedidoPiezasObject = _pedidoPiezasObject;
    }

    public ArrayList<PedidoPiezasItemModel> get_pedidoPiezasItemList() {
        return _pedidoPiezasItemList;
    }

    public void set_pedidoPiezasItemList(ArrayList<PedidoPiezasItemModel> _pedidoPiezasItemList) {
        this._pedidoPiezasItemList = _pedidoPiezasItemList;
    }

    public ArrayList<PedidoPiezasModel> get_pedidoPiezasModel() {
        return _pedidoPiezasModel;
    }

    public void set_pedidoPiezasModel(ArrayList<PedidoPiezasModel> _pedidoPiezasModel) {
        this._pedidoPiezasModel = _pedidoPiezasModel;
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

    /**
     * After a load with position logs this holds the code type of the last log entry, not the one
     * from tickets_wh.
     */
    public String get_idTipoCodigoWH() {
        return _idTipoCodigoWH;
    }

    public void set_idTipoCodigoWH(String _idTipoCodigoWH) {
        this._idTipoCodigoWH = _idTipoCodigoWH;
    }

    public String get_idLineaProductoWH() {
        return _idLineaProductoWH;
    }

    public void set_idLineaProductoWH(String _idLineaProductoWH) {
        this._idLineaProductoWH = _idLineaProductoWH;
    }

    public String get_idStatusWH() {
        return _idStatusWH;
    }

    public void set_idStatusWH(String _idStatusWH) {
        this._idStatusWH = _idStatusWH;
    }

    public String get_idArticuloWH() {
        return _idArticuloWH;
    }

    public void set_idArticuloWH(String _idArticuloWH) {
        this._idArticuloWH = _idArticuloWH;
    }

    /**
     * Holds the last position's model after a load with positions.
     */
    public String get_vcModelo() {
        return _vcModelo;
    }

    public void set_vcModelo(String _vcModelo) {
        this._vcModelo = _vcModelo;
    }

    public String get_vcNumeroSerie() {
        return _vcNumeroSerie;
    }

    public void set_vcNumeroSerie(String _vcNumeroSerie) {
        this._vcNumeroSerie = _vcNumeroSerie;
    }

    public String get_vcPrioridadWH() {
        return _vcPrioridadWH;
    }

    public void set_vcPrioridadWH(String _vcPrioridadWH) {
        this._vcPrioridadWH = _vcPrioridadWH;
    }

    public ArrayList<ClaimsModel> get_claimsModel() {
        return _claimsModel;
    }

    public void set_claimsModel(ArrayList<ClaimsModel> _claimsModel) {
        this._claimsModel = _claimsModel;
    }

    public int get_idMarca() {
        return _idMarca;
    }

    public void set_idMarca(int _idMarca) {
        this._idMarca = _idMarca;
    }

    public String get_vcNombreMarca() {
        return _vcNombreMarca;
    }

    public void set_vcNombreMarca(String _vcNombreMarca) {
        this._vcNombreMarca = _vcNombreMarca;
    }

    public String get_tituloServicio() {
        return _tituloServicio;
    }

    public void set_tituloServicio(String _tituloServicio) {
        this._tituloServicio = _tituloServicio;
    }

    public ArrayList<PosicionesModel> get_posicionesModel() {
        return _posicionesModel;
    }

    public void set_posicionesModel(ArrayList<PosicionesModel> _posicionesModel) {
        this._posicionesModel = _posicionesModel;
    }

    public int get_idWHTipoServicio() {
        return _idWHTipoServicio;
    }

    public void set_idWHTipoServicio(int _idWHTipoServicio) {
        this._idWHTipoServicio = _idWHTipoServicio;
    }

    public String get_vcProblema() {
        return _vcProblema;
    }

    public void set_vcProblema(String _vcProblema) {
        this._vcProblema = _vcProblema;
    }

    public String get_vcCausa() {
        return _vcCausa;
    }

    public void set_vcCausa(String _vcCausa) {
        this._vcCausa = _vcCausa;
    }

    public String get_vcSolucion() {
        return _vcSolucion;
    }

    public void set_vcSolucion(String _vcSolucion) {
        this._vcSolucion = _vcSolucion;
    }

    public ArrayList<ServiciosModel> get_serviciosModel() {
        return _serviciosModel;
    }

    public void set_serviciosModel(ArrayList<ServiciosModel> _serviciosModel) {
        this._serviciosModel = _serviciosModel;
    }

    public ArrayList<TipoServicioWHModel> get_tipoServiciosModel() {
        return _tipoServiciosModel;
    }

    public void set_tipoServiciosModel(ArrayList<TipoServicioWHModel> _tipoServiciosModel) {
        this._tipoServiciosModel = _tipoServiciosModel;
    }

    public ArrayList<TipoServicioComponenteWHModel> get_componenteModel() {
        return _componenteModel;
    }

    public void set_componenteModel(ArrayList<TipoServicioComponenteWHModel> _componenteModel) {
        this._componenteModel = _componenteModel;
    }

    public ArrayList<ComponenteCondicionWHModel> get_condicionModel() {
        return _condicionModel;
    }

    public void set_condicionModel(ArrayList<ComponenteCondicionWHModel> _condicionModel) {
        this._condicionModel = _condicionModel;
    }

    public ArrayList<CondicionModoFallaWHModel> get_modoFallaModel() {
        return _modoFallaModel;
    }

    public void set_modoFallaModel(ArrayList<CondicionModoFallaWHModel> _modoFallaModel) {
        this._modoFallaModel = _modoFallaModel;
    }

    /**
     * Refreshes the drawer adapter on return; onResume then replaces it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        _navigationOpcionesAdapter.notifyDataSetChanged();
    }


    /**
     * Empty implementation of the interface method.
     */
    @Override
    public void regresarActivity() {

    }

    /**
     * After the default back handling the stored id_ticket reference is removed, as errorCallBack
     * does for a failed load.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if (new PreferenciasUsuario(this).obtenerReferencia("id_ticket") != null){
            new PreferenciasUsuario(this).removerReferencia("id_ticket");
           Log.i("REF_TICKET","no hay ticket");
            Log.i("REF_TICKET->get", new PreferenciasUsuario(this).obtenerReferencia("id_ticket"));
        }
    }


    /**
     * Camera results are not used by this screen.
     */
    @Override
    public void regresarDataCamara(String _imagen, int _modo) {

    }

    @Override
    public void regresarDataCamaraCondiciones(String _imagen, int _modo, CondicionesEvidenciasModel _condicionesObj) {


    }

    /**
     * Returning false leaves the tapped item unselected; the drawer menu is driven by the
     * RecyclerView adapter instead.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }
}
