package app.telrenia.wats.watsapp.utils;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerGenericoCanalCompra;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CallBackInterfaceItem;
import app.telrenia.wats.watsapp.interfaces.CallbackPath;
import app.telrenia.wats.watsapp.models.CatalogosModel;
import app.telrenia.wats.watsapp.models.HijosTecnicoModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.PermisosTecnicoModel;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Utilerias compartidas por las pantallas: llamadas al servicio web, subida de archivos, dialogos,
 * fechas, imagenes y configuracion de vistas. Todos los metodos son estaticos; tambien se llaman
 * sobre instancias (new UtilsMaster().x(..)).
 */
public class UtilsMaster {

    private static final String TAG = "UtilsMaster";

    /**
     * Propiedad del sistema con la direccion del servidor (p. ej. http://127.0.0.1:43123). Solo se
     * lee en direccionServidor.
     */
    private static final String PROPIEDAD_SERVIDOR = "watsapp.servidor";

    /**
     * Codigo que WSCall pone en "codigo_error" cuando no hubo respuesta del servidor (red). Los
     * errorCallBack lo comparan con "100".
     */
    public static final String CODIGO_ERROR_RED = "100";

    /**
     * Metodo del servicio web que recibe los archivos que antes iban al bucket S3.
     */
    private static final String WS_SUBIR_ARCHIVO_BUCKET = "subirArchivoBucket";

    private static final Locale _localeMX = new Locale("es", "MX");

    private static final OkHttpClient _clienteHttp = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public UtilsMaster() {
    }

    //**********************************************************************************************
    //  SERVIDOR
    //**********************************************************************************************

    /**
     * Cambia esquema://host[:puerto] de la URL por la propiedad watsapp.servidor cuando esta
     * definida; si no lo esta, regresa la URL sin cambios.
     * Ejemplo: "https://service.example/WS/03/appTecnicos/?" con watsapp.servidor
     * "http://127.0.0.1:43123" da "http://127.0.0.1:43123/WS/03/appTecnicos/?".
     */
    public static String direccionServidor(String url) {
        String _servidor = System.getProperty(PROPIEDAD_SERVIDOR);
        if (url == null || isEmptyString(_servidor)) {
            return url;
        }
        while (_servidor.endsWith("/")) {
            _servidor = _servidor.substring(0, _servidor.length() - 1);
        }
        java.util.regex.Matcher _m = java.util.regex.Pattern.compile("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*").matcher(url);
        if (!_m.find()) {
            return url;
        }
        return _servidor + url.substring(_m.end());
    }

    /**
     * Resultado de una peticion HTTP hecha en segundo plano.
     */
    private static class RespuestaServidor {
        int _codigo = 0;
        String _cuerpo = null;
        String _errorRed = null;
    }

    private static RespuestaServidor ejecutarPeticion(Request _request) {
        RespuestaServidor _respuesta = new RespuestaServidor();
        try (Response _response = _clienteHttp.newCall(_request).execute()) {
            _respuesta._codigo = _response.code();
            _respuesta._cuerpo = _response.body() != null ? _response.body().string() : "";
        } catch (IOException | RuntimeException e) {
            _respuesta._errorRed = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        }
        return _respuesta;
    }

    /**
     * Clasifica la respuesta del servicio web. Forma de error del servidor:
     * {"status":"error","codigo_error":"<codigo>","mensaje":<texto u objeto>}; la correcta trae "data".
     * - Sin respuesta (red): error con {"status":"error","codigo_error":"100","mensaje":texto}.
     * - Cuerpo que no es un objeto JSON: error con JSON nulo y el cuerpo (o "HTTP codigo") como texto.
     * - Objeto JSON con codigo HTTP fuera de 2xx, con "codigo_error" o con "status":"error": error con
     *   ese JSON y su "mensaje" (o "msj") como texto (un objeto o arreglo va como su JSON); sin
     *   mensaje, el cuerpo completo.
     * - Cualquier otro objeto JSON: correcto, con el cuerpo completo como texto.
     * Regresa {esError, json, texto}.
     */
    private static Object[] clasificarRespuesta(RespuestaServidor _respuesta) {
        if (_respuesta._errorRed != null) {
            JSONObject _error = new JSONObject();
            try {
                _error.put("status", "error");
                _error.put("codigo_error", CODIGO_ERROR_RED);
                _error.put("mensaje", _respuesta._errorRed);
            } catch (JSONException e) {
                Log.e(TAG, e.toString());
            }
            return new Object[]{true, _error, "Error de conexión: " + _respuesta._errorRed};
        }
        JSONObject _json = null;
        try {
            _json = new JSONObject(_respuesta._cuerpo);
        } catch (JSONException e) {
            Log.i(TAG, "Respuesta no JSON (" + _respuesta._codigo + "): " + _respuesta._cuerpo);
        }
        boolean _http2xx = _respuesta._codigo >= 200 && _respuesta._codigo < 300;
        if (_json == null) {
            String _texto = isEmptyString(_respuesta._cuerpo) ? "HTTP " + _respuesta._codigo : _respuesta._cuerpo;
            return new Object[]{true, null, _texto};
        }
        if (!_http2xx || _json.has("codigo_error") || "error".equalsIgnoreCase(_json.optString("status"))) {
            Object _msj = _json.has("mensaje") ? _json.opt("mensaje") : _json.opt("msj");
            String _texto = (_msj == null || _msj == JSONObject.NULL) ? _respuesta._cuerpo : _msj.toString();
            return new Object[]{true, _json, _texto};
        }
        return new Object[]{false, _json, _respuesta._cuerpo};
    }

    /**
     * Llamada al servicio web: new WSCall(body, ctx, callback, id).execute(url) envia el cuerpo por
     * POST a direccionServidor(url) fuera del hilo principal y responde en el hilo principal con
     * okCallBack/errorCallBack y el identificador (y el item, en la segunda forma). La division
     * entre correcto y error esta en clasificarRespuesta.
     */
    public static class WSCall extends AsyncTask<String, Void, RespuestaServidor> {

        private final RequestBody _body;
        private final Context _ctx;
        private CallBackInterface _callBack;
        private CallBackInterfaceItem _callBackItem;
        private final int _identificador;
        private String _item;

        public WSCall(RequestBody _body, Context _ctx, CallBackInterface _callBack, int _identificador) {
            this._body = _body;
            this._ctx = _ctx;
            this._callBack = _callBack;
            this._identificador = _identificador;
        }

        public WSCall(RequestBody _body, Context _ctx, CallBackInterfaceItem _callBackItem, int _identificador, String _item) {
            this._body = _body;
            this._ctx = _ctx;
            this._callBackItem = _callBackItem;
            this._identificador = _identificador;
            this._item = _item;
        }

        @Override
        protected RespuestaServidor doInBackground(String... _urls) {
            Request _request = new Request.Builder()
                    .url(direccionServidor(_urls[0]))
                    .post(_body)
                    .build();
            return ejecutarPeticion(_request);
        }

        @Override
        protected void onPostExecute(RespuestaServidor _respuesta) {
            Object[] _resultado = clasificarRespuesta(_respuesta);
            boolean _esError = (Boolean) _resultado[0];
            JSONObject _json = (JSONObject) _resultado[1];
            String _texto = (String) _resultado[2];
            if (_callBackItem != null) {
                if (_esError) {
                    _callBackItem.errorCallBack(_json, _identificador, _texto, _item);
                } else {
                    _callBackItem.okCallBack(_json, _identificador, _texto, _item);
                }
            } else if (_callBack != null) {
                if (_esError) {
                    _callBack.errorCallBack(_json, _identificador, _texto);
                } else {
                    _callBack.okCallBack(_json, _identificador, _texto);
                }
            }
        }
    }

    /**
     * Sube el archivo del modelo (get_localPath) por el servicio web: POST multipart a
     * direccionServidor(url) con ws_serv=subirArchivoBucket, ruta = bucketPath + nombreArchivo
     * (la llave que despues registran las pantallas) y archivo = el contenido. Responde como
     * WSCall; en okCallBack el texto es la URL del objeto guardado (data.url de la respuesta).
     * Una respuesta correcta sin data.url se responde como error.
     */
    public static class WSCallBucketS3 extends AsyncTask<String, Void, RespuestaServidor> {

        private final Context _ctx;
        private final CallBackInterface _callBack;
        private final int _identificador;
        private final ImagenSubirModel _imagenSubir;

        public WSCallBucketS3(Context _ctx, CallBackInterface _callBack, int _identificador, ImagenSubirModel _imagenSubir) {
            this._ctx = _ctx;
            this._callBack = _callBack;
            this._identificador = _identificador;
            this._imagenSubir = _imagenSubir;
        }

        @Override
        protected RespuestaServidor doInBackground(String... _urls) {
            File _archivo = !isEmptyString(_imagenSubir.get_localPath())
                    ? new File(_imagenSubir.get_localPath()) : _imagenSubir.get_archivoCreado();
            if (_archivo == null || !_archivo.exists()) {
                RespuestaServidor _respuesta = new RespuestaServidor();
                _respuesta._codigo = 400;
                _respuesta._cuerpo = "No existe el archivo a subir";
                return _respuesta;
            }
            String _nombre = !isEmptyString(_imagenSubir.get_nombreArchivo()) ? _imagenSubir.get_nombreArchivo() : _archivo.getName();
            String _ruta = (_imagenSubir.get_bucketPath() != null ? _imagenSubir.get_bucketPath() : "") + _nombre;
            MediaType _mediaType = _imagenSubir.get_mediaType() != null ? _imagenSubir.get_mediaType() : MediaType.parse("application/octet-stream");
            RequestBody _body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("ws_serv", WS_SUBIR_ARCHIVO_BUCKET)
                    .addFormDataPart("ruta", _ruta)
                    .addFormDataPart("tipo_recurso", String.valueOf(_imagenSubir.get_tipoRecurso()))
                    .addFormDataPart("archivo", _nombre, RequestBody.create(_archivo, _mediaType))
                    .build();
            Request _request = new Request.Builder()
                    .url(direccionServidor(_urls[0]))
                    .post(_body)
                    .build();
            return ejecutarPeticion(_request);
        }

        @Override
        protected void onPostExecute(RespuestaServidor _respuesta) {
            Object[] _resultado = clasificarRespuesta(_respuesta);
            JSONObject _json = (JSONObject) _resultado[1];
            if ((Boolean) _resultado[0]) {
                _callBack.errorCallBack(_json, _identificador, (String) _resultado[2]);
                return;
            }
            JSONObject _data = _json.optJSONObject("data");
            String _url = _data != null ? _data.optString("url", "") : "";
            if (isEmptyString(_url)) {
                _callBack.errorCallBack(_json, _identificador, _respuesta._cuerpo);
            } else {
                _callBack.okCallBack(_json, _identificador, _url);
            }
        }
    }

    /**
     * "Comprime" el video: execute(rutaOrigen, directorioDestino). No hay transcodificador de video
     * disponible para Java/Android aqui, asi que el archivo se copia tal cual al directorio destino
     * y se responde okCallBackPath con la ruta nueva (la ruta original si la copia falla).
     */
    public static class ComprimirVideo extends AsyncTask<String, Void, String> {

        private final Context _ctx;
        private final CallbackPath _callbackPath;

        public ComprimirVideo(Context _ctx, CallbackPath _callbackPath) {
            this._ctx = _ctx;
            this._callbackPath = _callbackPath;
        }

        @Override
        protected String doInBackground(String... _rutas) {
            File _origen = new File(_rutas[0]);
            File _destino = new File(_rutas[1], "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_" + _origen.getName());
            if (copiarArchivo(_origen, _destino)) {
                return _destino.getAbsolutePath();
            }
            return _origen.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String _ruta) {
            _callbackPath.okCallBackPath(_ruta);
        }
    }

    /**
     * Consulta de codigo postal (SEPOMEX) por GET a direccionServidor(ENDPOINT_SEPOMEX +
     * METHOD_SEPOMEX + cp + VARIABLE_STRING + TOKEN_SEPOMEX). Respuesta correcta ("error" falso y
     * "response" objeto): okCallBack(json, id, cuerpo), las pantallas leen response{municipio,
     * estado, asentamiento[]}. Errores: texto "1" el servicio respondio que el codigo no existe,
     * "2" el servicio rechazo la consulta (HTTP fuera de 2xx, p. ej. token), "3" sin respuesta
     * util del servicio (red o cuerpo no JSON). Con "2" y "3" las pantallas piden los datos a mano.
     */
    public static void obtenerDatosCp(Context _ctx, final CallBackInterface _callBack, int _codigoPostal, final int _identificador) {
        String _cp = String.format(Locale.US, "%05d", _codigoPostal);
        final String _url = direccionServidor(Constantes.ENDPOINT_SEPOMEX + Constantes.METHOD_SEPOMEX + _cp
                + Constantes.VARIABLE_STRING + Constantes.TOKEN_SEPOMEX);
        new AsyncTask<Void, Void, RespuestaServidor>() {
            @Override
            protected RespuestaServidor doInBackground(Void... voids) {
                return ejecutarPeticion(new Request.Builder().url(_url).get().build());
            }

            @Override
            protected void onPostExecute(RespuestaServidor _respuesta) {
                JSONObject _json = null;
                if (_respuesta._errorRed == null) {
                    try {
                        _json = new JSONObject(_respuesta._cuerpo);
                    } catch (JSONException e) {
                        Log.i(TAG, "CP no JSON: " + _respuesta._cuerpo);
                    }
                }
                if (_json == null) {
                    _callBack.errorCallBack(null, _identificador, "3");
                } else if (_respuesta._codigo < 200 || _respuesta._codigo >= 300) {
                    _callBack.errorCallBack(_json, _identificador, "2");
                } else if (_json.optBoolean("error", false) || _json.optJSONObject("response") == null) {
                    _callBack.errorCallBack(_json, _identificador, "1");
                } else {
                    _callBack.okCallBack(_json, _identificador, _respuesta._cuerpo);
                }
            }
        }.execute();
    }

    //**********************************************************************************************
    //  NAVEGADOR
    //**********************************************************************************************

    /**
     * Muestra el dialogo de espera mientras carga la pagina y lo cierra al terminar.
     */
    public static class myWebViewClient extends WebViewClient {

        private final ProgressDialog _dialog;

        public myWebViewClient(ProgressDialog _dialog) {
            this._dialog = _dialog;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (_dialog != null && !_dialog.isShowing()) {
                try {
                    _dialog.show();
                } catch (RuntimeException e) {
                    Log.i(TAG, "No se mostro el dialogo: " + e.getMessage());
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgressDialog(_dialog);
        }
    }

    /**
     * Avance de carga en la barra y video a pantalla completa en el contenedor.
     */
    public static class myWebChromeClient extends WebChromeClient {

        private View _customView;
        private final WebView _webView;
        private final FrameLayout _contenedor;
        private WebChromeClient.CustomViewCallback _customViewCallback;
        private final ProgressBar _progressBar;
        private final ProgressDialog _dialog;

        public myWebChromeClient(View _customView, WebView _webView, FrameLayout _contenedor,
                                 WebChromeClient.CustomViewCallback _customViewCallback,
                                 ProgressBar _progressBar, ProgressDialog _dialog) {
            this._customView = _customView;
            this._webView = _webView;
            this._contenedor = _contenedor;
            this._customViewCallback = _customViewCallback;
            this._progressBar = _progressBar;
            this._dialog = _dialog;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (_progressBar != null) {
                _progressBar.setProgress(newProgress);
                _progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
            if (newProgress >= 100) {
                dismissProgressDialog(_dialog);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (_customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            _customView = view;
            _customViewCallback = callback;
            if (_webView != null) {
                _webView.setVisibility(View.GONE);
            }
            if (_contenedor != null) {
                _contenedor.setVisibility(View.VISIBLE);
                _contenedor.addView(view);
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (_customView == null) {
                return;
            }
            if (_webView != null) {
                _webView.setVisibility(View.VISIBLE);
            }
            if (_contenedor != null) {
                _contenedor.removeView(_customView);
                _contenedor.setVisibility(View.GONE);
            }
            if (_customViewCallback != null) {
                _customViewCallback.onCustomViewHidden();
            }
            _customView = null;
        }
    }

    public static void configuracionNavegador(WebView _webView, myWebChromeClient _chromeClient, myWebViewClient _viewClient) {
        WebSettings _settings = _webView.getSettings();
        _settings.setJavaScriptEnabled(true);
        _settings.setDomStorageEnabled(true);
        _settings.setLoadWithOverviewMode(true);
        _settings.setUseWideViewPort(true);
        _settings.setBuiltInZoomControls(true);
        _settings.setDisplayZoomControls(false);
        _webView.setWebViewClient(_viewClient);
        _webView.setWebChromeClient(_chromeClient);
    }

    //**********************************************************************************************
    //  DIALOGOS
    //**********************************************************************************************

    private static Context contextoDialogo(Context _ctx, Activity _activity) {
        return _activity != null ? _activity : _ctx;
    }

    private static boolean puedeMostrar(Activity _activity) {
        return _activity == null || !_activity.isFinishing();
    }

    public static void enviarMensajeUsuario(Context _ctx, String _mensaje, Activity _activity) {
        enviarMensajeUsuario(_ctx, "Aviso", _mensaje, _activity);
    }

    public static void enviarMensajeUsuario(Context _ctx, String _titulo, String _mensaje, Activity _activity) {
        if (!puedeMostrar(_activity)) {
            return;
        }
        AlertDialog.Builder _builder = new AlertDialog.Builder(contextoDialogo(_ctx, _activity));
        if (!isEmptyString(_titulo)) {
            _builder.setTitle(_titulo);
        }
        _builder.setMessage(_mensaje);
        _builder.setCancelable(false);
        _builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        _builder.show();
    }

    /**
     * Pide confirmacion y, al aceptar, quita la fila (_addView) de su contenedor.
     */
    public static void mensajeConfirmacionEliminarItem(Context _ctx, String _mensaje, final View _addView, Activity _activity) {
        if (!puedeMostrar(_activity)) {
            return;
        }
        AlertDialog.Builder _builder = new AlertDialog.Builder(contextoDialogo(_ctx, _activity));
        _builder.setTitle("Aviso");
        _builder.setMessage(_mensaje);
        _builder.setCancelable(false);
        _builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (_addView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) _addView.getParent()).removeView(_addView);
                }
            }
        });
        _builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        _builder.show();
    }

    /**
     * Dialogo (sin mostrar) para elegir de donde sale la evidencia: botones Galería y Cámara, y
     * Video cuando se pasa su listener. Cada listener cierra el dialogo por su cuenta.
     */
    public static AlertDialog elegirFuenteDeImagen(Context _ctx, int _tipoAlerta, Activity _activity, String _titulo, String _mensaje,
                                                   View.OnClickListener _listenerGaleria, View.OnClickListener _listenerCamara,
                                                   View.OnClickListener _listenerVideo) {
        Context _contexto = contextoDialogo(_ctx, _activity);
        LinearLayout _contenedor = new LinearLayout(_contexto);
        _contenedor.setOrientation(LinearLayout.VERTICAL);
        int _margen = recalcularTamanioPantalla(_contexto, 16);
        _contenedor.setPadding(_margen, _margen / 2, _margen, 0);
        agregarBotonFuente(_contenedor, "Galería", _listenerGaleria);
        agregarBotonFuente(_contenedor, "Cámara", _listenerCamara);
        if (_listenerVideo != null) {
            agregarBotonFuente(_contenedor, "Video", _listenerVideo);
        }
        AlertDialog.Builder _builder = new AlertDialog.Builder(_contexto);
        _builder.setTitle(_titulo);
        _builder.setMessage(_mensaje);
        _builder.setView(_contenedor);
        _builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return _builder.create();
    }

    private static void agregarBotonFuente(LinearLayout _contenedor, String _texto, View.OnClickListener _listener) {
        if (_listener == null) {
            return;
        }
        Button _boton = new Button(_contenedor.getContext());
        _boton.setText(_texto);
        _boton.setOnClickListener(_listener);
        _contenedor.addView(_boton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Avisa que se guardo y, al aceptar, regresa al detalle (whirlpool) del ticket, como lo hacen
     * las pantallas al cerrar. La clase se nombra por texto para no atar estas utilerias a ella.
     */
    public static void alertaDeConfirmacionGuardado(final int _idTicket, final Context _ctx, String _titulo, String _mensaje,
                                                    final Activity _activity, final String _origen) {
        if (!puedeMostrar(_activity)) {
            return;
        }
        AlertDialog.Builder _builder = new AlertDialog.Builder(contextoDialogo(_ctx, _activity));
        _builder.setTitle(_titulo);
        _builder.setMessage(_mensaje);
        _builder.setCancelable(false);
        _builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Log.i(TAG, "Guardado confirmado: " + _origen);
                if (_activity != null) {
                    new PreferenciasUsuario(_activity).guardarReferenciaTicket(String.valueOf(_idTicket));
                }
                Intent _intent = new Intent();
                _intent.setClassName(_ctx, "app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity");
                _intent.putExtra("from_licitacion", "0");
                _intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _ctx.startActivity(_intent);
            }
        });
        _builder.show();
    }

    public static void dismissProgressDialog(ProgressDialog _dialog) {
        if (_dialog != null && _dialog.isShowing()) {
            try {
                _dialog.dismiss();
            } catch (RuntimeException e) {
                Log.i(TAG, "No se cerro el dialogo: " + e.getMessage());
            }
        }
    }

    //**********************************************************************************************
    //  TEXTO Y CAMPOS
    //**********************************************************************************************

    /**
     * Verdadero para null, "", solo espacios o el texto "null".
     */
    public static boolean isEmptyString(String _cadena) {
        return _cadena == null || _cadena.trim().isEmpty() || _cadena.trim().equalsIgnoreCase("null");
    }

    public static boolean cadenaContieneNumero(String _cadena) {
        return _cadena != null && _cadena.matches(".*\\d.*");
    }

    /**
     * Separa el texto en caracteres: "10" da {"1","0"}.
     */
    public static String[] getChunksString(String _cadena) {
        if (_cadena == null) {
            return new String[0];
        }
        String[] _chunks = new String[_cadena.length()];
        for (int i = 0; i < _cadena.length(); i++) {
            _chunks[i] = String.valueOf(_cadena.charAt(i));
        }
        return _chunks;
    }

    public static Double ParseDouble(String _cadena) {
        if (isEmptyString(_cadena)) {
            return 0d;
        }
        try {
            return Double.parseDouble(_cadena.replace(",", "").replace("$", "").trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * Formato de moneda: 1234.5f da "$1,234.50".
     */
    public static String convertirFloatToDinero(float _valor) {
        NumberFormat _formato = NumberFormat.getCurrencyInstance(_localeMX);
        _formato.setMinimumFractionDigits(2);
        _formato.setMaximumFractionDigits(2);
        return _formato.format(_valor);
    }

    public static void limpiarCamposEditText(EditText[] _campos) {
        for (EditText _campo : _campos) {
            if (_campo != null) {
                _campo.setText("");
            }
        }
    }

    /**
     * Verdadero si todos los campos tienen texto; los vacios quedan marcados con error.
     */
    public static boolean obtenerCamposVaciosEditText(EditText[] _campos) {
        boolean _completos = true;
        for (EditText _campo : _campos) {
            if (_campo != null && isEmptyString(_campo.getText().toString())) {
                _campo.setError("Campo obligatorio");
                _completos = false;
            }
        }
        return _completos;
    }

    /**
     * Pone en mayuscula la primera letra de lo que se escriba en cada campo.
     */
    public static void capitalizeFirstLetter(EditText[] _campos) {
        for (final EditText _campo : _campos) {
            if (_campo == null) {
                continue;
            }
            _campo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0 && Character.isLowerCase(s.charAt(0))) {
                        s.replace(0, 1, String.valueOf(Character.toUpperCase(s.charAt(0))));
                    }
                }
            });
        }
    }

    public static void eliminarItemsArticulosContenedor(LinearLayout _contenedor) {
        _contenedor.removeAllViews();
    }

    /**
     * Llena el spinner de una fila dinamica con el mismo catalogo (y el mismo orden) que el spinner
     * principal: 1 oficios (los que guardo App en el login), 2 donde aprendio (CatalogosModel). La
     * posicion 0 es la leyenda. Como el adaptador de la pantalla, getItem regresa la posicion, que
     * es lo que la pantalla lee (getSelectedItem().toString()) al guardar.
     */
    public static void crearSpinnerDataGenericos(Spinner _spinner, int _tipo, Context _ctx, CallBackInterface _callBack) {
        ArrayList<ItemsSpinnerGenericoModel> _items = new ArrayList<>();
        ArrayList<ItemsSpinnerGenericoModel> _catalogo = null;
        if (_tipo == 1) {
            _items.add(new ItemsSpinnerGenericoModel(-2, _ctx.getString(R.string.elige_oficio)));
            _catalogo = ((App) _ctx.getApplicationContext()).get_listadoOficios();
        } else if (_tipo == 2) {
            _items.add(new ItemsSpinnerGenericoModel(-2, _ctx.getString(R.string.elige_donde_aprendio)));
            _catalogo = CatalogosModel.obtenerCatalogoDondeAprendio();
        }
        if (_catalogo != null) {
            for (ItemsSpinnerGenericoModel _item : _catalogo) {
                _items.add(new ItemsSpinnerGenericoModel(_item.get_id(), _item.get_textoDescriptivo()));
            }
        }
        _spinner.setAdapter(new AdapterSpinnerGenericoCanalCompra(_ctx, _items));
    }

    //**********************************************************************************************
    //  FECHAS
    //**********************************************************************************************

    public static int getEpoch() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * Epoch en segundos a "dd/MM/yyyy".
     */
    public static String convertEpochToDate(long _epoch) {
        return new SimpleDateFormat("dd/MM/yyyy", _localeMX).format(new Date(_epoch * 1000L));
    }

    /**
     * Epoch en segundos a "HH:mm" (24 horas).
     */
    public static String convertEpochToTime(long _epoch) {
        return new SimpleDateFormat("HH:mm", _localeMX).format(new Date(_epoch * 1000L));
    }

    /**
     * Epoch en segundos a "dd/MM/yyyy".
     */
    public static String convertirEpochToFecha(int _epoch) {
        return convertEpochToDate(_epoch);
    }

    /**
     * "d/M/yyyy" a epoch en segundos. Con _inicioDelDia a las 00:00:00; sin el, a las 12:00:00,
     * para que un cambio de zona horaria no mueva el dia. Texto invalido da 0.
     */
    public static long convertirFechaEpoch(String _fecha, boolean _inicioDelDia) {
        try {
            SimpleDateFormat _formato = new SimpleDateFormat("d/M/yyyy", _localeMX);
            _formato.setLenient(false);
            Calendar _calendario = Calendar.getInstance();
            _calendario.setTime(_formato.parse(_fecha.trim()));
            if (!_inicioDelDia) {
                _calendario.set(Calendar.HOUR_OF_DAY, 12);
            }
            return _calendario.getTimeInMillis() / 1000L;
        } catch (ParseException | RuntimeException e) {
            Log.i(TAG, "Fecha invalida: " + _fecha);
            return 0;
        }
    }

    /**
     * Texto con el formato dado (SimpleDateFormat) a epoch en segundos.
     */
    public static long convertirFechaToEpoch(String _formato, String _fecha) throws ParseException {
        return new SimpleDateFormat(_formato, _localeMX).parse(_fecha).getTime() / 1000L;
    }

    /**
     * Fecha de hoy en "dd/MM/yyyy".
     */
    public static String obtenerFecha() {
        return new SimpleDateFormat("dd/MM/yyyy", _localeMX).format(new Date());
    }

    public static String obtenerFecha(Context _ctx) {
        return obtenerFecha();
    }

    public static String horaActual() {
        return new SimpleDateFormat("HH:mm", _localeMX).format(new Date());
    }

    /**
     * Numero de mes ("1".."12", con o sin cero) a su nombre; otro texto se regresa igual.
     */
    public static String obtenerMes(String _mes) {
        String[] _meses = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto",
                "Septiembre", "Octubre", "Noviembre", "Diciembre"};
        try {
            int _numero = Integer.parseInt(_mes.trim());
            if (_numero >= 1 && _numero <= 12) {
                return _meses[_numero - 1];
            }
        } catch (RuntimeException e) {
            Log.i(TAG, "Mes invalido: " + _mes);
        }
        return _mes;
    }

    /**
     * Calendario para elegir la fecha del campo ("dd/MM/yyyy"). Con _edicion parte de la fecha que
     * ya tiene el campo. Con _fechasFuturas solo deja elegir de hoy en adelante; sin el, hasta hoy.
     */
    public static void elegirFechaEditText(Context _ctx, final EditText _campo, boolean _edicion, boolean _fechasFuturas) {
        DatePickerDialog _dialogo = crearCalendario(_ctx, _campo, _edicion, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                _campo.setText(formatoFecha(year, month, dayOfMonth));
            }
        });
        if (_fechasFuturas) {
            _dialogo.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
        } else {
            _dialogo.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        _dialogo.show();
    }

    /**
     * Fecha de compra (hasta hoy). Con _calcularGarantia pone la fecha fin un año despues y
     * "12 meses" en la garantia.
     */
    public static void elegirFechaEditText_d(Context _ctx, final EditText _campo, boolean _edicion, final boolean _calcularGarantia,
                                             final EditText _campoFin, final TextView _tvGarantia) {
        DatePickerDialog _dialogo = crearCalendario(_ctx, _campo, _edicion, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                _campo.setText(formatoFecha(year, month, dayOfMonth));
                if (_calcularGarantia && _campoFin != null) {
                    Calendar _fin = Calendar.getInstance();
                    _fin.set(year, month, dayOfMonth);
                    _fin.add(Calendar.YEAR, 1);
                    _campoFin.setText(formatoFecha(_fin.get(Calendar.YEAR), _fin.get(Calendar.MONTH), _fin.get(Calendar.DAY_OF_MONTH)));
                    if (_tvGarantia != null) {
                        _tvGarantia.setText("12 meses");
                    }
                }
            }
        });
        _dialogo.getDatePicker().setMaxDate(System.currentTimeMillis());
        _dialogo.show();
    }

    /**
     * Fecha fin de garantia: no puede ser anterior a la de inicio. Con _calcularGarantia pone los
     * meses entre ambas fechas en la garantia.
     */
    public static void compararFechasEditText(final Context _ctx, final EditText _campoInicio, final EditText _campoFin, boolean _edicion,
                                              final boolean _calcularGarantia, final TextView _tvGarantia) {
        DatePickerDialog _dialogo = crearCalendario(_ctx, _campoFin, _edicion, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar _inicio = leerFecha(_campoInicio.getText().toString());
                Calendar _fin = Calendar.getInstance();
                _fin.set(year, month, dayOfMonth, 0, 0, 0);
                if (_inicio != null && _fin.before(_inicio)) {
                    enviarMensajeUsuario(_ctx, "La fecha final no puede ser anterior a la fecha de compra.",
                            _ctx instanceof Activity ? (Activity) _ctx : null);
                    return;
                }
                _campoFin.setText(formatoFecha(year, month, dayOfMonth));
                if (_calcularGarantia && _inicio != null && _tvGarantia != null) {
                    int _meses = (year - _inicio.get(Calendar.YEAR)) * 12 + (month - _inicio.get(Calendar.MONTH));
                    _tvGarantia.setText(_meses + " " + (_meses > 1 ? "meses" : "mes"));
                }
            }
        });
        _dialogo.show();
    }

    private static DatePickerDialog crearCalendario(Context _ctx, EditText _campo, boolean _edicion, DatePickerDialog.OnDateSetListener _listener) {
        Calendar _calendario = null;
        if (_edicion || !isEmptyString(_campo.getText().toString())) {
            _calendario = leerFecha(_campo.getText().toString());
        }
        if (_calendario == null) {
            _calendario = Calendar.getInstance();
        }
        return new DatePickerDialog(_ctx, _listener, _calendario.get(Calendar.YEAR), _calendario.get(Calendar.MONTH),
                _calendario.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar leerFecha(String _fecha) {
        try {
            SimpleDateFormat _formato = new SimpleDateFormat("d/M/yyyy", _localeMX);
            _formato.setLenient(false);
            Calendar _calendario = Calendar.getInstance();
            _calendario.setTime(_formato.parse(_fecha.trim()));
            return _calendario;
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    private static String formatoFecha(int _anio, int _mes, int _dia) {
        return String.format(Locale.US, "%02d/%02d/%04d", _dia, _mes + 1, _anio);
    }

    //**********************************************************************************************
    //  VISTAS
    //**********************************************************************************************

    /**
     * dp a pixeles de la pantalla.
     */
    public static int recalcularTamanioPantalla(Context _ctx, int _dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _dp, _ctx.getResources().getDisplayMetrics());
    }

    /**
     * Desplaza el ScrollView en la direccion dada (View.FOCUS_DOWN 130, View.FOCUS_UP 33).
     */
    public static void sendScroll(final ScrollView _scrollView, final int _direccion) {
        _scrollView.post(new Runnable() {
            @Override
            public void run() {
                _scrollView.fullScroll(_direccion);
            }
        });
    }

    public static void setupRecycler(RecyclerView _rv, int _span, Context _ctx) {
        _rv.setLayoutManager(new GridLayoutManager(_ctx, _span));
        _rv.setHasFixedSize(true);
    }

    public static void setupToolbar(AppCompatActivity _activity, Toolbar _toolbar) {
        _activity.setSupportActionBar(_toolbar);
    }

    /**
     * Ajusta la altura de la lista expandible a sus grupos y a los hijos de los grupos abiertos,
     * contando el cambio del grupo tocado (que aun no cambia de estado), para que quepa dentro de un
     * ScrollView.
     */
    public static void setListViewHeight(ExpandableListView _lista, int _grupo) {
        ExpandableListAdapter _adapter = _lista.getExpandableListAdapter();
        if (_adapter == null) {
            return;
        }
        int _alto = 0;
        int _medidaAncho = View.MeasureSpec.makeMeasureSpec(_lista.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < _adapter.getGroupCount(); i++) {
            View _vistaGrupo = _adapter.getGroupView(i, false, null, _lista);
            _vistaGrupo.measure(_medidaAncho, View.MeasureSpec.UNSPECIFIED);
            _alto += _vistaGrupo.getMeasuredHeight();
            boolean _abierto = _lista.isGroupExpanded(i);
            if ((_abierto && i != _grupo) || (!_abierto && i == _grupo)) {
                for (int j = 0; j < _adapter.getChildrenCount(i); j++) {
                    View _vistaHijo = _adapter.getChildView(i, j, false, null, _lista);
                    _vistaHijo.measure(_medidaAncho, View.MeasureSpec.UNSPECIFIED);
                    _alto += _vistaHijo.getMeasuredHeight();
                }
            }
        }
        ViewGroup.LayoutParams _params = _lista.getLayoutParams();
        int _altoTotal = _alto + (_lista.getDividerHeight() * (_adapter.getGroupCount() - 1));
        _params.height = Math.max(_altoTotal, 10);
        _lista.setLayoutParams(_params);
        _lista.requestLayout();
    }

    //**********************************************************************************************
    //  SESION Y RED
    //**********************************************************************************************

    public static boolean detectarConexion(Context _ctx) {
        ConnectivityManager _cm = (ConnectivityManager) _ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (_cm == null) {
            return false;
        }
        NetworkInfo _red = _cm.getActiveNetworkInfo();
        return _red != null && _red.isConnected();
    }

    /**
     * Ids de los tecnicos hijos que el login guardo en "tecnico_hijos" (vacio si no hay).
     */
    public static ArrayList<Integer> obtenerHijosTecnico(Activity _activity) {
        ArrayList<Integer> _ids = new ArrayList<>();
        ArrayList<HijosTecnicoModel> _hijos = new PreferenciasUsuario(_activity).obtenerHijos("tecnico_hijos");
        if (_hijos != null) {
            for (HijosTecnicoModel _hijo : _hijos) {
                _ids.add(_hijo.get_idTecnico());
            }
        }
        return _ids;
    }

    /**
     * Verdadero si la seccion esta entre los permisos que el login guardo en "tecnico_permisos".
     * Los permisos se guardan solo por seccion, asi que el modulo y el grupo no se distinguen.
     */
    public static boolean validarSeccionUsuario(Activity _activity, int _modulo, int _grupo, int _seccion) {
        ArrayList<PermisosTecnicoModel> _permisos = new PreferenciasUsuario(_activity).obtenerPermisos("tecnico_permisos");
        if (_permisos == null) {
            return false;
        }
        for (PermisosTecnicoModel _permiso : _permisos) {
            if (_permiso.get_idSeccion() == _seccion) {
                return true;
            }
        }
        return false;
    }

    //**********************************************************************************************
    //  ARCHIVOS E IMAGENES
    //**********************************************************************************************

    /**
     * Si un permiso de almacenamiento cuenta como concedido con el estado dado. WRITE_EXTERNAL_STORAGE
     * ya no se concede desde Android 11 (R) y READ_EXTERNAL_STORAGE desde Android 13 (TIRAMISU): ahí
     * cuentan como concedidos; antes decide el estado.
     */
    public static boolean almacenamientoConcedido(String _permiso, int _estado) {
        int _desde = Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(_permiso) ? Build.VERSION_CODES.R : Build.VERSION_CODES.TIRAMISU;
        return Build.VERSION.SDK_INT >= _desde || _estado == PackageManager.PERMISSION_GRANTED;
    }

    /** almacenamientoConcedido con el estado actual del permiso en la app. */
    public static boolean almacenamientoConcedido(Context _ctx, String _permiso) {
        return almacenamientoConcedido(_permiso, ContextCompat.checkSelfPermission(_ctx, _permiso));
    }

    private static File directorioImagenes(Context _ctx) {
        File _dir = _ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (_dir == null) {
            _dir = _ctx.getFilesDir();
        }
        if (!_dir.exists()) {
            _dir.mkdirs();
        }
        return _dir;
    }

    private static String marcaTiempo() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /**
     * Archivo vacio para la foto de la camara, en las imagenes de la app.
     */
    public static File crearArchivoDeImagen(Context _ctx) throws IOException {
        return File.createTempFile("JPEG_" + marcaTiempo() + "_", ".jpg", directorioImagenes(_ctx));
    }

    /**
     * Reduce la imagen (lado mayor hasta 1280 px) y la guarda como JPEG nuevo; regresa su ruta, o la
     * original si no se pudo leer.
     */
    public static String compressImage(String _ruta, Context _ctx) {
        BitmapFactory.Options _opciones = new BitmapFactory.Options();
        _opciones.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(_ruta, _opciones);
        int _escala = 1;
        while (Math.max(_opciones.outWidth, _opciones.outHeight) / (_escala * 2) >= 1280) {
            _escala *= 2;
        }
        _opciones = new BitmapFactory.Options();
        _opciones.inSampleSize = _escala;
        Bitmap _bitmap = BitmapFactory.decodeFile(_ruta, _opciones);
        if (_bitmap == null) {
            return _ruta;
        }
        File _destino = new File(directorioImagenes(_ctx), "IMG_" + marcaTiempo() + ".jpg");
        if (guardarBitmap(_bitmap, _destino, 80)) {
            return _destino.getAbsolutePath();
        }
        return _ruta;
    }

    /**
     * Guarda la miniatura como JPEG en la carpeta temporal de la app y regresa su ruta ("" si no
     * hay imagen).
     */
    public static String crearThumbnail(Bitmap _bitmap) {
        if (_bitmap == null) {
            return "";
        }
        File _destino = new File(System.getProperty("java.io.tmpdir"), "THUMB_" + marcaTiempo() + ".jpg");
        return guardarBitmap(_bitmap, _destino, 70) ? _destino.getAbsolutePath() : "";
    }

    private static boolean guardarBitmap(Bitmap _bitmap, File _destino, int _calidad) {
        try (OutputStream _salida = new FileOutputStream(_destino)) {
            return _bitmap.compress(Bitmap.CompressFormat.JPEG, _calidad, _salida);
        } catch (IOException e) {
            Log.e(TAG, "No se guardo la imagen: " + e.getMessage());
            return false;
        }
    }

    /**
     * Ruta local del archivo del Uri: file:// directo, content:// por su columna _data o, si el
     * proveedor no la da, copiando el contenido a la carpeta de la app.
     */
    public static String getFilePath(Context _ctx, Uri _uri) {
        if (_uri == null) {
            return "";
        }
        if ("file".equalsIgnoreCase(_uri.getScheme()) || _uri.getScheme() == null) {
            return _uri.getPath();
        }
        try (Cursor _cursor = _ctx.getContentResolver().query(_uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (_cursor != null && _cursor.moveToFirst()) {
                int _columna = _cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (_columna >= 0 && !isEmptyString(_cursor.getString(_columna)) && new File(_cursor.getString(_columna)).exists()) {
                    return _cursor.getString(_columna);
                }
            }
        } catch (RuntimeException e) {
            Log.i(TAG, "Sin columna _data: " + e.getMessage());
        }
        File _destino = new File(_ctx.getCacheDir(), marcaTiempo() + "_" + obtenerNombreArchivoURI(_uri, _ctx));
        try (InputStream _entrada = _ctx.getContentResolver().openInputStream(_uri);
             OutputStream _salida = new FileOutputStream(_destino)) {
            if (_entrada == null) {
                return "";
            }
            copiarFlujo(_entrada, _salida);
            return _destino.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "No se leyo el Uri: " + e.getMessage());
            return "";
        }
    }

    public static String obtenerNombreArchivoURI(Uri _uri, Context _ctx) {
        String _nombre = null;
        if ("content".equalsIgnoreCase(_uri.getScheme())) {
            try (Cursor _cursor = _ctx.getContentResolver().query(_uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (_cursor != null && _cursor.moveToFirst()) {
                    int _columna = _cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (_columna >= 0) {
                        _nombre = _cursor.getString(_columna);
                    }
                }
            } catch (RuntimeException e) {
                Log.i(TAG, "Sin nombre del Uri: " + e.getMessage());
            }
        }
        if (isEmptyString(_nombre)) {
            _nombre = _uri.getLastPathSegment();
        }
        if (_nombre != null && _nombre.contains("/")) {
            _nombre = _nombre.substring(_nombre.lastIndexOf('/') + 1);
        }
        return _nombre != null ? _nombre : "";
    }

    /**
     * Duracion del video en milisegundos (0 si no se puede leer).
     */
    public static int obtenerMilisegundosVideo(Context _ctx, String _ruta) {
        MediaMetadataRetriever _retriever = new MediaMetadataRetriever();
        try {
            if (_ruta.startsWith("content://")) {
                _retriever.setDataSource(_ctx, Uri.parse(_ruta));
            } else {
                _retriever.setDataSource(_ruta);
            }
            String _duracion = _retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return isEmptyString(_duracion) ? 0 : (int) Long.parseLong(_duracion);
        } catch (RuntimeException e) {
            Log.i(TAG, "No se leyo la duracion: " + e.getMessage());
            return 0;
        } finally {
            try {
                _retriever.release();
            } catch (Exception e) {
                Log.i(TAG, e.toString());
            }
        }
    }

    /**
     * Raiz de la tarjeta SD (SECONDARY_STORAGE) o, si no hay, del almacenamiento externo.
     */
    public static String getExternalStoragePath() {
        String _secundario = System.getenv("SECONDARY_STORAGE");
        if (!isEmptyString(_secundario)) {
            return _secundario.split(":")[0];
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void copiarArchivoExtToInt(File _origen, File _destino) {
        if (!copiarArchivo(_origen, _destino)) {
            Log.e(TAG, "No se copio " + _origen + " a " + _destino);
        }
    }

    private static boolean copiarArchivo(File _origen, File _destino) {
        File _padre = _destino.getParentFile();
        if (_padre != null && !_padre.exists()) {
            _padre.mkdirs();
        }
        try (InputStream _entrada = new FileInputStream(_origen);
             OutputStream _salida = new FileOutputStream(_destino)) {
            copiarFlujo(_entrada, _salida);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Error al copiar: " + e.getMessage());
            return false;
        }
    }

    private static void copiarFlujo(InputStream _entrada, OutputStream _salida) throws IOException {
        byte[] _buffer = new byte[8192];
        int _leidos;
        while ((_leidos = _entrada.read(_buffer)) != -1) {
            _salida.write(_buffer, 0, _leidos);
        }
    }
}
