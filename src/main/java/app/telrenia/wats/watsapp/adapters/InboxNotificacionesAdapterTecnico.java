/*
 * Binds the technician's notification rows and turns taps into status changes sent over a
 * Socket.IO connection. Each bind styles a row from its model: background from the status, a date
 * from a seconds timestamp, a tint from the type, and title and text. A tap emits status read,
 * refreshes the unread badge from the local database and may open a ticket's detail screen. A
 * delete tap emits status deleted and removes the row, but only while the socket is connected. The
 * list, socket and badge view are shared by every row's listeners.
 */
package app.telrenia.wats.watsapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.holders.InboxNotificacionesTecnicoHolder;
import app.telrenia.wats.watsapp.models.InboxNotificacionesTecnicoModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import com.daimajia.swipe.SwipeLayout;

import io.socket.client.Socket;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class InboxNotificacionesAdapterTecnico extends RecyclerView.Adapter<InboxNotificacionesTecnicoHolder> {

    //VARS
    private int _posicionItem = 0;
    /**
     * Values of get_iTipo. Each picks a tint for _tvImagen, and only ERROR makes _tvTipoMensaje
     * visible.
     */
    private final int SATISFACTORIO = 1;
    private final int AVISO_O_NEUTRAL = 2;
    private final int ERROR = 3;
    /**
     * Scratch value rewritten at each bind. After a bind it holds the status of the row bound
     * last.
     */
    int _iStatusMensaje = 0;
    private Context _ctx;
    private List<InboxNotificacionesTecnicoModel> _listaInboxNotificacionesTecnico;
    private Socket socket;
    private Activity _activity;
    private TextView _tvInbox;
    /**
     * Values of get_iStatus, also sent as i_estatus over the socket. Only 1 and 2 count as unread
     * for the badge.
     */
    private static final int MENSAJE_NO_ENVIADO = 1;
    private static final int MENSAJE_ENVIADO = 2;
    private static final int MENSAJE_LEIDO = 3;
    private static final int MENSAJE_ELIMIMADO = 4;

    /**
     * The socket must already be the live connection: listeners only check connected() and never
     * connect it. _tvInbox is the badge that shows the local unread count.
     */
    public InboxNotificacionesAdapterTecnico(Context _ctx, List<InboxNotificacionesTecnicoModel> _listaInboxNotificacionesTecnico, Socket socket, Activity _activity, TextView _tvInbox) {
        this._ctx = _ctx;
        this._listaInboxNotificacionesTecnico = _listaInboxNotificacionesTecnico;
        this.socket = socket;
        this._activity = _activity;
        this._tvInbox = _tvInbox;
    }

    /**
     * The range refresh after removal rebinds the rows that moved up. Their click listeners
     * capture the position at bind time, so without it a later tap on a shifted row would act on
     * the wrong list entry.
     */
    public void removerItem(int _position){

        _listaInboxNotificacionesTecnico.remove(_position);
        notifyItemRemoved(_position);
        notifyItemRangeChanged(_position,_listaInboxNotificacionesTecnico.size());

    }//removerItem


    @Override
    public InboxNotificacionesTecnicoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View _v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cardview_notificaciones,parent,false);

        return new InboxNotificacionesTecnicoHolder(_v);
    }

    @Override
    public void onBindViewHolder(final InboxNotificacionesTecnicoHolder holder, final int position) {

        InboxNotificacionesTecnicoModel _inboxNotificacionesTecnicoModel = _listaInboxNotificacionesTecnico.get(position);

        //ver con base al iStatus el diseño
        _iStatusMensaje = _inboxNotificacionesTecnicoModel.get_iStatus();

        // Only status 2 gets the grey background. Status 3 and every other value, 1 included, get
        // white.
        switch (_iStatusMensaje){

            case MENSAJE_LEIDO:{
                holder._rlOpcion.setBackground(_ctx.getResources().getDrawable(R.color.colorBlanco));
                break;
            }//case MENSAJE_LEIDO

            case MENSAJE_ENVIADO:{
                holder._rlOpcion.setBackground(_ctx.getResources().getDrawable(R.color.colorGrisBordes));
                break;
            }//case MENSAJE_ENVIADO

            default:{
                holder._rlOpcion.setBackground(_ctx.getResources().getDrawable(R.color.colorBlanco));
            }//default

        }//switch

        //formatear el dt de fecha
        if(_inboxNotificacionesTecnicoModel.get_dtRegistroMensaje() > 0){

            // The stored value is in seconds. The long cast comes before the multiplication, so
            // 2,000,000 s becomes 2,000,000,000 ms with no int overflow, which would otherwise
            // start just above 2,147,483 s. A value of 0 or less leaves the date blank.
            Date time = new Date((long)_inboxNotificacionesTecnicoModel.get_dtRegistroMensaje()*1000);
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            format.setTimeZone(TimeZone.getDefault());
            holder._tvDtRegistro.setText(format.format(time));

        }else {
            holder._tvDtRegistro.setText("");
        }

        //titulo del mensaje/notificacion
        if (!DetalleServicioActivity.isEmptyString(_inboxNotificacionesTecnicoModel.get_vcTitulo())){
            holder._tvTituloNotificacion.setText(_inboxNotificacionesTecnicoModel.get_vcTitulo());
        }else {
            holder._tvTituloNotificacion.setText("");
        }

        //cambiar el tipo de pila de acuerdo al tipo de mensaje/notificacion
        switch (_inboxNotificacionesTecnicoModel.get_iTipo()){
            // A type other than 1, 2 or 3 sets neither tint nor visibility. The row then keeps
            // whatever the reused holder showed at its last bind.
            case SATISFACTORIO:{
                holder._tvTipoMensaje.setVisibility(View.GONE);
                holder._tvImagen.setBackgroundTintList(_ctx.getResources().getColorStateList(R.color.colorVerdeFinalizado));
                break;
            }//case SATISFACTORIO

            case AVISO_O_NEUTRAL:{
                holder._tvTipoMensaje.setVisibility(View.GONE);
                holder._tvImagen.setBackgroundTintList(_ctx.getResources().getColorStateList(R.color.colorAzulDarkBootstrap));
                break;
            }//case AVISO_O_NEUTRAL

            case ERROR:{
                holder._tvTipoMensaje.setVisibility(View.VISIBLE);
                holder._tvImagen.setBackgroundTintList(_ctx.getResources().getColorStateList(R.color.colorRojoSocial));
                break;
            }//case ERROR

        }//switch

        //mensaje descriptivo de la notificacion
        if (!DetalleServicioActivity.isEmptyString(_inboxNotificacionesTecnicoModel.get_vcMensaje()) && !_inboxNotificacionesTecnicoModel.get_vcMensaje().equals("")){
            holder._tvVcMensaje.setText(_inboxNotificacionesTecnicoModel.get_vcMensaje());
        }else {

            holder._tvVcMensaje.setText("");
        }

        holder._slDeslizarParaEliminar.setShowMode(SwipeLayout.ShowMode.LayDown);
        //Permiso para el swipe a la derecha bloqueado
        holder._slDeslizarParaEliminar.setLeftSwipeEnabled(false);
        //Permiso para el swipe a la izquierda activa
        holder._slDeslizarParaEliminar.setRightSwipeEnabled(true);
        holder._slDeslizarParaEliminar.addDrag(SwipeLayout.DragEdge.Left, holder._llbottomWrapper);
        //listener para el swipelayout
        holder._slDeslizarParaEliminar.removeAllSwipeListener();
        // All listeners are removed just before this one is added, so a reused holder carries only
        // one. Every callback is empty, so swiping only reveals _llbottomWrapper from the left
        // edge.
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

                //poner a leido
                int _iEstatusMensaje = _listaInboxNotificacionesTecnico.get(position).get_iStatus();
                // Values are read from the list at tap time, so a status changed by an earlier tap
                // is seen. The ticket id is turned into a String here and parsed back to an int
                // further down.
                String _idTicket = String.valueOf(_listaInboxNotificacionesTecnico.get(position).get_idTicket());
                int _idTipoNegocio = _listaInboxNotificacionesTecnico.get(position).get_idNegocio();
                int _idNTecnicoMensaje = _listaInboxNotificacionesTecnico.get(position).get_idNotificacionTecnicoMensajes();

                try {

                    JSONObject _data = new JSONObject();
                    _data.put("id_notificacion_tecnico_mensajes",_idNTecnicoMensaje);
                    _data.put("i_estatus", MENSAJE_LEIDO);

                    // With no connection nothing is emitted and nothing is queued. The row still
                    // turns white, and the local status and badge still change.
                    if(socket.connected()){
                        socket.emit("notificacion_modificar_estatus", _data);
                    }

                    holder._rlOpcion.setBackground(_ctx.getResources().getDrawable(R.color.colorBlanco));

                    // The badge is refreshed only when the tapped row was still unread, that is
                    // not sent or sent; the row is then marked read so a second tap leaves it.
                    if (_iEstatusMensaje == MENSAJE_NO_ENVIADO || _iEstatusMensaje == MENSAJE_ENVIADO){
                        _listaInboxNotificacionesTecnico.get(position).set_iStatus(MENSAJE_LEIDO);
                        //eliminar mensajes con status de eliminado
                        new DatabaseFunctionsJelpSaas(_ctx).eliminarMensajeLeidoEliminado();
                        //actualizar badge del Inbox
                        int _cantidadMensajes = new DatabaseFunctionsJelpSaas(_ctx).obtenerCantidadDeMensajesNoLeidos();
                        _tvInbox.setText(String.valueOf(_cantidadMensajes));
                    }

                    // A detail screen opens only when both the ticket id and the business id are
                    // positive; otherwise the tap only marks the row read. Both ids are saved to
                    // the preferences before the screen starts.
                    if (Integer.parseInt(_idTicket) > 0 && _idTipoNegocio > 0){
                        // The business id chooses between two detail activities in different
                        // packages. Both get the same extras and flags.
                        if (_idTipoNegocio == Constantes.WHIRLPOOL){
                            new PreferenciasUsuario(_activity).guardarReferenciaTicket(_idTicket);
                            new PreferenciasUsuario(_activity).guardarReferencia("id_negocio",_idTipoNegocio);
                            Intent intent = new Intent();
                            intent.setClass(_ctx, app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity.class);
                            intent.putExtra("id_ticket", _idTicket);
                            intent.putExtra("from_licitacion", "0");
                            intent.putExtra("id_negocio",_idTipoNegocio);
                            // Both flags are set, and the activity is started from the row view's
                            // context, not from _activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            v.getContext().startActivity(intent);
                        }else {
                            new PreferenciasUsuario(_activity).guardarReferenciaTicket(_idTicket);
                            new PreferenciasUsuario(_activity).guardarReferencia("id_negocio",_idTipoNegocio);
                            Intent intent = new Intent();
                            intent.setClass(_ctx, DetalleServicioActivity.class);
                            intent.putExtra("id_ticket", _idTicket);
                            intent.putExtra("from_licitacion", "0");
                            intent.putExtra("id_negocio",_idTipoNegocio);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            v.getContext().startActivity(intent);
                        }
                    }

                }catch (JSONException _e){
                    // Only a JSONObject.put failure lands here. The user then sees the exception's
                    // message and no screen opens.
                    new UtilsMaster().enviarMensajeUsuario(_ctx, _e.getLocalizedMessage(),_activity);
                }

            }
        });

        //Eliminar Inbox
        holder._imvEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Status and id are read before anything is removed, because removerItem shifts
                // the later entries down.
                int _iEstatusMensaje = _listaInboxNotificacionesTecnico.get(position).get_iStatus();
                int _idNTecnicoMensajes = _listaInboxNotificacionesTecnico.get(position).get_idNotificacionTecnicoMensajes();

                try {

                    JSONObject _data = new JSONObject();
                    _data.put("id_notificacion_tecnico_mensajes",_idNTecnicoMensajes);
                    _data.put("i_estatus", MENSAJE_ELIMIMADO);

                    // The badge is refreshed before the connection check. An unread row therefore
                    // updates the badge even when the delete is not sent and the row stays.
                    if (_iEstatusMensaje == MENSAJE_NO_ENVIADO || _iEstatusMensaje == MENSAJE_ENVIADO){
                        //eliminar mensajes con status de eliminado
                        new DatabaseFunctionsJelpSaas(_ctx).eliminarMensajeLeidoEliminado();
                        //actualizar badge del Inbox
                        int _cantidadMensajes = new DatabaseFunctionsJelpSaas(_ctx).obtenerCantidadDeMensajesNoLeidos();
                        _tvInbox.setText(String.valueOf(_cantidadMensajes));
                    }

                    // The row is removed only after the deleted status has been emitted. While
                    // disconnected it stays and an error string resource is shown instead.
                    if(socket.connected()){

                        socket.emit("notificacion_modificar_estatus", _data);
                        _posicionItem = position;
                        removerItem(_posicionItem);

                    }else{
                        new UtilsMaster().enviarMensajeUsuario(_ctx, _ctx.getResources().getString(R.string.error_conexion_socket),_activity);
                    }

                }catch (JSONException _e){
                    new UtilsMaster().enviarMensajeUsuario(_ctx, _e.getLocalizedMessage(),_activity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Used by the RecyclerView together with removerItem's notifications. Bound positions stay
        // valid only while the list is changed through removerItem.
        return _listaInboxNotificacionesTecnico.size();
    }
}
