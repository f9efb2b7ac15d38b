/*
 * Binds training and event items to RecyclerView cards, writing the date, title, location and id
 * into each card. The unread marker shows only for items not yet read. The list is kept as passed
 * and is public, so callers can change it and then notify the adapter.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.CapacitacionesEventosHolder;
import app.telrenia.wats.watsapp.models.CapacitacionesEventosModel;

import java.util.List;

public class CapacitacionesEventosAdapter extends RecyclerView.Adapter<CapacitacionesEventosHolder> {

    public List<CapacitacionesEventosModel> _listaCapacitacionesEventos;
    private Context _contexto;

    public CapacitacionesEventosAdapter(Context context, List<CapacitacionesEventosModel> capacitacionesEventosModels) {
       _contexto = context;
        _listaCapacitacionesEventos = capacitacionesEventosModels;
    }

    @Override
    public CapacitacionesEventosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here, since RecyclerView adds the card itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_cardviewcapacitacioneseventos, parent, false);
        return new CapacitacionesEventosHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final CapacitacionesEventosHolder holder, final int position) {
        CapacitacionesEventosModel _modelCapacitacionesEventos = _listaCapacitacionesEventos.get(position);
        // Every field is set on each bind, so reused cards drop the previous item's values.
        holder._tvFechaCapacitacionEvento.setText(_modelCapacitacionesEventos.get_fechaCapacitacionEvento());

        holder._tvEventoCapacitacionEvento.setText(_modelCapacitacionesEventos.get_tituloCapacitacionEvento());

        holder._tvUbicacionCapacitacionEvento.setText(_modelCapacitacionesEventos.get_ubicacionCapacitacionEvento());

        // The unread marker is hidden for read items and shown for unread ones.
        if (_modelCapacitacionesEventos.get_mensajeLeido() == true) {
            holder._tvLeido.setVisibility(View.GONE);
        } else {
            holder._tvLeido.setVisibility(View.VISIBLE);
        }

        // The item id is written into the card's own text view.
        holder._tvIdCapacitacionEvento.setText(_modelCapacitacionesEventos.get_idCapacitacionEvento());


    }

    @Override
    public int getItemCount() {
        // The item count follows the size of the shared list.
        return _listaCapacitacionesEventos.size();
    }

}
