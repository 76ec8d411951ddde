/*
 * Attaches the car number and car time labels of a free-car row to a
 * FreeCarsAdapter.FreeCarsViewHolder by id, and unbind detaches them. A missing or wrongly typed
 * view throws in the constructor.
 */
package garratra.modera.com.driver2.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class FreeCarsAdapter$FreeCarsViewHolder_ViewBinding implements Unbinder {
  private FreeCarsAdapter.FreeCarsViewHolder target;

  @UiThread
  public FreeCarsAdapter$FreeCarsViewHolder_ViewBinding(FreeCarsAdapter.FreeCarsViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewCarNum = Utils.findRequiredViewAsType(source, R.id.text_view_car_num, "field 'mTextViewCarNum'", TextView.class);
    target.mTextViewCarTime = Utils.findRequiredViewAsType(source, R.id.text_view_car_time, "field 'mTextViewCarTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeCarsAdapter.FreeCarsViewHolder target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewCarNum = null;
    target.mTextViewCarTime = null;
  }
}
