package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupVisorWeb;
import app.telrenia.wats.watsapp.fragments.VisualizarVideoDialogFragment;
import app.telrenia.wats.watsapp.holders.EvidenciasTicketHolder;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.models.EvidenciasTicketModel;
import app.telrenia.wats.watsapp.utils.PicassoCustom;
import app.telrenia.wats.watsapp.whirlpool.activity.PopupEvidenciasNotasn;
import app.telrenia.wats.watsapp.whirlpool.fragments.VisualizarImagenDialogFragment;

import com.squareup.picasso.Callback;

import java.util.List;

/**
 * Adapter for ticket evidence cards. The thumbnail and the viewer are chosen from the file
 * extension, and the retry controls from each item's upload status.
 */
public class EvidenciasTicketAdapter extends RecyclerView.Adapter<EvidenciasTicketHolder> {

    /* CONSTANTES PARA GESTIONAR LBL IMAGEN*/
    private final static int EN_PROCESO = 1;
    /**
     * Upload status values: 1 uploading, 2 failed, 3 uploaded. Any value other than 1 or 2 is
     * bound like 3.
     */
    private final static int ERROR = 2;
    private final static int SUCCESS = 3;
    /* LISTA EVIDENCIAS TICKET*/
    public List<EvidenciasTicketModel> _listaEvidenciasTicket;
    private Context _ctx; //MANEJA CONTENEDOR DE CLASE DONDE EJECUTE EL ADAPTER
    private android.app.FragmentManager _managerDialog;
    /**
     * Set while binding a video without a thumbnail; only then does its thumbnail error show the
     * error drawable.
     */
    private boolean _imageThumbFlag = false;

    private int _iStatusEvidencia = 0;
    private int _idTicketEvidencia = 0;
    private ActivityCommunicator _activityCommunicator;

    public EvidenciasTicketAdapter(Context _ctx, List<EvidenciasTicketModel> _listaEvidenciasTicket,
                                   ActivityCommunicator _activityCommunicator,android.app.FragmentManager _managerDialog) {
        this._ctx = _ctx;
        this._listaEvidenciasTicket = _listaEvidenciasTicket; //LE TRANSFIERO EL ARRAY DE EVENTOS DE EVIDENCIAS AL ADAPTER PARA QUE PUEDA IMPORTAR LOS ELEMENTOS EN EL HOLDER
        this._activityCommunicator = _activityCommunicator;
        this._managerDialog = _managerDialog;
    }

    @Override
    public EvidenciasTicketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cardviewevidencias,parent,false);
        return new EvidenciasTicketHolder(view);
    }

    /**
     * Only swaps the list reference and does not notify. The caller has to refresh the adapter for
     * the change to show.
     */
    public void setListItems(List<EvidenciasTicketModel> list){
        this._listaEvidenciasTicket = list;
    }

    @Override
    public void onBindViewHolder(final EvidenciasTicketHolder holder, final int position) {

        final EvidenciasTicketModel _evidenciasTicketModel = _listaEvidenciasTicket.get(position);


        try {
            // The type is the extension with its dot, all lower or all upper case, e.g. ".jpg" or
            // ".JPG". A mixed-case ".Jpg" matches no branch and loads nothing. An empty string
            // marks an "other" card such as the add tile. The branches are separate ifs but their
            // conditions never overlap.
            String tipoArchivo = _evidenciasTicketModel.get_tipoArchivo();
            _iStatusEvidencia = _evidenciasTicketModel.get_iStatusEvidencia();
            _idTicketEvidencia = _evidenciasTicketModel.get_idTicketEvidencia();

            /* GESTION IMAGEN TIPO DE ARCHIVO */
            if (tipoArchivo.equals(".pdf") || tipoArchivo.equals(".PDF")) {

                // PDFs always show the bundled archivoadd asset, never their content.
                PicassoCustom.with(_ctx).load("file:///android_asset/archivoadd.png").
                        resize(300, 300).centerCrop().
                        into(holder._pivEvidencia, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder._pbProgress.setVisibility(View.GONE);
                                holder._pivEvidencia.setBackground(null);
                            }

                            @Override
                            public void onError() {

                                holder._pbProgress.setVisibility(View.GONE);
                                holder._pivEvidencia.setBackground(_ctx.getResources().getDrawable(R.drawable.error));
                            }
                        });
            }

            if (tipoArchivo.equals(".mp4") || tipoArchivo.equals(".MP4")) {

                String _url = "";
                // A video with no thumbnail falls back to the bundled addvideo asset.
                if(TextUtils.isEmpty(_evidenciasTicketModel.get_thumb())) {
                    _url = "file:///android_asset/addvideo.png";
                    _imageThumbFlag = true;
                }else{
                    _url = _evidenciasTicketModel.get_thumb();
                    _imageThumbFlag = false;
                }
                final boolean imageThumbFlag = _imageThumbFlag;
                PicassoCustom.with(_ctx).load(_url).resize(300, 300).centerCrop().
                        into(holder._pivEvidencia, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder._pbProgress.setVisibility(View.GONE);
                                holder._pivEvidencia.setBackground(null);
                            }

                            @Override
                            public void onError() {

                                holder._pbProgress.setVisibility(View.GONE);
                                if(imageThumbFlag) {
                                    holder._pivEvidencia.setBackground(_ctx.getResources().getDrawable(R.drawable.error));
                                }
                            }
                        });
            }

            if (tipoArchivo.equals(".jpg") || tipoArchivo.equals(".png") || tipoArchivo.equals(".jpeg") ||
                    tipoArchivo.equals(".JPG") || tipoArchivo.equals(".PNG") || tipoArchivo.equals(".JPEG")) {

                //CAPTURAMOS EN UN TEXT VIEW EL ID DE LA IMAGEN PARA RECONSTRUIRLO AL COLOCARLO NUEVAMENTE EN LA CARD
                holder._tvIdImagen.setText(_evidenciasTicketModel.get_idTicket());

                PicassoCustom.with(_ctx).load(_evidenciasTicketModel.get_urlImagen()).
                        resize(300, 300).centerCrop().
                        into(holder._pivEvidencia, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder._pbProgress.setVisibility(View.GONE);
                                holder._pivEvidencia.setBackground(null);
                            }

                            @Override
                            public void onError() {

                                holder._pbProgress.setVisibility(View.GONE);
                                holder._pivEvidencia.setBackground(_ctx.getResources().getDrawable(R.drawable.error));
                            }
                        });
            }

            /* CARDVIEW OTRA EVIDENCIA */
            if (tipoArchivo.equals("")) {
                holder._tvIdImagen.setText(_evidenciasTicketModel.get_idTicket());
                PicassoCustom.with(_ctx).load(_evidenciasTicketModel.get_urlImagen()).
                        resize(300, 300).centerCrop().
                        into(holder._pivEvidencia, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder._pbProgress.setVisibility(View.GONE);
                                holder._pivEvidencia.setBackground(null);
                            }

                            @Override
                            public void onError() {

                                holder._pbProgress.setVisibility(View.GONE);
                                //SE SETEA IMAGEN PERO EN CASO DE QUE HUBIERA UN ERROR EN EL THUMB
                                holder._pivEvidencia.setBackground(_ctx.getResources().getDrawable(R.drawable.error));
                            }
                        });
            }
            /* //GESTION IMAGEN TIPO DE ARCHIVO */

        } catch (Exception e) {
            //TODO implementar datos para guardar en log
        }

        /*GESTIONAMOS LA EVIDENCIA */
        //CAPTURAMOS EN UNA VARIABLE COMPARTIDA EL VALOR DE LA ID DE LA EVIDENCIA PARA PODER ENVIARLO AL METODO reintentarEvidenciaElemento DE LA CLASE PopupEvidenciasNotasn
        final int idTicketEvidenciaFinal = _idTicketEvidencia;
        // Every branch sets enabled state, status mark and retry button, because a recycled holder
        // still shows the previous row's state.
        if (_iStatusEvidencia == EN_PROCESO) {

            holder._cvEvidenciaTicket.setEnabled(false); //NO PERMITIREMOS VOLVER A DAR CLICK SOBRE LA MISMA CARD
            //PONEMOS UNA MARCA DE QUE SE ESTA VISUALIZANDO EL PROCESO DE CARGA DE EVIDENCIA
            holder._tvIStatusEvidencia.setVisibility(View.VISIBLE);
            //OCULTAMOS EL BTN DE REINTENTAR PORQUE AUN NO FALLA EL UPLOAD
            holder._btnReintentar.setVisibility(View.GONE);

        } else {

            if (_iStatusEvidencia == ERROR) {

                holder._cvEvidenciaTicket.setEnabled(true); //HABILITAMOS NUEVAMENTE PARA PERMITIR CLICK EN LA EVIDENCIA
                //RETIRA LA MARCA DE QUE SE ESTA VISUALIZANDO EL PROCESO DE CARGA DE EVIDENCIA
                holder._tvIStatusEvidencia.setVisibility(View.GONE);
                //MOSTRAMOS EL BTN DE REINTENTAR PORQUE YA HUBO UN ERROR EN EL UPLOAD
                holder._btnReintentar.setVisibility(View.VISIBLE);

                //LISTENER PARA REINTENTAR AL REINTENTARELEMENTO
                holder._btnReintentar.setOnClickListener(new View.OnClickListener() {
                    // The retry uses the position and evidence id captured when this row was
                    // bound. It goes to the evidence screen (general or Whirlpool) hosting the list.
                    @Override
                    public void onClick(View view) {

                        if (_ctx instanceof PopupEvidenciasNotasn) {
                            ((PopupEvidenciasNotasn) _ctx).reintentarEvidenciaElemento(0, position, idTicketEvidenciaFinal);
                        } else {
                            ((app.telrenia.wats.watsapp.activity.PopupEvidenciasNotasn) _ctx).reintentarEvidenciaElemento(0, position, idTicketEvidenciaFinal);
                        }
                    }
                });
            } else {

                holder._cvEvidenciaTicket.setEnabled(true); //HABILITAMOS NUEVAMENTE PARA PERMITIR CLICK EN LA EVIDENCIA
                //RETIRA LA MARCA DE QUE SE ESTA VISUALIZANDO EL PROCESO DE CARGA DE EVIDENCIA
                holder._tvIStatusEvidencia.setVisibility(View.GONE);
                //OCULTAMOS EL BTN DE REINTENTAR PORQUE FUE UN SUCCESS EN EL UPLOAD
                holder._btnReintentar.setVisibility(View.GONE);
            }
        }
        //CARGAMOS CLICK LISTENER PARA RECUPERAR IMAGEN A MOSTRAR
        holder._cvEvidenciaTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The add tile is recognised by get_idTicket(), and that same value is what is
                // sent to the activity.
                if(_evidenciasTicketModel.get_idTicket().equals("btnAdd")){
                    _activityCommunicator.sendDataToActivity(_evidenciasTicketModel.get_idTicket());
                }else{
                    String tipoArchivo = _evidenciasTicketModel.get_tipoArchivo();

                    /* GESTION VISUALIZAR VIDEOS, IMAGENES, PDF. */
                    if (tipoArchivo.equals(".mp4") || tipoArchivo.equals(".MP4")) {
                        // Plays get_urlVideo(), while the card thumbnail came from get_thumb().
                        VisualizarVideoDialogFragment _visualizadorDialog = VisualizarVideoDialogFragment.newInstance(_evidenciasTicketModel.get_urlVideo());
                        _visualizadorDialog.show(_managerDialog, "Visor de videos");
                        _visualizadorDialog.setCancelable(false);
                    }

                    if (tipoArchivo.equals(".jpg") || tipoArchivo.equals(".png") || tipoArchivo.equals(".jpeg") ||
                            tipoArchivo.equals(".JPG") || tipoArchivo.equals(".PNG") || tipoArchivo.equals(".JPEG")) {
                        VisualizarImagenDialogFragment _imagenDialog = VisualizarImagenDialogFragment.newInstance(_evidenciasTicketModel.get_urlImagen(), "");
                        _imagenDialog.show(_managerDialog, "Visor de imagenes");
                        _imagenDialog.setCancelable(false);
                    }

                    /* GESTION VISUALIZAR VIDEOS, IMAGENES, PDF. */
                    if (tipoArchivo.equals(".pdf") || tipoArchivo.equals(".PDF")) {

                        // PDFs open from get_urlImagen() through the support fragment manager, so
                        // the context must be a FragmentActivity. The other viewers use the
                        // framework manager passed to the constructor.
                        PopupVisorWeb _visualizadorDialog = PopupVisorWeb.newInstance(_evidenciasTicketModel.get_urlImagen(), true, "");
                        _visualizadorDialog.show(((FragmentActivity) _ctx).getSupportFragmentManager(), "VISOR");
                        _visualizadorDialog.setCancelable(false);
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
