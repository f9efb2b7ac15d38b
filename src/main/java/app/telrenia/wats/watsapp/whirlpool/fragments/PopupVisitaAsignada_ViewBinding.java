/*
 * Connects a PopupVisitaAsignada's view fields to the widgets of an inflated layout, and later
 * detaches them. The constructor looks up each widget by resource id under the source view and
 * writes it straight into the target's fields, so those fields need at least package access.
 * unbind() undoes this once and throws on any later call.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupVisitaAsignada_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null afterwards is what marks the
   * bindings as cleared.
   */
  private PopupVisitaAsignada target;

  public PopupVisitaAsignada_ViewBinding(PopupVisitaAsignada target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or the view has
    // another type, and the quoted field name appears in that message. The lookups run in order,
    // so a failure on a later id leaves the earlier fields already assigned.
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._tvFechaVisitaAsignada = Utils.findRequiredViewAsType(source, R.id.tv_fecha_visita_asignada, "field '_tvFechaVisitaAsignada'", TextView.class);
    target._tvNombreTecnico = Utils.findRequiredViewAsType(source, R.id.tv_nombre_tecnico, "field '_tvNombreTecnico'", TextView.class);
    target._btnNegativo = Utils.findRequiredViewAsType(source, R.id.btn_negativo, "field '_btnNegativo'", Button.class);
    target._btnPositivo = Utils.findRequiredViewAsType(source, R.id.btn_positivo, "field '_btnPositivo'", Button.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupVisitaAsignada target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the popup holds no reference to any of the seven bound views.
    target._pivCerrar = null;
    target._tvFechaVisitaAsignada = null;
    target._tvNombreTecnico = null;
    target._btnNegativo = null;
    target._btnPositivo = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
