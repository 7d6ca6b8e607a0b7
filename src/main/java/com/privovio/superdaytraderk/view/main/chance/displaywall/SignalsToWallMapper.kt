/*
 * Turns a flat list of day-trade wall signals into display-wall entries, one for each stock in
 * each second. Each signal becomes a Mediator whose time is moved to the end of its second and
 * whose quoteChanged is divided by 100. The mediators are then sorted newest first. They are
 * grouped by second and then by stock. Each group yields one entry: its signals, price and volume
 * come from that group, and its count comes from the same stock's mediators up to that second.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.UseCaseChanceDisplayWall
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import java.util.concurrent.TimeUnit

/**
 * Maps flattened signals to UseCaseChanceDisplayWall objects
 */
internal class SignalsToWallMapper(
    private val viewModel: ChanceDisplayWallViewModel
) : suspend (List<DayTradeFlowWallSignal>) -> List<UseCaseChanceDisplayWall> {

    override suspend fun invoke(
        wallSignals: List<DayTradeFlowWallSignal>
    ): List<UseCaseChanceDisplayWall> {
        // Keys are time descending, then channel priority descending, then serial number
        // descending. A channel that findByChannel cannot resolve has a null priority, which sorts
        // after known priorities at the same time.
        val sortedMediators = wallSignals
            .map {
                val time = viewModel.millisToSeconds(it.timeMillis)
                ChanceDisplayWallViewModel.Mediator(
                    serialNumber = it.serialNumber,
                    stockId = it.commKey,
                    channel = it.channel,
                    matchCount = it.matchCount,
                    // Last millisecond of the signal's second
                    timeMillis = TimeUnit.SECONDS.toMillis(time + 1) - 1,
                    close = it.close,
                    priceChanged = it.priceChanged,
                    quoteChanged = it.quoteChanged / 100,
                    accVolume = it.accVolume
                )
            }
            .sortedWith(
                compareByDescending<ChanceDisplayWallViewModel.Mediator> { it.timeMillis }
                    .thenByDescending { UseCaseStockSignal.findByChannel(it.channel)?.priority }
                    .thenByDescending { it.serialNumber }
            )
        // groupBy keeps first-seen order, so the outer map runs from the newest second to the
        // oldest, and each stock's list stays in the sorted order.
        val completionTimeMap = sortedMediators
            .groupBy {
                viewModel.millisToSeconds(it.timeMillis)
            }.mapValues { (_, value) ->
                value.groupBy { it.stockId }
            }
        val list = arrayListOf<UseCaseChanceDisplayWall>()
        completionTimeMap.forEach { (seconds, stockMap) ->
            val timeMillis = TimeUnit.SECONDS.toMillis(seconds + 1) - 1
            stockMap.forEach { (stockId, dayTradeSignals) ->
                val maxSerialMediator =
                    dayTradeSignals.maxByOrNull { mapper -> mapper.serialNumber }
                // Channels unknown to findByChannel are dropped, and for a repeated signal key
                // only the first in sorted order is kept.
                val applySignals: List<UseCaseChanceDisplayWall.Signal> = dayTradeSignals
                    .mapNotNull { mapper ->
                        UseCaseStockSignal.findByChannel(mapper.channel)?.let {
                            UseCaseChanceDisplayWall.Signal(
                                serialNumber = mapper.serialNumber,
                                it
                            )
                        }
                    }.distinctBy { signal -> signal.useCaseSignal.key }
                // This takes every mediator of the stock up to the end of this second, so the
                // entry for a later second also counts earlier ones.
                val previousSignals = kotlin.run {
                    sortedMediators.filter {
                        it.timeMillis <= timeMillis && it.stockId == stockId
                    }
                }
                // Keeps one mediator per channel, the first in sorted order and so the newest, and
                // their matchCounts are summed. Example: channel A with 3 at 10 s and 2 at 9 s,
                // plus channel B with 1 at 8 s, gives 4 for second 10.
                val informationMatchCount = kotlin.run {
                    previousSignals.distinctBy { it.channel }
                }
                list.add(
                    UseCaseChanceDisplayWall(
                        stockId = stockId,
                        count = informationMatchCount.sumOf { it.matchCount },
                        signals = applySignals,
                        timeMillis = timeMillis,
                        close = (maxSerialMediator?.close).orNaN(),
                        priceChanged = (maxSerialMediator?.priceChanged).orNaN(),
                        quoteChanged = (maxSerialMediator?.quoteChanged).orNaN(),
                        volume = maxSerialMediator?.accVolume
                    )
                )
            }
        }
        // Entries run from the newest second to the oldest, and within a second in the stock order
        // of the sorted list.
        return list
    }
}
