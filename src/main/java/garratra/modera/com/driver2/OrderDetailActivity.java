/*
 * Read-only screen that shows the details of an order: client, pickup and destination addresses,
 * comment, cross-usage note, special code, a header chosen by the kind of order, and the travel
 * time with the resulting arrival clock time. onCreate binds views and injects services. It then
 * takes the order held by the application, falling back to a JSON copy passed in the intent
 * through newIntent and restoreOffer, and with neither it closes at once. The toolbar title comes
 * from the driver status via recourseStringFor.
 */
package garratra.modera.com.driver2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

import garratra.modera.com.driver2.commands.offer_screen_origin.ClientAppOrderCommand;
import garratra.modera.com.driver2.commands.offer_screen_origin.KittyOrderCommand;
import garratra.modera.com.driver2.commands.offer_screen_origin.PikOrderCommand;
import garratra.modera.com.driver2.commands.offer_screen_origin.TimeOrderCommand;
import garratra.modera.com.driver2.network.obj.Order;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.ui.SummaryItemView;
import garratra.modera.com.driver2.utils.SessionManager;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which newIntent stores the order as a JSON string and restoreOffer
     * reads it back.
     */
    public static final String ARG_ORDER = "ARG_ORDER";

    @Inject
    ActionHandler mActionHandler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    SessionManager sessionManager;
    private DriverApp driverApp;
    @BindView(R.id.tv_info_cross_usage)
    TextView tvInfoCrossUsage;
    @BindView(R.id.ll_container_cross_usage)
    LinearLayout llContainerCrossUsage;
    @BindView(R.id.pickAddress)
    SummaryItemView pickAddress;
    @BindView(R.id.destinationAddress)
    SummaryItemView destinationAddress;
    @BindView(R.id.timeToClient)
    SummaryItemView timeToClient;
    @BindView(R.id.mustBeAtClient)
    SummaryItemView mustBeAtClient;
    @BindView(R.id.clientName)
    SummaryItemView clientName;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.commentScrollView)
    ScrollView commentScrollView;
    @BindView(R.id.ll_container_order_info)
    LinearLayout llContainerOrderInfo;
    @BindView(R.id.rl_timeorder_pik_container)
    LinearLayout mRlTimeorderPikContainer;
    @BindView(R.id.pik_number)
    SummaryItemView mPikNumber;

    /**
     * Order parsed from the intent. It is set only by restoreOffer and used only when the
     * application holds no current order.
     */
    private Order order;

    public static Intent newIntent(Context context, String order) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ARG_ORDER, order);
        return intent;
    }

    @Override
    SessionManager getSessionManager() {
        return sessionManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding right after setContentView makes the @BindView fields usable; every view access
        // below relies on it.
        ButterKnife.bind(this);

        driverApp = (DriverApp) getApplicationContext();
        DriverApp.getBaseComponent().inject(this);

        // The application's current order takes priority; the intent copy is read only when that
        // is null.
        Order currOrder = driverApp.getOrder();
        if (currOrder == null) {
            restoreOffer(getIntent());
            currOrder = order;
        }
        // Neither gives an order: there is nothing to show.
        if (currOrder == null) {
            finish();
            return;
        }

        toolbar.setTitle(recourseStringFor(sessionManager.getDriverStatus()));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
        toolbar.setNavigationOnClickListener(v -> finish());

        // A missing person or pickup is recorded to Crashlytics instead of crashing. Because the
        // name is set first, a null pickup still leaves the client name filled in.
        try {
            clientName.setValue(currOrder.getPerson());
            pickAddress.setValue(currOrder.getPickup().getAddress());
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Without a destination the field is set to null rather than left with stale content.
        if (currOrder != null && currOrder.getDestination() != null) {
            destinationAddress.setValue(currOrder.getDestination().getAddress());
        } else {
            destinationAddress.setValue(null);
        }

        if (currOrder.getComment() != null) {
            comment.setText(getString(R.string.label_comment) + ": " + currOrder.getComment());
            comment.setVisibility(View.VISIBLE);
        } else {
            comment.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats both null and an empty string as absent, so the container is
        // hidden in either case.
        if (!TextUtils.isEmpty(currOrder.getCrossUsage())) {
            llContainerCrossUsage.setVisibility(View.VISIBLE);
            tvInfoCrossUsage.setText(currOrder.getCrossUsage());
        } else {
            llContainerCrossUsage.setVisibility(View.GONE);
        }


        // A special order both shows its code here and selects the header below. For the header
        // the order origin is checked first: no origin gives ClientAppOrderCommand; otherwise a
        // special order gives PikOrderCommand, a time order gives TimeOrderCommand, and anything
        // else KittyOrderCommand.
        if (currOrder.getSpecialOrder() != null) {
            // When a special order is present, its data is dereferenced without a further null
            // check.
            String pikCode = currOrder.getSpecialOrder().getSpecialOrderData().getPikCode();
            mPikNumber.setValue(pikCode);
            mPikNumber.setVisibility(View.VISIBLE);
        } else {
            mPikNumber.setVisibility(View.GONE);
        }

        (currOrder.getOrderOrigin() != null
                ? currOrder.getSpecialOrder() != null ? new PikOrderCommand()
                : currOrder.isTimeOrder() ? new TimeOrderCommand() : new KittyOrderCommand()
                : new ClientAppOrderCommand())
                .applyHeader(mRlTimeorderPikContainer, currOrder);

        // Promise time is divided by 60 and rounded up, so 150 gives 2.5 and then 3 minutes, and 0
        // gives 0. The same whole minutes are added to the current time to get the arrival clock
        // time.
        final int timeToClientMinutes = (int) Math.ceil(currOrder.getPromiseTime() / 60.0);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, timeToClientMinutes);
        SimpleDateFormat formatter = new SimpleDateFormat();
        // The pattern follows the device's 24-hour setting. For example, 14:58 plus 3 minutes
        // shows 15:01 in 24-hour mode and 03:01 otherwise.
        if (DateFormat.is24HourFormat(this)) {
            formatter.applyPattern("HH:mm");
        } else {
            formatter.applyPattern("hh:mm");
        }

        String must_be_up_at_time_client = formatter.format(calendar.getTime());
        // Shows the rounded minutes followed by the localized unit string.
        timeToClient.setValue(timeToClientMinutes + " " + getString(R.string.timeValue));
        mustBeAtClient.setValue(must_be_up_at_time_client);

    }


    /**
     * @return implementation of {@link ActionHandler}
     */
    @Override
    ActionHandler provideActionHandler() {
        return mActionHandler;
    }

    /**
     * Parses the ARG_ORDER extra with Gson into the order field. A missing extra gives a null
     * string, which Gson turns into a null order, and onCreate then finishes.
     */
    public void restoreOffer(Intent intent) {
        String json = intent.getStringExtra(ARG_ORDER);
        Gson gson = new GsonBuilder().create();
        order = gson.fromJson(json, Order.class);

    }

    /**
     * Maps three known statuses to localized titles; any other status falls back to its enum name.
     */
    public String recourseStringFor(Status status) {
        switch (status) {
            case WITH_CLIENT:
                return getString(R.string.WITH_CLIENT);
            case UNDERWAY:
                return getString(R.string.underway);
            case DONE:
                return getString(R.string.Done);
            default:
                return status.toString();
        }
    }
}
