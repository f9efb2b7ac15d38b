/*
 * Connects the views of PopupPagosTecnicoDetalle to its annotated fields. The constructor looks up
 * each view by id and type, and unbind clears the references.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupPagosTecnicoDetalle_ViewBinding implements Unbinder {
  private PopupPagosTecnicoDetalle target;

  public PopupPagosTecnicoDetalle_ViewBinding(PopupPagosTecnicoDetalle target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw an exception that names this
    // field.
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._rvPagosDetalle = Utils.findRequiredViewAsType(source, R.id.rvpagosdetalle, "field '_rvPagosDetalle'", RecyclerView.class);
    target._tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field '_tvSubtotal'", TextView.class);
    target._tvIVA = Utils.findRequiredViewAsType(source, R.id.tv_iva, "field '_tvIVA'", TextView.class);
    target._tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field '_tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupPagosTecnicoDetalle target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the views.
    target._pimvCerrar = null;
    target._rvPagosDetalle = null;
    target._tvSubtotal = null;
    target._tvIVA = null;
    target._tvTotal = null;
  }
}
