package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * 發送分 K 的資料用，若不需要取得資料，會直接送 null.
 *
 * @param model MinuteKViewModel
 * @param type 分鐘級別
 * @param shouldFetch 當為 true, 調用分 K UseCase 取得資料。反之，則直接發送 null 的資料
 */
@Suppress("USELESS_CAST")
suspend fun FlowCollector<Any?>.emitMinuteKFlow(
    model: MinuteKViewModel,
    type: MinuteKType,
    shouldFetch: Boolean
) {
    val flow = if (shouldFetch) {
        // flowOn moves only the use case's upstream work to IO, and values still reach this
        // collector in its own context.
        model.minuteKUseCase(model.stockId, type).flowOn(Dispatchers.IO)
    } else {
        flowOf(null)
    }

    // The cast lets both branches share one Any? collector. flowOf(null) emits a single null, then
    // completes.
    emitAll(flow as Flow<Any?>)
}
