/*
 * Connects the PopupSpareParts fragment to the views of an inflated layout. The constructor looks
 * up each view by resource id, casts it to its widget type and stores it in the matching field of
 * the target. unbind later sets all of those fields back to null. The constructor must run on the
 * inflated root before the fragment reads any of these fields. unbind may run only once per
 * binding object, since it drops its own reference to the target before clearing the fields.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Remembers the one fragment it filled so that unbind can clear that same object later; one
 * instance serves exactly one bind and unbind cycle.
 */
public class PopupSpareParts_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call and null afterwards, which is how a
   * repeated unbind is detected.
   */
  private PopupSpareParts target;

  /**
   * Every lookup here is required. If the source hierarchy lacks one of these ids, or the view
   * there is not of the requested class, ButterKnife throws, and the quoted string names the field
   * in the message. So a layout that drops or retypes one of these views fails here at bind time,
   * not later with a null field.
   */
  public PopupSpareParts_ViewBinding(PopupSpareParts target, View source) {
    this.target = target;

    // The close icon is requested as ProportionalImageView, so the layout must declare that custom
    // class under this id; a plain ImageView there fails the type check.
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._rlPedidoPiezas = Utils.findRequiredViewAsType(source, R.id.rl_pedido_piezas, "field '_rlPedidoPiezas'", RelativeLayout.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._llContenedorPiezasRepuesto = Utils.findRequiredViewAsType(source, R.id.llcontenedor_piezas_repuesto, "field '_llContenedorPiezasRepuesto'", LinearLayout.class);
    target._spTipoSpareParts = Utils.findRequiredViewAsType(source, R.id.sp_tipo_spare_parts, "field '_spTipoSpareParts'", Spinner.class);
    target._spShippingAddress = Utils.findRequiredViewAsType(source, R.id.sp_shipping_address, "field '_spShippingAddress'", Spinner.class);
    target._tvWorkshopTeam = Utils.findRequiredViewAsType(source, R.id.tv_workshop_team, "field '_tvWorkshopTeam'", TextView.class);
    target._etDescripcionSpareParts = Utils.findRequiredViewAsType(source, R.id.et_descripcion_spare_parts, "field '_etDescripcionSpareParts'", EditText.class);
    target._etPieza = Utils.findRequiredViewAsType(source, R.id.et_pieza_spare_parts, "field '_etPieza'", EditText.class);
    target._imvBuscarPieza = Utils.findRequiredViewAsType(source, R.id.imvbuscar_pieza, "field '_imvBuscarPieza'", ImageView.class);
    // This second description input is bound to et_descripcion_sp, a different id from the
    // et_descripcion_spare_parts input above. Renaming either id in the layout must be matched on
    // its own line.
    target._etDescripcion = Utils.findRequiredViewAsType(source, R.id.et_descripcion_sp, "field '_etDescripcion'", EditText.class);
    target._etCantidad = Utils.findRequiredViewAsType(source, R.id.et_cantidad_spare_parts, "field '_etCantidad'", EditText.class);
    target._tvIdWHPedidoPiezaDetalle = Utils.findRequiredViewAsType(source, R.id.tv_id_wh_pedido_pieza_detalle, "field '_tvIdWHPedidoPiezaDetalle'", TextView.class);
    target._tvIdArticulo = Utils.findRequiredViewAsType(source, R.id.tv_id_articulo, "field '_tvIdArticulo'", TextView.class);
    target._tvIdArticuloWH = Utils.findRequiredViewAsType(source, R.id.tv_id_articulo_wh, "field '_tvIdArticuloWH'", TextView.class);
    target._tvIdDivisionWH = Utils.findRequiredViewAsType(source, R.id.tv_id_division_wh, "field '_tvIdDivisionWH'", TextView.class);
    target._tvITipo = Utils.findRequiredViewAsType(source, R.id.tv_i_tipo, "field '_tvITipo'", TextView.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnAgregar = Utils.findRequiredViewAsType(source, R.id.btnagregar, "field '_btnAgregar'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
    target._tvTipoDocumentoError = Utils.findRequiredViewAsType(source, R.id.tvtipodocumento_error, "field '_tvTipoDocumentoError'", TextView.class);
    target._tvDescripcionError = Utils.findRequiredViewAsType(source, R.id.tvdescripcion_error, "field '_tvDescripcionError'", TextView.class);
    target._tvDireccionEnvioError = Utils.findRequiredViewAsType(source, R.id.tvdireccion_envio_error, "field '_tvDireccionEnvioError'", TextView.class);
    target._tvIdExternoWH = Utils.findRequiredViewAsType(source, R.id.tv_id_externo_wh, "field '_tvIdExternoWH'", TextView.class);
    target._tvIdPedidoPiezasWH = Utils.findRequiredViewAsType(source, R.id.tv_id_pedido_piezas_wh, "field '_tvIdPedidoPiezasWH'", TextView.class);
    target._tvEstadoDeterminacionWH = Utils.findRequiredViewAsType(source, R.id.tv_estado_determinacion_wh, "field '_tvEstadoDeterminacionWH'", TextView.class);
    target._tvEstadoTransferenciaWH = Utils.findRequiredViewAsType(source, R.id.tv_estado_transferencia_wh, "field '_tvEstadoTransferenciaWH'", TextView.class);
    target._tvEstadoAprobacionWH = Utils.findRequiredViewAsType(source, R.id.tv_estado_aprobacion_wh, "field '_tvEstadoAprobacionWH'", TextView.class);
    target._tvEstadoCancelacionWH = Utils.findRequiredViewAsType(source, R.id.tv_estado_cancelacion_wh, "field '_tvEstadoCancelacionWH'", TextView.class);
    // Four LinearLayout containers are bound from four separate ids that differ only by suffix, so
    // each suffix must exist in the layout.
    target._llContenedorTitulosIdsWH = Utils.findRequiredViewAsType(source, R.id.llcontenedor_titulos_ids_wh, "field '_llContenedorTitulosIdsWH'", LinearLayout.class);
    target._llContenedorTitulosIdsWhData = Utils.findRequiredViewAsType(source, R.id.llcontenedor_titulos_ids_wh_data, "field '_llContenedorTitulosIdsWhData'", LinearLayout.class);
    target._llContenedorTitulosIdsWHD = Utils.findRequiredViewAsType(source, R.id.llcontenedor_titulos_ids_wh_d, "field '_llContenedorTitulosIdsWHD'", LinearLayout.class);
    target._llContenedorTitulosIdsWHDataD = Utils.findRequiredViewAsType(source, R.id.llcontenedor_titulos_ids_wh_data_d, "field '_llContenedorTitulosIdsWHDataD'", LinearLayout.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the fragment after this object forgets it.
    PopupSpareParts target = this.target;
    // For example, calling unbind twice after one bind makes the second call find target already
    // null and throw IllegalStateException, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each assignment here mirrors one lookup in the constructor. A field added to one list and
    // not the other would either never be set, or keep its view after unbind and so hold on to the
    // old view tree.
    target._pimvCerrar = null;
    target._rlPedidoPiezas = null;
    target._svContenedor = null;
    target._llContenedorPiezasRepuesto = null;
    target._spTipoSpareParts = null;
    target._spShippingAddress = null;
    target._tvWorkshopTeam = null;
    target._etDescripcionSpareParts = null;
    target._etPieza = null;
    target._imvBuscarPieza = null;
    target._etDescripcion = null;
    target._etCantidad = null;
    target._tvIdWHPedidoPiezaDetalle = null;
    target._tvIdArticulo = null;
    target._tvIdArticuloWH = null;
    target._tvIdDivisionWH = null;
    target._tvITipo = null;
    target._btnAtras = null;
    target._btnAgregar = null;
    target._btnSiguiente = null;
    target._tvTipoDocumentoError = null;
    target._tvDescripcionError = null;
    target._tvDireccionEnvioError = null;
    target._tvIdExternoWH = null;
    target._tvIdPedidoPiezasWH = null;
    target._tvEstadoDeterminacionWH = null;
    target._tvEstadoTransferenciaWH = null;
    target._tvEstadoAprobacionWH = null;
    target._tvEstadoCancelacionWH = null;
    target._llContenedorTitulosIdsWH = null;
    target._llContenedorTitulosIdsWhData = null;
    target._llContenedorTitulosIdsWHD = null;
    target._llContenedorTitulosIdsWHDataD = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
