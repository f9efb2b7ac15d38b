/*
 * Connects PopupEvidenciasCotizaciones to its inflated views for ButterKnife: the constructor
 * looks up the close icon and the evidence list by id and stores them in the fragment's fields,
 * and unbind clears those fields again.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * En esta clase se asocian todos los elementos del fragmento en base al ID.
 */


public class PopupEvidenciasCotizaciones_ViewBinding implements Unbinder {
  private PopupEvidenciasCotizaciones target;

  @UiThread
  public PopupEvidenciasCotizaciones_ViewBinding(PopupEvidenciasCotizaciones target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or is of another type, so
    // the layout must contain both views.
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._rvEvidenciasCotizaciones = Utils.findRequiredViewAsType(source, R.id.rvcontenedorevidencias, "field '_rvEvidenciasCotizaciones'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupEvidenciasCotizaciones target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivCerrar = null;
    target._rvEvidenciasCotizaciones = null;
  }
}
