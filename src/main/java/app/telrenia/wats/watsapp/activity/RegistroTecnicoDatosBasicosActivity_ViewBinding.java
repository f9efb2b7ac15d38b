/*
 * Binds the sixteen view fields of RegistroTecnicoDatosBasicosActivity under a root view and nulls
 * them on unbind(). Each lookup is required and cast to the field's type, so the layout must
 * contain every id with a matching view class. The bound views are a close icon, a photo view,
 * text inputs, error text views, two radio buttons and a next button.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegistroTecnicoDatosBasicosActivity_ViewBinding implements Unbinder {
  private RegistroTecnicoDatosBasicosActivity target;

  /**
   * Searches the whole window through the decor view, so call it only after the content view is
   * set.
   */
  public RegistroTecnicoDatosBasicosActivity_ViewBinding(RegistroTecnicoDatosBasicosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups top to bottom. The first missing id or wrong class throws
   * IllegalStateException naming the quoted field and leaves later fields unassigned.
   */
  public RegistroTecnicoDatosBasicosActivity_ViewBinding(RegistroTecnicoDatosBasicosActivity target,
      View source) {
    this.target = target;

    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    // Error text views are bound as separate fields; this binding does not link them to their
    // inputs.
    target._tvErrorImagen = Utils.findRequiredViewAsType(source, R.id.tverror_imagen, "field '_tvErrorImagen'", TextView.class);
    target._imvFotoPerfil = Utils.findRequiredViewAsType(source, R.id.imvfotoperfil, "field '_imvFotoPerfil'", ImageView.class);
    target._tvTelefonoFijoError = Utils.findRequiredViewAsType(source, R.id.tvtelefonofijo_error, "field '_tvTelefonoFijoError'", TextView.class);
    target._etTelefonoFijoTecnico = Utils.findRequiredViewAsType(source, R.id.ettelefonofijo_tecnico, "field '_etTelefonoFijoTecnico'", EditText.class);
    target._etTelefonoTecnico = Utils.findRequiredViewAsType(source, R.id.ettelefonotecnico, "field '_etTelefonoTecnico'", EditText.class);
    target._tvCorreoError = Utils.findRequiredViewAsType(source, R.id.tvcorreo_error, "field '_tvCorreoError'", TextView.class);
    target._etEmailTecnico = Utils.findRequiredViewAsType(source, R.id.etemailtecnico, "field '_etEmailTecnico'", EditText.class);
    target._tvFechaError = Utils.findRequiredViewAsType(source, R.id.tvfecha_error, "field '_tvFechaError'", TextView.class);
    target._etDtNacimiento = Utils.findRequiredViewAsType(source, R.id.etdtnacimiento, "field '_etDtNacimiento'", EditText.class);
    // Both radio buttons are bound individually, and no RadioGroup is bound here.
    target._rbMasculino = Utils.findRequiredViewAsType(source, R.id.rbmasculino, "field '_rbMasculino'", RadioButton.class);
    target._rbFemenino = Utils.findRequiredViewAsType(source, R.id.rbfemenino, "field '_rbFemenino'", RadioButton.class);
    target._tvIFEError = Utils.findRequiredViewAsType(source, R.id.tvife_error, "field '_tvIFEError'", TextView.class);
    target._etIFETecnico = Utils.findRequiredViewAsType(source, R.id.etifetecnico, "field '_etIFETecnico'", EditText.class);
    target._etCURPTecnico = Utils.findRequiredViewAsType(source, R.id.etcurptecnico, "field '_etCURPTecnico'", EditText.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
  }

  @Override
  public void unbind() {
    RegistroTecnicoDatosBasicosActivity target = this.target;
    // A repeated unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all sixteen fields, so the activity no longer references these views.
    target._pivCerrar = null;
    target._tvErrorImagen = null;
    target._imvFotoPerfil = null;
    target._tvTelefonoFijoError = null;
    target._etTelefonoFijoTecnico = null;
    target._etTelefonoTecnico = null;
    target._tvCorreoError = null;
    target._etEmailTecnico = null;
    target._tvFechaError = null;
    target._etDtNacimiento = null;
    target._rbMasculino = null;
    target._rbFemenino = null;
    target._tvIFEError = null;
    target._etIFETecnico = null;
    target._etCURPTecnico = null;
    target._btnSiguiente = null;
  }
}
