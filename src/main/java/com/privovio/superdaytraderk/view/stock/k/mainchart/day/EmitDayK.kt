/*
 * Forwards the view model's day-bar flow for its stock to this collector, running the source on
 * the IO dispatcher and dropping consecutive equal lists.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.repositoryusecase.k.day.UseCaseDayK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 * 取得[UseCaseDayK]
 */
internal suspend fun FlowCollector<List<UseCaseDayK>>.emitDayK(
	viewModel: DayKViewModel,
	isOriginalK: Boolean,
) {
	// Suspends until the source flow completes or the caller is cancelled.
	emitAll(
		viewModel.dayKUseCase(stockId = viewModel.stockId, isOrigin = isOriginalK)
			.flowOn(Dispatchers.IO)
			.distinctUntilChanged()
	)
}
