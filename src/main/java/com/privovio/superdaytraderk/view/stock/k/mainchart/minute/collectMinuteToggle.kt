/*
 * Follows the TWA00 toggle stored for the given time frame. When the toggle is on, it forwards the
 * index commodity's K data for the given minute, and otherwise it forwards null.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.publicfeature.index.commodity.IndexCommodity
import com.privovio.superdaytraderk.datastore.k.DataStoreKTimeFrame
import com.privovio.superdaytraderk.datastore.k.toggle.DataStoreKToggleType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

private suspend fun MinuteKViewModel.collectMinuteToggle(
    collector: FlowCollector<Any?>,
    indexCommodity: IndexCommodity?,
    timeFrame: DataStoreKTimeFrame,
    minute: Int
) {
    // transformLatest restarts on every toggle value, so only the most recent setting controls
    // what is emitted.
    val kToggleIndex = kToggleDataStore(
        timeFrame = timeFrame,
        type = DataStoreKToggleType.Twa00
    ).transformLatest { toggleIndex ->
        when {
            toggleIndex -> {
                // This still emits null when no index commodity was supplied.
                emit(indexCommodity?.getK(minute))
            }
            else -> {
                emit(null)
            }
        }
    }
    collector.emitAll(kToggleIndex)
}
