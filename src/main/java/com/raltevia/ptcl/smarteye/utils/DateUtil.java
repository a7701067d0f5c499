package com.raltevia.ptcl.smarteye.utils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /** The server's "yyyy-MM-dd HH:mm:ss" as a time of day, such as "09:05 PM"; unreadable text as it is. */
    public static String dateToTime(String date) {
        try {
            return new SimpleDateFormat("hh:mm a", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** A zero-based month's name: 0 is "January". */
    public static String getMonthForInt(int month) {
        return new DateFormatSymbols(Locale.US).getMonths()[month];
    }
}
