/*
 * Finds the record list, the container layout and the empty-list text view by id and stores them
 * in MessageFragment's fields. A missing or mismatched view makes the binding throw. unbind sets
 * all three fields to null and drops the target.
 */
package garratra.modera.com.driver2.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.rvOrderRecords = Utils.findRequiredViewAsType(source, R.id.rv_order_records, "field 'rvOrderRecords'", RecyclerView.class);
    target.messagerView = Utils.findRequiredViewAsType(source, R.id.messagerView, "field 'messagerView'", RelativeLayout.class);
    target.mTvEmptyList = Utils.findRequiredViewAsType(source, R.id.emptyElement, "field 'mTvEmptyList'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, so it must be called once per bind. MessageFragment does this in
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderRecords = null;
    target.messagerView = null;
    target.mTvEmptyList = null;
  }
}
