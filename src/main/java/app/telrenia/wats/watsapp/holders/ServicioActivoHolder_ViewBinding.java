/*
 * Binds and releases the six text views of a ServicioActivoHolder. The constructor resolves each
 * id in source with a typed, required lookup. unbind nulls the holder's fields and its own target
 * reference, and rejects a second call.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ServicioActivoHolder_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; that null is the double-unbind guard.
   */
  private ServicioActivoHolder target;

  public ServicioActivoHolder_ViewBinding(ServicioActivoHolder target, View source) {
    this.target = target;

    // A missing id, or a non-TextView under it, throws IllegalStateException with the quoted field
    // description, so the whole constructor fails.
    target._tvTituloServicioActivo = Utils.findRequiredViewAsType(source, R.id.tvtituloservicioactivo, "field '_tvTituloServicioActivo'", TextView.class);
    target._tvFechaServicioActivo = Utils.findRequiredViewAsType(source, R.id.tvfechaservicioactivo, "field '_tvFechaServicioActivo'", TextView.class);
    target._tvIdentificadorStatusServicio = Utils.findRequiredViewAsType(source, R.id.tvidentificadorstatus, "field '_tvIdentificadorStatusServicio'", TextView.class);
    target._tvStatusServicioActivo = Utils.findRequiredViewAsType(source, R.id.tvstatus, "field '_tvStatusServicioActivo'", TextView.class);
    target._tvSubstatusServicioActivo = Utils.findRequiredViewAsType(source, R.id.tvsubestatus, "field '_tvSubstatusServicioActivo'", TextView.class);
    target._tvIdTicket = Utils.findRequiredViewAsType(source, R.id.tvidticket, "field '_tvIdTicket'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicioActivoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call throws at the check above.
    this.target = null;

    target._tvTituloServicioActivo = null;
    target._tvFechaServicioActivo = null;
    target._tvIdentificadorStatusServicio = null;
    target._tvStatusServicioActivo = null;
    target._tvSubstatusServicioActivo = null;
    target._tvIdTicket = null;
  }
}
