/*
 * Binds the views of a PopupDiagnosticoEvidenciasDanios layout into that object's fields and
 * releases them again. The constructor resolves eleven ids from the source view, including a
 * RecyclerView, and assigns each one directly to a field in the same package. unbind clears the
 * stored target first and then each field. Construction must happen against a view that holds
 * every id, and unbind can run only once per binding.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupDiagnosticoEvidenciasDanios_ViewBinding implements Unbinder {
  private PopupDiagnosticoEvidenciasDanios target;

  public PopupDiagnosticoEvidenciasDanios_ViewBinding(
      PopupDiagnosticoEvidenciasDanios target, View source) {
    this.target = target;

    // These ids (pivcerrar, tvfolio, btnatras and others) are shared with the other diagnosis
    // popups, so each popup's layout must define them itself. A missing or differently typed view
    // makes findRequiredViewAsType throw with the quoted field name.
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._tvNombreServicio = Utils.findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'", TextView.class);
    // Only the view is bound here; this class sets no adapter or layout manager on it.
    target._rvContenedorEvidencias = Utils.findRequiredViewAsType(source, R.id.rvcontenedorevidencias, "field '_rvContenedorEvidencias'", RecyclerView.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
    target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", ProportionalImageView.class);
    target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", ProportionalImageView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupDiagnosticoEvidenciasDanios target = this.target;
    // Guards against a double unbind: this.target is nulled right after this check, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Keep this list in step with the constructor so that no view reference survives unbind.
    target._pimvCerrar = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._rvContenedorEvidencias = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
