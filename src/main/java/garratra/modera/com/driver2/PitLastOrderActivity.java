/*
 * Hosts a toll-confirmation fragment for a single order whose id arrives in the intent.
 * newInstance builds the starting intent. onCreate binds views, injects services, colours the
 * toolbar by driver status and adds the fragment on first creation. The fragment reports back
 * through confirmPitPayment, which closes the screen, as does the toolbar's navigation button.
 */
package garratra.modera.com.driver2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import garratra.modera.com.driver2.fragments.PitConfirmTollsFragment;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public class PitLastOrderActivity extends BaseActivity implements PitConfirmTollsFragment.OnFragmentInteractionListener {

    /**
     * Intent extra key shared by newInstance and onCreate for the order id.
     */
    public static final String ARG_ORDER_ID = "ARG_ORDER_ID";

    @Inject
    SessionManager mSessionManager;
    @Inject
    ActionHandler mActionHandler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * Read from the intent in onCreate and passed to the fragment; null if the extra was not set.
     */
    private String orderId;

    public static Intent newInstance(Context context, String orderId) {
        Intent intent = new Intent(context, PitLastOrderActivity.class);
        intent.putExtra(ARG_ORDER_ID, orderId);
        return intent;
    }

    /**
     * @return implementation of {@link ActionHandler}
     */
    @Override
    ActionHandler provideActionHandler() {
        return mActionHandler;
    }

    @Override
    SessionManager getSessionManager() {
        return mSessionManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pit_last_order);
        ButterKnife.bind(this);

        DriverApp application = (DriverApp) getApplicationContext();
        // Injection must come before the status switch, which reads the injected session manager.
        DriverApp.getBaseComponent().inject(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra(ARG_ORDER_ID);
        setSupportActionBar(toolbar);
        // The back arrow simply finishes, returning to the previous screen without confirming.
        toolbar.setNavigationOnClickListener(v -> finish());

        // change header color
        switch (mSessionManager.getDriverStatus()) {
            // Free shows the positive colour, busy the negative one, and every other status the
            // default black.
            case FREE:
                toolbar.setBackgroundResource(R.color.colorPositive);
                break;
            case BUSY:
                toolbar.setBackgroundResource(R.color.colorNegative);
                break;
            default:
                toolbar.setBackgroundResource(R.color.garratra_default_black);
        }

        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, PitConfirmTollsFragment.newInstance(orderId, false)).commit();

    }


    /**
     * Callback from the fragment: after confirmation there is nothing more to show, so the screen
     * closes.
     */
    @Override
    public void confirmPitPayment() {
        finish();
    }
}
