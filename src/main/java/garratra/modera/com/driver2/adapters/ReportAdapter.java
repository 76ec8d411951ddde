/*
 * Lists Report items for a ListView-style widget, using ArrayAdapter to hold the list. getView
 * inflates item_report only when no recycled row comes in, and keeps the row's ViewHolder as its
 * tag. It then writes the report's date, accepted, rejected and total values into the four text
 * views.
 */
package garratra.modera.com.driver2.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.Report;

public class ReportAdapter extends ArrayAdapter<Report> {

    public ReportAdapter(Context context, ArrayList<Report> reports) {
        // Passes 0 as the layout resource, because getView inflates item_report itself.
        super(context, 0, reports);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Log.d("ReportAdapter", "position: " + position + " " + String.valueOf(getItem(position)));

        ViewHolder viewHolder;
        Report report = getItem(position);
        if (convertView == null) {

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_report, parent, false);
            viewHolder = new ViewHolder(convertView);

            // Storing the holder as the tag lets a recycled row skip the view lookups. This relies
            // on every row having been created through this branch.
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.date.setText(report.getDate());
        viewHolder.accept.setText(report.getAccepted());
        viewHolder.reject.setText(report.getRejected());
        // The view named canceled shows the report's total.
        viewHolder.canceled.setText(report.getTotal());

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.accepted)
        TextView accept;

        @BindView(R.id.rejected)
        TextView reject;

        @BindView(R.id.canceled)
        TextView canceled;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
