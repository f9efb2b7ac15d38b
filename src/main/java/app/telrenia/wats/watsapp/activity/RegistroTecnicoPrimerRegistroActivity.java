/*
 * Collects a new technician's first registration data from a form, checks every field, and sends
 * the data as a form-encoded request through UtilsMaster.WSCall. Server replies come back through
 * okCallBack or errorCallBack, and the integer identifier passed with each request picks the
 * branch. When the postal code reaches five characters, a lookup runs whose reply fills the
 * municipality and state fields. Each field has an error flag that the register button sets and
 * that the field's own text watcher clears. After a successful registration, the returned ids are
 * stored in the shared model and the verification-code dialog opens, which can report back through
 * registroIncompleto.
 */
package app.telrenia.wats.watsapp.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupCodigoVerificacion;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CatalogosModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.RegistroTecnicoModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for both web-service calls and for the verification popup's
 * registroIncompleto notification, so all asynchronous results arrive back in this activity.
 */
public class RegistroTecnicoPrimerRegistroActivity extends AppCompatActivity implements CallBackInterface, PopupCodigoVerificacion.registroIncompleto{

    //Identificadores para el callback interface
    private static final int IDENTIFICADOR_REGISTRAR_TECNICO_APP_TECNICO = 0;
    /**
     * Passed with the postal-code lookup, while 0 goes with the registration request. The two
     * values must stay distinct, because okCallBack and errorCallBack route replies purely by this
     * number.
     */
    private static final int IDENTIFICADOR_OBTENER_CP = 1;


    //Declaracion de los EditText y TextView
    @BindView(R.id.etnombre)
    EditText _etNombre;

    @BindView(R.id.etapellido_paterno)
    EditText _etApellidoPaterno;

    @BindView(R.id.etapellido_materno)
    EditText _etApellidoMaterno;

    @BindView(R.id.etcelular)
    EditText _etCelular;

    @BindView(R.id.etcontrasena)
    EditText _etContrasena;

    @BindView(R.id.etcontrasena_confirmar)
    EditText _etContrasenaConfirmar;

    @BindView(R.id.etcp_tecnico)
    EditText _etCpTecnico;

    @BindView(R.id.etestado_tecnico)
    EditText _etEstadoTecnico;

    @BindView(R.id.etmunicipio_tecnico)
    EditText _etMunicipioTecnico;

    @BindView(R.id.tvcelular_error)
    TextView _tvCelularError;

    @BindView(R.id.tvterminos_condiciones)
    TextView _tvTerminosCondiciones;

    @BindView(R.id.tvcp_error)
    TextView _tvCpError;

    @BindView(R.id.tvcontransenas_no_coinciden)
    TextView _tvContrasenasNoCoinciden;


    //Declaracion del checkBox
    @BindView(R.id.cbaceptoterminos_condiciones)
    CheckBox _cbAceptoTerminos;


    //Declaracion del button
    @BindView(R.id.btnregistrartecnico)
    Button _btnRegistrarTecnico;

    /**
     * Created in onCreate and queried only when a fully valid form is submitted, to attach the
     * technician's coordinates to the model.
     */
    private GPSCoordenadas _gps;
    /**
     * Used to show the verification dialog after a successful registration; okCallBack checks it
     * for null before use.
     */
    private FragmentManager _managerDialog;

    //Declaracion del objeto modelo para el registro del tecnico
    private RegistroTecnicoModel _registroTecnicoModel;


    //Declaracion del objeto Context
    private Context _ctx;


    //Strings para los nombres
    private String _nombreTecnico = "";
    private String _apellidoPaternoTecnico = "";
    private String _apellidoMaternoTecnico = "";

    //String para el codigo postal del tecnico
    private String _codigoPostal = "";

    //String que almacena el municipio del tecnico;
    private String _municipio = "";

    //String que almacena el estado del tecnico;
    private String _estado = "";

    //Variable para almacenar el id del estado
    private int _idEstado = 0;

    //String para almacenar el numero de celular del tecnico
    private String _numeroCelular = "";

    //String para la contrasena del tecnico
    private String _contrasena = "";

    //String para la confirmación de la contrasena del tecnico
    private String _confirmarContrasena = "";

    //String para almacenar el token del dispositivo
    private String _tokenDevice = "";


    //Variables datas de si hay error al momento de llenar los campos o no
    private boolean _errorETNombre = false;
    /**
     * A flag that is true means its field is currently drawn in the red error style. The register
     * button sets these flags, the matching text watchers clear them, and the request is sent only
     * when all of them are false.
     */
    private boolean _errorETApellidoPaterno = false;
    private boolean _errorETCP = false;
    private boolean _errorETMunicipio = false;
    private boolean _errorETEstado = false;
    private boolean _errorETCelular = false;
    private boolean _errorETContrasena = false;
    private boolean _errorETConfirmar = false;

    //Variable para validar si el registro esta incompleto o no
    private boolean _registroIncompleto = false;

    //Declaracion e instanciación del objeto para las iniformaciones al servidor
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    //Arreglo con los estados de la Republica Mexicana
    private ArrayList<ItemsSpinnerGenericoModel> _estadosModel = new ArrayList<>();

    //Array list con la cantidad de estados de la república mexicana
    private ArrayList<ItemsSpinnerGenericoModel> _itemsEstadosModel = new ArrayList<>();

    /**
     * The order here matters: the layout must be set and ButterKnife bound before any bound view
     * is touched, and all listeners are attached before the user can interact.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro_tecnico_primer_paso);
        // Resolves the @BindView fields against the layout inflated just above; calling it earlier
        // would leave every view field null.
        ButterKnife.bind(this);

        // Keeps the activity as the Context used for drawables, the GPS helper, the lookup call
        // and the web-service call.
        _ctx = this;
        _managerDialog = getSupportFragmentManager();
        //Metodos de la clase Utils para poner en mayuscula la primera letra del nombre y de los apellidos
        UtilsMaster.capitalizeFirstLetter(new EditText[]{_etNombre, _etApellidoPaterno, _etApellidoMaterno});

        //Metedo para obtener los estados de los estados de la República Mexicana
        _estadosModel = CatalogosModel.obtenerEstadosRepublica(_itemsEstadosModel);

        //Cambia el color de la barra de estado
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorGrisLightDark));
        }

        // Built once here and reused on each submit to check whether location is on and to read
        // latitude and longitude.
        _gps = new GPSCoordenadas(_ctx);

        //Obtenemos el token del device y lo asignamos al String _tokenDevice
        _tokenDevice = ((App)getApplication()).get_tokenfcm();

        // Runs before the checked-change listener is registered, so this call never triggers the
        // listener and only the drawable set below defines the button's starting look.
        _cbAceptoTerminos.setChecked(false);

        //Funcionalidad al checkBox
        _btnRegistrarTecnico.setBackground(ContextCompat.getDrawable(_ctx, R.drawable.disabled_button));
        // Ties the register button's enabled state to the terms checkbox. Unchecking uses the
        // radius_grisdark drawable rather than the disabled_button drawable applied at start.
        _cbAceptoTerminos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    _btnRegistrarTecnico.setEnabled(true);
                    _btnRegistrarTecnico.setBackground(ContextCompat.getDrawable(_ctx, R.drawable.enabled_button));
                } else{
                    _btnRegistrarTecnico.setEnabled(false);
                    _btnRegistrarTecnico.setBackground(ContextCompat.getDrawable(_ctx, R.drawable.radius_grisdark));
                }
            }
        });


        //Para que funcione el link y nos lleve al sitio correspondiente
        if(_tvTerminosCondiciones != null){
            // LinkMovementMethod lets links inside the terms text respond to taps. The null check
            // skips this step when the layout has no such view.
            _tvTerminosCondiciones.setMovementMethod(LinkMovementMethod.getInstance());
        }

        //Metodo para ir borrando errores si los hay
        _etNombre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The reset runs only while the error flag is set, so ordinary typing does not
                // repeatedly restore the background and hint.
                if(_errorETNombre){
                    _etNombre.setBackgroundResource(R.drawable.bordes_rectangulares);
                    _etNombre.setHint(getResources().getString(R.string.ingresanombre));
                    _etNombre.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETNombre = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        _etApellidoPaterno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(_errorETApellidoPaterno){
                    _etApellidoPaterno.setBackgroundResource(R.drawable.bordes_rectangulares);
                    _etApellidoPaterno.setHint(getResources().getString(R.string.ingresaapellido_paterno));
                    _etApellidoPaterno.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETApellidoPaterno = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //Metodo para obtener información del municipio dependiendo del CP
        _etCpTecnico.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change that leaves exactly five characters, including edits inside
                // an already complete code, so each such edit starts a new lookup. Shorter or
                // longer text never triggers one.
                if(_etCpTecnico.length() == 5){
                    _tvCpError.setVisibility(View.GONE);
                    // The parsed integer drops leading zeros. For example, "01234" is sent to the
                    // lookup as 1234.
                    int codigoPostal = Integer.parseInt(_etCpTecnico.getText().toString());
                    // Passes this activity and IDENTIFICADOR_OBTENER_CP so the reply reaches the
                    // IDENTIFICADOR_OBTENER_CP branch of okCallBack or errorCallBack.
                    UtilsMaster.obtenerDatosCp(_ctx, RegistroTecnicoPrimerRegistroActivity.this, codigoPostal, IDENTIFICADOR_OBTENER_CP);
                    // The lookup will refill municipio and estado, so their error marks are
                    // cleared ahead of the response; the CP itself is now filled in.
                    _errorETCP = false;
                    _errorETMunicipio = false;
                    _errorETEstado = false;

                    // Only the backgrounds of the two dependent fields are restored here. Their
                    // hint text and hint colour are left as they were.
                    _etMunicipioTecnico.setBackgroundResource(R.drawable.bordes_rectangulares);
                    _etEstadoTecnico.setBackgroundResource(R.drawable.bordes_rectangulares);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Metodo para escuchar cambios en el EditText del número celular
        _etCelular.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the flag also hides the separate celular error label that the submit
                // check shows for short or empty numbers.
                if(_errorETCelular){
                    _tvCelularError.setVisibility(View.GONE);
                    _etCelular.setBackgroundResource(R.drawable.bordes_rectangulares);
                    _etCelular.setHint(getResources().getString(R.string.ingresatunumerocelular));
                    _etCelular.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETCelular = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Metodo para escuchar para la contraseña
        _etContrasena.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A password mismatch on submit sets both password flags, so editing either field
                // clears both flags at once.
                if(_errorETContrasena){
                    _tvContrasenasNoCoinciden.setVisibility(View.GONE);
                    _etContrasena.setBackgroundResource(R.drawable.bordes_rectangulares);
                    _etContrasena.setHint(getResources().getString(R.string.ingresatucontrasena));
                    _etContrasena.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETContrasena = false;
                    _errorETConfirmar = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Metodo para escuchar para la confirmación de la contraseña
        _etContrasenaConfirmar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the password watcher: it hides the mismatch label and clears both flags,
                // because they are always set together by the mismatch check.
                if(_errorETConfirmar){
                    _tvContrasenasNoCoinciden.setVisibility(View.GONE);
                    _etContrasenaConfirmar.setBackgroundResource(R.drawable.bordes_rectangulares);
                    _etContrasenaConfirmar.setHint(getResources().getString(R.string.ingresacontrasena_confirmar));
                    _etContrasenaConfirmar.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETConfirmar = false;
                    _errorETContrasena = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Metodo ClickListener del botón
        _btnRegistrarTecnico.setOnClickListener(new View.OnClickListener() {
            // Every check below runs without an early return, so all invalid fields are marked in
            // a single click. The registration is sent only if, at the end, no error flag is set.
            @Override
            public void onClick(View v) {
                //Asignamos los EditText a los String correspondientes
                _nombreTecnico  =  _etNombre.getText().toString( );
                _apellidoPaternoTecnico = _etApellidoPaterno.getText().toString();
                _apellidoMaternoTecnico = _etApellidoMaterno.getText().toString();
                _numeroCelular = _etCelular.getText().toString();
                _contrasena = _etContrasena.getText().toString();
                _confirmarContrasena = _etContrasenaConfirmar.getText().toString();
                // CP, municipio and estado are trimmed, and the catalog match below ignores case.
                _codigoPostal = _etCpTecnico.getText().toString().trim();
                _municipio = _etMunicipioTecnico.getText().toString().trim();
                _estado = _etEstadoTecnico.getText().toString().trim();

                // The name, apellido paterno, CP, celular and password flags are never reset at
                // the start of a click. An error from an earlier click therefore stays set until
                // the user edits that field, even if the value has since become valid.
                if(_nombreTecnico.equals("") || UtilsMaster.isEmptyString(_nombreTecnico)){
                    _etNombre.setBackgroundResource(R.drawable.red_line_error);
                    _etNombre.setHint(getResources().getString(R.string.ingresanombre));
                    _etNombre.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETNombre = true;
                }

                if(_apellidoPaternoTecnico.equals("") || UtilsMaster.isEmptyString(_apellidoPaternoTecnico)){
                    _etApellidoPaterno.setBackgroundResource(R.drawable.red_line_error);
                    _etApellidoPaterno.setHint(getResources().getString(R.string.ingresaapellido_paterno));
                    _etApellidoPaterno.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETApellidoPaterno = true;
                }

                // Only emptiness is checked for the CP here; the five-character rule is enforced
                // only by the text watcher that triggers the lookup.
                if(_codigoPostal.equals("") || UtilsMaster.isEmptyString(_codigoPostal)){
                    _tvCpError.setVisibility(View.VISIBLE);
                    _etCpTecnico.setBackgroundResource(R.drawable.red_line_error);
                    _etCpTecnico.setHint(getResources().getString(R.string.ingresa_cp));
                    _etCpTecnico.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETCP = true;
                }

                //Insertamos el BucleFor par asacar el id del estado
                _idEstado = 0;
                // The state flag is recomputed on every click, since no text watcher is attached
                // to the state field to clear it.
                _errorETEstado = false;
                for (int i = 0; i < _estadosModel.size(); i++) {
                    if (_estadosModel.get(i).get_textoDescriptivo().trim().equalsIgnoreCase(_estado)) {
                        _idEstado = _estadosModel.get(i).get_id();
                        break;
                    }
                }

                // Any text that matches no catalog entry, including empty text, leaves the id at 0
                // and marks the state field in error.
                if(_idEstado == 0){
                    _etEstadoTecnico.setBackgroundResource(R.drawable.red_line_error);
                    _etEstadoTecnico.setHint(getResources().getString(R.string.ingresa_estado));
                    _etEstadoTecnico.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETEstado = true;
                }

                // Recomputed on every click for the same reason as the state flag: the
                // municipality field has no watcher of its own.
                _errorETMunicipio = false;
                if(_municipio.equals("") || UtilsMaster.isEmptyString(_municipio)){
                    _etMunicipioTecnico.setBackgroundResource(R.drawable.red_line_error);
                    _etMunicipioTecnico.setHint(getResources().getString(R.string.ingresa_municipio));
                    _etMunicipioTecnico.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETMunicipio = true;
                }



                // Requires at least 10 characters and sets no upper limit here. For example, a
                // 9-digit number is marked with the red style and the error label.
                if(_numeroCelular.equals("") || UtilsMaster.isEmptyString(_numeroCelular) || _etCelular.length() < 10){
                    _tvCelularError.setVisibility(View.VISIBLE);
                    _etCelular.setBackgroundResource(R.drawable.red_line_error);
                    _etCelular.setHint(getResources().getString(R.string.ingresatunumerocelular));
                    _etCelular.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETCelular = true;
                }

                if(_contrasena.equals("") || UtilsMaster.isEmptyString(_contrasena)){
                    _etContrasena.setBackgroundResource(R.drawable.red_line_error);
                    _etContrasena.setHint(getResources().getString(R.string.ingresatucontrasena));
                    _etContrasena.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETContrasena = true;
                }

                if(_confirmarContrasena.equals("") || UtilsMaster.isEmptyString(_confirmarContrasena)){
                    _etContrasenaConfirmar.setBackgroundResource(R.drawable.red_line_error);
                    _etContrasenaConfirmar.setHint(getResources().getString(R.string.ingresacontrasena_confirmar));
                    _etContrasenaConfirmar.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETConfirmar = true;
                }

                // Compares the untrimmed values. Two empty passwords are equal and pass this test,
                // but the emptiness checks above have already flagged them.
                if(!_confirmarContrasena.equals(_contrasena)){
                    _tvContrasenasNoCoinciden.setVisibility(View.VISIBLE);
                    _etContrasena.setBackgroundResource(R.drawable.red_line_error);
                    _etContrasena.setHint(getResources().getString(R.string.ingresatucontrasena));
                    _etContrasena.setHintTextColor(getResources().getColor(R.color.colorRojo));

                    _etContrasenaConfirmar.setBackgroundResource(R.drawable.red_line_error);
                    _etContrasenaConfirmar.setHint(getResources().getString(R.string.ingresacontrasena_confirmar));
                    _etContrasenaConfirmar.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETContrasena = true;
                    _errorETConfirmar = true;
                }

                // Re-tests password equality alongside the flags. With every flag false, the CP,
                // celular and state values have passed the checks above and are converted into the
                // model.
                if(_confirmarContrasena.equals(_contrasena) && !_errorETNombre && !_errorETApellidoPaterno && !_errorETCelular && !_errorETContrasena && !_errorETConfirmar && !_errorETCP && !_errorETMunicipio && !_errorETEstado){

                    // A new model is created for each valid submit and kept in the field, because
                    // okCallBack later writes the server-assigned ids into this same object before
                    // handing it to the popup.
                    _registroTecnicoModel = new RegistroTecnicoModel();
                    _registroTecnicoModel.set_vcNombre(_nombreTecnico);
                    _registroTecnicoModel.set_vcApellidoPat(_apellidoPaternoTecnico);
                    _registroTecnicoModel.set_vcApellidoMat(_apellidoMaternoTecnico);
                    // The celular is stored as a long and the CP as an int, so the form fields
                    // built later carry their numeric string forms.
                    _registroTecnicoModel.set_celular(Long.parseLong(_numeroCelular));
                    _registroTecnicoModel.set_password(_contrasena);
                    _registroTecnicoModel.set_tokenDevice(_tokenDevice);
                    _registroTecnicoModel.set_iCodigoPostal(Integer.parseInt(_codigoPostal));
                    _registroTecnicoModel.set_idEstado(_idEstado);
                    _registroTecnicoModel.set_vcMunicipio(_municipio);

                    //Llenamos la variable latitud y longitud para obtener la ubicación del tecnico
                    if(_gps.estaActivaUbicacion()){
                        String latitud = _gps.obtenerLatitud();
                        String longitud = _gps.obtenerLongitud();

                        // The GPS helper returns the coordinates as strings, and they are parsed
                        // into the model's float fields here.
                        _registroTecnicoModel.set_lat(Float.parseFloat(latitud));
                        _registroTecnicoModel.set_long(Float.parseFloat(longitud));
                    }else{
                        _gps.mostrarAlertaLocation();
                        _registroTecnicoModel.set_lat(0.0F);
                        _registroTecnicoModel.set_long(0.0F);
                    }

                    //Si todo esta bien se llama al metodo registrarTecnicoAppTecnico para registrar al técnico
                    registrarTecnicoAppTecnico(_registroTecnicoModel);
                }

            }
        });

    }

    //Método para registrar al técnico con sus datos personales
    private void registrarTecnicoAppTecnico(RegistroTecnicoModel registroTecnicoModel){
        //Llenamos la variable formBuilder con los parametros necesarios
        _formBuilder = new FormBody.Builder();

        // The builder is replaced just above, so repeated submits do not add the same keys twice.
        // This first field names the operation, and each later key maps one model getter to the
        // form name the server reads.
        _formBuilder.add("ws_serv", "registrarTecnicoAppTecnico");
        _formBuilder.add("vc_nombre", registroTecnicoModel.get_vcNombre());
        _formBuilder.add("vc_apellido_pat", registroTecnicoModel.get_vcApellidoPat());
        _formBuilder.add("vc_apellido_mat", registroTecnicoModel.get_vcApellidoMat());
        // Numeric model values are turned into strings. For example, a location-off submit sends
        // lat and long as "0.0", and the long celular goes out as its plain digits.
        _formBuilder.add("celular", String.valueOf(registroTecnicoModel.get_celular()));
        _formBuilder.add("password", registroTecnicoModel.get_password());
        _formBuilder.add("token_device", registroTecnicoModel.get_tokenDevice());
        _formBuilder.add("lat", String.valueOf(registroTecnicoModel.get_lat()));
        _formBuilder.add("long", String.valueOf(registroTecnicoModel.get_long()));
        _formBuilder.add("i_codigo_postal", String.valueOf(registroTecnicoModel.get_iCodigoPostal()));
        _formBuilder.add("id_estado", String.valueOf(registroTecnicoModel.get_idEstado()));
        _formBuilder.add("vc_municipio", String.valueOf(registroTecnicoModel.get_vcMunicipio()));

        // The built body is immutable, so the shared builder can be replaced on the next call
        // without affecting a request already in flight.
        FormBody requestBody = _formBuilder.build();
        // Passes this activity and identifier 0 so the reply returns to the registration branch of
        // okCallBack or errorCallBack.
        new UtilsMaster.WSCall(requestBody, _ctx, this, IDENTIFICADOR_REGISTRAR_TECNICO_APP_TECNICO).execute(new String[]{"https://service.example/WS/03/appTecnicos/?"});
    }


    /**
     * Dispatches by the identifier given when each request was started: registration replies open
     * the verification dialog, and CP replies fill the municipality and state fields.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador){

            case IDENTIFICADOR_REGISTRAR_TECNICO_APP_TECNICO:
                try{
                    // Expects a "data" object in the reply. An empty object does nothing, so no
                    // dialog appears, and any missing key raises JSONException, which is logged
                    // below.
                    JSONObject _dataObject = _data.getJSONObject("data");
                    if(_dataObject.length() > 0){
                        int idCTecnico = _dataObject.getInt("id_c_tecnico");
                        int idCTecnicoDetalle = _dataObject.getInt("id_c_tecnico_detalle");
                        _dataObject.getInt("b_registrado");
                        int idCTecnicoDireccion = _dataObject.getInt("id_c_tecnico_direccion");

                        // The three ids are added to the model built on submit, so the popup
                        // receives both the form data and the server ids.
                        _registroTecnicoModel.set_idCTecnico(idCTecnico);
                        _registroTecnicoModel.set_idCTecnicoDetalle(idCTecnicoDetalle);
                        _registroTecnicoModel.set_idCtecnicoDireccion(idCTecnicoDireccion);

                        if(_managerDialog != null){
                            //Creamos una nueva instancia del Fragmento de Verificación
                            PopupCodigoVerificacion popupCodigoVerificacion = PopupCodigoVerificacion.newInstance(_registroTecnicoModel);
                            popupCodigoVerificacion.show(_managerDialog, "Código de verificación");
                            // Non-cancelable, so the user cannot dismiss the verification dialog
                            // with back or an outside tap.
                            popupCodigoVerificacion.setCancelable(false);
                        }



                    }
                }catch (JSONException e){
                    Log.i("ERROR_REGISTRAR", e.getMessage());
                }
                break;


            // Expects a "response" object holding "municipio" and "estado" strings. A missing key
            // throws and is printed, leaving both fields untouched.
            case IDENTIFICADOR_OBTENER_CP:
                try {
                    JSONObject response = _data.getJSONObject("response");
                    String municipio = response.getString("municipio");
                    String estado = response.getString("estado");


                    // Only non-blank values overwrite the field. An empty or single-space
                    // municipality from the lookup keeps whatever the user already typed.
                    if (! UtilsMaster.isEmptyString(municipio) && !municipio.equals(" ") && !municipio.equals("") && municipio.length() > 0){
                         _etMunicipioTecnico.setText(municipio);
                    }

                    // The filled state text must later match a catalog description, after trimming
                    // and ignoring case, or the submit marks the state field in error.
                    if (!UtilsMaster.isEmptyString(estado) && !estado.equals(" ") && !estado.equals("") && estado.length() > 0){
                        _etEstadoTecnico.setText(estado);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Failures are only logged with their raw response text. The form stays as it was, so the user
     * can press the register button again.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador){
            case IDENTIFICADOR_REGISTRAR_TECNICO_APP_TECNICO:
                Log.i("ERROR_REGISTRAR", _dataResponse);
                break;

            case IDENTIFICADOR_OBTENER_CP:
                Log.i("ERROR_CP", _dataResponse);
                break;
        }
    }

    /**
     * Receives the flag from the verification popup, stores it in _registroIncompleto and logs its
     * value.
     */
    @Override
    public void registroIncompleto(boolean _flag) {
        _registroIncompleto = _flag;
        Log.i("REGISTRO_INCOMPLETO", "FLAG " + _flag);
    }
}
