/*
 * Builds the indicator stream for the chart and passes its results to the given collector. With
 * nothing selected it emits one empty list. Otherwise it recomputes the Bollinger tuples and
 * indicator lines each time dayKFlow emits, using the costLines fixed at construction.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.datastore.k.indicator.DataStoreKIndicator
import com.privovio.superdaytraderk.repositoryusecase.k.day.UseCaseDayK
import com.privovio.superdaytraderk.repositoryusecase.k.indicator.RepositoryKCost
import com.privovio.superdaytraderk.view.stock.k.data.indicator.Indicator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

/**
 * 平整指標資料, 把布林 mapper 及 指標資料 builder 串再一起
 */
internal class DayKIndicatorFlatMapper(
  /**
   * 日 K 資料 Raw 資料
   */
  private val dayKFlow: SharedFlow<List<UseCaseDayK>>,
  /**
   * 籌碼資料
   */
  private val costLines: List<RepositoryKCost>
) {

  suspend operator fun invoke(
    collector: FlowCollector<List<Indicator>>,
    dataStoreKIndicators: List<DataStoreKIndicator>
  ) {
    val selectedKIndicators = dataStoreKIndicators.filter { it.isSelected }
    // The empty branch emits once and completes, but the other branch keeps collecting the
    // SharedFlow, so in that case invoke suspends until its coroutine is cancelled.
    val flow = if (selectedKIndicators.isEmpty()) {
      flowOf(emptyList())
    } else {
      // mapLatest drops an unfinished computation when a newer day list arrives. Each
      // distinctUntilChanged skips a result equal to the previous one, so unchanged data causes no
      // rebuild or re-emission.
      dayKFlow
        .mapLatest { dayKList ->
          DayKBollingerMapper().invoke(dayKList)
        }
        .distinctUntilChanged()
        .mapLatest { bollingerLineList ->
          DayKIndicatorBuilder(selectedKIndicators, costLines).invoke(bollingerLineList)
        }
        .distinctUntilChanged()
    }
    collector.emitAll(flow)
  }
}
