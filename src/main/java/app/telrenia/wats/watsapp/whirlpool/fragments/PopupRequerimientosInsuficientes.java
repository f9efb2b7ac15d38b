/*
 * Shows a full-screen dialog where a technician writes a required comment and attaches photo or
 * video evidence to a ticket, then registers a resolution for the ticket's diagnosis. On view
 * creation it fetches the ticket's existing evidence and fills a list that always ends with an add
 * cell. That list's adapter reports the add button through sendDataToActivity, which opens a
 * gallery, camera or video picker. Picked or captured media is compressed, uploaded to a bucket
 * and registered against the ticket, and then the list is fetched again. Saving needs a non-empty
 * comment and at least two adapter items, and then chains the resolution call into marking the
 * ticket in progress, which can open checklist and survey dialogs before returning to the service
 * detail screen. Every server reply comes back through okCallBack or errorCallBack, keyed by the
 * IDENTIFICADOR constants, and the steps share mutable fields such as the current file path and
 * upload model.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ClienteAusenteAdapter;
import app.telrenia.wats.watsapp.adapters.PreguntasRespuestasBA;
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.fragments.PopupServicioAsignado;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CallbackPath;
import app.telrenia.wats.watsapp.models.CheckListModel;
import app.telrenia.wats.watsapp.models.CondicionesModel;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.EvidenciasClienteAusenteModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.PreguntasModel;
import app.telrenia.wats.watsapp.models.PreguntasResearchDataModel;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.models.RespuestaModel;
import app.telrenia.wats.watsapp.models.RespuestasResearchModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.socket.client.Socket;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBackInterface to receive web-service and bucket-upload replies, CallbackPath to
 * receive the path of a compressed video, and ActivityCommunicator so the evidence adapter can
 * report taps on its add cell.
 */
public class PopupRequerimientosInsuficientes extends DialogFragment implements
        CallBackInterface,
        CallbackPath,
        ActivityCommunicator {

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;

    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;

    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;

    /**
     * The technician's comment, sent as txt_nota with the resolution; Save stops here while it is
     * empty.
     */
    @BindView(R.id.et_comentarios_tecnico)
    EditText _etComentariosTecnico;

    /**
     * Error label that Save makes visible when the comment is empty; the text watcher hides it
     * again on the next edit.
     */
    @BindView(R.id.tvcomentario_error)
    TextView _tvComentarioError;

    @BindView(R.id.btncancelar)
    Button _btnCancelar;

    @BindView(R.id.btnguardar)
    Button _btnGuardar;

    @BindView(R.id.rvcontenedorevidencias)
    RecyclerView _rvContenedorEvidencias;

    /**
     * Evidence adapter, null until the first evidence fetch succeeds and replaced by a new
     * instance on every later fetch; its item count gates both Save and the add picker.
     */
    ClienteAusenteAdapter _clienteAusenteAdapter;

    /**
     * Checklist adapter rebuilt by revisaChecklistData each time the in-progress reply carries
     * checklists.
     */
    private PreguntasRespuestasBA _preguntasRespuestasAdapter;
    /**
     * Survey adapter rebuilt by revisaEncuestas each time the in-progress reply carries surveys.
     */
    ResearchDataAdapter _preguntasRespuestasAdapterResearch;

    /**
     * True while the empty-comment error is on screen; Save sets it, the text watcher clears it on
     * the next keystroke, and Save opens the confirmation only while it is false.
     */
    private boolean _comentarioTecnico = false;
    /**
     * Last comment text read by Save and handed to the confirmation dialog.
     */
    private String _comentarioClienteAusente = "";

    /**
     * Asset image shown by the add cell that is appended as the last evidence entry.
     */
    private static String PATH_ADD_IMAGE = "file:///android_asset/add_evidencia.png";

    /**
     * Upload model for the file whose bucket upload is in flight; okCallBack reads its bucket path
     * and file name to build the stored key. During a video it is replaced by the thumbnail's
     * model right after the video upload starts.
     */
    ImagenSubirModel _dataEvidencias;
    /**
     * Per-video tracker that records whether the video and its thumbnail have each finished
     * uploading, and the bucket keys of both, so registration waits for the second of the two
     * replies.
     */
    ImagenSubirModel _dataEvidenciasVerificar;

    private Context _ctx;
    /**
     * Technician, ticket and diagnosis ids, read in onViewCreated; the evidence fetch runs only
     * when the technician and ticket ids are both above zero.
     */
    private int _idTecnico = 0;
    private int _idTicket = 0;
    private int _idDiagnostico = 0;

    private FragmentManager _managerDialog;
    private ServicioDataModel _serviciosData;

    /**
     * Absolute path of the file created for a camera photo or video, kept so onActivityResult can
     * find the capture, because the capture is written to this file through EXTRA_OUTPUT.
     */
    String _pathfoto;
    /**
     * Path of the last file prepared for upload; registrarEvidenciaTicketTecnico takes the file
     * and its name from here, so it must still hold that path when registration runs.
     */
    String _pathFotografia;
    /**
     * Path of the thumbnail made for the last video; okCallBackPath uploads it after compression
     * finishes.
     */
    private String _pathThumb = "";

    String _fileName;
    String _fileThumb;
    String _extensionArchivo;

    MediaType _mediaType;
    MediaType _mediaTypeThumb;

    /**
     * Progress dialog opened by obtenerEvidenciasLogsTicketTecnico and closed by both the success
     * and the error handler of that request.
     */
    ProgressDialog _dialog = null;

    /**
     * Requested together whenever any of the three is missing, by the camera, gallery and video
     * listeners and by the add-button handler.
     */
    String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private Socket socket;
    File _archivoCreado;
    File _sourceFileThumb = null;

    /**
     * Replaced with a fresh builder at the start of every form request, so fields from an earlier
     * request never leak into the next.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    private Activity _activity;

    private GPSCoordenadas _gps;
    private AlertDialog _chooseAlertEvidencias;

    /**
     * Diagnosis sent as JSON with the resolution, but only when the service has no diagnosis id
     * yet.
     */
    private DiagnosticoModel _diagnostico = new DiagnosticoModel();

    private ArrayList<CondicionesModel> _modelCondiciones = new ArrayList<>();
    private ArrayList<CheckListModel> _checkListModel = new ArrayList<>();
    private ArrayList<ResearchDataModel> _encuestasModel = new ArrayList<>();

    /**
     * Activity request codes used to tell the three pickers apart in onActivityResult.
     */
    public static final int RESULT_GALERIA = 0;
    public static final int RESULT_CAMARA = 1;
    public static final int RESULT_VIDEO = 2;
    private static final int ALERTA_CAMARA_GALERIA = 1;
    private static final int ALERTA_CAMARA_VIDEO = 2;

    /**
     * Permission request codes; they share the values 0 and 1 with the activity request codes, but
     * the two kinds of result arrive through separate callbacks.
     */
    public static final int RP_ABRIR_ESCRITURA_GALERIA = 0;
    public static final int RP_ABRIR_CAMARA = 1;

    /**
     * Resource kinds stored in each upload model and evidence entry; 1 is an image and 2 a video.
     */
    public static final int RECURSO_TIPO_IMAGEN = 1;
    public static final int RECURSO_TIPO_VIDEO = 2;

    private String _nombreServicio = "";
    private boolean _bSeccionSubirVideos = false;

    ArrayList<ImagenSubirModel> _imagenSubirModel = new ArrayList<>();
    ArrayList<EvidenciasClienteAusenteModel> _evidenciasClienteAusenteModel = new ArrayList<>();

    boolean _suscripcionCodificacion = false;
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();

    /**
     * Request identifiers passed to every WSCall and bucket upload and handed back to okCallBack
     * or errorCallBack, which switch on them to route each reply.
     */
    public static final int IDENTIFICADOR_REGISTRAR_RESOLUCION_DIAGNOSTICO = 0;
    public static final int IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET = 1;
    public static final int IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET = 2;
    public static final int IDENTIFICADOR_SUBIR_IMAGEN_S3 = 3;
    public static final int IDENTIFICADOR_SUBIR_VIDEO_S3 = 4;
    public static final int IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3 = 5;
    public static final int IDENTIFICADOR_REALIZANDO_TICKET_TECNICO = 6;

    /**
     * EVIDENCIA_TIPO_ADD (0) marks the trailing add cell and sits beside the resource kinds, which
     * use 1 for images and 2 for videos.
     */
    private static final int EVIDENCIA_TIPO_ADD = 0;
    private static final int EVIDENCIA_TIPO_IMAGEN = 1;
    private static final int EVIDENCIA_TIPO_VIDEO = 2;

    /**
     * Stores the service and diagnosis models straight into fields rather than an arguments
     * Bundle; onViewCreated dereferences _serviciosData, so this factory is the way to create the
     * dialog.
     */
    public static PopupRequerimientosInsuficientes newInstance(ServicioDataModel _serviciosData,
                                                               DiagnosticoModel _diagnostico){
        PopupRequerimientosInsuficientes requerimientosInsuficientes = new PopupRequerimientosInsuficientes();
        requerimientosInsuficientes._serviciosData = _serviciosData;
        requerimientosInsuficientes._diagnostico = _diagnostico;

        return requerimientosInsuficientes;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the window from resizing or panning when the keyboard opens; onViewCreated and
        // onStart set the same mode again.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar; a window feature has to be requested before the content view is
        // set, which is why it comes before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_requerimientos_insuficientes, container, false);
        // Binds the annotated views; every view field is null until this runs, and onViewCreated
        // relies on them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Caches the context and activity for use by listeners and async callbacks that run after
        // this method returns.
        _ctx = view.getContext();
        _activity = getActivity();

        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        // Platform fragment manager, passed to each ClienteAusenteAdapter that is built.
        _managerDialog = getActivity().getFragmentManager();

        App app = (App) getActivity().getApplication();
        // Takes the shared socket held by the application object; onStart takes it again.
        socket = app.getSocket();
        socket.connected();

        _nombreServicio = _serviciosData.get_nombreServicio();

        // Prepares the evidence RecyclerView through UtilsMaster.setupRecycler with 2 as its
        // second argument.
        new UtilsMaster().setupRecycler(_rvContenedorEvidencias,2, _ctx);

        PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(getActivity());
        // parseInt throws NumberFormatException if the stored user_id is absent or not numeric,
        // and that ends onViewCreated before any listener is attached.
        _idTecnico = Integer.parseInt(preferenciasUsuario.obtenerReferencia("user_id"));
        _idTicket = _serviciosData.get_idTicket();
        _idDiagnostico = _serviciosData.get_idDiagnostico();

        // Checks whether the user has the upload-videos section, which decides below whether the
        // picker offers a video option.
        _bSeccionSubirVideos = UtilsMaster.validarSeccionUsuario(getActivity(),Constantes.MODULO_APPTECNICOS,
                Constantes.GRUPO_SECCION_TICKET_APP_TECNICO,Constantes.SECCION_SUBIR_VIDEOS);

        // Title is the fixed word TICKET plus the service's external folio, for example "TICKET
        // ABC123".
        _tvTitulo.setText("TICKET " + _serviciosData.get_folioExterno());
        _tvSubtitulo.setText(getResources().getText(R.string.requerimientosinsuficientes));

        // ajuste de status bar
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // ******** ajustes del dialog *************
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Clearing FLAG_NOT_TOUCH_MODAL keeps touches outside the dialog from reaching windows
        // behind it; the transparent background lets the layout's own shape show.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // ******** fin de ajustes del dialog *******

        if(_bSeccionSubirVideos){
            _chooseAlertEvidencias = UtilsMaster.elegirFuenteDeImagen(_ctx,2,getActivity(),
                    getString(R.string.tituloelegirfuente),getString(R.string.pregunta_evidencia),_listenerGaleria,
                    _listenerCamara,
                    _listenerVideo);
        }
        else{
            _chooseAlertEvidencias = UtilsMaster.elegirFuenteDeImagen(_ctx,1,getActivity(),
                    getString(R.string.tituloelegirfuente),getString(R.string.pregunta_evidencia),_listenerGaleria,
                    _listenerCamara,
                    null);
        }

        // Fetches existing evidence only for positive ids; otherwise it shows an error and the
        // list stays without an adapter, so Save's minimum-evidence check fails.
        if(_idTecnico > 0 && _idTicket > 0){
            String pantallaAnterior = "Detalle de Servicio";
            obtenerEvidenciasLogsTicketTecnico(_idTecnico, _idTicket, pantallaAnterior);
        }
        else {
            String msgerror = getResources().getString(R.string.error_datos);
            new UtilsMaster().enviarMensajeUsuario(_ctx, msgerror,getActivity());
        }

        // Close goes back to DetalleServicioActivity with CLEAR_TOP, which finishes any activities
        // above an existing instance in the task, using a slide-down animation.
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iRequerimiento = new Intent(_ctx,DetalleServicioActivity.class);
                iRequerimiento.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
                iRequerimiento.putExtra("from_licitacion", "0");

                ActivityOptions opc  = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);

                startActivity(iRequerimiento, opc.toBundle());
            }
        });

        // Restores the normal comment style once the user types after an empty-comment error.
        _etComentariosTecnico.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs only while the error flag is set, so the style is reset once and later
                // keystrokes do nothing here.
                if(_comentarioTecnico){
                    _tvComentarioError.setVisibility(View.INVISIBLE);
                    _etComentariosTecnico.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etComentariosTecnico.setHint(getResources().getString(R.string.hint_comentario_cliente_ausente));
                    _etComentariosTecnico.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _comentarioTecnico = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Cancel does exactly what Close does and sends nothing to the server.
        _btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iRequerimiento = new Intent(_ctx,DetalleServicioActivity.class);
                iRequerimiento.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
                iRequerimiento.putExtra("from_licitacion", "0");

                ActivityOptions opc  = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);

                startActivity(iRequerimiento, opc.toBundle());
            }
        });

        // Save reads the comment, flags an empty one in red, and asks for confirmation only when
        // no error flag is pending.
        _btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _comentarioClienteAusente = _etComentariosTecnico.getText().toString();
                // An empty string always fails; other blank text fails only if
                // UtilsMaster.isEmptyString rejects it.
                if(_comentarioClienteAusente.equals("") || UtilsMaster.isEmptyString(_comentarioClienteAusente)){
                    _tvComentarioError.setVisibility(View.VISIBLE);
                    _etComentariosTecnico.setBackgroundResource(R.drawable.red_line_error);
                    _etComentariosTecnico.setHint(getResources().getString(R.string.hint_comentario_cliente_ausente));
                    _etComentariosTecnico.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _comentarioTecnico = true;
                }

                // The flag is cleared only by typing, so after an error Save stays blocked until
                // the text is edited.
                if(!_comentarioTecnico){
                    mensajeConfirmacion(_ctx,getString(R.string.confirmacion_cliente_ausente), _comentarioClienteAusente);
                }
            }
        });
    }

    /**
     * Non-cancelable confirmation; Accept sends resolution 5 with the comment only when the
     * adapter holds at least two items, otherwise it explains the minimum. For example, a ticket
     * whose fetch returned no evidence holds only the add cell, a count of 1, and gets the
     * message. The parameters shadow the fields of the same names.
     */
    private void mensajeConfirmacion(Context _ctx, String _mensaje, final String _comentarioClienteAusente) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder( _ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        builder.setTitle("Aviso");

        builder.setMessage(_mensaje);
        builder.setCancelable(false);
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(_clienteAusenteAdapter != null && _clienteAusenteAdapter.getItemCount() >= 2){
                    registrarResolucionDiagnostico(_idTecnico, _idDiagnostico, 5, _comentarioClienteAusente);
                }
                else {
                    new UtilsMaster().enviarMensajeUsuario(_ctx,getResources().getString(R.string.cliente_ausente_evidencias_minimas),getActivity());
                }
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Creates the target file for a capture and returns a FileProvider content URI for it, or null
     * when no app handles the intent or file creation throws; the IOException is swallowed and
     * leaves the URI null. The video listener also uses it, so a video's target file comes from
     * crearArchivoDeImagen too.
     */
    public Uri abrirCamaraFotografica(Context _ctx, Intent _intent) {
        Uri foto = null;
        File fotoArchivo = null;
        if(_intent.resolveActivity(_ctx.getPackageManager()) != null){
            try {
                fotoArchivo = UtilsMaster.crearArchivoDeImagen(_ctx);

                // Stored before the intent is launched, because onActivityResult reads the capture
                // from this path.
                _pathfoto = fotoArchivo.getAbsolutePath();
            } catch (IOException ex){

            }
            if(fotoArchivo != null){
                // The authority string must match the FileProvider declared in the manifest, or
                // getUriForFile throws.
                foto = FileProvider.getUriForFile(_ctx,
                        "app.telrenia.wats.watsapp.fileprovider",
                        fotoArchivo);
            }
        }
        else {
            Log.d("DEBUG","Camara no disponible");
        }

        return foto;
    }

    /**
     * Camera option: closes the picker, creates the target file, and launches the camera only when
     * all three permissions are granted (or always below API 23). Otherwise it requests them under
     * RP_ABRIR_CAMARA. The file is created before the permission check, so one exists even when
     * the camera is not launched.
     */
    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            _chooseAlertEvidencias.dismiss();

            Intent iTomar = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = abrirCamaraFotografica(_ctx, iTomar);

            if(uri != null){

                try {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        boolean result = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED;

                        boolean result1 = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED;

                        boolean result2 = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED;

                        if(result && result2 && result1){

                            // EXTRA_OUTPUT makes the camera write to the created file, so the
                            // result intent does not have to carry the image.
                            iTomar.putExtra(MediaStore.EXTRA_OUTPUT,uri);
                            startActivityForResult(iTomar, RESULT_CAMARA);
                            _chooseAlertEvidencias.dismiss();
                        } else {
                            // pedir permisos
                            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, RP_ABRIR_CAMARA);

                        }
                    } else{
                        iTomar.putExtra(MediaStore.EXTRA_OUTPUT,uri);
                        startActivityForResult(iTomar, RESULT_CAMARA);
                        _chooseAlertEvidencias.dismiss();
                    }
                }catch (Exception exc){
                    exc.printStackTrace();
                }
            }

        }
    };

    /**
     * Gallery option: below API 23 it opens the image chooser directly; from API 23 it checks
     * write and read storage through UtilsMaster and requests all three permissions when either is
     * missing, leaving the picker open.
     */
    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                    _chooseAlertEvidencias.dismiss();
                    Intent iTomarGaleria = new Intent(Intent.ACTION_GET_CONTENT,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Limits the chooser to images, although onActivityResult also handles an .mp4
                    // path if one is returned.
                    iTomarGaleria.setType("image/*");

                    startActivityForResult(iTomarGaleria, RESULT_GALERIA);
                }
                else{
                    boolean result = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    boolean result1 = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);

                    if(result && result1){
                        _chooseAlertEvidencias.dismiss();
                        Intent iTomarGaleria = new Intent(Intent.ACTION_GET_CONTENT,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        iTomarGaleria.setType("image/*");

                        startActivityForResult(iTomarGaleria, RESULT_GALERIA);
                    } else {
                        // pedir permisos
                        ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);

                    }
                }
            } catch (Exception exc){
                exc.printStackTrace();
            }
        }
    };

    /**
     * Video option: same permission pattern as the camera, but with ACTION_VIDEO_CAPTURE and
     * RESULT_VIDEO, writing to the file path kept in _pathfoto.
     */
    private View.OnClickListener _listenerVideo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _chooseAlertEvidencias.dismiss();

            Intent iTomar = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            Uri uri = abrirCamaraFotografica(_ctx, iTomar);

            if(uri != null){

                try {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        boolean result = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED;

                        boolean result1 = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED;

                        boolean result2 = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED;

                        if(result && result2 && result1){
                            _chooseAlertEvidencias.dismiss();

                            iTomar.putExtra(MediaStore.EXTRA_OUTPUT,uri);
                            startActivityForResult(iTomar, RESULT_VIDEO);
                        } else {
                            // pedir permisos
                            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, RP_ABRIR_CAMARA);

                        }
                    } else{
                        _chooseAlertEvidencias.dismiss();

                        iTomar.putExtra(MediaStore.EXTRA_OUTPUT,uri);
                        startActivityForResult(iTomar, RESULT_VIDEO);
                    }
                }catch (Exception exc){
                    exc.printStackTrace();
                }
            }
        }
    };

    /**
     * Routes a finished pick or capture by request code: images are compressed and uploaded at
     * once, while videos are checked for length, get a thumbnail, and are compressed
     * asynchronously, with okCallBackPath continuing the upload. Exceptions in each branch are
     * logged and dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == RESULT_GALERIA){
            if(requestCode == RESULT_GALERIA && resultCode == Activity.RESULT_OK){
                try {
                    // A null data intent throws here; the catch below logs it and nothing is
                    // uploaded.
                    Uri uriImagen = data.getData();
                    String pathFoto = UtilsMaster.getFilePath(_ctx,uriImagen);

                    // The type is decided by substring in either case, so ".jpg" anywhere in the path
                    // matches. A path with none of these and no ".mp4" is ignored without a message.
                    if(pathFoto.toLowerCase().contains(".png") || pathFoto.toLowerCase().contains(".jpg") || pathFoto.toLowerCase().contains(".jpeg")){
                        // compressImage returns the path of the compressed copy, and the name is
                        // the text after the last slash, for example "/sd/Pictures/img_1.jpg"
                        // gives "img_1.jpg".
                        _pathFotografia = new UtilsMaster().compressImage(pathFoto, _ctx);

                        _archivoCreado = new File(_pathFotografia);

                        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                        _mediaType = MediaType.parse("image/*");
                        _extensionArchivo = ".jpg";
                        _fileThumb = "";

                        _dataEvidencias = new ImagenSubirModel();
                        _dataEvidencias.set_ctx(_ctx);
                        _dataEvidencias.set_nombreArchivo(_fileName);
                        _dataEvidencias.set_localPath(_pathFotografia);
                        // Bucket folder is per ticket; ticket 42 gives "Archivos/42/", and
                        // okCallBack later appends the file name to form the key
                        // "Archivos/42/img_1.jpg".
                        _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
                        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                        // Upload runs asynchronously, and its reply reaches okCallBack as
                        // IDENTIFICADOR_SUBIR_IMAGEN_S3, where the image is registered.
                        new UtilsMaster.WSCallBucketS3(_ctx, PopupRequerimientosInsuficientes.this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias)
                                .execute("https://api.example/WS/03/appTecnicos/?");
                    }

                    if(pathFoto.toLowerCase().contains(".mp4")){
                        // Videos longer than Constantes.DURACION_VIDEO milliseconds are rejected
                        // with a message and nothing is uploaded.
                        if(new UtilsMaster().obtenerMilisegundosVideo(_ctx, pathFoto) > Constantes.DURACION_VIDEO){
                            new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.duracionvideo), getActivity());
                        }
                        else {
                            File mediaStorageDir = new File(Environment
                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos");

                            // mkdirs returns false when the folder already exists, so isDirectory
                            // lets an existing folder pass; if neither holds, the video is dropped
                            // without a message.
                            if (mediaStorageDir.mkdirs() || mediaStorageDir.isDirectory()) {
                                // The thumbnail is taken from the original video before
                                // compression and its path kept in _pathThumb for okCallBackPath.
                                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(pathFoto, MediaStore.Video.Thumbnails.MINI_KIND);
                                _pathThumb = UtilsMaster.crearThumbnail(thumb);

                                // Compression runs asynchronously and delivers the output path to
                                // okCallBackPath on this fragment.
                                new UtilsMaster.ComprimirVideo(_ctx,this).execute(pathFoto, mediaStorageDir.getPath());
                            }
                        }
                    }
                }catch (Exception exc){
                    Log.i("No tomaste foto", exc.toString());
                }
            }
        }
        else if(requestCode == RESULT_CAMARA){
            try {
                // Requires the capture path set by abrirCamaraFotografica; without it the result
                // is ignored.
                if(requestCode == RESULT_CAMARA && resultCode == Activity.RESULT_OK && _pathfoto != null){
                    _pathFotografia = new UtilsMaster().compressImage(_pathfoto, _ctx);

                    _archivoCreado = new File(_pathFotografia);

                    _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                    _mediaType = MediaType.parse("image/*");
                    _extensionArchivo = ".jpg";
                    _fileThumb = "";

                    // _imagenSubirModel holds only the latest capture, so it is emptied before the
                    // new entry is added.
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

                    new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias)
                            .execute("https://api.example/WS/03/appTecnicos/?");
                }
            }catch (Exception exc){
                Log.i("No tomaste foto", exc.toString());
            }
        }
        else if(requestCode == RESULT_VIDEO){
            try{
                if(requestCode == RESULT_VIDEO && resultCode == Activity.RESULT_OK){
                    // Reads the recorded video from the EXTRA_OUTPUT file and applies the same
                    // length limit, thumbnail and compression steps as the gallery branch.
                    if(new UtilsMaster().obtenerMilisegundosVideo(_ctx, _pathfoto) > Constantes.DURACION_VIDEO){
                        new UtilsMaster().enviarMensajeUsuario(_ctx, "El video dura más de 30 segundos no se puede subir", getActivity());
                    }
                    else {
                        File mediaStorageDir = new File(Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos");

                        if (mediaStorageDir.mkdirs() || mediaStorageDir.isDirectory()) {
                            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(_pathfoto, MediaStore.Video.Thumbnails.MINI_KIND);
                            _pathThumb = UtilsMaster.crearThumbnail(thumb);

                            new UtilsMaster.ComprimirVideo(_ctx,this).execute(_pathfoto, mediaStorageDir.getPath());
                        }
                    }
                }
            }catch (Exception exc){
                Log.i("No grabaste video", exc.toString());
            }
        }
    }

    /**
     * Posts the resolution code and note for the diagnosis; a successful reply starts
     * realizandoTicketTecnico. For example, a diagnosis id of 0 also sends the diagnosis JSON
     * filled with ticket, product line and article ids, while an id of 37 sends only the form
     * fields.
     */
    private void registrarResolucionDiagnostico(int _idTecnico, int _idDiagnostico, int _iResolucion, String _txtNota){
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv","registrarResolucionDiagnostico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
        _formBuilder.add("i_resolucion", String.valueOf(_iResolucion));
        _formBuilder.add("txt_nota", _txtNota);

        if(_idDiagnostico <= 0){
            // *** serializar el objeto - diagnostico ***
            Gson gson = new Gson();
            _diagnostico.set_idTicket(_serviciosData.get_idTicket());
            _diagnostico.set_idLineaProducto(_serviciosData.get_idLineaProducto());
            _diagnostico.set_idTicket(_serviciosData.get_idTicket());
            _diagnostico.set_idArticulo(_serviciosData.get_idArticulo());
            String resul = gson.toJson(_diagnostico);
            // *** serializar el objeto - diagnostico ***

            _formBuilder.add("diagnostico", resul);
        }

        FormBody formBody = _formBuilder.build();

        // se llama al web service para registrar la resolucion del diagnostico
        new UtilsMaster.WSCall(formBody, _ctx,this, IDENTIFICADOR_REGISTRAR_RESOLUCION_DIAGNOSTICO)
                .execute("https://api.example/WS/03/appTecnicos/whirlpool/?");
    }

    /**
     * Shows a non-cancelable progress dialog and requests the ticket's evidence; the reply
     * rebuilds the list in okCallBack. It runs on view creation and again after each evidence is
     * registered.
     */
    private void obtenerEvidenciasLogsTicketTecnico(int _idTecnico,int _idTicket, String _pantallaAnterior){
        try {
            // Exceptions thrown while building or starting the request are printed and swallowed,
            // and the progress dialog is left as it is.
            _dialog = ProgressDialog.show(_ctx, "", "Espere un momento.....", true , false);

            _formBuilder = new FormBody.Builder();

            _formBuilder.add("ws_serv","obtenerEvidenciasLogsTicketTecnico");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket",String.valueOf(_idTicket));
            _formBuilder.add("pantalla_anterior",_pantallaAnterior);

            FormBody formBody = _formBuilder.build();

            // se llama al web service para obtener las evidencias del ticket tecnico
            new UtilsMaster.WSCall(formBody, _ctx,this, IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET)
                    .execute("https://api.example/WS/03/appTecnicos/?");

        } catch (Exception exc){
            System.out.println("error");
        }
    }

    /**
     * Registers one evidence in a multipart form, taking the file and its name from
     * _pathFotografia rather than from the name argument. The file type comes from the type
     * string, and the reply triggers a fresh evidence fetch.
     */
    private void registrarEvidenciaTicketTecnico(int _idTicket, int _idTecnico, int _idEvidenciaTipo,
                                                 String _nombreArchivo, int _identificadorRespuesta,
                                                 String _tipoArchivo, String _thumbNail,
                                                 int _idPregunta, int _idRespuesta, String _lat,
                                                 String _long, int _idNegocioCondicion, int _idTicketNegocioCondicionValor,
                                                 String _vcArchivoS3){

        File sourceFile = new File(_pathFotografia);

        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

        // "Imagen" and "Video" set the MIME type and extension; any other string keeps whatever
        // values the fields already hold.
        if(_tipoArchivo.equals("Imagen")){
            //MIME de tipo de archivo
            _mediaType = MediaType.parse("image/*");

            _extensionArchivo = ".jpg";

            _fileThumb = "";
        }

        /***
         * Si el tipo de archivo es video
         */
        if(_tipoArchivo.equals("Video")){
            _mediaType = MediaType.parse("video/*");

            _extensionArchivo = ".mp4";
        }


        // se construye un cuerpo con archivo
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("ws_serv","registrarEvidenciaTicketTecnico");
        builder.addFormDataPart("id_ticket", String.valueOf(_idTicket));
        builder.addFormDataPart("id_tecnico", String.valueOf(_idTecnico));
        builder.addFormDataPart("id_evidencia_tipo", String.valueOf(_idEvidenciaTipo));
        builder.addFormDataPart("archivo", _fileName);
        builder.addFormDataPart("tipo_archivo", _extensionArchivo);

        // The file and thumbnail are attached only when no bucket key is given; both callers here
        // pass a key built from the bucket path and file name, so from this class only the key is
        // sent.
        if(UtilsMaster.isEmptyString(_vcArchivoS3) || _vcArchivoS3.equals("")){
            //Agregar part para adjuntar
            builder.addFormDataPart("uploaded_file",
                    _fileName, RequestBody.create(_mediaType, sourceFile));

            //agrega las miniaturas
            if(_pathThumb != null){
                _mediaTypeThumb = MediaType.parse("image/*");
                _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);
                _sourceFileThumb = new File(_pathThumb);
                //Agregar part para adjuntar
                builder.addFormDataPart("uploaded_thumbnail",_fileThumb,
                        RequestBody.create(_mediaTypeThumb, _sourceFileThumb));
            }
        }

        // For a video this carries the thumbnail's bucket key; for an image it is empty.
        builder.addFormDataPart("archivo_thumb",_thumbNail);
        builder.addFormDataPart("archivo_s3",_vcArchivoS3);
        builder.addFormDataPart("id_pregunta", String.valueOf(_idPregunta));
        builder.addFormDataPart("id_respuesta", String.valueOf(_idRespuesta));
        builder.addFormDataPart("lat",_lat);
        builder.addFormDataPart("long",_long);
        builder.addFormDataPart("id_negocio_condicion",String.valueOf(_idNegocioCondicion));
        // valor is always sent empty.
        builder.addFormDataPart("valor","");
        builder.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor));

        MultipartBody body = builder.build();
        // se llama al web service para registrar la evidencia del ticket tecnico
        new UtilsMaster.WSCall(body, _ctx,this,IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET)
                .execute("https://api.example/WS/03/appTecnicos/whirlpool/?");
    }

    /**
     * Marks the ticket as being worked on with the current coordinates; when location is off it
     * only shows the location alert, so the chain after the resolution stops and the dialog stays
     * open.
     */
    private void realizandoTicketTecnico(int _idTecnico, int _idTicket, int _idDiagnostico){
        GPSCoordenadas coordenadas = new GPSCoordenadas(getActivity());
        if(coordenadas.estaActivaUbicacion()){
            String lat = coordenadas.obtenerLatitud();
            String lgn = coordenadas.obtenerLongitud();

            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv","realizandoTicketTecnico");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("lat", lat);
            _formBuilder.add("long", lgn);
            _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));

            FormBody formBody = _formBuilder.build();

            // se llama al web service para marcar el ticket como realizandose
            new UtilsMaster.WSCall(formBody, _ctx,this, IDENTIFICADOR_REALIZANDO_TICKET_TECNICO)
                    .execute("https://api.example/WS/03/appTecnicos/?");
        }
        else {
            coordenadas.mostrarAlertaLocation();
        }
    }

    /**
     * Handles only the "btnAdd" message from the evidence adapter. It opens the picker when
     * permissions are present and the adapter reports at most 3 items; for example a count of 4
     * shows the maximum message, while 3 opens the picker.
     */
    @Override
    public void sendDataToActivity(String _valor){
        if(_valor.equals("btnAdd")){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                boolean result = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;

                boolean result1 = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;

                boolean result2 = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;

                if(result && result1 && result2){
                    Log.i("OKPERMISSIONS", "OK");
                    if(_clienteAusenteAdapter.getItemCount() > 3){
                        new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.cliente_ausente_evidencias_maximas),getActivity());
                    }
                    else{
                        _chooseAlertEvidencias.show();
                    }

                } else {
                    // pedir permisos
                    ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 0);

                }
            } else{
                // Below API 23 permissions are granted at install, so only the count limit
                // applies.
                if(_clienteAusenteAdapter.getItemCount() > 3){
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.cliente_ausente_evidencias_maximas),getActivity());
                }
                else{
                    _chooseAlertEvidencias.show();
                }
            }
        }
    }

    // recibe el path del video comprimido y lo sube junto con su miniatura
    @Override
    public void okCallBackPath(String _dataResponse) {
        // The compressed path replaces _pathFotografia, which the final registration reads. The
        // video and thumbnail uploads are then started back to back and can finish in either
        // order.
        _pathFotografia = _dataResponse;

        // A fresh tracker per video, so completion flags and keys from an earlier video cannot
        // trigger this one's registration.
        _dataEvidenciasVerificar = new ImagenSubirModel();

        _archivoCreado = new File(_pathFotografia);

        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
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

        // Video key is the ticket folder plus file name, for example "Archivos/42/vid_1.mp4" for
        // ticket 42.
        String bucketVideo = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_VIDEO);
        _dataEvidenciasVerificar.set_pathVideo(bucketVideo);

        new UtilsMaster.WSCallBucketS3(_ctx,this, IDENTIFICADOR_SUBIR_VIDEO_S3,_dataEvidencias)
                .execute("https://api.example/WS/03/appTecnicos/?");

        // _pathThumb must already hold the thumbnail written in onActivityResult before
        // compression finished.
        _sourceFileThumb = new File(_pathThumb);

        _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);
        _mediaType = MediaType.parse("image/*");
        _extensionArchivo = ".jpg";

        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileThumb);
        _dataEvidencias.set_localPath(_pathThumb);
        _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");

        // Thumbnail key is built the same way, for example "Archivos/42/thumb_1.jpg", and stored
        // for the registration step.
        String bucketVideoThumb = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
        _dataEvidenciasVerificar.set_pathThumbVideo(bucketVideoThumb);


        new UtilsMaster.WSCallBucketS3(_ctx,this, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataEvidencias)
                .execute("https://api.example/WS/03/appTecnicos/?");
    }

    /**
     * Rebuilds the survey models from the checklist, question and answer arrays, detaches any
     * previous adapter, and shows PopupResearchData as a non-cancelable dialog. getJSONArray
     * throws when a key is absent, so a missing "preguntas" or "respuestas" ends the parse through
     * the JSONException catch with a partly filled list and no popup.
     */
    private void revisaEncuestas(JSONArray _arrayEncuesta){
        try {

            _encuestasModel.clear();

            if(_preguntasRespuestasAdapterResearch != null){
                // The old adapter's list is nulled and the adapter notified before it is dropped,
                // so any view still bound to it shows nothing.
                _preguntasRespuestasAdapterResearch._listaResearchData = null;
                _preguntasRespuestasAdapterResearch.notifyDataSetChanged();
                _preguntasRespuestasAdapterResearch = null;
            }

            if(_arrayEncuesta != null && _arrayEncuesta.length() > 0){
                String id_checklist = null, nombre_checklist = null, descripcion_checklist = null;

                for(int i = 0; i < _arrayEncuesta.length(); i++){
                    JSONObject objetoChecklist = _arrayEncuesta.getJSONObject(i);

                    id_checklist = objetoChecklist.getString("id_checklist");
                    nombre_checklist = objetoChecklist.getString("vc_nombre");
                    descripcion_checklist = objetoChecklist.getString("vc_descripcion");

                    ArrayList<PreguntasResearchDataModel> encuestas = new ArrayList<>();

                    JSONArray preguntas = objetoChecklist.getJSONArray("preguntas");

                    if(preguntas != null && preguntas.length() > 0){
                        for(int j=0; j < preguntas.length(); j++){
                            JSONObject objetoPregunta = preguntas.getJSONObject(j);
                            String id_checklist_pregunta = objetoPregunta.getString("id_checklist_pregunta");
                            String vc_pregunta = objetoPregunta.getString("vc_pregunta");
                            String id_vista_checklist_pregunta = objetoPregunta.getString("id_vista_checklist_pregunta");

                            Log.i("PREGUNTA", vc_pregunta);
                            List<RespuestasResearchModel> respuestas = new ArrayList<>();

                            JSONArray arrayRespuestas = objetoPregunta.getJSONArray("respuestas");

                            if(arrayRespuestas != null && arrayRespuestas.length() > 0){
                                for (int k = 0; k < arrayRespuestas.length(); k++){
                                    JSONObject objetoRespuesta =  arrayRespuestas.getJSONObject(k);
                                    String id_checklist_respuesta = objetoRespuesta.getString("id_checklist_respuesta");
                                    String id_pregunta_respuesta = objetoRespuesta.getString("id_checklist_pregunta");
                                    String vc_respuesta = objetoRespuesta.getString("vc_respuesta");
                                    String i_correcta = objetoRespuesta.getString("i_correcta");

                                    Log.i("RESPUESTA", vc_respuesta + "  Cantidad de preguntas " + k);
                                    // The loop index k is stored with each answer as its position
                                    // within the question.
                                    respuestas.add(new RespuestasResearchModel(id_pregunta_respuesta, vc_respuesta, i_correcta, id_checklist_respuesta, id_vista_checklist_pregunta,k));
                                }
                            }

                            encuestas.add(new PreguntasResearchDataModel(id_checklist_pregunta, vc_pregunta,id_vista_checklist_pregunta, respuestas));
                        }
                    }

                    _encuestasModel.add(new ResearchDataModel(id_checklist, nombre_checklist, descripcion_checklist,encuestas));
                }

                _preguntasRespuestasAdapterResearch = new ResearchDataAdapter(_ctx,_encuestasModel);

                if(_encuestasModel.size() > 0){
                    // The popup title and description come from the last checklist parsed, for
                    // example the second of two.
                    PopupResearchData researchData = PopupResearchData.newInstance(nombre_checklist, descripcion_checklist, _preguntasRespuestasAdapterResearch,
                            "", _encuestasModel, "", "Detalle de Servicio");

                    researchData.show(getActivity().getSupportFragmentManager(),"Encuesta.");
                    researchData.setCancelable(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parse as revisaEncuestas but for checklists, producing CheckListModel entries and a
     * PreguntasRespuestasBA adapter. The result opens PopupEnDomicilioTicketTecnico, which is
     * non-cancelable.
     */
    private void revisaChecklistData(JSONArray _dataCheckListsTecnico){
        try {

            _checkListModel.clear();

            if(_preguntasRespuestasAdapter != null){
                _preguntasRespuestasAdapter._listaChecklist = null;
                _preguntasRespuestasAdapter.notifyDataSetChanged();
                _preguntasRespuestasAdapter = null;
            }

            if(_dataCheckListsTecnico != null && _dataCheckListsTecnico.length() > 0){
                String id_checklist = null, nombre_checklist = null, descripcion_checklist = null;

                for(int i=0; i < _dataCheckListsTecnico.length(); i++){
                    JSONObject objetoChecklist = _dataCheckListsTecnico.getJSONObject(i);

                    id_checklist = objetoChecklist.getString("id_checklist");
                    nombre_checklist = objetoChecklist.getString("vc_nombre");
                    descripcion_checklist = objetoChecklist.getString("vc_descripcion");

                    ArrayList<PreguntasModel> encuestas = new ArrayList<>();

                    JSONArray preguntas = objetoChecklist.getJSONArray("preguntas");

                    if(preguntas != null && preguntas.length() > 0){
                        for(int j=0; j < preguntas.length(); j++){
                            JSONObject objetoPregunta = preguntas.getJSONObject(j);
                            String id_checklist_pregunta = objetoPregunta.getString("id_checklist_pregunta");
                            String vc_pregunta = objetoPregunta.getString("vc_pregunta");
                            String id_vista_checklist_pregunta = objetoPregunta.getString("id_vista_checklist_pregunta");

                            Log.i("PREGUNTA", vc_pregunta);
                            List<RespuestaModel> respuestas = new ArrayList<>();

                            JSONArray arrayRespuestas = objetoPregunta.getJSONArray("respuestas");

                            if(arrayRespuestas != null && arrayRespuestas.length() > 0){
                                for (int k = 0; k < arrayRespuestas.length(); k++){
                                    JSONObject objetoRespuesta =  arrayRespuestas.getJSONObject(k);
                                    String id_checklist_respuesta = objetoRespuesta.getString("id_checklist_respuesta");
                                    String id_pregunta_respuesta = objetoRespuesta.getString("id_checklist_pregunta");
                                    String vc_respuesta = objetoRespuesta.getString("vc_respuesta");
                                    String i_correcta = objetoRespuesta.getString("i_correcta");

                                    Log.i("RESPUESTA", vc_respuesta + "  Cantidad de preguntas " + k);
                                    respuestas.add(new RespuestaModel(id_pregunta_respuesta, vc_respuesta, i_correcta, id_checklist_respuesta, id_vista_checklist_pregunta,k));
                                }
                            }

                            encuestas.add(new PreguntasModel(id_checklist_pregunta, vc_pregunta,id_vista_checklist_pregunta, respuestas));
                        }
                    }

                    _checkListModel.add(new CheckListModel(id_checklist, nombre_checklist, descripcion_checklist,encuestas));
                }

                _preguntasRespuestasAdapter = new PreguntasRespuestasBA(_ctx,_checkListModel);

                if(_checkListModel.size() > 0){
                    // The popup gets the service name, the last checklist's description, the
                    // ticket id as text, the conditions list (which this class only initializes)
                    // and the folio pair joined by a slash, for example "123/ABC".
                    PopupEnDomicilioTicketTecnico enDomicilioTicketTecnico = PopupEnDomicilioTicketTecnico.newInstance(_nombreServicio,descripcion_checklist,_preguntasRespuestasAdapter,
                            String.valueOf(_idTicket),_checkListModel,"",_modelCondiciones,
                            _serviciosData.get_folioInterno() + "/" + _serviciosData.get_folioExterno());
                    enDomicilioTicketTecnico.show(getActivity().getSupportFragmentManager(),"Llegada a domicilio");
                    enDomicilioTicketTecnico.setCancelable(false);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success handler for every request and upload, routed by identifier; each case continues the
     * chain that its request started.
     */
    @Override
    public void okCallBack(JSONObject dataJson, int identificadorRespuesta, String _mensajeResponse) {
        switch (identificadorRespuesta){
            case IDENTIFICADOR_REGISTRAR_RESOLUCION_DIAGNOSTICO:
                // Resolution saved, so the ticket is marked in progress next.
                realizandoTicketTecnico(_idTecnico, _idTicket, _idDiagnostico);
                break;
            // Rebuilds the evidence list from the reply, keeping only type-15 entries with a .mp4
            // or .jpg type and then adding the add cell. For example, a reply of a type-15 .jpg, a
            // type-3 .jpg and a type-15 .png gives one image plus the add cell, two items, enough
            // for Save.
            case IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET:
                try {
                    _evidenciasClienteAusenteModel.clear();

                    JSONObject data = dataJson.getJSONObject("data");
                    JSONArray evidencias = data.getJSONArray("evidencias");

                    if(evidencias != null && evidencias.length() > 0){
                        for (int i = 0; i < evidencias.length(); i++){
                            JSONObject evidencia = evidencias.getJSONObject(i);

                            final String id_evidencia_tipo = evidencia.getString("id_evidencia_tipo");
                            final String vc_archivo = evidencia.getString("url");
                            final String vc_tipo_archivo = evidencia.getString("vc_tipo_archivo");
                            final String vc_archivo_s3 = evidencia.getString("vc_archivo_s3");

                            // solo las evidencias de tipo 15
                            if(Integer.parseInt(id_evidencia_tipo) == 15){
                                switch (vc_tipo_archivo){
                                    case ".mp4":
                                        // A video is shown by its thumbnail, and its bucket key is
                                        // used as the file reference when present, otherwise the
                                        // plain url.
                                        String vc_archivo_thumb = evidencia.getString("vc_archivo_thumb");

                                        if(UtilsMaster.isEmptyString(vc_archivo_s3) || vc_archivo_s3.equals("")){
                                            _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel(id_evidencia_tipo,
                                                    vc_archivo_thumb,
                                                    _idTicket,
                                                    vc_tipo_archivo,
                                                    vc_archivo,
                                                    RECURSO_TIPO_VIDEO));
                                        }
                                        else{
                                            _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel(id_evidencia_tipo,
                                                    vc_archivo_thumb,
                                                    _idTicket,
                                                    vc_tipo_archivo,
                                                    vc_archivo_s3,
                                                    RECURSO_TIPO_VIDEO));
                                        }
                                        break;
                                    case ".jpg":
                                        // An image without a bucket key is kept only when both its
                                        // url and type are non-empty; with a key, the key replaces
                                        // the url.
                                        if(UtilsMaster.isEmptyString(vc_archivo_s3) || vc_archivo_s3.equals("")){
                                            if (!TextUtils.isEmpty(vc_archivo) && !TextUtils.isEmpty(id_evidencia_tipo)) {
                                                _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel(id_evidencia_tipo,
                                                        vc_archivo,
                                                        _idTicket,
                                                        vc_tipo_archivo,
                                                        "",
                                                        RECURSO_TIPO_IMAGEN));
                                            }
                                        }
                                        else {
                                            _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel(id_evidencia_tipo,
                                                    vc_archivo_s3,
                                                    _idTicket,
                                                    vc_tipo_archivo,
                                                    "",
                                                    RECURSO_TIPO_IMAGEN));
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                        // The add cell is appended last, so it always follows the evidence and
                        // counts toward the adapter's item total.
                        _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel("",
                                PATH_ADD_IMAGE,
                                _idTicket,
                                ".jpg",
                                "",
                                EVIDENCIA_TIPO_ADD));

                        // A new adapter is created on every fetch with this fragment as its
                        // communicator, so the add cell's taps arrive in sendDataToActivity.
                        _clienteAusenteAdapter = new ClienteAusenteAdapter(_ctx, _evidenciasClienteAusenteModel, _managerDialog,this);

                        _rvContenedorEvidencias.setAdapter(_clienteAusenteAdapter);

                        // The progress dialog is closed only after the new adapter is attached.
                        if(_dialog != null && _dialog.isShowing()){
                            _dialog.dismiss();
                        }
                    }
                    else {
                        if(_dialog != null && _dialog.isShowing()){
                            _dialog.dismiss();
                        }
                        _evidenciasClienteAusenteModel.clear();
                        _evidenciasClienteAusenteModel.add(new EvidenciasClienteAusenteModel("",
                                PATH_ADD_IMAGE,
                                _idTicket,
                                ".jpg",
                                "",
                                EVIDENCIA_TIPO_ADD));

                        _clienteAusenteAdapter = new ClienteAusenteAdapter(_ctx, _evidenciasClienteAusenteModel, _managerDialog,this);
                        _rvContenedorEvidencias.setAdapter(_clienteAusenteAdapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if(_dialog != null && _dialog.isShowing()){
                        _dialog.dismiss();
                    }
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_datos), getActivity());
                }
                break;
            case IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET:
                // After a registration the list is fetched again so the new evidence appears.
                obtenerEvidenciasLogsTicketTecnico(_idTecnico, _idTicket, "Detalle de Servicio");
                break;
            // Image upload finished: the response is kept as the object URL, then the image is
            // registered as type 15 with the current coordinates. When location is off nothing is
            // registered and no message is shown here.
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                _dataEvidencias.set_bucketUrlObject(_mensajeResponse);

                Log.i("S3_BUCKET", _mensajeResponse);

                if(UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) && _dataEvidencias.get_bucketUrlObject().equals("")){
                    break;
                }

                _gps = new GPSCoordenadas(_ctx);
                if(_gps.estaActivaUbicacion()){
                    String latIni = _gps.obtenerLatitud();
                    String lonIni = _gps.obtenerLongitud();

                    // Parsing to float keeps about seven significant digits, so "19.4326077" is
                    // sent as "19.432608"; a non-numeric coordinate throws NumberFormatException.
                    float latitud = Float.parseFloat(latIni);
                    float longitud = Float.parseFloat(lonIni);

                    // se obtiene la ruta del archivo almacenado en el bucket
                    String vc_archivo_s3 = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();

                    registrarEvidenciaTicketTecnico(_idTicket, _idTecnico,
                            15,
                            _pathFotografia, 0, "Imagen","",
                            0,
                            0,
                            String.valueOf(latitud),
                            String.valueOf(longitud), 0, 0,vc_archivo_s3);
                }

                break;
            // This case marks the video as uploaded and registers it only if the thumbnail is
            // already up. It must not read _dataEvidencias, which by now holds the thumbnail model.
            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                if(UtilsMaster.isEmptyString(_mensajeResponse) && _mensajeResponse.equals("")){
                    break;
                }

                // el video se subio correctamente
                _dataEvidenciasVerificar.set_subioVideo(true);
                if (_dataEvidenciasVerificar.is_subioThumb()) {
                    // Passes the same response, so the thumbnail case's empty-response check is
                    // applied to the video's response on this path.
                    okCallBack(dataJson, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _mensajeResponse);
                }

                break;
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:
                if(UtilsMaster.isEmptyString(_mensajeResponse) && _mensajeResponse.equals("")){
                    break;
                }

                // el thumb de video se subio correctamente
                _dataEvidenciasVerificar.set_subioThumb(true);
                if (!_dataEvidenciasVerificar.is_subioVideo()) {
                    break;
                }

                // A video is registered once both its upload and its thumbnail's have finished.
                // It uses the video and thumbnail keys saved in _dataEvidenciasVerificar, with
                // type "Video" and the thumbnail key as archivo_thumb.
                _gps = new GPSCoordenadas(_ctx);
                if(_gps.estaActivaUbicacion()){
                    String latIni = _gps.obtenerLatitud();
                    String lonIni = _gps.obtenerLongitud();

                    float latitud = Float.parseFloat(latIni);
                    float longitud = Float.parseFloat(lonIni);

                    String thumbvideo = _dataEvidenciasVerificar.get_pathThumbVideo();
                    String videos = _dataEvidenciasVerificar.get_pathVideo();
                    registrarEvidenciaTicketTecnico(_idTicket, _idTecnico,
                            15,
                            _pathFotografia, 0, "Video",thumbvideo,
                            0,
                            0,
                            String.valueOf(latitud),
                            String.valueOf(longitud), 0, 0,videos);
                }

                break;
            // Ticket in progress: shows the in-progress popup, then checklist and survey dialogs
            // when the data has them, dismisses this dialog, saves the ticket id in preferences
            // and returns to the detail screen. The popups are shown on the activity's fragment
            // manager, separate from this dialog.
            case IDENTIFICADOR_REALIZANDO_TICKET_TECNICO:

                try {
                    // A reply without "data" throws here, and the catch skips every later step, so
                    // no popup appears and no navigation happens.
                    JSONObject dataNegocios = dataJson.getJSONObject("data");

                    PopupServicioAsignado servicioAsignado =  PopupServicioAsignado.newInstance("Realizando servicio","","", this);
                    servicioAsignado.show(getActivity().getSupportFragmentManager(),"Realizando servicio");
                    servicioAsignado.setCancelable(true);

                    if(dataNegocios.has("checklists") && !dataNegocios.isNull("checklists")){
                        JSONArray dataChecklists = dataNegocios.getJSONArray("checklists");

                        revisaChecklistData(dataChecklists);
                    }

                    if(dataNegocios.has("encuestas") && !dataNegocios.isNull("encuestas")){
                        JSONArray encuestas = dataNegocios.getJSONArray("encuestas");

                        revisaEncuestas(encuestas);
                    }

                    this.getDialog().dismiss();

                    PreferenciasUsuario prefere = new PreferenciasUsuario(getActivity());
                    // Stores the ticket id in the user's preferences before navigating.
                    prefere.guardarReferenciaTicket(String.valueOf(_serviciosData.get_idTicket()));

                    // ir a la pantalla de detalle del servicio
                    Intent iDetalleServicio = new Intent(_ctx,DetalleServicioActivity.class);
                    iDetalleServicio.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    iDetalleServicio.putExtra("from_licitacion", "0");

                    ActivityOptions opc  = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);

                    startActivity(iDetalleServicio, opc.toBundle());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Error handler: each identifier gets a titled message naming the failed step, and only some
     * cases also log. Only the evidence fetch closes the progress dialog. A failed video or
     * thumbnail upload leaves its flag unset, so that video is never registered.
     */
    @Override
    public void errorCallBack(JSONObject dataJson, int identificadorRespuesta, String _mensajeError) {
        switch (identificadorRespuesta){
            case IDENTIFICADOR_REGISTRAR_RESOLUCION_DIAGNOSTICO:
                Log.i("ERROR_RESOLUCION_DIAG", _mensajeError);

                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error",
                        "Registrar resolución: " + _mensajeError, getActivity());
                break;
            case IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET:
                Log.i("ERROR_GET_EVIDENCIAS", _mensajeError);
                if(_dialog != null && _dialog.isShowing()){
                    _dialog.dismiss();
                }

                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error",
                        "Obtener evidencias: " + _mensajeError, getActivity());
                break;
            case IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET:
                Log.i("ERROR_POST_EVIDENCIAS", _mensajeError);

                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error",
                        "Registrar evidencias: " + _mensajeError, getActivity());
                break;
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:

                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error",
                        "Subir imagen: " + _mensajeError, getActivity());
                break;
            case IDENTIFICADOR_SUBIR_VIDEO_S3:

                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error",
                        "Subir video: " + _mensajeError, getActivity());
                break;
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:

                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error",
                        "Subir thumb: " + _mensajeError, getActivity());
                break;
            case IDENTIFICADOR_REALIZANDO_TICKET_TECNICO:

                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error",
                        "Realizando ticket: " + _mensajeError, getActivity());
                break;
        }
    }

    /**
     * Makes the dialog fill the screen each time it starts, and registers the fragment manager and
     * socket again.
     */
    @Override
    public void onStart() {
        super.onStart();

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        // The dialog's window is attached by onStart, so setting the full-screen layout here takes
        // effect, and it replaces the default wrap-content size.
        getDialog().getWindow().setLayout(width, height);

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());

        App app = (App) getActivity().getApplication();
        socket = app.getSocket();
        socket.connected();
    }
}
