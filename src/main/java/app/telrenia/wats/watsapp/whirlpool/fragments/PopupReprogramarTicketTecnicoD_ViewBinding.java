/*
 * Attaches the twenty-four views of the ticket-rescheduling popup, among them the date fields, the
 * reason spinner, the technician labels and the action buttons, to the fields of a
 * PopupReprogramarTicketTecnicoD, and detaches them again. The constructor looks up each view by
 * id in the given root view and assigns it to the target, and unbind sets each of those fields
 * back to null. One instance binds one target and can be unbound once only.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupReprogramarTicketTecnicoD_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null here means the bindings were already cleared.
   */
  private PopupReprogramarTicketTecnicoD target;

  /**
   * Each lookup is required: a missing id, or a view of a class other than the one stated, ends
   * the constructor with an exception that names the quoted field. Fields assigned before the
   * failing lookup stay set.
   */
  public PopupReprogramarTicketTecnicoD_ViewBinding(PopupReprogramarTicketTecnicoD target,
      View source) {
    this.target = target;

    // The views are looked up in the order listed, so the first absent id in this list is the one
    // that gets reported.
    target._tvFechaInicioDummy = Utils.findRequiredViewAsType(source, R.id.tv_fecha_inicio_dummy, "field '_tvFechaInicioDummy'", TextView.class);
    target._llFechaNuevaVisita = Utils.findRequiredViewAsType(source, R.id.llfecha_nueva_visita, "field '_llFechaNuevaVisita'", LinearLayout.class);
    target._llContenedorFechaDeseable = Utils.findRequiredViewAsType(source, R.id.llcontenedor_fecha_deseable, "field '_llContenedorFechaDeseable'", LinearLayout.class);
    target._llContenedorTecnico = Utils.findRequiredViewAsType(source, R.id.llcontenedor_tecnico, "field '_llContenedorTecnico'", LinearLayout.class);
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._tvServicioWH = Utils.findRequiredViewAsType(source, R.id.tv_servicio_wh, "field '_tvServicioWH'", TextView.class);
    target._tvFechaVisita = Utils.findRequiredViewAsType(source, R.id.tv_fecha_visita, "field '_tvFechaVisita'", TextView.class);
    target._tvFechaInicioError = Utils.findRequiredViewAsType(source, R.id.tv_fecha_inicio_error, "field '_tvFechaInicioError'", TextView.class);
    target._tvFechaFin = Utils.findRequiredViewAsType(source, R.id.tv_fecha_fin, "field '_tvFechaFin'", TextView.class);
    target._tvNombreTecnico = Utils.findRequiredViewAsType(source, R.id.tv_nombre_tecnico, "field '_tvNombreTecnico'", TextView.class);
    target._tvNombreTecnicoD = Utils.findRequiredViewAsType(source, R.id.tv_nombre_tecnico_d, "field '_tvNombreTecnicoD'", TextView.class);
    target._etFechaInicio = Utils.findRequiredViewAsType(source, R.id.et_fecha_inicio, "field '_etFechaInicio'", EditText.class);
    target._etFechaFin = Utils.findRequiredViewAsType(source, R.id.et_fecha_fin, "field '_etFechaFin'", EditText.class);
    target._btnNoHayDisponibilidad = Utils.findRequiredViewAsType(source, R.id.btn_no_hay_disponibilidad, "field '_btnNoHayDisponibilidad'", Button.class);
    target._tvNuevaFechaVisita = Utils.findRequiredViewAsType(source, R.id.tv_nueva_fecha_visita, "field '_tvNuevaFechaVisita'", TextView.class);
    target._btnReprogramarTicket = Utils.findRequiredViewAsType(source, R.id.btn_reprogramar_ticket, "field '_btnReprogramarTicket'", Button.class);
    target._spMotivoReprogramar = Utils.findRequiredViewAsType(source, R.id.sp_motivo_reprogramar, "field '_spMotivoReprogramar'", Spinner.class);
    target._etFechaDeseable = Utils.findRequiredViewAsType(source, R.id.et_fecha_deseable, "field '_etFechaDeseable'", EditText.class);
    target._tvComentariosTitulo = Utils.findRequiredViewAsType(source, R.id.tv_comentarios_titulo, "field '_tvComentariosTitulo'", TextView.class);
    target._etComentariosReprogramar = Utils.findRequiredViewAsType(source, R.id.et_comentarios_reprogramar, "field '_etComentariosReprogramar'", EditText.class);
    target._tvMotivoError = Utils.findRequiredViewAsType(source, R.id.tv_motivo_error, "field '_tvMotivoError'", TextView.class);
    target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnguardar, "field '_btnGuardar'", Button.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target and clearing the field before nulling the views makes a repeated unbind
    // throw "Bindings already cleared." instead of running again.
    PopupReprogramarTicketTecnicoD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no views from a
    // layout that is gone. A field added to the constructor needs a matching line here.
    target._tvFechaInicioDummy = null;
    target._llFechaNuevaVisita = null;
    target._llContenedorFechaDeseable = null;
    target._llContenedorTecnico = null;
    target._pivCerrar = null;
    target._tvServicioWH = null;
    target._tvFechaVisita = null;
    target._tvFechaInicioError = null;
    target._tvFechaFin = null;
    target._tvNombreTecnico = null;
    target._tvNombreTecnicoD = null;
    target._etFechaInicio = null;
    target._etFechaFin = null;
    target._btnNoHayDisponibilidad = null;
    target._tvNuevaFechaVisita = null;
    target._btnReprogramarTicket = null;
    target._spMotivoReprogramar = null;
    target._etFechaDeseable = null;
    target._tvComentariosTitulo = null;
    target._etComentariosReprogramar = null;
    target._tvMotivoError = null;
    target._btnGuardar = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
