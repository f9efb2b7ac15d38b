/*
 * Binds the fifteen views of the technician's first-registration form into fields of
 * RegistroTecnicoPrimerRegistroActivity, and releases them again as a ButterKnife Unbinder. The
 * constructor looks up each view by its id under a root view and casts it to the field's type:
 * name and surname inputs, postal code, municipality, state, mobile, two password fields, their
 * error labels, a terms checkbox and label, and the register button. Later, unbind sets every one
 * of those fields back to null. Between the two calls the binding keeps the activity in target,
 * and unbind can succeed only once per binding.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegistroTecnicoPrimerRegistroActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; it becomes null once unbind has run, and that
   * null is how a second unbind is detected.
   */
  private RegistroTecnicoPrimerRegistroActivity target;

  public RegistroTecnicoPrimerRegistroActivity_ViewBinding(
      RegistroTecnicoPrimerRegistroActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public RegistroTecnicoPrimerRegistroActivity_ViewBinding(
      RegistroTecnicoPrimerRegistroActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view found is not of the given
    // class; the quoted text names the field in that error message.
    target._etNombre = Utils.findRequiredViewAsType(source, R.id.etnombre, "field '_etNombre'", EditText.class);
    target._etApellidoPaterno = Utils.findRequiredViewAsType(source, R.id.etapellido_paterno, "field '_etApellidoPaterno'", EditText.class);
    target._etApellidoMaterno = Utils.findRequiredViewAsType(source, R.id.etapellido_materno, "field '_etApellidoMaterno'", EditText.class);
    target._etCpTecnico = Utils.findRequiredViewAsType(source, R.id.etcp_tecnico, "field '_etCpTecnico'", EditText.class);
    target._tvCpError = Utils.findRequiredViewAsType(source, R.id.tvcp_error, "field '_tvCpError'", TextView.class);
    target._etMunicipioTecnico = Utils.findRequiredViewAsType(source, R.id.etmunicipio_tecnico, "field '_etMunicipioTecnico'", EditText.class);
    target._etEstadoTecnico = Utils.findRequiredViewAsType(source, R.id.etestado_tecnico, "field '_etEstadoTecnico'", EditText.class);
    target._etCelular = Utils.findRequiredViewAsType(source, R.id.etcelular, "field '_etCelular'", EditText.class);
    target._tvCelularError = Utils.findRequiredViewAsType(source, R.id.tvcelular_error, "field '_tvCelularError'", TextView.class);
    target._tvContrasenasNoCoinciden = Utils.findRequiredViewAsType(source, R.id.tvcontransenas_no_coinciden, "field '_tvContrasenasNoCoinciden'", TextView.class);
    target._etContrasena = Utils.findRequiredViewAsType(source, R.id.etcontrasena, "field '_etContrasena'", EditText.class);
    target._etContrasenaConfirmar = Utils.findRequiredViewAsType(source, R.id.etcontrasena_confirmar, "field '_etContrasenaConfirmar'", EditText.class);
    target._cbAceptoTerminos = Utils.findRequiredViewAsType(source, R.id.cbaceptoterminos_condiciones, "field '_cbAceptoTerminos'", CheckBox.class);
    target._tvTerminosCondiciones = Utils.findRequiredViewAsType(source, R.id.tvterminos_condiciones, "field '_tvTerminosCondiciones'", TextView.class);
    target._btnRegistrarTecnico = Utils.findRequiredViewAsType(source, R.id.btnregistrartecnico, "field '_btnRegistrarTecnico'", Button.class);
  }

  @Override
  public void unbind() {
    RegistroTecnicoPrimerRegistroActivity target = this.target;
    // A second call finds target already null here and throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the inflated views, so they are not
    // held after unbinding.
    target._etNombre = null;
    target._etApellidoPaterno = null;
    target._etApellidoMaterno = null;
    target._etCpTecnico = null;
    target._tvCpError = null;
    target._etMunicipioTecnico = null;
    target._etEstadoTecnico = null;
    target._etCelular = null;
    target._tvCelularError = null;
    target._tvContrasenasNoCoinciden = null;
    target._etContrasena = null;
    target._etContrasenaConfirmar = null;
    target._cbAceptoTerminos = null;
    target._tvTerminosCondiciones = null;
    target._btnRegistrarTecnico = null;
  }
}
