/*
 * Attaches VisualizarImagenchatDialogFragment's two ProportionalImageView fields and its
 * ProgressBar to views imvbackarrow, imvcargarimagen and pbprogress in the given root. Each lookup
 * throws if its view is missing or of another type. unbind drops the target and nulls all three
 * fields, so the fragment no longer holds the views.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.ProgressBar;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VisualizarImagenchatDialogFragment_ViewBinding implements Unbinder {
  private VisualizarImagenchatDialogFragment target;

  public VisualizarImagenchatDialogFragment_ViewBinding(VisualizarImagenchatDialogFragment target,
      View source) {
    this.target = target;

    // Each field is assigned straight from its own view id; the third argument only names the
    // field in the error a failed lookup reports.
    target._pivBackArrow = Utils.findRequiredViewAsType(source, R.id.imvbackarrow, "field '_pivBackArrow'", ProportionalImageView.class);
    target._pivCargarImagen = Utils.findRequiredViewAsType(source, R.id.imvcargarimagen, "field '_pivCargarImagen'", ProportionalImageView.class);
    target._pbProgress = Utils.findRequiredViewAsType(source, R.id.pbprogress, "field '_pbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VisualizarImagenchatDialogFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding counts as released from this
    // point on.
    this.target = null;

    target._pivBackArrow = null;
    target._pivCargarImagen = null;
    target._pbProgress = null;
  }
}
