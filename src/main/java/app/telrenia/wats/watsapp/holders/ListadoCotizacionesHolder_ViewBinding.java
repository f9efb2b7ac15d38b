/*
 * Binds and unbinds the twelve views of ListadoCotizacionesHolder. The constructor looks up each
 * view in source by id and type and stores it in the holder's public field. unbind clears the
 * holder reference first and then nulls every field. The lookups run in a different order from the
 * holder's field declarations, which has no effect, since each lookup stands alone.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListadoCotizacionesHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its nullness is the only record of whether the
     * bindings are still live.
     */
    private ListadoCotizacionesHolder target;

    public ListadoCotizacionesHolder_ViewBinding(ListadoCotizacionesHolder target, View source) {
        this.target = target;

        // Each call throws, quoting the field name, if the id is missing from source or the found
        // view is not of the given class. Layout edits must keep all twelve ids and their widget
        // types.
        target._btnTicketCompra = Utils.findRequiredViewAsType(source, R.id.btnticketcompra, "field '_btnTicketCompra'", Button.class);
        target._cvCotizacion = Utils.findRequiredViewAsType(source, R.id.cvcotizacion, "field '_cvCotizacion'", CardView.class);
        target._tvServicio = Utils.findRequiredViewAsType(source, R.id.tvservicio, "field '_tvServicio'", TextView.class);
        target._tvDescripcion = Utils.findRequiredViewAsType(source, R.id.tvdescripcion, "field '_tvDescripcion'", TextView.class);
        target._tvDatosCliente = Utils.findRequiredViewAsType(source, R.id.tvdatoscliente, "field '_tvDatosCliente'", TextView.class);
        target._tvDatosDireccion = Utils.findRequiredViewAsType(source, R.id.tvdatosdireccion, "field '_tvDatosDireccion'", TextView.class);
        target._tvModelo = Utils.findRequiredViewAsType(source, R.id.tvmodelo, "field '_tvModelo'", TextView.class);
        target._tvCantidad = Utils.findRequiredViewAsType(source, R.id.tvcantidad, "field '_tvCantidad'", TextView.class);
        target._tvManoObraMin = Utils.findRequiredViewAsType(source, R.id.tvmanoobramin, "field '_tvManoObraMin'", TextView.class);
        target._tvManoObraMax = Utils.findRequiredViewAsType(source, R.id.tvmanoobramax, "field '_tvManoObraMax'", TextView.class);
        target._tvMaterialMin = Utils.findRequiredViewAsType(source, R.id.tvmaterialmin, "field '_tvMaterialMin'", TextView.class);
        target._tvMaterialMax = Utils.findRequiredViewAsType(source, R.id.tvmaterialmax, "field '_tvMaterialMax'", TextView.class);
    }

    @Override
    public void unbind() {
        ListadoCotizacionesHolder target = this.target;
        // A repeat unbind fails here, because the first call set target to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // From here on, the holder's fields are null, and any later read of them gets null instead
        // of a view.
        target._btnTicketCompra = null;
        target._cvCotizacion = null;
        target._tvServicio = null;
        target._tvDescripcion = null;
        target._tvDatosCliente = null;
        target._tvDatosDireccion = null;
        target._tvModelo = null;
        target._tvCantidad = null;
        target._tvManoObraMin = null;
        target._tvManoObraMax = null;
        target._tvMaterialMin = null;
        target._tvMaterialMax = null;
    }
}
