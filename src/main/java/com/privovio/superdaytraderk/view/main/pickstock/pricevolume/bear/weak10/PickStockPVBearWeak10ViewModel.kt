/*
 * Builds this screen's stock list for a trade date from the weak10 repository and hands it to the
 * base view model as a flow. Each result row becomes a PickStockItem that keeps its position, its
 * volume and its quote change as display values and sort keys.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.weak10

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak10.Weak10Repository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import com.privovio.superdaytraderk.view.main.pickstock.shared.BasePickStockViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.comparisons.compareBy

class PickStockPVBearWeak10ViewModel(
	instantTickUseCase: DayTradeKTickUseCase,
	stockUseCase: StockUseCase,
	tradeDateUseCase: TradeDateUseCase,
	private val weak10Repository: Weak10Repository,
) : BasePickStockViewModel(
	instantTickUseCase = instantTickUseCase,
	stockUseCase = stockUseCase,
	tradeDateUseCase = tradeDateUseCase
) {
	/**
	 * Sorting by order keeps the sequence in which the repository returned the rows; lazy builds
	 * the comparator only on first use.
	 */
	override val defaultSortStrategy: PickStockStrategy by lazy {
		PickStockStrategy.getDefault(compareBy<PickStockItem> {
			it.order
		})
	}

	/**
	 * The flow emits a single list, and runs on the IO dispatcher.
	 */
	override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
		return flow {
			// getOrThrow rethrows a failed result inside the flow, so the error reaches whoever
			// collects it; mapIndexed gives the first row order 0.
			val items = weak10Repository.getData(tradeDate.the190).getOrThrow().mapIndexed { index, weak ->
				val source = weak.quoteChanged
				PickStockItem(
					order = index,
					value2 = weak.volume,
					value2ForSort = weak.volume?.toDouble(),
					stockId = weak.stockId,
					value1 = source,
					value1ForSort = if (source.isValid()) source else null
				)
			}
			this@flow.emit(items)
		}.flowOn(Dispatchers.IO)
	}
}
