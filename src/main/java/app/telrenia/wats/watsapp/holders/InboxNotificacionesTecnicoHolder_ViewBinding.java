/*
 * Assigns the eleven view fields of an InboxNotificacionesTecnicoHolder from a row view and sets
 * them back to null on unbind. The constructor does every lookup in one pass, so a single missing
 * or mistyped view fails the whole binding. unbind may run only once per instance and leaves no
 * reference to the holder behind.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

public class InboxNotificacionesTecnicoHolder_ViewBinding implements Unbinder {
  private InboxNotificacionesTecnicoHolder target;

  public InboxNotificacionesTecnicoHolder_ViewBinding(InboxNotificacionesTecnicoHolder target,
      View source) {
    this.target = target;

    // Each lookup searches below source for the id, checks the view against the given class and
    // returns it cast; on failure the quoted field name appears in the IllegalStateException.
    target._slDeslizarParaEliminar = Utils.findRequiredViewAsType(source, R.id.sldeslizarparaeliminar, "field '_slDeslizarParaEliminar'", SwipeLayout.class);
    target._llbottomWrapper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field '_llbottomWrapper'", LinearLayout.class);
    target._imvEliminar = Utils.findRequiredViewAsType(source, R.id.imveliminar, "field '_imvEliminar'", ImageView.class);
    target._rlOpcion = Utils.findRequiredViewAsType(source, R.id.rlopcion, "field '_rlOpcion'", RelativeLayout.class);
    target._llOpcion = Utils.findRequiredViewAsType(source, R.id.llopcion, "field '_llOpcion'", LinearLayout.class);
    target._rlNotificacion = Utils.findRequiredViewAsType(source, R.id.rlnotificacion, "field '_rlNotificacion'", RelativeLayout.class);
    target._tvDtRegistro = Utils.findRequiredViewAsType(source, R.id.tv_dt_registro, "field '_tvDtRegistro'", TextView.class);
    target._tvTituloNotificacion = Utils.findRequiredViewAsType(source, R.id.tv_titulo_notificacion, "field '_tvTituloNotificacion'", TextView.class);
    target._tvImagen = Utils.findRequiredViewAsType(source, R.id.tv_imagen, "field '_tvImagen'", TextView.class);
    target._tvTipoMensaje = Utils.findRequiredViewAsType(source, R.id.tv_tipo_mensaje, "field '_tvTipoMensaje'", TextView.class);
    // The last lookup; the holder's fields are only fully usable once every lookup above has
    // succeeded.
    target._tvVcMensaje = Utils.findRequiredViewAsType(source, R.id.tv_vc_mensaje, "field '_tvVcMensaje'", TextView.class);
  }

  @Override
  public void unbind() {
    InboxNotificacionesTecnicoHolder target = this.target;
    // A null target means this binding was already cleared, so the call fails instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so that any later call is caught by the check above.
    this.target = null;

    // Clearing each field keeps the holder from pointing at the row views after unbinding.
    target._slDeslizarParaEliminar = null;
    target._llbottomWrapper = null;
    target._imvEliminar = null;
    target._rlOpcion = null;
    target._llOpcion = null;
    target._rlNotificacion = null;
    target._tvDtRegistro = null;
    target._tvTituloNotificacion = null;
    target._tvImagen = null;
    target._tvTipoMensaje = null;
    target._tvVcMensaje = null;
  }
}
