package com.privovio.superdaytraderk.view.main.customgroup.realtime.shared

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.CustomGroupSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.UseCaseCustomGroupSignal
import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRepository
import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRequest
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTick
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRepository
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRequest
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.RepositoryHistoryDayK
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.reactive.asFlow

/*
 * The per-stock sources of the 自選股 realtime pages (choice and normal), each as one flow of a map
 * keyed by stock id. An empty id list gives one empty map, so a combine over them still emits.
 */

/** 即時報價 of [stockIds]. */
fun DayTradeKTickUseCase.getInstantTicksFlow(stockIds: List<String>): Flow<Map<String, DayTradeKTick>> =
    invoke(stockIds)

/** The latest signal of each of [stockIds] on [channels], queried and then pushed. */
fun CustomGroupSignalUseCase.getSignalsFlow(
    stockIds: List<String>,
    channels: List<String>,
): Flow<Map<String, UseCaseCustomGroupSignal>> =
    if (stockIds.isEmpty() || channels.isEmpty()) flowOf(emptyMap()) else invoke(stockIds, channels)

/** 60 day Ks of each stock, fetched side by side in [scope]; a failed stock is left out. */
fun HistoryDayKRepository.getHistoryDayKsFlow(
    scope: CoroutineScope,
    stockIds: List<String>,
    isOriginalK: Boolean = false,
): Flow<Map<String, List<RepositoryHistoryDayK>>> = flow {
    val dayKs = stockIds.distinct()
        .map { stockId ->
            scope.async(Dispatchers.IO) {
                stockId to getData(HistoryDayKRequest(stockId, 60, isOriginalK)).getOrNull()
            }
        }
        .awaitAll()
        .mapNotNull { (stockId, ks) -> ks?.let { stockId to it } }
        .toMap()
    emit(dayKs)
}

/** 分時 of each stock, updated as any of them changes. */
fun MinuteTradeUseCase.getMinuteTradesFlow(stockIds: List<String>): Flow<Map<String, List<MinuteTradeData>>> =
    if (stockIds.isEmpty()) flowOf(emptyMap())
    else combine(stockIds.distinct().map { stockId -> invoke(stockId).asFlow().map { stockId to it } }) {
        it.toMap()
    }

/**
 * CDP of each stock for today, worked out from the previous trade date; fetched side by side in
 * [scope] again on each new trade date. A stock without CDP is left out.
 */
fun CDPRepository.getCDPsFlow(
    scope: CoroutineScope,
    stockIds: List<String>,
    tradeDateUseCase: TradeDateUseCase,
): Flow<Map<String, RepositoryCDP>> =
    if (stockIds.isEmpty()) flowOf(emptyMap())
    else tradeDateUseCase.getData().mapLatest { tradeDate ->
        stockIds.distinct()
            .map { stockId ->
                scope.async(Dispatchers.IO) {
                    stockId to getData(CDPRequest(stockId, tradeDate.pre, 1)).getOrNull()?.maxByOrNull { it.yyyyMMdd }
                }
            }
            .awaitAll()
            .mapNotNull { (stockId, cdp) -> cdp?.let { stockId to it } }
            .toMap()
    }
