/*
 * Connects a PopupClaims instance to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource ID inside the given root view, checks it against the
 * declared widget class and stores it straight into a field of the target. unbind then sets all of
 * those fields back to null. Binding must come first, and unbind works only once for each binding
 * object.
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

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupClaims_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. unbind uses the null it leaves behind to detect a
   * repeated call.
   */
  private PopupClaims target;

  /**
   * source must be the root of the inflated layout that holds every ID below, because each lookup
   * searches only that view's subtree. IDs such as btnatras or tvtitulo also appear in other
   * layouts, which is harmless for that reason. The fields are assigned directly, so in
   * PopupClaims they must be visible from this package, not private.
   */
  public PopupClaims_ViewBinding(PopupClaims target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the ID is not found under source or
    // the view found is not of the given class. The quoted field text only feeds that error
    // message. If a lookup fails, the constructor stops: fields assigned earlier stay set and
    // later ones stay untouched.
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._llContenedor = Utils.findRequiredViewAsType(source, R.id.llcontenedor_claims, "field '_llContenedor'", LinearLayout.class);
    // Spinners and EditTexts are bound as plain widgets. Adapters, listeners and text are all left
    // to the target after binding.
    target._spTipoClaim = Utils.findRequiredViewAsType(source, R.id.sp_tipo_claim, "field '_spTipoClaim'", Spinner.class);
    target._tvWorkshopTeam = Utils.findRequiredViewAsType(source, R.id.tv_workshop_team, "field '_tvWorkshopTeam'", TextView.class);
    target._tvTipoClaimError = Utils.findRequiredViewAsType(source, R.id.tvtipoclaim_error, "field '_tvTipoClaimError'", TextView.class);
    target._tvServicioClaim = Utils.findRequiredViewAsType(source, R.id.tv_servicio_claim, "field '_tvServicioClaim'", TextView.class);
    target._etDescripcionClaim = Utils.findRequiredViewAsType(source, R.id.et_descripcion_claim, "field '_etDescripcionClaim'", EditText.class);
    target._imvBuscar = Utils.findRequiredViewAsType(source, R.id.imv_buscar, "field '_imvBuscar'", ImageView.class);
    target._tvDescripcionError = Utils.findRequiredViewAsType(source, R.id.tvdescripcion_error, "field '_tvDescripcionError'", TextView.class);
    target._etServicio = Utils.findRequiredViewAsType(source, R.id.et_servicio, "field '_etServicio'", EditText.class);
    target._etDescripcionServicio = Utils.findRequiredViewAsType(source, R.id.et_descripcion_servicio, "field '_etDescripcionServicio'", EditText.class);
    target._etCantidad = Utils.findRequiredViewAsType(source, R.id.et_cantidad_servicio, "field '_etCantidad'", EditText.class);
    // Each assignment stands on its own, so lookup order does not matter. Adding a field takes one
    // line here and its matching null in unbind.
    target._tvIdArticulo = Utils.findRequiredViewAsType(source, R.id.tv_id_articulo, "field '_tvIdArticulo'", TextView.class);
    target._tvIdArticuloWH = Utils.findRequiredViewAsType(source, R.id.tv_id_articulo_wh, "field '_tvIdArticuloWH'", TextView.class);
    target._tvITipo = Utils.findRequiredViewAsType(source, R.id.tv_i_tipo, "field '_tvITipo'", TextView.class);
    target._tvIdServicioWH = Utils.findRequiredViewAsType(source, R.id.tv_id_servicio_wh, "field '_tvIdServicioWH'", TextView.class);
    target._tvIdWHServicio = Utils.findRequiredViewAsType(source, R.id.tv_id_wh_servicio, "field '_tvIdWHServicio'", TextView.class);
    target._tvITipoD = Utils.findRequiredViewAsType(source, R.id.tv_i_tipo_d, "field '_tvITipoD'", TextView.class);
    target._tvIdWHClaimDetalle = Utils.findRequiredViewAsType(source, R.id.tv_id_wh_claim_detalle, "field '_tvIdWHClaimDetalle'", TextView.class);
    target._btnAgregar = Utils.findRequiredViewAsType(source, R.id.btnagregar, "field '_btnAgregar'", Button.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnguardar, "field '_btnGuardar'", Button.class);
    target._btnQuitarAprobacion = Utils.findRequiredViewAsType(source, R.id.btnquitaraprobacion, "field '_btnQuitarAprobacion'", Button.class);
    target._llContenedorServicioAgregar = Utils.findRequiredViewAsType(source, R.id.llcontenedor_servicio_agregar, "field '_llContenedorServicioAgregar'", LinearLayout.class);
    target._llContenedorServicios = Utils.findRequiredViewAsType(source, R.id.llcontenedor_servicios, "field '_llContenedorServicios'", LinearLayout.class);
    target._spServicioAgregar = Utils.findRequiredViewAsType(source, R.id.sp_servicio_agregar, "field '_spServicioAgregar'", Spinner.class);
    target._tvServicioAgregarError = Utils.findRequiredViewAsType(source, R.id.tvservicio_agregar_error, "field '_tvServicioAgregarError'", TextView.class);
    target._btnAgregarServicio = Utils.findRequiredViewAsType(source, R.id.btn_agregar_servicio, "field '_btnAgregarServicio'", Button.class);
    target._llContenedorEstadoAprobacion = Utils.findRequiredViewAsType(source, R.id.llcontenedor_estado_aprobacion, "field '_llContenedorEstadoAprobacion'", LinearLayout.class);
    target._tvEstadoAprobacionWH = Utils.findRequiredViewAsType(source, R.id.tv_estado_aprobacion_wh, "field '_tvEstadoAprobacionWH'", TextView.class);
    target._tvBitacora = Utils.findRequiredViewAsType(source, R.id.tv_bitacora, "field '_tvBitacora'", TextView.class);
    // Bound as a bare RecyclerView, so it shows nothing until the target gives it a layout manager
    // and an adapter.
    target._rvBitacora = Utils.findRequiredViewAsType(source, R.id.rv_bitacora, "field '_rvBitacora'", RecyclerView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the field into a local lets the method clear this.target before it touches any view
    // field.
    PopupClaims target = this.target;
    // A second call finds null here and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every one of these fields in the target reads null, so code that may run
    // after unbind must check for null. Only the references are dropped; the views themselves are
    // not changed.
    target._pivCerrar = null;
    target._svContenedor = null;
    target._llContenedor = null;
    target._spTipoClaim = null;
    target._tvWorkshopTeam = null;
    target._tvTipoClaimError = null;
    target._tvServicioClaim = null;
    target._etDescripcionClaim = null;
    target._imvBuscar = null;
    target._tvDescripcionError = null;
    target._etServicio = null;
    target._etDescripcionServicio = null;
    target._etCantidad = null;
    target._tvIdArticulo = null;
    target._tvIdArticuloWH = null;
    target._tvITipo = null;
    target._tvIdServicioWH = null;
    target._tvIdWHServicio = null;
    target._tvITipoD = null;
    target._tvIdWHClaimDetalle = null;
    target._btnAgregar = null;
    target._btnAtras = null;
    target._btnGuardar = null;
    target._btnQuitarAprobacion = null;
    target._llContenedorServicioAgregar = null;
    target._llContenedorServicios = null;
    target._spServicioAgregar = null;
    target._tvServicioAgregarError = null;
    target._btnAgregarServicio = null;
    target._llContenedorEstadoAprobacion = null;
    target._tvEstadoAprobacionWH = null;
    target._tvBitacora = null;
    target._rvBitacora = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
