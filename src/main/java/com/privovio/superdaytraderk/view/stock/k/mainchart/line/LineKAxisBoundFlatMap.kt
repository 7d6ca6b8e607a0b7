/*
 * Produces the chart's axis-bound mode as a flow: one fixed Limit value when visibility is true,
 * otherwise the stored setting.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

/**
 * 取得要顯示在畫面的內容是以哪種 Axis 去做顯示。
 *
 * @param visibility true 時固定為 [StockAxisBound.Limit]
 * @return [StockAxisBound]
 */
internal suspend fun LineKViewModel.lineKAxisBoundFlatMap(visibility: Boolean): Flow<StockAxisBound> {
    return if (visibility) {
        flowOf(StockAxisBound.Limit)
    } else {
        // Each stored key goes through findByKeyOrDefault, so every change to the setting emits a
        // new mode.
        dayTradeKDataStore.getAxisBound().mapLatest { StockAxisBound.findByKeyOrDefault(it) }
    }
}
