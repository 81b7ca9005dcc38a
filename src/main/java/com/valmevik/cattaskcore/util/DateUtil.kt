/*
 * Turns durations and timestamps into short Chinese display strings, and computes week boundaries
 * and the number of remaining days. The millisecond constants (a month is taken as 30 days) set
 * the thresholds for the ordered branches in wrapperTime and wrapTimeWithUnit. The four formatters
 * are single shared instances reused on every call, while formatRestDays builds its own. Day
 * counts cut both ends down to calendar dates in the default time zone by formatting and parsing
 * again, then divide the gap by 86,400,000.
 */
package com.valmevik.cattaskcore.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 时间日期相关工具类
 */
object DateUtil {
    //1分钟所代表的毫秒数
    const val minute_one = (60 * 1000).toLong()

    //1小时所代表的毫秒数
    const val hour_one = 60 * 60 * 1000.toLong()

    //1天所代表的毫秒数
    const val day_one = 24 * 60 * 60 * 1000.toLong()

    //1个月所代表的毫秒数（简单认为一个月30天）
    const val month_one = 30 * 24 * 60 * 60 * 1000.toLong()

    //简单的日期格式
    private val showSimpleDateFormat = SimpleDateFormat("M月d日 HH:mm")

    //简单的日期格式2
    private val YMDDateFormat = SimpleDateFormat("yyyy年MM月dd日")

    //简单的日期格式3
    private val hourDateFormat = SimpleDateFormat("HH:mm")

    //简单的日期格式4
    private val dayHourDateFormat = SimpleDateFormat("d日H:mm")

    /**
     * 格式化时间
     * @param date 时间
     * 返回格式化后的时间，
     * 例如："10月23日 22:12"
     */
    fun formatDate1(date: Date): String {
        // Uses the shared formatter with the default locale and time zone.
        return showSimpleDateFormat.format(date)
    }

    /**
     * 从当前时间算起，格式化时间
     * @param time 毫秒数
     * 例如：1000 => "刚刚" , 60*1000 => "1分钟前" ,2*60*60*1000=>"2小时前",
     * 2*24*60*60*1000 => "2天前",2*30*24*60*60*1000 => "2个月前"
     */
    fun wrapperTime(time: Long): String {
        // The input is an elapsed duration, not a timestamp; branches are tried in order and
        // integer division truncates, so 119,000 ms gives "1分钟前" and 5,400,000 ms gives "1小时前";
        // negative values fall into the first branch.
        return when {
            time < minute_one -> "刚刚"
            time < hour_one -> (time / minute_one).toString() + "分钟前"
            time < day_one -> (time / hour_one).toString() + "小时前"
            time < month_one -> (time / day_one).toString() + "天前"
            else -> (time / month_one).toString() + "个月前"
        }
    }

    /**
     * 将毫秒数转换为单位时间，
     * @param time 毫秒数
     * 例如：1000 => "1秒" , 60*1000 => "1分钟" ,90*60*1000=>"1.5小时"
     */
    fun wrapTimeWithUnit(time: Long): String {
        // Non-positive input gives ""; under a minute shows whole seconds; otherwise one decimal
        // rounded down: 119,999 ms is 1.99998 minutes, giving "1.9分钟", and 3,600,000 ms shows as
        // "1小时" because "#.#" drops a trailing zero.
        return if (time <= 0) {
            ""
        } else if (time < minute_one) {
            (time / 1000).toInt().toString() + "秒"
        } else if (time < hour_one) {
            // Building both BigDecimals from strings keeps the division exact before truncating to
            // one decimal place.
            val bigDecimal = BigDecimal(time.toString()).divide(BigDecimal(
                    minute_one.toString()), 1, RoundingMode.DOWN)
            val dcf = DecimalFormat("#.#")
            dcf.format(bigDecimal).toString() + "分钟"
        } else {
            val bigDecimal = BigDecimal(time.toString()).divide(BigDecimal(
                    hour_one.toString()), 1, RoundingMode.DOWN)
            val dcf = DecimalFormat("#.#")
            dcf.format(bigDecimal).toString() + "小时"
        }
    }

    /**
     * Always reports whole seconds, truncated, so 59,999 ms gives "59秒"; zero or negative gives
     * "".
     */
    fun wrapTimeWithSecondUnit(time: Long): String {

        return if (time <= 0) {
            ""
        } else {
            (time / 1000).toInt().toString() + "秒"
        }
    }

    /**
     * 获取本周Monday
     */
    fun getWeekStartDate(): Date {
        val cal = Calendar.getInstance()
        // DAY_OF_WEEK 2 is Monday inside the calendar's current week, whose first day here follows
        // the default locale because firstDayOfWeek is not set; MILLISECOND keeps its current
        // value.
        cal[Calendar.DAY_OF_WEEK] = 2
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        return cal.time
    }

    /**
     * 获取本周Sunday
     */
    fun getWeekSUNDAYDate(): Date {
        val cal = Calendar.getInstance()
        // DAY_OF_WEEK 1 is Sunday. The week is taken as Monday-first, so this is the end of the
        // week, after this Monday.
        cal.firstDayOfWeek = Calendar.MONDAY
        cal[Calendar.DAY_OF_WEEK] = 1
        // Zeroing the hour, minute and second marks the start of that Sunday, while milliseconds
        // stay as they were.
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        return cal.time
    }

    /**
     * 格式化时间为带日期的描述
     * @param time 毫秒时间戳
     * 例如：明日09:21开始
     */
    @Throws(ParseException::class)
    fun wrapTaskStartTime(time: Long): String {
        // Formatting now with a date-only pattern and parsing it back yields today's midnight,
        // from which the start of tomorrow and of the day after are derived.
        val todayStr = YMDDateFormat.format(Date())
        val sdf = YMDDateFormat
        val today = sdf.parse(todayStr)
        // The day sums are Int arithmetic; 172,800,000 still fits in an Int before it is added to
        // the Long.
        val dayDate = today.time + 24 * 60 * 60 * 1000//一天后时间戳的毫秒数
        val afterDayDate = today.time + 2 * 24 * 60 * 60 * 1000//两天后时间戳的毫秒数
        // Any time before tomorrow's midnight, including past times, shows just the clock;
        // tomorrow 09:21 gives "明日09:21开始", and a later day, say the 26th at 08:05, gives
        // "26日8:05开始".
        return if (time < dayDate) {
            val d = Date()
            d.time = time
            hourDateFormat.format(d) + "开始"
        } else if (time < afterDayDate) {
            val d = Date()
            d.time = time
            "明日" + hourDateFormat.format(d) + "开始"
        } else {
            val d = Date()
            d.time = time
            dayHourDateFormat.format(d) + "开始"
        }
    }

    /**
     * 计算从当前时间到截止时间相差多少天
     * @param time 时间戳
     */
    fun formatRestDays(time: Long): String {
        // Anything less than 24 hours away, including deadlines already passed, is reported as
        // "1".
        if (time - System.currentTimeMillis() < 24 * 60 * 60 * 1000) {
            return "1"
        }
        // Both ends are cut to midnight, so from 23:00 on day 1 to 00:30 on day 4 counts as 3
        // days, not the 2 that elapsed hours divided by 24 would give.
        val startDate = SimpleDateFormat("yyyy/MM/dd")
        val endDate = SimpleDateFormat("yyyy/MM/dd")
        val start = Date()
        val end = Date()
        end.time = time
        val endStr = endDate.format(end)
        try {
            val fmt = SimpleDateFormat("yyyy/MM/dd")
            val startTime = fmt.parse(startDate.format(start))
            val endTime = fmt.parse(endStr)
            val days = endTime.time - startTime.time
            val diff = days / (24 * 60 * 60 * 1000)
            return diff.toString()
        } catch (e: Exception) {
        }

        // Reached only if parsing throws.
        return "1"
    }

    /**
     * 计算从当前时间到截止时间相差多少天
     * @param dateTime 时间
     */
    fun formatRestDays(dateTime: String): String {
        // The string is parsed as "yyyy-MM-dd" and one day is added, so the whole due date counts;
        // a due date two days after today gives midnight three days ahead and the result "3".
        val endDate = SimpleDateFormat("yyyy-MM-dd")
        // If parsing fails, endTimes stays one day past the epoch, which is long past, so the
        // check below returns "1".
        var endTimes = 24 * 60 * 60 * 1000.toLong()
        try {
            val exchangeDate = endDate.parse(dateTime)
            endTimes = exchangeDate.time + 24 * 60 * 60 * 1000.toLong()//加一天
        } catch (e1: Exception) {
        }

        if (endTimes - System.currentTimeMillis() < 24 * 60 * 60 * 1000) {
            return "1"
        }
        val startDate = SimpleDateFormat("yyyy/MM/dd")
        val endDates = SimpleDateFormat("yyyy/MM/dd")
        val start = Date()
        val end = Date()
        end.time = endTimes
        val endStr = endDates.format(end)
        try {
            val fmt = SimpleDateFormat("yyyy/MM/dd")
            val startTime = fmt.parse(startDate.format(start))
            val endTime = fmt.parse(endStr)
            val days = endTime.time - startTime.time
            val diff = days / (24 * 60 * 60 * 1000)
            return diff.toString()
        } catch (e: Exception) {
        }

        return "1"
    }
}
