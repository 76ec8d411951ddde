/*
 * Connects OrderDetailActivity's @BindView fields to the views of its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view; the other takes
 * any root view. Thirteen views are required, and a missing id or wrong view type throws during
 * construction, which ButterKnife.bind(this) in onCreate runs right after setContentView. unbind
 * drops all references and refuses to run twice.
 */
package garratra.modera.com.driver2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.ui.SummaryItemView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on it.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The toolbar is looked up like any other view, so the layout must contain R.id.toolbar or
    // binding fails before onCreate reaches its title setup.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvInfoCrossUsage = Utils.findRequiredViewAsType(source, R.id.tv_info_cross_usage, "field 'tvInfoCrossUsage'", TextView.class);
    target.llContainerCrossUsage = Utils.findRequiredViewAsType(source, R.id.ll_container_cross_usage, "field 'llContainerCrossUsage'", LinearLayout.class);
    target.pickAddress = Utils.findRequiredViewAsType(source, R.id.pickAddress, "field 'pickAddress'", SummaryItemView.class);
    target.destinationAddress = Utils.findRequiredViewAsType(source, R.id.destinationAddress, "field 'destinationAddress'", SummaryItemView.class);
    target.timeToClient = Utils.findRequiredViewAsType(source, R.id.timeToClient, "field 'timeToClient'", SummaryItemView.class);
    target.mustBeAtClient = Utils.findRequiredViewAsType(source, R.id.mustBeAtClient, "field 'mustBeAtClient'", SummaryItemView.class);
    target.clientName = Utils.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", SummaryItemView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.commentScrollView = Utils.findRequiredViewAsType(source, R.id.commentScrollView, "field 'commentScrollView'", ScrollView.class);
    target.llContainerOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_container_order_info, "field 'llContainerOrderInfo'", LinearLayout.class);
    target.mRlTimeorderPikContainer = Utils.findRequiredViewAsType(source, R.id.rl_timeorder_pik_container, "field 'mRlTimeorderPikContainer'", LinearLayout.class);
    target.mPikNumber = Utils.findRequiredViewAsType(source, R.id.pik_number, "field 'mPikNumber'", SummaryItemView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, which exposes a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so no code may use them once the bindings are
    // cleared.
    target.toolbar = null;
    target.tvInfoCrossUsage = null;
    target.llContainerCrossUsage = null;
    target.pickAddress = null;
    target.destinationAddress = null;
    target.timeToClient = null;
    target.mustBeAtClient = null;
    target.clientName = null;
    target.comment = null;
    target.commentScrollView = null;
    target.llContainerOrderInfo = null;
    target.mRlTimeorderPikContainer = null;
    target.mPikNumber = null;
  }
}
