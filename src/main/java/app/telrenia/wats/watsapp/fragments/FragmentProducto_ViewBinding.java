/*
 * Butter Knife binding that copies eleven TextViews from an inflated layout into FragmentProducto
 * fields, one for each @BindView there, and later sets them back to null. The constructor runs
 * during ButterKnife.bind in onCreateView. unbind runs from onDestroyView and may be called only
 * once for each binding object.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentProducto_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while the views are bound. Null marks the bindings as cleared.
   */
  private FragmentProducto target;

  public FragmentProducto_ViewBinding(FragmentProducto target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView. The quoted text names
    // the field in that error.
    target._tvTituloServicio = Utils.findRequiredViewAsType(source, R.id.tvtituloserviciodetalle, "field '_tvTituloServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvModeloSerie, "field '_tvModeloSerie'", TextView.class);
    target._tvMarcaNegocio = Utils.findRequiredViewAsType(source, R.id.tv_marca_negocio, "field '_tvMarcaNegocio'", TextView.class);
    target._tvFechaServicioDetalle = Utils.findRequiredViewAsType(source, R.id.tvfechaserviciodetalle, "field '_tvFechaServicioDetalle'", TextView.class);
    target._tvPrecioServicioDetalle = Utils.findRequiredViewAsType(source, R.id.tvprecioserviciodetalle, "field '_tvPrecioServicioDetalle'", TextView.class);
    target._tvHoraServicioDetalle = Utils.findRequiredViewAsType(source, R.id.tvhoraserviciodetalle, "field '_tvHoraServicioDetalle'", TextView.class);
    target._tvFechaCompra = Utils.findRequiredViewAsType(source, R.id.tv_fecha_compra, "field '_tvFechaCompra'", TextView.class);
    target._tvTipoPago = Utils.findRequiredViewAsType(source, R.id.tv_tipo_pago, "field '_tvTipoPago'", TextView.class);
    target._tvLugarCompra = Utils.findRequiredViewAsType(source, R.id.tv_lugar_compra, "field '_tvLugarCompra'", TextView.class);
    // The lookups do not depend on each other, so their order does not matter.
    target._tvServicio = Utils.findRequiredViewAsType(source, R.id.tv_servicio, "field '_tvServicio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProducto target = this.target;
    // A repeated unbind throws. FragmentProducto avoids that by setting its unbinder to null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the state reads as unbound before the fields are set to null.
    this.target = null;

    target._tvTituloServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._tvMarcaNegocio = null;
    target._tvFechaServicioDetalle = null;
    target._tvPrecioServicioDetalle = null;
    target._tvHoraServicioDetalle = null;
    target._tvFechaCompra = null;
    target._tvTipoPago = null;
    target._tvLugarCompra = null;
    target._tvServicio = null;
  }
}
