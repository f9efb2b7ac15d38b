/*
 * Shows a full-screen dialog step of a service diagnostic where the technician records which parts
 * must be changed, then sends them to the web service. It is built from either a ServicioDataModel
 * or a DiagnosticoModel, and whichever is non-null fills the header, picks which parts list is
 * shown and receives the saved parts. Parts come from the model, from a server fetch when the
 * arguments carry "tecnico" and "diagnostico" ids, or from the fixed input row through the add
 * button, and each one becomes an inflated row in _llContenedorPiezas. Saving gathers the fixed
 * row and every listed row into _piezasDiagnosticoModel and posts them; on an "Ok" reply it opens
 * PopupDiagnosticoResolucion, while the back button reopens PopupDiagnosticoEvidenciasDanios. Both
 * requests report back through okCallBack or errorCallBack, told apart by the identifier each
 * request was sent with.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.ActivityOptions;
import android.app.AlertDialog;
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.RegistrarPiezasDiagnosticoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBackInterface so UtilsMaster.WSCall can hand each reply back here; the identifier
 * given to WSCall tells which request a reply belongs to.
 */
public class PopupDiagnosticoPiezasPendientes extends DialogFragment implements CallBackInterface {

    /**
     * Context of the inflated view, set in onViewCreated; the dialogs, intents and requests all
     * use it, so none of them can run before that method.
     */
    private Context _ctx;
    /**
     * Whether parts will be changed: it starts at -1 when the class loads, becomes 1 after the
     * affirmative button or after listed parts load, and 0 after the negative button. Being
     * static, it is shared by all instances and outlives this dialog. The save sends 0 only when
     * it is 0; any other value, -1 included, collects parts and sends 1.
     */
    private static int CAMBIO_PIEZAS = -1;
    /**
     * Tags the parts fetch so okCallBack and errorCallBack can tell its reply from the save reply,
     * which uses 0.
     */
    private static final int IDENTIFICADOR_OBTENER_PIEZAS = 1;


    /**
     * Views bound by ButterKnife in onCreateView; they are usable only after that call.
     */
    @BindView(R.id.tvfolio)
    TextView _tvFolio;

    @BindView(R.id.tvnombreservicio)

    TextView _tvNombreServicio;
    @BindView(R.id.tvmodeloserie)

    TextView _tvModeloSerie;
    @BindView(R.id.btnexplosionado)

    ProportionalImageView _btnExplosionado;
    @BindView(R.id.btnmanual)

    ProportionalImageView _btnManual;

    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;
    @BindView(R.id.cvfallas)
    CardView _cvFallas;
    @BindView(R.id.etpieza)
    EditText _etPieza;

    @BindView(R.id.tvtitulocontenedorpiezas)
    TextView _tvTituloContenedorPiezas;

    @BindView(R.id.etcantidadpieza)
    EditText _etCantidadPieza;

    @BindView(R.id.cbtengopieza)
    CheckBox _cbTengoPieza;

    @BindView(R.id.btnagregar)
    Button _btnAgregar;

    @BindView(R.id.imvbuscar_pieza)
    ImageView _imvBuscarPieza;

    @BindView(R.id.llcontenedorpiezas)
    LinearLayout _llContenedorPiezas;

    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;

    @BindView(R.id.btnatras)
    Button _btnAtras;

    @BindView(R.id.btnafirmativo)
    Button _btnAfirmativoCambioPiezas;

    @BindView(R.id.btnnegativo)
    Button _btnNegativoCambioPiezas;

    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;

    private FragmentManager _managerDialog;

    /**
     * Scratch array rebuilt before each use to pass a set of fields to UtilsMaster helpers; what
     * it holds between uses carries no meaning.
     */
    EditText[] _arrayEditTextValidar;

    /**
     * Views of the most recently inflated parts row. Each new row overwrites them, and saving
     * reads rows through their tags, not through these fields.
     */
    ImageView _btnEliminarItem;
    CheckBox _cbTengoPiezaDynamic;
    EditText _etPiezaDynamic;
    EditText _etCantidadPiezaDynamic;

    TextView _tvId;

    /**
     * Ids and URLs copied from whichever model is present. The save request sends _idDiagnostico,
     * _idTicket and the article id, and the close button stores _idTicket in the preferences.
     */
    private int _idTicket = 0;
    private int _idDiagnostico = 0;
    private int _idArticulo = 0;
    private int _idLineaProducto = 0;
    private String _urlExplosionado = "";
    private String _urlManual = "";
    private String _folioInterno = "";
    /**
     * Read from the user preferences in onViewCreated; sent with the save request and passed to
     * the previous step by the back button.
     */
    private int _idTecnico;
    private int _idCTecnico;
    String _nombrePieza;
    String _cantidadPieza;
    boolean _tengoPieza = false;
    /**
     * Parts to send. obtenerPiezasDefault and obtenerPiezasDinamicos append to it rather than
     * replace it, and every failed save clears it, so each attempt starts from an empty list.
     * After an "Ok" reply this same list becomes the model's parts.
     */
    List<RegistrarPiezasDiagnosticoModel> _piezasDiagnosticoModel = new ArrayList<>();
    /**
     * Progress dialog of the save request. Only registrarDiagnosticoCambioPiezas shows it; the
     * callbacks close it after checking that it is non-null and showing.
     */
    ProgressDialog _dialog = null;

    /**
     * Replaced by a new builder at the start of each request.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    /**
     * Last part built during collection; each new part overwrites it, so it serves only as a
     * scratch holder.
     */
    RegistrarPiezasDiagnosticoModel _piezasModel;

    //Lista
    private static final int LISTADO_DIAGNOSTICO = 0;
    /**
     * Selects the service model's parts in obtenerListadoCambioPiezas, while LISTADO_DIAGNOSTICO
     * selects the diagnostic model's parts.
     */
    private static final int LISTADO_SERVICIO_FLUJO = 1;

    //Servicio
    public static final int IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO = 0;

    /**
     * These start as empty models, but newInstance overwrites both, possibly with null. The flow
     * branches test them for null, and the one left non-null decides the flow.
     */
    ServicioDataModel _serviciosData = new ServicioDataModel();
    DiagnosticoModel _diagnostico = new DiagnosticoModel();

    /**
     * The models also go into the arguments as JSON (a null one as null), so a fragment the system
     * recreates reads them back in onCreate. The tecnico and diagnostico ids are added to these
     * arguments by the caller, and onViewCreated reads them.
     */
    public static PopupDiagnosticoPiezasPendientes newInstance(ServicioDataModel _serviciosData, DiagnosticoModel _diagnostico) {
        // Both fields are also set directly, so a fresh instance needs no restore from the
        // arguments.
        PopupDiagnosticoPiezasPendientes m = new PopupDiagnosticoPiezasPendientes();
        m._serviciosData = _serviciosData;
        m._diagnostico = _diagnostico;
        Bundle args = new Bundle();
        args.putString("servicio_data", new Gson().toJson(_serviciosData));
        args.putString("diagnostico_data", new Gson().toJson(_diagnostico));
        m.setArguments(args);
        return m;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment, one that has saved state, rebuilds the models from the JSON;
        // a fresh one keeps the objects newInstance set. A model stored as JSON null comes back as
        // null.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("servicio_data") != null) {
            _serviciosData = new Gson().fromJson(getArguments().getString("servicio_data"), ServicioDataModel.class);
            _diagnostico = new Gson().fromJson(getArguments().getString("diagnostico_data"), DiagnosticoModel.class);
        }
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The dialog's title bar is removed before inflation, because requestWindowFeature has to
        // run before the window content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_diagnostico_piezas_pendientes_general, container, false);

        /*
        * Bind all view with ButterKnife
        */
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * onViewCreated
     * <p>
     * In here we should perform all job regarding to UI, such a show or hide view
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        // The part search icon stays hidden in this step but keeps its space, since INVISIBLE is
        // used rather than GONE.
        _imvBuscarPieza.setVisibility(View.INVISIBLE);
        /*** Datos del diagnostico general **/
        if (_diagnostico != null) {
            // Diagnostic flow: ids, URLs and header texts come from the diagnostic model. If the
            // service model is also present, its block below runs later and overwrites these
            // values.
            _idTicket = _diagnostico.get_idTicket();
            _idArticulo = _diagnostico.get_idArticulo();
            _idDiagnostico = _diagnostico.get_idDiagnostico();
            _idLineaProducto = _diagnostico.get_idLineaProducto();
            set_idArticulo(_idArticulo);
            set_idLineaProducto(_idLineaProducto);
            _urlExplosionado = _diagnostico.get_explosionado();
            _urlManual = _diagnostico.get_manual();
            _folioInterno = _diagnostico.get_folioInterno();
            // The explosionado and manual buttons appear only when their URL is non-empty
            // according to UtilsMaster.isEmptyString.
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
            _tvNombreServicio.setText(_diagnostico.get_nombreServicio());
            _tvFolio.setText("Folio: " + _diagnostico.get_folio());
            _tvModeloSerie.setText(_diagnostico.get_modelo());
            /*** Obtener las piezas del servicio en caso de tener**/
            if (_diagnostico.get_piezasCambian() != null) {
                if (_diagnostico.get_piezasCambian().size() > 0) {
                    //Obten los ids de los argumentos
                    if (getArguments() != null && getArguments().containsKey("tecnico")) {
                        Bundle arg = getArguments();
                        // With both "diagnostico" and "tecnico" present, the pieces are fetched
                        // again from the server. The local list is cleared first, and okCallBack
                        // renders the fresh one. Without the "tecnico" id, the pieces already on
                        // the model are listed directly. "tecnico" without "diagnostico" lists
                        // nothing.
                        if (arg.containsKey("diagnostico") && arg.containsKey("tecnico")) {
                            int idTecnico = arg.getInt("tecnico");
                            int idDiagnostico = arg.getInt("diagnostico");
                            _diagnostico.set_piezasCambian(null);
                            obtenerDiagnosticoTicket(idTecnico, idDiagnostico);
                        }
                    } else {
                        // With no "tecnico" id in the arguments, rows are built from the model's
                        // own parts.
                        obtenerListadoCambioPiezas(LISTADO_DIAGNOSTICO);
                    }
                }
            }
        }
        if (_serviciosData != null) {
            // Service flow: the same steps as above, using the service model's getters.
            _idTicket = _serviciosData.get_idTicket();
            _idDiagnostico = _serviciosData.get_idDiagnostico();
            _idArticulo = _serviciosData.get_idArticulo();
            _urlExplosionado = _serviciosData.get_urlExplosionado();
            _urlManual = _serviciosData.get_urlManual();
            _folioInterno = _serviciosData.get_folioInterno();
            _idLineaProducto = _serviciosData.get_idLineaProducto();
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
            _tvNombreServicio.setText(_serviciosData.get_nombreServicio());
            _tvFolio.setText("Folio: " + _serviciosData.get_folioServicio());
            _tvModeloSerie.setText(_serviciosData.get_modeloServicio());
            if (_serviciosData.get_piezasCambian() != null) {
                /**Datos del servicio **/
                if (_serviciosData.get_piezasCambian().size() > 0) {
                    //Obten los ids de los argumentos
                    if (getArguments() != null && getArguments().containsKey("tecnico")) {
                        Bundle arg = getArguments();
                        if (arg.containsKey("diagnostico") && arg.containsKey("tecnico")) {
                            int idTecnico = arg.getInt("tecnico");
                            int idDiagnostico = arg.getInt("diagnostico");
                            // As in the diagnostic flow, the list is cleared before the fetch, and
                            // okCallBack stores and renders the fresh parts.
                            _serviciosData.set_piezasCambian(null);
                            obtenerDiagnosticoTicket(idTecnico, idDiagnostico);
                        }
                    } else {
                        obtenerListadoCambioPiezas(LISTADO_SERVICIO_FLUJO);
                    }
                }
            }
        }

        _arrayEditTextValidar = new EditText[]{
                _etPieza
        };
        // Only the part name field goes through capitalizeFirstLetter.
        UtilsMaster.capitalizeFirstLetter(_arrayEditTextValidar);

        //Obten las preferencias del usuario
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));

        /** CAMBIOS POR EL ID COORDINADOR-TECNICO **/
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));


        // Fragment manager of the host activity, used later to show the viewer popups and the next
        // step.
        _managerDialog = getActivity().getSupportFragmentManager();
        // Resuming a diagnostic passes no service data: the title then shows the diagnostic's folio.
        _tvTitulo.setText("TICKET " + (_serviciosData != null ? _serviciosData.get_folioInterno() + "/" + _serviciosData.get_folioExterno() : _diagnostico.get_folio()));
        _tvSubtitulo.setText(getResources().getText(R.string.diagnostico));

        /**
         Change Color Status Bar only when >= Marshmallow
         Compilation is highlighted corresponding Level API
         If low level, keep show current theme
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the status bar is made light with the secondary white color.
            // FLAG_TRANSLUCENT_STATUS is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added so
            // that the color set below is drawn.
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(
                    ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        /**
         Lock screen
         */
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        /**
         Transparent background for the dialog
         */
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The dialog window draws no background of its own, and its transitions use the
        // DialogAnimation_5 style.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_5;


        // The close button leaves the diagnostic. It saves the ticket id to the preferences, then
        // starts DetalleServicioActivity with FLAG_ACTIVITY_CLEAR_TOP, so if that activity is
        // already in the task the activities above it are finished.
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent i = new Intent(_ctx, DetalleServicioActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(i, options.toBundle());
            }
        });
        /**
         *  Listener para manejar el registro de las piezas requeridas
         **/
        _btnAgregar.setOnClickListener(_listenerAddPiezas);
        // The back button dismisses this step and reopens the evidences step with the same model,
        // adding the tecnico and diagnostico ids to that popup's arguments under the same keys
        // this popup reads. Both blocks run if both models are set.
        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
                Bundle data = new Bundle();
                data.putInt("tecnico", _idTecnico);
                data.putInt("diagnostico", _idDiagnostico);
                FragmentManager manager = getActivity().getSupportFragmentManager();

                /** Diagnostico flujo **/
                if (_diagnostico != null) {
                    PopupDiagnosticoEvidenciasDanios f = PopupDiagnosticoEvidenciasDanios.newInstance(null, _diagnostico);
                    f.getArguments().putAll(data);
                    f.show(manager, "PopupDiagnosticoEvidenciasDanios");
                }

                /** Servicio Flujo **/
                if (_serviciosData != null) {
                    PopupDiagnosticoEvidenciasDanios f = PopupDiagnosticoEvidenciasDanios.newInstance(_serviciosData, null);
                    f.getArguments().putAll(data);
                    f.show(manager, "PopupDiagnosticoRevision");
                }

            }
        });
        // The next button collects the parts and sends them; see _listenerGuardarPiezas.
        _btnSiguiente.setOnClickListener(_listenerGuardarPiezas);
        /*
         * Muestra el explosionado del servicio en el visor
         */
        _btnExplosionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called after show, setCancelable(false) stops the viewer from closing on back or
                // on an outside touch.
                PopupVisorWeb f = PopupVisorWeb.newInstance(_urlExplosionado, true, _folioInterno);
                f.show(_managerDialog, "VISOR");
                f.setCancelable(false);
            }
        });

        /*
         * Muestra el manual del servicio en el visor
         */
        _btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupVisorWeb f = PopupVisorWeb.newInstance(_urlManual, true, _folioInterno);
                f.show(_managerDialog, "VISOR");
                f.setCancelable(false);
            }
        });

        /**
         * Cambio piezas afirmativo - propuestas
         */
        _btnAfirmativoCambioPiezas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that parts change and shows the parts card so rows can be added.
                CAMBIO_PIEZAS = 1;
                _tvTituloContenedorPiezas.setVisibility(View.VISIBLE);
                _cvFallas.setVisibility(View.VISIBLE);
            }
        });

        /**
         * Cambio piezas negativo - propuestas
         */
        _btnNegativoCambioPiezas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that no parts change. The card is hidden but its rows stay, and the save
                // then skips collecting them.
                CAMBIO_PIEZAS = 0;
                _tvTituloContenedorPiezas.setVisibility(View.GONE);
                _cvFallas.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Refresh dimension behavior when resume screen configuration
     */
    @Override
    public void onStart() {
        super.onStart();
        // The size is set in onStart because the dialog window exists by then; MATCH_PARENT in
        // both directions makes the popup full screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Obten el listado de cambio de piezas dependiendo del tipo de diagnostico
     *
     * @param _tipoListado
     */
    private void obtenerListadoCambioPiezas(int _tipoListado) {
        // Builds one row per part of the chosen model's list and appends the rows to the container
        // without clearing it first. An unknown list type leaves tam at 0, so nothing happens. For
        // example, two parts give two rows, each with its part number, quantity, have-it box and
        // server id.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int tam = 0;
        switch (_tipoListado) {
            case LISTADO_DIAGNOSTICO:
                tam = _diagnostico.get_piezasCambian().size();
                break;
            case LISTADO_SERVICIO_FLUJO:
                tam = _serviciosData.get_piezasCambian().size();
                break;
        }
        if (tam > 0) {
            int cont = 0;
            List<RegistrarPiezasDiagnosticoModel> pieza;
            switch (_tipoListado) {
                case LISTADO_DIAGNOSTICO:
                    pieza = _diagnostico.get_piezasCambian();
                    break;
                case LISTADO_SERVICIO_FLUJO:
                    pieza = _serviciosData.get_piezasCambian();
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + _tipoListado);
            }
            // Parts already exist, so the change choice is set to yes and the card shown, just as
            // the affirmative button would do.
            CAMBIO_PIEZAS = 1;
            _tvTituloContenedorPiezas.setVisibility(View.VISIBLE);
            _cvFallas.setVisibility(View.VISIBLE);
            while (cont < tam) {
                //Get data to set content
                final View _addView = inflater.inflate(R.layout.fragment_item_piezas_listado, null);
                _etPiezaDynamic = _addView.findViewById(R.id.etpiezadynamic);
                _etCantidadPiezaDynamic = _addView.findViewById(R.id.etcantidadpiezadynamic);
                _cbTengoPiezaDynamic = _addView.findViewById(R.id.cbtengopiezadynamic);
                // tvid holds the part's server id, and saving sends it back; rows added by hand
                // carry 0 instead.
                _tvId = _addView.findViewById(R.id.tvid);

                // Every row reuses the same view ids, so obtenerPiezasDinamicos finds each field
                // inside a row by these tags.
                _etPiezaDynamic.setTag("pieza");
                _etCantidadPiezaDynamic.setTag("cantidad_pieza");
                _cbTengoPiezaDynamic.setTag("tengo_pieza");
                _tvId.setTag("id");


                _etPiezaDynamic.setText(pieza.get(cont).get_vcNumParte());
                _etCantidadPiezaDynamic.setText(String.valueOf(pieza.get(cont).get_iCantidad()));
                _tvId.setText(String.valueOf(pieza.get(cont).get_idDiagnosticoPieza()));
                // A b_tengo_pieza of 0 leaves the box unchecked; any other value checks it.
                if (pieza.get(cont).get_bTengoPieza() == 0)
                    _cbTengoPiezaDynamic.setChecked(false);
                else
                    _cbTengoPiezaDynamic.setChecked(true);
                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);
                // The listener captures this row's final _addView, so each delete button removes
                // its own row even though later rows overwrite the field _btnEliminarItem.
                _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView);
                    }
                });
                //Add view
                _llContenedorPiezas.addView(_addView);
                /*
                 * Enviamos al scroll al foco para mantener el teclado abajo y no perder de vista el textbox
                 */
                UtilsMaster.sendScroll(_svContenedor, 130);

                /*
                 * Deplazamos el foco del teclado al editext correspondiente
                 */
                final Handler handler = new Handler();
                // The focus move waits 250 ms on a background thread, then posts through the
                // Handler created on the UI thread, so requestFocus runs on the UI thread. One
                // such thread starts per row, and all of them focus the fixed part field.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(250);
                        } catch (InterruptedException ex) {
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                _etPieza.requestFocus();
                            }
                        });
                    }
                });
                thread.start();
                cont++;
            }
        }
    }


    /**
     * Aggregate only one item piezas
     */
    private View.OnClickListener _listenerAddPiezas = new View.OnClickListener() {
        // The add button copies the fixed row into a new listed row with id 0, then empties the
        // fixed row and unchecks its box.
        @Override
        public void onClick(View v) {
            //Obtain value from the text box
            _nombrePieza = _etPieza.getText().toString().trim();
            _cantidadPieza = _etCantidadPieza.getText().toString().trim();
            _tengoPieza = _cbTengoPieza.isChecked();
            _arrayEditTextValidar = new EditText[]{
                    _etPieza,
                    _etCantidadPieza
            };
            // The row is added only when UtilsMaster.obtenerCamposVaciosEditText returns true for
            // name and quantity. The quantity is not parsed here, so a non-numeric value surfaces
            // only on save.
            if (UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)) {
                //Obten el inflater con layoutinflater
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View _addView = inflater.inflate(R.layout.fragment_item_piezas_listado, null);
                _etPiezaDynamic = _addView.findViewById(R.id.etpiezadynamic);
                _etCantidadPiezaDynamic = _addView.findViewById(R.id.etcantidadpiezadynamic);
                _cbTengoPiezaDynamic = _addView.findViewById(R.id.cbtengopiezadynamic);
                _tvId = _addView.findViewById(R.id.tvid);

                _etPiezaDynamic.setTag("pieza");
                _etCantidadPiezaDynamic.setTag("cantidad_pieza");
                _cbTengoPiezaDynamic.setTag("tengo_pieza");
                _tvId.setTag("id");

                _etPiezaDynamic.setText(_nombrePieza);
                _etCantidadPiezaDynamic.setText(_cantidadPieza);
                _cbTengoPiezaDynamic.setChecked(_tengoPieza);
                // Id 0 marks a part typed here rather than loaded from the server.
                _tvId.setText(String.valueOf(0));
                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);
                _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView);
                    }
                });
                _llContenedorPiezas.addView(_addView);
                //Clean text
                _arrayEditTextValidar = new EditText[]{
                        _etPieza,
                        _etCantidadPieza
                };
                // The fixed row is emptied, otherwise obtenerPiezasDefault would collect the same
                // part a second time on save.
                UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);
                _cbTengoPieza.setChecked(false);
                /*
                 * Enviamos al scroll al foco para mantener el teclado abajo y no perder de vista el textbox
                 */
                UtilsMaster.sendScroll(_svContenedor, 130);

                /*
                 * Deplazamos el foco del teclado al editext correspondiente
                 */
                final Handler handler = new Handler();
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(250);
                        } catch (InterruptedException ex) {
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                _etPieza.requestFocus();
                            }
                        });
                    }
                });
                thread.start();
            }
        }
    };

    /**
     * Guarda las piezas del contenedor default y las dinamicas
     */
    private View.OnClickListener _listenerGuardarPiezas = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /*
             * La pieza del contenedor default se evalua de forma independiente
             */
            if (CAMBIO_PIEZAS != 0) {
                try {
                    _piezasDiagnosticoModel = obtenerPiezasDefault();
                    _piezasDiagnosticoModel = obtenerPiezasDinamicos();
                } catch (NumberFormatException e) {
                    _piezasDiagnosticoModel.clear();
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Captura una cantidad válida", getActivity());
                    return;
                }
            }
            // Call method connection with web server
            registrarDiagnosticoCambioPiezas(_idTecnico, _idDiagnostico, CAMBIO_PIEZAS == 0 ? 0 : 1, get_idArticulo(), _idTicket, _piezasDiagnosticoModel);
        }
    };

    /**
     * Obten la pieza en el contenedor default
     *
     * @return List<Piezas></>
     */
    private List<RegistrarPiezasDiagnosticoModel> obtenerPiezasDefault() {
        // The fixed row becomes a part with id 0 and used flag 0, appended to the shared list,
        // only when UtilsMaster.obtenerCamposVaciosEditText returns true; otherwise the list comes
        // back unchanged. A non-numeric quantity throws NumberFormatException from
        // Integer.parseInt to the caller.
        String nombrePieza = "";
        String cantidadPieza = "";
        int tengoPieza = 0;
        _arrayEditTextValidar = new EditText[]{
                _etPieza,
                _etCantidadPieza
        };
        if (UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)) {

            nombrePieza = _etPieza.getText().toString().trim();
            cantidadPieza = _etCantidadPieza.getText().toString().trim();
            tengoPieza = _cbTengoPieza.isChecked() ? 1 : 0;

            _piezasModel = new RegistrarPiezasDiagnosticoModel();
            _piezasModel.set_idDiagnosticoPieza(0);
            _piezasModel.set_vcNumParte(nombrePieza);
            _piezasModel.set_iCantidad(Integer.parseInt(cantidadPieza));
            _piezasModel.set_bTengoPieza(tengoPieza);
            _piezasModel.set_bUsado(0);

            _piezasDiagnosticoModel.add(_piezasModel);
        }
        return _piezasDiagnosticoModel;
    }

    private List<RegistrarPiezasDiagnosticoModel> obtenerPiezasDinamicos() {
        // Walks every child of the parts container in order; for example, three rows append three
        // parts after any fixed-row part. Quantity and id go through Integer.parseInt, so an empty
        // or non-numeric quantity throws NumberFormatException midway, leaving the earlier parts
        // in the list for the caller to clear.
        int url = _llContenedorPiezas.getChildCount();
        String nombrePieza = "";
        int cantidadPieza = 0;
        int tengoPieza = 0;
        String id = "0";
        for (int i = 0; i < url; i++) {
            View dynamicContent = _llContenedorPiezas.getChildAt(i);
            // Each row's fields are found by their own plain tags.
            nombrePieza = ((EditText) dynamicContent.findViewWithTag("pieza")).getText().toString().trim();
            cantidadPieza = Integer.parseInt(((EditText) dynamicContent.findViewWithTag("cantidad_pieza")).getText().toString().trim());
            tengoPieza = ((CheckBox) dynamicContent.findViewWithTag("tengo_pieza")).isChecked() ? 1 : 0;
            id = ((TextView) dynamicContent.findViewWithTag("id")).getText().toString().trim();
            // Each collected part gets 0 as its used flag.
            _piezasModel = new RegistrarPiezasDiagnosticoModel(
                    Integer.parseInt(id),
                    nombrePieza,
                    cantidadPieza,
                    tengoPieza,
                    0
            );
            _piezasDiagnosticoModel.add(_piezasModel);
        }
        return _piezasDiagnosticoModel;
    }

    /**
     * mensajeConfirmacionEliminarItem
     *
     * @param _mensaje
     */
    private void mensajeConfirmacionEliminarItem(Context _ctx, String _mensaje, final View _addView) {
        // Confirms a row delete. The dialog cannot be dismissed with back or an outside touch, so
        // the user must pick one of its two buttons. Accepting removes the row from its parent
        // container, which also drops it from the next save.
        AlertDialog.Builder builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        builder.setTitle("Aviso");
        builder.setMessage(_mensaje);
        builder.setCancelable(false);
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ((LinearLayout) _addView.getParent()).removeView(_addView);
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Registra las piezas del diagnostico en el servidor
     *
     * @param _idTecnico
     * @param _idDiagnostico
     * @param _bCambioPieza
     * @param _idArticulo
     * @param _idTicket
     * @param _piezasModel
     */
    private void registrarDiagnosticoCambioPiezas(int _idTecnico, int _idDiagnostico, int _bCambioPieza, int _idArticulo, int _idTicket, List<RegistrarPiezasDiagnosticoModel> _piezasModel) {
        //ProgressDialog
        _dialog = ProgressDialog.show(_ctx, "", "Espere un momento.....", true, false);

        // A new builder per request keeps fields from an earlier call out of this body. The
        // progress dialog opened above is indeterminate and not cancelable; it is closed in
        // okCallBack and in errorCallBack.
        _formBuilder = new FormBody.Builder();
        // ws_serv names the operation on the shared endpoint, which the parts fetch also uses.
        _formBuilder.add("ws_serv", "registrarDiagnosticoCambioPiezas");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
        _formBuilder.add("b_cambio_pieza", String.valueOf(_bCambioPieza));
        _formBuilder.add("id_articulo", String.valueOf(_idArticulo));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        // The parts travel as a single Gson JSON array string; an empty list gives an empty array.
        String pieza = new Gson().toJson(_piezasModel);
        _formBuilder.add("diagnostico_piezas", pieza);
        FormBody _body = _formBuilder.build();
        // WSCall receives this fragment as its callback together with the save identifier, which
        // okCallBack and errorCallBack switch on.
        new UtilsMaster.WSCall(_body, _ctx, this, IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO).execute("https://api.example/WS/03/appTecnicos/?");

    }

    /**
     * Obten las piezas relacionadas
     *
     * @param _idTecnico
     * @param _idDiagnostico
     */
    private void obtenerDiagnosticoTicket(int _idTecnico, int _idDiagnostico) {
        // The fetch opens no progress dialog, and okCallBack renders its reply. Its ids come from
        // the fragment arguments passed in by onViewCreated, not from the preferences.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDiagnosticoTicket");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));

        FormBody _body = _formBuilder.build();
        new UtilsMaster.WSCall(_body, _ctx, this, IDENTIFICADOR_OBTENER_PIEZAS).execute("https://api.example/WS/03/appTecnicos/?");
    }

    @Override
    public void okCallBack(JSONObject data, int identificador, String dataResponse) {
        switch (identificador) {
            case IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO:
                try {
                    // A save counts as done only when data.resp equals "Ok" exactly; any other
                    // text is shown to the user as the error.
                    JSONObject _jsonDatos = data.getJSONObject("data");
                    String response = _jsonDatos.getString("resp");
                    if (response.equals("Ok")) {
                        if (_dialog != null && _dialog.isShowing()) {
                            _dialog.dismiss();
                        }
                        // This step is dismissed, and the collected parts replace the model's list
                        // before the model goes to PopupDiagnosticoResolucion, which cannot be
                        // dismissed with back.
                        if (_diagnostico != null) {
                            getDialog().dismiss();
                            /*** Diagnostico flujo **/
                            //Remove piezas
                            _diagnostico.set_piezasCambian(null);
                            _diagnostico.set_piezasCambian(_piezasDiagnosticoModel);
                            PopupDiagnosticoResolucion f = PopupDiagnosticoResolucion.newInstance(null, _diagnostico);
                            f.show(_managerDialog, "Registra evidencias servicio");
                            f.setCancelable(false);
                        }
                        if (_serviciosData != null) {
                            getDialog().dismiss();
                            /** Servicio Flujo **/
                            //Remove piezas
                            _serviciosData.set_piezasCambian(null);
                            _serviciosData.set_piezasCambian(_piezasDiagnosticoModel);
                            PopupDiagnosticoResolucion f = PopupDiagnosticoResolucion.newInstance(_serviciosData, null);
                            f.show(_managerDialog, "Registra evidencias servicio");
                            f.setCancelable(false);
                        }
                    } else {
                        // After a refused save the list is emptied, so the next tap collects every
                        // row again from scratch.
                        _piezasDiagnosticoModel.clear();
                        if (_dialog != null && _dialog.isShowing()) {
                            _dialog.dismiss();
                        }
                        new UtilsMaster().enviarMensajeUsuario(_ctx, response, getActivity());
                    }
                } catch (JSONException e) {
                    // A malformed reply gets the same cleanup as a refused save, with a generic
                    // message.
                    e.printStackTrace();
                    _piezasDiagnosticoModel.clear();
                    if (_dialog != null && _dialog.isShowing()) {
                        _dialog.dismiss();
                    }
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Ocurrió un error, intenta de nuevo", getActivity());
                }
                break;
            case IDENTIFICADOR_OBTENER_PIEZAS:
                try {
                    // An empty data object, or an empty diagnostico_piezas array, leaves the
                    // models and rows as they are. Each field is read as a string and then parsed;
                    // for example, "2" for i_cantidad gives a quantity of 2.
                    JSONObject _jsonDatos = data.getJSONObject("data");
                    List<RegistrarPiezasDiagnosticoModel> _piezas = new ArrayList<>();
                    if (_jsonDatos.length() > 0) {
                        JSONArray _piezasArray = _jsonDatos.getJSONArray("diagnostico_piezas");
                        int _tamanioJson = _piezasArray.length();
                        if (_piezasArray != null && _tamanioJson > 0) {
                            for (int i = 0; i < _tamanioJson; i++) {
                                JSONObject piezasJson = _piezasArray.getJSONObject(i);
                                int _idDiagnosticoPieza = Integer.parseInt(piezasJson.getString("id_diagnostico_pieza"));
                                String _vcNumParte = piezasJson.getString("vc_num_parte");
                                int _iCantidad = Integer.parseInt(piezasJson.getString("i_cantidad"));
                                int _bTengoPieza = Integer.parseInt(piezasJson.getString("b_tengo_pieza"));
                                int _bUsado = Integer.parseInt(piezasJson.getString("b_usado"));
                                _piezas.add(new RegistrarPiezasDiagnosticoModel(_idDiagnosticoPieza, _vcNumParte, _iCantidad, _bTengoPieza, _bUsado));
                            }
                            // The fetched parts replace the model's list and are rendered as rows;
                            // onViewCreated cleared that list before the fetch.
                            if (_serviciosData != null) {
                                //Remove piezas
                                _serviciosData.set_piezasCambian(null);
                                _serviciosData.set_piezasCambian(_piezas);
                                obtenerListadoCambioPiezas(LISTADO_SERVICIO_FLUJO);
                            }
                            if(_diagnostico != null){
                                //Remove piezas
                                _diagnostico.set_piezasCambian(null);
                                _diagnostico.set_piezasCambian(_piezas);
                                obtenerListadoCambioPiezas(LISTADO_DIAGNOSTICO);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject data, int identificador, String dataResponse) {
        // Both failures show the server text and empty the collected list. The progress dialog is
        // closed only if it is showing, since the fetch opens none of its own.
        switch (identificador) {
            case IDENTIFICADOR_REGISTRAR_PIEZAS_DIAGNOSTICO:
                new UtilsMaster().enviarMensajeUsuario(_ctx, dataResponse, getActivity());
                _piezasDiagnosticoModel.clear();
                if (_dialog != null && _dialog.isShowing()) {
                    _dialog.dismiss();
                }
                break;
            case IDENTIFICADOR_OBTENER_PIEZAS:
                new UtilsMaster().enviarMensajeUsuario(_ctx, dataResponse, getActivity());
                _piezasDiagnosticoModel.clear();
                if (_dialog != null && _dialog.isShowing()) {
                    _dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Getter and Setter
     */
    public int get_idArticulo() {
        // Article id sent with the save; onViewCreated sets it from the model.
        return _idArticulo;
    }

    /**
     * Setter
     *
     * @param _idArticulo
     */
    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
    }

    /**
     * Getter
     *
     * @return _idLineaProducto
     */
    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    /**
     * Setter
     *
     * @param _idLineaProducto
     */
    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    /**
     * Notifies the activity when the dialog is dismissed
     *
     * @param dialog
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        // The dismiss reaches the host activity only if it implements
        // DialogInterface.OnDismissListener; otherwise the activity is not told.
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }


}
