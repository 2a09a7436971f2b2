package com.velmevan.lovetoasts.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates of the lists and pickers: times are epoch milliseconds.
 */
public class DataUtils {

    /** "2024-03-05 14:30" */
    public static String getDateToString(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** "03-05 14:30" */
    public static String getDateMonthToString(long time) {
        return format("MM-dd HH:mm", time);
    }

    /** "03月05日 14:30"; the lists show its last five characters, the time of day. */
    public static String getDateMinuteToString(long time) {
        return format("MM月dd日 HH:mm", time);
    }

    /** "2024年03月05日 14:30" */
    public static String getDateFinishOrderToString(long time) {
        return format("yyyy年MM月dd日 HH:mm", time);
    }

    /** The start of the day a "2024年3月5日" label names, or 0 when the text is no such date. */
    public static long getStringToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy年M月d日").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
