/*
 * Wires a PitCardValidateFragment to its inflated layout: the constructor looks up the pit card
 * number field and the validate button, stores them in the fragment's fields, and sends debounced
 * button clicks to validateClick. unbind reverses this by clearing both fields and the click
 * listener, and it can run only once per binding, since a second call finds the target already
 * null and throws.
 */
package garratra.modera.com.driver2.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class PitCardValidateFragment_ViewBinding implements Unbinder {
  private PitCardValidateFragment target;

  /**
   * Held so unbind can detach the click listener from the same button view after the fragment's
   * own field has been cleared.
   */
  private View view22;

  public PitCardValidateFragment_ViewBinding(final PitCardValidateFragment target, View source) {
    this.target = target;

    View view;
    target.etPitCardNumber = Utils.findRequiredViewAsType(source, R.id.et_pit_card_number, "field 'etPitCardNumber'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_validate, "field 'btnValidate' and method 'validateClick'");
    target.btnValidate = Utils.castView(view, R.id.btn_validate, "field 'btnValidate'", AppCompatButton.class);
    view22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateClick();
      }
    });
  }

  @Override
  public void unbind() {
    PitCardValidateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPitCardNumber = null;
    target.btnValidate = null;

    view22.setOnClickListener(null);
    view22 = null;
  }
}
