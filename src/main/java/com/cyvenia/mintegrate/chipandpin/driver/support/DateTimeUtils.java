/*
 * Builds compact, zero-padded time and date strings from a Calendar, plus a current timestamp in a
 * caller-supplied pattern. The current* methods pass Calendar.getInstance(), which uses the
 * default zone and locale, to the matching format method.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeUtils {


    /**
     * Produces HHmmss on a 24-hour clock with each part padded to two digits, so 9:05:07 becomes
     * "090507".
     */
    public static String formatTime(Calendar cal) {

        String hrs  = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
        String mins = String.valueOf(cal.get(Calendar.MINUTE));
        String secs = String.valueOf(cal.get(Calendar.SECOND));

        String hour = hrs.length() < 2 ? String.format("0%s", hrs) : hrs;
        String minutes = mins.length() < 2 ? String.format("0%s", mins) : mins;
        String seconds = secs.length() < 2 ? String.format("0%s", secs) : secs;
        return hour  + minutes + seconds;
    }

    public static String currentTime() {
        return formatTime(Calendar.getInstance());
    }

    public static String formatDate(Calendar cal) {

        // The year is taken as an offset from 2000, which gives YYMMDD. For example, year 2024,
        // zero-based Calendar.MONTH 2 and day 5 give "24", "03" and "05". Years before 2000 give a
        // negative year part.
        String yr = String.valueOf((cal.get(Calendar.YEAR)) - 2000);
        String mo = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String dy = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));

        String month = mo.length() < 2 ? String.format("0%s", mo) : mo;
        String day = dy.length() < 2 ? String.format("0%s", dy) : dy;
        String year = yr.length() < 2 ? String.format("0%s", yr) : yr;
        return year + month + day;
    }

    public static String currentDate() {
        return formatDate(Calendar.getInstance());
    }


    public static String formatCurrentWithPattern(String pattern) {

        Calendar today = Calendar.getInstance();
        // Adding zero days leaves the calendar unchanged, so the result is the current moment. An
        // invalid SimpleDateFormat pattern throws IllegalArgumentException.
        today.add(Calendar.DATE, 0);
        SimpleDateFormat format = new SimpleDateFormat(pattern);

        return format.format(today.getTime());

    }
}
