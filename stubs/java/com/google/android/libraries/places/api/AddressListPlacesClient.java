/*
 * Part of the stand-in for the Places SDK (see Places): a PlacesClient that answers
 * findAutocompletePredictions from the address list places/addresses.txt on the class path, one
 * address a line as country|placeId|primary text|secondary text ('#' starts a comment line).
 */
package com.google.android.libraries.places.api;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the Places SDK, which asks Google's servers, this client only scans the address list in
 * file order, keeps the first five lines whose text contains each query word, and reports a
 * missing list as a failed Task.
 */
final class AddressListPlacesClient implements PlacesClient {

    static final String ADDRESS_LIST = "places/addresses.txt";
    private static final int MAX_PREDICTIONS = 5;

    private static List<String[]> addresses;

    /**
     * An address matches when every word of the query occurs in its full text (case ignored) and,
     * if the request names a country, the country is that one.
     */
    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<String[]> all;
        try {
            all = addresses();
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        String query = request.getQuery() == null ? "" : request.getQuery().toLowerCase(Locale.ROOT);
        String[] words = query.trim().split("[\\s,]+");
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (String[] address : all) {
            if (predictions.size() == MAX_PREDICTIONS) {
                break;
            }
            if (!TextUtils.isEmpty(request.getCountry()) && !request.getCountry().equalsIgnoreCase(address[0])) {
                continue;
            }
            String fullText = (address[2] + ", " + address[3]).toLowerCase(Locale.ROOT);
            boolean matches = !query.trim().isEmpty();
            for (String word : words) {
                matches &= fullText.contains(word);
            }
            if (matches) {
                predictions.add(new AutocompletePrediction(address[1], address[2], address[3]));
            }
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    private static synchronized List<String[]> addresses() throws IOException {
        if (addresses == null) {
            List<String[]> list = new ArrayList<>();
            InputStream in = AddressListPlacesClient.class.getClassLoader().getResourceAsStream(ADDRESS_LIST);
            if (in == null) {
                throw new IOException(ADDRESS_LIST + " is not on the class path");
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] fields = line.split("\\|");
                    if (!line.startsWith("#") && fields.length == 4) {
                        list.add(fields);
                    }
                }
            }
            addresses = list;
        }
        return addresses;
    }
}
