/*
 * Reads the calendar's day-of-week field and maps it to a one-character Chinese name; any value
 * not matched above, which for a Calendar is Saturday, gives 六.
 */
package com.privovio.superdaytraderk.ext

import java.util.Calendar

/**
 * 取得星期的中文（日、一、二…六），例如星期二為「二」。
 */
fun Calendar.getDayOfWeekChinese(): String =
    when (get(Calendar.DAY_OF_WEEK)) {
        Calendar.SUNDAY -> "日"
        Calendar.MONDAY -> "一"
        Calendar.TUESDAY -> "二"
        Calendar.WEDNESDAY -> "三"
        Calendar.THURSDAY -> "四"
        Calendar.FRIDAY -> "五"
        else -> "六"
    }
