/*
 * Shows the pit payment breakdown for one ride. newInstance stores the order id in the arguments,
 * and onCreate reads it back. onCreateView then loads that ride's payment from the injected data
 * source and fills in the cost, remaining limit and pay-on-site views. The host activity must
 * implement OnFragmentInteractionListener, which onAttach checks, and the confirm button forwards
 * to its confirmPitPayment. A false flag hides the confirm button and the info title, so the
 * screen becomes read-only. Views are bound in onCreateView and released in onDestroyView.
 */
package garratra.modera.com.driver2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.database.dao.OrderRecordDataSource;
import garratra.modera.com.driver2.database.model.PitPayment;
import garratra.modera.com.driver2.database.model.RidePayment;

public class PitConfirmTollsFragment extends Fragment {

    @BindView(R.id.text_view_ride_cost_sum)
    TextView mTextViewRideCostSum;

    @BindView(R.id.tv_pit_cost_title)
    TextView mTvPitCostTitle;

    @BindView(R.id.tv_pit_cost)
    TextView mTvPitCost;

    @BindView(R.id.tv_remaining_limit_title)
    TextView mTvRemainingLimitTitle;

    @BindView(R.id.tv_remaining_limit)
    TextView mTvRemainingLimit;

    @BindView(R.id.tv_pay_on_site_title)
    TextView mTvPayOnSiteTitle;

    @BindView(R.id.tv_pay_on_site)
    TextView mTvPayOnSite;

    @BindView(R.id.btn_confirm)
    AppCompatButton bmBtnConfirm;

    @BindView(R.id.text_view_pit_info_title)
    TextView textViewPitInfoTitle;

    Unbinder unbinder;

    // Arguments
    public static final String KEY_PIT_REMAIN = "KEY_PIT_REMAIN";
    /**
     * Bundle key for whether the confirm button and info title are shown; onCreate reads it with a
     * default of true when the key is absent.
     */
    public static final String KEY_BUTTON_VISIBILITY = "KEY_BUTTON_VISIBILITY";

    private OnFragmentInteractionListener mListener;

    @Inject
    OrderRecordDataSource orderRecordDS;

    /**
     * Order id from the arguments. It stays null when the fragment has no arguments and is then
     * passed as is to getRidePaymentById.
     */
    private String mOrderId;
    /**
     * Without any arguments this keeps its default of false, so the button and title are hidden;
     * with arguments but no flag it becomes true.
     */
    private boolean confirmBtnVisibilityFlag;

    /**
     * Payment loaded in onCreateView; its sum fills the ride cost view.
     */
    private RidePayment mRidePayment;

    public PitConfirmTollsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.

     * @return A new instance of fragment PitConfirmTollsFragment.
     */
    public static PitConfirmTollsFragment newInstance(String orderId, boolean confirmBtnVisibilityFlag) {
        PitConfirmTollsFragment fragment = new PitConfirmTollsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PIT_REMAIN, orderId);
        args.putBoolean(KEY_BUTTON_VISIBILITY, confirmBtnVisibilityFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot receive the confirm callback, so mListener is
        // set before any button click can reach it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DriverApp application = (DriverApp) getActivity().getApplication();
        // Fills orderRecordDS, which stays null until this runs and is needed by onCreateView.
        DriverApp.getBaseComponent().inject(this);

        if (getArguments() != null) {
            mOrderId = getArguments().getString(KEY_PIT_REMAIN);
            confirmBtnVisibilityFlag = getArguments().getBoolean(KEY_BUTTON_VISIBILITY, true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pit_confirm_tolls, container, false);

        // Binds every @BindView field; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        if(!confirmBtnVisibilityFlag) {
            bmBtnConfirm.setVisibility(View.GONE);
            textViewPitInfoTitle.setVisibility(View.GONE);
        }

        try {
            // blockingGet holds the calling thread until the payment is read. Any failure here,
            // including a null pit payment, jumps to the catch below, and views not yet filled
            // keep their layout text.
            mRidePayment = orderRecordDS.getRidePaymentById(mOrderId).blockingGet();
            PitPayment pitPayment = mRidePayment.getPitPayment();

            // Each value is set only when present, so a null leaves that view's layout text in
            // place.
            if (pitPayment.getRemainAmount() != null)
                mTvPayOnSite.setText(pitPayment.getRemainAmount());
            if (pitPayment.getRemainingPitLimit() != null) {
                // The label and value share one pair of brackets split across two views; for a
                // limit of "50" the value view shows "50)" and the title view opens with "(".
                mTvRemainingLimitTitle.setText(
                        String.format("(%s", getString(R.string.pit_remaining_limit)));
                mTvRemainingLimit.setText(
                        String.format("%s)", pitPayment.getRemainingPitLimit()));
            }
            if (pitPayment.getPaidByPit() != null)
                mTvPitCost.setText(pitPayment.getPaidByPit());
            // %.2f always shows two decimals in the default locale, e.g. a sum of 7.5 shows as
            // "7.50".
            mTextViewRideCostSum.setText(
                    String.format("%.2f", mRidePayment.getSum()));
        } catch (Exception e) {
            // Errors are only logged; the fragment still returns its view, partly filled.
            Log.e("PitConfirmTollsFragment", "Database Error", e);
        }

        return view;

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView binds them again.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_confirm)
    public void confirmRemainPaymentFromPit() {
        // Hands confirmation to the host activity; the fragment does no payment work itself.
        mListener.confirmPitPayment();
    }

    /**
     * Implemented by the host activity, as onAttach enforces.
     */
    public interface OnFragmentInteractionListener {
        void confirmPitPayment();
    }
}
