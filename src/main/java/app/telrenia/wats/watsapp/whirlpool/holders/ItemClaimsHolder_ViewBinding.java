/*
 * Supplies the lookups for ItemClaimsHolder. Its constructor assigns the card, the detail image
 * and five TextViews from the row view by resource id, and unbind() nulls all seven once.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItemClaimsHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind().
   */
  private ItemClaimsHolder target;

  public ItemClaimsHolder_ViewBinding(ItemClaimsHolder target, View source) {
    this.target = target;

    // Each call throws IllegalStateException if its id is absent or the view has another type.
    // Earlier assignments remain when a later one fails, because the calls run in sequence.
    target._cvClaim = Utils.findRequiredViewAsType(source, R.id.cv_claim, "field '_cvClaim'", CardView.class);
    target._imvDetalle = Utils.findRequiredViewAsType(source, R.id.imvDetalle, "field '_imvDetalle'", ImageView.class);
    target._tvTextIdClaimWH = Utils.findRequiredViewAsType(source, R.id.tv_txt_id_claim_wh, "field '_tvTextIdClaimWH'", TextView.class);
    target._tvIdEstadoDeterminacionPrecioWH = Utils.findRequiredViewAsType(source, R.id.tv_id_estado_determinacion_precio_wh, "field '_tvIdEstadoDeterminacionPrecioWH'", TextView.class);
    target._tvIdEstadoAprobacionWH = Utils.findRequiredViewAsType(source, R.id.tv_id_estado_aprobacion_wh, "field '_tvIdEstadoAprobacionWH'", TextView.class);
    target._tvIdEstadoCancelacionWH = Utils.findRequiredViewAsType(source, R.id.tv_id_estado_cancelacion_wh, "field '_tvIdEstadoCancelacionWH'", TextView.class);
    target._tvIdEstadoTransferenciaWH = Utils.findRequiredViewAsType(source, R.id.tv_id_estado_transferencia_wh, "field '_tvIdEstadoTransferenciaWH'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemClaimsHolder target = this.target;
    // Guards against a second unbind(), which would otherwise null fields that may already belong
    // to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields are released, matching the seven assigned by the constructor.
    target._cvClaim = null;
    target._imvDetalle = null;
    target._tvTextIdClaimWH = null;
    target._tvIdEstadoDeterminacionPrecioWH = null;
    target._tvIdEstadoAprobacionWH = null;
    target._tvIdEstadoCancelacionWH = null;
    target._tvIdEstadoTransferenciaWH = null;
  }
}
