/*
 * Row holder that, on construction, fills four public text views from itemView and keeps the row's
 * context in _ctx.
 */
package app.telrenia.wats.watsapp.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CertificacionesHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvnombrecertificacion)
    public TextView _tvNombreCertificacion;
    @BindView(R.id.tvareaaplicable)
    public TextView _tvAreaAplicable;
    @BindView(R.id.tvdescripcioncertificacion)
    public TextView _tvDescripcionCertificacion;
    @BindView(R.id.tvtiempocertificacion)
    public TextView _tvTiempoCertificacion;
    Context _ctx;

    public CertificacionesHolder(View itemView) {
        super(itemView);
        // Runs after super(itemView), so the fields are set before the constructor returns; an id
        // missing from the row layout makes it throw.
        ButterKnife.bind(this, itemView);
        this._ctx = itemView.getContext();
    }
}
