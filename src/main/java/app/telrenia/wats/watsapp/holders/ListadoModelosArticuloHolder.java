/*
 * Keeps the views of one selectable list row: a layout, two text views and an image view, bound by
 * ButterKnife.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ListadoModelosArticuloHolder extends RecyclerView.ViewHolder{

    public ListadoModelosArticuloHolder(View itemView) {
        super(itemView);
        // Fills the fields declared below; declaration order does not matter. Throws if any of the
        // four ids is missing.
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.rlopcionseleccionada)
    public RelativeLayout _rlOpcionSeleccionada;

    @BindView(R.id.tvid)
    public TextView _tvId;

    @BindView(R.id.tvtextodescriptivo)
    public TextView _tvTextoDescriptivo;

    @BindView(R.id.pimvadddata)
    public ProportionalImageView _pimvAddData;
}
