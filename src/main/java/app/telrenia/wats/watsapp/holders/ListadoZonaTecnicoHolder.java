/*
 * Keeps one selectable zone row: a layout, two text views and an image view. The ids are the same
 * as those in ListadoModelosArticuloHolder, ListadoOpcionesCotizacionHolder and
 * ListadoServicioTecnicoHolder.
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

public class ListadoZonaTecnicoHolder extends RecyclerView.ViewHolder{

    public ListadoZonaTecnicoHolder(View itemView) {
        super(itemView);
        // Throws if itemView lacks any of the four bound ids.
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
