/*
 * Binds the three view fields of PopupServicioAsignado by id from the inflated view.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls the fields
 * so the fragment no longer holds the views.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupServicioAsignado_ViewBinding implements Unbinder {
  private PopupServicioAsignado target;

  public PopupServicioAsignado_ViewBinding(PopupServicioAsignado target, View source) {
    this.target = target;

    target._tvFelicidades = Utils.findRequiredViewAsType(source, R.id.tvfelicidades, "field '_tvFelicidades'", TextView.class);
    target._btnContinuar = Utils.findRequiredViewAsType(source, R.id.btncontinuar, "field '_btnContinuar'", Button.class);
    target._imvSuccess = Utils.findRequiredViewAsType(source, R.id.imvsuccess, "field '_imvSuccess'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopupServicioAsignado target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tvFelicidades = null;
    target._btnContinuar = null;
    target._imvSuccess = null;
  }
}
