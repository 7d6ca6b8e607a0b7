package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.repositoryusecase.k.minute.UseCaseMinuteK
import com.privovio.superdaytraderk.view.stock.k.data.CloseHighLow

/**
 * Compute close price high & low from minute-K data.
 * Filters out invalid points and falls back to NaN when data is empty.
 * (計算分時收盤價的最高 & 最低)
 */
private fun List<UseCaseMinuteK>.closeHighLowOf(): CloseHighLow {
    // Invalid closes are dropped so they cannot become the high or low.
    val validData: List<UseCaseMinuteK> = filter { it.close.isValid() }
    // With no valid points, both high and low become NaN.
    val high = validData.maxOfOrNull { it.close }.orNaN()
    val low = validData.minOfOrNull { it.close }.orNaN()
    return CloseHighLow(highest = high, lowest = low)
}
