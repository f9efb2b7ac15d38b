/*
 * ButterKnife binder that sets the five @BindView fields of PopupVisorWeb from an inflated view
 * and nulls them again on unbind. ButterKnife.bind in onCreateView runs the constructor, and
 * unbind can succeed only once.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PopupVisorWeb_ViewBinding implements Unbinder {
  private PopupVisorWeb target;

  @UiThread
  public PopupVisorWeb_ViewBinding(PopupVisorWeb target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, and names the field
    // in its message.
    target._pivCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrar'", ProportionalImageView.class);
    target._pbNavegador = Utils.findRequiredViewAsType(source, R.id.pbnavegador, "field '_pbNavegador'", ProgressBar.class);
    target._wvNavegador = Utils.findRequiredViewAsType(source, R.id.wvnavegador, "field '_wvNavegador'", WebView.class);
    target._flContainer = Utils.findRequiredViewAsType(source, R.id.flcontainer, "field '_flContainer'", FrameLayout.class);
    target._fabAccion = Utils.findRequiredViewAsType(source, R.id.fabaccion, "field '_fabAccion'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupVisorWeb target = this.target;
    // Repeating unbind throws. Clearing target before the fields leaves the binder unusable
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivCerrar = null;
    target._pbNavegador = null;
    target._wvNavegador = null;
    target._flContainer = null;
    target._fabAccion = null;
  }
}
