/*
 * Connects a ChatHolder to its row view through Butter Knife. The constructor finds eleven
 * required views by resource id under source, casts each to its declared class and stores it in
 * the matching ChatHolder field. unbind later sets those fields back to null. A binding supports
 * one unbind, so its life runs from construction to a single unbind call.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. unbind nulls it, and that is how a second unbind
     * call is detected.
     */
    private ChatHolder target;

    /**
     * Each findRequiredViewAsType call searches the source hierarchy for its id and casts the view
     * it finds. The quoted label names the field in the exception Butter Knife throws when the id
     * is missing or the view has another class. Lookups after a failing one never run.
     */
    public ChatHolder_ViewBinding(ChatHolder target, View source) {
        this.target = target;

        target._rlChatLeftMsgLayout = Utils.findRequiredViewAsType(source, R.id.chat_left_msg_layout, "field '_rlChatLeftMsgLayout'", RelativeLayout.class);
        target._rlChatRightMsgLayout = Utils.findRequiredViewAsType(source, R.id.chat_right_msg_layout, "field '_rlChatRightMsgLayout'", RelativeLayout.class);
        target._tvMessageBody = Utils.findRequiredViewAsType(source, R.id.text_message_body, "field '_tvMessageBody'", TextView.class);
        target._tvMessageTime = Utils.findRequiredViewAsType(source, R.id.text_message_time, "field '_tvMessageTime'", TextView.class);
        target._tvNombreArchivoIzquierdo = Utils.findRequiredViewAsType(source, R.id.tvnnombreimagenizquierdo, "field '_tvNombreArchivoIzquierdo'", TextView.class);
        target._pivIzquierdo = Utils.findRequiredViewAsType(source, R.id.imgizquierdo, "field '_pivIzquierdo'", ProportionalImageView.class);
        target._tvMessageBodyReceive = Utils.findRequiredViewAsType(source, R.id.text_message_bodyReceive, "field '_tvMessageBodyReceive'", TextView.class);
        target._tvMessageTimeReceive = Utils.findRequiredViewAsType(source, R.id.text_message_timeReceive, "field '_tvMessageTimeReceive'", TextView.class);
        target._pivDerecho = Utils.findRequiredViewAsType(source, R.id.imgderecho, "field '_pivDerecho'", ProportionalImageView.class);
        target._tvNombreArchivoDerecho = Utils.findRequiredViewAsType(source, R.id.tvnnombreimagenderecho, "field '_tvNombreArchivoDerecho'", TextView.class);
        target._tvidTicketGuardado = Utils.findRequiredViewAsType(source, R.id.tvidTicketGuardado, "field '_tvidTicketGuardado'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatHolder target = this.target;
        // Only the first unbind can pass this check, because it nulls this.target before it clears
        // any view. A repeat call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are cleared, the holder no longer keeps its row views reachable through these
        // fields.
        target._rlChatLeftMsgLayout = null;
        target._rlChatRightMsgLayout = null;
        target._tvMessageBody = null;
        target._tvMessageTime = null;
        target._tvNombreArchivoIzquierdo = null;
        target._pivIzquierdo = null;
        target._tvMessageBodyReceive = null;
        target._tvMessageTimeReceive = null;
        target._pivDerecho = null;
        target._tvNombreArchivoDerecho = null;
        target._tvidTicketGuardado = null;
    }
}
