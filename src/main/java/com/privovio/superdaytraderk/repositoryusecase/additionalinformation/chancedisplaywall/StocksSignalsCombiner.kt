/*
 * Wraps both signal lists in one StocksSignals, stock signals first and after-market signals
 * second, unchanged.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall

/**
 * 把兩組訊號組裝為 StocksSignals
 */
internal class StocksSignalsCombiner {
    suspend operator fun invoke(stockSignals: List<String>, afterMarketSignals: List<String>): StocksSignals {
        return StocksSignals(
            stockSignals,
            afterMarketSignals
        )
    }
}
