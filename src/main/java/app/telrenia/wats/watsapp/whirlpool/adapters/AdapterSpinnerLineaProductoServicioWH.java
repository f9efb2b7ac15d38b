/*
 * Feeds a spinner from a list of LineaProductoServicioWHModel entries, and the closed view and the
 * drop-down use the same row layout. getView reads the model at the position and writes its line
 * id into the id label. It builds the visible text from the service fields: an entry whose real
 * position is -2 shows only the service name, and any other entry shows the service id, a dash and
 * the name. An empty list gives a count of zero, so no row is ever requested.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.whirlpool.models.LineaProductoServicioWHModel;

import java.util.ArrayList;

public class AdapterSpinnerLineaProductoServicioWH  extends BaseAdapter {

    private TextView _tvID, _tvTextoDescriptivo;

    private Context _ctx;
    private ArrayList<LineaProductoServicioWHModel> _listaProductoServicioWHModel;
    private LayoutInflater _inflater;

    public AdapterSpinnerLineaProductoServicioWH(Context context, ArrayList<LineaProductoServicioWHModel> listaProductoServicioWHModel){
        _ctx = context;

        _listaProductoServicioWHModel = listaProductoServicioWHModel;
        _inflater = LayoutInflater.from(context); //cuál es la actividad de la que se está llamando el metodo...
    }

    /**
     * Drop-down rows are built by getView, so the open list matches the closed spinner.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // An empty list reports zero rows.
        if(_listaProductoServicioWHModel.size()>0){
            return _listaProductoServicioWHModel.size();
        }else{
            return 0;
        }

    }

    /**
     * The position must lie in 0..size-1, otherwise ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    @Override
    public LineaProductoServicioWHModel getItem(int position) {
        return _listaProductoServicioWHModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Oject item basado en la posicion del item de la lsita...
        LineaProductoServicioWHModel lineaProductoServicioWHData = _listaProductoServicioWHModel.get(position);
        View view = _inflater.inflate(R.layout.fragment_spinner_tipo_servicio_wh,null);

        _tvID = view.findViewById(R.id.tvid);
        _tvTextoDescriptivo = view.findViewById(R.id.tvtextodescriptivo);

        // The id label shows the line id, while the text below uses the service id, so the two
        // numbers can differ for the same entry.
        _tvID.setText(String.valueOf(lineaProductoServicioWHData.get_idLineaProductoWHServicio())); // Id del item del Spinner
        // Example: an entry with service id 7 and name "Revisión" reads "7 - Revisión" for any
        // real position other than -2, and just "Revisión" when it is -2.
        if(lineaProductoServicioWHData.get_posicionReal()==-2) {
            _tvTextoDescriptivo.setText(lineaProductoServicioWHData.get_vcServicioWH()); // Item de las opciones del Spinner
        }
        else{
            _tvTextoDescriptivo.setText(lineaProductoServicioWHData.get_idServicioWH() +" - "+ lineaProductoServicioWHData.get_vcServicioWH()); // Item de las opciones del Spinner
        }

        return view;
    }
}
