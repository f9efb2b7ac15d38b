/*
 * Connects the reschedule dialog's four view fields to views in its inflated layout and clears
 * them again. ButterKnife.bind in PopupReprogramarTicket.onCreateView builds this object; the
 * constructor looks up each id in the root view, casts it to the field's type and throws if a view
 * is missing or of another type.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupReprogramarTicket_ViewBinding implements Unbinder {
    private PopupReprogramarTicket target;

    public PopupReprogramarTicket_ViewBinding(PopupReprogramarTicket target, View source) {
        this.target = target;

        target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
        target._etMotivoReprogramar = Utils.findRequiredViewAsType(source, R.id.etmotivoreprogramar, "field '_etMotivoReprogramar'", EditText.class);
        target._btnAceptar = Utils.findRequiredViewAsType(source, R.id.btnaceptar, "field '_btnAceptar'", Button.class);
        target._btnRegresar = Utils.findRequiredViewAsType(source, R.id.btnregresar, "field '_btnRegresar'", Button.class);
    }

    @Override
    public void unbind() {
        PopupReprogramarTicket target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws
        // IllegalStateException instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._pivCerrar = null;
        target._etMotivoReprogramar = null;
        target._btnAceptar = null;
        target._btnRegresar = null;
    }
}
