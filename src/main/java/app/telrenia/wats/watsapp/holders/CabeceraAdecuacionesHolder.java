/*
 * Header row of an expandable list: it shows a title and an arrow, and reports user actions to an
 * ActivityCommunicator as plain strings. It sends "send" when the send image is tapped, and
 * "expand" or "collapse" when the group opens or closes, in each case after rotating the arrow.
 * bind must run before any of these, because the communicator is only set there.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.models.CabeceraAdecuaciones;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class CabeceraAdecuacionesHolder extends GroupViewHolder {

    @BindView(R.id.flcabecera)
    public FrameLayout _flCabecera;
    @BindView(R.id.tvCabeceraCotizacion)
    public TextView _tvCabeceraCotizacion;
    @BindView(R.id.imvArrowAbajo)
    public ImageView _imvArrowAbajo;
    @BindView(R.id.pivenviarcotizacion)
    public ProportionalImageView _pivEnviarCotizacion;

    /**
     * Null until bind. The click listener, expand and collapse all read it at call time, so a
     * later bind also changes where their messages go.
     */
    public ActivityCommunicator _communicator;

    public CabeceraAdecuacionesHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        _pivEnviarCotizacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _communicator.sendDataToActivity("send");
            }
        });
    }

    public void bind(CabeceraAdecuaciones _cabecera, ActivityCommunicator _communicator) {
        this._tvCabeceraCotizacion.setText(_cabecera.getTitle());
        this._communicator = _communicator;
    }

    @Override
    public void expand() {
        animateExpand();
        _communicator.sendDataToActivity("expand");
    }

    @Override
    public void collapse() {
        animateCollapse();
        _communicator.sendDataToActivity("collapse");
    }

    private void animateExpand() {
        // Turns the arrow from 360 to 180 degrees around its centre (0.5 of its own width and
        // height) over 300 ms; fill-after keeps it at 180 instead of snapping back. Collapse runs
        // the reverse, 180 back to 360.
        RotateAnimation rotate = new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        _imvArrowAbajo.setAnimation(rotate);
    }

    private void animateCollapse() {
        RotateAnimation rotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        _imvArrowAbajo.setAnimation(rotate);
    }
}
