/*
 * Builds a per-stock summary map from a one-time query result combined with live websocket signals
 * for the given stocks and channels. Both sources run on Dispatchers.IO and are merged. Scan folds
 * each batch into a running list that keeps one newest signal per stock and channel. Every changed
 * list is then grouped by stock: the newest signal picks the reported channel and serial number,
 * while matchCount is summed over the stock's channels.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.DayTradeFlowWallSignalLatestSignalGetOtherQueryUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.SignalWebSocketUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import kotlin.comparisons.compareByDescending
import kotlin.comparisons.nullsLast
import kotlin.comparisons.thenBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.scan

/**
 * 取得自選股訊號
 */
class CustomGroupSignalUseCase(
    private val repository: AdditionalInformationRepository,
    private val signalWebSocketUseCase: SignalWebSocketUseCase
) {

    /**
     * Built on the first invoke and then reused by later calls on this instance.
     */
    private val getOtherQueryUseCase by lazy {
        DayTradeFlowWallSignalLatestSignalGetOtherQueryUseCase(repository)
    }

    operator fun invoke(
        stockIds: List<String>,
        channels: List<String>
    ): Flow<Map<String, UseCaseCustomGroupSignal>> {
        // The query runs again each time the returned flow is collected, and it emits its whole
        // result as a single batch.
        val signalFlow = flow<List<DayTradeFlowWallSignal>> {
            val apiResult = getOtherQueryUseCase.getData(stockIds, channels)
            emit(apiResult)
        }.flowOn(context = Dispatchers.IO)

        // 取得自選股的Websocket流
        val signalWebSocketFlow = signalWebSocketUseCase.getData(stockIds, channels)
            .mapLatest { listOf(it) }
            .flowOn(context = Dispatchers.IO)

        // Scan starts from null, so its first emission is null and filterNotNull drops it;
        // distinctUntilChanged skips any fold that produces an equal list.
        return merge(signalFlow, signalWebSocketFlow)
            .scan(
                null,
                { accumulate: List<DayTradeFlowWallSignal>?, value: List<DayTradeFlowWallSignal> ->
                    return@scan value
                        .let {
                            // Accumulated signals come first, so distinctBy keeps the stored copy
                            // when an incoming signal has the same commKey, channel and
                            // serialNumber.
                            accumulate.orEmpty() + it
                        }
                        .distinctBy { signal ->
                            "${signal.commKey}${signal.channel}${signal.serialNumber}"
                        }
                        .groupBy {
                            // Only the newest signal survives per stock and channel: for the same
                            // pair at timeMillis 100 and 200, only 200 is kept.
                            Pair(it.commKey, it.channel)
                        }
                        .values
                        .mapNotNull { list ->
                            list.maxByOrNull {
                                it.timeMillis
                            }
                        }
                }
            )
            .filterNotNull()
            .distinctUntilChanged()
            .mapLatest { signals ->
                signals
                    .groupBy {
                        it.commKey
                    }
                    .mapNotNull Genre@{ list ->
                        val stockId = list.key
                        val currentAllSignal = list.value
                        // Newest timeMillis wins, and ties go to the lower channel priority, with
                        // unknown channels last; at equal times with priorities 2 and 1, priority
                        // 1 is chosen.
                        val latestSignal = currentAllSignal
                            .sortedWith(
                                compareByDescending<DayTradeFlowWallSignal> { it.timeMillis }
                                    .thenBy(nullsLast(), selector = {
                                        UseCaseStockSignal.findByChannel(it.channel)?.priority
                                    })
                            )
                            .firstOrNull()
                            ?: return@Genre null

                        // A stock is left out of the map when its latest channel has no matching
                        // UseCaseStockSignal.
                        val temp = UseCaseStockSignal.findByChannel(latestSignal.channel)
                            ?: return@Genre null

                        UseCaseCustomGroupSignal(
                            serialNumber = latestSignal.serialNumber,
                            stockId = stockId,
                            signal = temp,
                            count = currentAllSignal.sumOf {
                                // Per-channel counts of 3 and 2 give 5.
                                it.matchCount
                            },
                            timeMillis = latestSignal.timeMillis
                        )
                    }
                    .associateBy {
                        // Keys are unique because the signals were already grouped by commKey.
                        it.stockId
                    }
            }
    }

}
