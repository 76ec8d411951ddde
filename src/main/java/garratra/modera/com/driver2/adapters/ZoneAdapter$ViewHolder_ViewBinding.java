/*
 * Binds a ZoneAdapter.ViewHolder to the views of one zone row. The constructor finds the title
 * view and seven count views by id and stores them on the holder, and unbind clears them again.
 * Every lookup is required, so a row layout that lacks any of these ids fails when the row is
 * bound rather than later.
 */
package garratra.modera.com.driver2.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import garratra.modera.com.driver2.R;

public class ZoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null once unbind has run, which is how a second unbind is
   * detected.
   */
  private ZoneAdapter.ViewHolder target;

  public ZoneAdapter$ViewHolder_ViewBinding(ZoneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The seven count views are kept in id order 1 to 7, because getView uses the list index as
    // the trademark position.
    target.nameViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.textViewZones1, "field 'nameViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewZones2, "field 'nameViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewZones3, "field 'nameViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewZones4, "field 'nameViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewZones5, "field 'nameViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewZones6, "field 'nameViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.textViewZones7, "field 'nameViews'", TextView.class));
  }

  @Override
  public void unbind() {
    ZoneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.nameViews = null;
  }
}
