/*
 * RecyclerView row holder that uses Butter Knife to bind six views from its row layout by resource
 * id. It also records the row's Context and starts with two of the text views hidden.
 */
package app.telrenia.wats.watsapp.holders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ClienteAusenteHolder extends RecyclerView.ViewHolder{
    private Context _ctx;
    @BindView(R.id.cvevidenciascondiciones)
    public CardView _cvEvidencias;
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


    public ClienteAusenteHolder(View itemView) {
            super(itemView);
            // Binding must run before the setVisibility calls below, because the annotated fields
            // stay null until it runs.
            ButterKnife.bind(this,itemView);
            _ctx=itemView.getContext();
            // _tvCondicion and _tvUrl start as GONE, so they take no space in the row until other
            // code changes their visibility.
            _tvCondicion.setVisibility(View.GONE);
            _tvUrl.setVisibility(View.GONE);
        }


}
