/*
 * Binds the views of a PopupEnDomicilioTicketTecnico layout to its fields, and later clears them.
 * The constructor looks up each view by id in the source view and stores it in the matching field;
 * unbind nulls the same seven fields and drops the target, so it can run only once.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupEnDomicilioTicketTecnico_ViewBinding implements Unbinder {

  private PopupEnDomicilioTicketTecnico target;

  /**
   * Each lookup throws if its id is missing from the source view or has a different view class.
   * _pivAsistencia must be a ProportionalImageView and the list a ListView.
   */
  public PopupEnDomicilioTicketTecnico_ViewBinding(PopupEnDomicilioTicketTecnico target,
      View source) {
    this.target = target;

    target._tvNombre = Utils
        .findRequiredViewAsType(source, R.id.tvnombre, "field '_tvNombre'", TextView.class);
    target._tvDescripcion = Utils
        .findRequiredViewAsType(source, R.id.tvdescripcion, "field '_tvDescripcion'",
            TextView.class);
    target._rvListadoPreguntasYRespuestas = Utils
        .findRequiredViewAsType(source, R.id.rvlistadodepreguntasyrespuestas,
            "field '_rvListadoPreguntasYRespuestas'", ListView.class);
    target._btnCostosExtras = Utils
        .findRequiredViewAsType(source, R.id.btncostosextras, "field '_btnCostosExtras'",
            Button.class);
    target._btnEvidencias = Utils
        .findRequiredViewAsType(source, R.id.btnevidencias, "field '_btnEvidencias'", Button.class);
    target._btnGuardarLista = Utils
        .findRequiredViewAsType(source, R.id.btnguardarlista, "field '_btnGuardarLista'",
            Button.class);
    target._pivAsistencia = Utils
        .findRequiredViewAsType(source, R.id.pivasistencia, "field '_pivAsistencia'",
            ProportionalImageView.class);
  }

  /**
   * Throws IllegalStateException on a second call, since the first call cleared the stored target.
   */
  @Override
  public void unbind() {
    PopupEnDomicilioTicketTecnico target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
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
