/*
 * Shows the signed-in technician's own account screen and keeps it in step with the web service
 * and the local SQLite store. onCreate fills the header from stored preferences and loads the
 * profile photo. It starts two form-encoded requests through UtilsMaster.WSCall, tagged 0 (account
 * data) and 1 (inbox), and lists active services read from the local database. Replies come back
 * to okCallBack and errorCallBack, which switch on that same tag, so a request's tag and its
 * handler case must match. When the account reply carries surveys, revisaEncuestas turns them into
 * models and opens a survey popup the user cannot cancel.
 */
package app.telrenia.wats.watsapp.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.MenuopcionesAdapter;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.adapters.OficiosAdapter;
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.adapters.ServicioActivoAdapterLV;
import app.telrenia.wats.watsapp.fragments.PopupResearchData;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.MenuAccionesModel;
import app.telrenia.wats.watsapp.models.MenuOpcionesModel;
import app.telrenia.wats.watsapp.models.NavigationOpcionesModel;
import app.telrenia.wats.watsapp.models.OficiosModel;
import app.telrenia.wats.watsapp.models.PreguntasResearchDataModel;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.models.RespuestasResearchModel;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives web-service results through CallBackInterface: WSCall calls okCallBack on success and
 * errorCallBack on failure, passing back the tag it was started with.
 */
public class PerfilTecnicoNuevoActivity
        extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, CallBackInterface {

    @BindView(R.id.tbmain)
    Toolbar _tbMain;

    @BindView(R.id.dlprincipal)
    DrawerLayout _dlPrincipal;

    @BindView(R.id.navigation_view)
    NavigationView _navigationView;

    @BindView(R.id.rvoficios)
    RecyclerView _rvOficios;

    @BindView(R.id.rvnavigationmenu)
    RecyclerView _rvNavigationMenu;

    @BindView(R.id.tvnombreusuario)
    TextView _tvNombreUsuario;

    @BindView(R.id.imvperfil)
    ImageView _imvPerfil;

    @BindView(R.id.tvemail)
    TextView _tvEmail;

    @BindView(R.id.tvnombretecnico)
    TextView _tvNombrePerfil;

    @BindView(R.id.tvratingnumero)
    TextView _tvRatingNumero;

    @BindView(R.id.rbrating)
    RatingBar _rbRating;

    @BindView(R.id.imvperfiltecnico)
    ImageView _imvPerfilTecnico;

    @BindView(R.id.pbprogress)
    ProgressBar _pbProgress;

    @BindView(R.id.tvcantidadservicios)
    TextView _tvCantidadServicios;

    @BindView(R.id.tvproyectosActivos)
    TextView _tvProyectosActivos;

    @BindView(R.id.tvnotificacion)
    TextView _tvNotificacion;

    @BindView(R.id.pivicono)
    ProportionalImageView _pivIcono;

    @BindView(R.id.rvlistado)
    ListView _rvListado;

    /**
     * These three account-detail views are filled only by a successful reply to request 0.
     */
    @BindView(R.id.tvcomotellamas) TextView _tvComoTeLlamas;
    @BindView(R.id.tvtelefonocelular) TextView _tvTelefonoCelular;
    @BindView(R.id.etcorreoelectronico) EditText _etCorreoElectronico;


    /** -------------------------------------- VARIABLES -------------------------------------- */
    int _flagHoy = 0;

    /**
     * Each request method replaces this builder with a fresh one, so parameters from an earlier
     * request are not sent again.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * Row count of the active-services list, shown in _tvProyectosActivos; it stays 0 if the list
     * has no adapter.
     */
    private int _contadorItemsRecycler = 0;
    /**
     * Unread count read from the local database in onResume; the local value shows until the inbox
     * reply updates the label.
     */
    private int _cantidadMensajesNoLeidos;

    /**
     * Technician id read from the "user_id_p" preference in onCreate and reused by onRestart for
     * the inbox refresh.
     */
    String _idTecnico = "";
    /**
     * Name of the calling screen from the "pantallaAnterior" extra; null when not given, and then
     * it is not sent to the service.
     */
    String _pantallaAnterior;


    /** -------------------------------------- CLASES -------------------------------------- */
    Context _ctx;
    /**
     * The same object as _ctx, typed as Activity for the adapter and the user-message helper.
     */
    Activity _activity;
    ServicioActivoAdapterLV _servicioActivoAdapter;
    OficiosAdapter _oficiosAdapter;
    /**
     * Survey adapter; revisaEncuestas drops it and builds a new one on each call.
     */
    ResearchDataAdapter _preguntasRespuestasAdapterResearch;
    ActionBarDrawerToggle _abToggle;
    /**
     * Support fragment manager used to show the survey popup.
     */
    FragmentManager _managerDialog;

    private MenuopcionesAdapter _menuOpcionesAdapter;
    private NavigationOpcionesAdapter _navigationOpcionesAdapter;


    private ArrayList<ServicioActivoModel> _servicioActivoModel = new ArrayList<>();
    private ArrayList<OficiosModel> _oficiosModel = new ArrayList<>();
    /**
     * Static, so one list is shared by every instance of this activity; onRestart clears it before
     * building a new menu.
     */
    private static ArrayList<NavigationOpcionesModel> _navigationModel = new ArrayList<>();
    private static ArrayList<MenuOpcionesModel> _evidenciaModel = new ArrayList<>();
    /**
     * Cleared and refilled by revisaEncuestas from the survey JSON.
     */
    private ArrayList<ResearchDataModel> _encuestasModel = new ArrayList<>();

    ProgressDialog _dialog = null;


    /**
     * Steps run in a set order: bind views, read the extras and preferences, start both requests,
     * set up the lists, then load active services from the local store.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfiltecnico);

        // Must come before any field view is used below.
        ButterKnife.bind(this);

        _ctx = this;
        _managerDialog = getSupportFragmentManager();
        _activity = this;

        if (_navigationView != null) {
            _navigationView.setNavigationItemSelectedListener(this);
        }

        // getExtras returns null when the activity was started without extras; _pantallaAnterior
        // then stays null.
        Bundle _bun = getIntent().getExtras();
        if(_bun!= null) {
            _pantallaAnterior = _bun.getString("pantallaAnterior");
        }

        // ESTABLECE EL COLOR DEL RATINGBAR
        LayerDrawable _stars = (LayerDrawable) _rbRating.getProgressDrawable();
        // On the standard RatingBar progress drawable, layer 2 is the filled-star layer, so only
        // the filled stars get the yellow tint.
        _stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.colorAmarillo), PorterDuff.Mode.SRC_ATOP);

        // OBTENER EL CORREO Y NOMBRE CON LA QUE SE REGISTRO
        _tvEmail.setText(new PreferenciasUsuario(this).obtenerReferencia("user_email"));
        // The stored name goes both to the profile card and to the drawer header.
        _tvNombrePerfil.setText(new PreferenciasUsuario(this).obtenerReferencia("user_name"));
        _tvNombreUsuario.setText(new PreferenciasUsuario(this).obtenerReferencia("user_name"));

        //OBTENER CANTIDAD DE MENSAJES NO LEIDOS
        _idTecnico = new PreferenciasUsuario(this).obtenerReferencia("user_id_p");
        // Only starts the request; the unread count is applied later in okCallBack case 1.
        obtenerInboxTecnicoNoLeidos(_idTecnico);

        //OBTENER FOTO DEL PERFIL
        String imagenPerfil = new PreferenciasUsuario(this).obtenerReferencia("user_profile_image_thumb");
        // Picasso rejects an empty path (a technician without a photo); null loads nothing.
        imagenPerfil = UtilsMaster.isEmptyString(imagenPerfil) ? null : imagenPerfil;
        // The callback hides the spinner whether the photo loads or fails.
        Picasso.with(_ctx).load(imagenPerfil).into(_imvPerfilTecnico, new Callback() {
            @Override
            public void onSuccess() {
                _pbProgress.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                _pbProgress.setVisibility(View.GONE);
            }
        });
        // Picasso does not run the callback for a null path, so without a photo the spinner is
        // hidden here instead.
        if (imagenPerfil == null) {
            _pbProgress.setVisibility(View.GONE);
        }

        // Loads the same photo into the drawer header, with no spinner to manage.
        Picasso.with(_ctx).load(imagenPerfil).into(_imvPerfil);

        new UtilsMaster().setupToolbar(this, _tbMain);

        // OBTENER LO OFICIOS DEL TECNICO
        new UtilsMaster().setupRecycler(_rvOficios, 1, _ctx);
        // Overrides the layout manager so the trades list scrolls as a single horizontal row.
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        _rvOficios.setLayoutManager(llm);

        //PANEL DEL MENU PRINCIPAL
        _abToggle = new ActionBarDrawerToggle(this, _dlPrincipal, _tbMain, R.string.drawer_open, R.string.drawer_close);
        // The toggle listens to the drawer so the toolbar icon follows its state; syncState sets
        // the icon to match the drawer's current open or closed state.
        _dlPrincipal.setDrawerListener(_abToggle);
        _abToggle.syncState();

        // OBTENER LOS MENU DEL DRAWERLAYOUT
        new UtilsMaster().setupRecycler(_rvNavigationMenu, 1, _ctx);
        // Builds the drawer menu items shown by the recycler below; onRestart repeats these steps.
        _navigationModel = MenuAccionesModel.crearMenu();
        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);

        // Request 0; its reply fills the account details, trades and surveys in okCallBack.
        obtenerTecnicoMiCuenta(_idTecnico, _pantallaAnterior);
        serviciosActivos();

        // The icon is disabled on the first tap so a second tap cannot open the inbox twice;
        // onResume enables it again.
        _pivIcono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _pivIcono.setEnabled(false);

                //VENTANA INBOX
                Intent _intent = new Intent(v.getContext(), InboxNotificacionesActivity.class);
                _intent.putExtra("pantallaAnterior", "Mi Cuenta");
                // The view's context is this activity, so the cast holds and the scene transition
                // runs from here.
                ActivityOptions _anim = ActivityOptions.makeSceneTransitionAnimation((Activity) v.getContext());
                v.getContext().startActivity(_intent, _anim.toBundle());
            }
        });
    }

    /**
     * Posts ws_serv=obtenerTecnicoMiCuenta with the technician id, and with pantalla_anterior only
     * when it is not null, under tag 0. The parameters shadow the fields of the same name.
     */
    private void obtenerTecnicoMiCuenta(String _idTecnico, String _pantallaAnterior) {
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerTecnicoMiCuenta");
        _formBuilder.add("id_tecnico", _idTecnico);
        if (_pantallaAnterior != null) {
            _formBuilder.add("pantalla_anterior", _pantallaAnterior);
        }
        FormBody _requestBody = _formBuilder.build();
        new UtilsMaster.WSCall(_requestBody, _ctx, this, 0).execute("https://api.example/WS/03/appTecnicos/?");
    }

    //OBTENER CANTIDAD DE MENSAJES NO LEIDOS
    private void obtenerInboxTecnicoNoLeidos(String _idTecnico) {
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerInboxTecnico");
        _formBuilder.add("id_tecnico", _idTecnico);
        FormBody _requestBody = _formBuilder.build();
        new UtilsMaster.WSCall(_requestBody, _ctx, this, 1).execute("https://api.example/WS/03/appTecnicos/?");
    }

    //ACTUALIZA LA TABLA DE PROYECTOS ACTIVOS
    private void serviciosActivos() {
        DatabaseFunctionsJelpSaas _databaseFunctionsJelpSaas = new DatabaseFunctionsJelpSaas(_ctx);

        _servicioActivoModel = _databaseFunctionsJelpSaas.obtenerServiciosActivos();
        _servicioActivoAdapter = new ServicioActivoAdapterLV(this, _servicioActivoModel,  _activity);
        _rvListado.setAdapter(_servicioActivoAdapter);

        if (_rvListado.getAdapter() != null) {
            _contadorItemsRecycler = _rvListado.getAdapter().getCount();
        }

        _tvProyectosActivos.setText(Integer.toString(_contadorItemsRecycler));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Undoes the tap lock set by the inbox icon's listener when the user comes back.
        _pivIcono.setEnabled(true);
        // Shows the count last saved by okCallBack case 1; a reply arriving later replaces the
        // label.
        _cantidadMensajesNoLeidos = new DatabaseFunctionsJelpSaas(_ctx).obtenerCantidadDeMensajesNoLeidos();
        _tvNotificacion.setText(String.valueOf(_cantidadMensajesNoLeidos));
    }

    /**
     * Runs before onResume when the activity comes back from the stopped state: it rebuilds the
     * drawer menu and asks the server again for inbox data.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Empties the shared static list before the field points to a new one, so the old list is
        // left empty.
        _navigationModel.clear();
        _navigationModel = MenuAccionesModel.crearMenu();
        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);

        //OBTENER CANTIDAD DE MENSAJES NO LEIDOS
        obtenerInboxTecnicoNoLeidos(_idTecnico);
    }

    /**
     * Takes no action and returns false, so no NavigationView item is marked selected; drawer
     * entries come from the recycler adapter.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return false;
    }

    /**
     * Sorts replies by the tag given to WSCall: 0 is the account data, 1 is the inbox.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador){
            case 0:
                try {
                    // A null or empty reply is ignored: no views change and no message is shown.
                    if (_data != null && _data.length()>0) {

                        JSONObject _objeto = _data.getJSONObject("data");

                        // getString throws JSONException when a key is missing; the catch below
                        // then shows the generic data error and the rest of the reply is skipped.
                        String _nombre                  = _objeto.getString("vc_nombre") +" "+ _objeto.getString("vc_apellido");
                        String _celular                  = _objeto.getString("vc_telefono_celular");
                        String _email                  = _objeto.getString("vc_email");
                        String _rating                  = _objeto.getString("rating");
                        String _cantidadServicios       = _objeto.getString("cantidad_servicios");

                        _tvComoTeLlamas.setText(_nombre);
                        _tvTelefonoCelular.setText(_celular);
                        _etCorreoElectronico.setText(_email);
                        _tvRatingNumero.setText(_rating);
                        _tvCantidadServicios.setText(_cantidadServicios);
                        // The rating must be numeric text such as "4.5" (4.5 filled stars);
                        // parseFloat throws NumberFormatException otherwise, which the
                        // JSONException catch does not handle.
                        _rbRating.setRating(Float.parseFloat(_rating));


                        JSONArray _oficiosArray = _objeto.getJSONArray("oficios");
                        if (_oficiosArray != null && _oficiosArray.length()>0){
                            for (int i = 0; i < _oficiosArray.length(); i++) {
                                JSONObject _object = _oficiosArray.getJSONObject(i);

                                String _idOficio        = _object.getString("id_oficio");
                                String _oficio          = _object.getString("vc_nombre");
                                String _aniosXp         = _object.getString("anios_xp");
                                String _idEspecialidad              = _object.getString("id_especialidad");

                                // Maps the trade id to an icon slot; ids not listed keep -1 and
                                // are not added to the list. For example, "4" gives 2 and the
                                // paint icon, while "3" gives -1 and is left out.
                                int flagIcono=-1;
                                switch (_idOficio) {
                                    case "1":
                                        flagIcono=0;
                                        break;
                                    case "2":
                                        flagIcono=1;
                                        break;
                                    case "4":
                                        flagIcono=2;
                                        break;
                                    case "5":
                                        flagIcono=3;
                                        break;
                                    case "7":
                                        flagIcono=4;
                                        break;
                                    case "8":
                                        flagIcono=5;
                                        break;
                                    case "9":
                                        flagIcono=6;
                                        break;
                                    case "10":
                                        flagIcono=7;
                                        break;
                                    case "11":
                                        flagIcono=8;
                                        break;
                                    case "13":
                                        flagIcono=9;
                                        break;
                                }

                                // Slots 0 and 4, which are ids "1" and "7", both use the plumbing
                                // icon.
                                switch (flagIcono){
                                    case 0:
                                        _oficiosModel.add(new OficiosModel(_idOficio, _oficio, _aniosXp, _idEspecialidad, R.mipmap.ic_plomeria));
                                        break;
                                    case 1:
                                        _oficiosModel.add(new OficiosModel(_idOficio, _oficio, _aniosXp, _idEspecialidad, R.mipmap.ic_eletricidad));
                                        break;
                                    case 2:
                                        _oficiosModel.add(new OficiosModel(_idOficio, _oficio, _aniosXp, _idEspecialidad, R.mipmap.ic_pintura));
                                        break;
                                    case 3:
                                        _oficiosModel.add(new OficiosModel(_idOficio, _oficio, _aniosXp, _idEspecialidad, R.mipmap.ic_impermeabilizacion));
                                        break;
                                    case 4:
                                        _oficiosModel.add(new OficiosModel(_idOficio, _oficio, _aniosXp, _idEspecialidad, R.mipmap.ic_plomeria));
                                        break;
                                    case 5:
                                        _oficiosModel.add(new OficiosModel(_idOficio, _oficio, _aniosXp, _idEspecialidad, R.mipmap.ic_electrodomesticos));
                                        break;
                                    case 6:
                                        _oficiosModel.add(new OficiosModel(_idOficio, _oficio, _aniosXp, _idEspecialidad, R.mipmap.ic_albanileria));
                                        break;
                                    case 7:
                                        _oficiosModel.add(new OficiosModel(_idOficio, _oficio, _aniosXp, _idEspecialidad, R.mipmap.ic_pisos));
                                        break;
                                    case 8:
                                        _oficiosModel.add(new OficiosModel(_idOficio, _oficio, _aniosXp, _idEspecialidad, R.mipmap.ic_carpinteria));
                                        break;
                                    case 9:
                                        _oficiosModel.add(new OficiosModel(_idOficio, _oficio, _aniosXp, _idEspecialidad, R.mipmap.ic_aire));
                                        break;
                                }

                                // Built again on every pass, so the adapter set on the last pass
                                // holds every trade added.
                                _oficiosAdapter = new OficiosAdapter(_ctx,_oficiosModel);
                                _rvOficios.setAdapter(_oficiosAdapter);
                            }
                        }

                        // isNull is true for a missing key and for JSON null, so surveys are
                        // optional in the reply.
                        if(!_objeto.isNull("encuestas")) {
                            JSONArray _encuestasArray = _objeto.getJSONArray("encuestas");
                            revisaEncuestas(_encuestasArray);
                        }

                        // The dialog is closed only after the whole reply has been read without
                        // error.
                        if (_dialog != null && _dialog.isShowing()) {
                            _dialog.dismiss();
                        }
                    }

                } catch (JSONException _exJson) {
                    Log.i("FailJSON", _exJson.getMessage());
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.error_datos), _activity);
                }
                break;
            case 1:
                // The stored count and the label change only when the reply's data array has
                // entries; an empty array leaves both as they were.
                int _cantidad = 0;

                try {
                    JSONArray _array = _data.getJSONArray("data");

                    if (_array != null && _array.length()>0) {
                        DatabaseFunctionsJelpSaas _functionsJelpSaas = new DatabaseFunctionsJelpSaas(_ctx);
                        // The stored count is reset to zero before the new one is written.
                        _functionsJelpSaas.actualizarCantidadDeMensajesACero();
                        for (int i = 0; i < _array.length(); i++) {
                            JSONObject _object = _array.getJSONObject(i);
                            String _status = _object.getString("i_status");

                            // A status under 2 counts as unread; statuses 0, 1, 2 and 3 give a
                            // count of 2. A non-numeric status throws NumberFormatException.
                            if(Integer.parseInt(_status)<2){
                                _cantidad++;
                            }
                        }

                        new DatabaseFunctionsJelpSaas(_ctx).insertarInboxSinLeer(_cantidad);
                        _tvNotificacion.setText(String.valueOf(_cantidad));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }


    /**
     * Reads nested JSON (surveys, then questions, then answers) into models, builds a new adapter
     * and opens the survey popup. Any JSONException stops the whole read, so no popup appears.
     */
    private void revisaEncuestas(JSONArray _arrayEncuesta) {
        try {
            _encuestasModel.clear();

            if (_preguntasRespuestasAdapterResearch != null){
                // Empties the old adapter's list and notifies it before the reference is dropped,
                // so nothing bound to it keeps showing old surveys.
                _preguntasRespuestasAdapterResearch._listaResearchData = null;
                _preguntasRespuestasAdapterResearch.notifyDataSetChanged();
                _preguntasRespuestasAdapterResearch = null;
            }

            if (_arrayEncuesta != null && _arrayEncuesta.length()>0){
                String _nombre = null;
                String _descripcion = null;
                String _idChecklist = null;
                ArrayList<PreguntasResearchDataModel> _arrayPreguntas;
                String _pregunta;
                String _idChecklistPregunta;
                String _idVistaPregunta;
                String _respuestaStr;
                JSONArray _arrayPreguntaObject;


                for (int cantidadEncuestas = 0; cantidadEncuestas < _arrayEncuesta.length(); cantidadEncuestas++) {
                    JSONObject _object = _arrayEncuesta.getJSONObject(cantidadEncuestas);

                    _idChecklist    = _object.getString("id_checklist");
                    _nombre         = _object.getString("vc_nombre");
                    _descripcion    = _object.getString("vc_descripcion");


                    // Preguntas y respuestas que vienen desde el WS
                    _arrayPreguntas = new ArrayList<>();
                    // getJSONArray throws when a survey has no "preguntas" key, which ends the
                    // read through the catch.
                    _arrayPreguntaObject = _object.getJSONArray("preguntas");

                    if (_arrayPreguntaObject != null && _arrayPreguntaObject.length()>0) {
                        for (int cantidadPreguntas = 0; cantidadPreguntas < _arrayPreguntaObject.length(); cantidadPreguntas++) {
                            JSONObject _objectPreguntas = _arrayPreguntaObject.getJSONObject(cantidadPreguntas);
                            _idChecklistPregunta  = _objectPreguntas.getString("id_checklist_pregunta");
                            _pregunta             = _objectPreguntas.getString("vc_pregunta");
                            _idVistaPregunta      = _objectPreguntas.getString("id_vista_checklist_pregunta");
                            Log.i("PREGUNTA",_pregunta);
                            List<RespuestasResearchModel> _listaRespuesta = new ArrayList<>();

                            JSONArray _arrayRespuesta = _objectPreguntas.getJSONArray("respuestas");
                            if (_arrayRespuesta != null && _arrayRespuesta.length()>0) {
                                for (int cantidadRespuestas = 0; cantidadRespuestas < _arrayRespuesta.length(); cantidadRespuestas++) {
                                    JSONObject _objectRespuestas = _arrayRespuesta.getJSONObject(cantidadRespuestas);
                                    String _idRespuesta          = _objectRespuestas.getString("id_checklist_respuesta");
                                    String _idChecklistRespuesta = _objectRespuestas.getString("id_checklist_pregunta");
                                    String _respuesta            = _objectRespuestas.getString("vc_respuesta");
                                    // The correct-answer flag is kept as the raw string from the
                                    // service.
                                    _respuestaStr                = _objectRespuestas.getString("i_correcta");
                                    Log.i("RESPUESTA",_respuesta+"  Cantidad de preguntas "+cantidadRespuestas);

                                    // The answer's position within its question,
                                    // cantidadRespuestas, is passed as the last argument.
                                    _listaRespuesta.add(new RespuestasResearchModel(_idChecklistRespuesta, _respuesta, _respuestaStr, _idRespuesta, _idVistaPregunta, cantidadRespuestas));
                                }
                            }
                            // A question with no answers is still added, with an empty answer
                            // list.
                            _arrayPreguntas.add(new PreguntasResearchDataModel(_idChecklistPregunta, _pregunta, _idVistaPregunta, _listaRespuesta));
                        }
                    }
                    _encuestasModel.add(new ResearchDataModel(_idChecklist, _nombre, _descripcion, _arrayPreguntas));
                }

                _preguntasRespuestasAdapterResearch = new ResearchDataAdapter(_ctx, _encuestasModel);

                if (_encuestasModel.size()>0){
                    // The title and description passed in are those of the last survey in the
                    // array, since the loop overwrites them on each pass.
                    PopupResearchData _datos_ventana = PopupResearchData.newInstance(_nombre, _descripcion, _preguntasRespuestasAdapterResearch, "", _encuestasModel, "", "Mi Cuenta");
                    _datos_ventana.show(_managerDialog, "Encuesta.");
                    // Back presses and outside taps cannot close the popup.
                    _datos_ventana.setCancelable(false);
                }

            }

        } catch (JSONException _ex) {
            _ex.printStackTrace();
        }
    }


    /**
     * For tags 0 and 1 the service's response text is shown to the user; other tags are ignored.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if(_identificador == 0 || _identificador == 1) {
            new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse,_activity);
        }
    }
}
