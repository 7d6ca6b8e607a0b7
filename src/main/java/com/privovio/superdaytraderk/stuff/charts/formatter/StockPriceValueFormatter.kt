package com.privovio.superdaytraderk.stuff.charts.formatter

import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.superdaytraderk.stuff.numberformat.StockCategoryPriceFormatter
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Chart value labels as prices of the given stock category, with the decimals its price ticks use.
 */
class StockPriceValueFormatter(stockCategory: StockCategory) : ValueFormatter() {
    private val priceFormatter = StockCategoryPriceFormatter(stockCategory)

    override fun getFormattedValue(value: Float): String {
        return priceFormatter.format(value.toDouble())
    }
}
