/*
 * Lets a technician build and save a quote for a ticket. A top form takes one concept (category,
 * text, quantity and price), an add button copies it into a new row in a scrolling list, and a
 * save gathers the form and every row into one detail list posted to the server. Searching by
 * category calls an article or service web service whose results open a popup, and the pick
 * returns through obtenerObjetoCotizacion, which fills the concept and hidden id fields of the
 * form or of a row. When the activity opens for a ticket with a folio, the stored quote is fetched
 * and rebuilt as rows by obtenerCotizacionDetalle. Every request goes through UtilsMaster.WSCall,
 * and its answer comes back to okCallBack or errorCallBack, keyed by an identifier constant; the
 * quote id learned there is kept in _cotizacionObject and sent with the next save.
 */
package app.telrenia.wats.watsapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerGenericoCanalCompra;
import app.telrenia.wats.watsapp.adapters.ListadoOpcionesCotizacionAdapter;
import app.telrenia.wats.watsapp.fragments.PopupListadoOpcionesCotizacion;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CatalogosModel;
import app.telrenia.wats.watsapp.models.CotizacionModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.ListaArticulosModel;
import app.telrenia.wats.watsapp.models.ListaServiciosArticulosModel;
import app.telrenia.wats.watsapp.models.ServiciosCargosModel;
import app.telrenia.wats.watsapp.utils.CustomEditTextIcon;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.utils.filtroDecimales;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the web-service callback target, through okCallBack and errorCallBack. It is also the
 * communicator that the options popup calls with a picked item through obtenerObjetoCotizacion,
 * which is why the popup is created with CotizacionActivity.this.
 */
public class CotizacionActivity extends AppCompatActivity implements CallBackInterface, ListadoOpcionesCotizacionAdapter.ActivityCommunicatorObjetos {

    /**
     * _activity and _ctx both hold this activity once onCreate has run. Anonymous listeners and
     * the UtilsMaster dialog helpers use them instead of an outer this reference, so neither may
     * be read before onCreate.
     */
    Activity _activity;
    private Context _ctx;

    /**
     * Replaced each time a row is built, so it ends up as the adapter of the most recent row. The
     * main spinner's adapter is taken from this field only once, in onCreate.
     */
    private AdapterSpinnerGenericoCanalCompra _adapterSpinnerCategorias;

    @BindView(R.id.spcategoria_cotizacion)
    Spinner _spCategoriaCotizacion;

    @BindView(R.id.etconcepto_cotizacion)
    CustomEditTextIcon _etConceptoCotizacion;

    @BindView(R.id.etcantidad_cotizacion)
    EditText _etCantidadCotizacion;

    @BindView(R.id.etprecio_cotizacion)
    EditText _etPrecioCotizacion;

    @BindView(R.id.tverror_cotizacion)
    TextView _tvErrorCotizacion;

    @BindView(R.id.btnagregar)
    Button _btnAgregar;

    @BindView(R.id.btnguardarcotizacion)
    Button _btnGuardarCotizacion;

    @BindView(R.id.btnenviarlinkpago)
    Button _btnEnviarLinkPago;

    @BindView(R.id.btnpagoefectivoterminal)
    Button _btnPagoEfectivoTerminal;

    @BindView(R.id.llcontenedor_cotizacion)
    LinearLayout _llContenedorCotizacion;

    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;

    @BindView(R.id.tvcantidadtotal)
    TextView _tvCantidadTotal;

    private FragmentManager _managerDialog;

    @BindView(R.id.tvnombreservicio)
    TextView _tvNombreServicio;

    @BindView(R.id.tvmodeloserie)
    TextView _tvModeloSerie;

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;

    @BindView(R.id.btnexplosionado)
    ProportionalImageView _btnExplosionado;

    @BindView(R.id.btnmanual)
    ProportionalImageView _btnManual;

    @BindView(R.id.imvbuscar)
    ImageView _imvBuscar;

    @BindView(R.id.tvfolio)
    TextView _tvFolio;

    /**
     * The three main form fields, reassembled before each clear or check so the UtilsMaster
     * helpers receive them in the order concept, quantity, price.
     */
    EditText[] _arrayEditTextValidar;

    /**
     * Request identifiers passed to UtilsMaster.WSCall. okCallBack and errorCallBack switch on
     * them to know which request answered, so each request method must use its own value.
     */
    private static final int IDENTIFICADOR_OBTENER_ARTICULOS_TECNICO = 0;
    private static final int IDENTIFICADOR_OBTENER_SERVICIOS_TECNICO = 1;
    private static final int IDENTIFICADOR_REGISTRAR_COTIZACION = 2;
    private static final int IDENTIFICADOR_OBTENER_COTIZACION = 3;

    /**
     * Message kinds for mensajeConfirmacion. Their values coincide with the request identifiers
     * above, but they are compared only inside that method; the save button passes the literal 0,
     * which is the kind that acts on a positive answer.
     */
    private static final int IDENTIFICADOR_GUARDAR_COTIZACION = 0;
    private static final int IDENTIFICADOR_PAGAR_EFECTIVO = 1;
    private static final int IDENTIFICADOR_ENVIAR_LINK_PAGO = 2;

    /**
     * Item kinds sent as i_tipo. The category spinners list them in a different order (Kit at
     * position 0, Pieza 1, Artículo 2, Servicio 3), so the selection listeners, tipoCategoria and
     * obtenerCotizacionDetalle all translate between position and kind.
     */
    public static final int TIPO_ARTICULO = 1;
    public static final int TIPO_KIT = 2;
    public static final int TIPO_PIEZA = 3;
    public static final int TIPO_SERVICIO = 4;

    /**
     * Kind of the last category chosen in any spinner, main or row, and read by the search button.
     * Because it is static, it keeps its value across instances of this activity; 0 means no
     * selection callback has set it since the class was loaded.
     */
    private static int IDENTIFICADOR_CATEGORIA;

    /**
     * Set when a field is flagged as missing. The matching text watcher then restores that field's
     * normal border and hint colour on the next edit and clears the flag, so ordinary typing skips
     * that work.
     */
    private boolean _errorETConcepto = false;
    private boolean _errorETCantidad = false;
    private boolean _errorETPrecio = false;

    /**
     * Ticket and technician ids come from the launching intent and the stored preferences in
     * onCreate; _idNegocio limits the article and service searches to one business.
     */
    int _idTicket = 0;
    int _idNegocio = 0;
    int _idTecnico = 0;
    int _idTicketCotizacion = 0;
    int _idCTecnico = 0;
    String _vcFolio = "";

    /**
     * Counts the rows added with the add button; rows rebuilt from a fetched quote do not
     * increment it.
     */
    int _counterID = 0;
    /**
     * Last values the add button read from the main form, kept so the new row can be filled and
     * its total computed from the same strings.
     */
    private int _categoria = 0;
    private String _concepto = "";
    private String _cantidad = "";
    private String _precio = "";
    private ArrayList<ServiciosCargosModel> _serviciosCargoModel = new ArrayList<>();
    /**
     * Replaced with a fresh builder at the start of every request, because FormBody.Builder
     * accumulates fields and would otherwise resend those of the previous call.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    ArrayList<ListaArticulosModel> _listaArticulosModel = new ArrayList<>();

    /**
     * Results of the latest article or service search. The search button clears it before each
     * request and the success branch appends to it, so the popup shows only that search's items.
     */
    ArrayList<ListaServiciosArticulosModel> _listaServiciosArticulosModel = new ArrayList<>();
    /**
     * List most recently handed back by the popup along with a pick. Row concept icons open the
     * popup on it, and a new row's icon is shown only when this list is non-empty.
     */
    ArrayList<ListaServiciosArticulosModel> _listadoServiciosArticulosObtenido = new ArrayList<>();

    /**
     * Working detail list for a save. mensajeConfirmacion clears it, then obtenerCotizacionDefault
     * and obtenerCotizacionDinamico append to it in that order and each returns this same list.
     */
    ArrayList<CotizacionModel> _cotizacionModel = new ArrayList<>();
    /**
     * Holds the folio from the intent and the id of the quote being edited. That id is updated by
     * the fetch and by each successful save, and it is sent with the next save.
     */
    CotizacionModel _cotizacionObject;

    private  View _actualView;

    /**
     * Category items given to the row spinners. Row building clears and refills it with the same
     * four entries in the same order, which keeps positions aligned with the position-to-kind
     * mapping.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _categoriasCotizacion = new ArrayList<>();

    /**
     * Item picked in the popup for the main form. The add button and obtenerCotizacionDefault read
     * its ids and gain, and the add button replaces it with an empty model afterwards, so each
     * pick is used once.
     */
    ListaServiciosArticulosModel _listaObjeto = new ListaServiciosArticulosModel();

    /**
     * Views of the row being built, reassigned for every row. Each row's listeners use the local
     * row view instead, so they stay tied to their own row after these fields move on to a newer
     * one.
     */
    Spinner _spCategoriaDynamic;
    EditText _etCantidadDynamic;
    TextView _tvIdDynamic;
    TextView _tvIdCargoDynamic;
    CustomEditTextIcon _etConceptoDynamic;
    ImageView _btnEliminarItem;
    ImageView _btnBuscarDynamic;
    EditText _etPrecioDynamic;

    /**
     * Hidden fields of the main form. obtenerObjetoCotizacion writes the picked id here, and
     * obtenerCotizacionDefault reads it back: the service id when the article field holds "0", and
     * the article id when the service field holds "0".
     */
    @BindView(R.id.tv_id_articulo)
    TextView _tvIdArticulo_p;

    @BindView(R.id.tv_id_servicio)
    TextView _tvIdServicio_p;

    @BindView(R.id.tv_vc_concepto)
    TextView _tvVcConcepto_p;

    @BindView(R.id.tv_f_cantidad)
    TextView _tvFCantidad_p;

    @BindView(R.id.tv_f_costo_unitario)
    TextView _tvFCostoUnitario_p;

    @BindView(R.id.tv_f_costo_total)
    TextView _tvFCostoTotal_p;

    @BindView(R.id.tv_f_ganancia_tecnico)
    TextView _tvFCostoGananciaTecnico_p;

    /**
     * Hidden per-row copies of the detail id, item ids, concept, quantity, prices and gain. Each
     * gets a fixed tag so obtenerCotizacionDinamico can find it inside its own row by that tag.
     */
    TextView _tvIdCotizacionDetalle;
    TextView _tvIdArticulo;
    TextView _tvIdServicio;
    TextView _tvVcConcepto;
    TextView _tvFCantidad;
    TextView _tvFCostoUnitario;
    TextView _tvFCostoTotal;
    TextView _tvFCostoGananciaTecnico;

    @BindView(R.id.id_ticket_cotizacion_detalle)
    TextView _tvIdCotizacionDetalle_p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cotizacion);
        // Binding has to happen right after setContentView and before any @BindView field is
        // touched below.
        ButterKnife.bind(this);
        _ctx = this;
        _activity = this;
        _managerDialog = getSupportFragmentManager();
        _actualView = getWindow().getDecorView().getRootView();
        _etConceptoCotizacion.setTag("edit_text");

        // Closing sends nothing, so the form and any unsaved rows are discarded.
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created before the intent is read so that the folio can be stored in it. Its quote id
        // keeps the model's default until the fetch or a save sets one.
        _cotizacionObject = new CotizacionModel();

        Intent intent = getIntent();

        // The callers put "id_ticket" and "id_ticket_cotizacion" as ints; a missing
        // "id_ticket_cotizacion" (a new quote) reads as 0.
        if (intent != null){
            _idTicket = intent.getExtras().getInt("id_ticket");
            _idTicketCotizacion = intent.getExtras().getInt("id_ticket_cotizacion");
            _vcFolio = intent.getExtras().getString("vc_folio");
            _cotizacionObject.set_vcFolio(_vcFolio);
        }

        PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(this);

        // The stored user id must be a numeric string; otherwise Integer.parseInt throws and
        // onCreate stops here.
        _idTecnico = Integer.parseInt(preferenciasUsuario.obtenerReferencia("user_id"));
        // The ticket's business, stored when the ticket list or a notification opened its detail;
        // the article and service searches are sent for it. None stored leaves 0.
        String _negocio = preferenciasUsuario.obtenerReferencia("id_negocio");
        _idNegocio = UtilsMaster.isEmptyString(_negocio) ? 0 : Integer.parseInt(_negocio);

        // The stored quote is fetched only when there is a ticket, a technician and a non-blank
        // folio. When the server answers, okCallBack rebuilds its lines as rows and records its
        // id.
        if (_idTicket > 0 && _idTecnico > 0 && !UtilsMaster.isEmptyString(_vcFolio) && !_vcFolio.trim().equals("")){
            obtenerCotizacionTicket(_idTicket, _idTecnico);
        }

        // The main spinner gets an adapter only when the catalog has entries. With none it stays
        // empty, and tipoCategoria then maps its position to TIPO_SERVICIO.
        if (CatalogosModel.obtenerCategoriasCotizacion().size() > 0){
            _categoriasCotizacion = CatalogosModel.obtenerCategoriasCotizacion();
            _adapterSpinnerCategorias = new AdapterSpinnerGenericoCanalCompra(_ctx, _categoriasCotizacion);
            _spCategoriaCotizacion.setAdapter(_adapterSpinnerCategorias);
        }

        // Each new selection hides any pending error and records the chosen kind in
        // IDENTIFICADOR_CATEGORIA for the next search. A position outside 0 to 3 leaves the
        // previous kind in place.
        _spCategoriaCotizacion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                _tvErrorCotizacion.setVisibility(View.INVISIBLE);
                _tvErrorCotizacion.setText("");

                if (position == 0){ //KIT
                    IDENTIFICADOR_CATEGORIA = 2;
                } else if (position == 1){ //PIEZA
                    IDENTIFICADOR_CATEGORIA = 3;
                } else if (position == 2){ //ARTÍCULO
                    IDENTIFICADOR_CATEGORIA = 1;
                } else if (position == 3){ //SERVICIO
                    IDENTIFICADOR_CATEGORIA = 4;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Searches either articles of the chosen kind or services, using the trimmed concept text
        // as the filter; an empty text is sent as it is.
        _imvBuscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (_listaServiciosArticulosModel.size() > 0){
                    _listaServiciosArticulosModel.clear();
                }

                String _vcBuscar = _etConceptoCotizacion.getText().toString().trim();

                // With no kind recorded yet, the user is asked to choose a category and no request
                // is made. Row spinners write the same static, so after a row's category changes,
                // the main search uses that row's kind.
                if (IDENTIFICADOR_CATEGORIA == 0){
                    _tvErrorCotizacion.setVisibility(View.VISIBLE);
                    _tvErrorCotizacion.setText(getResources().getString(R.string.elige_categoria));
                    return;
                } else if (IDENTIFICADOR_CATEGORIA == 2){ //KIT
                    // Kit, piece and article searches share one request and differ only in i_tipo,
                    // which carries the TIPO value; services go to their own request, which sends
                    // no kind.
                    obtenerArticulosTecnico(_idNegocio, 2, _vcBuscar);
                } else if (IDENTIFICADOR_CATEGORIA == 3){ //PIEZA
                    obtenerArticulosTecnico(_idNegocio, 3, _vcBuscar);
                } else if (IDENTIFICADOR_CATEGORIA == 1){ //ARTÍCULO
                    obtenerArticulosTecnico(_idNegocio, 1, _vcBuscar);
                } else if (IDENTIFICADOR_CATEGORIA == 4){ //SERVICIO
                    obtenerServicios(_idNegocio, _vcBuscar);
                }
            }
        });

        _etConceptoCotizacion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the error text's visibility is reset here; its message stays until the next
                // error or selection replaces it.
                if (_errorETConcepto){
                    _tvErrorCotizacion.setVisibility(View.INVISIBLE);
                    _etConceptoCotizacion.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etConceptoCotizacion.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETConcepto = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        _etCantidadCotizacion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (_errorETCantidad){
                    _tvErrorCotizacion.setVisibility(View.INVISIBLE);
                    _etCantidadCotizacion.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etCantidadCotizacion.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETCantidad = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The same filtroDecimales(2) filter is put on every row's price field, so the form and
        // the rows accept the same price input.
        _etPrecioCotizacion.setFilters(new InputFilter[]{new filtroDecimales(2)});
        _etPrecioCotizacion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (_errorETPrecio){
                    _tvErrorCotizacion.setVisibility(View.INVISIBLE);
                    _etPrecioCotizacion.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etPrecioCotizacion.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETPrecio = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        _btnAgregar.setOnClickListener(_listenerAddConcepto);
        _btnGuardarCotizacion.setOnClickListener(_listenerGuardarCotizacion);
    }

    /**
     * Validates the three main fields, then inflates a row holding copies of them plus hidden ids
     * and gain taken from the current pick. It appends the row to the container and clears the
     * form for the next concept.
     */
    private View.OnClickListener _listenerAddConcepto = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            _categoria = _spCategoriaCotizacion.getSelectedItemPosition();
            _concepto = _etConceptoCotizacion.getText().toString();
            _cantidad = _etCantidadCotizacion.getText().toString();
            _precio = _etPrecioCotizacion.getText().toString();

            // A field whose text is empty stops the add and shows the missing-fields message; no
            // row is inflated.
            if (UtilsMaster.isEmptyString(_concepto) || _concepto.equals("") || UtilsMaster.isEmptyString(_cantidad) || _cantidad.equals("") || UtilsMaster.isEmptyString(_precio) || _precio.equals("")){
                _tvErrorCotizacion.setVisibility(View.VISIBLE);
                _tvErrorCotizacion.setText(getResources().getString(R.string.completa_campos_faltantes));

                // At most one field is marked red: the first empty one among concept, quantity and
                // price. Its error flag is set so that the next edit there clears the mark.
                if (UtilsMaster.isEmptyString(_concepto) && _concepto.equals("")){
                    _etConceptoCotizacion.setBackgroundResource(R.drawable.red_line_error);
                    _etConceptoCotizacion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETConcepto = true;
                } else if (UtilsMaster.isEmptyString(_cantidad) && _cantidad.equals("")){
                    _etCantidadCotizacion.setBackgroundResource(R.drawable.red_line_error);
                    _etCantidadCotizacion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETCantidad = true;
                } else if (UtilsMaster.isEmptyString(_precio) && _precio.equals("")){
                    _etPrecioCotizacion.setBackgroundResource(R.drawable.red_line_error);
                    _etPrecioCotizacion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETPrecio = true;
                }
            } else {

                // Inflated without a parent; the row joins the container only at the addView call
                // below.
                LayoutInflater inflater = (LayoutInflater) _ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View _addView = inflater.inflate(R.layout.fragment_item_servicios_cargo_listado, null);

                _spCategoriaDynamic = _addView.findViewById(R.id.spcategoria_cotizacion_dynamic);
                _etCantidadDynamic = _addView.findViewById(R.id.etcantidad_cotizacion_dynamic);
                _etConceptoDynamic = _addView.findViewById(R.id.etconcepto_cotizacion_dynamic);
                _btnBuscarDynamic = _addView.findViewById(R.id.imvbuscar_dynamic);
                _etPrecioDynamic = _addView.findViewById(R.id.etprecio_cotizacion_dynamic);
                _tvIdDynamic = _addView.findViewById(R.id.tvid_cotizacion_dynamic);
                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem_dynamic);

                _tvIdCotizacionDetalle = _addView.findViewById(R.id.id_ticket_cotizacion_detalle);
                _tvIdArticulo = _addView.findViewById(R.id.tv_id_articulo);
                _tvIdServicio = _addView.findViewById(R.id.tv_id_servicio);
                _tvVcConcepto = _addView.findViewById(R.id.tv_vc_concepto);
                _tvFCantidad = _addView.findViewById(R.id.tv_f_cantidad);
                _tvFCostoUnitario = _addView.findViewById(R.id.tv_f_costo_unitario);
                _tvFCostoTotal = _addView.findViewById(R.id.tv_f_costo_total);
                _tvFCostoGananciaTecnico = _addView.findViewById(R.id.tv_f_ganancia_tecnico);

                // obtenerCotizacionDinamico searches for exactly these tag strings, and
                // obtenerCotizacionDetalle sets the same ones, so any change must be made in all
                // three places.
                _spCategoriaDynamic.setTag("sp_categoria");
                _etConceptoDynamic.setTag("et_extras");
                _etCantidadDynamic.setTag("et_cantidad");
                _etPrecioDynamic.setTag("et_precio");
                _btnBuscarDynamic.setTag("btn_buscar");
                _tvIdCotizacionDetalle.setTag("tv_id_ticket_cotizacion_detalle");
                _tvIdServicio.setTag("tv_id_servicio");
                _tvIdArticulo.setTag("tv_id_articulo");
                _tvVcConcepto.setTag("tv_vc_concepto");
                _tvFCantidad.setTag("tv_f_cantidad");
                _tvFCostoUnitario.setTag("tv_f_costo_unitario");
                _tvFCostoTotal.setTag("tv_f_costo_total");
                _tvFCostoGananciaTecnico.setTag("tv_f_ganancia_tecnico");

                // The row's visible fields receive the form's raw strings. The save later reads
                // concept, quantity and price from these editable fields, so any edit made in the
                // row after adding is what gets saved.
                _etConceptoDynamic.setText(_concepto);
                _etCantidadDynamic.setText(_cantidad);
                _etPrecioDynamic.setFilters(new InputFilter[]{new filtroDecimales(2)});
                _etPrecioDynamic.setText(_precio);
                _tvIdDynamic.setText(String.valueOf(0));

                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem_dynamic);

                // The listener closes over the local _addView, so deleting asks UtilsMaster to act
                // on this row, not on whichever row was built last.
                _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView, _activity);
                    }
                });

                // New rows carry detail id 0, while rows rebuilt from a fetched quote carry the
                // stored detail id; the save sends whichever value the row holds.
                _tvIdCotizacionDetalle.setText("0");

                // _listaObjeto is the item picked from the popup for this concept
                // (obtenerObjetoCotizacion), or one with no ids, which adds a typed concept with ids
                // and gain 0. Whichever of its ids is 0 decides whether the row is a service or an article.
                if (get_listaObjeto().get_idArticulo() == 0){
                    _tvIdArticulo.setText("0");
                    _tvIdServicio.setText(String.valueOf(get_listaObjeto().get_idServicio()));
                } else if (get_listaObjeto().get_idServicio() == 0){
                    _tvIdArticulo.setText(String.valueOf(get_listaObjeto().get_idArticulo()));
                    _tvIdServicio.setText("0");
                }

                _tvVcConcepto.setText(_etConceptoDynamic.getText());
                _tvFCantidad.setText(_cantidad);
                _tvFCostoUnitario.setText(_precio);

                // The total multiplies the price by the quantity read as an int: price "12.50" and
                // quantity "3" give 37.5, shown as "37.5".
                float _costoTotal = Float.parseFloat(_precio) * Integer.parseInt(_cantidad);

                _tvFCostoTotal.setText(String.valueOf(_costoTotal));
                // The gain comes from the pick. A concept typed without a pick takes the gain of
                // the empty model that replaced the previous pick.
                _tvFCostoGananciaTecnico.setText(String.valueOf(get_listaObjeto().get_fGananciaTecnico()));

                if (_categoriasCotizacion.size() > 0){
                    _categoriasCotizacion.clear();
                }

                _categoriasCotizacion.add(new ItemsSpinnerGenericoModel(0, "Kit"));
                _categoriasCotizacion.add(new ItemsSpinnerGenericoModel(1, "Pieza"));
                _categoriasCotizacion.add(new ItemsSpinnerGenericoModel(2, "Artículo"));
                _categoriasCotizacion.add(new ItemsSpinnerGenericoModel(3, "Servicio"));

                _adapterSpinnerCategorias = new AdapterSpinnerGenericoCanalCompra(_ctx, _categoriasCotizacion);
                _spCategoriaDynamic.setAdapter(_adapterSpinnerCategorias);
                // The row copies the main spinner's position before the main spinner is reset to 0
                // further down; reversing those two steps would give every new row position 0.
                _spCategoriaDynamic.setSelection(_spCategoriaCotizacion.getSelectedItemPosition());

                _llContenedorCotizacion.addView(_addView);

                // The form is cleared only after its strings have been copied into the row.
                _arrayEditTextValidar = new EditText[]{_etConceptoCotizacion, _etCantidadCotizacion, _etPrecioCotizacion};

                UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);
                _spCategoriaCotizacion.setSelection(0);
                // The pick belongs to the row it filled; the next concept starts with no ids.
                set_listaObjeto(new ListaServiciosArticulosModel());
                // With both hidden ids empty, neither id branch in obtenerCotizacionDefault
                // matches, so a concept typed without a new pick is saved with ids 0.
                _tvIdArticulo_p.setText("");
                _tvIdServicio_p.setText("");

                UtilsMaster.sendScroll(_svContenedor, 130);

                // A change in a row's category updates the shared static kind, so the next
                // main-form search follows it. The kind saved for the row is read later from the
                // spinner itself, not from this static.
                _spCategoriaDynamic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        _tvErrorCotizacion.setVisibility(View.INVISIBLE);
                        _tvErrorCotizacion.setText("");

                        if (position == 0){ //KIT
                            IDENTIFICADOR_CATEGORIA = 2;
                        } else if (position == 1){ //PIEZA
                            IDENTIFICADOR_CATEGORIA = 3;
                        } else if (position == 2){ //ARTÍCULO
                            IDENTIFICADOR_CATEGORIA = 1;
                        } else if (position == 3){ //SERVICIO
                            IDENTIFICADOR_CATEGORIA = 4;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // The main field's icon is hidden because its search list was used for this row.
                _etConceptoCotizacion.mostrarIcono(false);

                // The row's icon appears only if some pick has handed a list back. The list is
                // read again when the icon is clicked, so by then it may be a newer one.
                if (get_listadoServiciosArticulosObtenido().size() > 0){
                    _etConceptoDynamic.mostrarIcono(true);
                } else {
                    _etConceptoDynamic.mostrarIcono(false);
                }

                // The popup is bound to this row's concept field. obtenerObjetoCotizacion
                // therefore finds the row through that field's parent and writes the pick's ids
                // and gain into this row's hidden fields.
                _etConceptoDynamic.setIconClickListener(new CustomEditTextIcon.IconClickListener() {
                    @Override
                    public void onClick() {

                        if (get_listadoServiciosArticulosObtenido().size() > 0){
                            PopupListadoOpcionesCotizacion listadoPopup = PopupListadoOpcionesCotizacion.newInstance(get_listadoServiciosArticulosObtenido(), CotizacionActivity.this, (EditText) _addView.findViewById(R.id.etconcepto_cotizacion_dynamic));
                            listadoPopup.show(_managerDialog, "Listado opciones.");
                            listadoPopup.setCancelable(true);
                        }
                    }
                });

                // Incremented only after the row is fully built and attached.
                _counterID++;
            }
        }
    };

    /**
     * Asks for confirmation before saving, but only when the three main fields are non-blank. The
     * confirmed save then puts the form's concept as a detail line ahead of the rows.
     */
    private View.OnClickListener _listenerGuardarCotizacion = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String _frontCantidad = _etCantidadCotizacion.getText().toString();
            String _frontConcepto = _etConceptoCotizacion.getText().toString();
            String _frontPrecio = _etPrecioCotizacion.getText().toString();

            // Blank here means empty after trimming. All three error flags are set without
            // changing any border, so the next edit in any of the three fields hides the message.
            if (_frontCantidad.trim().equals("") || _frontConcepto.trim().equals("") || _frontPrecio.trim().equals("")){
                _tvErrorCotizacion.setVisibility(View.VISIBLE);
                _tvErrorCotizacion.setText(getResources().getString(R.string.completa_campos_faltantes));

                _errorETCantidad = true;
                _errorETConcepto = true;
                _errorETPrecio = true;
            } else {
                _tvErrorCotizacion.setVisibility(View.INVISIBLE);
                // Kind 0 is the one whose positive answer builds and sends the quote.
                mensajeConfirmacion(_ctx, getResources().getString(R.string.desea_guardar_cotizacion), 0);
            }
        }
    };

    /**
     * Turns the main form into one detail line with detail id 0 and the picked item's gain, appends it
     * to _cotizacionModel and returns that same list. Nothing is added unless
     * UtilsMaster.obtenerCamposVaciosEditText returns true for the three main fields.
     */
    private ArrayList<CotizacionModel> obtenerCotizacionDefault(){

        float _fCantidad = 0;
        float _fCostoUnitario = 0;
        String _vcConcepto = "";
        int _idTicketCotizacionDetalle = 0;
        String _vcIncluye = "_vc_incluye";
        int _idArticulo = 0;
        int _idServicio = 0;

        // The same three fields, in the order concept, quantity, price, go to the UtilsMaster
        // check that decides whether a line is added.
        _arrayEditTextValidar = new EditText[]{_etConceptoCotizacion, _etCantidadCotizacion, _etPrecioCotizacion};

        if (UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)){
            _vcConcepto = _etConceptoCotizacion.getText().toString();
            _fCantidad = Float.parseFloat(_etCantidadCotizacion.getText().toString());
            _fCostoUnitario = Float.parseFloat(_etPrecioCotizacion.getText().toString());
            _tvFCostoGananciaTecnico_p.getText().toString();

            // Ids come from the hidden fields a pick filled. After a service pick, the article
            // field holds "0" and the service field holds, say, 45, giving _idServicio 45 and
            // _idArticulo 0; an article pick is the mirror case.
            if (_tvIdArticulo_p.getText().toString().equals("0")){
                _idServicio = Integer.parseInt(_tvIdServicio_p.getText().toString());
            }

            if (_tvIdServicio_p.getText().toString().equals("0")){
                _idArticulo = Integer.parseInt(_tvIdArticulo_p.getText().toString());
            }

            CotizacionModel _cotizacionModel_ = new CotizacionModel();
            _cotizacionModel_.set_idTicketCotizacionDetalle(_idTicketCotizacionDetalle);
            _cotizacionModel_.set_idServicio(_idServicio);
            _cotizacionModel_.set_idArticulo(_idArticulo);
            _cotizacionModel_.set_vcConcepto(_vcConcepto);
            _cotizacionModel_.set_vcIncluye(_vcIncluye);
            _cotizacionModel_.set_fCantidad(_fCantidad);
            _cotizacionModel_.set_fCostoUnitario(_fCostoUnitario);
            // The total uses the quantity parsed as an int: price 80.5 and quantity "2" give
            // 161.0.
            _cotizacionModel_.set_fCostoTotal(_fCostoUnitario * Integer.parseInt(_etCantidadCotizacion.getText().toString()));
            // The gain is taken from the current pick, not from the hidden gain field.
            _cotizacionModel_.set_fGananciaTecnico(get_listaObjeto().get_fGananciaTecnico());
            // The kind follows the main spinner's position at save time, translated by
            // tipoCategoria.
            _cotizacionModel_.set_iTipo(tipoCategoria(_spCategoriaCotizacion));
            _cotizacionModel.add(_cotizacionModel_);
        }

        return _cotizacionModel;
    }

    /** A category spinner's position as its TIPO, the reverse of the mapping obtenerCotizacionDetalle uses. */
    private static int tipoCategoria(Spinner _spinner) {
        int _posicion = _spinner.getSelectedItemPosition();
        // Positions 0, 1 and 2 give kit, piece and article. Every other value, including the -1 a
        // spinner reports when nothing is selected, gives TIPO_SERVICIO.
        return _posicion == 0 ? TIPO_KIT : _posicion == 1 ? TIPO_PIEZA : _posicion == 2 ? TIPO_ARTICULO : TIPO_SERVICIO;
    }

    /**
     * Walks every row in _llContenedorCotizacion and appends one CotizacionModel per row to
     * _cotizacionModel. Each row must still carry the base tags set when it was built
     * ("et_extras", "et_cantidad" and so on), because the lookups below use those exact strings
     * before renaming them; the base tags are put back once the row is read.
     */
    private ArrayList<CotizacionModel> obtenerCotizacionDinamico(){

        //OBTENER ITEMS DINÁMICOS
        float _fCantidad_ = 0;
        float _fCostoUnitario_ = 0;
        float _fCostoTotal_ = 0.f;
        float _fGanciaTecnico_ = 0;
        String _vcConcepto_ = "";
        String _vcIncluye_ = "_vc_incluye";
        int _idTicketCotizacionDetalle_ = 0;
        int _idArticulo_ = 0;
        int _idServicio_ = 0;

        // Rows are read in container order, which is the order they were loaded or added, so their
        // detail lines follow the main form's line in that order.
        final int _getCounts = _llContenedorCotizacion.getChildCount();

        for (int i = 0; i < _getCounts; i++){
            View view = _llContenedorCotizacion.getChildAt(i);

            // findViewWithTag searches only this row and its descendants, so the identical tags
            // carried by every row never clash within one lookup.
            String _tagET_PrefVC_Concepto = view.findViewWithTag("et_extras").getTag().toString();
            String _tagET_PrefFCantidad = view.findViewWithTag("et_cantidad").getTag().toString();
            String _tagET_PrefFCostoUnitario = view.findViewWithTag("et_precio").getTag().toString();

            String _tagET_PrefDCotizacionDetalle = view.findViewWithTag("tv_id_ticket_cotizacion_detalle").getTag().toString();
            String _tagET_PrefDServicio = view.findViewWithTag("tv_id_servicio").getTag().toString();
            String _tagET_PrefDArticulo = view.findViewWithTag("tv_id_articulo").getTag().toString();
            String _tagET_PrefDVcConcepto = view.findViewWithTag("tv_vc_concepto").getTag().toString();
            String _tagET_PrefDFCantidad = view.findViewWithTag("tv_f_cantidad").getTag().toString();
            String _tagET_PrefDFCosUnitario = view.findViewWithTag("tv_f_costo_unitario").getTag().toString();
            String _tagET_PrefDFCosTotal = view.findViewWithTag("tv_f_costo_total").getTag().toString();
            String _tagET_PrefDFGanacTecn = view.findViewWithTag("tv_f_ganancia_tecnico").getTag().toString();

            // Se agrega el índice de la fila a cada etiqueta para localizar sus campos
            View v_VC_Concepto = view.findViewWithTag("et_extras");
            String t_VC_Concepto = _tagET_PrefVC_Concepto + i;
            v_VC_Concepto.setTag(t_VC_Concepto);

            View v_FCantidad = view.findViewWithTag("et_cantidad");
            String t_FCantidad = _tagET_PrefFCantidad + i;
            v_FCantidad.setTag(t_FCantidad);

            View v_FCostoUnitario = view.findViewWithTag("et_precio");
            String t_FCostoUnitario = _tagET_PrefFCostoUnitario + i;
            v_FCostoUnitario.setTag(t_FCostoUnitario);

            View v_DCotizacionDetalle = view.findViewWithTag("tv_id_ticket_cotizacion_detalle");
            String t_DCotizacionDetalle = _tagET_PrefDCotizacionDetalle + i;
            v_DCotizacionDetalle.setTag(t_DCotizacionDetalle);

            View v_DServicio = view.findViewWithTag("tv_id_servicio");
            String t_DServicio = _tagET_PrefDServicio + i;
            v_DServicio.setTag(t_DServicio);

            View v_DArticulo = view.findViewWithTag("tv_id_articulo");
            String t_DArticulo = _tagET_PrefDArticulo + i;
            v_DArticulo.setTag(t_DArticulo);

            View v_DVcConcepto = view.findViewWithTag("tv_vc_concepto");
            String t_DVcConcepto = _tagET_PrefDVcConcepto + i;
            v_DVcConcepto.setTag(t_DVcConcepto);

            View v_DFCantidad = view.findViewWithTag("tv_f_cantidad");
            String t_DFCantidad = _tagET_PrefDFCantidad + i;
            v_DFCantidad.setTag(t_DFCantidad);

            View v_DFCosUnitario = view.findViewWithTag("tv_f_costo_unitario");
            String t_DFCosUnitario = _tagET_PrefDFCosUnitario + i;
            v_DFCosUnitario.setTag(t_DFCosUnitario);

            View v_DFCosTotal = view.findViewWithTag("tv_f_costo_total");
            String t_DFCosTotal = _tagET_PrefDFCosTotal + i;
            v_DFCosTotal.setTag(t_DFCosTotal);

            View v_DFGanacTecn = view.findViewWithTag("tv_f_ganancia_tecnico");
            String t_DFGanacTecn = _tagET_PrefDFGanacTecn + i;
            v_DFGanacTecn.setTag(t_DFGanacTecn);

            // Each value is then looked up under its indexed tag; for example "et_extras0" in the
            // first row and "et_cantidad1" in the second.
            EditText field = view.findViewWithTag(t_VC_Concepto);
            String _vcConcepto = field.getText().toString().trim();

            EditText field2 = view.findViewWithTag(t_FCantidad);
            String _FCantidad = field2.getText().toString().trim();

            EditText field3 = view.findViewWithTag(t_FCostoUnitario);
            String _FCostoUnitario = field3.getText().toString().trim();
            float _fPrecio = Float.parseFloat(_FCostoUnitario);

            TextView field4 = view.findViewWithTag(t_DCotizacionDetalle);
            int _DCotizacionDetalle = Integer.parseInt(field4.getText().toString().trim());

            TextView field5 = view.findViewWithTag(t_DServicio);
            int _DServicio = Integer.parseInt(field5.getText().toString().trim());

            TextView field6 = view.findViewWithTag(t_DArticulo);
            int _DArticulo = Integer.parseInt(field6.getText().toString().trim());

            // Quantity and unit price are taken from the row's editable fields under their indexed
            // tags, not from the hidden tv_f_cantidad and tv_f_costo_unitario copies.
            TextView field7 = view.findViewWithTag(t_FCantidad);
            float _DFCantidad = Float.parseFloat(field7.getText().toString().trim());

            TextView field8 = view.findViewWithTag(t_FCostoUnitario);
            float _DFCosUnitario = Float.parseFloat(field8.getText().toString().trim());

            // The gain comes from the hidden field, which is set from the pick when the row was
            // added, from the server when the row was loaded, or by a later pick through the row's
            // icon.
            TextView field9 = view.findViewWithTag(t_DFGanacTecn);
            float _DFGanacTecn = Float.parseFloat(field9.getText().toString().trim());

            // Se regresan las etiquetas base para la siguiente lectura
            v_VC_Concepto.setTag(_tagET_PrefVC_Concepto);
            v_FCantidad.setTag(_tagET_PrefFCantidad);
            v_FCostoUnitario.setTag(_tagET_PrefFCostoUnitario);
            v_DCotizacionDetalle.setTag(_tagET_PrefDCotizacionDetalle);
            v_DServicio.setTag(_tagET_PrefDServicio);
            v_DArticulo.setTag(_tagET_PrefDArticulo);
            v_DVcConcepto.setTag(_tagET_PrefDVcConcepto);
            v_DFCantidad.setTag(_tagET_PrefDFCantidad);
            v_DFCosUnitario.setTag(_tagET_PrefDFCosUnitario);
            v_DFCosTotal.setTag(_tagET_PrefDFCosTotal);
            v_DFGanacTecn.setTag(_tagET_PrefDFGanacTecn);

            _fCantidad_ = _DFCantidad;
            _fCostoUnitario_ = _DFCosUnitario;
            // The total is recomputed from the row's visible price and quantity rather than read
            // from tv_f_costo_total. The quantity is parsed as a float, so "12.50" and "3" give
            // 37.5, and "2.5" keeps its decimal part.
            _fCostoTotal_ = _fPrecio * _DFCantidad;
            _fGanciaTecnico_ = _DFGanacTecn;
            _vcConcepto_ = _vcConcepto;
            _idTicketCotizacionDetalle_ = _DCotizacionDetalle;
            _idArticulo_ = _DArticulo;
            _idServicio_ = _DServicio;

            CotizacionModel _cotizacionModelDynamic = new CotizacionModel();
            _cotizacionModelDynamic.set_idTicketCotizacionDetalle(_idTicketCotizacionDetalle_);
            _cotizacionModelDynamic.set_idServicio(_idServicio_);
            _cotizacionModelDynamic.set_idArticulo(_idArticulo_);
            _cotizacionModelDynamic.set_vcConcepto(_vcConcepto_);
            _cotizacionModelDynamic.set_vcIncluye(_vcIncluye_);
            _cotizacionModelDynamic.set_fCantidad(_fCantidad_);
            _cotizacionModelDynamic.set_fCostoUnitario(_fCostoUnitario_);
            _cotizacionModelDynamic.set_fCostoTotal(_fCostoTotal_);
            _cotizacionModelDynamic.set_fGananciaTecnico(_fGanciaTecnico_);
            // The kind is read from the row's spinner at save time, so changing a row's category
            // changes what is saved for that row.
            _cotizacionModelDynamic.set_iTipo(tipoCategoria((Spinner) view.findViewWithTag("sp_categoria")));
            _cotizacionModel.add(_cotizacionModelDynamic);

        }

        return _cotizacionModel;
    }

    /**
     * Rebuilds one row per fetched detail line, filling the visible and hidden fields the same way
     * the add button does. It selects each row's category from the stored kind, and an empty list
     * only logs.
     */
    private void obtenerCotizacionDetalle(ArrayList<CotizacionModel> _cotizacion){

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (_cotizacion.size() > 0){

            int _sizeLista = _cotizacion.size();

            // Declared outside the loop, so a kind other than 1 to 4 keeps the position chosen for
            // the previous row, or 0 for the first row.
            int posicion = 0;

            for (int i = 0; i < _sizeLista; i++){

                View _addView = inflater.inflate(R.layout.fragment_item_servicios_cargo_listado, null);

                String _vcConcepto = _cotizacion.get(i).get_vcConcepto();
                float _fCantidad = _cotizacion.get(i).get_fCantidad();
                // A whole quantity is shown without a decimal part; 2.7 from the server shows as
                // 2.7.
                int _fCantidadToInt = (int) _fCantidad;
                float _fCostoUnitario = _cotizacion.get(i).get_fCostoUnitario();
                int _idTicketCotizacionDetalle = _cotizacion.get(i).get_idTicketCotizacionDetalle();
                int _idArticulo = _cotizacion.get(i).get_idArticulo();
                int _idServicio = _cotizacion.get(i).get_idServicio();
                float _fCostoTotal = _cotizacion.get(i).get_fCostoTotal();
                float _fGananciaTecnico = _cotizacion.get(i).get_fGananciaTecnico();
                int _iTipo = _cotizacion.get(i).get_iTipo();

                _spCategoriaDynamic = _addView.findViewById(R.id.spcategoria_cotizacion_dynamic);
                _etCantidadDynamic = _addView.findViewById(R.id.etcantidad_cotizacion_dynamic);
                _etConceptoDynamic = _addView.findViewById(R.id.etconcepto_cotizacion_dynamic);
                _btnBuscarDynamic = _addView.findViewById(R.id.imvbuscar_dynamic);
                _etPrecioDynamic = _addView.findViewById(R.id.etprecio_cotizacion_dynamic);
                _tvIdDynamic = _addView.findViewById(R.id.tvid_cotizacion_dynamic);
                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem_dynamic);
                _tvIdCotizacionDetalle = _addView.findViewById(R.id.id_ticket_cotizacion_detalle);
                _tvIdArticulo = _addView.findViewById(R.id.tv_id_articulo);
                _tvIdServicio = _addView.findViewById(R.id.tv_id_servicio);
                _tvVcConcepto = _addView.findViewById(R.id.tv_vc_concepto);
                _tvFCantidad = _addView.findViewById(R.id.tv_f_cantidad);
                _tvFCostoUnitario = _addView.findViewById(R.id.tv_f_costo_unitario);
                _tvFCostoTotal = _addView.findViewById(R.id.tv_f_costo_total);
                _tvFCostoGananciaTecnico = _addView.findViewById(R.id.tv_f_ganancia_tecnico);

                _spCategoriaDynamic.setTag("sp_categoria");
                _etConceptoDynamic.setTag("et_extras");
                _etCantidadDynamic.setTag("et_cantidad");
                _etPrecioDynamic.setTag("et_precio");
                _btnBuscarDynamic.setTag("btn_buscar");
                _tvIdCotizacionDetalle.setTag("tv_id_ticket_cotizacion_detalle");
                _tvIdServicio.setTag("tv_id_servicio");
                _tvIdArticulo.setTag("tv_id_articulo");
                _tvVcConcepto.setTag("tv_vc_concepto");
                _tvFCantidad.setTag("tv_f_cantidad");
                _tvFCostoUnitario.setTag("tv_f_costo_unitario");
                _tvFCostoTotal.setTag("tv_f_costo_total");
                _tvFCostoGananciaTecnico.setTag("tv_f_ganancia_tecnico");

                _etConceptoDynamic.setText(_vcConcepto);
                _etCantidadDynamic.setText(_fCantidad == _fCantidadToInt ? String.valueOf(_fCantidadToInt) : String.valueOf(_fCantidad));
                _etPrecioDynamic.setFilters(new InputFilter[]{new filtroDecimales(2)});
                // The unit price is shown as Java prints a float, so 150 appears as "150.0"; the
                // save parses it back with Float.parseFloat.
                _etPrecioDynamic.setText(String.valueOf(_fCostoUnitario));
                _tvIdDynamic.setText("");

                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem_dynamic);

                _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView, _activity);
                    }
                });

                // Keeping the stored detail id in the row lets the save send it back with the
                // line.
                _tvIdCotizacionDetalle.setText(String.valueOf(_idTicketCotizacionDetalle));

                // A line with both ids 0, which is a typed concept, takes the first branch and
                // gets "0" in both hidden fields.
                if (_idArticulo == 0){
                    _tvIdArticulo.setText("0");
                    _tvIdServicio.setText(String.valueOf(_idServicio));
                } else if (_idServicio == 0){
                    _tvIdArticulo.setText(String.valueOf(_idArticulo));
                    _tvIdServicio.setText("0");
                }

                _tvVcConcepto.setText(_vcConcepto);
                // The hidden quantity keeps the float text, for example "2.0", unlike the visible
                // field; the save reads the visible one.
                _tvFCantidad.setText(String.valueOf(_fCantidad));
                _tvFCostoUnitario.setText(String.valueOf(_fCostoUnitario));
                _tvFCostoTotal.setText(String.valueOf(_fCostoTotal));
                _tvFCostoGananciaTecnico.setText(String.valueOf(_fGananciaTecnico));

                if (_categoriasCotizacion.size() > 0){
                    _categoriasCotizacion.clear();
                }

                _categoriasCotizacion.add(new ItemsSpinnerGenericoModel(0, "Kit"));
                _categoriasCotizacion.add(new ItemsSpinnerGenericoModel(1, "Pieza"));
                _categoriasCotizacion.add(new ItemsSpinnerGenericoModel(2, "Artículo"));
                _categoriasCotizacion.add(new ItemsSpinnerGenericoModel(3, "Servicio"));

                _adapterSpinnerCategorias = new AdapterSpinnerGenericoCanalCompra(_ctx, _categoriasCotizacion);
                _spCategoriaDynamic.setAdapter(_adapterSpinnerCategorias);

                // Posición del spinner según el tipo (TIPO_ARTICULO, TIPO_KIT, TIPO_PIEZA, TIPO_SERVICIO)
                if (_iTipo == 1){
                    posicion = 2;
                } else if (_iTipo == 2){
                    posicion = 0;
                } else if (_iTipo == 3){
                    posicion = 1;
                } else if (_iTipo == 4){
                    posicion = 3;
                }

                // Uses the position chosen above: kind 1 (article) goes to 2, kind 2 (kit) to 0,
                // kind 3 (piece) to 1 and kind 4 (service) to 3.
                _spCategoriaDynamic.setSelection(posicion);

                _llContenedorCotizacion.addView(_addView);

                // The main form is cleared and its spinner reset for every loaded row, so whatever
                // the form held when the fetch answered is lost.
                _arrayEditTextValidar = new EditText[]{_etConceptoCotizacion, _etCantidadCotizacion, _etPrecioCotizacion};

                UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);
                _spCategoriaCotizacion.setSelection(0);

                UtilsMaster.sendScroll(_svContenedor, 130);

                // Plays the same role as the add button's row listener: it writes the shared
                // static kind that the next search uses.
                _spCategoriaDynamic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        _tvErrorCotizacion.setVisibility(View.INVISIBLE);
                        _tvErrorCotizacion.setText("");

                        if (position == 0){ //KIT
                            IDENTIFICADOR_CATEGORIA = 2;
                        } else if (position == 1){ //PIEZA
                            IDENTIFICADOR_CATEGORIA = 3;
                        } else if (position == 2){ //ARTÍCULO
                            IDENTIFICADOR_CATEGORIA = 1;
                        } else if (position == 3){ //SERVICIO
                            IDENTIFICADOR_CATEGORIA = 4;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                _etConceptoCotizacion.mostrarIcono(false);

                _etConceptoDynamic.setIconClickListener(new CustomEditTextIcon.IconClickListener() {
                    @Override
                    public void onClick() {

                    }
                });

            }
        } else {
            // When there are no detail lines, either because the list is empty or because the
            // quotes have none, only this log entry is written and no row is added.
            Log.i("ERROR_VACIO", "lista vacía");
        }
    }

    /**
     * Builds a yes/no dialog. For kinds 0 to 2 the buttons read SI and NO, and any other kind gets
     * empty labels. Only kind 0 does work on the positive answer: it builds the detail list and
     * calls registrarCotizacionTicket.
     */
    private void mensajeConfirmacion(Context _ctx, String _mensaje, int _tipoMensaje){

        AlertDialog.Builder _mensajeAlert = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);

        String _mensajePositivo = "";
        String _mensajeNegativo = "NO";

        if (_tipoMensaje == 0 || _tipoMensaje == 1 || _tipoMensaje == 2){
            _mensajePositivo = "SI";
        } else {
            _mensajeNegativo = "";
        }

        _mensajeAlert.setTitle("Aviso");
        _mensajeAlert.setMessage(_mensaje);

        // The dialog cannot be cancelled, so one of its buttons must be pressed to close it.
        _mensajeAlert.setCancelable(false);

        _mensajeAlert.setPositiveButton(_mensajePositivo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if (_tipoMensaje == 0){

                    // Clearing first keeps repeated saves from resending earlier lines, and the
                    // form's line is appended before the rows'. With a filled form and two rows,
                    // the quote carries three detail lines.
                    _cotizacionModel.clear();
                    _cotizacionModel = obtenerCotizacionDefault();
                    _cotizacionModel = obtenerCotizacionDinamico();

                    CotizacionModel _cotizacionObjeto = new CotizacionModel();
                    // This is 0 when obtenerCotizacionesTicket returned nothing and nothing was
                    // saved yet, and otherwise the id it or the last save returned. Every save
                    // sends status 0.
                    _cotizacionObjeto.set_idTicketCotizacion(_cotizacionObject.get_idTicketCotizacion());
                    _cotizacionObjeto.set_iStatus(0);
                    _cotizacionObjeto.set_cotizacionDetalle(_cotizacionModel);

                    // id_usuario is sent as 0, and the folio comes from _cotizacionObject, which
                    // onCreate set from the intent.
                    registrarCotizacionTicket(0, _idTicket, _cotizacionObject.get_vcFolio(), _idTecnico, _cotizacionObjeto);
                }
            }
        });

        // The negative button only dismisses the dialog; no state changes.
        _mensajeAlert.setNegativeButton(_mensajeNegativo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        _mensajeAlert.show();
    }

    //WebServices.
    private void obtenerArticulosTecnico(int _idNegocio, int _iTipo, String _vcBuscar){

        _formBuilder = new FormBody.Builder();

        // ws_serv names the server operation, while id_negocio, i_tipo and vc_buscar narrow the
        // article search. The answer arrives in okCallBack under
        // IDENTIFICADOR_OBTENER_ARTICULOS_TECNICO.
        _formBuilder.add("ws_serv", "obtenerArticulosTecnico");
        _formBuilder.add("id_negocio", String.valueOf(_idNegocio));
        _formBuilder.add("i_tipo", String.valueOf(_iTipo));
        _formBuilder.add("vc_buscar", _vcBuscar);

        FormBody formBody = _formBuilder.build();

        // The activity passes itself as the callback, together with the request identifier that
        // okCallBack and errorCallBack switch on.
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_ARTICULOS_TECNICO).execute("https://api.cotizaciones.example/WS/03/appTecnicos/?");
    }

    private void obtenerServicios(int _idNegocio, String _vcBuscar){

        _formBuilder = new FormBody.Builder();

        // The service search sends no kind; its answer is handled under
        // IDENTIFICADOR_OBTENER_SERVICIOS_TECNICO.
        _formBuilder.add("ws_serv", "obtenerServicios");
        _formBuilder.add("id_negocio", String.valueOf(_idNegocio));
        _formBuilder.add("vc_buscar", _vcBuscar);

        FormBody formBody = _formBuilder.build();

        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_SERVICIOS_TECNICO).execute("https://api.cotizaciones.example/WS/03/appTecnicos/?");
    }

    /**
     * Posts the whole quote: the ticket, folio and technician as plain form fields, and the
     * CotizacionModel as one JSON field.
     */
    private void registrarCotizacionTicket(int _idUsuario, int _idTicket, String _vcFolio, int _idTecnico, CotizacionModel _cotizacion){

        _formBuilder = new FormBody.Builder();

        _formBuilder.add("ws_serv", "registrarCotizacionTicket");
        _formBuilder.add("id_usuario", String.valueOf(_idUsuario));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("vc_folio", _vcFolio);
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));

        Gson gson = new Gson();
        // Gson serializes the model's fields, detail lines included, into this single string.
        String javaToJSONCotiz = gson.toJson(_cotizacion);

        _formBuilder.add("cotizacion", javaToJSONCotiz);

        FormBody formBody = _formBuilder.build();

        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_REGISTRAR_COTIZACION).execute("https://api.cotizaciones.example/WS/03/appTecnicos/?");
    }

    /**
     * Fetches this ticket's stored quotes for the technician; okCallBack turns the answer into
     * rows and records the quote id.
     */
    private void obtenerCotizacionTicket(int _idTicket, int _idTecnico){

        _formBuilder = new FormBody.Builder();

        _formBuilder.add("ws_serv", "obtenerCotizacionesTicket");
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));

        FormBody formBody = _formBuilder.build();

        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_COTIZACION).execute("https://api.cotizaciones.example/WS/03/appTecnicos/?");
    }
    //Fin WebServices

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        // Dispatches each web-service success by its request identifier. Each branch catches
        // JSONException and only logs it.
        JSONArray _arrayData;

        switch (_identificador){
            case IDENTIFICADOR_OBTENER_ARTICULOS_TECNICO:

                try {
                    String _vcModelo = "";
                    String _vcSku = "";
                    int _iTipo = 0;
                    String _vcNombre = "";
                    float _fCostoVisita = 0;
                    float _fCostoCliente = 0;
                    float _fCostoNegocio = 0;
                    float _fGanaciaTecnico = 0;

                    int _idArticuloToInt = 0;

                    _arrayData = _data.getJSONArray("data");

                    // An empty data array hides the concept icon and opens no popup, and the
                    // results list stays as the search button left it, empty.
                    if (_arrayData != null && _arrayData.length() > 0){

                        int _sizeLista = _arrayData.length();

                        for (int i = 0; i < _sizeLista; i++){

                            JSONObject _itemArticulos = _arrayData.getJSONObject(i);

                            _idArticuloToInt = 0;
                            _vcModelo = "";
                            _vcSku = "";
                            _iTipo = 0;
                            _vcNombre = "";
                            _fCostoVisita = 0;
                            _fCostoCliente = 0;
                            _fCostoNegocio = 0;
                            _fGanaciaTecnico = 0;

                            // Each field is read with getString, so a missing key aborts the list.
                            // An empty value leaves the field at its default, because these
                            // locals are reset for each item.
                            if (!UtilsMaster.isEmptyString(_itemArticulos.getString("id_articulo"))){
                                _idArticuloToInt = Integer.parseInt(_itemArticulos.getString("id_articulo"));
                            }

                            if (!UtilsMaster.isEmptyString(_itemArticulos.getString("vc_modelo"))){
                                _vcModelo = _itemArticulos.getString("vc_modelo");
                            }

                            if (!UtilsMaster.isEmptyString(_itemArticulos.getString("vc_sku"))){
                                _vcSku = _itemArticulos.getString("vc_sku");
                            }

                            if (!UtilsMaster.isEmptyString(_itemArticulos.getString("i_tipo"))){
                                _iTipo = Integer.parseInt(_itemArticulos.getString("i_tipo"));
                            }

                            if (!UtilsMaster.isEmptyString(_itemArticulos.getString("vc_nombre"))){
                                _vcNombre = _itemArticulos.getString("vc_nombre");
                            }

                            if (!UtilsMaster.isEmptyString(_itemArticulos.getString("f_costo_visita"))){
                                _fCostoVisita = Float.parseFloat(_itemArticulos.getString("f_costo_visita"));
                            }

                            if (!UtilsMaster.isEmptyString(_itemArticulos.getString("f_costo_cliente"))){
                                _fCostoCliente = Float.parseFloat(_itemArticulos.getString("f_costo_cliente"));
                            }

                            if (!UtilsMaster.isEmptyString(_itemArticulos.getString("f_costo_negocio"))){
                                _fCostoNegocio = Float.parseFloat(_itemArticulos.getString("f_costo_negocio"));
                            }

                            if (!UtilsMaster.isEmptyString(_itemArticulos.getString("f_ganancia_tecnico"))){
                                _fGanaciaTecnico = Float.parseFloat(_itemArticulos.getString("f_ganancia_tecnico"));
                            }

                            if (_listaArticulosModel.size() > 0){
                                _listaArticulosModel.clear();
                            }

                            ListaServiciosArticulosModel _objetoArticulos = new ListaServiciosArticulosModel();

                            _objetoArticulos.set_idArticulo(_idArticuloToInt);
                            _objetoArticulos.set_vcModelo(_vcModelo);
                            _objetoArticulos.set_vcSku(_vcSku);
                            _objetoArticulos.set_iTipo(_iTipo);
                            _objetoArticulos.set_vcNombre(_vcNombre);
                            _objetoArticulos.set_fCostoVisita(_fCostoVisita);
                            _objetoArticulos.set_fCostoCliente(_fCostoCliente);
                            _objetoArticulos.set_fCostoNegocio(_fCostoNegocio);
                            _objetoArticulos.set_fGananciaTecnico(_fGanaciaTecnico);

                            // Items are appended in server order to the list the search button
                            // cleared.
                            _listaServiciosArticulosModel.add(_objetoArticulos);
                        }

                        // The popup opens at once on the results, bound to the main concept field;
                        // a pick comes back through obtenerObjetoCotizacion.
                        PopupListadoOpcionesCotizacion listadoPopup = PopupListadoOpcionesCotizacion.newInstance(_listaServiciosArticulosModel, CotizacionActivity.this, _etConceptoCotizacion);
                        listadoPopup.show(_managerDialog, "Listado opciones.");
                        listadoPopup.setCancelable(true);
                        _etConceptoCotizacion.mostrarIcono(true);

                        // The icon reopens the popup later. It reads _listaServiciosArticulosModel
                        // at click time, so it shows the latest search's results.
                        _etConceptoCotizacion.setIconClickListener(new CustomEditTextIcon.IconClickListener() {
                            @Override
                            public void onClick() {
                                PopupListadoOpcionesCotizacion listadoPopup = PopupListadoOpcionesCotizacion.newInstance(_listaServiciosArticulosModel, CotizacionActivity.this, _etConceptoCotizacion);
                                listadoPopup.show(_managerDialog, "Listado opciones.");
                                listadoPopup.setCancelable(true);
                            }
                        });

                    } else {
                        // The icon is hidden, but the previous icon listener stays attached.
                        _etConceptoCotizacion.mostrarIcono(false);
                    }

                } catch (JSONException e) {
                    // A bad item stops the loop before the popup code runs, so none of the items
                    // read so far are shown.
                    Log.i("ERROR_OBT_ARTICULOS", e.getMessage());
                }
                break;
            case IDENTIFICADOR_OBTENER_SERVICIOS_TECNICO:

                try {

                    int _idServicio = 0;
                    String _vcTitulo = "";
                    String _vcDescripcion = "";
                    String _vcNombreObtener = "";
                    float _fCostoVisitaObt = 0;
                    float _fCostoClienteObt = 0;
                    float _fCostoNegocioObt = 0;
                    float _fGanaciaTecnicoObt = 0;

                    // Follows the same flow as the article branch, but items carry a title and a
                    // description, and the title is what a pick writes into the concept field.
                    _arrayData = _data.getJSONArray("data");

                    if (_arrayData != null && _arrayData.length() > 0){

                        int _sizeLista = _arrayData.length();

                        for (int i = 0; i < _sizeLista; i++){

                            JSONObject _itemServicio = _arrayData.getJSONObject(i);

                            _idServicio = 0;
                            _vcTitulo = "";
                            _vcDescripcion = "";
                            _vcNombreObtener = "";
                            _fCostoVisitaObt = 0;
                            _fCostoClienteObt = 0;
                            _fCostoNegocioObt = 0;
                            _fGanaciaTecnicoObt = 0;

                            if (!UtilsMaster.isEmptyString(_itemServicio.getString("id_servicio"))){
                                _idServicio = Integer.parseInt(_itemServicio.getString("id_servicio"));
                            }

                            if (!UtilsMaster.isEmptyString(_itemServicio.getString("vc_titulo"))){
                                _vcTitulo = _itemServicio.getString("vc_titulo");
                            }

                            if (!UtilsMaster.isEmptyString(_itemServicio.getString("vc_descripcion"))){
                                _vcDescripcion = _itemServicio.getString("vc_descripcion");
                            }

                            if (!UtilsMaster.isEmptyString(_itemServicio.getString("vc_nombre"))){
                                _vcNombreObtener = _itemServicio.getString("vc_nombre");
                            }

                            if (!UtilsMaster.isEmptyString(_itemServicio.getString("f_costo_visita"))){
                                _fCostoVisitaObt = Float.parseFloat(_itemServicio.getString("f_costo_visita"));
                            }

                            if (!UtilsMaster.isEmptyString(_itemServicio.getString("f_costo_cliente"))){
                                _fCostoClienteObt = Float.parseFloat(_itemServicio.getString("f_costo_cliente"));
                            }

                            if (!UtilsMaster.isEmptyString(_itemServicio.getString("f_costo_negocio"))){
                                _fCostoNegocioObt = Float.parseFloat(_itemServicio.getString("f_costo_negocio"));
                            }

                            if (!UtilsMaster.isEmptyString(_itemServicio.getString("f_ganancia_tecnico"))){
                                _fGanaciaTecnicoObt = Float.parseFloat(_itemServicio.getString("f_ganancia_tecnico"));
                            }

                            if (_listaArticulosModel.size() > 0){
                                _listaArticulosModel.clear();
                            }

                            ListaServiciosArticulosModel _objetoServicios = new ListaServiciosArticulosModel();

                            // Only the service id is set here; obtenerObjetoCotizacion treats an
                            // item whose article id is 0 as a service.
                            _objetoServicios.set_idServicio(_idServicio);
                            _objetoServicios.set_vcTitulo(_vcTitulo);
                            _objetoServicios.set_vcDescripcion(_vcDescripcion);
                            _objetoServicios.set_vcNombre(_vcNombreObtener);
                            _objetoServicios.set_fCostoVisita(_fCostoVisitaObt);
                            _objetoServicios.set_fCostoCliente(_fCostoClienteObt);
                            _objetoServicios.set_fCostoNegocio(_fCostoNegocioObt);
                            _objetoServicios.set_fGananciaTecnico(_fGanaciaTecnicoObt);

                            _listaServiciosArticulosModel.add(_objetoServicios);
                        }

                        PopupListadoOpcionesCotizacion listadoPopup = PopupListadoOpcionesCotizacion.newInstance(_listaServiciosArticulosModel, CotizacionActivity.this, _etConceptoCotizacion);
                        listadoPopup.show(_managerDialog, "Listado opciones.");
                        listadoPopup.setCancelable(true);
                        _etConceptoCotizacion.mostrarIcono(true);

                        _etConceptoCotizacion.setIconClickListener(new CustomEditTextIcon.IconClickListener() {
                            @Override
                            public void onClick() {
                                PopupListadoOpcionesCotizacion listadoPopup = PopupListadoOpcionesCotizacion.newInstance(_listaServiciosArticulosModel, CotizacionActivity.this, _etConceptoCotizacion);
                                listadoPopup.show(_managerDialog, "Listado opciones.");
                                listadoPopup.setCancelable(true);
                            }
                        });

                    } else {
                        _etConceptoCotizacion.mostrarIcono(false);
                    }

                } catch (JSONException e) {
                    Log.i("ERROR_OBT_SERVICIOS", e.getMessage());
                }

                break;
            // The saved quote's id goes back in the next save, so a further Guardar updates
            // this quote instead of storing another one.
            case IDENTIFICADOR_REGISTRAR_COTIZACION:

                try {
                    // data.id_ticket_cotizacion must be present. If it is missing, the
                    // JSONException is logged, the confirmation message is not shown and the
                    // stored id stays as it was.
                    _cotizacionObject.set_idTicketCotizacion(Integer.parseInt(_data.getJSONObject("data").getString("id_ticket_cotizacion")));
                    UtilsMaster.enviarMensajeUsuario(_ctx, getResources().getString(R.string.cotizacion_guardada), _activity);
                } catch (JSONException e) {
                    Log.i("ERROR_REGISTRAR", e.getMessage());
                }
                break;
            case IDENTIFICADOR_OBTENER_COTIZACION:

                try {

                    int _idTicketCotizacionObtenido = 0;
                    int _idTicketCotizacionDetalle = 0;
                    int _idServicio = 0;
                    int _idArticulo = 0;
                    String _vcConcepto = "";
                    float _fCantidad = 0;
                    float _fCostoUnitario = 0;
                    float _fCostorTotal = 0;
                    float _fGananciaTecnico = 0;
                    int _idStatusDetalle = 0;
                    int _iTipo = 0;

                    // Detail lines of every quote in the answer are gathered into this single
                    // list, each tagged with the id of its own quote.
                    ArrayList<CotizacionModel> _objetoCotizacionObtenido = new ArrayList<>();

                    _arrayData = _data.getJSONArray("data");

                    if (_arrayData != null && _arrayData.length() > 0){

                        int _sizeList = _arrayData.length();

                        for (int i = 0; i < _sizeList; i++){

                            JSONObject _listaCotizacion = _arrayData.getJSONObject(i);

                            _idTicketCotizacionObtenido = Integer.parseInt(_listaCotizacion.getString("id_ticket_cotizacion"));

                            JSONArray _cotizacionDetalleArray = _listaCotizacion.getJSONArray("detalle");

                            if (_cotizacionDetalleArray != null && _cotizacionDetalleArray.length() > 0){

                                int _sizeListaDetalle = _cotizacionDetalleArray.length();

                                for (int z = 0; z < _sizeListaDetalle; z++){

                                    JSONObject _cotizacionDetalle = _cotizacionDetalleArray.getJSONObject(z);

                                    // Unlike the search branches, every detail field is required
                                    // here and parsed directly, with no fallback for an empty
                                    // value.
                                    _idTicketCotizacionDetalle = Integer.parseInt(_cotizacionDetalle.getString("id_ticket_cotizacion_detalle"));
                                    _idServicio = Integer.parseInt(_cotizacionDetalle.getString("id_servicio"));
                                    _idArticulo = Integer.parseInt(_cotizacionDetalle.getString("id_articulo"));
                                    _idStatusDetalle = Integer.parseInt(_cotizacionDetalle.getString("id_status"));
                                    _vcConcepto = _cotizacionDetalle.getString("vc_concepto");
                                    _fCantidad = Float.parseFloat(_cotizacionDetalle.getString("f_cantidad"));
                                    _fCostoUnitario = Float.parseFloat(_cotizacionDetalle.getString("f_costo_unitario"));
                                    _fCostorTotal = Float.parseFloat(_cotizacionDetalle.getString("f_costo_total"));
                                    _fGananciaTecnico = Float.parseFloat(_cotizacionDetalle.getString("f_ganancia_tecnico"));
                                    _iTipo = Integer.parseInt(_cotizacionDetalle.getString("i_tipo"));

                                    CotizacionModel _objetoCotizacion = new CotizacionModel();

                                    _objetoCotizacion.set_idTicketCotizacion(_idTicketCotizacionObtenido);
                                    _objetoCotizacion.set_idTicketCotizacionDetalle(_idTicketCotizacionDetalle);
                                    _objetoCotizacion.set_idServicio(_idServicio);
                                    _objetoCotizacion.set_idArticulo(_idArticulo);
                                    _objetoCotizacion.set_vcConcepto(_vcConcepto);
                                    _objetoCotizacion.set_fCantidad(_fCantidad);
                                    _objetoCotizacion.set_fCostoUnitario(_fCostoUnitario);
                                    _objetoCotizacion.set_fCostoTotal(_fCostorTotal);
                                    _objetoCotizacion.set_fGananciaTecnico(_fGananciaTecnico);
                                    _objetoCotizacion.set_iTipo(_iTipo);
                                    _objetoCotizacion.set_idStatus(_idStatusDetalle);

                                    _objetoCotizacionObtenido.add(_objetoCotizacion);
                                }
                            }
                        }

                        // After the loop this holds the id of the last quote in the array. Quotes
                        // 5 and 7 with two lines and one line give three rows and a current id of
                        // 7.
                        _cotizacionObject.set_idTicketCotizacion(_idTicketCotizacionObtenido);
                        obtenerCotizacionDetalle(_objetoCotizacionObtenido);

                    } else {
                        // An empty answer means there is no stored quote, so the next save goes
                        // out with quote id 0.
                        _cotizacionObject.set_idTicketCotizacion(0);
                    }

                } catch (JSONException e) {
                    Log.i("ERROR_REGISTRAR", e.getMessage());
                }

                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        // Failures are only logged, and a failed quote fetch has no case here, so this method logs
        // nothing for it.
        switch (_identificador){
            case IDENTIFICADOR_OBTENER_ARTICULOS_TECNICO:
                Log.i("ERROR_OBT_ARTICULOS", _dataResponse);
                break;
            case IDENTIFICADOR_OBTENER_SERVICIOS_TECNICO:
                Log.i("ERROR_OBT_SERVICIOS", _dataResponse);
                break;
            case IDENTIFICADOR_REGISTRAR_COTIZACION:
                Log.i("ERROR_REGISTRAR", _dataResponse);
                break;
        }
    }

    /**
     * Callback from the popup when an item is picked. It writes the service title or article name
     * into the given EditText, and the ids into the hidden fields beside it: a row's own, with its
     * gain, or the main form's, whose item it keeps for the add button. It also keeps the list for
     * the rows' icons.
     */
    @Override
    public void obtenerObjetoCotizacion(ListaServiciosArticulosModel _object, ArrayList<ListaServiciosArticulosModel> _listaServiciosArticulosModels, EditText _etConcepto) {

        // A row's concept sits directly in the row, beside its hidden fields.
        View _fila = _etConcepto == _etConceptoCotizacion ? null : (View) _etConcepto.getParent();
        // The main concept field maps to the form's hidden fields. Any other field is treated as a
        // row's concept, whose hidden fields are looked up by id in its parent.
        TextView _tvIdArticuloCampo = _fila == null ? _tvIdArticulo_p : _fila.findViewById(R.id.tv_id_articulo);
        TextView _tvIdServicioCampo = _fila == null ? _tvIdServicio_p : _fila.findViewById(R.id.tv_id_servicio);

        // The fields are reset before being filled, so an item with both ids non-zero leaves the
        // concept empty, the article field "0" and the service field empty.
        _etConcepto.setText("");
        _tvIdArticuloCampo.setText("0");
        _tvIdServicioCampo.setText("");

        // An article id of 0 marks a service. For example, service 12 titled "Instalación" writes
        // that title into the concept and "12" into the service field.
        if (_object.get_idArticulo() == 0){
            String _vcTitulo = _object.get_vcTitulo();
            String _idServicio = String.valueOf(_object.get_idServicio());

            _etConcepto.setText(_vcTitulo);
            _tvIdArticuloCampo.setText("0");
            _tvIdServicioCampo.setText(_idServicio);

        } else if (_object.get_idServicio() == 0){

            // Otherwise, with service id 0, the article's name becomes the concept and its id goes
            // into the article field.
            String _vcNombre = _object.get_vcNombre();
            String _idArticulo = String.valueOf(_object.get_idArticulo());

            _etConcepto.setText(_vcNombre);
            _tvIdServicioCampo.setText("0");
            _tvIdArticuloCampo.setText(_idArticulo);
        }

        // After these three lines the field refers to the list the popup handed back, which later
        // row icons open.
        _listadoServiciosArticulosObtenido = new ArrayList<>();
        _listadoServiciosArticulosObtenido = _listaServiciosArticulosModels;
        set_listadoServiciosArticulosObtenido(_listaServiciosArticulosModels);
        // The add button builds the new row's ids and gain from the main form's item.
        if (_fila == null){
            // Only a main-form pick replaces _listaObjeto. A row pick writes its gain straight
            // into that row's hidden gain field, which the save reads.
            set_listaObjeto(_object);
        } else {
            ((TextView) _fila.findViewById(R.id.tv_f_ganancia_tecnico)).setText(String.valueOf(_object.get_fGananciaTecnico()));
        }
    }

    /**
     * Read when a row's icon is set up by the add button and again each time that icon is clicked.
     */
    public ArrayList<ListaServiciosArticulosModel> get_listadoServiciosArticulosObtenido() {
        return _listadoServiciosArticulosObtenido;
    }

    public void set_listadoServiciosArticulosObtenido(ArrayList<ListaServiciosArticulosModel> _listadoServiciosArticulosObtenido) {
        this._listadoServiciosArticulosObtenido = _listadoServiciosArticulosObtenido;
    }

    /**
     * Read by the add button and by obtenerCotizacionDefault. A main-form pick replaces it, and it
     * is reset to an empty model after each add.
     */
    public ListaServiciosArticulosModel get_listaObjeto() {
        return _listaObjeto;
    }

    public void set_listaObjeto(ListaServiciosArticulosModel _listaObjeto) {
        this._listaObjeto = _listaObjeto;
    }
}
