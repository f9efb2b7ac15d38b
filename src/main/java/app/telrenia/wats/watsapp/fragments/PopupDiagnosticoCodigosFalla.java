/*
 * Shows a full-screen diagnosis step for a service ticket, where the technician types the reported
 * problem and builds a list of fault code and description rows, then sends them to the web
 * service. The ticket data comes from a DiagnosticoModel or a ServicioDataModel given to
 * newInstance. onViewCreated fills the header from that model and redraws saved rows, either from
 * the model's own list or after fetching them from the server. On Siguiente, a ticket without a
 * diagnosis id first registers one with the device's latitude and longitude, and that reply then
 * triggers the problem registration; otherwise the problem is registered at once. Every request
 * goes through UtilsMaster.WSCall and returns to okCallBack or errorCallBack keyed by an
 * identifier constant, and _codigosFallaModel is the list shared between submit, the callbacks and
 * the next popup, PopupDiagnosticoRevision.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.RegistrarCodigosFallaDiagnosticoModel;
import app.telrenia.wats.watsapp.models.RegistrarProblemaDiagnosticoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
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
 * Either model, or both, can be injected. onViewCreated reads _diagnostico first and
 * _serviciosData second, so when both are non-null the service values win for the shared ids, URLs
 * and header texts.
 */
public class PopupDiagnosticoCodigosFalla extends DialogFragment implements CallBackInterface {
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
    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;
    @BindView(R.id.tvfolio)
    TextView _tvFolio;
    @BindView(R.id.tvnombreservicio)
    TextView _tvNombreServicio;
    @BindView(R.id.tvmodeloserie)
    TextView _tvModeloSerie;
    @BindView(R.id.etproblema)
    EditText _etProblema;
    @BindView(R.id.etcodigofalla)
    EditText _etCodigoFalla;
    @BindView(R.id.etdescripcionfalla)
    EditText _etDescripcionFalla;
    @BindView(R.id.btnagregar)
    Button _btnAgregar;
    /**
     * Holds one inflated row per fault code. obtenerCodigosyFallasDinamicos reads the rows in
     * child order, so the order shown here is the order sent to the server.
     */
    @BindView(R.id.llcontenedorfallas)
    LinearLayout _llContenedorFallasDinamicas;
    /**
     * These three point only at the views of the most recently inflated row, and each new row
     * overwrites them. The delete listener of each row captures its own row view rather than these
     * fields.
     */
    EditText _etCodigoFallaDynamic;
    EditText _etDescripcionFallaDynamic;
    TextView _tvId;
    @BindView(R.id.btnatras)
    Button _btnAtras;
    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;

    /**
     * Filled from whichever model is given. An empty URL hides its button, and a non-empty one is
     * the page PopupVisorWeb opens; the internal folio goes along to the viewer.
     */
    private String _urlExplosionado, _urlManual, _folioInterno;
    String _codigoFalla, _descripcionFalla;
    private Context _ctx;
    /**
     * An _idDiagnostico of 0 means the ticket has no diagnosis yet, which makes Siguiente register
     * one before sending the problem. The two technician ids come from user preferences in
     * onViewCreated.
     */
    private int _idTicket, _idArticulo, _idLineaProducto, _idDiagnostico, _idTecnico, _idCTecnico;
    /**
     * Scratch array handed to the UtilsMaster field helpers; each use rebuilds it with just the
     * fields to check or clear.
     */
    EditText[] _arrayEditTextValidar;
    /**
     * The two collector methods append to this list and return it, so its contents build up across
     * calls until a rejected reply or an error clears it. On success it is passed on to the next
     * popup through the model.
     */
    List<RegistrarCodigosFallaDiagnosticoModel> _codigosFallaModel = new ArrayList<>();
    /**
     * Gets an id-only entry each time a row is added: loaded rows add their stored id and
     * hand-typed rows add 0.
     */
    List<RegistrarCodigosFallaDiagnosticoModel> _codigosFallaIdsModel = new ArrayList<>();

    /**
     * Modal progress shown by the two register requests; the callbacks close it only when it is
     * non-null and still showing.
     */
    ProgressDialog _dialog = null;
    /**
     * Request identifiers given to WSCall and handed back to okCallBack and errorCallBack to tell
     * which request answered. They form a separate set from the LISTADO constants below, whose
     * values overlap with them.
     */
    private static final int IDENTIFICADOR_OBTENER_CODIGOS_FALLA = 1;
    private static final int IDENTIFICADOR_REGISTRAR_PROBLEMA_DIAGNOSTICO = 0;
    public static final int IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_TICKET = 3;
    /**
     * Replaced at the start of every request method, so form fields from one request never carry
     * into the next.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * Both are replaced by newInstance with the caller's values, which may be null. A null model
     * skips its whole block in onViewCreated and in the callbacks.
     */
    ServicioDataModel _serviciosData = new ServicioDataModel();
    DiagnosticoModel _diagnostico = new DiagnosticoModel();
    public static int SERVICIO_INICIADO_PRIMER_PASO = 3;
    /**
     * Host activity cast in onAttach; it stays null when the activity does not implement the
     * interface.
     */
    public PopupDiagnosticoResolucion.cambiarControles _interface;
    ImageView _btnEliminarItem;
    /**
     * Choose which model obtenerListadoCodigosFallas reads its rows from.
     */
    private static final int LISTADO_DIAGNOSTICO = 0;
    private static final int LISTADO_SERVICIO_FLUJO = 1;
    /**
     * Support fragment manager of the host activity, used to show the viewer and revision popups
     * on top of it.
     */
    private FragmentManager _managerDialog;
    RegistrarProblemaDiagnosticoModel _problemaModel;
    int _posicionListado = 0;
    //metodo de inicio de la clase..
    public static PopupDiagnosticoCodigosFalla newInstance(ServicioDataModel _serviciosData, DiagnosticoModel _diagnostico) {
        // The models are assigned straight to the fields. Any arguments the caller sets are read
        // on their own in onViewCreated, and only for the "diagnostico" and "tecnico" keys.
        PopupDiagnosticoCodigosFalla _dialog = new PopupDiagnosticoCodigosFalla();
        //pasamos la información del servicio seleccionado al Popup
        _dialog._serviciosData = _serviciosData;
        _dialog._diagnostico = _diagnostico;
        return _dialog;
    }

    //evento de creación de actividad
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the keyboard from resizing or panning the dialog window. The same mode is set
        // again in onViewCreated and in onStart.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content view is set, which
        // happens after this method returns the inflated view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View _v = inflater.inflate(R.layout.fragment_prediagnosticofs, container, false);
        // Fills every @BindView field from the inflated layout; everything below relies on these
        // fields.
        ButterKnife.bind(this, _v);
        return _v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This context is kept for dialogs, intents, the location helper and requests for the rest
        // of the fragment's life.
        _ctx = view.getContext();

        //Si se esta ejecutando por el diagnostico del ticket obtenemos datos genericos personalizados de ese modelo
        if (_diagnostico != null) {
            // Diagnosis path: the ids, URLs and header texts come from the DiagnosticoModel
            // getters.
            this._idTicket = _diagnostico.get_idTicket();
            this._idArticulo = _diagnostico.get_idArticulo();
            this._idDiagnostico = _diagnostico.get_idDiagnostico();
            this._idLineaProducto = _diagnostico.get_idLineaProducto();
            this._urlExplosionado = _diagnostico.get_explosionado();
            this._urlManual = _diagnostico.get_manual();
            this._folioInterno = _diagnostico.get_folioInterno();

            // A missing document hides its button, so no viewer can open for an empty URL.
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

            this._tvNombreServicio.setText(_diagnostico.get_nombreServicio());
            this._tvFolio.setText("Folio: " + _diagnostico.get_folio());

            this._tvModeloSerie.setText(_diagnostico.get_modelo());

            //CODIGO AGREGADO PARA OBTENER EL PROBLEMA EN CASO DE CAER EN ESTE FORMULARIO NUEVAMENTE...
            if (_diagnostico.get_vcProblema() != null || !UtilsMaster.isEmptyString(_diagnostico.get_vcProblema())) {
                // Prefills the problem text left on the model by an earlier visit to this screen.
                _etProblema.setText(_diagnostico.get_vcProblema());
            }

            /**
             * Buscar los códigos de falla....
             */
            if (_diagnostico.get_piezasCodigo() != null) {
                // Saved rows are redrawn only when the model already lists some. With arguments
                // holding both "diagnostico" and "tecnico", the local list is dropped and the rows
                // are fetched from the server. With no arguments at all, the local list is drawn
                // as it is. Arguments that lack either key draw nothing.
                if (_diagnostico.get_piezasCodigo().size() > 0) {

                    if (getArguments() != null) {
                        if (getArguments().containsKey("diagnostico") && getArguments().containsKey("tecnico")) {
                            _diagnostico.set_piezasCodigo(null);
                            // The fetch answers in okCallBack under
                            // IDENTIFICADOR_OBTENER_CODIGOS_FALLA, which stores the parsed list on
                            // the model and draws it.
                            obtenerDiagnosticoTicket(getArguments().getInt("tecnico"), getArguments().getInt("diagnostico"));
                        }
                    } else {
                        obtenerListadoCodigosFallas(LISTADO_DIAGNOSTICO);
                    }
                }
            }
        }

        //Si se esta ejecutando por el servicio de la acción de iniciar del flujo personalizado por modelo...
        if (_serviciosData != null) {
            // Service path: it mirrors the diagnosis path with the ServicioDataModel getters, and
            // the folio shown comes from get_folioServicio.
            this._idTicket = _serviciosData.get_idTicket();
            this._idArticulo = _serviciosData.get_idArticulo();
            this._idDiagnostico = _serviciosData.get_idDiagnostico();

            this._urlExplosionado = _serviciosData.get_urlExplosionado();
            this._urlManual = _serviciosData.get_urlManual();
            this._folioInterno = _serviciosData.get_folioInterno();
            this._idLineaProducto = _serviciosData.get_idLineaProducto();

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

            this._tvNombreServicio.setText(_serviciosData.get_nombreServicio());
            this._tvFolio.setText("Folio: " + _serviciosData.get_folioServicio());

            this._tvModeloSerie.setText(_serviciosData.get_modeloServicio());

            //CODIGO AGREGADO PARA OBTENER EL PROBLEMA EN CASO DE CAER EN ESTE FORMULARIO NUEVAMENTE...
            if (_serviciosData.get_vcProblema() != null || !UtilsMaster.isEmptyString(_serviciosData.get_vcProblema())) {
                _etProblema.setText(_serviciosData.get_vcProblema());
            }

            /**
             * Buscar los códigos de falla....
             */
            if (_serviciosData.get_piezasCodigo() != null) {
                if (_serviciosData.get_piezasCodigo().size() > 0) {

                    if (getArguments() != null) {
                        if (getArguments().containsKey("diagnostico") && getArguments().containsKey("tecnico")) {
                            _serviciosData.set_piezasCodigo(null);
                            obtenerDiagnosticoTicket(getArguments().getInt("tecnico"), getArguments().getInt("diagnostico"));
                        }
                    } else {
                        obtenerListadoCodigosFallas(LISTADO_SERVICIO_FLUJO);
                    }
                }
            }
        }

        //Focus al problema
        this._etProblema.requestFocus();

        //obtenemos el identificador del usuario actual
        this._idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        // Both preference values, here and on the line above, must hold integer text.
        // Integer.parseInt throws NumberFormatException on non-numeric or null text.
        this._idCTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));

        // MANAGER DEL DIALOG
        _managerDialog = getActivity().getSupportFragmentManager();

        //seteamos el titulo y subtitulo del popup
        // Resuming a diagnostic passes no service data: the title then shows the diagnostic's folio.
        this._tvTitulo.setText("TICKET " + (_serviciosData != null ? _serviciosData.get_folioInterno() + "/" + _serviciosData.get_folioExterno() : _diagnostico.get_folio()));
        // The subtitle is a fixed string resource; only the title depends on which model was
        // given.
        this._tvSubtitulo.setText(getResources().getText(R.string.diagnostico));

        //Modificamos el color de la barra de notificaciones del smartphone vesion Marshmallow (23)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later this window draws the status bar itself: a light bar with
            // dark icons. For setStatusBarColor to take effect, the translucent-status flag has to
            // be cleared and the bar-background flag set.
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //modificamos el color de la barra
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        //forzamos la orientación de la actividad
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //permitimos que la ventana del popup reciba toques
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        //ponemos fondo transparente al dialog
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //seteamos la animacion al popup
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        /**
         * Eventos
         */

        this._pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Saves the ticket id in user preferences before leaving. It then reopens the
                // ticket detail with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance on the back
                // stack is brought forward and the activities above it are closed.
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent _i = new Intent(_ctx, DetalleServicioActivity.class);
                _i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _i.putExtra("from_licitacion", "0");
                ActivityOptions _options = ActivityOptions.makeCustomAnimation(
                        _ctx, //The context of the app
                        R.anim.slide_out_bottom, //Animation resource for entering activity
                        R.anim.slide_in_bottom //Animation resource for exit activity
                );
                //Mandamos a abrir el detalle del ticket
                startActivity(_i, _options.toBundle());
            }
        });
        this._btnAgregar.setOnClickListener(_listenerAddItems);
        this._btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does the same as the close icon: it stores the ticket reference and returns
                // to the ticket detail with the same flag, extra and animations.
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent _i = new Intent(_ctx, DetalleServicioActivity.class);
                _i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _i.putExtra("from_licitacion", "0");
                ActivityOptions _options = ActivityOptions.makeCustomAnimation(
                        _ctx, //The context of the app
                        R.anim.slide_out_bottom, //Animation resource for entering activity
                        R.anim.slide_in_bottom //Animation resource for exit activity
                );
                //Mandamos a abrir el detalle del ticket
                startActivity(_i, _options.toBundle());
            }
        });
        this._btnSiguiente.setOnClickListener(_listenerGuardarProblema);
        _btnExplosionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer is made non-cancelable right after show, so back presses and outside
                // touches do not close it.
                PopupVisorWeb _datos = PopupVisorWeb.newInstance(_urlExplosionado, true, _folioInterno);
                _datos.show(_managerDialog, "VISOR");
                _datos.setCancelable(false);
            }
        });
        _btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupVisorWeb _datos = PopupVisorWeb.newInstance(_urlManual, true, _folioInterno);
                _datos.show(_managerDialog, "VISOR");
                _datos.setCancelable(false);
            }
        });
        // While the problem field has focus, the parent ScrollView is told not to intercept
        // touches, so drags scroll the field's own text instead of the whole popup. A scroll
        // action hands interception back to the parent and is consumed.
        _etProblema.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (_etProblema.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                // Returning false lets the EditText go on handling the touch itself.
                return false;
            }
        });
    }

    /**
     * Draws one editable row per entry of the chosen model's list and records each row's id. It is
     * called on first display when rows are kept locally, and from okCallBack after a server
     * fetch.
     */
    private void obtenerListadoCodigosFallas(int _tipoListado) {
        //Do load data and create views
        LayoutInflater _inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int _size = 0;
        List<RegistrarCodigosFallaDiagnosticoModel> _data = null;
        switch (_tipoListado) {
            case LISTADO_DIAGNOSTICO:
                _size = _diagnostico.get_piezasCodigo().size();
                break;
            case LISTADO_SERVICIO_FLUJO:
                _size = _serviciosData.get_piezasCodigo().size();
                break;
        }

        // An unknown _tipoListado matches neither case above and leaves _size at 0, so nothing is
        // drawn and the throwing default below is never reached.
        if (_size > 0) {
            //aqui se reciben
            switch (_tipoListado) {
                case LISTADO_DIAGNOSTICO:
                    _data = _diagnostico.get_piezasCodigo();
                    break;
                case LISTADO_SERVICIO_FLUJO:
                    _data = _serviciosData.get_piezasCodigo();
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + _tipoListado);
            }

            for (int i = 0; i < _size; i++) {
                //Do load data and create views
                final View _addView = _inflater.inflate(R.layout.fragment_item_falla_descripcion_listado, null);
                //Obtenemos los componentes
                _etCodigoFallaDynamic = _addView.findViewById(R.id.etcodigofalladynamic);
                _etDescripcionFallaDynamic = _addView.findViewById(R.id.etdescripcionfalladynamic);
                _tvId = _addView.findViewById(R.id.tvid);
                _etCodigoFallaDynamic.setTag("codigo_falla");
                _etDescripcionFallaDynamic.setTag("descripcion_falla");
                _tvId.setTag("id");
                // Loaded rows also carry their list index as the row's tag; rows typed by hand get
                // no such tag.
                _addView.setTag(String.valueOf(i));
                //Los seteamos los textos ingresados
                _etCodigoFallaDynamic.setText(_data.get(i).get_vcCodigo());
                _etDescripcionFallaDynamic.setText(_data.get(i).get_vcDetalle());
                // The hidden id view keeps the server id of the row so
                // obtenerCodigosyFallasDinamicos can read it back and send it with the row.
                _tvId.setText(String.valueOf(_data.get(i).get_idDiagnosticoCodigoFalla()));

                //obtenemos el componente dinamicamente y le ponemos el clickListener
                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);
                _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures its own row, so the prompt deletes that row even
                        // after the shared row fields have moved on to later rows.
                        mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView);
                    }
                });

                // Rows are appended at the bottom, keeping the model's order on screen.
                _llContenedorFallasDinamicas.addView(_addView);
                //Los agregamos al array
                _codigosFallaIdsModel.add(new RegistrarCodigosFallaDiagnosticoModel(_data.get(i).get_idDiagnosticoCodigoFalla()));
                //Agregamos el scroll hacia abajo con un delay
                UtilsMaster.sendScroll(_svContenedor, 130);
                //Regresamos el foco al campo de código de falla con un delay
                final Handler handler = new Handler();
                // Each row starts its own thread that waits 250 ms and then posts the focus
                // request through the Handler. The Handler is bound to the looper of the thread
                // that created it, so requestFocus runs there and not on the sleeping thread.
                // Three loaded rows start three such threads, and the last request to run leaves
                // focus on the code entry field.
                Thread t = new Thread(new Runnable() {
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
                });
                t.start();
            }
        }

    }

    /**
     * Turns the two entry fields into a new row at the bottom of the list, then clears them for
     * the next code. Nothing is added when the helper's check of the two fields returns false.
     */
    private View.OnClickListener _listenerAddItems = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _codigoFalla = _etCodigoFalla.getText().toString().trim();
            _descripcionFalla = _etDescripcionFalla.getText().toString().trim();
            _arrayEditTextValidar = new EditText[]{_etCodigoFalla, _etDescripcionFalla};
            //Agregamos un elemento dinámico
            if (UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)) {
                //Do load data and create views
                LayoutInflater _inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View _addView = _inflater.inflate(R.layout.fragment_item_falla_descripcion_listado, null);
                //Obtenemos los componentes
                _etCodigoFallaDynamic = _addView.findViewById(R.id.etcodigofalladynamic);
                _etDescripcionFallaDynamic = _addView.findViewById(R.id.etdescripcionfalladynamic);
                _tvId = _addView.findViewById(R.id.tvid);
                _etCodigoFallaDynamic.setTag("codigo_falla");
                _etDescripcionFallaDynamic.setTag("descripcion_falla");
                _tvId.setTag("id");
                //Los seteamos los textos ingresados
                _etCodigoFallaDynamic.setText(_codigoFalla);
                _etDescripcionFallaDynamic.setText(_descripcionFalla);
                // Id 0 marks a row typed here. A loaded row carries its stored server id instead,
                // and the id goes to the server with the row.
                _tvId.setText(String.valueOf(0));

                //obtenemos el componente dinamicamente y le ponemos el clickListener
                _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);
                _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView);
                    }
                });

                // Agregamos el renglón al contenedor
                _llContenedorFallasDinamicas.addView(_addView);

                //Los agregamos al array...
                _codigosFallaIdsModel.add(new RegistrarCodigosFallaDiagnosticoModel(0));


                //Vaciamos los campos
                _arrayEditTextValidar = new EditText[]{_etCodigoFalla, _etDescripcionFalla};
                // Clearing matters: on submit, obtenerCodigosyFallasDefault turns any text still
                // in these fields into one more row, so leaving it would send the same code twice.
                UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);

                //Agregamos el scroll hacia abajo con un delay
                UtilsMaster.sendScroll(_svContenedor, 130);

                //Regresamos el foco al campo de código de falla con un delay
                final Handler handler = new Handler();
                Thread t = new Thread(new Runnable() {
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
                });
                t.start();
            }
        }
    };
    /**
     * Needs a problem text. It then either registers a new diagnosis first, when the id is 0, or
     * sends the problem and rows at once. An empty problem shows the agregaproblema message and
     * sends nothing.
     */
    private View.OnClickListener _listenerGuardarProblema = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String _etProblemaLocal = _etProblema.getText().toString();
            _arrayEditTextValidar = new EditText[]{_etProblema};
            //Validamos que el problema no este vacío
            if (UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)) {
                //si es que el idDiagnostico existe de una vez lo mandamos a registrar su problema...
                //si el diagnostico es nuevo...
                if (_idDiagnostico == 0) {
                    //obtenemos la ubicación...
                    GPSCoordenadas _ubicacion = new GPSCoordenadas(_ctx);

                    //Si tenemos el servicio de ubicación mandamos a registrar su diagnóstico...
                    if (_ubicacion.estaActivaUbicacion()) {
                        // Coordinates come back as text and are parsed to float. The diagnosis
                        // reply goes on to the problem registration in okCallBack, so the rows are
                        // collected there, not here.
                        float _iLAT = Float.parseFloat(_ubicacion.obtenerLatitud());
                        float _iLon = Float.parseFloat(_ubicacion.obtenerLongitud());
                        registrarDiagnosticoTicket(_idTecnico, _idTicket, _idArticulo, _idLineaProducto, _iLAT, _iLon);
                    } else {
                        // Without active location the diagnosis is not registered, the user sees
                        // the sin_conexion message, and the popup stays open to try again.
                        new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.sin_conexion), getActivity());
                    }
                } else {
                    //obtenemos todos los nodos y los registramos todo en el servidor...
                    //primero obtenemos los valores de los campos por defecto...
                    _codigosFallaModel = obtenerCodigosyFallasDefault();

                    //segundo recorremos los objetos y los agregamos al array...
                    _codigosFallaModel = obtenerCodigosyFallasDinamicos();

                    // The two calls above append to the same list and return it. The result holds
                    // any earlier contents, then the entry-field pair if filled, then each row in
                    // screen order. Example: entry fields "E1" and "motor" plus two rows give
                    // three items, the first with id 0. Both branches send the list; an empty one
                    // goes out as an empty JSON array.
                    if (_codigosFallaModel.size() > 0) {
                        registrarProblemaDiagnostico(_idTecnico, _idDiagnostico, _idArticulo, _etProblemaLocal, _codigosFallaModel);
                    } else {
                        _codigosFallaModel = new ArrayList<>();
                        registrarProblemaDiagnostico(_idTecnico, _idDiagnostico, _idArticulo, _etProblemaLocal, _codigosFallaModel);
                    }
                }

            } else {
                new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.agregaproblema), getActivity());
            }
        }

    };

    /**
     * Appends the unsubmitted entry fields as a row with id 0 when the helper's check of both
     * fields passes, and leaves the list as it is otherwise. It returns the same shared list.
     */
    private List<RegistrarCodigosFallaDiagnosticoModel> obtenerCodigosyFallasDefault() {
        //verificamos que no tiene datos vacios...
        _arrayEditTextValidar = new EditText[]{_etCodigoFalla, _etDescripcionFalla};
        if (UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)) {
            String _codigofalla = _etCodigoFalla.getText().toString().trim();
            String _descrfalla = _etDescripcionFalla.getText().toString().trim();
            _codigosFallaModel.add(new RegistrarCodigosFallaDiagnosticoModel(0, _codigofalla, _descrfalla));
        }
        return _codigosFallaModel;
    }

    /**
     * Reads every child row of the container in order and appends one model per row, parsing the
     * hidden id back to int. Each child must hold views tagged "codigo_falla", "descripcion_falla"
     * and "id", and both row builders set these with integer id text.
     */
    private List<RegistrarCodigosFallaDiagnosticoModel> obtenerCodigosyFallasDinamicos() {
        int _childs = _llContenedorFallasDinamicas.getChildCount();
        for (int c = 0; c < _childs; c++) {
            View _view_child = _llContenedorFallasDinamicas.getChildAt(c);
            // Each row's fields are found by their own plain tags.
            //ahora extraemos los valores...
            String _codigoFallaDyn = ((EditText) _view_child.findViewWithTag("codigo_falla")).getText().toString().trim();
            String _descrFallaDyn = ((EditText) _view_child.findViewWithTag("descripcion_falla")).getText().toString().trim();
            String _idDiagnosticoDyn = ((TextView) _view_child.findViewWithTag("id")).getText().toString().trim();
            // Example: a loaded row with id 42, code "F3" and detail "fuga" becomes model (42,
            // "F3", "fuga"); a typed row becomes (0, code, detail).
            _codigosFallaModel.add(new RegistrarCodigosFallaDiagnosticoModel(Integer.parseInt(_idDiagnosticoDyn), _codigoFallaDyn, _descrFallaDyn));
        }
        return _codigosFallaModel;
    }

    /**
     * Asks before deleting a row, and the prompt cannot be cancelled, so the user must pick a
     * button. Aceptar detaches the row from its parent, so later submits no longer collect it;
     * Cancelar only closes the prompt. The context parameter shadows the field of the same name.
     */
    private void mensajeConfirmacionEliminarItem(Context _ctx, String _mensaje, final View _addView) {
        AlertDialog.Builder _builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        _builder.setTitle("Aviso");
        _builder.setMessage(_mensaje);
        _builder.setCancelable(false);
        _builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Remove the view by removing it from their parent
                ((LinearLayout) _addView.getParent()).removeView(_addView);
            }
        });
        _builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        _builder.show();
    }

    /**
     * Sends the problem text and the rows in one form post, with the rows serialized by Gson as a
     * JSON array. The progress dialog stays until okCallBack or errorCallBack handles
     * IDENTIFICADOR_REGISTRAR_PROBLEMA_DIAGNOSTICO.
     */
    private void registrarProblemaDiagnostico(int _idTecnicoLocal, int _idDiagnostico, int _idArticulo, String _vcProblema, List<RegistrarCodigosFallaDiagnosticoModel> _codigoFalla) {
        //generamos el progress Dialog
        _dialog = ProgressDialog.show(_ctx, "", "Espere un momento.....", true, false);
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarProblemaDiagnostico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnicoLocal));
        _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
        _formBuilder.add("id_articulo", String.valueOf(_idArticulo));
        _formBuilder.add("vc_problema", _vcProblema);
        String _json = new Gson().toJson(_codigoFalla);
        _formBuilder.add("diagnostico_codigo_falla", _json);
        FormBody _body = _formBuilder.build();
        // WSCall gets this fragment as its callback target, which is why the class implements
        // CallBackInterface; the identifier picks the branch that handles the reply.
        UtilsMaster.WSCall _wsCaller = new UtilsMaster.WSCall(_body, _ctx, this, IDENTIFICADOR_REGISTRAR_PROBLEMA_DIAGNOSTICO);
        _wsCaller.execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Requests the stored fault rows of a diagnosis for the given technician. Unlike the two
     * register requests, it opens no progress dialog.
     */
    private void obtenerDiagnosticoTicket(int _idTecnicoLocal, int _idDiagnostico) {
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDiagnosticoTicket");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnicoLocal));
        _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
        FormBody _body = _formBuilder.build();
        UtilsMaster.WSCall _wsCaller = new UtilsMaster.WSCall(_body, _ctx, this, IDENTIFICADOR_OBTENER_CODIGOS_FALLA);
        _wsCaller.execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Creates a diagnosis for the ticket from the technician, article, product line and location.
     * The new id comes back in okCallBack under IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_TICKET.
     */
    private void registrarDiagnosticoTicket(int _idTecnicoLocal, int _idTicket, int _idArticulo, int _idLineaProducto, float _iLAT, float _iLon) {
        //generamos el progress Dialog
        _dialog = ProgressDialog.show(_ctx, "", "Espere un momento.....", true, false);
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarDiagnosticoTicket");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnicoLocal));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("id_articulo", String.valueOf(_idArticulo));
        _formBuilder.add("id_linea_producto", String.valueOf(_idLineaProducto));
        // Coordinates go out as Float.toString text; for example 19.43f is sent as "19.43".
        _formBuilder.add("f_lat", String.valueOf(_iLAT));
        _formBuilder.add("f_lon", String.valueOf(_iLon));
        FormBody _body = _formBuilder.build();
        UtilsMaster.WSCall _wsCaller = new UtilsMaster.WSCall(_body, _ctx, this, IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_TICKET);
        _wsCaller.execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Metodos para mostrar el Popup con Dimensiones :)
     */
    @Override
    public void onStart() {
        super.onStart();
        // Stretching the window to match the parent in both directions makes the popup fill the
        // screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * Routes each successful reply by its identifier. Each branch reads a "data" object from the
     * reply, and a missing one lands in that branch's JSONException handler.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        //Lógica para el manejo de las respuestas
        switch (_identificador) {
            case IDENTIFICADOR_OBTENER_CODIGOS_FALLA:
                try {
                    // For the fetch, an empty "data" object skips the parsing and only closes any
                    // progress dialog below.
                    JSONObject _jsonObject = _data.getJSONObject("data");
                    if (_jsonObject.length() > 0) {
                        try {
                            List<RegistrarCodigosFallaDiagnosticoModel> _codigoFallaModel = new ArrayList<>();
                            JSONArray _dataDiagnosticoCodigo = _jsonObject.getJSONArray("diagnostico_codigo_falla");
                            int _sizeDiagnosticoCodigo = _dataDiagnosticoCodigo.length();
                            if (_dataDiagnosticoCodigo != null) {
                                if (_sizeDiagnosticoCodigo > 0) {
                                    for (int c = 0; c < _sizeDiagnosticoCodigo; c++) {
                                        JSONObject _jsonData = _dataDiagnosticoCodigo.getJSONObject(c);
                                        int _idDiagnosticoCodigo = Integer.parseInt(_jsonData.getString("id_diagnostico_codigo_falla"));
                                        String _vcCodigo = _jsonData.getString("vc_codigo");
                                        String _vcDetalle = _jsonData.getString("vc_detalle");
                                        _codigoFallaModel.add(new RegistrarCodigosFallaDiagnosticoModel(_idDiagnosticoCodigo, _vcCodigo, _vcDetalle));
                                    }
                                    // Each non-null model takes the parsed list and gets its own
                                    // pass of row drawing, so a fetch that returns no rows leaves
                                    // the screen as it was.
                                    if (_serviciosData != null) {
                                        _serviciosData.set_piezasCodigo(null);
                                        _serviciosData.set_piezasCodigo(_codigoFallaModel);
                                        obtenerListadoCodigosFallas(LISTADO_SERVICIO_FLUJO);
                                    }
                                    if (_diagnostico != null) {
                                        _diagnostico.set_piezasCodigo(null);
                                        _diagnostico.set_piezasCodigo(_codigoFallaModel);
                                        obtenerListadoCodigosFallas(LISTADO_DIAGNOSTICO);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // obtenerDiagnosticoTicket opens no progress dialog, so this only closes one
                    // left showing by an earlier request.
                    if (_dialog != null) {
                        if (_dialog.isShowing()) {
                            _dialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case IDENTIFICADOR_REGISTRAR_PROBLEMA_DIAGNOSTICO:
                try {
                    // Only an exact, case-sensitive "Ok" in resp counts as success; any other text
                    // is shown to the user as the message. On success, _dialog is non-null because
                    // registrarProblemaDiagnostico, the only sender of this identifier, always
                    // sets it first.
                    JSONObject _jsonObject = _data.getJSONObject("data");
                    //logica para validar el ingreso
                    if (_jsonObject.getString("resp").equals("Ok")) {
                        //obtener datos para enviarlo a resolución...
                        this._dialog.dismiss();
                        // On success this popup closes and hands the saved problem and the rows
                        // just sent to PopupDiagnosticoRevision, through the same model object
                        // that was passed in. The other model is passed to it as null.
                        if (_diagnostico != null) {
                            getDialog().dismiss();
                            _diagnostico.set_vcProblema("");
                            String _etProblemaLocal = _etProblema.getText().toString();
                            _diagnostico.set_vcProblema(_etProblemaLocal);
                            _diagnostico.set_piezasCodigo(null);
                            _diagnostico.set_piezasCodigo(_codigosFallaModel);
                            PopupDiagnosticoRevision _datos = PopupDiagnosticoRevision.newInstance(null, _diagnostico);
                            _datos.show(_managerDialog, "Registra revision servicio");
                            _datos.setCancelable(false);
                        }
                        if (_serviciosData != null) {
                            getDialog().dismiss();
                            _serviciosData.set_vcProblema("");
                            String _etProblemaLocal = _etProblema.getText().toString();
                            _serviciosData.set_vcProblema(_etProblemaLocal);
                            _serviciosData.set_piezasCodigo(null);
                            _serviciosData.set_piezasCodigo(_codigosFallaModel);
                            PopupDiagnosticoRevision _datos = PopupDiagnosticoRevision.newInstance(_serviciosData, null);
                            _datos.show(_managerDialog, "Registra revision servicio");
                            _datos.setCancelable(false);
                        }
                    } else {
                        // A rejected send empties the shared list, closes the progress dialog and
                        // leaves this popup open with its rows so the user can try again.
                        _codigosFallaModel.clear();
                        if (_dialog != null && _dialog.isShowing()) {
                            _dialog.dismiss();
                        }
                        new UtilsMaster().enviarMensajeUsuario(_ctx, _jsonObject.getString("resp"), getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (_dialog != null && _dialog.isShowing()) {
                        _dialog.dismiss();
                    }
                    _codigosFallaModel.clear();
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_datos), getActivity());
                }
                break;
            case IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_TICKET:
                try {
                    // Storing the id in the field means a later Siguiente press skips diagnosis
                    // registration and goes straight to the problem. A non-numeric id lands in the
                    // handler below with the error_datos message.
                    _idDiagnostico = Integer.parseInt(_data.getJSONObject("data").getString("id_diagnostico"));
                    if (_dialog != null) {
                        if (_dialog.isShowing()) {
                            _dialog.dismiss();
                        }
                    }
                    // A returned id of 0 or less sends nothing further.
                    if (_idDiagnostico > 0) {
                        // Both models get the new id, so the revision popup and any return to this
                        // screen see the diagnosis as existing.
                        if (_serviciosData != null) {
                            _serviciosData.set_idDiagnostico(_idDiagnostico);
                        }
                        if (_diagnostico != null) {
                            _diagnostico.set_idDiagnostico(_idDiagnostico);
                        }
                        //obtenemos todos los nodos y los registramos todo en el servidor...
                        //primero obtenemos los valores de los campos por defecto...
                        _codigosFallaModel = obtenerCodigosyFallasDefault();

                        //segundo recorremos los objetos y los agregamos al array...
                        _codigosFallaModel = obtenerCodigosyFallasDinamicos();

                        // Same collection as in the Siguiente listener: earlier contents, then the
                        // entry pair if filled, then each row. The new progress dialog from
                        // registrarProblemaDiagnostico replaces the one just closed.
                        String _VC_PROBLEMA = _etProblema.getText().toString();
                        if (_codigosFallaModel.size() > 0) {
                            registrarProblemaDiagnostico(_idTecnico, _idDiagnostico, _idArticulo, _VC_PROBLEMA, _codigosFallaModel);
                        } else {
                            System.out.println("VC_PROBLEMA_SIN_CODIGOS: " + _VC_PROBLEMA);
                            System.out.println("VC_PROBLEMA_SIN_CODIGOS_ID: " + _idDiagnostico);
                            _codigosFallaModel = new ArrayList<>();
                            registrarProblemaDiagnostico(_idTecnico, _idDiagnostico, _idArticulo, _VC_PROBLEMA, _codigosFallaModel);
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    if (_dialog != null && _dialog.isShowing()) {
                        _dialog.dismiss();
                    }
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_datos), getActivity());
                }
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        //Error al obtener información del servidor
        switch (_identificador) {
            // Only these calls are handled here. The list is cleared so that the next submit
            // builds it from the screen again.
            case IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_TICKET:
            case IDENTIFICADOR_REGISTRAR_PROBLEMA_DIAGNOSTICO:
            case IDENTIFICADOR_OBTENER_CODIGOS_FALLA:
                // The raw response text from the failed call is shown to the user as it is,
                // without a fixed message.
                new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, getActivity());
                _codigosFallaModel.clear();
                if (_dialog != null) {
                    if (_dialog.isShowing()) {
                        _dialog.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Casting the host activity here means _interface is set before any view callback runs; a host
     * without the interface only logs the ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this._interface = ((PopupDiagnosticoResolucion.cambiarControles) getActivity());
        } catch (ClassCastException _e) {
            Log.i("Error", "onAttach " + _e.getMessage());
        }
    }

    /**
     * Forwards the dismissal to the host activity when it listens for dismissals, so it can react
     * once this popup closes.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }
}
