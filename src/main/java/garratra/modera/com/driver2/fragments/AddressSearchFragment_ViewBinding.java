/*
 * Wires AddressSearchFragment's search view and address list to the fragment's fields from its
 * inflated layout, failing if either id is missing or has the wrong type. unbind nulls the fields
 * again and may run once.
 */
package garratra.modera.com.driver2.fragments;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class AddressSearchFragment_ViewBinding implements Unbinder {
  private AddressSearchFragment target;

  public AddressSearchFragment_ViewBinding(AddressSearchFragment target, View source) {
    this.target = target;

    // Looks up the id under source and casts it. The quoted text names the field in the error
    // raised when the view is absent.
    target.svAddress = Utils.findRequiredViewAsType(source, R.id.sv_address, "field 'svAddress'", SearchView.class);
    target.lvAddressList = Utils.findRequiredViewAsType(source, R.id.lv_address_list, "field 'lvAddressList'", ListView.class);
  }

  @Override
  public void unbind() {
    AddressSearchFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svAddress = null;
    target.lvAddressList = null;
  }
}
