package com.privovio.superdaytraderk.stuff.numberformat

import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.superdaytraderk.utils.DASH
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 依商品類別與價位顯示價格：小數位數跟著該價位的升降單位 (tick)。
 *
 * A stock moves by 0.01 under 10, 0.05 under 50, 0.1 under 100, 0.5 under 500, 1 under 1000 and 5
 * above, so it shows 2 decimals under 50, 1 under 500 and none from 500 up. An ETF moves by 0.01
 * or 0.05 and always shows 2. Halves round up; an invalid price (NaN, infinite) shows "-".
 */
class StockCategoryPriceFormatter(private val stockCategory: StockCategory) {

    fun format(price: Double): String {
        if (price.isNaN() || price.isInfinite()) return DASH
        return getFormatter(price).format(price)
    }

    /**
     * The format for numbers shown beside [price], e.g. its change, with the price's decimals.
     */
    fun getFormatter(price: Double): DecimalFormat {
        val decimals = when (stockCategory) {
            StockCategory.ETF -> 2
            else -> {
                val absolute = kotlin.math.abs(price)
                when {
                    price.isNaN() || absolute < 50 -> 2
                    absolute < 500 -> 1
                    else -> 0
                }
            }
        }
        return formats[decimals]
    }

    private companion object {
        /**
         * DecimalFormat is not thread-safe, so each thread gets its own set.
         */
        private val threadFormats = ThreadLocal.withInitial {
            listOf("0", "0.0", "0.00").map { pattern ->
                DecimalFormat(pattern, DecimalFormatSymbols(Locale.US)).apply {
                    roundingMode = RoundingMode.HALF_UP
                }
            }
        }

        val formats: List<DecimalFormat> get() = threadFormats.get()!!
    }
}
