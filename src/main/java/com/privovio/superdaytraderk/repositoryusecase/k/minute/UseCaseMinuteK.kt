/*
 * Carries one minute K entry: open, high, low and close prices, average price, price and quote
 * changes, volume, and three millisecond timestamps.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.minute

data class UseCaseMinuteK(
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    val avgPrice: Double,
    val priceChanged: Double,
    val quoteChanged: Double,
    val volume: Double,
    val openMillis: Long,
    val closeMillis: Long,
    val timeMillis: Long,
)
