/*
 * Holds one bar's prices, changes, volume and timestamps, and derives from quoteChanged whether
 * the bar hit its limit.
 */
package com.privovio.superdaytraderk.view.stock.k.data

import kotlin.math.abs

data class OHLC(
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    /**
     * 漲跌
     */
    val priceChanged: Double,
    /**
     * 漲跌幅度
     */
    val quoteChanged: Double,
    /**
     * 交易量
     */
    val volume: Double,
    val openMillis : Long,
    val closeMillis : Long,
    val timeMillis : Long,

){
    companion object{
        /**
         * Every number is NaN and every time 0L, so isHitLimit is false since abs(NaN) > 0.09
         * fails; -0.095 would give true.
         */
        val default = OHLC(
            open = Double.NaN,
            high = Double.NaN,
            low = Double.NaN,
            close = Double.NaN,
            priceChanged = Double.NaN,
            quoteChanged = Double.NaN,
            volume = Double.NaN,
            openMillis = 0L,
            closeMillis = 0L,
            timeMillis = 0L
        )
    }
    /**
     * 是否為鎖死的股票
     */
    val isHitLimit:Boolean = abs(quoteChanged) > 0.09
}
