/*
 * Connects DashboardActivity's fields to the views of its layout, from the toolbar and drawer to
 * the menu and access lists, the notification counters and the user profile header. The
 * constructor finds every view by id under a root and assigns it. unbind() drops all those
 * references and refuses to run twice.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() relies on it to reject a repeat
   * call.
   */
  private DashboardActivity target;

  /**
   * Searches the whole window through its decor view, which exists only after the activity has set
   * its content.
   */
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws at once if its id is missing or its view is of another type, so any of
   * these views absent from the layout stops the binding at that field.
   */
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    target._tbMain = Utils.findRequiredViewAsType(source, R.id.tbmain, "field '_tbMain'", Toolbar.class);
    target._dlPrincipal = Utils.findRequiredViewAsType(source, R.id.dlprincipal, "field '_dlPrincipal'", DrawerLayout.class);
    target._tvVersionAplicacion = Utils.findRequiredViewAsType(source, R.id.tv_version_aplicacion, "field '_tvVersionAplicacion'", TextView.class);
    // The navigation view and the drawer above must both be in the layout; neither is optional.
    target._navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field '_navigationView'", NavigationView.class);
    target._cvTrabajos = Utils.findRequiredViewAsType(source, R.id.cvtrabajos, "field '_cvTrabajos'", CardView.class);
    target._tvNotificacionesTrabajos = Utils.findRequiredViewAsType(source, R.id.tvnotificacionestrabajos, "field '_tvNotificacionesTrabajos'", TextView.class);
    // Two separate lists are bound here and below; each still needs its adapter and layout manager
    // set elsewhere before it shows items.
    target._rvNavigationMenu = Utils.findRequiredViewAsType(source, R.id.rvnavigationmenu, "field '_rvNavigationMenu'", RecyclerView.class);
    target._tvNombreTecnico = Utils.findRequiredViewAsType(source, R.id.tvnombretecnico, "field '_tvNombreTecnico'", TextView.class);
    target._rvAccesos = Utils.findRequiredViewAsType(source, R.id.rvaccesos, "field '_rvAccesos'", RecyclerView.class);
    target._pivIcono = Utils.findRequiredViewAsType(source, R.id.pivicono, "field '_pivIcono'", ProportionalImageView.class);
    target._cvMensajes = Utils.findRequiredViewAsType(source, R.id.cv_mensajes, "field '_cvMensajes'", CardView.class);
    target._tvNotificacionInbox = Utils.findRequiredViewAsType(source, R.id.tvnotificacion_inbox, "field '_tvNotificacionInbox'", TextView.class);
    target._imvPerfil = Utils.findRequiredViewAsType(source, R.id.imvperfil, "field '_imvPerfil'", ImageView.class);
    target._tvNombreUsuario = Utils.findRequiredViewAsType(source, R.id.tvnombreusuario, "field '_tvNombreUsuario'", TextView.class);
    target._tvNotificacion = Utils.findRequiredViewAsType(source, R.id.tvnotificacion, "field '_tvNotificacion'", TextView.class);
    target._tvEmail = Utils.findRequiredViewAsType(source, R.id.tvemail, "field '_tvEmail'", TextView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first, so the field can be set to null before the views are released.
    DashboardActivity target = this.target;
    // Calling unbind() again on this binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object is still
    // referenced.
    target._tbMain = null;
    target._dlPrincipal = null;
    target._tvVersionAplicacion = null;
    target._navigationView = null;
    target._cvTrabajos = null;
    target._tvNotificacionesTrabajos = null;
    target._rvNavigationMenu = null;
    target._tvNombreTecnico = null;
    target._rvAccesos = null;
    target._pivIcono = null;
    target._cvMensajes = null;
    target._tvNotificacionInbox = null;
    target._imvPerfil = null;
    target._tvNombreUsuario = null;
    target._tvNotificacion = null;
    target._tvEmail = null;
    target._svContenedor = null;
  }
}
