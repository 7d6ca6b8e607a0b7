/*
 * Joins saved custom choices with signals keyed by stock id to build MediatorSignal rows. Each row
 * takes its timing fields from the choice and its serial number, count, signal and time from the
 * matching signal.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.datastore.customchoice.DataStoreCustomChoice
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.UseCaseCustomGroupSignal

private fun buildMediatorSignals(
    choices: List<DataStoreCustomChoice>,
    signals: Map<String, UseCaseCustomGroupSignal>
): List<CustomGroupRealtimeChoiceViewModel.MediatorSignal> {
    // A choice with no signal entry is dropped, so the output can be shorter than the input.
    // Output order follows the choices, and a repeated stock id yields repeated rows.
    return choices.mapNotNull { dataStoreCustomChoice ->
        signals[dataStoreCustomChoice.stockId]?.let {
            CustomGroupRealtimeChoiceViewModel.MediatorSignal(
                addedInMillis = dataStoreCustomChoice.addedInMillis,
                tradeInMillis = dataStoreCustomChoice.tradeInMillis,
                serialNumber = it.serialNumber,
                stockId = dataStoreCustomChoice.stockId,
                signalCount = it.count,
                useCaseSignal = it.signal,
                signalTimeMillis = it.timeMillis
            )
        }
    }
}
