/*
 * Keeps the views of one quotation summary row: three text views and a button bound by
 * ButterKnife, plus the row's Context.
 */
package app.telrenia.wats.watsapp.holders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ListadoCotizacionesTicketHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_datos_cotizacion)
    public TextView _tvDatosCotizacion;

    @BindView(R.id.tv_total_cotizacion)
    public  TextView _tvTotalCotizacion;

    @BindView(R.id.tv_status_cotizacion)
    public TextView _tvEstatusCotizacion;

    @BindView(R.id.btnircotizacion)
    public Button _btnIrCotizacion;

    /**
     * Package-private, so other classes in this package can read it from the holder.
     */
    Context _ctx;

    public ListadoCotizacionesTicketHolder(View itemView) {
        super(itemView);
        // Taken before binding, which is harmless because getContext reads only itemView, not the
        // bound fields.
        _ctx = itemView.getContext();
        ButterKnife.bind(this, itemView);

    }
}
