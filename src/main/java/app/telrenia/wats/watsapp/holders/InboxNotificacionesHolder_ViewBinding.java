/*
 * Assigns the twelve view fields of an InboxNotificacionesHolder from a row view and later sets
 * them back to null. The constructor does every lookup in one pass, so a layout missing any id
 * fails the whole binding. unbind is valid once, after which the binding keeps no reference to the
 * holder.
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

public class InboxNotificacionesHolder_ViewBinding implements Unbinder {
  private InboxNotificacionesHolder target;

  public InboxNotificacionesHolder_ViewBinding(InboxNotificacionesHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class, throwing
    // IllegalStateException with the quoted field name if the id is absent or the type does not
    // match.
    target._slDeslizarParaEliminar = Utils.findRequiredViewAsType(source, R.id.sldeslizarparaeliminar, "field '_slDeslizarParaEliminar'", SwipeLayout.class);
    target._llbottomWrapper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field '_llbottomWrapper'", LinearLayout.class);
    target._imvEliminar = Utils.findRequiredViewAsType(source, R.id.imveliminar, "field '_imvEliminar'", ImageView.class);
    // Writes the package-private _rlOpcion directly, which works because this class shares the
    // holder's package.
    target._rlOpcion = Utils.findRequiredViewAsType(source, R.id.rlopcion, "field '_rlOpcion'", RelativeLayout.class);
    target._llOpcion = Utils.findRequiredViewAsType(source, R.id.llopcion, "field '_llOpcion'", LinearLayout.class);
    target._rlNotificacion = Utils.findRequiredViewAsType(source, R.id.rlnotificacion, "field '_rlNotificacion'", RelativeLayout.class);
    // The id tvremitentedescripcion fills _tvRemitenteNotificacion; the pairing comes from the
    // holder's annotation, not from matching names.
    target._tvRemitenteNotificacion = Utils.findRequiredViewAsType(source, R.id.tvremitentedescripcion, "field '_tvRemitenteNotificacion'", TextView.class);
    target._tvTituloNotificacion = Utils.findRequiredViewAsType(source, R.id.tvtitulonotificacion, "field '_tvTituloNotificacion'", TextView.class);
    target._tvDestinoNotificacion = Utils.findRequiredViewAsType(source, R.id.tvdestinonotificacion, "field '_tvDestinoNotificacion'", TextView.class);
    target._tvHoraEnvio = Utils.findRequiredViewAsType(source, R.id.tvhoraenvio, "field '_tvHoraEnvio'", TextView.class);
    target._tvTipoNotificacion = Utils.findRequiredViewAsType(source, R.id.tvtiponotificacion, "field '_tvTipoNotificacion'", TextView.class);
    target._tvIdTecnicoInbox = Utils.findRequiredViewAsType(source, R.id.tvidtecnicoinbox, "field '_tvIdTecnicoInbox'", TextView.class);
  }

  @Override
  public void unbind() {
    InboxNotificacionesHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    // Releasing every view reference lets the row views be freed even if the holder is still
    // reachable.
    target._slDeslizarParaEliminar = null;
    target._llbottomWrapper = null;
    target._imvEliminar = null;
    target._rlOpcion = null;
    target._llOpcion = null;
    target._rlNotificacion = null;
    target._tvRemitenteNotificacion = null;
    target._tvTituloNotificacion = null;
    target._tvDestinoNotificacion = null;
    target._tvHoraEnvio = null;
    target._tvTipoNotificacion = null;
    target._tvIdTecnicoInbox = null;
  }
}
