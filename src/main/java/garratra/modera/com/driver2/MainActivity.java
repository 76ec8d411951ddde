/*
 * Starts the driver's session and routes everything the socket and network report. Without a
 * stored user hash, onCreate hands off to LoginActivity. With one, it sets up the drawer, binds
 * TaxiService, and subscribes to the socket, network, positioning and sunset streams, all held in
 * one CompositeDisposable that onDestroy clears. onSocketEvent sends each socket event to the
 * order, cancel, ban, logout or connection handler, which update SessionManager, post bus events
 * and start other screens. Static flags pass state to other classes, and onDestroy sets
 * isFinishing before unbinding the service.
 */
package garratra.modera.com.driver2;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.bus.event.DisconnectEvent;
import garratra.modera.com.driver2.bus.event.LogoutEvent;
import garratra.modera.com.driver2.bus.event.NetworkState;
import garratra.modera.com.driver2.bus.event.OrderCancelEvent;
import garratra.modera.com.driver2.bus.event.OrderEvent;
import garratra.modera.com.driver2.bus.event.ReconnectEvent;
import garratra.modera.com.driver2.bus.event.SessionDataEvent;
import garratra.modera.com.driver2.bus.event.session.SessionEvent;
import garratra.modera.com.driver2.database.dao.DriverActionDataSourse;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.fragments.ConfirmedOrdersFragment;
import garratra.modera.com.driver2.fragments.DriverInfoFragment;
import garratra.modera.com.driver2.fragments.DriverMapFragment;
import garratra.modera.com.driver2.fragments.FreeCarsFragment;
import garratra.modera.com.driver2.fragments.MessageFragment;
import garratra.modera.com.driver2.fragments.PaymentReportDetailFragment;
import garratra.modera.com.driver2.fragments.PaymentReportFragment;
import garratra.modera.com.driver2.fragments.PitCardValidateFragment;
import garratra.modera.com.driver2.fragments.ReportFragment;
import garratra.modera.com.driver2.fragments.SettingsFragment;
import garratra.modera.com.driver2.fragments.TimeOrdersFragment;
import garratra.modera.com.driver2.fragments.ZonesFragment;
import garratra.modera.com.driver2.network.SunsetService;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.network.obj.PaymentReport;
import garratra.modera.com.driver2.service.Exception.TJKException;
import garratra.modera.com.driver2.service.TaxiFunctions;
import garratra.modera.com.driver2.service.TaxiService;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Alarm;
import garratra.modera.com.driver2.service.handler.Codes;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.service.handler.action.Config;
import garratra.modera.com.driver2.service.handler.action.Data;
import garratra.modera.com.driver2.service.handler.event.BanDriver;
import garratra.modera.com.driver2.service.handler.event.CancelOrder;
import garratra.modera.com.driver2.service.handler.event.CreateOrder;
import garratra.modera.com.driver2.service.handler.event.ForceLogout;
import garratra.modera.com.driver2.service.handler.event.LogoutDriver;
import garratra.modera.com.driver2.service.handler.event.PaymentMethodsUpdated;
import garratra.modera.com.driver2.service.handler.event.SessionData;
import garratra.modera.com.driver2.service.handler.event.TJKEvent;
import garratra.modera.com.driver2.service.handler.event.connection.Connected;
import garratra.modera.com.driver2.service.handler.event.connection.Disconnected;
import garratra.modera.com.driver2.service.handler.event.connection.Reconnected;
import garratra.modera.com.driver2.service.rx.NetworkEvent;
import garratra.modera.com.driver2.service.rx.StatusChange;
import garratra.modera.com.driver2.service.timer.OrderTimer;
import garratra.modera.com.driver2.ui.NoConnectionDialogFragment;
import garratra.modera.com.driver2.utils.SessionManager;
import garratra.modera.com.driver2.utils.location.GarratraLocationManager;

/**
 * Launcher and hub. Without a session it opens LoginActivity; with one it checks the session,
 * binds TaxiService, hosts the drawer screens in content_frame and turns the socket's pushes into
 * screens and bus events.
 */
public class MainActivity extends BaseActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        DriverMapFragment.OnFragmentInteractionListener,
        PaymentReportFragment.OnFragmentInteractionListener,
        NoConnectionDialogFragment.NoConnectionCountdownListener {

    /**
     * Read by DriverMapFragment on resume: true while the socket is disconnected.
     */
    public static boolean showDisabled;
    /**
     * Read by TaxiService.onUnbind: it stops itself and the process only when this activity is
     * finishing for good, not when it hands over to LoginActivity.
     */
    public static boolean isFinishing;
    /**
     * Reset to true on every create and set to false only by openLogin.
     */
    public static boolean isNotRareLoginCase = true;

    /**
     * Tag under which the no-connection dialog is added, so reconnected can find and remove it.
     */
    private static final String TAG_NO_CONNECTION = "no_connection_dialog";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;

    @Inject
    ActionHandler actionHandler;
    @Inject
    public SocketHandler socketHandler;
    @Inject
    SessionManager sessionManager;
    @Inject
    MediaPlayer mediaPlayer;
    @Inject
    Gson gson;
    @Inject
    BusProvider.AndroidBus bus;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    @Inject
    SunsetService mSunsetService;
    @Inject
    OrderRecordDataSource orderRecordDS;
    @Inject
    DriverActionDataSourse driverActionDS;
    @Inject
    GarratraLocationManager mGarratraLocationManager;

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Unbinder unbinder;
    private CompositeDisposable disposableContainer;
    /**
     * Kept outside disposableContainer so reconnected can cancel just this timer; non-null and not
     * disposed means a countdown is pending.
     */
    private Disposable noConnectionTimer;
    /**
     * Only the latest offer's timer is kept; it is replaced on each new order and cancelled when
     * an order is cancelled.
     */
    private OrderTimer orderTimer;
    /**
     * Holds bindService's result, so onDestroy unbinds only a binding that was made, not after the
     * early return to login.
     */
    private boolean serviceBound;
    /**
     * Once set, later logout pushes are ignored; it is never reset because the activity finishes.
     */
    private boolean loggingOut;
    private DriverApp driverApp;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is stored on the application so other screens reach the service through
            // DriverApp.
            driverApp.setService((TaxiFunctions) service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared when the service connection drops, so no stale binder is used through
            // DriverApp.
            driverApp.setService(null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        driverApp = (DriverApp) getApplicationContext();
        DriverApp.getBaseComponent().inject(this);
        // The static flags outlive activity instances, so each new instance resets what an earlier
        // one may have left.
        isFinishing = false;
        isNotRareLoginCase = true;
        // Created before the early return so onDestroy can always clear it.
        disposableContainer = new CompositeDisposable();

        // No stored hash: the rest of setup is skipped, leaving unbinder null and serviceBound
        // false, which onDestroy checks.
        if (sessionManager.getUserHash() == null) {
            openLogin();
            return;
        }

        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Bind-only: TaxiService's onBind starts the location timer and the foreground
        // notification.
        Intent serviceIntent = new Intent(this, TaxiService.class);
        driverApp.setServiceIntent(serviceIntent);
        // A false result means the service was not bound and must not be unbound.
        serviceBound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        // The location manager starts with the activity once location may be read.
        disposableContainer.add(new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) getLifecycle().addObserver(mGarratraLocationManager);
                }, throwable -> Log.e(TAG, "permission", throwable)));
        // The listeners are subscribed before checkSession, which is the last request started
        // here.
        listenSocket();
        listenNetwork();
        listenPositioning();
        requestSunset();
        checkSession();
        // Stored driver actions go out as offer_app_status from here on.
        new Alarm().setAlarm(this);

        if (savedInstanceState == null) {
            // Only on first creation is the first drawer item selected; after recreation the
            // fragment manager restores content_frame itself.
            onNavigationItemSelected(navigationView.getMenu().getItem(0));
        }
    }

    @Override
    protected void onDestroy() {
        // TaxiService reads this while unbinding.
        isFinishing = isFinishing();
        super.onDestroy();
        disposableContainer.clear();
        if (noConnectionTimer != null) noConnectionTimer.dispose();
        // unbinder is set only when full setup ran, so socket listeners are removed only when they
        // were added.
        if (unbinder != null) {
            unbinder.unbind();
            socketHandler.removeListeners();
        }
        if (serviceBound) {
            // Unbinding comes after isFinishing has been assigned above, so the service sees the
            // current value.
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    public void onBackPressed() {
        // drawerLayout is null when onCreate went straight to login.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    SessionManager getSessionManager() {
        return sessionManager;
    }

    @Override
    ActionHandler provideActionHandler() {
        return actionHandler;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.nav_messages:
                fragment = new MessageFragment();
                break;
            case R.id.nav_report:
                fragment = new ReportFragment();
                break;
            case R.id.nav_payment_report:
                fragment = PaymentReportFragment.newInstance();
                break;
            case R.id.nav_settings:
                fragment = new SettingsFragment();
                break;
            case R.id.nav_zones:
                fragment = new ZonesFragment();
                break;
            case R.id.nav_free_cars:
                fragment = FreeCarsFragment.newInstance();
                break;
            case R.id.nav_time_orders:
                fragment = TimeOrdersFragment.newInstance();
                break;
            case R.id.nav_confirmed_orders:
                fragment = ConfirmedOrdersFragment.newInstance();
                break;
            case R.id.nav_driver_info:
                fragment = DriverInfoFragment.newInstance();
                break;
            case R.id.nav_pit_card:
                fragment = PitCardValidateFragment.newInstance();
                break;
            default:
                // Any id not listed here falls back to the map screen.
                fragment = new DriverMapFragment();
                break;
        }
        item.setChecked(true);
        toolbar.setTitle(item.getTitle());
        // No back stack entry, so Back from a drawer screen leaves the activity instead of
        // returning to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void navigationFabClicked() {
        startActivity(new Intent(this, AddressSearchActivity.class));
    }

    @Override
    public void openSettings() {
        // Settings is reached by menu position 4, so reordering the drawer menu changes what this
        // opens.
        onNavigationItemSelected(navigationView.getMenu().getItem(4));
    }

    @Override
    public void onDaySelected(PaymentReport paymentReport) {
        // Added to the back stack so Back returns from the detail to the report list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, PaymentReportDetailFragment.newInstance(paymentReport))
                .addToBackStack(null)
                .commit();
    }

    /**
     * The no-connection countdown ran out while still disconnected.
     */
    @Override
    public void countDownFinish() {
        startActivity(new Intent(this, NoConnectionActivity.class));
    }

    /**
     * Asks the server for the session (check_session), stores the status and config it reports
     * and posts SessionEvent, which LoginActivity waits for.
     */
    private void checkSession() {
        disposableContainer.add(StatusChange.getInstance(this, actionHandler).getStatus()
                .subscribe(response -> {
                    // Session data is stored before the ban check and the bus posts, so listeners
                    // read the new status and config.
                    onSessionData(response.getData());
                    // Ban seconds in the session reply take the same path as a ban push.
                    if (response.getData() != null && response.getData().getBanSeconds() != null) {
                        onBan(response.getData().getBanSeconds());
                    }
                    bus.post(new SessionEvent(response.getStatus(), response));
                    bus.post(new SessionDataEvent());
                }, throwable -> {
                    logDebug("checkSession: " + throwable.getMessage());
                    // Only an invalid hash forces login; other failures are only logged.
                    if (throwable instanceof TJKException
                            && Codes.INVALID_HASH.equals(((TJKException) throwable).getCode())) {
                        openLogin();
                    }
                }));
    }

    private void onSessionData(Data data) {
        // Null data leaves stored values as they are. When data is present its config is read
        // without a null check.
        if (data == null) return;
        if (data.getStatus() != null) sessionManager.setDriverStatus(data.getStatus());
        Config config = data.getConfig();
        sessionManager.saveConfig(config);
        sessionManager.saveHasSingleBrandSwitcher(config.isHasSingleBrandSwitcher());
        sessionManager.saveSingleBrandStatus(config.isSingleBrandStatus());
    }

    private void listenSocket() {
        // Events are handled on the main thread because handlers start activities and post to the
        // bus.
        disposableContainer.add(socketHandler.socketObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSocketEvent, throwable -> Log.e(TAG, "socket", throwable)));
    }

    private void onSocketEvent(TJKEvent event) {
        logDebug("socket event: " + event.getClass().getSimpleName());
        if (event instanceof CreateOrder) {
            orderCreated(((CreateOrder) event).order());
        } else if (event instanceof CancelOrder) {
            orderCanceled(((CancelOrder) event).order());
        } else if (event instanceof PaymentMethodsUpdated) {
            // Only the order held in memory is updated; with no current order the push is dropped.
            Order order = driverApp.getOrder();
            if (order != null) {
                order.setPaymentMethods(((PaymentMethodsUpdated) event).getPaymentMethods());
            }
        } else if (event instanceof BanDriver) {
            onBan(((BanDriver) event).getSeconds());
        } else if (event instanceof ForceLogout || event instanceof LogoutDriver) {
            logout();
        } else if (event instanceof Disconnected) {
            disconnected();
        } else if (event instanceof Reconnected || event instanceof Connected) {
            reconnected();
        } else if (event instanceof SessionData) {
            // SocketHandler has already stored the status and follows with BanDriver for a ban.
            onSessionData(event.getData());
            bus.post(new SessionDataEvent());
        }
    }

    private void orderCreated(Order order) {
        // The order is kept in memory and as JSON in SessionManager with the offered flag, and
        // OfferActivity receives the same JSON.
        driverApp.setOrder(order);
        String orderJson = gson.toJson(order);
        sessionManager.setOffered();
        sessionManager.setOfferData(orderJson);
        bus.post(new OrderEvent(order));
        // A previous offer's timer is cancelled before the new one starts, so only one runs. A
        // timeout of 30 gives 30000 ms, ticking every 1000 ms.
        if (orderTimer != null) orderTimer.cancel();
        orderTimer = new OrderTimer(TimeUnit.SECONDS.toMillis(order.getTimeout()),
                TimeUnit.SECONDS.toMillis(1), this);
        orderTimer.start();
        Intent intent = new Intent(this, OfferActivity.class);
        intent.putExtra(OfferActivity.ORDER_DATA, orderJson);
        startActivity(intent);
    }

    /**
     * The offer or ride screen still open gets "finish", the cancel notice opens, and the session
     * is asked again for the status the server has now.
     */
    private void orderCanceled(Order order) {
        // An offer counts as open when one was offered and something is in front of this activity,
        // which is then not resumed.
        boolean offerOpen = sessionManager.getOffered()
                && !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        bus.post(new OrderCancelEvent(order));
        if (orderTimer != null) orderTimer.cancel();
        // A running MapOfferActivity takes precedence. Otherwise OfferActivity gets the request
        // only when an offer is open, and with neither no screen is told to finish.
        Class<?> screen = MapOfferActivity.isRunning ? MapOfferActivity.class
                : offerOpen ? OfferActivity.class : null;
        if (screen != null) {
            Intent finish = new Intent(this, screen);
            finish.putExtra("finish", true);
            // The flags deliver the "finish" extra to the existing instance instead of creating a
            // new one.
            finish.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(finish);
        }
        startActivity(new Intent(this, OrderCanceledNotification.class));
        // The session is asked again so the stored status follows the server after the cancel.
        checkSession();
    }

    /**
     * More than 5 seconds is a ban (SessionManager.hasBan): its start and length are stored as
     * DriverMapFragment reads them and BanActivity counts it down. Less, or -1 for unban, ends a
     * running ban: BanActivity closes, and DriverMapFragment sets BUSY on resume.
     */
    private void onBan(int seconds) {
        // The seconds are saved first because hasBan reads them.
        sessionManager.saveBan(seconds);
        if (sessionManager.hasBan()) {
            // Start is stored in epoch seconds, the unit BanActivity compares against.
            sessionManager.setDriverBanStartTime(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
            sessionManager.setDriverBanDuration(seconds);
            sessionManager.setDriverStatus(Status.BAN);
            Intent intent = new Intent(this, BanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra(BanActivity.EXTRA_BAN_SECONDS, seconds);
            startActivity(intent);
        } else if (sessionManager.getDriverStatus() == Status.BAN) {
            // An unban during BAN sets the duration to 0, so start plus 0 is in the past and
            // BanActivity's preference listener closes it on this write; the status itself is left
            // for DriverMapFragment.
            sessionManager.setDriverBanDuration(0);
        }
    }

    /**
     * Ends the session at the server (logout) and locally: LogoutEvent lets TaxiService log out,
     * and LoginActivity shows.
     */
    private void logout() {
        // Both logout event types, and repeats of either, end up here; only the first sends the
        // request.
        if (loggingOut) return;
        loggingOut = true;
        LogoutEvent logoutEvent = new LogoutEvent(sessionManager.getUserHash());
        // The reply is only logged. endSession runs on error or on completion, so the local
        // session ends even when the server call fails.
        disposableContainer.add(actionHandler.sendActionRx(logoutEvent.toAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> logDebug("logout: " + response.getStatus()),
                        throwable -> endSession(logoutEvent),
                        () -> endSession(logoutEvent)));
    }

    private void endSession(LogoutEvent logoutEvent) {
        // The alarm is cancelled first so stored actions stop going out, then the socket closes
        // and login opens before LogoutEvent is posted.
        new Alarm().cancelAlarm(this);
        socketHandler.disconnectSocket();
        openLogin();
        bus.post(logoutEvent);
    }

    /**
     * The rare login case: TaxiService is unbound without stopping the process.
     */
    private void openLogin() {
        // If the activity is already finishing, a second caller such as an invalid hash and an
        // unauthorised network state together does not open login twice.
        if (isFinishing()) return;
        isNotRareLoginCase = false;
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void listenNetwork() {
        disposableContainer.add(NetworkEvent.getInstance().getNetworkEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    // NO_INTERNET is handled like a socket disconnect, and other states are
                    // ignored; reconnection comes only from socket events.
                    if (state == NetworkState.NO_INTERNET) {
                        disconnected();
                    } else if (state == NetworkState.UNAUTHORISED) {
                        openLogin();
                    }
                }, throwable -> Log.e(TAG, "network", throwable)));
    }

    /**
     * A disconnection longer than the config's timeout shows NoConnectionDialogFragment's
     * countdown, which ends in NoConnectionActivity.
     */
    private void disconnected() {
        // The flag and event are set on every disconnect, even repeated ones, but only one timer
        // runs.
        showDisabled = true;
        bus.post(new DisconnectEvent());
        // A pending timer is not restarted, so the delay counts from the first disconnect.
        if (noConnectionTimer != null && !noConnectionTimer.isDisposed()) return;
        // The timeout is used as seconds: with 30, the dialog appears 30 s after the first
        // disconnect unless the connection comes back.
        int timeout = sessionManager.getConfigFile().getTaxiConnection().getTimeout();
        int countdown = sessionManager.getConfigFile().getTaxiConnection().getCountdown();
        // commitAllowingStateLoss lets the dialog be added even when the timer fires after the
        // activity saved its state.
        noConnectionTimer = Observable.timer(timeout, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> getSupportFragmentManager().beginTransaction()
                        .add(NoConnectionDialogFragment.newInstance(countdown), TAG_NO_CONNECTION)
                        .commitAllowingStateLoss());
    }

    private void reconnected() {
        showDisabled = false;
        bus.post(new ReconnectEvent());
        // Disposing cancels a dialog not yet shown; one already shown is removed below.
        if (noConnectionTimer != null) noConnectionTimer.dispose();
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(TAG_NO_CONNECTION);
        if (dialog != null) {
            getSupportFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
        }
    }

    /**
     * Mocked or unavailable positioning opens NoPositioningActivity, which closes itself when a
     * real location is back.
     */
    private void listenPositioning() {
        // combineLatest emits only after both streams have emitted once. The result is true when
        // location is mocked or unavailable, and distinctUntilChanged reacts only when that value
        // changes.
        disposableContainer.add(Flowable
                .combineLatest(
                        mGarratraLocationManager.getMockStatusListener(false),
                        mGarratraLocationManager.getLocationAvailabilityListener(true),
                        (mockStatus, available) -> mockStatus || !available)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noPositioning -> {
                    if (noPositioning) {
                        // Only opening happens here; closing is left to NoPositioningActivity.
                        startActivity(new Intent(this, NoPositioningActivity.class));
                    }
                }, throwable -> Log.e(TAG, "positioning", throwable)));
    }

    /**
     * Sunrise and sunset at the driver's next location, kept for the maps' automatic night mode.
     */
    private void requestSunset() {
        // Runs once per create with the location current at that time. Failures are only logged
        // and the stored times stay as they were.
        disposableContainer.add(mGarratraLocationManager.getLastLocation()
                .observeOn(Schedulers.io())
                .flatMapObservable(location -> mSunsetService.getSunset(location.getLatitude(), location.getLongitude()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    sessionManager.setSunrise(result.getResults().getSunrise());
                    sessionManager.setSunset(result.getResults().getSunset());
                }, throwable -> Log.e(TAG, "sunset", throwable)));
    }
}
