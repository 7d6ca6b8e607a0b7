package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.view.stock.k.data.Cdp
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import com.privovio.superdaytraderk.view.stock.k.data.ma.HighlightMa

/**
 * [MinuteKViewModel] 說明資料類別
 *
 * @property isHighlighting 是否正在高亮顯示
 * @property ohlc [OHLC]
 * @property avgPrice 均價
 * @property twa00 TWA00
 * @property cdp [Cdp]
 * @property highlightMas [HighlightMa]
 */
data class MinuteKLegend(
    val isHighlighting: Boolean,
    val ohlc: OHLC,
    val avgPrice: Double?,
    val twa00: Double?,
    val cdp: Cdp?,
    val highlightMas: List<HighlightMa>,
) {
    /**
     * default is the non-highlighted state. avgPrice, twa00 and cdp are null, while ohlc is
     * non-nullable and so uses OHLC.default.
     */
    companion object {

        /**
         * 預設
         */
        val default = MinuteKLegend(
            isHighlighting = false,
            ohlc = OHLC.default,
            avgPrice = null,
            twa00 = null,
            cdp = null,
            highlightMas = emptyList(),
        )
    }
}
