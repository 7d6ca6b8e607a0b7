/*
 * Wraps one BidAskPercentage so a lazy list can render it as a row; invoking it inside a
 * LazyItemScope draws BidAskBarLayout.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.privovio.superdaytraderk.view.stock.orderbook.bidaskpercentage.BidAskPercentage

internal class BidAskBarItem(private val bidAskBar: BidAskPercentage) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The stored value is passed unchanged on every recomposition.
        BidAskBarLayout(bidAskPercentage = bidAskBar)
    }

}
