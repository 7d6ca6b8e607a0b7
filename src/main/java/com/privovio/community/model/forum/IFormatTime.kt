package com.privovio.community.model.forum

import java.util.Calendar

/**
 * 時間的顯示文字
 */
interface IFormatTime {
    /**
     * [endTime] 相對於 [startTime]（通常為現在）的文字；太久以前或之後的依 [format] 顯示日期
     */
    fun getDiffTimeText(startTime: Calendar, endTime: Calendar, format: String?): String

    /**
     * [time] 的日期時間；[ignoreSecond] 為 false 時加上秒
     */
    fun getTimeText(time: Calendar, ignoreSecond: Boolean?): String
}
