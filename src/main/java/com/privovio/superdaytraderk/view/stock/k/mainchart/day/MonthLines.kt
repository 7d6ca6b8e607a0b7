/*
 * Builds one vertical line per year-month in the bars, placed at that month's first bar index and
 * labeled with its month value plus one.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.ext.month
import com.privovio.superdaytraderk.ext.year
import com.privovio.superdaytraderk.repositoryusecase.k.day.UseCaseDayK
import com.privovio.superdaytraderk.view.stock.k.data.KLimitLine

/**
 * 每月直線
 */
suspend fun List<UseCaseDayK>.monthLines(): List<KLimitLine> {
	val set = HashSet<String>()
	return withIndex()
		.map { (index, k) -> index to k.timeMillis }
		.filter { (_, time) ->
			// 每個年月只保留第一筆
			set.add("" + time.getTaipeiTime().year + time.getTaipeiTime().month)
		}
		.map { (index, time) -> KLimitLine(index, time.getTaipeiTime().month.plus(1).toString()) }
}
