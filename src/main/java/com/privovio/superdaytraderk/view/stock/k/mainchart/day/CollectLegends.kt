/*
 * Derives legends from the same combined stream: it keeps only the drawing data, drops repeats,
 * follows the highlighted index for the latest data and emits each legend to the view model.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.view.stock.k.data.KLimitLine
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaTriangle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

/**
 * 處理和K線相關的情境
 */
suspend fun collectLegends(
    chartDataFlow: Flow<Triple<DayKChartBundle.CombinedData, List<MaTriangle>, List<KLimitLine>>>,
    model: DayKViewModel
) {
    chartDataFlow
        .mapLatest {
            chartDataOf(it)
        }
        .distinctUntilChanged() // 只在繪圖資料改變時往下傳
        .transformLatest {
            // A new CombinedData cancels the highlight flow tied to the previous one, so legends
            // are read from the latest data.
            emitAll(model.highlightLegendFlow(it))
        }
        .flowOn(Dispatchers.Default)
        .collectLatest {
            emitLegend(model, it)
        }
}
