/*
 * Shows a full-screen dialog where the user enters a purchase channel (a name, a type picked from
 * a catalogue spinner, comments and a postal address) and posts it to a web service. Typing a
 * five-character postal code starts a lookup whose reply fills the municipality and state fields
 * and loads the neighbourhood spinner. Saving checks the required fields, maps the typed state to
 * a catalogue id, turns the models into JSON with Gson and sends them as form fields. Both
 * requests answer through okCallBack or errorCallBack, told apart by the identifier sent with
 * each. A successful save clears the form, passes the name to the host activity and dismisses the
 * dialog.
 */
package app.telrenia.wats.watsapp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerGenericoCanalCompra;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CanalCompraDireccionModel;
import app.telrenia.wats.watsapp.models.CanalCompraModel;
import app.telrenia.wats.watsapp.models.CatalogosModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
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
 * Receives web-service replies through CallBackInterface, and reports saves to a host activity
 * that implements interFaceRetornoValor.
 */
public class PopupCanalCompra extends DialogFragment implements CallBackInterface {
    /**
     * The view fields are filled by ButterKnife.bind in onCreateView and are usable only while the
     * dialog's view exists.
     */
    @BindView(R.id.pimvcerrar) ProportionalImageView _pimvCerrar;
    @BindView(R.id.etnombrecanalcompra) EditText _etNombreCanalCompra;
    @BindView(R.id.sptipocanalcompra) Spinner _spTipoCanalCompra;
    @BindView(R.id.etcomentarios) EditText _etComentarios;
    @BindView(R.id.etcallecanalcompra) EditText _etCalleCanalCompra;
    @BindView(R.id.etexteriorcanalcompra) EditText _etExteriorCanalCompra;
    @BindView(R.id.etcpcanalcompra) EditText _etCpCanalCompra;
    @BindView(R.id.spcoloniacanalcompra) Spinner _spColoniaCanalCompra;
    @BindView(R.id.etmunicipiocanalcompra) EditText _etMunicipioCanalCompra;
    @BindView(R.id.etestadocanalcompra) EditText _etEstadoCanalCompra;
    @BindView(R.id.btnguardarcanalcompra) Button _btnGuardarCanalCompra;



    private AdapterSpinnerGenericoCanalCompra _adapterSpinnerGenericoCanalCompra;
    /**
     * Replaced by a new adapter each time a postal-code lookup returns neighbourhood names.
     */
    private AdapterSpinnerGenericoCanalCompra _adapterSpinnerColoniaCanalCompra;
    /**
     * Handed to the channel-type catalogue; on save, the chosen type's id is read from this list
     * at index _posicion.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _itemsSpinnerGenericoModel = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _itemsEstadosModel = new ArrayList<>();
    /**
     * State catalogue that guardarCanalCompra scans to turn the typed state name into a numeric
     * id.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _estadosModel = new ArrayList<>();
    /**
     * Backing list of the neighbourhood spinner: one placeholder with id -2 at first, then the
     * names from the latest non-empty lookup, with ids from 0 upward.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _asentamientosModel = new ArrayList<>();
    private FragmentManager _managerDialog;

    private CanalCompraModel _canalCompraModel;
    private CanalCompraDireccionModel _canalCompraDireccionModel;

    /**
     * Index of the selected channel type; it stays 0 until the spinner reports a selection.
     */
    private int _posicion = 0;
    /**
     * Both technician ids are loaded in onViewCreated and copied into every channel model this
     * dialog builds.
     */
    private int _idTecnico = 0;
    private int _idCTecnico = 0;
    /**
     * Reused for three field groups: the fields capitalised at setup, the fields required on save,
     * and the fields cleared after a successful save.
     */
    EditText[] _arrayEditTextValidar;

    private Context _ctx;

    public interface interFaceRetornoValor {
        /**
         * In the shown code this is called only after a save succeeds, always with true and the
         * name as typed.
         */
        void avisarGuardadoCanalCompra(Boolean _respuesta, String _nombreCanalCompra);
    }

    /**
     * Tags passed with each request and switched on in the callbacks, so a save reply is not
     * handled as a postal-code reply.
     */
    public static final int IDENTIFICADOR_GUARDAR_CANAL_COMPRA = 0;
    public static final int IDENTIFICADOR_OBTENER_CP = 1;

    /**
     * Set in onAttach from the host activity; it stays null if the activity does not implement the
     * interface.
     */
    public interFaceRetornoValor _interfaceRetornoValor;

    private FormBody.Builder _formBuilder = new FormBody.Builder();
    private Gson _gson = new Gson();

    public static PopupCanalCompra newInstance() {
        return new PopupCanalCompra();
    }

    public PopupCanalCompra() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the app's dialog theme with no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_canal_compra, container, false);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The view's context is kept for the adapters and the web-service calls made later from
        // listeners and callbacks.
        _ctx = view.getContext();
        _managerDialog = getActivity().getSupportFragmentManager();


        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        // Adjust-resize shrinks the dialog when the keyboard opens, so the lower fields can still
        // be scrolled to.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Both preferences are parsed as ints here, before any listener is set up.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));
        _idCTecnico  = Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_c_tecnico"));



        // The placeholder keeps the spinner non-empty, so the selected position read in
        // guardarCanalCompra points at a real item even before any lookup.
        _asentamientosModel.add(new ItemsSpinnerGenericoModel(-2,getResources().getString(R.string.seleccionaopcion)));
        _adapterSpinnerColoniaCanalCompra = new AdapterSpinnerGenericoCanalCompra(_ctx,_asentamientosModel);
        _spColoniaCanalCompra.setAdapter(_adapterSpinnerColoniaCanalCompra);

        _estadosModel = CatalogosModel.obtenerEstadosRepublica(_itemsEstadosModel);

        // The neighbourhood spinner stays locked until a lookup returns at least one name.
        _spColoniaCanalCompra.setEnabled(false);
        _spColoniaCanalCompra.setClickable(false);

        // The same array is later reassigned in guardarCanalCompra and okCallBack, so its contents
        // depend on which ran last.
        UtilsMaster.capitalizeFirstLetter(_arrayEditTextValidar = new EditText[] {
                _etNombreCanalCompra,_etCalleCanalCompra,_etMunicipioCanalCompra,_etEstadoCanalCompra
        });


        _etCpCanalCompra.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                System.out.println("Conteo before: " + i1);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // A complete postal code has 5 digits; then look up its data
                if(_etCpCanalCompra.length() == 5){
                    // Leading zeros are dropped by the int conversion: the text 01234 is sent as
                    // 1234.
                    int cp = Integer.parseInt(_etCpCanalCompra.getText().toString());
                    UtilsMaster.obtenerDatosCp(_ctx,PopupCanalCompra.this,cp,IDENTIFICADOR_OBTENER_CP);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        _adapterSpinnerGenericoCanalCompra = new AdapterSpinnerGenericoCanalCompra(_ctx,CatalogosModel.obtenerTiposCanalCompra(_itemsSpinnerGenericoModel));
        _spTipoCanalCompra.setAdapter(_adapterSpinnerGenericoCanalCompra);

        _spTipoCanalCompra.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int posicion, long l) {

                // Only the index is kept; the type's id is looked up from it at save time.
                _posicion = posicion;


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        _btnGuardarCanalCompra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guardarCanalCompra();
            }
        });

        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing also runs onDismiss, which forwards the event to the host activity
                // when it listens for it.
                getDialog().dismiss();
            }
        });

    }


    private void guardarCanalCompra(){
        String nombreCanalCompra = _etNombreCanalCompra.getText().toString().trim();
        String comentarios = _etComentarios.getText().toString().trim();
        String calleCanalCompra = _etCalleCanalCompra.getText().toString().trim();
        String exteriorCanalCompra = _etExteriorCanalCompra.getText().toString().trim();
        // If no lookup filled the list, the placeholder is still selected; it is not stored.
        ItemsSpinnerGenericoModel colonia = _asentamientosModel.get(_spColoniaCanalCompra.getSelectedItemPosition());
        // A name chosen from a lookup is stored trimmed; only the -2 placeholder becomes an empty
        // string.
        String coloniaCanalCompra = colonia.get_id() != -2 ? colonia.get_textoDescriptivo().trim() : "";
        String municipioCanalCompra = _etMunicipioCanalCompra.getText().toString().trim();
        String estadoCanalCompra = _etEstadoCanalCompra.getText().toString().trim();
        String cpCanalCompra = _etCpCanalCompra.getText().toString().trim();

        // Zero doubles as "no match", so a catalogue entry whose id is 0 could not be told apart
        // here.
        int idEstado = 0;

        // The state text is trimmed, and it is matched case-insensitively. idEstado stays 0
        // when no name matches, and the last match wins if several do.
        for(int indice = 0; indice<_estadosModel.size();indice++){
            if(estadoCanalCompra.toUpperCase().equals(_estadosModel.get(indice).get_textoDescriptivo().toUpperCase())){
                idEstado = _estadosModel.get(indice).get_id();
            }
        }

        // Saving continues only when this returns true and a typed state matched, else the state
        // field is marked. Comments are not checked, and an empty state is sent as id 0.
        boolean estadoValido = idEstado != 0 || estadoCanalCompra.isEmpty();
        if (!estadoValido) {
            _etEstadoCanalCompra.setError("Estado no válido");
        }
        // This list adds the exterior number and the postal code to the required fields and leaves
        // out the state, which estadoValido covers instead.
        if(UtilsMaster.obtenerCamposVaciosEditText( _arrayEditTextValidar = new EditText[] {
                _etNombreCanalCompra,_etCalleCanalCompra,_etExteriorCanalCompra,_etMunicipioCanalCompra,_etCpCanalCompra
        }) && estadoValido){
            // The postal code is parsed again here, so 01234 is saved as 1234; the neighbourhood
            // is the spinner's name or an empty string.
            _canalCompraDireccionModel = new CanalCompraDireccionModel(calleCanalCompra,"",exteriorCanalCompra,coloniaCanalCompra,municipioCanalCompra,idEstado,Integer.parseInt(cpCanalCompra));
            // The type id comes from the list entry at the spinner's last reported position; the
            // first argument is passed as 0.
            _canalCompraModel = new CanalCompraModel(0, _idTecnico, _idCTecnico,_itemsSpinnerGenericoModel.get(_posicion).get_id(),nombreCanalCompra,comentarios,_canalCompraDireccionModel);
            // The user and business ids posted beside the model are fixed values here, separate
            // from the technician ids held inside it.
            registrarCanalCompra(0,1,_canalCompraModel);
        }
    }


    private void registrarCanalCompra(int _idUsuario,int _idNegocio,CanalCompraModel _objCanalCompra){
        // A fresh builder on each call keeps the fields of an earlier attempt out of this request.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv","registrarCanalCompra");
        _formBuilder.add("id_usuario",String.valueOf(_idUsuario));
        _formBuilder.add("id_negocio",String.valueOf(_idNegocio));
        // The whole channel model, with its address, travels as a single JSON string in the
        // canal_compra field.
        String jsonCanalCompra = _gson.toJson(_objCanalCompra);
        _formBuilder.add("canal_compra",jsonCanalCompra);
        FormBody formBody = _formBuilder.build();
        // The identifier makes the reply arrive in the save case of okCallBack or errorCallBack.
        new UtilsMaster.WSCall(formBody,_ctx,this,IDENTIFICADOR_GUARDAR_CANAL_COMPRA).execute(new String[]{"https://api.example/WS/03/appTecnicos/?"});

    }

    @Override
    public void okCallBack(JSONObject _data, int _indentificador, String _dataResponse) {
        switch (_indentificador){
            case IDENTIFICADOR_GUARDAR_CANAL_COMPRA:
                // The reply's "data" must be a decimal integer, or parseInt throws. A positive
                // value is the new record's id. Zero or a negative value leaves the dialog open
                // with its input.
                if(Integer.parseInt(_data.optString("data"))>0) {
                    int idNuevoRegistro = Integer.parseInt(_data.optString("data"));
                    // The name is read before the fields are cleared, since clearing would empty
                    // it.
                    String nombreCanalCompra = _etNombreCanalCompra.getText().toString();
                    UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar = new EditText[]{
                            _etNombreCanalCompra, _etComentarios, _etCalleCanalCompra, _etExteriorCanalCompra, _etCpCanalCompra,
                            _etMunicipioCanalCompra, _etEstadoCanalCompra
                    });
                    // The host is told first, while the dialog is still showing, and the dialog is
                    // dismissed after.
                    _interfaceRetornoValor.avisarGuardadoCanalCompra(true, nombreCanalCompra);
                    getDialog().dismiss();
                }
                break;

            case IDENTIFICADOR_OBTENER_CP:

                try {
                    // getJSONObject and getString throw JSONException when a key is missing, which
                    // skips the rest of this case and only prints the trace.
                    JSONObject objRespuesta = _data.getJSONObject("response");
                    String municipio = objRespuesta.getString("municipio");
                    String estado = objRespuesta.getString("estado");

                    // A blank value leaves whatever the user typed in that field untouched.
                    if(municipio.trim().length() > 0) {
                        _etMunicipioCanalCompra.setText(municipio);
                    }

                    if(estado.trim().length() > 0) {
                        _etEstadoCanalCompra.setText(estado);
                    }


                    // Read after the two text fields are set, so a reply without this array still
                    // fills them.
                    JSONArray jsonAsentamientos = objRespuesta.getJSONArray("asentamiento");

                    // An empty array keeps the previous list, adapter and enabled state of the
                    // spinner.
                    if(jsonAsentamientos != null && jsonAsentamientos.length() > 0){
                        _asentamientosModel.clear();

                        for(int indice =0; indice<jsonAsentamientos.length();indice++){
                            String colonia = jsonAsentamientos.getString(indice);
                                // Each name's index becomes its id, so it never equals the -2
                                // placeholder that guardarCanalCompra discards.
                                _asentamientosModel.add(new ItemsSpinnerGenericoModel(indice,colonia));
                        }

                        _spColoniaCanalCompra.setEnabled(true);
                        _spColoniaCanalCompra.setClickable(true);

                        // The new adapter makes the spinner show the first looked-up name as
                        // selected.
                        _adapterSpinnerColoniaCanalCompra = new AdapterSpinnerGenericoCanalCompra(_ctx,_asentamientosModel);
                        _spColoniaCanalCompra.setAdapter(_adapterSpinnerColoniaCanalCompra);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _indentificador, String _dataResponse) {
        switch (_indentificador){
            case IDENTIFICADOR_GUARDAR_CANAL_COMPRA:
                // Failures are only printed: the dialog stays open with its input kept and the
                // user sees no message.
                System.out.println(_dataResponse);
                break;

            case IDENTIFICADOR_OBTENER_CP:
                System.out.println(_dataResponse);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Placed after super.onStart(), which shows the dialog, so the full-screen size is applied
        // to a window that exists.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try{
            // getActivity() is the host the fragment is attaching to; a host that does not
            // implement the interface only produces a log entry.
            _interfaceRetornoValor = (interFaceRetornoValor) getActivity();
        }catch (ClassCastException e){
            Log.i("Error", "onAttach "+e.getMessage());
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        // Forwards the dismiss to the host activity only when it implements OnDismissListener.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);

        }
    }
}
