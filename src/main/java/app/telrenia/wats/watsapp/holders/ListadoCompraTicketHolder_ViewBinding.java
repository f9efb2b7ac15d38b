/*
 * Does the view lookups for ListadoCompraTicketHolder. The constructor finds each required view in
 * source by id, casts it to its widget class and stores it in the holder's matching public field.
 * unbind later drops the holder reference and nulls those fields. Each instance binds one holder,
 * and unbind may succeed only once.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListadoCompraTicketHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It is non-null from construction until unbind, and null
     * afterwards, which marks the bindings as cleared.
     */
    private ListadoCompraTicketHolder target;

    public ListadoCompraTicketHolder_ViewBinding(ListadoCompraTicketHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from source or the view is not of the given
        // class. The quoted field name appears in that error, so layout changes must keep all
        // seven ids and widget types.
        target._cvCompraTicket = Utils.findRequiredViewAsType(source, R.id.cvcompraticket, "field '_cvCompraTicket'", CardView.class);
        target._tvFolioTicket = Utils.findRequiredViewAsType(source, R.id.tvfolioticket, "field '_tvFolioTicket'", TextView.class);
        target._pbProgress = Utils.findRequiredViewAsType(source, R.id.pbprogress, "field '_pbProgress'", ProgressBar.class);
        target._pimvSeeDetails = Utils.findRequiredViewAsType(source, R.id.pimvseedetails, "field '_pimvSeeDetails'", ProportionalImageView.class);
        target._pimvTicket = Utils.findRequiredViewAsType(source, R.id.pimvtikcet, "field '_pimvTicket'", ProportionalImageView.class);
        target._pimvVerPantallaCompleta = Utils.findRequiredViewAsType(source, R.id.pimvverpantallacompleta, "field '_pimvVerPantallaCompleta'", ProportionalImageView.class);
        target._pimvEliminarTicket = Utils.findRequiredViewAsType(source, R.id.pimveliminarticket, "field '_pimvEliminarTicket'", ProportionalImageView.class);
    }

    @Override
    public void unbind() {
        ListadoCompraTicketHolder target = this.target;
        // A second call fails here, because the first call cleared target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // After this, the holder's view fields read as null, so row code must not touch them once
        // unbound.
        target._cvCompraTicket = null;
        target._tvFolioTicket = null;
        target._pbProgress = null;
        target._pimvSeeDetails = null;
        target._pimvTicket = null;
        target._pimvVerPantallaCompleta = null;
        target._pimvEliminarTicket = null;
    }
}
