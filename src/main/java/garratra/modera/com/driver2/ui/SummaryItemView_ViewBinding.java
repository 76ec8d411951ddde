/*
 * Connects SummaryItemView's key, value and divider fields to its child views by id and clears
 * them on unbind.
 */
package garratra.modera.com.driver2.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class SummaryItemView_ViewBinding implements Unbinder {
  private SummaryItemView target;

  /**
   * The view is its own lookup root, since its layout is inflated into itself.
   */
  public SummaryItemView_ViewBinding(SummaryItemView target) {
    this(target, target);
  }

  public SummaryItemView_ViewBinding(SummaryItemView target, View source) {
    this.target = target;

    target.textViewKey = Utils.findRequiredViewAsType(source, R.id.text_view_key, "field 'textViewKey'", TextView.class);
    target.textViewValue = Utils.findRequiredViewAsType(source, R.id.text_view_value, "field 'textViewValue'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  /**
   * Single use: nulls the fields and the target, so a repeated call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SummaryItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewKey = null;
    target.textViewValue = null;
    target.divider = null;
  }
}
