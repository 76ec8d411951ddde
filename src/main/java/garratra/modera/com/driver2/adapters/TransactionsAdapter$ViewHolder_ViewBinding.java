/*
 * Binds the date, type and sum TextViews of a transaction row to TransactionsAdapter.ViewHolder's
 * fields, and unbind clears them. Each lookup is by id in the row's root, and a missing id or a
 * wrong view type throws with the field name in the message.
 */
package garratra.modera.com.driver2.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class TransactionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransactionsAdapter.ViewHolder target;

  public TransactionsAdapter$ViewHolder_ViewBinding(TransactionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.text_view_date, "field 'mTextViewDate'", TextView.class);
    target.mTextViewType = Utils.findRequiredViewAsType(source, R.id.text_view_type, "field 'mTextViewType'", TextView.class);
    target.mTextViewSum = Utils.findRequiredViewAsType(source, R.id.text_view_sum, "field 'mTextViewSum'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionsAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDate = null;
    target.mTextViewType = null;
    target.mTextViewSum = null;
  }
}
