/*
 * Computes stochastic K and D per item: a raw stochastic over a sliding window of kLength items is
 * smoothed by MaCalculator into K, and K is smoothed again into D. Trailing items without a valid
 * close are dropped first and padded back with Kd.default.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.kd

import com.privovio.superdaytraderk.ext.ifNotValid
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaCalculator

object KdCalculator {
    /**
     * Calculates K and D values; trailing items without a valid close get [Kd.default].
     */
    fun <T> calculate(
        items: List<T>,
        source: (T) -> KdInput,
        kLength: Int = 9,
        kSmooth: Int = 3,
        dSmooth: Int = 3
    ): List<Kd> {
        // Any non-positive length throws IllegalStateException.
        check(kLength > 0)
        check(kSmooth > 0)
        check(dSmooth > 0)

        val targetItems = run {
            val lastValidIndex = items.indexOfLast { source(it).close.isValid() }
            // True only when no item has a valid close; the whole list is then kept and nothing is
            // padded.
            val allValid = lastValidIndex == -1
            val invalidCount = items.lastIndex - lastValidIndex
            allValid to if (allValid) items else items.dropLast(invalidCount)
        }
        var startItems = targetItems.second.take(kLength) // K 初始要有九天的資料才能計算
        fun calculateStochastic(
            input: KdInput
        ): Double {
            val highest =
                startItems.maxOf { source(it).high.ifNotValid(0.0) } // 最高
            val lowest =
                startItems.minOf { source(it).low.ifNotValid(0.0) } // 最低
            // If highest equals lowest the divisor is zero, which for Double gives NaN or an
            // infinity.
            return 100 * (input.close - lowest) / (highest - lowest)
        }

        // Element j of listK belongs to item j + kLength - 1, so with kLength 9 item 8 is the
        // first.
        val listK = targetItems.second.mapIndexedNotNull { index, t ->
            val input = source(t)
            when {
                index < kLength - 1 -> null
                index == kLength - 1 -> calculateStochastic(input)
                else -> { // index > kLength - 1
                    // 每次後移一個元素去計算 stochastic，例如 index = 9 則會計算到 startItems 為 [1, 9]
                    startItems = startItems.drop(1) + t
                    calculateStochastic(input)
                }
            }
        }
        val mK = MaCalculator.calculate(kSmooth, listK) { it }.drop(kSmooth - 1)
        val mD = MaCalculator.calculate(dSmooth, mK) { it.orNaN() }.drop(dSmooth - 1)

        val validResults = targetItems.second.mapIndexed { index, _ ->
            val kdIndex = index - (kLength - 1) - (kSmooth - 1)
            val dIndex = index - (kLength - 1) - (kSmooth - 1) - (dSmooth - 1)
            Kd(
                k = mK.getOrNull(kdIndex).orNaN(),
                d = mD.getOrNull(dIndex).orNaN()
            )
        }

        val invalidResults = if (targetItems.first) {
            emptyList()
        } else {
            // One default per dropped trailing item, so the output size equals items.size.
            List(items.lastIndex - targetItems.second.lastIndex) { Kd.default }
        }
        return validResults + invalidResults
    }
}
