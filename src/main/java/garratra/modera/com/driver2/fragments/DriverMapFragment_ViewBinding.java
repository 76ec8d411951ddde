/*
 * Binds the swipe view and the multibrand button of DriverMapFragment from its layout, and clears
 * both fields again on unbind.
 */
package garratra.modera.com.driver2.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.ui.swipe.SwipeView;

public class DriverMapFragment_ViewBinding implements Unbinder {
  private DriverMapFragment target;

  public DriverMapFragment_ViewBinding(DriverMapFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here, when the view is bound, instead of later when
    // the field is used.
    target.mSwipeViewMain = Utils.findRequiredViewAsType(source, R.id.swipe_view_main, "field 'mSwipeViewMain'", SwipeView.class);
    target.btnMultiBrand = Utils.findRequiredViewAsType(source, R.id.btnMultiBrand, "field 'btnMultiBrand'", Button.class);
  }

  @Override
  public void unbind() {
    DriverMapFragment target = this.target;
    // Only one unbind is allowed; the target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeViewMain = null;
    target.btnMultiBrand = null;
  }
}
