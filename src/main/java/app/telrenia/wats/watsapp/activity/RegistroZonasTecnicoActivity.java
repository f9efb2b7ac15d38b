/*
 * Lets a technician turn portal affiliation on or off and keep a list of work zones. Each zone is
 * shown as an inflated row in a LinearLayout, and those rows also hold the data for the next save.
 * onCreate reads the technician ids and affiliation flag from PreferenciasUsuario, sets the
 * switch, and asks the web service for the zones already saved, which okCallBack turns into rows.
 * The search icon sends the typed text to the service, the results open in
 * PopupListadoZonasTecnico, and a zone handed to obtenerObjetoZonasTecnico is added as a row
 * unless its id is already shown. The next button picks a request from the stored flag and the
 * switch, and okCallBack or errorCallBack handles the answer by its integer identifier, so a
 * portal registration can lead to the zone save and then to the services screen.
 */
package app.telrenia.wats.watsapp.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoZonaTecnicoAdapter;
import app.telrenia.wats.watsapp.fragments.PopupListadoZonasTecnico;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.ZonasTecnicoModel;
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
 * Implements CallBackInterface to receive web service answers and
 * ListadoZonaTecnicoAdapter.ActivityCommunicatorObjetos to receive single zones; both entry points
 * work on the same fields and the same row container.
 */
public class RegistroZonasTecnicoActivity extends AppCompatActivity implements CallBackInterface, ListadoZonaTecnicoAdapter.ActivityCommunicatorObjetos {

    @BindView(R.id.pivcerrar)ProportionalImageView _pivCerrar;
    @BindView(R.id.etbuscarzona_tecnico)EditText _etBuscarZonaTecnico;
    @BindView(R.id.imvbuscar)ImageView _imvBuscar;
    /**
     * Its checked state is read only when the next button is tapped; toggling it changes
     * visibility but never changes _bAfiliado.
     */
    @BindView(R.id.swafiliacion)Switch _swAfiliacion;
    @BindView(R.id.llcontenedor_afiliacion)LinearLayout _llContenedorAfiliacion;
    /**
     * Holds the zone area; it is set INVISIBLE when affiliation is off, which hides it but keeps
     * its layout space, unlike GONE.
     */
    @BindView(R.id.svcontenedor)ScrollView _svContenedor;
    @BindView(R.id.btnsiguiente)Button _btnSiguiente;
    @BindView(R.id.btnatras)Button _btnAtras;
    /**
     * Each child is one inflated zone row whose views are tagged id_estado, vc_zona, i_rango and
     * id_zona_rango; these rows are the only place the pending zone list lives, read back by
     * obtenerZonasDynamic and by the duplicate check.
     */
    @BindView(R.id.llcontenedor_zonas)LinearLayout _llContenedorZonas;

    private Context _ctx;
    /**
     * Each request method builds a new one, so the parameters of an earlier request are never sent
     * with the next one.
     */
    private FormBody.Builder _formBuilder;
    Activity _activity;

    private FragmentManager _managerDialog;

    /**
     * Fields cleared after a zone row is added; it holds only the search box.
     */
    private EditText[] _arrayEditTextValidar;

    /**
     * These point only at the views of the row built most recently; each new row overwrites them,
     * so they cannot be used to reach an older row.
     */
    private TextView _tvIdIdEstadoDynamic, _tvZonaDynamic, _tvCPDynamic, _tvIdZonaDynamic;
    private ImageView _btnEliminarItemDynamic;

    /**
     * Filled in onCreate from the preferences; any value not above 0 ends up stored as 0.
     */
    private int _idCTecnicoDetalle      = 0;
    /**
     * Affiliation flag as stored; the save branches test for exactly 0 and 1, and it also sets the
     * switch's starting state.
     */
    private int _bAfiliado              = 0;
    private int _idTecnico              = 0;
    private int _idCTecnico             = 0;
    private String _vcZona              = "";
    private int _idZona                 = 0;
    /**
     * Set by the save button just before registrarTecnicoPortal and read again in okCallBack when
     * that answer arrives, so it carries the requested value from the request to its callback.
     */
    private int _bPortalOficio          = 0;

    /**
     * Scratch reference shared by every loop that builds a model; each pass assigns a fresh
     * instance before filling it.
     */
    private ZonasTecnicoModel _zonaObject;
    /**
     * Search results; cleared and refilled on every non-empty search answer, then handed to the
     * popup.
     */
    private ArrayList<ZonasTecnicoModel> _listaZonasTecnicoModel = new ArrayList<>();
    /**
     * Zones already saved on the server, filled from the answer to obtenerZonasTrabajoTecnico and
     * then drawn as rows.
     */
    private ArrayList<ZonasTecnicoModel> _listaGetZonasTecnicoModel = new ArrayList<>();

    /**
     * Each request passes one of these to WSCall, and the same number selects the branch in
     * okCallBack and errorCallBack, so the four values must stay distinct.
     */
    private static final int IDENTIFICADOR_OBTENER_ZONAS_TRABAJO           = 0;
    private static final int IDENTIFICADOR_REGISTRAR_ZONAS_RANGO           = 1;
    private static final int IDENTIFICADOR_REGISTRAR_TECNICO_PORTAL        = 2;
    private static final int IDENTIFICADOR_OBTENER_ZONAS_TRABAJO_TECNICO   = 3;

    /**
     * The listeners and callbacks read the ids and flags through these accessors rather than
     * through the fields directly.
     */
    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    public int get_idCTecnicoDetalle() {
        return _idCTecnicoDetalle;
    }

    public void set_idCTecnicoDetalle(int _idCTecnicoDetalle) {
        this._idCTecnicoDetalle = _idCTecnicoDetalle;
    }

    public int get_bAfiliado() {
        return _bAfiliado;
    }

    public void set_bAfiliado(int _bAfiliado) {
        this._bAfiliado = _bAfiliado;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public int get_idCTecnico() {
        return _idCTecnico;
    }

    public void set_idCTecnico(int _idCTecnico) {
        this._idCTecnico = _idCTecnico;
    }

    public int get_bPortalOficio() {
        return _bPortalOficio;
    }

    public void set_bPortalOficio(int _bPortalOficio) {
        this._bPortalOficio = _bPortalOficio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro_zonas_tecnico);

        // Both references are this activity; they are set before any listener or request uses
        // them, since WSCall and the inflater read _ctx.
        _ctx = this;
        _activity = this;

        // Binds the @BindView fields; every view access below depends on this running right after
        // setContentView.
        ButterKnife.bind(this);
        if(_ctx != null){
            set_ctx(_ctx);
        }

        _managerDialog = getSupportFragmentManager();

        //Lista datos editText
        _arrayEditTextValidar = new EditText[]{_etBuscarZonaTecnico};

        //Obtenemos el id del técnico registrado
        PreferenciasUsuario _preferenciasUsuario = new PreferenciasUsuario(RegistroZonasTecnicoActivity.this);
        // Integer.parseInt throws NumberFormatException when a stored value is null or not a plain
        // integer, so all four preferences must hold numbers when the screen opens.
        _idCTecnicoDetalle = Integer.parseInt(_preferenciasUsuario.obtenerReferencia("user_id_c_tecnico_detalle"));
        _bAfiliado = Integer.parseInt(_preferenciasUsuario.obtenerReferencia("user_b_afiliado"));
        _idTecnico = Integer.parseInt(_preferenciasUsuario.obtenerReferencia("user_id_p"));
        _idCTecnico = Integer.parseInt(_preferenciasUsuario.obtenerReferencia("user_id_c_tecnico"));

        //Comprobamos que exista algún valor en la variable _idCTecnicoDetalle
        if(_idCTecnicoDetalle > 0){
            // The setter writes this same field, so the checks only turn a negative value into 0:
            // for example -1 becomes 0, while 57 stays 57.
            set_idCTecnicoDetalle(_idCTecnicoDetalle);
        } else{
            set_idCTecnicoDetalle(0);
        }

        //Comprobamos que exista algún valor en la variable _bAfiliado
        if(_bAfiliado > 0){
            set_bAfiliado(_bAfiliado);
        } else{
            set_bAfiliado(0);
        }

        //Comprobamos que exista algún valor en la variable _idTecnico
        if(_idTecnico > 0){
            set_idTecnico(_idTecnico);
        } else{
            set_idTecnico(0);
        }

        //Comprobamos que exista algún valor en la variable _idCTecnico
        if(_idCTecnico > 0){
            set_idCTecnico(_idCTecnico);
        } else{
            set_idCTecnico(0);
        }

        // The switch starts from the stored flag; no change listener is attached yet, so
        // setChecked fires nothing and the visibility is set by hand in both branches.
        if(get_bAfiliado() == 0){
            _swAfiliacion.setChecked(false);
            _svContenedor.setVisibility(View.INVISIBLE);
        } else{
            _swAfiliacion.setChecked(true);
            _svContenedor.setVisibility(View.VISIBLE);
        }

        //Obtener zonas de trabajo registradas
        obtenerZonasTrabajoTecnico(_idCTecnicoDetalle);

        //Mostramos u ocultamos las zonas según la afiliación
        _swAfiliacion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only visibility changes here; the choice takes effect when the next button reads
                // isChecked.
                if(isChecked){
                    _svContenedor.setVisibility(View.VISIBLE);
                } else{
                    _svContenedor.setVisibility(View.INVISIBLE);
                }
            }
        });

        //Ir al dashboard del técnico
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent _intentDashboad = new Intent(_ctx, DashboardActivity.class);
                // NO_HISTORY keeps the dashboard out of the back stack once the user leaves it;
                // this screen is not finished here.
                _intentDashboad.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(_intentDashboad, ActivityOptions.makeSceneTransitionAnimation(RegistroZonasTecnicoActivity.this).toBundle());
            }
        });

        //Obtener zonas técnico
        _imvBuscar.setOnClickListener(_listenerBuscar);

        // Registrar datos
        _btnSiguiente.setOnClickListener(_listenerGuardar);

        //Regresar a la actividad anterior
        _btnAtras.setOnClickListener(_listenerAtras);
    }

    /**
     * Método que nos permite obtener las zonas registradas por el técnico
     * */
    private ArrayList<ZonasTecnicoModel> obtenerZonasDynamic(){
        //Obtenemos las zonas
        ArrayList<ZonasTecnicoModel> _listaZonasTecnico = new ArrayList<>();

        //Recorremos la información del LinearLayout
        int _iTotalChild = _llContenedorZonas.getChildCount();

        // Walks the rows in display order, so the returned list follows the order in which zones
        // were loaded or added.
        for(int _i = 0; _i < _iTotalChild; _i++){
            View _zonasTecnico           = _llContenedorZonas.getChildAt(_i);
            // Each lookup searches one row's subtree, and getTag returns the tag string itself, so
            // these four strings are the plain tag names the row was built with.
            String _id_estado              = _zonasTecnico.findViewWithTag("id_estado").getTag().toString();
            String _vc_zona                = _zonasTecnico.findViewWithTag("vc_zona").getTag().toString();
            String _i_rango                = _zonasTecnico.findViewWithTag("i_rango").getTag().toString();
            String _id_zona_rango          = _zonasTecnico.findViewWithTag("id_zona_rango").getTag().toString();

            //Cambiamos el nombre del TAG
            _zonasTecnico.findViewWithTag("id_estado").setTag(""+_id_estado + _i);
            // Appending the row index gives each tag a name unique to this pass; for example, in
            // row 2 id_estado becomes id_estado2, and the lookups below use the suffixed name.
            _zonasTecnico.findViewWithTag("vc_zona").setTag(""+_vc_zona + _i);
            _zonasTecnico.findViewWithTag("i_rango").setTag(""+_i_rango + _i);
            _zonasTecnico.findViewWithTag("id_zona_rango").setTag(""+_id_zona_rango + _i);

            // The number is read from the row's text, not its tag; a blank or non-numeric text
            // makes parseInt throw NumberFormatException.
            int _idEstado          = Integer.parseInt(((TextView) _zonasTecnico.findViewWithTag("id_estado"+_i)).getText().toString().trim());
            int _idZonaRango       = Integer.parseInt(((TextView) _zonasTecnico.findViewWithTag("id_zona_rango"+_i)).getText().toString().trim());
            String _vcZona         = ((TextView) _zonasTecnico.findViewWithTag("id_zona_rango"+_i)).getText().toString().trim();

            // Only the state id and the zone range id are set; the other model fields keep
            // whatever ZonasTecnicoModel holds by default when the list is serialized.
            _zonaObject = new ZonasTecnicoModel();
            _zonaObject.set_idEstado(_idEstado);
            _zonaObject.set_idZonaRango(_idZonaRango);

            // The plain tags are put back, so a later save or the duplicate check finds the row.
            _zonasTecnico.findViewWithTag("id_estado"+_i).setTag(_id_estado);
            _zonasTecnico.findViewWithTag("vc_zona"+_i).setTag(_vc_zona);
            _zonasTecnico.findViewWithTag("i_rango"+_i).setTag(_i_rango);
            _zonasTecnico.findViewWithTag("id_zona_rango"+_i).setTag(_id_zona_rango);

            //Agregamos información al ArrayList
            _listaZonasTecnico.add(_zonaObject);
        }

        // The list is empty when no row is shown, and both save paths then show
        // R.string.error_zonas instead of sending.
        return _listaZonasTecnico;
    }

    /**
     * Método que nos permite buscar las zonas de trabajo
     * según el texto capturado por el técnico
     * */
    private View.OnClickListener _listenerBuscar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The text is trimmed, and when UtilsMaster.isEmptyString reports it empty, no request
            // is sent and no message is shown.
            String _buscar = _etBuscarZonaTecnico.getText().toString().trim();

            if(!UtilsMaster.isEmptyString(_buscar)){
                obtenerZonasTrabajo(_buscar);
            }
        }
    };

    /**
     * Starts RegistroTecnicoOficiosActivity as a new activity without finishing this one.
     */
    private View.OnClickListener _listenerAtras = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Regresamos a la actividad
            Intent _regresarActividad = new Intent(_ctx, RegistroTecnicoOficiosActivity.class);
            startActivity(_regresarActividad, ActivityOptions.makeSceneTransitionAnimation(
                    RegistroZonasTecnicoActivity.this).toBundle());
        }
    };

    /**
     *  Método que permite registrar la información del técnico
     *  para maquila de servicios
     * */

    private View.OnClickListener _listenerGuardar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // First-time affiliation needs four things: not yet affiliated, switch on, and both
            // ids above 0. Zones are not sent here; okCallBack sends them once the portal
            // registration answers. If either id is 0, this branch does nothing, and neither do
            // the others below, because all of them need a different flag or switch state.
            if((get_bAfiliado() == 0) && (_swAfiliacion.isChecked()) && (get_idTecnico() > 0) && (get_idCTecnico() > 0)){
                set_bPortalOficio(1);

                registrarTecnicoPortal(get_idTecnico(), get_idCTecnico(), get_bPortalOficio());
            }

            // Not affiliated and switch off: nothing is sent and the dashboard opens. This cannot
            // overlap the check above, since the two test opposite switch states.
            if((get_bAfiliado() == 0) && (!_swAfiliacion.isChecked())){
                //Regresar al dashboard
                Intent _dashboard = new Intent(_ctx, DashboardActivity.class);
                _dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(_dashboard, ActivityOptions.makeSceneTransitionAnimation(
                        RegistroZonasTecnicoActivity.this).toBundle());
            }

            //Comprobamos si el técnico esta afiliado
            if((get_bAfiliado() == 1) && (!_swAfiliacion.isChecked())){
                // Affiliated but switched off: asks the portal to drop the affiliation with flag
                // 0; okCallBack then stores 0 in the preferences and opens the dashboard.
                set_bPortalOficio(0);

                registrarTecnicoPortal(get_idTecnico(), get_idCTecnico(), get_bPortalOficio());
            } else if((get_bAfiliado() == 1) && (_swAfiliacion.isChecked())){
                // Already affiliated and switched on: no portal call is needed, so the rows are
                // read and sent directly.
                set_bPortalOficio(1);

                ArrayList<ZonasTecnicoModel> _zonasTecnico = obtenerZonasDynamic();

                // With no rows, the user sees R.string.error_zonas and nothing is sent.
                if(_zonasTecnico.size() > 0){
                    registrarZonasRangoTecnicoPortal(get_idCTecnicoDetalle(), _zonasTecnico);
                }
                else{
                    //Mensaje validación
                    UtilsMaster _utils = new UtilsMaster();
                    _utils.enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_zonas),_activity);
                }
            }
        }
    };

    /**
     * Método que permite obtener las zonas de trabajo
     * que coinciden con la búsqueda
     * */
    private void obtenerZonasTrabajo(String _vcZona){
        //Cargamos la información del formBuilder
        _formBuilder = new FormBody.Builder();
        //Indicamos el método del Endpoint a usar
        _formBuilder.add("ws_serv", "obtenerZonasTrabajo");
        _formBuilder.add("vc_buscar", _vcZona);

        //Cargamos la información en el constructor
        FormBody _requestBodyWS = _formBuilder.build();

        //Mandamos llamar la clase y el método que nos permitira realizar la petición de conexión al WebServer
        UtilsMaster.WSCall _wsCall = new UtilsMaster.WSCall(_requestBodyWS, _ctx, RegistroZonasTecnicoActivity.this, IDENTIFICADOR_OBTENER_ZONAS_TRABAJO);

        // All four requests post to the same endpoint; only ws_serv and the other form fields tell
        // them apart.
        final String _url = "https://servicios.example/WS/03/appTecnicos/?";
        _wsCall.execute(_url);
    }

    /**
     * Método que permite registrar las zonas de rango que
     * el técnico proporciono en el dispositivo móvil
     * */
    private void registrarZonasRangoTecnicoPortal(int _idCTecnicoDetalle, ArrayList<ZonasTecnicoModel> _lista){
        //Cargamos la información del formBuilder
        _formBuilder = new FormBody.Builder();
        //Indicamos el método del Endpoint a usar
        _formBuilder.add("ws_serv", "registrarZonasRangoTecnicoPortal");
        // The zones are tied to the detail id, not to the two technician ids that
        // registrarTecnicoPortal sends.
        _formBuilder.add("id_c_tecnico_detalle", String.valueOf(_idCTecnicoDetalle));
        //Parseamos la lista a un arreglo json
        String _listaZonas = new Gson().toJson(_lista);
        // Gson turns the list into one JSON array string sent as a single form field, one element
        // per row in display order.
        _formBuilder.add("zonas_rango", _listaZonas);

        //Cargamos la información en el constructor
        FormBody _requestBodyWS = _formBuilder.build();

        //Mandamos llamar la clase y el método que nos permitira realizar la petición de conexión al WebServer
        UtilsMaster.WSCall _wsCall = new UtilsMaster.WSCall(_requestBodyWS, _ctx, RegistroZonasTecnicoActivity.this, IDENTIFICADOR_REGISTRAR_ZONAS_RANGO);

        final String _url = "https://servicios.example/WS/03/appTecnicos/?";
        _wsCall.execute(_url);
    }

    /**
     * Método que nos permite registrar al técnico en el portal
     * */
    private void registrarTecnicoPortal(int _idTecnico, int _idCTecnico, int _bPortalOficio){
        //Cargamos la información del formBuilder
        _formBuilder = new FormBody.Builder();
        //Indicamos el método del Endpoint a usar
        _formBuilder.add("ws_serv", "registrarTecnicoPortal");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_c_tecnico", String.valueOf(_idCTecnico));
        // Sent as the text 0 or 1; the same value stays in _bPortalOficio for the callback.
        _formBuilder.add("b_portal_oficio", String.valueOf(_bPortalOficio));

        //Cargamos la información en el constructor
        FormBody _requestBodyWS = _formBuilder.build();

        //Mandamos llamar la clase y el método que nos permitira realizar la petición de conexión al WebServer
        UtilsMaster.WSCall _wsCall = new UtilsMaster.WSCall(_requestBodyWS, _ctx, RegistroZonasTecnicoActivity.this, IDENTIFICADOR_REGISTRAR_TECNICO_PORTAL);

        final String _url = "https://servicios.example/WS/03/appTecnicos/?";
        _wsCall.execute(_url);
    }

    /**
     * Método que nos permite obtener las zonas registradas por el técnico
     * */
    private void obtenerZonasTrabajoTecnico(int _idCTecnicoDetalle){
        //Cargamos la información del formBuilder
        _formBuilder = new FormBody.Builder();
        //Indicamos el método del Endpoint a usar
        _formBuilder.add("ws_serv", "obtenerZonasTrabajoTecnico");
        // Called from onCreate after a negative detail id has already been turned into 0.
        _formBuilder.add("id_c_tecnico_detalle", String.valueOf(_idCTecnicoDetalle));

        //Cargamos la información en el constructor
        FormBody _requestBodyWS = _formBuilder.build();

        //Mandamos llamar la clase y el método que nos permitira realizar la petición de conexión al WebServer
        UtilsMaster.WSCall _wsCall = new UtilsMaster.WSCall(_requestBodyWS, _ctx, RegistroZonasTecnicoActivity.this, IDENTIFICADOR_OBTENER_ZONAS_TRABAJO_TECNICO);

        final String _url = "https://servicios.example/WS/03/appTecnicos/?";
        _wsCall.execute(_url);
    }



    @Override
    public void okCallBack(JSONObject data, int identificador, String dataResponse) {
        // identificador is the number given to WSCall when the request was built; a number
        // matching no case is ignored.
        switch (identificador){
            case IDENTIFICADOR_OBTENER_ZONAS_TRABAJO:
                try {
                    // getJSONArray throws JSONException when data has no array under this key; the
                    // catch below logs it and no popup opens.
                    JSONArray arrayPropiedad = data.getJSONArray("data");

                    if ((arrayPropiedad != null) && (arrayPropiedad.length() > 0)) {
                        int _totalObjetos = arrayPropiedad.length();
                        JSONObject obj;

                        int _idZonaRango        = 0;
                        String _vcZona          = "";
                        int _iRangoInicial      = 0;
                        int _iRangoFinal        = 0;
                        int _idEstado           = 0;
                        String _busqueda        = "";

                        // Earlier results are dropped so the popup lists only the answer to the
                        // latest search.
                        if (_listaZonasTecnicoModel.size() > 0) {
                            _listaZonasTecnicoModel.clear();
                        }

                        for (int _i = 0; _i < _totalObjetos; _i++) {
                            obj = arrayPropiedad.getJSONObject(_i);

                            // obj.getString throws JSONException for a missing key, which ends the
                            // whole loop; an empty value becomes 0 or an empty string instead, for
                            // example an empty i_rango_final gives 0.
                            _idZonaRango         = (!UtilsMaster.isEmptyString(obj.getString("id_zona_rango"))) ? Integer.parseInt(obj.getString("id_zona_rango")) : 0;
                            _vcZona              = (!UtilsMaster.isEmptyString(obj.getString("vc_zona"))) ? obj.getString("vc_zona") : "";
                            _iRangoInicial       = (!UtilsMaster.isEmptyString(obj.getString("i_rango_inicial"))) ? Integer.parseInt(obj.getString("i_rango_inicial")) : 0;
                            _iRangoFinal         = (!UtilsMaster.isEmptyString(obj.getString("i_rango_final"))) ? Integer.parseInt(obj.getString("i_rango_final")) : 0;
                            _idEstado            = (!UtilsMaster.isEmptyString(obj.getString("id_estado"))) ? Integer.parseInt(obj.getString("id_estado")) : 0;
                            _busqueda            = (!UtilsMaster.isEmptyString(obj.getString("busqueda"))) ? obj.getString("busqueda") : "";

                            _zonaObject = new ZonasTecnicoModel();
                            _zonaObject.set_idZonaRango(_idZonaRango);
                            _zonaObject.set_vcZona(_vcZona);
                            _zonaObject.set_iRangoInicial(_iRangoInicial);
                            _zonaObject.set_iRangoFinal(_iRangoFinal);
                            _zonaObject.set_idEstado(_idEstado);
                            _zonaObject.set_busqueda(_busqueda);

                            //Agregamos información al ArrayList
                            _listaZonasTecnicoModel.add(_zonaObject);
                        }

                        //Desplegamos la información
                        if (_listaZonasTecnicoModel.size() > 0) {
                            // The popup receives this activity; its interface method
                            // obtenerObjetoZonasTecnico is where a zone handed back becomes a row.
                            PopupListadoZonasTecnico _dialog = PopupListadoZonasTecnico.newInstance(
                                    _listaZonasTecnicoModel, RegistroZonasTecnicoActivity.this);
                            _dialog.show(_managerDialog, "Listado opciones.");
                            _dialog.setCancelable(true);
                            return;
                        }
                    }
                } catch (JSONException _ex){
                    Log.i("ERROR_OBTENER_ZONAS", _ex.getMessage());
                }
                break;
            case IDENTIFICADOR_REGISTRAR_TECNICO_PORTAL:
                // Reads the flag the save button set before the request; 0 means the affiliation
                // was being removed.
                if(get_bPortalOficio() == 0){
                    PreferenciasUsuario _preferenciasUsuario = new PreferenciasUsuario(RegistroZonasTecnicoActivity.this);
                    // Stores the string 0 so the saved preference matches what was just sent to
                    // the portal.
                    _preferenciasUsuario.guardarAfiliarPortalOficio(String.valueOf(get_bPortalOficio()));

                    //Regresar al dashboard
                    Intent _dashboard = new Intent(_ctx, DashboardActivity.class);
                    _dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(_dashboard, ActivityOptions.makeSceneTransitionAnimation(
                            RegistroZonasTecnicoActivity.this).toBundle());
                } else{
                    PreferenciasUsuario _preferenciasUsuario = new PreferenciasUsuario(RegistroZonasTecnicoActivity.this);
                    // Stores 1, and only then reads the rows. Zones are sent only after the portal
                    // registration answered through okCallBack; an error answer goes to
                    // errorCallBack and sends nothing.
                    _preferenciasUsuario.guardarAfiliarPortalOficio(String.valueOf(get_bPortalOficio()));

                    ArrayList<ZonasTecnicoModel> _zonasTecnico = obtenerZonasDynamic();

                    if(_zonasTecnico.size() > 0){
                        //Mandamos llamar la función para registrar las zonas de trabaajo
                        registrarZonasRangoTecnicoPortal(get_idCTecnicoDetalle(), _zonasTecnico);
                    }
                    else{
                        //Mensaje validación
                        UtilsMaster _utils = new UtilsMaster();
                        _utils.enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_zonas),_activity);
                    }
                }
                break;
            case IDENTIFICADOR_REGISTRAR_ZONAS_RANGO:
                // Reached only after a successful zone save; opens the services registration
                // screen and leaves this one unfinished.
                Intent _intentRegistroServicios = new Intent(_ctx, RegistroServiciosTecnicoActivity.class);
                _intentRegistroServicios.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(_intentRegistroServicios, ActivityOptions.makeSceneTransitionAnimation(
                        RegistroZonasTecnicoActivity.this).toBundle());
                break;
            case IDENTIFICADOR_OBTENER_ZONAS_TRABAJO_TECNICO:
                try {
                    JSONArray arrayPropiedad = data.getJSONArray("data");

                    // An empty array adds no rows, so the container keeps whatever it already
                    // shows.
                    if((arrayPropiedad != null) && (arrayPropiedad.length() > 0)){
                        int _totalObjetos           = arrayPropiedad.length();
                        JSONObject obj;

                        int _idZonaRango        = 0;
                        String _vcZona          = "";
                        int _iRangoInicial      = 0;
                        int _iRangoFinal        = 0;
                        int _idEstado           = 0;
                        String _busqueda        = "";

                        // One inflater serves every row; it comes from _ctx, which is this
                        // activity.
                        LayoutInflater inflater = (LayoutInflater) get_ctx().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        for(int _i = 0; _i < _totalObjetos; _i++){
                            obj = arrayPropiedad.getJSONObject(_i);

                            _idZonaRango         = (!UtilsMaster.isEmptyString(obj.getString("id_zona_rango"))) ? Integer.parseInt(obj.getString("id_zona_rango")) : 0;
                            _vcZona              = (!UtilsMaster.isEmptyString(obj.getString("vc_zona"))) ? obj.getString("vc_zona") : "";
                            _iRangoInicial       = (!UtilsMaster.isEmptyString(obj.getString("i_rango_inicial"))) ? Integer.parseInt(obj.getString("i_rango_inicial")) : 0;
                            _iRangoFinal         = (!UtilsMaster.isEmptyString(obj.getString("i_rango_final"))) ? Integer.parseInt(obj.getString("i_rango_final")) : 0;
                            _idEstado            = (!UtilsMaster.isEmptyString(obj.getString("id_estado"))) ? Integer.parseInt(obj.getString("id_estado")) : 0;
                            _busqueda            = (!UtilsMaster.isEmptyString(obj.getString("busqueda"))) ? obj.getString("busqueda") : "";

                            _zonaObject = new ZonasTecnicoModel();
                            _zonaObject.set_idZonaRango(_idZonaRango);
                            _zonaObject.set_vcZona(_vcZona);
                            _zonaObject.set_iRangoInicial(_iRangoInicial);
                            _zonaObject.set_iRangoFinal(_iRangoFinal);
                            _zonaObject.set_idEstado(_idEstado);
                            _zonaObject.set_busqueda(_busqueda);

                            //Agregamos información al ArrayList
                            _listaGetZonasTecnicoModel.add(_zonaObject);
                        }

                        // Draws one row for each saved zone, in the order the server returned
                        // them.
                        if(_listaGetZonasTecnicoModel.size() > 0){
                            for(int _i = 0, _totalSize = _listaGetZonasTecnicoModel.size(); _i < _totalSize; _i++){
                                //Añadir vista dinamica
                                final View _addView = inflater.inflate(R.layout.fragment_item_zonas_tecnico_listado, null);

                                _tvIdIdEstadoDynamic      = _addView.findViewById(R.id.tv_id_estado);
                                _tvZonaDynamic            = _addView.findViewById(R.id.tvzona);
                                _tvCPDynamic              = _addView.findViewById(R.id.tvcp);
                                _tvIdZonaDynamic          = _addView.findViewById(R.id.tvidzona);

                                _tvIdIdEstadoDynamic.setText(String.valueOf(_listaGetZonasTecnicoModel.get(_i).get_idEstado()));
                                _tvZonaDynamic.setText(_listaGetZonasTecnicoModel.get(_i).get_vcZona());
                                // The range is shown as start/end; for example, 1000 and 1999 give
                                // 1000/1999.
                                _tvCPDynamic.setText(_listaGetZonasTecnicoModel.get(_i).get_iRangoInicial() + "/" + _listaGetZonasTecnicoModel.get(_i).get_iRangoFinal());
                                _tvIdZonaDynamic.setText(String.valueOf(_listaGetZonasTecnicoModel.get(_i).get_idZonaRango()));

                                //Agregamos TAG
                                _tvIdIdEstadoDynamic.setTag("id_estado");
                                _tvZonaDynamic.setTag("vc_zona");
                                _tvCPDynamic.setTag("i_rango");
                                // These tag names are the keys that obtenerZonasDynamic and
                                // obtenerObjetoZonasTecnico look for, so renaming them here breaks
                                // both.
                                _tvIdZonaDynamic.setTag("id_zona_rango");

                                _btnEliminarItemDynamic = _addView.findViewById(R.id.btneliminaritem);

                                _btnEliminarItemDynamic.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String _mensaje = getResources().getString(R.string.eliminaritem);

                                        // Passes this row's own view, captured as final, to
                                        // UtilsMaster.mensajeConfirmacionEliminarItem together
                                        // with the confirmation text, so each button acts on its
                                        // own row.
                                        UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, _mensaje, _addView, _activity);
                                    }
                                });

                                _llContenedorZonas.addView(_addView);
                            }
                        }
                    }
                } catch (JSONException _ex){
                    // A JSONException in the parsing loop means no rows are drawn for this answer,
                    // since drawing starts only after every object is parsed.
                    Log.i("ERROR_OBTENER_ZONAS_T", _ex.getMessage());
                }
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject data, int identificador, String dataResponse) {
        // Failures are only logged with dataResponse; the user gets no message and the screen
        // stays as it was.
        switch (identificador){
            case IDENTIFICADOR_OBTENER_ZONAS_TRABAJO:
                Log.i("ERROR_OBTENER_ZONAS", dataResponse);
                break;
            case IDENTIFICADOR_REGISTRAR_ZONAS_RANGO:
                Log.i("ERROR_REGISTRAR_ZONAS", dataResponse);
                break;
            case IDENTIFICADOR_REGISTRAR_TECNICO_PORTAL:
                Log.i("ERROR_REGISTRAR_TECNICO", dataResponse);
                break;
            case IDENTIFICADOR_OBTENER_ZONAS_TRABAJO_TECNICO:
                Log.i("ERROR_OBTENER_ZONAS_T", dataResponse);
                break;
        }
    }

    /**
     * Adds a zone as a new row, but refuses ids of 0 or less and ids already shown. Example: with
     * rows 15 and 22 shown, an incoming 22 matches at the second row, shows
     * R.string.zona_rango_identica and empties the search box.
     */
    @Override
    public void obtenerObjetoZonasTecnico(final ZonasTecnicoModel _objeto) {
        boolean _bZonaChecked = false;

        if(_objeto.get_idZonaRango() > 0){
            int _iTotalChild = _llContenedorZonas.getChildCount();

            LayoutInflater inflater = (LayoutInflater) _ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated before the duplicate check and simply dropped when a duplicate
            // is found.
            final View _addView = inflater.inflate(R.layout.fragment_item_zonas_tecnico_listado, null);

            for (int _i = 0; _i < _iTotalChild; _i++){
                View _zonasTecnico           = _llContenedorZonas.getChildAt(_i);
                // Finds each row's id view by its plain tag, which is present because
                // obtenerZonasDynamic restores the plain names after every read.
                int _idZonaR                 = Integer.parseInt(((TextView) _zonasTecnico.findViewWithTag("id_zona_rango")).getText().toString().trim());

                if(_idZonaR == _objeto.get_idZonaRango()){
                    //Mensaje validación
                    UtilsMaster _utils = new UtilsMaster();
                    _utils.enviarMensajeUsuario(_ctx, getResources().getString(R.string.zona_rango_identica),_activity);

                    _etBuscarZonaTecnico.setText("");

                    _bZonaChecked = true;
                    break;
                }
            }

            // The row is built the same way as the rows loaded from the server, so a save reads it
            // back the same way.
            if(!_bZonaChecked){
                //Añadir vista dinamica
                _tvIdIdEstadoDynamic      = _addView.findViewById(R.id.tv_id_estado);
                _tvZonaDynamic            = _addView.findViewById(R.id.tvzona);
                _tvCPDynamic              = _addView.findViewById(R.id.tvcp);
                _tvIdZonaDynamic          = _addView.findViewById(R.id.tvidzona);

                _tvIdIdEstadoDynamic.setText(String.valueOf(_objeto.get_idEstado()));
                _tvZonaDynamic.setText(_objeto.get_vcZona());
                _tvCPDynamic.setText(_objeto.get_iRangoInicial() + "/" + _objeto.get_iRangoFinal());
                _tvIdZonaDynamic.setText(String.valueOf(_objeto.get_idZonaRango()));

                //Agregamos TAG
                _tvIdIdEstadoDynamic.setTag("id_estado");
                _tvZonaDynamic.setTag("vc_zona");
                _tvCPDynamic.setTag("i_rango");
                _tvIdZonaDynamic.setTag("id_zona_rango");

                //Eliminar item, incio
                _btnEliminarItemDynamic = _addView.findViewById(R.id.btneliminaritem);

                _btnEliminarItemDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String _mensaje = getResources().getString(R.string.eliminaritem);

                        UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, _mensaje, _addView, _activity);
                    }
                });
                //Eliminar item, fin

                _llContenedorZonas.addView(_addView);

                //limpiar campos
                UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);
                // Clears the search box, the only field in _arrayEditTextValidar, then calls
                // UtilsMaster.sendScroll on the container with 130.
                UtilsMaster.sendScroll(_svContenedor, 130);

                final Handler handler = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(250);
                        } catch (InterruptedException e) {}
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                            }});
                    }}).start();
            }
        }
    }
}
