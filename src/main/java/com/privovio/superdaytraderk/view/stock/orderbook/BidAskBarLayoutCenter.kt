/*
 * Constraint block for the element placed between the bid text and the ask text in the bid/ask bar
 * row.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BidAskBarLayoutCenter(
    private val bidText: ConstrainedLayoutReference,
    private val askText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Start is linked to the bid text's end and end to the ask text's start, and the width
            // fills those constraints, so the element spans exactly the gap between them.
            start.linkTo(bidText.end)
            end.linkTo(askText.start)
            // Top and bottom both link to the parent, so it is centred vertically in the row.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }

}
