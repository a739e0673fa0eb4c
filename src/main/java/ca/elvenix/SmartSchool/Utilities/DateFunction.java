package ca.elvenix.SmartSchool.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings: reformatting between patterns, and today, tomorrow and 60 days back as
 * "d-MM-yyyy" (a form that the "dd-MM-yyyy" pattern also parses).
 */
public class DateFunction {

    private static final String DAY_PATTERN = "d-MM-yyyy";

    /**
     * Reads date with fromFormat and writes it with toFormat, for example
     * ("2024-03-05", "yyyy-MM-dd", "dd MMM yyyy") gives "05 Mar 2024". Text after the parsed part
     * is ignored, so "2024-03-05T10:00:00" also reads as 5 March with "yyyy-MM-dd". A null date or
     * one that does not match fromFormat gives an empty string.
     */
    public static String ConvertDate(String date, String fromFormat, String toFormat) {
        if (date == null) return "";
        try {
            Date parsed = new SimpleDateFormat(fromFormat, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(toFormat, Locale.getDefault()).format(parsed);
        } catch (ParseException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Compares a "yyyy-MM-dd" day with today: 0 for today, -1 for an earlier day, 1 for a later
     * one. A date that does not parse gives -1.
     */
    public static int compareDateWithTodayDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date day = format.parse(date);
            Date today = format.parse(format.format(new Date()));
            return Integer.signum(day.compareTo(today));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getTodayDate() {
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(new Date());
    }

    public static String getTommorowDate() {
        return dayFromToday(1);
    }

    public static String get60DayBeforeDate() {
        return dayFromToday(-60);
    }

    private static String dayFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }
}
