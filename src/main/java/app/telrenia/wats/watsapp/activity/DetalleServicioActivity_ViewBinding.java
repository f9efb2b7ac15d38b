/*
 * Finds the service-detail screen's views under a root view and assigns them to fields of
 * DetalleServicioActivity. These cover the toolbar and navigation drawer, the status labels, a row
 * of action buttons, the summary and product panels, and three expandable lists. The one-argument
 * constructor takes the activity's window decor view as that root. unbind() later nulls every
 * field and can be called only once.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

/**
 * Each assignment depends on the activity declaring a field of exactly that name, with a type that
 * accepts the class passed to the lookup.
 */
public class DetalleServicioActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). unbind() uses the null state to reject
   * repeat calls.
   */
  private DetalleServicioActivity target;

  /**
   * Binds against the whole window, so toolbar and drawer views are found as well as the content
   * views. This works only if the layout was already inflated.
   */
  @UiThread
  public DetalleServicioActivity_ViewBinding(DetalleServicioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order. The first id that is missing under source, or found with a different
   * class, throws IllegalStateException naming the quoted field. Fields assigned before that point
   * stay set, and the later ones are never assigned.
   */
  @UiThread
  public DetalleServicioActivity_ViewBinding(DetalleServicioActivity target, View source) {
    this.target = target;

    target._tbMain = Utils.findRequiredViewAsType(source, R.id.tbmain, "field '_tbMain'", Toolbar.class);
    target._tvNotificacion = Utils.findRequiredViewAsType(source, R.id.tvnotificacion, "field '_tvNotificacion'", TextView.class);
    // The icon must be the project's ProportionalImageView, not a plain ImageView, so the layout
    // has to declare that class at this id.
    target._pivInbox = Utils.findRequiredViewAsType(source, R.id.pivicono, "field '_pivInbox'", ProportionalImageView.class);
    target._tvTituloServicioDetalle = Utils.findRequiredViewAsType(source, R.id.tvtituloserviciodetalle, "field '_tvTituloServicioDetalle'", TextView.class);
    // The drawer, navigation view and navigation menu list use the same ids that the events screen
    // binding looks up.
    target._dlPrincipal = Utils.findRequiredViewAsType(source, R.id.dlprincipal, "field '_dlPrincipal'", DrawerLayout.class);
    target._tvVersionAplicacion = Utils.findRequiredViewAsType(source, R.id.tv_version_aplicacion, "field '_tvVersionAplicacion'", TextView.class);
    target._navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field '_navigationView'", NavigationView.class);
    target._rvNavigationMenu = Utils.findRequiredViewAsType(source, R.id.rvnavigationmenu, "field '_rvNavigationMenu'", RecyclerView.class);
    target._tvStatusServicioActivo = Utils.findRequiredViewAsType(source, R.id.tvstatusservicioactivo, "field '_tvStatusServicioActivo'", TextView.class);
    target._tvSubstatusServicioActivo = Utils.findRequiredViewAsType(source, R.id.tvsubstatusservicioactivo, "field '_tvSubstatusServicioActivo'", TextView.class);
    // The seven views from here through _btnEvidencias are each looked up by their own id and must
    // be Button instances.
    target._btnEstoyAqui = Utils.findRequiredViewAsType(source, R.id.btnestoyaqui, "field '_btnEstoyAqui'", Button.class);
    target._btnReprogramarServicio = Utils.findRequiredViewAsType(source, R.id.btnreprogramarservicio, "field '_btnReprogramarServicio'", Button.class);
    target._btnRealizandoServicio = Utils.findRequiredViewAsType(source, R.id.btnrealizandoservicio, "field '_btnRealizandoServicio'", Button.class);
    target._btnTerminarServicio = Utils.findRequiredViewAsType(source, R.id.btnterminarservicio, "field '_btnTerminarServicio'", Button.class);
    target._btnCancelarServicio = Utils.findRequiredViewAsType(source, R.id.btncancelarservicio, "field '_btnCancelarServicio'", Button.class);
    target._btnCostosExtras = Utils.findRequiredViewAsType(source, R.id.btncostosextras, "field '_btnCostosExtras'", Button.class);
    target._btnEvidencias = Utils.findRequiredViewAsType(source, R.id.btnevidencias, "field '_btnEvidencias'", Button.class);
    target._tvComentarios = Utils.findRequiredViewAsType(source, R.id.tvcomentarios, "field '_tvComentarios'", TextView.class);
    target._imvPerfil = Utils.findRequiredViewAsType(source, R.id.imvperfil, "field '_imvPerfil'", ImageView.class);
    target._tvNombreUsuario = Utils.findRequiredViewAsType(source, R.id.tvnombreusuario, "field '_tvNombreUsuario'", TextView.class);
    target._tvEmail = Utils.findRequiredViewAsType(source, R.id.tvemail, "field '_tvEmail'", TextView.class);
    target._rlContenedor = Utils.findRequiredViewAsType(source, R.id.rlcontenedor, "field '_rlContenedor'", RelativeLayout.class);
    // Although named as buttons, these two are bound as TextView. The layout may therefore place
    // any TextView subclass at these ids, a Button included.
    target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", TextView.class);
    target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", TextView.class);
    target._btnIniciarDiagnostico = Utils.findRequiredViewAsType(source, R.id.btniniciardiagnostico, "field '_btnIniciarDiagnostico'", Button.class);
    // Bound as ImageView, so only ImageView methods are available through this field.
    target._btnVerResumen = Utils.findRequiredViewAsType(source, R.id.btnverresumen, "field '_btnVerResumen'", ImageView.class);
    target._tvVer = Utils.findRequiredViewAsType(source, R.id.tvver, "field '_tvVer'", TextView.class);
    // The layout must place a RelativeLayout at this id. Any other layout class there fails the
    // type check and throws.
    target._llContenedorVerResumen = Utils.findRequiredViewAsType(source, R.id.llcontenedor_ver_resumen, "field '_llContenedorVerResumen'", RelativeLayout.class);
    target._btnReportarFalla = Utils.findRequiredViewAsType(source, R.id.btnreportarfalla, "field '_btnReportarFalla'", Button.class);
    target._rlContenedorResumen = Utils.findRequiredViewAsType(source, R.id.rlcontenedorresumen, "field '_rlContenedorResumen'", RelativeLayout.class);
    target._tvProblema = Utils.findRequiredViewAsType(source, R.id.tvproblema, "field '_tvProblema'", TextView.class);
    target._tvRevision = Utils.findRequiredViewAsType(source, R.id.tvrevision, "field '_tvRevision'", TextView.class);
    target._tvPiezas = Utils.findRequiredViewAsType(source, R.id.tvpiezas, "field '_tvPiezas'", TextView.class);
    target._tvTituloActivity = Utils.findRequiredViewAsType(source, R.id.tvtituloactivity, "field '_tvTituloActivity'", TextView.class);
    target._btnClienteAusente = Utils.findRequiredViewAsType(source, R.id.btncliente_ausente, "field '_btnClienteAusente'", Button.class);
    target._btnCotizar = Utils.findRequiredViewAsType(source, R.id.btn_cotizar, "field '_btnCotizar'", Button.class);
    target._contenedorProducto = Utils.findRequiredViewAsType(source, R.id.contenedorProducto, "field '_contenedorProducto'", FrameLayout.class);
    target._tvModelo = Utils.findRequiredViewAsType(source, R.id.tvmodelo, "field '_tvModelo'", TextView.class);
    target._tvNumeroSerie = Utils.findRequiredViewAsType(source, R.id.tvnumeroserie, "field '_tvNumeroSerie'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvFechaVisita = Utils.findRequiredViewAsType(source, R.id.tvfecha_visita, "field '_tvFechaVisita'", TextView.class);
    target._tvCliente = Utils.findRequiredViewAsType(source, R.id.tvcliente, "field '_tvCliente'", TextView.class);
    target._tvZona = Utils.findRequiredViewAsType(source, R.id.tvzona, "field '_tvZona'", TextView.class);
    // Three accordion ids bind to ExpandableListView fields. The type check rejects a plain
    // ListView at any of them.
    target._elvInformacionCliente = Utils.findRequiredViewAsType(source, R.id.acordeon_informacion_cliente, "field '_elvInformacionCliente'", ExpandableListView.class);
    target._elvNotasTecnico = Utils.findRequiredViewAsType(source, R.id.acordeon_notas_tecnico, "field '_elvNotasTecnico'", ExpandableListView.class);
    target._elvInformacionServicio = Utils.findRequiredViewAsType(source, R.id.acordeon_informacion_servicio, "field '_elvInformacionServicio'", ExpandableListView.class);
    target._btnVoyParaAlla = Utils.findRequiredViewAsType(source, R.id.btn_voy_para_alla, "field '_btnVoyParaAlla'", Button.class);
    // Looked up with findRequiredView and no type, so any View class is accepted at this id. The
    // view still has to exist.
    target._vSeparador = Utils.findRequiredView(source, R.id.vseparaador, "field '_vSeparador'");
  }

  /**
   * Releases exactly the set of view fields the constructor filled. After it returns, the binding
   * cannot be used again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetalleServicioActivity target = this.target;
    // Throws on a second call, so a double unbind during the activity's teardown shows up instead
    // of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaches the activity before its fields are cleared, marking the binding as used.
    this.target = null;

    // Nulling each of the activity's view fields lets the old view tree be collected. Code in the
    // activity must not rely on these fields after unbind.
    target._tbMain = null;
    target._tvNotificacion = null;
    target._pivInbox = null;
    target._tvTituloServicioDetalle = null;
    target._dlPrincipal = null;
    target._tvVersionAplicacion = null;
    target._navigationView = null;
    target._rvNavigationMenu = null;
    target._tvStatusServicioActivo = null;
    target._tvSubstatusServicioActivo = null;
    target._btnEstoyAqui = null;
    target._btnReprogramarServicio = null;
    target._btnRealizandoServicio = null;
    target._btnTerminarServicio = null;
    target._btnCancelarServicio = null;
    target._btnCostosExtras = null;
    target._btnEvidencias = null;
    target._tvComentarios = null;
    target._imvPerfil = null;
    target._tvNombreUsuario = null;
    target._tvEmail = null;
    target._rlContenedor = null;
    target._btnExplosionado = null;
    target._btnManual = null;
    target._btnIniciarDiagnostico = null;
    target._btnVerResumen = null;
    target._tvVer = null;
    target._llContenedorVerResumen = null;
    target._btnReportarFalla = null;
    target._rlContenedorResumen = null;
    target._tvProblema = null;
    target._tvRevision = null;
    target._tvPiezas = null;
    target._tvTituloActivity = null;
    target._btnClienteAusente = null;
    target._btnCotizar = null;
    target._contenedorProducto = null;
    target._tvModelo = null;
    target._tvNumeroSerie = null;
    target._tvFolio = null;
    target._tvFechaVisita = null;
    target._tvCliente = null;
    target._tvZona = null;
    target._elvInformacionCliente = null;
    target._elvNotasTecnico = null;
    target._elvInformacionServicio = null;
    target._btnVoyParaAlla = null;
    target._vSeparador = null;
  }
}
