/*
 * Maps each minute-K record to one OHLC in the same order, passing the prices, changes, volume and
 * the three time fields positionally.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.repositoryusecase.k.minute.UseCaseMinuteK
import com.privovio.superdaytraderk.view.stock.k.data.OHLC

/**
 * 將分 K 資料轉換成 [OHLC]
 */
fun List<UseCaseMinuteK>.toOhlcList(): List<OHLC> {
    return map {
        // 將分 K 轉換成 OHLC
        OHLC(
            it.open, it.high, it.low, it.close, it.priceChanged,
            it.quoteChanged, it.volume, it.openMillis, it.closeMillis,
            it.timeMillis
        )
    }
}
