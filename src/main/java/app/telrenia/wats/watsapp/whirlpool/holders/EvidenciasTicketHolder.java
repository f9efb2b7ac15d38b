/*
 * Row holder for an evidence card. ButterKnife fills the card, image, name, date, id text and
 * progress bar fields, and the holder also keeps the row's Context for code in the same package.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class EvidenciasTicketHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cvevidenciaticket) public CardView _cvEvidenciaTicket;
    @BindView(R.id.pivevidencia) public ProportionalImageView _pivEvidencia;
    @BindView(R.id.tvnombreimagen)  public TextView _tvNombreImagen;
    @BindView(R.id.tvfecharegistro) public  TextView _tvFechaRegistro;
    @BindView(R.id.tvidimagen)  public TextView _tvIdImagen;
    @BindView(R.id.pbprogress)  public ProgressBar _pbProgress;
    /**
     * Package-private; taken from the item view, so it is the context that the row view was
     * created with.
     */
    Context _ctx;


    public EvidenciasTicketHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Uses only the itemView parameter, so its order relative to bind() does not matter.
        _ctx = itemView.getContext();
    }

}
