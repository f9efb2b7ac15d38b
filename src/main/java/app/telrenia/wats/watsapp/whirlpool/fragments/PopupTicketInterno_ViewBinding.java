/*
 * Connects the PopupTicketInterno fragment to the views of its inflated layout. The constructor
 * looks up each view by id, casts it and stores it in the fragment's matching field, and unbind
 * sets the same fields back to null. Every lookup but one is required and throws at bind time if
 * the view is missing or of another class; the folio text view is optional and may stay null.
 * unbind is valid once per binding object.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * One instance binds one PopupTicketInterno; the target reference is what lets unbind reach the
 * same fragment later.
 */
public class PopupTicketInterno_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; null afterwards, so a second unbind can be
   * detected.
   */
  private PopupTicketInterno target;

  /**
   * The source must already be the inflated layout root. Each quoted string only labels the field
   * in the exception thrown when a required view is absent or has the wrong type.
   */
  public PopupTicketInterno_ViewBinding(PopupTicketInterno target, View source) {
    this.target = target;

    // The close icon must be the custom ProportionalImageView class in the layout, not a plain
    // ImageView, or this cast check fails.
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._spEstatusTicketInterno = Utils.findRequiredViewAsType(source, R.id.sp_estatus_ticket_interno, "field '_spEstatusTicketInterno'", Spinner.class);
    target._tvTicketInternoDetalle = Utils.findRequiredViewAsType(source, R.id.tv_ticket_interno_detalle, "field '_tvTicketInternoDetalle'", TextView.class);
    target._spPrioridadTicketInterno = Utils.findRequiredViewAsType(source, R.id.sp_prioridad_ticket_interno, "field '_spPrioridadTicketInterno'", Spinner.class);
    // Unlike every other lookup here, this one is optional: a layout without tv_folio leaves
    // _tvFolio null instead of throwing, so any code that reads it has to check for null first.
    target._tvFolio = Utils.findOptionalViewAsType(source, R.id.tv_folio, "field '_tvFolio'", TextView.class);
    target._tvModelo = Utils.findRequiredViewAsType(source, R.id.tv_modelo, "field '_tvModelo'", TextView.class);
    target._tvMarca = Utils.findRequiredViewAsType(source, R.id.tv_marca, "field '_tvMarca'", TextView.class);
    target._tvNoSerie = Utils.findRequiredViewAsType(source, R.id.tv_noserie, "field '_tvNoSerie'", TextView.class);
    target._etAsunto = Utils.findRequiredViewAsType(source, R.id.et_asunto, "field '_etAsunto'", EditText.class);
    target._spCategoriaServicio = Utils.findRequiredViewAsType(source, R.id.sp_categoria_servicio, "field '_spCategoriaServicio'", Spinner.class);
    target._spCategoriaIncidente = Utils.findRequiredViewAsType(source, R.id.sp_categoria_incidente, "field '_spCategoriaIncidente'", Spinner.class);
    target._spCategoriaCausa = Utils.findRequiredViewAsType(source, R.id.sp_categoria_causa, "field '_spCategoriaCausa'", Spinner.class);
    target._etDescripcionTicketInterno = Utils.findRequiredViewAsType(source, R.id.et_descripcion_ticket_interno, "field '_etDescripcionTicketInterno'", EditText.class);
    target._etNotasTecnicoProyecto = Utils.findRequiredViewAsType(source, R.id.et_nota_tecnico_proyecto, "field '_etNotasTecnicoProyecto'", EditText.class);
    target._btnAgregarNota = Utils.findRequiredViewAsType(source, R.id.btn_agregar_nota, "field '_btnAgregarNota'", Button.class);
    // Both lists must be androidx RecyclerView instances in the layout; a different list class
    // under these ids fails the type check.
    target._rvEvidencias = Utils.findRequiredViewAsType(source, R.id.rv_evidencias, "field '_rvEvidencias'", RecyclerView.class);
    target._llContenedorNotas = Utils.findRequiredViewAsType(source, R.id.llcontenedor_notas, "field '_llContenedorNotas'", LinearLayout.class);
    target._rvNotas = Utils.findRequiredViewAsType(source, R.id.rv_notas, "field '_rvNotas'", RecyclerView.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    // The save button field is bound to the btnsiguiente id, so renaming that id in the layout
    // must be matched here even though the field name does not mention it.
    target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnGuardar'", Button.class);
    target._tvAsuntoError = Utils.findRequiredViewAsType(source, R.id.tvasunto_error, "field '_tvAsuntoError'", TextView.class);
    target._tvCategoriaServicioError = Utils.findRequiredViewAsType(source, R.id.tvcategoriaservicio_error, "field '_tvCategoriaServicioError'", TextView.class);
    target._tvCategoriaIncidenteError = Utils.findRequiredViewAsType(source, R.id.tvcategoriaincidente_error, "field '_tvCategoriaIncidenteError'", TextView.class);
    target._tvCategoriaCausaError = Utils.findRequiredViewAsType(source, R.id.tvcategoriacausa_error, "field '_tvCategoriaCausaError'", TextView.class);
    target._tvPrioridadError = Utils.findRequiredViewAsType(source, R.id.tvprioridad_error, "field '_tvPrioridadError'", TextView.class);
    target._tvDescripcionError = Utils.findRequiredViewAsType(source, R.id.tv_descripcion_error, "field '_tvDescripcionError'", TextView.class);
    target._tvNotasError = Utils.findRequiredViewAsType(source, R.id.tvnotas_error, "field '_tvNotasError'", TextView.class);
    target._contenedorProducto = Utils.findRequiredViewAsType(source, R.id.contenedorProducto, "field '_contenedorProducto'", FrameLayout.class);
    target._tvTituloCategoriaServicio = Utils.findRequiredViewAsType(source, R.id.tv_titulo_categoria_servicio, "field '_tvTituloCategoriaServicio'", TextView.class);
    target._tvTituloCategoriaIncidente = Utils.findRequiredViewAsType(source, R.id.tv_titulo_categoria_incidente, "field '_tvTituloCategoriaIncidente'", TextView.class);
    target._tvTituloEstatus = Utils.findRequiredViewAsType(source, R.id.tv_titulo_estatus, "field '_tvTituloEstatus'", TextView.class);
    target._tvTituloTicketInterno = Utils.findRequiredViewAsType(source, R.id.tv_titulo_ticket_interno, "field '_tvTituloTicketInterno'", TextView.class);
    target._tvTituloPrioridad = Utils.findRequiredViewAsType(source, R.id.tv_titulo_prioridad, "field '_tvTituloPrioridad'", TextView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target before clearing it so the field nulling below still reaches the fragment.
    PopupTicketInterno target = this.target;
    // For example, a second unbind after one bind sees the target already null and throws
    // IllegalStateException without touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor one for one; a field left out here would keep its view,
    // and through it the destroyed view tree, after unbind.
    target._pivCerrar = null;
    target._spEstatusTicketInterno = null;
    target._tvTicketInternoDetalle = null;
    target._spPrioridadTicketInterno = null;
    // Clearing the optional folio view is harmless when the lookup already left it null.
    target._tvFolio = null;
    target._tvModelo = null;
    target._tvMarca = null;
    target._tvNoSerie = null;
    target._etAsunto = null;
    target._spCategoriaServicio = null;
    target._spCategoriaIncidente = null;
    target._spCategoriaCausa = null;
    target._etDescripcionTicketInterno = null;
    target._etNotasTecnicoProyecto = null;
    target._btnAgregarNota = null;
    target._rvEvidencias = null;
    target._llContenedorNotas = null;
    target._rvNotas = null;
    target._btnAtras = null;
    target._btnGuardar = null;
    target._tvAsuntoError = null;
    target._tvCategoriaServicioError = null;
    target._tvCategoriaIncidenteError = null;
    target._tvCategoriaCausaError = null;
    target._tvPrioridadError = null;
    target._tvDescripcionError = null;
    target._tvNotasError = null;
    target._contenedorProducto = null;
    target._tvTituloCategoriaServicio = null;
    target._tvTituloCategoriaIncidente = null;
    target._tvTituloEstatus = null;
    target._tvTituloTicketInterno = null;
    target._tvTituloPrioridad = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
