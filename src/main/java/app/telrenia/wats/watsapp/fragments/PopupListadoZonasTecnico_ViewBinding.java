/*
 * ButterKnife binding for PopupListadoZonasTecnico: the constructor stores the rvlistado
 * RecyclerView in the fragment, and unbind nulls it. Calling unbind twice throws
 * IllegalStateException.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupListadoZonasTecnico_ViewBinding implements Unbinder {
  private PopupListadoZonasTecnico target;

  @UiThread
  public PopupListadoZonasTecnico_ViewBinding(PopupListadoZonasTecnico target, View source) {
    this.target = target;

    // This throws if rvlistado is absent from the layout or is not a RecyclerView.
    target._rvListado = Utils.findRequiredViewAsType(source, R.id.rvlistado, "field '_rvListado'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopupListadoZonasTecnico target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rvListado = null;
  }
}
