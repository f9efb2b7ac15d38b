/*
 * Keeps the views of one ticket row in a RecyclerView list: a card, a text label, a progress bar
 * and four image views. ButterKnife fills them when the holder is built, and the holder also keeps
 * the row's Context.
 */
package app.telrenia.wats.watsapp.holders;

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

public class ListadoCompraTicketHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cvcompraticket)
    public CardView _cvCompraTicket;

    @BindView(R.id.tvfolioticket)
    public TextView _tvFolioTicket;

    @BindView(R.id.pbprogress)
    public ProgressBar _pbProgress;

    @BindView(R.id.pimvseedetails)
    public ProportionalImageView _pimvSeeDetails;

    @BindView(R.id.pimvtikcet)
    public ProportionalImageView _pimvTicket;

    @BindView(R.id.pimvverpantallacompleta)
    public ProportionalImageView _pimvVerPantallaCompleta;

    @BindView(R.id.pimveliminarticket)
    public ProportionalImageView _pimvEliminarTicket;

    /**
     * Set once from itemView in the constructor. It is private, so only this class can read it.
     */
    private Context _ctx;

    public ListadoCompraTicketHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView. This throws if the layout lacks any of the
        // seven ids.
        ButterKnife.bind(this, itemView);
        _ctx = itemView.getContext();
    }
}
