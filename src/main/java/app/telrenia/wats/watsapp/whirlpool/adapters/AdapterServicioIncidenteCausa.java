/*
 * Backs a Spinner with generic items that each carry an id, a description and a code, together
 * with a category number given at construction. When the list is empty the spinner still reports
 * one row and draws a bare layout for it. Every call to getView inflates a fresh row, so a reused
 * convertView never carries state from another item. An item with id -1 also shows an extra image
 * view. Each getView call overwrites the id, text and code fields with the item it just drew.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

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

public class AdapterServicioIncidenteCausa extends BaseAdapter {

    /**
     * These category numbers are the values expected for the categoria argument and the callback's
     * categoria parameter.
     */
    private static final int CATEGORIA_SERVICIO = 1;
    private static final int CATEGORIA_INCIDENTE = 2;
    private static final int CATEGORIA_CAUSA = 3;
    private LayoutInflater _inflater;
    private ArrayList<ItemsSpinnerGenericoModel> _listaItemsSpinnerGenericoModel;
    TextView _tvId, _tvTextoDescriptivo;
    ProportionalImageView _pimvAddData;
    /**
     * _id, _data and _vcCodigo hold the most recently drawn item, not necessarily the selected
     * one, because the spinner draws rows in any order.
     */
    private int _id = 0, _idTipo, _contextoData = 0, _CATEGORIA = 0;
    private String _data = "", _vcCodigo = "";
    private AdapterServicioIncidenteCausa.ActivityCommunicatorDataSpinners _activityCommunicatorDataSpinners;


    public AdapterServicioIncidenteCausa(Context contexto, ArrayList<ItemsSpinnerGenericoModel> _listaItemsSpinnerGenericoModel, int categoria) {
        this._listaItemsSpinnerGenericoModel = _listaItemsSpinnerGenericoModel;
        this._inflater = LayoutInflater.from(contexto);
        this._CATEGORIA = categoria;
    }

    /**
     * The drop-down list uses the same row layout as the closed spinner.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // Reporting 1 for an empty list keeps the spinner showing a placeholder row instead of
        // nothing.
        return _listaItemsSpinnerGenericoModel.size() <= 0  ? 1 : _listaItemsSpinnerGenericoModel.size();
    }

    @Override
    public ItemsSpinnerGenericoModel getItem(int position) {
        return _listaItemsSpinnerGenericoModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This is the placeholder row counted by getCount. Returning early avoids calling get(0)
        // on the empty list.
        if (_listaItemsSpinnerGenericoModel.isEmpty()) {
            return _inflater.inflate(R.layout.fragment_spinner_tipo_canal_compra, null);
        }
        // convertView is ignored and a new row is inflated on every call.
        ItemsSpinnerGenericoModel _itemSpinnereGenericoModel = _listaItemsSpinnerGenericoModel.get(position);
        (convertView) = _inflater.inflate(R.layout.fragment_spinner_tipo_canal_compra, null);
        _tvId = convertView.findViewById(R.id.tvid);
        _tvTextoDescriptivo = convertView.findViewById(R.id.tvtextodescriptivo);
        _tvId.setText(String.valueOf(_itemSpinnereGenericoModel.get_id()));
        _tvTextoDescriptivo.setText(_itemSpinnereGenericoModel.get_textoDescriptivo());

        _idTipo = _listaItemsSpinnerGenericoModel.get(position).get_id();
        // Only an id of -1 makes the image view visible. Because each row is newly inflated, the
        // image stays hidden for every other item.
        if (_idTipo == -1) {
            _pimvAddData = convertView.findViewById(R.id.pimvadddata);
            _pimvAddData.setVisibility(View.VISIBLE);
        }

        _id = _itemSpinnereGenericoModel.get_id();
        _data = _itemSpinnereGenericoModel.get_textoDescriptivo();
        _vcCodigo = _itemSpinnereGenericoModel.get_vcCodigo();
        return convertView;


    }

    /**
     * An implementer receives the chosen item's id, text and code together with one of the
     * category numbers above.
     */
    public interface ActivityCommunicatorDataSpinners {
        public void obtenerCategoriaSeleccionada(int id,
                                                 String dataSeleccionada,
                                                 String vcCodigo, int categoria);
    }


}
