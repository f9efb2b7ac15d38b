/*
 * RecyclerView row holder that uses Butter Knife to bind nine views by resource id. These include
 * a card, a progress bar, a ProportionalImageView, a retry Button and a status ImageView. It also
 * records the row's Context.
 */
package app.telrenia.wats.watsapp.holders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class EvidenciasCondicionesHolder extends RecyclerView.ViewHolder {
    /**
     * Taken from itemView in the constructor, once binding has finished.
     */
    private Context _ctx;
    @BindView(R.id.cvevidenciascondiciones)
    public CardView _cvEvidenciasCondiciones;
    @BindView(R.id.tvvccondicion)
    public TextView _tvCondicion;
    @BindView(R.id.pivevidencia)
    public ProportionalImageView _pivEvidencia;
    @BindView(R.id.pbprogress)
    public ProgressBar _pbProgress;
    @BindView(R.id.tvurl)
    public TextView _tvUrl;
    @BindView(R.id.llelementos)
    public LinearLayout _llElementos;
    @BindView(R.id.btn_reintentar)
    public Button _btnReintentar;
    @BindView(R.id.tv_i_status_evidencia)
    public ImageView _tvIStatusEvidencia;
    @BindView(R.id.tv_vc_valor_condicion)
    public TextView _tvVcValorCondicion;


    public EvidenciasCondicionesHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills all nine annotated fields or throws. It runs before anything else
        // reads them.
        ButterKnife.bind(this, itemView);
        _ctx = itemView.getContext();
    }


}
