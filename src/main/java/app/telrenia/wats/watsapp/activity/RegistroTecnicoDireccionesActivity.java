/*
 * Collects and saves a technician's street address. onCreate sets up the colonia list with a
 * single placeholder and requests the saved address, and every server reply comes back through
 * okCallBack or errorCallBack, routed by the request identifier. The saved-address reply fills the
 * fields and starts a postal-code lookup. The lookup reply fills municipio and estado, rebuilds
 * the colonia list and, when editing, preselects the stored colonia. On save, the form is checked
 * through shared per-field error flags, the model is sent, and a successful reply opens the next
 * step. A lookup failure can switch the screen for good to typing the colonia by hand.
 */
package app.telrenia.wats.watsapp.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerGenericoCanalCompra;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CatalogosModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.RegistroTecnicoModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Address step of technician registration. It loads the saved address, fills municipio, estado and
 * the colonia list from a postal-code lookup, and saves through a web service before going on to
 * the trades step. Back opens the basic-data screen.
 */
public class RegistroTecnicoDireccionesActivity extends AppCompatActivity implements CallBackInterface {

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;

    @BindView(R.id.spcolonia)
    Spinner _spColonia;

    @BindView(R.id.etcalle)
    EditText _etCalle;
    @BindView(R.id.tvcalle_error)
    TextView _tvCalleError;

    @BindView(R.id.etexterior)
    EditText _etExterior;
    @BindView(R.id.tvext_error)
    TextView _tvExtError;

    @BindView(R.id.etcolonia)
    EditText _etColonia;
    @BindView(R.id.tvcolonia_error)
    TextView _tvColoniaError;

    @BindView(R.id.etcp)
    EditText _etCP;
    @BindView(R.id.tvcp_error)
    TextView _tvCpError;

    @BindView(R.id.etmunicipio)
    EditText _etMunicipio;
    @BindView(R.id.tvmunicipio_error)
    TextView _tvMunicipioError;

    @BindView(R.id.etestado)
    EditText _etEstado;
    @BindView(R.id.tvestado_error)
    TextView _tvEstadoError;

    @BindView(R.id.btnatras)
    Button _btnAtras;

    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;

    /**
     * Identifiers read from user preferences in onCreate. They are copied into
     * _registroTecnicoModel, which is what the requests actually send.
     */
    private Context _ctx;
    private int _idCTecnico = 0;
    private int _idCTecnicoDetalle = 0;
    private int _idCTecnicoDireccion = 0;

    /**
     * State id found by matching the typed estado text against _estadosModel. It is reset to 0 on
     * every save attempt, so a stale match cannot carry over.
     */
    private int _idEstado = 0;
    /**
     * Spinner position of the chosen colonia while the spinner is in use. Position 0 is the
     * placeholder, so any value of 0 blocks saving.
     */
    private int _posicionColonia = 0;

    private String _vcCalle = "";
    private String _vcNumExt = "";
    private String _vcColonia = "";
    private String _vcMunicipio = "";
    private String _vcEstado = "";
    private String _iCodigoPostal = "";

    /**
     * Each flag is raised by the save listener when its field is empty and lowered by that field's
     * watcher on the next edit. The listener never lowers a text-field flag itself, so a field
     * stays flagged until the user types in it.
     */
    private boolean _errorETCalle = false;
    private boolean _errorETExt = false;
    private boolean _errorETCP = false;
    private boolean _errorETMunicipio = false;
    private boolean _errorETEstado = false;
    private boolean _errorSPColonia = false;
    /**
     * Set when the loaded address has a colonia. It tells the postal-code reply to preselect that
     * colonia, and it is cleared when the postal-code field is emptied.
     */
    private boolean _obtenerCPEdicion = false;
    /**
     * Once set by errorCallBack it is never cleared here. From then on, saving reads the colonia
     * EditText and skips the spinner check.
     */
    private boolean _errorTOKENSepomex = false;

    /**
     * _estadosModel is the state catalogue produced from this list. It is used in both directions:
     * name to id when saving, and id to name when loading.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _itemsEstadosModel = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _estadosModel = new ArrayList<>();
    /**
     * Backing list of the colonia spinner. Index 0 is always the placeholder with id -2, and each
     * postal-code item i has id i and sits at position i + 1.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _asentamientosModel = new ArrayList<>();

    private AdapterSpinnerGenericoCanalCompra _adapterSpinnerColoniaCanalCompra;

    private RegistroTecnicoModel _registroTecnicoModel = new RegistroTecnicoModel();

    /**
     * Passed with each request and handed back to the callbacks, which switch on it to tell the
     * replies apart.
     */
    private static final int IDENTIFICADOR_OBTENER_CP = 0;
    private static final int IDENTIFICADOR_MODIFICAR_DIRECCION_TECNICO = 1;
    private static final int IDENTIFICADOR_OBTENER_DIRECCION_TECNICO = 2;

    private int _posicion = 0;

    /**
     * Replaced with a fresh builder before each request, so no fields from an earlier request leak
     * into the next body.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro_tecnico_direcciones);

        ButterKnife.bind(this);
        _ctx = RegistroTecnicoDireccionesActivity.this;

        // Views are bound before use; without ButterKnife.bind every @BindView field would still
        // be null here.
        UtilsMaster.capitalizeFirstLetter(new EditText[]{_etCalle, _etColonia, _etMunicipio, _etEstado});
        // The spinner starts with only the placeholder and stays disabled until a postal-code
        // lookup returns colonias.
        _asentamientosModel.add(new ItemsSpinnerGenericoModel(-2, getResources().getString(R.string.seleccionaopcion)));
        _adapterSpinnerColoniaCanalCompra = new AdapterSpinnerGenericoCanalCompra(_ctx, _asentamientosModel);
        _spColonia.setAdapter(_adapterSpinnerColoniaCanalCompra);
        _estadosModel = CatalogosModel.obtenerEstadosRepublica(_itemsEstadosModel);
        _spColonia.setEnabled(false);
        _spColonia.setClickable(false);

        // These preference values must be numeric strings, because Integer.parseInt throws
        // NumberFormatException on anything else, including null.
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("user_id_c_tecnico"));
        _idCTecnicoDetalle = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("user_id_c_tecnico_detalle"));
        _idCTecnicoDireccion = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("user_id_c_tecnico_direccion"));

        _registroTecnicoModel.set_idCTecnico(_idCTecnico);
        _registroTecnicoModel.set_idCTecnicoDetalle(_idCTecnicoDetalle);
        _registroTecnicoModel.set_idCtecnicoDireccion(_idCTecnicoDireccion);

        // The model ids are set first because the request reads the detail id from the model. The
        // reply arrives later in okCallBack under IDENTIFICADOR_OBTENER_DIRECCION_TECNICO.
        obtenerDireccionTecnicoComunidad(0, _registroTecnicoModel);

        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP removes any activities above an existing dashboard in the task, so
                // closing returns there instead of stacking a new copy on top of the wizard.
                Intent intent = new Intent(_ctx, DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        _etCalle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs only after a failed save has marked the field. The first keystroke restores
                // the normal border and hint colour and lowers the flag.
                if (_errorETCalle) {
                    _tvCalleError.setVisibility(View.INVISIBLE);
                    _etCalle.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etCalle.setHint(getResources().getString(R.string.hintcallecanalcompra));
                    _etCalle.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETCalle = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        _etExterior.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (_errorETExt) {
                    _tvExtError.setVisibility(View.INVISIBLE);
                    _etExterior.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etExterior.setHint(getResources().getString(R.string.hintnoexteriorcanalcompra));
                    _etExterior.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETExt = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        _etColonia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This shares _errorSPColonia with the spinner, so typing a colonia by hand clears
                // an error raised in either mode.
                if (_errorSPColonia) {
                    _tvColoniaError.setVisibility(View.INVISIBLE);
                    _etColonia.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etColonia.setHint(getResources().getString(R.string.hintcolonia));
                    _etColonia.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorSPColonia = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        _etCP.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A lookup fires only when the field holds exactly five characters. For example,
                // typing "0" through "06700" sends a single request, on the fifth digit, and
                // lengths 1 to 4 trigger nothing here.
                if (_etCP.length() == 5) {
                    _tvCpError.setVisibility(View.INVISIBLE);
                    int codigoPostal = Integer.parseInt(_etCP.getText().toString());
                    UtilsMaster.obtenerDatosCp(_ctx, RegistroTecnicoDireccionesActivity.this, codigoPostal, IDENTIFICADOR_OBTENER_CP);
                    _errorETMunicipio = false;
                    _errorETEstado = false;
                    _etMunicipio.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etEstado.setBackgroundResource(R.drawable.border_rectangulares_sfondo);


                } else if (_etCP.length() == 0) {
                    // Emptying the code rebuilds the spinner with only the placeholder, blanks
                    // municipio and estado, and marks both as errors, so a save cannot pass until
                    // a new lookup or manual entry fills them.
                    _obtenerCPEdicion = false;

                    _asentamientosModel.clear();
                    _asentamientosModel.add(new ItemsSpinnerGenericoModel(-2, getResources().getString(R.string.seleccionaopcion)));
                    _adapterSpinnerColoniaCanalCompra = new AdapterSpinnerGenericoCanalCompra(_ctx, _asentamientosModel);
                    _spColonia.setAdapter(_adapterSpinnerColoniaCanalCompra);

                    _tvCpError.setVisibility(View.VISIBLE);
                    _etMunicipio.setText("");
                    _etEstado.setText("");
                    _etMunicipio.setBackgroundResource(R.drawable.red_line_error);
                    _etMunicipio.setHint(getResources().getString(R.string.hintmunicipiocanalcompra));
                    _etMunicipio.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETMunicipio = true;
                    _etEstado.setBackgroundResource(R.drawable.red_line_error);
                    _etEstado.setHint(getResources().getString(R.string.hintestadocanalcompra));
                    _etEstado.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorETEstado = true;

                }
                // Any edit to the code clears its own error look, whatever the new length is. A
                // too-short code is caught again at the next save.
                if (_errorETCP) {
                    _tvCpError.setVisibility(View.INVISIBLE);
                    _etCP.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etCP.setHint(getResources().getString(R.string.hintcodigo));
                    _etCP.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETCP = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // This listener is replaced after each successful postal-code lookup by an equivalent one.
        // Either way, choosing a real colonia (position above 0) clears the spinner error.
        _spColonia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int posicion, long l) {
                if (posicion > 0) {
                    _tvColoniaError.setVisibility(View.INVISIBLE);
                    _spColonia.setBackgroundResource(0);
                    _errorSPColonia = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        _etMunicipio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (_errorETMunicipio) {
                    _tvMunicipioError.setVisibility(View.INVISIBLE);
                    _etMunicipio.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etMunicipio.setHint(getResources().getString(R.string.hintmunicipiocanalcompra));
                    _etMunicipio.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETMunicipio = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        _etEstado.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (_errorETEstado) {
                    _tvEstadoError.setVisibility(View.INVISIBLE);
                    _etEstado.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
                    _etEstado.setHint(getResources().getString(R.string.hintestadocanalcompra));
                    _etEstado.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
                    _errorETEstado = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Validation and the update request both run from this listener. Moving on to the next
        // screen waits for the server's success callback.
        _btnSiguiente.setOnClickListener(_listenerGuardarDirecciones);

        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses a scene transition and does not finish this activity, so it remains in
                // the back stack under the basic-data screen.
                Intent intent = new Intent(_ctx, RegistroTecnicoDatosBasicosActivity.class);
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(RegistroTecnicoDireccionesActivity.this).toBundle());
            }
        });
    }

    private View.OnClickListener _listenerGuardarDirecciones = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            _vcCalle = _etCalle.getText().toString().trim();
            _vcNumExt = _etExterior.getText().toString().trim();

            // In manual mode the colonia text is taken as typed, not trimmed. Otherwise only the
            // spinner position is recorded, and it is turned into text below.
            if (_errorTOKENSepomex) {
                _vcColonia = _etColonia.getText().toString();
            } else {
                _posicionColonia = _spColonia.getSelectedItemPosition();
            }

            _vcMunicipio = _etMunicipio.getText().toString().trim();
            // Trimmed, and the comparison below ignores case. Without a match, _idEstado is 0.
            _vcEstado = _etEstado.getText().toString().trim();
            _iCodigoPostal = _etCP.getText().toString().trim();

            _idEstado = 0;
            for (int i = 0; i < _estadosModel.size(); i++) {
                if (_estadosModel.get(i).get_textoDescriptivo().trim().equalsIgnoreCase(_vcEstado)) {
                    _idEstado = _estadosModel.get(i).get_id();
                    break;
                }
            }

            if (!_errorTOKENSepomex) {
                // La posición 0 del spinner es la opción "selecciona", por eso el id va desplazado en uno
                for (int i = 0; i < _asentamientosModel.size(); i++) {
                    // For example, position 3 looks for id 2, which is the third name the lookup
                    // returned. Position 0 looks for id -1, matches nothing and leaves _vcColonia
                    // as it was, but that case is rejected below anyway.
                    if (_asentamientosModel.get(i).get_id() == (_posicionColonia - 1)) {
                        _vcColonia = _asentamientosModel.get(i).get_textoDescriptivo();
                        break;
                    }
                }
            } else {
                _vcColonia = _etColonia.getText().toString();
            }

            // Each empty field gets a visible error label, a red border and a red hint. Several
            // fields can be flagged in one press, because the checks do not stop at the first
            // failure.
            if (_vcMunicipio.equals("") || UtilsMaster.isEmptyString(_vcMunicipio)) {
                _tvMunicipioError.setVisibility(View.VISIBLE);
                _etMunicipio.setBackgroundResource(R.drawable.red_line_error);
                _etMunicipio.setHint(getResources().getString(R.string.hintmunicipiocanalcompra));
                _etMunicipio.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorETMunicipio = true;
            }

            if (_vcEstado.equals("") || UtilsMaster.isEmptyString(_vcEstado)) {
                _tvEstadoError.setVisibility(View.VISIBLE);
                _etEstado.setBackgroundResource(R.drawable.red_line_error);
                _etEstado.setHint(getResources().getString(R.string.hintestadocanalcompra));
                _etEstado.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorETEstado = true;
            }

            if (_vcCalle.equals("") || UtilsMaster.isEmptyString(_vcCalle)) {
                _tvCalleError.setVisibility(View.VISIBLE);
                _etCalle.setBackgroundResource(R.drawable.red_line_error);
                _etCalle.setHint(getResources().getString(R.string.hintcallecanalcompra));
                _etCalle.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorETCalle = true;
            }

            if (_vcNumExt.equals("") || UtilsMaster.isEmptyString(_vcNumExt)) {
                _tvExtError.setVisibility(View.VISIBLE);
                _etExterior.setBackgroundResource(R.drawable.red_line_error);
                _etExterior.setHint(getResources().getString(R.string.hintnoexteriorcanalcompra));
                _etExterior.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorETExt = true;
            }

            // Fewer than five characters fails. The value is later parsed as an int, so a code
            // such as "06700" is stored as 6700, and the loader pads it back to five digits.
            if (_iCodigoPostal.equals("") || UtilsMaster.isEmptyString(_iCodigoPostal) || _iCodigoPostal.length() < 5) {
                _tvCpError.setVisibility(View.VISIBLE);
                _etCP.setBackgroundResource(R.drawable.red_line_error);
                _etCP.setHint(getResources().getString(R.string.hintcodigo));
                _etCP.setHintTextColor(getResources().getColor(R.color.colorRojo));
                _errorETCP = true;
            }

            // Manual mode checks the colonia text. Spinner mode checks only that something other
            // than the placeholder is selected, and it is the one check here that also clears its
            // flag on success.
            if (_errorTOKENSepomex) {
                if (_vcColonia.equals("") || UtilsMaster.isEmptyString(_vcColonia)) {
                    _tvColoniaError.setVisibility(View.VISIBLE);
                    _etColonia.setBackgroundResource(R.drawable.red_line_error);
                    _etColonia.setHint(getResources().getString(R.string.hintcolonia));
                    _etColonia.setHintTextColor(getResources().getColor(R.color.colorRojo));
                    _errorSPColonia = true;
                }
            } else {
                if (_posicionColonia == 0) {
                    _tvColoniaError.setVisibility(View.VISIBLE);
                    _spColonia.setBackgroundResource(R.drawable.red_line_error);
                    _errorSPColonia = true;
                } else {
                    _tvColoniaError.setVisibility(View.INVISIBLE);
                    _spColonia.setBackground(null);
                    _errorSPColonia = false;
                }
            }

            // Flags raised on an earlier press and not yet cleared by an edit also block saving
            // here, even if this press found the field valid.
            if (!_errorETCalle && !_errorETExt && !_errorETCP && !_errorETMunicipio && !_errorETEstado && !_errorSPColonia) {

                _registroTecnicoModel.set_vcCalle(_vcCalle);
                _registroTecnicoModel.set_vcNumExt(_vcNumExt);
                _registroTecnicoModel.set_vcColonia(_vcColonia);
                _registroTecnicoModel.set_vcMunicipio(_vcMunicipio);
                _registroTecnicoModel.set_idEstado(_idEstado);
                // Reaching this line requires a CP of at least five characters. Integer.parseInt
                // still throws if those characters are not all digits.
                _registroTecnicoModel.set_iCodigoPostal(Integer.parseInt(_iCodigoPostal));

                modificarDireccionTecnico(_registroTecnicoModel);
            }

        }
    };

    private void modificarDireccionTecnico(RegistroTecnicoModel datosRegistroTecnico) {
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "modificarDireccionTecnico");
        _formBuilder.add("id_c_tecnico", String.valueOf(datosRegistroTecnico.get_idCTecnico()));
        _formBuilder.add("id_c_tecnico_direccion", String.valueOf(datosRegistroTecnico.get_idCtecnicoDireccion()));
        // Gson serialises the whole model, ids included, into one JSON string. The two ids are
        // also sent as separate form fields.
        String datosDireccion = new Gson().toJson(datosRegistroTecnico);
        _formBuilder.add("datos_direccion", datosDireccion);

        FormBody formBody = _formBuilder.build();
        // The reply is handled asynchronously in okCallBack or errorCallBack under
        // IDENTIFICADOR_MODIFICAR_DIRECCION_TECNICO.
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_MODIFICAR_DIRECCION_TECNICO).execute(new String[]{"https://servicios.example/WS/03/appTecnicos/?"});
    }

    private void obtenerDireccionTecnicoComunidad(int idUsuario, RegistroTecnicoModel datosRegistroTecnico) {
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerDireccionTecnicoComunidad");
        // onCreate always passes 0 here. The lookup is actually keyed by the technician-detail id
        // taken from the model.
        _formBuilder.add("id_usuario", String.valueOf(idUsuario));
        _formBuilder.add("id_c_tecnico_detalle", String.valueOf(datosRegistroTecnico.get_idCTecnicoDetalle()));

        FormBody formBody = _formBuilder.build();
        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_DIRECCION_TECNICO).execute(new String[]{"https://servicios.example/WS/03/appTecnicos/?"});
    }


    @Override
    public void okCallBack(JSONObject response, int identificador, String jsonResponse) {
        switch (identificador) {
            case IDENTIFICADOR_OBTENER_CP:
                try {
                    // The reply must hold a "response" object with "municipio", "estado" and an
                    // "asentamiento" array. A missing key throws JSONException, which is only
                    // printed, so any fields already filled stay as they are.
                    JSONObject data = response.getJSONObject("response");
                    String municipio = data.getString("municipio");
                    String estado = data.getString("estado");

                    // Blank values do not overwrite what the user or the loaded address already
                    // put in the field. Setting the text also runs the field's watcher, which
                    // clears any error shown on it.
                    if (!UtilsMaster.isEmptyString(municipio) && !municipio.equals(" ") && !municipio.equals("") && municipio.length() > 0) {
                        _etMunicipio.setText(municipio);
                    }

                    if (!UtilsMaster.isEmptyString(estado) && !estado.equals(" ") && !estado.equals("") && estado.length() > 0) {
                        _etEstado.setText(estado);
                    }

                    JSONArray asentamientosArray = data.getJSONArray("asentamiento");

                    // An empty array leaves the previous spinner contents and its enabled state
                    // untouched. Only a non-empty list rebuilds the list from scratch behind a new
                    // placeholder.
                    if (asentamientosArray != null && asentamientosArray.length() > 0) {
                        _asentamientosModel.clear();
                        _asentamientosModel.add(new ItemsSpinnerGenericoModel(-2, getResources().getString(R.string.seleccionaopcion)));

                        for (int i = 0; i < asentamientosArray.length(); i++) {
                            String asentamiento = asentamientosArray.getString(i);
                            // The id is the array index, not a server id. That is what lets the
                            // save listener turn position p into id p - 1.
                            _asentamientosModel.add(new ItemsSpinnerGenericoModel(i, asentamiento));
                        }

                        _spColonia.setEnabled(true);
                        _spColonia.setClickable(true);

                        _adapterSpinnerColoniaCanalCompra = new AdapterSpinnerGenericoCanalCompra(_ctx, _asentamientosModel);
                        _spColonia.setAdapter(_adapterSpinnerColoniaCanalCompra);

                        // The replacement listener also records the selection in _posicion, and
                        // otherwise clears the colonia error the same way as the one set in
                        // onCreate.
                        _spColonia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                _posicion = i;
                                if (i > 0) {
                                    _tvColoniaError.setVisibility(View.INVISIBLE);
                                    _spColonia.setBackgroundResource(0);
                                    _errorSPColonia = false;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }

                    // Al editar, preselecciona la colonia guardada del técnico
                    if (_obtenerCPEdicion && !UtilsMaster.isEmptyString(_registroTecnicoModel.get_vcColonia())) {
                        // The match is exact and case-sensitive against the loaded name. With a
                        // matching item of id 4, the spinner is set to position 5. Without a
                        // match, the selection stays on the placeholder.
                        for (int i = 0; i < _asentamientosModel.size(); i++) {
                            if (_asentamientosModel.get(i).get_textoDescriptivo().equals(_registroTecnicoModel.get_vcColonia())) {
                                _posicionColonia = _asentamientosModel.get(i).get_id();
                                _spColonia.setSelection(_posicionColonia + 1);
                                break;
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case IDENTIFICADOR_MODIFICAR_DIRECCION_TECNICO:
                // Next step of the wizard (trades). The reply body is not read.
                Intent intent = new Intent(_ctx, RegistroTecnicoOficiosActivity.class);
                // NEW_TASK together with CLEAR_TOP starts the trades step the same way the close
                // button starts the dashboard, clearing anything above an existing copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case IDENTIFICADOR_OBTENER_DIRECCION_TECNICO:
                try {
                    int idCTecnicoDireccion = 0;
                    int idCTecnicoDetalle = 0;
                    String vcCalle = "";
                    String vcNumExt = "";
                    String vcColonia = "";
                    int iCodigoPostal = 0;
                    String vcMunicipio = "";
                    String vcEstado = "";
                    int idEstado = 0;
                    // Each entry in "data" overwrites the screen in turn, so with several entries
                    // the last one is what the user sees. The locals persist between entries, so a
                    // blank value in a later entry keeps the earlier one.
                    JSONArray jsonArray = response.getJSONArray("data");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);

                            // getString throws JSONException when a key is missing. That abandons
                            // the remaining keys and entries and only logs the message.
                            if (!UtilsMaster.isEmptyString(obj.getString("id_c_tecnico_direccion"))) {
                                idCTecnicoDireccion = Integer.parseInt(obj.getString("id_c_tecnico_direccion"));
                            }

                            if (!UtilsMaster.isEmptyString(obj.getString("id_c_tecnico_detalle"))) {
                                idCTecnicoDetalle = Integer.parseInt(obj.getString("id_c_tecnico_detalle"));
                            }

                            if (!UtilsMaster.isEmptyString(obj.getString("vc_calle"))) {
                                vcCalle = obj.getString("vc_calle");
                            }

                            if (!UtilsMaster.isEmptyString(obj.getString("vc_num_ext"))) {
                                vcNumExt = obj.getString("vc_num_ext");
                            }

                            // The colonia is copied into the model so the postal-code reply can
                            // preselect it. That reply arrives after this method returns, so the
                            // flag is already set by then.
                            if (!UtilsMaster.isEmptyString(obj.getString("vc_colonia"))) {
                                vcColonia = obj.getString("vc_colonia");
                                _registroTecnicoModel.set_vcColonia(vcColonia);
                                _obtenerCPEdicion = true;
                            }

                            if (!UtilsMaster.isEmptyString(obj.getString("i_codigo_postal"))) {
                                iCodigoPostal = Integer.parseInt(obj.getString("i_codigo_postal"));
                                // A lookup is started for every entry that has a postal code.
                                // Setting the padded code in the field below also runs the field's
                                // watcher, which sends its own lookup because the text has five
                                // characters.
                                UtilsMaster.obtenerDatosCp(_ctx, RegistroTecnicoDireccionesActivity.this, iCodigoPostal, IDENTIFICADOR_OBTENER_CP);
                            }

                            if (!UtilsMaster.isEmptyString(obj.getString("vc_municipio"))) {
                                vcMunicipio = obj.getString("vc_municipio");
                            }

                            if (!UtilsMaster.isEmptyString(obj.getString("vc_estado"))) {
                                vcEstado = obj.getString("vc_estado");
                            }

                            if (!UtilsMaster.isEmptyString(obj.getString("id_estado"))) {
                                idEstado = Integer.parseInt(obj.getString("id_estado"));
                            }

                            // The ids from the server replace the ones read from preferences, so
                            // the later update request targets the loaded address record.
                            _registroTecnicoModel.set_idCTecnicoDetalle(idCTecnicoDetalle);
                            _registroTecnicoModel.set_idCtecnicoDireccion(idCTecnicoDireccion);
                            _etCalle.setText(vcCalle);
                            _etExterior.setText(vcNumExt);
                            // 0 means no postal code was loaded, and the field is left empty so
                            // its watcher does not react. The code is shown with its 5 digits
                            // (leading zeros are lost in the int), so it can be saved again.
                            if (iCodigoPostal > 0) {
                                _etCP.setText(String.format(java.util.Locale.US, "%05d", iCodigoPostal));
                            }
                            _etMunicipio.setText(vcMunicipio);

                            // The catalogue name wins over the server's vc_estado text when an
                            // entry with that id exists. Otherwise the server text, or an empty
                            // string, is shown.
                            for (int j = 0; j < _estadosModel.size(); j++) {
                                if (_estadosModel.get(j).get_id() == idEstado) {
                                    vcEstado = _estadosModel.get(j).get_textoDescriptivo();
                                    break;
                                }
                            }

                            _etEstado.setText(vcEstado);
                            // The colonia text field is filled even while hidden, so it already
                            // holds the saved value if manual mode is switched on later.
                            _etColonia.setText(vcColonia);
                        }
                    } else {
                        // Without saved data the form stays empty, and the placeholder-only
                        // spinner waits for a postal code to be typed.
                        Log.i("ERROR_OBTENER_DIRECCION", "no hay direcciones");
                    }
                } catch (JSONException e) {
                    Log.i("ERROR_OBTENER_DIRECCION", e.getMessage());
                }
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject errorResponse, int identificador, String jsonErrorResponse) {
        switch (identificador) {
            case IDENTIFICADOR_OBTENER_CP:
                Log.i("ERROR_OBTENER_CP", jsonErrorResponse);
                // Sin servicio de códigos postales: la colonia, municipio y estado se capturan a mano
                if (jsonErrorResponse.equals("2") || jsonErrorResponse.equals("3")) {
                    _etColonia.setVisibility(View.VISIBLE);
                    _spColonia.setVisibility(View.GONE);
                    // This makes the save listener validate the typed colonia instead of the
                    // spinner. Municipio and estado are enabled so they can be typed when no
                    // lookup fills them.
                    _errorTOKENSepomex = true;
                    _etMunicipio.setEnabled(true);
                    _etEstado.setEnabled(true);
                }
                break;
            case IDENTIFICADOR_MODIFICAR_DIRECCION_TECNICO:
                // A failed update is only logged. The user stays on this screen with the entered
                // values and can press the button again.
                Log.i("ERROR_MOD_DIRECCION", jsonErrorResponse);
                break;
            case IDENTIFICADOR_OBTENER_DIRECCION_TECNICO:
                Log.i("ERROR_OBTENER_DIRECCION", jsonErrorResponse);
                break;
        }
    }
}
