/*
 * Keeps the four views of one option row, looked up once when the row is created, so filling a row
 * for a position only has to set their content.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;


/**
 * Holder para la lista que muestra las opciones del lugar de compra
 *
 */
public class ListadoLugaresCompraHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rlopcionseleccionada) public RelativeLayout _rlOpcionSeleccionada;
    @BindView(R.id.tvid) public TextView _tvId;
    @BindView(R.id.tvtextodescriptivo) public TextView _tvTextoDescriptivo;
    @BindView(R.id.pimvadddata) public ProportionalImageView _pimvAddData;

    public ListadoLugaresCompraHolder(View itemView) {
        super(itemView);
        // Sets the four @BindView fields from itemView; a missing id or a view of another type
        // makes this throw, so no field is left null.
        ButterKnife.bind(this, itemView);
    }

}
