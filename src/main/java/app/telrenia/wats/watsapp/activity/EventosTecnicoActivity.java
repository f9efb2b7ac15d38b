package app.telrenia.wats.watsapp.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.EventosTecnicoAdapter;
import app.telrenia.wats.watsapp.adapters.MenuopcionesAdapter;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.adapters.ServicioActivoAdapterLV;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.EventosTecnicoModel;
import app.telrenia.wats.watsapp.models.MenuAccionesModel;
import app.telrenia.wats.watsapp.models.MenuOpcionesModel;
import app.telrenia.wats.watsapp.models.NavigationOpcionesModel;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EventosTecnicoActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        CallBackInterface {

    //MENUS

    private NavigationOpcionesAdapter _navigationOpcionesAdapter;
    private MenuopcionesAdapter _menuOpcionesAdapter;
    private static ArrayList<NavigationOpcionesModel> _navigationModel = new ArrayList<>();//accion navigation menu
    private static ArrayList<MenuOpcionesModel> _evidenciaModel = new ArrayList<>();//opciones evidencia menu

    //Variables
    ServicioActivoAdapterLV _servicioActivoAdapter;
    Context _ctx;
    Activity _activity;
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    int _flagHoy = 0;
    private int _cantidadMensajesNoLeidos;
    private int _contadorItemsRecycler = 0;
    int _idTecnico = 0;
    int _idCTecnico = 0;
    String _pantallaAnterior = "";
    //CONSTANTES IDENTIFICADORES
    private static final int IDENTIFICADOR_INBOX_TECNICO = 0;
    private static final int IDENTIFICADOR_LISTADO_EVENTOS = 1;
    ActionBarDrawerToggle _abToggle;
    private List<EventosTecnicoModel> _eventosTecnico = new ArrayList<>();
    private ArrayList<EventosTecnicoModel> _eventosTecnicoModel = new ArrayList<>();
    private ArrayList<ServicioActivoModel> _servicioActivoModel = new ArrayList<>();
    EventosTecnicoAdapter _eventosTecnicoAdapter;


    //Componentes
    @BindView(R.id.tbmain)
    Toolbar _tbMain;
    @BindView(R.id.tvnotificacion)
    TextView _tvNotificacion;
    @BindView(R.id.rvlistado)
    ListView _rvListado;
    @BindView(R.id.tvemail)
    TextView _tvEmail;
    @BindView(R.id.tvnombretecnico)
    TextView _tvNombrePerfil;
    @BindView(R.id.pivicono)
    ProportionalImageView _pivIcono;
    @BindView(R.id.dlprincipal)
    DrawerLayout _dlPrincipal;
    @BindView(R.id.navigation_view)
    NavigationView _navigationView;
    @BindView(R.id.rvnavigationmenu)
    RecyclerView _rvNavigationMenu;
    @BindView(R.id.imvperfil)
    ImageView _imvPerfil;
    @BindView(R.id.tvnombreusuario)
    TextView _tvNombreUsuario;
    @BindView(R.id.tvproyectosActivos)
    TextView _tvProyectosActivos;
    @BindView(R.id.rvlistadoeventos)
    RecyclerView _rvListadoEventos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eventos_tecnico);
        ButterKnife.bind(this);
        _ctx = this;
        _activity = this;

        if (_navigationView != null) {
            _navigationView.setNavigationItemSelectedListener(this);
        }

        _tvEmail.setText(new PreferenciasUsuario(this).obtenerReferencia("user_email"));
        _tvNombrePerfil.setText(new PreferenciasUsuario(this).obtenerReferencia("user_name"));
        _tvNombreUsuario.setText(new PreferenciasUsuario(this).obtenerReferencia("user_name"));
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("user_id"));
        _idCTecnico = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("user_id_c_tecnico"));

        obtenerInboxTecnicoNoLeidos(_idTecnico);
        obtenerEventosComunidadTecnico(0,_idCTecnico);

        String imagenPerfil = new PreferenciasUsuario(this).obtenerReferencia("user_profile_image_thumb");
        // Picasso rejects an empty path (a technician without a photo); null loads nothing.
        imagenPerfil = UtilsMaster.isEmptyString(imagenPerfil) ? null : imagenPerfil;
        Picasso.with(_ctx).load(imagenPerfil).into(_imvPerfil);

        _abToggle = new ActionBarDrawerToggle(this, _dlPrincipal, _tbMain, R.string.drawer_open, R.string.drawer_close);

        _dlPrincipal.setDrawerListener(_abToggle);

        _abToggle.syncState();


        //Para listado eventos
        new UtilsMaster().setupRecycler(_rvNavigationMenu, 1, _ctx);
        new UtilsMaster().setupRecycler(_rvListadoEventos, 1, _ctx);

        _navigationModel = MenuAccionesModel.crearMenu();

        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);
        serviciosActivos();

        _pivIcono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _pivIcono.setEnabled(false); // Bloqueamos para que sólo hagan clic 1 vez

                Intent inbox = new Intent(v.getContext(), InboxNotificacionesActivity.class);

                inbox.putExtra("pantallaAnterior", "Mi Cuenta");
                v.getContext().startActivity(inbox, ActivityOptions.makeSceneTransitionAnimation((Activity) v.getContext()).toBundle());
            }
        });


    }

    private void serviciosActivos() {
        _servicioActivoModel = new DatabaseFunctionsJelpSaas(_ctx).obtenerServiciosActivos();
        _servicioActivoAdapter = new ServicioActivoAdapterLV(this, _servicioActivoModel, _activity);
        _rvListado.setAdapter(_servicioActivoAdapter);
        if (_rvListado.getAdapter() != null) {
            _contadorItemsRecycler = _rvListado.getAdapter().getCount();
        }
        _tvProyectosActivos.setText(Integer.toString(_contadorItemsRecycler));

        new UtilsMaster().setupToolbar(this,_tbMain);
    }

    private void obtenerInboxTecnicoNoLeidos(int _idTecnico){
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerInboxTecnico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));

        FormBody body = _formBuilder.build();
        new UtilsMaster.WSCall(body, _ctx, this, IDENTIFICADOR_INBOX_TECNICO).execute("https://services.example/WS/03/appTecnicos/?");
    }

    private void obtenerEventosComunidadTecnico(int _idNegocio, int _idCTecnico){
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerEventosComunidadTecnico");
        _formBuilder.add("id_negocio", String.valueOf(_idNegocio));
        _formBuilder.add("id_c_tecnico", String.valueOf(_idCTecnico));

        FormBody body = _formBuilder.build();
        new UtilsMaster.WSCall(body, _ctx, this, IDENTIFICADOR_LISTADO_EVENTOS).execute("https://services.example/WS/03/appTecnicos/?");
    }

    @Override
    protected void onResume() {
        super.onResume();
        _pivIcono.setEnabled(true);

        DatabaseFunctionsJelpSaas dbActualizacionInbox = new DatabaseFunctionsJelpSaas(_ctx);
        _cantidadMensajesNoLeidos = dbActualizacionInbox.obtenerCantidadDeMensajesNoLeidos();


        _tvNotificacion.setText(String.valueOf(_cantidadMensajesNoLeidos));
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        _navigationModel.clear();
        _navigationModel = MenuAccionesModel.crearMenu();

        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);
        obtenerInboxTecnicoNoLeidos(_idTecnico);

    }

    /**
     * @param _data           respuesta web service en formato de JSONObject
     * @param _identificador  código de validación proporcionado desde la clase enviados en la petición del web service
     * @param _dataResponse   respuesta cuando no se pudo hacer la petición
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        if (_identificador == IDENTIFICADOR_INBOX_TECNICO) {
            try {
                JSONArray _jsonArray = _data.getJSONArray("data");
                if (_jsonArray != null && _jsonArray.length() > 0) {

                    DatabaseFunctionsJelpSaas jelpSaasDB = new DatabaseFunctionsJelpSaas(_ctx);
                    jelpSaasDB.actualizarCantidadDeMensajesACero();

                    int cantidadNoVistos = 0;

                    for (int i = 0; i < _jsonArray.length(); i++) {
                        JSONObject dataJSON = _jsonArray.getJSONObject(i);

                        int _iStatus = Integer.parseInt(dataJSON.getString("i_status"));
                        if(_iStatus < 2){
                            cantidadNoVistos++;
                        }

                    }
                    // Each call closes the helper's database, so the insert needs its own instance
                    new DatabaseFunctionsJelpSaas(_ctx).insertarInboxSinLeer(cantidadNoVistos);
                    _tvNotificacion.setText(String.valueOf(cantidadNoVistos));

                 }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(_identificador == IDENTIFICADOR_LISTADO_EVENTOS){
            try {
                JSONArray _jsonArray = _data.getJSONArray("data");
                if (_jsonArray != null && _jsonArray.length() > 0) {

                    for (int i = 0; i < _jsonArray.length(); i++) {
                        String _vcEvento = "";String _vcDescripcion = "";String _vcReferencias = "";String _vcTemas = "";String _vcHorario = "";
                        String _vcSede = "";String _vcNombreCorto = "";String _urlEventoSesion = ""; int _disponibleAlumnos = 0;
                        String _vcCalle = "";String _vcColonia = "";String _vcDelegacion = "";String _vcMunicipio = "";String _vcCiudad = "";

                        String _vcNombreContacto = "";String _vcTelContacto = "";
                        int _dtEvento = 0; int _idCursoMoodle = 0;
                        int _tipoEvento = 0;
                        int _iLimiteInscripcion = 0;int _vcNumInt = 0;int _vcNumExt = 0;int _iCodigoPostal = 0;
                        JSONObject dataJSON = _jsonArray.getJSONObject(i);
                        int _idCEvento = Integer.parseInt(dataJSON.getString("id_c_evento"));
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_evento"))) {
                            _vcEvento = dataJSON.getString("vc_evento");
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("i_tipo"))) {
                            _tipoEvento = Integer.parseInt(dataJSON.getString("i_tipo"));
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_descripcion"))) {
                            _vcDescripcion = dataJSON.getString("vc_descripcion");
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_referencias"))) {
                            _vcReferencias = dataJSON.getString("vc_referencias");
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_temas"))) {
                            _vcTemas = dataJSON.getString("vc_temas");
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("txt_url_evento_sesion"))) {
                            _urlEventoSesion = dataJSON.getString("txt_url_evento_sesion");
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("dt_evento"))) {
                            _dtEvento = Integer.parseInt(dataJSON.getString("dt_evento"));
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_horario"))) {
                            _vcHorario = dataJSON.getString("vc_horario");
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_sede"))) {
                            _vcSede = dataJSON.getString("vc_sede");
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("i_limite_inscripcion"))) {
                            _iLimiteInscripcion = Integer.parseInt(dataJSON.getString("i_limite_inscripcion"));
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("i_limite_inscripcion"))) {
                            _iLimiteInscripcion = Integer.parseInt(dataJSON.getString("i_limite_inscripcion"));
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_calle"))) {
                            _vcCalle = dataJSON.getString("vc_calle");
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_num_int"))) {
                            _vcNumInt = Integer.parseInt(dataJSON.getString("vc_num_int"));
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_num_ext"))) {
                            _vcNumExt = Integer.parseInt(dataJSON.getString("vc_num_ext"));
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_colonia"))) {
                            _vcColonia = dataJSON.getString("vc_colonia");
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_delegacion"))) {
                            _vcDelegacion = dataJSON.getString("vc_delegacion");
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_municipio"))) {
                            _vcMunicipio = dataJSON.getString("vc_municipio");
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_ciudad"))) {
                            _vcCiudad = dataJSON.getString("vc_ciudad");
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("i_codigo_postal"))) {
                            _iCodigoPostal = Integer.parseInt(dataJSON.getString("i_codigo_postal"));
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_nombre_contacto"))) {
                            _vcNombreContacto = dataJSON.getString("vc_nombre_contacto");
                        }
                        if (!UtilsMaster.isEmptyString(dataJSON.getString("vc_tel_contacto"))) {
                            _vcTelContacto = dataJSON.getString("vc_tel_contacto");
                        }

                        Object json = new JSONTokener(dataJSON.getString("cursos_moodle")).nextValue();
                        if (json instanceof JSONObject) {
                            JSONObject dataJSONObject = dataJSON.getJSONObject("cursos_moodle");

                            if (!UtilsMaster.isEmptyString(dataJSONObject.getString("id_curso_moodle"))) {
                                _idCursoMoodle = Integer.parseInt(dataJSONObject.getString("id_curso_moodle"));
                            }
                            if (!UtilsMaster.isEmptyString(dataJSONObject.getString("vc_nombre_corto_curso"))) {
                                _vcNombreCorto = dataJSONObject.getString("vc_nombre_corto_curso");
                            }
                            if (!UtilsMaster.isEmptyString(dataJSONObject.getString("id_curso_moodle"))) {
                                _idCursoMoodle = Integer.parseInt(dataJSONObject.getString("id_curso_moodle"));
                            }

                            if (!UtilsMaster.isEmptyString(dataJSONObject.getString("b_curso_disponible_alumnos"))) {
                                _disponibleAlumnos = Integer.parseInt(dataJSONObject.getString("b_curso_disponible_alumnos"));
                            }

                            EventosTecnicoModel event = new EventosTecnicoModel();
                            event.set_idCEvento(_idCEvento);
                            event.set_vcEvento(_vcEvento);
                            event.set_vcDescripcion(_vcDescripcion);
                            event.set_vcReferencias(_vcReferencias);
                            event.set_vcTemas(_vcTemas);
                            event.set_urlEventoSesion(_urlEventoSesion);
                            event.set_dtEvento(_dtEvento);
                            event.set_vcHorario(_vcHorario);
                            event.set_vcSede(_vcSede);
                            event.set_idCursoMoodle(_idCursoMoodle);
                            event.set_vcNombreCorto(_vcNombreCorto);
                            event.set_urlEventoSesion(_urlEventoSesion);
                            event.set_disponibleAlumnos(_disponibleAlumnos);
                            event.set_imagenEvento(R.mipmap.jelplogoblanco);
                            event.set_tipoEvento(_tipoEvento);
                            event.set_iLimiteInscripcion(_iLimiteInscripcion);
                            event.set_vcCalle(_vcCalle);
                            event.set_vcNumInt(_vcNumInt);
                            event.set_vcNumExt(_vcNumExt);
                            event.set_vcColonia(_vcColonia);
                            event.set_vcDelegacion(_vcDelegacion);
                            event.set_vcMunicipio(_vcMunicipio);
                            event.set_vcCiudad(_vcCiudad);
                            event.set_iCodigoPostal(_iCodigoPostal);
                            event.set_vcNombreContacto(_vcNombreContacto);
                            event.set_vcTelContacto(_vcTelContacto);

                            _eventosTecnico.add(event);
                        }
                        if (json instanceof JSONArray) {

                            EventosTecnicoModel event = new EventosTecnicoModel();
                            event.set_idCEvento(_idCEvento);
                            event.set_vcEvento(_vcEvento);
                            event.set_vcDescripcion(_vcDescripcion);
                            event.set_vcReferencias(_vcReferencias);
                            event.set_vcTemas(_vcTemas);
                            event.set_urlEventoSesion(_urlEventoSesion);
                            event.set_dtEvento(_dtEvento);
                            event.set_vcHorario(_vcHorario);
                            event.set_vcSede(_vcSede);
                            event.set_idCursoMoodle(0);
                            event.set_vcNombreCorto("N/A");
                            event.set_disponibleAlumnos(0);
                            event.set_imagenEvento(R.mipmap.jelplogoblanco);
                            event.set_tipoEvento(_tipoEvento);
                            event.set_iLimiteInscripcion(_iLimiteInscripcion);
                            event.set_vcCalle(_vcCalle);
                            event.set_vcNumInt(_vcNumInt);
                            event.set_vcNumExt(_vcNumExt);
                            event.set_vcColonia(_vcColonia);
                            event.set_vcDelegacion(_vcDelegacion);
                            event.set_vcMunicipio(_vcMunicipio);
                            event.set_vcCiudad(_vcCiudad);
                            event.set_iCodigoPostal(_iCodigoPostal);
                            event.set_vcNombreContacto(_vcNombreContacto);
                            event.set_vcTelContacto(_vcTelContacto);


                            _eventosTecnico.add(event);
                        }

                    }

                    _eventosTecnicoAdapter = new EventosTecnicoAdapter(_ctx, _eventosTecnico, _idCTecnico);


                    _rvListadoEventos.setAdapter(_eventosTecnicoAdapter);

                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String dataResponse) {
        if(_identificador == IDENTIFICADOR_INBOX_TECNICO){
            new UtilsMaster().enviarMensajeUsuario(_ctx, dataResponse,_activity);
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        return false;
    }

}
