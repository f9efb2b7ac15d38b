/*
 * Binds TipoServicioWHModel service types to a spinner, and getDropDownView renders its rows with
 * the same getView. getItem yields null for an empty list or a negative index, and getView answers
 * null with the freshly inflated layout before looking up any labels. Since getCount returns 1 for
 * an empty list, that blank row is what the spinner shows when no service types are loaded.
 * Otherwise the id label takes the service-type id. The description shows the name, prefixed by
 * the id and a dash unless the real position is -2.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioWHModel;

import java.util.ArrayList;

public class AdapterSpinnerTipoServicioWH extends BaseAdapter {
    private TextView _tvID, _tvTextoDescriptivo;

    private Context _ctx;
    private ArrayList<TipoServicioWHModel> _listaTipoServicioWHModel;
    private LayoutInflater _inflater;

    public AdapterSpinnerTipoServicioWH(Context context, ArrayList<TipoServicioWHModel> listaTipoServicioWHModel){
        _ctx = context;
        _listaTipoServicioWHModel = listaTipoServicioWHModel;
        _inflater = LayoutInflater.from(context); //cuál es la actividad de la que se está llamando el metodo...
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // Reporting 1 for an empty list depends on getItem returning null for index 0 and on
        // getView handling that null.
        if(_listaTipoServicioWHModel.size()>0){
            return _listaTipoServicioWHModel.size();
        }else{
            return 1;
        }

    }

    @Override
    public TipoServicioWHModel getItem(int position) {
        // Only an empty list or a negative position yields null; an index at or beyond size on a
        // non-empty list still throws from ArrayList.get.
        if (_listaTipoServicioWHModel.size()>0 && position>-1){
            return _listaTipoServicioWHModel.get(position);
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
        TipoServicioWHModel tipoServicioData = getItem(position);
        View view = _inflater.inflate(R.layout.fragment_spinner_tipo_servicio_wh,null);
        // Returns before any findViewById, so a blank row keeps the layout's default texts.
        if (tipoServicioData == null) {
            return view;
        }

        _tvID = view.findViewById(R.id.tvid);
        _tvTextoDescriptivo = view.findViewById(R.id.tvtextodescriptivo);
        _tvID.setText(String.valueOf(tipoServicioData.get_idTipoServicioWH())); // Id del item del Spinner

        // Con posición real -2 solo se muestra la descripción, sin el id
        if(tipoServicioData.get_posicionReal() == -2) {
            _tvTextoDescriptivo.setText(tipoServicioData.get_vcTipoServicioWH());
        }
        else {
            // Example: service-type id 2 named "Instalación" gives "2 - Instalación", or
            // "Instalación" alone when its real position is -2.
            _tvTextoDescriptivo.setText(tipoServicioData.get_idTipoServicioWH() +" - "+ tipoServicioData.get_vcTipoServicioWH()); // Item de las opciones del Spinner
        }
        return view;
    }
}
