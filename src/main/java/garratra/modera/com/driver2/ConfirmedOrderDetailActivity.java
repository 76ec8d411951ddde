/*
 * Shows the details of one confirmed order that arrives as a parcelable extra: pit cost and card
 * number, pick and destination addresses, pick time, client name and order length. onCreate
 * injects the session manager and action handler, binds the views, reads the order and fills each
 * summary row. The toolbar colour comes from the driver status stored in the session manager. The
 * up arrow behaves like the back button.
 */
package garratra.modera.com.driver2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import garratra.modera.com.driver2.network.obj.ConfirmedOrder;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Status;
import garratra.modera.com.driver2.ui.MultilineSummaryItemView;
import garratra.modera.com.driver2.utils.SessionManager;

public class ConfirmedOrderDetailActivity extends BaseActivity {

    /**
     * Key under which getStartIntent stores the order and onCreate reads it back; both sides must
     * use this constant.
     */
    public static final String KEY_CONFIRMED_ORDER = "KEY_CONFIRMED_ORDER";

    /**
     * Callers should build the launch intent here so the order is always present under the
     * expected key.
     */
    public static Intent getStartIntent(Context context, ConfirmedOrder confirmedOrder) {
        Intent intent = new Intent(context, ConfirmedOrderDetailActivity.class);
        intent.putExtra(KEY_CONFIRMED_ORDER, confirmedOrder);
        return intent;
    }

    @Inject
    SessionManager mSessionManager;
    @Inject
    ActionHandler mActionHandler;

    @BindView(R.id.tv_pit_cost)
    TextView tvPitCost;
    @BindView(R.id.pik_number)
    MultilineSummaryItemView pikNumber;
    @BindView(R.id.pickAddress)
    MultilineSummaryItemView pickAddress;
    @BindView(R.id.destinationAddress)
    MultilineSummaryItemView destinationAddress;
    @BindView(R.id.timeToClient)
    MultilineSummaryItemView timeToClient;
    @BindView(R.id.mustBeAtClient)
    MultilineSummaryItemView mustBeAtClient;
    @BindView(R.id.clientName)
    MultilineSummaryItemView clientName;
    @BindView(R.id.tv_order_length)
    MultilineSummaryItemView tvOrderLength;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ConfirmedOrder confirmedOrder;


    /**
     * Hook for BaseActivity; it returns null until injection in onCreate has run.
     */
    @Override
    SessionManager getSessionManager() {
        return mSessionManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmed_order_detail);


        DriverApp app = (DriverApp) getApplication();
        // Injection must come before setToolbarColor, which reads mSessionManager, and binding
        // must come before any view field is used.
        DriverApp.getBaseComponent().inject(this);
        ButterKnife.bind(this);

        // The intent must carry the order; everything below dereferences it without a null check.
        confirmedOrder = getIntent().getParcelableExtra(KEY_CONFIRMED_ORDER);
        setToolbarColor(mSessionManager);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Without pit info the cost and card rows are left untouched; with a remaining limit of
        // 12.5 the cost text reads "12.5 €".
        if (confirmedOrder.getPitInfo() != null) {
            this.tvPitCost.setText(confirmedOrder.getPitInfo().getRemainingLimit() + " €");
            pikNumber.setValue(confirmedOrder.getPitInfo().getCardNumber());
        }

        // A missing pick or destination point explicitly sets the row to null rather than leaving
        // its layout default.
        if (confirmedOrder.getPick() != null) {
            pickAddress.setValue(confirmedOrder.getPick().getAddress());
        } else {
            pickAddress.setValue(null);
        }

        if (confirmedOrder.getDest() != null) {
            destinationAddress.setValue(confirmedOrder.getDest().getAddress());
        } else {
            destinationAddress.setValue(null);
        }
        clientName.setValue(confirmedOrder.getPerson());

        tvOrderLength.setValue(confirmedOrder.getOrderLength());

        // The pick time is expected as two space-separated parts, and only the second is shown, so
        // "<date> 14:30" becomes "14:30"; a value with no space has no second part.
        if(confirmedOrder.getPick() != null && !TextUtils.isEmpty(confirmedOrder.getPick().getTime())) {
            timeToClient.setValue(confirmedOrder.getPick().getTime().split(" ")[1]);
        }

        // This row is always set to null.
        mustBeAtClient.setValue(null);


    }



    @Override
    ActionHandler provideActionHandler() {
        return mActionHandler;
    }

    private void setToolbarColor(SessionManager mSessionManager) {
        // принимает в себя ENUM класс со всеми статусами и задает цвета
        Status status = mSessionManager.getDriverStatus();
        // Only FREE and BUSY change the colour; any other status keeps the layout's toolbar
        // background.
        switch (status) {
            case FREE: {
                stateFree();
            }
            break;
            case BUSY: {
                stateBusy();


            }
            break;
        }

    }


    public void stateFree() {
        toolbar.setBackgroundResource(R.color.colorPositive);


    }

    /**
     * Returning true tells the support action bar that the up action was handled here.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    public void stateBusy() {
        toolbar.setBackgroundResource(R.color.colorNegative);
    }
}
