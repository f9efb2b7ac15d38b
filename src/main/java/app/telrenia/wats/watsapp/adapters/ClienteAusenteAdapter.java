/*
 * Shows evidence tiles for an absent customer in a list and opens the right action when one is
 * tapped. Each tile loads its image URL through PicassoCustom and hides its progress bar once
 * loading ends. A tap reads the model's evidence type: an add tile sends "btnAdd" back through the
 * ActivityCommunicator, an image tile opens an image viewer dialog and a video tile opens a video
 * viewer dialog. The dialogs are shown through the FragmentManager given at construction.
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
import app.telrenia.wats.watsapp.holders.ClienteAusenteHolder;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.models.EvidenciasClienteAusenteModel;
import app.telrenia.wats.watsapp.utils.PicassoCustom;
import app.telrenia.wats.watsapp.whirlpool.fragments.VisualizarImagenDialogFragment;

import com.squareup.picasso.Callback;

import java.util.List;

public class ClienteAusenteAdapter  extends RecyclerView.Adapter<ClienteAusenteHolder> {

    /**
     * Values of get_tipoEvidencia(); a type outside 0 to 2 leaves the tile doing nothing on tap.
     */
    private static final int EVIDENCIA_TIPO_ADD = 0;
    private static final int EVIDENCIA_TIPO_IMAGEN = 1;
    private static final int EVIDENCIA_TIPO_VIDEO = 2;

    private Context _contexto;
    private List<EvidenciasClienteAusenteModel> _listaEvidenciasClienteAusente;
    /**
     * Used to show the viewer dialogs, so it must still be usable when a tile is tapped.
     */
    private FragmentManager _managerDialog;
    /**
     * Receives "btnAdd" when the add tile is tapped, so the activity can start capturing new
     * evidence.
     */
    private ActivityCommunicator _activityCommunicator;

    public ClienteAusenteAdapter(Context _contexto,
                                 List<EvidenciasClienteAusenteModel> _listaEvidenciasClienteAusente,
                                 FragmentManager _managerDialog,
                                 ActivityCommunicator _activityCommunicator)
    {
        this._contexto = _contexto;
        this._listaEvidenciasClienteAusente = _listaEvidenciasClienteAusente;
        this._managerDialog = _managerDialog;
        this._activityCommunicator = _activityCommunicator;
    }

    @Override
    public ClienteAusenteHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_evidenciascondiciones,parent,false);
        return new ClienteAusenteHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClienteAusenteHolder holder, int position)
    {
        // Final so the click listener below acts on this row's model, not whichever model the
        // holder shows later.
        final EvidenciasClienteAusenteModel _evidenciasClienteAusenteModel = _listaEvidenciasClienteAusente.get(position);

        _evidenciasClienteAusenteModel.get_urlImagen().equals("btnAdd");

        try
        {
            // fit() waits for the view to be measured and scales the image to its size;
            // centerCrop() fills the view and crops the overflow. A failed load shows
            // R.drawable.error in place of the picture.
            PicassoCustom
                    .with(_contexto).load(_evidenciasClienteAusenteModel.get_urlImagen())
                    .fit()
                    .centerCrop()
                    .error(R.drawable.error)
                    .into(holder._pivEvidencia, new Callback()
                    {
                        @Override
                        public void onSuccess() {
                            // The progress bar is hidden on success and on error alike, so it
                            // never spins after loading has ended.
                            holder._pbProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            // On error the error drawable is also set as the background, behind
                            // the error image from error() above.
                            holder._pbProgress.setVisibility(View.GONE);
                            holder._pivEvidencia.setBackground(_contexto.getResources().getDrawable(R.drawable.error));
                        }
                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The whole card takes the tap; the three type checks are separate ifs, but a tile has one
        // type, so at most one branch runs.
        holder._cvEvidencias.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                if (_evidenciasClienteAusenteModel.get_tipoEvidencia() == EVIDENCIA_TIPO_ADD)
                {
                    _activityCommunicator.sendDataToActivity("btnAdd");
                }

                if (_evidenciasClienteAusenteModel.get_tipoEvidencia() == EVIDENCIA_TIPO_IMAGEN)
                {
                    // The image viewer gets this tile's image URL and an empty second argument.
                    VisualizarImagenDialogFragment imagenDialogFragment = VisualizarImagenDialogFragment.newInstance(_evidenciasClienteAusenteModel.get_urlImagen(),"");
                    imagenDialogFragment.show(_managerDialog,"Visor de imagenes");
                    // setCancelable(false) means the viewer cannot be closed by Back or by tapping
                    // outside it.
                    imagenDialogFragment.setCancelable(false);
                }

                if (_evidenciasClienteAusenteModel.get_tipoEvidencia() == EVIDENCIA_TIPO_VIDEO)
                {
                    // Video tiles pass get_urlVideo(), not the image URL the tile itself shows as
                    // its preview.
                    VisualizarVideoDialogFragment videoDialogFragment = VisualizarVideoDialogFragment.newInstance(_evidenciasClienteAusenteModel.get_urlVideo());
                    videoDialogFragment.show(_managerDialog,"Visor de videos");
                    videoDialogFragment.setCancelable(false);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return _listaEvidenciasClienteAusente.size();
    }
}
