/*
 * Binds the four views of PopupServiciosConCargosEvidencia by id into its fields when
 * ButterKnife.bind runs for that class, and clears them on unbind. findRequiredViewAsType throws
 * if an id is missing from the layout or the view has another type, and names the field in the
 * message.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupServiciosConCargosEvidencia_ViewBinding implements Unbinder {
  private PopupServiciosConCargosEvidencia target;

  public PopupServiciosConCargosEvidencia_ViewBinding(PopupServiciosConCargosEvidencia target,
      View source) {
    this.target = target;

    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._tvErrorImagen = Utils.findRequiredViewAsType(source, R.id.tverror_imagen, "field '_tvErrorImagen'", TextView.class);
    target._pivAdd = Utils.findRequiredViewAsType(source, R.id.pivadd, "field '_pivAdd'", ProportionalImageView.class);
    target._btnContinuar = Utils.findRequiredViewAsType(source, R.id.btncontinuar, "field '_btnContinuar'", Button.class);
  }

  @Override
  public void unbind() {
    PopupServiciosConCargosEvidencia target = this.target;
    // unbind works once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivCerrar = null;
    target._tvErrorImagen = null;
    target._pivAdd = null;
    target._btnContinuar = null;
  }
}
