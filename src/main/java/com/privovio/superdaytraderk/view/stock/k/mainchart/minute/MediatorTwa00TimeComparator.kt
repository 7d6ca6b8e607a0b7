/*
 * Ranks a TWA00 record against a fixed minute key for binarySearch: negative when its open minute
 * is earlier, zero when equal, positive when later.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.utils.millisToMinutes
import kotlin.comparisons.compareValues

/**
 * 比較用，找出i00 index特定時間的資料
 */
class MediatorTwa00TimeComparator(
    private val key: Long
) : Function1<MinuteKViewModel.MediatorTwa00, Int> {

    override fun invoke(twa00: MinuteKViewModel.MediatorTwa00): Int {
        return compareValues(millisToMinutes(twa00.openTimeMillis), key)
    }

}
