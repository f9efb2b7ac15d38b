/*
 * Fills seven view fields of the popup with views looked up by resource id, and clears all of them
 * in unbind. Along with the same title, close, image, input and save views as the evidence-value
 * popup, it binds two error TextViews, one for the evidence condition and one for saving. A layout
 * without any of these ids makes construction fail, and unbind works only once.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupAgregarEvidenciaValor_d_ViewBinding implements Unbinder {
  private PopupAgregarEvidenciaValor_d target;

  /**
   * Stores the target so unbind can reach it later; source must already contain every id used
   * below.
   */
  public PopupAgregarEvidenciaValor_d_ViewBinding(PopupAgregarEvidenciaValor_d target, View source) {
    this.target = target;

    target._tvTituloVcCondicion = Utils.findRequiredViewAsType(source, R.id.tvtitulovccondicion, "field '_tvTituloVcCondicion'", TextView.class);
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    // The two error views are required, so a layout used with this popup cannot leave them out.
    target._tvEvidenciaCondicionError = Utils.findRequiredViewAsType(source, R.id.tvevidencia_condicion_error, "field '_tvEvidenciaCondicionError'", TextView.class);
    target._pivContenedorImagen = Utils.findRequiredViewAsType(source, R.id.pivadd, "field '_pivContenedorImagen'", ProportionalImageView.class);
    target._etInputValorCondicion = Utils.findRequiredViewAsType(source, R.id.etinputvalorcondicion, "field '_etInputValorCondicion'", EditText.class);
    target._tvErrorGuardar = Utils.findRequiredViewAsType(source, R.id.tverror_guardar, "field '_tvErrorGuardar'", TextView.class);
    target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnguardar, "field '_btnGuardar'", Button.class);
  }

  @Override
  public void unbind() {
    PopupAgregarEvidenciaValor_d target = this.target;
    // Calling unbind again after a successful call ends here with an exception instead of clearing
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the popup keeps no view references
    // after unbind.
    target._tvTituloVcCondicion = null;
    target._pivCerrar = null;
    target._tvEvidenciaCondicionError = null;
    target._pivContenedorImagen = null;
    target._etInputValorCondicion = null;
    target._tvErrorGuardar = null;
    target._btnGuardar = null;
  }
}
