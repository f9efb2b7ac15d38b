/*
 * Backs a Spinner with failure-mode condition items, using the same scheme as the
 * component-condition spinner. getCount reports one row when the list is empty, and getItem
 * returns null for an empty list or a negative position. getView returns an unfilled row for that
 * null. Otherwise the row shows the condition-failure-mode id and a label.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.whirlpool.models.CondicionModoFallaWHModel;

import java.util.ArrayList;

public class AdapterSpinnerCondicionModoFallaWH extends BaseAdapter {

    private Context _ctx;
    private LayoutInflater _inflater;
    private ArrayList<CondicionModoFallaWHModel> _listaCondicionesModoFallaWH;
    private TextView _tvID, _tvTextoDescriptivo;

    public AdapterSpinnerCondicionModoFallaWH(Context contexto, ArrayList<CondicionModoFallaWHModel> listaCondicionesModoFallaWH) {
        this._ctx = contexto;
        this._listaCondicionesModoFallaWH = listaCondicionesModoFallaWH;
        this._inflater = LayoutInflater.from(contexto);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // One placeholder row is reported when the list is empty, so the spinner is never blank.
        return _listaCondicionesModoFallaWH.size() <= 0  ? 1 : _listaCondicionesModoFallaWH.size();
    }

    @Override
    public CondicionModoFallaWHModel getItem(int position) {
        // Null stands for "no item" when the list is empty or the position is negative.
        return  _listaCondicionesModoFallaWH.size() > 0 && position > -1  ? _listaCondicionesModoFallaWH.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // A new row is inflated on each call, so nothing is carried over from a recycled view.
        CondicionModoFallaWHModel _condicionModoFallaWHModel = getItem(position);
        (convertView) = _inflater.inflate(R.layout.fragment_spinner_tipo_servicio_wh, null);
        _tvID =  (convertView).findViewById(R.id.tvid);
        _tvTextoDescriptivo = (convertView).findViewById(R.id.tvtextodescriptivo);

        // The placeholder row keeps the layout's default texts.
        if (_condicionModoFallaWHModel == null)
            return convertView;

        _tvID.setText(String.valueOf(_condicionModoFallaWHModel.get_idWHCondicionModoFalla()));

        // Entries whose posicionReal is -2 show only the failure-mode text. Others are prefixed
        // with the failure-mode id, so id 7 with text "Y" reads "7 - Y".
        if (_condicionModoFallaWHModel.get_posicionReal() == -2)
            _tvTextoDescriptivo.setText(_condicionModoFallaWHModel.get_vcModoFallaWH());
        else
            _tvTextoDescriptivo.setText(_condicionModoFallaWHModel.get_idModoFallaWH() + " - " + _condicionModoFallaWHModel.get_vcModoFallaWH());

        return convertView;


    }

}
