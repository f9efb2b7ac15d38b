/*
 * Fills the fragment's five view fields by looking up each id in the inflated root; every view is
 * required and must match its declared type. unbind clears the fields again.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupNotificacionesPrioridadAlta_ViewBinding implements Unbinder {
  private PopupNotificacionesPrioridadAlta target;

  /**
   * Runs when the fragment calls ButterKnife.bind in onCreateView. A missing id or a view of the
   * wrong type fails here at bind time, not later when the field is used.
   */
  @UiThread
  public PopupNotificacionesPrioridadAlta_ViewBinding(PopupNotificacionesPrioridadAlta target,
      View source) {
    this.target = target;

    target._tvTituloNotificacion = Utils.findRequiredViewAsType(source, R.id.tv_titulo_notificacion, "field '_tvTituloNotificacion'", TextView.class);
    target._tvTipoMensaje = Utils.findRequiredViewAsType(source, R.id.tv_tipo_mensaje, "field '_tvTipoMensaje'", TextView.class);
    target._tvVcMensaje = Utils.findRequiredViewAsType(source, R.id.tv_vc_mensaje, "field '_tvVcMensaje'", TextView.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnIrATicket = Utils.findRequiredViewAsType(source, R.id.btn_ir_ticket, "field '_btnIrATicket'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupNotificacionesPrioridadAlta target = this.target;
    // Allowed only once: target is cleared before the fields are nulled, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tvTituloNotificacion = null;
    target._tvTipoMensaje = null;
    target._tvVcMensaje = null;
    target._btnAtras = null;
    target._btnIrATicket = null;
  }
}
