/*
 * Attaches the fifteen views of the customer-registration popup to the fields of a
 * PopupRegistroCliente and later detaches them. The constructor looks up each view by id in the
 * given root view and stores it on the target, and unbind sets the same fields back to null. An
 * instance serves one target and can be unbound only once.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupRegistroCliente_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. It becomes null in unbind, and that null is what marks the
   * bindings as cleared.
   */
  private PopupRegistroCliente target;

  /**
   * Every lookup here is required: if an id is missing from source, or its view is not of the
   * stated class, the call fails with an exception whose message includes the quoted field
   * description. The target is left partly bound in that case.
   */
  public PopupRegistroCliente_ViewBinding(PopupRegistroCliente target, View source) {
    this.target = target;

    target._etNombre = Utils.findRequiredViewAsType(source, R.id.et_nombre, "field '_etNombre'", EditText.class);
    target._etApellido = Utils.findRequiredViewAsType(source, R.id.et_apellido, "field '_etApellido'", EditText.class);
    target._etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field '_etEmail'", EditText.class);
    target._etTelefonoFijo = Utils.findRequiredViewAsType(source, R.id.et_telefono_fijo, "field '_etTelefonoFijo'", EditText.class);
    target._etTelefonoCelular = Utils.findRequiredViewAsType(source, R.id.et_telefono_celular, "field '_etTelefonoCelular'", EditText.class);
    target._etTelefonoOficina = Utils.findRequiredViewAsType(source, R.id.et_telefono_oficina, "field '_etTelefonoOficina'", EditText.class);
    target._etExtension = Utils.findRequiredViewAsType(source, R.id.et_extension, "field '_etExtension'", EditText.class);
    target._etRFC = Utils.findRequiredViewAsType(source, R.id.et_rfc, "field '_etRFC'", EditText.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
    target._tvErrorNombre = Utils.findRequiredViewAsType(source, R.id.tv_error_nombre, "field '_tvErrorNombre'", TextView.class);
    target._tvErrorApellido = Utils.findRequiredViewAsType(source, R.id.tv_error_apellido, "field '_tvErrorApellido'", TextView.class);
    target._tvErrorEmail = Utils.findRequiredViewAsType(source, R.id.tv_error_email, "field '_tvErrorEmail'", TextView.class);
    target._tvErrorTelefonoFijo = Utils.findRequiredViewAsType(source, R.id.tv_error_telefono_fijo, "field '_tvErrorTelefonoFijo'", TextView.class);
    target._tvErrorTelefonoCelular = Utils.findRequiredViewAsType(source, R.id.tv_error_telefono_celular, "field '_tvErrorTelefonoCelular'", TextView.class);
    target._tvErrorTelefonoOficina = Utils.findRequiredViewAsType(source, R.id.tv_error_telefono_oficina, "field '_tvErrorTelefonoOficina'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any view field is touched,
    // so a second unbind call finds null and throws instead of running twice.
    PopupRegistroCliente target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to views of a layout it no longer
    // shows, so those views are not kept alive by the fragment.
    target._etNombre = null;
    target._etApellido = null;
    target._etEmail = null;
    target._etTelefonoFijo = null;
    target._etTelefonoCelular = null;
    target._etTelefonoOficina = null;
    target._etExtension = null;
    target._etRFC = null;
    target._btnSiguiente = null;
    target._tvErrorNombre = null;
    target._tvErrorApellido = null;
    target._tvErrorEmail = null;
    target._tvErrorTelefonoFijo = null;
    target._tvErrorTelefonoCelular = null;
    target._tvErrorTelefonoOficina = null;
  }
}
