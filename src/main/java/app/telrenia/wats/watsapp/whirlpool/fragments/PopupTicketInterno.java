/*
 * Builds and submits an internal ticket attached to a service ticket, as a full-screen dialog
 * where the technician fills a subject, description, categories, notes and photo or video
 * evidence. onViewCreated fills the spinners from the local database and from fixed lists, copies
 * ids from the control data into fields and, when both the internal-ticket id and the ticket id
 * are positive, switches to edit mode and requests the saved record. Evidence comes in through
 * onActivityResult, the camera popup callback or okCallBackPath after video compression. It is
 * uploaded with UtilsMaster.WSCallBucketS3, and on success it is added to _evidencia just before
 * the trailing add tile. Web replies come back through okCallBack or errorCallBack, keyed by the
 * IDENTIFICADOR constants, and a successful save leaves by restarting DetalleServicioActivity.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.FragmentManager;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AgregarNotaAdapter;
import app.telrenia.wats.watsapp.fragments.PopupCamaraFotografia;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CallbackPath;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToFragment;
import app.telrenia.wats.watsapp.models.AgregarNotaModel;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterNotasTecnico;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterServicioIncidenteCausa;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTicketInterno;
import app.telrenia.wats.watsapp.whirlpool.adapters.EvidenciasTicketAdapter;
import app.telrenia.wats.watsapp.whirlpool.models.BitacoraModel;
import app.telrenia.wats.watsapp.whirlpool.models.DataTicketInternoDatosControl;
import app.telrenia.wats.watsapp.whirlpool.models.DataTicketInternoModel;
import app.telrenia.wats.watsapp.whirlpool.models.EvidenciaWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.EvidenciasWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.ItemSpinnerTicketInternoModel;
import app.telrenia.wats.watsapp.whirlpool.models.NotasModel;
import app.telrenia.wats.watsapp.whirlpool.models.TicketInternoModel;
import app.telrenia.wats.watsapp.whirlpool.models.WHCategoriaCausaModel;
import app.telrenia.wats.watsapp.whirlpool.models.WHCategoriaIncidenteModel;
import app.telrenia.wats.watsapp.whirlpool.models.WHCategoriaServicioModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.socket.client.Socket;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed as the callback target to UtilsMaster.WSCall, UtilsMaster.WSCallBucketS3,
 * UtilsMaster.ComprimirVideo and EvidenciasTicketAdapter, so web replies, the compressed-video
 * path, the chooser request and the camera-popup photo all come back through the interface methods
 * overridden below. Much of the state lives in fields shared between those callbacks, so the order
 * of calls matters: for example, a video's thumbnail path must already be in _pathThumb when
 * compression finishes.
 */
public class PopupTicketInterno extends DialogFragment implements CallBackInterface, CallbackPath, ActivityCommunicator, CamaraResultadoToFragment {

    /**
     * Camera choice of the evidence-source chooser. It closes the chooser before it shows the
     * popup, so only one dialog sits over this one. Unlike the video choice, it creates no output
     * file here, so _pathfoto is not touched on this path and the photo path reaches this fragment
     * as the argument of regresarDataCamaraCondiciones.
     */
    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _chooseAlertEvidencias.dismiss();
            // regresarDataCamaraCondiciones checks for this origin before accepting the photo.
            // The camera popup runs as a child fragment and cannot be cancelled by back or outside
            // taps.
            PopupCamaraFotografia newFragCamaraFotografia = PopupCamaraFotografia.newInstance(null,Constantes.POPUP_PANTALLAS);
            newFragCamaraFotografia.show(getChildFragmentManager(),"Tomarfoto");
            newFragCamaraFotografia.setCancelable(false);
        }
    };

    /**
     * Gallery choice. On Android 6.0 and above it goes on only when
     * UtilsMaster.almacenamientoConcedido reports both storage permissions; otherwise it requests
     * the full PERMISSIONS set under RP_ABRIR_ESCRITURA_GALERIA and the chooser stays open. The
     * picker intent asks for any type and then narrows the offer to images and videos through
     * EXTRA_MIME_TYPES. Its result arrives in onActivityResult under RESULT_GALERIA. Any exception
     * is printed and otherwise ignored.
     */
    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean a = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean b = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (a && b) {
                        _chooseAlertEvidencias.dismiss();
                        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        pickIntent.setType("*/*");
                        pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                        startActivityForResult(pickIntent, RESULT_GALERIA);
                    } else {
                        // Nothing here reopens the picker after the grant.
                        requestPermissions(PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                    }
                } else {
                    _chooseAlertEvidencias.dismiss();
                    Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    pickIntent.setType("*/*");
                    pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                    startActivityForResult(pickIntent, RESULT_GALERIA);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Video choice. abrirCamaraFotografica is called before any permission check because it both
     * returns the output uri and stores the file's path in _pathfoto. The RESULT_VIDEO branch of
     * onActivityResult later reads that path for the duration check, the thumbnail and
     * compression. When no recorder app resolves the intent or the file cannot be created, the uri
     * is null and the only effect is that the chooser has been closed.
     */
    private View.OnClickListener _listenerVideo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _chooseAlertEvidencias.dismiss();
            Intent intentVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            Uri uri;
            uri = abrirCamaraFotografica(_ctx, intentVideo);
            if (uri != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean a = ContextCompat.checkSelfPermission(_ctx,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                        boolean b = ContextCompat.checkSelfPermission(_ctx,
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                        boolean c = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED;
                        // On Android 6.0 and above the camera permission and both storage
                        // permissions must all be granted. If any is missing, the request goes out
                        // under RP_ABRIR_CAMARA and recording does not start.
                        if ((c && a) && b) {
                            _chooseAlertEvidencias.dismiss();
                            // EXTRA_OUTPUT makes the recorder write into the FileProvider uri,
                            // which is the file at _pathfoto, so nothing from the result intent is
                            // needed afterwards.
                            intentVideo.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intentVideo, RESULT_VIDEO);
                        } else {
                            requestPermissions(PERMISSIONS, RP_ABRIR_CAMARA);
                        }
                    } else {
                        _chooseAlertEvidencias.dismiss();
                        intentVideo.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intentVideo, RESULT_VIDEO);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    /**
     * Identifiers handed to the web and upload tasks and switched on in okCallBack and
     * errorCallBack. The values 0 to 9 in this group are all distinct, so each reply reaches only
     * its own case. The two constants after them reuse the values 1 and 0.
     */
    private static final int IDENTIFICADOR_OBTENER_LOGS = 0;
    private static final int IDENTIFICADOR_REGISTRAR_LOG = 1;
    private static final int IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET = 2;
    private static final int IDENTIFICADOR_REGISTRAR_TICKET_INTERNO = 3;
    /**
     * Asset path stored as the vcArchivoS3 of the EVIDENCIA_TIPO_ADD tile. The upload callbacks
     * find the tile by comparing vcArchivoS3 with this exact string. They remove it, add the new
     * evidence and then add a fresh tile, which keeps the tile last in the grid after every
     * upload.
     */
    private static final String PATH_ADD_IMAGE = "file:///android_asset/add_evidencia.png";
    private static final int IDENTIFICADOR_SUBIR_VIDEO_S3 = 4;
    private static final int IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3 = 5;
    private static final int IDENTIFICADOR_OBTENER_TICKET_INTERNO = 6;
    private static final int IDENTIFICADOR_OBTENER_TICKETSWH = 7;
    private static final int IDENTIFICADOR_SUBIR_IMAGEN_S3 = 8;
    private static final int IDENTIFICADOR_MODIFICAR_TICKET_INTERNO = 9;
    private static final int IDENTIFICADOR_OBTENER_EVIDENCIAS = 1;
    private static final int IDENTIFICADOR_CLIENTE_AUSENTE_TICKET_TECNICO = 0;

    /**
     * Permission request codes. onRequestPermissionsResult handles both in one shared branch, and
     * sendDataToActivity also requests with 0, so all three prompts end in the same handling.
     */
    public static final int RP_ABRIR_ESCRITURA_GALERIA = 0, RP_ABRIR_CAMARA = 1;
    /**
     * Type values stored as the first argument of EvidenciaWHModel. The add tile is built with
     * EVIDENCIA_TIPO_ADD and uploaded images with EVIDENCIA_TIPO_IMAGEN, while server evidence
     * puts the id_ticket_evidencia value from the reply in that position.
     */
    private static final int EVIDENCIA_TIPO_ADD = 0;
    private static final int EVIDENCIA_TIPO_IMAGEN = 1;
    private static final int EVIDENCIA_TIPO_VIDEO = 2;
    //Se usan para el spinner de prioridad y estatus para verificar el tipo de lista que se esta mostrando
    private static final int ESTATUS_TICKET_INTERNO = 0;
    /**
     * Passed to AdapterServicioIncidenteCausa as its third argument to mark which of the three
     * category spinners it serves. ESTATUS_TICKET_INTERNO and PRIORIDAD_TICKET_INTERNO play the
     * same role as the fourth argument of the status and priority rows.
     */
    private static final int PRIORIDAD_TICKET_INTERNO = 1;
    private static final int CATEGORIA_SERVICIO = 1;
    private static final int CATEGORIA_INCIDENTE = 2;
    private static final int CATEGORIA_CAUSA = 3;
    /**
     * Resource kinds set through ImagenSubirModel.set_tipoRecurso before a WSCallBucketS3 upload.
     * A video upload sends the video as RECURSO_TIPO_VIDEO and its thumbnail as
     * RECURSO_TIPO_IMAGEN, in two separate requests.
     */
    private static final int RECURSO_TIPO_IMAGEN = 1;
    private static final int RECURSO_TIPO_VIDEO = 2;
    /**
     * Request codes for startActivityForResult.
     */
    public static final int RESULT_GALERIA = 0;
    /**
     * The three request codes 0, 1 and 2 are distinct, and the switch in onActivityResult depends
     * on that. The ALERTA values below reuse 1 and 2, but they are only passed to
     * UtilsMaster.elegirFuenteDeImagen and never reach startActivityForResult.
     */
    public static final int RESULT_CAMARA = 1;
    /**
     * ALERTA_CAMARA_VIDEO is paired with _listenerVideo when _bSeccionSubirVideos is true.
     * ALERTA_CAMARA_GALERIA is paired with a null video listener otherwise.
     */
    private static final int ALERTA_CAMARA_GALERIA = 1;
    private static final int ALERTA_CAMARA_VIDEO = 2;
    public static final int RESULT_VIDEO = 2;

    /**
     * Starts as an empty model so the field is not null for an instance built without newInstance.
     * onViewCreated reads its product's model and serial and its external folio, so a filled model
     * must be supplied before the view is created.
     */
    private DataTicketInternoModel _objDataTicketInterno = new DataTicketInternoModel();
    /**
     * Control data from the caller. onViewCreated requires it to be non-null, because it reads the
     * subject, ids, model and serial from it directly. In edit mode the reply handler writes the
     * server's subject and description back into it, so the save handler compares the edited text
     * against the loaded record rather than against what the caller passed.
     */
    private DataTicketInternoDatosControl _dataTicketInternoDatosControl;

    @BindView(R.id.contenedorProducto)
    FrameLayout _contenedorProducto;
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    @BindView(R.id.sp_prioridad_ticket_interno)
    Spinner _spPrioridadTicketInterno;
    @BindView(R.id.sp_estatus_ticket_interno)
    Spinner _spEstatusTicketInterno;
    @BindView(R.id.rv_evidencias)
    RecyclerView _rvEvidencias;
    @BindView(R.id.btnatras)
    Button _btnAtras;
    @BindView(R.id.btnsiguiente)
    Button _btnGuardar;
    /**
     * Taken from the view in onViewCreated. Every web call, upload, adapter and message in this
     * class uses it, so none of them can run before the view exists.
     */
    private Context _ctx;

    AlertDialog _alertDialog;
    /**
     * Chooser built once in onViewCreated and shown from sendDataToActivity. Each of its three
     * listeners starts by dismissing it, so the chooser is gone before the camera popup, picker or
     * recorder opens.
     */
    private AlertDialog _chooseAlertEvidencias;

    /**
     * Spinner rows for status and priority. Each row's position value equals its index in the
     * list, which lets the selection code match getSelectedItemPosition against get_idPosicion and
     * read that row's option id.
     */
    private ArrayList<ItemSpinnerTicketInternoModel> _listaEstatusTicketInterno = new ArrayList<ItemSpinnerTicketInternoModel>();
    private ArrayList<ItemSpinnerTicketInternoModel> _listaPrioridadTicketInterno = new ArrayList<ItemSpinnerTicketInternoModel>();

    private AdapterSpinnerTicketInterno _adapterEstatus;
    private AdapterSpinnerTicketInterno _adapterPrioridad;

    /**
     * Socket held by App and read again in onViewCreated and onStart. This class only calls
     * connected() on it and sends nothing through it.
     */
    private Socket socket;
    private EvidenciasTicketAdapter _evidenciasTicketAdapter;
    private GPSCoordenadas _gps;

    @BindView(R.id.tv_ticket_interno_detalle)
    TextView _tvTicketInternoDetalle;
    @BindView(R.id.sp_categoria_servicio)
    Spinner _spCategoriaServicio;
    private AdapterServicioIncidenteCausa _adapterCategoriaServicio;
    private AdapterServicioIncidenteCausa _adapterCategoriaIncidente;
    private AdapterServicioIncidenteCausa _adapterCategoriaCausa;
    @BindView(R.id.sp_categoria_incidente)
    Spinner _spCategoriaIncidente;
    @BindView(R.id.sp_categoria_causa)
    Spinner _spCategoriaCausa;
    @BindView(R.id.tv_titulo_ticket_interno)
    TextView _tvTituloTicketInterno;
    @BindView(R.id.tv_titulo_estatus)
    TextView _tvTituloEstatus;
    @BindView(R.id.tv_titulo_prioridad)
    TextView _tvTituloPrioridad;
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.tv_titulo_categoria_servicio)
    TextView _tvTituloCategoriaServicio;
    @BindView(R.id.tv_titulo_categoria_incidente)
    TextView _tvTituloCategoriaIncidente;
    @BindView(R.id.tv_modelo)
    TextView _tvModelo;
    @BindView(R.id.tv_marca)
    TextView _tvMarca;
    @BindView(R.id.tv_noserie)
    TextView _tvNoSerie;
    @BindView(R.id.et_descripcion_ticket_interno)
    EditText _etDescripcionTicketInterno;
    @BindView(R.id.et_asunto)
    EditText _etAsunto;
    @BindView(R.id.rv_notas)
    RecyclerView _rvNotas;
    @BindView(R.id.tv_folio)
    TextView _tvFolio;
    @BindView(R.id.llcontenedor_notas)
    LinearLayout _llContenedorNotas;
    @BindView(R.id.et_nota_tecnico_proyecto)
    EditText _etNotasTecnicoProyecto;
    @BindView(R.id.btn_agregar_nota)
    Button _btnAgregarNota;
    TextView _tvHoraTicketFin;
    private AdapterNotasTecnico _bitacoraNotasAdapter;
    private MediaType _mediaTypeThumb;
    private AgregarNotaAdapter _agregarNotaAdapter;
    /**
     * Thumbnail file cut from the picked or recorded video before compression starts.
     * ComprimirVideo hands back only the compressed video's path, so okCallBackPath reads this
     * field to upload the matching thumbnail.
     */
    private String _pathThumb = "";
    private ArrayList<EvidenciasWHModel> _evidenciasTicketModel = new ArrayList<>();
    private TextView _tvcamara;
    private TextView _tvcamaravideo;
    private TextView _tvgaleria;
    /**
     * The camera permission and both storage permissions, requested together by every prompt in
     * this class whichever source the user chose.
     */
    private String [] PERMISSIONS= {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Absolute path of the file created by abrirCamaraFotografica. The RESULT_CAMARA and
     * RESULT_VIDEO branches of onActivityResult read it, so it has to keep that value while the
     * external app runs.
     */
    private String _pathfoto = "";
    private  String _pathFotografia = "";
    private String _fileName = "";
    private String _extensionArchivo = "";
    private String _fileThumb = "";
    private File _archivo = null;
    private File _sourceFileThumb = null;
    private String _urlVideoMp4 = "";
    private ArrayList<ImagenSubirModel> _imagenSubirModel = new ArrayList<ImagenSubirModel>();
    private ArrayList<AgregarNotaModel> _agregarNotaModel = new ArrayList<AgregarNotaModel>();
    private ArrayList<EvidenciasWHModel> _agregarEvidenciasWHModel = new ArrayList<EvidenciasWHModel>();
    private ArrayList<WHCategoriaServicioModel> _listadoWHCategoriaServicio = new ArrayList<WHCategoriaServicioModel>();
    private ArrayList<WHCategoriaIncidenteModel> _listadoWHCategoriaIncidente = new ArrayList<WHCategoriaIncidenteModel>();
    private ArrayList<WHCategoriaCausaModel> _listadoWHCategoriaCausa = new ArrayList<WHCategoriaCausaModel>();
    /**
     * Upload descriptor of the most recent WSCallBucketS3 request. The
     * IDENTIFICADOR_SUBIR_IMAGEN_S3 reply writes the returned URL into whatever descriptor this
     * field holds at that moment. okCallBackPath reassigns it twice, ending on the thumbnail's
     * descriptor.
     */
    private ImagenSubirModel _dataEvidencias;
    /**
     * Pairs one video with its thumbnail. okCallBackPath creates it with both bucket paths, each
     * upload reply sets its own done flag, and the evidence entry is built only in the reply that
     * finds both flags set.
     */
    private ImagenSubirModel _dataEvidenciasVerificar;
    private EvidenciasWHModel _dataEvidenciasWHObj;
    /**
     * Last payload built by the save button. The buttons of the reopen dialog run after the click
     * handler has returned, so they read the payload from here.
     */
    private TicketInternoModel _ticketInternoObj = new TicketInternoModel();
    private ArrayList<TicketInternoModel> _listadoTicketInterno = new ArrayList<TicketInternoModel>();
    private ArrayList<BitacoraModel> _listadoNotasModel = new ArrayList<BitacoraModel>();
    private FragmentManager _managerDialog;
    private MediaType _mediaType;
    private ArrayList<ItemsSpinnerGenericoModel> _categoriaDeServicios = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _categoriaDeIncidentes = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _categoriaDeCausa = new ArrayList<>();
    /**
     * Rebuilt at the start of each method that uses it, so no field from an earlier request is
     * carried into the next one.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    private ArrayList<BitacoraModel> _bitacora = new ArrayList<>();
    /**
     * Feeds the notes list on screen. It holds both the server log entries loaded in edit mode and
     * the notes added in this session.
     */
    private ArrayList<NotasModel> _notas = new ArrayList<>();
    /**
     * Notes added in this session only, sent as notasTecnico. Server log entries never go into it,
     * so they are shown but not sent back.
     */
    private ArrayList<NotasModel> _notasTicketInterno = new ArrayList<>();
    private ArrayList<EvidenciaWHModel> _evidencia = new ArrayList<>();
    /**
     * Evidence uploaded in this session, without the add tile or server items. It is sent as
     * evidenciasTecnico, and in edit mode a non-empty list is enough to count as new information.
     */
    private ArrayList<EvidenciaWHModel> _evidenciasTicketInterno = new ArrayList<>();

    private boolean _asuntoFlag = false;
    /**
     * Error flag of the save handler. Any failed required field sets it, not only the description.
     * The description watcher clears it on the next keystroke, and the save handler also resets it
     * at the start of every tap.
     */
    private boolean _descripcionFlag = false;
    /**
     * True only when both the internal-ticket id and the ticket id were positive in onViewCreated.
     * It selects modificarTicketInternoWH over registrarTicketInternoWH and makes the payload
     * carry the server's internal-ticket id.
     */
    private boolean _modificarTicketInterno = false;
    private boolean _notaFlag = false;
    /**
     * _estatusCompletadoPreguntar is set when the loaded record has status Z9. A note added while
     * it is set turns on _cambiarEstatusDeTicketInterno, and only then does saving ask whether to
     * reopen.
     */
    private boolean _estatusCompletadoPreguntar = false;
    private boolean _cambiarEstatusDeTicketInterno = false;

    private String _idOpcion = "";
    private String _txtValorSpinner = "";
    private int _idPosicion = 0;
    private int _OPCION_ELEGIDA = 0;

    private String _asuntoTXT = "";
    private String _descripcionTXT = "";

    /**
     * Filled only from the edit-mode reply and shown in _tvTicketInternoDetalle. The edit payload
     * sends it, while a new ticket sends "0" instead.
     */
    private String _idTicketInternoWH = "";
    private int _idWHTicket = 0;
    private int _idWHTicketInterno = 0;
    private int _idTicket = 0;
    private String _idTicketWH = "";
    private String _idTecnicoWH = "0";
    private int _idLineaProducto = 0;
    private String _idLineaProductoWH = "";
    private int _idStatus = 0;
    private int _idSubstatus = 0;
    private String _idTipoCodigoWH = "";
    private String _idArticuloWH = "";
    private String _vcModelo = "";
    private String _vcNumeroSerie = "";
    private int _idWHCategoriaServicio = 0;
    private int _idWHCategoriaIncidente = 0;
    private int _idWHCategoriaCausa = 0;

    private String _idCategoriaServicioWH = "";
    private String _idCategoriaIncidenteWH = "";
    private String _idCategoriaCausaWH = "";
    private String _categoriaServicioWHTXT = "";
    private String _categoriaIncidenteWHTXT = "";
    private String _categoriaCausaWHTXT = "";

    private int _idTecnico = 0;
    private String _nombreTecnico = "";
    private int _idCentroServicio = 0;
    private String _idTallerWH = "0";
    private String _idStatusWH = "";
    private int _idOpcionPrioridad = 0;
    private String _txtValorPrioridad = "";
    private int _idOpcionCausa = 0;
    private String _txtValorCausa = "";
    private String _idCausaWH = "";
    /**
     * Result of UtilsMaster.validarSeccionUsuario for the video-upload section. It decides whether
     * the chooser includes the video option.
     */
    private boolean _bSeccionSubirVideos = false;
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    boolean _suscripcionCodificacion = false;
    @BindView(R.id.tvasunto_error)
    TextView _tvAsuntoError;
    @BindView(R.id.tvnotas_error)
    TextView _tvNotasError;
    @BindView(R.id.tvprioridad_error)
    TextView _tvPrioridadError;
    @BindView(R.id.tvcategoriaservicio_error)
    TextView _tvCategoriaServicioError;
    @BindView(R.id.tvcategoriaincidente_error)
    TextView _tvCategoriaIncidenteError;
    @BindView(R.id.tvcategoriacausa_error)
    TextView _tvCategoriaCausaError;
    @BindView(R.id.tv_descripcion_error)
    TextView _tvDescripcionError;

    /**
     * Values go into fields and also into the arguments (the models as JSON), so a fragment the
     * framework recreates through the empty constructor reads them back in onCreate.
     */
    public static PopupTicketInterno newInstance(DataTicketInternoModel _objDataTicketInterno, int _idWHTicketInterno, DataTicketInternoDatosControl _dataTicketInternoDatosControl) {
        PopupTicketInterno fragment = new PopupTicketInterno();
        fragment._objDataTicketInterno = _objDataTicketInterno;
        fragment._idWHTicketInterno = _idWHTicketInterno;


        fragment._dataTicketInternoDatosControl = _dataTicketInternoDatosControl;
        Bundle args = new Bundle();
        args.putString("ticket_interno", new Gson().toJson(_objDataTicketInterno));
        args.putInt("id_wh_ticket_interno", _idWHTicketInterno);
        args.putString("datos_control", new Gson().toJson(_dataTicketInternoDatosControl));
        fragment.setArguments(args);
        return fragment;
    }

    public PopupTicketInterno() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the fragment is being recreated, that is, when savedInstanceState is
        // non-null; a fresh instance keeps the fields newInstance set directly. Because
        // datos_control is required, an instance created without arguments skips restoring and
        // keeps its defaults.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("datos_control") != null) {
            _objDataTicketInterno = new Gson().fromJson(getArguments().getString("ticket_interno"), DataTicketInternoModel.class);
            _idWHTicketInterno = getArguments().getInt("id_wh_ticket_interno");
            _dataTicketInternoDatosControl = new Gson().fromJson(getArguments().getString("datos_control"), DataTicketInternoDatosControl.class);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // SOFT_INPUT_ADJUST_NOTHING stops the keyboard from resizing or panning the full-screen
        // dialog. The same mode is set again in onViewCreated and onStart.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Window features must be requested before the dialog's content is set, which happens
        // after onCreateView returns, so the title bar is removed here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View view = inflater.inflate(R.layout.fragment_ticket_interno, container, false);
        // Binds every @BindView field to this view. Those fields stay null until this line runs,
        // so nothing that touches them can run earlier.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        _ctx = view.getContext();
        // _managerDialog keeps the platform FragmentManager, which is passed to
        // EvidenciasTicketAdapter, while App receives the support manager.
        _managerDialog = getActivity().getFragmentManager();
        ((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        App _app = (App) getActivity().getApplication();
        socket = _app.getSocket();
        socket.connected();

        // Places the product panel as a child fragment in contenedorProducto, so it belongs to
        // this dialog's child manager.
        FragmentProductoWH fFragmentProductoWH = new FragmentProductoWH(null, true);
        getChildFragmentManager().beginTransaction().add(R.id.contenedorProducto, fFragmentProductoWH).commit();

        // Initial status list: the placeholder at position 0 and options "1" and "2" at positions
        // 1 and 2. Selecting 1 and disabling the spinner means a new ticket is always sent with
        // status option "1". Edit mode rebuilds this list with a fourth row, Z9, once the record
        // is loaded.
        _listaEstatusTicketInterno.add(new ItemSpinnerTicketInternoModel("-2", getResources().getString(R.string.selecciona_opcion), 0, ESTATUS_TICKET_INTERNO));
        _listaEstatusTicketInterno.add(new ItemSpinnerTicketInternoModel("1", getResources().getString(R.string.estatus_01), 1, ESTATUS_TICKET_INTERNO));
        _listaEstatusTicketInterno.add(new ItemSpinnerTicketInternoModel("2", getResources().getString(R.string.estatus_02), 2, ESTATUS_TICKET_INTERNO));
        _adapterEstatus = new AdapterSpinnerTicketInterno(_ctx, _listaEstatusTicketInterno);
        _spEstatusTicketInterno.setAdapter(_adapterEstatus);
        _spEstatusTicketInterno.setSelection(1, true);
        _spEstatusTicketInterno.setEnabled(false);

        // Priority is preset to position 3, locked, and then hidden below. The value sent as
        // idWHPrioridad is whatever the selection listener stored, so without user input it comes
        // from this preset or, in edit mode, from the server's priority.
        _listaPrioridadTicketInterno.add(new ItemSpinnerTicketInternoModel("-2", getResources().getString(R.string.selecciona_opcion), 0, PRIORIDAD_TICKET_INTERNO));
        _listaPrioridadTicketInterno.add(new ItemSpinnerTicketInternoModel("1", getResources().getString(R.string.immediate_ticket_interno), 1, PRIORIDAD_TICKET_INTERNO));
        _listaPrioridadTicketInterno.add(new ItemSpinnerTicketInternoModel("2", getResources().getString(R.string.urgent_ticket_interno), 2, PRIORIDAD_TICKET_INTERNO));
        _listaPrioridadTicketInterno.add(new ItemSpinnerTicketInternoModel("3", getResources().getString(R.string.normal_ticket_interno), 3, PRIORIDAD_TICKET_INTERNO));
        _adapterPrioridad = new AdapterSpinnerTicketInterno(_ctx, _listaPrioridadTicketInterno);
        _spPrioridadTicketInterno.setAdapter(_adapterPrioridad);
        _spPrioridadTicketInterno.setSelection(3);
        _spPrioridadTicketInterno.setEnabled(false);

         //Ocultar la prioridad del ticket
        _tvTituloPrioridad.setVisibility(View.GONE);
        _spPrioridadTicketInterno.setVisibility(View.GONE);
        _tvPrioridadError.setVisibility(View.GONE);

        //Obtener de BD listado de categorias de servicio
        _listadoWHCategoriaServicio = (new DatabaseFunctionsJelpSaas(_ctx).obtenerCategoriasServicioWH());
        // Every category list is rebuilt as a placeholder with id "0" at position 0, followed by
        // the database rows, with row i at position i + 1. That offset is why the save handler
        // reads the database model at index a - 1. Example: the second service row from the
        // database sits at position 2 and maps back to _listadoWHCategoriaServicio.get(1).
        if (_categoriaDeServicios.size() > 0) {
            _categoriaDeServicios.clear();
        }
        _categoriaDeServicios.add(new ItemsSpinnerGenericoModel("0", getResources().getString(R.string.selecciona_opcion), 0));
        for (int i = 0; i < _listadoWHCategoriaServicio.size(); i++) {
            WHCategoriaServicioModel elementoWHCategoriaServicioModel = _listadoWHCategoriaServicio.get(i);
            // The label shows the numeric id and the name joined by " - ", while the id stored on
            // the row is the string id from get_idCategoriaServicioWH.
            _categoriaDeServicios.add(new ItemsSpinnerGenericoModel(elementoWHCategoriaServicioModel.get_idCategoriaServicioWH(), elementoWHCategoriaServicioModel.get_idWHCategoriaServicio() + " - " + elementoWHCategoriaServicioModel.get_vcNombre(), i + 1));
        }

        _adapterCategoriaServicio = new AdapterServicioIncidenteCausa(_ctx, _categoriaDeServicios, CATEGORIA_SERVICIO);
        _spCategoriaServicio.setAdapter(_adapterCategoriaServicio);
        // Service is forced to position 5 and locked, so the database must return at least five
        // service categories for that position to exist.
        _spCategoriaServicio.setSelection(5, true);
        _spCategoriaServicio.setEnabled(false);


        //Obtener de BD listado de categoria de incidente
        _listadoWHCategoriaIncidente = (new DatabaseFunctionsJelpSaas(_ctx).obtenerCategoriaIncidentesWH(5));
        // Incident categories are read with the fixed argument 5, then forced to position 3 and
        // locked, which needs at least three rows.
        if (_categoriaDeIncidentes.size() > 0) {
            _categoriaDeIncidentes.clear();
        }
        _categoriaDeIncidentes.add(new ItemsSpinnerGenericoModel("0", getResources().getString(R.string.selecciona_opcion), 0));
        for (int i = 0; i < _listadoWHCategoriaIncidente.size(); i++) {
            WHCategoriaIncidenteModel elementoWHCategoriaIncidenteModel = _listadoWHCategoriaIncidente.get(i);
            _categoriaDeIncidentes.add(new ItemsSpinnerGenericoModel(elementoWHCategoriaIncidenteModel.get_idCategoriaIncidenteWH(), elementoWHCategoriaIncidenteModel.get_idCategoriaIncidenteWH() + " - " + elementoWHCategoriaIncidenteModel.get_vcNombre(), i + 1));
        }

        _adapterCategoriaIncidente = new AdapterServicioIncidenteCausa(_ctx, _categoriaDeIncidentes, CATEGORIA_INCIDENTE);
        _spCategoriaIncidente.setAdapter(_adapterCategoriaIncidente);
        _spCategoriaIncidente.setSelection(3, true);
        _spCategoriaIncidente.setEnabled(false);

        //Obtener de BD listado de categoria de causa
        _listadoWHCategoriaCausa = (new DatabaseFunctionsJelpSaas(_ctx).obtenerCategoriaCausasWH("19"));
        // Cause categories start from the fixed argument "19". The incident listener below reloads
        // them for the selected incident.
        if (_categoriaDeCausa.size() > 0) {
            _categoriaDeCausa.clear();
        }
        _categoriaDeCausa.add(new ItemsSpinnerGenericoModel("0", getResources().getString(R.string.selecciona_opcion), 0));
        for (int i = 0; i < _listadoWHCategoriaCausa.size(); i++) {
            WHCategoriaCausaModel elementoWHCategoriaCausaModel = _listadoWHCategoriaCausa.get(i);
            _categoriaDeCausa.add(new ItemsSpinnerGenericoModel(elementoWHCategoriaCausaModel.get_idCategoriaCausaWH(), elementoWHCategoriaCausaModel.get_idCategoriaCausaWH() + " - " + elementoWHCategoriaCausaModel.get_vcNombre(), i + 1));
        }

        _adapterCategoriaCausa = new AdapterServicioIncidenteCausa(_ctx, _categoriaDeCausa, CATEGORIA_CAUSA);
        _spCategoriaCausa.setAdapter(_adapterCategoriaCausa);
        _spCategoriaCausa.setSelection(0, true);
        // Cause is the only category left enabled, and it starts on the placeholder, so saving
        // fails validation until a cause is picked.
        _spCategoriaCausa.setEnabled(true);

        // parseInt requires the stored user id and service-centre id to be numeric strings. Any
        // other value throws here, and the rest of the setup does not run.
        _idTecnico = Integer.parseInt( new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _idCentroServicio = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_centro_servicio"));
        _idTallerWH = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_taller_wh");
        _idTecnicoWH =  new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_tecnico_wh");
        _nombreTecnico = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_name");
        _managerDialog = getActivity().getFragmentManager();
        // Checks the user's access to the video-upload section. The chooser built further down
        // depends on this result.
        _bSeccionSubirVideos = UtilsMaster.validarSeccionUsuario(getActivity(), Constantes.MODULO_APPTECNICOS , Constantes.GRUPO_SECCION_TICKET_APP_TECNICO, Constantes.SECCION_SUBIR_VIDEOS);
        try {
            if (_dataTicketInternoDatosControl == null) {
                //used to dismiss the dialog when touched outside the dialog area ,default is true
                getDialog().setCanceledOnTouchOutside(true);
            }
        }catch (NullPointerException _exrror){
            Log.e("NULLERROR", _exrror.getMessage());
        }

//asunto
        if (!UtilsMaster.isEmptyString(_dataTicketInternoDatosControl.get_vcAsunto())) {
            _etAsunto.setText(_dataTicketInternoDatosControl.get_vcAsunto());
        } else {
            _etAsunto.setText("");
        }
        // The subject is shown read-only, and edit mode later replaces it with the server's
        // subject. The values below are copied from the control data with fallbacks: a
        // non-positive int becomes 0, an empty id becomes "0", and an empty model, serial or
        // technician name becomes an empty string. The payload carries those fallbacks instead.
        _etAsunto.setEnabled(false);
//idticket
        if (_dataTicketInternoDatosControl.get_idTicket() > 0) {
            _idTicket = _dataTicketInternoDatosControl.get_idTicket();
        } else {
            _idTicket = 0;
        }
//idstatus
        if (_dataTicketInternoDatosControl.get_idStatus() > 0) {
            set_idStatus(_dataTicketInternoDatosControl.get_idStatus());
        } else {
            set_idStatus(0);
        }

//idsubstatus
        if (_dataTicketInternoDatosControl.get_idSubstatus() > 0) {
            set_idSubstatus(_dataTicketInternoDatosControl.get_idSubstatus());
        } else {
            set_idSubstatus(0);
        }

//idwhticket
        if (_dataTicketInternoDatosControl.get_idWHTicket() > 0) {
            _idWHTicket = _dataTicketInternoDatosControl.get_idWHTicket();
        } else {
            _idWHTicket = 0;
        }

//idticketwh
        if (! UtilsMaster.isEmptyString(_dataTicketInternoDatosControl.get_idTicketWH())){
            set_idTicketWH(_dataTicketInternoDatosControl.get_idTicketWH());
        } else {
            set_idTicketWH("0");
        }

//idtipocodigowh
        if (! UtilsMaster.isEmptyString(_dataTicketInternoDatosControl.get_idTipoCodigoWH())){
            set_idTipoCodigoWH(_dataTicketInternoDatosControl.get_idTipoCodigoWH());
        } else {
            set_idTipoCodigoWH("0");
        }
//idlineaproducto
        if (_dataTicketInternoDatosControl.get_idLineaProducto() > 0) {
            set_idLineaProducto(_dataTicketInternoDatosControl.get_idLineaProducto());
        } else {
            set_idLineaProducto(0);
        }
//idlineaproductowh
        if (! UtilsMaster.isEmptyString(_dataTicketInternoDatosControl.get_idLineaProductoWH())){
            set_idLineaProductoWH(_dataTicketInternoDatosControl.get_idLineaProductoWH());
        } else {
            set_idLineaProductoWH("0");
        }

//idstatuswh
        if (! UtilsMaster.isEmptyString(_dataTicketInternoDatosControl.get_idStatusWH())){
            set_idStatusWH(_dataTicketInternoDatosControl.get_idStatusWH());
        } else {
            set_idStatusWH("0");
        }

//idarticulowh
        if (! UtilsMaster.isEmptyString(_dataTicketInternoDatosControl.get_idArticuloWH())) {
            set_idArticuloWH(_dataTicketInternoDatosControl.get_idArticuloWH());
        } else {
            set_idArticuloWH("0");
        }
//modelo
        if (!UtilsMaster.isEmptyString(_dataTicketInternoDatosControl.get_vcModelo())){
            set_vcModelo(_dataTicketInternoDatosControl.get_vcModelo());
        } else {
            set_vcModelo("");
        }
//serie
        if (!UtilsMaster.isEmptyString(_dataTicketInternoDatosControl.get_vcNumeroSerie())){
            set_vcNumeroSerie(_dataTicketInternoDatosControl.get_vcNumeroSerie());
        } else {
            set_vcNumeroSerie("");
        }
//nombretecnico
        if (!UtilsMaster.isEmptyString(_nombreTecnico)) {
            set_nombreTecnico(_nombreTecnico);
        } else {
            set_nombreTecnico("");
        }

        _tvTicketInternoDetalle.setText("");
        // The model and serial shown come from the product of _objDataTicketInterno, while those
        // sent in the payload come from the control data copied above. The brand comes from a
        // stored ticket preference.
        _tvModelo.setText(_objDataTicketInterno.get_productoCliente().get_vcModelo());
        _tvMarca.setText(new PreferenciasUsuario(getActivity()).obtenerReferenciaTicket("marca_negocio_txt"));
        _tvNoSerie.setText(_objDataTicketInterno.get_productoCliente().get_vcNumeroSerie());

        // The title prefers the control data's folio and falls back to the external folio of the
        // ticket model.
        if (!UtilsMaster.isEmptyString(_dataTicketInternoDatosControl.get_folio())) {
            _tvTitulo.setText("TICKET " + _dataTicketInternoDatosControl.get_folio());
        } else {
            _tvTitulo.setText( "TICKET " +_objDataTicketInterno.get_folioExterno());
        }
        _tvSubtitulo.setText(getResources().getText(R.string.ticket_interno));
        // From Android 6.0 the status bar can use dark icons, so it is given a light colour to
        // match the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        // Locks the host activity to portrait while this dialog is shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL); // Clear flag
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        new UtilsMaster().setupRecycler(_rvEvidencias, 2,_ctx );
        new UtilsMaster().setupRecycler(_rvNotas, 1, _ctx);
        // The evidence list starts with just the add tile, so the size check below always passes
        // here and the grid always shows at least that tile.
        _evidencia.add(new EvidenciaWHModel(EVIDENCIA_TIPO_ADD,0,"",PATH_ADD_IMAGE, "","","", ""));
        set_evidencia(_evidencia);
        if (get_evidencia().size() > 0) {
            new UtilsMaster().setupRecycler(_rvEvidencias, 2, _ctx);
            _evidenciasTicketAdapter = new EvidenciasTicketAdapter(_ctx, get_evidencia(), PopupTicketInterno.this, _managerDialog);
            _rvEvidencias.setAdapter(_evidenciasTicketAdapter);
        }


        // Status changes are only logged. The status sent is read from the spinner at save time.
        _spEstatusTicketInterno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int _posicion, long id) {
                Log.i("POSICION_SERVICIO", _posicion + "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each category listener hides its error label once a real row (position above 0) is
        // chosen. Picking the placeholder again does not bring the label back.
        _spCategoriaServicio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int _posicion, long id) {
                Log.i("POSICION_SERVICIO", _posicion + "");
                if (_posicion > 0) {
                    _tvCategoriaServicioError.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        _spCategoriaIncidente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int _posicion, long id) {
                if (_posicion > 0) {
                    _tvCategoriaIncidenteError.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Besides hiding the error label, a real cause choice clears the red error background that
        // the save handler may have set.
        _spCategoriaCausa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int _posicion, long id) {
                if (_posicion > 0) {
                    _tvCategoriaCausaError.setVisibility(View.INVISIBLE);
                    _spCategoriaCausa.setBackgroundResource(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Finds the row whose position matches and stores its text and position. The position
        // itself becomes idWHPrioridad, so position 3 sends 3.
        _spPrioridadTicketInterno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int _posicion, long id) {
                if (_posicion > 0) {
                    _tvPrioridadError.setVisibility(View.INVISIBLE);
                }
                for (int i = 0; i < _listaPrioridadTicketInterno.size(); i++) {
                    if (_posicion == _listaPrioridadTicketInterno.get(i).get_idPosicion()) {
                        _txtValorPrioridad = _listaPrioridadTicketInterno.get(i).get_txtValorSpinner();
                        _idOpcionPrioridad = _listaPrioridadTicketInterno.get(i).get_idPosicion();
                        set_txtValorPrioridad(_txtValorPrioridad);
                        set_idOpcionPrioridad(_idOpcionPrioridad);
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // This is the last listener set on _spCategoriaIncidente, so it is the one that runs for
        // that spinner. Position i maps to database row i - 1, the causes are reloaded for that
        // incident's numeric id, and the cause spinner is reset to its placeholder, so a cause
        // chosen before changing the incident is discarded. Example: position 3 reads
        // _listadoWHCategoriaIncidente.get(2) and loads its causes.
        _spCategoriaIncidente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                WHCategoriaIncidenteModel _categoriaIncidenteWH = _listadoWHCategoriaIncidente.get(i - 1);
                _listadoWHCategoriaCausa = (new DatabaseFunctionsJelpSaas(_ctx).obtenerCategoriaCausasWH(String.valueOf(_categoriaIncidenteWH.get_idWHCategoriaIncidente())));
                if (_categoriaDeCausa.size() > 0) {
                    _categoriaDeCausa.clear();
                }
                _categoriaDeCausa.add(new ItemsSpinnerGenericoModel("0", getString(R.string.seleccionaopcion), 0));
                for (int p = 0; p < _listadoWHCategoriaCausa.size(); p++) {
                    WHCategoriaCausaModel _categoriaCausaWH = _listadoWHCategoriaCausa.get(p);
                    _categoriaDeCausa.add(new ItemsSpinnerGenericoModel(_categoriaCausaWH.get_idCategoriaCausaWH(), _categoriaCausaWH.get_idCategoriaCausaWH() + " - " + _categoriaCausaWH.get_vcNombre(), p + 1));
                }
                _adapterCategoriaCausa = new AdapterServicioIncidenteCausa(_ctx, _categoriaDeCausa, CATEGORIA_CAUSA);
                _spCategoriaCausa.setAdapter(_adapterCategoriaCausa);
                if (_categoriaDeCausa.size() > 0) {
                    _spCategoriaCausa.setSelection(0, true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Edit mode needs both ids to be positive. It shows the status and internal-ticket rows,
        // locks the description, shows the notes area and requests the saved record; the reply
        // then fills these controls. In create mode the notes area is hidden, so notes are only
        // added while editing.
        if (get_idWHTicketInterno() > 0 && _idTicket > 0) {
            set_modificarTicketInterno(true);
            _tvTituloEstatus.setVisibility(View.VISIBLE);
            _spEstatusTicketInterno.setVisibility(View.VISIBLE);
            _spEstatusTicketInterno.setEnabled(false);
            _tvTituloTicketInterno.setVisibility(View.VISIBLE);
            _tvTicketInternoDetalle.setVisibility(View.VISIBLE);
            _etDescripcionTicketInterno.setBackgroundResource(R.drawable.control_deshabilitado);
            _etDescripcionTicketInterno.setEnabled(false);
            _llContenedorNotas.setVisibility(View.VISIBLE);
            _tvTituloPrioridad.setVisibility(View.GONE);
            _spPrioridadTicketInterno.setVisibility(View.GONE);
            _tvPrioridadError.setVisibility(View.GONE);
            obtenerTicketsInternos(_idTicket);
        } else {
            _llContenedorNotas.setVisibility(View.GONE);
            set_modificarTicketInterno(false);
        }

        //Proceso para verificar los permisos de subida de video de 30 segundos
        if(_bSeccionSubirVideos){
            _chooseAlertEvidencias = UtilsMaster.elegirFuenteDeImagen(_ctx, ALERTA_CAMARA_VIDEO, getActivity(), getString(R.string.tituloelegirfuente)
                    , getString(R.string.pregunta_evidencia), _listenerGaleria, _listenerCamara, _listenerVideo);
        }else{
            _chooseAlertEvidencias = UtilsMaster.elegirFuenteDeImagen(_ctx, ALERTA_CAMARA_GALERIA, getActivity(), getString(R.string.tituloelegirfuente)
                    , getString(R.string.pregunta_evidencia), _listenerGaleria, _listenerCamara, null);
        }

        // Leaving works by navigation rather than dismiss(). The ticket id is saved to preferences
        // and DetalleServicioActivity is started with FLAG_ACTIVITY_CLEAR_TOP, the same exit used
        // by _btnAtras and by a successful save.
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent intent = new Intent(_ctx, DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent, options.toBundle());

            }
        });


        // On the first change after _asuntoFlag was set, restores the normal border, hint and hint
        // colour. It then clears the flag, so later keystrokes do nothing here.
        _etAsunto.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (_asuntoFlag) {
                    _etAsunto.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etAsunto.setHint(getResources().getString(R.string.hintproblema));
                    _etAsunto.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    set_asuntoFlag(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On the first change after an error, restores the description's normal look and clears
        // _descripcionFlag. Because the save handler recomputes that flag on every tap, clearing
        // it here only changes what the user sees.
        _etDescripcionTicketInterno.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (_descripcionFlag) {
                    _tvDescripcionError.setVisibility(View.INVISIBLE);
                    _etDescripcionTicketInterno.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etDescripcionTicketInterno.setHint(getResources().getString(R.string.hintproblema));
                    _etDescripcionTicketInterno.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    set_descripcionFlag(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Same reset for the note field. Clearing _notaFlag is what lets _btnAgregarNota accept
        // the next note.
        _etNotasTecnicoProyecto.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (is_notaFlag()) {
                    _tvNotasError.setVisibility(View.INVISIBLE);
                    _etNotasTecnicoProyecto.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etNotasTecnicoProyecto.setHint(getResources().getString(R.string.agregar_notas));
                    _etNotasTecnicoProyecto.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    set_notaFlag(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A blank note (empty after trim) sets _notaFlag and shows the error. The flag stays set
        // until the note watcher sees a change, so tapping again on the same blank field changes
        // nothing. A valid note goes into both _notas for display and _notasTicketInterno for the
        // payload, the notes adapter is rebuilt over _notas, and the field is cleared.
        _btnAgregarNota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String text_nota = "";
                text_nota = _etNotasTecnicoProyecto.getText().toString().trim();
                if (text_nota.equals("") || UtilsMaster.isEmptyString(text_nota)) {
                    _tvNotasError.setVisibility(View.VISIBLE);
                    _etNotasTecnicoProyecto.setBackgroundResource(R.drawable.red_line_error);
                    _etNotasTecnicoProyecto.setHint(getResources().getString(R.string.agregar_notas));
                    _etNotasTecnicoProyecto.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    set_notaFlag(true);
                }

                if (!is_notaFlag()) {
                    //Solo se guardan los logs que son de aca
                    NotasModel _agregarNota = new NotasModel();
                    _agregarNota.set_idWHTicketInterno(0);
                    _agregarNota.set_idLogTicketWH("");
                    _agregarNota.set_idStatusTicket(get_idStatus());
                    _agregarNota.set_idSubstatusTicket(get_idSubstatus());
                    _agregarNota.set_idWHTicket(_idWHTicket);
                    _agregarNota.set_idTicket(_idTicket);
                    _agregarNota.set_idTicketWH(get_idTicketWH());
                    _agregarNota.set_idTecnico(get_idTecnico());
                    _agregarNota.set_idUsuario(0);
                    _agregarNota.set_createdBy(get_nombreTecnico());
                    _agregarNota.set_idLogTicketGuidWH("");
                    _agregarNota.set_idTipoCodigoWH(get_idTipoCodigoWH());
                    _agregarNota.set_comments(text_nota);
                    _agregarNota.set_iOrigen(2);
                    _notas.add(_agregarNota);
                    set_notas(_notas);

                    // A note added while the loaded record has status Z9 arms the reopen question
                    // for the next save.
                    if (is_modificarTicketInterno() && is_estatusCompletadoPreguntar()) {
                        set_cambiarEstatusDeTicketInterno(true);
                    }

                    _notasTicketInterno.add(_agregarNota);
                    set_notasTicketInterno(_notasTicketInterno);
                    _bitacoraNotasAdapter = new AdapterNotasTecnico(_idTicket, _idTecnico, _ctx, _notas);
                    _rvNotas.setAdapter(_bitacoraNotasAdapter);
                    _etNotasTecnicoProyecto.setText("");

                }

            }
        });



        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent intent = new Intent(_ctx, DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent, options.toBundle());

            }
        });

        _btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so further taps are ignored. Each failed check re-enables it;
                // otherwise it is re-enabled by the web reply or by the no-changes branch.
                _btnGuardar.setEnabled(false);
                _descripcionFlag = false;
                _asuntoTXT = _etAsunto.getText().toString().trim();
                // Positions are read once per tap. Position 0 in any category spinner is the
                // placeholder and fails validation.
                int categoriaServicio = _spCategoriaServicio.getSelectedItemPosition();
                int categoriaIncidente = _spCategoriaIncidente.getSelectedItemPosition();
                int categoriaCausa = _spCategoriaCausa.getSelectedItemPosition();
                int idPrioridad = _spPrioridadTicketInterno.getSelectedItemPosition();
                _descripcionTXT = _etDescripcionTicketInterno.getText().toString().trim();

                // An empty subject only marks the field. The subject control is locked, so its
                // text normally comes from the control data or the server.
                if (_asuntoTXT.equals("") || UtilsMaster.isEmptyString(_asuntoTXT)) {
                    _etAsunto.setBackgroundResource(R.drawable.red_line_error);
                    _etAsunto.setHint(getResources().getString(R.string.hint_agrega_asunto));
                    _etAsunto.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _descripcionFlag = true;
                    _btnGuardar.setEnabled(true);
                }

                if (categoriaServicio == 0) {
                    _tvCategoriaServicioError.setVisibility(View.VISIBLE);
                    _spCategoriaServicio.setBackgroundResource(R.drawable.red_line_error);
                    _descripcionFlag = true;
                    _btnGuardar.setEnabled(true);
                }
                if (categoriaIncidente == 0) {
                    _tvCategoriaIncidenteError.setVisibility(View.VISIBLE);
                    _spCategoriaIncidente.setBackgroundResource(R.drawable.red_line_error);
                    _descripcionFlag = true;
                    _btnGuardar.setEnabled(true);
                }
                if (categoriaCausa == 0) {
                    _tvCategoriaCausaError.setVisibility(View.VISIBLE);
                    _spCategoriaCausa.setBackgroundResource(R.drawable.red_line_error);
                    _descripcionFlag = true;
                    _btnGuardar.setEnabled(true);
                }
                if (idPrioridad == 0) {
                    _tvPrioridadError.setVisibility(View.VISIBLE);
                    _spPrioridadTicketInterno.setBackgroundResource(R.drawable.red_line_error);
                    _btnGuardar.setEnabled(true);
                }

                if (_descripcionTXT.equals("") || UtilsMaster.isEmptyString(_descripcionTXT)) {
                    _tvDescripcionError.setVisibility(View.VISIBLE);
                    _etDescripcionTicketInterno.setBackgroundResource(R.drawable.red_line_error);
                    _etDescripcionTicketInterno.setHint(getResources().getString(R.string.hint_descripcion_ticket_interno));
                    _etDescripcionTicketInterno.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _descripcionFlag = true;
                    _btnGuardar.setEnabled(true);
                }

                // _descripcionFlag is the only gate for sending. Cleared at the start of each tap,
                // it is set by an empty subject, a service, incident or cause left on the
                // placeholder or an empty description. Priority left at 0 only shows its error label.
                if (!_descripcionFlag) {
                    TicketInternoModel _actualizarTicketInternoObj = new TicketInternoModel();
                    _actualizarTicketInternoObj.set_idCentroServicio(get_idCentroServicio());
                    _actualizarTicketInternoObj.set_idLineaProducto(get_idLineaProducto());
                    _actualizarTicketInternoObj.set_idLineaProductoWH(get_idLineaProductoWH());
                    _actualizarTicketInternoObj.set_idStatusTicket(get_idStatus());
                    String _idStatusWH = "";
                    // Maps the status spinner position back to its option id. With the initial
                    // list, position 1 gives "1"; after an edit-mode load, position 3 gives "Z9".
                    for (int a = 0; a < _listaEstatusTicketInterno.size(); a++) {
                        int seleccion = _spEstatusTicketInterno.getSelectedItemPosition();

                        if (seleccion == _listaEstatusTicketInterno.get(a).get_idPosicion()) {
                            _idStatusWH = _listaEstatusTicketInterno.get(a).get_idOpcion();
                            break;
                        }
                    }
                    _spEstatusTicketInterno.setEnabled(false);
                    _actualizarTicketInternoObj.set_idStatusWH(_idStatusWH);
                    _actualizarTicketInternoObj.set_idSubstatusTicket(get_idSubstatus());
                    _actualizarTicketInternoObj.set_idTallerWH(get_idTallerWH());
                    _actualizarTicketInternoObj.set_idTecnico(get_idTecnico());
                    _actualizarTicketInternoObj.set_idTecnicoWH(get_idTecnicoWH());
                    _actualizarTicketInternoObj.set_idTicket(_idTicket);
                    if (is_modificarTicketInterno()) {
                        _actualizarTicketInternoObj.set_idTicketInternoWH(get_idTicketInternoWH());
                    } else {
                        _actualizarTicketInternoObj.set_idTicketInternoWH("0");
                    }
                    _actualizarTicketInternoObj.set_idTicketWH(get_idTicketWH());
                    String _idCategoriaServicioWHtmp = "";
                    int _idWHCategoriaServicio = 0;
                    // Finds the row whose position equals the selection and reads the database
                    // model at a - 1, because row 0 is the placeholder; validation guarantees a
                    // selection above 0 here. Example: selection 5 stops at a = 5, takes that
                    // row's string id, and takes the numeric id from
                    // _listadoWHCategoriaServicio.get(4).
                    for (int a = 0; a < _categoriaDeServicios.size(); a++) {
                        int seleccion = _spCategoriaServicio.getSelectedItemPosition();
                        if (seleccion == _categoriaDeServicios.get(a).get_posicionReal()) {
                            WHCategoriaServicioModel _wHCategoriaServicioModelTmp = _listadoWHCategoriaServicio.get(a - 1);
                            _idCategoriaServicioWHtmp = _categoriaDeServicios.get(a).get_idWH();
                            _idWHCategoriaServicio = _wHCategoriaServicioModelTmp.get_idWHCategoriaServicio();
                            break;
                        }
                    }

                    Log.i("CAT_SERV", _idCategoriaServicioWHtmp);
                    Log.i("CAT_SERV", _idWHCategoriaServicio + "");
                    _actualizarTicketInternoObj.set_idCategoriaServicioWH(_idCategoriaServicioWHtmp);
                    _actualizarTicketInternoObj.set_idWHCategoriaServicio(_idWHCategoriaServicio);
                    String _idCategoriaIncidenteWHtmp = "";
                    int _idWHCategoriaIncidente = 0;
                    // Same position-to-row mapping, applied to the incident lists built in
                    // onViewCreated.
                    for (int a = 0; a < _categoriaDeIncidentes.size(); a++) {
                        int seleccion = _spCategoriaIncidente.getSelectedItemPosition();
                        if (seleccion == _categoriaDeIncidentes.get(a).get_posicionReal()) {
                            WHCategoriaIncidenteModel _wHCategoriaIncidenteModelTmp = _listadoWHCategoriaIncidente.get(a - 1);
                            _idCategoriaIncidenteWHtmp = _categoriaDeIncidentes.get(a).get_idWH();
                            _idWHCategoriaIncidente = _wHCategoriaIncidenteModelTmp.get_idWHCategoriaIncidente();
                            break;
                        }
                    }

                    Log.i("CAT_INC", _idCategoriaIncidenteWHtmp);
                    Log.i("CAT_INC", _idWHCategoriaIncidente + "");
                    _actualizarTicketInternoObj.set_idCategoriaIncidenteWH(_idCategoriaIncidenteWHtmp);
                    _actualizarTicketInternoObj.set_idWHCategoriaIncidente(_idWHCategoriaIncidente);

                    String _idCategoriaCausaWHtmp = "";
                    int _idWHCategoriaCausa = 0;
                    // Same mapping for the cause lists. The incident listener rebuilds
                    // _categoriaDeCausa and _listadoWHCategoriaCausa together, so index a - 1
                    // refers to the list currently shown.
                    for (int a = 0; a < _categoriaDeCausa.size(); a++) {
                        int seleccion = _spCategoriaCausa.getSelectedItemPosition();
                        if (seleccion == _categoriaDeCausa.get(a).get_posicionReal()) {
                            WHCategoriaCausaModel _wHCategoriaCausaModelTmp = _listadoWHCategoriaCausa.get(a - 1);
                            _idCategoriaCausaWHtmp = _categoriaDeCausa.get(a).get_idWH();
                            _idWHCategoriaCausa = _wHCategoriaCausaModelTmp.get_idWHCategoriaCausa();
                            break;
                        }
                    }
                    Log.i("CAT_CAUS", _idCategoriaCausaWHtmp);
                    Log.i("CAT_CAUS", _idWHCategoriaCausa + "");
                    _actualizarTicketInternoObj.set_idCategoriaCausaWH(_idCategoriaCausaWHtmp);
                    _actualizarTicketInternoObj.set_idWHCategoriaCausa(_idWHCategoriaCausa);
                    // Priority is sent as the position the priority listener stored.
                    _actualizarTicketInternoObj.set_idWHPrioridad(get_idOpcionPrioridad());
                    _actualizarTicketInternoObj.set_idTicket(_idTicket);
                    _actualizarTicketInternoObj.set_idWHTicket(_idWHTicket);
                    _actualizarTicketInternoObj.set_idWHTicketInterno(get_idWHTicketInterno());
                    _actualizarTicketInternoObj.set_txtDescripcion(_descripcionTXT);
                    _actualizarTicketInternoObj.set_vcAsunto(_asuntoTXT);
                    _actualizarTicketInternoObj.set_idArticuloWH(get_idArticuloWH());
                    _actualizarTicketInternoObj.set_vcModelo(get_vcModelo());
                    _actualizarTicketInternoObj.set_vcNumeroSerie(get_vcNumeroSerie());
                    _actualizarTicketInternoObj.set_idTicketInternoGuidWH("");
                    // Only this session's uploads are sent, not the adapter's list, which also
                    // holds the add tile and any server evidence. When there is no adapter, null
                    // is sent.
                    if (_evidenciasTicketAdapter != null && _evidenciasTicketAdapter.getItemCount() > 0) {
                        _actualizarTicketInternoObj.set_evidenciasTecnico(_evidenciasTicketInterno);
                    } else {
                        _actualizarTicketInternoObj.set_evidenciasTecnico(null);
                    }

                    // Either branch sends this session's notes list.
                    if (_agregarNotaAdapter != null && _agregarNotaAdapter.getItemCount() > 0) {
                        _actualizarTicketInternoObj.set_notasTecnico(get_notasTicketInterno());
                    } else {
                        _actualizarTicketInternoObj.set_notasTecnico(_notasTicketInterno);
                    }

                    // Text still in the note field at save time is added as a note, as if
                    // _btnAgregarNota had been tapped, so it is not lost. Unlike the button, the
                    // stored text is not trimmed, and this note can also arm the reopen question.
                    boolean b = (UtilsMaster.isEmptyString(_etNotasTecnicoProyecto.getText().toString().trim())) ? true : false;
                    if (!b) {
                        NotasModel _agregarNotasModels = new NotasModel();
                        String text_nota = _etNotasTecnicoProyecto.getText().toString();

                        _agregarNotasModels.set_idWHTicketInterno(0);
                        _agregarNotasModels.set_idLogTicketWH("");
                        _agregarNotasModels.set_idStatusTicket(get_idStatus());
                        _agregarNotasModels.set_idSubstatusTicket(get_idSubstatus());
                        _agregarNotasModels.set_idWHTicket(_idWHTicket);
                        _agregarNotasModels.set_idTicket(_idTicket);
                        _agregarNotasModels.set_idTicketWH(get_idTicketWH());
                        _agregarNotasModels.set_idTecnico(get_idTecnico());
                        _agregarNotasModels.set_idUsuario(0);
                        _agregarNotasModels.set_createdBy(get_nombreTecnico());
                        _agregarNotasModels.set_idLogTicketGuidWH("");
                        _agregarNotasModels.set_idTipoCodigoWH(get_idTipoCodigoWH());
                        _agregarNotasModels.set_comments(text_nota);
                        _agregarNotasModels.set_iOrigen(2);
                        _notas.add(_agregarNotasModels);
                        _notasTicketInterno.add(_agregarNotasModels);
                        set_notasTicketInterno(_notasTicketInterno);
                        _bitacoraNotasAdapter = new AdapterNotasTecnico(_idTicket, _idTecnico, _ctx, _notas);
                        _rvNotas.setAdapter(_bitacoraNotasAdapter);
                        _etNotasTecnicoProyecto.setText("");

                        if (is_modificarTicketInterno() && is_estatusCompletadoPreguntar()) {
                            set_cambiarEstatusDeTicketInterno(true);
                        }

                        _actualizarTicketInternoObj.set_notasTecnico(get_notasTicketInterno());
                    }

                    // Stored first because the reopen dialog sends this same object after the
                    // handler has returned.
                    set_ticketInternoObj(_actualizarTicketInternoObj);
                    if (!is_modificarTicketInterno()) {
                        registrarTicketInternoWH(_actualizarTicketInternoObj);
                    } else {
                        // An edit counts as new when this session has notes, when the description
                        // or subject differs from the server values kept in the control data, or
                        // when evidence was uploaded. Example: a single new photo gives
                        // evidenciasTecnico size 1, so the update is sent; with nothing changed
                        // the user is taken back without any call.
                        boolean _existeNuevaInformacion = (_notasTicketInterno.size() > 0) ? true : false;
                        //verificar si hay nuevos datos
                        if (_actualizarTicketInternoObj.get_txtDescripcion().equals(_dataTicketInternoDatosControl.get_vcDescripcion()) == false) {
                            _existeNuevaInformacion = true;
                        }

                        if (_actualizarTicketInternoObj.get_vcAsunto().equals(_dataTicketInternoDatosControl.get_vcAsunto()) == false) {
                            _existeNuevaInformacion = true;
                        }
                        if (_actualizarTicketInternoObj.get_evidenciasTecnico().size() > 0) {
                            _existeNuevaInformacion = true;
                        }

                        if (_existeNuevaInformacion) {

                            // With the Z9 flag armed, the user is asked whether to reopen;
                            // otherwise the update goes out with reopen set to false. On the
                            // dialog path the button stays disabled until the reply arrives.
                            if (is_cambiarEstatusDeTicketInterno()) {
                                mensajeConfirmacionCambiarEstatusWH(_ctx, getResources().getString(R.string.reabrir_ticket_interno));
                            } else {
                                modificarTicketInternoWH(_actualizarTicketInternoObj, false);
                            }

                        } else {
                            // No changes: the button is re-enabled and the dialog is left the same
                            // way as with _btnAtras, without contacting the server.
                            _btnGuardar.setEnabled(true);
                            Intent intent = new Intent(_ctx, DetalleServicioActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("from_licitacion", "0");
                            ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                            startActivity(intent, options.toBundle());
                        }
                    }
                }
            }
        });
    }



    /**
     * Non-cancellable yes/no dialog. Both answers send the stored _ticketInternoObj through
     * modificarTicketInternoWH, yes with b_reabrir_ticket true and no with false, so the edit is
     * saved either way and only the reopen choice differs. The _ctx parameter hides the field of
     * the same name.
     */
    public void mensajeConfirmacionCambiarEstatusWH(Context _ctx, String _mensaje){

        final android.app.AlertDialog.Builder _alertConfirmacion = new android.app.AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        _alertConfirmacion.setTitle("Aviso");
        _alertConfirmacion.setMessage(_mensaje);
        _alertConfirmacion.setCancelable(false);
        _alertConfirmacion
                .setPositiveButton("Sí", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int arg1){
                        modificarTicketInternoWH(get_ticketInternoObj(), true);
                        dialog.dismiss();
                    }
                });
        _alertConfirmacion
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        modificarTicketInternoWH(get_ticketInternoObj(), false);
                        dialog.dismiss();
                    }
                });
        _alertConfirmacion.show();
    }



    /**
     * Returns a FileProvider content uri for a new file from UtilsMaster.crearArchivoDeImagen, or
     * null when no activity handles the intent or the file cannot be created. As a side effect it
     * stores the file's absolute path in _pathfoto. The video listener also uses it, so the
     * recorded video is written to that file. The authority string has to match the provider
     * declared in the app manifest.
     */
    public Uri abrirCamaraFotografica(Context _ctx, Intent intentFoto) {
        Uri uri = null;
        if (intentFoto.resolveActivity(_ctx.getPackageManager()) != null) {
            File photoFile = null;
            try {
                // An IOException leaves photoFile null, so the method returns null and the caller
                // does nothing.
                photoFile = UtilsMaster.crearArchivoDeImagen(_ctx);
                _pathfoto = photoFile.getAbsolutePath();
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                uri = FileProvider.getUriForFile(_ctx, "app.telrenia.wats.watsapp.fileprovider", photoFile);
            }
        } else {
            Log.d("DEBUG", "Camara no disponible");
        }
        return uri;
    }


    /**
     * Handles the three request codes. Each branch catches every exception into a log line, so a
     * failure at any step shows nothing to the user and leaves the evidence list as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
//GALERIA
            case RESULT_GALERIA:
                try{
                    // A cancelled pick, where the result is not RESULT_OK, is ignored.
                    if (requestCode == RESULT_GALERIA && resultCode == Activity.RESULT_OK) {
                        Uri uri = null;
                        String filePath ="";
                        uri = data.getData();
                        String _nombreArchivo = UtilsMaster.obtenerNombreArchivoURI(uri, _ctx);
                        if(_nombreArchivo.contains(".mp4") || _nombreArchivo.contains(".MP4")){
                            filePath = UtilsMaster.getFilePath(_ctx, uri);
                        }else{
                            filePath = UtilsMaster.getFilePath(_ctx, uri);
                        }

                        // The kind of file is decided by substring tests on the resolved path, in
                        // the listed spellings only. Paths with .png, .jpg or .jpeg in all lower
                        // or all upper case go to the image upload, and .mp4 or .MP4 go to the
                        // video steps. Anything else, including mixed case such as .Jpg, is
                        // ignored.
                        if(filePath.contains(".png") || filePath.contains(".jpg") || filePath.contains(".jpeg")
                                || filePath.contains(".PNG") || filePath.contains(".JPG") || filePath.contains(".JPEG")) {
                            // compressImage returns the path of a compressed copy, and that copy
                            // is what gets named and uploaded. The name is the text after the last
                            // slash, so /x/y/c.jpg gives c.jpg.
                            _pathFotografia = new UtilsMaster().compressImage(filePath,_ctx);
                            _archivo = new File(_pathFotografia);
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";
                            _fileThumb = "";
                            _dataEvidencias = new ImagenSubirModel();
                            _dataEvidencias.set_ctx(_ctx);
                            _dataEvidencias.set_nombreArchivo(_fileName);// Se usa para decirle al nuevo proyecto como debe de guardar el archivo
                            _dataEvidencias.set_localPath(_pathFotografia);// Ruta del archivo en el directorio local
                            // The bucket folder and the object path use the ticket id: ticket 123
                            // and c.jpg give the folder Archivos/123/ and the path
                            // Archivos/123/c.jpg. The reply arrives in okCallBack under
                            // IDENTIFICADOR_SUBIR_IMAGEN_S3.
                            _dataEvidencias.set_bucketPath("Archivos/" + _idTicket+ "/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                            String rutaImagen = "Archivos/" + _idTicket + "/" + _fileName;
                            _dataEvidencias.set_rutaArchivo(rutaImagen);
                            _dataEvidencias.set_tipoArchivo(_extensionArchivo);
                            _dataEvidenciasWHObj = new EvidenciasWHModel();
                            new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://api.example/WS/03/appTecnicos/?");
                        }

                        if(filePath.contains(".mp4") || filePath.contains(".MP4")){
                            // A video whose length exceeds Constantes.DURACION_VIDEO is refused
                            // with a message before any thumbnail or compression work starts.
                            if(new UtilsMaster().obtenerMilisegundosVideo(_ctx, filePath) > Constantes.DURACION_VIDEO){
                                new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.duracionvideo),getActivity());
                            }else{
                                // The compression output folder under the public Pictures
                                // directory is created when missing. mkdirs returns false when the
                                // folder already exists, hence the isDirectory fallback. If
                                // neither holds, the video is dropped without a message.
                                File newFile = new File (Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES )+"/VideosComprimidos/videos");
                                boolean exists = false;
                                if (newFile.mkdirs()) {
                                    exists = true;
                                }else if (newFile.isDirectory()){
                                    exists = true;
                                }
                                if (exists) {
                                    // The thumbnail is cut from the original file, not the
                                    // compressed one, and its path is kept in _pathThumb.
                                    // ComprimirVideo then reports the compressed file's path to
                                    // okCallBackPath, which starts both uploads.
                                    Bitmap bitmapThumbnail = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
                                    String pathThumb = UtilsMaster.crearThumbnail(bitmapThumbnail);
                                    _pathThumb = pathThumb;
                                    new UtilsMaster.ComprimirVideo( _ctx, this).execute( filePath, newFile.getPath());
                                }
                            }
                        }
                    }
                }catch (Exception ex){
                    Log.i("No tomaste foto", ex.toString());
                }
                break;
//CAMARA
            case RESULT_CAMARA:
                try{
                    // Same image steps as the gallery branch, but using the file at _pathfoto.
                    // _imagenSubirModel is cleared first, so it holds only this photo.
                    if (requestCode == RESULT_CAMARA && resultCode == Activity.RESULT_OK && _pathfoto != null) {
                        _pathFotografia = new UtilsMaster().compressImage(_pathfoto,_ctx);
                        _archivo = new File(_pathFotografia);
                        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                        _mediaType = MediaType.parse("image/*");
                        _extensionArchivo = ".jpg";
                        _fileThumb = "";
                        if (_imagenSubirModel.size() > 0) {
                            _imagenSubirModel.clear();
                        }

                        _imagenSubirModel.add(new ImagenSubirModel(_archivo, _fileName, _mediaType, _extensionArchivo));
                        _dataEvidencias = new ImagenSubirModel();
                        _dataEvidencias.set_ctx(_ctx);
                        _dataEvidencias.set_nombreArchivo(_fileName);// Se usa para decirle al nuevo proyecto como debe de guardar el archivo
                        _dataEvidencias.set_localPath(_pathFotografia);// Ruta del archivo en el directorio local
                        _dataEvidencias.set_bucketPath("Archivos/" + _idTicket+ "/");
                        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                        String rutaImagen = "Archivos/" + _idTicket + "/" + _fileName;
                        _dataEvidencias.set_rutaArchivo(rutaImagen);
                        _dataEvidencias.set_tipoArchivo(_extensionArchivo);
                        new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://api.example/WS/03/appTecnicos/?");
                    }
                }catch (Exception ex){
                    Log.i("No tomaste foto", ex.toString());
                }
                break;
            case RESULT_VIDEO:
                //Video
                try {
                    // The recorder wrote into the file at _pathfoto, so that field must still hold
                    // the path abrirCamaraFotografica stored. The duration check, the thumbnail
                    // and compression all read it.
                    if (requestCode == RESULT_VIDEO) {
                        if (resultCode == Activity.RESULT_OK) {
                            int _duracion = 0;
                            _duracion = new UtilsMaster().obtenerMilisegundosVideo(_ctx,_pathfoto);
                            if(_duracion > Constantes.DURACION_VIDEO){
                                new UtilsMaster().enviarMensajeUsuario(_ctx, "El video dura más de 30 segundos no se puede subir", getActivity());
                            }else{
                                File newFile = new File (Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES )+"/VideosComprimidos/videos");
                                boolean exists = false;
                                if (newFile.mkdirs()) {
                                    exists = true;
                                }else if (newFile.isDirectory()){
                                    exists = true;
                                }
                                if (exists) {
                                    Bitmap bitmapThumbnail = ThumbnailUtils.createVideoThumbnail(_pathfoto, MediaStore.Video.Thumbnails.MINI_KIND);
                                    String pathThumb = UtilsMaster.crearThumbnail(bitmapThumbnail);
                                    _pathThumb = pathThumb;
                                    new UtilsMaster.ComprimirVideo( _ctx, this).execute( _pathfoto, newFile.getPath());
                                }
                            }
                        }
                    }
                }catch (Exception ex){
                    Log.i("No grabaste video", ex.toString());
                }
                break;
        }
    }


    /**
     * Builds a fresh form whose ws_serv field names the operation, with the ids as decimal text,
     * and posts it under IDENTIFICADOR_OBTENER_LOGS.
     */
    private void obtenerEvidenciasLogsTicketTecnico(int _idTecnico, int _idTicket, String _pantallaAnterior){
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerEvidenciasLogsTicketTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("pantalla_anterior", _pantallaAnterior);
        FormBody formBody = _formBuilder.build();
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_LOGS).execute("https://api.example/WS/03/appTecnicos/?");
    }

    /**
     * Coordinates are sent as String.valueOf text, so 19.5f becomes "19.5".
     */
    private void registrarLogTicketTecnico(int _idTecnico, int _idTicket, String _log, float _latitud, float _longitud){
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarLogTicketTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("log", String.valueOf(_log));
        _formBuilder.add("lat", String.valueOf(_latitud));
        _formBuilder.add("long", String.valueOf(_longitud));
        FormBody formBody = _formBuilder.build();
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_REGISTRAR_LOG).execute("https://api.example/WS/03/appTecnicos/whirlpool/?");
    }

    /**
     * Serialises the whole TicketInternoModel with Gson into a single form field, ticket_interno,
     * and logs the JSON. The reply arrives under IDENTIFICADOR_REGISTRAR_TICKET_INTERNO; its
     * success case leaves the dialog and its error case re-enables _btnGuardar.
     */
    private void registrarTicketInternoWH(TicketInternoModel _objTicketInternoList){
        FormBody.Builder formbuilder = new FormBody.Builder();
        formbuilder.add("ws_serv", "registrarTicketInternoWH");
        Gson _gson = new Gson();
        String _json = _gson.toJson(_objTicketInternoList);
        formbuilder.add("ticket_interno", _json);
        Log.i("ticket_interno", _json);
        FormBody formBody = formbuilder.build();
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_REGISTRAR_TICKET_INTERNO).execute("https://api.example/WS/03/appTecnicos/whirlpool/?");
    }


    /**
     * Sends the ticket id and the internal-ticket id. The reply handler still scans every returned
     * row and uses only the one whose id_wh_ticket_interno equals get_idWHTicketInterno.
     */
    private void obtenerTicketsInternos(int _idTicket){
        FormBody.Builder formbuilder = new FormBody.Builder();
        formbuilder.add("ws_serv", "obtenerTicketsInternos");
        formbuilder.add("id_ticket", String.valueOf(_idTicket));
        formbuilder.add("id_wh_ticket_interno", String.valueOf(get_idWHTicketInterno()));
        FormBody formBody = formbuilder.build();
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_TICKET_INTERNO).execute("https://api.example/WS/03/appTecnicos/whirlpool/?");
    }

    /**
     * Same payload shape as registrarTicketInternoWH, plus b_reabrir_ticket as the text "true" or
     * "false".
     */
    private void modificarTicketInternoWH(TicketInternoModel _objTicketInternoList, boolean _bReabrirTicket){
        FormBody.Builder formbuilder = new FormBody.Builder();
        formbuilder.add("ws_serv", "modificarTicketInternoWH");
        Gson _gson = new Gson();
        String _json = _gson.toJson(_objTicketInternoList);
        formbuilder.add("ticket_interno", _json);
        formbuilder.add("b_reabrir_ticket", String.valueOf(_bReabrirTicket));
        Log.i("ticket_interno", _json);
        FormBody formBody = formbuilder.build();
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_MODIFICAR_TICKET_INTERNO).execute("https://api.example/WS/03/appTecnicos/whirlpool/?");
    }




    /**
     * Dispatches successful replies by identifier. Identifiers without a case leave the switch
     * with no effect.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador){
            case IDENTIFICADOR_REGISTRAR_TICKET_INTERNO:
                //Cerra popup y regrasar al usuario
                _btnGuardar.setEnabled(true);
                // A registered ticket re-enables _btnGuardar and then leaves the dialog the same
                // way as the close button.
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent intent = new Intent(_ctx, DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent, options.toBundle());
                break;
            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                // An empty reply stops here with subioVideo still false. The paired thumbnail
                // reply then waits, so the entry is not added.
                if(UtilsMaster.isEmptyString(_dataResponse) && _dataResponse.equals("")){
                    break;
                }
                // Records the video URL. If the thumbnail has already replied, the thumbnail case
                // is run again with the thumbnail URL stored earlier, so the entry is completed by
                // whichever reply arrives second.
                _dataEvidenciasVerificar.set_subioVideo(true);
                _urlVideoMp4 = _dataResponse;
                if (_dataEvidenciasVerificar.is_subioThumb()) {
                    okCallBack(_data, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataEvidenciasVerificar.get_bucketUrlObject());
                }
                break;
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:
                if(UtilsMaster.isEmptyString(_dataResponse) && _dataResponse.equals("")){
                    break;
                }
                // Stores the thumbnail URL, then stops unless the video has already replied. When
                // reached through the replay from the video case, _dataResponse is that stored
                // thumbnail URL, so both arrival orders produce the same entry.
                _dataEvidenciasVerificar.set_subioThumb(true);
                _dataEvidenciasVerificar.set_bucketUrlObject(_dataResponse);
                if (!_dataEvidenciasVerificar.is_subioVideo()) {
                    break;
                }
                String rutaEsVideo = "";
                String rutaEsThumb = "";
                String _fileThumb = "";
                String _fileName = "";
                rutaEsThumb = _dataEvidenciasVerificar.get_pathThumbVideo();
                rutaEsVideo = _dataEvidenciasVerificar.get_pathVideo();
                // File names are the text after the last slash of the bucket paths set in
                // okCallBackPath. These local variables hide the fields of the same name.
                _fileThumb = rutaEsThumb.substring(rutaEsThumb.lastIndexOf("/") + 1);
                _fileName = rutaEsVideo.substring( rutaEsVideo.lastIndexOf("/") + 1);
                // Se remueve el elemento de agregar evidencia ("file://android..add...") para volverlo a poner al final
                for(int i = 0; i < _evidencia.size(); i++){
                    if(_evidencia.get(i).get_vcArchivoS3().equals(PATH_ADD_IMAGE)){
                        _evidencia.remove(i);
                        break;
                    }
                }
                // This tile reads _urlVideoMp4, which only the video-upload callback sets. Video
                // and thumbnail uploads start together in okCallBackPath; the tile is added once
                // both have replied, so it shows the new video.
                _evidencia.add(new EvidenciaWHModel(1,0,_dataResponse,_urlVideoMp4,"",".mp4",_fileName,_fileThumb));
                _evidencia.add(new EvidenciaWHModel(EVIDENCIA_TIPO_ADD,0,"",PATH_ADD_IMAGE,"","","",""));
                set_evidencia(_evidencia);
                //TICKET INTERNO DATA
                _evidenciasTicketInterno.add(new EvidenciaWHModel(1,9,rutaEsThumb, rutaEsVideo,"",".mp4",_fileName, _fileThumb));
                // Always true after the add above. The adapter is recreated over get_evidencia()
                // rather than notified, so the grid is redrawn from the full list.
                if (_evidenciasTicketInterno.size() > 0) {
                    _evidenciasTicketAdapter = new EvidenciasTicketAdapter(_ctx, get_evidencia(), PopupTicketInterno.this, _managerDialog);
                    _rvEvidencias.setAdapter(_evidenciasTicketAdapter);
                }
                break;
            // Edit-mode load. It reads the data array, handles only the row whose id matches
            // get_idWHTicketInterno, and fills the subject, description, priority, cause, status,
            // notes and evidence from it. An empty array shows the connection-error message. A
            // JSON error or any other exception shows its own message and stops the load part way.
            case IDENTIFICADOR_OBTENER_TICKET_INTERNO:
                try{
                    int _idUsuario =get_idTecnico();
                    JSONArray _arrayJSON = _data.getJSONArray("data");
                    if(_arrayJSON != null && _arrayJSON.length() > 0){
                        for(int i = 0; i < _arrayJSON.length(); i++){
                            JSONObject _jsonObject = _arrayJSON.getJSONObject(i);
                            // Each value is parsed only when non-empty, else a default is used.
                            // getString throws JSONException when a key is missing, which ends the
                            // whole load in the catch below.
                            int _idWHTicketInternoServer  = ((!UtilsMaster.isEmptyString(_jsonObject.getString("id_wh_ticket_interno")))?Integer.parseInt(_jsonObject.getString("id_wh_ticket_interno")):0);
                            boolean _bFound = false;
                            if(_idWHTicketInternoServer == get_idWHTicketInterno()){
                                _bFound = true;
                            }

                            if(_bFound){
                                //Preparar datos que se muestran y se enviar de nuevo al servicio.
                                set_idWHTicketInterno(_idWHTicketInternoServer);
                                //No se usa por el momento
                                String _idTicketInternoGuidWH = ((!UtilsMaster.isEmptyString(_jsonObject.getString("id_ticket_interno_guid_wh")))?_jsonObject.getString("id_ticket_interno_guid_wh"):"");
                                // The server's internal id is stored and shown, so a later save
                                // sends it as idTicketInternoWH.
                                String _idTicketInternoWH = ((!UtilsMaster.isEmptyString(_jsonObject.getString("id_ticket_interno_wh")))?_jsonObject.getString("id_ticket_interno_wh"):"");
                                set_idTicketInternoWH(_idTicketInternoWH);
                                _tvTicketInternoDetalle.setText(get_idTicketInternoWH());
                                int _idWHTicketServer = ((!UtilsMaster.isEmptyString(_jsonObject.getString("id_wh_ticket")))?Integer.parseInt(_jsonObject.getString("id_wh_ticket")):0);
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("id_linea_producto_wh"))){
                                    _idLineaProductoWH = _jsonObject.getString("id_linea_producto_wh");
                                }else{
                                    _idLineaProductoWH = "";
                                }

                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("id_wh_categoria_servicio"))){
                                    // The numeric service and incident ids go into fields, but
                                    // their spinners keep the positions set in onViewCreated. Only
                                    // priority, cause and status are moved to match the server.
                                    _idWHCategoriaServicio = Integer.parseInt( _jsonObject.getString("id_wh_categoria_servicio"));
                                }else{
                                    _idWHCategoriaServicio = 0;
                                }

                                String _codigoCatServicio ="";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("codigo_cat_servicio"))){
                                    _codigoCatServicio = _jsonObject.getString("codigo_cat_servicio");
                                }

                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("id_categoria_servicio_wh"))){
                                    _idCategoriaServicioWH = _jsonObject.getString("id_categoria_servicio_wh");
                                }else{
                                    _idCategoriaServicioWH = "";
                                }

                                String _descripcionServicio ="";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("vc_cat_servicio"))){
                                    _descripcionServicio = _jsonObject.getString("vc_cat_servicio");
                                }

                                int _idprioridad = 0;
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("id_wh_prioridad"))){
                                    _idprioridad = Integer.parseInt(_jsonObject.getString("id_wh_prioridad"));
                                }
                                // The priority position equals the numeric id, so 2 selects the
                                // second option; an empty value selects the placeholder.
                                _spPrioridadTicketInterno.setSelection(_idprioridad, true);

                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("id_wh_categoria_incidente"))){
                                    _idWHCategoriaIncidente = Integer.parseInt(_jsonObject.getString("id_wh_categoria_incidente"));
                                }else{
                                    _idWHCategoriaIncidente = 0;
                                }

                                String _codigoCatIncidente ="";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("codigo_cat_incidente"))){
                                    _codigoCatIncidente = _jsonObject.getString("codigo_cat_incidente");
                                }

                                String _idCategoriaIncidenteWH = "";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("id_categoria_incidente_wh"))){
                                    _idCategoriaIncidenteWH = _jsonObject.getString("id_categoria_incidente_wh");
                                }

                                String _descripcionIncidente = "";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("vc_cat_incidente"))){
                                    _descripcionIncidente = _jsonObject.getString("vc_cat_incidente");
                                }

                                int _idWHCategoriaCausa = 0;
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("id_wh_categoria_causa"))){
                                    _idWHCategoriaCausa = Integer.parseInt(_jsonObject.getString("id_wh_categoria_causa"));
                                }

                                String _codigoCatCausa ="";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("codigo_cat_causa"))){
                                    _codigoCatCausa = _jsonObject.getString("codigo_cat_causa");
                                }

                                String _idCategoriaCausaWH = "";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("id_categoria_causa_wh"))){
                                    _idCategoriaCausaWH  = _jsonObject.getString("id_categoria_causa_wh");
                                }
                                Log.i("CAT_CAUSA_TEST", _codigoCatCausa + "");
                                // The cause is matched by code against each row's string id, over
                                // whatever cause list the incident listener loaded last. With no
                                // match, the current selection stays.
                                for(int p = 0; p < _categoriaDeCausa.size(); p++){
                                    Log.i("CAT_CAUSA_TEST->", _categoriaDeCausa.get(p).get_idWH() + "");
                                    if(_codigoCatCausa.equals(_categoriaDeCausa.get(p).get_idWH())){
                                        _spCategoriaCausa.setSelection(p);
                                        break;
                                    }
                                }

                                String _descripcionCausa = "";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("vc_cat_causa"))){
                                    _descripcionCausa = _jsonObject.getString("vc_cat_causa");
                                }

                                String _asuntoTicket = "";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("vc_asunto"))){
                                    _asuntoTicket = _jsonObject.getString("vc_asunto");
                                }

                                String _idTallerWH = "";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("id_taller_wh"))){
                                    _idTallerWH = _jsonObject.getString("id_taller_wh");
                                }

                                String _idTecnicoWH = "";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("id_tecnico_wh"))){
                                    _idTecnicoWH = _jsonObject.getString("id_tecnico_wh");
                                }

                                String _usuarioCapturaNombre = "";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("tecnico"))){
                                    _usuarioCapturaNombre = _jsonObject.getString("tecnico");
                                }

                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("id_linea_producto"))){
                                    _idLineaProducto = Integer.parseInt( _jsonObject.getString("id_linea_producto"));
                                }else{
                                    _idLineaProducto = 0;
                                }

                                String _idStatusWH = "";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("id_status_wh"))){
                                    _idStatusWH = _jsonObject.getString("id_status_wh");
                                }
                                // The status list is rebuilt with a fourth row, Z9, at position 3,
                                // and the server's status id is matched against the option ids; an
                                // unknown id selects the placeholder. Example: "2" selects
                                // position 2 and "Z9" selects position 3.
                                if(_listaEstatusTicketInterno.size() > 0){
                                    _listaEstatusTicketInterno.clear();
                                }

                                _listaEstatusTicketInterno.add(new ItemSpinnerTicketInternoModel("-2", getResources().getString(R.string.selecciona_opcion), 0, ESTATUS_TICKET_INTERNO));
                                _listaEstatusTicketInterno.add(new ItemSpinnerTicketInternoModel("1", getResources().getString(R.string.estatus_01), 1, ESTATUS_TICKET_INTERNO));
                                _listaEstatusTicketInterno.add(new ItemSpinnerTicketInternoModel("2", getResources().getString(R.string.estatus_02), 2, ESTATUS_TICKET_INTERNO));
                                _listaEstatusTicketInterno.add(new ItemSpinnerTicketInternoModel("Z9", getResources().getString(R.string.estatus_Z9), 3, ESTATUS_TICKET_INTERNO));
                                _adapterEstatus = new AdapterSpinnerTicketInterno(_ctx, _listaEstatusTicketInterno);
                                _spEstatusTicketInterno.setAdapter(_adapterEstatus);
                                int selectedItem = 0;
                                for(int p = 0; p < _listaEstatusTicketInterno.size(); p++){
                                    if(_idStatusWH.equals(_listaEstatusTicketInterno.get(p).get_idOpcion())){
                                        selectedItem = _listaEstatusTicketInterno.get(p).get_idPosicion();
                                        break;
                                    }
                                }
                                _spEstatusTicketInterno.setSelection(selectedItem);
                                // Z9 keeps the spinner locked and arms the reopen question for
                                // when a note is added; any other status disarms it.
                                if(_idStatusWH.equals("Z9")){
                                    _spEstatusTicketInterno.setEnabled(false);
                                    set_estatusCompletadoPreguntar(true);
                                }else{
                                    set_estatusCompletadoPreguntar(false);
                                }

                                String _txtDescripcion = "";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("txt_descripcion"))){
                                    _txtDescripcion = _jsonObject.getString("txt_descripcion");
                                }

                                String _vcStatus = "";
                                if(!UtilsMaster.isEmptyString(_jsonObject.getString("vc_status"))){
                                    _vcStatus = _jsonObject.getString("vc_status");
                                }

                                // The subject and description are written into the control data as
                                // well as into the fields, so the save handler's change check
                                // compares against the loaded record.
                                _etAsunto.setText(_asuntoTicket);
                                _dataTicketInternoDatosControl.set_vcAsunto(_asuntoTicket);
                                _dataTicketInternoDatosControl.set_vcDescripcion(_txtDescripcion);
                                _etDescripcionTicketInterno.setText(_txtDescripcion);
                                // getJSONArray throws when the bitacora key is missing, which
                                // aborts the rest of the load, evidence included. Each log row
                                // becomes a NotasModel in _notas only, with empty names and
                                // descriptions replaced by the text "0".
                                JSONArray _arrayJSONBitacoras = _jsonObject.getJSONArray("bitacora");
                                if(_arrayJSONBitacoras != null && _arrayJSONBitacoras.length() > 0){
                                    for(int a = 0; a < _arrayJSONBitacoras.length(); a++){
                                        JSONObject _jsonObjectBitacora = _arrayJSONBitacoras.getJSONObject(a);
                                        int _idWHTicketBitacora = ((!UtilsMaster.isEmptyString(_jsonObjectBitacora.getString("id_wh_log_ticket")))?Integer.parseInt(_jsonObjectBitacora.getString("id_wh_log_ticket")):0);
                                        int _idWHTicketBitacoraCopy = ((!UtilsMaster.isEmptyString(_jsonObjectBitacora.getString("id_wh_log_ticket")))?Integer.parseInt(_jsonObjectBitacora.getString("id_wh_log_ticket")):0);
                                        String _idLogTicketWH = ((!UtilsMaster.isEmptyString(_jsonObjectBitacora.getString("id_log_ticket_wh")))?_jsonObjectBitacora.getString("id_log_ticket_wh"):"0");
                                        String _idLogTicketGuidWH = ((!UtilsMaster.isEmptyString(_jsonObjectBitacora.getString("id_log_ticket_guid_wh")))?_jsonObjectBitacora.getString("id_log_ticket_guid_wh"):"0");
                                        String _idTicketWBitacora = ((!UtilsMaster.isEmptyString(_jsonObjectBitacora.getString("id_ticket_wh")))?_jsonObjectBitacora.getString("id_ticket_wh"):"0");
                                        String _idTipoCodigoWHBitacora = ((!UtilsMaster.isEmptyString(_jsonObjectBitacora.getString("id_tipo_codigo_wh")))?_jsonObjectBitacora.getString("id_tipo_codigo_wh"):"0");
                                        int _dtRegistroBitacora = ((!UtilsMaster.isEmptyString(_jsonObjectBitacora.getString("dt_registro")))?Integer.parseInt(_jsonObjectBitacora.getString("dt_registro")):0);
                                        String _vcNombreUsuarioBitacora = ((!UtilsMaster.isEmptyString(_jsonObjectBitacora.getString("vc_nombre_usuario")))?_jsonObjectBitacora.getString("vc_nombre_usuario"):"0");
                                        String _vcDescripcionLogTicketBitacora = ((!UtilsMaster.isEmptyString(_jsonObjectBitacora.getString("vc_descripcion_log_ticket")))?_jsonObjectBitacora.getString("vc_descripcion_log_ticket"):"0");
                                        NotasModel _bitacora = new NotasModel();
                                        _bitacora.set_idWHTicketInterno(get_idWHTicketInterno());
                                        _bitacora.set_idLogTicketWH(_idLogTicketWH);
                                        _bitacora.set_idStatusTicket(get_idStatus());
                                        _bitacora.set_idSubstatusTicket(get_idSubstatus());
                                        _bitacora.set_idWHTicket(_idWHTicket);
                                        _bitacora.set_idTicket(_idTicket);
                                        _bitacora.set_idTicketWH(get_idTicketWH());
                                        _bitacora.set_idTecnico(get_idTecnico());
                                        _bitacora.set_idUsuario(0);
                                        _bitacora.set_createdBy(_vcNombreUsuarioBitacora);
                                        _bitacora.set_idLogTicketGuidWH(_idLogTicketGuidWH);
                                        _bitacora.set_idTipoCodigoWH(get_idTipoCodigoWH());
                                        _bitacora.set_comments(_vcDescripcionLogTicketBitacora);
                                        _bitacora.set_iOrigen(2);
                                        _notas.add(_bitacora);
                                        set_notas(_notas);
                                    }

                                    if(get_notas().size() > 0){
                                        new UtilsMaster().setupRecycler(_rvNotas, 1, _ctx);
                                        _bitacoraNotasAdapter = new AdapterNotasTecnico(_idTicket, _idTecnico, _ctx, get_notas());
                                        _rvNotas.setAdapter(_bitacoraNotasAdapter);
                                    }
                                }

                                // Server evidence replaces the whole evidence list, add tile
                                // included, and the tile is then put back at the end. With no
                                // server evidence, the add-tile-only list stays.
                                JSONArray _arrayJSONEvidenciasWH = _jsonObject.getJSONArray("evidencias");
                                if(_arrayJSONEvidenciasWH != null && _arrayJSONEvidenciasWH.length() > 0){
                                    int _arrayJSONEvidenciasWHLength = _arrayJSONEvidenciasWH.length();
                                    if(_evidencia.size() > 0){
                                        _evidencia.clear();
                                    }

                                    for(int a = 0; a < _arrayJSONEvidenciasWHLength; a++){
                                        JSONObject _jsonObjectEvidenciaWH = _arrayJSONEvidenciasWH.getJSONObject(a);
                                        int _idtipoEvidencia = ((!UtilsMaster.isEmptyString(_jsonObjectEvidenciaWH.getString("id_ticket_evidencia")))?Integer.parseInt(_jsonObjectEvidenciaWH.getString("id_ticket_evidencia")):0);
                                        int _idevidenciaTipoEvidencia = ((!UtilsMaster.isEmptyString(_jsonObjectEvidenciaWH.getString("id_evidencia_tipo")))?Integer.parseInt(_jsonObjectEvidenciaWH.getString("id_evidencia_tipo")):0);
                                        String _vcArchivoThumbEvidenciaWH = ((!UtilsMaster.isEmptyString(_jsonObjectEvidenciaWH.getString("vc_archivo_thumb")))?_jsonObjectEvidenciaWH.getString("vc_archivo_thumb"):"");
                                        String _vcArchivoEvidenciaWHS3 = ((!UtilsMaster.isEmptyString(_jsonObjectEvidenciaWH.getString("vc_archivo_s3")))?_jsonObjectEvidenciaWH.getString("vc_archivo_s3"):"");
                                        String _vcArchivoEvidenciaWHWH = ((!UtilsMaster.isEmptyString(_jsonObjectEvidenciaWH.getString("vc_wh_archivo")))?_jsonObjectEvidenciaWH.getString("vc_wh_archivo"):"");
                                        String _vtTipoArchivoEvidenciaWH = ((!UtilsMaster.isEmptyString(_jsonObjectEvidenciaWH.getString("vc_tipo_archivo")))?_jsonObjectEvidenciaWH.getString("vc_tipo_archivo"):"");
                                        _evidencia.add(new EvidenciaWHModel(_idtipoEvidencia, _idevidenciaTipoEvidencia, _vcArchivoThumbEvidenciaWH,_vcArchivoEvidenciaWHS3, _vcArchivoEvidenciaWHWH,_vtTipoArchivoEvidenciaWH, "",""));
                                    }

                                    _evidencia.add(new EvidenciaWHModel(EVIDENCIA_TIPO_ADD,0,"",PATH_ADD_IMAGE,"","","",""));
                                    set_evidencia(_evidencia);
                                    if (get_evidencia().size() > 0) {
                                        new UtilsMaster().setupRecycler(_rvEvidencias, 2, _ctx);
                                        _evidenciasTicketAdapter = new EvidenciasTicketAdapter(_ctx, get_evidencia(), PopupTicketInterno.this, _managerDialog);
                                        _rvEvidencias.setAdapter(_evidenciasTicketAdapter);
                                    }
                                }



                            }




                        }

                    }else{
                        new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.errorconexion), getActivity());
                    }

                }catch (JSONException _exception){
                    Log.i("JSON_EXCEP", _exception.toString());
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Error al leer datos", getActivity());
                }catch (Exception _except){
                    Log.i("EXCEP", _except.toString());
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Error: " + _except.toString(), getActivity());
                }
                break;
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                // The returned URL becomes both the displayed item and the payload entry. An empty
                // reply shows the upload-error message and adds nothing.
                _dataEvidencias.set_bucketUrlObject(_dataResponse);
                Log.i("S3_BUCKET", _dataResponse);
                if(UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) && _dataEvidencias.get_bucketUrlObject().equals("")){
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), getActivity());
                }else{
                    String rutaImagenS3= "";
                    rutaImagenS3= _dataEvidencias.get_bucketUrlObject();
                    // Se remueve el elemento de agregar evidencia ("file://android..add...") para volverlo a poner al final
                    for(int i = 0; i < _evidencia.size(); i++){
                        if(_evidencia.get(i).get_vcArchivoS3().equals(PATH_ADD_IMAGE)){
                            _evidencia.remove(i);
                            break;
                        }
                    }
                    // nombreArchivo is the text after the last slash of the URL, so a URL ending
                    // in /Archivos/123/c.jpg gives c.jpg. The display item records it as
                    // Archivos/123/c.jpg, while the payload item keeps only c.jpg.
                    String nombreArchivo = _dataResponse.substring(_dataResponse.lastIndexOf("/") + 1);
                    _evidencia.add(new EvidenciaWHModel(EVIDENCIA_TIPO_IMAGEN,1,"",rutaImagenS3,"",".jpg","Archivos/" + _idTicket + "/" + nombreArchivo, ""));
                    _evidencia.add(new EvidenciaWHModel(EVIDENCIA_TIPO_ADD,0,"",PATH_ADD_IMAGE,"","","",""));
                    set_evidencia(_evidencia);

                    //TICKET INTERNO DATA
                    _evidenciasTicketInterno.add(new EvidenciaWHModel(EVIDENCIA_TIPO_IMAGEN,9,"",rutaImagenS3,"",".jpg",nombreArchivo, ""));
                    if (_evidenciasTicketInterno.size() > 0) {
                        _evidenciasTicketAdapter = new EvidenciasTicketAdapter(_ctx, get_evidencia(), PopupTicketInterno.this, _managerDialog);
                        _rvEvidencias.setAdapter(_evidenciasTicketAdapter);
                    }
                }
                break;
            case IDENTIFICADOR_MODIFICAR_TICKET_INTERNO:
                //Cerra popup y regrasar al usuario
                _btnGuardar.setEnabled(true);
                // A successful edit leaves the dialog the same way as a successful register.
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent intent2 = new Intent(_ctx, DetalleServicioActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("from_licitacion", "0");
                ActivityOptions options2 = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(intent2, options2.toBundle());
                break;
        }
    }


    /**
     * Reports each failure with a message. Only the register and modify cases re-enable
     * _btnGuardar, because the save tap disabled it while waiting for those replies. A failed
     * video or thumbnail upload leaves one of the two flags in _dataEvidenciasVerificar unset, so
     * that video's entry is never added.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador){
            case IDENTIFICADOR_REGISTRAR_TICKET_INTERNO:
                _btnGuardar.setEnabled(true);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar ticket interno: " + _dataResponse, getActivity());
                break;
            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Subir video: " + _dataResponse, getActivity());
                break;
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:
                Log.i("ERROR_S3", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Subir thumb: " + _dataResponse, getActivity());
                break;
            case IDENTIFICADOR_OBTENER_TICKET_INTERNO:
                Log.i("ERROR_OBT_TICKET", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Obtener ticket interno: " + _dataResponse, getActivity());
                break;
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Subir imagen: " + _dataResponse, getActivity());
                break;
            case IDENTIFICADOR_MODIFICAR_TICKET_INTERNO:
                _btnGuardar.setEnabled(true);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Modificar ticket interno: " + _dataResponse, getActivity());
                break;
        }

    }

    /**
     * Both request codes share one branch, and only the first entry of grantResults is checked.
     * That entry is the camera permission, because PERMISSIONS lists it first. A grant dismisses
     * _alertDialog when one is set; a denial or an empty result shows the accept-permissions
     * message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case RP_ABRIR_ESCRITURA_GALERIA:
            case RP_ABRIR_CAMARA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (_alertDialog != null) {
                        _alertDialog.dismiss();
                    }
                } else {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), getActivity());
                }
                break;
        }
    }

    /**
     * Receives the compressed video's path from ComprimirVideo. It builds the upload descriptor
     * for the video and then one for the thumbnail at _pathThumb. Both bucket paths are recorded
     * in a fresh _dataEvidenciasVerificar, which okCallBack uses to pair the two replies.
     */
    @Override
    public void okCallBackPath(String _dataResponse) {
        //Verificar que sea videos y subirlo
        _pathFotografia = _dataResponse;
        _dataEvidenciasVerificar = new ImagenSubirModel();
        _archivo = new File(_pathFotografia);
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
        _mediaType = MediaType.parse("video/*");
        _extensionArchivo = ".mp4";
        _imagenSubirModel.add(new ImagenSubirModel(_archivo, _fileName, _mediaType, _extensionArchivo));
        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileName);// Se usa para decirle al nuevo proyecto como debe de guardar el archivo
        _dataEvidencias.set_localPath(_pathFotografia);// Ruta del archivo en el directorio local
        _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
        // The path kept for the payload is Archivos/<ticket>/<name>, while the upload's
        // rutaArchivo adds a 0 segment. Example: ticket 123 and v.mp4 give Archivos/123/v.mp4 and
        // Archivos/123/0/v.mp4.
        String rutaEsVideo = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_VIDEO);
        _dataEvidenciasVerificar.set_pathVideo(rutaEsVideo);
        String rutaVideo = "Archivos/" + _idTicket + "/0/" + _fileName;
        _dataEvidencias.set_rutaArchivo(rutaVideo);
        _dataEvidencias.set_tipoArchivo(_extensionArchivo);
        new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_VIDEO_S3, _dataEvidencias).execute("https://api.example/WS/03/appTecnicos/?");
        // From here on, _dataEvidencias and the name, type and extension fields describe the
        // thumbnail, so after this method they no longer refer to the video.
        _sourceFileThumb = new File(_pathThumb);
        _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);
        _mediaType = MediaType.parse("image/*");
        _extensionArchivo = ".jpg";
        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileThumb);// Se usa para decirle al nuevo proyecto como debe de guardar el archivo
        _dataEvidencias.set_localPath(_pathThumb);// Ruta del archivo en el directorio local
        _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
        String rutaThumbS3 = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
        _dataEvidenciasVerificar.set_pathThumbVideo(rutaThumbS3);
        String rutaThumb = "Archivos/" + _idTicket + "/" + _fileThumb;
        _dataEvidencias.set_rutaArchivo(rutaThumb);
        _dataEvidencias.set_tipoArchivo(_extensionArchivo);
        new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataEvidencias).execute("https://api.example/WS/03/appTecnicos/?");
    }

    /**
     * Only the message "0" is handled: it opens the evidence chooser, after checking the camera
     * permission and both storage permissions on Android 6.0 and above. Any other value is
     * ignored.
     */
    @Override
    public void sendDataToActivity(String s) {
        if(s.equals("0")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean b = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                boolean a = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean c = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (b && a && c) {
                    Log.i("OKPERMISSIONS","OK");
                    _chooseAlertEvidencias.show();
                } else {
                    int PERMISSION_ALL = 0;
                    // Request code 0, the same value as RP_ABRIR_ESCRITURA_GALERIA.
                    requestPermissions(PERMISSIONS, PERMISSION_ALL);
                }
            }else{
                _chooseAlertEvidencias.show();
            }
        }
    }


    public String get_idTicketInternoWH() {
        return _idTicketInternoWH;
    }

    public void set_idTicketInternoWH(String _idTicketInternoWH) {
        this._idTicketInternoWH = _idTicketInternoWH;
    }

    public String get_idTicketWH() {
        return _idTicketWH;
    }

    public void set_idTicketWH(String _idTicketWH) {
        this._idTicketWH = _idTicketWH;
    }


    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public ArrayList<ItemsSpinnerGenericoModel> get_categoriaDeServicios() {
        return _categoriaDeServicios;
    }

    public void set_categoriaDeServicios(ArrayList<ItemsSpinnerGenericoModel> _categoriaDeServicios) {
        this._categoriaDeServicios = _categoriaDeServicios;
    }

    public ArrayList<TicketInternoModel> get_listadoTicketInterno() {
        return _listadoTicketInterno;
    }

    public void set_listadoTicketInterno(ArrayList<TicketInternoModel> _listadoTicketInterno) {
        this._listadoTicketInterno = _listadoTicketInterno;
    }


    public String get_idTecnicoWH() {
        return _idTecnicoWH;
    }

    public void set_idTecnicoWH(String _idTecnicoWH) {
        this._idTecnicoWH = _idTecnicoWH;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    public boolean is_asuntoFlag() {
        return _asuntoFlag;
    }

    public void set_asuntoFlag(boolean _asuntoFlag) {
        this._asuntoFlag = _asuntoFlag;
    }

    public boolean is_descripcionFlag() {
        return _descripcionFlag;
    }

    public void set_descripcionFlag(boolean _descripcionFlag) {
        this._descripcionFlag = _descripcionFlag;
    }

    public String get_idOpcion() {
        return _idOpcion;
    }

    public void set_idOpcion(String _idOpcion) {
        this._idOpcion = _idOpcion;
    }

    public int get_idPosicion() {
        return _idPosicion;
    }

    public void set_idPosicion(int _idPosicion) {
        this._idPosicion = _idPosicion;
    }

    public int get_OPCION_ELEGIDA() {
        return _OPCION_ELEGIDA;
    }

    public void set_OPCION_ELEGIDA(int _OPCION_ELEGIDA) {
        this._OPCION_ELEGIDA = _OPCION_ELEGIDA;
    }

    public boolean is_modificarTicketInterno() {
        return _modificarTicketInterno;
    }

    public void set_modificarTicketInterno(boolean _modificarTicketInterno) {
        this._modificarTicketInterno = _modificarTicketInterno;
    }

    public ArrayList<BitacoraModel> get_bitacora() {
        return _bitacora;
    }

    public void set_bitacora(ArrayList<BitacoraModel> _bitacora) {
        this._bitacora = _bitacora;
    }

    public ArrayList<EvidenciaWHModel> get_evidencia() {
        return _evidencia;
    }

    public void set_evidencia(ArrayList<EvidenciaWHModel> _evidencia) {
        this._evidencia = _evidencia;
    }

    public int get_idWHTicketInterno() {
        return _idWHTicketInterno;
    }

    public void set_idWHTicketInterno(int _idWHTicketInterno) {
        this._idWHTicketInterno = _idWHTicketInterno;
    }

    public ArrayList<NotasModel> get_notas() {
        return _notas;
    }

    public void set_notas(ArrayList<NotasModel> _notas) {
        this._notas = _notas;
    }

    public ArrayList<NotasModel> get_notasTicketInterno() {
        return _notasTicketInterno;
    }

    public void set_notasTicketInterno(ArrayList<NotasModel> _notasTicketInterno) {
        this._notasTicketInterno = _notasTicketInterno;
    }

    public boolean is_notaFlag() {
        return _notaFlag;
    }

    public void set_notaFlag(boolean _notaFlag) {
        this._notaFlag = _notaFlag;
    }

    public String get_nombreTecnico() {
        return _nombreTecnico;
    }

    public void set_nombreTecnico(String _nombreTecnico) {
        this._nombreTecnico = _nombreTecnico;
    }

    public int get_idStatus() {
        return _idStatus;
    }

    public void set_idStatus(int _idStatus) {
        this._idStatus = _idStatus;
    }

    public int get_idSubstatus() {
        return _idSubstatus;
    }

    public void set_idSubstatus(int _idSubstatus) {
        this._idSubstatus = _idSubstatus;
    }

    public String get_idTipoCodigoWH() {
        return _idTipoCodigoWH;
    }

    public void set_idTipoCodigoWH(String _idTipoCodigoWH) {
        this._idTipoCodigoWH = _idTipoCodigoWH;
    }

    public int get_idCentroServicio() {
        return _idCentroServicio;
    }

    public void set_idCentroServicio(int _idCentroServicio) {
        this._idCentroServicio = _idCentroServicio;
    }

    public String get_idTallerWH() {
        return _idTallerWH;
    }

    public void set_idTallerWH(String _idTallerWH) {
        this._idTallerWH = _idTallerWH;
    }

    public String get_idLineaProductoWH() {
        return _idLineaProductoWH;
    }

    public void set_idLineaProductoWH(String _idLineaProductoWH) {
        this._idLineaProductoWH = _idLineaProductoWH;
    }

    public String get_idStatusWH() {
        return _idStatusWH;
    }

    public void set_idStatusWH(String _idStatusWH) {
        this._idStatusWH = _idStatusWH;
    }

    public String get_idArticuloWH() {
        return _idArticuloWH;
    }

    public void set_idArticuloWH(String _idArticuloWH) {
        this._idArticuloWH = _idArticuloWH;
    }

    public String get_vcModelo() {
        return _vcModelo;
    }

    public void set_vcModelo(String _vcModelo) {
        this._vcModelo = _vcModelo;
    }

    public String get_vcNumeroSerie() {
        return _vcNumeroSerie;
    }

    public void set_vcNumeroSerie(String _vcNumeroSerie) {
        this._vcNumeroSerie = _vcNumeroSerie;
    }

    public int get_idOpcionPrioridad() {
        return _idOpcionPrioridad;
    }

    public void set_idOpcionPrioridad(int _idOpcionPrioridad) {
        this._idOpcionPrioridad = _idOpcionPrioridad;
    }

    public String get_txtValorPrioridad() {
        return _txtValorPrioridad;
    }

    public void set_txtValorPrioridad(String _txtValorPrioridad) {
        this._txtValorPrioridad = _txtValorPrioridad;
    }

    public String get_txtValorCausa() {
        return _txtValorCausa;
    }

    public void set_txtValorCausa(String _txtValorCausa) {
        this._txtValorCausa = _txtValorCausa;
    }

    public boolean is_estatusCompletadoPreguntar() {
        return _estatusCompletadoPreguntar;
    }

    public void set_estatusCompletadoPreguntar(boolean _estatusCompletadoPreguntar) {
        this._estatusCompletadoPreguntar = _estatusCompletadoPreguntar;
    }

    public boolean is_cambiarEstatusDeTicketInterno() {
        return _cambiarEstatusDeTicketInterno;
    }

    public void set_cambiarEstatusDeTicketInterno(boolean _cambiarEstatusDeTicketInterno) {
        this._cambiarEstatusDeTicketInterno = _cambiarEstatusDeTicketInterno;
    }

    public TicketInternoModel get_ticketInternoObj() {
        return _ticketInternoObj;
    }

    public void set_ticketInternoObj(TicketInternoModel _ticketInternoObj) {
        this._ticketInternoObj = _ticketInternoObj;
    }

    /**
     * Forwards the dismissal to the host activity when that activity implements
     * DialogInterface.OnDismissListener.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * The window is made full screen in onStart, when the dialog window is in place. App's
     * fragment manager and the socket are read again each time the fragment starts, for example
     * after returning from the picker or the recorder.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        ((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        App _app = (App) getActivity().getApplication();
        socket = _app.getSocket();
        socket.connected();
    }

    @Override
    public void regresarDataCamaraCondiciones(String pathFotografia, int _origen, CondicionesEvidenciasModel _condicionesObj) {
        // POPUP_PANTALLAS es el origen con el que se abre PopupCamaraFotografia desde este popup
        if(_origen == Constantes.POPUP_PANTALLAS){
            // Same compress-and-upload steps as the gallery image branch, using the path the
            // camera popup returns. _imagenSubirModel is cleared first, and any exception is
            // logged and the photo dropped.
            try {
                _pathFotografia = new UtilsMaster().compressImage(pathFotografia,_ctx);
                _archivo = new File(_pathFotografia);
                _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                _mediaType = MediaType.parse("image/*");
                _extensionArchivo = ".jpg";
                _fileThumb = "";
                if (_imagenSubirModel.size() > 0) {
                    _imagenSubirModel.clear();
                }

                _imagenSubirModel.add(new ImagenSubirModel(_archivo, _fileName, _mediaType, _extensionArchivo));
                _dataEvidencias = new ImagenSubirModel();
                _dataEvidencias.set_ctx(_ctx);
                _dataEvidencias.set_nombreArchivo(_fileName);// Se usa para decirle al nuevo proyecto como debe de guardar el archivo
                _dataEvidencias.set_localPath(_pathFotografia);// Ruta del archivo en el directorio local
                _dataEvidencias.set_bucketPath("Archivos/" + _idTicket+ "/");
                _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                String rutaImagen = "Archivos/" + _idTicket + "/" + _fileName;
                _dataEvidencias.set_rutaArchivo(rutaImagen);
                _dataEvidencias.set_tipoArchivo(_extensionArchivo);
                new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://api.example/WS/03/appTecnicos/?");
            }catch (Exception ex){
                Log.i("Excepcion", ex.toString());
            }
        }
    }
}
