/*
 * Connects ListadoCompraTicketActivity's view fields to its layout. The constructor finds eighteen
 * views by id, casts each to the expected class and stores it in the activity's field, and unbind
 * sets the same eighteen fields back to null. The views include the toolbar, the drawer with its
 * navigation view and list, a RecyclerView, a SwipeRefreshLayout, a sliding-up panel, a floating
 * action button, an empty-state image and a ListView.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class ListadoCompraTicketActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind nulls it so the binding stops referencing the
   * activity.
   */
  private ListadoCompraTicketActivity target;

  @UiThread
  public ListadoCompraTicketActivity_ViewBinding(ListadoCompraTicketActivity target) {
    // Given only the activity, lookups start from its window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must be called on the main thread, as the annotation states. source may be any view that
   * contains all eighteen ids.
   */
  @UiThread
  public ListadoCompraTicketActivity_ViewBinding(ListadoCompraTicketActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws with the quoted
    // field name. The constructor stops at the first failure, so later fields stay unset.
    target._tvTituloActivity = Utils.findRequiredViewAsType(source, R.id.tvtituloactivity, "field '_tvTituloActivity'", TextView.class);
    target._rvListadoComprarTickets = Utils.findRequiredViewAsType(source, R.id.rvlistadocompratickets, "field '_rvListadoComprarTickets'", RecyclerView.class);
    target._tbMain = Utils.findRequiredViewAsType(source, R.id.tbmain, "field '_tbMain'", Toolbar.class);
    target._imvPerfil = Utils.findRequiredViewAsType(source, R.id.imvperfil, "field '_imvPerfil'", ImageView.class);
    target._fabRegistrarCompraTicket = Utils.findRequiredViewAsType(source, R.id.fabregistrarcompraticket, "field '_fabRegistrarCompraTicket'", FloatingActionButton.class);
    target._tvTituloTickets = Utils.findRequiredViewAsType(source, R.id.tvtitulotickets, "field '_tvTituloTickets'", TextView.class);
    target._tvProyectosActivos = Utils.findRequiredViewAsType(source, R.id.tvproyectosActivos, "field '_tvProyectosActivos'", TextView.class);
    target._tvNombreUsuario = Utils.findRequiredViewAsType(source, R.id.tvnombreusuario, "field '_tvNombreUsuario'", TextView.class);
    target._tvEmail = Utils.findRequiredViewAsType(source, R.id.tvemail, "field '_tvEmail'", TextView.class);
    // R.id.sliding_layout must be a SlidingUpPanelLayout. The id and the field name differ, so
    // renaming one does not rename the other.
    target._slPanel = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field '_slPanel'", SlidingUpPanelLayout.class);
    target._navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field '_navigationView'", NavigationView.class);
    target._rvNavigationMenu = Utils.findRequiredViewAsType(source, R.id.rvnavigationmenu, "field '_rvNavigationMenu'", RecyclerView.class);
    target._dlPrincipal = Utils.findRequiredViewAsType(source, R.id.dlprincipal, "field '_dlPrincipal'", DrawerLayout.class);
    target._tvNotificacion = Utils.findRequiredViewAsType(source, R.id.tvnotificacion, "field '_tvNotificacion'", TextView.class);
    target._pimvTicketEmpty = Utils.findRequiredViewAsType(source, R.id.pimvticketempty, "field '_pimvTicketEmpty'", ProportionalImageView.class);
    target._srlActualizarTickets = Utils.findRequiredViewAsType(source, R.id.srlactualizartickets, "field '_srlActualizarTickets'", SwipeRefreshLayout.class);
    target._rlContenido = Utils.findRequiredViewAsType(source, R.id.rlcontenido, "field '_rlContenido'", RelativeLayout.class);
    target._rvListado = Utils.findRequiredViewAsType(source, R.id.rvlistado, "field '_rvListado'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListadoCompraTicketActivity target = this.target;
    // Calling unbind twice throws. target is cleared before the fields, so the check catches the
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the views from the activity; any use of them afterwards
    // throws a NullPointerException.
    target._tvTituloActivity = null;
    target._rvListadoComprarTickets = null;
    target._tbMain = null;
    target._imvPerfil = null;
    target._fabRegistrarCompraTicket = null;
    target._tvTituloTickets = null;
    target._tvProyectosActivos = null;
    target._tvNombreUsuario = null;
    target._tvEmail = null;
    target._slPanel = null;
    target._navigationView = null;
    target._rvNavigationMenu = null;
    target._dlPrincipal = null;
    target._tvNotificacion = null;
    target._pimvTicketEmpty = null;
    target._srlActualizarTickets = null;
    target._rlContenido = null;
    target._rvListado = null;
  }
}
