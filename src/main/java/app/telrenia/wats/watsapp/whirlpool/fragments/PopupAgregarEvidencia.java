/*
 * Collects one piece of evidence for a ticket condition and passes the registered result to the
 * host activity, which onAttach casts to the evidence-value interface. Nearly all working state
 * lives in fields rather than being passed along. onViewCreated copies the condition model into
 * them, onActivityResult and okCallBackPath fill in the local path, file name, media type and
 * extension, and the network callbacks read those same fields later, so each step depends on the
 * one before it having run. Each asynchronous reply arrives in okCallBack or errorCallBack with
 * one of the integer identifiers, and that identifier matches a reply to the request that produced
 * it.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupCamaraFotografia;
import app.telrenia.wats.watsapp.fragments.PopupVisorWebD;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CallbackPath;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.socket.client.Socket;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Dialog for one evidence condition: photo through PopupCamaraFotografia, gallery pick, video
 * capture, or viewing the current evidence. Image flow: compress, upload to S3, then on the S3
 * reply register with the web service and hand the result to the host activity. Video flow:
 * duration check, thumbnail, compression, then okCallBackPath uploads video and thumbnail, and
 * registration follows once both uploads have replied.
 */
public class PopupAgregarEvidencia extends DialogFragment implements CallBackInterface, CallbackPath {
    /**
     * Bound by ButterKnife in onCreateView and null before that, so listeners and visibility are
     * only set up in onViewCreated.
     */
    @BindView(R.id.btncamara)   TextView _tvCamara;
    @BindView(R.id.btngaleria)  TextView _tvGaleria;
    @BindView(R.id.btnvideo) TextView _tvVideo;
    @BindView(R.id.btnvisualizar_evidencia) TextView _tvVisualizarEvidencia;

    private Context _ctx;
    /**
     * Set in onAttach from the host activity, and okCallBack hands every successful registration
     * to it; a host that does not implement the interface leaves this null.
     */
    public PopupAgregarEvidenciaValor_d.interfacePopupAgregarEvidenciaValor _interfaceAgregarEvidenciaValor;
    private File _archivoCreado; //Archivo Y ubicación pfisica FILE de la SD
    private GPSCoordenadas _gps;
    /**
     * Decoded from the compressed image before upload and later passed to the host. The video path
     * never assigns it, so for a video it holds null or the bitmap of an image chosen earlier in
     * the same dialog.
     */
    private Bitmap _bitMap = null;
    private File _archivo; //Archivo Y ubicación pfisica FILE de la SD
    /**
     * Upload descriptor for the current S3 request. okCallBackPath replaces it twice, first for
     * the video and then for the thumbnail, and the image branch of okCallBack reads its bucket
     * path and name back.
     */
    ImagenSubirModel _dataEvidencias;
    /**
     * Created once per compressed video. Its two flags record which of the video and thumbnail
     * uploads have replied, and its two paths hold their S3 keys for the video registration.
     */
    private ImagenSubirModel _dataEvidenciasVerificar;

    private MediaType _mediaType;
    /**
     * Absolute path of the file made by abrirCamaraFotografica. The video recorder writes there,
     * and the RESULT_VIDEO and RESULT_CAMARA branches read the file back from it.
     */
    private String _pathfoto = "";
    /**
     * Path of the thumbnail made from the source video before compression. okCallBackPath uploads
     * it, and registrarEvidenciaTicketTecnicoD attaches it when no S3 key is given.
     */
    private String _pathThumb = "";

    private File _sourceFileThumb = null;
    /**
     * Path of the file being registered: the compressed image, or after okCallBackPath the
     * compressed video. registrarEvidenciaTicketTecnicoD reads this field directly to build its
     * file part.
     */
    private String _pathFotografia = "";
    private String _fileName = "";  //Nombre FINAL de archivo
    private String _extensionArchivo = "";
    private String _fileThumb = "";

    private String _condicion = "";
    /**
     * Compared in onViewCreated with the bundled placeholder asset path to decide whether there is
     * any evidence to view.
     */
    private String _urlEvidencia = "";
    private String _valorEvidencia = "";
    /**
     * Extension of the existing evidence including the dot, for example ".pdf"; the viewer switch
     * matches it exactly.
     */
    private String _vcTipoArchivo = "";
    private int _idNegocioCondicion = 0;
    private int _posicion = 0;
    private int _idEvidenciaTipo = 0;
    private int _iTipoValor = 0;
    private int _idTicketNegocioCondicionValor = 0;

    private int _idTicket = 0;
    private int _idTecnico = 0;

    // Para mostrar el diálogo
    FragmentManager _managerDialog;
    /**
     * Activity request codes. They reuse the numbers 0 and 1 of the permission codes below without
     * clashing, because activity results and permission results arrive through different
     * callbacks.
     */
    public final static int RESULT_GALERIA = 0; //Cosntante que se elige para obetner imagenes o videos pro galeria
    public final static int RESULT_CAMARA = 1; //Constante para imagenes por camara
    public final static int RESULT_VIDEO = 2; //Constante para videos por camara
    /**
     * Starts true and nothing in this class changes it, so every registration sends b_background=1
     * and subscribes to the notification channel first.
     */
    private boolean B_BACKGROUND = true;
    private String _notificacionListener = "";
    private ArrayList<ImagenSubirModel> _imagenSubirModel = new ArrayList<>();
    /**
     * Callback identifiers. Each network task is created with one of them and passes it back, and
     * okCallBack and errorCallBack switch on it. The values 0, 1, 4, 5 and 6 are distinct, so a
     * new identifier must avoid them.
     */
    private static final int IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO = 0; //Identificador exclusivo para el regisro de todas las evidencias
    private static final int IDENTIFICADOR_SUBIR_IMAGEN_S3 = 1; //Identificador para la subida de imágenes a S3


    /**
     * Tag put on each upload descriptor to say whether it carries an image or a video; a video's
     * thumbnail is tagged as an image.
     */
    public static final int RECURSO_TIPO_IMAGEN = 1;
    public static final int RECURSO_TIPO_VIDEO = 2;
    /**
     * Passed to PopupCamaraFotografia as its second argument when the camera button opens it.
     */
    public static final int OBTENER_IMAGEN_GALERIA = 2;
    private static final int IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO_D = 6;
    public static final int IDENTIFICADOR_SUBIR_VIDEO_S3 = 4;
    public static final int IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3 = 5;

    AlertDialog _alertDialog;
    public static final int RP_ABRIR_ESCRITURA_GALERIA = 0;   //Código para comprobar la activación de permisos
    public static final int RP_ABRIR_CAMARA = 1;   //Código para comprobar la activación de permisos
    /**
     * Order matters: onRequestPermissionsResult reads the grant results by index, with 0 for
     * camera, 1 for write storage and 2 for read storage.
     */
    String[] PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Starts as an empty model so onViewCreated always has an object to read; newInstance replaces
     * it, and onCreate replaces it again on re-creation.
     */
    CondicionesEvidenciasModel _condicionesObj = new CondicionesEvidenciasModel();
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    boolean _suscripcionCodificacion = false;

    /**
     * The model also goes into the arguments as JSON, so a fragment the system re-creates on its
     * own reads it back in onCreate.
     */
    public static PopupAgregarEvidencia newInstance(CondicionesEvidenciasModel _condicionesObj) {
        PopupAgregarEvidencia _FragmentAgregarEvidencia = new PopupAgregarEvidencia();
        _FragmentAgregarEvidencia._condicionesObj = _condicionesObj;
        Bundle args = new Bundle();
        args.putString("condiciones", new Gson().toJson(_condicionesObj));
        _FragmentAgregarEvidencia.setArguments(args);
        return _FragmentAgregarEvidencia;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are decoded only when the fragment is being re-created, which a non-null
        // savedInstanceState signals; a fresh instance keeps the object newInstance set directly.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("condiciones") != null) {
            _condicionesObj = new Gson().fromJson(getArguments().getString("condiciones"), CondicionesEvidenciasModel.class);
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by this point, so its window can be told not to resize when a keyboard
        // appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    private boolean _bSeccionSubirVideos = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the content view is returned, because a window feature must be set
        // before the dialog's content is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View _rootView = inflater.inflate(R.layout.fragment_opciones_alertdialogn, container, false);
        ButterKnife.bind(this, _rootView);
        return _rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) { //Después que la vista fue creada
        super.onViewCreated(view, savedInstanceState);
        // Kept because the listeners and network callbacks run later and need a context outside
        // this method.
        this._ctx = view.getContext();
        // The platform fragment manager, not the support one; the three evidence viewers are shown
        // through it.
        _managerDialog = getActivity().getFragmentManager();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Locks the host activity to portrait, not only this dialog.
        getActivity().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;  //declare in styles.xml
        PreferenciasUsuario _pref = new PreferenciasUsuario(getActivity());
        String _Cuenta = _pref.obtenerReferencia("user_id");
        // The stored user_id must be a decimal integer string, since parseInt throws on anything
        // else; the value is sent as id_tecnico with every registration.
        _idTecnico = Integer.parseInt(_Cuenta);

        // Checks whether the user has the video-upload section; without it, the video button is
        // hidden below.
        _bSeccionSubirVideos = UtilsMaster.validarSeccionUsuario(getActivity(), Constantes.MODULO_APPTECNICOS, Constantes.GRUPO_SECCION_TICKET_APP_TECNICO, Constantes.SECCION_SUBIR_VIDEOS);
        ((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        // Fetched from App here and again in onStart.
        socket = App.getSocket();
        socket.connected();

        // Fields are copied only when a model is present; otherwise they keep their defaults of
        // zero and the empty string.
        if (_condicionesObj!=null) {
            _idTicket = _condicionesObj.get_idTicket();
            _idEvidenciaTipo = _condicionesObj.get_idEvidenciaTipo();
            _iTipoValor = _condicionesObj.get_iTipoValor();
            _idNegocioCondicion = _condicionesObj.get_idNegocioCondicion();
            _idTicketNegocioCondicionValor = _condicionesObj.get_idTicketNegocioCondicionValor();
            _posicion = _condicionesObj.get_posicion();
            _condicion = _condicionesObj.get_condicion();
            _valorEvidencia = _condicionesObj.get_valorEvidencia();
            _urlEvidencia = _condicionesObj.get_urlEvidencia();
            _vcTipoArchivo = _condicionesObj.get_vcTipoArchivo();
        }
        _tvGaleria.setOnClickListener(_listenerGaleria);
        _tvCamara.setOnClickListener(_listenerCamara);
        if (_bSeccionSubirVideos) {
            _tvVideo.setVisibility(View.VISIBLE);
        } else {
            _tvVideo.setVisibility(View.GONE);
        }
        _tvVideo.setOnClickListener(_listenerVideo);

        // The view button appears for any URL other than the placeholder asset, so a condition
        // with no evidence yet shows only the capture options.
        if (!_urlEvidencia.equals("file:///android_asset/add_evidencia.png")) {
            _tvVisualizarEvidencia.setVisibility(View.VISIBLE);
            _tvVisualizarEvidencia.setOnClickListener(_listenerVisualizarEvidencia);
        }
        else {
            _tvVisualizarEvidencia.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!_tvGaleria.isEnabled()) {
                _tvGaleria.setEnabled(true);
            }
            // Each button disables itself on tap, and a Handler re-enables it 1500 ms later on the
            // main thread. A second tap within that window is ignored while the launched screen
            // opens.
            _tvGaleria.setEnabled(false);
            try {
                // From Android 6 on, storage access is a runtime permission. Read and write must
                // both already be granted; otherwise all three PERMISSIONS are requested and the
                // picker does not open, so the user has to tap again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean permisosEscrituraGaleria = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean permisisosLecturaGaleria  = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (permisosEscrituraGaleria && permisisosLecturaGaleria) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        String[] mimetypes = {"image/*", "video/*"}; //Puedes elegir imagenes y videos pero el onActivity no diferenciara entre uno y otro
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                        startActivityForResult(intent, RESULT_GALERIA);  //Regresa las imagenes al fragment
                    } else {
                        requestPermissions(PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    String[] mimetypes = {"image/*", "video/*"};
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                    startActivityForResult(intent, RESULT_GALERIA);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _tvGaleria.setEnabled(true);
                }
            }, 1500L);
        }
    };


    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!_tvCamara.isEnabled()) {
                _tvCamara.setEnabled(true);
            }
            _tvCamara.setEnabled(false);
            // The camera button opens the in-app capture dialog as a child fragment, passing it
            // the whole condition model; setCancelable(false) stops a tap outside or Back from
            // closing it.
            PopupCamaraFotografia _FragmentCamaraImagen = PopupCamaraFotografia.newInstance(_condicionesObj, OBTENER_IMAGEN_GALERIA);
            _FragmentCamaraImagen.show(getChildFragmentManager(), "Tomarfoto");
            _FragmentCamaraImagen.setCancelable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _tvCamara.setEnabled(true);
                }
            }, 1500L);
        }
    };

    private View.OnClickListener _listenerVisualizarEvidencia = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!_tvVisualizarEvidencia.isEnabled()) {
                _tvVisualizarEvidencia.setEnabled(true);
            }
            _tvVisualizarEvidencia.setEnabled(false);
            // Matching is exact and case-sensitive on the listed spellings, so ".Jpg" or any
            // unlisted extension falls through and nothing opens, though the button is still
            // re-enabled below.
            if (!UtilsMaster.isEmptyString(_vcTipoArchivo)) //Vamos a saber que tipo de archivo tiene la evidencia y asignamos el segmento que debe manejar la aplicación
            {
                switch (_vcTipoArchivo) {
                    case ".png":
                    case ".PNG":
                    case ".jpg":
                    case ".JPG":
                    case ".jpeg":
                    case ".JPEG":
                        VisualizarImagenDialogFragment fragment = VisualizarImagenDialogFragment.newInstance(_urlEvidencia, "");
                        fragment.show(_managerDialog, "Visor de imagenes");
                        fragment.setCancelable(false);

                        break;
                    case ".pdf":
                    case ".PDF":
                        PopupVisorWebD _FragmentVisorWeb = PopupVisorWebD.newInstance(_urlEvidencia, true, "");
                        _FragmentVisorWeb.show(_managerDialog, "VISOR");
                        _FragmentVisorWeb.setCancelable(false);
                        break;
                    case ".mp4":
                    case ".MP4":

                        app.telrenia.wats.watsapp.fragments.VisualizarVideoDialogFragment videoDialogFragment = app.telrenia.wats.watsapp.fragments.VisualizarVideoDialogFragment.newInstance(_urlEvidencia);
                        videoDialogFragment.show(_managerDialog, "Visor de videos");
                        videoDialogFragment.setCancelable(false);
                        break;
                }
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _tvVisualizarEvidencia.setEnabled(true);
                }
            }, 1500L);
        }
    };

    private View.OnClickListener _listenerVideo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!_tvVideo.isEnabled()) {
                _tvVideo.setEnabled(true);
            }
            _tvVideo.setEnabled(false);
            Intent intent_video = new Intent("android.media.action.VIDEO_CAPTURE");//Va hacia la cámara del sistema
            // The destination URI is built first. When it is null, because no camera app resolves
            // or the file cannot be made, nothing is launched and only the re-enable below runs.
            Uri uriDestinoVideo = abrirCamaraFotografica(_ctx, intent_video);
            if (uriDestinoVideo != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean permisosEscrituraGaleria = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                        boolean permisisosLecturaGaleria = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                        boolean permisisosCamara = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                        // Recording needs camera and both storage permissions. If any one is
                        // missing, all three are requested and nothing is recorded, so the user
                        // taps again after granting.
                        if (permisisosCamara && permisosEscrituraGaleria && permisisosLecturaGaleria) {
                            // With EXTRA_OUTPUT, the recorder writes into the file behind the
                            // content URI, whose path abrirCamaraFotografica saved in _pathfoto.
                            // The result handler reads the video from there rather than from the
                            // returned Intent.
                            intent_video.putExtra(MediaStore.EXTRA_OUTPUT, uriDestinoVideo);
                            startActivityForResult(intent_video, RESULT_VIDEO); //Grabamos el video con la cámara
                        } else {
                            requestPermissions(PERMISSIONS, RP_ABRIR_CAMARA);
                        }
                    } else {
                        intent_video.putExtra(MediaStore.EXTRA_OUTPUT, uriDestinoVideo);
                        startActivityForResult(intent_video, RESULT_VIDEO); //Grabamos el video con la cámara
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _tvVideo.setEnabled(true);
                }
            }, 1500L);
        }
    };

    /**
     * Returns a content URI for a new file, or null when no activity can handle the intent or the
     * file cannot be created. As a side effect it stores the file's absolute path in _pathfoto,
     * which onActivityResult later relies on.
     */
    public Uri abrirCamaraFotografica(Context _ctx, Intent _intent) {
        Uri uriOutput = null; //Uri con el destino final a donde se mandará la foto
        // Asegurarse de que exista una actividad de la cámara para manejar la intención
        if (_intent.resolveActivity(_ctx.getPackageManager()) != null) {
            // Crear el archivo donde debería ir la foto
            File photoFile = null;
            try {
                photoFile = UtilsMaster.crearArchivoDeImagen(_ctx);
                _pathfoto = photoFile.getAbsolutePath();
            } catch (IllegalArgumentException | IOException ex) {
                // Error al ocurrir al crear el archivo
                Log.i("EXCEPTION", ex.getMessage());
            }
            // Continuar solo si el archivo fue creado de manera exitosa
            // {CONTEXT} .fileprovider tiene que ser el mismo que en la propiedad android: authorities dentro del <provider /> del Manifest
            if (photoFile != null) {
                // FileProvider turns the app's file path into a content URI that the external
                // camera app can write to.
                uriOutput = FileProvider.getUriForFile(_ctx,
                        "app.telrenia.wats.watsapp.fileprovider",
                        photoFile);
            }
        } else {
            Log.d("DEBUG", "Camara no disponible");
        }
        return uriOutput;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // filePath stays empty when the pick is cancelled, so none of the type checks below match
        // and nothing happens.
        String filePath = "";
        Uri selectedUri = null;
        switch (requestCode) {
            case RESULT_GALERIA:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        selectedUri = data.getData();  //Obtenemos las url de la galeria
                        String _nombreArchivo = UtilsMaster.obtenerNombreArchivoURI(selectedUri, _ctx);
                        if (_nombreArchivo.contains(".mp4") || _nombreArchivo.contains(".MP4")) {
                            filePath = UtilsMaster.getFilePath(_ctx, selectedUri);
                        } else {
                            filePath = UtilsMaster.getFilePath(_ctx, selectedUri);
                        }
                    }
                    // The type is decided by contains on the whole path, so the extension may sit
                    // anywhere in it. A path with neither an image nor an mp4 extension, for
                    // example ".gif", is ignored without a message.
                    if (filePath.contains(".png") || filePath.contains(".jpg") || filePath.contains(".jpeg") || filePath.contains(".PNG") || filePath.contains(".JPG") || filePath.contains(".JPEG")) { //Imagen: se comprime y se sube a S3
                        // compressImage returns the path of a compressed file, and the name is the
                        // text after the last slash: "/dir/foto.jpg" gives "foto.jpg". With no
                        // slash, lastIndexOf gives -1, so the whole string is kept.
                        _pathFotografia = new UtilsMaster().compressImage(filePath, _ctx);
                        _archivoCreado = new File(_pathFotografia);
                        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                        _mediaType = MediaType.parse("image/*");
                        _extensionArchivo = ".jpg";
                        _fileThumb = "";
                        _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());

                        _dataEvidencias = new ImagenSubirModel();
                        _dataEvidencias.set_ctx(_ctx);
                        _dataEvidencias.set_nombreArchivo(_fileName);
                        _dataEvidencias.set_localPath(_pathFotografia);
                        // The bucket folder is per ticket, so ticket 120 gives "Archivos/120/";
                        // okCallBack later appends the file name to form the S3 key.
                        _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
                        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                        // Only the S3 upload starts here; registration waits for the
                        // IDENTIFICADOR_SUBIR_IMAGEN_S3 reply in okCallBack.
                        new UtilsMaster.WSCallBucketS3(_ctx, PopupAgregarEvidencia.this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://cloud.example/WS/03/appTecnicos/?");

                    }
                    if (filePath.contains(".mp4") || filePath.contains(".MP4")) { //Video: se valida la duración, se crea el thumbnail y se comprime
                        // The duration in milliseconds is checked against
                        // Constantes.DURACION_VIDEO before any other work; a longer video only
                        // gets a message.
                        if (new UtilsMaster().obtenerMilisegundosVideo(_ctx, filePath) > Constantes.DURACION_VIDEO) {
                            new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.duracionvideo), getActivity());
                        } else {
                            File directorioVideosComprimidos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos");
                            // mkdirs returns false when the folder already exists, and isDirectory
                            // covers that case. If the folder cannot be made at all, the video is
                            // dropped without a message.
                            if (directorioVideosComprimidos.mkdirs() || directorioVideosComprimidos.isDirectory()) {
                                // The thumbnail is taken from the original video before
                                // compression, and its path is kept in _pathThumb for
                                // okCallBackPath.
                                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
                                _pathThumb = UtilsMaster.crearThumbnail(thumb);
                                // Compression runs as a background task with this fragment as its
                                // CallbackPath, so the flow resumes in okCallBackPath with the
                                // compressed file's path.
                                new UtilsMaster.ComprimirVideo(_ctx, this).execute(filePath, directorioVideosComprimidos.getPath());
                            }
                        }
                    }
                }catch (Exception excepcion){
                    Log.i("No tomaste foto", excepcion.toString());
                }
                break;
            case RESULT_CAMARA:
                try {
                    if (requestCode == RESULT_CAMARA) {
                        if (resultCode == Activity.RESULT_OK) {
                            if (!UtilsMaster.isEmptyString(_pathfoto) || !_pathfoto.equals("") || _pathfoto != null) {
                                // Same preparation as the gallery image branch, but the source is
                                // the file at _pathfoto.
                                _pathFotografia = new UtilsMaster().compressImage(_pathfoto, _ctx);
                                _archivoCreado = new File(_pathFotografia);
                                _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                                _mediaType = MediaType.parse("image/*");
                                _extensionArchivo = ".jpg";
                                _fileThumb = "";
                                _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());

                                _dataEvidencias = new ImagenSubirModel();
                                _dataEvidencias.set_ctx(_ctx);
                                _dataEvidencias.set_nombreArchivo(_fileName);
                                _dataEvidencias.set_localPath(_pathFotografia);
                                _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
                                _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                                new UtilsMaster.WSCallBucketS3(_ctx, PopupAgregarEvidencia.this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://cloud.example/WS/03/appTecnicos/?");
                           }
                        }
                    }
                }catch (Exception excepcion){
                    Log.i("No tomaste foto", excepcion.toString());
                }
                break;
            case RESULT_VIDEO:
                try {
                    if (requestCode == RESULT_VIDEO) {
                        if (resultCode == Activity.RESULT_OK) {
                            // The recorded file is read from _pathfoto, which was set when
                            // abrirCamaraFotografica built the output URI for the recorder.
                            if (new UtilsMaster().obtenerMilisegundosVideo(_ctx, _pathfoto) > Constantes.DURACION_VIDEO) {//Extra largo
                                new UtilsMaster().enviarMensajeUsuario(_ctx, "El video dura más de 30 segundos no se puede subir", getActivity());
                            } else {
                                File directorioVideosComprimidos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos");
                                if (directorioVideosComprimidos.mkdirs() || directorioVideosComprimidos.isDirectory()) {
                                    Bitmap thumb = ThumbnailUtils.createVideoThumbnail(_pathfoto, MediaStore.Video.Thumbnails.MINI_KIND);
                                    _pathThumb = UtilsMaster.crearThumbnail(thumb);
                                    new UtilsMaster.ComprimirVideo(_ctx, this).execute(_pathfoto, directorioVideosComprimidos.getPath());
                                }
                            }
                        }
                    }
                }catch (Exception excepcion){
                    Log.i("No grabaste video", excepcion.toString());
                }
                break;
        }
    }



    private Socket socket;
    /**
     * Sends the image registration as a multipart form carrying the S3 key in archivo_s3. The
     * parameters shadow the fields of the same names, so inside this method _idTicket,
     * _archivoCreado and the rest are the passed values.
     */
    private void registrarEvidenciaTicketTecnico(int _idTicket, int _idTecnico, int _idEvidenciaTipo, int _idPregunta, int _idRespuesta,
                                                 String _lat, String _long, int _idNegocioCondicion,String _valor,
                                                 File _archivoCreado, String _fileName, MediaType _mediaType, String _extensionArchivo, int _idTicketNegocioCondicionValor, String _vcArchivoS3) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("ws_serv", "registrarEvidenciaTicketTecnico");
        builder.addFormDataPart("id_ticket", String.valueOf(_idTicket));
        builder.addFormDataPart("id_tecnico", String.valueOf(_idTecnico));
        builder.addFormDataPart("id_evidencia_tipo", String.valueOf(_idEvidenciaTipo));
        builder.addFormDataPart("archivo", _fileName);
        // Images have no thumbnail, so the shared field is reset and archivo_thumb is sent empty.
        _fileThumb = "";
        builder.addFormDataPart("archivo_thumb", "");
        builder.addFormDataPart("archivo_s3", _vcArchivoS3);
        builder.addFormDataPart("tipo_archivo", _extensionArchivo);
        builder.addFormDataPart("id_pregunta", String.valueOf(_idPregunta));
        builder.addFormDataPart("id_respuesta", String.valueOf(_idRespuesta));
        builder.addFormDataPart("lat", _lat);
        builder.addFormDataPart("long", _long);
        builder.addFormDataPart("id_negocio_condicion", String.valueOf(_idNegocioCondicion));
        builder.addFormDataPart("valor", _valor);
        builder.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor));
        // When both the name and the file are present, the bytes go in uploaded_file; otherwise
        // the part carries only the name as text.
        if (_fileName != null && _archivoCreado != null) {
            builder.addFormDataPart("uploaded_file", _fileName, RequestBody.create(_mediaType, _archivoCreado));
        } else {
            builder.addFormDataPart("uploaded_file", _fileName);
        }
        if (B_BACKGROUND) {
            builder.addFormDataPart("b_background", "1");
            // The channel name joins the prefix 2, the ticket and the technician, so ticket 120
            // and technician 7 give "2_120_7". The subscription is made before the request is
            // sent.
            _notificacionListener = "2_" + _idTicket + "_" + _idTecnico;
            ((App)getActivity().getApplication()).suscribirNotificacion(_notificacionListener, null);
        }
        MultipartBody _MultipartBody = builder.build();
        // The reply comes back as IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO in okCallBack or
        // errorCallBack.
        new UtilsMaster.WSCall(_MultipartBody, _ctx, PopupAgregarEvidencia.this, IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO).execute("https://cloud.example/WS/03/appTecnicos/cliente/?");
    }

    /**
     * Sends the video registration. It takes the file and its name from the _pathFotografia field,
     * so okCallBackPath must have run first. The type string picks the media type and extension;
     * any value other than "Imagen" or "Video" keeps whatever the fields already held.
     */
    private void registrarEvidenciaTicketTecnicoD(int _idTicket, int _idTecnico, int _idEvidenciaTipo, String _nombreArchivo,
                                                  int _identificadorRespuesta, String _tipoArchivo, String _thumbNail, int _idPregunta, int _idRespuesta,
                                                  String _lat, String _long, int _idNegocioCondicion, int _idTicketNegocioCondicionValor, String _vcArchivoS3) {


        // This local hides the _archivoCreado field for the rest of the method.
        File _archivoCreado = new File(_pathFotografia);
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
        if (_tipoArchivo.equals("Imagen")) {
            _mediaType = MediaType.parse("image/*");
            _extensionArchivo = ".jpg";
            _fileThumb = "";
        }
        if (_tipoArchivo.equals("Video")) {
            _mediaType = MediaType.parse("video/*");
            _extensionArchivo = ".mp4";
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("ws_serv", "registrarEvidenciaTicketTecnico");
        builder.addFormDataPart("id_ticket", String.valueOf(_idTicket));
        builder.addFormDataPart("id_tecnico", String.valueOf(_idTecnico));
        builder.addFormDataPart("id_evidencia_tipo", String.valueOf(_idEvidenciaTipo));
            builder.addFormDataPart("archivo", _fileName);
        builder.addFormDataPart("tipo_archivo", _extensionArchivo);
        // Bytes are uploaded only when there is no S3 key. In that case the file is attached as
        // uploaded_file, and the thumbnail as uploaded_thumbnail when _pathThumb is set.
        if (UtilsMaster.isEmptyString(_vcArchivoS3) || _vcArchivoS3.equals("")) {
            builder.addFormDataPart("uploaded_file", _fileName, RequestBody.create(_mediaType, _archivoCreado));
            if (_pathThumb != null) {
                MediaType _mediaTypaThumb = MediaType.parse("image/*");
                _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);
                _sourceFileThumb = new File(_pathThumb);
                builder.addFormDataPart("uploaded_thumbnail", _fileThumb, RequestBody.create(_mediaTypaThumb, _sourceFileThumb));
            }
        }
        // archivo_thumb carries the caller's thumbnail value, which is the thumbnail's S3 key when
        // called from okCallBack.
        builder.addFormDataPart("archivo_thumb", _thumbNail);
            builder.addFormDataPart("archivo_s3", _vcArchivoS3);
        builder.addFormDataPart("id_pregunta", String.valueOf(_idPregunta));
        builder.addFormDataPart("id_respuesta", String.valueOf(_idRespuesta));
        builder.addFormDataPart("lat", _lat);
        builder.addFormDataPart("long", _long);
        builder.addFormDataPart("id_negocio_condicion", String.valueOf(_idNegocioCondicion));
        // valor is always sent empty for this registration.
        builder.addFormDataPart("valor", "");
        builder.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor));
        if (B_BACKGROUND) {
            builder.addFormDataPart("b_background", "1");
            _notificacionListener = "2_" + _idTicket + "_" + _idTecnico;
            ((App)getActivity().getApplication()).suscribirNotificacion(_notificacionListener, null);
        }
        MultipartBody _MultipartBody = builder.build();
        // The reply comes back under IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO_D, which okCallBack
        // and errorCallBack handle like the image registration.
        new UtilsMaster.WSCall(_MultipartBody, _ctx, PopupAgregarEvidencia.this, IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO_D).execute("https://cloud.example/WS/03/appTecnicos/cliente/?");
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Registration failures close the dialog and show a message; upload failures only show a
        // message.
        switch (_identificador) {
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO_D:
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO:
                Log.i("ERROR", _dataResponse);
                if (getDialog() != null && getDialog().isShowing()) //Cerramos este popup
                {
                    getDialog().dismiss();
                }
                // B_BACKGROUND is always true here, so registration errors are shown with the "B "
                // prefix.
                if (B_BACKGROUND) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "B Registrar evidencia: " + _dataResponse, getActivity());
                } else {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar evidencia: " + _dataResponse, getActivity());
                }
                break;
            // For a video, a failed half means registration never runs, because one of the two
            // flags stays unset.
            case IDENTIFICADOR_SUBIR_VIDEO_S3:
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                Log.i("ERROR_S3", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Subir evidencia: " + _dataResponse, getActivity());
                break;
        }
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO_D:
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO:
                // Hands the condition id, the list position, the bitmap and the server's JSON
                // reply to the host, then closes the dialog; the two empty strings are passed as
                // they are.
                _interfaceAgregarEvidenciaValor.guardarValoresPopupAgregarEvidenciaValor(_idNegocioCondicion, "", _posicion, _bitMap, "", _data);
                if (getDialog()!=null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                break;
            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                // A reply that counts as empty leaves the video flag unset, so this video is never
                // registered.
                if(UtilsMaster.isEmptyString(_dataResponse) && _dataResponse.equals("")){
                    // Sin respuesta de la subida a S3
                }else{
                    // Whichever upload replies last triggers registration. If the thumbnail
                    // already replied, this re-enters okCallBack as a thumbnail reply, which marks
                    // it again and checks both flags. If the video replies first, nothing more
                    // happens here and the thumbnail reply finishes the job.
                    _dataEvidenciasVerificar.set_subioVideo(true);
                    if (_dataEvidenciasVerificar.is_subioThumb()) {
                        okCallBack(_data, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataResponse);
                    }
                }
                break;
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:
                if(UtilsMaster.isEmptyString(_dataResponse) && _dataResponse.equals("")){
                    // Sin respuesta de la subida a S3
                }else{
                    _dataEvidenciasVerificar.set_subioThumb(true);

                    // Location is read fresh on each reply. When it is off and the video is done,
                    // an alert is shown instead, and nothing retries the registration even though
                    // both files are already in S3.
                    _gps = new GPSCoordenadas(_ctx);
                    if (_dataEvidenciasVerificar.is_subioVideo() && _gps.estaActivaUbicacion()) {
                        // Coordinates pass through float, which keeps only about seven significant
                        // digits of the latitude and longitude strings.
                        float _coorGps1 = Float.parseFloat(_gps.obtenerLatitud());
                        float _coorGps2 = Float.parseFloat(_gps.obtenerLongitud());

                        // This local hides the field and holds the thumbnail's S3 key, not its
                        // local path.
                        String _pathThumb = _dataEvidenciasVerificar.get_pathThumbVideo();
                        String _pathVideo = _dataEvidenciasVerificar.get_pathVideo();
                        // The video registration is sent once both the video and the thumbnail
                        // uploads have replied, whichever is last. The evidence type is passed as
                        // 15 whatever _idEvidenciaTipo holds, and the non-empty S3 key means no
                        // file bytes are attached.
                        registrarEvidenciaTicketTecnicoD(_idTicket, _idTecnico, 15, _pathFotografia, 0, "Video", _pathThumb, 0, 0,
                                String.valueOf(_coorGps1), String.valueOf(_coorGps2), _idNegocioCondicion, _idTicketNegocioCondicionValor, _pathVideo);
                    } else if (_dataEvidenciasVerificar.is_subioVideo()) {
                        _gps.mostrarAlertaLocation();
                    }

                }
                break;
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                // The reply is stored as the object URL, but the key sent to registration is
                // rebuilt from the bucket path and name: ticket 120 and "foto.jpg" give
                // "Archivos/120/foto.jpg".
                _dataEvidencias.set_bucketUrlObject(_dataResponse);
                Log.i("S3_BUCKET", _dataResponse);
                if (UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) && _dataEvidencias.get_bucketUrlObject().equals("")) { //Error no se pudo subir a S3
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), getActivity());
                } else {
                    _gps = new GPSCoordenadas(_ctx);
                    // Registration needs location. When it is off, the alert is shown and nothing
                    // is registered although the image is already in S3, so the user has to pick
                    // or shoot it again.
                    if (_gps.estaActivaUbicacion()) {
                        float _coorGps1 = Float.parseFloat(_gps.obtenerLatitud());
                        float _coorGps2 = Float.parseFloat(_gps.obtenerLongitud());

                        String _pathS3 = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
                        registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, _idEvidenciaTipo, 0, 0,
                                String.valueOf(_coorGps1), String.valueOf(_coorGps2), _idNegocioCondicion, "", _archivoCreado, _fileName, _mediaType,
                                _extensionArchivo, _idTicketNegocioCondicionValor, _pathS3);
                    }
                    else {
                        _gps.mostrarAlertaLocation();
                    }
                }
                break;
        }
    }



    @Override
    public void onAttach(Context _activity) {
        super.onAttach(_activity);
        try {
            // Casts the host activity; on failure only a log entry is written and the field stays
            // null.
            _interfaceAgregarEvidenciaValor = (PopupAgregarEvidenciaValor_d.interfacePopupAgregarEvidenciaValor) getActivity();
        } catch (java.lang.ClassCastException _errorInterface) {
            Log.i("Error", "onAttach " + _errorInterface.getMessage());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grandResults) {
        switch (requestCode) {
            case RP_ABRIR_ESCRITURA_GALERIA:
                // For the gallery request, the message is shown unless at least three results came
                // back and the write and read grants at indices 1 and 2 are both granted. Neither
                // case reopens the picker or the recorder.
                if (grandResults.length <= 2 || grandResults[1] != PackageManager.PERMISSION_GRANTED
                        || grandResults[2] != PackageManager.PERMISSION_GRANTED) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), getActivity());
                }
                break;
            case RP_ABRIR_CAMARA:
                // For the recording request, only the camera grant at index 0 is checked.
                if (grandResults.length <= 0 || grandResults[0] != PackageManager.PERMISSION_GRANTED) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), getActivity());
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Sized after super.onStart, when the dialog window is in place, so the window wraps
            // its content instead of taking the theme's default size.
            getDialog().getWindow().setLayout(width, height);
        ((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        socket = App.getSocket();
        socket.connected();
    }

    @Override
    public void okCallBackPath(String _pathVideoComprimido) { // Se recibe la ruta del video comprimido y se suben el video y su thumbnail a S3

        // Called by ComprimirVideo with the compressed file's path.
        // registrarEvidenciaTicketTecnicoD later reads this field, so the assignment has to come
        // first.
        _pathFotografia = _pathVideoComprimido;
        // A new ImagenSubirModel per video, so the flags and keys of an earlier video don't mix
        // with this one.
        _dataEvidenciasVerificar = new ImagenSubirModel();

        _archivoCreado = new File(_pathFotografia);
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
        _mediaType = MediaType.parse("video/*");
        _extensionArchivo = ".mp4";
        // The list keeps only the current video's entry.
        if (_imagenSubirModel.size()>0) {
            _imagenSubirModel.clear();
        }
        _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));

        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileName);
        _dataEvidencias.set_localPath(_pathFotografia);
        _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");

        // Ticket 120 and a compressed file named "video1.mp4" give the key
        // "Archivos/120/video1.mp4".
        String _pathS3 = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_VIDEO);
        // The S3 keys for the video and the thumbnail are kept here for the registration sent once
        // both uploads have replied.
        _dataEvidenciasVerificar.set_pathVideo(_pathS3);
        // Reassigning _dataEvidencias below makes the field point at a new object and leaves the
        // one handed to this task unchanged.
        new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_VIDEO_S3, _dataEvidencias).execute("https://cloud.example/WS/03/appTecnicos/?");

            // The thumbnail upload starts right after the video's without waiting, so their
            // replies may arrive in either order, which okCallBack's two flags handle. This block
            // also overwrites _mediaType and _extensionArchivo with image values, which
            // registrarEvidenciaTicketTecnicoD sets back when given "Video".
            _sourceFileThumb = new File(_pathThumb);
            _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);
            _mediaType = MediaType.parse("image/*");
            _extensionArchivo = ".jpg";

            _dataEvidencias = new ImagenSubirModel();
            _dataEvidencias.set_ctx(_ctx);
            _dataEvidencias.set_nombreArchivo(_fileThumb);
            _dataEvidencias.set_localPath(_pathThumb);
            _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
            _pathS3 = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
            // The thumbnail's key uses the same per-ticket folder, so a thumbnail named
            // "thumb1.jpg" on ticket 120 becomes "Archivos/120/thumb1.jpg".
            _dataEvidenciasVerificar.set_pathThumbVideo(_pathS3);
            new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataEvidencias).execute("https://cloud.example/WS/03/appTecnicos/?");
        }
    }
