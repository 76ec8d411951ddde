/*
 * Connects a ConfirmedOrdersAdapter.ViewHolder to its row. The constructor finds seven views by id
 * in the row and assigns them to the holder's fields. unbind sets those fields back to null and
 * drops the holder reference.
 */
package garratra.modera.com.driver2.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class ConfirmedOrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmedOrdersAdapter.ViewHolder target;

  @UiThread
  public ConfirmedOrdersAdapter$ViewHolder_ViewBinding(ConfirmedOrdersAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can later clear the same holder's fields.
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field. tvDate must be an AppCompatTextView and itemContainer a RelativeLayout.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    target.tvPickupHour = Utils.findRequiredViewAsType(source, R.id.tv_pickup_hour, "field 'tvPickupHour'", TextView.class);
    target.tvOrderLength = Utils.findRequiredViewAsType(source, R.id.tv_order_length, "field 'tvOrderLength'", TextView.class);
    target.tvInfoPickupAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_pickup_address, "field 'tvInfoPickupAddress'", TextView.class);
    target.tvInfoDestionationAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_destionation_address, "field 'tvInfoDestionationAddress'", TextView.class);
    target.tvInfoClientName = Utils.findRequiredViewAsType(source, R.id.tv_info_client_name, "field 'tvInfoClientName'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmedOrdersAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvPickupHour = null;
    target.tvOrderLength = null;
    target.tvInfoPickupAddress = null;
    target.tvInfoDestionationAddress = null;
    target.tvInfoClientName = null;
    target.itemContainer = null;
  }
}
