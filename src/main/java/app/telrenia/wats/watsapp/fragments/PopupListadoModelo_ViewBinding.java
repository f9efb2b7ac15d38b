/*
 * Connects PopupListadoModelo's one RecyclerView field to R.id.rvlistado, failing with an
 * exception if that view is missing or has another type, and sets it back to null on unbind. A
 * second unbind throws IllegalStateException.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupListadoModelo_ViewBinding implements Unbinder {
  private PopupListadoModelo target;

  @UiThread
  public PopupListadoModelo_ViewBinding(PopupListadoModelo target, View source) {
    this.target = target;

    target._rvListado = Utils.findRequiredViewAsType(source, R.id.rvlistado, "field '_rvListado'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopupListadoModelo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rvListado = null;
  }
}
