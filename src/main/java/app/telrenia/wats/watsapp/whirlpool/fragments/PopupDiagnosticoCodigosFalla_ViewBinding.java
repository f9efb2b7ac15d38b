/*
 * Binds a PopupDiagnosticoCodigosFalla to its layout by casting each view found under a root view
 * into a field of the target, and clears those fields again in unbind. Binding comes first; unbind
 * may follow only once.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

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

public class PopupDiagnosticoCodigosFalla_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private PopupDiagnosticoCodigosFalla target;

  /**
   * source must be the inflated root holding every ID below. The target's fields must be visible
   * from this package, because they are assigned directly.
   */
  public PopupDiagnosticoCodigosFalla_ViewBinding(PopupDiagnosticoCodigosFalla target,
      View source) {
    this.target = target;

    // The field is _pimvCerrar while its ID is pivcerrar; renaming either needs its own edit here.
    // A missing or mistyped view throws IllegalStateException naming the field, and stops binding
    // at that point.
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._tvNombreServicio = Utils.findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'", TextView.class);
    target._tvMarca = Utils.findRequiredViewAsType(source, R.id.tv_marca, "field '_tvMarca'", TextView.class);
    target._llContenedorFallasDinamicas = Utils.findRequiredViewAsType(source, R.id.llcontenedorfallas, "field '_llContenedorFallasDinamicas'", LinearLayout.class);
    target._spProblema = Utils.findRequiredViewAsType(source, R.id.sp_problema, "field '_spProblema'", Spinner.class);
    target._etProblema = Utils.findRequiredViewAsType(source, R.id.etproblema, "field '_etProblema'", EditText.class);
    target._etCodigoFalla = Utils.findRequiredViewAsType(source, R.id.etcodigofalla, "field '_etCodigoFalla'", EditText.class);
    target._etDescripcionFalla = Utils.findRequiredViewAsType(source, R.id.etdescripcionfalla, "field '_etDescripcionFalla'", EditText.class);
    target._btnAgregar = Utils.findRequiredViewAsType(source, R.id.btnagregar, "field '_btnAgregar'", Button.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
    // Both of these fields are bound as ProportionalImageView, not Button, so the layout must use
    // that class at these IDs or the cast fails.
    target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", ProportionalImageView.class);
    target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", ProportionalImageView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy allows this.target to be cleared before the view fields are reset.
    PopupDiagnosticoCodigosFalla target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards every field bound above is null in the target, so later code must not use them
    // without a check.
    target._pimvCerrar = null;
    target._svContenedor = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._tvMarca = null;
    target._llContenedorFallasDinamicas = null;
    target._spProblema = null;
    target._etProblema = null;
    target._etCodigoFalla = null;
    target._etDescripcionFalla = null;
    target._btnAgregar = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
