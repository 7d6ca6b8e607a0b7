/*
 * Reports whether the selected chart page is not the DAY time frame, indexing TimeFrame.all by the
 * shared subChartIndex.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.compose.runtime.MutableState

class NotDayFrameCheck(private val subChartIndex: MutableState<Int>) : () -> Boolean {
    override fun invoke(): Boolean {
        return TimeFrame.all[subChartIndex.value] != TimeFrame.DAY
    }
}
