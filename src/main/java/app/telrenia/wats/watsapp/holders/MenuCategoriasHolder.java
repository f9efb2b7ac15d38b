/*
 * Keeps one menu category row: a card, a title text view and an image view bound by ButterKnife,
 * plus the row's Context.
 */
package app.telrenia.wats.watsapp.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MenuCategoriasHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cvopcion)
    public CardView _cvOpcion;

    @BindView(R.id.tvtituloopcion)
    public TextView _tvTituloOpcion;

    @BindView(R.id.pivimagenopcion)
    public ProportionalImageView _pivImagenOpcion;

    /**
     * Package-private Context from itemView, readable by other classes in this package.
     */
    Context _ctx;

    public MenuCategoriasHolder(View itemView) {
        super(itemView);
        // Throws if itemView lacks any of the three bound ids.
        ButterKnife.bind(this, itemView);

        _ctx = itemView.getContext();
    }

}
