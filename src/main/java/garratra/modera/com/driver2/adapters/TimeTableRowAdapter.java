/*
 * Shows a list of time strings in a RecyclerView, one TimeTableView per row. Each holder wraps a
 * TimeTableView built in code, and binding hands the string at that position to its displayItem.
 */
package garratra.modera.com.driver2.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garratra.modera.com.driver2.ui.TimeTableView;

public class TimeTableRowAdapter extends RecyclerView.Adapter {

    private List<String> times;

    public TimeTableRowAdapter(List<String> times) {
        this.times = times;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeTableViewHolder(new TimeTableView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast holds because onCreateViewHolder only creates holders around a TimeTableView.
        TimeTableView view = (TimeTableView) holder.itemView;
        view.displayItem(times.get(position));
    }

    @Override
    public int getItemCount() {

        return times.size();
    }

    private class TimeTableViewHolder extends RecyclerView.ViewHolder {

        public TimeTableViewHolder(View itemView) {
            super(itemView);
        }
    }
}
