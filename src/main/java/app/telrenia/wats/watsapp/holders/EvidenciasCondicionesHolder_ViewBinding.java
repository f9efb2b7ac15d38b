/*
 * Butter Knife binder for EvidenciasCondicionesHolder. The constructor resolves nine required
 * views in source by resource id, casts each to its field's declared class and stores it in the
 * holder. unbind clears every one of those fields. A binder can be unbound only once.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EvidenciasCondicionesHolder_ViewBinding implements Unbinder {
    /**
     * This is non-null until the first unbind. unbind checks it and then clears it.
     */
    private EvidenciasCondicionesHolder target;

    /**
     * Each lookup throws, naming its field, when the id is missing or the view is not the
     * requested class. Fields after a failing lookup are not assigned.
     */
    public EvidenciasCondicionesHolder_ViewBinding(EvidenciasCondicionesHolder target, View source) {
        this.target = target;

        target._cvEvidenciasCondiciones = Utils.findRequiredViewAsType(source, R.id.cvevidenciascondiciones, "field '_cvEvidenciasCondiciones'", CardView.class);
        target._tvCondicion = Utils.findRequiredViewAsType(source, R.id.tvvccondicion, "field '_tvCondicion'", TextView.class);
        target._pivEvidencia = Utils.findRequiredViewAsType(source, R.id.pivevidencia, "field '_pivEvidencia'", ProportionalImageView.class);
        target._pbProgress = Utils.findRequiredViewAsType(source, R.id.pbprogress, "field '_pbProgress'", ProgressBar.class);
        target._tvUrl = Utils.findRequiredViewAsType(source, R.id.tvurl, "field '_tvUrl'", TextView.class);
        target._llElementos = Utils.findRequiredViewAsType(source, R.id.llelementos, "field '_llElementos'", LinearLayout.class);
        target._btnReintentar = Utils.findRequiredViewAsType(source, R.id.btn_reintentar, "field '_btnReintentar'", Button.class);
        // _tvIStatusEvidencia is cast to ImageView because that is its declared type, not because
        // of its prefix. If the layout changes that id to another view class, this lookup throws.
        target._tvIStatusEvidencia = Utils.findRequiredViewAsType(source, R.id.tv_i_status_evidencia, "field '_tvIStatusEvidencia'", ImageView.class);
        target._tvVcValorCondicion = Utils.findRequiredViewAsType(source, R.id.tv_vc_valor_condicion, "field '_tvVcValorCondicion'", TextView.class);
    }

    @Override
    public void unbind() {
        EvidenciasCondicionesHolder target = this.target;
        // A repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._cvEvidenciasCondiciones = null;
        target._tvCondicion = null;
        target._pivEvidencia = null;
        target._pbProgress = null;
        target._tvUrl = null;
        target._llElementos = null;
        target._btnReintentar = null;
        target._tvIStatusEvidencia = null;
        target._tvVcValorCondicion = null;
    }
}
