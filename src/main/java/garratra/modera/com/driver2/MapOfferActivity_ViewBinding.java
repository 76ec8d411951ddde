/*
 * Binds MapOfferActivity's views: text and image views for the destination, the client and payment
 * details, a swipe control, a toolbar, and two floating action buttons whose clicks call
 * callClient and startDirections. Each button is stored in a field and also given a listener. Its
 * View is kept privately as well, so unbind can detach the listener after the activity's fields
 * are cleared.
 */
package garratra.modera.com.driver2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import garratra.modera.com.driver2.ui.swipe.SwipeView;

public class MapOfferActivity_ViewBinding implements Unbinder {
  private MapOfferActivity target;

  private View view2131296427;

  private View view2131296436;

  public MapOfferActivity_ViewBinding(MapOfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout missing any of these ids makes the constructor throw
   * before later fields are set, leaving the activity partly bound.
   */
  public MapOfferActivity_ViewBinding(final MapOfferActivity target, View source) {
    this.target = target;

    View view;
    target.destinationAddress = Utils.findRequiredViewAsType(source, R.id.destinationAddress, "field 'destinationAddress'", TextView.class);
    target.ivClientInfoIcon = Utils.findRequiredViewAsType(source, R.id.iv_client_info_icon, "field 'ivClientInfoIcon'", ImageView.class);
    target.clientNameTextView = Utils.findRequiredViewAsType(source, R.id.clientName, "field 'clientNameTextView'", TextView.class);
    target.mSwipeViewDriverAction = Utils.findRequiredViewAsType(source, R.id.swipe_view_map_offer, "field 'mSwipeViewDriverAction'", SwipeView.class);
    // One lookup serves both the field and the click method, and the description names both, so an
    // error message identifies the failing binding.
    view = Utils.findRequiredView(source, R.id.call_client, "field 'callToClient' and method 'callClient'");
    // castView checks that the found view is a FloatingActionButton and throws with the field name
    // if it is not.
    target.callToClient = Utils.castView(view, R.id.call_client, "field 'callToClient'", FloatingActionButton.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view arrives as a plain View. castParam converts it to the
        // FloatingActionButton that callClient takes, failing with the method name if the type
        // differs.
        target.callClient(Utils.castParam(p0, "doClick", 0, "callClient", 0, FloatingActionButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_order_activity_navigate, "field 'mFabDirections' and method 'startDirections'");
    target.mFabDirections = Utils.castView(view, R.id.fab_order_activity_navigate, "field 'mFabDirections'", FloatingActionButton.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // startDirections takes no argument, so the clicked view is dropped.
        target.startDirections();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvInfoCrossUsage = Utils.findRequiredViewAsType(source, R.id.tv_info_cross_usage, "field 'mTvInfoCrossUsage'", TextView.class);
    target.mLlContainerCrossUsage = Utils.findRequiredViewAsType(source, R.id.ll_container_cross_usage, "field 'mLlContainerCrossUsage'", LinearLayout.class);
    target.mTextViewConfirmedPayment = Utils.findRequiredViewAsType(source, R.id.text_view_confirmed_payment, "field 'mTextViewConfirmedPayment'", TextView.class);
    target.mTextViewFixedPrice = Utils.findRequiredViewAsType(source, R.id.text_view_fixed_price, "field 'mTextViewFixedPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MapOfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.destinationAddress = null;
    target.ivClientInfoIcon = null;
    target.clientNameTextView = null;
    target.mSwipeViewDriverAction = null;
    target.callToClient = null;
    target.mFabDirections = null;
    target.toolbar = null;
    target.mTvInfoCrossUsage = null;
    target.mLlContainerCrossUsage = null;
    target.mTextViewConfirmedPayment = null;
    target.mTextViewFixedPrice = null;

    // Listeners are removed through the kept views, because the activity's button fields were
    // already nulled above.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
