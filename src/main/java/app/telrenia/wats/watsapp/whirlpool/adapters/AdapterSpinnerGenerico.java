/*
 * Binds a list of ItemsSpinnerGenericoModel rows to a spinner, and the closed spinner and its
 * drop-down share one row layout. Each getView call inflates a fresh row and fills an id label and
 * a description label from the model at that position. It shows an extra image only for rows whose
 * id is -1. An empty list still reports one row, which getView answers with the bare layout and no
 * data, so the spinner always has something to draw.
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

public class AdapterSpinnerGenerico extends BaseAdapter {

    private Context _contexto;
    /**
     * _id and _data are overwritten by every getView call, so they hold the values of whichever
     * row was drawn last, not necessarily the selected one.
     */
    private int _id = 0;
    private String _data = "";
    private int _idTipo;
    private int _contextoData = 0;

    TextView _tvId, _tvTextoDescriptivo;
    ProportionalImageView _pimvAddData;

    private ArrayList<ItemsSpinnerGenericoModel> _listaItemsSpinnerGenericoModel;
    private LayoutInflater _inflater;

    private ActivityCommunicatorSpinner _activityCommunicator;
    public interface ActivityCommunicatorSpinner{
        public void obtenerDatosSpinner(int _id, String _data, int _contextoData);
    }

    // Constructor del Adaptador...
    public AdapterSpinnerGenerico(Context mContext, ArrayList<ItemsSpinnerGenericoModel> listaItemsSpinnerGenericoModel, ActivityCommunicatorSpinner activityCommunicator, int contextoData){
        _contexto = mContext;
        _listaItemsSpinnerGenericoModel = listaItemsSpinnerGenericoModel;
        _inflater = LayoutInflater.from(_contexto);
        _activityCommunicator = activityCommunicator;
        _contextoData = contextoData;
    }

    /**
     * Building drop-down rows through getView makes the open list look the same as the closed
     * spinner.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // With a size of 0 this returns 1, so the spinner shows one blank row instead of nothing.
        // getView therefore has to handle position 0 of an empty list, and it checks for that
        // before touching the list.
        if(_listaItemsSpinnerGenericoModel.size()>0){
            return _listaItemsSpinnerGenericoModel.size();
        }else{
            return 1;
        }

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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Checked before get(position), because the count of 1 for an empty list would otherwise
        // lead to get(0) on an empty ArrayList and an IndexOutOfBoundsException.
        if(_listaItemsSpinnerGenericoModel.isEmpty()){
            return _inflater.inflate(R.layout.fragment_spinner_tipo_canal_compra,null);
        }
        final ItemsSpinnerGenericoModel spinnerModel = _listaItemsSpinnerGenericoModel.get(position);
        // A new view is inflated on every call, so the image made visible below for one row never
        // shows up on a row with another id.
        View view = _inflater.inflate(R.layout.fragment_spinner_tipo_canal_compra,null);

        _tvId = view.findViewById(R.id.tvid);
        _tvTextoDescriptivo = view.findViewById(R.id.tvtextodescriptivo);

        _tvId.setText(String.valueOf(spinnerModel.get_id()));
        _tvTextoDescriptivo.setText(spinnerModel.get_textoDescriptivo());

        _idTipo = _listaItemsSpinnerGenericoModel.get(position).get_id();

        // Only an id of -1 turns the image on; every other row keeps the layout's own visibility
        // for it.
        if(_idTipo == -1){
            _pimvAddData = view.findViewById(R.id.pimvadddata);
            _pimvAddData.setVisibility(View.VISIBLE);
        }
        _id = spinnerModel.get_id();
        _data = spinnerModel.get_textoDescriptivo();

        return view;
    }
}
