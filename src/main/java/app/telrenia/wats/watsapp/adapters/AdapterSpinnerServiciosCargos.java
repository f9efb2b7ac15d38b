/*
 * Spinner adapter for generic items that adds a price column. Each row, built from
 * fragment_spinner_servicios_cargos, shows the item's id, its text and its get_precio value.
 * Drop-down rows reuse getView, and getItem returns the position rather than the model.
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

import java.util.ArrayList;

public class AdapterSpinnerServiciosCargos extends BaseAdapter {
    private Context _contexto;
    /**
     * Public and read on every getCount and getView call.
     */
    public ArrayList<ItemsSpinnerGenericoModel> _listaItemsSpinnerGenericoModel;
    LayoutInflater _inflater;
    /**
     * Overwritten on each getView call, so these refer only to the row built last.
     */
    TextView _tvId, _tvTextoDescriptivo, _tvPrecio;

    public AdapterSpinnerServiciosCargos(Context contexto, ArrayList<ItemsSpinnerGenericoModel> listaItemsSpinnerGenericoModel) {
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemsSpinnerGenericoModel itemsSpinnerGenericoModel = _listaItemsSpinnerGenericoModel.get(position);
        // Inflates a fresh row on every call; convertView is not reused.
        View vistaItem = _inflater.inflate(R.layout.fragment_spinner_servicios_cargos, null);

        _tvId = vistaItem.findViewById(R.id.tvid);
        _tvTextoDescriptivo = vistaItem.findViewById(R.id.tvtextodescriptivo);
        _tvPrecio = vistaItem.findViewById(R.id.tvprecio);

        _tvId.setText(String.valueOf(itemsSpinnerGenericoModel.get_id()));
        _tvTextoDescriptivo.setText(itemsSpinnerGenericoModel.get_textoDescriptivo());
        // String.valueOf shows the raw price with no currency or decimal formatting.
        _tvPrecio.setText(String.valueOf(itemsSpinnerGenericoModel.get_precio()));

        return vistaItem;
    }
}
