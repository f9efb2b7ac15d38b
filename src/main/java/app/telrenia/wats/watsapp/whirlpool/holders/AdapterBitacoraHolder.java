/*
 * RecyclerView row holder that exposes a date text, a technician message text and a user message
 * text, filled in by ButterKnife from the row view.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AdapterBitacoraHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_fecha_mensaje) public TextView _tvFechaMensaje;
    @BindView(R.id.tv_mensaje_tecnico)public TextView _tvMensajeTecnico;
    @BindView(R.id.tv_vc_mensaje_usuario) public TextView _tvVcMensajeUsuario;



    public AdapterBitacoraHolder(View itemView) {
        super(itemView);
        // Runs the matching AdapterBitacoraHolder_ViewBinding constructor, which assigns the three
        // annotated fields. The returned Unbinder is not kept.
        ButterKnife.bind(this, itemView);
    }
}
