/*
 * Exposes a Boolean State as a no-argument function that reads its current value on each call.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import androidx.compose.runtime.State

internal class ShouldLoadMoreProvider(
    private val shouldLoadMore: State<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean = shouldLoadMore.value
}
