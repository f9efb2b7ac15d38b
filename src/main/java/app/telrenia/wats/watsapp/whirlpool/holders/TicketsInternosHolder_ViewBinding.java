/*
 * Sets and clears the seven view fields of a TicketsInternosHolder. The constructor finds each id
 * in the row view and assigns it to the holder, and unbind sets the same fields back to null. Each
 * binding allows one unbind.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TicketsInternosHolder_ViewBinding implements Unbinder {
  private TicketsInternosHolder target;

  /**
   * Each call throws IllegalStateException if source lacks that id or the view is not of the
   * requested class; lookups run in field order, so the first failing id stops the rest.
   */
  public TicketsInternosHolder_ViewBinding(TicketsInternosHolder target, View source) {
    this.target = target;

    target._cvTicketInterno = Utils.findRequiredViewAsType(source, R.id.cv_ticket_interno, "field '_cvTicketInterno'", CardView.class);
    target._tvDetalle = Utils.findRequiredViewAsType(source, R.id.tv_detalle, "field '_tvDetalle'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tv_folio, "field '_tvFolio'", TextView.class);
    target._tvModelo = Utils.findRequiredViewAsType(source, R.id.tv_modelo, "field '_tvModelo'", TextView.class);
    target._tvFechaTicket = Utils.findRequiredViewAsType(source, R.id.tv_fecha_ticket, "field '_tvFechaTicket'", TextView.class);
    target._tvHoraTicket = Utils.findRequiredViewAsType(source, R.id.tv_hora_ticket, "field '_tvHoraTicket'", TextView.class);
    target._pivVerificarProducto = Utils.findRequiredViewAsType(source, R.id.piv_verificar_producto, "field '_pivVerificarProducto'", ProportionalImageView.class);
  }

  @Override
  public void unbind() {
    TicketsInternosHolder target = this.target;
    // After the first unbind target is null, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding drops its link to the holder and rejects later
    // calls.
    this.target = null;

    // Nulls all seven bound fields, so the holder keeps no reference to the row's views.
    target._cvTicketInterno = null;
    target._tvDetalle = null;
    target._tvFolio = null;
    target._tvModelo = null;
    target._tvFechaTicket = null;
    target._tvHoraTicket = null;
    target._pivVerificarProducto = null;
  }
}
