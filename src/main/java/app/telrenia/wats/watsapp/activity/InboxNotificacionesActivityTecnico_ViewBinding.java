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

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InboxNotificacionesActivityTecnico_ViewBinding implements Unbinder {
  private InboxNotificacionesActivityTecnico target;

  @UiThread
  public InboxNotificacionesActivityTecnico_ViewBinding(
      InboxNotificacionesActivityTecnico target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InboxNotificacionesActivityTecnico_ViewBinding(InboxNotificacionesActivityTecnico target,
      View source) {
    this.target = target;

    target._tbMain = Utils.findRequiredViewAsType(source, R.id.tbmain, "field '_tbMain'", Toolbar.class);
    target._dlPrincipal = Utils.findRequiredViewAsType(source, R.id.dlprincipal, "field '_dlPrincipal'", DrawerLayout.class);
    target._tvVersionAplicacion = Utils.findRequiredViewAsType(source, R.id.tv_version_aplicacion, "field '_tvVersionAplicacion'", TextView.class);
    target._rvMenuOpciones = Utils.findRequiredViewAsType(source, R.id.rvmenuopciones, "field '_rvMenuOpciones'", RecyclerView.class);
    target._rvNavigationMenu = Utils.findRequiredViewAsType(source, R.id.rvnavigationmenu, "field '_rvNavigationMenu'", RecyclerView.class);
    target._rvListado = Utils.findRequiredViewAsType(source, R.id.rvlistado, "field '_rvListado'", ListView.class);
    target._rvInboxNotificaciones = Utils.findRequiredViewAsType(source, R.id.rvinboxnotificaciones, "field '_rvInboxNotificaciones'", RecyclerView.class);
    target._rlContenido = Utils.findRequiredViewAsType(source, R.id.rlcontenido, "field '_rlContenido'", RelativeLayout.class);
    target._tvNombreTecnico = Utils.findRequiredViewAsType(source, R.id.tvnombretecnico, "field '_tvNombreTecnico'", TextView.class);
    target._imvPerfil = Utils.findRequiredViewAsType(source, R.id.imvperfil, "field '_imvPerfil'", ImageView.class);
    target._tvNombreUsuario = Utils.findRequiredViewAsType(source, R.id.tvnombreusuario, "field '_tvNombreUsuario'", TextView.class);
    target._tvEmail = Utils.findRequiredViewAsType(source, R.id.tvemail, "field '_tvEmail'", TextView.class);
    target._tvProyectosActivos = Utils.findRequiredViewAsType(source, R.id.tvproyectosActivos, "field '_tvProyectosActivos'", TextView.class);
    target._tvNotificacion = Utils.findRequiredViewAsType(source, R.id.tvnotificacion, "field '_tvNotificacion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxNotificacionesActivityTecnico target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tbMain = null;
    target._dlPrincipal = null;
    target._tvVersionAplicacion = null;
    target._rvMenuOpciones = null;
    target._rvNavigationMenu = null;
    target._rvListado = null;
    target._rvInboxNotificaciones = null;
    target._rlContenido = null;
    target._tvNombreTecnico = null;
    target._imvPerfil = null;
    target._tvNombreUsuario = null;
    target._tvEmail = null;
    target._tvProyectosActivos = null;
    target._tvNotificacion = null;
  }
}
