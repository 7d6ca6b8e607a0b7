/*
 * Groups index candlesticks into fixed-width minute buckets counted from the commodity's open time
 * and sends one MediatorTwa00 per bucket downstream. Each bucket's close and time come from its
 * latest candlestick, and its close time is clipped to the session close.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.publicfeature.index.candlestick.IndexCandlestick
import com.privovio.publicfeature.index.commodity.IndexCommodity
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.internal.Index
import com.privovio.superdaytraderk.utils.minuteToMillis
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect the group data.
 */
internal class MinuteKGroupingCollector(
    private val downstream: FlowCollector<List<MinuteKViewModel.MediatorTwa00>>,
    private val indexCommodity: IndexCommodity,
    private val minute: Int
) : FlowCollector<Map<String, List<IndexCandlestick>>> {

    override suspend fun emit(value: Map<String, List<IndexCandlestick>>) {
        // Only the TWA00 entry is used. If the map lacks it, nothing is sent downstream for that
        // emission, while an empty list still yields an empty result.
        value[Index.TWA00.id]?.let { values ->
            val openTimeMillis = indexCommodity.openTimeMillis
            val closeTimeMillis = indexCommodity.closeTimeMillis
            values.groupBy {
                val diff = it.timeInMillis - openTimeMillis
                // The bucket index is whole minutes since the open divided by minute, which must
                // not be zero. With minute = 5, a candlestick 12 minutes in gives 12 / 5 = 2.
                TimeUnit.MILLISECONDS.toMinutes(diff) / minute
            }.map {
                // Bucket 2 spans minuteToMillis(10) to minuteToMillis(15) - 1 past the open, cut
                // at closeTimeMillis.
                MinuteKViewModel.MediatorTwa00(
                    close = it.value.maxByOrNull { c -> c.timeInMillis }?.close.orNaN(),
                    openTimeMillis = openTimeMillis + minuteToMillis(it.key * minute),
                    closeTimeMillis = min(
                        closeTimeMillis,
                        openTimeMillis + minuteToMillis((it.key + 1) * minute) - 1
                    ),
                    timeMillis = it.value.maxByOrNull { c -> c.timeInMillis }?.timeInMillis
                        ?: 0L
                )
            }
        }?.let { downstream.emit(it) }
    }
}
