/*
 * Finds quarter boundaries in the default time zone by snapping a date to its quarter's first day
 * at midnight and shifting by whole quarters. Each end date is the next start minus one
 * millisecond.
 */
package com.hjq.demo.helper;

import java.util.Calendar;
import java.util.Date;

/**
 *    desc   : 季度的起止日期
 */
public final class QuarterUtils {

    private QuarterUtils() {
    }

    /** 所在季度第一天 */
    public static Date getQuarterStart(Date date) {
        return quarterStart(date, 0).getTime();
    }

    /** 所在季度最后一天 */
    public static Date getQuarterEnd(Date date) {
        Calendar calendar = quarterStart(date, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /** 上一季度第一天 */
    public static Date getLastQuarterStart(Date date) {
        return quarterStart(date, -1).getTime();
    }

    /** 上一季度最后一天 */
    public static Date getLastQuarterEnd(Date date) {
        Calendar calendar = quarterStart(date, 0);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /** 所在季度往后 quarters 个季度的第一天 00:00 */
    private static Calendar quarterStart(Date date, int quarters) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Integer division maps months 0–11 to 0, 3, 6 or 9; May (4) gives 3, which is April.
        int month = calendar.get(Calendar.MONTH) / 3 * 3;
        calendar.clear();
        calendar.set(year, month, 1);
        // Calendar.add rolls the year, so a shift of -1 from a January quarter gives October of
        // the year before.
        calendar.add(Calendar.MONTH, quarters * 3);
        return calendar;
    }
}
