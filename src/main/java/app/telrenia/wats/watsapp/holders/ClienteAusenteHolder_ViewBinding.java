/*
 * Butter Knife binder for ClienteAusenteHolder. The constructor resolves six required views inside
 * a row view and writes them into the holder's public fields. unbind clears them exactly once.
 * Like every binder of this form, it keeps the holder only between construction and the first
 * unbind.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClienteAusenteHolder_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until the first unbind, and unbind relies on that null
     * state as its only record of having run.
     */
    private ClienteAusenteHolder target;

    /**
     * If an id is absent from source, or its view is not the requested class,
     * findRequiredViewAsType throws with the quoted field label. The assignments after the failing
     * one are skipped.
     */
    public ClienteAusenteHolder_ViewBinding(ClienteAusenteHolder target, View source) {
        this.target = target;

        target._cvEvidencias = Utils.findRequiredViewAsType(source, R.id.cvevidenciascondiciones, "field '_cvEvidencias'", CardView.class);
        target._tvCondicion = Utils.findRequiredViewAsType(source, R.id.tvvccondicion, "field '_tvCondicion'", TextView.class);
        target._pivEvidencia = Utils.findRequiredViewAsType(source, R.id.pivevidencia, "field '_pivEvidencia'", ProportionalImageView.class);
        target._pbProgress = Utils.findRequiredViewAsType(source, R.id.pbprogress, "field '_pbProgress'", ProgressBar.class);
        target._tvUrl = Utils.findRequiredViewAsType(source, R.id.tvurl, "field '_tvUrl'", TextView.class);
        target._llElementos = Utils.findRequiredViewAsType(source, R.id.llelementos, "field '_llElementos'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClienteAusenteHolder target = this.target;
        // A second unbind fails loudly here rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._cvEvidencias = null;
        target._tvCondicion = null;
        target._pivEvidencia = null;
        target._pbProgress = null;
        target._tvUrl = null;
        target._llElementos = null;
    }
}
