/*
 * ButterKnife binding for PopupMotivoCancelarTicket: the constructor looks up the spinner, the
 * description field and the send button in the inflated layout and assigns them to the fragment,
 * and unbind sets all three back to null. Each lookup throws if its id is missing or the view has
 * the wrong type, and a second unbind throws IllegalStateException.
 */
package app.telrenia.wats.watsapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopupMotivoCancelarTicket_ViewBinding implements Unbinder {
  private PopupMotivoCancelarTicket target;

  @UiThread
  public PopupMotivoCancelarTicket_ViewBinding(PopupMotivoCancelarTicket target, View source) {
    this.target = target;

    target._spMotivos = Utils.findRequiredViewAsType(source, R.id.spmotivos, "field '_spMotivos'", Spinner.class);
    target._etDescribeMotivo = Utils.findRequiredViewAsType(source, R.id.etdescribemotivo, "field '_etDescribeMotivo'", EditText.class);
    target._btnEnviarMotivo = Utils.findRequiredViewAsType(source, R.id.btnenviarmotivo, "field '_btnEnviarMotivo'", Button.class);
  }

  @Override
  public void unbind() {
    PopupMotivoCancelarTicket target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding holds no reference to the fragment once
    // unbinding ends. It is also what makes a repeated call hit the exception above.
    this.target = null;

    target._spMotivos = null;
    target._etDescribeMotivo = null;
    target._btnEnviarMotivo = null;
  }
}
