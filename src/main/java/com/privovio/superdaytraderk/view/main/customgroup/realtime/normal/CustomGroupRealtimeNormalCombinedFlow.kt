/*
 * Merges flows of stock id and minute-trade list pairs into one flow of maps keyed by stock id.
 * After every source has emitted once, it emits a new map each time any source emits. The
 * suppression lets this file call the library's internal combineInternal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * 即時更新分K
 *
 * @property flows 要被combine的flow
 */
internal class CustomGroupRealtimeNormalCombinedFlow(private val flows: Array<Flow<Pair<String, List<MinuteTradeData>>>>) :
    Flow<Map<String, List<MinuteTradeData>>> {
    override suspend fun collect(collector: FlowCollector<Map<String, List<MinuteTradeData>>>) {
        // combineInternal keeps each flow's latest pair in the array, and toMap builds the map
        // from it, so when two flows share a stock id, the later array slot's list wins.
        collector.combineInternal(
            flows = flows,
            arrayFactory = {
                //存放各flow最新值的陣列
                arrayOfNulls<Pair<String, List<MinuteTradeData>>>(flows.size)
            },
            transform = {
                collector.emit(it.toMap())
            }
        )
    }

}
