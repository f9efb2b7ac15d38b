package app.telrenia.wats.watsapp.whirlpool.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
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
import app.telrenia.wats.watsapp.activity.CotizacionActivity;
import app.telrenia.wats.watsapp.activity.InboxNotificacionesActivityTecnico;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.fragments.PopupCostosExtra;
import app.telrenia.wats.watsapp.fragments.PopupListadoCotizaciones;
import app.telrenia.wats.watsapp.fragments.PopupReprogramarTicket;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToActivity;
import app.telrenia.wats.watsapp.models.AgregarNotaModel;
import app.telrenia.wats.watsapp.models.CatalogosModel;
import app.telrenia.wats.watsapp.models.ClienteInformacionModel;
import app.telrenia.wats.watsapp.models.CondicionesModel;
import app.telrenia.wats.watsapp.models.DetalleServicioModel;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.MenuAccionesModel;
import app.telrenia.wats.watsapp.models.NavigationOpcionesModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupClaims;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupCodificacion;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoCodigosFalla;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoResolucion;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupRechazarTicket;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupReprogramarTicketTecnicoD;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupSpareParts;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupTicketInterno;
import app.telrenia.wats.watsapp.whirlpool.models.ClaimsModel;
import app.telrenia.wats.watsapp.whirlpool.models.ClienteArticuloModel;
import app.telrenia.wats.watsapp.whirlpool.models.DataTicketInternoDatosControl;
import app.telrenia.wats.watsapp.whirlpool.models.DataTicketInternoModel;
import app.telrenia.wats.watsapp.whirlpool.models.PedidoPiezasModel;
import app.telrenia.wats.watsapp.whirlpool.models.WHCategoriaServicioModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Detail screen for a technician's service ticket.
public class DetalleServicioActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        CallBackInterface, ActivityCommunicator,
        PopupDiagnosticoResolucion.cambiarControles,
        CamaraResultadoToActivity {

    @BindView(R.id.navigation_view)
    NavigationView _navigationView;
    @BindView(R.id.tvtituloactivity)
    TextView _tvTituloActivity;
    @BindView(R.id.dlprincipal)
    DrawerLayout _dlPrincipal;
    @BindView(R.id.tbmain)
    Toolbar _tbMain;
    @BindView(R.id.rlcontenedor)
    RelativeLayout _rlContenedor;
    private ActionBarDrawerToggle _abToggle;
    private Context _ctx;
    private Activity _activity;
    private NavigationOpcionesAdapter _navigationOpcionesAdapter;
    /**
     * Static, so the menu model is shared across instances and outlives this activity. Each
     * onCreate replaces it with a freshly built menu.
     */
    static private ArrayList<NavigationOpcionesModel> _navigationModel = new ArrayList<>();
    private Animation _fadeIn, _fadeOut;
    private ArrayList<CondicionesModel> _modelCondiciones = new ArrayList<>();
    private ArrayList<ClienteArticuloModel> _modelClienteArticulo = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _modelLugaresCompra = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _modelGarantiasNegocio = new ArrayList<>();
    private ServicioDataModel _servicioData = new ServicioDataModel();
    private DetalleServicioModel _detalleServicio = new DetalleServicioModel();
    /**
     * All ids start at 0. Technician and ticket are filled in onCreate, and the two
     * condition-value ids go to the verification screen exactly as they stand.
     */
    private int _idTecnico = 0, _idTecnicoPadre = 0, _idTicket = 0,
            _idTicketNegocioCondicionValorTicket = 0, _idTicketNegocioCondicionValorPlaca = 0;
    private ProgressDialog _dialog = null;
    /**
     * Requested with request code 0 by every location-gated button.
     */
    private String PERMISSIONS[] = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private int _idNegocio = 6; // para wh
    private String _folioExterno = "";
    private boolean _bSeccionRechazarTicket = false, _bSeccionReprogramarTicket = false;
    private int _totalEvidencias = 0;
    private int _tipoObtenerDatos = 0; //obtener detalle simple
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    boolean _suscripcionCodificacion = false;
    private ArrayList<ClienteInformacionModel> _clienteInformacionModel = new ArrayList<>();
    private List<AgregarNotaModel> _agregarNotaModel = new ArrayList<>();
    @BindView(R.id.tvnotificacion)
    TextView _tvNotificacion;
    private GPSCoordenadas _gps; //gps del usuario
    @BindView(R.id.imvperfil)
    ImageView _imvPerfil;
    @BindView(R.id.tvnombreusuario)
    TextView _tvNombreUsuario;
    @BindView(R.id.tvemail)
    TextView _tvEmail;
    @BindView(R.id.tv_version_aplicacion)
    TextView _tvVersionAplicacion;
    @BindView(R.id.btn_ticket_interno)
    Button _btnTicketInterno;

    @BindView(R.id.btnverresumen)
    ImageView _btnVerResumen;
    @BindView(R.id.btnevidencias)
    Button _btnEvidencias;
    @BindView(R.id.btnestoyaqui)
    Button _btnEstoyAqui;
    @BindView(R.id.btnreportarfalla)
    Button _btnReportarFalla;
    @BindView(R.id.btniniciardiagnostico)
    Button _btnIniciarDiagnostico;
    @BindView(R.id.btnverificar_articulo_whirlpool)
    Button _btnVerificarArticuloWhirlpool;
    @BindView(R.id.btnverificar_articulo)
    TextView _btnVerificarArticulo;
    @BindView(R.id.btncliente_ausente)
    Button _btnClienteAusente;
    @BindView(R.id.btncostosextras)
    Button _btnCostosExtras;
    @BindView(R.id.btnreprogramarservicio)
    Button _btnReprogramarServicio;
    @BindView(R.id.btn_voy_para_alla)
    Button _btnVoyParaAlla;
    @BindView(R.id.btnrealizandoservicio)
    Button _btnRealizandoServicio;
    @BindView(R.id.btnterminarservicio)
    Button _btnTerminarServicio;
    @BindView(R.id.btncancelarservicio)
    Button _btnSolicitarAsitencia;
    @BindView(R.id.btnexplosionado)
    TextView _btnExplosionado;
    @BindView(R.id.btnmanual)
    TextView _btnManual;
    @BindView(R.id.btn_reprogramar_ticket)
    Button _btnReprogramarTicket;
    @BindView(R.id.pivicono)
    ProportionalImageView _pivInbox;
    @BindView(R.id.btn_cotizar)
    Button _btnCotizar;
    @BindView(R.id.btn_pedir_piezas)
    Button _btnPedirPiezas;
    @BindView(R.id.rv_pedidos)
    RecyclerView _rvPedidos;
    @BindView(R.id.btn_claims)
    Button _btnClaims;
    @BindView(R.id.btn_rechazar_ticket)
    Button _btnRechazarTicket;
    @BindView(R.id.rvnavigationmenu)
    RecyclerView _rvNavigationMenu;
    @BindView(R.id.tvstatusservicioactivo)
    TextView _tvStatusServicioActivo;
    @BindView(R.id.tvsubstatusservicioactivo)
    TextView _tvSubstatusServicioActivo;

    @BindView(R.id.btn_codificacion)
    Button _btnCodificacion;
    @BindView(R.id.rv_ticket_interno)
    RecyclerView _rvTicketInterno;

    @BindView(R.id.acordeon_informacion_cliente)
    ExpandableListView _elvInformacionCliente;
    @BindView(R.id.acordeon_informacion_servicio)
    ExpandableListView _elvInformacionServicio;
    @BindView(R.id.acordeon_notas_tecnico)
    ExpandableListView _elvNotasTecnico;
    private HashMap<String, List<String>> _hmChildInformacionCliente;
    private List<String> _listDataHeader, _listItems;

    FragmentManager _managerDialog;
    private boolean _bSeccionTicketsInternos = false;

    private Socket socket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_servicio_d);
        // Must follow setContentView. The @BindView fields are null until this bind runs, and
        // every later line uses them.
        ButterKnife.bind(this);

        // setStatusBarColor exists only from API 21, so older devices keep the theme colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }

        // Section permissions are read once, here. They must be set before the visibility checks
        // and listeners below use them, and they are not re-read while this screen lives.
        _bSeccionPedidoRefacciones = UtilsMaster.validarSeccionUsuario(this, 3, 28, 390);
        _bSeccionRegistroClaims = UtilsMaster.validarSeccionUsuario(this, 3, 28, 391);
        _bSeccionCodificacionDirecta = UtilsMaster.validarSeccionUsuario(this, 3, 28, 392);
        _bSeccionTicketsInternos = UtilsMaster.validarSeccionUsuario(this, 3, 28, 393);
        _bSeccionRechazarTicket = UtilsMaster.validarSeccionUsuario(this, 3, 28, 394);
        _bSeccionReprogramarTicket = UtilsMaster.validarSeccionUsuario(this, 3, 28, 395);

        // The expand indicator is placed from the full display width. For example, if
        // recalcularTamanioPantalla returns 150 and 30 on a 1080-pixel screen, the indicator sits
        // between x = 930 and x = 1050.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        _elvInformacionCliente.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));
        _elvInformacionCliente.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));
        _elvNotasTecnico.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));
        _elvNotasTecnico.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));
        _elvInformacionServicio.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));
        _elvInformacionServicio.setIndicatorBounds(width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 50), width - new UtilsMaster().recalcularTamanioPantalla(getApplicationContext(), 10));

        // Only the client-information header is added here, and the child map starts empty.
        _listDataHeader = new ArrayList<>();
        _listItems = new ArrayList<>();
        _hmChildInformacionCliente = new HashMap<>();

        _listDataHeader.add(getResources().getString(R.string.informacion_cliente));

        _idNegocio = 6;
        _ctx = this;
        _activity = this;
        _tvVersionAplicacion.setText("v");

        if (_navigationView != null)
            _navigationView.setNavigationItemSelectedListener(this);
        UtilsMaster.setupToolbar(this, _tbMain);
        // The toggle must be registered as the drawer listener before syncState, so the toolbar
        // icon matches the drawer's current open or closed state.
        _abToggle = new ActionBarDrawerToggle(this,
                _dlPrincipal,
                _tbMain,
                R.string.drawer_open,
                R.string.drawer_close);

        _dlPrincipal.setDrawerListener(_abToggle);
        _abToggle.syncState();

        ((App) getApplication()).set_activity(this);

        // Posted to the main looper, so App receives the notification TextView only after onCreate
        // has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((App) getApplication()).set_tvNotificaciones(_tvNotificacion);
            }
        });

        App application = (App) getApplication();
        socket = application.getSocket();
        application.set_activity(this);
        application.set_Context(this);
        socket.connected();

        _estadosModel = CatalogosModel.obtenerEstadoTxt();

        // The category list is cleared before adding, so repeated creation never duplicates it.
        // After this it holds exactly one entry, which is also handed to App. The incident list is
        // left empty.
        if (_listadoWHCategoriaServicio.size() > 0) {
            _listadoWHCategoriaServicio.clear();
        }

        _listadoWHCategoriaServicio.add(new WHCategoriaServicioModel(5, "SC5", "Tickets internos", 1));
        ((App) getApplication()).set_listadoWHCategoriaServicio(_listadoWHCategoriaServicio);

        if (_listadoWHCategoriaIncidente.size() > 0) {
            _listadoWHCategoriaIncidente.clear();
        }

        _tvTituloActivity.setText("");
        _tvTituloActivity.setTextSize(17);
        // Set before any listener can run, and used by the popups that these listeners open.
        _managerDialog = getSupportFragmentManager();

        String imagePerfil = new PreferenciasUsuario(this).obtenerReferencia("user_profile_image_thumb");
        _tvNombreUsuario.setText(new PreferenciasUsuario(this).obtenerReferencia("user_name"));
        _tvEmail.setText(new PreferenciasUsuario(this).obtenerReferencia("user_email"));

        // The profile image loads only for a non-empty path, because Picasso rejects an empty path
        // string. Otherwise the layout's default image stays.
        if (imagePerfil != null && imagePerfil.length() > 0) {
            Picasso.with(_ctx).load(imagePerfil).into(_imvPerfil);
        }


        new UtilsMaster().setupRecycler(_rvNavigationMenu, 1, _ctx);
        _navigationModel = MenuAccionesModel.crearMenu();
        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);

        _fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fadein);
        _fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_fadeout);


        // Works out which ticket to show. Only an extras value of exactly "1" under
        // "from_licitacion" takes the id from the intent's "id_ticket" string. Every other case,
        // including no intent, no extras or a missing key, uses the stored "id_ticket" preference.
        // Any exception inside this block, such as a non-numeric extra, also falls back to the
        // preference. The fallback parse sits outside the try, so the preference must hold an
        // integer or onCreate throws.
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

        // Both "user_id" and "user_id_p" must be stored as integer strings. Integer.parseInt
        // throws on null, empty or non-numeric values, and nothing here catches it.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("user_id"));
        _idTecnicoPadre = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("user_id_p"));
        _idsHijosTecnico = UtilsMaster.obtenerHijosTecnico(this);


        // onCreate already runs on the UI thread, so runOnUiThread runs this block at once, before
        // the lines that follow. The section flags read above are already set by then.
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


        // The detail and evidence requests are only made when a connection is detected. Offline,
        // the user gets a message and nothing is loaded or retried, although every button below is
        // still wired.
        if (new UtilsMaster().detectarConexion(_ctx)) {
            _detalleServicio.set_idTecnico(_idTecnico);
            _detalleServicio.set_idTicket(_idTicket);
            // Handler() with no looper binds to the current (main) thread. The two loads start 500
            // ms later, with the ticket detail requested before the evidence.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    obtenerDetalleTicketTecnico(_idTecnico, _idTicket); //listado de tickets
                    obtenerEvidenciasLogsTicketTecnico(_idTecnico, _idTicket, "LISTADO_TICKETS", _tipoObtenerDatos); // evidencias
                }
            }, 500);
        } else {

            new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.sin_conexion), _activity);
        }


        _pivInbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabled on the first tap so a quick second tap cannot launch the inbox twice.
                // Nothing in this listener turns it back on.
                _pivInbox.setEnabled(false);
                Intent intent = new Intent(v.getContext(), InboxNotificacionesActivityTecnico.class);
                intent.putExtra("pantallaAnterior", "Detalle de Servicio");
                // CLEAR_TOP reuses an inbox already on the back stack and clears what sits above
                // it. NEW_TASK allows starting from the view's context.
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
                // "b_flujo_wh" must be stored as an integer string. A value of 1 only shows the
                // coming-soon message, and any other number opens the extra-costs popup.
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
                // The condition list travels as a JSON string, so the receiving screen has to
                // parse it back into the same model type.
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

                // From API 23, location permissions are granted at runtime. Both fine and coarse
                // must be granted. If either is missing they are requested with code 0 and the
                // action is not run, so the user has to tap again after granting. Below API 23
                // they are granted at install.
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
                        // A diagnosis id is sent only for service type 3, and only when a
                        // diagnosis exists with a positive id. In every other case 0 is sent.
                        int DIAGNOSTICO_ID = 0;
                        Log.i("OKPERMISSIONS", "OK");
                        if (_servicioTicket.get_idTipoServicio() == 3) {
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
                    if (_servicioTicket.get_idTipoServicio() == 3) {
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
                        // Finishing a service starts by loading the ticket's conditions, and only
                        // after location permission is held.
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
                // Rescheduling needs location switched on. The current latitude and longitude go
                // to the popup as strings. With location off, the user is sent to the settings
                // alert instead.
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
                    // The checklist is only reviewed when it is a non-empty string. An empty or
                    // null checklist only logs.
                    if (_servicioData.get_checklist() != null && _servicioData.get_checklist().length() > 0) {
                        if (_servicioData.get_checklist() != null) {
                            revisaEncuestas(_servicioData.get_checklist());
                        } else {
                            Log.i("ENCUESTA", "No se encontrÃ³ encuesta");
                        }
                    } else {
                        Log.i("ENCUESTA", "No se encontrÃ³ encuesta");
                    }
                    // The main container is faded out and hidden before a diagnosis popup opens
                    // over it.
                    _rlContenedor.setAnimation(_fadeOut);
                    _rlContenedor.setVisibility(View.INVISIBLE);

                    _tvStatusServicioActivo.setText(getString(R.string.status_diagnostico));
                    _tvSubstatusServicioActivo.setText(getString(R.string.status_diagnostico));

                    // A progress dialog still showing would sit over the popup, so it is dismissed
                    // first.
                    if (_dialog != null && _dialog.isShowing()) {
                        _dialog.dismiss();
                    }

                    // Service type 2 opens the resolution popup and keeps the current diagnosis.
                    // Any other type resets the diagnosis id on the service data to 0 and opens
                    // the failure-codes popup. Either way the diagnosis and its evidence list are
                    // created if missing, so the popup never gets null.
                    if (_servicioData.get_idTipoServicio() == 2) { // Servicio instalacion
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
                // The summary is requested only for a saved diagnosis with an id above 0.
                // Otherwise the user gets an error message.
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
                    // Unlike the diagnosis button, this always starts a new, empty diagnosis and
                    // drops any one held by this screen. A later summary or "realizando" call then
                    // has no diagnosis id until the popup sets one.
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

        // Hiding only affects visibility. The click listener below is still attached.
        if (!_bSeccionReprogramarTicket) {
            _btnReprogramarTicket.setVisibility(View.GONE);
        }
        _btnReprogramarTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both response flags are cleared so an earlier answer is not carried into this
                // rescheduling.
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
                // starts. After that launch _detalleServicio is replaced by an empty model, so
                // until the detail is set again the next tap sees zero quotations and its ids are
                // back at their defaults.
                if (_detalleServicio.get_tamanioCotizaciones() > 0) {
                    PopupListadoCotizaciones popupCotizaciones = PopupListadoCotizaciones.newInstance(_detalleServicio);
                    popupCotizaciones.show(_managerDialog, "Listado Cotizaciones.");
                    popupCotizaciones.setCancelable(true);
                } else {
                    Intent intent = new Intent(_ctx, CotizacionActivity.class);
                    intent.putExtra("id_ticket", _detalleServicio.get_idTicket());
                    intent.putExtra("id_tecnico", _detalleServicio.get_idTecnico());
                    intent.putExtra("vc_folio", _detalleServicio.get_vcFolio());

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    //este metodo es pantalla-pantalla
                    android.app.ActivityOptions options = android.app.ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                    v.getContext().startActivity(intent, options.toBundle());
                    _detalleServicio = new DetalleServicioModel();
                }
            }
        });

        // The parts-order button follows the same section flag that controls the orders list.
        if (_bSeccionPedidoRefacciones) {
            _btnPedirPiezas.setVisibility(View.VISIBLE);
        } else {
            _btnPedirPiezas.setVisibility(View.GONE);
        }
        _btnPedirPiezas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new parts order starts with id 0 and all four status fields at "1". Its status
                // and substatus come from this ticket.
                PedidoPiezasModel pedidoPiezasModel = new PedidoPiezasModel();
                pedidoPiezasModel.set_idWHPedidoPieza(0);
                pedidoPiezasModel.set_idEstadoDeterminacionPrecioWH("1");
                pedidoPiezasModel.set_idEstadoTransferenciaWH("1");
                pedidoPiezasModel.set_idEstadoAprobacionWH("1");
                pedidoPiezasModel.set_idEstadoCancelacionWH("1");

                pedidoPiezasModel.set_idStatus(get_idStatus());
                pedidoPiezasModel.set_idSubstatus(get_idSubstatus());
                pedidoPiezasModel.set_txtDescripcion(_servicioData.get_vcAsunto());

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


                DataTicketInternoModel dataTicketInternoModel = new DataTicketInternoModel();
                dataTicketInternoModel.set_idWHTicket(get_idWHTicket());
                dataTicketInternoModel.set_idTicket(_idTicket);
                dataTicketInternoModel.set_idTicketInternoWH("");

                // Needs at least one entry in the client article list. With an empty list, get(0)
                // throws IndexOutOfBoundsException and the popup never opens.
                dataTicketInternoModel.set_productoCliente(get_modelClienteArticulo().get(0));
                dataTicketInternoModel.set_folioExterno(_servicioData.get_folioExterno());


                PopupTicketInterno popup = PopupTicketInterno.newInstance(dataTicketInternoModel, 0, dataTicketInternoDatosControl);
                popup.show(getSupportFragmentManager(), "Registrar ticket interno");
                popup.setCancelable(false);

            }
        });

        // Hidden on creation regardless of the section flags. The listener is still wired in case
        // the button is shown later.
        _btnClaims.setVisibility(View.GONE);

        _btnClaims.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


        // Rejecting a ticket is shown only to users who have that section enabled.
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

        // Hidden on creation regardless of the section flags. The listener is still wired in case
        // the button is shown later.
        _btnCodificacion.setVisibility(View.GONE);

        _btnCodificacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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

        // Both the button and the text view open the same verification screen through one shared
        // listener.
        _btnVerificarArticuloWhirlpool.setOnClickListener(_listenerVerificarArticulo);
        _btnVerificarArticulo.setOnClickListener(_listenerVerificarArticulo);

    }

    /**
     * Built with the activity, but it reads the fields at click time, so the screen receives the
     * values current at the tap. The lists are passed through putSerializable, so their elements
     * must be Serializable.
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

            // CLEAR_TOP and NEW_TASK are used the same way as in the other launches from this
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(extras);

            android.app.ActivityOptions options = android.app.ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
            v.getContext().startActivity(intent, options.toBundle());
        }
    };


    private void registrarIncidenciaTicket() {

        _gps = new GPSCoordenadas(DetalleServicioActivity.this);

        // Despite its name, SolicitarAsistenciaActivity is shown here through the fragment
        // manager, and it cannot be cancelled by tapping outside.
        SolicitarAsistenciaActivity solicitarAsitencia =
                SolicitarAsistenciaActivity.newInstance(_idTicket, _idTecnico, _folioExterno);
        solicitarAsitencia.show(getSupportFragmentManager(), "Solicitar Asistencia");
        solicitarAsitencia.setCancelable(false);


    }


}
