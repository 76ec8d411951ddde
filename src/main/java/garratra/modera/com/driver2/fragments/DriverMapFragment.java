/*
 * Shows the driver's home map and lets the driver swipe between free and busy. Fused location
 * updates, requested in onCreate at high accuracy every 5000 ms, move the camera and reach the
 * map's my-location layer through the listener the map hands to activate. Each update also
 * re-applies the day or night map style. onResume rebuilds the UI from the status stored in
 * SessionManager, and some statuses open the toll, offer or ban screen instead. A swipe sends a
 * status change request; on success the status is stored and the swipe view and host toolbar are
 * redrawn, while bus events switch a not-available state on and off.
 */
package garratra.modera.com.driver2.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.room.EmptyResultSetException;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.HttpException;

import garratra.modera.com.driver2.BanActivity;
import garratra.modera.com.driver2.CollectTollsActivity;
import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.MainActivity;
import garratra.modera.com.driver2.MapOfferActivity;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.bus.event.DisconnectEvent;
import garratra.modera.com.driver2.bus.event.ReconnectEvent;
import garratra.modera.com.driver2.bus.event.SessionDataEvent;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.database.model.OrderRecord;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Codes;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.service.handler.action.Data;
import garratra.modera.com.driver2.service.handler.action.StatusAction;
import garratra.modera.com.driver2.service.rx.StatusChange;
import garratra.modera.com.driver2.ui.swipe.SwipeView;
import garratra.modera.com.driver2.utils.SessionManager;

public class DriverMapFragment extends BaseFragment implements
        OnMapReadyCallback, LocationSource, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMapLoadedCallback, SwipeView.OnSwipeListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The child map fragment found by onCreateView; onResume asks for the map only when it is set.
     */
    private SupportMapFragment mapFragment;

    /**
     * Built in onCreate with high accuracy and a 5000 ms interval, then passed to
     * requestLocationUpdates.
     */
    private LocationRequest mLocationRequest;

    @Inject
    OrderRecordDataSource orderRecordDS;

    @Inject
    ActionHandler actionHandler;

    @Inject
    SocketHandler socketHandler;

    @Inject
    SessionManager sessionManager;

    /**
     * Registered in onCreate and unregistered in onDestroy; it delivers the DisconnectEvent,
     * ReconnectEvent and SessionDataEvent handlers below.
     */
    @Inject
    BusProvider.AndroidBus bus;

    /**
     * Bound in onCreateView; a left swipe asks for BUSY and a right swipe for FREE, and stateFree
     * or stateBusy decide which side is offered.
     */
    @BindView(R.id.swipe_view_main)
    SwipeView mSwipeViewMain;

    /**
     * Visible only while the session has a single-brand switcher and is taking a single brand;
     * tapping it asks the host to open settings.
     */
    @BindView(R.id.btnMultiBrand)
    Button btnMultiBrand;

    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;


    private FusedLocationProviderClient mFusedLocationProviderClient;

    /**
     * Stays null when onCreate returns early for lack of permission, which is why onDestroy checks
     * it before removing updates.
     */
    private LocationCallback mLocationCallback;

    /**
     * Connected in onStart and disconnected in onStop; it is built with the LocationServices API
     * only.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * The map's my-location listener, given in activate and cleared in deactivate; fixes reach the
     * map's location dot only while it is set.
     */
    private OnLocationChangedListener mLocationChangeListener;

    /**
     * Set in onMapReady and null until then, so the location callback and manageNightMode must
     * check it first.
     */
    GoogleMap map;

    public static Location driverLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DriverApp application = (DriverApp) getActivity().getApplication();
        // Injection must run before anything below reads an @Inject field, starting with
        // bus.register.
        DriverApp.getBaseComponent().inject(this);

        bus.register(this);


        // Create an instance of GoogleAPIClient.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addApi(LocationServices.API).build();
        }

        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(5000);

        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
        // Location setup is skipped only when fine, coarse and (from Android Q) background
        // location are all denied; below Q fine and coarse decide alone.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }

        // Hands the last cached fix to the map at once, but only if the map has already activated
        // this fragment as its location source.
        mFusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        if (mLocationChangeListener != null) {
                            mLocationChangeListener.onLocationChanged(location);
                        }
                    }
                });

        // A null looper makes callbacks run on the calling thread's looper, here the main thread.
        // The callback is kept in mLocationCallback so onDestroy can remove it.
        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Location location = locationResult.getLastLocation();
                if (location == null) {
                    return;
                }

                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                //move map camera
                if (map != null) {

                    // Every update re-centers the camera at zoom 15, so the map keeps following
                    // the driver.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                }

                if (mLocationChangeListener != null) {
                    mLocationChangeListener.onLocationChanged(locationResult.getLastLocation());
                }

                // The style check runs on every update, so mode 2 switches between day and night
                // without user action; it returns early while map is still null.
                manageNightMode(map);
            }
        }, null);

    }

    @Override
    public void onStart() {
        super.onStart();
        //Connect the client.
        mGoogleApiClient.connect();
        // Added in onStart and removed in onStop.
        sessionManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //Disconnecting the client invalidates it.
        mGoogleApiClient.disconnect();
        sessionManager.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        if (mLocationCallback != null) mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        progressDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map is requested on every resume, so onMapReady and the map settings it applies can
        // run more than once.
        if (mapFragment != null) mapFragment.getMapAsync(this);

        logDebug("Status: "+sessionManager.getDriverStatus());
        // The UI follows the locally stored status, not a server query; FREE and BUSY only redraw,
        // while the other handled statuses may start another activity.
        switch (sessionManager.getDriverStatus()) {
            case BUSY:
                stateBusy();
                break;
            case FREE:
                stateFree();
                break;
            case UNDERWAY:
            case WITH_CLIENT: {
                //In case app is killed while order is fulfilling, driver must be got back to Collect Toll Page
                Order order = ((DriverApp) getActivity().getApplication()).getOrder();
                if (order!=null) {
                    OrderRecord orderRecord = null;
                    try {
                        // blockingGet waits for the Room lookup; when there is no row for this
                        // order, EmptyResultSetException is caught and orderRecord stays null.
                        orderRecord = orderRecordDS.getRecord(order.getOrder()).blockingGet();
                    } catch (EmptyResultSetException erse) {
                        //no record in database with this Id
                    }
                    try {
                        // With a stored ride payment the toll screen opens with it, clearing
                        // activities above it; the break leaves the whole switch, so the offer
                        // screen below is not started.
                        if (orderRecord != null && orderRecord.getRidePayment() != null) {
                            //Driver must be collected with Collect Toll screen
                            Intent intent = new Intent(getActivity(), CollectTollsActivity.class);
                            intent.putExtra(CollectTollsActivity.KEY_RIDE_PAYMENT, orderRecord.getRidePayment());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            break;
                        }
                    } catch (EmptyResultSetException erse) {
                        Log.i(TAG, "There is no record for this order");
                    }
                }
                //by default we go to Map Screen, which will get back into current order state
                Intent offerIntent = new Intent(getActivity(), MapOfferActivity.class);
                startActivity(offerIntent);
            } break;
            case BAN:
                // Either lifts an expired ban by requesting BUSY or opens the ban screen with the
                // seconds left.
                handleBanSituation();
                break;
            default:
                logDebug(sessionManager.getDriverStatus().toString());
        }

        // Runs after the status branch, so a true flag repaints the toolbar in the not-available
        // color over the one set by stateFree or stateBusy.
        setShowAvailable(MainActivity.showDisabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_driver_map, container, false);
        ButterKnife.bind(this, view);
        try {
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        } catch (Exception ex) {
            //Log or do nothing
        }

        // Both sides start visible; onResume then hides one through stateFree or stateBusy.
        mSwipeViewMain.setShowRight(true);
        mSwipeViewMain.setShowLeft(true);
        mSwipeViewMain.setButtonText(getResources().getString(R.string.status));
        mSwipeViewMain.setLeftText(getResources().getString(R.string.status_busy));
        mSwipeViewMain.setRightText(getResources().getString(R.string.status_free));
        mSwipeViewMain.setOnSwipeListener(this);
        FloatingActionButton fabLaunchNavigation = (FloatingActionButton) view.findViewById(R.id.fab_driver_map_fragment_navigate);
        fabLaunchNavigation.setOnClickListener(fabClickView -> navigationFabClick());
        // Inflate the layout for this fragment
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mListener is set in onAttach, which runs before this view is created.
        btnMultiBrand.setOnClickListener(v -> mListener.openSettings());
        // The same visibility rule runs again in onSharedPreferenceChanged whenever the multibrand
        // preference changes.
        if (sessionManager.hasSingleBrandSwitcher() && sessionManager.isTakingSingleBrand()) {
            btnMultiBrand.setVisibility(View.VISIBLE);
            return;
        }
        btnMultiBrand.setVisibility(View.GONE);
    }

    private void navigationFabClick() {
        if (mListener != null) {
            mListener.navigationFabClicked();
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        logDebug("Map ready");

        map = googleMap;

        googleMap.setTrafficEnabled(true);
        try {
            // Enabling the my-location layer throws SecurityException without location permission;
            // setLocationSource is then skipped too, since both calls share one try.
            googleMap.setMyLocationEnabled(true);
            // The map then calls activate with its listener, so fixes from the fused client drive
            // the location dot instead of the map's own provider.
            googleMap.setLocationSource(this);
        } catch (SecurityException se) {
            //no security issue here
        }
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        googleMap.setOnMapLoadedCallback(this);
        googleMap.setOnMyLocationButtonClickListener(this);

        manageNightMode(googleMap);

    }

    protected void manageNightMode(GoogleMap googleMap) {
        // Checks the map field rather than the parameter and needs a context to load the raw style
        // resource, so it does nothing before onMapReady or once detached.
        if( !(this.map != null && getContext() != null) )
            return;

        // Mode 0 always loads the night style, 1 and any unknown value clear the style, and 2
        // chooses by the stored sunrise and sunset.
        switch (sessionManager.getNightMode()) {
            case 0: {
                try {
                    boolean success = googleMap.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(
                                    getContext(), R.raw.night_mode_style));

                    if (!success) {
                        Log.e("DriverMapFragment", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("DriverMapFragment", "Can't find style. Error: ", e);
                }
            }
            break;
            case 1: {
                try {
                    boolean success = googleMap.setMapStyle(null);

                    if (!success) {
                        Log.e("DriverMapFragment", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("DriverMapFragment", "Can't find style. Error: ", e);
                }

            }
            break;
            case 2: {

                try {

                    boolean success = false;
                    Date currentTime = Calendar.getInstance().getTime();

                    Date sunRise = sessionManager.getSunrise();
                    Date sunSet = sessionManager.getSunset();

                    // Daylight means strictly after sunrise and before sunset; with today's
                    // sunrise 06:00 and sunset 20:00, 12:00 clears the style, while 21:00 or
                    // exactly 06:00 loads the night style.
                    if((currentTime.after(sunRise) && currentTime.before(sunSet))) {
                        Log.i("SunRise", "Its daylight");
                        success = googleMap.setMapStyle(null);

                    }else {
                        success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.night_mode_style));
                        Log.i("SunRise", "Its night");
                    }
                    if (!success) {
                        Log.e("DriverMapFragment", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("DriverMapFragment", "Can't find style. Error: ", e);
                }
            }
            break;
            default: {

                try {
                    boolean success = googleMap.setMapStyle(null);

                    if (!success) {
                        Log.e("DriverMapFragment", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("DriverMapFragment", "Can't find style. Error: ", e);
                }
            }
        }

    }

    @Override
    public boolean onMyLocationButtonClick() {

        // Returning false lets the map run its default behaviour of moving the camera to the
        // current location.
        return false;
    }

    @Override
    public void onMapLoaded() {
        logDebug("Map loaded");
    }

    @Override
    public void onSwipe(SwipeView.Swipe swipe) {
        // The dialog shown here is dismissed by each outcome of changeDriverStatus: success, error
        // or completion.
        progress(R.string.processing, R.string.processing_request, false);

        switch (swipe) {
            case RIGHT:
                changeDriverStatus(Status.FREE);
                break;
            case LEFT:
                changeDriverStatus(Status.BUSY);
                break;
        }
    }

    /**
     * This method takes status as argument and sends it as a status change request.
     * @param status status to be set
     */
    private void changeDriverStatus(Status status) {
        StatusAction statusAction = new StatusAction();
        statusAction.setStatus(status);

        // Only HttpException failures are retried, at most three times; any other error reaches
        // the error handler at once. Once range(1, 3) is used up, zipWith completes the notifier,
        // which completes the stream and runs the completion handler.
        StatusChange.getInstance(getActivity(), actionHandler).setStatus(statusAction)
                .retryWhen(attempts -> attempts
                    .zipWith(Observable.range(1, 3), (n, i) -> n)
                    .flatMap(e -> {
                        if (e instanceof HttpException) {
                            return Observable.just(e);
                        } else {
                            return Observable.error(e);
                        }
                    }))
                .subscribe(response -> {
                    // The status is stored only after the request succeeds, so later resumes show
                    // the state the server accepted.
                    sessionManager.setDriverStatus(status);
                    progressDismiss();

                    stateTo(status);
                }, throwable -> {
                    progressDismiss();

                    // Errors that are not TJKException only dismiss the dialog.
                    if (throwable instanceof TJKException) {
                        Codes errorCode = ((TJKException) throwable).getCode();
                        // When the server reports the driver already has this status, the UI is
                        // resynced from a status query instead of showing an alert.
                        if (errorCode != null && errorCode.equals(Codes.SYSTEM_APPLICATION_HAS_SAME_STATE)) {
                            checkDriverStatus();
                        } else {
                            try {
                                ((TJKException) throwable).alert(getActivity());
                            } catch (Exception ex) {
                                // A failure while showing the alert is only logged.
                                logDebug(ex.getMessage());
                            }
                        }
                    }
                }, this::progressDismiss);
    }

    /**
     * This method will call the appropriate state method ({@link #stateFree()} or {@link #stateBusy()})
     * according to given Driver Status.
     * @param status Driver status
     */
    private void stateTo(Status status) {
        // Statuses other than FREE and BUSY leave the UI unchanged.
        switch (status) {
            case FREE:
                stateFree();
                break;
            case BUSY:
                stateBusy();
                break;
        }
    }

    /**
     * Go to driver state Free ( default only left swipe view should be appear )
     */
    public void stateFree() {
        // The left swipe offered here requests BUSY; the toolbar takes the free title and positive
        // color.
        mSwipeViewMain.setShowLeft(true);
        mSwipeViewMain.setShowRight(false);
        mSwipeViewMain.setButtonText(getResources().getString(R.string.status_free));
        ((MainActivity) getActivity()).getToolbar().setTitle(R.string.status_free_title);
        ((MainActivity) getActivity()).getToolbar().setBackgroundResource(R.color.colorPositive);
    }

    /**
     * Go to driver state Busy ( default only right swipe view should be appear )
     */
    public void stateBusy() {
        // The right swipe offered here requests FREE; the toolbar takes the busy title and
        // negative color.
        mSwipeViewMain.setShowLeft(false);
        mSwipeViewMain.setShowRight(true);
        mSwipeViewMain.setButtonText(getResources().getString(R.string.status_busy));
        ((MainActivity) getActivity()).getToolbar().setTitle(R.string.status_busy_title);
        ((MainActivity) getActivity()).getToolbar().setBackgroundResource(R.color.colorNegative);
    }

    /**
     * Checks driver status
     */
    private void checkDriverStatus() {

        // The reply only redraws the UI; unlike changeDriverStatus it does not store the status in
        // SessionManager.
        StatusChange.getInstance(getActivity(), actionHandler).getStatus()
                .subscribe(response -> {
                    Data data = response.getData();

                    if (data != null) {
                        Status socketStatus = data.getStatus();
                        // Only FREE and BUSY redraw; other statuses and a null data block are
                        // ignored.
                        if (socketStatus.equals(Status.FREE)) {
                            // set Free status
                            stateTo(socketStatus);
                        } else if (socketStatus.equals(Status.BUSY)) {
                            // set Busy status
                            stateTo(socketStatus);
                        }
                    }

                }, throwable -> {
                    // Errors that are not TJKException are dropped without any message.
                    if (throwable instanceof TJKException) {
                        ((TJKException) throwable).alert(getActivity());
                    }
        });
    }

    /**
     * This method calculates the ban time remaining from the stored ban start and duration,
     * switching to busy once the ban is over or showing the ban screen otherwise.
     */
    private void handleBanSituation() {
        // Works in seconds: the stored start is subtracted from the current epoch second. Start
        // 1000, now 1300 and duration 600 give 300 elapsed; 600 < 300 is false, so BanActivity
        // opens with 300 seconds left. At now 1700, elapsed 700 exceeds 600 and BUSY is requested;
        // elapsed equal to the duration still opens the ban screen with 0.
        Long currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        long penaltyStartTime = sessionManager.getDriverBanStartTime();
        int penaltyInterval = sessionManager.getDriverBanDuration();
        Long elapsedSeconds = currentTime - penaltyStartTime;

        if (penaltyInterval < elapsedSeconds)  {
            // Goes through the same server request as a swipe, so the stored status changes only
            // if the request succeeds.
            changeDriverStatus(Status.BUSY);
        } else {
            Intent intent = new Intent(getContext(), BanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra(BanActivity.EXTRA_BAN_SECONDS,(int) (penaltyInterval - elapsedSeconds));
            startActivity(intent);
        }
    }

    @Subscribe
    public void disconnected(DisconnectEvent event) {
        // A disconnect turns the not-available state on and a reconnect turns it off.
        setShowAvailable(true);
    }

    @Subscribe
    public void reconnected(ReconnectEvent event) {
        setShowAvailable(false);
    }

    @Subscribe
    public void sessionData(SessionDataEvent event) {
        // Session data from the bus redraws the swipe view and toolbar from the stored status.
        setStatusOnSwipeButton();
    }

    /**
     * True shows the not-available text on the swipe view and paints the toolbar; false only hides
     * the text, so the toolbar keeps that color until stateFree or stateBusy runs.
     */
    protected void setShowAvailable(boolean showAvailable) {
        mSwipeViewMain.setNotAvailableText(getResources().getString(R.string.title_activity_no_connection));
        mSwipeViewMain.setShoNotAvailable(showAvailable);

        if (showAvailable) {
            Toolbar toolbar = ((MainActivity) getActivity()).getToolbar();
            if(toolbar != null) toolbar.setBackgroundResource(R.color.colorNotAvailable);
        }
    }

    private void setStatusOnSwipeButton() {

        // Only FREE and BUSY redraw; any other status leaves the UI as it is.
        switch (sessionManager.getDriverStatus()) {
            case FREE: {
                stateFree();
                break;
            }
            case BUSY: {
                stateBusy();
                break;
            }
        }

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map after setLocationSource; the fused callback forwards each fix to this
        // listener.
        mLocationChangeListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

        // After this, fixes still move the camera but no longer reach the map's location dot.
        mLocationChangeListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragmentInteractionListener makes attaching fail at
        // once.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the multibrand key is handled, and only between onStart and onStop, while this
        // listener is registered.
        if (key.equalsIgnoreCase(SessionManager.PREF_ACCEPT_MULTIBRAND)) {
            if (sessionManager.hasSingleBrandSwitcher() && sessionManager.isTakingSingleBrand()) {
                btnMultiBrand.setVisibility(View.VISIBLE);
                return;
            }
            btnMultiBrand.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the host activity; the navigation button and the multibrand button forward
     * their taps to it.
     */
    public interface OnFragmentInteractionListener {
        void navigationFabClicked();

        void openSettings();
    }
}
