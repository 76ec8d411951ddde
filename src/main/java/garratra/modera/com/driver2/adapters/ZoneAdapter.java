/*
 * Fills a list of zone rows. Each row shows the zone name and, for each of up to seven trademarks,
 * a coloured free/busy count taken from that trademark's entry for this zone. getView inflates a
 * row once, keeps a ViewHolder in the row's tag and reuses it afterwards. For that reason every
 * visual property it changes must be set again on each call, or a reused row would keep the values
 * of an earlier zone. Rows alternate between white and light gray by position.
 */
package garratra.modera.com.driver2.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.Trademark;
import garratra.modera.com.driver2.network.obj.Zone;

public class ZoneAdapter extends ArrayAdapter<Zone> {

private LayoutInflater mInflater;

public ZoneAdapter(Context context, ArrayList<Zone> zones) {
    // Resource id 0 is passed because getView inflates item_zone itself and never uses
    // ArrayAdapter's default view creation.
    super(context, 0, zones);
    mInflater = LayoutInflater.from(context);
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {

    Zone zone = getItem(position);
    ViewHolder holder;
    if (convertView == null) {
        convertView = mInflater.inflate(R.layout.item_zone, parent, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
    } else {
        holder = (ViewHolder) convertView.getTag();
    }

    holder.name.setText(zone.getName());

    List<Trademark> trademarks = zone.getTrademarkList();

    String source = "";
    // A reused row starts with all counts hidden, as a new one does.
    for (TextView nameView : holder.nameViews) {
        nameView.setVisibility(View.GONE);
    }
    // The list must hold at most seven trademarks, since index k picks count view k. Trademark k's
    // view stays hidden unless one of its zone entries has this zone's id. If several entries
    // match, the text of the last one is what shows.
    for (int k = 0; k < trademarks.size(); k++) {
        Trademark trademark = trademarks.get(k);

        for (int i = 0; i < trademark.getZonesInfo().size(); i++) {
            if (trademark.getZonesInfo().get(i).getId().equals(zone.getId())) {

                // free count in green, busy count in red
                source = "<font color=#387002>"
                        + trademark.getZonesInfo().get(i).getFree()
                        + "</font>" + "<font color=#000000>"
                        + "/" + "</font>" + "<font color=#FF4F4F>"
                        + trademark.getZonesInfo().get(i).getBusy()
                        + "</font>";

                Log.e("Zones", source);

                holder.nameViews.get(k).setVisibility(View.VISIBLE);
                holder.nameViews.get(k).setText(Html.fromHtml(source));
            }

        }
    }




    // Even positions are white and odd ones light gray, for example position 0 is white and
    // position 3 is gray. The colour is set on every call because a reused row still carries its
    // old colour.
    if (position%2 == 0) {
        holder.mView.setBackgroundColor(parent.getResources().getColor(R.color.white));
    } else {
        holder.mView.setBackgroundColor(parent.getResources().getColor(R.color.light_gray));
    }

    return convertView;
}

static class ViewHolder {
    View mView;

    @BindView(R.id.name) TextView name;

    @BindViews({
                R.id.textViewZones1,
                R.id.textViewZones2,
                R.id.textViewZones3,
                R.id.textViewZones4,
                R.id.textViewZones5,
                R.id.textViewZones6,
                R.id.textViewZones7,
        }) List<TextView> nameViews;

    public ViewHolder(View mView) {
        ButterKnife.bind(this, mView);
        this.mView = mView;
    }

    public View getItemView() {
        return mView;
    }
}

}
