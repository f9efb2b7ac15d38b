/*
 * RecyclerView row holder that uses Butter Knife to bind ten views by resource id, among them a
 * SwipeLayout from the daimajia swipe library. The constructor does nothing beyond binding, so the
 * content and listeners of these views are set by other code.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;

public class EventosTecnicoHolder extends RecyclerView.ViewHolder {
    /**
     * The field is spelled _slInsicribir, and its binder assigns it by exactly that name, so a
     * rename has to change both places.
     */
    @BindView(R.id.slinscribir)
    public SwipeLayout _slInsicribir;
    @BindView(R.id.bottom_wrapper)
    public LinearLayout _llbottomWrapper;
    @BindView(R.id.imvinscribir)
    public ImageView _imvInscribir;
    @BindView(R.id.cvevento)
    public CardView _cvEvento;
    @BindView(R.id.tveventohoy)
    public TextView _tvEventoHoy;
    @BindView(R.id.imvimagenevento)
    public ImageView _imgImagenEvento;
    @BindView(R.id.tvtipoevento)
    public TextView _tvTipoEvento;
    @BindView(R.id.tvtituloevento)
    public TextView _tvTituloEvento;
    @BindView(R.id.tvfechaevento)
    public TextView _tvFechaEvento;
    @BindView(R.id.tvdatosadicionales)
    public TextView _tvDatosAdicionales;


    public EventosTecnicoHolder(View itemView) {
        super(itemView);
        // When this returns, every annotated field holds its view. Otherwise the constructor has
        // already thrown.
        ButterKnife.bind(this, itemView);

    }
}
