/*
 * Wires the views of an inflated layout into the fields of a PopupDiagnosticoCodigosFalla instance
 * and later clears them again. The constructor looks up each view id in the source view and writes
 * the result straight into the target's fields, so those fields must be reachable from this class
 * in the same package. unbind then drops every one of those references. The constructor has to run
 * on a view that already holds all sixteen ids before the target reads any of the fields, and
 * unbind may be called only once.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupDiagnosticoCodigosFalla_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; it becomes null after unbind, which is how a
   * repeated call is detected.
   */
  private PopupDiagnosticoCodigosFalla target;

  public PopupDiagnosticoCodigosFalla_ViewBinding(PopupDiagnosticoCodigosFalla target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // source or the view is not of the given class. A layout change that drops or retypes any of
    // these ids therefore fails at construction rather than leaving a null field.
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._tvNombreServicio = Utils.findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'", TextView.class);
    target._llContenedorFallasDinamicas = Utils.findRequiredViewAsType(source, R.id.llcontenedorfallas, "field '_llContenedorFallasDinamicas'", LinearLayout.class);
    target._etProblema = Utils.findRequiredViewAsType(source, R.id.etproblema, "field '_etProblema'", EditText.class);
    target._etCodigoFalla = Utils.findRequiredViewAsType(source, R.id.etcodigofalla, "field '_etCodigoFalla'", EditText.class);
    target._etDescripcionFalla = Utils.findRequiredViewAsType(source, R.id.etdescripcionfalla, "field '_etDescripcionFalla'", EditText.class);
    target._btnAgregar = Utils.findRequiredViewAsType(source, R.id.btnagregar, "field '_btnAgregar'", Button.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
    // Despite the btn prefix, this field and _btnManual are bound as ProportionalImageView, so the
    // layout must declare them with that class.
    target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", ProportionalImageView.class);
    target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", ProportionalImageView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupDiagnosticoCodigosFalla target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment outlive its view hierarchy without keeping those views
    // alive; every field set in the constructor must also be cleared here.
    target._pimvCerrar = null;
    target._svContenedor = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._llContenedorFallasDinamicas = null;
    target._etProblema = null;
    target._etCodigoFalla = null;
    target._etDescripcionFalla = null;
    target._btnAgregar = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
