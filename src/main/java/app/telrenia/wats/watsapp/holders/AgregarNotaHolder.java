/*
 * Row holder for a RecyclerView list. At construction it fills its six public text views from
 * itemView, so an adapter can set their text directly, and it keeps the row's context in _ctx.
 */
package app.telrenia.wats.watsapp.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AgregarNotaHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvfechanota)
    public TextView _tvFechaNota;
    @BindView(R.id.tv_mensaje_tecnico)
    public TextView _tvMensajeTecnico;
    @BindView(R.id.tvidnota)
    public TextView _tvIdNota;
    @BindView(R.id.tvidticket)
    public TextView _tvIdTicket;
    @BindView(R.id.tvidtecnico)
    public TextView _tvIdTecnico;
    @BindView(R.id.tv_vc_mensaje_usuario)
    public TextView _tvVcNombreUsuario;
    Context _ctx;

    public AgregarNotaHolder(View itemView) {
        super(itemView);
        // Fills the annotated fields from itemView; without this call every one of them stays
        // null.
        ButterKnife.bind(this, itemView);
        this._ctx = itemView.getContext();
    }
}
