/*
 * Binds four views of the notices popup by resource id: a close image, a ViewPager2 holding the
 * notice items, and back and next ImageViews. unbind nulls the same four fields and clears the
 * stored target, so it can succeed only once. Construction fails if the layout lacks any of these
 * ids.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupAvisosTecnico_ViewBinding implements Unbinder {
  private PopupAvisosTecnico target;

  public PopupAvisosTecnico_ViewBinding(PopupAvisosTecnico target, View source) {
    this.target = target;

    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    // The pager must be an androidx ViewPager2 in the layout; a view of another class makes the
    // type check in this lookup throw.
    target._vpAvisosItems = Utils.findRequiredViewAsType(source, R.id.vpavisos_items, "field '_vpAvisosItems'", ViewPager2.class);
    target._btnAtras = Utils.findRequiredViewAsType(source, R.id.btnatras, "field '_btnAtras'", ImageView.class);
    target._btnSiguiente = Utils.findRequiredViewAsType(source, R.id.btnsiguiente, "field '_btnSiguiente'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopupAvisosTecnico target = this.target;
    // Calling unbind a second time throws here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivCerrar = null;
    target._vpAvisosItems = null;
    target._btnAtras = null;
    target._btnSiguiente = null;
  }
}
