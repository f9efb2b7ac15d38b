/*
 * Narrows the active-service list shown by a ServicioActivoAdapterLV to tickets matching a search
 * text. performFiltering builds the matching list from the full ticket list held here, and
 * publishResults swaps it into the adapter's list and refreshes the view.
 */
package app.telrenia.wats.watsapp.whirlpool.utils;

import android.widget.Filter;

import app.telrenia.wats.watsapp.adapters.ServicioActivoAdapterLV;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;

import java.util.ArrayList;
import java.util.List;

public class FilterSearch extends Filter {

    ServicioActivoAdapterLV _adapter;
    List<ServicioActivoModel> _tickets;

    public FilterSearch(List<ServicioActivoModel> tickets, ServicioActivoAdapterLV adapter){
        this._adapter = adapter;
        this._tickets = tickets;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults results = new FilterResults();
        // A null or empty search returns the unfiltered list.
        if (constraint != null && constraint.length() > 0){
            // Both sides are upper-cased so matching ignores case; "ab12" becomes "AB12" and
            // matches a folio "XAB123".
            String constraintupper = constraint.toString().toUpperCase();

            ArrayList<ServicioActivoModel> filterGroups = new ArrayList<>();

            for (int i = 0; i < _tickets.size(); i++) {

                // A ticket is kept if any of the five fields contains the text; each field must be
                // non-null for the call to succeed.
                if (_tickets.get(i).get_folio().toUpperCase().contains(constraintupper) || _tickets.get(i).get_cliente().toUpperCase().contains(constraintupper) || _tickets.get(i).get_modelo().toUpperCase().contains(constraintupper) || _tickets.get(i).get_tituloServicio().toUpperCase().contains(constraintupper) || _tickets.get(i).get_numeroSerie().toUpperCase().contains(constraintupper))
                    filterGroups.add(_tickets.get(i));
            }
            results.count = filterGroups.size();
            results.values = filterGroups;
        } else {
            results.count = _tickets.size();
            // The original list itself is returned, not a copy.
            results.values = _tickets;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The cast needs results.values to be an ArrayList, so for an empty search the list given
        // to the constructor must be one. The adapter then shares that list.
        _adapter._listaServicioActivo = (ArrayList<ServicioActivoModel>) results.values;
        _adapter.notifyDataSetChanged();
    }
}
