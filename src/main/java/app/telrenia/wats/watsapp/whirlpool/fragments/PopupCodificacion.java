/*
 * Runs the coding step for one service ticket as a full-screen dialog. newInstance stores the
 * ticket ids, positions and catalogue lists; onViewCreated fills the spinners, restores a locally
 * saved coding or the ticket's positions as rows, and only then wires the listeners. Choosing a
 * product line, service, service type, component or condition fires a web request, and okCallBack,
 * keyed by the request code, replaces the next list down; piece rows run the same chain per row,
 * keyed by the row's numeric tag. Saving checks the form, gathers the piece rows through
 * obtenerPedidoPiezasDinamicos, backs the coding up in the local database and posts it, and
 * errorCallBack reports failures. The ids read at save time live in hidden TextViews inside each
 * row rather than in fields, so rows must be built through the methods here.
 */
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
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import butterknife.ButterKnife;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.AdapterView;
import androidx.core.content.ContextCompat;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterNotasTecnico;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import android.app.Activity;
import org.json.JSONException;
import android.app.AlertDialog;
import android.content.DialogInterface;
import okhttp3.FormBody;
import app.telrenia.wats.watsapp.fragments.PopupListadoModelo;
import android.os.Handler;

/**
 * Full-screen dialog for coding a service ticket: cascading spinners for service type, component,
 * condition and failure mode, plus one row per added piece, built at runtime inside the pieces
 * container, each with its own component, condition and failure-mode spinners. It receives item,
 * spinner and object-list callbacks through the three interfaces it implements, saves the coding
 * locally and then sends it to the web service. Each response comes back through okCallBack under
 * the request code passed to its WSCall, which picks the list to replace; failed requests are
 * reported by that numeric identifier.
 */
public class PopupCodificacion extends DialogFragment
        implements CallBackInterfaceItem,
        AdapterSpinnerGenerico.ActivityCommunicatorSpinner,
        ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos
{
    /**
     * Taken from the created view in onViewCreated; every adapter, web call, GPS reader and
     * database helper below is given this context, so none of them may run before that callback.
     */
    private Context _ctx;
    /**
     * Handed in through newInstance and read for the title folio, notes, diagnosis fallbacks,
     * product line, diagnosis id and country; the title and country reads use it directly, so it
     * must be set before the view is created.
     */
    private ServicioDataModel _servicioData;
    /**
     * Reused holder while the model search replies are read: each result gets a new instance that
     * is appended to _modelModelosArticulo.
     */
    private ModelosArticuloModel _modelosArticuloObj;
    /**
     * Built by the save listener from the form and the service row, then handed to
     * codificarTicketWH, which serialises it with Gson.
     */
    private CodificarTicketModel _objCodificar;
    /**
     * Fetched from App in onViewCreated and again in onStart. In the Socket.IO client connected()
     * only reports the connection state, and its result is not used here.
     */
    private Socket socket;
    /**
     * Adapter over the fixed product-line list; the product-line listener maps positions through
     * get_posicionReal instead of reading this adapter.
     */
    private AdapterSpinnerGenerico _adapterLineaProducto;
    /**
     * Adapter over the fixed substatus list; the save reads the external code of the entry at the
     * spinner's position through it.
     */
    private AdapterSpinnerGenerico _adapterSubstatus;
    /**
     * Replaced each time a product-line reply arrives or a saved coding loads; the add-service
     * listener reads the picked service through it.
     */
    private AdapterSpinnerLineaProductoServicioWH _adapterLineaProductoServicioWH;
    // Adaptadores de para los spinners
    private AdapterSpinnerTipoServicioWH _adapterTipoServicioWH;
    /**
     * Replaced on each component reply. limpiarSpinners clears the spinner but not this field, so
     * it can still refer to the previous list, and the save reads the component through this
     * field.
     */
    private AdapterSpinnerTipoServicioComponenteWH _adapterTipoServicioComponenteWH;
    /**
     * Replaced on each condition reply or saved-coding load; like the component adapter, it
     * outlives a limpiarSpinners call.
     */
    private AdapterSpinnerComponenteCondicionWH _adapterComponenteCondicionWH;
    /**
     * Replaced on each failure-mode reply or saved-coding load; the save takes the failure-mode
     * ids, and the WH id that must be non-zero, from this adapter.
     */
    private AdapterSpinnerCondicionModoFallaWH _adapterCondicionModoFallaWH;
    /**
     * Request codes handed to every WSCall and handed back to okCallBack and errorCallBack, whose
     * switches use them to pick which list to rebuild or which message to show.
     */
    private static final int IDENTIFICADOR_OBTENER_LINEA_PRODUCTO_SERVICIO = 0, IDENTIFICADOR_OBTENER_SERVICIO_TIPO_SERVICIO = 1;
    /**
     * Codes 2 and 3 serve the dialog-wide component and condition spinners; 7 serves the same
     * condition request when it is made for a piece row.
     */
    private static final int IDENTIFICADOR_OBTENER_TIPO_SERVICIO_COMPONENTE = 2, IDENTIFICADOR_OBTENER_COMPONENTE_CONDICION = 3;
    /**
     * Code 4 fills the dialog-wide failure-mode spinner; code 5 carries a model search whose reply
     * opens the model picker.
     */
    private static final int IDENTIFICADOR_OBTENER_CONDICION_MODO_FALLA = 4, IDENTIFICADOR_OBTENER_MODELOS_AUTO = 5;
    /**
     * Code 6 is the coding save, the only reply with a "data" object instead of an array; code 7
     * is the per-row condition request.
     */
    private static final int IDENTIFICADOR_CODIFICAR_TICKET = 6, IDENTIFICADOR_OBTENER_COMPONENTE_CONDICION_PIEZA = 7;
    /**
     * Code 8 is the per-row failure-mode request; code 9 is given only to the substatus spinner
     * adapter.
     */
    private static final int IDENTIFICADOR_OBTENER_CONDICION_MODO_FALLA_PIEZA = 8, IDENTIFICADOR_SP_SUBSTATUS = 9;
    /**
     * IDENTIFICADOR_SP_LINEA_PRODUCTO has the same value 0 as the product-line request code, but
     * it goes only to AdapterSpinnerGenerico, whose callback obtenerDatosSpinner has an empty
     * body, so the two never meet.
     */
    private static final int IDENTIFICADOR_OBTENER_MODELOS_EXTRAS_AUTO = 10, IDENTIFICADOR_SP_LINEA_PRODUCTO = 0;
    /**
     * Position and row kinds. Positions whose iTipo is TIPO_SERVICIO become service rows;
     * TIPO_PIEZAS, and TIPO_EXTRAS while the extras exception is on, become piece rows. The delete
     * dialog re-runs revisaCantidadServicios only for TIPO_SERVICIO.
     */
    private static final int TIPO_SERVICIO = 1, TIPO_PIEZAS = 2, TIPO_EXTRAS = 3; //1=servicio, 2=piezas, 3=extras
    /**
     * The three error flags are set by the save listener when a text is blank and cleared by the
     * matching TextWatcher on the next edit, so a later save starts from what is actually in the
     * fields.
     */
    private boolean _errorProblemaET = false, _errorCausaET = false, _errorSolucionET = false, _usuarioCodifica = false;
    /**
     * _idTicket and _idWHTicket come from newInstance and _idTecnico from preferences; the three
     * service ids are overwritten from the service row at save time and while rows are built.
     */
    private int _idTicket = 0, _idTecnico = 0, _idWHTicket = 0, _idServicio = 0, _idWHServicio = 0;
    /**
     * _idTicketWH comes from newInstance, _idTecnicoWH from the preference user_id_tecnico_wh, and
     * _idServicioWH from the service row.
     */
    private String _idTicketWH = "", _idTecnicoWH = "", _idServicioWH = "";
    /**
     * Read by the model search replies; when true, the first result is taken as the current
     * article instead of being offered in the picker.
     */
    private boolean _busquedaInicial = false;
    /**
     * Overwritten by agregarPieza for each filled row, by both model selection callbacks and by
     * search replies, so it holds whichever article was handled last.
     */
    private int _idArticulo = 0;
    /**
     * _txtDescripcion receives the service row's description at save time and goes into the coding
     * as txtDescripcion.
     */
    private String _idArticuloWH = "", _txtDescripcion = "";
    /**
     * Fixed list built in onViewCreated: index 0 is a placeholder with id -2, and each real
     * entry's last argument equals its index, which the product-line listener compares with the
     * spinner position.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _lineaProducto = new ArrayList<>();
    /**
     * Fixed list built in onViewCreated; entries are matched by numeric id against the ticket's
     * substatus, or by external code against a position's or saved coding's substatus.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _substatus = new ArrayList<>();
    /**
     * Ticket positions passed to newInstance; onViewCreated turns each one into a service row, a
     * piece row or nothing.
     */
    private ArrayList<PosicionesModel> _posicionesModel = new ArrayList<>();
    /**
     * Working lists behind the four cascade spinners. Each is rebuilt with a placeholder at index
     * 0 before its adapter is made, so a spinner position is also the list index.
     */
    private ArrayList<TipoServicioWHModel> _tipoServicioWHModel = new ArrayList<>();
    /**
     * Rebuilt in place on each component reply, so piece-row adapters made over this same list by
     * cargaComponentesPiezas and agregarPieza see the new entries.
     */
    private ArrayList<TipoServicioComponenteWHModel> _tipoServicioComponenteWHModel = new ArrayList<>();
    /**
     * Service choices for the add-service spinner, with a placeholder first; rebuilt from each
     * product-line reply.
     */
    private ArrayList<LineaProductoServicioWHModel> _lineaProductoServicioWHModel = new ArrayList<>();
    /**
     * Condition choices for the dialog-wide spinner; piece rows get their own condition lists from
     * per-row replies.
     */
    private ArrayList<ComponenteCondicionWHModel> _componenteCondicionWHModel = new ArrayList<>();
    /**
     * Failure-mode choices for the dialog-wide spinner; the save requires the picked entry's WH id
     * to be non-zero.
     */
    private ArrayList<CondicionModoFallaWHModel> _condicionModoFallaWHModel = new ArrayList<>();
    /**
     * Replaced with a new list at the start of each save and filled by
     * obtenerPedidoPiezasDinamicos; the coding carries this list.
     */
    private ArrayList<PiezasCodificacionModel> _piezasCodificacionModel = new ArrayList<>();
    /**
     * Services from newInstance; codificarTicketWH stores them as JSON in the backup, and
     * cargaCodificacionDesdeDB replaces them with an empty list.
     */
    private ArrayList<ServiciosModel> _serviciosModel = new ArrayList<>();
    //Datos para los spinner
    private ArrayList<TipoServicioWHModel> _tipoServiciosModel = new ArrayList<>();
    /**
     * Raw components from newInstance, copied once into _tipoServicioComponenteWHModel behind a
     * placeholder.
     */
    private ArrayList<TipoServicioComponenteWHModel> _componenteModel = new ArrayList<>();
    /**
     * Raw conditions from newInstance, copied once into _componenteCondicionWHModel behind a
     * placeholder.
     */
    private ArrayList<ComponenteCondicionWHModel> _condicionModel = new ArrayList<>();
    /**
     * Raw failure modes from newInstance, copied once into _condicionModoFallaWHModel behind a
     * placeholder.
     */
    private ArrayList<CondicionModoFallaWHModel> _modoFallaModel = new ArrayList<>();
    /**
     * Results of the latest model or extras search; cleared before a non-empty reply is read and
     * passed to PopupListadoModelo.
     */
    private ArrayList<ModelosArticuloModel> _modelModelosArticulo = new ArrayList<>();
    /**
     * _countPiezas starts at 0. Both position ids start at 0 until set.
     */
    // Id Tipo de servicio
    //Datos de interes
    private int _idWHTipoServicio = 0, _idLineaProducto = 0, _countPiezas = 0, _idWHTicketPosicion_servicio = 0, _idWHTicketPosicion_piezas = 0;
    /**
     * _idLineaProductoWH starts from the service data and then follows the external code of the
     * chosen product line. The three texts come from newInstance and take precedence over the
     * diagnosis when filling the form.
     */
    private String _idLineaProductoWH = "", _idPosicionWH = "", _idPositionGuidWH = "", _vcProblema = "", _vcCausa = "", _vcSolucion = "";
    /**
     * Substatus id from newInstance, compared with the id column of the fixed substatus list; zero
     * or less leaves the placeholder selected.
     */
    private int _idSubstatusTicket = 0;
    // Indica si se encuentra en la sección de codificación directa
    private boolean _bExcepcionExtras = false, _bSeccionCodificacionDirecta = false;
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    /**
     * _notificacionListener holds the key subscribed after a save and removed again when the save
     * fails.
     */
    boolean _suscripcionCodificacion=false;
    String _notificacionListener="";
    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.tv_notas_tecnico)
    TextView _tvNotasTecnico;

    /**
     * Name field of the fixed search row, disabled and filled by obtenerObjetoModelo.
     */
    @BindView(R.id.et_nombre)
    EditText _etNombre;
    /**
     * Part field of the fixed search row; its length decides whether the fixed search icon is
     * enabled.
     */
    @BindView(R.id.et_parte)
    EditText _etParte;
    /**
     * The dynamic fields point at the controls of the last piece row built or filled; agregarPieza
     * and obtenerObjetoModeloItem reassign them, so they are not a lasting handle on any one row.
     */
    private EditText _etPiezaDynamic;

    /**
     * Quantity field of the fixed row; the save builds quantities only from the piece rows.
     */
    @BindView(R.id.et_cantidad)
    EditText _etCantidad;
    private EditText _etCantidadDynamic;

    private EditText _etDescripcionDynamic;
    /**
     * Product-line spinner; choosing a line requests its services and, when the line changes,
     * clears every service row.
     */
    @BindView(R.id.sp_categoria_producto)
    Spinner _spCategoriaProducto;
    /**
     * Head of the cascade. The save reads the positions of this spinner and the next three, and
     * each selection listener requests the list for the spinner below it.
     */
    @BindView(R.id.sp_tipo_servicio)
    Spinner _spTipoServicio;
    @BindView(R.id.sp_componente)
    Spinner _spComponente;
    @BindView(R.id.sp_condicion)
    Spinner _spCondicion;
    @BindView(R.id.sp_modo_falla)
    Spinner _spModoFalla;
    /**
     * Substatus spinner; the save needs a position above 0 and sends that entry's external code.
     */
    @BindView(R.id.sp_substatus_ticket)
    Spinner _spSubstatusTicket;
    /**
     * Problem, cause and solution texts, filled at setup from newInstance values, the diagnosis or
     * a saved coding.
     */
    @BindView(R.id.et_problema)
    EditText _etProblema;
    @BindView(R.id.et_causa)
    EditText _etCausa;
    @BindView(R.id.et_solucion)
    EditText _etSolucion;
    /**
     * Error labels shown by the save listener and hidden again by the text watchers or selection
     * listeners.
     */
    @BindView(R.id.tvproblema_error)
    TextView _tvProblemaError;
    @BindView(R.id.tvcausa_error)
    TextView _tvCausaError;
    @BindView(R.id.tvsolucion_error)
    TextView _tvSolucionError;
    @BindView(R.id.tv_substatus_ticket_error)
    TextView _tvSubstatusError;
    /**
     * Shown in no path of the save; the product-line and add-service listeners only hide it.
     */
    @BindView(R.id.tvcategoria_producto_error)
    TextView _tvCategoriaProductoError;
    @BindView(R.id.tvcomponente_producto_error)
    TextView _tvComponenteError;

    @BindView(R.id.tvcondicion_producto_error)
    TextView _tvCondicionError;
    @BindView(R.id.tvmodofalla_producto_error)
    TextView _tvModoFallaError;
    /**
     * Hidden id fields of the fixed search row; obtenerObjetoModelo writes them.
     */
    @BindView(R.id.tv_id_wh_pedido_pieza_detalle)
    TextView _tvIdWHPedidoPiezaDetalle;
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
    /**
     * Reassigned for each piece row; each row's listener keeps its own row view, so deleting
     * always removes the right row.
     */
    private ImageView _btnEliminarItemDynamic;
    /**
     * Service-row TextViews, reassigned every time a service row is built or read by the save.
     */
    private TextView _tvDescripcionServicio, _tvIdWHServicio;
    // Widgets de id servicio fijo
    private TextView _tvIdServicio, _tvIdServicioWH;
    /**
     * Delete button of the last service row built; each row's listener captures its own view.
     */
    private ImageView _btnEliminarServicio;
    /**
     * Adds a new blank piece row through _listenerAddItems.
     */
    @BindView(R.id.btn_agregar_pieza)
    Button _btnAgregarPieza;
    /**
     * Search icon of the fixed row, enabled only while the part field has more than one character.
     */
    @BindView(R.id.imvbuscar_pieza)
    ImageView _imvBuscarPieza;
    /**
     * Shows the add-service panel; hidden whenever a service row exists.
     */
    @BindView(R.id.btn_agregar_servicio)
    Button _btnAgregarServicio;
    /**
     * Services of the chosen product line; picking one adds a service row.
     */
    @BindView(R.id.sp_servicio_agregar)
    Spinner _spServicioAgregar;
    @BindView(R.id.tvservicio_agregar_error)
    TextView _tvServicioAgregarError;
    @BindView(R.id.tvtiposervicio_agregar_error)
    TextView _tvTipoServicioAgregarError;
    /**
     * Back and close both restart the ticket detail activity instead of dismissing the dialog.
     */
    @BindView(R.id.btnatras)
    Button _btnAtras;
    /**
     * Hidden and disabled when a service position has status 1, and hidden after a background save
     * reply.
     */
    @BindView(R.id.btnguardar)
    Button _btnGuardar;
    /**
     * Technician notes list, shown only when the service data has notes.
     */
    @BindView(R.id.rv_notas)
    RecyclerView _rvNotas;
    /**
     * Panel holding the add-service spinner; the add button shows it and adding a service hides
     * it.
     */
    @BindView(R.id.llcontenedor_servicio_agregar)
    LinearLayout _llContenedorServicioAgregar; //sección servicio
    /**
     * Holds the service rows; the save requires exactly one child and reads ids back from its
     * hidden fields.
     */
    @BindView(R.id.llcontenedor_items_posiciones)
    LinearLayout _llContenedorItemsPosiciones; // sección servicio
    /**
     * Holds the piece rows, each tagged with its row number as text so per-row replies can find
     * it.
     */
    @BindView(R.id.llcontenedor_piezas)
    LinearLayout _llcontenedorPiezas; // sección piezas
    /**
     * Reads "EXTRAS Y PIEZAS" while the extras exception is on.
     */
    @BindView(R.id.tv_titulo_extras_codificacion)
    TextView _tvTituloExtra;


    /**
     * Card that frames the piece rows section.
     */
    @BindView(R.id.cv_piezas_usadas)
    CardView _cvPiezasUsadas;

    /**
     * Close icon; behaves exactly like the back button.
     */
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;

    // agrega una pieza vacía
    private View.OnClickListener _listenerAddItems= new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // A null position asks agregarPieza for a blank row, which it adds only when the last
            // existing row is complete.
            agregarPieza(null);
        }
    };

    /**
     * Checks every required field, marking all failures at once, and builds and sends the coding
     * only when every check passes. The single-service-row check returns before piece rows are
     * read, so piece errors show only once that check passes.
     */
    private View.OnClickListener _listenerGuardar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            //IdtipoServicio
            int _selectedPosTipoServicio = _spTipoServicio.getSelectedItemPosition();
            //IdComponente
            int _selectedPosComponente = _spComponente.getSelectedItemPosition();
            //IdCondicion
            int _selectedPosCondicion = _spCondicion.getSelectedItemPosition();
            //IdModoFalla
            int idModoFallaArticulo = _spModoFalla.getSelectedItemPosition();
            // Position 0 is the placeholder in all five lists, so <= 0 means nothing chosen; a
            // spinner without adapter, as after limpiarSpinners, reports -1 and also counts as
            // missing.
            int _idSubstatusItemSeleccionado = _spSubstatusTicket.getSelectedItemPosition();

            // Actualizamos las piezas y agregamos las nuevas
            _piezasCodificacionModel = new ArrayList<>();

            // Receives the result of obtenerPedidoPiezasDinamicos, which is true when a piece row
            // failed; true blocks the send.
            boolean _iAgregoPiezas = false;

            // Each spinner is marked on its own, so all missing selections turn red in one pass
            // rather than one per save attempt.
            if (_selectedPosTipoServicio <= 0) {
                _tvTipoServicioAgregarError.setVisibility(View.VISIBLE);
                _spTipoServicio.setBackgroundResource(R.drawable.red_line_error);
            }

            // The component spinner is marked with the same red background used for the other
            // cascade spinners.
            if (_selectedPosComponente <= 0) {
                _tvComponenteError.setVisibility(View.VISIBLE);
                _spComponente.setBackgroundResource(R.drawable.red_line_error);
            }
            // A condition spinner emptied by limpiarSpinners reports -1 and is marked here too.
            if (_selectedPosCondicion <= 0) {
                _tvCondicionError.setVisibility(View.VISIBLE);
                _spCondicion.setBackgroundResource(R.drawable.red_line_error);
            }
            // The failure-mode check only marks; the WH id of the chosen mode is checked later,
            // when the coding is built.
            if (idModoFallaArticulo <= 0) {
                _tvModoFallaError.setVisibility(View.VISIBLE);
                _spModoFalla.setBackgroundResource(R.drawable.red_line_error);
            }

            // The substatus is required even though it sits outside the cascade.
            if (_idSubstatusItemSeleccionado <= 0) {
                _tvSubstatusError.setVisibility(View.VISIBLE);
                _spSubstatusTicket.setBackgroundResource(R.drawable.red_line_error);
            }

            // Trimming makes a text of only spaces count as blank in the checks below.
            String problemaEditText = _etProblema.getText().toString().trim();
            String causaEditText = _etCausa.getText().toString().trim();
            String solucionEditText = _etSolucion.getText().toString().trim();

            // Either test marks the field; the error flag then stays set until the watcher sees an
            // edit.
            if (problemaEditText.equals("") || UtilsMaster.isEmptyString(problemaEditText)) {

                _tvProblemaError.setVisibility(View.VISIBLE);
                _etProblema.setBackgroundResource(R.drawable.red_line_error);
                // The hint is reset and coloured red so the empty field shows what is missing.
                _etProblema.setHint(getResources().getString(R.string.escribe_problema_servicio));
                _etProblema.setHintTextColor(getResources().getColor(R.color.colorRojo));
                set_errorProblemaET(true);

            }

            // Same marking as the problem field, with the cause hint.
            if (causaEditText.equals("") || UtilsMaster.isEmptyString(causaEditText)) {

                _tvCausaError.setVisibility(View.VISIBLE);
                _etCausa.setBackgroundResource(R.drawable.red_line_error);
                _etCausa.setHint(getResources().getString(R.string.escribe_causa_servicio));
                _etCausa.setHintTextColor(getResources().getColor(R.color.colorRojo));
                set_errorCausaET(true);

            }

            // Same marking as the problem field, with the solution hint.
            if (solucionEditText.equals("") || UtilsMaster.isEmptyString(solucionEditText)) {

                _tvSolucionError.setVisibility(View.VISIBLE);
                _etSolucion.setBackgroundResource(R.drawable.red_line_error);
                _etSolucion.setHint(getResources().getString(R.string.escribe_solucion_servicio));
                _etSolucion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                set_errorSolucionET(true);

            }

            // Validamos si se ingreso un servicios para poder enviar el objeto
            int _cantidadServicios = _llContenedorItemsPosiciones.getChildCount();

            // Exactly one service row is allowed: zero, or two and more, end the save here with a
            // message, before any piece row is read.
            if (_cantidadServicios != 1) {
                new UtilsMaster().enviarMensajeUsuario(get_ctx(), "Error, Se debe tener un servicio", getActivity());
                return;
            }


            // Rebuilds _piezasCodificacionModel from the rows; it may return at the first row with
            // a spinner problem, leaving later rows unmarked.
            _iAgregoPiezas = obtenerPedidoPiezasDinamicos();

            // Starts permissive and is switched off by each failed group of checks below; only a
            // full pass builds the coding.
            boolean _deboPermitirEnviarCodificacionTicket = true;
            if (_iAgregoPiezas) {
                _deboPermitirEnviarCodificacionTicket = false;
            }

            // Service type, component, condition and failure mode must all have a real selection
            // before the coding object is built, because their adapters are read by position below.
            if (_selectedPosTipoServicio <= 0 ||
                    _selectedPosComponente <= 0 ||
                    _selectedPosCondicion <= 0 ||
                    idModoFallaArticulo <= 0
                   ) {
                _deboPermitirEnviarCodificacionTicket = false;
            }

            // A missing substatus alone blocks the send, even when every other field is valid.
            if (_idSubstatusItemSeleccionado <= 0) {
                _deboPermitirEnviarCodificacionTicket = false;
            }

            // The flags were set above in this same pass, so a field fixed since the last save no
            // longer blocks it.
            if (is_errorProblemaET() || is_errorCausaET() || is_errorSolucionET()) {
                _deboPermitirEnviarCodificacionTicket = false;
            }

            // Inicio de la construcción del objeto de codificación.
            if (_deboPermitirEnviarCodificacionTicket == true) {

                // Obtenemos las claves de tipo de servicio, componente, condicion y modo falla
                String _idTipoServicioWH = "";
                // This local hides the field of the same name, so the field keeps the value
                // written by obtenerPedidoPiezasDinamicos while the coding gets this one.
                int _idWHTipoServicio = 0;

                // getItem uses the spinner's current position. The gate above has already required
                // a position greater than 0 for service type, component, condition and failure mode.
                if (_adapterTipoServicioWH.getCount() > 0) {
                    // With a list of [placeholder, A, B] and the spinner on 2, getItem returns B
                    // and both of B's ids go into the coding.
                    TipoServicioWHModel _objTipoServicioWH = _adapterTipoServicioWH.getItem(_spTipoServicio.getSelectedItemPosition());
                    _idTipoServicioWH = _objTipoServicioWH.get_idTipoServicioWH();
                    _idWHTipoServicio = _objTipoServicioWH.get_idWHTipoServicio();
                }

                // The "0" and 0 defaults stand when the adapter is missing or empty and then
                // become part of the coding key.
                String _idComponenteWH = "0";
                int _idWHComponente = 0;

                // The field adapter is read, not the spinner's current one; after limpiarSpinners
                // the spinner is empty but this field can still hold the earlier list.
                if (_adapterTipoServicioComponenteWH != null && _adapterTipoServicioComponenteWH.getCount() > 0) {
                    TipoServicioComponenteWHModel _obj = _adapterTipoServicioComponenteWH.getItem(_spComponente.getSelectedItemPosition());
                    _idComponenteWH = _obj.get_idComponenteWH();
                    _idWHComponente = _obj.get_idWHComponente();
                }

                String _idCondicionWH = "0";
                int _idWHCondicion = 0;

                // Condition ids are read the same way as the component ids above.
                if (_adapterComponenteCondicionWH != null && _adapterComponenteCondicionWH.getCount() > 0) {
                    ComponenteCondicionWHModel _objCondicion = _adapterComponenteCondicionWH.getItem(_spCondicion.getSelectedItemPosition());
                    _idCondicionWH = _objCondicion.get_idCondicionWH();
                    _idWHCondicion = _objCondicion.get_idWHCondicion();
                }

                String _idModoFallaWH = "0";
                int _idWHModoFalla = 0;
                // The failure mode is read through its field adapter like the two before it.
                if (_adapterCondicionModoFallaWH != null && _adapterCondicionModoFallaWH.getCount() > 0) {
                    CondicionModoFallaWHModel _objModoFalla = _adapterCondicionModoFallaWH.getItem(_spModoFalla.getSelectedItemPosition());
                    _idModoFallaWH = _objModoFalla.get_idModoFallaWH();
                    _idWHModoFalla = _objModoFalla.get_idWHModoFalla();

                    // A chosen failure mode whose WH id is 0 ends the save with no message and no
                    // marking.
                    if (_idWHModoFalla == 0) {
                        return;
                    }

                }

                // Stays empty only if the substatus adapter is empty, which the position gate
                // already rules out.
                String _idSubstatusTicket = "";

                if (_adapterSubstatus.getCount() > 0) {
                    _idSubstatusTicket = _adapterSubstatus.getItem(_spSubstatusTicket.getSelectedItemPosition()).get_vcCodigoExterno();
                }

                // The one service row is read back through its hidden TextViews, filled when the
                // row was built from a position, a saved coding or the service spinner.
                View _view = _llContenedorItemsPosiciones.getChildAt(0);

                _tvIdServicio = _view.findViewById(R.id.tv_servicio);
                _tvIdServicioWH = _view.findViewById(R.id.tv_id_servicio_wh);
                _tvIdWHServicio = _view.findViewById(R.id.tv_id_wh_servicio);
                _tvDescripcionServicio = _view.findViewById(R.id.tv_descripcion_servicio);


                // The position fields are found by id; the string tags set on them are not used
                // for this lookup.
                TextView _tvIdPosicionWH = _view.findViewById(R.id.tv_id_posicion_wh);
                TextView _tvIdPositionGuidWH = _view.findViewById(R.id.tv_id_position_guid_wh);
                TextView _tvIdWHTicketPosicion = _view.findViewById(R.id.tv_id_wh_posicion);

                // parseInt throws NumberFormatException if these hidden fields are empty or not
                // numeric, and nothing in this listener catches it.
                _idServicio = Integer.parseInt(_tvIdServicio.getText().toString());
                _idServicioWH = _tvIdServicioWH.getText().toString();
                _idWHServicio = Integer.parseInt(_tvIdWHServicio.getText().toString());
                _txtDescripcion = _tvDescripcionServicio.getText().toString();


                // The position ids stored in the fields at setup are replaced by what the service
                // row holds.
                _idPosicionWH = _tvIdPosicionWH.getText().toString();
                _idPositionGuidWH = _tvIdPositionGuidWH.getText().toString();
                String _idWHTicketPosicion = _tvIdWHTicketPosicion.getText().toString();

                // Same key layout as the per-piece key in obtenerPedidoPiezasDinamicos; charAt(0)
                // needs a non-empty service type id.
                String _idCodificacionWH = _idTipoServicioWH.charAt(0) + _idComponenteWH + _idCondicionWH + _idModoFallaWH;

                // Several values are fixed here: dates 0, planned and real quantity 1, iTipo 1, no
                // article, WH status 3; everything else comes from fields, the service row and the
                // spinners.
                _objCodificar = new CodificarTicketModel();
                _objCodificar.set_dtFechaPromesa(0);
                _objCodificar.set_dtFechaReal(0);
                _objCodificar.set_fCantidadPlan(1);
                _objCodificar.set_fCantidadReal(1);
                _objCodificar.set_iTipo(1);
                _objCodificar.set_idArticulo(0);
                _objCodificar.set_idArticuloWH("");
                // Product-line ids are the ones last set by setup, a saved coding or the
                // product-line listener.
                _objCodificar.set_idLineaProducto(_idLineaProducto);
                _objCodificar.set_idLineaProductoWH(_idLineaProductoWH);
                _objCodificar.set_idPosicionWH(_idPosicionWH);
                _objCodificar.set_idPositionGuidWH(_idPositionGuidWH);
                // Service rows added from the spinner carry "0" here, so this parse also works for
                // them.
                _objCodificar.set_idWHTicketPosicion(Integer.parseInt(_idWHTicketPosicion));
                _objCodificar.set_idServicio(_idServicio);
                _objCodificar.set_idServicioWH(_idServicioWH);
                _objCodificar.set_idWHServicio(_idWHServicio);

                _objCodificar.set_idTipoServicioWH(_idTipoServicioWH);
                _objCodificar.set_idWHTipoServicio(_idWHTipoServicio);

                _objCodificar.set_idComponenteWH(_idComponenteWH);
                _objCodificar.set_idCondicionWH(_idCondicionWH);
                _objCodificar.set_idModoFallaWH(_idModoFallaWH);

                _objCodificar.set_idWHComponente(_idWHComponente);
                _objCodificar.set_idWHCondicion(_idWHCondicion);
                _objCodificar.set_idWHModoFalla(_idWHModoFalla);

                _objCodificar.set_vcCodigoCodificacionWH(_idCodificacionWH);
                // The diagnosis id is taken straight from the service data passed to newInstance.
                _objCodificar.set_idDiagnostico(_servicioData.get_idDiagnostico());
                _objCodificar.set_idTecnico(_idTecnico);
                _objCodificar.set_idTecnicoWH(_idTecnicoWH);
                _objCodificar.set_idTicket(_idTicket);
                _objCodificar.set_idTicketPiezaUsada(0);
                _objCodificar.set_idTicketServicio(0);
                _objCodificar.set_idTicketWH(_idTicketWH);
                _objCodificar.set_idWHProducto(0);
                _objCodificar.set_idWHStatus(3);
                _objCodificar.set_idWHTicket(_idWHTicket);
                _objCodificar.set_idWHUnidadMedida(0);
                _objCodificar.set_txtDescripcion(_txtDescripcion);
                _objCodificar.set_txtInfoCliente("");
                _objCodificar.set_txtNotas(""); // Anotación
                _objCodificar.set_vcProblema(problemaEditText);
                _objCodificar.set_vcCausa(causaEditText);
                _objCodificar.set_vcSolucion(solucionEditText);
                _objCodificar.set_vcNumSerie("");
                // The direct coding section read in onViewCreated decides between status 3 and
                // status 1.
                if (_bSeccionCodificacionDirecta) {
                    _objCodificar.set_iStatus(3);
                } else {
                    _objCodificar.set_iStatus(1);
                }

                // Carries the external substatus code, not its numeric id.
                _objCodificar.set_idSustatusTicket(_idSubstatusTicket);

                // With location off, both coordinates are sent as the string "0".
                GPSCoordenadas gpsCoordenadas = new GPSCoordenadas(_ctx);
                if (gpsCoordenadas.estaActivaUbicacion()) {

                    String _lat = gpsCoordenadas.obtenerLatitud();
                    String _long = gpsCoordenadas.obtenerLongitud();

                    _objCodificar.set_lat(_lat); // Latitud y Longitud
                    _objCodificar.set_long(_long); // Latitud y Longitud

                } else {
                    _objCodificar.set_lat("0"); // Latitud y Longitud
                    _objCodificar.set_long("0"); // Latitud y Longitud
                }

                // The list is attached as is; it is the one obtenerPedidoPiezasDinamicos rebuilt a
                // moment ago.
                _objCodificar.set_piezas(_piezasCodificacionModel);

                // Saves the local backup first and then posts; the reply arrives in okCallBack
                // under IDENTIFICADOR_CODIFICAR_TICKET.
                codificarTicketWH(_objCodificar);

                // For ticket 15 and technician 7 the key is "1_15_7"; errorCallBack removes the
                // same key when the save fails.
                _notificacionListener = "1_" + _idTicket + "_" + _idTecnico;
                ((App) getActivity().getApplication()).suscribirNotificacion(_notificacionListener, null);

            }

        }
    };

    /**
     * Creates the dialog by writing fields directly, with no arguments Bundle.
     * _ticketTipoServicioResponsivaWH becomes _idWHTipoServicio and _ticketLineaProductoWH becomes
     * _idLineaProducto, which onViewCreated matches against the id column of the fixed product
     * list.
     */
    public static PopupCodificacion newInstance(int _idWHTicketPosicion,
                                                int _ticketTipoServicioResponsivaWH,
                                                int _ticketLineaProductoWH,
                                                int _idTicket,
                                                String _idTicketWH,
                                                int _idWHTicket,
                                                String _vcProblema,
                                                String _vcCausa,
                                                String _vcSolucion,
                                                ArrayList<PosicionesModel> _posicionesModel,
                                                ArrayList<ServiciosModel> _serviciosModel,
                                                ArrayList<TipoServicioWHModel> _tipoServicioWHModel,
                                                ArrayList<TipoServicioComponenteWHModel> _componenteWHModel,
                                                ArrayList<ComponenteCondicionWHModel> _condicionWHModel,
                                                ArrayList<CondicionModoFallaWHModel> _modoFallaWHModelArrayList,
                                                ServicioDataModel _objServicioModel, int _ticketSubstatusWH) {

        PopupCodificacion f = new PopupCodificacion();
        f._idWHTipoServicio = _ticketTipoServicioResponsivaWH;
        f._idLineaProducto = _ticketLineaProductoWH;
        f._idTicket = _idTicket;
        f._idTicketWH = _idTicketWH;
        f._vcProblema = _vcProblema;
        f._vcCausa = _vcCausa;
        f._vcSolucion = _vcSolucion;
        f._idWHTicket = _idWHTicket;
        // The lists are kept as references; clearing _tipoServiciosModel later empties the same
        // list the caller passed in.
        f._posicionesModel = _posicionesModel;
        f._serviciosModel = _serviciosModel;
        f._tipoServiciosModel = _tipoServicioWHModel;
        f._componenteModel = _componenteWHModel;
        f._condicionModel = _condicionWHModel;
        f._modoFallaModel = _modoFallaWHModelArrayList;
        f._servicioData = _objServicioModel;
        f._idSubstatusTicket = _ticketSubstatusWH;
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps the layout from resizing when the keyboard opens; onViewCreated and onStart set the
     * same mode again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.fragment_codificacion, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

	/**
	 * Sets up the dialog in a fixed order: fixed lists and their spinners, user ids from
	 * preferences, notes and texts, catalogue lists copied from newInstance, then either a saved
	 * coding or the ticket positions, and finally the listeners, which are attached after the
	 * initial selections are made.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Taken first because nearly every helper below is given this context.
		_ctx = view.getContext();
		_tvTitulo.setText("TICKET " + _servicioData.get_folioExterno());
		_tvSubtitulo.setText(getResources().getText(R.string.codificacion));
		((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
		App app = ((App) getActivity().getApplication());
		// The socket is read from App and its state queried; nothing here sends on it.
		socket = App.getSocket();
		socket.connected();

		UtilsMaster utils = new UtilsMaster();
		// The notes list is given its layout manager before any adapter is set.
		utils.setupRecycler(_rvNotas, 1, get_ctx());
		// Placeholder first with id -2; every real entry's last argument is its own index, the
		// value get_posicionReal returns.
		_lineaProducto.add(new ItemsSpinnerGenericoModel(-2, "-2", getResources().getString(R.string.seleccionaopcion), 0));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(1,"201","Lavadora",1));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(2,"131","Secadora",2));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(4,"141","Estufa",3));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(6,"121","Refrigerador",4));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(7,"181","Aire acondicionado",5));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(9,"111","Lavavajillas",6));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(10,"171","Microondas",7));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(35,"101","Boiler de Paso",8));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(36,"151","Campanas",9));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(37,"161","Enseres Menores",10));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(38,"191","Enfriador de agua",11));

		// Entries carry an id, an external code and their index; the save sends the external code
		// of the chosen entry.
		_substatus.add(new ItemsSpinnerGenericoModel(-2, "-2", getResources().getString(R.string.seleccionaopcion), 0));
		_substatus.add(new ItemsSpinnerGenericoModel(40,"701","Reparado",1));
		_substatus.add(new ItemsSpinnerGenericoModel(41,"702","UTB Demostraci\u00f3n de uso y manejo",2));
		_substatus.add(new ItemsSpinnerGenericoModel(42,"703","Conexi\u00f3n b\u00e1sica",3));
		_substatus.add(new ItemsSpinnerGenericoModel(43,"704","Conexi\u00f3n MiniSplit",4));
		_substatus.add(new ItemsSpinnerGenericoModel(44,"716","Desconexi\u00f3n y conexi\u00f3n Minisplit",5));
		_substatus.add(new ItemsSpinnerGenericoModel(45,"705","Desconexi\u00f3n y conexi\u00f3n otro",6));
		_substatus.add(new ItemsSpinnerGenericoModel(46,"706","Cambio / Ajuste de espreas",7));
		_substatus.add(new ItemsSpinnerGenericoModel(47,"707","Requiere adecuaciones",8));
		_substatus.add(new ItemsSpinnerGenericoModel(48,"708","Mantenimiento",9));
		_substatus.add(new ItemsSpinnerGenericoModel(49,"709","Entrega de producto",10));
		_substatus.add(new ItemsSpinnerGenericoModel(50,"710","Recolecci\u00f3n de producto",11));
		_substatus.add(new ItemsSpinnerGenericoModel(51,"711","Producto en Bodega / Piso de venta",12));
		_substatus.add(new ItemsSpinnerGenericoModel(52,"712","Venta de accesorios",13));
		_substatus.add(new ItemsSpinnerGenericoModel(53,"713","Venta de p\u00f3liza",14));
		_substatus.add(new ItemsSpinnerGenericoModel(54,"714","Cambio de producto",15));
		_substatus.add(new ItemsSpinnerGenericoModel(55,"715","Presupuesto",16));

		// This dialog is passed as the spinner communicator along with the substatus identifier.
		_adapterSubstatus = new AdapterSpinnerGenerico(_ctx, _substatus, this,IDENTIFICADOR_SP_SUBSTATUS);
		_spSubstatusTicket.setAdapter(_adapterSubstatus);
		// Only a positive substatus id is looked up; when no entry matches, the spinner stays
		// where it was.
		if (_idSubstatusTicket > 0) {
			for (int i = 0; i < _substatus.size(); i++){
				if (_idSubstatusTicket == _substatus.get(i).get_id()) {
					_spSubstatusTicket.setSelection(i);
					break;
				}
			}
		} else {
			_spSubstatusTicket.setSelection(0);
		}
		// user_id must hold a numeric string, or parseInt throws here.
		PreferenciasUsuario preferencias = new PreferenciasUsuario(getActivity());
		_idTecnico = Integer.parseInt(preferencias.obtenerReferencia("user_id"));
		_idTecnicoWH = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_tecnico_wh");
		// Decides whether the coding goes out with status 3 or status 1.
		_bSeccionCodificacionDirecta = UtilsMaster.validarSeccionUsuario(getActivity(), Constantes.MODULO_APPTECNICOS, Constantes.GRUPO_SECCION_TICKET_APP_TECNICO, Constantes.SECCION_WH_CODIFICACION_DIRECTA);


		// The list was filled just above, so this branch is the one that runs.
		if (_lineaProducto.size() > 0) {
			set_lineaProducto(_lineaProducto);
			_adapterLineaProducto = new AdapterSpinnerGenerico(get_ctx(), _lineaProducto, this, IDENTIFICADOR_SP_LINEA_PRODUCTO);
			_spCategoriaProducto.setAdapter(_adapterLineaProducto);
			_spCategoriaProducto.setSelection(0);
		} else {
			set_lineaProducto(null);
			_spCategoriaProducto.setSelection(0);
		}
		// The WH product-line id starts from the service data and changes when another line is
		// picked.
		if (_servicioData != null)
			_idLineaProductoWH = _servicioData.get_idLineaProductoWH();
		else
			_idLineaProductoWH = "";

		// Notes appear only when the service data has at least one; otherwise the list stays
		// hidden.
		if (_servicioData != null && _servicioData.get_notas().size() > 0) {
			_tvNotasTecnico.setVisibility(View.VISIBLE);
			_rvNotas.setVisibility(View.VISIBLE);
			AdapterNotasTecnico adapterNotas = new AdapterNotasTecnico(_idTicket, _idTecnico, get_ctx(), _servicioData.get_notas());
			_rvNotas.setAdapter(adapterNotas);
		}
		// Picks the entry whose id equals the line from newInstance; with _idLineaProducto 4 the
		// loop stops at index 3.
		try {
			for (int i = 0; i < _lineaProducto.size(); i++) {
				if (_idLineaProducto == _lineaProducto.get(i).get_id()) {
					_spCategoriaProducto.setSelection(i);
					break;
				}
			}
		} catch (Exception exx) {
			Log.e("ERROR_COD", exx.getMessage());
		}

		// Values from newInstance come first; without them the diagnosis supplies problem,
		// revision and solution, and without a diagnosis the field is left blank.
		if (!UtilsMaster.isEmptyString(_vcProblema)) {
			_etProblema.setText(_vcProblema);
		} else {
			if (_servicioData.get_diagnostico() != null)
				_etProblema.setText(_servicioData.get_diagnostico().get_vcProblema());
			else
				_etProblema.setText("");
		}
		if (!UtilsMaster.isEmptyString(_vcCausa)) {
			_etCausa.setText(_vcCausa);
		} else {
			if (_servicioData.get_diagnostico() != null)
				_etCausa.setText(_servicioData.get_diagnostico().get_txtRevision());
			else
				_etCausa.setText("");
		}
		if (!UtilsMaster.isEmptyString(_vcSolucion)) {
			_etSolucion.setText(_vcSolucion);
		} else {
			if (_servicioData.get_diagnostico() != null)
				_etSolucion.setText(_servicioData.get_diagnostico().get_txtSolucion());
			else
				_etSolucion.setText("");
		}

		// Copies each service behind a placeholder, turning non-positive ids into 0 and blank
		// strings into ""; the loop index is passed last, one less than the entry's position in
		// the list.
		if (_serviciosModel != null && _serviciosModel.size() > 0) {
			int tamanioServicios = _serviciosModel.size();
			if (_lineaProductoServicioWHModel.size() > 0) {
				_lineaProductoServicioWHModel.clear();
			}
			// The placeholder's negative ids keep it apart from any real service.
			_lineaProductoServicioWHModel.add(new LineaProductoServicioWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion), -2, -2));
			for (int i = 0; i < tamanioServicios; i++) {
				int idLineaProductoWHServicio = 0;
				int idWHServicio = 0;
				String idServicioWH = "";
				String vcServicioWH = "";
				int idServicio = 0;

				// Each value is tested before use, so a service without data still yields an
				// entry.
				idLineaProductoWHServicio = _serviciosModel.get(i).get_idLineaProductoWHServicio() > 0 ? _serviciosModel.get(i).get_idLineaProductoWHServicio() : 0;
				idWHServicio = _serviciosModel.get(i).get_iWHServicio() > 0 ? _serviciosModel.get(i).get_iWHServicio() : 0;
				idServicioWH = !UtilsMaster.isEmptyString(_serviciosModel.get(i).get_idServicioWH()) ? _serviciosModel.get(i).get_idServicioWH() : "";
				vcServicioWH = !UtilsMaster.isEmptyString(_serviciosModel.get(i).get_vcServicioWH()) ? _serviciosModel.get(i).get_vcServicioWH() : "";
				idServicio = _serviciosModel.get(i).get_idServicio() > 0 ? _serviciosModel.get(i).get_idServicio() : 0;
				_lineaProductoServicioWHModel.add(new LineaProductoServicioWHModel(idLineaProductoWHServicio, idWHServicio, idServicioWH, vcServicioWH, idServicio, i));
			}
			set_lineaProductoServicioWHModel(_lineaProductoServicioWHModel);
			if (get_lineaProductoServicioWHModel().size() > 0) {
				_adapterLineaProductoServicioWH = new AdapterSpinnerLineaProductoServicioWH(get_ctx(), get_lineaProductoServicioWHModel());
				_spServicioAgregar.setAdapter(_adapterLineaProductoServicioWH);
			}
		}

		// Same copy for service types, which fall back to "" for blank ids and names.
		if (_tipoServiciosModel != null && _tipoServiciosModel.size() > 0) {
			int tamanioTipoServicio = _tipoServiciosModel.size();
			if (_tipoServicioWHModel.size() > 0) {
				_tipoServicioWHModel.clear();
			}
			// The placeholder carries an empty type id; the position gates keep it from reaching
			// charAt(0).
			_tipoServicioWHModel.add(new TipoServicioWHModel(-2, -2,"", getResources().getString(R.string.selecciona_opcion),-2));
			for (int i = 0; i < tamanioTipoServicio; i++) {
				int idWHServicioTipoServicio = 0;
				int idWHTipoServicio = 0;
				String idTipoServicioWH = "";
				String vcTipoServicioWH = "";

				idWHServicioTipoServicio =  _tipoServiciosModel.get(i).get_idWHServicioTipoServicio() > 0 ? _tipoServiciosModel.get(i).get_idWHServicioTipoServicio() : 0;
				idWHTipoServicio =  _tipoServiciosModel.get(i).get_idWHTipoServicio() > 0 ? _tipoServiciosModel.get(i).get_idWHTipoServicio() : 0;
				idTipoServicioWH =  !UtilsMaster.isEmptyString(_tipoServiciosModel.get(i).get_idTipoServicioWH()) ? _tipoServiciosModel.get(i).get_idTipoServicioWH() : "";
				vcTipoServicioWH =  !UtilsMaster.isEmptyString(_tipoServiciosModel.get(i).get_vcTipoServicioWH()) ? _tipoServiciosModel.get(i).get_vcTipoServicioWH() : "";
				_tipoServicioWHModel.add(new TipoServicioWHModel(idWHServicioTipoServicio, idWHTipoServicio, idTipoServicioWH, vcTipoServicioWH, i));
			}
			set_tipoServicioWHModel(_tipoServicioWHModel);
			if (get_tipoServicioWHModel().size() > 0) {
				_adapterTipoServicioWH = new AdapterSpinnerTipoServicioWH(get_ctx(), get_tipoServicioWHModel());
				_spTipoServicio.setAdapter(_adapterTipoServicioWH);
			}
		}

		// Same copy for components, which fall back to "0", not "", for a blank id or name.
		if (_componenteModel != null && _componenteModel.size() > 0) {
			int tamanioComponentes = _componenteModel.size();
			if (_tipoServicioComponenteWHModel.size() > 0) {
				_tipoServicioComponenteWHModel.clear();
			}
			_tipoServicioComponenteWHModel.add(new TipoServicioComponenteWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion),-2));
			for (int i = 0; i < tamanioComponentes; i++) {
				int idWHTipoServicioComponente = 0;
				int idWHComponente = 0;
				String idComponenteWH = "";
				String vcComponenteWH = "";

				idWHTipoServicioComponente = _componenteModel.get(i).get_idWHTipoServicioComponente() > 0 ? _componenteModel.get(i).get_idWHTipoServicioComponente() : 0;
				idWHComponente = _componenteModel.get(i).get_idWHComponente() > 0 ? _componenteModel.get(i).get_idWHComponente() : 0;
				// Blank component ids become "0", so a coding key built from such an entry still
				// has a character there.
				idComponenteWH = !UtilsMaster.isEmptyString(_componenteModel.get(i).get_idComponenteWH()) ? _componenteModel.get(i).get_idComponenteWH() : "0";
				vcComponenteWH = !UtilsMaster.isEmptyString(_componenteModel.get(i).get_vcComponenteWH()) ? _componenteModel.get(i).get_vcComponenteWH() : "0";
				_tipoServicioComponenteWHModel.add(new TipoServicioComponenteWHModel(idWHTipoServicioComponente, idWHComponente, idComponenteWH, vcComponenteWH, i));
			}
			set_tipoServicioComponenteWHModel(_tipoServicioComponenteWHModel);
			if (get_tipoServicioComponenteWHModel().size() > 0) {
				_adapterTipoServicioComponenteWH = new AdapterSpinnerTipoServicioComponenteWH(get_ctx(), get_tipoServicioComponenteWHModel());
				_spComponente.setAdapter(_adapterTipoServicioComponenteWH);
			}
		}

		// Same copy for conditions, which fall back to "" for blank ids and names.
		if (_condicionModel != null && _condicionModel.size() > 0) {
			int tamanioCondiciones = _condicionModel.size();
			if (_componenteCondicionWHModel.size() > 0) {
				_componenteCondicionWHModel.clear();
			}
			_componenteCondicionWHModel.add(new ComponenteCondicionWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion), -2));
			for (int i = 0; i < tamanioCondiciones; i++) {
				int idWHComponenteCondicion = 0;
				int idWHCondicion = 0;
				String idCondicionWH = "";
				String vcCondicionWH = "";

				idWHComponenteCondicion = _condicionModel.get(i).get_idWHComponenteCondicion() > 0 ? _condicionModel.get(i).get_idWHComponenteCondicion() : 0;
				idWHCondicion = _condicionModel.get(i).get_idWHCondicion() > 0 ? _condicionModel.get(i).get_idWHCondicion() : 0;
				idCondicionWH = !UtilsMaster.isEmptyString(_condicionModel.get(i).get_idCondicionWH()) ? _condicionModel.get(i).get_idCondicionWH() : "";
				vcCondicionWH = !UtilsMaster.isEmptyString(_condicionModel.get(i).get_vcCondicionWH()) ? _condicionModel.get(i).get_vcCondicionWH() : "";
				_componenteCondicionWHModel.add(new ComponenteCondicionWHModel(idWHComponenteCondicion, idWHCondicion, idCondicionWH, vcCondicionWH, i));
			}
			set_componenteCondicionWHModel(_componenteCondicionWHModel);
			if (get_componenteCondicionWHModel().size() > 0) {
				_adapterComponenteCondicionWH = new AdapterSpinnerComponenteCondicionWH(get_ctx(), get_componenteCondicionWHModel());
				_spCondicion.setAdapter(_adapterComponenteCondicionWH);
			}
		}

		// Same copy for failure modes, which fall back to "0" for blank ids and names.
		if (_modoFallaModel != null && _modoFallaModel.size() > 0) {
			int tamanioModosFalla = _modoFallaModel.size();
			if (_condicionModoFallaWHModel.size() > 0) {
				_condicionModoFallaWHModel.clear();
			}
			_condicionModoFallaWHModel.add(new CondicionModoFallaWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion), -2));
			for (int i = 0; i < tamanioModosFalla; i++) {
				int idWHCondicionModoFalla = 0;
				int idWHModoFalla = 0;
				String idModoFallaWH = "";
				String vcModoFallaWH = "";

				idWHCondicionModoFalla = _modoFallaModel.get(i).get_idWHCondicionModoFalla() > 0 ? _modoFallaModel.get(i).get_idWHCondicionModoFalla() : 0;
				idWHModoFalla = _modoFallaModel.get(i).get_idWHModoFalla() > 0 ? _modoFallaModel.get(i).get_idWHModoFalla() : 0;
				idModoFallaWH = !UtilsMaster.isEmptyString(_modoFallaModel.get(i).get_idModoFallaWH()) ? _modoFallaModel.get(i).get_idModoFallaWH() : "0";
				vcModoFallaWH = !UtilsMaster.isEmptyString(_modoFallaModel.get(i).get_vcModoFallaWH()) ? _modoFallaModel.get(i).get_vcModoFallaWH() : "0";
				_condicionModoFallaWHModel.add(new CondicionModoFallaWHModel(idWHCondicionModoFalla, idWHModoFalla, idModoFallaWH, vcModoFallaWH, i));
			}

			set_condicionModoFallaWHModel(_condicionModoFallaWHModel);
			if (get_condicionModoFallaWHModel().size() > 0) {
				_adapterCondicionModoFallaWH = new AdapterSpinnerCondicionModoFallaWH(get_ctx(), get_condicionModoFallaWHModel());
				_spModoFalla.setAdapter(_adapterCondicionModoFallaWH);
			}
		}

		// Any country other than Constantes.PAIS_MEXICO turns on the extras exception and renames
		// the section.
		if (_servicioData.get_idPais() != Constantes.PAIS_MEXICO) {
			_bExcepcionExtras = true;
			_tvTituloExtra.setText("EXTRAS Y PIEZAS");
		} else {
			_bExcepcionExtras = false;
		}

		// A saved coding for this ticket takes priority and rebuilds lists, selections and rows.
		// cargaCodificacionDesdeDB rethrows as RuntimeException, so a bad record ends in this
		// catch with the flag still false, and the positions are used instead.
		Boolean codificacionExistente = false;
		try {
			// The database lookup is keyed only by the ticket id.
			JsonObject servicioCerradoExistente = new DatabaseFunctionsJelpSaas(_ctx).obtenerCodificacionTicketWH(_idTicket);
			if (servicioCerradoExistente != null) {
				Log.i("CODIFICACIOND", new Gson().toJson(servicioCerradoExistente));
				cargaCodificacionDesdeDB(servicioCerradoExistente);
				codificacionExistente = true;
			}
		} catch (Exception ex) {
			Log.i("CODIFJSONERROR", ex.getMessage());
		}

		// Turns true once a service row with status 1 is added.
		Boolean servicioCerradoCuentaApoyo = false;
		// Collects the positions that got a service row; read after the loop to decide whether to
		// ask for service types.
		ArrayList<PosicionesModel> piezasAgregadas = new ArrayList<>();
		// Runs only without a saved coding. Each position takes one path: extras-exception piece
		// row, skipped SER_999 entry, service row, or piece row.
		if (!codificacionExistente && _posicionesModel != null && _posicionesModel.size() > 0) {
			try {
				int tamanioPosiciones = _posicionesModel.size();
				if (tamanioPosiciones > 0) {
					LayoutInflater inflater = (LayoutInflater) getActivity()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					for (int i = 0; i < tamanioPosiciones; i++) {
						int idWHTicketPosicion = 0;
						if (_posicionesModel.get(i).get_idWHTicketPosicion() > 0)
							idWHTicketPosicion = _posicionesModel.get(i).get_idWHTicketPosicion();
						// These fields are overwritten for every position, so after the loop they
						// hold the last position's values unless a service row set them again.
						_idPosicionWH = !UtilsMaster.isEmptyString(_posicionesModel.get(i).get_idPosicionWH()) ? _posicionesModel.get(i).get_idPosicionWH() : "";
						_idPositionGuidWH = !UtilsMaster.isEmptyString(_posicionesModel.get(i).get_idPositionGuidWH()) ? _posicionesModel.get(i).get_idPositionGuidWH() : "";
						if (_posicionesModel.get(i).get_iTipo() == TIPO_SERVICIO) {
							// With the extras exception these services are shown as pieces
							if (_bExcepcionExtras) {
								// While the exception is on, positions with one of the WH service
								// ids listed in the two switches become piece rows and skip the
								// service path.
								int idServicio = _posicionesModel.get(i).get_idWHServicio();
								switch (idServicio) {
									case 43:
									case 44:
									case 45:
										agregarPieza(_posicionesModel.get(i));
										continue;
									default:
										break;
								}
								switch (idServicio) {
									case 59:
									case 98:
										agregarPieza(_posicionesModel.get(i));
										continue;
									default:
										break;
								}
							}
							// A position with WH service id SER_999 gets no row; if it is the
							// ticket's only position, the add-service button shows and the type
							// spinner is emptied so a service can be picked.
							if (_posicionesModel.get(i).get_idServicioWH().equals("SER_999")) {
								if (_posicionesModel.size() == 1) {
									_btnAgregarServicio.setVisibility(View.VISIBLE);
									limpiarSpinners(-1);
								}
								continue;
							}
							else {
								// Status 1 locks the form: five spinners, both containers and the
								// save button are disabled and the button hidden. Any other status
								// re-enables the product-line, component, condition and
								// failure-mode spinners; the service-type spinner is left as it
								// was.
								if (_posicionesModel.get(i).get_iStatus() == 1) {
									_spCategoriaProducto.setEnabled(false);
									_spTipoServicio.setEnabled(false);
									_spComponente.setEnabled(false);
									_spCondicion.setEnabled(false);
									_spModoFalla.setEnabled(false);
									_llContenedorItemsPosiciones.setEnabled(false);
									_llcontenedorPiezas.setEnabled(false);
									_btnGuardar.setEnabled(false);
									_btnGuardar.setVisibility(View.INVISIBLE);
								} else {
									_spCategoriaProducto.setEnabled(true);
									_spComponente.setEnabled(true);
									_spCondicion.setEnabled(true);
									_spModoFalla.setEnabled(true);
								}
								// A substatus of "0" or "" keeps the selection made from
								// newInstance.
								String idSubstatusWH = _posicionesModel.get(i).get_idSubstatusWH();
								if (!idSubstatusWH.equals("0") && !idSubstatusWH.equals("")) {
									for (int k = 0; k < _substatus.size(); k++) {
										if (idSubstatusWH.equals(_substatus.get(k).get_vcCodigoExterno())) {
											_spSubstatusTicket.setSelection(k);
											break;
										}
									}
								}
								// Each of these four loops selects, without animation, the entry
								// with the same WH id; an id that is not found leaves that spinner
								// unchanged.
								int idTipoServicioWH = _posicionesModel.get(i).get_idWHTipoServicio();
								for (int k = 0; k < get_tipoServicioWHModel().size(); k++) {
									if (idTipoServicioWH == get_tipoServicioWHModel().get(k).get_idWHTipoServicio()) {
										_spTipoServicio.setSelection(k, false);
										break;
									}
								}
								int idComponenteWH = _posicionesModel.get(i).get_idWHComponente();
								for (int k = 0; k < get_tipoServicioComponenteWHModel().size(); k++) {
									if (idComponenteWH == get_tipoServicioComponenteWHModel().get(k).get_idWHComponente()) {
										_spComponente.setSelection(k, false);
										break;
									}
								}
								int idCondicionWH = _posicionesModel.get(i).get_idWHCondicion();
								for (int k = 0; k < get_componenteCondicionWHModel().size(); k++) {
									if (idCondicionWH == get_componenteCondicionWHModel().get(k).get_idWHCondicion()) {
										_spCondicion.setSelection(k, false);
										break;
									}
								}
								int idModoFallaWH = _posicionesModel.get(i).get_idWHModoFalla();
								for (int k = 0; k < get_condicionModoFallaWHModel().size(); k++) {
									if (idModoFallaWH == get_condicionModoFallaWHModel().get(k).get_idWHModoFalla()) {
										_spModoFalla.setSelection(k, false);
										break;
									}
								}


								// The row is inflated with no parent and gets its layout params
								// only when it is added to the container.
								final View _addView = inflater.inflate(
										R.layout.fragment_item_codificacion, null);
								// The row's service ids are copied into the dialog fields as well
								// as into the row's hidden TextViews.
								_idServicio = _posicionesModel.get(i).get_idServicio();
								_idServicioWH = _posicionesModel.get(i).get_idServicioWH();
								_idWHServicio = _posicionesModel.get(i).get_idWHServicio();
								_tvIdServicio = _addView.findViewById(R.id.tv_servicio);
								_tvIdServicioWH = _addView.findViewById(R.id.tv_id_servicio_wh);
								_tvIdWHServicio = _addView.findViewById(R.id.tv_id_wh_servicio);
								TextView tvIdWHPosicion = _addView.findViewById(R.id.tv_id_wh_posicion);
								TextView tvIdPosicionWH = _addView.findViewById(R.id.tv_id_posicion_wh);
								TextView tvIdPositionGuidWH = _addView.findViewById(R.id.tv_id_position_guid_wh);
								_tvDescripcionServicio = _addView.findViewById(R.id.tv_descripcion_servicio);
								_btnEliminarServicio = _addView.findViewById(R.id.btneliminar_servicio);
								_tvIdServicio.setText(String.valueOf(_idServicio));
								_tvIdServicioWH.setText(_idServicioWH);
								_tvIdWHServicio.setText(String.valueOf(_idWHServicio));
								String vcNombreWH = _posicionesModel.get(i).get_vcNombreWH();
								_tvDescripcionServicio.setText(vcNombreWH);
								// The tags name the hidden fields; the save still finds them by
								// view id.
								_tvIdServicio.setTag("id_servicio");
								_tvIdServicioWH.setTag("id_servicio_wh");
								_tvIdWHServicio.setTag("id_wh_servicio");
								_tvDescripcionServicio.setTag("txt_descripcion");

								// Non-positive position ids are stored as 0, which the save can
								// still parse.
								int idWHTicketPosicionPosicion = _posicionesModel.get(i).get_idWHTicketPosicion() > 0 ?
										_posicionesModel.get(i).get_idWHTicketPosicion() : 0;

								set_idWHTicketPosicion_servicio(idWHTicketPosicionPosicion);
								String idPosicionWH = !UtilsMaster.isEmptyString(_posicionesModel.get(i).get_idPosicionWH()) ? _posicionesModel.get(i).get_idPosicionWH() : "";
								String idPositionGuidWH = !UtilsMaster.isEmptyString(_posicionesModel.get(i).get_idPositionGuidWH()) ? _posicionesModel.get(i).get_idPositionGuidWH() : "";

								_idPosicionWH = idPosicionWH;
								_idPositionGuidWH = idPositionGuidWH;
								tvIdWHPosicion.setText(String.valueOf(idWHTicketPosicionPosicion));
								tvIdPosicionWH.setText(idPosicionWH);
								tvIdPositionGuidWH.setText(idPositionGuidWH);
								tvIdWHPosicion.setTag("id_wh_posicion");
								tvIdPosicionWH.setTag("id_posicion_wh");
								tvIdPositionGuidWH.setTag("id_position_guid_wh");
								// The delete button takes the position's index as its view id; the
								// listener does not read it.
								_btnEliminarServicio.setId(i);
								_btnEliminarServicio.setOnClickListener(new View.OnClickListener() {
									                                        @Override
									                                        public void onClick(View v) {
													// Deleting asks first; accepting removes this row
													// and re-checks how many service rows are left.
													mensajeConfirmacionEliminarItem_d(get_ctx(), getResources().getString(R.string.eliminaritem), _addView, TIPO_SERVICIO);
												}

								});
								// Only positions that get a service row are collected, in row order.
								piezasAgregadas.add(_posicionesModel.get(i));
								_llContenedorItemsPosiciones.addView(_addView);
								// Only the first status-1 service row sets the flag.
								if (!servicioCerradoCuentaApoyo && _posicionesModel.get(i).get_iStatus() == 1) {
									servicioCerradoCuentaApoyo = true;
								}
								continue;
							}
						} else
							if (_posicionesModel.get(i).get_iTipo() == TIPO_PIEZAS || (_bExcepcionExtras && _posicionesModel.get(i).get_iTipo() == TIPO_EXTRAS)) {
								// Pieces, and extras under the exception, get a row filled from
								// the position.
								agregarPieza(_posicionesModel.get(i));
							}
					}
				}
			} catch (Exception ex) {
				// An exception stops the loop where it was; rows already added stay in place.
				ex.printStackTrace();
				Log.i("ERR_ADD_SERVICIOS", ex.getLocalizedMessage());
			}
		} else {
			// Also runs after a saved coding was loaded, so the position ids it set in the fields
			// are cleared here; the save reads them again from the service row.
			_idPosicionWH = "";
			_idPositionGuidWH = "";
			_txtDescripcion = "";
			set_idWHTicketPosicion_servicio(0);
			set_idWHTicketPosicion_piezas(0);
		}

		// Asks for service types only when the single service row came from the positions and its
		// status is 0 or less; in that case piezasAgregadas always has that row's position at
		// index 0.
		if (!codificacionExistente
				&& _llContenedorItemsPosiciones.getChildCount() == 1 && piezasAgregadas.get(0).get_iStatus() <= 0)
			obtenerServicioTipoServicioWH(0,piezasAgregadas.get(0).get_idWHServicio());

		// The add-service button shows only while no service row exists.
		if(_llContenedorItemsPosiciones.getChildCount() > 0)
			_btnAgregarServicio.setVisibility(View.INVISIBLE);
		else
			_btnAgregarServicio.setVisibility(View.VISIBLE);

		// The texts were set before the watchers existed, so setup triggers nothing; each watcher
		// undoes the error markers on the first edit after a failed save.
		_etProblema.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (is_errorProblemaET()) {
					_tvProblemaError.setVisibility(View.INVISIBLE);
					_etProblema.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
					_etProblema.setHint(getResources().getString(R.string.escribe_problema_servicio));
					_etProblema.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
					set_errorProblemaET(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Same reset for the cause field, with its own hint and flag.
		_etCausa.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (is_errorCausaET()) {
					_tvCausaError.setVisibility(View.INVISIBLE);
					_etCausa.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
					_etCausa.setHint(getResources().getString(R.string.escribe_causa_servicio));
					_etCausa.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
					set_errorCausaET(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Same reset for the solution field, with its own hint and flag.
		_etSolucion.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (is_errorSolucionET()) {
					_tvSolucionError.setVisibility(View.INVISIBLE);
					_etSolucion.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
					_etSolucion.setHint(getResources().getString(R.string.escribe_solucion_servicio));
					_etSolucion.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
					set_errorSolucionET(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Maps the spinner position to an entry through get_posicionReal. Picking a different line
		// clears every service row and the cascade, then requests that line's services; picking
		// the current line keeps the rows and requests again.
		_spCategoriaProducto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Position 0 is ignored, so returning to the placeholder changes nothing.
				if (i > 0) {
					_tvCategoriaProductoError.setVisibility(View.INVISIBLE);
					for (int j = 0; j < _lineaProducto.size(); j++) {
						int posicionReal = _lineaProducto.get(j).get_posicionReal();
						if (i == posicionReal ) {
							// Comparing with the current line keeps the rows restored at setup
							// when the spinner reports the initial selection.
							if (_lineaProducto.get(j).get_id() != _idLineaProducto) {
								_llContenedorItemsPosiciones.removeAllViews();
								_btnAgregarServicio.setVisibility(View.VISIBLE);
								limpiarSpinners(-1);
							}
							_idLineaProducto = _lineaProducto.get(j).get_id();
							_idLineaProductoWH = _lineaProducto.get(j).get_vcCodigoExterno();
							if (_idLineaProducto > 0) {
								Log.i("id_linea_producto", "" + _idLineaProducto);
								// Only real lines, with positive ids, are sent.
								obtenerLineaProductoServicioWH(_idLineaProducto);
							}
							return;
						}
					}
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// Picking a service adds a service row for it, but only once a product line is set.
		_spServicioAgregar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				    if (i > 0) {
				    	_tvCategoriaProductoError.setVisibility(View.INVISIBLE);
				    	// Without a product line, picking a service does nothing.
				    	if (_idLineaProducto > 0) {
							LayoutInflater inflater = (LayoutInflater) getActivity()
									.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							final View itemView = inflater.inflate(
									R.layout.fragment_item_codificacion, null);

							// The picked entry is read from the adapter at the current position,
							// which the listener has already checked to be above 0.
							LineaProductoServicioWHModel lineaProductoServicioWHModel = _adapterLineaProductoServicioWH.getItem(_spServicioAgregar.getSelectedItemPosition());

							int idServicio = lineaProductoServicioWHModel.get_idServicio();
							String idServicioWH = lineaProductoServicioWHModel.get_idServicioWH();
							int idWHServicio = lineaProductoServicioWHModel.get_idWHServicio();
							String vcServicioWH = lineaProductoServicioWHModel.get_vcServicioWH();

							_tvIdServicio = itemView.findViewById(R.id.tv_servicio);
							_tvIdServicioWH = itemView.findViewById(R.id.tv_id_servicio_wh);
							_tvIdWHServicio = itemView.findViewById(R.id.tv_id_wh_servicio);
							_tvDescripcionServicio = itemView.findViewById(R.id.tv_descripcion_servicio);
							_btnEliminarServicio = itemView.findViewById(R.id.btneliminar_servicio);
							_tvIdServicio.setText(String.valueOf(idServicio));
							_tvIdServicioWH.setText(idServicioWH);
							_tvIdWHServicio.setText(String.valueOf(idWHServicio));
							_tvIdServicio.setTag("id_servicio");
							_tvIdServicioWH.setTag("id_servicio_wh");
							_tvIdWHServicio.setTag("id_wh_servicio");
							_tvDescripcionServicio.setTag("txt_descripcion");
							_tvDescripcionServicio.setText(vcServicioWH);
							// A service added here has no WH position yet; the save parses this field.
							((TextView) itemView.findViewById(R.id.tv_id_wh_posicion)).setText("0");

							// The delete listener keeps this row's view, so the confirmation
							// removes exactly this row.
							_btnEliminarServicio.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									mensajeConfirmacionEliminarItem_d(get_ctx(), getResources().getString(R.string.eliminaritem), itemView, TIPO_SERVICIO);
								}
							});
							_llContenedorItemsPosiciones.addView(itemView);

							// With more than one row the cascade spinners are emptied, and the
							// save's one-row rule then blocks sending. With exactly one, service
							// types are requested for the service's line-service id, and the
							// spinner returns to the placeholder.
							if (_llContenedorItemsPosiciones.getChildCount() > 1) {
								_spTipoServicio.setAdapter(null);
								_spComponente.setAdapter(null);
								_spCondicion.setAdapter(null);
								_spModoFalla.setAdapter(null);
							} else {
								obtenerServicioTipoServicioWH(lineaProductoServicioWHModel.get_idLineaProductoWHServicio(), 0);
								_spServicioAgregar.setSelection(0);
							}
							// The add panel and button are hidden once a row is added.
							_llContenedorServicioAgregar.setVisibility(View.GONE);
							_btnAgregarServicio.setVisibility(View.INVISIBLE);
						}

				    }
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// Position 0 is ignored. Otherwise everything below the type is cleared and the components
		// of the chosen type are requested.
		_spTipoServicio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (i == 0) {
					return;
				}
				if (i > 0) {
					_tvTipoServicioAgregarError.setVisibility(View.INVISIBLE);
				}
				// The model is read from the field adapter at the spinner's position.
				TipoServicioWHModel tipoServicioModelSeleccionado = _adapterTipoServicioWH.getItem(_spTipoServicio.getSelectedItemPosition());
				int idTipoServicio = tipoServicioModelSeleccionado.get_idWHServicioTipoServicio();
				Log.i("id_tipo_servicio", "" + idTipoServicio);
				// Level 0 keeps the type spinner's adapter and clears component, condition,
				// failure mode and every piece row's spinners.
				limpiarSpinners(0);
				obtenerTipoServicioComponenteWH(idTipoServicio);
				// This empties the raw list from newInstance, which is read only during
				// onViewCreated.
				_tipoServiciosModel.clear();
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// Position 0 is ignored; a real component requests its conditions, and the condition and
		// failure-mode spinners keep their old lists until replies replace them.
		_spComponente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (i == 0) {
					return;
				}
				if (i > 0) {
					_tvComponenteError.setVisibility(View.INVISIBLE);
				}
				TipoServicioComponenteWHModel tipoServicioComponenteModelSeleccionado = _adapterTipoServicioComponenteWH.getItem(_spComponente.getSelectedItemPosition());
				// The type-component link id is sent, not the component's own id.
				int idTipoPos = tipoServicioComponenteModelSeleccionado.get_idWHTipoServicioComponente();
				obtenerComponenteCondicionWH(idTipoPos);
				Log.i("id_tipo_pos", "" +  idTipoPos);
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
        // Position 0 is ignored; a real condition requests its failure modes.
        _spCondicion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (i == 0) {
					return;
				}
				if (i > 0) {
					_tvCondicionError.setVisibility(View.INVISIBLE);
				}
				ComponenteCondicionWHModel tipoComponenteCondicionModelSeleccionado = _adapterComponenteCondicionWH.getItem(_spCondicion.getSelectedItemPosition());
				// The component-condition link id is sent, not the condition's own id.
				int idCondicionComp = tipoComponenteCondicionModelSeleccionado.get_idWHComponenteCondicion();

				obtenerCondicionModoFallaWH(idCondicionComp);
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// From API 23 the status bar gets dark icons on a light background colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
		}
		// Locks the host activity to portrait while the dialog is set up.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// A transparent background lets the layout's own shape show, with the popup animation on
		// show and hide.
		getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		// Stores the ticket id in preferences and restarts DetalleServicioActivity with CLEAR_TOP,
		// the same steps as the back button.
		_pivCerrar.setOnClickListener(new View.OnClickListener() {
			                           @Override
			                           public void onClick(View view) {
							   PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(getActivity());
							   preferenciasUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));
							   Intent intent = new Intent(get_ctx(), DetalleServicioActivity.class);
							   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							   intent.putExtra("from_licitacion", "0");
							   ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
							   startActivity(intent, options.toBundle());
						   }
		});


		// Only shows the panel; the service is added when the spinner inside it is used.
		_btnAgregarServicio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				_llContenedorServicioAgregar.setVisibility(View.VISIBLE);
			}
		});

		// Same as the close icon: ticket id to preferences, then back to the ticket detail with
		// CLEAR_TOP.
		_btnAtras.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
			 	PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(getActivity());
			 	preferenciasUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));
				Intent intent = new Intent(get_ctx(), DetalleServicioActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("from_licitacion", "0");
				ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
				startActivity(intent, options.toBundle());
			 }
		 });

		// Starts disabled and grey until the part field has text.
		_imvBuscarPieza.setEnabled(false);
		_imvBuscarPieza.setColorFilter(getResources().getColor(R.color.colorGrisAcordeonTitulo));
		_etParte.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// More than one character enables the search: "ab" enables it, "a" disables it
				// again.
				if (_etParte.length() > 1) {
					_imvBuscarPieza.setEnabled(true);
					_imvBuscarPieza.setColorFilter(getResources().getColor(R.color.colorNegroApp));
				} else {
					_imvBuscarPieza.setEnabled(false);
					_imvBuscarPieza.setColorFilter(getResources().getColor(R.color.colorGrisAcordeonTitulo));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Resolves the line id from the current product position, then searches models or, under
		// the exception, extras; the empty item id marks a search for the fixed row.
		_imvBuscarPieza.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The line id is taken from the spinner at click time, so it follows the current
				// selection.
				for (int j = 0; j < get_lineaProducto().size(); j++) {
					int posicionReal = get_lineaProducto().get(j).get_posicionReal();
					if (_spCategoriaProducto.getSelectedItemPosition() == posicionReal ) {
						_idLineaProducto = get_lineaProducto().get(j).get_id();
						break;
					}
				}
				// The trimmed part text is the search term.
				String modelo = _etParte.getText().toString().trim();
				if (!_bExcepcionExtras) {
					obtenModelosAuto(6, modelo, _idLineaProducto, "");
				}  else {
					obtenModelosExtrasAuto(modelo, "");
				}
			}
		});
       // A real substatus hides its error label; position 0 leaves it as it is.
       _spSubstatusTicket.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		   @Override
		   public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
			   if(i > 0) {
				   _tvSubstatusError.setVisibility(View.INVISIBLE);
				   return;
			   }
		   }
		   @Override
		   public void onNothingSelected(AdapterView<?> adapterView) {

		   }
	   });
       // A real failure mode hides its error label; no request follows, since it is the last
       // level.
       _spModoFalla.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		   @Override
		   public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
			   if(i>0) {
				   _tvModoFallaError.setVisibility(View.INVISIBLE);
				   return;

			   }
		   }
		   @Override
		   public void onNothingSelected(AdapterView<?> adapterView) {

		   }
	   });

		// Both buttons are wired last, once every list and row is in place.
		_btnAgregarPieza.setOnClickListener(_listenerAddItems);
		_btnGuardar.setOnClickListener(_listenerGuardar);
	}

    /**
     * Rebuilds the dialog from a saved coding. Each listado_* field and "codificacion" arrive as
     * JSON text inside a string, so each is parsed a second time. A single try covers every step,
     * so the first missing key or bad value stops the rest. Anything already assigned stays as it
     * is, the added rows are removed and the failure is passed on to the caller.
     */
    private void cargaCodificacionDesdeDB(JsonObject jsonObject){
        try{

            // The services list becomes empty here, and the next save stores that empty list as
            // its services JSON.
            _serviciosModel = new ArrayList<>();
            String listado_servicio = jsonObject.get("listado_servicio").getAsString();
            JsonArray objeto = new JsonParser().parse(listado_servicio).getAsJsonArray();
            // The text stored under listado_servicio is written from _serviciosModel in
            // codificarTicketWH and read back here as LineaProductoServicioWHModel by Gson in one
            // step.
            List<LineaProductoServicioWHModel> lst = new Gson().fromJson(objeto, new com.google.gson.reflect.TypeToken<ArrayList<LineaProductoServicioWHModel>>(){}.getType());
            _lineaProductoServicioWHModel = new ArrayList<LineaProductoServicioWHModel>(lst.size());
            _lineaProductoServicioWHModel.addAll(lst);
            _adapterLineaProductoServicioWH = new AdapterSpinnerLineaProductoServicioWH(_ctx, _lineaProductoServicioWHModel);
            _spServicioAgregar.setAdapter(_adapterLineaProductoServicioWH);

            String listado_tipo_servicio = jsonObject.get("listado_tipo_servicio").getAsString();
            JSONArray objeto_tipo_servicio = new JSONArray(listado_tipo_servicio);
            // The saved lists are the working lists written by codificarTicketWH, so whatever sat
            // at index 0 there sits at index 0 here; getInt or getString throws on any missing
            // key.
            _tipoServicioWHModel = new ArrayList<>();
            for(int i=0;i<objeto_tipo_servicio.length();i++){
                _tipoServicioWHModel.add(new TipoServicioWHModel(objeto_tipo_servicio.getJSONObject(i).getInt("id_wh_servicio_tipo_servicio"),
                        objeto_tipo_servicio.getJSONObject(i).getInt("id_wh_tipo_servicio"),
                        objeto_tipo_servicio.getJSONObject(i).getString("id_tipo_servicio_wh"),
                        objeto_tipo_servicio.getJSONObject(i).getString("vc_tipo_servicio_wh"),
                        i));
            }
            _adapterTipoServicioWH = new AdapterSpinnerTipoServicioWH(_ctx, _tipoServicioWHModel);
            _spTipoServicio.setAdapter(_adapterTipoServicioWH);

            // Components are read key by key, as the service types were.
            String listado_componente = jsonObject.get("listado_componente").getAsString();
            Log.i("listado_componente", listado_componente);
            JSONArray objeto_listado_componente = new JSONArray(listado_componente);
            _tipoServicioComponenteWHModel = new ArrayList<>();
            for(int i=0;i<objeto_listado_componente.length();i++){
                _tipoServicioComponenteWHModel.add(new TipoServicioComponenteWHModel(objeto_listado_componente.getJSONObject(i).getInt("id_wh_tipo_servicio_componente"),
                        objeto_listado_componente.getJSONObject(i).getInt("id_wh_componente"),
                        objeto_listado_componente.getJSONObject(i).getString("id_componente_wh"),
                        objeto_listado_componente.getJSONObject(i).getString("vc_componente_wh"),
                        i));
            }
            _adapterTipoServicioComponenteWH = new AdapterSpinnerTipoServicioComponenteWH(_ctx, _tipoServicioComponenteWHModel);
            _spComponente.setAdapter(_adapterTipoServicioComponenteWH);

            // Conditions are read key by key with the same four keys as a condition reply.
            String listado_condicion = jsonObject.get("listado_condicion").getAsString();
            JSONArray objeto_listado_condicion = new JSONArray(listado_condicion);
            _componenteCondicionWHModel = new ArrayList<>();
            for(int i=0;i<objeto_listado_condicion.length();i++){
                _componenteCondicionWHModel.add(new ComponenteCondicionWHModel(objeto_listado_condicion.getJSONObject(i).getInt("id_wh_componente_condicion"),
                        objeto_listado_condicion.getJSONObject(i).getInt("id_wh_condicion"),
                        objeto_listado_condicion.getJSONObject(i).getString("id_condicion_wh"),
                        objeto_listado_condicion.getJSONObject(i).getString("vc_condicion_wh"),
                        i));
            }
            _adapterComponenteCondicionWH = new AdapterSpinnerComponenteCondicionWH(_ctx, _componenteCondicionWHModel);
            _spCondicion.setAdapter(_adapterComponenteCondicionWH);

            // Failure modes are read key by key with the same four keys as a failure-mode reply.
            String listado_modo_falla = jsonObject.get("listado_modo_falla").getAsString();
            JSONArray objeto_listado_modo_falla = new JSONArray(listado_modo_falla);
            _condicionModoFallaWHModel = new ArrayList<>();
            for(int i=0;i<objeto_listado_modo_falla.length();i++){
                _condicionModoFallaWHModel.add(new CondicionModoFallaWHModel(objeto_listado_modo_falla.getJSONObject(i).getInt("id_wh_condicion_modo_falla"),
                        objeto_listado_modo_falla.getJSONObject(i).getInt("id_wh_modo_falla"),
                        objeto_listado_modo_falla.getJSONObject(i).getString("id_modo_falla_wh"),
                        objeto_listado_modo_falla.getJSONObject(i).getString("vc_modo_falla_wh"),
                        i));
            }
            _adapterCondicionModoFallaWH = new AdapterSpinnerCondicionModoFallaWH(_ctx, _condicionModoFallaWHModel);
            _spModoFalla.setAdapter(_adapterCondicionModoFallaWH);

            // The coding is the serialised CodificarTicketModel, so its keys are the names Gson
            // wrote for it.
            String codificacion = jsonObject.get("codificacion").getAsString();
            JsonObject objeto_codificacion = new JsonParser().parse(codificacion).getAsJsonObject();
            Log.i("COD_1", "MENSAJE");
            // The product-line selection is set with the listener already attached only when
            // loading runs after setup; in onViewCreated it runs before the listener exists.
            _idLineaProducto = objeto_codificacion.get("id_linea_producto").getAsInt();
            for(int i=0;i<_lineaProducto.size();i++){
                if(_idLineaProducto == _lineaProducto.get(i).get_id()){
                    _spCategoriaProducto.setSelection(i);
                    break;
                }
            }

            // This local is read and not used; the row gets the same value again a few lines
            // below.
            int _idWhTicketPosicion = objeto_codificacion.get("id_wh_ticket_posicion").getAsInt();
            _idPosicionWH = objeto_codificacion.get("id_posicion_wh").getAsString();
            _idPositionGuidWH = objeto_codificacion.get("id_position_guid_wh").getAsString();

            // The service-type spinner is not re-enabled here, only the four spinners listed.
            _spCategoriaProducto.setEnabled(true);
            _spComponente.setEnabled(true);
            _spCondicion.setEnabled(true);
            _spModoFalla.setEnabled(true);

            // A substatus of "0" or "" keeps the selection made from newInstance.
            String _idSubstatusWH = objeto_codificacion.get("id_substatus_wh").getAsString();
            if(!_idSubstatusWH.equals("0") && !_idSubstatusWH.equals("")){
                for(int i=0;i<_substatus.size();i++){
                    if(_idSubstatusWH.equals(_substatus.get(i).get_vcCodigoExterno())){
                        _spSubstatusTicket.setSelection(i);
                        break;
                    }
                }
            }

            // Type, component and condition are matched on their numeric WH ids, like the
            // positions path in onViewCreated.
            int idWHTipoServicio = objeto_codificacion.get("id_wh_tipo_servicio").getAsInt();
            for(int i=0;i<_tipoServicioWHModel.size();i++){
                if(idWHTipoServicio == _tipoServicioWHModel.get(i).get_idWHTipoServicio()){
                    _spTipoServicio.setSelection(i, false);
                    break;
                }
            }

            int idWHComponente = objeto_codificacion.get("id_wh_componente").getAsInt();
            for(int i=0;i<_tipoServicioComponenteWHModel.size();i++){
                if(idWHComponente == _tipoServicioComponenteWHModel.get(i).get_idWHComponente()){
                    _spComponente.setSelection(i, false);
                    break;
                }
            }

            int idWHCondicion = objeto_codificacion.get("id_wh_condicion").getAsInt();
            for(int i=0;i<_componenteCondicionWHModel.size();i++){
                if(idWHCondicion == _componenteCondicionWHModel.get(i).get_idWHCondicion()){
                    _spCondicion.setSelection(i, false);
                    break;
                }
            }

            // Unlike the three above, the failure mode is matched on its string id.
            String _idModoFallaWH = objeto_codificacion.get("id_modo_falla_wh").getAsString();
            for(int i=0;i<get_condicionModoFallaWHModel().size();i++){
                if(_idModoFallaWH.equals(get_condicionModoFallaWHModel().get(i).get_idModoFallaWH())){
                    _spModoFalla.setSelection(i, false);
                    break;
                }
            }

            // Builds the single service row exactly as the positions path does, from the saved
            // coding.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View _addView = inflater.inflate(R.layout.fragment_item_codificacion, null);
            _idServicio = objeto_codificacion.get("id_servicio").getAsInt();
            _idServicioWH = objeto_codificacion.get("id_servicio_wh").getAsString();
            _idWHServicio = objeto_codificacion.get("id_wh_servicio").getAsInt();

            _tvIdServicio = _addView.findViewById(R.id.tv_servicio);
            _tvIdServicioWH = _addView.findViewById(R.id.tv_id_servicio_wh);
            _tvIdWHServicio = _addView.findViewById(R.id.tv_id_wh_servicio);
            TextView _tvIdWHTicketPosicin = _addView.findViewById(R.id.tv_id_wh_posicion);
            TextView _tvIdPosicionWH = _addView.findViewById(R.id.tv_id_posicion_wh);
            TextView _tvIdPositionGuidWH = _addView.findViewById(R.id.tv_id_position_guid_wh);
            _tvDescripcionServicio = _addView.findViewById(R.id.tv_descripcion_servicio);
            _btnEliminarServicio = _addView.findViewById(R.id.btneliminar_servicio);

            _tvIdServicio.setText(String.valueOf(_idServicio));
            _tvIdServicioWH.setText(_idServicioWH);
            _tvIdWHServicio.setText(String.valueOf(_idWHServicio));

            String txt_descripcion = objeto_codificacion.get("txt_descripcion").getAsString();
            _tvDescripcionServicio.setText(txt_descripcion);

            _tvIdServicio.setTag("id_servicio");
            _tvIdServicioWH.setTag("id_servicio_wh");
            _tvIdWHServicio.setTag("id_wh_servicio");

            _tvDescripcionServicio.setTag("txt_descripcion");

            // The position id is read again from the same key and stored in the service position
            // field.
            int id_wh_posicion_ticket = objeto_codificacion.get("id_wh_ticket_posicion").getAsInt();
            set_idWHTicketPosicion_servicio(id_wh_posicion_ticket);
            String id_posicion_wh = objeto_codificacion.get("id_posicion_wh").getAsString();
            String id_position_guid_wh = objeto_codificacion.get("id_position_guid_wh").getAsString();
            _idPosicionWH = id_posicion_wh;
            _idPositionGuidWH = id_position_guid_wh;
            _tvIdWHTicketPosicin.setText(String.valueOf(id_wh_posicion_ticket));
            _tvIdPosicionWH.setText(id_posicion_wh);
            _tvIdPositionGuidWH.setText(id_position_guid_wh);

            _tvIdWHTicketPosicin.setTag("id_wh_posicion");
            _tvIdPosicionWH.setTag("id_posicion_wh");
            _tvIdPositionGuidWH.setTag("id_position_guid_wh");
            // The row's delete button always gets view id 0 on this path.
            _btnEliminarServicio.setId(0);
            _btnEliminarServicio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mensajeConfirmacionEliminarItem_d(get_ctx(), getResources().getString(R.string.eliminaritem), _addView, TIPO_SERVICIO);
                }
            });

            // Added before the texts and pieces, so a failure below still leaves a row for the
            // catch to remove.
            _llContenedorItemsPosiciones.addView(_addView);

            // Cause, problem and solution must be present as non-null values. A JSON null here
            // fails the whole load (see the catch).
            _etCausa.setText(objeto_codificacion.get("vc_causa").getAsString());
            _etProblema.setText(objeto_codificacion.get("vc_problema").getAsString());
            _etSolucion.setText(objeto_codificacion.get("vc_solucion").getAsString());

            // Pieces are optional: a missing or null "piezas" key adds no rows.
            if(objeto_codificacion.has("piezas") && !objeto_codificacion.get("piezas").isJsonNull()){
                JsonArray objetoPieza = objeto_codificacion.get("piezas").getAsJsonArray();
                String listado_piezas = objetoPieza.toString();
                // The Gson array is turned back into text so that org.json can read it. Every key
                // below must be present or getString/getInt throws and the whole load fails.
                JSONArray objeto_listado_posiciones = new JSONArray(listado_piezas);
                for(int i=0;i<objeto_listado_posiciones.length();i++){
                    JSONObject objetoPosicion = objeto_listado_posiciones.getJSONObject(i);

                    // This local hides the _posicionesModel field; each piece is rebuilt as a
                    // position and handed to agregarPieza as if it came from the ticket.
                    PosicionesModel _posicionesModel = new PosicionesModel();
                    _posicionesModel.set_txtDescripcion(objetoPosicion.getString("txt_descripcion"));
                    _posicionesModel.set_idServicioWH(objetoPosicion.getString("id_servicio_wh"));
                    _posicionesModel.set_idServicio(objetoPosicion.getInt("id_servicio"));
                    _posicionesModel.set_idArticulo(objetoPosicion.getInt("id_articulo"));
                    _posicionesModel.set_iTipo(objetoPosicion.getInt("i_tipo"));
                    _posicionesModel.set_idArticuloWH(objetoPosicion.getString("id_articulo_wh"));
                    _posicionesModel.set_idPositionGuidWH(objetoPosicion.getString("id_position_guid_wh"));
                    _posicionesModel.set_idPosicionWH(objetoPosicion.getString("id_posicion_wh"));
                    // The quantity is read as an integer.
                    _posicionesModel.set_fCantidadReal(objetoPosicion.getInt("f_cantidad_real"));
                    _posicionesModel.set_idWHTicketPosicion(objetoPosicion.getInt("id_wh_ticket_posicion"));
                    // The saved description fills both the description and the article name.
                    _posicionesModel.set_vcArticulo(objetoPosicion.getString("txt_descripcion"));
                    _posicionesModel.set_vcModelo(objetoPosicion.getString("vc_modelo"));
                    _posicionesModel.set_idComponenteWH(objetoPosicion.getString("id_componente_wh"));
                    _posicionesModel.set_idWHComponente(objetoPosicion.getInt("id_wh_componente"));
                    _posicionesModel.set_idCondicionWH(objetoPosicion.getString("id_condicion_wh"));
                    _posicionesModel.set_idWHCondicion(objetoPosicion.getInt("id_wh_condicion"));
                    _posicionesModel.set_idModoFallaWH(objetoPosicion.getString("id_modo_falla_wh"));
                    _posicionesModel.set_idWHModoFalla(objetoPosicion.getInt("id_wh_modo_falla"));

                    // Each piece row is added in saved order and takes the next row number.
                    agregarPieza(_posicionesModel);
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
            // Both containers are emptied so a partly loaded coding leaves no rows behind for the
            // positions path.
            _llContenedorItemsPosiciones.removeAllViews();
            _llcontenedorPiezas.removeAllViews();
            Log.i("ERR_ADD_SERVICIOS", ex.getLocalizedMessage());
            throw new RuntimeException(ex);
        }
    }

    /**
     * Inflates one piece row, tags it with the next row number and its controls with fixed names,
     * and appends it to the pieces container. A null position means a blank row added by the user,
     * accepted only when the last row is complete; a position fills the row read-only and prepares
     * its three spinners from flow JSON or the dialog-wide component list.
     */
    private void agregarPieza(PosicionesModel _posicionesModel_a) {

        /*
         * Infla el layout del item de pieza y lo incluye dentro del contenedor
         * de codificacion del dialogo
         * */
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; it gets its layout params only when added at the end.
        final View _addView = inflater.inflate(R.layout.fragment_item_piezas_codificacion, null);

        // This local hides the section title field, so only the row's own title changes to
        // "Extra".
        TextView _tvTituloExtra = _addView.findViewById(R.id.tv_titulo_extra_item);
        // The dialog-wide dynamic fields are pointed at this new row's controls.
        _etPiezaDynamic = _addView.findViewById(R.id.et_pieza_spare_parts_dynamic);
        _etDescripcionDynamic = _addView.findViewById(R.id.et_descripcion_dynamic);
        _etCantidadDynamic = _addView.findViewById(R.id.et_cantidad_dynamic);
        _tvIdWHPedidoPiezaDetalleDynamic = _addView.findViewById(R.id.tv_id_wh_pedido_pieza_detalle_dynamic);
        _tvIdArticuloDynamic = _addView.findViewById(R.id.tv_id_articulo_dynamic);
        _tvIdArticuloWHDynamic = _addView.findViewById(R.id.tv_id_articulo_wh_dynamic);
        _tvIdLineaProductoDynamic = _addView.findViewById(R.id.tv_id_linea_producto_dynamic);
        _tvITipoDynamic = _addView.findViewById(R.id.tv_i_tipo_dynamic);
        _tvWHTicketPosicionDynamic = _addView.findViewById(R.id.tv_wh_ticket_posicion_dynamic);
        // The service TextViews are locals, so only this row's copies are written.
        TextView _tvIdServicio = _addView.findViewById(R.id.tv_id_servicio);
        TextView _tvIdServicioWH = _addView.findViewById(R.id.tv_id_servicio_wh);
        final TextView _tvComponenteError_d = _addView.findViewById(R.id.tvcomponente_producto_error_d);
        final TextView _tvCondicionError_d = _addView.findViewById(R.id.tvcondicion_producto_error_d);
        final TextView _tvModoFallaError_d = _addView.findViewById(R.id.tvmodofalla_producto_error_d);
        final Spinner _spComponentePieza = _addView.findViewById(R.id.sp_componente_pieza);
        final Spinner _spCondicionPieza = _addView.findViewById(R.id.sp_condicion_pieza);
        final Spinner _spModoFallaPieza = _addView.findViewById(R.id.sp_modo_falla_pieza);
        ImageView _imvbuscarPieza = _addView.findViewById(R.id.imvbuscar_pieza_dynamic);

        /*
         * Asigna un Tag o identificador unico a cada uno de los elementos dentro del item de
         * reparacion
         * */
        String _itemID = String.valueOf(++_countPiezas);
        // The row tag is the counter as text, "1" for the first row, then "2" and so on. The
        // counter also advances when the check below rejects the row.
        _addView.setTag(_itemID);
        // Control tags repeat in every row, so they are only looked up inside one row view, never
        // across the whole container.
        _etPiezaDynamic.setTag("pieza");
        _etDescripcionDynamic.setTag("descripcion");
        _etCantidadDynamic.setTag("cantidad");
        _tvIdWHPedidoPiezaDetalleDynamic.setTag("id_wh_pedido_pieza_detalle");
        _tvIdArticuloDynamic.setTag("id_articulo");
        _tvIdArticuloWHDynamic.setTag("id_articulo_wh");
        _tvIdLineaProductoDynamic.setTag("id_linea_producto");
        _tvITipoDynamic.setTag("i_tipo");
        _tvWHTicketPosicionDynamic.setTag("id_wh_ticket_posicion");

        // The spinner tags let limpiarSpinners, cargaComponentesPiezas and per-row replies find
        // this row's spinners.
        _spComponentePieza.setTag("sp_componente");
        _spCondicionPieza.setTag("sp_condicion");
        _spModoFallaPieza.setTag("sp_modo_falla");

        // A null position is a blank row added by the user.
        if(_posicionesModel_a==null) {

            /*
             * Al tratarse de una pieza nueva se valida que la pieza anterior tenga el
             * contenido y los elementos seleccionados para permitir generar una nueva linea
             * */
            if (_llcontenedorPiezas.getChildCount() > 0) {
                // Collects every failure of the previous row so that all of them are marked before
                // returning.
                Boolean bError_l = false;


                final Spinner _spComponentePiezaAnterior_l;
                final Spinner _spCondicionPiezaAnterior_l;
                final Spinner _spModoFallaPiezaAnterior_l;

                // Only the last row is checked: with rows "1" and "2" present, a new row needs row
                // "2" complete.
                View _viewAntiguo = _llcontenedorPiezas.getChildAt(_llcontenedorPiezas.getChildCount() - 1);
                EditText _etPiezaViewAntiguo = _viewAntiguo.findViewById(R.id.et_pieza_spare_parts_dynamic);
                EditText _etCantidadViewAntiguo_l = _viewAntiguo.findViewById(R.id.et_cantidad_dynamic);
                TextView _tvITipoAnterior_l = _viewAntiguo.findViewById(R.id.tv_i_tipo_dynamic);
                TextView _tvIdArticuloAnterior_l = _viewAntiguo.findViewById(R.id.tv_id_articulo_dynamic);


                // The type and article texts decide whether an empty piece is allowed.
                String _strTipoAnterior_l = _tvITipoAnterior_l.getText().toString().trim();
                String _strIdArticuloAnterior_l = _tvIdArticuloAnterior_l.getText().toString().trim();

                /*
                 * La pieza puede venir vacia solo si se selecciono un extra, de lo contrario
                 * resulta un error
                 * */

                if (_etPiezaViewAntiguo.getText().toString().trim().equals("") || _strIdArticuloAnterior_l.equals("0")) {
                    // An empty piece or article id "0" is an error unless the row's type text is
                    // "3", so extras may have no article.
                    if (!_strTipoAnterior_l.equals("3")) {
                        _etPiezaViewAntiguo.setBackgroundResource(R.drawable.red_line_error);
                        _etPiezaViewAntiguo.setError("Selecciona una Pieza");
                        _etPiezaViewAntiguo.setHintTextColor(getResources().getColor(R.color.colorRojo));
                        bError_l = true;
                    }
                }

                // A blank quantity blocks the new row as well.
                if (_etCantidadViewAntiguo_l.getText().toString().trim().equals("")) {
                    _etCantidadViewAntiguo_l.setBackgroundResource(R.drawable.red_line_error);
                    _etCantidadViewAntiguo_l.setError("Ingresa la Cantidad");
                    _etCantidadViewAntiguo_l.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    bError_l = true;
                }



                // The spinners are found by tag inside the last row.
                _spComponentePiezaAnterior_l = _viewAntiguo.findViewWithTag("sp_componente");
                _spCondicionPiezaAnterior_l = _viewAntiguo.findViewWithTag("sp_condicion");
                _spModoFallaPiezaAnterior_l = _viewAntiguo.findViewWithTag("sp_modo_falla");

                // A spinner without adapter reports -1 and passes these checks; only a placeholder
                // selection at 0 is marked.
                if (_spComponentePiezaAnterior_l.getSelectedItemPosition() == 0) {
                    View _viewSpinner = _spComponentePiezaAnterior_l.getSelectedView();
                    if (_viewSpinner != null && _viewSpinner instanceof TextView) {
                        ((TextView)_viewSpinner).setError("Selecciona un componente");
                    }
                    // The labels are looked up in the row being checked, not in the new row.
                    _viewAntiguo.findViewById(R.id.tvcomponente_producto_error_d).setVisibility(View.VISIBLE);
                    bError_l = true;
                }

                // Condition and failure mode mark the spinner background, while the component
                // check marks the selected item's text.
                if (_spCondicionPiezaAnterior_l.getSelectedItemPosition() == 0) {
                    _spCondicionPiezaAnterior_l.setBackgroundResource(R.drawable.red_line_error);
                    _viewAntiguo.findViewById(R.id.tvcondicion_producto_error_d).setVisibility(View.VISIBLE);
                    bError_l = true;
                }

                if (_spModoFallaPiezaAnterior_l.getSelectedItemPosition() == 0) {
                    _spModoFallaPiezaAnterior_l.setBackgroundResource(R.drawable.red_line_error);
                    _viewAntiguo.findViewById(R.id.tvmodofalla_producto_error_d).setVisibility(View.VISIBLE);
                    bError_l = true;
                }

                // Any failure returns before addView, so the inflated row is dropped and the
                // previous row shows its markers.
                if (bError_l) {
                    return;
                }

            }

            /*
             * Asigna un valores vacios o nulos a los textbox de los elementos de la pieza
             * */
            _etPiezaDynamic.setText("");
            // A blank row starts with quantity "1", type "2", article id "0" and position 0, the
            // values obtenerPedidoPiezasDinamicos later reads.
            _etDescripcionDynamic.setText("");
            _etDescripcionDynamic.setEnabled(false);
            _etCantidadDynamic.setText("1");

            _tvIdWHPedidoPiezaDetalleDynamic.setText(String.valueOf(0));
            _tvIdArticuloDynamic.setText("0");
            _tvIdArticuloWHDynamic.setText("");
            _tvIdLineaProductoDynamic.setText("");
            _tvITipoDynamic.setText("2");
            _tvWHTicketPosicionDynamic.setText(String.valueOf(0));
            _tvIdServicio.setText("0");
            _tvIdServicioWH.setText("");

            /*
             * Asigna un adapter al spinner de Componente
             * */
            if(_llContenedorItemsPosiciones.getChildCount()==1){
                // The dialog-wide component list is given only when exactly one service row
                // exists; otherwise the row's spinners stay empty until cargaComponentesPiezas
                // runs.
                if(_tipoServicioComponenteWHModel !=null && _tipoServicioComponenteWHModel.size()>0){
                    _spComponentePieza.setAdapter(new AdapterSpinnerTipoServicioComponenteWH(get_ctx(),_tipoServicioComponenteWHModel));
                }
            }

            /*
             * Evento que se manda llamar al presionar el boton de la lupa
             * */
            _imvbuscarPieza.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*
                     * Obtiene el contenedor padre del boton de buscar pieza
                     * */
                    View _pRelativePadre = (View)v.getParent();
                    // The icon sits two levels below the row's content, so the grandparent is
                    // searched for the "pieza" field; the row id goes with the request so the
                    // chosen model fills this row.
                    View _pPadre = (View)_pRelativePadre.getParent();
                    EditText _etPiezaBusqueda = _pPadre.findViewWithTag("pieza");
                    String _strBusquedaPieza = _etPiezaBusqueda.getText().toString().trim();

                    if(!_bExcepcionExtras){
                        // The line id is the dialog's current one at the time of the click.
                        obtenModelosAuto(6,_strBusquedaPieza,_idLineaProducto,_itemID);
                    } else{
                        obtenModelosExtrasAuto(_strBusquedaPieza,_itemID);
                    }


                }
            });

        } else{
            /*
             * Valida los diferentes valores que vienen cargados como extras, piezas y servicios
             * */
            String _strMdelo = _posicionesModel_a.get_vcModelo();
            // Values from the position fill the row; piece rows built here cannot be searched
            // again.
            String _strArticulo = _posicionesModel_a.get_vcArticulo();
            String _strCantidadReal = String.valueOf((_posicionesModel_a.get_fCantidadReal()));
            int _idServicio = _posicionesModel_a.get_idServicio();
            String _strIdServicioWh = _posicionesModel_a.get_idServicioWH();

            // These writes replace the dialog-wide article fields with this position's values.
            _idArticulo = _posicionesModel_a.get_idArticulo();
            _idArticuloWH = _posicionesModel_a.get_idArticuloWH();

            // Non-positive position ids become 0, and blank WH position ids become "".
            int _idWHTicketPosicion = (_posicionesModel_a.get_idWHTicketPosicion()>0?_posicionesModel_a.get_idWHTicketPosicion():0);
            String _idPosicionWH = (UtilsMaster.isEmptyString(_posicionesModel_a.get_idPosicionWH())?"":_posicionesModel_a.get_idPosicionWH());
            String _idPositionGuidWH = (UtilsMaster.isEmptyString(_posicionesModel_a.get_idPositionGuidWH())?"":_posicionesModel_a.get_idPositionGuidWH());

            /*
             * Reasigna los tags de los elementos del item
             * */
            _etPiezaDynamic.setTag("pieza");
            _etDescripcionDynamic.setTag("descripcion");
            _etCantidadDynamic.setTag("cantidad");
            // The piece field is disabled, leaving only the spinners and the delete button active.
            _etPiezaDynamic.setEnabled(false);
            _tvIdWHPedidoPiezaDetalleDynamic.setTag("id_wh_pedido_pieza_detalle");
            _tvIdArticuloDynamic.setTag("id_articulo");
            _tvIdArticuloWHDynamic.setTag("id_articulo_wh");
            _tvIdLineaProductoDynamic.setTag("id_linea_producto");
            _tvITipoDynamic.setTag("i_tipo");
            _tvWHTicketPosicionDynamic.setTag("id_wh_ticket_posicion");


            _etDescripcionDynamic.setEnabled(false);
            _etCantidadDynamic.setText(_strCantidadReal);

            // The order-detail field is always 0 for rows built from positions.
            _tvIdWHPedidoPiezaDetalleDynamic.setText(String.valueOf(0));
            _tvIdArticuloDynamic.setText(String.valueOf(_idArticulo));
            _tvIdArticuloWHDynamic.setText(_idArticuloWH);
            // The row records the dialog's current line id, not one from the position.
            _tvIdLineaProductoDynamic.setText(String.valueOf(_idLineaProducto));
            _tvWHTicketPosicionDynamic.setText(String.valueOf(_idWHTicketPosicion));


            // A positive service id makes the row an extra: its WH service id fills both texts and
            // the type becomes "3". Otherwise model and article name fill them with type "2", and
            // that type text later decides how the row is validated.
            if(_idServicio>0){
                _tvTituloExtra.setText("Extra");
                _etPiezaDynamic.setText(_strIdServicioWh);
                _etDescripcionDynamic.setText(_strIdServicioWh);
                _tvITipoDynamic.setText("3");
            } else{
                _etPiezaDynamic.setText(_strMdelo);
                _etDescripcionDynamic.setText(_strArticulo);
                _tvITipoDynamic.setText("2");
            }

            _tvIdServicio.setText(String.valueOf(_idServicio));
            // A blank WH service id leaves the field as inflated.
            if(!UtilsMaster.isEmptyString(_strIdServicioWh)){
                _tvIdServicioWH.setText(_strIdServicioWh);
            }

            // Filled rows lose their search icon.
            _imvbuscarPieza.setVisibility(View.GONE);

            /*
             * Obtiene cargado en el JSON los View que existen para pieza
             * */
            JSONObject _flujoCodificacionJSON= _posicionesModel_a.getFlujoCondificacion();


            /*
             * Obtiene el JSON de FlujoCodificacion de las Piezas
             * */
            if(_flujoCodificacionJSON!=null){
                // Each of the three arrays is read in its own try, so a missing "componentes",
                // "condiciones" or "modos_falla" leaves only that list empty.
                ArrayList<TipoServicioComponenteWHModel> _tipoServicioComponenteWHPiezaModels = new ArrayList<>();
                ArrayList<ComponenteCondicionWHModel> _componenteCondicionWHPiezaModels = new ArrayList<>();
                ArrayList<CondicionModoFallaWHModel> _condicionModoFallaWHModels = new ArrayList<>();
                try {
                    JSONArray _jsonResultado_l = _flujoCodificacionJSON.getJSONArray("componentes");
                    if(_jsonResultado_l!=null && _jsonResultado_l.length()>0){
                        int iSize = _jsonResultado_l.length();
                        if(iSize>0){

                            // These row placeholders carry "-2" as their string id, unlike the ""
                            // used elsewhere.
                            _tipoServicioComponenteWHPiezaModels.add(new TipoServicioComponenteWHModel(-2,-2,"-2",getResources().getString(R.string.selecciona_opcion),-2));
                            for(int i=0;i<iSize;i++){
                                JSONObject _object = _jsonResultado_l.getJSONObject(i);

                                int _idComponenteWH = 0;
                                int _idTipoComponenteWH = 0;
                                String _vcIdComponenteWH="";
                                String _vcComponenteWH="";
                                // _idComponenteWH here holds the type-component link id and
                                // _idTipoComponenteWH the component id, in the constructor's
                                // order. Blank values become 0; a non-numeric one throws
                                // NumberFormatException, which the JSONException catch does not
                                // take.
                                _idComponenteWH = (!UtilsMaster.isEmptyString(_object.getString("id_wh_tipo_servicio_componente"))?Integer.parseInt(_object.getString("id_wh_tipo_servicio_componente")):0);
                                _idTipoComponenteWH = (!UtilsMaster.isEmptyString(_object.getString("id_wh_componente"))?Integer.parseInt(_object.getString("id_wh_componente")):0);
                                _vcIdComponenteWH = (!UtilsMaster.isEmptyString(_object.getString("id_componente_wh"))?_object.getString("id_componente_wh"):"");
                                _vcComponenteWH = (!UtilsMaster.isEmptyString(_object.getString("vc_componente_wh"))?_object.getString("vc_componente_wh"):"");
                                _tipoServicioComponenteWHPiezaModels.add(new TipoServicioComponenteWHModel(_idComponenteWH,_idTipoComponenteWH,_vcIdComponenteWH,_vcComponenteWH,i));
                            }
                        }
                    }
                } catch (JSONException e) {
                }

                try {
                    JSONArray _jsonResultado_l = _flujoCodificacionJSON.getJSONArray("condiciones");
                    if(_jsonResultado_l!=null && _jsonResultado_l.length()>0){
                        int iSize = _jsonResultado_l.length();
                        if(iSize>0){
                            // Conditions follow the same pattern, with their own placeholder
                            // first.
                            _componenteCondicionWHPiezaModels.add(new ComponenteCondicionWHModel(-2,-2,"-2",getResources().getString(R.string.selecciona_opcion),-2));
                            for(int i=0;i<iSize;i++){
                                JSONObject _object = _jsonResultado_l.getJSONObject(i);

                                int _idComponenteCondicionWH = 0;
                                int _idCondicionWH = 0;
                                String _vcIdCondicionWH="";
                                String _vcCondicionWH="";
                                _idComponenteCondicionWH = (!UtilsMaster.isEmptyString(_object.getString("id_wh_componente_condicion"))?Integer.parseInt(_object.getString("id_wh_componente_condicion")):0);
                                _idCondicionWH = (!UtilsMaster.isEmptyString(_object.getString("id_wh_condicion"))?Integer.parseInt(_object.getString("id_wh_condicion")):0);
                                _vcIdCondicionWH = (!UtilsMaster.isEmptyString(_object.getString("id_condicion_wh"))?_object.getString("id_condicion_wh"):"");
                                _vcCondicionWH = (!UtilsMaster.isEmptyString(_object.getString("vc_condicion_wh"))?_object.getString("vc_condicion_wh"):"");
                                _componenteCondicionWHPiezaModels.add(new ComponenteCondicionWHModel(_idComponenteCondicionWH,_idCondicionWH,_vcIdCondicionWH,_vcCondicionWH,i));
                            }
                        }
                    }
                } catch (JSONException e) {
                }

                try {

                    JSONArray _jsonResultado_l = _flujoCodificacionJSON.getJSONArray("modos_falla");
                    if(_jsonResultado_l!=null && _jsonResultado_l.length()>0){
                        int iSize = _jsonResultado_l.length();
                        if(iSize>0){
                            _condicionModoFallaWHModels.add(new CondicionModoFallaWHModel(-2,-2,"-2",getResources().getString(R.string.selecciona_opcion),-2));
                            for(int i=0;i<iSize;i++){
                                JSONObject _object = _jsonResultado_l.getJSONObject(i);

                                int _idCondicionModoFallaWH = 0;
                                int _idModoFallaWH = 0;
                                String _vcIdModoFallaWH="";
                                String _vcModoFallaWH="";
                                _idCondicionModoFallaWH = (!UtilsMaster.isEmptyString(_object.getString("id_wh_condicion_modo_falla"))?Integer.parseInt(_object.getString("id_wh_condicion_modo_falla")):0);
                                _idModoFallaWH = (!UtilsMaster.isEmptyString(_object.getString("id_wh_modo_falla"))?Integer.parseInt(_object.getString("id_wh_modo_falla")):0);
                                _vcIdModoFallaWH = (!UtilsMaster.isEmptyString(_object.getString("id_modo_falla_wh"))?_object.getString("id_modo_falla_wh"):"");
                                _vcModoFallaWH = (!UtilsMaster.isEmptyString(_object.getString("vc_modo_falla_wh"))?_object.getString("vc_modo_falla_wh"):"");
                                _condicionModoFallaWHModels.add(new CondicionModoFallaWHModel(_idCondicionModoFallaWH,_idModoFallaWH,_vcIdModoFallaWH,_vcModoFallaWH,i));
                            }
                        }
                    }
                } catch (JSONException e) {
                }

                 /*
                 * Obtiene los elementos del spinner de la Pieza
                 * */
                if(_tipoServicioComponenteWHPiezaModels.size()>0){
                    // An empty list, from a missing key or an empty array, leaves the spinner
                    // without adapter, which the save then marks.
                    _spComponentePieza.setAdapter(new AdapterSpinnerTipoServicioComponenteWH(get_ctx(),_tipoServicioComponenteWHPiezaModels));
                    Integer _idTipoServicioWHComponentePieza =_posicionesModel_a.get_idWHComponente();
                    for (int i = 0; i < _tipoServicioComponenteWHPiezaModels.size(); i++) {
                        if (_idTipoServicioWHComponentePieza == _tipoServicioComponenteWHPiezaModels.get(i).get_idWHComponente()) {
                            // Selecting without animation picks the saved component; no match
                            // leaves the placeholder.
                            _spComponentePieza.setSelection(i,false);
                            break;
                        }
                    }
                }

                 /*
                 * Obtiene los elementos del spinner de la Condicion
                 * */
                if(_componenteCondicionWHPiezaModels.size()>0){
                    // The condition list comes from the flow JSON, so no per-row condition request
                    // is needed for the saved value.
                    _spCondicionPieza.setAdapter(new AdapterSpinnerComponenteCondicionWH(get_ctx(),_componenteCondicionWHPiezaModels));
                    Integer _idTipoCondicionWH =_posicionesModel_a.get_idWHCondicion();
                    for (int i = 0; i < _componenteCondicionWHPiezaModels.size(); i++) {
                        if (_idTipoCondicionWH == _componenteCondicionWHPiezaModels.get(i).get_idWHCondicion()) {
                            _spCondicionPieza.setSelection(i,false);
                            break;
                        }
                    }
                }

                /*
                 * Obtiene los elementos del spinner de la Modo Falla
                 * */
                if(_condicionModoFallaWHModels.size()>0){
                    // Same for failure modes: the saved WH id picks the entry directly.
                    _spModoFallaPieza.setAdapter(new AdapterSpinnerCondicionModoFallaWH(get_ctx(),_condicionModoFallaWHModels));
                    Integer _idTipoModoFallaWH =_posicionesModel_a.get_idWHModoFalla();
                    for (int i = 0; i < _condicionModoFallaWHModels.size(); i++) {
                        if (_idTipoModoFallaWH == _condicionModoFallaWHModels.get(i).get_idWHModoFalla()) {
                            _spModoFallaPieza.setSelection(i,false);
                            break;
                        }
                    }
                }
            } else{
                // Without flow JSON the dialog-wide component list is used. Condition and
                // failure-mode spinners are left without adapters until the cascade fills them,
                // which then selects the saved ones kept here.
                _spCondicionPieza.setTag(R.id.sp_condicion_pieza, _posicionesModel_a.get_idWHCondicion());
                _spModoFallaPieza.setTag(R.id.sp_modo_falla_pieza, _posicionesModel_a.get_idWHModoFalla());
                // The stored ids are read when the row's condition and failure-mode replies reach
                // okCallBack, which selects the matching entries.
                if(_tipoServicioComponenteWHModel.size()>0){
                    _spComponentePieza.setAdapter(new AdapterSpinnerTipoServicioComponenteWH(get_ctx(),_tipoServicioComponenteWHModel));
                    Integer _idTipoServicioWHComponente =_posicionesModel_a.get_idWHComponente();
                    for (int i = 0; i < _tipoServicioComponenteWHModel.size(); i++) {
                        if (_idTipoServicioWHComponente == _tipoServicioComponenteWHModel.get(i).get_idWHComponente()) {
                            _spComponentePieza.setSelection(i);
                            break;
                        }
                    }
                }


            }
        }


        /*
         * Asigna evento click al boton de eliminar item
         * */
        _btnEliminarItemDynamic = _addView.findViewById(R.id.btneliminaritem);
        // Each row's delete asks for confirmation and removes only this row; piece deletes do not
        // re-check service rows.
        _btnEliminarItemDynamic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mensajeConfirmacionEliminarItem_d(get_ctx(), getResources().getString(R.string.eliminaritem), _addView, TIPO_PIEZAS);
            }

        });

        /*
         * Asigna eventos a los 3 spinner de de los diferentes items de Piezas
         * */
        /*SPINNER SERVICIO*/
        _spComponentePieza.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Position 0 shows the row's error label and requests nothing; a real component
            // requests its conditions tagged with this row's id, so the reply fills only this row.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    _tvComponenteError_d.setVisibility(View.VISIBLE);
                    return;
                } else if (position > 0) {
                    _tvComponenteError_d.setVisibility(View.INVISIBLE);
                }
                // The item is read from the adapter set on this spinner.
                Integer _iIdTipoServicioComponenteWH = ((AdapterSpinnerTipoServicioComponenteWH)_spComponentePieza.getAdapter()).getItem(_spComponentePieza.getSelectedItemPosition()).get_idWHTipoServicioComponente();
                // The row id travels as the WSCall item and returns as _idItem in okCallBack.
                obtenerComponenteCondicionWHPieza(_iIdTipoServicioComponenteWH,_itemID);
                Log.i("id_tipo_pos", "" + _iIdTipoServicioComponenteWH);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        _spCondicionPieza.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Position 0 shows the row's condition error; a real condition requests this row's
            // failure modes.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    _tvCondicionError_d.setVisibility(View.VISIBLE);
                    return;
                } else if (position > 0) {
                    _tvCondicionError_d.setVisibility(View.INVISIBLE);
                }
                // Like the component spinner, this reads from the spinner's own adapter, which
                // must be an AdapterSpinnerComponenteCondicionWH.
                Integer _iIdComponenteCondicionWH = ((AdapterSpinnerComponenteCondicionWH)_spCondicionPieza.getAdapter()).getItem(_spCondicionPieza.getSelectedItemPosition()).get_idWHComponenteCondicion();
                // The link id and row id are sent together so only this row's failure-mode spinner
                // is replaced.
                obtenerCondicionModoFallaWHPieza(_iIdComponenteCondicionWH,_itemID);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        _spModoFallaPieza.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The last level only toggles its error label.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    _tvModoFallaError_d.setVisibility(View.VISIBLE);
                } else if (position > 0) {
                    _tvModoFallaError_d.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /*
         * Al final agrega lo cargado en el layout al contenedor de las piezas
         * */
        _llcontenedorPiezas.addView(_addView);
    }

    /**
     * Empties the cascade from a level down: -1 also clears the service-type spinner, any other
     * value starts at the component. Every piece row's three spinners are always emptied, since
     * their lists come from the chosen type. Only spinner adapters are set to null; the adapter
     * fields keep their earlier lists.
     */
    private void limpiarSpinners(int _nivel){
        if( _nivel==-1 ){
            _spTipoServicio.setAdapter(null);
        }

        _spComponente.setAdapter(null);
        _spCondicion.setAdapter(null);
        _spModoFalla.setAdapter(null);

        // Each row is found by index and its spinners by tag inside it.
        int _cantPiezas = _llcontenedorPiezas.getChildCount();
        if( _cantPiezas>0 ){
            for(int i=0; i<_cantPiezas; i++){
                View _viewPieza = _llcontenedorPiezas.getChildAt(i);
                Spinner spComponente = _viewPieza.findViewWithTag("sp_componente");
                Spinner spCondicion = _viewPieza.findViewWithTag("sp_condicion");
                Spinner spModoFalla = _viewPieza.findViewWithTag("sp_modo_falla");
                spComponente.setAdapter(null);
                spCondicion.setAdapter(null);
                spModoFalla.setAdapter(null);
            }
        }
    }

    ////Asignas el adaptador de componentes a cada pieza agregada
    private void cargaComponentesPiezas(){
        // Gives every existing piece row a new component adapter over the dialog-wide component
        // list; the rows share that list, so a later in-place rebuild shows in all of them.
        int _cantPiezas = _llcontenedorPiezas.getChildCount();
        if( _cantPiezas>0 ){
            for(int i=0; i<_cantPiezas; i++){
                View _viewPieza = _llcontenedorPiezas.getChildAt(i);
                Spinner spComponente = _viewPieza.findViewWithTag("sp_componente");
                AdapterSpinnerTipoServicioComponenteWH adapterTipoServicioComponenteWH =
                        new AdapterSpinnerTipoServicioComponenteWH(get_ctx(), _tipoServicioComponenteWHModel);
                spComponente.setAdapter(adapterTipoServicioComponenteWH);
            }
        }
    }

    ////Checas si hay errores en las piezas agregadas, si hay regresas TRUE
    private boolean obtenerPedidoPiezasDinamicos(){
        // Walks the piece rows in container order, marks invalid fields and adds one
        // PiezasCodificacionModel per row that gets past the spinner checks. Text problems only
        // make the result true; a spinner without adapter or on its placeholder, or no service
        // type, returns true at once and leaves later rows unread. With no rows it returns false
        // and an empty list.
        int _cantPiezas = _llcontenedorPiezas.getChildCount();

        Boolean _errorFila = false;
        _piezasCodificacionModel = new ArrayList<>();
        ArrayList<String> _idsPiezas = new ArrayList<>();
        for(int i=0; i<_cantPiezas; i++){
            View _viewPieza = _llcontenedorPiezas.getChildAt(i);

            //Validas piezas
            EditText _etDescripcion = _viewPieza.findViewById(R.id.et_pieza_spare_parts_dynamic);
            EditText _etCantidad = _viewPieza.findViewById(R.id.et_cantidad_dynamic);

            TextView _tvIdArticulo = _viewPieza.findViewById(R.id.tv_id_articulo_dynamic);
            TextView _tvIdServicio = _viewPieza.findViewById(R.id.tv_id_servicio);
            TextView _tvITipo = _viewPieza.findViewById(R.id.tv_i_tipo_dynamic);
            String _idArticulo = _tvIdArticulo.getText().toString().trim();
            String _idServicio = _tvIdServicio.getText().toString().trim();
            String _iTipo = _tvITipo.getText().toString().trim();
            String _nombreProducto = _etDescripcion.getText().toString().trim();
            // The WH article id is found by tag and is required for a piece that is not an extra.
            String _idArticuloManual = ((TextView)_viewPieza.findViewWithTag("id_articulo_wh")).getText().toString().trim();


            // An extra row, type "3", needs a service id other than "0" or empty.
            if( (((_idServicio.equals("0")||_idServicio.equals(""))&&_iTipo.equals("3"))) ){
                _etDescripcion.setBackgroundResource(R.drawable.red_line_error);
                _etDescripcion.setError("Selecciona un Extra");
                _etDescripcion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorFila = true;
            }else if( !_nombreProducto.equals("COMP_REP")&&!_nombreProducto.equals("PEAJE")&&!_nombreProducto.equals("KILOMETRAJE")&&!_nombreProducto.equals("ESPECIAL")
                    &&(_nombreProducto.equals("")||((_idArticulo.equals("0")||_idArticuloManual.equals(""))&&!_iTipo.equals("3"))) ){
                // _etDescripcion here is the row's piece field. The texts COMP_REP, PEAJE,
                // KILOMETRAJE and ESPECIAL skip the check; otherwise the text must not be empty
                // and a non-extra needs article id other than "0" and a WH article id. A row with
                // "ABC", article "0" and type "2" is marked.
                _etDescripcion.setBackgroundResource(R.drawable.red_line_error);
                _etDescripcion.setError("Selecciona una Pieza");
                _etDescripcion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorFila = true;
            }

            // An empty or non-integer quantity is only flagged here, and the row keeps going with
            // a quantity of 0.
            int _cantidadInt = 0;
            try{
                String _Cantidad = _etCantidad.getText().toString().trim();
                if( _Cantidad.equals("") ){
                    _etCantidad.setBackgroundResource(R.drawable.red_line_error);
                    _etCantidad.setError("Ingresa la Cantidad");
                    _etCantidad.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorFila = true;
                }
                // An empty text reaches parseInt and throws, so the catch marks it again with the
                // same message.
                _cantidadInt = Integer.parseInt(_Cantidad);
            }catch (Exception e){
                _etCantidad.setBackgroundResource(R.drawable.red_line_error);
                _etCantidad.setError("Ingresa la Cantidad");
                _etCantidad.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorFila = true;
            }


            //Obtienes
            String _nombreArticulo = ((EditText) _viewPieza.findViewWithTag("descripcion")).getText().toString().trim();
            // The description field supplies the article name sent; an empty article id becomes 0.
            int _idArticuloInt = !((TextView) _viewPieza.findViewWithTag("id_articulo")).getText().toString().trim().equals("") ?
                    Integer.parseInt(((TextView) _viewPieza.findViewWithTag("id_articulo")).getText().toString().trim()) : 0;
            // Parsed without fallback; every row gets a number from agregarPieza.
            int _idWHTicketPosicionPiezas = Integer.parseInt(((TextView) _viewPieza.findViewWithTag("id_wh_ticket_posicion")).getText().toString().trim());

            Spinner _spComponente = _viewPieza.findViewById(R.id.sp_componente_pieza);
            String _idComponenteWH = "";
            Integer _idWHcomponente = 0;
            // Each spinner needs an adapter and a real selection; otherwise its background is
            // marked and the method returns true at once.
            if (_spComponente.getAdapter() != null) {
                TipoServicioComponenteWHModel _tipoServicioComponenteWHModel = ((AdapterSpinnerTipoServicioComponenteWH) _spComponente.getAdapter()).getItem(_spComponente.getSelectedItemPosition());
                if (_spComponente.getSelectedItemPosition() == 0) {
                    _spComponente.setBackgroundResource(R.drawable.red_line_error);
                    return true;
                } else {
                    _idComponenteWH = _tipoServicioComponenteWHModel.get_idComponenteWH();
                    _idWHcomponente = _tipoServicioComponenteWHModel.get_idWHComponente();
                }
            } else {
                _spComponente.setBackgroundResource(R.drawable.red_line_error);
                return true;
            }

            Spinner _spCondicionPieza = _viewPieza.findViewById(R.id.sp_condicion_pieza);
            String _idCondicionWH = "";
            Integer _idWHCondicion = 0;
            // The condition spinner is checked the same way as the component spinner.
            if (_spCondicionPieza.getAdapter() != null) {
                ComponenteCondicionWHModel _componenteCondicionWHModel = ((AdapterSpinnerComponenteCondicionWH) _spCondicionPieza.getAdapter()).getItem(_spCondicionPieza.getSelectedItemPosition());
                if (_spCondicionPieza.getSelectedItemPosition() == 0) {
                    _spCondicionPieza.setBackgroundResource(R.drawable.red_line_error);
                    return true;
                } else {
                    _idCondicionWH = _componenteCondicionWHModel.get_idCondicionWH();
                    _idWHCondicion = _componenteCondicionWHModel.get_idWHCondicion();
                }
            } else {
                _spCondicionPieza.setBackgroundResource(R.drawable.red_line_error);
                return true;
            }


            Spinner _spModoFallaPiezas = _viewPieza.findViewById(R.id.sp_modo_falla_pieza);
            String _idModoFallaWH = "";
            Integer _idWHModoFalla = 0;
            // The failure-mode spinner is checked the same way; these are the row's own lists, not
            // the dialog-wide ones.
            if (_spModoFallaPiezas.getAdapter() != null) {
                CondicionModoFallaWHModel _condicionModoFallaWHModel = ((AdapterSpinnerCondicionModoFallaWH) _spModoFallaPiezas.getAdapter()).getItem(_spModoFallaPiezas.getSelectedItemPosition());
                if (_spModoFallaPiezas.getSelectedItemPosition() == 0) {
                    _spModoFallaPiezas.setBackgroundResource(R.drawable.red_line_error);
                    return true;
                } else {
                    _idModoFallaWH = _condicionModoFallaWHModel.get_idModoFallaWH();
                    _idWHModoFalla = _condicionModoFallaWHModel.get_idWHModoFalla();
                }
            } else {
                _spModoFallaPiezas.setBackgroundResource(R.drawable.red_line_error);
                return true;
            }

            // The service type placeholder has an empty key, which charAt(0) below cannot read.
            if (_spTipoServicio.getSelectedItemPosition() <= 0) {
                return true;
            }

            //OBTENER TIPO DE SERVICIO WH
            String _idTipoServicioWH = "";
            // Every row reads the same dialog-wide type spinner, and the read also writes the
            // _idWHTipoServicio field.
            if( _adapterTipoServicioWH.getCount()>0 ){
                TipoServicioWHModel _tipoServicioWH =
                        _adapterTipoServicioWH.getItem(_spTipoServicio.getSelectedItemPosition());
                _idTipoServicioWH = _tipoServicioWH.get_idTipoServicioWH();
                _idWHTipoServicio = _tipoServicioWH.get_idWHTipoServicio();
            }

            //Codigo: primera letra del tipo de servicio + componente + condicion + modo de falla
            String _idCodificacion = _idTipoServicioWH.charAt(0)+_idComponenteWH+_idCondicionWH+_idModoFallaWH;

            // The coding key is the first character of the service type id, followed by the
            // component, condition and failure mode ids. For example, type "R…", component "12",
            // condition "3" and mode "4" give "R1234". The type id must be non-empty, or charAt(0)
            // throws StringIndexOutOfBoundsException. The parsed quantity is passed twice.
            PiezasCodificacionModel _piezasCodificacionModelItem = new PiezasCodificacionModel(
                    _idWHTicketPosicionPiezas,0, 0, _cantidadInt, _cantidadInt,
                    2, _idArticuloInt, _idArticuloManual,
                    _idComponenteWH, _idCondicionWH, 0, _idLineaProducto, _idLineaProductoWH,
                    _idModoFallaWH, "", "", 0, "",
                    _idTecnico, _idTecnicoWH, _idTicket, 0, 0,
                    _idTicketWH, "", _idWHcomponente, _idWHCondicion, _idWHModoFalla,
                    0, 0, 3, _idWHTicket, 0,
                    _idWHTipoServicio, 0, _nombreArticulo, "", "",
                    "", "", "",
                    _idCodificacion, "", null, 0, _nombreProducto);

            // Rows that only failed text checks are still added; the caller blocks the send
            // through the return value.
            _piezasCodificacionModel.add(_piezasCodificacionModelItem);
        }
        // True means at least one row was marked; false means every row passed.
        return _errorFila;
    }

    /**
     * Posts the product line id under obtenerLineaProductoServicioWH; the reply rebuilds the
     * services spinner in okCallBack, and failures are reported under the same code.
     */
    private void obtenerLineaProductoServicioWH(int _idLineaProducto){
        FormBody formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerLineaProductoServicioWH")
                .add("id_linea_producto", String.valueOf(_idLineaProducto))
                .build();
        // WSCall hands the reply back to this dialog together with the request code and the empty
        // item string.
        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_LINEA_PRODUCTO_SERVICIO, "").execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }


    /**
     * With a positive WH service id a "filtros" JSON is added with the current line and that
     * service, for example {"id_linea_producto":4,"id_wh_servicio":12}. onViewCreated and
     * revisaCantidadServicios call it that way with line-service id 0; the service spinner passes
     * its line-service id and 0.
     */
    private void obtenerServicioTipoServicioWH(int _idLineaProductoServicioWH, int id_wh_servicio){
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("ws_serv", "obtenerServicioTipoServicioWH")
                .add("id_linea_producto_servicio_wh", String.valueOf(_idLineaProductoServicioWH));
        // Without a positive WH service id only the line-service id is sent.
        if( id_wh_servicio>0 ){
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("id_linea_producto",_idLineaProducto);
                jsonParams.put("id_wh_servicio",id_wh_servicio);
            }catch(JSONException je){je.printStackTrace();}
            formBuilder.add("filtros",jsonParams.toString());
        }
        FormBody formBody = formBuilder.build();
        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_SERVICIO_TIPO_SERVICIO, "").execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    /**
     * Requests the components of a service type link; the reply fills the dialog-wide spinner and
     * then every piece row.
     */
    private void obtenerTipoServicioComponenteWH(int _idWHServicioTipoServicio){
        FormBody formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerTipoServicioComponenteWH")
                .add("id_wh_servicio_tipo_servicio", String.valueOf(_idWHServicioTipoServicio))
                .build();
        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_TIPO_SERVICIO_COMPONENTE, "").execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    /**
     * Requests conditions for the dialog-wide spinner; the row version below differs only in
     * request code and item id.
     */
    private void obtenerComponenteCondicionWH(int _idWHTipoServicioComponente){
        FormBody formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerComponenteCondicionWH")
                .add("id_wh_tipo_servicio_componente", String.valueOf(_idWHTipoServicioComponente))
                .build();
        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_COMPONENTE_CONDICION, "").execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    /**
     * Same request as obtenerComponenteCondicionWH, but tagged with the row id so the reply fills
     * only that row.
     */
    private void obtenerComponenteCondicionWHPieza(int _idWHTipoServicioComponente, String _item){
        FormBody formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerComponenteCondicionWH")
                .add("id_wh_tipo_servicio_componente", String.valueOf(_idWHTipoServicioComponente))
                .build();
        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_COMPONENTE_CONDICION_PIEZA, _item).execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    /**
     * Requests failure modes for the dialog-wide spinner.
     */
    private void obtenerCondicionModoFallaWH(int _idWHComponenteCondicion){
        FormBody formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerCondicionModoFallaWH")
                .add("id_wh_componente_condicion", String.valueOf(_idWHComponenteCondicion))
                .build();
        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_CONDICION_MODO_FALLA, "").execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    /**
     * Same request for one piece row, identified by its tag.
     */
    private void obtenerCondicionModoFallaWHPieza(int _idWHComponenteCondicion, String _item){
        FormBody formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerCondicionModoFallaWH")
                .add("id_wh_componente_condicion", String.valueOf(_idWHComponenteCondicion))
                .build();
        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_CONDICION_MODO_FALLA_PIEZA, _item).execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    /**
     * Sends the business id, the search text, an i_tipo of "1" and the country; the item string
     * comes back with the reply so the chosen model goes to the right row, and is empty for the
     * fixed row.
     */
    private void obtenModelosAuto(int _idcorto, String _modeloAuto, int _iTipo, String _item ){
        FormBody formBody;
        formBody= new FormBody.Builder()
                .add("ws_serv", "obtenModelosAuto" )
                .add("id_negocio", String.valueOf(_idcorto) )
                .add("busqueda", _modeloAuto  )
                .add("i_tipo", "1"  )
                .add("id_pais", String.valueOf( _servicioData.get_idPais()) )
                .build();

        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_MODELOS_AUTO, _item).execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    /**
     * Searches extras by text and country only; the reply can carry service ids that turn the
     * chosen row into an extra.
     */
    private void obtenModelosExtrasAuto( String _modeloAuto, String _item ){
        FormBody formBody ;
        formBody= new FormBody.Builder()
                .add("ws_serv", "obtenModelosExtrasAutoWH" )
                .add("busqueda", _modeloAuto  )
                .add("id_pais", String.valueOf( _servicioData.get_idPais()) )
                .build();

        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_MODELOS_EXTRAS_AUTO, _item).execute("https://ws.example/WS/03/appTecnicos/wh/?");
    }

    /**
     * Context set in onViewCreated; null before it.
     */
    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    public ArrayList<ItemsSpinnerGenericoModel> get_lineaProducto() {
        return _lineaProducto;
    }

    /**
     * Replaces the reference, not the contents; adapters built earlier keep the list they were
     * given.
     */
    public void set_lineaProducto(ArrayList<ItemsSpinnerGenericoModel> _lineaProducto) {
        this._lineaProducto = _lineaProducto;
    }

    public ArrayList<TipoServicioWHModel> get_tipoServicioWHModel() {
        return _tipoServicioWHModel;
    }

    public void set_tipoServicioWHModel(ArrayList<TipoServicioWHModel> _tipoServicioWHModel) {
        this._tipoServicioWHModel = _tipoServicioWHModel;
    }

    public ArrayList<TipoServicioComponenteWHModel> get_tipoServicioComponenteWHModel() {
        return _tipoServicioComponenteWHModel;
    }

    public void set_tipoServicioComponenteWHModel(ArrayList<TipoServicioComponenteWHModel> _tipoServicioComponenteWHModel) {
        this._tipoServicioComponenteWHModel = _tipoServicioComponenteWHModel;
    }

    public ArrayList<LineaProductoServicioWHModel> get_lineaProductoServicioWHModel() {
        return _lineaProductoServicioWHModel;
    }

    public void set_lineaProductoServicioWHModel(ArrayList<LineaProductoServicioWHModel> _lineaProductoServicioWHModel) {
        this._lineaProductoServicioWHModel = _lineaProductoServicioWHModel;
    }

    public ArrayList<ComponenteCondicionWHModel> get_componenteCondicionWHModel() {
        return _componenteCondicionWHModel;
    }

    public void set_componenteCondicionWHModel(ArrayList<ComponenteCondicionWHModel> _componenteCondicionWHModel) {
        this._componenteCondicionWHModel = _componenteCondicionWHModel;
    }

    public ArrayList<CondicionModoFallaWHModel> get_condicionModoFallaWHModel() {
        return _condicionModoFallaWHModel;
    }

    public void set_condicionModoFallaWHModel(ArrayList<CondicionModoFallaWHModel> _condicionModoFallaWHModel) {
        this._condicionModoFallaWHModel = _condicionModoFallaWHModel;
    }

    public boolean is_busquedaInicial() {
        return _busquedaInicial;
    }

    public void set_busquedaInicial(boolean _busquedaInicial) {
        this._busquedaInicial = _busquedaInicial;
    }

    /**
     * These flags drive both the save gate and the text watchers.
     */
    public boolean is_errorProblemaET() {
        return _errorProblemaET;
    }

    public void set_errorProblemaET(boolean _errorProblemaET) {
        this._errorProblemaET = _errorProblemaET;
    }

    public boolean is_errorCausaET() {
        return _errorCausaET;
    }

    public void set_errorCausaET(boolean _errorCausaET) {
        this._errorCausaET = _errorCausaET;
    }

    public boolean is_errorSolucionET() {
        return _errorSolucionET;
    }

    public void set_errorSolucionET(boolean _errorSolucionET) {
        this._errorSolucionET = _errorSolucionET;
    }

    /**
     * Written by the positions path and cargaCodificacionDesdeDB, and reset to 0 in the else
     * branch after the positions loop.
     */
    public int get_idWHTicketPosicion_servicio() {
        return _idWHTicketPosicion_servicio;
    }

    public void set_idWHTicketPosicion_servicio(int _idWHTicketPosicion_servicio) {
        this._idWHTicketPosicion_servicio = _idWHTicketPosicion_servicio;
    }

    public int get_idWHTicketPosicion_piezas() {
        return _idWHTicketPosicion_piezas;
    }

    public void set_idWHTicketPosicion_piezas(int _idWHTicketPosicion_piezas) {
        this._idWHTicketPosicion_piezas = _idWHTicketPosicion_piezas;
    }

    /**
     * Called after a service row is deleted. With one row left, service types are requested for
     * its WH service and the add spinner resets; with none left, the cascade is cleared and the
     * add button shows. Two or more rows change nothing.
     */
    public void revisaCantidadServicios(){
        int _cantidad = _llContenedorItemsPosiciones.getChildCount();
        if( _cantidad==1 ){
            View _viewEliminar = _llContenedorItemsPosiciones.getChildAt(0);
            TextView tvIdService = _viewEliminar.findViewById(R.id.tv_id_wh_servicio);
            // The row's hidden WH service id must be numeric, or parseInt throws.
            obtenerServicioTipoServicioWH(0, Integer.parseInt(tvIdService.getText().toString()) );

            _spServicioAgregar.setSelection(0);
        }else if( _cantidad==0 ){
            _spTipoServicio.setAdapter(null);
            limpiarSpinners(-1);
            _btnAgregarServicio.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Confirms before removing a row. Accepting removes the view from its parent LinearLayout and,
     * for service rows, re-checks the remaining count; the dialog cannot be cancelled, so only its
     * two buttons close it.
     */
    public void mensajeConfirmacionEliminarItem_d(Context _ctx, String _mensaje, final View _addView, final int _iTipo){
        AlertDialog.Builder builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        builder.setTitle("Aviso");
        builder.setMessage( _mensaje );
        builder.setCancelable(false);
        builder.setPositiveButton("Aceptar",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                ( (LinearLayout) _addView.getParent()).removeView(_addView);
                // Piece deletes need no follow-up, since no list depends on how many pieces exist.
                if( _iTipo==TIPO_SERVICIO ){
                    revisaCantidadServicios();
                }
            }
        });
        builder.setNegativeButton("Cancelar",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Replaces this ticket's local backup with the new coding and the current lists, then posts
     * the coding. A failed local save is only logged, so the post still happens. okCallBack
     * removes the backup after a normal reply, errorCallBack after a failure, and a background
     * reply keeps it.
     */
    private void codificarTicketWH(CodificarTicketModel _objCodificacion){
        FormBody.Builder builder = new FormBody.Builder();
        Gson gson = new Gson();
        String codificacion = gson.toJson(_objCodificacion);
        Log.i("CODIFICACION_WH", codificacion);

        try {
            // Deleting first keeps a single backup per ticket.
            new DatabaseFunctionsJelpSaas(_ctx).eliminarCodificacionTicketWH(_idTicket);

            // The lists are stored as JSON so that cargaCodificacionDesdeDB can rebuild the
            // spinners without a request.
            String _servicio = gson.toJson(_serviciosModel);
            String _tipoServicioWH = gson.toJson(_tipoServicioWHModel);
            String _tipoServicioComponenteWH = gson.toJson(_tipoServicioComponenteWHModel);
            String _componenteCondicionWH = gson.toJson(_componenteCondicionWHModel);
            String _condicionModoFallaWH = gson.toJson(_condicionModoFallaWHModel);

            new DatabaseFunctionsJelpSaas(_ctx).insertarCodificacionTicketWH(
                    _objCodificacion.get_idTecnico(), _objCodificacion.get_idTicket(),
                    codificacion, _servicio, _tipoServicioWH, _tipoServicioComponenteWH,
                    _componenteCondicionWH, _condicionModoFallaWH);
        }catch (Exception ex){
            // A failure to write the backup is only logged, and the request below still goes out.
            Log.i("ERRORINSERTCOD", ex.getMessage());
        }

        // Only the service name and the coding JSON are posted.
        builder.add("ws_serv", "condificarBackgroundTicketWH");
        builder.add("codificacion", codificacion);

        FormBody body = builder.build();
        // The reply goes to okCallBack or errorCallBack under IDENTIFICADOR_CODIFICAR_TICKET.
        new UtilsMaster.WSCall(body, get_ctx(), this, IDENTIFICADOR_CODIFICAR_TICKET, "").
                execute(new String[]{"https://api.example/WS/03/appTecnicos/whirlpool/?"});
    }

    /**
     * Implementación para obtener el modelo seleccionado y setearlos en los EditText
     * correspondientes de la capa dinamica.
     * */
    @Override
    public void obtenerObjetoModeloItem(ModelosArticuloModel _objeto, String _item) {
        // A null choice changes nothing.
        if (_objeto != null) {

            //RECORRER CAPA DINAMICA DE EDITTEXT.
            //OBTENER LA VIEW DE INICIO
            View viewEditTextPieza = _llcontenedorPiezas.findViewWithTag(_item);

            // The row tag sent with the search finds the row, and the dynamic fields are pointed
            // at its controls.
            _etPiezaDynamic = viewEditTextPieza.findViewById(R.id.et_pieza_spare_parts_dynamic);
            _etDescripcionDynamic = viewEditTextPieza.findViewById(R.id.et_descripcion_dynamic);
            _etCantidadDynamic =
                    viewEditTextPieza.findViewById(R.id.et_cantidad_dynamic);
            _tvIdWHPedidoPiezaDetalleDynamic = viewEditTextPieza.findViewById(R.id.tv_id_wh_pedido_pieza_detalle_dynamic);

            /**
             * idarticulo.
             * idarticulowh
             * idservicio
             * idserviciowh
             * idlineaproducto
             * i_tipo
             * */
            _tvIdArticuloDynamic = viewEditTextPieza.findViewById(R.id.tv_id_articulo_dynamic);
            _tvIdArticuloWHDynamic = viewEditTextPieza.findViewById(R.id.tv_id_articulo_wh_dynamic);
            _tvIdLineaProductoDynamic = viewEditTextPieza.findViewById(R.id.tv_id_linea_producto_dynamic);
            _tvITipoDynamic = viewEditTextPieza.findViewById(R.id.tv_i_tipo_dynamic);
            _tvWHTicketPosicionDynamic = viewEditTextPieza.findViewById(R.id.tv_wh_ticket_posicion_dynamic);
            TextView _idServicioDynamic = viewEditTextPieza.findViewById(R.id.tv_id_servicio);
            TextView _idServicioWHDynamic = viewEditTextPieza.findViewById(R.id.tv_id_servicio_wh);
            ImageView imvbuscar_pieza_dynamic =
                    viewEditTextPieza.findViewById(R.id.imvbuscar_pieza_dynamic);

            // After a model is chosen the row cannot be searched again.
            imvbuscar_pieza_dynamic.setVisibility(View.GONE);

            _etPiezaDynamic.setText("");
            _etDescripcionDynamic.setText("");
            _etDescripcionDynamic.setEnabled(false);

            // The model text goes into the piece field and the name into the disabled description.
            _etPiezaDynamic.setText(_objeto.get_vcModelo());
            _etDescripcionDynamic.setText(_objeto.get_vcNombre());

            _tvIdArticuloDynamic.setText("");
            _tvIdArticuloWHDynamic.setText("");
            _tvIdLineaProductoDynamic.setText("");

            // The dialog-wide article fields also follow the last chosen model.
            _idArticulo = _objeto.get_idArticulo();
            _idArticuloWH = _objeto.get_idArticuloWH();

            // A non-positive article id leaves the field empty rather than "0", so the piece check
            // does not flag it on its own and it is sent as 0.
            if (_objeto.get_idArticulo() > 0)
                _tvIdArticuloDynamic.setText(String.valueOf(_objeto.get_idArticulo()));
            else
                _tvIdArticuloDynamic.setText("");

            if (!UtilsMaster.isEmptyString(_objeto.get_idArticuloWH()))
                _tvIdArticuloWHDynamic.setText(_objeto.get_idArticuloWH());
            else
                _tvIdArticuloWHDynamic.setText("");

            // A missing service id writes "0", which the extra check treats as no service.
            if (_objeto.get_idServicio() > 0)
                _idServicioDynamic.setText(String.valueOf(_objeto.get_idServicio()));
            else
                _idServicioDynamic.setText("0");

            if (!UtilsMaster.isEmptyString(_objeto.get_idServicioWH()))
                _idServicioWHDynamic.setText(_objeto.get_idServicioWH());
            else
                _idServicioWHDynamic.setText("");

            if (_objeto.get_idLineaProducto() > 0)
                _tvIdLineaProductoDynamic.setText(String.valueOf(_objeto.get_idLineaProducto()));
            else
                _tvIdLineaProductoDynamic.setText("");

            // The type is tested as a string; an empty one keeps the row as a piece with type "2".
            if (!UtilsMaster.isEmptyString(_objeto.get_iTipo()))
                _tvITipoDynamic.setText(String.valueOf(_objeto.get_iTipo()));
            else
                _tvITipoDynamic.setText("2");
        }
    }

    /**
     * Implementación para obtener el modelo seleccionado y setearlos en los EditText
     * correspondientes de la capa fija.
     * */
    @Override
    public void obtenerObjetoModelo(ModelosArticuloModel _objeto) {
        // Fills the fixed search row the same way as a piece row, without service ids.
        if (_objeto != null) {
            _etParte.setText("");
            _etNombre.setText("");
            _etNombre.setEnabled(false);

            _etParte.setText(_objeto.get_vcModelo());
            _etNombre.setText(_objeto.get_vcNombre());

            // Old ids are cleared before the new ones are written.
            _tvIdArticulo.setText("");
            _tvIdArticuloWH.setText("");
            _tvIdLineaProducto.setText("");
            _tvITipo.setText("");

            _idArticulo = _objeto.get_idArticulo();
            _idArticuloWH = _objeto.get_idArticuloWH();

            if (_objeto.get_idArticulo() > 0)
                _tvIdArticulo.setText(String.valueOf(_objeto.get_idArticulo()));
            else
                _tvIdArticulo.setText("");

            if (!UtilsMaster.isEmptyString(_objeto.get_idArticuloWH()))
                _tvIdArticuloWH.setText(_objeto.get_idArticuloWH());
            else
                _tvIdArticuloWH.setText("");

            if (_objeto.get_idLineaProducto() > 0)
                _tvIdLineaProducto.setText(String.valueOf(_objeto.get_idLineaProducto()));
            else
                _tvIdLineaProducto.setText("");

            // Unlike piece rows, an empty type here stays empty.
            if (!UtilsMaster.isEmptyString(_objeto.get_iTipo()))
                _tvITipo.setText(String.valueOf(_objeto.get_iTipo()));
            else
                _tvITipo.setText("");
        }
    }


    //CONTENIDO RESPUESTAS
    @Override
    public void okCallBack(JSONObject data, int identificador, String _titulo, String _idItem) {
        // The four cascade cases rebuild their dialog-wide list in place behind a placeholder and
        // bind a new adapter; an empty array leaves the old list and spinner alone. JSON errors
        // are only logged.
        switch (identificador){
            case IDENTIFICADOR_OBTENER_LINEA_PRODUCTO_SERVICIO:
                try{
                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            // The list is cleared in place, so the earlier adapter over the same
                            // list sees the change too.
                            if(_lineaProductoServicioWHModel.size()>0){
                                _lineaProductoServicioWHModel.clear();
                            }

                            //AGREGAMOS ELEMENTO VACIO
                            LineaProductoServicioWHModel _lineaPSWHModel = new LineaProductoServicioWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion),-2, -2);
                            // The placeholder goes in first so spinner positions match list
                            // indexes.
                            _lineaProductoServicioWHModel.add(_lineaPSWHModel);
                            //LLENAMOS EL ARRAY

                            for (int i = 0; i<sizeData; i++){
                                // getString throws on a missing key and ends the whole reply;
                                // blank ids become 0 and blank strings "0" or "".
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_linea_producto_wh_servicio = (!UtilsMaster.isEmptyString(objContent.getString("id_linea_producto_wh_servicio")))?Integer.parseInt(objContent.getString("id_linea_producto_wh_servicio")):0,
                                        id_wh_servicio = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_servicio")))?Integer.parseInt(objContent.getString("id_wh_servicio")):0,
                                        id_servicio = (!UtilsMaster.isEmptyString(objContent.getString("id_servicio")))?Integer.parseInt(objContent.getString("id_servicio")):0;
                                String id_servicio_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_servicio_wh")))?objContent.getString("id_servicio_wh"):"0",
                                        vc_servicio_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_servicio_wh")))?objContent.getString("vc_servicio_wh"):"";
                                //AGREGAMOS EL MODELO
                                _lineaPSWHModel = new LineaProductoServicioWHModel(id_linea_producto_wh_servicio, id_wh_servicio, id_servicio_wh, vc_servicio_wh, id_servicio, i);
                                _lineaProductoServicioWHModel.add(_lineaPSWHModel);
                                // The setter gets the same list back on every pass.
                                set_lineaProductoServicioWHModel(_lineaProductoServicioWHModel);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(get_lineaProductoServicioWHModel().size()>0){
                                //CARGAMOS SPINNER DE SERVICIOS
                                _adapterLineaProductoServicioWH = new AdapterSpinnerLineaProductoServicioWH(get_ctx(), get_lineaProductoServicioWHModel());
                                // A new adapter puts the spinner back on position 0, the
                                // placeholder.
                                _spServicioAgregar.setAdapter(_adapterLineaProductoServicioWH);
                            }

                        }
                    }
                }catch (JSONException ex){
                    Log.i("EXPRINT", ex.getMessage());
                    ex.printStackTrace();
                }
                break;

            // Service-type reply: binds the new types, then clears everything below, since those
            // lists belonged to the earlier type.
            case IDENTIFICADOR_OBTENER_SERVICIO_TIPO_SERVICIO:
                try {
                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            if(_tipoServicioWHModel.size()>0){
                                _tipoServicioWHModel.clear();
                            }

                            //AGREGAMOS ELEMENTO VACIO
                            TipoServicioWHModel _tipoServicioWH = new TipoServicioWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion), -2);
                            _tipoServicioWHModel.add(_tipoServicioWH);
                            //LLENAMOS EL ARRAY

                            for (int i = 0; i<sizeData; i++){
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_wh_servicio_tipo_servicio = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_servicio_tipo_servicio")))?Integer.parseInt(objContent.getString("id_wh_servicio_tipo_servicio")):0,
                                        id_wh_tipo_servicio = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_tipo_servicio")))?Integer.parseInt(objContent.getString("id_wh_tipo_servicio")):0;
                                String id_tipo_servicio_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_tipo_servicio_wh")))?objContent.getString("id_tipo_servicio_wh"):"0",
                                        vc_tipo_servicio_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_tipo_servicio_wh")))?objContent.getString("vc_tipo_servicio_wh"):"";
                                //AGREGAMOS EL MODELO
                                _tipoServicioWH = new TipoServicioWHModel(id_wh_servicio_tipo_servicio, id_wh_tipo_servicio, id_tipo_servicio_wh, vc_tipo_servicio_wh, i);
                                _tipoServicioWHModel.add(_tipoServicioWH);
                                set_tipoServicioWHModel(_tipoServicioWHModel);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(get_tipoServicioWHModel().size()>0){
                                //CARGAMOS SPINNER DE TIPOS DE SERVICIO.
                                _adapterTipoServicioWH = new AdapterSpinnerTipoServicioWH(get_ctx(), get_tipoServicioWHModel());
                                _spTipoServicio.setAdapter(_adapterTipoServicioWH);
                                // Level 0 keeps the new type adapter and empties component,
                                // condition, failure mode and every piece row's spinners.
                                limpiarSpinners(0);
                            }

                        }
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
                break;

            // Component reply: re-enables the component spinner, which a status-1 position may
            // have disabled, and gives every piece row the new list.
            case IDENTIFICADOR_OBTENER_TIPO_SERVICIO_COMPONENTE:
                try {
                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            if(_tipoServicioComponenteWHModel.size()>0){
                                _tipoServicioComponenteWHModel.clear();
                            }

                            //AGREGAMOS ELEMENTO VACIO
                            TipoServicioComponenteWHModel _tscWHModel = new TipoServicioComponenteWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion),-2);
                            _tipoServicioComponenteWHModel.add(_tscWHModel);
                            //LLENAMOS EL ARRAY
                            _spComponente.setEnabled(true);

                            for (int i = 0; i<sizeData; i++){
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_wh_tipo_servicio_componente = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_tipo_servicio_componente")))?Integer.parseInt(objContent.getString("id_wh_tipo_servicio_componente")):0,
                                        id_wh_componente = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_componente")))?Integer.parseInt(objContent.getString("id_wh_componente")):0;
                                String id_componente_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_componente_wh")))?objContent.getString("id_componente_wh"):"0",
                                        vc_componente_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_componente_wh")))?objContent.getString("vc_componente_wh"):"";
                                //AGREGAMOS EL MODELO
                                _tscWHModel = new TipoServicioComponenteWHModel(id_wh_tipo_servicio_componente, id_wh_componente, id_componente_wh, vc_componente_wh, i);
                                _tipoServicioComponenteWHModel.add(_tscWHModel);
                                set_tipoServicioComponenteWHModel(_tipoServicioComponenteWHModel);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(get_tipoServicioComponenteWHModel().size()>0){
                                //CARGAMOS SPINNER DE COMPONENTES.
                                _adapterTipoServicioComponenteWH = new AdapterSpinnerTipoServicioComponenteWH(get_ctx(), get_tipoServicioComponenteWHModel());
                                // The dialog spinner gets the list first, then
                                // cargaComponentesPiezas gives each piece row an adapter over it.
                                _spComponente.setAdapter(_adapterTipoServicioComponenteWH);
                                //CARGAMOS LISTA DE PIEZAS
                                cargaComponentesPiezas();

                            }

                        }
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
                break;

            // Condition reply for the dialog-wide spinner; piece rows use code 7 instead.
            case IDENTIFICADOR_OBTENER_COMPONENTE_CONDICION:
                try {
                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            if(_componenteCondicionWHModel.size()>0){
                                _componenteCondicionWHModel.clear();
                            }

                            //AGREGAMOS ELEMENTO VACIO
                            ComponenteCondicionWHModel _componenteCondicionWH = new ComponenteCondicionWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion),-2);
                            _componenteCondicionWHModel.add(_componenteCondicionWH);
                            //LLENAMOS EL ARRAY

                            for (int i = 0; i<sizeData; i++){
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_wh_componente_condicion = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_componente_condicion")))?Integer.parseInt(objContent.getString("id_wh_componente_condicion")):0,
                                        id_wh_condicion = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_condicion")))?Integer.parseInt(objContent.getString("id_wh_condicion")):0;
                                String id_condicion_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_condicion_wh")))?objContent.getString("id_condicion_wh"):"0",
                                        vc_condicion_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_condicion_wh")))?objContent.getString("vc_condicion_wh"):"";
                                //AGREGAMOS EL MODELO
                                _componenteCondicionWH = new ComponenteCondicionWHModel(id_wh_componente_condicion, id_wh_condicion, id_condicion_wh, vc_condicion_wh, i);
                                _componenteCondicionWHModel.add(_componenteCondicionWH);
                                set_componenteCondicionWHModel(_componenteCondicionWHModel);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(get_componenteCondicionWHModel().size()>0){
                                //CARGAMOS LISTA SPINNER CONDICIONES.
                                _adapterComponenteCondicionWH = new AdapterSpinnerComponenteCondicionWH(get_ctx(), get_componenteCondicionWHModel());
                                // The failure-mode spinner keeps its earlier list until its own
                                // reply arrives.
                                _spCondicion.setAdapter(_adapterComponenteCondicionWH);

                            }

                        }
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
                break;

            // Failure-mode reply for the dialog-wide spinner, the last level of the cascade.
            case IDENTIFICADOR_OBTENER_CONDICION_MODO_FALLA:
                try {

                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            if(_condicionModoFallaWHModel.size()>0){
                                _condicionModoFallaWHModel.clear();
                            }

                            //AGREGAMOS ELEMENTO VACIO
                            CondicionModoFallaWHModel _condicionModoFallaWH = new CondicionModoFallaWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion), -2);
                            _condicionModoFallaWHModel.add(_condicionModoFallaWH);
                            //LLENAMOS EL ARRAY

                            for (int i = 0; i<sizeData; i++){
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_wh_condicion_modo_falla = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_condicion_modo_falla")))?Integer.parseInt(objContent.getString("id_wh_condicion_modo_falla")):0,
                                        id_wh_modo_falla = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_modo_falla")))?Integer.parseInt(objContent.getString("id_wh_modo_falla")):0;
                                // Blank ids and names both fall back to "0" here.
                                String id_modo_falla_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_modo_falla_wh")))?objContent.getString("id_modo_falla_wh"):"0",
                                        vc_modo_falla_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_modo_falla_wh")))?objContent.getString("vc_modo_falla_wh"):"0";
                                //AGREGAMOS EL MODELO
                                _condicionModoFallaWH = new CondicionModoFallaWHModel(id_wh_condicion_modo_falla, id_wh_modo_falla, id_modo_falla_wh, vc_modo_falla_wh, i);
                                _condicionModoFallaWHModel.add(_condicionModoFallaWH);
                                set_condicionModoFallaWHModel(_condicionModoFallaWHModel);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(get_condicionModoFallaWHModel().size()>0){
                                //CARGAMOS LISTA SPINNER MODOS DE FALLA.
                                _adapterCondicionModoFallaWH = new AdapterSpinnerCondicionModoFallaWH(get_ctx(), get_condicionModoFallaWHModel());
                                _spModoFalla.setAdapter(_adapterCondicionModoFallaWH);

                            }

                        }
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
                break;

            // Model search reply. An empty array leaves the last list and opens no picker.
            case IDENTIFICADOR_OBTENER_MODELOS_AUTO:
                //RESULTADO BUSQUEDA DE MODELO
                try {
                    // data must be an array; anything else lands in the JSONException catch and is
                    // only logged.
                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();

                        //VALIDAMOS SI TIENE ELEMENTOS PARA LIMPIARLO
                        if(_modelModelosArticulo.size()>0){
                            // Cleared only when the reply has results, so an empty reply keeps the
                            // previous list.
                            _modelModelosArticulo.clear();
                        }

                        for (int i = 0; i<sizeData; i++){
                            // With _busquedaInicial set, the first result only fills _idArticulo
                            // and _idArticuloWH and clears the flag; the rest go into the list.
                            // Three results with the flag set give a picker with two.
                            JSONObject objContent = jsArr.getJSONObject(i);

                            //BUSCAMOS VALORES
                            int id_articulo = (!UtilsMaster.isEmptyString(objContent.getString("id_articulo")))?Integer.parseInt(objContent.getString("id_articulo")):0;
                            // id_articulo_wh is optional and falls back to "0"; every other key is
                            // required.
                            String vc_articulo_wh = (objContent.has("id_articulo_wh") && !UtilsMaster.isEmptyString(objContent.getString("id_articulo_wh")))?objContent.getString("id_articulo_wh"):"0";
                            int id_linea_producto = (!UtilsMaster.isEmptyString(objContent.getString("id_linea_producto")))?Integer.parseInt(objContent.getString("id_linea_producto")):0;
                            String titulo = (!UtilsMaster.isEmptyString(objContent.getString("titulo")))?objContent.getString("titulo"):"", //TITULO ARTICULO
                                    vc_nombre = (!UtilsMaster.isEmptyString(objContent.getString("vc_nombre")))?objContent.getString("vc_nombre"):"", //NOMBRE CORTO ARTICULO
                                    vc_descripcion = (!UtilsMaster.isEmptyString(objContent.getString("vc_descripcion")))?objContent.getString("vc_descripcion"):"", //DESCRIPCION LARGA DEL ARTICULO
                                    vc_modelo = (!UtilsMaster.isEmptyString(objContent.getString("vc_modelo")))?objContent.getString("vc_modelo"):"", //MODELO DEL ARTICULO
                                    vc_sku = (!UtilsMaster.isEmptyString(objContent.getString("vc_sku")))?objContent.getString("vc_sku"):"", //SKU
                                    vc_linea_producto = (!UtilsMaster.isEmptyString(objContent.getString("vc_linea_producto")))?objContent.getString("vc_linea_producto"):""; //NOMBRE DE LA LINEA DE PRODUCTO
                            int i_meses_garantia = (!UtilsMaster.isEmptyString(objContent.getString("i_meses_garantia")))?Integer.parseInt(objContent.getString("i_meses_garantia")):0, //MESES GARANTIA.
                                    i_meses_mtto = (!UtilsMaster.isEmptyString(objContent.getString("i_meses_mtto")))?Integer.parseInt(objContent.getString("i_meses_mtto")):0, //MESES DE MANTENIMIENTO
                                    id_marca = (!UtilsMaster.isEmptyString(objContent.getString("id_marca")))?Integer.parseInt(objContent.getString("id_marca")):0; //ID DE LA MARCA

                            //ASIGNAMOS VALORES A VARIABLES GLOBALES DEL MODELO
                            if(is_busquedaInicial()) {
                                _idArticulo = id_articulo;
                                _idArticuloWH = vc_articulo_wh;
                                set_busquedaInicial(false);
                            }
                            else {
                                //AGREGAMOS EL MODELO A AL ARRAY
                                _modelosArticuloObj = new ModelosArticuloModel();
                                _modelosArticuloObj.set_idArticulo(id_articulo);
                                _modelosArticuloObj.set_idArticuloWH(vc_articulo_wh);
                                _modelosArticuloObj.set_idLineaProducto(id_linea_producto);
                                _modelosArticuloObj.set_titulo(titulo);
                                _modelosArticuloObj.set_vcNombre(vc_nombre);
                                _modelosArticuloObj.set_vcDescripcion(vc_descripcion);
                                _modelosArticuloObj.set_vcModelo(vc_modelo);
                                _modelosArticuloObj.set_vcSKU(vc_sku);
                                _modelosArticuloObj.set_iMesesGarantia(i_meses_garantia);
                                _modelosArticuloObj.set_iMesesMtto(i_meses_mtto);
                                _modelosArticuloObj.set_vcLineaProducto(vc_linea_producto);
                                _modelosArticuloObj.set_idMarca(id_marca);
                                _modelModelosArticulo.add(_modelosArticuloObj);
                            }

                        }

                        //ABRIMOS EL DIALOG.
                        if(!_busquedaInicial) {
                            // The picker opens only with at least one entry; it is given this
                            // dialog and the row id, and the choice comes back through one of the
                            // two selection methods above.
                            if (_modelModelosArticulo.size() > 0) {
                                //ABRIMOS EL DIALOGO DE SELECCION DE OPCIONES
                                PopupListadoModelo dialogModelos = PopupListadoModelo.newInstance(_modelModelosArticulo, PopupCodificacion.this, _idItem);
                                dialogModelos.show(getFragmentManager(), "Listado opciones.");
                                dialogModelos.setCancelable(true);
                            }
                        }

                    }

                }catch (JSONException e){
                    Log.i("ERROR_OBT_MODELOS", e.getMessage());
                }
                break;

            // Coding save reply: a "background" of 1 tells the user to check later, hides the save
            // button and keeps the backup; any other reply confirms and deletes the backup. A
            // reply without a "data" object ends in the catch.
            case IDENTIFICADOR_CODIFICAR_TICKET:

                //RESULTADO GUARDADO DE CODIFICACION
                try {
                    JSONObject objContent = data.getJSONObject("data");
                    // A missing "background" key counts as a normal save.
                    if(objContent.has("background") && objContent.getInt("background")==1){
                        UtilsMaster _utils = new UtilsMaster();
                        UtilsMaster.alertaDeConfirmacionGuardado(_idTicket, get_ctx(), "Aviso", "Se enviaron correctamente los datos, revisa el ticket más tarde", getActivity(), "codificacion");
                        _btnGuardar.setVisibility(View.INVISIBLE);
                    }else{
                        UtilsMaster _utils = new UtilsMaster();
                        UtilsMaster.alertaDeConfirmacionGuardado(_idTicket, get_ctx(), "Aviso", "Se guardaron correctamente los datos", getActivity(), "codificacion");

                        //ELIMINAMOS EL RESPALDO
                        DatabaseFunctionsJelpSaas _dbFuncAbc = new DatabaseFunctionsJelpSaas(_ctx);
                        // The backup is deleted only once the save is confirmed.
                        _dbFuncAbc.eliminarCodificacionTicketWH(_idTicket);
                    }
                } catch (JSONException e) {
                    // The catch still confirms the save and returns to the ticket detail activity,
                    // leaving the backup in place.
                    Log.i("ERROR_RES_BG_CODIF", e.getMessage());
                    UtilsMaster _utils = new UtilsMaster();
                    _utils.enviarMensajeUsuario(get_ctx(), getResources().getString(R.string.confirmacion_guardado), getActivity());
                    new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                    Intent actividadTicket = new Intent(get_ctx(), DetalleServicioActivity.class);
                    actividadTicket.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    actividadTicket.putExtra("from_licitacion", "0");
                    startActivity(actividadTicket, ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom).toBundle());
                }
                break;

            // Row condition reply: builds a new list for the row whose tag equals the item id,
            // leaving the dialog-wide condition list untouched.
            case IDENTIFICADOR_OBTENER_COMPONENTE_CONDICION_PIEZA:
                try {
                    JSONArray jsArr = data.getJSONArray("data");

                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            ArrayList<ComponenteCondicionWHModel> _ccWHModel = new ArrayList<>();

                            //AGREGAMOS ELEMENTO VACIO
                            ComponenteCondicionWHModel _componenteCondicionWH = new ComponenteCondicionWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion),-2);
                            _ccWHModel.add(_componenteCondicionWH);
                            //LLENAMOS EL ARRAY

                            for (int i = 0; i<sizeData; i++){
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_wh_componente_condicion = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_componente_condicion")))?Integer.parseInt(objContent.getString("id_wh_componente_condicion")):0,
                                        id_wh_condicion = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_condicion")))?Integer.parseInt(objContent.getString("id_wh_condicion")):0;
                                String id_condicion_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_condicion_wh")))?objContent.getString("id_condicion_wh"):"0",
                                        vc_condicion_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_condicion_wh")))?objContent.getString("vc_condicion_wh"):"";
                                //AGREGAMOS EL MODELO
                                _componenteCondicionWH = new ComponenteCondicionWHModel(id_wh_componente_condicion, id_wh_condicion, id_condicion_wh, vc_condicion_wh, i);
                                _ccWHModel.add(_componenteCondicionWH);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(_ccWHModel.size()>0){
                                //CARGAMOS LISTA SPINNER CONDICIONES DE LA PIEZA.
                                Spinner _spCondicion = _llcontenedorPiezas.findViewWithTag(_idItem).findViewWithTag("sp_condicion");
                                // Each row gets its own adapter and list.
                                _spCondicion.setAdapter(new AdapterSpinnerComponenteCondicionWH(get_ctx(), _ccWHModel));
                                // Starts after the placeholder and compares each condition id with
                                // the id agregarPieza stored on the spinner; with no stored id
                                // nothing matches. There is no break, so the last match wins, and
                                // the selection brings the row's condition listener to request
                                // failure modes.
                                for (int i = 1; i < _ccWHModel.size(); i++) {
                                    if (Integer.valueOf(_ccWHModel.get(i).get_idWHCondicion()).equals(_spCondicion.getTag(R.id.sp_condicion_pieza))) {
                                        _spCondicion.setSelection(i);
                                    }
                                }

                            }

                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;

            // Row failure-mode reply, handled like the row condition reply.
            case IDENTIFICADOR_OBTENER_CONDICION_MODO_FALLA_PIEZA:
                try {

                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();
                        if(sizeData > 0){
                            ArrayList<CondicionModoFallaWHModel> _cmFWHModel = new ArrayList<>();

                            //AGREGAMOS ELEMENTO VACIO
                            CondicionModoFallaWHModel _condicionModoFallaWH = new CondicionModoFallaWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion), -2);
                            _cmFWHModel.add(_condicionModoFallaWH);
                            //LLENAMOS EL ARRAY

                            for (int i = 0; i<sizeData; i++){
                                JSONObject objContent = jsArr.getJSONObject(i);

                                //BUSCAMOS VALORES
                                int id_wh_condicion_modo_falla = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_condicion_modo_falla")))?Integer.parseInt(objContent.getString("id_wh_condicion_modo_falla")):0,
                                        id_wh_modo_falla = (!UtilsMaster.isEmptyString(objContent.getString("id_wh_modo_falla")))?Integer.parseInt(objContent.getString("id_wh_modo_falla")):0;
                                String id_modo_falla_wh = (!UtilsMaster.isEmptyString(objContent.getString("id_modo_falla_wh")))?objContent.getString("id_modo_falla_wh"):"0",
                                        vc_modo_falla_wh = (!UtilsMaster.isEmptyString(objContent.getString("vc_modo_falla_wh")))?objContent.getString("vc_modo_falla_wh"):"0";
                                //AGREGAMOS EL MODELO
                                _condicionModoFallaWH = new CondicionModoFallaWHModel(id_wh_condicion_modo_falla, id_wh_modo_falla, id_modo_falla_wh, vc_modo_falla_wh, i);
                                _cmFWHModel.add(_condicionModoFallaWH);
                            }

                            //VALIDAMOS QUE EL ARRAY NO SEA VACIO
                            if(_cmFWHModel.size()>0){
                                //CARGAMOS LISTA SPINNER MODOS DE FALLA DE LA PIEZA.
                                Spinner _spModoFalla = _llcontenedorPiezas.findViewWithTag(_idItem).findViewWithTag("sp_modo_falla");
                                // Each row gets its own failure-mode list.
                                _spModoFalla.setAdapter(new AdapterSpinnerCondicionModoFallaWH(get_ctx(), _cmFWHModel));
                                for (int i = 1; i < _cmFWHModel.size(); i++) {
                                    if (Integer.valueOf(_cmFWHModel.get(i).get_idWHModoFalla()).equals(_spModoFalla.getTag(R.id.sp_modo_falla_pieza))) {
                                        _spModoFalla.setSelection(i);
                                    }
                                }

                            }

                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;

            // Extras search reply, read like the model search plus optional service ids.
            case IDENTIFICADOR_OBTENER_MODELOS_EXTRAS_AUTO:
                try {
                    JSONArray jsArr = data.getJSONArray("data");
                    if( jsArr != null && jsArr.length()>0 ){
                        int sizeData = jsArr.length();

                        //VALIDAMOS SI TIENE ELEMENTOS PARA LIMPIARLO
                        if(_modelModelosArticulo.size()>0){
                            _modelModelosArticulo.clear();
                        }

                        for (int i = 0; i<sizeData; i++){
                            // The service id and WH service id are optional; a chosen extra needs
                            // them to pass the extra check when saving.
                            JSONObject objContent = jsArr.getJSONObject(i);

                            //BUSCAMOS VALORES
                            int id_articulo = (!UtilsMaster.isEmptyString(objContent.getString("id_articulo")))?Integer.parseInt(objContent.getString("id_articulo")):0;
                            // id_articulo_wh falls back to "0" when it is missing or blank.
                            String vc_articulo_wh = ( objContent.has("id_articulo_wh") && !UtilsMaster.isEmptyString(objContent.getString("id_articulo_wh"))) ? objContent.getString("id_articulo_wh") : "0";
                            int id_linea_producto = (!UtilsMaster.isEmptyString(objContent.getString("id_linea_producto")))?Integer.parseInt(objContent.getString("id_linea_producto")):0;
                            String titulo = (!UtilsMaster.isEmptyString(objContent.getString("titulo")))?objContent.getString("titulo"):"", //TITULO ARTICULO
                                    vc_nombre = (!UtilsMaster.isEmptyString(objContent.getString("vc_nombre")))?objContent.getString("vc_nombre"):"", //NOMBRE CORTO ARTICULO
                                    vc_descripcion = (!UtilsMaster.isEmptyString(objContent.getString("vc_descripcion")))?objContent.getString("vc_descripcion"):"", //DESCRIPCION LARGA DEL ARTICULO
                                    vc_modelo = (!UtilsMaster.isEmptyString(objContent.getString("vc_modelo")))?objContent.getString("vc_modelo"):"", //MODELO DEL ARTICULO
                                    vc_sku = (!UtilsMaster.isEmptyString(objContent.getString("vc_sku")))?objContent.getString("vc_sku"):"", //SKU
                                    vc_linea_producto = (!UtilsMaster.isEmptyString(objContent.getString("vc_linea_producto")))?objContent.getString("vc_linea_producto"):""; //NOMBRE DE LA LINEA DE PRODUCTO
                            int i_meses_garantia = (!UtilsMaster.isEmptyString(objContent.getString("i_meses_garantia")))?Integer.parseInt(objContent.getString("i_meses_garantia")):0, //MESES GARANTIA.
                                    i_meses_mtto = (!UtilsMaster.isEmptyString(objContent.getString("i_meses_mtto")))?Integer.parseInt(objContent.getString("i_meses_mtto")):0, //MESES DE MANTENIMIENTO
                                    id_marca = (!UtilsMaster.isEmptyString(objContent.getString("id_marca")))?Integer.parseInt(objContent.getString("id_marca")):0, //ID DE LA MARCA
                                    id_servicio = (objContent.has("id_servicio") && !UtilsMaster.isEmptyString(objContent.getString("id_servicio")))?objContent.getInt("id_servicio"):0; //ID DE SERVICIO
                            String id_servicio_wh = (objContent.has("id_servicio_wh") && !UtilsMaster.isEmptyString(objContent.getString("id_servicio_wh")))?objContent.getString("id_servicio_wh"):""; //ID DE SERVICIO DE WHIRLPOOL

                            //ASIGNAMOS VALORES A VARIABLES GLOBALES DEL MODELO
                            if(_busquedaInicial) {
                                _idArticulo = id_articulo;
                                _idArticuloWH = vc_articulo_wh;
                                _busquedaInicial = false;
                            }
                            else {
                                //AGREGAMOS EL MODELO A AL ARRAY
                                _modelosArticuloObj = new ModelosArticuloModel();
                                _modelosArticuloObj.set_idArticulo(id_articulo);
                                _modelosArticuloObj.set_idArticuloWH(vc_articulo_wh);
                                _modelosArticuloObj.set_idLineaProducto(id_linea_producto);
                                _modelosArticuloObj.set_titulo(titulo);
                                _modelosArticuloObj.set_vcNombre(vc_nombre);
                                _modelosArticuloObj.set_vcDescripcion(vc_descripcion);
                                _modelosArticuloObj.set_vcModelo(vc_modelo);
                                _modelosArticuloObj.set_vcSKU(vc_sku);
                                _modelosArticuloObj.set_iMesesGarantia(i_meses_garantia);
                                _modelosArticuloObj.set_iMesesMtto(i_meses_mtto);
                                _modelosArticuloObj.set_vcLineaProducto(vc_linea_producto);
                                _modelosArticuloObj.set_idMarca(id_marca);
                                _modelosArticuloObj.set_idServicio(id_servicio);
                                _modelosArticuloObj.set_idServicioWH(id_servicio_wh);
                                _modelModelosArticulo.add(_modelosArticuloObj);
                            }

                        }

                        //ABRIMOS EL DIALOG.
                        if(!_busquedaInicial) {
                            // Opens the picker for the same row id that was sent with the search.
                            if (_modelModelosArticulo.size() > 0) {
                                //ABRIMOS EL DIALOGO DE SELECCION DE OPCIONES
                                PopupListadoModelo dialogModelos = PopupListadoModelo.newInstance(_modelModelosArticulo, PopupCodificacion.this, _idItem);
                                dialogModelos.show(getFragmentManager(), "Listado opciones.");
                                dialogModelos.setCancelable(true);
                            }
                        }

                    }
                }catch (JSONException e){
                    Log.i("ERROR_OBT_MODELOS", e.getMessage());
                }
                break;

        }
    }

    /**
     * Shows a message for the product-line, service-type, component, model-search and coding
     * failures; the other request codes have no case, so their failures show nothing.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse, String _item) {

        // The identifier is the request code passed to WSCall.
        switch (_identificador){
            case IDENTIFICADOR_OBTENER_LINEA_PRODUCTO_SERVICIO:{
                Log.i("ERR_OBT_PRODUCTO",_dataResponse);
                new UtilsMaster().enviarMensajeUsuario(
                        _ctx,
                        "Error",
                        "Al Obtener las l\u00edneas producto",getActivity());
                break;
            }
            case IDENTIFICADOR_OBTENER_SERVICIO_TIPO_SERVICIO:{
                Log.i("ERR_OBT_SERVICIO",_dataResponse);
                new UtilsMaster().enviarMensajeUsuario(
                        _ctx,
                        "Error",
                        "La relaci\u00f3n entre categor\u00eda de producto y servicio no es correcta",getActivity());
                break;
            }
            case IDENTIFICADOR_OBTENER_TIPO_SERVICIO_COMPONENTE:{
                Log.i("ERR_OBT_COMPONENTE",_dataResponse);
                new UtilsMaster().enviarMensajeUsuario(
                        _ctx,
                        "Error",
                        "Al Obtener tipo servicio componente",getActivity());
                break;
            }
            // A failed model search is reported as no pieces found; extras searches have no case
            // here.
            case IDENTIFICADOR_OBTENER_MODELOS_AUTO:{
                Log.i("ERROR_OBT_MODELOS",_dataResponse);
                new UtilsMaster().enviarMensajeUsuario(
                        _ctx,
                        "",
                        "No se encontraron piezas",getActivity());
                break;
            }
            // Coding failure: deletes the backup and drops the notification subscription made
            // after the save.
            case IDENTIFICADOR_CODIFICAR_TICKET:{

                try {
                    // The backup goes even before the error code is read, so a failed send leaves
                    // nothing for the next opening to restore.
                    new DatabaseFunctionsJelpSaas(_ctx).eliminarCodificacionTicketWH(_idTicket);
                    ((App)getActivity().getApplication()).removerNotificacion(_notificacionListener,null);
                    // Error code "100" shows R.string.error_red and, after 3000 ms, restarts the
                    // ticket activity; any other failure only shows the response text.
                    if(_data!=null && _data.has("codigo_error") && _data.getString("codigo_error").equals("100")){
                        new UtilsMaster().enviarMensajeUsuario(_ctx,"Error",getResources().getString(R.string.error_red),getActivity());
                        // The delay leaves the message on screen before the activity is replaced.
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));

                                Intent i = new Intent(get_ctx(), DetalleServicioActivity.class);
                                i.putExtra("from_licitacion","0");
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                                startActivity(i, options.toBundle());
                            }
                        }, 3000);

                    }else{
                        // Without error code "100", the response text is shown as the error.
                        new UtilsMaster().enviarMensajeUsuario(_ctx,"Error",_dataResponse,getActivity());

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    new UtilsMaster().enviarMensajeUsuario(_ctx,"Error",_dataResponse,getActivity());

                }


                break;
            }
        }
    }

    /**
     * Runs every time the dialog starts, refreshing the dialog manager and socket the same way
     * onViewCreated does.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to full width and height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        socket = (App.getSocket());
        socket.connected();
    }

    /**
     * Receives selections from AdapterSpinnerGenerico; the body is empty, so the identifiers given
     * to those adapters have no effect here.
     */
    @Override
    public void obtenerDatosSpinner(int _id, String _data, int _contextoData) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
