/*
 * Holds the image and registration-date text of one RecyclerView item, bound by ButterKnife from
 * the item view in the constructor, and keeps the item's Context.
 */
package app.telrenia.wats.watsapp.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class EvidenciasHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.pivevidencia)
    public ProportionalImageView _pivEvidencia;
    @BindView(R.id.tvfecharegistro)
    public TextView _tvFechaRegistro;

    Context _ctx;

    public EvidenciasHolder(View view) {
        super(view);
        // Runs after super(view) so itemView is set; throws if either id is missing from the
        // layout.
        ButterKnife.bind(this, view);
        this._ctx = view.getContext();
    }
}
