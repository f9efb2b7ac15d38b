/*
 * Connects a PopupDiagnosticoEvidenciasDanios instance to the views of its inflated layout. The
 * constructor looks up twelve views by resource id inside source and stores each one in the
 * matching field of target. unbind later sets those same fields back to null. The binding holds
 * the target from construction until unbind, and unbind can succeed only once.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupDiagnosticoEvidenciasDanios_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings have already been released.
   */
  private PopupDiagnosticoEvidenciasDanios target;

  public PopupDiagnosticoEvidenciasDanios_ViewBinding(PopupDiagnosticoEvidenciasDanios target,
      View source) {
    this.target = target;

    // Each ButterKnife lookup throws if the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._tvNombreServicio = Utils.findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'", TextView.class);
    target._tvMarca = Utils.findRequiredViewAsType(source, R.id.tv_marca, "field '_tvMarca'", TextView.class);
    target._rvContenedorEvidencias = Utils.findRequiredViewAsType(source, R.id.rvcontenedorevidencias, "field '_rvContenedorEvidencias'", RecyclerView.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
    // Although these fields carry button names, they are bound as ProportionalImageView, so their
    // declared types must accept that class.
    target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", ProportionalImageView.class);
    target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", ProportionalImageView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupDiagnosticoEvidenciasDanios target = this.target;
    // Because this.target is cleared right after this check, a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the view hierarchy be freed while the target object lives
    // on. Until a new binding is made, every field listed here reads null.
    target._pimvCerrar = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._tvMarca = null;
    target._rvContenedorEvidencias = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
