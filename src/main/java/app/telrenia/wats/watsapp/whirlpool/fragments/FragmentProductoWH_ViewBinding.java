/*
 * Links FragmentProductoWH's twelve TextView fields to views in an inflated layout and clears them
 * again later. ButterKnife.bind in the fragment creates this object, the constructor looks up each
 * id in source and assigns the field, and unbind sets the same fields to null. The target
 * reference is the only state, and it allows one unbind per binding.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentProductoWH_ViewBinding implements Unbinder {
  private FragmentProductoWH target;

  /**
   * findRequiredViewAsType fails with an exception that names the quoted field if an id is missing
   * from source or its view is not a TextView.
   */
  public FragmentProductoWH_ViewBinding(FragmentProductoWH target, View source) {
    this.target = target;

    target._tvTituloServicio = Utils.findRequiredViewAsType(source, R.id.tvtituloserviciodetalle, "field '_tvTituloServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvVcPrioridad = Utils.findRequiredViewAsType(source, R.id.tv_vc_prioridad, "field '_tvVcPrioridad'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvModeloSerie, "field '_tvModeloSerie'", TextView.class);
    target._tvMarcaNegocio = Utils.findRequiredViewAsType(source, R.id.tv_marca_negocio, "field '_tvMarcaNegocio'", TextView.class);
    target._tvFechaServicioDetalle = Utils.findRequiredViewAsType(source, R.id.tvfechaserviciodetalle, "field '_tvFechaServicioDetalle'", TextView.class);
    target._tvPrecioServicioDetalle = Utils.findRequiredViewAsType(source, R.id.tvprecioserviciodetalle, "field '_tvPrecioServicioDetalle'", TextView.class);
    target._tvHoraServicioDetalle = Utils.findRequiredViewAsType(source, R.id.tvhoraserviciodetalle, "field '_tvHoraServicioDetalle'", TextView.class);
    target._tvFechaCompra = Utils.findRequiredViewAsType(source, R.id.tv_fecha_compra, "field '_tvFechaCompra'", TextView.class);
    target._tvTipoPago = Utils.findRequiredViewAsType(source, R.id.tv_tipo_pago, "field '_tvTipoPago'", TextView.class);
    target._tvLugarCompra = Utils.findRequiredViewAsType(source, R.id.tv_lugar_compra, "field '_tvLugarCompra'", TextView.class);
    target._tvServicioWH = Utils.findRequiredViewAsType(source, R.id.tv_servicio_wh, "field '_tvServicioWH'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentProductoWH target = this.target;
    // A second unbind throws here, which is why the fragment sets its Unbinder to null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the destroyed view hierarchy.
    target._tvTituloServicio = null;
    target._tvFolio = null;
    target._tvVcPrioridad = null;
    target._tvModeloSerie = null;
    target._tvMarcaNegocio = null;
    target._tvFechaServicioDetalle = null;
    target._tvPrecioServicioDetalle = null;
    target._tvHoraServicioDetalle = null;
    target._tvFechaCompra = null;
    target._tvTipoPago = null;
    target._tvLugarCompra = null;
    target._tvServicioWH = null;
  }
}
