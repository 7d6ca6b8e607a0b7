/*
 * Merges per-stock minute-trade flows into one flow whose values are maps keyed by each pair's
 * string.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** 將多個 MinuteTradeData Flow 使用 combine 合併起來，最後傳入一個 Map 來emit*/
class MinuteTradeCombinedFlow(
    private val flowArray: Array<Flow<Pair<String, List<MinuteTradeData>>>>
) : Flow<Map<String, List<MinuteTradeData>>> {
    override suspend fun collect(collector: FlowCollector<Map<String, List<MinuteTradeData>>>) {
        // combine emits only after every flow has emitted once, then rebuilds the map whenever any
        // flow emits; for example, ("A", a) and ("B", b) give {A=a, B=b}, and with a repeated key
        // the later array entry wins.
        combine(*flowArray){
            it.toMap()
        }.collect(collector)
    }
}
