/*
 * Shows a list of evidence entries, each a model with an image URL, a video URL and a type code.
 * Binding loads the image URL into the row with Picasso and hides the row's progress bar once the
 * load finishes, fails or cannot start. A tap branches on the type: type 0 sends "btnAdd" to the
 * ActivityCommunicator, and type 1 or 2 opens a non-cancelable image or video viewer dialog
 * through the given FragmentManager. Any other type does nothing on tap.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.VisualizarVideoDialogFragment;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.utils.PicassoCustom;
import app.telrenia.wats.watsapp.whirlpool.fragments.VisualizarImagenDialogFragment;
import app.telrenia.wats.watsapp.whirlpool.holders.SolicitarAsistenciaHolder;
import app.telrenia.wats.watsapp.whirlpool.models.EvidenciasSolicitarAsistenciaModel;

import com.squareup.picasso.Callback;

import java.util.List;

public class SolicitarAsistenciaAdapter extends RecyclerView.Adapter<SolicitarAsistenciaHolder>{
    private Context                         _contexto;
    private List<EvidenciasSolicitarAsistenciaModel> _listaEvidenciasSolicitarAsistencia;
    /**
     * A framework android.app.FragmentManager, used to show the viewer dialogs.
     */
    private FragmentManager                 _managerDialog;
    private ActivityCommunicator            _activityCommunicator;
    /**
     * Type code of the entry that asks the host to add new evidence.
     */
    private static final int                EVIDENCIA_TIPO_ADD    = 0;
    /**
     * Type code of an image entry, opened in VisualizarImagenDialogFragment.
     */
    private static final int                EVIDENCIA_TIPO_IMAGEN = 1;
    /**
     * Type code of a video entry, opened in VisualizarVideoDialogFragment.
     */
    private static final int                EVIDENCIA_TIPO_VIDEO  = 2;

    public SolicitarAsistenciaAdapter(Context contexto,
                                       List<EvidenciasSolicitarAsistenciaModel> listaEvidenciasSolicitarAsistencia,
                                       FragmentManager managerDialog,
                                       ActivityCommunicator activityCommunicator){
        _contexto                       = contexto;
        _listaEvidenciasSolicitarAsistencia = listaEvidenciasSolicitarAsistencia;
        _managerDialog                  = managerDialog;
        _activityCommunicator           = activityCommunicator;
    }

    @Override
    public SolicitarAsistenciaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_evidenciascondiciones, parent, false);

        SolicitarAsistenciaHolder holder = new SolicitarAsistenciaHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final SolicitarAsistenciaHolder holder, int position) {
        final EvidenciasSolicitarAsistenciaModel _evidenciasSolicitarAsistenciaModel = _listaEvidenciasSolicitarAsistencia.get(position);
        // comparison result is not used
        _evidenciasSolicitarAsistenciaModel.get_urlImagen().equals("btnAdd");
        // An exception thrown while starting the Picasso load is printed and swallowed so binding
        // continues. The progress bar hides once the load succeeds, fails or cannot start.
        try{
            // fit() scales the image to the ImageView's measured size and centerCrop() fills it
            // and crops the overflow; both callbacks hide the spinner, so it never stays after the
            // request ends.
            PicassoCustom.with(_contexto).load(_evidenciasSolicitarAsistenciaModel.get_urlImagen()).fit().centerCrop().into(holder._pivEvidencia, new Callback(){
                @Override
                public void onSuccess(){holder._pbProgress.setVisibility(View.GONE);}

                @Override
                public void onError(){holder._pbProgress.setVisibility(View.GONE);}
            });
        }catch(Exception ex){ex.printStackTrace(); holder._pbProgress.setVisibility(View.GONE);}
        // The listener is set on the card, so the whole tile responds to taps.
        holder._cvEvidencias.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The add entry only signals the host; the host decides how new evidence is
                // captured.
                if(_evidenciasSolicitarAsistenciaModel.get_tipoEvidencia() == EVIDENCIA_TIPO_ADD){
                    _activityCommunicator.sendDataToActivity("btnAdd");
                }else{
                    // The image viewer gets the image URL and an empty second argument.
                    if(_evidenciasSolicitarAsistenciaModel.get_tipoEvidencia() == EVIDENCIA_TIPO_IMAGEN) {
                        VisualizarImagenDialogFragment _fragmentDialog = VisualizarImagenDialogFragment.newInstance(_evidenciasSolicitarAsistenciaModel.get_urlImagen(), "");
                        _fragmentDialog.show(_managerDialog, "Visor de imagenes");
                        _fragmentDialog.setCancelable(false);
                    }if(_evidenciasSolicitarAsistenciaModel.get_tipoEvidencia() == EVIDENCIA_TIPO_VIDEO) {
                        // Video entries pass their video URL, not the image URL used for the
                        // thumbnail.
                        VisualizarVideoDialogFragment _fragmentDialog = VisualizarVideoDialogFragment.newInstance(_evidenciasSolicitarAsistenciaModel.get_urlVideo());
                        _fragmentDialog.show(_managerDialog, "Visor de videos");
                        _fragmentDialog.setCancelable(false);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every list entry, including any add tile, counts as one row.
        return _listaEvidenciasSolicitarAsistencia.size();
    }
}
