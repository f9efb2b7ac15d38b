/*
 * Binds the views of one activity's layout to that activity's fields and later clears them. The
 * constructor looks up each view by its resource id inside a source view, checks its type, and
 * stores it straight into a field of the target activity. unbind() nulls those same fields and can
 * succeed only once per binding. The single-argument constructor searches the window's decor view,
 * so the activity must already have set its content view before it runs. No field of the activity
 * is valid for use until the constructor returns or after unbind().
 */
package app.telrenia.wats.watsapp.whirlpool.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VerificarDatosClienteArticuloActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. It becomes null after unbind(), and that null is how a second
   * unbind() call is detected.
   */
  private VerificarDatosClienteArticuloActivity target;

  /**
   * Uses the whole window's decor view as the search root. If the content view is not set yet, the
   * required lookups below fail.
   */
  public VerificarDatosClienteArticuloActivity_ViewBinding(
      VerificarDatosClienteArticuloActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains every id used below. Each lookup is required, so one
   * missing id or one id with a different view type throws, and the bindings after it are not
   * assigned.
   */
  public VerificarDatosClienteArticuloActivity_ViewBinding(
      VerificarDatosClienteArticuloActivity target, View source) {
    // Stored before the lookups so that unbind() can reach the same activity later.
    this.target = target;

    // The quoted description is only used to name the field in the error that
    // findRequiredViewAsType raises when the view is absent or has the wrong type.
    target._tvModeloError = Utils.findRequiredViewAsType(source, R.id.tvmodelo_error, "field '_tvModeloError'", TextView.class);
    target._tvNumeroSerieError = Utils.findRequiredViewAsType(source, R.id.tvnumeroserie_error, "field '_tvNumeroSerieError'", TextView.class);
    target._tvFechaCompraError = Utils.findRequiredViewAsType(source, R.id.tvfechacompra_error, "field '_tvFechaCompraError'", TextView.class);
    target._tvDondeComproError = Utils.findRequiredViewAsType(source, R.id.tvdondecompro_error, "field '_tvDondeComproError'", TextView.class);
    // The custom ProportionalImageView type is checked too, so the layout must declare this exact
    // class under that id.
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._tvErrorPlaca = Utils.findRequiredViewAsType(source, R.id.tverror_placa, "field '_tvErrorPlaca'", TextView.class);
    target._tvErrorTicket = Utils.findRequiredViewAsType(source, R.id.tverror_ticket, "field '_tvErrorTicket'", TextView.class);
    target._cvPlaca = Utils.findRequiredViewAsType(source, R.id.cvplaca, "field '_cvPlaca'", CardView.class);
    target._cvTicketCompra = Utils.findRequiredViewAsType(source, R.id.cvticketcompra, "field '_cvTicketCompra'", CardView.class);
    target._pivPlaca = Utils.findRequiredViewAsType(source, R.id.pivplaca, "field '_pivPlaca'", ProportionalImageView.class);
    target._pbProgress_Placa = Utils.findRequiredViewAsType(source, R.id.pbprogress_placa, "field '_pbProgress_Placa'", ProgressBar.class);
    target._pivTicket = Utils.findRequiredViewAsType(source, R.id.pivticketcompra, "field '_pivTicket'", ProportionalImageView.class);
    target._pbProgress_Ticket = Utils.findRequiredViewAsType(source, R.id.pbprogress_ticket, "field '_pbProgress_Ticket'", ProgressBar.class);
    target._tvVerificarProducto = Utils.findRequiredViewAsType(source, R.id.tvverificar_producto, "field '_tvVerificarProducto'", TextView.class);
    // Resource ids do not always match field names, for example etmodelo_ajuste binds to
    // _etModelo. Keep the ids in step with the layout, not with the field names.
    target._etModelo = Utils.findRequiredViewAsType(source, R.id.etmodelo_ajuste, "field '_etModelo'", EditText.class);
    target._tvModeloObtenido = Utils.findRequiredViewAsType(source, R.id.tv_modelo_obtenido, "field '_tvModeloObtenido'", TextView.class);
    target._imvBuscarModelo = Utils.findRequiredViewAsType(source, R.id.imvbuscar_modelo, "field '_imvBuscarModelo'", ImageView.class);
    target._etNumeroSerie = Utils.findRequiredViewAsType(source, R.id.etnumeroserie_ajuste, "field '_etNumeroSerie'", EditText.class);
    target._spLineaProducto = Utils.findRequiredViewAsType(source, R.id.sp_linea_producto, "field '_spLineaProducto'", Spinner.class);
    target._tvLineaProductoError = Utils.findRequiredViewAsType(source, R.id.tvlineaproducto_error, "field '_tvLineaProductoError'", TextView.class);
    target._spMarcaNegocio = Utils.findRequiredViewAsType(source, R.id.sp_marca_negocio, "field '_spMarcaNegocio'", Spinner.class);
    target._tvMarcaError = Utils.findRequiredViewAsType(source, R.id.tvmarca_error, "field '_tvMarcaError'", TextView.class);
    target._etFechaCompra = Utils.findRequiredViewAsType(source, R.id.etfechacompra_ajuste, "field '_etFechaCompra'", EditText.class);
    target._etFechaCompraFin = Utils.findRequiredViewAsType(source, R.id.et_fecha_compra_fin, "field '_etFechaCompraFin'", EditText.class);
    target._spDondeSeCompro = Utils.findRequiredViewAsType(source, R.id.spdondesecompro_ajuste, "field '_spDondeSeCompro'", Spinner.class);
    target._etDondeSeCompro = Utils.findRequiredViewAsType(source, R.id.et_donde_secompro, "field '_etDondeSeCompro'", EditText.class);
    target._imvBuscarLugarCompra = Utils.findRequiredViewAsType(source, R.id.imvbuscar_lugar_compra, "field '_imvBuscarLugarCompra'", ImageView.class);
    target._spGarantia = Utils.findRequiredViewAsType(source, R.id.spgarantia_ajuste, "field '_spGarantia'", Spinner.class);
    target._spTipoPago = Utils.findRequiredViewAsType(source, R.id.sp_tipo_pago, "field '_spTipoPago'", Spinner.class);
    target._etMotivoCargo = Utils.findRequiredViewAsType(source, R.id.etmotivocambiocargo, "field '_etMotivoCargo'", EditText.class);
    target._llMotivoCargo = Utils.findRequiredViewAsType(source, R.id.ll_motivocargo, "field '_llMotivoCargo'", LinearLayout.class);
    target._tvTipoPagoError = Utils.findRequiredViewAsType(source, R.id.tv_tipo_pago_error, "field '_tvTipoPagoError'", TextView.class);
    target._tvGarantia = Utils.findRequiredViewAsType(source, R.id.tv_garantia, "field '_tvGarantia'", TextView.class);
    target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnguardar, "field '_btnGuardar'", Button.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  /**
   * Must be called at most once. Clearing the fields drops the activity's references to the
   * inflated views.
   */
  @Override
  public void unbind() {
    VerificarDatosClienteArticuloActivity target = this.target;
    // A repeated call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the target before it clears the fields, so any later call hits the guard
    // above.
    this.target = null;

    // The fields cleared here are the same ones assigned in the constructor. A field added there
    // needs a matching line here, or its view stays referenced.
    target._tvModeloError = null;
    target._tvNumeroSerieError = null;
    target._tvFechaCompraError = null;
    target._tvDondeComproError = null;
    target._pivCerrar = null;
    target._tvErrorPlaca = null;
    target._tvErrorTicket = null;
    target._cvPlaca = null;
    target._cvTicketCompra = null;
    target._pivPlaca = null;
    target._pbProgress_Placa = null;
    target._pivTicket = null;
    target._pbProgress_Ticket = null;
    target._tvVerificarProducto = null;
    target._etModelo = null;
    target._tvModeloObtenido = null;
    target._imvBuscarModelo = null;
    target._etNumeroSerie = null;
    target._spLineaProducto = null;
    target._tvLineaProductoError = null;
    target._spMarcaNegocio = null;
    target._tvMarcaError = null;
    target._etFechaCompra = null;
    target._etFechaCompraFin = null;
    target._spDondeSeCompro = null;
    target._etDondeSeCompro = null;
    target._imvBuscarLugarCompra = null;
    target._spGarantia = null;
    target._spTipoPago = null;
    target._etMotivoCargo = null;
    target._llMotivoCargo = null;
    target._tvTipoPagoError = null;
    target._tvGarantia = null;
    target._btnGuardar = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
