/*
 * Shows active services in a RecyclerView. Each row is inflated from the active-service layout
 * into a ServicioActivoHolder. Binding copies the service's title, date, status identifier,
 * status, substatus and ticket id into six text views. The list is kept by reference in a public
 * field, so the caller's later changes are what RecyclerView reads.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.ServicioActivoHolder;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;

import java.util.List;

public class ServicioActivoAdapter extends RecyclerView.Adapter<ServicioActivoHolder> {

    public List<ServicioActivoModel> _listaServicioActivo;
    private Context _contexto;

    public ServicioActivoAdapter(Context contexto, List<ServicioActivoModel> _listaServicioActivo) {
        _contexto = contexto;
        this._listaServicioActivo = _listaServicioActivo;
    }

    @Override
    public ServicioActivoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself while the layout keeps
        // its size params from the parent.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_servicio_activo, parent, false);
        return new ServicioActivoHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final ServicioActivoHolder holder, final int position) {
        // The position indexes the list directly, so it must stay in step with the count
        // RecyclerView last read from getItemCount.
        ServicioActivoModel servicio = _listaServicioActivo.get(position);

        holder._tvTituloServicioActivo.setText(servicio.get_tituloServicio());
        holder._tvFechaServicioActivo.setText(servicio.get_fechaServicio());
        holder._tvIdentificadorStatusServicio.setText(servicio.get_identificadorStatus());
        holder._tvStatusServicioActivo.setText(servicio.get_statusServicio());
        holder._tvSubstatusServicioActivo.setText(servicio.get_substatusServicio());
        holder._tvIdTicket.setText(servicio.get_idTicket());
        servicio.get_trabajoEsHoy();

    }

    @Override
    public int getItemCount() {
        // Reads the live list, so the adapter must be notified after the caller adds or removes
        // services.
        return _listaServicioActivo.size();
    }
}
