/*
 * Local-time date arithmetic on millisecond timestamps and Date objects, built on Calendar: month
 * and day boundaries, Monday-based weeks, day and month offsets, and same-day and same-month
 * checks. Each call builds its own Calendar, so the methods share no state. Period ends are found
 * as the next period's start minus one millisecond. Most remaining methods are aliases that
 * forward to getMonthStart, getMonthEnd or getOffsetDate.
 */
package com.hjq.demo.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 *    desc   : 日期计算。月份从 1 开始；时间点都是本地时区的毫秒值
 */
public final class DateHelper {

    private DateHelper() {
    }

    /** 某月第一天 00:00:00.000 */
    public static long getMonthStart(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including hour and millisecond, which set(year, month, day)
        // would otherwise leave at the current time. Calendar months start at 0, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getTimeInMillis();
    }

    /** 某月最后一天 23:59:59.999 */
    public static long getMonthEnd(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Passing month unchanged selects the first day of the next month, and Calendar rolls
        // month 12 into January of year + 1. Example: month 2 gives 1 March 00:00 minus 1 ms, the
        // last moment of 28 or 29 February.
        calendar.set(year, month, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static long getMonthBegin(int year, int month) {
        return getMonthStart(year, month);
    }

    public static long getMonthStartMillis(int year, int month) {
        return getMonthStart(year, month);
    }

    public static long getMonthBeginTime(int year, int month) {
        return getMonthStart(year, month);
    }

    public static long getMonthBeginDate(int year, int month) {
        return getMonthStart(year, month);
    }

    public static long getMonthEndMillis(int year, int month) {
        return getMonthEnd(year, month);
    }

    public static long getMonthEndTime(int year, int month) {
        return getMonthEnd(year, month);
    }

    public static long getMonthEndDate(int year, int month) {
        return getMonthEnd(year, month);
    }

    public static Date getFirstDayOfMonth(int year, int month) {
        return new Date(getMonthStart(year, month));
    }

    /**
     * The result is the last millisecond of the month, not midnight of its last day.
     */
    public static Date getLastDayOfMonth(int year, int month) {
        return new Date(getMonthEnd(year, month));
    }

    public static long getTodayStart() {
        return startOfDay(new Date()).getTimeInMillis();
    }

    public static long getTodayEnd() {
        // Adds 86,400,000 ms to today's midnight and subtracts 1, giving 23:59:59.999.
        return getTodayStart() + 24 * 60 * 60 * 1000L - 1;
    }

    public static long getYesterdayStart() {
        Calendar calendar = startOfDay(new Date());
        // Calendar handles rollover, so on the 1st this gives the previous month's last day.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTimeInMillis();
    }

    public static long getYesterdayEnd() {
        // The millisecond just before today's midnight.
        return getTodayStart() - 1;
    }

    /** 所在周的周一（周一为一周的第一天） */
    public static Date getWeekStart(Date date) {
        Calendar calendar = startOfDay(date);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and (d + 5) % 7 gives the number of
        // days since Monday: Monday 2 → 0, Tuesday 3 → 1, Saturday 7 → 5, Sunday 1 → 6, so a
        // Sunday steps back six days. The result is at 00:00.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        return calendar.getTime();
    }

    /** 所在周的周日 */
    public static Date getWeekEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekStart(date));
        // Monday plus six days is Sunday at 00:00, the start of that day and not its end.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return calendar.getTime();
    }

    public static Date getLastWeekStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekStart(date));
        // The Monday before this week's Monday, at 00:00.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar.getTime();
    }

    public static Date getLastWeekEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekStart(date));
        // The Sunday just before this week's Monday, at 00:00 and not at its end.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /** 今天加上 offset 天，格式 yyyy/MM/dd；offset 为负数时往前 */
    public static String getOffsetDate(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        // Keeps the current time of day and shifts only the date, with month and year rollover
        // handled by Calendar; a new SimpleDateFormat is made on each call.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(calendar.getTime());
    }

    public static String getOffsetDateString(int offset) {
        return getOffsetDate(offset);
    }

    public static String getDateOffset(int offset) {
        return getOffsetDate(offset);
    }

    public static String getDaysAgo(int offset) {
        return getOffsetDate(offset);
    }

    /** time 往前 days 天 */
    public static long getDaysBefore(long time, int days) {
        // Subtracts fixed 24-hour days. days * 24 * 60 * 60 is computed as an int before the long
        // factor applies, so it holds while |days| is at most 24,855. Example: 3 days subtracts
        // 259,200,000 ms.
        return time - days * 24 * 60 * 60 * 1000L;
    }

    public static long addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar-based, so the time of day is kept across month and year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    public static long addDays(long time, int days) {
        return addDays(new Date(time), days);
    }

    /** 加上 months 个月，月末日期按目标月的天数截取，如 1 月 31 日加一个月为 2 月 28 日或 29 日 */
    public static long addMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    /** 星期几，如“星期一” */
    public static String getDayOfWeek(long time) {
        // Locale.CHINA gives the Chinese weekday name whatever the device locale is.
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date(time));
    }

    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // Compares year and day of year, so the same calendar date in different years gives false.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameMonth(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // MONTH is compared together with YEAR, so the same month in different years gives false.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
    }

    /**
     * Truncates to local midnight; getTodayStart, getYesterdayStart and getWeekStart depend on it.
     */
    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
