/*
 * Holds a sunrise and sunset answer read from JSON by Gson: a status string and a nested Sunset
 * with the day's times. Each time field is a java.util.Date, so it is parsed by whatever date
 * handling the Gson instance in use has; only day_length stays a string as sent. The two toString
 * methods nest, the outer one placing the inner block after a four-space indent.
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SunsetResult {
    @SerializedName("results")
    Sunset results;

    @SerializedName("status")
    String status;

    public String getStatus() {
        return status;
    }

    public Sunset getResults() {
        return results;
    }

    /**
     * Has only getters, so its fields come only from Gson or from code in this package, which can
     * reach the package-private fields.
     */
    public class Sunset{
        @SerializedName("sunrise")
        Date sunrise;

        @SerializedName("sunset")
        Date sunset;

        @SerializedName("solar_noon")
        Date solarNoon;

        /**
         * Kept as the raw string, with no parsing into a duration.
         */
        @SerializedName("day_length")
        String dayLength;

        @SerializedName("civil_twilight_begin")
        Date civilTwilightBegin;

        @SerializedName("civil_twilight_end")
        Date civilTwilightEnd;

        @SerializedName("nautical_twilight_begin")
        Date nauticalTwilightBegin;

        @SerializedName("nautical_twilight_end")
        Date nauticalTwilightEnd;

        @SerializedName("astronomical_twilight_begin")
        Date astronomicalTwilightBegin;

        @SerializedName("astronomical_twilight_end")
        Date astronomicalTwilightEnd;

        public Date getSunrise() {
            return sunrise;
        }

        public Date getSunset() {
            return sunset;
        }

        public Date getSolarNoon() {
            return solarNoon;
        }

        public String getDayLength() {
            return dayLength;
        }

        public Date getCivilTwilightBegin() {
            return civilTwilightBegin;
        }

        public Date getCivilTwilightEnd() {
            return civilTwilightEnd;
        }

        public Date getNauticalTwilightBegin() {
            return nauticalTwilightBegin;
        }

        public Date getNauticalTwilightEnd() {
            return nauticalTwilightEnd;
        }

        public Date getAstronomicalTwilightBegin() {
            return astronomicalTwilightBegin;
        }

        public Date getAstronomicalTwilightEnd() {
            return astronomicalTwilightEnd;
        }

        /**
         * Lists every field on its own line, indented eight spaces, with a null field printed as
         * null.
         */
        @Override
        public String toString() {
            return "{\n" +
                    "        Sunrise: " + sunrise + ",\n" +
                    "        Sunset: " + sunset + ",\n" +
                    "        Solar noon: " + solarNoon + ",\n" +
                    "        Day length: " + dayLength + ",\n" +
                    "        Civil twilight begin: " + civilTwilightBegin + ",\n" +
                    "        Civil twilight end: " + civilTwilightEnd + ",\n" +
                    "        Nautical twilight begin: " + nauticalTwilightBegin + ",\n" +
                    "        Nautical twilight end: " + nauticalTwilightEnd + ",\n" +
                    "        Astronomical twilight begin: " + astronomicalTwilightBegin + ",\n" +
                    "        Astronomical twilight end: " + astronomicalTwilightEnd + "\n" +
                    "    }";
        }
    }

    @Override
    public String toString() {
        // Builds the outer block around the text of results.toString(), which needs results to be
        // set.
        return "{\n" +
                "    Status: " + status + ",\n" +
                "    Results: " + results.toString() + "\n" +
                '}';
    }
}
