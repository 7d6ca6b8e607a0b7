/*
 * Constraint block for the ask side's bar, which is anchored at the parent's start.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

import com.privovio.superdaytraderk.view.stock.orderbook.bidaskorder.ViewOrder

internal class BidAskOrderLayoutAskBar(private val askOrder: ViewOrder) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
            // The width is the order's barPercentage as a fraction of the parent, so 0.25 gives a
            // quarter-width bar that grows rightward.
            width = Dimension.percent(askOrder.barPercentage)
        }
    }
}
