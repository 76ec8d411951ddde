/*
 * Shows free cars grouped by zone in a pull-to-refresh list. onCreate creates the disposable
 * container and receives the injected ActionHandler. onCreateView binds the views, sets up the
 * list and the spinner colours, and starts the first FREE_CARS request; each swipe repeats that
 * request through checkFreeCars. Each response arrives on the main thread and stops the spinner;
 * when its status is true, initLists swaps in a new adapter. onDestroyView releases the view
 * bindings and disposes any request still running, so a response that arrives after that is never
 * delivered.
 */
package garratra.modera.com.driver2.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.adapters.AreasAdapter;
import garratra.modera.com.driver2.network.obj.ZoneCars;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.action.Action;

public class FreeCarsFragment extends Fragment {

    @BindView(R.id.recycler_view_areas)
    RecyclerView mAreasRecyclerView;

    @BindView(R.id.swipe_refresh_layout_free_cars)
    SwipeRefreshLayout swipeRefreshLayoutFreeCars;

    private DriverApp driverApp;

    private OnFragmentInteractionListener mListener;

    @Inject
    ActionHandler mActionHandler;

    /**
     * Holds the FREE_CARS request subscriptions. onDestroyView calls clear, not dispose, so the
     * container stays usable when the view is rebuilt, because onCreate does not run again in that
     * case.
     */
    CompositeDisposable mCompositeSubscription;
    /**
     * Reassigned on every onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    public FreeCarsFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is left empty because the fragment takes no parameters.
     */
    public static FreeCarsFragment newInstance() {
        FreeCarsFragment fragment = new FreeCarsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement the listener leaves mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeSubscription = new CompositeDisposable();
        driverApp = (DriverApp) getActivity().getApplicationContext();
        // Injection must finish here, before onCreateView, because checkFreeCars there already
        // uses mActionHandler.
        DriverApp.getBaseComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_free_cars, container, false);
        // Until this bind runs, mAreasRecyclerView and swipeRefreshLayoutFreeCars are null, so
        // every view setup below depends on it.
        unbinder = ButterKnife.bind(this, view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);
        mAreasRecyclerView.setLayoutManager(mLayoutManager);

        swipeRefreshLayoutFreeCars.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swipeRefreshLayoutFreeCars.setOnRefreshListener(() -> {
            checkFreeCars();
        });

        // Loads once when the view is created, without waiting for a swipe.
        checkFreeCars();
        return view;
    }

    private void checkFreeCars() {
        // The spinner is switched on in code so the first load looks the same as a swipe. Both the
        // success and the error callback switch it off again.
        swipeRefreshLayoutFreeCars.setRefreshing(true);
        Action action = new Action();
        action.setAction(Actions.FREE_CARS);
        // The request runs on the io scheduler, and its callbacks come back on the main thread
        // because they change views.
        mCompositeSubscription.add(mActionHandler.sendActionRx(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actionResponse -> {
                    swipeRefreshLayoutFreeCars.setRefreshing(false);
                    // On a false status only the spinner stops, and whatever list was shown before
                    // stays on screen.
                    if (actionResponse.getStatus()) {
                        initLists(actionResponse.getData().getZoneCars());
                    }
                }, throwable -> {
                    swipeRefreshLayoutFreeCars.setRefreshing(false);
                    // Errors are only recorded, and the old list is left as it was.
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                }));
    }

    public void initLists (List<ZoneCars> zoneCarsList){
        // A new adapter is built on every successful refresh instead of updating the existing one.
        AreasAdapter areasAdapter = new AreasAdapter(getActivity(), zoneCarsList);
        mAreasRecyclerView.setAdapter(areasAdapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mCompositeSubscription.clear();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
