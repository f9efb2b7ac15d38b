package app.telrenia.wats.watsapp.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.holders.InboxNotificacionesHolder;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CallBackInterfaceItem;
import app.telrenia.wats.watsapp.models.InboxNotificacionesModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;
import java.util.Random;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the technician inbox rows and receives the web-service replies as CallBackInterface. The
 * identifier passed to WSCall selects the handler: 0 answers a delete and 1 answers a
 * mark-as-read. A delete reply also brings back, as CallBackInterfaceItem, the id of the message
 * it deletes.
 */
public class InboxNotificacionesAdapter extends RecyclerView.Adapter<InboxNotificacionesHolder> implements CallBackInterface, CallBackInterfaceItem {

    //var
    public List<InboxNotificacionesModel> _listaInboxNotificaciones;
    private String _idTipoInbox, _idTicket, _idTecnico ;
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    /**
     * _posicion is the current row of the message a delete reply names; the identifier-0 reply
     * reads it.
     */
    private int _posicion = 0, _cantidadMensajesNoLeidos, _cantidadMensajesNoLeidosAhora;
    /** The tapped message; the identifier-1 reply lowers the count only while it is unread (i_status below 2). */
    private InboxNotificacionesModel _mensaje;
    //ctx
    private Context _contexto;
    private Activity _activity;

    public InboxNotificacionesAdapter(Context _contexto, List<InboxNotificacionesModel> _listaInboxNotificaciones) {

        this._contexto = _contexto;
        this._listaInboxNotificaciones = _listaInboxNotificaciones;
        // The context is cast to Activity here and on the next line, so passing any other Context
        // throws ClassCastException. user_id is read once, when the adapter is built.
        this._idTecnico = new PreferenciasUsuario((Activity) _contexto).obtenerReferencia("user_id");
        this._activity = (Activity) _contexto;

    }

    /**
     * Removes the row and notifies the rows from that position onward, so the positions bound to
     * them are refreshed. An index outside the list throws.
     */
    public void removerItem(int _position) {
        _listaInboxNotificaciones.remove(_position);
        notifyItemRemoved(_position);
        notifyItemRangeChanged(_position, _listaInboxNotificaciones.size());
    }

    @Override
    public InboxNotificacionesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cardviewinboxnotificaciones, parent, false);

        return new InboxNotificacionesHolder(v);
    }

    /**
     * Fills a row from its model and wires up the swipe panel, the open tap and the delete tap.
     * Every value is set on each bind because holders are recycled.
     */
    @Override
    public void onBindViewHolder(final InboxNotificacionesHolder holder, final int position) {

        InboxNotificacionesModel _inboxNotificacionesModel = _listaInboxNotificaciones.get(position);

        Random _random = new Random();
        Color.argb(255, _random.nextInt(256), _random.nextInt(256), _random.nextInt(256));

        holder._tvRemitenteNotificacion.setText(_inboxNotificacionesModel.get_remitenteNotificacion());
        holder._tvTituloNotificacion.setText(_inboxNotificacionesModel.get_tituloNotificacion());
        holder._tvDestinoNotificacion.setText(_inboxNotificacionesModel.get_destinoNotificacion());
        holder._tvHoraEnvio.setText(_inboxNotificacionesModel.get_horaEnvio());
        holder._tvTipoNotificacion.setText(_inboxNotificacionesModel.get_tipoNotificacion());
        holder._tvIdTecnicoInbox.setText(_inboxNotificacionesModel.get_idTecnicoInbox());
        holder._slDeslizarParaEliminar.setShowMode(SwipeLayout.ShowMode.LayDown);
        //Permiso para el swipe a la derecha bloqueado
        holder._slDeslizarParaEliminar.setLeftSwipeEnabled(false);
        //Permiso para el swipe a la izquierda activa
        holder._slDeslizarParaEliminar.setRightSwipeEnabled(true);
        // Attaches the hidden bottom wrapper, which holds the delete control, to the left drag
        // edge.
        holder._slDeslizarParaEliminar.addDrag(SwipeLayout.DragEdge.Left, holder._llbottomWrapper);
        //listener para el swipelayout
        holder._slDeslizarParaEliminar.removeAllSwipeListener();
        holder._slDeslizarParaEliminar.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {}

            @Override
            public void onOpen(SwipeLayout layout) {}

            @Override
            public void onStartClose(SwipeLayout layout) {}

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {}

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }

        });

        //Listener del click para cada item
        holder._llOpcion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ids come from the row's text views rather than the model, so they match what
                // was last bound to this holder.
                String _idTecnicoInbox = holder._tvIdTecnicoInbox.getText().toString();

                // Type and ticket are stored in fields because the identifier-1 reply reads them
                // after the request completes.
                _idTipoInbox = holder._tvTipoNotificacion.getText().toString();
                _idTicket = holder._tvDestinoNotificacion.getText().toString();
                _mensaje = _listaInboxNotificaciones.get(position);

                if (_idTipoInbox != null && _idTicket != null) {

                    marcarLeidoInboxTecnico(_idTecnico, _idTecnicoInbox);

                } else {
                    new UtilsMaster().enviarMensajeUsuario(_contexto, "Ha ocurrido un error", _activity);
                }
            }
        });

        //Eliminar Inbox
        holder._imvEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _idTecnicoInbox = holder._tvIdTecnicoInbox.getText().toString();


                if(_idTecnicoInbox !=null){
                    eliminarInboxTecnico(_idTecnico, _idTecnicoInbox);
                }else{
                    new UtilsMaster().enviarMensajeUsuario(_contexto, "Ha ocurrido un error al intentar eliminar el mensaje", _activity);
                }


            }
        });

    }

    /**
     * Sends the delete request. The result comes back through okCallBack or errorCallBack with
     * identifier 0 and the message id as the item.
     */
    private void eliminarInboxTecnico(String _idTecnico, String _idTecnicoInbox) {

        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv","eliminarInboxTecnico");
        _formBuilder.add("id_tecnico",_idTecnico);
        _formBuilder.add("id_tecnico_inbox",_idTecnicoInbox);
        FormBody _fbBody = _formBuilder.build();
        new UtilsMaster.WSCall(_fbBody, _contexto, this, 0, _idTecnicoInbox).execute(new String[]{"https://api.example/WS/03/appTecnicos/?"});
    }

    //Marcar como leido el mensaje del inbox del tecnico
    private void marcarLeidoInboxTecnico(String _idTecnico, String _idTecnicoInbox) {

        // Sends the mark-as-read request. The result comes back with identifier 1.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "marcarLeidoInboxTecnico");
        _formBuilder.add("id_tecnico", _idTecnico);
        _formBuilder.add("id_tecnico_inbox", _idTecnicoInbox);
        FormBody _fbBody = _formBuilder.build();
        new UtilsMaster.WSCall(_fbBody, _contexto, this, 1).execute(new String[]{"https://api.example/WS/03/appTecnicos/?"});
    }


    @Override
    public int getItemCount() {
        return _listaInboxNotificaciones.size();
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        // Only a data.resp equal to the string "true" counts as success. Any other value is
        // ignored without notice, and a missing key is only printed.
        switch (_identificador){
            case 0:

                try {
                    String _resp = _data.getJSONObject("data").getString("resp");
                    if(_resp.equals("true")){
                        Log.i("Eliminado","eliminado");
                        // Un mensaje sin leer (i_status menor a 2) que se elimina deja de contar, como al leerlo
                        if(_listaInboxNotificaciones.get(_posicion).get_distintivoNotificacion() < 2){
                            new DatabaseFunctionsJelpSaas(_contexto).eliminarMensajeLeidoEliminado();
                        }
                        removerItem(_posicion);
                    }
                } catch (JSONException _e) {
                    _e.printStackTrace();
                }

                break;

            case 1:
                try {
                    String _resp = _data.getJSONObject("data").getString("resp");
                    if(_resp.equals("true")){
                        //verificar si hay mensajes sin leer compartidos para eliminar el uno de conteo
                        _cantidadMensajesNoLeidos = new DatabaseFunctionsJelpSaas(_contexto).obtenerCantidadDeMensajesNoLeidos();
                        //en caso de que exista al menos un mensaje sin leer en la barra, hay que restarse 1
                        if(_cantidadMensajesNoLeidos > 0 && _mensaje.get_distintivoNotificacion() < 2){
                            // The stored unread count is lowered by one, so 3 becomes 2, and the
                            // message is marked read. A count of 0 is left alone and never goes negative.
                            _mensaje.set_distintivoNotificacion(3);
                            _cantidadMensajesNoLeidosAhora = _cantidadMensajesNoLeidos -1;
                            new DatabaseFunctionsJelpSaas(_contexto).actualizarCantidadDeMensajesNoLeidos(_cantidadMensajesNoLeidosAhora);
                        }

                        Log.i("leido", "Mensaje leido");

                        int _tipoSeccion;
                        // Maps the inbox type text "1" to "4" onto sections 0 to 3. Any other text
                        // gives -1, which matches no case below, so nothing opens and no message
                        // is shown.
                        switch (_idTipoInbox){
                            case "1":
                                _tipoSeccion = 0;
                                break;

                            case "2":
                                _tipoSeccion = 1;
                                break;

                            case "3":
                                _tipoSeccion = 2;
                                break;

                            case "4":
                                _tipoSeccion = 3;
                                break;

                                default:
                                    _tipoSeccion = -1;
                                    break;
                        }

                        switch (_tipoSeccion){

                            case 0:{//detail server
                                //check if this is active
                                //ver si el ticket es del negocio actual para mostrar su detalle
                                if(new DatabaseFunctionsJelpSaas(_contexto).checarSiExisteTicketActivo(_idTicket)){

                                    // The detail screen opens only for a ticket found active in
                                    // the local database. Any other ticket gets an error message.
                                    // The detail reads the ticket from the preferences.
                                    new PreferenciasUsuario(_activity).guardarReferenciaTicket(_idTicket);
                                    Intent intent = new Intent();
                                    intent.setClass(_contexto, DetalleServicioActivity.class);
                                    intent.putExtra("id_ticket", _idTicket);
                                    intent.putExtra("id_status", "");
                                    intent.putExtra("id_substatus", "");
                                    // The scene transition is built from _activity, so this must
                                    // be the Activity hosting the list.
                                    _activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(_activity).toBundle());

                                }else {//mostrar mensaje de apuoyo.
                                    new UtilsMaster().enviarMensajeUsuario(_contexto,"Ha ocurrido un error",_activity);
                                }

                                break;
                            }//case 0

                            case 1:{//cotizacion

                                //mensaje por el momento de aviso al usuario
                                new UtilsMaster().enviarMensajeUsuario(_contexto,"No disponible por el momento",_activity);

                                break;
                            }//case 1

                            case 2:{//reemplaztic

                                //mensaje por el momento de aviso al usuario
                                new UtilsMaster().enviarMensajeUsuario(_contexto,"No disponible por el momento",_activity);

                                break;
                            }//case 2

                            case 3:{//licitaciones

                                //mensaje por el momento de aviso al usuario
                                new UtilsMaster().enviarMensajeUsuario(_contexto,"No disponible por el momento",_activity);

                                break;
                            }//case 3

                        }//switch

                        // Cleared only after a successful read reply, so the next tap must supply
                        // fresh values.
                        _idTipoInbox = "";
                        _idTicket = "";

                    }//resp true
                } catch (JSONException _e) {
                    _e.printStackTrace();
                }//catch
                break;
            }//switch
    }

    /** A delete reply removes the row that still holds its message, whatever rows went before it. */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse, String _item) {
        for (int i = 0; i < _listaInboxNotificaciones.size(); i++) {
            if (_item.equals(_listaInboxNotificaciones.get(i).get_idTecnicoInbox())) {
                _posicion = i;
                okCallBack(_data, _identificador, _dataResponse);
            }
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse, String _item) {
        errorCallBack(_data, _identificador, _dataResponse);
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        // For both identifiers the raw response text is shown to the user.
        switch (_identificador){
            case 0:
                new UtilsMaster().enviarMensajeUsuario(_contexto, _dataResponse, _activity);
                break;

            case 1:
                new UtilsMaster().enviarMensajeUsuario(_contexto, _dataResponse, _activity);
                break;

        }//switch
    }
}
