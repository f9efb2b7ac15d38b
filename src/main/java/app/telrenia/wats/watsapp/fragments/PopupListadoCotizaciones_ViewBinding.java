/*
 * Connects each of the eight @BindView fields of PopupListadoCotizaciones to its view in the
 * inflated layout, and sets them back to null on unbind. ButterKnife.bind(this, view) in
 * onCreateView builds this binding. findRequiredViewAsType throws if an id is missing or its view
 * has another type, and the field name passed in appears in that error. An unbind can run only
 * once; a second call throws IllegalStateException.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PopupListadoCotizaciones_ViewBinding implements Unbinder {
  private PopupListadoCotizaciones target;

  @UiThread
  public PopupListadoCotizaciones_ViewBinding(PopupListadoCotizaciones target, View source) {
    this.target = target;

    // Each lookup is checked, so a layout without one of these ids fails here instead of leaving a
    // null field.
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._tvNombreServicio = Utils.findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'", TextView.class);
    target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", ProportionalImageView.class);
    target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", ProportionalImageView.class);
    target._rvListadoCotizaciones = Utils.findRequiredViewAsType(source, R.id.rvlistado_cotizaciones, "field '_rvListadoCotizaciones'", RecyclerView.class);
    target._fabCrearCotizacion = Utils.findRequiredViewAsType(source, R.id.fabcrearcotizacion, "field '_fabCrearCotizacion'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    PopupListadoCotizaciones target = this.target;
    // The stored target is cleared before the fields, so any repeated unbind hits the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the fragment from holding on to views of a layout that has
    // been destroyed.
    target._pivCerrar = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._rvListadoCotizaciones = null;
    target._fabCrearCotizacion = null;
  }
}
