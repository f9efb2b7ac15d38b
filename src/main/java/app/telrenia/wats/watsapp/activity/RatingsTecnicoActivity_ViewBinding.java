/*
 * Connects the widget fields of RatingsTecnicoActivity to the views in a view tree and later
 * disconnects them, as a ButterKnife Unbinder. The two-argument constructor looks up each view by
 * resource id under a root view, casts it to the field's type and writes it straight into the
 * activity. Because of those direct writes, the fields cannot be private. The one-argument
 * constructor only supplies the window's decor view as that root. unbind() reverses the work once.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.ImageView;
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

public class RatingsTecnicoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind(), which is how a second
   * unbind() is detected.
   */
  private RatingsTecnicoActivity target;

  /**
   * Searches from the decor view, so the whole window is covered, including the drawer and the
   * navigation view. The content view must already be set, or the first required lookup throws.
   */
  public RatingsTecnicoActivity_ViewBinding(RatingsTecnicoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order. Each one throws IllegalStateException naming the quoted field if the id
   * is absent under source or the view is not of the requested class, and fields assigned before
   * the failure stay set. For example, a layout without rb_rating leaves the first twelve fields
   * assigned and _rbRating untouched.
   */
  public RatingsTecnicoActivity_ViewBinding(RatingsTecnicoActivity target, View source) {
    this.target = target;

    target._tbMain = Utils.findRequiredViewAsType(source, R.id.tbmain, "field '_tbMain'", Toolbar.class);
    target._dlPrincipal = Utils.findRequiredViewAsType(source, R.id.dlprincipal, "field '_dlPrincipal'", DrawerLayout.class);
    target._tvVersionAplicacion = Utils.findRequiredViewAsType(source, R.id.tv_version_aplicacion, "field '_tvVersionAplicacion'", TextView.class);
    target._tvNombreTecnico = Utils.findRequiredViewAsType(source, R.id.tvnombretecnico, "field '_tvNombreTecnico'", TextView.class);
    target._navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field '_navigationView'", NavigationView.class);
    target._rvNavigationMenu = Utils.findRequiredViewAsType(source, R.id.rvnavigationmenu, "field '_rvNavigationMenu'", RecyclerView.class);
    target._tvNotificacion = Utils.findRequiredViewAsType(source, R.id.tvnotificacion, "field '_tvNotificacion'", TextView.class);
    target._imvPerfil = Utils.findRequiredViewAsType(source, R.id.imvperfil, "field '_imvPerfil'", ImageView.class);
    target._tvNombreUsuario = Utils.findRequiredViewAsType(source, R.id.tvnombreusuario, "field '_tvNombreUsuario'", TextView.class);
    // The id differs from the field name, so searching the layout by the field's name will not
    // find this view.
    target._pivInbox = Utils.findRequiredViewAsType(source, R.id.pivicono, "field '_pivInbox'", ProportionalImageView.class);
    target._tvEmail = Utils.findRequiredViewAsType(source, R.id.tvemail, "field '_tvEmail'", TextView.class);
    target._tvCalificacionTotal = Utils.findRequiredViewAsType(source, R.id.tv_calificacion_total, "field '_tvCalificacionTotal'", TextView.class);
    target._rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field '_rbRating'", RatingBar.class);
    // Five star-count progress bars from five down to one, followed by the five count text views
    // in the same order.
    target._pbCincoEstrellas = Utils.findRequiredViewAsType(source, R.id.pb_cinco_estrellas, "field '_pbCincoEstrellas'", ProgressBar.class);
    target._pbCuatroEstrellas = Utils.findRequiredViewAsType(source, R.id.pb_cuatro_estrellas, "field '_pbCuatroEstrellas'", ProgressBar.class);
    target._pbTresEstrellas = Utils.findRequiredViewAsType(source, R.id.pb_tres_estrellas, "field '_pbTresEstrellas'", ProgressBar.class);
    target._pbDosEstrellas = Utils.findRequiredViewAsType(source, R.id.pb_dos_estrellas, "field '_pbDosEstrellas'", ProgressBar.class);
    target._pbUnaEstrella = Utils.findRequiredViewAsType(source, R.id.pb_una_estrella, "field '_pbUnaEstrella'", ProgressBar.class);
    target._tvCalificacionTotalCinco = Utils.findRequiredViewAsType(source, R.id.tv_calificacion_total_cinco, "field '_tvCalificacionTotalCinco'", TextView.class);
    target._tvCalificacionTotalCuatro = Utils.findRequiredViewAsType(source, R.id.tv_calificacion_total_cuatro, "field '_tvCalificacionTotalCuatro'", TextView.class);
    target._tvCalificacionTotalTres = Utils.findRequiredViewAsType(source, R.id.tv_calificacion_total_tres, "field '_tvCalificacionTotalTres'", TextView.class);
    target._tvCalificacionTotalDos = Utils.findRequiredViewAsType(source, R.id.tv_calificacion_total_dos, "field '_tvCalificacionTotalDos'", TextView.class);
    // The field ends in Una while the id ends in uno; the id is what the layout must define.
    target._tvCalificacionTotalUna = Utils.findRequiredViewAsType(source, R.id.tv_calificacion_total_uno, "field '_tvCalificacionTotalUna'", TextView.class);
    target._rvReviewsTecnico = Utils.findRequiredViewAsType(source, R.id.rv_reviews_tecnico, "field '_rvReviewsTecnico'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference before clearing it, so the fields can still be reached below while the
    // binder already counts as unbound.
    RatingsTecnicoActivity target = this.target;
    // A repeated call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no reference to these views;
    // any later use of them sees null.
    target._tbMain = null;
    target._dlPrincipal = null;
    target._tvVersionAplicacion = null;
    target._tvNombreTecnico = null;
    target._navigationView = null;
    target._rvNavigationMenu = null;
    target._tvNotificacion = null;
    target._imvPerfil = null;
    target._tvNombreUsuario = null;
    target._pivInbox = null;
    target._tvEmail = null;
    target._tvCalificacionTotal = null;
    target._rbRating = null;
    target._pbCincoEstrellas = null;
    target._pbCuatroEstrellas = null;
    target._pbTresEstrellas = null;
    target._pbDosEstrellas = null;
    target._pbUnaEstrella = null;
    target._tvCalificacionTotalCinco = null;
    target._tvCalificacionTotalCuatro = null;
    target._tvCalificacionTotalTres = null;
    target._tvCalificacionTotalDos = null;
    target._tvCalificacionTotalUna = null;
    target._rvReviewsTecnico = null;
  }
}
