/*
 * Picks the view model's twa00Id entry from each index-calculation map and forwards its four
 * figures as a ChanceTwa00.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.publicfeature.index.calculation.IndexCalculation

import kotlinx.coroutines.flow.FlowCollector

/**
 * 將取得的 Map 轉換成 [ChanceTwa00]
 */
class TwaMapCollector<T>(
    private val collector: FlowCollector<ChanceTwa00>,
    private val viewModel: ChanceViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be maps keyed by id; a map lacking twa00Id leaves this null, so nothing is
        // emitted.
        val indexCalculation = (value as Map<String, IndexCalculation>).get(
            viewModel.twa00Id
        )
        val twa00 = indexCalculation?.run {
            ChanceTwa00(
                close = close,
                change = change,
                changeRatio = changeRatio,
                totalAmount = totalAmount
            )
        }
        twa00?.run {
            collector.emit(this)
        }
    }
}
