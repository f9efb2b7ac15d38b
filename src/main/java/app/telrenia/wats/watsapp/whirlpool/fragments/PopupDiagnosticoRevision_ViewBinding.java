/*
 * Connects a PopupDiagnosticoRevision instance to fifteen views of an already built layout and
 * releases them again. The constructor looks up each view by resource id in the given source and
 * assigns it, cast to its declared class, to a target field. These include two text inputs and two
 * Spinner selectors. unbind() nulls those fields afterwards and throws if it is called a second
 * time.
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

public class PopupDiagnosticoRevision_ViewBinding implements Unbinder {
  /**
   * Holds the bound instance until unbind; after that it is null and blocks any further unbind.
   */
  private PopupDiagnosticoRevision target;

  public PopupDiagnosticoRevision_ViewBinding(PopupDiagnosticoRevision target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class, naming the quoted
    // field. Because assignment is sequential, an early failure leaves all later fields
    // unassigned.
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._tvNombreServicio = Utils.findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'", TextView.class);
    target._tvMarca = Utils.findRequiredViewAsType(source, R.id.tv_marca, "field '_tvMarca'", TextView.class);
    target._etProblemaRevisado = Utils.findRequiredViewAsType(source, R.id.etproblemarevisado, "field '_etProblemaRevisado'", EditText.class);
    target._spCausa = Utils.findRequiredViewAsType(source, R.id.sp_causa, "field '_spCausa'", Spinner.class);
    // _etSolucion is filled from R.id.etposiblesolucion, an id that does not match the field name,
    // so renaming either side must keep this pairing intact.
    target._etSolucion = Utils.findRequiredViewAsType(source, R.id.etposiblesolucion, "field '_etSolucion'", EditText.class);
    target._spSolucion = Utils.findRequiredViewAsType(source, R.id.sp_solucion, "field '_spSolucion'", Spinner.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
    target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", ProportionalImageView.class);
    target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", ProportionalImageView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupDiagnosticoRevision target = this.target;
    // Reading and clearing this.target before the fields means a second call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every reference set by the constructor is released here, so the target no longer points into
    // the old view tree.
    target._pimvCerrar = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._tvMarca = null;
    target._etProblemaRevisado = null;
    target._spCausa = null;
    target._etSolucion = null;
    target._spSolucion = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
