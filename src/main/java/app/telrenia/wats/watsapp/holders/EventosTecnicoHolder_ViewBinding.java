/*
 * Butter Knife binder for EventosTecnicoHolder. The constructor resolves ten required views by id
 * in source, including a SwipeLayout, a LinearLayout, two ImageViews, a CardView and five
 * TextViews, and writes each into the holder. unbind nulls all ten. A binder supports only one
 * unbind.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

public class EventosTecnicoHolder_ViewBinding implements Unbinder {
    /**
     * This holds the holder from construction until unbind. The null value left by the first
     * unbind is what blocks a second call.
     */
    private EventosTecnicoHolder target;

    /**
     * The lookups run in field order. The first id that is missing from source, or whose view is
     * not the requested class, throws with its quoted field label, and the later fields stay
     * unassigned.
     */
    public EventosTecnicoHolder_ViewBinding(EventosTecnicoHolder target, View source) {
        this.target = target;

        // The SwipeLayout is found and cast just like the plain widgets. Its class comes from the
        // com.daimajia.swipe package.
        target._slInsicribir = Utils.findRequiredViewAsType(source, R.id.slinscribir, "field '_slInsicribir'", SwipeLayout.class);
        target._llbottomWrapper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field '_llbottomWrapper'", LinearLayout.class);
        target._imvInscribir = Utils.findRequiredViewAsType(source, R.id.imvinscribir, "field '_imvInscribir'", ImageView.class);
        target._cvEvento = Utils.findRequiredViewAsType(source, R.id.cvevento, "field '_cvEvento'", CardView.class);
        target._tvEventoHoy = Utils.findRequiredViewAsType(source, R.id.tveventohoy, "field '_tvEventoHoy'", TextView.class);
        target._imgImagenEvento = Utils.findRequiredViewAsType(source, R.id.imvimagenevento, "field '_imgImagenEvento'", ImageView.class);
        target._tvTipoEvento = Utils.findRequiredViewAsType(source, R.id.tvtipoevento, "field '_tvTipoEvento'", TextView.class);
        target._tvTituloEvento = Utils.findRequiredViewAsType(source, R.id.tvtituloevento, "field '_tvTituloEvento'", TextView.class);
        target._tvFechaEvento = Utils.findRequiredViewAsType(source, R.id.tvfechaevento, "field '_tvFechaEvento'", TextView.class);
        target._tvDatosAdicionales = Utils.findRequiredViewAsType(source, R.id.tvdatosadicionales, "field '_tvDatosAdicionales'", TextView.class);
    }

    @Override
    public void unbind() {
        EventosTecnicoHolder target = this.target;
        // Calling unbind twice on one binder throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._slInsicribir = null;
        target._llbottomWrapper = null;
        target._imvInscribir = null;
        target._cvEvento = null;
        target._tvEventoHoy = null;
        target._imgImagenEvento = null;
        target._tvTipoEvento = null;
        target._tvTituloEvento = null;
        target._tvFechaEvento = null;
        target._tvDatosAdicionales = null;
    }
}
