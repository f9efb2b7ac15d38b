/*
 * Binds the ten view fields of RegistroTecnicoOficiosActivity under a root view and clears them on
 * unbind(). Each id is required and cast to the field's type, so a missing or mismatched view
 * throws during construction. unbind() may run once.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegistroTecnicoOficiosActivity_ViewBinding implements Unbinder {
  private RegistroTecnicoOficiosActivity target;

  /**
   * Decor view root; call it after the content view is set.
   */
  public RegistroTecnicoOficiosActivity_ViewBinding(RegistroTecnicoOficiosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups stop at the first failure, with an IllegalStateException naming the quoted field.
   */
  public RegistroTecnicoOficiosActivity_ViewBinding(RegistroTecnicoOficiosActivity target,
      View source) {
    this.target = target;

    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._llContenedorOficios = Utils.findRequiredViewAsType(source, R.id.llcontenedoroficios, "field '_llContenedorOficios'", LinearLayout.class);
    target._tvErrorOficios = Utils.findRequiredViewAsType(source, R.id.tverror_oficios, "field '_tvErrorOficios'", TextView.class);
    target._spOficio = Utils.findRequiredViewAsType(source, R.id.spoficio, "field '_spOficio'", Spinner.class);
    target._etAniosXP = Utils.findRequiredViewAsType(source, R.id.etaniosxp, "field '_etAniosXP'", EditText.class);
    target._spDondeAprendio = Utils.findRequiredViewAsType(source, R.id.spdondeaprendio, "field '_spDondeAprendio'", Spinner.class);
    // Here _btnAgregar is requested as Button, so the view with this id must be a Button or a
    // subclass.
    target._btnAgregar = Utils.findRequiredViewAsType(source, R.id.btnagregar, "field '_btnAgregar'", Button.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
  }

  @Override
  public void unbind() {
    RegistroTecnicoOficiosActivity target = this.target;
    // Rejects a repeated unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all ten fields so the activity drops its references to these views.
    target._pivCerrar = null;
    target._svContenedor = null;
    target._llContenedorOficios = null;
    target._tvErrorOficios = null;
    target._spOficio = null;
    target._etAniosXP = null;
    target._spDondeAprendio = null;
    target._btnAgregar = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
  }
}
