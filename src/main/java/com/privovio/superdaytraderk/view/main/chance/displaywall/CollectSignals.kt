/*
 * Opens the signal web-socket use case's flow for the signal's stock ids and channels, wraps it
 * with catchLog under a fixed label, and forwards its values into the caller's collector.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignals

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Suspends until the wrapped flow completes, because emitAll collects it to the end.
 */
suspend fun collectSignals(vm: ChanceDisplayWallViewModel, cos: FlowCollector<Any?>, signal: StocksSignals) =
    cos.emitAll(vm.signalWebSocketUseCase.getData(
        signal.stockIds,
        signal.channels).catchLog("盯盤流水牆"))
