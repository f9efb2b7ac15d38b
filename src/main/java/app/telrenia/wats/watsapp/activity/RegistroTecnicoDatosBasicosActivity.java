/*
 * Collects a technician's basic profile data (photo, birth date, sex, landline, mobile, email, IFE
 * and CURP) and sends it to a web service as the first registration step. onCreate reads both
 * technician ids from user preferences and, when both are positive, asks the service for the saved
 * detail; okCallBack then fills the fields and photo. A chooser dialog sends the user to the
 * gallery or camera, and onActivityResult compresses the picture, shows it and keeps it in
 * _imagenSubirModel for upload. The Siguiente button validates the form, copies the values into
 * _registroTecnicoModel and posts them. A successful save opens the address step. The _error*
 * flags are shared state: validation sets them, and the text watchers, date click and photo pick
 * clear them.
 */
package app.telrenia.wats.watsapp.activity;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.RegistroTecnicoModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.RoundTransformation;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBackInterface so that UtilsMaster.WSCall can hand each response to okCallBack or
 * errorCallBack, together with the integer identifier given when the request was started.
 */
public class RegistroTecnicoDatosBasicosActivity extends AppCompatActivity implements CallBackInterface {

    //Global values
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    @BindView(R.id.imvfotoperfil)
    ImageView _imvFotoPerfil;
    @BindView(R.id.etdtnacimiento)
    EditText _etDtNacimiento;
    @BindView(R.id.rbfemenino)
    RadioButton _rbFemenino;
    @BindView(R.id.rbmasculino)
    RadioButton _rbMasculino;
    @BindView(R.id.ettelefonofijo_tecnico)
    EditText _etTelefonoFijoTecnico;
    @BindView(R.id.ettelefonotecnico)
    EditText _etTelefonoTecnico;
    @BindView(R.id.etemailtecnico)
    EditText _etEmailTecnico;
    @BindView(R.id.etifetecnico)
    EditText _etIFETecnico;
    @BindView(R.id.etcurptecnico)
    EditText _etCURPTecnico;
    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;

    //Objects TextView
    @BindView(R.id.tvfecha_error)
    TextView _tvFechaError;
    @BindView(R.id.tvtelefonofijo_error)
    TextView _tvTelefonoFijoError;
    @BindView(R.id.tvcorreo_error)
    TextView _tvCorreoError;
    @BindView(R.id.tvife_error)
    TextView _tvIFEError;
    @BindView(R.id.tverror_imagen)
    TextView _tvErrorImagen;

    /**
     * Set to this activity in onCreate and used by the listeners and web service calls, where
     * "this" would mean the anonymous listener instead.
     */
    private Context _ctx;

    /**
     * Both the camera and gallery listeners request this whole set when any needed permission is
     * missing, even though the gallery path only checks the two storage ones.
     */
    String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * The request codes are 0 for the gallery and 1 for the camera, the same values as
     * RESULT_GALERIA and RESULT_CAMARA, so the switch in onActivityResult on those names catches
     * results started with these codes.
     */
    public static final int RP_ABRIR_ESCRITURA_GALERIA		= 0x00000000;
    public static final int RP_ABRIR_CAMARA 				= 0x00000001;
    /**
     * Dialog id given to UtilsMaster.elegirFuenteDeImagen when the source chooser is built.
     */
    private static final int ALERTA_CAMARA_GALERIA 			= 0x00000001;
    public static final int RESULT_GALERIA = 0;
    public static final int RESULT_CAMARA = 1;

    /**
     * Passed with each WSCall and echoed back to the callbacks, which compare it to tell a save
     * response (0) from a detail response (1).
     */
    private static final int IDENTIFICADOR_MODIFICAR_DATOS_PERFIL_TECNICO   = 0x00000000;
    private static final int IDENTIFICADOR_OBTENER_DETALLE_TECNICO_COMUNIDAD= 0x00000001;

    /**
     * Path of the compressed copy of the last picked image; the upload file, its name and the
     * preview all come from it.
     */
    String _pathFotografia;
    /**
     * Absolute path of the file the camera writes into, set by abrirCamaraFotografica before the
     * capture starts and read back in onActivityResult.
     */
    String _pathfoto;
    /**
     * _archivoCreado through _mediaType describe the last picked image and are copied into a fresh
     * ImagenSubirModel on every pick.
     */
    File _archivoCreado;
    String _fileName;
    String _fileThumb;
    String _extensionArchivo;
    MediaType _mediaType;

    /**
     * Stored in _sexo and sent as iSexo; they equal the 1 and 2 that okCallBack compares the
     * server's i_sexo value against.
     */
    private static final int SEXO_MASCULINO                     = 0x00000001;
    private static final int SEXO_FEMENINO                      = 0x00000002;
    /**
     * Pattern used to parse the birth date text that the server returns, for example "05/03/1990"
     * read as day 5, month 3.
     */
    private static final String FORMATO_DIA_MES_ANIO            = "dd/MM/yyyy";
    /**
     * Placeholder asset that okCallBack loads into the photo view when the server has no photo.
     */
    private static String PATH_ADD_IMAGE                        = "file:///android_asset/add_evidencia.png";

    /**
     * Snapshots of the field texts, refreshed each time Siguiente is pressed before validation.
     */
    private String _numeroFijo="";
    private String _correoElectronico="";
    private String _IFE="";
    private String _fechaNacimiento="";
    private long _fecha=0;
    private int _sexo=SEXO_MASCULINO;
    private String _CURP="";
    private String _numeroCelular="";

    /**
     * Holds the picture chosen for upload; it is replaced wholesale on each pick and reset to an
     * empty name, extension, file and type when the server detail arrives.
     */
    ImagenSubirModel _imagenSubirModel = new ImagenSubirModel();

    /**
     * Gets both ids in onCreate and the form values just before saving; the whole object is
     * serialized to JSON for the save request.
     */
    private RegistroTecnicoModel _registroTecnicoModel  = new RegistroTecnicoModel();

    /**
     * Read from preferences in onCreate; the detail request is only made when both ids are above
     * zero.
     */
    private int _idCTecnico = 0;
    private int _idCTecnicoDetalle = 0;

    //Ventana
    AlertDialog _chooseAlertEvidencias;

    //Validations
    private boolean _errorIMVFotoPerfil   = false;
    /**
     * Error flags: validation sets them to true, and the matching watcher or pick clears them. The
     * save request is only built when every flag is false, including flags left set by earlier
     * clicks.
     */
    private boolean _errorETCelular   = false;
    private boolean _errorETFijo   = false;
    private boolean _errorETCorreo   = false;
    private boolean _errorETFechaNacimiento   = false;
    private boolean _errorETIFE   = false;

    /**
     * Becomes true once the server returns a birth date, and is then passed to the date picker
     * helper on each date click.
     */
    private boolean _editTecnico = false;

    /**
     * Both builders are replaced with new ones on every request, so parts from an earlier send
     * never carry over.
     */
    private MultipartBody.Builder multipartBodyBuilder  = new MultipartBody.Builder();
    private FormBody.Builder _formBuilder               = new FormBody.Builder();

    String _emailPattern = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

    /**
     * Binds the views, loads the saved detail when ids exist, builds the photo source dialog and
     * attaches every listener. The detail response arrives asynchronously, after these listeners
     * are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro_datosbasicos_tecnico);

        //Bind UI Components
        ButterKnife.bind(this);

        //Global Values
        _ctx = this;

        //Tag
        _imvFotoPerfil.setTag("imagen_perfil");

        // These calls run before the radio listeners are attached, so they do not update _sexo. It
        // starts at SEXO_MASCULINO, the ticked one, until a button changes or the server detail sets it.
        _rbMasculino.setChecked(true);
        _rbFemenino.setChecked(false);

        //Obtener id_c_tecnico
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(RegistroTecnicoDatosBasicosActivity.this).obtenerReferencia("user_id_c_tecnico"));
        // Both preferences must hold decimal integer text; Integer.parseInt throws
        // NumberFormatException on anything else.
        _idCTecnicoDetalle = Integer.parseInt(new PreferenciasUsuario(RegistroTecnicoDatosBasicosActivity.this).obtenerReferencia("user_id_c_tecnico_detalle"));

        // Without both ids, no detail is loaded. The photo tag stays exactly "imagen_perfil", so a
        // photo must be picked before the form will save.
        if((_idCTecnico > 0) && (_idCTecnicoDetalle > 0)){
            this._registroTecnicoModel.set_idCTecnico(_idCTecnico);
            this._registroTecnicoModel.set_idCTecnicoDetalle(_idCTecnicoDetalle);
            // The response comes back through okCallBack with
            // IDENTIFICADOR_OBTENER_DETALLE_TECNICO_COMUNIDAD.
            obtenerDetalleTecnicoComunidad(_registroTecnicoModel);
        }

        // The dialog is built once and reused for every tap on the photo. _listenerGaleria and
        // _listenerCamara are field initializers, which run when the object is constructed, so
        // they are already set here.
        _chooseAlertEvidencias = UtilsMaster.elegirFuenteDeImagen(_ctx, ALERTA_CAMARA_GALERIA, this,
                getString(R.string.tituloelegirfuente), getString(R.string.pregunta_foto_perfil), _listenerGaleria, _listenerCamara, null);

        //Listener Cerrar
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP removes any activities above an existing dashboard instance in the
                // task. This handler does not call finish on the current activity.
                Intent intent = new Intent(_ctx, DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        //Listener Imagen
        _imvFotoPerfil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the gallery-or-camera chooser built in onCreate.
                _chooseAlertEvidencias.show();
            }
        });

        //Texto changed el telefono fijo
        _etTelefonoFijoTecnico.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the first keystroke after a failed validation restores the normal style and
                // clears the flag. The text is not checked again until the next Siguiente press.
                if(_errorETFijo){
                    _tvTelefonoFijoError.setVisibility(View.GONE);
                    _etTelefonoFijoTecnico.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etTelefonoFijoTecnico.setHint(getResources().getString(R.string.ingresatunumero_fijo));
                    _etTelefonoFijoTecnico.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETFijo = false;
                }
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //onClick Fecha de nacimiento
        _etDtNacimiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error style is cleared as soon as the picker opens, before a date is chosen,
                // so an empty date is only caught again on the next save.
                UtilsMaster.elegirFechaEditText(_ctx, _etDtNacimiento, _editTecnico, false);
                _tvFechaError.setVisibility(View.GONE);
                _etDtNacimiento.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                _etDtNacimiento.setHint(getResources().getString(R.string.eligefecha_nacimiento));
                _etDtNacimiento.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                _errorETFechaNacimiento = false;
            }
        });

        //onCheckedChange masculino
        _rbMasculino.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the "checked" event acts. Unchecking the other button fires its listener
                // with false, which does nothing, so the two listeners do not keep triggering each
                // other.
                if(isChecked){
                    _sexo = SEXO_MASCULINO;
                    _rbFemenino.setChecked(false);
                }
            }
        });

        //onCheckedChange femenino
        _rbFemenino.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    _sexo = SEXO_FEMENINO;
                    _rbMasculino.setChecked(false);
                }
            }
        });

        // The mobile field has no separate error text view, so only its background and hint are
        // restored.
        _etTelefonoTecnico.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(_errorETCelular){
                    _etTelefonoTecnico.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etTelefonoTecnico.setHint(getResources().getString(R.string.ingresatunumerocelular));
                    _etTelefonoTecnico.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETCelular = false;
                }
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Clears the email error text, red border and "valid email" hint from the last failed
        // validation on the first edit afterward.
        _etEmailTecnico.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(_errorETCorreo){
                    _tvCorreoError.setVisibility(View.GONE);
                    _etEmailTecnico.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etEmailTecnico.setHint(getResources().getString(R.string.ingresaemail));
                    _etEmailTecnico.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETCorreo = false;
                }
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Same reset for the IFE field, undoing the error state set when it was left empty.
        _etIFETecnico.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(_errorETIFE){
                    _tvIFEError.setVisibility(View.GONE);
                    _etIFETecnico.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etIFETecnico.setHint(getResources().getString(R.string.ingresaife));
                    _etIFETecnico.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETIFE = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //Listener Guardar
        _btnSiguiente.setOnClickListener(_listenerGuardarDatosTecnico);

    }

    /*
    Metodo para envio de peticion al WS para modificar los datos del tecnico en la app
    */
    private void modificarDatosPerfilTecnico(RegistroTecnicoModel registroTecnicoModel){
        // Sends the service name, both ids and the model as JSON in a multipart form, so the photo
        // can travel in the same request.
        multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("ws_serv"          ,"modificarDatosPerfilTecnico");
        multipartBodyBuilder.addFormDataPart("id_c_tecnico"     ,String.valueOf(registroTecnicoModel.get_idCTecnico()));
        multipartBodyBuilder.addFormDataPart("id_c_tecnico_detalle" ,String.valueOf(registroTecnicoModel.get_idCTecnicoDetalle()));
        Gson gson = new Gson();
        String dataLogin=gson.toJson(registroTecnicoModel);
        multipartBodyBuilder.addFormDataPart("datos_tecnico"     ,dataLogin);

        // The file part takes the name, media type and file that onActivityResult stored in
        // _imagenSubirModel.
        if((!UtilsMaster.isEmptyString(_imagenSubirModel.get_nombreArchivo())) ||
                (!_imagenSubirModel.get_nombreArchivo().equals("")) ||
                (_imagenSubirModel.get_archivoCreado() != null) ||
                (!_imagenSubirModel.get_extensionArchivo().equals(""))
        ) {
            multipartBodyBuilder.addFormDataPart("file_foto_perfil", _imagenSubirModel.get_nombreArchivo(), RequestBody.create(_imagenSubirModel.get_mediaType(), _imagenSubirModel.get_archivoCreado()));
        }

        RequestBody body = multipartBodyBuilder.build();
        // Sent asynchronously; on success okCallBack opens the address step, and on failure
        // errorCallBack only logs.
        new UtilsMaster.WSCall(body, _ctx, this, IDENTIFICADOR_MODIFICAR_DATOS_PERFIL_TECNICO).execute("https://servicio.example/WS/03/appTecnicos/?");
    }

    /*
    Metodo para envio de peticion al WS para obtener el detalle del tecnico en la app
    */
    private void obtenerDetalleTecnicoComunidad(RegistroTecnicoModel registroTecnicoModel){
        // A plain form body is enough here because no file travels. Only id_c_tecnico is sent, not
        // the detail id.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDetalleTecnicoComunidad");
        _formBuilder.add("id_c_tecnico", String.valueOf(registroTecnicoModel.get_idCTecnico()));
        RequestBody body = _formBuilder.build();
        new UtilsMaster.WSCall(body, _ctx, this, IDENTIFICADOR_OBTENER_DETALLE_TECNICO_COMUNIDAD).execute("https://servicio.example/WS/03/appTecnicos/?");
    }

    /**
     * Returns a content Uri for a new image file, or null when no app resolves the capture intent
     * or creating the file throws. The authority string has to match the FileProvider declared for
     * the app, or getUriForFile throws IllegalArgumentException.
     */
    public Uri abrirCamaraFotografica(Context c, Intent i){
        // Cria um ficheiro para guardar a imagem
        Uri fotoURI = null;

        if (i.resolveActivity(c.getPackageManager()) != null) {
            // Cria o nome de ficheiro para imagem
            File photoFile = null;
            try {
                photoFile = UtilsMaster.crearArchivoDeImagen(c);
                // The path is kept because a capture given EXTRA_OUTPUT writes to that file and
                // the result intent need not carry the image, so onActivityResult reads the
                // picture from here.
                _pathfoto = photoFile.getAbsolutePath();
            } catch (IOException ignored) {
            }

            if (photoFile != null) {
                fotoURI = FileProvider.getUriForFile(c, "app.telrenia.wats.watsapp.fileprovider", photoFile);
            }
        } else {
            Log.d("DEBUG", "Camara no disponible");
        }
        return fotoURI;
    }

    // Resposta das opções de menu (câmera e galeria de imagens)
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are told apart by request code: 0 for the gallery pick and 1 for the camera
        // capture.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case RESULT_GALERIA:
                try{
                    // obter caminho – local do imagem
                    if(resultCode == RESULT_OK){
                        // If the pick returned no intent or no Uri, this line throws, the catch
                        // below logs it, and the previous photo stays.
                        String urlCapturada = UtilsMaster.getFilePath(_ctx, data.getData());

                        // The type is judged only by a substring of the path, ignoring case, so
                        // other formats are silently ignored.
                        String urlMinusculas = urlCapturada.toLowerCase(Locale.ROOT);
                        if ((urlMinusculas.contains(".png")) || (urlMinusculas.contains(".jpg")) || (urlMinusculas.contains(".jpeg"))) {
                            UtilsMaster compressor = new UtilsMaster();
                            // compressImage returns the path of a compressed copy. The upload name
                            // is the text after the last slash, for example "/storage/x/IMG_1.jpg"
                            // gives "IMG_1.jpg". The extension is recorded as ".jpg" whatever the
                            // source format was.
                            _pathFotografia = compressor.compressImage(urlCapturada, _ctx);
                            _archivoCreado = new File(_pathFotografia);
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";
                            _fileThumb = "";

                            _imagenSubirModel = new ImagenSubirModel();
                            _imagenSubirModel.set_archivoCreado(_archivoCreado);
                            _imagenSubirModel.set_nombreArchivo(_fileName);
                            _imagenSubirModel.set_mediaType(_mediaType);
                            _imagenSubirModel.set_extensionArchivo(_extensionArchivo);

                            // The preview is decoded from the compressed copy, which is the same
                            // file that will be uploaded.
                            Bitmap myBitmap = BitmapFactory.decodeFile(_pathFotografia);
                            _imvFotoPerfil.setImageBitmap(myBitmap);

                            // INVISIBLE hides the error but keeps its space, unlike the GONE used
                            // for the field errors.
                            if(_errorIMVFotoPerfil){
                                _tvErrorImagen.setVisibility(View.INVISIBLE);
                            }

                            // Agregar propiedad de que existe una imagen
                            String tagActual = _imvFotoPerfil.getTag().toString();
                            _imvFotoPerfil.setTag(tagActual+"_noEmpty");
                            _errorIMVFotoPerfil = false;
                        }

                    }
                }
                catch(Exception err){
                    // Any failure while reading, compressing or decoding only logs, leaving the
                    // earlier photo and flags unchanged.
                    Log.i("No tomaste foto", err.toString());
                }
                break;
            case RESULT_CAMARA:
                try{
                    // última imagem tirada pela câmera
                    if(requestCode == RP_ABRIR_CAMARA && resultCode == RESULT_OK && _pathfoto != null){
                        UtilsMaster compressor = new UtilsMaster();
                        // From here on, the camera result goes through the same compression, model
                        // filling, preview and tag marking as a gallery pick.
                        _pathFotografia = compressor.compressImage(_pathfoto, _ctx);
                        _archivoCreado = new File(_pathFotografia);
                        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                        _mediaType = MediaType.parse("image/*");
                        _extensionArchivo = ".jpg";
                        _fileThumb = "";

                        _imagenSubirModel = new ImagenSubirModel();
                        _imagenSubirModel.set_archivoCreado(_archivoCreado);
                        _imagenSubirModel.set_nombreArchivo(_fileName);
                        _imagenSubirModel.set_mediaType(_mediaType);
                        _imagenSubirModel.set_extensionArchivo(_extensionArchivo);

                        Bitmap myBitmap = BitmapFactory.decodeFile(_pathFotografia);
                        _imvFotoPerfil.setImageBitmap(myBitmap);

                        if(_errorIMVFotoPerfil){
                            _tvErrorImagen.setVisibility(View.INVISIBLE);
                        }

                        // Agregar propiedad de que existe una imagen
                        String tagActual = _imvFotoPerfil.getTag().toString();
                        _imvFotoPerfil.setTag(tagActual+"_noEmpty");
                        _errorIMVFotoPerfil = false;
                    }
                }
                catch(Exception err){
                    Log.i("No tomaste foto", err.toString());
                }
                break;
        }
    }

    /**
     * Creates the target file first and gives up quietly when that yields no Uri. Below API 23 it
     * launches the camera at once. On newer versions it needs camera, write and read permission,
     * and otherwise requests all three under RP_ABRIR_CAMARA without launching; the dialog is
     * already dismissed, so the user must tap again after granting.
     */
    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            _chooseAlertEvidencias.dismiss();
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri fotoURI = abrirCamaraFotografica(_ctx, takePictureIntent);
            if (fotoURI != null) {
                try{
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fotoURI);
                        startActivityForResult(takePictureIntent, RP_ABRIR_CAMARA);
                        _chooseAlertEvidencias.dismiss();
                    }else{
                        // Storage access goes through UtilsMaster.almacenamientoConcedido, while
                        // the camera uses the standard ContextCompat check.
                        boolean a_writeCsdPermided = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        boolean a_readCsdPermided = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
                        boolean a_cameraPermided = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

                        if (a_cameraPermided && a_writeCsdPermided && a_readCsdPermided){
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fotoURI);
                            startActivityForResult(takePictureIntent, RP_ABRIR_CAMARA);
                            _chooseAlertEvidencias.dismiss();
                        }else {
                            // The request is made with the shared PERMISSIONS array, so the user
                            // is asked for storage access here as well as the camera.
                            ActivityCompat.requestPermissions(RegistroTecnicoDatosBasicosActivity.this, PERMISSIONS, RP_ABRIR_CAMARA);
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Opens a picker restricted to images. On API 23 and up it needs both storage permissions.
     * When one is missing it requests the full set under RP_ABRIR_ESCRITURA_GALERIA and leaves the
     * dialog open.
     */
    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try{
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    _chooseAlertEvidencias.dismiss();
                    Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, RP_ABRIR_ESCRITURA_GALERIA);
                }else{
                    boolean a_writeCsdPermided = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean a_readCsdPermided = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (a_writeCsdPermided && a_readCsdPermided){
                        _chooseAlertEvidencias.dismiss();
                        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        photoPickerIntent.setType("image/*");
                        startActivityForResult(photoPickerIntent, RP_ABRIR_ESCRITURA_GALERIA);
                    }else{
                        ActivityCompat.requestPermissions(RegistroTecnicoDatosBasicosActivity.this, PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs every check in turn so that all errors show at once, then saves only when no error flag
     * remains set.
     */
    private View.OnClickListener _listenerGuardarDatosTecnico = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Each field is read fresh at click time, so edits made since the last attempt are
            // included.
            _numeroFijo = _etTelefonoFijoTecnico.getText().toString();
            _correoElectronico = _etEmailTecnico.getText().toString();
            _IFE = _etIFETecnico.getText().toString();
            _fechaNacimiento = _etDtNacimiento.getText().toString();
            _CURP = _etCURPTecnico.getText().toString();
            _numeroCelular = _etTelefonoTecnico.getText().toString();

            //Validate imagen
            if(_imvFotoPerfil.getTag().toString().equals("imagen_perfil")){
                _tvErrorImagen.setVisibility(View.VISIBLE);
                _errorIMVFotoPerfil = true;
            }

            //Validate Fijo number
            if(_numeroFijo.length() < 10){
                _tvTelefonoFijoError.setVisibility(View.VISIBLE);
                _etTelefonoFijoTecnico.setBackgroundResource(R.drawable.red_line_error);
                _etTelefonoFijoTecnico.setHint(getResources().getString(R.string.ingresatunumero_fijo));
                _etTelefonoFijoTecnico.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorETFijo = true;
            }

            //Validat email
            if (_correoElectronico.equals("") || (UtilsMaster.isEmptyString(_correoElectronico)) || (!_correoElectronico.matches(_emailPattern))) {
                _tvCorreoError.setVisibility(View.VISIBLE);
                _etEmailTecnico.setBackgroundResource(R.drawable.red_line_error);
                _etEmailTecnico.setHint(getResources().getString(R.string.ingresaemail_valido));
                _etEmailTecnico.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorETCorreo = true;
            }

            //Validate Fecha nacimiento
            if(_fechaNacimiento.equals("") || (UtilsMaster.isEmptyString(_fechaNacimiento))) {
                _tvFechaError.setVisibility(View.VISIBLE);
                _etDtNacimiento.setBackgroundResource(R.drawable.red_line_error);
                _etDtNacimiento.setHint(getResources().getString(R.string.eligefecha_nacimiento));
                _etDtNacimiento.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorETFechaNacimiento = true;
            }

            //Validate IFE
            if((String.valueOf(_IFE).equals("")) || (UtilsMaster.isEmptyString(String.valueOf(_IFE)))) {
                _tvIFEError.setVisibility(View.VISIBLE);
                _etIFETecnico.setBackgroundResource(R.drawable.red_line_error);
                _etIFETecnico.setHint(getResources().getString(R.string.ingresaife));
                _etIFETecnico.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorETIFE = true;
            }

            //Enviar datos solo si no hay errores
            if ((_errorIMVFotoPerfil == true) ||
                    (_errorETFijo == true) ||
                    (_errorETCorreo == true) ||
                    (_errorETFechaNacimiento == true) ||
                    (_errorETIFE == true)) {
            } else {
                // The displayed date text is converted to epoch time here, so a _fecha computed
                // earlier from the server detail is overwritten.
                _fecha = UtilsMaster.convertirFechaEpoch(_etDtNacimiento.getText().toString(), false);

                if((UtilsMaster.isEmptyString(_numeroFijo)) && (_numeroFijo.equals(""))) {
                    _registroTecnicoModel.set_vcTelefonoFijo(0L);
                } else {
                    // Only text of at least 10 characters gets here. It is parsed as a long
                    // because values such as 5512345678 exceed the int range; Long.parseLong
                    // throws on any non-digit character.
                    _registroTecnicoModel.set_vcTelefonoFijo(Long.parseLong(_numeroFijo));
                }

                // The mobile field takes digits only; an empty one is sent as 0, as the landline.
                _registroTecnicoModel.set_vcTelefonoCelular(_numeroCelular.equals("") ? 0L : Long.parseLong(_numeroCelular));
                _registroTecnicoModel.set_vcEmail(_correoElectronico);
                _registroTecnicoModel.set_iIFE(_IFE);
                _registroTecnicoModel.set_dtFechaNacimiento(_fecha);
                _registroTecnicoModel.set_iSexo(_sexo);

                // CURP is optional and is never validated; empty text is stored as an empty
                // string.
                if((UtilsMaster.isEmptyString(_CURP)) && (_CURP.equals(""))) {
                    _registroTecnicoModel.set_vcCurp("");
                } else {
                    _registroTecnicoModel.set_vcCurp(String.valueOf(_CURP));
                }

                // Sends the filled model along with any photo held in _imagenSubirModel.
                modificarDatosPerfilTecnico(_registroTecnicoModel);
            }
        }
    };

    /**
     * Both success responses arrive here. They are told apart by identifier: 0 continues to the
     * next step, 1 fills the form.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if(_identificador == IDENTIFICADOR_MODIFICAR_DATOS_PERFIL_TECNICO){

            // The scene transition starts the address step, and this activity stays in the back
            // stack underneath it.
            Intent _checkForm = new Intent(_ctx, RegistroTecnicoDireccionesActivity.class);
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
            startActivity(_checkForm, options.toBundle());
        }

        if (_identificador == IDENTIFICADOR_OBTENER_DETALLE_TECNICO_COMUNIDAD){
            try{
                // A missing or non-object "data" throws JSONException. The catch at the end logs
                // it and leaves the form as it was.
                JSONObject _datos = _data.getJSONObject("data");

                if(_datos.length() > 0) {
                    // getString throws when a key is absent, so one missing field ends the whole
                    // fill at that point.
                    String _foto = !UtilsMaster.isEmptyString(_datos.getString("vc_foto")) ? _datos.getString("vc_foto") : "";
                    String _numeroFijo = !UtilsMaster.isEmptyString(_datos.getString("vc_telefono_fijo")) ? _datos.getString("vc_telefono_fijo") : "";
                    String _telefonoCel = !UtilsMaster.isEmptyString(_datos.getString("vc_telefono_celular")) ? _datos.getString("vc_telefono_celular") : "";
                    String _email = !UtilsMaster.isEmptyString(_datos.getString("vc_email")) ? _datos.getString("vc_email") : "";
                    String _fechaNac = "";
                    if (!UtilsMaster.isEmptyString(_datos.getString("vc_fecha_nacimiento"))){
                        _fechaNac = _datos.getString("vc_fecha_nacimiento");
                        // A stored birth date marks the technician as already registered, and that
                        // is passed on to the date picker.
                        _editTecnico = true;
                    }
                    // The radio listeners are attached by now, so these setChecked calls fire them
                    // too and they set the same _sexo again. A value other than 1 or 2 leaves the
                    // current choice.
                    if(!UtilsMaster.isEmptyString(_datos.getString("i_sexo"))) {
                        int _opcionSexo = Integer.parseInt(_datos.getString("i_sexo"));
                        if(_opcionSexo == 1){
                            _sexo = SEXO_MASCULINO;
                            _rbMasculino.setChecked(true);
                            _rbFemenino.setChecked(false);
                        }

                        if(_opcionSexo == 2){
                            _sexo = SEXO_FEMENINO;
                            _rbFemenino.setChecked(true);
                            _rbMasculino.setChecked(false);
                        }
                    }

                    String _IFE = !UtilsMaster.isEmptyString(_datos.getString("i_IFE")) ? _datos.getString("i_IFE") : "";
                    String _curp = !UtilsMaster.isEmptyString(_datos.getString("vc_CURP")) ? _datos.getString("vc_CURP") : "";

                    // setText fires the watchers; they only change styling when an error flag is
                    // already set.
                    _etTelefonoFijoTecnico.setText(_numeroFijo);
                    _etTelefonoTecnico.setText(_telefonoCel);
                    _etEmailTecnico.setText(_email);
                    _etDtNacimiento.setText(_fechaNac);
                    _etIFETecnico.setText(_IFE);
                    _etCURPTecnico.setText(_curp);

                    try {
                        // An empty or differently formatted date throws ParseException, which is
                        // logged, and _fecha keeps its old value; the save recomputes it from the
                        // field anyway.
                        _fecha = UtilsMaster.convertirFechaToEpoch(FORMATO_DIA_MES_ANIO, _fechaNac);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    // The pending upload is cleared, so the photo already on the server is not
                    // sent again unless a new one is picked.
                    _imagenSubirModel = new ImagenSubirModel();
                    _imagenSubirModel.set_archivoCreado(null);
                    _imagenSubirModel.set_nombreArchivo("");
                    _imagenSubirModel.set_mediaType(null);
                    _imagenSubirModel.set_extensionArchivo("");

                    // Without a server photo, the tag returns to exactly "imagen_perfil" so
                    // validation demands a pick. Both NO_CACHE policies make Picasso reload the
                    // image each time instead of reusing a cached copy.
                    if((UtilsMaster.isEmptyString(_foto)) && (_foto.equals(""))) {
                        _imvFotoPerfil.setTag("imagen_perfil");
                        _errorIMVFotoPerfil = true;
                        Picasso.with(_ctx).load(PATH_ADD_IMAGE).transform(new RoundTransformation(20, 2)).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(_imvFotoPerfil);
                    } else {
                        // A server photo counts as present: the tag gets the suffix and the flag
                        // is cleared, so saving works without picking a new one.
                        String tagActual = _imvFotoPerfil.getTag().toString();
                        _imvFotoPerfil.setTag(tagActual+"_noEmpty");
                        _errorIMVFotoPerfil = false;
                        Picasso.with(_ctx).load(_foto).transform(new RoundTransformation(20, 2)).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(_imvFotoPerfil);
                    }
                } else {

                    // An empty data object means no saved detail, so the pending upload is cleared
                    // and the placeholder is shown. The tag is left as it is here.
                    _imagenSubirModel = new ImagenSubirModel();
                    _imagenSubirModel.set_archivoCreado(null);
                    _imagenSubirModel.set_nombreArchivo("");
                    _imagenSubirModel.set_mediaType(null);
                    _imagenSubirModel.set_extensionArchivo("");

                    _errorIMVFotoPerfil = true;
                    Picasso.with(_ctx).load(PATH_ADD_IMAGE).transform(new RoundTransformation(20, 2)).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(_imvFotoPerfil);
                }
            } catch (JSONException e) {
                // Any JSON failure while filling the form only logs, and fields already set keep
                // their values.
                Log.i("ERROR_OBTENER_DATOS",e.getMessage());
            }
        }
    }

    /**
     * Failures are only logged; nothing is shown to the user. After a failed save, the screen
     * stays open with its values so the user can retry.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if(_identificador == IDENTIFICADOR_MODIFICAR_DATOS_PERFIL_TECNICO){
            Log.i("ERROR_MODIFICAR_DATOS",_dataResponse);
        }

        if (_identificador == IDENTIFICADOR_OBTENER_DETALLE_TECNICO_COMUNIDAD){
            Log.i("ERROR_OBTENER_DATOS",_dataResponse);
        }
    }
}
