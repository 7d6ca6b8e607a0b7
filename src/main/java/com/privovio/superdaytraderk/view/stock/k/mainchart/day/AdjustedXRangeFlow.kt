/*
 * Re-runs adjustXRange on one fixed combined triple each time the adjust-range flag emits,
 * producing one chart bundle per flag value.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.view.stock.k.data.KLimitLine
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaTriangle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 * Purpose : 依是否需要調整X範圍，調整畫面
 */
internal fun DayKViewModel.adjustedXRangeFlow(
    combined: Triple<DayKChartBundle.CombinedData, List<MaTriangle>, List<KLimitLine>>
): Flow<DayKChartBundle> {
    // mapLatest cancels an unfinished adjustXRange call when a newer flag value arrives.
    return isNeedAdjustXRangeState.mapLatest {
        adjustXRange(combined.first, combined.second, combined.third, it)
    }
}
