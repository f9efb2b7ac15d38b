/*
 * Full-screen dialog that plays one video with standard media controls. The stored video path
 * travels as the "urlVideo" argument and is read in onCreate. onViewCreated attaches a
 * MediaController anchored to the VideoView and, when the path is not empty, passes it through
 * UtilsMaster.direccionServidor, sets it as the URI and starts playback. onDestroyView stops
 * playback when the view goes away, and the back arrow dismisses the dialog.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.DialogFragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Full-screen player of an evidence video (the URL the server stored it at). The back arrow closes it.
 */
public class VisualizarVideoDialogFragment extends DialogFragment {

    @BindView(R.id.imvbackarrow)
    ProportionalImageView _pivBackArrow;
    @BindView(R.id.vvvideosubido)
    VideoView _vvVideoSubido;

    /**
     * Null when there are no arguments; the check in onViewCreated then skips playback.
     */
    private String _urlVideo;

    public static VisualizarVideoDialogFragment newInstance(String _urlVideo) {
        VisualizarVideoDialogFragment _fragment = new VisualizarVideoDialogFragment();
        Bundle _args = new Bundle();
        _args.putString("urlVideo", _urlVideo);
        _fragment.setArguments(_args);
        return _fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (getArguments() != null) {
            _urlVideo = getArguments().getString("urlVideo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _rootView = inflater.inflate(R.layout.fragment_visualizar_video, container, false);
        ButterKnife.bind(this, _rootView);
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _pivBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Anchored to the VideoView so the play and seek controls appear over the video.
        MediaController _controles = new MediaController(getActivity());
        _controles.setAnchorView(_vvVideoSubido);
        _vvVideoSubido.setMediaController(_controles);
        // An empty or missing path leaves the player with controls but no video.
        if (!UtilsMaster.isEmptyString(_urlVideo)) {
            // The stored value passes through UtilsMaster.direccionServidor before it is parsed as
            // the URI.
            _vvVideoSubido.setVideoURI(Uri.parse(UtilsMaster.direccionServidor(_urlVideo)));
            _vvVideoSubido.start();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops playback before the view is torn down, so the video does not keep playing after
        // the dialog is closed.
        _vvVideoSubido.stopPlayback();
        super.onDestroyView();
    }
}
