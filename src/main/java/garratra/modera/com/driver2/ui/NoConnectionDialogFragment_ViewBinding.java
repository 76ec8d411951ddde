/*
 * Connects the dialog fragment's three TextView fields to views in its inflated layout by id, and
 * disconnects them again.
 */
package garratra.modera.com.driver2.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class NoConnectionDialogFragment_ViewBinding implements Unbinder {
  private NoConnectionDialogFragment target;

  /**
   * Each lookup throws if the id is missing from the source view or the view found is not a
   * TextView.
   */
  public NoConnectionDialogFragment_ViewBinding(NoConnectionDialogFragment target, View source) {
    this.target = target;

    target.tvDialogHeader = Utils.findRequiredViewAsType(source, R.id.tv_dialog_header, "field 'tvDialogHeader'", TextView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
    target.tvDialogCountDown = Utils.findRequiredViewAsType(source, R.id.tv_dialog_countdown, "field 'tvDialogCountDown'", TextView.class);
  }

  /**
   * Works once: it nulls the fields and its own target, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    NoConnectionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogHeader = null;
    target.tvDialogContent = null;
    target.tvDialogCountDown = null;
  }
}
