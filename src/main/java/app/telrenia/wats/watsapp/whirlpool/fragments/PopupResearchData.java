/*
 * Shows a full-screen dialog that lists checklist questions with their answers, and on save posts
 * the technician's chosen answers to a web service. The caller supplies the checklists, adapter,
 * ticket id and screen name through newInstance, and they are put on screen in onViewCreated,
 * which also reads the technician id from user preferences. The save button walks every checklist
 * and reads which radio buttons and checkboxes are checked from the view attached to each answer
 * model. It then sends one request per checklist through registraEncuestaRespuestasTecnico.
 * Replies come back through okCallBack, which closes the dialog when the returned data object
 * holds an id, and otherwise shows an error message.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.content.Context;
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
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.PreguntaEnvioModel;
import app.telrenia.wats.watsapp.models.PreguntasResearchDataModel;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.models.RespuestaEnvioModel;
import app.telrenia.wats.watsapp.models.RespuestasResearchModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBackInterface so that UtilsMaster.WSCall can hand the service reply back to this
 * fragment.
 */
public class PopupResearchData extends DialogFragment implements CallBackInterface {
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrarVentana;
    @BindView(R.id.tvnombre)
    TextView _tvNombre;
    @BindView(R.id.tvdescripcion)
    TextView _tvDescripcion;
    @BindView(R.id.lvlistadoresearch)
    ListView _rvListadoPreguntasYRespuestas;
    @BindView(R.id.btnsaltar)
    Button _btnSaltar;
    @BindView(R.id.btnguardarlista)
    Button _btnGuardar;
    /**
     * The caller's list replaces this in newInstance; if the fragment is built without it, the
     * save loop finds nothing to send.
     */
    private List<ResearchDataModel> _checkListModel = new ArrayList<>();
    String _nombre;
    String _descripcion;
    ResearchDataAdapter _preguntasRespuestasAdapter;
    Context _ctx;
    String _idTicket;
    /**
     * Kept as a string from preferences and parsed only at save time, so a missing or non-numeric
     * "user_id" makes the save click throw NumberFormatException.
     */
    String _idTecnico;
    FragmentManager _managerDialog;
    /**
     * Shared by every request this dialog sends, which is why each request starts from a new
     * builder.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    String _tituloToolbar;
    String _pantalla;
    /**
     * Rebuilt for each checklist during save; it holds only the questions that got at least one
     * selected answer.
     */
    private List<PreguntaEnvioModel> _questionList = new ArrayList<>();

    /**
     * Rebuilt for each question, so every PreguntaEnvioModel receives its own list of selected
     * answers.
     */
    private List<RespuestaEnvioModel> _respuestas = new ArrayList<>();

    /**
     * Arguments go straight into fields rather than a Bundle. _pantalla later decides which table
     * fields the request carries, and idTicket is sent only for the "Detalle de Servicio" screen.
     */
    public static PopupResearchData newInstance(String _nombre, String _descripcion, ResearchDataAdapter _preguntasRespuestasAdapter, String idTicket, List<ResearchDataModel> checkListModel, String _tituloToolbar, String _pantalla) {
        PopupResearchData _fragment = new PopupResearchData();
        _fragment._nombre = _nombre;
        _fragment._descripcion = _descripcion;
        _fragment._preguntasRespuestasAdapter = _preguntasRespuestasAdapter;
        _fragment._idTicket = idTicket;
        _fragment._checkListModel = checkListModel;
        _fragment._tituloToolbar = _tituloToolbar;
        _fragment._pantalla= _pantalla;
        return _fragment;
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
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle savedInstanceState) {
        // requestWindowFeature has to be called before the dialog's content is set, and here the
        // view is not yet attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View _rootView = _inflater.inflate(R.layout.fragment_researchdata, _container, false);
        ButterKnife.bind(this, _rootView);
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        // This is read before any adapter is set, so on a freshly inflated list it is the top
        // position, and setSelection below keeps the list scrolled to the top.
        int index = _rvListadoPreguntasYRespuestas.getFirstVisiblePosition();
        PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(getActivity());
        _idTecnico = preferenciasUsuario.obtenerReferencia("user_id");
        _managerDialog = getActivity().getSupportFragmentManager();
        _tvNombre.setText(_nombre);
        _tvDescripcion.setText(_descripcion);
        _rvListadoPreguntasYRespuestas.setAdapter(_preguntasRespuestasAdapter);
        _rvListadoPreguntasYRespuestas.setSelection(index);
        int indexRead = _rvListadoPreguntasYRespuestas.getFirstVisiblePosition();
        // Light status bar icons exist only from API 23, so the status bar styling is guarded by
        // this check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor only takes effect when the window draws system bar backgrounds and
            // the translucent status flag is off.
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }
        // This locks the host activity, not just the dialog, to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background leaves only the layout's own drawing visible, and the
        // popup style supplies the enter and exit animation.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        // With ADJUST_NOTHING, the keyboard neither resizes nor pans the dialog.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        _btnSaltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip closes the dialog without sending anything; the close icon below does the
                // same.
                getDialog().dismiss();
            }
        });
        _btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each checklist becomes its own request, so N checklists produce N posts, all
                // with request id 0.
                for (int i = 0; i < _checkListModel.size(); i++) {
                    String _idCheckList = _checkListModel.get(i).get_idCheckList();
                    // Starting a new list per checklist keeps one checklist's questions out of the
                    // next checklist's request.
                    _questionList = new ArrayList<>();
                    ArrayList<PreguntasResearchDataModel> _preguntasModel = _checkListModel.get(i).get_preguntasModel();
                    for (int j = 0; j < _preguntasModel.size(); j++) {


                        String _idPregunta = _preguntasModel.get(j).get_idPregunta();

                        Log.i("idcheckpregunta", _idPregunta);
                        _respuestas = new ArrayList<>();
                        List<RespuestasResearchModel> _respuestasResearchModels = _preguntasModel.get(j).getRespuestas();
                        // A question with null answers leaves _respuestas empty, so it is left out
                        // of the request.
                        if (_respuestasResearchModels != null) {
                            for (int k = 0; k < _respuestasResearchModels.size(); k++) {
                                RespuestasResearchModel _respuesta = _respuestasResearchModels.get(k);
                                String _tipoPregunta = _respuesta.get_tipoPregunta();
                                Log.i("idcheckpreguntar", "ID RESPUESTA " + _respuesta.get_idCheckListRespuesta() + " VALOR " + _respuesta.get_respuesta());

                                String _respuestaId = _respuesta.get_idCheckListRespuesta();

                                // This parse sits outside the try blocks, so a non-numeric answer
                                // id ends the whole click. Requests already sent for earlier
                                // checklists stay sent.
                                int _respId = Integer.parseInt(_respuestaId);
                                // Question type: "1" radio button, "2" and "5" checkbox
                                switch (_tipoPregunta) {
                                    // For a radio button, only the checked answer is recorded,
                                    // with its correcta value. For example, answer id "12" is
                                    // found by tag "radio12", and with correcta "0" it yields
                                    // RespuestaEnvioModel(12, 0). A missing tag makes
                                    // findViewWithTag return null, and the exception is caught so
                                    // the answer is skipped.
                                    case "1":
                                        try {
                                            RadioButton _rbBotonRadio = (RadioButton) _respuesta.getViewRespuesta().findViewWithTag("radio" + _respuestaId);
                                            if (_rbBotonRadio.isChecked()) {
                                                String _correcta = _respuesta.get_correcta();

                                                _respuestas.add(new RespuestaEnvioModel(_respId, Integer.parseInt(_correcta)));
                                                Log.i("TAGRADIOBUTTON", "ES EL RADIO " + _respuestaId + " RESPUESTA: " + _correcta);
                                            }

                                        } catch (Exception e) {
                                            Log.i("IDS", " ERROR NO EXISTEN Estos son mis IDS: " + _respuestaId);
                                        }
                                        break;
                                    // Type 2 looks up only answers whose correcta is "1", so a
                                    // checked wrong answer is never sent and every recorded value
                                    // is 1.
                                    case "2":
                                        try {
                                            String _correcta = _respuesta.get_correcta();
                                            if (_correcta.equals("1")) {
                                                CheckBox _cbBotonCheck = (CheckBox) _respuesta.getViewRespuesta().findViewWithTag("checkbox" + _respuestaId);
                                                if (_cbBotonCheck.isChecked()) {
                                                    _respuestas.add(new RespuestaEnvioModel(_respId, Integer.parseInt(_correcta)));
                                                    Log.i("TAGCHECKBOX", "ES EL CHECKED " + _respuestaId + " RESPUESTA: " + _correcta);
                                                }
                                            }


                                        } catch (Exception e) {
                                            Log.i("IDS", " ERROR NO EXISTEN Estos son mis IDS: " + _respuestaId);
                                        }
                                        break;
                                    // Type 5 records every checked box with its own correcta
                                    // value; for example, correcta "0" gives (id, 0). A correcta
                                    // that does not parse is caught, and that answer is skipped.
                                    // Other type values fall through the switch and add nothing.
                                    case "5":
                                        try {

                                            CheckBox _cbBotonCheck = (CheckBox) _respuesta.getViewRespuesta().findViewWithTag("checkbox" + _respuestaId);
                                            if (_cbBotonCheck.isChecked()) {
                                                String _correcta = _respuesta.get_correcta();
                                                _respuestas.add(new RespuestaEnvioModel(_respId, Integer.parseInt(_correcta)));
                                                Log.i("TAGCHECKBOX", "ES EL CHECKED " + _respuestaId + " RESPUESTA: " + _correcta);
                                            }


                                        } catch (Exception e) {
                                            Log.i("IDS", " ERROR NO EXISTEN Estos son mis IDS: " + _respuestaId);
                                        }
                                        break;

                                }
                            }
                        }
                        // Only questions with at least one selected answer are added.
                        if (_respuestas != null && _respuestas.size() > 0) {
                            PreguntaEnvioModel _preguntaEnvioModelSimple = new PreguntaEnvioModel(Integer.parseInt(_idPregunta), _respuestas);
                            if (_questionList != null) {
                                _questionList.add(_preguntaEnvioModelSimple);
                            } else {
                                System.out.println("ERROR FATAL");
                            }
                        }

                    }
                    // This runs even when no question had a selection; Gson then turns the empty
                    // list into "[]", and that is what gets posted.
                    registraEncuestaRespuestasTecnico(Integer.parseInt(_idTecnico), Integer.parseInt(_idCheckList), _questionList);
                }

            }
        });
        _pivCerrarVentana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
    }

    /**
     * Fills a new _formBuilder and posts it. The response comes back to okCallBack
     * with request id 0.
     */
    private void registraEncuestaRespuestasTecnico(int idTecnico, int idCheckList, List<PreguntaEnvioModel> _listaPreguntas) {
        // Every call starts a new builder, so fields from the previous checklist's request are not
        // carried over.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registraEncuestaRespuestasTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(idTecnico));
        _formBuilder.add("id_checklist", String.valueOf(idCheckList));
        // The screen name picks the table fields. "Dashboard" and "Mi Cuenta" send an empty tabla
        // with id_tabla "0", while "Detalle de Servicio" sends "tickets" with the ticket id. Any
        // other name leaves out both fields, and a null _pantalla throws here.
        if(_pantalla.equals("Dashboard") || _pantalla.equals("Mi Cuenta")){
            _formBuilder.add("tabla", "");
            _formBuilder.add("id_tabla", "0");
        }
        if(_pantalla.equals("Detalle de Servicio")){
            _formBuilder.add("tabla", "tickets");
            _formBuilder.add("id_tabla", _idTicket);
        }
        // The question list is serialized to JSON text at this point, so the "respuestas" value is
        // fixed before the clear below.
        String questionString = new Gson().toJson(_listaPreguntas);
        _formBuilder.add("respuestas", questionString);
        _formBuilder.add("seccion",_pantalla);
        FormBody _params = _formBuilder.build();
        UtilsMaster.WSCall _encuesta = new UtilsMaster.WSCall(_params, _ctx, this, 0);
        _encuesta.execute("https://cloud.example/WS/03/appTecnicos/?");
        // At this point _respuestas is the list of the last question handled. The payload was
        // already built from the serialized string, so clearing it does not change what is sent.
        _respuestas.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window size is set in onStart, once the dialog window is showing, so the popup
        // covers the whole screen instead of wrapping its content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void okCallBack(JSONObject _data, int _id, String _message) {
        // Every request from this dialog uses id 0, so the reply to each checklist's post arrives
        // here. The first success dismisses the dialog, and the getDialog() check guards replies
        // that arrive after that.
        if (_id == 0) {

            try {
                String suscripcionData;
                // Throws JSONException when "data" is absent or not an object. The catch prints it
                // and shows the user a message, and the dialog stays open.
                JSONObject _response = _data.getJSONObject("data");
                // An empty "data" object counts as a failure and shows the error message, keeping
                // the dialog open.
                if (_response != null && _response.length() > 0) {
                    // If the data object has no "id", getString throws JSONException, which takes
                    // the same error-message path as a missing "data".
                    suscripcionData = _response.getString("id");
                    Log.i("WSCONTESTA", "ID DE RETORNO " + suscripcionData);
                    if (getDialog() != null) getDialog().dismiss();
                } else {
                    UtilsMaster _util = new UtilsMaster();
                    _util.enviarMensajeUsuario(_ctx, "Error", "Registrar encuesta: " + _message, getActivity());
                }
            } catch (JSONException _e) {
                _e.printStackTrace();
                UtilsMaster _util = new UtilsMaster();
                _util.enviarMensajeUsuario(_ctx, "Error", "Registrar encuesta: " + _message, getActivity());
            }
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _id, String _message) {

    }
}
