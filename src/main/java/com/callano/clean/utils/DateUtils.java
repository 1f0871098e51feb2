/*
 * Formats dates with Chinese-locale patterns and builds a new SimpleDateFormat on each call, so no
 * formatter is shared between threads.
 */
package com.callano.clean.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

//日期工具
public class DateUtils {
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    //今天只显示时间, 其余显示日期
    public static String getMessageDateStr(long time) {
        Date date = new Date(time);
        // Compares day strings, so a time from today gives e.g. 14:05 and one from yesterday its
        // yyyy-MM-dd date.
        return format(format("yyyy-MM-dd", date).equals(format("yyyy-MM-dd", new Date())) ? "HH:mm" : "yyyy-MM-dd", date);
    }

    public static String format(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    public static String getCurTodayTimeStr() {
        return format("HH:mm", new Date());
    }

    public static String getCurTodayDateStr() {
        return format("M月d日", new Date());
    }

    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes WEEKS
        // starting at Sunday.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
