/*
 * Generated ButterKnife binding that assigns the dialog's two TextView fields from the inflated
 * layout and clears them again on unbind.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupAgregarEvidenciaGaleriaCamara_ViewBinding implements Unbinder {
  private PopupAgregarEvidenciaGaleriaCamara target;

  public PopupAgregarEvidenciaGaleriaCamara_ViewBinding(PopupAgregarEvidenciaGaleriaCamara target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view is not a TextView.
    target._tvGaleria = Utils.findRequiredViewAsType(source, R.id.btngaleria, "field '_tvGaleria'", TextView.class);
    target._tvCamara = Utils.findRequiredViewAsType(source, R.id.btncamara, "field '_tvCamara'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupAgregarEvidenciaGaleriaCamara target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tvGaleria = null;
    target._tvCamara = null;
  }
}
