/*
 * Shows notes in a RecyclerView, one row per NotasModel taken from the list it was given by
 * reference. Each row shows the comment text and its author. The date label is always left empty.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.whirlpool.holders.HolderNotasTecnico;
import app.telrenia.wats.watsapp.whirlpool.models.NotasModel;

import java.util.List;

public class AdapterNotasTecnico extends RecyclerView.Adapter<HolderNotasTecnico> {

    private Context _ctx;
    private List<NotasModel> _listaBitacoraTecnico;


    private String _fullFecha, _mes, _arrayFecha[];

    private int _idTicket = 0, _idTecnico = 0;
    private long _fecha = 0, _fechaEpoch = 0;
    private String _fechaFormateada = "";

    /**
     * The ticket id, technician id and context are stored here. onBindViewHolder reads only the
     * list.
     */
    public AdapterNotasTecnico(int ticket, int _idTecnico, Context ctx, List<NotasModel> _listaBitacoraTecnico) {
        this._idTicket = ticket;
        this._idTecnico = _idTecnico;
        this._ctx = ctx;
        this._listaBitacoraTecnico = _listaBitacoraTecnico;
    }

    @Override
    public HolderNotasTecnico onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_nota_tecnico, parent, false);
        return new HolderNotasTecnico(view);
    }

    @Override
    public void onBindViewHolder(HolderNotasTecnico holder, int position) {
        NotasModel _notasModel = _listaBitacoraTecnico.get(position);

        holder._tvMensajeTecnico.setText(_notasModel.get_comments());
        holder._tvVcMensajeUsuario.setText(_notasModel.get_createdBy());

        // Holders are recycled, so the date text is set to empty on every bind. Otherwise a reused
        // row could show text left over from an earlier use.
        holder._tvFechaMensaje.setText("");

    }

    @Override
    public int getItemCount() {
        return _listaBitacoraTecnico.size();
    }

}
