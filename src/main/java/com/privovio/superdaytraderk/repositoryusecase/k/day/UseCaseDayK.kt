package com.privovio.superdaytraderk.repositoryusecase.k.day

/**
 * 日K
 */
data class UseCaseDayK(
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    val priceChanged: Double,
    val quoteChanged: Double,
    val volume: Double,
    val dayTradeVolume: Double,
    val bollingerHigh: Double,
    val bollingerMid: Double,
    val bollingerLow: Double,
    val timeMillis: Long
)
