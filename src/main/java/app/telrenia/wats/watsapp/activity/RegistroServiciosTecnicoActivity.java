/*
 * Lets a technician build and save the list of services they offer, shown as rows in a scrolling
 * container. On start it reads the technician ids from stored preferences and asks the web service
 * for the services already registered, drawing one row per service with install and repair
 * checkboxes. A search sends the typed text plus the trade list from that first answer, and the
 * matches go to a popup together with this activity as its communicator;
 * obtenerObjetoServiciosTecnico turns a chosen service into a new row. Siguiente reads every row
 * back through view tags, encodes the two checkboxes as a two-character type, and posts the list
 * as JSON. All three requests share one callback pair, told apart by an integer identifier, and a
 * successful save opens the dashboard.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoServiciosTecnicoAdapter;
import app.telrenia.wats.watsapp.fragments.PopupListadoServiciosTecnico;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.ServiciosTecnicoModel;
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

/***
 * Esta clase genera un registro de servicios de un técnico.
 *
 */
public class RegistroServiciosTecnicoActivity extends AppCompatActivity implements CallBackInterface,
        ListadoServiciosTecnicoAdapter.ActivityCommunicatorObjetos {
    /* CONTEXTOS*/
    Activity _activity;
    //Wrappers
    @BindView(R.id.btnatras)
    Button _btnAtras;
    /**
     * Row container: each child is one inflated service row, and these views are the only record
     * of the current selection. Saving reads the rows back through their tags, not from a list.
     */
    @BindView(R.id.llcontenedor_servicios)
    LinearLayout _llContenedorServicios;
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    @BindView(R.id.etbuscarservicio_tecnico)
    EditText _etBuscarServicioTecnico;
    @BindView(R.id.imvbuscar)
    ImageView _imvBuscar;
    @BindView(R.id.btnsiguiente)
    Button _btnSiguiente;
    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;
    /* FRAGMENT OBJETOS */
    private FragmentManager _managerDialog;
    /* CONTEXTO VARIABLES*/
    private Context _ctx;
    /* DYNAMICOS*/
    private TextView _tvIdOficioDynamic;
    /**
     * Like the other row view fields in this block, reassigned by each row build, so afterwards it
     * points only at the last inflated row's views; earlier rows are reached only through their
     * tags.
     */
    private TextView _tvServicio;
    private CheckBox _cbInstala;
    private CheckBox _cbRepara;
    private TextView _tvIdPServicioDynamic;
    private TextView _tvIdPGrupoServicioDynamic;
    private TextView _tvVcNombreDynamic;
    private TextView _tvVcGrupoServicioDynamic;
    private TextView _tvVcTipoServicioDynamic;
    private TextView _tvIInstalacionDynamic;
    private TextView _tvIReparacionDynamic;
    private ImageView _btnEliminarItemDynamic;

    /* VARIABLES */
    private int _idCTecnicoDetalle = 0;
    /**
     * Both technician ids come from preferences in onCreate and are forced to 0 when not positive.
     * The detail id keys the preload request, and both ids are sent with the save.
     */
    private int _idCTecnico = 0;
    /**
     * Trade ids string taken from the preload answer's "oficios" value and sent as id_oficios with
     * every search. It stays empty until that answer arrives, or when the answer carries an empty
     * value.
     */
    private String _oficiosImplode = "";
    /**
     * Set by the Siguiente listener when a row has neither box checked, and cleared again within
     * the same click, so it carries no state between clicks.
     */
    private boolean _flagServicios = false;
    /**
     * Shared by all three request builders. Each one replaces it with a fresh builder before
     * adding fields, so fields from one request never appear in another.
     */
    private FormBody.Builder _formBuilder;
    /**
     * Fields cleared by UtilsMaster.limpiarCamposEditText after a chosen service becomes a row; it
     * holds only the search box.
     */
    private EditText[] _arrayEditTextValidar;
    /**
     * Scratch reference reused by the row scan and both response parsers. Each pass assigns a new
     * model before filling it, so the objects added to the lists stay distinct.
     */
    ServiciosTecnicoModel _serviciosTecObj;
    /**
     * Parsed services from the web service. The preload appends to it, and each search that
     * returns matches clears and refills it before it goes to the popup. The save never reads it;
     * it reads the rows.
     */
    private ArrayList<ServiciosTecnicoModel> _serviciosTecnicoModel = new ArrayList<>();
    /**
     * Constantes para identificar la llamada al WS en los callbacks.
     */
    private static final int IDENTIFICADOR_OBTENER_SERVICIOS_C_TECNICO = 0;
    private static final int IDENTIFICADOR_OBTENER_SERVICIOS_PORTAL = 1;
    /**
     * The save identifier leads okCallBack straight to the dashboard without reading the response
     * body.
     */
    private static final int IDENTIFICADOR_REGISTRAR_SERVICIOS_TECNICO_PORTAL = 2;

    /* LISTENERS */
    //Listener que obtendrá los servicios y su info de un WS
    private View.OnClickListener _listenerBuscar = new View.OnClickListener() {
        // Blank or whitespace-only input sends nothing. Otherwise the trimmed text and the trade
        // list from the preload go out, and the matches arrive in okCallBack under the portal
        // identifier.
        @Override
        public void onClick(View view) {
            String _txtBusqueda = _etBuscarServicioTecnico.getText().toString().trim();
            if (!UtilsMaster.isEmptyString(_txtBusqueda)) {
                obtenerServiciosPortal(get_oficiosImplode(), _txtBusqueda);
            }
        }
    };
    /**
     * Goes back to the zone registration screen with a scene transition; the rows on this screen
     * are not saved on this path.
     */
    private View.OnClickListener _listenerAtras = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent refresh = new Intent(_ctx, RegistroZonasTecnicoActivity.class);
            startActivity(refresh, ActivityOptions.makeSceneTransitionAnimation(RegistroServiciosTecnicoActivity.this).toBundle());
        }
    };

    //Listener que se encargará de obtener el ArrayList de los servicios de un técnico y se mandarán a registrar
    //En un WS
    private View.OnClickListener _listenerGuardar = new View.OnClickListener() {
        // Scans the rows, restores their tags, then checks every row for an empty type before
        // sending. Example: rows with types "10" and "00" stop at the second row, show the
        // install-or-repair error and send nothing; rows "10" and "11" are posted together.
        @Override
        public void onClick(View v) {
            ArrayList<ServiciosTecnicoModel> _serviciosTecListado;
            _serviciosTecListado = obtenerServiciosDynamic();
            // The scan left every row's tags suffixed; they are restored at once, so a later
            // Siguiente (also after a sent or failed save) or the duplicate check finds the rows.
            retaggeoServicios();
            // An empty container yields an empty list, which gets only the generic services error.
            if (_serviciosTecListado.size() > 0) {
                //Se verifica que haya servicios y no estén vacíos
                for (int s = 0; s < _serviciosTecListado.size(); s++) {
                    //verificar también que para cada caso de servicio, debe de tener seleccionado mínimo 1 checkbox
                    if (_serviciosTecListado.get(s).get_vcTipoServicio().equals("00")) {
                        // "00" is what the scan writes for a row with both boxes unchecked; the
                        // break keeps the error to a single message even when several rows are
                        // empty.
                        set_flagServicios(true);
                        new UtilsMaster().enviarMensajeUsuario(get_ctx(), getResources().getString(R.string.error_servicios_instalacion_reparacion), _activity);
                        break;
                    }
                }
                if (!is_flagServicios()) {
                    // Sent with the list just scanned. On success okCallBack opens the dashboard;
                    // on failure errorCallBack does nothing for this identifier, so the screen
                    // stays as it is and Siguiente can be pressed again.
                    registrarServiciosTecnicoPortal(get_idCTecnico(), get_idCTecnicoDetalle(), _serviciosTecListado);
                } else {
                    // The flag is cleared so the next click starts unflagged, and the collected
                    // list is dropped.
                    set_flagServicios(false);
                    _serviciosTecListado.clear();
                }
            } else {
                new UtilsMaster().enviarMensajeUsuario(get_ctx(), getResources().getString(R.string.error_servicios), _activity);
            }
        }
    };

    /**
     * ButterKnife.bind must run before any bound field is used, and _ctx must be set before the
     * preload, since the request and its later row inflation both use it. The listeners are
     * attached after the preload request has started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro_servicios_tecnico);
        ButterKnife.bind(RegistroServiciosTecnicoActivity.this);
        this._ctx = RegistroServiciosTecnicoActivity.this;
        if (RegistroServiciosTecnicoActivity.this != null) {
            set_ctx(RegistroServiciosTecnicoActivity.this);
        }
        this._activity = RegistroServiciosTecnicoActivity.this;
        this._managerDialog = getSupportFragmentManager();
        //INIT ARRAYS OF OBJETOS
        _arrayEditTextValidar = new EditText[]{
                _etBuscarServicioTecnico
        };
        // Both preference values go through Integer.parseInt, so a stored value that is not a
        // whole number throws here and stops the screen from starting.
        PreferenciasUsuario _preferencias = new PreferenciasUsuario(RegistroServiciosTecnicoActivity.this);
        set_idCTecnicoDetalle(Integer.parseInt(_preferencias.obtenerReferencia("user_id_c_tecnico_detalle")));
        set_idCTecnico(Integer.parseInt(_preferencias.obtenerReferencia("user_id_c_tecnico")));
        // A value of 0 or below is normalised to 0; a positive value is written back unchanged.
        if (get_idCTecnicoDetalle() > 0) {
            set_idCTecnicoDetalle(get_idCTecnicoDetalle());
        } else {
            set_idCTecnicoDetalle(0);
        }
        // Once both ids are normalised, the preload request below is issued; this creation step is
        // the only caller of that request.
        if (get_idCTecnico() > 0) {
            set_idCTecnico(get_idCTecnico());
        } else {
            set_idCTecnico(0);
        }
        //obteneiendo información de los oficios registrados con su info//INFORMACIÓN PRECARGADA
        obtenerServiciosTecnicoPortal(get_idCTecnicoDetalle());
        //Evento para ir al Dashboard
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK is added here and after a successful save, but not on the
                // back path.
                Intent refresh = new Intent(_ctx, DashboardActivity.class);
                refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(refresh, ActivityOptions.makeSceneTransitionAnimation(RegistroServiciosTecnicoActivity.this).toBundle());
            }
        });
        //Listener de Evento al hacer clic en buscar servicios por filtro
        _imvBuscar.setOnClickListener(_listenerBuscar);
        //Botón Siguiente
        _btnSiguiente.setOnClickListener(_listenerGuardar);
        //Botón Atras
        _btnAtras.setOnClickListener(_listenerAtras);
    }

    /**
     * Método que permite retaggear textviews servicios.
     */
    private void retaggeoServicios() {
        // Undoes the index suffix that obtenerServiciosDynamic puts on each row's seven tags: for
        // the third row (a = 2) "id_oficio2" goes back to "id_oficio", and so on. It must run only
        // right after a scan, because findViewWithTag returns null for a tag that is absent and
        // the following setTag then throws.
        int _numberChilds = _llContenedorServicios.getChildCount();
        for (int a = 0; a < _numberChilds; a++) {
            View _itemView = null;
            _itemView = _llContenedorServicios.getChildAt(a);
            _itemView.findViewWithTag("id_oficio" + a).setTag("id_oficio");
            _itemView.findViewWithTag("vc_nombre_real" + a).setTag("vc_nombre_real");
            _itemView.findViewWithTag("cb_instala" + a).setTag("cb_instala");
            _itemView.findViewWithTag("cb_repara" + a).setTag("cb_repara");
            _itemView.findViewWithTag("id_p_servicio" + a).setTag("id_p_servicio");
            _itemView.findViewWithTag("id_p_grupo_servicio" + a).setTag("id_p_grupo_servicio");
            _itemView.findViewWithTag("vc_grupo_servicio" + a).setTag("vc_grupo_servicio");
        }
    }

    /**
     * Método que obtiene toda la lista de servicios registrados y seleccionados por el técnico.
     *
     * @return Array de servicios
     */
    private ArrayList<ServiciosTecnicoModel> obtenerServiciosDynamic() {
        // Builds one model per row, in container order, from the row's hidden text views and its
        // two checkboxes. Each base tag is first suffixed with the row index and the view is then
        // looked up again by the suffixed tag. This leaves every row tagged with its index, which
        // retaggeoServicios reverses. A row missing any of the seven tags, or whose id texts are
        // not whole numbers, makes this throw.
        ArrayList<ServiciosTecnicoModel> _serviciosListado = new ArrayList<>();
        int _numberChilds = _llContenedorServicios.getChildCount();
        for (int i = 0; i < _numberChilds; i++) {
            View _itemView;
            String _tagIdOficioView;
            String _tagNombreView;
            String _tagInstala;
            String _tagRepara;
            String _tagIdServicio;
            String _tagIdGrupoServicio;
            String _tagGrupoServicio;
            TextView _idOficioValue;
            TextView _nombreRealValue;
            CheckBox _checkBoxInstala;
            CheckBox _checkBoxRepara;
            TextView _idServicioValue;
            TextView _idGrupoServicioValue;
            TextView _grupoServicioValue;
            _itemView = _llContenedorServicios.getChildAt(i);
            // The tags read here equal the names searched for, so the suffix step below turns
            // "id_oficio" into "id_oficio0" for the first row and "id_oficio1" for the second.
            _tagIdOficioView = _itemView.findViewWithTag("id_oficio").getTag().toString();
            // "vc_nombre_real" is the hidden name view. The visible label carries "vc_nombre" and
            // is not read, so its "name/group" text from the preload never reaches the model.
            _tagNombreView = _itemView.findViewWithTag("vc_nombre_real").getTag().toString();
            _tagInstala = _itemView.findViewWithTag("cb_instala").getTag().toString();
            _tagRepara = _itemView.findViewWithTag("cb_repara").getTag().toString();
            _tagIdServicio = _itemView.findViewWithTag("id_p_servicio").getTag().toString();
            _tagIdGrupoServicio = _itemView.findViewWithTag("id_p_grupo_servicio").getTag().toString();
            _tagGrupoServicio = _itemView.findViewWithTag("vc_grupo_servicio").getTag().toString();
            //retag
            _itemView.findViewWithTag("id_oficio").setTag(_tagIdOficioView + i);
            _itemView.findViewWithTag("vc_nombre_real").setTag(_tagNombreView + i);
            _itemView.findViewWithTag("cb_instala").setTag(_tagInstala + i);
            _itemView.findViewWithTag("cb_repara").setTag(_tagRepara + i);
            _itemView.findViewWithTag("id_p_servicio").setTag(_tagIdServicio + i);
            _itemView.findViewWithTag("id_p_grupo_servicio").setTag(_tagIdGrupoServicio + i);
            _itemView.findViewWithTag("vc_grupo_servicio").setTag(_tagGrupoServicio + i);
            //Get elements dynamics
            _idOficioValue = _itemView.findViewWithTag("id_oficio" + i);
            _nombreRealValue = _itemView.findViewWithTag("vc_nombre_real" + i);
            _checkBoxInstala = _itemView.findViewWithTag("cb_instala" + i);
            _checkBoxRepara = _itemView.findViewWithTag("cb_repara" + i);
            _idServicioValue = _itemView.findViewWithTag("id_p_servicio" + i);
            _idGrupoServicioValue = _itemView.findViewWithTag("id_p_grupo_servicio" + i);
            _grupoServicioValue = _itemView.findViewWithTag("vc_grupo_servicio" + i);
            //GET VALUES AND CAST SOME VALUES
            int _idOficio = Integer.parseInt(_idOficioValue.getText().toString().trim());
            String _vcNombre = _nombreRealValue.getText().toString().trim();
            //setting de CheckBox
            int _iInstalacion = 0;
            if (_checkBoxInstala.isChecked()) {
                _iInstalacion = 1;
            }
            int _iReparacion = 0;
            if (_checkBoxRepara.isChecked()) {
                _iReparacion = 1;
            }
            int _idPServicio = Integer.parseInt(_idServicioValue.getText().toString().trim());
            int _idPGrupoServcio = Integer.parseInt(_idGrupoServicioValue.getText().toString().trim());
            String _vcGpoServicio = _grupoServicioValue.getText().toString().trim();
            // The type is the install flag followed by the repair flag: install only gives "10",
            // repair only "01", both "11" and none "00", the value the save listener rejects.
            String _tmpTipoServicio = ("" + String.valueOf(_iInstalacion) + String.valueOf(_iReparacion));
            //Info del servicio mediante un objeto pasado
            _serviciosTecObj = new ServiciosTecnicoModel();
            _serviciosTecObj.set_idPServicio(_idPServicio);
            _serviciosTecObj.set_idPGrupoServicio(_idPGrupoServcio);
            _serviciosTecObj.set_idOficio(_idOficio);
            _serviciosTecObj.set_vcNombre(_vcNombre);
            _serviciosTecObj.set_vcGrupoServicio(_vcGpoServicio);
            _serviciosTecObj.set_vcTipoServicio(_tmpTipoServicio);
            //registro temporal individual
            _serviciosListado.add(_serviciosTecObj);
        }
        return _serviciosListado;
    }

    //Obtención de servicios de un técnico desde su precarga de servicios ya obtenidos
    private void obtenerServiciosTecnicoPortal(int _idCDetTecnico) {
        // Asks for the services already registered for the given technician detail id. ws_serv
        // names the operation on the shared endpoint, and the answer comes back to the callbacks
        // under IDENTIFICADOR_OBTENER_SERVICIOS_C_TECNICO.
        UtilsMaster.WSCall mThreadWSCall = null;
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerServiciosTecnicoPortal");
        _formBuilder.add("id_c_tecnico_detalle", String.valueOf(_idCDetTecnico));
        FormBody formBody = _formBuilder.build();
        mThreadWSCall = new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_SERVICIOS_C_TECNICO);
        mThreadWSCall.execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Searches services by name within the given trade ids. With an empty trade string the request
     * still goes out, with an empty id_oficios field.
     */
    private void obtenerServiciosPortal(String _oficios, String _filtroBusqueda) {
        UtilsMaster.WSCall mThreadWSCall = null;
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerServiciosPortal");
        _formBuilder.add("id_oficios", _oficios);
        _formBuilder.add("vc_nombre", _filtroBusqueda);
        FormBody formBody = _formBuilder.build();
        mThreadWSCall = new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_SERVICIOS_PORTAL);
        mThreadWSCall.execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    //Método que permite registrar servicios
    private void registrarServiciosTecnicoPortal(int _idCTecnico, int _idCTecnicoDetalle, ArrayList<ServiciosTecnicoModel> _lista) {
        // Posts both ids, plus the whole row list serialised by Gson as one JSON array string in
        // the servicios field; the keys inside that JSON are the ones Gson derives from
        // ServiciosTecnicoModel.
        UtilsMaster.WSCall mThreadWSCall = null;
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarServiciosTecnicoPortal");
        _formBuilder.add("id_c_tecnico", String.valueOf(_idCTecnico));
        _formBuilder.add("id_c_tecnico_detalle", String.valueOf(_idCTecnicoDetalle));
        String _servicioJSON = new Gson().toJson(_lista);
        _formBuilder.add("servicios", _servicioJSON);
        // The ids and the full JSON payload are written to the info log before sending.
        Log.i("reg-id_c_tecnico", "id " + _idCTecnico);
        Log.i("reg-id_c_tecnico_det", "id " + _idCTecnicoDetalle);
        Log.i("reg-servicios", "serv " + _servicioJSON);
        FormBody formBody = _formBuilder.build();
        mThreadWSCall = new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_REGISTRAR_SERVICIOS_TECNICO_PORTAL);
        mThreadWSCall.execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Turns one chosen service into a new, unchecked row at the end of the container, unless its
     * service id is 0 or below or a row with the same id_p_servicio already exists. The duplicate
     * scan reads each row by its base tag, so it relies on retaggeoServicios having restored the
     * tags after the last Siguiente. Example: with rows for services 12 and 40 present, choosing
     * 40 shows the duplicate message and clears the search box, while choosing 7 adds a third row.
     */
    @Override
    public void obtenerObjetoServiciosTecnico(ServiciosTecnicoModel _objeto) {
        if (_objeto.get_idPServicio() > 0) {
            boolean _checkServiciosRepetidos = false;
            int _numberChilds = _llContenedorServicios.getChildCount();
            LayoutInflater inflater = (LayoutInflater) _ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated before the duplicate scan, so a duplicate choice still inflates a row that
            // is then left unused.
            final View _addView = inflater.inflate(R.layout.fragment_item_servicios_tecnico_listado, null);
            for (int a = 0; a < _numberChilds; a++) {
                View _itemView = null;
                _itemView = _llContenedorServicios.getChildAt(a);
                TextView _idPServicioValue = _itemView.findViewWithTag("id_p_servicio");
                // A row whose service id text is not a whole number makes Integer.parseInt throw
                // here.
                int _idPServicioDynamic = Integer.parseInt(_idPServicioValue.getText().toString().trim());
                if (_idPServicioDynamic == _objeto.get_idPServicio()) {
                    _checkServiciosRepetidos = true;
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.servicio_identico), _activity);
                    _etBuscarServicioTecnico.setText("");
                    break;
                }
            }
            if (!_checkServiciosRepetidos) {
                //Generacion de nuevas variables dynamicas a partir de cada click de servicio para obtener sus datos
                _tvIdOficioDynamic = _addView.findViewById(R.id.tv_id_oficio);
                _tvServicio = _addView.findViewById(R.id.tvservicio);
                _cbInstala = _addView.findViewById(R.id.cbinstala);
                _cbRepara = _addView.findViewById(R.id.cbrepara);
                _tvIdPServicioDynamic = _addView.findViewById(R.id.tv_id_p_servicio);
                _tvIdPGrupoServicioDynamic = _addView.findViewById(R.id.tv_id_p_grupo_servicio);
                _tvVcNombreDynamic = _addView.findViewById(R.id.tv_vc_nombre);
                _tvVcGrupoServicioDynamic = _addView.findViewById(R.id.tv_vc_grupo_servicio);
                _tvVcTipoServicioDynamic = _addView.findViewById(R.id.tv_vc_tipo_servicio);
                _tvIInstalacionDynamic = _addView.findViewById(R.id.tv_i_instalacion);
                _tvIReparacionDynamic = _addView.findViewById(R.id.tv_i_reparacion);
                //SETTING INFORMACIÓN
                //setting data
                _tvIdOficioDynamic.setText(String.valueOf(_objeto.get_idOficio()));
                // Unlike preloaded rows, the visible label here shows only the name, without
                // "/group".
                _tvServicio.setText(_objeto.get_vcNombre());
                //setting info a textviews
                _tvIdPServicioDynamic.setText(String.valueOf(_objeto.get_idPServicio()));
                _tvIdPGrupoServicioDynamic.setText(String.valueOf(_objeto.get_idPGrupoServicio()));
                _tvVcNombreDynamic.setText(String.valueOf(_objeto.get_vcNombre()));
                _tvVcGrupoServicioDynamic.setText(String.valueOf(_objeto.get_vcGrupoServicio()));
                _tvVcTipoServicioDynamic.setText(String.valueOf(_objeto.get_vcTipoServicio()));
                _tvIInstalacionDynamic.setText(String.valueOf(_objeto.get_iInstalacion()));
                _tvIReparacionDynamic.setText(String.valueOf(_objeto.get_iReparacion()));
                // Both boxes start unchecked, so the new row reads as "00" and blocks saving until
                // one of them is ticked.
                _cbInstala.setChecked(false);
                _cbRepara.setChecked(false);
                //Settings de tags
                _tvIdOficioDynamic.setTag("id_oficio");
                _tvServicio.setTag("vc_nombre");
                _cbInstala.setTag("cb_instala");
                _cbRepara.setTag("cb_repara");
                _tvIdPServicioDynamic.setTag("id_p_servicio");
                _tvIdPGrupoServicioDynamic.setTag("id_p_grupo_servicio");
                _tvVcNombreDynamic.setTag("vc_nombre_real");
                _tvVcGrupoServicioDynamic.setTag("vc_grupo_servicio");
                _tvVcTipoServicioDynamic.setTag("vc_tipo_servicio");
                _tvIInstalacionDynamic.setTag("i_instalacion");
                _tvIReparacionDynamic.setTag("i_reparacion");
                //Evento para eliminar servicios del técnico
                _btnEliminarItemDynamic = _addView.findViewById(R.id.btneliminaritem);
                _btnEliminarItemDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation helper receives this row's own view rather than an
                        // index, so the handler stays tied to this row wherever it sits in the
                        // container.
                        UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView, _activity);
                    }
                });
                _llContenedorServicios.addView(_addView);
                //LIMPIAR CAMPOS
                UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);
                UtilsMaster.sendScroll(_svContenedor, 130);
                final Handler handler = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(250);
                        } catch (InterruptedException e) {
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * Runs the response branch chosen by the identifier given to WSCall. In the two reading
     * branches a JSONException is only logged, so no rows are built and no popup opens for that
     * reply.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_OBTENER_SERVICIOS_C_TECNICO:
                JSONObject _oficios = null;
                JSONArray _servicios = null;
                try {
                    // The preload answer is an object under "data" holding the "oficios" string
                    // and the "servicios" array. A missing key throws JSONException and skips the
                    // rest of this branch.
                    _oficios = _data.getJSONObject("data");
                    if (_data != null && _data.length() > 0) {
                        // The assignment inside the test already stores the value; the setter then
                        // writes the same string back.
                        if (!UtilsMaster.isEmptyString((_oficiosImplode = _oficios.getString("oficios")))) {
                            set_oficiosImplode(_oficiosImplode);
                        } else {
                            set_oficiosImplode("");
                        }
                        _servicios = _oficios.getJSONArray("servicios");
                        if (_servicios != null && _servicios.length() > 0) {
                            int _sizeObtenerServcioTecnico = _servicios.length();
                            LayoutInflater _layoutInflaterOSTecnico = (LayoutInflater) get_ctx().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Example: if the shared list already held 3 entries and this reply
                            // brings 2, rows are built only for indexes 3 and 4.
                            final int _inicio = _serviciosTecnicoModel.size();
                            for (int x = 0; x < _sizeObtenerServcioTecnico; x++) {
                                int _idPServicio = 0;
                                int _idPGrupoServicio = 0;
                                int _idOficio = 0;
                                String _vcNombre = "";
                                String _vcGrupoServicio = "";
                                String _vcTipoServicio = "";//valor string
                                int _iInstalacion;
                                int _iReparacion;
                                JSONObject _datosServcioTecnico = _servicios.getJSONObject(x);
                                // Each field is read as a string. An empty value keeps the default
                                // 0 or empty string, while a non-numeric id makes Integer.parseInt
                                // throw NumberFormatException, which this catch does not handle.
                                if (!UtilsMaster.isEmptyString(_datosServcioTecnico.getString("id_p_servicio"))) {
                                    _idPServicio = Integer.parseInt(_datosServcioTecnico.getString("id_p_servicio"));
                                }
                                if (!UtilsMaster.isEmptyString(_datosServcioTecnico.getString("id_p_grupo_servicio"))) {
                                    _idPGrupoServicio = Integer.parseInt(_datosServcioTecnico.getString("id_p_grupo_servicio"));
                                }
                                if (!UtilsMaster.isEmptyString(_datosServcioTecnico.getString("id_oficio"))) {
                                    _idOficio = Integer.parseInt(_datosServcioTecnico.getString("id_oficio"));
                                }
                                if (!UtilsMaster.isEmptyString(_datosServcioTecnico.getString("vc_nombre"))) {
                                    _vcNombre = _datosServcioTecnico.getString("vc_nombre");
                                }
                                if (!UtilsMaster.isEmptyString(_datosServcioTecnico.getString("vc_grupo_servicio"))) {
                                    _vcGrupoServicio = _datosServcioTecnico.getString("vc_grupo_servicio");
                                }
                                if (!UtilsMaster.isEmptyString(_datosServcioTecnico.getString("vc_tipo_servicio"))) {
                                    _vcTipoServicio = _datosServcioTecnico.getString("vc_tipo_servicio");
                                }
                                //Info del servicio mediante un objeto pasado
                                _serviciosTecObj = new ServiciosTecnicoModel();
                                _serviciosTecObj.set_idPServicio(_idPServicio);
                                _serviciosTecObj.set_idPGrupoServicio(_idPGrupoServicio);
                                _serviciosTecObj.set_idOficio(_idOficio);
                                _serviciosTecObj.set_vcNombre(_vcNombre);
                                _serviciosTecObj.set_vcGrupoServicio(_vcGrupoServicio);
                                _serviciosTecObj.set_vcTipoServicio(_vcTipoServicio);
                                //explode the string
                                if (!UtilsMaster.isEmptyString(_vcTipoServicio)) {
                                    String[] chunks = UtilsMaster.getChunksString(_vcTipoServicio);
                                    _iInstalacion = Integer.parseInt(chunks[0]);
                                    _serviciosTecObj.set_iInstalacion(_iInstalacion);
                                    _iReparacion = Integer.parseInt(chunks[1]);
                                    _serviciosTecObj.set_iReparacion(_iReparacion);
                                }
                                //registro temporal individual
                                _serviciosTecnicoModel.add(_serviciosTecObj);
                            }
                            // Rows are built only from the entries this case appended to the shared
                            // list. Each preloaded service appears once because that request is
                            // made only from onCreate.
                            if (_serviciosTecnicoModel.size() > 0) {
                                final int _size = _serviciosTecnicoModel.size();
                                for (int c = _inicio; c < _size; c++) {
                                    final View _addView = _layoutInflaterOSTecnico.inflate(R.layout.fragment_item_servicios_tecnico_listado, null);
                                    //Generacion de nuevas variables dynamicas a partir de cada servicio para obtener sus datos
                                    _tvIdOficioDynamic = _addView.findViewById(R.id.tv_id_oficio);
                                    _tvServicio = _addView.findViewById(R.id.tvservicio);
                                    _cbInstala = _addView.findViewById(R.id.cbinstala);
                                    _cbRepara = _addView.findViewById(R.id.cbrepara);
                                    _tvIdPServicioDynamic = _addView.findViewById(R.id.tv_id_p_servicio);
                                    _tvIdPGrupoServicioDynamic = _addView.findViewById(R.id.tv_id_p_grupo_servicio);
                                    _tvVcNombreDynamic = _addView.findViewById(R.id.tv_vc_nombre);
                                    _tvVcGrupoServicioDynamic = _addView.findViewById(R.id.tv_vc_grupo_servicio);
                                    _tvVcTipoServicioDynamic = _addView.findViewById(R.id.tv_vc_tipo_servicio);
                                    _tvIInstalacionDynamic = _addView.findViewById(R.id.tv_i_instalacion);
                                    _tvIReparacionDynamic = _addView.findViewById(R.id.tv_i_reparacion);
                                    //SETTING INFORMACIÓN
                                    //setting data
                                    _tvIdOficioDynamic.setText(String.valueOf(_serviciosTecnicoModel.get(c).get_idOficio()));
                                    // The visible label joins name and group as "name/group"; the
                                    // plain name goes to the hidden view that the row scan reads.
                                    _tvServicio.setText(_serviciosTecnicoModel.get(c).get_vcNombre() + "/" + _serviciosTecnicoModel.get(c).get_vcGrupoServicio());
                                    //setting info a textviews
                                    _tvIdPServicioDynamic.setText(String.valueOf(_serviciosTecnicoModel.get(c).get_idPServicio()));
                                    _tvIdPGrupoServicioDynamic.setText(String.valueOf(_serviciosTecnicoModel.get(c).get_idPGrupoServicio()));
                                    _tvVcNombreDynamic.setText(String.valueOf(_serviciosTecnicoModel.get(c).get_vcNombre()));
                                    _tvVcGrupoServicioDynamic.setText(String.valueOf(_serviciosTecnicoModel.get(c).get_vcGrupoServicio()));
                                    _tvVcTipoServicioDynamic.setText(String.valueOf(_serviciosTecnicoModel.get(c).get_vcTipoServicio()));
                                    _tvIInstalacionDynamic.setText(String.valueOf(_serviciosTecnicoModel.get(c).get_iInstalacion()));
                                    _tvIReparacionDynamic.setText(String.valueOf(_serviciosTecnicoModel.get(c).get_iReparacion()));
                                    //setting estado de checkbox de accuerdo a la información obtenida
                                    if (_serviciosTecnicoModel.get(c).get_iInstalacion() == 1) {
                                        _cbInstala.setChecked(true);
                                    } else {
                                        _cbInstala.setChecked(false);
                                    }
                                    if (_serviciosTecnicoModel.get(c).get_iReparacion() == 1) {
                                        _cbRepara.setChecked(true);
                                    } else {
                                        _cbRepara.setChecked(false);
                                    }
                                    //Settings de tags
                                    _tvIdOficioDynamic.setTag("id_oficio");
                                    _tvServicio.setTag("vc_nombre");
                                    _cbInstala.setTag("cb_instala");
                                    _cbRepara.setTag("cb_repara");
                                    _tvIdPServicioDynamic.setTag("id_p_servicio");
                                    _tvIdPGrupoServicioDynamic.setTag("id_p_grupo_servicio");
                                    _tvVcNombreDynamic.setTag("vc_nombre_real");
                                    _tvVcGrupoServicioDynamic.setTag("vc_grupo_servicio");
                                    _tvVcTipoServicioDynamic.setTag("vc_tipo_servicio");
                                    _tvIInstalacionDynamic.setTag("i_instalacion");
                                    _tvIReparacionDynamic.setTag("i_reparacion");
                                    //Evento para eliminar servicios del técnico
                                    _btnEliminarItemDynamic = _addView.findViewById(R.id.btneliminaritem);
                                    _btnEliminarItemDynamic.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView, _activity);
                                        }
                                    });
                                    _llContenedorServicios.addView(_addView);
                                    //Animación de views generados
                                    Animation fadeInAnimation = AnimationUtils.loadAnimation(get_ctx(), R.anim.animation_fadein);
                                    _addView.startAnimation(fadeInAnimation);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.i("ERROR_OBT_SERVCTECNICO", e.getMessage());
                }
                break;
            case IDENTIFICADOR_OBTENER_SERVICIOS_PORTAL:
                JSONArray _serviciosPortal = null;
                try {
                    // A search answer carries an array directly under "data". An empty array
                    // leaves the shared list and the screen untouched, and no popup opens.
                    _serviciosPortal = _data.getJSONArray("data");
                    if (_serviciosPortal != null && _serviciosPortal.length() > 0) {
                        int _sizeObtenerServcioPortal = _serviciosPortal.length();
                        // The shared list is emptied before refilling, so the popup lists only
                        // this search's matches. Rows already on screen are separate views and do
                        // not change.
                        if (_serviciosTecnicoModel.size() > 0) {
                            _serviciosTecnicoModel.clear();
                        }
                        for (int y = 0; y < _sizeObtenerServcioPortal; y++) {
                            int _idPServicio = 0;
                            int _idPGrupoServicio = 0;
                            int _idOficio = 0;
                            String _vcNombre = "";
                            String _vcGrupoServicio = "";
                            String _vcTipoServicio = "";//valor string
                            int _iInstalacion;
                            int _iReparacion;
                            JSONObject _obtenerServicios = _serviciosPortal.getJSONObject(y);
                            if (!UtilsMaster.isEmptyString(_obtenerServicios.getString("id_p_servicio"))) {
                                _idPServicio = Integer.parseInt(_obtenerServicios.getString("id_p_servicio"));
                            }
                            if (!UtilsMaster.isEmptyString(_obtenerServicios.getString("id_p_grupo_servicio"))) {
                                _idPGrupoServicio = Integer.parseInt(_obtenerServicios.getString("id_p_grupo_servicio"));
                            }
                            if (!UtilsMaster.isEmptyString(_obtenerServicios.getString("id_oficio"))) {
                                _idOficio = Integer.parseInt(_obtenerServicios.getString("id_oficio"));
                            }
                            if (!UtilsMaster.isEmptyString(_obtenerServicios.getString("vc_nombre"))) {
                                _vcNombre = _obtenerServicios.getString("vc_nombre");
                            }
                            if (!UtilsMaster.isEmptyString(_obtenerServicios.getString("vc_grupo_servicio"))) {
                                _vcGrupoServicio = _obtenerServicios.getString("vc_grupo_servicio");
                            }
                            if (!UtilsMaster.isEmptyString(_obtenerServicios.getString("vc_tipo_servicio"))) {
                                _vcTipoServicio = _obtenerServicios.getString("vc_tipo_servicio");
                            }
                            //Info del servicio mediante un objeto pasado
                            _serviciosTecObj = new ServiciosTecnicoModel();
                            _serviciosTecObj.set_idPServicio(_idPServicio);
                            _serviciosTecObj.set_idPGrupoServicio(_idPGrupoServicio);
                            _serviciosTecObj.set_vcNombre(_vcNombre);
                            _serviciosTecObj.set_vcGrupoServicio(_vcGrupoServicio);
                            _serviciosTecObj.set_vcTipoServicio(_vcTipoServicio);
                            _serviciosTecObj.set_idOficio(_idOficio);
                            //explode the string
                            if (!UtilsMaster.isEmptyString(_vcTipoServicio)) {
                                String[] chunks = UtilsMaster.getChunksString(_vcTipoServicio);
                                _iInstalacion = Integer.parseInt(chunks[0]);
                                _serviciosTecObj.set_iInstalacion(_iInstalacion);
                                _iReparacion = Integer.parseInt(chunks[1]);
                                _serviciosTecObj.set_iReparacion(_iReparacion);
                            }
                            //registro temporal individual
                            _serviciosTecnicoModel.add(_serviciosTecObj);
                        }
                        if (_serviciosTecnicoModel.size() > 0) {
                            //Llamado al fragmento
                            PopupListadoServiciosTecnico _popupOpcionesTecnico = PopupListadoServiciosTecnico.newInstance(_serviciosTecnicoModel, this);
                            _popupOpcionesTecnico.show(_managerDialog, "Listado opciones.");
                            // setCancelable is called after show and lets the user dismiss the
                            // popup without choosing anything.
                            _popupOpcionesTecnico.setCancelable(true);
                        }
                    }
                } catch (JSONException e) {
                    Log.i("ERROR_OBT_SERVCTECNICO", e.getMessage());
                }
                break;

            case IDENTIFICADOR_REGISTRAR_SERVICIOS_TECNICO_PORTAL:
                // The save reply is not inspected: any success callback for this identifier opens
                // the dashboard in a new task.
                final Intent refresh = new Intent(_ctx, DashboardActivity.class);
                refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(refresh, ActivityOptions.makeSceneTransitionAnimation(RegistroServiciosTecnicoActivity.this).toBundle());
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Only a preload failure is logged. Failures of the search and the save match no case and
        // change nothing on screen, so the rows stay as they were.
        switch (_identificador) {
            case IDENTIFICADOR_OBTENER_SERVICIOS_C_TECNICO:
                Log.i("ERROR_OBT_SERVCTECNICO", _dataResponse);
                break;
        }
    }

    /* GETTERS AND SETTERS */

    public int get_idCTecnico() {
        // Technician id sent with the save; it is set only from preferences in onCreate.
        return _idCTecnico;
    }

    public void set_idCTecnico(int _idCTecnico) {
        this._idCTecnico = _idCTecnico;
    }

    public int get_idCTecnicoDetalle() {
        return _idCTecnicoDetalle;
    }

    public void set_idCTecnicoDetalle(int _idCTecnicoDetalle) {
        this._idCTecnicoDetalle = _idCTecnicoDetalle;
    }

    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    /**
     * Returns the shared list itself, so changes made through it show up in the next popup and in
     * the preload's starting index.
     */
    public ArrayList<ServiciosTecnicoModel> get_serviciosTecnicoModel() {
        return _serviciosTecnicoModel;
    }

    /**
     * After a replacement, later parses fill the new list, and the preload's starting index counts
     * from its size.
     */
    public void set_serviciosTecnicoModel(ArrayList<ServiciosTecnicoModel> _serviciosTecnicoModel) {
        this._serviciosTecnicoModel = _serviciosTecnicoModel;
    }

    /**
     * Read by the search listener as the id_oficios value.
     */
    public String get_oficiosImplode() {
        return _oficiosImplode;
    }

    public void set_oficiosImplode(String _oficiosImplode) {
        this._oficiosImplode = _oficiosImplode;
    }

    public boolean is_flagServicios() {
        return _flagServicios;
    }

    /**
     * Called with true by the empty-type check on Siguiente and with false right after, in the
     * same click, when that check fails.
     */
    public void set_flagServicios(boolean _flagServicios) {
        this._flagServicios = _flagServicios;
    }
}
