/*
 * Shows a technician's reviews in a RecyclerView. Each row is inflated from the review item layout
 * into a RatingsTecnicoHolder. Binding fills in the comment, star rating, service title and a date
 * that UtilsMaster converts from the stored epoch value.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.RatingsTecnicoHolder;
import app.telrenia.wats.watsapp.models.RatingsTecnicoModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import java.util.List;

public class RatingsTecnicoAdapter extends RecyclerView.Adapter<RatingsTecnicoHolder> {

    private List<RatingsTecnicoModel> _listaRatingsTecnico;
    private Context _ctx;
    /**
     * Holds only the date text of the most recent bind, since every call to onBindViewHolder
     * overwrites it.
     */
    private String _fechaReview = "";

    public RatingsTecnicoAdapter(List<RatingsTecnicoModel> _listaRatingsTecnico, Context _ctx) {
        this._listaRatingsTecnico = _listaRatingsTecnico;
        this._ctx = _ctx;
    }

    @Override
    public RatingsTecnicoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_review_tecnico, parent, false);
        return new RatingsTecnicoHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final RatingsTecnicoHolder holder, final int position) {
        RatingsTecnicoModel _objRatings = _listaRatingsTecnico.get(position);
        holder._tvVcComentario.setText(_objRatings.get_vcComentarios());
        // The score passes through its string form into a float; for example 4 becomes "4" and
        // then 4.0f. A value that does not parse as a number throws NumberFormatException.
        holder._rbRating.setRating(Float.parseFloat(String.valueOf(_objRatings.get_iCalificacion())));
        holder._tvVcTituloServicio.setText(_objRatings.get_vcTituloServicio());
        // A new UtilsMaster is created for each bind just to convert the epoch registration value
        // into display text.
        _fechaReview = new UtilsMaster().convertEpochToDate(_objRatings.get_dtRegistro());
        holder._tvFechaReview.setText(_fechaReview);

    }

    @Override
    public int getItemCount() {
        return _listaRatingsTecnico.size();
    }

}
