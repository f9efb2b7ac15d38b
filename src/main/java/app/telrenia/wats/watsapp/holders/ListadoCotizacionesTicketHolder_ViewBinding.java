/*
 * Binds the four views of ListadoCotizacionesTicketHolder by id and type in the constructor, and
 * nulls them in unbind, which can succeed only once per instance.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListadoCotizacionesTicketHolder_ViewBinding implements Unbinder {
    private ListadoCotizacionesTicketHolder target;

    public ListadoCotizacionesTicketHolder_ViewBinding(ListadoCotizacionesTicketHolder target, View source) {
        this.target = target;

        // Throws, quoting the field name, if the id is absent from source or the view is not of
        // the given class. The row layout must keep all four ids.
        target._tvDatosCotizacion = Utils.findRequiredViewAsType(source, R.id.tv_datos_cotizacion, "field '_tvDatosCotizacion'", TextView.class);
        target._tvTotalCotizacion = Utils.findRequiredViewAsType(source, R.id.tv_total_cotizacion, "field '_tvTotalCotizacion'", TextView.class);
        target._tvEstatusCotizacion = Utils.findRequiredViewAsType(source, R.id.tv_status_cotizacion, "field '_tvEstatusCotizacion'", TextView.class);
        target._btnIrCotizacion = Utils.findRequiredViewAsType(source, R.id.btnircotizacion, "field '_btnIrCotizacion'", Button.class);
    }

    @Override
    public void unbind() {
        ListadoCotizacionesTicketHolder target = this.target;
        // A second call fails here, because the line below clears target on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target._tvDatosCotizacion = null;
        target._tvTotalCotizacion = null;
        target._tvEstatusCotizacion = null;
        target._btnIrCotizacion = null;
    }
}
