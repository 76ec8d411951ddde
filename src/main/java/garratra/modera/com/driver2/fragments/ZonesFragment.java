/*
 * Shows a list of zones under a header row of trademark codes, filled from one server request.
 * onCreate injects the action handler and the session manager. onCreateView builds the list, its
 * header cells and the pull-to-refresh layout. onResume then either requests zone data or, when
 * the stored driver status is WITH_CLIENT or UNDERWAY, opens MapOfferActivity instead.
 * updateZonesData sends the request off the main thread, then on the main thread stops the
 * spinner, fills the header and puts a new adapter on the list. All subscriptions sit in one
 * container that onDestroy clears.
 */
package garratra.modera.com.driver2.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.MapOfferActivity;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.adapters.ZoneAdapter;
import garratra.modera.com.driver2.network.obj.Trademark;
import garratra.modera.com.driver2.network.obj.Zone;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.utils.SessionManager;

public class ZonesFragment extends BaseFragment {
    //обьявление необоходмых переменных
    private ListView reportListView;
    private ZoneAdapter adapter;
    @Inject
    ActionHandler actionHandler;
    @Inject
    SessionManager mSessionManager;
    DriverApp driverApp;
    /**
     * Header cells in the order textView1 to textView7. Index i is written with the code of
     * trademark i, so this list is filled only when a header is built in onCreateView.
     */
    List<TextView> textViews;
    /**
     * Holds every request subscription so that onDestroy can dispose all of them together.
     */
    private CompositeDisposable disposableContainer;

    SwipeRefreshLayout mSwipeRefreshLayoutZones;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is cast to DriverApp, so the app's Application class must be
        // DriverApp or this throws a ClassCastException.
        driverApp = (DriverApp) getActivity().getApplicationContext();
        // Fills actionHandler and mSessionManager. It must run before onResume, which reads the
        // session status and sends the request.
        DriverApp.getBaseComponent().inject(this);
        disposableContainer = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_zones, container, false);
        reportListView = (ListView) v.findViewById(R.id.zones);
        // The list starts with no adapter, so it shows no rows until the first successful response
        // sets one.
        reportListView.setAdapter(null);

        //шапка таблицы
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is added only when the list has none, so it is never added twice. textViews
        // is rebuilt together with it.
        if (reportListView.getHeaderViewsCount() == 0) {
            View header = layoutInflater.inflate(R.layout.zone_list_header, null);
            textViews = new ArrayList<>();
            textViews.add((TextView) header.findViewById(R.id.textView1));
            textViews.add((TextView) header.findViewById(R.id.textView2));
            textViews.add((TextView) header.findViewById(R.id.textView3));
            textViews.add((TextView) header.findViewById(R.id.textView4));
            textViews.add((TextView) header.findViewById(R.id.textView5));
            textViews.add((TextView) header.findViewById(R.id.textView6));
            textViews.add((TextView) header.findViewById(R.id.textView7));
            reportListView.addHeaderView(header);
        }

        mSwipeRefreshLayoutZones = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout_zones);
        // A pull gesture reruns the same request that onResume sends.
        mSwipeRefreshLayoutZones.setOnRefreshListener(this::updateZonesData);

        reportListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only while the first row is at the top. For example,
                // once firstVisibleItem is 3, a downward swipe scrolls the list back instead of
                // starting a refresh.
                if (firstVisibleItem == 0)
                    mSwipeRefreshLayoutZones.setEnabled(true);
                else
                    mSwipeRefreshLayoutZones.setEnabled(false);
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any request still in flight, so its callbacks no longer touch this fragment's
        // views.
        disposableContainer.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the fragment is hidden, nothing is requested and no screen is opened.
        if (isHidden())
            return;
        // Zones are requested only when the stored status is neither WITH_CLIENT nor UNDERWAY. For
        // either of those two statuses, MapOfferActivity is started and nothing is requested.
        if (!mSessionManager.getDriverStatus().equals(Status.WITH_CLIENT) && !mSessionManager.getDriverStatus().equals(Status.UNDERWAY))
            updateZonesData();
        else startActivity(new Intent(getActivity(), MapOfferActivity.class));
    }

    //получение данных по зонам
    protected void updateZonesData() {
        // Posted to the view's queue, so the spinner is switched on from the UI thread after the
        // current pass. This covers calls made from onResume as well as from a pull gesture.
        mSwipeRefreshLayoutZones.post(() -> mSwipeRefreshLayoutZones.setRefreshing(true));

        Action action = new Action();
        action.setAction(Actions.ACTION_ZONES_TRADEMARK_INFO);
        // The request runs on the io scheduler. Both callbacks run on the main thread because they
        // touch views.
        disposableContainer.add(
            actionHandler.sendActionRx(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actionResponse -> {
                    mSwipeRefreshLayoutZones.setRefreshing(false);
                    ArrayList<Trademark> trademarks = actionResponse.getData().getTrademarks();
                    ArrayList<Zone> zones = actionResponse.getData().getZones();
                    // Every zone gets the full trademark list from the response, so each zone
                    // carries it alongside its own data.
                    for (Zone z : zones) {
                        z.setTrademarkList(actionResponse.getData().getTrademarks());
                    }

                    //вывод данных в таблицу
                    for (int i = 0; i < trademarks.size(); i++) {
                        textViews.get(i).setVisibility(View.VISIBLE);
                        textViews.get(i).setText(trademarks.get(i).getCode());
                    }

                    // A fresh adapter built from this response's zones replaces whatever adapter
                    // the list had before.
                    ZoneAdapter adapter = new ZoneAdapter(getActivity(), zones);
                    adapter.notifyDataSetChanged();
                    reportListView.setAdapter(adapter);
                }, throwable -> {
                    // On failure the spinner is stopped, and the rows from the last successful
                    // response stay on screen.
                    mSwipeRefreshLayoutZones.setRefreshing(false);
                    // Any exception from showing the toast, such as when the fragment no longer
                    // has a context, is swallowed so that the error path ends quietly.
                    try {
                        Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                })
        );
    }
}
