/*
 * Shows a list of courses and training events, filling each row's six text views straight from its
 * CursosCapacitacionesModel with no formatting.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.CursosCapacitacionesHolder;
import app.telrenia.wats.watsapp.models.CursosCapacitacionesModel;

import java.util.List;

public class CursoCapacitacionesAdapter extends RecyclerView.Adapter<CursosCapacitacionesHolder> {

    /**
     * Public, so callers can change it; the adapter reads it on every bind and count, so changes
     * need a notify call to show up.
     */
    public List<CursosCapacitacionesModel> _listaCursosCapacitaciones;
    private Context _contexto;

    public CursoCapacitacionesAdapter(Context _contexto, List<CursosCapacitacionesModel> _listaCursosCapacitaciones)
    {
        this._contexto = _contexto;
        this._listaCursosCapacitaciones = _listaCursosCapacitaciones;
    }

    @Override
    public CursosCapacitacionesHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cursosycapacitaciones,parent,false);
        return new CursosCapacitacionesHolder(view);
    }

    @Override
    public void onBindViewHolder(CursosCapacitacionesHolder holder, int position)
    {
        // The position comes from RecyclerView and stays below getItemCount(), which is the size
        // of this same list.
        CursosCapacitacionesModel _cursosCapacitacionesModel = _listaCursosCapacitaciones.get(position);

        // Each getter feeds setText as is, so each must return text: a plain int would be taken as
        // a string resource id, and a null leaves the view empty.
        holder._tvIdEvento.setText(_cursosCapacitacionesModel.get_idEvento());
        holder._tvTipoEvento.setText(_cursosCapacitacionesModel.get_tipoEvento());
        holder._tvTituloEvento.setText(_cursosCapacitacionesModel.get_tituloEvento());
        holder._tvFechaEvento.setText(_cursosCapacitacionesModel.get_fechaEvento());
        holder._tvHoraEvento.setText(_cursosCapacitacionesModel.get_horaEvento());
        holder._tvLugarEvento.setText(_cursosCapacitacionesModel.get_lugarEvento());
    }

    @Override
    public int getItemCount() {
        return _listaCursosCapacitaciones.size();
    }
}
