/*
 * Connects the views of PopupOtrosExtra to its annotated fields. The constructor looks up each
 * view by id in the inflated layout, and unbind clears those references again.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupOtrosExtra_ViewBinding implements Unbinder {
  private PopupOtrosExtra target;

  public PopupOtrosExtra_ViewBinding(PopupOtrosExtra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the given field when the id is
    // missing from the layout or the view has another type.
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._etManoObra = Utils.findRequiredViewAsType(source, R.id.etmanoobra, "field '_etManoObra'", EditText.class);
    target._etTotalManoObra = Utils.findRequiredViewAsType(source, R.id.ettotalmanoobra, "field '_etTotalManoObra'", EditText.class);
    target._etMaterial = Utils.findRequiredViewAsType(source, R.id.etmaterial, "field '_etMaterial'", EditText.class);
    target._etTotalMaterial = Utils.findRequiredViewAsType(source, R.id.ettotalmaterial, "field '_etTotalMaterial'", EditText.class);
    target._etDescripcion = Utils.findRequiredViewAsType(source, R.id.etdescripcion, "field '_etDescripcion'", EditText.class);
    target._btnGuardarOtrosExtra = Utils.findRequiredViewAsType(source, R.id.btnguardarotrosextra, "field '_btnGuardarOtrosExtra'", Button.class);
  }

  @Override
  public void unbind() {
    PopupOtrosExtra target = this.target;
    // Unbinding works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once they are no longer
    // used.
    target._pivCerrar = null;
    target._etManoObra = null;
    target._etTotalManoObra = null;
    target._etMaterial = null;
    target._etTotalMaterial = null;
    target._etDescripcion = null;
    target._btnGuardarOtrosExtra = null;
  }
}
