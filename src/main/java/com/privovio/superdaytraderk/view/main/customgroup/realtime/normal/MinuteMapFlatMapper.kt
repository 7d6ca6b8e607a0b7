/*
 * Builds one minute-trade flow per stock ID by bridging the use case's reactive publisher with
 * asFlow, tags each value with its stock ID as a single-entry map, and merges the flows with
 * combineFlows into the collector. An empty ID list emits one empty map instead.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.reactive.asFlow

/**
 * 每筆股票代號的分時資料各成一個 Flow,再由 [combineFlows] 合併成一個 Flow 呈現對應 map
 * @property model CustomGroupRealtimeNormalViewModel
 */
class MinuteMapFlatMapper(
    private val model: CustomGroupRealtimeNormalViewModel
) {
    /**
     *
     * @param flowCollector FlowCollector<Any?>
     * @param normalStockIds List<String>
     */
    suspend fun emit(
        flowCollector: FlowCollector<Any?>,
        normalStockIds: List<String>,
    ) {
        flowCollector.emitAll(
            if (normalStockIds.isEmpty()) {
                flowOf(mapOf<String, List<MinuteTradeData>>())
            } else {
                // The flow array keeps the order of normalStockIds, and each stream moves its
                // upstream work to the IO dispatcher.
                combineFlows(flows = normalStockIds.map { stockId ->
                    model.minuteTradeUseCase.invoke(stockId).asFlow()
                        .flowOn(Dispatchers.IO)
                        .mapLatest { tickData ->
                            if (tickData == null) {
                                // A null value becomes an empty map rather than being skipped, so
                                // this stock's stream still emits, just with no entry for it.
                                emptyMap()
                            } else {
                                // For stock ID "A" with data d, this stream emits {"A": d}.
                                mapOf(stockId to tickData)
                            }
                        }
                }.toTypedArray())
            }
        )
    }
}
