/*
 * Holds six text views for one payment detail line: service, full name, concept, ticket folio,
 * external ticket folio and amount. The constructor binds them through ButterKnife; the holder
 * itself sets no text and no listeners.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PagosTecnicoDataDetalleHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_servicio) public TextView _tvServicio;
    @BindView(R.id.tv_nombre_completo) public TextView _tvNombreCompleto;
    @BindView(R.id.tv_concepto) public TextView _tvConcepto;
    @BindView(R.id.tv_folio_ticket) public TextView _tvFolioTicket;
    @BindView(R.id.tv_folio_ticket_ext) public TextView _tvFolioTicketExt;
    @BindView(R.id.tv_monto) public TextView _tvMonto;

    public PagosTecnicoDataDetalleHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
