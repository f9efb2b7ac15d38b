/*
 * Fills a selection popup with purchase places and reports the one the user taps. Each row shows
 * the item's id and text with the add icon hidden. A tap hands the item to the
 * ActivityCommunicatorObjetos callback and then dismisses the owning PopupListadoLugaresCompra.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupListadoLugaresCompra;
import app.telrenia.wats.watsapp.whirlpool.holders.ListadoLugaresCompraHolder;

import java.util.ArrayList;

public class ListadoLugaresCompraAdapter extends RecyclerView.Adapter<ListadoLugaresCompraHolder> {

    private Context _ctx;
    private ArrayList<ItemsSpinnerGenericoModel> _listaLugaresCompra;
    private ActivityCommunicatorObjetos _activityCommunicator;
    /**
     * Popup that owns this list; it is dismissed after a selection is delivered.
     */
    private PopupListadoLugaresCompra _popup;

    public ListadoLugaresCompraAdapter(Context ctx, ArrayList<ItemsSpinnerGenericoModel> listaLugaresCompra,
                                       ActivityCommunicatorObjetos ac, PopupListadoLugaresCompra popup) {
        this._ctx = ctx;
        this._listaLugaresCompra = listaLugaresCompra;
        this._activityCommunicator = ac;
        this._popup = popup;
    }

    @Override
    public ListadoLugaresCompraHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_opciones, parent, false);
        return new ListadoLugaresCompraHolder(view);
    }

    @Override
    public void onBindViewHolder(ListadoLugaresCompraHolder holder, int position) {
        final ItemsSpinnerGenericoModel _listaModel = _listaLugaresCompra.get(position);

        // The item layout carries an add icon; hiding it leaves each row as a plain selectable
        // option.
        holder._pimvAddData.setVisibility(View.GONE);
        holder._tvId.setText(String.valueOf(_listaModel.get_id()));
        holder._tvTextoDescriptivo.setText(_listaModel.get_textoDescriptivo());

        holder._rlOpcionSeleccionada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback a tap does nothing and the popup stays open. The callback
                // runs before dismiss, so it receives the item while the popup is still showing.
                if(_activityCommunicator != null) {
                    _activityCommunicator.obtenerObjetoLugarCompra(_listaModel);
                    _popup.dismiss();
                }
            }
        });
    }

    @Override
    public int getItemCount() { return _listaLugaresCompra.size(); }

    /**
     * Implemented by the code that opens the popup, to receive the chosen place; it is called once
     * per tap with the row's own model object.
     */
    public interface ActivityCommunicatorObjetos {
        public void obtenerObjetoLugarCompra(ItemsSpinnerGenericoModel listaModel);
    }
}
