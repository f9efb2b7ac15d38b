/*
 * Lets a technician check and correct an appliance's registration data for one service ticket,
 * then save it. onCreate fills fixed lists for product line, brand and payment type, reads the
 * article and warranty lists from the launching intent, and pre-fills the form. The plate and
 * purchase-ticket photos come from the gallery, an Intent-based camera path or a camera popup.
 * Each photo is uploaded to a bucket and then registered as evidence. Saving validates the form,
 * asks for confirmation and sends the article. Each request reports back through okCallBack or
 * errorCallBack under one of the IDENTIFICADOR_* constants, so those constants decide where each
 * response goes.
 */
package app.telrenia.wats.watsapp.whirlpool.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoModelosArticuloAdapter;
import app.telrenia.wats.watsapp.fragments.PopupCamaraFotografia;
import app.telrenia.wats.watsapp.fragments.PopupListadoModelo;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToActivity;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.ModelosArticuloModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PicassoCustom;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.whirlpool.adapters.ListadoLugaresCompraAdapter;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupListadoLugaresCompra;
import app.telrenia.wats.watsapp.whirlpool.models.ClienteArticuloModel;
import app.telrenia.wats.watsapp.whirlpool.models.ValoresCondicionesVerificarProductoModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Callback;

import io.socket.client.Socket;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity receives results from several places through its interfaces: server responses
 * (CallBackInterface), model and purchase-place picks from popups, generic spinner picks from
 * AdapterSpinnerGenerico, and camera popup results (CamaraResultadoToActivity). Nearly all state
 * lives in fields that these callbacks read and write, so the order of callbacks matters.
 */
public class VerificarDatosClienteArticuloActivity extends AppCompatActivity implements CallBackInterface,
        ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos, AdapterSpinnerGenerico.ActivityCommunicatorSpinner,
        ListadoLugaresCompraAdapter.ActivityCommunicatorObjetos, CamaraResultadoToActivity {

    /**
     * Holds this same activity. It is passed to UtilsMaster.enviarMensajeUsuario each time a
     * message is shown to the user.
     */
    Activity _activity;

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;

    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;

    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;

    @BindView(R.id.spgarantia_ajuste)
    Spinner _spGarantia;

    @BindView(R.id.tvmodelo_error)
    TextView _tvModeloError;

    @BindView(R.id.tvnumeroserie_error)
    TextView _tvNumeroSerieError;

    @BindView(R.id.tvfechacompra_error)
    TextView _tvFechaCompraError;

    @BindView(R.id.tvdondecompro_error)
    TextView _tvDondeComproError;

    /**
     * Shown when the plate photo is missing at save time. It is hidden again only after a plate
     * evidence registration succeeds in okCallBack.
     */
    @BindView(R.id.tverror_placa)
    TextView _tvErrorPlaca;

    @BindView(R.id.tverror_ticket)
    TextView _tvErrorTicket;

    @BindView(R.id.etmodelo_ajuste)
    EditText _etModelo;

    @BindView(R.id.et_donde_secompro)
    EditText _etDondeSeCompro;

    @BindView(R.id.pivplaca)
    ProportionalImageView _pivPlaca;

    @BindView(R.id.pivticketcompra)
    ProportionalImageView _pivTicket;

    @BindView(R.id.btnguardar)
    Button _btnGuardar;

    @BindView(R.id.spdondesecompro_ajuste)
    Spinner _spDondeSeCompro;

    @BindView(R.id.et_fecha_compra_fin)
    EditText _etFechaCompraFin;

    @BindView(R.id.imvbuscar_lugar_compra)
    ImageView _imvBuscarLugarCompra;

    @BindView(R.id.etfechacompra_ajuste)
    EditText _etFechaCompra;

    @BindView(R.id.cvplaca)
    CardView _cvPlaca;

    @BindView(R.id.cvticketcompra)
    CardView _cvTicketCompra;

    @BindView(R.id.imvbuscar_modelo)
    ImageView _imvBuscarModelo;

    @BindView(R.id.etnumeroserie_ajuste)
    EditText _etNumeroSerie;

    @BindView(R.id.tvverificar_producto)
    TextView _tvVerificarProducto;

    @BindView(R.id.tv_modelo_obtenido)
    TextView _tvModeloObtenido;

    @BindView(R.id.tv_garantia)
    TextView _tvGarantia;

    @BindView(R.id.pbprogress_placa)
    ProgressBar _pbProgress_Placa;

    @BindView(R.id.pbprogress_ticket)
    ProgressBar _pbProgress_Ticket;

    /**
     * The container for the reason field. It is visible only while the selected payment type
     * differs from the one loaded with the article, and a reason is then required to save.
     */
    @BindView(R.id.ll_motivocargo)
    LinearLayout _llMotivoCargo;

    @BindView(R.id.etmotivocambiocargo)
    EditText _etMotivoCargo;

    @BindView(R.id.sp_marca_negocio)
    Spinner _spMarcaNegocio;

    @BindView(R.id.sp_linea_producto)
    Spinner _spLineaProducto;

    @BindView(R.id.sp_tipo_pago)
    Spinner _spTipoPago;

    @BindView(R.id.tvlineaproducto_error)
    TextView _tvLineaProductoError;

    @BindView(R.id.tvmarca_error)
    TextView _tvMarcaError;

    @BindView(R.id.tv_tipo_pago_error)
    TextView _tvTipoPagoError;

    /**
     * The upload descriptor for the photo now in flight. A new object is made for each photo, and
     * the bucket callback reads it to build the stored object path, so a second photo started
     * before the first finishes replaces it.
     */
    ImagenSubirModel _dataEvidencias;
    private ImagenSubirModel _dataEvidenciasPlaca;
    private ImagenSubirModel _dataEvidenciasTicket;
    /**
     * Evidence ids for the plate and the purchase ticket. They start from the article in the
     * intent and are replaced by the server ids after a successful evidence registration. They are
     * sent with the article on save.
     */
    int _idEvidenciaPlaca = 0;
    int _idEvidenciaTicketCompra = 0;
    /**
     * File, extension, thumbnail and name of the last compressed photo. Every photo path rewrites
     * them, and registrarEvidenciaTicketTecnico recomputes the name from _pathFotografia.
     */
    private File _archivoCreado, _sourceFileThumb = null;
    private String _extensionArchivo, _fileThumb, _fileName;

    private FragmentManager _managerDialog;

    GPSCoordenadas _gps;

    private Context _ctx;

    /**
     * Ticket, technician and service-center ids from the intent extras. Bundle.getInt returns 0
     * for a missing key, so each stays 0 when the extra is absent.
     */
    private int _idTicket = 0, _idTecnico = 0, _idCentroServicio = 0;
    private String _folio = "";
    private int _idCliente = 0;
    private int _idClienteDetalle = 0;
    private MediaType _mediaType;

    /**
     * Condition and evidence type of the photo being captured: 2 for the plate and 1 for the
     * purchase ticket. The chooser listeners set them before the upload starts, and the evidence
     * callback reads the type to decide which ids to update.
     */
    private int _idNegocioCondicion = 0;
    private int _idEvidenciaTipo = 0;

    /**
     * Resource type sent with every upload descriptor. Only images are uploaded here.
     */
    private static final int RECURSO_TIPO_IMAGEN = 1;

    private boolean _editPlaca = false, _editTicketCompra = false;
    private String _modelo = "", _lugarCompra = "";

    private Socket socket;

    /**
     * Marks which preview the pending evidence belongs to. A photo path sets it, and the evidence
     * callback clears it after showing the bitmap, so exactly one of the two is normally true
     * while an upload is running.
     */
    private boolean _esPlacaSeleccion = false, _esTicketSeleccion = false;
    /**
     * True means the photo is missing. Validation sets it when a preview still carries its base
     * tag, and it blocks saving until cleared by a stored URL, a successful registration, or a
     * payment type of 1 or 5 for the ticket.
     */
    private boolean _placaFoto = false, _ticketFoto = false;

    /**
     * Built after the article is saved, from the stored article and the condition-value ids, then
     * sent by actualizarValoresCondiciones.
     */
    private ValoresCondicionesVerificarProductoModel _valoresCondicionesObj;

    /**
     * Local path of the compressed photo. The upload descriptor, the evidence request and the
     * preview bitmap all read it, so it must still point at the same file when the evidence
     * callback arrives.
     */
    private String _pathFotografia;

    /**
     * Path of the file created by abrirCamaraFotografica. The RESULT_CAMARA_* branches compress
     * this file, and they do nothing while it is null.
     */
    private String _pathfoto;

    /**
     * Request code for the permission dialog raised by the gallery listeners.
     */
    public static final int RP_ABRIR_ESCRITURA_GALERIA = 0;
    public static final int RP_ABRIR_CAMARA = 1;

    /**
     * Request codes for startActivityForResult. onActivityResult uses them to tell a plate from a
     * ticket and a gallery pick from a camera capture.
     */
    private static final int RESULT_GALERIA_PLACA = 0;
    private static final int RESULT_CAMARA_PLACA = 1;
    private static final int RESULT_GALERIA_TICKET = 2;
    private static final int RESULT_CAMARA_TICKET = 3;

    /**
     * Payment types, by id, for which the purchase-ticket photo is not required. The spinner's ids
     * match its positions, so the same numbers also work as positions.
     */
    private static final int TIPO_PAGO_SERVICIO_CON_CARGO = 1;
    private static final int TIPO_PAGO_CONCESION = 5;

    /**
     * Permissions asked for when the gallery listeners find storage access missing. The camera
     * permission is requested together with the storage ones.
     */
    private String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * The two image-source dialogs. They are built once in onCreate and reused on every tap of the
     * matching card.
     */
    private AlertDialog _chooseAlertEvidenciaPlaca, _chooseAlertEvidenciaTicket;

    private static final int ALERTA_CAMARA_GALERIA = 1;

    /**
     * Identifiers passed to each WSCall and bucket upload. The server returns them to okCallBack
     * and errorCallBack, which switch on them to route the response.
     */
    private static final int IDENTIFICADOR_SUBIR_IMAGEN_S3 = 0;

    private static final int IDENTIFICADOR_REGISTRAR_ARTICULO_CLIENTE = 1;

    private static final int IDENTIFICADOR_OBTENER_MODELOS_AUTO = 2;

    private static final int IDENTIFICADOR_REGISTRAR_EVIDENCIA_TICKET_TECNICO = 3;

    private static final int IDENTIFICADOR_ACTUALIZAR_VALORES_CONDICIONES = 4;

    /**
     * Identifiers given to AdapterSpinnerGenerico, which hands them back in obtenerDatosSpinner so
     * the activity knows which spinner reported.
     */
    private static final int IDENTIFICADOR_SP_LUGAR_COMPRA = 0;

    private static final int IDENTIFICADOR_SP_GARANTIA_NEGOCIO = 1;

    private static final int IDENTIFICADOR_SP_TIPO_PAGO = 2;

    private static final int IDENTIFICADOR_SP_MARCA = 3;

    private static final int IDENTIFICADOR_SP_LINEA_PRODUCTO = 4;

    private ArrayList<ImagenSubirModel> _imagenSubirModel = new ArrayList<>();

    /**
     * The full list of purchase places from the intent. The search button filters it into the
     * search list, which is rebuilt on each search and shown in a popup.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _modelLugaresCompra = new ArrayList<>();

    private ArrayList<ItemsSpinnerGenericoModel> _modelSearchLugaresCompra = new ArrayList<>();

    private ArrayList<ItemsSpinnerGenericoModel> _modelDondeCompro = new ArrayList<>();

    private ArrayList<ItemsSpinnerGenericoModel> _modelGarantiaNegocio = new ArrayList<>();

    /**
     * The warranty spinner's items. A placeholder with id 0 comes first, so each server entry sits
     * one position after its index in _modelGarantiaNegocio.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _modelGarantias = new ArrayList<>();

    /**
     * The article list from the intent. onCreate copies its entries into fields, and the confirm
     * dialog compares against entry 0 to decide whether data changed, so it must not be empty on
     * save.
     */
    private ArrayList<ClienteArticuloModel> _modelClienteArticulo = new ArrayList<>();

    /**
     * Adapters for the generic spinners. The brand adapter is read again on confirm to get the id
     * of the selected brand.
     */
    private AdapterSpinnerGenerico _adapterLugaresCompra,_adapterGarantiaNegocio, _adapterTipoPago, _adapterMarca, _adapterLineaProducto;

    /**
     * When true, the next model search result only fills article fields from its first item and
     * opens no popup for that item.
     */
    private boolean _busquedaInicial = false;

    /**
     * _idMarca comes from a picked model or the selected brand entry. _idMarca_d holds the
     * article's brand value, which is matched against the entries' external codes, and it becomes
     * the entry id once the user picks a brand.
     */
    private int _idTicketServicio = 0, _idArticulo = 0, _idMarca = 0, _idMarca_d = 0;

    private String _vcCodigoExterno = "";

    /**
     * Warranty months, business id and ids of purchase place and warranty. The *Registro copies
     * keep the values loaded from the intent.
     */
    private int _iMesesGarantia = 0, _idNegocio = 0,
            _idLugarCompra = 0, _idLugarCompraRegistro = 0, _idGarantiaNegocioRegistro = 0;

    private String _vcNombre = "";

    private String _vcSKU = "";

    /**
     * Numeric and external-code forms of the selected product line. The line spinner listener sets
     * both, and both are sent with the article.
     */
    private int _idLineaProducto = 0, _idLineaProducto_d = 0;

    private String _idLineaProductoWH = "";

    private String _vcModelo = "", _vcNumeroSerie = "";

    /**
     * Epoch values from the article. _dtCompra is the warranty start, _dtCompraD the purchase date
     * and _dtCompraFin the warranty end; the form shows the start and end values.
     */
    private long _dtCompra = 0,  _dtCompraD = 0, _dtCompraFin = 0;

    private int _idClienteArticulo = 0;

    private String _vcLineaProducto = "";

    private String _fechaRegistro = "";

    private String _fechaCompra = "";

    private String _fechaFin = "";
    private String _noSerie = "";

    private String _vcNombreLugarCompra = "";

    private int _idGarantiaNegocio = 0;

    private String _vcNombreGarantia = "";

    private String _vcUrlPlaca = "", _vcUrlTicketCompra = "";

    /**
     * The selected ids of purchase place, warranty and payment type. _iServicioCargoOriginal keeps
     * the payment type loaded from the article, so a change can be detected and a reason demanded.
     */
    private int _idLugarCompraSP = 0, _idGarantiaNegocioSP = 0, _idTipoPago = 0, _iServicioCargo = 0, _iServicioCargoOriginal = 0;

    private ClienteArticuloModel _clienteArticuloObj;

    private int _idTipoPagoSeleccion = 0;

    private String _vcCodigo = "";

    /**
     * Filled by the model search callback and shown in PopupListadoModelo. The list is cleared
     * before each non-empty result, so only the latest search is listed.
     */
    private ArrayList<ModelosArticuloModel> _modelModelosArticulo = new ArrayList<>();

    private ModelosArticuloModel _modelosArticuloObj;

    private ArrayList<ItemsSpinnerGenericoModel> _tipoPago = new ArrayList<>();

    private ArrayList<ItemsSpinnerGenericoModel> _lineaProducto = new ArrayList<>();

    private ArrayList<ItemsSpinnerGenericoModel> _marcas = new ArrayList<>();

    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();

    /**
     * Validation error flags. confirmarVerificacionProducto sets a flag when its field fails, and
     * each field's own listener clears it when the user edits that field. While any flag is true,
     * saving returns early.
     */
    private boolean _lineaProductoSP = false, _modeloET = false, _noSerieET = false, _marcaSP = false, _fechaCompraET = false, _fechaCompraFinET = false, _compraSP = false, _garantiaSP = false, _tipoPagoSP = false;

    /**
     * Spinner positions captured at validation time. The accept handler uses them as well, for
     * instance the warranty position as an index into _modelGarantias.
     */
    private int _dondeCompro = 0, _tipoPagoSeleccion = 0, _garantia = 0;

    private int _marcaNegocio = 0, _lineaProducto_sp = 0;

    /**
     * Country id sent with the model search. It defaults to 1, but when extras exist getInt
     * replaces it, with 0 if the key is missing.
     */
    private int _idPais = 1;

    /**
     * Condition-value ids for the ticket and plate evidence. They come from the extras, fall back
     * to the article's evidence ids when 0, are updated by each evidence registration, and are
     * sent in actualizarValoresCondiciones.
     */
    private int _idTicketNegocioCondicionValorTicket = 0, _idTicketNegocioCondicionValorPlaca = 0;

    /**
     * Builds the form in a fixed order: bind views, fill static spinners, load intent data into
     * fields and views, build the chooser dialogs, then attach listeners. Selections made before
     * the listeners are attached do not reach the listener code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revisar_ajustar_datos);
        // _ctx is set before ButterKnife.bind, and get_ctx() is used everywhere, so both always
        // refer to this activity.
        _ctx = this;
        ButterKnife.bind(this);
        _activity = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }

        _etFechaCompraFin.setEnabled(false);

        // The fragment manager is registered on the App object and read again in onStart. The
        // socket call's result is not kept.
        _managerDialog = getSupportFragmentManager();
        ((App) getApplication()).set_managerDialog(_managerDialog);
        socket = App.getSocket();
        socket.connected();

        // The base tags mean "no photo yet". Loading a URL or registering evidence appends
        // "_noEmpty", and saving is blocked while either preview still carries its exact base tag.
        _pivPlaca.setTag("imagen_placa");
        _pivTicket.setTag("imagen_ticket");

        // Default business id. When extras exist, getInt("id_negocio") replaces it, with 0 if that
        // key is missing.
        _idNegocio = 6;

        // Each static list starts with a "select an option" entry at position 0 with id -2.
        // Position 0 therefore counts as no choice in the validation checks.
        _lineaProducto.add(new ItemsSpinnerGenericoModel(-2, "-2", getResources().getString(R.string.seleccionaopcion), 0));

        _lineaProducto.add(new ItemsSpinnerGenericoModel(1, "201", "Lavadora", 1));
        _lineaProducto.add(new ItemsSpinnerGenericoModel(2, "131", "Secadora", 2));
        _lineaProducto.add(new ItemsSpinnerGenericoModel(4, "141","Estufa", 3));
        _lineaProducto.add(new ItemsSpinnerGenericoModel(6, "121","Refrigerador", 4));
        _lineaProducto.add(new ItemsSpinnerGenericoModel(7, "181","Aire acondicionado", 5));
        _lineaProducto.add(new ItemsSpinnerGenericoModel(9, "111","Lavavajillas", 6));
        _lineaProducto.add(new ItemsSpinnerGenericoModel(10, "171","Microondas", 7));
        _lineaProducto.add(new ItemsSpinnerGenericoModel(35, "101","Boiler de Paso", 8));
        _lineaProducto.add(new ItemsSpinnerGenericoModel(36, "151","Campanas", 9));
        _lineaProducto.add(new ItemsSpinnerGenericoModel(37, "161","Enseres Menores", 10));
        _lineaProducto.add(new ItemsSpinnerGenericoModel(38, "191","Enfriador de agua", 11));

        _marcas.add(new ItemsSpinnerGenericoModel(-2, "-2", getResources().getString(R.string.seleccionaopcion), 0));
        _marcas.add(new ItemsSpinnerGenericoModel(67, "111", "Whirlpool", 1));
        _marcas.add(new ItemsSpinnerGenericoModel(68, "131","Kitchen Aid", 2));
        _marcas.add(new ItemsSpinnerGenericoModel(70, "121","Maytag", 3));
        _marcas.add(new ItemsSpinnerGenericoModel(72, "101","Acros", 4));

        // The payment type ids 1 to 7 sit at positions 1 to 7, so code elsewhere uses a position
        // and an id interchangeably. For example, position 5 is id 5, the type that exempts the
        // ticket photo.
        _tipoPago.add(new ItemsSpinnerGenericoModel(-2, getResources().getString(R.string.seleccionaopcion), "0"));
        _tipoPago.add(new ItemsSpinnerGenericoModel(1, "Servicio con Cargo", "151"));
        _tipoPago.add(new ItemsSpinnerGenericoModel(2, "Con Garantía", "101"));
        _tipoPago.add(new ItemsSpinnerGenericoModel(3, "Con Garantía Extendida", "111"));
        _tipoPago.add(new ItemsSpinnerGenericoModel(4, "Cortesía", "121"));
        _tipoPago.add(new ItemsSpinnerGenericoModel(5, "Concesión", "131"));
        _tipoPago.add(new ItemsSpinnerGenericoModel(6, "En Promoción", "141"));
        _tipoPago.add(new ItemsSpinnerGenericoModel(7, "Servicio con Cargo y Pieza en Garantía", "161"));

        // The list was filled just above, so this branch is the one taken here. The adapter
        // reports picks back with IDENTIFICADOR_SP_LINEA_PRODUCTO.
        if(_lineaProducto.size() > 0){

            set_lineaProducto(_lineaProducto);
            _adapterLineaProducto = new AdapterSpinnerGenerico(_ctx, _lineaProducto, this, IDENTIFICADOR_SP_LINEA_PRODUCTO);
            _spLineaProducto.setAdapter(_adapterLineaProducto);
            _spLineaProducto.setSelection(0);

        } else {
            set_lineaProducto(null);
            _spLineaProducto.setSelection(0);
        }

        if(_tipoPago.size() > 0){
            set_tipoPago(_tipoPago);
            _adapterTipoPago = new AdapterSpinnerGenerico(_ctx, _tipoPago, this, IDENTIFICADOR_SP_TIPO_PAGO);
            _spTipoPago.setAdapter(_adapterTipoPago);
            _spTipoPago.setSelection(0);
        } else {
            set_tipoPago(null);
            _spTipoPago.setSelection(0);
        }

        if(_marcas.size() > 0){
            set_marcas(_marcas);
            _adapterMarca = new AdapterSpinnerGenerico(_ctx, get_marcas(), this, IDENTIFICADOR_SP_MARCA);
            _spMarcaNegocio.setAdapter(_adapterMarca);
            _spMarcaNegocio.setSelection(0);
        } else {
            set_marcas(null);
            _spMarcaNegocio.setSelection(0);
        }

        // All the pre-filling below happens only when the intent carries extras. Without them the
        // form stays empty and _idArticulo stays 0, so confirmarVerificacionProducto shows the
        // data error.
        Bundle _extras = getIntent().getExtras();
        if(_extras != null){

            // The serialized lists must be present whenever extras exist, because the size checks
            // below are called on them directly.
            _modelClienteArticulo = (ArrayList<ClienteArticuloModel>) _extras.getSerializable("cliente_articulo");

            _modelLugaresCompra = (ArrayList<ItemsSpinnerGenericoModel>) _extras.getSerializable("lugares_compra");

            _modelGarantiaNegocio = (ArrayList<ItemsSpinnerGenericoModel>) _extras.getSerializable("garantias_negocio");

            _idNegocio = _extras.getInt("id_negocio");

            _idTicket = _extras.getInt("id_ticket");

            _idTecnico = _extras.getInt("id_tecnico");

            _folio = _extras.getString("folio");

            _idPais = _extras.getInt("id_pais");

            _idTicketNegocioCondicionValorTicket = _extras.getInt("id_ticket_negocio_condicion_valor_ticket");

            _idTicketNegocioCondicionValorPlaca = _extras.getInt("id_ticket_negocio_condicion_valor_placa");

            // With no article entries, no field is loaded, and both previews keep their progress
            // bars and base tags.
            if(_modelClienteArticulo.size() > 0){
                int size = _modelClienteArticulo.size();

                // Every entry overwrites the same fields, so with several entries the values of
                // the last one remain.
                for(int i = 0; i < size; i++){

                    _idTicketServicio = _modelClienteArticulo.get(i).get_idTicketServicio();

                    _idArticulo = _modelClienteArticulo.get(i).get_idArticulo();

                    _idCliente = _modelClienteArticulo.get(i).get_idCliente();

                    _idClienteDetalle = _modelClienteArticulo.get(i).get_idClienteDetalle();
                    _idCentroServicio = _modelClienteArticulo.get(i).get_idCentroServicio();

                    // The loaded place and warranty ids serve both as the current selection (SP)
                    // and as the originally registered value (Registro).
                    _idLugarCompraSP = _idLugarCompraRegistro = _modelClienteArticulo.get(i).get_idLugarCompra();

                    _idEvidenciaPlaca = _modelClienteArticulo.get(i).get_idEvidenciaPlaca();

                    _idEvidenciaTicketCompra = _modelClienteArticulo.get(i).get_idEvidenciaTicketCompra();

                    _idGarantiaNegocioSP = _idGarantiaNegocioRegistro = _modelClienteArticulo.get(i).get_idGarantiaNegocio();

                    _vcNombreLugarCompra = _modelClienteArticulo.get(i).get_vcNombreLugarCompra();

                    _vcNombre = _modelClienteArticulo.get(i).get_vcNombre();

                    _vcSKU = _modelClienteArticulo.get(i).get_vcSKU();

                    _idLineaProducto = _modelClienteArticulo.get(i).get_idLineaProducto();

                    _vcModelo = _modelClienteArticulo.get(i).get_vcModelo();

                    _vcNumeroSerie = _modelClienteArticulo.get(i).get_vcNumeroSerie();

                    _dtCompraD = _modelClienteArticulo.get(i).get_dtCompra();

                    _dtCompra = _modelClienteArticulo.get(i).get_dtInicioGarantia();

                    _dtCompraFin = _modelClienteArticulo.get(i).get_dtFinGarantia();

                    _idClienteArticulo = _modelClienteArticulo.get(i).get_idClienteArticulo();

                    _vcLineaProducto = _modelClienteArticulo.get(i).get_vcLineaProducto();

                    _vcUrlPlaca = _modelClienteArticulo.get(i).get_vcUrlPlaca();

                    _vcUrlTicketCompra = _modelClienteArticulo.get(i).get_vcUrlTicketCompra();
                    _iServicioCargo = _modelClienteArticulo.get(i).get_iServicioCargo();
                    // Both fields start with the stored payment type. The spinner listener later
                    // changes _iServicioCargo, while the original stays put so the reason rule can
                    // compare against it.
                    _iServicioCargoOriginal = _modelClienteArticulo.get(i).get_iServicioCargo();

                    _idMarca_d = _modelClienteArticulo.get(i).get_idMarcaD();

                    _iMesesGarantia = _modelClienteArticulo.get(i).get_iMesesGarantia();

                    // An extra that is missing or 0 falls back to the article's evidence id.
                    // Either way, a non-zero value can reach actualizarValoresCondiciones even
                    // before any new photo is taken.
                    if(_idTicketNegocioCondicionValorTicket == 0) {
                        _idTicketNegocioCondicionValorTicket = _modelClienteArticulo.get(i).get_idEvidenciaTicketCompra();
                    }

                    if(_idTicketNegocioCondicionValorPlaca == 0) {
                        _idTicketNegocioCondicionValorPlaca = _modelClienteArticulo.get(i).get_idEvidenciaPlaca();
                    }

                }

                if(_idTipoPago == TIPO_PAGO_SERVICIO_CON_CARGO || _idTipoPago == TIPO_PAGO_CONCESION){
                    _ticketFoto = false;
                }

                // Selects the line entry whose id equals the stored line id. For example, id 6
                // selects position 4. With no match, the selection made earlier at position 0
                // stays.
                for(int i = 0; i < _lineaProducto.size(); i++){
                    if(_idLineaProducto == _lineaProducto.get(i).get_id()){
                        _spLineaProducto.setSelection(i);
                        break;
                    }
                }

                // The brand is matched by comparing the article's brand value, as text, with each
                // entry's external code. A value with no matching code leaves the placeholder
                // selected.
                for(int i = 0; i < _marcas.size(); i++){
                    if(String.valueOf(_idMarca_d).equals(_marcas.get(i).get_vcCodigoExterno())){
                        _spMarcaNegocio.setSelection(i);
                        break;
                    }
                }

                // Stored months are shown directly with singular or plural: 1 gives "1 mes" and 24
                // gives "24 meses".
                if(_iMesesGarantia > 0){
                    String _mesesPlural = _iMesesGarantia > 1 ? "meses" : _iMesesGarantia == 1 ? "mes" : "";
                    _tvGarantia.setText(String.valueOf(_iMesesGarantia+" "+_mesesPlural));
                } else {

                    // Without stored months, the label is derived from the warranty start and end
                    // epochs. Each epoch is formatted as day/month/year, split on "/" and rebuilt
                    // as yyyy-MM-dd. Each epoch must fit in an int because of the Integer.parseInt
                    // conversion.
                    String _fechaInicio = UtilsMaster.convertirEpochToFecha(Integer.parseInt(String.valueOf(_dtCompra)));

                    Log.i("FECHA_INICIO", _fechaInicio);

                    String[] _fechaSelect = _fechaInicio.split("/");

                    int _diaSelected = Integer.parseInt(_fechaSelect[0]);
                    int _mesSelected = Integer.parseInt(_fechaSelect[1]);
                    int _anioSelected = Integer.parseInt(_fechaSelect[2]);

                    String _fechaFin = UtilsMaster.convertirEpochToFecha(Integer.parseInt(String.valueOf(_dtCompraFin)));

                    String [] _fechaSelectFin = _fechaFin.split("/");

                    int _diaSelectedFin = Integer.parseInt(_fechaSelectFin[0]);
                    int _mesSelectedFin = Integer.parseInt(_fechaSelectFin[1]);
                    int _anioSelectedFin = Integer.parseInt(_fechaSelectFin[2]);

                    String _mesInicio = _mesSelected < 10 ? "0" + _mesSelected : String.valueOf(_mesSelected);
                    String _mesFin = _mesSelectedFin < 10 ? "0" + _mesSelectedFin : String.valueOf(_mesSelectedFin);

                    String _diaInicio = _diaSelected < 10 ? "0" + _diaSelected : String.valueOf(_diaSelected);
                    String _diaFin = _diaSelectedFin < 10 ? "0" + _diaSelectedFin : String.valueOf(_diaSelectedFin);

                    String _fechaInicioS = _anioSelected + "-" + _mesInicio + "-" + _diaInicio;
                    String _fechaFinS = _anioSelectedFin + "-" + _mesFin + "-" + _diaFin;

                    SimpleDateFormat _formato = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                    try {
                        _formato.parse(_fechaInicioS);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        _formato.parse(_fechaFinS);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The default of 12 is used below API 26, where java.time is unavailable. From
                    // API 26 on, the value is the calendar-month difference.
                    long _meses = 12;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        // Counts whole months between year-months, ignoring the day. For example,
                        // 2021-03-31 to 2022-03-01 gives 12, and 2021-01-15 to 2021-02-14 gives 1.
                        _meses = ChronoUnit.MONTHS.between(
                                YearMonth.from(LocalDate.parse(_fechaInicioS)),
                                YearMonth.from(LocalDate.parse(_fechaFinS)));

                    }

                    // Any value other than one above 1, including 0, is shown with the singular
                    // "mes".
                    String _mesesPlural = _meses > 1 ? "meses" : "mes";

                    _tvGarantia.setText(_meses+" "+_mesesPlural);

                }

                // The stored payment type id is used directly as a spinner position. This is valid
                // because ids 1 to 7 sit at positions 1 to 7; 0 or less selects the placeholder.
                if(_iServicioCargo > 0){
                    _spTipoPago.setSelection(_iServicioCargo, false);
                } else {
                    _spTipoPago.setSelection(0, false);
                }

                // A stored image URL counts as existing evidence: the tag is suffixed so saving
                // needs no new photo. The progress bar is hidden once the load succeeds or fails.
                if(!UtilsMaster.isEmptyString(_vcUrlPlaca)){

                    // A stored plate photo clears the missing-photo flag before validation runs,
                    // so saving does not ask for a new plate photo.
                    _placaFoto = false;

                    String _tagPlaca = _pivPlaca.getTag().toString();

                    _pivPlaca.setTag(_tagPlaca+"_noEmpty");

                    // Picasso loads the stored image asynchronously, fitted and center-cropped to
                    // the preview. Both callbacks only hide the spinner, so a failed load still
                    // leaves the tag marked as filled.
                    PicassoCustom
                            .with(get_ctx())
                            .load(_vcUrlPlaca)
                            .fit().centerCrop()
                            .into(_pivPlaca, new Callback() {
                                @Override
                                public void onSuccess() {
                                    _pbProgress_Placa.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    _pbProgress_Placa.setVisibility(View.GONE);
                                }
                            });

                } else {
                    _pbProgress_Placa.setVisibility(View.GONE);
                }

                // Same handling as the plate: a stored ticket URL counts as existing evidence and
                // hides the progress bar once the load ends.
                if(!UtilsMaster.isEmptyString(_vcUrlTicketCompra)){

                    _ticketFoto = false;

                    String _tagTicket = _pivTicket.getTag().toString();

                    _pivTicket.setTag(_tagTicket+"_noEmpty");

                    PicassoCustom
                            .with(get_ctx())
                            .load(_vcUrlTicketCompra)
                            .fit().centerCrop()
                            .into(_pivTicket, new Callback() {
                                @Override
                                public void onSuccess() {
                                    _pbProgress_Ticket.setVisibility(View.GONE);
                                }

                                @Override public void onError() {
                                    _pbProgress_Ticket.setVisibility(View.GONE);
                                }
                            });

                } else {
                    _pbProgress_Ticket.setVisibility(View.GONE);
                }

                _tvVerificarProducto.setText("Verificar producto: ");

                // The model field and the "obtained model" label start with the same text. Saving
                // requires them to match, so an edit to the field must be confirmed through the
                // model popup.
                _etModelo.setText(_vcModelo);
                _tvModeloObtenido.setText(_vcModelo);
                _etNumeroSerie.setText(_vcNumeroSerie);

                // The warranty start epoch fills the purchase date field, and a value of 0 leaves
                // the field empty. The later rewrite of the end date parses this text.
                if(_dtCompra > 0){

                    UtilsMaster _utils = new UtilsMaster();

                    _fechaRegistro = UtilsMaster.convertirEpochToFecha(Integer.parseInt(String.valueOf(_dtCompra)));

                    _etFechaCompra.setText(_fechaRegistro);

                } else {

                    _etFechaCompra.setText("");

                }

                // The end field is disabled for typing; only this pre-fill, the rewrite below and
                // the end-date click handler change its text.
                if(_dtCompraFin > 0){

                    UtilsMaster _utils = new UtilsMaster();
                    _fechaFin = _utils.convertirEpochToFecha(Integer.parseInt(String.valueOf(_dtCompraFin)));

                    _etFechaCompraFin.setText(_fechaFin);

                } else {

                    _etFechaCompraFin.setText("");

                }

                // The place name is only displayed. _idLugarCompraSP, the value validated and
                // sent, was set from the article's place id in the loop above.
                if(!UtilsMaster.isEmptyString(_vcNombreLugarCompra)){
                    _etDondeSeCompro.setText(_vcNombreLugarCompra);
                } else {
                    _etDondeSeCompro.setText("");
                }

                // When a purchase date is shown, the end date is rewritten as the same day and
                // month one year later and the label is set to "12 meses". This replaces the label
                // and end date computed above. Example: "5/3/2021" gives "05/03/2022"; February 29
                // gives February 28. The date text must be day/month/year separated by "/".
                String _fechaComprar = _etFechaCompra.getText().toString();

                if(!_fechaComprar.equals("")){

                    String[] _fechaSelect = _fechaComprar.split("/");

                    int _diaSelected = Integer.parseInt(_fechaSelect[0]);
                    int _mesSelected = Integer.parseInt(_fechaSelect[1]);
                    int _anioSelected = Integer.parseInt(_fechaSelect[2]);

                    String _mes = _mesSelected < 10 ? "0" + _mesSelected : String.valueOf(_mesSelected);

                    String _dia = _diaSelected < 10 ? "0" + _diaSelected : String.valueOf(_diaSelected);
                    if (_mesSelected == 2 && _diaSelected == 29) _dia = "28";

                    _etFechaCompraFin.setText(_dia+"/"+_mes+"/"+(_anioSelected+1));
                    _tvGarantia.setText("12 meses");

                }

            }

            // The warranty spinner is built only when the warranty list has entries; otherwise
            // only position 0 is selected.
            if(_modelGarantiaNegocio.size() > 0){

                int size = _modelGarantiaNegocio.size();

                // The placeholder carries id 0, which is what gets sent when the user keeps
                // position 0.
                _modelGarantias.add(new ItemsSpinnerGenericoModel(0, getResources().getString(R.string.seleccionaopcion)));

                for(int i = 0; i < size; i++){

                    _idGarantiaNegocio = _modelGarantiaNegocio.get(i).get_id();
                    _vcNombreGarantia = _modelGarantiaNegocio.get(i).get_textoDescriptivo();

                    _modelGarantias.add(new ItemsSpinnerGenericoModel(_idGarantiaNegocio, _vcNombreGarantia));

                }

                _adapterGarantiaNegocio = new AdapterSpinnerGenerico(get_ctx(), _modelGarantias, this, IDENTIFICADOR_SP_GARANTIA_NEGOCIO);

                _spGarantia.setAdapter(_adapterGarantiaNegocio);

                // Maps the loaded warranty id to a spinner position. For example, a match at list
                // index 2 selects position 3, because of the leading placeholder.
                if(get_idGarantiaNegocioSP() > 0){

                    for(int i = 0; i < size; i++){
                        if(_modelGarantiaNegocio.get(i).get_id() == get_idGarantiaNegocioSP()){
                            _spGarantia.setSelection((i+1), true);
                            break;
                        }
                    }

                } else {

                    _spGarantia.setSelection(0, true);

                }

            } else {
                _spGarantia.setSelection(0, true);
            }

        }

        // The header shows the folio from the extras. Without extras the folio stays empty and the
        // title reads "TICKET ".
        _tvTitulo.setText("TICKET "+_folio);
        _tvSubtitulo.setText(getResources().getText(R.string.revisarajustardatos));

        // Each dialog gets its own gallery and camera listeners. Those listeners set the evidence
        // type and condition before starting a capture, so the two dialogs cannot be swapped
        // without breaking which id the evidence updates.
        _chooseAlertEvidenciaPlaca = UtilsMaster.elegirFuenteDeImagen(
                get_ctx(),
                ALERTA_CAMARA_GALERIA,
                this,
                getString(R.string.tituloelegirfuente_evidencias),
                getString(R.string.pregunta_foto_evidencia),
                _listenerGaleriaPlaca,
                _listenerCamaraPlaca,
                null
        );

        _chooseAlertEvidenciaTicket = UtilsMaster.elegirFuenteDeImagen(
                get_ctx(),
                ALERTA_CAMARA_GALERIA,
                this,
                getString(R.string.tituloelegirfuente_evidencias),
                getString(R.string.pregunta_foto_evidencia),
                _listenerGaleriaTicket,
                _listenerCamaraTicket,
                null
        );

        /**
         * Guarda el ticket seleccionado y regresa al detalle del servicio.
         */
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the ticket id in preferences before leaving, then opens the service detail
                // with CLEAR_TOP and a fade animation, as onBackPressed and the final save step
                // also do.
                PreferenciasUsuario _pu = new PreferenciasUsuario(VerificarDatosClienteArticuloActivity.this);
                _pu.guardarReferenciaTicket(String.valueOf(_idTicket));

                Intent intent;
                intent = new Intent(get_ctx(), DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                startActivity(intent, options.toBundle());

            }
        });

        /**
         * Elije fuente para tomar foto de la placa.
         */
        _cvPlaca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the chooser; the evidence type is set by whichever source the user
                // then picks.
                _chooseAlertEvidenciaPlaca.show();
            }
        });

        /**
         * Elije fuente para tomar foto del ticket de compra.
         */
        _cvTicketCompra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _chooseAlertEvidenciaTicket.show();
            }
        });

        _imvBuscarModelo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Obtiene texto de busqueda del EditText (_etModelo)
                 * para buscar articulo con el metodo obtenModelosAuto.
                 */
                _modelo = _etModelo.getText().toString().trim();
                // Searches with the trimmed field text and the current line id. The results arrive
                // in okCallBack under IDENTIFICADOR_OBTENER_MODELOS_AUTO and open the model popup.
                obtenModelosAuto(get_idNegocio(), _modelo, get_idLineaProducto());
            }
        });

        _imvBuscarLugarCompra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search runs locally over the purchase places passed in the extras; no server
                // call is made.
                _lugarCompra = _etDondeSeCompro.getText().toString().trim();
                if(_modelLugaresCompra.size() > 0){

                    // The search list is emptied each time, so the popup shows only the current
                    // matches.
                    if(_modelSearchLugaresCompra.size() > 0){
                        _modelSearchLugaresCompra.clear();
                    }

                    for(int i = 0; i < _modelLugaresCompra.size(); i++){

                        // Case-insensitive substring match. For example, "ab" matches "Cabo", and
                        // an empty search text matches every place.
                        if(_modelLugaresCompra.get(i).get_textoDescriptivo().toUpperCase().contains(_lugarCompra.toUpperCase())){

                            _modelSearchLugaresCompra.add(new ItemsSpinnerGenericoModel(
                                    _modelLugaresCompra.get(i).get_id(),
                                    _modelLugaresCompra.get(i).get_textoDescriptivo()
                            ));

                        }

                    }

                    // The popup reports the chosen place back through obtenerObjetoLugarCompra. It
                    // opens even when no place matched.
                    PopupListadoLugaresCompra _popupListadoLugaresCompra = PopupListadoLugaresCompra.newInstance(_modelSearchLugaresCompra, VerificarDatosClienteArticuloActivity.this);
                    _popupListadoLugaresCompra.show(_managerDialog, "Listado opciones.");
                    _popupListadoLugaresCompra.setCancelable(true);
                } else {
                    // Shown when the extras brought no purchase places, so there is nothing to
                    // search.
                    new UtilsMaster().enviarMensajeUsuario(get_ctx(), getResources().getString(R.string.error_lugares_compra), _activity);
                }

            }
        });

        _etFechaCompra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purchase-date picker helper and hands it the end-date field and the
                // warranty label as well.
                UtilsMaster.elegirFechaEditText_d(get_ctx(), _etFechaCompra, _editPlaca, true, _etFechaCompraFin, _tvGarantia);

                // The error is cleared as soon as the field is tapped, before any date is chosen.
                // Validation sets the flag again on the next save if the field is still empty.
                _tvFechaCompraError.setVisibility(View.INVISIBLE);
                _etFechaCompra.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                _etFechaCompra.setHint(getResources().getString(R.string.hintfechacompraticket_ajuste));
                _etFechaCompra.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                _fechaCompraET = false;
            }
        });

        _etFechaCompraFin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The end-date helper receives both date fields and the warranty label.
                UtilsMaster.compararFechasEditText(get_ctx(), _etFechaCompra, _etFechaCompraFin, _editPlaca, true, _tvGarantia);

                _etFechaCompraFin.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                _etFechaCompraFin.setHint(getResources().getString(R.string.hintfechacompraticketfin_ajuste));
                _etFechaCompraFin.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                _fechaCompraFinET = false;

            }
        });

        _etModelo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The style is reset only while the model error flag is set, so normal typing does
                // no work. The first keystroke after a failed save clears the error.
                if(_modeloET){

                    _tvModeloError.setVisibility(View.INVISIBLE);
                    _etModelo.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etModelo.setHint(getResources().getString(R.string.hintmodelo_ajustar));
                    _etModelo.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _modeloET = false;

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        _etNumeroSerie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Same pattern for the serial number: its error clears on the first edit after a
                // failed save.
                if(_noSerieET){

                    _tvNumeroSerieError.setVisibility(View.INVISIBLE);
                    _etNumeroSerie.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etNumeroSerie.setHint(getResources().getString(R.string.hintnumeroserie_ajustar));
                    _etNumeroSerie.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _noSerieET = false;

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        _spDondeSeCompro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Only a real choice above the placeholder clears the place error.
                if(i > 0){

                    _tvDondeComproError.setVisibility(View.INVISIBLE);
                    _spDondeSeCompro.setBackgroundResource(0);
                    _compraSP = false;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        _spLineaProducto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 keeps any line error but still runs the lookup below.
                if(i > 0){

                    _tvLineaProductoError.setVisibility(View.INVISIBLE);
                    _lineaProductoSP = false;
                }

                // Finds the entry whose real position equals the selected index and stores its id
                // and external code. For example, position 4 stores id 6. The loop does not stop
                // at the first match.
                for(int j = 0; j < _lineaProducto.size(); j++){

                    if(i == _lineaProducto.get(j).get_posicionReal()){

                        int _id = _lineaProducto.get(j).get_id();
                        String _codigoExt = _lineaProducto.get(j).get_vcCodigoExterno();

                        set_idLineaProducto(_id);
                        set_idLineaProductoWH(_codigoExt);

                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        _spMarcaNegocio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Same pattern for brands. A real choice clears the brand error and stores the
                // entry's id as _idMarca_d, along with its external code.
                if(i > 0){

                    _tvMarcaError.setVisibility(View.INVISIBLE);
                    _marcaSP = false;
                }

                // The external code stored here is sent as _vcCodigoExterno with the article.
                for(int j = 0; j < _marcas.size(); j++){

                    if(i == _marcas.get(j).get_posicionReal()){

                        int _id = _marcas.get(j).get_id();

                        String _codigoExt = _marcas.get(j).get_vcCodigoExterno();

                        set_idMarca_d(_id);
                        set_vcCodigoExterno(_codigoExt);

                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        _spTipoPago.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 leaves the payment error in place and sets nothing, because no entry
                // has id 0.
                if(i > 0){

                    _tvTipoPagoError.setVisibility(View.INVISIBLE);

                    _tipoPagoSP = false;

                }

                // The selected position is compared with entry ids, which holds because ids 1 to 7
                // sit at positions 1 to 7. The loop stops at the first match.
                for(int j = 0; j < _tipoPago.size(); j++){

                    if(i == _tipoPago.get(j).get_id()){

                        String _codigo = _tipoPago.get(j).get_vcCodigo();

                        int _idTipoPago = _tipoPago.get(j).get_id();

                        // Shows the reason field when the choice differs from the loaded type. For
                        // example, loaded 2 and picked 1 shows it; going back to 2 hides it and
                        // clears the text.
                        if(_iServicioCargoOriginal != _idTipoPago){
                            _llMotivoCargo.setVisibility(View.VISIBLE);
                        } else {
                            _llMotivoCargo.setVisibility(View.GONE);
                            _etMotivoCargo.setText("");
                        }

                        set_idTipoPago(_idTipoPago);
                        _iServicioCargo = _idTipoPago;

                        set_vcCodigo(_codigo);

                        // Types 1 and 5 waive the ticket photo, so its missing flag is cleared
                        // here as well as on save.
                        if(_idTipoPago == TIPO_PAGO_SERVICIO_CON_CARGO || _idTipoPago == TIPO_PAGO_CONCESION){
                            _ticketFoto = false;
                        }

                        Log.i("PAGO_SELECCION", _idTipoPago+"");

                        break;

                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Saving first checks the photo tags and then goes through confirmarVerificacionProducto
        // for the field checks and confirmation.
        _btnGuardar.setOnClickListener(_listenerGuardarVerificarProducto);

    }

    /**
     * Settles the photo requirements before validating. Types 1 and 5 mark the ticket as present
     * and store "1" under "pago_servicio_con_cargo"; otherwise stored URLs mark their previews as
     * present and the preference is cleared to "".
     */
    private View.OnClickListener _listenerGuardarVerificarProducto = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Positions are compared with type ids here, which matches only because the payment
            // list's ids equal their positions.
            if(_spTipoPago.getSelectedItemPosition() == TIPO_PAGO_SERVICIO_CON_CARGO || _spTipoPago.getSelectedItemPosition() == TIPO_PAGO_CONCESION){

                _ticketFoto = false;

                PreferenciasUsuario _pu = new PreferenciasUsuario(VerificarDatosClienteArticuloActivity.this);
                _pu.guardarReferenciasTXT("pago_servicio_con_cargo", String.valueOf(TIPO_PAGO_SERVICIO_CON_CARGO));
                // The ticket tag is forced to the filled form, so the tag check below passes
                // without a ticket photo.
                _pivTicket.setTag("imagen_ticket_noEmpty");


            } else {

                // Stored URLs are checked again on each save. Each pass appends another
                // "_noEmpty", which still differs from the base tag.
                if(!UtilsMaster.isEmptyString(_vcUrlPlaca)){

                    _placaFoto = false;

                    String _tagPlaca = _pivPlaca.getTag().toString();

                    _pivPlaca.setTag(_tagPlaca+"_noEmpty");

                }

                if(!UtilsMaster.isEmptyString(_vcUrlTicketCompra)){

                    _ticketFoto = false;

                    String _tagTicket = _pivTicket.getTag().toString();

                    _pivTicket.setTag(_tagTicket+"_noEmpty");

                }

                Log.i("URLS_TEC", _vcUrlPlaca);
                Log.i("URLS_TEC", _vcUrlTicketCompra);

                PreferenciasUsuario _pu = new PreferenciasUsuario(VerificarDatosClienteArticuloActivity.this);
                // An empty value marks in preferences that the ticket photo requirement applies.
                _pu.guardarReferenciasTXT("pago_servicio_con_cargo", "");

            }

            // Either preview still carrying its exact base tag means its photo is missing. Only
            // the message is shown and validation does not run.
            if(_pivPlaca.getTag().toString().equals("imagen_placa") || _pivTicket.getTag().toString().equals("imagen_ticket")){
                new UtilsMaster().enviarMensajeUsuario(get_ctx(), getResources().getString(R.string.carga_evidencia_faltante), _activity);
            } else {
                confirmarVerificacionProducto(get_ctx(), getResources().getString(R.string.desea_continuar));
            }

        }
    };

    /**
     * Obtiene modelos.
     * @param _idNegocio - int - ID del negocio del producto.
     * @param _busqueda - String - Texto que se usara para buscar modelo.
     * @param _idLineaProducto - int - Linea de producto.
     */
    private void obtenModelosAuto(int _idNegocio, String _busqueda, int _idLineaProducto){
        // Form fields for the model search service. i_tipo is always "1" here, and the country id
        // comes from the extras.
        FormBody _body = new FormBody.Builder()
                .add("ws_serv", "obtenModelosAuto")
                .add("id_negocio", String.valueOf(_idNegocio))
                .add("busqueda", _busqueda)
                .add("id_linea_producto", String.valueOf(_idLineaProducto))
                .add("i_tipo", "1")
                .add("id_pais", String.valueOf(_idPais))
                .build();
        // WSCall posts the form and answers on okCallBack or errorCallBack with
        // IDENTIFICADOR_OBTENER_MODELOS_AUTO.
        new UtilsMaster.WSCall(_body, get_ctx(), this, IDENTIFICADOR_OBTENER_MODELOS_AUTO)
                .execute(new String[] {
                        "https://servicios.example/WS/03/appTecnicos/?"
                });
    }

    /**
     * Confirmar verificacion de producto.
     * @param _ctx - Context - Contexto de la vista.
     * @param _mensaje - String - Mensaje desplegado.
     */
    private void confirmarVerificacionProducto(Context _ctx, String _mensaje){

        // Requires both an article id and a ticket-service id from the intent or a picked model;
        // otherwise only the data error message is shown.
        if(_idArticulo > 0 && get_idTicketServicio() > 0){

            // Reads every field and spinner position once into fields. The checks below and the
            // accept handler use these captured values.
            _modelo = _etModelo.getText().toString();

            _noSerie = _etNumeroSerie.getText().toString();

            _fechaCompra = _etFechaCompra.getText().toString();

            _fechaFin = _etFechaCompraFin.getText().toString();

            _dondeCompro = _spDondeSeCompro.getSelectedItemPosition();

            _garantia = _spGarantia.getSelectedItemPosition();

            _tipoPagoSeleccion = _spTipoPago.getSelectedItemPosition();

            _marcaNegocio = _spMarcaNegocio.getSelectedItemPosition();

            _lineaProducto_sp = _spLineaProducto.getSelectedItemPosition();

            String _motivoCargo = _etMotivoCargo.getText().toString();

            String _mObtenido = _tvModeloObtenido.getText().toString();

            // Photo checks rely on the base tags. The flags are set, and only the save path, type
            // 1 or 5, or a successful registration clears them.
            if(_pivPlaca.getTag().toString().equals("imagen_placa")){
                _tvErrorPlaca.setVisibility(View.VISIBLE);
                _placaFoto = true;
            }

            if(_pivTicket.getTag().toString().equals("imagen_ticket")){
                _tvErrorTicket.setVisibility(View.VISIBLE);
                _ticketFoto = true;
            }

            // A blank model, or an article id of 0, marks the model field. Blank is tested both by
            // equality and by UtilsMaster.isEmptyString.
            if(_modelo.equals("") || UtilsMaster.isEmptyString(_modelo) || _idArticulo == 0){

                _tvModeloError.setVisibility(View.VISIBLE);
                _etModelo.setBackgroundResource(R.drawable.red_line_error);
                _etModelo.setHint(getResources().getString(R.string.hintmodelo_ajustar));
                _etModelo.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _modeloET = true;

            }

            if(_noSerie.equals("") || UtilsMaster.isEmptyString(_noSerie)){

                _tvNumeroSerieError.setVisibility(View.VISIBLE);
                _etNumeroSerie.setBackgroundResource(R.drawable.red_line_error);
                _etNumeroSerie.setHint(getResources().getString(R.string.hintnumeroserie_ajustar));
                _etNumeroSerie.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _noSerieET = true;

            }

            if(_fechaCompra.equals("") || UtilsMaster.isEmptyString(_fechaCompra)){
                _tvFechaCompraError.setVisibility(View.VISIBLE);
                _etFechaCompra.setBackgroundResource(R.drawable.red_line_error);
                _etFechaCompra.setHint(getResources().getString(R.string.hintfechacompraticket_ajuste));
                _etFechaCompra.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _fechaCompraET = true;
            }

            if(_dondeCompro == 0){
                _tvDondeComproError.setVisibility(View.VISIBLE);
                _spDondeSeCompro.setBackgroundResource(R.drawable.red_line_error);
                _compraSP = true;
            }

            boolean _validaMotivoServicioCargo = false;

            // A payment type is required. When it differs from the loaded one, the reason field
            // must not be empty; a missing reason blocks saving without a visible error text.
            if(_tipoPagoSeleccion == 0){
                _tvTipoPagoError.setVisibility(View.VISIBLE);
                _spTipoPago.setBackgroundResource(R.drawable.red_line_error);
                _tipoPagoSP = true;
            } else {

                // Position and id are compared directly here, for the same reason as in the
                // spinner listener.
                if(_iServicioCargoOriginal != _tipoPagoSeleccion){

                    if(_motivoCargo.equals("") || UtilsMaster.isEmptyString(_motivoCargo)){
                        _validaMotivoServicioCargo = true;
                        _etMotivoCargo.setBackgroundResource(R.drawable.red_line_error);
                        _etMotivoCargo.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    }
                }
            }

            // The place id must come from the loaded article or a popup pick; text typed into the
            // field alone does not set it.
            if(_idLugarCompraSP == 0){
                _etDondeSeCompro.setBackgroundResource(R.drawable.red_line_error);
                _etDondeSeCompro.setHintTextColor(getResources().getColor(R.color.colorRojo));
            }

            if(_marcaNegocio == 0){

                _tvMarcaError.setVisibility(View.VISIBLE);
                _spMarcaNegocio.setBackgroundResource(R.drawable.red_line_error);
                _marcaSP = true;

            }

            if(_lineaProducto_sp == 0){

                _tvLineaProductoError.setVisibility(View.VISIBLE);
                _spLineaProducto.setBackgroundResource(R.drawable.red_line_error);
                _lineaProductoSP = true;

            }

            // Shows the missing-evidence message, but the return below is still what stops the
            // save.
            if(_placaFoto || _ticketFoto){
                new UtilsMaster().enviarMensajeUsuario(get_ctx(), getResources().getString(R.string.carga_evidencia_faltante), _activity);
            }

            boolean _confirmarVerificacion = true;

            // The typed model must equal the model confirmed from the popup or loaded with the
            // article. For example, editing "ABC1" to "ABC2" without picking it again fails here.
            if(!_modelo.equals(_mObtenido)){
                _confirmarVerificacion = false;
                new UtilsMaster().enviarMensajeUsuario(get_ctx(), getResources().getString(R.string.modelo_inexistente), _activity);
            }

            // Any failed check, or any error flag still set from an earlier attempt and not yet
            // cleared by its listener, ends the save here before the dialog.
            if(_idLugarCompraSP == 0 ||
                    _confirmarVerificacion == false ||
                    _validaMotivoServicioCargo ||
                    _placaFoto || _ticketFoto ||
                    _lineaProductoSP ||
                    _modeloET ||
                    _noSerieET ||
                    _marcaSP ||
                    _fechaCompraET ||
                    _compraSP ||
                    _tipoPagoSP){
                return;
            }

            /**
             * Crea dialog para confirmar registro.
             */
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
            // A custom layout gives the dialog a title, a message and accept and cancel buttons.
            // The accept handler builds and sends the article.
            View alertDialog = getLayoutInflater().inflate(R.layout.alert_dialog_custom, null);
            builder.setView(alertDialog);

            TextView _titulo_aviso = alertDialog.findViewById(R.id.tv_titulo_mensaje);
            TextView _mensajeVista = alertDialog.findViewById(R.id.tv_mensaje);

            _titulo_aviso.setText("Aviso");
            _mensajeVista.setText(_mensaje);

            Button _btnAceptar = alertDialog.findViewById(R.id.btnaceptar);
            Button _btnCancelar = alertDialog.findViewById(R.id.btncancelar);

            final android.app.AlertDialog _ad = builder.create();

            _btnAceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Compares the captured values with entry 0 of the loaded article to compute a
                    // modification flag.
                    boolean _modificado = false;

                    if(_lineaProducto_sp != _modelClienteArticulo.get(0).get_idLineaProducto()){
                        _modificado = true;
                    }

                    if(_idMarca_d != _modelClienteArticulo.get(0).get_idMarca()){
                        _modificado = true;
                    }

                    if(_tipoPagoSeleccion != _modelClienteArticulo.get(0).get_iServicioCargo()){
                        _modificado = true;
                    }

                    if(_idLugarCompraSP != _modelClienteArticulo.get(0).get_idDondeCompro()){
                        _modificado = true;
                    }

                    if(!_noSerie.equals(_modelClienteArticulo.get(0).get_vcNumeroSerie())){
                        _modificado = true;
                    }

                    // Turns the day/month/year texts back into epochs. The purchase epoch is sent
                    // both as the purchase date and as the warranty start.
                    long _fechaC = UtilsMaster.convertirFechaEpoch(_fechaCompra, true);

                    long _fechaFinC = UtilsMaster.convertirFechaEpoch(_fechaFin, true);

                    _clienteArticuloObj = new ClienteArticuloModel();

                    ItemsSpinnerGenericoModel _spItem = null;

                    // The brand id comes from the adapter entry at the selected position, so a
                    // placeholder selection yields -2. The brand value is updated to match.
                    if(_adapterMarca.getCount() > 0){

                        _spItem = _adapterMarca.getItem(_spMarcaNegocio.getSelectedItemPosition());
                        _idMarca = _spItem.get_id();
                        _idMarca_d = _idMarca;

                    } else {
                        _idMarca = _idMarca_d;
                    }

                    // Ids from the intent are copied back as loaded. The model and serial number
                    // are trimmed, and the evidence ids reflect any registration done on this
                    // screen.
                    _clienteArticuloObj.set_idArticulo(_idArticulo);
                    _clienteArticuloObj.set_idTicketServicio(_idTicketServicio);
                    _clienteArticuloObj.set_idClienteArticulo(_idClienteArticulo);
                    _clienteArticuloObj.set_idCliente(_idCliente);
                    _clienteArticuloObj.set_idClienteDetalle(_idClienteDetalle);
                    _clienteArticuloObj.set_vcModelo(_modelo.trim());
                    _clienteArticuloObj.set_vcNumeroSerie(_noSerie.trim());
                    _clienteArticuloObj.set_idEvidenciaPlaca(get_idEvidenciaPlaca());
                    _clienteArticuloObj.set_idEvidenciaTicketCompra(get_idEvidenciaTicketCompra());
                    _clienteArticuloObj.set_idTecnico(get_idTecnico());
                    _clienteArticuloObj.set_idMarca(_idMarca);
                    _clienteArticuloObj.set_idMarcaD(_idMarca);
                    _clienteArticuloObj.set_vcCodigoExterno(get_vcCodigoExterno());
                    _clienteArticuloObj.set_vcNombre(get_vcNombre());
                    _clienteArticuloObj.set_idLugarCompra(_idLugarCompraSP);
                    _clienteArticuloObj.set_dtCompra(_fechaC);
                    _clienteArticuloObj.set_dtInicioGarantia(_fechaC);
                    _clienteArticuloObj.set_dtFinGarantia(_fechaFinC);
                    // Months are taken from the label by removing every non-digit. For example,
                    // "12 meses" gives 12. The label must hold at least one digit, or
                    // Integer.parseInt throws.
                    String _mesesGarantiaS = _tvGarantia.getText().toString();
                    Pattern _digito = Pattern.compile("[^0-9]");
                    Matcher _verficarDigito = _digito.matcher(_mesesGarantiaS);
                    _mesesGarantiaS = _verficarDigito.replaceAll("");
                    _clienteArticuloObj.set_iMesesGarantia(Integer.parseInt(_mesesGarantiaS));
                    // The warranty position indexes the spinner's own list, so position 0 sends
                    // the placeholder id 0. A position past the list sends 0.
                    _clienteArticuloObj.set_idGarantiaNegocio(_garantia < _modelGarantias.size() ? _modelGarantias.get(_garantia).get_id() : 0);
                    _clienteArticuloObj.set_iServicioCargo(_tipoPagoSeleccion);
                    _clienteArticuloObj.set_vcCodigo(_vcCodigo);
                    _clienteArticuloObj.set_idLineaProducto(get_idLineaProducto());
                    _clienteArticuloObj.set_idLineaProductoWH(get_idLineaProductoWH());

                    // The real coordinates are sent when location is active; otherwise both are 0.
                    // The text coordinates are parsed as floats.
                    GPSCoordenadas _coordenadas = new GPSCoordenadas(get_ctx());

                    if (_coordenadas.estaActivaUbicacion()) {
                        float _latLocation = Float.parseFloat(_coordenadas.obtenerLatitud());
                        float _longLocation = Float.parseFloat(_coordenadas.obtenerLongitud());

                        _clienteArticuloObj.set_fLatReal(_latLocation);
                        _clienteArticuloObj.set_fLongReal(_longLocation);
                    } else {
                        _clienteArticuloObj.set_fLatReal(0);
                        _clienteArticuloObj.set_fLongReal(0);
                    }

                    _clienteArticuloObj.set_txtNota(_motivoCargo);

                    // The article is kept in a field because the save callback builds the
                    // condition values from it after the server answers.
                    set_clienteArticuloObj(_clienteArticuloObj);

                    // The user id is always 0 here. Saving continues in okCallBack under
                    // IDENTIFICADOR_REGISTRAR_ARTICULO_CLIENTE.
                    registrarArticuloCliente(0, _clienteArticuloObj, get_idTicket(), _modificado ? 1 : 0);

                }
            });

            _btnCancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _ad.dismiss();
                }
            });

            // From API 23 on, the dialog window gets a light status bar with dark icons and its
            // own status bar color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                _ad.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                _ad.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                _ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                _ad.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                _ad.getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
            }

            // The window background is made transparent so the custom layout's own shape shows,
            // and a custom animation style is applied before showing.
            _ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            _ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            _ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;
            _ad.show();

        } else {
            new UtilsMaster().enviarMensajeUsuario(get_ctx(), getResources().getString(R.string.error_datos), _activity);
        }

    }

    /**
     * Crea archivo y obtiene la URI de la foto tomada.
     *
     * @param _ctx    - {@link Context} - Application Context.
     * @param _intent - {@link Intent} - Intent creado para la camara.
     * @return Uri - Uri del archivo creado para la foto.
     */
    public Uri abrirCamaraFotografica(Context _ctx, Intent _intent) {
        // Returns null when no app can handle the intent or when the image file cannot be created;
        // any exception is logged and also gives null.
        Uri _photoURI = null;
        try {
            // Checks that some activity can resolve the camera intent before creating a file for
            // it.
            if (_intent.resolveActivity(get_ctx().getPackageManager()) == null) {
                Log.d("DEBUG", "Camara no disponible");
                return _photoURI;
            }
            File photoFile = null;

            // Keeps the absolute path in _pathfoto, which onActivityResult reads for the
            // RESULT_CAMARA_* cases. A failure to create the file is caught and leaves photoFile
            // null.
            try {
                photoFile = UtilsMaster.crearArchivoDeImagen(_ctx);
                _pathfoto = String.valueOf(photoFile.getAbsolutePath());
            } catch (IOException ex) {
            }

            // The authority must match the FileProvider declared for this app; FileProvider throws
            // IllegalArgumentException when it is not configured for the path, and that exception
            // is logged.
            if (photoFile != null) {
                _photoURI = FileProvider.getUriForFile(_ctx,
                        "app.telrenia.wats.watsapp.fileprovider",
                        photoFile);
            }
        } catch (IllegalArgumentException _e) {
            Log.e("ERROR", _e.getMessage());
        } catch (Exception _e) {
            Log.e("ERROR", _e.getMessage());
        }
        return _photoURI;
    }

    /**
     * Recibe la imagen de la camara o de la galeria y la sube a AWS S3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the four request codes. Every accepted photo is compressed, described for upload
        // and sent to the bucket, and the evidence registration follows in okCallBack.
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK upload nothing. Any exception inside a case, including a
        // null intent or path, is caught and logged.
        switch (requestCode) {
            /**
             * Toma foto desde la galeria para luego obtener URI y ObjectID de AWS S3 y enviar
             * al servicio registrarEvidenciaTicketTecnico.
             */
            case RESULT_GALERIA_PLACA:
                try {
                    if (requestCode == RESULT_GALERIA_PLACA && resultCode == RESULT_OK) {
                        // The picked URI is turned into a file path with UtilsMaster.getFilePath.
                        Uri selectedImage = data.getData();
                        String _p = UtilsMaster.getFilePath(_ctx, selectedImage);
                        // Only paths containing ".png", ".jpg" or ".jpeg", in either case, are uploaded; anything
                        // else is dropped without a message. Whatever the source format, the
                        // compressed copy is registered as ".jpg".
                        if (_p.toLowerCase().contains(".png") || _p.toLowerCase().contains(".jpg") || _p.toLowerCase().contains(".jpeg")) {

                            // Compression writes a new file and returns its path. The file name,
                            // the bucket key and the preview bitmap all derive from this path.
                            _pathFotografia = new UtilsMaster().compressImage(_p, get_ctx());

                            _archivoCreado = new File(_pathFotografia);

                            // The name is the text after the last "/". For example,
                            // "/storage/x/IMG_1.jpg" gives "IMG_1.jpg".
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";

                            _fileThumb = "";

                            _esPlacaSeleccion = true;

                            _dataEvidencias = new ImagenSubirModel();
                            _dataEvidencias.set_ctx(get_ctx());
                            _dataEvidencias.set_nombreArchivo(_fileName);
                            _dataEvidencias.set_localPath(_pathFotografia);
                            // Objects go under a prefix per ticket. For example, ticket 1234 gives
                            // "Archivos/1234/", and the full key becomes
                            // "Archivos/1234/IMG_1.jpg".
                            _dataEvidencias.set_bucketPath("Archivos/"+_idTicket+"/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                            // Starts the bucket upload. Its result comes back to okCallBack as
                            // IDENTIFICADOR_SUBIR_IMAGEN_S3.
                            new UtilsMaster.WSCallBucketS3(get_ctx(),
                                    this,
                                    IDENTIFICADOR_SUBIR_IMAGEN_S3,
                                    _dataEvidencias).execute(new String[] {
                                    "https://servicios.example/WS/03/appTecnicos/?"
                            });

                        }
                    }
                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }
                break;
            /**
             * Toma foto desde la camara del dispositivo para luego obtener URI y ObjectID de AWS S3 y enviar
             * al servicio registrarEvidenciaTicketTecnico.
             */
            case RESULT_CAMARA_PLACA:
                try {
                    if (requestCode == RESULT_CAMARA_PLACA && resultCode == RESULT_OK) {
                        // Requires the path saved by abrirCamaraFotografica; with no path, the
                        // result is ignored.
                        if (_pathfoto != null) {
                            _pathFotografia = new UtilsMaster().compressImage(_pathfoto, get_ctx());

                            _archivoCreado = new File(_pathFotografia);

                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";

                            _fileThumb = "";

                            _esPlacaSeleccion = true;

                            _dataEvidencias = new ImagenSubirModel();
                            _dataEvidencias.set_ctx(get_ctx());
                            _dataEvidencias.set_nombreArchivo(_fileName);
                            _dataEvidencias.set_localPath(_pathFotografia);
                            _dataEvidencias.set_bucketPath("Archivos/"+_idTicket+"/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                            new UtilsMaster.WSCallBucketS3(get_ctx(),
                                    this,
                                    IDENTIFICADOR_SUBIR_IMAGEN_S3,
                                    _dataEvidencias).execute(new String[] {
                                    "https://servicios.example/WS/03/appTecnicos/?"
                            });

                        }
                    }
                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }
                break;
            /**
             * Toma foto desde la galeria para luego obtener URI y ObjectID de AWS S3 y enviar
             * al servicio registrarEvidenciaTicketTecnico.
             */
            case RESULT_GALERIA_TICKET:
                try {
                    if (requestCode == RESULT_GALERIA_TICKET && resultCode == RESULT_OK) {
                        Uri selectedImage = data.getData();
                        String _p = UtilsMaster.getFilePath(_ctx, selectedImage);
                        // Same extension filter as the plate gallery case. Paths without ".png",
                        // ".jpg" or ".jpeg" are dropped with no message.
                        if (_p.toLowerCase().contains(".png") || _p.toLowerCase().contains(".jpg") || _p.toLowerCase().contains(".jpeg")) {

                            _pathFotografia = new UtilsMaster().compressImage(_p, get_ctx());

                            _archivoCreado = new File(_pathFotografia);

                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";

                            _fileThumb = "";

                            _esTicketSeleccion = true;

                            _dataEvidencias = new ImagenSubirModel();
                            _dataEvidencias.set_ctx(get_ctx());
                            _dataEvidencias.set_nombreArchivo(_fileName);
                            _dataEvidencias.set_localPath(_pathFotografia);
                            _dataEvidencias.set_bucketPath("Archivos/"+_idTicket+"/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                            new UtilsMaster.WSCallBucketS3(get_ctx(),
                                    this,
                                    IDENTIFICADOR_SUBIR_IMAGEN_S3,
                                    _dataEvidencias).execute(new String[] {
                                    "https://servicios.example/WS/03/appTecnicos/?"
                            });

                        }
                    }
                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }
                break;
            /**
             * Toma foto desde la camara del dispositivo para luego obtener URI y ObjectID de AWS S3 y enviar
             * al servicio registrarEvidenciaTicketTecnico.
             */
            case RESULT_CAMARA_TICKET:
                try {
                    if (requestCode == RESULT_CAMARA_TICKET && resultCode == RESULT_OK) {

                        // Camera result for the ticket: same steps as the plate camera case, but
                        // it marks the ticket preview as the target.
                        if (_pathfoto != null) {
                            _pathFotografia = new UtilsMaster().compressImage(_pathfoto, get_ctx());

                            _archivoCreado = new File(_pathFotografia);

                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";

                            _fileThumb = "";

                            _esTicketSeleccion = true;

                            _dataEvidencias = new ImagenSubirModel();
                            _dataEvidencias.set_ctx(get_ctx());
                            _dataEvidencias.set_nombreArchivo(_fileName);
                            _dataEvidencias.set_localPath(_pathFotografia);
                            _dataEvidencias.set_bucketPath("Archivos/"+_idTicket+"/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                            new UtilsMaster.WSCallBucketS3(get_ctx(),
                                    this,
                                    IDENTIFICADOR_SUBIR_IMAGEN_S3,
                                    _dataEvidencias).execute(new String[] {
                                    "https://servicios.example/WS/03/appTecnicos/?"
                            });

                        }

                    }
                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }
                break;
        }
    }

    /**
     * Registra informacion del articulo.
     * @param _idUsuario - int - ID del usuario.
     * @param _datosArticulo - ClienteArticuloModel - Objeto Articulo.
     * @param _idTicket - int - ID Ticket.
     * @param _b_modificado - int - Flag sobre si los datos fueron modificados por el o los
     *                              usuarios.
     */
    private void registrarArticuloCliente(int _idUsuario,
                                          ClienteArticuloModel _datosArticulo,
                                          int _idTicket,
                                          int _b_modificado){

        // Sends the whole article as JSON with Gson, posted to the registration service together
        // with the ticket, technician and ticket-service ids.
        ClienteArticuloModel _articulosCliente = _datosArticulo;

        // The b_modificar field is always sent as "1".
        FormBody _body = new FormBody.Builder()
                .add("ws_serv", "modificarArticuloTicketWH")
                .add("id_usuario", String.valueOf(_idUsuario))
                .add("articulo", new Gson().toJson(_articulosCliente))
                .add("id_ticket", String.valueOf(_idTicket))
                .add("id_tecnico", String.valueOf(_idTecnico))
                .add("b_modificar", "1")
                .add("id_ticket_serivcio", String.valueOf(get_idTicketServicio()))
                .build();
        new UtilsMaster.WSCall(_body, get_ctx(), this, IDENTIFICADOR_REGISTRAR_ARTICULO_CLIENTE)
                .execute(new String[] {
                        "https://servicios.example/WS/03/appTecnicos/whirlpool/?"
                });

    }

    /**
     * Registra la evidencia del ticket con la ruta del objeto guardado en AWS S3.
     * @param _idTicket - int - ID del ticket
     * @param _idTecnico - int - ID del tecnico.
     * @param _idEvidenciaTipo - int - Evidencia tipo.
     * @param _nombreArchivo - String - pathname
     * @param _tipoArchivo - String - Tipo de imagen.
     * @param _thumbNail - String - Imagen thumbNail.
     * @param _idPregunta - int - ID de la pregunta.
     * @param _idRespuesta - int - ID de la respuesta.
     * @param _lat - String - Latitud de la ubicacion.
     * @param _long - String - Longitud de la ubicacion.
     * @param _idNegocioCondicion - int - Condicion del negocio.
     * @param _idTicketNegocioCondicionValor - int - Valor de la condicion del negocio.
     * @param _vcArchivoS3 - String - Path del objeto guardado en AWS S3.
     */
    private void registrarEvidenciaTicketTecnico(int _idTicket,
                                                 int _idTecnico,
                                                 int _idEvidenciaTipo,
                                                 String _nombreArchivo,
                                                 String _tipoArchivo,
                                                 String _thumbNail,
                                                 int _idPregunta,
                                                 int _idRespuesta,
                                                 String _lat,
                                                 String _long,
                                                 int _idNegocioCondicion,
                                                 int _idTicketNegocioCondicionValor,
                                                 String  _vcArchivoS3){
        /**
         * Obtiene nombre de archivo y extension creado.
         */
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
        _mediaType = MediaType.parse("image/*");
        _extensionArchivo = ".jpg";
        _fileThumb = "";
        // Builds a multipart form even though no file bytes are attached. The image travels as the
        // bucket key in archivo_s3, and archivo holds the file name taken from _pathFotografia.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("ws_serv", "registrarEvidenciaTicketTecnico")
                .addFormDataPart("id_ticket", String.valueOf(_idTicket))
                .addFormDataPart("id_tecnico", String.valueOf(_idTecnico))
                .addFormDataPart("id_evidencia_tipo", String.valueOf(_idEvidenciaTipo))
                .addFormDataPart("archivo", _fileName)
                .addFormDataPart("tipo_archivo", _extensionArchivo)
                .addFormDataPart("archivo_thumb", _thumbNail)
                .addFormDataPart("archivo_s3", _vcArchivoS3)
                .addFormDataPart("id_pregunta", String.valueOf(_idPregunta))
                .addFormDataPart("id_respuesta", String.valueOf(_idRespuesta))
                .addFormDataPart("lat", _lat)
                .addFormDataPart("long", _long)
                .addFormDataPart("id_negocio_condicion", String.valueOf(_idNegocioCondicion))
                .addFormDataPart("valor", "")
                .addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor))
                .build();
        // The response arrives in okCallBack under
        // IDENTIFICADOR_REGISTRAR_EVIDENCIA_TICKET_TECNICO, which updates the evidence ids and the
        // preview.
        new UtilsMaster
                .WSCall(requestBody, get_ctx(), this, IDENTIFICADOR_REGISTRAR_EVIDENCIA_TICKET_TECNICO)
                .execute(new String[] {
                        "https://servicios.example/WS/03/appTecnicos/whirlpool/?"
                });
    }

    /**
     * Sends the condition values as JSON. Its success callback is the last step of saving and
     * leaves this screen.
     */
    private void actualizarValoresCondiciones(ValoresCondicionesVerificarProductoModel _valoresCondicionesObj){

        FormBody _body = new FormBody.Builder()
                .add("ws_serv", "actualizarValoresCondiciones")
                .add("valores_condicion", new Gson().toJson(_valoresCondicionesObj))
                .build();
        new UtilsMaster.WSCall(_body, get_ctx(), this, IDENTIFICADOR_ACTUALIZAR_VALORES_CONDICIONES)
                .execute(new String[]{
                        "https://servicios.example/WS/03/appTecnicos/?"
                });

    }

    /**
     * Continues the request chains. An upload goes on to evidence registration, an article save
     * goes on to the condition update, a model search fills the popup, and a condition update
     * returns to the service detail.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch(_identificador){
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:

                // The upload response string is stored as the object URL.
                _dataEvidencias.set_bucketUrlObject(_dataResponse);

                Log.i("S3_BUCKET", _dataResponse);

                // Registration goes on when the stored URL is not empty. Coordinates are required.
                if(!UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) || !_dataEvidencias.get_bucketUrlObject().equals("")){

                    _gps = new GPSCoordenadas(get_ctx());
                    if (_gps.estaActivaUbicacion()) {
                        float _latLocation = Float.parseFloat(_gps.obtenerLatitud());
                        float _longLocation = Float.parseFloat(_gps.obtenerLongitud());

                        // The key sent is the bucket prefix plus the file name, the same key used
                        // for the upload.
                        String _vcArchivoS3 = _dataEvidencias.get_bucketPath()+_dataEvidencias.get_nombreArchivo();

                        registrarEvidenciaTicketTecnico(get_idTicket(),
                                get_idTecnico(),
                                get_idEvidenciaTipo(),
                                _pathFotografia,
                                "Imagen",
                                "",
                                0,
                                0,
                                String.valueOf(_latLocation),
                                String.valueOf(_longLocation),
                                get_idNegocioCondicion(),
                                0,
                                _vcArchivoS3);

                    } else {
                        // With location off, only the location alert is shown. The photo stays
                        // uploaded but unregistered, and its tag is unchanged, so saving still
                        // reports it missing.
                        _gps.mostrarAlertaLocation();
                    }

                } else {
                    Log.i("ERROR_SUBIDA_S3", _dataResponse);
                }
                break;
            case IDENTIFICADOR_REGISTRAR_ARTICULO_CLIENTE:

                // Reads the article kept by the accept handler, so this case depends on that
                // handler having run first.
                ClienteArticuloModel _clienteArticuloObj  = get_clienteArticuloObj();

                _valoresCondicionesObj = new ValoresCondicionesVerificarProductoModel();
                _valoresCondicionesObj.set_idTecnico(_clienteArticuloObj.get_idTecnico());
                _valoresCondicionesObj.set_idTicket(get_idTicket());
                _valoresCondicionesObj.set_idTicketNegocioCondicionValorTicket(_idTicketNegocioCondicionValorTicket);
                _valoresCondicionesObj.set_idTicketNegocioCondicionValorPlaca(_idTicketNegocioCondicionValorPlaca);
                _valoresCondicionesObj.set_vcValor(_clienteArticuloObj.get_vcNumeroSerie());
                // The condition values carry the serial number and the warranty start formatted as
                // a date. The start epoch must fit in an int for Integer.parseInt.
                _valoresCondicionesObj.set_vcFecha(new UtilsMaster().convertirEpochToFecha(Integer.parseInt(String.valueOf(_clienteArticuloObj.get_dtInicioGarantia()))));

                actualizarValoresCondiciones(_valoresCondicionesObj);

                break;
            case IDENTIFICADOR_OBTENER_MODELOS_AUTO:

                try {

                    // getJSONArray throws when "data" is absent. Every getString below throws on a
                    // missing key, and either case ends the parse at the catch, which only logs.
                    JSONArray _dataModelosArticulo = _data.getJSONArray("data");

                    if(_dataModelosArticulo != null){
                        if(_dataModelosArticulo.length() > 0){

                            int _sizeModelosArticulo = _dataModelosArticulo.length();

                            // The previous results are cleared only when the new response has
                            // items, so an empty response leaves the old list in place.
                            if(_modelModelosArticulo.size() > 0){
                                _modelModelosArticulo.clear();
                            }

                            for(int i = 0; i < _sizeModelosArticulo; i++){

                                // Locals shadow the fields with the same names, so the field is
                                // reached through this._idArticulo below.
                                int _idArticulo = 0;
                                int _idLineaProducto = 0;
                                String _vcNombre = "";
                                String _titulo = "";
                                String _vcDescripcion = "";
                                String _vcModelo = "";
                                String _vcSKU = "";
                                int _iMesesGarantia = 0;
                                int _iMesesMtto = 0;
                                String _vcLineaProducto = "";
                                int _idMarca = 0;

                                JSONObject _item = _dataModelosArticulo.getJSONObject(i);

                                // Numeric values arrive as strings. Empty ones keep their default
                                // of 0 or "", and non-numeric text throws NumberFormatException,
                                // which this catch does not handle.
                                if(!UtilsMaster.isEmptyString(_item.getString("id_articulo"))){
                                    _idArticulo = Integer.parseInt(_item.getString("id_articulo"));
                                }

                                if(!UtilsMaster.isEmptyString(_item.getString("id_linea_producto"))){
                                    _idLineaProducto = Integer.parseInt(_item.getString("id_linea_producto"));
                                }

                                if(!UtilsMaster.isEmptyString(_item.getString("titulo"))){
                                    _titulo = _item.getString("titulo");
                                }

                                if(!UtilsMaster.isEmptyString(_item.getString("vc_nombre"))){
                                    _vcNombre = _item.getString("vc_nombre");
                                }

                                if(!UtilsMaster.isEmptyString(_item.getString("vc_descripcion"))){
                                    _vcDescripcion = _item.getString("vc_descripcion");
                                }

                                if(!UtilsMaster.isEmptyString(_item.getString("vc_modelo"))){
                                    _vcModelo = _item.getString("vc_modelo");
                                }

                                if(!UtilsMaster.isEmptyString(_item.getString("vc_sku"))){
                                    _vcSKU = _item.getString("vc_sku");
                                }

                                if(!UtilsMaster.isEmptyString(_item.getString("i_meses_garantia"))){
                                    _iMesesGarantia = Integer.parseInt(_item.getString("i_meses_garantia"));
                                }

                                if(!UtilsMaster.isEmptyString(_item.getString("i_meses_mtto"))){
                                    _iMesesMtto = Integer.parseInt(_item.getString("i_meses_mtto"));
                                }

                                if(!UtilsMaster.isEmptyString(_item.getString("vc_linea_producto"))){
                                    _vcLineaProducto = _item.getString("vc_linea_producto");
                                }

                                if(!UtilsMaster.isEmptyString(_item.getString("id_marca"))){
                                    _idMarca = Integer.parseInt(_item.getString("id_marca"));
                                }

                                // In initial-search mode the first item fills the article fields
                                // and the flag is cleared. The rest of the items are then listed
                                // as usual.
                                if(is_busquedaInicial()){
                                    this._idArticulo = _idArticulo;
                                    set_idMarca(_idMarca);
                                    set_vcNombre(_vcNombre);
                                    set_iMesesGarantia(_iMesesGarantia);
                                    set_busquedaInicial(false);
                                } else {
                                    _modelosArticuloObj = new ModelosArticuloModel();
                                    _modelosArticuloObj.set_idArticulo(_idArticulo);
                                    _modelosArticuloObj.set_idLineaProducto(_idLineaProducto);
                                    _modelosArticuloObj.set_titulo(_titulo);
                                    _modelosArticuloObj.set_vcNombre(_vcNombre);
                                    _modelosArticuloObj.set_vcDescripcion(_vcDescripcion);
                                    _modelosArticuloObj.set_vcModelo(_vcModelo);
                                    _modelosArticuloObj.set_vcSKU(_vcSKU);
                                    _modelosArticuloObj.set_iMesesGarantia(_iMesesGarantia);
                                    _modelosArticuloObj.set_iMesesMtto(_iMesesMtto);
                                    _modelosArticuloObj.set_vcLineaProducto(_vcLineaProducto);
                                    _modelosArticuloObj.set_idMarca(_idMarca);

                                    _modelModelosArticulo.add(_modelosArticuloObj);
                                }
                            }

                            // The popup opens only in normal mode with at least one listed model.
                            // The pick comes back through obtenerObjetoModelo.
                            if(!is_busquedaInicial()){
                                if(_modelModelosArticulo.size() > 0){
                                    /**
                                     * Llama fragment del adaptador de los modelos del articulo.
                                     */
                                    PopupListadoModelo _popupListadoModelo = PopupListadoModelo.newInstance(_modelModelosArticulo, VerificarDatosClienteArticuloActivity.this);
                                    _popupListadoModelo.show(_managerDialog, "Listado opciones.");
                                    _popupListadoModelo.setCancelable(true);
                                }

                            }

                        }
                    }

                } catch (JSONException _e) {
                    // Malformed or incomplete JSON shows no popup and no message.
                    Log.i("ERROR_OBT_MODELOS", _e.getMessage());
                }

                break;
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TICKET_TECNICO:

                try {

                    // Type 1 updates the ticket ids and type 2 the plate ids, both taken from the
                    // server's "data" object. The type is the one set by the chooser listener
                    // before the upload.
                    JSONObject _objData = _data.getJSONObject("data");

                    // Evidencia tipo 1: ticket de compra
                    if(get_idEvidenciaTipo() == 1){

                        int _id_ticket_negocio_condicion_valor = Integer.parseInt(_objData.getString("id_ticket_negocio_condicion_valor"));
                        int _id_evidencia = Integer.parseInt(_objData.getString("id_ticket_evidencia"));

                        set_idEvidenciaTicketCompra(_id_evidencia);
                        _idTicketNegocioCondicionValorTicket = _id_ticket_negocio_condicion_valor;

                    }

                    // Evidencia tipo 2: placa
                    if(get_idEvidenciaTipo() == 2){

                        int _id_ticket_negocio_condicion_valor = Integer.parseInt(_objData.getString("id_ticket_negocio_condicion_valor"));

                        int _id_evidencia = Integer.parseInt(_objData.getString("id_ticket_evidencia"));

                        set_idEvidenciaPlaca(_id_evidencia);
                        _idTicketNegocioCondicionValorPlaca = _id_ticket_negocio_condicion_valor;

                    }

                    // The preview shows the compressed local file from _pathFotografia. The flags
                    // are cleared and the tag gets its suffix, so the save check counts this photo
                    // as present.
                    if(_esPlacaSeleccion){

                        Bitmap _bitmap = BitmapFactory.decodeFile(_pathFotografia);
                        _pivPlaca.setImageBitmap(_bitmap);
                        _placaFoto = false;
                        _esPlacaSeleccion = false;

                        String _tagPlaca = _pivPlaca.getTag().toString();

                        _pivPlaca.setTag(_tagPlaca+"_noEmpty");

                        _tvErrorPlaca.setVisibility(View.INVISIBLE);

                    }

                    if(_esTicketSeleccion){

                        Bitmap _bitmap = BitmapFactory.decodeFile(_pathFotografia);
                        _pivTicket.setImageBitmap(_bitmap);
                        _ticketFoto = false;
                        _esTicketSeleccion = false;

                        String _tagTicket = _pivTicket.getTag().toString();

                        _pivTicket.setTag(_tagTicket+"_noEmpty");

                        _tvErrorTicket.setVisibility(View.INVISIBLE);

                    }

                } catch (JSONException _e) {
                    _e.printStackTrace();
                }

                break;
            case IDENTIFICADOR_ACTUALIZAR_VALORES_CONDICIONES:

                Log.i("RESPUESTA", _dataResponse);

                ((App) getApplication()).set_verificoArticulo(true);

                // The last step of a successful save: the article is flagged as verified on App,
                // and the ticket id is saved before opening the service detail.
                PreferenciasUsuario _pu = new PreferenciasUsuario(VerificarDatosClienteArticuloActivity.this);
                _pu.guardarReferenciaTicket(String.valueOf(_idTicket));

                Intent intent;
                intent = new Intent(get_ctx(), DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                // Started for a result with request code 0 and CLEAR_TOP, carrying the same extra
                // as the other exits.
                startActivityForResult(intent, 0);

                break;
        }
    }

    /**
     * Controla los errores recibidos de los servicios.
     *
     * @param _data       - {@link JSONObject} - Datos recibidos del servicio.
     * @param _identificador - {@link Integer} - Identificador del servicio.
     * @param _dataResponse  - {@link String} - Error recibido del servicio.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        // Every failure is logged. Most show a message with the response text, and the article
        // save handles some failures differently.
        switch(_identificador){
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                Log.i("ERROR_S3", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Subir evidencias: "+_dataResponse, _activity);
                break;
            case IDENTIFICADOR_REGISTRAR_ARTICULO_CLIENTE:
                Log.i("ERROR_REGISTRAR", _dataResponse);
                if(_data != null){
                    try {
                        // For an article save, error code "100" shows a network message and
                        // returns to the service detail after 3000 ms. Any other code shows
                        // nothing. A body without "codigo_error" shows the response text, and a
                        // null body shows nothing.
                        String _codigoError = _data.getString("codigo_error");
                        if(_codigoError.equals("100")){
                            new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", getResources().getString(R.string.error_red), _activity);
                            // The Handler posts to the main looper of this thread. The delayed
                            // task still runs if the user leaves during the wait.
                            Handler _handler = new Handler();
                            _handler.postDelayed(new Runnable() {
                                public void run() {
                                    PreferenciasUsuario _pu = new PreferenciasUsuario(VerificarDatosClienteArticuloActivity.this);
                                    _pu.guardarReferenciaTicket(String.valueOf(_idTicket));

                                    Intent intent;
                                    intent = new Intent(get_ctx(), DetalleServicioActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("from_licitacion", "0");
                                    startActivityForResult(intent, 0);
                                }
                            }, 3000);
                        }
                    } catch (JSONException e) {
                        new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Verificar producto: "+_dataResponse, _activity);
                    }
                }
                break;
            case IDENTIFICADOR_OBTENER_MODELOS_AUTO:
                Log.i("ERROR_OBTENER", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Obtener modelos: "+_dataResponse, _activity);
                break;
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TICKET_TECNICO:
                Log.i("REGISTRAR_EVIDENCIAS", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar evidencias: "+_dataResponse, _activity);
                break;
            case IDENTIFICADOR_ACTUALIZAR_VALORES_CONDICIONES:
                Log.i("ERROR_ACT_VALORES", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(get_ctx(), "Error", "Actualizar valores: "+_dataResponse, _activity);
                break;
        }
    }

    /**
     * Listener para tomar foto de placa desde galeria.
     */
    private View.OnClickListener _listenerGaleriaPlaca = new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            // Plate evidence uses condition 2 and type 2. These must be set before the picker
            // opens, because the upload and registration callbacks read them later.
            _idNegocioCondicion = 2;
            _idEvidenciaTipo = 2;

            set_idNegocioCondicion(_idNegocioCondicion);

            set_idEvidenciaTipo(_idEvidenciaTipo);

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Storage access is checked through UtilsMaster.almacenamientoConcedido, and
                    // its result is turned into a PackageManager grant constant.
                    int writePermission = UtilsMaster.almacenamientoConcedido(get_ctx(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;

                    int readPermission = UtilsMaster.almacenamientoConcedido(get_ctx(), Manifest.permission.READ_EXTERNAL_STORAGE) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;

                    // When permission is missing it is requested and the chooser stays open; the
                    // picker does not open on this tap.
                    if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(VerificarDatosClienteArticuloActivity.this,
                                PERMISSIONS,
                                RP_ABRIR_ESCRITURA_GALERIA
                        );
                    } else {
                        _chooseAlertEvidenciaPlaca.dismiss();
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, RESULT_GALERIA_PLACA);
                    }

                } else {
                    // Below API 23 permissions are granted at install, so the picker opens
                    // directly.
                    _chooseAlertEvidenciaPlaca.dismiss();
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, RESULT_GALERIA_PLACA);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Listener para tomar foto de placa desde la camara del dispositivo.
     */
    private View.OnClickListener _listenerCamaraPlaca = new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            // The camera popup takes the photo and returns its path to regresarDataCamara with
            // origin EVIDENCIA_PLACA. It cannot be dismissed by tapping outside.
            _chooseAlertEvidenciaPlaca.dismiss();
            _idNegocioCondicion = 2;
            _idEvidenciaTipo = 2;

            set_idNegocioCondicion(_idNegocioCondicion);

            set_idEvidenciaTipo(_idEvidenciaTipo);

            PopupCamaraFotografia _popupCamaraFotografia = PopupCamaraFotografia.newInstance(Constantes.EVIDENCIA_PLACA);
            _popupCamaraFotografia.show(getSupportFragmentManager(), "Tomarfoto");
            _popupCamaraFotografia.setCancelable(false);
        }
    };

    /**
     * Listener para tomar foto del ticket de compra desde la galeria.
     */
    private View.OnClickListener _listenerGaleriaTicket = new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            // Ticket evidence uses condition 1 and type 1. Otherwise the flow is the same as the
            // plate gallery listener, with result code RESULT_GALERIA_TICKET.
            _idNegocioCondicion = 1;
            _idEvidenciaTipo = 1;

            set_idEvidenciaTipo(_idEvidenciaTipo);

            set_idNegocioCondicion(_idNegocioCondicion);

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int writePermission = UtilsMaster.almacenamientoConcedido(get_ctx(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;

                    int readPermission = UtilsMaster.almacenamientoConcedido(get_ctx(), Manifest.permission.READ_EXTERNAL_STORAGE) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;

                    if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(VerificarDatosClienteArticuloActivity.this,
                                PERMISSIONS,
                                RP_ABRIR_ESCRITURA_GALERIA
                        );
                    } else {
                        _chooseAlertEvidenciaTicket.dismiss();
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, RESULT_GALERIA_TICKET);
                    }

                } else {
                    _chooseAlertEvidenciaTicket.dismiss();
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, RESULT_GALERIA_TICKET);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Listener para tomar foto del ticket de compra desde la camara.
     */
    private View.OnClickListener _listenerCamaraTicket = new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            // The ticket camera popup returns with origin EVIDENCIA_TICKET and the same evidence
            // settings as the ticket gallery.
            _chooseAlertEvidenciaTicket.dismiss();
            _idNegocioCondicion = 1;
            _idEvidenciaTipo = 1;

            set_idNegocioCondicion(_idNegocioCondicion);

            set_idEvidenciaTipo(_idEvidenciaTipo);

            PopupCamaraFotografia _popupCamaraFotografia = PopupCamaraFotografia.newInstance(Constantes.EVIDENCIA_TICKET);
            _popupCamaraFotografia.show(getSupportFragmentManager(), "Tomarfoto");
            _popupCamaraFotografia.setCancelable(false);
        }
    };

    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then saves the ticket id and opens the service
        // detail with CLEAR_TOP and fade animations.
        super.onBackPressed();

        PreferenciasUsuario _pu = new PreferenciasUsuario(VerificarDatosClienteArticuloActivity.this);
        _pu.guardarReferenciaTicket(String.valueOf(_idTicket));

        Intent intent;
        intent = new Intent(get_ctx(), DetalleServicioActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_licitacion", "0");
        ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
        startActivity(intent, options.toBundle());

    }

    /**
     * Obtiene objeto seleccionado del fragment de modelos.
     * @param _objeto - ModelosArticuloModel - Objeto del modelo seleccionado.
     */
    @Override
    public void obtenerObjetoModelo(ModelosArticuloModel _objeto) {

        // A null pick changes nothing. A model pick fills both the field and the confirmed label,
        // so the model match check passes until the field is edited.
        if(_objeto != null){

            // Clearing the text first makes the model TextWatcher fire, which resets the model
            // error if it was flagged.
            _etModelo.setText("");
            _etModelo.setText(_objeto.get_vcModelo());
            _tvModeloObtenido.setText(_objeto.get_vcModelo());

            // The picked model replaces the article, brand, name and warranty months that are sent
            // on save.
            _idArticulo = _objeto.get_idArticulo();
            _idMarca = _objeto.get_idMarca();
            _vcNombre = _objeto.get_vcNombre();
            _iMesesGarantia = _objeto.get_iMesesGarantia();

            set_idMarca(_idMarca);
            set_vcNombre(_vcNombre);
            set_iMesesGarantia(_iMesesGarantia);

        }

    }

    /**
     * Required by ActivityCommunicatorObjetos; this screen leaves it empty.
     */
    @Override
    public void obtenerObjetoModeloItem(ModelosArticuloModel _objeto, String _item) {

    }

    /**
     * Plain accessors for the ids. Callbacks and listeners use them to read and write the shared
     * state above.
     */
    public int get_idClienteArticulo() {
        return _idClienteArticulo;
    }

    public void set_idClienteArticulo(int _idClienteArticulo) {
        this._idClienteArticulo = _idClienteArticulo;
    }

    public int get_idCliente() {
        return _idCliente;
    }

    public void set_idCliente(int _idCliente) {
        this._idCliente = _idCliente;
    }

    public int get_idClienteDetalle() {
        return _idClienteDetalle;
    }

    public void set_idClienteDetalle(int _idClienteDetalle) {
        this._idClienteDetalle = _idClienteDetalle;
    }

    public int get_idNegocio() {
        return _idNegocio;
    }

    public void set_idNegocio(int _idNegocio) {
        this._idNegocio = _idNegocio;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public int get_idMarca() {
        return _idMarca;
    }

    public void set_idMarca(int _idMarca) {
        this._idMarca = _idMarca;
    }

    public String get_vcCodigoExterno() {
        return _vcCodigoExterno;
    }

    public void set_vcCodigoExterno(String _vcCodigoExterno) {
        this._vcCodigoExterno = _vcCodigoExterno;
    }

    public int get_iMesesGarantia() {
        return _iMesesGarantia;
    }

    public void set_iMesesGarantia(int _iMesesGarantia) {
        this._iMesesGarantia = _iMesesGarantia;
    }

    public String get_vcNombre() {
        return _vcNombre;
    }

    public void set_vcNombre(String _vcNombre) {
        this._vcNombre = _vcNombre;
    }

    public int get_idLugarCompraSP() {
        return _idLugarCompraSP;
    }

    public void set_idLugarCompraSP(int _idLugarCompraSP) {
        this._idLugarCompraSP = _idLugarCompraSP;
    }

    public int get_idGarantiaNegocioSP() {
        return _idGarantiaNegocioSP;
    }

    public void set_idGarantiaNegocioSP(int _idGarantiaNegocioSP) {
        this._idGarantiaNegocioSP = _idGarantiaNegocioSP;
    }

    /**
     * Read by the model search callback to choose between filling fields from the first item and
     * listing every item.
     */
    public boolean is_busquedaInicial() {
        return _busquedaInicial;
    }

    public void set_busquedaInicial(boolean _busquedaInicial) {
        this._busquedaInicial = _busquedaInicial;
    }

    public int get_idNegocioCondicion() {
        return _idNegocioCondicion;
    }

    public void set_idNegocioCondicion(int _idNegocioCondicion) {
        this._idNegocioCondicion = _idNegocioCondicion;
    }

    /**
     * Read when evidence registration succeeds: 1 updates the ticket ids and 2 the plate ids.
     */
    public int get_idEvidenciaTipo() {
        return _idEvidenciaTipo;
    }

    public void set_idEvidenciaTipo(int _idEvidenciaTipo) {
        this._idEvidenciaTipo = _idEvidenciaTipo;
    }

    public int get_idEvidenciaPlaca() {
        return _idEvidenciaPlaca;
    }

    public void set_idEvidenciaPlaca(int _idEvidenciaPlaca) {
        this._idEvidenciaPlaca = _idEvidenciaPlaca;
    }

    public int get_idEvidenciaTicketCompra() {
        return _idEvidenciaTicketCompra;
    }

    public void set_idEvidenciaTicketCompra(int _idEvidenciaTicketCompra) {
        this._idEvidenciaTicketCompra = _idEvidenciaTicketCompra;
    }

    public int get_idTicketServicio() {
        return _idTicketServicio;
    }

    public void set_idTicketServicio(int _idTicketServicio) {
        this._idTicketServicio = _idTicketServicio;
    }

    /**
     * AdapterSpinnerGenerico reports picks here, tagged with the identifier given when the adapter
     * was made.
     */
    @Override
    public void obtenerDatosSpinner(int _id, String _data, int _contextoData) {

        // Place, warranty and payment picks store their id. Brand and line picks are only logged,
        // because those spinners' own listeners store the values.
        switch(_contextoData){
            case IDENTIFICADOR_SP_LUGAR_COMPRA:
                set_idLugarCompraSP(_id);
                break;
            case IDENTIFICADOR_SP_GARANTIA_NEGOCIO:
                set_idGarantiaNegocioSP(_id);
                break;
            case IDENTIFICADOR_SP_TIPO_PAGO:
                set_idTipoPago(_id);
                break;
            case IDENTIFICADOR_SP_MARCA:
                Log.i("DATA_SP", _data);
                break;
            case IDENTIFICADOR_SP_LINEA_PRODUCTO:
                Log.i("DATA_SP", _data);
                break;
        }
    }

    /**
     * Set by the accept handler and read by the article save callback.
     */
    public ClienteArticuloModel get_clienteArticuloObj() {
        return _clienteArticuloObj;
    }

    public void set_clienteArticuloObj(ClienteArticuloModel _clienteArticuloObj) {
        this._clienteArticuloObj = _clienteArticuloObj;
    }

    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    /**
     * Empty bodies for CamaraResultadoToActivity methods this screen does not act on.
     */
    @Override
    public void regresarActivity() {}

    @Override
    public void regresarDataCamaraCondiciones(String _data, int _origen, CondicionesEvidenciasModel _condicionesEvidenciasObj) {}

    /**
     * The getters and setters for the spinner lists return the stored list itself, and onCreate
     * passes the lists through these setters before building the adapters.
     */
    public ArrayList<ItemsSpinnerGenericoModel> get_tipoPago() {
        return _tipoPago;
    }

    public void set_tipoPago(ArrayList<ItemsSpinnerGenericoModel> _tipoPago) {
        this._tipoPago = _tipoPago;
    }

    public ArrayList<ItemsSpinnerGenericoModel> get_marcas() {
        return _marcas;
    }

    public void set_marcas(ArrayList<ItemsSpinnerGenericoModel> _marcas) {
        this._marcas = _marcas;
    }

    public int get_idTipoPago() {
        return _idTipoPago;
    }

    public void set_idTipoPago(int _idTipoPago) {
        this._idTipoPago = _idTipoPago;
    }

    public String get_vcCodigo() {
        return _vcCodigo;
    }

    public void set_vcCodigo(String _vcCodigo) {
        this._vcCodigo = _vcCodigo;
    }

    public int get_idMarca_d() {
        return _idMarca_d;
    }

    public void set_idMarca_d(int _idMarca_d) {
        this._idMarca_d = _idMarca_d;
    }

    public int get_idLineaProducto_d() {
        return _idLineaProducto_d;
    }

    public void set_idLineaProducto_d(int _idLineaProducto_d) {
        this._idLineaProducto_d = _idLineaProducto_d;
    }

    public String get_idLineaProductoWH() {
        return _idLineaProductoWH;
    }

    public void set_idLineaProductoWH(String _idLineaProductoWH) {
        this._idLineaProductoWH = _idLineaProductoWH;
    }

    public ArrayList<ItemsSpinnerGenericoModel> get_lineaProducto() {
        return _lineaProducto;
    }

    public void set_lineaProducto(ArrayList<ItemsSpinnerGenericoModel> _lineaProducto) {
        this._lineaProducto = _lineaProducto;
    }

    /**
     * Retorna el objeto del lugar de compra seleccionado una vez
     * se realiza la busqueda.
     * @param _spItem - ItemsSpinnerGenericoModel - Objeto del adaptador del spinner.
     */
    @Override
    public void obtenerObjetoLugarCompra(ItemsSpinnerGenericoModel _spItem) {

        // Only entries with an id above 0 are taken. The id becomes the place sent on save, and
        // the field shows the place name.
        if(_spItem.get_id() > 0){
            set_idLugarCompraSP(_spItem.get_id());
            _etDondeSeCompro.setText("");
            _etDondeSeCompro.setText(_spItem.get_textoDescriptivo());
        }

    }

    /**
     * Registers the fragment manager on App again each time the activity starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        _managerDialog = getSupportFragmentManager();
        ((App) getApplication()).set_managerDialog(_managerDialog);
        socket = App.getSocket();
        socket.connected();
    }

    @Override
    public void regresarDataCamara(String _data, int _origen) {
        // Handles camera popup results by origin. Each photo path is compressed and uploaded as in
        // onActivityResult, and registration follows in okCallBack.
        switch(_origen){
            // Origen 6: foto de la placa
            case Constantes.EVIDENCIA_PLACA:

                try {

                    // _data is the path of the photo returned by the popup. A compression or
                    // upload failure is caught and only logged.
                    _pathFotografia = new UtilsMaster().compressImage(_data, get_ctx());

                    _archivoCreado = new File(_pathFotografia);

                    _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

                    _mediaType = MediaType.parse("image/*");
                    _extensionArchivo = ".jpg";

                    _fileThumb = "";

                    // Marks the plate preview as the target. The upload descriptor and key prefix
                    // are built just as for the other sources.
                    _esPlacaSeleccion = true;

                    _dataEvidencias = new ImagenSubirModel();
                    _dataEvidencias.set_ctx(get_ctx());
                    _dataEvidencias.set_nombreArchivo(_fileName);
                    _dataEvidencias.set_localPath(_pathFotografia);
                    _dataEvidencias.set_bucketPath("Archivos/"+_idTicket+"/");
                    _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                    new UtilsMaster.WSCallBucketS3(get_ctx(),
                            this,
                            IDENTIFICADOR_SUBIR_IMAGEN_S3,
                            _dataEvidencias).execute(new String[] {
                            "https://servicios.example/WS/03/appTecnicos/?"
                    });

                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }
                break;

            // Origen 5: foto del ticket de compra
            case Constantes.EVIDENCIA_TICKET:

                try {

                    // Ticket photo from the popup: the same steps as the plate case, with the
                    // ticket preview as the target.
                    _pathFotografia = new UtilsMaster().compressImage(_data, get_ctx());

                    _archivoCreado = new File(_pathFotografia);

                    _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

                    _mediaType = MediaType.parse("image/*");
                    _extensionArchivo = ".jpg";

                    _fileThumb = "";

                    _esTicketSeleccion = true;

                    _dataEvidencias = new ImagenSubirModel();
                    _dataEvidencias.set_ctx(get_ctx());
                    _dataEvidencias.set_nombreArchivo(_fileName);
                    _dataEvidencias.set_localPath(_pathFotografia);
                    _dataEvidencias.set_bucketPath("Archivos/"+_idTicket+"/");
                    _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                    new UtilsMaster.WSCallBucketS3(get_ctx(),
                            this,
                            IDENTIFICADOR_SUBIR_IMAGEN_S3,
                            _dataEvidencias).execute(new String[] {
                            "https://servicios.example/WS/03/appTecnicos/?"
                    });

                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }

                break;
        }
    }

}
