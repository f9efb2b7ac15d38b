/*
 * Binds a list of ticket evidence records to cards in a RecyclerView. For each card,
 * onBindViewHolder uses the record's file extension to pick a thumbnail source, loads it at
 * 300x300 center-cropped through PicassoCustom, and hides the card's progress bar when the load
 * ends. Tapping a card does one of two things. If the record id is 0, the id goes to the hosting
 * activity through ActivityCommunicator. Otherwise a PDF, video or image viewer dialog opens
 * through the FragmentManager given at construction. The list is stored by reference, not copied,
 * so the caller must use RecyclerView's notify methods after changing it.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupVisorWebD;
import app.telrenia.wats.watsapp.fragments.VisualizarVideoDialogFragment;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.utils.PicassoCustom;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.fragments.VisualizarImagenDialogFragment;
import app.telrenia.wats.watsapp.whirlpool.holders.EvidenciasTicketHolder;
import app.telrenia.wats.watsapp.whirlpool.models.EvidenciaWHModel;

import java.util.List;

public class EvidenciasTicketAdapter extends RecyclerView.Adapter<EvidenciasTicketHolder>{
    /**
     * Public and shared with the caller, which can read or replace entries. getItemCount and every
     * bind read this same list.
     */
    public List<EvidenciaWHModel> _listaEvidenciasTicket;
    private FragmentManager _managerDialog;
    private ActivityCommunicator _activityCommunicator;
    /**
     * These two fields are rewritten on every video row bind, so they only hold the values from
     * the most recently bound video.
     */
    private String _thumbVideos = "";
    private boolean _imageThumbFlag = false;
    private Context _contexto;

    public EvidenciasTicketAdapter(Context contexto, List<EvidenciaWHModel> listaModelos,
                                   ActivityCommunicator Communicator, FragmentManager Manager){
        this._contexto = contexto;
        this._listaEvidenciasTicket = listaModelos;
        this._activityCommunicator = Communicator;
        this._managerDialog = Manager;

    }

    @NonNull
    @Override
    public EvidenciasTicketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.fragment_cardviewevidencias,parent ,false);
        return new EvidenciasTicketHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull final EvidenciasTicketHolder holder, int position) {
        // The position indexes the list directly, so the list must not shrink between the
        // adapter's notification and the bind.
        final EvidenciaWHModel _evidenciasTicketModel = _listaEvidenciasTicket.get(position);
        try {
            // Matching is exact and case-sensitive against six spellings. For example, ".Jpg"
            // matches no branch here or below, so it falls to the get_vcWHArchivo check and then
            // to the S3 fallback. A null type throws NullPointerException at the first equals, the
            // catch below absorbs it, and the progress bar stays visible.
            if (_evidenciasTicketModel.get_vcTipoArchivo().equals(".jpg") ||
                    _evidenciasTicketModel.get_vcTipoArchivo().equals(".JPG") ||
                    _evidenciasTicketModel.get_vcTipoArchivo().equals(".jpeg") ||
                    _evidenciasTicketModel.get_vcTipoArchivo().equals(".JPEG") ||
                    _evidenciasTicketModel.get_vcTipoArchivo().equals(".png") ||
                    _evidenciasTicketModel.get_vcTipoArchivo().equals(".PNG")){
                // Image evidence uses the stored file itself as its own thumbnail.
                PicassoCustom.with(_contexto)
                        .load(_evidenciasTicketModel.get_vcArchivoS3())
                        .resize(300,300)
                        .centerCrop().into(holder._pivEvidencia, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // Clearing the placeholder background on success leaves only the loaded
                        // bitmap showing.
                        holder._pbProgress.setVisibility(View.GONE);
                        holder._pivEvidencia.setBackground(null);
                    }
                    @Override
                    public void onError()
                    {
                        holder._pbProgress.setVisibility(View.GONE);
                        holder._pivEvidencia.setBackground(_contexto.getResources()
                                .getDrawable(R.drawable.error));
                    }
                });
            }
            else if (_evidenciasTicketModel.get_vcTipoArchivo().equals(".pdf") ||
                    _evidenciasTicketModel.get_vcTipoArchivo().equals(".PDF")){
                // A PDF never shows its content. The card always shows a bundled asset icon, and
                // .error() sets the error drawable as the image while onError sets it as the
                // background.
                PicassoCustom.with(_contexto)
                        .load("file:///android_asset/archivoadd.png")
                        .resize(300,300)
                        .centerCrop()
                        .error(R.drawable.error)
                        .into(holder._pivEvidencia, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                holder._pbProgress.setVisibility(View.GONE);
                                holder._pivEvidencia.setBackground(null);
                            }
                            @Override
                            public void onError()
                            {
                                holder._pbProgress.setVisibility(View.GONE);
                                holder._pivEvidencia.setBackground(_contexto.getResources()
                                        .getDrawable(R.drawable.error));
                            }
                        });
            }else if (_evidenciasTicketModel.get_vcTipoArchivo().equals(".mp4") ||
                    _evidenciasTicketModel.get_vcTipoArchivo().equals(".MP4")){

                // TextUtils.isEmpty is true for both null and "". Either case falls back to the
                // bundled video asset and raises the flag.
                if (TextUtils.isEmpty(_evidenciasTicketModel.get_vcArchivoThumb())){
                    _thumbVideos = "file:///android_asset/addvideo.png";
                    _imageThumbFlag = true;
                }
                else {
                    _thumbVideos = _evidenciasTicketModel.get_vcArchivoThumb();
                    _imageThumbFlag = false;
                }
                // The asynchronous callback captures this final copy instead of reading the field.
                // By the time the load finishes, another video row may have overwritten the field.
                final boolean imageThumbFlag = _imageThumbFlag;

                PicassoCustom.with(_contexto)
                        .load(_thumbVideos)
                        .resize(300,300)
                        .centerCrop()
                        .into(holder._pivEvidencia, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        holder._pbProgress.setVisibility(View.GONE);
                                        holder._pivEvidencia.setBackground(null);
                                    }
                                    @Override
                                    public void onError()
                                    {
                                        holder._pbProgress.setVisibility(View.GONE);
                                        // The error background depends on this row's
                                        // imageThumbFlag, which only the asset fallback above sets;
                                        // otherwise a failed thumbnail only hides the progress bar.
                                        if (imageThumbFlag){
                                            holder._pivEvidencia.setBackground(_contexto.getResources()
                                                    .getDrawable(R.drawable.error));
                                        }

                                    }
                                });
            }else if (!UtilsMaster.isEmptyString(_evidenciasTicketModel
                        .get_vcWHArchivo())){
                // Any other extension shows get_vcWHArchivo when it is non-empty. Only when it is
                // empty does the code fall back to the S3 file.
                PicassoCustom.with(_contexto)
                        .load(_evidenciasTicketModel.get_vcWHArchivo())
                        .resize(300,300)
                        .centerCrop().into(holder._pivEvidencia, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        holder._pbProgress.setVisibility(View.GONE);
                        holder._pivEvidencia.setBackground(null);
                    }
                    @Override
                    public void onError()
                    {
                        holder._pbProgress.setVisibility(View.GONE);
                        holder._pivEvidencia.setBackground(_contexto.getResources()
                                .getDrawable(R.drawable.error));
                    }
                });
            } else {
                PicassoCustom.with(_contexto)
                        .load(_evidenciasTicketModel.get_vcArchivoS3())
                        .resize(300,300)
                        .centerCrop().into(holder._pivEvidencia, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        holder._pbProgress.setVisibility(View.GONE);
                        holder._pivEvidencia.setBackground(null);
                    }
                    @Override
                    public void onError()
                    {
                        holder._pbProgress.setVisibility(View.GONE);
                        holder._pivEvidencia.setBackground(_contexto.getResources()
                                .getDrawable(R.drawable.error));
                    }
                });
            }
        } catch (Exception e) {
            // The exception is only printed. Execution continues, so the click listener below is
            // still attached even when the thumbnail setup failed.
            e.printStackTrace();
        }

        // The listener captures this row's model, so a recycled holder gets a new listener tied to
        // its new record on each bind.
        holder._cvEvidenciaTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 is sent to the activity as the string "0". The activity's handler
                // decides what that means.
                if (_evidenciasTicketModel.get_idTicketEvidencia()==0) {
                    _activityCommunicator.sendDataToActivity( String.valueOf(_evidenciasTicketModel.get_idTicketEvidencia()));
                }
                else{
                    //RECUPERAR FILE
                    if (_evidenciasTicketModel.get_vcTipoArchivo().equals(".pdf") ||
                            _evidenciasTicketModel.get_vcTipoArchivo().equals(".PDF")){
                        // The viewer cannot be dismissed by back or outside taps. The extra true
                        // and "" arguments are passed to newInstance unchanged.
                        PopupVisorWebD dialogBody = PopupVisorWebD
                                .newInstance(_evidenciasTicketModel.get_vcArchivoS3(), true,"");
                        dialogBody.show(_managerDialog, "VISOR");
                        dialogBody.setCancelable(false);
                    }
                    else if (_evidenciasTicketModel.get_vcTipoArchivo().equals(".mp4") ||
                            _evidenciasTicketModel.get_vcTipoArchivo().equals(".MP4")){
                        // A video opens only when both the thumbnail and the S3 URL are non-empty.
                        // A card that showed the bundled addvideo placeholder therefore does
                        // nothing when tapped.
                        if (!UtilsMaster.isEmptyString(_evidenciasTicketModel.get_vcArchivoThumb())
                                && !UtilsMaster.isEmptyString(_evidenciasTicketModel.get_vcArchivoS3())){
                            VisualizarVideoDialogFragment dialogBody = VisualizarVideoDialogFragment
                                    .newInstance(_evidenciasTicketModel.get_vcArchivoS3());
                            dialogBody.show(_managerDialog, "Visor de videos");
                            dialogBody.setCancelable(false);
                        }
                    }
                    else if (_evidenciasTicketModel.get_vcTipoArchivo().equals(".jpg") ||
                            _evidenciasTicketModel.get_vcTipoArchivo().equals(".JPG") ||
                            _evidenciasTicketModel.get_vcTipoArchivo().equals(".jpeg") ||
                            _evidenciasTicketModel.get_vcTipoArchivo().equals(".JPEG") ||
                            _evidenciasTicketModel.get_vcTipoArchivo().equals(".png") ||
                            _evidenciasTicketModel.get_vcTipoArchivo().equals(".PNG")){
                        // Image types open the S3 URL. Extensions outside these three groups have
                        // no tap action.
                        VisualizarImagenDialogFragment dialogBody = VisualizarImagenDialogFragment.newInstance(_evidenciasTicketModel.get_vcArchivoS3(),"");
                        dialogBody.show(_managerDialog, "Visor de imagenes");
                        dialogBody.setCancelable(false);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return _listaEvidenciasTicket.size();
    }
}
