/*
 * Connects a PopupDiagnosticoPiezasUtilizadas instance to the views of an already built layout,
 * then later disconnects it. The constructor looks up sixteen views in the given source by
 * resource id and stores each one, cast to its declared class, in a field of the target. unbind()
 * sets those same fields back to null. The calls pair as one construction followed by at most one
 * unbind, because a second unbind throws.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupDiagnosticoPiezasUtilizadas_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind sets it to null, and that is how a
   * repeated unbind is detected.
   */
  private PopupDiagnosticoPiezasUtilizadas target;

  public PopupDiagnosticoPiezasUtilizadas_ViewBinding(PopupDiagnosticoPiezasUtilizadas target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id, or if that view is not of the
    // requested class, and the quoted field name goes into the error message. Lookups run top to
    // bottom, so if R.id.tvfolio were absent, _pimvCerrar, _svContenedor and _tvNombreServicio
    // would already be set when the exception stops the remaining lookups.
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._tvNombreServicio = Utils.findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'", TextView.class);
    target._tvMarca = Utils.findRequiredViewAsType(source, R.id.tv_marca, "field '_tvMarca'", TextView.class);
    target._llContenedorPiezas = Utils.findRequiredViewAsType(source, R.id.llcontenedorpiezas, "field '_llContenedorPiezas'", LinearLayout.class);
    target._etPieza = Utils.findRequiredViewAsType(source, R.id.etpieza, "field '_etPieza'", EditText.class);
    target._etCantidadPieza = Utils.findRequiredViewAsType(source, R.id.etcantidadpieza, "field '_etCantidadPieza'", EditText.class);
    target._btnAgregar = Utils.findRequiredViewAsType(source, R.id.btnagregar, "field '_btnAgregar'", Button.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
    // _btnExplosionado and _btnManual are looked up as ProportionalImageView, not Button, so the
    // target's fields must accept that class.
    target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", ProportionalImageView.class);
    target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", ProportionalImageView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupDiagnosticoPiezasUtilizadas target = this.target;
    // Copying to a local and clearing this.target before touching the fields makes any later call
    // fail here rather than null the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the target from holding on to the old view hierarchy
    // after unbind.
    target._pimvCerrar = null;
    target._svContenedor = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._tvMarca = null;
    target._llContenedorPiezas = null;
    target._etPieza = null;
    target._etCantidadPieza = null;
    target._btnAgregar = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
