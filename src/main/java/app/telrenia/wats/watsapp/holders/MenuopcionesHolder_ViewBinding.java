/*
 * Looks up the card, image and title views of a menu option row by id and assigns them to a
 * MenuopcionesHolder; unbind nulls them again. Each lookup is required, so a layout missing any of
 * the three ids fails in the constructor rather than leaving a null field.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MenuopcionesHolder_ViewBinding implements Unbinder {
  private MenuopcionesHolder target;

  @UiThread
  public MenuopcionesHolder_ViewBinding(MenuopcionesHolder target, View source) {
    this.target = target;

    target._cvOpcion = Utils.findRequiredViewAsType(source, R.id.cvopcion, "field '_cvOpcion'", CardView.class);
    target._pivImagenOpcion = Utils.findRequiredViewAsType(source, R.id.pivimagenopcion, "field '_pivImagenOpcion'", ProportionalImageView.class);
    target._tvTituloOpcion = Utils.findRequiredViewAsType(source, R.id.tvtituloopcion, "field '_tvTituloOpcion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuopcionesHolder target = this.target;
    // A cleared binding cannot be unbound twice; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._cvOpcion = null;
    target._pivImagenOpcion = null;
    target._tvTituloOpcion = null;
  }
}
