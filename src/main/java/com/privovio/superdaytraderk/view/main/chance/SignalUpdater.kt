/*
 * Emits the inner signal value of each received signal into the view model's signal flow; a null
 * signal emits null.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal.UseCaseIndexFutureSignal

/**
 *  收到訊號，更新訊號
 */
class SignalUpdater(private val viewModel: ChanceViewModel) {

    suspend operator fun invoke(signal: UseCaseIndexFutureSignal?) {
        viewModel._signalFlow.emit(signal?.signal)
    }

}
