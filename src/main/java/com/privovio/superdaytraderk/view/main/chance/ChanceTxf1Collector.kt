/*
 * Renders each emitted txf1 quote the same way as the twa00 collector and adds a 5-second change
 * line. Unlike twa00, the price and point change use the formatter's default decimals, and no
 * volume is shown.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.ext.setDrawableStart
import com.privovio.superdaytraderk.ext.setTextColorRes
import com.privovio.superdaytraderk.ext.toAccountingSpan
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.utils.getSignColorRes
import com.privovio.superdaytraderk.utils.getSignDrawableRes
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChanceFragment.collectTxf1() {
    viewModel.txf1Flow.collectLatest { txf ->
        val textColorRes: Int = getSignColorRes(value = txf?.quoteChanged)
        val drawableRes: Int = getSignDrawableRes(value = txf?.quoteChanged)
        val priceStr: String = txf?.price.toAccountingString()
        val priceChangedStr: String = txf?.priceChanged.toAccountingString(negativePrefix = "")
        val quoteChangedStr: String = txf?.quoteChanged.toAccountingString(decimal = 2, positivePrefix = "+") + "%"
        binding.run {
            txf1TopPriceTextView.text = priceStr
            txf1TopChangedTextView.text = "$priceChangedStr ($quoteChangedStr)"
            txf1PriceTextView.text = priceStr
            txf1PriceChangedTextView.text = priceChangedStr
            txf1QuoteChangedTextView.text = quoteChangedStr

            listOf(
                txf1TopPriceTextView,
                txf1TopChangedTextView,
                txf1PriceTextView,
                txf1PriceChangedTextView,
                txf1QuoteChangedTextView
            ).forEach { textView ->
                textView.setTextColorRes(colorRes = textColorRes)
            }
            // The 5-second view is left out of the recoloring above, because its text is a span
            // built from sec5Changed, not from quoteChanged's sign.
            txf1TopChangedTextView.setDrawableStart(drawableRes = drawableRes)
            txf1PriceChangedTextView.setDrawableStart(drawableRes = drawableRes)

            // requireContext throws if the fragment is not attached when this emission is handled.
            val sec5Span = txf?.sec5Changed.toAccountingSpan(context = requireContext(), positivePrefix = "+")
            txf1PriceChanged5TextView.text = sec5Span
        }
    }
}
