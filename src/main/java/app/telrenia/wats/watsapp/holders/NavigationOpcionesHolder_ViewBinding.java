/*
 * Fills the five view fields of a NavigationOpcionesHolder from a row view and clears them on
 * unbind. Every lookup is required: a missing id throws at construction, and a view of the wrong
 * class fails the typed lookups.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NavigationOpcionesHolder_ViewBinding implements Unbinder {
  private NavigationOpcionesHolder target;

  @UiThread
  public NavigationOpcionesHolder_ViewBinding(NavigationOpcionesHolder target, View source) {
    this.target = target;

    target._rlOpcion = Utils.findRequiredViewAsType(source, R.id.rlopcion, "field '_rlOpcion'", RelativeLayout.class);
    target._imvIcono = Utils.findRequiredViewAsType(source, R.id.imvicono, "field '_imvIcono'", ImageView.class);
    target._tvMenutitulo = Utils.findRequiredViewAsType(source, R.id.tvmenutitulo, "field '_tvMenutitulo'", TextView.class);
    target._tvMenuDescripcion = Utils.findRequiredViewAsType(source, R.id.tvmenudescripcion, "field '_tvMenuDescripcion'", TextView.class);
    // The separator uses the untyped lookup, matching its View field, so only its presence is
    // checked.
    target._vSeparador = Utils.findRequiredView(source, R.id.vseparador, "field '_vSeparador'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationOpcionesHolder target = this.target;
    // Nulling target before the fields marks the binding as spent, so a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rlOpcion = null;
    target._imvIcono = null;
    target._tvMenutitulo = null;
    target._tvMenuDescripcion = null;
    target._vSeparador = null;
  }
}
