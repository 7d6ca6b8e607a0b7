/*
 * Gives the trading session as epoch milliseconds, 09:00 to 13:30 on the date returned by
 * getTaipeiTime(), and the session length in minutes. Each value is lazy, so it is computed on
 * first access and keeps that day's date afterwards.
 */
package com.privovio.superdaytraderk.view.displaywall

import com.privovio.publicfeature.extension.getTaipeiTime
import java.util.Calendar
import java.util.concurrent.TimeUnit

object DisplayWallConfig {

    val marketOpenTimeMillis: Long by lazy {

        getTaipeiTime().apply {

            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    val marketCloseTimeMillis: Long by lazy {

        getTaipeiTime().apply {

            set(Calendar.HOUR_OF_DAY, 13)
            set(Calendar.MINUTE, 30)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    val marketMinutes: Long by lazy {

        // 13:30 minus 09:00 is 270 minutes.
        TimeUnit.MILLISECONDS.toMinutes(marketCloseTimeMillis - marketOpenTimeMillis)
    }

    val marketMinuteIndexes: Long by lazy {

        // 270 + 1 = 271 slots, one for each minute from offset 0 through offset 270 inclusive.
        marketMinutes + 1
    }
}
