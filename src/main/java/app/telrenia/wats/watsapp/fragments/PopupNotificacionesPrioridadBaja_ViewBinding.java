/*
 * Wires the fragment's six annotated view fields by finding each one by id in the inflated root
 * and casting it to the declared type. unbind clears them again, and a second unbind is refused.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupNotificacionesPrioridadBaja_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the binding as cleared.
   */
  private PopupNotificacionesPrioridadBaja target;

  /**
   * Each lookup throws if the id is absent or the view has another type; the quoted field name is
   * used in that error message.
   */
  @UiThread
  public PopupNotificacionesPrioridadBaja_ViewBinding(PopupNotificacionesPrioridadBaja target,
      View source) {
    this.target = target;

    target._llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field '_llItem'", RelativeLayout.class);
    target._tvImagen = Utils.findRequiredViewAsType(source, R.id.tv_imagen, "field '_tvImagen'", TextView.class);
    target._tvTituloNotificacion = Utils.findRequiredViewAsType(source, R.id.tv_titulo_notificacion, "field '_tvTituloNotificacion'", TextView.class);
    target._tvTipoMensaje = Utils.findRequiredViewAsType(source, R.id.tv_tipo_mensaje, "field '_tvTipoMensaje'", TextView.class);
    target._tvHoraNotificacion = Utils.findRequiredViewAsType(source, R.id.tv_hora_notificacion, "field '_tvHoraNotificacion'", TextView.class);
    target._tvVcMensaje = Utils.findRequiredViewAsType(source, R.id.tv_vc_mensaje, "field '_tvVcMensaje'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupNotificacionesPrioridadBaja target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the view fields to null so the fragment no longer refers to the destroyed view
    // hierarchy.
    target._llItem = null;
    target._tvImagen = null;
    target._tvTituloNotificacion = null;
    target._tvTipoMensaje = null;
    target._tvHoraNotificacion = null;
    target._tvVcMensaje = null;
  }
}
