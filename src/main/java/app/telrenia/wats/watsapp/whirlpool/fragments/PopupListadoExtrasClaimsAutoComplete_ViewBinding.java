/*
 * Binds the _rvListado RecyclerView of a PopupListadoExtrasClaimsAutoComplete to the view with id
 * rvlistado, and clears that field again in unbind. The constructor needs the already inflated
 * layout as source. Unbind works once: a second call finds target null and throws.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupListadoExtrasClaimsAutoComplete_ViewBinding implements Unbinder {
  private PopupListadoExtrasClaimsAutoComplete target;

  @UiThread
  public PopupListadoExtrasClaimsAutoComplete_ViewBinding(
      PopupListadoExtrasClaimsAutoComplete target, View source) {
    this.target = target;

    target._rvListado = Utils.findRequiredViewAsType(source, R.id.rvlistado, "field '_rvListado'",
        RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupListadoExtrasClaimsAutoComplete target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rvListado = null;
  }
}
