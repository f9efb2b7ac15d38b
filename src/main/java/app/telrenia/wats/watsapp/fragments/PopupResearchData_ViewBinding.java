/*
 * Connects the survey dialog's six view fields to views in its inflated layout and clears them
 * again. ButterKnife.bind in PopupResearchData.onCreateView builds this object; the constructor
 * looks each id up in the root view, casts it to the field's type and throws if a view is missing
 * or of another type, so the layout must contain all six ids, including the skip button's.
 */
package app.telrenia.wats.watsapp.fragments;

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
        target._rvListadoPreguntasYRespuestas = Utils.findRequiredViewAsType(source, R.id.lvlistadoresearch, "field '_rvListadoPreguntasYRespuestas'", ListView.class);
        target._btnSaltar = Utils.findRequiredViewAsType(source, R.id.btnsaltar, "field '_btnSaltar'", Button.class);
        target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnguardarlista, "field '_btnGuardar'", Button.class);
    }

    @Override
    public void unbind() {
        PopupResearchData target = this.target;
        // Nulling target before clearing the fields makes a second unbind call throw
        // IllegalStateException rather than repeat the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields stops the fragment from holding on to views of a layout that
        // has been torn down.
        target._pivCerrarVentana = null;
        target._tvNombre = null;
        target._tvDescripcion = null;
        target._rvListadoPreguntasYRespuestas = null;
        target._btnSaltar = null;
        target._btnGuardar = null;
    }
}
