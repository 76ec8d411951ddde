/*
 * Reformats date strings between SimpleDateFormat patterns and formats Unix-second timestamps.
 * Each method parses strictly with leniency off, so an impossible value such as month 13 is
 * rejected rather than rolled over. On a parse failure the input is returned unchanged instead of
 * throwing, so callers always get a displayable string. Parsing and formatting use the device's
 * default locale and time zone.
 */
package garratra.modera.com.driver2.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter {

    /**
     * Input must be year-month-day with dashes. The output pattern is the caller's, so passing
     * dd/MM/yyyy reverses the field order and uses slashes.
     */
    public static String convertDateAnotherFormat(String outputDateStringFormat, String inputDateString){

        DateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");
        sourceFormat.setLenient(false);
        DateFormat prefferedFormat = new SimpleDateFormat(outputDateStringFormat);
        prefferedFormat.setLenient(false);

        Date inputDate = null;
        try {
            inputDate = sourceFormat.parse(inputDateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return inputDateString;
        }

        // The result is printed to standard output and then formatted a second time for the return
        // value.
        System.out.println(prefferedFormat.format(inputDate));

       return prefferedFormat.format(inputDate);
    }

    /**
     * Same flow as the date-only version, but the input must also carry hours, minutes and
     * seconds. A date without the time part fails to parse and comes back unchanged.
     */
    public static String convertDateAnotherFormatWithTime(String outputDateStringFormat, String inputDateString){

        DateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sourceFormat.setLenient(false);
        DateFormat prefferedFormat = new SimpleDateFormat(outputDateStringFormat);
        prefferedFormat.setLenient(false);

        Date inputDate = null;
        try {
            inputDate = sourceFormat.parse(inputDateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return inputDateString;
        }

        System.out.println(prefferedFormat.format(inputDate));

        return prefferedFormat.format(inputDate);
    }

    /**
     * Fixed conversion from year-month-day with dashes to day.month.year with dots, for example
     * 4-digit year first becoming 4-digit year last.
     */
    public static String convertDateAnotherFormat(String inputDateString){

        DateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");
        sourceFormat.setLenient(false);
        DateFormat prefferedFormat = new SimpleDateFormat("dd.MM.yyyy");
        prefferedFormat.setLenient(false);

        Date inputDate = null;
        try {
            inputDate = sourceFormat.parse(inputDateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return inputDateString;
        }

        System.out.println(prefferedFormat.format(inputDate));

        return prefferedFormat.format(inputDate);
    }

    /**
     * Both patterns come from the caller. An invalid pattern string makes the SimpleDateFormat
     * constructor throw IllegalArgumentException, which is not caught here.
     */
    public static String convertDateAnotherFormat(String inputDateString, String sourceFormatString, String prefferedFormatString){

        DateFormat sourceFormat = new SimpleDateFormat(sourceFormatString);
        sourceFormat.setLenient(false);
        DateFormat prefferedFormat = new SimpleDateFormat(prefferedFormatString);
        prefferedFormat.setLenient(false);

        try {
            Date inputDate = sourceFormat.parse(inputDateString);
            System.out.println(prefferedFormat.format(inputDate));
            return prefferedFormat.format(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return inputDateString;
        }


    }

    /**
     * The input is seconds since the epoch as text; multiplying by 1000 gives the milliseconds
     * that Date expects, so "60" means one minute past the epoch. Any failure, from non-numeric
     * text to a bad pattern, returns the input string.
     */
    public static String convertDate(String inputTimeStamp, String newFormat){
        try{
            long longtime=Long.parseLong(inputTimeStamp);
            Date date=new Date(longtime*1000L); // *1000 is to convert seconds to milliseconds
            return new SimpleDateFormat(newFormat).format(date);
        }catch (Exception e){
            e.printStackTrace();
            return inputTimeStamp+ "";
        }
    }
}
