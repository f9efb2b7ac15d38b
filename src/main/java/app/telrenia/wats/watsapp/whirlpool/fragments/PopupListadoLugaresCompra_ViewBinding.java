/*
 * Looks up the rvlistado RecyclerView in the inflated dialog layout and stores it in the
 * fragment's _rvListado, then drops that reference on unbind.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupListadoLugaresCompra_ViewBinding implements Unbinder {
  private PopupListadoLugaresCompra target;

  @UiThread
  public PopupListadoLugaresCompra_ViewBinding(PopupListadoLugaresCompra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not a
    // RecyclerView.
    target._rvListado = Utils.findRequiredViewAsType(source, R.id.rvlistado, "field '_rvListado'",
        RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupListadoLugaresCompra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rvListado = null;
  }
}
