/*
 * Binds PaymentReportDetailFragment's date text view and transactions list by id, throwing if
 * either is missing or of the wrong type. unbind clears both fields and the target.
 */
package garratra.modera.com.driver2.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class PaymentReportDetailFragment_ViewBinding implements Unbinder {
  private PaymentReportDetailFragment target;

  public PaymentReportDetailFragment_ViewBinding(PaymentReportDetailFragment target,
      View source) {
    this.target = target;

    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.text_view_date, "field 'mTextViewDate'", TextView.class);
    target.mRecyclerViewTransactions = Utils.findRequiredViewAsType(source, R.id.recycler_view_transactions, "field 'mRecyclerViewTransactions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentReportDetailFragment target = this.target;
    // Unbinding twice throws, so each bind allows exactly one unbind. The fragment calls it once
    // in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDate = null;
    target.mRecyclerViewTransactions = null;
  }
}
