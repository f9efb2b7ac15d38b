/*
 * Sets and clears the four view fields of a ListadoLugaresCompraHolder. The constructor finds each
 * id in the row view and assigns it to the holder, and unbind nulls the same fields. It allows
 * only one unbind per binding.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListadoLugaresCompraHolder_ViewBinding implements Unbinder {
  private ListadoLugaresCompraHolder target;

  /**
   * Throws IllegalStateException if any of the four ids is absent from source or refers to a view
   * of a different class, so a mismatched layout fails at bind time.
   */
  public ListadoLugaresCompraHolder_ViewBinding(ListadoLugaresCompraHolder target, View source) {
    this.target = target;

    target._rlOpcionSeleccionada = Utils.findRequiredViewAsType(source, R.id.rlopcionseleccionada, "field '_rlOpcionSeleccionada'", RelativeLayout.class);
    target._tvId = Utils.findRequiredViewAsType(source, R.id.tvid, "field '_tvId'", TextView.class);
    target._tvTextoDescriptivo = Utils.findRequiredViewAsType(source, R.id.tvtextodescriptivo, "field '_tvTextoDescriptivo'", TextView.class);
    target._pimvAddData = Utils.findRequiredViewAsType(source, R.id.pimvadddata, "field '_pimvAddData'", ProportionalImageView.class);
  }

  @Override
  public void unbind() {
    ListadoLugaresCompraHolder target = this.target;
    // After the first unbind target is null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the holder fields are cleared, so this object keeps no reference to the
    // holder.
    this.target = null;

    target._rlOpcionSeleccionada = null;
    target._tvId = null;
    target._tvTextoDescriptivo = null;
    target._pimvAddData = null;
  }
}
