package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.view.stock.k.data.Cdp
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound
import com.privovio.superdaytraderk.view.stock.k.data.KLimitLine
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import com.privovio.superdaytraderk.view.stock.k.data.ma.Ma
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaTriangle

/**
 * [MinuteKViewModel] 綁定資料類別
 *
 * @property ohlcs [OHLC]
 * @property avgPrices 均價
 * @property twa00Closes TWA00 收盤價
 * @property cdps [Cdp]
 * @property chartBound 圖表上下邊界
 * @property mas [Ma]
 * @property maTriangles [MaTriangle]
 * @property dayLines 日線
 * @property diffDayLines [KLimitLine]
 * @property signalLines 訊號線
 * @property isNeedAdjust 是否需要調整
 */
data class MinuteKChartBundle(
    val ohlcs: List<OHLC>,
    val avgPrices: List<Double?>,
    val twa00Closes: List<Double?>,
    val cdps: List<Cdp>,
    val chartBound: ChartBound,
    val mas: List<Ma>,
    val maTriangles: List<MaTriangle>,
    val dayLines: List<KLimitLine>,
    val diffDayLines: List<KLimitLine>,
    val signalLines: List<Int>,
    val isNeedAdjust: Int?,
) {

    /**
     * 參考價，取自 [chartBound]
     */
    val refPrice: Double = chartBound.refPrice

    /**
     * refPrice is declared in the body, so it is left out of equals, hashCode, toString and the
     * copy parameters. copy with a new chartBound still recomputes it, because copy calls the
     * constructor. default uses empty lists, ChartBound.default and a null isNeedAdjust, so its
     * refPrice is ChartBound.default.refPrice.
     */
    companion object {

        /**
         * 預設
         */
        val default = MinuteKChartBundle(
            ohlcs = emptyList(),
            avgPrices = emptyList(),
            twa00Closes = emptyList(),
            cdps = emptyList(),
            chartBound = ChartBound.default,
            mas = emptyList(),
            maTriangles = emptyList(),
            dayLines = emptyList(),
            diffDayLines = emptyList(),
            signalLines = emptyList(),
            isNeedAdjust = null,
        )
    }
}
