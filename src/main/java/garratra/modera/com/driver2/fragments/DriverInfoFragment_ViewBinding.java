/*
 * Finds the fragment's picture ImageView, six SummaryItemView rows and companies RecyclerView by
 * id in the inflated layout and assigns them to DriverInfoFragment's fields; unbind sets them back
 * to null. ButterKnife.bind in onCreateView creates this binding, and unbinder.unbind in
 * onDestroyView ends it.
 */
package garratra.modera.com.driver2.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.ui.SummaryItemView;

public class DriverInfoFragment_ViewBinding implements Unbinder {
  private DriverInfoFragment target;

  /**
   * Each lookup is required and throws if the fragment_driver_info view passed as source lacks the
   * id or holds a view of another type, so a layout change that drops one of these ids fails here.
   */
  public DriverInfoFragment_ViewBinding(DriverInfoFragment target, View source) {
    this.target = target;

    target.mImageViewPicture = Utils.findRequiredViewAsType(source, R.id.image_view_picture, "field 'mImageViewPicture'", ImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'mTextViewName'", SummaryItemView.class);
    target.mTextViewUsername = Utils.findRequiredViewAsType(source, R.id.text_view_username, "field 'mTextViewUsername'", SummaryItemView.class);
    target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.text_view_phone, "field 'mTextViewPhone'", SummaryItemView.class);
    target.mTextViewPersonalCode = Utils.findRequiredViewAsType(source, R.id.text_view_personal_code, "field 'mTextViewPersonalCode'", SummaryItemView.class);
    target.mTextViewDateOfBirth = Utils.findRequiredViewAsType(source, R.id.text_view_date_of_birth, "field 'mTextViewDateOfBirth'", SummaryItemView.class);
    target.mTextViewAvailableSince = Utils.findRequiredViewAsType(source, R.id.text_view_available_since, "field 'mTextViewAvailableSince'", SummaryItemView.class);
    target.mRecyclerViewCompanies = Utils.findRequiredViewAsType(source, R.id.recycler_view_companies, "field 'mRecyclerViewCompanies'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading target and nulling it before the fields are cleared turns a repeated unbind into an
    // IllegalStateException.
    DriverInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPicture = null;
    target.mTextViewName = null;
    target.mTextViewUsername = null;
    target.mTextViewPhone = null;
    target.mTextViewPersonalCode = null;
    target.mTextViewDateOfBirth = null;
    target.mTextViewAvailableSince = null;
    target.mRecyclerViewCompanies = null;
  }
}
