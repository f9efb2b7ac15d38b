/*
 * Binds the events-and-promotions screen's toolbar, drawer, navigation view and four RecyclerViews
 * to the matching fields of EventosPromocionesActivity, and nulls them again on unbind.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class EventosPromocionesActivity_ViewBinding implements Unbinder {
  private EventosPromocionesActivity target;

  /**
   * Uses the activity's window decor view as the search root, so the content view must already be
   * set.
   */
  @UiThread
  public EventosPromocionesActivity_ViewBinding(EventosPromocionesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the quoted field when the id is missing or the
   * view has another class. Every listed id must therefore exist in the activity's layout.
   */
  @UiThread
  public EventosPromocionesActivity_ViewBinding(EventosPromocionesActivity target, View source) {
    this.target = target;

    target._tbMain = Utils.findRequiredViewAsType(source, R.id.tbmain, "field '_tbMain'", Toolbar.class);
    target._dlPrincipal = Utils.findRequiredViewAsType(source, R.id.dlprincipal, "field '_dlPrincipal'", DrawerLayout.class);
    target._navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field '_navigationView'", NavigationView.class);
    target._rvNavigationMenu = Utils.findRequiredViewAsType(source, R.id.rvnavigationmenu, "field '_rvNavigationMenu'", RecyclerView.class);
    target._rvCursosCapacitaciones = Utils.findRequiredViewAsType(source, R.id.rvcursoscapacitaciones, "field '_rvCursosCapacitaciones'", RecyclerView.class);
    target._rvPromociones = Utils.findRequiredViewAsType(source, R.id.rvpromociones, "field '_rvPromociones'", RecyclerView.class);
    // Bound after the two carousel lists even though its field comes first in the activity. The
    // order does not matter because each lookup is independent.
    target._rvListado = Utils.findRequiredViewAsType(source, R.id.rvlistado, "field '_rvListado'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventosPromocionesActivity target = this.target;
    // A repeated unbind() throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null and must not be used.
    target._tbMain = null;
    target._dlPrincipal = null;
    target._navigationView = null;
    target._rvNavigationMenu = null;
    target._rvCursosCapacitaciones = null;
    target._rvPromociones = null;
    target._rvListado = null;
  }
}
