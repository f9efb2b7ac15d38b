/*
 * Connects CotizacionesRechazadasFragment to its layout. The constructor finds
 * R.id.rvcotizacionestecnico in the given view and stores it in the fragment's RecyclerView field,
 * and unbind nulls that field again.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CotizacionesRechazadasFragment_ViewBinding implements Unbinder {
    private CotizacionesRechazadasFragment target;

    public CotizacionesRechazadasFragment_ViewBinding(CotizacionesRechazadasFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the view is missing or has the wrong type.
        target._rvCotizacionesTecnico = Utils.findRequiredViewAsType(source, R.id.rvcotizacionestecnico, "field '_rvCotizacionesTecnico'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        CotizacionesRechazadasFragment target = this.target;
        // target is cleared on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target._rvCotizacionesTecnico = null;

    }
}
