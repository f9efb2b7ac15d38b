/*
 * Shows a text message in a borderless popup dialog, with a continue button and an image that
 * change with the caller name. newInstance puts the description, caller name and id into the
 * argument Bundle and sets the communicator directly on the instance. onCreateView inflates the
 * layout and binds the view fields through ButterKnife. onViewCreated then reads the arguments
 * back, picks the variant and styles the dialog window. The caller name "DetalleServicioActivity"
 * reveals the continue button, and "enviarPopup" replaces the image with an alert icon.
 */
package app.telrenia.wats.watsapp.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PopupServicioAsignado extends DialogFragment {

    /**
     * Filled only in onViewCreated from the argument Bundle, so they are null before the view
     * exists.
     */
    String _respuestaServicioAsignado, _nombreActivity, _idTicket;
    Context _ctx;
    @BindView(R.id.tvfelicidades) TextView _tvFelicidades;
    @BindView(R.id.btncontinuar) Button _btnContinuar;
    @BindView(R.id.imvsuccess) ImageView _imvSuccess;

    private ActivityCommunicator _communicator;

    /**
     * The Bundle keys here must match the ones read back in onViewCreated: "textoDescripcion",
     * "nombreActivity" and "id_ticket".
     */
    public static PopupServicioAsignado newInstance(String _descripcion, String _nombreActivity, String _idTicket,
                                                    ActivityCommunicator _communicator) {
        PopupServicioAsignado f = new PopupServicioAsignado();
        Bundle args = new Bundle();
        args.putString("textoDescripcion", _descripcion);
        args.putString("nombreActivity", _nombreActivity);
        args.putString("id_ticket", _idTicket);
        f._communicator = _communicator;
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Keeps the dialog window from resizing or panning when the soft keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, which is why this runs
        // before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View _vu = inflater.inflate(R.layout.fragment_popup_servicioasignado, container, false);
        // Fills the @BindView fields from the inflated view; they stay null until this call.
        ButterKnife.bind(this, _vu);

        return _vu;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        _ctx = view.getContext();

        _respuestaServicioAsignado = getArguments().getString("textoDescripcion");
        _nombreActivity = getArguments().getString("nombreActivity");
        _idTicket = getArguments().getString("id_ticket");

        // The caller name must not be null, since equals is called on it directly. Any name other
        // than the two checked keeps the layout's defaults.
        if (_nombreActivity.equals("DetalleServicioActivity")) {
            _btnContinuar.setVisibility(View.VISIBLE);
        }

        if (_nombreActivity.equals("enviarPopup")) {
            // Layout params take raw pixels, so 150 is pixels, not dp, and varies in size by
            // screen density.
            _imvSuccess.getLayoutParams().height = 150;
            _imvSuccess.getLayoutParams().width = 150;
            // Clears the image source so the background resource set next is the only thing drawn.
            _imvSuccess.setImageResource(android.R.color.transparent);
            _imvSuccess.setBackgroundResource(R.mipmap.ic_alerta);
        }

        _btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        _tvFelicidades.setText(_respuestaServicioAsignado);

        // The light status bar flag needs API 23. The status bar color only applies once the
        // translucent flag is cleared and the window draws its own system bar backgrounds.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
        }

        // Locks the host activity to portrait. Nothing here restores the previous orientation on
        // dismiss.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A transparent window background lets only the layout's own shape show around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int _style = R.style.popup_window_animation;
        getDialog().getWindow().getAttributes().windowAnimations = _style;
    }
}
