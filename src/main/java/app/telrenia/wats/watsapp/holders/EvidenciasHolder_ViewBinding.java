/*
 * Binds and clears the two view fields of an EvidenciasHolder: the constructor looks each one up
 * by id in the source view, and unbind nulls them and the stored target, once.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvidenciasHolder_ViewBinding implements Unbinder {
  private EvidenciasHolder target;

  public EvidenciasHolder_ViewBinding(EvidenciasHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing, so a layout
    // without this id fails at binding time, not at first use of the field.
    target._pivEvidencia = Utils.findRequiredViewAsType(source, R.id.pivevidencia, "field '_pivEvidencia'", ProportionalImageView.class);
    target._tvFechaRegistro = Utils.findRequiredViewAsType(source, R.id.tvfecharegistro, "field '_tvFechaRegistro'", TextView.class);
  }

  @Override
  public void unbind() {
    EvidenciasHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivEvidencia = null;
    target._tvFechaRegistro = null;
  }
}
