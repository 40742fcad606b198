package com.dalmelia.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels of the chat list and the message list.
 */
public class MsgTimeUtils {

    public static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Today "HH:mm"; yesterday "昨天 HH:mm"; up to six days back the week day; this year
     * "M月d日 HH:mm"; else "yyyy年M月d日 HH:mm". With dateOnly the older labels drop the time.
     */
    public static String formatMsgTime(long millis, boolean dateOnly) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String clock = format("HH:mm", millis);
        String suffix = dateOnly ? "" : " " + clock;
        long days = Math.round((startOfDay(now) - startOfDay(time)) / (24 * 3600 * 1000.0));
        if (days == 0) {
            return clock;
        } else if (days == 1) {
            return "昨天" + suffix;
        } else if (days > 1 && days < 7) {
            return WEEK_DAYS[time.get(Calendar.DAY_OF_WEEK) - 1] + suffix;
        } else if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            return format("M月d日", millis) + suffix;
        }
        return format("yyyy年M月d日", millis) + suffix;
    }

    /**
     * Seconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    private static long startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
