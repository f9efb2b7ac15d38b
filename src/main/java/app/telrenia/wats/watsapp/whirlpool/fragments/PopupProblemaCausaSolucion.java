/*
 * Collects a technician's problem, cause, solution and notes for a ticket in a full-screen dialog
 * and submits them to close the ticket. Setup in onViewCreated reads the technician and business
 * ids from user preferences, normalizes the ids passed to newInstance and, for repair services,
 * prefills the three fields. The save listener validates the fields, builds a
 * TicketResolucionModel and sends it with the device location. Web service replies come back
 * through okCallBack or errorCallBack, told apart by the integer identifier each request was made
 * with, and a successful close parses the returned checklists and surveys into models and opens
 * the matching popups or returns to DetalleServicioActivity. The three ...ET flags are shared by
 * the save listener and the text watchers and hold each field's error state between clicks.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.app.ActivityOptions;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.PreguntasRespuestasBA;
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.fragments.PopupServicioAsignado;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CheckListModel;
import app.telrenia.wats.watsapp.models.CondicionesModel;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.PreguntasModel;
import app.telrenia.wats.watsapp.models.PreguntasResearchDataModel;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.models.RespuestaModel;
import app.telrenia.wats.watsapp.models.RespuestasResearchModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.activity.PopupEvidenciasNotasn;
import app.telrenia.wats.watsapp.whirlpool.models.TicketResolucionModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as the CallBackInterface for both of its own requests, so every reply reaches okCallBack or
 * errorCallBack here together with the identifier the request was made with.
 */
public class PopupProblemaCausaSolucion extends DialogFragment implements CallBackInterface, ActivityCommunicator {
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    @BindView(R.id.tvtitulo)
    TextView _tvTitulo;
    @BindView(R.id.tvsubtitulo)
    TextView _tvSubtitulo;
    @BindView(R.id.tvproblema_error)
    TextView _tvProblemaError;
    @BindView(R.id.tvcausa_error)
    TextView _tvCausaError;
    @BindView(R.id.tvsolucion_error)
    TextView _tvSolucionError;
    @BindView(R.id.et_problema)
    EditText _etProblema;
    @BindView(R.id.et_causa)
    EditText _etCausa;
    @BindView(R.id.et_solucion)
    EditText _etSolucion;
    @BindView(R.id.etnotastecnico)
    EditText _etNotasTecnico;
    @BindView(R.id.btnguardar)
    Button _btnGuardar;

    /**
     * Set in onViewCreated from the activity's platform FragmentManager; the popups in this class
     * are shown through getFragmentManager() instead.
     */
    private FragmentManager _managerDialog;

    private Context _ctx;
    /**
     * Ids stay 0 until filled; 0 means missing, and saving requires ticket, technician, business
     * and service type all above 0.
     */
    private int _idTicket = 0;
    private int _idTecnico = 0;
    private int _idNegocio = 0;
    private int _idTipoServicio = 0;
    /**
     * Passed in through newInstance and sent to the service as id_razon when the ticket is closed.
     */
    private int _iResolucion = 0;
    /**
     * Sent as id_diagnostico; inside this class only its setter changes it from 0.
     */
    private int _idDiagnostico = 0;
    /**
     * Each flag is true while its field shows the error look; the save listener sets it, the
     * field's TextWatcher clears it on the next edit, and the ticket is sent only when all three
     * are false.
     */
    private boolean _problemaET = false;
    private boolean _causaET = false;
    private boolean _solucionET = false;
    /**
     * Hold the prefilled diagnosis text at first, then are overwritten with the raw field text on
     * every save click.
     */
    private String _problema = "";
    private String _causa = "";
    private String _solucion = "";
    private String _notas = "";
    /**
     * Request identifiers given to UtilsMaster.WSCall and handed back to okCallBack and
     * errorCallBack to pick the matching branch.
     */
    private static final int IDENTIFICADOR_TERMINAR_TICKET_TECNICO = 0;
    private static final int IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES = 1;
    /**
     * Defaults that newInstance replaces with the caller's objects.
     */
    private ServicioDataModel _serviciosData = new ServicioDataModel();
    private DiagnosticoModel _diagnostico = new DiagnosticoModel();

    /**
     * Matched against _idTipoServicio in onViewCreated: 2 leaves the fields empty, 3 prefills
     * them.
     */
    private final static int IDENTIFICADOR_SERVICIO_TIPO_INSTALACION = 2;
    private final static int IDENTIFICADOR_SERVICIO_TIPO_REPARACION = 3;

    /**
     * Obtained by casting the host activity in onAttach; stays null when the activity does not
     * implement that interface.
     */
    private PopupDiagnosticoResolucion.cambiarControles _interface;
    /**
     * Built on a valid save and kept so the conditions reply can send the same resolution through
     * terminarTicketTecnico.
     */
    private TicketResolucionModel _ticketResolucion;

    /**
     * Rebuilt from the server reply by revisaChecklistData and handed to the arrival popup
     * together with its adapter.
     */
    private ArrayList<CheckListModel> _checkListModel = new ArrayList<>();
    private PreguntasRespuestasBA _preguntasRespuestasAdapter;
    private ResearchDataAdapter _preguntasRespuestasAdapterResearch;
    /**
     * Rebuilt by revisaEncuestas for the survey popup.
     */
    private ArrayList<ResearchDataModel> _encuestasModel = new ArrayList<>();
    /**
     * Filled by obtenerCondiciones when the conditions reply arrives; until then it is still empty
     * when passed to the arrival popup.
     */
    private ArrayList<CondicionesModel> _modelCondiciones = new ArrayList<>();

    private final static int IDENTIFICADOR_PENDIENTE_PIEZAS_TICKET_TECNICO = 2;
    private final static int IDENTIFICADOR_CONTINUAR_REPARACION = 1;

    /**
     * The framework needs a public no-argument constructor; callers use newInstance to supply the
     * ticket data.
     */
    public PopupProblemaCausaSolucion() {
    }

    /**
     * Copies the arguments straight into fields rather than into an arguments Bundle. Example:
     * newInstance(data, diag, 3, 120, 1) opens in repair mode for ticket 120 and later sends
     * id_razon 1.
     */
    public static PopupProblemaCausaSolucion newInstance(ServicioDataModel _dataServicios, DiagnosticoModel _diagnostico, int _idTipoServicio, int _idTicket, int _iResolucion) {
        PopupProblemaCausaSolucion _mostrarProblemaCausaSolucion = new PopupProblemaCausaSolucion();
        _mostrarProblemaCausaSolucion._serviciosData = _dataServicios;
        _mostrarProblemaCausaSolucion._diagnostico = _diagnostico;
        _mostrarProblemaCausaSolucion._idTipoServicio = _idTipoServicio;
        _mostrarProblemaCausaSolucion._idTicket = _idTicket;
        _mostrarProblemaCausaSolucion._iResolucion = _iResolucion;
        return _mostrarProblemaCausaSolucion;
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
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_popup_problemacausasolucion, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Configures the dialog window, loads ids and prefills the fields, then wires the close
     * button, the three text watchers and the save button; the watchers are attached after the
     * prefill, so the setText calls here never fire them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        if (_ctx != null) {
            this.set_ctx(_ctx);
        }
        // Calling getActivity() here relies on the fragment being attached, which holds while its
        // view is being created.
        _managerDialog = getActivity().getFragmentManager();
        // Applied only to the three required fields; the notes field is left as it is.
        UtilsMaster.capitalizeFirstLetter(new EditText[]{_etProblema, _etCausa, _etSolucion});
        // Revisamos si es versión mayor o igual a Android 6.0 Marshmallow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // setStatusBarColor only takes effect when the translucent-status flag is cleared and
            // the window draws the system bar backgrounds, so both flag changes come first.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Locks the host activity, not just the dialog, to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background lets the layout's own shape show, and the animation style
        // applies when the dialog window is shown or hidden.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;

        // Both preferences must hold numeric text; an empty or non-numeric value makes parseInt
        // throw NumberFormatException here and setup stops.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _idNegocio = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("id_negocio"));
        // Each block below maps any value of 0 or less to 0, so the later "> 0" checks treat it as
        // missing. Example: a ticket id of -5 becomes 0, and saving then shows the data error
        // instead of sending.
        if (_iResolucion > 0) {
            this.set_iResolucion(_iResolucion);
        } else {
            this.set_iResolucion(0);
        }

        if (_idTipoServicio > 0) {
            this.set_idTipoServicio(_idTipoServicio);
        } else {
            this.set_idTipoServicio(0);
        }

        if (_idTecnico > 0) {
            this.set_idTecnico(_idTecnico);
        } else {
            this.set_idTecnico(0);
        }

        if (_idNegocio > 0) {
            this.set_idNegocio(_idNegocio);
        } else {
            this.set_idNegocio(0);
        }

        if (_idTicket > 0) {
            this.set_idTicket(_idTicket);
        } else {
            this.set_idTicket(0);
        }

        // The external folio from the service data names the ticket in the title.
        _tvTitulo.setText("TICKET " + _serviciosData.get_folioExterno());
        _tvSubtitulo.setText(getResources().getText(R.string.diagnostico));

        // Type 2 clears the three strings and leaves the fields as inflated; type 3 prefills them;
        // any other positive type does nothing here. A type of 0 only shows the data error
        // message, and the dialog stays open.
        if (this.get_idTipoServicio() > 0) {
            switch (this.get_idTipoServicio()) {
                case IDENTIFICADOR_SERVICIO_TIPO_INSTALACION:
                    _problema = _causa = _solucion = "";
                    break;
                case IDENTIFICADOR_SERVICIO_TIPO_REPARACION:
                    // Each getter's result is trimmed before the empty check, so it must not
                    // return null. Example: a problem of "  Leak " is shown as "Leak".
                    if (_diagnostico != null) {
                        if (!UtilsMaster.isEmptyString(_diagnostico.get_vcProblema().trim())) {
                            _problema = _diagnostico.get_vcProblema().trim();
                            _etProblema.setText(_problema);
                        } else {
                            _etProblema.setText("");
                        }
                        if (!UtilsMaster.isEmptyString(_diagnostico.get_txtRevision().trim())) {
                            _causa = _diagnostico.get_txtRevision().trim();
                            _etCausa.setText(_causa);
                        } else {
                            _etCausa.setText("");
                        }
                        if (!UtilsMaster.isEmptyString(_diagnostico.get_txtSolucion().trim())) {
                            _solucion = _diagnostico.get_txtSolucion().trim();
                            _etSolucion.setText(_solucion);
                        } else {
                            _etSolucion.setText("");
                        }
                    }
                    // This block runs after the diagnostico block. A non-empty value from the
                    // service data replaces the one shown from the diagnostico. An empty one
                    // keeps the diagnostico text in the field and in _problema, _causa or
                    // _solucion.
                    if (_serviciosData != null) {
                        // Example: a diagnosis problem "No enfría" with a service problem "" keeps
                        // "No enfría" in the field; a service problem "Compresor" replaces it.
                        if (!UtilsMaster.isEmptyString(_serviciosData.get_vcProblema().trim())) {
                            _problema = _serviciosData.get_vcProblema().trim();
                            _etProblema.setText(_problema);
                        } else {
                            _etProblema.setText(_problema);
                        }
                        if (!UtilsMaster.isEmptyString(_serviciosData.get_txtRevision().trim())) {
                            _causa = _serviciosData.get_txtRevision().trim();
                            _etCausa.setText(_causa);
                        } else {
                            _etCausa.setText(_causa);
                        }
                        if (!UtilsMaster.isEmptyString(_serviciosData.get_txtSolucion().trim())) {
                            _solucion = _serviciosData.get_txtSolucion().trim();
                            _etSolucion.setText(_solucion);
                        } else {
                            _etSolucion.setText(_solucion);
                        }
                    }
                    break;
            }
        } else {
            UtilsMaster _utils = new UtilsMaster();
            _utils.enviarMensajeUsuario(this.get_ctx(), this.getResources().getString(R.string.error_datos), this.getActivity());
        }

        // Stores the ticket id through guardarReferenciaTicket, then starts
        // DetalleServicioActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing
        // instance of it in the task are finished; the dialog itself is not dismissed here.
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenciasUsuario _pref = new PreferenciasUsuario(getActivity());
                _pref.guardarReferenciaTicket(String.valueOf(get_idTicket()));
                Intent _intent = new Intent(_ctx, DetalleServicioActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(_intent, options.toBundle());
            }
        });
        // Restores the normal background, hint and hint color only once after an error, then
        // clears the flag so later keystrokes skip this work; the causa and solucion watchers
        // below follow the same rule.
        _etProblema.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (_problemaET) {
                    _tvProblemaError.setVisibility(View.INVISIBLE);
                    _etProblema.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etProblema.setHint(getResources().getString(R.string.hintproblema));
                    _etProblema.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    set_problemaET(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        _etCausa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (_causaET) {
                    _tvCausaError.setVisibility(View.INVISIBLE);
                    _etCausa.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etCausa.setHint(getResources().getString(R.string.hintcausa));
                    _etCausa.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    set_causaET(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        _etSolucion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (_solucionET) {
                    _tvSolucionError.setVisibility(View.INVISIBLE);
                    _etSolucion.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etSolucion.setHint(getResources().getString(R.string.hintsolucion));
                    _etSolucion.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    set_solucionET(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        _btnGuardar.setOnClickListener(_listenerGuardar);
    }

    /**
     * Created as a field initializer, so it exists before onViewCreated attaches it, and it relies
     * on the views being bound by the time a click arrives.
     */
    private View.OnClickListener _listenerGuardar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The text is stored without trimming, so the values sent are exactly what the fields
            // hold.
            _problema = _etProblema.getText().toString();
            _causa = _etCausa.getText().toString();
            _solucion = _etSolucion.getText().toString();
            _notas = _etNotasTecnico.getText().toString();

            set_problema(_problema);
            set_causa(_causa);
            set_solucion(_solucion);
            set_notas(_notas);

            // All three checks run even when an earlier one fails, so every empty field is marked
            // in one click. The flags are not reset here: a field marked on an earlier click keeps
            // blocking until its watcher sees an edit.
            if (get_problema().equals("") || UtilsMaster.isEmptyString(get_problema())) {
                _tvProblemaError.setVisibility(View.VISIBLE);
                _etProblema.setBackgroundResource(R.drawable.red_line_error);
                _etProblema.setHint(PopupProblemaCausaSolucion.this.getResources().getString(R.string.hintproblema));
                _etProblema.setHintTextColor(PopupProblemaCausaSolucion.this.getResources().getColor(R.color.colorRojo));
                set_problemaET(true);
            }
            if (get_causa().equals("") || UtilsMaster.isEmptyString(get_causa())) {
                _tvCausaError.setVisibility(View.VISIBLE);
                _etCausa.setBackgroundResource(R.drawable.red_line_error);
                _etCausa.setHint(PopupProblemaCausaSolucion.this.getResources().getString(R.string.hintcausa));
                _etCausa.setHintTextColor(PopupProblemaCausaSolucion.this.getResources().getColor(R.color.colorRojo));
                set_causaET(true);
            }
            if (get_solucion().equals("") || UtilsMaster.isEmptyString(get_solucion())) {
                _tvSolucionError.setVisibility(View.VISIBLE);
                _etSolucion.setBackgroundResource(R.drawable.red_line_error);
                _etSolucion.setHint(PopupProblemaCausaSolucion.this.getResources().getString(R.string.hintsolucion));
                _etSolucion.setHintTextColor(PopupProblemaCausaSolucion.this.getResources().getColor(R.color.colorRojo));
                set_solucionET(true);
            }
            // Proceeds only when none of the three fields is in error.
            if (!is_problemaET() && !is_causaET() && !is_solucionET()) {
                // All four ids must be positive; otherwise the user sees the data error message
                // and nothing is sent.
                if (get_idTipoServicio() > 0 && get_idTecnico() > 0 && get_idTicket() > 0 && get_idNegocio() > 0) {
                    _ticketResolucion = new TicketResolucionModel();
                    _ticketResolucion.set_idTicket(get_idTicket());
                    _ticketResolucion.set_idNegocio(get_idNegocio());
                    _ticketResolucion.set_idTecnico(get_idTecnico());
                    // The user id is always sent as 0 from this screen.
                    _ticketResolucion.set_idUsuario(0);
                    _ticketResolucion.set_vcProblema(get_problema());
                    _ticketResolucion.setVc_causa(get_causa());
                    _ticketResolucion.set_txtSolucion(get_solucion());
                    _ticketResolucion.set_txtNotasTecnico(get_notas());
                    set_ticketResolucion(_ticketResolucion);
                    // The resolution reaches terminarTicketTecnico with _iResolucion as the reason
                    // id; the reply arrives in okCallBack under
                    // IDENTIFICADOR_TERMINAR_TICKET_TECNICO.
                    terminarTicketTecnico(get_idTecnico(), get_idTicket(), get_iResolucion(), get_idDiagnostico(), get_ticketResolucion());
                } else {
                    UtilsMaster _utils = new UtilsMaster();
                    _utils.enviarMensajeUsuario(PopupProblemaCausaSolucion.this.get_ctx(), PopupProblemaCausaSolucion.this.getResources().getString(R.string.error_datos), PopupProblemaCausaSolucion.this.getActivity());
                }
            }
        }
    };

    /**
     * Turns the checklists array of a successful close into CheckListModel objects, each holding
     * its questions and their answers, and shows them in a non-cancelable
     * PopupEnDomicilioTicketTecnico; a null or empty array instead returns to
     * DetalleServicioActivity. Any missing key throws JSONException, which is caught at the end:
     * the rest is skipped, no popup opens, no navigation happens, and _preguntasRespuestasAdapter
     * stays null.
     */
    private void revisaChecklistData(JSONArray _dataCheckListsTecnico) {
        try {
            // Clearing the list and detaching the previous adapter first keeps a second call from
            // mixing old entries into the new popup.
            _checkListModel.clear();

            if (_preguntasRespuestasAdapter != null) {
                _preguntasRespuestasAdapter._listaChecklist = null;
                _preguntasRespuestasAdapter.notifyDataSetChanged();
                _preguntasRespuestasAdapter = null;
            }

            if (_dataCheckListsTecnico != null && _dataCheckListsTecnico.length() > 0) {
                // Overwritten on every pass, so the popup shows the description of the last
                // checklist. Example: three checklists give the third one's vc_descripcion.
                String _tituloServicio = null;

                for (int i = 0; i < _dataCheckListsTecnico.length(); i++) {
                    JSONObject _checklistTecnico = _dataCheckListsTecnico.getJSONObject(i);

                    String _idChecklist = _checklistTecnico.getString("id_checklist");
                    String _tituloCheck = _checklistTecnico.getString("vc_nombre");
                    _tituloServicio = _checklistTecnico.getString("vc_descripcion");

                    ArrayList<PreguntasModel> _preguntas = new ArrayList<>();
                    JSONArray _dataPreguntas = _checklistTecnico.getJSONArray("preguntas");

                    if (_dataPreguntas != null && _dataPreguntas.length() > 0) {
                        for (int y = 0; y < _dataPreguntas.length(); y++) {
                            JSONObject _detallePregunta = _dataPreguntas.getJSONObject(y);

                            String _idPregunta = _detallePregunta.getString("id_checklist_pregunta");
                            String _pregunta = _detallePregunta.getString("vc_pregunta");
                            String _idVistaChecklist = _detallePregunta.getString("id_vista_checklist_pregunta");
                            Log.i("PREGUNTA", _pregunta);
                            ArrayList<RespuestaModel> _listadoRespuestas = new ArrayList<>();
                            JSONArray _dataRespuesta = _detallePregunta.getJSONArray("respuestas");

                            if (_dataRespuesta != null && _dataRespuesta.length() > 0) {
                                for (int j = 0; j < _dataRespuesta.length(); j++) {
                                    JSONObject _detalleRespuesta = _dataRespuesta.getJSONObject(j);

                                    String _idRespuesta = _detalleRespuesta.getString("id_checklist_respuesta");
                                    String _idPreguntaRespuesta = _detalleRespuesta.getString("id_checklist_pregunta");
                                    String _respuestaOriginal = _detalleRespuesta.getString("vc_respuesta");
                                    String _isCorrecta = _detalleRespuesta.getString("i_correcta");
                                    Log.i("RESPUESTA", _respuestaOriginal + "  Cantidad de preguntas " + j);
                                    // j is the answer's position within its question, starting at
                                    // 0.
                                    RespuestaModel _respuesta = new RespuestaModel(_idPreguntaRespuesta, _respuestaOriginal, _isCorrecta, _idRespuesta, _idVistaChecklist, j);
                                    _listadoRespuestas.add(_respuesta);
                                }
                            }
                            PreguntasModel _preguntasModelsInternas = new PreguntasModel(_idPregunta, _pregunta, _idVistaChecklist, _listadoRespuestas);
                            _preguntas.add(_preguntasModelsInternas);
                        }
                    }
                    CheckListModel _checkListSingle = new CheckListModel(_idChecklist, _tituloCheck, _tituloServicio, _preguntas);
                    _checkListModel.add(_checkListSingle);
                }

                // The adapter is built on the same list object that the popup also receives.
                _preguntasRespuestasAdapter = new PreguntasRespuestasBA(this.get_ctx(), _checkListModel);
                if (_checkListModel.size() > 0) {
                    // The folio shown is the internal and external folios joined by a slash, such
                    // as "A12/789". _modelCondiciones is passed as it stands, which is empty
                    // unless a conditions reply has filled it.
                    PopupEnDomicilioTicketTecnico popupEnDomicilioTicketTecnico = PopupEnDomicilioTicketTecnico.newInstance(_serviciosData.get_nombreServicio(), _tituloServicio,
                            _preguntasRespuestasAdapter, String.valueOf(_idTicket), _checkListModel, "", _modelCondiciones, _serviciosData.get_folioInterno() + "/" + _serviciosData.get_folioExterno());
                    popupEnDomicilioTicketTecnico.show(getFragmentManager(), "Llegada a domicilio");
                    popupEnDomicilioTicketTecnico.setCancelable(false);
                }
            } else {
                PreferenciasUsuario _pref = new PreferenciasUsuario(getActivity());
                _pref.guardarReferenciaTicket(String.valueOf(get_idTicket()));
                Intent _intent = new Intent(_ctx, DetalleServicioActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _intent.putExtra("from_licitacion", "0");
                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                startActivity(_intent, options.toBundle());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one CondicionesModel per condition object. id_negocio_condicion, id_evidencia_tipo
     * and i_tipo_valor arrive as strings and are parsed, so non-numeric text throws
     * NumberFormatException, which this catch does not handle. On a JSONException the entries
     * parsed so far are returned. A null or empty array yields a list holding one placeholder with
     * zero ids, empty strings and no evidence.
     */
    private ArrayList<CondicionesModel> obtenerCondiciones(JSONArray _arrayCondiciones) {
        ArrayList<CondicionesModel> _arrayModelCondiciones = new ArrayList<>();
        try {
            if (_arrayCondiciones != null && _arrayCondiciones.length() > 0) {
                for (int i = 0; i < _arrayCondiciones.length(); i++) {
                    JSONObject _condiciones = _arrayCondiciones.getJSONObject(i);
                    int _idNegocioCondicion = Integer.parseInt(_condiciones.getString("id_negocio_condicion"));
                    int _idEvidenciaTipo = Integer.parseInt(_condiciones.getString("id_evidencia_tipo"));
                    String _vcValor = _condiciones.getString("vc_valor");
                    String _vcCondicion = _condiciones.getString("vc_condicion");
                    int _iTypeValor = Integer.parseInt(_condiciones.getString("i_tipo_valor"));
                    // The evidence value is read as text and parsed again to learn its JSON type;
                    // when it is not an array it is fetched with getJSONObject, which throws if it
                    // is some other type, such as a plain string.
                    Object _json = new JSONTokener(_condiciones.getString("evidencia")).nextValue();
                    // Una evidencia en forma de arreglo significa que aún no hay evidencia cargada
                    if (_json instanceof JSONArray) {
                        // The fourth constructor argument is 0 in every model built here.
                        CondicionesModel _cond = new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo, _iTypeValor, 0, _vcValor, _vcCondicion, null, false);
                        _arrayModelCondiciones.add(_cond);
                    } else {
                        CondicionesModel _cond = new CondicionesModel(_idNegocioCondicion, _idEvidenciaTipo, _iTypeValor, 0, _vcValor, _vcCondicion, _condiciones.getJSONObject("evidencia"), true);
                        _arrayModelCondiciones.add(_cond);
                    }
                }
            } else {
                CondicionesModel _cond = new CondicionesModel(0, 0, 0, 0, "", "", null, false);
                _arrayModelCondiciones.add(_cond);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _arrayModelCondiciones;
    }

    /**
     * Same parsing as revisaChecklistData but into survey models, shown in a non-cancelable
     * PopupResearchData. Title and detail both come from the last survey in the array. A null or
     * empty array shows nothing and does not navigate, unlike the checklist path, and a
     * JSONException is caught and skips the popup.
     */
    private void revisaEncuestas(JSONArray _arrayEncuesta) {
        try {
            _encuestasModel.clear();

            if (_preguntasRespuestasAdapterResearch != null) {
                _preguntasRespuestasAdapterResearch._listaResearchData = null;
                _preguntasRespuestasAdapterResearch.notifyDataSetChanged();
                _preguntasRespuestasAdapterResearch = null;
            }

            if (_arrayEncuesta != null && _arrayEncuesta.length() > 0) {
                String _tituloServicio = null;
                String _detalleServicio = null;

                for (int i = 0; i < _arrayEncuesta.length(); i++) {
                    JSONObject _ticketEncuesta = _arrayEncuesta.getJSONObject(i);

                    String _idEncuesta = _ticketEncuesta.getString("id_checklist");
                    _tituloServicio = _ticketEncuesta.getString("vc_nombre");
                    _detalleServicio = _ticketEncuesta.getString("vc_descripcion");

                    ArrayList<PreguntasResearchDataModel> _preguntas = new ArrayList<>();
                    JSONArray _dataPreguntas = _ticketEncuesta.getJSONArray("preguntas");

                    if (_dataPreguntas != null && _dataPreguntas.length() > 0) {
                        for (int y = 0; y < _dataPreguntas.length(); y++) {
                            JSONObject _detallePregunta = _dataPreguntas.getJSONObject(y);

                            String _idPregunta = _detallePregunta.getString("id_checklist_pregunta");
                            String _pregunta = _detallePregunta.getString("vc_pregunta");
                            String _idVistaChecklist = _detallePregunta.getString("id_vista_checklist_pregunta");
                            Log.i("PREGUNTA", _pregunta);
                            ArrayList<RespuestasResearchModel> _listadoRespuestas = new ArrayList<>();
                            JSONArray _dataRespuesta = _detallePregunta.getJSONArray("respuestas");

                            if (_dataRespuesta != null && _dataRespuesta.length() > 0) {
                                for (int j = 0; j < _dataRespuesta.length(); j++) {
                                    JSONObject _detalleRespuesta = _dataRespuesta.getJSONObject(j);

                                    String _idRespuesta = _detalleRespuesta.getString("id_checklist_respuesta");
                                    String _idPreguntaRespuesta = _detalleRespuesta.getString("id_checklist_pregunta");
                                    String _respuestaOriginal = _detalleRespuesta.getString("vc_respuesta");
                                    String _isCorrecta = _detalleRespuesta.getString("i_correcta");
                                    Log.i("RESPUESTA", _respuestaOriginal + "  Cantidad de preguntas " + j);
                                    RespuestasResearchModel _respuesta = new RespuestasResearchModel(_idPreguntaRespuesta, _respuestaOriginal, _isCorrecta, _idRespuesta, _idVistaChecklist, j);
                                    _listadoRespuestas.add(_respuesta);
                                }
                            }
                            PreguntasResearchDataModel _preguntasModelsInternas = new PreguntasResearchDataModel(_idPregunta, _pregunta, _idVistaChecklist, _listadoRespuestas);
                            _preguntas.add(_preguntasModelsInternas);
                        }
                    }
                    ResearchDataModel _checkListSingle = new ResearchDataModel(_idEncuesta, _tituloServicio, _detalleServicio, _preguntas);
                    _encuestasModel.add(_checkListSingle);
                }

                _preguntasRespuestasAdapterResearch = new ResearchDataAdapter(this.get_ctx(), _encuestasModel);
                if (_encuestasModel.size() > 0) {
                    app.telrenia.wats.watsapp.fragments.PopupResearchData popupEncuesta = app.telrenia.wats.watsapp.fragments.PopupResearchData.newInstance(_tituloServicio, _detalleServicio,
                            _preguntasRespuestasAdapterResearch, "", _encuestasModel, "", "Detalle de Servicio");
                    popupEncuesta.show(getFragmentManager(), "Encuesta.");
                    popupEncuesta.setCancelable(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks location first; when it is off the location alert is shown and nothing is sent, so
     * the close must be triggered again after enabling it. Otherwise the ids, the coordinates and
     * the resolution serialized by Gson as data_resolucion are posted as a form, and the reply
     * returns through the callbacks with IDENTIFICADOR_TERMINAR_TICKET_TECNICO.
     */
    private void terminarTicketTecnico(int _idTecnico, int _idTicket, int _idRazon, int _idDiagnostico, TicketResolucionModel _ticketResolucion) {
        GPSCoordenadas _gpsCoordenadas = new GPSCoordenadas(get_ctx());
        if (_gpsCoordenadas.estaActivaUbicacion()) {
            String _latitud = _gpsCoordenadas.obtenerLatitud();
            String _longitud = _gpsCoordenadas.obtenerLongitud();

            // ws_serv selects the operation on the shared endpoint; obtenerDetalleTicketTecnico
            // below posts to the same address with a different ws_serv.
            FormBody _requestBody = new FormBody.Builder()
                    .add("ws_serv", "terminarTicketTecnico")
                    .add("id_tecnico", String.valueOf(_idTecnico))
                    .add("id_ticket", String.valueOf(_idTicket))
                    .add("lat", _latitud)
                    .add("long", _longitud)
                    .add("id_razon", String.valueOf(_idRazon))
                    .add("id_diagnostico", String.valueOf(_idDiagnostico))
                    .add("data_resolucion", new Gson().toJson(_ticketResolucion))
                    .build();
            new UtilsMaster.WSCall(_requestBody, get_ctx(), this, IDENTIFICADOR_TERMINAR_TICKET_TECNICO).execute("https://backend.example/WS/03/appTecnicos/?");
        } else {
            _gpsCoordenadas.mostrarAlertaLocation();
        }
    }


    /**
     * Requests the ticket detail; its reply is handled by the
     * IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES branch of okCallBack, which decides
     * from the conditions whether to close the ticket or ask for evidence.
     */
    private void obtenerDetalleTicketTecnicoCondiciones(int _idTecnico, int _idTicket) {
        FormBody _requestBody = new FormBody.Builder()
                .add("ws_serv", "obtenerDetalleTicketTecnico")
                .add("id_tecnico", String.valueOf(_idTecnico))
                .add("id_ticket", String.valueOf(_idTicket))
                .build();
        new UtilsMaster.WSCall(_requestBody, get_ctx(), this, IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES).execute("https://backend.example/WS/03/appTecnicos/?");
    }

    /**
     * Applied on every start: MATCH_PARENT in both directions makes the dialog full screen, and
     * SOFT_INPUT_ADJUST_NOTHING lets the keyboard cover the layout instead of resizing it.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * A host activity that does not implement cambiarControles only logs the ClassCastException,
     * and _interface then stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            _interface = (PopupDiagnosticoResolucion.cambiarControles) getActivity();
        } catch (ClassCastException _error) {
            Log.i("Error", "onAttach " + _error.getMessage());
        }
    }

    /**
     * Forwards the dismissal to the host activity when it implements
     * DialogInterface.OnDismissListener, so the host can react to the dialog closing.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * Required by ActivityCommunicator; this dialog does nothing with the data.
     */
    @Override
    public void sendDataToActivity(String _sendData) {

    }

    /**
     * Dispatches on the request identifier. The conditions branch counts conditions whose
     * id_ticket_evidencia is 0 or less and stops at the first positive one; the close branch
     * reacts to the server's resp text.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES:
                try {
                    JSONObject _detalleTicket = _data.getJSONObject("data");
                    // getJSONArray throws when "condiciones" is missing, which lands in the catch
                    // and only prints the trace.
                    JSONArray _condiciones = _detalleTicket.getJSONArray("condiciones");
                    int _condicionesLenght = _condiciones.length();
                    int _faltantesEvidencia = 0;
                    if (_condiciones != null && _condicionesLenght > 0) {
                        _modelCondiciones = obtenerCondiciones(_condiciones);
                        // Example: ids 0, 0, 0 give a count of 3, equal to the length, so the
                        // ticket close is sent; ids 0, 7, 0 stop at the second with the count at
                        // 1, show the faltan_evidencias popup and skip the close.
                        for (int i = 0; i < _condicionesLenght; i++) {
                            JSONObject _condicionSingle = _condiciones.getJSONObject(i);
                            int _idTicketEvidencia = Integer.parseInt(_condicionSingle.getString("id_ticket_evidencia"));
                            if (_idTicketEvidencia <= 0) {
                                _faltantesEvidencia = _faltantesEvidencia + 1;
                            } else {
                                // On the first positive id the popup is shown, and the break ends
                                // the loop so it opens only once.
                                PopupServicioAsignado popupServicioAsignado = PopupServicioAsignado.newInstance(getString(R.string.faltan_evidencias), "enviarPopup", "", this);
                                popupServicioAsignado.show(getFragmentManager(), "Terminar servicio");
                                popupServicioAsignado.setCancelable(true);
                                // The handler posts to the looper of the calling thread; after
                                // 3000 ms it opens PopupEvidenciasNotasn with the technician, the
                                // ticket, the conditions as Gson JSON and the folio.
                                Handler _handler = new Handler();
                                _handler.postDelayed(new Runnable() {
                                    public void run() {
                                        String _modelJSON = new Gson().toJson(_modelCondiciones);
                                        Intent _intentEvidencias = new Intent(PopupProblemaCausaSolucion.this.get_ctx(), PopupEvidenciasNotasn.class);
                                        _intentEvidencias.putExtra("id_tecnico", String.valueOf(get_idTecnico()));
                                        _intentEvidencias.putExtra("id_ticket", String.valueOf(get_idTicket()));
                                        _intentEvidencias.putExtra("condiciones", _modelJSON);
                                        _intentEvidencias.putExtra("folio", _serviciosData.get_folioInterno() + "/" + _serviciosData.get_folioExterno());
                                        ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                                        PopupProblemaCausaSolucion.this.startActivity(_intentEvidencias, options.toBundle());
                                    }
                                }, 3000);
                                break;
                            }
                        }
                        if (_faltantesEvidencia == _condicionesLenght) {
                            terminarTicketTecnico(get_idTecnico(), get_idTicket(), get_iResolucion(), get_idDiagnostico(), get_ticketResolucion());
                        }
                        // Returns so the placeholder below is not added when conditions exist.
                        return;
                    } else if (_condicionesLenght == 0) {
                        // With zero conditions the ticket close is sent, and a placeholder model
                        // is then appended to _modelCondiciones.
                        terminarTicketTecnico(get_idTecnico(), get_idTicket(), get_iResolucion(), get_idDiagnostico(), get_ticketResolucion());
                    }
                    CondicionesModel _model = new CondicionesModel(0, 0, 0, 0, "", "", null, false);
                    _modelCondiciones.add(_model);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case IDENTIFICADOR_TERMINAR_TICKET_TECNICO:
                try {
                    JSONObject _dataTerminarTicketTecnico = _data.getJSONObject("data");
                    String _jsonString = _dataTerminarTicketTecnico.getString("resp");
                    // Only the exact text "true" counts as success. Any other value is reported to
                    // the user.
                    if (_jsonString.equals("true")) {
                        // Shown with a null callback before the checklists are read.
                        PopupServicioAsignado popupServicioAsignado = PopupServicioAsignado.newInstance("Servicio terminado", this.getClass().getSimpleName(), "", null);
                        popupServicioAsignado.show(getFragmentManager(), "Servicio terminado");
                        popupServicioAsignado.setCancelable(true);

                        // A missing "checklists" key throws here, and the catch then shows the
                        // connection error message even though resp was "true".
                        JSONArray _dataCheckListsTecnico = _dataTerminarTicketTecnico.getJSONArray("checklists");
                        // Runs before the survey check because the else-if below reads the adapter
                        // state this call leaves behind.
                        revisaChecklistData(_dataCheckListsTecnico);

                        // isNull is true both for a missing key and for a JSON null, and either
                        // one skips the survey. The technician is sent back to
                        // DetalleServicioActivity here only when the checklists could not be read.
                        if (!_dataTerminarTicketTecnico.isNull("encuestas")) {
                            JSONArray _ticketEncuesta = _dataTerminarTicketTecnico.getJSONArray("encuestas");
                            revisaEncuestas(_ticketEncuesta);
                        } else if (_preguntasRespuestasAdapter == null && _dataCheckListsTecnico.length() > 0) {
                            PreferenciasUsuario _pref = new PreferenciasUsuario(getActivity());
                            _pref.guardarReferenciaTicket(String.valueOf(get_idTicket()));
                            Intent _intent = new Intent(_ctx, DetalleServicioActivity.class);
                            _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            _intent.putExtra("from_licitacion", "0");
                            ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                            startActivity(_intent, options.toBundle());
                        }
                    } else {
                        // The server's text is shown verbatim after the prefix; for example, a
                        // resp of "false" appears as "Terminar ticket: false".
                        UtilsMaster _utilsRespuesta = new UtilsMaster();
                        _utilsRespuesta.enviarMensajeUsuario(this._ctx, "Error", "Terminar ticket: " + _jsonString, this.getActivity());
                    }
                } catch (JSONException e) {
                    // A missing "data" or "resp" key also ends up here and shows the connection
                    // error message.
                    e.printStackTrace();
                    UtilsMaster _utils = new UtilsMaster();
                    _utils.enviarMensajeUsuario(this.get_ctx(), this.getString(R.string.errorconexion), this.getActivity());
                }
                break;
        }
    }

    /**
     * Shows the raw response text behind a prefix naming the failed request; the close failure is
     * also logged under ERROR_TERMINAR_TICKET. Identifiers other than these two are ignored.
     */
    @Override
    public void errorCallBack(JSONObject _dataError, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_OBTENER_DETALLE_TICKET_TECNICO_CONDICIONES:
                UtilsMaster _utils = new UtilsMaster();
                _utils.enviarMensajeUsuario(this._ctx, "Error", "Condiciones: " + _dataResponse, this.getActivity());
                break;
            case IDENTIFICADOR_TERMINAR_TICKET_TECNICO:
                Log.i("ERROR_TERMINAR_TICKET", _dataResponse);
                UtilsMaster _utilsNoficar = new UtilsMaster();
                _utilsNoficar.enviarMensajeUsuario(this._ctx, "Error", "Terminar ticket: " + _dataResponse, this.getActivity());
                break;
        }
    }

    /**
     * Holds the view's context from onViewCreated and is null before then; the request methods,
     * the adapters and the message helpers take their context from here.
     */
    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    /**
     * The getters and setters below read and write the fields directly with no checks; the id
     * setters are fed by onViewCreated after negative values are mapped to 0.
     */
    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public int get_idNegocio() {
        return _idNegocio;
    }

    public void set_idNegocio(int _idNegocio) {
        this._idNegocio = _idNegocio;
    }

    public boolean is_problemaET() {
        return _problemaET;
    }

    public void set_problemaET(boolean _problemaET) {
        this._problemaET = _problemaET;
    }

    public boolean is_causaET() {
        return _causaET;
    }

    public void set_causaET(boolean _causaET) {
        this._causaET = _causaET;
    }

    public boolean is_solucionET() {
        return _solucionET;
    }

    public void set_solucionET(boolean _solucionET) {
        this._solucionET = _solucionET;
    }

    public String get_problema() {
        return _problema;
    }

    public void set_problema(String _problema) {
        this._problema = _problema;
    }

    public String get_causa() {
        return _causa;
    }

    public void set_causa(String _causa) {
        this._causa = _causa;
    }

    public String get_solucion() {
        return _solucion;
    }

    public void set_solucion(String _solucion) {
        this._solucion = _solucion;
    }

    public String get_notas() {
        return _notas;
    }

    public void set_notas(String _notas) {
        this._notas = _notas;
    }

    public int get_idTipoServicio() {
        return _idTipoServicio;
    }

    public void set_idTipoServicio(int _idTipoServicio) {
        this._idTipoServicio = _idTipoServicio;
    }

    public int get_iResolucion() {
        return _iResolucion;
    }

    public void set_iResolucion(int _iResolucion) {
        this._iResolucion = _iResolucion;
    }

    public int get_idDiagnostico() {
        return _idDiagnostico;
    }

    public void set_idDiagnostico(int _idDiagnostico) {
        this._idDiagnostico = _idDiagnostico;
    }

    /**
     * Null until a valid save builds the resolution; the conditions branch of okCallBack passes
     * whatever it holds to terminarTicketTecnico.
     */
    public TicketResolucionModel get_ticketResolucion() {
        return _ticketResolucion;
    }

    public void set_ticketResolucion(TicketResolucionModel _ticketResolucion) {
        this._ticketResolucion = _ticketResolucion;
    }

}
