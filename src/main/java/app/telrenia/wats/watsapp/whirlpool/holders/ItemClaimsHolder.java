/*
 * Row holder for a claim card. ButterKnife fills the card, a detail image and five TextViews from
 * the row view when the holder is built.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ItemClaimsHolder extends RecyclerView.ViewHolder {
    /**
     * Outer card of the row, bound by the id cv_claim.
     */
    @BindView(R.id.cv_claim)
    public CardView _cvClaim;

    @BindView(R.id.imvDetalle)
    public ImageView _imvDetalle;

    @BindView(R.id.tv_txt_id_claim_wh)
    public TextView _tvTextIdClaimWH;

    /**
     * Four status texts, each bound to its own id under the row view.
     */
    @BindView(R.id.tv_id_estado_determinacion_precio_wh)
    public TextView _tvIdEstadoDeterminacionPrecioWH;

    @BindView(R.id.tv_id_estado_aprobacion_wh)
    public TextView _tvIdEstadoAprobacionWH;

    @BindView(R.id.tv_id_estado_cancelacion_wh)
    public TextView _tvIdEstadoCancelacionWH;

    @BindView(R.id.tv_id_estado_transferencia_wh)
    public TextView _tvIdEstadoTransferenciaWH;


    public ItemClaimsHolder(View itemView) {
        super(itemView);
        // Runs ItemClaimsHolder_ViewBinding, which assigns all seven annotated fields or throws if
        // any is missing.
        ButterKnife.bind(this, itemView);
    }
}
