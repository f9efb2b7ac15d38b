/*
 * Binds the back-arrow image, the image display and the progress bar of a
 * VisualizarImagenDialogFragment from its layout, and releases them again in unbind().
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.ProgressBar;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VisualizarImagenDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the one unbind() call that is allowed.
   */
  private VisualizarImagenDialogFragment target;

  public VisualizarImagenDialogFragment_ViewBinding(VisualizarImagenDialogFragment target,
      View source) {
    this.target = target;

    // A missing or mistyped view stops construction with IllegalStateException naming the field,
    // so the layout must contain all three ids.
    target._pivBackArrow = Utils.findRequiredViewAsType(source, R.id.imvbackarrow, "field '_pivBackArrow'", ProportionalImageView.class);
    target._pivCargarImagen = Utils.findRequiredViewAsType(source, R.id.imvcargarimagen, "field '_pivCargarImagen'", ProportionalImageView.class);
    target._pbProgress = Utils.findRequiredViewAsType(source, R.id.pbprogress, "field '_pbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VisualizarImagenDialogFragment target = this.target;
    // Rejects a repeated unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivBackArrow = null;
    target._pivCargarImagen = null;
    target._pbProgress = null;
  }
}
