/*
 * Holds the views of one service card in a technician payments list: title, client, address, date,
 * folio, ticket id and three amount or status labels. The constructor binds them through
 * ButterKnife, keeps the item view's context and sets a click listener on the card that only shows
 * a short toast.
 */
package app.telrenia.wats.watsapp.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PagosTecnicoHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.cvservicio) public CardView _cvServicio;
    @BindView(R.id.tvtituloservicio) public TextView _tvTituloServicio;
    @BindView(R.id.tvclienteservicio) public TextView _tvCliente;
    @BindView(R.id.tvdireccionclienteservicio) public TextView _tvDireccion;
    @BindView(R.id.tvfechaservicio) public TextView _tvFecha;
    @BindView(R.id.tvfolio) public TextView _tvFolio;
    @BindView(R.id.tvidticket) public TextView _tvIdTicket;
    /**
     * Field names and ids differ here: _tvDescripcionTotal gets the view with id tvstatusservicio
     * and _tvTotal the one with id tvsubstatusservicio.
     */
    @BindView(R.id.tvstatusservicio) public TextView _tvDescripcionTotal;
    @BindView(R.id.tvcantidadporpagar) public TextView _tvCantidadRestante;
    @BindView(R.id.tvsubstatusservicio) public TextView _tvTotal;

    Context _ctx;

    public PagosTecnicoHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
        _ctx = itemView.getContext();

        _cvServicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Toast.makeText(_ctx, "Cardview click pagados", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
