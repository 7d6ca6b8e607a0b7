/*
 * Emits day bars only while the day main chart is visible; otherwise it emits a single null.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.repositoryusecase.k.day.UseCaseDayK
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * 依照是否顯示轉換成資料來源,不顯示時送出 null
 */
internal suspend fun FlowCollector<List<UseCaseDayK>?>.emitOriginalDayK(
	viewModel: DayKViewModel,
	isDayMainVisibility: Boolean,
) {
	emitAll(
		if (isDayMainVisibility) {
			// transformLatest cancels the previous collection on each new setting value, so only
			// bars for the latest setting reach the collector.
			viewModel.datastore.isOriginalKEnabled().transformLatest {
				emitDayK(viewModel, it)
			}
		} else {
			flowOf(null)
		}
	)
}
