/*
 * Shows the free cars of one zone as rows of car number and availability time. The list comes in
 * through the constructor and has no setter, so a new list needs a new adapter.
 */
package garratra.modera.com.driver2.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.FreeCars;
import garratra.modera.com.driver2.utils.DateConverter;

public class FreeCarsAdapter extends RecyclerView.Adapter<FreeCarsAdapter.FreeCarsViewHolder> {
    /**
     * Held by reference; getItemCount treats null as an empty list.
     */
    private List<FreeCars> mFreeCarsList;

    public FreeCarsAdapter(List<FreeCars> list) {
        mFreeCarsList = list;
    }

    @NonNull
    @Override
    public FreeCarsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_free_car, parent, false);
        return new FreeCarsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FreeCarsViewHolder viewHolder, int position) {
        FreeCars freeCars = mFreeCarsList.get(position);
        // A null or empty number is written as "" so a recycled row loses the previous car's
        // number.
        if (!TextUtils.isEmpty(freeCars.getCarNumber()))
            viewHolder.mTextViewCarNum.setText(freeCars.getCarNumber());
        else
            viewHolder.mTextViewCarNum.setText("");
        if (!TextUtils.isEmpty(freeCars.getAvaliableSince())) {
            // The availability value is passed with the "HH:mm:ss" pattern to DateConverter for
            // display.
            String carTime = DateConverter.convertDateAnotherFormatWithTime("HH:mm:ss", freeCars.getAvaliableSince());
            viewHolder.mTextViewCarTime.setText(carTime);
            viewHolder.mTextViewCarTime.setVisibility(View.VISIBLE);
        } else {
            // GONE hides the label and frees its space. The VISIBLE branch above shows it again
            // when a recycled row gets a car with a time.
            viewHolder.mTextViewCarTime.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mFreeCarsList == null ? 0 : mFreeCarsList.size();
    }

    public class FreeCarsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_car_num)
        TextView mTextViewCarNum;
        @BindView(R.id.text_view_car_time)
        TextView mTextViewCarTime;

        public FreeCarsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
