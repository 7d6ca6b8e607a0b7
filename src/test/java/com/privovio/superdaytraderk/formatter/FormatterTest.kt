/*
 * Checks the app's number, date, accounting and price formatters with fixed inputs. Each assertion
 * pairs one input with the exact string it must give. The cases cover how each formatter rounds
 * ties and what it prints for NaN, for null and for a date it cannot parse.
 */
package com.privovio.superdaytraderk.formatter

import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.stuff.numberformat.StockCategoryPriceFormatter
import com.privovio.superdaytraderk.utils.yyyyMMddToMillis
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormatterTest {

    @Test
    fun numberFormattersRoundTiesToEvenAndPadDecimals() {
        // Ties round to even: 2.5 gives 2 and 3.5 gives 4.
        assertEquals("2", NumberFormatter.integer.format(2.5))
        assertEquals("4", NumberFormatter.integer.format(3.5))
        // The minus sign stays when the value rounds to zero.
        assertEquals("-0.0", NumberFormatter.integerDecimal1.format(-0.04))
        assertEquals("2.00", NumberFormatter.integerDecimal12.format(2))
        // 0.125 is exact in binary, so it is a true tie and rounds to the even 0.12.
        assertEquals("0.12", NumberFormatter.integerDecimal12.format(0.125))
    }

    @Test
    fun dateFormatterFollowsTheDividerAndFallsBackToNone() {
        val time = TimeFormatter.getyyyyMMddFormatter().parse("20240229")!!

        assertEquals("2024/02/29", TimeFormatter.getyyyyMMddFormatter("/").format(time))
        // A dash is not used as a divider, so the date comes out with none.
        assertEquals("20240229", TimeFormatter.getyyyyMMddFormatter("-").format(time))
        assertEquals("02/29", TimeFormatter.getMMddFormatter("/").format(time))
    }

    @Test
    fun onlyTheMainThreadSharesTheCachedDateFormatter() {
        val shared = TimeFormatter.getyyyyMMddFormatter()
        val fromWorker = Executors.newSingleThreadExecutor().submit<Any> {
            TimeFormatter.getThreadSafeFormatter(shared)
        }.get()

        // The test body runs on Robolectric's main thread and gets the cached instance back. A
        // worker thread gets its own equal copy.
        assertSame(shared, TimeFormatter.getThreadSafeFormatter(shared))
        assertNotSame(shared, fromWorker)
        assertEquals(shared, fromWorker)
    }

    @Test
    fun accountingStringGroupsRoundsHalfUpAndMarksInvalidValues() {
        // Unlike NumberFormatter, this rounds half up: 1234.5 becomes 1,235, grouped, and then
        // takes the unit.
        assertEquals("1,235%", 1234.5.toAccountingString(unit = "%"))
        assertEquals("+0.13", 0.125.toAccountingString(decimal = 2, positivePrefix = "+"))
        // Zero gets no positive prefix.
        assertEquals("0.00", 0.0.toAccountingString(decimal = 2, positivePrefix = "+"))
        assertEquals("-1.5", (-1.5).toAccountingString(decimal = 2, autoFillZero = false))
        // NaN and null print a dash, and the unit is still appended.
        assertEquals("-%", Double.NaN.toAccountingString(unit = "%"))
        assertEquals("-", (null as Number?).toAccountingString())
    }

    @Test
    fun pricesShowTheDecimalsOfTheirTickSize() {
        val stock = StockCategoryPriceFormatter(StockCategory.STOCK)
        // The number of decimals depends on the price: two at 49.95, one at 50.0 and 499.5, none
        // at 500.
        assertEquals("49.95", stock.format(49.95))
        assertEquals("50.0", stock.format(50.0))
        assertEquals("499.5", stock.format(499.5))
        assertEquals("500", stock.format(500.0))
        assertEquals("1.25", StockCategoryPriceFormatter(StockCategory.ETF).format(1.245))
        assertEquals("-", stock.format(Double.NaN))
        // The change beside a price takes the price's decimals.
        assertEquals("0.5", stock.getFormatter(120.0).format(0.45))
    }

    @Test
    fun aDateThatDoesNotParseGivesNull() {
        // A date that does not parse gives null rather than throwing.
        assertNull(yyyyMMddToMillis("Feb 29"))
        assertEquals(
            TimeFormatter.getyyyyMMddFormatter().parse("20240229")!!.time,
            yyyyMMddToMillis("20240229")
        )
    }
}
