/*
 * Looks up four TextViews whose ids begin with btn in the popup layout and stores them in the
 * popup's fields for gallery, camera, video and viewing evidence, then clears those fields in
 * unbind. A missing id makes the constructor throw, and unbind can succeed only once.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupAgregarEvidencia_ViewBinding implements Unbinder {
  private PopupAgregarEvidencia target;

  public PopupAgregarEvidencia_ViewBinding(PopupAgregarEvidencia target, View source) {
    this.target = target;

    // The views are bound as TextView, so each btn id must resolve to a TextView or a subclass of
    // it.
    target._tvGaleria = Utils.findRequiredViewAsType(source, R.id.btngaleria, "field '_tvGaleria'", TextView.class);
    target._tvCamara = Utils.findRequiredViewAsType(source, R.id.btncamara, "field '_tvCamara'", TextView.class);
    target._tvVideo = Utils.findRequiredViewAsType(source, R.id.btnvideo, "field '_tvVideo'", TextView.class);
    target._tvVisualizarEvidencia = Utils.findRequiredViewAsType(source, R.id.btnvisualizar_evidencia, "field '_tvVisualizarEvidencia'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupAgregarEvidencia target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tvGaleria = null;
    target._tvCamara = null;
    target._tvVideo = null;
    target._tvVisualizarEvidencia = null;
  }
}
