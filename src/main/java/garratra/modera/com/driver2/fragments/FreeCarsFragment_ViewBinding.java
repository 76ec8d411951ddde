/*
 * Finds the recycler view and the swipe-refresh layout by id in the inflated view and stores them
 * in the fragment's fields. A missing view, or one of the wrong type, makes the lookup throw.
 * unbind sets both fields back to null.
 */
package garratra.modera.com.driver2.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class FreeCarsFragment_ViewBinding implements Unbinder {
  private FreeCarsFragment target;

  public FreeCarsFragment_ViewBinding(FreeCarsFragment target, View source) {
    this.target = target;

    target.mAreasRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_areas, "field 'mAreasRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayoutFreeCars = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_free_cars, "field 'swipeRefreshLayoutFreeCars'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FreeCarsFragment target = this.target;
    // A second unbind throws, so each binding can be released only once. FreeCarsFragment releases
    // it once per onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAreasRecyclerView = null;
    target.swipeRefreshLayoutFreeCars = null;
  }
}
