/*
 * Fills the four view fields of VisorWebActivity from its layout and nulls them on unbind: the
 * close image, the progress bar, the WebView and the frame container. Lookups use one root view,
 * and unbind clears its target first, so it can run only once.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VisorWebActivity_ViewBinding implements Unbinder {
  private VisorWebActivity target;

  public VisorWebActivity_ViewBinding(VisorWebActivity target) {
    // Depends on setContentView having run, because the decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public VisorWebActivity_ViewBinding(VisorWebActivity target, View source) {
    this.target = target;

    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._pbNavegador = Utils.findRequiredViewAsType(source, R.id.pbnavegador, "field '_pbNavegador'", ProgressBar.class);
    // Throws if wvnavegador is absent or not a WebView; the activity's web setup reads this field
    // right after binding.
    target._wvNavegador = Utils.findRequiredViewAsType(source, R.id.wvnavegador, "field '_wvNavegador'", WebView.class);
    target._flContainer = Utils.findRequiredViewAsType(source, R.id.flcontainer, "field '_flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VisorWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivCerrar = null;
    target._pbNavegador = null;
    target._wvNavegador = null;
    target._flContainer = null;
  }
}
