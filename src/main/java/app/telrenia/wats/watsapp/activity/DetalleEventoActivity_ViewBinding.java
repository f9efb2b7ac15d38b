/*
 * Looks up the event-detail screen's views under a root view, stores each in a field of a
 * DetalleEventoActivity, and clears those fields again on unbind. The one-argument constructor
 * uses the activity window's decor view as that root, so the layout must already be set. unbind
 * may run only once per binding.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Holds the activity whose view fields it fills. Implementing Unbinder lets the caller release all
 * of those references with a single unbind() call.
 */
public class DetalleEventoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, and that is how a second unbind() call is
   * detected.
   */
  private DetalleEventoActivity target;

  /**
   * Constructor for an activity that binds against its window's decor view. It must be called
   * after setContentView, or the required views will not be found.
   */
  @UiThread
  public DetalleEventoActivity_ViewBinding(DetalleEventoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses Butterknife's required-view helper. It throws IllegalStateException naming
   * the quoted field if the id is absent under source or the view is not of the stated class, so
   * one missing view stops the whole binding.
   */
  @UiThread
  public DetalleEventoActivity_ViewBinding(DetalleEventoActivity target, View source) {
    this.target = target;

    target._imvLogoNegocio = Utils.findRequiredViewAsType(source, R.id.imvlogonegocio, "field '_imvLogoNegocio'", ImageView.class);
    target._tvFechaEvento = Utils.findRequiredViewAsType(source, R.id.tvfechaevento, "field '_tvFechaEvento'", TextView.class);
    target._tvHoraEvento = Utils.findRequiredViewAsType(source, R.id.tvhoraevento, "field '_tvHoraEvento'", TextView.class);
    target._tvTituloEvento = Utils.findRequiredViewAsType(source, R.id.tvtitulloevento, "field '_tvTituloEvento'", TextView.class);
    target._tvTipoEvento = Utils.findRequiredViewAsType(source, R.id.tvtipoevento, "field '_tvTipoEvento'", TextView.class);
    target._tvDescripcionEvento = Utils.findRequiredViewAsType(source, R.id.tvdescripcionevento, "field '_tvDescripcionEvento'", TextView.class);
    target._tvTemasEvento = Utils.findRequiredViewAsType(source, R.id.tvtemasevento, "field '_tvTemasEvento'", TextView.class);
    target._tvNombreContacto = Utils.findRequiredViewAsType(source, R.id.tvnombrecontacto, "field '_tvNombreContacto'", TextView.class);
    target._tvTelefonoContacto = Utils.findRequiredViewAsType(source, R.id.tvtelefonocontacto, "field '_tvTelefonoContacto'", TextView.class);
    target._tvSedeEvento = Utils.findRequiredViewAsType(source, R.id.tvsedeevento, "field '_tvSedeEvento'", TextView.class);
    target._tvCalle = Utils.findRequiredViewAsType(source, R.id.tvcalle, "field '_tvCalle'", TextView.class);
    target._tvColonia = Utils.findRequiredViewAsType(source, R.id.tvcolonia, "field '_tvColonia'", TextView.class);
    target._tvCodigoPostal = Utils.findRequiredViewAsType(source, R.id.tvcodigopostal, "field '_tvCodigoPostal'", TextView.class);
    target._tvNumeroInterno = Utils.findRequiredViewAsType(source, R.id.tvnumerointerno, "field '_tvNumeroInterno'", TextView.class);
    target._tvNumeroExterno = Utils.findRequiredViewAsType(source, R.id.tvnumeroexterno, "field '_tvNumeroExterno'", TextView.class);
    target._tvMunicipio = Utils.findRequiredViewAsType(source, R.id.tvmunicipio, "field '_tvMunicipio'", TextView.class);
    target._tvEstado = Utils.findRequiredViewAsType(source, R.id.tvestado, "field '_tvEstado'", TextView.class);
    target._tvReferencias = Utils.findRequiredViewAsType(source, R.id.tvreferencias, "field '_tvReferencias'", TextView.class);
    target._tvUrlSesion = Utils.findRequiredViewAsType(source, R.id.tvurlsesion, "field '_tvUrlSesion'", TextView.class);
    // The only Button among the bound views. Every other field is a TextView except the logo,
    // which is an ImageView.
    target._btnIrCurso = Utils.findRequiredViewAsType(source, R.id.btniracurso, "field '_btnIrCurso'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetalleEventoActivity target = this.target;
    // A second unbind() on the same binding fails here instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so afterwards the binding keeps no reference to the
    // activity.
    this.target = null;

    // Dropping every view reference lets the views be garbage-collected even if the activity
    // object outlives its layout. Any later use of these fields sees null.
    target._imvLogoNegocio = null;
    target._tvFechaEvento = null;
    target._tvHoraEvento = null;
    target._tvTituloEvento = null;
    target._tvTipoEvento = null;
    target._tvDescripcionEvento = null;
    target._tvTemasEvento = null;
    target._tvNombreContacto = null;
    target._tvTelefonoContacto = null;
    target._tvSedeEvento = null;
    target._tvCalle = null;
    target._tvColonia = null;
    target._tvCodigoPostal = null;
    target._tvNumeroInterno = null;
    target._tvNumeroExterno = null;
    target._tvMunicipio = null;
    target._tvEstado = null;
    target._tvReferencias = null;
    target._tvUrlSesion = null;
    target._btnIrCurso = null;
  }
}
