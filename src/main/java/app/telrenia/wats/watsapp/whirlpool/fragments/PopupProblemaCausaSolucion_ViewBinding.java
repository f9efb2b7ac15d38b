/*
 * Connects the views of the PopupProblemaCausaSolucion layout to that dialog's fields, and later
 * releases them. The constructor looks up each view by id inside the inflated source view and
 * stores it on the target. unbind sets the same eleven fields back to null, so the dialog no
 * longer holds its views. The two steps form a pair: one binding per construction, followed by at
 * most one unbind.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupProblemaCausaSolucion_ViewBinding implements Unbinder {
  private PopupProblemaCausaSolucion target;

  /**
   * Each lookup throws if the id is not found under source or the view is not of the requested
   * class. The quoted field name is placed in that exception's message, which helps locate the
   * layout entry that does not match.
   */
  public PopupProblemaCausaSolucion_ViewBinding(PopupProblemaCausaSolucion target,
      View source) {
    this.target = target;

    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._etProblema = Utils.findRequiredViewAsType(source, R.id.et_problema, "field '_etProblema'", EditText.class);
    target._etCausa = Utils.findRequiredViewAsType(source, R.id.et_causa, "field '_etCausa'", EditText.class);
    target._etSolucion = Utils.findRequiredViewAsType(source, R.id.et_solucion, "field '_etSolucion'", EditText.class);
    target._etNotasTecnico = Utils.findRequiredViewAsType(source, R.id.etnotastecnico, "field '_etNotasTecnico'", EditText.class);
    target._tvProblemaError = Utils.findRequiredViewAsType(source, R.id.tvproblema_error, "field '_tvProblemaError'", TextView.class);
    target._tvCausaError = Utils.findRequiredViewAsType(source, R.id.tvcausa_error, "field '_tvCausaError'", TextView.class);
    target._tvSolucionError = Utils.findRequiredViewAsType(source, R.id.tvsolucion_error, "field '_tvSolucionError'", TextView.class);
    target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnguardar, "field '_btnGuardar'", Button.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the target available for the nulling below after the field itself has
    // been cleared.
    PopupProblemaCausaSolucion target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivCerrar = null;
    target._etProblema = null;
    target._etCausa = null;
    target._etSolucion = null;
    target._etNotasTecnico = null;
    target._tvProblemaError = null;
    target._tvCausaError = null;
    target._tvSolucionError = null;
    target._btnGuardar = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
