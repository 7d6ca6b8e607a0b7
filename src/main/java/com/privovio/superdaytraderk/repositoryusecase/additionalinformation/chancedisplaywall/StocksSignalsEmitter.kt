/*
 * Builds the stream of stock ids and signal channels to show for one trade date, choosing the
 * source by display type. Each branch forwards a flow through emitAll, so the collector stays
 * suspended until that flow ends. The All type and a missing strategy give a single snapshot of
 * the previous date's chance ids. The other branches follow data-store or custom-group flows and
 * re-emit when those change.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignalsUseCase.Type
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

/** Emits the stock signals of the given trade date for the selected display type. */
internal suspend fun FlowCollector<StocksSignals>.emitStocksSignals(
    date: UseCaseTradeDate,
    type: Type,
    ssuc: StocksSignalsUseCase,
) = when (type) {
    is Type.All -> {
        // Uses date.pre, so the snapshot holds the previous date's chance ids, paired with every
        // channel.
        val pair = ssuc.getChanceStockIds(date.pre)
        emitAll(flowOf(StocksSignals(pair, UseCaseStockSignal.allChannels)))
    }

    Type.CustomChoice -> {
        // Null results of stockIdsFlow are dropped. combine waits until both ids and channels have
        // a value, then emits again when either changes.
        emitAll(
            ssuc.customChoiceDataStore.invoke()
                .mapLatest { it.stockIdsFlow() }
                .filterNotNull()
                .combine(ssuc.getCustomGroupChannels()) { ids, channels -> ids to channels }
                .mapLatest { (ids, channels) ->
                    StocksSignals(ids, channels)
                }
        )
    }

    is Type.Chance -> {
        // distinctUntilChanged keeps an equal strategy lookup from restarting the work.
        // transformLatest cancels the running inner flow when a different strategy arrives.
        emitAll(ssuc.strategyDataStore.invoke()
            .mapLatest { it.find { it.id == type.strategyId } }
            .distinctUntilChanged()
            .transformLatest { strategyItem ->
                if (strategyItem != null) {
                    // 取得訊號頻道
                    val channels =
                        strategyItem.signalKeys.mapNotNull { UseCaseStockSignal.findByKey(it)?.channel }
                            .ifEmpty { UseCaseStockSignal.allChannels }
                    // 選股項目
                    val pickStockIds = ssuc.getPickStockIds(strategyItem.pickStockKeys, date)
                    // 自訂群組項目
                    val customGroupUseCases = ssuc.customGroupUseCase.invoke()
                        .mapLatest { useCases ->
                            val customGroupStockIds = useCases.fold(mutableListOf<String>()) { result, useCase ->
                                val list = if (strategyItem.customGroupIds.contains(useCase.id)) useCase.stockIds else emptyList()
                                result.addAll(list)
                                // Returning the same list makes fold keep appending. For example,
                                // pick ids [A, B] plus group ids [B, C] become [A, B, C] after
                                // distinct.
                                result
                            }
                            // 全部組合起來
                            StocksSignals((pickStockIds + customGroupStockIds).distinct(), channels)
                        }

                    emitAll(customGroupUseCases)
                } else {
                    // 沒有選股策略
                    val pair = ssuc.getChanceStockIds(date.pre)
                    // A strategy id that is not in the store falls back to the same snapshot as
                    // Type.All.
                    emitAll(flowOf(StocksSignals(pair, UseCaseStockSignal.allChannels)))
                }
            })
    }

    is Type.CustomGroup -> {
        // Each custom-group update is turned into stock ids by the function from
        // customGroupStockIdsFlow, then paired with the latest channels.
        emitAll(
            ssuc.customGroupUseCase.invoke()
                .mapLatest(ssuc.customGroupStockIdsFlow(date, type))
                .combine(ssuc.getCustomGroupChannels()) { stockIds, channels ->
                    StocksSignals(stockIds, channels)
                }
        )
    }
}
