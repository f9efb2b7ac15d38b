/*
 * Binds twenty-one views of a PerfilTecnicoNuevoActivity layout to fields of that activity and
 * clears them again later. A constructor looks up each view by resource id under a root view and
 * assigns it to the matching field. unbind() then nulls every one of those fields. The binding
 * keeps the activity in its own target field until unbind() runs. After that first unbind() call,
 * the object is spent.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class PerfilTecnicoNuevoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind(). A null value marks that the bindings were
   * already cleared.
   */
  private PerfilTecnicoNuevoActivity target;

  public PerfilTecnicoNuevoActivity_ViewBinding(PerfilTecnicoNuevoActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // window hierarchy. The activity's content must already be set here, or the required lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Can also take a narrower root view, but then every id below must exist inside that subtree.
   */
  public PerfilTecnicoNuevoActivity_ViewBinding(PerfilTecnicoNuevoActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error message. No field is left null by a successful
    // constructor run.
    target._tbMain = Utils.findRequiredViewAsType(source, R.id.tbmain, "field '_tbMain'", Toolbar.class);
    target._rvListado = Utils.findRequiredViewAsType(source, R.id.rvlistado, "field '_rvListado'", ListView.class);
    target._tvComoTeLlamas = Utils.findRequiredViewAsType(source, R.id.tvcomotellamas, "field '_tvComoTeLlamas'", TextView.class);
    target._tvTelefonoCelular = Utils.findRequiredViewAsType(source, R.id.tvtelefonocelular, "field '_tvTelefonoCelular'", TextView.class);
    target._etCorreoElectronico = Utils.findRequiredViewAsType(source, R.id.etcorreoelectronico, "field '_etCorreoElectronico'", EditText.class);
    target._tvEmail = Utils.findRequiredViewAsType(source, R.id.tvemail, "field '_tvEmail'", TextView.class);
    target._tvNombrePerfil = Utils.findRequiredViewAsType(source, R.id.tvnombretecnico, "field '_tvNombrePerfil'", TextView.class);
    target._imvPerfilTecnico = Utils.findRequiredViewAsType(source, R.id.imvperfiltecnico, "field '_imvPerfilTecnico'", ImageView.class);
    target._pivIcono = Utils.findRequiredViewAsType(source, R.id.pivicono, "field '_pivIcono'", ProportionalImageView.class);
    target._dlPrincipal = Utils.findRequiredViewAsType(source, R.id.dlprincipal, "field '_dlPrincipal'", DrawerLayout.class);
    target._navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field '_navigationView'", NavigationView.class);
    target._rvNavigationMenu = Utils.findRequiredViewAsType(source, R.id.rvnavigationmenu, "field '_rvNavigationMenu'", RecyclerView.class);
    target._imvPerfil = Utils.findRequiredViewAsType(source, R.id.imvperfil, "field '_imvPerfil'", ImageView.class);
    target._tvNombreUsuario = Utils.findRequiredViewAsType(source, R.id.tvnombreusuario, "field '_tvNombreUsuario'", TextView.class);
    target._tvProyectosActivos = Utils.findRequiredViewAsType(source, R.id.tvproyectosActivos, "field '_tvProyectosActivos'", TextView.class);
    target._rvOficios = Utils.findRequiredViewAsType(source, R.id.rvoficios, "field '_rvOficios'", RecyclerView.class);
    target._tvCantidadServicios = Utils.findRequiredViewAsType(source, R.id.tvcantidadservicios, "field '_tvCantidadServicios'", TextView.class);
    target._rbRating = Utils.findRequiredViewAsType(source, R.id.rbrating, "field '_rbRating'", RatingBar.class);
    target._tvRatingNumero = Utils.findRequiredViewAsType(source, R.id.tvratingnumero, "field '_tvRatingNumero'", TextView.class);
    target._pbProgress = Utils.findRequiredViewAsType(source, R.id.pbprogress, "field '_pbProgress'", ProgressBar.class);
    target._tvNotificacion = Utils.findRequiredViewAsType(source, R.id.tvnotificacion, "field '_tvNotificacion'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference and clears it before touching any field. A second unbind() call
    // therefore sees null and throws instead of repeating the work.
    PerfilTecnicoNuevoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null, so any later code that reads them gets a
    // NullPointerException.
    target._tbMain = null;
    target._rvListado = null;
    target._tvComoTeLlamas = null;
    target._tvTelefonoCelular = null;
    target._etCorreoElectronico = null;
    target._tvEmail = null;
    target._tvNombrePerfil = null;
    target._imvPerfilTecnico = null;
    target._pivIcono = null;
    target._dlPrincipal = null;
    target._navigationView = null;
    target._rvNavigationMenu = null;
    target._imvPerfil = null;
    target._tvNombreUsuario = null;
    target._tvProyectosActivos = null;
    target._rvOficios = null;
    target._tvCantidadServicios = null;
    target._rbRating = null;
    target._tvRatingNumero = null;
    target._pbProgress = null;
    target._tvNotificacion = null;
  }
}
