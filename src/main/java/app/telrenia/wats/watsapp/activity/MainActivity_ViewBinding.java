/*
 * Binds MainActivity's two ExpandableListView fields, the client and service accordions, to their
 * layout ids; unbind sets them back to null.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.UiThread;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or a different view class throws during construction.
    target._elvInformacionCliente = Utils.findRequiredViewAsType(source, R.id.acordeon_informacion_cliente, "field '_elvInformacionCliente'", ExpandableListView.class);
    target._elvInformacionServicio = Utils.findRequiredViewAsType(source, R.id.acordeon_informacion_servicio, "field '_elvInformacionServicio'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A repeated unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._elvInformacionCliente = null;
    target._elvInformacionServicio = null;
  }
}
