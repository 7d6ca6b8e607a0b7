package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.repositoryusecase.k.day.UseCaseDayK
import com.privovio.superdaytraderk.view.stock.k.data.OHLC

/**
 * 轉換成 [OHLC] 列表
 */
suspend fun List<UseCaseDayK>.ohlcList(): List<OHLC> {
	// Output keeps input order and size; a day bar opens and closes at its date.
	return this.map { k ->
		OHLC(
			open = k.open,
			high = k.high,
			low = k.low,
			close = k.close,
			priceChanged = k.priceChanged,
			quoteChanged = k.quoteChanged,
			volume = k.volume,
			openMillis = k.timeMillis,
			closeMillis = k.timeMillis,
			timeMillis = k.timeMillis
		)
	}
}
