/*
 * Row holder that, on construction, fills four public views of an item (two text views, a progress
 * bar and an image view) for an adapter to set.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AvisosTecnicoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvtitulo_aviso)
    public TextView _tvTituloAviso;
    @BindView(R.id.tvtitulo_descripcion)
    public TextView _tvTituloDescripcion;
    @BindView(R.id.pbprogress)
    public ProgressBar _pbProgress;
    @BindView(R.id.imvimagen_aviso)
    public ImageView _imvImagenAviso;

    public AvisosTecnicoHolder(View itemView) {
        super(itemView);
        // Without this call the four fields stay null.
        ButterKnife.bind(this, itemView);
    }
}
