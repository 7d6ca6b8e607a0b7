package com.privovio.superdaytraderk.repositoryusecase.k.day.history

/**
 * Non-null numeric form of ResponseHistoryDayK; its K, D, MACD and RSI fields have no counterpart
 * here.
 */
data class RepositoryHistoryDayK(
    val yyyyMMdd: String,   // 日期
    val open: Double,       // 開盤價
    val high: Double,       // 最高價
    val low: Double,        // 最低價
    val close: Double,      // 收盤價
    val priceChanged: Double,   // 漲跌
    val quoteChanged: Double,   // 漲幅(%)
    val volume: Double,         // 成交量
    val dayTradeVolume: Double, // 當沖成交量
    val bollingerHigh: Double,   // 布林通道高
    val bollingerLow: Double,   // 布林通道低
)
