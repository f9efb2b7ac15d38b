/*
 * Builds the technician's home screen. It fills the side drawer header from stored preferences,
 * wires the drawer toggle and the two option lists, and links the messages and jobs cards to
 * InboxNotificacionesActivity and HeaderTicketsActivosPendientes. When the launching intent
 * carries extras, it turns each list in them into a popup on the shared fragment manager. It then
 * asks the web service for the active-ticket count, which arrives through okCallBack. onCreate and
 * onResume both register this screen's context, activity, fragment manager and badge view with
 * App, and onResume also refreshes the unread badges from the local database.
 */
package app.telrenia.wats.watsapp.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.MenuopcionesAdapter;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.fragments.PopupAvisosTecnico;
import app.telrenia.wats.watsapp.fragments.PopupCotizaciones;
import app.telrenia.wats.watsapp.fragments.PopupLicitacionFragment;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.AvisosTecnicoModel;
import app.telrenia.wats.watsapp.models.CotizacionesModel;
import app.telrenia.wats.watsapp.models.IncluyeNoIncluyeModel;
import app.telrenia.wats.watsapp.models.MenuAccionesModel;
import app.telrenia.wats.watsapp.models.PopupLicitacionModel;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupResearchData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pantalla principal despues del login: menu lateral, accesos y las ventanas con lo que el login
 * trajo (licitaciones, encuestas, cotizaciones). Tambien se abre sin extras desde el registro.
 */
public class DashboardActivity extends AppCompatActivity implements CallBackInterface {

    @BindView(R.id.tbmain) Toolbar _tbMain;
    @BindView(R.id.dlprincipal) DrawerLayout _dlPrincipal;
    @BindView(R.id.tv_version_aplicacion) TextView _tvVersionAplicacion;
    @BindView(R.id.navigation_view) NavigationView _navigationView;
    @BindView(R.id.cvtrabajos) CardView _cvTrabajos;
    @BindView(R.id.tvnotificacionestrabajos) TextView _tvNotificacionesTrabajos;
    @BindView(R.id.rvnavigationmenu) RecyclerView _rvNavigationMenu;
    @BindView(R.id.tvnombretecnico) TextView _tvNombreTecnico;
    @BindView(R.id.rvaccesos) RecyclerView _rvAccesos;
    @BindView(R.id.pivicono) ProportionalImageView _pivIcono;
    @BindView(R.id.cv_mensajes) CardView _cvMensajes;
    @BindView(R.id.tvnotificacion_inbox) TextView _tvNotificacionInbox;
    @BindView(R.id.imvperfil) ImageView _imvPerfil;
    @BindView(R.id.tvnombreusuario) TextView _tvNombreUsuario;
    @BindView(R.id.tvnotificacion) TextView _tvNotificacion;
    @BindView(R.id.tvemail) TextView _tvEmail;
    @BindView(R.id.svcontenedor) ScrollView _svContenedor;

    /**
     * Set to this activity at the start of onCreate, before App, the adapters, Picasso and WSCall
     * receive it.
     */
    private Context _ctx;
    Activity _activity;
    /**
     * The support fragment manager on which every popup of this screen is shown; it is also handed
     * to App.
     */
    FragmentManager _managerDialog;
    ActionBarDrawerToggle _abToggle;
    private NavigationOpcionesAdapter _navigationOpcionesAdapter;
    private MenuopcionesAdapter _menuOpcionesAdapter;
    /**
     * Identifier handed to WSCall and passed back to both callbacks. This activity makes only this
     * one request, so the callbacks don't test it.
     */
    private static final int IDENTIFICADOR_CANTIDAD_TICKETS_ACTIVOS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Must come after setContentView, because the views are looked up in the layout that call
        // inflates.
        ButterKnife.bind(this);

        _ctx = this;
        _activity = this;
        _managerDialog = getSupportFragmentManager();

        //REGISTRO PARA LAS NOTIFICACIONES DEL SOCKET
        ((App) getApplication()).set_Context(_ctx);
        ((App) getApplication()).set_activity(this);
        ((App) getApplication()).set_managerDialog(_managerDialog);
        ((App) getApplication()).set_tvNotificaciones(_tvNotificacion);

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }

        //DATOS DEL TECNICO EN EL MENU LATERAL
        PreferenciasUsuario _preferencias = new PreferenciasUsuario(this);
        _tvNombreUsuario.setText(_preferencias.obtenerReferencia("user_name"));
        _tvNombreTecnico.setText(_preferencias.obtenerReferencia("user_name"));
        _tvEmail.setText(_preferencias.obtenerReferencia("user_email"));
        _tvVersionAplicacion.setText("v");
        String _urlImagenPerfil = _preferencias.obtenerReferencia("user_profile_image_thumb");
        // Picasso is asked to load only when a thumbnail URL is stored; otherwise the image view
        // keeps what the layout gives it.
        if (!UtilsMaster.isEmptyString(_urlImagenPerfil)) {
            Picasso.with(_ctx).load(_urlImagenPerfil).into(_imvPerfil);
        }

        new UtilsMaster().setupToolbar(this, _tbMain);
        // The toggle draws the drawer icon in _tbMain. Calling syncState after registering the
        // toggle as the listener makes the icon match the drawer's current open or closed state.
        _abToggle = new ActionBarDrawerToggle(this, _dlPrincipal, _tbMain, R.string.drawer_open, R.string.drawer_close);
        _dlPrincipal.setDrawerListener(_abToggle);
        _abToggle.syncState();

        new UtilsMaster().setupRecycler(_rvNavigationMenu, 1, _ctx);
        // The drawer list and the dashboard access list come from two different menu factories of
        // MenuAccionesModel.
        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, MenuAccionesModel.crearMenu());
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);

        new UtilsMaster().setupRecycler(_rvAccesos, 1, _ctx);
        _menuOpcionesAdapter = new MenuopcionesAdapter(_ctx, MenuAccionesModel.crearMenuDashboard());
        _rvAccesos.setAdapter(_menuOpcionesAdapter);

        // One listener serves both the icon and the messages card. InboxNotificacionesActivity
        // reads the "Dashboard" extra and sends it to the server as pantalla_anterior.
        View.OnClickListener _abrirInbox = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent _intent = new Intent(v.getContext(), InboxNotificacionesActivity.class);
                _intent.putExtra("pantallaAnterior", "Dashboard");
                // makeSceneTransitionAnimation takes an Activity, so DashboardActivity.this is
                // passed rather than the view's context.
                v.getContext().startActivity(_intent, ActivityOptions.makeSceneTransitionAnimation(DashboardActivity.this).toBundle());
            }
        };
        _pivIcono.setOnClickListener(_abrirInbox);
        _cvMensajes.setOnClickListener(_abrirInbox);

        _cvTrabajos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent _intent = new Intent(v.getContext(), HeaderTicketsActivosPendientes.class);
                v.getContext().startActivity(_intent, ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out).toBundle());
            }
        });

        //DATOS QUE ENVIA EL LOGIN (LOS PANTALLAS DEL REGISTRO LO ABREN SIN EXTRAS)
        Bundle _bundle = getIntent().getExtras();
        // getSerializable returns null for a missing key, and each mostrar method returns on null,
        // so the activity accepts any subset of these extras. The popups are requested in this
        // order: licitaciones, encuesta, cotizaciones, avisos, all on _managerDialog.
        if (_bundle != null) {
            mostrarLicitaciones((ArrayList<PopupLicitacionModel>) _bundle.getSerializable("licitaciones"),
                    (ArrayList<IncluyeNoIncluyeModel>) _bundle.getSerializable("incluye"),
                    (ArrayList<IncluyeNoIncluyeModel>) _bundle.getSerializable("no_incluye"));
            mostrarEncuestas((ArrayList<ResearchDataModel>) _bundle.getSerializable("encuestas_tecnico"),
                    _bundle.getString("nombre_encuesta"), _bundle.getString("descripcion_encuesta"));
            mostrarCotizaciones((ArrayList<CotizacionesModel>) _bundle.getSerializable("cotizaciones"));
            mostrarAvisos((ArrayList<AvisosTecnicoModel>) _bundle.getSerializable("avisos_tecnico"));
        }

        // This runs on every creation, with or without extras.
        obtenTecnicoCantidadTicketsActivos(_preferencias.obtenerReferencia("user_id_p"));
    }

    //CANTIDAD DE TICKETS ACTIVOS PARA "MIS TRABAJOS"
    private void obtenTecnicoCantidadTicketsActivos(String _idTecnico) {
        // ids_tecnicos_hijos carries the result of obtenerHijosTecnico serialized to JSON by Gson.
        // version sends the same literal that is shown in the drawer.
        FormBody _formBody = new FormBody.Builder()
                .add("ws_serv", Constantes.WS_OBTEN_CANTIDAD_TICKET_ACTIVOS)
                .add("id_tecnico", _idTecnico)
                .add("ids_tecnicos_hijos", new Gson().toJson(UtilsMaster.obtenerHijosTecnico(this)))
                .add("version", "v")
                .build();
        // WSCall sends the form to the ticket service URL and reports back through okCallBack or
        // errorCallBack with identifier 0.
        new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_CANTIDAD_TICKETS_ACTIVOS).execute(Constantes.URL_SERVICIOS_TICKET_LOCAL);
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        try {
            // Expects {"data":{"cantidad":...}}. org.json's getString also converts a number to
            // text. A missing key throws and is only logged, so the card keeps its previous text.
            _tvNotificacionesTrabajos.setText(_data.getJSONObject("data").getString("cantidad"));
        } catch (JSONException e) {
            Log.i("FailJSON", e.getMessage());
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // A failure only reaches the log; the jobs card keeps whatever it showed before.
        Log.i("CANTIDAD_TICKETS", String.valueOf(_dataResponse));
    }

    /**
     * Shows one popup per licitación. All of them share the same incluye and no_incluye lists from
     * the extras. An empty list shows nothing.
     */
    private void mostrarLicitaciones(ArrayList<PopupLicitacionModel> _licitaciones, ArrayList<IncluyeNoIncluyeModel> _incluye, ArrayList<IncluyeNoIncluyeModel> _noIncluye) {
        if (_licitaciones == null) {
            return;
        }
        for (PopupLicitacionModel _licitacion : _licitaciones) {
            PopupLicitacionFragment _popup = PopupLicitacionFragment.newInstance(_licitacion.get_idTicket(),
                    _licitacion.get_tituloServicio(), _licitacion.get_fecha(), _licitacion.get_hora(),
                    _licitacion.get_zona(), _licitacion.get_costoTotal(), _licitacion.get_descripcion(),
                    _incluye, _noIncluye, _licitacion.get_folioInterno(), _licitacion.get_folioExterno(),
                    _licitacion.get_comentarios(), _licitacion.get_colonia(), _licitacion.get_municipio());
            _popup.show(_managerDialog, "Licitacion.");
            // Calling setCancelable after show still takes effect, because the flag is kept and
            // applied when the dialog is created. Back presses and outside taps therefore don't
            // close the popup.
            _popup.setCancelable(false);
        }
    }

    private void mostrarEncuestas(ArrayList<ResearchDataModel> _encuestas, String _nombre, String _descripcion) {
        // Unlike the other lists, both null and empty are skipped here. All surveys go into a
        // single popup through one ResearchDataAdapter.
        if (_encuestas != null && _encuestas.size() > 0) {
            ResearchDataAdapter _adapter = new ResearchDataAdapter(_ctx, _encuestas);
            PopupResearchData _popup = PopupResearchData.newInstance(_nombre, _descripcion, _adapter, "", _encuestas, "", "Dashboard");
            _popup.show(_managerDialog, "Encuesta.");
            _popup.setCancelable(false);
        }
    }

    private void mostrarCotizaciones(ArrayList<CotizacionesModel> _cotizaciones) {
        if (_cotizaciones == null) {
            return;
        }
        for (CotizacionesModel _cotizacion : _cotizaciones) {
            PopupCotizaciones _popup = PopupCotizaciones.newInstance(_cotizacion);
            // Every quote popup uses this same tag string, so findFragmentByTag with it returns
            // only one of them.
            _popup.show(_managerDialog, "Tienes una nueva cotizaci\u00f3n.");
            _popup.setCancelable(false);
        }
    }

    //CARRUSEL DE AVISOS PARA EL TECNICO
    private void mostrarAvisos(ArrayList<AvisosTecnicoModel> _avisos) {
        if (_avisos != null && _avisos.size() > 0) {
            // All notices go into one popup. It is left cancelable by default, so the user can
            // dismiss it.
            PopupAvisosTecnico _popup = PopupAvisosTecnico.newInstance(_avisos);
            _popup.show(_managerDialog, "Avisos.");
        }
    }

    @Override
    protected void onResume() {
        // Re-registering on every resume points App back at this screen after another activity,
        // such as the inbox or the jobs screen, has registered itself.
        super.onResume();
        ((App) getApplication()).set_Context(_ctx);
        ((App) getApplication()).set_activity(this);
        ((App) getApplication()).set_managerDialog(_managerDialog);
        ((App) getApplication()).set_tvNotificaciones(_tvNotificacion);

        // The unread count is read from the local database, which InboxNotificacionesActivity
        // rewrites after each load. Returning from the inbox therefore shows that count on both
        // the toolbar badge and the messages card.
        int _mensajesNoLeidos = new DatabaseFunctionsJelpSaas(_ctx).obtenerCantidadDeMensajesNoLeidos();
        _tvNotificacion.setText(String.valueOf(_mensajesNoLeidos));
        _tvNotificacionInbox.setText(String.valueOf(_mensajesNoLeidos));
    }
}
