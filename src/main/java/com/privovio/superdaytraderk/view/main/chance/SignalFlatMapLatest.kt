/*
 * Turns a boolean token into the stream of index-future signals sent to the given collector. True
 * subscribes to all signals, each with an expiry timer; false sends nothing and returns at once.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal.UseCaseIndexFutureSignal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * 根據傳進來的 token switchMap 成 signal
 * @param token 為 false 時不取得 signal，改送出空的 Flow
 */
class SignalFlatMapLatest(
    private val viewModel: ChanceViewModel
) {
    suspend operator fun invoke(flow: FlowCollector<UseCaseIndexFutureSignal?>, token: Boolean) {
        val innerFlow = if (token) {
            // Only the fetch runs on the IO dispatcher; the later steps run in the collector's
            // context.
            viewModel.indexFutureSignalUseCase
                .getData(UseCaseIndexFutureSignal.Signal.all)
                .flowOn(Dispatchers.IO)
                .transformLatest {
                    // A newer signal cancels the previous signal's timer, and the dedup after it
                    // drops repeated ticks that give the same signal or null.
                    SignalTimerTransform().invoke(this@transformLatest, it)
                }
                .distinctUntilChanged()
                .catchLog("")
        } else {
            emptyFlow<UseCaseIndexFutureSignal?>()
        }
        flow.emitAll(innerFlow)
    }
}
