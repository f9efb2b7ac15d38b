/*
 * Binds the four views of ListadoOpcionesCotizacionHolder by id and type when constructed, and
 * nulls them in unbind. After the first unbind, target is null, so any later call throws.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListadoOpcionesCotizacionHolder_ViewBinding implements Unbinder {
    private ListadoOpcionesCotizacionHolder target;

    public ListadoOpcionesCotizacionHolder_ViewBinding(ListadoOpcionesCotizacionHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from source or the
        // view has another class.
        target._rlOpcionSeleccionada = Utils.findRequiredViewAsType(source, R.id.rlopcionseleccionada, "field '_rlOpcionSeleccionada'", RelativeLayout.class);
        target._tvId = Utils.findRequiredViewAsType(source, R.id.tvid, "field '_tvId'", TextView.class);
        target._tvTextoDescriptivo = Utils.findRequiredViewAsType(source, R.id.tvtextodescriptivo, "field '_tvTextoDescriptivo'", TextView.class);
        target._pimvAddData = Utils.findRequiredViewAsType(source, R.id.pimvadddata, "field '_pimvAddData'", ProportionalImageView.class);
    }

    @Override
    public void unbind() {
        ListadoOpcionesCotizacionHolder target = this.target;
        // Rejects a repeat unbind, since target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target._rlOpcionSeleccionada = null;
        target._tvId = null;
        target._tvTextoDescriptivo = null;
        target._pimvAddData = null;
    }
}
