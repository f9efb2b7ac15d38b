/*
 * Wires eight views from a popup's inflated layout into fields of PopupReprogramarTicketTecnico,
 * and clears them again. The constructor looks up each view by resource id inside the given source
 * view and casts it to the field's type. ButterKnife's findRequiredViewAsType throws if a view is
 * missing or has another type, so the layout must contain all eight ids. unbind drops the
 * references, and it can run only once per binding.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupReprogramarTicketTecnico_ViewBinding implements Unbinder {
  private PopupReprogramarTicketTecnico target;

  /**
   * The source must be the root of the inflated layout, because every lookup searches only beneath
   * it.
   */
  public PopupReprogramarTicketTecnico_ViewBinding(PopupReprogramarTicketTecnico target,
      View source) {
    this.target = target;

    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._etFechaReprogramacion = Utils.findRequiredViewAsType(source, R.id.etfechareprogramacion, "field '_etFechaReprogramacion'", EditText.class);
    target._tvFechaReprogramacionError = Utils.findRequiredViewAsType(source, R.id.tv_fechareprogramacion_error, "field '_tvFechaReprogramacionError'", TextView.class);
    target._spHorario = Utils.findRequiredViewAsType(source, R.id.sp_horario, "field '_spHorario'", Spinner.class);
    target._etReprogramacion = Utils.findRequiredViewAsType(source, R.id.et_reprogramacion, "field '_etReprogramacion'", EditText.class);
    target._tvErrorReprogramacion = Utils.findRequiredViewAsType(source, R.id.tverror_reprogramacion, "field '_tvErrorReprogramacion'", TextView.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnguardar, "field '_btnGuardar'", Button.class);
  }

  @Override
  public void unbind() {
    PopupReprogramarTicketTecnico target = this.target;
    // The target is nulled before the fields, so a second unbind call always hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivCerrar = null;
    target._etFechaReprogramacion = null;
    target._tvFechaReprogramacionError = null;
    target._spHorario = null;
    target._etReprogramacion = null;
    target._tvErrorReprogramacion = null;
    target._btnAtras = null;
    target._btnGuardar = null;
  }
}
