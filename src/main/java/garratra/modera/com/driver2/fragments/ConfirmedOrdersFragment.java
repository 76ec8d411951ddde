/*
 * Shows the driver's confirmed orders in a swipe-to-refresh list. Dagger fills the session manager
 * and action handler in onCreate, ButterKnife binds the views in onCreateView, and onViewCreated
 * sets up the adapter, the item-click stream that opens the detail screen, and the pull handler.
 * Each resume and each pull sends a PIT_SCHEDULED_ORDERS action and shows the returned orders, or
 * the empty label when none come back. All subscriptions live in the inherited
 * disposableContainer.
 */
package garratra.modera.com.driver2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import garratra.modera.com.driver2.ConfirmedOrderDetailActivity;
import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.adapters.ConfirmedOrdersAdapter;
import garratra.modera.com.driver2.network.obj.ConfirmedOrder;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.utils.SessionManager;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Activities that contain this fragment may implement the
 * {@link ConfirmedOrdersFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ConfirmedOrdersFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ConfirmedOrdersFragment extends BaseFragment {

    @Inject
    SessionManager mSessionManager;
    @Inject
    ActionHandler actionHandler;

    @BindView(R.id.rvConfirmedOrders)
    RecyclerView rvConfirmedOrders;
    @BindView(R.id.swipe_refresh_confirmed_orders)
    SwipeRefreshLayout srlConfirmedOrders;
    @BindView(R.id.tvEmptyElement)
    TextView tvEmptyAdaptor;
    Unbinder unbinder;
    private ConfirmedOrdersAdapter confirmedOrdersAdapter;

    private OnFragmentInteractionListener mListener;

    public ConfirmedOrdersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DriverApp app = (DriverApp) getActivity().getApplication();
		// Injection happens here, before onResume, whose fetch needs actionHandler.
		DriverApp.getBaseComponent().inject(this);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ConfirmedOrdersFragment.
     */
    public static ConfirmedOrdersFragment newInstance() {
        ConfirmedOrdersFragment fragment = new ConfirmedOrdersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener is accepted, and mListener then stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirmed_orders, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvConfirmedOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        // Declares that the list's own size does not depend on adapter contents, so data updates
        // need no full relayout of it.
        rvConfirmedOrders.setHasFixedSize(true);
        rvConfirmedOrders.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        confirmedOrdersAdapter = new ConfirmedOrdersAdapter();
        rvConfirmedOrders.setAdapter(confirmedOrdersAdapter);
        // The click subscription lives in disposableContainer, which onDestroyView clears.
        disposableContainer.add(confirmedOrdersAdapter.getItemClickObservable().subscribe(this::openDetailScreen));
        // A pull runs the same fetch as onResume.
        srlConfirmedOrders.setOnRefreshListener(this::fethConfirmedOrders);
    }

    private void openDetailScreen(ConfirmedOrder confirmedOrder) {
        startActivity(ConfirmedOrderDetailActivity.getStartIntent(getContext(), confirmedOrder));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposableContainer.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume. This runs after onViewCreated, so the views and adapter already
        // exist.
        fethConfirmedOrders();
    }

    private void fethConfirmedOrders()
    {
        // A pull has already started the spinner; only calls from onResume turn it on here.
        if(!srlConfirmedOrders.isRefreshing()) {
            srlConfirmedOrders.setRefreshing(true);
        }
        Action action = new Action();
        action.setAction(Actions.PIT_SCHEDULED_ORDERS);
        // The response is flattened into single orders and collected again by toList, so the
        // subscriber gets one list, empty when the server sends an empty list. The request runs on
        // the io scheduler and the result on the main thread.
        disposableContainer.add(actionHandler.sendActionRx(action)
                .flatMap(actionResponse -> {
                    // Status true with data and a non-null order list emits each order. Status
                    // false with data fails with a TJKException built from that data. Every other
                    // case, for example status true with no list, fails with "Server Error".
                    if(actionResponse.getStatus())
                    {
                        if(actionResponse.getData() != null && actionResponse.getData().getConfirmedOrders()!= null)
                        {
                            return Observable.fromIterable(actionResponse.getData().getConfirmedOrders());
                        }
                    }
                    else
                    {
                        if (actionResponse.getData() != null)
                        {
                            return Observable.error(new TJKException(actionResponse.getData()));
                        }
                    }
                    return Observable.error(new TJKException("Server Error"));
                })
                .cast(ConfirmedOrder.class).toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(confirmedOrders -> {
                    // Both the success and the error path stop the spinner. On error the list and
                    // the label keep their old contents.
                    srlConfirmedOrders.setRefreshing(false);
                    // An empty list shows the empty label, and a non-empty one hides it.
                    tvEmptyAdaptor.setVisibility(!confirmedOrders.isEmpty() ? View.GONE : View.VISIBLE);
                    confirmedOrdersAdapter.updateDataSet(confirmedOrders);
                    Log.e(TAG, confirmedOrders.toString());
                }, throwable -> srlConfirmedOrders.setRefreshing(false)));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here disposes the fetch and click subscriptions, so their callbacks no longer
        // run against the nulled views.
        unbinder.unbind();
        disposableContainer.clear();
    }

    /**
     * Activities that contain this fragment may implement this interface
     * to receive interaction events from it.
     */
    public interface OnFragmentInteractionListener {
    }
}
