/*
 * Holds the views of one technician notification row in a RecyclerView list: a swipe layout, the
 * row content with its date, title, message, image and message-type texts, and a bottom area with
 * a delete image and option layouts. ButterKnife fills all eleven fields in the constructor.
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

public class InboxNotificacionesTecnicoHolder extends RecyclerView.ViewHolder {
    //region ATRIBUTOS
    @BindView(R.id.sldeslizarparaeliminar)
    public SwipeLayout _slDeslizarParaEliminar;
    @BindView(R.id.rlnotificacion)
    public RelativeLayout _rlNotificacion;
    @BindView(R.id.tv_dt_registro)
    public TextView _tvDtRegistro;
    @BindView(R.id.tv_titulo_notificacion)
    public TextView _tvTituloNotificacion;
    @BindView(R.id.tv_vc_mensaje)
    public TextView _tvVcMensaje;
    /**
     * The binding casts this view to TextView, so the tv_imagen view in the layout must be a
     * TextView.
     */
    @BindView(R.id.tv_imagen)
    public TextView _tvImagen;
    @BindView(R.id.tv_tipo_mensaje)
    public TextView _tvTipoMensaje;
    @BindView(R.id.bottom_wrapper)
    public LinearLayout _llbottomWrapper;
    @BindView(R.id.imveliminar)
    public ImageView _imvEliminar;
    @BindView(R.id.llopcion)
    public LinearLayout _llOpcion;
    @BindView(R.id.rlopcion)
    public RelativeLayout _rlOpcion;
    //endregion

    //region CONSTRUCTOR
    public InboxNotificacionesTecnicoHolder(View view) {
        super(view);
        // Throws if the row layout lacks any of the eleven ids or if one of them has a different
        // view type.
        ButterKnife.bind(this, view);
    }
    //endregion
}
