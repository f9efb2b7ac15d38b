/*
 * Wires a VisualizarVideoDialogFragment to its layout: the constructor finds the back-arrow image
 * and the video view under source and stores them in the fragment's fields, and unbind later
 * clears those fields.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.VideoView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VisualizarVideoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a second unbind is detected.
   */
  private VisualizarVideoDialogFragment target;

  public VisualizarVideoDialogFragment_ViewBinding(VisualizarVideoDialogFragment target,
      View source) {
    this.target = target;

    target._pivBackArrow = Utils.findRequiredViewAsType(source, R.id.imvbackarrow, "field '_pivBackArrow'", ProportionalImageView.class);
    target._vvVideoSubido = Utils.findRequiredViewAsType(source, R.id.vvvideosubido, "field '_vvVideoSubido'", VideoView.class);
  }

  @Override
  public void unbind() {
    VisualizarVideoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pivBackArrow = null;
    target._vvVideoSubido = null;
  }
}
