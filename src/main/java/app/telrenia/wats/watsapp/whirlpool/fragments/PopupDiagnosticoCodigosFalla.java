/*
 * Runs the fault-code step of a service diagnosis as a full-screen dialog. The technician types
 * the problem, adds code and description rows, and moves on to the revision dialog. onViewCreated
 * copies ids and header text from the two models given to newInstance, and it may draw saved code
 * rows or fetch them from the server first. Siguiente registers the problem directly, or, when no
 * diagnosis id exists yet, first registers the diagnosis with the GPS position and sends the
 * problem from that reply. Every request posts a form through UtilsMaster.WSCall and returns
 * through okCallBack or errorCallBack keyed by an IDENTIFICADOR constant, and the ids held in
 * fields link each step to the next.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.RegistrarCodigosFallaDiagnosticoModel;
import app.telrenia.wats.watsapp.models.RegistrarProblemaDiagnosticoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.models.CausaModel;
import app.telrenia.wats.watsapp.whirlpool.models.ProblemaModel;
import app.telrenia.wats.watsapp.whirlpool.models.SolucionModel;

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
 * Serves as the callback target for each WSCall it starts and as the communicator for the problem
 * spinner adapter. When Siguiente builds the code list, it reads only the top code and description
 * fields and the rows in the container.
 */
public class PopupDiagnosticoCodigosFalla extends DialogFragment implements CallBackInterface,
        AdapterSpinnerGenerico.ActivityCommunicatorSpinner {

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;
    @BindView(R.id.btnatras)
    Button _btnAtras;
    @BindView(R.id.btnexplosionado)
    ProportionalImageView _btnExplosionado;
    @BindView(R.id.btnmanual)
    ProportionalImageView _btnManual;
    @BindView(R.id.btnagregar)
    Button _btnAgregar;
    @BindView(R.id.llcontenedorfallas)
    LinearLayout _llContenedorFallasDinamicas;
    @BindView(R.id.etcodigofalla)
    EditText _etCodigoFalla;
    @BindView(R.id.etdescripcionfalla)
    EditText _etDescripcionFalla;
    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;
    @BindView(R.id.tvnombreservicio)
    TextView _tvNombreServicio;
    @BindView(R.id.tvfolio)
    TextView _tvFolio;
    @BindView(R.id.tvmodeloserie)
    TextView _tvModeloSerie;
    @BindView(R.id.etproblema)
    EditText _etProblema;
    @BindView(R.id.tv_marca)
    TextView _tvMarca;
    @BindView(R.id.sp_problema)
    Spinner _spProblema;

    private Socket socket;
    /**
     * These point at the views of the row inflated most recently, and each new row overwrites
     * them. The row listeners therefore capture the row's own final view instead of reading these
     * fields.
     */
    private EditText _etCodigoFallaDynamic, _etDescripcionFallaDynamic;
    private ImageView _btnEliminarItem;
    /**
     * Holds the fields passed to the UtilsMaster checks and is rebuilt before each check.
     */
    private EditText _arrayEditTextValidar[];
    /**
     * The activity-level fragment manager, taken in onViewCreated. The document viewers and the
     * revision dialog are shown on it, not on this fragment's child manager.
     */
    private FragmentManager _managerDialog;
    private TextView _tvId;
    private AdapterSpinnerGenerico _adapterProblemas;


    /**
     * Business id stored in _idNegocio when the view is created.
     */
    private static final int WHIRLPOOL = 6;

    /**
     * Ids that tie the requests together. An _idDiagnostico of 0 means no diagnosis exists yet,
     * which makes Siguiente register one first; the registration reply then replaces it with the
     * server's id.
     */
    private int _idWHProblema = 0, _idWHCausa = 0, _idWHSolucion = 0, _idTicket = 0, _idTecnico, _idCTecnico, _idDiagnostico = 0, _idArticulo = 0;

    /**
     * Every request posts to this one endpoint and names its operation in the ws_serv form field.
     * The two document links start empty, and each one's button is shown only when the loaded link
     * is not empty.
     */
    private String _urlPrincipal = "https://servicios.example/WS/03/appTecnicos/?", _codigoFalla = "", _descripcionFalla = "", _urlExplosionado = "", _urlManual = "", _folioInterno;

    private int _idLineaProducto = 0, _idNegocio = 0;

    /**
     * _codigosFallaModel is the list sent with the problem, and after an Ok reply it is stored in
     * both models. _codigosFallaIdsModel gets one id entry for each row drawn or added.
     */
    private List<RegistrarCodigosFallaDiagnosticoModel> _codigosFallaModel = new ArrayList<>(), _codigosFallaIdsModel = new ArrayList<>();
    /**
     * Request identifiers passed to WSCall and matched in okCallBack and errorCallBack. Both
     * callbacks switch on them, so each must stay distinct.
     */
    private static final int IDENTIFICADOR_OBTENER_CODIGOS_FALLA = 1;
    private static final int IDENTIFICADOR_REGISTRAR_PROBLEMA_DIAGNOSTICO = 0;
    public static final int IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_TICKET = 3;
    private static final int IDENTIFICADOR_OBTENER_LISTADO_PROBLEMA_CAUSA_SOLUCION = 4;

    private static int SERVICIO_INICIADO_PRIMER_PASO = 3;
    /**
     * These select which model obtenerListadoCodigosFallas draws its rows from.
     */
    private static final int LISTADO_DIAGNOSTICO = 0;
    private static final int LISTADO_SERVICIO_FLUJO = 1;
    /**
     * Shown only while a diagnosis registration is pending. The callbacks check it for null and
     * for showing before they dismiss it.
     */
    private ProgressDialog _dialog = null;
    /**
     * Rebuilt before each request, so the fields of one request never carry into the next.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    /**
     * Set in onAttach from the host activity when the activity implements the interface, and null
     * otherwise.
     */
    public PopupDiagnosticoResolucion.cambiarControles _interface;

    /**
     * Identifier handed to the problem spinner adapter.
     */
    private static final int IDENTIFICADOR_SP_PROBLEMA = 0;


    private Context _ctx;
    private RegistrarProblemaDiagnosticoModel _problemaModel;

    /**
     * Both models start as empty instances, but newInstance replaces them with its arguments. The
     * two loading blocks in onViewCreated read each model only when it is not null.
     */
    private ServicioDataModel _serviciosData = new ServicioDataModel();
    private DiagnosticoModel _diagnostico = new DiagnosticoModel();

    /**
     * The spinner items and the problem, cause and solution lists filled by the listing reply.
     * Entries are only appended, never cleared.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _problemasModel = new ArrayList<>();
    private ArrayList<ProblemaModel> _problemaListModel = new ArrayList<>();
    private ArrayList<CausaModel> _causaListModel = new ArrayList<>();
    private ArrayList<SolucionModel> _solucionListModel = new ArrayList<>();
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();


    private ProblemaModel _problemaObj;
    private CausaModel _causaObj;
    private SolucionModel _solucionObj;
    boolean _suscripcionCodificacion = false;

    /**
     * Puts the two models straight into fields, not into arguments. getArguments therefore stays
     * null unless the caller sets a bundle, and that choice decides how saved codes are loaded in
     * onViewCreated.
     */
    public static PopupDiagnosticoCodigosFalla newInstance(ServicioDataModel _data, DiagnosticoModel _diagnostico) {


        PopupDiagnosticoCodigosFalla fragment = new PopupDiagnosticoCodigosFalla();
        fragment._serviciosData = _data;
        fragment._diagnostico = _diagnostico;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Keeps the window from resizing or panning when the keyboard opens. The same mode is set
        // again in onViewCreated and in onStart.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before inflation because a window feature must be set before the dialog's
        // content is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_diagnostico_codigos_falla, container,
                false);

        // Fills every @BindView field from this view. Those fields are null until this runs.
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // _ctx is the view's context; the dialogs, the progress dialog and each request use it.
        _ctx = view.getContext();

        if (_ctx != null) {
            set_ctx(_ctx);
        }

        _idNegocio = WHIRLPOOL;
        set_idNegocio(WHIRLPOOL);

        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());

        socket = App.getSocket();
        socket.connected();

        // Adds the product panel to its container inside this dialog through the child fragment
        // manager.
        FragmentProductoWH _fragmentProductoWh = new FragmentProductoWH(null, true);

        getChildFragmentManager().beginTransaction().add(
                R.id.contenedorProducto,
                _fragmentProductoWh
        ).commit();

        // The diagnosis block runs first and the service block after it. When both models are
        // present, the service data's ticket, article, line, document links and header texts
        // replace the diagnosis values. Only _idDiagnostico flows the other way, into the service
        // data.
        if (_diagnostico != null) {
            _idTicket = _diagnostico.get_idTicket();
            _idArticulo = _diagnostico.get_idArticulo();
            _idDiagnostico = _diagnostico.get_idDiagnostico();
            _idLineaProducto = _diagnostico.get_idLineaProducto();

            _urlExplosionado = _diagnostico.get_explosionado();
            _urlManual = _diagnostico.get_manual();
            _folioInterno = _diagnostico.get_folioInterno();


            // Each id is kept only when it is positive; zero or a negative value is stored as 0.
            // This makes 0 the single no-value state that later checks test, such as Siguiente's
            // test for a missing diagnosis.
            if (_idTicket > 0) {
                set_idTicket(_idTicket);
            } else {
                set_idTicket(0);
            }

            if (_idArticulo > 0) {
                set_idArticulo(_idArticulo);
            } else {
                set_idArticulo(0);
            }

            if (_idDiagnostico > 0) {
                set_idDiagnostico(_idDiagnostico);
            } else {
                set_idDiagnostico(0);
            }

            if (_idLineaProducto > 0) {
                set_idLineaProducto(_idLineaProducto);
            } else {
                set_idLineaProducto(0);
            }

            // Each document button is visible only when its link passes UtilsMaster.isEmptyString
            // as not empty; otherwise it is removed from the layout with GONE.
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
            // The diagnosis header shows "Ticket: " with its folio. When service data is present,
            // the service block below writes "Folio: " over it.
            _tvFolio.setText("Ticket: " + _diagnostico.get_folio());
            _tvModeloSerie.setText(_diagnostico.get_modelo());

            if (_diagnostico.get_vcProblema() != null || !UtilsMaster.isEmptyString(_diagnostico.get_vcProblema())) {
                _etProblema.setText(_diagnostico.get_vcProblema());
            }

            // Saved codes load one of two ways. If the arguments hold both "diagnostico" and
            // "tecnico", the list is cleared and fetched again, and okCallBack draws the rows. If
            // there are no arguments, the rows are drawn straight from the list. Arguments that
            // lack either key draw nothing, and so does an empty list.
            if(_diagnostico.get_piezasCodigo()!= null) {
                if (_diagnostico.get_piezasCodigo().size() > 0) {
                    if (getArguments() != null) {
                        Bundle _bundle = getArguments();
                        if (_bundle.containsKey("diagnostico") && _bundle.containsKey("tecnico")) {
                            // Cleared before the fetch, so the old entries are gone whether or not
                            // the request succeeds.
                            _diagnostico.set_piezasCodigo(null);
                            obtenerDiagnosticoTicket(_bundle.getInt("tecnico"), _bundle.getInt("diagnostico"));
                        }
                    } else {
                        obtenerListadoCodigosFallas(LISTADO_DIAGNOSTICO);
                    }
                }
            } else if (_idDiagnostico > 0) {
                // A saved diagnosis handed over without its codes (the detail's load reads none)
                // gets them from the server, so Siguiente sends them again, not an empty list.
                obtenerDiagnosticoTicket(Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id")), _idDiagnostico);
            }
        }

        if (_serviciosData != null) {
            _idTicket = _serviciosData.get_idTicket();
            _idArticulo = _serviciosData.get_idArticulo();
            // The service data takes the diagnosis id worked out above, which is 0 when no
            // diagnosis model was given.
            _serviciosData.set_idDiagnostico(_idDiagnostico);
            _idLineaProducto = _serviciosData.get_idLineaProducto();


            _urlExplosionado = _serviciosData.get_urlExplosionado();
            _urlManual = _serviciosData.get_urlManual();
            _folioInterno = _serviciosData.get_folioInterno();


            if (_idTicket > 0) {
                set_idTicket(_idTicket);
            } else {
                set_idTicket(0);
            }

            if (_idArticulo > 0) {
                set_idArticulo(_idArticulo);
            } else {
                set_idArticulo(0);
            }

            if (_idDiagnostico > 0) {
                set_idDiagnostico(_idDiagnostico);
            } else {
                set_idDiagnostico(0);
            }

            if (_idLineaProducto > 0) {
                set_idLineaProducto(_idLineaProducto);
            } else {
                set_idLineaProducto(0);
            }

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

            // Shows the brand only when the client article model is present; otherwise the label
            // is "Marca: " alone.
            if(_serviciosData.get_modelClienteArticulo()!=null){
                _tvMarca.setText("Marca: " + _serviciosData.get_modelClienteArticulo().get_vcNombreMarca());
            }else{
                _tvMarca.setText("Marca: ");
            }

        }

        _etProblema.requestFocus();

        // Both technician ids come from user preferences and are parsed as integers. A stored
        // value that is not a number throws NumberFormatException here.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));

        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));

        _managerDialog = getActivity().getSupportFragmentManager();

        // The title always uses the service data's external folio, whichever model supplied the
        // other header fields.
        _tvTitulo.setText("TICKET " + _serviciosData.get_folioExterno());
        _tvSubtitulo.setText(getResources().getText(R.string.diagnostico));


        if (_idTecnico > 0) {
            set_idTecnico(_idTecnico);
        } else {
            set_idTecnico(0);
        }

        if (_idCTecnico > 0) {
            set_idCTecnico(_idCTecnico);
        } else {
            set_idCTecnico(0);
        }


        // From API 23 on, the window draws the status bar itself, with light-status-bar icons on
        // the colorBlancoSecundario colour.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        // Locks the host activity to portrait. The setting belongs to the activity, so it stays in
        // force after this dialog closes.
        getActivity().setRequestedOrientation
                (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getDialog().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // A transparent window background lets the layout's own background show. The animation
        // style applies to this dialog's window.
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().getAttributes().windowAnimations =
                R.style.popup_window_animation;
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Close and Atras do the same thing. They store the ticket id as the ticket reference in
        // preferences, then start DetalleServicioActivity with FLAG_ACTIVITY_CLEAR_TOP, which
        // finishes any activities above an existing instance of it, and pass from_licitacion as
        // "0".
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(get_idTicket()));
                Intent intent = new Intent(get_ctx(), DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent, options.toBundle());
            }
        });

        _btnAgregar.setOnClickListener(_listenerAddItems);

        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(get_idTicket()));
                Intent intent = new Intent(get_ctx(), DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent, options.toBundle());
            }
        });

        _btnSiguiente.setOnClickListener(_listenerGuardarProblema);

        // Each document opens in a non-cancelable web viewer under the tag "VISOR", with the
        // internal folio passed along.
        _btnExplosionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupVisorWeb _popupVisor = PopupVisorWeb.newInstance(_urlExplosionado, true, _folioInterno);
                _popupVisor.show(_managerDialog, "VISOR");
                _popupVisor.setCancelable(false);
            }
        });

        _btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupVisorWeb _popupVisor = PopupVisorWeb.newInstance(_urlManual, true, _folioInterno);
                _popupVisor.show(_managerDialog, "VISOR");
                _popupVisor.setCancelable(false);
            }
        });

        // While the problem field has focus, a touch stops its ancestors, such as the scroll view,
        // from intercepting, so the field scrolls its own text. Returning false leaves the event
        // to the field's own handling.
        _etProblema.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (_etProblema.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        // A scroll action hands interception back to the parents and consumes the
                        // event.
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Inflates one row per saved code from the chosen model into the container, in list order,
     * with each row's code, detail and id taken from the model. The chosen model and its list must
     * not be null. An identifier other than the two LISTADO values leaves _tamanio at 0, so
     * nothing is drawn and the default branch below is never reached.
     */
    private void obtenerListadoCodigosFallas(int _tipoListado) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int _tamanio = 0;
        switch (_tipoListado) {
            case LISTADO_DIAGNOSTICO:
                _tamanio = _diagnostico.get_piezasCodigo().size();
                break;

            case LISTADO_SERVICIO_FLUJO:
                _tamanio = _serviciosData.get_piezasCodigo().size();
                break;
        }

        if (_tamanio > 0) {

            List<RegistrarCodigosFallaDiagnosticoModel> _datos = null;

            switch (_tipoListado) {
                case LISTADO_DIAGNOSTICO:
                    _datos = _diagnostico.get_piezasCodigo();
                    break;

                case LISTADO_SERVICIO_FLUJO:
                    _datos = _serviciosData.get_piezasCodigo();
                    break;

                default:
                    throw new IllegalStateException("Unexpected value: " + _tipoListado);
            }

            for (int i = 0; i < _tamanio; i++) {
                final View _addView = inflater.inflate(R.layout.fragment_item_falla_descripcion_listado, null);
                _etCodigoFallaDynamic = _addView.findViewById(R.id.etcodigofalladynamic);
                _etDescripcionFallaDynamic = _addView.findViewById(R.id.etdescripcionfalladynamic);
                _tvId = _addView.findViewById(R.id.tvid);

                // obtenerCodigosyFallasDinamicos finds each view by these tags, so they must match
                // its lookup strings.
                _etCodigoFallaDynamic.setTag("codigo_falla");
                _etDescripcionFallaDynamic.setTag("descripcion_falla");
                _tvId.setTag("id");

                // The row itself is tagged with its index at load time; rows added with Agregar
                // carry no such tag.
                _addView.setTag(String.valueOf(i));
                _etCodigoFallaDynamic.setText(_datos.get(i).get_vcCodigo());
                _etDescripcionFallaDynamic.setText(_datos.get(i).get_vcDetalle());
                // A saved row keeps its server id in this hidden text, while rows added with
                // Agregar hold 0. That id is parsed and sent back with the row.
                _tvId.setText(String.valueOf(_datos.get(i).get_idDiagnosticoCodigoFalla()));

                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);

                // The listener captures this row's final _addView rather than the shared field, so
                // confirming removes the row whose button was pressed.
                _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mensajeConfirmacionEliminarItem(get_ctx(), getResources().getString(R.string.eliminaritem), _addView);
                    }
                });

                _llContenedorFallasDinamicas.addView(_addView);
                _codigosFallaIdsModel.add(new RegistrarCodigosFallaDiagnosticoModel(_datos.get(i).get_idDiagnosticoCodigoFalla()));
                // After scrolling the container, a background thread waits 250 ms and then posts
                // focus back to the top code field. It posts through a Handler tied to the calling
                // thread's looper, and one such thread starts for each row.
                UtilsMaster.sendScroll(_svContenedor, 130);

                final Handler handler = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(250);
                        } catch (InterruptedException e) {
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                _etCodigoFalla.requestFocus();
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * Adds the top code and description as one entry with id 0, and only when both fields hold
     * text; if either is empty, nothing is added. It appends to and returns the _codigosFallaModel
     * field itself, so the caller's reassignments all point at one list. For example, code " F3 "
     * with description "Drain" adds (0, "F3", "Drain") after trimming.
     */
    private List<RegistrarCodigosFallaDiagnosticoModel> obtenerCodigosyFallasDefault() {
        if (!(UtilsMaster.isEmptyString(_etCodigoFalla.getText().toString()) || UtilsMaster.isEmptyString(_etDescripcionFalla.getText().toString()))) {
            String _vcCodigo = _etCodigoFalla.getText().toString().trim();
            String _vcDetalle = _etDescripcionFalla.getText().toString().trim();

            _codigosFallaModel.add(new RegistrarCodigosFallaDiagnosticoModel(0, _vcCodigo, _vcDetalle));
        }

        return _codigosFallaModel;
    }

    /**
     * Walks the rows in on-screen order and appends one model per row to _codigosFallaModel. The
     * tag lookups run inside each row, so they find that row's own views, on every press. The list
     * is not cleared here; each press starts it empty before the top entry is added.
     */
    private List<RegistrarCodigosFallaDiagnosticoModel> obtenerCodigosyFallasDinamicos() {
        // For example, a top entry (0, "F3", "Drain"), a saved row with id 15 and an added row
        // with id 0 give a three-entry list in that order: the top entry, then 15, then 0.
        int c = _llContenedorFallasDinamicas.getChildCount();
        for (int i = 0; i < c; i++) {
            View dynamicView = _llContenedorFallasDinamicas.getChildAt(i);
            EditText etCodigoFalla = dynamicView.findViewWithTag("codigo_falla");
            EditText etDescripcionFalla = dynamicView.findViewWithTag("descripcion_falla");
            TextView tvId = dynamicView.findViewWithTag("id");

            // The text is trimmed, but empty rows are not skipped: a row whose fields were cleared
            // still goes out with an empty code and detail.
            String _vcCodigo = etCodigoFalla.getText().toString().trim();
            String _vcDetalle = etDescripcionFalla.getText().toString().trim();
            String _idCodigoFalla = tvId.getText().toString().trim();

            // Integer.parseInt reads the hidden id, which this class only ever fills from an int.
            // A saved row therefore sends its server id, and an added row sends 0.
            _codigosFallaModel.add(new RegistrarCodigosFallaDiagnosticoModel(Integer.parseInt(_idCodigoFalla), _vcCodigo, _vcDetalle));
        }
        return _codigosFallaModel;
    }

    /**
     * Agregar copies the two top fields, already trimmed, into a new row with id 0 and then clears
     * them. The row is added only when UtilsMaster.obtenerCamposVaciosEditText returns true for
     * the two fields; otherwise nothing changes.
     */
    private View.OnClickListener _listenerAddItems = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            _codigoFalla = _etCodigoFalla.getText().toString().trim();
            _descripcionFalla = _etDescripcionFalla.getText().toString().trim();

            _arrayEditTextValidar = new EditText[]{
                    _etCodigoFalla,
                    _etDescripcionFalla
            };

            boolean _estado = UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar);

            if (_estado) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View _addView = inflater.inflate(R.layout.fragment_item_falla_descripcion_listado, null);
                _etCodigoFallaDynamic = _addView.findViewById(R.id.etcodigofalladynamic);
                _etDescripcionFallaDynamic = _addView.findViewById(R.id.etdescripcionfalladynamic);
                _tvId = _addView.findViewById(R.id.tvid);

                _etCodigoFallaDynamic.setTag("codigo_falla");
                _etDescripcionFallaDynamic.setTag("descripcion_falla");
                _tvId.setTag("id");

                _etCodigoFallaDynamic.setText(_codigoFalla);
                _etDescripcionFallaDynamic.setText(_descripcionFalla);
                _tvId.setText(String.valueOf(0));


                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);

                _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mensajeConfirmacionEliminarItem(get_ctx(), getResources().getString(R.string.eliminaritem), _addView);
                    }
                });

                // Each new row is appended after the existing ones, so the on-screen order is the
                // order obtenerCodigosyFallasDinamicos sends.
                _llContenedorFallasDinamicas.addView(_addView);

                _codigosFallaIdsModel.add(new RegistrarCodigosFallaDiagnosticoModel(0));


                _arrayEditTextValidar = new EditText[]{
                        _etCodigoFalla,
                        _etDescripcionFalla
                };

                // Clearing the top fields stops obtenerCodigosyFallasDefault from sending this
                // code a second time, once as the top entry and once as the row.
                UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);
                UtilsMaster.sendScroll(_svContenedor, 130);

                final Handler handler = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(250);
                        } catch (InterruptedException e) {
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                _etCodigoFalla.requestFocus();
                            }
                        });
                    }
                }).start();
            }
        }
    };

    /**
     * Siguiente needs problem text, judged by the same UtilsMaster check; without it, the
     * agregaproblema message is shown. With no diagnosis yet (id 0), it requires location services
     * and registers the diagnosis with the coordinates, and the problem is sent from that reply.
     * Otherwise it sends the problem and the collected codes straight away. The problem text is
     * sent untrimmed.
     */
    private View.OnClickListener _listenerGuardarProblema = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String _vcProblema = _etProblema.getText().toString();


            _arrayEditTextValidar = new EditText[]{
                    _etProblema
            };

            if (UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)) {
                if (get_idDiagnostico() == 0) {
                    GPSCoordenadas _gpsCoordenadas = new GPSCoordenadas(get_ctx());

                    if (_gpsCoordenadas.estaActivaUbicacion()) {
                        // The coordinates come from GPSCoordenadas as text and are parsed as
                        // floats. Text that is not a number throws NumberFormatException here.
                        float _fLat = Float.parseFloat(_gpsCoordenadas.obtenerLatitud());
                        float _fLon = Float.parseFloat(_gpsCoordenadas.obtenerLongitud());

                        registrarDiagnosticoTicket(get_idTecnico(), get_idTicket(), get_idArticulo(),
                                get_idLineaProducto(), _fLat, _fLon);
                    } else {
                        // With location off, the user gets the sin_conexion message and no request
                        // is made.
                        new UtilsMaster().enviarMensajeUsuario(get_ctx(), getString(R.string.sin_conexion), getActivity());
                    }
                } else {
                    // The order matters: a fresh list, then the top entry, then each row, so the
                    // sent array starts with the unsaved top code.
                    _codigosFallaModel = new ArrayList<>();
                    _codigosFallaModel = obtenerCodigosyFallasDefault();
                    _codigosFallaModel = obtenerCodigosyFallasDinamicos();

                    // An empty list is sent as well, serialized by Gson as the empty array [], so
                    // the problem text is saved even when there are no codes.
                    if (_codigosFallaModel.size() > 0) {
                        registrarProblemaDiagnostico(get_idTecnico(), get_idDiagnostico(), get_idArticulo(), _vcProblema, _codigosFallaModel);
                    } else {
                        _codigosFallaModel = new ArrayList<>();
                        registrarProblemaDiagnostico(get_idTecnico(), get_idDiagnostico(), get_idArticulo(), _vcProblema, _codigosFallaModel);
                    }
                }
            } else {
                new UtilsMaster().enviarMensajeUsuario(get_ctx(), getString(R.string.agregaproblema), getActivity());
            }
        }
    };

    /**
     * Asks before deleting a row. Aceptar removes the row view from its LinearLayout, so Siguiente
     * no longer reads it when collecting codes; Cancelar only closes. setCancelable(false) keeps
     * the back key and outside touches from closing the dialog.
     */
    private void mensajeConfirmacionEliminarItem(Context _ctx, String _mensaje, final View _addView) {
        final AlertDialog.Builder dialogoAlerta = new AlertDialog.Builder(_ctx,
                android.R.style.Theme_Material_Light_Dialog_NoActionBar);

        View dialoglayout = getActivity().getLayoutInflater().inflate(R.layout.fragment_alert_dialog_eliminar_item, null);
        dialogoAlerta.setView(dialoglayout);

        final AlertDialog _alertDialog = dialogoAlerta.create();
        _alertDialog.setCancelable(false);

        TextView _tvTitulo = dialoglayout.findViewById(R.id.tv_titulo);
        TextView _tvMensaje = dialoglayout.findViewById(R.id.tv_mensaje);
        Button _btnCancelar = dialoglayout.findViewById(R.id.btn_cancelar);
        Button _btnAceptar = dialoglayout.findViewById(R.id.btnaceptar);

        _tvTitulo.setText("Aviso");
        _tvMensaje.setText(_mensaje);

        _btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _alertDialog.dismiss();
            }
        });

        _btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LinearLayout) _addView.getParent()).removeView(_addView);
                _alertDialog.dismiss();
            }
        });

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            _alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            _alertDialog.getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        _alertDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        _alertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        _alertDialog.getWindow().getAttributes().windowAnimations =
                R.style.popup_window_animation;
        _alertDialog.show();
    }

    /****************************************************************************************************
     * CONSUMO DE WS
     ****************************************************************************************************/
    private void registrarProblemaDiagnostico(int _idTecnico, int _idDiagnostico, int _idArticulo,
                                              String _vcProblema, List<RegistrarCodigosFallaDiagnosticoModel> _codigoFalla) {


        // Registers the problem text and codes against an existing diagnosis. The code list
        // travels as a single form field holding its Gson JSON array, and the reply arrives in
        // okCallBack under IDENTIFICADOR_REGISTRAR_PROBLEMA_DIAGNOSTICO.
        _formBuilder = new FormBody.Builder();

        _formBuilder.add("ws_serv", "registrarProblemaDiagnostico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
        _formBuilder.add("id_articulo", String.valueOf(_idArticulo));
        _formBuilder.add("vc_problema", _vcProblema);

        Gson gson = new Gson();
        String wsc = gson.toJson(_codigoFalla);

        _formBuilder.add("diagnostico_codigo_falla", wsc);
        FormBody formBody = _formBuilder.build();

        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_REGISTRAR_PROBLEMA_DIAGNOSTICO).execute(new String[]{_urlPrincipal});
    }

    private void obtenerDiagnosticoTicket(int _id_tecnico, int _id_diagnostico) {


        // Fetches the codes of a saved diagnosis. okCallBack stores them in both models and draws
        // the rows.
        _formBuilder = new FormBody.Builder();

        _formBuilder.add("ws_serv", "obtenerDiagnosticoTicket");
        _formBuilder.add("id_tecnico", String.valueOf(_id_tecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(_id_diagnostico));
        FormBody formBody = _formBuilder.build();

        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_CODIGOS_FALLA).execute(new String[]{_urlPrincipal});
    }

    /**
     * Creates the diagnosis for the ticket with the device position. okCallBack needs the id from
     * the reply before it can register the problem.
     */
    private void registrarDiagnosticoTicket(int _idTecnico, int _idTicket, int _idArticulo, int _idLineaProducto, float _fLat, float _fLon) {
        // The progress dialog cannot be cancelled. It is closed in okCallBack once the reply
        // comes back, and on a malformed reply or an error.
        _dialog = ProgressDialog.show(_ctx, "", "Espere un momento.....", true, false);
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarDiagnosticoTicket");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("id_articulo", String.valueOf(_idArticulo));
        _formBuilder.add("id_linea_producto", String.valueOf(_idLineaProducto));
        _formBuilder.add("f_lat", String.valueOf(_fLat));
        _formBuilder.add("f_lon", String.valueOf(_fLon));
        FormBody formBody = _formBuilder.build();

        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_TICKET).execute(new String[]{_urlPrincipal});
    }

    private void obtenerListadoProblemasCausaSolucion(int _idLineaProducto, int _idArticulo, int _idPlataforma, int _idNegocio) {

        // Requests the problem, cause and solution lists for a product line, article, platform and
        // business. okCallBack parses the reply into the three lists.
        _formBuilder = new FormBody.Builder();

        _formBuilder.add("ws_serv", "obtenerListadoProblemasCausaSolucion");
        _formBuilder.add("id_linea_producto", String.valueOf(_idLineaProducto));
        _formBuilder.add("id_articulo", String.valueOf(_idArticulo));
        _formBuilder.add("id_plataforma", String.valueOf(_idPlataforma));
        _formBuilder.add("id_negocio", String.valueOf(_idNegocio));
        FormBody formBody = _formBuilder.build();

        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_LISTADO_PROBLEMA_CAUSA_SOLUCION).execute(new String[]{_urlPrincipal});
    }

    /**
     * Dispatches on the identifier each request was started with. Parse errors are printed and
     * dropped, so a malformed reply leaves the screen as it was, apart from the progress dialog
     * being closed where the code does so.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _datoResponse) {
        JSONObject _object = null;
        switch (_identificador) {
            case IDENTIFICADOR_REGISTRAR_PROBLEMA_DIAGNOSTICO:
                try {
                    _object = _data.getJSONObject("data");
                    String resp = _object.getString("resp");

                    // Only an exact "Ok" moves on; any other resp leaves this dialog open and
                    // shows no message. Before the revision dialog opens, both models receive the
                    // current problem text and the code list that was sent, and the revision
                    // dialog is given both models.
                    if (resp.equals("Ok")) {

                        _diagnostico.set_vcProblema("");
                        _diagnostico.set_vcProblema(_etProblema.getText().toString());
                        _diagnostico.set_piezasCodigo(null);
                        _diagnostico.set_piezasCodigo(_codigosFallaModel);

                        _serviciosData.set_vcProblema("");
                        _serviciosData.set_vcProblema(_etProblema.getText().toString());
                        _serviciosData.set_piezasCodigo(null);
                        _serviciosData.set_piezasCodigo(_codigosFallaModel);


                        // Closed as the next steps close themselves; the revision's Atras opens a new one.
                        getDialog().dismiss();
                        PopupDiagnosticoRevision _dialogRevision = PopupDiagnosticoRevision.newInstance(_serviciosData, _diagnostico);
                        // Shown on the activity's fragment manager and made non-cancelable.
                        _dialogRevision.show(_managerDialog, "Registra revision servicio");

                        _dialogRevision.setCancelable(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_TICKET:
                try {
                    _object = _data.getJSONObject("data");

                    // id_diagnostico arrives as text and is parsed; text that is not a number
                    // falls to the catch below, which closes the progress dialog. The field is
                    // assigned before the positive check, so a reply of 0 sets _idDiagnostico to 0
                    // and stops there, with no further request and no message.
                    int _id_diagnostico = Integer.parseInt(_object.getString("id_diagnostico"));
                    _idDiagnostico = _id_diagnostico;
                    if (_dialog != null) {
                        if (_dialog.isShowing()) {
                            _dialog.dismiss();
                        }
                    }
                    if (_id_diagnostico > 0) {
                        if (_serviciosData != null) {
                            _serviciosData.set_idDiagnostico(_id_diagnostico);
                        }

                        if (_diagnostico != null) {
                            _diagnostico.set_idDiagnostico(_idDiagnostico);
                        }

                        // The codes are gathered from the fields as they stand when the reply
                        // arrives, and the problem goes out with the new id. Because
                        // _idDiagnostico is now set, a later Siguiente takes the direct path.
                        _codigosFallaModel = new ArrayList<>();
                        _codigosFallaModel = obtenerCodigosyFallasDefault();
                        _codigosFallaModel = obtenerCodigosyFallasDinamicos();
                        String _vcProblema = _etProblema.getText().toString();

                        if (_codigosFallaModel.size() > 0) {
                            registrarProblemaDiagnostico(get_idTecnico(), _idDiagnostico, _idArticulo, _vcProblema, _codigosFallaModel);
                        } else {

                            System.out.println("VC_PROBLEMA_SIN_CODIGOS: " + _vcProblema);
                            System.out.println("VC_PROBLEMA_SIN_CODIGOS_ID: " + _idDiagnostico);

                            _codigosFallaModel = new ArrayList<>();
                            registrarProblemaDiagnostico(get_idTecnico(), _idDiagnostico, _idArticulo, _vcProblema, _codigosFallaModel);
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    if (_dialog != null && _dialog.isShowing()) {
                        _dialog.dismiss();
                    }
                }
                break;

            case IDENTIFICADOR_OBTENER_CODIGOS_FALLA:
                try {
                    _object = _data.getJSONObject("data");

                    // Each model that is not null gets the fetched list; the rows are drawn once,
                    // from the diagnosis.
                    if (_object.length() > 0) {
                        try {
                            List<RegistrarCodigosFallaDiagnosticoModel> _datos = new ArrayList<>();
                            // A reply whose data object is empty skips parsing. A missing
                            // diagnostico_codigo_falla array, or an entry missing a key, ends the
                            // parse in the inner catch with nothing stored.
                            JSONArray piezasCodigo = _object.getJSONArray("diagnostico_codigo_falla");
                            int _tamanio = piezasCodigo.length();
                            if (piezasCodigo != null && _tamanio > 0) {

                                for (int i = 0; i < _tamanio; i++) {
                                    RegistrarCodigosFallaDiagnosticoModel _piezaCodigoObj;
                                    JSONObject items = piezasCodigo.getJSONObject(i);
                                    int _idDiagnosticoCodigoFalla = Integer.parseInt(items.getString("id_diagnostico_codigo_falla"));
                                    String _vcCodigo = items.getString("vc_codigo");
                                    String _vcDetalle = items.getString("vc_detalle");

                                    _piezaCodigoObj = new RegistrarCodigosFallaDiagnosticoModel(
                                            _idDiagnosticoCodigoFalla, _vcCodigo, _vcDetalle
                                    );
                                    _datos.add(_piezaCodigoObj);
                                }

                                if (_serviciosData != null) {
                                    _serviciosData.set_piezasCodigo(null);
                                    _serviciosData.set_piezasCodigo(_datos);
                                }

                                if (_diagnostico != null) {
                                    _diagnostico.set_piezasCodigo(null);
                                    _diagnostico.set_piezasCodigo(_datos);
                                    obtenerListadoCodigosFallas(LISTADO_DIAGNOSTICO);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (_dialog != null) {
                        if (_dialog.isShowing()) {
                            _dialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Builds the problem, cause and solution lists from three arrays. An id field that is
            // empty becomes 0, and an empty text becomes an empty string. A missing "causas" or
            // "soluciones" key throws JSONException, which ends the parse and keeps whatever was
            // already added.
            case IDENTIFICADOR_OBTENER_LISTADO_PROBLEMA_CAUSA_SOLUCION:
                try {
                    JSONObject _data_object = _data.getJSONObject("data");
                    JSONArray _problemas = _data_object.getJSONArray("problemas");

                    if (_problemas != null && _problemas.length() > 0) {
                        int _numeroProblemas = _problemas.length();
                        for (int i = 0; i < _numeroProblemas; i++) {
                            JSONObject items = _problemas.getJSONObject(i);

                            int _idWHProblema = !UtilsMaster.isEmptyString(items.getString("id_wh_problema")) ? Integer.parseInt(items.getString("id_wh_problema")) : 0;
                            String _vcProblemaNombre = !UtilsMaster.isEmptyString(items.getString("vc_problema_nombre")) ? items.getString("vc_problema_nombre") : "";
                            String _vcProblemaDescripcion = !UtilsMaster.isEmptyString(items.getString("vc_problema_descripcion")) ? items.getString("vc_problema_descripcion") : "";

                            _problemaObj = new ProblemaModel();
                            _problemaObj.set_idWHProblema(_idWHProblema);
                            _problemaObj.set_vcProblemaNombre(_vcProblemaNombre);
                            _problemaObj.set_vcProblemaDescripcion(_vcProblemaDescripcion);
                            // set_posicion records each item's index within its own array.
                            _problemaObj.set_posicion(i);
                            _problemaListModel.add(_problemaObj);
                            set_problemaListModel(_problemaListModel);

                            _problemasModel.add(
                                    new ItemsSpinnerGenericoModel(_problemaObj.get_idWHProblema(), _problemaObj.get_vcProblemaDescripcion())
                            );

                            if (get_idWHProblema() > 0) {
                                if (get_idWHProblema() == _problemaObj.get_idWHProblema()) {
                                    _spProblema.setSelection(i);
                                }
                            }
                        }

                        // The adapter is built after the loop from every problem item collected so
                        // far.
                        _adapterProblemas = new AdapterSpinnerGenerico(getContext(), _problemasModel, this, IDENTIFICADOR_SP_PROBLEMA);
                        _spProblema.setAdapter(_adapterProblemas);
                    }

                    JSONArray _causas = _data_object.getJSONArray("causas");
                    if (_causas != null && _causas.length() > 0) {
                        int _numeroCausas = _causas.length();
                        for (int i = 0; i < _numeroCausas; i++) {
                            JSONObject items = _causas.getJSONObject(i);

                            int _idWHCausa = !UtilsMaster.isEmptyString(items.getString("id_wh_causa")) ? Integer.parseInt(items.getString("id_wh_causa")) : 0;
                            int _id_wh_problema = !UtilsMaster.isEmptyString(items.getString("id_wh_problema")) ? Integer.parseInt(items.getString("id_wh_problema")) : 0;
                            String _vcCausaNombre = !UtilsMaster.isEmptyString(items.getString("vc_causa_nombre")) ? items.getString("vc_causa_nombre") : "";
                            String _vcCausaDescripcion = !UtilsMaster.isEmptyString(items.getString("vc_causa_descripcion")) ? items.getString("vc_causa_descripcion") : "";

                            _causaObj = new CausaModel();
                            _causaObj.set_idWHCausa(_idWHCausa);
                            _causaObj.set_idWHProblema(_id_wh_problema);
                            _causaObj.set_vcCausaNombre(_vcCausaNombre);
                            _causaObj.set_vcCausaDescripcion(_vcCausaDescripcion);
                            _causaObj.set_posicion(i);
                            _causaListModel.add(_causaObj);
                            set_causaListModel(_causaListModel);

                            // Causes, and below them solutions, are also handed to each model that
                            // is not null, so later steps that read those models see them.
                            if (_diagnostico != null) {
                                _diagnostico.set_causaListModel(get_causaListModel());
                            }
                            if (_serviciosData != null) {
                                _serviciosData.set_causaListModel(get_causaListModel());
                            }
                        }
                    }

                    JSONArray _soluciones = _data_object.getJSONArray("soluciones");
                    if (_soluciones != null && _soluciones.length() > 0) {
                        int _numeroSoluciones = _soluciones.length();
                        for (int i = 0; i < _numeroSoluciones; i++) {
                            JSONObject items = _soluciones.getJSONObject(i);

                            int _idWHSolucion = !UtilsMaster.isEmptyString(items.getString("id_wh_solucion")) ? Integer.parseInt(items.getString("id_wh_solucion")) : 0;
                            int _id_wh_problema = !UtilsMaster.isEmptyString(items.getString("id_wh_problema")) ? Integer.parseInt(items.getString("id_wh_problema")) : 0;
                            int _id_wh_causa = !UtilsMaster.isEmptyString(items.getString("id_wh_causa")) ? Integer.parseInt(items.getString("id_wh_causa")) : 0;
                            String _vcSolucionNombre = !UtilsMaster.isEmptyString(items.getString("vc_solucion_nombre")) ? items.getString("vc_solucion_nombre") : "";
                            String _vcSolucionDescripcion = !UtilsMaster.isEmptyString(items.getString("vc_solucion_descripcion")) ? items.getString("vc_solucion_descripcion") : "";

                            _solucionObj = new SolucionModel();
                            _solucionObj.set_idWHSolucion(_idWHSolucion);
                            _solucionObj.set_idWHProblema(_id_wh_problema);
                            _solucionObj.set_idWHCausa(_id_wh_causa);
                            _solucionObj.set_vcSolucionNombre(_vcSolucionNombre);
                            _solucionObj.set_vcSolucionDescripcion(_vcSolucionDescripcion);
                            _solucionObj.set_posicion(i);
                            _solucionListModel.add(_solucionObj);
                            set_solucionListModel(_solucionListModel);

                            if (_diagnostico != null) {
                                _diagnostico.set_solucionListModel(get_solucionListModel());
                            }
                            if (_serviciosData != null) {
                                _serviciosData.set_solucionListModel(get_solucionListModel());
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Each failure shows an error message with the server's response text, prefixed by the step
     * that failed. The diagnosis-registration and code-fetch cases also close the progress dialog
     * if it is showing.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _datoResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_REGISTRAR_PROBLEMA_DIAGNOSTICO:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar problema diagnóstico: " + _datoResponse, getActivity());
                break;

            case IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_TICKET:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar diagnóstico: " + _datoResponse, getActivity());
                if (_dialog != null && _dialog.isShowing()) {
                    _dialog.dismiss();
                }
                break;

            case IDENTIFICADOR_OBTENER_CODIGOS_FALLA:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Obtener códigos de falla: " + _datoResponse, getActivity());
                // A failed code fetch also empties _codigosFallaModel.
                _codigosFallaModel.clear();
                if (_dialog != null) {
                    if (_dialog.isShowing()) {
                        _dialog.dismiss();
                    }
                }
                break;

            case IDENTIFICADOR_OBTENER_LISTADO_PROBLEMA_CAUSA_SOLUCION:
                // The listing failure is logged as well as shown.
                Log.i("ERR_OBTENER_LISTADO",_datoResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Obtener listado PCS: " + _datoResponse, getActivity());
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is used as PopupDiagnosticoResolucion.cambiarControles when it
        // implements that interface. Otherwise the ClassCastException is logged and _interface
        // stays null.
        try {
            _interface = (PopupDiagnosticoResolucion.cambiarControles) getActivity();
        } catch (ClassCastException e) {
            Log.i("Error", "onAttach " + e.getMessage());
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes each dismissal on to the host activity when it implements
        // DialogInterface.OnDismissListener. This includes the dismissal after an Ok reply opens
        // the revision dialog.
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }



    /********************************************************
     * GETTER & SETTER
     ********************************************************/

    public int get_idTicket() {
        // The getters and setters make no checks. Callers in onViewCreated apply the rule that an
        // id which is not positive is stored as 0.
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

    public int get_idCTecnico() {
        return _idCTecnico;
    }

    public void set_idCTecnico(int _idCTecnico) {
        this._idCTecnico = _idCTecnico;
    }

    public int get_idDiagnostico() {
        return _idDiagnostico;
    }

    public void set_idDiagnostico(int _idDiagnostico) {
        this._idDiagnostico = _idDiagnostico;
    }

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

    public int get_idNegocio() {
        return _idNegocio;
    }

    public void set_idNegocio(int _idNegocio) {
        this._idNegocio = _idNegocio;
    }

    public int get_idWHProblema() {
        return _idWHProblema;
    }

    public void set_idWHProblema(int _idWHProblema) {
        this._idWHProblema = _idWHProblema;
    }

    public int get_idWHCausa() {
        return _idWHCausa;
    }

    public void set_idWHCausa(int _idWHCausa) {
        this._idWHCausa = _idWHCausa;
    }

    public int get_idWHSolucion() {
        return _idWHSolucion;
    }

    public void set_idWHSolucion(int _idWHSolucion) {
        this._idWHSolucion = _idWHSolucion;
    }

    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    public ArrayList<CausaModel> get_causaListModel() {
        return _causaListModel;
    }

    public ArrayList<ProblemaModel> get_problemaListModel() {
        return _problemaListModel;
    }

    public void set_problemaListModel(ArrayList<ProblemaModel> _problemaListModel) {
        this._problemaListModel = _problemaListModel;
    }

    public void set_causaListModel(ArrayList<CausaModel> _causaListModel) {
        this._causaListModel = _causaListModel;
    }

    public ArrayList<SolucionModel> get_solucionListModel() {
        return _solucionListModel;
    }

    public void set_solucionListModel(ArrayList<SolucionModel> _solucionListModel) {
        this._solucionListModel = _solucionListModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start makes the window fill the screen, sets the keyboard mode again and hands the
        // activity's fragment manager to the application object again.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());

        socket = App.getSocket();
        socket.connected();
    }

    @Override
    public void obtenerDatosSpinner(int _identificador, String _registros, int _item) {
    }
}
