/*
 * Turns a boolean token into the stream of ChanceTwa00 values sent to the given collector. True
 * subscribes to the index calculation for the view model's twa00Id; false sends nothing and
 * returns at once.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.ext.catchLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn

/**
 * 根據傳進來的 token switchMap 成 twa
 * @param token 為 false 時不取得 Twa，改送出空的 Flow
 */
class TwaFlatMapLatest(
    private val viewModel: ChanceViewModel
) {
    suspend operator fun invoke(flow: FlowCollector<ChanceTwa00>, token: Boolean) {
        val innerFlow = if (token) {
            val on = viewModel.indexCalculationUseCase
                .invoke(listOf(viewModel.twa00Id))
                .flowOn(Dispatchers.IO)
            // Consecutive equal values are dropped, so an unchanged calculation does not re-notify
            // the collector.
            TwaCalculationFlow(on, viewModel)
                .distinctUntilChanged()
                .catchLog("")
        } else {
            emptyFlow<ChanceTwa00>()
        }
        flow.emitAll(innerFlow)
    }
}
