/*
 * Binds each chat message to one row that holds both a left and a right bubble, choosing which one
 * shows from the message type string. Received messages use the left bubble and sent messages the
 * right one, while typing entries hide both. Inside a bubble, the message text decides the
 * content: text holding ".jpg" or ".png" is loaded as an image URL, text holding ".3gp" is shown
 * as an audio attachment, and any other text is shown as the body.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.ChatHolder;
import app.telrenia.wats.watsapp.models.ChatModel;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatHolder> {

    /**
     * Public, so other code can reach the list; the adapter reads it on every bind and count, so
     * it and its notify calls must stay in step.
     */
    public List<ChatModel> _listaChat;
    private Context _contexto;

    public ChatAdapter(Context _contexto, List<ChatModel> _listaChat)
    {
        this._contexto = _contexto;
        this._listaChat = _listaChat;
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_conversacion,parent,false);
        return new ChatHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position)
    {
        // A null get_mensaje() would throw in the contains checks below, so received and sent
        // messages need non-null text.
        ChatModel _chatModel = _listaChat.get(position);

        // The ticket id is set before the type check, so it is filled for every type, typing
        // entries included.
        holder._tvidTicketGuardado.setText(_chatModel.get_idTicket());

        // The constant goes first so that a null message type falls through every branch instead
        // of throwing.
        if ("MSG_TYPE_RECEIVED".equals(_chatModel.get_msgType())) {

            holder._rlChatLeftMsgLayout.setVisibility(View.VISIBLE);
            holder._rlChatRightMsgLayout.setVisibility(View.GONE);
            holder._tvMessageTime.setText(_chatModel.get_horaEnvio());

            // Hiding the image first stops a recycled row from keeping the previous message's
            // picture; only the image branch turns it back on.
            holder._pivIzquierdo.setVisibility(View.GONE);
            if (_chatModel.get_mensaje().contains(".jpg") || _chatModel.get_mensaje().contains(".png"))
            {
                holder._pivIzquierdo.setVisibility(View.VISIBLE);
                holder._tvMessageBody.setText("Adjuntando imagen");
                holder._tvNombreArchivoIzquierdo.setText(_chatModel.get_mensaje());

                // The message text itself is the image URL; Picasso scales the picture to fill
                // 500x300 and crops what is left over, loading it off the main thread.
                Picasso.with(_contexto).load(_chatModel.get_mensaje()).resize(500, 300)
                        .centerCrop().into(holder._pivIzquierdo);
            }
            else if (_chatModel.get_mensaje().contains(".3gp"))
            {
                holder._tvMessageBody.setText("Adjuntando audio");
                holder._tvNombreArchivoIzquierdo.setText(_chatModel.get_mensaje());
            }
            else
            {
                holder._tvMessageBody.setText(_chatModel.get_mensaje());
            }
        } else if("MSG_TYPE_SENT".equals(_chatModel.get_msgType())) {

            // Sent messages mirror the received branch but use the right bubble and its views.
            holder._rlChatRightMsgLayout.setVisibility(View.VISIBLE);
            holder._rlChatLeftMsgLayout.setVisibility(View.GONE);
            holder._tvMessageTimeReceive.setText(_chatModel.get_horaEnvio());
            holder._pivDerecho.setVisibility(View.GONE);

            if (_chatModel.get_mensaje().contains(".jpg") || _chatModel.get_mensaje().contains(".png"))
            {
                holder._pivDerecho.setVisibility(View.VISIBLE);
                holder._tvMessageBodyReceive.setText("Adjuntando imagen");
                holder._tvNombreArchivoDerecho.setText(_chatModel.get_mensaje());

                Picasso.with(_contexto).load(_chatModel.get_mensaje()).resize(500, 300)
                         .centerCrop().into(holder._pivDerecho);
            }
            else if (_chatModel.get_mensaje().contains(".3gp"))
            {
                holder._tvMessageBodyReceive.setText("Adjuntando audio");
                holder._tvNombreArchivoDerecho.setText(_chatModel.get_mensaje());
            }
            else
            {
                holder._tvMessageBodyReceive.setText(_chatModel.get_mensaje());
                // Clearing the file name here keeps a recycled row from showing a name left over
                // from an earlier attachment.
                holder._tvNombreArchivoDerecho.setText("");
            }

        } else if ("MSG_TYPE_TYPING".equals(_chatModel.get_msgType())) {

            // A typing entry shows neither bubble, so only the ticket id stays set in the row.
            holder._rlChatRightMsgLayout.setVisibility(View.GONE);
            holder._rlChatLeftMsgLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return _listaChat.size();
    }
}
