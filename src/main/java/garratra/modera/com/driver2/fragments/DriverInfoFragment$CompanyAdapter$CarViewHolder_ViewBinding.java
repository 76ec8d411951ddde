/*
 * Looks up each car row's eight SummaryItemView children by id in the given source view and stores
 * them on the CarViewHolder, then clears them again on unbind. The constructor must run before the
 * holder's fields are read, and unbind may run only once per binding.
 */
package garratra.modera.com.driver2.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.ui.SummaryItemView;

public class DriverInfoFragment$CompanyAdapter$CarViewHolder_ViewBinding implements Unbinder {
  private DriverInfoFragment.CompanyAdapter.CarViewHolder target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType throws when an id is absent from source
   * or the view is not a SummaryItemView, and the quoted field name goes into that error message,
   * so the item layout must contain all eight ids.
   */
  public DriverInfoFragment$CompanyAdapter$CarViewHolder_ViewBinding(
      DriverInfoFragment.CompanyAdapter.CarViewHolder target, View source) {
    this.target = target;

    target.mTextViewBrand = Utils.findRequiredViewAsType(source, R.id.text_view_brand, "field 'mTextViewBrand'", SummaryItemView.class);
    target.mTextViewMaker = Utils.findRequiredViewAsType(source, R.id.text_view_maker, "field 'mTextViewMaker'", SummaryItemView.class);
    target.mTextViewRegistrationNumber = Utils.findRequiredViewAsType(source, R.id.text_view_registration_number, "field 'mTextViewRegistrationNumber'", SummaryItemView.class);
    target.mTextViewModel = Utils.findRequiredViewAsType(source, R.id.text_view_model, "field 'mTextViewModel'", SummaryItemView.class);
    target.mTextViewYear = Utils.findRequiredViewAsType(source, R.id.text_view_year, "field 'mTextViewYear'", SummaryItemView.class);
    target.mTextViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_view_phone_number, "field 'mTextViewPhoneNumber'", SummaryItemView.class);
    target.mTextViewDriverCode = Utils.findRequiredViewAsType(source, R.id.text_view_driver_code, "field 'mTextViewDriverCode'", SummaryItemView.class);
    target.mTextViewPayments = Utils.findRequiredViewAsType(source, R.id.text_view_payments, "field 'mTextViewPayments'", SummaryItemView.class);
  }

  @Override
  public void unbind() {
    // The target is read and nulled before the fields are cleared, so a second unbind finds null
    // and throws instead of clearing twice.
    DriverInfoFragment.CompanyAdapter.CarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewBrand = null;
    target.mTextViewMaker = null;
    target.mTextViewRegistrationNumber = null;
    target.mTextViewModel = null;
    target.mTextViewYear = null;
    target.mTextViewPhoneNumber = null;
    target.mTextViewDriverCode = null;
    target.mTextViewPayments = null;
  }
}
