/*
 * Holds the card, image, texts, progress bar, retry button and status icon of one image-evidence
 * item in a RecyclerView list, plus the item's Context. ButterKnife fills all eight view fields in
 * the constructor, so they are ready as soon as the holder exists.
 */
package app.telrenia.wats.watsapp.holders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Clase que se encarga de mostrar los datos de las imagenes
 */

public class EvidenciasTicketHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cvevidenciaticket)
    public CardView _cvEvidenciaTicket;
    @BindView(R.id.pivevidencia)
    public ProportionalImageView _pivEvidencia;
    @BindView(R.id.tvnombreimagen)
    public TextView _tvNombreImagen;
    @BindView(R.id.tvfecharegistro)
    public TextView _tvFechaRegistro;
    @BindView(R.id.tvidimagen)
    public TextView _tvIdImagen;
    @BindView(R.id.pbprogress)
    public ProgressBar _pbProgress;
    @BindView(R.id.btn_reintentar)
    public Button _btnReintentar;
    /**
     * The binding casts this view to ImageView, so the view with this id in the layout must be an
     * ImageView or a subclass of it.
     */
    @BindView(R.id.tv_i_status_evidencia)
    public ImageView _tvIStatusEvidencia;

    Context _ctx;

    public EvidenciasTicketHolder(View view) {
        super(view);
        // Must come after super(view); if any of the eight ids is missing or has another type,
        // bind throws and the holder is not built.
        ButterKnife.bind(this, view);
        _ctx = view.getContext();
    }
}
