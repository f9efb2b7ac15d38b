/*
 * Finds the login button, the user and password inputs, the not-registered text and the
 * show-password image in LoginActivity's layout and assigns them to its fields; unbind clears
 * them.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Lookups start at the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each id must exist and match the given class, or the call throws with the quoted field name.
    target._btnIniciarSesion = Utils.findRequiredViewAsType(source, R.id.btniniciarsesion, "field '_btnIniciarSesion'", Button.class);
    target._etUsuario = Utils.findRequiredViewAsType(source, R.id.etusuario, "field '_etUsuario'", EditText.class);
    target._etPassword = Utils.findRequiredViewAsType(source, R.id.etpassword, "field '_etPassword'", EditText.class);
    target._tvNoEstasRegistrado = Utils.findRequiredViewAsType(source, R.id.tvnoestasregistrado, "field '_tvNoEstasRegistrado'", TextView.class);
    target._imvVerPassword = Utils.findRequiredViewAsType(source, R.id.imv_ver_password, "field '_imvVerPassword'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._btnIniciarSesion = null;
    target._etUsuario = null;
    target._etPassword = null;
    target._tvNoEstasRegistrado = null;
    target._imvVerPassword = null;
  }
}
