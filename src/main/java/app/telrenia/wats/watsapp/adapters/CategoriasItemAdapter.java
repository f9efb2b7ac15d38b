package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.CategoriasItemHolder;
import app.telrenia.wats.watsapp.models.CostoExtraCategoriasModel;

import java.util.List;
import java.util.Locale;

/**
 * Shows extra-cost items with plus and minus buttons that keep each row's quantity in its model
 * and show the quantity and total in the row's text views.
 */
public class CategoriasItemAdapter extends RecyclerView.Adapter<CategoriasItemHolder> {

    private List<CostoExtraCategoriasModel> _listaExtraCategorias;
    private Context _contexto;
    /**
     * There is one working counter for the whole adapter; each click reloads it from the quantity
     * shown in its own row.
     */
    private int _contadorItems = 0;
    private int _actualContadorTotal = 0;
    private float _actual;
    private float _resultado;
    private float _total;
    private String _precioTotal;
    private String _precioUnitario;
    private float _precioUnitarioConvertido;

    public CategoriasItemAdapter(Context _contexto, List<CostoExtraCategoriasModel> _listaExtraCategorias)
    {
        this._contexto = _contexto;
        this._listaExtraCategorias = _listaExtraCategorias;
    }

    @Override
    public CategoriasItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_itemscategoria,parent,false);
        return new CategoriasItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoriasItemHolder holder, int position)
    {
        CostoExtraCategoriasModel _costoExtraModel = _listaExtraCategorias.get(position);

        holder._tvNombreItem.setText(_costoExtraModel.get_nombreCategoria());
        holder._tvConcepto.setText(_costoExtraModel.get_concepto());
        holder._tvPrecioUnitario.setText("c/u: $" + String.valueOf(_costoExtraModel.get_precio()));
        // The price is turned into a float through its string form for the click handlers; each
        // bind overwrites it, so the handlers keep this row's copy.
        _precioUnitario = String.valueOf(_costoExtraModel.get_precio());
        _precioUnitarioConvertido = Float.parseFloat(_precioUnitario);
        final float _precioFila = _precioUnitarioConvertido;
        // A recycled row shows this item's own quantity and total, not the previous item's.
        holder._tvCantidadProducto.setText(String.valueOf(_costoExtraModel.get_cantidad()));
        holder._tvPrecioTotal.setText(String.format(Locale.US, "%.2f", _precioFila * _costoExtraModel.get_cantidad()));

        holder._imvMenosCantidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _actualContadorTotal = Integer.parseInt(holder._tvCantidadProducto.getText().toString());

                _contadorItems = _actualContadorTotal - 1;

                // The counter is decremented before this check, so the row changes only while the
                // new value is zero or more.
                if (_contadorItems >= 0)
                {
                    holder._tvCantidadProducto.setText(String.valueOf(_contadorItems));
                    _costoExtraModel.set_cantidad(_contadorItems);
                    // The total is read back from the text view, so the shown text must parse as a
                    // float; e.g. "37.50" minus 12.5 gives "25.00".
                    _actual = Float.parseFloat(holder._tvPrecioTotal.getText().toString());
                    _resultado = _actual - _precioFila;

                    holder._tvPrecioTotal.setText(String.format(Locale.US, "%.2f", _resultado));
                }

            }
        });

        holder._imvMasCantidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _contadorItems = Integer.parseInt(holder._tvCantidadProducto.getText().toString()) + 1;
                holder._tvCantidadProducto.setText(String.valueOf(_contadorItems));
                _costoExtraModel.set_cantidad(_contadorItems);

                // The total is recomputed from scratch, e.g. 12.5 × 3 = 37.50, and formatted to
                // two decimals.
                _total = _precioFila * _contadorItems;
                holder._tvPrecioTotal.setText(String.format(Locale.US, "%.2f", _total));
            }
        });
    }

    @Override
    public int getItemCount() {
        return _listaExtraCategorias.size();
    }
}
