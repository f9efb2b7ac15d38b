/*
 * Full-screen dialog that loads one image from a URL and shows it with a spinner while loading.
 * The URL and ticket id travel in the arguments and are read in onCreate, where the full-screen
 * black theme is also set. onCreateView binds the views, wires the back arrow to dismiss and
 * starts an asynchronous Picasso load whose callback hides the spinner. If the load fails, an
 * error drawable replaces the image.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Visor a pantalla completa de una imagen del chat o de una evidencia. Recibe la URL completa de la
 * imagen (y el ticket al que pertenece); la flecha de regreso es la unica salida (setCancelable(false)).
 */
public class VisualizarImagenchatDialogFragment extends DialogFragment {

    @BindView(R.id.imvbackarrow)
    ProportionalImageView _pivBackArrow;
    @BindView(R.id.imvcargarimagen)
    ProportionalImageView _pivCargarImagen;
    @BindView(R.id.pbprogress)
    ProgressBar _pbProgress;

    /**
     * Empty defaults keep the fields non-null when the fragment has no arguments; a present
     * argument overwrites them.
     */
    private String _urlImagen = "", _idTicket = "";

    public static VisualizarImagenchatDialogFragment newInstance(String _urlImagen, String _idTicket) {
        VisualizarImagenchatDialogFragment _fragment = new VisualizarImagenchatDialogFragment();
        Bundle _args = new Bundle();
        _args.putString("url_imagen", _urlImagen);
        _args.putString("id_ticket", _idTicket);
        _fragment.setArguments(_args);
        return _fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is created so the theme fills the screen with no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (getArguments() != null) {
            _urlImagen = getArguments().getString("url_imagen");
            _idTicket = getArguments().getString("id_ticket");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.fragment_visualizar_imagen_chat, container, false);
        ButterKnife.bind(this, _view);

        _pivBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Asynchronous load: the callback runs later, and both outcomes hide the spinner so it
        // never stays visible after the request ends.
        Picasso.with(getActivity()).load(_urlImagen).into(_pivCargarImagen, new Callback() {
            @Override
            public void onSuccess() {
                _pbProgress.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                _pbProgress.setVisibility(View.GONE);
                // Replaces whatever the failed load left in the view with the error drawable.
                _pivCargarImagen.setImageResource(R.drawable.error);
            }
        });
        return _view;
    }
}
