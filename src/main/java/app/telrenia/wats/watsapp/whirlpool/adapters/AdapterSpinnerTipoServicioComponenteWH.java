/*
 * Presents a list of TipoServicioComponenteWHModel components in a spinner, and getDropDownView
 * reuses getView. getItem returns null for an empty list or a negative position, and getView then
 * returns the inflated row with its labels left as the layout defines them. An empty list still
 * counts as one row, so the spinner draws a single blank entry through that null path. For real
 * entries, the id label shows the component id, and the description shows either the name or "id -
 * name", depending on the entry's real position.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioComponenteWHModel;

import java.util.ArrayList;

public class AdapterSpinnerTipoServicioComponenteWH extends BaseAdapter {
    private TextView _tvID, _tvTextoDescriptivo;
    private Context _ctx;
    private ArrayList<TipoServicioComponenteWHModel> _listaTipoServicioComponenteWHModel;
    private LayoutInflater _inflater;

    public AdapterSpinnerTipoServicioComponenteWH(Context context, ArrayList<TipoServicioComponenteWHModel> listaTipoServicioComponenteWHModel){
        _ctx = context;
        _listaTipoServicioComponenteWHModel = listaTipoServicioComponenteWHModel;
        _inflater = LayoutInflater.from(context); //cuál es la actividad de la que se está llamando el metodo...
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows come from getView, including the blank row for an empty list.
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // Works together with getItem's null result: position 0 of an empty list reaches getView,
        // which returns the bare layout.
        if(_listaTipoServicioComponenteWHModel.size()>0){
            return _listaTipoServicioComponenteWHModel.size();
        }else{
            return 1;
        }

    }

    @Override
    public TipoServicioComponenteWHModel getItem(int position) {
        // Only an empty list or a negative position gives null; a position at or beyond size on a
        // non-empty list still goes to ArrayList.get and throws.
        if (_listaTipoServicioComponenteWHModel.size()>0 && position>-1){
            return _listaTipoServicioComponenteWHModel.get(position);
        }
        else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Oject item basado en la posicion del item de la lsita...
        TipoServicioComponenteWHModel tipoServicioComponenteData = getItem(position);
        View view = _inflater.inflate(R.layout.fragment_spinner_tipo_servicio_wh,null);

        _tvID = view.findViewById(R.id.tvid);
        _tvTextoDescriptivo = view.findViewById(R.id.tvtextodescriptivo);
        // The labels are looked up before this check, but nothing is written to them for a blank
        // row.
        if (tipoServicioComponenteData == null) {
            return view;
        }

        _tvID.setText(String.valueOf(tipoServicioComponenteData.get_idComponenteWH())); // Id del item del Spinner

        // Con posición real -2 solo se muestra la descripción, sin el id
        if(tipoServicioComponenteData.get_posicionReal() ==-2) {
            _tvTextoDescriptivo.setText(tipoServicioComponenteData.get_vcComponenteWH()); // Item de las opciones del Spinner
        }
        else{
            // Example: component id 9 named "Motor" reads "9 - Motor", or "Motor" when its real
            // position is -2.
            _tvTextoDescriptivo.setText(tipoServicioComponenteData.get_idComponenteWH() +" - "+ tipoServicioComponenteData.get_vcComponenteWH()); // Item de las opciones del Spinner
        }
        return view;
    }
}
