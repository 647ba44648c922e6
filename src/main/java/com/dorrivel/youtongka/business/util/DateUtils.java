package com.dorrivel.youtongka.business.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates with the caller's pattern.
 */
public class DateUtils {
    /**
     * The form in which the server sends dates and times.
     */
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static String format(SimpleDateFormat format) {
        return format(System.currentTimeMillis(), format);
    }

    public static long parse(String date, SimpleDateFormat format) {
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    /**
     * A server date shown in the given format; text in another form is shown as it came.
     */
    public static String formatDate(String serverDate, SimpleDateFormat format) {
        try {
            return format(new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(serverDate).getTime(), format);
        } catch (ParseException e) {
            return serverDate;
        }
    }
}
