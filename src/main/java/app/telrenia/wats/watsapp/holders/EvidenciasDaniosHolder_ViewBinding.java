/*
 * Fills the five view fields of an EvidenciasDaniosHolder by id from a root view and, on unbind,
 * sets them back to null. ButterKnife.bind in that holder's constructor reaches this class by its
 * name, and the Unbinder it returns is the handle for clearing.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvidenciasDaniosHolder_ViewBinding implements Unbinder {
  private EvidenciasDaniosHolder target;

  public EvidenciasDaniosHolder_ViewBinding(EvidenciasDaniosHolder target, View source) {
    this.target = target;

    // These lookups run in a different order from the holder's field order; each is independent,
    // so the order does not matter.
    target._tvIdEvidencia = Utils.findRequiredViewAsType(source, R.id.tvidevidencia, "field '_tvIdEvidencia'", TextView.class);
    target._cvEvidencia = Utils.findRequiredViewAsType(source, R.id.cvevidencia, "field '_cvEvidencia'", CardView.class);
    target._pivEvidencia = Utils.findRequiredViewAsType(source, R.id.pimvevidencia, "field '_pivEvidencia'", ProportionalImageView.class);
    target._pimvEliminar = Utils.findRequiredViewAsType(source, R.id.pimveliminar, "field '_pimvEliminar'", ProportionalImageView.class);
    target._pbProgress = Utils.findRequiredViewAsType(source, R.id.pbprogress, "field '_pbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EvidenciasDaniosHolder target = this.target;
    // Guards against a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from holding on to the item's views once unbound.
    target._tvIdEvidencia = null;
    target._cvEvidencia = null;
    target._pivEvidencia = null;
    target._pimvEliminar = null;
    target._pbProgress = null;
  }
}
