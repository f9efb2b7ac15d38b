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

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;

import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import org.json.JSONObject;

/**
 * Screen for one service ticket. It is also the drawer's item listener and receives calls through
 * the callback, communicator, diagnosis-popup and camera-result interfaces, so each of those
 * contracts is met by methods on this activity.
 */
public class DetalleServicioActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, CallBackInterface, ActivityCommunicator,
        PopupDiagnosticoResolucion.cambiarControles, CamaraResultadoToActivity {
    /**
     * Public, so code outside this class can read it. Its value is fixed at true.
     */
    public static final boolean B_BACKGROUND = true;
    /**
     * These three category codes line up with the service, incident and cause lists declared
     * further down.
     */
    private static final int CATEGORIA_CAUSA = 3;
    private static final int CATEGORIA_INCIDENTE = 2;
    private static final int CATEGORIA_SERVICIO = 1;
    /**
     * Constants in the IDENTIFICADOR_ family share values: 1, 2, 3, 4 and 5 each belong to more
     * than one name. Compare an int only against constants of one kind, or cases for different
     * kinds will collide.
     */
    private static final int IDENTIFICADOR_CONTINUAR_REPARACION = 1;
    private static final int IDENTIFICADOR_EN_DOMICILIO_TICKET_TECNICO = 2;
    private static final int IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO = 0;
    /**
     * Same value as IDENTIFICADOR_TERMINAR_TICKET_REQUERIMIENTOS, so the two cannot be told apart
     * by value.
     */
    private static final int IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES = 5;
    private static final int IDENTIFICADOR_OBTENER_DIAGNOSTICO_TICKET = 8;
    private static final int IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS = 9;
    /**
     * Same value as IDENTIFICADOR_SERVICIO_CON_CARGO.
     */
    private static final int IDENTIFICADOR_OBTENER_INBOX_NO_LEIDOS = 4;
    private static final int IDENTIFICADOR_OBTENER_NOTIFICACIONES_MENSAJES_TECNICO = 6;
    private static final int IDENTIFICADOR_REALIZANDO_TICKET_TECNICO = 3;
    private static final int IDENTIFICADOR_SERVICIO_CON_CARGO = 4;
    /**
     * Same value as IDENTIFICADOR_EN_DOMICILIO_TICKET_TECNICO and
     * IDENTIFICADOR_TERMINAR_TICKET_NADAQUEHACER.
     */
    private static final int IDENTIFICADOR_SERVICIO_TIPO_INSTALACION = 2;
    private static final int IDENTIFICADOR_SERVICIO_TIPO_REPARACION = 3;
    private static final int IDENTIFICADOR_TERMINAR_TICKET_NADAQUEHACER = 2;
    private static final int IDENTIFICADOR_TERMINAR_TICKET_REQUERIMIENTOS = 5;
    private static final int IDENTIFICADOR_TERMINAR_TICKET_TECNICO = 1;
    private static final int IDENTIFICADOR_VOY_PARA_ALLA = 10;
    /**
     * Interval in milliseconds, here 300 ms.
     */
    private static final int MILISEGUNDOS_TRANSCURRIDOS = 300;
    /**
     * Public section codes 393 to 396 run consecutively and must stay distinct from each other.
     * Code outside this class can compare against them.
     */
    public static final int SECCION_SUBIR_VIDEOS = 396;
    public static final int SECCION_WH_RECHAZAR_TICKET = 394;
    public static final int SECCION_WH_REPROGRAMAR_TICKET = 395;
    public static final int SECCION_WH_TICKETS_INTERNOS = 393;
    /**
     * Differs from IDENTIFICADOR_SERVICIO_CON_CARGO (1 here, 4 there), so the two are not
     * interchangeable.
     */
    private static final int SERVICIO_CON_CARGO = 1;
    /**
     * Diagnosis status goes from 1 (active) to 2 (completed).
     */
    private static final int STATUS_DIAGNOSTICO_ACTIVO = 1;
    private static final int STATUS_DIAGNOSTICO_COMPLETADO = 2;
    /**
     * Static, so one list is shared by every instance of this activity and outlives each instance.
     * Anything added here stays visible to later instances until it is removed.
     */
    private static ArrayList<NavigationOpcionesModel> _navigationModel = new ArrayList<>();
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
     * The field name differs from its id. This is the btncancelarservicio view, so trace it by the
     * id.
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
     * These three views are TextViews despite the btn prefix, so only TextView methods apply to
     * them.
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
    /**
     * The ticket-interno, pedidos, claims and codificacion blocks each follow the same pattern: a
     * title, an action button and a RecyclerView.
     */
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
    private ProductoWHModel _productoWHModel;
    private HashMap<String, List<String>> _hmChildInformacionCliente;
    private List<String> _listDataHeader;
    private ItemPedidosPiezasAdapter _pedidoPiezaAdapter;
    private ServicioActivoAdapterLV _servicioActivoAdapter;
    private ItemClaimsAdapter _claimsAdapter;
    private ItemPosicionesAdapter _itemPosicionesAdapter;
    private PreguntasRespuestasBA _preguntasRespuestasAdapter;
    private ResearchDataAdapter _preguntasRespuestasAdapterResearch;
    private IncluyeNoIncluyeAdapter _IncluyeNoIncluyeAdapter;
    private PiezasUtilizadasAdapter _piezasUtilizadasAdapter;
    EvidenciasTicketAdapter _evidenciasTicketAdapter;
    private NavigationOpcionesAdapter _navigationOpcionesAdapter;
    private ItemTicketInternoAdapter _ticketInternoAdapter;
    private Activity _activity;
    private Context _ctx;
    private ActionBarDrawerToggle _abToggle;
    private GPSCoordenadas _gps;
    /**
     * These are boxed Floats that start as null. Unboxing them before coordinates are stored
     * throws NullPointerException.
     */
    private Float _fLat, _fLong;
    private String _idClienteDetalle;
    private int _cantidadMensajesNoLeidos;
    private ArrayList<IncluyeNoIncluyeModel> _incluyeNoIncluye = new ArrayList<>();
    private List<IncluyeNoIncluyeModel> _listaIncluyeModel = new ArrayList<>();
    private List<String> _listItems;
    private List<IncluyeNoIncluyeModel> _listanNoIncluyeModel = new ArrayList<>();
    /**
     * Initialised to empty strings rather than null, so they can be concatenated or compared
     * before being filled.
     */
    private String _colonia = "", _municipio = "", _cp = "";
    private ArrayList<EvidenciasTicketModel> _evidenciasTicketModel = new ArrayList<>();
    private ArrayList<ServicioActivoModel> _servicioActivoModel = new ArrayList<>();
    private ArrayList<IncluyeNoIncluyeModel> _servicioIncluidoModel = new ArrayList<>();
    private ArrayList<IncluyeNoIncluyeModel> _servicioNoIncluidoModel = new ArrayList<>();
    private ArrayList<CheckListModel> _checkListModel = new ArrayList<>();
    private ArrayList<ResearchDataModel> _encuestasModel = new ArrayList<>();
    private ArrayList<CondicionesModel> _modelCondiciones = new ArrayList<>();
    private ArrayList<ClienteArticuloModel> _modelClienteArticulo = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _modelLugaresCompra = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _modelGarantiasNegocio = new ArrayList<>();
    //Modelos de entidades
    private ServicioDataModel _servicioData = new ServicioDataModel();
    private DetalleServicioModel _detalleServicio = new DetalleServicioModel();
    //Controles booleanos
    private boolean _usoSwipeToRefresh = false;
    //Variables numéricas de la clase
    private int _idTicketServicio = 0;
    private int _idCentroServicio = 0;
    private int _idTecnico = 0;
    private int _idTecnicoPadre = 0;
    private int _idTicket = 0;
    private int _iResolucion = 0;
    private int _idLineaProductoD = 0;
    private int _idTicketNegocioCondicionValorTicket = 0;
    private int _idTicketNegocioCondicionValorPlaca = 0;
    private int _idMarca = 0;
    private int _idWHTipoServicio = 0;
    //Variables de strings
    private String _tituloToolbar;
    private String _tituloServicio;
    private String _idTecnicoWH = "", _vcNombreMarca = "";
    //String stringBuilders
    private StringBuilder _sbuilderServiciosNombre = new StringBuilder();
    /**
     * Counter starts at 0.
     */
    private int _contadorItemsRecycler = 0;
    //Picture URI
    private String _pathFotografia;
    /**
     * One OkHttp form builder is kept for the whole activity. Every add() piles onto the same
     * builder, so fields from earlier requests are still there when build() is called again unless
     * a new builder replaces it.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * Starts true, unlike the other flags.
     */
    boolean _flag = true;
    /**
     * Null until a progress dialog is created, so check for null before dismissing it.
     */
    private ProgressDialog _dialog = null;
    //Obtener evidencias de tickets
    private boolean _ticketEvidencia = false, _placaEvidencia = false,
            _voltajeEvidencia = false, _antesEvidencia = false,
            _despuesEvidencia = false, _presionEvidencia = false;
    private String _notificacionListener = "";
    /**
     * Fine and coarse location are requested together. On Android 6 and later these are runtime
     * permissions, and the user can deny them.
     */
    private String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private ClienteArticuloModel _clienteArticuloObj;
    /**
     * Package name of the Google Maps app, used to target that app specifically.
     */
    private String _googleMapsPackage = "com.google.android.apps.maps";
    private Animation _fadeOut;
    private Animation _fadeIn;
    /**
     * Starts at 6, unlike the other ids, which start at 0.
     */
    private int _idNegocio = 6;
    private int _idStatus = 0;
    private int _idSubstatus = 0;
    private ArrayList<RegistrarPiezasCantidadModel> _piezasUsadasModel = new ArrayList<>();
    /**
     * A single diagnosis object kept alongside the list below. Changing one does not change the
     * other unless code assigns between them.
     */
    private DiagnosticoModel _diagnostico = new DiagnosticoModel();
    private ArrayList<DiagnosticoModel> _diagnosticoModel = new ArrayList<>();
    private ServicioDataModel _servicioTicket = new ServicioDataModel();
    private int _bBloqueado = 0;
    private int _dtBloqueado = 0;
    /**
     * Lists for the three category levels, in the same order as CATEGORIA_SERVICIO,
     * CATEGORIA_INCIDENTE and CATEGORIA_CAUSA.
     */
    private ArrayList<WHCategoriaServicioModel> _listadoWHCategoriaServicio = new ArrayList<>();
    private ArrayList<WHCategoriaIncidenteModel> _listadoWHCategoriaIncidente = new ArrayList<>();
    private ArrayList<WHCategoriaCausaModel> _listadoWHCategoriaCausa = new ArrayList<>();
    /*Variables de tickets Whirlpool*/
    private int _idWHTicket = 0;
    /**
     * Ticket ids held as strings start empty, separate from the int _idWHTicket.
     */
    private String _idTicketWH = "", _idTicketGuidWH = "", _idTipoCodigoWH = "", _idLineaProductoWH = "", _idStatusWH = "";
    private int _idLineaProducto = 0;
    private String _vcPrioridadWH = "";
    //Datos del cliente
    private String _vcNombreArt = "", _modelo = "";
    //Datos del ticket
    private String _folioInterno = "", _folioExterno = "", _horario = "", _fechaFormateada = "";
    private String _idArticuloWH = "", _vcModelo = "", _vcNumeroSerie = "", _vcProblema = "", _vcCausa = "", _vcSolucion = "", _vcAsunto = "";
    /*ArrayList IdsHijosTecnico*/
    private ArrayList<Integer> _idsHijosTecnico = new ArrayList<>();
    /*ArrayList ticketsInternos*/
    private ArrayList<TicketInternoModel> _listadoTicketInterno = new ArrayList<>();
    private ArrayList<PedidoPiezasItemModel> _pedidoPiezasItemList = new ArrayList<>();
    private ArrayList<PedidoPiezasModel> _pedidoPiezasModel = new ArrayList<>();
    /**
     * Null until a parts order is assigned.
     */
    private PedidoPiezasModel _pedidoPiezasObject;
    private ArrayList<ClaimsModel> _claimsModel = new ArrayList<>();
    private ArrayList<PosicionesModel> _posicionesModel = new ArrayList<>();
    private ArrayList<ServiciosModel> _serviciosModel = new ArrayList<>();
    private ArrayList<TipoServicioWHModel> _tipoServiciosModel = new ArrayList<>();
    private ArrayList<TipoServicioComponenteWHModel> _componenteModel = new ArrayList<>();
    private ArrayList<ComponenteCondicionWHModel> _condicionModel = new ArrayList<>();
    private ArrayList<CondicionModoFallaWHModel> _modoFallaModel = new ArrayList<>();
    ArrayList<ItemsSpinnerGenericoModel> _estadosModel = new ArrayList<>();
    /**
     * Null until ticket data is stored, so it must be checked before reading keys.
     */
    private JSONObject _dataTicketsWH;
    /**
     * Null until a socket is created.
     */
    private Socket socket;
    private ArrayList<NotasModel> _notas = new ArrayList<>();
    /**
     * Section flags start false, so each section is treated as off until set.
     */
    private boolean _bSeccionPedidoRefacciones = false;
    private boolean _bSeccionRegistroClaims = false;
    private boolean _bSeccionCodificacionDirecta = false;

}
