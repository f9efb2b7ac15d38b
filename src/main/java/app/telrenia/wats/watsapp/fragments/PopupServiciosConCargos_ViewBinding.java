/*
 * Binds the thirteen views of PopupServiciosConCargos by id into that fragment's fields when
 * ButterKnife binds it, and sets them all back to null on unbind.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupServiciosConCargos_ViewBinding implements Unbinder {
  private PopupServiciosConCargos target;

  /**
   * Each lookup throws if the id is absent from the inflated layout or the view is of another
   * class, so the layout must hold all thirteen ids; the quoted field name only feeds the error
   * message.
   */
  public PopupServiciosConCargos_ViewBinding(PopupServiciosConCargos target, View source) {
    this.target = target;

    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._tvServicio = Utils.findRequiredViewAsType(source, R.id.tvservicio, "field '_tvServicio'", TextView.class);
    target._etCostoCargoExtra = Utils.findRequiredViewAsType(source, R.id.etcosto_cargoextra, "field '_etCostoCargoExtra'", EditText.class);
    target._spPrecioCargoExtra = Utils.findRequiredViewAsType(source, R.id.spprecio_cargoextra, "field '_spPrecioCargoExtra'", Spinner.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._llContenedorCargosExtra = Utils.findRequiredViewAsType(source, R.id.llcontenedor_cargosextra, "field '_llContenedorCargosExtra'", LinearLayout.class);
    target._etExtras = Utils.findRequiredViewAsType(source, R.id.etextras_cargosextra, "field '_etExtras'", EditText.class);
    target._cbStock = Utils.findRequiredViewAsType(source, R.id.cbstock_cargosextra, "field '_cbStock'", CheckBox.class);
    target._etPrecio = Utils.findRequiredViewAsType(source, R.id.etprecio_cargosextra, "field '_etPrecio'", EditText.class);
    target._btnAgregar = Utils.findRequiredViewAsType(source, R.id.btnagregar, "field '_btnAgregar'", Button.class);
    target._tvCantidadTotal = Utils.findRequiredViewAsType(source, R.id.tvcantidadtotal, "field '_tvCantidadTotal'", TextView.class);
    target._btnPagoEfectivoTerminal = Utils.findRequiredViewAsType(source, R.id.btnpagoefectivoterminal, "field '_btnPagoEfectivoTerminal'", Button.class);
    target._btnEnviarLinkPago = Utils.findRequiredViewAsType(source, R.id.btnenviarlinkpago, "field '_btnEnviarLinkPago'", Button.class);
  }

  @Override
  public void unbind() {
    PopupServiciosConCargos target = this.target;
    // Throws on a second call because the first cleared target; after unbind all thirteen fragment
    // fields are null, so code using them must run before this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivCerrar = null;
    target._tvServicio = null;
    target._etCostoCargoExtra = null;
    target._spPrecioCargoExtra = null;
    target._svContenedor = null;
    target._llContenedorCargosExtra = null;
    target._etExtras = null;
    target._cbStock = null;
    target._etPrecio = null;
    target._btnAgregar = null;
    target._tvCantidadTotal = null;
    target._btnPagoEfectivoTerminal = null;
    target._btnEnviarLinkPago = null;
  }
}
