/*
 * Signs a technician in, either automatically from the user identifier and password kept in
 * preferences or from the form, and then turns the server's login response into local state before
 * opening the dashboard. onCreate empties the local catalog tables and some stored preference
 * keys, asks for the runtime permissions, and calls loginTecnico straight away when stored
 * credentials exist. loginTecnico and obtenerTecnicoMiCuenta post a form through
 * UtilsMaster.WSCall, passing this activity as the callback and an integer identifier; okCallBack
 * and errorCallBack switch on that identifier. The login branch writes preferences, SQLite catalog
 * tables, the App object and activity fields, collects lists into an IntentDashboardDataModel, and
 * enviarIntentDashboard passes them to DashboardActivity in a Bundle.
 */
package app.telrenia.wats.watsapp.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.AvisosTecnicoModel;
import app.telrenia.wats.watsapp.models.CotizacionesModel;
import app.telrenia.wats.watsapp.models.DatosTecnicoModel;
import app.telrenia.wats.watsapp.models.EvidenciasCotizacionesModel;
import app.telrenia.wats.watsapp.models.HijosTecnicoModel;
import app.telrenia.wats.watsapp.models.IncluyeNoIncluyeModel;
import app.telrenia.wats.watsapp.models.IntentDashboardDataModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.PermisosTecnicoModel;
import app.telrenia.wats.watsapp.models.PopupLicitacionModel;
import app.telrenia.wats.watsapp.models.PreguntasResearchDataModel;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.models.RespuestasResearchModel;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBackInterface so it can hand itself to UtilsMaster.WSCall as the receiver of
 * request results; each request is tagged with one of the IDENTIFICADOR constants, and that tag is
 * the only thing okCallBack and errorCallBack use to tell the responses apart.
 */
public class LoginActivity extends AppCompatActivity implements CallBackInterface{
    //Componentes
    @BindView(R.id.btniniciarsesion) Button _btnIniciarSesion;
    /**
     * The annotated view fields stay null until ButterKnife.bind runs in onCreate after
     * setContentView, so no listener or method that touches them may run before that point.
     */
    @BindView(R.id.etusuario)EditText _etUsuario;
    @BindView(R.id.etpassword)EditText _etPassword;
    @BindView(R.id.tvnoestasregistrado)TextView _tvNoEstasRegistrado;
    @BindView(R.id.imv_ver_password)ImageView _imvVerPassword;
    //Variables
    private Context _ctx;
    /**
     * Same object as _ctx, kept with the Activity type because UtilsMaster.enviarMensajeUsuario is
     * given both a Context and an Activity.
     */
    Activity _activity;
    /**
     * Each request method replaces this with a fresh builder before adding fields, so parameters
     * from the login request never leak into the profile request or the other way round.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * Mirrors the state of the eye icon: the text watcher sets it true when the password field has
     * text and false when it is empty, and the icon click handler flips it while changing the
     * masking.
     */
    private boolean _verPassword = false;
    /**
     * Tag for the JSON error log written when the login response cannot be parsed.
     */
    private static final String TAG = "LoginActivity";
    /**
     * Stored user identifier, filled only on the automatic login path in onCreate; the manual
     * click path reads the form instead.
     */
    private String _usuarioTecnico = "";
    /**
     * Password last typed or restored from preferences; the login branch of okCallBack copies this
     * field into DatosTecnicoModel, so it has to be set before a login response is handled.
     * loginTecnico's parameter of the same name shadows it and does not update it.
     */
    private String _passwordUsuario;
    /**
     * All nine permissions are requested together in one call whenever onCreate finds any of them
     * missing, so the list must match the individual checks made there.
     */
    String[] PERMISSIONS = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.READ_CONTACTS,
            android.Manifest.permission.READ_PHONE_NUMBERS,
            android.Manifest.permission.READ_CALENDAR,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CALL_PHONE
    };
    /**
     * Tag passed to WSCall for the login request and matched in both callbacks; it and the profile
     * tag must stay different or one response would be parsed as the other.
     */
    private static final int IDENTIFICADOR_LOGIN_TECNICO = 0;
    /**
     * Tag for the profile request made after a successful login; its response only updates the
     * stored list of the technician's trades.
     */
    private static final int IDENTIFICADOR_OBTENER_TECNICO_CUENTA = 2;
    /**
     * Descriptions of what each licitacion service includes, type 0; the login branch clears it
     * and then appends across every licitacion, so the dashboard gets one combined list.
     */
    private ArrayList<IncluyeNoIncluyeModel> _servicioIncluidoModel = new ArrayList<>();
    /**
     * Same as the included list but for items not included, built with type 1.
     */
    private ArrayList<IncluyeNoIncluyeModel> _servicioNoIncluidoModel = new ArrayList<>();
    /**
     * Permission sections granted to the technician; cleared at the start of the login branch and
     * saved under tecnico_permisos when it is not empty.
     */
    private ArrayList<PermisosTecnicoModel> _permisosTecnicoModel = new ArrayList<>();
    /**
     * Notifications parsed from the login response; cleared at the start of the login branch and
     * always written back to preferences, even when empty.
     */
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisosModel = new ArrayList<>();
    /**
     * Child technicians from the login response; cleared only when the response brings a non-empty
     * hijos array.
     */
    private ArrayList<HijosTecnicoModel> _hijosTecnicoModel = new ArrayList<>();
    //Variables de Popup Licitacion
    private ArrayList<PopupLicitacionModel> _licitacionModel = new ArrayList<>();
    /**
     * Passed to the dashboard under tickets_activos; the login branch does not clear it.
     */
    private ArrayList<ServicioActivoModel> _servicioActivoModel = new ArrayList<>();
    /**
     * Notices shown to the technician; the login branch clears it before parsing and the dashboard
     * reads it through get_avisosTecnicoModel.
     */
    private ArrayList<AvisosTecnicoModel> _avisosTecnicoModel = new ArrayList<>();
    /**
     * Each holds the last IncluyeNoIncluyeModel built in the licitaciones loop; the same objects
     * are also appended to the two lists above.
     */
    IncluyeNoIncluyeModel _listaIncluye, _listaNoIncluye;
    /**
     * Trade catalog built during login; it is given to App through set_listadoOficios and later
     * read back from App.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _listadoOficios = new ArrayList<>();
    /**
     * Shipping addresses of the service center, one entry per centro_detalle row, stored under
     * direcciones_envio.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _listadoTalleres = new ArrayList<>();
    //Variables de Research/Investigación
    IntentDashboardDataModel _intentDashboardDataObj;
    /**
     * Surveys rebuilt by revisaEncuestas; when the login response has a null or missing encuestas
     * key the list keeps whatever an earlier response left.
     */
    private ArrayList<ResearchDataModel> _encuestasModel = new ArrayList<>();
    /**
     * Adapter reference that revisaEncuestas detaches and drops before parsing, so a live adapter
     * stops showing the old survey list.
     */
    ResearchDataAdapter _preguntasRespuestasAdapterResearch; //COSAS DE RESEARCH
    /**
     * Last ResearchDataModel built by revisaEncuestas; every one built is also appended to
     * _encuestasModel.
     */
    ResearchDataModel _listaResearchEncuesta;
    /**
     * After revisaEncuestas these hold the name and description of the last survey in the array;
     * with three surveys the dashboard receives the third one's texts.
     */
    private String _nombreEncuesta, _descripcionEncuesta;
    //
    int _contadorMensajesNoLeidos = 0;
    /**
     * Fragment manager captured in onCreate for showing dialogs from this activity.
     */
    FragmentManager _managerDialog;
    /**
     * Lets the placeholder motivo row with id "0" be inserted only on the first login response
     * handled by this activity instance, before the real motivos.
     */
    boolean _primerRegistro = true;
    /**
     * Replaced by a new object for every quotation in obtenerCotizaciones; after that method
     * returns it points at the last quotation parsed.
     */
    CotizacionesModel _objCotizacion = new CotizacionesModel();
//***************************************************************************
    //INICIO DE LOGIN
//***************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as the activity lifecycle requires, before any window
        // or content work.
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before ButterKnife.bind, which looks the annotated ids up
        // in the content view.
        setContentView(R.layout.activity_login_d);
        // Fills the annotated view fields; every later reference to _etUsuario, _etPassword or the
        // other views depends on this call.
        ButterKnife.bind(this);
        //REFERENCIAS
        _ctx = this;
        // Kept as an Activity for the message helper, which needs an Activity alongside the
        // Context.
        _activity = this;
        // Captured once here so dialogs can be shown from this activity later without asking for
        // the manager again.
        _managerDialog = getSupportFragmentManager();
        ((App)getApplication()).set_Context(_ctx);
        // Empties the catalog and inbox tables on every creation of this screen, so the catalogs
        // inserted from the next login response start from empty tables rather than piling on top
        // of old rows.
        eliminarDatosTablas();
        ((App)getApplication()).setVERSION_APLICACION_TICKETS(false);
        ((App)getApplication()).setVERSION_TEST_LOCAL_EVIDENCIAS(false);

        //COLOR DE LA BARRA SUPERIOR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Status bar colouring is only applied from Lollipop on, where
            // Window.setStatusBarColor exists; older devices keep the theme colour.
            Window window = this.getWindow();
            // Reads the colour from resources through the deprecated single-argument getColor,
            // which ignores the theme.
            window.setStatusBarColor(this.getResources().getColor(R.color.color_status_bar));
        }
//***************************************************************************
    //PERMISOS GENERALES APP
//***************************************************************************
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Runtime checks only apply from Marshmallow on; each permission in PERMISSIONS is
            // checked on its own and turned into a boolean.
            int permissionLocationFine = ActivityCompat.checkSelfPermission( _ctx, android.Manifest.permission.ACCESS_FINE_LOCATION);
            boolean hasPermissionLocationFine = (permissionLocationFine == PackageManager.PERMISSION_GRANTED);
            int permissionLocationCoarse = ActivityCompat.checkSelfPermission( _ctx, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean hasPermissionLocationCoarse = (permissionLocationCoarse == PackageManager.PERMISSION_GRANTED);
            int permissionContacts = ActivityCompat.checkSelfPermission( _ctx, android.Manifest.permission.READ_CONTACTS);
            boolean hasPermissionContacts = (permissionContacts == PackageManager.PERMISSION_GRANTED);
            int permissionsPhoneNumbers = ActivityCompat.checkSelfPermission( _ctx, android.Manifest.permission.READ_PHONE_NUMBERS);
            // READ_PHONE_NUMBERS exists only from Android O on, so on older devices this
            // permission is counted as granted and cannot trigger the request by itself.
            boolean hasPermissionPhoneNumbers = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || (permissionsPhoneNumbers == PackageManager.PERMISSION_GRANTED);
            int permissionsCalendar = ActivityCompat.checkSelfPermission( _ctx, android.Manifest.permission.READ_CALENDAR);
            boolean hasPermissionCalendar = (permissionsCalendar == PackageManager.PERMISSION_GRANTED);
            int permissionCamera = ActivityCompat.checkSelfPermission( _ctx, android.Manifest.permission.CAMERA);
            boolean hasPermissionCamera = (permissionCamera == PackageManager.PERMISSION_GRANTED);
            int permissionWriteStorage = ActivityCompat.checkSelfPermission( _ctx, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean hasPermissionWriteStorage = (permissionWriteStorage == PackageManager.PERMISSION_GRANTED);
            int permissionReadStorage = ActivityCompat.checkSelfPermission( _ctx, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            boolean hasPermissionReadStorage = (permissionReadStorage == PackageManager.PERMISSION_GRANTED);
            int permissionCall = ActivityCompat.checkSelfPermission( _ctx, android.Manifest.permission.CALL_PHONE);
            boolean hasPermissionCall = (permissionCall == PackageManager.PERMISSION_GRANTED);

            // One missing permission is enough to request the whole PERMISSIONS array with request
            // code 0. The request is asynchronous, so onCreate carries on and may start the
            // automatic login before the user has answered the dialog.
            if(!hasPermissionLocationFine || !hasPermissionLocationCoarse || !hasPermissionContacts ||
                    !hasPermissionPhoneNumbers || !hasPermissionCalendar || !hasPermissionCamera || !hasPermissionWriteStorage
                    || !hasPermissionReadStorage || !hasPermissionCall){
                //PIDE LOS PERMISOS DE TODO ESTO DE UNA SOLA VEZ MEDIANTE LA LISTA PERMISSIONS
                ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
            }
            else {Log.i("OKPERMISSIONS", "OK");}
        }
//********************************************************************************
    //CONSULTA LOS SHAREDPREFERENCES PARA ASIGNAR LOS VALORES DE LOGIN O VACIAR
//*******************************************************************************
        try {

            //****PREFERENCEMANAGER******//
            PreferenciasUsuario objWats = new PreferenciasUsuario(this);
            // Key presence is checked in the default shared preferences, while the removal itself
            // goes through PreferenciasUsuario.removerReferencia.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences (this);
            // Clears values a previous session could have left; tecnico_hijos and
            // direcciones_envio are written again by the login response, so keeping them would let
            // old children or addresses outlive a new login.
            if(sp.getAll().containsKey("tecnico_hijos")){
                //Existe, por lo que se elimina
                PreferenciasUsuario removerShared = new PreferenciasUsuario(this);
                removerShared.removerReferencia("tecnico_hijos");
            }

            // Same removal for the pago_servicio_con_cargo key, checked in the default preferences
            // and removed through PreferenciasUsuario.
            if(sp.getAll().containsKey("pago_servicio_con_cargo")){
                //Existe, por lo que se elimina
                PreferenciasUsuario removerShared = new PreferenciasUsuario(this);
                removerShared.removerReferencia("pago_servicio_con_cargo");
            }
            // Shipping addresses are rebuilt from centro_servicio during login, so any stored list
            // is dropped first.
            if(sp.getAll().containsKey("direcciones_envio")){
                //Existe, por lo que se elimina
                PreferenciasUsuario removerShared = new PreferenciasUsuario(this);
                removerShared.removerReferencia("direcciones_envio");
            }
            /****PreferenceManager*****/
/**********************************************************************************************************************************************/
            //****SHARED PREFERENCES APP******//
            String userName = objWats.obtenerReferencia("user_identifier");
            // A null from obtenerReferencia would make the equals checks below throw, and that
            // ends in the catch at the end of this block, which shows the generic login error
            // message.
            String password = objWats.obtenerReferencia("user_password");

            //****VALIDO SI EXISTE SESION GUARDADA******
            if (!userName.equals("") && !password.equals("")) {
                //*****************************************************************
                //Se conecta al intent principal, inicio de la aplicacion(Dashboard)
                //*****************************************************************

             /*****************************************/
              //*****GUARDA LA CONFIGURACION GLOBAL******/
                ((App)getApplication()).set_idTecnico(objWats.obtenerReferencia("user_id"));
                // These key checks read the private file named sp_name; the removals still go
                // through PreferenciasUsuario, and the clean-up only runs when a stored session
                // exists.
                SharedPreferences prefs = getSharedPreferences("sp_name",MODE_PRIVATE);
                if(prefs.contains("id_ticket")){
                    PreferenciasUsuario removerShared = new PreferenciasUsuario(this);
                    removerShared.removerReferencia("id_ticket");
                    // Logs that no ticket applies, then logs what obtenerReferencia returns for
                    // the key just removed.
                    Log.i("REF_TICKET", "no hay ticket");
                    Log.i("REF_TICKET", removerShared.obtenerReferencia("id_ticket"));
                }
                // Stored notices are dropped here; the login branch writes a fresh
                // tecnico_notificaciones_avisos list from the response.
                if(prefs.contains("tecnico_notificaciones_avisos")){
                    PreferenciasUsuario removerShared = new PreferenciasUsuario(this);
                    removerShared.removerReferencia("tecnico_notificaciones_avisos");
                }
                // Removes any stored id_negocio when a stored session is found.
                if(prefs.contains("id_negocio")){
                    PreferenciasUsuario removerShared = new PreferenciasUsuario(this);
                    removerShared.removerReferencia("id_negocio");
                }
                // Both values are reloaded into fields, because the login branch stores the
                // password field in DatosTecnicoModel and would otherwise store null.
                _passwordUsuario = objWats.obtenerReferencia("user_password");
                _usuarioTecnico = objWats.obtenerReferencia("user_identifier");
                //OBTENEMOS EL USUARIO Y SU PASSWORD PARA HACER OPERACIONES CON SERVICIO ******/
                if(UtilsMaster.isEmptyString(_usuarioTecnico) || UtilsMaster.isEmptyString(_passwordUsuario)){
                    // Reached when UtilsMaster.isEmptyString reports either stored value empty;
                    // the user gets the login error and signs in through the form.
                    UtilsMaster um = new UtilsMaster();
                    um.enviarMensajeUsuario(_ctx, getResources().getString(R.string.ocurrio_error_login), _activity);
                }
                else {
                    // El usuario va a iniciar sesion de manera automatica, dado que ya ha iniciado sesion previamente
                    loginTecnico(_usuarioTecnico, objWats.obtenerReferencia("user_password"));
                    // The form is filled after starting the request; the login branch saves
                    // user_identifier from the text of _etUsuario, not from _usuarioTecnico.
                    _etUsuario.setText(_usuarioTecnico);
                    _etPassword.setText(_passwordUsuario);
                }
            }
         }
        catch (ExceptionInInitializerError | Exception e){
            // En caso de informacion nula en shared preferences enviar mensaje al usuario para que vuelva a logearse
            UtilsMaster um = new UtilsMaster();
            // Uses the same login error text as the empty-credentials case, so the user cannot
            // tell the two apart.
            um.enviarMensajeUsuario(_ctx, getResources().getString(R.string.ocurrio_error_login), _activity);
        }

//********************************************************************************************************************************************
         // LOGGIN POR PARTE DEL T√âCNICO
//********************************************************************************************************************************************
         _btnIniciarSesion.setOnClickListener(new View.OnClickListener() {
             // Manual sign-in: reads both fields, validates them and only then sends the request.
             @Override
             public void onClick(View v) {
                 // Validation trims the text, but the untrimmed values are what get sent; " 5512"
                 // passes and goes out with its leading space, while the identifier stored after a
                 // successful login is trimmed.
                 final String 	_user		= _etUsuario.getText().toString();
                 // Written to the field rather than a local because the login branch of okCallBack
                 // stores this password in the technician model.
                 _passwordUsuario  = _etPassword.getText().toString();

                 // validarDatos also sets the inline error on each empty field, so this message is
                 // in addition to those marks.
                 if(!validarDatos()){
                     UtilsMaster um = new UtilsMaster();
                     um.enviarMensajeUsuario(_ctx, "Verifica la información", _activity);
                 }else{loginTecnico(_user, _passwordUsuario);}
             }
         });
//******************************************************************************
         //IMAGEVIEW PARA VER O NO VER PASSWORD
//******************************************************************************
         _etPassword.addTextChangedListener(new TextWatcher() {
             // Only the change callback is used; the before and after callbacks are required by
             // TextWatcher and left empty.
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {
             }

             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {
                 // Swaps the eye icon as text appears or disappears: any text shows ic_visibility
                 // and sets the flag, an empty field shows ic_visibility_off and clears it. The
                 // masking of the text is not changed here.
                 if(_etPassword.length()>0){
                     _verPassword = true;
                     Drawable myImg = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility, null);
                     _imvVerPassword.setImageDrawable(myImg);
                 }
                 else {
                     _verPassword = false;
                     Drawable myImg = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off, null);
                     _imvVerPassword.setImageDrawable(myImg);
                 }
             }

             @Override
             public void afterTextChanged(Editable s) {
             }
         });
         //FUNCION PARA MOSTRAR U OCULTAR EL PASSWORD, Y CAMBIAR EL ICONO DEL IMAGEVIEW
         _imvVerPassword.setOnClickListener(new View.OnClickListener() {
             // Toggles masking only when the field has text. With the flag false it masks and
             // shows ic_visibility; with it true it removes the transformation so the password is
             // readable and shows ic_visibility_off. Typing "a" sets the flag, so the first click
             // reveals and the second masks again.
             @Override
             public void onClick(View v) {
                 if(!_verPassword){
                     if(!UtilsMaster.isEmptyString(_etPassword.getText().toString())){
                         // Installs a new PasswordTransformationMethod, which replaces the
                         // characters on screen without changing the stored text.
                         _etPassword.setTransformationMethod(new PasswordTransformationMethod());
                         Drawable myImg = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility, null);
                         _imvVerPassword.setImageDrawable(myImg);
                         _verPassword = true;
                     }
                 }
                 else {
                     if(!UtilsMaster.isEmptyString(_etPassword.getText().toString())){
                         // A null transformation method makes the field show the raw password.
                         _etPassword.setTransformationMethod(null);
                         Drawable myImg = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off, null);
                         _imvVerPassword.setImageDrawable(myImg);
                         _verPassword = false;
                     }
                 }

             }
         });
//***********************************************************************************************
    //LINK DEL TEXTVIEW NO ESTAS REGISTRADO
//***********************************************************************************************
         //FUNCION PARA IR A REGISTRAR UN NUEVO TECNICO
         _tvNoEstasRegistrado.setPaintFlags(_tvNoEstasRegistrado.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
         // Underlines the text so it looks like a link and opens the registration screen on click.
         _tvNoEstasRegistrado.setOnClickListener(new View.OnClickListener() {
             // Starts registration with a scene transition; the cast needs the view's context to
             // be an Activity, which holds while the view belongs to this screen.
             @Override
             public void onClick(View v) {
                 Intent intentLogin = new Intent(_ctx, RegistroTecnicoPrimerRegistroActivity.class);
                 v.getContext().startActivity(intentLogin, ActivityOptions.makeSceneTransitionAnimation((Activity) v.getContext()).toBundle());
             }
         });
//**********************************************************************************************
    }//FIN DE ON CREATE
//**********************************************************************************************

    //********* LOGGIN POR PARTE DEL TECNICO ****************
    private void loginTecnico(String _telefonoCelularUsuario, String _passwordUsuario){
        // The push token comes from App and is sent only when it is not empty; a null token would
        // make the equals check throw.
        String tokenFirebase = ((App)getApplication()).get_tokenfcm();
        // Starts from an empty builder every call, so a repeated login never carries fields from
        // an earlier request.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "loginTecnico");
        _formBuilder.add("celular", _telefonoCelularUsuario);
        _formBuilder.add("password", _passwordUsuario);
        if (!tokenFirebase.equals("")) {
            _formBuilder.add("token_device", tokenFirebase);
        }
        // Fixed app and version fields go with every login request alongside the phone number and
        // password.
        _formBuilder.add("app", "1");
        _formBuilder.add("version", "v");
        FormBody formBody = _formBuilder.build();
        // Tag 0 routes the result to the login case of okCallBack or errorCallBack.
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_LOGIN_TECNICO).execute("https://backend.example/WS/03/appTecnicos/?");
    }

    //CONSULTAR DATOS DEL TECNICO
    private void obtenerTecnicoMiCuenta(String _idTecnico, String _pantallaAnterior){
        // Asks for the technician's own profile; it is sent from the login branch with an empty
        // previous-screen value and answered in the profile case of okCallBack.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerTecnicoMiCuenta");
        _formBuilder.add("id_tecnico", _idTecnico);
        _formBuilder.add("pantalla_anterior", _pantallaAnterior);
        _formBuilder.add("version", "v");
        FormBody formBody = _formBuilder.build();
        // Tag 2 routes the result to the profile case; on failure errorCallBack shows the
        // no-connection message.
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_TECNICO_CUENTA).execute("https://backend.example/WS/03/appTecnicos/?");
    }

//***************************************************************************************************************************
    // VALIDACION
//**************************************************************************************************************************
    private boolean validarDatos(){
        // Both fields are always checked, so both inline errors can appear at once; the result is
        // false if either trimmed text is empty. For user "ana" and password "   ", the user error
        // is cleared, the password error is set and false is returned.
        boolean _valido = true;

        //Valida usuario
        if(UtilsMaster.isEmptyString(_etUsuario.getText().toString().trim())){
            // The user check runs first, so setting true in its success branch does not hide a
            // later password failure.
            _etUsuario.setError("Escribe tu nombre de usuario");
            _valido = false;
        }
        else{
            _valido = true;
            _etUsuario.setError(null);
        }
        //Valida Password
        if(UtilsMaster.isEmptyString(_etPassword.getText().toString().trim())){
            // A password made only of spaces counts as empty because the text is trimmed before
            // the check.
            _etPassword.setError("Escribe tu password");
            _valido = false;
        }
        else{
            _etPassword.setError(null);
        }
        // True only when both trimmed fields have text.
        return _valido;
    }//FIN DE LA VALIDACION DE DATOS
//*******************************************************************************************************
    //METODO PARA PARSEAR RESULTADOS DE ENCUESTAS
//******************************************************************************************************

    private void revisaEncuestas(JSONArray _arrayEncuesta){
        // Rebuilds the survey list from scratch: old surveys are cleared and any adapter is
        // detached before parsing starts.
        try{
            _encuestasModel.clear();
            if(_preguntasRespuestasAdapterResearch != null){
                // Dropping the adapter's list and notifying it makes any bound view empty before
                // the reference is released.
                _preguntasRespuestasAdapterResearch._listaResearchData = null;
                _preguntasRespuestasAdapterResearch.notifyDataSetChanged();
                _preguntasRespuestasAdapterResearch = null;
            }
            // A null or empty array leaves the list empty and the survey name and description
            // fields unchanged.
            if (_arrayEncuesta != null && _arrayEncuesta.length() > 0) {
                for (int i = 0; i < _arrayEncuesta.length(); i++) {
                    JSONObject encuesta = _arrayEncuesta.getJSONObject(i);
                    // Every getString and getJSONArray here needs its key present; a missing key
                    // throws JSONException, the loop stops, and surveys parsed before that point
                    // stay in the list.
                    String _id_check_list = encuesta.getString("id_checklist");
                    String _nombre_encuesta = encuesta.getString("vc_nombre");
                    String _descripcion_encuesta = encuesta.getString("vc_descripcion");
                    ArrayList<PreguntasResearchDataModel> _listaPreguntas = new ArrayList<>();
                    //**********************************************
                    //OBTENCI√É¬ìN DE LAS PREGUNTAS Y RESPUESTAS
                    //**********************************************
                    JSONArray _arrayPreguntas = encuesta.getJSONArray("preguntas");
                    // A survey with an empty preguntas array is still added, with no questions.
                    if (_arrayPreguntas != null && _arrayPreguntas.length() > 0) {
                        for (int j = 0; j < _arrayPreguntas.length(); j++) { //OBTENCI√É‚Äú DE PREGUNTAS
                            JSONObject pregunta = _arrayPreguntas.getJSONObject(j);
                            String _id_check_list_pregunta = pregunta.getString("id_checklist_pregunta");
                            String _pregunta = pregunta.getString("vc_pregunta");
                            String _id_vista_checklist_pregunta = pregunta.getString("id_vista_checklist_pregunta");
                            List<RespuestasResearchModel> lista_respuestas = new ArrayList<>();
                            JSONArray _arrayRespuestas = pregunta.getJSONArray("respuestas");
                            if (_arrayRespuestas != null && _arrayRespuestas.length() > 0) {
                                // Each answer keeps its position k inside its question, so the
                                // first answer of every question gets 0.
                                for (int k = 0; k < _arrayRespuestas.length(); k++) { //OBTENCION DE RESPUESTAS
                                    //Obtencion de respuestas
                                    JSONObject respuesta = _arrayRespuestas.getJSONObject(k);
                                    String _id_check_list_respuesta = respuesta.getString("id_checklist_respuesta");
                                    String _id_check_list_pregunta_respuesta = respuesta.getString("id_checklist_pregunta");
                                    String _descripcion_respuesta = respuesta.getString("vc_respuesta");
                                    String _respuesta_correcta = respuesta.getString("i_correcta");
                                    // Logs each answer text with its index while parsing.
                                    Log.i("RESPUESTA", _descripcion_respuesta + "  Cantidad de preguntas "  + k);
                                    // The question id is taken from the answer object, not from
                                    // the enclosing question, and the view id comes from the
                                    // enclosing question.
                                    lista_respuestas.add(new RespuestasResearchModel(_id_check_list_pregunta_respuesta,
                                            _descripcion_respuesta,
                                            _respuesta_correcta,
                                            _id_check_list_respuesta,
                                            _id_vista_checklist_pregunta,
                                            k
                                    ));
                                }
                            }
                            // A question with no answers is still added, with an empty answer
                            // list.
                            _listaPreguntas.add(new PreguntasResearchDataModel(_id_check_list_pregunta, _pregunta, _id_vista_checklist_pregunta, lista_respuestas));
                        }
                    }
                    // Each survey keeps its own question list; the field only keeps a reference to
                    // the last one built.
                    _listaResearchEncuesta = new ResearchDataModel(_id_check_list, _nombre_encuesta, _descripcion_encuesta, _listaPreguntas);
                    _encuestasModel.add(_listaResearchEncuesta);
                    // Overwritten on every pass, so the values left are those of the last survey
                    // in the array.
                    _nombreEncuesta = _nombre_encuesta;
                    _descripcionEncuesta = _descripcion_encuesta;
                }
            }
        }catch(JSONException e){
            // Parsing errors are only printed; the caller continues with whatever surveys were
            // already added.
            e.printStackTrace();
        }
    }

//*********************************************************************************************************************
    //METODO PARA OBTENER COTIZACIONES DEL T√âCNICO
//**********************************************************************************************************************
private ArrayList<CotizacionesModel> obtenerCotizaciones(JSONArray getArrayCotizacion){
    // Builds one CotizacionesModel per array element; the try sits inside the loop, so a quotation
    // that throws JSONException is skipped and the rest are kept. With three items and the second
    // missing "cotizacion", two models come back.
    ArrayList<CotizacionesModel> listaCotizaciones = new ArrayList<>();
    if (getArrayCotizacion != null && getArrayCotizacion.length() > 0) {
        for (int i = 0; i < getArrayCotizacion.length(); i++) {
            // Only JSONException is caught here; a non-numeric id makes Integer.parseInt throw
            // NumberFormatException out of this method.
            try {
                //Cada cotizacion usa su propio modelo y sus propias listas
                _objCotizacion = new CotizacionesModel();
                List<String> listaFallasServicio = new ArrayList<>();
                List<String> listaCaracteristicasServicio   = new ArrayList<>();
                List<String> listaRequerimientosServicio   = new ArrayList<>();
                List<EvidenciasCotizacionesModel> listaEvidenciasCotizacion = new ArrayList<>();
                JSONObject cotizacion = getArrayCotizacion.getJSONObject(i);
                // Both ids are required and must be numeric strings; the outer postal code may be
                // empty and then stays 0.
                int idSolicitudCotizacion = Integer.parseInt(cotizacion.getString("id_p_cliente_tecnico_cotizacion"));
                int idCotizacion = Integer.parseInt(cotizacion.getString("id_p_cliente_cotizacion"));
                int cpMaestro= 0;
                // getString still needs the key present even when the value is empty; only the
                // empty value falls back to the default.
                if(!UtilsMaster.isEmptyString(cotizacion.getString("i_codigo_postal"))){
                    cpMaestro = Integer.parseInt(cotizacion.getString("i_codigo_postal"));
                }
                //Objeto datos de la solicitud
                JSONObject objSolicitudCotizacion = cotizacion.getJSONObject("cotizacion");
                //Variables tipo cotizacion
                int iTipoCotizacion = 0;
                // An empty type leaves the quotation type at 0.
                if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("i_tipo_cotizacion"))){
                    iTipoCotizacion = Integer.parseInt(objSolicitudCotizacion.getString("i_tipo_cotizacion"));
                }
                // Defaults kept when a field is empty: 0 for numbers and "" for text, so the model
                // never gets null from an empty value.
                int iFechaTermino = 0;
                int iUrgenciaServicio = 0;
                String vcNombreContacto = "";
                String vcColoniaContacto = "";
                int cpContacto = 0;
                String vcCiudadContacto = "";
                String vcEstadoContacto = "";
                String vcCalleContacto = "";
                String vcNumIntCont = "";
                String vcNumExtCont= "";
                    String vcGrupoServicio = "";
                    String vcServicio = "";
                    String vcServicioEspec = "";
                    String vcModelo = "";
                    String descripcionServicio = "";
                //******OBTENEMOS DATOS DE CONTACTO
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("dt_fecha_termino"))){
                         iFechaTermino = Integer.parseInt(objSolicitudCotizacion.getString("dt_fecha_termino"));
                    }
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("i_urgencia"))){
                         iUrgenciaServicio = Integer.parseInt(objSolicitudCotizacion.getString("i_urgencia"));
                    }
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("vc_nombre"))){
                        vcNombreContacto = objSolicitudCotizacion.getString("vc_nombre");
                    }
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("vc_colonia"))){
                        vcColoniaContacto = objSolicitudCotizacion.getString("vc_colonia");
                    }
                    // This postal code comes from the nested object and is stored apart from the
                    // outer one kept as cpMaestro.
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("i_codigo_postal"))){
                        cpContacto = Integer.parseInt(objSolicitudCotizacion.getString("i_codigo_postal"));
                    }
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("vc_ciudad"))){
                        vcCiudadContacto = objSolicitudCotizacion.getString("vc_ciudad");
                    }
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("vc_estado"))){
                        vcEstadoContacto= objSolicitudCotizacion.getString("vc_estado");
                    }
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("vc_calle"))){
                        vcCalleContacto = objSolicitudCotizacion.getString("vc_calle");
                    }
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("vc_num_int"))){
                        vcNumIntCont = objSolicitudCotizacion.getString("vc_num_int");
                    }
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("vc_num_ext"))){
                        vcNumExtCont = objSolicitudCotizacion.getString("vc_num_ext");
                    }
                //Seteo los datos en el modelo
                _objCotizacion.set_idCotizacion(idSolicitudCotizacion);
                // Copies the parsed ids, contact data and both postal codes into the model before
                // the service data is read.
                _objCotizacion.set_idPClienteCotizacion(idCotizacion);
                _objCotizacion.set_iTipoCotizacion(iTipoCotizacion);
                _objCotizacion.set_iUrgencia(iUrgenciaServicio);
                _objCotizacion.set_dtFechaTermino(iFechaTermino);
                _objCotizacion.set_vcNombre(vcNombreContacto);
                _objCotizacion.set_vcColonia(vcColoniaContacto);
                _objCotizacion.set_cpMaestro(cpMaestro);
                _objCotizacion.set_cp(cpContacto);
                _objCotizacion.set_vcCiudad(vcCiudadContacto);
                _objCotizacion.set_vcEstado(vcEstadoContacto);
                _objCotizacion.set_vcCalle(vcCalleContacto);
                _objCotizacion.set_vcNumInt(vcNumIntCont);
                _objCotizacion.set_vcNumExt(vcNumExtCont);
                //*****OBTENGO LOS DATOS DEL SERVICIO
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("vc_grupo_servicio"))){
                        vcGrupoServicio = objSolicitudCotizacion.getString("vc_grupo_servicio");
                    }
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("vc_servicio"))){
                        vcServicio = objSolicitudCotizacion.getString("vc_servicio");
                    }
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("vc_especificacion"))){
                        vcServicioEspec = objSolicitudCotizacion.getString("vc_especificacion");
                    }
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("vc_modelo"))){
                        vcModelo = objSolicitudCotizacion.getString("vc_modelo");
                    }
                    if(!UtilsMaster.isEmptyString(objSolicitudCotizacion.getString("txt_descripcion_servicio"))){
                        descripcionServicio= objSolicitudCotizacion.getString("txt_descripcion_servicio");
                    }

                    // Stores the service group, service, specification, model and description on
                    // the model.
                    _objCotizacion.set_grupo(vcGrupoServicio);
                    _objCotizacion.set_servicio(vcServicio);
                    _objCotizacion.set_servicioEspecificaciones(vcServicioEspec);
                    _objCotizacion.set_modelo(vcModelo);
                    _objCotizacion.set_descripcion(descripcionServicio);


                // OBTENCION DE FALLAS SI TIENE FALLAS(JSONARRAY>0)
                JSONArray arrayFallas = objSolicitudCotizacion.getJSONArray("fallas");
                    // The fallas array is required; when it is empty the model still gets an empty
                    // list, so readers never see null.
                    String vcFallas = "";
                if (arrayFallas != null && arrayFallas.length() > 0) {
                    for(int j=0; j<arrayFallas.length(); j++){
                        JSONObject objetoFallas = arrayFallas.getJSONObject(j);
                        // Only vc_nombre of each failure is kept, in array order.
                        vcFallas = objetoFallas.getString("vc_nombre");
                        listaFallasServicio.add(vcFallas);
                    }
                    _objCotizacion.set_fallas(listaFallasServicio);
                }//FIN DE OBTENCI√É‚Äú DE NOMBRES DE LAS FALLAS
                else{_objCotizacion.set_fallas(listaFallasServicio); }//Falla vac√É¬≠a por si no hay fallas


                //Obtenci√É¬≥n de caracteristicas de servicio
                JSONArray arrayCaracteristicas = objSolicitudCotizacion.getJSONArray("caracteristicas");
                    // Features follow the same pattern: names in order, and an empty list when
                    // there are none.
                    String vcCaracteristicas = "";
                if(arrayCaracteristicas != null && arrayCaracteristicas.length() > 0){
                    for(int x=0; x<arrayCaracteristicas.length(); x++){
                        JSONObject objetoCaracteristicas = arrayCaracteristicas.getJSONObject(x);
                        vcCaracteristicas = objetoCaracteristicas.getString("vc_nombre");
                        listaCaracteristicasServicio.add(vcCaracteristicas);
                    }//FIN DE AGREGAR CADA CARACTERISTICA A LA LISTA DE CARACTERISTICAS
                    _objCotizacion.set_caracteristicas(listaCaracteristicasServicio);
                }//FIN DE OBTENCI√É‚Äú DE VALORES DE CARACTERISTICAS
                else{
                    _objCotizacion.set_caracteristicas(listaCaracteristicasServicio);
                }


                //Obtenci√É¬≥n de requerimientos de servicio
                JSONArray arrayRequerimientos = objSolicitudCotizacion.getJSONArray("requerimientos");
                // Requirements follow the same pattern, with names only.
                String vcRequerimientos = "";
                if(arrayRequerimientos != null && arrayRequerimientos.length() > 0){
                    for(int y=0; y<arrayRequerimientos.length(); y++){
                        JSONObject objetoRequerimiento = arrayRequerimientos.getJSONObject(y);
                        vcRequerimientos = objetoRequerimiento.getString("vc_nombre");
                        listaRequerimientosServicio.add(vcRequerimientos);
                    }
                    _objCotizacion.set_requerimientos(listaRequerimientosServicio);
                }//FIN DE OBTENCI√É‚Äú DE REQUERIMIENTOS DE SERVICIO
                else{
                    _objCotizacion.set_requerimientos(listaRequerimientosServicio);
                }

                //OBTENCI√É‚Äú DE LAS EVIDENCIAS
                JSONArray arrayEvidenciasCotizaciones = objSolicitudCotizacion.getJSONArray("evidencias");
                // Evidence rows need two numeric ids and a file field; an empty array still sets
                // an empty list.
                if(arrayEvidenciasCotizaciones != null && arrayEvidenciasCotizaciones.length() > 0){
                    for(int z=0; z<arrayEvidenciasCotizaciones.length(); z++){
                        JSONObject objetoEvidencia = arrayEvidenciasCotizaciones.getJSONObject(z);
                        // A non-numeric evidence id throws NumberFormatException, which the
                        // JSONException catch does not handle.
                        int idPClienteCotizacion = Integer.parseInt(objetoEvidencia.getString("id_p_cliente_cotizacion_evidencia"));
                        int idEvidencia = Integer.parseInt(objetoEvidencia.getString("id_evidencia_tipo"));
                        String archivoUrl = objetoEvidencia.getString("vc_archivo");
                        listaEvidenciasCotizacion.add(new EvidenciasCotizacionesModel(idPClienteCotizacion, idEvidencia, archivoUrl));
                    }
                    _objCotizacion.set_evidencias(listaEvidenciasCotizacion);
                }//FIN DE OBTENCI√É‚Äú DE EVIDENCIAS DE COTIZACI√É‚Äú
                else{
                    _objCotizacion.set_evidencias(listaEvidenciasCotizacion);
                }
                // Reached only when every field of this quotation parsed, so partial quotations
                // never enter the list.
                listaCotizaciones.add(_objCotizacion);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }//FIN DEL ARRAY COTIZACIONES LENGTH
    }
    // Empty when the array is null or empty or every element failed to parse.
    return listaCotizaciones;
}

//***********************************************************************************
    //RESPUESTA DE LOS METODOS CONSUMIDOS
//***********************************************************************************
    @Override
    public void okCallBack(JSONObject object, int callBackIdentifier, String metodoError) {
        // The tag given to WSCall decides which response shape is parsed; an unknown tag falls
        // through and nothing happens.
        switch (callBackIdentifier) {
//***************************************************************************
        //OPERACI√ìN CONSULTAR LOS OFICIOS DEL TECNICO
//***************************************************************************
            case IDENTIFICADOR_OBTENER_TECNICO_CUENTA:
                try {
                    // A null or empty response is ignored and the stored trades stay as they were.
                    if(object != null && object.length() > 0){
                        JSONObject objData = object.getJSONObject("data");
                        JSONArray arrayOficios = objData.getJSONArray("oficios");
                        StringBuilder oficios = new StringBuilder();
                        String oficiosSTR="";
                        // Joins the non-empty trade names with ", " and drops the trailing
                        // separator: "Plomero", "" and "Electricista" give "Plomero,
                        // Electricista".
                        if (arrayOficios != null && arrayOficios.length() > 0) {
                            for (int i = 0; i < arrayOficios.length(); i++) {
                                JSONObject oficio = arrayOficios.getJSONObject(i);
                                String vcNombre = oficio.getString("vc_nombre");
                                if(!UtilsMaster.isEmptyString(vcNombre)){ //COMPROBAR SI EL OFICIO EST√É¬Å VAC√É¬çO
                                    oficios.append(vcNombre + ", "); //CONCATENA SEG√É≈°N LOS OFICIOS DEL T√É‚Ä∞CNICO
                                }
                            }
                            // The regex only removes ", " at the very end, so separators between
                            // names are kept.
                            oficiosSTR = oficios.toString().replaceAll(", $",""); //QUITAR EL ULTIMO SEPARADOR DE LA CADENA
                            //SHAREDPREFERENCES GUARDAR LOS OFICIOS DEL TECNICO************************************************************************************
                            PreferenciasUsuario objOficios = new PreferenciasUsuario(this);
                            // Saved only when the oficios array has entries; an empty array leaves
                            // the earlier value.
                            objOficios.guardarOficiosTecnico(oficiosSTR);
                        }
                    }
                }catch (JSONException e) {
                    // A parsing error is only logged; no message is shown for the profile request.
                    Log.i("FailJSON", e.getMessage());
                }
                break;

//**************************************************************************************************************
        //OPERACI√ìN PRINCIPAL LOGIN
//***************************************************************************************************************
            case IDENTIFICADOR_LOGIN_TECNICO:
                // Lists are reset first so a second login response handled by the same activity
                // does not append to the first one's results.
                _permisosTecnicoModel.clear();
                _listadoTalleres.clear();
                // Gets a new list instead of clear(), so the list already handed to App through
                // set_listadoOficios is not emptied by this line.
                _listadoOficios = new ArrayList<>();
                _notificacionesAvisosModel.clear();
                _licitacionModel.clear();
                _servicioIncluidoModel.clear();
                _servicioNoIncluidoModel.clear();
                _avisosTecnicoModel.clear();
                //Inicializo las variables para guardar en las preferencias
                StringBuilder serviciosZonas = new StringBuilder();
                StringBuilder serviciosRequeridos = new StringBuilder();
                StringBuilder horarios = new StringBuilder();
                // A new dashboard model per response, filled at the end of the branch and read by
                // enviarIntentDashboard.
                _intentDashboardDataObj = new IntentDashboardDataModel();
                //****************************************************************************
                    DatosTecnicoModel infoTecnico = new DatosTecnicoModel();
                    // Only JSONException is caught; it logs, shows the login error and skips
                    // navigation, while preferences and tables written before the failure keep
                    // what was written.
                    try {
                        // A null or empty response only logs "{}" here; no message is shown and
                        // the screen stays.
                        if (object != null && object.length() > 0) {
                            // data is required; its absence throws and lands in the JSON catch
                            // with the login error.
                            JSONObject objData = object.getJSONObject("data");
                            //****************************************************************************
                            //OPERACI√ìN PARA OBTENER LOS DATOS DEL T√âCNICO
                      //***************************************************************************
                            JSONObject objTecnico = objData.optJSONObject("tecnico");
                            // optJSONObject gives null when tecnico is missing, and the calls that
                            // follow need it present.
                            String _idTecnico, _userNameTecnico;
                            int _idCTecnicoDetalle, _bPortalOficio, IDPais, _IDCTecnico;
                            String _idTecnicoWh, _urlFotoTecnico, _urlFotoTecnicoThumb, _emailTecnico, _usuarioMoodle, _passwordMoodle;
                                _idTecnico = objTecnico.getString("id_tecnico");
                                // A missing id_pais defaults to 1.
                                if (objTecnico.has("id_pais")) {
                                    IDPais = objTecnico.getInt("id_pais");
                                } else {
                                    IDPais = 1;
                                }
                                //Parsear el identificador del Centro del t√©cnico
                                _IDCTecnico = Integer.parseInt(objTecnico.getString("id_c_tecnico"));
                                //Parsear el valor b_flujo_wh
                                int flujo_wh = 0;
                                // An empty b_flujo_wh stores 0 under b_flujo_wh.
                                if(!UtilsMaster.isEmptyString(objTecnico.getString("b_flujo_wh"))){
                                    flujo_wh = Integer.parseInt(objTecnico.getString("b_flujo_wh"));
                                }
                                PreferenciasUsuario objFlujoWH = new PreferenciasUsuario(this);
                                objFlujoWH.guardarReferencia("b_flujo_wh", flujo_wh);
                                //OBTENER EL FLAG DEL T√âCNICO PARA SABER SI EST√åE AFILIADO A UN CENTRO DE SERVICIO
                                _bPortalOficio = 0;
                                // An empty b_portal_oficio leaves 0, which is stored as the
                                // affiliation flag.
                                if(!UtilsMaster.isEmptyString(objTecnico.getString("b_portal_oficio"))){
                                    _bPortalOficio = Integer.parseInt(objTecnico.getString("b_portal_oficio"));
                                }
                                //Parsear el identificador detalle del centro del T√©cnico
                                _idCTecnicoDetalle = 0;
                                // An empty id_c_tecnico_detalle leaves 0.
                                if(!UtilsMaster.isEmptyString(objTecnico.getString("id_c_tecnico_detalle"))){
                                    _idCTecnicoDetalle = Integer.parseInt(objTecnico.getString("id_c_tecnico_detalle"));
                                }
                                //OBTENER EL ID DEL T√âCNICO EN WH
                                _idTecnicoWh = "";
                                // The one technician field checked with has() first, so a missing
                                // id_tecnico_wh keeps "" instead of throwing.
                                if(objTecnico.has("id_tecnico_wh") && !UtilsMaster.isEmptyString(objTecnico.getString("id_tecnico_wh"))){
                                    _idTecnicoWh = objTecnico.getString("id_tecnico_wh");
                                }
                                // Name and surname joined with one space; the same string is
                                // stored both as the name and as the user.
                                _userNameTecnico = objTecnico.getString("vc_nombre")+" "+objTecnico.getString("vc_apellido");
                                String _celularTecnico = objTecnico.getString("vc_telefono_celular");
                                _urlFotoTecnico = objTecnico.getString("url_foto");
                                _urlFotoTecnicoThumb = objTecnico.getString("url_foto_thumb");
                                _emailTecnico = objTecnico.getString("vc_email");
                                _usuarioMoodle = objTecnico.getString("vc_usuario_moodle");
                                _passwordMoodle = objTecnico.getString("vc_password_moodle");
                                //Actualiza el modelo para guardar en sharedPreferences
                                infoTecnico.set_vcCelularTecnico(_celularTecnico);
                                // This is the field, not a parameter; it was set by the click
                                // handler or by the automatic path in onCreate.
                                infoTecnico.set_vcPasswordTecnico(_passwordUsuario);
                                // id_tecnico must be numeric; it is parsed here and again in the
                                // later registration and profile checks.
                                infoTecnico.set_idTecnico(Integer.parseInt(_idTecnico));
                                infoTecnico.set_idCTecnico(_IDCTecnico); //Identificador del Centro de Negocio
                                infoTecnico.set_idCTecnicoDetalle(_idCTecnicoDetalle); //Identificador del centro de servicio
                                infoTecnico.set_vcNombreTecnico(_userNameTecnico);
                                infoTecnico.set_vcUrlFotoTecnico(_urlFotoTecnico); //Url de la foto
                                infoTecnico.set_vcUrlFotoThumbTecnico(_urlFotoTecnicoThumb);
                                infoTecnico.set_vcEmailTecnico(_emailTecnico);
                                infoTecnico.set_vcUsuario(_userNameTecnico);
                                infoTecnico.set_vcUsuarioMoodle(_usuarioMoodle);
                                infoTecnico.set_vcPasswordMoodle(_passwordMoodle);
                                infoTecnico.set_bAfiliado(_bPortalOficio);
                                infoTecnico.set_idPais(IDPais);

//*********************************************************************************
// OBTENER LOS VALORES DEL CENTRO DE SERVICIO WH
//********************************************************************************
                                JSONObject objCentroServicio = objData.optJSONObject("centro_servicio");
                                // Defaults kept when centro_servicio is missing or null: id 0,
                                // empty shop id and name, and type 1.
                                int _idCentroServicio, iTipoCentroServicio;
                                String _idTallerWHJelpSaas, _vcNombreTaller;

                                _idTallerWHJelpSaas = "";
                                _vcNombreTaller = "";
                                iTipoCentroServicio = 1;
                                _idCentroServicio = 0;
                                // The type is read from the technician object, but only when a
                                // service center is present.
                                if(objCentroServicio != null) {
                                    if(!UtilsMaster.isEmptyString(objCentroServicio.getString("id_centro_servicio"))){
                                        _idCentroServicio = Integer.parseInt(objCentroServicio.getString("id_centro_servicio"));
                                    }
                                    if(!UtilsMaster.isEmptyString(objCentroServicio.getString("id_taller_wh"))){
                                        _idTallerWHJelpSaas = objCentroServicio.getString("id_taller_wh");}
                                    if(!UtilsMaster.isEmptyString(objCentroServicio.getString("vc_nombre"))){
                                        _vcNombreTaller = objCentroServicio.getString("vc_nombre");
                                    }
                                    //OBTENER EL TIPO DE CENTRO DE SERVICIO DEL TECNICO
                                    if(objTecnico.has("i_tipo") && !UtilsMaster.isEmptyString(objTecnico.getString("i_tipo"))){
                                        iTipoCentroServicio = Integer.parseInt(objTecnico.getString("i_tipo"));
                                    }
                                    //lista de direcciones
                                    JSONArray arrayCentroDetalle = objCentroServicio.getJSONArray("centro_detalle");
                                    if(arrayCentroDetalle != null && arrayCentroDetalle.length() > 0){
                                        //Obtener las direcciones y guardar sus respectivas posiciones en ArrayList
                                        int tamanioLista = arrayCentroDetalle.length();
                                        for(int i=0 ; i<tamanioLista; i++){
                                            JSONObject objTalleres = arrayCentroDetalle.getJSONObject(i);
                                            String idTallerDirWH = objTalleres.getString("id_taller_direccion_wh");
                                            //Agregar al ArrayList de todos los Talleres
                                            _listadoTalleres.add(new ItemsSpinnerGenericoModel(idTallerDirWH, idTallerDirWH, i));
                                        }//FIN DEL FOR
                                    }//ARRAY CENTRO DETALLE
                                    // Written whenever a service center is present, even with no
                                    // addresses; the list was cleared at the start, so only this
                                    // response's addresses are saved.
                                    PreferenciasUsuario objDirEnvio = new PreferenciasUsuario(this);
                                    objDirEnvio.guardarDireccionesEnvioPedidoRefacciones(_listadoTalleres, "direcciones_envio"); //direcciones envio de tecnicos
                                }
                                //SETEO DE LOS NUEVOS VALORES DE WH
                                infoTecnico.set_idCentroServicio(_idCentroServicio);
                                infoTecnico.set_idTallerWH(_idTallerWHJelpSaas);
                                infoTecnico.set_vcNombreTaller(_vcNombreTaller);
                                infoTecnico.set_idTecnicoWH(_idTecnicoWh);
                                infoTecnico.set_iTipoCentroServicio(iTipoCentroServicio);
//*********************************************************************************

                                //****GUARDA la informacion Login en SharedPreferences
                                PreferenciasUsuario objUsuarioCompleto = new PreferenciasUsuario(this);
                                // The whole technician model is saved in one call after all its
                                // fields are set.
                                objUsuarioCompleto.guardarUsuarioInformacion(infoTecnico);
//*********************************************************************************
                                //****GUARDO SOLO EL USUARIO**********
                                PreferenciasUsuario objUserGuardarWH = new PreferenciasUsuario(this); //SOLO GUARDAR EL USUARIO
                                // Only the trimmed identifier from the form is stored here, under
                                // user_identifier, which onCreate reads for the next automatic
                                // login.
                                objUserGuardarWH.guardarReferenciasTXT("user_identifier", _etUsuario.getText().toString().trim());
//*****************************************************************************************************************
                                //****INFORMACION GLOBAL DE USUARIO A: Informacion tecnico
                                ((App)getApplication()).set_idTecnico(_idTecnico);
//********************************************************************************
                                //**********OBTENER PERMISOS DEL T√âCNICO**************
//********************************************************************************
                                JSONArray arrayPermisos = objData.getJSONArray("permisos");
                                // Known section ids map to named permissions; ids that match no
                                // case, and empty ids read as 0, add nothing. An empty array
                                // grants all seven sections. If the array only holds unmatched ids
                                // the list stays empty and the earlier tecnico_permisos value is
                                // not overwritten.
                                if(arrayPermisos != null && arrayPermisos.length() > 0){
                                    int idSeccionPermitida = 0;
                                    for(int a=0; a<arrayPermisos.length(); a++){
                                        JSONObject objPermisos = arrayPermisos.getJSONObject(a);
                                        // Reset per row so an empty id cannot reuse the previous
                                        // row's section.
                                        idSeccionPermitida = 0;
                                        if(!UtilsMaster.isEmptyString(objPermisos.getString("id_seccion"))) { //VALIDO EL IDENTIFICADOR DE SECCI√ìN SI ES DIFERENTE DE VAC√çO
                                            idSeccionPermitida = Integer.parseInt(objPermisos.getString("id_seccion"));
                                        }
                                            // Switching on Constantes values needs them to be
                                            // compile-time int constants.
                                            switch(idSeccionPermitida){
                                            case Constantes.SECCION_WH_PEDIDO_REFACCIONES: //Permiso para vizualizar opci√≥n para pedir refacciones
                                                _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_WH_PEDIDO_REFACCIONES", idSeccionPermitida));
                                                break;

                                            case Constantes.SECCION_WH_REGISTRO_CLAIMS: //Permiso para vizualizar opci√≥n claims
                                                _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_WH_REGISTRO_CLAIMS", idSeccionPermitida));
                                                break;

                                            case Constantes.SECCION_WH_CODIFICACION_DIRECTA:
                                                _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_WH_CODIFICACION_DIRECTA", idSeccionPermitida));
                                                break;

                                                case Constantes.SECCION_WH_TICKETS_INTERNOS:
                                                _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_WH_TICKETS_INTERNOS", idSeccionPermitida));
                                                break;

                                                case Constantes.SECCION_WH_RECHAZAR_TICKET:
                                                _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_WH_RECHAZAR_TICKET", idSeccionPermitida));
                                                break;

                                                case Constantes.SECCION_WH_REPROGRAMAR_TICKET:
                                                _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_WH_REPROGRAMAR_TICKET", idSeccionPermitida));
                                                break;

                                                case Constantes.SECCION_SUBIR_VIDEOS:
                                                _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_SUBIR_VIDEOS", idSeccionPermitida));
                                                break;
                                        }//FIN DEL SWITCH DE PERMISOS DEL T√âCNICO
                                    }//FUNCI√ìN FOR
                                }//FIN DE SI EXISTEN PERMISOS DE T√âCNICOS
                                else{
                                    //NO HAY PERMISOS(AGREGA LOS PERMISOS A LA LISTA)
                                    _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_WH_PEDIDO_REFACCIONES", Constantes.SECCION_WH_PEDIDO_REFACCIONES));
                                    _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_WH_REGISTRO_CLAIMS", Constantes.SECCION_WH_REGISTRO_CLAIMS));
                                    _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_WH_CODIFICACION_DIRECTA", Constantes.SECCION_WH_CODIFICACION_DIRECTA));
                                    _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_WH_TICKETS_INTERNOS", Constantes.SECCION_WH_TICKETS_INTERNOS));
                                    _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_WH_RECHAZAR_TICKET", Constantes.SECCION_WH_RECHAZAR_TICKET));
                                    _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_WH_REPROGRAMAR_TICKET", Constantes.SECCION_WH_REPROGRAMAR_TICKET));
                                    /***SE AGREGA PERMISO PARA SUBIR VIDEOS INSTRUCTIVOS***/
                                    _permisosTecnicoModel.add(new PermisosTecnicoModel("SECCION_SUBIR_VIDEOS", Constantes.SECCION_SUBIR_VIDEOS));
                                }
                                //SHAREDPREFERENCES PERMISOS DEL TECNICO**************************
                                if (_permisosTecnicoModel.size() > 0){
                                    // Saves the granted sections under tecnico_permisos.
                                    PreferenciasUsuario objPermisos = new PreferenciasUsuario(this);
                                    objPermisos.guardarPermisos(_permisosTecnicoModel, "tecnico_permisos");
                                }
//***************************************************************************
                                //OBTENER LISTADO DE NOTIFICACIONES O AVISOS DE T√âCNICOS
//****************************************************************************************************************
                                JSONArray arrayNotificacionAvisos = objData.getJSONArray("notificaciones_avisos");
                                    // Every notification field is optional: a missing key or empty
                                    // value gives "" for text and 0 for numbers.
                                    if(arrayNotificacionAvisos != null && arrayNotificacionAvisos.length() > 0){
                                    String vcTitulo, vcMensaje, idTicket;
                                    int tipoMensaje, idNegocio, idNotificacionMensajes,  dtRegistroMensaje, iInteraccion, iStatus;
                                    for (int i=0; i<arrayNotificacionAvisos.length(); i++) {
                                        JSONObject objNotificacion = arrayNotificacionAvisos.getJSONObject(i);
                                        vcTitulo = objNotificacion.has("vc_titulo") && !UtilsMaster.isEmptyString(objNotificacion.getString("vc_titulo"))? objNotificacion.getString("vc_titulo") : "";
                                        // Numeric fields are parsed only when present and not
                                        // empty; other non-numeric text throws
                                        // NumberFormatException.
                                        tipoMensaje = objNotificacion.has("i_tipo_mensaje") && !UtilsMaster.isEmptyString(objNotificacion.getString("i_tipo_mensaje")) ? Integer.parseInt(objNotificacion.getString("i_tipo_mensaje")) : 0;
                                        vcMensaje = objNotificacion.has("vc_mensaje") && !UtilsMaster.isEmptyString(objNotificacion.getString("vc_mensaje")) ? objNotificacion.getString("vc_mensaje") : "";
                                        idTicket = objNotificacion.has("id_ticket") && !UtilsMaster.isEmptyString(objNotificacion.getString("id_ticket")) ? objNotificacion.getString("id_ticket") : "";
                                        idNegocio = objNotificacion.has("id_negocio") && !UtilsMaster.isEmptyString(objNotificacion.getString("id_negocio")) ? Integer.parseInt(objNotificacion.getString("id_negocio")) : 0;
                                        idNotificacionMensajes = objNotificacion.has("id_notificacion_tecnico_mensajes") && !UtilsMaster.isEmptyString(objNotificacion.getString("id_notificacion_tecnico_mensajes")) ? Integer.parseInt(objNotificacion.getString("id_notificacion_tecnico_mensajes")) : 0;
                                        dtRegistroMensaje = objNotificacion.has("dt_registro_mensaje") && !UtilsMaster.isEmptyString(objNotificacion.getString("dt_registro_mensaje")) ? Integer.parseInt(objNotificacion.getString("dt_registro_mensaje")) : 0;
                                        iInteraccion = objNotificacion.has("i_interaccion") && !UtilsMaster.isEmptyString(objNotificacion.getString("i_interaccion")) ? Integer.parseInt(objNotificacion.getString("i_interaccion")) : 0;
                                        iStatus = objNotificacion.has("i_status") && !UtilsMaster.isEmptyString(objNotificacion.getString("i_status")) ? Integer.parseInt(objNotificacion.getString("i_status")) : 0;
                                        //Contador mensajes no le√≠dos
                                        if(iStatus == 1 || iStatus == 2){
                                            _contadorMensajesNoLeidos++; //Incrementar el contador de avisos sin leer
                                        }
                                        // Stored in the order received, with its status, so later
                                        // readers can tell read from unread.
                                        _notificacionesAvisosModel.add(new NotificacionAvisosModel( vcTitulo,
                                                                                                    tipoMensaje,
                                                                                                    vcMensaje,
                                                                                                    idTicket,
                                                                                                    idNegocio,
                                                                                                    idNotificacionMensajes,
                                                                                                    dtRegistroMensaje,
                                                                                                    iInteraccion,
                                                                                                    iStatus)); //Guardar en el modelo de Notificaciones Avisos
                                    }
                                }
                                    /*******GUARDAR EN SHAREDPREFERENCES*******/
                                    PreferenciasUsuario objNotificacionesAvisos = new PreferenciasUsuario(this);
                                    // Always written, so an empty array replaces any stored
                                    // notices with an empty list.
                                    objNotificacionesAvisos.guardarNotificacionesAvisos(_notificacionesAvisosModel, "tecnico_notificaciones_avisos");
                                    /***************************************************************************/
                                    //************************************************
                                    //SUSCRIBIRCE  A LAS NOTIFICACIONES POR PARTE DE LOS T√âCNICOS LOGUIEADOS
                                    //***********************************************
                                    JSONArray arraySuscripcionesNotificaciones = objData.getJSONArray("suscripciones_notificaciones");
                                    // Each subscription element must contain a notificaciones
                                    // array; rows without a non-empty vc_sala are skipped.
                                    JSONObject objSala;
                                    if(arraySuscripcionesNotificaciones != null && arraySuscripcionesNotificaciones.length() > 0){
                                        int tamanio = arraySuscripcionesNotificaciones.length();
                                        for (int i=0; i<tamanio; i++){
                                            //Obtener el array de notificaciones en match con el objeto actual
                                            objSala = arraySuscripcionesNotificaciones.getJSONObject(i);
                                            JSONArray arraySuscripcionIndividual = objSala.getJSONArray("notificaciones");
                                            if(arraySuscripcionIndividual != null && arraySuscripcionIndividual.length() > 0){
                                                //Obtener los canales con los que debe estar suscrito el t√©cnico
                                                int tamanioSala = arraySuscripcionIndividual.length();
                                                for(int j=0; j<tamanioSala; j++){
                                                    JSONObject objectoExtraidoIndividual = arraySuscripcionIndividual.getJSONObject(j);
                                                    // Each non-empty vc_sala is passed to
                                                    // App.suscribirNotificacion with a null second
                                                    // argument, once per occurrence in the arrays.
                                                    String salaSuscribir = "";

                                                    //******************************************************************************
                                                        if(objectoExtraidoIndividual.has("vc_sala") && !UtilsMaster.isEmptyString(objectoExtraidoIndividual.getString("vc_sala"))){
                                                                salaSuscribir = objectoExtraidoIndividual.getString("vc_sala"); //OBTENCI√ìN DE LA SALA A SUSCRIBIR
                                                                //*****************************************************************************
                                                                //ME SUSCRIBO A LAS NOTIFICACIONES P√ÅRA RECIBIR MENSAJES
                                                                //*****************************************************************************
                                                            ((App)getApplication()).suscribirNotificacion(salaSuscribir, null);
                                                        }//FIN DE IF SI EXISTE SALA A SUSCRIBIR
                                                }//FOR ARRAY SUSCRIPCI√ìN INDIVIDUAL
                                            }// FIN DE SI EXISTE ARRAY DE LAS SUSCRIPCIONES DE LAS NOTIFICACIONES
                                        }//FOR ARRAY SUCRIPCIONES NOTIFICACIONES
                                    }//FIN DE SI EXISTE UN ARRAY DE ARRAY SUSCRIPCI√ìN DE NOTIFICACIONES
//***********************************************************************************
                                    //*****ESTABLECER HIJOS DEL T√âCNICO EN CASO DE EXISTIR
//***************************************************************************************************************
                                    JSONArray arrayHijos = objData.getJSONArray("hijos");
                                    // 1. Obtener el array
                                    // 2. Borrar el ArrayList
                                    // 3. Setear con nuevos valores
                                    // 4. Guardo SharedPreferences
                                    if(arrayHijos != null && arrayHijos.length() > 0){
                                        // The children list is only replaced when the response has
                                        // children; an empty array leaves the field and stored
                                        // value untouched.
                                        int tamanio = arrayHijos.length();

                                        if(_hijosTecnicoModel.size()>0){
                                            _hijosTecnicoModel.clear();
                                        }

                                        /******REVISAR QUE NO EXISTAN HIJOS EN LAS SHAREDPREFERENCES*****/
                                        PreferenciasUsuario obtenerRevisionHijos = new PreferenciasUsuario(this);
                                        ArrayList<HijosTecnicoModel> lista = new ArrayList<>();
                                        lista = obtenerRevisionHijos.obtenerHijos("tecnico_hijos");
                                        if(lista != null && lista.size()>0){
                                            PreferenciasUsuario objHijos = new PreferenciasUsuario(this);
                                            //Borrar la actual de los valores de los H_Tecnicos
                                            objHijos.obtenerHijos("tecnico_hijos").clear();
                                        }


                                        // Each child's fields are optional by value but required
                                        // by key: an empty value gives 0 or "", a missing key
                                        // throws.
                                        for(int i=0; i<tamanio ; i++){
                                            //Obtención de propiedades de los hijos del Técnico
                                            JSONObject infoHijosTecnico = arrayHijos.getJSONObject(i);
                                            int idHijoTecnico = 0;
                                            if(!UtilsMaster.isEmptyString(infoHijosTecnico.getString("id_tecnico"))){
                                                idHijoTecnico = Integer.parseInt(infoHijosTecnico.getString("id_tecnico"));
                                            }

                                            String idHijoTecnicoWH = "";
                                            if(!UtilsMaster.isEmptyString(infoHijosTecnico.getString("id_tecnico_wh"))){
                                                idHijoTecnicoWH = infoHijosTecnico.getString("id_tecnico_wh");
                                            }

                                            String idHijoEmpleadoWH = "";
                                            if(!UtilsMaster.isEmptyString(infoHijosTecnico.getString("id_empleado_wh"))){
                                                idHijoEmpleadoWH = infoHijosTecnico.getString("id_empleado_wh");
                                            }

                                                String idHijoTallerDireccionWH = "";
                                                if(!UtilsMaster.isEmptyString(infoHijosTecnico.getString("id_taller_direccion_wh"))){
                                                    idHijoTallerDireccionWH = infoHijosTecnico.getString("id_taller_direccion_wh");
                                                }

                                                int idHijoCServicioDireccion = 0;
                                                if(!UtilsMaster.isEmptyString(infoHijosTecnico.getString("id_centro_servicio_direccion"))){
                                                    idHijoCServicioDireccion = Integer.parseInt(infoHijosTecnico.getString("id_centro_servicio_direccion"));
                                                }

                                                String nombreHijoTecnico ="";
                                                if(!UtilsMaster.isEmptyString(infoHijosTecnico.getString("vc_nombre"))){
                                                    nombreHijoTecnico = infoHijosTecnico.getString("vc_nombre");
                                                }

                                                String apellidoHijoTecnico = "";
                                                if(!UtilsMaster.isEmptyString(infoHijosTecnico.getString("vc_apellido"))){
                                                    apellidoHijoTecnico = infoHijosTecnico.getString("vc_apellido");
                                                }

                                                String celularHijosTecnico = "";
                                                if(!UtilsMaster.isEmptyString(infoHijosTecnico.getString("vc_telefono_celular"))){
                                                    celularHijosTecnico = infoHijosTecnico.getString("vc_telefono_celular");
                                                }

                                                // Children are added in response order.
                                                _hijosTecnicoModel.add(new HijosTecnicoModel(
                                                        idHijoTecnico,
                                                        idHijoTecnicoWH,
                                                        idHijoEmpleadoWH,
                                                        idHijoTallerDireccionWH,
                                                        idHijoCServicioDireccion,
                                                        nombreHijoTecnico,
                                                        apellidoHijoTecnico,
                                                        celularHijosTecnico));
                                            //FIN DE CONSULTAR LA INFORMACI√ìN DE LOS HIJOS DEL T√âCNICO
                                        }//FIN DEL FOR DE HIJOS


                                        //*********************TERMINA AGREGAR LOS HIJOS
                                        if (_hijosTecnicoModel.size() > 0) {
                                            // Saved under tecnico_hijos only when at least one
                                            // child was parsed; onCreate removes that key at
                                            // startup.
                                            PreferenciasUsuario objHijosTecnico = new PreferenciasUsuario(this);
                                            objHijosTecnico.guardarHijos(_hijosTecnicoModel, "tecnico_hijos");
                                        }
/***************************************************************************************************************/
                                    }//FIN DE IF DE ARRAY HIJOS
                                //**********************************************************************
                                //                                    **PARSEADO DE CARGAR LICITACIONES**
                                //**********************************************************************
                                JSONArray arrayLicitaciones = objData.getJSONArray("licitaciones");
                                // Each licitacion needs its ticket, dates, schedule, service,
                                // folios, comments, cliente object and servicios array; a missing
                                // key throws and stops the whole branch.
                                StringBuilder detalleServicios = new StringBuilder();
                                    if (arrayLicitaciones != null && arrayLicitaciones.length() > 0) {
                                        //Conservan el valor del ultimo servicio leido
                                        String vcDescripcion = null, costoTotal = null;
                                        // vcDescripcion and costoTotal are declared outside the
                                        // loop, so a licitacion with an empty servicios array
                                        // reuses the previous one's values; with several services
                                        // only the last one's values reach the popup model.
                                        for (int i = 0; i < arrayLicitaciones.length(); i++) {
                                            JSONObject objetoLicitacion = arrayLicitaciones.getJSONObject(i);
                                            String idTicket = objetoLicitacion.getString("id_ticket");
                                            String dtServicio = objetoLicitacion.getString("dt_servicio");
                                            String horario = objetoLicitacion.getString("horario");
                                            String tipoServicio = objetoLicitacion.getString("servicio");
                                            String VcFolio = objetoLicitacion.getString("vc_folio");
                                            String txtComentarios = objetoLicitacion.getString("txt_comentarios");
                                            String VcFolioExterno = objetoLicitacion.getString("vc_folio_externo");

                                            //Todo lo del cliente
                                            JSONObject objetoCliente = objetoLicitacion.getJSONObject("cliente");
                                            // Zone, colonia and municipio of the client are stored
                                            // with the licitacion.
                                            String vcZona = objetoCliente.getString("vc_zona");
                                            String vcColonia = objetoCliente.getString("vc_colonia");
                                            String vcMunicipio = objetoCliente.getString("vc_municipio");

                                            //Todo lo de los servicios
                                            JSONArray arrayServicios = objetoLicitacion.getJSONArray("servicios");
                                            String vcTitulo, fCantidad;
                                            JSONObject objServicios;
                                            JSONArray arrayIncluye, arrayNoIncluye;
                                            for (int j = 0; j < arrayServicios.length(); j++) {
                                                objServicios = arrayServicios.getJSONObject(j);
                                                vcTitulo = objServicios.getString("vc_titulo");
                                                vcDescripcion = objServicios.getString("vc_descripcion");
                                                costoTotal = objServicios.getString("f_costo_total");
                                                fCantidad = objServicios.getString("f_cantidad");
                                                // Title, description and quantity are added as
                                                // bullet lines only when they are non-blank.
                                                if(vcTitulo != null && !vcTitulo.trim().isEmpty()){
                                                    detalleServicios.append("\u2022"+vcTitulo + "\n");
                                                }
                                                if(vcDescripcion != null && !vcDescripcion.trim().isEmpty()){
                                                    detalleServicios.append("\u2022"+vcDescripcion + "\n");
                                                }
                                                if(fCantidad != null && !fCantidad.trim().isEmpty()){
                                                    detalleServicios.append("\u2022 Cantidad de servicios: " + fCantidad);
                                                }
                                                //*****OBTENER LOS DATOS DEL SERVICIO
                                                //Array de Incluye
                                                arrayIncluye = objServicios.getJSONArray("incluye");
                                                // Included items are tagged 0 and excluded ones 1;
                                                // both go into activity-wide lists, not per
                                                // licitacion.
                                                for (int x = 0; x < arrayIncluye.length(); x++) {
                                                    String vcDescripcionIncluye = arrayIncluye.getJSONObject(x).getString("vc_descripcion");
                                                    _listaIncluye = new IncluyeNoIncluyeModel(0, vcDescripcionIncluye);
                                                    _servicioIncluidoModel.add(_listaIncluye);
                                                    serviciosZonas.append(vcDescripcionIncluye + "-");
                                                }
                                                //No incluye
                                                arrayNoIncluye = objServicios.getJSONArray("no_incluye");
                                                // Excluded items are stored the same way, tagged 1.
                                                for (int x = 0; x < arrayNoIncluye.length(); x++) {
                                                    String vcDescripcionNoIncluye = arrayNoIncluye.getJSONObject(x).getString("vc_descripcion");
                                                    _listaNoIncluye = new IncluyeNoIncluyeModel(1, vcDescripcionNoIncluye);
                                                    _servicioNoIncluidoModel.add(_listaNoIncluye);
                                                    serviciosZonas.append(vcDescripcionNoIncluye + "-");
                                                }
                                            }//FIN DEL FOR DE LOS SERVICIOS
                                            //Llena el arraylist, para mandarlo al fragment Popup Licitaci√≥n
                                            PopupLicitacionModel licitaciones = new PopupLicitacionModel(idTicket,
                                                    tipoServicio,
                                                    dtServicio,
                                                    horario,
                                                    vcZona,
                                                    costoTotal,
                                                    vcDescripcion,
                                                    serviciosRequeridos.toString(),
                                                    horarios.toString(),
                                                    VcFolio,
                                                    VcFolioExterno,
                                                    txtComentarios,
                                                    vcColonia,
                                                    vcMunicipio);
                                        //Todo lo de la licitación
                                            _licitacionModel.add(licitaciones);
                                        }
                                    }

                                //********************************************************************************
                                //***************CATALOGOS**********
                                //********************************************************************************



                                JSONObject objCatalogos = objData.getJSONObject("catalogos");
                                // The catalogos object is required; every catalog inside it except
                                // oficios is written to SQLite.
                                if(objCatalogos != null && objCatalogos.length() > 0) {
//CATALOGO STATUS TICKET
                                    JSONArray arrayCatalogoStatusTicket = objCatalogos.getJSONArray("status_ticket");
                                    // Each status row is inserted and then its nested substatus
                                    // rows; each status object must carry a substatus array.
                                    if(arrayCatalogoStatusTicket != null && arrayCatalogoStatusTicket.length() > 0){
                                        for (int i=0; i < arrayCatalogoStatusTicket.length(); i++){
                                            JSONObject objStatus = arrayCatalogoStatusTicket.getJSONObject(i);
                                            String idStatus = objStatus.getString("id_status_ticket");
                                            String vcStatus = objStatus.getString("vc_nombre");
                                            // A new database helper is created for every insert.
                                            new DatabaseFunctionsJelpSaas(_ctx).insertarStatus(idStatus, vcStatus);
                                            //**** CATALOGO DE SUBSTATUS
                                            JSONArray arraySubstatus = objStatus.getJSONArray("substatus");
                                            if(arraySubstatus != null && arraySubstatus.length() > 0){
                                                for (int j=0; j < arraySubstatus.length(); j++){
                                                    JSONObject objSubstatus = arraySubstatus.getJSONObject(j);
                                                    String idSubstatus = objSubstatus.getString("id_substatus_ticket");
                                                    String vcSubstatus = objSubstatus.getString("vc_substatus");
                                                    new DatabaseFunctionsJelpSaas(_ctx).insertarSubstatus(idSubstatus, vcSubstatus);
                                                }//FIN FOR ARRAY SUBSTATUS
                                            }//FIN ARRAY SUBSTATUS
                                        }
                                    }
                                    //FIN VALIDACION DE EXISTE EL CATALOGO DE STATUS
                            //**********CATALOGO MOTIVOS
                                    JSONArray arrayCatalogoMotivos = objCatalogos.getJSONArray("motivos");
                                    // With _primerRegistro still true, the placeholder motivo with
                                    // id "0" and the selecciona opción text goes in before the
                                    // real motivos, and only once per activity instance.
                                    if(arrayCatalogoMotivos != null && arrayCatalogoMotivos.length() > 0){
                                        if(_primerRegistro) {
                                            String seleccionaOpcion = getString(R.string.seleccionaopcion);
                                            new DatabaseFunctionsJelpSaas(_ctx).insertarMotivos("0", seleccionaOpcion, "1", "1");
                                            _primerRegistro = false;
                                        }
                                        for (int i=0; i < arrayCatalogoMotivos.length(); i++){
                                            JSONObject objMotivos = arrayCatalogoMotivos.getJSONObject(i);
                                            String idMotivos = objMotivos.getString("id_motivo");
                                            String	vcMotivo = objMotivos.getString("vc_motivo");
                                            String iTipo = objMotivos.getString("i_tipo");
                                            String b_activo = objMotivos.getString("b_activo");
                                            new DatabaseFunctionsJelpSaas(_ctx).insertarMotivos(idMotivos, vcMotivo, iTipo, b_activo);
                                        }
                                    }
                        //**********CATALOGO HORARIOS
                                    JSONArray arrayCatalogoHorarios = objCatalogos.getJSONArray("horarios");
                                    // The id goes through parseInt and back to text, which
                                    // normalises it: "07" is stored as "7", and non-numeric ids
                                    // throw.
                                    if(arrayCatalogoHorarios != null && arrayCatalogoHorarios.length() > 0){
                                        for (int i=0; i < arrayCatalogoHorarios.length(); i++){
                                            JSONObject objHorarios = arrayCatalogoHorarios.getJSONObject(i);
                                            int idHorarios = Integer.parseInt(objHorarios.getString("id_horario"));
                                            String	vcRangoHorario = objHorarios.getString("vc_rango_horario");
                                            new DatabaseFunctionsJelpSaas(_ctx).insertarHorarios(String.valueOf(idHorarios), vcRangoHorario);
                                        }
                                    }
                       //**********CATALOGO UNIDAD DE MEDIDA
                                    JSONArray arrayCatalogoUnidadMedida = objCatalogos.getJSONArray("unidades_medida");
                                    // Units are normalised the same way as schedules before
                                    // insertion.
                                    if(arrayCatalogoUnidadMedida != null && arrayCatalogoUnidadMedida.length() > 0){
                                        for (int i=0; i < arrayCatalogoUnidadMedida.length(); i++){
                                            JSONObject objUnidadMedida = arrayCatalogoUnidadMedida.getJSONObject(i);
                                            int idUnidadMedida = Integer.parseInt(objUnidadMedida.getString("id_unidad_medida"));
                                            String	vcCodigo = objUnidadMedida.getString("vc_codigo");
                                            String vcDescripcion = objUnidadMedida.getString("vc_descripcion");
                                            new DatabaseFunctionsJelpSaas(_ctx).insertarUnidadesDeMedida(String.valueOf(idUnidadMedida), vcCodigo, vcDescripcion);
                                        }
                                    }

                                    //**********CATALOGO INBOX TIPOS
                                    JSONArray arrayCatalogoInboxTipos = objCatalogos.getJSONArray("tipos_inbox");
                                        // Inbox types are stored with the ids as received.
                                        if(arrayCatalogoInboxTipos != null && arrayCatalogoInboxTipos.length() > 0){
                                            for (int i=0; i < arrayCatalogoInboxTipos.length(); i++){
                                                JSONObject objTiposInbox = arrayCatalogoInboxTipos.getJSONObject(i);
                                                String  idInboxTipo = objTiposInbox.getString("id_inbox_tipo");
                                                String  vcTipo = objTiposInbox.getString("vc_tipo");
                                                new DatabaseFunctionsJelpSaas(_ctx).insertarInbox(idInboxTipo, vcTipo);
                                            }
                                        }
                                    //FIN DE JSONARRAY CATALOGOS_INBOX_TIPOS

                                    //**********CATALOGO TECNICOS OFICIOS
                                    JSONArray arrayCatalogoOficios = objCatalogos.getJSONArray("oficios");
                                    // The trade catalog goes to App, not to SQLite; an empty array
                                    // leaves App's earlier list in place.
                                    if(arrayCatalogoOficios != null && arrayCatalogoOficios.length() > 0){
                                        for (int i=0; i < arrayCatalogoOficios.length(); i++) {
                                            JSONObject objCatalogoOficios = arrayCatalogoOficios.getJSONObject(i);
                                            int idOficio = Integer.parseInt(objCatalogoOficios.getString("id_oficio"));
                                            String vcNombre = objCatalogoOficios.getString("vc_nombre");
                                            _listadoOficios.add(new ItemsSpinnerGenericoModel(idOficio, vcNombre));
                                        }//FIN DEL FOR
                                            ((App)getApplication()).set_listadoOficios(_listadoOficios);
                                    }//FIN DEL ARRAY DE CATALOGO OFICIOS
                                    //***CATALOGOS WH***

                                    JSONObject objCatalogoWH = objCatalogos.getJSONObject("wh");
                                    //CATEGORÍA SERVICIOS
                                    JSONArray arrayCatalogoWHCategoriaServicio = objCatalogoWH.getJSONArray("categorias_servicio");
                                    // The wh object inside catalogos is required; each service
                                    // category row is stored with both its ids and its name.
                                    if(arrayCatalogoInboxTipos != null && arrayCatalogoWHCategoriaServicio.length() > 0){
                                        for (int i=0; i < arrayCatalogoWHCategoriaServicio.length(); i++){
                                            JSONObject objWHCategoriaServicios = arrayCatalogoWHCategoriaServicio.getJSONObject(i);
                                            String idWHCategoriaServicios = objWHCategoriaServicios.getString("id_wh_categoria_servicio");
                                            String idCategoriaServiciosWH = objWHCategoriaServicios.getString("id_categoria_servicio_wh");
                                            String vcNombre = objWHCategoriaServicios.getString("vc_nombre");
                                            new DatabaseFunctionsJelpSaas(_ctx).insertarCategoriaServicios(idWHCategoriaServicios, idCategoriaServiciosWH, vcNombre);
                                        }
                                    }
                                    //***************************************************************************************************
                                    //CATEGORÍA DE INCIDENTES
                                    JSONArray arrayCatalogoWHCategoriaIncidente = objCatalogoWH.getJSONArray("categorias_incidente");
                                    // Incident categories carry the id of their service category,
                                    // linking the two tables.
                                    if(arrayCatalogoInboxTipos != null && arrayCatalogoWHCategoriaIncidente.length() > 0){
                                        for (int i=0; i < arrayCatalogoWHCategoriaIncidente.length(); i++){
                                            JSONObject objCategoriasIncidente = arrayCatalogoWHCategoriaIncidente.getJSONObject(i);
                                            String idWHCategoriaIncidente = objCategoriasIncidente.getString("id_wh_categoria_incidente");
                                            String idCategoriaIncidenteWH = objCategoriasIncidente.getString("id_categoria_incidente_wh");
                                            String idCategoriaServiciosWH = objCategoriasIncidente.getString("id_wh_categoria_servicio");
                                            String vcNombre = objCategoriasIncidente.getString("vc_nombre");
                                            new DatabaseFunctionsJelpSaas(_ctx).insertarCategoriaIncidente(idWHCategoriaIncidente, idCategoriaIncidenteWH, idCategoriaServiciosWH, vcNombre);
                                        }
                                    }
//***************************************************************************************************************
                                    //CATEGOR√çA DE CAUSAS

                                    //*******ELIMINAR DATOS DE CATEGORIAS DE CAUSAS WH ANTES DE INSERTARLOS*****
                                    new DatabaseFunctionsJelpSaas(_ctx).eliminarCategoriasCausaWH();
                                    // The causa table is emptied right before these inserts, so a
                                    // second login in the same activity does not duplicate those
                                    // rows.
                                    JSONArray arrayCatalogoWHCategoriaCausa = objCatalogoWH.getJSONArray("categorias_causa");
                                    if(arrayCatalogoInboxTipos != null && arrayCatalogoWHCategoriaCausa.length() > 0){
                                        for (int i=0; i < arrayCatalogoWHCategoriaCausa.length(); i++){
                                            JSONObject objCategoriasCausa = arrayCatalogoWHCategoriaCausa.getJSONObject(i);
                                            String idWHCategoriaCausa = objCategoriasCausa.getString("id_wh_categoria_causa");
                                            String idCategoriaCausaWH = objCategoriasCausa.getString("id_categoria_causa_wh");
                                            String idWHCategoriaServicios = objCategoriasCausa.getString("id_wh_categoria_servicio");
                                            String idWHCategoriaIncidente = objCategoriasCausa.getString("id_wh_categoria_incidente");
                                            String vcNombre = objCategoriasCausa.getString("vc_nombre");
                                            // Each cause keeps the ids of its service and incident
                                            // categories as well as its own.
                                            new DatabaseFunctionsJelpSaas(_ctx).insertarCategoriaCausa(idWHCategoriaCausa, idCategoriaCausaWH, idWHCategoriaServicios, idWHCategoriaIncidente,vcNombre);
                                        }
                                    }
                                    //****/END/CATALOGOS WH****
                                }//FIN DE CATALOGOS

//***********************************************************************************************************************************************************
//              ****OFICIOS DEL TECNICO****
//***********************************************************************************************************************************************************
                                    if(((App)getApplication()).get_listadoOficios().size() > 0){
                                        // Takes App's list back into the field, which is the
                                        // freshly built list when the response had oficios.
                                        _listadoOficios = ((App)getApplication()).get_listadoOficios();
                                        String oficiosEtiquetas = "";
                                        for (int z=0; z<_listadoOficios.size(); z++){
                                            oficiosEtiquetas+=(_listadoOficios.get(z).get_textoDescriptivo() + ",");
                                        }
                                    }
//**********************************************************************************
                                    new PreferenciasUsuario(this);
                                    //Obtener listado de tickets
                                    JSONArray arrayInbox = objData.getJSONArray("inbox");
                                    // Counts inbox rows with i_status below 2 as unread, so
                                    // statuses 0, 1, 2 and 3 give 2; each unread row also calls
                                    // actualizarCantidadDeMensajesACero once.
                                    int contadorInboxSinLeer = 0;
                                    if(arrayInbox != null && arrayInbox.length() > 0){

                                        for(int g=0 ; g<arrayInbox.length(); g++){
                                            JSONObject objTicketsActivos = arrayInbox.getJSONObject(g);
                                            // i_status must be present and numeric on every inbox
                                            // row.
                                            int iStatus = Integer.parseInt(objTicketsActivos.getString("i_status"));
                                            if(iStatus < 2){//NO LE√çDO
                                                new DatabaseFunctionsJelpSaas(_ctx).actualizarCantidadDeMensajesACero();
                                                contadorInboxSinLeer++;
                                            }
                                        }//FIN DEL FOR
                                    }//FIN DE LA FUNCION SI EXISTE ALGUN ARRAY DE INBOX
//**************************************************************************************************************************************************
                                    //AVISOS DE LOS T√âCNICOS
//*************************************************************************************************************************************************
                                    JSONArray arrayAvisosTecnico = objData.getJSONArray("avisos_tecnico");
                                    // Each notice needs its three keys; empty values become "".
                                    if(arrayAvisosTecnico != null && arrayAvisosTecnico.length() > 0){
                                        for(int g=0 ; g<arrayAvisosTecnico.length(); g++) {
                                            JSONObject objAvisos = arrayAvisosTecnico.getJSONObject(g);

                                            String vcTituloAvisos = "";
                                            if (!UtilsMaster.isEmptyString(objAvisos.getString("vc_titulo"))) {
                                                vcTituloAvisos = objAvisos.getString("vc_titulo");
                                            }

                                            String vcDescripcionAvisos = "";
                                            if (!UtilsMaster.isEmptyString(objAvisos.getString("vc_descripcion"))) {
                                                vcDescripcionAvisos = objAvisos.getString("vc_descripcion");
                                            }

                                            String vcUrlImagenAvisos = "";
                                            if (!UtilsMaster.isEmptyString(objAvisos.getString("vc_url_imagen"))) {
                                                vcUrlImagenAvisos = objAvisos.getString("vc_url_imagen");
                                            }

                                            _avisosTecnicoModel.add(new AvisosTecnicoModel(vcUrlImagenAvisos, vcTituloAvisos, vcDescripcionAvisos));

                                        }//FIN DEL FOR DE AVISOS DE LOS TÉCNICOS
                                        if(_avisosTecnicoModel.size() > 0) {
                                            // Hands the same list back through the setter, so the
                                            // field still refers to the list just filled.
                                            set_avisosTecnicoModel(_avisosTecnicoModel);
                                        }
                                    }

                                    // The unread count is written even when it is 0.
                                    new DatabaseFunctionsJelpSaas(_ctx).insertarInboxSinLeer(contadorInboxSinLeer); //Insertar sólo la cantidad de tickets sin leer
//************************************************************************************************************************************************
                                //CARGAR DATOS DEL API RESEARCH DATA INVESTIGACIÓN
                                //************************************************************************************************************************************************
                                if(!objData.isNull("encuestas")){
                                    // isNull is true for a missing key and for JSON null, so only
                                    // a real value reaches revisaEncuestas.
                                    JSONArray arrayCheckList = objData.getJSONArray("encuestas");
                                    revisaEncuestas(arrayCheckList);
                                }//Fin del JSONObject objData de la encuesta

//************************************************************************************************************************************************
                            //Ejecutar datos de perfil del técnico
//************************************************************************************************************************************************
                            if (Integer.parseInt(_idTecnico)  > 0) {
                                // The profile request starts here, before the dashboard is opened;
                                // its result is handled by the profile case of okCallBack.
                                obtenerTecnicoMiCuenta(_idTecnico, "");
                            }

                            // Copies the lists, survey texts and unread count into the model that
                            // enviarIntentDashboard reads.
                            _intentDashboardDataObj.set_licitacionModel(_licitacionModel);
                            _intentDashboardDataObj.set_servicioActivoModel(_servicioActivoModel);
                            _intentDashboardDataObj.set_servicioIncluidoModel(_servicioIncluidoModel);
                            _intentDashboardDataObj.set_servicioNoIncluidoModel(_servicioNoIncluidoModel);
                            _intentDashboardDataObj.set_encuestasModel(_encuestasModel);
                            _intentDashboardDataObj.set_nombreEncuesta(_nombreEncuesta);
                            _intentDashboardDataObj.set_descripcionEncuesta(_descripcionEncuesta);
                            _intentDashboardDataObj.set_inboxSinLeer(contadorInboxSinLeer);
                            _intentDashboardDataObj.set_avisosTecnicoModel(get_avisosTecnicoModel());


                            PreferenciasUsuario preferenciasRegistro = new PreferenciasUsuario(this);
                            // A positive id always ends as complete because of the check that
                            // follows. Otherwise "registro_incompleto" or "" gives incomplete and
                            // any other stored value gives complete: id 0 with "registro_completo"
                            // gives true, id 15 with "" gives true.
                            if (preferenciasRegistro.obtenerReferencia("registro_tecnico").equals("registro_incompleto") || preferenciasRegistro.obtenerReferencia("registro_tecnico").equals("")) {
                                //REGISTRO INCOMPLETO
                                _intentDashboardDataObj.set_registroCompleto(false);
                            } else if (!preferenciasRegistro.obtenerReferencia("registro_tecnico").equals("registro_incompleto") || Integer.parseInt(_idTecnico) > 0) {
                                //REGISTRO COMPLETO
                                _intentDashboardDataObj.set_registroCompleto(true);
                            }

                            // Any positive technician id overrides the stored registration state.
                            if (Integer.parseInt(_idTecnico) > 0) {
                                //REGISTRO COMPLETO
                                _intentDashboardDataObj.set_registroCompleto(true);
                            }//FIN IF LOGIN REGISTRO COMPLETO

//*****************************************************************************************************************************************************
                            //COTIZACIONES DE LOS SERVICIOS
//**********************************************************************************************************************************************************
                            ArrayList<CotizacionesModel> cotizacionSinValores = new ArrayList<>();
                            // The cotizaciones array is required; an empty array sends the empty
                            // list made above.
                            JSONArray arrayCotizacion = objData.getJSONArray("cotizaciones");
                            ArrayList<CotizacionesModel> listadoCotizacionesTemp = cotizacionSinValores;
                            if (arrayCotizacion != null && arrayCotizacion.length() > 0) {
                                listadoCotizacionesTemp = obtenerCotizaciones(arrayCotizacion);
                            }

                            // The quotations are the last value set before navigating.
                            _intentDashboardDataObj.set_cotizacionModel(listadoCotizacionesTemp);
                            // Reached only when the whole branch parsed without a JSONException.
                            enviarIntentDashboard();
                        }//FIN DE LA VERIFICACION DE SI OBJECT != NULL
                        else {
                            // Logs an empty object marker for a null or empty login response.
                            Log.i("Error", "{}");
                        }
                    } catch (JSONException e) {
                        // Logged with the full exception before the generic login message is
                        // shown.
                        Log.e(TAG, "Error en json: ", e);
                        UtilsMaster um = new UtilsMaster();
                        // Shows the same login error text used in onCreate.
                        um.enviarMensajeUsuario(_ctx, getResources().getString(R.string.ocurrio_error_login), _activity);
                    }//FIN DEL PARSEADO DE LOS ELEMENTOS QUE ENV√çA EL API***
                       // Ends the login case so control leaves the switch.
                       break;
        }//FIN DEL SWITCH
    }


//****************************************************************************************************************************************************************
   //FUNCI√ìN ENVIAR INTENT HACIA EL ACTIVITY DASHBOARD
//****************************************************************************************************************************************************************
    private void enviarIntentDashboard(){
        // These bundle keys are what the receiving activity reads, so a renamed key must change on
        // both sides; the lists go in as Serializable, so their elements must be serializable too.
        Intent intentDashboard = new Intent(_ctx, DashboardActivity.class);
        Bundle mBundle = new Bundle();
        //Datos POPUP Tickets
        mBundle.putSerializable("licitaciones", _intentDashboardDataObj.get_licitacionModel());
        mBundle.putSerializable("tickets_activos", _intentDashboardDataObj.get_servicioActivoModel());
        mBundle.putSerializable("avisos_tecnico", _intentDashboardDataObj.get_avisosTecnicoModel());
        mBundle.putSerializable("incluye", _intentDashboardDataObj.get_servicioIncluidoModel());
        mBundle.putSerializable("no_incluye", _intentDashboardDataObj.get_servicioNoIncluidoModel());
        //Datos de Research Data
        mBundle.putSerializable("encuestas_tecnico", _intentDashboardDataObj.get_encuestasModel());
        mBundle.putString("nombre_encuesta", _intentDashboardDataObj.get_nombreEncuesta());
        mBundle.putString("descripcion_encuesta", _intentDashboardDataObj.get_descripcionEncuesta());
        // The unread inbox count goes as an int, not as a list.
        mBundle.putInt("inbox_sin_leer", _intentDashboardDataObj.get_inboxSinLeer());
        mBundle.putSerializable("cotizaciones", _intentDashboardDataObj.get_cotizacionModel());
        // Carries the registration decision made at the end of the login branch.
        mBundle.putBoolean("registro_tecnico", _intentDashboardDataObj.is_registroCompleto());

        // CLEAR_TASK with NEW_TASK removes the current task, this screen included, so back does
        // not return to login; TASK_ON_HOME sends back to the home screen from the new task.
        intentDashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentDashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentDashboard.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intentDashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentDashboard.putExtras(mBundle);
        // Starts the dashboard with a fade in and fade out.
        startActivity(intentDashboard, ActivityOptions.makeCustomAnimation(_ctx,  R.anim.fade_in, R.anim.fade_out).toBundle());
    }
//**********************************************************************************
    //M√âTODO PARA INDICAR ERROR EN EL CALLBACKINTERFACE
//**********************************************************************************

    @Override
    public void errorCallBack(JSONObject object, int callBackIdentifier, String metodoError) {
        // Login failures show "Error" with the text WSCall passed in metodoError; every other tag,
        // the profile request included, shows the no-connection message.
        switch (callBackIdentifier){
            case IDENTIFICADOR_LOGIN_TECNICO: {
                UtilsMaster um = new UtilsMaster();
                um.enviarMensajeUsuario(_ctx, "Error", metodoError, _activity);
                break;
            }
            default: {
                UtilsMaster um = new UtilsMaster();
                um.enviarMensajeUsuario(_ctx, getString(R.string.sin_conexion_intento), _activity);

                break;
            }
        }
    }

//**********************************************************************************
//    PERMISOS GENERALES PARA LOS DEMAS PERMISOS DE LA APP
//**********************************************************************************
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // Request code 0 is the one onCreate uses for the PERMISSIONS array; only the first grant
        // result is read.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:  {
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED){

                }
            }
        }
    }
//**************************************************************************************
//FUNCIONES NO UTILIZADAS
//**************************************************************************************
    @Override
    protected void onStart() {
        // The lifecycle overrides only call their superclass.
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public ArrayList<AvisosTecnicoModel> get_avisosTecnicoModel() {
        // Returns the field itself, so the caller gets the live list the login branch fills.
        return _avisosTecnicoModel;
    }

    public void set_avisosTecnicoModel(ArrayList<AvisosTecnicoModel> _avisosTecnicoModel) {
        // Replaces the field reference; the login branch passes the same list it already holds.
        this._avisosTecnicoModel = _avisosTecnicoModel;
    }

    private void eliminarDatosTablas(){
        // Clears eleven local tables one by one; if one fails, the later ones are not cleared and
        // the exception text is shown to the user.
        try {
            // Each call builds its own helper from _ctx, which onCreate sets before calling this.
            new DatabaseFunctionsJelpSaas(_ctx).eliminarDatosTablasDB("status_ticket");
            new DatabaseFunctionsJelpSaas(_ctx).eliminarDatosTablasDB("substatus_ticket");
            new DatabaseFunctionsJelpSaas(_ctx).eliminarDatosTablasDB("motivos");
            new DatabaseFunctionsJelpSaas(_ctx).eliminarDatosTablasDB("horarios");
            new DatabaseFunctionsJelpSaas(_ctx).eliminarDatosTablasDB("unidades_medida");
            new DatabaseFunctionsJelpSaas(_ctx).eliminarDatosTablasDB("tickets_activos");
            new DatabaseFunctionsJelpSaas(_ctx).eliminarDatosTablasDB("tipos_inbox");
            new DatabaseFunctionsJelpSaas(_ctx).eliminarDatosTablasDB("inbox_no_leidos");
            new DatabaseFunctionsJelpSaas(_ctx).eliminarDatosTablasDB("wh_categoria_servicio");
            new DatabaseFunctionsJelpSaas(_ctx).eliminarDatosTablasDB("wh_categoria_incidente");
            new DatabaseFunctionsJelpSaas(_ctx).eliminarDatosTablasDB("wh_categoria_causa");
        }
        catch (Exception ex){
            //SI OCURRIO UNA EXCEPCIÓN MOSTRARLA AL USUARIO
            UtilsMaster um = new UtilsMaster();
            um.enviarMensajeUsuario(_ctx, ex.getMessage(), _activity);
        }
    }
}
