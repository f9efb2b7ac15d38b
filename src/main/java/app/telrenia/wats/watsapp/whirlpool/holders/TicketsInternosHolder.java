/*
 * Keeps the seven views of one ticket list row: a card, four text fields for detail, folio, model
 * and date, an hour text and a ProportionalImageView, all looked up once when the row is created.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TicketsInternosHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cv_ticket_interno) public CardView _cvTicketInterno;
    @BindView(R.id.tv_detalle) public TextView _tvDetalle;
    @BindView(R.id.tv_folio) public TextView  _tvFolio;
    @BindView(R.id.tv_modelo) public TextView _tvModelo;
    @BindView(R.id.tv_fecha_ticket) public TextView _tvFechaTicket;
    @BindView(R.id.tv_hora_ticket) public TextView _tvHoraTicket;
    @BindView(R.id.piv_verificar_producto) public ProportionalImageView _pivVerificarProducto;
    public TicketsInternosHolder(View itemView) {
        super(itemView);
        // Sets all seven @BindView fields from itemView; a missing id or a view of another type
        // throws here, so no field is left null.
        ButterKnife.bind(this, itemView);
    }

}
