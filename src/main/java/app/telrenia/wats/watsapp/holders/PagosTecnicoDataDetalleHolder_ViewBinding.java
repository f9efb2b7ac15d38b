/*
 * Connects the six text view fields of a PagosTecnicoDataDetalleHolder to the views with matching
 * ids in a detail row, and disconnects them on unbind. The constructor makes one required typed
 * lookup per field, so the row layout must contain all six ids as TextViews or construction fails.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PagosTecnicoDataDetalleHolder_ViewBinding implements Unbinder {
  private PagosTecnicoDataDetalleHolder target;

  @UiThread
  public PagosTecnicoDataDetalleHolder_ViewBinding(PagosTecnicoDataDetalleHolder target,
      View source) {
    this.target = target;

    target._tvServicio = Utils.findRequiredViewAsType(source, R.id.tv_servicio, "field '_tvServicio'", TextView.class);
    target._tvNombreCompleto = Utils.findRequiredViewAsType(source, R.id.tv_nombre_completo, "field '_tvNombreCompleto'", TextView.class);
    target._tvConcepto = Utils.findRequiredViewAsType(source, R.id.tv_concepto, "field '_tvConcepto'", TextView.class);
    target._tvFolioTicket = Utils.findRequiredViewAsType(source, R.id.tv_folio_ticket, "field '_tvFolioTicket'", TextView.class);
    target._tvFolioTicketExt = Utils.findRequiredViewAsType(source, R.id.tv_folio_ticket_ext, "field '_tvFolioTicketExt'", TextView.class);
    target._tvMonto = Utils.findRequiredViewAsType(source, R.id.tv_monto, "field '_tvMonto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagosTecnicoDataDetalleHolder target = this.target;
    // target is read into a local and cleared first, then the holder's fields are nulled; any
    // later unbind throws "Bindings already cleared".
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tvServicio = null;
    target._tvNombreCompleto = null;
    target._tvConcepto = null;
    target._tvFolioTicket = null;
    target._tvFolioTicketExt = null;
    target._tvMonto = null;
  }
}
