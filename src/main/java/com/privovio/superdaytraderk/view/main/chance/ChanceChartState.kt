/*
 * Holds chart ranges around refPrice, amplitude figures, limit-point entries and bar data whose
 * slots may be null.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.github.mikephil.charting.data.Entry

/**
 * Each midpoint is a plain half: priceMax 110 and refPrice 100 give priceLowerMax 105, and
 * volumeMax 7 gives volumeMiddle 3.5.
 */
data class ChanceChartState(
    val limitPointEntries: List<Entry>,
    val twa00Amplitude: Double,
    val twa00AmplitudePercent: Double,
    val refPrice: Double,
    val priceMax: Double,
    val priceMin: Double,
    val volumeMax: Long,
    val charts: List<ChanceChartData?>
) {
    /**
     * 成交量 中間值
     */
    val volumeMiddle: Double = volumeMax / 2.0

    /**
     * 價格 上軸 中間值
     */
    val priceLowerMax: Double
        get() = (priceMax + refPrice) / 2

    /**
     * 價格 下軸 中間值
     */
    val priceHigherMin: Double
        get() = (priceMin + refPrice) / 2
}
