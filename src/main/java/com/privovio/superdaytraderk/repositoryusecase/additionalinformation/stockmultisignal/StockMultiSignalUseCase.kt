/*
 * Streams trade signals for one stock by subscribing to a live feed for the given channels and
 * merging it with history fetched through a query use case. History is fetched when collection
 * starts and again while the accumulated live list is still empty, then stored in the shared
 * historyFlow that the returned flow combines with the live list. The merged list is deduplicated
 * and mapped to UseCaseStockMultiSignal by channel lookup. Because historyFlow is a class field,
 * every getData call on one instance reads and overwrites the same history.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stockmultisignal

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.SignalWebSocketUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan

class StockMultiSignalUseCase(
    private val repository: AdditionalInformationRepository,
    private val useCase: SignalWebSocketUseCase
) {
    /**
     * 預設快取時間 1分鐘
     */
    private val defaultCacheStrategy: CacheStrategy.Plus by lazy {
        CacheStrategy.Plus(
            time = 1,
            timeUnit = TimeUnit.MINUTES
        )
    }

    /**
     * for [DayTradeFlowWallSignal] 歷史資料
     */
    private val getOtherQueryUseCase: GetOtherQueryUseCase by lazy {
        GetOtherQueryUseCase(repository = repository)
    }

    /**
     * 歷史資料
     */
    private val historyFlow: MutableStateFlow<List<DayTradeFlowWallSignal>> = MutableStateFlow(
        value = emptyList()
    )

    /**
     * 訂閱即時訊號，並與歷史訊號合併
     */
    fun getData(
        channels: List<String>,
        stockId: String,
        strategy: CacheStrategy = defaultCacheStrategy
    ): Flow<List<UseCaseStockMultiSignal>> {
        val wsFlow = useCase
            .getData(
                stockIds = listOf(stockId),
                channels = channels
            )
            .flowOn(Dispatchers.IO)
            .onStart {
                /**
                 * 開始執行時，先取回歷史資料
                 */
                emitHistorySignals(
                    channels = channels,
                    stockId = stockId,
                    strategy = strategy
                )
            }
            .scan(emptyList<DayTradeFlowWallSignal>()) { accumulator, value ->
                val shouldEmitHistory = accumulator.isEmpty()
                // The accumulator starts empty, so the first live update fetches history again
                // after the fetch in onStart.
                if (shouldEmitHistory) {
                    emitHistorySignals(
                        channels = channels,
                        stockId = stockId,
                        strategy = strategy
                    )
                }
                // Live updates pile up here with no limit and no deduplication; repeats are only
                // dropped by distinct() after combining.
                val sum = accumulator.plus(value)
                /**
                 * 做排序，依時間、優先度由大到小
                 */
                sum.sortedWith(
                    compareByDescending<DayTradeFlowWallSignal> {
                        it.timeMillis
                    }.thenByDescending {
                        // An unknown channel gives a null priority, which compares lower than any
                        // number, so among signals with equal timeMillis it sorts last.
                        UseCaseStockSignal.findByChannel(channel = it.channel)?.priority
                    }
                )
            }
        val httpFlow = historyFlow
        // combine waits for both sources, but scan first emits its empty seed and historyFlow
        // starts with an empty list, so the first result is an empty list. Live items come before
        // history items and the merged list is not sorted again; distinct() keeps the first copy
        // as decided by DayTradeFlowWallSignal's equals.
        return wsFlow
            .combine(httpFlow) { ws, http ->
                /**
                 * 取出"ws","http"資料並集
                 */
                ws.plus(http).distinct()
            }
            .mapLatest { list ->
                /**
                 * 做轉換
                 */
                list.map { dataResponse ->
                    UseCaseStockMultiSignal(
                        stockSignal = UseCaseStockSignal.findByChannel(
                            channel = dataResponse.channel
                        ),
                        serialNumber = dataResponse.serialNumber,
                        timeMillis = dataResponse.timeMillis
                    )
                }
            }
    }

    /**
     * 歷史訊息
     */
    private suspend fun emitHistorySignals(
        channels: List<String>,
        stockId: String,
        strategy: CacheStrategy,
    ) {
        // getOrThrow rethrows a failed query, which ends the returned flow because it is called
        // from onStart or scan. The request body is JSON with the stock id under CommKey and the
        // channels as an array.
        getOtherQueryUseCase(
            DayTradeFlowWallSignal::class.informationKey(),
            "DayTradeHistorySignalRequest",
            "IEnumerable<DayTradeFlowWallSignal>",
            JsonObject().apply {
                addProperty("CommKey", stockId)
                add("Channels", JsonArray().apply {
                    channels.forEach {
                        add(it)
                    }
                })
            }.toString(),
            listOf(),
            strategy
        )
            .getOrThrow()
            .filterIsInstance<DayTradeFlowWallSignal>()
            .sortedWith(
                comparator = compareByDescending<DayTradeFlowWallSignal> {
                    it.timeMillis
                }.thenByDescending {
                    UseCaseStockSignal.findByChannel(channel = it.channel)?.priority
                }
            )
            .let {
                // A StateFlow skips a value equal to its current one, so an unchanged history list
                // does not trigger combine again.
                historyFlow.emit(value = it)
            }
    }
}
