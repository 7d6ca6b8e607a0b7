/*
 * Computes a simple moving average over any numeric field of a list, giving one result per input
 * item, and keeps the last period values in a ring buffer.
 */
package com.privovio.superdaytraderk.view.stock.k.data.ma

import com.privovio.superdaytraderk.ext.ifNotValid

/**
 * 均線計算機
 */
object MaCalculator {
    /***
     * 計算出均線資料，若資料不足會以null顯示
     *
     * @param period 計算週期
     * @param items List的item
     * @param selector 回傳要計算的起始值，不限於只能是ClosePrice，也可以是選出來的任意值，例如: volume
     *
     * @return 返回單線的結果集合，均線圖則為多線集合
     * */
    fun <T> calculate(
        period: Int,
        items: List<T>,
        selector: (T) -> Double,
    ): List<Double?> {
        // Rejects a period of zero or less with IllegalArgumentException; zero would also fail the
        // modulo below.
        require(period > 0)
        var i = 0
        // 觀察期間的數字
        val watchPeriodNumbers = DoubleArray(period)
        // period內總和
        var total: Double
        // 已經有period期資料
        var hasPeriodData = false
        // 均線集合
        val result = arrayListOf<Double?>()

        items.forEach { item ->
            total = 0.0
            val value = selector(item)
            watchPeriodNumbers[i] = value.ifNotValid(Double.NaN)
            i = (i + 1) % period

            // i wraps to 0 only after period items, so the first period-1 results are null; for
            // example, period 3 over 5 items gives null, null, avg(1..3), avg(2..4), avg(3..5).
            if (!hasPeriodData && i == 0) {
                // 至少有period期資料
                hasPeriodData = true
            }

            val ma = if (hasPeriodData) {
                // 已有period期資料
                var index = 0
                var isValid = true
                run totalCount@{
                    while (index < period) {
                        val show = watchPeriodNumbers[index]
                        // A single NaN in the window makes this item's result null instead of
                        // skewing the average.
                        if (show.isNaN()) {
                            // 遇到無效值則不計算均線
                            isValid = false
                            return@totalCount
                        }
                        total += show
                        index++
                    }
                }
                if (isValid) total / period.toDouble() else null
            } else {
                null
            }
            // 均線list
            result.add(ma)
        }
        return result
    }
}
