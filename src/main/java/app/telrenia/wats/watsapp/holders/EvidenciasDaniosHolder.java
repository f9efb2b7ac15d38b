/*
 * Holds the views of one RecyclerView item: an image, a second image, an id text, a card and a
 * progress bar. ButterKnife fills them in the constructor from the item view, and the item's
 * Context is kept too.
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

public class EvidenciasDaniosHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.pimvevidencia)
    public ProportionalImageView _pivEvidencia;
    @BindView(R.id.pimveliminar)
    public ProportionalImageView _pimvEliminar;
    @BindView(R.id.tvidevidencia)
    public TextView _tvIdEvidencia;
    @BindView(R.id.cvevidencia)
    public CardView _cvEvidencia;
    @BindView(R.id.pbprogress)
    public ProgressBar _pbProgress;

    Context _ctx;

    public EvidenciasDaniosHolder(View view) {
        super(view);
        // Binding follows super(view) and comes before any field is read; a layout missing one of
        // the five ids makes bind throw.
        ButterKnife.bind(this, view);
        // Taken from the item view, so it is the Context the layout was inflated with.
        _ctx = view.getContext();
    }
}
