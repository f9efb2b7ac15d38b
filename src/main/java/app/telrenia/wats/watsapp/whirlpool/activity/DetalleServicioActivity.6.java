package app.telrenia.wats.watsapp.whirlpool.activity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToActivity;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoPiezasUtilizadas;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoResolucion;
import app.telrenia.wats.watsapp.whirlpool.models.ClaimsModel;
import app.telrenia.wats.watsapp.whirlpool.models.ClienteArticuloModel;
import app.telrenia.wats.watsapp.whirlpool.models.ComponenteCondicionWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.CondicionModoFallaWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.PedidoPiezasItemModel;
import app.telrenia.wats.watsapp.whirlpool.models.PedidoPiezasModel;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;
import app.telrenia.wats.watsapp.whirlpool.models.ServiciosModel;
import app.telrenia.wats.watsapp.whirlpool.models.TicketInternoModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioComponenteWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioWHModel;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Detail screen for a single service ticket. It reacts to callbacks from its popups, navigation
 * and camera, and holds the ticket state those popups read and write through the public accessors
 * below.
 */
public class DetalleServicioActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, CallBackInterface, ActivityCommunicator, PopupDiagnosticoResolucion.cambiarControles, CamaraResultadoToActivity {

    @BindView(R.id.btnestoyaqui)
    Button _btnEstoyAqui;
    @BindView(R.id.rlcontenedor)
    RelativeLayout _rlContenedor;
    @BindView(R.id.rlcontenedorresumen)
    RelativeLayout _rlContenedorResumen;
    @BindView(R.id.btnrealizandoservicio)
    Button _btnRealizandoServicio;
    @BindView(R.id.btnreprogramarservicio)
    Button _btnReprogramarServicio;
    @BindView(R.id.btniniciardiagnostico)
    Button _btnIniciarDiagnostico;
    @BindView(R.id.tvstatusservicioactivo)
    TextView _tvStatusServicioActivo;
    @BindView(R.id.tvsubstatusservicioactivo)
    TextView _tvSubstatusServicioActivo;


    /**
     * Applied to _rlContenedor each time cambiarControles reveals it.
     */
    private Animation _fadeIn;
    private String _tituloServicio;
    private PedidoPiezasModel _pedidoPiezasObject;
    private NavigationOpcionesAdapter _navigationOpcionesAdapter;


    //INSTANCIA O CONTEXTO DEL MANAGER DIALOG
    FragmentManager _managerDialog;

    @BindView(R.id.btnterminarservicio)
    Button _btnTerminarServicio;
    @BindView(R.id.btnreportarfalla)
    Button _btnReportarFalla;
    /**
     * Receives the checklist from case 1 of cambiarControles and is handed to the parts popup.
     */
    private ServicioDataModel _servicioData = new ServicioDataModel();
    private ArrayList<ClienteArticuloModel> _modelClienteArticulo = new ArrayList<>();
    /**
     * Numeric ids start at 0 and text fields at an empty string until a setter fills them in.
     */
    private int _idTicketServicio = 0;
    private ArrayList<ItemsSpinnerGenericoModel> _modelLugaresCompra = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _modelGarantiasNegocio = new ArrayList<>();
    private int _iResolucion = 0, _idTicketNegocioCondicionValorTicket = 0, _idTicketNegocioCondicionValorPlaca = 0;
    private int _idWHTicket = 0;
    private String _idTicketWH = "";
    private String _idTicketGuidWH = "";
    private String _idTecnicoWH = "";
    private int _idLineaProducto = 0;
    private String _modelo = "";
    private String _folioInterno = "";
    private String _folioExterno = "";
    private String _horario = "";
    private String _fechaFormateada = "";
    private String _vcNombreArt = "";
    private ArrayList<TicketInternoModel> _listadoTicketInterno = new ArrayList<>();
    private ArrayList<PedidoPiezasItemModel> _pedidoPiezasItemList = new ArrayList<>();
    private ArrayList<PedidoPiezasModel> _pedidoPiezasModel = new ArrayList<>();
    private int _idStatus = 0;
    private int _idSubstatus = 0;
    private String _idTipoCodigoWH = "";
    private String _idLineaProductoWH = "";
    private String _idStatusWH = "";
    private String _idArticuloWH = "";
    private String _vcModelo = "";
    private String _vcNumeroSerie = "";
    private String _vcPrioridadWH = "";
    private ArrayList<ClaimsModel> _claimsModel = new ArrayList<>();
    private int _idMarca = 0;
    private String _vcNombreMarca = "";
    private ArrayList<PosicionesModel> _posicionesModel = new ArrayList<>();
    private int _idWHTipoServicio = 0;
    private String _vcProblema = "";
    private String _vcCausa = "";
    private String _vcSolucion = "";
    private ArrayList<ServiciosModel> _serviciosModel = new ArrayList<>();
    private ArrayList<TipoServicioWHModel> _tipoServiciosModel = new ArrayList<>();
    private ArrayList<TipoServicioComponenteWHModel> _componenteModel = new ArrayList<>();
    private ArrayList<ComponenteCondicionWHModel> _condicionModel = new ArrayList<>();
    private ArrayList<CondicionModoFallaWHModel> _modoFallaModel = new ArrayList<>();

    /**
     * Kept apart from _servicioData. Its service type decides whether case 5 opens the parts
     * popup, while _servicioData holds the checklist and is what the popup receives.
     */
    private ServicioDataModel _servicioTicket = new ServicioDataModel();

    /**
     * Only "servicioReprogramado" is acted on; any other mode is ignored. _modo is the receiver of
     * equals, so a null mode throws.
     */
    @Override
    public void sendDataToActivity(String _modo) {
        if (_modo.equals("servicioReprogramado")){

            // The four action buttons are hidden, while the diagnostic and fault-report buttons
            // keep their current visibility.
            _btnEstoyAqui.setVisibility(View.GONE);
            _btnTerminarServicio.setVisibility(View.GONE);
            _btnRealizandoServicio.setVisibility(View.GONE);
            _btnReprogramarServicio.setVisibility(View.GONE);
            _tvStatusServicioActivo.setText("En proceso");
            _tvSubstatusServicioActivo.setText("Reprogramar servicio");

        }
    }

    /**
     * Maps a control code from the resolution popup to a screen state; only 1 to 5 are handled and
     * any other value changes nothing. Cases 1 to 4 put the container fade-in on the view before
     * making it visible, so it animates in when it appears.
     */
    @Override
    public void cambiarControles(int _btnId, JSONArray _checklist) {
        switch (_btnId){
            case 1:
                // Diagnosis finished: the start and in-progress buttons give way to finish and
                // report-fault, and both the detail and summary panels are shown.
                _btnIniciarDiagnostico.setVisibility(View.GONE);
                _btnRealizandoServicio.setVisibility(View.GONE);
                _btnTerminarServicio.setVisibility(View.VISIBLE);
                _btnReportarFalla.setVisibility(View.VISIBLE);
                _tvStatusServicioActivo.setText("En Proceso");
                _tvSubstatusServicioActivo.setText("Realizando servicio");
                _rlContenedor.setAnimation(_fadeIn);
                _rlContenedor.setVisibility(View.VISIBLE);
                _rlContenedorResumen.setVisibility(View.VISIBLE);
                // A null checklist keeps whatever checklist _servicioData already holds rather
                // than clearing it.
                if(_checklist != null) {
                    _servicioData.set_checklist(_checklist);
                }
                break;
            case 2:
                // Back to pending: every action button and the summary are hidden, and only the
                // detail container stays visible.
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
                // Reveals only the container and leaves buttons and the summary as they were.
                _rlContenedor.setAnimation(_fadeIn);
                _rlContenedor.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Shows the summary alongside the container without touching the finish or report
                // buttons.
                _btnIniciarDiagnostico.setVisibility(View.GONE);
                _rlContenedorResumen.setVisibility(View.VISIBLE);
                _rlContenedor.setAnimation(_fadeIn);
                _rlContenedor.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Only type-3 services are checked for the parts popup; all other types leave case
                // 5 as a no-op.
                if (_servicioTicket.get_idTipoServicio() == 3){
                    String _valStatusServicio = _tvStatusServicioActivo.getText().toString();
                    String _valSubStatusServicio = _tvSubstatusServicioActivo.getText().toString();

                    // The status labels on screen serve as the state here: the parts popup opens
                    // only when the status text equals R.string.servicioterminado and the
                    // substatus is exactly empty. Changing either label text elsewhere changes
                    // whether this fires.
                    if (_valStatusServicio.equals(getString(R.string.servicioterminado))  && _valSubStatusServicio.equals("")){
                        PopupDiagnosticoPiezasUtilizadas _dPU = PopupDiagnosticoPiezasUtilizadas.newInstance(_servicioData,null);
                        _dPU.show(_managerDialog,"Piezas utilizadas");
                        // Non-cancelable, so back or an outside touch cannot dismiss the parts
                        // popup; it has to be closed from its own controls.
                        _dPU.setCancelable(false);
                    }
                }
                break;
        }
    }

    /**
     * The accessors assign and return the field references directly. Lists passed in are kept as
     * the same objects, and lists handed out are the live fields, so any change a caller makes
     * shows up here too.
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
     * Refreshes the navigation options when the user returns to this screen, so changes made while
     * it was stopped are shown. The adapter must be set before the first restart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        _navigationOpcionesAdapter.notifyDataSetChanged();
    }


    /**
     * No action is taken on this callback.
     */
    @Override
    public void regresarActivity() {

    }

    /**
     * Closes the screen and then drops the stored "id_ticket" preference, so the ticket reference
     * does not outlive this screen. The removal only runs if a value is stored.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if (new PreferenciasUsuario(this).obtenerReferencia("id_ticket") != null){
            new PreferenciasUsuario(this).removerReferencia("id_ticket");
           Log.i("REF_TICKET","no hay ticket");
            // Logs the value read back right after removal, to confirm it is gone.
            Log.i("REF_TICKET->get", new PreferenciasUsuario(this).obtenerReferencia("id_ticket"));
        }
    }


    /**
     * Camera results are not used on this screen.
     */
    @Override
    public void regresarDataCamara(String _imagen, int _modo) {

    }

    /**
     * Condition-evidence camera results are not used on this screen.
     */
    @Override
    public void regresarDataCamaraCondiciones(String _imagen, int _modo, CondicionesEvidenciasModel _condicionesObj) {


    }

    /**
     * Returning false means the tapped navigation item is not shown as selected, and no navigation
     * happens here.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }
}
