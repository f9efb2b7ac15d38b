/*
 * Binding for CategoriasItemHolder: the constructor copies seven views found under source into the
 * holder's fields, and unbind sets all seven back to null, so the field lists in both methods must
 * stay in step.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoriasItemHolder_ViewBinding implements Unbinder {
    private CategoriasItemHolder target;

    public CategoriasItemHolder_ViewBinding(CategoriasItemHolder target, View source) {
        this.target = target;

        target._tvNombreItem = Utils.findRequiredViewAsType(source, R.id.tvnombreitem, "field '_tvNombreItem'", TextView.class);
        target._tvConcepto = Utils.findRequiredViewAsType(source, R.id.tvconcepto, "field '_tvConcepto'", TextView.class);
        target._tvPrecioTotal = Utils.findRequiredViewAsType(source, R.id.tvpreciototal, "field '_tvPrecioTotal'", TextView.class);
        target._tvPrecioUnitario = Utils.findRequiredViewAsType(source, R.id.tvpreciounitario, "field '_tvPrecioUnitario'", TextView.class);
        // The two quantity images are checked as ImageView and the five texts as TextView; a
        // layout view of any other type makes this constructor throw.
        target._imvMenosCantidad = Utils.findRequiredViewAsType(source, R.id.imvmenoscantidad, "field '_imvMenosCantidad'", ImageView.class);
        target._tvCantidadProducto = Utils.findRequiredViewAsType(source, R.id.tvcantidadproducto, "field '_tvCantidadProducto'", TextView.class);
        target._imvMasCantidad = Utils.findRequiredViewAsType(source, R.id.imvmascantidad, "field '_imvMasCantidad'", ImageView.class);
    }

    @Override
    public void unbind() {
        CategoriasItemHolder target = this.target;
        // A binding can be unbound only once: target is cleared next, so calling unbind again
        // reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the holder outlive its views without keeping them
        // reachable.
        target._tvNombreItem = null;
        target._tvConcepto = null;
        target._tvPrecioTotal = null;
        target._tvPrecioUnitario = null;
        target._imvMenosCantidad = null;
        target._tvCantidadProducto = null;
        target._imvMasCantidad = null;
    }
}
