/*
 * Computes RSI for each item from a source value. Average gain and loss start as plain means of
 * the first length changes, and each later change is smoothed in with weight 1/length. Trailing
 * items after the last value that passes isValid are skipped and padded with null, so the output
 * size always equals the input size.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.rsi

import com.privovio.superdaytraderk.ext.isValid
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * RSI計算工具
 */
object RsiCalculator {
    fun <T> calculate(
            items: List<T>,
            source: T.() -> Double,
            length: Int = 14,
    ): List<Double?> {
        check(length > 0)

        fun output(
                loss: Double,
                gain: Double,
        ): Double? {
            if (loss.isNaN() || gain.isNaN()) return null
            // With no losses the result is 100, even when gain is also zero, because this test
            // runs first.
            if (loss == 0.0) return 100.0
            if (gain == 0.0) return 0.0
            // For example, gain 2 and loss 1 give 100 - 100/3 ≈ 66.7.
            val rs = 100 - 100 / (1 + gain / loss)
            return rs
        }

        // Index of the last item whose value is valid
        var lastIndex = -1
        items.listIterator(items.size).apply {
            while (hasPrevious()) {
                if (previous().source().isValid()) {
                    lastIndex = nextIndex()
                    break
                }
            }
        }

        // If no value is valid, lastIndex stays -1 and the whole list is processed without
        // padding.
        val hasOutRange = lastIndex != -1
        val outRangeCount = items.lastIndex - lastIndex
        val inRange = if (hasOutRange) items.dropLast(outRangeCount) else items

        val result = ArrayList<Double?>(inRange.size)
        var lastP: Double = 0.0
        var avgLoss: Double = Double.NaN
        var avgGain: Double = Double.NaN
        var sumLoss: Double = 0.0
        var sumGain: Double = 0.0

        inRange.forEachIndexed forEach@{ index, data ->
            val p = data.source()

            var D: Double = 0.0

            if (index != 0) D = p - lastP

            // Index 0 contributes no change, so the seeds sum the changes at indices 1 through
            // length; results before index length are null because the averages are still NaN.
            if (index <= length) {
                if (D < 0) {
                    sumLoss += -D
                }

                if (D > 0) {
                    sumGain += D
                }
            }

            if (index == length) {
                avgLoss = sumLoss / length

                avgGain = sumGain / length
            } else if (index > length) {
                var loss = abs(min(0.0, D))
                var gain = max(0.0, D)

                avgGain = gain / length + (length - 1) * avgGain / length
                avgLoss = loss / length + avgLoss * (length - 1) / length
            }

            result.add(output(avgLoss, avgGain))
            lastP = p
        }

        val resultOutRange = if (hasOutRange) List(outRangeCount) { null } else emptyList()

        return result + resultOutRange
    }
}
