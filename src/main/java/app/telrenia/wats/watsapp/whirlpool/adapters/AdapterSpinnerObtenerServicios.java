/*
 * Adapts a list of ObtenerServiciosWHModel services to a spinner, using one row layout for both
 * the closed spinner and the drop-down. Each getView call inflates a row, writes the service id
 * into the id label and fills the description label from the service name. An entry whose real
 * position is -2 shows the name alone, and any other entry is prefixed with its id and a dash. A
 * count of zero on an empty list means getView is never called for it.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.whirlpool.models.ObtenerServiciosWHModel;

import java.util.ArrayList;

public class AdapterSpinnerObtenerServicios  extends BaseAdapter {

    private TextView _tvID, _tvTextoDescriptivo;

    private Context _ctx;
    private ArrayList<ObtenerServiciosWHModel> _listaObtenerServiciosWHModel;
    private LayoutInflater _inflater;

    /**
     * The context serves only to obtain the LayoutInflater that builds each row.
     */
    public AdapterSpinnerObtenerServicios(Context context, ArrayList<ObtenerServiciosWHModel> listaObtenerServiciosWHModel) {
        _listaObtenerServiciosWHModel = listaObtenerServiciosWHModel;
        _inflater = LayoutInflater.from(context); //cuál es la actividad de la que se está llamando el metodo...
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reusing getView keeps drop-down rows identical to the closed spinner's row.
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // An empty list reports zero rows.
        if(_listaObtenerServiciosWHModel.size()>0){
            return _listaObtenerServiciosWHModel.size();
        }else{
            return 0;
        }

    }

    @Override
    public ObtenerServiciosWHModel getItem(int position) {
        // The position must be within 0..size-1, otherwise ArrayList.get throws
        // IndexOutOfBoundsException.
        return _listaObtenerServiciosWHModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Oject item basado en la posicion del item de la lsita...
        ObtenerServiciosWHModel obtenerServiciosWHData = _listaObtenerServiciosWHModel.get(position);
        View view = _inflater.inflate(R.layout.fragment_spinner_tipo_servicio_wh,null);

        _tvID = view.findViewById(R.id.tvid);
        _tvTextoDescriptivo = view.findViewById(R.id.tvtextodescriptivo);

        _tvID.setText(String.valueOf(obtenerServiciosWHData.get_idServicioWH())); // Id del item del Spinner
        // Example: service id 5 named "Garantía" renders "5 - Garantía", or just "Garantía" when
        // its real position is -2.
        if(obtenerServiciosWHData.get_posicionReal()==-2){
            _tvTextoDescriptivo.setText(obtenerServiciosWHData.get_vcNombreWH()); // Item de las opciones del Spinner
        }
        else{
            _tvTextoDescriptivo.setText(obtenerServiciosWHData.get_idServicioWH() +" - " +obtenerServiciosWHData.get_vcNombreWH()); // Item de las opciones del Spinner
        }

        return view;
    }
}
