package com.privovio.superdaytraderk.stuff.charts.formatter

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat
import kotlin.math.abs

/**
 * Short labels for large values (volumes in 張): below 10,000 the whole number with separators,
 * from 10,000 in 萬 (1E4) and from 100,000,000 in 億 (1E8), each with at most one decimal.
 * For example 8,500 stays "8,500", 123,456 gives "12.3萬" and 250,000,000 gives "2.5億". The sign
 * is kept.
 */
class LargeValueFormatter : ValueFormatter() {
    private val wholeFormat = DecimalFormat("#,##0")
    private val unitFormat = DecimalFormat("#,##0.#")

    override fun getFormattedValue(value: Float): String {
        val number = value.toDouble()
        return when {
            abs(number) >= 1E8 -> unitFormat.format(number / 1E8) + "億"
            abs(number) >= 1E4 -> unitFormat.format(number / 1E4) + "萬"
            else -> wholeFormat.format(number)
        }
    }
}
