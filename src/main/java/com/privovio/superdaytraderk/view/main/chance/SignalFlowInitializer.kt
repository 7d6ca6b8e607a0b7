/*
 * Supplies a new state flow holding a nullable UseCaseIndexFutureSignal.Signal, starting at null;
 * each invoke call builds a separate flow instance.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal.UseCaseIndexFutureSignal
import kotlinx.coroutines.flow.MutableStateFlow

internal object SignalFlowInitializer : () -> MutableStateFlow<UseCaseIndexFutureSignal.Signal?> {
    override fun invoke(): MutableStateFlow<UseCaseIndexFutureSignal.Signal?> = MutableStateFlow(value = null)
}
