/*
 * Assigns the eight view fields of ClienteAusenteActivity from its layout, among them a
 * ProportionalImageView, a RecyclerView, an EditText and two buttons, and sets them back to null
 * on unbind. It uses ButterKnife's Unbinder contract.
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

public class ClienteAusenteActivity_ViewBinding implements Unbinder {
  private ClienteAusenteActivity target;

  public ClienteAusenteActivity_ViewBinding(ClienteAusenteActivity target) {
    // Delegates with the decor view as root, so every id below must be inside the activity's
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public ClienteAusenteActivity_ViewBinding(ClienteAusenteActivity target, View source) {
    this.target = target;

    // The view with id pivcerrar must be a ProportionalImageView; another view type there makes
    // this lookup fail with an error naming _pimvCerrar.
    target._pimvCerrar = Utils.findRequiredViewAsType(source, R.id.pivcerrar, "field '_pimvCerrar'", ProportionalImageView.class);
    target._rvContenedorEvidencias = Utils.findRequiredViewAsType(source, R.id.rvcontenedorevidencias, "field '_rvContenedorEvidencias'", RecyclerView.class);
    target._etComentariosTecnico = Utils.findRequiredViewAsType(source, R.id.et_comentarios_tecnico, "field '_etComentariosTecnico'", EditText.class);
    target._tvComentarioError = Utils.findRequiredViewAsType(source, R.id.tvcomentario_error, "field '_tvComentarioError'", TextView.class);
    target._btnCancelar = Utils.findRequiredViewAsType(source, R.id.btncancelar, "field '_btnCancelar'", Button.class);
    target._btnGuardar = Utils.findRequiredViewAsType(source, R.id.btnguardar, "field '_btnGuardar'", Button.class);
    target._tvTitulo = Utils.findRequiredViewAsType(source, R.id.tvtitulo, "field '_tvTitulo'", TextView.class);
    target._tvSubtitulo = Utils.findRequiredViewAsType(source, R.id.tvsubtitulo, "field '_tvSubtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    ClienteAusenteActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, including both buttons and both title texts.
    target._pimvCerrar = null;
    target._rvContenedorEvidencias = null;
    target._etComentariosTecnico = null;
    target._tvComentarioError = null;
    target._btnCancelar = null;
    target._btnGuardar = null;
    target._tvTitulo = null;
    target._tvSubtitulo = null;
  }
}
