/*
 * Binds the dialog's views for ButterKnife: the constructor finds each view in the inflated layout
 * by its id and stores it in the matching field of PopupCanalCompra, and unbind clears those
 * fields again.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupCanalCompra_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
   */
  private PopupCanalCompra target;

  /**
   * findRequiredViewAsType throws if an id is absent from source or the view has another type,
   * with the field's name in the message.
   */
  public PopupCanalCompra_ViewBinding(PopupCanalCompra target, View source) {
    this.target = target;

    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pimvcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._etNombreCanalCompra = Utils.findRequiredViewAsType(source, R.id.etnombrecanalcompra, "field '_etNombreCanalCompra'", EditText.class);
    target._spTipoCanalCompra = Utils.findRequiredViewAsType(source, R.id.sptipocanalcompra, "field '_spTipoCanalCompra'", Spinner.class);
    target._etComentarios = Utils.findRequiredViewAsType(source, R.id.etcomentarios, "field '_etComentarios'", EditText.class);
    target._etCalleCanalCompra = Utils.findRequiredViewAsType(source, R.id.etcallecanalcompra, "field '_etCalleCanalCompra'", EditText.class);
    target._etExteriorCanalCompra = Utils.findRequiredViewAsType(source, R.id.etexteriorcanalcompra, "field '_etExteriorCanalCompra'", EditText.class);
    target._etCpCanalCompra = Utils.findRequiredViewAsType(source, R.id.etcpcanalcompra, "field '_etCpCanalCompra'", EditText.class);
    target._spColoniaCanalCompra = Utils.findRequiredViewAsType(source, R.id.spcoloniacanalcompra, "field '_spColoniaCanalCompra'", Spinner.class);
    target._etMunicipioCanalCompra = Utils.findRequiredViewAsType(source, R.id.etmunicipiocanalcompra, "field '_etMunicipioCanalCompra'", EditText.class);
    target._etEstadoCanalCompra = Utils.findRequiredViewAsType(source, R.id.etestadocanalcompra, "field '_etEstadoCanalCompra'", EditText.class);
    target._btnGuardarCanalCompra = Utils.findRequiredViewAsType(source, R.id.btnguardarcanalcompra, "field '_btnGuardarCanalCompra'", Button.class);
  }

  @Override
  public void unbind() {
    PopupCanalCompra target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the fragment's references to the views, so they are not
    // kept alive after the view is destroyed.
    target._pimvCerrar = null;
    target._etNombreCanalCompra = null;
    target._spTipoCanalCompra = null;
    target._etComentarios = null;
    target._etCalleCanalCompra = null;
    target._etExteriorCanalCompra = null;
    target._etCpCanalCompra = null;
    target._spColoniaCanalCompra = null;
    target._etMunicipioCanalCompra = null;
    target._etEstadoCanalCompra = null;
    target._btnGuardarCanalCompra = null;
  }
}
