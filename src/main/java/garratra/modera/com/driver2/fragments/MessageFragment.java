/*
 * Lists the signed-in user's stored order records, newest first, and opens a detail screen when a
 * row is tapped. onViewCreated sets up the list and the adapter. Each onResume queries the data
 * source for the username held by mSessionManager, sorts the records, and then either fills the
 * adapter or shows the empty-list text. onResume also sends the driver to the map screen while the
 * stored status is with-client or underway. Subscriptions go into the inherited
 * disposableContainer and are cleared when the view or the fragment is destroyed.
 */
package garratra.modera.com.driver2.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.MapOfferActivity;
import garratra.modera.com.driver2.PitLastOrderActivity;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.adapters.MessageAdapter;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.database.model.OrderRecord;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.utils.SessionManager;

public class MessageFragment extends BaseFragment {

    @Inject
    OrderRecordDataSource orderRecordDS;

    @Inject
    SessionManager mSessionManager;

    @BindView(R.id.messagerView)
    RelativeLayout messagerView;

    @BindView(R.id.rv_order_records)
    RecyclerView rvOrderRecords;

    @BindView(R.id.emptyElement)
    TextView mTvEmptyList;

    Unbinder unbinder;
	private MessageAdapter messageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DriverApp driverApp = (DriverApp) getActivity().getApplication();
        // Injection happens in onCreate so that both data fields are set before onResume queries
        // them.
        DriverApp.getBaseComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_message, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvOrderRecords.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only item contents change, never the list's own size, so the layout does not need to be
        // re-measured on every update.
        rvOrderRecords.setHasFixedSize(true);
        rvOrderRecords.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        messageAdapter = new MessageAdapter(getResources());
        rvOrderRecords.setAdapter(messageAdapter);

        // A row click opens the detail screen for that record. The subscription lives until
        // onDestroyView.
        disposableContainer.add(messageAdapter.getItemClickObservable()
        .subscribe(orderRecord -> {
            openPitLayout(orderRecord);
        }));

        
    }

    private void openPitLayout(OrderRecord orderRecord) {
        // Only the orderId is passed on to the detail screen.
        Intent pitLastOrderActivity = PitLastOrderActivity.newInstance(getContext(), orderRecord.orderId);
        startActivity(pitLastOrderActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposableContainer.clear();
    }
    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from the detail screen reloads the records.
        this.disposableContainer.add(orderRecordDS.getUserRecords(mSessionManager.getPrefSecuredUsername())
        .map(orderRecords -> {
            // newest records first
            Collections.sort(orderRecords, new Comparator<OrderRecord>() {
                @Override
                public int compare(OrderRecord orderRecord1, OrderRecord orderRecord2) {
                    // Comparing the second record's time against the first reverses the natural
                    // order. For example, times 10 and 20 are sorted as 20, then 10.
                    return orderRecord2.time.compareTo(orderRecord1.time);
                }
            });
            return orderRecords;
        })
        .subscribeOn(Schedulers.io())
        .flatMap(orderRecords -> {
            // A null or empty result becomes an error, so the same error branch shows the empty
            // text for "no records" and for a failed query.
            if (orderRecords!= null && !orderRecords.isEmpty()){
                return Single.just(orderRecords);
            } else {
                return Single.error(new IllegalArgumentException("No Records"));
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(orderRecords -> {
            // Exactly one of the list and the empty text is visible, whichever branch runs.
            rvOrderRecords.setVisibility(View.VISIBLE);
            mTvEmptyList.setVisibility(View.GONE);
            messageAdapter.updateDataSet(orderRecords);
        }, throwable -> {
            rvOrderRecords.setVisibility(View.GONE);
            mTvEmptyList.setVisibility(View.VISIBLE);
        }));

        // This check does not wait for the query above. While the status stays with-client or
        // underway, every resume opens MapOfferActivity again.
        if (mSessionManager.getDriverStatus().equals(Status.WITH_CLIENT)
                || mSessionManager.getDriverStatus().equals(Status.UNDERWAY)){
            Intent i = new Intent(getActivity(),MapOfferActivity.class);
            startActivity(i);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        disposableContainer.clear();
    }
}
