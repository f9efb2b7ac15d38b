/*
 * A full-screen dialog that shows a technician's checklist questions for one ticket and sends the
 * answers to a web service. newInstance stores the name, description, list adapter, ticket id,
 * checklist models, conditions and folio on a new instance. onCreateView inflates the layout and
 * binds the views, and onViewCreated then fills them and wires the buttons. These open the
 * extra-costs popup, the evidence activity or the cancel-ticket popup, or save the checklist.
 * Saving reads the checked state of each answer's RadioButton or CheckBox, posts the result as
 * JSON, and the reply comes back through okCallBack or errorCallBack. okCallBack then notifies the
 * host activity through the _interface set in onAttach.
 */
package app.telrenia.wats.watsapp.fragments;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.PopupEvidenciasNotasn;
import app.telrenia.wats.watsapp.adapters.PreguntasRespuestasBA;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CheckListEnvioModel;
import app.telrenia.wats.watsapp.models.CheckListModel;
import app.telrenia.wats.watsapp.models.CondicionesModel;
import app.telrenia.wats.watsapp.models.PreguntaEnvioModel;
import app.telrenia.wats.watsapp.models.PreguntasModel;
import app.telrenia.wats.watsapp.models.RespuestaEnvioModel;
import app.telrenia.wats.watsapp.models.RespuestaModel;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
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

public class PopupEnDomicilioTicketTecnico extends DialogFragment implements CallBackInterface {

    /**
     * Code passed to the host's cambiarControles after the checklist has been saved.
     */
    public static final int SERVICIO_INICIADO_TERMINAR_DOMICILIO = 5;

    @BindView(R.id.btncostosextras)
    Button _btnCostosExtras;
    @BindView(R.id.btnevidencias)
    Button _btnEvidencias;
    @BindView(R.id.pivasistencia)
    ProportionalImageView _pivAsistencia;
    @BindView(R.id.rvlistadodepreguntasyrespuestas)
    ListView _rvListadoPreguntasYRespuestas;
    /**
     * Not bound by ButterKnife; it is given by newInstance. Its row views hold the RadioButton and
     * CheckBox widgets that the save handler looks up by tag.
     */
    PreguntasRespuestasBA _preguntasRespuestasAdapter;
    @BindView(R.id.tvnombre)
    TextView _tvNombre;
    @BindView(R.id.tvdescripcion)
    TextView _tvDescripcion;

    /**
     * Checklists walked by the save handler. Each holds questions, and each question holds answers
     * with their type, id, correct value and answer view.
     */
    private List<CheckListModel> _checkListModel = new ArrayList<>();


    /**
     * Form body under construction. registraChecklistsRespuestasTecnico replaces it with a new
     * builder before adding fields.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();


    /**
     * Host activity callback, cast from getActivity in onAttach.
     */
    public PopupDiagnosticoResolucion.cambiarControles _interface;

    String _nombre;
    String _descripcion;

    @BindView(R.id.btnguardarlista)
    Button _btnGuardarLista;

    /**
     * _idTecnico comes from user preferences in onViewCreated, while _idTicket comes from
     * newInstance. Both are parsed with Integer.parseInt, so non-numeric text throws
     * NumberFormatException in the click handlers that use them.
     */
    String _idTecnico;
    String _idTicket;

    String _tituloToolbar;


    Context _ctx;

    FragmentManager _managerDialog;

    GPSCoordenadas _gps;

    /**
     * Both lists are replaced inside the save loop: _questionList once per checklist and
     * _respuestas once per question. This way each sent model gets its own list.
     */
    private List<PreguntaEnvioModel> _questionList = new ArrayList<>();
    private List<RespuestaEnvioModel> _respuestas = new ArrayList<>();

    private ArrayList<CondicionesModel> _modeloCondiciones = new ArrayList<>();


    private String _folio;

    /**
     * The no-argument constructor lets the fragment framework create the class. The values from
     * newInstance are plain fields, not arguments, so only the instance built by newInstance has
     * them.
     */
    public PopupEnDomicilioTicketTecnico() {

    }

    /**
     * Copies each argument into the field of the same name. The lists and adapter are stored as
     * given, so the dialog works on the caller's objects.
     */
    public static PopupEnDomicilioTicketTecnico newInstance(String _nombre, String _descripcion, PreguntasRespuestasBA _preguntasRespuestasAdapter, String _idTicket, List<CheckListModel> _checkListModel, String _tituloToolbar, ArrayList<CondicionesModel> _modeloCondiciones, String _folio) {
        PopupEnDomicilioTicketTecnico _popupEnDomicilioTicketTecnico = new PopupEnDomicilioTicketTecnico();
        _popupEnDomicilioTicketTecnico._nombre = _nombre;
        _popupEnDomicilioTicketTecnico._descripcion = _descripcion;
        _popupEnDomicilioTicketTecnico._preguntasRespuestasAdapter = _preguntasRespuestasAdapter;
        _popupEnDomicilioTicketTecnico._idTicket = _idTicket;
        _popupEnDomicilioTicketTecnico._checkListModel = _checkListModel;
        _popupEnDomicilioTicketTecnico._tituloToolbar = _tituloToolbar;
        _popupEnDomicilioTicketTecnico._modeloCondiciones = _modeloCondiciones;
        _popupEnDomicilioTicketTecnico._folio = _folio;

        return _popupEnDomicilioTicketTecnico;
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
        // The title feature is requested before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_endomiciliotickettecnicolistado, container, false);
        // Fills the @BindView fields. Everything in onViewCreated relies on them being set by this
        // call.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        _ctx = v.getContext();

        // The first visible position is read before the adapter is attached and is reapplied with
        // setSelection just after.
        int _scrollPosition = _rvListadoPreguntasYRespuestas.getFirstVisiblePosition();

        // Technician id is read from user preferences under the key "user_id".
        _idTecnico = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id");
        _managerDialog = getActivity().getSupportFragmentManager();


        _tvNombre.setText(_nombre);
        _tvDescripcion.setText(_descripcion);
        _rvListadoPreguntasYRespuestas.setAdapter(_preguntasRespuestasAdapter);
        _rvListadoPreguntasYRespuestas.setSelection(_scrollPosition);
        _scrollPosition = _rvListadoPreguntasYRespuestas.getFirstVisiblePosition();


        // From API 23 on, the status bar gets dark icons and the colorBlancoSecundario colour.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added and the translucent flag is cleared so that
        // setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Locks the host activity to portrait while the dialog is set up.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Transparent window background so only the layout's own drawing shows. Full-screen size
        // is applied later in onStart.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        _btnCostosExtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both ids are parsed here. An empty or non-numeric ticket or technician id throws
                // on the click.
                PopupCostosExtra _popupEvidenciasTicketTecnico = PopupCostosExtra.newInstance(Integer.parseInt(_idTecnico), Integer.parseInt(_idTicket));
                _popupEvidenciasTicketTecnico.show(_managerDialog, "Adecuaciones extras");
                _popupEvidenciasTicketTecnico.setCancelable(false);

            }
        });

        _btnEvidencias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();

                // The conditions list is passed to the evidence activity as a JSON string in the
                // "condiciones" extra, next to the ids and folio.
                String _condiciones = gson.toJson(_modeloCondiciones);

                Intent _intent = new Intent(_ctx, PopupEvidenciasNotasn.class);
                _intent.putExtra("id_tecnico", _idTecnico);
                _intent.putExtra("id_ticket", _idTicket);
                _intent.putExtra("condiciones", _condiciones);
                _intent.putExtra("folio", _folio);

                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(_intent, options.toBundle());

            }
        });

        _pivAsistencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cancel-ticket flow, which needs the device location.
                registrarIncidenciaTicket();
            }
        });


        _btnGuardarLista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds one CheckListEnvioModel per checklist, in list order. A question is added
                // only if at least one of its answers was collected. For example, a checklist of 3
                // questions where only 2 have a checked answer produces 2 question entries, while
                // the checklist itself is still sent with an empty list if none match.
                List<CheckListEnvioModel> _dataArray = new ArrayList<>();
                int checkListDatas = _checkListModel.size();
                for (int _contadorCheckList = 0; _contadorCheckList < checkListDatas; _contadorCheckList++) {
                    String _idCheckList = _checkListModel.get(_contadorCheckList).get_idCheckList();
                    _questionList = new ArrayList<>();
                    ArrayList<PreguntasModel> _preguntasList = _checkListModel.get(_contadorCheckList).get_preguntasModel();
                    int checkListPreguntas = _preguntasList.size();
                    for (int _contadorCheckListPreguntas = 0; _contadorCheckListPreguntas < checkListPreguntas; _contadorCheckListPreguntas++) {
                        String _idCheckListPregunta = _preguntasList.get(_contadorCheckListPreguntas).get_idPregunta();
                        // Log.i is given the question id as its message, so a null id here throws.
                        Log.i("idcheckpregunta", _idCheckListPregunta);
                        _respuestas = new ArrayList<>();
                        List<RespuestaModel> _respuestaModel = _preguntasList.get(_contadorCheckListPreguntas).getRespuestas();
                        // A question with a null answer list gets no entry.
                        if (_respuestaModel != null) {
                            int checkListRespuestas = _respuestaModel.size();
                            for (int _contadorCheckListRespuestasRespuestas = 0; _contadorCheckListRespuestasRespuestas < checkListRespuestas; _contadorCheckListRespuestasRespuestas++) {
                                RespuestaModel _respuestaObjeto = _respuestaModel.get(_contadorCheckListRespuestasRespuestas);     //ObjetoRespuestaModel
                                String _tipoPregunta = _respuestaObjeto.get_tipoPregunta();
                                String _tagRespuesta = "ID RESPUESTA " + _respuestaObjeto.get_idCheckListRespuesta() + " VALOR " + _respuestaObjeto.get_respuesta();
                                Log.i("idcheckpreguntar", _tagRespuesta);
                                String _idCheckList_rp = _respuestaObjeto.get_idCheckListRespuesta();
                                // Parsed outside the try blocks below, so a non-numeric answer id
                                // throws and ends the whole save click.
                                int id_checkListRespuesta_Final = Integer.parseInt(_idCheckList_rp);

                                // Only types "1", "2" and "5" are read. An answer of any other
                                // type is never added.
                                switch (_tipoPregunta) {
                                    case "1":                                                                                                                                           // 1 == Seleccciona una sola respuesta

                                        try {

                                            // The radio is found in the answer's view by the tag
                                            // "radio" plus the answer id. If the view or radio is
                                            // missing, the resulting exception is caught and
                                            // logged, and that answer is skipped.
                                            RadioButton radioButton = _respuestaObjeto.getViewRespuesta().findViewWithTag("radio" + _idCheckList_rp);
                                            if (radioButton.isChecked()) {
                                                String _correcta = _respuestaObjeto.get_correcta();
                                                // The value sent for a selected radio is that
                                                // answer's "correcta" field parsed as an int.
                                                _respuestas.add(new RespuestaEnvioModel(id_checkListRespuesta_Final, Integer.parseInt(_correcta)));
                                                String _tagRespuestaId = "ES EL RADIO " + _idCheckList_rp + " RESPUESTA: " + _correcta;
                                                Log.i("TAGRADIOBUTTON", _tagRespuestaId);

                                            }
                                        } catch (Exception localException) {
                                            String _errorIds = "ERROR NO EXISTEN";
                                            String _tagError = "Estos son mis IDS: " + _idCheckList_rp;
                                            Log.i("IDS", " " + _errorIds + " " + _tagError);
                                        }
                                        break;


                                    case "2":
                                        try {
                                            String _correcta = _respuestaObjeto.get_correcta();
                                            // For type "2" only answers whose correcta is "1" are
                                            // checked at all. A ticked box whose correcta is
                                            // anything else is not sent, and the value sent is
                                            // always 1.
                                            if (_correcta.equals("1")) {
                                                CheckBox CB = _respuestaObjeto.getViewRespuesta().findViewWithTag("checkbox" + _idCheckList_rp);
                                                if (CB.isChecked()) {

                                                    _respuestas.add(new RespuestaEnvioModel(id_checkListRespuesta_Final, Integer.parseInt(_correcta)));
                                                    String _tagRespuestaId = "ES EL CHECKED " + _idCheckList_rp + " RESPUESTA: " + _correcta;
                                                    Log.i("TAGCHECKBOX", _tagRespuestaId);
                                                }
                                            }
                                        } catch (Exception localException) {
                                            String _errorIds = "ERROR NO EXISTEN";
                                            String _tagError = "Estos son mis IDS: " + _idCheckList_rp;
                                            Log.i("IDS", " " + _errorIds + " " + _tagError);
                                        }

                                        break;

                                    case "5":
                                        try {

                                            // For type "5" any ticked box is sent, with its own
                                            // correcta value. The lookup uses the tag "checkbox"
                                            // plus the answer id, the same as type "2".
                                            CheckBox CB = _respuestaObjeto.getViewRespuesta().findViewWithTag("checkbox" + _idCheckList_rp);
                                            if (CB.isChecked()) {
                                                String _correcta = _respuestaObjeto.get_correcta();
                                                _respuestas.add(new RespuestaEnvioModel(id_checkListRespuesta_Final, Integer.parseInt(_correcta)));
                                                String _tagRespuestaId = "ES EL CHECKED " + _idCheckList_rp + " RESPUESTA: " + _correcta;
                                                Log.i("TAGCHECKBOX", _tagRespuestaId);
                                            }
                                        } catch (Exception localException) {
                                            String _errorIds = "ERROR NO EXISTEN";
                                            String _tagError = "Estos son mis IDS: " + _idCheckList_rp;
                                            Log.i("IDS", " " + _errorIds + " " + _tagError);
                                        }

                                        break;
                                }
                            }
                        }
                        if (_respuestas != null) {
                            if (_respuestas.size() > 0) {
                                // The question id is parsed only here, so it must be numeric once
                                // any answer was collected.
                                PreguntaEnvioModel _checkListIndividual = new PreguntaEnvioModel(Integer.parseInt(_idCheckListPregunta), _respuestas);

                                if (_questionList != null) {
                                    _questionList.add(_checkListIndividual);
                                } else {
                                    System.out.println("ERROR FATAL");
                                }
                            }
                        }

                    }
                    // The checklist id must be numeric. The second constructor argument is always
                    // 0 in this call.
                    CheckListEnvioModel _preguntasRespuestasEnvioModel = new CheckListEnvioModel(Integer.parseInt(_idCheckList), 0, _questionList);
                    _dataArray.add(_preguntasRespuestasEnvioModel);
                }

                // The send happens only when both ids are non-null and not blank after trimming;
                // otherwise the click does nothing after building the list.
                if (_idTecnico != null) {
                    if (!_idTecnico.trim().equals("")) {
                        if (_idTicket != null) {
                            if (!_idTicket.trim().equals("")) {
                                registraChecklistsRespuestasTecnico(Integer.parseInt(_idTecnico), Integer.parseInt(_idTicket), _dataArray);
                            }
                        }
                    }
                }
            }
        });




    }


    /**
     * Starts a fresh form so no fields from an earlier send carry over. It sets ws_serv to the
     * operation name, adds both ids, and adds the whole checklist list serialized with Gson.
     * WSCall is given this fragment as the callback and identifier 0, which is the only identifier
     * the callbacks act on.
     */
    private void registraChecklistsRespuestasTecnico(int _idTecnico, int _idTicket, List<CheckListEnvioModel> _dataArray) {
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarChecklistsRespuestasTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        Gson gson = new Gson();
        String json = gson.toJson(_dataArray);
        _formBuilder.add("checklists_respuestas", json);

        FormBody _requestBody = _formBuilder.build();

        new UtilsMaster.WSCall(_requestBody, _ctx, PopupEnDomicilioTicketTecnico.this, 0).execute("https://service.example/WS/03/appTecnicos/?");

        // The JSON string was built before this point, so clearing the shared list does not change
        // the body already passed to WSCall.
        _respuestas.clear();
    }


    /**
     * Sends the answers of one checklist along with its checklist and service ids, under a
     * different ws_serv name. The fields are appended to whatever builder _formBuilder holds at
     * the time.
     */
    private void registraChecklistRespuestasTecnico(int _idTecnico, int _idTicket, int _idCheckList, int id_servicio, List<PreguntaEnvioModel> _dataArray) {
        _formBuilder.add("ws_serv", "registraChecklistRespuestasTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_ticket", String.valueOf(_idTicket));
        _formBuilder.add("id_checklist", String.valueOf(_idCheckList));
        _formBuilder.add("id_servicio", String.valueOf(id_servicio));
        Gson gson = new Gson();
        String json = gson.toJson(_dataArray);
        _formBuilder.add("respuestas", json);

        FormBody _requestBody = _formBuilder.build();

        new UtilsMaster.WSCall(_requestBody, _ctx, PopupEnDomicilioTicketTecnico.this, 0).execute("https://service.example/WS/03/appTecnicos/?");

        _respuestas.clear();
    }

    /**
     * Opens PopupMotivoCancelarTicket with the technician id, ticket id and the current latitude
     * and longitude, as strings from GPSCoordenadas. If location is off, GPSCoordenadas shows its
     * own alert and no popup opens.
     */
    private void registrarIncidenciaTicket() {

        _gps = new GPSCoordenadas(_ctx);
        if (_gps.estaActivaUbicacion()) {
            String _latitud = _gps.obtenerLatitud();
            String _longitud = _gps.obtenerLongitud();
            PopupMotivoCancelarTicket _popMotivoCancelarTicket = PopupMotivoCancelarTicket.newInstance(_idTecnico, _idTicket, _latitud, _longitud);
            _popMotivoCancelarTicket.show(_managerDialog, "Cancelar Ticket");
            _popMotivoCancelarTicket.setCancelable(true);
        } else {
            _gps.mostrarAlertaLocation();
        }
    }


    /**
     * Returns the row view for an adapter position. For example, with first visible 10 and 5
     * children, the last visible is 14. Position 12 returns child 2, and position 20 asks the
     * adapter for a new view with no convertView, one that is not on screen.
     */
    public View getViewByPosition(int position, ListView listView) {
        int firstListItemPosition = listView.getFirstVisiblePosition();
        int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (position < firstListItemPosition || position > lastListItemPosition) {
            return listView.getAdapter().getView(position, null, listView);
        } else {
            final int childIndex = position - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window is resized here, when onStart runs, to fill the screen in both
        // directions.
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Only replies to the checklist send, which uses identifier 0, are handled.
        if (_identificador == 0) {
            try {
                // getJSONObject throws JSONException if "data" is absent or not an object. That
                // error is caught and printed, and the dialog stays open.
                JSONObject _jsonData = _data.getJSONObject("data");
                if (_jsonData != null) {
                    if (_jsonData.length() > 0) {

                        // getString also throws if "id" is missing, so the dialog closes only when
                        // data holds an id.
                        String ObtenerID = _jsonData.getString("id");
                        String tagID = "ID DE RETORNO " + ObtenerID;
                        Log.i("WSCONTESTA", tagID);
                        getDialog().dismiss();
                        // Tells the host activity the service moved to
                        // SERVICIO_INICIADO_TERMINAR_DOMICILIO, with no extra data.
                        _interface.cambiarControles(SERVICIO_INICIADO_TERMINAR_DOMICILIO, null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if (_identificador == 0) {
            // Shows the server's response text to the user through UtilsMaster.
            new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, getActivity());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the activity does not implement cambiarControles, the cast fails, the error is
            // logged, and _interface is left unset.
            _interface = (PopupDiagnosticoResolucion.cambiarControles) getActivity();
        } catch (ClassCastException e) {
            String _tagerror = "onAttach " + e.getMessage();
            Log.i("Error", _tagerror);
        }
    }

}
