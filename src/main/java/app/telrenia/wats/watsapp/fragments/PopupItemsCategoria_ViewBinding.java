/*
 * Connects PopupItemsCategoria to its inflated views for ButterKnife: the constructor finds the
 * close icon, the total label, the item list and the save button by id and stores them in the
 * fragment's public fields, and unbind sets those fields back to null.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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


public class PopupItemsCategoria_ViewBinding implements Unbinder {
  private PopupItemsCategoria target;

  @UiThread
  public PopupItemsCategoria_ViewBinding(PopupItemsCategoria target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or belongs to another view type, so
    // binding fails before onViewCreated runs.
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._tvTotal = Utils.findRequiredViewAsType(source, R.id.tvtotal, "field '_tvTotal'", TextView.class);
    target._rvItemsCategorias = Utils.findRequiredViewAsType(source, R.id.rvitemscategorias, "field '_rvItemsCategorias'", RecyclerView.class);
    target._btnGuardarItems = Utils.findRequiredViewAsType(source, R.id.btnguardaritems, "field '_btnGuardarItems'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupItemsCategoria target = this.target;
    // Setting target to null first makes any later unbind call throw instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivCerrar = null;
    target._tvTotal = null;
    target._rvItemsCategorias = null;
    target._btnGuardarItems = null;
  }
}
