/*
 * Renders each emitted twa00 quote into five text views plus a volume label. A single sign color,
 * taken from quoteChanged, recolors all five views, and the matching arrow drawable goes on the
 * two change views. A null quote is passed through to the formatters unchanged.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.ext.setDrawableStart
import com.privovio.superdaytraderk.ext.setTextColorRes
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.utils.getSignColorRes
import com.privovio.superdaytraderk.utils.getSignDrawableRes
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChanceFragment.collectTwa00() {
    viewModel.twa00Flow.collectLatest { twa ->
        val textColorRes: Int = getSignColorRes(value = twa?.quoteChanged)
        val drawableRes: Int = getSignDrawableRes(value = twa?.quoteChanged)
        val priceStr: String = twa?.price.toAccountingString(decimal = 2)
        // The empty negative prefix keeps a minus sign off the point change, so direction is
        // carried only by color and arrow.
        val priceChangedStr: String = twa?.priceChanged.toAccountingString(decimal = 2, negativePrefix = "")
        // Gets a "+" for gains and a trailing percent sign; for example, 0.56 becomes "+0.56%".
        val quoteChangedStr: String = twa?.quoteChanged.toAccountingString(decimal = 2, positivePrefix = "+") + "%"
        binding.run {
            twa00TopPriceTextView.text = priceStr
            // The top line joins both changes, for example "12.34 (+0.56%)".
            twa00TopChangedTextView.text = "$priceChangedStr ($quoteChangedStr)"
            twa00PriceTextView.text = priceStr
            twa00PriceChangedTextView.text = priceChangedStr
            twa00QuoteChangedTextView.text = quoteChangedStr

            // Divides by 1E8 so the figure is in units of 億; for example, 3.5E11 becomes 3500
            // before formatting.
            val totalVolume = twa?.volume?.div(1E8).toAccountingString()
            twa00VolumeTextView.text = "總量 $totalVolume 億"
            listOf(
                twa00TopPriceTextView,
                twa00TopChangedTextView,
                twa00PriceTextView,
                twa00PriceChangedTextView,
                twa00QuoteChangedTextView
            ).forEach { textView ->
                textView.setTextColorRes(colorRes = textColorRes)
            }

            // Only the two change views get the arrow; the price and percent views are colored
            // only.
            twa00TopChangedTextView.setDrawableStart(drawableRes = drawableRes)
            twa00PriceChangedTextView.setDrawableStart(drawableRes = drawableRes)
        }
    }
}
