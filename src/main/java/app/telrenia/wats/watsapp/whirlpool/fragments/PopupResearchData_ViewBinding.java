/*
 * Connects the six @BindView fields of PopupResearchData to views in its inflated layout, and
 * later releases them. ButterKnife.bind in the fragment's onCreateView reaches this constructor.
 * The constructor finds each view by id under the source view and casts it, throwing if one is
 * missing or of another type. unbind nulls the back-reference first and then every field, so a
 * second call throws IllegalStateException.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupResearchData_ViewBinding implements Unbinder {
  private PopupResearchData target;

  public PopupResearchData_ViewBinding(PopupResearchData target, View source) {
    this.target = target;

    target._pivCerrarVentana = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrarVentana'", ProportionalImageView.class);
    target._tvNombre = Utils.findRequiredViewAsType(source, R.id.tvnombre, "field '_tvNombre'", TextView.class);
    target._tvDescripcion = Utils.findRequiredViewAsType(source, R.id.tvdescripcion, "field '_tvDescripcion'", TextView.class);
    // The list is bound as a ListView, matching the adapter that onViewCreated sets on it.
    target._rvListadoPreguntasYRespuestas = Utils.findRequiredViewAsType(source, R.id.lvlistadoresearch, "field '_rvListadoPreguntasYRespuestas'", ListView.class);
    target._btnSaltar = Utils.findRequiredViewAsType(source, R.id.btnsaltar, "field '_btnSaltar'", Button.class);
    target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnguardarlista, "field '_btnGuardar'", Button.class);
  }

  @Override
  public void unbind() {
    PopupResearchData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivCerrarVentana = null;
    target._tvNombre = null;
    target._tvDescripcion = null;
    target._rvListadoPreguntasYRespuestas = null;
    target._btnSaltar = null;
    target._btnGuardar = null;
  }
}
