/*
 * Connects a PopupDiagnosticoResolucion instance to twenty views of an already built layout and
 * releases them again. The constructor resolves each view by resource id from the given source,
 * checks its class, and writes it into the matching target field. These include a FrameLayout, six
 * numbered option buttons and two image-based controls. unbind() reverses this by nulling every
 * field it set. Construction must come first, and unbind may run only once, because a second call
 * throws.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupDiagnosticoResolucion_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings are already
   * gone.
   */
  private PopupDiagnosticoResolucion target;

  public PopupDiagnosticoResolucion_ViewBinding(PopupDiagnosticoResolucion target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at that lookup, with the quoted field name
    // in the message. The lookups stop there, so every field assigned below it stays unset.
    target._flContenedorBotones = Utils.findRequiredViewAsType(source, R.id.flcontenedorbotones, "field '_flContenedorBotones'", FrameLayout.class);
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._tvNombreServicio = Utils.findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'", TextView.class);
    target._tvMarca = Utils.findRequiredViewAsType(source, R.id.tv_marca, "field '_tvMarca'", TextView.class);
    // The six option buttons each need their own id in the layout. If, for example,
    // R.id.btnopcioncuatro is missing, the constructor throws after _btnOpcionTres, and
    // _btnOpcionCuatro through _tvSubtitulo are never assigned.
    target._btnOpcionUno = Utils.findRequiredViewAsType(source, R.id.btnopcionuno, "field '_btnOpcionUno'", Button.class);
    target._btnOpcionDos = Utils.findRequiredViewAsType(source, R.id.btnopciondos, "field '_btnOpcionDos'", Button.class);
    target._btnOpcionTres = Utils.findRequiredViewAsType(source, R.id.btnopciontres, "field '_btnOpcionTres'", Button.class);
    target._btnOpcionCuatro = Utils.findRequiredViewAsType(source, R.id.btnopcioncuatro, "field '_btnOpcionCuatro'", Button.class);
    target._btnOpcionCinco = Utils.findRequiredViewAsType(source, R.id.btnopcioncinco, "field '_btnOpcionCinco'", Button.class);
    target._btnOpcionSeis = Utils.findRequiredViewAsType(source, R.id.btnopcionseis, "field '_btnOpcionSeis'", Button.class);
    target._btnIniciar = Utils.findRequiredViewAsType(source, R.id.btniniciar, "field '_btnIniciar'", Button.class);
    target._btnSolicitar = Utils.findRequiredViewAsType(source, R.id.btnsolicitar, "field '_btnSolicitar'", Button.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    // These two fields are filled with ProportionalImageView instances despite their button-style
    // names, so the target must declare them with that class or a supertype.
    target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", ProportionalImageView.class);
    target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", ProportionalImageView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupDiagnosticoResolucion target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind hits this check and
    // throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty references releases the views, so the target keeps none of them once
    // unbound.
    target._flContenedorBotones = null;
    target._pimvCerrar = null;
    target._svContenedor = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._tvMarca = null;
    target._btnOpcionUno = null;
    target._btnOpcionDos = null;
    target._btnOpcionTres = null;
    target._btnOpcionCuatro = null;
    target._btnOpcionCinco = null;
    target._btnOpcionSeis = null;
    target._btnIniciar = null;
    target._btnSolicitar = null;
    target._btnAtras = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
