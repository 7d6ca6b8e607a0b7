/*
 * Converts each minute K bar into an OHLC entry field by field, keeping the list's order and size,
 * so the line chart can draw from chart-layer data types.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.repositoryusecase.k.minute.UseCaseMinuteK
import com.privovio.superdaytraderk.view.stock.k.data.OHLC

/**
 * 轉化用成 [OHLC]
 *
 * @param listMinuteK 要轉換的列表
 * @return [OHLC] 列表
 */
internal suspend fun LineKViewModel.lineKOhlcMapper(listMinuteK: List<UseCaseMinuteK>): List<OHLC> {
    return listMinuteK.map {
        it.run {
            // Every listed field is copied under the same name; no value is recalculated.
            OHLC(
                open = open,
                high = high,
                low = low,
                close = close,
                priceChanged = priceChanged,
                quoteChanged = quoteChanged,
                volume = volume,
                openMillis = openMillis,
                closeMillis = closeMillis,
                timeMillis = timeMillis
            )
        }
    }
}
