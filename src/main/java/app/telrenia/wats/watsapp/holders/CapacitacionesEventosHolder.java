/*
 * Row holder that fills a layout and six text views from itemView at construction. It keeps the
 * row's context, and also the same context cast to Activity.
 */
package app.telrenia.wats.watsapp.holders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.FormBody;

public class CapacitacionesEventosHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rlopcion)
    RelativeLayout _rlOpcion;
    @BindView(R.id.tvleido)
    public TextView _tvLeido;
    @BindView(R.id.tvfechacapacitacionevento)
    public TextView _tvFechaCapacitacionEvento;
    @BindView(R.id.tveventocapacitacionevento)
    public TextView _tvEventoCapacitacionEvento;
    @BindView(R.id.tvubicacioncapacitacionevento)
    public TextView _tvUbicacionCapacitacionEvento;
    @BindView(R.id.tvhoraenvio)
    public TextView _tvHoraEnvio;
    @BindView(R.id.tvidcapacitacionevento)
    public TextView _tvIdCapacitacionEvento;

    Context _ctx;
    Activity _activity;
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    public CapacitacionesEventosHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this._ctx = itemView.getContext();
        // The row's context must be an Activity, as it is for a view inflated from one; any other
        // context makes this cast throw ClassCastException.
        this._activity = (Activity) itemView.getContext();

        _rlOpcion.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }
        );
    }
}
