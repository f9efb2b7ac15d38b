package app.telrenia.wats.watsapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.InboxNotificacionesAdapterTecnico;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.InboxNotificacionesTecnicoModel;
import app.telrenia.wats.watsapp.models.MenuAccionesModel;
import app.telrenia.wats.watsapp.models.NavigationOpcionesModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.socket.client.Socket;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxNotificacionesActivityTecnico extends AppCompatActivity implements CallBackInterface {

    @BindView(R.id.rvnavigationmenu)
    RecyclerView _rvNavigationMenu;

    @BindView(R.id.rvmenuopciones)
    RecyclerView _rvMenuOpciones;

    @BindView(R.id.rvlistado)
    ListView _rvListado;

    @BindView(R.id.tvnombretecnico)
    TextView _tvNombreTecnico;

    @BindView(R.id.tvproyectosActivos)
    TextView _tvProyectosActivos;

    @BindView(R.id.rlcontenido)
    RelativeLayout _rlContenido;

    @BindView(R.id.tbmain)
    Toolbar _tbMain;

    @BindView(R.id.dlprincipal)
    DrawerLayout _dlPrincipal;

    @BindView(R.id.rvinboxnotificaciones)
    RecyclerView _rvInboxNotificaciones;

    @BindView(R.id.imvperfil)
    ImageView _imvPerfil;

    @BindView(R.id.tvnombreusuario)
    TextView _tvNombreUsuario;

    @BindView(R.id.tvemail)
    TextView _tvEmail;

    @BindView(R.id.tv_version_aplicacion)
    TextView _tvVersionAplicacion;

    @BindView(R.id.tvnotificacion)
    TextView _tvNotificacion;

    private static ArrayList<NavigationOpcionesModel> _navigationModel = new ArrayList<>();
    private NavigationOpcionesAdapter _navigationOpcionesAdapter;
    private static final int IDENTIFICADOR_OBTENER_NOTIFICACIONES_MENSAJES_TECNICO = 0;
    private Context _ctx;
    private Socket socket;
    private ArrayList<InboxNotificacionesTecnicoModel> _inboxNotificacionTecnicoModel = new ArrayList<>();
    private InboxNotificacionesAdapterTecnico _inboxNotificacionesAdapterTecnico;
    Activity _activity;
    int _contadorItemsRecycler = 0;
    FragmentManager _managerDialog;
    ActionBarDrawerToggle _abToggle;
    FragmentManager _managerdialog;
    int _cantidadMensajesNoLeidos;
    int _idTecnico = 0;
    private ArrayList<NotificacionAvisosModel> _notificacionesAvisos = new ArrayList<>();
    boolean _suscripcionCodificacion = false;
    private ArrayList<Integer> _idsHijosTecnico = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_notificaciones);
        ButterKnife.bind(this);

        _ctx = this;
        ((App) getApplication()).set_Context(_ctx);

        _managerDialog = getSupportFragmentManager();
        _activity = this;
        _tvVersionAplicacion.setText("v");

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }

        _idsHijosTecnico = UtilsMaster.obtenerHijosTecnico(this);
        ((App) getApplication()).set_activity(this);
        ((App) getApplication()).set_managerDialog(getSupportFragmentManager());
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((App) getApplication()).set_tvNotificaciones(_tvNotificacion);
            }
        });

        //Configuración del Websocked
        App app = (App) getApplication();
        socket = App.getSocket();
        socket.connected();
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(this).obtenerReferencia("user_id_p"));
        String urlImagenPerfil = new PreferenciasUsuario(this).obtenerReferencia("user_profile_image_thumb");
        _tvNombreUsuario.setText(new PreferenciasUsuario(this).obtenerReferencia("user_name"));
        _tvEmail.setText(new PreferenciasUsuario(this).obtenerReferencia("user_email"));
        _tvNombreTecnico.setText("MIS TRABAJOS");
        // Picasso rechaza una ruta vacia (tecnico sin foto en el login)
        if (!UtilsMaster.isEmptyString(urlImagenPerfil))
            Picasso.with(_ctx).load( urlImagenPerfil ).into(  _imvPerfil);
        new UtilsMaster().setupRecycler(_rvNavigationMenu, 1, _ctx);
        new UtilsMaster().setupRecycler(_rvInboxNotificaciones, 1, _ctx);

        _navigationModel = MenuAccionesModel.crearMenu();

        _navigationOpcionesAdapter = new NavigationOpcionesAdapter(_ctx, _navigationModel);
        _rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);

        _abToggle = new ActionBarDrawerToggle(this, _dlPrincipal, _tbMain, R.string.drawer_open, R.string.drawer_close);

        _dlPrincipal.setDrawerListener(_abToggle);
        _abToggle.syncState();

        obtenerNotificacionesMensajesTecnico( _idTecnico );
    }

    private void obtenerNotificacionesMensajesTecnico(int idTecnico) {
        FormBody formBody = new FormBody.Builder()
                .add("ws_serv", "obtenerNotificacionesMensajesTecnico")
                .add("id_tecnico", String.valueOf(idTecnico))
                .add("ids_tecnicos_hijos", new Gson().toJson(_idsHijosTecnico))
                .build();

        new UtilsMaster.WSCall(formBody, _ctx, this, IDENTIFICADOR_OBTENER_NOTIFICACIONES_MENSAJES_TECNICO).execute("https://api.example/WS/03/appTecnicos/?");
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch(_identificador)
        {
            case IDENTIFICADOR_OBTENER_NOTIFICACIONES_MENSAJES_TECNICO:
                try
                {
                    JSONArray _jArray = null;

                    _jArray = _data.getJSONArray("data");

                    if( _jArray != null )
                    {
                        if( _jArray.length() > 0 )
                        {
                            int tamanoResultado = _jArray.length();
                            InboxNotificacionesTecnicoModel _inboxNotificacionTecnicoModelx;

                            for(int i = 0; i < tamanoResultado; i++ )
                            {
                                JSONObject id = _jArray.getJSONObject(i);
                                int _idNotificacionTecnicoMensaje = 0;
                                int _idTicket = 0;
                                int _idNegocio = 0;
                                int _dtRegistroMensaje = 0;
                                String _vcMensaje = "";
                                String _vcTitulo = "";
                                int _iTipoMensaje = 0;
                                int _iStatus = 0;

                                if( id.has( "i_status" ) )
                                {
                                    if( !UtilsMaster.isEmptyString( id.getString( "i_status" ) ) )
                                        _iStatus = Integer.parseInt( id.getString( "i_status" ) );
                                }

                                if( _iStatus == 1 || _iStatus == 2 )
                                    _cantidadMensajesNoLeidos++;

                                // Los mensajes con estatus 4 no se muestran
                                if( _iStatus != 4 ) {
                                    if ( id.has( "id_notificacion_tecnico_mensajes" ) )
                                    {
                                        if( !UtilsMaster.isEmptyString( id.getString( "id_notificacion_tecnico_mensajes" ) ) )
                                            _idNotificacionTecnicoMensaje = Integer.parseInt( id.getString( "id_notificacion_tecnico_mensajes" ) );
                                    }

                                    if ( id.has( "id_ticket" ) )
                                    {
                                        if( !UtilsMaster.isEmptyString( id.getString( "id_ticket" ) ) )
                                            _idTicket = Integer.parseInt( id.getString( "id_ticket" ) );
                                    }


                                    if ( id.has( "id_negocio" ) )
                                    {
                                        if( !UtilsMaster.isEmptyString( id.getString( "id_negocio" ) ) )
                                            _idNegocio = Integer.parseInt( id.getString( "id_negocio" ) );
                                    }


                                    if ( id.has( "dt_registro_mensaje" ) )
                                    {
                                        if( !UtilsMaster.isEmptyString( id.getString( "dt_registro_mensaje" ) ) )
                                            _dtRegistroMensaje = Integer.parseInt( id.getString( "dt_registro_mensaje" ) );
                                    }


                                    if ( id.has( "vc_mensaje" ) )
                                    {
                                        if( !UtilsMaster.isEmptyString( id.getString( "vc_mensaje" ) ) )
                                            _vcMensaje = id.getString( "vc_mensaje" );
                                    }


                                    if ( id.has( "vc_titulo" ) )
                                    {
                                        if( !UtilsMaster.isEmptyString( id.getString( "vc_titulo" ) ) )
                                            _vcTitulo = id.getString( "vc_titulo" );
                                    }


                                    if ( id.has( "i_tipo_mensaje" ) )
                                    {
                                        if( !UtilsMaster.isEmptyString( id.getString( "i_tipo_mensaje" ) ) )
                                            _iTipoMensaje = Integer.parseInt( id.getString( "i_tipo_mensaje" ) );
                                    }

                                    _inboxNotificacionTecnicoModelx = new InboxNotificacionesTecnicoModel(_idNotificacionTecnicoMensaje, _idTicket, _idTecnico, _idNegocio, _dtRegistroMensaje, _vcMensaje, _vcTitulo, _iTipoMensaje, _iStatus);
                                    _inboxNotificacionTecnicoModel.add(_inboxNotificacionTecnicoModelx);
                                }
                            }

                            if( _inboxNotificacionTecnicoModel.size() > 0 )
                            {
                                _inboxNotificacionesAdapterTecnico = new InboxNotificacionesAdapterTecnico( _ctx, _inboxNotificacionTecnicoModel, socket, this, _tvNotificacion );
                                _rvInboxNotificaciones.setAdapter( _inboxNotificacionesAdapterTecnico );
                            }

                            new DatabaseFunctionsJelpSaas(_ctx).actualizarCantidadDeMensajesACero();
                            new DatabaseFunctionsJelpSaas(_ctx).insertarInboxSinLeer( _cantidadMensajesNoLeidos );
                            _tvNotificacion.setText(String.valueOf(_cantidadMensajesNoLeidos));
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(_ctx, "No se pudieron cargar las notificaciones", Toast.LENGTH_LONG).show();
                }

                break;
        }

    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch(_identificador)
        {
            case IDENTIFICADOR_OBTENER_NOTIFICACIONES_MENSAJES_TECNICO:
                Log.i( "ERROR_OBT_INBOX", _dataResponse );
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter _nwFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        Log.i("ESTATUS_APLICACION", "ONSTART");

        _ctx = getApplicationContext();
        ((App) getApplication()).set_activity(this);
        ((App) getApplication()).set_managerDialog(getSupportFragmentManager());

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((App) getApplication()).set_tvNotificaciones(_tvNotificacion);
            }
        });

        App app = (App) getApplication();
        socket = App.getSocket();
        socket.connected();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("ESTATUS_APLICACION", "ONPAUSE");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
