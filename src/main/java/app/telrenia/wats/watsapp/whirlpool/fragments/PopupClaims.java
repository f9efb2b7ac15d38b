/*
 * Builds a full-screen dialog where a technician creates or edits a claim for a ticket. A claim
 * has a type chosen in a spinner, a description, one service row in _llContenedorServicios and any
 * number of part rows in _llContenedor. onViewCreated reads user preferences and the ClaimsModel
 * given to newInstance, and requests the service catalogue. It then either reloads an existing
 * claim from the backend, when both ticket and claim ids are positive, or seeds rows from the
 * given positions. Guardar gathers every row into _extrasModel, parts first and then the service,
 * and posts one ClaimsModel as JSON. Each request goes through UtilsMaster.WSCall and comes back
 * to okCallBack or errorCallBack, keyed by an IDENTIFICADOR constant.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.interfaces.CallBackInterfaceItem;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterBitacoraTecnico;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerObtenerServicios;
import app.telrenia.wats.watsapp.whirlpool.adapters.ListadoOpcionesExtrasClaimsAutocompleteAdapter;
import app.telrenia.wats.watsapp.whirlpool.models.BitacoraModel;
import app.telrenia.wats.watsapp.whirlpool.models.ClaimsModel;
import app.telrenia.wats.watsapp.whirlpool.models.ObtenerServiciosWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;
import app.telrenia.wats.watsapp.whirlpool.utils.ConstantesEstatusPedidosWH;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.socket.client.Socket;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works both as a web-call receiver and as the receiver for the autocomplete popup. okCallBack and
 * errorCallBack dispatch on the IDENTIFICADOR value given when each request was built.
 * obtenerObjetoListadoItem fills the row whose tag matches the item id. The other two communicator
 * callbacks have empty bodies.
 */
public class PopupClaims extends DialogFragment implements AdapterSpinnerGenerico.ActivityCommunicatorSpinner, CallBackInterfaceItem, ListadoOpcionesExtrasClaimsAutocompleteAdapter.ActivityCommunicatorObjetos {

    @BindView(R.id.svcontenedor) ScrollView _svContenedor;
    /**
     * Part rows are appended here. cargaClaim removes only the children that contain
     * et_cantidad_dynamic, so any other child placed in this layout survives a reload.
     * obtenerExtrasClaimsDinamicos reads every child in order when the user saves.
     */
    @BindView(R.id.llcontenedor_claims) LinearLayout _llContenedor;
    /**
     * Hidden ids of the static entry row. agregarItem empties them after each new row.
     * obtenerExtrasClaimsDefault reads them and parses the numeric ones with Integer.parseInt.
     */
    @BindView(R.id.tv_id_articulo) TextView _tvIdArticulo;
    @BindView(R.id.tv_id_articulo_wh) TextView _tvIdArticuloWH;
    @BindView(R.id.tv_id_servicio_wh) TextView _tvIdServicioWH;
    @BindView(R.id.tv_i_tipo) TextView _tvITipo;
    @BindView(R.id.tv_i_tipo_d) TextView _tvITipoD;
    @BindView(R.id.tv_id_wh_servicio) TextView _tvIdWHServicio;
    @BindView(R.id.tv_id_wh_claim_detalle) TextView _tvIdWHClaimDetalle;
    @BindView(R.id.tvtipoclaim_error) TextView _tvTipoClaimError;
    @BindView(R.id.tvdescripcion_error) TextView _tvDescripcionError;
    /**
     * Free-text claim description, sent trimmed as vc_descripcion. A reload fills it only when the
     * server value is not empty, so an empty server value leaves any typed text in place.
     */
    @BindView(R.id.et_descripcion_claim) EditText _etDescripcionClaim;
    @BindView(R.id.tv_servicio_claim) TextView _tvServicioClaim;
    /**
     * Static entry fields. agregarItem clears them through UtilsMaster.limpiarCamposEditText, and
     * _etServicio gets focus after a delay when a part row is loaded from the claims list.
     */
    @BindView(R.id.et_servicio) EditText _etServicio;
    @BindView(R.id.et_descripcion_servicio) EditText _etDescripcionServicio;
    @BindView(R.id.et_cantidad_servicio) EditText _etCantidad;
    @BindView(R.id.sp_tipo_claim) Spinner _spTipoClaim;
    @BindView(R.id.imv_buscar) ImageView _imvBuscar;
    @BindView(R.id.btnguardar) Button _btnGuardar;
    @BindView(R.id.btnagregar) Button _btnAgregar;
    @BindView(R.id.btnatras) Button _btnAtras;
    @BindView(R.id.btnquitaraprobacion) Button _btnQuitarAprobacion;
    @BindView(R.id.pivcerrar) ProportionalImageView _pivCerrar;
    @BindView(R.id.tvtitulo) TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo) TextView _tvSubtitulo;
    @BindView(R.id.tv_workshop_team) TextView _tvWorkshopTeam;
    @BindView(R.id.tv_estado_aprobacion_wh) TextView _tvEstadoAprobacionWH;
    @BindView(R.id.tvservicio_agregar_error) TextView _tvServicioAgregarError;
    /**
     * Change log list. It and its label become visible only when the loaded claim carries a
     * non-empty bitacora array.
     */
    @BindView(R.id.rv_bitacora) RecyclerView _rvBitacora;
    @BindView(R.id.tv_bitacora) TextView _tvBitacora;
    /**
     * Panel holding the service spinner. The add-service button shows it, and a valid pick in the
     * spinner hides it again.
     */
    @BindView(R.id.llcontenedor_servicio_agregar) LinearLayout _llContenedorServicioAgregar;
    @BindView(R.id.sp_servicio_agregar) Spinner _spServicioAgregar;
    @BindView(R.id.btn_agregar_servicio) Button _btnAgregarServicio;
    /**
     * Holds the service rows. Save requires exactly one child here, and revisaCantidadServicios
     * shows the add-service button only while it is empty.
     */
    @BindView(R.id.llcontenedor_servicios) LinearLayout _llContenedorServicios;
    @BindView(R.id.llcontenedor_estado_aprobacion) LinearLayout _llContenedorEstadoAprobacion;
    /**
     * Rebuilt as a fresh array each time it is used, so it never holds views from an earlier call.
     */
    private EditText[] _arrayEditTextValidar;
    private Context _ctx;
    private AdapterSpinnerObtenerServicios _adapterObtenerServicios;
    private AdapterSpinnerGenerico _adapterTipoClaim;
    /**
     * Scratch references that are reassigned each time a row is built or read. They end up
     * pointing at the last row touched, so listeners inside a row look its views up again from
     * that row instead of relying on these fields.
     */
    private EditText _etServicioDynamic, _etDescripcionDynamic, _etCantidadDynamic;
    private ImageView _btnEliminarItemDynamic;
    private TextView _tvExtraError;
    private TextView _tvIdArticuloDynamic, _tvIdArticuloWHDynamic, _tvIdServicioWHDynamic, _tvITipoDynamic, _tvITipoDDynamic, _tvIdWHServicioDynamic, _tvIdWHClaimDetalleDynamic;
    private TextView _tvDescripcionDError, _tvCantidadError;
    private boolean _errorDescripcionET = false;
    /**
     * Starts false. While it is true, the next part or service record in an autocomplete response
     * is skipped and the flag is reset, and no popup opens for that response.
     */
    private boolean _busquedaInicial = false;
    private PosicionesModel _objAutoExtrasClaim;//Seria el modelo para las opciones desplegadas en el autocomplete
    private ClaimsModel _objClaims;//Seria el modelo principal para registrar el claim completo
    private ClaimsModel _objClaim;//Claim recibido al abrir el popup
    private TextView _tvServicioDynamic_d, _tvDescripcionDynamic_d, _tvIdWHServicioDynamic_d, _tvITipoDynamic_d, _tvIdServicioDynamic_d, _tvIdLineaProductoDynamic_d, _tvIdLineaProductoWHDynamic_d, _tvIdWHClaimDetalleSerDynamic;
    private ImageView _btnEliminarDynamic_d;
    /**
     * Ids copied from _objClaim in onViewCreated and overwritten by a reload. The ticket-level
     * values go into every ClaimsModel that Guardar sends.
     */
    private String _idTicketWH = "";
    private int _idWHPosicion = 0, _idWHTicket = 0;
    /**
     * _idTecnico and _idCentroServicio come from user preferences. _idTicket comes from
     * newInstance and also selects edit mode when positive together with _idWHClaim.
     */
    private int _idTecnico = 0, _idTicket = 0;
    private String _servicio = "";
    private int _idCentroServicio = 0;
    /**
     * Read from preferences in onViewCreated. The first is shown in the workshop label and sent as
     * the claim's taller id.
     */
    private String _idTallerWH_d = "", _idTecnicoWH = "";
    //Identificador para registrar y modificar el claim
    private static final int IDENTIFICADOR_REGISTRAR_CLAIM_TICKET_WH = 0;
    //Este es el identificador para consumir los servicios de obtencion de extras dinamicamente
    private static final int IDENTIFICADOR_OBTENER_EXTRAS_CLAIM_AUTO = 1;
    /**
     * Request keys that okCallBack and errorCallBack match on. Both claim-fetch keys post ws_serv
     * obtenerClaimsWH, but their responses are handled by different branches.
     */
    private static final int IDENTIFICADOR_OBTENER_CLAIMS_WH = 2;
    private static final int IDENTIFICADOR_OBTENER_SERVICIOS_WH = 3;
    private static final int IDENTIFICADOR_OBTENER_CLAIM_WH = 4;
    private static final int IDENTIFICADOR_QUITAR_APROBACION_CLAIM = 5;
    /**
     * Set by the type spinner listener to the chosen item's posicionReal, for example 2 for the
     * second claim type. Save reads the spinner position directly instead of these fields.
     */
    private int _opcionElegidaTipoClaim = 0;
    private String _opcionElegidaTipoClaimTXT = "";
    /**
     * Claim type choices in spinner order: a placeholder with id -2, then ids 1 and 2 at positions
     * 1 and 2.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _tipoClaim = new ArrayList<>();
    /**
     * Rebuilt empty at each save attempt. Part rows and then the service row are appended, and the
     * list is sent as the claim's items.
     */
    private ArrayList<PosicionesModel> _extrasModel = new ArrayList<>();
    /**
     * Options for the autocomplete popup. It is cleared and refilled on every search response that
     * has data.
     */
    private ArrayList<PosicionesModel> _autoExtrasModel = new ArrayList<>();
    /**
     * Service catalogue behind _spServicioAgregar. Index 0 is always the placeholder with -2 ids.
     */
    private ArrayList<ObtenerServiciosWHModel> _obtenerServiciosWHModel = new ArrayList<>();
    /**
     * Positions handed in through newInstance and used only to seed rows in create mode: type 1
     * becomes a service row and type 2 a part row.
     */
    private ArrayList<PosicionesModel> _posicionesModel = new ArrayList<>();
    /**
     * Counter behind the row tags. It is pre-incremented and never reset, so each part row made by
     * agregarItem gets a distinct tag ("1", "2", …) for the life of the dialog.
     */
    private int _countItems = 0;
    /**
     * Scratch values overwritten while parsing static fields and server extras. A value from one
     * extra can remain when the next extra leaves the field unset.
     */
    private int _idArticulo = 0;
    private String _idArticuloWH = "";
    private int _iTipo = 0;
    private int _idWHServicio = 0;
    private String _idServicioWH = "", _vcNombreWH = "";
    /**
     * Type of the extra currently parsed in cargaClaim: 1 builds a service row, while 2 or 3 build
     * a part row.
     */
    private int _iTipo_d = 0;
    /**
     * Default to the string "0" until _objClaim or a reload supplies non-empty values.
     */
    private String _idClaimWH = "0", _idClaimGuidWH = "", _idStatusWH = "0";
    private int _iTipoClaim = 0;
    private int _idWHClaim = 0;
    /**
     * Chooses between the register and modify requests on save. It is set true when edit mode
     * starts and after every cargaClaim, and in edit mode it also hides search and locks quantity
     * on prefilled part rows.
     */
    private boolean _modificaClaim = false;
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    boolean _suscripcionCodificacion = false;
    /**
     * Entries for the change log adapter. cargaClaim clears it before each reload so entries are
     * not duplicated.
     */
    private ArrayList<BitacoraModel> _bitacoraModel = new ArrayList<>();
    private AdapterBitacoraTecnico _adapterBitacora;
    /**
     * May be null. When present it supplies the title folio and, in create mode, the default claim
     * type.
     */
    private ServicioDataModel _servicioData;

    /**
     * Taken from the App instance in both onStart and onViewCreated.
     */
    private Socket socket;

    /**
     * Row types used throughout the class. Server extras with type 3 are treated like parts when
     * rows are built, and like services when rows are validated.
     */
    private static final int TIPO_SERVICIO = 1;
    private static final int TIPO_PIEZAS = 2;

    //Ids para saber el tipo de los talleres
    private static final int TALLER_METROPOLITANO = 1;
    private static final int TALLER_TALLER_FORANEO = 2;
    private static final int TALLER_SIGMA = 5;

    /**
     * newInstance stores its values in plain fields, not in an arguments Bundle, so an instance
     * made through this constructor alone carries none of them.
     */
    public PopupClaims(){}

    /**
     * _objClaim must be non-null, because onViewCreated reads it without a check. Passing
     * _idTicket > 0 and _idWHClaim > 0 opens edit mode. The positions list is kept by reference,
     * not copied.
     */
    public static PopupClaims newInstance(int _idTicket, int _idWHClaim, String _servicio, ClaimsModel _objClaim, ArrayList<PosicionesModel> _posicionesModel, ServicioDataModel _servicioData){
        PopupClaims _popupClaims = new PopupClaims();
        _popupClaims._idTicket = _idTicket;
        _popupClaims._idWHClaim = _idWHClaim;
        _popupClaims._servicio = _servicio;
        _popupClaims._objClaim = _objClaim;
        _popupClaims._posicionesModel = _posicionesModel;
        _popupClaims._servicioData = _servicioData;
        return _popupClaims;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //noinspection ConstantConditions
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog shows its content, which is
        // why it is done here, before the layout is inflated.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View _view = inflater.inflate(R.layout.fragment_claims, container, false);
        // Binding must happen before onViewCreated, which uses the bound views right away.
        ButterKnife.bind(this, _view);
        return _view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the full-screen size is applied here on every
        // start.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //**Codigo que obtiene el administrador de dialogs desde el Application
        App _appContext = ((App)getActivity().getApplication());
        // Registers the host activity's fragment manager with App.
        _appContext.set_managerDialog(getActivity().getSupportFragmentManager());
        //**Codigo para conectarse desde el Application
        App _appContextSocket = ((App)getActivity().getApplication());
        //Recuperamos el socket creado en el Application
        socket = _appContextSocket.getSocket();
        if (socket.connected()){}
    }

    @Override
    public void onViewCreated(View _view, Bundle savedInstanceState) {
        super.onViewCreated(_view, savedInstanceState);
        // _ctx is taken from the inflated view. Every later request, adapter and dialog uses it,
        // so nothing that needs it may run before this assignment.
        _ctx = _view.getContext();

        //**Codigo que obtiene el administrador de dialogs desde el Application
        App _appContext = ((App)getActivity().getApplication());
        _appContext.set_managerDialog(getActivity().getSupportFragmentManager());

        //**Codigo para conectarse desde el Application
        App _appContextSocket = ((App)getActivity().getApplication());
        //Recuperamos el socket creado en el Application
        socket = _appContextSocket.getSocket();
        if (socket.connected()){}

        //Leyendo las preferencias compartidas
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _idCentroServicio = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_centro_servicio"));
        int _iTipoCentroServicioPref = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_i_tipo_centro_servicio"));
        _idTallerWH_d = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_taller_wh");
        String _vcNombreTallerPref = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_vc_nombre_taller");
        _idTecnicoWH = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_tecnico_wh");
        // The label reads name + "/" + taller id, with "N/A" standing in for an empty name; name
        // "Norte" and id "T7" give "Norte/T7".
        String _vcNombreTaller = (UtilsMaster.isEmptyString(_vcNombreTallerPref))?"N/A":_vcNombreTallerPref;
        _tvWorkshopTeam.setText(_vcNombreTaller + "/" + get_idTallerWH_d());

        //Seteando el servicio
        _tvServicioClaim.setText(_servicio);

        //Recuperando datos del objClaim
        if(!UtilsMaster.isEmptyString(_objClaim.get_idTicketWH())){
            _idTicketWH = _objClaim.get_idTicketWH();
        }else{
            _idTicketWH ="";
        }
        if(_objClaim.get_idWHPosicion() > 0){
            _idWHPosicion = _objClaim.get_idWHPosicion();
        }else{
            _idWHPosicion = 0;
        }
        if(_objClaim.get_idWHTicket() > 0){
            _idWHTicket = _objClaim.get_idWHTicket();
        }
        if(!UtilsMaster.isEmptyString(_objClaim.get_idClaimWH())){
            _idClaimWH = _objClaim.get_idClaimWH();
        }
        if(!UtilsMaster.isEmptyString(_objClaim.get_idClaimGuidWH())){
            _idClaimGuidWH = _objClaim.get_idClaimGuidWH();
        }
        if(!UtilsMaster.isEmptyString(_objClaim.get_idStatusWH())){
            _idStatusWH = _objClaim.get_idStatusWH();
        }
        if(_objClaim.get_iTipo() > 0){
            _iTipoClaim = _objClaim.get_iTipo();
        }

        //Cargando los tipos de claim
        _tipoClaim.add(new ItemsSpinnerGenericoModel(-2, getResources().getString(R.string.seleccionaopcion), 0));
        _tipoClaim.add(new ItemsSpinnerGenericoModel(1, getResources().getString(R.string.claim_zctm), 1));
        _tipoClaim.add(new ItemsSpinnerGenericoModel(2, getResources().getString(R.string.claim_zclm), 2));

        //Seteando el adapter
        _adapterTipoClaim = new AdapterSpinnerGenerico(_ctx, _tipoClaim, this, 0);
        _spTipoClaim.setAdapter(_adapterTipoClaim);
        _spTipoClaim.setSelection(0);

        //Definiendo el titulo del Popup
        _tvTitulo.setText("TICKET " + (_servicioData != null ? _servicioData.get_folioExterno() : _idTicket));
        _tvSubtitulo.setText(getResources().getText(R.string.claims));

        // From API 23 on, draws light status bar icons over a solid status bar color; older
        // versions keep the default bar.
        if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M) {
            //Cambiar status bar color
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //Codigo para hacer el padding dinamico
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // The orientation request is applied to the host activity, not to the dialog window.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//Fijamos la orientacion vertical
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);//Removemos el flag_not_touchable
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//Removemos el background dark del dialog
        // Transparent background removes the default dimmed frame so the layout's own background
        // shows, and the style supplies enter and exit animations.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;//Agregamos la animacion

        //Obteniendo los servicios
        obtenerServiciosWH();
        //**Aqui validaremos si sera modificacion de claim o primer registro
        if(_idTicket > 0 && _idWHClaim > 0){
            //Haremos el modificar
            _modificaClaim = true;
            //Deshabilitar el spinner
            _spTipoClaim.setEnabled(false);
            //Deshabilitar el btn agregar servicio
            _btnAgregarServicio.setVisibility(View.INVISIBLE);
            //Habilitar linear contenedor estado aprobacion
            _llContenedorEstadoAprobacion.setVisibility(View.VISIBLE);
            //SetupearText
            _tvEstadoAprobacionWH.setText(_objClaim.get_txtidEstadoAprobacionWH());
            //Reconstruir el Claim
            obtenerClaimWH(_idTicket, _idWHClaim);
        }else{
            //Solo se enviaran los items que vienen del carrito
            //Seleccionando el tipo de claim --> Que lo defina el servicio en la primera carga
            if(_servicioData != null){
                // Create mode only. The workshop kind and the article's service charge pick a
                // default type, and the spinner is then locked. The article model must be non-null
                // whenever _servicioData is.
                int _iServicioCargoArt = _servicioData.get_modelClienteArticulo().get_iServicioCargo();
                // Kinds 1 and 5 always get position 2. Others get position 1 when the charge value
                // is 1 or 7 and position 2 otherwise; for example kind 2 with charge 7 gives
                // position 1, and kind 2 with charge 3 gives position 2.
                if(_iTipoCentroServicioPref == TALLER_METROPOLITANO || _iTipoCentroServicioPref == TALLER_SIGMA){
                    _spTipoClaim.setSelection(2);
                    _spTipoClaim.setEnabled(false);
                }else{
                    if(_iServicioCargoArt == 1 || _iServicioCargoArt == 7){
                        //Zctm
                        _spTipoClaim.setSelection(1);
                    }else{
                        //Zclm
                        _spTipoClaim.setSelection(2);
                    }
                    _spTipoClaim.setEnabled(false);
                }
            }
            _modificaClaim = false;
            //Recorriendo items
            if(_posicionesModel != null && _posicionesModel.size() > 0){
                // Walks the incoming positions in order. Type 1 positions become service rows,
                // type 2 positions become part rows, and any other type is skipped; several type 1
                // positions yield several service rows, which save then refuses.
                int _totalPosiciones = _posicionesModel.size();
                for (int i = 0; i < _totalPosiciones; i++){
                    //Evaluamos el itipo para la posicion
                    int _iTipoPosicion = _posicionesModel.get(i).get_iTipo();
                    if(_iTipoPosicion == TIPO_SERVICIO){
                        //Agregando servicios en posicionalidad
                        View addView = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_item_servicios, null);
                        _tvServicioDynamic_d = addView.findViewById(R.id.tv_servicio_dynamic);
                        _tvDescripcionDynamic_d = addView.findViewById(R.id.tv_descripcion_dynamic);
                        _tvIdWHServicioDynamic_d = addView.findViewById(R.id.tv_id_wh_servicio_dynamic);
                        _tvIdServicioDynamic_d = addView.findViewById(R.id.tv_id_servicio_dynamic);
                        _tvIdLineaProductoDynamic_d = addView.findViewById(R.id.tv_id_linea_producto_dynamic);
                        _tvIdLineaProductoWHDynamic_d = addView.findViewById(R.id.tv_id_linea_producto_wh_dynamic);
                        _tvITipoDynamic_d = addView.findViewById(R.id.tv_i_tipo_dynamic);
                        _tvIdWHClaimDetalleSerDynamic = addView.findViewById(R.id.tv_id_wh_claim_detalle_ser_dynamic);
                        _btnEliminarDynamic_d = addView.findViewById(R.id.btneliminaritem_dynamic);

                        //Tags
                        _tvServicioDynamic_d.setTag("servicio");
                        _tvDescripcionDynamic_d.setTag("descripcion");
                        _tvIdWHServicioDynamic_d.setTag("id_wh_servicio");
                        _tvIdServicioDynamic_d.setTag("id_servicio");
                        _tvIdLineaProductoDynamic_d.setTag("id_linea_producto");
                        _tvIdLineaProductoWHDynamic_d.setTag("id_linea_producto_wh");
                        _tvITipoDynamic_d.setTag("i_tipo");
                        _tvIdWHClaimDetalleSerDynamic.setTag("id_wh_claim_detalle");

                        //Setear textos
                        String _vcActividadSer = _posicionesModel.get(i).get_idServicioWH();
                        String _vcNombreSer = _posicionesModel.get(i).get_vcNombreWH();
                        int _idLineaProductoSer = _posicionesModel.get(i).get_idLineaProducto();
                        String _idLineaProductoWHSer = _posicionesModel.get(i).get_idLineaProductoWH();
                        int _iTipoSer = _posicionesModel.get(i).get_iTipo();
                        int _idWHServicioSer = _posicionesModel.get(i).get_idWHServicio();
                        int _idServicioSer = _posicionesModel.get(i).get_idServicio();

                        _tvServicioDynamic_d.setText(_vcActividadSer);
                        _tvDescripcionDynamic_d.setText(_vcNombreSer);
                        _tvIdWHServicioDynamic_d.setText(String.valueOf(_idWHServicioSer));
                        _tvIdServicioDynamic_d.setText(String.valueOf(_idServicioSer));
                        _tvIdLineaProductoDynamic_d.setText(String.valueOf(_idLineaProductoSer));
                        // String.valueOf on a null String gives the text "null", so a position
                        // without a line-product id shows that word.
                        _tvIdLineaProductoWHDynamic_d.setText(String.valueOf(_idLineaProductoWHSer));
                        _tvITipoDynamic_d.setText(String.valueOf(_iTipoSer));
                        _tvIdWHClaimDetalleSerDynamic.setText("0");

                        // _modificaClaim was set false just above, so in this branch the delete
                        // button always gets its listener.
                        if (!_modificaClaim) {
                            _btnEliminarDynamic_d.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The row view is captured so the confirmation dialog can
                                    // remove exactly this row.
                                    mensajeConfirmacionEliminarItem_d(_ctx, getResources().getString(R.string.eliminaritem), addView, 0);
                                }
                            });
                        }

                        _llContenedorServicios.addView(addView);
                        //Revisar cantidad de servicios
                        revisaCantidadServicios();
                    }else if(_iTipoPosicion == TIPO_PIEZAS){
                        agregarItem(_posicionesModel.get(i));
                    }
                }
            }
        }

        //***Par todos pasara igual
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing returns to DetalleServicioActivity with CLEAR_TOP and saves nothing.
                // Unlike Atras, it does not store the ticket reference first.
                Intent _intent = new Intent(_ctx, DetalleServicioActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(_intent, options.toBundle());
            }
        });

        // Position i is matched against each item's posicionReal. Since those equal positions 0 to
        // 2, picking position 2 stores 2 and its text, and the placeholder stores 0. The error
        // label is hidden only for a real pick.
        _spTipoClaim.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i > 0){
                    //Cuando seleccione el valor entonces quitar el error 1
                    _tvTipoClaimError.setVisibility(View.INVISIBLE);
                }
                for (int j = 0; j < _tipoClaim.size(); j++) {
                    if(i == _tipoClaim.get(j).get_posicionReal()){
                        String _itemTXT = _tipoClaim.get(j).get_textoDescriptivo();
                        int _itemPosicionReal = _tipoClaim.get(j).get_posicionReal();
                        //Guardando la opcion elegida
                        set_opcionElegidaTipoClaimTXT(_itemTXT);
                        set_opcionElegidaTipoClaim(_itemPosicionReal);
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //Cargando boton de agregar servicios
        revisaCantidadServicios();

        //Funcionalidad de servcios
        _spServicioAgregar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter exists only after the services response arrives, so before then no
                // pick can reach here.
                ObtenerServiciosWHModel _objeto = _adapterObtenerServicios.getItem(_spServicioAgregar.getSelectedItemPosition());
                //Validamos la seleccion
                int _idWHServicioSel = _objeto.get_idWHServicio();
                // The placeholder carries -2. Resetting the spinner to 0 after an add fires this
                // listener again, and this check ignores that call.
                if(_idWHServicioSel != -2){
                    //Seleccion validad, agregamos el item
                    int _idServicioSel = _objeto.get_idServicio();
                    String _vcActividadSel = _objeto.get_idServicioWH();
                    String _vcNombreSel = _objeto.get_vcNombreWH();
                    int _idLineaProductoSel = _objeto.get_idLineaProducto();
                    String _idLineaProductoWHSel = _objeto.get_idLineaProductoWH();
                    int _iTipoSel = _objeto.get_iTipo();

                    // Builds a service row from the catalogue item; the detail id "0" marks it as
                    // new.
                    View addView = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_item_servicios, null);
                    _tvServicioDynamic_d = addView.findViewById(R.id.tv_servicio_dynamic);
                    _tvDescripcionDynamic_d = addView.findViewById(R.id.tv_descripcion_dynamic);
                    _tvIdWHServicioDynamic_d = addView.findViewById(R.id.tv_id_wh_servicio_dynamic);
                    _tvIdServicioDynamic_d = addView.findViewById(R.id.tv_id_servicio_dynamic);
                    _tvIdLineaProductoDynamic_d = addView.findViewById(R.id.tv_id_linea_producto_dynamic);
                    _tvIdLineaProductoWHDynamic_d = addView.findViewById(R.id.tv_id_linea_producto_wh_dynamic);
                    _tvITipoDynamic_d = addView.findViewById(R.id.tv_i_tipo_dynamic);
                    _tvIdWHClaimDetalleSerDynamic = addView.findViewById(R.id.tv_id_wh_claim_detalle_ser_dynamic);
                    _btnEliminarDynamic_d = addView.findViewById(R.id.btneliminaritem_dynamic);

                    //Seteando textos
                    _tvServicioDynamic_d.setText(_vcActividadSel);
                    _tvDescripcionDynamic_d.setText(_vcNombreSel);
                    _tvIdWHServicioDynamic_d.setText(String.valueOf(_idWHServicioSel));
                    _tvIdServicioDynamic_d.setText(String.valueOf(_idServicioSel));
                    _tvIdLineaProductoDynamic_d.setText(String.valueOf(_idLineaProductoSel));
                    _tvIdLineaProductoWHDynamic_d.setText(String.valueOf(_idLineaProductoWHSel));
                    _tvITipoDynamic_d.setText(String.valueOf(_iTipoSel));
                    _tvIdWHClaimDetalleSerDynamic.setText("0");

                    //Tags
                    _tvServicioDynamic_d.setTag("servicio");
                    _tvDescripcionDynamic_d.setTag("descripcion");
                    _tvIdWHServicioDynamic_d.setTag("id_wh_servicio");
                    _tvIdServicioDynamic_d.setTag("id_servicio");
                    _tvIdLineaProductoDynamic_d.setTag("id_linea_producto");
                    _tvIdLineaProductoWHDynamic_d.setTag("id_linea_producto_wh");
                    _tvITipoDynamic_d.setTag("i_tipo");
                    _tvIdWHClaimDetalleSerDynamic.setTag("id_wh_claim_detalle");

                    //Seteando el eliminar servicio
                    _btnEliminarDynamic_d.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mensajeConfirmacionEliminarItem_d(_ctx, getResources().getString(R.string.eliminaritem), addView, 0);
                        }
                    });

                    //Agregar a contenedor llcontenedor_servicios
                    _llContenedorServicios.addView(addView);
                    // Hides the picker, returns it to the placeholder and rechecks the count, so
                    // the add-service button disappears while a service row exists.
                    _llContenedorServicioAgregar.setVisibility(View.GONE);
                    _spServicioAgregar.setSelection(0);
                    revisaCantidadServicios();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Each tap appends one blank part row that is filled through the search icon.
        _btnAgregar.setOnClickListener(_listenerAddItems);

        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the ticket id in preferences before returning to the detail screen.
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent _intent = new Intent(_ctx, DetalleServicioActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(_intent, options.toBundle());
            }
        });

        _btnAgregarServicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reveals the picker; the row itself is created when the spinner reports a
                // real choice.
                _llContenedorServicioAgregar.setVisibility(View.VISIBLE);
            }
        });

        _btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once to block repeated taps. Every failed check below turns it back
                // on, and okCallBack and errorCallBack do the same after the request.
                _btnGuardar.setEnabled(false);
                // Position 0 is the placeholder. It shows the error and red line, and the button
                // comes back on through the final else.
                int _opcionTipoClaim = _spTipoClaim.getSelectedItemPosition();
                // A new list on each attempt drops anything appended by a failed earlier attempt.
                _extrasModel = new ArrayList<>();
                if(_opcionTipoClaim == 0){
                    //Debe seleccionar una opcion
                    _tvTipoClaimError.setVisibility(View.VISIBLE);
                    _spTipoClaim.setBackgroundResource(R.drawable.red_line_error);
                }

                if(_opcionTipoClaim > 0){
                    //Validamos que esten definidos y que la validacion sea correcta
                    if(obtenerExtrasClaimsDinamicos()){
                        if(obtenerServiciosDinamicos()){
                            // Claim ids go out blank, status "1", and i_tipo is the spinner
                            // position, so 1 or 2. The ticket fields come from _objClaim or from
                            // the last reload.
                            _objClaims = new ClaimsModel();
                            _objClaims.set_idClaimWH("");
                            _objClaims.set_idClaimGuidWH("");
                            _objClaims.set_idWHPosicion(_idWHPosicion);
                            _objClaims.set_idStatusWH("1");
                            _objClaims.set_vcDescripcion(_etDescripcionClaim.getText().toString().trim());
                            _objClaims.set_iTipo(_opcionTipoClaim);
                            _objClaims.set_idCentroServicio(_idCentroServicio);
                            _objClaims.set_idTallerWH(get_idTallerWH_d());

                            /*referente a data_claims*/
                            _objClaims.set_idTicket(_idTicket);
                            _objClaims.set_idTicketWH(_idTicketWH);
                            _objClaims.set_idWHTicket(_idWHTicket);
                            _objClaims.set_items(_extrasModel);

                            // Create mode posts a new claim. Edit mode adds _idWHClaim and posts a
                            // modification; both answers arrive under the same identifier.
                            if(!_modificaClaim){
                                //Ejecutar registro de claim
                                registrarClaimTicketWH(_objClaims);
                            }else{
                                //Ejecutar actualizado de claim
                                //Agregarle el id_wh_claim
                                _objClaims.set_idWHClaim(_idWHClaim);
                                modificarClaimTicketWH(_objClaims);
                            }
                        }else{
                            _btnGuardar.setEnabled(true);
                        }
                    }else{
                        _btnGuardar.setEnabled(true);
                    }
                }else{
                    _btnGuardar.setEnabled(true);
                }
            }
        });

        _btnQuitarAprobacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation uses the platform AlertDialog and cannot be dismissed outside its
                // buttons. Accepting sends _objClaim's id_wh_claim, which cargaClaim refreshes on
                // each load.
                AlertDialog.Builder builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                builder.setTitle("Confirmación");
                builder.setMessage("¿Realmente deseas quitar la aprobación del Claim?");
                builder.setCancelable(false);
                builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        quitarAprobacionClaimTicketWH(_objClaim);
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Shows a non-cancelable confirmation built from a custom layout. Only Aceptar removes the
     * row, and _iTipo is not read. The row's parent must be a LinearLayout, which holds for both
     * containers here.
     */
    public void mensajeConfirmacionEliminarItem_d(Context _ctx, String mensajeAviso, final View _addView, int _iTipo){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        LayoutInflater layoutInflaterAndroid = getActivity().getLayoutInflater();
        View dialogView = layoutInflaterAndroid.inflate(R.layout.fragment_alert_dialog_eliminar_item, null);
        builder.setView(dialogView);
        final androidx.appcompat.app.AlertDialog _alertDialog = builder.create();
        _alertDialog.setCancelable(false);
        TextView _tvTituloDialog = dialogView.findViewById(R.id.tv_titulo);
        TextView _tvMensajeDialog = dialogView.findViewById(R.id.tv_mensaje);
        Button _btnCancelarDialog = dialogView.findViewById(R.id.btn_cancelar);
        Button _btnAceptarDialog = dialogView.findViewById(R.id.btnaceptar);

        _tvTituloDialog.setText("Aviso");
        _tvMensajeDialog.setText(mensajeAviso);

        _btnCancelarDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _alertDialog.dismiss();
            }
        });

        _btnAceptarDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinearLayout)_addView.getParent()).removeView(_addView);
                // The count is rechecked after removal, so deleting the only service row brings
                // back the add-service button.
                _alertDialog.dismiss();
                revisaCantidadServicios();
            }
        });

        // Same status bar and window styling as the main dialog, applied to this alert's window
        // before it is shown.
        if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M) {
            //Cambiar status bar color
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //Codigo para hacer el padding dinamico
            _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            _alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            _alertDialog.getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);//Removemos el flag_not_touchable
        _alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//Removemos el background dark del dialog
        _alertDialog.getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;//Agregamos la animacion
        _alertDialog.show();
    }

    /**
     * Sets the add-service button outright from the child count: 0 children show it, and 1 or more
     * hide it. Each call overrides any earlier visibility of that button.
     */
    private void revisaCantidadServicios(){
        if(_llContenedorServicios.getChildCount() == 0){
            _btnAgregarServicio.setVisibility(View.VISIBLE);
        }else{
            _btnAgregarServicio.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the Agregar button; a null item produces a blank, editable part row.
     */
    private View.OnClickListener _listenerAddItems = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //Cargar el items
            agregarItem(null);
        }
    };

    /**
     * Builds one part row. With an item, the row is prefilled and the service field is locked, and
     * in edit mode search is hidden and quantity locked too. Without an item, every id is "0" and
     * i_tipo_d is TIPO_PIEZAS. Empty fields start marked red, and the static entry fields are
     * cleared afterwards.
     */
    private void agregarItem(PosicionesModel _item){
        //Referenciar el contenedor
        LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Inflate el nuevo laoyut
        final View addView = layoutInflater.inflate(R.layout.fragment_item_claims, null);
        _etServicioDynamic = addView.findViewById(R.id.et_servicio_dynamic);
        _etDescripcionDynamic = addView.findViewById(R.id.et_descripcion_dynamic);
        _etCantidadDynamic = addView.findViewById(R.id.et_cantidad_dynamic);
        _btnEliminarItemDynamic = addView.findViewById(R.id.btneliminaritem);
        _tvIdArticuloDynamic = addView.findViewById(R.id.tv_id_articulo_dynamic);
        _tvIdArticuloWHDynamic = addView.findViewById(R.id.tv_id_articulo_wh_dynamic);
        _tvITipoDynamic = addView.findViewById(R.id.tv_i_tipo_dynamic);
        _tvIdServicioWHDynamic = addView.findViewById(R.id.tv_id_servicio_wh_dynamic);
        _tvIdWHServicioDynamic = addView.findViewById(R.id.tv_id_wh_servicio_dynamic);
        _tvITipoDDynamic = addView.findViewById(R.id.tv_i_tipo_d_dynamic);
        _tvIdWHClaimDetalleDynamic = addView.findViewById(R.id.tv_id_wh_claim_detalle_dynamic);
        _tvExtraError = addView.findViewById(R.id.tv_extra_error);
        _tvDescripcionDError = addView.findViewById(R.id.tv_descripcion_error);
        _tvCantidadError = addView.findViewById(R.id.tv_cantidad_error);

        //Obteniendo la referencia del imvbuscar para la busqueda
        ImageView _imvBuscarAddView = addView.findViewById(R.id.imv_buscar);

        // Pre-increment makes the first tag "1". The tag travels with the search request and comes
        // back to obtenerObjetoListadoItem, which finds the row through findViewWithTag.
        final String _itemID = String.valueOf(++_countItems);
        addView.setTag(_itemID);

        //Tags
        _etServicioDynamic.setTag("servicio");
        _etDescripcionDynamic.setTag("descripcion");
        _etCantidadDynamic.setTag("cantidad");
        _tvIdArticuloDynamic.setTag("id_articulo");
        _tvIdArticuloWHDynamic.setTag("id_articulo_wh");
        _tvITipoDynamic.setTag("i_tipo");
        _tvIdServicioWHDynamic.setTag("id_servicio_wh");
        _tvIdWHServicioDynamic.setTag("id_wh_servicio");
        _tvITipoDDynamic.setTag("i_tipo_d");
        _tvIdWHClaimDetalleDynamic.setTag("id_wh_claim_detalle");

        // Description is never typed by the user; it is filled from a search selection or from
        // loaded data.
        _etDescripcionDynamic.setEnabled(false);

        if(_item != null){
            //Desde las posiciones recibidas
            _etServicioDynamic.setEnabled(false);
            _etServicioDynamic.setText(_item.get_vcModelo());
            _etDescripcionDynamic.setText(_item.get_txtDescripcion());
            _etCantidadDynamic.setText(String.valueOf(_item.get_fCantidadReal()));
            _tvIdArticuloDynamic.setText(String.valueOf(_item.get_idArticulo()));
            _tvIdArticuloWHDynamic.setText(String.valueOf(_item.get_idArticuloWH()));
            // Both type fields take the item's own type, which is 2 for positions routed here, so
            // validation treats the row as a part.
            _tvITipoDynamic.setText(String.valueOf(_item.get_iTipo()));
            _tvIdServicioWHDynamic.setText(String.valueOf(_item.get_idServicioWH()));
            _tvIdWHServicioDynamic.setText(String.valueOf(_item.get_idWHServicio()));
            _tvITipoDDynamic.setText(String.valueOf(_item.get_iTipo()));
            _tvIdWHClaimDetalleDynamic.setText(String.valueOf(_item.get_idWHClaimDetalle()));
            if(_modificaClaim){
                _imvBuscarAddView.setVisibility(View.INVISIBLE);
                _etCantidadDynamic.setEnabled(false);
            }
        }else{
            //Limpiar campos
            _etServicioDynamic.setEnabled(true);
            _etCantidadDynamic.setEnabled(true);
            _etServicioDynamic.setText("");
            _etDescripcionDynamic.setText("");
            _etCantidadDynamic.setText("");
            _tvIdArticuloDynamic.setText("0");
            _tvIdArticuloWHDynamic.setText("0");
            _tvITipoDynamic.setText("0");
            _tvIdServicioWHDynamic.setText("0");
            _tvIdWHServicioDynamic.setText("0");
            // Type 2 makes save demand a non-zero id_articulo, which only a search selection
            // supplies, so a blank row fails until the user picks an item.
            _tvITipoDDynamic.setText(String.valueOf(TIPO_PIEZAS));
            _tvIdWHClaimDetalleDynamic.setText("0");
        }

        //Evento del icon
        _btnEliminarItemDynamic = addView.findViewById(R.id.btneliminaritem);
        // Deletion goes through the UtilsMaster confirmation helper, which receives this row view.
        _btnEliminarItemDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), addView, getActivity());
            }
        });

        _imvBuscarAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Obtiene el texto a buscar del row
                View _rowID = (View) view.getParent().getParent();
                EditText _etBuscar = _rowID.findViewWithTag("servicio");
                String _servicioBuscar = _etBuscar.getText().toString().trim();
                obtenerExtrasClaimWHAuto(_servicioBuscar, _itemID);
            }
        });

        //Setificar el error y colocar los valores
        if(_etServicioDynamic.getText().toString().trim().equals("")){
            _tvExtraError.setVisibility(View.VISIBLE);
            _etServicioDynamic.setBackgroundResource(R.drawable.red_line_error);
            _etServicioDynamic.setHintTextColor(getResources().getColor(R.color.colorRojo));
        }

        if(_etDescripcionDynamic.getText().toString().trim().equals("")){
            _tvDescripcionDError.setVisibility(View.VISIBLE);
            _etDescripcionDynamic.setBackgroundResource(R.drawable.red_line_error);
            _etDescripcionDynamic.setHintTextColor(getResources().getColor(R.color.colorRojo));
        }

        if(_etCantidadDynamic.getText().toString().trim().equals("")){
            _tvCantidadError.setVisibility(View.VISIBLE);
            _etCantidadDynamic.setBackgroundResource(R.drawable.red_line_error);
            _etCantidadDynamic.setHintTextColor(getResources().getColor(R.color.colorRojo));
        }

        // The watcher looks views up from addView because the shared fields may point at another
        // row by the time text changes. Any change, including setText from a selection, clears the
        // marker.
        _etServicioDynamic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView _tvExtraError = addView.findViewById(R.id.tv_extra_error);
                EditText _etServicioDynamic = addView.findViewById(R.id.et_servicio_dynamic);
                _tvExtraError.setVisibility(View.INVISIBLE);
                _etServicioDynamic.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                _etServicioDynamic.setHint(getResources().getString(R.string.hint_servicio));
                _etServicioDynamic.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        _etDescripcionDynamic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView _tvDescripcionDError = addView.findViewById(R.id.tv_descripcion_error);
                EditText _etDescripcionDynamic = addView.findViewById(R.id.et_descripcion_dynamic);
                _tvDescripcionDError.setVisibility(View.INVISIBLE);
                _etDescripcionDynamic.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                _etDescripcionDynamic.setHint(getResources().getString(R.string.descripcion));
                _etDescripcionDynamic.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        _etCantidadDynamic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView _tvCantidadError = addView.findViewById(R.id.tv_cantidad_error);
                EditText _etCantidadDynamic = addView.findViewById(R.id.et_cantidad_dynamic);
                _tvCantidadError.setVisibility(View.INVISIBLE);
                _etCantidadDynamic.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                _etCantidadDynamic.setHint(getResources().getString(R.string.numerocantidad));
                _etCantidadDynamic.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        //Colocar el row view
        _llContenedor.addView(addView);

        //Limpiar campos estaticos
        _arrayEditTextValidar = new EditText[]{
                _etServicio,
                _etDescripcionServicio,
                _etCantidad
        };

        //Limpiando campos
        UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);

        // The static row's hidden ids are emptied too, so obtenerExtrasClaimsDefault finds no
        // leftover data from an earlier entry.
        _tvIdArticulo.setText("");
        _tvIdArticuloWH.setText("");
        _tvITipo.setText("");
        _tvIdServicioWH.setText("");
        _tvIdWHServicio.setText("");
        _tvITipoD.setText("");
        _tvIdWHClaimDetalle.setText("");
    }

    //Metodo para obtener el extra de los campos estaticos
    private ArrayList<PosicionesModel> obtenerExtrasClaimsDefault(){
        // Reads the static entry row into one PosicionesModel appended to _extrasModel, and
        // returns that shared list. Integer.parseInt throws NumberFormatException here on empty or
        // non-numeric text, and this method does not catch it.
        _arrayEditTextValidar = new EditText[]{
                _etServicio,
                _etDescripcionServicio,
                _etCantidad,
        };

        // Runs only when UtilsMaster.obtenerCamposVaciosEditText returns true for the three static
        // fields.
        if(UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar)){
            String _servicioTXT = _tvIdArticulo.getText().toString().trim();
            String _articuloTXT = _tvIdArticuloWH.getText().toString().trim();
            String _servicioWHTXT = _tvIdWHServicio.getText().toString();
            // When all three hidden ids are empty, the user gets the missing-data message and
            // nothing is appended.
            if(UtilsMaster.isEmptyString(_servicioTXT) && UtilsMaster.isEmptyString(_articuloTXT) && UtilsMaster.isEmptyString(_servicioWHTXT)){
                new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_dato_inexistente), getActivity());
            }else{
                //Obtenemos la cantidad
                String _cantidadTXT = _etCantidad.getText().toString().trim();
                //obtenemos el id_articulo:vinculado al id_articulo
                _idArticulo = Integer.parseInt(_tvIdArticulo.getText().toString());
                //obtenemos el wh_articulo: vinculado al id_articulo_wh
                _idArticuloWH = _tvIdArticuloWH.getText().toString();
                //obtener el id_servicio_wh: vinculado al _etServicio
                _idServicioWH = _etServicio.getText().toString();
                //obtener el id_wh_servicio: vinculado al _tvIdWHServicio
                _idWHServicio = Integer.parseInt(_tvIdWHServicio.getText().toString());
                //Obtener el i_tipo: vinculado al _tvITipo
                _iTipo = Integer.parseInt(_tvITipo.getText().toString());

                //Agregando los items dinamicos
                PosicionesModel _posicionesModel = new PosicionesModel();
                // For example quantity "3", article "15" and service "0" give one entry with
                // fCantidad 3 and idArticulo 15.
                _posicionesModel.set_fCantidad(Integer.parseInt(_cantidadTXT));
                _posicionesModel.set_idArticulo(_idArticulo);
                _posicionesModel.set_idArticuloWH(_idArticuloWH);
                _posicionesModel.set_idServicioWH(_idServicioWH);
                _posicionesModel.set_idWHServicio(_idWHServicio);
                _posicionesModel.set_iTipo(_iTipo);

                //Agregando al array de ExtrasModel
                _extrasModel.add(_posicionesModel);

            }
        }

        return _extrasModel;
    }

    //Metodo para obtener y validar los extras dinamicos
    private boolean obtenerExtrasClaimsDinamicos(){
        // Reads and checks every part row, appending each valid one to _extrasModel, and keeps
        // going after a failure so every bad row gets marked. Checks run in order: empty quantity,
        // then a part (type 2) without an article, then service-like types 1 or 3 without a
        // service code. Rows of any other type pass once quantity parses.
        boolean _validacionCorrecta = true;
        //Este sera el recorrido de los componentes existentes en el Contenedor para obtener todos los datos para el servicio
        int _totalContenedor = _llContenedor.getChildCount();
        for (int i = 0; i < _totalContenedor; i++) {
            try{
                //Referenciamos el concatenado
                View vi = _llContenedor.getChildAt(i);
                _etServicioDynamic = vi.findViewById(R.id.et_servicio_dynamic);
                _etDescripcionDynamic = vi.findViewById(R.id.et_descripcion_dynamic);
                _etCantidadDynamic = vi.findViewById(R.id.et_cantidad_dynamic);
                _btnEliminarItemDynamic = vi.findViewById(R.id.btneliminaritem);

                //obtenemos sus objetos de tipo textview para validar
                _tvIdArticuloDynamic = vi.findViewById(R.id.tv_id_articulo_dynamic);
                _tvIdArticuloWHDynamic = vi.findViewById(R.id.tv_id_articulo_wh_dynamic);
                _tvITipoDynamic = vi.findViewById(R.id.tv_i_tipo_dynamic);
                _tvIdServicioWHDynamic = vi.findViewById(R.id.tv_id_servicio_wh_dynamic);
                _tvIdWHServicioDynamic = vi.findViewById(R.id.tv_id_wh_servicio_dynamic);
                _tvITipoDDynamic = vi.findViewById(R.id.tv_i_tipo_d_dynamic);
                _tvIdWHClaimDetalleDynamic = vi.findViewById(R.id.tv_id_wh_claim_detalle_dynamic);
                _tvExtraError = vi.findViewById(R.id.tv_extra_error);
                _tvDescripcionDError = vi.findViewById(R.id.tv_descripcion_error);
                _tvCantidadError = vi.findViewById(R.id.tv_cantidad_error);

                //Referenciando dichos objetos a variables
                String _cantidadTXT = _etCantidadDynamic.getText().toString().trim();
                // Hidden ids are parsed before any check; quantity is parsed only inside the
                // branches that build a model.
                int _idArticuloTXT = Integer.parseInt(_tvIdArticuloDynamic.getText().toString().trim());
                String _articuloTXT = _tvIdArticuloWHDynamic.getText().toString().trim();
                String _servicioWHTXT = _tvIdServicioWHDynamic.getText().toString().trim();
                String _idWHServicioTXT = _tvIdWHServicioDynamic.getText().toString().trim();
                int _idWHClaimDetalle = Integer.parseInt(_tvIdWHClaimDetalleDynamic.getText().toString().trim());
                TextView _tvITipoD = vi.findViewById(R.id.tv_i_tipo_d_dynamic);
                int _iTipoDetalle = Integer.parseInt(_tvITipoD.getText().toString().trim());
                //Validacion de campos vacios
                if(_cantidadTXT.equals("")){
                    _tvCantidadError.setVisibility(View.VISIBLE);
                    _etCantidadDynamic.setBackgroundResource(R.drawable.red_line_error);
                    _etCantidadDynamic.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _validacionCorrecta = false;
                }else if(_iTipoDetalle == TIPO_PIEZAS && _idArticuloTXT == 0){
                    if(_tvExtraError != null){
                        _tvExtraError.setVisibility(View.VISIBLE);
                    }
                    _etServicioDynamic.setBackgroundResource(R.drawable.red_line_error);
                    _etServicioDynamic.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _validacionCorrecta = false;
                }else if(_iTipoDetalle == 3 || _iTipoDetalle == TIPO_SERVICIO){
                    if(_servicioWHTXT.equals("0")){
                        _tvExtraError.setVisibility(View.VISIBLE);
                        _etServicioDynamic.setBackgroundResource(R.drawable.red_line_error);
                        _etServicioDynamic.setHintTextColor(getResources().getColor(R.color.colorRojo));
                        _validacionCorrecta = false;
                    }else{
                        //Si pasa las condiciones de si es servicio y tiene el id de servicio, se podra generar normal
                        PosicionesModel _posicionesModel = new PosicionesModel();
                        // Quantity goes to both fCantidad and fCantidadReal, so "2" becomes 2 in
                        // each; a value such as "1.5" throws and is handled by the catch below.
                        _posicionesModel.set_fCantidad(Integer.parseInt(_cantidadTXT));
                        _posicionesModel.set_fCantidadReal(Integer.parseInt(_cantidadTXT));
                        _posicionesModel.set_idArticulo(_idArticuloTXT);
                        _posicionesModel.set_idArticuloWH(_articuloTXT);
                        _posicionesModel.set_idServicioWH(_servicioWHTXT);
                        _posicionesModel.set_idWHServicio(Integer.parseInt(_idWHServicioTXT));
                        _posicionesModel.set_idServicioWH(_servicioWHTXT);
                        _posicionesModel.set_iTipo(_iTipoDetalle);
                        // Carries the id_wh_claim_detalle read from the server for loaded rows,
                        // and 0 for rows added in this dialog.
                        _posicionesModel.set_idWHClaimDetalle(_idWHClaimDetalle);
                        //Agregando al array de ExtrasModel
                        _extrasModel.add(_posicionesModel);
                    }
                }else{
                    //Si pasa las condiciones de si es servicio y tiene el id de servicio, se podra generar normal
                    PosicionesModel _posicionesModel = new PosicionesModel();
                    _posicionesModel.set_fCantidad(Integer.parseInt(_cantidadTXT));
                    _posicionesModel.set_fCantidadReal(Integer.parseInt(_cantidadTXT));
                    _posicionesModel.set_idArticulo(_idArticuloTXT);
                    _posicionesModel.set_idArticuloWH(_articuloTXT);
                    _posicionesModel.set_idServicioWH(_servicioWHTXT);
                    _posicionesModel.set_idWHServicio(Integer.parseInt(_idWHServicioTXT));
                    _posicionesModel.set_idServicioWH(_servicioWHTXT);
                    _posicionesModel.set_iTipo(_iTipoDetalle);
                    _posicionesModel.set_idWHClaimDetalle(_idWHClaimDetalle);
                    //Agregando al array de ExtrasModel
                    _extrasModel.add(_posicionesModel);
                }
            }catch (NumberFormatException e){
                // A NumberFormatException from any parse in the row, such as quantity "1.5" or
                // "abc", marks the quantity and fails validation.
                e.printStackTrace();
                _tvCantidadError.setVisibility(View.VISIBLE);
                _etCantidadDynamic.setBackgroundResource(R.drawable.red_line_error);
                _validacionCorrecta = false;
            }catch (Exception e){
                // Any other exception is only printed; that row adds nothing and does not turn the
                // result false.
                e.printStackTrace();
            }
        }
        return _validacionCorrecta;
    }

    //Metodo para obtener los servicios dinamicos
    private boolean obtenerServiciosDinamicos(){
        // Needs exactly one service row. Zero rows or two or more show a message and return false
        // before anything is appended.
        boolean _validacionCorrecta = true;
        //Este sera el recorrido de los componentes existentes en el Contenedor para obtener todos los datos para el servicio
        int _totalContenedor = _llContenedorServicios.getChildCount();

        if(_totalContenedor <= 0){
            new UtilsMaster().enviarMensajeUsuario(_ctx, "Error, es necesario agregar un servicio", getActivity());
            _validacionCorrecta = false;
            return _validacionCorrecta;
        }else if(_totalContenedor > 1){
            new UtilsMaster().enviarMensajeUsuario(_ctx, "Error, solo se puede tener un servicio", getActivity());
            _validacionCorrecta = false;
            return _validacionCorrecta;
        }

        Log.i("TOTAL_CONTENEDOR", "" + _totalContenedor);

        for (int i = 0; i < _totalContenedor; i++) {
            //Referenciamos el concatenado
            View vi = _llContenedorServicios.getChildAt(i);
            //Recepcionamos los textviews
            _tvServicioDynamic_d = vi.findViewById(R.id.tv_servicio_dynamic);
            _tvDescripcionDynamic_d = vi.findViewById(R.id.tv_descripcion_dynamic);
            _tvIdWHServicioDynamic_d = vi.findViewById(R.id.tv_id_wh_servicio_dynamic);
            _tvIdServicioDynamic_d = vi.findViewById(R.id.tv_id_servicio_dynamic);
            _tvIdLineaProductoDynamic_d = vi.findViewById(R.id.tv_id_linea_producto_dynamic);
            _tvIdLineaProductoWHDynamic_d = vi.findViewById(R.id.tv_id_linea_producto_wh_dynamic);
            _tvITipoDynamic_d = vi.findViewById(R.id.tv_i_tipo_dynamic);
            _tvIdWHClaimDetalleSerDynamic = vi.findViewById(R.id.tv_id_wh_claim_detalle_ser_dynamic);
            _btnEliminarDynamic_d = vi.findViewById(R.id.btneliminaritem_dynamic);

            //Obteniendo el texto del tv
            String _servicioTXT = _tvServicioDynamic_d.getText().toString();
            String _idWHServicioTXT = _tvIdWHServicioDynamic_d.getText().toString();

            PosicionesModel _posicionesModel = new PosicionesModel();
            // The service line always goes out with quantity 1, article 0 and an empty article
            // code. Type and detail id are parsed from the row's hidden text.
            _posicionesModel.set_fCantidad(1);
            _posicionesModel.set_idArticulo(0);
            _posicionesModel.set_idArticuloWH("");
            _posicionesModel.set_idServicioWH(_servicioTXT);
            _posicionesModel.set_idWHServicio(Integer.parseInt(_idWHServicioTXT));
            _posicionesModel.set_iTipo(Integer.parseInt(_tvITipoDynamic_d.getText().toString()));
            _posicionesModel.set_idWHClaimDetalle(Integer.parseInt(_tvIdWHClaimDetalleSerDynamic.getText().toString()));

            //Agregando al array de ExtrasModel
            _extrasModel.add(_posicionesModel);
        }

        return _validacionCorrecta;
    }

    //Metodos de gets y sets de variables que se utilizan para tema de consumir los servicios
    public String get_idTallerWH_d() {
        return _idTallerWH_d;
    }

    public void set_idTallerWH_d(String _idTallerWH_d) {
        // onViewCreated reloads this from preferences, so a value set before then is overwritten.
        this._idTallerWH_d = _idTallerWH_d;
    }

    public String get_idTecnicoWH() {
        return _idTecnicoWH;
    }

    public void set_idTecnicoWH(String _idTecnicoWH) {
        this._idTecnicoWH = _idTecnicoWH;
    }

    public int get_opcionElegidaTipoClaim() {
        return _opcionElegidaTipoClaim;
    }

    public void set_opcionElegidaTipoClaim(int _opcionElegidaTipoClaim) {
        // Kept in step with the spinner, but save reads the spinner position instead.
        this._opcionElegidaTipoClaim = _opcionElegidaTipoClaim;
    }

    public void set_opcionElegidaTipoClaimTXT(String _opcionElegidaTipoClaimTXT) {
        this._opcionElegidaTipoClaimTXT = _opcionElegidaTipoClaimTXT;
    }

    public boolean is_busquedaInicial() {
        return _busquedaInicial;
    }

    public void set_busquedaInicial(boolean _busquedaInicial) {
        // When set true, the next autocomplete response drops one record and opens no popup.
        this._busquedaInicial = _busquedaInicial;
    }

    @Override
    public void obtenerDatosSpinner(int _posicion, String _descripcion, int _tipoSpinner) {}

    @Override
    public void obtenerObjetoListado(PosicionesModel _objeto) {}

    //Obtener el objeto de la seleccion del listado evaluando el itemID
    @Override
    public void obtenerObjetoListadoItem(PosicionesModel _objeto, String _itemID) {
        // Called by the autocomplete popup with the chosen record and the tag of the row that
        // searched. That row gets the record's name as service text, its description, or the name
        // when description is null, quantity "1", and its ids. Search is then hidden and the
        // service field locked.
        if(_objeto != null){
            //Buscar el row view con ese ID, y poner los datos en los textviews
            View _vi = _llContenedor.findViewWithTag(_itemID);

            // findViewById runs on the row found by tag, so only that row's views change.
            _etServicioDynamic = _vi.findViewById(R.id.et_servicio_dynamic);
            _etDescripcionDynamic = _vi.findViewById(R.id.et_descripcion_dynamic);
            _etCantidadDynamic = _vi.findViewById(R.id.et_cantidad_dynamic);
            _btnEliminarItemDynamic = _vi.findViewById(R.id.btneliminaritem);

            //obtenemos sus objetos de tipo textview para validar
            _tvIdArticuloDynamic = _vi.findViewById(R.id.tv_id_articulo_dynamic);
            _tvIdArticuloWHDynamic = _vi.findViewById(R.id.tv_id_articulo_wh_dynamic);
            _tvITipoDynamic = _vi.findViewById(R.id.tv_i_tipo_dynamic);
            _tvIdServicioWHDynamic = _vi.findViewById(R.id.tv_id_servicio_wh_dynamic);
            _tvIdWHServicioDynamic = _vi.findViewById(R.id.tv_id_wh_servicio_dynamic);
            _tvITipoDDynamic = _vi.findViewById(R.id.tv_i_tipo_d_dynamic);
            _tvIdWHClaimDetalleDynamic = _vi.findViewById(R.id.tv_id_wh_claim_detalle_dynamic);

            //Cargando los objetos de dicho item
            _etServicioDynamic.setEnabled(false);
            //Ocultando el boton de busqueda
            ImageView imvBuscarAddView = _vi.findViewById(R.id.imv_buscar);
            imvBuscarAddView.setVisibility(View.INVISIBLE);

            _etServicioDynamic.setText(_objeto.get_vcNombreWH());
            // Changes the passed record, so a service record with no description shows its name in
            // both fields.
            if(_objeto.get_txtDescripcion() == null){
                _objeto.set_txtDescripcion(_objeto.get_vcNombreWH());
            }
            _etDescripcionDynamic.setText(_objeto.get_txtDescripcion());
            _etCantidadDynamic.setText("1");
            _tvIdArticuloDynamic.setText(String.valueOf(_objeto.get_idArticulo()));
            _tvIdArticuloWHDynamic.setText(String.valueOf(_objeto.get_idArticuloWH()));
            _tvITipoDynamic.setText(String.valueOf(_objeto.get_iTipo()));
            // Both type fields take the record's type. For a service record with type 1 and code
            // "0", save then fails the row.
            _tvITipoDDynamic.setText(String.valueOf(_objeto.get_iTipo()));
            _tvIdServicioWHDynamic.setText(String.valueOf(_objeto.get_idServicioWH()));
            _tvIdWHServicioDynamic.setText(String.valueOf(_objeto.get_idWHServicio()));
            _tvIdWHClaimDetalleDynamic.setText(String.valueOf(_objeto.get_idWHClaimDetalle()));
        }
    }

    //Cargar datos del claim registrado
    private void cargaClaim(JSONObject _objClaims){
        // Rebuilds the dialog from one claim object. It clears service rows, part rows and the
        // log, then copies ids into fields and _objClaim and selects the type. It also sets
        // buttons by approval state, fills the log and rebuilds rows from extras.
        // JSONObject.getString and getJSONArray throw JSONException for a missing key, which stops
        // the rebuild where it is and only logs.
        try {
            _llContenedorServicios.removeAllViews();
            // Going from the last child down keeps the indices still to visit valid: with three
            // part rows it removes index 2, then 1, then 0.
            for (int k = _llContenedor.getChildCount() - 1; k >= 0; k--) {
                if (_llContenedor.getChildAt(k).findViewById(R.id.et_cantidad_dynamic) != null) {
                    _llContenedor.removeViewAt(k);
                }
            }
            _bitacoraModel.clear();

            LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            JSONObject e = _objClaims;

            // Each id is read as a string and parsed when not empty. Empty strings fall back to 0
            // for numbers and "0" for codes, and a non-numeric value throws NumberFormatException,
            // which this catch does not handle.
            if(!UtilsMaster.isEmptyString(e.getString("id_wh_claim"))){
                _idWHClaim = Integer.parseInt(e.getString("id_wh_claim"));
            } else{
                _idWHClaim = 0;
            }
            // _objClaim is kept in step because the unapproval request reads its id_wh_claim.
            _objClaim.set_idWHClaim(_idWHClaim);

            if(!UtilsMaster.isEmptyString(e.getString("id_claim_wh"))){
                _idClaimWH = e.getString("id_claim_wh");
            } else{
                _idClaimWH = "0";
            }
            _objClaim.set_idClaimWH(_idClaimWH);

            if(!UtilsMaster.isEmptyString(e.getString("id_claim_guid_wh"))){
                _idClaimGuidWH = e.getString("id_claim_guid_wh");
            } else{
                _idClaimGuidWH = "0";
            }

            if(!UtilsMaster.isEmptyString(e.getString("id_wh_posicion"))){
                _idWHPosicion = Integer.parseInt(e.getString("id_wh_posicion"));
            } else{
                _idWHPosicion = 0;
            }

            if(!UtilsMaster.isEmptyString(e.getString("id_wh_ticket"))){
                _idWHTicket = Integer.parseInt(e.getString("id_wh_ticket"));
            } else{
                _idWHTicket = 0;
            }

            if(!UtilsMaster.isEmptyString(e.getString("id_ticket_wh"))){
                _idTicketWH = e.getString("id_ticket_wh");
            } else{
                _idTicketWH = "0";
            }

            if(!UtilsMaster.isEmptyString(e.getString("id_status_wh"))){
                _idStatusWH = e.getString("id_status_wh");
            } else{
                _idStatusWH = "0";
            }

            if(!UtilsMaster.isEmptyString(e.getString("i_tipo"))){
                _iTipo = Integer.parseInt(e.getString("i_tipo"));
            } else{
                _iTipo = 0;
            }
            // The claim type read here also goes into the i_tipo field of each rebuilt part row.
            _iTipoClaim = _iTipo;

            if(!UtilsMaster.isEmptyString(e.getString("vc_descripcion"))){
                _etDescripcionClaim.setText(e.getString("vc_descripcion"));
            }
            // Finds the spinner index whose id equals the claim type, so 1 selects index 1 and 2
            // selects index 2. A value of 0 or any other value matches nothing and leaves the
            // selection unchanged.
            for (int j = 0; j < _tipoClaim.size(); j++) {
                if(_iTipoClaim == _tipoClaim.get(j).get_id()){
                    //Cargar en pantalla este tipo de claim
                    _spTipoClaim.setSelection(j);
                    break;
                }
            }

            // Read with getInt after the emptiness check, so a numeric string such as "3" is
            // accepted.
            int _idEstadoAprobacionWH = 0;
            if(!UtilsMaster.isEmptyString(e.getString("id_estado_aprobacion_wh"))){
                _idEstadoAprobacionWH = e.getInt("id_estado_aprobacion_wh");
            } else{
                _idEstadoAprobacionWH = 0;
            }

            // Approval states 2 and 4 hide both buttons, and state 3 shows only Quitar aprobación.
            // Any other state, 0 included, shows only Guardar.
            switch (_idEstadoAprobacionWH){
                case ConstantesEstatusPedidosWH.ESTADO_APROBACION_2:
                    _btnQuitarAprobacion.setVisibility(View.GONE);
                    _btnGuardar.setVisibility(View.GONE);
                    break;
                case ConstantesEstatusPedidosWH.ESTADO_APROBACION_4:
                    _btnQuitarAprobacion.setVisibility(View.GONE);
                    _btnGuardar.setVisibility(View.GONE);
                    break;
                case ConstantesEstatusPedidosWH.ESTADO_APROBACION_3:
                    _btnQuitarAprobacion.setVisibility(View.VISIBLE);
                    _btnGuardar.setVisibility(View.GONE);
                    break;
                default:
                    _btnQuitarAprobacion.setVisibility(View.GONE);
                    _btnGuardar.setVisibility(View.VISIBLE);
            }

            //Cargando el array de bitacora
            JSONArray _arrayBitacora = e.getJSONArray("bitacora");
            if(_arrayBitacora != null && _arrayBitacora.length() > 0){
                //Obteniendo el total de items dentro de la petición
                int _totalBitacora = _arrayBitacora.length();
                _tvBitacora.setVisibility(View.VISIBLE);
                _rvBitacora.setVisibility(View.VISIBLE);

                for (int z = 0; z < _totalBitacora; z++) {
                    JSONObject _objItem = _arrayBitacora.getJSONObject(z);

                    // dt_registro is parsed as an int and handed to the adapter with the text and
                    // user name.
                    int _dtRegistro = 0;
                    String _vcDescripcionLogTicket = "", _vcNombreUsuario = "";

                    if(!UtilsMaster.isEmptyString(_objItem.getString("dt_registro"))){
                        _dtRegistro = Integer.parseInt(_objItem.getString("dt_registro"));
                    }else{
                        _dtRegistro = 0;
                    }

                    if(!UtilsMaster.isEmptyString(_objItem.getString("vc_descripcion_log_ticket"))){
                        _vcDescripcionLogTicket = _objItem.getString("vc_descripcion_log_ticket");
                    }else{
                        _vcDescripcionLogTicket = "";
                    }

                    if(!UtilsMaster.isEmptyString(_objItem.getString("vc_nombre_usuario"))){
                        _vcNombreUsuario = _objItem.getString("vc_nombre_usuario");
                    }else{
                        _vcNombreUsuario = "";
                    }

                    Log.i("claim_dt_registro", "" + _dtRegistro);
                    Log.i("claim_vc_descripcion", _vcDescripcionLogTicket);
                    Log.i("claim_vc_nombre_usuario", _vcNombreUsuario);

                    BitacoraModel _modeloBitacora = new BitacoraModel(_dtRegistro, _vcDescripcionLogTicket, _vcNombreUsuario);
                    _bitacoraModel.add(_modeloBitacora);
                }

                if (_bitacoraModel.size() > 0) {
                    //Seteando el recycler
                    new UtilsMaster().setupRecycler(_rvBitacora, 1, _ctx);

                    // A new adapter is set on each load, over the list just rebuilt.
                    _adapterBitacora = new AdapterBitacoraTecnico(_ctx, _bitacoraModel);
                    _rvBitacora.setAdapter(_adapterBitacora);
                }else{
                    _tvBitacora.setVisibility(View.GONE);
                    _rvBitacora.setVisibility(View.GONE);
                }
            }

            //Cargando el array de extras
            JSONArray _arrayExtras = e.getJSONArray("extras");
            //Tipificando los extras
            if(_arrayExtras != null && _arrayExtras.length() > 0){
                //Obteniendo el total de items dentro de la petición
                int _totalExtras = _arrayExtras.length();

                // Each extra with type 1 becomes a service row, and each with type 2 or 3 becomes
                // a part row. Other types add nothing.
                for (int z = 0; z < _totalExtras; z++) {
                    JSONObject _objExtras = _arrayExtras.getJSONObject(z);

                    if(!UtilsMaster.isEmptyString(_objExtras.getString("i_tipo"))){
                        _iTipo_d = Integer.parseInt(_objExtras.getString("i_tipo"));
                    }else{
                        _iTipo_d = 0;
                    }

                    if(_iTipo_d == TIPO_SERVICIO){
                        int _idWHClaimDetalle = 0;
                        if(!UtilsMaster.isEmptyString(_objExtras.getString("id_wh_claim_detalle"))){
                            _idWHClaimDetalle = Integer.parseInt(_objExtras.getString("id_wh_claim_detalle"));
                        }else{
                            _idWHClaimDetalle = 0;
                        }
                        if(!UtilsMaster.isEmptyString(_objExtras.getString("id_wh_servicio"))){
                            _idWHServicio = Integer.parseInt(_objExtras.getString("id_wh_servicio"));
                        }else{
                            _idWHServicio = 0;
                        }
                        if(!UtilsMaster.isEmptyString(_objExtras.getString("id_servicio_wh"))){
                            _idServicioWH = _objExtras.getString("id_servicio_wh");
                        }else{
                            _idServicioWH = "";
                        }
                        if(!UtilsMaster.isEmptyString(_objExtras.getString("vc_nombre_wh"))){
                            _vcNombreWH = _objExtras.getString("vc_nombre_wh");
                        }else{
                            _vcNombreWH = "";
                        }

                        //Agregando servicios en posicionalidad
                        View addView = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_item_servicios, null);
                        _tvServicioDynamic_d = addView.findViewById(R.id.tv_servicio_dynamic);
                        _tvDescripcionDynamic_d = addView.findViewById(R.id.tv_descripcion_dynamic);
                        _tvIdWHServicioDynamic_d = addView.findViewById(R.id.tv_id_wh_servicio_dynamic);
                        _tvIdServicioDynamic_d = addView.findViewById(R.id.tv_id_servicio_dynamic);
                        _tvIdLineaProductoDynamic_d = addView.findViewById(R.id.tv_id_linea_producto_dynamic);
                        _tvIdLineaProductoWHDynamic_d = addView.findViewById(R.id.tv_id_linea_producto_wh_dynamic);
                        _tvITipoDynamic_d = addView.findViewById(R.id.tv_i_tipo_dynamic);
                        _btnEliminarDynamic_d = addView.findViewById(R.id.btneliminaritem_dynamic);
                        _tvIdWHClaimDetalleSerDynamic = addView.findViewById(R.id.tv_id_wh_claim_detalle_ser_dynamic);

                        //Setear textos
                        _tvServicioDynamic_d.setText(_idServicioWH);
                        _tvDescripcionDynamic_d.setText(_vcNombreWH);
                        _tvIdWHServicioDynamic_d.setText(String.valueOf(_idWHServicio));
                        _tvIdServicioDynamic_d.setText(String.valueOf(0));
                        _tvIdLineaProductoDynamic_d.setText(String.valueOf(0));
                        _tvIdLineaProductoWHDynamic_d.setText(String.valueOf(0));
                        _tvITipoDynamic_d.setText(String.valueOf(_iTipo_d));
                        _tvIdWHClaimDetalleSerDynamic.setText(String.valueOf(_idWHClaimDetalle));

                        //Tags
                        _tvServicioDynamic_d.setTag("servicio");
                        _tvDescripcionDynamic_d.setTag("descripcion");
                        _tvIdWHServicioDynamic_d.setTag("id_wh_servicio");
                        _tvIdServicioDynamic_d.setTag("id_servicio");
                        _tvIdLineaProductoDynamic_d.setTag("id_linea_producto");
                        _tvIdLineaProductoWHDynamic_d.setTag("id_linea_producto_wh");
                        _tvITipoDynamic_d.setTag("i_tipo");
                        _tvIdWHClaimDetalleSerDynamic.setTag("id_wh_claim_detalle");

                        //Evento del icon
                        _btnEliminarDynamic_d.setId(_spServicioAgregar.getSelectedItemPosition());
                        _btnEliminarDynamic_d.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // These service rows can be deleted after confirmation, unlike the
                                // ones built by the claims-list branch.
                                mensajeConfirmacionEliminarItem_d(_ctx, getResources().getString(R.string.eliminaritem), addView, 0);
                            }
                        });

                        //Agregar a contenedor llcontenedor_servicios
                        _llContenedorServicios.addView(addView);
                    }

                    //Revisar cantidad de servicios
                    revisaCantidadServicios();

                    // When vc_nombre_wh is present, the row shows it as the service text and
                    // id_servicio_wh as the description. Otherwise it shows vc_modelo and
                    // vc_nombre; for example, an empty vc_nombre_wh with modelo "M1" and nombre
                    // "Tapa" shows "M1" and "Tapa".
                    if(_iTipo_d == TIPO_PIEZAS || _iTipo_d == 3){
                        if(!UtilsMaster.isEmptyString(_objExtras.getString("id_articulo"))){
                            _idArticulo = Integer.parseInt(_objExtras.getString("id_articulo"));
                        }else{
                            _idArticulo = 0;
                        }
                        if(!UtilsMaster.isEmptyString(_objExtras.getString("id_articulo_wh"))){
                            _idArticuloWH = _objExtras.getString("id_articulo_wh");
                        }else{
                            _idArticuloWH = "";
                        }
                        int _id_wh_claim_detalle = 0;
                        if(!UtilsMaster.isEmptyString(_objExtras.getString("id_wh_claim_detalle"))){
                            _id_wh_claim_detalle = Integer.parseInt(_objExtras.getString("id_wh_claim_detalle"));
                        }
                        String _vc_modelo = "";
                        if(!UtilsMaster.isEmptyString(_objExtras.getString("vc_modelo"))){
                            _vc_modelo = _objExtras.getString("vc_modelo");
                        }
                        String _vc_nombre = "";
                        if(!UtilsMaster.isEmptyString(_objExtras.getString("vc_nombre"))){
                            _vc_nombre = _objExtras.getString("vc_nombre");
                        }
                        if(!UtilsMaster.isEmptyString(_objExtras.getString("id_servicio_wh"))){
                            _idServicioWH = _objExtras.getString("id_servicio_wh");
                        }else{
                            _idServicioWH = "";
                        }
                        if(!UtilsMaster.isEmptyString(_objExtras.getString("vc_nombre_wh"))){
                            _vcNombreWH = _objExtras.getString("vc_nombre_wh");
                        }else{
                            _vcNombreWH = "";
                        }
                        if(!UtilsMaster.isEmptyString(_vcNombreWH)){
                            _vc_modelo = _vcNombreWH;
                            _vc_nombre = _idServicioWH;
                        }
                        String _cantidad = "";
                        if(!UtilsMaster.isEmptyString(_objExtras.getString("f_cantidad"))){
                            _cantidad = _objExtras.getString("f_cantidad");
                        }

                        //Inflate el nuevo laoyut
                        final View addView = layoutInflater.inflate(R.layout.fragment_item_claims, null);
                        _etServicioDynamic = addView.findViewById(R.id.et_servicio_dynamic);
                        _etDescripcionDynamic = addView.findViewById(R.id.et_descripcion_dynamic);
                        _etCantidadDynamic = addView.findViewById(R.id.et_cantidad_dynamic);
                        _btnEliminarItemDynamic = addView.findViewById(R.id.btneliminaritem);
                        _tvIdArticuloDynamic = addView.findViewById(R.id.tv_id_articulo_dynamic);
                        _tvIdArticuloWHDynamic = addView.findViewById(R.id.tv_id_articulo_wh_dynamic);
                        _tvITipoDynamic = addView.findViewById(R.id.tv_i_tipo_dynamic);
                        _tvIdServicioWHDynamic = addView.findViewById(R.id.tv_id_servicio_wh_dynamic);
                        _tvIdWHServicioDynamic = addView.findViewById(R.id.tv_id_wh_servicio_dynamic);
                        _tvITipoDDynamic = addView.findViewById(R.id.tv_i_tipo_d_dynamic);
                        _tvIdWHClaimDetalleDynamic = addView.findViewById(R.id.tv_id_wh_claim_detalle_dynamic);

                        //Tags
                        _etServicioDynamic.setTag("servicio");
                        _etDescripcionDynamic.setTag("descripcion");
                        _etCantidadDynamic.setTag("cantidad");
                        _tvIdArticuloDynamic.setTag("id_articulo");
                        _tvIdArticuloWHDynamic.setTag("id_articulo_wh");
                        _tvITipoDynamic.setTag("i_tipo");
                        _tvIdServicioWHDynamic.setTag("id_servicio_wh");
                        _tvIdWHServicioDynamic.setTag("id_wh_servicio");
                        _tvITipoDDynamic.setTag("i_tipo_d");
                        _tvIdWHClaimDetalleDynamic.setTag("id_wh_claim_detalle");

                        _etServicioDynamic.setText(_vc_modelo);
                        _etDescripcionDynamic.setText(_vc_nombre);
                        _etCantidadDynamic.setText(_cantidad);
                        _tvIdArticuloDynamic.setText(String.valueOf(_idArticulo));
                        _tvIdArticuloWHDynamic.setText(String.valueOf(_idArticuloWH));
                        // i_tipo takes the claim type read above and i_tipo_d the extra's own
                        // type; validation on save looks at i_tipo_d.
                        _tvITipoDynamic.setText(String.valueOf(_iTipo));
                        _tvIdServicioWHDynamic.setText(String.valueOf(_idServicioWH));
                        _tvIdWHServicioDynamic.setText(String.valueOf(_idWHServicio));
                        _tvITipoDDynamic.setText(String.valueOf(_iTipo_d));
                        _tvIdWHClaimDetalleDynamic.setText(String.valueOf(_id_wh_claim_detalle));

                        // Description stays read-only. Unlike agregarItem, rows built here get no
                        // tag, no search listener and no text watchers, and quantity remains
                        // editable.
                        _etDescripcionDynamic.setEnabled(false);

                        //Evento del icon
                        _btnEliminarItemDynamic = addView.findViewById(R.id.btneliminaritem);
                        _btnEliminarItemDynamic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), addView, getActivity());
                            }
                        });

                        //Colocar el row view
                        _llContenedor.addView(addView);
                    }
                }
            }

            // After any successful load, save sends a modification, including after a failed
            // registration that triggered this reload.
            _modificaClaim = true;
        } catch (JSONException e) {
            Log.i("ERROR_JSON", e.getMessage());
        }
    }

    //Servicios web
    private void registrarClaimTicketWH(ClaimsModel _objClaims) {
        // Gson turns the ClaimsModel into the claim form field. ws_serv names the backend
        // operation, and the response returns under IDENTIFICADOR_REGISTRAR_CLAIM_TICKET_WH.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("ws_serv", "registrarClaimTicketWH");
        formBuilder.add("claim", new Gson().toJson(_objClaims));
        FormBody formBody = formBuilder.build();
        //Variable donde llamamos al asyntack para hacer el proceso en segundo plano
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_REGISTRAR_CLAIM_TICKET_WH, "").execute("https://backend.example/WS/03/appTecnicos/whirlpool/?");
    }

    private void quitarAprobacionClaimTicketWH(ClaimsModel _objClaims) {
        // Sends only the claim's id_wh_claim. Success returns to the ticket detail screen, and
        // failure shows the raw response.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("ws_serv", "quitarAprobacionClaim");
        formBuilder.add("id_wh_claim", String.valueOf(_objClaims.get_idWHClaim()));
        FormBody formBody = formBuilder.build();
        //Variable donde llamamos al asyntack para hacer el proceso en segundo plano
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_QUITAR_APROBACION_CLAIM, "").execute("https://backend.example/WS/03/appTecnicos/whirlpool/?");
    }

    private void obtenerExtrasClaimWHAuto(String _servicioBuscar, String _itemID) {
        // Search text goes out as busqueda. The row tag rides with the request so the answer can
        // be routed back to the row that asked.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("ws_serv", "obtenerExtrasClaimWHAuto");
        formBuilder.add("busqueda", _servicioBuscar);
        FormBody formBody = formBuilder.build();
        //Variable donde llamamos al asyntack para hacer el proceso en segundo plano
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_EXTRAS_CLAIM_AUTO, _itemID).execute("https://backend.example/WS/03/appTecnicos/whirlpool/?");
    }

    private void obtenerClaimsWH(int _idTicket) {
        // Fetches all claims of a ticket. The reply is handled by the branch that keeps only the
        // entry whose id equals _idWHClaim.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("ws_serv", "obtenerClaimsWH");
        formBuilder.add("id_ticket", String.valueOf(_idTicket));
        FormBody formBody = formBuilder.build();
        //Variable donde llamamos al asyntack para hacer el proceso en segundo plano
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_CLAIMS_WH, "").execute("https://backend.example/WS/03/appTecnicos/whirlpool/?");
    }

    private void obtenerClaimWH(int _idTicket, int _idWHClaim) {
        // Same operation as obtenerClaimsWH plus id_wh_claim. The reply's first data element goes
        // to cargaClaim.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("ws_serv", "obtenerClaimsWH");
        formBuilder.add("id_ticket", String.valueOf(_idTicket));
        formBuilder.add("id_wh_claim", String.valueOf(_idWHClaim));
        FormBody formBody = formBuilder.build();
        //Variable donde llamamos al asyntack para hacer el proceso en segundo plano
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_CLAIM_WH, "").execute("https://backend.example/WS/03/appTecnicos/whirlpool/?");
    }

    private void obtenerServiciosWH() {
        // No parameters. The reply fills the service spinner with a placeholder first.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("ws_serv", "obtenerServiciosWH");
        FormBody formBody = formBuilder.build();
        //Variable donde llamamos al asyntack para hacer el proceso en segundo plano
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_SERVICIOS_WH, "").execute("https://backend.example/WS/03/appTecnicos/whirlpool/?");
    }

    //Actualizar la informacion del claim
    private void modificarClaimTicketWH(ClaimsModel _objClaims) {
        // The JSON is logged and then sent. The request reuses the registration identifier, so its
        // success and failure are handled exactly like a registration.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("ws_serv", "modificarClaimTicketWH");
        String _objJson = new Gson().toJson(_objClaims);
        Log.i("CLAIM_DATA", _objJson);
        formBuilder.add("claim", _objJson);
        FormBody formBody = formBuilder.build();
        //Variable donde llamamos al asyntack para hacer el proceso en segundo plano
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_REGISTRAR_CLAIM_TICKET_WH, "").execute("https://backend.example/WS/03/appTecnicos/whirlpool/?");
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _response, String _itemID) {

        // Registration or modification succeeded: Guardar is re-enabled, the ticket id stored, and
        // the detail screen opened with CLEAR_TOP.
        if(_identificador == IDENTIFICADOR_REGISTRAR_CLAIM_TICKET_WH){
            _btnGuardar.setEnabled(true);
            new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
            Intent _intent = new Intent(_ctx, DetalleServicioActivity.class);
            _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            _intent.putExtra("from_licitacion", "0");
            ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
            startActivity(_intent, options.toBundle());
        }else if(_identificador == IDENTIFICADOR_QUITAR_APROBACION_CLAIM){
            // Same return to the detail screen after unapproval. Any exception is only printed.
            try {
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent _intent = new Intent(_ctx, DetalleServicioActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(_intent, options.toBundle());
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(_identificador == IDENTIFICADOR_OBTENER_EXTRAS_CLAIM_AUTO){
            try{
                // Search results arrive in data. An empty array changes nothing and opens no
                // popup.
                _btnGuardar.setEnabled(true);
                JSONArray _array = _data.getJSONArray("data");

                if(_array != null && _array.length() > 0){
                    //Obteniendo el total de items dentro de la petición
                    int _totalExtrasAuto = _array.length();

                    //Limpiando la lista
                    if(_autoExtrasModel.size() > 0){
                        // The list is refilled from scratch for each response with data.
                        _autoExtrasModel.clear();
                    }

                    //Recorriendo el array
                    for (int i = 0; i < _totalExtrasAuto; i++) {
                        JSONObject _objExtraAuto = _array.getJSONObject(i);

                        int _idArticuloAuto = 0, _iTipoAuto = 0;
                        String _idArticuloWHAuto = "", _vcDescripcionAuto = "", _vcModeloAuto = "", _vcTituloAuto = "";

                        int _idWHServicioAuto = 0;
                        String _idServicioWHAuto = "0", _vcNombreWHAuto = "";

                        // A record counts as a part when id_articulo parses above 0. Its titulo
                        // becomes the name shown in the row after selection.
                        if (_objExtraAuto.has("id_articulo") && !UtilsMaster.isEmptyString(_objExtraAuto.getString("id_articulo")) && Integer.parseInt(_objExtraAuto.getString("id_articulo")) > 0) {
                            if(!UtilsMaster.isEmptyString(_objExtraAuto.getString("id_articulo"))){
                                _idArticuloAuto = Integer.parseInt(_objExtraAuto.getString("id_articulo"));
                            }else{
                                _idArticuloAuto = 0;
                            }
                            if(!UtilsMaster.isEmptyString(_objExtraAuto.getString("id_articulo_wh"))){
                                _idArticuloWHAuto = _objExtraAuto.getString("id_articulo_wh");
                            } else{
                                _idArticuloWHAuto = "";
                            }
                            if(!UtilsMaster.isEmptyString(_objExtraAuto.getString("vc_descripcion"))){
                                _vcDescripcionAuto = _objExtraAuto.getString("vc_descripcion");
                            } else{
                                _vcDescripcionAuto = "";
                            }
                            if(!UtilsMaster.isEmptyString(_objExtraAuto.getString("vc_modelo"))){
                                _vcModeloAuto = _objExtraAuto.getString("vc_modelo");
                            } else{
                                _vcModeloAuto = "";
                            }
                            if(!UtilsMaster.isEmptyString(_objExtraAuto.getString("i_tipo"))){
                                _iTipoAuto = Integer.parseInt(_objExtraAuto.getString("i_tipo"));
                            } else{
                                _iTipoAuto = 0;
                            }
                            if(!UtilsMaster.isEmptyString(_objExtraAuto.getString("titulo"))){
                                _vcTituloAuto = _objExtraAuto.getString("titulo");
                            } else{
                                _vcTituloAuto = "";
                            }

                            // While the flag is set, this record is dropped and the flag reset, so
                            // only one record is skipped.
                            if(is_busquedaInicial()){
                                set_busquedaInicial(false);
                            }else{
                                //Creando una instancia del modelo
                                _objAutoExtrasClaim = new PosicionesModel();
                                _objAutoExtrasClaim.set_idArticulo(_idArticuloAuto);
                                _objAutoExtrasClaim.set_idArticuloWH(_idArticuloWHAuto);
                                _objAutoExtrasClaim.set_vcNombreWH(_vcTituloAuto);
                                _objAutoExtrasClaim.set_txtDescripcion(_vcDescripcionAuto);
                                _objAutoExtrasClaim.set_vcModelo(_vcModeloAuto);
                                _objAutoExtrasClaim.set_iTipo(_iTipoAuto);

                                //Agregar a la lista del autocomplete
                                _autoExtrasModel.add(_objAutoExtrasClaim);
                            }
                        }

                        // The same record can also qualify as a service when id_wh_servicio is
                        // above 0, so a record with both ids positive yields two options. A
                        // missing service code becomes "0".
                        if (_objExtraAuto.has("id_wh_servicio") && !UtilsMaster.isEmptyString(_objExtraAuto.getString("id_wh_servicio")) && Integer.parseInt(_objExtraAuto.getString("id_wh_servicio")) > 0){
                            if(!UtilsMaster.isEmptyString(_objExtraAuto.getString("id_wh_servicio"))){
                                _idWHServicioAuto = Integer.parseInt(_objExtraAuto.getString("id_wh_servicio"));
                            }else{
                                _idWHServicioAuto = 0;
                            }
                            if(!UtilsMaster.isEmptyString(_objExtraAuto.getString("id_servicio_wh"))){
                                _idServicioWHAuto = _objExtraAuto.getString("id_servicio_wh");
                            } else{
                                _idServicioWHAuto = "0";
                            }
                            if(!UtilsMaster.isEmptyString(_objExtraAuto.getString("vc_nombre_wh"))){
                                _vcNombreWHAuto = _objExtraAuto.getString("vc_nombre_wh");
                            } else{
                                _vcNombreWHAuto = "";
                            }
                            if(!UtilsMaster.isEmptyString(_objExtraAuto.getString("i_tipo"))){
                                _iTipoAuto = Integer.parseInt(_objExtraAuto.getString("i_tipo"));
                            } else{
                                _iTipoAuto = 0;
                            }
                            if(!UtilsMaster.isEmptyString(_objExtraAuto.getString("titulo"))){
                                _vcTituloAuto = _objExtraAuto.getString("titulo");
                            } else{
                                _vcTituloAuto = "";
                            }

                            if(is_busquedaInicial()){
                                set_busquedaInicial(false);
                            }else{
                                //Creando una instancia del modelo
                                _objAutoExtrasClaim = new PosicionesModel();
                                _objAutoExtrasClaim.set_idWHServicio(_idWHServicioAuto);
                                _objAutoExtrasClaim.set_idServicioWH(_idServicioWHAuto);
                                _objAutoExtrasClaim.set_vcNombreWH(_vcNombreWHAuto);
                                _objAutoExtrasClaim.set_iTipo(_iTipoAuto);

                                //Agregar a la lista del autocomplete
                                _autoExtrasModel.add(_objAutoExtrasClaim);
                            }
                        }
                    }

                    // The popup opens only when options exist and no skip is pending. It receives
                    // this dialog as receiver and the row tag to send back.
                    if(!is_busquedaInicial()){
                        if(_autoExtrasModel.size() > 0){
                            //Abriendo el fragment
                            PopupListadoExtrasClaimsAutoComplete _fragmentAuto = PopupListadoExtrasClaimsAutoComplete.newInstance(_autoExtrasModel, this, _itemID);
                            _fragmentAuto.show(getFragmentManager(), "Listado opciones.");
                            _fragmentAuto.setCancelable(true);
                        }
                    }
                }
            }catch (JSONException e){
                // A JSON failure shows the piece-lookup error to the user and logs the message.
                new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_obtener_pieza), getActivity());
                Log.i("ERROR_OBT_PIEZA", e.getMessage());
            }
        }else if(_identificador == IDENTIFICADOR_OBTENER_CLAIMS_WH){
            try{
                // Handles the all-claims reply. For the entry whose id equals _idWHClaim, it
                // copies ids, description and type and appends rows. Unlike cargaClaim, it does
                // not clear existing rows, the log or the approval buttons first.
                _btnGuardar.setEnabled(true);
                LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // JSONObject.length() counts keys, so an object with no keys is ignored.
                if(_data != null && _data.length() > 0){
                    JSONArray _array = _data.getJSONArray("data");

                    if(_array != null && _array.length() > 0){
                        //Obteniendo el total de items dentro de la petición
                        int _totalClaims = _array.length();

                        //Recorriendo el array
                        if(_totalClaims > 0) {
                            //Se conserva entre extras: las piezas toman el ultimo id_wh_servicio leido
                            int _idWHServicioExtra = 0;
                            for (int i = 0; i < _totalClaims; i++) {
                                JSONObject e = _array.getJSONObject(i);

                                int _idWHClaimItem = 0;
                                if(!UtilsMaster.isEmptyString(e.getString("id_wh_claim"))){
                                    _idWHClaimItem = Integer.parseInt(e.getString("id_wh_claim"));
                                } else{
                                    _idWHClaimItem = 0;
                                }

                                // Only the matching entry is loaded. With _idWHClaim at 0, entries
                                // whose id is empty or 0 match.
                                if(_idWHClaimItem == _idWHClaim){
                                    _idWHClaim = _idWHClaimItem;

                                    if(!UtilsMaster.isEmptyString(e.getString("id_claim_wh"))){
                                        _idClaimWH = e.getString("id_claim_wh");
                                    } else{
                                        _idClaimWH = "0";
                                    }

                                    if(!UtilsMaster.isEmptyString(e.getString("id_claim_guid_wh"))){
                                        _idClaimGuidWH = e.getString("id_claim_guid_wh");
                                    } else{
                                        _idClaimGuidWH = "0";
                                    }

                                    if(!UtilsMaster.isEmptyString(e.getString("id_wh_posicion"))){
                                        _idWHPosicion = Integer.parseInt(e.getString("id_wh_posicion"));
                                    } else{
                                        _idWHPosicion = 0;
                                    }

                                    if(!UtilsMaster.isEmptyString(e.getString("id_wh_ticket"))){
                                        _idWHTicket = Integer.parseInt(e.getString("id_wh_ticket"));
                                    } else{
                                        _idWHTicket = 0;
                                    }

                                    if(!UtilsMaster.isEmptyString(e.getString("id_ticket_wh"))){
                                        _idTicketWH = e.getString("id_ticket_wh");
                                    } else{
                                        _idTicketWH = "0";
                                    }

                                    if(!UtilsMaster.isEmptyString(e.getString("id_status_wh"))){
                                        _idStatusWH = e.getString("id_status_wh");
                                    } else{
                                        _idStatusWH = "0";
                                    }

                                    int _iTipoClaimItem = 0;
                                    if(!UtilsMaster.isEmptyString(e.getString("i_tipo"))){
                                        _iTipoClaimItem = Integer.parseInt(e.getString("i_tipo"));
                                    } else{
                                        _iTipoClaimItem = 0;
                                    }
                                    _iTipoClaim = _iTipoClaimItem;

                                    if(!UtilsMaster.isEmptyString(e.getString("vc_descripcion"))){
                                        _etDescripcionClaim.setText(e.getString("vc_descripcion"));
                                    }
                                    for (int j = 0; j < _tipoClaim.size(); j++) {
                                        if(_iTipoClaim == _tipoClaim.get(j).get_id()){
                                            //Cargar en pantalla este tipo de claim
                                            _spTipoClaim.setSelection(j);
                                            break;
                                        }
                                    }

                                    //Cargando el array de extras
                                    JSONArray _arrayExtras = e.getJSONArray("extras");
                                    //Tipificando los extras
                                    if(_arrayExtras != null && _arrayExtras.length() > 0){
                                        //Obteniendo el total de items dentro de la petición
                                        int _totalExtras = _arrayExtras.length();

                                        for (int z = 0; z < _totalExtras; z++) {
                                            JSONObject _objExtras = _arrayExtras.getJSONObject(z);

                                            int _iTipoExtra = 0;
                                            if(!UtilsMaster.isEmptyString(_objExtras.getString("i_tipo"))){
                                                _iTipoExtra = Integer.parseInt(_objExtras.getString("i_tipo"));
                                            }else{
                                                _iTipoExtra = 0;
                                            }

                                            if(_iTipoExtra == TIPO_SERVICIO){
                                                int _idWHClaimDetalle = 0;
                                                if(!UtilsMaster.isEmptyString(_objExtras.getString("id_wh_claim_detalle"))){
                                                    _idWHClaimDetalle = Integer.parseInt(_objExtras.getString("id_wh_claim_detalle"));
                                                }else{
                                                    _idWHClaimDetalle = 0;
                                                }
                                                if(!UtilsMaster.isEmptyString(_objExtras.getString("id_wh_servicio"))){
                                                    _idWHServicioExtra = Integer.parseInt(_objExtras.getString("id_wh_servicio"));
                                                }else{
                                                    _idWHServicioExtra = 0;
                                                }
                                                String _idServicioWHExtra = "";
                                                if(!UtilsMaster.isEmptyString(_objExtras.getString("id_servicio_wh"))){
                                                    _idServicioWHExtra = _objExtras.getString("id_servicio_wh");
                                                }else{
                                                    _idServicioWHExtra = "";
                                                }
                                                String _vcNombreWHExtra = "";
                                                if(!UtilsMaster.isEmptyString(_objExtras.getString("vc_nombre_wh"))){
                                                    _vcNombreWHExtra = _objExtras.getString("vc_nombre_wh");
                                                }else{
                                                    _vcNombreWHExtra = "";
                                                }

                                                //Agregando servicios en posicionalidad
                                                View addView = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_item_servicios, null);
                                                _tvServicioDynamic_d = addView.findViewById(R.id.tv_servicio_dynamic);
                                                _tvDescripcionDynamic_d = addView.findViewById(R.id.tv_descripcion_dynamic);
                                                _tvIdWHServicioDynamic_d = addView.findViewById(R.id.tv_id_wh_servicio_dynamic);
                                                _tvIdServicioDynamic_d = addView.findViewById(R.id.tv_id_servicio_dynamic);
                                                _tvIdLineaProductoDynamic_d = addView.findViewById(R.id.tv_id_linea_producto_dynamic);
                                                _tvIdLineaProductoWHDynamic_d = addView.findViewById(R.id.tv_id_linea_producto_wh_dynamic);
                                                _tvITipoDynamic_d = addView.findViewById(R.id.tv_i_tipo_dynamic);
                                                _btnEliminarDynamic_d = addView.findViewById(R.id.btneliminaritem_dynamic);
                                                _tvIdWHClaimDetalleSerDynamic = addView.findViewById(R.id.tv_id_wh_claim_detalle_ser_dynamic);

                                                //Setear textos
                                                _tvServicioDynamic_d.setText(_idServicioWHExtra);
                                                _tvDescripcionDynamic_d.setText(_vcNombreWHExtra);
                                                _tvIdWHServicioDynamic_d.setText(String.valueOf(_idWHServicioExtra));
                                                _tvIdServicioDynamic_d.setText(String.valueOf(0));
                                                _tvIdLineaProductoDynamic_d.setText(String.valueOf(0));
                                                _tvIdLineaProductoWHDynamic_d.setText("");
                                                // This row's i_tipo is the claim type read above,
                                                // not the extra's type, and save reads this value
                                                // into the service line.
                                                _tvITipoDynamic_d.setText(String.valueOf(_iTipoClaimItem));
                                                _tvIdWHClaimDetalleSerDynamic.setText(String.valueOf(_idWHClaimDetalle));

                                                //Tags
                                                _tvServicioDynamic_d.setTag("servicio");
                                                _tvDescripcionDynamic_d.setTag("descripcion");
                                                _tvIdWHServicioDynamic_d.setTag("id_wh_servicio");
                                                _tvIdServicioDynamic_d.setTag("id_servicio");
                                                _tvIdLineaProductoDynamic_d.setTag("id_linea_producto");
                                                _tvIdLineaProductoWHDynamic_d.setTag("id_linea_producto_wh");
                                                _tvITipoDynamic_d.setTag("i_tipo");
                                                _tvIdWHClaimDetalleSerDynamic.setTag("id_wh_claim_detalle");

                                                // Delete is disabled and no listener is set, so
                                                // service rows loaded here cannot be removed.
                                                _btnEliminarDynamic_d.setEnabled(false);

                                                //Agregar a contenedor llcontenedor_servicios
                                                _llContenedorServicios.addView(addView);
                                            }

                                            //Revisar cantidad de servicios
                                            revisaCantidadServicios();

                                            if(_iTipoExtra == TIPO_PIEZAS || _iTipoExtra == 3){
                                                if(!UtilsMaster.isEmptyString(_objExtras.getString("id_articulo"))){
                                                    _idArticulo = Integer.parseInt(_objExtras.getString("id_articulo"));
                                                }else{
                                                    _idArticulo = 0;
                                                }
                                                if(!UtilsMaster.isEmptyString(_objExtras.getString("id_articulo_wh"))){
                                                    _idArticuloWH = _objExtras.getString("id_articulo_wh");
                                                }else{
                                                    _idArticuloWH = "";
                                                }
                                                int _id_wh_claim_detalle = 0;
                                                if(!UtilsMaster.isEmptyString(_objExtras.getString("id_wh_claim_detalle"))){
                                                    _id_wh_claim_detalle = Integer.parseInt(_objExtras.getString("id_wh_claim_detalle"));
                                                }
                                                String _vc_modelo = "";
                                                if(!UtilsMaster.isEmptyString(_objExtras.getString("vc_modelo"))){
                                                    _vc_modelo = _objExtras.getString("vc_modelo");
                                                }
                                                String _vc_nombre = "";
                                                if(!UtilsMaster.isEmptyString(_objExtras.getString("vc_nombre"))){
                                                    _vc_nombre = _objExtras.getString("vc_nombre");
                                                }
                                                String _idServicioWHExtra = "";
                                                if(!UtilsMaster.isEmptyString(_objExtras.getString("id_servicio_wh"))){
                                                    _idServicioWHExtra = _objExtras.getString("id_servicio_wh");
                                                }else{
                                                    _idServicioWHExtra = "";
                                                }
                                                String _vcNombreWHExtra = "";
                                                if(!UtilsMaster.isEmptyString(_objExtras.getString("vc_nombre_wh"))){
                                                    _vcNombreWHExtra = _objExtras.getString("vc_nombre_wh");
                                                }else{
                                                    _vcNombreWHExtra = "";
                                                }
                                                // With vc_nombre_wh present, the description becomes
                                                // the service code and the service text that name.
                                                // Without it, the service text falls back to
                                                // vc_modelo; for example, an empty name and modelo
                                                // "M1" show "M1".
                                                if(!UtilsMaster.isEmptyString(_vcNombreWHExtra)){
                                                    _vc_nombre = _idServicioWHExtra;
                                                }else{
                                                    _vcNombreWHExtra = _vc_modelo;
                                                }
                                                String _cantidad = "";
                                                if(!UtilsMaster.isEmptyString(_objExtras.getString("f_cantidad"))){
                                                    _cantidad = _objExtras.getString("f_cantidad");
                                                }

                                                //Inflate el nuevo laoyut
                                                final View addView = layoutInflater.inflate(R.layout.fragment_item_claims, null);
                                                _etServicioDynamic = addView.findViewById(R.id.et_servicio_dynamic);
                                                _etDescripcionDynamic = addView.findViewById(R.id.et_descripcion_dynamic);
                                                _etCantidadDynamic = addView.findViewById(R.id.et_cantidad_dynamic);
                                                _btnEliminarItemDynamic = addView.findViewById(R.id.btneliminaritem);
                                                _tvIdArticuloDynamic = addView.findViewById(R.id.tv_id_articulo_dynamic);
                                                _tvIdArticuloWHDynamic = addView.findViewById(R.id.tv_id_articulo_wh_dynamic);
                                                _tvITipoDynamic = addView.findViewById(R.id.tv_i_tipo_dynamic);
                                                _tvIdServicioWHDynamic = addView.findViewById(R.id.tv_id_servicio_wh_dynamic);
                                                _tvIdWHServicioDynamic = addView.findViewById(R.id.tv_id_wh_servicio_dynamic);
                                                _tvITipoDDynamic = addView.findViewById(R.id.tv_i_tipo_d_dynamic);
                                                _tvIdWHClaimDetalleDynamic = addView.findViewById(R.id.tv_id_wh_claim_detalle_dynamic);

                                                //Tags
                                                _etServicioDynamic.setTag("servicio");
                                                _etDescripcionDynamic.setTag("descripcion");
                                                _etCantidadDynamic.setTag("cantidad");
                                                _tvIdArticuloDynamic.setTag("id_articulo");
                                                _tvIdArticuloWHDynamic.setTag("id_articulo_wh");
                                                _tvITipoDynamic.setTag("i_tipo");
                                                _tvIdServicioWHDynamic.setTag("id_servicio_wh");
                                                _tvIdWHServicioDynamic.setTag("id_wh_servicio");
                                                _tvITipoDDynamic.setTag("i_tipo_d");
                                                _tvIdWHClaimDetalleDynamic.setTag("id_wh_claim_detalle");

                                                _etServicioDynamic.setText(_vcNombreWHExtra);
                                                _etDescripcionDynamic.setText(_vc_nombre);
                                                _etCantidadDynamic.setText(_cantidad);
                                                _tvIdArticuloDynamic.setText(String.valueOf(_idArticulo));
                                                _tvIdArticuloWHDynamic.setText(String.valueOf(_idArticuloWH));
                                                _tvITipoDynamic.setText(String.valueOf(_iTipoClaimItem));
                                                _tvIdServicioWHDynamic.setText(String.valueOf(_idServicioWHExtra));
                                                _tvIdWHServicioDynamic.setText(String.valueOf(_idWHServicioExtra));
                                                _tvITipoDDynamic.setText(String.valueOf(_iTipoExtra));
                                                _tvIdWHClaimDetalleDynamic.setText(String.valueOf(_id_wh_claim_detalle));

                                                _etDescripcionDynamic.setEnabled(false);

                                                //Evento del icon
                                                _btnEliminarItemDynamic = addView.findViewById(R.id.btneliminaritem);
                                                _btnEliminarItemDynamic.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), addView, getActivity());
                                                    }
                                                });

                                                //Colocar el row view
                                                _llContenedor.addView(addView);
                                                // Scrolls _svContenedor through
                                                // UtilsMaster.sendScroll after each part row is
                                                // appended.
                                                UtilsMaster.sendScroll(_svContenedor, 130);

                                                // new Handler() binds to the looper of the thread
                                                // running this callback. One background thread per
                                                // part row sleeps 250 ms and then posts the focus
                                                // request back to that looper.
                                                Handler _handler = new Handler();
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            //Este es el tiempo que tardara en ejecutarse
                                                            Thread.sleep(250);
                                                        } catch (InterruptedException e) {}
                                                        _handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //Hacer focus al primero campo
                                                                _etServicio.requestFocus();
                                                            }
                                                        });
                                                    }
                                                }).start();
                                            }
                                        }
                                    }
                                }
                            }
                        }else{
                            Log.i("ERR_OBT_DETALLE", _response);
                        }
                    }else{
                        Log.i("ERR_OBT_CLAIMS_WH", _response);
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }else if(_identificador == IDENTIFICADOR_OBTENER_CLAIM_WH){
            try {
                // Only the first element is used. An empty array makes getJSONObject(0) throw
                // JSONException, which is only logged.
                JSONArray _array = _data.getJSONArray("data");
                cargaClaim(_array.getJSONObject(0));
            }catch (JSONException e){
                Log.i("ERROR_OBT_PIEZA", e.getMessage());
            }
        }else if(_identificador == IDENTIFICADOR_OBTENER_SERVICIOS_WH){
            try {
                // Rebuilds the service catalogue with the placeholder first. Empty ids become 0
                // and empty codes or names "0", so a record without a name appears as "0" in the
                // spinner.
                JSONArray _array = _data.getJSONArray("data");

                //Obteniendo el total de items dentro de la petición
                if (_array != null && _array.length() > 0) {
                    int _totalServicios = _array.length();

                    if (_totalServicios > 0) {
                        //Limpiando array dinamico
                        if(_obtenerServiciosWHModel.size() > 0){
                            _obtenerServiciosWHModel.clear();
                        }
                        //Iniciando el primer campo que sera el seleccione y que envien id_articulo -2
                        ObtenerServiciosWHModel _itemPrimero = new ObtenerServiciosWHModel(-2, -2, "", getResources().getString(R.string.seleccionaopcion), -2, "", -2, -2);
                        _obtenerServiciosWHModel.add(_itemPrimero);

                        for (int i = 0; i < _totalServicios; i++) {
                            JSONObject e = _array.getJSONObject(i);

                            //Referenciamos los componentes
                            int _idWHServicio = 0, _idServicio = 0, _idLineaProducto = 0, _iTipo = 0;
                            String _idServicioWH = "", _vcNombreWH = "", _idLineaProductoWH = "";

                            if (!UtilsMaster.isEmptyString(e.getString("id_wh_servicio"))) {
                                _idWHServicio = Integer.parseInt(e.getString("id_wh_servicio"));
                            }
                            if (!UtilsMaster.isEmptyString(e.getString("id_servicio"))) {
                                _idServicio = Integer.parseInt(e.getString("id_servicio"));
                            }
                            if (!UtilsMaster.isEmptyString(e.getString("id_servicio_wh"))) {
                                _idServicioWH = e.getString("id_servicio_wh");
                            } else {
                                _idServicioWH = "0";
                            }
                            if (!UtilsMaster.isEmptyString(e.getString("vc_nombre_wh"))) {
                                _vcNombreWH = e.getString("vc_nombre_wh");
                            } else {
                                _vcNombreWH = "0";
                            }
                            if (!UtilsMaster.isEmptyString(e.getString("id_linea_producto"))) {
                                _idLineaProducto = Integer.parseInt(e.getString("id_linea_producto"));
                            }
                            if (!UtilsMaster.isEmptyString(e.getString("id_linea_producto_wh"))) {
                                _idLineaProductoWH = e.getString("id_linea_producto_wh");
                            }else {
                                _idLineaProductoWH = "0";
                            }
                            if (!UtilsMaster.isEmptyString(e.getString("i_tipo"))) {
                                _iTipo = Integer.parseInt(e.getString("i_tipo"));
                            }

                            //Agregamos al array para mandarlo al spinnner
                            ObtenerServiciosWHModel _servicioModel = new ObtenerServiciosWHModel(_idWHServicio, _idServicio, _idServicioWH, _vcNombreWH, _idLineaProducto, _idLineaProductoWH, _iTipo, i);
                            _obtenerServiciosWHModel.add(_servicioModel);
                        }

                        if (_obtenerServiciosWHModel.size() > 0) {
                            //Seteando a nuestro adapter
                            _adapterObtenerServicios = new AdapterSpinnerObtenerServicios(_ctx, _obtenerServiciosWHModel);
                            _spServicioAgregar.setAdapter(_adapterObtenerServicios);
                            _spServicioAgregar.setSelection(0);
                        }
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _response, String _itemID) {
        // Guardar comes back on for every failure. A failed services fetch has no branch below, so
        // it only re-enables the button.
        _btnGuardar.setEnabled(true);
        if(_identificador == IDENTIFICADOR_REGISTRAR_CLAIM_TICKET_WH){
            try {

                Log.i("ERROR_REGISTRAR", _response);
                // The error response is parsed as JSON, and its body is shown under the "Error
                // CRM" title. id_wh_claim is then required; getInt throws if it is missing, and
                // then no reload happens.
                JSONObject _objError = new JSONObject(_response);
                String _error = "";
                if(_objError.has("body")){
                    _error = _objError.getString("body");
                }else{
                    _error = "";
                }

                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error CRM", _error, getActivity());

                _idWHClaim = _objError.getInt("id_wh_claim");
                // Reloading this claim runs cargaClaim, which sets modify mode, so the next save
                // sends a modification instead of a second registration.
                obtenerClaimWH(_idTicket, _idWHClaim);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }else if(_identificador == IDENTIFICADOR_QUITAR_APROBACION_CLAIM){
            Log.i("ERROR_QUITARAPROB", _response);
            // Unapproval, search and claim-fetch failures each log and show the raw response text
            // to the user.
            new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", _response, getActivity());
        }else if(_identificador == IDENTIFICADOR_OBTENER_EXTRAS_CLAIM_AUTO){
            Log.i("ERROR_OBTENER_EXTRAS", _response);
            new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", _response, getActivity());
        }else if(_identificador == IDENTIFICADOR_OBTENER_CLAIMS_WH){
            Log.i("ERROR_OBTENER_CLAIMS", _response);
            new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", _response, getActivity());
        }else if(_identificador == IDENTIFICADOR_OBTENER_CLAIM_WH){
            Log.i("ERROR_OBTENER_CLAIM", _response);
            new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", _response, getActivity());
        }
    }
}
