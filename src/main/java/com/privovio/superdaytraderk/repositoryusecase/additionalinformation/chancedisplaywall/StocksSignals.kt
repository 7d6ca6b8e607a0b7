/*
 * Pairs a list of stock IDs with a list of channel names.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall

data class StocksSignals(
    /**
     * 股票 ID.
     */
    val stockIds: List<String>,
    /**
     * 屬於哪些通道
     */
    val channels: List<String>
)
