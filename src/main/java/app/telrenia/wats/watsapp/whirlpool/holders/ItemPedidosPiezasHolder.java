/*
 * Row holder for a parts order card. ButterKnife fills the card, a detail image and six TextViews
 * from the row view.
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

public class ItemPedidosPiezasHolder extends RecyclerView.ViewHolder {
    /**
     * Outer card of the row; other code can find the row through this field.
     */
    @BindView(R.id.cv_pedido_pieza)
    public CardView _cvPedidoPieza;

    @BindView(R.id.imvDetalle)
    public ImageView _imvDetalle;

    @BindView(R.id.tv_txt_pedido_pieza_wh)
    public TextView _tvTextPedidoPiezaWH;

    @BindView(R.id.tv_txt_descripcion)
    public TextView _tvTxtDescripcion;

    @BindView(R.id.tv_i_tipo)
    public TextView _tvITipo;

    /**
     * The field name includes "Id" but the bound id is tv_externo_wh, so search by id when tracing
     * this widget.
     */
    @BindView(R.id.tv_externo_wh)
    public TextView _tvIdExternoWH;

    @BindView(R.id.tv_estado_aprobacion_wh)
    public TextView _tvIdEstadoAprobacionWH;

    @BindView(R.id.tv_dt_registro)
    public TextView _tvDTRegistro;

    public ItemPedidosPiezasHolder(View itemView) {
        super(itemView);
        // Delegates to ItemPedidosPiezasHolder_ViewBinding for all eight fields.
        ButterKnife.bind(this, itemView);
    }
}
