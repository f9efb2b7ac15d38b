/*
 * Shows a full-screen survey dialog whose question and answer list comes from an adapter built by
 * the caller, and sends the technician's chosen answers to the web service. On Save, the click
 * handler walks each checklist, reads the radio buttons and checkboxes held by each answer model,
 * builds a list of PreguntaEnvioModel per checklist and calls registraEncuestaRespuestasTecnico
 * once for each. That method posts the list as JSON together with a table reference chosen by the
 * screen name. The reply reaches okCallBack with identifier 0, which closes the dialog when it
 * carries data with an id, or shows an error message when those keys are missing. The technician
 * id is read from user preferences when the view is created.
 */
package app.telrenia.wats.watsapp.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class PopupResearchData extends DialogFragment implements CallBackInterface{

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

    Context _ctx;
    FragmentManager _managerDialog;
    String _nombre;
    String _descripcion;
    ResearchDataAdapter _preguntasRespuestasAdapter;
    String _idTicket;
    String _idTecnico;
    String _pantalla;
    String _tituloToolbar;
    private List<ResearchDataModel> _checkListModel = new ArrayList<>();
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    private List<PreguntaEnvioModel> _questionList = new ArrayList<>();
    private List<RespuestaEnvioModel> _respuestas = new ArrayList<>();

    /**
     * Stores the caller's adapter and checklist list as given; the save handler reads selection
     * state through the views held by these models, and _pantalla decides which table fields are
     * sent.
     */
    public static PopupResearchData newInstance(String _nombre,
                                                  String _descripcion,
                                                  ResearchDataAdapter _preguntasRespuestasAdapter,
                                                  String  _idTicket,
                                                  List<ResearchDataModel> _checkListModel,
                                                    String _tituloToolbar,
                                                    String _pantalla
    ) {
        PopupResearchData _popupResearchData = new PopupResearchData();
        _popupResearchData._nombre = _nombre;
        _popupResearchData._descripcion = _descripcion;
        _popupResearchData._preguntasRespuestasAdapter = _preguntasRespuestasAdapter;
        _popupResearchData._idTicket = _idTicket;
        _popupResearchData._checkListModel = _checkListModel;
        _popupResearchData._tituloToolbar = _tituloToolbar;
        _popupResearchData._pantalla = _pantalla;
        return _popupResearchData;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requests a window without a title bar before the inflated view is placed in the dialog.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View _rootView = inflater.inflate(R.layout.fragment_researchdata, container, false);
        ButterKnife.bind(this, _rootView);
        return _rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        final int scrollPositionToKeep = _rvListadoPreguntasYRespuestas.getFirstVisiblePosition();
        PreferenciasUsuario _pu = new PreferenciasUsuario(getActivity());
        // user_id from preferences becomes the technician id; it is parsed with Integer.parseInt
        // on every save, so a missing or non-numeric value makes the save handler throw.
        _idTecnico = _pu.obtenerReferencia("user_id");

        _managerDialog = this.getActivity().getSupportFragmentManager();
        _tvNombre.setText(_nombre);
        _tvDescripcion.setText(_descripcion);
        // The list shows the adapter supplied through newInstance; this class never changes the
        // adapter's data.
        _rvListadoPreguntasYRespuestas.setAdapter(_preguntasRespuestasAdapter);
        _rvListadoPreguntasYRespuestas.setSelection(scrollPositionToKeep);
        _rvListadoPreguntasYRespuestas.getFirstVisiblePosition();


        this.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A white background together with the match-parent layout set in onStart makes the dialog
        // cover the screen.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        _btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One request is sent per checklist, in list order, even when none of its
                // questions collected an answer; in that case the respuestas field is the empty
                // JSON array "[]".
                for(int _checklist=0; _checklist < _checkListModel.size(); _checklist++){
                    String _idCheckList = _checkListModel.get(_checklist).get_idCheckList();

                    // The question list here and the answer list per question are replaced rather
                    // than cleared, so every PreguntaEnvioModel receives a list created for it
                    // alone.
                    _questionList = new ArrayList<>();
                    ArrayList<PreguntasResearchDataModel> alPreguntas = _checkListModel.get(_checklist).get_preguntasModel();

                    for(int _pregunt=0; _pregunt < alPreguntas.size(); _pregunt++){
                        String _idCheckPreguntas = alPreguntas.get(_pregunt).get_idPregunta();
                        Log.i("idcheckpregunta",_idCheckPreguntas);
                        _respuestas = new ArrayList<>();
                        List<RespuestasResearchModel> _listadoRespuestas = alPreguntas.get(_pregunt).getRespuestas();
                        // A question whose answer list is null contributes nothing and is dropped
                        // by the size check after the loop.
                        if (_listadoRespuestas != null) {
                            for(int _respue = 0; _respue < _listadoRespuestas.size(); _respue++){

                                RespuestasResearchModel respuestas = _listadoRespuestas.get(_respue);
                                String _tipoPregunta = respuestas.get_tipoPregunta();

                                Log.i("idcheckpreguntar","ID RESPUESTA " + respuestas.get_idCheckListRespuesta() + " VALOR " + respuestas.get_respuesta());
                                String _idCheckListRespuestas = respuestas.get_idCheckListRespuesta();
                                // This parse sits outside the try blocks below, so a non-numeric
                                // answer id escapes the click handler and stops the save.
                                int idCheckListRespuesta = Integer.parseInt(_idCheckListRespuestas);

                                // The answer type decides how selection is read: type "1" is a
                                // radio button tagged "radio" plus the id, types "2" and "5" are
                                // checkboxes tagged "checkbox" plus the id, and any other type
                                // adds nothing. Each selected answer is sent as the pair (answer
                                // id, correcta as int).
                                switch (_tipoPregunta) {
                                    case "1":
                                        // A null answer view, a failed tag lookup or a non-numeric
                                        // correcta raises inside the try and only skips this
                                        // answer with a log entry.
                                        try {
                                            RadioButton rbRespuesta = respuestas.getViewRespuesta().findViewWithTag("radio" + _idCheckListRespuestas);
                                            if (rbRespuesta.isChecked()) {
                                                String _correcta = respuestas.get_correcta();
                                                _respuestas.add(new RespuestaEnvioModel(idCheckListRespuesta, Integer.parseInt(_correcta)));

                                                Log.i("TAGRADIOBUTTON", "ES EL RADIO " + _idCheckListRespuestas + " RESPUESTA: " + _correcta);
                                            }
                                        } catch (Exception e) {
                                            // No existe un objeto con ese _idCheckListRespuestas, por alguna razón.
                                            Log.i("IDS", " ERROR NO EXISTEN Estos son mis IDS: " + _idCheckListRespuestas);
                                        }
                                        break;
                                    case "2":
                                        try {
                                            String _correcta = respuestas.get_correcta();
                                            // Type "2" answers are sent only when correcta is "1"
                                            // and the box is checked, so a checked box with
                                            // correcta "0" is left out; type "5" sends any checked
                                            // box with whatever correcta it has.
                                            if (_correcta.equals("1")) {
                                                CheckBox cbRespuesta = respuestas.getViewRespuesta().findViewWithTag("checkbox" + _idCheckListRespuestas);
                                                if (cbRespuesta.isChecked()) {
                                                    _respuestas.add(new RespuestaEnvioModel(idCheckListRespuesta, Integer.parseInt(_correcta)));

                                                    Log.i("TAGCHECKBOX", "ES EL CHECKED " + _idCheckListRespuestas + " RESPUESTA: " + _correcta);
                                                }
                                            }
                                        } catch (Exception e) {
                                            // No existe un objeto con ese _idCheckListRespuestas, por alguna razón.
                                            Log.i("IDS", " ERROR NO EXISTEN Estos son mis IDS: " + _idCheckListRespuestas);
                                        }
                                        break;
                                    case "5":
                                        try {
                                            CheckBox cbRespuesta = respuestas.getViewRespuesta().findViewWithTag("checkbox" + _idCheckListRespuestas);
                                            if (cbRespuesta.isChecked()) {
                                                String _correcta = respuestas.get_correcta();
                                                _respuestas.add(new RespuestaEnvioModel(idCheckListRespuesta, Integer.parseInt(_correcta)));

                                                Log.i("TAGCHECKBOX", "ES EL CHECKED " + _idCheckListRespuestas + " RESPUESTA: " + _correcta);
                                            }
                                        } catch (Exception e) {
                                            // No existe un objeto con ese _idCheckListRespuestas, por alguna razón.
                                            Log.i("IDS", " ERROR NO EXISTEN Estos son mis IDS: " + _idCheckListRespuestas);
                                        }
                                }
                            }
                        }

                        // Example: question 7 with answer 11 (type "1", checked, correcta "1") and
                        // answer 12 (type "1", unchecked) yields PreguntaEnvioModel(7, [(11, 1)]);
                        // a question with no selected answers is omitted from the request.
                        if (_respuestas!= null && _respuestas.size() > 0) {
                            PreguntaEnvioModel _preguntaBuena = new PreguntaEnvioModel(Integer.parseInt(_idCheckPreguntas), _respuestas);
                            if (_questionList != null) {
                                _questionList.add(_preguntaBuena);
                            } else {
                                System.out.println("ERROR FATAL");
                            }
                        }
                    }
                    // These ids are parsed outside any try as well, so a non-numeric checklist or
                    // technician id ends the loop before the remaining checklists are sent.
                    registraEncuestaRespuestasTecnico(Integer.parseInt(_idTecnico),
                            Integer.parseInt(_idCheckList), _questionList);
                }
            }
        });

        _pivCerrarVentana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }


    private void registraEncuestaRespuestasTecnico(int _idTecnico,
                                            int _idCheckList,
                                            List<PreguntaEnvioModel> _dataArray
                                            ){
        // A new builder per call keeps the forms for successive checklists in one save from
        // sharing fields.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv","registraEncuestaRespuestasTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_checklist",String.valueOf(_idCheckList));

        // The screen name picks the table reference: Dashboard and Mi Cuenta send an empty tabla
        // with id_tabla 0, Detalle de Servicio sends tickets with the ticket id, and any other
        // name sends neither field. _pantalla must be non-null.
        if (_pantalla.equals("Dashboard") || _pantalla.equals("Mi Cuenta")){
            _formBuilder.add("tabla","");
            _formBuilder.add("id_tabla","0");
        }

        if (_pantalla.equals("Detalle de Servicio")){
            _formBuilder.add("tabla","tickets");
            _formBuilder.add("id_tabla",_idTicket);
        }

        Gson gson = new Gson();
        // Gson turns the question list, with each question's nested answers, into one JSON string
        // sent in the respuestas field.
        String _elArregloGson = gson.toJson(_dataArray);
        _formBuilder.add("respuestas",_elArregloGson);
        _formBuilder.add("seccion",_pantalla);

        FormBody _fb = _formBuilder.build();
        // Identifier 0 is what okCallBack checks; errorCallBack has no body, so a failed request
        // leaves the dialog open with nothing shown.
        UtilsMaster.WSCall _cn = new UtilsMaster.WSCall(_fb,_ctx, PopupResearchData.this,0);
        _cn.execute("https://cloud.example/WS/03/appTecnicos/?");
        // The form already carries the JSON text built above, so clearing the answer list
        // afterwards does not change what this request sends.
        _respuestas.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window fills the screen in both directions.
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Since one request goes out per checklist, the first successful reply already dismisses
        // the dialog; the getDialog() null check covers replies that arrive once the dialog is
        // gone.
        if (_identificador == 0) {
            try {
                JSONObject _jsonObject = _data.getJSONObject("data");
                // Any non-empty "data" object closes the dialog. A missing "data" or "id" throws
                // JSONException, which is printed and shown to the user, and the dialog stays open.
                if(_jsonObject != null && _jsonObject.length() >0){
                    String _res = _jsonObject.getString("id");
                    Log.i("WSCONTESTA","ID DE RETORNO " + _res);
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                new UtilsMaster().enviarMensajeUsuario(_ctx, "Error", "Registrar encuesta: " + _dataResponse, getActivity());
            }
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

    }
}
