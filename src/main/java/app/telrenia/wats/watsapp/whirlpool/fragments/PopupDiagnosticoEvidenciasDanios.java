/*
 * Runs the damage-evidence step of a ticket diagnosis as a full-screen dialog. It shows the
 * ticket's photo and video evidence in a grid that always ends with an add tile, and lets the
 * technician add more from the camera popup, the gallery or video capture. The grid is first
 * filled from the evidence already in the diagnosis model, then rebuilt from the listing web call,
 * whose answer returns through okCallBack. An image is compressed, uploaded to the bucket and then
 * registered with the device's coordinates; a video is compressed asynchronously, uploaded, its
 * thumbnail uploaded after it, and only then registered, and each registration returning a
 * positive id triggers a fresh listing. The upload steps share mutable fields (_dataEvidencias,
 * _imagenSubirModel, _pathFotografia, _pathThumb, _fileName), so each callback reads what the
 * previous step left there.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.EvidenciasDaniosAdapter;
import app.telrenia.wats.watsapp.fragments.PopupCamaraFotografia;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CallbackPath;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToFragment;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.EvidenciasDaniosModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.models.CausaModel;
import app.telrenia.wats.watsapp.whirlpool.models.SolucionModel;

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
 * Serves as the callback target of every asynchronous step it starts: web and bucket calls answer
 * through okCallBack and errorCallBack, tagged by the IDENTIFICADOR_ constants; video compression
 * answers through okCallBackPath; the evidence adapter is built with this instance; and the camera
 * popup returns its photo through regresarDataCamaraCondiciones.
 */
public class PopupDiagnosticoEvidenciasDanios extends DialogFragment implements CallBackInterface, ActivityCommunicator, CallbackPath, CamaraResultadoToFragment {

    private Context _ctx;
    /**
     * Tags passed with each WSCall or WSCallBucketS3 so the shared okCallBack and errorCallBack
     * switches can tell which request answered; the five values must stay distinct from each
     * other.
     */
    public static final int IDENTIFICADOR_OBTENER_TICKET_DIAGNOSTICO_EVIDENCIA = 0, IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_EVIDENCIA = 1
            ,IDENTIFICADOR_SUBIR_IMAGEN_S3 = 2,IDENTIFICADOR_SUBIR_VIDEO_S3 = 3,IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3 = 4;
    public final static boolean VERSION_PRUEBA = false;
    /**
     * _idTicket and _idDiagnostico are taken from the models in onViewCreated, the service model
     * winning when both are present; the two technician ids are parsed from stored user
     * preferences.
     */
    private int _idDiagnostico,_idTicket,_idTecnico,_idCTecnico;
    private String _folioInterno,_urlExplosionado,_urlManual;
    /**
     * Rebuilt on each successful image or thumbnail upload to read the current coordinates that go
     * with the registration.
     */
    private GPSCoordenadas _gps;

    /**
     * Held only for callers of the accessors below; each starts at 0.
     */
    private int _idWHProblema = 0,_idWHCausa = 0,_idWHSolucion = 0;

    @BindView(R.id.btnatras)
    Button _btnAtras;

    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;

    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;

    @BindView(R.id.tv_marca)
    TextView _tvMarca;

    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;

    @BindView(R.id.tvnombreservicio)
    TextView _tvNombreServicio;

    @BindView(R.id.tvfolio)
    TextView _tvFolio;

    @BindView(R.id.tvmodeloserie)
    TextView _tvModeloSerie;

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;

    @BindView(R.id.btnexplosionado)
    ProportionalImageView _btnExplosionado;

    @BindView(R.id.btnmanual)
    ProportionalImageView _btnManual;

    @BindView(R.id.rvcontenedorevidencias)
    RecyclerView _rvContenedorEvidencias;

    /**
     * Options of the source chooser, looked up again each time elegirFuenteDeImagen inflates a new
     * chooser view.
     */
    TextView _tvgaleria,_tvcamara,_tvcamaravideo;
    //--------------------------------INICIO DECLARACION PHOTO--------------------------------//
    String _pathFotografia,_pathfoto,_fileThumb;
    Bitmap _bitMap;

    /**
     * The local file of the current upload; after okCallBackPath it is the compressed video, which
     * the thumbnail callback reuses when registering.
     */
    File _archivoCreado;
    /**
     * The platform (non-support) FragmentManager, handed to the evidence adapter.
     */
    private FragmentManager _managerDialog;
    /**
     * Activity request codes; they share values with the permission request codes below, but the
     * two kinds of result arrive through separate callbacks, onActivityResult and
     * onRequestPermissionsResult, so they do not collide.
     */
    public static final int RESULT_CAMARA = 1;
    public static final int RESULT_GALERIA = 0;
    public static final int RESULT_VIDEO = 2;
    public static final int RP_ABRIR_ESCRITURA_GALERIA = 0;
    public static final int RP_ABRIR_CAMARA = 1;

    /**
     * TIPO_ values match the file type of each evidence row (1 image, 2 video) and decide whether
     * a tile keeps a thumbnail; RECURSO_TIPO_ values tell the bucket upload what kind of resource
     * it carries.
     */
    public static final int TIPO_IMAGEN = 1;
    public static final int TIPO_VIDEO = 2;
    public static final int RECURSO_TIPO_IMAGEN = 1;
    public static final int RECURSO_TIPO_VIDEO = 2;
    /**
     * The chooser most recently built by elegirFuenteDeImagen; option listeners, permission
     * results and a successful registration dismiss it. It is null until the chooser has been
     * built once.
     */
    AlertDialog _alertDialog;
    /**
     * Order matters: the gallery permission result reads grantResult[0], [1] and [2] as camera,
     * write and read.
     */
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Replaced by a new instance each time the grid is rebuilt rather than notified of changes.
     */
    EvidenciasDaniosAdapter _evidenciasDaniosAdapter;
    /**
     * Replaced in obtenerDiagnosticoTicketEvidencias before each listing so fields of an earlier
     * request are not sent again.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * Holds the one file to register: every producer clears it before adding, and
     * registrarDiagnosticoEvidencias reads only index 0.
     */
    ArrayList<ImagenSubirModel> _imagenSubirModel = new ArrayList<>();
    /**
     * Metadata of the current upload, overwritten by each new capture and, inside okCallBackPath,
     * switched to the thumbnail's type and extension after the video upload starts.
     */
    MediaType _mediaType;
    String _extensionArchivo,_nombreImagen,_fileName;
    /**
     * Local thumbnail of the picked or recorded video, set before compression starts so
     * okCallBackPath can upload it.
     */
    private String _pathThumb = "";

    /**
     * Backing list of the grid: evidence tiles in server order followed by exactly one add tile.
     * The same list object is set on both models when moving on.
     */
    ArrayList<EvidenciasDaniosModel> _evidenciasDanios = new ArrayList<>();


    /**
     * Taken from the App object both in onViewCreated and in onStart.
     */
    private Socket socket;

    /**
     * Non-null defaults, replaced by newInstance or, on a recreated instance, by the JSON
     * arguments in onCreate.
     */
    ServicioDataModel _serviciosData = new ServicioDataModel();
    DiagnosticoModel _diagnostico = new DiagnosticoModel();
    /**
     * Thumbnail file attached in the direct-upload branch of registrarDiagnosticoEvidencias;
     * okCallBackPath also sets it.
     */
    File _sourceFileThumb = null;

    /**
     * _dataEvidencias describes the latest bucket upload and is read back when its answer arrives;
     * _dataEvidenciasVerificar keeps the video and thumbnail bucket keys plus their upload flags;
     * _dataThumbPendiente is the thumbnail upload waiting for the video upload to succeed.
     */
    ImagenSubirModel _dataEvidencias,_dataEvidenciasVerificar,_dataThumbPendiente;

    private ArrayList<ItemsSpinnerGenericoModel> _causasModel = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _solucionesModel = new ArrayList<>();
    private ArrayList<CausaModel> _causaListModel = new ArrayList<>();
    private ArrayList<SolucionModel> _solucionListModel = new ArrayList<>();


    /**
     * Set from the user's section rights in onViewCreated; it only decides whether the chooser
     * shows the video option.
     */
    private boolean _bSeccionSubirVideos = false;
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    boolean _suscripcionCodificacion = false;

    /**
     * The models also go into the arguments as JSON, so an instance the system recreates through
     * the empty constructor reads them back in onCreate.
     */
    public static PopupDiagnosticoEvidenciasDanios newInstance(ServicioDataModel _serviciosData,DiagnosticoModel _diagnostico) {
        PopupDiagnosticoEvidenciasDanios _popup = new PopupDiagnosticoEvidenciasDanios();
        // On a fresh instance these objects are used as they are; onCreate only rebuilds them from
        // the JSON when there is saved state.
        _popup._serviciosData = _serviciosData;
        _popup._diagnostico = _diagnostico;
        Bundle args = new Bundle();
        args.putString("servicio_data", new Gson().toJson(_serviciosData));
        args.putString("diagnostico_data", new Gson().toJson(_diagnostico));
        _popup.setArguments(args);
        return _popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is non-null only for an instance the system recreated, whose fields hold the
        // defaults; then the models are parsed back from the arguments that newInstance set.
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("servicio_data") != null) {
            _serviciosData = new Gson().fromJson(getArguments().getString("servicio_data"), ServicioDataModel.class);
            _diagnostico = new Gson().fromJson(getArguments().getString("diagnostico_data"), DiagnosticoModel.class);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which the
        // DialogFragment does after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_prediagnosticots, container, false);
        // Fills the @BindView fields; onViewCreated relies on them being bound here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // _ctx is first set here, so everything that uses it, including all network calls and
        // uploads, needs the view to exist.
        _ctx = view.getContext();

        ((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        App _app = (App)getActivity().getApplication();
        socket = _app.getSocket();
        socket.connected();

        // The product fragment goes through the child manager, so it is added to
        // contenedorProducto inside this dialog and goes away with it.
        FragmentProductoWH _fragProductoWH = new FragmentProductoWH(null, true);
        getChildFragmentManager().beginTransaction().add(R.id.contenedorProducto, _fragProductoWH).commit();

        // Both preferences must hold decimal integers; any other value makes parseInt throw and
        // stops the view setup.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));
        _managerDialog = getActivity().getFragmentManager();

        // Fills ids, links and labels from the diagnosis model and draws its stored evidence at
        // once, before the listing request answers.
        if(_diagnostico != null) {
            _idTicket = _diagnostico.get_idTicket();
            _idDiagnostico = _diagnostico.get_idDiagnostico();
            _urlExplosionado = _diagnostico.get_explosionado();
            _urlManual = _diagnostico.get_manual();
            _folioInterno = _diagnostico.get_folioInterno();

            if(!UtilsMaster.isEmptyString(_urlExplosionado)) {
                _btnExplosionado.setVisibility(View.VISIBLE);
            } else {
                _btnExplosionado.setVisibility(View.GONE);
            }

            if(!UtilsMaster.isEmptyString(_urlManual)) {
                _btnManual.setVisibility(View.VISIBLE);
            } else {
                _btnManual.setVisibility(View.GONE);
            }

            _tvNombreServicio.setText(_diagnostico.get_nombreServicio());
            _tvFolio.setText("Ticket: "+_diagnostico.get_folio());
            _tvModeloSerie.setText(_diagnostico.get_modelo());

            obtenerListadoEvidencias(_diagnostico);
        }


        // Runs after the diagnosis block, so when both models are present the service model's ids,
        // links and labels win; the brand label needs get_modelClienteArticulo() to be non-null.
        if(_serviciosData != null) {
            _idTicket = _serviciosData.get_idTicket();
            _idDiagnostico = _serviciosData.get_idDiagnostico();
            _urlExplosionado = _serviciosData.get_urlExplosionado();
            _urlManual = _serviciosData.get_urlManual();
            _folioInterno = _serviciosData.get_folioInterno();

            if(!UtilsMaster.isEmptyString(_urlExplosionado)) {
                _btnExplosionado.setVisibility(View.VISIBLE);
            } else {
                _btnExplosionado.setVisibility(View.GONE);
            }

            if(!UtilsMaster.isEmptyString(_urlManual)) {
                _btnManual.setVisibility(View.VISIBLE);
            } else {
                _btnManual.setVisibility(View.GONE);
            }

            // Overwrites the labels set from the diagnosis model; the folio line reads "Folio: "
            // here instead of "Ticket: ".
            _tvNombreServicio.setText(_serviciosData.get_nombreServicio());
            _tvFolio.setText("Folio: "+_serviciosData.get_folioServicio());
            _tvModeloSerie.setText(_serviciosData.get_modeloServicio());
            _tvMarca.setText("Marca: "+_serviciosData.get_modelClienteArticulo().get_vcNombreMarca());
        }

        // Reads _serviciosData without the null check used above, so this step requires a non-null
        // service model.
        _tvTitulo.setText("TICKET "+_serviciosData.get_folioExterno());
        _tvSubtitulo.setText(getResources().getText(R.string.diagnostico));

        // True only when the user's sections include the video-upload section; read later by
        // elegirFuenteDeImagen.
        _bSeccionSubirVideos = UtilsMaster.validarSeccionUsuario(getActivity(), Constantes.MODULO_APPTECNICOS, Constantes.GRUPO_SECCION_TICKET_APP_TECNICO, Constantes.SECCION_SUBIR_VIDEOS);

        UtilsMaster _utilsMaster = new UtilsMaster();
        _utilsMaster.setupRecycler(_rvContenedorEvidencias,2,_ctx);

        // The light status-bar flag exists from API 23; clearing the translucent flag and adding
        // the system-bar-backgrounds flag let the window paint the status bar with the given
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        // Locks the host activity, not only this dialog, to portrait; nothing here restores the
        // earlier orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background leaves only the layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Enter and exit animations of the dialog window come from this style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;

        // Close stores the ticket id in the user preferences and restarts DetalleServicioActivity
        // with CLEAR_TOP, which removes any activities above an existing instance of it in the
        // task; it does not call dismiss itself.
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent _i = new Intent(_ctx, DetalleServicioActivity.class);
                _i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _i.putExtra("from_licitacion","0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(_i, options.toBundle());
            }
        });

        // Back opens the revision popup and dismisses this one; setArguments runs after
        // newInstance, so the revision popup's arguments Bundle holds only the tecnico and
        // diagnostico ints.
        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle _bundle = new Bundle();
                _bundle.putInt("tecnico", _idTecnico);
                _bundle.putInt("diagnostico", _idDiagnostico);
                androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();

                PopupDiagnosticoRevision _popupRevision = PopupDiagnosticoRevision.newInstance(_serviciosData,_diagnostico);
                _popupRevision.setArguments(_bundle);
                _popupRevision.show(fm, "PopupDiagnosticoRevision");

                getDialog().dismiss();
            }
        });

        // The add tile is always the last item, so more than one item means at least one real
        // evidence: one photo plus the add tile gives 2 and moves on, the add tile alone gives 1
        // and shows the message. A null adapter, before any grid is drawn, also shows the message.
        _btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(_evidenciasDaniosAdapter != null && _evidenciasDaniosAdapter.getItemCount() > 1) {
                    // Dismissed first; the evidence list is then set on both models before the
                    // resolution popup is built from them.
                    getDialog().dismiss();

                    _diagnostico.set_evidencias(null);
                    // The list set on both models is the grid's own list, add tile included.
                    _diagnostico.set_evidencias(_evidenciasDanios);

                    _serviciosData.set_evidencias(null);
                    _serviciosData.set_evidencias(_evidenciasDanios);

                    PopupDiagnosticoResolucion _popupResolucion = PopupDiagnosticoResolucion.newInstance(_serviciosData,_diagnostico);
                    _popupResolucion.show(getActivity().getSupportFragmentManager(), "Registra evidencias servicio");
                    // setCancelable(false) keeps the resolution popup open on back presses and
                    // outside touches.
                    _popupResolucion.setCancelable(false);
                } else {
                    UtilsMaster _utilsMaster = new UtilsMaster();
                    _utilsMaster.enviarMensajeUsuario(_ctx,getString(R.string.subirevidencias),getActivity());
                }
            }
        });

        // The listing is requested only with a connection; offline the grid keeps whatever the
        // model supplied.
        UtilsMaster _utilsMaster2 = new UtilsMaster();
        if(_utilsMaster2.detectarConexion(_ctx)) {
            obtenerDiagnosticoTicketEvidencias(_idTecnico,_idDiagnostico);
        } else {
            UtilsMaster _utilsMaster3 = new UtilsMaster();
            _utilsMaster3.enviarMensajeUsuario(_ctx,getString(R.string.sin_conexion),getActivity());
        }

        // Both document buttons open the same web viewer through the child manager with cancelling
        // turned off; onViewCreated hides each one when its URL is empty.
        _btnExplosionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupVisorWeb _popup = PopupVisorWeb.newInstance(_urlExplosionado,true, _folioInterno);
                _popup.show(getChildFragmentManager(), "VISOR");
                _popup.setCancelable(false);
            }
        });

        _btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupVisorWeb _popup = PopupVisorWeb.newInstance(_urlManual,true,_folioInterno);
                _popup.show(getChildFragmentManager(), "VISOR");
                _popup.setCancelable(false);
            }
        });

    }

    /**
     * Rebuilds the grid from the evidence already in the model. A null list, or one whose size
     * call throws, is replaced on the model with an empty list and counts as zero. With zero
     * evidences no adapter is set and the grid stays as it is until the listing answers; otherwise
     * each image or video row becomes a tile, rows of any other type are dropped, and the add tile
     * is appended.
     */
    private void obtenerListadoEvidencias(DiagnosticoModel _diagnostico) {
        _evidenciasDanios.clear();
        int _iEvidencias = 0;
        if(_diagnostico.get_evidencias() != null) {
            try {
                _iEvidencias = _diagnostico.get_evidencias().size();
            } catch (Exception _e) {
                _diagnostico.set_evidencias(new ArrayList<EvidenciasDaniosModel>());
            }
        } else {
            _diagnostico.set_evidencias(new ArrayList<EvidenciasDaniosModel>());
        }

        if(_iEvidencias > 0) {
            List<EvidenciasDaniosModel> _evidenciasDaniosModelList = _diagnostico.get_evidencias();
            for(int i = 0; i < _iEvidencias; i++) {
                // This local _idDiagnostico shadows the field: each tile keeps its own evidence's
                // diagnosis id but takes the technician and ticket ids from this fragment.
                int _idDiagnosticoEvidenciaDanio = _evidenciasDaniosModelList.get(i).get_idDiagnosticoEvidenciaDanio(),
                        _idDiagnostico = _evidenciasDaniosModelList.get(i).get_idDiagnostico(),
                        _iTipo = _evidenciasDaniosModelList.get(i).get_tipoArchivo();

                String _urlArchivo = _evidenciasDaniosModelList.get(i).get_urlArchivo(),
                        _vcEvidencia = _evidenciasDaniosModelList.get(i).get_vcEvidencia(),
                        _vcThumb = _evidenciasDaniosModelList.get(i).get_vcThumbnail();

                switch (_iTipo) {
                    case TIPO_IMAGEN:
                        // Images get an empty thumbnail; only videos carry one.
                        _evidenciasDanios.add(new EvidenciasDaniosModel(_idDiagnosticoEvidenciaDanio,_idDiagnostico,_idTecnico,_idTicket,_iTipo,_urlArchivo,_vcEvidencia,""));
                        break;
                    case TIPO_VIDEO:
                        _evidenciasDanios.add(new EvidenciasDaniosModel(_idDiagnosticoEvidenciaDanio,_idDiagnostico,_idTecnico,_idTicket,_iTipo,_urlArchivo,_vcEvidencia,_vcThumb));
                        break;
                }
            }

            // The add tile has ids 0, an asset image and the text btnAdd, the only value
            // sendDataToActivity acts on.
            _evidenciasDanios.add(new EvidenciasDaniosModel(0,0,_idTecnico,_idTicket,TIPO_IMAGEN,"file:///android_asset/add_evidencia.png","btnAdd",""));
            _evidenciasDaniosAdapter = new EvidenciasDaniosAdapter(getActivity(),_evidenciasDanios,this,_managerDialog,_idTecnico);
            _rvContenedorEvidencias.setAdapter(_evidenciasDaniosAdapter);

        }
    }

    /**
     * Builds a new chooser on every call and keeps it in _alertDialog so the option listeners,
     * permission results and a successful registration can dismiss it. The video option is hidden
     * without the video section right, though its listener is still attached.
     */
    private void elegirFuenteDeImagen() {
        AlertDialog.Builder _builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        _builder.setTitle(getString(R.string.tituloelegirfuente));
        _builder.setMessage(getString(R.string.pregunta_evidencia));

        LayoutInflater _inflater = getLayoutInflater();
        View _vista = _inflater.inflate(R.layout.fragment_opciones_alertdialog, null);
        _builder.setView(_vista);

        _alertDialog = _builder.create();

        _tvgaleria = _vista.findViewById(R.id.btngaleria);
        _tvcamara = _vista.findViewById(R.id.btncamara);
        _tvcamaravideo = _vista.findViewById(R.id.btncamaravideo);

        _tvgaleria.setOnClickListener(_listenerGaleria);
        _tvcamara.setOnClickListener(_listenerCamara);

        if(_bSeccionSubirVideos) {
            _tvcamaravideo.setVisibility(View.VISIBLE);
        } else {
            _tvcamaravideo.setVisibility(View.GONE);
        }
        _tvcamaravideo.setOnClickListener(_listenerCamaraVideo);

        _alertDialog.show();
    }

    /**
     * Photos are taken through PopupCamaraFotografia rather than a camera intent; its
     * POPUP_EVIDENCIAS_DIAGNOSTICO origin is the case regresarDataCamaraCondiciones handles.
     */
    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _alertDialog.dismiss();

            PopupCamaraFotografia _popupCamara = PopupCamaraFotografia.newInstance(null, Constantes.POPUP_EVIDENCIAS_DIAGNOSTICO);
            _popupCamara.show(getChildFragmentManager(), "Tomarfoto");
            _popupCamara.setCancelable(false);
        }
    };

    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //Tu celular necesitara solicitar permisos en tiempo de ejecucion
                    boolean permisoWrite = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean permisoRead = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (!permisoWrite || !permisoRead) {

                        requestPermissions(PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);

                    } else { //Tienes los permisos habilitados, ahora debes abrir la interfaz para obtener las imagenes
                        _alertDialog.dismiss();

                        Intent _intentGaleria = new Intent(Intent.ACTION_GET_CONTENT);
                        _intentGaleria.setType("*/*");
                        _intentGaleria.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*","video/*"});
                        startActivityForResult(_intentGaleria, RESULT_GALERIA);

                    }
                } else { //Tu celular le permite ejecutar la app sin pedir permisos
                    _alertDialog.dismiss();

                    Intent _intentGaleria = new Intent(Intent.ACTION_GET_CONTENT);
                    _intentGaleria.setType("*/*");
                    _intentGaleria.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*","video/*"});
                    startActivityForResult(_intentGaleria, RESULT_GALERIA);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The output file is created before any permission check; when no app can record video or the
     * file cannot be created, the returned Uri is null and the tap does nothing. A value of 0 from
     * checkSelfPermission is PERMISSION_GRANTED.
     */
    private View.OnClickListener _listenerCamaraVideo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Intent _intentCapturaVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            Uri fileUri = abrirCamaraFotografica(_ctx,_intentCapturaVideo);
            if(fileUri != null) {
                try {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //Tu celular necesitara solicitar permisos en tiempo de ejecucion
                        boolean permisoWrite = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0;
                        boolean permisoRead = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE) == 0;
                        boolean permisoCamara = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA) == 0;

                        if (!permisoCamara || !permisoWrite || !permisoRead) {

                            requestPermissions(PERMISSIONS, RP_ABRIR_CAMARA);

                        } else { //Tienes los permisos habilitados, ahora debes abrir la interfaz para obtener las imagenes
                            _alertDialog.dismiss();
                            // With EXTRA_OUTPUT the recording is written to the FileProvider Uri,
                            // so the RESULT_VIDEO case reads the file through _pathfoto rather
                            // than from the returned Intent.
                            _intentCapturaVideo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            startActivityForResult(_intentCapturaVideo, RESULT_VIDEO);
                        }
                    } else { //Tu celular le permite ejecutar la app sin pedir permisos
                        _alertDialog.dismiss();
                        _intentCapturaVideo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(_intentCapturaVideo, RESULT_VIDEO);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Returns a content Uri for a newly created file through the FileProvider authority, which
     * must match the provider declared in the manifest, and stores the file's absolute path in
     * _pathfoto. It returns null when no activity can handle the intent or when creating the file
     * throws IOException.
     */
    public Uri abrirCamaraFotografica(Context _ctx, Intent _intent) {
        Uri _photoURI = null;
        if(_intent.resolveActivity(_ctx.getPackageManager()) != null) {
            File _photoFile = null;
            try {
                _photoFile = UtilsMaster.crearArchivoDeImagen(_ctx);
                _pathfoto = _photoFile.getAbsolutePath();
            } catch (IOException ex) {
                //Error al crear el archivo
            }
            if (_photoFile != null) {
                _photoURI = FileProvider.getUriForFile(_ctx, "app.telrenia.wats.watsapp.fileprovider", _photoFile);
            }
        } else {
            Log.d("DEBUG", "Camara no disponible");
        }
        return _photoURI;
    }

    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        result.getData();
                    }
                }
            });

    /**
     * Dispatches on the request code given to startActivityForResult; each case also requires
     * RESULT_OK, so a cancelled picker or capture does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent _data) {
        super.onActivityResult(requestCode, resultCode, _data);
        switch (requestCode) {
            case RESULT_CAMARA: //RESULTADO DEL INTENT CAMARA
                try {
                    if (requestCode == 1 && resultCode == Activity.RESULT_OK && _pathfoto != null) {

                        UtilsMaster utilsMaster = new UtilsMaster();
                        // compressImage returns the path of a compressed copy; that copy, not the
                        // original, is what gets uploaded and registered.
                        _pathFotografia = utilsMaster.compressImage(_pathfoto, _ctx);

                        _archivoCreado = new File(_pathFotografia);
                        // The file name is the text after the last slash: for
                        // /storage/Pictures/IMG_1.jpg it is IMG_1.jpg, and the upload answer later
                        // registers it under Archivos/diagnostico/tecnico/<ticket>/IMG_1.jpg.
                        _fileName = _pathFotografia.substring( _pathFotografia.lastIndexOf("/")+1);
                        _mediaType = MediaType.parse("image/*");
                        _extensionArchivo = ".jpg";
                        _fileThumb = "";

                        if(_imagenSubirModel.size() > 0) {
                            _imagenSubirModel.clear();
                        }

                        _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado,_fileName,_mediaType,_extensionArchivo));

                        _dataEvidencias = new ImagenSubirModel();
                        _dataEvidencias.set_ctx(_ctx);
                        _dataEvidencias.set_nombreArchivo(_fileName);
                        _dataEvidencias.set_localPath(_pathFotografia);
                        _dataEvidencias.set_bucketPath("Archivos/diagnostico/tecnico/"+_idTicket+"/");
                        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                        // The upload answers in the IDENTIFICADOR_SUBIR_IMAGEN_S3 case, which
                        // reads _dataEvidencias back; a new upload started before then replaces
                        // that object.
                        new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://servicios.example/WS/03/appTecnicos/?");
                    }
                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }
                break;
            case RESULT_GALERIA: //RESULTADO DEL INTENT GALERIA
                if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
                    Uri path;
                    try {

                        // A null result Intent, or a name or path that cannot be resolved, throws
                        // inside this try and ends in the catch below, which shows the upload
                        // error.
                        path = _data.getData();
                        String _nombreArchivo = UtilsMaster.obtenerNombreArchivoURI(path, _ctx);
                        String _filePath = "";

                        if(_nombreArchivo.contains(".mp4") || _nombreArchivo.contains(".MP4")) {
                            _filePath = UtilsMaster.getFilePath(getContext(), path);
                        } else {
                            _filePath = UtilsMaster.getFilePath(getContext(), path);
                        }

                        // The extension test looks for the text anywhere in the path and only in
                        // all-lowercase or all-uppercase form, so /x/foto.JPG passes and
                        // /x/foto.Jpg does not.
                        if(_filePath.contains(".png") || _filePath.contains(".jpg") || _filePath.contains(".jpeg")
                                || _filePath.contains(".PNG") || _filePath.contains(".JPG") || _filePath.contains(".JPEG")) {

                            UtilsMaster utilsMaster = new UtilsMaster();
                            _pathFotografia = utilsMaster.compressImage(_filePath, _ctx);

                            _archivoCreado = new File(_pathFotografia);
                            _fileName = _pathFotografia.substring( _pathFotografia.lastIndexOf("/")+1);
                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";
                            _fileThumb = "";

                            if(_imagenSubirModel.size() > 0) {
                                _imagenSubirModel.clear();
                            }

                            _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado,_fileName,_mediaType,_extensionArchivo));

                            _dataEvidencias = new ImagenSubirModel();
                            _dataEvidencias.set_ctx(_ctx);
                            _dataEvidencias.set_nombreArchivo(_fileName);
                            _dataEvidencias.set_localPath(_pathFotografia);
                            _dataEvidencias.set_bucketPath("Archivos/diagnostico/tecnico/"+_idTicket+"/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                            new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://servicios.example/WS/03/appTecnicos/?");
                        }

                        // ".mp4" in either case reaches the video branch. A path matching neither
                        // the image extensions nor ".mp4" is ignored without any message.
                        if(_filePath.toLowerCase().contains(".mp4")) {

                            // The duration is read in milliseconds and compared with
                            // Constantes.DURACION_VIDEO; a longer video shows a message and is
                            // neither compressed nor uploaded.
                            long _iDuracionVideo = new UtilsMaster().obtenerMilisegundosVideo(_ctx,_filePath);
                            if(_iDuracionVideo > Constantes.DURACION_VIDEO) {
                                UtilsMaster _utilsMaster = new UtilsMaster();
                                _utilsMaster.enviarMensajeUsuario(_ctx, getString(R.string.duracionvideo), getActivity());
                            } else {

                                // mkdirs returns false when the folder already exists, so
                                // isDirectory covers that case; if neither holds, the video is
                                // dropped without a message.
                                File _fileVideos = new File(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos");

                                // Crear directorio
                                if (_fileVideos.mkdirs() || _fileVideos.isDirectory()) {
                                    // The thumbnail is made from the original video before
                                    // compression, and _pathThumb is set before ComprimirVideo
                                    // starts so okCallBackPath finds it.
                                    Bitmap _thumb = ThumbnailUtils.createVideoThumbnail(_filePath, MediaStore.Images.Thumbnails.MINI_KIND);
                                    _pathThumb = UtilsMaster.crearThumbnail(_thumb);
                                    // Compression runs asynchronously with the source path and the
                                    // output folder; its result path arrives in okCallBackPath.
                                    new UtilsMaster.ComprimirVideo(_ctx, this).execute(_filePath, _fileVideos.getPath());
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.i("No tomaste foto", e.toString());
                        new UtilsMaster().enviarMensajeUsuario(_ctx,getResources().getString(R.string.error_subida_s3),getActivity());
                    }
                }
                break;
            case RESULT_VIDEO: //RESULTADO DEL INTENT CAMARA DE VIDEO
                try {
                    // The recording was written to _pathfoto through EXTRA_OUTPUT, so that path is
                    // measured, thumbnailed and compressed, under the same duration limit as
                    // gallery videos.
                    if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                        long _iDuracionVideo = new UtilsMaster().obtenerMilisegundosVideo(_ctx,_pathfoto);
                        if(_iDuracionVideo > Constantes.DURACION_VIDEO) {
                            UtilsMaster _utilsMaster = new UtilsMaster();
                            _utilsMaster.enviarMensajeUsuario(_ctx, "El video dura más de 30 segundos no se puede subir", getActivity());
                        } else {

                            File _fileVideos = new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos");

                            // Crear directorio
                            if (_fileVideos.mkdirs() || _fileVideos.isDirectory()) {
                                Bitmap _thumb = ThumbnailUtils.createVideoThumbnail(_pathfoto, MediaStore.Images.Thumbnails.MINI_KIND);
                                _pathThumb = UtilsMaster.crearThumbnail(_thumb);
                                new UtilsMaster.ComprimirVideo(_ctx, this).execute(_pathfoto, _fileVideos.getPath());
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.i("No grabaste video", e.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the listing form; the answer arrives in okCallBack or errorCallBack under
     * IDENTIFICADOR_OBTENER_TICKET_DIAGNOSTICO_EVIDENCIA and rebuilds the grid.
     */
    private void obtenerDiagnosticoTicketEvidencias(int _idTecnico,int _idDiagnostico) {
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDiagnosticoTicketEvidencias");
        _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico",String.valueOf(_idDiagnostico));
        RequestBody _formBody = _formBuilder.build();
        new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_OBTENER_TICKET_DIAGNOSTICO_EVIDENCIA).execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Registers the entry at index 0 of _imagenSubirModel, which must exist, as a multipart form.
     * vc_evidencia gets the file name up to its last dot: IMG_1.jpg gives IMG_1, and a name with
     * no dot makes substring throw.
     */
    private void registrarDiagnosticoEvidencias(int _idTecnico,int _idDiagnostico,int _idTicket,float _fLat,float _fLon,String _VCEvidencia,String _vcArchivoThumb,String _vcArchivoS3) {
        String _nombreImagen = _imagenSubirModel.get(0).get_nombreArchivo(),
                _extensionImagen = _imagenSubirModel.get(0).get_nombreArchivo().substring(0,_imagenSubirModel.get(0).get_nombreArchivo().lastIndexOf("."));
        MediaType _typeImage = _imagenSubirModel.get(0).get_mediaType();
        File _sourceFile = _imagenSubirModel.get(0).get_archivoCreado();

        System.out.println("NOMBREIMAGEN " + _nombreImagen);

        MultipartBody.Builder _body = new MultipartBody.Builder();
        _body.setType(MultipartBody.FORM);
        _body.addFormDataPart("ws_serv","registrarDiagnosticoEvidencias");
        _body.addFormDataPart("id_tecnico",String.valueOf(_idTecnico));
        _body.addFormDataPart("id_diagnostico",String.valueOf(_idDiagnostico));
        _body.addFormDataPart("id_ticket",String.valueOf(_idTicket));
        _body.addFormDataPart("f_lat",String.valueOf(_fLat));
        _body.addFormDataPart("f_lon",String.valueOf(_fLon));
        _body.addFormDataPart("vc_evidencia",_extensionImagen);

        // Sin ruta en S3 el archivo se envía directamente en la petición
        if (UtilsMaster.isEmptyString(_vcArchivoS3) || _vcArchivoS3.equals("")) {
            _body.addFormDataPart("uploaded_file",_fileName,RequestBody.create(_mediaType,_sourceFile));

            if(_pathThumb != null) {
                MediaType _typeImageThumb = MediaType.parse("image/*");
                _fileThumb = _pathThumb.substring( _pathThumb.lastIndexOf("/")+1);
                _sourceFileThumb = new File(_pathThumb);
                _body.addFormDataPart("uploaded_thumbnail",_fileThumb,RequestBody.create(_typeImageThumb,_sourceFileThumb));
            }
        }

        // The image path passes null here and sends no thumbnail field; the video path passes the
        // thumbnail's bucket key.
        if (!UtilsMaster.isEmptyString(_vcArchivoThumb)) {
            _body.addFormDataPart("vc_archivo_thumb",_vcArchivoThumb);
        }

        // The bucket key is always sent; both shown callers pass one built from the bucket path
        // and the file name.
        _body.addFormDataPart("vc_archivo_s3",_vcArchivoS3);
        Log.i("PATH_S3",_vcArchivoS3);

        RequestBody _requestBody = _body.build();
        // Registration goes to a different endpoint than the listing and the bucket uploads; its
        // answer arrives under IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_EVIDENCIA.
        new UtilsMaster.WSCall(_requestBody,_ctx,this,IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_EVIDENCIA).execute("https://servicios.example/WS/03/appTecnicos/whirlpool/?");
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_OBTENER_TICKET_DIAGNOSTICO_EVIDENCIA:
                try {
                    // A missing or non-array data field throws JSONException, which is only
                    // printed, so the grid keeps its current content.
                    JSONArray _jsonArray = _data.getJSONArray("data");

                    if(_jsonArray != null) {
                        if (_jsonArray.length() > 0) {
                            // Cleared only once the array has rows; the loop then rebuilds the
                            // list from scratch.
                            _evidenciasDanios.clear();

                            for (int i = 0; i < _jsonArray.length(); i++) {
                                JSONObject _jsonObject = _jsonArray.getJSONObject(i);

                                int _idDiagnosticoEvidenciaDanio = Integer.parseInt(_jsonObject.getString("id_diagnostico_evidencia_danio")),
                                        _idDiagnostico = Integer.parseInt(_jsonObject.getString("id_diagnostico")),
                                        _idEvidenciaTipo = Integer.parseInt(_jsonObject.getString("id_evidencia_tipo")),
                                        _iTipoArchivo = Integer.parseInt(_jsonObject.getString("i_tipo_archivo"));

                                String _urlArchivo = _jsonObject.getString("vc_url_archivo"),
                                        _VCEvidencia = _jsonObject.getString("vc_evidencia"),
                                        _vcArchivoThumb = _jsonObject.getString("vc_url_archivo_thumb"),
                                        _vcArchivoS3 = _jsonObject.getString("vc_url_archivo_s3");

                                // Only rows with id_evidencia_tipo 11 become tiles; other rows,
                                // and file types other than image or video, are skipped.
                                if (_idEvidenciaTipo == 11) {
                                    switch (_iTipoArchivo) {
                                        case TIPO_IMAGEN:
                                            // vc_url_archivo is used only when the bucket path is
                                            // the empty string; otherwise the bucket path becomes
                                            // the tile's URL. Videos follow the same rule and also
                                            // carry the thumbnail URL.
                                            if(UtilsMaster.isEmptyString(_vcArchivoS3) && _vcArchivoS3.equals("")) {
                                                _evidenciasDanios.add(new EvidenciasDaniosModel(_idDiagnosticoEvidenciaDanio,_idDiagnostico,_idTecnico,_idTicket,_iTipoArchivo,_urlArchivo,_VCEvidencia,""));
                                            } else {
                                                _evidenciasDanios.add(new EvidenciasDaniosModel(_idDiagnosticoEvidenciaDanio,_idDiagnostico,_idTecnico,_idTicket,_iTipoArchivo,_vcArchivoS3,_VCEvidencia,""));
                                            }
                                            break;
                                        case TIPO_VIDEO:
                                            if(UtilsMaster.isEmptyString(_vcArchivoS3) && _vcArchivoS3.equals("")) {
                                                _evidenciasDanios.add(new EvidenciasDaniosModel(_idDiagnosticoEvidenciaDanio,_idDiagnostico,_idTecnico,_idTicket,_iTipoArchivo,_urlArchivo,_VCEvidencia,_vcArchivoThumb));
                                            } else {
                                                _evidenciasDanios.add(new EvidenciasDaniosModel(_idDiagnosticoEvidenciaDanio,_idDiagnostico,_idTecnico,_idTicket,_iTipoArchivo,_vcArchivoS3,_VCEvidencia,_vcArchivoThumb));
                                            }
                                            break;
                                    }
                                }
                            }

                            // The add tile goes last, after every server row, which keeps the
                            // count test of the next button valid.
                            _evidenciasDanios.add(new EvidenciasDaniosModel(0,0,_idTecnico,_idTicket,TIPO_IMAGEN,"file:///android_asset/add_evidencia.png","btnAdd",""));
                            _evidenciasDaniosAdapter = new EvidenciasDaniosAdapter(getActivity(), _evidenciasDanios, this, _managerDialog, _idTecnico);
                            _rvContenedorEvidencias.setAdapter(_evidenciasDaniosAdapter);
                        } else {
                            _evidenciasDanios.clear();
                            _evidenciasDanios.add(new EvidenciasDaniosModel(0,0,_idTecnico,_idTicket,TIPO_IMAGEN,"file:///android_asset/add_evidencia.png","btnAdd",""));
                            _evidenciasDaniosAdapter = new EvidenciasDaniosAdapter(getActivity(), _evidenciasDanios, this, _managerDialog, _idTecnico);
                            _rvContenedorEvidencias.setAdapter(_evidenciasDaniosAdapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_EVIDENCIA:
                try {
                    // A positive id means the evidence was stored: the chooser is dismissed and
                    // the grid is reloaded from the server so the new tile shows with its server
                    // ids. An id of 0 or less changes nothing.
                    JSONObject _jsonObject = _data.getJSONObject("data");
                    int _idDiagnosticoEvidenciaDanio = Integer.parseInt(_jsonObject.getString("id_diagnostico_evidencia_danio"));
                    if(_idDiagnosticoEvidenciaDanio > 0) {
                        _alertDialog.dismiss();

                        _evidenciasDanios.clear();

                        obtenerDiagnosticoTicketEvidencias(_idTecnico, _idDiagnostico);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The raw response is taken as the uploaded object's URL, and an empty one shows the
            // upload error. Registration then needs location turned on; otherwise the location
            // alert is shown and nothing is registered. The key registered is the bucket path plus
            // the file name, not the returned URL.
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                _dataEvidencias.set_bucketUrlObject(_dataResponse);
                if(UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) && _dataEvidencias.get_bucketUrlObject().equals("")) {
                    UtilsMaster _utilsMaster = new UtilsMaster();
                    _utilsMaster.enviarMensajeUsuario(_ctx,getResources().getString(R.string.error_subida_s3),getActivity());
                } else {
                    _gps = new GPSCoordenadas(_ctx);
                    if(_gps.estaActivaUbicacion()) {
                        // The coordinates come as text and are parsed to floats here.
                        float _fLatitud = Float.parseFloat(_gps.obtenerLatitud());
                        float _fLongitud = Float.parseFloat(_gps.obtenerLongitud());

                        String _pathS3 = _dataEvidencias.get_bucketPath()+_dataEvidencias.get_nombreArchivo();
                        Log.i("PATH_VC_S3",_pathS3);
                        registrarDiagnosticoEvidencias(_idTecnico,_idDiagnostico,_idTicket,_fLatitud,_fLongitud,_pathFotografia, null, _pathS3);
                    } else {
                        _gps.mostrarAlertaLocation();
                    }
                }
                break;
            // Marks the video as uploaded whenever a response text arrives, then starts the
            // thumbnail upload.
            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                if(!UtilsMaster.isEmptyString(_dataResponse) || !_dataResponse.equals("")) {
                    _dataEvidenciasVerificar.set_subioVideo(true);
                    if(_dataThumbPendiente != null) {
                        new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataThumbPendiente).execute("https://servicios.example/WS/03/appTecnicos/?");
                        // Cleared after starting so a repeated video answer does not upload the
                        // thumbnail again.
                        _dataThumbPendiente = null;
                    }
                }
                break;
            // Registration of a video evidence is driven only by this thumbnail response. The
            // thumbnail upload starts only after the video upload succeeded.
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:
                if(UtilsMaster.isEmptyString(_dataResponse) && _dataResponse.equals("")) {
                    UtilsMaster _utilsMaster = new UtilsMaster();
                    _utilsMaster.enviarMensajeUsuario(_ctx,getResources().getString(R.string.error_subida_s3),getActivity());
                } else {
                    // Marks the thumbnail as uploaded, then registers the video with both bucket
                    // keys that okCallBackPath saved.
                    _dataEvidenciasVerificar.set_subioThumb(true);
                    _gps = new GPSCoordenadas(_ctx);
                    if(_gps.estaActivaUbicacion()) {
                        float _fLatitud = Float.parseFloat(_gps.obtenerLatitud());
                        float _fLongitud = Float.parseFloat(_gps.obtenerLongitud());

                        String _vcArchivoThumb = _dataEvidenciasVerificar.get_pathThumbVideo();
                        String _vcArchivoS3video = _dataEvidenciasVerificar.get_pathVideo();


                        if(_imagenSubirModel.size() > 0) {
                            _imagenSubirModel.clear();
                        }

                        // _archivoCreado and _fileName still hold the compressed video from
                        // okCallBackPath, so vc_evidencia comes from the video's name, while
                        // _mediaType and _extensionArchivo hold the thumbnail's image values.
                        _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado,_fileName,_mediaType,_extensionArchivo));

                        registrarDiagnosticoEvidencias(_idTecnico,_idDiagnostico,_idTicket,_fLatitud,_fLongitud,_pathFotografia, _vcArchivoThumb, _vcArchivoS3video);
                    } else {
                        _gps.mostrarAlertaLocation();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A failed listing empties the list and refreshes the grid; a failed video upload shows the
     * upload error. Failures of the other calls are ignored.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_OBTENER_TICKET_DIAGNOSTICO_EVIDENCIA:
                _evidenciasDanios.clear();
                if(_evidenciasDaniosAdapter != null) {
                    _evidenciasDaniosAdapter.notifyDataSetChanged();
                }
                break;
            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                UtilsMaster _utilsMaster = new UtilsMaster();
                _utilsMaster.enviarMensajeUsuario(_ctx,getResources().getString(R.string.error_subida_s3),getActivity());
                break;
        }
    }

    /**
     * For the add tile all three results are checked in PERMISSIONS order; the storage ones only
     * below the versions where they can no longer be granted. Granting only closes the chooser;
     * nothing is opened automatically.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        switch (requestCode) {
            case RP_ABRIR_ESCRITURA_GALERIA:
                // Three results are needed before indexes 1 and 2 are read; a shorter array counts
                // as refused.
                if (grantResult.length > 2 && grantResult[0] == PackageManager.PERMISSION_GRANTED
                        && UtilsMaster.almacenamientoConcedido(Manifest.permission.WRITE_EXTERNAL_STORAGE, grantResult[1])
                        && UtilsMaster.almacenamientoConcedido(Manifest.permission.READ_EXTERNAL_STORAGE, grantResult[2])) {
                    if (_alertDialog != null) {
                        _alertDialog.dismiss();
                    }
                } else {
                    UtilsMaster _utilsMaster = new UtilsMaster();
                    _utilsMaster.enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), getActivity());
                }
                break;
            case RP_ABRIR_CAMARA:
                // For this code only the first result, the camera, is checked.
                if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED){
                    _alertDialog.dismiss();
                } else {
                    UtilsMaster _utilsMaster = new UtilsMaster();
                    _utilsMaster.enviarMensajeUsuario(_ctx,getResources().getString(R.string.aceptarpermisos), getActivity());
                }
                break;
        }
    }

    /**
     * Acts only on btnAdd, the text of the add tile; any other value is ignored. On API 23 and
     * later camera and storage must all be granted before the chooser opens; otherwise all three
     * are requested under the gallery code, so the answer goes to the case that tests all three
     * results.
     */
    @Override
    public void sendDataToActivity(String _valor) {
        if(_valor.equals("btnAdd")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //Validación de los permisos
                //Checar el estado actual del permiso
                boolean permisoCamara = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA) == 0;
                boolean permisoWrite = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean permisoRead = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);

                if(!permisoCamara || !permisoWrite || !permisoRead) {
                    //Si no es otorgado el permiso, solicitelo
                    requestPermissions(PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                } else {
                    Log.i("OKPERMISSIONS","OK");
                    elegirFuenteDeImagen();
                }

            } else { //Anterior a marshmallow
                elegirFuenteDeImagen();
            }
        }
    }

    @Override
    public void okCallBackPath(String _dataResponse) {
        // Runs with the path of the compressed video. It starts the video upload and keeps the
        // thumbnail's, which starts once the video is uploaded. _dataEvidencias is reassigned
        // between them, so each request keeps the object it was given. _dataEvidenciasVerificar
        // records both bucket paths for the thumbnail callback.
        _pathFotografia = _dataResponse;
        _dataEvidenciasVerificar = new ImagenSubirModel();
        _archivoCreado = new File(_pathFotografia);
        _fileName = _pathFotografia.substring( _pathFotografia.lastIndexOf("/")+1);
        _mediaType = MediaType.parse("video/*");
        _extensionArchivo = ".mp4";

        if(_imagenSubirModel.size() > 0) {
            _imagenSubirModel.clear();
        }

        _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado,_fileName,_mediaType,_extensionArchivo));

        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileName);
        _dataEvidencias.set_localPath(_pathFotografia);
        _dataEvidencias.set_bucketPath("Archivos/diagnostico/tecnico/"+_idTicket+"/");

        // For ticket 42 and VID_1.mp4 this key is Archivos/diagnostico/tecnico/42/VID_1.mp4, the
        // value later sent as vc_archivo_s3.
        String _bucketFullPath = _dataEvidencias.get_bucketPath()+_dataEvidencias.get_nombreArchivo();

        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_VIDEO);

        _dataEvidenciasVerificar.set_pathVideo(_bucketFullPath);

        new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_VIDEO_S3, _dataEvidencias).execute("https://servicios.example/WS/03/appTecnicos/?");

        // _pathThumb was set in onActivityResult before compression started; the thumbnail keeps
        // its own file name under the same ticket folder.
        _sourceFileThumb = new File(_pathThumb);
        _fileThumb = _pathThumb.substring( _pathThumb.lastIndexOf("/")+1);
        // Only the type and extension switch to the thumbnail's values; _archivoCreado and
        // _fileName stay on the video.
        _mediaType = MediaType.parse("image/*");
        _extensionArchivo = ".jpg";


        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileThumb);
        _dataEvidencias.set_localPath(_pathThumb);
        _dataEvidencias.set_bucketPath("Archivos/diagnostico/tecnico/"+_idTicket+"/");

        String _bucketFullPathThumb = _dataEvidencias.get_bucketPath()+_dataEvidencias.get_nombreArchivo();

        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

        _dataEvidenciasVerificar.set_pathThumbVideo(_bucketFullPathThumb);

        _dataThumbPendiente = _dataEvidencias;
    }

    /**
     * Forwards every dismissal to the host activity when it implements OnDismissListener, so the
     * host learns when this step closes, whether by next, back or any other way.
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
     * The accessors below only read or replace the fields; setting a list swaps the object rather
     * than copying into the current one.
     */
    public int get_idWHProblema() {
        return _idWHProblema;
    }

    public void set_idWHProblema(int _idWHProblema) {
        this._idWHProblema = _idWHProblema;
    }

    public int get_idWHCausa() {
        return _idWHCausa;
    }

    public void set_idWHCausa(int _idWHCausa) {
        this._idWHCausa = _idWHCausa;
    }

    public int get_idWHSolucion() {
        return _idWHSolucion;
    }

    public void set_idWHSolucion(int _idWHSolucion) {
        this._idWHSolucion = _idWHSolucion;
    }

    public Context get_ctx() {
        return _ctx;
    }

    /**
     * A context set here is replaced the next time onViewCreated runs.
     */
    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    public ArrayList<CausaModel> get_causaListModel() {
        return _causaListModel;
    }

    public void set_causaListModel(ArrayList<CausaModel> _causaListModel) {
        this._causaListModel = _causaListModel;
    }

    public ArrayList<SolucionModel> get_solucionListModel() {
        return _solucionListModel;
    }

    public void set_solucionListModel(ArrayList<SolucionModel> _solucionListModel) {
        this._solucionListModel = _solucionListModel;
    }

    public ArrayList<ItemsSpinnerGenericoModel> get_solucionesModel() {
        return _solucionesModel;
    }

    public void set_solucionesModel(ArrayList<ItemsSpinnerGenericoModel> _solucionesModel) {
        this._solucionesModel = _solucionesModel;
    }

    /**
     * The dialog is shown during super.onStart, so the MATCH_PARENT size is applied afterwards to
     * make it fill the screen; ADJUST_NOTHING keeps the keyboard from resizing or panning it.
     */
    @Override
    public void onStart() {
        super.onStart();
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        ((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        App _app = (App)getActivity().getApplication();
        socket = _app.getSocket();
        socket.connected();

    }

    /**
     * Receives the photo path from the camera popup; only the POPUP_EVIDENCIAS_DIAGNOSTICO origin
     * is handled and the conditions object is not used. The photo then follows the same compress,
     * upload and register path as a gallery image, and any exception is only logged, so the user
     * sees no message.
     */
    @Override
    public void regresarDataCamaraCondiciones(String _data, int _origen,CondicionesEvidenciasModel _condicionesObj) {
        switch (_origen) {
            case Constantes.POPUP_EVIDENCIAS_DIAGNOSTICO:
                try {
                    UtilsMaster utilsMaster = new UtilsMaster();
                    _pathFotografia = utilsMaster.compressImage(_data, _ctx);

                    _archivoCreado = new File(_pathFotografia);
                    _fileName = _pathFotografia.substring( _pathFotografia.lastIndexOf("/")+1);
                    _mediaType = MediaType.parse("image/*");
                    _extensionArchivo = ".jpg";
                    _fileThumb = "";

                    if(_imagenSubirModel.size() > 0) {
                        _imagenSubirModel.clear();
                    }

                    _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado,_fileName,_mediaType,_extensionArchivo));

                    _dataEvidencias = new ImagenSubirModel();
                    _dataEvidencias.set_ctx(_ctx);
                    _dataEvidencias.set_nombreArchivo(_fileName);
                    _dataEvidencias.set_localPath(_pathFotografia);
                    _dataEvidencias.set_bucketPath("Archivos/diagnostico/tecnico/"+_idTicket+"/");
                    _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                    new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias).execute("https://servicios.example/WS/03/appTecnicos/?");
                } catch (Exception e) {
                    Log.i("Excepcion", e.toString());
                }
                break;
            default: break;
        }
    }
}
