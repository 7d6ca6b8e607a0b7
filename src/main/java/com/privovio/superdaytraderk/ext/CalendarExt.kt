/*
 * Calendar extension properties that read single fields, plus derived values built from them:
 * quarter, minute of day, a one-character Chinese weekday, the start of the day in millis and
 * formatted date strings. Each one reads the calendar's current fields in its own time zone and
 * never changes the calendar.
 */
package com.privovio.superdaytraderk.ext

import com.privovio.publicfeature.extension.getDateStartTime
import com.privovio.superdaytraderk.formatter.TimeFormatter
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 取得年份
 */
val Calendar.year: Int
    get() = get(Calendar.YEAR)

/**
 * 取得月份(0~11)
 */
val Calendar.month: Int
    get() = get(Calendar.MONTH)

/**
 * 取得現在季度(1~4)
 */
val Calendar.quarter: Int
    get() {
        val month = month
        // Months run from 0 to 11, so for May (4): 4 / 3 = 1, plus 1 gives quarter 2.
        return (month / 3) + 1
    }

/**
 * 取得小時(24 小時制)
 */
val Calendar.hourOfDay: Int
    get() = get(Calendar.HOUR_OF_DAY)

/**
 * 取得是一年中的第幾天
 */
val Calendar.dayOfYear: Int
    get() = get(Calendar.DAY_OF_YEAR)

/**
 * 取得月份中的第幾天
 */
val Calendar.dayOfMonth: Int
    get() = get(Calendar.DAY_OF_MONTH)

/**
 * 取得星期幾
 * 星期日: [Calendar.SUNDAY]
 */
val Calendar.dayOfWeek: Int
    get() = get(Calendar.DAY_OF_WEEK)

val Calendar.minute: Int
    get() = get(Calendar.MINUTE)

val Calendar.dayOfWeekChinese: String
    get() {
        // Any value outside SUNDAY to SATURDAY gives an empty string.
        val chinese = when(dayOfWeek) {
            Calendar.SUNDAY -> "日"
            Calendar.MONDAY -> "一"
            Calendar.TUESDAY -> "二"
            Calendar.WEDNESDAY -> "三"
            Calendar.THURSDAY -> "四"
            Calendar.FRIDAY -> "五"
            Calendar.SATURDAY -> "六"
            else -> ""
        }

        return chinese
    }

val Calendar.minuteOfDay: Int
    get() {
        val hour = hourOfDay
        // At 14:30 this gives 14 * 60 + 30 = 870.
        return (hour * TimeUnit.HOURS.toMinutes(1).toInt()) + minute
    }

val Calendar.dateStartTimeInMillis: Long
    get() {
        // Reads the millis of the calendar returned by getDateStartTime.
        val calendar = this.getDateStartTime()
        return calendar.timeInMillis
    }

fun Calendar.toyyyyMMdd(divider: String = ""): String {
    val formatter = TimeFormatter.getyyyyMMddFormatter(divider)
    // Wraps the pattern in a thread-safe formatter, so calls from any thread are allowed.
    return TimeFormatter.getThreadSafeFormatter(formatter).format(this.time)
}

fun Calendar.toMMdd(divider: String = ""): String {
    val formatter = TimeFormatter.getMMddFormatter(divider)
    return TimeFormatter.getThreadSafeFormatter(formatter).format(this.time)
}

fun Calendar.isSameDay(calendar: Calendar): Boolean {
    // Equal year and day-of-year mean the same day; each calendar is read in its own time zone.
    return this.year == calendar.year && this.dayOfYear == calendar.dayOfYear
}
