/*
 * Spinner adapter that shows generic id/text items in the same row layout as
 * AdapterSpinnerGenerico, but with no host callback. Each row is inflated anew, shows the item's
 * id and text, and reveals the add-data icon for an item with id -1. Drop-down rows reuse getView.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import java.util.ArrayList;

public class AdapterSpinnerGenericoCanalCompra extends BaseAdapter {
    private Context _contexto;
    /**
     * Public, and getCount reads it on each call, so callers can change the items and have them
     * show after notifyDataSetChanged.
     */
    public ArrayList<ItemsSpinnerGenericoModel> _listaItemsSpinnerGenericoModel;
    LayoutInflater _inflater;
    TextView _tvId, _tvTextoDescriptivo;
    ProportionalImageView _pimvAddData;
    /**
     * Holds the id of the row drawn most recently; getView overwrites it on each call.
     */
    private int _idTipo;

    public AdapterSpinnerGenericoCanalCompra(Context contexto, ArrayList<ItemsSpinnerGenericoModel> listaItemsSpinnerGenericoModel) {
        this._contexto = contexto;
        this._listaItemsSpinnerGenericoModel = listaItemsSpinnerGenericoModel;
        _inflater = LayoutInflater.from(contexto);
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return getView(i, view, viewGroup);
    }

    @Override
    public int getCount() {
        return _listaItemsSpinnerGenericoModel.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, rather than the model; to get the
        // item, callers must index _listaItemsSpinnerGenericoModel.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemsSpinnerGenericoModel itemsSpinnerGenericoModel = _listaItemsSpinnerGenericoModel.get(position);
        // Inflates a new row on every call instead of reusing convertView.
        View vistaItem = _inflater.inflate(R.layout.fragment_spinner_tipo_canal_compra, null);

        _tvId = vistaItem.findViewById(R.id.tvid);
        _tvTextoDescriptivo = vistaItem.findViewById(R.id.tvtextodescriptivo);

        _tvId.setText(String.valueOf(itemsSpinnerGenericoModel.get_id()));
        _tvTextoDescriptivo.setText(itemsSpinnerGenericoModel.get_textoDescriptivo());

        _idTipo = _listaItemsSpinnerGenericoModel.get(position).get_id();

        // An item with id -1 shows the add-data icon
        if (_idTipo == -1) {
            _pimvAddData = vistaItem.findViewById(R.id.pimvadddata);
            _pimvAddData.setVisibility(View.VISIBLE);
        }

        return vistaItem;
    }
}
