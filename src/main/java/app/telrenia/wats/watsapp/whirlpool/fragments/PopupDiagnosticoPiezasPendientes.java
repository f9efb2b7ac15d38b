/*
 * Runs a full-screen dialog where a technician lists the replacement parts for a diagnosis, sends
 * them to the web service and then moves on to the resolution popup. The dialog takes a
 * ServicioDataModel or a DiagnosticoModel and shows its ticket data. When that model already holds
 * parts, it fills _llContenedorPiezas with one editable row per part, either straight from the
 * model or from an obtenerDiagnosticoTicket reply. The user adds rows from the form, removes rows
 * after confirming, answers through the static CAMBIO_PIEZAS whether parts change, and can search
 * part names in a second popup whose choice comes back through obtenerObjetoListado. Next gathers
 * the form and every row into _piezasDiagnosticoModel and posts them; okCallBack and errorCallBack
 * route each reply by its request identifier.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.ModelosArticuloModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.RegistrarPiezasDiagnosticoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.adapters.ListadoOpcionesPiezasAutocompleteAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CallBackInterface is how UtilsMaster.WSCall returns each web service reply, and the communicator
 * interface is how the autocomplete popup hands back the option the user picked.
 */
public class PopupDiagnosticoPiezasPendientes extends DialogFragment implements CallBackInterface, ListadoOpcionesPiezasAutocompleteAdapter.ActivityCommunicatorObjetos {

    /**
     * Set in onViewCreated from the root view; dialogs, web calls and the status bar colour all
     * use it, so it is null before the view exists.
     */
    private Context _ctx;
    /**
     * Answer to the change-parts question: 0 after No, 1 after Yes or after parts are loaded, and
     * -1 before either. Because it is static, every instance shares it and it keeps its value for
     * the whole process, so a new popup starts with the last answer given. Next treats -1 like 1:
     * it collects pieces and sends b_cambio_pieza 1.
     */
    private static int CAMBIO_PIEZAS = -1;
    @BindView(R.id.tvmodeloserie)
    TextView _tvModeloSerie;
    @BindView(R.id.etpieza)
    EditText _etPieza;
    @BindView(R.id.etcantidadpieza)
    EditText _etCantidadPieza;
    @BindView(R.id.cbtengopieza)
    CheckBox _cbTengoPieza;
    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;
    @BindView(R.id.btnagregar)
    Button _btnAgregar;
    @BindView(R.id.llcontenedorpiezas)
    LinearLayout _llContenedorPiezas;
    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;
    @BindView(R.id.tvnombreservicio)
    TextView _tvNombreServicio;
    @BindView(R.id.tvfolio)
    TextView _tvFolio;
    @BindView(R.id.btnexplosionado)
    ProportionalImageView _btnExplosionado;
    @BindView(R.id.btnmanual)
    ProportionalImageView _btnManual;
    @BindView(R.id.btnatras)
    Button _btnAtras;
    @BindView(R.id.btnafirmativo)
    Button _btnAfirmativoCambioPiezas;
    @BindView(R.id.btnnegativo)
    Button _btnNegativoCambioPiezas;
    @BindView(R.id.cvfallas)
    CardView _cvFallas;
    @BindView(R.id.tvtitulocontenedorpiezas)
    TextView _tvTituloContenedorPiezas;
    @BindView(R.id.imvbuscar_pieza)
    ImageView _imvBuscarPieza;
    @BindView(R.id.tv_marca)
    TextView _tvMarca;

    /**
     * These four point at the widgets of the most recently built row only; each new row overwrites
     * them, so code that needs a given row finds its widgets by tag instead.
     */
    EditText _etPiezaDynamic;
    EditText _etCantidadPiezaDynamic;
    CheckBox _cbTengoPiezaDynamic;
    ImageView _btnEliminarItem;

    /**
     * The activity's own fragment manager; the viewer and autocomplete popups and the next step
     * are shown on it, so they live beside this dialog rather than inside it.
     */
    private FragmentManager _managerDialog;

    // Variables globales
    EditText[] _arrayEditTextValidar;
    /**
     * When true, the next autocomplete reply only updates _idArticulo from its first result and
     * opens no list; the flag then drops back to false.
     */
    private boolean _busquedaInicial = false;
    /**
     * Filled in onViewCreated; the technician ids come from preferences, the rest from the models.
     * When both models are present, the service values are read second and win.
     */
    private int _idTecnico = 0;
    private int _idCTecnico = 0;
    private int _idTicket = 0;
    private int _idDiagnostico = 0;
    private int _idArticulo = 0;
    private int _idLineaProducto = 0;

    /**
     * An empty URL hides the matching viewer button in onViewCreated, so the click handlers only
     * run with a non-empty address.
     */
    private String _urlExplosionado = "";
    private String _urlManual = "";
    private int _idNegocio = 0;
    private String _folioInterno = "";

    // Constantes aplicación
    public static final int IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO = 0;
    /**
     * Each web request is tagged with one of these, and okCallBack and errorCallBack switch on the
     * tag to know which reply they hold.
     */
    private static final int IDENTIFICADOR_OBTENER_PIEZAS = 1;
    private static final int IDENTIFICADOR_OBTENER_PIEZA_AUTO = 2;

    // Datos propios modelo
    private static final int LISTADO_DIAGNOSTICO = 0;
    /**
     * LISTADO_DIAGNOSTICO and this value choose whether obtenerListadoCambioPiezas reads the
     * DiagnosticoModel or the ServicioDataModel list.
     */
    private static final int LISTADO_SERVICIO_FLUJO = 1;
    /**
     * Stored as _idNegocio in onViewCreated and sent as id_negocio in every part search.
     */
    private static final int WHIRLPOOL = 6;

    /**
     * Scratch copies of the form values, taken by the add listener before it clears the form.
     */
    String _nombrePieza;
    String _cantidadPieza;
    TextView _tvId;
    boolean _tengoPieza = false;
    /**
     * The list that Next posts. Pieces are appended to it and it is only emptied on the failure
     * paths, so it has to be empty when Next is pressed for each piece to be sent once.
     */
    List<RegistrarPiezasDiagnosticoModel> _piezasDiagnosticoModel = new ArrayList<>();
    /**
     * Options from the last autocomplete reply; it is cleared at the start of each non-empty
     * reply, so the popup shows only the newest search.
     */
    private ArrayList<ModelosArticuloModel> _modelPiezas = new ArrayList<>();
    private ModelosArticuloModel _modelosPiezasObj;
    RegistrarPiezasDiagnosticoModel _piezasModel;

    /**
     * Wait dialog shown while piece registration runs; both callbacks close it if it is still
     * showing.
     */
    ProgressDialog _dialog = null;
    /**
     * Replaced with a fresh builder before each request, because a builder keeps every field added
     * to it and an old builder would carry the previous request's fields along.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    /**
     * Fetched from App in onViewCreated and again in onStart.
     */
    private Socket socket;
    /**
     * Default instances; newInstance replaces both with the caller's models, which may be null.
     */
    ServicioDataModel _servicioData = new ServicioDataModel();
    DiagnosticoModel _diagnostico = new DiagnosticoModel();

    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();

    boolean _suscripcionCodificacion = false;

    // Listener para agregar dinámicamente
    private View.OnClickListener _listenerAddPiezas = new View.OnClickListener() {
        // Copies the form into a new row at the end of the container, then empties the form for
        // the next part. Nothing is sent here; rows are only read when Next is pressed.
        @Override
        public void onClick(final View view) {

            // Variables locales
            _nombrePieza = _etPieza.getText().toString().trim();
            _cantidadPieza = _etCantidadPieza.getText().toString().trim();
            _tengoPieza = _cbTengoPieza.isChecked();

            // The shared scratch array is refilled with the two fields the check needs.
            _arrayEditTextValidar = new EditText[]{_etPieza, _etCantidadPieza};

            // A row is only built when UtilsMaster.obtenerCamposVaciosEditText returns true for
            // the part and quantity fields; otherwise the click does nothing.
            if (UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)) {

                // Obtenemos el servicio a nivel del sistema Android
                LayoutInflater layoutInflater = (LayoutInflater)
                        getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // With a null parent, the layout attributes of the row's root are not applied; the
                // row takes the container's default layout params when it is added.
                final View _addView = layoutInflater.inflate(R.layout.fragment_item_piezas_listado, null);

                // Instasncia de clases dinámicas
                _etPiezaDynamic = _addView.findViewById(R.id.etpiezadynamic);
                _etCantidadPiezaDynamic = _addView.findViewById(R.id.etcantidadpiezadynamic);
                _cbTengoPiezaDynamic = _addView.findViewById(R.id.cbtengopiezadynamic);
                _tvId = _addView.findViewById(R.id.tvid);

                // Seteamos tags dinámicos
                _etPiezaDynamic.setTag("pieza");
                // These tags are how obtenerPiezasDinamicos reads each row later. Every row uses
                // the same four tags, so lookups must stay inside one row.
                _etCantidadPiezaDynamic.setTag("cantidad_pieza");
                _cbTengoPiezaDynamic.setTag("tengo_pieza");
                _tvId.setTag("id");

                // Seteamos valores obtenidos dinámicamente
                _etPiezaDynamic.setText(_nombrePieza);
                _etCantidadPiezaDynamic.setText(_cantidadPieza);
                _cbTengoPiezaDynamic.setChecked(_tengoPieza);
                // A row added by hand carries id 0, which obtenerPiezasDinamicos sends as
                // idDiagnosticoPieza. Rows loaded from a model carry the stored id instead.
                _tvId.setText(String.valueOf(0));

                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);
                // The listener captures this row's own _addView, so each delete button removes its
                // own row even after the shared fields point at a later one.
                _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mensajeConfirmacionEliminarItem(get_ctx(), getResources().getString(R.string.eliminaritem), _addView);
                    }
                });


                // Añade las vistas dentro del Linear layout declarado en el XML
                _llContenedorPiezas.addView(_addView);

                // Limpia los campos de la vista
                _arrayEditTextValidar = new EditText[]{_etPieza, _etCantidadPieza};
                // Only the form is cleared; the values already live in the new row.
                UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);
                _cbTengoPieza.setChecked(false);

                // Hasta abajo del scroll
                UtilsMaster.sendScroll(_svContenedor, 130);

                // Manejadores para generar cursor y mover el mismo hasta el campo desado
                final Handler handler = new Handler();
                // A background thread waits 250 ms and then posts to a Handler made on the UI
                // thread, so the click returns at once while requestFocus still runs on the UI
                // thread.
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            // An interrupted sleep is ignored and focus is still requested.
                            Thread.sleep(250);
                        } catch (InterruptedException e) {
                        }
                        handler.post(new Runnable() {
                            public void run() {
                                // Agregue a los edit text que ocupe dar foco
                                _etPieza.requestFocus();
                            }
                        });
                    }
                });
                thread.start();

            }
        }
    };

    // Listener para guardar las piezas en un arreglo para mandar por req
    private View.OnClickListener _listenerGuardarPiezas = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both calls append to the same _piezasDiagnosticoModel field and return it. The list
            // sent is therefore the piece typed in the form (only when both fields are filled),
            // then every row in the container from top to bottom. Answering no sends no pieces.
            if (CAMBIO_PIEZAS != 0) {
                // The quantity and id are parsed with Integer.parseInt, so text such as "2a" in
                // any quantity throws. Anything already appended is then dropped and nothing is
                // sent. Example: form "W10" with quantity 2 checked, plus a loaded row id 15 "ABC"
                // with quantity 1 unchecked, gives [(0, W10, 2, 1, 0), (15, ABC, 1, 0, 0)] and
                // b_cambio_pieza 1.
                try {
                    _piezasDiagnosticoModel = obtenerPiezasDefault();
                    _piezasDiagnosticoModel = obtenerPiezasDinamicos();
                } catch (NumberFormatException e) {
                    // Leaves the list empty, so the next press of Next starts from nothing.
                    _piezasDiagnosticoModel.clear();
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar piezas diagnóstico: cantidad no válida", getActivity());
                    return;
                }
            }

            // Registrar pieza en diagnóstico
            registrarDiagnosticoCambioPiezas(
                    _idTecnico,
                    _idDiagnostico,
                    CAMBIO_PIEZAS == 0 ? 0 : 1,
                    get_idArticulo(),
                    _idTicket,
                    _piezasDiagnosticoModel
            );

        }
    };

    /**
     * Constructor. The models also go into the arguments as JSON, so an instance the system
     * recreates through the empty constructor reads them back in onCreate.
     * @param _serviciosData
     * @param _diagnostico
     * @return
     */
    public static PopupDiagnosticoPiezasPendientes newInstance(ServicioDataModel _serviciosData, DiagnosticoModel _diagnostico) {
        // The models are set straight on the fields for first use; the arguments written below are
        // only read back when the fragment is recreated.
        PopupDiagnosticoPiezasPendientes f = new PopupDiagnosticoPiezasPendientes();
        f._servicioData = _serviciosData;
        f._diagnostico = _diagnostico;
        Bundle args = new Bundle();
        // Gson writes a null model as the JSON text null, which reads back as null in onCreate, so
        // a missing model stays missing after recreation.
        args.putString("servicio_data", new Gson().toJson(_serviciosData));
        args.putString("diagnostico_data", new Gson().toJson(_diagnostico));
        f.setArguments(args);
        return f;
    }

    /**
     * On first creation the fields already hold the models from newInstance. Only after
     * recreation, when savedInstanceState is non-null, are they rebuilt from the JSON in the
     * arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only servicio_data is tested for presence; diagnostico_data is parsed on the same
        // condition.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("servicio_data") != null) {
            _servicioData = new Gson().fromJson(getArguments().getString("servicio_data"), ServicioDataModel.class);
            _diagnostico = new Gson().fromJson(getArguments().getString("diagnostico_data"), DiagnosticoModel.class);
        }
       }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which is why it
        // comes before the inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_diagnostico_piezas_pendientes, container, false);
        // Binds every @BindView field to the inflated view; those fields are null until this runs,
        // so they can first be used in onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view's context becomes _ctx for the dialogs and web calls that follow.
        _ctx = view.getContext();
        if (_ctx != null) {
            set_ctx(_ctx);
        }

        // Must run before any part search, since obtenerNombrePiezaAuto reads get_idNegocio.
        set_idNegocio(WHIRLPOOL); // Setea el negocio tipo whirlpool

        // Setea fragment manager a variable global
        ((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());

        // Instancia del socket
        App app = (App)getActivity().getApplication();
        // App hands out one socket; it is fetched here and again in onStart.
        socket = app.getSocket();

        socket.connected();

        // Added through the child fragment manager into contenedorProducto, so the nested product
        // fragment is created and destroyed along with this dialog.
        FragmentProductoWH fragmentProductoWH = new FragmentProductoWH(null, true);

        FragmentManager _fragmentManager;
        _fragmentManager = getChildFragmentManager();
        FragmentTransaction _fragmentTransaction = _fragmentManager.beginTransaction();
        // add(Id del layout que será contenedor del fragment, fragment que se mostrará el que se creo arriba)
        _fragmentTransaction.add(R.id.contenedorProducto, fragmentProductoWH);
        _fragmentTransaction.commit();


        // The diagnosis block runs first; when a service model is also present, its block below
        // overwrites the ids, URLs and labels set here.
        DiagnosticoModel _objetoDiagnostico = _diagnostico;
        if (_objetoDiagnostico != null) {
            // Asignación de valores a variables globales
            _idTicket = _objetoDiagnostico.get_idTicket();
            _idArticulo = _objetoDiagnostico.get_idArticulo();
            _idDiagnostico = _objetoDiagnostico.get_idDiagnostico();
            _idLineaProducto = _objetoDiagnostico.get_idLineaProducto();
            // Copied through the setters as well, because the part search and Next read them
            // through get_idArticulo and get_idLineaProducto.
            set_idArticulo(_idArticulo);
            set_idLineaProducto(_idLineaProducto);

            _urlExplosionado = _objetoDiagnostico.get_explosionado();
            _urlManual = _objetoDiagnostico.get_manual();
            _folioInterno = _objetoDiagnostico.get_folioInterno();

            // The explosionado button is shown only when the URL is non-empty, matching the rule
            // used by the manual button.
            if (!UtilsMaster.isEmptyString(_urlExplosionado)) {
                _btnExplosionado.setVisibility(View.VISIBLE);
            } else {
                _btnExplosionado.setVisibility(View.GONE);
            }

            if (!UtilsMaster.isEmptyString(_urlManual)) {
                _btnManual.setVisibility(View.VISIBLE);
            } else {
                _btnManual.setVisibility(View.GONE);
            }

            _tvNombreServicio.setText(_objetoDiagnostico.get_nombreServicio());
            // Diagnoses label their number "Ticket:"; the service block uses "Folio:" with its own
            // field.
            _tvFolio.setText("Ticket: " + _objetoDiagnostico.get_folio());
            _tvModeloSerie.setText(_objetoDiagnostico.get_modelo());

            // Recibe la marca guardada en las preferencias del ticket
            PreferenciasUsuario _preferences = new PreferenciasUsuario(getActivity());
            // The brand comes from the ticket preferences rather than from the model, under the
            // key marca_negocio_txt.
            String _marca = "Marca: " + _preferences.obtenerReferenciaTicket("marca_negocio_txt");
            _tvMarca.setText(_marca);

            // ********* Detalle piezas *********
            List<RegistrarPiezasDiagnosticoModel> _piezasListado = _objetoDiagnostico.get_piezasCambian();

            // Valida el tamaño de la lista
            if (_piezasListado != null && _piezasListado.size() > 0) {

                // Rows are built only when the model already holds pieces. With "diagnostico" and
                // "tecnico" in the arguments, the local list is emptied and reloaded from the
                // server, whose response builds the rows. Without "tecnico", rows come from the
                // local list. "tecnico" without "diagnostico" builds nothing.
                Bundle _arguments = getArguments();
                if (_arguments != null && _arguments.containsKey("tecnico")) {
                    _arguments = getArguments();
                    if (_arguments.containsKey("diagnostico") && _arguments.containsKey("tecnico")) {
                        // Vacea las piezas para no obtener repetidos
                        _objetoDiagnostico.set_piezasCambian(null);

                        // WS
                        obtenerDiagnosticoTicket(
                                _arguments.getInt("tecnico"),
                                _arguments.getInt("diagnostico")
                        );
                    }
                } else {
                    // Obtiene desde el listado
                    obtenerListadoCambioPiezas(LISTADO_DIAGNOSTICO);
                }

            }

        }

        // Same steps as the diagnosis block, but reading the ServicioDataModel and building rows
        // with LISTADO_SERVICIO_FLUJO.
        ServicioDataModel _objetoServicioData = _servicioData;
        if (_objetoServicioData != null) {
            // Asignación de valores a variables globales
            _idTicket = _objetoServicioData.get_idTicket();
            _idDiagnostico = _objetoServicioData.get_idDiagnostico();
            _idArticulo = _objetoServicioData.get_idArticulo();
            _urlExplosionado = _objetoServicioData.get_urlExplosionado();
            _urlManual = _objetoServicioData.get_urlManual();
            _folioInterno = _objetoServicioData.get_folioInterno();
            _idLineaProducto = _objetoServicioData.get_idLineaProducto();
            set_idArticulo(_idArticulo);
            set_idLineaProducto(_idLineaProducto);

            if (!UtilsMaster.isEmptyString(_urlExplosionado)) {
                _btnExplosionado.setVisibility(View.VISIBLE);
            } else {
                _btnExplosionado.setVisibility(View.GONE);
            }

            if (!UtilsMaster.isEmptyString(_urlManual)) {
                _btnManual.setVisibility(View.VISIBLE);
            } else {
                _btnManual.setVisibility(View.GONE);
            }

            _tvNombreServicio.setText(_objetoServicioData.get_nombreServicio());
            // Example: a service whose folio is 123 shows "Folio: 123" here, while the title below
            // shows its external folio.
            _tvFolio.setText("Folio: " + _objetoServicioData.get_folioServicio());
            _tvModeloSerie.setText(_objetoServicioData.get_modeloServicio());


            // ********* Detalle piezas *********
            List<RegistrarPiezasDiagnosticoModel> _piezasListado = _objetoServicioData.get_piezasCambian();

            // Valida el tamaño de la lista
            if (_piezasListado != null && _piezasListado.size() > 0) {

                Bundle _arguments = getArguments();
                if (_arguments != null && _arguments.containsKey("tecnico")) {
                    _arguments = getArguments();
                    if (_arguments.containsKey("diagnostico") && _arguments.containsKey("tecnico")) {
                        // Vacea las piezas para no obtener repetidos
                        _objetoServicioData.set_piezasCambian(null);

                        // WS
                        obtenerDiagnosticoTicket(
                                _arguments.getInt("tecnico"),
                                _arguments.getInt("diagnostico")
                        );
                    }
                } else {
                    // Obtiene desde el listado
                    obtenerListadoCambioPiezas(LISTADO_SERVICIO_FLUJO);
                }

            }

        }

        // INIT FUNCTIONS AND VARIABLES.
        // Capitaliza las primeras letras.
        _arrayEditTextValidar = new EditText[]{_etPieza};
        // Only the part field is capitalized; the quantity field is left as typed.
        UtilsMaster.capitalizeFirstLetter(_arrayEditTextValidar);


        // Carga SharedPreferences y obtiene el id del técnico.
        PreferenciasUsuario _prefFlujo = new PreferenciasUsuario(getActivity());
        // The ids are kept as strings in preferences; parseInt throws NumberFormatException if
        // either one is missing or not a number, so the view setup stops there.
        _idTecnico = Integer.parseInt(_prefFlujo.obtenerReferencia("user_id"));
        _idCTecnico = Integer.parseInt(_prefFlujo.obtenerReferencia("user_id_c_tecnico"));

        // Obtenemos el fragment manager
        _managerDialog = getActivity().getSupportFragmentManager();

        // The title prefers the service's external folio and falls back to the diagnosis folio
        // only when no service model was given.
        String sTicket = "TICKET " + (_servicioData != null ? _servicioData.get_folioExterno() : _diagnostico.get_folio());
        _tvTitulo.setText(sTicket);
        _tvSubtitulo.setText(getResources().getText(R.string.diagnostico));

        // Light status bar icons and a custom status bar colour need API 23, hence the version
        // check. FLAG_TRANSLUCENT_STATUS is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added so
        // the colour takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Activity parent
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Configuración de DialogFragment
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background lets the layout's own background and corners show
        // instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The enter and exit animation is set on the window attributes the dialog is already
        // using.
        getDialog().getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation_3;

        // Close leaves the diagnosis flow and returns to the service detail screen without sending
        // anything.
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // código para regresar al detalle del servicio.
                // Usuario
                PreferenciasUsuario _referenciaTicket = new PreferenciasUsuario(getActivity());
                // Stores the ticket id in the ticket preferences before the detail activity
                // starts.
                _referenciaTicket.guardarReferenciaTicket(String.valueOf(_idTicket));

                // FLAG_ACTIVITY_CLEAR_TOP closes the activities stacked above
                // DetalleServicioActivity when an instance of it already exists in the task.
                Intent intent = new Intent(get_ctx(), DetalleServicioActivity.class);
                // Para eliminar la pantalla activity que la abrio
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // from_licitacion is passed as the string "0", not as an int.
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions
                        .makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent, options.toBundle());

            }
        });

        // The search uses whatever is in the part field at the moment of the click, empty text
        // included; results arrive in okCallBack under IDENTIFICADOR_OBTENER_PIEZA_AUTO.
        _imvBuscarPieza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String busqueda = _etPieza.getText().toString().trim();
                // Searches with the current text of the part field and the stored product line.
                // The country comes from _servicioData, 0 when the popup has the diagnosis alone.
                obtenerNombrePiezaAuto(get_idNegocio(), busqueda, get_idLineaProducto());
            }
        });

        // Add only builds a row on screen; Next is what reads the rows and sends them.
        _btnAgregar.setOnClickListener(_listenerAddPiezas);


        // Back closes this dialog and opens the previous step with the same model. The "tecnico"
        // and "diagnostico" arguments it adds are the same keys this class tests in onViewCreated
        // to reload parts from the server.
        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first still leaves getActivity available for the rest of this click,
                // since the fragment is only removed after the click handler returns.
                getDialog().dismiss();

                Bundle _arguments = new Bundle();
                _arguments.putInt("tecnico", _idTecnico);
                _arguments.putInt("diagnostico", _idDiagnostico);

                FragmentManager managerDialog = getActivity().getSupportFragmentManager();

                DiagnosticoModel _objetoDiagnosticoModel = _diagnostico;
                if (_objetoDiagnosticoModel != null) {

                    PopupDiagnosticoEvidenciasDanios fragment =
                            PopupDiagnosticoEvidenciasDanios.newInstance(null, _diagnostico);
                    // The ids are merged into the arguments that newInstance already set, so the
                    // model JSON stays in them.
                    fragment.getArguments().putAll(_arguments);
                    fragment.show(managerDialog, "PopupDiagnosticoEvidenciasDanios");
                }

                ServicioDataModel _objetoServicioData = _servicioData;
                if (_objetoServicioData != null) {
                    PopupDiagnosticoEvidenciasDanios fragment =
                            PopupDiagnosticoEvidenciasDanios.newInstance(_servicioData, null);
                    fragment.getArguments().putAll(_arguments);
                    fragment.show(managerDialog, "PopupDiagnosticoRevision");

                }

            }
        });

        // Next runs _listenerGuardarPiezas, which collects the pieces and starts the registration
        // request.
        _btnSiguiente.setOnClickListener(_listenerGuardarPiezas);

        // Opens the exploded view URL in PopupVisorWeb over the activity, with _folioInterno, and
        // the viewer cannot be dismissed by back or by touching outside.
        _btnExplosionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PopupVisorWeb
                PopupVisorWeb popupVisorWeb = PopupVisorWeb.newInstance(_urlExplosionado, true, _folioInterno);
                // Shown on the activity's manager, so the viewer is not a child of this dialog.
                popupVisorWeb.show(_managerDialog, "VISOR");
                popupVisorWeb.setCancelable(false);
            }
        });

        // Same as the explosionado button but with the manual URL.
        _btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PopupVisorWeb
                PopupVisorWeb popupVisorWeb = PopupVisorWeb.newInstance(_urlManual, true, _folioInterno);
                popupVisorWeb.show(_managerDialog, "VISOR");
                popupVisorWeb.setCancelable(false);
            }
        });


        // Yes shows the part form and rows; the static CAMBIO_PIEZAS of 1 makes Next collect and
        // send the pieces.
        _btnAfirmativoCambioPiezas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CAMBIO_PIEZAS = 1;
                _tvTituloContenedorPiezas.setVisibility(View.VISIBLE);
                _cvFallas.setVisibility(View.VISIBLE);
            }
        });

        // No hides the part form and rows but keeps them; Next then sends b_cambio_pieza 0 with
        // the list as it stands, without reading any rows.
        _btnNegativoCambioPiezas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CAMBIO_PIEZAS = 0;
                _tvTituloContenedorPiezas.setVisibility(View.GONE);
                _cvFallas.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Genera las vistas de las piezas diagnóstico a partir del listado indicado.
     * @param LISTADO
     */
    private void obtenerListadoCambioPiezas(int LISTADO) {

        // Obtenemos el servicio a nivel del sistema Android
        LayoutInflater layoutInflater = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Stays 0 when LISTADO matches neither case, so no rows are built and the exception in the
        // second switch is never reached.
        int sizeListadoPiezas = 0;
        List<RegistrarPiezasDiagnosticoModel> arrayPiezas;

        // Obtiene el tamaño de la lista que contiene las piezas
        switch (LISTADO) {
            case LISTADO_DIAGNOSTICO:
                // The chosen model's list must not be null, since size is read without a check;
                // both callers make sure of this before calling.
                sizeListadoPiezas = _diagnostico.get_piezasCambian().size();
                break;

            case LISTADO_SERVICIO_FLUJO:
                sizeListadoPiezas = _servicioData.get_piezasCambian().size();
                break;
        }

        // La lista es mayor a 0
        if (sizeListadoPiezas > 0) {
            // Only reached with a valid LISTADO, so the default branch cannot run here.
            switch (LISTADO) {
                case LISTADO_DIAGNOSTICO:
                    arrayPiezas = _diagnostico.get_piezasCambian();
                    break;

                case LISTADO_SERVICIO_FLUJO:
                    arrayPiezas = _servicioData.get_piezasCambian();
                    break;

                default:
                    throw new IllegalStateException("Unexpected value: " + LISTADO);
            }

            // Static cambio pieza afirmativo.
            CAMBIO_PIEZAS = 1;
            // Loading stored pieces also answers the question as Yes and shows the container, so
            // Next will send them.
            _tvTituloContenedorPiezas.setVisibility(View.VISIBLE);
            _cvFallas.setVisibility(View.VISIBLE);


            // Genera vistas según el tamaño del listado de piezas.
            for (int i = 0; i < sizeListadoPiezas; i++) {

                // Each stored part gets a row of the same layout and tags as a row added by hand,
                // so obtenerPiezasDinamicos reads both kinds the same way.
                final View _addView = layoutInflater.inflate(R.layout.fragment_item_piezas_listado, null);

                // Instasncia de clases dinámicas
                _etPiezaDynamic = _addView.findViewById(R.id.etpiezadynamic);
                _etCantidadPiezaDynamic = _addView.findViewById(R.id.etcantidadpiezadynamic);
                _cbTengoPiezaDynamic = _addView.findViewById(R.id.cbtengopiezadynamic);
                _tvId = _addView.findViewById(R.id.tvid);

                // Seteamos tags dinámicos
                _etPiezaDynamic.setTag("pieza");
                _etCantidadPiezaDynamic.setTag("cantidad_pieza");
                _cbTengoPiezaDynamic.setTag("tengo_pieza");
                _tvId.setTag("id");

                // Seteamos valores obtenidos dinámicamente
                _etPiezaDynamic.setText(arrayPiezas.get(i).get_vcNumParte());
                // The quantity is written as text and parsed back by obtenerPiezasDinamicos when
                // Next is pressed.
                _etCantidadPiezaDynamic.setText(String.valueOf(arrayPiezas.get(i).get_iCantidad()));
                // The stored idDiagnosticoPieza goes into the hidden id view, so a loaded row is
                // sent back with its own id, not 0.
                _tvId.setText(String.valueOf(arrayPiezas.get(i).get_idDiagnosticoPieza()));

                // Only 0 leaves the box unchecked; any other value checks it.
                if (arrayPiezas.get(i).get_bTengoPieza() == 0) {
                    _cbTengoPiezaDynamic.setChecked(false);
                } else {
                    _cbTengoPiezaDynamic.setChecked(true);
                }

                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);
                // As with hand-added rows, the captured _addView makes each delete button remove
                // its own row.
                _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mensajeConfirmacionEliminarItem(get_ctx(), getResources().getString(R.string.eliminaritem), _addView);
                    }
                });

                // Añade las vistas dentro del Linear layout declarado en el XML
                _llContenedorPiezas.addView(_addView);

                // Hasta abajo del scroll
                UtilsMaster.sendScroll(_svContenedor, 130);

                // Manejadores para generar cursor y mover el mismo hasta el campo desado
                final Handler handler = new Handler();
                // A separate delay thread is started for every row, so a list of n parts starts n
                // threads that all end by focusing the part field.
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(250);
                        } catch (InterruptedException e) {
                        }
                        handler.post(new Runnable() {
                            public void run() {
                                // Agregue a los edit text que ocupe dar foco
                                _etPieza.requestFocus();
                            }
                        });
                    }
                });
                thread.start();
            }
        }

    }


    /**
     * Obtenemos las piezas del formulario para agregarla a la lista.
     * @return
     */
    private List<RegistrarPiezasDiagnosticoModel> obtenerPiezasDefault() {
        // Validación de campos, validará si están vacios o no
        _arrayEditTextValidar = new EditText[]{_etPieza, _etCantidadPieza};
        // The form piece is only taken when the same check as the add button passes; otherwise the
        // list is returned unchanged.
        if (UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)) {

            // Obtenemos los valores del formulario y los pasamos al modelo
            String _nombrePieza = _etPieza.getText().toString().trim();
            // Throws NumberFormatException for a quantity that is not a whole number; the Next
            // listener catches it and drops the list.
            int _cantidadPieza = Integer.parseInt(_etCantidadPieza.getText().toString().trim());
            // The checkbox is sent as 1 or 0, the same encoding loaded rows use for b_tengo_pieza.
            int _checkTengoPieza = _cbTengoPieza.isChecked() ? 1 : 0;

            RegistrarPiezasDiagnosticoModel _piezasModel = new RegistrarPiezasDiagnosticoModel();
            // The form piece has no stored record yet, so its id is 0, like a row added by hand.
            _piezasModel.set_idDiagnosticoPieza(0);
            _piezasModel.set_vcNumParte(_nombrePieza);
            _piezasModel.set_iCantidad(_cantidadPieza);
            _piezasModel.set_bTengoPieza(_checkTengoPieza);
            // b_usado is always 0 for pieces sent from this screen.
            _piezasModel.set_bUsado(0);

            // Agregamos el modelo a una lista
            _piezasDiagnosticoModel.add(_piezasModel);
        }

        // Returns the shared field itself, so the caller's assignment leaves the same list in
        // place.
        return _piezasDiagnosticoModel;
    }


    /**
     * Appends one model per row still in the container, top to bottom, and returns the shared
     * list. A row removed through the confirmation dialog is no longer a child and is not sent.
     */
    private List<RegistrarPiezasDiagnosticoModel> obtenerPiezasDinamicos() {
        // Recorre el listado de piezas dinámicas
        int childCount = _llContenedorPiezas.getChildCount();
        // An empty container adds nothing, leaving only what obtenerPiezasDefault appended.
        for (int i = 0; i < childCount; i++) {
            View childView = _llContenedorPiezas.getChildAt(i);

            // Each row's fields are found by their own plain tags, searched inside that row only.
            String _nombrePiezaDyn = ((EditText) childView.findViewWithTag("pieza")).getText().toString().trim();
            // An empty or non-numeric quantity throws here and stops the loop; the Next listener
            // catches it and clears the list.
            int _cantidadPiezaDyn = Integer.parseInt(((EditText) childView.findViewWithTag("cantidad_pieza")).getText().toString().trim());
            int _tengoPiezaDyn = ((CheckBox) childView.findViewWithTag("tengo_pieza")).isChecked() ? 1 : 0;
            // Holds "0" for rows added by hand and the stored id for loaded rows; it is parsed to
            // int below.
            String _idDiagnosticoPiezaDyn = ((TextView) childView.findViewWithTag("id")).getText().toString().trim();

            // Example: a row with part "ABC", quantity "3", checked and id "15" becomes (15, ABC,
            // 3, 1, 0).
            RegistrarPiezasDiagnosticoModel _piezasModelDyn = new RegistrarPiezasDiagnosticoModel(
                    Integer.parseInt(_idDiagnosticoPiezaDyn),
                    _nombrePiezaDyn,
                    _cantidadPiezaDyn,
                    _tengoPiezaDyn,
                    0
            );

            // Agregamos el modelo a una lista
            _piezasDiagnosticoModel.add(_piezasModelDyn);
        }

        // The same list instance is returned, now holding the form piece, if any, followed by
        // every row.
        return _piezasDiagnosticoModel;
    }

    /**
     * Función para mensaje de confirmación antes de eliminar un campo visual agregado dinámicamente.
     * @param _ctx
     * @param _mensaje
     */
    private void mensajeConfirmacionEliminarItem(Context _ctx, String _mensaje, final View _addView) {
        // Builds a two-button confirmation on a custom layout; only Confirm removes the row passed
        // in.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        // get the layout inflater
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_alert_dialog_eliminar_item, null);
        // pass null as the parent view because its going in the dialog layout
        builder.setView(rootView);
        final AlertDialog _alertDialog = builder.create();
        // Not cancelable, so back and outside touches do nothing; only Cancel or Confirm closes
        // it.
        _alertDialog.setCancelable(false);

        TextView _tvTituloAlerta = rootView.findViewById(R.id.tv_titulo);
        TextView _tvMensajeAlerta = rootView.findViewById(R.id.tv_mensaje);
        final Button _btnCancelar = rootView.findViewById(R.id.btn_cancelar);
        Button _btnConfirmar = rootView.findViewById(R.id.btnaceptar);

        _tvTituloAlerta.setText("Aviso");
        _tvMensajeAlerta.setText(_mensaje);

        _btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _alertDialog.dismiss();
            }
        });

        _btnConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Elimina el view del linear layout de forma dinámica
                LinearLayout parent = (LinearLayout) _addView.getParent();
                // The row's parent is _llContenedorPiezas; once removed, the row is left out of
                // the next Next press, and a loaded row's id is then not sent at all.
                parent.removeView(_addView);

                _alertDialog.dismiss();
            }
        });

        /*
            Esta opción registra la barra de estado para validar el color de textos.
        */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The same API 23 status bar setup as the popup itself, so the colour stays the same
            // while the confirmation is open.
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            _alertDialog.getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            _alertDialog.getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Configuración de Dialog
        _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        _alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _alertDialog.getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation_3;

        // Shown only after the buttons and window are set up; the window changes made above apply
        // as the dialog appears.
        _alertDialog.show();

    }


    /**
     * Posts the pieces with the diagnosis, ticket and article ids; the reply reaches okCallBack or
     * errorCallBack under IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO.
     */
    private void registrarDiagnosticoCambioPiezas(
            int _idTecnico,
            int idDiagnostico,
            int bCambioPieza,
            int idArticulo,
            int idTicket,
            List<RegistrarPiezasDiagnosticoModel> diagnosticoPiezas
    ) {
        // Indeterminate and not cancelable, so the user cannot leave or press Next again until a
        // callback dismisses it.
        _dialog = ProgressDialog.show(get_ctx(), "", "Espere un momento.....", true, false);

        // Añadimos información al body
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarDiagnosticoCambioPiezas");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(idDiagnostico));
        _formBuilder.add("b_cambio_pieza", String.valueOf(bCambioPieza));
        _formBuilder.add("id_articulo", String.valueOf(idArticulo));
        _formBuilder.add("id_ticket", String.valueOf(idTicket));

        // The whole list becomes one JSON array string in a single form field; an empty list is
        // sent as an empty array.
        String _jsonArrayCambioPiezas = new Gson().toJson(diagnosticoPiezas);
        _formBuilder.add("diagnostico_piezas", _jsonArrayCambioPiezas);

        FormBody formBody = _formBuilder.build();
        // WSCall gets this fragment as the callback together with the identifier the callbacks
        // switch on.
        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO).execute("https://ws.example/WS/03/appTecnicos/?");
    }


    /**
     * Metodo para obtener el detalle de un diagnostico de un ticket.
     * @param _idTecnico
     * @param _idDiagnostico
     */
    private void obtenerDiagnosticoTicket(int _idTecnico, int _idDiagnostico) {

        // Añadimos información al body
        _formBuilder = new FormBody.Builder();
        // Asks for the stored parts of one diagnosis; no wait dialog is shown for this request.
        _formBuilder.add("ws_serv", "obtenerDiagnosticoTicket");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));

        FormBody formBody = _formBuilder.build();
        // The reply is handled under IDENTIFICADOR_OBTENER_PIEZAS, which builds rows from it.
        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_PIEZAS).execute("https://ws.example/WS/03/appTecnicos/?");

    }


    /**
     * Obtenemos el nombre de la pieza autocomplete del back.
     * @param _idNegocio
     * @param _parteBuscar
     * @param _idLineaProducto
     */
    private void obtenerNombrePiezaAuto(int _idNegocio, String _parteBuscar, int _idLineaProducto) {
        // Añadimos información al body
        _formBuilder = new FormBody.Builder();
        // Sends the business, search text, product line and country; the options come back under
        // IDENTIFICADOR_OBTENER_PIEZA_AUTO.
        _formBuilder.add("ws_serv", "obtenerNombrePiezaAuto");
        _formBuilder.add("id_negocio", String.valueOf(_idNegocio));
        _formBuilder.add("busqueda", _parteBuscar);
        _formBuilder.add("id_linea_producto", String.valueOf(_idLineaProducto));
        // A diagnosis-only popup sends country 0.
        _formBuilder.add("id_pais", String.valueOf(_servicioData != null ? _servicioData.get_idPais() : 0));

        FormBody formBody = _formBuilder.build();
        // Any empty reply leaves the earlier options in _modelPiezas and opens no popup.
        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_PIEZA_AUTO).execute("https://ws.example/WS/03/appTecnicos/?");
    }


    /**
     * Respuesta de los servicios web.
     * @param _data
     * @param _identificador
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        // Valida el identificador para la generación del servicio
        switch (_identificador) {

            // Turns the search results into ModelosArticuloModel options and opens a popup listing
            // them; a pick comes back through obtenerObjetoListado.
            case IDENTIFICADOR_OBTENER_PIEZA_AUTO:
                try {

                    JSONObject jsoDatos = _data;
                    // getJSONArray throws JSONException when "data" is missing or is not an array,
                    // and that is only logged.
                    JSONArray arregloResultado = jsoDatos.getJSONArray("data");
                    if (arregloResultado != null && arregloResultado.length() > 0) {
                        int lenArreglo = arregloResultado.length();

                        // Cleared only once the reply has at least one result, so an empty reply
                        // keeps the previous options.
                        if (_modelPiezas.size() > 0) {
                            _modelPiezas.clear();
                        }

                        for (int i = 0; i < lenArreglo; i++) {
                            JSONObject jsoObjeto = arregloResultado.getJSONObject(i);

                            int idArticulo = 0;
                            // Every field is read with getString, so a missing key ends the whole
                            // loop through JSONException. An empty value falls back to 0 or "".
                            if (!UtilsMaster.isEmptyString(jsoObjeto.getString("id_articulo"))) {
                                idArticulo = Integer.parseInt(jsoObjeto.getString("id_articulo"));
                            }

                            int idLineaProducto = 0;
                            if (!UtilsMaster.isEmptyString(jsoObjeto.getString("id_linea_producto"))) {
                                idLineaProducto = Integer.parseInt(jsoObjeto.getString("id_linea_producto"));
                            }

                            String titulo = "";
                            if (!UtilsMaster.isEmptyString(jsoObjeto.getString("titulo"))) {
                                titulo = jsoObjeto.getString("titulo");
                            }

                            String vcNombre = "";
                            if (!UtilsMaster.isEmptyString(jsoObjeto.getString("vc_nombre"))) {
                                vcNombre = jsoObjeto.getString("vc_nombre");
                            }

                            String vcModelo = "";
                            if (!UtilsMaster.isEmptyString(jsoObjeto.getString("vc_modelo"))) {
                                vcModelo = jsoObjeto.getString("vc_modelo");
                            }

                            int iTipo = 0;
                            if (!UtilsMaster.isEmptyString(jsoObjeto.getString("i_tipo"))) {
                                iTipo = Integer.parseInt(jsoObjeto.getString("i_tipo"));
                            }

                            String vcLineaProducto = "";
                            if (!UtilsMaster.isEmptyString(jsoObjeto.getString("vc_linea_producto"))) {
                                vcLineaProducto = jsoObjeto.getString("vc_linea_producto");
                            }

                            // IF - ELSE
                            if (is_busquedaInicial()) {
                                // In the first-search mode the result sets the article id instead
                                // of becoming an option, and the mode ends after the first result.
                                set_idArticulo(idArticulo);
                                set_busquedaInicial(false);
                            } else {
                                // A new object per result, since the list keeps references and
                                // reusing one instance would make every entry the last result.
                                _modelosPiezasObj = new ModelosArticuloModel();
                                _modelosPiezasObj.set_titulo(titulo);
                                _modelosPiezasObj.set_vcModelo(vcModelo);
                                // The title is stored as both title and name, so the list shows
                                // the title; vc_nombre from the reply is not used.
                                _modelosPiezasObj.set_vcNombre(titulo); // variable para despliegue pantalla
                                _modelosPiezasObj.set_vcLineaProducto(vcLineaProducto);
                                _modelosPiezasObj.set_vcDescripcion(""); // variable para despliegue pantalla
                                _modelosPiezasObj.set_vcModelo(vcModelo);

                                _modelPiezas.add(_modelosPiezasObj);
                            }

                        }

                        // The popup opens only outside the first-search mode and only with at
                        // least one option.
                        if (!is_busquedaInicial() && _modelPiezas.size() > 0) {
                            PopupListadoOpcionesAutoComplete popupListadoOpcionesAutoComplete =
                                    PopupListadoOpcionesAutoComplete.newInstance(_modelPiezas, this);
                            popupListadoOpcionesAutoComplete.show(_managerDialog, "Listado opciones.");
                            popupListadoOpcionesAutoComplete.setCancelable(true);
                        }

                    }

                } catch (JSONException e) {
                    // A malformed reply is only logged; no message reaches the user.
                    Log.i("ERROR_OBT_PIEZA", e.getMessage());
                }
            break;


            // Rebuilds the rows from the server's stored parts. This runs only when onViewCreated
            // found "tecnico" and "diagnostico" arguments and had emptied the model's list first.
            case IDENTIFICADOR_OBTENER_PIEZAS:

                try {
                    // "data" must be an object; jsoDatos.length() counts its keys, so an empty
                    // object skips everything.
                    JSONObject jsoDatos = _data.getJSONObject("data");
                    // A missing "diagnostico_piezas" key makes getJSONArray throw, and that
                    // JSONException is only printed.
                    int tamano = jsoDatos.length();

                    if (tamano > 0) {
                        List<RegistrarPiezasDiagnosticoModel> obtenerPiezas = new ArrayList<>();

                        JSONArray jsonArray = jsoDatos.getJSONArray("diagnostico_piezas");
                        int longitud = jsonArray.length();
                        if (jsonArray != null && longitud > 0) {
                            for (int i = 0; i < longitud; i++) {
                                JSONObject jObjeto = jsonArray.getJSONObject(i);

                                // The numbers arrive as strings and are parsed here; a non-numeric
                                // value throws NumberFormatException, which the JSONException
                                // catch below does not handle.
                                int idDiagnosticoPieza = Integer.parseInt(jObjeto.getString("id_diagnostico_pieza"));
                                String vcNumParte = jObjeto.getString("vc_num_parte");
                                int iCantidad = Integer.parseInt(jObjeto.getString("i_cantidad"));
                                int bTengoPieza = Integer.parseInt(jObjeto.getString("b_tengo_pieza"));
                                int bUsado = Integer.parseInt(jObjeto.getString("b_usado"));

                                RegistrarPiezasDiagnosticoModel _registrarPiezas = new RegistrarPiezasDiagnosticoModel(
                                        idDiagnosticoPieza,
                                        vcNumParte,
                                        iCantidad,
                                        bTengoPieza,
                                        bUsado
                                );

                                // Agrega la pieza al objeto list
                                obtenerPiezas.add(_registrarPiezas);
                            }

                            // Each model that is present gets the new list and builds its rows
                            // from it; the list must be set first because
                            // obtenerListadoCambioPiezas reads it from the model.
                            ServicioDataModel _objetoServicioData = _servicioData;

                            if (_objetoServicioData != null) {
                                // Vacea las piezas para no obtener repetidos
                                _objetoServicioData.set_piezasCambian(null);

                                // The same list object is given to both models when both exist.
                                _objetoServicioData.set_piezasCambian(obtenerPiezas);

                                // Obtiene desde el listado
                                obtenerListadoCambioPiezas(LISTADO_SERVICIO_FLUJO);
                            }

                            // As above for the diagnosis model, building rows with
                            // LISTADO_DIAGNOSTICO.
                            DiagnosticoModel _objetoDiagnostico = _diagnostico;
                            if (_objetoDiagnostico != null) {

                                // Vacea las piezas para no obtener repetidos
                                _objetoDiagnostico.set_piezasCambian(null);

                                _objetoDiagnostico.set_piezasCambian(obtenerPiezas);

                                // Obtiene desde el listado
                                obtenerListadoCambioPiezas(LISTADO_DIAGNOSTICO);
                            }

                        }

                    }

                } catch (JSONException e) {
                    // Only printed; the container keeps whatever rows it already had.
                    e.printStackTrace();
                }

                break;


            // Success is the exact text "Ok" in data.resp; any other value, or a missing field,
            // empties the list and shows the raw response to the user.
            case IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO:
                try {
                    JSONObject jsoDatos = _data.getJSONObject("data");
                    String respuestaServidor = jsoDatos.getString("resp");
                    // The comparison is case-sensitive, so "OK" or "ok" take the error path.
                    if (respuestaServidor.equals("Ok")) {
                        if (_dialog != null && _dialog.isShowing()) {
                            _dialog.dismiss();
                        }

                        // On success the model keeps the very list that was sent and goes on to
                        // the resolution step, which receives it through newInstance.
                        DiagnosticoModel _objetoDiagnostico = _diagnostico;
                        if (_objetoDiagnostico != null) {
                            // This popup is closed before the next one opens, so the technician
                            // cannot come back to it with back.
                            getDialog().dismiss();

                            // Vacea las piezas para no obtener repetidos.
                            _objetoDiagnostico.set_piezasCambian(null);

                            // Define el arrayList con las piezas y las pasa a sus respectivos FL
                            _objetoDiagnostico.set_piezasCambian(_piezasDiagnosticoModel);

                            // The next step is not cancelable, so it can only be left through its
                            // own buttons.
                            PopupDiagnosticoResolucion popupDiagnosticoResolucion =
                                    PopupDiagnosticoResolucion.newInstance(null, _objetoDiagnostico);
                            // Abre el siguiente Dialog Fragment en cado de que exista información.
                            popupDiagnosticoResolucion.show(_managerDialog, "Registra evidencias servicio");
                            popupDiagnosticoResolucion.setCancelable(false);

                        }

                        // Same hand-off for a service model, passing it as the first newInstance
                        // argument.
                        ServicioDataModel _objetoServicioData = _servicioData;
                        if (_objetoServicioData != null) {
                            getDialog().dismiss();

                            // Vacea las piezas para no obtener repetidos.
                            _objetoServicioData.set_piezasCambian(null);

                            // Define el arrayList con las piezas y las pasa a sus respectivos FL
                            _objetoServicioData.set_piezasCambian(_piezasDiagnosticoModel);

                            PopupDiagnosticoResolucion popupDiagnosticoResolucion =
                                    PopupDiagnosticoResolucion.newInstance(_objetoServicioData, null);
                            // Abre el siguiente Dialog Fragment en cado de que exista información.
                            popupDiagnosticoResolucion.show(_managerDialog, "Registra evidencias servicio");
                            popupDiagnosticoResolucion.setCancelable(false);

                        }

                    } else {
                        // Clearing the list lets the technician correct the rows and press Next
                        // again without sending pieces twice.
                        _piezasDiagnosticoModel.clear();
                        if (_dialog != null && _dialog.isShowing()) {
                            _dialog.dismiss();
                        }
                        new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar piezas diagnóstico: " + _dataResponse, getActivity());
                    }

                } catch (JSONException e) {
                    // A reply without data or resp lands here and is handled like a rejected one.
                    e.printStackTrace();
                    _piezasDiagnosticoModel.clear();
                    if (_dialog != null && _dialog.isShowing()) {
                        _dialog.dismiss();
                    }
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar piezas diagnóstico: " + _dataResponse, getActivity());
                }

                break;

            default:
                break;
        }

    }

    /**
     * Obtenemos error general del sistema.
     * @param _data
     * @param _identificador
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        // Valida el identificador para la generación del servicio
        switch (_identificador) {

            // A failed search is logged and shown to the user; the options and fields are left as
            // they were.
            case IDENTIFICADOR_OBTENER_PIEZA_AUTO:
                    Log.i("ERROR_OBT_PIEZA", _dataResponse);
                    UtilsMaster _msgError = new UtilsMaster();
                    _msgError.enviarMensajeUsuario(_ctx, "Error", "Obtener piezas autocomplete: " + _dataResponse, getActivity());
                break;


            // A failed load leaves the container empty, since onViewCreated had already emptied
            // the model's list before the request.
            case IDENTIFICADOR_OBTENER_PIEZAS:
                UtilsMaster _mensaje = new UtilsMaster();
                _mensaje.enviarMensajeUsuario(_ctx, "Error", "Obtener piezas: " + _dataResponse, getActivity());
                // Also dismisses the wait dialog, which only a registration still in progress
                // could have left open.
                _piezasDiagnosticoModel.clear();
                if (_dialog != null && _dialog.isShowing()) {
                    _dialog.dismiss();
                }

                break;


            // The list is cleared and the wait dialog closed, so Next can be tried again from a
            // clean list.
            case IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO:
                UtilsMaster _mensajeRegistro = new UtilsMaster();
                _mensajeRegistro.enviarMensajeUsuario(_ctx, "Error", "Registrar piezas diagnóstico: " + _dataResponse, getActivity());
                _piezasDiagnosticoModel.clear();
                // Cierra el diálogo de espera abierto al registrar
                if (_dialog != null && _dialog.isShowing()) {
                    _dialog.dismiss();
                }
                break;


            default:
                break;
        }

    }

    /**
     * Null until onViewCreated runs.
     */
    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    public int get_idNegocio() {
        return _idNegocio;
    }

    public void set_idNegocio(int _idNegocio) {
        this._idNegocio = _idNegocio;
    }

    /**
     * Read when Next sends id_articulo; a first-search autocomplete reply may have changed it
     * since onViewCreated.
     */
    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    /**
     * Only okCallBack reads this flag.
     */
    public boolean is_busquedaInicial() {
        return _busquedaInicial;
    }

    public void set_busquedaInicial(boolean _busquedaInicial) {
        this._busquedaInicial = _busquedaInicial;
    }

    /**
     * After the normal dismiss handling, the dismissal is passed on to the host activity when it
     * implements DialogInterface.OnDismissListener; otherwise nothing more happens.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // llama al activity para que sea el responsable de las tareas posteriore.
        final FragmentActivity activity = getActivity();
        // The instanceof check also covers a detached fragment, where getActivity returns null and
        // the call is skipped.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * Interfaz que se implementa en el listener del listado de cada objeto seleccionado.
     * @param _objeto
     */
    @Override
    public void obtenerObjetoListado(ModelosArticuloModel _objeto) {

       // Called by the options popup; a null pick leaves the field unchanged.
       if (_objeto != null) {
           _etPieza.setText("");
           // The field receives the option's vcModelo, not its title.
           _etPieza.setText(_objeto.get_vcModelo());
        }

    }

    /**
     * Runs on every start, so the window size, keyboard mode and App's fragment manager are set
     * again each time the dialog comes back.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The window is stretched to the whole screen, which the dialog theme does not do by
        // itself.
        getDialog().getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
        getDialog().getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Setea fragment manager a variable global
        ((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());

        // Instancia del socket
        App app = (App)getActivity().getApplication();
        // The socket is fetched from App again here, as in onViewCreated.
        socket = app.getSocket();

        socket.connected();
    }

}
