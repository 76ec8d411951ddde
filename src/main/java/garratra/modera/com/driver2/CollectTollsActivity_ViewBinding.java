/*
 * Binds CollectTollsActivity's layout to the activity's fields and wires its buttons to the
 * activity's handlers: a confirm button, ten digit keys, a double-zero key and a clear key that
 * also reacts to a long press. The two-argument constructor looks up every view under the given
 * root, assigns the activity fields and keeps each clickable view in its own field. unbind later
 * uses those fields to detach the listeners and clear the activity fields. Binding happens once
 * per instance, and unbind may be called only once.
 */
package garratra.modera.com.driver2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollectTollsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private CollectTollsActivity target;

  /**
   * Each of these fields holds one button that got a listener, so unbind can remove exactly those
   * listeners; the thirteen fields match the thirteen buttons wired in the constructor.
   */
  private View view7f0a006a;

  private View view7f0a00e4;

  private View view7f0a011a;

  private View view7f0a011c;

  private View view7f0a0113;

  private View view7f0a010c;

  private View view7f0a0110;

  private View view7f0a010b;

  private View view7f0a0115;

  private View view7f0a0114;

  private View view7f0a010f;

  private View view7f0a0118;

  private View view7f0a011b;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups find nothing and throw.
   */
  public CollectTollsActivity_ViewBinding(CollectTollsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectTollsActivity_ViewBinding(final CollectTollsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the id is missing or the
    // view has another type.
    target.mTextViewSum = Utils.findRequiredViewAsType(source, R.id.text_view_collect_tolls_sum, "field 'mTextViewSum'", TextView.class);
    target.mSpinnerPaymentOptions = Utils.findRequiredViewAsType(source, R.id.spinner_payment_options, "field 'mSpinnerPaymentOptions'", Spinner.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mTextViewPitInfo = Utils.findRequiredViewAsType(source, R.id.text_view_pit_info, "field 'mTextViewPitInfo'", TextView.class);
    // The confirm button is looked up once and used twice: cast to AppCompatButton for the field
    // and given the click listener that calls collectTollsClick.
    view = Utils.findRequiredView(source, R.id.button_collect_tolls_confirm, "field 'mButtonCollectTollsConfirm' and method 'collectTollsClick'");
    target.mButtonCollectTollsConfirm = Utils.castView(view, R.id.button_collect_tolls_confirm, "field 'mButtonCollectTollsConfirm'", AppCompatButton.class);
    view7f0a006a = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a quick double tap confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectTollsClick();
      }
    });
    target.llContanierCollectTolls = Utils.findRequiredViewAsType(source, R.id.activity_collect_tolls, "field 'llContanierCollectTolls'", ViewGroup.class);
    target.mSpinnerBlocker = Utils.findRequiredView(source, R.id.view_spinner_blocker, "field 'mSpinnerBlocker'");
    // One handler serves all ten digit keys; the tapped view is passed on cast to Button, so
    // onKeyboardClick must tell the keys apart from that argument alone.
    view = Utils.findRequiredView(source, R.id.button_keyboard_0, "method 'onKeyboardClick'");
    view7f0a00e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardClick(Utils.castParam(p0, "doClick", 0, "onKeyboardClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_keyboard_1, "method 'onKeyboardClick'");
    view7f0a011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardClick(Utils.castParam(p0, "doClick", 0, "onKeyboardClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_keyboard_2, "method 'onKeyboardClick'");
    view7f0a011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardClick(Utils.castParam(p0, "doClick", 0, "onKeyboardClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_keyboard_3, "method 'onKeyboardClick'");
    view7f0a0113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardClick(Utils.castParam(p0, "doClick", 0, "onKeyboardClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_keyboard_4, "method 'onKeyboardClick'");
    view7f0a010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardClick(Utils.castParam(p0, "doClick", 0, "onKeyboardClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_keyboard_5, "method 'onKeyboardClick'");
    view7f0a0110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardClick(Utils.castParam(p0, "doClick", 0, "onKeyboardClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_keyboard_6, "method 'onKeyboardClick'");
    view7f0a010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardClick(Utils.castParam(p0, "doClick", 0, "onKeyboardClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_keyboard_7, "method 'onKeyboardClick'");
    view7f0a0115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardClick(Utils.castParam(p0, "doClick", 0, "onKeyboardClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_keyboard_8, "method 'onKeyboardClick'");
    view7f0a0114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardClick(Utils.castParam(p0, "doClick", 0, "onKeyboardClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_keyboard_9, "method 'onKeyboardClick'");
    view7f0a010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardClick(Utils.castParam(p0, "doClick", 0, "onKeyboardClick", 0, Button.class));
      }
    });
    // The double-zero key has its own handler, which takes no argument.
    view = Utils.findRequiredView(source, R.id.button_keyboard_00, "method 'onDoubleZeroClick'");
    view7f0a0118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoubleZeroClick();
      }
    });
    // The clear key gets both a click and a long-click listener; both must be removed in unbind.
    view = Utils.findRequiredView(source, R.id.button_keyboard_c, "method 'onDeleteClick' and method 'onDeleteLongClick'");
    view7f0a011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // The boolean from onDeleteLongClick goes back to Android: true marks the long press as
    // consumed, so no ordinary click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onDeleteLongClick();
      }
    });
  }

  /**
   * Order matters: the target is read and cleared first, so a second call throws instead of
   * touching null fields.
   */
  @Override
  public void unbind() {
    CollectTollsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbind.
    target.mTextViewSum = null;
    target.mSpinnerPaymentOptions = null;
    target.mFragmentContainer = null;
    target.mTextViewPitInfo = null;
    target.mButtonCollectTollsConfirm = null;
    target.llContanierCollectTolls = null;
    target.mSpinnerBlocker = null;

    // The listeners capture the final target, so removing them drops the views' references to the
    // activity; each view field is nulled once its listener is gone.
    view7f0a006a.setOnClickListener(null);
    view7f0a006a = null;
    view7f0a00e4.setOnClickListener(null);
    view7f0a00e4 = null;
    view7f0a011a.setOnClickListener(null);
    view7f0a011a = null;
    view7f0a011c.setOnClickListener(null);
    view7f0a011c = null;
    view7f0a0113.setOnClickListener(null);
    view7f0a0113 = null;
    view7f0a010c.setOnClickListener(null);
    view7f0a010c = null;
    view7f0a0110.setOnClickListener(null);
    view7f0a0110 = null;
    view7f0a010b.setOnClickListener(null);
    view7f0a010b = null;
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
    view7f0a0114.setOnClickListener(null);
    view7f0a0114 = null;
    view7f0a010f.setOnClickListener(null);
    view7f0a010f = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
    // Only this view has a long-click listener, so it is the only one cleared twice.
    view7f0a011b.setOnClickListener(null);
    view7f0a011b.setOnLongClickListener(null);
    view7f0a011b = null;
  }
}
