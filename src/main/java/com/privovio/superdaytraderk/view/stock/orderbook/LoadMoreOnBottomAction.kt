/*
 * Runs loadMore only when the flag is true, and does nothing otherwise.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

internal class LoadMoreOnBottomAction(private val loadMore: () -> Unit) {

    suspend operator fun invoke(
        shouldLoad: Boolean
    ) {
        if (shouldLoad) {
            loadMore()
        }
    }

}
