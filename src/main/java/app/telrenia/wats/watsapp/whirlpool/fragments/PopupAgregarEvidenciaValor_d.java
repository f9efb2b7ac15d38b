/*
 * Records a value for one ticket condition, optionally with a photo or video as evidence, and
 * sends it to the backend web service from inside a dialog. newInstance supplies the condition
 * model, and onViewCreated copies its ids, URLs and stored values into fields and wires the
 * buttons. The media chooser, onActivityResult and regresarDataCamaraCondiciones fill shared
 * fields such as _dataEvidencias, _pathfoto, _esRecursoVideo and _imagenCondicionValorFlagCambio,
 * which Guardar reads later. Guardar then registers the value alone when there is no evidence
 * type; otherwise it updates only the value, uploads a photo to the storage bucket before
 * registering, or compresses a video, uploads it with its thumbnail and then registers. Every
 * request reports back through okCallBack or errorCallBack under an identifier constant, and each
 * successful registration or update hands its result to the host activity through
 * interfacePopupAgregarEvidenciaValor and closes the dialog.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToFragment;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.TicketCondicion;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.socket.client.Socket;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for three flows: CallBackInterface receives web-service and
 * bucket-upload results through okCallBack and errorCallBack, CallbackPath receives the compressed
 * video path in okCallBackPath, and CamaraResultadoToFragment receives a photo path in
 * regresarDataCamaraCondiciones. All of them write into the same media fields, so whichever
 * selection arrives last is what Guardar sends.
 */
public class PopupAgregarEvidenciaValor_d extends DialogFragment implements CallBackInterface, CallbackPath, CamaraResultadoToFragment {

    /**
     * Captured in onViewCreated; registrarEvidenciaTicketTecnicoD reaches the application through
     * it instead of calling getActivity() at request time.
     */
    Activity _activity;
    /**
     * Media type and file of the most recent selection or compression. okCallBackPath sets them
     * for the compressed video and then switches _mediaType to the thumbnail's image type, so
     * after that call they no longer describe the video alone.
     */
    MediaType _mediaType;
    File _archivoCreado;
    /**
     * Activity request codes for startActivityForResult, matched by the switch in
     * onActivityResult. Their values overlap the RP_ permission codes 0 and 1, which does not
     * matter because permission results arrive in onRequestPermissionsResult instead.
     */
    public static final int RESULT_GALERIA = 0;
    public static final int RESULT_CAMARA = 1;
    public static final int RESULT_VIDEO = 2;
    /**
     * The host activity's framework FragmentManager, taken in onViewCreated; the viewer dialogs
     * are shown through it, so they are not children of this dialog.
     */
    FragmentManager _managerDialog;
    /**
     * Assigned in onAttach by casting the host activity. Every successful registration or value
     * update reports through it before the dialog closes.
     */
    public interfacePopupAgregarEvidenciaValor _interfaceAgregarEvidenciaValor;
    Context _ctx;
    GPSCoordenadas _gps;
    /**
     * The media chooser built by elegirFuenteDeImagen. A new one replaces this reference on every
     * tap of the evidence image, and the result handlers dismiss whichever one is current;
     * dismissing an already closed dialog has no effect.
     */
    AlertDialog _alertDialog;
    ImagenSubirModel _dataGuardarDatosImagen;

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    @BindView(R.id.pivadd)
    ProportionalImageView _pivContenedorImagen;
    @BindView(R.id.etinputvalorcondicion)
    EditText _etInputValorCondicion;
    @BindView(R.id.btnguardar)
    Button _btnGuardar;
    @BindView(R.id.tvtitulovccondicion)
    TextView _tvTituloVcCondicion;
    @BindView(R.id.tverror_guardar)
    TextView _tvErrorGuardar;
    @BindView(R.id.tvevidencia_condicion_error)
    TextView _tvEvidenciaCondicionError;

    /**
     * True while the input shows the red error state; the TextWatcher checks it so the normal look
     * is restored once, on the first typed character.
     */
    private boolean _errorInputValorCondicion = false;
    private int _idNegocioCondicion = 0;
    private int _idEvidenciaTipo = 0;
    private int _iTipoValor = 0;
    /**
     * Read from user preferences in onViewCreated and sent as id_tecnico with every request and in
     * the notification key.
     */
    private int _idTecnico = 0;
    private int _idTicket = 0;
    private int _idTicketNegocioCondicionValor = 0;
    private int _posicion = 0;
    /**
     * A value above zero means the condition already has stored evidence. It decides the starting
     * value of _imagenCondicionValorFlagCambio and whether a new selection flips that flag.
     */
    private int _idTicketEvidencia = 0;
    /**
     * Set to true only by the gallery-video and recorded-video branches, and reset to false by the
     * gallery image branch and regresarDataCamaraCondiciones. When true, Guardar compresses
     * _pathfoto instead of uploading _dataEvidencias.
     */
    private boolean _esRecursoVideo = false;
    /**
     * Output folder handed to ComprimirVideo as its second argument; it is assigned only after
     * mkdirs or isDirectory confirmed that the folder exists.
     */
    private File _dirVideosComprimidos = null;
    String _condicion = "", _valorCondicion = "";
    /**
     * Local path of the media for videos: set by abrirCamaraFotografica to the file the camera
     * writes into, or by the gallery branch to the chosen video. It is the first argument to
     * ComprimirVideo.
     */
    String _pathfoto = "";
    /**
     * Path of the locally created video thumbnail. okCallBackPath uploads it as the second bucket
     * object, and registrarEvidenciaTicketTecnicoD attaches it when no bucket key is given.
     */
    private String _pathThumb = "";
    private File _sourceFileThumb = null;
    TextView _tvGaleria, _tvCamara, _tvCamaraVideo, _tvVisualizarEvidencia;
    String _pathFotografia = "", _fileName = "", _extensionArchivo = "";
    String _fileThumb = "";
    String _urlEvidencia = "", _valorEvidencia = "";
    /**
     * _nombreImagen works as a marker, not a file name: "add" means the placeholder asset is
     * showing and Guardar stops with the evidence error, while "contenidoImagen" means evidence is
     * present. _nombreImagenCondicionValor comes from the model and is sent as the archivo part
     * when _banderaImagenCondicion is set.
     */
    String _nombreImagen = "", _nombreImagenCondicionValor = "";
    /**
     * When false, Guardar only updates the value through modificarTicketValorCondicion; when true,
     * it uploads the selected media first. It starts true when there is no stored evidence
     * (_idTicketEvidencia of zero or less) and false otherwise, and becomes true once new media is
     * chosen for stored evidence.
     */
    boolean _imagenCondicionValorFlagCambio = false;
    String _reenviarValor = "", _urlReenviar = "", _urlThumb = "";
    /**
     * File extension of the stored evidence, from the model. When it is empty or a single space,
     * the view-evidence listener infers it from _urlEvidencia and keeps the result here for later
     * taps.
     */
    private String _vcTipoArchivo = "";
    /**
     * Each photo branch first resets it to false; only the gallery image branch can then set it to
     * true, when the model carries a condition image name. registrarEvidenciaTicketTecnico then
     * adds that name as the archivo part.
     */
    boolean _banderaImagenCondicion = false;
    /**
     * Preview of the current evidence, passed to the host in
     * guardarValoresPopupAgregarEvidenciaValor. For videos it is decoded from the thumbnail file;
     * it is set to null when a resend URL is loaded instead.
     */
    Bitmap _bitMap = null;
    public static final int RECURSO_TIPO_IMAGEN = 1;
    public static final int RECURSO_TIPO_VIDEO = 2;
    /**
     * Callback identifiers for the two bucket uploads of a video; okCallBack treats them as a pair
     * and registers only after both have succeeded.
     */
    public static final int IDENTIFICADOR_SUBIR_VIDEO_S3 = 4;
    public static final int IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3 = 5;
    /**
     * Request body for the value-only update; built on Guardar and cleared after the update
     * succeeds.
     */
    private TicketCondicion _ticketCondicion;
    //listener
    public static final boolean B_BACKGROUND = true;
    /**
     * Key subscribed through the App object when a registration is sent, built as "2_" + ticket id
     * + "_" + technician id, for example "2_42_7" for ticket 42 and technician 7.
     */
    public String _notificacionListener = "";
    //arreglo de imagenes para hacer UPLOAD
    private ArrayList<ImagenSubirModel> _imagenSubirModel = new ArrayList<>();
    //boolean si la seccion "SUBIR VIDEOS" existe a permisos de usuario
    private boolean _bSeccionSubirVideos = false;

    /**
     * Order matters: onRequestPermissionsResult reads grantResults by index, with 0 for CAMERA, 1
     * for WRITE_EXTERNAL_STORAGE and 2 for READ_EXTERNAL_STORAGE, for both request codes that pass
     * this array.
     */
    String [] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    //permisos android
    static final int RP_ABRIR_ESCRITURA_GALERIA = 0;
    /**
     * Request codes for requestPermissions; the gallery listener uses RP_ABRIR_ESCRITURA_GALERIA
     * and the video listener uses RP_ABRIR_CAMARA, although both ask for the full PERMISSIONS
     * array.
     */
    static final int RP_ABRIR_CAMARA = 1;

    //identificadores WS
    private static final int IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO = 0;
    /**
     * Identifiers tag each request so okCallBack and errorCallBack can tell results apart;
     * together with the public upload identifiers 4 and 5 they must stay distinct, because one
     * switch handles all of them.
     */
    private static final int IDENTIFICADOR_SUBIR_IMAGEN_S3  = 1;
    private static final int IDENTIFICADOR_MODIFICAR_VALOR_CONDICION = 2;
    private static final int IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO_D = 6;

    private Socket socket;
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    /**
     * Starts as an empty model and is replaced by newInstance or, after re-creation, by the copy
     * parsed in onCreate; it is also forwarded unchanged to the camera popup.
     */
    CondicionesEvidenciasModel _condicionesObj = new CondicionesEvidenciasModel();

    /**
     * Tracks one video submission: okCallBackPath creates a new one and stores both bucket keys in
     * it, and the two upload callbacks record their success on it, so flags from an earlier
     * submission are not reused.
     */
    private ImagenSubirModel _dataEvidenciasVerificar;
    /**
     * Describes the next file to upload to the bucket. Each photo selection replaces it, and the
     * IDENTIFICADOR_SUBIR_IMAGEN_S3 result reads it back to build archivo_s3, so the key sent
     * comes from the object current when the upload reports.
     */
    ImagenSubirModel _dataEvidencias;

    boolean _suscripcionCodificacion = false;

    //interface que se usara para regresar evidencia
    public interface interfacePopupAgregarEvidenciaValor {
        /**
         * On a new registration the value argument is an empty string and _urlEvidenciaCargada is
         * the URL read from the response, or null if that JSON could not be read; on a value-only
         * update the value is the typed text, the URL is empty and _data is null.
         */
        void guardarValoresPopupAgregarEvidenciaValor(int idNegocioCondicion, String valorCondicion, int _posicion, Bitmap _bitmap, String _urlEvidenciaCargada, JSONObject _data);
    }

    /**
     * Only this factory sets _condicionesObj. onViewCreated loads nothing from it when it is null.
     * The model also goes into the arguments as JSON, so a fragment the system re-creates on its
     * own reads it back in onCreate.
     */
    public static PopupAgregarEvidenciaValor_d newInstance(CondicionesEvidenciasModel _condicionesModel) {
        PopupAgregarEvidenciaValor_d fragment = new PopupAgregarEvidenciaValor_d();
        fragment._condicionesObj = _condicionesModel;
        Bundle args = new Bundle();
        args.putString("condiciones", new Gson().toJson(_condicionesModel));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation savedInstanceState is null, so the model assigned by newInstance is
        // kept instead of being replaced by a copy parsed back from the JSON argument.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("condiciones") != null) {
            _condicionesObj = new Gson().fromJson(getArguments().getString("condiciones"), CondicionesEvidenciasModel.class);
        }
        // A DialogFragment style has to be set before the dialog is created, which happens after
        // onCreate, so it is applied here.
        setStyle(DialogFragment.STYLE_NO_TITLE , R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With SOFT_INPUT_ADJUST_NOTHING the keyboard covers part of the window instead of
        // resizing or panning the dialog.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_agregar_evidencia_valor, container, false);

        // Fills every @BindView field from the inflated view; those fields stay null until this
        // call, so the views are used only from onViewCreated on.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All later requests, dialogs and Picasso loads use this context taken from the view.
        _ctx = view.getContext();
        _activity = getActivity();
        _managerDialog = getActivity().getFragmentManager();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Para iconos oscuros
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //Establecer como backgrpund recomendado
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //pintando bakground status bar
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Locks the host activity, not just this dialog, to portrait; nothing in this fragment
        // sets the orientation back.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        PreferenciasUsuario _preferenciasUsuario = new PreferenciasUsuario(getActivity());
        // Integer.parseInt throws NumberFormatException if the stored user_id is null or not a
        // whole number, which would stop onViewCreated before any listener is set.
        _idTecnico = Integer.parseInt(_preferenciasUsuario.obtenerReferencia("user_id"));

        //validar permisos para seccion "SUBIR VIDEOS"
        _bSeccionSubirVideos = UtilsMaster.validarSeccionUsuario(getActivity(), Constantes.MODULO_APPTECNICOS, Constantes.GRUPO_SECCION_TICKET_APP_TECNICO, Constantes.SECCION_SUBIR_VIDEOS);

        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());

        //suscribir al socket
        socket = App.getSocket();
        socket.connected();

        //cerrar
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing resets only the preview image and the typed value; fields such as
                // _dataEvidencias, _nombreImagen and the change flag keep their values.
                getDialog().dismiss();
                _pivContenedorImagen.setImageResource(0);
                _pivContenedorImagen.setImageResource(R.drawable.add_evidencia);
                _etInputValorCondicion.setText("");
            }
        });

        _pivContenedorImagen.setTag("pivcontenedor");

        // Every id, URL and stored value comes from the condition model. When it is null the
        // dialog still opens with listeners set but with zero ids, and Guardar only logs because
        // _iTipoValor stays 0.
        if(_condicionesObj!=null){
            _idTicket = _condicionesObj.get_idTicket();
            _idEvidenciaTipo = _condicionesObj.get_idEvidenciaTipo();
            _iTipoValor = _condicionesObj.get_iTipoValor();
            _idNegocioCondicion = _condicionesObj.get_idNegocioCondicion();
            _idTicketNegocioCondicionValor = _condicionesObj.get_idTicketNegocioCondicionValor();
            _posicion = _condicionesObj.get_posicion();
            _idTicketEvidencia = _condicionesObj.get_idTicketEvidencia();
            _vcTipoArchivo = _condicionesObj.get_vcTipoArchivo();

            _condicion = _condicionesObj.get_condicion();
            _tvTituloVcCondicion.setText(_condicion);
            _urlEvidencia = _condicionesObj.get_urlEvidencia();

            _urlReenviar = _condicionesObj.get_urlReenviar();
            _urlThumb = _condicionesObj.get_vcThumbArchivo();

            _nombreImagenCondicionValor = _condicionesObj.get_nombreImagenCondicion();

            // For example, a model with _idTicketEvidencia 35 starts with the flag false, so
            // Guardar without a new selection only updates the value; with 0 it starts true and
            // Guardar uploads the chosen media.
            if(_idTicketEvidencia>0){
                _imagenCondicionValorFlagCambio = false;
            }else{
                _imagenCondicionValorFlagCambio = true;
            }

            //si existe url de la evidencia, se carga en el contenedor
            if(!TextUtils.isEmpty(_urlEvidencia) || !_urlEvidencia.equals("")){
                // The placeholder asset marks the absence of evidence, so _nombreImagen becomes
                // "add" and Guardar will ask for a file; any other URL counts as existing content.
                if(_urlEvidencia.equals("file:///android_asset/add_evidencia.png")){
                    _nombreImagen = "add";
                }else{
                    _nombreImagen = "contenidoImagen";
                }

                //si existe vcThumbArchivo
                if(!UtilsMaster.isEmptyString(_urlThumb)) {
                    Picasso.with(_ctx).setLoggingEnabled(true);
                    Picasso.with(_ctx).load(_urlThumb).into(_pivContenedorImagen, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }else{
                    Picasso.with(_ctx).setLoggingEnabled(true);
                    Picasso.with(_ctx).load(_urlEvidencia).into(_pivContenedorImagen, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }

            }

            //si existe url a reenviar, se carga en el contenedor
            if(!TextUtils.isEmpty(_urlReenviar) || !_urlReenviar.equals("")) {
                // Loaded after the evidence image into the same view; Picasso cancels an earlier
                // pending request for the same target, so the resend image takes over. _bitMap is
                // cleared because no local bitmap matches what is shown.
                Picasso.with(_ctx).load(_urlReenviar).fit().centerInside().into(_pivContenedorImagen);
                _bitMap = null;
            }

            _reenviarValor = _condicionesObj.get_reenviarValor();
            _valorEvidencia = _condicionesObj.get_valorEvidencia();

            //corroborar si existe valor reenviado; si no, se usa el valor de la evidencia
            if(TextUtils.isEmpty(_reenviarValor) && _reenviarValor.equals("")){
                // Example: with no resend value and _valorEvidencia "12", the input shows "12" and
                // the field is emptied; with _reenviarValor "15", the input shows "15" whatever
                // the evidence value is.
                if(!TextUtils.isEmpty(_valorEvidencia) && !_valorEvidencia.equals("")) {
                    _etInputValorCondicion.setText(_valorEvidencia);
                    _valorEvidencia = "";
                }
            }else{
                _etInputValorCondicion.setText(_reenviarValor);
            }

            // An evidence type above zero shows both the input and the image picker; otherwise
            // only the picker is hidden and the input keeps its layout visibility, matching the
            // value-only path of Guardar.
            if(_idEvidenciaTipo>0){
                _etInputValorCondicion.setVisibility(View.VISIBLE);
                _pivContenedorImagen.setVisibility(View.VISIBLE);
            }else{
                _pivContenedorImagen.setVisibility(View.GONE);
            }

        }

        // Tapping the preview opens the chooser for gallery, camera, video or viewing the current
        // evidence.
        _pivContenedorImagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                elegirFuenteDeImagen();
            }
        });

        //al escribir, se quita el estado de error del campo
        _etInputValorCondicion.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                // count is the number of characters just inserted, so typing clears the error
                // state while deleting (count 0) does not; the flag makes the reset run once per
                // error.
                if(count>=1 && _errorInputValorCondicion) {
                    _tvErrorGuardar.setVisibility(View.GONE);
                    _etInputValorCondicion.setBackgroundResource(R.drawable.border_rectangulares_edittext);
                    _etInputValorCondicion.setHint(getResources().getString(R.string.hintInput));
                    _etInputValorCondicion.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));

                    _errorInputValorCondicion = false;
                }
            }
        });

        //on click listener para el boton de guardar
        _btnGuardar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //validamos que el tipo valor sea diferente de 0, debido al tipo de valores que se tienen y el tipo de evidencia
                if(_iTipoValor>0){

                    //validamos que el tipo evidencia sea diferente de 0, debido a el tipo de evidencia puede tambien mandar el valor de la condicion
                    //en caso de que el tipo de evidencia sea 0, solamente se registra la evidencia con el valor de la condicion
                    if(_idEvidenciaTipo>0){

                        // The value is trimmed here, so an input of only spaces, for example "
                        // ", becomes empty and shows the required-value error.
                        _valorCondicion = _etInputValorCondicion.getText().toString().trim();
                        // A fresh GPSCoordenadas is made on each tap; if location is off the user
                        // gets the location alert and nothing is sent.
                        _gps = new GPSCoordenadas(getActivity());

                        //validamos que el campo de ingresa valor requerido, no este vacio
                        if(!UtilsMaster.isEmptyString(_valorCondicion) && _valorCondicion.length()>=1) {
                            //validamos que GPS este activo
                            if (_gps.estaActivaUbicacion()) {
                                float _latitud = Float.parseFloat(_gps.obtenerLatitud());
                                float _longitud = Float.parseFloat(_gps.obtenerLongitud());

                                //validamos que un archivo haya sido elegido en caso de que el tipo de evidencia sea mayor a 0
                                if (_nombreImagen.equals("add")) {
                                    _tvEvidenciaCondicionError.setVisibility(View.VISIBLE);
                                } else {
                                    _tvEvidenciaCondicionError.setVisibility(View.GONE);

                                    //si la evidencia no fue cambiada, solo se modifica el valor de la condicion
                                    if(_imagenCondicionValorFlagCambio == false) {

                                        // Unchanged evidence: only the value is sent, together
                                        // with the ids of the stored evidence and of the condition
                                        // value row; the success callback then closes the dialog.
                                        _ticketCondicion = new TicketCondicion();
                                        _ticketCondicion.set_idTecnico(_idTecnico);
                                        _ticketCondicion.set_idTicket(_idTicket);
                                        _ticketCondicion.set_vcValor(_valorCondicion);
                                        _ticketCondicion.set_idTicketEvidencia(_idTicketEvidencia);
                                        _ticketCondicion.set_idTicketNegocioCondicionValor(_idTicketNegocioCondicionValor);
                                        modificarTicketValorCondicion(_ticketCondicion);

                                    }

                                    //SUBIR AMAZON S3
                                    if(_imagenCondicionValorFlagCambio==true && !_esRecursoVideo) {
                                        // New photo: the upload goes first, and registration
                                        // happens in the IDENTIFICADOR_SUBIR_IMAGEN_S3 result,
                                        // using the _dataEvidencias built when the photo was
                                        // chosen.
                                        new UtilsMaster.WSCallBucketS3(_ctx, PopupAgregarEvidenciaValor_d.this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute(new String[]{"https://backend.example/WS/03/appTecnicos/?"});
                                    }

                                    if(_esRecursoVideo) {
                                        // _esRecursoVideo becomes true only in the RESULT_VIDEO
                                        // and gallery video branches, after _dirVideosComprimidos has
                                        // been set, so getPath() has a directory to return here.
                                        new UtilsMaster.ComprimirVideo(_ctx, PopupAgregarEvidenciaValor_d.this).execute(_pathfoto, _dirVideosComprimidos.getPath());
                                    }

                                }

                            }else{
                                _gps.mostrarAlertaLocation();
                            }

                        }
                        else{
                            // Required-value error: red border, error hint and message;
                            // _errorInputValorCondicion lets the TextWatcher undo this on the next
                            // typed character.
                            _tvErrorGuardar.setVisibility(View.VISIBLE);
                            _etInputValorCondicion.setBackgroundResource(R.drawable.red_line_error);
                            _etInputValorCondicion.setHint(getResources().getString(R.string.error_ingresa_valor_requerido));
                            _etInputValorCondicion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                            _errorInputValorCondicion = true;
                        }
                    }

                /*
                en este punto el tipo de evidencia es 0, no se requiere subir alguna imagen
                */
                    else{
                        _valorCondicion = _etInputValorCondicion.getText().toString();

                        // On an empty value the input gets the error border and hint and nothing
                        // is sent.
                        if(_valorCondicion.equals("") && UtilsMaster.isEmptyString(_valorCondicion)){
                            //error
                            _etInputValorCondicion.setBackgroundResource(R.drawable.red_line_error);
                            _etInputValorCondicion.setHint(getResources().getString(R.string.error_ingresa_valor_requerido));
                            _etInputValorCondicion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                            _errorInputValorCondicion = true;
                        }
                        else{
                            _gps = new GPSCoordenadas(getActivity());
                            if (_gps.estaActivaUbicacion()) {
                                // Coordinates go through float, which keeps about seven
                                // significant digits, and are sent as text; for example a reading
                                // of -99.1332 is sent as "-99.1332". Registration passes no file
                                // and an empty bucket key, since this evidence type has no media.
                                float _latitud = Float.parseFloat(_gps.obtenerLatitud());
                                float _longitud = Float.parseFloat(_gps.obtenerLongitud());

                                //registramos evidencia
                                registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, _idEvidenciaTipo, 0, 0, String.valueOf(_latitud), String.valueOf(_longitud), _idNegocioCondicion, _valorCondicion, null, "", null, "", _idTicketNegocioCondicionValor, "");

                            }
                            else{
                                _gps.mostrarAlertaLocation();
                            }

                        }
                    }

                }
            /*
            en este punto el tipo de valor de la condicion, es 0, no se puede enviar registros
             */
                else{
                    //mensaje de el tipo de valor es 0, no se puede guardar imagen o registrar
                    Log.i("ERROR","El i_tipo valor es 0");
                }

            }
        });

    }

    private boolean validarDatos(String _notaLog) {
        boolean bValid = true;
        if (_notaLog.isEmpty()) {
             _etInputValorCondicion.setError("Escribe el valor solicitado");
            bValid = false;
        } else {
            _etInputValorCondicion.setError(null);
        }

        return bValid;
    }

    //listener de galeria
    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(!_tvGaleria.isEnabled()){
                _tvGaleria.setEnabled(true);
            }

            // The gallery option is disabled for 1500 ms after a tap so a quick double tap cannot
            // launch two pickers; the re-enable is posted even when an exception was caught.
            _tvGaleria.setEnabled(false);

            try {
                _alertDialog.dismiss();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // From Android 6.0 both storage permissions must be granted at runtime before
                    // the picker opens.
                    boolean permisoStorage = UtilsMaster.almacenamientoConcedido(_ctx, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    boolean permisoReadExternal = UtilsMaster.almacenamientoConcedido(_ctx, android.Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (permisoStorage && permisoReadExternal){
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
                        startActivityForResult(intent, RESULT_GALERIA);

                    }
                    else{
                        // Requested through this fragment, so the result reaches its
                        // onRequestPermissionsResult. The picker is not opened after a grant; the
                        // user has to tap again.
                        requestPermissions(PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                    }

                } else {
                    // Below Android 6.0 permissions are granted at install, so the picker opens
                    // directly.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
                    startActivityForResult(intent, RESULT_GALERIA);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _tvGaleria.setEnabled(true);
                }
            }, 1500);

        }
    };

    //listener de camara
    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The chooser is dismissed first; the camera option is then disabled for 1500 ms
            // against repeated taps.
            _alertDialog.dismiss();

            if(!_tvCamara.isEnabled()){
                _tvCamara.setEnabled(true);
            }

            _tvCamara.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _tvCamara.setEnabled(true);
                }
            }, 1500);

            // The photo is taken in PopupCamaraFotografia, shown through the child fragment
            // manager; its path is handled in regresarDataCamaraCondiciones, not in
            // onActivityResult.
            PopupCamaraFotografia popupCamaraFotografia = PopupCamaraFotografia.newInstance(_condicionesObj, Constantes.POPUP_CONDICIONES_VALOR);
            popupCamaraFotografia.show(getChildFragmentManager(), "Tomarfoto");
            popupCamaraFotografia.setCancelable(false);
        }
    };

    //listener de video
    private View.OnClickListener _listenerVideo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(!_tvCamaraVideo.isEnabled()){
                _tvCamaraVideo.setEnabled(true);
            }

            _tvCamaraVideo.setEnabled(false);

            // The recording target is created before the permission check: abrirCamaraFotografica
            // makes the output file, stores its path in _pathfoto and returns a content URI for
            // it.
            final Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            Uri photoURI = abrirCamaraFotografica(_ctx, takeVideoIntent);

            // A null URI means no app can record or the file could not be created; then the
            // chooser stays open and nothing is launched.
            if(photoURI != null) {

                try {
                    _alertDialog.dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        boolean permisoStorage = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                        boolean permisoReadExternal = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                        boolean permisoCamara = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

                        // Recording needs the camera and both storage permissions; if any is
                        // missing all three are requested, and the user must tap the option again
                        // after granting.
                        if (permisoCamara && permisoStorage && permisoReadExternal) {
                            // EXTRA_OUTPUT makes the camera app write the video into the file at
                            // _pathfoto, which onActivityResult reads under RESULT_VIDEO.
                            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(takeVideoIntent, RESULT_VIDEO);

                        } else {
                            requestPermissions(PERMISSIONS, RP_ABRIR_CAMARA);
                        }

                    } else {
                        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takeVideoIntent, RESULT_VIDEO);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The video option is re-enabled after 2000 ms, a longer delay than the gallery and
            // camera options.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _tvCamaraVideo.setEnabled(true);
                }
            }, 2000);
        }
    };

    //listener para visualizar la evidencia
    private View.OnClickListener _listenerVisualizarEvidencia = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            if(!_tvVisualizarEvidencia.isEnabled()){
                _tvVisualizarEvidencia.setEnabled(true);
            }

            _tvVisualizarEvidencia.setEnabled(false);

            // With no stored extension it is guessed from the URL; every check runs and the last
            // match wins, in the order jpg, png, jpeg, mp4, pdf. For example
            // ".../clip.mp4?preview=a.jpg" ends as ".mp4", and "foto.jpeg" matches only ".jpeg",
            // since ".jpg" is not a substring of it.
            if(_vcTipoArchivo.equals("") || _vcTipoArchivo.equals(" ")){
                if(_urlEvidencia.contains(".JPG") || _urlEvidencia.contains(".jpg")){
                    //Imagen a .jpg
                    _vcTipoArchivo = ".jpg";
                }
                if(_urlEvidencia.contains(".PNG") || _urlEvidencia.contains(".png")){
                    //Imagen a .png
                    _vcTipoArchivo = ".png";
                }
                if(_urlEvidencia.contains(".JPEG") || _urlEvidencia.contains(".jpeg")){
                    //Imagen a .jpeg
                    _vcTipoArchivo = ".jpeg";
                }
                if(_urlEvidencia.contains(".MP4") || _urlEvidencia.contains(".mp4")){
                    //Videos a mp4
                    _vcTipoArchivo = ".mp4";
                }
                if(_urlEvidencia.contains(".PDF") || _urlEvidencia.contains(".pdf")){
                    //PDF
                    _vcTipoArchivo = ".pdf";
                }
            }

            // The switch has no default, so an extension outside pdf, jpg, png, jpeg and mp4, in
            // all-lowercase or all-uppercase form, opens no viewer; the option is still re-enabled
            // after 2000 ms.
            switch (_vcTipoArchivo){
                case ".pdf":
                case ".PDF":

                    PopupVisorWebD _popupVisorWebD = PopupVisorWebD.newInstance(_urlEvidencia, true, "");
                    _popupVisorWebD.show(_managerDialog, "VISOR");
                    _popupVisorWebD.setCancelable(false);
                    break;
                case ".jpg":
                case ".JPG":
                case ".png":
                case ".PNG":
                case ".jpeg":
                case ".JPEG":

                    //POPUP donde cargar imagen
                    VisualizarImagenDialogFragment visualizarImagenDialogFragment = VisualizarImagenDialogFragment.newInstance(_urlEvidencia, "");
                    //mostrar popup
                    visualizarImagenDialogFragment.show(_managerDialog, "Visor de imagenes");
                    visualizarImagenDialogFragment.setCancelable(false);

                    break;
                case ".mp4":
                case ".MP4":

                    app.telrenia.wats.watsapp.fragments.VisualizarVideoDialogFragment _visualizarVideoDialog = app.telrenia.wats.watsapp.fragments.VisualizarVideoDialogFragment.newInstance(_urlEvidencia);
                    //mostrar popup
                    _visualizarVideoDialog.show(_managerDialog, "Visor de videos");
                    _visualizarVideoDialog.setCancelable(false);
                    break;
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _tvVisualizarEvidencia.setEnabled(true);
                }
            }, 2000);

        }
    };

    //elegir fuente de imagen, galeria o camara
    private void elegirFuenteDeImagen() {
        // A new chooser dialog and new option views are built on every call, and _alertDialog and
        // the four option TextView fields are repointed to them; the listener objects act on those
        // fields.
        AlertDialog.Builder _builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        View _popupView = getLayoutInflater().inflate(R.layout.fragment_opciones_alertdialog_proyecto, null);
        _builder.setView(_popupView);
        _alertDialog = _builder.create();

        _tvGaleria = _popupView.findViewById(R.id.btngaleria);
        _tvCamara = _popupView.findViewById(R.id.btncamara);
        _tvCamaraVideo = _popupView.findViewById(R.id.btncamaravideo);
        _tvVisualizarEvidencia = _popupView.findViewById(R.id.btnvisualizar_evidencia);

        _tvGaleria.setOnClickListener(_listenerGaleria);
        _tvCamara.setOnClickListener(_listenerCamara);

        //validar permisos para seccion "SUBIR VIDEOS"
        if(_bSeccionSubirVideos) {
            // The video option appears only when the user's permissions include the video-upload
            // section, checked once in onViewCreated.
            _tvCamaraVideo.setVisibility(View.VISIBLE);
        } else {
            _tvCamaraVideo.setVisibility(View.GONE);
        }

        //SI EL tipo de archivo es add_evidencia.png, no mostramos opcion de visualizar evidencia
        if(_urlEvidencia.equals("file:///android_asset/add_evidencia.png")){
            // No stored evidence, so there is nothing to view; the view listener is attached only
            // in the other branch.
            _tvVisualizarEvidencia.setVisibility(View.GONE);
        }else{
            _tvVisualizarEvidencia.setVisibility(View.VISIBLE);
            _tvVisualizarEvidencia.setOnClickListener(_listenerVisualizarEvidencia);
        }


        // The video listener is attached even when the option is hidden; a hidden view receives no
        // taps.
        _tvCamaraVideo.setOnClickListener(_listenerVideo);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Para iconos oscuros
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //Establecer como backgrpund recomendado
            _alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //pintando bakground status bar
            _alertDialog.getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        _alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _alertDialog.getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        _alertDialog.show();
    }

    //cuando se abre camara, se abre un archivo temporal con un nombre
    //este nombre se pasa a pathfoto donde viene el path de la camara
    public Uri abrirCamaraFotografica(Context _ctx, Intent takeFotografia){
        // Returns null when no activity can handle the intent or the file could not be created;
        // the IOException is swallowed, so callers only see the null.
        Uri photoURI = null;

        if (takeFotografia.resolveActivity(_ctx.getPackageManager()) != null) {
            File imagenCamaraFotografica = null;

            try {
                imagenCamaraFotografica = UtilsMaster.crearArchivoDeImagen(_ctx);
                // _pathfoto is set before the URI is built, so it already names the output file if
                // the intent is launched.
                _pathfoto = imagenCamaraFotografica.getAbsolutePath();
            } catch (IOException ex) {
                // Error al crear el File
            }
            // Continuar solo si el File fue creado satisfactoriamente
            if (imagenCamaraFotografica != null) {
                // getUriForFile needs the authority to match a FileProvider declared for the app
                // and the file to lie in one of its configured paths; otherwise it throws
                // IllegalArgumentException.
                photoURI = FileProvider.getUriForFile(_ctx, "app.telrenia.wats.watsapp.fileprovider", imagenCamaraFotografica);
            }

        } else {
            Log.d("DEBUG", "Camara no disponible");
        }

        return photoURI;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){

            //GALERIA
            case RESULT_GALERIA:

                // A cancelled pick changes nothing. A null data Intent or an unreadable URI throws
                // inside the try and is only logged.
                if (requestCode == RESULT_GALERIA && resultCode == Activity.RESULT_OK) {

                    try {
                        Uri photo = data.getData();
                        String _nombreArchivo = UtilsMaster.obtenerNombreArchivoURI(photo, _ctx);
                        String _pathArchivo;

                        if(_nombreArchivo.contains(".mp4") || _nombreArchivo.contains(".MP4")) {
                            _pathArchivo = UtilsMaster.getFilePath(_ctx, photo);
                        } else {
                            _pathArchivo = UtilsMaster.getFilePath(_ctx, photo);
                        }

                        //Comprobamos si el recurso es de tipo imagen
                        if(_pathArchivo.contains(".png") || _pathArchivo.contains(".jpg") || _pathArchivo.contains(".jpeg") || _pathArchivo.contains(".PNG") || _pathArchivo.contains(".JPG") || _pathArchivo.contains(".JPEG")) {
                            // The file type is decided by substring tests on the resolved path, in
                            // both letter cases; for example "/storage/emulated/0/DCIM/IMG_1.JPG"
                            // takes the image branch. A path matching neither set, such as a .webp
                            // file, changes nothing.
                            _banderaImagenCondicion = false;
                            _esRecursoVideo = false;
                            // Images are re-encoded by compressImage, and the compressed copy is
                            // what gets previewed and uploaded; its extension is then recorded as
                            // .jpg whatever the source format was.
                            _pathFotografia = new UtilsMaster().compressImage(_pathArchivo, _ctx);
                            _archivoCreado = new File(_pathFotografia);
                            // The name is the text after the last slash:
                            // "/storage/emulated/0/Pictures/IMG_1.jpg" gives "IMG_1.jpg"; with no
                            // slash lastIndexOf returns -1 and the whole string is kept.
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";
                            _fileThumb = "";

                            _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());
                            _pivContenedorImagen.setImageBitmap(_bitMap);

                            _dataEvidencias = new ImagenSubirModel();
                            _dataEvidencias.set_ctx(_ctx);
                            _dataEvidencias.set_nombreArchivo(_fileName);
                            _dataEvidencias.set_localPath(_pathFotografia);
                            // One bucket folder per ticket; for ticket 42 the object key becomes
                            // "Archivos/42/" plus the file name, which the upload callback later
                            // sends as archivo_s3.
                            _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                            _tvEvidenciaCondicionError.setVisibility(View.GONE);
                            _nombreImagen = "contenidoImagen";

                            // With a stored condition image name such as "cond_1.jpg",
                            // registration will also send that name as the archivo part.
                            if (!UtilsMaster.isEmptyString(_nombreImagenCondicionValor) || !_nombreImagenCondicionValor.equals("")) {
                                _banderaImagenCondicion = true;
                            }

                            _alertDialog.dismiss();

                            // For stored evidence the new photo marks the evidence as changed, so
                            // Guardar uploads instead of only updating the value.
                            if (_idTicketEvidencia > 0) {
                                _imagenCondicionValorFlagCambio = true;
                            }
                        }

                        if(_pathArchivo.contains(".mp4") || _pathArchivo.contains(".MP4")) {
                            // The duration is compared with Constantes.DURACION_VIDEO using a
                            // strict greater-than, so a video exactly at the limit is accepted.
                            long _millis= new UtilsMaster().obtenerMilisegundosVideo(_ctx, _pathArchivo); //lee milisegundos del video

                            if(_millis > Constantes.DURACION_VIDEO) {

                                new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.duracionvideo), getActivity());

                            } else {
                                // Prepares the output folder for compression; mkdirs returns false
                                // when the folder already exists, which is why isDirectory is
                                // checked too.
                                File dirVideosComprimidos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos");

                                if(dirVideosComprimidos.mkdirs() || dirVideosComprimidos.isDirectory()) {
                                    // The thumbnail is made from the original video; if
                                    // crearThumbnail yields an empty path the video is not kept
                                    // and the preview does not change.
                                    _pathThumb = UtilsMaster.crearThumbnail(ThumbnailUtils.createVideoThumbnail(_pathArchivo, MediaStore.Images.Thumbnails.MINI_KIND));

                                    // Gallery videos are kept for Guardar, which starts the
                                    // compression, uploads and registration.
                                    if(!UtilsMaster.isEmptyString(_pathThumb)) {
                                        // The original, uncompressed path is stored; compression
                                        // happens only when Guardar is pressed.
                                        _pathfoto = _pathArchivo;
                                        _dirVideosComprimidos = dirVideosComprimidos;
                                        _nombreImagen = "contenidoImagen";
                                        _esRecursoVideo = true;
                                        _bitMap = BitmapFactory.decodeFile(_pathThumb);
                                        _pivContenedorImagen.setImageBitmap(_bitMap);
                                        _tvEvidenciaCondicionError.setVisibility(View.GONE);
                                        if (_idTicketEvidencia > 0) {
                                            _imagenCondicionValorFlagCambio = true;
                                        }
                                    }

                                }

                            }

                        }

                    } catch (Exception e) {
                        Log.i("No tomaste foto", e.toString());
                    }

                }

                break;

            //CAMARA
            case RESULT_CAMARA:

                try {
                    if (requestCode == RESULT_CAMARA && resultCode == Activity.RESULT_OK && _pathfoto != null) {
                        _banderaImagenCondicion = false;
                        _pathFotografia = new UtilsMaster().compressImage(_pathfoto, _ctx);
                        _archivoCreado = new File(_pathFotografia);
                        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                        _mediaType = MediaType.parse("image/*");
                        _extensionArchivo = ".jpg";
                        _fileThumb = "";
                        _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());
                        _pivContenedorImagen.setImageBitmap(_bitMap);

                        _dataEvidencias = new ImagenSubirModel();
                        _dataEvidencias.set_ctx(_ctx);
                        _dataEvidencias.set_nombreArchivo(_fileName);
                        _dataEvidencias.set_localPath(_pathFotografia);
                        _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
                        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                        _tvEvidenciaCondicionError.setVisibility(View.GONE);

                        _nombreImagen = "contenidoImagen";

                        _alertDialog.dismiss();

                        if(_idTicketEvidencia>0){
                            _imagenCondicionValorFlagCambio = true;
                        }
                    }
                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }

                break;

            //VIDEO
            case RESULT_VIDEO:

                // Unlike the gallery case, the video is read from _pathfoto, the file given to the
                // camera as EXTRA_OUTPUT; the returned Intent is not used.
                if (requestCode == RESULT_VIDEO && resultCode == Activity.RESULT_OK) {
                    try {

                        long _millis= new UtilsMaster().obtenerMilisegundosVideo(_ctx, _pathfoto); //lee milisegundos del video

                        if(_millis > Constantes.DURACION_VIDEO) {

                            // Same duration rule as for gallery videos, but the message here is
                            // fixed text instead of the R.string.duracionvideo resource.
                            new UtilsMaster().enviarMensajeUsuario(_ctx, "El video dura más de 30 segundos no se puede subir", getActivity());

                        } else {
                            // Guardar later passes this directory to ComprimirVideo as the output
                            // location.
                            _dirVideosComprimidos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos");

                            if(_dirVideosComprimidos.mkdirs() || _dirVideosComprimidos.isDirectory()) {

                                // If crearThumbnail returns an empty path, the preview and
                                // _esRecursoVideo are left as they were.
                                Bitmap _bitmapThumb = ThumbnailUtils.createVideoThumbnail(_pathfoto, MediaStore.Images.Thumbnails.MINI_KIND);
                                _pathThumb = UtilsMaster.crearThumbnail(_bitmapThumb);

                                if(!UtilsMaster.isEmptyString(_pathThumb)) {
                                    _nombreImagen = "contenidoImagen";

                                    _alertDialog.dismiss();
                                    _esRecursoVideo = true;
                                    _archivoCreado = new File(_pathThumb);
                                    _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());
                                    _pivContenedorImagen.setImageBitmap(_bitMap);
                                }

                                if (_idTicketEvidencia > 0) {
                                    _imagenCondicionValorFlagCambio = true;
                                }

                            }

                        }

                    } catch (Exception e) {
                        Log.i("No grabaste video", e.toString());
                    }

                }

                break;
        }
    }

    /**
     * Runs when ComprimirVideo finishes, with the compressed video path. It starts two bucket
     * uploads back to back: the video (IDENTIFICADOR_SUBIR_VIDEO_S3), then its thumbnail
     * (IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3). Registration waits for both uploads to succeed.
     */
    @Override
    public void okCallBackPath(String _pathVideoComprimido) {

        //video comprimido
        _pathFotografia = _pathVideoComprimido;
        // A new tracker is made for each compressed video, so both upload flags start from the
        // model's initial state for this submission.
        _dataEvidenciasVerificar = new ImagenSubirModel();

        _archivoCreado = new File(_pathFotografia);
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
        _mediaType = MediaType.parse("video/*");
        _extensionArchivo = ".mp4";
        _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, ".mp4"));

        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileName);
        _dataEvidencias.set_localPath(_pathFotografia);
        _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
        // Example: for ticket 42 and "VID_1.mp4" this is "Archivos/42/VID_1.mp4", which later
        // becomes archivo_s3 of the registration; set_rutaArchivo below uses
        // "Archivos/42/0/VID_1.mp4".
        String _bucketUrlVideo = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_VIDEO);
        _dataEvidenciasVerificar.set_pathVideo(_bucketUrlVideo);

        _dataEvidencias.set_rutaArchivo("Archivos/" + _idTicket + "/" + 0 + "/" + _fileName);
        _dataEvidencias.set_tipoArchivo(_extensionArchivo);

        // The video upload starts with the object now in _dataEvidencias; reassigning the field
        // below does not change the object already passed to this task.
        new UtilsMaster.WSCallBucketS3(_ctx, PopupAgregarEvidenciaValor_d.this, IDENTIFICADOR_SUBIR_VIDEO_S3, _dataEvidencias).execute(new String[]{"https://backend.example/WS/03/appTecnicos/?"});

        //THUMB DE VIDEO
        _sourceFileThumb = new File(_pathThumb);
        // The thumbnail name is cut from _pathThumb the same way as the video name, after the last
        // slash.
        _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);
        _mediaType = MediaType.parse("image/*");
        _extensionArchivo = ".jpg";

        // A second ImagenSubirModel describes the thumbnail, in the same ticket folder and marked
        // as an image resource.
        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileThumb);
        _dataEvidencias.set_localPath(_pathThumb);
        _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");

        String _bucketThumbUrl = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
        // Stored as the bucket key sent later in the archivo_thumb part of the video registration.
        _dataEvidenciasVerificar.set_pathThumbVideo(_bucketThumbUrl);

        _dataEvidencias.set_rutaArchivo("Archivos/" + _idTicket + "/" + _fileName);
        _dataEvidencias.set_tipoArchivo(_extensionArchivo);

        // The thumbnail bitmap becomes the preview handed to the host after registration.
        _bitMap = BitmapFactory.decodeFile(_sourceFileThumb.getAbsolutePath());

        new UtilsMaster.WSCallBucketS3(_ctx, PopupAgregarEvidenciaValor_d.this, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataEvidencias).execute(new String[]{"https://backend.example/WS/03/appTecnicos/?"});

    }

    //metodo para modificar valor de la condicion cuando la evidencia no fue cambiada
    private void modificarTicketValorCondicion(TicketCondicion _ticket){
        // Sent form-encoded, not multipart: the whole TicketCondicion goes as one JSON string in
        // ticket_condicion.
        FormBody.Builder ticketBody = new FormBody.Builder();
        ticketBody.add("ws_serv", "modificarTicketValorCondicion");
        String _ticketJson = new Gson().toJson(_ticket);
        ticketBody.add("ticket_condicion", _ticketJson);
        Log.i("TICKET_JSON", _ticketJson);

        FormBody _parametros = ticketBody.build();
        // This update uses a different endpoint path than both registrations; its result arrives
        // under IDENTIFICADOR_MODIFICAR_VALOR_CONDICION.
        new UtilsMaster.WSCall(_parametros, _ctx, PopupAgregarEvidenciaValor_d.this, IDENTIFICADOR_MODIFICAR_VALOR_CONDICION).execute("https://backend.example/WS/03/appTecnicos/?");
    }

    //WS registrarEvidenciaTicketTecnico
    private void registrarEvidenciaTicketTecnico(int _vc_id_ticket, int _idTecnico, int _idEvidenciaTipo, int _idPregunta, int _idRespuesta, String _vc_lat, String _vc_long, int _idNegocioCondicion, String _valor, File _archivoCreado, String _fileName, MediaType _mediaType, String _extensionArchivo, int _idTicketNegocioCondicionValor, String _vcArchivoS3) {
        //registramos evidencia
        MultipartBody.Builder _multipartevidencia = new MultipartBody.Builder();
        // Only text parts are built here; media reaches the server through the bucket key in
        // archivo_s3, which is empty on the value-only path.
        _multipartevidencia.setType(MultipartBody.FORM);
        _multipartevidencia.addFormDataPart("ws_serv", "registrarEvidenciaTicketTecnico");
        _multipartevidencia.addFormDataPart("id_ticket", String.valueOf(_vc_id_ticket));
        _multipartevidencia.addFormDataPart("id_tecnico", String.valueOf(_idTecnico));
        _multipartevidencia.addFormDataPart("id_evidencia_tipo", String.valueOf(_idEvidenciaTipo));

        if(_banderaImagenCondicion) {
            _multipartevidencia.addFormDataPart("archivo", _nombreImagenCondicionValor);
        }

        // archivo_thumb is sent on every call, as an empty string, and _fileThumb is cleared as a
        // side effect.
        _fileThumb = "";
        _multipartevidencia.addFormDataPart("archivo_thumb", _fileThumb);
        _multipartevidencia.addFormDataPart("archivo_s3", _vcArchivoS3);

        _multipartevidencia.addFormDataPart("id_pregunta", String.valueOf(_idPregunta));
        _multipartevidencia.addFormDataPart("id_respuesta", String.valueOf(_idRespuesta));
        _multipartevidencia.addFormDataPart("lat", _vc_lat );
        _multipartevidencia.addFormDataPart("long", _vc_long );
        _multipartevidencia.addFormDataPart("id_negocio_condicion", String.valueOf(_idNegocioCondicion));
        _multipartevidencia.addFormDataPart("valor", _valor);
        _multipartevidencia.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor));

        // B_BACKGROUND is a constant true, so every registration adds b_background and subscribes
        // to the notification key before the request goes out.
        if(B_BACKGROUND == true){
            _multipartevidencia.addFormDataPart("b_background", "1");
            _notificacionListener = "2_" + _vc_id_ticket + "_" + _idTecnico;
            ((App) getActivity().getApplication()).suscribirNotificacion(_notificacionListener, null);
        }

        MultipartBody _parametrosRegistrarEvidencia = _multipartevidencia.build();
        // The response arrives in okCallBack or errorCallBack under
        // IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO.
        new UtilsMaster.WSCall(_parametrosRegistrarEvidencia, _ctx, PopupAgregarEvidenciaValor_d.this, IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO).execute("https://backend.example/WS/03/appTecnicos/cliente/?");
    }

    //WS registrarEvidenciaTicketTecnico con archivo de video y thumb
    private void registrarEvidenciaTicketTecnicoD(int _idTicket, int _idTecnico, int _idEvidenciaTipo, String _archivo, int _archivoThumb, String _tipoArchivo, String _rutaThumb, int _idPregunta, int _idRespuesta, String _vcLat, String _vcLong, int _idNegocioCondicion, String _vcValor, int _idTicketNegocioCondicionValor, String _vcArchivoS3) {
        // The local file comes from _pathFotografia, which okCallBackPath set to the compressed
        // video.
        File _archivoLocalEvidencia = new File(_pathFotografia); //archivo local
        //nombre del archivo: lo que sigue a la ultima diagonal de la ruta
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

        if(_tipoArchivo.equals("Imagen")) {
            _mediaType = MediaType.parse("image/*");
            _extensionArchivo = ".jpg";
            _fileThumb = "";
        }

        if(_tipoArchivo.equals("Video")) {
            _mediaType = MediaType.parse("video/*");
            _extensionArchivo = ".mp4";
        }

        MultipartBody.Builder _multipartevidenciaD = new MultipartBody.Builder();
        _multipartevidenciaD.setType(MultipartBody.FORM);
        _multipartevidenciaD.addFormDataPart("ws_serv", "registrarEvidenciaTicketTecnico");
        _multipartevidenciaD.addFormDataPart("id_ticket", String.valueOf(_idTicket));
        _multipartevidenciaD.addFormDataPart("id_tecnico", String.valueOf(_idTecnico));
        _multipartevidenciaD.addFormDataPart("id_evidencia_tipo", String.valueOf(_idEvidenciaTipo));
        _multipartevidenciaD.addFormDataPart("archivo", _fileName);
        _multipartevidenciaD.addFormDataPart("tipo_archivo", _extensionArchivo); //tipo archivo es la extension. ejemplo: .jpg, .mp4

        //sin ruta en S3 se envian los archivos locales
        if(UtilsMaster.isEmptyString(_vcArchivoS3) || _vcArchivoS3.equals("")) {
            // Without a bucket key the files themselves are attached: the media under
            // uploaded_file and, when _pathThumb is not null, the thumbnail under
            // uploaded_thumbnail.
            _multipartevidenciaD.addFormDataPart("uploaded_file", _fileName, RequestBody.create(_mediaType, _archivoLocalEvidencia));

            if(_pathThumb != null) {
                MediaType _mediaTypeThumb = MediaType.parse("image/*");
                _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);
                _sourceFileThumb = new File(_pathThumb);
                _multipartevidenciaD.addFormDataPart("uploaded_thumbnail", _fileThumb, RequestBody.create(_mediaTypeThumb, _sourceFileThumb));
            }

        }

        // Carries the thumbnail's bucket key.
        _multipartevidenciaD.addFormDataPart("archivo_thumb", _rutaThumb);
        _multipartevidenciaD.addFormDataPart("archivo_s3", _vcArchivoS3);

        _multipartevidenciaD.addFormDataPart("id_pregunta", String.valueOf(_idPregunta));
        _multipartevidenciaD.addFormDataPart("id_respuesta", String.valueOf(_idRespuesta));
        _multipartevidenciaD.addFormDataPart("lat", _vcLat );
        _multipartevidenciaD.addFormDataPart("long", _vcLong );
        _multipartevidenciaD.addFormDataPart("id_negocio_condicion", String.valueOf(_idNegocioCondicion));
        _multipartevidenciaD.addFormDataPart("valor", _vcValor);
        _multipartevidenciaD.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor));

        if(B_BACKGROUND == true){
            _multipartevidenciaD.addFormDataPart("b_background", "1");
            // Same notification key format as in registrarEvidenciaTicketTecnico, for example
            // "2_42_7".
            _notificacionListener = "2_" + _idTicket + "_" + _idTecnico;
            ((App) _activity.getApplication()).suscribirNotificacion(_notificacionListener, null);
        }

        MultipartBody _parametrosRegEvidenciaD = _multipartevidenciaD.build();
        new UtilsMaster.WSCall(_parametrosRegEvidenciaD, _ctx, PopupAgregarEvidenciaValor_d.this, IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO_D).execute("https://backend.example/WS/03/appTecnicos/cliente/?");
    }

    //okCallBack
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        // Each response is routed by the identifier given when its request was started.
        switch (_identificador) {

            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO://registrar evidencia

                String _urlEvidenica = null;

                try {

                    // The URL is read from data.evidencia.url when an evidencia object is present,
                    // otherwise from data.url; if a lookup fails the exception is printed and null
                    // is passed on.
                    JSONObject _jsonData = _data.getJSONObject("data");
                    if (_jsonData.has("evidencia")) {
                        JSONObject _jsonEvidencia = _jsonData.getJSONObject("evidencia");
                        _urlEvidenica = _jsonEvidencia.getString("url");
                    } else {
                        _urlEvidenica = _jsonData.getString("url");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //mando la informacion a quien implementa la interface
                _interfaceAgregarEvidenciaValor.guardarValoresPopupAgregarEvidenciaValor(_idNegocioCondicion, "", _posicion, _bitMap, _urlEvidenica, _data);

                // The dialog is dismissed only if it still exists and is showing, since the
                // response can arrive after the user closed it.
                if (getDialog() != null && getDialog().isShowing()){
                    getDialog().dismiss();
                }

                break;

            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                // The upload response is stored on the current _dataEvidencias; an empty response
                // shows the upload error message and nothing is registered.
                _dataEvidencias.set_bucketUrlObject(_dataResponse);
                Log.i("S3_BUCKET", _dataResponse);

                if(UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) && _dataEvidencias.get_bucketUrlObject().equals("")){
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), getActivity());
                }else{

                    _valorCondicion = _etInputValorCondicion.getText().toString().trim();

                    // The value is read again from the input at this point, so edits made while
                    // the upload ran are what get registered; an empty value stops here without a
                    // message.
                    if (_valorCondicion.equals("") && UtilsMaster.isEmptyString(_valorCondicion)) {
                        //error
                    } else {
                        //proceso
                        _gps = new GPSCoordenadas(_ctx);
                        if (_gps.estaActivaUbicacion()) {
                            float _latitud = Float.parseFloat(_gps.obtenerLatitud());
                            float _longitud = Float.parseFloat(_gps.obtenerLongitud());

                            //registramos evidencia
                            String _vcArchivoS3 = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
                            // archivo_s3 is the bucket folder plus file name, for example
                            // "Archivos/42/IMG_1.jpg" for ticket 42.
                            registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, _idEvidenciaTipo, 0, 0, String.valueOf(_latitud), String.valueOf(_longitud), _idNegocioCondicion, _valorCondicion, _archivoCreado, _fileName, _mediaType, _extensionArchivo, _idTicketNegocioCondicionValor, _vcArchivoS3);

                        } else {
                            _gps.mostrarAlertaLocation();
                        }

                    }
                }
                break;

            case IDENTIFICADOR_MODIFICAR_VALOR_CONDICION:

                _ticketCondicion = null;

                // For the value-only update the host receives the current text of the input, an
                // empty URL and no response data; _ticketCondicion was cleared just before.
                _interfaceAgregarEvidenciaValor.guardarValoresPopupAgregarEvidenciaValor(_idNegocioCondicion, _etInputValorCondicion.getText().toString(), _posicion, _bitMap, "", null);

                if(getDialog() != null && getDialog().isShowing()){
                    getDialog().dismiss();
                }

                break;

            case IDENTIFICADOR_SUBIR_VIDEO_S3: //subir video
                // Both conditions must hold for the error branch, so only an empty response counts
                // as a failure and leaves the video unmarked.
                if(UtilsMaster.isEmptyString(_dataResponse) && _dataResponse.equals("")) {
                    //error
                } else {
                    _dataEvidenciasVerificar.set_subioVideo(true);
                    if (_dataEvidenciasVerificar.is_subioThumb()) {
                        // If the thumbnail finished first, its case already ran without
                        // registering, so it is run again here. Example: the thumbnail reports
                        // while the video flag is false and nothing happens; the video then
                        // reports, sees the thumbnail flag and calls the thumbnail case, which now
                        // sees both and registers.
                        okCallBack(_data, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataResponse);
                    }
                }
                break;

            // Registration is started once both the thumbnail and the video uploads have
            // succeeded, whichever reports last.
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3: //subir thumb de video
                if(UtilsMaster.isEmptyString(_dataResponse) && _dataResponse.equals("")) {
                    //error
                } else {
                    _dataEvidenciasVerificar.set_subioThumb(true);

                    _gps = new GPSCoordenadas(_ctx);

                    // Registration needs the video flag and active location; with the video
                    // uploaded but location off, the user gets the location alert instead.
                    if (_dataEvidenciasVerificar.is_subioVideo() && _gps.estaActivaUbicacion()) {
                        float _latitud = Float.parseFloat(_gps.obtenerLatitud());
                        float _longitud = Float.parseFloat(_gps.obtenerLongitud());

                        //registramos evidencia de video
                        String _rutaThumb = _dataEvidenciasVerificar.get_pathThumbVideo();
                        String _vcArchivoS3 = _dataEvidenciasVerificar.get_pathVideo();
                        // Passes 15 as the evidence type and "Video" as the type string; the
                        // registered value is _valorCondicion as read when Guardar was pressed.
                        registrarEvidenciaTicketTecnicoD(_idTicket, _idTecnico, 15, _pathFotografia, 0, "Video", _rutaThumb, 0, 0, String.valueOf(_latitud), String.valueOf(_longitud), _idNegocioCondicion, _valorCondicion, _idTicketNegocioCondicionValor, _vcArchivoS3);

                    } else if (_dataEvidenciasVerificar.is_subioVideo()) {
                        _gps.mostrarAlertaLocation();
                    }

                }
                break;

            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO_D:

                String _urlEvidenicaD = null;

                try {

                    // Parsed the same way as the other registration, so a failed lookup reaches
                    // the host as a null URL.
                    JSONObject _jsonData = _data.getJSONObject("data");
                    if (_jsonData.has("evidencia")) {
                        JSONObject _jsonEvidencia = _jsonData.getJSONObject("evidencia");
                        _urlEvidenicaD = _jsonEvidencia.getString("url");
                    } else {
                        _urlEvidenicaD = _jsonData.getString("url");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //mando la informacion a quien implementa la interface
                _interfaceAgregarEvidenciaValor.guardarValoresPopupAgregarEvidenciaValor(_idNegocioCondicion, "", _posicion, _bitMap, _urlEvidenicaD, _data);

                if (getDialog() != null && getDialog().isShowing()){
                    getDialog().dismiss();
                }

                break;
        }

    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Bucket upload errors are only logged and leave the dialog open. Video upload errors show
        // a message; thumbnail upload errors have no case and are ignored.
        switch (_identificador) {

            // A failed registration closes the dialog and shows the server's text after "Registrar
            // evidencia: ", so the user has to reopen the dialog to try again.
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO: //registrar evidencia
                Log.i("ERROR", _dataResponse);

                if (getDialog() != null && getDialog().isShowing()){
                    getDialog().dismiss();
                }

                new UtilsMaster().enviarMensajeUsuario(_ctx,"Error", "Registrar evidencia: " + _dataResponse, getActivity());
                break;

            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                Log.i("ERROR_S3", _dataResponse);
                break;

            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                Log.i("ERROR_S3", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), getActivity());
                break;

            // A failed value update keeps the dialog open and shows the server's text after
            // "Actualizar valores: ".
            case IDENTIFICADOR_MODIFICAR_VALOR_CONDICION:
                Log.i("ERROR_MODIFICAR", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx,"Error", "Actualizar valores: " + _dataResponse, getActivity());
                break;

            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO_D: //registrar evidencia

                Log.i("ERROR", _dataResponse);

                if (getDialog() != null && getDialog().isShowing()){
                    getDialog().dismiss();
                }

                new UtilsMaster().enviarMensajeUsuario(_ctx,"Error", "Registrar evidencia: " + _dataResponse, getActivity());

                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host activity does not implement the interface, the cast fails, the error is
            // logged and the field keeps its previous value, null for a new fragment.
            _interfaceAgregarEvidenciaValor = (interfacePopupAgregarEvidenciaValor) getActivity();
        } catch (ClassCastException ex) {
            Log.i("ErroronAttach","onAttach " + ex.getMessage());
        }

    }

    //permisos - camara, escribir en galeria
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // The camera result is checked for the camera, the storage results for the gallery. A grant
        // does nothing further, and a denial shows a message.
        switch(requestCode){
            case RP_ABRIR_CAMARA:
                // Only grantResults[0], the CAMERA entry, is checked for this code.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                }else{
                    new UtilsMaster().enviarMensajeUsuario(_ctx,getResources().getString(R.string.aceptarpermisos), getActivity());
                }

                break;
            case RP_ABRIR_ESCRITURA_GALERIA:
                // grantResults follows the PERMISSIONS order, so a length greater than 2 means all
                // three answers are present, and indexes 1 and 2 are the write and read storage
                // results; the camera answer at index 0 is not checked here.
                if(grantResults.length > 2 && UtilsMaster.almacenamientoConcedido(Manifest.permission.WRITE_EXTERNAL_STORAGE, grantResults[1])
                        && UtilsMaster.almacenamientoConcedido(Manifest.permission.READ_EXTERNAL_STORAGE, grantResults[2])){
                }else{
                    new UtilsMaster().enviarMensajeUsuario(_ctx,getResources().getString(R.string.aceptarpermisos), getActivity());
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The size is set in onStart because the dialog window exists by then; WRAP_CONTENT lets
        // the layout decide the dialog size.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //para suscribir al socket
        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        socket = App.getSocket();
        socket.connected();
    }

    //regresar camara, camara - se usara para subida a Amazon S3
    @Override
    public void regresarDataCamaraCondiciones(String _data, int _origen, CondicionesEvidenciasModel _condicionesObj) {

        // This origin matches the value passed to PopupCamaraFotografia.newInstance in
        // _listenerCamara. Any other origin is ignored.
        switch (_origen){
            case Constantes.POPUP_CONDICIONES_VALOR:
                try {
                    _banderaImagenCondicion = false;
                    _esRecursoVideo = false;
                    // Same handling as a gallery photo: the returned path is compressed, previewed
                    // and described in a new _dataEvidencias for the bucket upload, with
                    // _banderaImagenCondicion left false.
                    _pathFotografia = new UtilsMaster().compressImage(_data, _ctx);
                    _archivoCreado = new File(_pathFotografia);
                    _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                    _mediaType = MediaType.parse("image/*");
                    _extensionArchivo = ".jpg";
                    _fileThumb = "";

                    _dataEvidencias = new ImagenSubirModel();
                    _dataEvidencias.set_ctx(_ctx);
                    _dataEvidencias.set_nombreArchivo(_fileName);
                    _dataEvidencias.set_localPath(_pathFotografia);
                    _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
                    _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                    _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());
                    _pivContenedorImagen.setImageBitmap(_bitMap);

                    _tvEvidenciaCondicionError.setVisibility(View.GONE);
                    _nombreImagen = "contenidoImagen";

                    // The chooser is dismissed as well, since the camera popup was opened from it;
                    // the change flag is set only for stored evidence, the same rule as the other
                    // photo branches.
                    _alertDialog.dismiss();

                    if(_idTicketEvidencia>0){
                        _imagenCondicionValorFlagCambio = true;
                    }

                } catch (Exception e) {
                    Log.i("Excepcion", e.toString());
                }
                break;
        }

    }

}
