/*
 * Binds ConfirmedOrdersFragment's recycler view, swipe-refresh layout and empty label from its
 * inflated layout, throwing if any id is missing or has the wrong type. unbind nulls all three
 * fields and may run once.
 */
package garratra.modera.com.driver2.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class ConfirmedOrdersFragment_ViewBinding implements Unbinder {
  private ConfirmedOrdersFragment target;

  public ConfirmedOrdersFragment_ViewBinding(ConfirmedOrdersFragment target, View source) {
    this.target = target;

    // Each lookup searches under source, the root view the fragment inflated in onCreateView.
    target.rvConfirmedOrders = Utils.findRequiredViewAsType(source, R.id.rvConfirmedOrders, "field 'rvConfirmedOrders'", RecyclerView.class);
    target.srlConfirmedOrders = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_confirmed_orders, "field 'srlConfirmedOrders'", SwipeRefreshLayout.class);
    target.tvEmptyAdaptor = Utils.findRequiredViewAsType(source, R.id.tvEmptyElement, "field 'tvEmptyAdaptor'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmedOrdersFragment target = this.target;
    // target is nulled before the fields, so a repeat unbind fails here and does not reach the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConfirmedOrders = null;
    target.srlConfirmedOrders = null;
    target.tvEmptyAdaptor = null;
  }
}
