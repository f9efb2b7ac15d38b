/*
 * Connects RegistroZonasTecnicoActivity to the nine views of its zone-registration layout, and
 * disconnects them on unbind. Those views are a close image, the affiliation container and switch,
 * a scroll view and zone list, a search box with its icon, and back and next buttons. All lookups
 * run once, in the constructor, against one root view. unbind first checks and clears its target,
 * then nulls the same nine fields, so it works only once per binding.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegistroZonasTecnicoActivity_ViewBinding implements Unbinder {
  private RegistroZonasTecnicoActivity target;

  public RegistroZonasTecnicoActivity_ViewBinding(RegistroZonasTecnicoActivity target) {
    // The decor view is only a usable root after setContentView; calling this earlier makes the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RegistroZonasTecnicoActivity_ViewBinding(RegistroZonasTecnicoActivity target,
      View source) {
    this.target = target;

    // ProportionalImageView comes from the app's utils package; the lookup throws if the view
    // inflated under pivcerrar is of another class.
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._llContenedorAfiliacion = Utils.findRequiredViewAsType(source, R.id.llcontenedor_afiliacion, "field '_llContenedorAfiliacion'", LinearLayout.class);
    target._swAfiliacion = Utils.findRequiredViewAsType(source, R.id.swafiliacion, "field '_swAfiliacion'", Switch.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._llContenedorZonas = Utils.findRequiredViewAsType(source, R.id.llcontenedor_zonas, "field '_llContenedorZonas'", LinearLayout.class);
    target._etBuscarZonaTecnico = Utils.findRequiredViewAsType(source, R.id.etbuscarzona_tecnico, "field '_etBuscarZonaTecnico'", EditText.class);
    target._imvBuscar = Utils.findRequiredViewAsType(source, R.id.imvbuscar, "field '_imvBuscar'", ImageView.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
  }

  @Override
  public void unbind() {
    RegistroZonasTecnicoActivity target = this.target;
    // Guards against a repeated unbind: target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing in the same order the fields were bound keeps this list easy to check against the
    // constructor.
    target._pivCerrar = null;
    target._llContenedorAfiliacion = null;
    target._swAfiliacion = null;
    target._svContenedor = null;
    target._llContenedorZonas = null;
    target._etBuscarZonaTecnico = null;
    target._imvBuscar = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
  }
}
