/*
 * Turns signals keyed by stock id into a list with one MediatorSignal per stock id, in the order
 * of the id list.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.UseCaseCustomGroupSignal
import com.privovio.superdaytraderk.view.main.customgroup.realtime.normal.CustomGroupRealtimeNormalViewModel.MediatorSignal

internal class MediatorSignalBuilder(
    private val stockIds: List<String>,
) : suspend (Map<String, UseCaseCustomGroupSignal>) -> List<MediatorSignal> {

    // Stocks without a signal still get an entry, with empty signal data
    override suspend fun invoke(signals: Map<String, UseCaseCustomGroupSignal>): List<MediatorSignal> {
        // A missing stock gets serial number 0 and null for the other fields. Duplicated ids yield
        // duplicate entries, and ids found only in the map are dropped.
        return stockIds.fold(mutableListOf()) { previous, stockId ->
            previous.add(
                MediatorSignal(
                    signals[stockId]?.serialNumber ?: 0L,
                    stockId,
                    signals[stockId]?.count,
                    signals[stockId]?.signal,
                    signals[stockId]?.timeMillis
                )
            )
            previous
        }
    }
}
