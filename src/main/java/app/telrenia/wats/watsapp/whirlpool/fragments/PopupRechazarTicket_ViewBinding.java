/*
 * Connects the views of the PopupRechazarTicket layout to that dialog's fields, and later releases
 * them. The constructor looks up all eight views by id under the inflated source view and assigns
 * them to the target. unbind sets those same fields back to null. Binding and unbinding are
 * paired, and each happens once per instance.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupRechazarTicket_ViewBinding implements Unbinder {
  private PopupRechazarTicket target;

  /**
   * Any id missing from source, or any view of a different class, makes the lookup throw. The
   * message names the field that could not be bound.
   */
  public PopupRechazarTicket_ViewBinding(PopupRechazarTicket target, View source) {
    this.target = target;

    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._spCausaRechazo = Utils.findRequiredViewAsType(source, R.id.sp_causa_rechazo, "field '_spCausaRechazo'", Spinner.class);
    target._tvMotivoError = Utils.findRequiredViewAsType(source, R.id.tvmotivo_error, "field '_tvMotivoError'", TextView.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
    target._etNotasTecnico = Utils.findRequiredViewAsType(source, R.id.et_notas_tecnico, "field '_etNotasTecnico'", EditText.class);
    target._tvErrorComentarios = Utils.findRequiredViewAsType(source, R.id.tverror_comentarios, "field '_tvErrorComentarios'", TextView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupRechazarTicket target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields marks this binding as used up; the local
    // copy is still used for the nulling below.
    this.target = null;

    target._pivCerrar = null;
    target._spCausaRechazo = null;
    target._tvMotivoError = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
    target._etNotasTecnico = null;
    target._tvErrorComentarios = null;
    target._tvTitulo = null;
  }
}
