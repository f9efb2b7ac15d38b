/*
 * Binding for CapacitacionesEventosHolder: the constructor finds one RelativeLayout and six
 * TextViews under source and writes them into the holder, and unbind clears them.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CapacitacionesEventosHolder_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and cleared by unbind; when it is null, the binding has been
     * released.
     */
    private CapacitacionesEventosHolder target;

    public CapacitacionesEventosHolder_ViewBinding(CapacitacionesEventosHolder target, View source) {
        this.target = target;

        // This can assign the holder's package-private _rlOpcion because both classes share a
        // package. Each call throws if the id is missing under source or the view has another
        // type, and the quoted field name appears in the message.
        target._rlOpcion = Utils.findRequiredViewAsType(source, R.id.rlopcion, "field '_rlOpcion'", RelativeLayout.class);
        target._tvLeido = Utils.findRequiredViewAsType(source, R.id.tvleido, "field '_tvLeido'", TextView.class);
        target._tvFechaCapacitacionEvento = Utils.findRequiredViewAsType(source, R.id.tvfechacapacitacionevento, "field '_tvFechaCapacitacionEvento'", TextView.class);
        target._tvEventoCapacitacionEvento = Utils.findRequiredViewAsType(source, R.id.tveventocapacitacionevento, "field '_tvEventoCapacitacionEvento'", TextView.class);
        target._tvUbicacionCapacitacionEvento = Utils.findRequiredViewAsType(source, R.id.tvubicacioncapacitacionevento, "field '_tvUbicacionCapacitacionEvento'", TextView.class);
        target._tvHoraEnvio = Utils.findRequiredViewAsType(source, R.id.tvhoraenvio, "field '_tvHoraEnvio'", TextView.class);
        target._tvIdCapacitacionEvento = Utils.findRequiredViewAsType(source, R.id.tvidcapacitacionevento, "field '_tvIdCapacitacionEvento'", TextView.class);
    }

    @Override
    public void unbind() {
        CapacitacionesEventosHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind fails at the check above.
        this.target = null;

        target._rlOpcion = null;
        target._tvLeido = null;
        target._tvFechaCapacitacionEvento = null;
        target._tvEventoCapacitacionEvento = null;
        target._tvUbicacionCapacitacionEvento = null;
        target._tvHoraEnvio = null;
        target._tvIdCapacitacionEvento = null;
    }
}
