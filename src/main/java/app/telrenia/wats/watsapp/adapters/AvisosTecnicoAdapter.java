/*
 * Binds each notice in a list to a RecyclerView row: an image loaded with PicassoCustom into the
 * row's image view, plus a title and a description. Rows are reused, so every branch sets each
 * view's state for the current notice, with empty text where a value is missing.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.AvisosTecnicoHolder;
import app.telrenia.wats.watsapp.models.AvisosTecnicoModel;
import app.telrenia.wats.watsapp.utils.PicassoCustom;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import com.squareup.picasso.Callback;

import java.util.ArrayList;

public class AvisosTecnicoAdapter extends RecyclerView.Adapter<AvisosTecnicoHolder>{

    /**
     * Kept as passed; both getItemCount and binding read it.
     */
    private ArrayList<AvisosTecnicoModel> _listaAvisosTecnico;
    /**
     * Context used for the PicassoCustom loads.
     */
    private Context _ctx;

    public AvisosTecnicoAdapter(ArrayList<AvisosTecnicoModel> _listaAvisosTecnico, Context ctx) {
        this._listaAvisosTecnico = _listaAvisosTecnico;
        this._ctx = ctx;
    }

    @Override
    public AvisosTecnicoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here, since RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_avisos_tecnico, parent, false);
        return new AvisosTecnicoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final AvisosTecnicoHolder holder, final int position) {
        AvisosTecnicoModel _modelAviso = _listaAvisosTecnico.get(position);

        // The image loads only for a non-empty URL. The progress bar is hidden once the load
        // succeeds or fails.
        if (!UtilsMaster.isEmptyString(_modelAviso.get_vcUrlImagen())) {
            holder._imvImagenAviso.setVisibility(View.VISIBLE);
            holder._pbProgress.setVisibility(View.VISIBLE);
            PicassoCustom.with(_ctx)
                    .load(_modelAviso.get_vcUrlImagen())
                    .fit()
                    .centerCrop()
                    .into(holder._imvImagenAviso, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder._pbProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            holder._pbProgress.setVisibility(View.GONE);
                        }
                    });
        }else{
            // Clearing the drawable keeps a reused row from showing the previous notice's image.
            holder._imvImagenAviso.setImageDrawable(null);
            holder._imvImagenAviso.setVisibility(View.GONE);
            holder._pbProgress.setVisibility(View.GONE);
        }

        // Empty text is set instead of skipping the step, so a reused row drops the previous
        // title; the same holds for the description.
        if (!UtilsMaster.isEmptyString(_modelAviso.get_vcTitulo())) {
            holder._tvTituloAviso.setText(_modelAviso.get_vcTitulo());
        }else{
            holder._tvTituloAviso.setText("");
        }

        if (!UtilsMaster.isEmptyString(_modelAviso.get_vcDescripcion())) {
            holder._tvTituloDescripcion.setText(_modelAviso.get_vcDescripcion());
        }else{
            holder._tvTituloDescripcion.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return _listaAvisosTecnico.size();
    }

}
