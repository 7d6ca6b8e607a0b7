/*
 * Builds a legend from the fixed drawing data for each highlighted x index the view model emits.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 * 處理和K線高亮的情境相關，高亮圖例
 */
internal fun DayKViewModel.highlightLegendFlow(
    chartData: DayKChartBundle.CombinedData
): Flow<DayKLegend> {
    return highlightXState.mapLatest {
        legendAt(
            chartData = chartData,
            index = it
        )
    }
}
