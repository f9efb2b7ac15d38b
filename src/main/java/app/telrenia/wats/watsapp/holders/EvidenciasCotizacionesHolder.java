/*
 * RecyclerView row holder that uses Butter Knife to bind three views by resource id: a card, a
 * progress bar and a ProportionalImageView. It also records the row's Context.
 */
package app.telrenia.wats.watsapp.holders;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class EvidenciasCotizacionesHolder extends RecyclerView.ViewHolder{
    private Context _ctx;
    @BindView(R.id.cvevidenciaticket)
    public CardView _cvEvidenciaTicket;
    @BindView(R.id.pbprogress)
    public ProgressBar _pbProgress;
    @BindView(R.id.pivevidencia)
    public ProportionalImageView _pivEvidencia;




    public EvidenciasCotizacionesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The Context is read from itemView after binding, and it stays with the holder
            // however many times the holder is rebound.
            _ctx=itemView.getContext();

        }


}
