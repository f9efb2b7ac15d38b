package app.telrenia.wats.watsapp.whirlpool.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.ListadoCompraTicketActivity;
import app.telrenia.wats.watsapp.activity.RegistrarCompraTicketActivity;
import app.telrenia.wats.watsapp.adapters.AgregarNotaAdapter;
import app.telrenia.wats.watsapp.adapters.EvidenciasTicketAdapter;
import app.telrenia.wats.watsapp.fragments.PopupCamaraFotografia;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CallbackPath;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToActivity;
import app.telrenia.wats.watsapp.models.AgregarNotaModel;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.CondicionesModel;
import app.telrenia.wats.watsapp.models.EvidenciasCondicionesModel;
import app.telrenia.wats.watsapp.models.EvidenciasTicketModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.GridSpacingRecyclerView;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.adapters.EvidenciasCondicionesAdapter_d;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupAgregarEvidenciaValor_d;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.socket.client.Socket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Receives every callback of the screen: okCallBack and errorCallBack for web calls,
 * okCallBackPath for the compressed video path, sendDataToActivity for the add tile,
 * guardarValoresPopupAgregarEvidenciaValor for condition values, and the two regresarDataCamara
 * methods for photos from the camera fragment. All of them read and write the same fields below,
 * so an upload flow relies on those fields from its start until its registration reply arrives.
 */
public class PopupEvidenciasNotasn extends AppCompatActivity implements CallBackInterface, CallbackPath, ActivityCommunicator, PopupAgregarEvidenciaValor_d.interfacePopupAgregarEvidenciaValor, CamaraResultadoToActivity {
    Context _ctx;
    Activity _activity;
    /**
     * Holds the data object of the last reply handled by okCallBack case 0.
     */
    private JSONObject _dataCondiciones;
    /**
     * Describes the file currently being sent to the bucket: name, local path, bucket folder and
     * resource type. Each upload replaces it, and the bucket reply stores the object URL into it,
     * which the image upload branches of okCallBack read back.
     */
    ImagenSubirModel _dataEvidencias;
    /**
     * Pairs a video with its thumbnail: okCallBackPath creates it with both bucket keys, and the
     * video and thumbnail reply branches mark each upload done on it before the thumbnail branch
     * reads both keys.
     */
    ImagenSubirModel _dataEvidenciasVerificar;

    //FRAGMENT DIALOG
    FragmentManager _managerDialog;

    //EXTERNAL STORAGE
    public final static int RESULT_GALERIA = 0;
    /**
     * Request codes for startActivityForResult, switched on in onActivityResult. They share values
     * with the permission codes and the web identifiers below, but those travel on separate
     * channels, so equal numbers do not clash.
     */
    public final static int RESULT_CAMARA = 1;
    public final static int RP_ABRIR_ESCRITURA_GALERIA = 0;
    /**
     * Identifiers handed to UtilsMaster web calls and echoed back to okCallBack and errorCallBack
     * to pick the branch that handles the reply; okCallBack also handles the bare values 2 and 5,
     * which have no constant here.
     */
    public final static int IDENTIFICADOR_REGISTRAR_EVIDENCIA = 0;
    public final static int IDENTIFICADOR_REGISTRAR_LOG = 1;
    public final static int IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS = 4;
    public final static int IDENTIFICADOR_REFRESH_CONDICIONES = 6;
    public static final int RP_ABRIR_CAMARA = 1;
    public static final int RECURSO_TIPO_IMAGEN = 1;
    public static final int RECURSO_TIPO_VIDEO = 2;
    public static final int RESULT_VIDEO = 2;
    /**
     * Identifiers 7 to 9 and 12 mark bucket uploads; their branches check the reply text in
     * _dataResponse rather than the JSON object.
     */
    public final static int IDENTIFICADOR_SUBIR_IMAGEN_S3 = 7;
    public final static int IDENTIFICADOR_SUBIR_VIDEO_S3 = 8;
    public final static int IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3 = 9;
    public final static int IDENTIFICADOR_REINTENTAR_EVIDENCIA = 10;
    public final static int IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO = 11;
    public final static int IDENTIFICADOR_SUBIR_IMAGEN_S3_CONDICION = 12;

    public static final boolean B_BACKGROUND = true;

    //VARIABLES
    int _idTecnico = 0;
    int _idTicket = 0;
    String _folio = "";
    File _archivo;
    File _archivoCreado;
    int _evidenciaTipo;
    int _evidenciaTipoOriginal;
    /**
     * Order matters: onRequestPermissionsResult reads grant result 0 as camera, 1 as write storage
     * and 2 as read storage.
     */
    String[] PERMISSIONS = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Path of the empty file made by crearArchivoDeImagen for a capture intent; the capture result
     * carries no path, so onActivityResult reads it from here.
     */
    String _pathfoto;
    /**
     * Path of the file to register: the compressed photo, or the compressed video once
     * okCallBackPath sets it. registrarEvidenciaTicketTecnico builds its file part and name from
     * this field, and successful registration replies clear it.
     */
    String _pathFotografia;
    /**
     * Set by guardarThumbnail to the saved thumbnail file; okCallBackPath uploads it and
     * registrarEvidenciaTicketTecnico may attach it.
     */
    String _pathThumb;
    String _extensionArchivo;
    String _pantallaAnterior;
    String _fileName;
    String _log;
    /**
     * Set by reintentarEvidenciaElemento so that a retry error marks the same row:
     * _idCondicionActual above 0 selects the condition list, otherwise the general evidence list,
     * and _posicionActual is the index in that list.
     */
    int _posicionActual = 0;
    int _idCondicionActual = 0;

    //BUTTONS
    @BindView(R.id.btncancelarnota)
    Button _btnCancelar;
    @BindView(R.id.btnregistrarticket)
    Button _btnRegistrarTicket;

    //RECYCLERVIEW
    @BindView(R.id.rvevidenciaspopup)
    RecyclerView _rvEvidencias;
    @BindView(R.id.rvcontenedorevidencias)
    RecyclerView _rvContenedorEvidencias;
    @BindView(R.id.rvagregarnotas)
    RecyclerView _rvAgregarNotas;

    //TEXVIEWS
    @BindView(R.id.tvagregarnota)
    TextView _tvAgregarNota;
    /**
     * Not bound by ButterKnife; elegirFuenteDeImagen assigns them from the chooser dialog each
     * time it opens.
     */
    TextView _tvgaleria;
    TextView _tvcamara;
    TextView _tvcamaravideo;
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;

    //IMAGEVIEW
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrarVentana;

    //EDIT TEXT
    @BindView(R.id.et_nota)
    EditText _etNota;

    /**
     * Name of the thumbnail part; empty for images, taken from _pathThumb for videos.
     */
    String _fileThumb = "";
    private Socket socket;
    /**
     * Shared builder; each form method replaces it with a new one before adding fields, so fields
     * from an earlier request are not sent again.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * Bitmap of the last compressed condition photo, passed on to
     * guardarValoresPopupAgregarEvidenciaValor when the condition registration reply arrives.
     */
    private Bitmap _bitMap = null;

    //COMPRESIÓN DE IMAGEN Y VIDEOS
    GPSCoordenadas _gps;
    /**
     * Content types for the file part and the thumbnail part of a multipart request.
     */
    MediaType _mediaType;
    MediaType _mediaTypeThumb;
    File _sourceFileThumb = null;

    //ADAPTERS
    private ArrayList<EvidenciasTicketModel> _evidenciasTicketModel = new ArrayList<>();
    private ArrayList<AgregarNotaModel> _agregarNotaModel = new ArrayList<>();
    ArrayList<CondicionesModel> _modelCondiciones = new ArrayList<>();
    ArrayList<EvidenciasCondicionesModel> _evidenciasCondiciones = new ArrayList<>();

    EvidenciasTicketAdapter _evidenciasTicketAdapter;
    EvidenciasCondicionesAdapter_d _evidenciasCondicionesAdapter;
    AgregarNotaAdapter _agregarNotaAdapter;

    //BANDERAS VERIFICACIÓN BOTÓN
    int _idNegocioCondicion = 0;
    /**
     * Cleared by okCallBack case 5 when its reply carries url_archivo.
     */
    boolean _banderaPlaca = false;
    boolean _banderaTicket = false;
    boolean _banderaVoltaje = false;

    //PARAMETROS PRECONFIGURADOS PARA VERSIÓN DE PRUEBA
    private boolean TEST_LOCAL_EVIDENCIAS;
    private boolean VERSION_COMPLETA_TICKETS;

    //REFRESCARSE
    ProgressDialog _dialog = null;
    /**
     * Key of the App notification subscription, built as 2_<ticket>_<technician>; ticket 42 and
     * technician 7 give 2_42_7. onDestroy removes the same key.
     */
    private String _notificacionListener = "";
    /**
     * tipo_datos of the last evidences and logs request; the reply branch reads it and resets it
     * to 0.
     */
    private int _tipoObtenerDatos = 0;
    /**
     * Whether the user may record videos; it only decides whether the video option shows in the
     * chooser.
     */
    private boolean _bSeccionSubirVideos = false;
    /**
     * Set when the video upload and the thumbnail upload finish; whichever finishes second
     * triggers registration. okCallBackPath clears both before a new pair starts.
     */
    private boolean _bVideoSubido = false;
    private boolean _bThumbSubido = false;
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    /**
     * Condition details of the last condition photo. It starts as an empty model and is only
     * replaced with non-null values, so the reply branches can read its fields, which stay 0 when
     * no condition photo was taken.
     */
    private CondicionesEvidenciasModel _condicionesObjData = new CondicionesEvidenciasModel();

    /**
     * Grid Spacing en el Recycler
     **/
    int _spanCount = 2;
    int _spacing = 20;
    boolean _includeEdge = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout so elegirFuenteDeImagen later knows whether to show the video
        // option.
        _bSeccionSubirVideos = UtilsMaster.validarSeccionUsuario(this, Constantes.MODULO_APPTECNICOS, Constantes.GRUPO_SECCION_TICKET_APP_TECNICO, Constantes.SECCION_SUBIR_VIDEOS);

        setContentView(R.layout.activity_dialogevidenciasynotas_wh);

        // Must follow setContentView, since binding looks up the @BindView ids in the inflated
        // layout; earlier, the bound fields would stay null.
        ButterKnife.bind(this);

        _ctx = PopupEvidenciasNotasn.this;
        _activity = PopupEvidenciasNotasn.this;

        // The status bar color can only be set from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }
        //DIALOG
        _managerDialog = getSupportFragmentManager();
        ((App) getApplication()).set_managerDialog(_managerDialog);
        ((App) getApplication()).set_activity(PopupEvidenciasNotasn.this);
        ((App) getApplication()).set_Context(PopupEvidenciasNotasn.this);

        //SOCKET
        socket = App.getSocket();
        // connected() only reports the state of the shared socket taken from App; its result is
        // not used here.
        socket.connected();

        VERSION_COMPLETA_TICKETS = ((App) getApplication()).isVERSION_APLICACION_TICKETS();
        TEST_LOCAL_EVIDENCIAS = ((App) getApplication()).isVERSION_TEST_LOCAL_EVIDENCIAS();


        //LAYOUT MANAGER
        new UtilsMaster().setupRecycler(_rvContenedorEvidencias, 2, _ctx);
        // Both evidence grids get two columns and the spacing decoration; the notes list below
        // gets one column.
        _rvContenedorEvidencias.addItemDecoration(new GridSpacingRecyclerView(_spanCount, _spacing, _includeEdge));

        new UtilsMaster().setupRecycler(_rvEvidencias, 2, _ctx);
        _rvEvidencias.addItemDecoration(new GridSpacingRecyclerView(_spanCount, _spacing, _includeEdge));

        //ETIQUETAS
        new UtilsMaster().setupRecycler(_rvAgregarNotas, 1, _ctx);

        //OBTENER DATA INTENT
        Intent intent = getIntent();

        if (intent != null) {
            // Expects extras id_ticket, id_tecnico (int, or numeric text from the whirlpool popups)
            // and folio. "condiciones" is a JSON array parsed with Gson; null or empty leaves the
            // condition grid without an adapter.
            _idTicket = Integer.parseInt(String.valueOf(intent.getExtras().get("id_ticket")));
            _idTecnico = Integer.parseInt(String.valueOf(intent.getExtras().get("id_tecnico")));
            _folio = intent.getExtras().getString("folio");

            // Loads evidences and notes with tipo_datos 0; the reply arrives in okCallBack under
            // IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS.
            obtenerEvidenciasLogsTicketTecnico(_idTecnico, _idTicket, "Detalle de Servicio", 0);
            String dataCondiciones = intent.getExtras().getString("condiciones");
            Type type = new TypeToken<List<CondicionesModel>>() {
            }.getType();
            _modelCondiciones = new Gson().fromJson(dataCondiciones, type);
            // Each condition becomes one grid row that also carries the ticket id and its evidence
            // status.
            if (_modelCondiciones != null && _modelCondiciones.size() > 0) {
                for (int i = 0; i < _modelCondiciones.size(); i++) {
                    int idNegocioCondicion = _modelCondiciones.get(i).get_idNegocioCondicion();
                    int idEvidenciaTipo = _modelCondiciones.get(i).get_idEvidenciaTipo();
                    int iTipoValor = _modelCondiciones.get(i).get_iTipoValor();
                    int idTicketNegocioCondicionValor = _modelCondiciones.get(i).get_idTicketNegocioCondicionValor();
                    String vcValor = _modelCondiciones.get(i).get_vcValor();
                    String vcCondicion = _modelCondiciones.get(i).get_vcCondicion();
                    JSONObject evidencias = _modelCondiciones.get(i).get_evidencias();
                    Boolean flagImagenes = _modelCondiciones.get(i).get_flagImagenes();
                    int iStatusEvidencia = _modelCondiciones.get(i).get_iStatusEvidencia();
                    _evidenciasCondiciones.add(new EvidenciasCondicionesModel(idNegocioCondicion,
                            idEvidenciaTipo, iTipoValor, idTicketNegocioCondicionValor, vcValor,
                            vcCondicion, evidencias, flagImagenes, _idTicket, iStatusEvidencia));
                }

                _evidenciasCondicionesAdapter = new EvidenciasCondicionesAdapter_d(_ctx, _evidenciasCondiciones,
                        _managerDialog, TEST_LOCAL_EVIDENCIAS);
                _rvContenedorEvidencias.setAdapter(_evidenciasCondicionesAdapter);

            }
        }
        // SUSCRIBIR NOTIFICACIÓN LISTENER
        _notificacionListener = "2_" + _idTicket + "_" + _idTecnico;
        ((App) getApplication()).suscribirNotificacion(_notificacionListener, null);

        _tvTitulo.setText("TICKET " + _folio);
        _tvSubtitulo.setText(getResources().getText(R.string.evidencias));
        //CERRAR EVIDNECIAS Y NOTAS
        _pivCerrarVentana.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The ticket id is saved to preferences before the detail screen starts;
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing detail instance in this task and
                // finishes the screens above it, this one included.
                new PreferenciasUsuario(PopupEvidenciasNotasn.this).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent intent = new Intent(_ctx, DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                view.getContext().startActivity(intent, options.toBundle());
            }
        });

        _btnCancelar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Local copy with the same value as the field, used for the saved reference.
                int _idTicket = PopupEvidenciasNotasn.this._idTicket;

                new PreferenciasUsuario(PopupEvidenciasNotasn.this).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent intent = new Intent(_ctx, DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                view.getContext().startActivity(intent, options.toBundle());
            }
        });

        //AGREGAR NOTA
        _tvAgregarNota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View photoPickerIntent) {
                // validarDatos reads _log, so the text is copied before the check.
                _log = _etNota.getText().toString();
                if (!validarDatos()) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Verifica la información", _activity);
                } else {
                    // The note is only sent with location turned on; otherwise the location alert
                    // shows and the user must tap again after enabling it.
                    _gps = new GPSCoordenadas(_ctx);
                    if (_gps.estaActivaUbicacion()) {
                        String lat = _gps.obtenerLatitud();
                        String longo = _gps.obtenerLongitud();
                        registrarLogTicketTecnico(_idTecnico, _idTicket, _log, lat, longo);
                    } else {
                        _gps.mostrarAlertaLocation();
                    }

                }
            }

        });
        // IR A REGISTRAR TICKET
        _btnRegistrarTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VERSION_COMPLETA_TICKETS) {
                    // For the full ticket flow the purchase screen starts with purchase id 0,
                    // status -1 and this ticket id stored in preferences; otherwise the purchase
                    // list opens.
                    new PreferenciasUsuario((Activity) _ctx).guardarReferencia("id_compra_ticket", 0);
                    new PreferenciasUsuario((Activity) _ctx).guardarReferencia("i_status", -1);
                    new PreferenciasUsuario((Activity) _ctx).guardarReferencia("id_ticket", _idTicket);

                    Intent intent = new Intent(_ctx, RegistrarCompraTicketActivity.class);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                    view.getContext().startActivity(intent, options.toBundle());
                } else {
                    Intent intent = new Intent(view.getContext(), ListadoCompraTicketActivity.class);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                    view.getContext().startActivity(intent, options.toBundle());
                }
            }
        });
    }

    //ACTIVIDADES A REALIZAR
    private void elegirFuenteDeImagen(final int _tipo) {
        // Builds the source chooser as a custom dialog; gallery, camera and video each dismiss it,
        // ignore repeat taps for 1.5 seconds and start their own flow.
        AlertDialog.Builder builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        View layout = getLayoutInflater().inflate(R.layout.fragment_opciones_alertdialog_proyecto, null);
        builder.setView(layout);
        final AlertDialog _alertDialog = builder.create();

        _tvgaleria = layout.findViewById(R.id.btngaleria);
        _tvcamara = layout.findViewById(R.id.btncamara);
        _tvcamaravideo = layout.findViewById(R.id.btncamaravideo);
        // The video option is hidden unless the user holds the video section.
        if (_bSeccionSubirVideos) {
            _tvcamaravideo.setVisibility(View.VISIBLE);
        } else {
            _tvcamaravideo.setVisibility(View.GONE);
        }

        _tvgaleria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!_tvgaleria.isEnabled()) {
                    _tvgaleria.setEnabled(true);
                }

                // Disabling the option and enabling it again 1500 ms later keeps a double tap from
                // opening the picker twice.
                _tvgaleria.setEnabled(false);
                _alertDialog.dismiss();
                // With _tipo 0, from API 23 storage access must already be granted, otherwise the
                // permissions are requested and the picker does not open; the answer goes to
                // onRequestPermissionsResult. Any other _tipo opens the picker without checking.
                if (_tipo == 0) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean _bTienePermisoEscritura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            boolean _bTienePermisoLectura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);

                            if (_bTienePermisoEscritura && _bTienePermisoLectura) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");
                                String[] mimeTypes = {"image/*", "video/*"};
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                                startActivityForResult(intent, RESULT_GALERIA);
                            } else {
                                ActivityCompat.requestPermissions(PopupEvidenciasNotasn.this, PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            String[] mimeTypes = {"image/*", "video/*"};
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                            startActivityForResult(intent, RESULT_GALERIA);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // setType clears the data URI given to this constructor, so this intent
                    // behaves like the ones above.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("*/*");
                    String[] mimeTypes = {"image/*", "video/*"};
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    startActivityForResult(intent, RESULT_GALERIA);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _tvgaleria.setEnabled(true);
                    }
                }, 1500);
            }
        });

        _tvcamara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!_tvcamara.isEnabled()) {
                    _tvcamara.setEnabled(true);
                }
                _tvcamara.setEnabled(false);
                _alertDialog.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _tvcamara.setEnabled(true);
                    }
                }, 1500);
                // Photos go through PopupCamaraFotografia rather than the system camera; its
                // result reaches regresarDataCamara, which acts only for the id RESULT_CAMARA.
                // Back and outside taps do not close it.
                PopupCamaraFotografia popupCamara = PopupCamaraFotografia.newInstance(1);
                popupCamara.show(getSupportFragmentManager(), "Tomarfoto");
                popupCamara.setCancelable(false);
            }
        });

        _tvcamaravideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!_tvcamaravideo.isEnabled()) {
                    _tvcamaravideo.setEnabled(true);
                }
                _tvcamaravideo.setEnabled(false);
                _alertDialog.dismiss();
                // Video uses the system recorder through abrirCamaraFotografica(1), which answers
                // under RESULT_VIDEO.
                abrirCamaraFotografica(1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        _tvcamaravideo.setEnabled(true);
                    }
                }, 1500);
            }
        });


        // From API 23 the dialog's status bar is drawn light, with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            _alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            _alertDialog.getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // A transparent window background lets the layout's own shape show; windowAnimations
        // applies the popup animation.
        _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        _alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _alertDialog.getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        _alertDialog.show();
    }

    private void abrirCamaraFotografica(int _tipo) {
        // _tipo 0 asks for a photo and any other value for a video; the same value picks the file
        // suffix and the request code below.
        Intent photoIntent = null;
        if (_tipo == 0) {
            photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            photoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }

        // Nothing happens when no app can handle the capture intent or the target file cannot be
        // created.
        if (photoIntent.resolveActivity(_ctx.getPackageManager()) != null) {
            File _fileFoto = null;
            try {
                _fileFoto = crearArchivoDeImagen(_tipo);
            } catch (IOException e) {
                // sin archivo no se abre la cámara
            }
            if (_fileFoto != null) {
                // The authority must match the FileProvider declared in the manifest; the capture
                // app writes into this content URI, so the result carries no path and
                // onActivityResult reads _pathfoto instead.
                Uri uriFotoUri = FileProvider.getUriForFile(_ctx, "app.telrenia.wats.watsapp.fileprovider", _fileFoto);
                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFotoUri);
                if (_tipo == 0) {
                    startActivityForResult(photoIntent, RESULT_CAMARA);
                } else {
                    startActivityForResult(photoIntent, RESULT_VIDEO);
                }
            }
        }
    }

    private File crearArchivoDeImagen(int _tipo) throws IOException {
        // Names look like APP<yyyyMMdd_HHmmss>_ followed by the random digits createTempFile adds
        // and the suffix, so two files made in the same second still differ.
        String _timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String _imageFileName = "APP" + _timeStamp + "_";

        // App-specific pictures folder; the file stays there until something removes it.
        File directorioDisco = _ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        if (_tipo == 0) {
            _archivo = File.createTempFile(_imageFileName, ".jpg", directorioDisco);
        } else {
            _archivo = File.createTempFile(_imageFileName, ".mp4", directorioDisco);
        }

        // The capture flow depends on this side effect: _pathfoto is the only record of where the
        // capture app will write.
        _pathfoto = _archivo.getAbsolutePath();

        return _archivo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_GALERIA:
                // A cancelled pick or capture does nothing.
                if (requestCode == RESULT_GALERIA && resultCode == RESULT_OK) {
                    try {
                        // A null data intent throws here and is only logged by the catch below.
                        Uri _uri = data.getData();
                        String _nombreArchivo = UtilsMaster.obtenerNombreArchivoURI(_uri, _ctx);
                        String _pathArchivo = "";
                        if (_nombreArchivo.contains(".mp4") || _nombreArchivo.contains(".MP4")) {
                            _pathArchivo = UtilsMaster.getFilePath(_ctx, _uri);
                        } else {
                            _pathArchivo = UtilsMaster.getFilePath(_ctx, _uri);
                        }

                        // Only the listed extension spellings count as images; a path ending in
                        // .Jpg matches neither this nor the video check, and nothing is uploaded.
                        if (_pathArchivo.contains(".png") || _pathArchivo.contains(".jpg") || _pathArchivo.contains(".JPEG") || _pathArchivo.contains(".PNG")
                                || _pathArchivo.contains(".JPG") || _pathArchivo.contains(".jpeg")) {
                            // The compressed copy, not the picked file, is uploaded and
                            // registered.
                            _pathFotografia = new UtilsMaster().compressImage(_pathArchivo, _ctx);
                            _archivoCreado = new File(_pathFotografia);
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";
                            _fileThumb = "";

                            _dataEvidencias = new ImagenSubirModel();
                            _dataEvidencias.set_ctx(_ctx);
                            _dataEvidencias.set_nombreArchivo(_fileName);
                            _dataEvidencias.set_localPath(_pathFotografia);
                            // The bucket key is this folder plus the file name: ticket 42 and file
                            // a.jpg give Archivos/42/a.jpg.
                            _dataEvidencias.set_bucketPath("Archivos" + "/" + _idTicket + "/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                            // Registration waits for the bucket reply in okCallBack under
                            // IDENTIFICADOR_SUBIR_IMAGEN_S3.
                            new UtilsMaster.WSCallBucketS3(_ctx, PopupEvidenciasNotasn.this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://cloud.example/WS/03/appTecnicos/?");

                        }

                        if (_pathArchivo.contains(".mp4") || _pathArchivo.contains(".MP4")) {
                            // Duration in milliseconds, compared with Constantes.DURACION_VIDEO; a
                            // longer video only shows the message and nothing is uploaded.
                            long _milisegundos = new UtilsMaster().obtenerMilisegundosVideo(_ctx, _pathArchivo);
                            long _milisegundosLimite = Constantes.DURACION_VIDEO;

                            if (_milisegundos > _milisegundosLimite) {
                                new UtilsMaster().enviarMensajeUsuario(_ctx, "El video dura más de 30 segundos no se puede subir", _activity);

                            } else {
                                File _carpetaDirectorioComprimidos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos");
                                // mkdirs returns false when the folder already exists, so
                                // isDirectory keeps that case going; if the folder cannot be made,
                                // the video is dropped without a message.
                                if (_carpetaDirectorioComprimidos.mkdirs() || _carpetaDirectorioComprimidos.isDirectory()) {
                                    // The thumbnail is written before compression starts because
                                    // okCallBackPath, which receives the compressed path, uploads
                                    // _pathThumb.
                                    Bitmap _bitMap = ThumbnailUtils.createVideoThumbnail(_pathArchivo,
                                            MediaStore.Video.Thumbnails.MINI_KIND);
                                    guardarThumbnail(_bitMap);
                                    new UtilsMaster.ComprimirVideo(_ctx, PopupEvidenciasNotasn.this).execute(_pathArchivo, _carpetaDirectorioComprimidos.getPath());
                                }
                            }
                        }
                        // Resets the evidence type for the next add.
                        _evidenciaTipo = 0;
                    } catch (Exception e) {
                        Log.i("No tomaste foto", e.toString());
                    }

                }
                break;

            case RESULT_CAMARA:

                if (requestCode == RESULT_CAMARA && resultCode == RESULT_OK) {
                    try {
                        // Reads _pathfoto from crearArchivoDeImagen, because the capture result
                        // has no path.
                        _pathFotografia = new UtilsMaster().compressImage(_pathfoto, _ctx);
                        _archivoCreado = new File(_pathFotografia);
                        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                        _mediaType = MediaType.parse("image/*");
                        _extensionArchivo = ".jpg";
                        _fileThumb = "";
                        _dataEvidencias = new ImagenSubirModel();
                        _dataEvidencias.set_ctx(_ctx);
                        _dataEvidencias.set_nombreArchivo(_fileName);
                        _dataEvidencias.set_localPath(_pathFotografia);
                        _dataEvidencias.set_bucketPath("Archivos" + "/" + _idTicket + "/");
                        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                        new UtilsMaster.WSCallBucketS3(_ctx, PopupEvidenciasNotasn.this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://cloud.example/WS/03/appTecnicos/?");
                        _evidenciaTipo = 0;
                    } catch (Exception e) {
                        Log.i("No tomaste foto", e.toString());
                    }
                }
                break;

            case RESULT_VIDEO:
                if (requestCode == RESULT_VIDEO && resultCode == RESULT_OK) {
                    try {
                        // Same duration and folder checks as the gallery video branch, applied to
                        // the recorded file at _pathfoto.
                        long _milisegundos = new UtilsMaster().obtenerMilisegundosVideo(_ctx, _pathfoto);
                        long _milisegundosLimite = Constantes.DURACION_VIDEO;

                        if (_milisegundos > _milisegundosLimite) {
                            new UtilsMaster().enviarMensajeUsuario(_ctx, "El video dura más de 30 segundos no se puede subir", _activity);

                        } else {
                            File _carpetaDirectorioComprimidos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos");
                            if (_carpetaDirectorioComprimidos.mkdirs() || _carpetaDirectorioComprimidos.isDirectory()) {
                                Bitmap _bitMap = ThumbnailUtils.createVideoThumbnail(_pathfoto,
                                        MediaStore.Video.Thumbnails.MINI_KIND);
                                guardarThumbnail(_bitMap);
                                new UtilsMaster.ComprimirVideo(_ctx, PopupEvidenciasNotasn.this).execute(_pathfoto, _carpetaDirectorioComprimidos.getPath());
                            }
                        }
                    } catch (Exception e) {
                        Log.i("No grabaste video", e.toString());
                    }
                }
                break;
        }
    }

    private void guardarThumbnail(Bitmap _bitmap) {
        // Thumbnails go to a thumbnails subfolder of the compressed video folder in shared
        // Pictures storage.
        File _thumbDirectorio = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos");

        String _thumbnail = _thumbDirectorio.getPath() + "/" + "thumbnails";
        File _thumbnails = new File(_thumbnail);
        if (_thumbnails.mkdirs() || _thumbnails.isDirectory()) {
            String _timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // The name is APP<yyyyMMdd_HHmmss>_.jpg with no random part; a second thumbnail in the
            // same second replaces the first, which is deleted before writing.
            String _imageFileName = "APP" + _timeStamp + "_.jpg";

            File _file = new File(_thumbnails, _imageFileName);
            // Set before writing, so it names the file even when the write fails.
            _pathThumb = _file.getAbsolutePath();

            if (_file.exists()) {
                _file.delete();
            }
            try (FileOutputStream out = new FileOutputStream(_file)) {
                // JPEG at quality 100; a failure such as a null bitmap is caught and logged.
                _bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();

            } catch (Exception e) {
                e.printStackTrace();
                Log.i("imgerror", e.getMessage());
            }
        }
    }

    //Servicio Web
    private void obtenerEvidenciasLogsTicketTecnico(int _idTecnico, int _idTicket, String _pantallaAnterior, int _iTipoDatos) {
        // _iTipoDatos is stored so the reply branch knows whether the request followed a saved
        // note; any exception only prints a line and no request is sent.
        try {
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "obtenerEvidenciasLogsTicketTecnico");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("pantalla_anterior", _pantallaAnterior);
            _formBuilder.add("tipo_datos", String.valueOf(_iTipoDatos));
            _tipoObtenerDatos = _iTipoDatos;

            FormBody formBody = _formBuilder.build();
            new UtilsMaster.WSCall(formBody, _ctx, PopupEvidenciasNotasn.this, IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS).execute("https://cloud.example/WS/03/appTecnicos/whirlpool/?");
        } catch (Exception e) {
            System.out.println("error");
        }
    }

    private void registrarLogTicketTecnico(int _idTecnico, int _idTicket, String _log, String _lat, String _long) {
        // The reply arrives as identifier 1, which clears the note box and reloads notes and
        // evidences with tipo_datos 1; a failure while building the form is dropped silently.
        try {
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "registrarLogTicketTecnico");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("log", _log);
            _formBuilder.add("lat", _lat);
            _formBuilder.add("long", _long);

            FormBody formBody = _formBuilder.build();
            new UtilsMaster.WSCall(formBody, _ctx, PopupEvidenciasNotasn.this, IDENTIFICADOR_REGISTRAR_LOG).execute("https://cloud.example/WS/03/appTecnicos/whirlpool/?");
        } catch (Exception e) {
            // el error se ignora
        }
    }

    // metodo refresh condiciones
    private void obtenerDetalleTicketTecnicoCondiciones(int _idTecnico, int _idTicket) {
        // Refreshes the ticket detail; the reply under IDENTIFICADOR_REFRESH_CONDICIONES rebuilds
        // the condition grid through obtenerCondiciones.
        _formBuilder = new FormBody.Builder();

        _formBuilder.add("ws_serv", "obtenerDetalleTicketTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));

        FormBody formBody = _formBuilder.build();
        new UtilsMaster.WSCall(formBody, _ctx, PopupEvidenciasNotasn.this, IDENTIFICADOR_REFRESH_CONDICIONES).execute("https://cloud.example/WS/03/appTecnicos/?");


    }

    public void reintentarEvidenciaTicketTecnico(int _idTicketEvidencia, int _idNegocioCondicion) {
        // Asks the server to resend one evidence. reintentarEvidenciaElemento calls it after
        // recording the row, and a failure reply makes errorCallBack mark that row with status 2.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "reintentarEnviarEvidenciaTicket");
        _formBuilder.add("id_ticket_evidencia", String.valueOf(_idTicketEvidencia));
        _formBuilder.add("id_negocio_condicion", String.valueOf(_idNegocioCondicion));
        _formBuilder.add("b_background", "1");
        FormBody formBody = _formBuilder.build();
        new UtilsMaster.WSCall(formBody, _ctx, PopupEvidenciasNotasn.this, IDENTIFICADOR_REINTENTAR_EVIDENCIA).execute("https://cloud.example/WS/03/appTecnicos/whirlpool/?");

    }

    private void registrarEvidenciaTicketTecnicoCondiciones(int _idTicket, int _idTecnico, int _idEvidenciaTipo, int _idPregunta,
                                                            int _idRespuesta, String _lat, String _long, int _idNegocioCondicion,
                                                            String _valor, File _archivoCreado, String _fileName, MediaType _mediaType,
                                                            String _extensionArchivo, int _idTicketNegocioCondicionValor, String _vcArchivoS3) {
        // Registers a condition photo already in the bucket: its key goes in archivo_s3, and the
        // file is also attached as uploaded_file when name and file are known. The reply reaches
        // okCallBack under IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("ws_serv", "registrarEvidenciaTicketTecnico");
        builder.addFormDataPart("id_ticket", String.valueOf(_idTicket));
        builder.addFormDataPart("id_tecnico", String.valueOf(_idTecnico));
        builder.addFormDataPart("id_evidencia_tipo", String.valueOf(_idEvidenciaTipo));
        builder.addFormDataPart("archivo", _fileName);
        // Condition evidence has no thumbnail, so archivo_thumb is sent empty.
        _fileThumb = "";
        builder.addFormDataPart("archivo_thumb", _fileThumb);
        builder.addFormDataPart("archivo_s3", _vcArchivoS3);
        builder.addFormDataPart("tipo_archivo", _extensionArchivo);
        builder.addFormDataPart("id_pregunta", String.valueOf(_idPregunta));
        builder.addFormDataPart("id_respuesta", String.valueOf(_idRespuesta));
        builder.addFormDataPart("lat", _lat);
        builder.addFormDataPart("long", _long);
        builder.addFormDataPart("id_negocio_condicion", String.valueOf(_idNegocioCondicion));
        builder.addFormDataPart("valor", _valor);
        builder.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor));
        if (_fileName != null && _archivoCreado != null) {
            builder.addFormDataPart("uploaded_file", _fileName, RequestBody.create(_mediaType, _archivoCreado));
        } else {
            // Without a file, uploaded_file goes as a plain text field holding the name.
            builder.addFormDataPart("uploaded_file", _fileName);
        }
        builder.addFormDataPart("b_background", "1");

        // SUSCRIBIR NOTIFICACIÓN LISTENER
        _notificacionListener = "2_" + _idTicket + "_" + _idTecnico;
        ((App) getApplication()).suscribirNotificacion(_notificacionListener, null);
        MultipartBody formBody = builder.build();
        new UtilsMaster.WSCall(formBody, _ctx, PopupEvidenciasNotasn.this, IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO).execute("https://cloud.example/WS/03/appTecnicos/whirlpool/?");

    }

    private void registrarEvidenciaTicketTecnico(int _idTicket, int _idTecnico, int _idEvidenciaTipo, String _nombreArchivo, int _identificadorRespuesta,
                                                 String _tipoArchivo, String _thumbNail, int _idPregunta, int _idRespuesta, String _lat,
                                                 String _long, int _idNegocioCondicion, int _idTicketNegocioCondicionValor, String _vcArchivoS3) {

        // The file part and its name come from _pathFotografia rather than the _nombreArchivo
        // argument, so the field must still hold the compressed path when this runs.
        File _fotografia_servidor = new File(_pathFotografia);
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

        // The two literal type names choose content type and extension; any other text leaves the
        // values from the previous step. Imagen clears the thumbnail name, while Video keeps the
        // one okCallBackPath set.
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
        // The file bytes, and the thumbnail when one was saved, are attached only when no bucket
        // key is given; with a key the server receives names and keys only.
        if (UtilsMaster.isEmptyString(_vcArchivoS3) || _vcArchivoS3.equals("")) {
            builder.addFormDataPart("uploaded_file", _fileName, RequestBody.create(_mediaType, _fotografia_servidor));
            if (_pathThumb != null) {
                _mediaTypeThumb = MediaType.parse("image/*");
                _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);
                _sourceFileThumb = new File(_pathThumb);
                builder.addFormDataPart("uploaded_thumbnail", _fileThumb, RequestBody.create(_mediaTypeThumb, _sourceFileThumb));
            }
        }
        builder.addFormDataPart("archivo_thumb", _thumbNail);
        builder.addFormDataPart("archivo_s3", _vcArchivoS3);
        builder.addFormDataPart("id_pregunta", String.valueOf(_idPregunta));
        builder.addFormDataPart("id_respuesta", String.valueOf(_idRespuesta));
        builder.addFormDataPart("lat", _lat);
        builder.addFormDataPart("long", _long);
        builder.addFormDataPart("id_negocio_condicion", String.valueOf(_idNegocioCondicion));
        // General evidence carries no condition value.
        builder.addFormDataPart("valor", "");
        builder.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor));
        builder.addFormDataPart("b_background", "1");

        // SUSCRIBIR NOTIFICACIÓN LISTENER
        _notificacionListener = "2_" + _idTicket + "_" + _idTecnico;
        ((App) getApplication()).suscribirNotificacion(_notificacionListener, null);
        MultipartBody formBody = builder.build();
        // The reply goes to the identifier passed in; the callers in okCallBack pass 0, which is
        // IDENTIFICADOR_REGISTRAR_EVIDENCIA, so okCallBack case 0 adds the new evidence to the
        // grid.
        new UtilsMaster.WSCall(formBody, _ctx, PopupEvidenciasNotasn.this, _identificadorRespuesta).execute("https://cloud.example/WS/03/appTecnicos/whirlpool/?");

    }

    //VALIDAR DATOS
    private boolean validarDatos() {
        // Only an empty note fails; a note of spaces passes, since isEmpty does not trim.
        boolean valido = true;

        if (_log.isEmpty()) {
            _etNota.setError("Escribe la nota");
            valido = false;
        } else {
            _etNota.setError(null);
        }

        return valido;
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; the detail screen then starts the same way as from the
        // close button.
        super.onBackPressed();
        new PreferenciasUsuario(this).guardarReferenciaTicket(String.valueOf(_idTicket));
        Intent intent = new Intent(_ctx, DetalleServicioActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_licitacion", "0");
        ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
        startActivity(intent, options.toBundle());
    }

    private void obtenerCondiciones(JSONArray _arrayCondiciones) {
        // Rebuilds the condition grid from the server array, filtered by two preferences. A
        // non-empty pago_servicio_con_cargo drops condition id 1, and articulo_electrico equal to
        // true drops evidence type 10; false or empty keeps every type, and any other value adds
        // no row.
        String _pagoServicioCargo = new PreferenciasUsuario(this).obtenerReferencia("pago_servicio_con_cargo");
        String _ticketElectrico = new PreferenciasUsuario(this).obtenerReferencia("articulo_electrico");

        try {

            if (_arrayCondiciones != null && _arrayCondiciones.length() > 0) {

                // Earlier rows are cleared only when earlier conditions exist; the adapter is
                // rebuilt below either way.
                if (_modelCondiciones.size() > 0) {
                    _evidenciasCondiciones.clear();
                    _modelCondiciones.clear();
                    _evidenciasCondicionesAdapter = null;
                }
                for (int i = 0; i < _arrayCondiciones.length(); i++) {
                    JSONObject _dataTicketCanell = _arrayCondiciones.getJSONObject(i); //obtener el json 'n' del array

                    int _idNegocioCondicion = Integer.parseInt(_dataTicketCanell.getString("id_negocio_condicion"));
                    int _idEvidenciaTipo = Integer.parseInt(_dataTicketCanell.getString("id_evidencia_tipo"));
                    int _idTicketNegocioCondicionValor = Integer.parseInt(_dataTicketCanell.getString("id_ticket_negocio_condicion_valor"));
                    String _vcValor = _dataTicketCanell.getString("vc_valor");
                    String _vcCondicion = _dataTicketCanell.getString("vc_condicion");
                    int _iTipoValor = Integer.parseInt(_dataTicketCanell.getString("i_tipo_valor"));
                    // evidencia is parsed to see its shape: an array such as [] means no evidence
                    // yet, so the row gets null and the flag false; anything else is read as an
                    // object with the flag true.
                    Object _check = new JSONTokener(_dataTicketCanell.getString("evidencia")).nextValue();
                    if (_check instanceof JSONArray) {
                        if (!UtilsMaster.isEmptyString(_pagoServicioCargo)) {
                            if (_ticketElectrico.equals("true")) {
                                // Example with a non-empty pago_servicio_con_cargo and
                                // articulo_electrico true, written as condition/type: row 1/5 and
                                // row 3/10 are dropped, row 3/5 is kept.
                                if (_idNegocioCondicion != 1 && _idEvidenciaTipo != 10) {
                                    CondicionesModel _cModel = new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo, _iTipoValor, _idTicketNegocioCondicionValor, _vcValor, _vcCondicion, null, false);
                                    _modelCondiciones.add(_cModel);
                                }
                            } else if (_ticketElectrico.equals("false") || _ticketElectrico.equals("")) {
                                if (_idNegocioCondicion != 1) {
                                    CondicionesModel _cModel = new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo, _iTipoValor, _idTicketNegocioCondicionValor, _vcValor, _vcCondicion, null, false);
                                    _modelCondiciones.add(_cModel);
                                }
                            }
                        } else {
                            if (_ticketElectrico.equals("true")) {
                                if (_idEvidenciaTipo != 10) {
                                    CondicionesModel _cModel = new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo, _iTipoValor, _idTicketNegocioCondicionValor, _vcValor, _vcCondicion, null, false);
                                    _modelCondiciones.add(_cModel);
                                }
                            } else if (_ticketElectrico.equals("false") || _ticketElectrico.equals("")) {
                                CondicionesModel _cModel = new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo, _iTipoValor, _idTicketNegocioCondicionValor, _vcValor, _vcCondicion, null, false);
                                _modelCondiciones.add(_cModel);
                            }
                        }
                    } else {
                        if (!UtilsMaster.isEmptyString(_pagoServicioCargo)) {
                            if (_ticketElectrico.equals("true")) {
                                if (_idNegocioCondicion != 1 && _idEvidenciaTipo != 10) {
                                    // If evidencia is neither an array nor an object,
                                    // getJSONObject throws and the catch ends the rebuild at that
                                    // row, with the rows added so far and no new adapter.
                                    JSONObject _evidenciaJsonObject = _dataTicketCanell.getJSONObject("evidencia"); //obtener el json dentro de evidencias
                                    CondicionesModel _cModel = new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo, _iTipoValor, _idTicketNegocioCondicionValor, _vcValor, _vcCondicion, _evidenciaJsonObject, true);
                                    _modelCondiciones.add(_cModel);
                                }
                            } else if (_ticketElectrico.equals("false") || _ticketElectrico.equals("")) {
                                if (_idNegocioCondicion != 1) {
                                    JSONObject _evidenciaJsonObject = _dataTicketCanell.getJSONObject("evidencia"); //obtener el json dentro de evidencias
                                    CondicionesModel _cModel = new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo, _iTipoValor, _idTicketNegocioCondicionValor, _vcValor, _vcCondicion, _evidenciaJsonObject, true);
                                    _modelCondiciones.add(_cModel);
                                }
                            }
                        } else {
                            if (_ticketElectrico.equals("true")) {
                                if (_idEvidenciaTipo != 10) {
                                    JSONObject _evidenciaJsonObject = _dataTicketCanell.getJSONObject("evidencia"); //obtener el json dentro de evidencias
                                    CondicionesModel _cModel = new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo, _iTipoValor, _idTicketNegocioCondicionValor, _vcValor, _vcCondicion, _evidenciaJsonObject, true);
                                    _modelCondiciones.add(_cModel);
                                }
                            } else if (_ticketElectrico.equals("false") || _ticketElectrico.equals("")) {
                                JSONObject _evidenciaJsonObject = _dataTicketCanell.getJSONObject("evidencia"); //obtener el json dentro de evidencias
                                CondicionesModel _cModel = new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo, _iTipoValor, _idTicketNegocioCondicionValor, _vcValor, _vcCondicion, _evidenciaJsonObject, true);
                                _modelCondiciones.add(_cModel);
                            }
                        }
                    }
                }

                if (_modelCondiciones.size() > 0) {
                    // These rows use the constructor without an evidence status.
                    for (int i = 0; i < _modelCondiciones.size(); i++) {
                        int idNegocioCondicion = _modelCondiciones.get(i).get_idNegocioCondicion();
                        int idEvidenciaTipo = _modelCondiciones.get(i).get_idEvidenciaTipo();
                        int iTipoValor = _modelCondiciones.get(i).get_iTipoValor();
                        int idTicketNegocioCondicionValor = _modelCondiciones.get(i).get_idTicketNegocioCondicionValor();
                        String vcValor = _modelCondiciones.get(i).get_vcValor();
                        String vcCondicion = _modelCondiciones.get(i).get_vcCondicion();
                        JSONObject evidencias = _modelCondiciones.get(i).get_evidencias();
                        Boolean flagImagenes = _modelCondiciones.get(i).get_flagImagenes();
                        _evidenciasCondiciones.add(new EvidenciasCondicionesModel(idNegocioCondicion,
                                idEvidenciaTipo, iTipoValor, idTicketNegocioCondicionValor, vcValor,
                                vcCondicion, evidencias, flagImagenes, _idTicket));
                    }
                }

                // A new adapter is set even when every row was filtered out, which leaves an empty
                // grid.
                _evidenciasCondicionesAdapter = new EvidenciasCondicionesAdapter_d(_ctx, _evidenciasCondiciones,
                        _managerDialog, TEST_LOCAL_EVIDENCIAS);
                _rvContenedorEvidencias.setAdapter(_evidenciasCondicionesAdapter);

            } else {
                // An empty or missing array only adds a blank placeholder model; the grid keeps
                // its current adapter and rows.
                CondicionesModel _cModel = new CondicionesModel(0, 0, 0, 0, "", "", null, false);
                _modelCondiciones.add(_cModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("Catch: " + e.getMessage());
        }

    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Each branch handles the reply to the request sent with that identifier; the bucket
        // branches read _dataResponse, the rest read the JSON in _data.
        switch (_identificador) {
            case 0:
                try {
                    // Reply to an evidence registration; a data object without
                    // id_negocio_condicion is general evidence and is appended before the add
                    // tile.
                    JSONObject _objData = _data.getJSONObject("data");
                    _dataCondiciones = _objData;
                    if (!_objData.has("id_negocio_condicion")) {
                        cargaDinamicaEvidencia(0, -1, _objData);
                    }
                    // Cleared so the next upload cannot reuse this file's path or condition.
                    _pathFotografia = "";
                    _pathfoto = "";
                    _idNegocioCondicion = 0;
                } catch (Exception e) {
                    Log.i("exception_SUBIR", e.toString());
                }
                break;
            case 1:
                // Reply to a saved note.
                _etNota.setText("");
                obtenerEvidenciasLogsTicketTecnico(_idTecnico, _idTicket, "Detalle de Servicio", 1);
                break;
            case 2:
                try {
                    // The bare identifier 2 rebuilds only the notes list from data.logs.
                    _agregarNotaModel.clear();
                    JSONObject _objectData = _data.getJSONObject("data");
                    JSONArray _arrayLogs = _objectData.getJSONArray("logs");

                    if (_arrayLogs != null && _arrayLogs.length() > 0) {

                        for (int i = 0; i < _arrayLogs.length(); i++) {
                            JSONObject _logsJson = _arrayLogs.getJSONObject(i); //obtener el json 'n' del array
                            String _idlog = _logsJson.getString("id_log_ticket");
                            String _vcLog = _logsJson.getString("vc_descripcion_log_ticket");
                            String idTimeStampFecha = _logsJson.getString("dt_registro");

                            String _vcNombreTecnico = "";
                            if (!UtilsMaster.isEmptyString(_logsJson.getString("vc_nombre_usuario"))) {
                                _vcNombreTecnico = _logsJson.getString("vc_nombre_usuario");
                            }

                            // dt_registro is in seconds; 1000L makes the product a long, since in
                            // int it would overflow for any value above 2,147,483.
                            Date date = new Date(Integer.parseInt(idTimeStampFecha) * 1000L);
                            SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");
                            // Dates show as dd/MM/yyyy in the device's time zone.
                            formatoFecha.setTimeZone(TimeZone.getDefault());
                            String _fecha = formatoFecha.format(date);

                            AgregarNotaModel _agregarNota = new AgregarNotaModel(_idlog, _vcLog, _fecha, String.valueOf(_idTecnico), String.valueOf(_idTicket), _vcNombreTecnico);
                            _agregarNotaModel.add(_agregarNota);
                        }
                        // The adapter is replaced only when at least one log came back.
                        _agregarNotaAdapter = new AgregarNotaAdapter(_ctx, _agregarNotaModel);
                        _rvAgregarNotas.setAdapter(_agregarNotaAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS:
                try {
                    // Same notes parsing as case 2, followed by the evidences.
                    _agregarNotaModel.clear();
                    JSONObject _objectData = _data.getJSONObject("data");
                    JSONArray _arrayLogs = _objectData.getJSONArray("logs");
                    if (_arrayLogs != null && _arrayLogs.length() > 0) {

                        for (int i = 0; i < _arrayLogs.length(); i++) {
                            JSONObject _logsJson = _arrayLogs.getJSONObject(i); //obtener el json 'n' del array
                            String _idlog = _logsJson.getString("id_log_ticket");
                            String _vcLog = _logsJson.getString("vc_descripcion_log_ticket");
                            String idTimeStampFecha = _logsJson.getString("dt_registro");

                            String _vcNombreTecnico = "";
                            if (!UtilsMaster.isEmptyString(_logsJson.getString("vc_nombre_usuario"))) {
                                _vcNombreTecnico = _logsJson.getString("vc_nombre_usuario");
                            }

                            Date date = new Date(Integer.parseInt(idTimeStampFecha) * 1000L);
                            SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");
                            formatoFecha.setTimeZone(TimeZone.getDefault());
                            String _fecha = formatoFecha.format(date);

                            AgregarNotaModel _agregarNota = new AgregarNotaModel(_idlog, _vcLog, _fecha, String.valueOf(_idTecnico), String.valueOf(_idTicket), _vcNombreTecnico);
                            _agregarNotaModel.add(_agregarNota);
                        }
                        _agregarNotaAdapter = new AgregarNotaAdapter(_ctx, _agregarNotaModel);
                        _rvAgregarNotas.setAdapter(_agregarNotaAdapter);
                    }

                    // A missing evidencias key throws and skips the rest of this branch.
                    JSONArray _arrayEvidencias = _objectData.getJSONArray("evidencias");
                    if (_arrayEvidencias != null && _arrayEvidencias.length() > 0) {
                        if (_evidenciasTicketModel.size() > 0) {
                            _evidenciasTicketModel.clear();
                        }

                        // el estatus se conserva de la evidencia anterior si no viene en la actual
                        int _idStatus = 0;
                        // Only evidence types 0 and 9 are shown, and only image, mp4 and pdf
                        // extensions in the listed spellings; other rows are skipped.
                        for (int i = 0; i < _arrayEvidencias.length(); i++) {
                            String _urlImagen = "", _idTipoEvidencia = "", _tipoEvidencia = "";
                            JSONObject _evidenciasJson = _arrayEvidencias.getJSONObject(i); //obtener el json 'n' del array
                            int _idTicketEvidencia = _evidenciasJson.getInt("id_ticket_evidencia");
                            _idTipoEvidencia = _evidenciasJson.getString("id_evidencia_tipo");
                            _urlImagen = _evidenciasJson.getString("url");
                            _tipoEvidencia = _evidenciasJson.getString("vc_tipo_archivo");
                            String _urlS3 = _evidenciasJson.getString("vc_archivo_s3");
                            if (_evidenciasJson.has("id_status")) {
                                _idStatus = Integer.parseInt(_evidenciasJson.getString("id_status"));
                            }

                            switch (_tipoEvidencia) {
                                case ".png":
                                case ".jpeg":
                                case ".jpg":
                                case ".PNG":
                                case ".JPEG":
                                case ".JPG":

                                    if (Integer.parseInt(_idTipoEvidencia) == 0 || Integer.parseInt(_idTipoEvidencia) == 9) {
                                        // The bucket URL wins over url; spaces become %20, so a
                                        // b.jpg turns into a%20b.jpg. A malformed URL throws and
                                        // stops the loop, and the adapter is not replaced.
                                        if (!UtilsMaster.isEmptyString(_urlS3) && !_urlS3.equals("")) {
                                            URL url1 = new URL(_urlS3);
                                            String _url = url1.toExternalForm().replaceAll(" ", "%20");
                                            _evidenciasTicketModel.add(new EvidenciasTicketModel(_idTipoEvidencia, _url, String.valueOf(_idTicket), _tipoEvidencia, "", _idStatus, _idTicketEvidencia));
                                        } else {
                                            URL url2 = new URL(_urlImagen);
                                            String _url = url2.toExternalForm().replaceAll(" ", "%20");
                                            if (!TextUtils.isEmpty(_urlImagen) && !TextUtils.isEmpty(_idTipoEvidencia)) {
                                                _evidenciasTicketModel.add(new EvidenciasTicketModel(_idTipoEvidencia, _url, String.valueOf(_idTicket), _tipoEvidencia, "", _idStatus, _idTicketEvidencia));
                                            }
                                        }
                                    }

                                    break;
                                case ".MP4":
                                case ".mp4":
                                    // For videos the tile image is the stored thumbnail, and the
                                    // playable URL is the bucket key when present, otherwise url.
                                    String _thumbnail = "";
                                    if (Integer.parseInt(_idTipoEvidencia) == 0 || Integer.parseInt(_idTipoEvidencia) == 9) {

                                        _thumbnail = _evidenciasJson.getString("vc_archivo_thumb");
                                        if (!UtilsMaster.isEmptyString(_urlS3) && !_urlS3.equals("")) {
                                            _evidenciasTicketModel.add(new EvidenciasTicketModel(_idTipoEvidencia, _thumbnail, String.valueOf(_idTicket), _tipoEvidencia, _urlS3, _idStatus, _idTicketEvidencia, _thumbnail));
                                        } else {
                                            _evidenciasTicketModel.add(new EvidenciasTicketModel(_idTipoEvidencia, _thumbnail, String.valueOf(_idTicket), _tipoEvidencia, _urlImagen, _idStatus, _idTicketEvidencia, _thumbnail));
                                        }
                                    }
                                    break;
                                case ".pdf":
                                case ".PDF":
                                    if (Integer.parseInt(_idTipoEvidencia) == 0 || Integer.parseInt(_idTipoEvidencia) == 9) {
                                        if (!UtilsMaster.isEmptyString(_urlS3) && !_urlS3.equals("")) {
                                            URL url1 = new URL(_urlS3);
                                            String _url = url1.toExternalForm().replaceAll(" ", "%20");
                                            _evidenciasTicketModel.add(new EvidenciasTicketModel(_idTipoEvidencia, _url, String.valueOf(_idTicket), _tipoEvidencia, "", _idStatus, _idTicketEvidencia));
                                        } else {
                                            URL url2 = new URL(_urlImagen);
                                            String _url = url2.toExternalForm().replaceAll(" ", "%20");
                                            if (!TextUtils.isEmpty(_urlImagen) && !TextUtils.isEmpty(_idTipoEvidencia)) {
                                                _evidenciasTicketModel.add(new EvidenciasTicketModel(_idTipoEvidencia, _url, String.valueOf(_idTicket), _tipoEvidencia, "", _idStatus, _idTicketEvidencia));
                                            }
                                        }
                                    }

                                    break;
                            }
                        }

                        // The add tile goes last; sendDataToActivity recognizes it by btnAdd in
                        // the ticket slot, and cargaDinamicaEvidencia removes the last item when
                        // appending.
                        _evidenciasTicketModel.add(new EvidenciasTicketModel("", "file:///android_asset/add_evidencia.png", "btnAdd", "", "", 0, 0));
                        if (_dialog != null && _dialog.isShowing()) {
                            _dialog.dismiss();
                        }
                        _evidenciasTicketAdapter = new EvidenciasTicketAdapter(_ctx, _evidenciasTicketModel, this, getFragmentManager());
                        _rvEvidencias.setAdapter(_evidenciasTicketAdapter);
                    } else {
                        // With no evidences the grid is reset to only the add tile, except after a
                        // saved note (tipo 1), where it is left as it was.
                        if (_tipoObtenerDatos != 1) {
                            _evidenciasTicketModel.clear();
                            _evidenciasTicketModel.add(new EvidenciasTicketModel("", "file:///android_asset/add_evidencia.png", "btnAdd", "", ""));
                            _evidenciasTicketAdapter = new EvidenciasTicketAdapter(_ctx, _evidenciasTicketModel, this, getFragmentManager());
                            _rvEvidencias.setAdapter(_evidenciasTicketAdapter);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // Reset for the next request.
                _tipoObtenerDatos = 0;
                break;
            case 5:
                // The bare identifier 5 empties the evidence list and clears the file and
                // condition state.
                _evidenciasTicketModel.clear();
                _pathFotografia = "";
                _pathfoto = "";
                _idNegocioCondicion = 0;
                new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.evidencia_exito), _activity);
                try {
                    JSONObject _objectData = _data.getJSONObject("data");
                    // Read only to require url_archivo; when it is missing, the flags below are
                    // not reset.
                    _objectData.getString("url_archivo");

                    _banderaTicket = false;
                    _banderaPlaca = false;
                    _banderaVoltaje = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case IDENTIFICADOR_REFRESH_CONDICIONES:

                try {

                    // Obtener información ticket
                    JSONObject _objectData = _data.getJSONObject("data");
                    JSONObject _objectTicket = _objectData.optJSONObject("ticket");

                    // Conditions are rebuilt only when data holds a non-empty ticket object.
                    if (_objectTicket != null && _objectTicket.length() > 0) {
                        JSONArray _jsonArray = _objectData.getJSONArray("condiciones"); //obtener el array del json 'data'
                        System.out.println("Si hay condiciones: " + _jsonArray.length());
                        obtenerCondiciones(_jsonArray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (_dialog != null && _dialog.isShowing()) {
                    _dialog.dismiss();
                }
                break;
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                // The reply text is the bucket object URL; an empty text stops here with the
                // upload error and nothing is registered.
                _dataEvidencias.set_bucketUrlObject(_dataResponse);
                Log.i("S3_BUCKET", _dataResponse);
                if (UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) && _dataEvidencias.get_bucketUrlObject().equals("")) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), _activity);
                    return;
                }
                _gps = new GPSCoordenadas(_ctx);
                if (_gps.estaActivaUbicacion()) {
                    // Coordinates pass through float, so digits beyond its precision of about
                    // seven significant digits are lost.
                    float latitud = Float.parseFloat(_gps.obtenerLatitud());
                    float longitud = Float.parseFloat(_gps.obtenerLongitud());
                    // Registers as evidence type 9 with response identifier 0, using the bucket
                    // key, such as Archivos/42/a.jpg.
                    String _vcArchivoS3 = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
                    registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, 9, _pathFotografia, 0, "Imagen", "", 0, 0, String.valueOf(latitud), String.valueOf(longitud), _idNegocioCondicion, 0, _vcArchivoS3);
                } else {
                    // With location off the file stays in the bucket but is not registered.
                    _gps.mostrarAlertaLocation();
                }

                break;
            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                if (UtilsMaster.isEmptyString(_dataResponse) && _dataResponse.equals("")) {
                    return;
                }
                // The video upload records that it finished. The evidence is registered through
                // the thumbnail case below once both uploads have finished, which reads both
                // bucket keys from _dataEvidenciasVerificar.
                _dataEvidenciasVerificar.set_subioVideo(true);
                _bVideoSubido = true;
                // Whichever upload finishes second does the registration: if the thumbnail
                // finished first, its branch only set its flag, and this call re-enters that
                // branch now that the video flag is set too.
                if (_bThumbSubido) {
                    okCallBack(_data, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataResponse);
                }


                break;
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:
                if (UtilsMaster.isEmptyString(_dataResponse) && _dataResponse.equals("")) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), _activity);
                    return;
                }
                _dataEvidenciasVerificar.set_subioThumb(true);
                _bThumbSubido = true;
                // While the video is still uploading, registration waits for the video branch.
                if (!_bVideoSubido) {
                    break;
                }
                _gps = new GPSCoordenadas(_ctx);
                if (_gps.estaActivaUbicacion()) {
                    float latitud = Float.parseFloat(_gps.obtenerLatitud());
                    float longitud = Float.parseFloat(_gps.obtenerLongitud());
                    Log.i("THUMB_", _dataEvidenciasVerificar.get_pathThumbVideo());
                    Log.i("THUMB_", _dataEvidenciasVerificar.get_pathVideo());
                    Log.i("THUMB_", _pathFotografia);
                    // Registers as type 9 with the thumbnail key as archivo_thumb and the video
                    // key as archivo_s3; _pathFotografia holds the compressed video path set in
                    // okCallBackPath.
                    _evidenciaTipoOriginal = 9;

                    String _thumbS3 = _dataEvidenciasVerificar.get_pathThumbVideo();
                    String _videoS3 = _dataEvidenciasVerificar.get_pathVideo();
                    registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, _evidenciaTipoOriginal, _pathFotografia, 0, "Video", _thumbS3, 0, 0, String.valueOf(latitud), String.valueOf(longitud), _idNegocioCondicion, 0, _videoS3);
                } else {
                    _gps.mostrarAlertaLocation();
                }
                break;
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO:

                // Condition id and grid position come from the last condition photo; both stay 0
                // when unset, which sends the reply to the general evidence list at index 0.
                CondicionesEvidenciasModel _objConEv = _condicionesObjData;

                int _idNegocio = 0;
                int _posicion = 0;
                if (_objConEv != null) {
                    if (_objConEv.get_idNegocioCondicion() != 0) {
                        _idNegocio = _objConEv.get_idNegocioCondicion();
                    }
                    if (_objConEv.get_posicion() != 0) {

                        _posicion = _objConEv.get_posicion();
                    }
                }

                // Hands the whole reply on; guardarValoresPopupAgregarEvidenciaValor passes its
                // data object to cargaDinamicaEvidencia, so condition 4 at position 2 updates row
                // 2 of the condition grid.
                guardarValoresPopupAgregarEvidenciaValor(_idNegocio, "", _posicion, _bitMap, "", _data);

                break;

            case IDENTIFICADOR_SUBIR_IMAGEN_S3_CONDICION:
                // Same bucket check as the general photo, but an empty reply returns without a
                // message.
                _dataEvidencias.set_bucketUrlObject(_dataResponse);
                Log.i("S3_BUCKET", _dataResponse);
                if (UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) && _dataEvidencias.get_bucketUrlObject().equals("")) {
                    return;
                }
                _gps = new GPSCoordenadas(_ctx);
                if (_gps.estaActivaUbicacion()) {
                    float latitud = Float.parseFloat(_gps.obtenerLatitud());
                    float longitud = Float.parseFloat(_gps.obtenerLongitud());

                    // Each value falls back to 0 when the stored condition has none.
                    int _tipoEvidencia = 0, _idNegCond = 0, _idTicketNeg = 0;

                    if (_condicionesObjData != null) {
                        if (_condicionesObjData.get_idEvidenciaTipo() != 0) {
                            _tipoEvidencia = _condicionesObjData.get_idEvidenciaTipo();
                        }
                        if (_condicionesObjData.get_idNegocioCondicion() != 0) {
                            _idNegCond = _condicionesObjData.get_idNegocioCondicion();
                        }
                        if (_condicionesObjData.get_idTicketNegocioCondicionValor() != 0) {
                            _idTicketNeg = _condicionesObjData.get_idTicketNegocioCondicionValor();
                        }
                    }

                    String _urlArchivoS3 = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
                    // Without location nothing is registered, and unlike the general photo no
                    // alert shows.
                    registrarEvidenciaTicketTecnicoCondiciones(_idTicket, _idTecnico, _tipoEvidencia, 0, 0, String.valueOf(latitud), String.valueOf(longitud), _idNegCond, "", _archivoCreado, _fileName, _mediaType, _extensionArchivo, _idTicketNeg, _urlArchivoS3);
                }
                break;
        }
    }


    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Failures of loading, notes and registration show the server text; bucket failures also
        // log it and name the upload that failed.
        switch (_identificador) {
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA:
            case IDENTIFICADOR_REGISTRAR_LOG:
            case 2:
            case IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", _dataResponse, _activity);
                break;
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                Log.i("ERROR_S3", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Subir evidencias: " + _dataResponse, _activity);
                break;
            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                Log.i("ERROR_VIDEO_S3", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Subir video: " + _dataResponse, _activity);
                break;
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:
                Log.i("ERROR_THUMB_S3", _dataResponse);
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Subir thumb: " + _dataResponse, _activity);
                break;
            case IDENTIFICADOR_REINTENTAR_EVIDENCIA:
                // The row set to status 1 when the retry started is set to status 2.
                if (_idCondicionActual > 0) {
                    _evidenciasCondiciones.get(_posicionActual).set_iStatusEvidencia(2);
                    _evidenciasCondicionesAdapter.setListItems(_evidenciasCondiciones);
                    _evidenciasCondicionesAdapter.notifyDataSetChanged();
                } else {
                    _evidenciasTicketModel.get(_posicionActual).set_iStatusEvidencia(2);
                    _evidenciasTicketAdapter.setListItems(_evidenciasTicketModel);
                    _evidenciasTicketAdapter.notifyDataSetChanged();
                }

                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", _dataResponse, _activity);

                break;

        }
    }

    @Override
    public void sendDataToActivity(String _valor) {

        // Only the add tile's btnAdd value acts; from API 23 camera and both storage permissions
        // must be granted before the chooser opens.
        if (_valor.equals("btnAdd")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean _bTienePermisoCamara = (ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
                boolean _bTienePermisoEscritura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean _bTienePermisoLectura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (_bTienePermisoCamara && _bTienePermisoEscritura && _bTienePermisoLectura) {
                    Log.i("OKPERMISSIONS", "OK");
                    elegirFuenteDeImagen(0);
                    _evidenciaTipo = 0;
                } else {
                    // The answer is handled by the RP_ABRIR_ESCRITURA_GALERIA case of
                    // onRequestPermissionsResult. After a grant the chooser is not
                    // opened; the user taps the add tile again.
                    ActivityCompat.requestPermissions(PopupEvidenciasNotasn.this, PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                }
            } else {
                elegirFuenteDeImagen(0);
                _evidenciaTipo = 0;
            }
        }
    }

    @Override
    public void okCallBackPath(String _dataResponse) {
        // Receives the compressed video path and starts two uploads at once, the video and then
        // its thumbnail; their replies may come back in either order.
        _pathFotografia = _dataResponse;
        // A fresh verifier and cleared flags keep an earlier video's finished uploads from
        // triggering this video's registration.
        _dataEvidenciasVerificar = new ImagenSubirModel();
        _bVideoSubido = false;
        _bThumbSubido = false;
        //Nombre video

        _archivoCreado = new File(_pathFotografia);
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
        _mediaType = MediaType.parse("video/*");
        _extensionArchivo = ".mp4";

        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileName);
        _dataEvidencias.set_localPath(_pathFotografia);
        _dataEvidencias.set_bucketPath("Archivos" + "/" + _idTicket + "/");

        // Bucket key of the video, such as Archivos/42/v.mp4, kept for the registration.
        String _pathVideoFinal = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_VIDEO);
        _dataEvidenciasVerificar.set_pathVideo(_pathVideoFinal);
        new UtilsMaster.WSCallBucketS3(_ctx, PopupEvidenciasNotasn.this, IDENTIFICADOR_SUBIR_VIDEO_S3, _dataEvidencias).execute("https://cloud.example/WS/03/appTecnicos/?");

        //THUMBNAIL
        _sourceFileThumb = new File(_pathThumb);
        // Needs the thumbnail saved by guardarThumbnail before compression began.
        _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);
        // These overwrite the video values, so afterwards _mediaType and _extensionArchivo
        // describe the thumbnail; registrarEvidenciaTicketTecnico sets them back for Video, while
        // _archivoCreado and _fileName still name the video.
        _mediaType = MediaType.parse("image/*");
        _extensionArchivo = ".jpg";

        // From here _dataEvidencias describes the thumbnail; the video upload has already received
        // its own model.
        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileThumb);
        _dataEvidencias.set_localPath(_pathThumb);
        _dataEvidencias.set_bucketPath("Archivos" + "/" + _idTicket + "/");
        String _pathThumbFinal = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
        _dataEvidenciasVerificar.set_pathThumbVideo(_pathThumbFinal);
        new UtilsMaster.WSCallBucketS3(_ctx, PopupEvidenciasNotasn.this, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataEvidencias).execute("https://cloud.example/WS/03/appTecnicos/?");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RP_ABRIR_ESCRITURA_GALERIA:
                // The add tile needs all three results in PERMISSIONS order; the storage ones only
                // below the versions where they can no longer be granted. An empty array means the
                // request was interrupted and is treated as denied.
                if (grantResults.length <= 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || !UtilsMaster.almacenamientoConcedido(Manifest.permission.WRITE_EXTERNAL_STORAGE, grantResults[1])
                        || !UtilsMaster.almacenamientoConcedido(Manifest.permission.READ_EXTERNAL_STORAGE, grantResults[2])) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), _activity);
                }
                break;
            // Only the first result is checked, and a grant starts nothing by itself.
            case RP_ABRIR_CAMARA:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), _activity);
                }
                break;

        }

    }
    //obtener_valores para posteriormente pasarlos al adapter

    private void cargaDinamicaEvidencia(int _condiciones, int _posicion, JSONObject _dataRe) {
        // A positive _condiciones updates the condition row at _posicion from the reply; otherwise
        // the general list changes, where _posicion -1 means append and any other value is a row
        // index.
        try {
            if (_condiciones > 0) {

                // The status comes from the nested evidencia object and the rest from the top
                // level; the row is marked as having images.
                _evidenciasCondiciones.get(_posicion).set_iStatusEvidencia(_dataRe.getJSONObject("evidencia").getInt("id_status"));
                _evidenciasCondiciones.get(_posicion).set_vcValor(_dataRe.getString("vc_valor"));
                _evidenciasCondiciones.get(_posicion).set_evidencias(_dataRe.getJSONObject("evidencia"));
                _evidenciasCondiciones.get(_posicion).set_idNegocioCondicion(_dataRe.getInt("id_negocio_condicion"));
                _evidenciasCondiciones.get(_posicion).set_idEvidenciaTipo(_dataRe.getInt("id_evidencia_tipo"));
                _evidenciasCondiciones.get(_posicion).set_flagImagenes(true);
                _evidenciasCondicionesAdapter.setListItems(_evidenciasCondiciones);
                _evidenciasCondicionesAdapter.notifyDataSetChanged();
            } else {
                // The add tile is removed, the new evidence appended and the tile added back, so
                // [e1, add] becomes [e1, e2, add].
                if (_evidenciasTicketModel.size() > 0 && _posicion == -1) {
                    _evidenciasTicketModel.remove(_evidenciasTicketModel.size() - 1);
                }
                if (_posicion == -1) {
                    _evidenciasTicketModel.add(new EvidenciasTicketModel(_dataRe.getString("id_evidencia_tipo"), _dataRe.getString("vc_archivo_s3"), String.valueOf(_idTicket), _dataRe.getString("vc_tipo_archivo"), _dataRe.getString("vc_archivo_s3"), _dataRe.getInt("id_status")
                            , _dataRe.getInt("id_ticket_evidencia"), _dataRe.getString("vc_archivo_thumb")));
                    _evidenciasTicketModel.add(new EvidenciasTicketModel("", "file:///android_asset/add_evidencia.png", "btnAdd", "", ""));
                } else {
                    _evidenciasTicketModel.get(_posicion).set_idEvidenciaTipo(_dataRe.getString("id_evidencia_tipo"));
                    _evidenciasTicketModel.get(_posicion).set_idTicket(String.valueOf(_idTicket));
                    _evidenciasTicketModel.get(_posicion).set_tipoArchivo(_dataRe.getString("vc_tipo_archivo"));
                    String _tipoArchivoLocal = _evidenciasTicketModel.get(_posicion).get_tipoArchivo();
                    // A video row shows its thumbnail and any other row the bucket URL; an empty
                    // value or a single space shows the error asset instead.
                    if (_tipoArchivoLocal.equals(".mp4") || _tipoArchivoLocal.equals(".MP4")) {
                        if (UtilsMaster.isEmptyString(_dataRe.getString("vc_archivo_thumb")) || _dataRe.getString("vc_archivo_thumb").equals("") || _dataRe.getString("vc_archivo_thumb").equals(" ")) {
                            _evidenciasTicketModel.get(_posicion).set_urlImagen("file:///android_asset/error.png");
                        } else {
                            _evidenciasTicketModel.get(_posicion).set_urlImagen(_dataRe.getString("vc_archivo_thumb"));
                        }
                    } else {
                        if (UtilsMaster.isEmptyString(_dataRe.getString("vc_archivo_s3")) || _dataRe.getString("vc_archivo_s3").equals("") || _dataRe.getString("vc_archivo_s3").equals(" ")) {
                            _evidenciasTicketModel.get(_posicion).set_urlImagen("file:///android_asset/error.png");
                        } else {
                            _evidenciasTicketModel.get(_posicion).set_urlImagen(_dataRe.getString("vc_archivo_s3"));
                        }
                    }

                    // The bucket key doubles as the playable URL; status and evidence id come from
                    // the reply.
                    _evidenciasTicketModel.get(_posicion).set_urlVideo(_dataRe.getString("vc_archivo_s3"));
                    _evidenciasTicketModel.get(_posicion).set_iStatusEvidencia(_dataRe.getInt("id_status"));
                    _evidenciasTicketModel.get(_posicion).set_idTicketEvidencia(_dataRe.getInt("id_ticket_evidencia"));

                }

                // Errors such as a bad index or a missing key are only printed and may leave the
                // row partly updated.
                _evidenciasTicketAdapter.setListItems(_evidenciasTicketModel);
                _evidenciasTicketAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
        }

    }

    public void reintentarEvidenciaElemento(int _idCondicion, int _posicion, int _idTicketEvidencia) {
        // The target is stored before the request so errorCallBack can find it; status 1 shows at
        // once while the request runs.
        _posicionActual = _posicion;
        _idCondicionActual = _idCondicion;
        reintentarEvidenciaTicketTecnico(_idTicketEvidencia, _idCondicion);
        // A positive condition id selects the condition grid, otherwise the general list, and
        // _posicion indexes that list.
        if (_idCondicion > 0) {
            _evidenciasCondiciones.get(_posicion).set_iStatusEvidencia(1);
            _evidenciasCondicionesAdapter.setListItems(_evidenciasCondiciones);
            _evidenciasCondicionesAdapter.notifyDataSetChanged();
        } else {
            _evidenciasTicketModel.get(_posicion).set_iStatusEvidencia(1);
            _evidenciasTicketAdapter.setListItems(_evidenciasTicketModel);
            _evidenciasTicketAdapter.notifyDataSetChanged();
        }
    }

    //METODOS AUXILIARES
    public void recargarEvidenciaNotificacion(JSONObject _dataObtenida) {
        // Applies a notification payload to the grid. With id_negocio_condicion, the first row of
        // that condition is updated; otherwise the first general row whose evidence id or image
        // URL matches. No match changes nothing, and JSON errors are only logged.
        int _idNegocioCondicion = 0;
        int _idTicketEvidencia = 0;
        String _urlArchivo = "";

        try {
            if (_dataObtenida.has("id_negocio_condicion")) {
                _idNegocioCondicion = _dataObtenida.getInt("id_negocio_condicion");

                for (int i = 0; i < _evidenciasCondiciones.size(); i++) {
                    if (_evidenciasCondiciones.get(i).get_idNegocioCondicion() == _idNegocioCondicion) {
                        cargaDinamicaEvidencia(_idNegocioCondicion, i, _dataObtenida);
                        break;
                    }
                }
            } else {
                _urlArchivo = _dataObtenida.getString("url");
                _idTicketEvidencia = _dataObtenida.getInt("id_ticket_evidencia");

                for (int j = 0; j < _evidenciasTicketModel.size(); j++) {
                    if (_evidenciasTicketModel.get(j).get_idTicketEvidencia() == _idTicketEvidencia
                            || _evidenciasTicketModel.get(j).get_urlImagen().equals(_urlArchivo)) {
                        cargaDinamicaEvidencia(0, j, _dataObtenida);
                        break;
                    }
                }
            }

        } catch (Exception e) {
            Log.i("recargarERRORJSON", e.getMessage());
        }
    }

    @Override
    public void guardarValoresPopupAgregarEvidenciaValor(int _idCondiciones, String _valor, int _idelemento, Bitmap _bitMap, String _urlArchivo, JSONObject _data) {
        try {
            // A reply object updates the grid directly. Without one, a non-empty value for a
            // condition id above 0 is written to the row at index _idelemento, and any other case
            // reloads all conditions from the server.
            if(_data != null){
                cargaDinamicaEvidencia(_idCondiciones, _idelemento, _data.getJSONObject("data") );
            }else{
                if (!_valor.equals("") && _idCondiciones > 0) {
                    _evidenciasCondiciones.get(_idelemento).set_vcValor(_valor);
                    _evidenciasCondicionesAdapter.setListItems(_evidenciasCondiciones);
                    _evidenciasCondicionesAdapter.notifyDataSetChanged();
                }else{
                    obtenerDetalleTicketTecnicoCondiciones(_idTecnico, _idTicket);
                }
            }
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // App gets this screen's fragment manager again each time the screen starts, not only when
        // it is created.
        super.onStart();
        ((App) getApplication()).set_managerDialog(getSupportFragmentManager());
        socket = App.getSocket();
        socket.connected();
    }

    /**
     * Removes the same listener key that onCreate and each registration subscribed, before the
     * activity is torn down.
     */
    @Override
    protected void onDestroy() {
        ((App) getApplication()).removerNotificacion(_notificacionListener, null);
        super.onDestroy();
    }


    //NUEVA CAMARA
    @Override
    public void regresarActivity() {

    }

    @Override
    public void regresarDataCamara(String _path, int _idCamara) {

        // Only the id RESULT_CAMARA is handled; the photo then follows the gallery image path:
        // compressed, uploaded and registered from the bucket reply.
        if (_idCamara == RESULT_CAMARA) {
            try {

                _pathFotografia = new UtilsMaster().compressImage(_path, _ctx);

                _archivoCreado = new File(_pathFotografia);
                _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                _mediaType = MediaType.parse("image/*");
                _extensionArchivo = ".jpg";
                _fileThumb = "";

                _dataEvidencias = new ImagenSubirModel();
                _dataEvidencias.set_ctx(_ctx);
                _dataEvidencias.set_nombreArchivo(_fileName);
                _dataEvidencias.set_localPath(_pathFotografia);
                _dataEvidencias.set_bucketPath("Archivos" + "/" + _idTicket + "/");
                _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                new UtilsMaster.WSCallBucketS3(_ctx, PopupEvidenciasNotasn.this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://cloud.example/WS/03/appTecnicos/?");
                _evidenciaTipo = 0;
            } catch (Exception e) {
                Log.i("No tomaste foto", e.toString());
            }
        }
    }

    @Override
    public void regresarDataCamaraCondiciones(String _path, int _idCamara, CondicionesEvidenciasModel _condicionesObj) {
        // A null model is ignored; the stored model tells the later reply branches which condition
        // and grid row the photo belongs to.
        if (_condicionesObj != null) {
            _condicionesObjData = _condicionesObj;

            // Only camera id 2 is handled.
            if (_idCamara == 2) {
                try {
                    _pathFotografia = new UtilsMaster().compressImage(_path, _ctx);
                    _archivoCreado = new File(_pathFotografia);
                    _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                    _mediaType = MediaType.parse("image/*");
                    _extensionArchivo = ".jpg";
                    _fileThumb = "";
                    // The decoded bitmap of the compressed file is kept in _bitMap and passed
                    // along when the registration reply arrives.
                    _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());

                    _dataEvidencias = new ImagenSubirModel();
                    _dataEvidencias.set_ctx(_ctx);
                    _dataEvidencias.set_nombreArchivo(_fileName);
                    _dataEvidencias.set_localPath(_pathFotografia);
                    _dataEvidencias.set_bucketPath("Archivos" + "/" + _idTicket + "/");
                    _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                    // The upload uses the condition identifier, so its reply registers the photo
                    // through registrarEvidenciaTicketTecnicoCondiciones.
                    new UtilsMaster.WSCallBucketS3(_ctx, PopupEvidenciasNotasn.this, IDENTIFICADOR_SUBIR_IMAGEN_S3_CONDICION, _dataEvidencias).execute("https://cloud.example/WS/03/appTecnicos/?");
                    _evidenciaTipo = 0;
                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }
            }


        }
    }

}
