/*
 * Sets and clears the six view fields of a SolicitarAsistenciaHolder. The constructor looks up
 * each id in the row view and stores it on the holder, and unbind nulls them. _ctx is left
 * untouched by both. Each binding can be unbound only once.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SolicitarAsistenciaHolder_ViewBinding implements Unbinder {
  private SolicitarAsistenciaHolder target;

  /**
   * Every lookup throws IllegalStateException if its id is missing from source or its view is not
   * of the named class, so the holder's constructor can hide _tvCondicion and _tvUrl without
   * checking for null.
   */
  public SolicitarAsistenciaHolder_ViewBinding(SolicitarAsistenciaHolder target, View source) {
    this.target = target;

    target._cvEvidencias = Utils.findRequiredViewAsType(source, R.id.cvevidenciascondiciones, "field '_cvEvidencias'", CardView.class);
    target._tvCondicion = Utils.findRequiredViewAsType(source, R.id.tvvccondicion, "field '_tvCondicion'", TextView.class);
    target._pivEvidencia = Utils.findRequiredViewAsType(source, R.id.pivevidencia, "field '_pivEvidencia'", ProportionalImageView.class);
    target._pbProgress = Utils.findRequiredViewAsType(source, R.id.pbprogress, "field '_pbProgress'", ProgressBar.class);
    target._tvUrl = Utils.findRequiredViewAsType(source, R.id.tvurl, "field '_tvUrl'", TextView.class);
    target._llElementos = Utils.findRequiredViewAsType(source, R.id.llelementos, "field '_llElementos'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SolicitarAsistenciaHolder target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the holder.
    this.target = null;

    // Nulls only the six bound fields; views reached through them are no longer referenced by the
    // holder.
    target._cvEvidencias = null;
    target._tvCondicion = null;
    target._pivEvidencia = null;
    target._pbProgress = null;
    target._tvUrl = null;
    target._llElementos = null;
  }
}
