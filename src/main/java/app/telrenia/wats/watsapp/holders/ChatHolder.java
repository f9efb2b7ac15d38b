/*
 * Chat row holder with a left and a right message layout, each with body, time and file-name text
 * and an image. Tapping either image opens a VisualizarImagenchatDialogFragment built from that
 * side's file-name text and the ticket id held in _tvidTicketGuardado, shown through the
 * Activity's FragmentManager. The texts are read at tap time, so the dialog gets whatever the
 * adapter last set in this row.
 */
package app.telrenia.wats.watsapp.holders;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.VisualizarImagenchatDialogFragment;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ChatHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.text_message_bodyReceive)
    public TextView _tvMessageBodyReceive;
    @BindView(R.id.text_message_timeReceive)
    public TextView _tvMessageTimeReceive;

    @BindView(R.id.text_message_body)
    public TextView _tvMessageBody;

    @BindView(R.id.text_message_time)
    public TextView _tvMessageTime;

    @BindView(R.id.chat_left_msg_layout)
    public RelativeLayout _rlChatLeftMsgLayout;
    @BindView(R.id.chat_right_msg_layout)
    public RelativeLayout _rlChatRightMsgLayout;

    @BindView(R.id.tvidTicketGuardado)
    public TextView _tvidTicketGuardado;

    @BindView(R.id.tvnnombreimagenizquierdo)
    public TextView _tvNombreArchivoIzquierdo;
    @BindView(R.id.tvnnombreimagenderecho)
    public TextView _tvNombreArchivoDerecho;

    @BindView(R.id.imgizquierdo)
    public ProportionalImageView _pivIzquierdo;
    @BindView(R.id.imgderecho)
    public ProportionalImageView _pivDerecho;

    Context _ctx;
    FragmentManager _managerDialog;


    public ChatHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this._ctx = itemView.getContext();
        // Requires the row's context to be an Activity, otherwise the cast throws. This is the
        // platform android.app.FragmentManager, not the androidx one.
        this._managerDialog = ((Activity) itemView.getContext()).getFragmentManager();

        _pivIzquierdo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read on each tap rather than at construction, because a recycled holder is
                // rebound to other messages.
                String idTicket = _tvidTicketGuardado.getText().toString();
                VisualizarImagenchatDialogFragment _visualizarImagenDialogFragment = VisualizarImagenchatDialogFragment.newInstance(_tvNombreArchivoIzquierdo.getText().toString(), idTicket);
                _visualizarImagenDialogFragment.show(_managerDialog, "Visor de imagenes");
                // Set after show, so back presses and taps outside do not dismiss the viewer.
                _visualizarImagenDialogFragment.setCancelable(false);
            }
        });

        _pivDerecho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String idTicket = _tvidTicketGuardado.getText().toString();
                // Same as the left image but uses the right side's file name; both sides share
                // _tvidTicketGuardado.
                VisualizarImagenchatDialogFragment _visualizarImagenDialogFragment = VisualizarImagenchatDialogFragment.newInstance(_tvNombreArchivoDerecho.getText().toString(), idTicket);
                _visualizarImagenDialogFragment.show(_managerDialog, "Visor de imagenes");
                _visualizarImagenDialogFragment.setCancelable(false);
            }
        });
    }

}
