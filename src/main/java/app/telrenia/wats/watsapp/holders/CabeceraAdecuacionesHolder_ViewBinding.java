/*
 * Binding for CabeceraAdecuacionesHolder: the constructor finds the frame, the title text, the
 * arrow image and the send image under source and stores them in the holder, and unbind drops
 * those references.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CabeceraAdecuacionesHolder_ViewBinding implements Unbinder {
    private CabeceraAdecuacionesHolder target;

    public CabeceraAdecuacionesHolder_ViewBinding(CabeceraAdecuacionesHolder target, View source) {
        this.target = target;

        target._flCabecera = Utils.findRequiredViewAsType(source, R.id.flcabecera, "field '_flCabecera'", FrameLayout.class);
        target._tvCabeceraCotizacion = Utils.findRequiredViewAsType(source, R.id.tvCabeceraCotizacion, "field '_tvCabeceraCotizacion'", TextView.class);
        target._imvArrowAbajo = Utils.findRequiredViewAsType(source, R.id.imvArrowAbajo, "field '_imvArrowAbajo'", ImageView.class);
        // The holder attaches a click listener to this field right after binding, so it must
        // resolve to a real ProportionalImageView here.
        target._pivEnviarCotizacion = Utils.findRequiredViewAsType(source, R.id.pivenviarcotizacion, "field '_pivEnviarCotizacion'", ProportionalImageView.class);
    }

    @Override
    public void unbind() {
        CabeceraAdecuacionesHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeated unbind throws rather than clearing the fields
        // twice.
        this.target = null;

        target._flCabecera = null;
        target._tvCabeceraCotizacion = null;
        target._imvArrowAbajo = null;
        target._pivEnviarCotizacion = null;
    }
}
