/*
 * Builds a stock-pick list by joining trend signals with per-stock chance data, then adds each
 * stock's total volume as later lists arrive. getItemsSource first loads chance data for the
 * previous trade date, then returns a flow that fetches TrendKSignal items and turns each into a
 * PickStockItem matched to chance data by stock id. applyAfterInstant rewrites every list from an
 * upstream flow so value2 carries the item's totalVolume.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limitup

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * 即時選股/多方資訊/連續漲停
 */
class PickStockRtBullLimitUpViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val repository: AdditionalInformationRepository,
    private val chanceRepository: ChanceRepository
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * Built on first access from the injected repository, so the use case is created at most once
     * per view model.
     */
    private val getMultipleUseCase: GetTargetUseCase by lazy {
        GetTargetUseCase(repository)
    }

    /**
     * defaultSortValue holds the signal's timeInMillis, so sorting descending puts the most recent
     * signals first.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(
            comparator = compareByDescending { item ->
                item.defaultSortValue
            }
        )
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        // Chance data is loaded on the IO dispatcher before the flow is built, so a failed result
        // throws from getItemsSource itself, not when the flow is collected.
        val chanceData = withContext(Dispatchers.IO) {
            chanceRepository.getData(tradeDate.pre)
        }.getOrThrow()
        // The signal request runs each time this flow is collected, not when getItemsSource
        // returns.
        return flow {
            // 多方資訊
            val bulls = getMultipleUseCase(
                informationKey = TrendKSignal::class.informationKey(),
                afterSubscribedConditionsField = listOf("Channel"),
                condition = "[\"9301127\"]",
                processSteps = listOf(),
                cacheStrategy = CacheStrategy.OneDay(9, TimeUnit.HOURS)
            ).getOrThrow().filterIsInstance<TrendKSignal>()
            // Each signal is matched by a linear search of the chance data; with no match, both
            // value1 and value1ForSort stay null.
            val items = bulls.map { trendKSignal ->
                val chance = chanceData.find { chance ->
                    chance.stockId == trendKSignal.commKey
                }

                PickStockItem(
                    stockId = trendKSignal.commKey,
                    // 連續(漲)停日
                    value1 = chance?.priceLimitDay,
                    value1ForSort = chance?.priceLimitDay?.toDouble(),
                    // 異動時間
                    defaultSortValue = trendKSignal.timeInMillis.toDouble()
                )
            }
            // Only one list is emitted, after which the flow completes.
            emit(items)
        }
    }

    override fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        // When a new list arrives, mapLatest cancels any unfinished transform of the earlier one.
        return mapLatest { list ->
            list.map { item ->
                item.copy(
                    value2 = item.totalVolume,
                    value2ForSort = item.totalVolume.takeIf {
                        // An invalid volume is still shown through value2, but its sort
                        // value becomes null.
                        it.isValid()
                    }
                )
            }
        }
    }
}
