package localserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * Stands in for the sunrise-sunset web service (GET /json?lat=&lng=&date=&formatted=0): the sun
 * times of one place and day from the standard sunrise equation, as ISO-8601 UTC times.
 */
public class SunTimes {

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    // What the service answers for an event that does not happen that day (polar day or night).
    private static final String NEVER = "1970-01-01T00:00:01+00:00";

    public static JsonObject results(double lat, double lng, LocalDate date) {
        double n = date.toEpochDay() - 10957;                  // days since 2000-01-01 (J2000)
        double jStar = n - lng / 360.0;                        // mean solar noon
        double m = (357.5291 + 0.98560028 * jStar) % 360.0;    // mean anomaly
        double c = 1.9148 * sin(m) + 0.02 * sin(2 * m) + 0.0003 * sin(3 * m);
        double lambda = (m + c + 180.0 + 102.9372) % 360.0;    // ecliptic longitude
        double transit = 2451545.0 + jStar + 0.0053 * sin(m) - 0.0069 * sin(2 * lambda);
        double sinDecl = sin(lambda) * sin(23.4397);
        double cosDecl = Math.cos(Math.asin(sinDecl));

        JsonObject r = new JsonObject();
        String[] names = {"", "civil_twilight_", "nautical_twilight_", "astronomical_twilight_"};
        double[] angles = {-0.833, -6, -12, -18};
        for (int i = 0; i < names.length; i++) {
            double cosW = (sin(angles[i]) - sin(lat) * sinDecl) / (Math.cos(Math.toRadians(lat)) * cosDecl);
            boolean happens = cosW >= -1 && cosW <= 1;
            double w = happens ? Math.toDegrees(Math.acos(cosW)) : 0;
            r.addProperty(i == 0 ? "sunrise" : names[i] + "begin", happens ? iso(transit - w / 360) : NEVER);
            r.addProperty(i == 0 ? "sunset" : names[i] + "end", happens ? iso(transit + w / 360) : NEVER);
            if (i == 0) {
                r.addProperty("solar_noon", iso(transit));
                r.addProperty("day_length", happens ? Math.round(w / 180 * 86400) : (cosW < -1 ? 86400 : 0));
            }
        }
        return r;
    }

    private static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private static String iso(double julianDay) {
        long millis = Math.round((julianDay - 2440587.5) * 86400000.0);
        return ISO.format(Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC));
    }
}
