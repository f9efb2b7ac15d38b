/*
 * Caches the six text views of an active-service row, so the adapter can set them for each
 * position without new lookups.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holder de una fila de servicio activo (layout fragment_servicio_activo) para ServicioActivoAdapter.
 */
public class ServicioActivoHolder extends RecyclerView.ViewHolder {

    /**
     * Public and non-final so the generated binding class can assign them.
     */
    @BindView(R.id.tvtituloservicioactivo) public TextView _tvTituloServicioActivo;
    @BindView(R.id.tvfechaservicioactivo) public TextView _tvFechaServicioActivo;
    @BindView(R.id.tvidentificadorstatus) public TextView _tvIdentificadorStatusServicio;
    @BindView(R.id.tvstatus) public TextView _tvStatusServicioActivo;
    @BindView(R.id.tvsubestatus) public TextView _tvSubstatusServicioActivo;
    @BindView(R.id.tvidticket) public TextView _tvIdTicket;

    public ServicioActivoHolder(View view) {
        super(view);
        // Bind runs once per holder; recycled holders keep these references across positions.
        ButterKnife.bind(this, view);
    }
}
