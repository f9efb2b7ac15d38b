/*
 * Binds a PopupCodificacion to its layout by resolving every view it uses: spinners, each paired
 * with an error TextView, input fields, buttons, a card, a container and a notes list. It also
 * clears those references again on request. The constructor fills the target's fields in a single
 * pass and fails at the first view it cannot find or cast. unbind reverses that pass exactly once
 * and detaches this object from the target. A field added to or removed from the target needs a
 * matching change in both methods.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupCodificacion_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. The null it becomes is how unbind recognises a
   * second call.
   */
  private PopupCodificacion target;

  /**
   * source has to be the inflated root containing every ID used below, since lookups search only
   * inside it. Fields are written directly on the target, so PopupCodificacion must not declare
   * them private.
   */
  public PopupCodificacion_ViewBinding(PopupCodificacion target, View source) {
    this.target = target;

    // If an ID is absent under source or its view is not the stated class, findRequiredViewAsType
    // throws IllegalStateException, and the quoted field name appears in that message. Fields
    // bound before the failure keep their values, and the rest stay untouched.
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._llContenedorItemsPosiciones = Utils.findRequiredViewAsType(source, R.id.llcontenedor_items_posiciones, "field '_llContenedorItemsPosiciones'", LinearLayout.class);
    // The spinners are bound empty. Whatever entries and selection listeners they need must be
    // supplied by the target after binding.
    target._spCategoriaProducto = Utils.findRequiredViewAsType(source, R.id.sp_categoria_producto, "field '_spCategoriaProducto'", Spinner.class);
    target._spSubstatusTicket = Utils.findRequiredViewAsType(source, R.id.sp_substatus_ticket, "field '_spSubstatusTicket'", Spinner.class);
    // Error TextViews are bound like any other view, so their visibility and text are entirely up
    // to the target.
    target._tvCategoriaProductoError = Utils.findRequiredViewAsType(source, R.id.tvcategoria_producto_error, "field '_tvCategoriaProductoError'", TextView.class);
    target._llContenedorServicioAgregar = Utils.findRequiredViewAsType(source, R.id.llcontenedor_servicio_agregar, "field '_llContenedorServicioAgregar'", LinearLayout.class);
    target._spServicioAgregar = Utils.findRequiredViewAsType(source, R.id.sp_servicio_agregar, "field '_spServicioAgregar'", Spinner.class);
    target._tvServicioAgregarError = Utils.findRequiredViewAsType(source, R.id.tvservicio_agregar_error, "field '_tvServicioAgregarError'", TextView.class);
    target._btnAgregarServicio = Utils.findRequiredViewAsType(source, R.id.btn_agregar_servicio, "field '_btnAgregarServicio'", Button.class);
    target._spTipoServicio = Utils.findRequiredViewAsType(source, R.id.sp_tipo_servicio, "field '_spTipoServicio'", Spinner.class);
    target._tvTipoServicioAgregarError = Utils.findRequiredViewAsType(source, R.id.tvtiposervicio_agregar_error, "field '_tvTipoServicioAgregarError'", TextView.class);
    target._spComponente = Utils.findRequiredViewAsType(source, R.id.sp_componente, "field '_spComponente'", Spinner.class);
    target._spCondicion = Utils.findRequiredViewAsType(source, R.id.sp_condicion, "field '_spCondicion'", Spinner.class);
    target._spModoFalla = Utils.findRequiredViewAsType(source, R.id.sp_modo_falla, "field '_spModoFalla'", Spinner.class);
    // The only CardView in this binding. A layout that changes this element to another class makes
    // the cast fail here.
    target._cvPiezasUsadas = Utils.findRequiredViewAsType(source, R.id.cv_piezas_usadas, "field '_cvPiezasUsadas'", CardView.class);
    target._imvBuscarPieza = Utils.findRequiredViewAsType(source, R.id.imvbuscar_pieza, "field '_imvBuscarPieza'", ImageView.class);
    target._etParte = Utils.findRequiredViewAsType(source, R.id.et_parte, "field '_etParte'", EditText.class);
    target._etNombre = Utils.findRequiredViewAsType(source, R.id.et_nombre, "field '_etNombre'", EditText.class);
    target._etCantidad = Utils.findRequiredViewAsType(source, R.id.et_cantidad, "field '_etCantidad'", EditText.class);
    target._tvWHTicketPosicion = Utils.findRequiredViewAsType(source, R.id.tv_wh_ticket_posicion, "field '_tvWHTicketPosicion'", TextView.class);
    target._btnAgregarPieza = Utils.findRequiredViewAsType(source, R.id.btn_agregar_pieza, "field '_btnAgregarPieza'", Button.class);
    target._etProblema = Utils.findRequiredViewAsType(source, R.id.et_problema, "field '_etProblema'", EditText.class);
    target._tvProblemaError = Utils.findRequiredViewAsType(source, R.id.tvproblema_error, "field '_tvProblemaError'", TextView.class);
    target._etCausa = Utils.findRequiredViewAsType(source, R.id.et_causa, "field '_etCausa'", EditText.class);
    target._tvCausaError = Utils.findRequiredViewAsType(source, R.id.tvcausa_error, "field '_tvCausaError'", TextView.class);
    target._etSolucion = Utils.findRequiredViewAsType(source, R.id.et_solucion, "field '_etSolucion'", EditText.class);
    target._tvSolucionError = Utils.findRequiredViewAsType(source, R.id.tvsolucion_error, "field '_tvSolucionError'", TextView.class);
    // The field name and the resource ID differ here, as they do for the three error views further
    // down. Renaming one does not rename the other: the R.id reference and the quoted message text
    // are edited separately.
    target._tvTituloExtra = Utils.findRequiredViewAsType(source, R.id.tv_titulo_extras_codificacion, "field '_tvTituloExtra'", TextView.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnguardar, "field '_btnGuardar'", Button.class);
    target._tvIdWHPedidoPiezaDetalle = Utils.findRequiredViewAsType(source, R.id.tv_id_wh_pedido_pieza_detalle, "field '_tvIdWHPedidoPiezaDetalle'", TextView.class);
    target._tvIdArticulo = Utils.findRequiredViewAsType(source, R.id.tv_id_articulo, "field '_tvIdArticulo'", TextView.class);
    target._tvIdArticuloWH = Utils.findRequiredViewAsType(source, R.id.tv_id_articulo_wh, "field '_tvIdArticuloWH'", TextView.class);
    target._tvIdLineaProducto = Utils.findRequiredViewAsType(source, R.id.tv_id_linea_producto, "field '_tvIdLineaProducto'", TextView.class);
    target._tvITipo = Utils.findRequiredViewAsType(source, R.id.tv_i_tipo, "field '_tvITipo'", TextView.class);
    target._llcontenedorPiezas = Utils.findRequiredViewAsType(source, R.id.llcontenedor_piezas, "field '_llcontenedorPiezas'", LinearLayout.class);
    target._tvNotasTecnico = Utils.findRequiredViewAsType(source, R.id.tv_notas_tecnico, "field '_tvNotasTecnico'", TextView.class);
    // A plain RecyclerView, so no notes appear until the target sets a layout manager and an
    // adapter on it.
    target._rvNotas = Utils.findRequiredViewAsType(source, R.id.rv_notas, "field '_rvNotas'", RecyclerView.class);
    target._tvComponenteError = Utils.findRequiredViewAsType(source, R.id.tvcomponente_producto_error, "field '_tvComponenteError'", TextView.class);
    target._tvCondicionError = Utils.findRequiredViewAsType(source, R.id.tvcondicion_producto_error, "field '_tvCondicionError'", TextView.class);
    target._tvModoFallaError = Utils.findRequiredViewAsType(source, R.id.tvmodofalla_producto_error, "field '_tvModoFallaError'", TextView.class);
    target._tvSubstatusError = Utils.findRequiredViewAsType(source, R.id.tv_substatus_ticket_error, "field '_tvSubstatusError'", TextView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    // Assignments are independent of one another, so their order carries no meaning. Keeping
    // unbind in the same order simply makes gaps easy to spot.
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local allows this.target to be cleared before the view fields are
    // reset.
    PopupCodificacion target = this.target;
    // Throws on a repeated call rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these lines run, every bound field of the target is null, so any later callback that
    // uses them must guard against that. The views are left as they are; only the references go.
    target._pivCerrar = null;
    target._svContenedor = null;
    target._llContenedorItemsPosiciones = null;
    target._spCategoriaProducto = null;
    target._spSubstatusTicket = null;
    target._tvCategoriaProductoError = null;
    target._llContenedorServicioAgregar = null;
    target._spServicioAgregar = null;
    target._tvServicioAgregarError = null;
    target._btnAgregarServicio = null;
    target._spTipoServicio = null;
    target._tvTipoServicioAgregarError = null;
    target._spComponente = null;
    target._spCondicion = null;
    target._spModoFalla = null;
    target._cvPiezasUsadas = null;
    target._imvBuscarPieza = null;
    target._etParte = null;
    target._etNombre = null;
    target._etCantidad = null;
    target._tvWHTicketPosicion = null;
    target._btnAgregarPieza = null;
    target._etProblema = null;
    target._tvProblemaError = null;
    target._etCausa = null;
    target._tvCausaError = null;
    target._etSolucion = null;
    target._tvSolucionError = null;
    target._tvTituloExtra = null;
    target._btnAtras = null;
    target._btnGuardar = null;
    target._tvIdWHPedidoPiezaDetalle = null;
    target._tvIdArticulo = null;
    target._tvIdArticuloWH = null;
    target._tvIdLineaProducto = null;
    target._tvITipo = null;
    target._llcontenedorPiezas = null;
    target._tvNotasTecnico = null;
    target._rvNotas = null;
    target._tvComponenteError = null;
    target._tvCondicionError = null;
    target._tvModoFallaError = null;
    target._tvSubstatusError = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
