/*
 * Feeds a list of promotions to a RecyclerView. Each item is inflated from the promotion layout
 * and wrapped in a PromocionesHolder. Binding copies the promotion's description and id into the
 * holder's two text views.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.PromocionesHolder;
import app.telrenia.wats.watsapp.models.PromocionesModel;

import java.util.List;

public class PromocionesAdapter extends RecyclerView.Adapter<PromocionesHolder> {

    private Context _contexto;
    public List<PromocionesModel> _listaPromociones;

    public PromocionesAdapter(Context contexto, List<PromocionesModel> listaPromociones) {
        _contexto = contexto;
        _listaPromociones = listaPromociones;
    }

    @Override
    public PromocionesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's own size params,
        // while RecyclerView does the attaching itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_promociones, parent, false);

        return new PromocionesHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final PromocionesHolder holder, final int position) {
        PromocionesModel promocion = _listaPromociones.get(position);
        holder._tvDescripcionPromocion.setText(promocion.get_descripcionPromocion());
        holder._tvIdPromocion.setText(promocion.get_idPromocion());

    }


    @Override
    public int getItemCount() {
        // Reads the list live, so after the caller changes it the adapter must be notified before
        // RecyclerView asks for positions again.
        return _listaPromociones.size();
    }

}
