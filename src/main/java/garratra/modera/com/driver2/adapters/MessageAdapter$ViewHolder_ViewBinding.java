/*
 * Binds a MessageAdapter.ViewHolder to its past-order row. The constructor finds seven labels by
 * id: date, time, PIT label, status, pickup, destination label and destination. It stores them in
 * the holder, and unbind nulls them all.
 */
package garratra.modera.com.driver2.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    // Stored so that unbind can reach the same holder later.
    this.target = target;

    // A missing id, or a view that is not a TextView, makes this throw with the field name in the
    // message.
    target.tvInfoDate = Utils.findRequiredViewAsType(source, R.id.tv_info_date, "field 'tvInfoDate'", TextView.class);
    target.tvInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_info_time, "field 'tvInfoTime'", TextView.class);
    target.tvPitLabel = Utils.findRequiredViewAsType(source, R.id.tv_pit_label, "field 'tvPitLabel'", TextView.class);
    target.tvInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_info_status, "field 'tvInfoStatus'", TextView.class);
    target.tvInfoPickup = Utils.findRequiredViewAsType(source, R.id.tv_info_pickup, "field 'tvInfoPickup'", TextView.class);
    target.tvInfoDestinationLabel = Utils.findRequiredViewAsType(source, R.id.tv_info_destination_label, "field 'tvInfoDestinationLabel'", TextView.class);
    target.tvInfoDestionation = Utils.findRequiredViewAsType(source, R.id.tv_info_destionation, "field 'tvInfoDestionation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoDate = null;
    target.tvInfoTime = null;
    target.tvPitLabel = null;
    target.tvInfoStatus = null;
    target.tvInfoPickup = null;
    target.tvInfoDestinationLabel = null;
    target.tvInfoDestionation = null;
  }
}
