/*
 * Assigns the card and three TextViews of an ItemPosicionesHolder from its row view by id, and
 * nulls them in a single allowed unbind() call.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItemPosicionesHolder_ViewBinding implements Unbinder {
  private ItemPosicionesHolder target;

  public ItemPosicionesHolder_ViewBinding(ItemPosicionesHolder target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws IllegalStateException naming the field, and fields
    // assigned before the failure remain set.
    target._cvCodificacion = Utils.findRequiredViewAsType(source, R.id.cv_codificacion, "field '_cvCodificacion'", CardView.class);
    target._tvIdServicioWH = Utils.findRequiredViewAsType(source, R.id.tv_txt_id_servicio_wh, "field '_tvIdServicioWH'", TextView.class);
    target._vcNombreWH = Utils.findRequiredViewAsType(source, R.id.tv_txt_vc_nombre_wh, "field '_vcNombreWH'", TextView.class);
    target._vcStatus = Utils.findRequiredViewAsType(source, R.id.tv_txt_vc_status, "field '_vcStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemPosicionesHolder target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._cvCodificacion = null;
    target._tvIdServicioWH = null;
    target._vcNombreWH = null;
    // All four fields assigned in the constructor are cleared here.
    target._vcStatus = null;
  }
}
