/*
 * Connects TicketsActivosFragment's two bound fields to the svactivos and rvlistado views of the
 * inflated layout, and later releases them. findRequiredViewAsType throws if either view is
 * missing or of another type, and unbind nulls both fields.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TicketsActivosFragment_ViewBinding implements Unbinder {
  private TicketsActivosFragment target;

  public TicketsActivosFragment_ViewBinding(TicketsActivosFragment target, View source) {
    this.target = target;

    target._svActivos = Utils.findRequiredViewAsType(source, R.id.svactivos, "field '_svActivos'", SearchView.class);
    target._rvListado = Utils.findRequiredViewAsType(source, R.id.rvlistado, "field '_rvListado'", ListView.class);
  }

  @Override
  public void unbind() {
    TicketsActivosFragment target = this.target;
    // unbind can run only once; a second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._svActivos = null;
    target._rvListado = null;
  }
}
