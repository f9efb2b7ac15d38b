/*
 * Row holder that fills seven public views from itemView at construction: five text views and two
 * image views, all exposed for an adapter to use.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CategoriasItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvnombreitem)
    public TextView _tvNombreItem;
    @BindView(R.id.tvconcepto)
    public TextView _tvConcepto;
    @BindView(R.id.tvpreciototal)
    public TextView _tvPrecioTotal;
    @BindView(R.id.tvpreciounitario)
    public TextView _tvPrecioUnitario;
    @BindView(R.id.imvmenoscantidad)
    public ImageView _imvMenosCantidad;
    @BindView(R.id.tvcantidadproducto)
    public TextView _tvCantidadProducto;
    @BindView(R.id.imvmascantidad)
    public ImageView _imvMasCantidad;

    public CategoriasItemHolder(View itemView) {
        super(itemView);
        // Binds every annotated field from itemView; any id missing from the row layout makes
        // construction throw.
        ButterKnife.bind(this, itemView);
    }
}
