/*
 * Shows one image full screen. newInstance stores the URL and flag in the arguments Bundle, and
 * onCreate reads them back with "" as the default and applies a full-screen, untitled theme.
 * onCreateView binds the views, makes the back arrow dismiss the dialog, and starts loading the
 * URL through PicassoCustom into the image view. The progress bar is hidden once the load ends
 * either way. It extends the framework android.app.DialogFragment, not the androidx one.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.PicassoCustom;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;

/**
 * Visor a pantalla completa de una evidencia (imagen) de un ticket Whirlpool. Recibe la URL de la
 * imagen y una bandera que los llamadores envian vacia; la flecha de regreso cierra el visor.
 */
public class VisualizarImagenDialogFragment extends DialogFragment {

    @BindView(R.id.imvbackarrow)
    ProportionalImageView _pivBackArrow;
    @BindView(R.id.imvcargarimagen)
    ProportionalImageView _pivCargarImagen;
    @BindView(R.id.pbprogress)
    ProgressBar _pbProgress;

    /**
     * These defaults stay "" when no arguments were set.
     */
    private String _urlImagen = "", _flag = "";

    public static VisualizarImagenDialogFragment newInstance(String _urlImagen, String _flag) {
        VisualizarImagenDialogFragment _fragment = new VisualizarImagenDialogFragment();
        Bundle _args = new Bundle();
        _args.putString("url_imagen", _urlImagen);
        _args.putString("flag", _flag);
        _fragment.setArguments(_args);
        return _fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, which is why it runs
        // in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (getArguments() != null) {
            _urlImagen = getArguments().getString("url_imagen", "");
            _flag = getArguments().getString("flag", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.fragment_visualizar_imagen_wh, container, false);
        ButterKnife.bind(this, _view);

        _pivBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // If the load fails, the error drawable is shown in place of the image.
        PicassoCustom.with(getActivity()).load(_urlImagen).error(R.drawable.error).into(_pivCargarImagen, new Callback() {
            @Override
            public void onSuccess() {
                // The spinner is hidden in both callbacks so it never keeps spinning after a
                // finished or failed load.
                _pbProgress.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                _pbProgress.setVisibility(View.GONE);
            }
        });
        return _view;
    }
}
