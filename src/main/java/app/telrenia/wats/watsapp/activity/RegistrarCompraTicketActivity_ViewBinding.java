/*
 * Binds the widget fields of RegistrarCompraTicketActivity from a view tree and clears them on
 * unbind(). Construction resolves each id under the root view, casts the view and writes it into
 * the activity. unbind() may run only once and nulls the same fields.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegistrarCompraTicketActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); non-null means the bindings are live.
   */
  private RegistrarCompraTicketActivity target;

  /**
   * Uses the decor view as the root, so this must run after the activity's content view is in
   * place.
   */
  public RegistrarCompraTicketActivity_ViewBinding(RegistrarCompraTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the quoted field when the id is missing or the
   * view has another class, which stops the remaining assignments. A custom source root lets the
   * same ids be found in any tree.
   */
  public RegistrarCompraTicketActivity_ViewBinding(RegistrarCompraTicketActivity target,
      View source) {
    this.target = target;

    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pimvcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._pimvAgregarTicketCompra = Utils.findRequiredViewAsType(source, R.id.pimvagregarticketcompra, "field '_pimvAgregarTicketCompra'", ProportionalImageView.class);
    target._svContenedor = Utils.findRequiredViewAsType(source, R.id.svcontenedor, "field '_svContenedor'", ScrollView.class);
    target._etFolioCompraTicket = Utils.findRequiredViewAsType(source, R.id.etfoliocompraticket, "field '_etFolioCompraTicket'", EditText.class);
    target._spCanalCompra = Utils.findRequiredViewAsType(source, R.id.spcanalcompra, "field '_spCanalCompra'", Spinner.class);
    target._etComentariosCompraTicket = Utils.findRequiredViewAsType(source, R.id.etcomentarioscompraticket, "field '_etComentariosCompraTicket'", EditText.class);
    target._tvFechaCompraTicket = Utils.findRequiredViewAsType(source, R.id.tvfechacompraticket, "field '_tvFechaCompraTicket'", TextView.class);
    // Only the container is bound; views added to it later are not reachable through these fields.
    target._llContenedorCompraArticulos = Utils.findRequiredViewAsType(source, R.id.llcontenedorcompraarticulos, "field '_llContenedorCompraArticulos'", LinearLayout.class);
    target._btnGuardarCompraTicket = Utils.findRequiredViewAsType(source, R.id.btnguardarcompraticket, "field '_btnGuardarCompraTicket'", Button.class);
    target._etNombreArticuloAdd = Utils.findRequiredViewAsType(source, R.id.etnombrecompraarticuloadd, "field '_etNombreArticuloAdd'", EditText.class);
    target._etCantidadArticuloAdd = Utils.findRequiredViewAsType(source, R.id.etcantidadcompraarticuloadd, "field '_etCantidadArticuloAdd'", EditText.class);
    // The id says unitario while the field says Precio; the layout must define the id as written
    // here.
    target._etPrecioArticuloAdd = Utils.findRequiredViewAsType(source, R.id.etunitariocompraarticuloadd, "field '_etPrecioArticuloAdd'", EditText.class);
    target._spMarcaArticuloAdd = Utils.findRequiredViewAsType(source, R.id.spmarcacompraarticuloadd, "field '_spMarcaArticuloAdd'", Spinner.class);
    // Requested as ImageView, so the layout may use any ImageView subclass here, while a plain
    // Button would fail the cast.
    target._btnAgregar = Utils.findRequiredViewAsType(source, R.id.btnagregar, "field '_btnAgregar'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegistrarCompraTicketActivity target = this.target;
    // Rejects a repeated unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned, so no widget stays referenced from the
    // activity.
    target._pimvCerrar = null;
    target._pimvAgregarTicketCompra = null;
    target._svContenedor = null;
    target._etFolioCompraTicket = null;
    target._spCanalCompra = null;
    target._etComentariosCompraTicket = null;
    target._tvFechaCompraTicket = null;
    target._llContenedorCompraArticulos = null;
    target._btnGuardarCompraTicket = null;
    target._etNombreArticuloAdd = null;
    target._etCantidadArticuloAdd = null;
    target._etPrecioArticuloAdd = null;
    target._spMarcaArticuloAdd = null;
    target._btnAgregar = null;
  }
}
