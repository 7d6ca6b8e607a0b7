/*
 * For every CDP toggle value for this time frame, emits either the given CDP rows or an empty
 * list. emitAll keeps collect suspended until the toggle flow ends.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.datastore.k.DataStoreKTimeFrame
import com.privovio.superdaytraderk.datastore.k.toggle.DataStoreKToggleType
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

class CdpFlatMapLatest(
    private val model: MinuteKViewModel,
    private val timeFrame: DataStoreKTimeFrame
) {

    suspend fun collect(collector: FlowCollector<List<RepositoryCDP>>, repositoryResult: List<RepositoryCDP>) {
        collector.emitAll(
            model.kToggleDataStore.invoke(timeFrame, DataStoreKToggleType.Cdp)
                .mapLatest {
                    CdpListFilter(repositoryResult).filter(cdp = it)
                }
        )
    }
}
