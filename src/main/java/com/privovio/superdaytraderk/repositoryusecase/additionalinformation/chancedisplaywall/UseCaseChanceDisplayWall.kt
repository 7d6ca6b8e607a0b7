/*
 * Holds one stock's chance display wall entry: quote figures, a timestamp, a nullable volume and
 * signals, each paired with a serial number.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

/**
 * As a data class, entries with equal fields compare equal, including their signal lists.
 */
data class UseCaseChanceDisplayWall(
    val stockId: String,
    /**
     * 每次最大統計次數
     */
    val count: Int,
    /**
     * 每支股票會有指定數量(count)的訊號
     */
    val signals: List<Signal>,
    val timeMillis: Long,
    val close: Double,
    val priceChanged: Double,
    val quoteChanged: Double,
    val volume: Long?
) {
    /**
     * 訊號
     */
    data class Signal(
        /**
         * 順序的第幾支
         */
        val serialNumber: Long,

        /**
         * 訊號
         */
        val useCaseSignal: UseCaseStockSignal
    )
}
