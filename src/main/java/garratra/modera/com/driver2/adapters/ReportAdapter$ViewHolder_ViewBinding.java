/*
 * Binds the four TextViews of a report row to ReportAdapter.ViewHolder's fields, and unbind clears
 * them again. Each lookup is by id in the row's root, and a missing id or a wrong view type throws
 * with the field name in the message.
 */
package garratra.modera.com.driver2.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class ReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.ViewHolder target;

  public ReportAdapter$ViewHolder_ViewBinding(ReportAdapter.ViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // The holder's fields are named accept and reject, but they bind the views with ids accepted
    // and rejected.
    target.accept = Utils.findRequiredViewAsType(source, R.id.accepted, "field 'accept'", TextView.class);
    target.reject = Utils.findRequiredViewAsType(source, R.id.rejected, "field 'reject'", TextView.class);
    target.canceled = Utils.findRequiredViewAsType(source, R.id.canceled, "field 'canceled'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.ViewHolder target = this.target;
    // target is nulled first, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.accept = null;
    target.reject = null;
    target.canceled = null;
  }
}
