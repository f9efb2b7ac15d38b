/*
 * Row holder for a pending service payment, exposing eight text views that adapters fill directly.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Fila de un pago pendiente por servicio; los mismos ids que PagosTecnicoHolder
 * (tvstatusservicio es _tvDescripcionTotal y tvsubstatusservicio es _tvTotal).
 */
public class PagosTecnicoPendientesHolder extends RecyclerView.ViewHolder {
    /**
     * The fields stay public and non-final because the generated binding class writes them during
     * ButterKnife.bind.
     */
    @BindView(R.id.tvtituloservicio) public TextView _tvTituloServicio;
    @BindView(R.id.tvclienteservicio) public TextView _tvCliente;
    @BindView(R.id.tvdireccionclienteservicio) public TextView _tvDireccion;
    @BindView(R.id.tvfechaservicio) public TextView _tvFecha;
    @BindView(R.id.tvfolio) public TextView _tvFolio;
    @BindView(R.id.tvstatusservicio) public TextView _tvDescripcionTotal;
    @BindView(R.id.tvcantidadporpagar) public TextView _tvCantidadRestante;
    @BindView(R.id.tvsubstatusservicio) public TextView _tvTotal;

    public PagosTecnicoPendientesHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, before any adapter reads the fields; a missing id fails
        // here.
        ButterKnife.bind(this, itemView);
    }
}
