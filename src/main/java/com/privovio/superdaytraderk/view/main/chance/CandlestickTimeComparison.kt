/*
 * Compares a candlestick's time, converted to minutes, against a fixed key.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.publicfeature.additionalinformation.futurescandlestick.FuturesCandlestick
import com.privovio.superdaytraderk.utils.millisToMinutes

internal class CandlestickTimeComparison(
    private val key: Comparable<Long>,
) {
    /**
     * Negative if the candlestick's minute value sorts before key, zero if equal, positive if
     * after.
     */
    operator fun invoke(candlestick: FuturesCandlestick): Int =
        compareValues(
            millisToMinutes(candlestick.timeInMillis),
            key
        )
}
