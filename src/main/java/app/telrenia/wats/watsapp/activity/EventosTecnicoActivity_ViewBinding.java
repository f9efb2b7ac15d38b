/*
 * Binds thirteen views of an EventosTecnicoActivity layout to that activity's fields by resource
 * id, and later clears them, implementing Butter Knife's Unbinder. Construction looks up and
 * assigns every view. A single call to unbind then sets the stored target and all those fields to
 * null.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class EventosTecnicoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private EventosTecnicoActivity target;

  public EventosTecnicoActivity_ViewBinding(EventosTecnicoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is absent under source or the view is not of
   * the given class. The quoted field name is used in that error message.
   */
  public EventosTecnicoActivity_ViewBinding(EventosTecnicoActivity target, View source) {
    this.target = target;

    target._tbMain = Utils.findRequiredViewAsType(source, R.id.tbmain, "field '_tbMain'", Toolbar.class);
    target._tvNotificacion = Utils.findRequiredViewAsType(source, R.id.tvnotificacion, "field '_tvNotificacion'", TextView.class);
    target._rvListado = Utils.findRequiredViewAsType(source, R.id.rvlistado, "field '_rvListado'", ListView.class);
    target._tvEmail = Utils.findRequiredViewAsType(source, R.id.tvemail, "field '_tvEmail'", TextView.class);
    target._tvNombrePerfil = Utils.findRequiredViewAsType(source, R.id.tvnombretecnico, "field '_tvNombrePerfil'", TextView.class);
    target._pivIcono = Utils.findRequiredViewAsType(source, R.id.pivicono, "field '_pivIcono'", ProportionalImageView.class);
    target._dlPrincipal = Utils.findRequiredViewAsType(source, R.id.dlprincipal, "field '_dlPrincipal'", DrawerLayout.class);
    target._navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field '_navigationView'", NavigationView.class);
    target._rvNavigationMenu = Utils.findRequiredViewAsType(source, R.id.rvnavigationmenu, "field '_rvNavigationMenu'", RecyclerView.class);
    target._imvPerfil = Utils.findRequiredViewAsType(source, R.id.imvperfil, "field '_imvPerfil'", ImageView.class);
    target._tvNombreUsuario = Utils.findRequiredViewAsType(source, R.id.tvnombreusuario, "field '_tvNombreUsuario'", TextView.class);
    target._tvProyectosActivos = Utils.findRequiredViewAsType(source, R.id.tvproyectosActivos, "field '_tvProyectosActivos'", TextView.class);
    target._rvListadoEventos = Utils.findRequiredViewAsType(source, R.id.rvlistadoeventos, "field '_rvListadoEventos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EventosTecnicoActivity target = this.target;
    // A second unbind call reaches here with a null target and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view hierarchy, so those views are
    // no longer reachable through it.
    target._tbMain = null;
    target._tvNotificacion = null;
    target._rvListado = null;
    target._tvEmail = null;
    target._tvNombrePerfil = null;
    target._pivIcono = null;
    target._dlPrincipal = null;
    target._navigationView = null;
    target._rvNavigationMenu = null;
    target._imvPerfil = null;
    target._tvNombreUsuario = null;
    target._tvProyectosActivos = null;
    target._rvListadoEventos = null;
  }
}
