/*
 * Forwards into the given collector either one empty tick map or the live tick flow from the view
 * model's instant-tick use case, depending on whether any stock IDs were passed.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * 把股票代號展開成即時成交的來源
 *
 * @property model CustomGroupRealtimeNormalViewModel
 */
class InstantTickFlatMapper(
    private val model: CustomGroupRealtimeNormalViewModel
) {
    /**
     * 如果 instantTicks 是沒有的,就直接輸出空的 map
     * 如果有的話,就建立真實來源
     *
     * @param instantTicks List<String>
     */
    suspend fun emit(
        flowCollector: FlowCollector<Any?>,
        instantTicks: List<String>,
    ) = flowCollector.emitAll(
        if (instantTicks.isEmpty()) {
            // With no IDs, the collector still receives one value, an empty map, and then the
            // inner flow completes.
            flowOf(mapOf<String, DayTradeKTick>())
        } else {
            // flowOn runs the use case's upstream work on the IO dispatcher, while collection
            // stays in the caller's context.
            model.instantTickUseCase.invoke(instantTicks)
                .flowOn(Dispatchers.IO)
        }
    )
}
