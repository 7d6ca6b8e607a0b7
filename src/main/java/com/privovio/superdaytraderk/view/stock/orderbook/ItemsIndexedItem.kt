/*
 * Renders the Deal at a given index of an untyped list, with a background colour that alternates
 * by row.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.stock.orderbook.deal.Deal

internal class ItemsIndexedItem(
    private val items: List<Any?>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // The cast throws ClassCastException if the element is not a Deal.
        val deal = item as Deal
        // Even indices use bg and odd ones use bg_secondary, so index 3 gets bg_secondary.
        DealContentLayout(deal = deal, backgroundColor = if (index % 2 == 0) R.color.bg else R.color.bg_secondary)
    }
}
