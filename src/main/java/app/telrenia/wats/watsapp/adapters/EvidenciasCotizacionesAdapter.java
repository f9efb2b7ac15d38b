/*
 * Shows quotation evidence as a grid of thumbnails and opens a viewer dialog when one is tapped.
 * Each bind loads the model's URL through PicassoCustom, scaled to fit and center-cropped, and
 * hides the progress indicator once the load succeeds or fails. The click listener checks the
 * evidence type: 1 opens the image viewer, 2 opens the video viewer, and any other value opens
 * nothing. Both dialogs are shown on the framework FragmentManager passed to the constructor.
 */
package app.telrenia.wats.watsapp.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.VisualizarVideoDialogFragment;
import app.telrenia.wats.watsapp.holders.EvidenciasCotizacionesHolder;
import app.telrenia.wats.watsapp.models.EvidenciasCotizacionesModel;
import app.telrenia.wats.watsapp.utils.PicassoCustom;
import app.telrenia.wats.watsapp.whirlpool.fragments.VisualizarImagenDialogFragment;

import com.squareup.picasso.Callback;

import java.util.List;

public class EvidenciasCotizacionesAdapter extends RecyclerView.Adapter<EvidenciasCotizacionesHolder> {

    private Context _contexto;
    public List<EvidenciasCotizacionesModel> _listaEvidenciasCotizaciones;
    /**
     * Type codes matched against get_tipoEvidencia() to choose the viewer.
     */
    private static final int EVIDENCIA_TIPO_IMAGEN = 1;
    private static final int EVIDENCIA_TIPO_VIDEO = 2;

    /**
     * This is android.app.FragmentManager, not the androidx one, so it must suit the show method
     * of both viewer dialogs.
     */
    private FragmentManager _managerDialog;

    public EvidenciasCotizacionesAdapter(Context ctx, List<EvidenciasCotizacionesModel> listaEvidenciasCotizaciones, FragmentManager manager) {
        _contexto = ctx;
        _listaEvidenciasCotizaciones = listaEvidenciasCotizaciones;
        _managerDialog = manager;
    }


    @Override
    public EvidenciasCotizacionesHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_listado_evidencias_cotizacion, parent, false);
        return new EvidenciasCotizacionesHolder(vista);
    }

    @Override
    public void onBindViewHolder(final EvidenciasCotizacionesHolder holder, final int position) {
        // Final so the click listener can open the viewer for this exact model.
        final EvidenciasCotizacionesModel _evidenciasCotizacionesModel = _listaEvidenciasCotizaciones.get(position);

        try {
            // fit() waits until the ImageView has been measured before it resizes, and .error(...)
            // sets the error image as the content when the load fails; onError also sets the same
            // drawable as the background.
            PicassoCustom.with(_contexto)
                    .load(_evidenciasCotizacionesModel.get_urlEvidencia())
                    .fit().centerCrop()
                    .error(R.drawable.error)
                    .into(holder._pivEvidencia, new Callback() {
                        @Override
                        public void onSuccess() {

                            holder._pbProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {

                            holder._pbProgress.setVisibility(View.GONE);
                            holder._pivEvidencia.setBackground(_contexto.getResources().getDrawable(R.drawable.error));
                        }
                    });
        } catch (Exception e) {
            // Used only when building or starting the request throws right away, for example when
            // Picasso rejects an empty path; the same error state is then applied by hand.
            e.printStackTrace();
            holder._pbProgress.setVisibility(View.GONE);
            holder._pivEvidencia.setImageResource(R.drawable.error);
            holder._pivEvidencia.setBackground(_contexto.getResources().getDrawable(R.drawable.error));
        }

        holder._cvEvidenciaTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                VisualizarImagenDialogFragment newFragmentImagen;
                VisualizarVideoDialogFragment newFragmentVideo;
                // The two checks are separate ifs, but the type codes differ, so one tap opens at
                // most one viewer.
                if(_evidenciasCotizacionesModel.get_tipoEvidencia() == EVIDENCIA_TIPO_IMAGEN){

                    newFragmentImagen = VisualizarImagenDialogFragment.newInstance(_evidenciasCotizacionesModel.get_urlEvidencia(), "");
                    newFragmentImagen.show(_managerDialog,"Visor de imagenes");
                    // Not cancelable, so the viewer closes only through its own controls.
                    newFragmentImagen.setCancelable(false);
                }

                if(_evidenciasCotizacionesModel.get_tipoEvidencia() == EVIDENCIA_TIPO_VIDEO){

                    newFragmentVideo = VisualizarVideoDialogFragment.newInstance(_evidenciasCotizacionesModel.get_urlEvidencia());
                    newFragmentVideo.show(_managerDialog,"Visor de videos");
                    newFragmentVideo.setCancelable(false);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return _listaEvidenciasCotizaciones.size();
    }

}
