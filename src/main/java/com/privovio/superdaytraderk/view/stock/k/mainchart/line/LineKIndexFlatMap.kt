/*
 * Supplies TWA00 index data to the line chart only while it is visible. When hidden, it emits one
 * empty list, so downstream consumers still receive a value.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.internal.Index
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * 取得指數的資料並根據是否為顯示需求取得資料
 *
 * @param visibility 當 UI 看到為 true 顯示, 否則為 false。
 * @return TWA00 的收盤價與時間
 */
internal suspend fun LineKViewModel.lineKIndexFlatMap(visibility: Boolean): Flow<List<LineKViewModel.MediatorTwa00>> {
    return if (visibility) {
        val flow = getIndexCandlestickUseCase(listOf(Index.TWA00.id)).flowOn(Dispatchers.IO)
        // distinctUntilChanged drops any mapped list that equals the previous one.
        TwaMappingFlow(flow).distinctUntilChanged()
    } else {
        flowOf(emptyList())
    }
}
