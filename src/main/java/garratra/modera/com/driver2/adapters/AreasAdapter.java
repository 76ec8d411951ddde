/*
 * Shows one row per zone, each with the zone's name and a horizontal list of that zone's free
 * cars. Every bind builds a fresh FreeCarsAdapter over the zone's car list, so each row's inner
 * list runs on its own, apart from the outer list.
 */
package garratra.modera.com.driver2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.ZoneCars;

public class AreasAdapter extends RecyclerView.Adapter<AreasAdapter.AreaViewHolder> {
    private Context context;

    /**
     * Holds the caller's list by reference; a null list counts as empty in getItemCount.
     */
    private List<ZoneCars> mZoneCarList;

    public AreasAdapter(Context context, List<ZoneCars> list) {
        this.context = context;
        mZoneCarList = list;
    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_free_car_areas, parent, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder viewHolder, int position) {
        ZoneCars zoneCars = mZoneCarList.get(position);
        viewHolder.mTextviewAreaName.setText(zoneCars.getZone());
        // A new horizontal LinearLayoutManager and a new adapter are attached on every bind. This
        // replaces whatever a recycled holder showed for an earlier zone.
        viewHolder.mRecyclerViewFreeCars.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        viewHolder.mRecyclerViewFreeCars.setAdapter(new FreeCarsAdapter(zoneCars.getCars()));
    }

    @Override
    public int getItemCount() {
        return mZoneCarList == null ? 0 : mZoneCarList.size();
    }

    public class AreaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_area_name)
        TextView mTextviewAreaName;
        @BindView(R.id.recycler_view_free_cars)
        RecyclerView mRecyclerViewFreeCars;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the two fields below from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
