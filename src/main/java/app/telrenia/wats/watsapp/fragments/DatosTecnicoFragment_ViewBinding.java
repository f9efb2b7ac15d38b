/*
 * Butter Knife binding that copies eight views from an inflated layout into DatosTecnicoFragment
 * fields, seven EditText and one Button, and later sets them back to null. The constructor does
 * every lookup at once. unbind undoes them and works only once for each binding object.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DatosTecnicoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. A null value means the bindings are already cleared.
   */
  private DatosTecnicoFragment target;

  public DatosTecnicoFragment_ViewBinding(DatosTecnicoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // text names the field in that error.
    target._etNombreUsuario = Utils.findRequiredViewAsType(source, R.id.etnombreusuario, "field '_etNombreUsuario'", EditText.class);
    target._etApellidoUsuario = Utils.findRequiredViewAsType(source, R.id.etapellidousuario, "field '_etApellidoUsuario'", EditText.class);
    target._etCorreoElectronico = Utils.findRequiredViewAsType(source, R.id.etcorreoelectronico, "field '_etCorreoElectronico'", EditText.class);
    target._etContrasena = Utils.findRequiredViewAsType(source, R.id.etcontrasena, "field '_etContrasena'", EditText.class);
    target._etConfirmaContrasena = Utils.findRequiredViewAsType(source, R.id.etconfirmacontrasena, "field '_etConfirmaContrasena'", EditText.class);
    target._etIFE = Utils.findRequiredViewAsType(source, R.id.etife, "field '_etIFE'", EditText.class);
    target._etFechaDeNacimiento = Utils.findRequiredViewAsType(source, R.id.etfechadenacimiento, "field '_etFechaDeNacimiento'", EditText.class);
    target._btnGuardarCambios = Utils.findRequiredViewAsType(source, R.id.btnguardarcambios, "field '_btnGuardarCambios'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatosTecnicoFragment target = this.target;
    // A second unbind throws here instead of doing nothing, so callers must drop or guard the
    // binder after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the state counts as cleared even while the
    // nulling below is still running.
    this.target = null;

    target._etNombreUsuario = null;
    target._etApellidoUsuario = null;
    target._etCorreoElectronico = null;
    target._etContrasena = null;
    target._etConfirmaContrasena = null;
    target._etIFE = null;
    target._etFechaDeNacimiento = null;
    target._btnGuardarCambios = null;
  }
}
