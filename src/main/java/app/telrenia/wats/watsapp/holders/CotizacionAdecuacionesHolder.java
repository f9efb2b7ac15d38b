/*
 * Child row holder for the thoughtbot expandable RecyclerView library. The constructor binds five
 * text views by id. Each time a row is shown, bind copies one
 * ObtenerListadoAdecuacionesExtrasModel into those views.
 */
package app.telrenia.wats.watsapp.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.ObtenerListadoAdecuacionesExtrasModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class CotizacionAdecuacionesHolder extends ChildViewHolder{

    private Context _ctx;

    @BindView(R.id.tvnombreitem)
    public TextView _tvNombreItem;
    @BindView(R.id.tvconcepto)
    public TextView _tvConcepto;
    @BindView(R.id.tvpreciototal)
    public TextView _tvPrecioTotal;
    @BindView(R.id.tvcantidadproducto)
    public TextView _tvCantidadProducto;
    @BindView(R.id.tvpreciounitario)
    public TextView _tvPrecioUnitario;


    public CotizacionAdecuacionesHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        _ctx=itemView.getContext();
    }

    /**
     * bind needs the constructor's Butter Knife binding to have run already, and it needs a
     * non-null model. A null model throws NullPointerException at the first field read.
     * _cantidadACobrar and _precioUnitario pass through String.valueOf, which turns each into its
     * text form before setText receives it.
     */
    public void bind(ObtenerListadoAdecuacionesExtrasModel _listadoAdecuaciones)
    {
        _tvNombreItem.setText(_listadoAdecuaciones._categoriaAdecuacion);
        _tvConcepto.setText(_listadoAdecuaciones._conceptoAdecuacion);
        _tvPrecioTotal.setText(String.valueOf(_listadoAdecuaciones._cantidadACobrar));
        _tvCantidadProducto.setText(_listadoAdecuaciones._cantidadAdecuacion);
        _tvPrecioUnitario.setText(String.valueOf(_listadoAdecuaciones._precioUnitario));
    }

}
