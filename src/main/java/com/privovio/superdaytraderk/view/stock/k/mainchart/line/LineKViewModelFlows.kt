/*
 * Builds the line-chart flows for a LineKViewModel: a chart bound merging minute-K close high/low
 * with live tick bounds, and an average-price series that can be switched off. Each function
 * suspends while forwarding its flow into the given collector.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

/**
 * 依 [bound] 合併分K與即時報價，計算邊界
 */
internal suspend fun LineKViewModel.emitBoundFlow(
    collector: FlowCollector<ChartBound>,
    bound: StockAxisBound,
) {
    // Each side passes on only changed values, and mapLatest drops a stale computation when newer
    // input arrives. Combine emits nothing until both sides have emitted once.
    val flow = minuteKFlow
        .mapLatest { lineKBoundCloseHighLow(it) }
        .distinctUntilChanged()
        .combine(
            instantTickUseCase(stockId)
                .flowOn(Dispatchers.IO)
                .mapLatest { lineKBoundChartBound(it) }
                .distinctUntilChanged(),
        ) { closeHighLow, chartBound -> lineKBoundCombine(bound, closeHighLow, chartBound) }
    collector.emitAll(flow)
}

/**
 * 均價線
 */
internal suspend fun LineKViewModel.emitAvgPriceFlow(
    collector: FlowCollector<List<Double>>,
    enabled: Boolean,
) {
    val flow = if (enabled) {
        minuteKFlow.mapLatest { avgPriceList(it) }
    } else {
        // When disabled, a single empty list is emitted and the flow completes.
        flowOf(emptyList())
    }
    collector.emitAll(flow)
}
