/*
 * Binding for CertificacionesHolder: the constructor resolves four text views under source into
 * the holder's fields, and unbind releases them.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CertificacionesHolder_ViewBinding implements Unbinder {
  private CertificacionesHolder target;

  public CertificacionesHolder_ViewBinding(CertificacionesHolder target, View source) {
    this.target = target;

    // Each lookup checks both the id and the TextView type, and throws with the quoted field name
    // if either is wrong.
    target._tvNombreCertificacion = Utils.findRequiredViewAsType(source, R.id.tvnombrecertificacion, "field '_tvNombreCertificacion'", TextView.class);
    target._tvAreaAplicable = Utils.findRequiredViewAsType(source, R.id.tvareaaplicable, "field '_tvAreaAplicable'", TextView.class);
    target._tvDescripcionCertificacion = Utils.findRequiredViewAsType(source, R.id.tvdescripcioncertificacion, "field '_tvDescripcionCertificacion'", TextView.class);
    target._tvTiempoCertificacion = Utils.findRequiredViewAsType(source, R.id.tvtiempocertificacion, "field '_tvTiempoCertificacion'", TextView.class);
  }

  @Override
  public void unbind() {
    CertificacionesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes unbind single-use; a second call throws at the check above
    // instead of touching a released holder.
    this.target = null;

    target._tvNombreCertificacion = null;
    target._tvAreaAplicable = null;
    target._tvDescripcionCertificacion = null;
    target._tvTiempoCertificacion = null;
  }
}
