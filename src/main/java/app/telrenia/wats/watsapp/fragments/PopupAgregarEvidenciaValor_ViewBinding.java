/*
 * Fills five view fields of the popup with views looked up by resource id in an inflated layout,
 * and clears them again in unbind. The constructor needs a view tree that holds every listed id,
 * and unbind can succeed only once per binding object.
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

public class PopupAgregarEvidenciaValor_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which sets it to null; that null is how a second unbind is detected.
   */
  private PopupAgregarEvidenciaValor target;

  public PopupAgregarEvidenciaValor_ViewBinding(PopupAgregarEvidenciaValor target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target._tvTituloVcCondicion = Utils.findRequiredViewAsType(source, R.id.tvtitulovccondicion, "field '_tvTituloVcCondicion'", TextView.class);
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._pivContenedorImagen = Utils.findRequiredViewAsType(source, R.id.pivadd, "field '_pivContenedorImagen'", ProportionalImageView.class);
    target._etInputValorCondicion = Utils.findRequiredViewAsType(source, R.id.etinputvalorcondicion, "field '_etInputValorCondicion'", EditText.class);
    target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnguardar, "field '_btnGuardar'", Button.class);
  }

  @Override
  public void unbind() {
    PopupAgregarEvidenciaValor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call fails at the
    // check above instead of running again.
    this.target = null;

    target._tvTituloVcCondicion = null;
    target._pivCerrar = null;
    target._pivContenedorImagen = null;
    target._etInputValorCondicion = null;
    target._btnGuardar = null;
  }
}
