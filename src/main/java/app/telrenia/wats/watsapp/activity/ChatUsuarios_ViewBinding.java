/*
 * Assigns the seven view fields of ChatUsuarios from its layout, and sets them back to null on
 * unbind. It follows ButterKnife's Unbinder contract, where the binding keeps a target reference
 * only until it is released.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatUsuarios_ViewBinding implements Unbinder {
  private ChatUsuarios target;

  public ChatUsuarios_ViewBinding(ChatUsuarios target) {
    // The one-argument form searches from the window's decor view, so the content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChatUsuarios_ViewBinding(ChatUsuarios target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the id is missing or has the
    // wrong view type.
    target._tvUsuarioEscribiendo = Utils.findRequiredViewAsType(source, R.id.tvusuarioescribiendo, "field '_tvUsuarioEscribiendo'", TextView.class);
    target._tvUsuarioEscribe = Utils.findRequiredViewAsType(source, R.id.tvusuarioescribe, "field '_tvUsuarioEscribe'", TextView.class);
    target._rvConversacion = Utils.findRequiredViewAsType(source, R.id.rvconversacion, "field '_rvConversacion'", RecyclerView.class);
    target._btnEnviarMensaje = Utils.findRequiredViewAsType(source, R.id.btnenviarmensaje, "field '_btnEnviarMensaje'", Button.class);
    target._etMensajeEscribir = Utils.findRequiredViewAsType(source, R.id.etmensajeescribir, "field '_etMensajeEscribir'", EditText.class);
    target._imbtnAdjuntarImagen = Utils.findRequiredViewAsType(source, R.id.imbtnadjuntarimagen, "field '_imbtnAdjuntarImagen'", ImageButton.class);
    target._imbtnadjuntaraudio = Utils.findRequiredViewAsType(source, R.id.imbtnadjuntaraudio, "field '_imbtnadjuntaraudio'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ChatUsuarios target = this.target;
    // Unbinding twice throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; none is touched after the target reference
    // is dropped.
    target._tvUsuarioEscribiendo = null;
    target._tvUsuarioEscribe = null;
    target._rvConversacion = null;
    target._btnEnviarMensaje = null;
    target._etMensajeEscribir = null;
    target._imbtnAdjuntarImagen = null;
    target._imbtnadjuntaraudio = null;
  }
}
