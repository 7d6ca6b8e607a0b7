package com.privovio.data_additionalinformation.model.timeevent

import java.util.Calendar
import java.util.TimeZone

/**
 * The clock the additional-information caches measure expiry with.
 */
interface TimeEventProvider {
    fun currentTimeMillis(): Long
}

/**
 * The clock, and when the records of a trading day stop being valid.
 */
interface TimeEventManager : TimeEventProvider {

    /**
     * The first moment after [nowMillis] at which the kept records of the day expire.
     */
    fun nextExpiredTimeMillis(nowMillis: Long): Long

    /**
     * The device clock; a trading day's records expire at 08:00 Taipei time, before the
     * pre-opening session of the next day.
     */
    object Default : TimeEventManager {
        private const val EXPIRED_HOUR_OF_DAY = 8

        override fun currentTimeMillis(): Long = System.currentTimeMillis()

        override fun nextExpiredTimeMillis(nowMillis: Long): Long {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei")).apply {
                timeInMillis = nowMillis
                set(Calendar.HOUR_OF_DAY, EXPIRED_HOUR_OF_DAY)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            if (calendar.timeInMillis <= nowMillis) calendar.add(Calendar.DAY_OF_MONTH, 1)
            return calendar.timeInMillis
        }
    }
}
