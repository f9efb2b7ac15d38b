/*
 * Connects the views of the PopupEvidenciasNotasn screen to its fields, and later disconnects
 * them. Binding runs once in the constructor, keyed by resource id. unbind() clears the same
 * fields in the same order and can run only once.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupEvidenciasNotasn_ViewBinding implements Unbinder {
  private PopupEvidenciasNotasn target;

  public PopupEvidenciasNotasn_ViewBinding(PopupEvidenciasNotasn target) {
    // Searches the whole window's decor view, so the layout must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public PopupEvidenciasNotasn_ViewBinding(PopupEvidenciasNotasn target, View source) {
    this.target = target;

    // This is the only optional lookup in this binding. It returns null when the id is missing
    // from the layout, so code using this field must handle null. The remaining lookups throw
    // instead.
    target._rvContenedorEvidencias = Utils.findOptionalViewAsType(source, R.id.rvcontenedorevidencias, "field '_rvContenedorEvidencias'", RecyclerView.class);
    // A required lookup fails with an exception if the view is missing or has a different class
    // than the one given.
    target._pivCerrarVentana = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pivCerrarVentana'", ProportionalImageView.class);
    target._rvEvidencias = Utils.findRequiredViewAsType(source, R.id.rvevidenciaspopup, "field '_rvEvidencias'", RecyclerView.class);
    target._rvAgregarNotas = Utils.findRequiredViewAsType(source, R.id.rvagregarnotas, "field '_rvAgregarNotas'", RecyclerView.class);
    target._etNota = Utils.findRequiredViewAsType(source, R.id.et_nota, "field '_etNota'", EditText.class);
    target._tvAgregarNota = Utils.findRequiredViewAsType(source, R.id.tvagregarnota, "field '_tvAgregarNota'", Button.class);
    target._btnCancelar = Utils.findRequiredViewAsType(source, R.id.btncancelarnota, "field '_btnCancelar'", Button.class);
    target._btnRegistrarTicket = Utils.findRequiredViewAsType(source, R.id.btnregistrarticket, "field '_btnRegistrarTicket'", Button.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind() throw "Bindings already cleared." rather
    // than run twice.
    PopupEvidenciasNotasn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, including the optional one, so that none of them is used once
    // unbind() has run.
    target._rvContenedorEvidencias = null;
    target._pivCerrarVentana = null;
    target._rvEvidencias = null;
    target._rvAgregarNotas = null;
    target._etNota = null;
    target._tvAgregarNota = null;
    target._btnCancelar = null;
    target._btnRegistrarTicket = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
