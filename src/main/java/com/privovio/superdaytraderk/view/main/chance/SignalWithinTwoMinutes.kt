/*
 * Checks a timer tick against the wrapped signal's time and returns the signal while the gap is
 * under two whole minutes, else null.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal.UseCaseIndexFutureSignal

import java.util.concurrent.TimeUnit

/**
 *  產生 當下時間與訊號發生時間少兩分鐘內的 [UseCaseIndexFutureSignal]
 *
 * @param signal 指定的訊號資訊
 */
class SignalWithinTwoMinutes(
    private val signal: UseCaseIndexFutureSignal
) {
    /**
     * 在 二分鐘內的訊號
     * @param time 計時器送出的時間（毫秒）
     */
    operator fun invoke(time: Long): UseCaseIndexFutureSignal? {
        val spaceMill = time - signal.timeInMillis
        // toMinutes truncates: 119,999 ms gives 1 and keeps the signal, 120,000 ms gives 2.
        val fetchSignal = TimeUnit.MILLISECONDS.toMinutes(spaceMill) < 2
        return if (fetchSignal) {
            return signal
        } else {
            null
        }
    }
}
