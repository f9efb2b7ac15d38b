/*
 * Shows a full-screen dialog that lists the damage evidence photos and videos of one diagnostic
 * and lets the technician add more before moving on to pending parts. onViewCreated takes the
 * ticket and diagnostic ids from whichever model was given and asks the web service for the list.
 * okCallBack rebuilds that list with an add-button entry at its end. Tapping that entry leads to
 * permission checks and a choice of camera, gallery or recorder. An image is compressed, uploaded
 * to the bucket and registered. A video is compressed, uploaded, has its thumbnail uploaded and is
 * then registered, and each registration refetches the list.
 */
package app.telrenia.wats.watsapp.fragments;

import android.Manifest;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.adapters.EvidenciasDaniosAdapter;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CallbackPath;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToFragment;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.EvidenciasDaniosModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.utils.UtilsMaster.ComprimirVideo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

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

import static android.app.Activity.RESULT_OK;
import static app.telrenia.wats.watsapp.utils.UtilsMaster.crearArchivoDeImagen;
import static app.telrenia.wats.watsapp.utils.UtilsMaster.crearThumbnail;
import static app.telrenia.wats.watsapp.utils.UtilsMaster.getFilePath;
import static app.telrenia.wats.watsapp.utils.UtilsMaster.isEmptyString;
import static app.telrenia.wats.watsapp.utils.UtilsMaster.obtenerNombreArchivoURI;

/**
 * Receives the results of its own asynchronous work through four interfaces, and each helper is
 * handed this fragment as its callback target. okCallBack and errorCallBack get web-service and
 * bucket-upload results tagged with an identifier. okCallBackPath gets the compressed video path,
 * and regresarDataCamaraCondiciones gets the camera popup's photo. sendDataToActivity gets values
 * such as "btnAdd" from the evidence adapter.
 */
public class PopupDiagnosticoEvidenciasDanios extends DialogFragment implements CallBackInterface, ActivityCommunicator, CallbackPath, CamaraResultadoToFragment {

    /**
     * Tags passed with each web-service or bucket call. okCallBack and errorCallBack switch on
     * them to learn which request answered, so the values must stay distinct from one another.
     */
    public final static int IDENTIFICADOR_OBTENER_TICKET_DIAGNOSTICO_EVIDENCIA = 0;
    public final static int IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_EVIDENCIA = 1;
    public final static int IDENTIFICADOR_SUBIR_IMAGEN_S3 = 2;
    public final static int IDENTIFICADOR_SUBIR_VIDEO_S3 = 3;
    public final static int IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3 = 4;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. Activity results and
     * permission results arrive through different callbacks, so sharing values with the RP_
     * permission codes does not clash.
     */
    public static final int RESULT_GALERIA = 0;
    public static final int RESULT_CAMARA = 1;
    public static final int RESULT_VIDEO = 2;

    /**
     * File types as they arrive in i_tipo_archivo and in the cached models. Only these two values
     * produce list entries.
     */
    public static final int TIPO_IMAGEN = 1;
    public static final int TIPO_VIDEO = 2;

    /**
     * Resource kinds given to set_tipoRecurso on each upload model: images and thumbnails use
     * RECURSO_TIPO_IMAGEN, and the compressed video uses RECURSO_TIPO_VIDEO.
     */
    public static final int RECURSO_TIPO_IMAGEN = 1;
    public static final int RECURSO_TIPO_VIDEO = 2;

    /**
     * Permission request codes. The gallery option and the add-button tap use
     * RP_ABRIR_ESCRITURA_GALERIA, the video option uses RP_ABRIR_CAMARA, and
     * onRequestPermissionsResult checks the two differently.
     */
    public static final int RP_ABRIR_ESCRITURA_GALERIA = 0;
    public static final int RP_ABRIR_CAMARA = 1;

    public static final boolean VERSION_PRUEBA = false;

    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;
    @BindView(R.id.rvcontenedorevidencias)
    RecyclerView _rvContenedorEvidencias;
    @BindView(R.id.btnatras)
    Button _btnAtras;
    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;
    @BindView(R.id.btnexplosionado)
    ProportionalImageView _btnExplosionado;
    @BindView(R.id.btnmanual)
    ProportionalImageView _btnManual;
    @BindView(R.id.tvfolio)
    TextView _tvFolio;
    @BindView(R.id.tvmodeloserie)
    TextView _tvModeloSerie;
    @BindView(R.id.tvnombreservicio)
    TextView _tvNombreServicio;
    /**
     * Empty by default, so that when neither model supplies a URL, isEmptyString hides the
     * matching viewer button.
     */
    private String _urlExplosionado = "";
    private String _urlManual = "";
    private String _folioInterno = "";
    /**
     * Local path of the thumbnail made from the latest picked or recorded video, taken before
     * compression. okCallBackPath builds the thumbnail upload from it.
     */
    private String _pathThumb = "";
    TextView _tvcamara;
    TextView _tvgaleria;
    TextView _tvcamaravideo;
    /**
     * Source-choice dialog built by elegirFuenteDeImagen, and null until that method runs once.
     * The option listeners, the permission results and a successful registration dismiss it.
     */
    AlertDialog _alertDialog;
    private Context _ctx;
    private FragmentManager _managerDialog;
    private GPSCoordenadas _gps;
    /**
     * _idTicket and _idDiagnostico come from the models, while _idTecnico and _idCTecnico come
     * from user preferences. The ticket id also names the bucket folder of every upload.
     */
    private int _idTicket;
    private int _idTecnico;
    private int _idCTecnico;
    private int _idDiagnostico;
    /**
     * Holds at most one entry, the file of the capture in progress. Every capture path clears it
     * before adding, and registrarDiagnosticoEvidencias reads entry 0.
     */
    ArrayList<ImagenSubirModel> _imagenSubirModel = new ArrayList<>();
    /**
     * Backs the evidence adapter. Every list built here ends with one add-button entry whose
     * evidence text is "btnAdd".
     */
    ArrayList<EvidenciasDaniosModel> _evidenciasDanios = new ArrayList<>();
    //Thumbnail.
    String _fileThumb;
    //Subir data tipo imagen.
    ImagenSubirModel _dataEvidencias;
    //Permisos Alertdialog.
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Rebuilt on every fetch, because a FormBody.Builder keeps the fields already added and would
     * otherwise repeat the previous request's parameters.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    EvidenciasDaniosAdapter _evidenciasDaniosAdapter;
    /**
     * Both start non-null, and newInstance may replace either with null. The null checks in
     * onViewCreated and in the button listeners then decide whether the service flow or the
     * diagnostic flow runs.
     */
    ServicioDataModel _serviciosData = new ServicioDataModel();
    DiagnosticoModel _diagnostico = new DiagnosticoModel();
    //Almacena data que se va subir.
    String _fileName;
    String _nombreImagen;
    MediaType _mediaType;
    File _sourceFileThumb = null;
    File _archivoCreado;
    String _extensionArchivo;
    //Datos bitmap para imagen.
    String _pathFotografia;
    Bitmap _bitMap;
    String _pathfoto;
    /**
     * Per-video record created in okCallBackPath. It stores the bucket keys of the video and of
     * its thumbnail plus the two upload flags, and the thumbnail callback builds the registration
     * from it.
     */
    ImagenSubirModel _dataEvidenciasVerificar;
    /**
     * Thumbnail upload prepared by okCallBackPath and kept waiting until the video upload
     * succeeds. The video callback starts it and resets this field to null, so it starts only
     * once.
     */
    private ImagenSubirModel _dataThumbPendiente;

    public PopupDiagnosticoEvidenciasDanios() {
        // Required empty public constructor
    }

    /**
     * The models also go into the arguments as JSON (a null one as null), so a fragment the system
     * recreates through the empty constructor reads them back in onCreate. When both are given,
     * onViewCreated lets _serviciosData win.
     */
    public static PopupDiagnosticoEvidenciasDanios newInstance(ServicioDataModel _servicioDataModel, DiagnosticoModel _diagModel) {
        PopupDiagnosticoEvidenciasDanios _popup = new PopupDiagnosticoEvidenciasDanios();
        _popup._serviciosData = _servicioDataModel;
        _popup._diagnostico = _diagModel;
        Bundle args = new Bundle();
        args.putString("servicio_data", new Gson().toJson(_servicioDataModel));
        args.putString("diagnostico_data", new Gson().toJson(_diagModel));
        _popup.setArguments(args);
        return _popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment (non-null savedInstanceState) reads the models back from the
        // JSON arguments. On first creation the instances that newInstance assigned are kept.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The title feature has to be requested before the dialog receives its content view, which
        // the DialogFragment sets after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_prediagnostico_evidencias, container, false);

        // Binds the @BindView fields to this view. They stay null until this runs, and all later
        // code uses them.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        _ctx = view.getContext();

        // Both ids are stored as strings. Integer.parseInt throws NumberFormatException when the
        // stored value is missing or is not a number.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));
        // Framework fragment manager, handed to the evidence adapter. The button listeners use the
        // support manager instead.
        _managerDialog = getActivity().getFragmentManager();

        // Diagnostic flow: fills the header and shows the evidences already cached in the model,
        // before the server fetch further down replaces them.
        if (_diagnostico != null) {

            _idTicket = _diagnostico.get_idTicket();
            _idDiagnostico = _diagnostico.get_idDiagnostico();
            _urlExplosionado = _diagnostico.get_explosionado();
            _urlManual = _diagnostico.get_manual();
            _folioInterno = _diagnostico.get_folioInterno();

            if (!isEmptyString(_urlExplosionado)) {
                _btnExplosionado.setVisibility(View.VISIBLE);
            } else {
                _btnExplosionado.setVisibility(View.GONE);
            }

            if (!isEmptyString(_urlManual)) {
                _btnManual.setVisibility(View.VISIBLE);
            } else {
                _btnManual.setVisibility(View.GONE);
            }

            _tvNombreServicio.setText(_diagnostico.get_nombreServicio());
            _tvFolio.setText("Folio: " + _diagnostico.get_folio());
            _tvModeloSerie.setText(_diagnostico.get_modelo());

            // Draws the cached list at once, so the screen is not empty while the fetch runs or
            // when there is no connection.
            obtenerListadoEvidencias(_diagnostico);

        }

        // Runs after the diagnostic block, so when both models are given, the service data's ids,
        // URLs and header texts win.
        if (_serviciosData != null) {

            _idTicket = _serviciosData.get_idTicket();
            _idDiagnostico = _serviciosData.get_idDiagnostico();
            _urlExplosionado = _serviciosData.get_urlExplosionado();
            _urlManual = _serviciosData.get_urlManual();
            _folioInterno = _serviciosData.get_folioInterno();

            if (!isEmptyString(_urlExplosionado)) {
                _btnExplosionado.setVisibility(View.VISIBLE);
            } else {
                _btnExplosionado.setVisibility(View.GONE);
            }

            if (!isEmptyString(_urlManual)) {
                _btnManual.setVisibility(View.VISIBLE);
            } else {
                _btnManual.setVisibility(View.GONE);
            }

            _tvNombreServicio.setText(_serviciosData.get_nombreServicio());
            _tvFolio.setText("Folio: " + _serviciosData.get_folioServicio());
            _tvModeloSerie.setText(_serviciosData.get_modeloServicio());
        }

        // Resuming a diagnostic passes no service data: the title then shows the diagnostic's folio.
        _tvTitulo.setText("TICKET " + (_serviciosData != null ? _serviciosData.get_folioInterno() + "/" + _serviciosData.get_folioExterno() : _diagnostico.get_folio()));
        _tvSubtitulo.setText(getResources().getText(R.string.diagnostico));

        new UtilsMaster().setupRecycler(_rvContenedorEvidencias, 2, _ctx);

        // Light status-bar icons exist from API 23. Clearing FLAG_TRANSLUCENT_STATUS and adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Applies to the host activity, so the portrait lock stays in place after this dialog
        // closes.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_5;

        // Close stores the ticket id in preferences and returns to the ticket detail.
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing DetalleServicioActivity forward and finishes
        // the activities above it, instead of stacking a new one.
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));
                Intent _intentDetalleTicket = new Intent(_ctx, DetalleServicioActivity.class);
                _intentDetalleTicket.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _intentDetalleTicket.putExtra("from_licitacion", "0");
                ActivityOptions _activityOptions = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(_intentDetalleTicket, _activityOptions.toBundle());
            }
        });

        // Back reopens the revision step with the same model, one popup for each model that is
        // non-null. setArguments replaces that fragment's whole argument bundle with the
        // technician and diagnostic ids.
        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle _bundleDiag = new Bundle();
                _bundleDiag.putInt("tecnico", _idTecnico);
                _bundleDiag.putInt("diagnostico", _idDiagnostico);
                androidx.fragment.app.FragmentManager _fragManagerDiag = getActivity().getSupportFragmentManager();
                if (_diagnostico != null) {
                    PopupDiagnosticoRevision _popupRevision = PopupDiagnosticoRevision.newInstance(null, _diagnostico);
                    _popupRevision.setArguments(_bundleDiag);
                    _popupRevision.show(_fragManagerDiag, "PopupDiagnosticoRevision");
                }
                if (_serviciosData != null) {
                    PopupDiagnosticoRevision _popupRevision = PopupDiagnosticoRevision.newInstance(_serviciosData, null);
                    _popupRevision.setArguments(_bundleDiag);
                    _popupRevision.show(_fragManagerDiag, "PopupDiagnosticoRevision");
                }

                getDialog().dismiss();

            }
        });

        _btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list given to the adapter always ends with the add-button entry, so a count
                // above one means at least one real evidence. One photo plus the button gives 2
                // and moves on, while the button alone gives 1 and shows the upload reminder.
                if (_evidenciasDaniosAdapter != null && _evidenciasDaniosAdapter.getItemCount() > 1) {
                    //Si viene del diagnostico.
                    if (_diagnostico != null) {
                        getDialog().dismiss();
                        // Hands the current evidence list, add-button entry included, to the parts
                        // step through the model.
                        _diagnostico.set_evidencias(_evidenciasDanios);
                        PopupDiagnosticoPiezasPendientes _cambioDePiezas = PopupDiagnosticoPiezasPendientes.newInstance(null, _diagnostico);
                        _cambioDePiezas.show(getActivity().getSupportFragmentManager(), "Registra cambio de piezas");
                        _cambioDePiezas.setCancelable(false);

                    }

                    //Si viene del servicio.
                    if (_serviciosData != null) {
                        getDialog().dismiss();
                        _serviciosData.set_evidencias(null);
                        _serviciosData.set_evidencias(_evidenciasDanios);
                        PopupDiagnosticoPiezasPendientes _cambioDePiezas = PopupDiagnosticoPiezasPendientes.newInstance(_serviciosData, null);
                        _cambioDePiezas.show(getActivity().getSupportFragmentManager(), "Registra cambio de piezas");
                        _cambioDePiezas.setCancelable(false);
                    }


                } else {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.subirevidencias), getActivity());
                }
            }
        });

        // Without a connection no fetch runs, and the list keeps whatever the cached diagnostic
        // model supplied, if anything.
        if (UtilsMaster.detectarConexion(_ctx)) {
            obtenerDiagnosticoTicketEvidencias(_idTecnico, _idDiagnostico);
        } else {
            new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.sin_conexion), getActivity());
        }

        _btnExplosionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer goes through the child fragment manager, so it belongs to this
                // dialog, and setCancelable(false) keeps back presses and outside taps from
                // closing it.
                PopupVisorWeb _popupVisorWeb = PopupVisorWeb.newInstance(_urlExplosionado, true, _folioInterno);
                _popupVisorWeb.show(getChildFragmentManager(), "VISOR");
                _popupVisorWeb.setCancelable(false);
            }
        });

        _btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupVisorWeb _popupVisorWeb = PopupVisorWeb.newInstance(_urlManual, true, _folioInterno);
                _popupVisorWeb.show(getChildFragmentManager(), "VISOR");
                _popupVisorWeb.setCancelable(false);
            }
        });

    }

    /**
     * Builds the list from the evidences cached in the model. With none, it gives the model an
     * empty list and sets no adapter, leaving the list to the server fetch. Types other than
     * TIPO_IMAGEN and TIPO_VIDEO are skipped. The parameter shadows the field of the same name.
     */
    private void obtenerListadoEvidencias(DiagnosticoModel _diagnostico) {
        _evidenciasDanios.clear();

        int _tamanoLis = 0;
        List<EvidenciasDaniosModel> _evidenciaList;

        if (_diagnostico.get_evidencias() != null) {
            _tamanoLis = _diagnostico.get_evidencias().size();
        } else {
            _diagnostico.set_evidencias(new ArrayList<EvidenciasDaniosModel>());
        }

        if (_tamanoLis > 0) {
            _evidenciaList = _diagnostico.get_evidencias();

            for (int i = 0; i < _tamanoLis; i++) {
                int _idDiagnosticoEvidenciaDanio = _evidenciaList.get(i).get_idDiagnosticoEvidenciaDanio();
                int _idDiagnosticoEvidencia = _evidenciaList.get(i).get_idDiagnostico();
                int _tipoArchivo = _evidenciaList.get(i).get_tipoArchivo();
                String _urlArchivo = _evidenciaList.get(i).get_urlArchivo();
                String _evidencia = _evidenciaList.get(i).get_vcEvidencia();
                String _thumb = _evidenciaList.get(i).get_vcThumbnail();

                switch (_tipoArchivo) {
                    // Images carry an empty thumbnail, while videos keep the thumbnail URL from
                    // the model.
                    case TIPO_IMAGEN:
                        _evidenciasDanios.add(new EvidenciasDaniosModel(_idDiagnosticoEvidenciaDanio, _idDiagnosticoEvidencia,
                                _idTecnico, _idTicket, _tipoArchivo, _urlArchivo, _evidencia, ""));
                        break;

                    case TIPO_VIDEO:
                        _evidenciasDanios.add(new EvidenciasDaniosModel(_idDiagnosticoEvidenciaDanio, _idDiagnosticoEvidencia,
                                _idTecnico, _idTicket, _tipoArchivo, _urlArchivo, _evidencia, _thumb));
                        break;
                }
            }

            // Add-button entry with zero ids, image type and a bundled asset picture. Its evidence
            // text "btnAdd" is the value sendDataToActivity reacts to.
            _evidenciasDanios.add(new EvidenciasDaniosModel(0, 0, _idTecnico, _idTicket, 1, "file:///android_asset/add_evidencia.png", "btnAdd", ""));
            // A new adapter is built over the shared list each time, instead of notifying the old
            // one.
            _evidenciasDaniosAdapter = new EvidenciasDaniosAdapter(getActivity(), _evidenciasDanios, PopupDiagnosticoEvidenciasDanios.this, _managerDialog, _idTecnico);
            _rvContenedorEvidencias.setAdapter(_evidenciasDaniosAdapter);
        }
    }

    //Select image or video from gallery or camera.
    private void elegirFuenteDeImagen() {
        // Wires the three options to the listener fields. Keeping the dialog in _alertDialog lets
        // those listeners and the permission callback dismiss it. The video option is made visible
        // here, so all three options show.
        AlertDialog.Builder _dialogBuilder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        _dialogBuilder.setTitle(getString(R.string.tituloelegirfuente));
        _dialogBuilder.setMessage(getString(R.string.pregunta_evidencia));
        LayoutInflater _inflater = this.getLayoutInflater();
        View _alertdialogView = _inflater.inflate(R.layout.fragment_opciones_alertdialog, null);
        _dialogBuilder.setView(_alertdialogView);

        _alertDialog = _dialogBuilder.create();
        _tvgaleria = _alertdialogView.findViewById(R.id.btngaleria);
        _tvcamara = _alertdialogView.findViewById(R.id.btncamara);
        _tvcamaravideo = _alertdialogView.findViewById(R.id.btncamaravideo);
        _tvcamaravideo.setVisibility(View.VISIBLE);

        _tvgaleria.setOnClickListener(_listenerGaleria);
        _tvcamara.setOnClickListener(_listenerCamara);
        _tvcamaravideo.setOnClickListener(_listenerCamaraVideo);

        _alertDialog.show();
    }

    /**
     * Creates an empty file with crearArchivoDeImagen, records its absolute path in _pathfoto for
     * the RESULT_VIDEO branch, and returns a FileProvider content URI for it. Returns null when no
     * app handles the intent or the file cannot be created, because the IOException is swallowed.
     * The authority string must match the provider declared in the manifest.
     */
    public Uri abrirCamaraFotografica(Context _ctx, Intent _intent) {
        File _photoFile = null;
        Uri _photoUri = null;
        if (_intent.resolveActivity(_ctx.getPackageManager()) != null) {
            try {
                _photoFile = crearArchivoDeImagen(_ctx);
                _pathfoto = _photoFile.getAbsolutePath();
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (_photoFile != null) {
                _photoUri = FileProvider.getUriForFile(_ctx, "app.telrenia.wats.watsapp.fileprovider", _photoFile);
            }
        } else {
            Log.d("DEBUG", "Camara no disponible");
        }

        return _photoUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch checks its request code again, and only RESULT_OK results do anything, so a
        // cancelled picker or recorder is ignored.
        switch (requestCode) {
            case RESULT_GALERIA:
                // Any failure in this branch, including a null result Intent, is logged and
                // reported to the user by the catch below.
                if (requestCode == RESULT_GALERIA && resultCode == RESULT_OK) {
                    try {
                        Uri selectedImage = data.getData();
                        // Display name of the picked content. Both outcomes of the check resolve
                        // the same local path through getFilePath.
                        String _fileNameFromUri = obtenerNombreArchivoURI(selectedImage, _ctx);
                        String _pathGaleria = "";
                        if (_fileNameFromUri.contains(".mp4") || _fileNameFromUri.contains(".MP4")) {
                            _pathGaleria = getFilePath(_ctx, selectedImage);
                        } else {
                            _pathGaleria = getFilePath(_ctx, selectedImage);
                        }

                        // The kind is chosen by extension text in the resolved path, with each
                        // case variant spelled out. "/DCIM/IMG_1.JPG" takes the image branch,
                        // "/Movies/v.mp4" the video branch, and any other extension does nothing.
                        if (_pathGaleria.contains(".png") || _pathGaleria.contains(".jpg") || _pathGaleria.contains(".jpeg") || _pathGaleria.contains(".PNG") || _pathGaleria.contains(".JPG") || _pathGaleria.contains(".JPEG")) {
                            // compressImage writes a compressed copy and returns its path. That
                            // copy, not the picked file, is the one named and uploaded.
                            _pathFotografia = new UtilsMaster().compressImage(_pathGaleria, _ctx);
                            _archivoCreado = new File(_pathFotografia);
                            // The name is the text after the last slash, so ".../IMG_1.jpg" gives
                            // "IMG_1.jpg". It becomes the bucket object name and, without its
                            // extension, the vc_evidencia value.
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";
                            _fileThumb = "";

                            // Cleared first, so the list keeps the single entry that registration
                            // reads.
                            if (_imagenSubirModel.size() > 0) {
                                _imagenSubirModel.clear();
                            }

                            _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));
                            _dataEvidencias = new ImagenSubirModel();
                            _dataEvidencias.set_ctx(_ctx);
                            _dataEvidencias.set_nombreArchivo(_fileName);
                            _dataEvidencias.set_localPath(_pathFotografia);
                            // Every object of a ticket goes into one folder; ticket 512 gives
                            // "Archivos/diagnostico/tecnico/512/".
                            _dataEvidencias.set_bucketPath("Archivos/diagnostico/tecnico/" + _idTicket + "/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                            // The upload answers in okCallBack under
                            // IDENTIFICADOR_SUBIR_IMAGEN_S3. That callback registers the evidence
                            // using _dataEvidencias and _pathFotografia as set here.
                            UtilsMaster.WSCallBucketS3 _callS3 = new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias);
                            _callS3.execute("https://servicios.example/WS/03/appTecnicos/?");
                        }

                        if (_pathGaleria.contains(".mp4") || _pathGaleria.contains(".MP4")) {
                            // Duration in milliseconds. A clip longer than
                            // Constantes.DURACION_VIDEO is refused with a message, and nothing is
                            // compressed or uploaded.
                            long _duracionVideo = new UtilsMaster().obtenerMilisegundosVideo(_ctx, _pathGaleria);
                            if (_duracionVideo > Constantes.DURACION_VIDEO) {
                                new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.duracionvideo), getActivity());
                            } else {
                                File _mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                                        "/VideosComprimidos" + "/" + "videos");
                                // mkdirs returns false when the folder already exists, so
                                // isDirectory lets an existing output folder pass as well.
                                if (_mediaStorageDir.mkdirs() || _mediaStorageDir.isDirectory()) {
                                    // The thumbnail is taken from the picked video before
                                    // compression, and its saved path goes to _pathThumb for
                                    // okCallBackPath.
                                    Bitmap _bitmapThumb = ThumbnailUtils.createVideoThumbnail(_pathGaleria, MediaStore.Video.Thumbnails.MINI_KIND);
                                    _pathThumb = crearThumbnail(_bitmapThumb);
                                    // ComprimirVideo works asynchronously and reports the
                                    // compressed file through okCallBackPath, which continues the
                                    // upload chain.
                                    ComprimirVideo _videoCompress = new ComprimirVideo(_ctx, PopupDiagnosticoEvidenciasDanios.this);
                                    _videoCompress.execute(_pathGaleria, _mediaStorageDir.getPath());
                                }
                            }
                        }

                    } catch (Exception e) {
                        Log.i("No tomaste foto", e.toString());
                        new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), getActivity());
                    }
                }
                break;

            case RESULT_CAMARA:
                try {
                    // Uses the path that abrirCamaraFotografica stored in _pathfoto; with no path
                    // nothing happens. Failures here are only logged, and the user sees no
                    // message.
                    if (requestCode == RESULT_CAMARA && resultCode == RESULT_OK) {
                        if (_pathfoto != null) {
                            _pathFotografia = new UtilsMaster().compressImage(_pathfoto, _ctx);
                            _archivoCreado = new File(_pathFotografia);
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";
                            _fileThumb = "";

                            if (_imagenSubirModel.size() > 0) {
                                _imagenSubirModel.clear();
                            }

                            _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));
                            _dataEvidencias = new ImagenSubirModel();
                            _dataEvidencias.set_ctx(_ctx);
                            _dataEvidencias.set_nombreArchivo(_fileName);
                            _dataEvidencias.set_localPath(_pathFotografia);
                            _dataEvidencias.set_bucketPath("Archivos/diagnostico/tecnico/" + _idTicket + "/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                            UtilsMaster.WSCallBucketS3 _callS3 = new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias);
                            _callS3.execute("https://servicios.example/WS/03/appTecnicos/?");
                        }
                    }
                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }
                break;

            case RESULT_VIDEO:
                try {
                    if (requestCode == RESULT_VIDEO && resultCode == RESULT_OK) {
                        // _pathfoto is the file whose URI went out as EXTRA_OUTPUT, so the
                        // recorder wrote the clip there. From here the steps match the gallery
                        // video branch.
                        long _duracionVideo = new UtilsMaster().obtenerMilisegundosVideo(_ctx, _pathfoto);
                        if (_duracionVideo > Constantes.DURACION_VIDEO) {
                            new UtilsMaster().enviarMensajeUsuario(_ctx, "El video dura más de 30 segundos no se puede subir", getActivity());
                        } else {
                            File _mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                                    "/VideosComprimidos" + "/" + "videos");
                            if (_mediaStorageDir.mkdirs() || _mediaStorageDir.isDirectory()) {
                                Bitmap _bitmapThumb = ThumbnailUtils.createVideoThumbnail(_pathfoto, MediaStore.Video.Thumbnails.MINI_KIND);
                                _pathThumb = crearThumbnail(_bitmapThumb);
                                ComprimirVideo _videoCompress = new ComprimirVideo(_ctx, PopupDiagnosticoEvidenciasDanios.this);
                                _videoCompress.execute(_pathfoto, _mediaStorageDir.getPath());
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.i("No grabaste video", e.toString());
                }

                break;

        }
    }

    /**
     * Fetches the diagnostic's evidences. The answer arrives in okCallBack or errorCallBack under
     * IDENTIFICADOR_OBTENER_TICKET_DIAGNOSTICO_EVIDENCIA.
     */
    private void obtenerDiagnosticoTicketEvidencias(int _idTecnico, int _idDiagnostico) {
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDiagnosticoTicketEvidencias");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
        RequestBody _bodyBuilder = _formBuilder.build();

        UtilsMaster.WSCall _callSubEvidencias = new UtilsMaster.WSCall(_bodyBuilder, _ctx, this, IDENTIFICADOR_OBTENER_TICKET_DIAGNOSTICO_EVIDENCIA);
        _callSubEvidencias.execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Registers one uploaded evidence. Precondition: _imagenSubirModel holds an entry, otherwise
     * get(0) throws. vc_evidencia is that entry's name cut at its last dot, so "IMG_1.jpg" gives
     * "IMG_1"; a name with no dot makes substring throw.
     */
    private void registrarDiagnosticoEvidencias(int _idTecnico, int _idDiagnostico, int _idTicket, float _fLat, float _fLon, String _vcEvidencia, String _vcArchivoThumb, String _vcArchivoS3) {
        String _nombreImagen = _imagenSubirModel.get(0).get_nombreArchivo();
        String _nombreSinExt = _nombreImagen.substring(0, _nombreImagen.lastIndexOf("."));
        _imagenSubirModel.get(0).get_mediaType();
        File _archivo = _imagenSubirModel.get(0).get_archivoCreado();

        System.out.println("NOMBREIMAGEN" + " " + _nombreImagen);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("ws_serv", "registrarDiagnosticoEvidencias");
        builder.addFormDataPart("id_tecnico", String.valueOf(_idTecnico));
        builder.addFormDataPart("id_diagnostico", String.valueOf(_idDiagnostico));
        builder.addFormDataPart("id_ticket", String.valueOf(_idTicket));
        builder.addFormDataPart("f_lat", String.valueOf(_fLat));
        builder.addFormDataPart("f_lon", String.valueOf(_fLon));
        builder.addFormDataPart("vc_evidencia", _nombreSinExt);

        // Only when no bucket key is given are the file bytes sent inline as multipart parts,
        // along with the thumbnail when a thumbnail path is set. Otherwise the server receives
        // only the keys.
        if (isEmptyString(_vcArchivoS3) || _vcArchivoS3.equals("")) {
            builder.addFormDataPart("uploaded_file", _fileName, RequestBody.create(_mediaType, _archivo));

            if (_pathThumb != null) {
                MediaType _mediaTypeThumb = MediaType.parse("image/*");
                _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);
                _sourceFileThumb = new File(_pathThumb);
                builder.addFormDataPart("uploaded_thumbnail", _fileThumb, RequestBody.create(_mediaTypeThumb, _sourceFileThumb));
            }

        }

        // The thumbnail key is added only when one is given. Image registrations pass null, and
        // video registrations pass the thumbnail key.
        if (!isEmptyString(_vcArchivoThumb)) {
            builder.addFormDataPart("vc_archivo_thumb", _vcArchivoThumb);
        }

        // The bucket key is added even when empty, so this field is always present in the request.
        builder.addFormDataPart("vc_archivo_s3", _vcArchivoS3);
        Log.i("PATH_S3", _vcArchivoS3);

        RequestBody requestBody = builder.build();
        // The answer arrives under IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_EVIDENCIA, where a positive
        // id refreshes the list.
        UtilsMaster.WSCall _call = new UtilsMaster.WSCall(requestBody, _ctx, this, IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_EVIDENCIA);
        _call.execute("https://servicios.example/WS/03/appTecnicos/?");

    }

    @Override
    public void onStart() {
        super.onStart();

        // Sized after super.onStart has shown the dialog, so its window exists. MATCH_PARENT on
        // both sides makes the dialog fill the screen.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setLayout(width, height);

    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_OBTENER_TICKET_DIAGNOSTICO_EVIDENCIA:
                try {
                    // A missing data array throws JSONException, which is caught below and leaves
                    // the list as it was.
                    JSONArray _dataArray = _data.getJSONArray("data");
                    if (_dataArray != null && _dataArray.length() > 0) {
                        // Cleared only when rows arrived; the else branch clears the list for an
                        // empty array.
                        _evidenciasDanios.clear();
                        for (int i = 0; i < _dataArray.length(); i++) {
                            JSONObject _evidenciasObj = _dataArray.getJSONObject(i);

                            int _idDiagnosticoEvidenciaDanio = Integer.parseInt(_evidenciasObj.getString("id_diagnostico_evidencia_danio"));
                            int _idDiagnosticoEvidencia = Integer.parseInt(_evidenciasObj.getString("id_diagnostico"));
                            int _idEvidenciaTipo = Integer.parseInt(_evidenciasObj.getString("id_evidencia_tipo"));
                            int _tipoArchivo = Integer.parseInt(_evidenciasObj.getString("i_tipo_archivo"));
                            String _urlArchivo = _evidenciasObj.getString("vc_url_archivo");
                            String _evidencia = _evidenciasObj.getString("vc_evidencia");
                            String _thumb = _evidenciasObj.getString("vc_url_archivo_thumb");
                            String _urlArchivoS3 = _evidenciasObj.getString("vc_url_archivo_s3");

                            // Only rows of evidence type 11 become list entries, and any other
                            // type is skipped.
                            switch (_idEvidenciaTipo) {
                                case 11:
                                    switch (_tipoArchivo) {
                                        case TIPO_IMAGEN:
                                            // When vc_url_archivo_s3 is empty the entry shows
                                            // vc_url_archivo; otherwise it shows the bucket URL.
                                            if (isEmptyString(_urlArchivoS3) && _urlArchivoS3.equals("")) {
                                                _evidenciasDanios.add(new EvidenciasDaniosModel(_idDiagnosticoEvidenciaDanio, _idDiagnosticoEvidencia,
                                                        _idTecnico, _idTicket, _tipoArchivo, _urlArchivo, _evidencia, ""));
                                            } else {
                                                _evidenciasDanios.add(new EvidenciasDaniosModel(_idDiagnosticoEvidenciaDanio, _idDiagnosticoEvidencia,
                                                        _idTecnico, _idTicket, _tipoArchivo, _urlArchivoS3, _evidencia, ""));
                                            }
                                            break;
                                        case TIPO_VIDEO:
                                            if (isEmptyString(_urlArchivoS3) && _urlArchivoS3.equals("")) {
                                                _evidenciasDanios.add(new EvidenciasDaniosModel(_idDiagnosticoEvidenciaDanio, _idDiagnosticoEvidencia,
                                                        _idTecnico, _idTicket, _tipoArchivo, _urlArchivo, _evidencia, _thumb));
                                            } else {
                                                _evidenciasDanios.add(new EvidenciasDaniosModel(_idDiagnosticoEvidenciaDanio, _idDiagnosticoEvidencia,
                                                        _idTecnico, _idTicket, _tipoArchivo, _urlArchivoS3, _evidencia, _thumb));
                                            }
                                            break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        // The add-button entry goes after all rows so it stays last, which the
                        // next-button count relies on.
                        _evidenciasDanios.add(new EvidenciasDaniosModel(0, 0, _idTecnico, _idTicket, 1, "file:///android_asset/add_evidencia.png", "btnAdd", ""));
                        _evidenciasDaniosAdapter = new EvidenciasDaniosAdapter(getActivity(), _evidenciasDanios, PopupDiagnosticoEvidenciasDanios.this, _managerDialog, _idTecnico);
                        _rvContenedorEvidencias.setAdapter(_evidenciasDaniosAdapter);
                    } else {
                        // An empty answer still shows the add-button entry, so the technician can
                        // add the first evidence.
                        _evidenciasDanios.clear();
                        _evidenciasDanios.add(new EvidenciasDaniosModel(0, 0, _idTecnico, _idTicket, 1, "file:///android_asset/add_evidencia.png", "btnAdd", ""));
                        _evidenciasDaniosAdapter = new EvidenciasDaniosAdapter(getActivity(), _evidenciasDanios, PopupDiagnosticoEvidenciasDanios.this, _managerDialog, _idTecnico);
                        _rvContenedorEvidencias.setAdapter(_evidenciasDaniosAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case IDENTIFICADOR_REGISTRAR_DIAGNOSTICO_EVIDENCIA:
                try {
                    // The registration answer holds the new evidence id as a string. A positive id
                    // closes the source dialog and reloads the list from the server, and any other
                    // value changes nothing.
                    String _idDiagEvidencia = _data.getJSONObject("data").getString("id_diagnostico_evidencia_danio");
                    if (Integer.parseInt(_idDiagEvidencia) > 0) {
                        _alertDialog.dismiss();
                        _evidenciasDanios.clear();
                        obtenerDiagnosticoTicketEvidencias(_idTecnico, _idDiagnostico);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                // _dataResponse is the upload's answer, and an empty one counts as a failed
                // upload.
                _dataEvidencias.set_bucketUrlObject(_dataResponse);

                if (isEmptyString(_dataEvidencias.get_bucketUrlObject()) && _dataEvidencias.get_bucketUrlObject().equals("")) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), getActivity());
                } else {
                    // Registration needs a location. With location off, an alert is shown and the
                    // uploaded image is not registered.
                    _gps = new GPSCoordenadas(_ctx);
                    if (_gps.estaActivaUbicacion()) {
                        float _fLat = Float.parseFloat(_gps.obtenerLatitud());
                        float _fLon = Float.parseFloat(_gps.obtenerLongitud());
                        // The key is folder plus name, for example
                        // "Archivos/diagnostico/tecnico/512/IMG_1.jpg". It goes out as
                        // vc_archivo_s3, and the null thumbnail argument leaves out the thumbnail
                        // key.
                        String _newUrlS3 = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
                        Log.i("PATH_VC_S3", _newUrlS3);

                        //Registrar data en el WS.
                        registrarDiagnosticoEvidencias(_idTecnico, _idDiagnostico, _idTicket, _fLat, _fLon, _pathFotografia, null, _newUrlS3);
                    } else {
                        _gps.mostrarAlertaLocation();
                    }
                }
                break;

            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                // Marks the video as uploaded when the response is not empty and then starts the
                // thumbnail upload.
                if (!isEmptyString(_dataResponse) || !_dataResponse.equals("")) {
                    // Records the successful video upload on the per-video record.
                    _dataEvidenciasVerificar.set_subioVideo(true);
                    if (_dataThumbPendiente != null) {
                        UtilsMaster.WSCallBucketS3 _callS3Thumb = new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _dataThumbPendiente);
                        // Cleared before the upload starts, so a repeated callback finds null and
                        // does not upload the thumbnail again.
                        _dataThumbPendiente = null;
                        _callS3Thumb.execute("https://servicios.example/WS/03/appTecnicos/?");
                    }
                }
                break;

            // Only this callback registers a video evidence. The thumbnail upload starts only
            // after the video upload succeeded, so registration follows both uploads. The
            // thumbnail key goes out as vc_archivo_thumb and the video key as vc_archivo_s3.
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:
                // An empty answer means the thumbnail upload failed: the message is shown and
                // nothing is registered.
                if (isEmptyString(_dataResponse) && _dataResponse.equals("")) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), getActivity());
                } else {
                    _dataEvidenciasVerificar.set_subioThumb(true);

                    // As with images, location must be on; otherwise an alert is shown and both
                    // uploaded files stay unregistered.
                    _gps = new GPSCoordenadas(_ctx);
                    if (_gps.estaActivaUbicacion()) {
                        float _fLat = Float.parseFloat(_gps.obtenerLatitud());
                        float _fLon = Float.parseFloat(_gps.obtenerLongitud());

                        // okCallBackPath stored both keys before either upload started.
                        String _newUrlS3 = _dataEvidenciasVerificar.get_pathThumbVideo();
                        String _urlVideo = _dataEvidenciasVerificar.get_pathVideo();

                        // _archivoCreado and _fileName still describe the compressed video from
                        // okCallBackPath, while _mediaType and _extensionArchivo hold the
                        // thumbnail values it set last. Registration takes vc_evidencia from this
                        // name, so "video_1.mp4" gives "video_1".
                        if (_imagenSubirModel.size() > 0) {
                            _imagenSubirModel.clear();
                        }

                        //Agregar el objeto.
                        _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));

                        //Registrar data en el WS.
                        registrarDiagnosticoEvidencias(_idTecnico, _idDiagnostico, _idTicket, _fLat, _fLon, _pathFotografia, _newUrlS3, _urlVideo);
                    } else {
                        _gps.mostrarAlertaLocation();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        // A failed list fetch clears the list and refreshes the adapter; a failed video upload
        // shows the upload error. Failures of registration and of the other uploads are ignored
        // here.
        switch (_identificador) {

            case IDENTIFICADOR_OBTENER_TICKET_DIAGNOSTICO_EVIDENCIA:
                // The adapter is notified only when one exists, because a first fetch can fail
                // before any adapter was set.
                _evidenciasDanios.clear();
                if (_evidenciasDaniosAdapter != null) {
                    _evidenciasDaniosAdapter.notifyDataSetChanged();
                }
                break;

            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), getActivity());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The gallery option and the add-button tap request with RP_ABRIR_ESCRITURA_GALERIA, the
        // video option with RP_ABRIR_CAMARA. Each request asks for all three PERMISSIONS.
        switch (requestCode) {
            case RP_ABRIR_ESCRITURA_GALERIA:
                // All three results are checked in PERMISSIONS order; the storage ones only below
                // the versions where they can no longer be granted. Granting only closes the
                // options dialog, when one exists. Neither the picker nor the recorder opens, so
                // the user taps the option again.
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && UtilsMaster.almacenamientoConcedido(Manifest.permission.WRITE_EXTERNAL_STORAGE, grantResults[1])
                        && UtilsMaster.almacenamientoConcedido(Manifest.permission.READ_EXTERNAL_STORAGE, grantResults[2])) {
                    //Permisos concedidos: cerrar el diálogo de opciones.
                    if (_alertDialog != null) {
                        _alertDialog.dismiss();
                    }
                } else {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), getActivity());
                }
                break;

            case RP_ABRIR_CAMARA:
                // Only the camera result, the first entry in PERMISSIONS, is checked. This request
                // comes only from the video option inside the source dialog, so _alertDialog is
                // set when the answer arrives.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Permisos concedidos: cerrar el diálogo de opciones.
                    _alertDialog.dismiss();
                } else {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), getActivity());
                }
                break;

            default:
                break;
        }
    }

    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // No permission check happens here, because on API 23 and up the add-button tap
            // checked the camera permission before this dialog could open.
            _alertDialog.dismiss();

            //Origen 7: foto de evidencia de condiciones.
            PopupCamaraFotografia _camera = PopupCamaraFotografia.newInstance(null, Constantes.POPUP_EVIDENCIAS_DIAGNOSTICO);
            // The photo returns through regresarDataCamaraCondiciones together with the same
            // origin constant. The child fragment manager ties the camera popup to this dialog.
            _camera.show(getChildFragmentManager(), "Tomarfoto");
            _camera.setCancelable(false);

        }
    };

    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // From API 23 storage access is a runtime permission, and almacenamientoConcedido
                // decides whether it still applies. Without both permissions, all PERMISSIONS are
                // requested and the picker does not open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean _mPermisos = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean _mPermisosCamara = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (_mPermisos && _mPermisosCamara) {
                        _alertDialog.dismiss();
                        Intent _takeGallery = new Intent(Intent.ACTION_GET_CONTENT);
                        _takeGallery.setType("*/*");
                        _takeGallery.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                        startActivityForResult(_takeGallery, RESULT_GALERIA);

                    } else {
                        requestPermissions(PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                    }

                } else {
                    // Below API 23 permissions are granted at install time, so the picker opens
                    // directly.
                    _alertDialog.dismiss();
                    Intent _takeGallery = new Intent(Intent.ACTION_GET_CONTENT);
                    _takeGallery.setType("*/*");
                    _takeGallery.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                    startActivityForResult(_takeGallery, RESULT_GALERIA);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private View.OnClickListener _listenerCamaraVideo = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The output file and its URI are made before any permission check. With no URI,
            // because no app records video or the file could not be created, the tap does nothing.
            Intent _intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            Uri _videoUri = abrirCamaraFotografica(_ctx, _intent);
            if (_videoUri != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean _mPermisosEscritura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        boolean _mPermisosLectura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
                        // The camera permission is checked here along with both storage
                        // permissions.
                        if (ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && _mPermisosEscritura && _mPermisosLectura) {
                            _alertDialog.dismiss();
                            // EXTRA_OUTPUT makes the recorder write into the file behind
                            // _pathfoto, which the RESULT_VIDEO branch reads.
                            _intent.putExtra(MediaStore.EXTRA_OUTPUT, _videoUri);
                            startActivityForResult(_intent, RESULT_VIDEO);

                        } else {
                            requestPermissions(PERMISSIONS, RP_ABRIR_CAMARA);
                        }
                    } else {
                        _alertDialog.dismiss();
                        _intent.putExtra(MediaStore.EXTRA_OUTPUT, _videoUri);
                        startActivityForResult(_intent, RESULT_VIDEO);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    };

    @Override
    public void sendDataToActivity(String _valor) {
        // Reacts only to "btnAdd", the evidence text of the add-button entry, and ignores any
        // other value.
        switch (_valor) {
            case "btnAdd":
                int _mPermisosCamara;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Each permission becomes 1 when granted and 0 otherwise, and the source
                    // dialog opens only when all three are 1.
                    _mPermisosCamara = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                    int _mPermisosEscritura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) ? 1 : 0;
                    int _mPermisosLectura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE) ? 1 : 0;

                    if (_mPermisosCamara != 0 && _mPermisosEscritura != 0 && _mPermisosLectura != 0) {
                        Log.i("OKPERMISSIONS", "OK");
                        elegirFuenteDeImagen();
                    } else {
                        // Uses the gallery request code, whose result only closes a source dialog
                        // if one exists. After granting, the user taps add again.
                        requestPermissions(PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                    }

                } else {
                    // Below API 23 no runtime check is needed.
                    elegirFuenteDeImagen();
                }
                break;
        }

    }

    /**
     * Called with the path of the compressed video once ComprimirVideo reports back. It starts the
     * video upload (IDENTIFICADOR_SUBIR_VIDEO_S3) and prepares its thumbnail upload
     * (IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3), which starts once the video is uploaded. Both keys are
     * stored in _dataEvidenciasVerificar
     * first, because the thumbnail callback builds the registration from them. For ticket 512 and
     * "video_1.mp4" the video key is "Archivos/diagnostico/tecnico/512/video_1.mp4".
     */
    @Override
    public void okCallBackPath(String _dataResponse) {
        // The compressed video's path becomes the current file, replacing the values left by any
        // earlier capture.
        _pathFotografia = _dataResponse;
        // A new record for each video keeps the flags and keys of an earlier video apart.
        _dataEvidenciasVerificar = new ImagenSubirModel();

        _archivoCreado = new File(_pathFotografia);
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
        _mediaType = MediaType.parse("video/*");
        _extensionArchivo = ".mp4";

        if (_imagenSubirModel.size() > 0) {
            _imagenSubirModel.clear();
        }

        _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));

        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileName);
        _dataEvidencias.set_localPath(_pathFotografia);
        _dataEvidencias.set_bucketPath("Archivos/diagnostico/tecnico/" + _idTicket + "/");
        String _s3Video = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_VIDEO);

        _dataEvidenciasVerificar.set_pathVideo(_s3Video);

        // The video upload answers under IDENTIFICADOR_SUBIR_VIDEO_S3, which starts the thumbnail
        // upload stored in _dataThumbPendiente at the end of this method.
        UtilsMaster.WSCallBucketS3 _callS3 = new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_VIDEO_S3, _dataEvidencias);
        _callS3.execute("https://servicios.example/WS/03/appTecnicos/?");

        // _pathThumb was set when the video was picked or recorded, before compression started.
        _sourceFileThumb = new File(_pathThumb);
        _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf("/") + 1);
        // Overwrites the video's media type and extension, while _archivoCreado and _fileName keep
        // describing the video.
        _mediaType = MediaType.parse("image/*");
        _extensionArchivo = ".jpg";

        // A new model, so the video upload already started keeps its own object.
        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(_ctx);
        _dataEvidencias.set_nombreArchivo(_fileThumb);
        _dataEvidencias.set_localPath(_pathThumb);
        _dataEvidencias.set_bucketPath("Archivos/diagnostico/tecnico/" + _idTicket + "/");
        // Thumbnail key in the same ticket folder: a file "thumb_1.jpg" on ticket 512 gives
        // "Archivos/diagnostico/tecnico/512/thumb_1.jpg".
        String _s3Thumb = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

        _dataEvidenciasVerificar.set_pathThumbVideo(_s3Thumb);

        // Held, not uploaded, until the video upload succeeds.
        _dataThumbPendiente = _dataEvidencias;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Forwards each dismissal to the host activity when it implements
        // DialogInterface.OnDismissListener, so the activity learns whenever this dialog closes.
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    @Override
    public void regresarDataCamaraCondiciones(String _pathFoto, int _origenCamara, CondicionesEvidenciasModel _objetoCondiciones) {
        //Origen 7: foto de evidencia de condiciones.
        if (_origenCamara == Constantes.POPUP_EVIDENCIAS_DIAGNOSTICO) {
            try {
                // Same steps as a gallery image: compress, name after the last slash, keep one
                // entry, upload, then register in okCallBack. Errors here are only logged.
                _pathFotografia = new UtilsMaster().compressImage(_pathFoto, _ctx);
                _archivoCreado = new File(_pathFotografia);
                _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                _mediaType = MediaType.parse("image/*");
                _extensionArchivo = ".jpg";
                _fileThumb = "";

                if (_imagenSubirModel.size() > 0) {
                    _imagenSubirModel.clear();
                }

                _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado, _fileName, _mediaType, _extensionArchivo));
                _dataEvidencias = new ImagenSubirModel();
                _dataEvidencias.set_ctx(_ctx);
                _dataEvidencias.set_nombreArchivo(_fileName);
                _dataEvidencias.set_localPath(_pathFotografia);
                _dataEvidencias.set_bucketPath("Archivos/diagnostico/tecnico/" + _idTicket + "/");
                _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                UtilsMaster.WSCallBucketS3 _callS3 = new UtilsMaster.WSCallBucketS3(_ctx, this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias);
                _callS3.execute("https://servicios.example/WS/03/appTecnicos/?");
            } catch (Exception e) {
                Log.i("Excepcion", e.toString());
            }
        }
    }
}
