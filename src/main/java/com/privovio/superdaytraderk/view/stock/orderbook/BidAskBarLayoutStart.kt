/*
 * Stateless constraint block that pins an element's start edge to the parent's start and sets no
 * other edge.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import androidx.constraintlayout.compose.ConstrainScope

internal object BidAskBarLayoutStart : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
        }
    }

}
