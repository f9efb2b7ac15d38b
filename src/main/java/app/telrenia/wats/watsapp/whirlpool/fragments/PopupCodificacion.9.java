package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoModelosArticuloAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterfaceItem;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerGenerico;

import io.socket.client.Socket;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen dialog that reports failed requests by their numeric identifier and implements the
 * spinner and model-list callbacks.
 */
public class PopupCodificacion extends DialogFragment implements CallBackInterfaceItem,AdapterSpinnerGenerico.ActivityCommunicatorSpinner, ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos {

    private Context _ctx;
    private Socket socket;
    private int _idTicket = 0;
    String _notificacionListener = "";

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse, String _item) {

        // Only identifiers 0, 1, 2, 5 and 6 produce a message; any other value is ignored with
        // nothing logged or shown.
        switch (_identificador){
            case 0:{
                Log.i("ERR_OBT_PRODUCTO",_dataResponse);
                new UtilsMaster().enviarMensajeUsuario(
                        _ctx,
                        "Error",
                        "Al Obtener las l\u00c3\u00adneas producto",getActivity());
                break;
            }
            case 1:{
                Log.i("ERR_OBT_SERVICIO",_dataResponse);
                new UtilsMaster().enviarMensajeUsuario(
                        _ctx,
                        "Error",
                        "La relaci\u00c3\u00b3n entre categor\u00c3\u00ada de producto y servicio no es correcta",getActivity());
                break;
            }
            case 2:{
                Log.i("ERR_OBT_COMPONENTE",_dataResponse);
                new UtilsMaster().enviarMensajeUsuario(
                        _ctx,
                        "Error",
                        "Al Obtener tipo servicio componente",getActivity());
                break;
            }
            case 5:{
                Log.i("ERROR_OBT_MODELOS",_dataResponse);
                new UtilsMaster().enviarMensajeUsuario(
                        _ctx,
                        "",
                        "No se encontraron piezas",getActivity());
                break;
            }
            case 6:{

                try {
                    // For identifier 6 the ticket's stored codification and the notification
                    // listener are removed first, so this cleanup happens whatever error code or
                    // response arrives.
                    new DatabaseFunctionsJelpSaas(_ctx).eliminarCodificacionTicketWH(_idTicket);
                    ((App)getActivity().getApplication()).removerNotificacion(_notificacionListener,null);
                    // Checking has() before getString() keeps a missing key from throwing; only
                    // code "100" leads to reopening the service detail, and anything else shows
                    // the raw response.
                    if(_data!=null && _data.has("codigo_error") && _data.getString("codigo_error").equals("100")){
                        new UtilsMaster().enviarMensajeUsuario(_ctx,"Error",getResources().getString(R.string.error_red),getActivity());
                        // The 3000 ms delay leaves the network error message on screen before
                        // navigating away.
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                new PreferenciasUsuario(getActivity()).guardarReferenciaTicket(String.valueOf(_idTicket));

                                Intent i = new Intent(get_ctx(), DetalleServicioActivity.class);
                                i.putExtra("from_licitacion","0");
                                // CLEAR_TOP with NEW_TASK means that if the detail screen is
                                // already in the task, the activities above it are closed.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                                startActivity(i, options.toBundle());
                            }
                        }, 3000);

                    }else{
                        new UtilsMaster().enviarMensajeUsuario(_ctx,"Error",_dataResponse,getActivity());

                    }

                } catch (JSONException e) {
                    // getString() can throw here, so the raw response is still shown to the user.
                    e.printStackTrace();
                    new UtilsMaster().enviarMensajeUsuario(_ctx,"Error",_dataResponse,getActivity());

                }


                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window size is set in onStart, after the dialog's window exists, so the dialog fills the
        // screen; ADJUST_NOTHING stops the keyboard from resizing it.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        ((App) getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
        socket = (App.getSocket());
        socket.connected();
    }

    @Override
    public void obtenerDatosSpinner(int _id, String _data, int _contextoData) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
