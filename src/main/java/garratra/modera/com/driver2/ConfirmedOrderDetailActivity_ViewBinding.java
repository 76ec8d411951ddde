/*
 * Looks up ConfirmedOrderDetailActivity's nine summary views and toolbar under a root view and
 * assigns them to the activity's fields. unbind nulls those fields again. No listeners are
 * attached, so the fields are the only references it sets and clears.
 */
package garratra.modera.com.driver2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.ui.MultilineSummaryItemView;

public class ConfirmedOrderDetailActivity_ViewBinding implements Unbinder {
  private ConfirmedOrderDetailActivity target;

  /**
   * The decor view serves as the root, so setContentView must run first; a missing id or wrong
   * view type makes the lookup throw.
   */
  public ConfirmedOrderDetailActivity_ViewBinding(ConfirmedOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmedOrderDetailActivity_ViewBinding(ConfirmedOrderDetailActivity target,
      View source) {
    this.target = target;

    target.tvPitCost = Utils.findRequiredViewAsType(source, R.id.tv_pit_cost, "field 'tvPitCost'", TextView.class);
    target.pikNumber = Utils.findRequiredViewAsType(source, R.id.pik_number, "field 'pikNumber'", MultilineSummaryItemView.class);
    target.pickAddress = Utils.findRequiredViewAsType(source, R.id.pickAddress, "field 'pickAddress'", MultilineSummaryItemView.class);
    target.destinationAddress = Utils.findRequiredViewAsType(source, R.id.destinationAddress, "field 'destinationAddress'", MultilineSummaryItemView.class);
    target.timeToClient = Utils.findRequiredViewAsType(source, R.id.timeToClient, "field 'timeToClient'", MultilineSummaryItemView.class);
    target.mustBeAtClient = Utils.findRequiredViewAsType(source, R.id.mustBeAtClient, "field 'mustBeAtClient'", MultilineSummaryItemView.class);
    target.clientName = Utils.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", MultilineSummaryItemView.class);
    target.tvOrderLength = Utils.findRequiredViewAsType(source, R.id.tv_order_length, "field 'tvOrderLength'", MultilineSummaryItemView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * The target is cleared before the fields are, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ConfirmedOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPitCost = null;
    target.pikNumber = null;
    target.pickAddress = null;
    target.destinationAddress = null;
    target.timeToClient = null;
    target.mustBeAtClient = null;
    target.clientName = null;
    target.tvOrderLength = null;
    target.toolbar = null;
  }
}
