/*
 * Binds each evidence-condition model to a card showing the condition text, its value, a 300×300
 * thumbnail loaded with PicassoCustom, and controls that depend on the evidence status. The image
 * URL comes from the model's evidencias JSON: the local url wins over the S3 one, with an asset
 * placeholder when neither is set. For .mp4 files the card loads the thumb instead. Tapping a card
 * copies the row into a new CondicionesEvidenciasModel and opens PopupAgregarEvidencia or
 * PopupAgregarEvidenciaValor_d through the FragmentManager. The retry button calls back into the
 * hosting PopupEvidenciasNotasn. Per-row values pass through instance fields that each bind
 * overwrites, so they are copied into finals before the listeners capture them.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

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
import app.telrenia.wats.watsapp.holders.EvidenciasCondicionesHolder;
import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;
import app.telrenia.wats.watsapp.models.EvidenciasCondicionesModel;
import app.telrenia.wats.watsapp.utils.PicassoCustom;
import app.telrenia.wats.watsapp.whirlpool.activity.PopupEvidenciasNotasn;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupAgregarEvidencia;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupAgregarEvidenciaValor_d;

import com.squareup.picasso.Callback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvidenciasCondicionesAdapter_d extends RecyclerView.Adapter<EvidenciasCondicionesHolder> {

    View _vista;

    /**
     * Status codes compared with get_iStatusEvidencia in onBindViewHolder's switch: 1 locks the
     * card and shows the status text, 2 shows the retry button, and any other value uses the
     * default layout.
     */
    private static final int EN_PROCESO = 1;
    private static final int ERROR = 2;
    private static final int SUCCESS = 3;
    private Context _ctx;
    private CondicionesEvidenciasModel _condicionesObj;
    /**
     * Filled by the card click from the row's URL text view and value, then copied into
     * _condicionesObj for the value popup.
     */
    String _urlReenviar;
    String _urlEvidencia = "";
    String _reenviarValor;
    private List<EvidenciasCondicionesModel> _listaEvidenciasCondiciones;
    private FragmentManager _managerDialog;
    private boolean TEST_LOCAL_EVIDENCIAS;

    /**
     * Reset to 0 at each bind and set only when the evidence JSON has a positive
     * id_ticket_evidencia.
     */
    int _idTicketEvidenciaCondicion = 0;

    private boolean _imageThumbFlag = false;

    public EvidenciasCondicionesAdapter_d(Context ctx, List<EvidenciasCondicionesModel> listaEvidenciasCondiciones, FragmentManager managerDialog, boolean TEST_LOCAL_EVIDENCIAS) {
        this._ctx = ctx;
        this._listaEvidenciasCondiciones = listaEvidenciasCondiciones;
        this._managerDialog = managerDialog;
        this.TEST_LOCAL_EVIDENCIAS = TEST_LOCAL_EVIDENCIAS;
    }

    @Override
    public EvidenciasCondicionesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Inflated against the parent for layout params but not attached; the holder exposes
            // the card's views. Failures are logged and rethrown.
            _vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_evidenciascondiciones, parent, false);
            return new EvidenciasCondicionesHolder(_vista);
        } catch (Exception e) {
            Log.e("Error", "onCreateView", e);
            throw e;
        }
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter.
     */
    public void setListItems(List<EvidenciasCondicionesModel> listaCordEvidenciasCondiciones) {
        _listaEvidenciasCondiciones = listaCordEvidenciasCondiciones;
    }

    @Override
    public void onBindViewHolder(final EvidenciasCondicionesHolder holder, final int position) {
        EvidenciasCondicionesModel evidenciasCondicionesModel = _listaEvidenciasCondiciones.get(position);
        int idNegocioCondicion, iTipoValor, idEvidenciaTipo, idTicketNegocioCondicionValor, idTicket, iStatusEvidencia;
        String nombreImagenCondicion ="", vcArchivoThumb="";
        String vcTipoArchivo = "";

        String vcCondicion = evidenciasCondicionesModel.get_vcCondicion();
        // A literal "null" string is shown as empty, the same as a missing condition.
        if (TextUtils.isEmpty(vcCondicion) || vcCondicion.equals("null"))
            vcCondicion = "";

        holder._tvCondicion.setText(vcCondicion);


        idNegocioCondicion = evidenciasCondicionesModel.get_idNegocioCondicion();
        iTipoValor = evidenciasCondicionesModel.get_iTipoValor();
        idEvidenciaTipo = evidenciasCondicionesModel.get_idEvidenciaTipo();
        idTicketNegocioCondicionValor = evidenciasCondicionesModel.get_idTicketNegocioCondicionValor();
        idTicket = evidenciasCondicionesModel.get_idTicket();
        iStatusEvidencia = evidenciasCondicionesModel.get_iStatusEvidencia();

        // Validatación de imagenes nuevas
        _idTicketEvidenciaCondicion = 0;
        // Rows without the images flag, or with an empty evidencias object, keep the add-evidence
        // asset and an empty type, so they load the asset in the image branch below.
        if (_listaEvidenciasCondiciones.get(position).get_flagImagenes()) {
            _urlEvidencia = "file:///android_asset/add_evidencia.png";
            JSONObject obj = _listaEvidenciasCondiciones.get(position).get_evidencias();
            if (obj.length() > 0) {
                try {
                    // getString throws when a key is absent, and a non-numeric id fails the parse.
                    // Both reach the catch before any _urlEvidencia assignment, leaving the
                    // placeholder URL. A type read before the failure is kept, but the name is
                    // cleared.
                    String imagenS3 = obj.getString("vc_archivo_s3");
                    String imagenLocal = obj.getString("url");
                    nombreImagenCondicion= obj.getString("vc_archivo");
                    vcTipoArchivo =  obj.getString("vc_tipo_archivo");
                    vcArchivoThumb = "";
                    int id = Integer.parseInt(obj.getString("id_ticket_evidencia"));

                    // Validamos para saber si regresamos ya el archivo S3
                    if (!TextUtils.isEmpty(imagenS3)
                            || !imagenS3.isEmpty()
                            || !imagenS3.equals("")) {
                        // For a non-null string these three tests all reduce to "not empty".
                        // Because the local url is checked second, it wins whenever both it and
                        // the S3 value are set.
                        _urlEvidencia = imagenS3;
                    }

                    // Regresamos el archivo local que se asigno
                    if (!TextUtils.isEmpty(imagenLocal)
                            || !imagenLocal.isEmpty()
                            || !imagenLocal.equals("")) {
                        _urlEvidencia = imagenLocal;
                    }

                    if (TextUtils.isEmpty(imagenLocal) && TextUtils.isEmpty(imagenS3)) {
                        _urlEvidencia = "file:///android_asset/add_evidencia.png";
                    }

                    // A zero or negative id leaves _idTicketEvidenciaCondicion at 0, which the
                    // click passes on as the evidence id.
                    if (id > 0) {
                        _idTicketEvidenciaCondicion = id;
                    }

                    // Si es de tipo video le asignamos la imagen vc_archivo_thumb
                    // de lo contrario le asginamos la imagen por defult.
                    if (obj.getString("vc_tipo_archivo").equals(".mp4")
                            || obj.getString("vc_tipo_archivo").equals(".MP4")) {
                        // Only the exact ".mp4" or ".MP4" get a thumb here, falling back to the
                        // add-video asset. Another casing such as ".Mp4" keeps an empty thumb,
                        // which the video branch below turns into the error asset with the flag
                        // set.
                        if (!TextUtils.isEmpty(obj.getString("vc_archivo_thumb")))
                            vcArchivoThumb = obj.getString("vc_archivo_thumb");
                        else
                            vcArchivoThumb = "file:///android_asset/addvideo.png";
                    }
                    if (TextUtils.isEmpty(nombreImagenCondicion)
                            && nombreImagenCondicion.isEmpty()
                            && nombreImagenCondicion.equals(""))
                        nombreImagenCondicion = "";

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    nombreImagenCondicion = "";
                }
            }
        } else {
            _urlEvidencia = "file:///android_asset/add_evidencia.png";
        }

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
        // Position-based tags let the click handler find this row's URL text view by "tvurl" +
        // position inside the item view stored on the model.
        holder._tvUrl.setTag("tvurl" + position);
        holder._pivEvidencia.setTag("pivevidencia" + position);
        _listaEvidenciasCondiciones.get(position).setView(holder.itemView);

        String valorTieneEvidencia = "";
        // A null value or the string "null" shows as empty.
        if (evidenciasCondicionesModel.get_vcValor() == null || evidenciasCondicionesModel.get_vcValor().equals(null) || evidenciasCondicionesModel.get_vcValor().equals("null")) {
            valorTieneEvidencia = "";
        } else {
            valorTieneEvidencia = evidenciasCondicionesModel.get_vcValor();
        }

        holder._tvVcValorCondicion.setText(valorTieneEvidencia);

        if (TEST_LOCAL_EVIDENCIAS == true) {
            _urlEvidencia = _urlEvidencia.replace("https", "http");
        }

        // Para las imagenes tipo video cuando inserte la imagen pero
        // no regrese el thumb como error no instentar montar la imagene.
        if (vcTipoArchivo.equalsIgnoreCase(".mp4")) {

            // Only .mp4, in either case, reaches this branch; any other type loads
            // _urlEvidencia in the image branch below.
            _imageThumbFlag = false;
            if (TextUtils.isEmpty(vcArchivoThumb)) {
                _imageThumbFlag = true;
                vcArchivoThumb = "file:///android_asset/error.png";
            }
            // Copied into a final because the field is overwritten by the next bind before
            // Picasso's callback runs.
            final boolean imageThumbFlag = _imageThumbFlag;

            // Success hides the progress bar and clears any error background left from a recycled
            // row.
            PicassoCustom.with(_ctx)
                    .load(vcArchivoThumb)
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
                            // imageThumbFlag is set when this video has no thumb; only then does a
                            // failed load add the error background.
                            if (imageThumbFlag) {
                                holder._pivEvidencia.setBackground(_ctx.getResources().getDrawable(R.drawable.error));
                            }
                        }
                    });
        } else {
            // A failed load shows the error drawable as the image and also sets it as the
            // background.
            PicassoCustom.with(_ctx)
                    .load(_urlEvidencia)
                    .resize(300, 300)
                    .centerCrop()
                    .error(R.drawable.error)
                    .into(holder._pivEvidencia, new Callback() {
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

         // Snapshots of this bind's values for the listeners below, since the underlying fields
         // change with every later bind.
         final String final_vcArchivoThumb = vcArchivoThumb;
        final String final_urlEvidencia = _urlEvidencia;
        final String final_vcTipoArchivo = vcTipoArchivo;
        final String final_nombreImagen = nombreImagenCondicion;
        final int final_idTicketEvidenciaCondicion = _idTicketEvidenciaCondicion;

        switch (iStatusEvidencia) {
            case EN_PROCESO:
                holder._cvEvidenciasCondiciones.setEnabled(false);
                holder._tvIStatusEvidencia.setVisibility(View.VISIBLE);
                holder._btnReintentar.setVisibility(View.GONE);
                break;
            case ERROR:
                holder._cvEvidenciasCondiciones.setEnabled(true);
                holder._tvIStatusEvidencia.setVisibility(View.GONE);
                holder._btnReintentar.setVisibility(View.VISIBLE);
                // The retry call casts the context to PopupEvidenciasNotasn, so this adapter must
                // be created with that activity. It sends the condition id, the row position and
                // the evidence id.
                final int _idNegocioCondicion = idNegocioCondicion;
                holder._btnReintentar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       ((PopupEvidenciasNotasn)_ctx).reintentarEvidenciaElemento(_idNegocioCondicion, position,final_idTicketEvidenciaCondicion);
                    }
                });
                break;
            default:
                holder._cvEvidenciasCondiciones.setEnabled(true);
                holder._tvIStatusEvidencia.setVisibility(View.GONE);
                holder._btnReintentar.setVisibility(View.GONE);
        }

        final int _iTipoValor = iTipoValor;
        final int _evidenciaTipo = idEvidenciaTipo;

        holder._cvEvidenciasCondiciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once and re-enabled 1000 ms later by the Handler below, so a second
                // tap within that second opens no second popup.
                holder._cvEvidenciasCondiciones.setEnabled(false);
                // The model is reread at click time at the position captured when the row was
                // bound.
                EvidenciasCondicionesModel evidenciasCondiciones = _listaEvidenciasCondiciones.get(position);

                _condicionesObj = new CondicionesEvidenciasModel();
                _condicionesObj.set_idNegocioCondicion(evidenciasCondiciones.get_idNegocioCondicion());
                _condicionesObj.set_idEvidenciaTipo(evidenciasCondiciones.get_idEvidenciaTipo());
                _condicionesObj.set_iTipoValor(evidenciasCondiciones.get_iTipoValor());
                _condicionesObj.set_idTicketNegocioCondicionValor(evidenciasCondiciones.get_idTicketNegocioCondicionValor());
                _condicionesObj.set_idTicket(evidenciasCondiciones.get_idTicket());
                _condicionesObj.set_posicion(position);
                _condicionesObj.set_condicion(evidenciasCondiciones.get_vcCondicion());
                _condicionesObj.set_idTicketEvidencia(final_idTicketEvidenciaCondicion);

                _condicionesObj.set_vcTipoArchivo(final_vcTipoArchivo);

                // The same https-to-http rewrite as at bind time; applying it again leaves an
                // already rewritten URL unchanged.
                if (TEST_LOCAL_EVIDENCIAS == true) {
                    String urlEvidenciaHttp = final_urlEvidencia.replace("https", "http");
                    _condicionesObj.set_urlEvidencia(urlEvidenciaHttp);
                } else {
                    _condicionesObj.set_urlEvidencia(final_urlEvidencia);
                }

                _condicionesObj.set_valorEvidencia(evidenciasCondiciones.get_vcValor());
                _condicionesObj.set_nombreImagenCondicion(final_nombreImagen);
                _condicionesObj.set_vcThumbArchivo(final_vcArchivoThumb);
                _condicionesObj.set_iStatusEvidencia(iStatusEvidencia);

                // iTipoValor 0 with a positive evidence type opens the cancelable
                // PopupAgregarEvidencia with empty resend fields. iTipoValor 0 with no evidence
                // type opens nothing.
                if (_iTipoValor == 0) {
                    if (_evidenciaTipo > 0) {
                        System.out.println("Entro en tipo valor: " + _iTipoValor + " evidencia tipo: " + _evidenciaTipo);
                        _condicionesObj.set_reenviarValor("");
                        _condicionesObj.set_urlReenviar("");

                        PopupAgregarEvidencia popupAgregarEvidencia = PopupAgregarEvidencia.newInstance(_condicionesObj);
                        popupAgregarEvidencia.show(_managerDialog, "Agregar evidencias");
                        popupAgregarEvidencia.setCancelable(true);
                    }
                }
                
                // Any positive iTipoValor opens the non-cancelable value popup. Both inner
                // branches read the same resend data, so the evidence type does not change the
                // result.
                if (_iTipoValor > 0) {
                    if (_evidenciaTipo > 0) {

                        try {
                            // Reads the text of the view tagged "tvurl" + position from the item
                            // view stored on the model. If the view or its text is missing, the
                            // exception is caught and the URL becomes "".
                            _urlReenviar = ((TextView) _listaEvidenciasCondiciones.get(position)
                                    .getView()
                                    .findViewWithTag("tvurl" + position))
                                    .getText()
                                    .toString();
                        } catch (Exception e) {
                            _urlReenviar = "";
                        }

                        try {
                            _reenviarValor = evidenciasCondiciones.get_vcValor();
                        } catch (Exception e) {
                            _reenviarValor = "";
                        }

                        _condicionesObj.set_reenviarValor(_reenviarValor);
                        _condicionesObj.set_urlReenviar(_urlReenviar);

                    } else {

                        try {
                            _urlReenviar = ((TextView) _listaEvidenciasCondiciones.get(position)
                                    .getView()
                                    .findViewWithTag("tvurl" + position))
                                    .getText()
                                    .toString();
                        } catch (Exception e) {
                            _urlReenviar = "";
                        }

                        try {
                            _reenviarValor = evidenciasCondiciones.get_vcValor();
                        } catch (Exception e) {
                            _reenviarValor = "";
                        }

                        _condicionesObj.set_reenviarValor(_reenviarValor);
                        _condicionesObj.set_urlReenviar(_urlReenviar);
                    }

                    if (_evidenciaTipo > 0) {
                        PopupAgregarEvidenciaValor_d popupAgregarEvidenciaValor = PopupAgregarEvidenciaValor_d.newInstance(_condicionesObj);
                        popupAgregarEvidenciaValor.show(_managerDialog, "Agregar evidencias valor");
                        popupAgregarEvidenciaValor.setCancelable(false);
                    } else {
                        PopupAgregarEvidenciaValor_d popupAgregarEvidenciaValor = PopupAgregarEvidenciaValor_d.newInstance(_condicionesObj);
                        popupAgregarEvidenciaValor.show(_managerDialog, "Agregar evidencias valor");
                        popupAgregarEvidenciaValor.setCancelable(false);
                    }
                }

                // The Handler is created during the click, so the re-enable runs on the click's
                // looper thread, which is where view changes belong.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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
        // The count comes straight from the current list, so a list swapped in with setListItems
        // changes it at the next layout.
        return _listaEvidenciasCondiciones.size();
    }

}
