/*
 * Fills the spinner, text field and send button of a PopupMotivoCancelarTicket from its inflated
 * layout, with one required lookup per field, and nulls all three on unbind so the fragment holds
 * no views after teardown.
 */
package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupMotivoCancelarTicket_ViewBinding implements Unbinder {
  private PopupMotivoCancelarTicket target;

  @UiThread
  public PopupMotivoCancelarTicket_ViewBinding(PopupMotivoCancelarTicket target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or the view has another
    // type, so the fragment's listeners never get a null widget.
    target._spMotivos = Utils.findRequiredViewAsType(source, R.id.spmotivos, "field '_spMotivos'",
        Spinner.class);
    target._etDescribeMotivo = Utils.findRequiredViewAsType(source, R.id.etdescribemotivo, "field '_etDescribeMotivo'",
        EditText.class);
    target._btnEnviarMotivo = Utils.findRequiredViewAsType(source, R.id.btnenviarmotivo, "field '_btnEnviarMotivo'",
        Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupMotivoCancelarTicket target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._spMotivos = null;
    target._etDescribeMotivo = null;
    target._btnEnviarMotivo = null;
  }
}
