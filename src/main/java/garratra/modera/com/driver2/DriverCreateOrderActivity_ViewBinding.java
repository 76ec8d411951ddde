/*
 * Binds the six view fields of DriverCreateOrderActivity by id and clears them again on unbind.
 * The one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor looks each view up under source and fails if a view is missing or has the wrong
 * type. unbind nulls all fields and works once; a second call throws IllegalStateException.
 */
package garratra.modera.com.driver2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.ui.MultilineSummaryItemView;
import garratra.modera.com.driver2.ui.swipe.SwipeView;

public class DriverCreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check in unbind uses it to reject a repeated call.
   */
  private DriverCreateOrderActivity target;

  public DriverCreateOrderActivity_ViewBinding(DriverCreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverCreateOrderActivity_ViewBinding(DriverCreateOrderActivity target, View source) {
    this.target = target;

    // The quoted field description appears only in the error raised when the lookup fails.
    target.mSwipeViewDecision = Utils.findRequiredViewAsType(source, R.id.swipe_view_decision, "field 'mSwipeViewDecision'", SwipeView.class);
    target.clientName = Utils.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", MultilineSummaryItemView.class);
    target.clientId = Utils.findRequiredViewAsType(source, R.id.clientId, "field 'clientId'", MultilineSummaryItemView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", MultilineSummaryItemView.class);
    target.validTo = Utils.findRequiredViewAsType(source, R.id.valid_to, "field 'validTo'", MultilineSummaryItemView.class);
    target.limitRemaining = Utils.findRequiredViewAsType(source, R.id.limit_remaining, "field 'limitRemaining'", MultilineSummaryItemView.class);
  }

  @Override
  public void unbind() {
    DriverCreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeViewDecision = null;
    target.clientName = null;
    target.clientId = null;
    target.card = null;
    target.validTo = null;
    target.limitRemaining = null;
  }
}
