/*
 * Assigns each view field of CapacitacionesEventosActivity from the inflated layout, and sets them
 * back to null on unbind, through ButterKnife's Unbinder contract.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class CapacitacionesEventosActivity_ViewBinding implements Unbinder {
  private CapacitacionesEventosActivity target;

  public CapacitacionesEventosActivity_ViewBinding(CapacitacionesEventosActivity target) {
    // With no source given, the lookup starts from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CapacitacionesEventosActivity_ViewBinding(CapacitacionesEventosActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
    // field name is used in the error it raises when the view is absent.
    target._tbMain = Utils.findRequiredViewAsType(source, R.id.tbmain, "field '_tbMain'", Toolbar.class);
    target._tvNombreTecnico = Utils.findRequiredViewAsType(source, R.id.tvnombretecnico, "field '_tvNombreTecnico'", TextView.class);
    target._rvCapacitaciones = Utils.findRequiredViewAsType(source, R.id.rvcapacitaciones, "field '_rvCapacitaciones'", RecyclerView.class);
    target._dlPrincipal = Utils.findRequiredViewAsType(source, R.id.dlprincipal, "field '_dlPrincipal'", DrawerLayout.class);
    target._navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field '_navigationView'", NavigationView.class);
    target._rvNavigationMenu = Utils.findRequiredViewAsType(source, R.id.rvnavigationmenu, "field '_rvNavigationMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CapacitacionesEventosActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Clears each field set in the constructor, so the activity drops these views.
    target._tbMain = null;
    target._tvNombreTecnico = null;
    target._rvCapacitaciones = null;
    target._dlPrincipal = null;
    target._navigationView = null;
    target._rvNavigationMenu = null;
  }
}
