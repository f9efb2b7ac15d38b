/*
 * Binds the twenty-one views of a PopupDiagnosticoPiezasPendientes layout into that object's
 * fields and later releases them. The constructor resolves each id in the source view, checks its
 * class and assigns it directly to a field in the same package. unbind clears the stored target
 * and then nulls the same fields in the same order. The target may use these fields only after
 * construction and before unbind, and unbind throws if it is called twice.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupDiagnosticoPiezasPendientes_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; null once unbind has run.
   */
  private PopupDiagnosticoPiezasPendientes target;

  public PopupDiagnosticoPiezasPendientes_ViewBinding(PopupDiagnosticoPiezasPendientes target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or has the
    // wrong class. Construction therefore either fills every field or fails.
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._tvNombreServicio = Utils.findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'", TextView.class);
    target._llContenedorPiezas = Utils.findRequiredViewAsType(source, R.id.llcontenedorpiezas, "field '_llContenedorPiezas'", LinearLayout.class);
    // The ids btnafirmativo and btnnegativo are generic, while the fields carry a CambioPiezas
    // suffix. Renaming the layout id requires changing the R.id passed here, because the quoted
    // string is used only in error messages.
    target._btnAfirmativoCambioPiezas = Utils.findRequiredViewAsType(source, R.id.btnafirmativo, "field '_btnAfirmativoCambioPiezas'", Button.class);
    target._btnNegativoCambioPiezas = Utils.findRequiredViewAsType(source, R.id.btnnegativo, "field '_btnNegativoCambioPiezas'", Button.class);
    target._tvTituloContenedorPiezas = Utils.findRequiredViewAsType(source, R.id.tvtitulocontenedorpiezas, "field '_tvTituloContenedorPiezas'", TextView.class);
    target._cvFallas = Utils.findRequiredViewAsType(source, R.id.cvfallas, "field '_cvFallas'", CardView.class);
    target._etPieza = Utils.findRequiredViewAsType(source, R.id.etpieza, "field '_etPieza'", EditText.class);
    // This is the only id with an underscore (imvbuscar_pieza), and it must match the layout name
    // exactly.
    target._imvBuscarPieza = Utils.findRequiredViewAsType(source, R.id.imvbuscar_pieza, "field '_imvBuscarPieza'", ImageView.class);
    target._etCantidadPieza = Utils.findRequiredViewAsType(source, R.id.etcantidadpieza, "field '_etCantidadPieza'", EditText.class);
    // Bound as CheckBox; if the layout declares another class, the type check in
    // findRequiredViewAsType throws.
    target._cbTengoPieza = Utils.findRequiredViewAsType(source, R.id.cbtengopieza, "field '_cbTengoPieza'", CheckBox.class);
    target._btnAgregar = Utils.findRequiredViewAsType(source, R.id.btnagregar, "field '_btnAgregar'", Button.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", Button.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", Button.class);
    // Like _btnManual, this field is a ProportionalImageView even though its name suggests a
    // button.
    target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", ProportionalImageView.class);
    target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", ProportionalImageView.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupDiagnosticoPiezasPendientes target = this.target;
    // Copying to a local before nulling this.target lets the fields still be cleared through it,
    // while a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the views after the fragment's view is gone; any field added
    // to the constructor needs a matching line here.
    target._pimvCerrar = null;
    target._svContenedor = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._llContenedorPiezas = null;
    target._btnAfirmativoCambioPiezas = null;
    target._btnNegativoCambioPiezas = null;
    target._tvTituloContenedorPiezas = null;
    target._cvFallas = null;
    target._etPieza = null;
    target._imvBuscarPieza = null;
    target._etCantidadPieza = null;
    target._cbTengoPieza = null;
    target._btnAgregar = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
