/*
 * Connects a PaymentReportFragment to its inflated layout. The constructor looks up each required
 * view by id and assigns it to the matching fragment field. It routes touches on both date fields
 * to onDateTouch and clicks on the report button to onGetPaymentsButtonClick. unbind undoes this
 * once: it clears the target, nulls the fields and removes the listeners, and a second call
 * throws.
 */
package garratra.modera.com.driver2.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class PaymentReportFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private PaymentReportFragment target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View view7f09009d;

  private View view7f09009b;

  private View view7f090056;

  public PaymentReportFragment_ViewBinding(final PaymentReportFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails here, with the quoted description in the
    // message.
    target.mRecyclerViewPayments = Utils.findRequiredViewAsType(source, R.id.recycler_view_payments, "field 'mRecyclerViewPayments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_text_start_date, "field 'mEditTextStartDate' and method 'onDateTouch'");
    target.mEditTextStartDate = Utils.castView(view, R.id.edit_text_start_date, "field 'mEditTextStartDate'", EditText.class);
    view7f09009d = view;
    // Passes onDateTouch's result back, so its false leaves the touch unconsumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onDateTouch(Utils.castParam(p0, "onTouch", 0, "onDateTouch", 0, EditText.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_end_date, "field 'mEditTextEndDate' and method 'onDateTouch'");
    target.mEditTextEndDate = Utils.castView(view, R.id.edit_text_end_date, "field 'mEditTextEndDate'", EditText.class);
    view7f09009b = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onDateTouch(Utils.castParam(p0, "onTouch", 0, "onDateTouch", 0, EditText.class), p1);
      }
    });
    target.mTextViewTotalSum = Utils.findRequiredViewAsType(source, R.id.text_view_total_sum, "field 'mTextViewTotalSum'", TextView.class);
    target.mLlContainerTotalSum = Utils.findRequiredViewAsType(source, R.id.ll_container_total_sum, "field 'mLlContainerTotalSum'", LinearLayout.class);
    target.mTvEmptyListLabel = Utils.findRequiredViewAsType(source, R.id.tv_empty_list_label, "field 'mTvEmptyListLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_get_payments_report, "method 'onGetPaymentsButtonClick'");
    view7f090056 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not send two
    // report requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetPaymentsButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentReportFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewPayments = null;
    target.mEditTextStartDate = null;
    target.mEditTextEndDate = null;
    target.mTextViewTotalSum = null;
    target.mLlContainerTotalSum = null;
    target.mTvEmptyListLabel = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    view7f09009d.setOnTouchListener(null);
    view7f09009d = null;
    view7f09009b.setOnTouchListener(null);
    view7f09009b = null;
    view7f090056.setOnClickListener(null);
    view7f090056 = null;
  }
}
