/*
 * Pages notices in a ViewPager. Each page is a new view inflated from the same row layout the
 * RecyclerView adapter uses, then filled with an image, a title and a description. instantiateItem
 * adds the page to the pager and returns the view itself as the page key, isViewFromObject matches
 * by identity, and destroyItem removes that view. These three methods must keep using the view as
 * the key.
 */
package app.telrenia.wats.watsapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.AvisosTecnicoModel;
import app.telrenia.wats.watsapp.utils.PicassoCustom;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import com.squareup.picasso.Callback;

import java.util.ArrayList;

public class AvisosTecnicoAdapter_d extends PagerAdapter {

    private ArrayList<AvisosTecnicoModel> _listaAvisosTecnico;
    private Context _ctx;
    private LayoutInflater _inflater;

    /**
     * The inflater comes from the activity, and the context is kept for the image loads.
     */
    public AvisosTecnicoAdapter_d(ArrayList<AvisosTecnicoModel> _listaAvisosTecnico, Context ctx, Activity _activity) {
        this._listaAvisosTecnico = _listaAvisosTecnico;
        this._ctx = ctx;
        this._inflater = _activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return _listaAvisosTecnico.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so that it can be added to the pager by hand below.
        View view = _inflater.inflate(R.layout.fragment_avisos_tecnico, container, false);

        ImageView _imvImagenAviso = view.findViewById(R.id.imvimagen_aviso);
        TextView _tvTituloAviso = view.findViewById(R.id.tvtitulo_aviso);
        TextView _tvTituloDescripcion = view.findViewById(R.id.tvtitulo_descripcion);
        final ProgressBar _pbProgress = view.findViewById(R.id.pbprogress);

        // The tag holds the page position.
        view.setTag(position);
        // The container must be a ViewPager, or the cast throws.
        ViewPager vp = (ViewPager) container;
        vp.addView(view);
        AvisosTecnicoModel _modelAviso = _listaAvisosTecnico.get(position);

        // Each page is a new view, so with no URL the image view keeps its layout default and
        // needs no reset.
        if (!UtilsMaster.isEmptyString(_modelAviso.get_vcUrlImagen())) {
            _imvImagenAviso.setVisibility(View.VISIBLE);
            _pbProgress.setVisibility(View.VISIBLE);
            PicassoCustom.with(_ctx)
                    .load(_modelAviso.get_vcUrlImagen())
                    .fit()
                    .centerCrop()
                    .into(_imvImagenAviso, new Callback() {
                        @Override
                        public void onSuccess() {
                            _pbProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            _pbProgress.setVisibility(View.GONE);
                        }
                    });
        }

        if (!UtilsMaster.isEmptyString(_modelAviso.get_vcTitulo())) {
            _tvTituloAviso.setText(_modelAviso.get_vcTitulo());
        }else{
            _tvTituloAviso.setText("");
        }

        if (!UtilsMaster.isEmptyString(_modelAviso.get_vcDescripcion())) {
            _tvTituloDescripcion.setText(_modelAviso.get_vcDescripcion());
        }else{
            _tvTituloDescripcion.setText("");
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check that matches the view instantiateItem returned as the key.
        return view == (View) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        // Removing the view frees the page, and a page scrolled back into range is inflated again
        // by instantiateItem.
        vp.removeView(view);
    }

}
