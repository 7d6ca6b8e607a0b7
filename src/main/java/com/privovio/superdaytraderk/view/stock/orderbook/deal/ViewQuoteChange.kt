/*
 * Display form of a quote change: finished text plus a change type that supplies the matching icon
 * and color.
 */
package com.privovio.superdaytraderk.view.stock.orderbook.deal

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.superdaytraderk.R

data class ViewQuoteChange(
    val text: String,
    val changeType: ViewQuoteChange.ChangeType
) {
    /**
     * Each constant holds its drawable and color resource IDs, so views take both from the type.
     */
    enum class ChangeType(@DrawableRes val icon: Int, @ColorRes val color: Int) {
        Unchanged(R.drawable.ic_price_neutral, R.color.title),
        Bull(R.drawable.ic_price_bull, R.color.bull),
        Bear(R.drawable.ic_price_bear, R.color.bear)
    }
}
