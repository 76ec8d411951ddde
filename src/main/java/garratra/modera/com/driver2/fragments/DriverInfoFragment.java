/*
 * Shows the driver returned by a DRIVER_INFO action together with that driver's cars grouped by
 * company and association. onCreate injects the ActionHandler, and onCreateView inflates the
 * layout, binds the view fields and then sends the request. The response is handled on the main
 * thread: it fills the summary rows and builds Company groups for an expandable list.
 * CompanyAdapter turns each Company into a header row and each of its Car objects into a child
 * row, with CompanyViewHolder and CarViewHolder holding the bound views. The bound fields are
 * valid only between onCreateView and onDestroyView, where they are unbound.
 */
package garratra.modera.com.driver2.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import garratra.modera.com.driver2.DriverApp;
import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.network.obj.Car;
import garratra.modera.com.driver2.network.obj.Company;
import garratra.modera.com.driver2.network.obj.Driver;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Actions;
import garratra.modera.com.driver2.service.handler.action.Action;
import garratra.modera.com.driver2.ui.SummaryItemView;
import garratra.modera.com.driver2.utils.DateConverter;

public class DriverInfoFragment extends BaseFragment {

    @BindView(R.id.image_view_picture)
    ImageView mImageViewPicture;

    @BindView(R.id.text_view_name)
    SummaryItemView mTextViewName;

    @BindView(R.id.text_view_username)
    SummaryItemView mTextViewUsername;

    @BindView(R.id.text_view_phone)
    SummaryItemView mTextViewPhone;

    @BindView(R.id.text_view_personal_code)
    SummaryItemView mTextViewPersonalCode;

    @BindView(R.id.text_view_date_of_birth)
    SummaryItemView mTextViewDateOfBirth;

    @BindView(R.id.text_view_available_since)
    SummaryItemView mTextViewAvailableSince;

    @BindView(R.id.recycler_view_companies)
    RecyclerView mRecyclerViewCompanies;

    private Unbinder unbinder;

    /**
     * Creates the fragment with an empty argument Bundle, since the fragment takes no parameters.
     */
    public static DriverInfoFragment newInstance() {
        DriverInfoFragment driverInfoFragment = new DriverInfoFragment();
        Bundle args = new Bundle();
        driverInfoFragment.setArguments(args);
        return driverInfoFragment;
    }

    /**
     * Sends the DRIVER_INFO action and returns its response as an Rx stream.
     */
    @Inject
    ActionHandler mActionHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView, because getDriverInfo uses mActionHandler
        // as soon as the view exists.
        DriverApp.getBaseComponent().inject(this);
        getArguments();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_info, container, false);
        // Binding must come before getDriverInfo, since its callback writes into these fields; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        getDriverInfo();
        return view;
    }

    /**
     * Requests the driver's data and, on a true status, fills the profile rows and the company
     * list; a false status or an error only dismisses the progress indicator, and errors are also
     * logged.
     */
    private void getDriverInfo() {
        Action action = new Action();
        action.setAction(Actions.DRIVER_INFO);
        progress(R.string.processing, R.string.processing_request, false);
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // which the callbacks need because they touch views.
        Disposable disposable = mActionHandler.sendActionRx(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actionResponse -> {
                    progressDismiss();
                    if (actionResponse.getStatus()) {
                        Driver driver = actionResponse.getData().getDriver();
                        // With no picture URL the image view keeps whatever visibility the layout
                        // gives it; otherwise Picasso loads the picture and the view is shown.
                        if (!TextUtils.isEmpty(driver.getPictureUrl())) {
                            Picasso.get().load(driver.getPictureUrl()).into(mImageViewPicture);
                            mImageViewPicture.setVisibility(View.VISIBLE);
                        }
                        mTextViewName.setValue(driver.getName());
                        mTextViewUsername.setValue(driver.getUsername());
                        mTextViewPhone.setValue(driver.getPhoneNumber());
                        mTextViewPersonalCode.setValue(String.valueOf(driver.getPersonalCode()));
                        // A null date of birth leaves the row's value unchanged instead of passing
                        // null to the converter.
                        if (driver.getDateOfBirth() != null) {
                            mTextViewDateOfBirth.setValue(DateConverter.convertDateAnotherFormat(driver.getDateOfBirth()));
                        }
                        // Converting the available-since value can throw; the exception is logged
                        // and the row gets a null value, so the rest of the response is still
                        // displayed.
                        try {
                            mTextViewAvailableSince.setValue(DateConverter.convertDateAnotherFormatWithTime("HH:mm:ss dd.MM.yyyy", driver.getAvailableSince()));
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage(), e);
                            mTextViewAvailableSince.setValue(null);
                        }
                        // Cars are grouped under a key built as company + " / " + association,
                        // with a null part replaced by an empty string, so cars that share both
                        // values land in one list.
                        Map<String, List<Car>> carHashMap = new HashMap<>();
                        if (driver.getCars() != null && driver.getCars().size() > 0) {
                            for (Car car : driver.getCars()) {
                                String key = (car.getCompany() == null ? "" : car.getCompany()) + " / " + (car.getAssociation() == null ? "" : car.getAssociation());
                                if (carHashMap.get(key) == null) {
                                    List<Car> cars = new ArrayList<>();
                                    cars.add(car);
                                    carHashMap.put(key, cars);
                                } else {
                                    carHashMap.get(key).add(car);
                                }
                            }
                            // Each group becomes a Company named by its key with a dangling
                            // separator removed. For example "A / B" stays as it is, "A / "
                            // becomes "A", " / B" becomes "B", and " / " (both parts null) becomes
                            // an empty name because the end check strips it first. Groups appear
                            // in HashMap iteration order, not in the order the cars arrived.
                            List<Company> companies = new ArrayList<>();
                            for (Map.Entry<String, List<Car>> set : carHashMap.entrySet()) {
                                String key = set.getKey();
                                if (key.endsWith(" / ")) {
                                    key = key.substring(0, key.length() - " / ".length());
                                }
                                if (key.startsWith(" / ")) {
                                    key = key.substring(" / ".length(), key.length());
                                }
                                companies.add(new Company(set.getValue(), key));
                            }
                            // The layout manager, divider and adapter are set on each successful
                            // response; when the driver has no cars (a null or empty list) the
                            // list is hidden instead.
                            CompanyAdapter companyAdapter = new CompanyAdapter(companies);
                            mRecyclerViewCompanies.setLayoutManager(new LinearLayoutManager(getContext()));
                            mRecyclerViewCompanies.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
                            mRecyclerViewCompanies.setAdapter(companyAdapter);
                        } else {
                            mRecyclerViewCompanies.setVisibility(View.GONE);
                        }
                    }
                }, throwable -> {
                    progressDismiss();
                    Log.e(TAG, throwable.getMessage(), throwable);
                });
        addDisposible(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view field bound in onCreateView; unbind throws if it is called twice, so
        // it must pair with exactly one bind.
        unbinder.unbind();
    }

    /**
     * Adapts the Company groups built in getDriverInfo for the ExpandableRecyclerAdapter
     * parent/child contract: each Company is a parent row and each Car is a child row.
     */
    class CompanyAdapter extends ExpandableRecyclerAdapter<Company, Car, DriverInfoFragment.CompanyAdapter.CompanyViewHolder, DriverInfoFragment.CompanyAdapter.CarViewHolder> {

        public CompanyAdapter(List<Company> companies) {
            super(companies);
        }


        @Override
        public DriverInfoFragment.CompanyAdapter.CompanyViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
            // Parent rows inflate item_company without attaching it to the parent view group,
            // leaving RecyclerView to attach the row itself.
            return new DriverInfoFragment.CompanyAdapter.CompanyViewHolder(LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.item_company, parentViewGroup, false));
        }

        @Override
        public DriverInfoFragment.CompanyAdapter.CarViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
            return new DriverInfoFragment.CompanyAdapter.CarViewHolder(LayoutInflater.from(childViewGroup.getContext()).inflate(R.layout.item_car, childViewGroup, false));
        }

        @Override
        public void onBindParentViewHolder(CompanyViewHolder parentViewHolder, int parentPosition, Company parent) {
            parentViewHolder.mTextViewName.setText(parent.getName());
        }

        @Override
        public void onBindChildViewHolder(CarViewHolder childViewHolder, int parentPosition, int childPosition, Car child) {
            // Fills all eight rows of a car item; the year is converted with String.valueOf, and
            // payments use the car's own label text.
            childViewHolder.mTextViewBrand.setValue(child.getBrand());
            childViewHolder.mTextViewMaker.setValue(child.getMaker());
            childViewHolder.mTextViewModel.setValue(child.getModel());
            childViewHolder.mTextViewYear.setValue(String.valueOf(child.getYear()));
            childViewHolder.mTextViewRegistrationNumber.setValue(child.getRegistrationNumber());
            childViewHolder.mTextViewPhoneNumber.setValue(child.getPhoneNumber());
            childViewHolder.mTextViewDriverCode.setValue(child.getDriverCode());
            childViewHolder.mTextViewPayments.setValue(child.getPaymentsStringLabel());
        }

        /**
         * ViewHolder for a child item.
         */
        class CarViewHolder extends ChildViewHolder {

            @BindView(R.id.text_view_brand)
            SummaryItemView mTextViewBrand;

            @BindView(R.id.text_view_maker)
            SummaryItemView mTextViewMaker;

            @BindView(R.id.text_view_model)
            SummaryItemView mTextViewModel;

            @BindView(R.id.text_view_year)
            SummaryItemView mTextViewYear;

            @BindView(R.id.text_view_registration_number)
            SummaryItemView mTextViewRegistrationNumber;

            @BindView(R.id.text_view_phone_number)
            SummaryItemView mTextViewPhoneNumber;

            @BindView(R.id.text_view_driver_code)
            SummaryItemView mTextViewDriverCode;

            @BindView(R.id.text_view_payments)
            SummaryItemView mTextViewPayments;

            /**
             * Binding in the constructor fills these fields once per inflated item_car view, so
             * onBindChildViewHolder can reuse them across recycled rows.
             */
            public CarViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

        /**
         * ViewHolder for a parent item.
         */
        class CompanyViewHolder extends ParentViewHolder {

            @BindView(R.id.text_view_name)
            TextView mTextViewName;

            @BindView(R.id.image_view_arrow)
            ImageView mImageViewArrow;

            public CompanyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onExpansionToggled(boolean expanded) {
                // The activated state is set to the inverse of the flag. The arrow animates to 0
                // degrees when the flag is true and to 180 degrees when it is false, before the
                // library's own handling runs in super.
                itemView.setActivated(!expanded);
                if (expanded) {
                    mImageViewArrow.animate().rotation(0f).start();
                } else {
                    mImageViewArrow.animate().rotation(180f).start();
                }
                super.onExpansionToggled(expanded);
            }
        }
    }
}
