/*
 * Holds the description and id text views of one promotion card, so an adapter can set them
 * without repeated view lookups.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Tarjeta de una promocion del carrusel (fragment_promociones): descripcion e id.
 */
public class PromocionesHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvdescripcionpromocion)
    public TextView _tvDescripcionPromocion;
    @BindView(R.id.tvidpromocion)
    public TextView _tvIdPromocion;

    public PromocionesHolder(View itemView) {
        super(itemView);
        // Fills both fields from itemView; a missing id throws here.
        ButterKnife.bind(this, itemView);
    }
}
