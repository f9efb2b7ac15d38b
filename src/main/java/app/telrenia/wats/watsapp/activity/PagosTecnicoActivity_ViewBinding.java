/*
 * Connects PagosTecnicoActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor uses the window's decor view as the root. The two-argument one
 * looks up each id with Utils.findRequiredViewAsType, which fails, naming the field, if a view is
 * missing or has the wrong type. unbind drops the target and nulls every field, and it allows only
 * one call.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class PagosTecnicoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private PagosTecnicoActivity target;

  @UiThread
  public PagosTecnicoActivity_ViewBinding(PagosTecnicoActivity target) {
    // The decor view holds the whole window hierarchy, so setContentView must already have run, or
    // the lookups below will find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PagosTecnicoActivity_ViewBinding(PagosTecnicoActivity target, View source) {
    this.target = target;

    // Each id must exist in the layout with this exact view type, or binding stops at that field.
    target._tlContendor = Utils.findRequiredViewAsType(source, R.id.tlcontenedor, "field '_tlContendor'", TabLayout.class);
    target._vpPaginador = Utils.findRequiredViewAsType(source, R.id.vppaginador, "field '_vpPaginador'", ViewPager.class);
    target._rvNavigationMenu = Utils.findRequiredViewAsType(source, R.id.rvnavigationmenu, "field '_rvNavigationMenu'", RecyclerView.class);
    target._imvPerfil = Utils.findRequiredViewAsType(source, R.id.imvperfil, "field '_imvPerfil'", ImageView.class);
    target._tvNombreUsuario = Utils.findRequiredViewAsType(source, R.id.tvnombreusuario, "field '_tvNombreUsuario'", TextView.class);
    target._tvEmail = Utils.findRequiredViewAsType(source, R.id.tvemail, "field '_tvEmail'", TextView.class);
    target._tbMain = Utils.findRequiredViewAsType(source, R.id.tbmain, "field '_tbMain'", Toolbar.class);
    target._dlPrincipal = Utils.findRequiredViewAsType(source, R.id.dlprincipal, "field '_dlPrincipal'", DrawerLayout.class);
    target._pivIcono = Utils.findRequiredViewAsType(source, R.id.pivicono, "field '_pivIcono'", ProportionalImageView.class);
    target._tvNombreTecnico = Utils.findRequiredViewAsType(source, R.id.tvnombretecnico, "field '_tvNombreTecnico'", TextView.class);
    target._tvNotificacion = Utils.findRequiredViewAsType(source, R.id.tvnotificacion, "field '_tvNotificacion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagosTecnicoActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the activity.
    this.target = null;

    target._tlContendor = null;
    target._vpPaginador = null;
    target._rvNavigationMenu = null;
    target._imvPerfil = null;
    target._tvNombreUsuario = null;
    target._tvEmail = null;
    target._tbMain = null;
    target._dlPrincipal = null;
    target._pivIcono = null;
    target._tvNombreTecnico = null;
    target._tvNotificacion = null;
  }
}
