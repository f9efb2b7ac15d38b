/*
 * Fills a PromocionesHolder's two text views from source and nulls them on unbind, which may run
 * only once.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PromocionesHolder_ViewBinding implements Unbinder {
  private PromocionesHolder target;

  @UiThread
  public PromocionesHolder_ViewBinding(PromocionesHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field when the id is absent or is not a
    // TextView.
    target._tvDescripcionPromocion = Utils.findRequiredViewAsType(source, R.id.tvdescripcionpromocion, "field '_tvDescripcionPromocion'", TextView.class);
    target._tvIdPromocion = Utils.findRequiredViewAsType(source, R.id.tvidpromocion, "field '_tvIdPromocion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromocionesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw at the check above.
    this.target = null;

    target._tvDescripcionPromocion = null;
    target._tvIdPromocion = null;
  }
}
