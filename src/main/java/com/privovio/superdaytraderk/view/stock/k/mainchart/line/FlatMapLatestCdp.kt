/*
 * Forwards CDP rows driven by the Cdp toggle for the current time frame, mapping each toggle value
 * with cdpFlowMapper over the latest minute candles.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.datastore.k.toggle.DataStoreKToggleType
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.repositoryusecase.k.minute.UseCaseMinuteK
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

private suspend fun LineKViewModel.flatMapCdp(
    flowCollector: FlowCollector<List<RepositoryCDP>>,
    lastMinute: List<UseCaseMinuteK>,
) {
    // mapLatest cancels an unfinished mapping when a newer toggle value arrives; emitAll suspends
    // until the toggle flow completes.
    kToggleDataStore(timeFrame, DataStoreKToggleType.Cdp)
        .mapLatest(cdpFlowMapper(lastMinute))
        .also { flatMapLatest -> flowCollector.emitAll(flatMapLatest) }
}
