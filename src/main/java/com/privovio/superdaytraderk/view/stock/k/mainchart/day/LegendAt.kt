/*
 * Reads the candle, moving-average and indicator values at one x index to fill a legend, falling
 * back to each list's last entry when no index is given.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import com.privovio.superdaytraderk.view.stock.k.data.indicator.HighlightIndicator
import com.privovio.superdaytraderk.view.stock.k.data.ma.HighlightMa

/**
 * 根據索引取得圖例資料，索引為null時取最後一筆
 */
internal fun legendAt(
    chartData: DayKChartBundle.CombinedData,
    index: Int?
): DayKLegend {
    // An empty list or an out-of-range index, such as index 5 with 3 candles, yields OHLC.default.
    val ohlc = chartData.ohlcs.getOrNull(index ?: chartData.ohlcs.lastIndex)
        ?: OHLC.default
    // With a null index each series uses its own lastIndex, so lists of different lengths each
    // report their final value.
    val mas = chartData.mas.map {
        HighlightMa(
            type = it.type,
            maValue = it.maValue,
            value = it.values.getOrNull(index ?: it.values.lastIndex).orNaN()
        )
    }
    val idc = chartData.indicators.map {
        HighlightIndicator(
            type = it.type,
            value = it.values.getOrNull(index ?: it.values.lastIndex).orNaN()
        )
    }
    return DayKLegend(
        isHighlighting = index != null,
        ohlc = ohlc,
        mas = mas,
        indicators = idc
    )
}
