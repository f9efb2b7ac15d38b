/*
 * Binding for AgregarNotaHolder: the constructor copies six text views found under source into the
 * holder's fields, and unbind releases them so the holder no longer refers to the row's views.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AgregarNotaHolder_ViewBinding implements Unbinder {
    private AgregarNotaHolder target;

    public AgregarNotaHolder_ViewBinding(AgregarNotaHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not a TextView; the
        // quoted text names the field in that error.
        target._tvFechaNota = Utils.findRequiredViewAsType(source, R.id.tvfechanota, "field '_tvFechaNota'", TextView.class);
        target._tvMensajeTecnico = Utils.findRequiredViewAsType(source, R.id.tv_mensaje_tecnico, "field '_tvMensajeTecnico'", TextView.class);
        target._tvIdNota = Utils.findRequiredViewAsType(source, R.id.tvidnota, "field '_tvIdNota'", TextView.class);
        target._tvIdTicket = Utils.findRequiredViewAsType(source, R.id.tvidticket, "field '_tvIdTicket'", TextView.class);
        target._tvIdTecnico = Utils.findRequiredViewAsType(source, R.id.tvidtecnico, "field '_tvIdTecnico'", TextView.class);
        target._tvVcNombreUsuario = Utils.findRequiredViewAsType(source, R.id.tv_vc_mensaje_usuario, "field '_tvVcNombreUsuario'", TextView.class);
    }

    @Override
    public void unbind() {
        AgregarNotaHolder target = this.target;
        // Because target is cleared just below, a second unbind lands here and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._tvFechaNota = null;
        target._tvMensajeTecnico = null;
        target._tvIdNota = null;
        target._tvIdTicket = null;
        target._tvIdTecnico = null;
        target._tvVcNombreUsuario = null;
    }
}
