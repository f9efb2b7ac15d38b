/*
 * Binds the views of CotizacionActivity's layout to the activity's fields and clears them again. A
 * constructor looks up each view by its resource id under a root view and stores it in the
 * matching field. unbind() later sets every one of those fields back to null. Binding must happen
 * after the activity's content view is set, and unbind() may run only once per binding.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.CustomEditTextIcon;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CotizacionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, and that null is how a second
   * unbind() call is detected.
   */
  private CotizacionActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found; called before setContentView, every lookup below fails.
   */
  public CotizacionActivity_ViewBinding(CotizacionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order; the first view that is absent or has an unexpected type throws,
   * and the fields after it stay unset.
   */
  public CotizacionActivity_ViewBinding(CotizacionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view cannot be cast
    // to the class given; the quoted field name goes into that error message.
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._tvNombreServicio = Utils.findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'", TextView.class);
    target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", ProportionalImageView.class);
    target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", ProportionalImageView.class);
    target._tvErrorCotizacion = Utils.findRequiredViewAsType(source, R.id.tverror_cotizacion, "field '_tvErrorCotizacion'", TextView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._llContenedorCotizacion = Utils.findRequiredViewAsType(source, R.id.llcontenedor_cotizacion, "field '_llContenedorCotizacion'", LinearLayout.class);
    target._spCategoriaCotizacion = Utils.findRequiredViewAsType(source, R.id.spcategoria_cotizacion, "field '_spCategoriaCotizacion'", Spinner.class);
    target._etCantidadCotizacion = Utils.findRequiredViewAsType(source, R.id.etcantidad_cotizacion, "field '_etCantidadCotizacion'", EditText.class);
    // The concept field must be the custom CustomEditTextIcon type, not a plain EditText, or the
    // cast fails.
    target._etConceptoCotizacion = Utils.findRequiredViewAsType(source, R.id.etconcepto_cotizacion, "field '_etConceptoCotizacion'", CustomEditTextIcon.class);
    target._imvBuscar = Utils.findRequiredViewAsType(source, R.id.imvbuscar, "field '_imvBuscar'", ImageView.class);
    target._etPrecioCotizacion = Utils.findRequiredViewAsType(source, R.id.etprecio_cotizacion, "field '_etPrecioCotizacion'", EditText.class);
    target._btnAgregar = Utils.findRequiredViewAsType(source, R.id.btnagregar, "field '_btnAgregar'", Button.class);
    target._tvCantidadTotal = Utils.findRequiredViewAsType(source, R.id.tvcantidadtotal, "field '_tvCantidadTotal'", TextView.class);
    target._btnGuardarCotizacion = Utils.findRequiredViewAsType(source, R.id.btnguardarcotizacion, "field '_btnGuardarCotizacion'", Button.class);
    target._btnPagoEfectivoTerminal = Utils.findRequiredViewAsType(source, R.id.btnpagoefectivoterminal, "field '_btnPagoEfectivoTerminal'", Button.class);
    target._btnEnviarLinkPago = Utils.findRequiredViewAsType(source, R.id.btnenviarlinkpago, "field '_btnEnviarLinkPago'", Button.class);
    // These ids differ in naming style from the ones above, but they are required the same way:
    // each must exist under source.
    target._tvIdCotizacionDetalle_p = Utils.findRequiredViewAsType(source, R.id.id_ticket_cotizacion_detalle, "field '_tvIdCotizacionDetalle_p'", TextView.class);
    target._tvIdServicio_p = Utils.findRequiredViewAsType(source, R.id.tv_id_servicio, "field '_tvIdServicio_p'", TextView.class);
    target._tvIdArticulo_p = Utils.findRequiredViewAsType(source, R.id.tv_id_articulo, "field '_tvIdArticulo_p'", TextView.class);
    target._tvVcConcepto_p = Utils.findRequiredViewAsType(source, R.id.tv_vc_concepto, "field '_tvVcConcepto_p'", TextView.class);
    target._tvFCantidad_p = Utils.findRequiredViewAsType(source, R.id.tv_f_cantidad, "field '_tvFCantidad_p'", TextView.class);
    target._tvFCostoUnitario_p = Utils.findRequiredViewAsType(source, R.id.tv_f_costo_unitario, "field '_tvFCostoUnitario_p'", TextView.class);
    target._tvFCostoTotal_p = Utils.findRequiredViewAsType(source, R.id.tv_f_costo_total, "field '_tvFCostoTotal_p'", TextView.class);
    target._tvFCostoGananciaTecnico_p = Utils.findRequiredViewAsType(source, R.id.tv_f_ganancia_tecnico, "field '_tvFCostoGananciaTecnico_p'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before clearing the field, so the views can still be released through it
    // while a repeat call already sees null.
    CotizacionActivity target = this.target;
    // A second unbind() on the same binding ends here with an exception instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views, so they can be
    // garbage-collected even while the activity object lives on.
    target._pivCerrar = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._tvErrorCotizacion = null;
    target._svContenedor = null;
    target._llContenedorCotizacion = null;
    target._spCategoriaCotizacion = null;
    target._etCantidadCotizacion = null;
    target._etConceptoCotizacion = null;
    target._imvBuscar = null;
    target._etPrecioCotizacion = null;
    target._btnAgregar = null;
    target._tvCantidadTotal = null;
    target._btnGuardarCotizacion = null;
    target._btnPagoEfectivoTerminal = null;
    target._btnEnviarLinkPago = null;
    target._tvIdCotizacionDetalle_p = null;
    target._tvIdServicio_p = null;
    target._tvIdArticulo_p = null;
    target._tvVcConcepto_p = null;
    target._tvFCantidad_p = null;
    target._tvFCostoUnitario_p = null;
    target._tvFCostoTotal_p = null;
    target._tvFCostoGananciaTecnico_p = null;
  }
}
