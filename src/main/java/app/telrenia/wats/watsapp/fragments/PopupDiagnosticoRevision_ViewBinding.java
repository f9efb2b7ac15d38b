/*
 * Binds the views of a PopupDiagnosticoRevision layout to its fields, and later clears them. The
 * constructor finds each view by id inside the source view and stores it in the matching target
 * field. unbind then nulls every one of those fields and drops its own reference to the target, so
 * it can run only once after construction.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupDiagnosticoRevision_ViewBinding implements Unbinder {

  /**
   * The fragment whose fields are filled in. It is null once unbind has run, and unbind uses that
   * null to refuse a second call.
   */
  private PopupDiagnosticoRevision target;

  /**
   * findRequiredViewAsType throws if an id is not found or the view has the wrong class, and the
   * field name string is used in that error message. A missing view therefore fails the whole
   * binding rather than leaving one field null.
   */
  public PopupDiagnosticoRevision_ViewBinding(PopupDiagnosticoRevision target, View source) {
    this.target = target;

    target._pimvCerrar = Utils
        .findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'",
            ProportionalImageView.class);
    target._tvNombreServicio = Utils
        .findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'",
            TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'",
        TextView.class);
    target._tvModeloSerie = Utils
        .findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'",
            TextView.class);
    target._etProblemaRevisado = Utils
        .findRequiredViewAsType(source, R.id.etproblemarevisado, "field '_etProblemaRevisado'",
            EditText.class);
    target._etSolucion = Utils.findRequiredViewAsType(source, R.id.etposiblesolucion,
        "field '_etSolucion'", EditText.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'",
        Button.class);
    target._btnSiguiente = Utils
        .findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
    // _btnExplosionado and _btnManual are bound as ProportionalImageView, not Button, so the
    // layout must declare those ids with that view class.
    target._btnExplosionado = Utils
        .findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'",
            ProportionalImageView.class);
    target._btnManual = Utils
        .findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'",
            ProportionalImageView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'",
        TextView.class);
    target._tvSubtitulo = Utils
        .findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'",
            TextView.class);
  }

  @Override
  public void unbind() {
    PopupDiagnosticoRevision target = this.target;
    // A second unbind call throws here instead of nulling the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target._pimvCerrar = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._etProblemaRevisado = null;
    target._etSolucion = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
