/*
 * Butter Knife binder for CursosCapacitacionesHolder. The constructor resolves seven required
 * views, a CardView and six TextViews, from source and stores them in the holder. unbind nulls
 * each of them. The binder keeps the holder reference only until unbind has run once.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CursosCapacitacionesHolder_ViewBinding implements Unbinder {
    /**
     * This is non-null between construction and the first unbind. unbind tests it to refuse a
     * repeated call.
     */
    private CursosCapacitacionesHolder target;

    /**
     * Each lookup casts the view found for its id to the field's declared class. A missing id or a
     * class mismatch throws and names the field from the quoted label, and any lookups after that
     * one do not run.
     */
    public CursosCapacitacionesHolder_ViewBinding(CursosCapacitacionesHolder target, View source) {
        this.target = target;

        target._cvCursoCapacitacion = Utils.findRequiredViewAsType(source, R.id.cvcursocapacitacion, "field '_cvCursoCapacitacion'", CardView.class);
        target._tvTipoEvento = Utils.findRequiredViewAsType(source, R.id.tvtipoevento, "field '_tvTipoEvento'", TextView.class);
        target._tvTituloEvento = Utils.findRequiredViewAsType(source, R.id.tvtituloevento, "field '_tvTituloEvento'", TextView.class);
        target._tvFechaEvento = Utils.findRequiredViewAsType(source, R.id.tvfechaevento, "field '_tvFechaEvento'", TextView.class);
        target._tvHoraEvento = Utils.findRequiredViewAsType(source, R.id.tvhoraevento, "field '_tvHoraEvento'", TextView.class);
        target._tvLugarEvento = Utils.findRequiredViewAsType(source, R.id.tvlugarevento, "field '_tvLugarEvento'", TextView.class);
        target._tvIdEvento = Utils.findRequiredViewAsType(source, R.id.tvidevento, "field '_tvIdEvento'", TextView.class);
    }

    @Override
    public void unbind() {
        CursosCapacitacionesHolder target = this.target;
        // This guard turns a second unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._cvCursoCapacitacion = null;
        target._tvTipoEvento = null;
        target._tvTituloEvento = null;
        target._tvFechaEvento = null;
        target._tvHoraEvento = null;
        target._tvLugarEvento = null;
        target._tvIdEvento = null;
    }
}
