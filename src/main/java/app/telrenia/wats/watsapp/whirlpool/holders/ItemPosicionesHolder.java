/*
 * Row holder for a service entry card. ButterKnife binds the card and three TextViews from the row
 * view.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ItemPosicionesHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cv_codificacion)
    public CardView _cvCodificacion;

    @BindView(R.id.tv_txt_id_servicio_wh)
    public TextView _tvIdServicioWH;

    /**
     * Bound to tv_txt_vc_nombre_wh even though the field name omits the tv prefix.
     */
    @BindView(R.id.tv_txt_vc_nombre_wh)
    public TextView _vcNombreWH;

    @BindView(R.id.tv_txt_vc_status)
    public TextView _vcStatus;


    public ItemPosicionesHolder(View itemView) {
        super(itemView);
        // Runs ItemPosicionesHolder_ViewBinding, which assigns the four annotated fields.
        ButterKnife.bind(this, itemView);
    }
}
