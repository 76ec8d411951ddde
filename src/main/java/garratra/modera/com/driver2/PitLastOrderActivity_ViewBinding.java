/*
 * Connects PitLastOrderActivity's toolbar and fragment container to its layout and clears them in
 * unbind. Both views are required, so a layout that lacks either id or holds a different view type
 * fails at bind time. unbind may run only once.
 */
package garratra.modera.com.driver2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PitLastOrderActivity_ViewBinding implements Unbinder {
  private PitLastOrderActivity target;

  public PitLastOrderActivity_ViewBinding(PitLastOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PitLastOrderActivity_ViewBinding(PitLastOrderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PitLastOrderActivity target = this.target;
    // The target is nulled first, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fragmentContainer = null;
  }
}
