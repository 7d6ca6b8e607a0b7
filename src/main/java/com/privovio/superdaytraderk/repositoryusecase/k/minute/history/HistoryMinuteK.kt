/*
 * One history minute K entry: open, high, low and close prices, volume and a millisecond
 * timestamp.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.minute.history

data class HistoryMinuteK(
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    val volume: Double,
    val timeMillis: Long
)
