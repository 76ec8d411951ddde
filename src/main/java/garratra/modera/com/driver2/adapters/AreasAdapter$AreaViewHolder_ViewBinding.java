/*
 * Wires an AreasAdapter.AreaViewHolder to its row views. The constructor finds the zone name label
 * and the nested car list by id in the row and stores them in the holder, and unbind clears them
 * again.
 */
package garratra.modera.com.driver2.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class AreasAdapter$AreaViewHolder_ViewBinding implements Unbinder {
  private AreasAdapter.AreaViewHolder target;

  @UiThread
  public AreasAdapter$AreaViewHolder_ViewBinding(AreasAdapter.AreaViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type.
    target.mTextviewAreaName = Utils.findRequiredViewAsType(source, R.id.textview_area_name, "field 'mTextviewAreaName'", TextView.class);
    target.mRecyclerViewFreeCars = Utils.findRequiredViewAsType(source, R.id.recycler_view_free_cars, "field 'mRecyclerViewFreeCars'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreasAdapter.AreaViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextviewAreaName = null;
    target.mRecyclerViewFreeCars = null;
  }
}
