/*
 * Shows a full-screen diagnosis step where the technician writes the reviewed problem and the
 * solution for a service ticket. newInstance supplies a ServicioDataModel and a DiagnosticoModel,
 * and onViewCreated fills the header labels and button visibility from them. Pressing next posts
 * both texts through UtilsMaster.WSCall. The reply comes back to okCallBack or errorCallBack, told
 * apart by an integer identifier, and on an "Ok" answer this dialog closes and hands the same
 * models to PopupDiagnosticoEvidenciasDanios. The back button reopens
 * PopupDiagnosticoCodigosFalla, and spinner picks arrive through obtenerDatosSpinner.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.models.CausaModel;
import app.telrenia.wats.watsapp.whirlpool.models.SolucionModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.socket.client.Socket;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the WSCall callback target and as the spinner adapter's listener, so each network reply
 * and each spinner pick comes back into this fragment's shared fields.
 */
public class PopupDiagnosticoRevision extends DialogFragment
        implements CallBackInterface, AdapterSpinnerGenerico.ActivityCommunicatorSpinner {
    private Context _ctx;

    /**
     * Every id starts at 0. onViewCreated stores 0 for any non-positive id it reads from the
     * service data, so 0 is the only value that marks an id as absent.
     */
    private int _idTecnico = 0;
    private int _idCTecnico = 0;
    private int _idWHProblema = 0;
    private int _idWHCausa = 0;
    private int _idWHSolucion = 0;
    private int _idTicket = 0;
    private int _idDiagnostico = 0;
    private String _urlExplosionado = "";
    private String _urlManual = "";
    private int _idArticulo = 0;
    private int _idLineaProducto = 0;
    private int _idNegocio = 0;
    private String _folioInterno = "";

    /**
     * These values are handed to WSCall with each request and returned in the callbacks, which is
     * how one okCallBack/errorCallBack tells the two requests apart.
     */
    private static final int IDENTIFICADOR_REGISTRAR_REVISION_SERVICIO = 0;
    private static final int IDENTIFICADOR_OBTENER_LISTADO_PROBLEMA_CAUSA_SOLUCION= 1;

    //ArrayPrincipal
    private EditText[] _arrayEditTextValidar;

    //Variables constantes
    private static final int IDENTIFICADOR_SP_CAUSA = 0;
    /**
     * Passed to each AdapterSpinnerGenerico and echoed back as _contextoData in
     * obtenerDatosSpinner, so the two spinners can share one listener.
     */
    private static final int IDENTIFICADOR_SP_SOLUCION = 1;

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;

    @BindView(R.id.tvnombreservicio)
    TextView _tvNombreServicio;

    @BindView(R.id.tvmodeloserie)
    TextView _tvModeloSerie;

    @BindView(R.id.tvfolio)
    TextView _tvFolio;

    @BindView(R.id.tv_marca)
    TextView _tvMarca;

    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;

    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;

    @BindView(R.id.btnexplosionado)
    ProportionalImageView _btnExplosionado;

    @BindView(R.id.btnmanual)
    ProportionalImageView _btnManual;

    @BindView(R.id.etproblemarevisado)
    EditText _etProblemaRevisado;

    @BindView(R.id.sp_causa)
    Spinner _spCausa;

    @BindView(R.id.sp_solucion)
    Spinner _spSolucion;

    @BindView(R.id.etposiblesolucion)
    EditText _etSolucion;

    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;

    @BindView(R.id.btnatras)
    Button _btnAtras;

    /**
     * Holds the platform FragmentManager, not the androidx one that App receives and that the
     * popups below are shown with.
     */
    private FragmentManager _managerDialog;

    //Adaptador sp
    private AdapterSpinnerGenerico _adapterCausas;
    private AdapterSpinnerGenerico _adapterSoluciones;


    //Creación del socket
    private Socket socket;

    //Progress dialog
    ProgressDialog _dialog = null;

    //Inicialización de los FormBodys
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    //Comunicación fragments
    private ServicioDataModel _serviciosData = new ServicioDataModel();
    /**
     * Both models start as empty instances, but newInstance may overwrite them with null, which is
     * why onViewCreated checks each one.
     */
    private DiagnosticoModel _diagnostico = new DiagnosticoModel();

    //Listas de items para los spinners
    private ArrayList<ItemsSpinnerGenericoModel> _causasModel = new ArrayList<>();
    /**
     * Items shown by the cause and solution spinners; okCallBack only ever appends to them.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _solucionesModel = new ArrayList<>();

    //Nuevo modelo
    private ArrayList<CausaModel> _causaListModel = new ArrayList<>();
    /**
     * Lists copied from the DiagnosticoModel; onViewCreated stores an empty list as null.
     */
    private ArrayList<SolucionModel> _solucionListModel = new ArrayList<>();

    //Posición solucion spiner
    private int _posicionSolucion = 0;

    //Avisos
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();

    boolean _suscripcionCodificacion = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_NOTHING keeps the dialog from resizing or panning when the keyboard opens; the
        // same mode is set again in onViewCreated and onStart.
        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * A fragment needs a public no-argument constructor so the framework can recreate it; all data
     * is supplied by newInstance.
     */
    public PopupDiagnosticoRevision() {
        //Required empty
    }

    //Nueva instancia
    public static PopupDiagnosticoRevision newInstance(ServicioDataModel _serviciosData, DiagnosticoModel _diagnostico) {
        // The models are put straight into fields rather than an arguments Bundle. If the system
        // recreates this fragment through the empty constructor, it gets the default empty models.
        PopupDiagnosticoRevision f = new PopupDiagnosticoRevision();
        f._serviciosData = _serviciosData;
        f._diagnostico = _diagnostico;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog's title bar before the layout is inflated, so the layout fills the
        // whole window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_diagnostico_causa_solucion, container, false);
        // Binds every @BindView field to this view; the click listeners set in onViewCreated
        // depend on these bindings.
        ButterKnife.bind(this, view);
        return view;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Contexto
        _ctx = view.getContext();

        if (_ctx != null) {
            // Keeps the view's context so that get_ctx() works in click handlers and callbacks
            // after this point.
            set_ctx(_ctx);
        }

        //id negocio
        _idNegocio = 6;
        // The business id is fixed to 6 here, whatever the service data says.
        set_idNegocio(_idNegocio);

        //Manager dialog
        _managerDialog = getActivity().getFragmentManager();
        ((App) (getActivity().getApplication())).set_managerDialog(
                (getActivity().getSupportFragmentManager()));
        //Simultaneidad de eventos
        socket = App.getSocket();
        socket.connected();

        //Fragment producto
        FragmentProductoWH productoWH = new FragmentProductoWH(null,true);
        // Adds the product fragment as a child of this dialog, so it is destroyed together with
        // the dialog.
        getChildFragmentManager().beginTransaction().add(R.id.contenedorProducto,productoWH).commit();

        //Datos del diagnóstico
        if (_diagnostico != null) {

            // This id is overwritten below whenever _serviciosData is non-null. For example, a
            // diagnosis id of 40 and a service id of 41 leave 41 in _idDiagnostico.
            _idDiagnostico = _diagnostico.get_idDiagnostico();
            _causaListModel = _diagnostico.get_causaListModel();
            _solucionListModel = _diagnostico.get_solucionListModel();

            //Explosionado
            if (!UtilsMaster.isEmptyString(_urlExplosionado)) {
                // _urlExplosionado still holds its initial value at this point, because it is only
                // read from the service data further down, where visibility is decided again.
                _btnExplosionado.setVisibility(View.VISIBLE);
            } else {
                _btnExplosionado.setVisibility(View.GONE);
            }

            //Manual
            if (!UtilsMaster.isEmptyString(_urlManual)) {
                _btnManual.setVisibility(View.VISIBLE);
            } else {
                _btnManual.setVisibility(View.GONE);
            }


            //Seteo de causas
            if (_causaListModel.size() > 0) {
                // An empty list is stored as null, so later callers of get_causaListModel() must
                // expect null rather than an empty list.
                set_causaListModel(_causaListModel);
            } else {
                set_causaListModel(null);
            }

            //Seteo de soluciones
            if(_solucionListModel.size() > 0) {
                // Same rule as for causes: an empty solution list is stored as null.
                set_solucionListModel(_solucionListModel);
            } else {
                set_solucionListModel(null);
            }
            //Seteo de revisión
            if(_diagnostico.get_txtRevision() != null || !UtilsMaster.isEmptyString(_diagnostico.get_txtRevision())) {
                // Restores text saved by an earlier pass through this step, so going back and
                // forward keeps what the technician typed.
                _etProblemaRevisado.setText(_diagnostico.get_txtRevision());
            }

            //Seteo de solución
            if(_diagnostico.get_txtSolucion() != null || !UtilsMaster.isEmptyString(_diagnostico.get_txtSolucion())) {
                _etSolucion.setText(_diagnostico.get_txtSolucion());
            }
        }

        //Datos del servicio
        if (_serviciosData != null) {

            // These values come from the service model and take precedence over anything read from
            // the diagnosis model above.
            _idTicket = _serviciosData.get_idTicket();
            _idArticulo = _serviciosData.get_idArticulo();
            _idDiagnostico = _serviciosData.get_idDiagnostico();
            _idLineaProducto = _serviciosData.get_idLineaProducto();
            _urlExplosionado = _serviciosData.get_urlExplosionado();
            _urlManual = _serviciosData.get_urlManual();
            _folioInterno = _serviciosData.get_folioInterno();

            //Ticket
            if(_idTicket > 0) {
                // A non-positive ticket id is normalised to 0. For example, -1 becomes 0, and that
                // 0 is what the registration request then sends as id_ticket.
                set_idTicket(_idTicket);
            } else {
                set_idTicket(0);
            }
            //id articulo
            if(_idArticulo > 0 ) {
                set_idArticulo(_idArticulo);
            } else {
                set_idArticulo(0);
            }

             //Id diagnostico
            if(_idDiagnostico > 0) {
                set_idDiagnostico(_idDiagnostico);
            } else {
                set_idDiagnostico(0);
            }

            //Id linea producto
            if(_idLineaProducto > 0) {
                set_idLineaProducto(_idLineaProducto);
            } else {
                set_idLineaProducto(0);
            }


            //Seteo de explosionado
            if (!UtilsMaster.isEmptyString(_urlExplosionado)) {
                // Decided again here, now that the URLs have been read from the service data; this
                // later setting is the one that stays.
                _btnExplosionado.setVisibility(View.VISIBLE);
            } else {
                _btnExplosionado.setVisibility(View.GONE);
            }
            //Seteo de manual
            if (!UtilsMaster.isEmptyString(_urlManual)) {
                _btnManual.setVisibility(View.VISIBLE);
            } else {
                _btnManual.setVisibility(View.GONE);
            }

            //Seteo de etiquetas descriptivas
            //Nombre servicio
            _tvNombreServicio.setText(_serviciosData.get_nombreServicio());
            //Folio
            _tvFolio.setText("Folio: " + _serviciosData.get_folioServicio());
            //Modelo
            _tvModeloSerie.setText(_serviciosData.get_modeloServicio());
            //Marca
            if (_serviciosData.get_modelClienteArticulo() != null) {
                // The brand line needs the nested client-article model. When that model is null
                // the label keeps its prefix with nothing after it.
                _tvMarca.setText("Marca: " + _serviciosData.get_modelClienteArticulo().get_vcNombreMarca());
            } else {
                _tvMarca.setText("Marca: ");
            }

        }

        //Foco edit text
        _etProblemaRevisado.requestFocus();

        //Inicialización del arreglo de edit text
        _arrayEditTextValidar = new EditText[]{
                _etProblemaRevisado,
                _etSolucion

        };

        //Id técnico
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));


        //Seteo folio en el header
        _tvTitulo.setText("TICKET " + _serviciosData.get_folioExterno());

        //Subtítulo
        _tvSubtitulo.setText(getResources().getText(R.string.diagnostico));

        // A light status bar and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API 23 onward.
        // Clearing the translucent flag lets setStatusBarColor take effect.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        //Set default orientation
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The transparent window background lets the layout's own background show edge to edge,
        // and the animation style applies to the dialog window.
        this.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;

        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        //Click btn cerrar
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            //Evento on click view
            @Override
            public void onClick(View v) {
                //Guarda el ticket en preferencias
                PreferenciasUsuario reemplazarPreferencia = new PreferenciasUsuario(getActivity());
                // Saves the ticket id before leaving, so DetalleServicioActivity can read which
                // ticket to show.
                reemplazarPreferencia.guardarReferenciaTicket(String.valueOf(get_idTicket()));
                //Regresa al detalle del servicio
                Intent intent = new Intent(get_ctx(), DetalleServicioActivity.class);
                // CLEAR_TOP brings an existing DetalleServicioActivity instance in the task
                // forward and finishes the activities above it, rather than stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent, options.toBundle());
            }
        });

        //Back
        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog is dismissed first. The previous step is then rebuilt from the same
                // models, with the technician and diagnosis ids passed in its arguments Bundle.
                getDialog().dismiss();

                androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();

                Bundle b = new Bundle();
                b.putInt("tecnico", get_idTecnico());
                b.putInt("diagnostico", get_idDiagnostico());

                // Both branches build the same popup. When both models are null, this dialog
                // closes and nothing replaces it.
                if(_diagnostico != null) {
                    PopupDiagnosticoCodigosFalla _popupCodigosFalla =
                            PopupDiagnosticoCodigosFalla.newInstance(_serviciosData, _diagnostico);

                    _popupCodigosFalla.setArguments(b);
                    //Retorna al fragment original
                    _popupCodigosFalla.show(fm, "PopupDiagnosticoCodigosFalla");
                } else if(_serviciosData != null) {
                    PopupDiagnosticoCodigosFalla _popupCodigosFalla = PopupDiagnosticoCodigosFalla.newInstance(_serviciosData, _diagnostico);

                    _popupCodigosFalla.setArguments(b);
                    //Retorna al fragment original
                    _popupCodigosFalla.show(fm, "PopupDiagnosticoCodigosFalla");
                }
            }
        });

        //Siguiente
        _btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration goes ahead only when the helper returns true for the fields in
                // _arrayEditTextValidar; otherwise the agregaproblema message is shown and nothing
                // is sent.
                if (UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)) {
                    //Problema técnico
                    String _problemaTecnico = _etProblemaRevisado.getText().toString().trim();
                    //Solución
                    String _solucion = _etSolucion.getText().toString().trim();
                    //Registro
                        registrarRevisionServicioDiagnostico(get_idTecnico(), get_idDiagnostico(), _problemaTecnico, _solucion);
                } else {
                    //Envía alertas
                    UtilsMaster utilsMaster = new UtilsMaster();
                    utilsMaster.enviarMensajeUsuario(get_ctx(), getString(R.string.agregaproblema), getActivity());
                }
            }
        });

        //btn explosionado
        _btnExplosionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the exploded-view URL in a web viewer that the user cannot dismiss by
                // tapping outside or pressing back; the internal folio is passed along with it.
                PopupVisorWeb popupVisorWeb = PopupVisorWeb.newInstance(_urlExplosionado, true, _folioInterno);
                popupVisorWeb.show(getActivity().getSupportFragmentManager(), "VISOR");
                popupVisorWeb.setCancelable(false);
            }
        });

        //Manual
        _btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same viewer as for the exploded view, opened with the manual URL.
                PopupVisorWeb popupVisorWeb = PopupVisorWeb.newInstance(_urlManual, true, _folioInterno);
                popupVisorWeb.show(getActivity().getSupportFragmentManager(), "VISOR");
                popupVisorWeb.setCancelable(false);
            }
        });


        // While the problem field has focus, the parent is asked not to intercept touches, so
        // dragging scrolls the field's own text and not the surrounding layout. A scroll action
        // hands control back to the parent. Returning false lets the EditText go on handling the
        // event as usual.
        _etProblemaRevisado.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Check if edittext is touched
                if (_etProblemaRevisado.hasFocus()) {
                    // Prevent scrollview to steal touch from edittext
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Check for scroll action
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }
                return false;
            }
        });

    }

    //Registrar diagnóstico
    private void registrarRevisionServicioDiagnostico(int _idTecnico, int _idDiagnostico,
                                                      String _txtRevision, String _txtSolucion) {
        // Indeterminate and not cancelable by the user; okCallBack dismisses it as soon as a reply
        // arrives and errorCallBack dismisses it on failure.
        _dialog = ProgressDialog.show(get_ctx(), "", "Espere un momento.....", true, false);

        //Parámetros para consultar el servicio web
        _formBuilder = new FormBody.Builder();
        // ws_serv names the server operation. All other fields are sent as strings, so the int ids
        // go through String.valueOf.
        _formBuilder.add("ws_serv", "registrarRevisionServicioDiagnostico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
        _formBuilder.add("txt_revision", _txtRevision);
        _formBuilder.add("txt_solucion", _txtSolucion);
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));

        //Builder
        FormBody formBody = _formBuilder.build();
        // The reply comes back through okCallBack or errorCallBack with
        // IDENTIFICADOR_REGISTRAR_REVISION_SERVICIO; the progress dialog shown above stays up
        // until one of them runs.
        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_REGISTRAR_REVISION_SERVICIO)
                .execute(new String[]{"https://api.example/WS/03/appTecnicos/?"});
    }

    //Obtener listado problemas, causas y soluciones
    private void obtenerListadoProblemasCausaSolucion(int _idLineaProducto,
                                                      int _idArticulo, int _idPlataforma,
                                                      int _idNegocio) {
        //Parámetros para consultar el servicio web
        _formBuilder = new FormBody.Builder();
        // Builds the listing request from the parameters, not from the fields; its reply fills the
        // cause and solution spinners in okCallBack.
        _formBuilder.add("ws_serv","obtenerListadoProblemasCausaSolucion");
        _formBuilder.add("id_linea_producto", String.valueOf(_idLineaProducto));
        _formBuilder.add("id_articulo", String.valueOf(_idArticulo));
        _formBuilder.add("id_plataforma", String.valueOf(_idPlataforma));
        _formBuilder.add("id_negocio", String.valueOf(_idNegocio));

        //Builder
        FormBody formBody = _formBuilder.build();
        new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_LISTADO_PROBLEMA_CAUSA_SOLUCION)
                .execute(new String[]{"https://api.example/WS/03/appTecnicos/?"});
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Each case handles the reply to the request that was sent with the same identifier.
        switch (_identificador) {
            case IDENTIFICADOR_REGISTRAR_REVISION_SERVICIO:
                //Respuesta llegada
                try {
                    // The progress dialog is dismissed before parsing, so a malformed reply cannot
                    // leave it on screen.
                    _dialog.dismiss();
                    // Expects a reply shaped like {"data":{"resp":...}}. A missing key throws
                    // JSONException, and the catch below then shows the raw response text to the
                    // user.
                    JSONObject jsonData = _data.getJSONObject("data");
                    String respuesta = jsonData.getString("resp");
                    // Only the exact, case-sensitive "Ok" moves the flow forward; any other value
                    // leaves this dialog on screen with the server's answer.
                    if (respuesta.equals("Ok")) {
                        // Order matters here: this dialog closes, both models receive the texts,
                        // and then the evidence step opens with the same two model objects, so it
                        // sees the updated texts.
                        getDialog().dismiss();
                        _diagnostico.set_txtRevision(_etProblemaRevisado.getText().toString());
                        _diagnostico.set_txtSolucion(_etSolucion.getText().toString());
                        _serviciosData.set_txtRevision(_etProblemaRevisado.getText().toString());
                        _serviciosData.set_txtSolucion(_etSolucion.getText().toString());

                        //Creación Foto evidencia daños
                        PopupDiagnosticoEvidenciasDanios popupDiagnosticoEvidenciasDanios =
                                PopupDiagnosticoEvidenciasDanios.newInstance(_serviciosData,_diagnostico);
                        popupDiagnosticoEvidenciasDanios.show(getActivity().getSupportFragmentManager(), "Registra evidencias servicio");
                        // The evidence dialog cannot be cancelled by the user, so the flow only
                        // moves on through its own buttons.
                        popupDiagnosticoEvidenciasDanios.setCancelable(false);
                    } else {
                        new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar revisión servicio: " + _dataResponse, getActivity());
                    }
                } catch (JSONException | IllegalStateException e) {
                    e.printStackTrace();
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar revisión servicio: " + _dataResponse, getActivity());
                }
                break;
            case IDENTIFICADOR_OBTENER_LISTADO_PROBLEMA_CAUSA_SOLUCION:
                //Problemas - Causas - Soluciones
                try {
                    // Expects a data object holding the arrays "causas" and "soluciones". A
                    // missing array throws JSONException, which is only printed, so the spinners
                    // are left as they were.
                    JSONObject data = _data.getJSONObject("data");

                    //CAUSA
                    JSONArray causas = data.getJSONArray("causas");
                    if (causas != null && causas.length() > 0) {
                        for (int i = 0, size = causas.length(); i < size; i++) {
                            //Obtengo objecto
                            JSONObject objCausa = causas.getJSONObject(i);
                            //IDWHCAUSA
                            String idwhcausa = objCausa.getString("id_wh_causa");
                            // Only causes whose id_wh_causa equals get_idWHProblema() are kept.
                            // For example, with a problem id of 12 and cause ids 12 and 7, only
                            // the entry with 12 is added. Because _idWHProblema starts at 0,
                            // nothing matches unless set_idWHProblema was called first.
                            if (!UtilsMaster.isEmptyString(idwhcausa) && get_idWHProblema() == Integer.parseInt(idwhcausa)) {
                                // Since only matching entries reach this point, _codigo always
                                // equals the problem id.
                                int _codigo = !UtilsMaster.isEmptyString(objCausa.getString("id_wh_causa")) ?
                                        Integer.parseInt(objCausa.getString("id_wh_causa")) : 0;

                                String _descripcion = !UtilsMaster.isEmptyString(objCausa.getString("vc_causa_descripcion")) ?
                                        objCausa.getString("vc_causa_descripcion") : "";

                                // The item's position is i, the index in the JSON array, not in
                                // the filtered list; _causasModel is never cleared, so a second
                                // reply appends after the first.
                                _causasModel.add(
                                        new ItemsSpinnerGenericoModel(_codigo, _descripcion, i));
                            }
                        }
                        //Adaptador
                        _adapterCausas = new AdapterSpinnerGenerico(getContext(), _causasModel, this, IDENTIFICADOR_SP_CAUSA);
                        //Adaptador al spinner
                        _spCausa.setAdapter(_adapterCausas);
                    }

                    //SOLUCION
                    JSONArray solucion = data.getJSONArray("soluciones");
                    if (solucion != null && solucion.length() > 0) {
                        for (int i = 0, size = solucion.length(); i < size; i++) {
                            //Obtengo objecto
                            JSONObject objSolucion = solucion.getJSONObject(i);

                            // Every solution is kept, without filtering. An id that isEmptyString
                            // reports empty becomes code 0, and an empty description becomes "".
                            int _solCodigo = !UtilsMaster.isEmptyString(objSolucion.getString("id_wh_solucion")) ?
                                    Integer.parseInt(objSolucion.getString("id_wh_solucion")) : 0;

                            String _solDescripcion = !UtilsMaster.isEmptyString(objSolucion.getString("vc_solucion_descripcion")) ?
                                    objSolucion.getString("vc_solucion_descripcion") : "";

                            _solucionesModel.add(new ItemsSpinnerGenericoModel(_solCodigo, _solDescripcion, i));
                        }

                        //Adaptador
                        _adapterSoluciones = new AdapterSpinnerGenerico(getContext(), _solucionesModel, this, IDENTIFICADOR_SP_SOLUCION);
                        _spSolucion.setAdapter(_adapterSoluciones);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Only the registration request shows a progress dialog, so only that case dismisses one;
        // both cases report the raw response to the user.
        switch(_identificador) {
            case IDENTIFICADOR_REGISTRAR_REVISION_SERVICIO:
                if (_dialog != null) {
                    _dialog.dismiss();
                }
                UtilsMaster utilsMaster = new UtilsMaster();
                utilsMaster.enviarMensajeUsuario(_ctx, "Error", "Registrar revisión servicio: " + _dataResponse, getActivity());
                break;
            case IDENTIFICADOR_OBTENER_LISTADO_PROBLEMA_CAUSA_SOLUCION:
                utilsMaster = new UtilsMaster();
                utilsMaster.enviarMensajeUsuario(_ctx, "Error", "Obtener listado PCS: " + _dataResponse, getActivity());
                break;
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    //GET y SET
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

    public int get_idCTecnico(){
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

    /**
     * The cause filter in okCallBack compares against this value, and only set_idWHProblema
     * changes it.
     */
    public int get_idWHProblema(){
        return _idWHProblema;
    }

    public void set_idWHProblema(int _idWHProblema) {
        this._idWHProblema = _idWHProblema;
    }

    public int get_idWHCausa(){
        return _idWHCausa;
    }

    public void set_idWHCausa(int _idWHCausa){
        this._idWHCausa = _idWHCausa;
    }

    public int get_idWHSolucion(){
        return _idWHSolucion;
    }

    public void set_idWHSolucion(int _idWHSolucion) {
        this._idWHSolucion = _idWHSolucion;
    }

    public Context get_ctx() { return _ctx; }

    public void set_ctx(Context _ctx) { this._ctx = _ctx;}

    public ArrayList<CausaModel> get_causaListModel() {
        return _causaListModel;
    }

    /**
     * Accepts null; onViewCreated passes null when the diagnosis list is empty.
     */
    public void set_causaListModel(ArrayList<CausaModel> _causaListModel) {
        this._causaListModel = _causaListModel;
    }

    public ArrayList<SolucionModel> get_solucionListModel() { return _solucionListModel;}

    public void set_solucionListModel(ArrayList<SolucionModel> _solucionListModel) {
        this._solucionListModel = _solucionListModel;
    }

    public ArrayList<ItemsSpinnerGenericoModel> get_solucionesModel() {
        return _solucionesModel;
    }

    public void set_solucionesModel(ArrayList<ItemsSpinnerGenericoModel> _solucionesModel) {
        this._solucionesModel = _solucionesModel;
    }

    //Obtener datos del spinners
    @Override
    public void obtenerDatosSpinner(int _id, String _data, int _contextoData) {
        switch(_contextoData) {
            case IDENTIFICADOR_SP_CAUSA:
                //Id causa
                if(_id > 0) {
                    set_idWHCausa(_id);
                }
                break;
            case IDENTIFICADOR_SP_SOLUCION:
                //Id solución
                if(_id > 0) {
                    set_idWHSolucion(_id);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //sets the height and width constraints for the dialog layout
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        ((App) (getActivity().getApplication())).set_managerDialog((getActivity().getSupportFragmentManager()));
        //Simultaneidad de eventos
        socket = App.getSocket();
        socket.connected();
    }
}
