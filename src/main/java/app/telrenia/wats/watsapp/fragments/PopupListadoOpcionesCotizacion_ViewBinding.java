/*
 * Connects PopupListadoOpcionesCotizacion's one RecyclerView field to R.id.rvlistado and sets it
 * back to null on unbind. A missing view or wrong type throws during binding, and a second unbind
 * throws IllegalStateException.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupListadoOpcionesCotizacion_ViewBinding implements Unbinder {
  private PopupListadoOpcionesCotizacion target;

  @UiThread
  public PopupListadoOpcionesCotizacion_ViewBinding(PopupListadoOpcionesCotizacion target,
      View source) {
    this.target = target;

    target._rvListado = Utils.findRequiredViewAsType(source, R.id.rvlistado, "field '_rvListado'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopupListadoOpcionesCotizacion target = this.target;
    // Clearing the stored target first means a repeated unbind hits this exception instead of
    // clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rvListado = null;
  }
}
