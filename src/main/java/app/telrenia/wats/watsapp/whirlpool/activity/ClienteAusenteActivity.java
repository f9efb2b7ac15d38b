/*
 * Lets a technician report that the customer was absent from a ticket. It shows the ticket's
 * stored photo and video evidence in a grid, lets the technician add more, and sends a required
 * comment with the device location. New evidence comes from the chooser (gallery, camera popup or
 * video recorder) through onActivityResult or regresarDataCamara, then is compressed, uploaded to
 * an S3 bucket under Archivos/<ticket>/ and registered with the web service, after which the grid
 * is reloaded. Each WSCall and WSCallBucketS3 request carries one of the IDENTIFICADOR_ tags, and
 * okCallBack and errorCallBack switch on that tag, so one reply starts the next request. State
 * passes between these steps in fields: _pathFotografia holds the file being registered,
 * _dataEvidencias the current upload, and _dataEvidenciasVerificar the video and thumbnail pair,
 * which must both finish before registration.
 */
package app.telrenia.wats.watsapp.whirlpool.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ClienteAusenteAdapter;
import app.telrenia.wats.watsapp.fragments.PopupCamaraFotografia;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CallbackPath;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToActivity;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.EvidenciasClienteAusenteModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.socket.client.Socket;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the web-service callback, the compressed-video path callback, the receiver of the
 * "btnAdd" signal and the receiver of the camera popup result, so most of its flow runs inside
 * these callbacks rather than in onCreate.
 */
public class ClienteAusenteActivity extends AppCompatActivity implements CallBackInterface, CallbackPath, ActivityCommunicator,
        CamaraResultadoToActivity {
    //Vistas
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;
    @BindView(R.id.rvcontenedorevidencias)
    RecyclerView _rvContenedorEvidencias;
    @BindView(R.id.btncancelar)
    Button _btnCancelar;
    @BindView(R.id.btnguardar)
    Button _btnGuardar;
    @BindView(R.id.et_comentarios_tecnico)
    EditText _etComentariosTecnico;
    @BindView(R.id.tvcomentario_error)
    TextView _tvComentarioError;


    //Constantes
    public static final int IDENTIFICADOR_CLIENTE_AUSENTE_TICKET_TECNICO = 0;
    /**
     * Request tags 0 to 5 are handed to WSCall or WSCallBucketS3 and come back as _identificador
     * in okCallBack and errorCallBack. They must stay distinct from one another, because the
     * switch statements use them as case labels.
     */
    public static final int IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET = 1;
    public static final int IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET = 2;
    public static final int IDENTIFICADOR_SUBIR_IMAGEN_S3 = 3;
    public static final int IDENTIFICADOR_SUBIR_VIDEO_S3 = 4;
    public static final int IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3 = 5;
    /**
     * Row kinds stored on each list entry given to ClienteAusenteAdapter: an image, a video, or
     * the trailing add tile, which is 0.
     */
    private  static final int EVIDENCIA_TIPO_IMAGEN = 1;
    private  static final int EVIDENCIA_TIPO_VIDEO =2;
    private static final int EVIDENCIA_TIPO_ADD = 0;
    private static final int ALERTA_CAMARA_GALERIA = 1;
    private static final int ALERTA_CAMARA_VIDEO = 2;

    private Activity _activity;
    private Context _ctx;
    /**
     * Permission request codes for ActivityCompat.requestPermissions. Their values overlap
     * RESULT_GALERIA and RESULT_CAMARA, but permission results and activity results arrive in
     * different callbacks, so the overlap does not mix them.
     */
    public  static final int RP_ABRIR_CAMARA = 1;
    public  static final int RP_ABRIR_ESCRITURA_GALERIA = 0;
    /**
     * Request codes for startActivityForResult, matched by the switch in onActivityResult.
     */
    public static final int RESULT_CAMARA = 1;
    public static final int RESULT_GALERIA = 0;
    public static final int RESULT_VIDEO = 2;
    /**
     * Resource kind set on each ImagenSubirModel before it is passed to WSCallBucketS3.
     */
    public static final int RECURSO_TIPO_IMAGEN = 1;
    public static final int RECURSO_TIPO_VIDEO = 2;
    private GPSCoordenadas _gps;
    //Variables
    private boolean _comentarioTecnico = false;
    /**
     * Comment text captured on Save and read back through the getter when the confirmation dialog
     * is accepted.
     */
    private String _comentarioClienteAusente = "";
    int _idTecnico = 0;
    int _idTicket=0;
    ProgressDialog _dialog=null;
    String [] PERMISSIONS ={Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Path of the file created by abrirCamaraFotografica. The video recorder writes into it
     * through EXTRA_OUTPUT, and the RESULT_VIDEO and RESULT_CAMARA branches read it back.
     */
    String _pathfoto;
    File _sourceFileThumb=null;
    private FormBody.Builder  _formBuilder = new FormBody.Builder();
    /**
     * Descriptor of the upload in progress. The IDENTIFICADOR_SUBIR_IMAGEN_S3 callback stores the
     * bucket reply on it and joins its bucket path and file name into the S3 key it registers.
     */
    ImagenSubirModel _dataEvidencias;
    /**
     * Created fresh for each compressed video. It holds both S3 keys and the two upload-finished
     * flags that decide when the video is registered.
     */
    ImagenSubirModel _dataEvidenciasVerificar;
    MediaType _mediaType;
    MediaType _mediaTypeThumb;
    File _archivoCreado;

    /**
     * Local file of the latest evidence: the compressed image, or the compressed video path from
     * okCallBackPath. registrarEvidenciaTicketTecnico reads this field directly, so it has to
     * still point at the same evidence when that upload's callback runs.
     */
    String _pathFotografia;
    /**
     * Thumbnail of the last accepted video. It is set before compression starts so that
     * okCallBackPath can upload it with the video.
     */
    private String _pathThumb= "";
    String _fileName, _extensionArchivo,_fileThumb;
    ArrayList<ImagenSubirModel> _imagenSubirModel = new ArrayList<>();
    ArrayList<EvidenciasClienteAusenteModel> _evidenciasClienteAusenteModel = new ArrayList<>();
    /**
     * Asset image for the add tile, which the list built in okCallBack and in
     * mostrarSoloAgregarEvidencia always ends with.
     */
    private static String PATH_ADD_IMAGE = "file:///android_asset/add_evidencia.png";
    /**
     * Null until the first evidence load answers. Its item count controls Save (at least 2) and
     * adding (the chooser opens only up to 3).
     */
    ClienteAusenteAdapter _clienteAusenteAdapter;
    private String _folioExterno = "";
    FragmentManager _managerDialog;
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    /**
     * Chooser dialog built once in onCreate. The three listeners below dismiss it, and
     * sendDataToActivity shows it, so it must exist before the grid can send "btnAdd".
     */
    private AlertDialog _chooseAlertEvidencias;
    boolean _suscripcionCodificacion =false;
    private Socket socket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cliente_ausente);
        // Binding has to happen before any of the @BindView fields below are touched.
        ButterKnife.bind(this);
        _ctx = ClienteAusenteActivity.this;
        _activity = ClienteAusenteActivity.this;
        //Cambiar color de status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }
        _managerDialog = getFragmentManager();
        ((App)getApplication()).set_managerDialog(getSupportFragmentManager());
        // Takes the shared socket from App. onStart repeats this each time the screen becomes
        // visible.
        socket = App.getSocket();
        socket.connected();
        new UtilsMaster().setupRecycler(_rvContenedorEvidencias,2, _ctx);
        PreferenciasUsuario pUsuario = new PreferenciasUsuario(ClienteAusenteActivity.this);
        // The technician id is read from the saved "user_id" preference. A value of 0 keeps the
        // evidence load below from running.
        _idTecnico = Integer.parseInt( pUsuario.obtenerReferencia("user_id"));
        Intent getExtras = getIntent();
        if(getExtras !=null){
            // Ticket id and folio come from the launching intent's extras. Bundle.getInt yields 0
            // when the key is absent, which also blocks the load.
            _idTicket = getExtras.getExtras().getInt("id_ticket");
            _folioExterno = getExtras.getExtras().getString("folio");
        }
        _tvTitulo.setText("TICKET "+ _folioExterno );
        _tvSubtitulo.setText(getResources().getText(R.string.cliente_ausente));


        //Cargamos el diálogo para adjuntar una imagen
        _chooseAlertEvidencias = UtilsMaster.elegirFuenteDeImagen(_ctx,2,this,
                getString(R.string.tituloelegirfuente),getString(R.string.pregunta_evidencia),
                _listenerGaleria, _listenerCamara, _listenerVideo);

        // The grid is filled only when both ids are positive. Otherwise the user sees the data
        // error and _clienteAusenteAdapter stays null, so Save's confirmation then reports too few
        // evidences.
        if(_idTecnico > 0 && _idTicket > 0) {
            obtenerEvidenciasLogsTicketTecnico(_idTecnico,_idTicket,"Detalle de Servicio");
        }else{
            UtilsMaster _utils = new UtilsMaster();
            _utils.enviarMensajeUsuario(_ctx,getResources().getString(R.string.error_datos), _activity);
        }
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close and Cancel both go back to DetalleServicioActivity. When that activity is
                // already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes everything above it, this
                // screen included.
                Intent intent = new Intent(_ctx, DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                _ctx.startActivity(intent, options.toBundle());
            }
        });
        _etComentariosTecnico.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only after a failed Save, so ordinary typing does not restyle the field on
                // every keystroke.
                if (_comentarioTecnico) {
                    _tvComentarioError.setVisibility(View.INVISIBLE);
                    _etComentariosTecnico.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etComentariosTecnico.setHint(getResources().getString(R.string.hint_comentario_cliente_ausente));
                    _etComentariosTecnico.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _comentarioTecnico = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        _btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClienteAusenteActivity.this._ctx, DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                view.getContext().startActivity(intent, options.toBundle());
            }
        });
        _btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: a field judged empty gets the red border and red hint and sets the flag,
                // so the check below skips the dialog. Any other text goes on to the confirmation.
                _comentarioClienteAusente = _etComentariosTecnico.getText().toString();
                if (_comentarioClienteAusente.equals("") || UtilsMaster.isEmptyString(_comentarioClienteAusente)) {
                    _tvComentarioError.setVisibility(View.VISIBLE);
                    _etComentariosTecnico.setBackgroundResource(R.drawable.red_line_error);
                    _etComentariosTecnico.setHint(getResources().getString(R.string.hint_comentario_cliente_ausente));
                    _etComentariosTecnico.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _comentarioTecnico = true;
                }
                if (!_comentarioTecnico)
                {
                    set_comentarioClienteAusente(_comentarioClienteAusente);
                    mensajeConfirmacion(_ctx, getString(R.string.confirmacion_cliente_ausente));
                }
            }
        });
    }
    //Mensaje de confirmacion
    private void mensajeConfirmacion(final Context _ctx, String _mensaje) {
        // The dialog cannot be cancelled, so only Aceptar can send the report. The _ctx parameter
        // shadows the field of the same name.
        android.app.AlertDialog.Builder dialogo = new android.app.AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        dialogo.setTitle("Aviso");
        dialogo.setMessage(_mensaje);
        dialogo.setCancelable(false);
        dialogo.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int arg1) {
                // The list handed to the adapter ends with the add tile. With one photo the list
                // has 2 entries, and if the adapter counts one item per entry the report is sent.
                // With only the tile the count is 1, and the minimum-evidence message shows
                // instead.
                if(_clienteAusenteAdapter != null && _clienteAusenteAdapter.getItemCount() >= 2){
                    clienteAusenteTicketTecnico(_idTecnico,_idTicket, get_comentarioClienteAusente());
                } else{
                    UtilsMaster _utils = new UtilsMaster();
                    _utils.enviarMensajeUsuario(_ctx,getResources().getString(R.string.cliente_ausente_evidencias_minimas),
                            _activity );
                }
            }
        });
        dialogo.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogo.show();
    }
    /**
     * Creates the target file for a capture intent, stores its absolute path in _pathfoto and
     * returns a content Uri for it. It returns null when no app handles the intent or the file
     * cannot be created, and the video listener then starts nothing.
     */
    public Uri abrirCamaraFotografica(Context _ctx, android.content.Intent _intent) {
        ComponentName componente = _intent.resolveActivity(_ctx.getPackageManager());
        if (componente != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = UtilsMaster.crearArchivoDeImagen(_ctx);
                _pathfoto = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {

                // The authority string must match the FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(_ctx, "app.telrenia.wats.watsapp.fileprovider", photoFile);
                return photoURI;
            }
            return null;
        } else {
            Log.d("DEBUG", "Camara no disponible");
            return null;
        }
    }
    /**
     * Photos use the in-app PopupCamaraFotografia instead of a capture intent. The popup is made
     * non-cancelable, so the back key and outside touches do not close it.
     */
    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            _chooseAlertEvidencias.dismiss();

            // El origen 4 identifica la foto al volver en regresarDataCamara
            PopupCamaraFotografia popup=PopupCamaraFotografia.newInstance(4);
            popup.show(getSupportFragmentManager(), "Tomarfoto");
            popup.setCancelable(false);
        }

    };
    /**
     * On Android 6 and later the picker opens only when both storage checks pass. Otherwise this
     * tap only requests the full permission set, including the camera, and leaves the chooser
     * open, so the user must tap again.
     */
    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permisoEscritura, permisoLectura;
                    permisoEscritura =  UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                    permisoLectura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                    if(!(permisoEscritura==PackageManager.PERMISSION_GRANTED) || !(permisoLectura == PackageManager.PERMISSION_GRANTED)) {
                        ActivityCompat.requestPermissions(ClienteAusenteActivity.this, PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                    }else{
                        _chooseAlertEvidencias.dismiss();
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*","video/*"});
                        startActivityForResult(intent, RESULT_GALERIA);
                    }
                }else{
                    _chooseAlertEvidencias.dismiss();
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*","video/*"});
                    startActivityForResult(intent, RESULT_GALERIA);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    };
    /**
     * Creates the output file and dismisses the chooser before checking permissions, so a
     * permission request still leaves _pathfoto set to the new path. Without a camera app or a
     * file, nothing further happens.
     */
    private View.OnClickListener _listenerVideo = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            _chooseAlertEvidencias.dismiss();
            int permisoEscritura,permisoLectura,permisoCamara;
            Intent intentVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            Uri uriVideo = abrirCamaraFotografica(_ctx, intentVideo);
            if(uriVideo !=null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        permisoEscritura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                        permisoLectura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                        permisoCamara = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA);
                        if (!(permisoCamara == PackageManager.PERMISSION_GRANTED) || !(permisoEscritura == PackageManager.PERMISSION_GRANTED) ||
                                !(permisoLectura == PackageManager.PERMISSION_GRANTED)) {
                            ActivityCompat.requestPermissions(ClienteAusenteActivity.this, PERMISSIONS, RP_ABRIR_CAMARA);
                        } else {
                            _chooseAlertEvidencias.dismiss();
                            // EXTRA_OUTPUT makes the recorder write into the file from
                            // abrirCamaraFotografica. The RESULT_VIDEO branch then finds that file
                            // through _pathfoto.
                            intentVideo.putExtra(MediaStore.EXTRA_OUTPUT, uriVideo);
                            startActivityForResult(intentVideo, RESULT_VIDEO);
                        }
                    } else {
                        _chooseAlertEvidencias.dismiss();
                        intentVideo.putExtra(MediaStore.EXTRA_OUTPUT, uriVideo);
                        startActivityForResult(intentVideo, RESULT_VIDEO);

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Handles the three chooser sources by request code. Results other than RESULT_OK, and any
     * exception while processing, end with at most a log line and no message to the user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Las imagenes desde camara o galería
        switch (requestCode) {
            case RESULT_GALERIA :{
                if(requestCode ==RESULT_GALERIA ) {
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            Uri selectedImage = data.getData();
                            String _ruta = "";
                            String _nombreArchivo = UtilsMaster.obtenerNombreArchivoURI(selectedImage, _ctx);
                            if(_nombreArchivo.contains(".mp4") || _nombreArchivo.contains(".MP4")){
                                _ruta = UtilsMaster.getFilePath(_ctx, selectedImage);
                            } else{
                                _ruta = UtilsMaster.getFilePath(_ctx, selectedImage);
                            }

                            // The type is decided by a substring test on the path, in the
                            // all-lower or all-upper spellings listed only. A name such as
                            // photo.Jpg therefore matches neither branch and is not uploaded.
                            if (_ruta.contains(".png") || _ruta.contains(".jpg") || _ruta.contains(".jpeg") ||
                                    _ruta.contains(".PNG")|| _ruta.contains(".JPG") || _ruta.contains(".JPEG")) {

                                UtilsMaster _utilsMaster = new UtilsMaster();
                                // Images are compressed first. The compressed copy, not the picked
                                // file, is what gets uploaded and later registered.
                                _pathFotografia = _utilsMaster.compressImage(_ruta, _ctx);

                                _archivoCreado = new File(_pathFotografia);

                                _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                                _mediaType = MediaType.parse("image/*");
                                _extensionArchivo = ".jpg";
                                _fileThumb = "";
                                UtilsMaster.WSCallBucketS3 wsSubirImagenS3;
                                _dataEvidencias = new ImagenSubirModel();
                                _dataEvidencias.set_ctx(_ctx);
                                _dataEvidencias.set_nombreArchivo(_fileName);
                                _dataEvidencias.set_localPath(_pathFotografia);
                                // Bucket prefix for the object. With ticket 42 and file IMG_1.jpg,
                                // the S3 callback later joins this prefix and the name into
                                // Archivos/42/IMG_1.jpg.
                                _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
                                _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                                wsSubirImagenS3 = new UtilsMaster.WSCallBucketS3(_ctx, this,  IDENTIFICADOR_SUBIR_IMAGEN_S3,
                                        _dataEvidencias);
                                String _servicioSubirImagenVideoS3 = "https://ws.example/WS/03/appTecnicos/?";
                                // The reply is handled in okCallBack under
                                // IDENTIFICADOR_SUBIR_IMAGEN_S3, which goes on to register the
                                // evidence.
                                wsSubirImagenS3.execute(_servicioSubirImagenVideoS3);
                            }
                            if (_ruta.contains(".mp4") || _ruta.contains(".MP4")) {
                                UtilsMaster _utils = new UtilsMaster();
                                long _duracion = _utils.obtenerMilisegundosVideo(_ctx, _ruta);
                                // Videos longer than Constantes.DURACION_VIDEO, in the units
                                // obtenerMilisegundosVideo returns, are refused with a message and
                                // nothing is uploaded.
                                if (_duracion > Constantes.DURACION_VIDEO) {
                                    UtilsMaster _utilsMaster = new UtilsMaster();
                                    _utilsMaster.enviarMensajeUsuario(_ctx, getString(R.string.duracionvideo), _activity);
                                } else {
                                    File folder = new File(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos" );
                                    // mkdirs returns false when the folder already exists, and
                                    // isDirectory covers that case. If neither holds, the video is
                                    // skipped without a message.
                                    if (folder.mkdirs() || folder.isDirectory()) {
                                        // The thumbnail has to be written before compression
                                        // starts, because okCallBackPath reads _pathThumb once the
                                        // compressed file is ready.
                                        _pathThumb = UtilsMaster.crearThumbnail(ThumbnailUtils.createVideoThumbnail(_ruta, MediaStore.Video.Thumbnails.MINI_KIND));
                                        // ComprimirVideo gets this activity as its path callback,
                                        // and the upload continues in okCallBackPath.
                                        new UtilsMaster.ComprimirVideo(_ctx, this).execute(_ruta,folder.getPath());
                                    }
                                }
                            }

                        } catch (Exception e) {
                            Log.i("No tomaste foto", e.toString());
                        }
                    }

                }

                break;
            }
            case RESULT_CAMARA :{
                if(requestCode ==RESULT_CAMARA ) {
                    // _pathfoto must have been set by abrirCamaraFotografica; if it is null, the
                    // result is ignored.
                    if (resultCode == Activity.RESULT_OK && _pathfoto !=null) {
                        try {
                            UtilsMaster _utilsMaster = new UtilsMaster();
                            _pathFotografia =  _utilsMaster.compressImage(_pathfoto,_ctx);
                            _archivoCreado = new File(_pathFotografia);
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/")+1);
                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";
                            _fileThumb = "";
                            UtilsMaster.WSCallBucketS3 wsSubirImagenS3;
                            if(_imagenSubirModel.size() > 0){
                                _imagenSubirModel.clear();
                            }
                            _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));
                            _dataEvidencias = new ImagenSubirModel();
                            _dataEvidencias.set_ctx(_ctx);
                            _dataEvidencias.set_nombreArchivo(_fileName);
                            _dataEvidencias.set_localPath(_pathFotografia);
                            _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                            wsSubirImagenS3 = new UtilsMaster.WSCallBucketS3(_ctx, this,  IDENTIFICADOR_SUBIR_IMAGEN_S3,
                                    _dataEvidencias);
                            String _servicioSubirImagenVideoS3 = "https://ws.example/WS/03/appTecnicos/?";
                            wsSubirImagenS3.execute(_servicioSubirImagenVideoS3);
                        }catch (Exception e){
                            Log.i("No tomaste foto", e.toString());
                        }
                    }
                }
                break;
            }  case RESULT_VIDEO :{
                if(requestCode ==RESULT_VIDEO ) {
                    if (resultCode == Activity.RESULT_OK ) {
                        try {
                            // The recorded length is read from the file the recorder wrote through
                            // EXTRA_OUTPUT, using the same duration limit as gallery videos.
                            long _duracion = new UtilsMaster().obtenerMilisegundosVideo(_ctx, _pathfoto);
                            if (_duracion > Constantes.DURACION_VIDEO) {
                                UtilsMaster _UtilsMaster = new UtilsMaster();
                                _UtilsMaster.enviarMensajeUsuario(_ctx,
                                        "El video dura más de 30 segundos no se puede subir",
                                        _activity);
                            } else {
                                File folder = new File(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos" );
                                if (folder.mkdirs() || folder.isDirectory()) {

                                    // Same order as the gallery branch: thumbnail first, then
                                    // compression, with okCallBackPath continuing the flow.
                                    _pathThumb = UtilsMaster.crearThumbnail(ThumbnailUtils.createVideoThumbnail(_pathfoto, MediaStore.Video.Thumbnails.MINI_KIND));
                                    new UtilsMaster.ComprimirVideo(_ctx, this).execute(_pathfoto, folder.getPath());
                                }
                            }
                        } catch (Exception e) {
                            Log.i("No grabaste video", e.toString());
                        }
                    }
                }
                break;
            }

        }
    }
    /**
     * Sends the absence report with the comment and the current coordinates. With location off it
     * only shows the location prompt and sends nothing, so the technician must confirm again after
     * turning location on.
     */
    private void clienteAusenteTicketTecnico(int _idTecnico, int _idTicket, String _comentarios) {
        _gps = new GPSCoordenadas(_activity);
        if(_gps.estaActivaUbicacion()) {
            String _latitud = _gps.obtenerLatitud();
            String _longitud = _gps.obtenerLongitud();
            // A new builder for each request keeps fields from an earlier form out of this one.
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "clienteAusenteTicketTecnico");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("txt_comentarios", _comentarios);
            _formBuilder.add("lat", _latitud);
            _formBuilder.add("long", _longitud);
            RequestBody _requestBody = _formBuilder.build();
            UtilsMaster.WSCall wsClienteAusente;
            // On success okCallBack leaves for DetalleServicioActivity. On failure errorCallBack
            // shows the server text prefixed with "Cliente ausente".
            wsClienteAusente = new UtilsMaster.WSCall(_requestBody, _ctx, this, IDENTIFICADOR_CLIENTE_AUSENTE_TICKET_TECNICO);
            String _serviceWhirpool = "https://ws.example/WS/03/appTecnicos/whirlpool/?";
            wsClienteAusente.execute(_serviceWhirpool);
        } else{
            _gps.mostrarAlertaLocation();
        }
    }
    /**
     * Requests the ticket's stored evidence; okCallBack rebuilds the grid from the reply. It runs
     * at start and after each successful registration, so new evidence appears once the server has
     * recorded it. _pantallaAnterior is sent as pantalla_anterior.
     */
    private void obtenerEvidenciasLogsTicketTecnico(int _idTecnico, int _idTicket, String _pantallaAnterior) {
        try {
            // The progress dialog is not cancelable and is dismissed when the evidence load
            // finishes, whether it succeeds or fails.
            _dialog = ProgressDialog.show(_ctx, "","Espere un momento.....", true, false);
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "obtenerEvidenciasLogsTicketTecnico");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("pantalla_anterior",_pantallaAnterior);
            RequestBody _requestBody = _formBuilder.build();
            UtilsMaster.WSCall wsObtenerEvidencias;
            wsObtenerEvidencias = new UtilsMaster.WSCall(_requestBody, _ctx, this, IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET);
            String _serviceTecnicos = "https://ws.example/WS/03/appTecnicos/?";
            wsObtenerEvidencias.execute(_serviceTecnicos);
        }catch(Exception e){
            System.out.println("error");
        }
    }

    /**
     * Builds the multipart request that records one evidence for the ticket. The file and its name
     * come from the _pathFotografia field, not from the _nombreArchivo argument. _vcTipoArchivo
     * "Imagen" or "Video" picks the MIME type and the extension sent as tipo_archivo, which the
     * loader later matches as .jpg or .mp4.
     */
    private void registrarEvidenciaTicketTecnico(int _idTicket, int _idTecnico, int _idEvidenciaTipo, String _nombreArchivo,
                                                 int _idEvidenciaTicketComentario, String _vcTipoArchivo, String _vcArchivoThumb,
                                                 int _idPregunta, int _idRespuesta, String _vcLatitud, String _vcLongitud,
                                                 int _idNegocioCondicion, int _idTicketNegocioCondicionValor, String _vcArchivoS3) {
        File _sourceFile = new File(_pathFotografia);
        _fileName = _pathFotografia.substring( _pathFotografia.lastIndexOf("/")+1);
        if(_vcTipoArchivo.equals("Imagen")){
            _mediaType = MediaType.parse("image/*");
            _extensionArchivo = ".jpg";
            _fileThumb ="";
        }
        if(_vcTipoArchivo.equals("Video")){
            _mediaType = MediaType.parse("video/*");
            _extensionArchivo=".mp4";
        }

        // This local builder shadows the _formBuilder field, so the multipart form never mixes
        // with the URL-encoded forms built elsewhere.
        MultipartBody.Builder _formBuilder = new MultipartBody.Builder();
        _formBuilder.setType(MultipartBody.FORM);
        _formBuilder.addFormDataPart("ws_serv", "registrarEvidenciaTicketTecnico");
        _formBuilder.addFormDataPart("id_ticket", String.valueOf(_idTicket));
        _formBuilder.addFormDataPart("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.addFormDataPart("id_evidencia_tipo", String.valueOf(_idEvidenciaTipo));
        _formBuilder.addFormDataPart("archivo", _fileName );
        _formBuilder.addFormDataPart("tipo_archivo", _extensionArchivo);
        // With no S3 key, the file itself travels in the request, plus the thumbnail when
        // _pathThumb is non-null. With a key, only the text fields identify the stored object.
        if(UtilsMaster.isEmptyString(_vcArchivoS3) || _vcArchivoS3.equals(""))
        {
            _formBuilder.addFormDataPart("uploaded_file",_fileName, RequestBody.create(_mediaType,_sourceFile));
        if (_pathThumb !=null){
            _mediaTypeThumb = MediaType.parse("image/*");
            _fileThumb = _pathThumb.substring( _pathThumb.lastIndexOf("/")+1);
            _sourceFileThumb = new File(_pathThumb);
            _formBuilder.addFormDataPart("uploaded_thumbnail",_fileThumb, RequestBody.create(_mediaTypeThumb,_sourceFileThumb));
        }
        }
        // These fields are sent in every case, even when empty. Both callers pass 0 for the
        // question, answer and condition ids.
        _formBuilder.addFormDataPart("archivo_thumb", _vcArchivoThumb);
        _formBuilder.addFormDataPart("archivo_s3", _vcArchivoS3);
        _formBuilder.addFormDataPart("id_pregunta", String.valueOf(_idPregunta));
        _formBuilder.addFormDataPart("id_respuesta", String.valueOf(_idRespuesta));
        _formBuilder.addFormDataPart("lat", _vcLatitud);
        _formBuilder.addFormDataPart("long", _vcLongitud);
        _formBuilder.addFormDataPart("id_negocio_condicion", String.valueOf(_idNegocioCondicion));
        _formBuilder.addFormDataPart("valor", "");
        _formBuilder.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor));
        RequestBody _requestBody = _formBuilder.build();
        UtilsMaster.WSCall wsCallEvidencias;
        // On success, the IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET case reloads the grid.
        wsCallEvidencias = new UtilsMaster.WSCall(_requestBody, _ctx, this, IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET);
        String _serviceWhirpool = "https://ws.example/WS/03/appTecnicos/whirlpool/?";
        wsCallEvidencias.execute(_serviceWhirpool);
    }

    /**
     * Routes each successful web-service reply by its request tag. The upload cases lead into
     * registration, and registration leads into a reload of the grid.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        switch (_identificador){
            case IDENTIFICADOR_CLIENTE_AUSENTE_TICKET_TECNICO:{
                // Leaves this screen once the report is accepted. CLEAR_TOP brings back the
                // existing detail screen when it is already in the task.
                Intent intent = new Intent(this._ctx, DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                startActivityForResult(intent, 0);
                break;
            }
            case IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET:{
                try {
                // Cleared first, so a reload replaces the rows instead of adding to them.
                _evidenciasClienteAusenteModel.clear();
                // A missing "data" object or "evidencias" array throws JSONException into the
                // catch below. In that case only the add tile is shown.
                JSONObject  jsonResponse = _data.getJSONObject("data");
                JSONArray _evidenciaData = jsonResponse.getJSONArray("evidencias");
                if (_evidenciaData!=null && _evidenciaData.length() > 0) {
                    String id_evidencia_tipo ="";
                    String url="";
                    String tipoArchivo="";
                    String vcArchivoThumb = "";
                    String vcArchivoS3="";
                    for (int i =0; i< _evidenciaData.length(); i ++){
                        // An entry missing any of these keys also throws JSONException. That
                        // throws away the rows built so far and falls back to the add tile alone.
                        JSONObject jsonEvidencias = _evidenciaData.getJSONObject(i);
                        id_evidencia_tipo = jsonEvidencias.getString("id_evidencia_tipo");
                        url = jsonEvidencias.getString("url");
                        tipoArchivo = jsonEvidencias.getString("vc_tipo_archivo");
                        vcArchivoS3 =  jsonEvidencias.getString("vc_archivo_s3");
                        // Only type 15 entries are shown, and among them only .jpg and .mp4. Any
                        // other type or extension adds no row.
                        switch(Integer.parseInt(id_evidencia_tipo)){
                            // Evidencia de cliente ausente
                            case 15:{
                                switch(tipoArchivo){
                                    case ".jpg": {
                                        // Images show the S3 key when one is stored and the server
                                        // url otherwise. Without an S3 key, a row with an empty
                                        // url or type is dropped.
                                        if(UtilsMaster.isEmptyString(vcArchivoS3) || vcArchivoS3.equals("") ) {
                                            if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(id_evidencia_tipo)){
                                                _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel(id_evidencia_tipo,url,_idTicket,tipoArchivo,
                                                        "",EVIDENCIA_TIPO_IMAGEN));
                                            }
                                        }else{
                                            _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel(id_evidencia_tipo,vcArchivoS3,_idTicket,tipoArchivo,
                                                    "",EVIDENCIA_TIPO_IMAGEN));
                                        }
                                        break;
                                    }
                                    case ".mp4": {
                                        // Videos show their thumbnail in the grid. The playable
                                        // source, the S3 key or else the url, goes in the fifth
                                        // argument.
                                        vcArchivoThumb = jsonEvidencias.getString("vc_archivo_thumb");

                                        if (UtilsMaster.isEmptyString(vcArchivoS3) || vcArchivoS3.equals("")) {
                                            _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel(id_evidencia_tipo, vcArchivoThumb, _idTicket, tipoArchivo, url, EVIDENCIA_TIPO_VIDEO));
                                        } else {
                                            _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel(id_evidencia_tipo, vcArchivoThumb, _idTicket, tipoArchivo, vcArchivoS3, EVIDENCIA_TIPO_VIDEO));
                                        }
                                        break;
                                        }
                                } //Switch Switch
                                break;
                            }
                        }

                    } //Primer For
                    //Elemento final para agregar nuevas evidencias
                    _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel("",PATH_ADD_IMAGE,_idTicket,".jpg",
                            "",EVIDENCIA_TIPO_ADD));
                    // Trace: two stored entries, one photo and one video, give a list of three
                    // with the add tile last. A new adapter replaces the old one on each load,
                    // which refreshes the counts Save and add rely on.
                    _clienteAusenteAdapter = new ClienteAusenteAdapter(_ctx,_evidenciasClienteAusenteModel, _managerDialog,this);
                    _rvContenedorEvidencias.setAdapter(_clienteAusenteAdapter);
                    //Cerramos el diálogo que muestra el procesamiento de la descarga
                    if (_dialog !=null) {
                        if (_dialog.isShowing()) {
                            _dialog.dismiss();
                        }
                    }
                } else{
                    if (_dialog !=null) {
                        if (_dialog.isShowing()) {
                            _dialog.dismiss();
                        }
                    }
                    // An empty evidencias array ends like a parse failure, with only the add tile,
                    // but shows no error message.
                    mostrarSoloAgregarEvidencia();
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (_dialog !=null && _dialog.isShowing()) {
                        _dialog.dismiss();
                    }
                    mostrarSoloAgregarEvidencia();
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_datos), _activity);
                }
                break;
            }
            case IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET:{
                // Each registered evidence triggers a full reload, which replaces
                // _clienteAusenteAdapter and so updates the limits checked by Save and by add.
                obtenerEvidenciasLogsTicketTecnico(_idTecnico,_idTicket,"Detalle de Servicio");
                break;
            }
            //Subimos la imagen S3
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:{
                // The raw S3 reply is stored on the descriptor. The key that gets registered is
                // built from bucket path and file name, not from this reply.
                _dataEvidencias.set_bucketUrlObject(_dataResponse);
                Log.i("S3_BUCKET", _dataResponse);
                if ( !UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) || !_dataEvidencias.get_bucketUrlObject().equals("") ) {
                    _gps = new GPSCoordenadas(_ctx);
                    // With location off, the object stays in S3 but no evidence is registered and
                    // the grid is not reloaded.
                    if (_gps.estaActivaUbicacion()) {
                        String _latitud = _gps.obtenerLatitud();
                        String _longitud = _gps.obtenerLongitud();
                        // Coordinates are parsed to float and sent as String.valueOf of that
                        // float, not as the raw GPS text.
                        float _vcLatitud = Float.parseFloat(_latitud);
                        float _vcLongitud = Float.parseFloat(_longitud);
                        String _vcPath = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
                        registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, 15,
                                _pathFotografia,
                                0, "Imagen", "", 0, 0, String.valueOf(_vcLatitud), String.valueOf(_vcLongitud), 0, 0,
                                _vcPath);
                    }
                }
                break;
            }
            //Subimos el video o (thumb) al S3
            case IDENTIFICADOR_SUBIR_VIDEO_S3: {
                // Marks the video as uploaded. Registration waits until both uploads have finished.
                if (!UtilsMaster.isEmptyString(_dataResponse) || !_dataResponse.equals("")) {
                    // Trace: if the thumbnail finished first, its flag is already set, so this
                    // call re-enters okCallBack as the thumbnail case to register. Otherwise the
                    // thumbnail reply registers when it arrives, because by then this flag is set.
                    _dataEvidenciasVerificar.set_subioVideo(true);
                    if (_dataEvidenciasVerificar.is_subioThumb()) {
                        okCallBack(_data, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataResponse);
                    }
                }
                break;
            }
            // The evidence is registered once both the thumbnail and the video uploads have
            // reported back, whichever comes last. Both S3 keys are taken from
            // _dataEvidenciasVerificar.
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3: {
                if (!UtilsMaster.isEmptyString(_dataResponse) || !_dataResponse.equals("")) {
                    _dataEvidenciasVerificar.set_subioThumb(true);
                    _gps = new GPSCoordenadas(_ctx);
                    // If location is off at this moment, this video is not registered.
                    if (_dataEvidenciasVerificar.is_subioVideo() && _gps.estaActivaUbicacion()) {
                        String _latitud = _gps.obtenerLatitud();
                        String _longitud = _gps.obtenerLongitud();
                        float _vcLatitud = Float.parseFloat(_latitud);
                        float _vcLongitud = Float.parseFloat(_longitud);
                        String _vcPathS3Thumb = _dataEvidenciasVerificar.get_pathThumbVideo();
                        String _vcPathS3Video = _dataEvidenciasVerificar.get_pathVideo();
                        // The video key goes in as archivo_s3 and the thumbnail key as
                        // archivo_thumb. _pathFotografia still holds the compressed video path set
                        // in okCallBackPath.
                        registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, 15,
                                _pathFotografia,
                                0, "Video", _vcPathS3Thumb, 0, 0, String.valueOf(_vcLatitud), String.valueOf(_vcLongitud), 0, 0,
                                _vcPathS3Video);
                    }
                }
                break;
            }
        }
    }

    /** Leaves only the add tile in the evidence grid, so the technician can attach the first one. */
    private void mostrarSoloAgregarEvidencia() {
        // The add tile alone counts as a single list entry, so Save reports too few evidences
        // until one is added.
        _evidenciasClienteAusenteModel.clear();
        _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel("",PATH_ADD_IMAGE,_idTicket,".jpg",
                "",EVIDENCIA_TIPO_ADD));
        _clienteAusenteAdapter = new ClienteAusenteAdapter(_ctx,_evidenciasClienteAusenteModel, _managerDialog,this);
        _rvContenedorEvidencias.setAdapter(_clienteAusenteAdapter);
    }
    /**
     * Shows the server's error text for the three form requests. The S3 upload tags have no case
     * here and do nothing on error.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador){
            case IDENTIFICADOR_CLIENTE_AUSENTE_TICKET_TECNICO:{
                Log.i("ERROR_CLIENTE_AUSENTE", _dataResponse);
                UtilsMaster _utils = new UtilsMaster();
                _utils.enviarMensajeUsuario(_ctx,"Error", "Cliente ausente: "+_dataResponse, _activity );
                break;
            }
            case IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET:{
                Log.i("ERROR_GET_EVIDENCIAS", _dataResponse);
                // The load's progress dialog has to be closed here too, or the non-cancelable
                // spinner would stay on screen.
                if (_dialog !=null && _dialog.isShowing()) {
                    _dialog.dismiss();
                }
                UtilsMaster _utils = new UtilsMaster();
                _utils.enviarMensajeUsuario(_ctx,"Error", "Obtener evidencias: "+_dataResponse, _activity );
                break;
            }
            case IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET:{
                Log.i("ERROR_POST_EVIDENCIAS", _dataResponse);
                UtilsMaster _utils = new UtilsMaster();
                _utils.enviarMensajeUsuario(_ctx,"Error", "Registrar evidencias: "+_dataResponse, _activity );
                break;
            }
        }
    }
    /*CALLBACK PATH*/

    @Override
    public void okCallBackPath(String _dataResponse) {
        // Takes the compressed video path and starts two S3 uploads, the video and its thumbnail,
        // both under Archivos/<ticket>/. Both keys are stored on a new _dataEvidenciasVerificar
        // before either upload starts, so whichever callback comes last can register the pair.
        // Example: ticket 42 with VID_1.mp4 and th.jpg gives Archivos/42/VID_1.mp4 and
        // Archivos/42/th.jpg.
        _pathFotografia = _dataResponse;
        UtilsMaster.WSCallBucketS3 wsSubirVideoS3;
        _dataEvidenciasVerificar = new ImagenSubirModel();

        _archivoCreado = new File(_pathFotografia);
        // lastIndexOf returns -1 when the path has no slash, so the +1 keeps the whole string as
        // the name.
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/")+1);
        _mediaType = MediaType.parse("video/*");
        _extensionArchivo = ".mp4";
        if(_imagenSubirModel.size() > 0){
            _imagenSubirModel.clear();
        }
        _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));
        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileName);
        _dataEvidencias.set_localPath(_pathFotografia);
        _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
        String _vcPath = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_VIDEO);
        _dataEvidenciasVerificar.set_pathVideo(_vcPath);
        wsSubirVideoS3 = new UtilsMaster.WSCallBucketS3(_ctx,this, IDENTIFICADOR_SUBIR_VIDEO_S3, _dataEvidencias);
        String _servicioSubirImagenVideoS3 = "https://ws.example/WS/03/appTecnicos/?";
        wsSubirVideoS3.execute(_servicioSubirImagenVideoS3);

        UtilsMaster.WSCallBucketS3 wsSubirImagenS3;
        // _pathThumb must already have been set in onActivityResult. The thumbnail reuses the
        // _dataEvidencias field, but the video task already holds the earlier object it was given,
        // so reassigning the field does not change that upload.
        _sourceFileThumb = new File(_pathThumb);
        _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/")+1);
        _mediaType = MediaType.parse("image/*");
        _extensionArchivo = ".jpg";
        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileThumb);
        _dataEvidencias.set_localPath(_pathThumb);
        _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
        _vcPath = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
        _dataEvidenciasVerificar.set_pathThumbVideo(_vcPath);
        // Tagged as the thumbnail case, so its reply sets the thumbnail flag in okCallBack.
        wsSubirImagenS3 = new UtilsMaster.WSCallBucketS3(_ctx, this,  IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3,_dataEvidencias);
        _servicioSubirImagenVideoS3 = "https://ws.example/WS/03/appTecnicos/?";
        wsSubirImagenS3.execute(_servicioSubirImagenVideoS3);
    }
    @Override
    public void sendDataToActivity(String _valor) {
        // Only the "btnAdd" value is handled; any other value does nothing.
        int permisoEscritura,permisoLectura,permisoCamara;
            if(_valor.equals("btnAdd")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permisoCamara = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA);
                    permisoEscritura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                    permisoLectura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                    // The chooser appears only when all three permissions are granted. Missing any
                    // one of them only triggers the permission request, and the tap must be
                    // repeated.
                    if (permisoCamara == PackageManager.PERMISSION_GRANTED && permisoEscritura == PackageManager.PERMISSION_GRANTED &&
                            permisoLectura == PackageManager.PERMISSION_GRANTED) {
                        Log.i("OKPERMISSIONS","OK");
                        // At a count of 3 the chooser opens, and at 4 or more the maximum message
                        // shows instead. The count includes the add tile when the adapter counts
                        // one item per list entry.
                        if(_clienteAusenteAdapter.getItemCount()> 3){
                            UtilsMaster _utilsMaster = new UtilsMaster();
                            _utilsMaster.enviarMensajeUsuario(_ctx, getResources().getString(R.string.cliente_ausente_evidencias_maximas), _activity);
                        } else{
                            _chooseAlertEvidencias.show();
                        }

                    } else {
                            ActivityCompat.requestPermissions(this,PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                    }
                }
                else{
                    if(_clienteAusenteAdapter.getItemCount()> 3){
                        UtilsMaster _utilsMaster = new UtilsMaster();
                        _utilsMaster.enviarMensajeUsuario(_ctx, getResources().getString(R.string.cliente_ausente_evidencias_maximas), _activity);
                    }else{
                        _chooseAlertEvidencias.show();
                    }

                }
            }
    }
    public String get_comentarioClienteAusente() {
        return _comentarioClienteAusente;
    }
    public void set_comentarioClienteAusente(String _comentarioClienteAusente) {
        this._comentarioClienteAusente = _comentarioClienteAusente;
    }
    @Override
    protected void onStart() {
        // Hands App this screen's support FragmentManager and takes the shared socket again each
        // time the activity becomes visible, as onCreate also does.
        super.onStart();
        ((App)getApplication()).set_managerDialog(getSupportFragmentManager());
        socket = App.getSocket();
        socket.connected();
    }
    @Override
    public void regresarActivity() {

    }
    @Override
    public void regresarDataCamara(String _data,int _origen) {
        // Only origin 4, the value the camera listener gives its popup, is handled; other origins
        // are ignored.
        if(_origen==4){
            try {
                UtilsMaster _utilsMaster = new UtilsMaster();
                // Same compress-and-upload path as the RESULT_CAMARA branch, with the popup's path
                // in place of _pathfoto.
                _pathFotografia =  _utilsMaster.compressImage(_data,_ctx);
                _archivoCreado = new File(_pathFotografia);
                _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/")+1);
                _mediaType = MediaType.parse("image/*");
                _extensionArchivo = ".jpg";
                _fileThumb = "";
                UtilsMaster.WSCallBucketS3 wsSubirImagenS3;
                if(_imagenSubirModel.size() > 0){
                    _imagenSubirModel.clear();
                }
                _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));
                _dataEvidencias = new ImagenSubirModel();
                _dataEvidencias.set_ctx(_ctx);
                _dataEvidencias.set_nombreArchivo(_fileName);
                _dataEvidencias.set_localPath(_pathFotografia);
                _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
                _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                wsSubirImagenS3 = new UtilsMaster.WSCallBucketS3(_ctx, this,  IDENTIFICADOR_SUBIR_IMAGEN_S3,
                        _dataEvidencias);
                String _servicioSubirImagenVideoS3 = "https://ws.example/WS/03/appTecnicos/?";
                wsSubirImagenS3.execute(_servicioSubirImagenVideoS3);
            }catch (Exception e){
                Log.i("No tomaste foto", e.toString());
            }
        }
    }
    @Override
    public void regresarDataCamaraCondiciones(String _data, int _origen, CondicionesEvidenciasModel _condicionesObj) {

    }
}
