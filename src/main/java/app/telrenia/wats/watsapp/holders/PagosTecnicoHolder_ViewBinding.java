/*
 * Binds the ten views of a PagosTecnicoHolder row from the view passed in, and releases them
 * again. The constructor looks up each id in source and writes the typed view straight into the
 * holder's public field. unbind clears the same fields and can run only once per instance.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PagosTecnicoHolder_ViewBinding implements Unbinder {
  private PagosTecnicoHolder target;

  @UiThread
  public PagosTecnicoHolder_ViewBinding(PagosTecnicoHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, citing the quoted field description,
    // when the id is absent from source or the view is not of the given class.
    target._cvServicio = Utils.findRequiredViewAsType(source, R.id.cvservicio, "field '_cvServicio'", CardView.class);
    target._tvTituloServicio = Utils.findRequiredViewAsType(source, R.id.tvtituloservicio, "field '_tvTituloServicio'", TextView.class);
    target._tvCliente = Utils.findRequiredViewAsType(source, R.id.tvclienteservicio, "field '_tvCliente'", TextView.class);
    target._tvDireccion = Utils.findRequiredViewAsType(source, R.id.tvdireccionclienteservicio, "field '_tvDireccion'", TextView.class);
    target._tvFecha = Utils.findRequiredViewAsType(source, R.id.tvfechaservicio, "field '_tvFecha'", TextView.class);
    target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
    target._tvIdTicket = Utils.findRequiredViewAsType(source, R.id.tvidticket, "field '_tvIdTicket'", TextView.class);
    // The description field reads the status id, and the total below reads the substatus id;
    // renaming layout ids means changing these pairs.
    target._tvDescripcionTotal = Utils.findRequiredViewAsType(source, R.id.tvstatusservicio, "field '_tvDescripcionTotal'", TextView.class);
    target._tvCantidadRestante = Utils.findRequiredViewAsType(source, R.id.tvcantidadporpagar, "field '_tvCantidadRestante'", TextView.class);
    target._tvTotal = Utils.findRequiredViewAsType(source, R.id.tvsubstatusservicio, "field '_tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagosTecnicoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching before clearing the fields means any later unbind hits the check above and throws.
    this.target = null;

    target._cvServicio = null;
    target._tvTituloServicio = null;
    target._tvCliente = null;
    target._tvDireccion = null;
    target._tvFecha = null;
    target._tvFolio = null;
    target._tvIdTicket = null;
    target._tvDescripcionTotal = null;
    target._tvCantidadRestante = null;
    target._tvTotal = null;
  }
}
