/*
 * Loads the technician's inbox from the web service and shows it in a RecyclerView, alongside the
 * same side drawer the dashboard uses. onCreate reads the optional "pantallaAnterior" extra and
 * the stored user data, then sends the request. okCallBack turns the JSON array into
 * InboxNotificacionesModel rows, counts the unread ones, and writes that count to the local
 * database and the toolbar badge. Server errors and parse failures are shown to the user. onResume
 * registers this screen and its badge with App.
 */
package app.telrenia.wats.watsapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.InboxNotificacionesAdapter;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.InboxNotificacionesModel;
import app.telrenia.wats.watsapp.models.MenuAccionesModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inbox del tecnico (mensajes de la mesa de control, pagos, eventos y avisos) con el menu lateral. La
 * abren "mis mensajes" del menu, la tarjeta de mensajes del Dashboard, Pagos, Perfil, Eventos y el
 * detalle de servicio (extra "pantallaAnterior"). Las filas (InboxNotificacionesAdapter) se marcan
 * como leidas al tocarlas y se eliminan deslizando.
 */
public class InboxNotificacionesActivity extends AppCompatActivity implements CallBackInterface {

    @BindView(R.id.tbmain) Toolbar _tbMain;
    @BindView(R.id.dlprincipal) DrawerLayout _dlPrincipal;
    @BindView(R.id.tv_version_aplicacion) TextView _tvVersionAplicacion;
    @BindView(R.id.navigation_view) NavigationView _navigationView;
    @BindView(R.id.rvmenuopciones) RecyclerView _rvMenuOpciones;
    @BindView(R.id.rvnavigationmenu) RecyclerView _rvNavigationMenu;
    @BindView(R.id.rvlistado) ListView _rvListado;
    @BindView(R.id.rvinboxnotificaciones) RecyclerView _rvInboxNotificaciones;
    @BindView(R.id.rlcontenido) RelativeLayout _rlContenido;
    @BindView(R.id.tvnombretecnico) TextView _tvNombreTecnico;
    @BindView(R.id.imvperfil) ImageView _imvPerfil;
    @BindView(R.id.tvnombreusuario) TextView _tvNombreUsuario;
    @BindView(R.id.tvemail) TextView _tvEmail;
    @BindView(R.id.tvproyectosActivos) TextView _tvProyectosActivos;
    @BindView(R.id.tvnotificacion) TextView _tvNotificacion;

    /**
     * Identifier of the only request this activity makes. Both callbacks ignore responses that
     * carry any other value.
     */
    private static final int IDENTIFICADOR_OBTENER_INBOX_TECNICO = 0;
    private Context _ctx;
    Activity _activity;
    ActionBarDrawerToggle _abToggle;
    /**
     * Created once and reused: each successful response clears and refills this list before a new
     * adapter wraps it.
     */
    private ArrayList<InboxNotificacionesModel> _inboxNotificacionesModel = new ArrayList<>();
    private InboxNotificacionesAdapter _inboxNotificacionesAdapter;
    /**
     * Empty by default, so the pantalla_anterior form field always has a value even when no extra
     * was sent.
     */
    private String _pantallaAnterior = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_notificaciones);
        ButterKnife.bind(this);

        _ctx = this;
        _activity = this;
        _tvVersionAplicacion.setText("v");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }

        if (getIntent().getStringExtra("pantallaAnterior") != null) {
            _pantallaAnterior = getIntent().getStringExtra("pantallaAnterior");
        }

        PreferenciasUsuario _preferencias = new PreferenciasUsuario(this);
        _tvNombreUsuario.setText(_preferencias.obtenerReferencia("user_name"));
        _tvEmail.setText(_preferencias.obtenerReferencia("user_email"));
        _tvNombreTecnico.setText("MIS MENSAJES");
        String _urlImagenPerfil = _preferencias.obtenerReferencia("user_profile_image_thumb");
        if (!UtilsMaster.isEmptyString(_urlImagenPerfil)) {
            Picasso.with(_ctx).load(_urlImagenPerfil).into(_imvPerfil);
        }

        // The inbox list gets its layout now but gets its adapter only when the response arrives,
        // so it stays empty until then.
        new UtilsMaster().setupRecycler(_rvNavigationMenu, 1, _ctx);
        new UtilsMaster().setupRecycler(_rvInboxNotificaciones, 1, _ctx);
        _rvNavigationMenu.setAdapter(new NavigationOpcionesAdapter(_ctx, MenuAccionesModel.crearMenu()));

        _abToggle = new ActionBarDrawerToggle(this, _dlPrincipal, _tbMain, R.string.drawer_open, R.string.drawer_close);
        _dlPrincipal.setDrawerListener(_abToggle);
        _abToggle.syncState();

        // The request is sent on every creation; onResume does not repeat it.
        obtenerInboxTecnico(_preferencias.obtenerReferencia("user_id_p"));
    }

    private void obtenerInboxTecnico(String _idTecnico) {
        FormBody _formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerInboxTecnico")
                .add("id_tecnico", _idTecnico)
                .add("pantalla_anterior", _pantallaAnterior)
                .build();
        // The callbacks receive the result with identifier 0.
        new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_OBTENER_INBOX_TECNICO).execute("https://api.example/WS/03/appTecnicos/?");
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if (_identificador == IDENTIFICADOR_OBTENER_INBOX_TECNICO) {
            try {
                // If the "data" array is missing, this throws into the catch and leaves the list
                // and the badge unchanged.
                JSONArray _jArray = _data.getJSONArray("data");
                int _cantidadMensajesNoLeidos = 0;
                // Created per response. It formats day, month, year, hour and minute in the
                // device's default time zone.
                SimpleDateFormat _sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                _inboxNotificacionesModel.clear();
                for (int i = 0; i < _jArray.length(); i++) {
                    JSONObject _mensaje = _jArray.getJSONObject(i);
                    // Status values below 2 count as unread, and a missing i_status defaults to 0,
                    // so it counts too. For example, statuses 0, 1, 2 and 3 give a count of 2.
                    int _iStatus = _mensaje.optInt("i_status", 0);
                    if (_iStatus < 2) {
                        _cantidadMensajesNoLeidos++;
                    }
                    // dt_registro is in seconds and Date takes milliseconds, hence the × 1000: a
                    // value of 90 becomes 90000 ms. A missing value becomes 0, the epoch.
                    String _horaEnvio = _sdf.format(new Date(_mensaje.optLong("dt_registro", 0) * 1000));
                    // i_tipo and id_tecnico_inbox are read with getString and are required. If
                    // either is missing, the loop jumps to the catch before the adapter, the
                    // database and the badge are updated. The other fields fall back to empty
                    // text, and id_ticket falls back to "0".
                    _inboxNotificacionesModel.add(new InboxNotificacionesModel(_iStatus,
                            _mensaje.getString("i_tipo"),
                            _mensaje.optString("vc_imagen", ""),
                            _mensaje.optString("vc_remitente", ""),
                            _mensaje.optString("vc_titulo", ""),
                            _mensaje.optString("id_ticket", "0"),
                            _horaEnvio,
                            _mensaje.getString("id_tecnico_inbox")));
                }
                // Each response gets a fresh adapter over the refilled list.
                _inboxNotificacionesAdapter = new InboxNotificacionesAdapter(this, _inboxNotificacionesModel);
                _rvInboxNotificaciones.setAdapter(_inboxNotificacionesAdapter);

                // The local unread count is rewritten in two steps, first
                // actualizarCantidadDeMensajesACero and then insertarInboxSinLeer with the new
                // total. DashboardActivity reads it back in onResume.
                new DatabaseFunctionsJelpSaas(_ctx).actualizarCantidadDeMensajesACero();
                new DatabaseFunctionsJelpSaas(_ctx).insertarInboxSinLeer(_cantidadMensajesNoLeidos);
                _tvNotificacion.setText(String.valueOf(_cantidadMensajesNoLeidos));
            } catch (JSONException e) {
                e.printStackTrace();
                // The user sees a fixed message; the exception detail goes only to the stack
                // trace.
                new UtilsMaster().enviarMensajeUsuario(_ctx, "No se pudieron cargar las notificaciones", _activity);
            }
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if (_identificador == IDENTIFICADOR_OBTENER_INBOX_TECNICO) {
            Log.i("ERROR_OBT_INBOX", String.valueOf(_dataResponse));
            // Here the raw response text is shown to the user unchanged.
            new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse, _activity);
        }
    }

    @Override
    protected void onResume() {
        // Re-registering on resume makes App target this screen and its badge again after another
        // activity has registered itself.
        super.onResume();
        //REGISTRO PARA LAS NOTIFICACIONES DEL SOCKET
        ((App) getApplication()).set_Context(_ctx);
        ((App) getApplication()).set_activity(this);
        ((App) getApplication()).set_managerDialog(getSupportFragmentManager());
        ((App) getApplication()).set_tvNotificaciones(_tvNotificacion);
    }
}
