/*
 * Row holder with the same three bound TextViews and view ids as AdapterBitacoraHolder, filled by
 * ButterKnife when it is constructed.
 */
package app.telrenia.wats.watsapp.whirlpool.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HolderNotasTecnico extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_fecha_mensaje) public TextView _tvFechaMensaje;
    @BindView(R.id.tv_mensaje_tecnico)public TextView _tvMensajeTecnico;
    @BindView(R.id.tv_vc_mensaje_usuario) public TextView _tvVcMensajeUsuario;



    public HolderNotasTecnico(View itemView) {
        super(itemView);
        // Delegates to HolderNotasTecnico_ViewBinding, which assigns the three fields.
        ButterKnife.bind(this, itemView);
    }
}
