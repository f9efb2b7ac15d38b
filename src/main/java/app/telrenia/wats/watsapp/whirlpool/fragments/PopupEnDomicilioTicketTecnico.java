/*
 * Shows a technician's on-site checklist for a ticket in a full-screen dialog and sends the chosen
 * answers to the backend. The caller hands in the ticket data and a ready adapter through
 * newInstance. onViewCreated fills the views and wires four controls: extra costs, evidence
 * screen, incident report and save. Saving walks _checkListModel, reads each answer's checked
 * state from its own view, builds CheckListEnvioModel objects and posts them as JSON with request
 * id 0. okCallBack then closes the dialog and tells the host activity, set in onAttach, to switch
 * to state 5; errorCallBack shows the server message instead.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.PreguntasRespuestasBA;
import app.telrenia.wats.watsapp.fragments.PopupCostosExtra;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CheckListEnvioModel;
import app.telrenia.wats.watsapp.models.CheckListModel;
import app.telrenia.wats.watsapp.models.CondicionesModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.PreguntaEnvioModel;
import app.telrenia.wats.watsapp.models.PreguntasModel;
import app.telrenia.wats.watsapp.models.RespuestaEnvioModel;
import app.telrenia.wats.watsapp.models.RespuestaModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.PopupEvidenciasNotasn;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupEnDomicilioTicketTecnico extends DialogFragment implements CallBackInterface {
    @BindView(R.id.tvnombre)
    TextView _tvNombre;
    @BindView(R.id.tvdescripcion)
    TextView _tvDescripcion;
    @BindView(R.id.rvlistadodepreguntasyrespuestas)
    ListView _rvListadoPreguntasYRespuestas;
    @BindView(R.id.btncostosextras)
    Button _btnCostosExtras;
    @BindView(R.id.btnevidencias)
    Button _btnEvidencias;
    @BindView(R.id.btnguardarlista)
    Button _btnGuardarLista;
    @BindView(R.id.pivasistencia)
    ProportionalImageView _pivAsistencia;

    Context _ctx;
    PreguntasRespuestasBA _preguntasRespuestasAdapter;
    String _nombre;
    String _descripcion;
    String _idTicket;
    String _tituloToolbar;
    String _idTecnico;
    String _folioExterno;
    /**
     * Read from App in both onViewCreated and onStart, so it always holds the application's
     * current socket.
     */
    private Socket socket;
    /**
     * Host activity cast in onAttach; it stays null when the activity does not implement the
     * interface.
     */
    public PopupDiagnosticoResolucion.cambiarControles _interface;
    private List<CheckListModel> _checkListModel = new ArrayList<>();
    /**
     * Replaced by a fresh builder on each send, so fields never pile up between saves.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * Both lists are rebuilt for every checklist and every question inside the save handler; as
     * fields they keep whatever list was built last.
     */
    private List<PreguntaEnvioModel> _questionList = new ArrayList<>();
    private List<RespuestaEnvioModel> _respuestas = new ArrayList<>();
    private ArrayList<CondicionesModel> _modeloCondiciones = new ArrayList<>();
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    GPSCoordenadas _gps;
    FragmentManager _managerDialog;
    boolean _suscripcionCodificacion = false;
    /**
     * State code passed to the host activity after the backend confirms a saved checklist.
     */
    public static final int SERVICIO_INICIADO_TERMINAR_DOMICILIO = 5;

    /**
     * Stores the arguments straight into fields of the new instance rather than a Bundle; the
     * adapter and lists are the caller's own objects, not copies, so changes the caller makes to
     * them are seen here.
     */
    public static PopupEnDomicilioTicketTecnico newInstance(String _nombre, String _descripcion, PreguntasRespuestasBA _preguntasRespuestasAdapter, String _idTicket, List<CheckListModel> _checkListModel, String _tituloToolbar, ArrayList<CondicionesModel> _modeloCondiciones, String _folioExterno) {
        PopupEnDomicilioTicketTecnico _popupCheckListTicketTecnico = new PopupEnDomicilioTicketTecnico();
        _popupCheckListTicketTecnico._nombre = _nombre;
        _popupCheckListTicketTecnico._descripcion = _descripcion;
        _popupCheckListTicketTecnico._preguntasRespuestasAdapter = _preguntasRespuestasAdapter;
        _popupCheckListTicketTecnico._idTicket = _idTicket;
        _popupCheckListTicketTecnico._checkListModel = _checkListModel;
        _popupCheckListTicketTecnico._tituloToolbar = _tituloToolbar;
        _popupCheckListTicketTecnico._modeloCondiciones = _modeloCondiciones;
        _popupCheckListTicketTecnico._folioExterno = _folioExterno;

        return _popupCheckListTicketTecnico;
    }

    public PopupEnDomicilioTicketTecnico() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is added to the dialog window,
        // so it comes before the inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_endomiciliotickettecnicolistado, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();

        // Position is read before the adapter is attached and then restored with setSelection once
        // the adapter is set.
        int firstVisiblePostion = _rvListadoPreguntasYRespuestas.getFirstVisiblePosition();
        // The technician id comes from the stored preference "user_id"; the extra-costs and save
        // handlers parse it as an int, so it must be numeric there.
        _idTecnico = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id");
        // Dialogs opened from this one use the activity's fragment manager, which is also
        // registered on App for other code.
        _managerDialog = getActivity().getSupportFragmentManager();
        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        App app = ((App) getActivity().getApplication());
        socket = app.getSocket();
        socket.connected();

        _tvNombre.setText(_nombre);
        _tvDescripcion.setText(_descripcion);
        _rvListadoPreguntasYRespuestas.setAdapter(_preguntasRespuestasAdapter);
        _rvListadoPreguntasYRespuestas.setSelection(firstVisiblePostion);

        _rvListadoPreguntasYRespuestas.getFirstVisiblePosition();

        // Light status bar flags and setStatusBarColor exist only from API 23 (M), so older
        // devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Locks the host activity to portrait; nothing in this class restores the previous
        // orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        _btnCostosExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are parsed here; a null or non-numeric id throws NumberFormatException
                // out of the click.
                PopupCostosExtra _popupCostosExtra = PopupCostosExtra.newInstance(Integer.parseInt(_idTecnico), Integer.parseInt(_idTicket));

                _popupCostosExtra.show(_managerDialog, "Adecuaciones extras");
                // Set right after show, so the extra-costs dialog cannot be dismissed by back or
                // by touching outside.
                _popupCostosExtra.setCancelable(false);
            }
        });


        _btnEvidencias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Conditions travel to the evidence activity as one Gson JSON string extra, while
                // the technician, ticket and folio go as plain strings.
                String json = new Gson().toJson(_modeloCondiciones);

                Intent intent = new Intent(_ctx, PopupEvidenciasNotasn.class);
                intent.putExtra("id_tecnico", _idTecnico);
                intent.putExtra("id_ticket", _idTicket);
                intent.putExtra("condiciones", json);
                intent.putExtra("folio", _folioExterno);

                // Custom slide animations replace the default activity transition.
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);

                startActivity(intent, options.toBundle());

            }
        });

        // The assistance image starts the incident flow, which needs the device location.
        _pivAsistencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrarIncidenciaTicket();
            }
        });

        _btnGuardarLista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds one CheckListEnvioModel per checklist; a checklist is still added when
                // none of its questions has a selected answer, and then carries an empty question
                // list.
                List<CheckListEnvioModel> _dataArray = new ArrayList<CheckListEnvioModel>();
                for (int i = 0; i < _checkListModel.size(); i++) {
                    String _idCheckList = _checkListModel.get(i).get_idCheckList();
                    _questionList = new ArrayList<PreguntaEnvioModel>();
                    ArrayList<PreguntasModel> _preguntasModel = _checkListModel.get(i).get_preguntasModel();
                    for (int r = 0; r < _preguntasModel.size(); r++) {
                        String _idCheckListPregunta = _preguntasModel.get(r).get_idPregunta();//OBTENERE EL ID DE PREGUNTA DE CHECK LISTMODEL
                        Log.i("idcheckpregunta", _idCheckListPregunta);
                        // A fresh answer list per question keeps answers of different questions
                        // from mixing.
                        _respuestas = new ArrayList<RespuestaEnvioModel>();
                        List<RespuestaModel> _respuestasEnvio = _preguntasModel.get(r).getRespuestas();//AQUI SACO LAS RESPUESTAS
                        // A question whose answer list is null contributes nothing and is skipped
                        // below.
                        if (_respuestasEnvio != null) {
                            for (int y = 0; y < _respuestasEnvio.size(); y++) {
                                RespuestaModel _respuestaModel = _respuestasEnvio.get(y);
                                String _tipoPregunta = _respuestaModel.get_tipoPregunta();

                                Log.i("idcheckpreguntar", "ID RESPUESTA " + _respuestaModel.get_idCheckListRespuesta() + " VALOR " + _respuestaModel.get_respuesta());
                                String _idCheckRespuesta = _respuestaModel.get_idCheckListRespuesta();

                                // Parsed outside the try blocks, so a non-numeric answer id throws
                                // out of the whole save handler instead of skipping one answer.
                                int _idCheckListRespuesta = Integer.parseInt(_idCheckRespuesta);
                                // Only types "1", "2" and "5" are read; any other type adds no
                                // answer. Each case finds its widget in the answer's view by a tag
                                // prefix plus the answer id, e.g. answer "12" is looked up as
                                // "radio12" or "checkbox12".
                                switch (_tipoPregunta) {
                                    // Radio answer: a checked button adds the pair (answer id,
                                    // get_correcta parsed as int).
                                    case "1":
                                        try {
                                            RadioButton _compruebaRadioButton = _respuestaModel.getViewRespuesta().findViewWithTag("radio" + _idCheckRespuesta);
                                            if (_compruebaRadioButton.isChecked()) {
                                                String _correcta = _respuestaModel.get_correcta();
                                                _respuestas.add(new RespuestaEnvioModel(_idCheckListRespuesta, Integer.parseInt(_correcta))); //AQUI ES ONDE GUARDAMOS LAS RESPUESTAS QUE SE ESTARAN ENVIANDO AL WEBSERVICE
                                                Log.i("TAGRADIOBUTTON", "ES EL RADIO " + _idCheckRespuesta + " RESPUESTA: " + _correcta);
                                            }
                                        } catch (Exception e) {
                                            // A missing view, a null lookup or a non-numeric
                                            // correct value lands here, and only that one answer
                                            // is skipped.
                                            Log.i("IDS", " ERROR NO EXISTEN Estos son mis IDS: " + _idCheckRespuesta);
                                        }
                                        break;
                                    // Type 2 is sent only when the answer is marked correct ("1")
                                    // and its box is checked, so its value is always 1; for
                                    // correcta "0" the box is never even looked up.
                                    case "2":
                                        try {
                                            String _correcta = _respuestaModel.get_correcta();
                                            if(_correcta.equals("1")) {
                                                CheckBox available = _respuestaModel.getViewRespuesta().findViewWithTag("checkbox" + _idCheckRespuesta);
                                                if (available.isChecked()) {
                                                    _respuestas.add(new RespuestaEnvioModel(_idCheckListRespuesta, Integer.parseInt(_correcta)));
                                                    Log.i("TAGCHECKBOX", "ES EL CHECKED " + _idCheckRespuesta + " RESPUESTA: " + _correcta);
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.i("IDS", " ERROR NO EXISTEN Estos son mis IDS: " + _idCheckRespuesta);
                                        }
                                        break;
                                    // Type 5 sends any checked box with its correcta value as it
                                    // is, whether 0 or 1.
                                    case "5":
                                        try {
                                            CheckBox _compruebaCheckBox = _respuestaModel.getViewRespuesta().findViewWithTag("checkbox" + _idCheckRespuesta);

                                            if (_compruebaCheckBox.isChecked()) {

                                                String _correcta = _respuestaModel.get_correcta();
                                                _respuestas.add(new RespuestaEnvioModel(_idCheckListRespuesta, Integer.parseInt(_correcta))); //AQUI ES ONDE GUARDAMOS LAS RESPUESTAS QUE SE ESTARAN ENVIANDO AL WEBSERVICE
                                                Log.i("TAGCHECKBOX", "ES EL CHECKED " + _idCheckRespuesta + " RESPUESTA: " + _correcta);
                                            }
                                        } catch (Exception e) {
                                            Log.i("IDS", " ERROR NO EXISTEN Estos son mis IDS: " + _idCheckRespuesta);
                                        }
                                        break;
                                }

                            }

                        }

                        // Questions that ended with no selected answers are left out of
                        // _questionList.
                        if (_respuestas != null) {
                            if (_respuestas.size() > 0) {
                                PreguntaEnvioModel _preguntaEnvioModel = new PreguntaEnvioModel(Integer.parseInt(_idCheckListPregunta), _respuestas);
                                if (_questionList != null) {
                                    _questionList.add(_preguntaEnvioModel); //AQUI LAS PREGUNTAS SON ANEXADAS A LA LISTA
                                } else {
                                    System.out.println("ERROR FATAL");
                                }
                            }
                        }


                    }
                    // The second constructor argument is always 0 here.
                    _dataArray.add(new CheckListEnvioModel(Integer.parseInt(_idCheckList), 0, _questionList));
                }

                // Sent only when both ids are non-null and not blank after trim; otherwise the
                // built data is dropped without notice.
                if (_idTecnico != null && !_idTecnico.trim().equals("")) {
                    if (_idTicket != null && !_idTicket.trim().equals("")) {
                        registraChecklistsRespuestasTecnico(Integer.parseInt(_idTecnico), Integer.parseInt(_idTicket), _dataArray);
                    }
                }
            }
        });
    }

    private void registraChecklistsRespuestasTecnico(int idTecnico, int idTicket, List<CheckListEnvioModel> dataArray) {
        // A fresh builder, so fields from an earlier save are not sent a second time.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarChecklistsRespuestasTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(idTicket));

        //AQUI ENVIO EL ARRAY DE LAS RESPUESTAS
        String json = new Gson().toJson(dataArray);
        // The whole list goes as one JSON array in a single form field.
        _formBuilder.add("checklists_respuestas", json);
        FormBody _requestBody = _formBuilder.build();
        // Request id 0 routes the reply to case 0 of okCallBack and errorCallBack, with this
        // dialog as the callback target.
        UtilsMaster.WSCall _wsCall = new UtilsMaster.WSCall(_requestBody, _ctx, this, 0);
        _wsCall.execute("https://backend.example/WS/03/appTecnicos/?");
        // The JSON string was built above, so clearing the last answer list does not change the
        // request body.
        _respuestas.clear();
    }

    private void registrarIncidenciaTicket() {

        _gps = new GPSCoordenadas(_ctx);
        // With location off only the alert is shown and no dialog opens.
        if (_gps.estaActivaUbicacion()) {
            String _latitud = _gps.obtenerLatitud();
            String _longitud = _gps.obtenerLongitud();
            // Coordinates are handed over as strings together with the technician and ticket ids.
            PopupMotivoCancelarTicket _popupCancelarTicket = PopupMotivoCancelarTicket.newInstance(_idTecnico, _idTicket, _latitud, _longitud);
            _popupCancelarTicket.show(_managerDialog, "Cancelar Ticket");
            // Unlike the extra-costs dialog, this one may be dismissed by the user.
            _popupCancelarTicket.setCancelable(true);
        } else {
            _gps.mostrarAlertaLocation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window size is set in onStart, once the dialog window exists, so it fills the whole
        // screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        App app = ((App) getActivity().getApplication());
        socket = app.getSocket();
        socket.connected();
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case 0:
                try {
                    // getJSONObject throws JSONException when "data" is absent or not an object;
                    // that is caught below and the dialog stays open.
                    JSONObject jsonData = _data.getJSONObject("data");
                    // An empty data object also leaves the dialog open and the host unchanged.
                    if (jsonData != null && jsonData.length() > 0) {
                        Log.i("WSCONTESTA", "ID DE RETORNO " + jsonData.getString("id"));
                        // The dialog is dismissed first, then the host activity receives state 5
                        // with no extra data.
                        getDialog().dismiss();//UNA VEZ QUE CONCLUYA COMPLETAMENTE EL CHECKLIST, LA VENTANA SE DEBERA DE CERRAR POR COMPLETO
                        _interface.cambiarControles(SERVICIO_INICIADO_TERMINAR_DOMICILIO, null); //Este id pertence a cambiar de vista a la mapa tecnico ticket
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }



    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case 0:
                // A failed save shows the raw response text to the user through UtilsMaster.
                new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, getActivity());
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try
        {
            // The host activity must implement cambiarControles for the success callback to reach
            // it.
            _interface = (PopupDiagnosticoResolucion.cambiarControles) getActivity();
        }catch (ClassCastException _ex)
        {
            Log.i("Error", "onAttach " + _ex.getMessage());
        }
    }
}
