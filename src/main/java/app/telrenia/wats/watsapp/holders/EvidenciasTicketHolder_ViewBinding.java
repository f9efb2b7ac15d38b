/*
 * Fills the eight view fields of an EvidenciasTicketHolder from a root view and clears them again
 * on request. The constructor does every lookup in one pass, so any missing id fails the whole
 * binding. unbind then releases the views and can be called only once per instance.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvidenciasTicketHolder_ViewBinding implements Unbinder {
  private EvidenciasTicketHolder target;

  public EvidenciasTicketHolder_ViewBinding(EvidenciasTicketHolder target, View source) {
    this.target = target;

    // Each call finds the view by id under source, checks that it has the given class and returns
    // it cast; the quoted text names the field in the error raised on failure.
    target._cvEvidenciaTicket = Utils.findRequiredViewAsType(source, R.id.cvevidenciaticket, "field '_cvEvidenciaTicket'", CardView.class);
    target._pivEvidencia = Utils.findRequiredViewAsType(source, R.id.pivevidencia, "field '_pivEvidencia'", ProportionalImageView.class);
    target._tvNombreImagen = Utils.findRequiredViewAsType(source, R.id.tvnombreimagen, "field '_tvNombreImagen'", TextView.class);
    target._tvFechaRegistro = Utils.findRequiredViewAsType(source, R.id.tvfecharegistro, "field '_tvFechaRegistro'", TextView.class);
    target._tvIdImagen = Utils.findRequiredViewAsType(source, R.id.tvidimagen, "field '_tvIdImagen'", TextView.class);
    target._pbProgress = Utils.findRequiredViewAsType(source, R.id.pbprogress, "field '_pbProgress'", ProgressBar.class);
    target._btnReintentar = Utils.findRequiredViewAsType(source, R.id.btn_reintentar, "field '_btnReintentar'", Button.class);
    // An ImageView is requested here, matching the field type declared in the holder.
    target._tvIStatusEvidencia = Utils.findRequiredViewAsType(source, R.id.tv_i_status_evidencia, "field '_tvIStatusEvidencia'", ImageView.class);
  }

  @Override
  public void unbind() {
    EvidenciasTicketHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the check above.
    this.target = null;

    // Dropping these references lets the item views be freed even if the holder object stays
    // reachable.
    target._cvEvidenciaTicket = null;
    target._pivEvidencia = null;
    target._tvNombreImagen = null;
    target._tvFechaRegistro = null;
    target._tvIdImagen = null;
    target._pbProgress = null;
    target._btnReintentar = null;
    target._tvIStatusEvidencia = null;
  }
}
