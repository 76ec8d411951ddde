package garratra.modera.com.driver2.adapters;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Place suggestion whose toString is its short address.
 */
public class PlacesResponse {

    public PlacesResponse() {
    }

    public PlacesResponse(String ref, String desc, String address) {
        this.ref = ref;
        this.desc = desc;
        this.address = address;
    }

    public PlacesResponse(JSONObject jsonObject){
        try {
            ref = jsonObject.getString("reference");
            desc = jsonObject.getString("description");
            // Splits on commas and trims the spaces around them, so "X 1 , Town, Country" gives
            // address "X 1, Town". A description without a comma is the address itself.
            List<String> items = Arrays.asList(jsonObject.getString("description").split("\\s*,\\s*"));
            address = items.size() > 1 ? items.get(0) + ", " + items.get(1) : items.get(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String city = "";
    public String address; //main
    public String desc;
    public String ref;
    public String name;
    public LatLng location;

    //parsed units
    public String street = "";
    public String streetNr = "";
    public String postalCode = "";
    public String county = "";
    public String country = "";

    @Override
    public String toString() {
        return address;
    }
}
