/*
 * Lets a technician attach a photo as evidence for one ticket condition and register it with the
 * web service. A gallery pick, or a camera capture whose file path was set by
 * abrirCamaraFotografica, is compressed and uploaded to an S3 bucket first. The S3 answer arrives
 * in okCallBack, which reads GPS coordinates and posts a multipart registration request. The
 * registration answer comes back through the same callback, which hands the result to the host
 * activity and closes the dialog. The two web calls share the upload fields on this instance, and
 * the identifier passed with each call selects the callback branch.
 */
package app.telrenia.wats.watsapp.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.fragments.VisualizarVideoDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PopupAgregarEvidencia extends DialogFragment implements CallBackInterface {

    @BindView(R.id.btncamara)
    TextView _tvCamara;
    @BindView(R.id.btngaleria)
    TextView _tvGaleria;
    @BindView(R.id.btnvideo)
    TextView _tvVideo;
    @BindView(R.id.btnvisualizar_evidencia)
    TextView _tvVisualizarEvidencia;

    /**
     * Set in onViewCreated; the click listeners, result handlers and callbacks all read it, so
     * none of them may run before the view exists.
     */
    private Context _ctx;
    private GPSCoordenadas _gps;
    /**
     * Compressed image from the latest pick or capture; it is attached as the file part of the
     * registration request.
     */
    private File _archivoCreado;

    /**
     * Filled only by abrirCamaraFotografica. While it stays empty, the camera branch of
     * onActivityResult does nothing.
     */
    private String _pathfoto = "";
    private String _pathFotografia = "";
    private String _fileName = "";
    private String _extensionArchivo = "";
    private String _fileThumb = "";     //THUMB DE VIDEOS
    private String _condicion = "";
    private String _urlEvidencia = "";
    private String _valorEvidencia = "";
    private String _vcTipoArchivo = "";

    private int _idNegocioCondicion = 0;
    private int _posicion = 0;
    private int _idEvidenciaTipo = 0;
    private int _iTipoValor = 0;
    private int _idTicketNegocioCondicionValor = 0;
    /**
     * Starts as an empty model; newInstance replaces it, and onCreate restores it from the
     * arguments when the fragment is rebuilt.
     */
    CondicionesEvidenciasModel _condicionesObj = new CondicionesEvidenciasModel();

    // SUBIR IMAGENES A S3
    private Bitmap _bitMap = null;
    /**
     * Rebuilt on every pick or capture. The S3 callback reads whatever this field holds when the
     * answer arrives.
     */
    ImagenSubirModel _dataEvidencias;
    /**
     * The activity's framework manager, used to show the evidence viewers; the camera popup uses
     * the child manager instead.
     */
    FragmentManager _managerDialog;

    // RECIBIR DATOS DE PopupAgregarEvidenciaValor_d
    public PopupAgregarEvidenciaValor_d.interfacePopupAgregarEvidenciaValor _interfaceAgregarEvidenciaValor;
    public static final int OBTENER_IMAGEN_GALERIA = 2;
    public static final int RECURSO_TIPO_IMAGEN = 1;            // TIPO DE ARCHIVO PARA SUBIR IMAGENES

    // SUBIR ARCHIVOS REST
    private static final int IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO = 0;
    private static final int IDENTIFICADOR_SUBIR_IMAGEN_S3 = 1;
    private int _idTicket = 0;
    private int _idTecnico = 0;

    /**
     * Activity-result request codes. They are a separate namespace from the permission request
     * codes below, even though the values coincide.
     */
    public static final int RESULT_GALERIA = 0;             //GALERIA
    public static final int RESULT_CAMARA = 1;
    private File _archivo;

    AlertDialog _alertDialog;
    /**
     * Order matters: onRequestPermissionsResult reads the write result at index 1 and the read
     * result at index 2.
     */
    String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    public static final int RP_ABRIR_ESCRITURA_GALERIA = 0;
    public static final int RP_ABRIR_CAMARA = 1;

    private MediaType _mediaType;
    /**
     * The model also goes into the arguments as JSON, so a fragment the system rebuilds on its own
     * reads it back in onCreate.
     */
    public static PopupAgregarEvidencia newInstance(CondicionesEvidenciasModel _condicionesObj) {
        PopupAgregarEvidencia popup = new PopupAgregarEvidencia();
        popup._condicionesObj = _condicionesObj;
        Bundle args = new Bundle();
        args.putString("condiciones", new Gson().toJson(_condicionesObj));
        popup.setArguments(args);
        return popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is read back from the arguments only on recreation; on first creation
        // newInstance has already set the field.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("condiciones") != null) {
            _condicionesObj = new Gson().fromJson(getArguments().getString("condiciones"), CondicionesEvidenciasModel.class);
        }
        // Applied in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The window feature has to be requested before the content view is set, which happens
        // after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.fragment_opciones_alertdialogn, container, false);
        // The @BindView fields stay null until this bind runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        _managerDialog = getActivity().getFragmentManager();

        // On API 23 and newer, the status bar gets dark icons and a white background while the
        // dialog shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //hacer que el popup aparezca con el status bar
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        //bloquear la orientacion del dispositivo
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // A transparent window background leaves only the inflated layout visible, and the
        // animation style is set before the window appears.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_5;

        PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(getActivity());
        // parseInt throws NumberFormatException if the stored id is missing or not numeric. That
        // would happen before any button gets its listener.
        _idTecnico = Integer.parseInt(preferenciasUsuario.obtenerReferencia("user_id"));

        // With no model, the ids stay 0 and the strings stay empty.
        if (_condicionesObj != null) {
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

        // The video option is always hidden in this dialog.
        _tvVideo.setVisibility(View.GONE);

        _tvGaleria.setOnClickListener(_listenerGaleria);
        _tvCamara.setOnClickListener(_listenerCamara);

        // SI NO EXISTE UN DOCUMENTO
        if (_urlEvidencia.equals("file:///android_asset/add_evidencia.png")) {
            _tvVisualizarEvidencia.setVisibility(View.GONE);
        } else {
            _tvVisualizarEvidencia.setVisibility(View.VISIBLE);
            _tvVisualizarEvidencia.setOnClickListener(_listenerVisualizarEvidencia);
        }
    }

    //Click de galeria de imagenes
    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                boolean WRITE_EXTERNAL_STORAGE = false;
                boolean READ_EXTERNAL_STORAGE = false;
                // On API 23 and newer, the gallery opens only when both storage permissions are
                // held. Otherwise all three permissions are requested, and the user has to tap
                // again after granting, because the permission result handler does not open the
                // gallery.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    WRITE_EXTERNAL_STORAGE = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    READ_EXTERNAL_STORAGE = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (!WRITE_EXTERNAL_STORAGE || !READ_EXTERNAL_STORAGE) {
                        requestPermissions(PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                    } else {
                        // The returned pick comes back to onActivityResult under RESULT_GALERIA.
                        Intent invokeGallery = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        invokeGallery.setType("image/*");
                        startActivityForResult(invokeGallery, RESULT_GALERIA);
                    }
                } else {
                    Intent invokeGallery = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    invokeGallery.setType("image/*");
                    startActivityForResult(invokeGallery, RESULT_GALERIA);
                }
            } catch (Exception e) {
                // Failures are only printed; the user sees nothing.
                e.printStackTrace();
            }
        }
    };


    //Click para abrir camara
    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!_tvCamara.isEnabled()) {
                _tvCamara.setEnabled(true);
            }
            // The button is disabled for 1.5 seconds so a quick double tap cannot open two camera
            // popups.
            _tvCamara.setEnabled(false);
            PopupCamaraFotografia podialogo = PopupCamaraFotografia.newInstance(_condicionesObj, Constantes.POPUP_CONDICIONES);
            // The child manager ties the camera popup to this dialog, and the popup cannot be
            // cancelled by a tap outside it.
            podialogo.show(getChildFragmentManager(), "Tomarfoto");
            podialogo.setCancelable(false);

            // The Handler posts to the thread that created it, here the main thread, so the button
            // is re-enabled on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _tvCamara.setEnabled(true);
                }
            }, 1500);
        }
    };


    //Click para abrir el popup y visualizar la evidencia (imagen, video o pdf)
    private View.OnClickListener _listenerVisualizarEvidencia = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!_tvVisualizarEvidencia.isEnabled()) {
                _tvVisualizarEvidencia.setEnabled(true);
            }
            _tvVisualizarEvidencia.setEnabled(false);
            // With an empty file type nothing opens, but the button is still re-enabled below.
            if (!UtilsMaster.isEmptyString(_vcTipoArchivo)) {

                // Matching is exact and case-sensitive, so for example ".Png" or ".Mp4" falls to
                // the default branch and no viewer opens.
                switch (_vcTipoArchivo) {
                    case ".PNG":
                    case ".png":
                    case ".jpg":
                    case ".JPEG":
                    case ".jpeg":
                    case ".JPG":
                        VisualizarImagenchatDialogFragment popupVisorImagentTicketNew = VisualizarImagenchatDialogFragment.newInstance(_urlEvidencia, "");
                        popupVisorImagentTicketNew.show(_managerDialog, "Visor de imagenes");
                        popupVisorImagentTicketNew.setCancelable(false);
                        break;
                    case ".MP4":
                    case ".mp4":
                        VisualizarVideoDialogFragment popupVisorVideoTicketNew = VisualizarVideoDialogFragment.newInstance(_urlEvidencia);
                        popupVisorVideoTicketNew.show(_managerDialog, "Visor de videos");
                        popupVisorVideoTicketNew.setCancelable(false);
                        break;
                    case ".PDF":
                    case ".pdf":
                        PopupVisorWebD showPdf = PopupVisorWebD.newInstance(_urlEvidencia, true, "");
                        showPdf.show(_managerDialog, "VISOR");
                        showPdf.setCancelable(false);
                        break;
                    default:
                        break;
                }
            }


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _tvVisualizarEvidencia.setEnabled(true);
                }
            }, 1500);
        }
    };


    // Crea el archivo para la foto y genera su URI
    public Uri abrirCamaraFotografica(Context _ctx, Intent _intent) {
        // Returns null when no app can handle the intent or the image file cannot be created; a
        // caller must check for null before using the URI.
        Uri uri = null;
        // Ensure that there's a camera activity to handle the intent
        if (_intent.resolveActivity(_ctx.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = UtilsMaster.crearArchivoDeImagen(_ctx);
                // The absolute path is stored before the URI is built; the RESULT_CAMARA branch of
                // onActivityResult later compresses this path.
                _pathfoto = photoFile.getAbsolutePath();
            } catch (IOException ex) {

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider requires this authority to match a provider declared in the app
                // manifest; otherwise getUriForFile throws.
                uri = FileProvider.getUriForFile(_ctx,
                        "app.telrenia.wats.watsapp.fileprovider", photoFile);
            }
        } else {
            Log.d("DEBUG", "Camara no disponible");
        }

        return uri;
    }

    //Escuchar el resultado de galeria de imagenes o camara fotografica
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null data intent or an unresolvable path throws inside the try below, and that is only
        // logged.
        if (requestCode == RESULT_GALERIA) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String tempPath = "";
                    Uri selectedImage = data.getData();
                    tempPath = UtilsMaster.getFilePath(_ctx, selectedImage);

                    // The test looks for the text anywhere in the path and ignores case. Other
                    // files are ignored silently, with no upload and no message.
                    String tempPathMinusculas = tempPath.toLowerCase(Locale.ROOT);
                    // For example, "IMG_1.JPEG" lowercases to "img_1.jpeg" and passes the test,
                    // while "clip.mp4" is skipped.
                    if (!tempPathMinusculas.contains(".png") && !tempPathMinusculas.contains(".jpg") && !tempPathMinusculas.contains(".jpeg")) {
                    } else {
                        // The upload and the registration use the compressed copy, not the picked
                        // file.
                        _pathFotografia = new UtilsMaster().compressImage(tempPath, _ctx);
                        _archivoCreado = new File(_pathFotografia);
                        //Optener el nombre de la foto
                        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                        _mediaType = MediaType.parse("image/*");    //solo imagenes
                        // The extension sent is ".jpg" whatever the format of the source file.
                        _extensionArchivo = ".jpg";
                        _fileThumb = "";
                        //Obtener la foto en Bitmap y mostrarla en miniatura
                        _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());
                        //Subir foto a S3 de AWS
                        _dataEvidencias = new ImagenSubirModel();
                        _dataEvidencias.set_ctx(_ctx);
                        _dataEvidencias.set_nombreArchivo(_fileName);
                        _dataEvidencias.set_localPath(_pathFotografia);
                        // For example, ticket 57 gives the bucket folder "Archivos/57/".
                        _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
                        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                        // The upload is asynchronous; its answer reaches okCallBack or
                        // errorCallBack with IDENTIFICADOR_SUBIR_IMAGEN_S3.
                        new UtilsMaster.WSCallBucketS3(_ctx, PopupAgregarEvidencia.this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://ws.example/WS/03/appTecnicos/?");
                    }
                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }
            }
        } else if (requestCode == RESULT_CAMARA) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (requestCode == RESULT_CAMARA) {
                        // Proceeds only if abrirCamaraFotografica recorded a path; otherwise a
                        // camera result is dropped silently.
                        if ((!UtilsMaster.isEmptyString(_pathfoto)) && (!_pathfoto.equals("")) && (_pathfoto != null)) {

                            _pathFotografia = new UtilsMaster().compressImage(_pathfoto, _ctx);
                            _archivoCreado = new File(_pathFotografia);
                            //Optener el nombre de la foto
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                            _mediaType = MediaType.parse("image/*");    //solo imagenes
                            _extensionArchivo = ".jpg";
                            _fileThumb = "";
                            //Obtener la foto en Bitmap y mostrarla en miniatura
                            _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());
                            //Subir foto a S3 de AWS
                            _dataEvidencias = new ImagenSubirModel();
                            _dataEvidencias.set_ctx(_ctx);
                            _dataEvidencias.set_nombreArchivo(_fileName);
                            _dataEvidencias.set_localPath(_pathFotografia);
                            _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                            new UtilsMaster.WSCallBucketS3(_ctx, PopupAgregarEvidencia.this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://ws.example/WS/03/appTecnicos/?");
                        }
                    }
                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }
            }
        }
    }


    //Registrar evidencia
    private void registrarEvidenciaTicketTecnico(int _id_ticket, int _id_tecnico,
                                                 int _id_evidencia_tipo, int _id_pregunta, int _id_respuesta, String _lat, String _long, int _idNegocioCondicion_, String _valor_, File _archivoS3_, String _fileName_,
                                                 MediaType _mediaType_, String _extensionArchivo_, int _idTicketNegocioCondicionValor, String _vcArchivoS3) {
        // Sends every field as form data, with numbers converted to strings. The identifier passed
        // to WSCall routes the answer to okCallBack or errorCallBack.
        MultipartBody.Builder build;
        MultipartBody requestBody;
        build = new MultipartBody.Builder();
        build.setType(MultipartBody.FORM);
        build.addFormDataPart("ws_serv", "registrarEvidenciaTicketTecnico");
        build.addFormDataPart("id_ticket", String.valueOf(_id_ticket));
        build.addFormDataPart("id_tecnico", String.valueOf(_id_tecnico));
        build.addFormDataPart("id_evidencia_tipo", String.valueOf(_id_evidencia_tipo));
        build.addFormDataPart("archivo", _fileName_);

        //THUMB DE VIDEOS
        _fileThumb = "";
        build.addFormDataPart("archivo_thumb", _fileThumb);
        // This is the object key built in okCallBack, bucket folder plus file name, not the URL
        // the upload returned.
        build.addFormDataPart("archivo_s3", _vcArchivoS3);
        build.addFormDataPart("tipo_archivo", _extensionArchivo_);
        build.addFormDataPart("id_pregunta", String.valueOf(_id_pregunta));
        build.addFormDataPart("id_respuesta", String.valueOf(_id_respuesta));
        build.addFormDataPart("lat", _lat);
        build.addFormDataPart("long", _long);
        build.addFormDataPart("id_negocio_condicion", String.valueOf(_idNegocioCondicion_));
        build.addFormDataPart("valor", _valor_);
        build.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor));

        // SI EXISTE EL ARCHIVO, AGREGARLO EN UNA VARIABLE PARA MANDARLO POR EL WS
        if (_fileName_ != null && _archivoS3_ != null) {
            build.addFormDataPart("uploaded_file", _fileName_, RequestBody.create(_mediaType_, _archivoS3_));
        } else {
            build.addFormDataPart("uploaded_file", _fileName_);
        }
        requestBody = build.build();
        new UtilsMaster.WSCall(requestBody, _ctx, PopupAgregarEvidencia.this, IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO)
                .execute("https://ws.example/WS/03/appTecnicos/?");
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO:
                // LA EVIDENCIA SE REGISTRO CORRECTAMENTE ENTONCES...
                _interfaceAgregarEvidenciaValor.guardarValoresPopupAgregarEvidenciaValor(_idNegocioCondicion, "", _posicion, _bitMap, "", _data);
                // Dismisses only while the dialog is still showing.
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                break;
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                //SUBIR IMAGEN A S3
                //Obtenemos la ruta en s3 del archivo....
                _dataEvidencias.set_bucketUrlObject(_dataResponse);
                Log.i("S3_BUCKET", _dataResponse);
                if (!UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) || !_dataEvidencias.get_bucketUrlObject().equals("")) {
                    // A fresh GPSCoordenadas is created on each upload answer, and registration
                    // runs only while location is on.
                    _gps = new GPSCoordenadas(_ctx);
                    if (_gps.estaActivaUbicacion()) {
                        //Obtenemos las coordenadas gps
                        float latitud = Float.parseFloat(_gps.obtenerLatitud());
                        float longitud = Float.parseFloat(_gps.obtenerLongitud());
                        // For example, "Archivos/57/" plus "abc.jpg" gives "Archivos/57/abc.jpg".
                        String _rutaEnS3 = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
                        registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, _idEvidenciaTipo, 0, 0, String.valueOf(latitud), String.valueOf(longitud), _idNegocioCondicion, "",_archivoCreado, _fileName, _mediaType, _extensionArchivo, _idTicketNegocioCondicionValor, _rutaEnS3);
                    } else {
                        // With location off, the uploaded image is not registered; the user has to
                        // pick or capture again after enabling location.
                        _gps.mostrarAlertaLocation();
                    }
                } else {
                    // Shown when the returned URL fails both emptiness checks above.
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), getActivity());
                }
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO:
                // A failed registration closes the dialog without notifying the host activity.
                Log.i("ERROR", _dataResponse);
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                break;
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                // A failed upload is only logged, and the dialog stays open so another image can
                // be chosen.
                Log.i("ERROR_S3", _dataResponse);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context _activity) {
        super.onAttach(_activity);
        try {
            // The host activity must implement the interface; if it does not, the cast fails and
            // the field stays null.
            _interfaceAgregarEvidenciaValor = (PopupAgregarEvidenciaValor_d.interfacePopupAgregarEvidenciaValor) getActivity();
        } catch (ClassCastException exception) {
            Log.i("Error", "onAttach " + exception.getMessage());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case RP_ABRIR_ESCRITURA_GALERIA:
                // The storage results are checked, which for PERMISSIONS are the second and third, each
                // only below the version where it can no longer be granted.
                if (grantResults.length <= 2 || !UtilsMaster.almacenamientoConcedido(Manifest.permission.WRITE_EXTERNAL_STORAGE, grantResults[1])
                        || !UtilsMaster.almacenamientoConcedido(Manifest.permission.READ_EXTERNAL_STORAGE, grantResults[2])) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), getActivity());
                }
                break;
            case RP_ABRIR_CAMARA:
                // For the camera request, only the first result is checked, and the user is asked
                // to accept permissions on denial or on an empty result.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), getActivity());
                }
                break;
        }
    }

}
