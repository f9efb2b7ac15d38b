package app.telrenia.wats.watsapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.FragmentManager;
import android.app.ProgressDialog;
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
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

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
 * Screen for marking the client as absent on a ticket. It loads the ticket's stored evidences and
 * lets the technician add up to three photos or videos. Each one is uploaded to S3 and registered
 * with the web service. Registering the absent client needs a non-empty comment, at least one
 * evidence and active location.
 */
public class ClienteAusenteActivity extends AppCompatActivity implements CallBackInterface, CallbackPath, ActivityCommunicator, CamaraResultadoToActivity {

    //Titulos
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;

    //Folio externo
    private String _folioExterno = "";

    //Adaptador
    ClienteAusenteAdapter _clienteAusenteAdapter;

    //Declarar
    private Context _ctx;

    // Declarar la Actividad
    private Activity _activity;

    // Declarar el Dialogo de Evidencias
    private AlertDialog _chooseAlertEvidencias;

    //Archivos por subir
    ArrayList<ImagenSubirModel> _imagenSubirModel = new ArrayList<>();

    //Crear arreglo de las evidencias cliente ausente
    ArrayList<EvidenciasClienteAusenteModel> _evidenciasClienteAusenteModel = new ArrayList<>();

    @BindView(R.id.rvcontenedorevidencias)
    RecyclerView _rvContenedorEvidencias;

    //Declarar String de fragment manager
    private FragmentManager _managerDialog;

    //GPS
    private GPSCoordenadas _gps;

    //Permisos en tiempo de ejecución
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    // Crear una variable booleana para verificar estructura y respuestas obligatorias
    private boolean _comentarioTecnico = false;

    //Comentario del cliente ausente
    private String _comentarioClienteAusente = "";

    @BindView(R.id.et_comentarios_tecnico)
    EditText _etComentariosTecnico;

    @BindView(R.id.tvcomentario_error)
    TextView _tvComentarioError;

    /**
     * _pathfoto is where the capture app writes the raw photo or video. _pathFotografia is the
     * processed file: the compressed image or the compressed video. Registration reads the name it
     * sends from _pathFotografia.
     */
    String _pathfoto,_pathFotografia;

    @BindView(R.id.btncancelar)
    Button _btnCancelar;

    @BindView(R.id.btnguardar)
    Button _btnGuardar;

    //Crear los enteros de clienteAusenteTicketTecnico
    int _idTecnico = 0;
    /**
     * Used in the bucket path "Archivos/<ticket>/" for every upload on this screen.
     */
    int _idTicket = 0;

    //ProgressDialog
    ProgressDialog _dialog = null;

    /*VARIABLES GLOBALES PARA ENVIAR INFORMACION AL DIALOG Y SUBIR AL SERVIDOR */

    //Tipo de archivo MediaType variable global
    MediaType _mediaType;

    //Tipo de archivo MediaType parse thumb
    MediaType _mediaTypeThumb;

    //Crear una variable para archivo
    File _archivoCreado;

    //Crear un file thumb
    File _sourceFileThumb = null;

    //Crear una variable para el path del thumb video
    String _fileThumb;

    //Crear una variable para el nombre del archivo
    String _fileName;

    //Crear una variable para el tipo de archivo
    String _extensionArchivo;

    //Formbuilder crear los formBuilderParts
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    //Path del thumbnail del video
    private String _pathThumb = "";

    //Crear variable para datos
    ImagenSubirModel _dataEvidencias;

    /**
     * Carries the S3 keys of the video and its thumbnail and their upload flags from
     * okCallBackPath to the thumbnail upload callback.
     */
    ImagenSubirModel _dataEvidenciasVerificar;

    //Tipos de evidencia en el adaptador
    private static final int EVIDENCIA_TIPO_VIDEO = 2;
    private static final int EVIDENCIA_TIPO_IMAGEN = 1;
    /**
     * List item kinds. The ADD item is always the last element, and the count checks depend on
     * that.
     */
    private static final int EVIDENCIA_TIPO_ADD = 0;

    //Constante result_galeria
    public static final int RESULT_GALERIA = 0;

    //Constante result_camara
    public static final int RESULT_CAMARA = 1;

    //Constante result_video
    public static final int RESULT_VIDEO = 2;

    //Peticiones de permisos request
    public static final int RP_ABRIR_ESCRITURA_GALERIA = 0;
    /**
     * Permission request codes; RP_ABRIR_CAMARA is the code used by the video listener.
     */
    public static final int RP_ABRIR_CAMARA = 1;

    //Identificadores para WS y CallBacks
    public static final int IDENTIFICADOR_CLIENTE_AUSENTE_TICKET_TECNICO = 0;
    /**
     * Routes okCallBack and errorCallBack; each value must be unique across WSCall and
     * WSCallBucketS3 requests.
     */
    public static final int IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET = 1;
    public static final int IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET = 2;
    public static final int IDENTIFICADOR_SUBIR_IMAGEN_S3 = 3;
    public static final int IDENTIFICADOR_SUBIR_VIDEO_S3 = 4;
    public static final int IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3 = 5;

    //Tipos de recurso para S3
    public static final int RECURSO_TIPO_IMAGEN = 1;
    /**
     * Resource type passed to the bucket upload; video thumbnails are uploaded as images.
     */
    public static final int RECURSO_TIPO_VIDEO = 2;

    //Path de la imagen para agregar evidencias
    private static String PATH_ADD_IMAGE = "file:///android_asset/add_evidencia.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cliente_ausente);

        //ButterKnife
        ButterKnife.bind(this);

        //Contexto y actividad
        _ctx = this;
        _activity = ClienteAusenteActivity.this;

        //Setea variables
        _managerDialog = getFragmentManager();

        //Poner color a la barra de estado dinamicamente
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // setStatusBarColor only exists from API 21, so older versions keep the default color.
            window.setStatusBarColor(getResources().getColor(R.color.colorAmarillo));
        }

        new UtilsMaster().setupRecycler(_rvContenedorEvidencias,2,_ctx);

        /*
         *Obtenemos nuestra instancia de la clase PreferenciasUsuario
         *para leer nuestro usuario del SharedPreferences
         */
        PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(ClienteAusenteActivity.this);

        //Obtener Usuario
        _idTecnico = Integer.parseInt(preferenciasUsuario.obtenerReferencia("user_id"));

        //Obtener id del ticket
        Intent intent = getIntent();

        if (intent != null) {
            // The launching intent must carry "id_ticket" as a numeric string and "folio". A
            // missing or non-numeric id makes parseInt throw here.
            _idTicket = Integer.parseInt(intent.getExtras().getString("id_ticket"));
            _folioExterno = intent.getExtras().getString("folio");
        }

        /* ABRIR Y ASIGNAR EL TIPO DE DIALOG QUE APARECE PARA TOMAR LA EVIDENCIA, TOMAR LA FOTOGRAFIA FORMATO MULTIMEDIA */
        _chooseAlertEvidencias = UtilsMaster.elegirFuenteDeImagen(ClienteAusenteActivity.this, 2, this, this.getString(R.string.tituloelegirfuente), this.getString(R.string.pregunta_evidencia), _listenerGaleria, _listenerCamara, _listenerVideo);

        // Both ids must be positive to load evidences. The adapter used by the add and save checks
        // is only created when this request answers.
        if (_idTecnico > 0 && _idTicket > 0) {
            //Hacemos la petición al WS para obtener las evidencias del ticket
            obtenerEvidenciasLogsTicketTecnico(_idTecnico, _idTicket, "Detalle de Servicio");

        } else {
            //Mostramos mensaje de error al usuario
            new UtilsMaster().enviarMensajeUsuario(_ctx, "", getResources().getString(R.string.error_datos), this);
        }

        //Colocar FOLIO EN NUEVO TICKET
        _tvTitulo.setText("TICKET " + _folioExterno);

        //Colocar herramienta como subtitulo
        _tvSubtitulo.setText(getResources().getText(R.string.cliente_ausente));

        //Al presionar el boton cerrar
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Cambiamos de pantalla
                Intent intent = new Intent(_ctx, DetalleServicioActivity.class);
                // CLEAR_TOP brings back an existing DetalleServicioActivity and removes this
                // screen from the stack above it, instead of stacking a new detail screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                //Ver si es licitacion 0 o 1
                intent.putExtra("from_licitacion", "0");

                //Cambiamos la animacion al actividad
                ActivityOptions animacioncambioactividad = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                v.getContext().startActivity(intent, animacioncambioactividad.toBundle());
            }
        });

        /** DESPUES DE ESCRIBIR UN COMENTARIO DEL TECNICO APARTIR DE UN RESPUESTA **/
        _etComentariosTecnico.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Only when the error state is showing does the first typed character restore the
            // normal border and hint and reset the flag. The flag is what lets save continue.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //Leer si el comentario se encuentra en estado de error
                if (_comentarioTecnico) {

                    //Ocultar el mensaje de error
                    _tvComentarioError.setVisibility(View.INVISIBLE);

                    //Cambiar el estado del edittext cuando se escribe cambia de la linea rojo
                    _etComentariosTecnico.setBackgroundResource(R.drawable.border_rectangulares_sfondo);

                    //Le cambie el color al hint
                    _etComentariosTecnico.setHint(getResources().getString(R.string.hint_comentario_cliente_ausente));
                    _etComentariosTecnico.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));

                    //Dejar el estado que se puede envia false
                    _comentarioTecnico = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //Cancelar y regresar al detalle de servicio
        _btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Cambiamos de pantalla
                Intent intent = new Intent(_ctx, DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                //Ver si es licitacion 0 o 1
                intent.putExtra("from_licitacion", "0");

                //Cambiamos la animacion al actividad
                ActivityOptions animacioncambioactividad = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                v.getContext().startActivity(intent, animacioncambioactividad.toBundle());
            }
        });

        //Confirmar y después almacenar la información
        _btnGuardar.setOnClickListener(new View.OnClickListener() {
            // Empty or blank comments set the error state. Confirmation is shown only when the
            // flag is false, and typing resets it.
            @Override
            public void onClick(View v) {

                //Obtener el comentario del cliente
                _comentarioClienteAusente =  _etComentariosTecnico.getText().toString();

                //Verificar que los comentarios del cliente se hayan capturado
                if (_comentarioClienteAusente.equals("") || UtilsMaster.isEmptyString(_comentarioClienteAusente)) {

                    //Mensaje de error visible para la estructura obligatoria
                    _tvComentarioError.setVisibility(View.VISIBLE);

                    //Cambiar el estado del edittext de estructura obligatoria a linea rojo con error
                    _etComentariosTecnico.setBackgroundResource(R.drawable.red_line_error);

                    //Le cambie el color al hint
                    _etComentariosTecnico.setHint(getResources().getString(R.string.hint_comentario_cliente_ausente));
                    _etComentariosTecnico.setHintTextColor(getResources().getColor(R.color.colorRojo));

                    //Dejar el estado que no se puede enviar true
                    _comentarioTecnico = true;
                }

                //Leer si el comentario del tecnico no esta en estado de error
                if (!_comentarioTecnico) {
                    set_comentarioClienteAusente(_comentarioClienteAusente);
                    mensajeConfirmacion(_ctx, getString(R.string.confirmacion_cliente_ausente));
                }
            }
        });
    }

    /* Crear un método para abrir la pregunta type dialog para confirmar la información */
    private void mensajeConfirmacion(Context _ctx, String _mensaje) {

        //Crear un alert_dialog
        android.app.AlertDialog.Builder _alertDialog = new android.app.AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);

        //Titulo
        _alertDialog.setTitle("Aviso");

        //Mensaje
        _alertDialog.setMessage(_mensaje);

        //No cancelar cuando se toca en la periferia
        _alertDialog.setCancelable(false);

        //Colocamos el listener positivo del alert_dialog
        _alertDialog.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {

                //Se requieren al menos una evidencia ademas del boton de agregar
                if (_clienteAusenteAdapter != null && _clienteAusenteAdapter.getItemCount() >= 2) {
                    //Registrar el cliente ausente con los comentarios
                    clienteAusenteTicketTecnico(_idTecnico,_idTicket,get_comentarioClienteAusente());
                } else {
                    //Mostrar el alert dialog del event
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.cliente_ausente_evidencias_minimas), _activity);
                }
            }
        });
        //Configurar el botón en negativo del diálogo
        _alertDialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //Eliminar el diálogo de la pantalla
                dialog.dismiss();
            }
        });
        _alertDialog.show();

    }

    /* Crear una variable abrir camara fotografica */
    public Uri abrirCamaraFotografica(Context _ctx, Intent _intent) {

        //Declarar la variable de archivo
        File _fotoArchivo = null;

        //Declarar la variable URI HACIA EL PAQUETE DEL CONTENIDO MULTIMEDIA en Android
        Uri _photoURI = null;

        //Asignar a _fotoArchivo si esque hay una app
        if (_intent.resolveActivity(_ctx.getPackageManager()) != null) {

            // The capture app writes to the URI and its result intent carries no path, so the
            // absolute path is kept in _pathfoto for onActivityResult. If creating the file fails,
            // _fotoArchivo stays null and no URI is returned.
            try {
                _fotoArchivo = UtilsMaster.crearArchivoDeImagen(_ctx);
                _pathfoto = _fotoArchivo.getAbsolutePath();
            } catch (IOException ex) {

            }

            //Continuar el saber si se creo correctamente el archivo
            if (_fotoArchivo != null) {

                //Obtener el URI de para que obtenga la imagen y se almacene en un path
                _photoURI = FileProvider.getUriForFile(_ctx, "app.telrenia.wats.watsapp.fileprovider", _fotoArchivo);
            }

        } else {
            Log.d("DEBUG","Camara no disponible");
        }

        // Null when no app can handle the intent or the output file could not be created. Callers
        // then skip launching the capture.
        return _photoURI;

    }

    /* Creamos el OnActivityResult para la galeria, la camara y el video */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //Crear el onActivityResult
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            //Galeria
            case RESULT_GALERIA:
                if (requestCode == RESULT_GALERIA && resultCode == RESULT_OK) {
                    // Whether the picked file is treated as an image or a video depends only on
                    // the extension found anywhere in the path, so both letter cases are listed. A
                    // path that matches neither is ignored without a message. For a video, the
                    // thumbnail is written to _pathThumb before compression starts, because
                    // okCallBackPath reads it when compression ends. Any exception, such as a null
                    // result intent or a null path, is only logged.
                    try {

                        //Obtenemos el uri del contenido
                        Uri uri = data.getData();

                        //Archivo con .extensión
                        String _nombreArchivoUri = UtilsMaster.obtenerNombreArchivoURI(uri, _ctx);

                        //Declarar las dos rutas con las que solicita getFilePath del UtilsMaster
                        String _rutaImagen = null;

                        //Validar el path
                        if (_nombreArchivoUri.contains(".mp4") || _nombreArchivoUri.contains(".MP4")) {

                            //Leer propiedades de las evidencias
                            _rutaImagen = UtilsMaster.getFilePath(_ctx, uri);

                        } else {

                            _rutaImagen = UtilsMaster.getFilePath(_ctx, uri);
                        }

                        //INGRESAR AL FILEPATH
                        if ((_rutaImagen.contains(".png")) || (_rutaImagen.contains(".jpg")) || (_rutaImagen.contains(".jpeg")) || (_rutaImagen.contains(".PNG")) || (_rutaImagen.contains(".JPG")) || (_rutaImagen.contains(".JPEG"))) {

                            //Comprimir la imagen
                            _pathFotografia = new UtilsMaster().compressImage(_rutaImagen, _ctx);

                            _archivoCreado = new File(_pathFotografia);

                            //Nombre del archivo
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

                            _mediaType = MediaType.parse("image/*");

                            _extensionArchivo = ".jpg";

                            //Variable file thumb nulo
                            _fileThumb = "";

                            //Datos para subir a S3
                            _dataEvidencias = new ImagenSubirModel();

                            //Set contexto
                            _dataEvidencias.set_ctx(_ctx);

                            //Setear el nombre del archivo
                            _dataEvidencias.set_nombreArchivo(_fileName);

                            //Agregar el localPath
                            _dataEvidencias.set_localPath(_pathFotografia);

                            //Agregar la ruta de almacenamiento
                            _dataEvidencias.set_bucketPath("Archivos/"+_idTicket+"/");

                            //Agregar el tipo de recurso
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                            //aS3
                            new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://webservice.example/WS/03/appTecnicos/?");
                        }

                        //Validar si es un video para establecer el tipo de archivo
                        if (_rutaImagen.contains(".mp4") || _rutaImagen.contains(".MP4")) {

                            //Obtener los milisegundos del video
                            long _milisegundos = new UtilsMaster().obtenerMilisegundosVideo(_ctx,_rutaImagen);

                            //Validar para los milisegundos
                            if (_milisegundos > Constantes.DURACION_VIDEO) {

                                //Mostramos mensaje de error al usuario
                                new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.duracionvideo), _activity);

                            } else {
                                //Crear un nuevo directorio de carpeta para los videos comprimidos
                                File _videocomprimidoDep = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos");

                                //Crear crearComprimirDirectorio si esque no existe
                                if (_videocomprimidoDep.mkdirs() || _videocomprimidoDep.isDirectory()) {

                                    //Crear ThumbNail
                                    _pathThumb = UtilsMaster.crearThumbnail(ThumbnailUtils.createVideoThumbnail(_rutaImagen, MediaStore.Images.Thumbnails.MINI_KIND));

                                    //Comprimir el video
                                    new UtilsMaster.ComprimirVideo(_ctx, this).execute(_rutaImagen, _videocomprimidoDep.getPath());
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.i("No tomaste foto",ex.toString());
                    }
                }
                break;
            //Camara
            case RESULT_CAMARA:
                try {

                    //Comprobamos si la imagen fue capturada o no
                    if (requestCode == (RESULT_CAMARA) && resultCode == RESULT_OK) {

                        //Verificar si el path de la fotografia
                        if (_pathfoto != null) {

                            //Comprimir la imagen
                            _pathFotografia  = new UtilsMaster().compressImage(_pathfoto, _ctx);

                            // _imagenSubirModel is cleared before each add, so it only ever holds
                            // the latest file.
                            _archivoCreado = new File(_pathFotografia);

                            //Nombre del archivo
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

                            //Tipo de imagen
                            _mediaType = MediaType.parse("image/*");

                            _extensionArchivo = ".jpg";

                            _fileThumb = "";

                            //Validar y eliminar registros  para el put and remove in the array
                            if (_imagenSubirModel.size() > 0) {
                                //Eliminar toda la información del array
                                _imagenSubirModel.clear();
                            }

                            //Agregar imágenes y vídeos al Array
                            _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));

                            //Datos para subir a S3
                            _dataEvidencias = new ImagenSubirModel();

                            //Set contexto
                            _dataEvidencias.set_ctx(_ctx);

                            //Setear el nombre del archivo
                            _dataEvidencias.set_nombreArchivo(_fileName);

                            //Agregar el localPath
                            _dataEvidencias.set_localPath(_pathFotografia);

                            //Agregar la ruta de almacenamiento
                            _dataEvidencias.set_bucketPath("Archivos/"+_idTicket+"/");

                            //Agregar el tipo de recurso
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                            //aS3
                            new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://webservice.example/WS/03/appTecnicos/?");

                        }
                    }
                } catch (Exception ex) {
                    //Registrar el error en el log
                    Log.i("No tomaste foto",ex.toString());
                }

                break;
            //Video
            case RESULT_VIDEO:

                if (requestCode == (RESULT_VIDEO) && resultCode == RESULT_OK) {
                    // Video capture writes into the file whose path abrirCamaraFotografica stored
                    // in _pathfoto, so the duration is read from there in milliseconds. Clips
                    // longer than Constantes.DURACION_VIDEO are rejected with a message. mkdirs
                    // returns false when the folder already exists, so isDirectory covers that
                    // case. The thumbnail is created before compression starts so okCallBackPath
                    // finds _pathThumb set.
                    try {

                        //Obtener la duracion del video
                        long _milisegundos = new UtilsMaster().obtenerMilisegundosVideo(_ctx,_pathfoto);

                        //Validar para los milisegundos
                        if (_milisegundos > Constantes.DURACION_VIDEO) {

                            //Mostramos mensaje de error al usuario
                            new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.duracionvideo), _activity);

                        } else {

                            //Crear un nuevo directorio de carpeta para los videos comprimidos
                            File _videocomprimidoDep = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos");

                            //Crear un path de carpetas
                            if (_videocomprimidoDep.mkdirs() || _videocomprimidoDep.isDirectory()) {

                                //Crear ThumbNail
                                _pathThumb = UtilsMaster.crearThumbnail(ThumbnailUtils.createVideoThumbnail(_pathfoto, MediaStore.Images.Thumbnails.MINI_KIND));

                                //Crear hilo de ejecución para comprimir el video...
                                new UtilsMaster.ComprimirVideo(_ctx, this).execute(_pathfoto, _videocomprimidoDep.getPath());

                            }
                        }

                    } catch (Exception ex) {
                        //Error cuando no se captura el video
                        Log.i("No grabaste video",ex.toString());
                    }
                    break;
                }
        }
    }

    //Registrar que el cliente esta ausente con los comentarios del tecnico y la ubicacion
    private void clienteAusenteTicketTecnico(int _idTecnico, int _idticket, String _comentariosClienteAusente) {

        //Leer geolocalizacion del dispositivo
        _gps = new GPSCoordenadas(_activity);

        //Verificar que la ubicacion este activa
        if (_gps.estaActivaUbicacion()) {

            //Obtener la ubicacion
            String _latitud = _gps.obtenerLatitud();

            // A new builder is created so fields from an earlier request are not sent again.
            // Location must be active; otherwise the location alert is shown, nothing is sent, and
            // the user has to press save again.
            String _longitud = _gps.obtenerLongitud();

            //Crear un formbulderpart en el cuerpo del request
            _formBuilder = new FormBody.Builder();

            _formBuilder.add("ws_serv", "clienteAusenteTicketTecnico");

            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));

            _formBuilder.add("id_ticket", String.valueOf(_idticket));

            _formBuilder.add("txt_comentarios", _comentariosClienteAusente);

            _formBuilder.add("lat", _latitud);

            _formBuilder.add("long", _longitud);

            //Crear un requestbody
            RequestBody formBody = _formBuilder.build();

            //Llamada asincrona al webservice (AsynchTask)
            new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_CLIENTE_AUSENTE_TICKET_TECNICO).execute("https://webservice.example/WS/03/appTecnicos/?");

        } else {
            //Abrir ventana de ubicacion
            _gps.mostrarAlertaLocation();
        }
    }

    //--->Obtener la evidencias logs y comentarios previamente guardados TICKET TECNICO
    private void obtenerEvidenciasLogsTicketTecnico(int _idTecnico, int _idticket, String _pantallaAnterior) {

        // Asks for the evidences already stored for the ticket. The answer rebuilds the list in
        // okCallBack. It runs on start and again after each evidence is registered. Exceptions are
        // only printed.
        try {

            //Inicializar el objeto Formbody.Builder
            _formBuilder = new FormBody.Builder();

            _formBuilder.add("ws_serv", "obtenerEvidenciasLogsTicketTecnico");

            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));

            _formBuilder.add("id_ticket", String.valueOf(_idticket));

            _formBuilder.add("pantalla_anterior", _pantallaAnterior);

            //Crear un requestbody
            RequestBody formBody = _formBuilder.build();

            //Llamada asincrona al webservice (AsynchTask)
            new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET).execute("https://webservice.example/WS/03/appTecnicos/?");

        } catch (Exception e) {
            System.out.println("error");
        }

    }

    //Registrar evidencias y ticket tecnico
    private void registrarEvidenciaTicketTecnico(int _id_ticket, int _id_tecnico, int _id_evidencia_tipo, String _path_archivo, int _id_tipo_archivo, String _tipo_archivo, String _archivo_thumbnail, int _id_pregunta, int _id_respuesta, String _lat, String _long, int _id_negocio_condicion, int _id_ticket_negocio_condicion_valor, String _archivo_s3) {

        //Archivo local de la evidencia
        File _sourceFile = new File(_pathFotografia);

        //Obtener el nombre del archivo
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

        //Verificar el tipo de archivo
        if (_tipo_archivo.equals("Imagen")) {

            //Tipo de imagen
            _mediaType = MediaType.parse("image/*");

            // _tipo_archivo must be exactly "Imagen" or "Video". Any other value leaves _mediaType
            // and _extensionArchivo as an earlier step left them. The name sent as "archivo" comes
            // from _pathFotografia, not from _path_archivo: "/storage/x/IMG_1.jpg" gives
            // "IMG_1.jpg", and a path with no slash gives the whole string, because lastIndexOf
            // returns -1.
            _extensionArchivo = ".jpg";

            //Fijar el valor al thumb
            _fileThumb = "";

        }

        //Video MP4
        if (_tipo_archivo.equals("Video")) {

            //Tipo de video
            _mediaType = MediaType.parse("video/*");

            _extensionArchivo = ".mp4";
        }

        //Inicializar el objeto Multipart.Builder
        MultipartBody.Builder _multiPartFormBuilder = new MultipartBody.Builder();

        //Setear tipo x defecto
        _multiPartFormBuilder.setType(MultipartBody.FORM);

        //Realizar una petición multiparte
        _multiPartFormBuilder.addFormDataPart("ws_serv", "registrarEvidenciaTicketTecnico");

        // Field names and their order in this multipart body are the web service's contract. When
        // _archivo_s3 is empty, the file and, if present, the thumbnail are attached in the body.
        // Otherwise only the S3 keys are sent.
        _multiPartFormBuilder.addFormDataPart("id_ticket", String.valueOf(_id_ticket));

        _multiPartFormBuilder.addFormDataPart("id_tecnico", String.valueOf(_id_tecnico));

        _multiPartFormBuilder.addFormDataPart("id_evidencia_tipo", String.valueOf(_id_evidencia_tipo));

        _multiPartFormBuilder.addFormDataPart("archivo", _fileName);

        _multiPartFormBuilder.addFormDataPart("tipo_archivo", _extensionArchivo);

        //Si no hay archivo en S3 se envian el archivo y el thumb en el cuerpo
        if (UtilsMaster.isEmptyString(_archivo_s3) || _archivo_s3.equals("")) {

            //Obtener la url de la foto para el post
            _multiPartFormBuilder.addFormDataPart("uploaded_file", _fileName, RequestBody.create(_mediaType, _sourceFile));

            //Ver si en el path extra existe un thumb
            if (_pathThumb != null) {

                //Tipo de archivo parse del thumb
                _mediaTypeThumb = MediaType.parse("image/*");

                // The thumbnail is sent under its own file name, taken after the last slash of
                // _pathThumb.
                _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);

                //Obtener el thumbnail
                _sourceFileThumb = new File(_pathThumb);

                //Agregar la imagen del thumb del video
                _multiPartFormBuilder.addFormDataPart("uploaded_thumbnail", _fileThumb, RequestBody.create(_mediaTypeThumb, _sourceFileThumb));
            }

        }

        //Archivo Thumb
        _multiPartFormBuilder.addFormDataPart("archivo_thumb", _archivo_thumbnail);

        //Información de AWS
        _multiPartFormBuilder.addFormDataPart("archivo_s3", _archivo_s3);

        //Agregar información de las condiciones
        _multiPartFormBuilder.addFormDataPart("id_pregunta", String.valueOf(_id_pregunta));

        _multiPartFormBuilder.addFormDataPart("id_respuesta", String.valueOf(_id_respuesta));

        //Agregar por defecto la ubicacion con lat y long
        _multiPartFormBuilder.addFormDataPart("lat", _lat);

        _multiPartFormBuilder.addFormDataPart("long", _long);

        //Información de negocio de condición
        _multiPartFormBuilder.addFormDataPart("id_negocio_condicion", String.valueOf(_id_negocio_condicion));

        // This screen always sends an empty valor.
        _multiPartFormBuilder.addFormDataPart("valor", "");

        _multiPartFormBuilder.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_id_ticket_negocio_condicion_valor));

        //Construir el multipart del formbuilderparts
        MultipartBody _multipartOBJ = _multiPartFormBuilder.build();

        //Llamada asincrona al webservice (AsynchTask)
        new UtilsMaster.WSCall(_multipartOBJ, _ctx, this, IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET).execute("https://webservice.example/WS/03/appTecnicos/?");
    }

    //OK CALLBACK TO WS
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        //Verificar que _dataresponse tenga los datos correctos para poder consumir lo que produzca
        switch (_identificador) {

            //Cliente ausente registrado
            case IDENTIFICADOR_CLIENTE_AUSENTE_TICKET_TECNICO:

                //Regresar al Detalle del servicio
                Intent intent = new Intent(_ctx, DetalleServicioActivity.class);
                // The server accepted the absent-client record, so the screen returns to the
                // service detail.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                //No es licitacion
                intent.putExtra("from_licitacion", "0");

                startActivityForResult(intent, 0);

                break;

            case IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET:


                // Rebuilds the list from the server response. It clears the list, keeps only
                // type-15 entries with a ".mp4" or ".jpg" extension, appends the add item last,
                // and sets a new adapter. The count limits at 386 and 1228 rely on the add item
                // being last. A missing key makes getString throw, which ends the loop, and the
                // exception is only printed at 978.
                try {


                    //Limpiar el adaptador
                    _evidenciasClienteAusenteModel.clear();


                    //Obtener las evidencias por ticket
                    JSONObject jsonObject = _data.getJSONObject("data");

                    JSONArray jsonArray = jsonObject.getJSONArray("evidencias");

                    //Verificar la respuesta del array vacio
                    if (jsonArray != null && jsonArray.length() > 0) {

                        //Variables iniciales de evidencias
                        String _id_evidencia_tipo = "0";
                        String _url = "";
                        String _vc_tipo_archivo = "";

                        //Extraer todos los datos del objeto del evidencias
                        for (int i = 0; i < jsonArray.length(); i++) {

                            //Obtener objeto jsonarray
                            jsonObject = jsonArray.getJSONObject(i);

                            // The type arrives as a string and is parsed to int for the switch. 15
                            // is the same type this screen passes when it registers images and
                            // videos, so only the evidences it creates are shown.
                            _id_evidencia_tipo = jsonObject.getString("id_evidencia_tipo");

                            _url = jsonObject.getString("url");

                            _vc_tipo_archivo = jsonObject.getString("vc_tipo_archivo");

                            //Path del thumb del video
                            String _pathequivocado = "";

                            //Validar si el vc_archivo_s3 tiene información del url_s3
                            String _vc_archivo_s3 = jsonObject.getString("vc_archivo_s3");

                            //Seleccionar el tipo de evidencia
                            switch (Integer.parseInt(_id_evidencia_tipo)) {

                                //Evidencias de cliente ausente
                                case 15:

                                    //Fotos y videos del cliente ausente
                                    switch (_vc_tipo_archivo) {

                                        // For videos, the stored thumbnail path is the one
                                        // displayed. The playable source is the S3 key when
                                        // present, otherwise the url.
                                        case ".mp4":

                                            //Obtener el thumb del video
                                            _pathequivocado = jsonObject.getString("vc_archivo_thumb");

                                            //Tipo de recurso para mostrar el play
                                            if (UtilsMaster.isEmptyString(_vc_archivo_s3) || _vc_archivo_s3.equals("")) {

                                                _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel(_id_evidencia_tipo,_pathequivocado, _idTicket, _vc_tipo_archivo, _url, EVIDENCIA_TIPO_VIDEO));

                                            } else {

                                                _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel(_id_evidencia_tipo,_pathequivocado, _idTicket, _vc_tipo_archivo, _vc_archivo_s3, EVIDENCIA_TIPO_VIDEO));

                                            }

                                            break;

                                        // For images, the S3 key takes precedence over url.
                                        // Without an S3 key, the entry is added only when both url
                                        // and type are non-empty.
                                        case ".jpg":

                                            //Primero leer lo recursos aws
                                            if (UtilsMaster.isEmptyString(_vc_archivo_s3) || _vc_archivo_s3.equals("")) {

                                                //Imagen
                                                if (!TextUtils.isEmpty(_url) && !TextUtils.isEmpty(_id_evidencia_tipo)) {

                                                    //Agregar los datos de las evidencias al array de cliente ausente
                                                    _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel(_id_evidencia_tipo, _url, _idTicket, _vc_tipo_archivo, "", EVIDENCIA_TIPO_IMAGEN));

                                                }

                                            } else {

                                                //Agregar los datos de las evidencias al array de cliente ausente con el recurso de S3
                                                _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel(_id_evidencia_tipo, _vc_archivo_s3, _idTicket, _vc_tipo_archivo, "", EVIDENCIA_TIPO_IMAGEN));

                                            }

                                            break;

                                        //Resto de las extension
                                        default:
                                            break;
                                    }

                            }
                        }

                        //Agregar el elemento para agregar nuevas evidencias
                        _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel("", PATH_ADD_IMAGE, _idTicket, ".jpg", "", EVIDENCIA_TIPO_ADD));

                        //Asignar el adaptador
                        _clienteAusenteAdapter = new ClienteAusenteAdapter(_ctx, _evidenciasClienteAusenteModel, _managerDialog, this);
                        _rvContenedorEvidencias.setAdapter(_clienteAusenteAdapter);

                        //Vaciar el progress dialog si se estaba usando
                        if ((_dialog != null) && (_dialog.isShowing())) {
                            //Cerramos el dialogo
                            _dialog.dismiss();
                        }

                    } else {

                        //Vaciar el progress dialog si se estaba usando
                        if ((_dialog != null) && (_dialog.isShowing())) {
                            //Cerramos el dialogo
                            _dialog.dismiss();
                        }

                        //No hay recursos de evidencias subidas
                        //Limpiar el adaptador
                        _evidenciasClienteAusenteModel.clear();

                        //Setear el array con el elemento para agregar
                        _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel("", PATH_ADD_IMAGE, _idTicket, ".jpg", "", EVIDENCIA_TIPO_ADD));

                        //Asignar el adaptador
                        _clienteAusenteAdapter = new ClienteAusenteAdapter(_ctx, _evidenciasClienteAusenteModel, _managerDialog, this);
                        _rvContenedorEvidencias.setAdapter(_clienteAusenteAdapter);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            //Obtener nuevamente las evidencias
            case IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET:

                //Obtener las evidencias
                obtenerEvidenciasLogsTicketTecnico(_idTecnico, _idTicket, "Detalle de Servicio");

                break;

            // _dataResponse from the bucket upload is stored on the model. The evidence is
            // registered with the key built from bucket path plus file name, not with the
            // response. Registration only happens while location is active; otherwise nothing is
            // sent.
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:

                //Guardar la respuesta de S3
                _dataEvidencias.set_bucketUrlObject(_dataResponse);

                Log.i("S3_BUCKET", _dataResponse);

                //Verificar si se subió correctamente el recurso en aws
                if (UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) && _dataEvidencias.get_bucketUrlObject().equals("")) {
                    //Mostramos mensaje de error al usuario
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), _activity);
                } else {

                    //GPS OBJECT
                    _gps = new GPSCoordenadas(_ctx);

                    // Coordinates are parsed to float and back to a string. A float keeps about
                    // seven significant digits, so "19.4326077" is sent as "19.432608". parseFloat
                    // throws if GPSCoordenadas returns a non-numeric string.
                    if (_gps.estaActivaUbicacion()) {

                        //Obtener latitud y longitud para registrar evidencia_ticket
                        float _latitud2 = Float.parseFloat(_gps.obtenerLatitud());

                        //Obtener la longitud
                        float _longitud2 = Float.parseFloat(_gps.obtenerLongitud());

                        // For ticket 57 and a file named "IMG_1.jpg", this gives the key
                        // "Archivos/57/IMG_1.jpg". It is sent as archivo_s3, so
                        // registrarEvidenciaTicketTecnico skips attaching the file bytes.
                        String _pathImagenS3 = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();

                        //Registrar la evidencia de la imagen
                        registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, 15, _pathFotografia, 0, "Imagen", "", 0, 0, String.valueOf(_latitud2), String.valueOf(_longitud2), 0, 0, _pathImagenS3);

                    }
                }

                break;

            // The video upload only marks the flag. Registration of the video is triggered by the
            // thumbnail upload callback.
            case IDENTIFICADOR_SUBIR_VIDEO_S3:

                //Verificar si se subió correctamente el vídeo
                if (!UtilsMaster.isEmptyString(_dataResponse) || !_dataResponse.equals("")) {
                    //Indicar que se subió el video
                    _dataEvidenciasVerificar.set_subioVideo(true);

                    //Si el thumb ya se subió, registrar la evidencia del video
                    if (_dataEvidenciasVerificar.is_subioThumb()) {
                        okCallBack(_data, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataResponse);
                    }
                }

                break;

            // Registers the video once its thumbnail is in S3. The thumbnail key goes as
            // archivo_thumb and the video key as archivo_s3, both read from
            // _dataEvidenciasVerificar as set in okCallBackPath.
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:

                //Verificar si se subió correctamente el tumbnail de vídeo en aws
                if (!UtilsMaster.isEmptyString(_dataResponse) || !_dataResponse.equals("")) {

                    //Indicar que se subió el thumb
                    _dataEvidenciasVerificar.set_subioThumb(true);

                    //GPS OBJECT
                    _gps = new GPSCoordenadas(_ctx);

                    if (_dataEvidenciasVerificar.is_subioVideo() && _gps.estaActivaUbicacion()) {

                        //Obtener latitud y longitud para registrar evidencia_ticket
                        float _latitud2 = Float.parseFloat(_gps.obtenerLatitud());

                        //Obtener la longitud
                        float _longitud2 = Float.parseFloat(_gps.obtenerLongitud());

                        //Obtener el path del thumb del video en S3
                        String _pathThumbVideo = _dataEvidenciasVerificar.get_pathThumbVideo();

                        //Obtener el path del video
                        String _pathVideo = _dataEvidenciasVerificar.get_pathVideo();

                        //Registrar la evidencia del video
                        registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, 15, _pathFotografia, 0, "Video", _pathThumbVideo, 0, 0, String.valueOf(_latitud2), String.valueOf(_longitud2), 0, 0, _pathVideo);

                    }

                } else {

                    //Mostramos mensaje de error al usuario
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), _activity);
                }

                break;

            //Por defecto
            default:
                break;
        }
    }

    //ERROR CALLBACK TO WS
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        //Registrar el error segun la peticion
        switch (_identificador) {

            //Registro de cliente ausente
            case IDENTIFICADOR_CLIENTE_AUSENTE_TICKET_TECNICO:
                //Mostrar el event
                Log.i("ERROR_CLIENTE_AUSENTE",_dataResponse);
                // Web-service errors are only logged; the user sees no message.
                break;
            case IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET:
                //Mostrar el event
                Log.i("ERROR_GET_EVIDENCIAS",_dataResponse);
                break;
            case IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET:
                //Mostrar el event
                Log.i("ERROR_POST_EVIDENCIAS",_dataResponse);
                break;
            default:
                break;
        }
    }

    //Get the Path of the video..
    @Override
    public void okCallBackPath(String _pathRegresado) {

        //Obtener el path del video comprimido
        _pathFotografia = _pathRegresado;

        //Instanciamos el modelo
        _dataEvidenciasVerificar = new ImagenSubirModel();

        // Runs when ComprimirVideo reports the path of the compressed video. It starts two S3
        // uploads, the video first and then its thumbnail. _dataEvidencias is replaced between
        // them, so after this method the field holds the thumbnail's model. Both S3 keys are
        // stored on _dataEvidenciasVerificar before either upload answers; for ticket 57 and
        // "VID_1.mp4" the video key is "Archivos/57/VID_1.mp4". _pathThumb must already have been
        // set by onActivityResult, which creates the thumbnail before it starts compressing.
        _archivoCreado = new File(_pathFotografia);

        //Nombre del archivo
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

        //Tipo de video
        _mediaType = MediaType.parse("video/*");

        //Extensión
        _extensionArchivo = ".mp4";

        //Validar y eliminar registros  para el put and remove in the array
        if (_imagenSubirModel.size() > 0) {
            //Eliminar toda la información del array
            _imagenSubirModel.clear();
        }

        //Agregar imágenes y vídeos al Array
        _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));

        //Datos del video para subir a S3
        _dataEvidencias = new ImagenSubirModel();

        //Set contexto
        _dataEvidencias.set_ctx(_ctx);

        //Setear el nombre del archivo
        _dataEvidencias.set_nombreArchivo(_fileName);

        //Agregar el localPath
        _dataEvidencias.set_localPath(_pathFotografia);

        //Agregar la ruta de almacenamiento
        _dataEvidencias.set_bucketPath("Archivos/"+_idTicket+"/");

        //Conocer los paths
        String _pathFotografiaS3Video = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();

        //Agregar el tipo de recurso
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_VIDEO);

        //Set el path del video para el video aws..
        _dataEvidenciasVerificar.set_pathVideo(_pathFotografiaS3Video);

        //aS3
        new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_VIDEO_S3, _dataEvidencias).execute("https://webservice.example/WS/03/appTecnicos/?");

        //Thumbnail
        _sourceFileThumb = new File(_pathThumb);

        //Obtener el nombre del thumb
        _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);

        //Tipo imagen
        _mediaType = MediaType.parse("image/*");

        //Extensión
        _extensionArchivo = ".jpg";

        //Datos del thumb para subir a S3
        _dataEvidencias = new ImagenSubirModel();

        //Set contexto
        _dataEvidencias.set_ctx(_ctx);

        //Agregar el localPath
        _dataEvidencias.set_localPath(_pathThumb);

        //Setear el nombre del archivo
        _dataEvidencias.set_nombreArchivo(_fileThumb);

        //Agregar la ruta de almacenamiento
        _dataEvidencias.set_bucketPath("Archivos/"+_idTicket+"/");

        //Conocer los paths
        String _pathFotografiaS3Thumb = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();

        //Agregar el tipo de recurso
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

        //Set el thumbnail del video
        _dataEvidenciasVerificar.set_pathThumbVideo(_pathFotografiaS3Thumb);

        //aS3
        new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataEvidencias).execute("https://webservice.example/WS/03/appTecnicos/?");
    }

    /**
     * Only the adapter's "btnAdd" message is handled. On API 23 and above, the chooser opens only
     * when camera, write and read permissions are all granted; otherwise they are requested and
     * the chooser stays closed.
     */
    @Override
    public void sendDataToActivity(String _data) {

        //Comprobar si se presiono el boton de agregar
        if (_data.equals("btnAdd")) {

            /**PERMISOS **/

            //Version de android versiones que requiere permisos
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                //Permiso y/o API23
                int permisoCamaraAPI23 = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ? 1 : 0;

                int permisoEscrituraGaleriaAPI23 = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) ? 1 : 0;

                int permisoLecturaGaleriaAPI23 = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE) ? 1 : 0;

                if ((permisoCamaraAPI23 == 0) || (permisoEscrituraGaleriaAPI23 == 0) || (permisoLecturaGaleriaAPI23 == 0)) {

                    //Cargar permisos API 23
                    ActivityCompat.requestPermissions(ClienteAusenteActivity.this, PERMISSIONS, 0);

                } else {

                    Log.i("OKPERMISSIONS","OK");

                    // The list always ends with the add item, so the count is real evidences plus
                    // one. With three evidences the count is 4, which is greater than 3, so adding
                    // is blocked. With two evidences the count is 3 and the chooser opens. This
                    // caps the screen at three evidences.
                    if (_clienteAusenteAdapter.getItemCount() > 3) {

                        //Mostrar el alert dialog del event
                        new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.cliente_ausente_evidencias_maximas), _activity);
                    } else {

                        //Mostrar el dialog
                        _chooseAlertEvidencias.show();

                    }

                }
            } else {

                if (_clienteAusenteAdapter.getItemCount() > 3) {

                    //Mostrar el alert dialog del event
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.cliente_ausente_evidencias_maximas), _activity);
                } else {

                    //Mostrar el dialog
                    _chooseAlertEvidencias.show();

                }

            }


        }
    }

    //------****//-----Listener galeria
    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {

                //Permisos
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    int permisoEscrituraAPI23 = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) ? 1 : 0;
                    int permisoEscrituraAPI23b = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE) ? 1 : 0;

                    if (permisoEscrituraAPI23 == 0 || permisoEscrituraAPI23b == 0) {

                        //Solicitar permisos
                        ActivityCompat.requestPermissions(ClienteAusenteActivity.this, PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);

                    } else {

                        //Cerrar el dialog necesito que sino a veces me da un error
                        _chooseAlertEvidencias.dismiss();

                        //Abrir galería
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        //Para imagenes
                        intent.setType("image/*");
                        startActivityForResult(intent, RESULT_GALERIA);
                    }
                } else {

                    //Cerrar el dialog necesito que sino a veces me da un error
                    _chooseAlertEvidencias.dismiss();
                    //No requiere permisos
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    //Para imagenes
                    intent.setType("image/*");
                    startActivityForResult(intent, RESULT_GALERIA);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    //------****//-----Listener camara
    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        // The photo is taken inside PopupCamaraFotografia, not by a capture intent. The 4 passed
        // here is the origin regresarDataCamara checks before it processes the returned path. The
        // popup cannot be dismissed by touching outside it.
        @Override
        public void onClick(View v) {

            //Cerramos el dialogo de alerta
            _chooseAlertEvidencias.dismiss();
            //OPEN DIALOG
            PopupCamaraFotografia _popCamara = PopupCamaraFotografia.newInstance(4);
            _popCamara.show(getSupportFragmentManager(),"Tomarfoto");
            _popCamara.setCancelable(false);
        }
    };

    //------****//-----Listener video
    private View.OnClickListener _listenerVideo = new View.OnClickListener() {
        // The output file is created and _pathfoto set before launching, because the RESULT_VIDEO
        // branch reads the clip from that path. On API 23 and above, camera, write and read
        // permissions must all be granted, otherwise they are requested and nothing is launched.
        @Override
        public void onClick(View v) {

            //Cerrar el dialog
            _chooseAlertEvidencias.dismiss();

            //Abrir aplicación de la cámara
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

            //Crear el archivo de salida
            Uri _photoURI = abrirCamaraFotografica(_ctx, intent);

            //Verificación de la URI
            if (_photoURI != null) {

                //Permisos de lectura y escritura para el intent
                try {

                    //Permisos aquí
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                        int permisoEscrituraAPI23 = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) ? 1 : 0;

                        int permisoEscrituraAPI23b = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE) ? 1 : 0;

                        int permisoCamara = ContextCompat.checkSelfPermission(
                                _ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ? 1 : 0;

                        if (permisoCamara == 0 || permisoEscrituraAPI23 == 0 || permisoEscrituraAPI23b == 0) {

                            //Solicitar permisos
                            ActivityCompat.requestPermissions(ClienteAusenteActivity.this, PERMISSIONS, RP_ABRIR_CAMARA);

                        } else {

                            //Cerrar el dialog
                            _chooseAlertEvidencias.dismiss();

                            //Poner en la siguiente actividad el output del video
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, _photoURI);
                            startActivityForResult(intent, RESULT_VIDEO);

                        }
                    } else {

                        //Cerrar el dialog
                        _chooseAlertEvidencias.dismiss();
                        //No hay requiere permisos
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, _photoURI);
                        startActivityForResult(intent, RESULT_VIDEO);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    //Getter y setter del comentario del cliente ausente
    public String get_comentarioClienteAusente() {
        return _comentarioClienteAusente;
    }

    public void set_comentarioClienteAusente(String _comentarioClienteAusente) {
        this._comentarioClienteAusente = _comentarioClienteAusente;
    }

    /**
     * Stores the ticket id in preferences and always returns to the detail screen through
     * CLEAR_TOP. It does not just finish this activity.
     */
    @Override
    public void onBackPressed() {

        PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(ClienteAusenteActivity.this);

        //Guardar referencia ticket
        preferenciasUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));

        //Regresar al detalle de servicio
        Intent intent = new Intent(_ctx, DetalleServicioActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        //Ver si es licitacion 0 o 1
        intent.putExtra("from_licitacion", "0");

        ActivityOptions animacioncambioactividad = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
        startActivity(intent, animacioncambioactividad.toBundle());
    }

    //Métodos obligatorios para la app
    @Override
    public void regresarDataCamaraCondiciones(String _dataPath, int _origen, CondicionesEvidenciasModel _condicionesObj) {

    }

    //Método para regresar data camara
    @Override
    public void regresarDataCamara(String _dataPath, int _origen) {

        //Verifiquemos si el path es de la camara
        if (_origen == 4) {

            // Same image pipeline as the camera and gallery results: compress, keep the single
            // pending file, then upload to "Archivos/<ticket>/". The S3 callback registers the
            // evidence.
            try {

                //Comprimir la imagen
                _pathFotografia  = new UtilsMaster().compressImage(_dataPath, _ctx);

                _archivoCreado = new File(_pathFotografia);

                _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

                _mediaType = MediaType.parse("image/*");

                _extensionArchivo = ".jpg";

                _fileThumb = "";

                //Validar y eliminar registros  para el put and remove in the array
                if (_imagenSubirModel.size() > 0) {
                    //Eliminar toda la información del array
                    _imagenSubirModel.clear();
                }

                //Agregar imágenes y vídeos al Array
                _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));

                //Datos para subir a S3
                _dataEvidencias = new ImagenSubirModel();

                //Set contexto
                _dataEvidencias.set_ctx(_ctx);

                //Setear el nombre del archivo
                _dataEvidencias.set_nombreArchivo(_fileName);

                //Agregar el localPath
                _dataEvidencias.set_localPath(_pathFotografia);

                //Agregar la ruta de almacenamiento
                _dataEvidencias.set_bucketPath("Archivos/"+_idTicket+"/");

                //Agregar el tipo de recurso
                _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                //aS3
                new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://webservice.example/WS/03/appTecnicos/?");

            } catch (Exception ex) {
                //Registrar el error en el log
                Log.i("No tomaste foto",ex.toString());
            }
        }
    }

    //Método para regresar de una activity
    @Override
    public void regresarActivity() {

    }
}
