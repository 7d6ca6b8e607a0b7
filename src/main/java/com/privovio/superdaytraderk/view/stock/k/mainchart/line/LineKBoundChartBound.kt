package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTick
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound

/**
 * 取得即時資料的 Data, 產生 Chart Bound 資訊
 *
 * @param data 即時資料
 * @return [ChartBound]
 */
internal suspend fun LineKViewModel.lineKBoundChartBound(data: DayTradeKTick): ChartBound = ChartBound(
    isLimit = false,
    priceHigh = data.limitUp,
    refPrice = data.refPrice,
    priceLow = data.limitDown
)
