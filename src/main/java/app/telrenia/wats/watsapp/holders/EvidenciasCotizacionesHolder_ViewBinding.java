/*
 * Looks up three views of an evidence card under a root view and stores them in the fields of an
 * EvidenciasCotizacionesHolder, then clears them on request. The constructor must run first;
 * unbind then works only once for each instance.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvidenciasCotizacionesHolder_ViewBinding implements Unbinder {
  private EvidenciasCotizacionesHolder target;

  public EvidenciasCotizacionesHolder_ViewBinding(EvidenciasCotizacionesHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted field name is put into that error.
    target._cvEvidenciaTicket = Utils.findRequiredViewAsType(source, R.id.cvevidenciaticket, "field '_cvEvidenciaTicket'", CardView.class);
    target._pivEvidencia = Utils.findRequiredViewAsType(source, R.id.pivevidencia, "field '_pivEvidencia'", ProportionalImageView.class);
    target._pbProgress = Utils.findRequiredViewAsType(source, R.id.pbprogress, "field '_pbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EvidenciasCotizacionesHolder target = this.target;
    // A second unbind finds target already null and fails here, so each binding clears at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._cvEvidenciaTicket = null;
    target._pivEvidencia = null;
    target._pbProgress = null;
  }
}
