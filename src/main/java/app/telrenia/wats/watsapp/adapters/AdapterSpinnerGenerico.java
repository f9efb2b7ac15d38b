/*
 * Spinner adapter over generic id/text items that also reports each drawn item to a host callback.
 * Every getView call inflates a fresh row, fills the id and text, and reveals an add-data icon for
 * an item whose id is -1. It then calls obtenerDatosSpinner with that item's id and text and the
 * contextoData given at construction. getDropDownView delegates to getView, so drop-down rows
 * trigger the same callback.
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

public class AdapterSpinnerGenerico extends BaseAdapter {
    private Context _contexto;
    private ArrayList<ItemsSpinnerGenericoModel> _listaItemsSpinnerGenericoModel;
    private LayoutInflater _inflater;
    private ActivityCommunicatorSpinner _activityCommunicator;
    TextView _tvId, _tvTextoDescriptivo;
    ProportionalImageView _pimvAddData;
    private int _idTipo;
    private int _id = 0;
    private String _data = "";
    /**
     * Caller-supplied value passed back unchanged with every callback.
     */
    private int _contextoData = 0;

    public interface ActivityCommunicatorSpinner {

        /**
         * Called from getView with the id and text of the item just drawn, plus the adapter's
         * contextoData.
         */
        void obtenerDatosSpinner(int id, String data, int contextoData);

    }

    public AdapterSpinnerGenerico(Context contexto,
                                  ArrayList<ItemsSpinnerGenericoModel> listaItemsSpinnerGenericoModel,
                                  ActivityCommunicatorSpinner activityCommunicator, int contextoData) {
        this._contexto = contexto;
        this._listaItemsSpinnerGenericoModel = listaItemsSpinnerGenericoModel;
        _inflater = LayoutInflater.from(contexto);
        _activityCommunicator = activityCommunicator;
        _contextoData = contextoData;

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
    public ItemsSpinnerGenericoModel getItem(int position) {
        // Returns null for an empty list or a negative position; a position at or past the size
        // still reaches get and throws IndexOutOfBoundsException.
        return _listaItemsSpinnerGenericoModel.size() > 0 && position > -1 ?
                _listaItemsSpinnerGenericoModel.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemsSpinnerGenericoModel itemsSpinnerGenericoModel = _listaItemsSpinnerGenericoModel.get(position);
        // A new row is inflated on every call and convertView is not used; with a null parent, the
        // layout params from the XML root are not applied.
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
        // These fields hold only the last drawn item, because each getView call overwrites them.
        _id = itemsSpinnerGenericoModel.get_id();
        _data = itemsSpinnerGenericoModel.get_textoDescriptivo();
        // Fires each time a row is drawn, drop-down rows included, not only when the user picks an
        // item.
        _activityCommunicator.obtenerDatosSpinner(_id, _data, _contextoData);

        return vistaItem;
    }
}
