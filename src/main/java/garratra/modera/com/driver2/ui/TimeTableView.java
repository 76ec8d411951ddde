package garratra.modera.com.driver2.ui;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One time entry in a TimeTableRowView's horizontal list, built in code by TimeTableRowAdapter.
 */
public class TimeTableView extends AppCompatTextView {

    public TimeTableView(Context context) {
        super(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
    }

    public void displayItem(String time) {
        setText(time);
    }
}
