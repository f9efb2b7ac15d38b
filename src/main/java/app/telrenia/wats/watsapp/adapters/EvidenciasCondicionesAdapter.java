/*
 * Shows a ticket's conditions, each with its value and an evidence image, and opens a popup to add
 * or resend evidence when a row is tapped. On bind, the image URL comes from the row model's
 * evidence JSON when its image flag is set, or falls back to a placeholder asset. The value goes
 * into a TextView created per bind and tagged with the position. The bound row view is then stored
 * back in the model with setView. On tap, the handler finds the tagged URL and value views inside
 * that stored view, re-reads the evidence URL and file name from the model, and opens one of two
 * popups chosen by the value type and evidence type. Several fields are shared by all rows and
 * overwritten by every bind and tap, so per-row values are captured in final locals.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.PopupAgregarEvidenciaGaleriaCamara;
import app.telrenia.wats.watsapp.fragments.PopupAgregarEvidenciaValor;
import app.telrenia.wats.watsapp.holders.EvidenciasCondicionesHolder;
import app.telrenia.wats.watsapp.models.EvidenciasCondicionesModel;
import app.telrenia.wats.watsapp.utils.PicassoCustom;

import com.squareup.picasso.Callback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvidenciasCondicionesAdapter extends RecyclerView.Adapter<EvidenciasCondicionesHolder> {
    /**
     * Besides the row data, each model also holds its bound row view, which setView assigns during
     * bind.
     */
    public List<EvidenciasCondicionesModel> _listaEvidenciasCondiciones;
    private Context _contexto;
    private FragmentManager _managerDialog;
    /**
     * Ticket id passed unchanged to every popup.
     */
    int _idTicket;



    /*Variable para acceder hacia las demas vistas inflables con el metodo findViewWithTag*/
    View _vista;

    /**
     * Holds only the TextView created by the most recent bind.
     */
    TextView _tvCondicionesValor;

    //Variables de agregar evidencias
    boolean       _banderaTicket        = false;
    String        _reenviarValor        = "";
    String        _urlReenviar          = "";
    String        _nombreImagen         = "";
    Boolean       _flagImagenes         = false;
    /**
     * Placeholder asset URL. It is reset before each read, so one row's URL does not carry into
     * the next.
     */
    String        _urlEvidencia         = "file:///android_asset/add_evidencia.png";
    JSONObject    _objEvidencias;



    public EvidenciasCondicionesAdapter (Context contexto, List<EvidenciasCondicionesModel> listaEvidenciasCondiciones, int idTicket, FragmentManager managerDialog) {
        this._contexto = contexto;
        this._listaEvidenciasCondiciones = listaEvidenciasCondiciones;
        this._idTicket = idTicket;
        _managerDialog = managerDialog;
    }

    @Override
    public EvidenciasCondicionesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_evidenciascondiciones, parent, false);
        // Keeps only the most recently inflated row view.
        _vista = view;
        return new EvidenciasCondicionesHolder(view);
    }



    /**
    *    Descripcion: Genera las condiciones y sus valores en la lista
    *    @param holder
    *    @param position
    */


    @Override
    public void onBindViewHolder(final EvidenciasCondicionesHolder holder, final int position) {
        final EvidenciasCondicionesModel _evidenciasCondicionesModel   = _listaEvidenciasCondiciones.get(position);
        final String vcCondicion                                       = _evidenciasCondicionesModel.get_vcCondicion();
        String vcValor                                                 = _evidenciasCondicionesModel.get_vcValor();
        final int _idNegocioCondicion                                  = _evidenciasCondicionesModel.get_idNegocioCondicion();
        final int _iTipoValor                                          = _evidenciasCondicionesModel.get_iTipoValor();
        final int _evidenciaTipo                                       = _evidenciasCondicionesModel.get_idEvidenciaTipo();
        _flagImagenes                                                  = _listaEvidenciasCondiciones.get(position).get_flagImagenes();



        // With the flag set, the URL comes from the row's evidence object. An empty object skips
        // the read and keeps the placeholder, e.g. {} or {"url":""} both load add_evidencia.png.
        if (_flagImagenes) {
                _objEvidencias = _listaEvidenciasCondiciones.get(position).get_evidencias();
                _urlEvidencia = "file:///android_asset/add_evidencia.png";
                if (_objEvidencias.length() > 0) {
                    try {
                        // getString throws when "url" is missing, and the catch keeps the placeholder
                        // URL. An empty URL also falls back to the placeholder.
                        _urlEvidencia    = _objEvidencias.getString("url");
                        System.out.println("URL EVIDENCIA: " + _urlEvidencia);
                        if (_urlEvidencia.isEmpty() || _urlEvidencia.equals("")) {
                            _urlEvidencia = "file:///android_asset/add_evidencia.png";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                _objEvidencias = null;
                _urlEvidencia = "file:///android_asset/add_evidencia.png";
            }

            /*TextView para obtener los valores del campo Condicion*/
            LinearLayout.LayoutParams _llpCondiciones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Removes value TextViews left from earlier binds of this recycled holder. Going from
            // the last child down keeps the indices of children not yet visited valid as views are
            // removed.
            for (int i = holder._llElementos.getChildCount() - 1; i >= 0; i--) {
                Object tagHijo = holder._llElementos.getChildAt(i).getTag();
                if (tagHijo != null && tagHijo.toString().startsWith("tvvalorcondicion")) {
                    holder._llElementos.removeViewAt(i);
                }
            }
            _tvCondicionesValor                       = new TextView(_contexto);
            // The tag carries the position, e.g. row 3 gets "tvvalorcondicion3". The tap handler
            // looks up exactly this tag in the view saved by setView.
            _tvCondicionesValor.setTag("tvvalorcondicion" + position);
            holder._tvUrl.setTag("tvurl" + position);
            holder._llElementos.addView(_tvCondicionesValor, _llpCondiciones);
            // Null, empty and the literal text "null" all clear the condition label.
            if (vcCondicion != null && !vcCondicion.isEmpty() && !vcCondicion.equals("") && !vcCondicion.equals("null") && !vcCondicion.equals(null)) {
                holder._tvCondicion.setText(vcCondicion);
            } else {
                holder._tvCondicion.setText("");
            }

            // When the value is null or the text "null", the new TextView stays empty and vcValor
            // becomes "", so the captured valorCondicionFila is "".
            if (vcValor != null && !vcValor.equals(null) && !vcValor.equals("null")) {
                _tvCondicionesValor.setText(vcValor);
            } else {
                vcValor = "";
            }

            if (holder._tvUrl.getText() == null && holder._tvUrl.getText().toString().isEmpty()) {
                holder._tvUrl.getText().toString().equals("");
            }

            holder._pivEvidencia.setTag("pivevidencia" + position);
            // Saves this row's view in the model so the tap handler can find the tagged URL and
            // value views later.
            _listaEvidenciasCondiciones.get(position).setView(holder.itemView);
            PicassoCustom
                    .with(_contexto)
                    .load(_urlEvidencia)
                    .fit()
                    .centerCrop()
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
            }
        );

        // Final copies of this row's value and URL. Later binds overwrite _urlEvidencia: after
        // binding rows 0 then 1, the field holds row 1's URL, but row 0's listener still passes
        // its own.
        final String valorCondicionFila = vcValor;
        final String urlEvidenciaFila = _urlEvidencia;
        holder._cvEvidenciasCondiciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Valores: " + _reenviarValor);
                // Value type 0 with evidence type > 0 opens the gallery/camera popup. Value type 0
                // with evidence type <= 0, or a negative value type, does nothing. Any value type
                // > 0 opens the value popup.
                if (_iTipoValor == 0) {
                    if (_evidenciaTipo > 0) {
                        System.out.println("Entro en tipo valor: "+_iTipoValor + " evidencia tipo: "+_evidenciaTipo);
                        // Uses the bind-time URL and value. The popup can be dismissed by the
                        // user.
                        PopupAgregarEvidenciaGaleriaCamara varpopup = PopupAgregarEvidenciaGaleriaCamara.newInstance(_idNegocioCondicion,_evidenciaTipo, _iTipoValor, 0, vcCondicion, _idTicket, urlEvidenciaFila, valorCondicionFila, position);
                        varpopup.show(_managerDialog,"Agregar evidencias Galeria camara");
                        varpopup.setCancelable(true);
                    }
                } else if (_iTipoValor > 0){
                    if (_evidenciaTipo > 0) {
                    try {
                        // A missing view, a null stored view or a non-TextView throws here. The
                        // catch turns any of these into an empty string.
                        _urlReenviar = ((TextView) _listaEvidenciasCondiciones.get(position).getView().findViewWithTag("tvurl" + position)).getText().toString();
                    } catch (Exception ex) {
                        _urlReenviar = "";
                    }

                    try {
                        _reenviarValor = ((TextView) _listaEvidenciasCondiciones.get(position).getView().findViewWithTag("tvvalorcondicion" + position)).getText().toString();
                    } catch (Exception ex) {
                        _reenviarValor = "";
                    }
                    // Re-reads the flag from the model at tap time instead of using the value seen
                    // during bind.
                    _flagImagenes       = _listaEvidenciasCondiciones.get(position).get_flagImagenes();

                    if (_flagImagenes) {
                        _objEvidencias       = _listaEvidenciasCondiciones.get(position).get_evidencias();

                        // Keys are read in order. A missing "vc_archivo" gives an empty
                        // _nombreImagen.
                        if (_objEvidencias.length() > 0) {
                            try {
                                // If the flag is off or the object is empty, _nombreImagen is not
                                // assigned and keeps whatever an earlier tap read.
                                _urlEvidencia    = _objEvidencias.getString("url");
                                _nombreImagen    = _objEvidencias.optString("vc_archivo");
                                System.out.println("URL EVIDENCIA: " + _urlEvidencia);
                                if (_urlEvidencia.isEmpty() || _urlEvidencia.equals("")) {
                                    _urlEvidencia = "file:///android_asset/add_evidencia.png";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        _objEvidencias = null;
                        _urlEvidencia = "file:///android_asset/add_evidencia.png";
                    }

                        // Non-cancelable. It gets the bind-time value and the tap-time resend
                        // value, URL and file name.
                        PopupAgregarEvidenciaValor varpopup = PopupAgregarEvidenciaValor.newInstance(_idNegocioCondicion,_evidenciaTipo, _iTipoValor, 0, vcCondicion, _idTicket, _urlEvidencia, valorCondicionFila, position, _reenviarValor, _urlReenviar, _nombreImagen);
                        varpopup.show(_managerDialog,"Agregar evidencias valor");
                        varpopup.setCancelable(false);
                    } else {
                        try {
                            _urlReenviar = ((TextView) _listaEvidenciasCondiciones.get(position).getView().findViewWithTag("tvurl" + position)).getText().toString();
                        } catch (Exception ex) {
                            _urlReenviar = "";
                        }

                        try {
                            _reenviarValor = ((TextView) _listaEvidenciasCondiciones.get(position).getView().findViewWithTag("tvvalorcondicion" + position)).getText().toString();
                        } catch (Exception ex) {
                            _reenviarValor = "";
                        }
                        _flagImagenes       = _listaEvidenciasCondiciones.get(position).get_flagImagenes();

                        if (_flagImagenes) {
                            _objEvidencias       = _listaEvidenciasCondiciones.get(position).get_evidencias();

                            if (_objEvidencias.length() > 0) {
                                try {
                                    _urlEvidencia    = _objEvidencias.getString("url");
                                    _nombreImagen    = _objEvidencias.optString("vc_archivo");
                                    System.out.println("URL EVIDENCIA: " + _urlEvidencia);
                                    if (_urlEvidencia.isEmpty() || _urlEvidencia.equals("")) {
                                        _urlEvidencia = "file:///android_asset/add_evidencia.png";
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            _objEvidencias = null;
                            _urlEvidencia = "file:///android_asset/add_evidencia.png";
                        }
                        PopupAgregarEvidenciaValor varpopup = PopupAgregarEvidenciaValor.newInstance(_idNegocioCondicion,_evidenciaTipo, _iTipoValor, 0, vcCondicion, _idTicket, _urlEvidencia, valorCondicionFila, position, _reenviarValor, _urlReenviar, _nombreImagen);
                        varpopup.show(_managerDialog,"Agregar evidencias valor");
                        varpopup.setCancelable(false);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per model, read from the shared list at each call.
        return _listaEvidenciasCondiciones.size();
    }




}
