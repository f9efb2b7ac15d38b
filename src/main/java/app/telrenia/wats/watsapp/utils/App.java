/*
 * Holds process-wide state for the app: a Picasso singleton that sends every image URL through
 * UtilsMaster.direccionServidor, one static Socket.IO client created and connected when the
 * process starts, and in-memory lists and flags that screens share through getters and setters.
 * Screens subscribe to server rooms with suscribirNotificacion; with no callback,
 * mostrarNotificacion handles the message. It needs the activity, fragment manager, context and
 * counter TextView set beforehand, because it uses them to update the counter, delete local
 * codings, refresh the evidence screen and show priority popups. Socket events arrive off the UI
 * thread, so UI work is posted to the UI thread through the stored activity.
 */
package app.telrenia.wats.watsapp.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupNotificacionesPrioridadAlta;
import app.telrenia.wats.watsapp.fragments.PopupNotificacionesPrioridadBaja;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.whirlpool.activity.PopupEvidenciasNotasn;
import app.telrenia.wats.watsapp.whirlpool.models.WHCategoriaCausaModel;
import app.telrenia.wats.watsapp.whirlpool.models.WHCategoriaIncidenteModel;
import app.telrenia.wats.watsapp.whirlpool.models.WHCategoriaServicioModel;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application implements CallBackInterface {

    /**
     * The single socket for the whole process, shared by every screen; the static accessors are
     * synchronized, but the instance methods read the field directly.
     */
    private static Socket _mSocket;
    private static final int ON_CONNECTION_ERROR = 1;
    private static final int ON_SERVER_CONNECT = 2;
    private static final int ON_SERVER_DISCONNECT = 3;
    /**
     * Compared with _eventoIdentificador in _listenerGenerico to decide whether a coding event is
     * logged.
     */
    private static final int EVENTO_CODIFICACION = 1;
    private String _idTecnico = "";
    private String _tokenDevice = "";
    /**
     * Reconnection count and connect timeout in milliseconds, both read when the options are built
     * in onCreate.
     */
    private int RECONNECTION_ATTEMPT = 10;
    private long CONNECTION_TIMEOUT = 30000;
    /**
     * Holds only the identifier from the latest registrarListeners call, so with several events
     * registered it does not tell which event fired.
     */
    private int _eventoIdentificador = 0;
    /**
     * Used to open the local database and, when it is a PopupEvidenciasNotasn, to push evidence
     * notifications straight into that screen.
     */
    private Context _mContext;
    private boolean VERSION_APLICACION_TICKETS = false,
            VERSION_TEST_LOCAL_EVIDENCIAS = false,
            VERIFICAR_ARTICULO_WHIRLPOOL = false;
    private ArrayList<ServicioActivoModel> _servicioActivoModel = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _listadoOficios = new ArrayList<>(),
            _listadoTalleres = new ArrayList<>();
    private ArrayList<WHCategoriaServicioModel> _listadoWHCategoriaServicio=new ArrayList<>();
    private ArrayList<WHCategoriaIncidenteModel> _listadoWHCategoriaIncidente = new ArrayList<>();
    private ArrayList<WHCategoriaCausaModel> _listadoWHCategoriaCausa=new ArrayList<>();
    /**
     * Has to be set before a notification with i_interaccion 1 or 2 arrives, because the popup is
     * added through it.
     */
    FragmentManager _managerDialog;
    /**
     * Notification counter; its text has to hold an integer for the increment to work.
     */
    private TextView _tvNotificaciones;
    /**
     * Has to be set before the first notification arrives; mostrarNotificacion posts all of its UI
     * work through this activity's runOnUiThread.
     */
    private Activity _activity;

    @Override
    public void onCreate() {
        super.onCreate();
        //Las imagenes del servidor de archivos pasan por la misma direccion del servidor
        try {
            // The custom downloader rewrites each requested URI with UtilsMaster.direccionServidor
            // before opening the connection, so every image loaded through Picasso uses the
            // converted address.
            Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(new UrlConnectionDownloader(this) {
                @Override
                protected HttpURLConnection openConnection(Uri uri) throws IOException {
                    return super.openConnection(Uri.parse(UtilsMaster.direccionServidor(uri.toString())));
                }
            }).build());
        } catch (IllegalStateException e) {
            //Ya existe una instancia (solo si la aplicacion se crea mas de una vez en el mismo proceso)
        }
        {
            try {
                // Reconnection is on, with up to RECONNECTION_ATTEMPT retries spaced 1000 ms apart
                // and a CONNECTION_TIMEOUT of 30000 ms; forceNew makes the client build its own
                // connection manager instead of reusing a cached one.
                IO.Options opts = new IO.Options();
                opts.timeout = CONNECTION_TIMEOUT;
                opts.reconnection = true;
                opts.reconnectionAttempts = RECONNECTION_ATTEMPT;
                opts.reconnectionDelay = 1000;
                opts.forceNew=true;
                opts.multiplex=true;


                // The address also goes through UtilsMaster.direccionServidor, so the socket and
                // the images use the same address conversion.
                _mSocket = IO.socket(UtilsMaster.direccionServidor("http://203.0.113.10:4000"), opts);

                if(_mSocket != null){
                    _mSocket.connect();
                    // These three handlers only write to the log; reconnection itself is driven by
                    // the options above.
                    _mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectionError);
                    _mSocket.on(Socket.EVENT_DISCONNECT,onServerDisconnect);
                    _mSocket.on(Socket.EVENT_CONNECT,onServerConnect);
                }

            } catch (URISyntaxException e) {
                // If the converted address is not a valid URI, _mSocket stays null, and the
                // methods that check getSocket() != null then do nothing.
                Log.i("urisintax",e.toString());
                Toast.makeText(getApplicationContext(), "Error en " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if(_mSocket != null) {
            _mSocket.disconnect();

            // off with only an event name removes every listener attached to that event.
            _mSocket.off(Socket.EVENT_CONNECT);
            _mSocket.off(Socket.EVENT_DISCONNECT);
            _mSocket.off(Socket.EVENT_CONNECT_ERROR);
        }
    }

    private Emitter.Listener onConnectionError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i("CONECTADO_SERVER","Error de conexión");
        }
    };

    private Emitter.Listener onServerConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i("CONECTADO_SERVER","Me he conectado");
        }
    };

    private Emitter.Listener onServerDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i("CONECTADO_SERVER","Me he desconectado");
        }
    };

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        try{
            _data.getJSONObject("data");
            Log.i("FCM", _tokenDevice);
        }catch (JSONException e){
            Log.i("FailJSON",e.getMessage());
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

    }

    /**
     * A listener is attached only if the room has none yet, so a second subscription to the same
     * room is ignored even when it passes a different callback; a null callback falls back to
     * mostrarNotificacion.
     */
    public void suscribirNotificacion(String _suscripcion, Emitter.Listener _callBack){
        if(!_mSocket.hasListeners(_suscripcion)){
            if(_callBack == null){
                _mSocket.on(_suscripcion,mostrarNotificacion);
            }else{
                _mSocket.on(_suscripcion,_callBack);
            }
        }
    }

    /**
     * With a null callback every listener on the room is removed; otherwise only the given
     * instance is removed, so callers have to pass the same object they subscribed with.
     */
    public void removerNotificacion(String _suscripcion, Emitter.Listener _callBack){
        if(_mSocket.hasListeners(_suscripcion)){
            if(_callBack == null){
                _mSocket.off(_suscripcion);
            }else{
                _mSocket.off(_suscripcion,_callBack);
            }
        }
    }

    /**
     * Handles a room message: parses the numeric fields, drops ephemeral subscriptions, bumps the
     * counter, forwards evidence updates and shows a popup chosen by i_interaccion.
     */
    private Emitter.Listener mostrarNotificacion = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // The new thread only forwards the work to the UI thread through _activity, which is
            // needed because the socket calls listeners off the UI thread.
            Thread thread = new Thread(){
                @Override
                public void run() {
                    _activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject obj = (JSONObject) args[0];

                                Log.i("NOTIFICACION",String.valueOf(obj));

                                if(obj != null){
                                    // Every field is sent as a string and parsed here; a missing
                                    // key or a non-numeric value throws, is caught at the bottom,
                                    // and drops the whole notification.
                                    Integer i_prioridad = Integer.parseInt(obj.getString("i_prioridad"));
                                    int id_topico = Integer.parseInt(obj.getString("id_notificacion_topico")),
                                            i_interactividad = Integer.parseInt(obj.getString("i_interaccion")),
                                            _idTicket = Integer.parseInt(obj.getString("id_ticket")),
                                            _tipoMensajeEvidencia = Integer.parseInt(obj.getString("i_tipo_mensaje"));

                                    /*Notificacion efimera: se retira la suscripcion a la sala*/
                                    if(obj.has("i_status_efimero") && Integer.parseInt(obj.getString("i_status_efimero")) == 2){
                                        // Example: an ephemeral message (i_status_efimero 2) with
                                        // the coding topic and i_tipo_mensaje 1 removes every
                                        // listener from its room and deletes the stored coding for
                                        // id_ticket; with i_tipo_mensaje 3 only the room is left;
                                        // with the evidence topic the room subscription is kept.
                                        String _sala = obj.getString("vc_sala");
                                        if(id_topico != Constantes.TOPICO_EVIDENCIAS){
                                            // A null callback removes every listener on the room,
                                            // including this handler, so later messages in that
                                            // room are no longer handled.
                                            removerNotificacion(_sala,null);
                                        }

                                        if(id_topico == Constantes.TOPICO_CODIFICACION && _tipoMensajeEvidencia != 3){
                                            new DatabaseFunctionsJelpSaas(_mContext).eliminarCodificacionTicketWH(_idTicket);
                                        }

                                    }

                                    /*Cadena para agregar una nueva notificacion*/
                                    if (_tvNotificaciones != null && _tvNotificaciones.getText() != null) {
                                        // A counter showing "4" becomes "5"; empty or non-numeric
                                        // text throws NumberFormatException, which is caught below
                                        // and also skips the popup.
                                        int _i_tvNotificacion = Integer.parseInt(_tvNotificaciones.getText().toString());
                                        _i_tvNotificacion += 1;
                                        _tvNotificaciones.setText(String.valueOf(_i_tvNotificacion));
                                    }

                                    /*Lanzamos el evento de las evidencias si hay instancia abierta*/
                                    try {
                                        // Wrapped in its own try, so a failure while refreshing
                                        // the evidence screen does not stop the popup from being
                                        // shown.
                                        if(id_topico == Constantes.TOPICO_EVIDENCIAS && _mContext!= null){
                                            if(_mContext instanceof PopupEvidenciasNotasn){
                                                ((PopupEvidenciasNotasn)_mContext).recargarEvidenciaNotificacion(obj.getJSONObject("data"));
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    // Value 1 adds a high-priority popup that cannot be dismissed,
                                    // value 2 a low-priority one that can; any other value shows
                                    // no popup.
                                    switch (i_interactividad){
                                        case 1:
                                            PopupNotificacionesPrioridadAlta _alerNotificacionesPrioridadAlta = PopupNotificacionesPrioridadAlta.newInstance(obj,_mSocket);
                                            // commitAllowingStateLoss lets the popup be added even
                                            // after the activity has saved its state, where a
                                            // plain commit would throw.
                                            _managerDialog.beginTransaction()
                                                    .add(_alerNotificacionesPrioridadAlta,"Notificaciones alta prioridad.")
                                                    .commitAllowingStateLoss();
                                            // The commit only schedules the transaction, so
                                            // setting cancelable afterwards still applies when the
                                            // dialog is built.
                                            _alerNotificacionesPrioridadAlta.setCancelable(false);
                                            break;

                                        case 2:
                                            PopupNotificacionesPrioridadBaja _alerNotificacionesPrioridadBaja = PopupNotificacionesPrioridadBaja.newInstance(obj,_mSocket);
                                            _managerDialog.beginTransaction()
                                                    .add(_alerNotificacionesPrioridadBaja,"Notificaciones baja prioridad.")
                                                    .commitAllowingStateLoss();
                                            _alerNotificacionesPrioridadBaja.setCancelable(true);
                                            break;
                                    }
                                }else{
                                    // A null payload is reported to the user as a socket
                                    // connection error message.
                                    new UtilsMaster().enviarMensajeUsuario(_mContext,getResources().getString(R.string.error_conexion_socket),_activity);
                                }

                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            };
            thread.start();
        }
    };

    /**
     * Shared by every event registered through registrarListeners; it checks the single
     * _eventoIdentificador field, not the name of the event that fired.
     */
    private Emitter.Listener _listenerGenerico = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if(_eventoIdentificador == EVENTO_CODIFICACION) {
                Log.i("EVENTO_CODIFICACION","Evento de codificacion");
            }
        }
    };

    /**
     * Attaches nothing while the socket is disconnected and does not retry later; each call while
     * connected adds the same listener again, so the handler runs once per registration.
     */
    public void registrarListeners(String _evento, int _eventoIdentificador){
        this._eventoIdentificador = _eventoIdentificador;
        try {
            if (getSocket() != null && getSocket().connected()) {
                _mSocket.on(_evento, _listenerGenerico);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes the listener only while connected; the parameter shadows the field, so the instance
     * passed in is the one removed.
     */
    public void borrarListeners(String _evento, Emitter.Listener _listenerGenerico){
        try {
            if (getSocket() != null && getSocket().connected()) {
                _mSocket.off(_evento, _listenerGenerico);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * While the socket is disconnected the payload is not sent and is not queued for later.
     */
    public void enviarDatosClientetoServer(String _evento, JSONObject _objData){
        try {
            if (getSocket() != null && getSocket().connected()) {
                _mSocket.emit(_evento, _objData);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void set_idTecnico(String _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    /**
     * Returns null when socket creation failed in onCreate.
     */
    public static synchronized Socket getSocket() {
        return _mSocket;
    }

    public static synchronized void setSocket(Socket _mSocket) {
        App._mSocket = _mSocket;
    }

    /**
     * Returns _tokenDevice, which starts out as an empty string.
     */
    public String get_tokenfcm() {
        return _tokenDevice;
    }

    public Context get_Context() {
        return _mContext;
    }

    public void set_Context(Context _Context) {
        this._mContext = _Context;
    }

    public boolean isVERSION_APLICACION_TICKETS() {
        return VERSION_APLICACION_TICKETS;
    }

    public void setVERSION_APLICACION_TICKETS(boolean VERSION_APLICACION_TICKETS) {
        this.VERSION_APLICACION_TICKETS = VERSION_APLICACION_TICKETS;
    }

    public boolean isVERSION_TEST_LOCAL_EVIDENCIAS() {
        return VERSION_TEST_LOCAL_EVIDENCIAS;
    }

    public void setVERSION_TEST_LOCAL_EVIDENCIAS(boolean VERSION_TEST_LOCAL_EVIDENCIAS) {
        this.VERSION_TEST_LOCAL_EVIDENCIAS = VERSION_TEST_LOCAL_EVIDENCIAS;
    }

    /**
     * Getters in this group return the stored list itself, so changes made by one screen are
     * visible to all other screens holding the same list.
     */
    public ArrayList<ServicioActivoModel> get_servicioActivoModel() {
        return _servicioActivoModel;
    }

    public void set_servicioActivoModel(ArrayList<ServicioActivoModel> _servicioActivoModel) {
        this._servicioActivoModel = _servicioActivoModel;
    }

    public ArrayList<ItemsSpinnerGenericoModel> get_listadoOficios() {
        return _listadoOficios;
    }

    public void set_listadoOficios(ArrayList<ItemsSpinnerGenericoModel> _listadoOficios) {
        this._listadoOficios = _listadoOficios;
    }

    public boolean is_verificoArticulo() {
        return VERIFICAR_ARTICULO_WHIRLPOOL;
    }

    public void set_verificoArticulo(boolean _verificoArticulo) {
        this.VERIFICAR_ARTICULO_WHIRLPOOL = _verificoArticulo;
    }

    public ArrayList<ItemsSpinnerGenericoModel> get_listadoTalleres() {
        return _listadoTalleres;
    }

    public void set_listadoTalleres(ArrayList<ItemsSpinnerGenericoModel> _listadoTalleres) {
        this._listadoTalleres = _listadoTalleres;
    }

    public ArrayList<WHCategoriaServicioModel> get_listadoWHCategoriaServicio() {
        return _listadoWHCategoriaServicio;
    }

    public void set_listadoWHCategoriaServicio(ArrayList<WHCategoriaServicioModel> _listadoWHCategoriaServicio) {
        this._listadoWHCategoriaServicio = _listadoWHCategoriaServicio;
    }

    public ArrayList<WHCategoriaIncidenteModel> get_listadoWHCategoriaIncidente() {
        return _listadoWHCategoriaIncidente;
    }

    public void set_listadoWHCategoriaIncidente(ArrayList<WHCategoriaIncidenteModel> _listadoWHCategoriaIncidente) {
        this._listadoWHCategoriaIncidente = _listadoWHCategoriaIncidente;
    }

    public ArrayList<WHCategoriaCausaModel> get_listadoWHCategoriaCausa() {
        return _listadoWHCategoriaCausa;
    }

    public void set_listadoWHCategoriaCausa(ArrayList<WHCategoriaCausaModel> _listadoWHCategoriaCausa) {
        this._listadoWHCategoriaCausa = _listadoWHCategoriaCausa;
    }

    public FragmentManager get_managerDialog() {
        return _managerDialog;
    }

    public void set_managerDialog(FragmentManager _managerDialog) {
        this._managerDialog = _managerDialog;
    }

    /*Cadena para definir el TextView de las notificaciones*/
    public void set_tvNotificaciones(TextView _tvNotificaciones) {
        this._tvNotificaciones = _tvNotificaciones;
    }

    /**
     * The activity whose UI thread runs mostrarNotificacion's work; replace it whenever the
     * foreground activity changes.
     */
    public void set_activity(Activity _activity) {
        this._activity = _activity;
    }
}
