/*
 * Forwards into the collector the K-line source for a group of stock IDs, rebuilt each time the
 * display-original-K setting in the data store emits. With no IDs it emits one empty TechPackModel
 * map and never reads the setting.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

/**
 * 依是否顯示原始 K,把多筆股票代號展開成 K 線 map
 *
 * @property model CustomGroupRealtimeNormalViewModel
 * @property scope CoroutineScope
 */
class KMapFlatMapper(
    private val model: CustomGroupRealtimeNormalViewModel,
    private val scope: CoroutineScope
) {
    /**
     * 沒有股票代號就輸出空的 map,否則隨顯示原始 K 的設定重新取得
     *
     * @param normalStockIds List<String>
     */
    suspend fun emit(
        flowCollector: FlowCollector<Any?>,
        normalStockIds: List<String>,
    ) {
        // emitAll suspends until the chosen inner flow completes, so this call lasts as long as
        // the setting flow keeps emitting.
        flowCollector.emitAll(
            if (normalStockIds.isEmpty()) {
                flowOf(mapOf<String, TechPackModel>())
            } else {
                // mapLatest cancels an unfinished kMapFlow call when a newer setting value
                // arrives, so only the result for the newest setting is emitted.
                model
                    .dayTradeKDataStore.isDisplayWallOriginalKEnabled()
                    .mapLatest { displayWallOriginalKEnabled ->
                        normalStockIds.kMapFlow(
                            scope,
                            model,
                            displayWallOriginalKEnabled
                        )
                    }
            }
        )
    }
}
