/*
 * Shows the app's preference screen and turns each changed setting into work: a new language, a
 * remembered login entry, a discovery time, or a single-brand choice sent to the server through
 * ActionHandler. onCreate first builds the preference tree through the superclass. It then fills
 * the save-username switch and the brand list from SessionManager, and hides entries that must not
 * show. Changes arrive at onSharedPreferenceChanged through a listener on the default
 * SharedPreferences, which dispatches by key to one handler per setting. Rx subscriptions started
 * by the handlers are kept in disposableContainer and cleared in onDestroy, and a progress dialog
 * covers the brand request while it runs.
 */
package garratra.modera.com.driver2.fragments;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.navigation.NavigationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.MainActivity;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.service.handler.action.DiscoveryTime;
import garratra.modera.com.driver2.service.handler.action.MultiBrandAcceptAction;
import garratra.modera.com.driver2.service.rx.DiscoveryTimeChange;
import garratra.modera.com.driver2.utils.SessionManager;

/**
 * Settings Fragment
 */
public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    static public String PREF_CAR_PLATE_NUMBER_ARRAY = "pref_car_plate_number_array";
    static public String PREF_USERNAME_ARRAY = "pref_username_array";
    /**
     * Holds the subscriptions from handleDiscoveryTimeChange and handleMultiBrandOrder, so
     * onDestroy can cancel any that are still running.
     */
    CompositeDisposable disposableContainer;
    @Inject
    ActionHandler mActionHandler;
    @Inject
    SessionManager mSessionManager;
    /**
     * Only the most recent dialog from progress() is kept here, so progressDismiss can close that
     * one alone.
     */
    protected ProgressDialog mDialog;
    /**
     * The app's default SharedPreferences; it is set in onCreatePreferences and again in onCreate,
     * both times from the same context.
     */
    SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate calls onCreatePreferences, so the preference tree from
        // R.xml.settings exists only after this line, and every findPreference call below depends
        // on it.
        super.onCreate(savedInstanceState);
        DriverApp driverApp = (DriverApp) getActivity().getApplication();
        // Fills mActionHandler and mSessionManager; this must run before the SessionManager reads
        // that follow.
        DriverApp.getBaseComponent().inject(this);
        disposableContainer = new CompositeDisposable();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        String driverName = mSessionManager.getPrefSecuredUsername();
        // The car number is uppercased here and in handleSaveUsernameChange, so the stored entry
        // and this lookup build the same string.
        String carNumber = mSessionManager.getPrefSecuredCarnumber().toUpperCase();
        SwitchPreferenceCompat preference = (SwitchPreferenceCompat) findPreference(getContext().getString(R.string.pref_save_username));
        // setChecked persists to the same preferences this fragment listens to, so a value that
        // differs from the stored one can also reach onSharedPreferenceChanged.
        preference.setChecked(doesUserNamesContain(driverName, carNumber));
        PreferenceScreen screen = getPreferenceScreen();
        // The discovery-time entry is always taken off the screen, so handleDiscoveryTimeChange
        // runs only when that key is written from somewhere other than this screen.
        screen.removePreference(getPreferenceManager().findPreference(getString(R.string.pref_key_discovery_time)));
        Preference multibrandPreference = getPreferenceManager().findPreference(getString(R.string.pref_take_multibrand));
        // The brand list stays only for sessions that have a single-brand switcher.
        if(!mSessionManager.hasSingleBrandSwitcher()) {
            screen.removePreference(multibrandPreference);
        }
        else {
            boolean single = mSessionManager.isTakingSingleBrand();
            ListPreference pref = (ListPreference)multibrandPreference;

            String[] labels = getResources().getStringArray(R.array.multiple_brands_values);
            // Index 1 is chosen when single-brand is on and index 0 otherwise;
            // handleMultiBrandOrder parses the stored value and treats 1 as single-brand, so these
            // entries and that test go together.
            pref.setValue(single ? labels[1] : labels[0]);
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        addPreferencesFromResource(R.xml.settings);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Registered here during the superclass onCreate, so the listener is live before onCreate
        // sets the switch and list values.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again what onPause removed; registering a listener twice keeps one.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered while paused, so edits made while the screen is in the background do not
        // run the handlers.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Does nothing when no dialog was shown or it is already closed, so the brand request can call
     * it both on success and on termination.
     */
    public void progressDismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void progress(int titleRes, int messageRes, boolean showCancel) {
        // The dialog is indeterminate, and showCancel sets whether the user can cancel it; each
        // call replaces mDialog, so an earlier dialog still open is no longer reachable by
        // progressDismiss.
        mDialog = ProgressDialog.show(getActivity(), getString(titleRes), getString(messageRes), true, showCancel);
        mDialog.show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Looked up before the attach check; only the save-username branch uses it, casting it to
        // a switch.
        Preference connectionPref = findPreference(key);

        // getString and the handlers need an attached activity, so a change that arrives after
        // detach is ignored.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        // A key that matches none of the four branches is ignored.
        if (key.equals(getString(R.string.pref_key_discovery_time))) {

            handleDiscoveryTimeChange(sharedPreferences, key);

        } else if (key.equals(getString(R.string.pref_app_language))) {

            handleLanguageChange(sharedPreferences, key);

        } else if (key.equals(getString(R.string.pref_save_username))) {

            // The switch's new state decides whether the current login entry is added or removed.
            boolean save = ((SwitchPreferenceCompat)connectionPref).isChecked();
            handleSaveUsernameChange(save);

        } else if (key.equals(getString(R.string.pref_take_multibrand))) {

            handleMultiBrandOrder(sharedPreferences, key);

        }
    }

    protected void handleDiscoveryTimeChange(SharedPreferences sharedPreferences, String key) {
        final DiscoveryTime timeOption = new DiscoveryTime();
        // A missing key falls back to "8"; a stored value that is not an integer makes parseInt
        // throw here, before any request is sent.
        timeOption.setTime(Integer.parseInt(sharedPreferences.getString(key, "8")));
        // The request runs on the io scheduler; a success needs no UI work, and only errors are
        // logged.
        this.disposableContainer.add(DiscoveryTimeChange.getInstance(getActivity(), mActionHandler).setDiscoveryThreshold(timeOption).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
            subscribe(actionResponse -> {

            }, error -> Log.e("DiscoveryTime", error.getMessage(), error)));
    }

    protected void handleMultiBrandOrder(SharedPreferences sharedPreferences, String key) {
        // Example: a stored "1" gives value 1, so acceptSingleBrand is true and, on success,
        // SessionManager records single-brand; "0" or a missing key records the other choice.
        final int value = Integer.parseInt(sharedPreferences.getString(key, "0"));
        final MultiBrandAcceptAction action = new MultiBrandAcceptAction();
        action.setAcceptSingleBrand(value == 1);
        final Action request = new Action();
        request.setAction(Actions.ACCEPT_SINGLE_BRAND_ONLY);
        request.setData(action);

        // The user cannot cancel this dialog; it closes only through progressDismiss.
        progress(R.string.processing, R.string.processing_request, false);
        disposableContainer.add(mActionHandler.sendActionRx(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    progressDismiss();
                })
                .subscribe(response -> {
                    if(response.getStatus()) {
                        // The local flag is updated only after the server accepts, so a refused or
                        // failed request leaves the session state as it was.
                        mSessionManager.saveSingleBrandStatus(value == 1);
                        progressDismiss();
                    }
                }, error -> {
                    Log.e("SettingsFragment", error.getMessage(), error);
                }));
    }

    protected void handleLanguageChange(SharedPreferences sharedPreferences, String key) {
        // Falls back to "en" when the key is absent.
        String lang = sharedPreferences.getString(key, "en");
        setLocale(new Locale(lang));
        Status status = mSessionManager.getDriverStatus();
        Toolbar toolbar = ((MainActivity) getActivity()).getToolbar();
        // Only FREE and BUSY get a new title; other statuses keep the current toolbar title.
        if (toolbar != null && status != null) {
            switch (status) {
                case FREE:
                    toolbar.setTitle(R.string.status_free_title);
                    break;
                case BUSY:
                    toolbar.setTitle(R.string.status_busy_title);
                    break;
                default:
                    break;
            }
        }
        // Reconnects the socket held by MainActivity after the locale change; the cast requires
        // the host to be a MainActivity.
        restartSocket();
    }

    void handleSaveUsernameChange(boolean pref) {
        String driverName = mSessionManager.getPrefSecuredUsername();
        String carNumber = mSessionManager.getPrefSecuredCarnumber().toUpperCase();

        // A null set means nothing is stored yet, so a new set is started.
        Set<String> userNames = mSessionManager.getUserNames();

        if (userNames == null) {
            userNames = new HashSet<String>();
        }

        // Adding an entry already present, or removing one that is absent, leaves the set
        // unchanged, so repeated toggles create no duplicates.
        if (pref) {
            userNames.add(generateSetEntry(driverName, carNumber));
        } else {
            userNames.remove(generateSetEntry(driverName, carNumber));
        }

        mSessionManager.saveUsernames(userNames);
    }

    private String generateSetEntry(String driverName, String carNumber) {
        // Example: driver "driver1" with car "ab12" gives "driver1 # AB12" once the caller has
        // uppercased the car number.
        return driverName + " # " + carNumber;
    }

    /**
     * Applies the locale to the process default and to this fragment's Resources, then rebuilds
     * the views whose text was already loaded: the screen is swapped for a new SettingsFragment in
     * content_frame, and the navigation menu is inflated again.
     */
    public void setLocale(Locale locale) {
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // commit only schedules the swap, so this fragment stays attached for the toolbar and
        // socket work that handleLanguageChange does next.
        transaction.replace(R.id.content_frame, new SettingsFragment());
        transaction.commit();
        NavigationView navigationView = (NavigationView) getActivity().findViewById(R.id.nav_view);
        navigationView.getMenu().clear(); //clear old inflated items.
        navigationView.inflateMenu(R.menu.activity_main_drawer); //inflate new items.
        // Checks the menu item at index 4 again, since inflating the menu anew drops the previous
        // checked state.
        navigationView.getMenu().getItem(4).setChecked(true);
    }

    private boolean doesUserNamesContain(String driverName, String carNumber) {
        Set<String> userNames = mSessionManager.getUserNames();
        // Null means no entries are saved, so the switch starts off.
        return userNames != null && userNames.contains(generateSetEntry(driverName, carNumber));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Also unregistered in onPause; removing a listener that is not registered has no effect.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every pending request, so no callback touches the dialog or
        // SessionManager after the fragment is destroyed; the container itself stays usable.
        disposableContainer.clear();
    }

    protected void restartSocket() {
        ((MainActivity)getActivity()).socketHandler.reConnectSocket();
    }

}
