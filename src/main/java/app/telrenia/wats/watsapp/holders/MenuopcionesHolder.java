/*
 * Shows one dashboard menu card and acts on a tap according to the card's title text. MENSAJES
 * opens the notifications inbox with fade animations, and several other titles only show a
 * not-available message. AYUDA checks the contacts and phone permissions, then logs the action to
 * a web service through UtilsMaster.WSCall and dials a fixed number, or else requests the three
 * permissions. This holder is the callback object for that web request and also handles the
 * permission result.
 */
package app.telrenia.wats.watsapp.holders;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.InboxNotificacionesActivity;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBackInterface so WSCall can be handed this holder for the log request's result,
 * and OnRequestPermissionsResultCallback for the permission prompt raised by AYUDA.
 */
public class MenuopcionesHolder extends RecyclerView.ViewHolder implements CallBackInterface, ActivityCompat.OnRequestPermissionsResultCallback{
    @BindView(R.id.tvtituloopcion) public TextView _tvTituloOpcion;
    @BindView(R.id.pivimagenopcion) public ProportionalImageView _pivImagenOpcion;
    @BindView(R.id.cvopcion) public CardView _cvOpcion;

    private FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * Requested as one batch with request code 0; onRequestPermissionsResult receives results in
     * this same order, so index 0 is READ_CONTACTS.
     */
    String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE};
    Context _ctx;
    /**
     * Read once from the user_id preference and sent as id_tecnico in each log request.
     */
    private String _idTecnico;
    /**
     * _noDisponible is the fixed message for three of the unavailable titles; _opcionmenu is
     * rewritten on every click.
     */
    private String _noDisponible, _opcionmenu;

    /**
     * The item view's context must be an Activity: it is cast for preferences, messages and
     * permission requests, and any other context throws ClassCastException here.
     */
    public MenuopcionesHolder(View itemView) {
        super(itemView);
        // Binding must come first, since the listener below and the title read both use the bound
        // fields.
        ButterKnife.bind(this, itemView);
        _ctx = itemView.getContext();
        PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario((Activity) _ctx);
        _idTecnico = preferenciasUsuario.obtenerReferencia("user_id");
        _noDisponible = "No disponible por el momento";

        final Activity contexto = (Activity) _ctx;
        _cvOpcion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v){
                // Read at click time, so a holder rebound to a different item acts on its current
                // title.
                _opcionmenu = _tvTituloOpcion.getText().toString();
                // Matching is exact and case-sensitive; a title not listed here does nothing.
                switch (_opcionmenu){
                    case "MENSAJES":
                        Intent intent = new Intent(v.getContext(), InboxNotificacionesActivity.class);
                        intent.putExtra("pantallaAnterior", "Dashboard");
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                        v.getContext().startActivity(intent, options.toBundle());
                        break;
                    case "TICKETS COMPRA":
                        new UtilsMaster().enviarMensajeUsuario(_ctx, _noDisponible, (Activity) _ctx);
                        break;
                    case "MI CUENTA":
                        // Only this entry takes its message from a string resource,
                        // modulo_no_disponible.
                        new UtilsMaster().enviarMensajeUsuario(_ctx, _ctx.getResources().getString(R.string.modulo_no_disponible), (Activity) _ctx);
                        break;
                    case "LLAMA A JELP":
                        new UtilsMaster().enviarMensajeUsuario(_ctx, _noDisponible, (Activity) _ctx);
                        break;
                    case "CAPACITACIONES Y EVENTOS":
                        new UtilsMaster().enviarMensajeUsuario(_ctx, _noDisponible, (Activity) _ctx);
                        break;
                    case "AYUDA":
                        // Below API 23 (M) permissions are granted at install time, so the else
                        // branch logs and dials without a check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Verifica los permisos READ_CONTACTS, READ_PHONE_NUMBERS y CALL_PHONE
                            boolean permissionRead = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
                            // READ_PHONE_NUMBERS exists only from API 26 (O), so on older levels
                            // it counts as granted; on API 24, for example, only the contacts and
                            // call permissions decide.
                            boolean permissionPhone = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED;
                            boolean permissionCall = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;

                            // ACTION_CALL needs CALL_PHONE. The call starts only when all permissions
                            // the platform has are granted; otherwise all three are requested together.
                            if ((permissionRead) && (permissionPhone) && (permissionCall)){
                                Log.i("OKPERMISSIONS", "OK");
                                // Registra la acción realizada por el usuario en el Dashboard
                                registrarLogsTrackingTecnico(_idTecnico, "Dashboard", "Llamar a SOPORTE", _ctx.getString(R.string.mensaje_telefono_arauco));

                                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550000000"));
                                ActivityOptions options2 = ActivityOptions.makeCustomAnimation(_ctx, R.anim.fade_in, R.anim.fade_out);
                                v.getContext().startActivity(callIntent, options2.toBundle());
                            } else {
                                // Solicita al usuario que conceda los permisos
                                ActivityCompat.requestPermissions(contexto, PERMISSIONS, 0);
                            }
                        } else {
                            // Registra la acción realizada por el usuario en el Dashboard
                            registrarLogsTrackingTecnico(_idTecnico, "Dashboard", "Llamar a SOPORTE", _ctx.getString(R.string.mensaje_telefono_arauco));

                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550000000"));
                            v.getContext().startActivity(callIntent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds a form of the service operation name, technician id, previous screen, current screen
     * and comment, then executes it through UtilsMaster.WSCall with identifier 1 and this holder
     * as callback.
     */
    private void registrarLogsTrackingTecnico(String idTecnico, String pantallaAnterior, String pantallaActual, String comentarios){
        // A new builder per call keeps fields from an earlier request out of this one.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "registrarLogsTrackingTecnico");
        _formBuilder.add("id_tecnico", idTecnico);
        _formBuilder.add("pantalla_anterior", pantallaAnterior);
        _formBuilder.add("pantalla_actual", pantallaActual);
        _formBuilder.add("comentarios", comentarios);
        FormBody formBody = _formBuilder.build();
        UtilsMaster.WSCall _WSCall = new UtilsMaster.WSCall(formBody, _ctx, this, 1);
        _WSCall.execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Handles identifier 0 by logging each entry of the response's data array; any other
     * identifier is ignored.
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse){
        switch (_identificador){
            case 0:
                // A missing data key or a non-array value throws JSONException, which is printed
                // and ends the loop, leaving the remaining entries unlogged.
                try{
                    JSONArray _respuesta = _data.getJSONArray("data");
                    for(int i = 0; i<_respuesta.length(); i++){
                        Log.i("IDREGISTRO", _respuesta.getString(i));
                    }
                }catch (JSONException je){
                    je.printStackTrace();
                }
                break;
        }
    }

    /*
    Configuración de los permisos aceptados por el usuario
    */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[]  permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Only the first result, READ_CONTACTS, picks the message; an empty array, as
                // delivered when the request is cancelled, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Permiso otorgado", (Activity) _ctx);
                } else {
                    new UtilsMaster().enviarMensajeUsuario(_ctx, "Permiso denegado", (Activity) _ctx);
                    // Permission denied
                }
                return;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse){

    }
}
