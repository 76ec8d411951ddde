/*
 * Binds a TimeOrderAdapter row holder's zone text and time-table view by id from the row view,
 * failing at bind time if an id is absent or has another type, and clears both fields on unbind.
 */
package garratra.modera.com.driver2.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.ui.TimeTableRowView;

public class TimeOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimeOrderAdapter.ViewHolder target;

  public TimeOrderAdapter$ViewHolder_ViewBinding(TimeOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTextViewZone = Utils.findRequiredViewAsType(source, R.id.text_view_zone, "field 'mTextViewZone'", TextView.class);
    target.mTimeTableRowView = Utils.findRequiredViewAsType(source, R.id.recycler_view_order_times, "field 'mTimeTableRowView'", TimeTableRowView.class);
  }

  @Override
  public void unbind() {
    TimeOrderAdapter.ViewHolder target = this.target;
    // unbind works only once; the target is dropped, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewZone = null;
    target.mTimeTableRowView = null;
  }
}
