/*
 * Pairs one received signal with a running timer, emitting the signal on each tick while it is
 * recent and null once it is not.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal.UseCaseIndexFutureSignal
import com.privovio.superdaytraderk.utils.timerSecond

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

/**
 * 將 收到的訊號與過期計時器結合在一起
 */
class SignalTimerTransform {

    /**
     * 啟動倒數計時，且會來設定 "2"分鐘內會發送的 [UseCaseIndexFutureSignal]
     *
     * @param signal 收到的訊號
     */
    suspend operator fun invoke(
        flow: FlowCollector<UseCaseIndexFutureSignal?>,
        signal: UseCaseIndexFutureSignal
    ) {
        val result = SignalWithinTwoMinutes(signal)
        val switchSignal = timerSecond().mapLatest { result(it) }
        // Suspends for as long as the timer flow runs, until it completes or is cancelled.
        flow.emitAll(switchSignal)
    }
}
