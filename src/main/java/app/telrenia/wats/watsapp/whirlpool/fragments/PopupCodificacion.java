package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoModelosArticuloAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterfaceItem;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.ModelosArticuloModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerComponenteCondicionWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerCondicionModoFallaWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerLineaProductoServicioWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTipoServicioComponenteWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTipoServicioWH;
import app.telrenia.wats.watsapp.whirlpool.models.CodificarTicketModel;
import app.telrenia.wats.watsapp.whirlpool.models.ComponenteCondicionWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.CondicionModoFallaWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.LineaProductoServicioWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.PiezasCodificacionModel;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;
import app.telrenia.wats.watsapp.whirlpool.models.ServiciosModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioComponenteWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioWHModel;

import butterknife.BindView;

import io.socket.client.Socket;

import java.util.ArrayList;

/**
 * Dialog for coding a ticket. It receives item, spinner and object-list callbacks through the
 * three interfaces it implements.
 */
public class PopupCodificacion extends DialogFragment
        implements CallBackInterfaceItem,
        AdapterSpinnerGenerico.ActivityCommunicatorSpinner,
        ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos
{
    private Context _ctx;
    private ServicioDataModel _servicioData;
    private ModelosArticuloModel _modelosArticuloObj;
    private CodificarTicketModel _objCodificar;
    /**
     * This field is not initialized here, so it is null until it is assigned in code.
     */
    private Socket socket;
    private AdapterSpinnerGenerico _adapterLineaProducto;
    private AdapterSpinnerGenerico _adapterSubstatus;
    private AdapterSpinnerLineaProductoServicioWH _adapterLineaProductoServicioWH;
    private AdapterSpinnerTipoServicioWH _adapterTipoServicioWH;
    private AdapterSpinnerTipoServicioComponenteWH _adapterTipoServicioComponenteWH;
    private AdapterSpinnerComponenteCondicionWH _adapterComponenteCondicionWH;
    private AdapterSpinnerCondicionModoFallaWH _adapterCondicionModoFallaWH;
    /**
     * Request identifiers run from 0 to 10. A callback can tell requests apart only by this
     * number, so a new identifier needs a value not already used by the ones it is compared with.
     */
    private static final int IDENTIFICADOR_OBTENER_LINEA_PRODUCTO_SERVICIO = 0, IDENTIFICADOR_OBTENER_SERVICIO_TIPO_SERVICIO = 1;
    private static final int IDENTIFICADOR_OBTENER_TIPO_SERVICIO_COMPONENTE = 2, IDENTIFICADOR_OBTENER_COMPONENTE_CONDICION = 3;
    private static final int IDENTIFICADOR_OBTENER_CONDICION_MODO_FALLA = 4, IDENTIFICADOR_OBTENER_MODELOS_AUTO = 5;
    private static final int IDENTIFICADOR_CODIFICAR_TICKET = 6, IDENTIFICADOR_OBTENER_COMPONENTE_CONDICION_PIEZA = 7;
    private static final int IDENTIFICADOR_OBTENER_CONDICION_MODO_FALLA_PIEZA = 8, IDENTIFICADOR_SP_SUBSTATUS = 9;
    /**
     * IDENTIFICADOR_SP_LINEA_PRODUCTO also has the value 0, the same as
     * IDENTIFICADOR_OBTENER_LINEA_PRODUCTO_SERVICIO. Check which set a value is compared against
     * before renumbering either one.
     */
    private static final int IDENTIFICADOR_OBTENER_MODELOS_EXTRAS_AUTO = 10, IDENTIFICADOR_SP_LINEA_PRODUCTO = 0;
    private static final int TIPO_SERVICIO = 1, TIPO_PIEZAS = 2, TIPO_EXTRAS = 3; //1=servicio, 2=piezas, 3=extras
    private boolean _errorProblemaET = false, _errorCausaET = false, _errorSolucionET = false, _usuarioCodifica = false;
    /**
     * Ids start at 0 and WH ids start as empty strings. These are the values before any ticket
     * data is loaded.
     */
    private int _idTicket = 0, _idTecnico = 0, _idWHTicket = 0, _idServicio = 0, _idWHServicio = 0;
    private String _idTicketWH = "", _idTecnicoWH = "", _idServicioWH = "";
    private boolean _busquedaInicial = false;
    private int _idArticulo = 0;
    private String _idArticuloWH = "", _txtDescripcion = "";
    /**
     * Every list starts empty rather than null. Loops and adapters over them before data arrives
     * therefore see zero items.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _lineaProducto = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _substatus = new ArrayList<>();
    private ArrayList<PosicionesModel> _posicionesModel = new ArrayList<>();
    private ArrayList<TipoServicioWHModel> _tipoServicioWHModel = new ArrayList<>();
    private ArrayList<TipoServicioComponenteWHModel> _tipoServicioComponenteWHModel = new ArrayList<>();
    private ArrayList<LineaProductoServicioWHModel> _lineaProductoServicioWHModel = new ArrayList<>();
    private ArrayList<ComponenteCondicionWHModel> _componenteCondicionWHModel = new ArrayList<>();
    private ArrayList<CondicionModoFallaWHModel> _condicionModoFallaWHModel = new ArrayList<>();
    private ArrayList<PiezasCodificacionModel> _piezasCodificacionModel = new ArrayList<>();
    private ArrayList<ServiciosModel> _serviciosModel = new ArrayList<>();
    private ArrayList<TipoServicioWHModel> _tipoServiciosModel = new ArrayList<>();
    private ArrayList<TipoServicioComponenteWHModel> _componenteModel = new ArrayList<>();
    private ArrayList<ComponenteCondicionWHModel> _condicionModel = new ArrayList<>();
    private ArrayList<CondicionModoFallaWHModel> _modoFallaModel = new ArrayList<>();
    private ArrayList<ModelosArticuloModel> _modelModelosArticulo = new ArrayList<>();
    /**
     * _countPiezas starts at 0. Both position ids start at 0 until set.
     */
    private int _idWHTipoServicio = 0, _idLineaProducto = 0, _countPiezas = 0, _idWHTicketPosicion_servicio = 0, _idWHTicketPosicion_piezas = 0;
    private String _idLineaProductoWH = "", _idPosicionWH = "", _idPositionGuidWH = "", _vcProblema = "", _vcCausa = "", _vcSolucion = "";
    private int _idSubstatusTicket = 0;
    private boolean _bExcepcionExtras = false, _bSeccionCodificacionDirecta = false;
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    /**
     * These two fields have package access, not private, and start as false and an empty string.
     */
    boolean _suscripcionCodificacion=false;
    String _notificacionListener="";
    /**
     * ButterKnife injects these fields, so they must not be private or static. They stay null
     * until the view is bound.
     */
    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.tv_notas_tecnico)
    TextView _tvNotasTecnico;

    @BindView(R.id.et_nombre)
    EditText _etNombre;
    @BindView(R.id.et_parte)
    EditText _etParte;
    private EditText _etPiezaDynamic;

    @BindView(R.id.et_cantidad)
    EditText _etCantidad;
    /**
     * This row view is created in code, not bound, so it is null until assigned.
     */
    private EditText _etCantidadDynamic;

    private EditText _etDescripcionDynamic;
    @BindView(R.id.sp_categoria_producto)
    Spinner _spCategoriaProducto;
    @BindView(R.id.sp_tipo_servicio)
    Spinner _spTipoServicio;
    @BindView(R.id.sp_componente)
    Spinner _spComponente;
    @BindView(R.id.sp_condicion)
    Spinner _spCondicion;
    @BindView(R.id.sp_modo_falla)
    Spinner _spModoFalla;
    @BindView(R.id.sp_substatus_ticket)
    Spinner _spSubstatusTicket;
    @BindView(R.id.et_problema)
    EditText _etProblema;
    @BindView(R.id.et_causa)
    EditText _etCausa;
    @BindView(R.id.et_solucion)
    EditText _etSolucion;
    @BindView(R.id.tvproblema_error)
    TextView _tvProblemaError;
    @BindView(R.id.tvcausa_error)
    TextView _tvCausaError;
    @BindView(R.id.tvsolucion_error)
    TextView _tvSolucionError;
    @BindView(R.id.tv_substatus_ticket_error)
    TextView _tvSubstatusError;
    @BindView(R.id.tvcategoria_producto_error)
    TextView _tvCategoriaProductoError;
    @BindView(R.id.tvcomponente_producto_error)
    TextView _tvComponenteError;
    /**
     * This is the row error label, kept apart from the bound _tvComponenteError. It is null until
     * assigned.
     */
    private TextView _tvComponenteError_d;

    @BindView(R.id.tvcondicion_producto_error)
    TextView _tvCondicionError;
    /**
     * This is the row error label, kept apart from the bound _tvCondicionError. It is null until
     * assigned.
     */
    private TextView _tvCondicionError_d;
    @BindView(R.id.tvmodofalla_producto_error)
    TextView _tvModoFallaError;
    /**
     * This is the row error label, kept apart from the bound _tvModoFallaError. It is null until
     * assigned.
     */
    private TextView _tvModoFallaError_d;
    @BindView(R.id.tv_id_wh_pedido_pieza_detalle)
    TextView _tvIdWHPedidoPiezaDetalle;
    /**
     * This field and the other Dynamic fields below shadow bound views of the same name, but they
     * are filled in code. Each one is null until then.
     */
    private TextView _tvIdWHPedidoPiezaDetalleDynamic;
    @BindView(R.id.tv_id_articulo)
    TextView _tvIdArticulo;
    private TextView _tvIdArticuloDynamic;
    @BindView(R.id.tv_id_articulo_wh)
    TextView _tvIdArticuloWH;
    private TextView _tvIdArticuloWHDynamic;
    private TextView _tvIdLineaProductoDynamic;
    @BindView(R.id.tv_id_linea_producto)
    TextView _tvIdLineaProducto;
    private TextView _tvITipoDynamic;
    @BindView(R.id.tv_i_tipo)
    TextView _tvITipo;
    private TextView _tvWHTicketPosicionDynamic;
    @BindView(R.id.tv_wh_ticket_posicion)
    TextView _tvWHTicketPosicion;
    private ImageView _btnEliminarItemDynamic;
    private TextView _tvDescripcionServicio, _tvIdWHServicio;
    private TextView _tvIdServicio, _tvIdServicioWH;
    private ImageView _btnEliminarServicio;
    @BindView(R.id.btn_agregar_pieza)
    Button _btnAgregarPieza;
    @BindView(R.id.imvbuscar_pieza)
    ImageView _imvBuscarPieza;
    @BindView(R.id.btn_agregar_servicio)
    Button _btnAgregarServicio;
    @BindView(R.id.sp_servicio_agregar)
    Spinner _spServicioAgregar;
    @BindView(R.id.tvservicio_agregar_error)
    TextView _tvServicioAgregarError;
    @BindView(R.id.tvtiposervicio_agregar_error)
    TextView _tvTipoServicioAgregarError;
    @BindView(R.id.btnatras)
    Button _btnAtras;
    @BindView(R.id.btnguardar)
    Button _btnGuardar;
    @BindView(R.id.rv_notas)
    RecyclerView _rvNotas;
    @BindView(R.id.llcontenedor_servicio_agregar)
    LinearLayout _llContenedorServicioAgregar; //sección servicio
    @BindView(R.id.llcontenedor_items_posiciones)
    LinearLayout _llContenedorItemsPosiciones; // sección servicio
    @BindView(R.id.llcontenedor_piezas)
    LinearLayout _llcontenedorPiezas; // sección piezas
    @BindView(R.id.tv_titulo_extras_codificacion)
    TextView _tvTituloExtra;


    @BindView(R.id.cv_piezas_usadas)
    CardView _cvPiezasUsadas;

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;

    // agrega una pieza vacía
    private View.OnClickListener _listenerAddItems= new View.OnClickListener()
    {
        // The view argument is ignored, so this one listener can be shared by any button that
        // should add a piece.
        @Override
        public void onClick(View v)
        {
            agregarPieza(null);
        }
    };

}
