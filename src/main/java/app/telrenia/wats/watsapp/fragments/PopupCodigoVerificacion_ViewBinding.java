/*
 * Generated view binder for PopupCodigoVerificacion: the constructor finds each of the five
 * @BindView views under source and assigns them to the fragment's fields. unbind nulls those
 * fields and detaches the target, so one binder instance can be unbound only once.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupCodigoVerificacion_ViewBinding implements Unbinder {
  private PopupCodigoVerificacion target;

  @UiThread
  public PopupCodigoVerificacion_ViewBinding(PopupCodigoVerificacion target, View source) {
    this.target = target;

    // Throws with the quoted field description if the id is missing or the view is not of the
    // expected type.
    target._tvCelularVerificacion = Utils.findRequiredViewAsType(source, R.id.tvcelular_verificacion, "field '_tvCelularVerificacion'", TextView.class);
    target._etCodigoVerificacion = Utils.findRequiredViewAsType(source, R.id.etcodigo_verificacion, "field '_etCodigoVerificacion'", EditText.class);
    target._tvCodigoError = Utils.findRequiredViewAsType(source, R.id.tvcodigo_error, "field '_tvCodigoError'", TextView.class);
    target._btnVerificar = Utils.findRequiredViewAsType(source, R.id.btnverificar, "field '_btnVerificar'", Button.class);
    target._tvReenviarCodigo = Utils.findRequiredViewAsType(source, R.id.tvreenviar_codigo, "field '_tvReenviarCodigo'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupCodigoVerificacion target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tvCelularVerificacion = null;
    target._etCodigoVerificacion = null;
    target._tvCodigoError = null;
    target._btnVerificar = null;
    target._tvReenviarCodigo = null;
  }
}
