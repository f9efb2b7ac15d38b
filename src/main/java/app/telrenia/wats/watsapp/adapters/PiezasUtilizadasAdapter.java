/*
 * Lists the parts used on a job, one row per model, showing the part number, the quantity and the
 * value of get_seUso. Each bind reads the model at its position and copies the three values into
 * the holder; no other state is kept.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.PiezasUtilizadasHolder;
import app.telrenia.wats.watsapp.models.RegistrarPiezasCantidadModel;

import java.util.List;

public class PiezasUtilizadasAdapter extends RecyclerView.Adapter<PiezasUtilizadasHolder>
{
    private Context _contexto;
    /**
     * Public, so other code can read or swap the list; any change only shows after the
     * RecyclerView is notified.
     */
    public List<RegistrarPiezasCantidadModel> _listaPiezas;


    public PiezasUtilizadasAdapter(Context _contexto, List<RegistrarPiezasCantidadModel> _listaPiezas)
    {
        this._contexto = _contexto;
        this._listaPiezas = _listaPiezas;
    }

    @NonNull
    @Override
    public PiezasUtilizadasHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemsView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.fragment_piezas_utilizadas_resumen, parent, false);
        return new PiezasUtilizadasHolder(itemsView);
    }

    @Override
    public void onBindViewHolder(@NonNull PiezasUtilizadasHolder holder, int position)
    {

        RegistrarPiezasCantidadModel piezas = _listaPiezas.get(position);
        holder._tvvcNumParte.setText(piezas.get_vcNumParte());
        // The quantity goes through String.valueOf, because TextView.setText with an int would be
        // taken as a string resource id.
        holder._tvCantidadPieza.setText(String.valueOf(piezas.get_cantidad()));
        holder._tvSeUso.setText(piezas.get_seUso());
    }

    @Override
    public int getItemCount() {
        // The count follows the list size, so the list must not be null.
        return this._listaPiezas.size();
    }


}
