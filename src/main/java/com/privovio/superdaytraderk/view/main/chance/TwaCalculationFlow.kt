/*
 * Cold flow that, on each collection, subscribes to the index-calculation map stream and lets a
 * map collector turn each map into ChanceTwa00 values for the downstream collector.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.publicfeature.index.calculation.IndexCalculation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 將指數計算結果的 Map 轉成 [ChanceTwa00] 的 Flow
 */
class TwaCalculationFlow(
    private val upstream: Flow<Map<String, IndexCalculation>>,
    private val viewModel: ChanceViewModel
) : Flow<ChanceTwa00> {
    override suspend fun collect(collector: FlowCollector<ChanceTwa00>) {
        upstream.collect(TwaMapCollector(collector, viewModel))
    }
}
