/*
 * Emits the last digits of stock IDs that are locked, based on the weekday of the TWA00 index's
 * open time in Taipei time. getLockedId turns index updates into a weekday, skips repeats and maps
 * it to a digit pair. invoke combines that with the trial flow and emits an empty list whenever
 * the trial value is true.
 */
package com.privovio.superdaytraderk.repositoryusecase.trial

import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.publicfeature.index.commodity.GetIndexCommodityUseCase
import com.privovio.superdaytraderk.internal.Index
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import java.util.Calendar

/**
 * 鎖定的股票
 */
class LockedStockLastIdUseCase(
    private val getIndexCompositeUseCase: GetIndexCommodityUseCase,
    private val trialAvailableUseCase: TrialAvailableUseCase
) {

    private val twa00Id = Index.TWA00.id

    /**
     * combine waits until both flows have emitted once, then re-emits on every later emission from
     * either.
     */
    operator fun invoke(): Flow<List<String>> {
        return getLockedId()
            .combine(trialAvailableUseCase.trialAvailableFlow.flowOn(Dispatchers.IO)) { locked, show ->
                Pair(locked, show)
            }
            .mapLatest {
                if (it.second) {
                    emptyList()
                } else {
                    it.first
                }
            }
    }

    /**
     * 試用狀態，依加權指數開盤日的星期決定鎖定的股票代號尾數
     */
    private fun getLockedId(): Flow<List<String>> {
        return getIndexCompositeUseCase.invoke(listOf(twa00Id))
            .flowOn(Dispatchers.IO)
            .mapLatest {
                // A missing commodity or a null open time gives a null weekday, which falls to the
                // else branch.
                val twa00Commodity = it[twa00Id]
                twa00Commodity?.openTimeMillis?.getTaipeiTime()?.get(Calendar.DAY_OF_WEEK)
            }
            .distinctUntilChanged()
            .mapLatest {
                when (it) {
                    // The five pairs split all ten digits, so each digit is locked on exactly one
                    // weekday; for example, Wednesday locks IDs ending in 3 or 8.
                    Calendar.MONDAY -> { // 一
                        listOf("1", "0")
                    }
                    Calendar.TUESDAY -> { //二
                        listOf("2", "9")
                    }
                    Calendar.WEDNESDAY -> { //三
                        listOf("3", "8")
                    }
                    Calendar.THURSDAY -> { //四
                        listOf("4", "7")
                    }
                    Calendar.FRIDAY -> { // 五
                        listOf("5", "6")
                    }
                    else -> {
                        // Saturday, Sunday or a null weekday locks nothing.
                        emptyList()
                    }
                }
            }
    }
}
