/*
 * Binds the views of one payment report card to PaymentReportAdapter.ViewHolder's fields, and
 * releases them again. The constructor looks up each view by id in the card's root and stores it
 * in the matching field, and unbind clears those same fields. A missing id or a view of the wrong
 * type makes the lookup throw, with the field name in the message, so the layout and the holder
 * must agree.
 */
package garratra.modera.com.driver2.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class PaymentReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentReportAdapter.ViewHolder target;

  public PaymentReportAdapter$ViewHolder_ViewBinding(PaymentReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the lookup fails.
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.text_view_date, "field 'mTextViewDate'", TextView.class);
    target.mTextViewMps = Utils.findRequiredViewAsType(source, R.id.text_view_mps, "field 'mTextViewMps'", TextView.class);
    target.mTextViewMpsSum = Utils.findRequiredViewAsType(source, R.id.text_view_mps_sum, "field 'mTextViewMpsSum'", TextView.class);
    target.mTextViewInApp = Utils.findRequiredViewAsType(source, R.id.text_view_in_app, "field 'mTextViewInApp'", TextView.class);
    target.mTextViewInAppSum = Utils.findRequiredViewAsType(source, R.id.text_view_in_app_sum, "field 'mTextViewInAppSum'", TextView.class);
    target.mTextViewSum = Utils.findRequiredViewAsType(source, R.id.text_view_sum, "field 'mTextViewSum'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mFlContainerContractPayment = Utils.findRequiredViewAsType(source, R.id.fl_container_contract_row, "field 'mFlContainerContractPayment'", FrameLayout.class);
    target.mFlContainerInAppPayment = Utils.findRequiredViewAsType(source, R.id.fl_container_in_app_row, "field 'mFlContainerInAppPayment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PaymentReportAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDate = null;
    target.mTextViewMps = null;
    target.mTextViewMpsSum = null;
    target.mTextViewInApp = null;
    target.mTextViewInAppSum = null;
    target.mTextViewSum = null;
    target.mCardView = null;
    target.mFlContainerContractPayment = null;
    target.mFlContainerInAppPayment = null;
  }
}
