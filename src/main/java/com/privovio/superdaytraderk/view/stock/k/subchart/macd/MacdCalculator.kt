/*
 * Computes MACD points over a list with fast and slow EMAs, each seeded by a simple average, then
 * a signal EMA over the MACD line. Trailing items whose source value fails isValid are dropped
 * before the pass and replaced by NaN points, so the output is as long as the input.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.macd

import com.privovio.superdaytraderk.ext.isValid

object MacdCalculator {
    fun <T> calculate(
        items: List<T>,
        source: (T) -> Double,
        fastLength: Int = 12,
        slowLength: Int = 26,
        signalSmooth: Int = 9
    ): List<Macd> {
        check(fastLength > 0)
        check(slowLength > 0)
        check(fastLength < slowLength)
        check(slowLength > 1)

        // EMA weight 2/(n+1), so a length of 12 gives about 0.154.
        fun getPart(days: Int) = 2.0 / (days + 1)

        val a1 = getPart(fastLength)
        val a2 = getPart(slowLength)
        // With 26 and 9 this is 34, so the signal is seeded at index 33.
        val firstStartAvg = slowLength + signalSmooth - 1
        val b1 = getPart(signalSmooth)
        var fastEma = Double.NaN
        var slowEma = Double.NaN
        var macd = Double.NaN
        var signal = Double.NaN
        var x = 0.0
        var y = 0.0
        var z = 0.0

        // Trailing items without a valid value are skipped and padded with empty points afterwards
        val lastValidIndex = items.indexOfLast { source(it).isValid() }
        val noValidData = (lastValidIndex == -1)
        val extraDataCount = items.lastIndex - lastValidIndex

        return items.let {
            if (noValidData) it else it.dropLast(extraDataCount)
        }.mapIndexed { index, item ->

            val data = source(item)

            if (index < fastLength) {
                x += data
            }
            fastEma = when (index) {
                // Seeds the fast EMA with the mean of the first fastLength values.
                fastLength - 1 -> x.div(fastLength)
                else -> {
                    if (index >= fastLength) data * a1 + fastEma * (1 - a1)
                    else fastEma
                }
            }

            if (index < slowLength) {
                y += data
            }

            slowEma = when (index) {
                slowLength - 1 -> {
                    // MACD first becomes a number here, at index slowLength-1.
                    macd = fastEma - y.div(slowLength)
                    y.div(slowLength)
                }

                else -> {
                    if (index >= slowLength) {
                        macd = fastEma - (data * a2 + slowEma * (1 - a2))
                        data * a2 + slowEma * (1 - a2)
                    } else {
                        slowEma
                    }
                }
            }

            if (index < firstStartAvg) {
                // NaN MACD values before that index add zero, so the sum covers indices 25 to 33
                // with the defaults.
                z += if (macd.isNaN()) 0.0 else macd
            }

            signal = when (index) {
                firstStartAvg - 1 -> z.div(signalSmooth)

                else -> {
                    if (index >= firstStartAvg) macd * b1 + signal * (1 - b1)
                    else signal
                }
            }

            Macd(macd, signal)
        }
            .let {
                // Pads the dropped trailing items with NaN points to restore the input length.
                it + if (noValidData) emptyList() else MutableList(extraDataCount) { Macd(Double.NaN, Double.NaN) }
            }
    }
}
