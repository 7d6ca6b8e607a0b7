/*
 * Turns the live quote stream from an InstantTickUseCase into DayTradeKTick values keyed by stock
 * id. The list overload drops blank ids, queries the upstream with the rest, passes it through
 * catchLog, runs the upstream on the IO dispatcher and copies each quote field across. The
 * single-id overload reuses the list overload and picks out its own entry.
 */
package com.privovio.superdaytraderk.repositoryusecase.instanttick

import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.superdaytraderk.ext.catchLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull

/**
 * 結合 [InstantTickUseCase] 回傳當沖仔需要的 即時報價/五檔 資訊
 */
class DayTradeKTickUseCase(
    private val instantTickUseCase: InstantTickUseCase
) {
    operator fun invoke(stockId: String): Flow<DayTradeKTick> {
        // mapNotNull drops any update whose map lacks stockId; a blank id leads to an empty map,
        // so nothing is emitted.
        return invoke(listOf(stockId)).mapNotNull { it[stockId] }
    }

    operator fun invoke(stockIds: List<String>): Flow<Map<String, DayTradeKTick>> {
        val validIds = stockIds.filter {
            it.isNotBlank()
        }

        // With no valid ids the upstream is never called: one empty map is emitted and the flow
        // completes. The percentage becomes a fraction (2.5 gives 0.025) and seconds become millis
        // (1700 gives 1700000).
        val operator = if (validIds.isEmpty()) flowOf(emptyMap<String, DayTradeKTick>())
        else instantTickUseCase(validIds)
            .catchLog("附加_InstantTickUseCase")
            .flowOn(Dispatchers.IO)
            .mapLatest { instantTickData ->
                instantTickData.mapValues { (_, instantTick) ->
                    DayTradeKTick(
                        stockId = instantTick.stockId,
                        open = instantTick.openPrice,
                        high = instantTick.highestPrice,
                        low = instantTick.lowestPrice,
                        close = instantTick.closePrice,
                        limitUp = instantTick.ceilingPrice,
                        limitDown = instantTick.floorPrice,
                        refPrice = instantTick.referencePrice,
                        avgPrice = instantTick.averagePrice,
                        priceChanged = instantTick.priceChanged,
                        quoteChanged = instantTick.priceChangedPercentage / 100.0,
                        totalVolume = instantTick.totalVolume,
                        tickVolume = instantTick.tickVolume,
                        timeMillis = instantTick.timeInSeconds * 1000,
                        transactionType = instantTick.transactionType,
                        investorStatus = instantTick.investorStatus
                    )
                }
            }

        // Maps are compared by equals, and DayTradeKTick is a data class, so an update matching
        // the previous one in every field is not emitted again.
        return operator.distinctUntilChanged()
    }
}
