/*
 * Wraps one BidAskOrder so a lazy list can render it as a row; invoking it inside a LazyItemScope
 * draws BidAskOrderLayout.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.privovio.superdaytraderk.view.stock.orderbook.bidaskorder.BidAskOrder

internal class BidAskOrderItem(private val bidAskOrder: BidAskOrder) {

    @Composable
    operator fun LazyItemScope.invoke() {
        BidAskOrderLayout(bidAskOrder = bidAskOrder)
    }

}
