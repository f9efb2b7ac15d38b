/*
 * Binds the fragment's RecyclerView field to the view with id rvpagospendientes when it is
 * constructed and sets the field back to null in unbind; a second unbind throws
 * IllegalStateException.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PagosTecnicoPendientesFragment_ViewBinding  implements Unbinder
{
    private PagosTecnicoPendientesFragment target;

    public PagosTecnicoPendientesFragment_ViewBinding(PagosTecnicoPendientesFragment target, View source)
    {
        this.target = target;
        // Fails if the layout has no view with this id or the view is not a RecyclerView.
        target._rvPagosPendientes = Utils.findRequiredViewAsType(source, R.id.rvpagospendientes, "field '_rvPagosPendientes'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        PagosTecnicoPendientesFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target._rvPagosPendientes = null;
    }
}
