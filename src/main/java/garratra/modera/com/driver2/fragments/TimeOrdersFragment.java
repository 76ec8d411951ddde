/*
 * Lists timed orders grouped by zone and fetches them again each time the fragment resumes or the
 * user pulls to refresh. loadTimeOrders sends a TIMED_ORDERS action through ActionHandler on the
 * io scheduler and handles the reply on the main thread. Two SwipeRefreshLayouts take turns: one
 * wraps the order list and the other the empty-state text, and the reply decides which is visible.
 * Both layouts trigger the same load, and every reply or error stops the refresh spinner on both.
 */
package garratra.modera.com.driver2.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.action.Action;

public class TimeOrdersFragment extends BaseFragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    @Inject
    ActionHandler mActionHandler;
    @BindView(R.id.recycler_view_time_orders)
    RecyclerView mRecyclerViewTimeOrders;
    private TimeOrderAdapter adapter;
    @BindView(R.id.swipe_refresh_time_orders)
    SwipeRefreshLayout mSwipeRefreshTimeOrders;
    @BindView(R.id.text_view_no_time_orders)
    TextView mTextViewNoTimeOrders;
    @BindView(R.id.swipe_refresh_no_time_orders)
    SwipeRefreshLayout mSwipeRefreshNoTimeOrders;

    public TimeOrdersFragment() {
    }

    /**
     * The arguments are an empty bundle; nothing in this class reads them.
     */
    public static TimeOrdersFragment newInstance() {
        TimeOrdersFragment fragment = new TimeOrdersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DriverApp application = (DriverApp) getActivity().getApplicationContext();
        // Fills mActionHandler before onResume first calls loadTimeOrders.
        DriverApp.getBaseComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen fetches the list again.
        loadTimeOrders();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.time_order_list, container, false);
        ButterKnife.bind(this, view);
        // Both layouts refresh the same way, since a reply can leave either one visible.
        mSwipeRefreshTimeOrders.setOnRefreshListener(() -> loadTimeOrders());
        mSwipeRefreshNoTimeOrders.setOnRefreshListener(() -> loadTimeOrders());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with an empty list; loadTimeOrders fills it through updateDataSet, which refills
        // this same list.
        adapter = new TimeOrderAdapter(getContext().getApplicationContext(), new ArrayList<>());
        mRecyclerViewTimeOrders.setAdapter(adapter);
        mRecyclerViewTimeOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewTimeOrders.addItemDecoration(
            new DividerItemDecoration(getContext().getApplicationContext(),
                DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void loadTimeOrders() {
        Action action = new Action();
        action.setAction(Actions.TIMED_ORDERS);
        // This action carries no payload.
        action.setData(null);
        // The subscription is handed to BaseFragment's addDisposible rather than kept in this
        // class.
        addDisposible(mActionHandler.sendActionRx(action).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                Log.d("TimeOrdersFragment", "onNext " + response.toString());
                // The view fields are null before binding and after unbind clears them, so each is
                // checked; setRefreshing is posted to the view's message queue.
                if (mSwipeRefreshTimeOrders != null) {
                    mSwipeRefreshTimeOrders
                        .post(() -> mSwipeRefreshTimeOrders.setRefreshing(false));
                }
                if (mSwipeRefreshNoTimeOrders != null) {
                    mSwipeRefreshNoTimeOrders
                        .post(() -> mSwipeRefreshNoTimeOrders.setRefreshing(false));
                }
                if (response.getStatus()) {
                    // Example: an empty list hides the order layout and shows the empty-state
                    // layout and text; three orders show the list and pass all three to the
                    // adapter.
                    if (response.getData().getTimeOrders().size() == 0) {
                        mSwipeRefreshTimeOrders.setVisibility(View.GONE);
                        mSwipeRefreshNoTimeOrders.setVisibility(View.VISIBLE);
                        mRecyclerViewTimeOrders.setVisibility(View.GONE);
                        mTextViewNoTimeOrders.setVisibility(View.VISIBLE);
                    } else {
                        mSwipeRefreshTimeOrders.setVisibility(View.VISIBLE);
                        mSwipeRefreshNoTimeOrders.setVisibility(View.GONE);
                        mRecyclerViewTimeOrders.setVisibility(View.VISIBLE);
                        mTextViewNoTimeOrders.setVisibility(View.GONE);
                        adapter.updateDataSet(response.getData().getTimeOrders());
                    }
                } else {
                    // On status false the server message is shown; any exception while building
                    // the toast, such as a missing context, is dropped.
                    try {
                        Toast.makeText(getContext(), response.getData().getMessage(),
                            Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }

            }, error -> {
                Log.e("TimeOrdersFragment", "onError " + error.getMessage());
                try {
                    Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
                // An error shows the empty state, so the user can pull on it to retry.
                mRecyclerViewTimeOrders.setVisibility(View.GONE);
                mTextViewNoTimeOrders.setVisibility(View.VISIBLE);
                if (mSwipeRefreshTimeOrders != null) {
                    mSwipeRefreshTimeOrders.setVisibility(View.GONE);
                    mSwipeRefreshTimeOrders
                        .post(() -> mSwipeRefreshTimeOrders.setRefreshing(false));
                }
                if (mSwipeRefreshNoTimeOrders != null) {
                    mSwipeRefreshNoTimeOrders.setVisibility(View.VISIBLE);
                    mSwipeRefreshNoTimeOrders
                        .post(() -> mSwipeRefreshNoTimeOrders.setRefreshing(false));
                }

            }));
    }

}
