/*
 * Assigns a VisualizarVideoDialogFragment's back-arrow image and VideoView from a layout view, and
 * nulls both on unbind().
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.VideoView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VisualizarVideoDialogFragment_ViewBinding implements Unbinder {
  private VisualizarVideoDialogFragment target;

  public VisualizarVideoDialogFragment_ViewBinding(VisualizarVideoDialogFragment target,
      View source) {
    this.target = target;

    // Both ids must exist under source with matching types, or construction throws
    // IllegalStateException naming the field.
    target._pivBackArrow = Utils.findRequiredViewAsType(source, R.id.imvbackarrow, "field '_pivBackArrow'", ProportionalImageView.class);
    target._vvVideoSubido = Utils.findRequiredViewAsType(source, R.id.vvvideosubido, "field '_vvVideoSubido'", VideoView.class);
  }

  @Override
  public void unbind() {
    VisualizarVideoDialogFragment target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivBackArrow = null;
    // After this the fragment keeps no reference to the VideoView.
    target._vvVideoSubido = null;
  }
}
