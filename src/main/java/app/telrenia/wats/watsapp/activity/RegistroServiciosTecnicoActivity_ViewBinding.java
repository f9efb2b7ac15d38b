/*
 * Binds the seven view fields of RegistroServiciosTecnicoActivity from a root view and releases
 * them on unbind(). The fields cover a close icon, a scroll container, a container layout, a
 * search field with its icon, and back and next buttons. The constructor must run before the
 * fields are used, and unbind() may run once afterwards.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegistroServiciosTecnicoActivity_ViewBinding implements Unbinder {
  private RegistroServiciosTecnicoActivity target;

  /**
   * Decor view root; the content view must be set first.
   */
  public RegistroServiciosTecnicoActivity_ViewBinding(RegistroServiciosTecnicoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view class throws IllegalStateException with the quoted field name,
   * and earlier fields stay assigned.
   */
  public RegistroServiciosTecnicoActivity_ViewBinding(RegistroServiciosTecnicoActivity target,
      View source) {
    this.target = target;

    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    // R.id.svcontenedor is shared app-wide, but this lookup only searches under source.
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._llContenedorServicios = Utils.findRequiredViewAsType(source, R.id.llcontenedor_servicios, "field '_llContenedorServicios'", LinearLayout.class);
    target._etBuscarServicioTecnico = Utils.findRequiredViewAsType(source, R.id.etbuscarservicio_tecnico, "field '_etBuscarServicioTecnico'", EditText.class);
    target._imvBuscar = Utils.findRequiredViewAsType(source, R.id.imvbuscar, "field '_imvBuscar'", ImageView.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
  }

  @Override
  public void unbind() {
    RegistroServiciosTecnicoActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same seven fields that the constructor set.
    target._pivCerrar = null;
    target._svContenedor = null;
    target._llContenedorServicios = null;
    target._etBuscarServicioTecnico = null;
    target._imvBuscar = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
  }
}
