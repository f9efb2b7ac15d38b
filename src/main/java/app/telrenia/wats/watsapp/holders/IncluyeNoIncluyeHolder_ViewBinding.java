/*
 * Binds the identifier image and text fields of an IncluyeNoIncluyeHolder from a source view, and
 * on unbind clears them along with the stored target, once.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IncluyeNoIncluyeHolder_ViewBinding implements Unbinder {
  private IncluyeNoIncluyeHolder target;

  public IncluyeNoIncluyeHolder_ViewBinding(IncluyeNoIncluyeHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view is not an
    // ImageView.
    target._imvIdentifier = Utils.findRequiredViewAsType(source, R.id.imvidentifier, "field '_imvIdentifier'", ImageView.class);
    target._tvIncluyeNoIncluye = Utils.findRequiredViewAsType(source, R.id.tvincluyenoincluye, "field '_tvIncluyeNoIncluye'", TextView.class);
  }

  @Override
  public void unbind() {
    IncluyeNoIncluyeHolder target = this.target;
    // A second unbind finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._imvIdentifier = null;
    target._tvIncluyeNoIncluye = null;
  }
}
