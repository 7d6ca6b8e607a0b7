package com.privovio.superdaytraderk.view.displaywall

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The chance wall's volume bars stand under its realtime price line: both charts span one x index a
 * market minute, 09:00 to 13:30 with both ends (0..271), and the volume axes rise from 0.
 */
@RunWith(RobolectricTestRunner::class)
class DisplayWallChartsTest {

    @Test
    fun volumeBarsShareThePriceLinesMinuteAxis() {
        val context = RuntimeEnvironment.getApplication()
        val line = RealtimeLineChart(context).apply { initChart() }
        val volume = VolumeCombinedChart(context).apply { initChart() }

        assertEquals(271f, line.xAxis.axisMaximum, 0f)
        assertEquals(line.xAxis.axisMinimum, volume.xAxis.axisMinimum, 0f)
        assertEquals(line.xAxis.axisMaximum, volume.xAxis.axisMaximum, 0f)
        assertEquals(0f, volume.axisLeft.axisMinimum, 0f)
        assertEquals(0f, volume.axisRight.axisMinimum, 0f)
    }
}
