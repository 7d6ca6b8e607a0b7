/*
 * Unwraps each commodity map into its TWA00 entry for the downstream collector.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.publicfeature.index.commodity.IndexCommodity
import com.privovio.superdaytraderk.internal.Index
import kotlinx.coroutines.flow.FlowCollector

//過濾出IndexCommodity是i00的項目
class IndexTwa00Filter(
    private val collector: FlowCollector<IndexCommodity>
) : FlowCollector<Map<String, IndexCommodity>> {
    /**
     * The lookup uses Index.TWA00.id. A map without that key emits nothing rather than null.
     */
    override suspend fun emit(value: Map<String, IndexCommodity>) {
        value[Index.TWA00.id]?.let { twa00 ->
            collector.emit(twa00)
        }
    }
}
