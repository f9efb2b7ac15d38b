/*
 * Binds the single header title field of a HeaderViewHolder by id and clears it on unbind.
 */
package app.telrenia.wats.watsapp.holders;

import android.view.View;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    // Throws if the source view has no TextView with this id.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_id, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    // Fails on a second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
  }
}
