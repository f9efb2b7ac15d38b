package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holder of one used part: part number, quantity and whether it was used (PiezasUtilizadasAdapter).
 */
public class PiezasUtilizadasHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvvcnumparte) public TextView _tvvcNumParte;
    @BindView(R.id.tvcantidadpieza) public TextView _tvCantidadPieza;
    @BindView(R.id.tvseuso) public TextView _tvSeUso;

    public PiezasUtilizadasHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
