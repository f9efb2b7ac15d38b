/*
 * Backs a Spinner with component-condition items. The empty case is handled twice: getCount
 * reports one row, and getItem returns null for an empty list or a negative position. getView then
 * returns the bare inflated row without filling it. Each row is freshly inflated and shows the
 * component-condition id next to a label.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.whirlpool.models.ComponenteCondicionWHModel;

import java.util.ArrayList;

public class AdapterSpinnerComponenteCondicionWH extends BaseAdapter {

    private Context _ctx;
    private LayoutInflater _inflater;
    private ArrayList<ComponenteCondicionWHModel> _listaComponenteCondicionWHModel;
    private TextView _tvID, _tvTextoDescriptivo;

    public AdapterSpinnerComponenteCondicionWH(Context contexto, ArrayList<ComponenteCondicionWHModel> listaComponenteCondicionWHModel) {
        this._ctx = contexto;
        this._listaComponenteCondicionWHModel = listaComponenteCondicionWHModel;
        this._inflater = LayoutInflater.from(contexto);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // Reporting 1 for an empty list lets the spinner show one placeholder row.
        return _listaComponenteCondicionWHModel.size() <= 0  ? 1 : _listaComponenteCondicionWHModel.size();
    }

    @Override
    public ComponenteCondicionWHModel getItem(int position) {
        // Null is returned when the list is empty or the position is negative. getView relies on
        // this to draw the placeholder.
        return  _listaComponenteCondicionWHModel.size() > 0 && position > -1  ? _listaComponenteCondicionWHModel.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // Every call inflates a new row and discards convertView.
        ComponenteCondicionWHModel _componenteCondicionWHModel = getItem(position);
        (convertView) = _inflater.inflate(R.layout.fragment_spinner_tipo_servicio_wh, null);
        _tvID =  (convertView).findViewById(R.id.tvid);
        _tvTextoDescriptivo = (convertView).findViewById(R.id.tvtextodescriptivo);
        // A null item leaves both text views at their layout defaults.
        if (_componenteCondicionWHModel == null)
            return convertView;

        _tvID.setText(String.valueOf(_componenteCondicionWHModel.get_idWHComponenteCondicion()));

        // A posicionReal of -2 marks an entry whose label is shown without an id prefix. Otherwise
        // condition id 12 with text "X" is shown as "12 - X".
        if (_componenteCondicionWHModel.get_posicionReal() == -2)
            _tvTextoDescriptivo.setText(_componenteCondicionWHModel.get_vcCondicionWH());
        else
            _tvTextoDescriptivo.setText(_componenteCondicionWHModel.get_idCondicionWH() + " - " + _componenteCondicionWHModel.get_vcCondicionWH());

        return convertView;


    }

}
