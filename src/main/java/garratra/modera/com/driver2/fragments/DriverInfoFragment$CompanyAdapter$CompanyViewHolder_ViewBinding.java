/*
 * Binds a company row's name TextView and arrow ImageView from the source view onto a
 * CompanyViewHolder and nulls them on unbind; the constructor throws if either id is missing or
 * holds a view of another type.
 */
package garratra.modera.com.driver2.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class DriverInfoFragment$CompanyAdapter$CompanyViewHolder_ViewBinding implements Unbinder {
  private DriverInfoFragment.CompanyAdapter.CompanyViewHolder target;

  public DriverInfoFragment$CompanyAdapter$CompanyViewHolder_ViewBinding(
      DriverInfoFragment.CompanyAdapter.CompanyViewHolder target, View source) {
    this.target = target;

    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'mTextViewName'", TextView.class);
    target.mImageViewArrow = Utils.findRequiredViewAsType(source, R.id.image_view_arrow, "field 'mImageViewArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes any later unbind call throw rather than run a second time.
    DriverInfoFragment.CompanyAdapter.CompanyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewName = null;
    target.mImageViewArrow = null;
  }
}
