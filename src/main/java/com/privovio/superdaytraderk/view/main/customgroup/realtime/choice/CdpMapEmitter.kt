/*
 * Turns the CDP-enabled setting into a stream of CDP maps built for the given minute-trade map,
 * emitting a new map each time the setting emits.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

/** 將MinuteTradeData Flow轉換成以[RepositoryCDP]包裝過的 Flow
 * 傳進[CustomGroupRealtimeChoiceViewModel]裡使用*/
@OptIn(ExperimentalCoroutinesApi::class)
suspend fun CustomGroupRealtimeChoiceViewModel.emitCdpMaps(collector: FlowCollector<Map<String, RepositoryCDP>?>, flowMap: Map<String, List<MinuteTradeData>>) {
    // mapLatest cancels an unfinished cdpMapFlow call when the setting changes again, and the
    // lambda does not read the flag, so every run uses the same flowMap; emitAll suspends until
    // the setting flow completes.
    collector.emitAll(dayTradeKDataStore.isCDPEnabled().mapLatest {
        cdpMapFlow(flowMap)
    })
}
