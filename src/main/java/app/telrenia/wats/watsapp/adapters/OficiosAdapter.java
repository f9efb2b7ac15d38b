/*
 * Shows each OficiosModel in the fragment_oficios_listado row layout, binding only its icon
 * resource to the holder image. The item count always follows the size of the list passed to the
 * constructor, so the caller owns that list and its contents.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.OficiosHolder;
import app.telrenia.wats.watsapp.models.OficiosModel;

import java.util.List;

public class OficiosAdapter extends RecyclerView.Adapter<OficiosHolder> {
    public List<OficiosModel> _listaOficios ;
    LayoutInflater inflater;
    private Context _contexto;

    public OficiosAdapter(Context _contexto, List<OficiosModel> _listaOficios) {
        this._contexto = _contexto;
        this._listaOficios = _listaOficios;
        inflater = LayoutInflater.from(_contexto);

    }

    @Override
    public OficiosHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflates from the parent's context with attachToRoot false, which RecyclerView requires
        // because it attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_oficios_listado, viewGroup, false);
        return new OficiosHolder(v);
    }

    @Override
    public void onBindViewHolder(OficiosHolder viewHolder, int i) {

        OficiosModel oficiosModel = _listaOficios.get(i);

        // get_icono must return a drawable resource id, because setImageResource resolves it as a
        // resource.
        viewHolder._imvOficio.setImageResource(oficiosModel.get_icono());

    }

    @Override
    public int getItemCount() {
        return  _listaOficios.size();
    }
}
