/*
 * Connects a PopupDiagnosticoPiezasPendientes instance to twenty-two views of its inflated layout,
 * covering the header, the parts container and the part-entry inputs. The constructor resolves
 * each view by resource id inside source and assigns it to the matching field on target. unbind
 * nulls the same set of fields. All lookups run eagerly in the constructor, so a layout missing
 * any of these ids fails when the binding is created, not later when the view is used. The binding
 * keeps a reference to the target until unbind, which may run only once.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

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
   * Set only between construction and unbind; null means the bindings have already been released.
   */
  private PopupDiagnosticoPiezasPendientes target;

  public PopupDiagnosticoPiezasPendientes_ViewBinding(PopupDiagnosticoPiezasPendientes target,
      View source) {
    this.target = target;

    // Each ButterKnife lookup throws if the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._tvNombreServicio = Utils.findRequiredViewAsType(source, R.id.tvnombreservicio, "field '_tvNombreServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvModeloSerie = Utils.findRequiredViewAsType(source, R.id.tvmodeloserie, "field '_tvModeloSerie'", TextView.class);
    target._tvMarca = Utils.findRequiredViewAsType(source, R.id.tv_marca, "field '_tvMarca'", TextView.class);
    target._llContenedorPiezas = Utils.findRequiredViewAsType(source, R.id.llcontenedorpiezas, "field '_llContenedorPiezas'", LinearLayout.class);
    // These two fields bind to the generic ids btnafirmativo and btnnegativo, not to ids that
    // follow the field names. Renaming those ids in the layout breaks this binding.
    target._btnAfirmativoCambioPiezas = Utils.findRequiredViewAsType(source, R.id.btnafirmativo, "field '_btnAfirmativoCambioPiezas'", Button.class);
    target._btnNegativoCambioPiezas = Utils.findRequiredViewAsType(source, R.id.btnnegativo, "field '_btnNegativoCambioPiezas'", Button.class);
    target._tvTituloContenedorPiezas = Utils.findRequiredViewAsType(source, R.id.tvtitulocontenedorpiezas, "field '_tvTituloContenedorPiezas'", TextView.class);
    // The layout must declare the androidx CardView class for this cast to succeed.
    target._cvFallas = Utils.findRequiredViewAsType(source, R.id.cvfallas, "field '_cvFallas'", CardView.class);
    // The four part-entry inputs (text, search icon, quantity, checkbox) plus the add button are
    // all required. A layout variant without them cannot be used with this binding.
    target._etPieza = Utils.findRequiredViewAsType(source, R.id.etpieza, "field '_etPieza'", EditText.class);
    target._imvBuscarPieza = Utils.findRequiredViewAsType(source, R.id.imvbuscar_pieza, "field '_imvBuscarPieza'", ImageView.class);
    target._etCantidadPieza = Utils.findRequiredViewAsType(source, R.id.etcantidadpieza, "field '_etCantidadPieza'", EditText.class);
    target._cbTengoPieza = Utils.findRequiredViewAsType(source, R.id.cbtengopieza, "field '_cbTengoPieza'", CheckBox.class);
    target._btnAgregar = Utils.findRequiredViewAsType(source, R.id.btnagregar, "field '_btnAgregar'", Button.class);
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
    PopupDiagnosticoPiezasPendientes target = this.target;
    // Because this.target is cleared right after this check, a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor's assignments. A view field added there but not
    // cleared here would stay referenced after unbind, keeping the old view hierarchy alive.
    target._pimvCerrar = null;
    target._svContenedor = null;
    target._tvNombreServicio = null;
    target._tvFolio = null;
    target._tvModeloSerie = null;
    target._tvMarca = null;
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
