/*
 * Backs an autocomplete field over a list of service and article models. The constructor keeps its
 * own copy of the supplied list. The filter matches typed text against that copy, and
 * publishResults swaps the adapter's visible items for the matches. getView draws each visible
 * item in the spinner row layout, showing its position and title text. The copy is written only in
 * the constructor, so an empty query brings back every original item.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.ListaServiciosArticulosModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import java.util.ArrayList;
import java.util.List;

public class AdapterAutoCompleteCotizacion extends ArrayAdapter<ListaServiciosArticulosModel> {
    /**
     * The full, unfiltered items that every filter pass searches; it stays empty when the
     * constructor receives null.
     */
    private List<ListaServiciosArticulosModel> _listaAutocompleteModel = new ArrayList<>();
    /**
     * Shared by all getView calls rather than kept per row, so the text shown for a row is
     * whatever this holds after that call's checks.
     */
    private String _contenidoAutocomplete = "";

    public AdapterAutoCompleteCotizacion(@NonNull Context context, int resource, List<ListaServiciosArticulosModel> list) {
        // Passes 0 as the layout because getView inflates its own row layout; the resource
        // argument is not forwarded.
        super(context, 0, list);
        // Copy of the full list; the adapter's own list is replaced on every filter pass
        if (list != null) {
            _listaAutocompleteModel = new ArrayList<>(list);
        }
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Always returns the same filter instance; the framework runs its performFiltering off the
        // UI thread and its publishResults on it.
        return servicioArticulosFilter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates only when the list hands over no recycled row; a reused row keeps its views and
        // just gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_spinner_tipo_canal_compra, parent, false);

        }
        // getItem reads the adapter's current, filtered list, not the unfiltered copy.
        ListaServiciosArticulosModel servicioArticulosAutocompleteModel = getItem(position);

        if (servicioArticulosAutocompleteModel != null) {
            if (!servicioArticulosAutocompleteModel.get_vcModelo().equals("") || !UtilsMaster.isEmptyString(servicioArticulosAutocompleteModel.get_vcModelo())) {
                _contenidoAutocomplete = servicioArticulosAutocompleteModel.get_vcTitulo();
            }
            if (!servicioArticulosAutocompleteModel.get_vcNombre().equals("") || !UtilsMaster.isEmptyString(servicioArticulosAutocompleteModel.get_vcNombre())) {
                _contenidoAutocomplete = servicioArticulosAutocompleteModel.get_vcTitulo();
            }
            if (!servicioArticulosAutocompleteModel.get_vcTitulo().equals("") || !UtilsMaster.isEmptyString(servicioArticulosAutocompleteModel.get_vcTitulo())) {
                _contenidoAutocomplete = servicioArticulosAutocompleteModel.get_vcTitulo();

            }

            TextView tvId = convertView.findViewById(R.id.tvid);
            TextView tvTextoDescriptivo = convertView.findViewById(R.id.tvtextodescriptivo);

            // The id column shows the position within the filtered list, e.g. the third match
            // shows 2, not an id taken from the model.
            tvId.setText(String.valueOf(position));
            tvTextoDescriptivo.setText(_contenidoAutocomplete);
        }
        return convertView;
    }


    private Filter servicioArticulosFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            List<ListaServiciosArticulosModel> _listaServicioArticulosModel = new ArrayList<>();

            // Null or empty input returns every item from the copy, which restores the whole list
            // when the field is cleared.
            if (charSequence == null || charSequence.length() == 0) {

                _listaServicioArticulosModel.addAll(_listaAutocompleteModel);

            } else {

                // Lowercased and trimmed, e.g. typing " Cab" becomes "cab" and matches a title
                // "Cable".
                String filterPatter = charSequence.toString().toLowerCase().trim();

                // Match against model, name or title
                for (ListaServiciosArticulosModel obj : _listaAutocompleteModel) {
                    // Each getter result is lowercased, so all three fields must be non-null; an
                    // item is added once even when several fields match.
                    if (obj.get_vcModelo().toLowerCase().contains(filterPatter) || obj.get_vcNombre().toLowerCase().contains(filterPatter) || obj.get_vcTitulo().toLowerCase().contains(filterPatter)) {
                        _listaServicioArticulosModel.add(obj);
                    }
                }
            }

            filterResults.values = _listaServicioArticulosModel;
            filterResults.count = _listaServicioArticulosModel.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the adapter's contents with the matches; the unfiltered items live in a
            // separate list, so clearing here loses nothing.
            clear();
            addAll((List) filterResults.values);
            notifyDataSetChanged();
        }

    };
}
