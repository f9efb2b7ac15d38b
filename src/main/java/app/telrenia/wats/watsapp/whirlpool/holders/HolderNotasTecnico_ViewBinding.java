/*
 * Looks up the technician-note row's three TextViews by id and assigns them to a
 * HolderNotasTecnico. unbind() clears them and may be called only once.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HolderNotasTecnico_ViewBinding implements Unbinder {
  private HolderNotasTecnico target;

  public HolderNotasTecnico_ViewBinding(HolderNotasTecnico target, View source) {
    this.target = target;

    // Uses the same three ids as the AdapterBitacoraHolder binding. A missing view throws
    // IllegalStateException naming the field.
    target._tvMensajeTecnico = Utils.findRequiredViewAsType(source, R.id.tv_mensaje_tecnico, "field '_tvMensajeTecnico'", TextView.class);
    target._tvFechaMensaje = Utils.findRequiredViewAsType(source, R.id.tv_fecha_mensaje, "field '_tvFechaMensaje'", TextView.class);
    target._tvVcMensajeUsuario = Utils.findRequiredViewAsType(source, R.id.tv_vc_mensaje_usuario, "field '_tvVcMensajeUsuario'", TextView.class);
  }

  @Override
  public void unbind() {
    HolderNotasTecnico target = this.target;
    // A repeated unbind() throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tvMensajeTecnico = null;
    target._tvFechaMensaje = null;
    // The holder keeps no view references after this point.
    target._tvVcMensajeUsuario = null;
  }
}
