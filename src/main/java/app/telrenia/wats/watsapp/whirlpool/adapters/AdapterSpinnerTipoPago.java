/*
 * Fills a spinner with ItemsSpinnerGenericoModel payment entries and reports entries that carry a
 * code back through ActivityCommunicatorSpinnerTipoPago. getView inflates the shared row layout,
 * fills the id and description labels and shows the extra image for id -1. When the entry has a
 * non-empty code, it calls obtenerDatosTipoPago with the entry's id, text and code. The spinner
 * calls getView for every row it draws, so the callback fires once for each drawn row that has a
 * code, not only for the chosen one. An empty list still reports one blank row.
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
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import java.util.ArrayList;

public class AdapterSpinnerTipoPago extends BaseAdapter {

    private Context _contexto;
    private int _id = 0;
    private String _data = "";
    /**
     * Reassigned on every getView call, so it never carries a code over from a previous row.
     */
    private String _vcCodigo = "";
    private int _idTipo;
    private int _contextoData = 0;

    TextView _tvId, _tvTextoDescriptivo;
    ProportionalImageView _pimvAddData;

    private ArrayList<ItemsSpinnerGenericoModel> _listaItemsSpinnerGenericoModel;
    private LayoutInflater _inflater;

    /**
     * Must be non-null whenever any entry has a code, because getView calls it without a null
     * check.
     */
    private ActivityCommunicatorSpinnerTipoPago _activityCommunicator;
    public interface ActivityCommunicatorSpinnerTipoPago{
        public void obtenerDatosTipoPago(int _id, String _data, String _vcCodigo);
    }

    // Constructor del Adaptador...
    public AdapterSpinnerTipoPago(Context mContext, ArrayList<ItemsSpinnerGenericoModel> listaItemsSpinnerGenericoModel, ActivityCommunicatorSpinnerTipoPago activityCommunicator, int contextoData){
        _contexto = mContext;
        _listaItemsSpinnerGenericoModel = listaItemsSpinnerGenericoModel;
        _inflater = LayoutInflater.from(_contexto);
        _activityCommunicator = activityCommunicator;
        _contextoData = contextoData;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // Returns 1 for an empty list so the spinner renders a single empty row, which getView's
        // first check handles.
        if(_listaItemsSpinnerGenericoModel.size()>0){
            return _listaItemsSpinnerGenericoModel.size();
        }else{
            return 1;
        }

    }

    /**
     * Returns the position number boxed as an Integer, not the model, so this never reads the list
     * and cannot throw for an empty one.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Handles the position 0 that the count of 1 requests for an empty list; no callback fires
        // for this row.
        if(_listaItemsSpinnerGenericoModel.isEmpty()){
            return _inflater.inflate(R.layout.fragment_spinner_tipo_canal_compra,null);
        }
        ItemsSpinnerGenericoModel spinnerModel = _listaItemsSpinnerGenericoModel.get(position);
        View view = _inflater.inflate(R.layout.fragment_spinner_tipo_canal_compra,null);

        _tvId = view.findViewById(R.id.tvid);
        _tvTextoDescriptivo = view.findViewById(R.id.tvtextodescriptivo);

        _tvId.setText(String.valueOf(spinnerModel.get_id()));
        _tvTextoDescriptivo.setText(spinnerModel.get_textoDescriptivo());

        _idTipo = _listaItemsSpinnerGenericoModel.get(position).get_id();

        // An entry whose code UtilsMaster.isEmptyString reports as empty is stored as "", so the
        // callback test below skips it.
        if(!UtilsMaster.isEmptyString(_listaItemsSpinnerGenericoModel.get(position).get_vcCodigo())){
            _vcCodigo = _listaItemsSpinnerGenericoModel.get(position).get_vcCodigo();
        }
        else{
            _vcCodigo = "";
        }

        if(_idTipo == -1){
            _pimvAddData = view.findViewById(R.id.pimvadddata);
            _pimvAddData.setVisibility(View.VISIBLE);
        }
        _id = spinnerModel.get_id();
        _data = spinnerModel.get_textoDescriptivo();

        // Example: an entry with id 4, text "Tarjeta" and code "TC" triggers
        // obtenerDatosTipoPago(4, "Tarjeta", "TC") every time its row is drawn, while an entry
        // without a code triggers nothing.
        if(!UtilsMaster.isEmptyString(_vcCodigo)){
            _activityCommunicator.obtenerDatosTipoPago(_id, _data, _vcCodigo);
        }

        return view;
    }
}
