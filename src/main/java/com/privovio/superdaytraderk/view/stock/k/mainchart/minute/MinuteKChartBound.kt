package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTick
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound

/**
 * Convert [DayTradeKTick] to [ChartBound].
 * (將 [DayTradeKTick] 轉換為 [ChartBound])
 */
internal fun DayTradeKTick.chartBoundOf(): ChartBound {
    // isLimit is always false here. Only the limit and reference prices come from the tick.
    return ChartBound(
        isLimit = false,
        priceHigh = limitUp,
        refPrice = refPrice,
        priceLow = limitDown
    )
}
