/*
 * Binds the address-form view fields of RegistroTecnicoDireccionesActivity under a root view and
 * nulls them on unbind(). Error text views and inputs are bound as separate required fields. The
 * constructor must run before the fields are read, and unbind() may be called once.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegistroTecnicoDireccionesActivity_ViewBinding implements Unbinder {
  private RegistroTecnicoDireccionesActivity target;

  /**
   * Uses the window's decor view, so the content view must already be set.
   */
  public RegistroTecnicoDireccionesActivity_ViewBinding(
      RegistroTecnicoDireccionesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the quoted field if its id is missing
   * under source or has another class. Fields bound before the failure keep their values.
   */
  public RegistroTecnicoDireccionesActivity_ViewBinding(RegistroTecnicoDireccionesActivity target,
      View source) {
    this.target = target;

    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._tvCalleError = Utils.findRequiredViewAsType(source, R.id.tvcalle_error, "field '_tvCalleError'", TextView.class);
    target._etCalle = Utils.findRequiredViewAsType(source, R.id.etcalle, "field '_etCalle'", EditText.class);
    target._tvExtError = Utils.findRequiredViewAsType(source, R.id.tvext_error, "field '_tvExtError'", TextView.class);
    target._etExterior = Utils.findRequiredViewAsType(source, R.id.etexterior, "field '_etExterior'", EditText.class);
    target._tvCpError = Utils.findRequiredViewAsType(source, R.id.tvcp_error, "field '_tvCpError'", TextView.class);
    target._etCP = Utils.findRequiredViewAsType(source, R.id.etcp, "field '_etCP'", EditText.class);
    target._tvColoniaError = Utils.findRequiredViewAsType(source, R.id.tvcolonia_error, "field '_tvColoniaError'", TextView.class);
    // Colonia has both a Spinner and an EditText bound. Both ids are required, so the layout must
    // contain both even if only one is shown.
    target._spColonia = Utils.findRequiredViewAsType(source, R.id.spcolonia, "field '_spColonia'", Spinner.class);
    target._etColonia = Utils.findRequiredViewAsType(source, R.id.etcolonia, "field '_etColonia'", EditText.class);
    target._tvMunicipioError = Utils.findRequiredViewAsType(source, R.id.tvmunicipio_error, "field '_tvMunicipioError'", TextView.class);
    target._etMunicipio = Utils.findRequiredViewAsType(source, R.id.etmunicipio, "field '_etMunicipio'", EditText.class);
    target._tvEstadoError = Utils.findRequiredViewAsType(source, R.id.tvestado_error, "field '_tvEstadoError'", TextView.class);
    target._etEstado = Utils.findRequiredViewAsType(source, R.id.etestado, "field '_etEstado'", EditText.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
  }

  @Override
  public void unbind() {
    RegistroTecnicoDireccionesActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, including both colonia views.
    target._pivCerrar = null;
    target._tvCalleError = null;
    target._etCalle = null;
    target._tvExtError = null;
    target._etExterior = null;
    target._tvCpError = null;
    target._etCP = null;
    target._tvColoniaError = null;
    target._spColonia = null;
    target._etColonia = null;
    target._tvMunicipioError = null;
    target._etMunicipio = null;
    target._tvEstadoError = null;
    target._etEstado = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
  }
}
