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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToFragment;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.TicketCondicion;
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

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog for entering the value of one condition and, when its evidence type requires it, an
 * image. A new image is uploaded to S3 before the evidence is registered; otherwise only the value
 * is updated. The result goes to the host activity.
 */
public class PopupAgregarEvidenciaValor_d extends DialogFragment implements CallBackInterface, CamaraResultadoToFragment {
    /* Dialogo para ingresar el valor de una condicion y, si se requiere, su evidencia (imagen),
     * a partir de un CondicionesEvidenciasModel */
    FragmentManager _managerDialog;   //manager para la composicion y apertura de dialogos
    CondicionesEvidenciasModel _condicionesObj = new CondicionesEvidenciasModel(); //instanciando el objeto de listados (condiciones por evidencias)
    Context _ctx;   //contexto importante para las visualizaciones del layout
    GPSCoordenadas _gps;    //libreria para la obtencion de latitud y longitud para las ubicacion del dispositivo
    //imageview que contendra las opciones de las condiciones si es que se requiere una evidencia
    @BindView(R.id.pivadd)
    ProportionalImageView _pivContenedorImagen;
    //imageview que contiene la opcion de cerrar el cuadro de dialogo
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    //edittext para que por teclado el usuario ingrese los valores requeridos, propiedad de la condicion
    @BindView(R.id.etinputvalorcondicion)
    EditText _etInputValorCondicion;
    @BindView(R.id.tvtitulovccondicion)
    //Textview que nombra a la condicion a la cual pertenece la evidencia o valor
    TextView _tvTituloVcCondicion;
    private boolean _errorInputValorCondicion = false;   //boolean para identificar la bandera para validar entrada de datos
    @BindView(R.id.tverror_guardar)
    TextView _tvErrorGuardar;    //error cuando se intenta guardar
    @BindView(R.id.tvevidencia_condicion_error)
    TextView _tvEvidenciaCondicionError;
    @BindView(R.id.btnguardar)
    Button _btnGuardar; //boton para poder guardar los valores previamente seleccionados
    TextView _tvGaleria;    //LLama a la galeria para obtener las imagenes guardadas por el cliente
    TextView _tvCamara; //Llama a la camara fotografica del celular
    TextView _tvCamaraVideo;    //opcion de camara de video, se mantiene oculta
    TextView _tvVisualizarEvidencia; //visualiza las evidencias del servidor si es que ya se ingreso una (imagen, video o pdf)
    public interfacePopupAgregarEvidenciaValor _interfaceAgregarEvidenciaValor;    //interfaz para mandar eventos a la actividad
    //variables para mandar datos, pasar como parametro o traer datos del modelo
    private int _idNegocioCondicion = 0;
    private int _idEvidenciaTipo = 0;
    private int _iTipoValor = 0;
    private int _idTecnico = 0;
    private int _idTicket = 0;
    private int _idTicketNegocioCondicionValor = 0;
    private int _posicion = 0;
    private int _idTicketEvidencia = 0;
    //cadena que contendra la descripcion de la condicion
    String _condicion = "";
    String _valorCondicion = "";
    String _pathfoto = "";  //path de la fotografia obtenida por la camara
    String _pathFotografia = ""; //path de la fotografia comprimida
    String _fileName = "";  //nombre del archivo obtenido del path de la fotografia comprimida
    String _extensionArchivo = "";  //extension del archivo a subir
    String _fileThumb = ""; //version thumb del archivo

    String _urlEvidencia = "";  //url obtenida del servidor (puede ser video, imagen u otro tipo de archivo ingresado por el cliente)
    String _valorEvidencia = "";   //valor que trae al entrar al popup desde el servidor
    String _nombreImagen = ""; //variable que contiene los parametros definidos como add, contenido imagen que nos indican la visualizacion interna
    String _nombreImagenCondicion = "";    //nombre de la imagen que se envia cuando _banderaImagenCondicion esta activa
    boolean _imagenCondicionValorFlagCambio = false;   //flag para los cambios dentro de la imagen, true -> hay cambios y false -> no hay cambios

    String _reenviarValor = ""; //valor reenviado para evitar que se pierda
    String _urlReenviar = "";   //url de la imagen reenviada para evitar perderla
    private String _vcTipoArchivo = "";    //tipo de archivo que es, puede ser pdf, mp4, jpg
    private TicketCondicion _ticketCondicion;

    /**
     * Request ids that tell okCallBack and errorCallBack which call returned.
     */
    private static final int IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO = 0;  //identificador para saber que caso en el callback de regreso
    private static final int IDENTIFICADOR_SUBIR_IMAGEN_S3 = 1;  //identificador para saber que caso en el callback de regreso
    private static final int IDENTIFICADOR_MODIFICAR_VALOR_CONDICION = 2;  //identificador para saber que caso en el callback de regreso

    public static final int RECURSO_TIPO_IMAGEN = 1;
    public static final int RESULT_GALERIA = 0;
    public static final int RESULT_CAMARA = 1;
    static final int RP_ABRIR_ESCRITURA_GALERIA = 0;
    static final int RP_ABRIR_CAMARA = 1;


    public interface interfacePopupAgregarEvidenciaValor {
        //devuelve el valor y la evidencia guardados a quien abrio el popup
        void guardarValoresPopupAgregarEvidenciaValor(int id_negocio_condicion, String valor, int posicion, Bitmap bitmap, String url, JSONObject _data);
    }

    /**
     * When true, the registration sends _nombreImagenCondicionValor (the condition's file name) instead of the selected file.
     */
    boolean _banderaImagenCondicion = false;    //flag para indicar el nombre de la imagen seleccionada por el cliente..
    AlertDialog _alertDialog;    //dialogo de opciones para elegir la fuente de la imagen
    ImagenSubirModel _dataEvidencias;
    File _archivoCreado;    //archivo comprimido de la imagen a subir
    MediaType _mediaType;
    ImagenSubirModel _dataGuardarDatosImagen;
    Bitmap _bitMap = null;


    /**
     * The model is stored straight into the field; onViewCreated reads every shown value from it.
     * It also goes into the arguments as JSON, so a fragment the system re-creates on its own reads
     * it back in onCreate.
     */
    public static PopupAgregarEvidenciaValor_d newInstance(CondicionesEvidenciasModel _condiciones) {
        PopupAgregarEvidenciaValor_d fragment = new PopupAgregarEvidenciaValor_d();
        fragment._condicionesObj = _condiciones;    //instancia simple obtenida desde el fragment
        Bundle args = new Bundle();
        args.putString("condiciones", new Gson().toJson(_condiciones));
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && getArguments() != null && getArguments().getString("condiciones") != null) {
            _condicionesObj = new Gson().fromJson(getArguments().getString("condiciones"), CondicionesEvidenciasModel.class);
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog content is set. onCreateView runs before
        // DialogFragment sets it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);  //Dialogo sin titulo
        View view = inflater.inflate(R.layout.fragment_agregar_evidencia_valor, container, false);   //inflando el layout al dialogo
        ButterKnife.bind(this, view);   //vinculando el butterknife con el fragment
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        // Platform fragment manager, used only to show the evidence viewers.
        _managerDialog = getActivity().getFragmentManager();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and setStatusBarColor need API 23 and 21, so the whole
        // block is limited to 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //status bar claro con el color de fondo del dialogo
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        //Bloqueando la orientacion de las rotaciones no permitidas
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //permitiendo los toques en el dialogo y dejando el fondo transparente
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //Agregando la animaciion al popup
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        //obtener id del tecnico (usuario logeado), mediante el id de las preferencias, extrayendolo como referencia mediante su clave valor
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        //setteando el click listener del pivCerrar que es un proportional image view
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing discards the chosen image and typed value; nothing is sent.
                getDialog().dismiss();
                _pivContenedorImagen.setImageResource(0);
                _pivContenedorImagen.setImageResource(R.drawable.add_evidencia);
                _etInputValorCondicion.setText("");
            }
        });

        _pivContenedorImagen.setTag("pivcontenedor");
        //cargando los campos del modelo de condiciones y evidencias
        if (_condicionesObj != null) {
            //agregando los valores del modelo principal que contiene los atributos definidos para cada una de las condiciones y evidencias
            _idTicket = _condicionesObj.get_idTicket();
            _idEvidenciaTipo = _condicionesObj.get_idEvidenciaTipo();
            _iTipoValor = _condicionesObj.get_iTipoValor();
            _idNegocioCondicion = _condicionesObj.get_idNegocioCondicion();
            _idTicketNegocioCondicionValor = _condicionesObj.get_idTicketNegocioCondicionValor();
            _posicion = _condicionesObj.get_posicion();
            _idTicketEvidencia = _condicionesObj.get_idTicketEvidencia();
            //obtener tipo de archivo que es
            _vcTipoArchivo = _condicionesObj.get_vcTipoArchivo();
            //obtener el nombre de la condicion que se esta llenando
            _condicion = _condicionesObj.get_condicion();
            _tvTituloVcCondicion.setText(_condicion);
            //obtenemos el url de la evidencia ya previamente agregada
            _urlEvidencia = _condicionesObj.get_urlEvidencia();
            _urlReenviar = _condicionesObj.get_urlReenviar();
            _urlThumb = _condicionesObj.get_vcThumbArchivo();
            _nombreImagenCondicionValor = _condicionesObj.get_nombreImagenCondicion();
            // Existing evidence (_idTicketEvidencia > 0) starts with no pending image change, so
            // Save only updates the value. Without evidence the flag starts true, so Save always
            // goes through the S3 upload first.
            if (_idTicketEvidencia > 0) //validacion de la interfaz si hay cambios o no en la evidencia del valor
                _imagenCondicionValorFlagCambio = false;
            else _imagenCondicionValorFlagCambio = true;
            //si tiene valor, se verifica si el nombre aun, para futuros cambios, poder modificar la imagen existente
            if (!TextUtils.isEmpty(_urlEvidencia) || !_urlEvidencia.equals("")) {
                if (_urlEvidencia.equals("file:///android_asset/add_evidencia.png"))
                    _nombreImagen = "add";
                else _nombreImagen = "contenidoImagen";
                //cargando con picasso la imagen que viene del servidor, solo previsualizamos
                if (!UtilsMaster.isEmptyString(_urlThumb)) {
                    //cargamos si hay thumb
                    Picasso.with(_ctx).setLoggingEnabled(true);
                    Picasso.with(_ctx).load(_urlThumb).into(_pivContenedorImagen, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                        }
                    });

                } else {
                    //cargamos la url principal, ya sea de video o imagen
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
            //Si se presentara un error y se cancelo el cambio, vuelva a la misma imagen
            if (!TextUtils.isEmpty(_urlReenviar) || !_urlReenviar.equals("")) {
                Picasso.with(_ctx).load(_urlReenviar).fit().centerInside().into(_pivContenedorImagen);
                _bitMap = null;
            }
            //cargando el valor almacenado al textview de valor dado que ya se le habia registrado
            _reenviarValor = _condicionesObj.get_reenviarValor();
            _valorEvidencia = _condicionesObj.get_valorEvidencia();
            // A resent value takes priority over the server value. The server value is cleared
            // once it has been copied into the field.
            if(TextUtils.isEmpty(_reenviarValor) && _reenviarValor.equals("")){
                if(!TextUtils.isEmpty(_valorEvidencia) && !_valorEvidencia.equals("")){
                    //sin valor reenviado se muestra el valor de la evidencia
                    _etInputValorCondicion.setText(_valorEvidencia);
                    _valorEvidencia = "";
                }
            }else{
                _etInputValorCondicion.setText(_reenviarValor);
            }

            // The image container is shown only when the condition takes evidence; otherwise only
            // the value is entered.
            if (_idEvidenciaTipo > 0) { //tiene evidencia pero tambien valor
                _etInputValorCondicion.setVisibility(View.VISIBLE);
                _pivContenedorImagen.setVisibility(View.VISIBLE);
            } else {//solo va el valor y nada mas
                _pivContenedorImagen.setVisibility(View.GONE);
            }
        }

        // poder elegir la fuente de imagen si esque el cliente quiere agregar una imagen
        _pivContenedorImagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                elegirFuenteDeImagen();
            }
        });
        //edittext de entrada para notificar error luego
        _etInputValorCondicion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The error state is cleared once the field holds three or more characters.
                if (charSequence.length() >= 3) {
                    if (_errorInputValorCondicion) {
                        _tvErrorGuardar.setVisibility(View.GONE);
                        _etInputValorCondicion.setBackgroundResource(R.drawable.border_rectangulares_edittext);
                        _etInputValorCondicion.setHint(getResources().getString(R.string.hintInput));
                        _etInputValorCondicion.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                        _errorInputValorCondicion = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        _btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //se valida segun la condicion tenga valor y/o evidencia
                if (_iTipoValor > 0) { //tiene valor
                    if (_idEvidenciaTipo > 0){
                        _valorCondicion = _etInputValorCondicion.getText().toString().trim();
                        _gps = new GPSCoordenadas(getActivity());
                        if (!UtilsMaster.isEmptyString(_valorCondicion) && _valorCondicion.length() >= 3) {
                            if (_gps.estaActivaUbicacion()) {
                                float _latitud = Float.parseFloat(_gps.obtenerLatitud());
                                float _longitud = Float.parseFloat(_gps.obtenerLongitud());
                                // "add" means the placeholder image is still shown, so no evidence
                                // has been chosen yet.
                                if (_nombreImagen.equals("add")) {
                                    _tvEvidenciaCondicionError.setVisibility(View.VISIBLE);
                                } else {
                                    _tvEvidenciaCondicionError.setVisibility(View.GONE);
                                        if(!_imagenCondicionValorFlagCambio){
                                            //sin cambios en la imagen solo se modifica el valor
                                            _ticketCondicion = new TicketCondicion();
                                            _ticketCondicion.set_idTecnico(_idTecnico);
                                            _ticketCondicion.set_idTicket(_idTicket);
                                            _ticketCondicion.set_vcValor(_valorCondicion);
                                            _ticketCondicion.set_idTicketEvidencia(_idTicketEvidencia);
                                            _ticketCondicion.set_idTicketNegocioCondicionValor(_idTicketNegocioCondicionValor);
                                            modificarTicketValorCondicion(_ticketCondicion);
                                        }
                                        // The first branch leaves the flag unchanged, so exactly
                                        // one request is sent. It is either the value-only update
                                        // or the S3 upload. After a successful upload, okCallBack
                                        // continues with the registration.
                                        if(_imagenCondicionValorFlagCambio){
                                            //si hubo cambios en la imagen, se sube al bucket S3 antes de registrar la evidencia
                                            UtilsMaster.WSCallBucketS3 callBucketS3 = new UtilsMaster.WSCallBucketS3(_ctx, PopupAgregarEvidenciaValor_d.this, IDENTIFICADOR_SUBIR_IMAGEN_S3, _dataEvidencias);
                                            callBucketS3.execute("https://backend.example/WS/03/appTecnicos/?");
                                        }

                                }
                            } else {    //si la ubicacion no esta activa, se muestra la alerta
                                _gps.mostrarAlertaLocation();
                            }
                        } else {
                            _tvErrorGuardar.setVisibility(View.VISIBLE);
                            _etInputValorCondicion.setBackgroundResource(R.drawable.red_line_error);
                            _etInputValorCondicion.setHint(getResources().getString(R.string.error_ingresa_valor_requerido));
                            _etInputValorCondicion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                            _errorInputValorCondicion = true;
                        }
                    }else{
                        _valorCondicion = _etInputValorCondicion.getText().toString();
                        // In the value-only case the text is not trimmed, so a value of only
                        // spaces is accepted and no minimum length applies.
                        if (_valorCondicion.equals("") && UtilsMaster.isEmptyString(_valorCondicion)) {
                            _etInputValorCondicion.setBackgroundResource(R.drawable.red_line_error);
                            _etInputValorCondicion.setHint(getResources().getString(R.string.error_ingresa_valor_requerido));
                            _etInputValorCondicion.setHintTextColor(getResources().getColor(R.color.colorRojo));
                            _errorInputValorCondicion = true;
                        } else {
                            _gps = new GPSCoordenadas(getActivity());
                            if (_gps.estaActivaUbicacion()) {
                                // The coordinates pass through float before being sent as text. A
                                // float keeps about seven significant digits, so a longitude such
                                // as -99.133209 goes out as roughly -99.13321. Float.parseFloat
                                // throws if the GPS helper returns non-numeric text.
                                float _latitud = Float.parseFloat(_gps.obtenerLatitud());
                                float _longitud = Float.parseFloat(_gps.obtenerLongitud());
                                // A value-only registration sends no file and zero for both
                                // pregunta and respuesta ids.
                                registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, _idEvidenciaTipo, 0, 0,
                                        String.valueOf(_latitud), String.valueOf(_longitud), _idNegocioCondicion,
                                        _valorCondicion, null, "", null, "", _idTicketNegocioCondicionValor, "");
                            } else {
                                _gps.mostrarAlertaLocation();
                            }
                        }
                    }
                } else {
                    Log.i("ERROR", "El i_tipo valor es 0");
                }
            }
        });
    }

    private boolean validarDatos(String _notaLog) {
        //activamos el error
        boolean _flagValidador = true; //boolean de validacion para ver si es posible procesar datos
        if (_notaLog.isEmpty()) {
            _etInputValorCondicion.setError("Escribe el valor solicitado");
            _flagValidador = false;
        } else {
            _etInputValorCondicion.setError(null);
            _flagValidador = true;
        }
        return _flagValidador;
    }

    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,};

    /**
     * A new options dialog and new views are built on every tap, so the listeners are attached
     * again each time. Viewing is offered only when the evidence url is not the placeholder.
     */
    private void elegirFuenteDeImagen() {
        AlertDialog.Builder _builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        //creamos los titulos de la modal y el cuadro de mensaje
        _builder.setTitle(getString(R.string.tituloelegirfuente));
        _builder.setMessage(getString(R.string.pregunta_evidencia));
        //inflar el view
        View view = getLayoutInflater().inflate(R.layout.fragment_opciones_alertdialog, null);
        //inflando el view (opciones) encima del builder
        _builder.setView(view);
        _alertDialog = _builder.create(); //creando el dialogo
        _tvGaleria = view.findViewById(R.id.btngaleria);
        _tvCamara = view.findViewById(R.id.btncamara);
        _tvCamaraVideo = view.findViewById(R.id.btncamaravideo);
        _tvCamaraVideo.setVisibility(View.GONE);
        _tvVisualizarEvidencia = view.findViewById(R.id.btnvisualizar_evidencia);

        _tvGaleria.setOnClickListener(_listenerGaleria);
        _tvCamara.setOnClickListener(_listenerCamara);

        if (_urlEvidencia.equals("file:///android_asset/add_evidencia.png"))
            _tvVisualizarEvidencia.setVisibility(View.GONE);
        else {
            _tvVisualizarEvidencia.setVisibility(View.VISIBLE);
            _tvVisualizarEvidencia.setOnClickListener(_listenerVisualizarEvidencia);
        }
        _alertDialog.show();
    }

    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //metodo clave para el Onclick de galeria
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //preguntar por los permisos que si estan activados o no para poder empezar a obtener las imagenes
                    int result_escritura = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean _resultadoEscritura = UtilsMaster.almacenamientoConcedido(Manifest.permission.WRITE_EXTERNAL_STORAGE, result_escritura);
                    int result_lectura = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
                    boolean _resultadoLectura = UtilsMaster.almacenamientoConcedido(Manifest.permission.READ_EXTERNAL_STORAGE, result_lectura);
                    if (!_resultadoEscritura || !_resultadoLectura) {
                        // When either storage permission is missing, all three in PERMISSIONS are
                        // requested and the gallery is not opened. The user has to tap the option
                        // again after granting.
                        requestPermissions(PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                    } else {
                        //abrir galeria porque los permisos ya han sido aceptados
                        _alertDialog.dismiss();
                        Intent galeriaIntent = new Intent(Intent.ACTION_GET_CONTENT, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        galeriaIntent.setType("image/*");
                        startActivityForResult(galeriaIntent, RESULT_GALERIA);
                    }
                } else {
                    //abrir galeria solo porque la version no necesita validacion de permiso
                    _alertDialog.dismiss();
                    Intent galeriaIntent = new Intent(Intent.ACTION_GET_CONTENT, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galeriaIntent.setType("image/*");
                    startActivityForResult(galeriaIntent, RESULT_GALERIA);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    String _urlThumb = "";
    /**
     * The option is disabled for 1500 ms so a quick double tap cannot open two camera popups.
     */
    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // metodo clave para el click listener de la camara
            _alertDialog.dismiss();
            if (!_tvCamara.isEnabled()) {
                _tvCamara.setEnabled(true);
            }
            _tvCamara.setEnabled(false);
            //Timer
            Handler _handler = new Handler();
            Runnable _runnable = new Runnable() {
                @Override
                public void run() {
                    _tvCamara.setEnabled(true);

                }
            };
            _handler.postDelayed(_runnable, 1500);
            // Shown through the child fragment manager, not cancelable. The photo comes back
            // through regresarDataCamaraCondiciones with origin 3.
            PopupCamaraFotografia _pFotografia = PopupCamaraFotografia.newInstance(_condicionesObj, Constantes.POPUP_CONDICIONES_VALOR);
            _pFotografia.show(getChildFragmentManager(), "Tomarfoto");
            _pFotografia.setCancelable(false);
        }
    };

    private View.OnClickListener _listenerVisualizarEvidencia = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // metodo clave para el click listener de visualizar evidencia
            if (!_tvVisualizarEvidencia.isEnabled()) {
                _tvVisualizarEvidencia.setEnabled(true);
            }
            _tvVisualizarEvidencia.setEnabled(false);
            //si no se conoce el tipo de archivo, se deduce de la url

            if(_vcTipoArchivo.equals("") || _vcTipoArchivo.equals(" ")){
                if (_urlEvidencia.contains(".JPG") || _urlEvidencia.contains(".jpg")) {
                    _vcTipoArchivo = ".jpg";
                }
                if (_urlEvidencia.contains(".PNG") || _urlEvidencia.contains(".png")) {
                    _vcTipoArchivo = ".png";
                }
                if (_urlEvidencia.contains(".JPEG") || _urlEvidencia.contains(".jpeg")) {
                    _vcTipoArchivo = ".jpeg";
                }

                if (_urlEvidencia.contains(".MP4") || _urlEvidencia.contains(".mp4")) {
                    _vcTipoArchivo = ".mp4";
                }

                if (_urlEvidencia.contains(".PDF") || _urlEvidencia.contains(".pdf")) {
                    _vcTipoArchivo = ".pdf";
                }
            }

            // Only the listed extensions open a viewer. Any other value opens nothing, and the
            // option is still re-enabled after the delay below.
            switch (_vcTipoArchivo) {
                case ".MP4":
                case ".mp4":
                    //mostrando datos
                    VisualizarVideoDialogFragment _dialogVideo = VisualizarVideoDialogFragment.newInstance(_urlEvidencia);
                    _dialogVideo.show(_managerDialog, "Visor de videos");
                    _dialogVideo.setCancelable(false);
                    break;
                case ".JPG":
                case ".jpg":
                case ".PNG":
                case ".png":
                case ".JPEG":
                case ".jpeg":
                    VisualizarImagenchatDialogFragment _imagenD = VisualizarImagenchatDialogFragment.newInstance(_urlEvidencia, "");
                    _imagenD.show(_managerDialog, "Visor de imagenes");
                    _imagenD.setCancelable(false);
                    break;
                case ".pdf":
                case ".PDF":
                    PopupVisorWebD _webD = PopupVisorWebD.newInstance(_urlEvidencia, true,"");
                    _webD.show(_managerDialog, "VISOR");
                    _webD.setCancelable(false);
                    break;
            }
            //timer para poner nuevamente el boton
            Handler _handler = new Handler();
            Runnable _runnable = new Runnable() {
                @Override
                public void run() {
                    _tvVisualizarEvidencia.setEnabled(true);

                }
            };
            // Re-enables the option after 2000 ms, which is long enough to stop a double tap from
            // opening two viewers.
            _handler.postDelayed(_runnable, 2000);
        }
    };

    /**
     * Returns a content uri for a new image file, or null when no app can handle the intent or the
     * file cannot be created. The authority string must match the FileProvider declared in the
     * manifest, or getUriForFile throws.
     */
    public Uri abrirCamaraFotografica(Context _ctx, Intent _intent) {
        Uri _returnCamara = null;
        if (_intent.resolveActivity(_ctx.getPackageManager()) != null) {
            //Crear el archivo donde debe de ir la foto
            File photoFile = null;
            try {
                photoFile = UtilsMaster.crearArchivoDeImagen(_ctx);
                //guardando el path de la foto capturada
                _pathfoto = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                //si no se pudo crear, photoFile queda en null
            }
            //Continuar solo si el archivo fue creado
            if (photoFile != null) {
                _returnCamara = FileProvider.getUriForFile(_ctx, "app.telrenia.wats.watsapp.fileprovider", photoFile);
            }
        } else {
            Log.d("DEBUG", "Camara no disponible");
        }
        return _returnCamara;
    }


    String _nombreImagenCondicionValor = "";
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // para el mapeo con galeria
        switch (requestCode) {
            // Request codes for activity results and for permission requests are separate
            // channels, so RESULT_GALERIA and RP_ABRIR_ESCRITURA_GALERIA can both be 0.
            case RESULT_GALERIA:
                if (requestCode == RESULT_GALERIA) {
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            Uri _imagenSeleccionada = data.getData();
                            String _path = UtilsMaster.getFilePath(_ctx, _imagenSeleccionada);
                            // The extension check ignores case and looks anywhere in the
                            // path. A path with another extension is ignored with no message, and
                            // nothing else changes.
                            String _pathMinusculas = _path.toLowerCase(Locale.ROOT);
                            if (_pathMinusculas.contains(".png") || _pathMinusculas.contains(".jpg") || _pathMinusculas.contains(".jpeg")) {
                                _banderaImagenCondicion = false;
                                // The compressed copy is what gets uploaded, and its extension is
                                // always reported as ".jpg". The bucket folder is per ticket, for
                                // example "Archivos/57/".
                                _pathFotografia = new UtilsMaster().compressImage(_path, _ctx);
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

                                //si la condicion ya tenia una imagen se activa la bandera
                                if (!UtilsMaster.isEmptyString(_nombreImagenCondicionValor) || !_nombreImagenCondicionValor.equals("")) {
                                    _banderaImagenCondicion = true;
                                }

                                // The change flag only needs setting when evidence already exists.
                                // Otherwise it has been true since onViewCreated.
                                if (_idTicketEvidencia > 0)
                                    _imagenCondicionValorFlagCambio = true;

                            }
                        } catch (Exception e) {
                            Log.i("No tomaste foto", e.toString());
                        }
                    }
                }
                break;
            case RESULT_CAMARA:
                //procesando la foto tomada con la camara
                if (requestCode == RESULT_CAMARA) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The camera result relies on _pathfoto, which abrirCamaraFotografica set
                        // when it created the target file.
                        if (_pathfoto != null) {
                            _banderaImagenCondicion = false;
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
                            _dataEvidencias.set_bucketPath("Archivos/" + _idTicket + "/");
                            _dataEvidencias.set_tipoRecurso(RECURSO_TIPO_IMAGEN);
                            _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());
                            _pivContenedorImagen.setImageBitmap(_bitMap);
                            _tvEvidenciaCondicionError.setVisibility(View.GONE);
                            _nombreImagen = "contenidoImagen";
                            if (_idTicketEvidencia > 0)
                                _imagenCondicionValorFlagCambio = true;

                        }
                    }
                }
                break;
        }

    }

    /**
     * Builds the multipart registration request. The result comes back to okCallBack or
     * errorCallBack under IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO. A file part is attached only
     * when both a name and a File are given; otherwise "uploaded_file" goes as an empty text
     * field. "archivo_thumb" is always sent empty.
     */
    private void registrarEvidenciaTicketTecnico(int _idTicket, int _idTecnico, int _idEvidenciaTipo, int _idPregunta, int _idRespuesta, String _lat,
                                                 String _long, int _idNegocioCondicion, String _valor, File _archivoCreado, String _fileName,
                                                 MediaType _mediaType, String _tipoArchivo, int _idTicketNegocioCondicionValor, String _vcArchivoS3) {
        // Intancia para asignar los valores
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("ws_serv", "registrarEvidenciaTicketTecnico");
        builder.addFormDataPart("id_ticket", String.valueOf(_idTicket));
        builder.addFormDataPart("id_tecnico", String.valueOf(_idTecnico));
        builder.addFormDataPart("id_evidencia_tipo", String.valueOf(_idEvidenciaTipo));
        // With the flag set, only the stored image name is sent. "uploaded_file" and
        // "tipo_archivo" are left out.
        if (_banderaImagenCondicion) {
            builder.addFormDataPart("archivo", _nombreImagenCondicionValor);
        } else {
            builder.addFormDataPart("archivo", _fileName);
            if (!_fileName.equals("") && _archivoCreado != null) {
                builder.addFormDataPart("uploaded_file", _fileName, RequestBody.create(_mediaType, _archivoCreado));
            } else {
                builder.addFormDataPart("uploaded_file", "");
            }
            builder.addFormDataPart("tipo_archivo", _tipoArchivo);
        }
        _fileThumb = "";
        builder.addFormDataPart("archivo_thumb", "");

        //enviando la ruta del objeto en el bucket S3
        builder.addFormDataPart("archivo_s3", _vcArchivoS3);
        builder.addFormDataPart("id_pregunta", String.valueOf(_idPregunta));
        builder.addFormDataPart("id_respuesta", String.valueOf(_idRespuesta));
        builder.addFormDataPart("lat", _lat);
        builder.addFormDataPart("long", _long);
        builder.addFormDataPart("id_negocio_condicion", String.valueOf(_idNegocioCondicion));
        builder.addFormDataPart("valor", _valor);
        builder.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor));
        MultipartBody _body = builder.build();
        UtilsMaster.WSCall _wsCall = new UtilsMaster.WSCall(_body, _ctx, this, IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO);
        _wsCall.execute("https://backend.example/WS/03/appTecnicos/?");
    }

    /**
     * Sends only the changed value, as the Gson JSON of the TicketCondicion model in the
     * "ticket_condicion" form field. The JSON keys follow the model's field names, so renaming
     * those fields changes what the server receives.
     */
    private void modificarTicketValorCondicion(TicketCondicion _ticketCondicion) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("ws_serv", "modificarTicketValorCondicion");
        Gson _gson = new Gson();
        String _cadenajson = _gson.toJson(_ticketCondicion);
        builder.add("ticket_condicion",_cadenajson);
        Log.i("TICKET_JSON",_cadenajson);
        FormBody _body = builder.build();
        UtilsMaster.WSCall _wsCall = new UtilsMaster.WSCall(_body, _ctx, this, IDENTIFICADOR_MODIFICAR_VALOR_CONDICION);
        _wsCall.execute("https://backend.example/WS/03/appTecnicos/?");
    }


    /**
     * A single callback for all three requests; _identificador selects the case. The local
     * _urlEvidencia hides the field of the same name, so the field is never updated here.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador,String _dataResponse) {
        String _urlEvidencia=null;
        switch (_identificador){
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO:
                //metodo en caso de exito al traer datos desde el servidor
                try {
                    // The url is read from data.evidencia.url when present, else from data.url. If
                    // parsing fails, the url stays null, but the host is still notified and the
                    // dialog still closes.
                    JSONObject _jsonDataEvidencia = _data.getJSONObject("data");
                    if(_jsonDataEvidencia.has("evidencia")){
                        JSONObject _jsonEvidencia = _jsonDataEvidencia.getJSONObject("evidencia");
                        _urlEvidencia = _jsonEvidencia.getString("url");
                    }else
                        _urlEvidencia = _jsonDataEvidencia.getString("url");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                _interfaceAgregarEvidenciaValor.guardarValoresPopupAgregarEvidenciaValor(_idNegocioCondicion, "", _posicion, _bitMap, _urlEvidencia, _data);
                if (getDialog() != null && getDialog().isShowing())
                    getDialog().dismiss();
                break;
            case IDENTIFICADOR_MODIFICAR_VALOR_CONDICION:
                _ticketCondicion = null;
                // A value-only update reports the current text of the field and an empty url.
                _interfaceAgregarEvidenciaValor.guardarValoresPopupAgregarEvidenciaValor(_idNegocioCondicion, _etInputValorCondicion.getText().toString(), _posicion, _bitMap, "", _data);
                if (getDialog() != null && getDialog().isShowing())
                    getDialog().dismiss();
                break;
            case IDENTIFICADOR_SUBIR_IMAGEN_S3: //salio bien la subida a s3
                // The S3 response text is taken as the object url; an empty response shows the
                // upload error message. The value is read and trimmed again and the location
                // re-checked, since both may have changed during the upload.
                _dataEvidencias.set_bucketUrlObject(_dataResponse);
                Log.i("S3_BUCKET",_dataResponse);
                if (!UtilsMaster.isEmptyString(_dataEvidencias.get_bucketUrlObject()) || !_dataEvidencias.get_bucketUrlObject().equals("")){
                    _valorCondicion = _etInputValorCondicion.getText().toString().trim();
                    // Only a non-empty value is required at this point. The three-character
                    // minimum was checked when Save was pressed.
                    if(!_valorCondicion.equals("") || !UtilsMaster.isEmptyString(_valorCondicion)){
                        _gps = new GPSCoordenadas(_ctx);
                        if (_gps.estaActivaUbicacion()) {
                            float _latitud = Float.parseFloat(_gps.obtenerLatitud());
                            float _longitud = Float.parseFloat(_gps.obtenerLongitud());
                            // The S3 object path is the bucket folder plus the compressed file
                            // name. For ticket 57 and file IMG_1.jpg it is
                            // "Archivos/57/IMG_1.jpg".
                            String _url = _dataEvidencias.get_bucketPath() + _dataEvidencias.get_nombreArchivo();
                            registrarEvidenciaTicketTecnico(_idTicket, _idTecnico, _idEvidenciaTipo, 0, 0,
                                    String.valueOf(_latitud), String.valueOf(_longitud), _idNegocioCondicion,
                                    _valorCondicion, _archivoCreado, _fileName, _mediaType, _extensionArchivo,
                                    _idTicketNegocioCondicionValor, _url);
                        } else {
                            _gps.mostrarAlertaLocation();
                        }
                    }
                }else{
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_subida_s3), getActivity());
                }
                break;
        }
    }

    /**
     * Only a failed registration closes the dialog. S3 and value-update failures are just logged,
     * so the dialog stays open and Save can be pressed again.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador,String _dataResponse) {
        switch (_identificador){
            case IDENTIFICADOR_REGISTRAR_EVIDENCIA_TECNICO:
                Log.i("ERROR",_dataResponse);
                if (getDialog() != null && getDialog().isShowing())
                    getDialog().dismiss();
                break;
            case IDENTIFICADOR_SUBIR_IMAGEN_S3:
                Log.i("ERROR_S3",_dataResponse);
                break;
            case IDENTIFICADOR_MODIFICAR_VALOR_CONDICION:
                Log.i("ERROR_MODIFICAR",_dataResponse);
                break;
        }
    }


    /**
     * The host activity must implement interfacePopupAgregarEvidenciaValor. Otherwise the cast
     * failure is only logged, the listener stays null, and save results cannot be delivered.
     */
    @Override
    public void onAttach(Context amc) {
        super.onAttach(amc);
        try {
            _interfaceAgregarEvidenciaValor = (interfacePopupAgregarEvidenciaValor) getActivity();
        } catch (ClassCastException e) {
            Log.i("ErroronAttach", "onAttach " + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
        switch (_requestCode) {
            case RP_ABRIR_ESCRITURA_GALERIA:
                // _grantResults follows the order of PERMISSIONS, so index 0 is the camera
                // permission and indexes 1 and 2 are the storage permissions, checked only below the
                // versions where they can no longer be granted.
                if (_grantResults.length < PERMISSIONS.length || _grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || !UtilsMaster.almacenamientoConcedido(Manifest.permission.WRITE_EXTERNAL_STORAGE, _grantResults[1])
                        || !UtilsMaster.almacenamientoConcedido(Manifest.permission.READ_EXTERNAL_STORAGE, _grantResults[2])) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), getActivity());
                }
                break;
            case RP_ABRIR_CAMARA:
                if (_grantResults.length <= 0 || _grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.aceptarpermisos), getActivity());
                }
                break;
        }
    }

    /**
     * Receives the photo path from PopupCamaraFotografia. Only origin 3, the value this dialog
     * passes when opening it, is handled. The image is compressed and prepared for upload exactly
     * as a gallery image is.
     */
    @Override
    public void regresarDataCamaraCondiciones(String _data, int _origen, CondicionesEvidenciasModel _condicionesFoto) {
        try{
            //procesando la foto devuelta por el popup de camara
            if (_origen == Constantes.POPUP_CONDICIONES_VALOR) {
                if (_pathfoto != null) {
                    _banderaImagenCondicion = false;
                    // The path to compress comes in _data, not _pathfoto.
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
                    if (_idTicketEvidencia > 0)
                        _imagenCondicionValorFlagCambio = true;
                }
            }
        }catch (Exception e){
            Log.i("No tomaste foto",e.toString());
        }
    }
}
