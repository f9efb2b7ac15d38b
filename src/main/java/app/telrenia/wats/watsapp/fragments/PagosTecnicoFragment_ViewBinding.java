/*
 * ButterKnife binding that, when constructed, finds the RecyclerView with id rvpagospendientes in
 * the given view and assigns it to the fragment; unbind clears that field again.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PagosTecnicoFragment_ViewBinding implements Unbinder {
  private PagosTecnicoFragment target;

  @UiThread
  public PagosTecnicoFragment_ViewBinding(PagosTecnicoFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target._rvPagosPendientes = Utils.findRequiredViewAsType(source, R.id.rvpagospendientes, "field '_rvPagosPendientes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagosTecnicoFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rvPagosPendientes = null;
  }
}
