/*
 * Looks up the toolbar, tab strip and pager of HeaderTicketsActivosPendientes by id and assigns
 * them to its fields; unbind clears those fields again.
 */
package app.telrenia.wats.watsapp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.telrenia.wats.watsapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class HeaderTicketsActivosPendientes_ViewBinding implements Unbinder {
  private HeaderTicketsActivosPendientes target;

  @UiThread
  public HeaderTicketsActivosPendientes_ViewBinding(HeaderTicketsActivosPendientes target) {
    // Lookups start from the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeaderTicketsActivosPendientes_ViewBinding(HeaderTicketsActivosPendientes target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target._tbMain = Utils.findRequiredViewAsType(source, R.id.tbmain, "field '_tbMain'", Toolbar.class);
    target._tlTickets = Utils.findRequiredViewAsType(source, R.id.tltickets, "field '_tlTickets'", TabLayout.class);
    target._vpTickets = Utils.findRequiredViewAsType(source, R.id.vptickets, "field '_vpTickets'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderTicketsActivosPendientes target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tbMain = null;
    target._tlTickets = null;
    target._vpTickets = null;
  }
}
