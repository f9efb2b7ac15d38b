/*
 * Keeps the views of one quotation row in a RecyclerView: a card, ten text views and a button.
 * ButterKnife binds them in the constructor. The fields are public, so whatever code fills a row
 * writes to them directly.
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

public class ListadoCotizacionesHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cvcotizacion)
    public CardView _cvCotizacion;

    @BindView(R.id.tvservicio)
    public TextView _tvServicio;

    @BindView(R.id.tvdescripcion)
    public TextView _tvDescripcion;

    @BindView(R.id.tvdatoscliente)
    public TextView _tvDatosCliente;

    @BindView(R.id.tvdatosdireccion)
    public TextView _tvDatosDireccion;

    @BindView(R.id.tvmodelo)
    public TextView _tvModelo;

    @BindView(R.id.tvcantidad)
    public TextView _tvCantidad;

    @BindView(R.id.tvmanoobramin)
    public TextView _tvManoObraMin;

    @BindView(R.id.tvmanoobramax)
    public TextView _tvManoObraMax;

    @BindView(R.id.tvmaterialmin)
    public TextView _tvMaterialMin;

    @BindView(R.id.tvmaterialmax)
    public TextView _tvMaterialMax;

    @BindView(R.id.btnticketcompra)
    public Button _btnTicketCompra;

    public ListadoCotizacionesHolder(View itemView) {
        super(itemView);
        // Must follow super so itemView is set. Every field stays null until this call, which
        // throws if the layout lacks any bound id.
        ButterKnife.bind(this, itemView);
    }
}
