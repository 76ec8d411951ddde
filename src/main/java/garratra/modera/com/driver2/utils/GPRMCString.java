package garratra.modera.com.driver2.utils;

import android.location.Location;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

public class GPRMCString {
    private Location location;

    public GPRMCString(Location location) {
        this.location = location;
    }

    /**
     * Serialize a Location object to GPRMC message form.
     *
     * @return String format GPRMC message
     */
    @Override
    public String toString() {
        return generateGPRMCString();
    }

    public String generateGPRMCString() throws NullPointerException {
        try {
            Date d = new Date();
            String dateString = DateFormatUtils.formatUTC(d, "HHmmss");
            // The sign goes into the N/S and E/W letters, so the fields take the absolute values.
            String latitude = standardCordinateToGPRMC(Math.abs(location.getLatitude()));
            String longitude = standardCordinateToGPRMC(Math.abs(location.getLongitude()));
            String NorthSouth = location.getLatitude() >= 0 ? "N" : "S";
            String EastWest = location.getLongitude() >= 0 ? "E" : "W";
            // speed in m/s converted to knots
            double sog = location.getSpeed() * 1.943844;
            String course = String.valueOf((double) location.getBearing());
            String dateString2 = DateFormatUtils.formatUTC(d, "ddMMyy");
            String sentence = StringUtils.join(new String[]{
                    "$GPRMC",
                    dateString,
                    "A",
                    latitude,
                    NorthSouth,
                    longitude,
                    EastWest,
                    String.valueOf(sog),
                    course,
                    dateString2,
                    "0",
                    EastWest,
                    "A",
            }, ",");
            // The checksum is the XOR of the characters between '$' and '*', as two hex digits.
            int checksum = 0;
            for (char c : sentence.substring(1).toCharArray()) checksum ^= c;
            return sentence + String.format("*%02X", checksum);
        } catch (NullPointerException e) {
        }
        return null;
    }

    /**
     * Given the angle of the compass determine if the
     * direction from that point is East or West.
     *
     * @param angle the direction being traveled
     * @return W if it's West, E if it's East
     */
    private static String getEastWest(Double angle) {
        return (angle <= 180 ? "E" : "W");
    }

    /**
     * Given an angle from a compass determine if we are
     * headed North or South.
     *
     * @param angle the direction being traveled
     * @return N if it's North, S if it's South
     */
    private static String getNorthSouth(Double angle) {
        return (angle <= 90 || angle > 270 ? "N" : "S");
    }

    /**
     * Convert a X.Y degree model to M.N minutes of angle model.
     *
     * @param v - the double value to transform
     * @return degrees followed by minutes, as a string
     */
    public static String standardCordinateToGPRMC(Double v) {
        int base = v.intValue();
        double fractionalValue;
        fractionalValue = (v - base) * 60.0d;
/*
 * Minutes below 10 get a leading zero '0' between degrees and minutes
 */
        String pad = (fractionalValue < 10) ? "0" : "";
/*
 * Add the integral base of the value
 */
        String buff = Integer.toString(base);

/*
 * Now add the padding and the new fractional portion of the value
 */
        buff += pad;
        buff += Double.toString(fractionalValue);
        return buff;
    }
}
