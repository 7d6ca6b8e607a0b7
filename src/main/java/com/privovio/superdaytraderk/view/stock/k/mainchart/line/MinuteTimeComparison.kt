/*
 * Compares an entry's time, converted from milliseconds to minutes, with a fixed key;
 * compareValues ranks a null key below any non-null time.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.utils.millisToMinutes

class MinuteTimeComparison(private val key: Comparable<*>?) :
    Function1<LineKViewModel.MediatorTwa00, Int> {
    override operator fun invoke(mediatorTwa00: LineKViewModel.MediatorTwa00): Int {
        val time = millisToMinutes(mediatorTwa00.timeMillis)
        return compareValues(time, key)
    }
}
