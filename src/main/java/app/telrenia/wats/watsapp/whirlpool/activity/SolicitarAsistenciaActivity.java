package app.telrenia.wats.watsapp.whirlpool.activity;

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

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.HeaderTicketsActivosPendientes;
import app.telrenia.wats.watsapp.fragments.PopupCamaraFotografia;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CallbackPath;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToFragment;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.adapters.SolicitarAsistenciaAdapter;
import app.telrenia.wats.watsapp.whirlpool.models.EvidenciasSolicitarAsistenciaModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.socket.client.Socket;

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
 * Full-screen dialog where the technician writes the reason for requesting assistance on a ticket
 * and attaches up to three photos or videos. Each server response comes back through okCallBack or
 * errorCallBack, and the IDENTIFICADOR_ constants below tell the calls apart.
 */
public class SolicitarAsistenciaActivity extends DialogFragment implements CallBackInterface,
        CallbackPath,
        ActivityCommunicator,
        CamaraResultadoToFragment
{

    /**
     * These values route asynchronous responses in okCallBack and errorCallBack, so each must stay
     * distinct from the others in this group.
     */
    public static final int IDENTIFICADOR_CLIENTE_PEDIR_ASISTENCIA_TICKET_TECNICO = 0;
    public static final int IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET = 1;
    public static final int IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET = 2;
    public static final int IDENTIFICADOR_SUBIR_IMAGEN_S3 = 3;
    public static final int IDENTIFICADOR_SUBIR_VIDEO_S3 = 4;
    public static final int IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3 = 5;
    /**
     * Cell kinds handed to the adapter. EVIDENCIA_TIPO_ADD marks the add button cell that is
     * always appended last.
     */
    private static final int EVIDENCIA_TIPO_ADD = 0;
    private static final int EVIDENCIA_TIPO_IMAGEN = 1;
    private static final int EVIDENCIA_TIPO_VIDEO = 2;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them.
     */
    public static final int RESULT_GALERIA = 0;
    public static final int RESULT_CAMARA = 1;
    public static final int RESULT_VIDEO = 2;
    /**
     * Permission request codes. They reuse the numbers of the activity request codes, but
     * permission results arrive through a different callback.
     */
    public static final int RP_ABRIR_ESCRITURA_GALERIA = 0;
    public static final int RP_ABRIR_CAMARA = 1;
    /**
     * Resource kind stored on each upload model. A video's thumbnail is uploaded as
     * RECURSO_TIPO_IMAGEN.
     */
    private static final int RECURSO_TIPO_IMAGEN = 1;
    private static final int RECURSO_TIPO_VIDEO = 2;
    private static final int ALERTA_CAMARA_GALERIA = 1;
    private static final int ALERTA_CAMARA_VIDEO = 2;
    /**
     * Sent as id_evidencia_tipo when registering. It is also the only type kept when the ticket's
     * evidence list is loaded.
     */
    public static final int ID_TIPO_EVIDENCIA_SOLICITAR_ASISTENCIA = 32;
    /**
     * True while the empty-comment error is shown. The text watcher restores the normal style once
     * and clears it, and the save button checks it before asking for confirmation.
     */
    private boolean _comentarioTecnicoET = false;

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pimvCerrar;
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.btnguardar)
    Button _btnGuardar;
    @BindView(R.id.btncancelar)
    Button _btnCancelar;
    @BindView(R.id.rvcontenedorevidencias)
    RecyclerView _rvContenedorEvidencias;
    SolicitarAsistenciaAdapter _solicitarAsistenciaAdapter;
    @BindView(R.id.et_comentarios_tecnico)
    EditText _etComentariosTecnico;
    @BindView(R.id.tvcomentario_error)
    TextView _tvComentarioError;

    private Context _ctx;
    private String _comentarioSolicitarAsistencia = "";
    private FragmentManager _managerDialog;
    private Activity _activity;
    private AlertDialog _chooseAlertEvidencias;
    File _archivoCreado;
    MediaType _mediaType;
    String _extensionArchivo;
    String _pathFotografia, _fileName, _pathfoto, _fileThumb;
    MediaType _mediaTypeThumb;
    private Socket socket;
    private GPSCoordenadas _gps;
    int _idTicket, _idTecnico;
    ProgressDialog _dialog = null;
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    private String _pathThumb = "";
    File _sourceFileThumb = null;
    /**
     * All three are requested together whenever any one of the permission checks in this class
     * fails.
     */
    String [] PERMISSIONS = {"android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"};
    private ArrayList<ImagenSubirModel> _imagenSubirModel = new ArrayList<>();
    private ArrayList<EvidenciasSolicitarAsistenciaModel> _evidenciasSolicitarAsistenciaModel = new ArrayList<>();
    private ImagenSubirModel _dataEvidencias;
    private ImagenSubirModel _dataEvidenciasVerificar;
    /**
     * Asset image used for the add cell appended after the loaded evidences.
     */
    private static String PATH_ADD_IMAGE = "file:///android_asset/add_evidencia.png";
    private boolean _bSeccionSubirVideos =false;
    private int ALERTA_CAMARA_VIDEO_PERMISO = 0;
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    boolean _suscripcionCodificacion = false;
    private String _folioExterno = "";

    /**
     * The ids and folio go into the arguments bundle and are read back in onCreate. onViewCreated
     * loads evidences only when both ids are greater than zero.
     */
    public static SolicitarAsistenciaActivity newInstance(Integer _idTicket, Integer _idTecnico, String _folioExterno)
    {
        SolicitarAsistenciaActivity frag = new SolicitarAsistenciaActivity();
        Bundle args = new Bundle();
        args.putInt("id_ticket", _idTicket);
        args.putInt("id_tecnico", _idTecnico);
        args.putString("folio_externo", _folioExterno);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            _idTicket = getArguments().getInt("id_ticket");
            _idTecnico = getArguments().getInt("id_tecnico");
            _folioExterno = getArguments().getString("folio_externo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The title bar is removed here, before the inflated view becomes the dialog content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.activity_solicitar_asistencia, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        _ctx = view.getContext();
        // Passed to the adapter when the evidence grid is built in okCallBack.
        _managerDialog = getActivity().getFragmentManager();
        _tvTitulo.setText("TICKET " + _folioExterno);
        _tvSubtitulo.setText(getResources().getText(R.string.solicitar_asistencia));

        //VERIFICAR VERSION DE ANDROID PARA PINTAR EL STATUS BAR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getDialog().getWindow().setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }
        //PASAMOS EL administrador de dialogos, y el objeto para envio de información al activity donde se encuentre, ya que esto se maneja mas por fragments
        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        //OBTENEMOS LA INSTANCIA DE LA APP PARA OBTENER EL SOCKET
        App app = (App) getActivity().getApplication();
        socket = app.getSocket();
        //VALIDAMOS LA CONEXION DEL SOCKET A NUESTRA APLICACION
        socket.connected();

        UtilsMaster _utilsMaster =new UtilsMaster();
        _utilsMaster.setupRecycler( _rvContenedorEvidencias,2,get_ctx());

        // On API 23 and later this overrides the status bar color set above with
        // colorBlancoSecundario. The light status bar flag draws dark icons so they stay visible
        // on that background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        //FORZAR ORIENTACION PORTRAIT QA
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //PERMITIR QUE LA VENTANA EMERGENTE RECIBA EVENTOS TACTILES
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        //Quitar color de fondo en el Pop-up y dejarlo como translucido para utilizar su animación
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //AGREGAMOS UNA ANIMACIÓN PROPIA AL DIALOG NORMAL, ESTA SUBE DESDE LA PARTE INFERIOR
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        // Decides whether the chooser offers video recording. Only the branch below passes
        // _listenerVideo; the other passes null.
        _bSeccionSubirVideos = _utilsMaster.validarSeccionUsuario(getActivity(),Constantes.MODULO_APPTECNICOS,Constantes.GRUPO_SECCION_TICKET_APP_TECNICO,Constantes.SECCION_SUBIR_VIDEOS);
        //SI TIENE PERMISOS PARA GRABACION DE VIDEOS
        if(_bSeccionSubirVideos){
            _chooseAlertEvidencias = _utilsMaster.elegirFuenteDeImagen(get_ctx(),2,getActivity(),
                    getString(R.string.tituloelegirfuente),
                    getString(R.string.pregunta_evidencia),
                    _listenerGaleria,
                    _listenerCamara,
                    _listenerVideo);
        }
        else{
            _chooseAlertEvidencias = _utilsMaster.elegirFuenteDeImagen(get_ctx(),1,getActivity(),
                    getString(R.string.tituloelegirfuente),
                    getString(R.string.pregunta_evidencia),
                    _listenerGaleria,
                    _listenerCamara,
                    null);
        }
        //SI SE RECIBIERON CORRECTAMENTE LOS IDENTIFICADORES DEL TECNICO Y DEL TICKET SIGUE ADELANTE
        if(get_idTecnico() >0 && get_idTicket() >0){
            obtenerEvidenciasLogsTicketTecnico(get_idTecnico(),get_idTicket(),"Detalle de Servicio");
        }

        else{
            //Informamos al usuario que los datos no son validos
            _utilsMaster.enviarMensajeUsuario(get_ctx(),getResources().getString(R.string.error_datos),getActivity());
        }
        //SI CANCELA LA ASISTENCIA
        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Aqui ponemos nuestro código de movimiento de ventanas
                Intent cerrar =new Intent(get_ctx(),DetalleServicioActivity.class);
                // CLEAR_TOP brings back an existing DetalleServicioActivity and closes the screens
                // opened above it. The close icon and the cancel button both send the same extra.
                cerrar.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                cerrar.putExtra("from_licitacion","0");
                ActivityOptions options=ActivityOptions.makeCustomAnimation(
                        _ctx,
                        R.anim.slide_out_bottom,
                        R.anim.slide_in_bottom);
                startActivity(cerrar, options.toBundle());
            }
        });
        //SI DECIDE ESCRIBIR EN EL COMENTARIO DEL TECNICO
        _etComentariosTecnico.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //no se utiliza
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The reset runs only once after an error, not on every keystroke.
                if (is_comentarioTecnicoET()){
                    _tvComentarioError.setVisibility(View.INVISIBLE);
                    _etComentariosTecnico.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etComentariosTecnico.setHint(getResources().getString(R.string.wh_hint_motivo_asistencia));
                    _etComentariosTecnico.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    set_comentarioTecnicoET(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //no se utiliza
            }
        });
        //BOTON PARA CANCELAR EL PROCESO DE SOLICITAR ASISTENCIA
        _btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //REGRESAMOS A LA PANTALLA DONDE VISUALIZAMOS EL DETALLE DEL SERVICIO CUANDO EL TECNICO DA CLIC QN EL BOTON CANCELAR
                Intent detalleServicio = new Intent(get_ctx(), DetalleServicioActivity.class);
                //ELIMINA EL STACK DE PANTALLAS ANTERIORES
                detalleServicio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                detalleServicio.putExtra("from_licitacion", "0");
                //CREAMOS LA ANIMACIÓN DE TRANSICIÓN ENTRE VENTANAS, ESTAS SON LLAMADAS DEL PAQUETE RES
                ActivityOptions options=ActivityOptions.makeCustomAnimation
                        (get_ctx(), R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(detalleServicio, options.toBundle());
            }
        });
        //PARA GUARDAR LA SOLICITUD DE ASISTENCIA POR ENDPOINT
        _btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //OBTENEMOS EL VALOR QUE TECLEO EL TECNICO EN EL CAMPO DE LA ASISTENCIA / NOVEDAD
                set_comentarioSolicitarAsistencia(_etComentariosTecnico.getText().toString());
                //VALIDAMOS QUE EL CAMPO DE COMENTARIOS NO SE ENCUENTRE VACIO, ESTO CAMBIA SU COLOR DE SOMBRA A COLOR ROJO (ERROR)
                if(get_comentarioSolicitarAsistencia().equals("") || UtilsMaster.isEmptyString(get_comentarioSolicitarAsistencia())){
                    _tvComentarioError.setVisibility(View.VISIBLE);
                    _etComentariosTecnico.setBackgroundResource(R.drawable.red_line_error);
                    _etComentariosTecnico.setHint(getResources().getString(R.string.wh_hint_motivo_asistencia));
                    _etComentariosTecnico.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    set_comentarioTecnicoET(true);
                }
                /**Si el comentario no esta vacio, se pide confirmacion para registrar la solicitud de asistencia */
                if(!is_comentarioTecnicoET()){
                    set_comentarioSolicitarAsistencia(_comentarioSolicitarAsistencia);
                    // Nothing is sent yet. The positive button rereads the field and sends the
                    // request.
                    mensajeConfirmacion(get_ctx(), getString(R.string.confirmacion_cliente_ausente));
                }

            }
        });

    }

    /**Modulo usado para asignar el endpoint de solicitar asistencia en el servidor de whirlpool con respecto al estatus */
    private void clientePedirAsistenciaTicketTecnico(int _idTecnico, int _idTicket, String _comentarios){
        //Obtenemos las coordenadas GPS del sistema (esto requiere activar el GPS del dispositivo)
        _gps= new GPSCoordenadas(_activity);
        _gps.obtenerLatitud();
        _gps.obtenerLongitud();
        //LAS COORDENADAS SE ENVIAN EN CERO
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv","solicitarAsistenciaWH");
        _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("vc_motivo", _comentarios);
        _formBuilder.add("lat","0");
        _formBuilder.add("long", "0");
        RequestBody formBody = _formBuilder.build();
        // On success the response arrives in okCallBack, which opens the ticket list. Failures are
        // shown in errorCallBack.
        UtilsMaster.WSCall wsCall = new UtilsMaster.WSCall(formBody,_ctx,this,IDENTIFICADOR_CLIENTE_PEDIR_ASISTENCIA_TICKET_TECNICO);
        wsCall.execute("https://backend.example/WS/03/appTecnicos/whirlpool/?");
    }

    /**Mensaje modal de confirmación envio de informacion de solicitud de asistencia a Whirlpool */
    private void mensajeConfirmacion(Context _ctx, String _mensaje) {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        alertDialogBuilder.setTitle("Aviso");
        alertDialogBuilder
                .setMessage(_mensaje)
                .setCancelable(false)
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        //Enviamos la solicitud de asistencia con el comentario capturado por el tecnico
                        _comentarioSolicitarAsistencia = _etComentariosTecnico.getText().toString();
                        clientePedirAsistenciaTicketTecnico(_idTecnico,_idTicket,_comentarioSolicitarAsistencia);

                    }
                });
        alertDialogBuilder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * Creates the destination file for a capture and returns a FileProvider Uri for it. Returns
     * null when no app handles the intent or the file could not be created. The absolute path is
     * kept in _pathfoto, which onActivityResult reads after a video recording.
     */
    public Uri abrirCamaraFotografica(Context _ctx, Intent _intent)
    {
        /** Crea el archivo destino y su Uri para la captura de la camara*/
        File fotoArchivo = null;
        Uri uriImagenTomada = null;

        if (_intent.resolveActivity(_ctx.getPackageManager()) != null)
        {
            try
            {
                fotoArchivo = UtilsMaster.crearArchivoDeImagen(_ctx);
                _pathfoto = fotoArchivo.getAbsolutePath();
            }
            catch (IOException ex)
            {}
            // An IOException above leaves fotoArchivo null, so the caller gets null and does not
            // launch the capture.
            if (fotoArchivo != null)
            {
                // The authority must match the FileProvider declared for the app, or getUriForFile
                // throws.
                uriImagenTomada = FileProvider.getUriForFile(_ctx,"app.telrenia.wats.watsapp.fileprovider", fotoArchivo);
            }
        }
        else
        {
            Log.d("DEBUG", "Camara no disponible");
        }
        return uriImagenTomada;
    }

    /**Modulo usado para obtener las evidencias del ticket */
    private void obtenerEvidenciasLogsTicketTecnico(int _idTecnico, int _idTicket, String _pantallaAnterior){
        /** Usamos el formBuilder para agregar los datos que queremos mandar al servicio*/
        try {
            // Shown without a cancel option. It is dismissed in okCallBack once the evidence list
            // arrives.
            _dialog = ProgressDialog.show(get_ctx(), "", "Espere un momento.....", true,false);
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "obtenerEvidenciasLogsTicketTecnico");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("pantalla_anterior", _pantallaAnterior);
            RequestBody formBody = _formBuilder.build();
            UtilsMaster.WSCall wsCall = new UtilsMaster.WSCall(formBody, get_ctx(), this, IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET);
            wsCall.execute("https://backend.example/WS/03/appTecnicos/?");
        }catch(Exception e){
            System.out.println("error");
        }

    }

    /**
     * @param _idTicket, int
     * @param _idTecnico, int
     * @param _idEvidenciaTipo, int
     * @param _nombreArchivo, string
     * @param _identificadorRespuesta,int
     * @param _tipoArchivo, string
     * @param _thumbNail, string
     * @param _idPregunta, int
     * @param _idRespuesta, int
     * @param _lat, string
     * @param _long, string
     * @param _idNegocioCondicion, int
     * @param _idTicketNegocioCondicionValor, int
     * @param _vcArchivoS3, string
    */
    private void registrarEvidenciaTicketTecnico(int _idTicket,
                                                 int _idTecnico,
                                                 int _idEvidenciaTipo,
                                                 String _nombreArchivo,
                                                 int _identificadorRespuesta,
                                                 String _tipoArchivo, String _thumbNail,
                                                 int _idPregunta,
                                                 int _idRespuesta,
                                                 String _lat,
                                                 String _long,
                                                 int _idNegocioCondicion,int _idTicketNegocioCondicionValor,String _vcArchivoS3)
    {
        /*Creamos un archivo apuntando a la ruta de la imagen tomada desde la camara o galeria, seleccionada por el tecnico*/
        File sourceFile = new File(_pathFotografia);
        /*Usamos la ruta de la fotografia para extraer su nombre desde el ultimo caracter "/" y dejar unicamente su nombre de archivo*/
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf( "/" )+1);

        // The "archivo" name is cut from the _pathFotografia field, so callers must have set it to
        // the compressed file first. For "/storage/emulated/0/Pictures/IMG_1.jpg" it gives
        // "IMG_1.jpg". _tipoArchivo must be exactly "Imagen" or "Video"; any other value keeps the
        // media type and extension left by an earlier upload.
        if(_tipoArchivo.equals("Imagen")){
            /*Tipo de media, tipo de archivo que sera cargado*/
            _mediaType = MediaType.parse("image/*");
            /*Definimos la extensión del archivo*/
            _extensionArchivo = ".jpg";
            /*En el caso de las imagenes no se generan thumbNail, para identificar esto, solo generamos este atributo vacio*/
            _fileThumb = "";
        }
        if(_tipoArchivo.equals("Video")){
            _mediaType = MediaType.parse("video/*");
            /*En el caso de los videos tambien definimos la extensión del archivo*/
            _extensionArchivo = ".mp4";
        }

        /*Generamos el objeto para la generación del formulario multipart*/
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);

        /*AGREGAMOS ELEMENTOS EN PARES LLAVE VALOR AL OBJETO BUILDER*/
        /*Colocamos el Webservice para Registrar las evidencias del ticket*/
        builder.addFormDataPart("ws_serv","registrarEvidenciaTicketTecnico");
        /*id_ticket, identificador del ticket recibido como parametro*/
        builder.addFormDataPart("id_ticket",String.valueOf(_idTicket));
        /*id_tecnico, identificador del tecnico recibido como parametro*/
        builder.addFormDataPart("id_tecnico", String.valueOf(_idTecnico));
        /*id_evidencia_tipo, evidencia tipo = 32 es el identificador de Solicitar Asistencia*/
        builder.addFormDataPart("id_evidencia_tipo", String.valueOf(_idEvidenciaTipo));
        /*Nombre archivo,  enviamos solamente el nombre del archivo, sin coordenadas de acceso a la carpeta (path)*/
        builder.addFormDataPart("archivo",_fileName);
        /*Extención del archivo, .jpg o .mp4*/
        builder.addFormDataPart("tipo_archivo", _extensionArchivo);
        /*Archivo de la foto, en tipo request body, como un archivo binario, los datos del archivo son adjuntados con la sigueinte estructura:
         * ("Nombre de la variable droid","Nombre del archivo a subir por servicio", RequestBody, el cual recibe una variable creada como (_mediaType, ruta del archivo)
         * Solo se adjunta cuando el archivo no se encuentra ya en el bucket S3
         * */
        if(UtilsMaster.isEmptyString(_vcArchivoS3) || _vcArchivoS3.equals("")){
           builder.addFormDataPart("uploaded_file", _fileName, RequestBody.create(_mediaType, sourceFile));
           if(_pathThumb != null){
               //ENVIAMOS EL ARCHIVO THUMBNAIL EN LOS PARAMETROS
               //NOMBRE ARCHIVO, EXTRAEMOS SOLO EL NOMBRE DEL ARCHIVO,NO LA RUTA EXACTA
               _mediaTypeThumb = MediaType.parse("image/*");
               _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf( "/" )+1);
               _sourceFileThumb = new File(_pathThumb);
               builder.addFormDataPart("uploaded_thumbnail", _fileThumb, RequestBody.create(_mediaTypeThumb, _sourceFileThumb));
           }
        }
        /*Ruta del thumbnail del video, vacio en el caso de imagenes*/
        builder.addFormDataPart("archivo_thumb", _thumbNail);
        /*RUTA DEL ARCHIVO EN EL S3*/
        builder.addFormDataPart("archivo_s3", _vcArchivoS3);
        /*Identificador de la pregunta del JSON de condiciones y evidencias*/
        builder.addFormDataPart("id_pregunta", String.valueOf(_idPregunta));
        /*Identificador Respuesta seleccionada por el tecnico en el paso de condiciones y evidencias*/
        builder.addFormDataPart("id_respuesta", String.valueOf(_idRespuesta));
        /*Geolocalizacion: Latitud GPS del celular*/
        builder.addFormDataPart("lat", _lat);
        /*Geolocalizacion: Longitud GPS del celular*/
        builder.addFormDataPart("long", _long);
        /*Identificador de formulario que agrupa las preguntas en el formulario de condiciones y evidencias*/
        builder.addFormDataPart("id_negocio_condicion", String.valueOf(_idNegocioCondicion));
        /*Campo usado para tickets generados en la categoria de servicio "personalizado", se envia vacio*/
        builder.addFormDataPart("valor","");
        /*Identificador del valor de la pregunta del formulario de condiciones y evidencias*/
        builder.addFormDataPart("id_ticket_negocio_condicion_valor",String.valueOf(_idTicketNegocioCondicionValor));
        /*Usamos el metodo build() para asignar el formulario completo a nuestra variable requestBody y enviarlo al webservice*/
        RequestBody formBody = builder.build();

        UtilsMaster.WSCall wsCall = new UtilsMaster.WSCall(formBody,get_ctx(),this,IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET);
        wsCall.execute("https://backend.example/WS/03/appTecnicos/whirlpool/?");
    }

    /**
     * Handles gallery picks and video recordings. Images are compressed and uploaded to S3 at
     * once. Videos are checked for length, given a thumbnail and compressed, and the flow
     * continues in okCallBackPath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent)
    {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        Uri selectedImageUri;
        String selectedImagePath;

        switch (requestCode)
        {
            // The gallery may return either an image or a video, since the picker asks for both
            // MIME types.
            case RESULT_GALERIA:
                if (requestCode == RESULT_GALERIA)
                {
                    if (resultCode == Activity.RESULT_OK)
                    {
                        try
                        {
                            //Obtenemos el Uri de la imagen seleccionada por el user
                            selectedImageUri = resultIntent.getData();
                            /**
                             * Si existe la ruta usamos la funcion getFilePath() para obtener la imagen a partir de esa ruta
                             * **/
                            String _nombreFile = UtilsMaster.obtenerNombreArchivoURI(selectedImageUri, _ctx);
                            if(_nombreFile.contains(".mp4") || _nombreFile.contains(".MP4")){
                                //Luego podremos obtener el Path de la imagen seleccionada por el user
                                selectedImagePath = UtilsMaster.getFilePath(get_ctx(), selectedImageUri);
                            }else{
                                //Luego podremos obtener el Path de la imagen seleccionada por el user
                                selectedImagePath = UtilsMaster.getFilePath(get_ctx(), selectedImageUri);
                            }
                            /**
                             * Si la imagen tiene formato .PNG, .JPG, .JPEG, debe cargar la imagen en los componentes correspondientes
                             * **/
                            if(selectedImagePath.contains(".png") || selectedImagePath.contains(".jpg") || selectedImagePath.contains(".jpeg") ||
                                    selectedImagePath.contains(".PNG") || selectedImagePath.contains(".JPG") || selectedImagePath.contains(".JPEG")){
                                /** Realiza el proceso de compresion de imagen a partir del path de la imagen seleccionada desde la galeria*/
                                _pathFotografia = new UtilsMaster().compressImage(selectedImagePath,_ctx);
                                _archivoCreado = new File(_pathFotografia);
                                _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                                _mediaType = MediaType.parse("image/*");
                                _extensionArchivo = ".jpg";
                                _fileThumb = "";
                                _dataEvidencias = new ImagenSubirModel();
                                _dataEvidencias.set_ctx(get_ctx());
                                _dataEvidencias.set_nombreArchivo(_fileName);
                                _dataEvidencias.set_localPath(_pathFotografia);
                                // The bucket folder is per ticket. For ticket 57 it is
                                // "Archivos/57/", and the S3 key later becomes
                                // "Archivos/57/IMG_1.jpg".
                                _dataEvidencias.set_bucketPath("Archivos/" + String.valueOf(_idTicket) + "/");
                                _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                                /*Primer paso guardar imagen en S3 Bucket*/
                                UtilsMaster.WSCallBucketS3 wsCallBucketS3 =
                                        new UtilsMaster.WSCallBucketS3(get_ctx(),
                                                this,
                                                IDENTIFICADOR_SUBIR_IMAGEN_S3,
                                                _dataEvidencias);
                                // The result arrives in okCallBack under
                                // IDENTIFICADOR_SUBIR_IMAGEN_S3, which reads _dataEvidencias
                                // again. That field must not be replaced by another upload before
                                // this response returns.
                                wsCallBucketS3.execute("https://backend.example/WS/03/appTecnicos/?");
                            }
                            if(selectedImagePath.contains(".mp4") || selectedImagePath.contains(".MP4")){
                                //VALIDAR DURACION MAXIMA DEL VIDEO
                                long milliseconds = new UtilsMaster().obtenerMilisegundosVideo(get_ctx(), selectedImagePath);
                                // Videos longer than Constantes.DURACION_VIDEO milliseconds are
                                // rejected with a message and never compressed or uploaded.
                                if (milliseconds > Constantes.DURACION_VIDEO) {
                                    new UtilsMaster().enviarMensajeUsuario(get_ctx(),getString(R.string.duracionvideo),getActivity());
                                }
                                else{
                                    //SI EL VIDEO TRAE LAS ESPECIFICACIONES CORRECTAS ENTONCES LO COMPRIMIMOS PARA SU CARGA
                                    String destinationDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos";
                                    File dir = new File(destinationDirectoryPath);
                                    // mkdirs returns false when the folder already exists, so
                                    // isDirectory is checked too.
                                    boolean success = dir.mkdirs();

                                    if (success || dir.isDirectory())
                                    {
                                        // Compessing the video and generation of thumbnail
                                        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(selectedImagePath, MediaStore.Video.Thumbnails.MINI_KIND);
                                        String path = UtilsMaster.crearThumbnail(thumb);
                                        _pathThumb = path;
                                        //Comprimimos el video desde ComprimirVideo
                                        new UtilsMaster.ComprimirVideo(get_ctx(), this).execute(selectedImagePath, dir.getPath());
                                    }

                                }
                            }
                        }catch (Exception e){
                            Log.i("No tomaste foto",e.toString());
                        }
                    }
                }
                break;
            case RESULT_CAMARA:
                /**
                 * Si el request esta con el código 1, esto corresponde a la camara integrada del dispositivo**/
                try {
                    if (requestCode == RESULT_CAMARA) {
                        if (resultCode == Activity.RESULT_OK)
                        {
                            if (_pathfoto != null)
                            {
                                /** Realiza el proceso de compresion de imagen a partir del path de la imagen tomada por la camara*/
                                _pathFotografia = new UtilsMaster().compressImage(_pathfoto,_ctx);

                                _archivoCreado = new File(_pathFotografia);
                                /***SACAMOS SOLO EL NOMBRE DEL ARCHIVO DE TODA LA RUTA*/
                                _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf( "/" )+1);
                                /**DEFINIMOS TIPO DE MEDIA QUE SE SUBIRÁ, EN ESTE CASO SERAN IMAGENES*/
                                _mediaType = MediaType.parse("image/*");
                                /**DEFINIMOS EXTENSIÓN DE ARCHIVO DE NUESTRA FOTOGRAFIA, EN ESTE CASO JPG*/
                                _extensionArchivo = ".jpg";
                                //Como para este caso es IMAGEN y los tipos de media son URI, siempre se mandara como cadena vacia para evitar referenciar un archivo inexistente
                                _fileThumb = "";
                                // The list holds only the latest file.
                                if(_imagenSubirModel.size() >0){_imagenSubirModel.clear();}
                                _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado,_fileName,_mediaType,_extensionArchivo));
                                /**INICIO CARGAR IMAGEN EN EL BUCKET S3*/
                                _dataEvidencias = new ImagenSubirModel();
                                _dataEvidencias.set_ctx(get_ctx());

                                _dataEvidencias.set_nombreArchivo(_fileName);
                                _dataEvidencias.set_localPath(_pathFotografia);
                                _dataEvidencias.set_bucketPath("Archivos/" + String.valueOf(_idTicket) + "/");
                                _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);

                                UtilsMaster.WSCallBucketS3 wsCallBucketS3 =
                                        new UtilsMaster.WSCallBucketS3(get_ctx(),
                                                this,
                                                IDENTIFICADOR_SUBIR_IMAGEN_S3,
                                                _dataEvidencias);
                                wsCallBucketS3.execute("https://backend.example/WS/03/appTecnicos/?");
                                /*Fin cargar imagen en bucket*/
                            }
                        }
                    }
                }catch (Exception e)
                {
                    Log.i("No tomaste foto",e.toString());
                }
                break;
            case RESULT_VIDEO:
                /**
                 * Si el request esta con el código 2, esto corresponde a la grabacion de video del dispositivo**/
                try {
                    if (requestCode == RESULT_VIDEO) {
                        if (resultCode == Activity.RESULT_OK)
                        {
                            //VALIDAR DURACION MAXIMA DEL VIDEO
                            long milliseconds = new UtilsMaster().obtenerMilisegundosVideo(get_ctx(), _pathfoto);
                            if (milliseconds > Constantes.DURACION_VIDEO) {
                                new UtilsMaster().enviarMensajeUsuario(get_ctx(),"El video dura más de 30 segundos no se puede subir",getActivity());
                            }
                            else{
                                //SI EL VIDEO TRAE LAS ESPECIFICACIONES CORRECTASENTONCES LO COMPRIMIMOS PARA SU CARGA
                                String destinationDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/VideosComprimidos/videos";
                                File dir = new File(destinationDirectoryPath);
                                boolean success = dir.mkdirs();
                                if (success || dir.isDirectory()) {
                                    Bitmap thumb = ThumbnailUtils.createVideoThumbnail(_pathfoto, MediaStore.Video.Thumbnails.MINI_KIND);
                                    String path = UtilsMaster.crearThumbnail(thumb);
                                    _pathThumb = path;
                                    new UtilsMaster.ComprimirVideo(get_ctx(), this).execute(_pathfoto, dir.getPath());
                                }
                            }
                        }
                    }
                }catch (Exception e)
                {
                    Log.i("No grabaste video",e.toString());
                }
                break;
        }
    }

    /**
     * Dispatches each successful response by the identifier it was sent with.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _respuesta)
    {
        switch(_identificador)
        {
            case IDENTIFICADOR_CLIENTE_PEDIR_ASISTENCIA_TICKET_TECNICO:
                // After the assistance request is accepted, the ticket list opens and the screens
                // above it are closed.
                Intent listadoServicios = new Intent(get_ctx(),HeaderTicketsActivosPendientes.class);
                listadoServicios.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityOptions options=ActivityOptions.makeCustomAnimation
                        (get_ctx(), R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(listadoServicios, options.toBundle());
                break;
            case IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET:
                try {
                    // Cleared first so that reloading after each registration does not duplicate
                    // entries.
                    _evidenciasSolicitarAsistenciaModel.clear();
                    JSONObject _objetoJSON = _data.getJSONObject("data");
                    JSONArray _evidencias = _objetoJSON.getJSONArray("evidencias");
                    if(_evidencias != null && _evidencias.length()>0){
                        for (int i = 0; i < _evidencias.length(); i++) {
                            JSONObject _evidenciaObj = _evidencias.getJSONObject(i);
                            String _idEvidencia = _evidenciaObj.getString("id_evidencia_tipo");
                            String _url = _evidenciaObj.getString("url");
                            String _vcTipoArchivo = _evidenciaObj.getString("vc_tipo_archivo");
                            String _vcArchivoS3 = _evidenciaObj.getString("vc_archivo_s3");
                            /**Solo se consideran las evidencias de tipo solicitar asistencia*/
                            if(Integer.parseInt(_idEvidencia) == ID_TIPO_EVIDENCIA_SOLICITAR_ASISTENCIA){
                                switch (_vcTipoArchivo){
                                    /**EN CASO DE SOLICITAR UN VIDEO LO ALMACENAMOS ASI*/
                                    case ".mp4":
                                        String _vcArchivoThumb = _evidenciaObj.getString("vc_archivo_thumb");
                                        if(UtilsMaster.isEmptyString(_vcArchivoS3) || _vcArchivoS3.equals("")){
                                            _evidenciasSolicitarAsistenciaModel.add(new EvidenciasSolicitarAsistenciaModel(_idEvidencia,_vcArchivoThumb,_idTicket,_vcTipoArchivo,_url,EVIDENCIA_TIPO_VIDEO));
                                        }else{
                                            _evidenciasSolicitarAsistenciaModel.add(new EvidenciasSolicitarAsistenciaModel(_idEvidencia,_vcArchivoThumb,_idTicket,_vcTipoArchivo,_vcArchivoS3,EVIDENCIA_TIPO_VIDEO));
                                        }
                                        break;
                                    /**EN CASO DE SOLICITAR UNA IMAGEN LA ALMACENAMOS ASI*/
                                    case ".jpg":
                                        // For images the S3 key is preferred. An entry with an
                                        // empty id, or with neither key nor url, is skipped.
                                        if(UtilsMaster.isEmptyString(_vcArchivoS3) || _vcArchivoS3.equals("")){
                                            if(!TextUtils.isEmpty(_url) && !TextUtils.isEmpty(_idEvidencia)){
                                                _evidenciasSolicitarAsistenciaModel.add(new EvidenciasSolicitarAsistenciaModel(_idEvidencia,_url,_idTicket,_vcTipoArchivo,"",EVIDENCIA_TIPO_IMAGEN));
                                            }
                                        }else{
                                            if(!TextUtils.isEmpty(_vcArchivoS3) && !TextUtils.isEmpty(_idEvidencia)){
                                                _evidenciasSolicitarAsistenciaModel.add(new EvidenciasSolicitarAsistenciaModel(_idEvidencia,_vcArchivoS3,_idTicket,_vcTipoArchivo,"",EVIDENCIA_TIPO_IMAGEN));
                                            }
                                        }
                                        break;
                                        /**EN CASO DE QUE NO REGISTRE TIPO DE ARCHIVO NO REALIZA NINGUNA ACCIÓN*/
                                    default:
                                        break;
                                }
                            }
                        }

                        /**ADJUNTAMOS LA IMAGEN REFERENCIA DEL BOTON ADD DE EVIDENCIAS*/
                        _evidenciasSolicitarAsistenciaModel.add(new EvidenciasSolicitarAsistenciaModel("",PATH_ADD_IMAGE,_idTicket,".jpg","",EVIDENCIA_TIPO_ADD));
                        //Instanciamos el adapter para que el usuario pueda agregar las evidencias desde la sección
                        /**Pasamos la información de las evidencias, condiciones al crear el adapter e instanciar la clase*/
                        _solicitarAsistenciaAdapter = new SolicitarAsistenciaAdapter(get_ctx(),_evidenciasSolicitarAsistenciaModel,_managerDialog,this);
                        /**CARGAMOS CADA CELDA DEL CONTENEDOR DE LAS EVIDENCIAS*/
                        _rvContenedorEvidencias.setAdapter(_solicitarAsistenciaAdapter);

                        //Elimino el progreso de la aplicacion al subir archivos
                        if(_dialog != null && _dialog.isShowing()){
                            _dialog.dismiss();
                        }
                    }else{
                        // With no evidences the grid still gets the add cell, so the technician
                        // can attach the first one.
                        if(_dialog != null && _dialog.isShowing()){
                            _dialog.dismiss();
                        }
                        mostrarSoloAgregarEvidencia();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if(_dialog != null && _dialog.isShowing()){
                        _dialog.dismiss();
                    }
                    mostrarSoloAgregarEvidencia();
                }
                break;
            case IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET:
                // Reloads the list so the evidence just registered appears in the grid.
                obtenerEvidenciasLogsTicketTecnico(_idTecnico,_idTicket,"Detalle de Servicio");
                break;
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                //OBTENEMOS DEL WEBSERVICE EL URL DE LA FOTOGRAFIA QUE SE ACABA DE INGRESAR EN EL BUCKET
                //VALOR TIPO STRING
                _dataEvidencias.set_bucketUrlObject(_respuesta);
                Log.i("S3_BUCKET",_respuesta);
                // _dataEvidencias still points at the model whose upload produced this response,
                // as long as no other upload replaced it in the meantime.
                if(!UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) || !_dataEvidencias.get_bucketUrlObject().equals("")){
                    /*LE ASIGNAMOS LA INFORMACIÓN GENERADA A OBJETO GPS*/
                    _gps = new GPSCoordenadas(get_ctx());
                    // Registration happens only with location enabled. Otherwise the file stays in
                    // the bucket, and nothing is registered or shown to the user.
                    if (_gps.estaActivaUbicacion()) {
                        //SE REQUIERE EL ENVIO DE LAS COORDENADAS GPS PARA TENER CONTROL DE LA GEOLOCALIZACION DE LA EVIDENCIA
                        float _longitud = Float.parseFloat(_gps.obtenerLatitud());
                        float _latitud = Float.parseFloat(_gps.obtenerLongitud());
                        String _path = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
                        // The bucket key goes as the S3 path, and the thumbnail is empty for
                        // images.
                        registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, ID_TIPO_EVIDENCIA_SOLICITAR_ASISTENCIA, _pathFotografia, 0, "Imagen", "", 0, 0, String.valueOf(_longitud), String.valueOf(_latitud), 0, 0,_path);
                    }
                }
                break;
            case IDENTIFICADOR_SUBIR_VIDEO_S3:
                //OBTENEMOS DEL WEBSERVICE EL URL DEL VIDEO QUE SE ACABA DE INGRESAR EN EL BUCKET
                //VALOR TIPO STRING
                if(!UtilsMaster.isEmptyString(_respuesta) || !_respuesta.equals("")){
                    _dataEvidenciasVerificar.set_subioVideo(true);
                    if (_dataEvidenciasVerificar.is_subioThumb()) {
                        okCallBack(_data, IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3, _respuesta);
                    }
                }
                break;
            // Video registration runs only once both the video and its thumbnail uploads have
            // succeeded, whichever result arrives last. The request reuses the bucket keys that
            // okCallBackPath stored in _dataEvidenciasVerificar.
            case IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3:
                //OBTENEMOS DEL WEBSERVICE EL URL DEL THUMBNAIL QUE SE ACABA DE INGRESAR EN EL BUCKET
                //VALOR TIPO STRING
                if(!UtilsMaster.isEmptyString(_respuesta) || !_respuesta.equals("")){
                    _dataEvidenciasVerificar.set_subioThumb(true);
                    _gps = new GPSCoordenadas(get_ctx());
                    if (_dataEvidenciasVerificar.is_subioVideo() && _gps.estaActivaUbicacion()) {
                        float _longitud = Float.parseFloat(_gps.obtenerLatitud());
                        float _latitud = Float.parseFloat(_gps.obtenerLongitud());

                        String _pathImagen = _dataEvidenciasVerificar.get_pathThumbVideo();
                        String _pathVideo = _dataEvidenciasVerificar.get_pathVideo();
                        registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, ID_TIPO_EVIDENCIA_SOLICITAR_ASISTENCIA, _pathFotografia, 0, "Video", _pathImagen, 0, 0, String.valueOf(_longitud), String.valueOf(_latitud), 0, 0,_pathVideo);
                    }
                }
                break;
            default:
                break;
        }

    }

    /** Leaves only the add tile in the evidence grid, so the technician can attach the first one. */
    private void mostrarSoloAgregarEvidencia() {
        /**ADJUNTAMOS LA IMAGEN REFERENCIA DEL BOTON ADD DE EVIDENCIAS*/
        _evidenciasSolicitarAsistenciaModel.clear();
        _evidenciasSolicitarAsistenciaModel.add(new EvidenciasSolicitarAsistenciaModel("",PATH_ADD_IMAGE,_idTicket,".jpg","",EVIDENCIA_TIPO_ADD));
        //Instanciamos el adapter para que el usuario pueda agregar las evidencias desde la sección
        /**Pasamos la información de las evidencias, condiciones al crear el adapter e instanciar la clase*/
        _solicitarAsistenciaAdapter = new SolicitarAsistenciaAdapter(get_ctx(),_evidenciasSolicitarAsistenciaModel,_managerDialog,this);
        /**CARGAMOS CADA CELDA DEL CONTENEDOR DE LAS EVIDENCIAS*/
        _rvContenedorEvidencias.setAdapter(_solicitarAsistenciaAdapter);
    }

    /**
     * Only the three web service calls are reported to the user. S3 upload failures reach the
     * default case and show nothing.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _respuesta)
    {
        switch(_identificador)
        {
            case IDENTIFICADOR_CLIENTE_PEDIR_ASISTENCIA_TICKET_TECNICO:
                //MENSAJE AL USUARIO INFORMANDO QUE PASO UN ERROR EN LA LLAMADA DEL WEBSERVICE
                Log.i("ERROR_CLIENTE_AUSENTE",_respuesta);
                new UtilsMaster().enviarMensajeUsuario(_ctx,"Error","Cliente pide asistencia: "+_respuesta,getActivity());
                break;
            case IDENTIFICADOR_OBTENER_EVIDENCIAS_TICKET:
                //MENSAJE AL USUARIO INFORMANDO QUE PASO UN ERROR EN LA LLAMADA DEL WEBSERVICE
                Log.i("ERROR_GET_EVIDENCIAS",_respuesta);
                if(_dialog != null && _dialog.isShowing()){
                    _dialog.dismiss();
                }
                new UtilsMaster().enviarMensajeUsuario(_ctx,"Error","Obtener evidencias: "+_respuesta,getActivity());
                break;
            case IDENTIFICADOR_REGISTRAR_EVIDENCIAS_TICKET:
                //MENSAJE AL USUARIO INFORMANDO QUE PASO UN ERROR EN LA LLAMADA DEL WEBSERVICE
                Log.i("ERROR_POST_EVIDENCIAS",_respuesta);
                new UtilsMaster().enviarMensajeUsuario(_ctx,"Error","Registrar evidencias: "+_respuesta,getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Receives the compressed video path and starts two S3 uploads: the video, then its thumbnail.
     * Both bucket keys are stored in _dataEvidenciasVerificar so the thumbnail result can register
     * them together.
     */
    @Override
    public void okCallBackPath(String _path) {
        //IMPLEMENTACION DEL FLUJO PARA SUBIR VIDEO AL S3 BUCKET
        _pathFotografia = _path;
        _dataEvidenciasVerificar = new ImagenSubirModel();
        /**Creamos la referencia del nombre del archivo y ruta con la que podremos ubicar el archivo en el almace interno del dispositivo*/
        _archivoCreado = new File(_pathFotografia);
        /***SACAMOS SOLO EL NOMBRE DEL ARCHIVO DE TODA LA RUTA*/
        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf( "/" )+1);
        /**DEFINIMOS TIPO DE MEDIA QUE SE SUBIRÁ, EN ESTE CASO SERA VIDEO*/
        _mediaType = MediaType.parse("video/*");
        /**DEFINIMOS EXTENSIÓN DE ARCHIVO DE NUESTRO VIDEO, EN ESTE CASO MP4*/
        _extensionArchivo = ".mp4";
        if(_imagenSubirModel.size() >0){_imagenSubirModel.clear();}
        _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado,_fileName,_mediaType,_extensionArchivo));
        /**INICIO CARGAR VIDEO EN EL BUCKET S3*/
        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(get_ctx());
        _dataEvidencias.set_nombreArchivo(_fileName);
        _dataEvidencias.set_localPath(_pathFotografia);
        _dataEvidencias.set_bucketPath("Archivos/" + String.valueOf(_idTicket) + "/");
        //GUARDAMOS EN UNA VARIABLE TEMPORAL LA RUTA DEL VIDEO
        String _path_web = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_VIDEO);
        _dataEvidenciasVerificar.set_pathVideo(_path_web);
        UtilsMaster.WSCallBucketS3 wsCallBucketS3Video =
                new UtilsMaster.WSCallBucketS3(get_ctx(),
                        this,
                        IDENTIFICADOR_SUBIR_VIDEO_S3,
                        _dataEvidencias);
        wsCallBucketS3Video.execute("https://backend.example/WS/03/appTecnicos/?");
        //FIN DE LA CARGA DE ARCHIVO DE VIDEO EN EL BUCKET DE A WS
        //PASAMOS LA INFORMACION A SUBIR ARCHIVO THUMBNAIL
        //SACAMOS SOLO EL NOMBRE DEL ARCHIVO DE TODA LA RUTA
        _sourceFileThumb = new File(_pathThumb);
        _fileThumb = _pathThumb.substring(_pathThumb.lastIndexOf( "/" )+1);
        _mediaType = MediaType.parse("image/*");
        _extensionArchivo = ".jpg";
        // Reassigning _dataEvidencias here does not change the video upload already started,
        // because WSCallBucketS3 received the previous object reference. From this line on, the
        // field holds the thumbnail model.
        _dataEvidencias = new ImagenSubirModel();
        _dataEvidencias.set_ctx(get_ctx());
        _dataEvidencias.set_nombreArchivo(_fileThumb);
        _dataEvidencias.set_localPath(_pathThumb);
        _dataEvidencias.set_bucketPath("Archivos/" + String.valueOf(_idTicket) + "/");
        //GUARDAMOS EN UNA VARIABLE TEMPORAL LA RUTA DEL THUMB DEL VIDEO
        String _path_web_thumb = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
        _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
        _dataEvidenciasVerificar.set_pathThumbVideo(_path_web_thumb);
        UtilsMaster.WSCallBucketS3 wsCallBucketS3ImagenVideo = new UtilsMaster.WSCallBucketS3(get_ctx(),
                this,IDENTIFICADOR_SUBIR_THUMB_VIDEO_S3,_dataEvidencias);
        wsCallBucketS3ImagenVideo.execute("https://backend.example/WS/03/appTecnicos/?");
    }

    /**Modulo usado para capturar la actividad desde el adjuntar evidencias (btn add)*/
    @Override
    public void sendDataToActivity(String _valor) {
        // The adapter sends "btnAdd" when the add cell is tapped; other values are ignored.
        if(_valor.equals("btnAdd")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                //VALIDACION DE PERMISOS SOBRE CAMERA, READ_AND_WRITE STORAGE
                boolean _permissionCamera = ContextCompat.checkSelfPermission( get_ctx(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
                boolean _permissionWrite = ContextCompat.checkSelfPermission( get_ctx(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                boolean _permissionRead = ContextCompat.checkSelfPermission( get_ctx(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                // When any permission is missing, the chooser is not opened on this tap and the
                // request goes through the host activity.
                if (!_permissionCamera|| !_permissionWrite || !_permissionRead)
                {
                    ActivityCompat.requestPermissions( getActivity(), PERMISSIONS,
                            0);
                }
                else
                {
                    Log.i("OKPERMISSIONS","OK");
                    // The count includes the add cell; see the note where that cell is appended.
                    if(_solicitarAsistenciaAdapter.getItemCount() > 3){
                        new UtilsMaster().enviarMensajeUsuario(get_ctx(),getResources().getString(R.string.solicitar_asistencia_evidencias_maximas),getActivity());
                    }else{
                        _chooseAlertEvidencias.show();
                    }
                }
            }else{
                if(_solicitarAsistenciaAdapter.getItemCount() > 3){
                    new UtilsMaster().enviarMensajeUsuario(get_ctx(),getResources().getString(R.string.solicitar_asistencia_evidencias_maximas),getActivity());
                }else{
                    _chooseAlertEvidencias.show();
                }
            }
        }
    }

    /**
     * Repeats the app-level setup from onViewCreated each time the dialog starts.
     */
    @Override
    public void onStart()
    {
        super.onStart();

        // Set in onStart, after the dialog window exists, so the dialog fills the screen instead
        // of wrapping its content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //PASAMOS EL administrador de dialogos, y el objeto para envio de información al activity donde se encuentre, ya que esto se maneja mas por fragments
        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        //OBTENEMOS LA INSTANCIA DE LA APP PARA OBTENER EL SOCKET
        App app = (App) getActivity().getApplication();
        socket = app.getSocket();
        //VALIDAMOS LA CONEXION DEL SOCKET A NUESTRA APLICACION
        socket.connected();
    }


    /**Modulo usado para asignar Boolean si el valor del comentario mandado por el tecnico en whirlpool está vacio o no*/
    public boolean is_comentarioTecnicoET() {
        return _comentarioTecnicoET;
    }
    /**Modulo usado para igualar estatus vacio del comentario enviado por el tecnico en whirlpool*/
    public void set_comentarioTecnicoET(boolean _comentarioTecnicoET) {
        this._comentarioTecnicoET = _comentarioTecnicoET;
    }
    /**Obtener contexto*/
    public Context get_ctx() {
        return _ctx;
    }
    /**Asignar contexto*/
    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }
    /**obtener identificador tecnico whirlpool*/
    public int get_idTecnico() {
        return _idTecnico;
    }
    /**Asignar identificador tecnico whirlpool*/
    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }
    /**obtener identificador ticket whirlpool*/
    public int get_idTicket() {
        return _idTicket;
    }
    /**Asignar identificador ticket whirlpool*/
    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }
    /**obtener el comentario de solicitar asistencia capturado por el tecnico*/
    public String get_comentarioSolicitarAsistencia() {
        return _comentarioSolicitarAsistencia;
    }
    /**Asignar comentario de solicitar asistencia capturado por el tecnico*/
    public void set_comentarioSolicitarAsistencia(String _comentarioSolicitarAsistencia) {
        this._comentarioSolicitarAsistencia = _comentarioSolicitarAsistencia;
    }

    /**
     * Photos go through PopupCamaraFotografia rather than startActivityForResult. The result
     * returns in regresarDataCamaraCondiciones with origin 8.
     */
    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Mandamos a llamar la camara para que tome la fotografia y agregarla a la evidencia del formulario de solicitar asistencia
            //El origen 8 identifica el resultado en regresarDataCamaraCondiciones
            _chooseAlertEvidencias.dismiss();
            PopupCamaraFotografia _camaraFotografia = PopupCamaraFotografia.newInstance(null, 8);
            _camaraFotografia.show(getChildFragmentManager(), "Tomarfoto");
            _camaraFotografia.setCancelable(false);
        }
    };
    /**
     * Opens the system picker for images and videos. The result returns in onActivityResult as
     * RESULT_GALERIA.
     */
    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    //VERIFICAR PERMISOS DE WRITE Y READ EXTERNAL STORAGE
                    boolean _permissionCamera = ContextCompat.checkSelfPermission( get_ctx(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                    boolean _permissionGps = ContextCompat.checkSelfPermission( get_ctx(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;

                    // The gallery checks only the storage permissions, but the request still asks
                    // for all three in PERMISSIONS.
                    if (!_permissionCamera|| !_permissionGps)
                    {
                        //REQUERIMOS LOS PERMISOS DE CAMERA, EXTERNAL STORAGE
                        ActivityCompat.requestPermissions( getActivity(), PERMISSIONS,
                                RP_ABRIR_ESCRITURA_GALERIA);
                    }
                    else
                    {
                        _chooseAlertEvidencias.dismiss();
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                        startActivityForResult(intent, RESULT_GALERIA);
                    }
                }else{
                    _chooseAlertEvidencias.dismiss();
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                    startActivityForResult(intent, RESULT_GALERIA);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    private View.OnClickListener _listenerVideo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Captura de video con la camara del dispositivo
            _chooseAlertEvidencias.dismiss();
            Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            //LLAMAMOS A LA CAMARA PARA QUE TOME EL VIDEO Y EL RESULTADO LLEGUE A onActivityResult
            Uri fileUri = abrirCamaraFotografica(get_ctx(),videoCaptureIntent);
            if (fileUri != null) {
                try
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        //VERIFICAR PERMISOS DE WRITE Y READ EXTERNAL STORAGE, ADEMAS CAMERA
                        boolean _permissionWrite = ContextCompat.checkSelfPermission( get_ctx(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                        boolean _permissionRead = ContextCompat.checkSelfPermission( get_ctx(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                        boolean _permissionCamera = ContextCompat.checkSelfPermission( get_ctx(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
                        if (!_permissionWrite|| !_permissionRead || !_permissionCamera)
                        {
                            //REQUERIMOS LOS PERMISOS DE CAMERA, READ_EXTERNAL, WRITE EXTERNAL
                            ActivityCompat.requestPermissions( getActivity(), PERMISSIONS,
                                    RP_ABRIR_CAMARA);
                        }
                        else
                        {
                            _chooseAlertEvidencias.dismiss();
                            // The camera writes the recording into the FileProvider file whose
                            // path is in _pathfoto.
                            videoCaptureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,fileUri);
                            startActivityForResult(videoCaptureIntent,RESULT_VIDEO);
                        }
                    }else{
                        _chooseAlertEvidencias.dismiss();
                        videoCaptureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,fileUri);
                        startActivityForResult(videoCaptureIntent,RESULT_VIDEO);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Receives the photo from PopupCamaraFotografia. Only origin 8, the value used by
     * _listenerCamara, is handled.
     */
    @Override
    public void regresarDataCamaraCondiciones(String _path, int _origen, CondicionesEvidenciasModel _itemCondicion) {

        switch (_origen){
            case 8:
                //REALIZAR EL PROCESO DE CARGA DE FOTOGRAFIA DE ACUERDO AL FLUJO DEL MODULO DE CONDICIONES Y EVIDENCIAS
                try {
                    // Same steps as a gallery image: compress, keep the file name and upload to
                    // the ticket's bucket folder. Registration follows in okCallBack.
                    _pathFotografia = new UtilsMaster().compressImage(_path,_ctx);

                    _archivoCreado = new File(_pathFotografia);
                    _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf( "/" )+1);
                    _mediaType = MediaType.parse("image/*");
                    _extensionArchivo = ".jpg";
                    _fileThumb = "";
                    if(_imagenSubirModel.size() >0){_imagenSubirModel.clear();}
                    _imagenSubirModel.add(new ImagenSubirModel(_archivoCreado,_fileName,_mediaType,_extensionArchivo));

                    _dataEvidencias = new ImagenSubirModel();
                    _dataEvidencias.set_ctx(_ctx);
                    _dataEvidencias.set_nombreArchivo(_fileName);
                    _dataEvidencias.set_localPath(_pathFotografia);
                    _dataEvidencias.set_bucketPath("Archivos/" + String.valueOf(_idTicket) + "/");
                    _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                    UtilsMaster.WSCallBucketS3 wsCallBucketS3 =
                            new UtilsMaster.WSCallBucketS3(get_ctx(),
                                    this,
                                    IDENTIFICADOR_SUBIR_IMAGEN_S3,
                                    _dataEvidencias);
                    wsCallBucketS3.execute("https://backend.example/WS/03/appTecnicos/?");
                }catch (Exception e){
                    Log.i("Excepcion",e.toString());
                }
                break;
            default:
                break;
        }
    }
}
