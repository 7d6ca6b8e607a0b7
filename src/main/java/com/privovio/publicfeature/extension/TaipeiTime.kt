package com.privovio.publicfeature.extension

import java.util.Calendar
import java.util.TimeZone

/**
 * The time zone of the Taiwan market.
 */
val taipeiTimeZone: TimeZone = TimeZone.getTimeZone("Asia/Taipei")

/**
 * A calendar in Taipei time at [timeInMillis] (now by default).
 */
fun getTaipeiTime(timeInMillis: Long = System.currentTimeMillis()): Calendar =
    Calendar.getInstance(taipeiTimeZone).apply { this.timeInMillis = timeInMillis }

/**
 * This time (epoch millis) as a calendar in Taipei time.
 */
@JvmName("taipeiTimeOf")
fun Long.getTaipeiTime(): Calendar = getTaipeiTime(this)

/**
 * A copy of this calendar at 00:00:00.000 of its day, in its own time zone.
 */
fun Calendar.getDateStartTime(): Calendar = (clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
