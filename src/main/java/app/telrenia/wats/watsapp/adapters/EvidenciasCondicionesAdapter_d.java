/*
 * Binds each condition row to a tile that shows the condition text, its value and an evidence
 * thumbnail, then opens an evidence dialog when the tile is tapped. onBindViewHolder reads the
 * row's evidence JSON to choose an image URL, a video thumbnail, a file name and an evidence id,
 * and loads the picture through PicassoCustom. It copies those results into final locals because
 * the fields they pass through are shared by every bind. The click listener builds a
 * CondicionesEvidenciasModel from that bind-time snapshot and picks one of two dialogs from the
 * row's value type and evidence type. To fill the dialog, it reads back text from views found by
 * position tags on the item view stored in the model.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupAgregarEvidencia;
import app.telrenia.wats.watsapp.fragments.PopupAgregarEvidenciaValor_d;
import app.telrenia.wats.watsapp.holders.EvidenciasCondicionesHolder;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.EvidenciasCondicionesModel;
import app.telrenia.wats.watsapp.utils.PicassoCustom;

import com.squareup.picasso.Callback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvidenciasCondicionesAdapter_d extends RecyclerView.Adapter<EvidenciasCondicionesHolder> {

    /**
     * Status codes compared with the row's status below; any status other than EN_PROCESO or
     * ERROR, SUCCESS included, gives an enabled tile with no status label and no retry button.
     */
    private static final int SUCCESS = 3;
    private static final int ERROR = 2;
    private static final int EN_PROCESO = 1;

    private List<EvidenciasCondicionesModel> _listaEvidenciasCondiciones;
    private Context _ctx;
    /**
     * Field shared by every bind. Each bind starts it at the placeholder, so a tile without a file
     * never shows the photo of the tile bound before it.
     */
    String _urlEvidencia = "";
    /**
     * Filled only on click, from the text of the row's tagged TextViews, and set to "" when that
     * lookup throws.
     */
    String _urlReenviar;
    String _reenviarValor;
    int _idTicketEvidenciaCondicion = 0;

    private FragmentManager _managerDialog;
    /**
     * Rebuilt from scratch on every click, so no values carry over from the previous tile that was
     * tapped.
     */
    private CondicionesEvidenciasModel _condicionesObj;
    /**
     * Becomes true only for a video with no thumbnail; it tells the thumbnail callback to also set
     * the error background.
     */
    private boolean _imageThumbFlag = false;
    View _vista;
    /**
     * When true, "https" in the evidence URL is replaced by "http" both at bind time and in the
     * model sent to the dialog.
     */
    private boolean TEST_LOCAL_EVIDENCIAS;

    public EvidenciasCondicionesAdapter_d(Context ctx, List<EvidenciasCondicionesModel> listaEvidenciasCondiciones, FragmentManager manager, boolean isLocalTest) {
        _ctx = ctx;
        _listaEvidenciasCondiciones = listaEvidenciasCondiciones;
        _managerDialog = manager;
        TEST_LOCAL_EVIDENCIAS = isLocalTest;
    }


    @Override
    public EvidenciasCondicionesHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        try {

            // attachToRoot is false because RecyclerView attaches the item view itself.
            _vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_evidenciascondiciones, parent, false);
            return new EvidenciasCondicionesHolder(_vista);
        } catch (Exception e) {
            Log.e("Error", "onCreateView", e);
            // The exception is rethrown after logging, so a failed inflate still stops the list
            // instead of returning a null holder.
            throw e;
        }

    }

    /**
     * Only the list reference is swapped here, with no notify call, so the caller must refresh the
     * adapter before getItemCount and the binds use the new list.
     */
    public void setListItems(List<EvidenciasCondicionesModel> listaEvidenciasCondiciones) {
        _listaEvidenciasCondiciones = listaEvidenciasCondiciones;
    }

    @Override
    public void onBindViewHolder(final EvidenciasCondicionesHolder holder, final int position) {

        final EvidenciasCondicionesModel evidenciaCondicion = _listaEvidenciasCondiciones.get(position);
        String vcCondicion;
        final int _idNegocioCondicion = evidenciaCondicion.get_idNegocioCondicion();
        final int _iTipoValor = evidenciaCondicion.get_iTipoValor();
        final int _evidenciaTipo = evidenciaCondicion.get_idEvidenciaTipo();
        final int _idTicketNegocioCondicionValor = evidenciaCondicion.get_idTicketNegocioCondicionValor();
        final int _idTicket = evidenciaCondicion.get_idTicket();
        final int _iStatusEvidencia = evidenciaCondicion.get_iStatusEvidencia();
        final String _vcValor;
        String vcTipoArchivo = "";
        String nombreImagen = "";
        String vcArchivoThumb = "";
        String vcArchivoS3 = "";


        // TextUtils.isEmpty is checked first and is true for null, so the later calls never run on
        // a null string; null, "" and the literal text "null" all show as an empty condition.
        if (TextUtils.isEmpty(evidenciaCondicion.get_vcCondicion())
                || evidenciaCondicion.get_vcCondicion().equals("")
                || evidenciaCondicion.get_vcCondicion() == null
                || evidenciaCondicion.get_vcCondicion().equals(null)
                || evidenciaCondicion.get_vcCondicion().equals("null")) {

            vcCondicion = "";
        } else {

            vcCondicion = evidenciaCondicion.get_vcCondicion();
        }

        holder._tvCondicion.setText(vcCondicion);
        final String _vcCondicion = vcCondicion;

        // Cleared before parsing, so a row whose evidence has no positive id reports 0 instead of
        // the id from the tile bound before it.
        _idTicketEvidenciaCondicion = 0;
        if (_listaEvidenciasCondiciones.get(position).get_flagImagenes()) {
            _urlEvidencia = "file:///android_asset/add_evidencia.png";
            JSONObject evidenciasObj = _listaEvidenciasCondiciones.get(position).get_evidencias();
            // An empty JSON object skips parsing and keeps the add-evidence placeholder.
            if (evidenciasObj.length() > 0) {
                try {

                    // getString throws JSONException for a missing key and parseInt throws on
                    // non-numeric text; either one jumps to the catch and skips every later
                    // assignment, so a missing "url" leaves the placeholder even when
                    // "vc_archivo_s3" was present.
                    vcArchivoS3 = evidenciasObj.getString("vc_archivo_s3");
                    String vcUrl = evidenciasObj.getString("url");
                    nombreImagen = evidenciasObj.getString("vc_archivo");
                    vcTipoArchivo = evidenciasObj.getString("vc_tipo_archivo");
                    int _idTicketEvidencia = Integer.parseInt(evidenciasObj.getString("id_ticket_evidencia"));



                    if (!TextUtils.isEmpty(vcArchivoS3) || !vcArchivoS3.isEmpty() || !vcArchivoS3.equals("")) {

                        _urlEvidencia = vcArchivoS3;
                    }

                    // "url" is assigned after "vc_archivo_s3", so when both are non-empty the
                    // "url" value is the one shown and sent.
                    if (!TextUtils.isEmpty(vcUrl) || !vcUrl.isEmpty() || !vcUrl.equals("")) {

                        _urlEvidencia = vcUrl;
                    }

                    if (TextUtils.isEmpty(vcUrl) && TextUtils.isEmpty(vcArchivoS3)) {

                        _urlEvidencia = "file:///android_asset/add_evidencia.png";
                    }

                    if (_idTicketEvidencia > 0) {

                        _idTicketEvidenciaCondicion = _idTicketEvidencia;
                    }

                    if (evidenciasObj.getString("vc_tipo_archivo").equals(".mp4") || evidenciasObj.getString("vc_tipo_archivo").equals(".MP4")) {

                        // For a video, a missing "vc_archivo_thumb" key throws here after
                        // _urlEvidencia is already set, so the thumbnail stays "" and the tile
                        // ends up showing error.png.
                        if (!TextUtils.isEmpty(evidenciasObj.getString("vc_archivo_thumb"))) {
                            vcArchivoThumb = evidenciasObj.getString("vc_archivo_thumb");
                        } else {

                            vcArchivoThumb = "file:///android_asset/addvideo.png";
                        }

                    } else {
                        vcArchivoThumb = "";
                    }


                    if (TextUtils.isEmpty(nombreImagen)
                            && nombreImagen.isEmpty()
                            && nombreImagen.equals("")) {

                        nombreImagen = "";
                    }


                } catch (JSONException | NumberFormatException e) {
                    // nombreImagen is cleared even when "vc_archivo" itself was read, so any parse
                    // failure sends an empty file name to the dialog.
                    e.printStackTrace();
                    nombreImagen = "";
                }
            }

        } else {

            _urlEvidencia = "file:///android_asset/add_evidencia.png";
        }


        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The position-suffixed tags let the click handler find these exact views again with
        // findViewWithTag on the stored item view.
        holder._tvUrl.setTag("tvurl"+position);
        holder._pivEvidencia.setTag("pivevidencia"+position);
        holder._tvVcValorCondicion.setTag("tvvalorcondicion"+position);
        // The model keeps the holder's item view, and the click handler reads the displayed URL
        // and value text back from it.
        _listaEvidenciasCondiciones.get(position).setView(holder.itemView);

        // As with the condition text, null and the literal "null" become an empty value; this same
        // string is also passed to the dialog.
        if (evidenciaCondicion.get_vcValor() != null && !evidenciaCondicion.get_vcValor().equals(null)
            && !evidenciaCondicion.get_vcValor().equals("null")) {

            _vcValor = evidenciaCondicion.get_vcValor();
        } else {

            _vcValor = "";
        }

        holder._tvVcValorCondicion.setText(_vcValor);
        if(TEST_LOCAL_EVIDENCIAS)_urlEvidencia = _urlEvidencia.replace("https","http");

        // Only ".mp4", in either case, takes the thumbnail path. Every other type loads
        // _urlEvidencia.
        if(vcTipoArchivo.equalsIgnoreCase(".mp4")){

           // Reset on every video bind because the field is shared and may still be true from an
           // earlier tile.
           _imageThumbFlag = false;
           if(TextUtils.isEmpty(vcArchivoThumb)){


               // A video with no thumbnail loads the bundled error asset instead.
               vcArchivoThumb = "file:///android_asset/error.png";

               _imageThumbFlag = true;

           }

            // Copied into a final local because the anonymous callback needs an effectively final
            // value and the field can change on the next bind before the load finishes.
            final boolean imageThumbFlag = _imageThumbFlag;
            PicassoCustom
                    .with(_ctx)
                    .load(vcArchivoThumb)
                    .resize(300, 300)
                    .centerCrop()
                    .into(holder._pivEvidencia, new Callback() {
                        @Override
                        public void onSuccess() {

                            holder._pbProgress.setVisibility(View.GONE);
                            // Clearing the background removes an error drawable that a recycled
                            // holder may still carry from a failed load.
                            holder._pivEvidencia.setBackground(null);
                        }

                        @Override
                        public void onError() {

                            holder._pbProgress.setVisibility(View.GONE);

                            // For a video, the error background is applied only when the error
                            // asset was chosen at bind time.
                            if(imageThumbFlag)
                            holder._pivEvidencia.setBackground(_ctx.getResources().getDrawable(R.drawable.error));
                        }
                    });


        }else{

            PicassoCustom
                    .with(_ctx)
                    .load(_urlEvidencia)
                    .resize(300, 300)
                    .centerCrop()
                    .into(holder._pivEvidencia, new Callback() {
                        @Override
                        public void onSuccess() {

                            holder._pbProgress.setVisibility(View.GONE);
                            holder._pivEvidencia.setBackground(null);
                        }

                        @Override
                        public void onError() {

                            holder._pbProgress.setVisibility(View.GONE);

                            // Non-video loads always get the error background on failure.
                            holder._pivEvidencia.setBackground(_ctx.getResources().getDrawable(R.drawable.error));
                        }
                    });

        }


        // Bind-time snapshot captured by the click listener; the shared fields are overwritten by
        // later binds.
        final String _vcTipoArchivo = vcTipoArchivo;
        final String _urlEvidencia1 = _urlEvidencia;
        final int _idTicketEvidenciaCondicion = this._idTicketEvidenciaCondicion;
        final String _nombreImagenCondicion = nombreImagen;
        final String _vcArchivoThumb = vcArchivoThumb;

        // Example: status 1 disables the tile and shows the status label, status 2 keeps it
        // enabled and shows the retry button, and status 3 or 0 keeps it enabled with both hidden.
        if(_iStatusEvidencia != EN_PROCESO && _iStatusEvidencia != ERROR)
        {
            holder._cvEvidenciasCondiciones.setEnabled(true);
            holder._tvIStatusEvidencia.setVisibility(View.GONE);
            holder._btnReintentar.setVisibility(View.GONE);
        }else if(_iStatusEvidencia == ERROR)
        {
            holder._cvEvidenciasCondiciones.setEnabled(true);
            holder._tvIStatusEvidencia.setVisibility(View.GONE);
            holder._btnReintentar.setVisibility(View.VISIBLE);

            holder._btnReintentar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }else
        {
            holder._cvEvidenciasCondiciones.setEnabled(false);
            holder._tvIStatusEvidencia.setVisibility(View.VISIBLE);
            holder._btnReintentar.setVisibility(View.GONE);
        }

        holder._cvEvidenciasCondiciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled at once so a second tap cannot open another dialog before the Handler
                // below enables the tile again.
                holder._cvEvidenciasCondiciones.setEnabled(false);
                _condicionesObj = new CondicionesEvidenciasModel();
                _condicionesObj.set_idNegocioCondicion(_idNegocioCondicion);
                _condicionesObj.set_idEvidenciaTipo(_evidenciaTipo);
                _condicionesObj.set_iTipoValor(_iTipoValor);
                _condicionesObj.set_idTicketNegocioCondicionValor(_idTicketNegocioCondicionValor);
                _condicionesObj.set_idTicket(_idTicket);
                _condicionesObj.set_posicion(position);
                _condicionesObj.set_condicion(_vcCondicion);
                _condicionesObj.set_idTicketEvidencia(_idTicketEvidenciaCondicion);
                _condicionesObj.set_vcTipoArchivo(_vcTipoArchivo);

                if(TEST_LOCAL_EVIDENCIAS){

                    String urlLocal = _urlEvidencia1.replace("https","http");

                    _condicionesObj.set_urlEvidencia(urlLocal);
                }else{

                    _condicionesObj.set_urlEvidencia(_urlEvidencia1);
                }

                _condicionesObj.set_valorEvidencia(_vcValor);
                _condicionesObj.set_nombreImagenCondicion(_nombreImagenCondicion);
                _condicionesObj.set_vcThumbArchivo(_vcArchivoThumb);

                _condicionesObj.set_iStatusEvidencia(_iStatusEvidencia);

                PopupAgregarEvidencia condicionesPopup;
                PopupAgregarEvidenciaValor_d condicionesPopupValor;

                // Example: value type 0 with evidence type 2 opens the cancelable evidence dialog
                // with empty resend fields; value type 1 opens the non-cancelable value dialog;
                // value type 0 with evidence type 0 opens no dialog.
                if(_iTipoValor == 0 && _evidenciaTipo > 0){
                    System.out.println("Entro en tipo valor: "+_iTipoValor+ " evidencia tipo: "+_evidenciaTipo);
                    _condicionesObj.set_reenviarValor("");
                    _condicionesObj.set_urlReenviar("");

                    condicionesPopup = PopupAgregarEvidencia.newInstance(_condicionesObj);
                    condicionesPopup.show(_managerDialog,"Agregar evidencias");
                    condicionesPopup.setCancelable(true);

                }

                if(_iTipoValor > 0){

                    if(_evidenciaTipo > 0) {

                        // A null stored view or a tag that is not found makes the cast or getText
                        // throw, and the catch turns that into an empty string.
                        try {
                            EvidenciasCondicionesModel reenviarObj2 = _listaEvidenciasCondiciones.get(position);
                            _urlReenviar = ((TextView) reenviarObj2.getView().findViewWithTag("tvurl" + position)).getText().toString();

                        } catch (Exception e) {

                            _urlReenviar = "";
                        }

                        try {
                            EvidenciasCondicionesModel reenviarObj2 = _listaEvidenciasCondiciones.get(position);
                            _reenviarValor = ((TextView) reenviarObj2.getView().findViewWithTag("tvvalorcondicion" + position)).getText().toString();

                        } catch (Exception e) {

                            _reenviarValor = "";
                        }

                        _condicionesObj.set_reenviarValor(_reenviarValor);
                        _condicionesObj.set_urlReenviar(_urlReenviar);
                    }else{

                        try {
                            EvidenciasCondicionesModel reenviarObj2 = _listaEvidenciasCondiciones.get(position);
                            _urlReenviar = ((TextView) reenviarObj2.getView().findViewWithTag("tvurl" + position)).getText().toString();


                        } catch (Exception e) {

                            _urlReenviar = "";
                        }

                        try {
                            EvidenciasCondicionesModel reenviarObj2 = _listaEvidenciasCondiciones.get(position);
                            _reenviarValor = ((TextView) reenviarObj2.getView().findViewWithTag("tvvalorcondicion" + position)).getText().toString();

                        } catch (Exception e) {

                            _reenviarValor = "";
                        }

                        _condicionesObj.set_reenviarValor(_reenviarValor);
                        _condicionesObj.set_urlReenviar(_urlReenviar);
                    }

                    if(_evidenciaTipo > 0) {

                        // The value dialog is made non-cancelable, unlike the evidence-only dialog
                        // opened above.
                        condicionesPopupValor = PopupAgregarEvidenciaValor_d.newInstance(_condicionesObj);
                        condicionesPopupValor.show(_managerDialog, "Agregar evidencias valor");
                        condicionesPopupValor.setCancelable(false);
                    }else{

                        condicionesPopupValor = PopupAgregarEvidenciaValor_d.newInstance(_condicionesObj);
                        condicionesPopupValor.show(_managerDialog, "Agregar evidencias valor");
                        condicionesPopupValor.setCancelable(false);
                    }
                }

                // Evita dobles pulsaciones mientras se abre el diálogo
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder._cvEvidenciasCondiciones.setEnabled(true);
                    }
                }, 1000);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows whichever list setListItems last installed.
        return _listaEvidenciasCondiciones.size();
    }

}
