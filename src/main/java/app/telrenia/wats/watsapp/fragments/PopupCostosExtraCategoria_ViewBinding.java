/*
 * Connects PopupCostosExtraCategoria to its layout: the constructor looks up the close image and
 * both recycler views by id and assigns them into the fragment's fields, and unbind sets them back
 * to null. Each lookup fails if the view is missing or of another type.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupCostosExtraCategoria_ViewBinding implements Unbinder
{
    private PopupCostosExtraCategoria target;

    @UiThread
    public PopupCostosExtraCategoria_ViewBinding(PopupCostosExtraCategoria target, View source)
    {
        this.target = target;

        target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
        target._rvCategorias = Utils.findRequiredViewAsType(source, R.id.rvcategorias, "field '_rvCategorias'", RecyclerView.class);
        target._rvCotizacionAdecuaciones= Utils.findRequiredViewAsType(source, R.id.rvcotizacionadecuaciones, "field '_rvCotizacionAdecuaciones'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PopupCostosExtraCategoria target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._pivCerrar = null;
        target._rvCategorias = null;
        target._rvCotizacionAdecuaciones = null;
    }
}
