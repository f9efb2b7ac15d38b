/*
 * Shows one service ticket's notes, evidence files and business conditions, and lets the
 * technician add notes and upload new photo or video evidence. onCreate reads the ticket,
 * technician, folio and a JSON list of conditions from the intent, sets up three RecyclerViews and
 * asks the web service for notes and evidences. A chosen or captured file is compressed, uploaded
 * to the bucket with UtilsMaster.WSCallBucketS3, and then registered with the web service in a
 * multipart form carrying GPS coordinates. Every request passes an IDENTIFICADOR_* value that
 * okCallBack and errorCallBack switch on. Fields such as _pathFotografia, _dataEvidencias and
 * _condicionesObjData carry one upload's state from its start to its callbacks, so they hold a
 * single upload at a time.
 */
package app.telrenia.wats.watsapp.activity;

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
import android.view.LayoutInflater;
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
import app.telrenia.wats.watsapp.adapters.AgregarNotaAdapter;
import app.telrenia.wats.watsapp.adapters.EvidenciasCondicionesAdapter_d;
import app.telrenia.wats.watsapp.adapters.EvidenciasTicketAdapter;
import app.telrenia.wats.watsapp.fragments.PopupAgregarEvidenciaValor_d;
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
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.GridSpacingRecyclerView;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The activity receives the results of all the asynchronous work it starts. Web-service and bucket
 * replies arrive in okCallBack or errorCallBack. A compressed video path arrives in
 * okCallBackPath, the adapter's add tile in sendDataToActivity, condition popup values in
 * guardarValoresPopupAgregarEvidenciaValor, and camera popup results in regresarDataCamara and
 * regresarDataCamaraCondiciones.
 */
public class PopupEvidenciasNotasn extends AppCompatActivity implements CallBackInterface, CallbackPath, ActivityCommunicator, PopupAgregarEvidenciaValor_d.interfacePopupAgregarEvidenciaValor, CamaraResultadoToActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate, so they are null until that call has
     * run.
     */
    @BindView(R.id.pivcerrar) ProportionalImageView _pivCerrarVentana;
    @BindView(R.id.tvtitulo) TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo) TextView _tvSubtitulo;
    @BindView(R.id.btncancelarnota)Button _btnCancelar;
    @BindView(R.id.tvagregarnota) Button _tvAgregarNota;
    @BindView(R.id.btnregistrarticket) Button _btnRegistrarTicket;
    @BindView(R.id.et_nota)EditText _etNota;
    /**
     * Grid of condition tiles, filled by EvidenciasCondicionesAdapter_d from
     * _evidenciasCondiciones, both in onCreate and when obtenerCondiciones rebuilds it.
     */
    @BindView(R.id.rvcontenedorevidencias)RecyclerView _rvContenedorEvidencias;
    /**
     * Grid of ticket evidences, rebuilt from the evidences reply and patched in place by
     * cargaDinamicaEvidencia.
     */
    @BindView(R.id.rvevidenciaspopup) RecyclerView _rvEvidencias;
    /**
     * Single-column list of notes, rebuilt on each notes reply.
     */
    @BindView(R.id.rvagregarnotas)RecyclerView _rvAgregarNotas;

    /**
     * Ids stay strings because they go straight into form fields; they are parsed with
     * Integer.parseInt where an int is needed, and that parse needs a digits-only value. _folio
     * keeps "" only if the intent is null.
     */
    String _idTecnico = null, _idTicket = null, _folio = "", _fileThumb="";
    /**
     * One builder field is used by the form requests; each request starts a new builder.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * _dataEvidencias describes the file most recently handed to the bucket upload; okCallBack
     * reads it back to build the bucket key. _dataEvidenciasVerificar records whether the video
     * and its thumbnail have each finished uploading.
     */
    ImagenSubirModel _dataEvidencias, _dataEvidenciasVerificar;
    Activity _activity;
    /**
     * Both evidence grids use these decoration values: two columns, a spacing of 20, and spacing
     * applied at the outer edges as well. _spanCount has to match the column count given to
     * setupRecycler.
     */
    int _spanCount = 2;
    int _spacing = 20;
    boolean _includeEdge = true;
    /**
     * _archivo is the temp file that crearArchivoDeImagen creates for the camera app.
     * _archivoCreado is the compressed file that the condition multipart attaches.
     */
    File _archivoCreado, _archivo, _sourceFileThumb = null;
    /**
     * A new GPSCoordenadas is built before each location read, so every read uses the current
     * location setting.
     */
    GPSCoordenadas _gps;
    MediaType _mediaType, _mediaTypeThumb;
    String _extensionArchivo, _fileName;
    String _pantallaAnterior;

    /**
     * Backing list of the evidences grid. Its last element is the add tile whenever the list was
     * built from a server reply.
     */
    private ArrayList<EvidenciasTicketModel> _evidenciasTicketModel = new ArrayList<>();
    private ArrayList<AgregarNotaModel> _agregarNotaModel = new ArrayList<>();
    EvidenciasTicketAdapter _evidenciasTicketAdapter;
    AgregarNotaAdapter _agregarNotaAdapter;
    Context _ctx;
    String _log;

    /**
     * Request codes for onActivityResult.
     */
    public static final int RESULT_GALERIA=0;
    public static final int RESULT_CAMARA=1;
    public static final int RESULT_VIDEO=2;

    /**
     * Identifiers passed to WSCall and WSCallBucketS3 and handed back to okCallBack and
     * errorCallBack. They must stay distinct from each other and from the literal cases 2 and 5 in
     * okCallBack, because the switch dispatches on their values.
     */
    public static final int IDENTIFICADOR_REGISTRAR_EVIDENCIA = 0;
    public static final int IDENTIFICADOR_REGISTRAR_LOG = 1;
    public static final int IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS = 4;
    /**
     * _pathfoto is where the camera app writes its capture. _pathFotografia is the local file that
     * the current registration names. _pathThumb is the video thumbnail that okCallBackPath
     * uploads.
     */
    String _pathFotografia, _pathThumb,_pathfoto;

    /**
     * Request codes for ActivityCompat.requestPermissions, read back in
     * onRequestPermissionsResult.
     */
    public static final int RP_ABRIR_ESCRITURA_GALERIA = 0;
    public static final int RP_ABRIR_CAMARA = 1;

    /**
     * Bucket uploads of a video go out as two requests, one for the video (8) and one for its
     * thumbnail (9); registration waits until both have succeeded.
     */
    public static final int IDENTIFICADOR_SUBIR_IMAGEN_S3 = 7;
    public static final int IDENTIFICADOR_SUBIR_VIDEO_S3 = 8;
    public static final int IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3 = 9;
    /**
     * _evidenciaTipo is reset to 0 after each upload starts. _evidenciaTipoOriginal is sent as
     * id_evidencia_tipo when a video is registered; as an int field it starts at 0.
     */
    int _evidenciaTipo, _evidenciaTipoOriginal;
    public static final int RECURSO_TIPO_IMAGEN = 1;
    public static final int RECURSO_TIPO_VIDEO = 2;

    /**
     * Identifiers 11 and 12 belong to evidence attached to a condition, 6 to the condition refresh
     * and 10 to the retry of a failed evidence.
     */
    public static final int IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO = 11;
    public static final int IDENTIFICADOR_SUBIR_IMAGEN_S3_CONDICION = 12;
    public static final int IDENTIFICADOR_REFRESH_CONDICIONES = 6;
    public static final int IDENTIFICADOR_REINTENTAR_EVIDENCIA = 10;

    /**
     * Support fragment manager, handed to the condition adapter so it can open its popups.
     */
    FragmentManager _managerDialog;
    /**
     * The order matters: onRequestPermissionsResult reads the results by index.
     */
    String[] PERMISSIONS = { android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE };
    /**
     * _modelCondiciones is filled by Gson from the intent and later by obtenerCondiciones from the
     * server. _evidenciasCondiciones is the adapter-facing copy, with one entry per condition, and
     * cargaDinamicaEvidencia patches it by list position.
     */
    ArrayList<CondicionesModel> _modelCondiciones = new ArrayList<CondicionesModel>();
    ArrayList<EvidenciasCondicionesModel> _evidenciasCondiciones = new ArrayList<EvidenciasCondicionesModel>();
    EvidenciasCondicionesAdapter_d _evidenciasCondicionesAdapter;
    /**
     * Condition id sent with general evidence; reset to 0 after a successful registration.
     */
    int _idNegocioCondicion = 0;
    /**
     * These flags are cleared only when the identifier 5 reply carries url_archivo.
     */
    boolean _banderaPlaca = false, _banderaTicket = false, _banderaVoltaje=false;
    private JSONObject _dataCondiciones;
    /**
     * The dismiss calls below test for null first, because the field starts out null.
     */
    ProgressDialog _dialog = null;
    TextView _tvgaleria, _tvcamara,_tvcamaravideo;
    /**
     * Bitmap of the latest condition photo, passed on to guardarValoresPopupAgregarEvidenciaValor
     * when its registration returns.
     */
    private Bitmap _bitMap = null;
    /**
     * Condition context (condition id, evidence type, value id, position) of the latest condition
     * capture. It starts as an empty model, so the 0 checks in okCallBack fall back to 0 until a
     * capture sets it.
     */
    private CondicionesEvidenciasModel _condicionesObjData = new CondicionesEvidenciasModel();
    /**
     * Both switches are read from the App instance in onCreate. The first picks which purchase
     * screen _btnRegistrarTicket opens; the second is passed to the condition adapter.
     */
    private boolean VERSION_COMPLETA_TICKETS;
    private boolean TEST_LOCAL_EVIDENCIAS;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, since binding looks the ids up in the
        // inflated view tree.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dialogevidenciasynotas);
        ButterKnife.bind(this);
        this._ctx = this;
        this._activity = this;


        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorAmarillo));
        }
        _managerDialog = getSupportFragmentManager();
        //VALIDACION DE VERSION TICKETS
        this.VERSION_COMPLETA_TICKETS = ((App) getApplication()).isVERSION_APLICACION_TICKETS();
        //VALIDACION TEST PARA LOGICA LOCAL DIFERENTE DE PRODUCCION
        this.TEST_LOCAL_EVIDENCIAS = ((App) getApplication()).isVERSION_TEST_LOCAL_EVIDENCIAS();

        // The two evidence grids get two columns plus spacing; the notes list below gets one
        // column and no decoration.
        new UtilsMaster().setupRecycler(this._rvContenedorEvidencias, 2, this._ctx);
        this._rvContenedorEvidencias.addItemDecoration(new GridSpacingRecyclerView(this._spanCount, this._spacing, this._includeEdge));

        new UtilsMaster().setupRecycler(this._rvEvidencias, 2, this._ctx);
        this._rvEvidencias.addItemDecoration(new GridSpacingRecyclerView(this._spanCount, this._spacing, this._includeEdge));

        new UtilsMaster().setupRecycler(this._rvAgregarNotas, 1, this._ctx);


        // Expects the string extras id_ticket, id_tecnico, folio and condiciones, where
        // condiciones is a JSON array of CondicionesModel. getExtras is used without a null check.
        Intent intent= getIntent();

        if(intent!=null)
        {
            this._idTicket= intent.getExtras().getString("id_ticket");
            this._idTecnico= intent.getExtras().getString("id_tecnico");
            this._folio= intent.getExtras().getString("folio");
            // The notes and evidences request goes out with the ticket id exactly as received,
            // before the digit stripping below. Its reply is handled in the
            // IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS case.
            obtenerEvidenciasLogsTicketTecnico(_idTecnico,_idTicket,"Detalle de Servicio");


            String _arrayCondiciones=intent.getExtras().getString("condiciones");
            // The TypeToken keeps the generic List<CondicionesModel> type that Gson needs to build
            // typed elements.
            Type listType = new TypeToken<List<CondicionesModel>>() {}.getType();
            _modelCondiciones =  new Gson().fromJson(_arrayCondiciones, listType);

            // The id is reduced to digits only when there are conditions and
            // UtilsMaster.cadenaContieneNumero accepts it. The \D+ pattern deletes every non-digit
            // run, so "T-0123" becomes "0123", and Integer.parseInt then gives 123. Later requests
            // send the stripped value.
            if (_modelCondiciones.size() > 0) {
                Boolean _validVoltaje=false;
                if(UtilsMaster.cadenaContieneNumero(_idTicket)){
                    _idTicket= _idTicket.replaceAll("\\D+","");
                    System.out.println("IDTICKET: "+_idTicket);
                    for (int i=0;i<_modelCondiciones.size();i++) {
                        int _idNegocioCondiciones = _modelCondiciones.get(i).get_idNegocioCondicion();
                        int _idEvidenciaTipo = _modelCondiciones.get(i).get_idEvidenciaTipo();
                        int _iTipoValor = _modelCondiciones.get(i).get_iTipoValor();
                        int _idTicketNegocioCondicionValor = _modelCondiciones.get(i).get_idTicketNegocioCondicionValor();
                        String _vcValor = _modelCondiciones.get(i).get_vcValor();
                        String _vcCondicion = _modelCondiciones.get(i).get_vcCondicion();
                        JSONObject _evidencias = _modelCondiciones.get(i).get_evidencias();
                        Boolean _flagEvidencia = _modelCondiciones.get(i).get_flagImagenes();
                        // Each CondicionesModel is copied into an EvidenciasCondicionesModel that
                        // also carries the numeric ticket id, because the adapter works on that
                        // type.
                        this._evidenciasCondiciones.add(new EvidenciasCondicionesModel(_idNegocioCondiciones, _idEvidenciaTipo, _iTipoValor,
                                _idTicketNegocioCondicionValor, _vcValor, _vcCondicion, _evidencias, _flagEvidencia, Integer.parseInt(_idTicket)));
                    }

                    // The condition adapter is attached only on this path. Otherwise the
                    // conditions grid stays empty until obtenerCondiciones runs.
                    _evidenciasCondicionesAdapter = new EvidenciasCondicionesAdapter_d(this._ctx, _evidenciasCondiciones, _managerDialog, TEST_LOCAL_EVIDENCIAS);
                    this._rvContenedorEvidencias.setAdapter(_evidenciasCondicionesAdapter);


                }
            }
        }
        this._tvTitulo.setText("TICKET "+this._folio);
        this._tvSubtitulo.setText(getResources().getText(R.string.evidencias));

        // Closing saves the ticket reference for the detail screen and then opens
        // DetalleServicioActivity with FLAG_ACTIVITY_CLEAR_TOP. If a detail screen is already in
        // the task, that flag brings it forward and removes the activities above it, this one
        // included.
        this._pivCerrarVentana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PreferenciasUsuario preferenciasUsuario= new PreferenciasUsuario((Activity)_ctx);
                preferenciasUsuario.guardarReferenciaTicket(_idTicket);
                Intent intent= new Intent(_ctx, DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion","0");
                Bundle bundle = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out).toBundle();
                v.getContext().startActivity(intent, bundle);

            }
        });
        // Cancel does the same as the close icon.
        this._btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenciasUsuario preferenciasUsuario= new PreferenciasUsuario((Activity)_ctx);
                preferenciasUsuario.guardarReferenciaTicket(_idTicket);
                Intent intent= new Intent(_ctx, DetalleServicioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_licitacion","0");
                Bundle bundle = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out).toBundle();
                view.getContext().startActivity(intent, bundle);

            }
        });

        this._tvAgregarNota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The note is read into the _log field first, because validarDatos checks that
                // field rather than the EditText.
                _log= _etNota.getText().toString();
                if(!validarDatos())
                {
                    new UtilsMaster().enviarMensajeUsuario(_ctx,"Verifica la información",_activity);
                }
                else
                {
                    // The note is sent only with location on; otherwise an alert is shown and the
                    // text stays in the field for another try.
                    _gps= new GPSCoordenadas(_ctx);
                    if(_gps.estaActivaUbicacion())
                    {
                        String latitud= _gps.obtenerLatitud();
                        String longitud = _gps.obtenerLongitud();
                        registrarLogTicketTecnico(_idTecnico,_idTicket,_log,latitud,longitud );
                    }
                    else
                    {
                        _gps.mostrarAlertaLocation();
                    }
                }
            }
        });

        this._btnRegistrarTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // In the full version, three preference values are written before
                    // RegistrarCompraTicketActivity starts: purchase id 0, status -1 and the
                    // ticket id. Integer.parseInt needs _idTicket to be digits only, which the
                    // stripping in onCreate ensures when it has run.
                    if (VERSION_COMPLETA_TICKETS) {
                        PreferenciasUsuario preferenciasUsuario_idCompra = new PreferenciasUsuario((Activity) _ctx);
                        preferenciasUsuario_idCompra.guardarReferencia("id_compra_ticket", 0);

                        PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario((Activity) _ctx);
                        preferenciasUsuario.guardarReferencia("i_status", -1);

                        PreferenciasUsuario preferenciasUsuario_idTicket = new PreferenciasUsuario((Activity) _ctx);
                        preferenciasUsuario_idTicket.guardarReferencia("id_ticket", Integer.parseInt(_idTicket));

                        Intent intent = new Intent(_ctx, RegistrarCompraTicketActivity.class);

                        Bundle bundle = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out).toBundle();
                        view.getContext().startActivity(intent, bundle);
                    }else {

                        // Otherwise the purchase list opens with a scene transition instead of the
                        // fade used elsewhere.
                        Intent intent = new Intent(view.getContext(), ListadoCompraTicketActivity.class);
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) view.getContext()).toBundle());
                    }
            }
        });

    }


    /*TOMAR FOTOGRAFIA*/
    private void elegirFuenteDeImagen(final int _tipo) {
        // Builds a dialog with three options: gallery, photo and video. Only a _tipo of 0 checks
        // storage permissions before opening the gallery; any other value opens it directly. The
        // shown callers pass 1.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_opciones_alertdialog_proyecto, null);

        builder1.setView(view);
        final AlertDialog _alertDialog = builder1.create();

        // The option views are kept in fields so that the delayed runnables below can re-enable
        // them.
        _tvgaleria=view.findViewById(R.id.btngaleria);
        _tvcamara=view.findViewById(R.id.btncamara);
        _tvcamaravideo=view.findViewById(R.id.btncamaravideo);
        _tvcamaravideo.setVisibility(View.VISIBLE);

        _tvgaleria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tapped option is disabled and re-enabled 1500 ms later, so a quick second
                // tap cannot open two pickers.
                if (! _tvgaleria.isEnabled())
                {
                    _tvgaleria.setEnabled(true);
                }
                _tvgaleria.setEnabled(false);
                _alertDialog.dismiss();
                if(_tipo== 0){
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean hasWritePermission = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            boolean haslecturePermission= UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);

                            if (hasWritePermission && haslecturePermission) {

                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                //Definimos los tipos de archivos permitidos.
                                intent.setType("*/*");
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                                //Iniciamos y esperamos resultado de la actividad.
                                startActivityForResult(intent, RESULT_GALERIA);
                            } else {
                                // Asking for permissions does not reopen the picker.
                                // onRequestPermissionsResult only reports a denial, so after a
                                // grant the user taps again.
                                ActivityCompat.requestPermissions(
                                        PopupEvidenciasNotasn.this,
                                        PERMISSIONS,
                                        RP_ABRIR_ESCRITURA_GALERIA
                                );

                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            //Definimos los tipos de archivos permitidos.
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                            //Iniciamos y esperamos resultado de la actividad.
                            startActivityForResult(intent, RESULT_GALERIA);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else{
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    //Definimos los tipos de archivos permitidos.
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                    //Iniciamos y esperamos resultado de la actividad.
                    startActivityForResult(intent, RESULT_GALERIA);
                }

                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        _tvgaleria.setEnabled(true);
                    }
                }, 1500);
            }
        });

        // The photo option hands capture to PopupCamaraFotografia with RP_ABRIR_CAMARA (1).
        // regresarDataCamara acts on origin RESULT_CAMARA, which is the same value, 1.
        _tvcamara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _alertDialog.dismiss();
                if (! _tvcamara.isEnabled())
                {
                    _tvcamara.setEnabled(true);
                }
                _tvcamara.setEnabled(false);
                _alertDialog.dismiss();
                Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                    public void run() {
                        _tvcamara.setEnabled(true);
                    }
                }, 1500);

                PopupCamaraFotografia _popup= PopupCamaraFotografia.newInstance(RP_ABRIR_CAMARA);
                _popup.show(getSupportFragmentManager(),"Tomarfoto");
                // A non-cancelable popup can be closed only from its own controls, so touching
                // outside it does not abandon the capture.
                _popup.setCancelable(false);

            }
        });

        //CAPTURAR EVIDENCIA CON VIDEO
        _tvcamaravideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The video option goes through the system camera: abrirCamaraFotografica(1) asks
                // for ACTION_VIDEO_CAPTURE.
                if (! _tvcamaravideo.isEnabled())
                {
                    _tvcamaravideo.setEnabled(true);
                }
                _tvcamaravideo.setEnabled(false);
                _alertDialog.dismiss();
                abrirCamaraFotografica(1);
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        _tvcamaravideo.setEnabled(true);
                    }
                }, 1500);
            }
        });

        // On API 23 and later the dialog's status bar is drawn light, with dark icons on the light
        // color set next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            _alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            _alertDialog.getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        // The transparent background lets the inflated layout's own shape show; the animation
        // style applies each time the dialog appears.
        _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        //Se especifica la transparencia del fondo
        _alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //Se agrega una animacion al aparecer el dialog...
        _alertDialog.getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        _alertDialog.show();

    }

    /**
     * Starts the system camera, for a photo when _tipo is 0 and a video otherwise, writing into a
     * file made by crearArchivoDeImagen. That method stores the path in _pathfoto, and
     * onActivityResult reads it there, since the capture is written to EXTRA_OUTPUT. If no app
     * handles the intent or the file cannot be created, the method returns without doing anything.
     */
    private void abrirCamaraFotografica( int _tipo) {

        Intent takePictureIntent = null;
        if(_tipo==0){
            takePictureIntent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }else{
            takePictureIntent= new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }

        if (takePictureIntent.resolveActivity(_ctx.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = crearArchivoDeImagen(_tipo);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Another app can write the file only through a content URI, so FileProvider wraps
                // it. The authority has to match the provider declared in the manifest.
                Uri photoURI = FileProvider.getUriForFile(_ctx,
                        "app.telrenia.wats.watsapp.fileprovider",
                        photoFile);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                if (_tipo==0){
                    startActivityForResult(takePictureIntent, RESULT_CAMARA);
                }
                else{
                    startActivityForResult(takePictureIntent, RESULT_VIDEO);
                }

            }
        }
    }

    /**
     * Creates an empty file in the app's external Pictures folder. Its name is "JELP", a
     * yyyyMMdd_HHmmss stamp, "_", a random part added by File.createTempFile, and then .jpg or
     * .mp4. The method sets _archivo and _pathfoto as side effects.
     */
    private File crearArchivoDeImagen( int _tipo) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JELP" + timeStamp + "_";
        File storageDir = _ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if(_tipo==0){
            _archivo = File.createTempFile(imageFileName,  ".jpg", storageDir);
        }else{
            _archivo = File.createTempFile(imageFileName,  ".mp4", storageDir);
        }
        // Save a file: path for use with ACTION_VIEW intents
        _pathfoto = _archivo.getAbsolutePath();
        return _archivo;
    }

    /*SETEO DE CAPTURA*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch handles one request code. Any failure inside a branch, including a null
        // Intent, is logged and dropped, and nothing is uploaded.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case RESULT_GALERIA:
                if(requestCode == RESULT_GALERIA && resultCode == RESULT_OK){
                    try {
                        //Path Obtenido de la galería
                        String _path = "";

                        Uri _uriImage = data.getData();

                        // The display name is looked up separately from the path, but both
                        // branches below resolve the path the same way.
                        String sUri = UtilsMaster.obtenerNombreArchivoURI(_uriImage, _ctx);

                        if (sUri.contains(".mp4") || sUri.contains(".MP4")){
                            _path = UtilsMaster.getFilePath(_ctx, _uriImage);
                        }else{
                            _path = UtilsMaster.getFilePath(_ctx, _uriImage);
                        }
                        //CARGA DE IMAGEN
                        if (_path.contains(".png") || _path.contains(".jpg") || _path.contains(".jpeg") || _path.contains(".PNG") || _path.contains(".JPG") || _path.contains(".JPEG")){
                            // compressImage returns the path of a new compressed file. The file
                            // name is everything after the last "/", so "/x/y/IMG_1.jpg" gives
                            // "IMG_1.jpg".
                            _pathFotografia = new UtilsMaster().compressImage(_path, _ctx);
                            _archivoCreado = new File(_pathFotografia);
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";
                            _fileThumb="";

                            _dataEvidencias = new ImagenSubirModel();
                            _dataEvidencias.set_ctx(this._ctx);
                            _dataEvidencias.set_nombreArchivo(_fileName);
                            _dataEvidencias.set_localPath(_pathFotografia);
                            // The bucket key is this prefix plus the file name, for example
                            // "Archivos/123/IMG_1.jpg"; the IDENTIFICADOR_SUBIR_IMAGEN_S3 case
                            // rebuilds that key and registers it.
                            _dataEvidencias.set_bucketPath("Archivos/"+this._idTicket+"/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                            //CARGAR FOTOGRAFIA A BUCKET
                            new UtilsMaster.WSCallBucketS3(
                                    this._ctx,
                                    this,
                                    IDENTIFICADOR_SUBIR_IMAGEN_S3,
                                    _dataEvidencias).
                                    execute("https://service.example/WS/03/appTecnicos/?");
                        }

                        if (_path.contains(".mp4") || _path.contains(".MP4")){
                            // Duration is compared in milliseconds with Constantes.DURACION_VIDEO.
                            // Longer videos are rejected with a message and nothing is uploaded.
                            long timeInMillisec= new UtilsMaster().obtenerMilisegundosVideo(this._ctx,_path);
                            if(timeInMillisec>Constantes.DURACION_VIDEO)
                            {
                                String mensajeerror=getString(R.string.duracionvideo);
                                new UtilsMaster().enviarMensajeUsuario(this._ctx, mensajeerror,_activity);
                            }
                            else
                            {
                                //CARPETA DONDE SE DEPOSITAN TODOS LOS VIDEOS COMPRIMIDOS
                                File storageDir = new File (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/VideosComprimidos/videos");

                                // mkdirs returns false when the folder already exists, so
                                // isDirectory lets an existing folder pass. If the folder can be
                                // neither created nor found, the video is silently skipped.
                                if(!storageDir.mkdirs())
                                {
                                    if (storageDir.isDirectory())
                                    {
                                        // The thumbnail has to be saved before ComprimirVideo
                                        // starts, because okCallBackPath uploads whatever
                                        // _pathThumb holds once compression ends.
                                        Bitmap bitMap = ThumbnailUtils.createVideoThumbnail(_path, MediaStore.Images.Thumbnails.MINI_KIND);
                                        _pathThumb=UtilsMaster.crearThumbnail(bitMap);
                                        // Compression runs asynchronously from the source path
                                        // into the folder above; its result path comes back
                                        // through okCallBackPath.
                                        new UtilsMaster.ComprimirVideo(_ctx, this).execute(_path, storageDir.getPath());
                                    }
                                }
                                else
                                {
                                    Bitmap bitMap = ThumbnailUtils.createVideoThumbnail(_path, MediaStore.Images.Thumbnails.MINI_KIND);
                                    _pathThumb=UtilsMaster.crearThumbnail(bitMap);
                                    new UtilsMaster.ComprimirVideo(_ctx, this).execute(_path, storageDir.getPath());
                                }
                            }
                        }
                        _evidenciaTipo = 0;
                    }catch (Exception e){
                        Log.i("No tomaste foto",""+e.toString());
                    }
                }
                break;
            case RESULT_CAMARA:

                if (requestCode == RESULT_CAMARA && resultCode == RESULT_OK) {

                    try{
                        // _pathfoto was set by crearArchivoDeImagen before the camera opened; the
                        // capture is compressed and uploaded exactly as a gallery image is.
                        _pathFotografia = new UtilsMaster().compressImage(_pathfoto, _ctx);
                        _archivoCreado = new File(_pathFotografia);
                        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                        _mediaType = MediaType.parse("image/*");
                        _extensionArchivo = ".jpg";
                        _fileThumb="";

                        _dataEvidencias = new ImagenSubirModel();
                        _dataEvidencias.set_ctx(this._ctx);
                        _dataEvidencias.set_nombreArchivo(_fileName);
                        _dataEvidencias.set_localPath(_pathFotografia);
                        _dataEvidencias.set_bucketPath("Archivos/"+this._idTicket+"/");
                        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                        new UtilsMaster.WSCallBucketS3(
                                this._ctx,
                                this,
                                IDENTIFICADOR_SUBIR_IMAGEN_S3,
                                _dataEvidencias).
                                execute("https://service.example/WS/03/appTecnicos/?");

                        _evidenciaTipo = 0;

                    }catch (Exception e){
                        Log.i("No tomaste foto",""+e.toString());
                    }

                }
                break;
            case RESULT_VIDEO:

                if (requestCode == RESULT_VIDEO) {
                    //VALIDACION DE RESULTADO DE EVENTO
                    if (requestCode == RESULT_VIDEO && resultCode == RESULT_OK) {
                        try{
                            //VERIFICA LA CANTIDAD DE TIEMPO EN MILISEGUNDOS
                            long timeInMillisec= new UtilsMaster().obtenerMilisegundosVideo(this._ctx,_pathfoto);
                            if(timeInMillisec>Constantes.DURACION_VIDEO)
                            {
                                String mensajeerror="El video dura más de 30 segundos no se puede subir";
                                new UtilsMaster().enviarMensajeUsuario(this._ctx, mensajeerror,_activity);
                            }
                            else
                            {
                                File file = new File (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/VideosComprimidos/videos");
                                if(!file.mkdirs()) {
                                    if (file.isDirectory()) {
                                        // guardarThumbnail sets _pathThumb before compression
                                        // starts, for the same ordering reason as the gallery
                                        // branch.
                                        guardarThumbnail(ThumbnailUtils.createVideoThumbnail(_pathfoto, MediaStore.Images.Thumbnails.MINI_KIND));
                                        new UtilsMaster.ComprimirVideo(_ctx, this).execute(_pathfoto, file.getPath());

                                    }
                                }
                                else
                                {
                                    guardarThumbnail(ThumbnailUtils.createVideoThumbnail(_pathfoto, MediaStore.Images.Thumbnails.MINI_KIND));
                                    new UtilsMaster.ComprimirVideo(_ctx, this).execute(_pathfoto, file.getPath());

                                }

                            }
                        }catch (Exception e){
                            Log.i("No grabaste video",""+e.toString());
                        }
                    }
                }
                break;
            default:


                break;
        }


    }

    //GUARDAR THUMBNAIL
    private void guardarThumbnail( Bitmap _bitMap  )

    {
        // Writes the bitmap as a quality-100 JPEG into VideosComprimidos/videos/thumbnails in
        // public Pictures, under a timestamped name, and stores the path in _pathThumb. The
        // parameter hides the _bitMap field of the same name.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String pathName= storageDir+ "/VideosComprimidos/videos";
        String fileName = "";
        OutputStream output = null;

        // crear directorio si no existe
        File file = new File (pathName + "/thumbnails");
        // The thumbnail is written only if the folder exists or can be created; otherwise
        // _pathThumb keeps its previous value.
        if(file.mkdirs() || file.isDirectory())
        {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JELP" + timeStamp + "_";
            fileName = imageFileName + ".jpg";

            File file1 = new File(file, fileName);
            // _pathThumb is assigned before the write, so it names the file even if compress
            // fails.
            _pathThumb = file1.getAbsolutePath();

            //si el archivo existe entonces se borra para crearlo nuevamente
            if (file1.exists())
                file1.delete();
            try {

                // Comprime el bitmap a JPEG
                output = new FileOutputStream(file1);
                // A null bitmap from createVideoThumbnail throws here; the catch logs it and no
                // file is written.
                _bitMap.compress(Bitmap.CompressFormat.JPEG, 100, output);

                output.flush();
                output.close();

            }
            //catch exception
            catch (Exception e) {

                e.printStackTrace();
                Log.i("imgerror", e.getMessage());

            }
            finally {
                if (output != null) {
                    try {
                        // Closing a stream that is already closed has no effect, so this close
                        // only matters when the write failed before the close above.
                        output.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /* LLAMADA A WEBSERVICE DE EVIDENCIAS Y LOGS */
    private void obtenerEvidenciasLogsTicketTecnico(String _idTecnico, String _idTicket, String _pantallaAnterior){
        // Called from onCreate, after a note is saved and after a retry. The reply rebuilds both
        // the notes list and the evidences grid. A null id makes the OkHttp form builder throw;
        // the catch prints "error" and no request goes out.
        try {

            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv","obtenerEvidenciasLogsTicketTecnico");
            _formBuilder.add("id_tecnico",_idTecnico);
            _formBuilder.add("id_ticket",_idTicket);
            _formBuilder.add("pantalla_anterior",_pantallaAnterior);
            FormBody body = _formBuilder.build();

            new UtilsMaster.WSCall(
                    body,
                    this._ctx,
                    this,IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS).
                    execute("https://service.example/WS/03/appTecnicos/?");
        }catch (Exception e){

            System.out.println("error");
        }
    }

    //WEBSERVICE PARA REGISTRAR UNA NOTA DEL TICKET
    private void registrarLogTicketTecnico(String _idTecnico, String _idTicket, String _log, String _lat, String _long){
        try {

            // Each request starts a fresh builder, so fields left over from an earlier request
            // cannot leak into this one. Any failure while building or sending is swallowed
            // silently.
            _formBuilder= new FormBody.Builder();
            _formBuilder.add("ws_serv", "registrarLogTicketTecnico");
            _formBuilder.add("id_tecnico",_idTecnico);
            _formBuilder.add("id_ticket",_idTicket);
            _formBuilder.add("log",_log);
            _formBuilder.add("lat",_lat);
            _formBuilder.add("long",_long);
            FormBody body = _formBuilder.build();
            new UtilsMaster.WSCall(
                    body,
                    this._ctx,
                    this,IDENTIFICADOR_REGISTRAR_LOG).
                    execute("https://service.example/WS/03/appTecnicos/?");
        }catch (Exception e){

        }
    }

    /**
     * Retry of a failed evidence, from the retry button of EvidenciasTicketAdapter. The reply
     * fetches notes and evidences again, so the tile shows the status the server now holds.
     */
    public void reintentarEvidenciaElemento(int _idCondicion, int _posicion, int _idTicketEvidencia){
        // Both ids go out as decimal strings; b_background is always "1" for a retry.
        _formBuilder= new FormBody.Builder();
        _formBuilder.add("ws_serv", "reintentarEnviarEvidenciaTicket");
        _formBuilder.add("id_ticket_evidencia",String.valueOf(_idTicketEvidencia));
        _formBuilder.add("id_negocio_condicion",String.valueOf(_idCondicion));
        _formBuilder.add("b_background","1");
        new UtilsMaster.WSCall(_formBuilder.build(), this._ctx, this, IDENTIFICADOR_REINTENTAR_EVIDENCIA).execute("https://service.example/WS/03/appTecnicos/?");
    }

    /**
     * Requests the full ticket detail. Its reply, under IDENTIFICADOR_REFRESH_CONDICIONES, passes
     * the "condiciones" array to obtenerCondiciones, which rebuilds the conditions grid.
     * guardarValoresPopupAgregarEvidenciaValor calls it when the popup returns no data.
     */
    private void obtenerDetalleTicketTecnicoCondiciones(int _idTecnico, int _idTicket)
    {
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDetalleTicketTecnico");
        _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket",String.valueOf(_idTicket));


        //CREAR FORMULARIO
        FormBody body = _formBuilder.build();

        //ENVIAR
        new UtilsMaster.WSCall(
                body,
                this._ctx,
                this,IDENTIFICADOR_REFRESH_CONDICIONES).
                execute("https://service.example/WS/03/appTecnicos/?");
    }

    /**
     * Registers evidence attached to a condition. The bucket key goes in archivo_s3, archivo_thumb
     * is sent empty, and valor carries the condition's value. The reply comes back under
     * IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO, where the condition tile is updated in place.
     */
    private void registrarEvidenciaTicketTecnicoCondiciones( int _idTicket, int _idTecnico, int _idEvidenciaTipo,int _idPregunta,int _idRespuesta,   String _lat, String _long, int _idNegocioCondicion, String _valor, File archivoCreado, String _fileName, MediaType _mediaType, String _extensionArchivo, int _idTicketNegocioCondicionValor, String _rutaFotoS3)
    {

        //CONSTRUIR FICHERO MULTIPART
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        // MultipartBody.FORM makes the body multipart/form-data, so text fields and files can
        // travel in one request.
        requestBody.setType(MultipartBody.FORM);
        requestBody.addFormDataPart("ws_serv","registrarEvidenciaTicketTecnico");
        requestBody.addFormDataPart("id_ticket", String.valueOf(_idTicket));
        requestBody.addFormDataPart("id_tecnico", String.valueOf(_idTecnico));
        requestBody.addFormDataPart("id_evidencia_tipo", String.valueOf(_idEvidenciaTipo));

        requestBody.addFormDataPart("archivo", _fileName);
        // A condition photo has no thumbnail, so _fileThumb is cleared to keep it from leaking
        // into a later video registration.
        _fileThumb = "";
        requestBody.addFormDataPart("archivo_thumb", "");
        requestBody.addFormDataPart("archivo_s3", _rutaFotoS3);

        requestBody.addFormDataPart("tipo_archivo", _extensionArchivo);
        requestBody.addFormDataPart("id_pregunta", String.valueOf(_idPregunta));
        requestBody.addFormDataPart("id_respuesta", String.valueOf(_idRespuesta));
        requestBody.addFormDataPart("lat", _lat);
        requestBody.addFormDataPart("long", _long);

        requestBody.addFormDataPart("id_negocio_condicion", String.valueOf(_idNegocioCondicion));
        requestBody.addFormDataPart("valor", _valor);


        requestBody.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor));

        // With both a file name and a file, the file itself is attached with _mediaType. Without
        // them, uploaded_file carries only the name as plain text.
        if (_fileName != null && archivoCreado != null) {
            requestBody.addFormDataPart("uploaded_file", _fileName, RequestBody.create(_mediaType, archivoCreado));
        }else
        {
            requestBody.addFormDataPart("uploaded_file", _fileName);
        }

        //CREAR MULTIPART
        MultipartBody multipartBody = requestBody.build();

        new UtilsMaster.WSCall(
                multipartBody,
                this._ctx,
                this,IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO).
                execute("https://service.example/WS/03/appTecnicos/?");

    }

    /**
     * Registers general ticket evidence. The local file is taken from the _pathFotografia field,
     * and _tipoArchivo "Imagen" or "Video" picks the media type and extension; any other value
     * keeps the previous field values. The reply is routed by _identificador, so 0 sends it to the
     * IDENTIFICADOR_REGISTRAR_EVIDENCIA case.
     */
    private void registrarEvidenciaTicketTecnico(String _idTicket, String _idTecnico,int _idEvidenciaTipo,String _rutaFoto, int _identificador ,String _tipoArchivo, String _thumbNail, int _idPregunta, int _idRespuesta, String _lat, String _long,int _idNegocioCondicion, int _idTicketNegocioCondicionValor, String _rutaFotoS3){

        File archivoCreado= new File(_pathFotografia);

        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);

        if (_tipoArchivo.equals("Imagen")){
            _mediaType = MediaType.parse("image/*");
            _extensionArchivo = ".jpg";
            _fileThumb="";
        }
        if (_tipoArchivo.equals("Video")){
            _mediaType = MediaType.parse("video/*");
            _extensionArchivo = ".mp4";
        }

        //CONSTRUIR FICHERO MULTIPART
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        requestBody.addFormDataPart("ws_serv","registrarEvidenciaTicketTecnico");
        requestBody.addFormDataPart("id_ticket", _idTicket);
        requestBody.addFormDataPart("id_tecnico", _idTecnico);
        requestBody.addFormDataPart("id_evidencia_tipo", String.valueOf(_idEvidenciaTipo));

        requestBody.addFormDataPart("archivo", _fileName);
        requestBody.addFormDataPart("tipo_archivo", _extensionArchivo);

        // Files are attached only when no bucket key is given. The image flow always passes
        // "Archivos/<ticket>/<name>", so it sends keys only. When files are attached, the
        // thumbnail goes along if _pathThumb is set.
        if(UtilsMaster.isEmptyString(_rutaFotoS3) || _rutaFotoS3.equals(""))
        {
            if(_fileName!=null){
                requestBody.addFormDataPart("uploaded_file", _fileName, RequestBody.create(_mediaType, archivoCreado));
                if(_pathThumb!=null){
                    _mediaTypeThumb = MediaType.parse("image/*");
                    _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);
                    _sourceFileThumb = new File(_pathThumb);
                    requestBody.addFormDataPart("uploaded_thumbnail", _fileThumb, RequestBody.create(_mediaTypeThumb, _sourceFileThumb));

                }
            }
        }
        // For a video, archivo_thumb holds the thumbnail's bucket key; images pass "".
        requestBody.addFormDataPart("archivo_thumb", _thumbNail);
        requestBody.addFormDataPart("archivo_s3", _rutaFotoS3);

        requestBody.addFormDataPart("id_pregunta", String.valueOf(_idPregunta));
        requestBody.addFormDataPart("id_respuesta", String.valueOf(_idRespuesta));
        requestBody.addFormDataPart("lat", _lat);
        requestBody.addFormDataPart("long", _long);

        requestBody.addFormDataPart("id_negocio_condicion", String.valueOf(_idNegocioCondicion));
        // General evidence has no condition value, so valor is always empty here.
        requestBody.addFormDataPart("valor", "");

        requestBody.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor));

        //CREAR MULTIPART
        MultipartBody multipartBody = requestBody.build();

        new UtilsMaster.WSCall(
                multipartBody,
                this._ctx,
                this,_identificador).
                execute("https://service.example/WS/03/appTecnicos/?");

    }

    /*VALIDACION DE LA NOTA*/
    private boolean validarDatos() {
        // Only an empty note is rejected; a note of just spaces passes. The error is cleared on
        // success so an old message does not linger.
        boolean valid = true;

        if (_log.isEmpty() ) {
            this._etNota.setError("Escribe la nota");
            valid = false;
        } else {
            this._etNota.setError(null);
        }
        return valid;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so this activity is already finishing, or a fragment has
        // been popped, by the time the detail screen is started.
        super.onBackPressed();

        PreferenciasUsuario preferenciasUsuario= new PreferenciasUsuario(this);
        preferenciasUsuario.guardarReferenciaTicket(_idTicket);
        Intent intent= new Intent(_ctx, DetalleServicioActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_licitacion","0");
        Bundle bundle = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out).toBundle();
        this.startActivity(intent, bundle);

    }

    /**
     * Rebuilds the conditions grid from the server's "condiciones" array. Numeric fields arrive as
     * strings and go through Integer.parseInt. Each "evidencia" is parsed again: an array such as
     * "[]" means no evidence and flag false, while an object is kept with flag true. A null or
     * empty array leaves the grid as it is and adds a single all-zero placeholder to
     * _modelCondiciones.
     */
    private void obtenerCondiciones(JSONArray _arrayCondiciones)
    {
        try
        {
            if(_arrayCondiciones!=null && _arrayCondiciones.length()>0)
            {
                // The lists are cleared only when _modelCondiciones had entries, so a refresh
                // replaces the conditions instead of appending to them.
                if (_modelCondiciones.size() > 0)
                {
                    _evidenciasCondiciones.clear();
                    _modelCondiciones.clear();
                    _evidenciasCondicionesAdapter=null;
                }

                JSONObject objeto = null;
                for(int i = 0; i < (_arrayCondiciones.length()); i ++)
                {
                    objeto = _arrayCondiciones.getJSONObject(i);

                    int _idNegocioCondiciones = Integer.parseInt(objeto.getString("id_negocio_condicion"));
                    int _idEvidenciaTipo = Integer.parseInt(objeto.getString("id_evidencia_tipo"));
                    int _idTicketNegocioCondicionValor = Integer.parseInt(objeto.getString("id_ticket_negocio_condicion_valor"));
                    String _vcValor = objeto.getString("vc_valor");
                    String _vcCondicion = objeto.getString("vc_condicion");
                    int _iTipoValor=Integer.parseInt(objeto.getString("i_tipo_valor"));

                    CondicionesModel c=null;
                    // getString gives the raw JSON text of the field, and JSONTokener.nextValue
                    // parses it into a JSONArray or a JSONObject, which is what the instanceof
                    // test checks.
                    Object codeObj =  new JSONTokener(objeto.getString("evidencia")).nextValue();//VERIFICA SI LA EVIDENCIA ES UN JSONARRAY
                    if (codeObj instanceof JSONArray){
                        c = new CondicionesModel(_idNegocioCondiciones, _idEvidenciaTipo,_iTipoValor,_idTicketNegocioCondicionValor, _vcValor, _vcCondicion, null, Boolean.valueOf(false));
                        _modelCondiciones.add(c);
                    }else{
                        c = new CondicionesModel(_idNegocioCondiciones, _idEvidenciaTipo,_iTipoValor,_idTicketNegocioCondicionValor, _vcValor, _vcCondicion, objeto.getJSONObject("evidencia"), Boolean.valueOf(true));
                        _modelCondiciones.add(c);
                    }

                }


                if (_modelCondiciones.size() > 0)
                {
                    Boolean _validVoltaje=false;
                    for (int i=0;i<_modelCondiciones.size();i++)
                    {
                        int _idNegocioCondiciones = _modelCondiciones.get(i).get_idNegocioCondicion();
                        int _idEvidenciaTipo = _modelCondiciones.get(i).get_idEvidenciaTipo();
                        int _iTipoValor=_modelCondiciones.get(i).get_iTipoValor();
                        int _idTicketNegocioCondicionValor = _modelCondiciones.get(i).get_idTicketNegocioCondicionValor();
                        String _vcValor = _modelCondiciones.get(i).get_vcValor();
                        String _vcCondicion = _modelCondiciones.get(i).get_vcCondicion();
                        JSONObject _evidencias = _modelCondiciones.get(i).get_evidencias();
                        Boolean _flagEvidencia = _modelCondiciones.get(i).get_flagImagenes();

                        // Each entry also carries Integer.parseInt(_idTicket), so this needs the
                        // digits-only ticket id.
                        this._evidenciasCondiciones.add(new EvidenciasCondicionesModel(_idNegocioCondiciones,_idEvidenciaTipo,_iTipoValor,_idTicketNegocioCondicionValor,  _vcValor,_vcCondicion,_evidencias,_flagEvidencia,Integer.parseInt(_idTicket)));

                    }
                }

                // A new adapter is attached on each refresh instead of notifying the old one, so
                // the grid always shows the rebuilt list.
                _evidenciasCondicionesAdapter = new EvidenciasCondicionesAdapter_d(this._ctx, _evidenciasCondiciones,_managerDialog,TEST_LOCAL_EVIDENCIAS);
                this._rvContenedorEvidencias.setAdapter(_evidenciasCondicionesAdapter);

            }else
            {
                CondicionesModel c = new CondicionesModel(0, 0,0, 0, "", "", null, Boolean.valueOf(false));
                _modelCondiciones.add(c);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("Catch: "+e.getMessage());
        }
    }

    @Override
    public void okCallBack(JSONObject response, int identificador,String _response)
    {
        // For bucket uploads, _response is the raw reply string, stored as the object's bucket
        // URL. For web-service calls, response is the parsed JSON, with the payload under "data".
        switch (identificador)
        {
            // General evidence was registered. Position -1 makes cargaDinamicaEvidencia append the
            // new tile just before the add tile; the paths and condition id are then cleared for
            // the next upload.
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA:
                try {
                    _dataCondiciones = response.getJSONObject("data");
                    //RESETEO DE ENTRADAS DE IMAGENES
                    cargaDinamicaEvidencia(0,-1,_dataCondiciones);

                    _pathFotografia="";
                    _pathfoto="";
                    _idNegocioCondicion=0;
                }
                catch (Exception e)
                {
                    Log.i("ERROR_CARGAR",e.getMessage());
                }
                break;

            case IDENTIFICADOR_REGISTRAR_LOG:
                // The note box is emptied only once the server confirms, then notes and evidences
                // are fetched again so the new note appears with its server date.
                this._etNota.setText("");
                obtenerEvidenciasLogsTicketTecnico(_idTecnico,_idTicket,"Detalle de Servicio");
                break;
            case IDENTIFICADOR_REINTENTAR_EVIDENCIA:
                obtenerEvidenciasLogsTicketTecnico(_idTecnico,_idTicket,"Detalle de Servicio");
                break;
            // Parses only the "logs" array, the same way as the notes part of
            // IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS, and leaves the evidences grid alone.
            case 2:
                try {
                    _agregarNotaModel.clear();
                    JSONArray arrLogs=response.getJSONObject("data").getJSONArray("logs");
                    JSONObject objeto=null;
                    if(arrLogs!=null && arrLogs.length() > 0)
                    {
                        for(int i = 0; i < (arrLogs.length()); i ++)
                        {
                            objeto = arrLogs.getJSONObject(i);

                            String idNota = objeto.getString("id_log_ticket");
                            String descripcion = objeto.getString("vc_descripcion_log_ticket");
                            String _fecha = objeto.getString("dt_registro");
                            String _nombreUsuario="";

                            if(!UtilsMaster.isEmptyString(objeto.getString("vc_nombre_usuario")))
                            {
                                _nombreUsuario = objeto.getString("vc_nombre_usuario");
                            }

                            //CONVERTIR EPOCH A DATE
                            long timeStamp=Long.parseLong(_fecha);
                            String _fechaFormateada=new UtilsMaster().convertEpochToDate(timeStamp);
                            String[]fecha_Formateada= _fechaFormateada.split("/");
                            String nombreMes=fecha_Formateada[1];
                            nombreMes = new UtilsMaster().obtenerMes(nombreMes);
                            _fechaFormateada=fecha_Formateada[0] + " "+nombreMes+" " +fecha_Formateada[2];

                            _agregarNotaModel.add(new AgregarNotaModel(idNota,descripcion,_fechaFormateada,this._idTecnico,this._idTicket,_nombreUsuario));
                        }

                        // A new adapter is attached only when there are logs; with an empty array
                        // the list is cleared but no adapter is set.
                        _agregarNotaAdapter = new AgregarNotaAdapter(this._ctx, _agregarNotaModel);
                        this._rvAgregarNotas.setAdapter(_agregarNotaAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO:
            {
                // The condition id and list position come from the last condition capture, or 0
                // when unset. With a condition id above 0, the reply updates that condition tile;
                // with 0 it goes to the evidence-list branch of cargaDinamicaEvidencia at position
                // 0.
                int _idNegocioCondicion=0,_posicion=0;

                if(_condicionesObjData!=null)
                {
                    //ID_NEGOCIO_CONDICION
                    if(_condicionesObjData.get_idNegocioCondicion()!=0)
                    {
                        _idNegocioCondicion=_condicionesObjData.get_idNegocioCondicion();
                    }
                    //POSICION
                    if (_condicionesObjData.get_posicion()!=0)
                    {
                        _posicion=_condicionesObjData.get_posicion();
                    }
                }
                guardarValoresPopupAgregarEvidenciaValor(_idNegocioCondicion,"",_posicion,_bitMap,"",response);
                break;
            }
            // Rebuilds notes first, then evidences. Any JSON error or malformed URL stops the
            // rebuild where it happens, and the evidences adapter is not replaced.
            case IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS:
                try {
                    _agregarNotaModel.clear();
                    JSONObject objLogs = response.getJSONObject("data");

                    //LOGS//
                    JSONArray arrLogs=objLogs.getJSONArray("logs");
                    JSONObject objeto=null;
                    if(arrLogs!=null && arrLogs.length() > 0)
                    {
                        for(int i = 0; i < (arrLogs.length()); i ++)
                        {
                            objeto = arrLogs.getJSONObject(i);

                            String idNota = objeto.getString("id_log_ticket");
                            String descripcion = objeto.getString("vc_descripcion_log_ticket");
                            String _fecha = objeto.getString("dt_registro");
                            String _nombreUsuario="";

                            if(!UtilsMaster.isEmptyString(objeto.getString("vc_nombre_usuario")))
                            {
                                _nombreUsuario = objeto.getString("vc_nombre_usuario");
                            }

                            //CONVERTIR EPOCH A DATE
                            long timeStamp=Long.parseLong(_fecha);
                            String _fechaFormateada=new UtilsMaster().convertEpochToDate(timeStamp);
                            String[]fecha_Formateada= _fechaFormateada.split("/");
                            String nombreMes=fecha_Formateada[1];
                            nombreMes = new UtilsMaster().obtenerMes(nombreMes);
                            _fechaFormateada=fecha_Formateada[0] + " "+nombreMes+" " +fecha_Formateada[2];

                            _agregarNotaModel.add(new AgregarNotaModel(idNota,descripcion,_fechaFormateada,this._idTecnico,this._idTicket,_nombreUsuario));
                        }

                        _agregarNotaAdapter = new AgregarNotaAdapter(this._ctx, _agregarNotaModel);
                        this._rvAgregarNotas.setAdapter(_agregarNotaAdapter);

                    }
                    //EVIDENCIAS//
                    _evidenciasTicketModel.clear();
                    JSONArray arrEvidencias=objLogs.getJSONArray("evidencias");
                    objeto=null;

                    if(arrEvidencias!=null && arrEvidencias.length() > 0)
                    {
                        if(_evidenciasTicketModel.size()>0)
                        {
                            _evidenciasTicketModel.clear();
                        }

                        //EL ESTATUS SE CONSERVA DEL ELEMENTO ANTERIOR SI EL ACTUAL NO LO TRAE
                        int _iStatus = 0;
                        for(int i = 0; i < (arrEvidencias.length()); i ++)
                        {
                            objeto = arrEvidencias.getJSONObject(i);

                            // Files are sorted by extension. Images are kept only for evidence
                            // type 0 or -1, PDFs only for 0 or 9, and videos for any type; any
                            // other extension is skipped.
                            String idEvidencia = String.valueOf(objeto.getInt("id_ticket_evidencia"));
                            String idTipoEvidencia = objeto.getString("id_evidencia_tipo");
                            String _urlVideo = objeto.getString("url");
                            String _tipoArchivo = objeto.getString("vc_tipo_archivo");
                            String _urlArchivoS3 = objeto.getString("vc_archivo_s3");

                            if ( objeto.has("id_status") ) _iStatus = Integer.parseInt(objeto.getString("id_status"));

                            switch (_tipoArchivo)
                            {
                                case ".jpg":
                                case ".JPG":
                                case ".jpeg":
                                case ".JPEG":
                                case ".png":
                                case ".PNG":
                                    if (Integer.parseInt(idTipoEvidencia)==0 || Integer.parseInt(idTipoEvidencia) == -1)
                                    {
                                        // A non-empty bucket key wins over the plain url. The
                                        // string goes through java.net.URL, so a value without a
                                        // protocol throws MalformedURLException; spaces then
                                        // become %20, turning ".../mi foto.jpg" into
                                        // ".../mi%20foto.jpg".
                                        if(UtilsMaster.isEmptyString(_urlArchivoS3) || _urlArchivoS3.equals(""))
                                        {
                                            _urlVideo = new URL(_urlVideo).toExternalForm().replaceAll(" ", "%20");
                                            if(!TextUtils.isEmpty(_urlVideo)  && !TextUtils.isEmpty(idTipoEvidencia)){
                                                _evidenciasTicketModel.add(new EvidenciasTicketModel(idTipoEvidencia,_urlVideo,String.valueOf(this._idTicket),  _tipoArchivo,"",_iStatus,Integer.parseInt(idEvidencia)));

                                            }
                                        }
                                        else
                                        {
                                            _urlArchivoS3= new URL(_urlArchivoS3).toExternalForm().replaceAll(" ", "%20");
                                            _evidenciasTicketModel.add(new EvidenciasTicketModel(idTipoEvidencia,_urlArchivoS3,String.valueOf(this._idTicket),  _tipoArchivo,"",_iStatus,Integer.parseInt(idEvidencia)));
                                        }
                                    }
                                    break;
                                case ".mp4":
                                case ".MP4":
                                    // A video tile shows its thumbnail as the image and keeps the
                                    // bucket key, or else the url, as the address to play.
                                    String _thumbVideo="";
                                    _thumbVideo=objeto.getString("vc_archivo_thumb");
                                    EvidenciasTicketModel modelEvidencia;

                                    if(UtilsMaster.isEmptyString(_urlArchivoS3) || _urlArchivoS3.equals(""))
                                    {
                                        modelEvidencia = new EvidenciasTicketModel(idTipoEvidencia, _thumbVideo, this._idTicket,  _tipoArchivo,_urlVideo,_iStatus,Integer.parseInt(idEvidencia),_thumbVideo);

                                    }
                                    else
                                    {
                                        modelEvidencia = new EvidenciasTicketModel(idTipoEvidencia, _thumbVideo, this._idTicket,  _tipoArchivo,_urlArchivoS3,_iStatus,Integer.parseInt(idEvidencia),_thumbVideo);
                                    }
                                    _evidenciasTicketModel.add(modelEvidencia);
                                    break;
                                case ".pdf":
                                case ".PDF":

                                    if (Integer.parseInt(idTipoEvidencia)==0 || Integer.parseInt(idTipoEvidencia) == 9)
                                    {
                                        if(UtilsMaster.isEmptyString(_urlArchivoS3) || _urlArchivoS3.equals(""))
                                        {
                                            _urlVideo = new URL(_urlVideo).toExternalForm().replaceAll(" ", "%20");
                                            if(!TextUtils.isEmpty(_urlVideo)  && !TextUtils.isEmpty(idTipoEvidencia)){
                                                _evidenciasTicketModel.add(new EvidenciasTicketModel(idTipoEvidencia,_urlVideo,String.valueOf(this._idTicket),  _tipoArchivo,"",_iStatus,Integer.parseInt(idEvidencia)));

                                            }
                                        }
                                        else
                                        {
                                            _urlArchivoS3= new URL(_urlArchivoS3).toExternalForm().replaceAll(" ", "%20");
                                            _evidenciasTicketModel.add(new EvidenciasTicketModel(idTipoEvidencia,_urlArchivoS3,String.valueOf(this._idTicket),  _tipoArchivo,"",_iStatus,Integer.parseInt(idEvidencia)));
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        // The add tile always goes last and carries "btnAdd" in the ticket slot;
                        // sendDataToActivity reacts to that value. cargaDinamicaEvidencia relies
                        // on this tile being the last element.
                        _evidenciasTicketModel.add(new EvidenciasTicketModel("","file:///android_asset/add_evidencia.png", "btnAdd", "", "", 0, 0));
                        if(_dialog != null){
                            if(_dialog.isShowing()){
                                _dialog.dismiss();
                            }
                        }
                        // The evidence adapter receives the framework fragment manager from
                        // getFragmentManager, while the condition adapter uses the support one.
                        _evidenciasTicketAdapter = new EvidenciasTicketAdapter(this._ctx, _evidenciasTicketModel, this, getFragmentManager());
                        this._rvEvidencias.setAdapter(_evidenciasTicketAdapter);
                    }else
                    {
                        // With no evidences the grid still shows the add tile, so the technician
                        // can upload the first one.
                        _evidenciasTicketModel.clear();
                        _evidenciasTicketModel.add(new EvidenciasTicketModel("","file:///android_asset/add_evidencia.png", "btnAdd", "", ""));
                        _evidenciasTicketAdapter = new EvidenciasTicketAdapter(this._ctx, _evidenciasTicketModel, this, getFragmentManager());
                        this._rvEvidencias.setAdapter(_evidenciasTicketAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                break;
            case IDENTIFICADOR_REFRESH_CONDICIONES:
                try {


                    // Conditions are read only when the reply has a non-empty "ticket" object; the
                    // progress dialog is dismissed either way.
                    JSONObject _data=response.getJSONObject("data");
                    JSONObject _object= _data.optJSONObject("ticket");
                    if(_object!=null && _object.length()>0)
                    {

                        //CONDICIONES
                        JSONArray _arrayCondiciones = _data.getJSONArray("condiciones");
                        System.out.println("Si hay condiciones: "+_arrayCondiciones.length());
                        obtenerCondiciones(_arrayCondiciones);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (_dialog != null) {
                    if (_dialog.isShowing()) {
                        _dialog.dismiss();
                    }
                }
                break;
            case 5:
                //BORRAR CONTENEDOR DE ENTRADAS
                this._evidenciasTicketModel.clear();
                _pathFotografia = "";
                _pathfoto = "";
                _idNegocioCondicion=0;
                new UtilsMaster().enviarMensajeUsuario(this._ctx,getString(R.string.evidencia_exito),_activity);

                try {
                    response.getJSONObject("data").getString("url_archivo");

                    this._banderaTicket = false;
                    this._banderaPlaca = false;
                    this._banderaVoltaje =false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
            {
                // The raw reply becomes the uploaded object's URL. With location off, the file
                // stays in the bucket, an alert is shown, and no evidence is registered.
                _dataEvidencias.set_bucketUrlObject(_response);
                Log.i("S3_BUCKET", _response);
                if (UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) && _dataEvidencias.get_bucketUrlObject().equals(""))
                {
                    new UtilsMaster().enviarMensajeUsuario(this._ctx, getResources().getString(R.string.error_subida_s3),_activity);
                    break;
                }
                _gps= new GPSCoordenadas(_ctx);
                if(_gps.estaActivaUbicacion())
                {
                    // Coordinates go through float and back to text, which keeps only about seven
                    // significant digits.
                    float latitud = Float.parseFloat(_gps.obtenerLatitud());
                    float longitud = Float.parseFloat(_gps.obtenerLongitud());
                    // This rebuilds the same key the upload used, for example
                    // "Archivos/123/IMG_1.jpg". Type -1 marks general evidence, and identifier
                    // IDENTIFICADOR_REGISTRAR_EVIDENCIA routes the reply back to case 0.
                    String _rutaFotoS3 = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
                    registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, -1, _pathFotografia, IDENTIFICADOR_REGISTRAR_EVIDENCIA, "Imagen", "", 0, 0, String.valueOf(latitud), String.valueOf(longitud), _idNegocioCondicion, 0, _rutaFotoS3);
                }
                else
                {
                    _gps.mostrarAlertaLocation();
                }
                break;
            }
            // The video upload sets a flag. Registration happens in the thumbnail case, once both
            // uploads have finished, whichever comes last.
            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                if (UtilsMaster.isEmptyString(_response) && _response.equals(""))
                {
                    break;
                }
                _dataEvidenciasVerificar.set_subioVideo(true);
                if (_dataEvidenciasVerificar.is_subioThumb())
                {
                    // Entering again under the thumbnail identifier sets subioThumb once more and,
                    // because subioVideo is now true, goes on to registration. The _response
                    // passed along is the video reply, used there only for the emptiness test.
                    okCallBack(response, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _response);
                }
                break;
            // Second half of the video flow started in okCallBackPath. Once the thumbnail and the
            // video are in S3, the video evidence is registered with both S3 keys. Identificador 0 sends the
            // server reply to the IDENTIFICADOR_REGISTRAR_EVIDENCIA case.
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:
            {
                if (UtilsMaster.isEmptyString(_response) && _response.equals(""))
                {
                    new UtilsMaster().enviarMensajeUsuario(this._ctx, getResources().getString(R.string.error_subida_s3),_activity);
                    break;
                }
                // The flag is set before the check, so whichever of the two uploads finishes
                // second is the one that registers.
                _dataEvidenciasVerificar.set_subioThumb(true);
                if (!_dataEvidenciasVerificar.is_subioVideo())
                {
                    break;
                }
                _gps= new GPSCoordenadas(_ctx);
                if(_gps.estaActivaUbicacion())
                {
                    float latitud = Float.parseFloat(_gps.obtenerLatitud());
                    float longitud = Float.parseFloat(_gps.obtenerLongitud());
                    Log.i("THUMB_", _dataEvidenciasVerificar.get_pathThumbVideo());
                    Log.i("THUMB_", _dataEvidenciasVerificar.get_pathVideo());
                    Log.i("THUMB_", _pathFotografia);
                    String _rutaThumbS3 = _dataEvidenciasVerificar.get_pathThumbVideo();
                    String _rutaVideoS3 = _dataEvidenciasVerificar.get_pathVideo();
                    // _pathFotografia still has to hold the compressed video path set in
                    // okCallBackPath, because registrarEvidenciaTicketTecnico takes the file name
                    // from it. The video's bucket key goes in archivo_s3 and the thumbnail's in
                    // archivo_thumb.
                    registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, _evidenciaTipoOriginal, _pathFotografia, 0, "Video", _rutaThumbS3, 0, 0, String.valueOf(latitud), String.valueOf(longitud), _idNegocioCondicion, 0, _rutaVideoS3);
                }
                else
                {
                    _gps.mostrarAlertaLocation();
                }
                break;
            }
            case IDENTIFICADOR_SUBIR_IMAGEN_S3_CONDICION:
            {
                // Condition photo stored in the bucket. An empty reply or location switched off
                // ends here with no message to the user.
                _dataEvidencias.set_bucketUrlObject(_response);
                Log.i("S3_BUCKET", _response);
                if (UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) && _dataEvidencias.get_bucketUrlObject().equals(""))
                {
                    break;
                }
                _gps= new GPSCoordenadas(_ctx);
                if(!_gps.estaActivaUbicacion())
                {
                    break;
                }
                float latitud = Float.parseFloat(_gps.obtenerLatitud());
                float longitud = Float.parseFloat(_gps.obtenerLongitud());
                int _idEvidenciaTipo=0,_idNegocioCondicionS3=0,_idTicketNegocioCondicionValor=0;

                // Any id that is still 0 in the capture context is sent as 0.
                if(_condicionesObjData!=null)
                {
                    if(_condicionesObjData.get_idEvidenciaTipo()!=0)
                    {
                        _idEvidenciaTipo=_condicionesObjData.get_idEvidenciaTipo();
                    }
                    if(_condicionesObjData.get_idNegocioCondicion()!=0)
                    {
                        _idNegocioCondicionS3=_condicionesObjData.get_idNegocioCondicion();
                    }
                    if(_condicionesObjData.get_idTicketNegocioCondicionValor()!=0)
                    {
                        _idTicketNegocioCondicionValor=_condicionesObjData.get_idTicketNegocioCondicionValor();
                    }
                }
                String _rutaFotoS3 = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
                // _archivoCreado, _fileName, _mediaType and _extensionArchivo were set by
                // regresarDataCamaraCondiciones; the bucket key has the form
                // "Archivos/<ticket>/<name>".
                registrarEvidenciaTicketTecnicoCondiciones(Integer.parseInt(_idTicket), Integer.parseInt(_idTecnico), _idEvidenciaTipo, 0, 0, String.valueOf(latitud), String.valueOf(longitud), _idNegocioCondicionS3, "", _archivoCreado, _fileName, _mediaType, _extensionArchivo, _idTicketNegocioCondicionValor, _rutaFotoS3);
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void errorCallBack(JSONObject response, int identificador, String _response) {

        // Web-service failures show the server's text to the user. Bucket failures are only
        // logged, so the evidence is not registered. For a video, the failed half's flag stays
        // false, so registration never runs. Other identifiers fall to default and do nothing.
        switch(identificador)
        {
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA:
            case IDENTIFICADOR_REGISTRAR_LOG:
            case 2:
            case IDENTIFICADOR_OBTENER_EVIDENCIAS_LOGS:
            case IDENTIFICADOR_REINTENTAR_EVIDENCIA:
                new UtilsMaster().enviarMensajeUsuario(this._ctx, _response,_activity);
                break;
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                Log.i("ERROR_S3",_response);
                break;
            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                Log.i("ERROR_VIDEO_S3",_response);
                break;
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:
                Log.i("ERROR_THUMB_S3",_response);
                break;
            default:
                break;
        }


    }

    @Override
    public void sendDataToActivity(String _valor) {
        // Only the add tile's value is handled. On API 23 and later, camera, write and read access
        // are all needed before the source dialog opens. Otherwise the three are requested under
        // RP_ABRIR_ESCRITURA_GALERIA, and the tap has to be repeated after granting.
        if (_valor.equals("btnAdd")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                boolean hasCameraPermission= (ContextCompat.checkSelfPermission(_ctx,
                        Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED);
                boolean hasWritePermission= UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean haslecturePermission= UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);

                if(hasCameraPermission && hasWritePermission && haslecturePermission){
                    Log.i("OKPERMISSIONS","OK");
                    elegirFuenteDeImagen(1);
                    _evidenciaTipo = 0;
                }else{
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS,
                            RP_ABRIR_ESCRITURA_GALERIA
                    );

                }
            } else {
                elegirFuenteDeImagen(1);
                _evidenciaTipo = 0;
            }
        }
    }

    /**
     * Receives the compressed video's path and starts two bucket uploads at once: the video under
     * IDENTIFICADOR_SUBIR_VIDEO_S3 and the thumbnail from _pathThumb under
     * IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3. Both keys have the form "Archivos/<ticket>/<name>" and
     * are stored in a fresh _dataEvidenciasVerificar with both flags false. _dataEvidencias ends
     * up describing the thumbnail, and _pathThumb must already hold the thumbnail path.
     */
    @Override
    public void okCallBackPath(String _pathVideoGaleria) {

        // ESTABLECE EL MODELO DE VIDEO DE AMBOS CONSTRUCTORES
        this._pathFotografia = _pathVideoGaleria;
        // A fresh tracker resets both upload flags, so a flag from an earlier video cannot trigger
        // registration early.
        this._dataEvidenciasVerificar = new ImagenSubirModel();
        /* CARGA VIDEO */
        this._archivoCreado = new File(_pathFotografia);
        //RECUPERA EL ARCHIVO Y EL FILE NAME
        this._fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
        this._mediaType = MediaType.parse("video/*");
        this._extensionArchivo =".mp4";
        /* CARGA EL VIDEO A S3 */
        this._dataEvidencias = new ImagenSubirModel();
        this._dataEvidencias.set_ctx(this._ctx);
        this._dataEvidencias.set_nombreArchivo(this._fileName);
        this._dataEvidencias.set_localPath(this._pathFotografia);
        this._dataEvidencias.set_bucketPath("Archivos/"+_idTicket+"/");

        String _rutaVideoBucketS3 =  this._dataEvidencias.get_bucketPath() + this._dataEvidencias.get_nombreArchivo() ;
        this._dataEvidencias.set_tipoRecurso(RECURSO_TIPO_VIDEO);

        this._dataEvidenciasVerificar.set_pathVideo(_rutaVideoBucketS3);
        //CARGA EL VIDEO AL BUCKET
        new UtilsMaster.WSCallBucketS3(
                //CONTEXTO
                this._ctx,
                //CALLBACK
                this,
                //IDENTIFICADOR
                IDENTIFICADOR_SUBIR_VIDEO_S3,
                //OBJETO
                this._dataEvidencias).
                execute("https://service.example/WS/03/appTecnicos/?");

        /* CARGA EL THUMBNAIL DEL VIDEO A S3 */
        this._sourceFileThumb = new File(_pathThumb);
        // _fileThumb and the image media type overwrite the video values set above, which the
        // video upload has already read.
        this._fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);
        this._mediaType = MediaType.parse("image/*");
        this._extensionArchivo = ".jpg";

        this._dataEvidencias = new ImagenSubirModel();
        this._dataEvidencias.set_ctx(this._ctx);
        this._dataEvidencias.set_nombreArchivo(this._fileThumb);
        this._dataEvidencias.set_localPath(this._pathThumb);
        this._dataEvidencias.set_bucketPath("Archivos/"+_idTicket+"/");

        String _rutaThumbBucketS3 =  this._dataEvidencias.get_bucketPath() + this._dataEvidencias.get_nombreArchivo() ;
        this._dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

        this._dataEvidenciasVerificar.set_pathThumbVideo(_rutaThumbBucketS3);
        //CARGA EL THUMBNAIL AL BUCKET
        new UtilsMaster.WSCallBucketS3(
                //CONTEXTO
                this._ctx,
                //CALLBACK
                this,
                //IDENTIFICADOR
                IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3,
                //OBJETO
                this._dataEvidencias).
                execute("https://service.example/WS/03/appTecnicos/?");
    }

    @Override
    public void regresarActivity() {

    }
    /**
     * A denied camera, or a denied storage permission where it can still be granted, shows a
     * message. A grant triggers nothing further.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String permissions[],
            int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // grantResults follows the order of PERMISSIONS: [0] camera, [1] write, [2] read.
            // Fewer than three entries, as from an interrupted request with zero entries, counts
            // as a denial.
            case RP_ABRIR_ESCRITURA_GALERIA: {
                // The add button needs all three results; the storage ones only below the versions
                // where they can no longer be granted.
                if (grantResults.length <= 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || !UtilsMaster.almacenamientoConcedido(Manifest.permission.WRITE_EXTERNAL_STORAGE, grantResults[1])
                        || !UtilsMaster.almacenamientoConcedido(Manifest.permission.READ_EXTERNAL_STORAGE, grantResults[2])) {
                    new UtilsMaster().enviarMensajeUsuario(this._ctx,getResources().getString(R.string.aceptarpermisos),_activity);
                }
                return;
            }
            // Only the first result is checked here, because this request code stands for the
            // camera alone.
            case RP_ABRIR_CAMARA: {
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    new UtilsMaster().enviarMensajeUsuario(this._ctx,getResources().getString(R.string.aceptarpermisos),_activity);
                }
            }
        }
    }

    //CARGA LOS DATOS DE LA EVIDENCIA REGISTRADA EN LA LISTA CORRESPONDIENTE
    private void cargaDinamicaEvidencia(int _idCondicion, int _posicion, JSONObject _data) {
        // Puts one registered evidence into its list without a refetch. With a condition id above
        // 0, the tile at _posicion in the conditions grid is updated from data.evidencia.
        // Otherwise, position -1 replaces the trailing add tile with the new evidence and a fresh
        // add tile, so [A, B, add] becomes [A, B, new, add]; any other position updates that
        // evidence tile in place with status 0. Any failure, such as a bad position or a missing
        // key, is printed and leaves the list partly updated.
        try {

                Log.i("DATA_OBJECT", _data.toString());
                if (_idCondicion > 0) {
                    this._evidenciasCondiciones.get(_posicion).set_iStatusEvidencia(_data.getJSONObject("evidencia").getInt("id_status"));
                    this._evidenciasCondiciones.get(_posicion).set_vcValor(_data.getString("vc_valor"));
                    this._evidenciasCondiciones.get(_posicion).set_evidencias(_data.getJSONObject("evidencia"));
                    this._evidenciasCondiciones.get(_posicion).set_idNegocioCondicion(_data.getInt("id_negocio_condicion"));
                    this._evidenciasCondiciones.get(_posicion).set_idEvidenciaTipo(_data.getInt("id_evidencia_tipo"));
                    this._evidenciasCondiciones.get(_posicion).set_flagImagenes(true);

                    //ACTUALIZAR
                    this._evidenciasCondicionesAdapter.setListItems(_evidenciasCondiciones);
                    this._evidenciasCondicionesAdapter.notifyDataSetChanged();


                } else {

                        if(_evidenciasTicketModel.size() > 0 && _posicion==-1){
                            _evidenciasTicketModel.remove(_evidenciasTicketModel.size() - 1);
                        }

                        if(_posicion == -1){

                            _evidenciasTicketModel.add(new EvidenciasTicketModel(_data.getString("id_evidencia_tipo"), _data.getString("url_archivo"),String.valueOf(this._idTicket),  _data.getString("vc_tipo_archivo"), _data.getString("url_archivo"),0,_data.getInt("id_ticket_evidencia"),_data.getString("vc_archivo_thumb")));
                            _evidenciasTicketModel.add(new EvidenciasTicketModel("","file:///android_asset/add_evidencia.png", "btnAdd", "", ""));
                        }else{
                            _evidenciasTicketModel.get(_posicion).set_idEvidenciaTipo(_data.getString("id_evidencia_tipo"));
                            _evidenciasTicketModel.get(_posicion). set_idTicket(String.valueOf(this._idTicket));
                            _evidenciasTicketModel.get(_posicion).set_tipoArchivo(".jpg");
                            String _tipoArchivo=_evidenciasTicketModel.get(_posicion).get_tipoArchivo();
                            if(_tipoArchivo.equals(".mp4") || _tipoArchivo.equals(".MP4"))
                            {
                                if(UtilsMaster.isEmptyString(_data.getString("vc_archivo_thumb")) || _data.getString("vc_archivo_thumb").equals("") || _data.getString("vc_archivo_thumb").equals(" "))
                                {
                                    _evidenciasTicketModel.get(_posicion).set_urlImagen("file:///android_asset/error.png");
                                }else{
                                    _evidenciasTicketModel.get(_posicion).set_urlImagen(_data.getString("vc_archivo_thumb"));
                                }
                            }else{
                                // The tile image is the vc_archivo_s3 key, or the error asset when
                                // that key is blank or a single space.
                                if(UtilsMaster.isEmptyString(_data.getString("vc_archivo_s3")) || _data.getString("vc_archivo_s3").equals("") || _data.getString("vc_archivo_s3").equals(" "))
                                {
                                    _evidenciasTicketModel.get(_posicion).set_urlImagen("file:///android_asset/error.png");
                                }else{
                                    _evidenciasTicketModel.get(_posicion).set_urlImagen(_data.getString("vc_archivo_s3"));
                                }
                            }

                            _evidenciasTicketModel.get(_posicion).set_urlVideo(_data.getString("vc_archivo_s3"));
                            _evidenciasTicketModel.get(_posicion).set_iStatusEvidencia(0);

                            _evidenciasTicketModel.get(_posicion).set_idTicketEvidencia(_data.getInt("id_ticket_evidencia"));
                        }

                        // The same list is handed back and a full notify redraws every tile, since
                        // a tile may have been inserted, removed or changed.
                        _evidenciasTicketAdapter.setListItems(_evidenciasTicketModel);
                        _evidenciasTicketAdapter.notifyDataSetChanged();
                    }
        } catch (Exception e) {
            System.out.println("Error: "+e.getMessage());
        }
    }

    /**
     * With a reply, its "data" object is given to cargaDinamicaEvidencia to update one tile; with
     * null, the full ticket detail is requested again and the conditions grid is rebuilt. Failures
     * are printed and otherwise ignored.
     */
    @Override
    public void guardarValoresPopupAgregarEvidenciaValor(int _idCondicion, String _valor, int _posicion, Bitmap _bitMap, String _urlVideo, JSONObject _data)
    {
        try {
            if (_data != null) {
                cargaDinamicaEvidencia(_idCondicion, _posicion,  _data.getJSONObject("data"));
            }else{
                obtenerDetalleTicketTecnicoCondiciones(Integer.parseInt(_idTecnico),Integer.parseInt(_idTicket));
            }
        } catch (Exception e) {
            System.out.println("Error: "+e.getMessage());
        }
    }
    //TRAER DATOS DE LOS OTROS ACTIVITYS
    @Override
    public void regresarDataCamaraCondiciones(String _data, int _origen, CondicionesEvidenciasModel _condicionesObj)
    {

        // The capture context is stored for the callbacks whenever it is non-null, but an upload
        // starts only for origin RESULT_VIDEO (2). The captured file is still compressed as a JPEG
        // and uploaded as an image under IDENTIFICADOR_SUBIR_IMAGEN_S3_CONDICION.
        if(_condicionesObj!=null)
        {
            _condicionesObjData=_condicionesObj;

            if (_origen==RESULT_VIDEO) {
                try {

                    _pathFotografia = new UtilsMaster().compressImage(_data, _ctx);
                    _archivoCreado = new File(_pathFotografia);
                    _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                    _mediaType = MediaType.parse("image/*");
                    _extensionArchivo = ".jpg";
                    _fileThumb="";
                    // The decoded bitmap is kept in _bitMap and passed on when the registration
                    // reply arrives.
                    _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());
                    //SUBE IMAGEN A TICKET TABLA
                    _dataEvidencias = new ImagenSubirModel();
                    _dataEvidencias.set_ctx(this._ctx);
                    _dataEvidencias.set_nombreArchivo(_fileName);
                    _dataEvidencias.set_localPath(_pathFotografia);
                    _dataEvidencias.set_bucketPath("Archivos/"+this._idTicket+"/");
                    _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                    new UtilsMaster.WSCallBucketS3(
                            this._ctx,
                            this,
                            IDENTIFICADOR_SUBIR_IMAGEN_S3_CONDICION,
                            _dataEvidencias).
                            execute("https://service.example/WS/03/appTecnicos/?");

                    _evidenciaTipo = 0;

                }catch (Exception e){
                    Log.i("No tomaste foto",""+e.toString());
                }

            }
        }

    }

    @Override
    public void regresarDataCamara(String _data, int _origen) {

        // Acts only for origin RESULT_CAMARA (1). The photo is compressed and uploaded to the
        // bucket as general evidence, and registration follows in the
        // IDENTIFICADOR_SUBIR_IMAGEN_S3 case; failures are logged and nothing is uploaded.
        if (_origen==RESULT_CAMARA) {
            try {

                _pathFotografia = new UtilsMaster().compressImage(_data, _ctx);
                _archivoCreado = new File(_pathFotografia);
                _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                _mediaType = MediaType.parse("image/*");
                _extensionArchivo = ".jpg";
                _fileThumb="";
                //SUBE IMAGEN A TICKET TABLA
                _dataEvidencias = new ImagenSubirModel();
                _dataEvidencias.set_ctx(this._ctx);
                _dataEvidencias.set_nombreArchivo(_fileName);
                _dataEvidencias.set_localPath(_pathFotografia);
                _dataEvidencias.set_bucketPath("Archivos/"+this._idTicket+"/");
                _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                new UtilsMaster.WSCallBucketS3(
                        this._ctx,
                        this,
                        IDENTIFICADOR_SUBIR_IMAGEN_S3,
                        _dataEvidencias).
                        execute("https://service.example/WS/03/appTecnicos/?");

                _evidenciaTipo = 0;

            }catch (Exception e){
                Log.i("No tomaste foto",""+e.toString());
            }

        }

    }
}
