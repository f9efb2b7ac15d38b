/*
 * Holds the views of one notification row in a RecyclerView list: a swipe layout, the row's text
 * fields, and a bottom area with a delete image and option layouts. ButterKnife fills all twelve
 * fields in the constructor.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;

/**
 * Clase que se encarga de mostrar los datos de las notificaciones
 */

public class InboxNotificacionesHolder extends RecyclerView.ViewHolder {

    /**
     * SwipeLayout from the daimajia swipe library, which lets the row be dragged sideways to
     * expose another view.
     */
    @BindView(R.id.sldeslizarparaeliminar)
    public SwipeLayout _slDeslizarParaEliminar;
    @BindView(R.id.rlnotificacion)
    public RelativeLayout _rlNotificacion;
    /**
     * Bound to the view with id tvremitentedescripcion; the field name and id differ, so search by
     * id when editing the layout.
     */
    @BindView(R.id.tvremitentedescripcion)
    public TextView _tvRemitenteNotificacion;
    @BindView(R.id.tvtitulonotificacion)
    public TextView _tvTituloNotificacion;
    @BindView(R.id.tvdestinonotificacion)
    public TextView _tvDestinoNotificacion;
    @BindView(R.id.tvhoraenvio)
    public TextView _tvHoraEnvio;
    @BindView(R.id.tvtiponotificacion)
    public TextView _tvTipoNotificacion;
    @BindView(R.id.tvidtecnicoinbox)
    public TextView _tvIdTecnicoInbox;
    @BindView(R.id.bottom_wrapper)
    public LinearLayout _llbottomWrapper;
    @BindView(R.id.imveliminar)
    public ImageView _imvEliminar;
    @BindView(R.id.llopcion)
    public LinearLayout _llOpcion;
    /**
     * Package-private, unlike the other fields; the binding class can still set it because it is
     * in the same package.
     */
    @BindView(R.id.rlopcion)
    RelativeLayout _rlOpcion;

    public InboxNotificacionesHolder(View view) {
        super(view);
        // Fills all twelve fields; a row layout lacking any of the ids makes this throw.
        ButterKnife.bind(this, view);
    }
}
