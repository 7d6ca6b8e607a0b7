/*
 * Fetches minute K data for a stock from TickDataWeb on the IO dispatcher and returns it as
 * HistoryMinuteK entries sorted by ascending time. The end time comes from the Taipei clock, and a
 * failed fetch is rethrown by getOrThrow.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.minute.history

import com.privovio.backend2.tickdata.service.TickDataWeb
import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toDoubleOrNaN

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryMinuteKRepository(
    private val tickDataWeb: TickDataWeb
) {
    /**
     * stockId, minute and count are passed to getKChartData unchanged; only the end time is
     * computed here.
     */
    suspend operator fun invoke(
        stockId: String,
        minute: Int,
        count: Int
    ): List<HistoryMinuteK> = withContext(Dispatchers.IO) {
        // End time: the start of the next minute in Taipei time
        tickDataWeb.getKChartData(
            getTaipeiTime().apply {
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // For example, 09:03:27.450 becomes 09:04:00.000, so the end time falls after the
                // current 09:03 minute.
                add(Calendar.MINUTE, 1)
            }.timeInMillis,
            stockId,
            minute,
            count
        )
    }.getOrThrow().mapNotNull { item ->
        item.time?.let {
            HistoryMinuteK(
                open = item.openPrice.orNaN(),
                high = item.highestPrice.orNaN(),
                low = item.lowestPrice.orNaN(),
                close = item.closePrice.orNaN(),
                volume = item.totalQuantity.toDoubleOrNaN(),
                timeMillis = it
            )
        }
    }.sortedBy { it.timeMillis }
}
