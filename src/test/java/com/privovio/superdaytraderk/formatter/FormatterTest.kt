package com.privovio.superdaytraderk.formatter

import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormatterTest {

    @Test
    fun numberFormattersRoundTiesToEvenAndPadDecimals() {
        assertEquals("2", NumberFormatter.integer.format(2.5))
        assertEquals("4", NumberFormatter.integer.format(3.5))
        assertEquals("-0.0", NumberFormatter.integerDecimal1.format(-0.04))
        assertEquals("2.00", NumberFormatter.integerDecimal12.format(2))
        assertEquals("0.12", NumberFormatter.integerDecimal12.format(0.125))
    }

    @Test
    fun dateFormatterFollowsTheDividerAndFallsBackToNone() {
        val time = TimeFormatter.getyyyyMMddFormatter().parse("20240229")!!

        assertEquals("2024/02/29", TimeFormatter.getyyyyMMddFormatter("/").format(time))
        assertEquals("20240229", TimeFormatter.getyyyyMMddFormatter("-").format(time))
        assertEquals("02/29", TimeFormatter.getMMddFormatter("/").format(time))
    }

    @Test
    fun onlyTheMainThreadSharesTheCachedDateFormatter() {
        val shared = TimeFormatter.getyyyyMMddFormatter()
        val fromWorker = Executors.newSingleThreadExecutor().submit<Any> {
            TimeFormatter.getThreadSafeFormatter(shared)
        }.get()

        assertSame(shared, TimeFormatter.getThreadSafeFormatter(shared))
        assertNotSame(shared, fromWorker)
        assertEquals(shared, fromWorker)
    }
}
