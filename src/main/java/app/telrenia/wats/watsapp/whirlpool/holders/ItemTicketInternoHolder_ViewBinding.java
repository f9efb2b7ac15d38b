/*
 * Sets and later clears the six view fields of an ItemTicketInternoHolder. The constructor looks
 * up each id inside the row view and stores the result on the holder, and unbind sets the fields
 * back to null. One instance serves one holder, and unbind works only once.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItemTicketInternoHolder_ViewBinding implements Unbinder {
  private ItemTicketInternoHolder target;

  /**
   * Each lookup throws IllegalStateException if source has no view with that id or the view is not
   * of the named class, so a layout missing any of the six ids fails here rather than when the
   * field is first used.
   */
  public ItemTicketInternoHolder_ViewBinding(ItemTicketInternoHolder target, View source) {
    this.target = target;

    target._cvTicketInternoDetalle = Utils.findRequiredViewAsType(source, R.id.cv_ticket_interno_detalle, "field '_cvTicketInternoDetalle'", CardView.class);
    target._imvDetalle = Utils.findRequiredViewAsType(source, R.id.imvDetalle, "field '_imvDetalle'", ImageView.class);
    target._tvIdTicketInterno = Utils.findRequiredViewAsType(source, R.id.tv_id_ticket_interno, "field '_tvIdTicketInterno'", TextView.class);
    target._tvVcAsunto = Utils.findRequiredViewAsType(source, R.id.tv_vc_asunto, "field '_tvVcAsunto'", TextView.class);
    target._tvVcCategoriaCausa = Utils.findRequiredViewAsType(source, R.id.tv_vc_categoria_causa, "field '_tvVcCategoriaCausa'", TextView.class);
    target._tvVcEstatus = Utils.findRequiredViewAsType(source, R.id.tv_vc_estatus, "field '_tvVcEstatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemTicketInternoHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, which is what makes any later call take the branch above.
    this.target = null;

    target._cvTicketInternoDetalle = null;
    target._imvDetalle = null;
    target._tvIdTicketInterno = null;
    target._tvVcAsunto = null;
    target._tvVcCategoriaCausa = null;
    target._tvVcEstatus = null;
  }
}
