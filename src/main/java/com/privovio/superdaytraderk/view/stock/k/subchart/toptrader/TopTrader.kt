package com.privovio.superdaytraderk.view.stock.k.subchart.toptrader

/**
 * 大戶當沖多空主力資訊
 */
data class TopTrader(
    val volume: Long?,
    val totalVolume: Long?,
    val openTimeMillis: Long,
    val closeTimeMillis: Long,
    val timeMillis: Long
)
