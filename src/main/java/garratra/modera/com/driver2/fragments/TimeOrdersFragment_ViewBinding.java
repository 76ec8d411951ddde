/*
 * Binds the four views of TimeOrdersFragment by id from its root view, failing at bind time if any
 * id is absent or has another type, and sets all four to null on unbind. The two swipe layouts are
 * the fields that loadTimeOrders checks for null.
 */
package garratra.modera.com.driver2.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class TimeOrdersFragment_ViewBinding implements Unbinder {
  private TimeOrdersFragment target;

  public TimeOrdersFragment_ViewBinding(TimeOrdersFragment target, View source) {
    this.target = target;

    target.mRecyclerViewTimeOrders = Utils.findRequiredViewAsType(source, R.id.recycler_view_time_orders, "field 'mRecyclerViewTimeOrders'", RecyclerView.class);
    target.mSwipeRefreshTimeOrders = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_time_orders, "field 'mSwipeRefreshTimeOrders'", SwipeRefreshLayout.class);
    target.mSwipeRefreshNoTimeOrders = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_no_time_orders, "field 'mSwipeRefreshNoTimeOrders'", SwipeRefreshLayout.class);
    target.mTextViewNoTimeOrders = Utils.findRequiredViewAsType(source, R.id.text_view_no_time_orders, "field 'mTextViewNoTimeOrders'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeOrdersFragment target = this.target;
    // unbind works only once; the target is dropped first, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewTimeOrders = null;
    target.mSwipeRefreshTimeOrders = null;
    target.mSwipeRefreshNoTimeOrders = null;
    target.mTextViewNoTimeOrders = null;
  }
}
