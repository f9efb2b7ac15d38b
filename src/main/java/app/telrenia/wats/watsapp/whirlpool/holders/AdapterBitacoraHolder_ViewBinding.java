/*
 * Performs the view lookups for AdapterBitacoraHolder. The constructor, reached through
 * ButterKnife.bind, fills the holder's three TextView fields from the row view, and unbind()
 * clears them exactly once.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterBitacoraHolder_ViewBinding implements Unbinder {
  private AdapterBitacoraHolder target;

  public AdapterBitacoraHolder_ViewBinding(AdapterBitacoraHolder target, View source) {
    this.target = target;

    // The lookup order differs from the holder's declaration order, which has no effect. A missing
    // id or a view that is not a TextView throws IllegalStateException.
    target._tvMensajeTecnico = Utils.findRequiredViewAsType(source, R.id.tv_mensaje_tecnico, "field '_tvMensajeTecnico'", TextView.class);
    target._tvFechaMensaje = Utils.findRequiredViewAsType(source, R.id.tv_fecha_mensaje, "field '_tvFechaMensaje'", TextView.class);
    target._tvVcMensajeUsuario = Utils.findRequiredViewAsType(source, R.id.tv_vc_mensaje_usuario, "field '_tvVcMensajeUsuario'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterBitacoraHolder target = this.target;
    // A second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tvMensajeTecnico = null;
    target._tvFechaMensaje = null;
    target._tvVcMensajeUsuario = null;
  }
}
