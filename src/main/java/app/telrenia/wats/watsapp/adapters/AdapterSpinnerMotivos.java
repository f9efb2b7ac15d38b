/*
 * Shows SpinnerMotivosModel items in a spinner, each row built from fragment_customspinnermotivos
 * with the item's id and text. The drop-down list reuses the same rows.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.SpinnerMotivosModel;

import java.util.ArrayList;

public class AdapterSpinnerMotivos extends BaseAdapter {
    private Context _contexto;
    /**
     * Public and read directly by getCount and getView, so changes to it show on the next redraw.
     */
    public ArrayList<SpinnerMotivosModel> _listaMotivo;
    LayoutInflater inflater;

    public AdapterSpinnerMotivos(Context contexto, ArrayList<SpinnerMotivosModel> listaMotivo) {
        this._contexto = contexto;
        this._listaMotivo = listaMotivo;
        inflater = LayoutInflater.from(contexto);
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return getView(i, view, viewGroup);
    }

    @Override
    public int getCount() {
        return _listaMotivo.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the model.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerMotivosModel spinnerMotivosModel = _listaMotivo.get(position);
        // A new row is inflated on every call and convertView is ignored.
        View vistaItem = inflater.inflate(R.layout.fragment_customspinnermotivos, null);

        TextView idMotivo = vistaItem.findViewById(R.id.tvidmotivo);
        TextView motivo = vistaItem.findViewById(R.id.tvmotivo);

        // The id getter's result goes straight to setText, where the other adapters wrap ids in
        // String.valueOf.
        idMotivo.setText(spinnerMotivosModel.get_idMotivo());
        motivo.setText(spinnerMotivosModel.get_motivo());

        return vistaItem;
    }
}
