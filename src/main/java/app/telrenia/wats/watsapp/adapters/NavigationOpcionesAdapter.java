/*
 * Builds the side-menu list and acts on taps by row position: rows 0 to 4 open the technician
 * registration (only when a stored technician id is positive), show a "module not available"
 * message, open the notifications inbox, open ratings, or start logout. Logout runs as a chain:
 * sendPopup(0) shows the confirmation, accepting calls logoutTecnico, which checks location
 * permissions and then runs cerrarSesion, either directly or after the permission result arrives.
 * cerrarSesion posts the user id and GPS position through UtilsMaster.WSCall with this adapter as
 * callback. okCallBack then clears the stored preferences and opens LoginActivity, while
 * errorCallBack shows the server response text.
 */
package app.telrenia.wats.watsapp.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.InboxNotificacionesActivity;
import app.telrenia.wats.watsapp.activity.LoginActivity;
import app.telrenia.wats.watsapp.activity.RatingsTecnicoActivity;
import app.telrenia.wats.watsapp.activity.RegistroTecnicoDatosBasicosActivity;
import app.telrenia.wats.watsapp.holders.NavigationOpcionesHolder;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.NavigationOpcionesModel;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the web-call callback and as the permission-result receiver, so one instance
 * carries the whole logout flow from confirmation dialog to login screen.
 */
public class NavigationOpcionesAdapter extends RecyclerView.Adapter<NavigationOpcionesHolder> implements CallBackInterface, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Request identifiers passed to WSCall and switched on in okCallBack/errorCallBack; they are
     * separate from the row-position constants below even where the values coincide.
     */
    private static final int IDENTIFICADOR_LOGOUT = 0;
    private static final int IDENTIFICADOR_REGISTRAR_LOGS = 1;


    /**
     * Row positions matched against the bound index in the click handler, so the order of
     * _listaNavigation must follow these values; a tap on any position above 4 does nothing.
     */
    private static final int IDENTIFICADOR_REGISTRO = 0;
    private static final int IDENTIFICADOR_MIS_PAGOS = 1;
    private static final int IDENTIFICADOR_MIS_MENSAJES = 2;
    private static final int IDENTIFICADOR_RATINGS = 3;
    private static final int IDENTIFICADOR_CERRAR_SESION = 4;

    public List<NavigationOpcionesModel> _listaNavigation ;
    private Context _contexto;

    GPSCoordenadas _gps ;
    Activity _activity;

    /**
     * Refreshed from the "user_id_c_tecnico" preference on every tap, falling back to 0 when that
     * preference is empty.
     */
    int _idTecnico = 0;
    int _idCTecnico= 0;
    /**
     * Rebuilt in cerrarSesion before each logout request so fields from an earlier request are not
     * carried over.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();


    //Variables para los permisos
    String [] PERMISSIONS = {Manifest.permission.READ_CONTACTS,Manifest.permission.READ_PHONE_NUMBERS,Manifest.permission.CALL_PHONE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Requested with code 1 in logoutTecnico; onRequestPermissionsResult treats code 1 as
     * "continue logout".
     */
    String [] PERMISSIONSCERRARSESION = {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};

    public NavigationOpcionesAdapter(Context _contexto, List<NavigationOpcionesModel> _listaNavigation) {
        this._contexto = _contexto;
        this._listaNavigation = _listaNavigation;

        // The context must be an Activity, or this cast throws ClassCastException; the activity is
        // needed for dialogs, preferences and permission requests.
        this._activity = (Activity) _contexto;
    }

    @Override
    public NavigationOpcionesHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_menu_navigation, viewGroup, false);
        return new NavigationOpcionesHolder(v);
    }

    @Override
    public void onBindViewHolder(NavigationOpcionesHolder viewHolder, final int i) {

        final NavigationOpcionesModel navigationOpcionesModel = _listaNavigation.get(i);

        viewHolder._imvIcono.setImageResource(navigationOpcionesModel.get_icono());
        viewHolder._tvMenutitulo.setText(navigationOpcionesModel.get_tituloMenu());
        viewHolder._rlOpcion.setTag(navigationOpcionesModel.get_tituloMenu());
        viewHolder._tvMenuDescripcion.setText(navigationOpcionesModel.get_descripcionMenu());

        // Both branches set the visibility because recycled holders keep whatever state the
        // previous row left on the separator.
        if(!navigationOpcionesModel.is_flagView()){
            viewHolder._vSeparador.setVisibility(View.GONE);
        }else{
            viewHolder._vSeparador.setVisibility(View.VISIBLE);
        }

        viewHolder._rlOpcion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The technician id is read at click time rather than at bind time, so a
                // registration finished after the list was drawn is still picked up.
                PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(_activity);
                String idCTecnico = preferenciasUsuario.obtenerReferencia("user_id_c_tecnico");
                if(!UtilsMaster.isEmptyString(idCTecnico)){
                    // A non-numeric stored value makes parseInt throw inside the click handler.
                    _idCTecnico = Integer.parseInt(idCTecnico);
                }else{
                    _idCTecnico = 0;
                }
                Log.i("ID_TECNICO",_idCTecnico + "");

                // Dispatches on the position captured when the row was bound, not on the tag or
                // the title.
                switch (i){
                    case IDENTIFICADOR_REGISTRO:

                        // Registration opens only for a positive id; a missing or zero id, for
                        // example, shows the "module not available" message instead.
                        if(_idCTecnico > 0){
                            Intent intent = new Intent(v.getContext(), RegistroTecnicoDatosBasicosActivity.class);
                            intent.putExtra("pantallaAnterior","Menu Principal");
                            ActivityOptions options = ActivityOptions.makeCustomAnimation(_contexto, R.anim.fade_in, R.anim.fade_out);
                            v.getContext().startActivity(intent, options.toBundle());
                        }else{
                            new UtilsMaster().enviarMensajeUsuario(_contexto,_contexto.getResources().getString(R.string.modulo_no_disponible),_activity);
                        }




                        break;

                    case IDENTIFICADOR_MIS_PAGOS:
                        new UtilsMaster().enviarMensajeUsuario(_contexto,_contexto.getResources().getString(R.string.modulo_no_disponible),_activity);
                        break;

                    case IDENTIFICADOR_MIS_MENSAJES:
                        Intent intent = new Intent(v.getContext(), InboxNotificacionesActivity.class);
                        intent.putExtra("pantallaAnterior","Menu Principal");
                        // makeSceneTransitionAnimation needs an Activity, so this relies on the
                        // view's context being the hosting activity.
                        v.getContext().startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity)v.getContext()).toBundle());
                        break;

                    case IDENTIFICADOR_RATINGS:
                        Intent intentRatings = new Intent(v.getContext(), RatingsTecnicoActivity.class);
                        intentRatings.putExtra("pantallaAnterior","Menu Principal");
                        v.getContext().startActivity(intentRatings, ActivityOptions.makeSceneTransitionAnimation((Activity)v.getContext()).toBundle());
                        break;

                    case IDENTIFICADOR_CERRAR_SESION:
                        // Logout is never started directly; it waits for the user to accept the
                        // dialog.
                        sendPopup(0);
                        break;
                }
            }
        });

    }


    /**
     * _tipo 0 builds the logout confirmation and 1 builds a single-button notice. Any other value
     * leaves the message unset and the accept button without a listener.
     */
    private void sendPopup(int _tipo){

        final AlertDialog.Builder builder = new AlertDialog.Builder(_contexto,android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        LayoutInflater inflater = _activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.fragment_alert_dialog_eliminar_item, null);
        builder.setView(dialogView);
        final AlertDialog _alertDialog = builder.create();
        // Not cancelable, so the dialog closes only through its own buttons.
        _alertDialog.setCancelable(false);

        final TextView tvTitulo = dialogView.findViewById(R.id.tv_titulo);
        final TextView tvMensaje = dialogView.findViewById(R.id.tv_mensaje);
        final Button btnCancelar = dialogView.findViewById(R.id.btn_cancelar);
        final Button btnAceptar = dialogView.findViewById(R.id.btnaceptar);

        tvTitulo.setText("Aviso");
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _alertDialog.dismiss();
            }
        });

        if(_tipo == 0){
            tvMensaje.setText(_contexto.getResources().getString(R.string.cerrar_sesion));

            btnAceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _alertDialog.dismiss();

                    // Dismissed first so the dialog is not left open while the logout request and
                    // screen change run.
                    logoutTecnico();
                }
            });
        }

        if(_tipo == 1){
            tvMensaje.setText(_contexto.getResources().getString(R.string.whatsapp_requerido));
            btnCancelar.setVisibility(View.GONE);
            btnAceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _alertDialog.dismiss();

                }
            });
        }


        // The status-bar colour and light-status-bar styling need API 23 (M) or higher; older
        // devices keep the default window look.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


            _alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            _alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            _alertDialog.getWindow().setStatusBarColor(ContextCompat.getColor(_contexto,R.color.colorBlancoSecundario));
        }

        // Window settings are applied before show() so the transparent background and animation
        // take effect on the first display.
        _alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        _alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;
        _alertDialog.show();
    }

    /**
     * On API 23 and up, both fine and coarse location must already be granted; otherwise a request
     * with code 1 is made and cerrarSesion waits for onRequestPermissionsResult. Below API 23,
     * permissions are granted at install time, so logout proceeds at once.
     */
    private void logoutTecnico(){

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){

            boolean hasPermissionFine = (ContextCompat.checkSelfPermission(_contexto, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            boolean hasPermissionCoarse = (ContextCompat.checkSelfPermission(_contexto, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);

            if(!hasPermissionFine || !hasPermissionCoarse){
                ActivityCompat.requestPermissions(_activity,PERMISSIONSCERRARSESION,1);
            }else{
               cerrarSesion();
            }
        }else{
            cerrarSesion();
        }

    }

    /**
     * Sends the logout only when location is turned on; otherwise it shows the location alert and
     * sends nothing, so the user stays logged in until they retry.
     */
    private void cerrarSesion(){

        Log.i("OKPERMISSIONS","OK");

        PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(_activity);

        String idTecnico = preferenciasUsuario.obtenerReferencia("user_id");

        _gps =  new GPSCoordenadas(_contexto);
        if(_gps.estaActivaUbicacion())
        {
            String latitud = _gps.obtenerLatitud();
            String longitud = _gps.obtenerLongitud();

            // A fresh builder keeps only this request's four fields in the form.
            _formBuilder = new FormBody.Builder();
            _formBuilder.add("ws_serv","logoutTecnico");
            _formBuilder.add("id_tecnico",idTecnico);
            _formBuilder.add("lat",latitud);
            _formBuilder.add("long",longitud);

            FormBody formBody = _formBuilder.build();
            // The reply arrives later in okCallBack or errorCallBack under IDENTIFICADOR_LOGOUT;
            // nothing here waits for it.
            new UtilsMaster.WSCall(formBody, _contexto,this,IDENTIFICADOR_LOGOUT).execute("https://service.example/WS/03/appTecnicos/?");

            Log.i("GPS",latitud + " " + longitud);
        }else
        {
            //Llamada a la alerta de location
            _gps.mostrarAlertaLocation();
        }

    }

    /**
     * Adds to the shared _formBuilder as it currently stands and sends under
     * IDENTIFICADOR_REGISTRAR_LOGS; the reply's "data" array is logged in okCallBack.
     */
    private void registrarLogsTrackingTecnico(String _idTecnico,String _pantallaAnterior,String _pantallaActual,String _comentarios){

        _formBuilder.add("ws_serv","registrarLogsTrackingTecnico");
        _formBuilder.add("id_tecnico",_idTecnico);
        _formBuilder.add("pantalla_anterior",_pantallaAnterior);
        _formBuilder.add("pantalla_actual",_pantallaActual);
        _formBuilder.add("comentarios",_comentarios);


        FormBody formBody = _formBuilder.build();
        new UtilsMaster.WSCall(formBody, _contexto,this,IDENTIFICADOR_REGISTRAR_LOGS).execute("https://service.example/WS/03/appTecnicos/?");
    }

    @Override
    public int getItemCount() {
        return  _listaNavigation.size();
    }


    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador){
            // Local session data is removed only after the server reply has a "data" object; if it
            // does not, the JSONException is printed and the user stays on the current screen.
            case IDENTIFICADOR_LOGOUT:

                try {
                    // Throws if the response carries no "data" object
                    _data.getJSONObject("data");

                    PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(_activity);
                    // Preferences are cleared before LoginActivity starts, so the login screen
                    // begins with no stored user.
                    preferenciasUsuario.removerPreferenciasUsuario();

                    Intent intent = new Intent(_contexto, LoginActivity.class);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(_contexto, R.anim.fade_in, R.anim.fade_out);
                    _contexto.startActivity(intent, options.toBundle());
                    ((Activity)_contexto).finish();



                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case IDENTIFICADOR_REGISTRAR_LOGS:

                try {
                    // Expects "data" to be an array and logs each element as a string; any other
                    // shape is printed as a JSONException and otherwise ignored.
                    JSONArray jsonArrayDataRegistrarLogTecnico = _data.getJSONArray("data");

                    for(int i = 0; i < jsonArrayDataRegistrarLogTecnico.length(); i++){
                        Log.i("IDREGISTRO",jsonArrayDataRegistrarLogTecnico.getString(i));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Both request types show the raw response text to the user unchanged.
        switch (_identificador){
            case IDENTIFICADOR_LOGOUT:
                new UtilsMaster().enviarMensajeUsuario(_contexto,_dataResponse,_activity);
                break;

            case IDENTIFICADOR_REGISTRAR_LOGS:
                new UtilsMaster().enviarMensajeUsuario(_contexto,_dataResponse,_activity);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
            case 1:
                // Only the first result is checked. For code 1 that is fine location, so fine
                // granted with coarse denied still continues to cerrarSesion.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A granted code 0 does nothing further; only code 1 resumes the logout.
                    if (requestCode == 1) {
                        cerrarSesion();
                    }
                } else {
                    // Any refusal of the first permission, under either code, shows the "accept
                    // permissions" message, and logout is not retried.
                    new UtilsMaster().enviarMensajeUsuario(_contexto,_activity.getResources().getString(R.string.aceptarpermisos),_activity);

                }
                break;

        }
    }
}
