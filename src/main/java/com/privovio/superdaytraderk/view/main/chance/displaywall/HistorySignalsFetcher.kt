/*
 * Fetches one stock's history signals through the view model, using the channels of the given
 * StocksSignals and the view model's default cache strategy. It suspends, so it must be called
 * from a coroutine.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignals
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal

internal class HistorySignalsFetcher(
    private val model: ChanceDisplayWallViewModel,
    private val signals: StocksSignals,
    private val stockId: String
) {
    suspend operator fun invoke(): List<DayTradeFlowWallSignal> {
        return model
            .getHistorySignals(
                signals.channels,
                stockId,
                model.defaultCacheStrategy
            )
    }
}
