/*
 * Links four TextView fields of PopupAgregarEvidencia to views whose ids start with btn. Each view
 * must be a TextView or a subclass such as Button, and unbind clears the fields only once.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupAgregarEvidencia_ViewBinding implements Unbinder {
  private PopupAgregarEvidencia target;

  public PopupAgregarEvidencia_ViewBinding(PopupAgregarEvidencia target, View source) {
    this.target = target;

    target._tvGaleria = Utils.findRequiredViewAsType(source, R.id.btngaleria, "field '_tvGaleria'", TextView.class);
    target._tvCamara = Utils.findRequiredViewAsType(source, R.id.btncamara, "field '_tvCamara'", TextView.class);
    target._tvVideo = Utils.findRequiredViewAsType(source, R.id.btnvideo, "field '_tvVideo'", TextView.class);
    target._tvVisualizarEvidencia = Utils.findRequiredViewAsType(source, R.id.btnvisualizar_evidencia, "field '_tvVisualizarEvidencia'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupAgregarEvidencia target = this.target;
    // A repeated unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tvGaleria = null;
    target._tvCamara = null;
    target._tvVideo = null;
    target._tvVisualizarEvidencia = null;
  }
}
