/*
 * Formats dates and durations as text and returns an empty string instead of failing. Each call
 * builds a new SimpleDateFormat, which uses the device's default locale and time zone, so no
 * formatter state is shared between calls.
 */
package app.common.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    public static final String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static final String format(Date date, String dateFormat) {

        if (date == null) return "";
        // A null or empty pattern falls back to the date-only pattern that today also uses.
        if (TextUtils.isEmpty(dateFormat)) dateFormat = "yyyy-MM-dd";
        // A malformed pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException; it is caught here, and the method falls through to return an
        // empty string.
        try {
            return new SimpleDateFormat(dateFormat).format(date);
        } catch (Exception e) {
            // ignore
        }
        return "";

    }

    /**
     * 时长，格式为 mm:ss
     * @param timeSecond 秒
     */
    public static String formatDuration(long timeSecond) {
        if (timeSecond == 0) return "00:00";

        // Minutes are not split into hours. For example, 125 gives minute 2 and second 5, so the
        // result is "02:05", while 3725 gives "62:05".
        long minute = timeSecond / 60;
        long second = timeSecond % 60;

        StringBuilder builder = new StringBuilder();
        if (minute < 10) {
            builder.append("0").append(minute).append(":");
        } else {
            builder.append(minute).append(":");
        }

        if (second < 10) {
            builder.append("0").append(second);
        } else {
            builder.append(second);
        }

        return builder.toString();
    }


}
