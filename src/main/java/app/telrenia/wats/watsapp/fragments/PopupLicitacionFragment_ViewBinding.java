/*
 * Connects PopupLicitacionFragment to its inflated layout. The constructor looks up each view by
 * ID in the source view and stores it in the matching field of the target fragment. unbind later
 * clears those fields and drops the target reference. The ButterKnife.bind call in the fragment's
 * onCreateView runs this constructor, and the target field is the only state the binder keeps
 * between the two steps.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupLicitacionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run. A second unbind call finds the null and throws
   * IllegalStateException.
   */
  private PopupLicitacionFragment target;

  @UiThread
  public PopupLicitacionFragment_ViewBinding(PopupLicitacionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view found is not
    // of the given class. The quoted field description is used in that error message.
    target._tvTituloServicio = Utils.findRequiredViewAsType(source, R.id.tvtituloservicio, "field '_tvTituloServicio'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvColoniaMunicipio = Utils.findRequiredViewAsType(source, R.id.tvcoloniamunicipio, "field '_tvColoniaMunicipio'", TextView.class);
    target._tvFechaServicio = Utils.findRequiredViewAsType(source, R.id.tvfechaservicio, "field '_tvFechaServicio'", TextView.class);
    target._tvHoraServicio = Utils.findRequiredViewAsType(source, R.id.tvhoraservicio, "field '_tvHoraServicio'", TextView.class);
    target._tvZonaServicio = Utils.findRequiredViewAsType(source, R.id.tvzonaservicio, "field '_tvZonaServicio'", TextView.class);
    target._tvDescripcionServicio = Utils.findRequiredViewAsType(source, R.id.tvdescripcionservicio, "field '_tvDescripcionServicio'", TextView.class);
    target._tvIncluye = Utils.findRequiredViewAsType(source, R.id.tvincluye, "field '_tvIncluye'", TextView.class);
    target._tvNoIncluye = Utils.findRequiredViewAsType(source, R.id.tvnoincluye, "field '_tvNoIncluye'", TextView.class);
    target._tvPrecioTotalServicio = Utils.findRequiredViewAsType(source, R.id.tvpreciototalservicio, "field '_tvPrecioTotalServicio'", TextView.class);
    target._cbServicio = Utils.findRequiredViewAsType(source, R.id.cbservicio, "field '_cbServicio'", CheckBox.class);
    target._cbFaltar = Utils.findRequiredViewAsType(source, R.id.cbfaltar, "field '_cbFaltar'", CheckBox.class);
    target._cbGarantia = Utils.findRequiredViewAsType(source, R.id.cbgarantia, "field '_cbGarantia'", CheckBox.class);
    target._btnAcepto = Utils.findRequiredViewAsType(source, R.id.btnacepto, "field '_btnAcepto'", Button.class);
    target._btnCancelar = Utils.findRequiredViewAsType(source, R.id.btncancelar, "field '_btnCancelar'", Button.class);
    target._rvIncluye = Utils.findRequiredViewAsType(source, R.id.rvincluye, "field '_rvIncluye'", RecyclerView.class);
    target._rvNoIncluye = Utils.findRequiredViewAsType(source, R.id.rvnoincluye, "field '_rvNoIncluye'", RecyclerView.class);
    target._tvcomentarios = Utils.findRequiredViewAsType(source, R.id.tvcomentarios, "field '_tvcomentarios'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the view fields can still be
    // set to null. After that the fragment no longer holds the views of a destroyed layout.
    PopupLicitacionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tvTituloServicio = null;
    target._tvFolio = null;
    target._tvColoniaMunicipio = null;
    target._tvFechaServicio = null;
    target._tvHoraServicio = null;
    target._tvZonaServicio = null;
    target._tvDescripcionServicio = null;
    target._tvIncluye = null;
    target._tvNoIncluye = null;
    target._tvPrecioTotalServicio = null;
    target._cbServicio = null;
    target._cbFaltar = null;
    target._cbGarantia = null;
    target._btnAcepto = null;
    target._btnCancelar = null;
    target._rvIncluye = null;
    target._rvNoIncluye = null;
    target._tvcomentarios = null;
  }
}
