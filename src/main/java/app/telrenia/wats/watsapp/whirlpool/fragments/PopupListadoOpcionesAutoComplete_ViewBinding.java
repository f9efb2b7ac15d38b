/*
 * Connects a PopupListadoOpcionesAutoComplete to its layout by storing the rvlistado RecyclerView
 * in _rvListado, and releases that view reference when unbind is called.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupListadoOpcionesAutoComplete_ViewBinding implements Unbinder {
  private PopupListadoOpcionesAutoComplete target;

  @UiThread
  public PopupListadoOpcionesAutoComplete_ViewBinding(PopupListadoOpcionesAutoComplete target,
      View source) {
    this.target = target;

    target._rvListado = Utils.findRequiredViewAsType(source, R.id.rvlistado, "field '_rvListado'",
        RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupListadoOpcionesAutoComplete target = this.target;
    // Clearing target first makes unbind one-shot: a second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rvListado = null;
  }
}
