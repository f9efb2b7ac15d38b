/*
 * Butter Knife view binding for PopupEnDomicilioTicketTecnico: the constructor looks up each
 * @BindView id in the inflated view and assigns the matching field, and unbind sets them back to
 * null. ButterKnife.bind in onCreateView creates it, and each lookup fails with an exception when
 * a view with that id is missing or has another type.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupEnDomicilioTicketTecnico_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run.
   */
  private PopupEnDomicilioTicketTecnico target;

  public PopupEnDomicilioTicketTecnico_ViewBinding(PopupEnDomicilioTicketTecnico target,
      View source) {
    this.target = target;

    target._tvNombre = Utils.findRequiredViewAsType(source, R.id.tvnombre, "field '_tvNombre'", TextView.class);
    target._tvDescripcion = Utils.findRequiredViewAsType(source, R.id.tvdescripcion, "field '_tvDescripcion'", TextView.class);
    target._rvListadoPreguntasYRespuestas = Utils.findRequiredViewAsType(source, R.id.rvlistadodepreguntasyrespuestas, "field '_rvListadoPreguntasYRespuestas'", ListView.class);
    target._btnCostosExtras = Utils.findRequiredViewAsType(source, R.id.btncostosextras, "field '_btnCostosExtras'", Button.class);
    target._btnEvidencias = Utils.findRequiredViewAsType(source, R.id.btnevidencias, "field '_btnEvidencias'", Button.class);
    target._btnGuardarLista = Utils.findRequiredViewAsType(source, R.id.btnguardarlista, "field '_btnGuardarLista'", Button.class);
    target._pivAsistencia = Utils.findRequiredViewAsType(source, R.id.pivasistencia, "field '_pivAsistencia'", ProportionalImageView.class);
  }

  @Override
  public void unbind() {
    PopupEnDomicilioTicketTecnico target = this.target;
    // A second unbind throws, so the bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target._tvNombre = null;
    target._tvDescripcion = null;
    target._rvListadoPreguntasYRespuestas = null;
    target._btnCostosExtras = null;
    target._btnEvidencias = null;
    target._btnGuardarLista = null;
    target._pivAsistencia = null;
  }
}
