/*
 * Picks which day-bar list to show: the second, unless it is empty or every close is NaN, then the
 * first.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.repositoryusecase.k.day.UseCaseDayK

/**
 * 選擇使用哪一份資料
 * 看第二份資料是否有資料,用收盤價判斷即可
 */
suspend fun chooseDayK(dayKs: List<UseCaseDayK>, dayKsWithData: List<UseCaseDayK>): List<UseCaseDayK> {
	return when {
		dayKsWithData.isEmpty() -> dayKs
		dayKsWithData.all { it.close.isNaN() } -> dayKs
		else -> dayKsWithData
	}
}
