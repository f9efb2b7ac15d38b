/*
 * ButterKnife binding for PopupListadoServiciosTecnico: the constructor finds the rvlistado view
 * in the inflated layout and stores it in the fragment, and unbind clears it again. A second
 * unbind, after target has been nulled, throws IllegalStateException.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupListadoServiciosTecnico_ViewBinding implements Unbinder {
  private PopupListadoServiciosTecnico target;

  @UiThread
  public PopupListadoServiciosTecnico_ViewBinding(PopupListadoServiciosTecnico target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // RecyclerView.
    target._rvListado = Utils.findRequiredViewAsType(source, R.id.rvlistado, "field '_rvListado'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopupListadoServiciosTecnico target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rvListado = null;
  }
}
