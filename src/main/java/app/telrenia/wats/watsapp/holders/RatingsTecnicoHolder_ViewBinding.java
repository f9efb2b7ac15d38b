/*
 * Looks up a RatingsTecnicoHolder's four views in source, three as TextView and one as RatingBar,
 * and clears them on unbind.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RatingsTecnicoHolder_ViewBinding implements Unbinder {
  private RatingsTecnicoHolder target;

  @UiThread
  public RatingsTecnicoHolder_ViewBinding(RatingsTecnicoHolder target, View source) {
    this.target = target;

    target._tvVcComentario = Utils.findRequiredViewAsType(source, R.id.tvvccomentario, "field '_tvVcComentario'", TextView.class);
    // The class argument is checked at lookup, so a layout whose rbrating is not a RatingBar
    // throws IllegalStateException here rather than a ClassCastException later.
    target._rbRating = Utils.findRequiredViewAsType(source, R.id.rbrating, "field '_rbRating'", RatingBar.class);
    target._tvVcTituloServicio = Utils.findRequiredViewAsType(source, R.id.tvvctituloservicio, "field '_tvVcTituloServicio'", TextView.class);
    target._tvFechaReview = Utils.findRequiredViewAsType(source, R.id.tvfechareview, "field '_tvFechaReview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingsTecnicoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching target before clearing the fields turns a repeated unbind into an
    // IllegalStateException.
    this.target = null;

    target._tvVcComentario = null;
    target._rbRating = null;
    target._tvVcTituloServicio = null;
    target._tvFechaReview = null;
  }
}
