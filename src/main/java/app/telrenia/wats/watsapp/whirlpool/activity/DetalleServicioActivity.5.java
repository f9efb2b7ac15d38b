package app.telrenia.wats.watsapp.whirlpool.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.adapters.PreguntasRespuestasBA;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToActivity;
import app.telrenia.wats.watsapp.models.CheckListModel;
import app.telrenia.wats.watsapp.models.CondicionesModel;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.MenuAccionesModel;
import app.telrenia.wats.watsapp.models.NavigationOpcionesModel;
import app.telrenia.wats.watsapp.models.PreguntasModel;
import app.telrenia.wats.watsapp.models.RespuestaModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoResolucion;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupEnDomicilioTicketTecnico;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupProblemaCausaSolucion;
import app.telrenia.wats.watsapp.whirlpool.models.TicketResolucionModel;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one service ticket. It sends each ticket step to the web service, shows the checklist
 * or closing popups, and reports each request's errors through errorCallBack.
 */
public class DetalleServicioActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, CallBackInterface, ActivityCommunicator, PopupDiagnosticoResolucion.cambiarControles, CamaraResultadoToActivity {

    private String _tituloServicio, _tituloToolbar;
    private ArrayList<CheckListModel> _checkListModel = new ArrayList<>();
    private PreguntasRespuestasBA _preguntasRespuestasAdapter;
    @BindView(R.id.pivicono)
    ProportionalImageView _pivInbox;
    @BindView(R.id.tvnotificacion)
    TextView _tvNotificacion;
    /**
     * Static, so every instance of this activity shares one menu list.
     */
    static private ArrayList<NavigationOpcionesModel> _navigationModel = new ArrayList<>();
    private NavigationOpcionesAdapter _navigationOpcionesAdapter;
    private Context _ctx;
    private Activity _activity;
    private ArrayList<CondicionesModel> _modelCondiciones = new ArrayList<>();
    private ServicioDataModel _servicioData = new ServicioDataModel();
    private GPSCoordenadas _gps;
    private int _idTicket = 0;
    FragmentManager _managerDialog;
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    @BindView(R.id.tvstatusservicioactivo)
    TextView _tvStatusServicioActivo;
    @BindView(R.id.tvsubstatusservicioactivo)
    TextView _tvSubstatusServicioActivo;
    private String _notificacionListener = "";
    private int _idNegocio = 6;
    private DiagnosticoModel _diagnostico=new DiagnosticoModel();
    private ServicioDataModel _servicioTicket=new ServicioDataModel();
    private ArrayList<Integer> _idsHijosTecnico=new ArrayList<>();
    private Socket socket;
    private int _tipoObtenerDatos=0;

    //Revisa si tiene checklist con preguntas y si es asi las cargará
    private void revisaChecklistData(JSONArray _dataCheckListsTecnico){
        try {
            // The same list instance goes to the new adapter and the popup, so it is emptied here
            // rather than replaced.
            _checkListModel.clear();
            //Remover referencia de preguntas y respuestas
            if (_preguntasRespuestasAdapter!=null) {
                // The old adapter loses its list before it is dropped, so any view still bound to
                // it shows no stale questions.
                _preguntasRespuestasAdapter._listaChecklist = null;
                _preguntasRespuestasAdapter.notifyDataSetChanged();
                _preguntasRespuestasAdapter = null;
            }

            //Checar si tiene check list data
            if ((_dataCheckListsTecnico!=null) && (_dataCheckListsTecnico.length()>0)) {
                // Declared outside the loop, so after it they hold the name and description of the
                // last checklist. The popup below gets only that last description, even when
                // several checklists arrive.
                String _tituloConjuntoCL=null, _descripcionConjuntoCL=null;
                for (int i=0;i<_dataCheckListsTecnico.length();i++) {
                    //Checklist
                    JSONObject dataCid=_dataCheckListsTecnico.getJSONObject(i);
                    String idCheckListConjunto=dataCid.getString("id_checklist");
                    _tituloConjuntoCL=dataCid.getString("vc_nombre");
                    _descripcionConjuntoCL=dataCid.getString("vc_descripcion");
                    ArrayList<PreguntasModel> _listaPreguntas = new ArrayList<>();
                    //Preguntas dentro del checklist
                    JSONArray dataPreguntas = dataCid.getJSONArray("preguntas");
                    if ((dataPreguntas!=null) && (dataPreguntas.length()>0)) {
                        for (int p = 0; p < dataPreguntas.length(); p++) {
                            JSONObject jsonPregunta = dataPreguntas.getJSONObject(p);
                            String idPregunta = jsonPregunta.getString("id_checklist_pregunta");
                            String contenidoPregunta = jsonPregunta.getString("vc_pregunta");
                            String idVistaChecklistPregunta = jsonPregunta.getString("id_vista_checklist_pregunta");
                            Log.i("PREGUNTA",contenidoPregunta);
                            //Respuestas de pregunta
                            List<RespuestaModel> _listaRespuestas = new ArrayList<RespuestaModel>();
                            JSONArray dataRespuesta = jsonPregunta.getJSONArray("respuestas");
                            if ((dataRespuesta!=null) && (dataRespuesta.length()>0)) {
                                for (int j = 0; j < dataRespuesta.length(); j++) {
                                    JSONObject dataM = dataRespuesta.getJSONObject(j);
                                    String idRespuesta = dataM.getString("id_checklist_respuesta");
                                    String idPreguntaResp=dataM.getString("id_checklist_pregunta");
                                    String contenidoRespuesta = dataM.getString("vc_respuesta");
                                    String iCorrecta=dataM.getString("i_correcta");
                                    Log.i("RESPUESTA",contenidoRespuesta+"  Cantidad de preguntas "+j);
                                    //Almacenar respuestas en array de respuesta
                                    _listaRespuestas.add(new RespuestaModel(idPreguntaResp,contenidoRespuesta,iCorrecta,idRespuesta,idVistaChecklistPregunta,j));
                                }

                            }
                            //Almacenar preguntas en array de preguntas
                            _listaPreguntas.add(new PreguntasModel(idPregunta, contenidoPregunta,idVistaChecklistPregunta,_listaRespuestas));

                        }

                    }
                    //Array principal
                    _checkListModel.add(new CheckListModel(idCheckListConjunto, _tituloConjuntoCL, _descripcionConjuntoCL, _listaPreguntas));
                }
                _preguntasRespuestasAdapter = new PreguntasRespuestasBA(_ctx, _checkListModel);
                if (_checkListModel.size()>0){
                    //codigo para abrir popup en domicilio vc_descripcion
                    PopupEnDomicilioTicketTecnico _domicilioCheckList = PopupEnDomicilioTicketTecnico.newInstance(_tituloServicio, _descripcionConjuntoCL, _preguntasRespuestasAdapter, String.valueOf(_idTicket),this._checkListModel, _tituloToolbar, _modelCondiciones, this._servicioData.get_folioInterno()+"/"+this._servicioData.get_folioExterno());
                    _domicilioCheckList.show(_managerDialog,"Llegada a domicilio");
                    // Set after show so the arrival popup cannot be closed with back or an outside
                    // touch.
                    _domicilioCheckList.setCancelable(false);
                }
            }else{
                // With no checklists, the problem/cause/solution popup opens only for service type
                // 3. The status label must read the finished-service text, the substatus must be
                // empty, and the diagnosis status must be 2.
                if (_servicioTicket.get_idTipoServicio()==3) {
                    String status = _tvStatusServicioActivo.getText().toString();
                    String substatus = _tvSubstatusServicioActivo.getText().toString();
                    if ((status.equals(this.getString(R.string.servicioterminado))) && substatus.equals("")) {
                        if (_diagnostico.get_iStatus()==2) {
                            PopupProblemaCausaSolucion _problemaCausaSolucion = PopupProblemaCausaSolucion.newInstance(null, _diagnostico,_servicioTicket.get_idTipoServicio(), _idTicket, _diagnostico.get_iResolucion());
                            _problemaCausaSolucion.show(_managerDialog, "Terminar servicio");
                            _problemaCausaSolucion.setCancelable(true);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Request 0. Its error closes the screen and drops the stored ticket reference.
     */
    private void obtenerDetalleTicketTecnico(int _idTecnico, int _idTicket){
        // A fresh builder per request, because FormBody.Builder accumulates fields and a reused
        // one would resend the previous request's fields.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDetalleTicketTecnico");
        _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        Gson _gsonIdsHijos=new Gson();
        // The child technician ids go as a JSON array, e.g. [12,15]; an empty list sends "[]".
        String _idsHijos = _gsonIdsHijos.toJson(_idsHijosTecnico);
        _formBuilder.add("ids_tecnicos_hijos", _idsHijos);
        _formBuilder.add("version", "v");
        FormBody _formBody = _formBuilder.build();
        (new UtilsMaster.WSCall(_formBody, _ctx, this, 0)).execute("https://servicios.example/WS/03/appTecnicos/whirlpool/?");
    }

    /**
     * Request 1. It sends location, reason, diagnosis and the resolution data.
     */
    private void terminarTicketTecnico(String _idTecnico, String _idTicket, int _idRazon, int _idDiagnostico, TicketResolucionModel _ticketResolucion){

        // Every location-stamped request is sent only while location is active. Otherwise the
        // alert is shown and no request goes out.
        _gps = new GPSCoordenadas(this);
        if (_gps.estaActivaUbicacion()) {

            String _latitud = _gps.obtenerLatitud();
            String _longitud = _gps.obtenerLongitud();
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "terminarTicketTecnico");
            _formBuilder.add("id_tecnico",_idTecnico);
            _formBuilder.add("id_ticket", _idTicket);
            _formBuilder.add("lat",_latitud);
            _formBuilder.add("long",_longitud);
            _formBuilder.add("id_razon", String.valueOf(_idRazon));
            _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
            _formBuilder.add("version", "v");
            Gson _gsonDataResolucion=new Gson();
            // The resolution travels as one JSON string field; Gson writes "null" for a null
            // model.
            String _dataResolucion=_gsonDataResolucion.toJson(_ticketResolucion);
            _formBuilder.add("data_resolucion",_dataResolucion);
            FormBody _formBody = _formBuilder.build();
            (new UtilsMaster.WSCall(_formBody, _ctx, this, 1)).execute("https://servicios.example/WS/03/appTecnicos/whirlpool/?");
        }else{
            _gps.mostrarAlertaLocation();
        }
    }
    /**
     * Request 2. It also subscribes to ticket notifications before sending.
     */
    private void enDomicilioTicketTecnico(String _idTecnico, String _identificador){

            _gps = new GPSCoordenadas(this);
            if (_gps.estaActivaUbicacion()) {

                String _latitud = _gps.obtenerLatitud();
                String _longitud = _gps.obtenerLongitud();
                _formBuilder = new FormBody.Builder();
                _formBuilder.add("ws_serv", "enDomicilioTicketTecnico");
                _formBuilder.add("id_tecnico",_idTecnico);
                _formBuilder.add("id_ticket", _identificador);
                _formBuilder.add("lat",_latitud);
                _formBuilder.add("long",_longitud);
                _formBuilder.add("version", "v");
                _formBuilder.add("b_background", "1");
                // The key uses the _idTicket field, not the _identificador argument, e.g. "3_45_7"
                // for ticket 45 and technician 7. It is kept in a field because error case 2
                // removes the same subscription.
                _notificacionListener = "3" + "_" + _idTicket + "_" + _idTecnico;
                ((App) getApplication()).suscribirNotificacion(_notificacionListener,null);
                FormBody _formBody = _formBuilder.build();
                (new UtilsMaster.WSCall(_formBody, _ctx, this, 2)).execute("https://servicios.example/WS/03/appTecnicos/whirlpool/?");
                Log.i("GPS", _latitud + " " + _longitud);
            }else{
                _gps.mostrarAlertaLocation();
            }

    }

    /**
     * Request 3. It sends location and the diagnosis id.
     */
    private void realizandoTicketTecnico(String _idTecnico, String _identificador, int _idDiagnostico){

        _gps = new GPSCoordenadas(this);
        if (_gps.estaActivaUbicacion()) {

            String _latitud = _gps.obtenerLatitud();
            String _longitud = _gps.obtenerLongitud();
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "realizandoTicketTecnico");
            _formBuilder.add("id_tecnico",_idTecnico);
            _formBuilder.add("id_ticket", _identificador);
            _formBuilder.add("lat",_latitud);
            _formBuilder.add("long",_longitud);
            _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
            _formBuilder.add("version", "v");
            FormBody _formBody = _formBuilder.build();
            (new UtilsMaster.WSCall(_formBody, _ctx, this, 3)).execute("https://servicios.example/WS/03/appTecnicos/?");
        }else{
            _gps.mostrarAlertaLocation();
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse){
        // Each case matches the identifier given to WSCall when the request was sent. Requests 4
        // (inbox), 6 (notifications) and 9 (evidence logs) have no case, so their errors show
        // nothing.
        switch (_identificador){
            case 0:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Obtener Ticket: " + _dataResponse, _activity);
                // finish() does not stop this method; the stored ticket reference below is still
                // removed.
                finish();
                String _dataRespuesta = new PreferenciasUsuario(this).obtenerReferencia("id_ticket");
                if ( _dataRespuesta != null) {
                    new PreferenciasUsuario(this).removerReferencia("id_ticket");
                    Log.i("REF_TICKET", "no hay ticket");
                    Log.i("REF_TICKET->get", new PreferenciasUsuario(this).obtenerReferencia("id_ticket"));
                }
                break;
            case 1:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Terminar ticket: " + _dataResponse, _activity);
                break;
            case 2:
                try {
                    ((App) getApplication()).removerNotificacion(_notificacionListener, null);
                    // codigo_error "100" shows the network error text. A response without that key
                    // throws, and the catch shows the generic check-in message.
                    if ((_data != null) && (_data.getString("codigo_error").equals("100"))) {
                        new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", getResources().getString(R.string.error_red), _activity);
                    } else {
                        new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Al hacer checkin: " + _dataResponse, _activity);
                    }
                } catch (JSONException e) {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "En Checkin: " + _dataResponse, _activity);
                }
                break;
            case 3:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Realizando ticket: " + _dataResponse, _activity);
                break;
            case 5:
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Condiciones: " + _dataResponse, _activity);
                break;
            case 8:
                // Responses of two characters or fewer, such as "[]" or "{}", are not shown.
                if (_dataResponse.length()>2){
                    new UtilsMaster().enviarMensajeUsuario(_ctx,_dataResponse,_activity);
                }
                break;
            case 10:
                new UtilsMaster().enviarMensajeUsuario(_ctx,"Error","Voy para allÃ¡: "+_dataResponse,_activity);
                break;
        }
    }


    private void obtenerInboxTecnicoNoLeidos(String _idTecnico){
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "obtenerInboxTecnico");
            _formBuilder.add("id_tecnico", _idTecnico);
            _formBuilder.add("version", "v");
            FormBody _formBody = _formBuilder.build();
            (new UtilsMaster.WSCall(_formBody, _ctx, this, 4)).execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    private void obtenerDetalleTicketTecnicoEvidencias(String _idTecnico, String _idTicket){
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDetalleTicketTecnico");
        _formBuilder.add("id_tecnico",_idTecnico);
        _formBuilder.add("id_ticket",_idTicket);
        _formBuilder.add("version", "v");
        FormBody _formBody = _formBuilder.build();
        (new UtilsMaster.WSCall(_formBody, _ctx, this, 5)).execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Shares identifier 5 with the evidence request, so both report errors as "Condiciones".
     */
    private void obtenerDetalleTicketTecnicoCondiciones(int _idTecnico, int _idTicket){
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDetalleTicketTecnico");
        _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("id_negocio", String.valueOf(_idNegocio));
        _formBuilder.add("i_tipo", "1");
        _formBuilder.add("version", "v");
        FormBody _formBody = _formBuilder.build();
        (new UtilsMaster.WSCall(_formBody, _ctx, this, 5)).execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    private void obtenerDiagnosticoTicket(int _idTecnico, int _idDiagnostico, int _idTicket){
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDiagnosticoTicket");
        _formBuilder.add("id_tecnico",String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico", String.valueOf(_idDiagnostico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("version", "v");
        FormBody _formBody = _formBuilder.build();
        (new UtilsMaster.WSCall(_formBody, _ctx, this, 8)).execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    //Obtener las notificaciones y mensajes del tecnico
    private void obtenerNotificacionesMensajesTecnico(int _idTecnico){
        // A local builder shadows the field, so this request leaves _formBuilder as it was.
        FormBody.Builder _formBuilder=new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerNotificacionesMensajesTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        Gson _gsonIdsHijos=new Gson();
        String _idsHijos = _gsonIdsHijos.toJson(_idsHijosTecnico);
        _formBuilder.add("ids_tecnicos_hijos", _idsHijos);
        _formBuilder.add("version", "v");
        FormBody _formBody = _formBuilder.build();
        (new UtilsMaster.WSCall(_formBody, _ctx, this, 6)).execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Request 9. It sends no version field.
     */
    private void obtenerEvidenciasLogsTicketTecnico(int _idTecnico, int _idTicket, String _pantallaAnterior, int _tipoDatos){

        try {
            if (_formBuilder==null) {
                _formBuilder=new FormBody.Builder();
            }
            _formBuilder.add("ws_serv","obtenerEvidenciasLogsTicketTecnico");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("pantalla_anterior", _pantallaAnterior);
            _formBuilder.add("tipo_datos", String.valueOf(_tipoDatos));
            //Tipo de Obtencion de datos
            _tipoObtenerDatos=_tipoDatos;

            FormBody _formBody = _formBuilder.build();
            (new UtilsMaster.WSCall(_formBody, _ctx, this, 9)).execute("https://servicios.example/WS/03/appTecnicos/whirlpool/?");
        }catch (Exception _e){
            System.out.println("error");
        }
    }

    /**
     * Request 10. It sends the technician's location.
     */
    private void registrarVoyParaAlla(int _idTecnico, int _idTicket){

        _gps = new GPSCoordenadas(this);
        if (_gps.estaActivaUbicacion()) {
            String _latitud = _gps.obtenerLatitud();
            String _longitud = _gps.obtenerLongitud();
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv", "registrarVoyParaAlla");
            _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
            _formBuilder.add("id_ticket", String.valueOf(_idTicket));
            _formBuilder.add("lat",_latitud);
            _formBuilder.add("long",_longitud);
            _formBuilder.add("version", "v");
            FormBody _formBody = _formBuilder.build();
            (new UtilsMaster.WSCall(_formBody, _ctx, this, 10)).execute("https://servicios.example/WS/03/appTecnicos/?");
        }else{
            _gps.mostrarAlertaLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0) {
                    int _permiso = grantResults[0];
                }
            }
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        ((App)getApplication()).set_activity(this);
        ((App)getApplication()).set_managerDialog(getSupportFragmentManager());
        // Posted to the main looper, so the notification label is handed to App only after onStart
        // returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                ((App) getApplication()).set_tvNotificaciones(_tvNotificacion);
            }
        });
        socket = ((App)getApplication()).getSocket();
        socket.connected();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The inbox icon is enabled again on every resume.
        _pivInbox.setEnabled(true);
        //Init
        _navigationModel.clear();
        _navigationModel = MenuAccionesModel.crearMenu();
        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
    }
}
