/*
 * Supplies Google Places autocomplete predictions to a text field's suggestion dropdown. Typing
 * triggers the Filter from getFilter. Its performFiltering, which Android runs off the main
 * thread, calls getAutocomplete to query the PlacesClient and waits for the answer. publishResults
 * then stores the result in resultList and notifies the widget. getCount, getItem and getView all
 * read resultList, which is null until the first filtering pass and becomes null again whenever a
 * query is empty or fails. setEmptyList clears the suggestions without running a query.
 */
package garratra.modera.com.driver2.adapters;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapter that handles Autocomplete requests from the Places API.
 * Results are encoded as {@link AutocompletePrediction} objects to retain the
 * {@link AutocompletePrediction#getPlaceId() place ID} of the resolved prediction.
 */
public class PlacesAutoCompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {

    public static final String TAG = PlacesAutoCompleteAdapter.class.getSimpleName();

    /**
     * The last published predictions. null means there has been no lookup yet, or the last one was
     * empty or failed.
     */
    private ArrayList<AutocompletePrediction> resultList;
    PlacesClient mPlacesClient;
    int mResource;
    LayoutInflater mLayoutInflater;

    /**
     * Constructor
     *
     * @param context Context
     * @param resource Layout resource of a single row
     * @param placesClient Places Client
     */
    public PlacesAutoCompleteAdapter(Context context, int resource, PlacesClient placesClient) {
        super(context, resource);
        mPlacesClient = placesClient;
        mLayoutInflater = LayoutInflater.from(context);
        mResource = resource;
    }

    /**
     * Returns the number of results received in the last autocomplete query.
     */
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the dropdown shows nothing before the first result.
        if (resultList != null) {
            return resultList.size();
        }else{
            return 0;
        }
    }

    /**
     * Returns an item from the last autocomplete query.
     */
    @Override
    public AutocompletePrediction getItem(int position) {
        // An out-of-range position or a null list gives null here instead of an exception.
        try{
            return resultList.get(position);
        } catch (NullPointerException | IndexOutOfBoundsException ne){
            ne.printStackTrace();
            return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(mLayoutInflater, position, convertView, parent, mResource);
    }

    private View createViewFromResource(LayoutInflater inflater, int position, View convertView,
                                        ViewGroup parent, int resource) {
        View view;

        // Reuses a recycled row when one is given. The row layout's root must be a TextView,
        // because of the cast below.
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        TextView text = (TextView) view;
        AutocompletePrediction item = getItem(position);
        Log.e(TAG, item.getFullText(null).toString());
        try {
            // Builds the text from the primary text and then the comma-separated parts of the
            // secondary text. Example: primary "P" and secondary "A, B, C" split into "A", " B"
            // and " C". The loop stops before the last part, so i=0 appends ", A" and i=1 appends
            // a line break and "B", which gives "P, A" and "B" on the next line. C is not shown.
            StringBuilder sb = new StringBuilder();
            SpannableString spannableStringFirst = item.getPrimaryText(null);
            if (spannableStringFirst != null) {
                sb.append(spannableStringFirst);
            }
            SpannableString spannableStringSecond = item.getSecondaryText(null);
            if (!TextUtils.isEmpty(spannableStringSecond)) {
                String [] strings = spannableStringSecond.toString().split(",");
                for(int i = 0; i<strings.length -1;i++){
                    if(i==1){
                        sb.append("\n");
                        sb.append(strings[i].trim());
                    }else {
                        sb.append(", ");
                        sb.append(strings[i].trim());
                    }
                }
            }

            text.setText(sb.toString());
        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
            text.setText(item.getFullText(null));
        }
        return view;
    }

    /**
     * Filter that gets the latest FindAutocompletePredictionsResponse from the API.
     */
    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                ArrayList<AutocompletePrediction> resultTask = getAutocomplete(constraint);
                // Assign the data to the FilterResults
                filterResults.values = resultTask;
                // A null result, from an empty query or a failed lookup, reports a count of zero.
                filterResults.count = resultTask == null ? 0 : resultTask.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is replaced even when empty. A positive count redraws the rows, and
                // zero invalidates the data so the dropdown treats it as gone.
                resultList = (ArrayList<AutocompletePrediction>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Submits an autocomplete query to the Places API.
     * Returns the results in the form of
     * {@link AutocompletePrediction} objects.
     *
     * @param constraint Autocomplete query string
     * @return Results from the autocomplete API request
     */

    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        // An empty or null query returns null without contacting Places.
        if (TextUtils.isEmpty(constraint)) {
            return null;
        }

        // A new session token is made for every query, so each lookup is its own session.
        AutocompleteSessionToken
                token = AutocompleteSessionToken.newInstance();

        if (mPlacesClient != null) {
            Log.i(TAG, "Starting autocomplete query for: " + constraint);

            // Starts as "ee" and is replaced by the network country code whenever a
            // TelephonyManager has one.
            String country = "ee";
            TelephonyManager mTelephonyMgr;
            mTelephonyMgr = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if(mTelephonyMgr!=null && !TextUtils.isEmpty(mTelephonyMgr.getNetworkCountryIso()))
                country = mTelephonyMgr.getNetworkCountryIso();

            // Predictions are restricted to the chosen country and tied to this query's token.
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setCountry(country)
                    .setSessionToken(token)
                    .setQuery(constraint.toString())
                    .build();

            Task<FindAutocompletePredictionsResponse> autocompletePredictions =
                    mPlacesClient.findAutocompletePredictions(request);
            try {
                // Tasks.await blocks the filtering thread for up to 60 seconds. A timeout, a
                // failed task or an interruption lands in the catch and ends in a null return.
                FindAutocompletePredictionsResponse response =
                        Tasks.await(autocompletePredictions, 60, TimeUnit.SECONDS);
                ArrayList<AutocompletePrediction> com = new ArrayList<>();
                List<AutocompletePrediction> l = response.getAutocompletePredictions();
                com.addAll(l);
                return com;
            }catch (Exception e){
                e.printStackTrace();
            }

        } else {
            Log.e(TAG, "Google API client is not connected for autocomplete query.");
        }

        return null;
    }

    /**
     * Sets a non-null empty list, so getCount returns 0 and the dropdown redraws with no rows.
     */
    public void setEmptyList(){
        resultList = new ArrayList<>();
        notifyDataSetChanged();
    }

}
