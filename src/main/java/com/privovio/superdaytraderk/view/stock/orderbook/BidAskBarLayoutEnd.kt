/*
 * Stateless constraint block that pins an element's end edge to the parent's end and sets no other
 * edge.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import androidx.constraintlayout.compose.ConstrainScope

internal object BidAskBarLayoutEnd : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            end.linkTo(parent.end)
        }
    }

}
