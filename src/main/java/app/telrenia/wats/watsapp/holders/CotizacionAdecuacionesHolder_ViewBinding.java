/*
 * Butter Knife binder for CotizacionAdecuacionesHolder. The constructor looks up five required
 * TextViews by id in source and assigns them to the holder's fields. unbind sets them to null. A
 * binding instance can be unbound only once.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CotizacionAdecuacionesHolder_ViewBinding implements Unbinder {
    private CotizacionAdecuacionesHolder target;

    public CotizacionAdecuacionesHolder_ViewBinding(CotizacionAdecuacionesHolder target, View source) {
        // The holder is kept here so unbind can reach it later. Each lookup below throws, naming
        // its field, when the id is missing from source or the view has another class.
        this.target = target;

        target._tvNombreItem = Utils.findRequiredViewAsType(source, R.id.tvnombreitem, "field '_tvNombreItem'", TextView.class);
        target._tvConcepto = Utils.findRequiredViewAsType(source, R.id.tvconcepto, "field '_tvConcepto'", TextView.class);
        target._tvPrecioTotal = Utils.findRequiredViewAsType(source, R.id.tvpreciototal, "field '_tvPrecioTotal'", TextView.class);
        target._tvCantidadProducto = Utils.findRequiredViewAsType(source, R.id.tvcantidadproducto, "field '_tvCantidadProducto'", TextView.class);
        target._tvPrecioUnitario = Utils.findRequiredViewAsType(source, R.id.tvpreciounitario, "field '_tvPrecioUnitario'", TextView.class);
    }

    @Override
    public void unbind() {
        CotizacionAdecuacionesHolder target = this.target;
        // This rejects a second unbind, since the first one already nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._tvNombreItem = null;
        target._tvConcepto = null;
        target._tvPrecioTotal = null;
        target._tvCantidadProducto = null;
        target._tvPrecioUnitario = null;
    }
}
