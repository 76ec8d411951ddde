/*
 * Connects OfferActivity's view fields to the views of its layout and later disconnects them. The
 * one-argument constructor looks the views up under the activity window's decor view, while the
 * two-argument form accepts any root view. Each lookup throws if the id is absent or the view has
 * another type, so the layout must hold all fourteen views before binding. unbind must come after
 * construction and may run only once.
 */
package garratra.modera.com.driver2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.ui.SummaryItemView;
import garratra.modera.com.driver2.ui.swipe.SwipeView;

public class OfferActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, and that null is what makes a second
   * unbind fail.
   */
  private OfferActivity target;

  public OfferActivity_ViewBinding(OfferActivity target) {
    // Searching from the decor view covers the whole window, so the layout must already be
    // inflated with setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OfferActivity_ViewBinding(OfferActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when a view is missing, which helps
    // trace a layout that lacks an id.
    target.mSwipeViewDecision = Utils.findRequiredViewAsType(source, R.id.swipe_view_decision, "field 'mSwipeViewDecision'", SwipeView.class);
    target.mTvInfoCrossUsage = Utils.findRequiredViewAsType(source, R.id.tv_info_cross_usage, "field 'mTvInfoCrossUsage'", TextView.class);
    target.mLlContainerCrossUsage = Utils.findRequiredViewAsType(source, R.id.ll_container_cross_usage, "field 'mLlContainerCrossUsage'", LinearLayout.class);
    target.mRlTimeorderPikContainer = Utils.findRequiredViewAsType(source, R.id.rl_timeorder_pik_container, "field 'mRlTimeorderPikContainer'", LinearLayout.class);
    target.mPikNumber = Utils.findRequiredViewAsType(source, R.id.pik_number, "field 'mPikNumber'", SummaryItemView.class);
    target.mPickAddress = Utils.findRequiredViewAsType(source, R.id.pickAddress, "field 'mPickAddress'", SummaryItemView.class);
    target.mDestinationAddress = Utils.findRequiredViewAsType(source, R.id.destinationAddress, "field 'mDestinationAddress'", SummaryItemView.class);
    target.mTimeToClient = Utils.findRequiredViewAsType(source, R.id.timeToClient, "field 'mTimeToClient'", SummaryItemView.class);
    target.mMustBeAtClient = Utils.findRequiredViewAsType(source, R.id.mustBeAtClient, "field 'mMustBeAtClient'", SummaryItemView.class);
    target.mClientName = Utils.findRequiredViewAsType(source, R.id.clientName, "field 'mClientName'", SummaryItemView.class);
    target.mFixedPrice = Utils.findRequiredViewAsType(source, R.id.fixedPrice, "field 'mFixedPrice'", SummaryItemView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", TextView.class);
    target.mCommentScrollView = Utils.findRequiredViewAsType(source, R.id.commentScrollView, "field 'mCommentScrollView'", ScrollView.class);
    target.mLlContainerOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_container_order_info, "field 'mLlContainerOrderInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target and then clearing it before touching the fields means a second call finds
    // null and throws instead of silently repeating.
    OfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views so they can be collected
    // once the screen is gone; any code that uses these fields afterwards will meet null.
    target.mSwipeViewDecision = null;
    target.mTvInfoCrossUsage = null;
    target.mLlContainerCrossUsage = null;
    target.mRlTimeorderPikContainer = null;
    target.mPikNumber = null;
    target.mPickAddress = null;
    target.mDestinationAddress = null;
    target.mTimeToClient = null;
    target.mMustBeAtClient = null;
    target.mClientName = null;
    target.mFixedPrice = null;
    target.mComment = null;
    target.mCommentScrollView = null;
    target.mLlContainerOrderInfo = null;
  }
}
