/*
 * Fills, and later clears, the part-number, quantity and used-flag text views of a
 * PiezasUtilizadasHolder row.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Writes the three PiezasUtilizadasHolder fields directly. A missing id or a wrong view type throws in
 * the constructor.
 */
public class PiezasUtilizadasHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private PiezasUtilizadasHolder target;

  public PiezasUtilizadasHolder_ViewBinding(PiezasUtilizadasHolder target, View source) {
    this.target = target;

    target._tvvcNumParte = Utils.findRequiredViewAsType(source, R.id.tvvcnumparte, "field '_tvvcNumParte'", TextView.class);
    target._tvCantidadPieza = Utils.findRequiredViewAsType(source, R.id.tvcantidadpieza, "field '_tvCantidadPieza'", TextView.class);
    target._tvSeUso = Utils.findRequiredViewAsType(source, R.id.tvseuso, "field '_tvSeUso'", TextView.class);
  }

  @Override
  public void unbind() {
    PiezasUtilizadasHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before its fields, so a repeated unbind reaches the check above and throws
    // IllegalStateException.
    this.target = null;

    // Dropping the view references lets the row views be collected even if the holder lives on.
    target._tvvcNumParte = null;
    target._tvCantidadPieza = null;
    target._tvSeUso = null;
  }
}
