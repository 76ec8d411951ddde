/*
 * Binds PitConfirmTollsFragment to its inflated layout. The constructor looks up each view by id,
 * casts it to the field's type and stores it in the fragment, then routes debounced clicks on the
 * confirm button to confirmRemainPaymentFromPit. Every lookup requires the view to exist, so a
 * layout missing one of these ids fails at bind time with an error naming the field. unbind clears
 * the same fields and detaches the listener; calling it a second time throws.
 */
package garratra.modera.com.driver2.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class PitConfirmTollsFragment_ViewBinding implements Unbinder {
  private PitConfirmTollsFragment target;

  /**
   * Held only so unbind can remove the click listener from the button.
   */
  private View view2131296337;

  public PitConfirmTollsFragment_ViewBinding(final PitConfirmTollsFragment target, View source) {
    this.target = target;

    View view;
    target.mTextViewRideCostSum = Utils.findRequiredViewAsType(source, R.id.text_view_ride_cost_sum, "field 'mTextViewRideCostSum'", TextView.class);
    target.mTvPitCostTitle = Utils.findRequiredViewAsType(source, R.id.tv_pit_cost_title, "field 'mTvPitCostTitle'", TextView.class);
    target.mTvPitCost = Utils.findRequiredViewAsType(source, R.id.tv_pit_cost, "field 'mTvPitCost'", TextView.class);
    target.mTvRemainingLimitTitle = Utils.findRequiredViewAsType(source, R.id.tv_remaining_limit_title, "field 'mTvRemainingLimitTitle'", TextView.class);
    target.mTvRemainingLimit = Utils.findRequiredViewAsType(source, R.id.tv_remaining_limit, "field 'mTvRemainingLimit'", TextView.class);
    target.mTvPayOnSiteTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_on_site_title, "field 'mTvPayOnSiteTitle'", TextView.class);
    target.mTvPayOnSite = Utils.findRequiredViewAsType(source, R.id.tv_pay_on_site, "field 'mTvPayOnSite'", TextView.class);
    // Looked up as a plain View first so that the same instance both fills bmBtnConfirm and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'bmBtnConfirm' and method 'confirmRemainPaymentFromPit'");
    target.bmBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'bmBtnConfirm'", AppCompatButton.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmRemainPaymentFromPit();
      }
    });
    target.textViewPitInfoTitle = Utils.findRequiredViewAsType(source, R.id.text_view_pit_info_title, "field 'textViewPitInfoTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PitConfirmTollsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any repeated unbind hits the exception above.
    this.target = null;

    target.mTextViewRideCostSum = null;
    target.mTvPitCostTitle = null;
    target.mTvPitCost = null;
    target.mTvRemainingLimitTitle = null;
    target.mTvRemainingLimit = null;
    target.mTvPayOnSiteTitle = null;
    target.mTvPayOnSite = null;
    target.bmBtnConfirm = null;
    target.textViewPitInfoTitle = null;

    // Removing the listener stops a late click from calling into the fragment after its views are
    // released.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
