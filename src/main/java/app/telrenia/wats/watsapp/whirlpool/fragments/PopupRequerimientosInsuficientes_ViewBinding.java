/*
 * Attaches eight views of the insufficient-requirements popup to fields of
 * PopupRequerimientosInsuficientes, and releases them. The constructor finds each view by id under
 * the source view and casts it; a missing id or wrong view class makes ButterKnife throw. One of
 * the bound views is a RecyclerView for the evidence list. unbind nulls the back-reference first
 * and then every field, so afterwards the fragment holds no view of this layout.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupRequerimientosInsuficientes_ViewBinding implements Unbinder {
  private PopupRequerimientosInsuficientes target;

  /**
   * Runs once per inflated layout; after unbind, a fresh binding needs a new source view.
   */
  public PopupRequerimientosInsuficientes_ViewBinding(PopupRequerimientosInsuficientes target,
      View source) {
    this.target = target;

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
    PopupRequerimientosInsuficientes target = this.target;
    // Because this.target is cleared on the first call, calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
