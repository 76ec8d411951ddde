/*
 * Converts between Date and an epoch-millisecond Long for Room storage, passing null through in
 * both directions, and formats epoch-second values as time-of-day or calendar-date strings in the
 * device's default time zone.
 */
package garratra.modera.com.driver2.database.converters;

import android.annotation.SuppressLint;

import androidx.room.TypeConverter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTypeConverter {
    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toLong(Date date) {
        return date == null ? null : date.getTime();
    }

    public static String getTime(long time) {
        @SuppressLint("SimpleDateFormat")
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        
        // The argument is in seconds but Date takes milliseconds, so it is multiplied by 1000; for
        // example 90 becomes 90000 ms, which formats as 00:01:30 when the zone offset is zero.
        return dateFormat.format(new Date(time * 1000));
    }

    public static String getDate(long time) {
        @SuppressLint("SimpleDateFormat")
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

        return dateFormat.format(new Date(time * 1000));
    }
}
