/*
 * Turns one stock's investor trade history into a live series of per-interval volume totals. The
 * stock's market open and close times come from the commodity stream. Each time that pair changes,
 * the history subscription restarts with the new times. Every trade list that arrives is split
 * into buckets of `minute` minutes, counted from market open, and each bucket becomes one summed
 * record with its own time window.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.toptrader

import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.investortrade.usecase.InvestorTradeHistoryUseCase
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.utils.millisToMinutes
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.reactive.asFlow

class TopTraderUseCase(
    private val investorTradeHistoryUseCase: InvestorTradeHistoryUseCase,
    private val stockCommodityUseCase: StockCommodityUseCase
) {
    /**
     * @param minute 幾分鐘
     */
    operator fun invoke(stockId: String, minute: Int): Flow<List<UseCaseTopTrader>> {
        // The first flowOn runs the commodity source on IO. The last flowOn runs the grouping on
        // Default.
        return stockCommodityUseCase(listOf(stockId))
            .flowOn(Dispatchers.IO)
            .catchLog("附加_stockCommodityUseCase")
            .mapNotNull {
                // Only one id is requested, so a list with zero or several commodities is skipped.
                it.singleOrNull()
            }
            .map {
                // Pairing the two times lets distinctUntilChanged restart the history only when
                // open or close time actually changes.
                it.marketOpenTime to it.marketCloseTime
            }
            .distinctUntilChanged()
            .flatMapLatest { marketTimePair ->
                val marketOpenMillis = marketTimePair.first
                val marketCloseMillis = marketTimePair.second
                // flatMapLatest cancels the previous history subscription whenever new market
                // times arrive.
                investorTradeHistoryUseCase(stockId)
                    .asFlow()
                    .flowOn(Dispatchers.IO)
                    .catchLog("附加_investorTradeHistoryUseCase")
                    .mapLatest { investorTrades ->
                        val mediators = investorTrades.map {
                            Mediator(
                                volume = it.majorVolume,
                                totalVolume = it.majorTotalVolume,
                                timeMillis = it.timeInMillis
                            )
                        }
                        // 依「分鐘」分區
                        mediators.groupBy {
                            // If 12 minutes have passed since open and minute is 5, the bucket is
                            // 2. A minute of zero makes this division fail.
                            millisToMinutes(it.timeMillis - marketOpenMillis) / minute
                        }.map {
                            val minuteChunk = it.key
                            val chunk = it.value

                            val groupVolume = chunk.sumOf { item ->
                                item.volume
                            }
                            val groupTotalVolume = chunk.sumOf { item ->
                                item.totalVolume
                            }
                            // For bucket 2 with minute 5, the window starts 10 minutes after open.
                            val chunkSliceOpenMillis = marketOpenMillis + (minuteToMillis(minuteChunk * minute))
                            // The window ends 1 ms before the next bucket starts, so bucket 2 ends
                            // at open + 15 min − 1 ms. It is clamped so the last bucket never
                            // passes market close.
                            val chunkSliceClosedMillis = minOf(
                                marketCloseMillis,
                                marketOpenMillis + minuteToMillis((minuteChunk + 1) * minute) - 1
                            )
                            // This is the latest trade time in the bucket, not the window end.
                            val chunkSliceTimeMillis = chunk.maxOf { item ->
                                item.timeMillis
                            }
                            // groupBy keeps the order in which buckets first appear, so results
                            // follow the trade list's order.
                            UseCaseTopTrader(
                                volume = groupVolume,
                                totalVolume = groupTotalVolume,
                                openMillis = chunkSliceOpenMillis,
                                closeMillis = chunkSliceClosedMillis,
                                timeMillis = chunkSliceTimeMillis
                            )
                        }
                    }
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)
    }

    /**
     * Holds only the trade fields that bucketing needs.
     */
    private data class Mediator(
        val volume: Long,
        val totalVolume: Long,
        val timeMillis: Long
    )

    private fun minuteToMillis(minute: Long): Long {
        return TimeUnit.MINUTES.toMillis(minute)
    }
}
