/*
 * Binds the views of PopupDiagnosticoPiezasUtilizadas to its fields and later clears them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id
 * inside the source view and stores it, cast to its type, on the target. unbind releases the
 * target and nulls the same fields. The constructor must run on the UI thread, and unbind may run
 * only once for each binding.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupDiagnosticoPiezasUtilizadas_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Null afterwards marks the binding as cleared.
   */
  private PopupDiagnosticoPiezasUtilizadas target;

  @UiThread
  public PopupDiagnosticoPiezasUtilizadas_ViewBinding(PopupDiagnosticoPiezasUtilizadas target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // source or the view has another type. Every id below must therefore exist in the inflated
    // layout.
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._tvNombreServicio = Utils.findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'", TextView.class);
    target._llContenedorPiezas = Utils.findRequiredViewAsType(source, R.id.llcontenedorpiezas, "field '_llContenedorPiezas'", LinearLayout.class);
    target._etPieza = Utils.findRequiredViewAsType(source, R.id.etpieza, "field '_etPieza'", EditText.class);
    target._etCantidadPieza = Utils.findRequiredViewAsType(source, R.id.etcantidadpieza, "field '_etCantidadPieza'", EditText.class);
    target._btnAgregar = Utils.findRequiredViewAsType(source, R.id.btnagregar, "field '_btnAgregar'", Button.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
    target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", ProportionalImageView.class);
    target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", ProportionalImageView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  /**
   * A subclass that overrides this must call super so the fragment's view fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PopupDiagnosticoPiezasUtilizadas target = this.target;
    // A second call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the views be collected even while the fragment object itself
    // lives on.
    target._pimvCerrar = null;
    target._svContenedor = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._llContenedorPiezas = null;
    target._etPieza = null;
    target._etCantidadPieza = null;
    target._btnAgregar = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
