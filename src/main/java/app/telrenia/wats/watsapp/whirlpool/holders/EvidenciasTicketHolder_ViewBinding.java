/*
 * Fills the six view fields of an EvidenciasTicketHolder from its row view by resource id, and
 * nulls them again in unbind(). The constructor is what ButterKnife.bind runs for this holder.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvidenciasTicketHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); the null check below relies on this.
   */
  private EvidenciasTicketHolder target;

  public EvidenciasTicketHolder_ViewBinding(EvidenciasTicketHolder target, View source) {
    this.target = target;

    // Every id must be present under source with the listed type, or construction throws
    // IllegalStateException. The lookups run top to bottom, so one failure leaves the earlier
    // fields set.
    target._cvEvidenciaTicket = Utils.findRequiredViewAsType(source, R.id.cvevidenciaticket, "field '_cvEvidenciaTicket'", CardView.class);
    target._pivEvidencia = Utils.findRequiredViewAsType(source, R.id.pivevidencia, "field '_pivEvidencia'", ProportionalImageView.class);
    target._tvNombreImagen = Utils.findRequiredViewAsType(source, R.id.tvnombreimagen, "field '_tvNombreImagen'", TextView.class);
    target._tvFechaRegistro = Utils.findRequiredViewAsType(source, R.id.tvfecharegistro, "field '_tvFechaRegistro'", TextView.class);
    target._tvIdImagen = Utils.findRequiredViewAsType(source, R.id.tvidimagen, "field '_tvIdImagen'", TextView.class);
    target._pbProgress = Utils.findRequiredViewAsType(source, R.id.pbprogress, "field '_pbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EvidenciasTicketHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, and any further unbind() throws.
    this.target = null;

    target._cvEvidenciaTicket = null;
    target._pivEvidencia = null;
    target._tvNombreImagen = null;
    target._tvFechaRegistro = null;
    target._tvIdImagen = null;
    // The _ctx field is not touched here, so the holder keeps its Context after unbinding.
    target._pbProgress = null;
  }
}
