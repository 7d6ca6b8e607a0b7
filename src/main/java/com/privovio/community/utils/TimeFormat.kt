/*
 * Relative post times for IFormatTime, where startTime must be the later moment and endTime the
 * post time; outside a one-day window the absolute date is printed.
 */
package com.privovio.community.utils

import com.privovio.community.model.forum.IFormatTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 貼文時間：一分鐘內為「剛剛」，一小時內「N 分鐘前」，一天內「N 小時前」，其他依 [format]（預設 yyyy/MM/dd HH:mm）
 */
class TimeFormat : IFormatTime {

    override fun getDiffTimeText(startTime: Calendar, endTime: Calendar, format: String?): String {
        val diff = startTime.timeInMillis - endTime.timeInMillis
        return when {
            // A negative diff (endTime after startTime) or one of a full day or more prints
            // endTime as a date.
            diff < 0 || diff >= TimeUnit.DAYS.toMillis(1) -> format(endTime, format ?: DEFAULT_FORMAT)
            diff < TimeUnit.MINUTES.toMillis(1) -> "剛剛"
            // Minutes round down, so a diff of 59 min 59 s shows 59 分鐘前, and 90 minutes falls to
            // the else branch as 1 小時前.
            diff < TimeUnit.HOURS.toMillis(1) -> "${TimeUnit.MILLISECONDS.toMinutes(diff)} 分鐘前"
            else -> "${TimeUnit.MILLISECONDS.toHours(diff)} 小時前"
        }
    }

    /**
     * Seconds are added only when ignoreSecond is exactly false, giving yyyy/MM/dd HH:mm:ss.
     */
    override fun getTimeText(time: Calendar, ignoreSecond: Boolean?): String =
        format(time, if (ignoreSecond == false) "$DEFAULT_FORMAT:ss" else DEFAULT_FORMAT)

    private fun format(time: Calendar, format: String): String =
        SimpleDateFormat(format, Locale.TAIWAN).apply { timeZone = time.timeZone }.format(time.time)

    private companion object {
        const val DEFAULT_FORMAT = "yyyy/MM/dd HH:mm"
    }
}
