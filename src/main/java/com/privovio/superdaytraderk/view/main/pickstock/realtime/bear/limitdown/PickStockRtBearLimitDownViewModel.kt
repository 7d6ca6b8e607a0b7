/*
 * Builds the item list for a realtime bearish limit-down stock pick screen. getItemsSource first
 * loads limit-down records for the previous trade date, then fetches trend signals under one
 * channel condition. Each signal is joined to its record by stock id, and the resulting items are
 * sorted by signal time. applyAfterInstant later maps every emitted list, copying each item's
 * total volume into the second value column.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitdown

import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.TrendKSignal
import com.privovio.superdaytraderk.repositoryusecase.chance.ChanceRepository
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import com.privovio.superdaytraderk.view.main.pickstock.shared.BasePickStockViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockStrategy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest

class PickStockRtBearLimitDownViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val repository: AdditionalInformationRepository,
    private val chanceRepository: ChanceRepository,
) : BasePickStockViewModel(
    instantTickUseCase,
    stockUseCase,
    tradeDateUseCase,
) {
    /**
     * Lazy, so the use case is built from the injected repository only on first use in
     * getItemsSource.
     */
    private val getMultipleUseCase: GetTargetUseCase by lazy {
        GetTargetUseCase(repository)
    }

    /**
     * Sorts by defaultSortValue, which holds the signal's timeInMillis, so a later signal (larger
     * millis) is listed before an earlier one.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareByDescending { it.defaultSortValue })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        // Runs once per getItemsSource call, before the flow exists; getOrThrow makes a failed
        // load throw from this suspend function instead of emitting anything.
        val allLimitDownStocks = withContext(Dispatchers.IO) {
            chanceRepository.getData(
                tradeDate.pre
            )
        }.getOrThrow()
        // Cold flow: the signal request repeats on every collection and emits exactly one list; a
        // failed request throws inside the collector.
        return flow {
            emit(
                getMultipleUseCase.invoke(
                        informationKey = TrendKSignal::class.informationKey(),
                        afterSubscribedConditionsField = listOf("Channel"),
                        condition = "[\"9301128\"]",
                        processSteps = emptyList<ProcessingStep>(),
                        cacheStrategy = CacheStrategy.OneDay(9, TimeUnit.HOURS),
                    ).getOrThrow()
                    .filterIsInstance<TrendKSignal>()
                    .map {
                        // Linear scan per signal; a stock absent from the previous day's records
                        // gets null for both value1 and value1ForSort.
                        val chance =
                            allLimitDownStocks.firstOrNull { s -> s.stockId == it.commKey }
                        val limitDownCount = chance?.priceLimitDay
                        return@map PickStockItem(
                            stockId = it.commKey,
                            value1 = limitDownCount,
                            value1ForSort = limitDownCount?.toDouble(),
                            defaultSortValue = it.timeInMillis.toDouble(),
                        )
                    }
            )
        }
    }

    override fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        // mapLatest drops an unfinished mapping when a newer list arrives; value2ForSort is null
        // whenever the total volume fails isValid.
        return this.mapLatest { list ->
            list.map {
                it.copy(
                    value2 = it.totalVolume,
                    value2ForSort = it.totalVolume.takeIf { total -> total.isValid() },
                )
            }
        }
    }
}
