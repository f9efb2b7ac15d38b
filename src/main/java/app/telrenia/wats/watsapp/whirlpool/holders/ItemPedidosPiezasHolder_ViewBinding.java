/*
 * Performs the view lookups for ItemPedidosPiezasHolder. The constructor writes eight views into
 * the holder's public fields by resource id, and unbind() clears them and refuses a second call.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItemPedidosPiezasHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); null marks the bindings as cleared.
   */
  private ItemPedidosPiezasHolder target;

  public ItemPedidosPiezasHolder_ViewBinding(ItemPedidosPiezasHolder target, View source) {
    this.target = target;

    // Every id must exist under source with the listed type, otherwise IllegalStateException names
    // the field. Several field names differ from their ids, so edits must keep each pair matched.
    target._cvPedidoPieza = Utils.findRequiredViewAsType(source, R.id.cv_pedido_pieza, "field '_cvPedidoPieza'", CardView.class);
    target._imvDetalle = Utils.findRequiredViewAsType(source, R.id.imvDetalle, "field '_imvDetalle'", ImageView.class);
    target._tvTextPedidoPiezaWH = Utils.findRequiredViewAsType(source, R.id.tv_txt_pedido_pieza_wh, "field '_tvTextPedidoPiezaWH'", TextView.class);
    target._tvTxtDescripcion = Utils.findRequiredViewAsType(source, R.id.tv_txt_descripcion, "field '_tvTxtDescripcion'", TextView.class);
    target._tvITipo = Utils.findRequiredViewAsType(source, R.id.tv_i_tipo, "field '_tvITipo'", TextView.class);
    target._tvIdExternoWH = Utils.findRequiredViewAsType(source, R.id.tv_externo_wh, "field '_tvIdExternoWH'", TextView.class);
    target._tvIdEstadoAprobacionWH = Utils.findRequiredViewAsType(source, R.id.tv_estado_aprobacion_wh, "field '_tvIdEstadoAprobacionWH'", TextView.class);
    target._tvDTRegistro = Utils.findRequiredViewAsType(source, R.id.tv_dt_registro, "field '_tvDTRegistro'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemPedidosPiezasHolder target = this.target;
    // Throws when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._cvPedidoPieza = null;
    target._imvDetalle = null;
    target._tvTextPedidoPiezaWH = null;
    target._tvTxtDescripcion = null;
    target._tvITipo = null;
    target._tvIdExternoWH = null;
    target._tvIdEstadoAprobacionWH = null;
    // The holder holds none of the eight views after this point.
    target._tvDTRegistro = null;
  }
}
