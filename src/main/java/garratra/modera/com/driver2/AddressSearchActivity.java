/*
 * Lets the driver pick a destination in a hosted search fragment and hands it to an outside
 * navigation app. The fragment calls OnAddressSelected with the chosen prediction. The activity
 * builds a Waze or Google navigation URI from the preference in SessionManager, starts it, and
 * then finishes.
 */
package garratra.modera.com.driver2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import javax.inject.Inject;

import garratra.modera.com.driver2.fragments.AddressSearchFragment;
import garratra.modera.com.driver2.utils.SessionManager;

/**
 * Destination search for an order without one: hosts AddressSearchFragment and starts the
 * driver's navigation app (Waze when the preference is 0, otherwise Google) to the chosen address.
 */
public class AddressSearchActivity extends AppCompatActivity implements AddressSearchFragment.OnFragmentInteractionListener {

    @Inject
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        // Injection runs before anything reads sessionManager; OnAddressSelected depends on the
        // field being set by the time the fragment calls back.
        DriverApp.getBaseComponent().inject(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, AddressSearchFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void OnAddressSelected(AutocompletePrediction item) {
        // Any preference value other than 0 means Google navigation.
        boolean isWazeNavApp = sessionManager.getPrefNavigationApp() == 0;
        // getFullText(null) returns the text without styling spans, and Uri.encode escapes it so
        // the whole address stays one query value, e.g. "Main St 5" becomes "Main%20St%205".
        String address = Uri.encode(item.getFullText(null).toString());

        String link = "google.navigation:q=" + address;
        if (isWazeNavApp) {
            link = "waze://?q=" + address + "&navigate=yes";
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Same as MapOfferActivity: a missing Waze opens its store listing.
            if (isWazeNavApp) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
                intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                startActivity(intent);
            }
        }
        // Runs after every branch, including a Google link that no installed app handles, where
        // nothing opens at all.
        finish();
    }
}
