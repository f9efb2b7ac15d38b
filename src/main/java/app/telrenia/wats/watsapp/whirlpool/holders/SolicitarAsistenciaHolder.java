/*
 * Keeps the views of one row: a card, a condition text, an evidence image, a progress bar, a URL
 * text and a container of elements. The constructor binds them and then hides the condition and
 * URL texts, so each new row starts with those two gone until an adapter makes them visible.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holder para la lista de condiciones, evidencias y elementos de solicitar asistencia
 *
 */
public class SolicitarAsistenciaHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cvevidenciascondiciones) public CardView _cvEvidencias;
    @BindView(R.id.tvvccondicion) public TextView _tvCondicion;
    @BindView(R.id.pivevidencia) public ProportionalImageView _pivEvidencia;
    @BindView(R.id.pbprogress) public ProgressBar _pbProgress;
    @BindView(R.id.tvurl) public TextView _tvUrl;
    @BindView(R.id.llelementos) public LinearLayout _llElementos;
    private Context _ctx;

    public SolicitarAsistenciaHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Context of the row view, kept for the life of the holder.
        _ctx = itemView.getContext();
        // Only valid after bind above; before it _tvCondicion and _tvUrl are null and these calls
        // would throw NullPointerException.
        _tvCondicion.setVisibility(View.GONE);
        _tvUrl.setVisibility(View.GONE);
    }

}
