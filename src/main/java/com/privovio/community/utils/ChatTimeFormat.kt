/*
 * Chat implementation of IFormatTime; each call builds a new SimpleDateFormat set to the
 * calendar's own time zone.
 */
package com.privovio.community.utils

import com.privovio.community.model.forum.IFormatTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 聊天訊息時間：同一天只顯示時分，其他依 [format]（預設 MM/dd HH:mm）
 */
class ChatTimeFormat : IFormatTime {

    override fun getDiffTimeText(startTime: Calendar, endTime: Calendar, format: String?): String {
        // Year and day-of-year are compared in each calendar's own zone; e.g. 23:50 on Dec 31 and
        // 00:10 on Jan 1 differ in year, so the long format is used.
        val sameDay = startTime[Calendar.YEAR] == endTime[Calendar.YEAR] &&
            startTime[Calendar.DAY_OF_YEAR] == endTime[Calendar.DAY_OF_YEAR]
        return format(endTime, if (sameDay) "HH:mm" else format ?: "MM/dd HH:mm")
    }

    /**
     * Seconds appear only when ignoreSecond is exactly false; null counts as ignoring them.
     */
    override fun getTimeText(time: Calendar, ignoreSecond: Boolean?): String =
        format(time, if (ignoreSecond == false) "HH:mm:ss" else "HH:mm")

    private fun format(time: Calendar, format: String): String =
        SimpleDateFormat(format, Locale.TAIWAN).apply { timeZone = time.timeZone }.format(time.time)
}
