/*
 * Builds a daily candle series for one stock by merging stored history with the live tick. A
 * one-shot flow loads and converts the history records, and the tick flow supplies the current
 * day. Each tick replaces any same-day history entries with a candle built from that tick. Lists
 * that are empty or unchanged are not emitted.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.day

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRepository
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRequest
import com.privovio.superdaytraderk.utils.isSameDate
import com.privovio.superdaytraderk.utils.yyyyMMddToMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

/**
 * Holds no state of its own, so each invoke call builds new flows.
 */
class DayKUseCase(
    private val historyDayKRepository: HistoryDayKRepository,
    private val instantTickUseCase: DayTradeKTickUseCase
) {

    /**
     * @param isOrigin 歷史日紀錄是否為最原始的，如果不是，日紀錄可能含包含該交易日的紀錄
     */
    operator fun invoke(
        stockId: String,
        dataCount: Int = 1500,
        isOrigin: Boolean = false
    ): Flow<List<UseCaseDayK>> {
        // Cold flow that emits once, so every later combined emission reuses this same list.
        val historiesFlow = flow {
            // The fold keeps one outcome's list and turns the other into an empty list. Records
            // whose yyyyMMdd does not parse are dropped.
            val histories = historyDayKRepository.getData(
                HistoryDayKRequest(
                    stockId = stockId,
                    dataSize = dataCount,
                    isOrigin = isOrigin
                )
            )
                .fold({ it }, { emptyList() })
                .mapNotNull { dayK ->
                    val dayKDate = yyyyMMddToMillis(dayK.yyyyMMdd) ?: return@mapNotNull null
                    // The middle band is the mean of the two bands, for example (110 + 90) / 2 =
                    // 100.
                    UseCaseDayK(
                        open = dayK.open,
                        high = dayK.high,
                        low = dayK.low,
                        close = dayK.close,
                        priceChanged = dayK.priceChanged,
                        quoteChanged = dayK.quoteChanged,
                        volume = dayK.volume,
                        dayTradeVolume = dayK.dayTradeVolume,
                        bollingerHigh = dayK.bollingerHigh,
                        bollingerMid = (dayK.bollingerHigh + dayK.bollingerLow) / 2,
                        bollingerLow = dayK.bollingerLow,
                        timeMillis = dayKDate
                    )
                }
            emit(histories)
        }
        // Only the tick flow is moved to the IO dispatcher; the history load runs in the
        // collector's context.
        val realtimeFlow = instantTickUseCase(stockId).flowOn(Dispatchers.IO)

        // combine waits for both flows and then re-emits on each tick. mapLatest cancels any
        // unfinished computation when a newer pair arrives.
        return historiesFlow.combine(realtimeFlow, ::Pair)
            .mapLatest { (histories, currentTick) ->
                // 將即時資訊更換掉日紀錄內的日時，避免有兩筆相同的日資訊
                val currentDayK = UseCaseDayK(
                    open = currentTick.open,
                    high = currentTick.high,
                    low = currentTick.low,
                    close = currentTick.close,
                    priceChanged = currentTick.priceChanged,
                    quoteChanged = currentTick.quoteChanged,
                    volume = currentTick.totalVolume,
                    dayTradeVolume = Double.NaN,
                    bollingerMid = Double.NaN,
                    bollingerHigh = Double.NaN,
                    bollingerLow = Double.NaN,
                    timeMillis = currentTick.timeMillis
                ).takeIf { it.close?.isValid() == true }
                // If the tick's close fails isValid, the history is returned unchanged.
                currentDayK ?: return@mapLatest histories
                val todayDate = currentDayK.timeMillis
                // For dates [d1, d2, today], this finds d2 and keeps [d1, d2]. If every entry is
                // on today's date, or there are none, nothing is kept.
                val histories = histories.findLast { isSameDate(it.timeMillis, todayDate).not() }
                    ?.let {
                        val index = histories.lastIndexOf(it)
                        histories.subList(0, index + 1)
                    }
                    ?: emptyList()
                // The result always ends with the live candle.
                histories + currentDayK
            }
            .filterNot { it.isEmpty() }
            .distinctUntilChanged()
    }

}
