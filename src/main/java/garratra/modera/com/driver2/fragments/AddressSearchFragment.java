package garratra.modera.com.driver2.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import garratra.modera.com.driver2.R;
import garratra.modera.com.driver2.adapters.PlacesAutoCompleteAdapter;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link AddressSearchFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link AddressSearchFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddressSearchFragment extends BaseFragment {

    private static final String TAG = AddressSearchFragment.class.getSimpleName();
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.sv_address)
    SearchView svAddress;
    @BindView(R.id.lv_address_list)
    ListView lvAddressList;
    Unbinder unbinder;
    private PlacesAutoCompleteAdapter mPlacesAutoCompleteAdapter;
    /**
     * Created in onAttach, which runs before onCreateView passes it to the adapter. Cleared again
     * on detach.
     */
    private PlacesClient mPlacesClient;


    private CompositeDisposable compositeSubscription = new CompositeDisposable();

    public AddressSearchFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment AddressSearchFragment.
     */
    public static AddressSearchFragment newInstance() {
        AddressSearchFragment fragment = new AddressSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_address_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPlacesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(getContext(), R.layout.list_item, mPlacesClient);
        lvAddressList.setAdapter(mPlacesAutoCompleteAdapter);
        // The keyboard is hidden and focus dropped before the chosen prediction is handed to the
        // host activity.
        lvAddressList.setOnItemClickListener((adapterView, view1, i, l) -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(svAddress.getWindowToken(), 0);
            svAddress.clearFocus();
            AutocompletePrediction item = (AutocompletePrediction) adapterView.getItemAtPosition(i);
            mListener.OnAddressSelected(item);
        });

        // Queries of 2 characters or fewer clear the list right away and go no further. Longer
        // ones wait for 300 ms without typing and skip a repeat of the last lookup. They then
        // filter on the main thread, because debounce emits on another scheduler. Typing "abc"
        // then "abcd" within 300 ms gives one lookup, for "abcd".
        compositeSubscription.add(RxSearchView.queryTextChanges(svAddress)
                .doOnNext(charSequence -> {
                    // This runs before the length filter, so short queries still reach this point
                    // and clear stale results.
                    if (charSequence.length() <= 2) {
                        mPlacesAutoCompleteAdapter.setEmptyList();
                    }
                })
                .filter(charSequence -> charSequence.length() > 2)
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(charSequence ->
                        mPlacesAutoCompleteAdapter.getFilter().filter(charSequence)).subscribe(s -> Log.e(TAG, String.valueOf(s)), e -> Log.e(TAG, e.getMessage(), e)));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        mPlacesClient = Places.createClient(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mPlacesClient = null;
        // clear() disposes the search subscription but leaves the container usable. onDestroyView
        // clears it too, with the search view it watches.
        compositeSubscription.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. A second unbind on the same binding throws.
        unbinder.unbind();
        compositeSubscription.clear();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void OnAddressSelected(AutocompletePrediction item);
    }
}
