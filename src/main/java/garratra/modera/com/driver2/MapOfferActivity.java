/*
 * Shows the driver's current order on a map and moves that order through its statuses from a left
 * and right swipe control. onCreate reads the order from the application object, fills the
 * toolbar, client and payment views, and sets the swipe labels from the driver status held in
 * SessionManager. onMapReady places markers, and later location updates re-frame the camera on the
 * driver and the current target. Swipes send actions through ActionHandler or StatusChange; on
 * success they update the session status, the local order record and the views, or finish the
 * activity. While underway, a static countdown timer runs for the promised time plus fifteen
 * minutes and recolors the swipe button; bus events and new intents refresh or close the screen.
 */
package garratra.modera.com.driver2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import garratra.modera.com.driver2.service.handler.action.EndFixedPriceAction;
import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.bus.event.DisconnectEvent;
import garratra.modera.com.driver2.bus.event.ReconnectEvent;
import garratra.modera.com.driver2.bus.event.SessionDataEvent;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.database.model.OrderRecordMessage;
import garratra.modera.com.driver2.network.obj.Address;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.network.obj.PaymentMethod;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.Codes;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.Data;
import garratra.modera.com.driver2.service.handler.action.StatusAction;
import garratra.modera.com.driver2.service.handler.action.TaxiArrivedToPickupLocationAction;
import garratra.modera.com.driver2.service.rx.StatusChange;
import garratra.modera.com.driver2.ui.dialog.GarratraDialogFactory;
import garratra.modera.com.driver2.ui.dialog.GarratraDialogParams;
import garratra.modera.com.driver2.ui.swipe.SwipeView;
import garratra.modera.com.driver2.utils.SessionManager;

/**
 * Loaded order is kept in the order field and driver status is always read back from
 * SessionManager, so every handler below reacts to the status as currently stored rather than a
 * cached copy.
 */
public class MapOfferActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMyLocationChangeListener, SwipeView.OnSwipeListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Intent extra set by OrderTimeCount when it relaunches this screen; onNewIntent returns as
     * soon as it sees it, so that relaunch only brings the screen forward and skips the payment
     * and order handling.
     */
    private static final String EXTRA_JUST_WAKE_UP = "extra_just_wake_up";
    /**
     * True from onCreate until onDestroy; static and public so code outside this class can check
     * whether an instance is alive.
     */
    public static boolean isRunning;
    /**
     * Static, so it outlives a single instance; cancelCountDownTimers cancels whichever timer it
     * holds, including one started by an earlier instance.
     */
    public static CountDownTimer orderTime;

    /**
     * Assigned only at the end of onMapReady, so it stays null until the map is configured and
     * manageNightMode returns early while it is null.
     */
    private GoogleMap map;

    @BindView(R.id.clientName)
    TextView clientNameTextView;

    @BindView(R.id.iv_client_info_icon)
    ImageView ivClientInfoIcon;

    @BindView(R.id.destinationAddress)
    TextView destinationAddress;

    AlertDialog cancelDialog;

    @Inject
    BusProvider.AndroidBus bus;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    SessionManager sessionManager;

    @BindView(R.id.swipe_view_map_offer)
    SwipeView mSwipeViewDriverAction;

    @Inject
    Gson gson;

    @BindView(R.id.call_client)
    FloatingActionButton callToClient;

    private boolean driverPickedDestinationLocation;
    private double driverEnteredLat;
    private double driverEnteredLng;

    @Inject
    ActionHandler actionHandler;
    /**
     * Last position from the map's location callback; zoomOnDriverAnd does nothing while it is
     * still null.
     */
    private Location mDriverLocation;
    /**
     * Makes the first right swipe while UNDERWAY send only the arrival notice; the next right
     * swipe then moves the order to WITH_CLIENT. Each new instance starts with false.
     */
    private boolean arrivedToPickupLocationNotificationSent;
    /**
     * Loaded from DriverApp in onCreate and replaced by restoreOrder when an intent carries
     * orderData; several handlers reload it from DriverApp when it is null.
     */
    private Order order;
    /**
     * Read from the session in onCreate and kept current by onSharedPreferenceChanged; when true,
     * handleWithClient opens external navigation to the destination at once.
     */
    private boolean isForceNavigation;
    private Unbinder unbinder;
    private SharedPreferences sharedPreferences;

    @Inject
    OrderRecordDataSource orderRecordDS;
    /**
     * Holds the fixed-price, offer-cancel and order-record subscriptions; onDestroy clears it,
     * which disposes them so their callbacks no longer run.
     */
    private CompositeDisposable disposableContainer;

    @BindView(R.id.text_view_fixed_price)
    TextView mTextViewFixedPrice;

    @BindView(R.id.fab_order_activity_navigate)
    FloatingActionButton mFabDirections;

    @BindView(R.id.text_view_confirmed_payment)
    TextView mTextViewConfirmedPayment;

    @BindView(R.id.ll_container_cross_usage)
    LinearLayout mLlContainerCrossUsage;

    @BindView(R.id.tv_info_cross_usage)
    TextView mTvInfoCrossUsage;

    private PlacesClient mPlacesClient;

    private GoogleApiClient mGoogleApiClient;

    /**
     * Now plus the order's promise time in seconds, set in onCreate.
     */
    private Calendar mPromisedTimeCalendar;

    private DriverApp driverApp;

    /**
     * Set to true only after an external navigation app was started without an exception.
     */
    private boolean isMapOpened = false;

    private void Log(String message) {
        Log.e(getPackageName(), message);
    }

    /**
     * Builds the whole screen from the order and the stored driver status; the order of steps
     * matters because injection, binding and the order must exist before any view is filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
        setContentView(R.layout.activity_map_offer);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        // show map over the lock screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        driverApp = (DriverApp) this.getApplicationContext();
        // Injection must come before bus.register and any use of sessionManager or gson, since
        // those fields are only filled here.
        driverApp.getBaseComponent().inject(this);

        // Enables the @Subscribe handlers at the end of the class; onDestroy unregisters.
        bus.register(this);

        disposableContainer = new CompositeDisposable();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Initial value only; later preference edits arrive through onSharedPreferenceChanged
        // while the activity is started.
        isForceNavigation = sessionManager.isForceNavigationEnabled();

        // Built once per instance; onStart connects it and onPause disconnects it.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        mPlacesClient = Places.createClient(this);
        // Any NullPointerException during setup, such as a null order from DriverApp, is logged
        // and the activity finishes instead of crashing.
        try {
            order = driverApp.getOrder();

            mPromisedTimeCalendar = Calendar.getInstance();
            // Promise time is in seconds, so a value of 600 puts the calendar ten minutes ahead of
            // now.
            mPromisedTimeCalendar.add(Calendar.SECOND, order.getPromiseTime());

            MapFragment fragment = (MapFragment) getFragmentManager()
                    .findFragmentById(R.id.offerMapFragment);
            // The map is configured asynchronously in onMapReady, which reads the order field that
            // has already been set above.
            fragment.getMapAsync(this);

            // set client name
            if (!TextUtils.isEmpty(order.getPerson())) {
                // A non-empty person name is shown with the profile icon; otherwise the phone
                // number is shown with the phone icon.
                clientNameTextView.setText(order.getPerson());
                ivClientInfoIcon.setImageResource(R.drawable.ic_map_offer_profile);

            } else {
                clientNameTextView.setText(order.getPhone());
                ivClientInfoIcon.setImageResource(R.drawable.ic_offer_map_icon_phone);
            }

            Status status = sessionManager.getDriverStatus();
            // Defaults with both sides visible and generic labels; the status checks below
            // override them.
            mSwipeViewDriverAction.setShowLeft(true);
            mSwipeViewDriverAction.setShowRight(true);

            mSwipeViewDriverAction.setButtonText(getString(R.string.action_status));
            mSwipeViewDriverAction.setRightText(getString(R.string.status_free));
            mSwipeViewDriverAction.setLeftText(getString(R.string.cancel_offer));
            // A FREE or BUSY driver has no order to work on, so the screen closes; finish only
            // schedules the close, so the rest of onCreate still runs.
            if (status.equals(Status.FREE) || status.equals(Status.BUSY)) {
                mSwipeViewDriverAction.setLeftText(getString(R.string.status_busy));

                finish();
            } else if (status.equals(Status.WITH_CLIENT)) {
                mSwipeViewDriverAction.setButtonText(recourseStringFor(sessionManager.getDriverStatus()));
                // With the client aboard, the left swipe exists only to cancel a fixed price, so
                // it is hidden when the price is not fixed.
                if (order.getPrice() != null && order.getPrice().isFixed()) {
                    mSwipeViewDriverAction.setShowLeft(true);
                    mSwipeViewDriverAction.setLeftText(getString(R.string.status_cancel_fixed_price_title));
                } else {
                    mSwipeViewDriverAction.setShowLeft(false);
                }
            }

            mSwipeViewDriverAction.setOnSwipeListener(this);

            // The fixed price banner is only evaluated in the two statuses that have an active
            // order.
            if (status.equals(Status.WITH_CLIENT) || status.equals(Status.UNDERWAY)) {
                checkFixedPriceState();
            }

            if (toolbar != null) {
                // Tapping the toolbar opens the detail screen with the order serialized to JSON by
                // Gson.
                toolbar.setOnClickListener(view -> startActivity(OrderDetailActivity.newIntent(getApplicationContext(), gson.toJson(order))));

                if (status.equals(Status.UNDERWAY)) {
                    // Converts the promise time from seconds to whole minutes, so 900 seconds
                    // gives 15.
                    setupTopBar(status, TimeUnit.SECONDS.toMinutes(order.getPromiseTime()));
                    // While underway the right swipe announces arrival at the pickup; see onSwipe.
                    mSwipeViewDriverAction.setRightText(getResources().getString(R.string.ANNOUNCE_ARRIVED_TO_PICKUP_LOCATION));
                    mSwipeViewDriverAction.setLeftText(getString(R.string.cancel_offer));
                } else if (status.equals(Status.WITH_CLIENT)) {
                    setupTopBar(status, 0);
                    mSwipeViewDriverAction.setRightText(getResources().getString(R.string.Done));
                    if (order != null && (order.getPrice() != null && order.getPrice().isFixed())) {
                        mSwipeViewDriverAction.setShowLeft(true);
                        mSwipeViewDriverAction.setLeftText(getString(R.string.status_cancel_fixed_price_title));
                    } else {
                        mSwipeViewDriverAction.setShowLeft(false);
                    }
                }
            }

            //Setup cross usage
            if (!TextUtils.isEmpty(order.getCrossUsage())) {
                // The cross usage row is shown only when the order carries non-empty cross usage
                // text.
                mLlContainerCrossUsage.setVisibility(View.VISIBLE);
                mTvInfoCrossUsage.setText(order.getCrossUsage());
            } else {
                mLlContainerCrossUsage.setVisibility(View.GONE);
            }
            if (status.equals(Status.UNDERWAY)) {
                // Total duration is the promise time plus 15 minutes, ticking once a minute; with
                // a 600 second promise the timer runs 25 minutes, and OrderTimeCount subtracts the
                // 15 to show promised minutes left and then overtime.
                orderTime = new OrderTimeCount(this, TimeUnit.SECONDS.toMillis(order.getPromiseTime())
                        + TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(1)).start();
            }

            // A payment confirmed by the launching intent: the id defaults to 0, the toll flag to
            // false, and the last constructor argument is always false here.
            if (getIntent().getBooleanExtra("payment_confirmed", false)) {
                onPaymentConfirmed(new PaymentMethod(getIntent().getIntExtra("confirmed_payment_id", 0),
                        getIntent().getStringExtra("confirmed_payment_type"),
                        getIntent().getBooleanExtra("CONFIRMED_PAYMENT_SHOW_COLLECT_TOLLS", false),
                        false));
            }

            // A payment already confirmed on the order is applied after the intent's one, so it
            // decides the payment label when both exist.
            if (order.getConfirmedPayment() != null) {
                onPaymentConfirmed(order.getConfirmedPayment());
            }
        } catch (final NullPointerException ne) {
            Log.e("MapOfferActivity", "Error in onCreate", ne);
            finish();
        }
    }

    /**
     * Dials the client; reloads the order from DriverApp when the field is null.
     */
    @OnClick(R.id.call_client)
    public void callClient(final FloatingActionButton v) {
        if (order == null) {
            order = driverApp.getOrder();
        }

        // When isTelephonyEnabled reports true the dialer opens with the number filled in, which
        // does not place the call; otherwise the number is shown in a dialog to copy or read.
        if (isTelephonyEnabled()) {
            final Intent dialIntent = new Intent(Intent.ACTION_DIAL);

            dialIntent.setData(Uri.parse("tel:" + order.getPhone()));
            startActivity(dialIntent);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_client_phone_number)
                    .setMessage(order.getPhone())
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.cancel())
                    .show();
        }
    }

    /**
     * Picks the navigation target from the stored status: the pickup while UNDERWAY, the
     * destination while WITH_CLIENT, and nothing in any other status.
     */
    @OnClick(R.id.fab_order_activity_navigate)
    public void startDirections() {
        if (order == null) {
            order = driverApp.getOrder();
        }

        switch (sessionManager.getDriverStatus()) {
            case UNDERWAY:
                openExternalNavigationApp(order.getPickup());
                break;
            case WITH_CLIENT:
                // Without a client destination the driver is sent to AddressSearchActivity to
                // choose one instead of navigating.
                if (order.getDestination() != null) {
                    openExternalNavigationApp(order.getDestination());
                } else {
                    // destination was not given by client
                    Intent getDestination = new Intent(this, AddressSearchActivity.class);
                    startActivity(getDestination);
                }

                break;
            default:
                break;

        }
    }

    private void openExternalNavigationApp(Address address) {
        // navigation app preference 0 means Waze
        boolean isWazeNavApp = sessionManager.getPrefNavigationApp() == 0;

        double latitude = address.getLat();
        double longitude = address.getLng();

        Log.e(TAG, address.getAddress());

        String link = "google.navigation:q=" + latitude + "," + longitude;
        if (isWazeNavApp) {
            link = "waze://?ll=" + latitude + "," + longitude + "&navigate=yes";
        }

        // ActivityNotFoundException means no installed app handles the URI; only the alternative
        // app gets a fallback, its store page, and the default link has none.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            startActivity(intent);
            isMapOpened = true;
        } catch (ActivityNotFoundException ex) {
            if (isWazeNavApp) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
                intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                startActivity(intent);
            }
        }
    }

    /**
     * Preference listening is limited to the started period, matching the unregister in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Connect the client.
        mGoogleApiClient.connect();

    }

    @Override
    protected void onStop() {
        super.onStop();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnects in onPause while connect happens in onStart.
        mGoogleApiClient.disconnect();
    }

    /**
     * Fills the toolbar title and address line for the given status, reloading the order from
     * DriverApp and then from the launching intent when the field is null; statuses other than
     * UNDERWAY and WITH_CLIENT leave the bar unchanged.
     */
    public void setupTopBar(Status status, long promiseTime) {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (order == null) {
            order = driverApp.getOrder();
            if (order == null) {
                restoreOrder(getIntent());
            }
        }

        if (toolbar != null && order != null) {
            if (status == Status.UNDERWAY) {
                toolbar.setTitle(recourseStringFor(sessionManager.getDriverStatus()));

                // The pickup line is prefixed with the cross usage text and a slash when it is not
                // null, so "A" and "Main St" give "A/Main St".
                String addressLine = order.getPickup().getAddress();
                final String pickupAddressLine;

                if (order.getCrossUsage() != null) {
                    pickupAddressLine = String.format("%s/%s", order.getCrossUsage(), addressLine);
                } else {
                    pickupAddressLine = String.format("%s", addressLine);
                }

                destinationAddress.setText(pickupAddressLine);
                destinationAddress.setVisibility(View.VISIBLE);
            } else if (status == Status.WITH_CLIENT) {
                toolbar.setTitle(recourseStringFor(sessionManager.getDriverStatus()));
                // Without a destination the address line is hidden rather than left with the
                // pickup text.
                if (order.getDestination() != null) {
                    String streetName = String.format("%s", order.getDestination().getAddress());
                    destinationAddress.setVisibility(View.VISIBLE);
                    destinationAddress.setText(streetName);
                } else {
                    destinationAddress.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * setIntent is not called here, so getIntent still returns the launching intent and
     * setupTopBar's fallback reads that one, not this new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("ORDER", "onNewIntent MapOfferActivity");

        // Closes the screen on request; finish only schedules the close, so the checks below still
        // run.
        if (intent.getBooleanExtra("finish", false)) {
            finish();
        }

        // Intents from OrderTimeCount carry this extra and only need the screen brought forward,
        // so nothing else is processed.
        if(intent.getBooleanExtra(EXTRA_JUST_WAKE_UP, false)){
            return;
        }

        if (intent.getBooleanExtra("payment_confirmed", false)) {
            onPaymentConfirmed(new PaymentMethod(intent.getIntExtra("confirmed_payment_id", 0),
                    intent.getStringExtra("confirmed_payment_type"),
                    intent.getBooleanExtra("CONFIRMED_PAYMENT_SHOW_COLLECT_TOLLS", false),
                    false));
        }


        // Replaces the order only when this intent carries orderData, then refreshes the
        // WITH_CLIENT controls.
        restoreOrder(intent);
    }

    /**
     * Records the payment on the order as both payment method and confirmed payment, then shows
     * its label; a null type throws NullPointerException at the equals call.
     */
    private void onPaymentConfirmed(PaymentMethod paymentMethod) {
        order.setPaymentMethod(paymentMethod);
        order.setConfirmedPayment(paymentMethod);

        int textColor;
        int bgColor;

        // Types "mps" and "credit_card" get black text on orange; every other type gets white text
        // on dark gray.
        if (!(paymentMethod.getType().equals("mps")
                || paymentMethod.getType().equals("credit_card"))) {
            textColor = getResources().getColor(R.color.garratra_default_white);
            bgColor = getResources().getColor(R.color.garratra_dark_gray);
        } else {
            textColor = getResources().getColor(R.color.garratra_default_black);
            bgColor = getResources().getColor(R.color.garratra_default_orange);
        }

        mTextViewConfirmedPayment.setTextColor(textColor);
        mTextViewConfirmedPayment.setBackgroundColor(bgColor);
        mTextViewConfirmedPayment.setVisibility(View.VISIBLE);
        mTextViewConfirmedPayment.setText(paymentMethodName(paymentMethod.getType()));
    }

    /**
     * Shows the fixed price banner when the order's price is fixed and hides it otherwise;
     * cancelFixedPrice sets the price to null and calls this to hide the banner.
     */
    private void checkFixedPriceState() {
        if (order.getPrice() != null &&
                order.getPrice() != null &&
                order.getPrice().isFixed() ) {
            mTextViewFixedPrice.setVisibility(View.VISIBLE);
            // Two decimals in the default locale, so estimated 12.5 with currency EUR gives "12.50
            // EUR", or "12,50 EUR" where the locale uses a decimal comma.
            final String promisedFixedPrice = String.format(
                    Locale.getDefault(),
                    "%.2f %s",
                    order.getPrice().getEstimated(),
                    order.getPrice().getCurrency());
            String text = getString(R.string.promised_fixed_price) + " " + promisedFixedPrice;
            mTextViewFixedPrice.setText(text);
        } else {
            mTextViewFixedPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the orderData extra with Gson when present, then, if the stored status is
     * WITH_CLIENT, refreshes the fixed price banner and the swipe labels the same way
     * handleWithClient does.
     */
    private void restoreOrder(Intent intent) {
        String orderString = intent.getStringExtra("orderData");

        if (orderString != null) {
            order = gson.fromJson(orderString, Order.class);

            // A parsed order without a payment method inherits its confirmed payment; exceptions
            // here are only logged.
            try {
                if (order.getPaymentMethod() == null && order.getConfirmedPayment() != null) {
                    order.setPaymentMethod(order.getConfirmedPayment());
                }
            } catch (Exception e) {
                Log.e("MapOfferActivity", e.getMessage());
            }
        }

        sessionManager.getOfferData();

        if (sessionManager.getDriverStatus().equals(Status.WITH_CLIENT)) {
            checkFixedPriceState();

            // The null check lets this run before views are bound, as when setupTopBar calls it.
            if (mSwipeViewDriverAction != null) {
                mSwipeViewDriverAction.setRightText(getResources().getString(R.string.Done));
                if (order != null && (order.getPrice() != null && order.getPrice().isFixed())) {
                    mSwipeViewDriverAction.setShowLeft(true);
                    mSwipeViewDriverAction.setLeftText(getString(R.string.status_cancel_fixed_price_title));
                } else {
                    mSwipeViewDriverAction.setShowLeft(false);
                }
            }
        }
    }

    /**
     * Rebuilds the top bar after a configuration change the activity handles itself, using the
     * timeout in whole minutes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        long minutesLeft = 0;
        if (order != null) {
            // Integer division truncates, so a 150 second timeout gives 2 minutes.
            int timeoutMinutes = order.getTimeout() / 60;
            minutesLeft = timeoutMinutes;
        }
        setupTopBar(sessionManager.getDriverStatus(), minutesLeft);
    }

    /**
     * Configures the map once it is ready: location layer, gestures, style, markers, camera and
     * padding, storing the map in the field last.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        UiSettings uiSettings;
        map.getUiSettings().setMyLocationButtonEnabled(false);
        try {
            // Without location permission the SecurityException is swallowed and the map still
            // works, just without the driver's location layer.
            map.setMyLocationEnabled(true);
        } catch (SecurityException se) {

        }

        map.setOnMyLocationChangeListener(this);

        uiSettings = map.getUiSettings();
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMapToolbarEnabled(false);

        // Returns at once on this first call because the map field is only assigned at the end of
        // this method; the session night mode flag below styles the map instead.
        manageNightMode(map);

        if (sessionManager.isNightMode()) {
            try {
                // Customise the styling of the base map using a JSON object defined
                // in a raw resource file.
                boolean success = map.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(this, R.raw.night_mode_style));

                if (!success) {
                    Log.e("MapOfferActivity", "Style parsing failed.");
                }
            } catch (Resources.NotFoundException e) {
                Log.e("MapOfferActivity", "Can't find style. Error: ", e);
            }
        }



        // One marker at the pickup, moved to the destination while WITH_CLIENT; its title remains
        // the pickup address in both cases.
        if (order != null && order.getPickup() != null) {
            LatLng from = new LatLng(order.getPickup().getLat(), order.getPickup().getLng());

            String pickupName = order.getPickup().getAddress();


            if (sessionManager.getDriverStatus() == Status.WITH_CLIENT) {
                if (order.getDestination() != null) {
                    from = new LatLng(order.getDestination().getLat(), order.getDestination().getLng());
                }
            }

            map.addMarker(new MarkerOptions().position(from).title(pickupName));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(from, 15.0f));

        }

        // A second marker marks the destination when it has an address, so while WITH_CLIENT both
        // markers sit at the destination.
        if (order != null && order.getDestination() != null && order.getDestination().getAddress() != null) {
            String destinationtName = order.getDestination().getAddress();
            LatLng to = new LatLng(order.getDestination().getLat(), order.getDestination().getLng());

            map.addMarker(new MarkerOptions()
                    .position(to)
                    .title(destinationtName));

        }


        // 70dp of bottom padding converted to pixels, 210 pixels on a density 3.0 screen, keeping
        // camera framing and map controls clear of that strip.
        map.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, this.getResources()
                .getDisplayMetrics()));

        // Stored last, so manageNightMode and zoomOnDriverAnd act only on a fully configured map.
        this.map = map;
    }

    /**
     * Each location update reapplies the night style, so mode 2 switches at sunrise or sunset
     * while the screen is open, then re-frames the camera.
     */
    @Override
    public void onMyLocationChange(Location location) {
        manageNightMode(map);
        mDriverLocation = location;
        // The destination is the target only while WITH_CLIENT and one exists; otherwise the
        // camera frames the pickup.
        if (order != null) {
            if (sessionManager.getDriverStatus() == Status.WITH_CLIENT && order.getDestination() != null) {
                zoomOnDriverAnd(order.getDestination());
            } else {
                zoomOnDriverAnd(order.getPickup());
            }
        }
    }

    /**
     * Guards on the map field but styles the argument; both are the same object when called from
     * onMyLocationChange.
     */
    protected void manageNightMode(GoogleMap map) {
        if (this.map == null) {
            return;
        }

        int nightMode = sessionManager.getNightMode();

        // 0 = night style, 1 = default style, 2 = depends on sunrise/sunset
        switch (nightMode) {
            case 0: {
                try {
                    boolean success = map.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(this, R.raw.night_mode_style));

                    if (!success) {
                        Log.e("DriverMapFragment", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("DriverMapFragment", "Can't find style. Error: ", e);
                }
                break;
            }

            case 1: {
                try {
                    // Passing null clears any custom style and returns to the default look.
                    if (!map.setMapStyle(null)) {
                        Log.e("DriverMapFragment", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("DriverMapFragment", "Can't find style. Error: ", e);
                }
                break;
            }
            case 2: {
                try {

                    // Daylight means strictly after the stored sunrise and before the stored
                    // sunset; every other moment, including the exact boundaries, gets the night
                    // style.
                    final Date currentDate = Calendar.getInstance().getTime();
                    final Date morningDate = sessionManager.getSunrise();
                    final Date sunsetDate = sessionManager.getSunset();

                    boolean success;
                    if (currentDate.after(morningDate) && currentDate.before(sunsetDate)) {
                        Log.i("SunRise", "Its daylight");
                        success = map.setMapStyle(null);
                    } else {
                        success = map.setMapStyle(
                                MapStyleOptions.loadRawResourceStyle(this, R.raw.night_mode_style));

                        Log.i("SunRise", "Its night");
                    }

                    if (!success) {
                        Log.e("DriverMapFragment", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("DriverMapFragment", "Can't find style. Error: ", e);
                }
                break;
            }
            // Unknown mode values fall back to the default style.
            default:
                try {
                    if (!map.setMapStyle(null)) {
                        Log.e("DriverMapFragment", "Style parsing failed.");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("DriverMapFragment", "Can't find style. Error: ", e);
                }
                break;
        }
    }

    /**
     * Animates the camera to fit both the driver's last position and the given address; does
     * nothing before the first location fix.
     */
    private void zoomOnDriverAnd(Address to) {
        if (mDriverLocation == null) {
            return;
        }

        LatLng midDest = new LatLng(to.getLat(), to.getLng());
        LatLng currentLatLng = new LatLng(mDriverLocation.getLatitude(), mDriverLocation.getLongitude());
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        builder.include(currentLatLng);
        builder.include(midDest);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Padding is 12% of screen width, so 1080 pixels gives 129.6, cast to 129.
        double padding = width * 0.12;

        // The full screen size is passed as the map size, and the move animates over 2000 ms.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, (int) padding);
        map.animateCamera(cu, 2000, null);
    }

    /**
     * Sends the user to the home screen instead of finishing, so the activity stays alive behind
     * it while the order is active; super is not called.
     */
    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases everything set up in onCreate: bindings, bus registration, progress dialog,
        // cancel dialog, the static timer and the Rx subscriptions.
        isRunning = false;
        unbinder.unbind();
        bus.unregister(this);
        progressDismiss();
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.cancel();
        }
        // Also cancels a timer started by this instance, since the field is shared.
        cancelCountDownTimers();
        disposableContainer.clear();
    }

    /**
     * Hands the injected handler to BaseActivity.
     */
    @Override
    ActionHandler provideActionHandler() {
        return actionHandler;
    }

    /**
     * Hands the injected session manager to BaseActivity.
     */
    @Override
    SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Left swipe cancels: the offer while UNDERWAY, the fixed price in any other status. Right
     * swipe advances the order, reloading it from DriverApp when null.
     */
    @Override
    public void onSwipe(SwipeView.Swipe swipe) {
        if (order == null) {


            order = driverApp.getOrder();
        }

        final Status driverStatus = sessionManager.getDriverStatus();
        switch (swipe) {
            case LEFT:
                if (driverStatus == Status.UNDERWAY) {
                    showCancelDialog();
                } else {
                    showCancelFixedPriceDialog();
                }
                break;
            // The first right swipe while underway only notifies arrival; its response and errors
            // are ignored, and the flag is set right away whatever the outcome.
            case RIGHT:
                if (driverStatus.equals(Status.UNDERWAY) && !arrivedToPickupLocationNotificationSent) {
                    final TaxiArrivedToPickupLocationAction taxiAction = new TaxiArrivedToPickupLocationAction();
                    taxiAction.setOffer(order.getOrder());
                    Action action = new Action();
                    action.setAction(Actions.ACTION_TAXI_ARRIVED_TO_PICKUP_LOCATION);
                    action.setData(taxiAction);
                    actionHandler.sendActionRx(action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(actionResponse -> {

                    }, throwable -> {

                    });

                    arrivedToPickupLocationNotificationSent = true;
                    mSwipeViewDriverAction.setRightText(getResources().getString(R.string.WITH_CLIENT));
                    break;
                }

                // Target status: UNDERWAY becomes WITH_CLIENT, any other status becomes DONE, so a
                // right swipe while WITH_CLIENT finishes the order.
                final Status status = driverStatus.equals(Status.UNDERWAY) ? Status.WITH_CLIENT : Status.DONE;

                boolean isShowCollectTolls = false;
                // Tolls are collected when either the confirmed payment or the payment method asks
                // for it.
                if (order.getConfirmedPayment() != null && order.getConfirmedPayment().showCollectTolls()) {
                    isShowCollectTolls = true;
                }

                if (order.getPaymentMethod() != null && order.getPaymentMethod().showCollectTolls()) {
                    isShowCollectTolls = true;
                }

                // Finishing with tolls hands over to CollectTollsActivity and sets FREE locally
                // without sending DONE from this screen.
                if (status.equals(Status.DONE) && isShowCollectTolls) {
                    Intent intent = new Intent(this, CollectTollsActivity.class);
                    startActivity(intent);

                    sessionManager.setDriverStatus(Status.FREE);
                    finish();
                    return;
                }

                progress(R.string.processing, R.string.processing_request, false);
                StatusAction statusData = new StatusAction();
                statusData.setStatus(status);
                statusData.setOffer(order.getOrder());


                // onNext moves the screen to WITH_CLIENT on a successful pickup, onError
                // reconciles a same-state rejection, and onComplete closes the order after DONE.
                StatusChange.getInstance(this, actionHandler).setStatus(statusData).subscribe(actionResponse -> {
                    logDebug(actionResponse.toString());
                    progressDismiss();
                    if (actionResponse.getStatus() && status.equals(Status.WITH_CLIENT)) {

                        handleWithClient();
                    }

                }, t -> {
                    logDebug("onError: " + t.getMessage());
                    progressDismiss();

                    // A SYSTEM_APPLICATION_HAS_SAME_STATE code means the server already holds a
                    // state, so checkDriverStatus fetches it and syncs the screen.
                    if (t instanceof TJKException) {
                        Codes code = ((TJKException) t).getCode();
                        if (code != null && code.equals(Codes.SYSTEM_APPLICATION_HAS_SAME_STATE)) {
                            checkDriverStatus();
                        }
                    }
                }, () -> {
                    // After DONE completes: status becomes FREE, the local order record is marked
                    // DONE, and the screen closes without waiting for the record update.
                    logDebug(status.toString());
                    if (status.equals(Status.DONE)) {
                        sessionManager.setDriverStatus(Status.FREE);
                        disposableContainer.add(orderRecordDS.updateMessageAtOrderRecord(order.getOrder(), OrderRecordMessage.DONE)
                                .subscribe(() -> {
                                    Log.i(TAG, "Update Record Successful");
                                }, throwable -> {
                                    Log.e(TAG, "Update Record Error", throwable);
                                }));
                        finish();
                    }
                });

                break;
        }
    }

    /**
     * Moves the screen into the WITH_CLIENT state: frames the destination, optionally launches
     * navigation, updates banner and swipe labels and stops the pickup countdown.
     */
    protected void handleWithClient() {
        if (order != null) {
            if (order.getDestination() != null) {
                zoomOnDriverAnd(order.getDestination());
                if (isForceNavigation && order.getDestination() != null) {
                    openExternalNavigationApp(order.getDestination());
                }
            }
        }


        checkFixedPriceState();

        if (mSwipeViewDriverAction != null) {
            mSwipeViewDriverAction.setRightText(getResources().getString(R.string.Done));
            if (order != null && (order.getPrice() != null && order.getPrice().isFixed())) {
                mSwipeViewDriverAction.setShowLeft(true);
                mSwipeViewDriverAction.setLeftText(getString(R.string.status_cancel_fixed_price_title));
            } else {
                mSwipeViewDriverAction.setShowLeft(false);
            }
        }

        // The pickup deadline no longer applies once the client is aboard.
        cancelCountDownTimers();

        // Status is saved before setupTopBar and recourseStringFor, because both read it from the
        // session.
        sessionManager.setDriverStatus(Status.WITH_CLIENT);
        setupTopBar(sessionManager.getDriverStatus(), 0);
        mSwipeViewDriverAction.setButtonText(recourseStringFor(sessionManager.getDriverStatus()));
        mSwipeViewDriverAction.setButtonTextColor(Color.WHITE);
    }

    /**
     * Asks the server for the current status and applies the WITH_CLIENT transition when that is
     * what it reports; any other status and any error are only logged or ignored.
     */
    private void checkDriverStatus() {

        StatusChange.getInstance(this, actionHandler).getStatus().subscribe(actionResponse -> {

            Data data = actionResponse.getData();
            if (data != null && data.getStatus().equals(Status.WITH_CLIENT)) {

                handleWithClient();
            }

        }, throwable -> logDebug("checkDriverStatus: " + throwable.getMessage()));

    }

    /**
     * Maps known payment type keys to localized labels and returns any other key unchanged;
     * switching on a null String throws NullPointerException.
     */
    private String paymentMethodName(String paymentType) {

        switch (paymentType) {
            case "card_terminal": {
                return getString(R.string.payment_method_card_terminal);
            }

            case "cash": {
                return getString(R.string.payment_method_cash);
            }

            case "credit_card": {
                return getString(R.string.payment_method_credit_card);
            }

            case "mps": {
                return getString(R.string.payment_method_mps);
            }

            case "pos": {
                return getString(R.string.pay_on_site);
            }

            default:
                return paymentType;
        }
    }

    /**
     * Cancels the shared static timer; the field keeps its reference.
     */
    protected void cancelCountDownTimers() {


        if (orderTime != null) {
            orderTime.cancel();
        }

    }

    /**
     * Left button cancels with reason 1, right button with reason 2; see cancelOffer.
     */
    private void showCancelDialog() {
        GarratraDialogFactory.createSimpleDialog(this,
                new GarratraDialogParams.Builder().setActionLeftButton(() -> cancelOffer(1))
                        .setActionRightButton(() -> cancelOffer(2))
                        .setLeftButtonText(getString(R.string.messenger_action_no_client))
                        .setRightButtonText(getString(R.string.messenger_action_technical))
                        .setMessage(getString(R.string.dialog_message_cancel_order))
                        .setTitle(getString(R.string.title_cancel_order))
                        .setCancelableOutside(true)
                        .build())
                .show();
    }

    /**
     * "No" does nothing beyond closing the dialog; "yes" runs cancelFixedPrice.
     */
    private void showCancelFixedPriceDialog() {
        GarratraDialogFactory.createSimpleDialog(this,
                new GarratraDialogParams.Builder().setActionLeftButton(() -> {
                })
                        .setActionRightButton(MapOfferActivity.this::cancelFixedPrice)
                        .setLeftButtonText(getString(R.string.no))
                        .setRightButtonText(getString(R.string.yes))
                        .setMessage(getString(R.string.dialog_cancel_fixed_price))
                        .setTitle(getString(R.string.dialog_cancel_fixed_price_title))
                        .setCancelableOutside(true)
                        .build())
                .show();
    }

    /**
     * Sends ACTION_END_FIXED_PRICE for the order and, on success, drops the price locally and in
     * DriverApp.
     */
    private void cancelFixedPrice() {
        progress(R.string.processing, R.string.processing, false);
        EndFixedPriceAction endFixedPriceActionData = new EndFixedPriceAction();
        endFixedPriceActionData.setOffer(order.getOrder());
        Action action = new Action();
        action.setAction(Actions.ACTION_END_FIXED_PRICE);
        action.setData(endFixedPriceActionData);

        disposableContainer.add(
                actionHandler.sendActionRx(action)
                        .flatMap(actionResponse -> {
                                    // A response with a false status becomes a TJKException
                                    // carrying the message, plus the code when present, so the
                                    // error branch handles both rejections and transport failures.
                                    if (actionResponse.getStatus()) {
                                        return Observable.just(actionResponse);
                                    }

                                    if (actionResponse.getData().getCode() == null) {
                                        return Observable.error(new TJKException(
                                                actionResponse.getData().getMessage()));
                                    } else {
                                        return Observable.error(new TJKException(actionResponse.getData()
                                                .getCode()
                                                .toString(),
                                                actionResponse.getData().getMessage()));
                                    }
                                }
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(actionResponse ->
                                {
                                    // Nulling the price hides the banner through
                                    // checkFixedPriceState, and saving the order to DriverApp
                                    // means later reloads also see no fixed price.
                                    progressDismiss();
                                    mSwipeViewDriverAction.setShowLeft(false);
                                    order.setPrice(null);
                                    checkFixedPriceState();
                                    ((DriverApp) getApplication()).setOrder(order);
                                },
                                error -> {
                                    progressDismiss();
                                    // TJKException shows its own alert; anything else gets a
                                    // generic dialog with the exception message.
                                    if (error instanceof TJKException) {
                                        ((TJKException) error).alert(this);
                                    } else {
                                        new AlertDialog.Builder(this)
                                                .setTitle(getString(R.string.error))
                                                .setMessage(error.getMessage())
                                                .setPositiveButton(getString(R.string.okey),
                                                        (dialog, which) -> dialog.cancel())
                                                .create()
                                                .show();
                                    }
                                })
        );
    }

    // 1 = client did not show up, 2 = technical problem
    private void cancelOffer(int status) {
        // Shows progress, sends the cancellation, records the outcome locally and closes the
        // screen on success.
        progress(R.string.processing, R.string.processing, false);
        StatusAction statusData = new StatusAction();
        statusData.setOffer(order.getOrder());

        // Any reason other than 1 or 2 leaves the status unset.
        switch (status) {
            case 1:
                statusData.setStatus(Status.CLIENT_DID_NOT_SHOWN);
                break;
            case 2:
                statusData.setStatus(Status.TECHNICAL_PROBLEM);
                break;
        }

        Action action = new Action();
        action.setAction(Actions.ACTION_STATUS);

        // ACTION_STATUS is replaced by ACTION_OFFER_CANCEL whenever the offer read back from
        // statusData is non-null.
        if (statusData.getOffer() != null) {
            action.setAction(Actions.ACTION_OFFER_CANCEL);
        }

        action.setData(statusData);

        disposableContainer.add(
                actionHandler.sendActionRx(action)
                        .flatMap(actionResponse -> {
                            if (actionResponse.getStatus()) {
                                return Observable.just(actionResponse);
                            }

                            if (actionResponse.getData().getCode() == null) {
                                return Observable.error(new TJKException(actionResponse.getData().getMessage()));
                            } else {
                                return Observable.error(new TJKException(actionResponse.getData().getCode().toString(),
                                        actionResponse.getData().getMessage()));
                            }

                        })
                        .flatMapCompletable(statusActionResponse -> {
                            // The flatMap above lets only successful responses through, so the
                            // branch depends only on the reason: 2 sets BUSY and records
                            // TECHNICAL_PROBLEM, anything else sets FREE and records NO_CLIENT.
                            if (statusActionResponse.getStatus() && status == 2) {

                                sessionManager.setDriverStatus(Status.BUSY);

                                return orderRecordDS.updateMessageAtOrderRecord(
                                        order.getOrder(), OrderRecordMessage.TECHNICAL_PROBLEM);
                            } else {
                                sessionManager.setDriverStatus(Status.FREE);
                                return orderRecordDS.updateMessageAtOrderRecord(order.getOrder(),
                                        OrderRecordMessage.NO_CLIENT);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> {
                                    // Completion closes the screen; on error the screen stays open
                                    // after the alert.
                                    progressDismiss();
                                    finish();
                                },
                                e -> {
                                    progressDismiss();
                                    if (e instanceof TJKException) {
                                        ((TJKException) e).alert(this);
                                    } else {
                                        new AlertDialog.Builder(this)
                                                .setTitle(getString(R.string.error))
                                                .setMessage(e.getMessage())
                                                .setPositiveButton(getString(R.string.okey),
                                                        (dialog, which) -> dialog.cancel())
                                                .create()
                                                .show();
                                    }
                                })
        );
    }

    /**
     * Labels for the three active statuses; any other status is shown by its enum name.
     */
    public String recourseStringFor(Status status) {
        switch (status) {
            case UNDERWAY:
                return getString(R.string.underway);
            case WITH_CLIENT:
                return getString(R.string.WITH_CLIENT);
            case DONE:
                return getString(R.string.Done);
            default:
                return status.toString();
        }
    }

    /**
     * While disconnected the swipe control shows the no-connection text in place of its actions.
     */
    @Subscribe
    public void disconnected(DisconnectEvent disconnectEvent) {
        mSwipeViewDriverAction.setNotAvailableText(getResources().getString(R.string.title_activity_no_connection));
        mSwipeViewDriverAction.setShoNotAvailable(true);
    }

    @Subscribe
    public void reconnected(ReconnectEvent reconnectEvent) {
        // Restores the swipe actions once the connection returns.
        mSwipeViewDriverAction.setShoNotAvailable(false);
    }

    /**
     * When session data arrives, the screen closes if the stored status is FREE, DONE or BUSY.
     */
    @Subscribe
    public void sessionData(SessionDataEvent sessionDataEvent) {
        switch (sessionManager.getDriverStatus()) {
            case FREE:
            case DONE:
            case BUSY:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String forceNavKey = getString(R.string.pref_force_navigation);

        // Only the force navigation key is handled, compared ignoring case, with false as the
        // default.
        if (key.equalsIgnoreCase(forceNavKey)) {
            isForceNavigation = sharedPreferences.getBoolean(forceNavKey, false);
        }
    }

    /**
     * Pickup countdown; holds the activity weakly so the static timer does not keep a destroyed
     * activity in memory, and skips updates once it is gone.
     */
    private static class OrderTimeCount extends CountDownTimer {

        WeakReference<MapOfferActivity> mOfferActivityWeakReference;

        /**
         * The duration passed in already includes the 15 minute grace added in onCreate.
         */
        public OrderTimeCount(MapOfferActivity orderActivity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mOfferActivityWeakReference = new WeakReference<>(orderActivity);
        }

        private OrderTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole minutes left, truncated, so 24 minutes 59 seconds gives 24.
            long minuti = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
            if (mOfferActivityWeakReference.get() != null) {
                MapOfferActivity mapOfferActivity = mOfferActivityWeakReference.get();
                // Above 15 the promise still runs: the top bar refreshes and the button shows
                // minuti - 15 in green, so with a 600 second promise the first tick shows 9.
                if (minuti > 15) {

                    mapOfferActivity.setupTopBar(
                            mapOfferActivity.sessionManager.getDriverStatus(),
                            minuti - 15);


                    mapOfferActivity.mSwipeViewDriverAction.setButtonTextColor(Color.GREEN);

                } else if (minuti == 15) {
                    // At 15 the promise has just expired: yellow, and the activity is relaunched
                    // with EXTRA_JUST_WAKE_UP so an existing instance reached through onNewIntent
                    // returns early.
                    mapOfferActivity.setupTopBar(mapOfferActivity.sessionManager.getDriverStatus(), 0);
                    mapOfferActivity.mSwipeViewDriverAction.setButtonTextColor(Color.YELLOW);
                    Intent mapOferIntent = new Intent();
                    mapOferIntent.putExtra(EXTRA_JUST_WAKE_UP, true);
                    mapOferIntent.setClass(mapOfferActivity, MapOfferActivity.class);
                    mapOfferActivity.startActivity(mapOferIntent);

                } else {
                    // Below 15 the driver is over the promised time, shown in red.
                    if (mapOfferActivity.mSwipeViewDriverAction != null) {
                        mapOfferActivity.mSwipeViewDriverAction.setButtonTextColor(Color.RED);
                    }
                }

                // Math.abs shows minutes left during the promise and minutes of overtime after it,
                // so minuti 12 displays 3.
                if (mapOfferActivity.mSwipeViewDriverAction != null) {
                    mapOfferActivity.mSwipeViewDriverAction.setButtonText(Long.toString(Math.abs(minuti - 15)));
                }
            }
        }

        /**
         * Runs once the grace period has also passed: the button resets to "0" in white and the
         * top bar refreshes.
         */
        @Override
        public void onFinish() {

            if (mOfferActivityWeakReference.get() != null) {
                MapOfferActivity mapOfferActivity = mOfferActivityWeakReference.get();
                if (mapOfferActivity.mSwipeViewDriverAction != null) {
                    mapOfferActivity.mSwipeViewDriverAction.setButtonText("0");
                    mapOfferActivity.mSwipeViewDriverAction.setButtonTextColor(Color.WHITE);
                }
                mapOfferActivity.setupTopBar(mapOfferActivity.sessionManager.getDriverStatus(), 0);
            }
        }
    }
}
