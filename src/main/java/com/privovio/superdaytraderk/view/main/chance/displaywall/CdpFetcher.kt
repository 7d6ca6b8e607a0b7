/*
 * Suspending function that ignores its scope argument and returns the stock ID paired with the CDP
 * result from the view model, which may be null.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.view.stock.k.data.Cdp
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches CDP data for a given stock ID
 */
internal class CdpFetcher(
    private val viewModel: ChanceDisplayWallViewModel,
    private val stockId: String
) : suspend (CoroutineScope) -> Pair<String, Cdp?> {

    override suspend fun invoke(
        scope: CoroutineScope
    ): Pair<String, Cdp?> {
        return stockId to viewModel.getCDP(stockId)
    }
}
