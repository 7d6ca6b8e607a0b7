/*
 * Constraint block for the bid side's bar, which is anchored at the parent's end.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

import com.privovio.superdaytraderk.view.stock.orderbook.bidaskorder.ViewOrder

internal class BidAskOrderLayoutBidBar(private val bidOrder: ViewOrder) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            end.linkTo(parent.end)
            // The width is the order's barPercentage as a fraction of the parent, so 0.25 gives a
            // quarter-width bar that grows leftward.
            width = Dimension.percent(bidOrder.barPercentage)
        }
    }

}
