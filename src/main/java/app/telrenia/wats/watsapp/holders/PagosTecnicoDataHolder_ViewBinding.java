/*
 * Binds and releases the nine views of a PagosTecnicoDataHolder. The constructor looks up a card,
 * five text views and three buttons by id in the source view, each as a required typed lookup that
 * fails if the id is absent or belongs to another view class. unbind detaches them, so the holder
 * no longer references the row's views.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PagosTecnicoDataHolder_ViewBinding implements Unbinder {
  private PagosTecnicoDataHolder target;

  @UiThread
  public PagosTecnicoDataHolder_ViewBinding(PagosTecnicoDataHolder target, View source) {
    this.target = target;

    target._cvDetalle = Utils.findRequiredViewAsType(source, R.id.cv_detalle, "field '_cvDetalle'", CardView.class);
    // _tvConcepto is bound to id tv_vc_concepto, not tv_concepto, so layout edits must keep that
    // id.
    target._tvConcepto = Utils.findRequiredViewAsType(source, R.id.tv_vc_concepto, "field '_tvConcepto'", TextView.class);
    target._tvEstatusPago = Utils.findRequiredViewAsType(source, R.id.tv_estatus_pago, "field '_tvEstatusPago'", TextView.class);
    target._tvFechaPago = Utils.findRequiredViewAsType(source, R.id.tv_fecha_pago, "field '_tvFechaPago'", TextView.class);
    target._tvPagoTxt = Utils.findRequiredViewAsType(source, R.id.tv_pago_txt, "field '_tvPagoTxt'", TextView.class);
    target._tvFCostoTotal = Utils.findRequiredViewAsType(source, R.id.tv_f_costo_total, "field '_tvFCostoTotal'", TextView.class);
    target._btnSubirFacturaXML = Utils.findRequiredViewAsType(source, R.id.btnsubirfactura_xml, "field '_btnSubirFacturaXML'", Button.class);
    target._btnSubirFacturaPDF = Utils.findRequiredViewAsType(source, R.id.btnsubirfactura_pdf, "field '_btnSubirFacturaPDF'", Button.class);
    target._btnVerComprobantePago = Utils.findRequiredViewAsType(source, R.id.btnvercomprobantepago, "field '_btnVerComprobantePago'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A spent binding, whose target is already null, throws instead of clearing twice.
    PagosTecnicoDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are nulled, so the binding itself also stops referencing
    // the holder.
    this.target = null;

    target._cvDetalle = null;
    target._tvConcepto = null;
    target._tvEstatusPago = null;
    target._tvFechaPago = null;
    target._tvPagoTxt = null;
    target._tvFCostoTotal = null;
    target._btnSubirFacturaXML = null;
    target._btnSubirFacturaPDF = null;
    target._btnVerComprobantePago = null;
  }
}
