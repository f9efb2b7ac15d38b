/*
 * Holds the views of one payment card: the card itself, labels for concept, payment status,
 * payment date, payment text and total cost, and three buttons. The constructor only binds them
 * through ButterKnife and attaches no click handling.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PagosTecnicoDataHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cv_detalle) public CardView _cvDetalle;
    @BindView(R.id.tv_vc_concepto) public TextView _tvConcepto;
    @BindView(R.id.tv_estatus_pago) public TextView _tvEstatusPago;
    @BindView(R.id.tv_fecha_pago) public TextView _tvFechaPago;
    @BindView(R.id.tv_pago_txt) public TextView _tvPagoTxt;
    @BindView(R.id.tv_f_costo_total) public TextView _tvFCostoTotal;
    @BindView(R.id.btnsubirfactura_xml) public Button _btnSubirFacturaXML;
    @BindView(R.id.btnsubirfactura_pdf) public Button _btnSubirFacturaPDF;
    @BindView(R.id.btnvercomprobantepago) public Button _btnVerComprobantePago;

    public PagosTecnicoDataHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
