/*
 * Assigns the view with id imvoficio, as an ImageView, to an OficiosHolder and clears it on
 * unbind. The lookup throws if the id is absent or the view has another class, and unbind throws
 * when called a second time.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OficiosHolder_ViewBinding implements Unbinder {
  private OficiosHolder target;

  @UiThread
  public OficiosHolder_ViewBinding(OficiosHolder target, View source) {
    this.target = target;

    target._imvOficio = Utils.findRequiredViewAsType(source, R.id.imvoficio, "field '_imvOficio'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OficiosHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._imvOficio = null;
  }
}
