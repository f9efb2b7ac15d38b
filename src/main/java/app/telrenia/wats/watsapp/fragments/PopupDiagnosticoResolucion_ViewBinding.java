/*
 * Binds the views of PopupDiagnosticoResolucion, including a button container and four option
 * buttons, to the fragment's fields, and clears them again on unbind. Each view is looked up by
 * resource id in the source view and cast to the declared type. A missing id or a wrong type stops
 * the binding with an exception that names the field. The constructor belongs on the UI thread,
 * and unbind works once only: it drops the target reference first, so a repeated call is rejected.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupDiagnosticoResolucion_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind relies on this to detect a
   * repeated call.
   */
  private PopupDiagnosticoResolucion target;

  @UiThread
  public PopupDiagnosticoResolucion_ViewBinding(PopupDiagnosticoResolucion target, View source) {
    this.target = target;

    // The quoted field name only serves the error message that is thrown when this id is absent
    // from the layout.
    target._flContenedorBotones = Utils.findRequiredViewAsType(source, R.id.flcontenedorbotones, "field '_flContenedorBotones'", FrameLayout.class);
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._tvNombreServicio = Utils.findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'", TextView.class);
    target._btnOpcionUno = Utils.findRequiredViewAsType(source, R.id.btnopcionuno, "field '_btnOpcionUno'", Button.class);
    target._btnOpcionDos = Utils.findRequiredViewAsType(source, R.id.btnopciondos, "field '_btnOpcionDos'", Button.class);
    target._btnOpcionTres = Utils.findRequiredViewAsType(source, R.id.btnopciontres, "field '_btnOpcionTres'", Button.class);
    target._btnOpcionCuatro = Utils.findRequiredViewAsType(source, R.id.btnopcioncuatro, "field '_btnOpcionCuatro'", Button.class);
    // Iniciar and Solicitar are bound like the option buttons. Each id must be present in the
    // inflated layout or construction fails.
    target._btnIniciar = Utils.findRequiredViewAsType(source, R.id.btniniciar, "field '_btnIniciar'", Button.class);
    target._btnSolicitar = Utils.findRequiredViewAsType(source, R.id.btnsolicitar, "field '_btnSolicitar'", Button.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", ProportionalImageView.class);
    target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", ProportionalImageView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  /**
   * An override in a subclass has to call super, otherwise these fields keep references to the
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PopupDiagnosticoResolucion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above instead of nulling
    // the fields again.
    this.target = null;

    // Releases every view set in the constructor, so the fragment stops holding the old view tree.
    target._flContenedorBotones = null;
    target._pimvCerrar = null;
    target._svContenedor = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._btnOpcionUno = null;
    target._btnOpcionDos = null;
    target._btnOpcionTres = null;
    target._btnOpcionCuatro = null;
    target._btnIniciar = null;
    target._btnSolicitar = null;
    target._btnAtras = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
