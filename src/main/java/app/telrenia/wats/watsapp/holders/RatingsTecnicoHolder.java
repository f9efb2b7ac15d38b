/*
 * Keeps the comment, star rating, service title and review date views of one review row for an
 * adapter to fill.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Fila de una resena del tecnico (fragment_item_review_tecnico): comentario, estrellas, servicio y fecha.
 */
public class RatingsTecnicoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvvccomentario)
    public TextView _tvVcComentario;
    /**
     * The only non-text view; the generated binding requires a RatingBar under this id.
     */
    @BindView(R.id.rbrating)
    public RatingBar _rbRating;
    @BindView(R.id.tvvctituloservicio)
    public TextView _tvVcTituloServicio;
    @BindView(R.id.tvfechareview)
    public TextView _tvFechaReview;

    public RatingsTecnicoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
