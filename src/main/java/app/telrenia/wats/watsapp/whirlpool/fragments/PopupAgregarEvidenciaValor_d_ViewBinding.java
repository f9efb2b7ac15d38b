/*
 * Links seven fields of PopupAgregarEvidenciaValor_d to views in its layout: TextViews, two
 * ProportionalImageViews, an EditText and a Button. The constructor looks up each one by id, and
 * unbind clears them once, the same way as the other binding classes here.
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

public class PopupAgregarEvidenciaValor_d_ViewBinding implements Unbinder {
  private PopupAgregarEvidenciaValor_d target;

  public PopupAgregarEvidenciaValor_d_ViewBinding(PopupAgregarEvidenciaValor_d target,
      View source) {
    this.target = target;

    target._tvTituloVcCondicion = Utils.findRequiredViewAsType(source, R.id.tvtitulovccondicion, "field '_tvTituloVcCondicion'", TextView.class);
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._tvEvidenciaCondicionError = Utils.findRequiredViewAsType(source, R.id.tvevidencia_condicion_error, "field '_tvEvidenciaCondicionError'", TextView.class);
    // The lookup uses the id pivadd, whatever the field is named, so changing the layout id means
    // changing it here too.
    target._pivContenedorImagen = Utils.findRequiredViewAsType(source, R.id.pivadd, "field '_pivContenedorImagen'", ProportionalImageView.class);
    target._etInputValorCondicion = Utils.findRequiredViewAsType(source, R.id.etinputvalorcondicion, "field '_etInputValorCondicion'", EditText.class);
    target._tvErrorGuardar = Utils.findRequiredViewAsType(source, R.id.tverror_guardar, "field '_tvErrorGuardar'", TextView.class);
    target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnguardar, "field '_btnGuardar'", Button.class);
  }

  @Override
  public void unbind() {
    PopupAgregarEvidenciaValor_d target = this.target;
    // The target field is both the link to the popup and the guard against clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tvTituloVcCondicion = null;
    target._pivCerrar = null;
    target._tvEvidenciaCondicionError = null;
    target._pivContenedorImagen = null;
    target._etInputValorCondicion = null;
    target._tvErrorGuardar = null;
    target._btnGuardar = null;
  }
}
