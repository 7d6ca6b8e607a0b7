/*
 * Pairs the buy and sell signal id lists as given, buy first and sell second, without copying or
 * filtering them.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

internal class MediatorSignalsPairer : suspend (List<String>, List<String>) -> Pair<List<String>, List<String>> {

    override suspend fun invoke(
        buySignalIds: List<String>,
        sellSignalIds: List<String>
    ): Pair<List<String>, List<String>> {
        return buySignalIds to sellSignalIds
    }
}
