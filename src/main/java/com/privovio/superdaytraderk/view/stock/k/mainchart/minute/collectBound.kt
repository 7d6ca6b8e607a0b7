/*
 * Computes the chart's y-axis lower and upper bounds as a Pair and forwards each pair to the
 * collector. The pair is built from aggregated minute bars and instant tick prices, and combine
 * waits until both sources have emitted once. After that, it produces a new pair whenever either
 * source emits a value that differs from its previous one. Limit-down and limit-up checks choose a
 * margin factor for each aggregated group.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

private suspend fun MinuteKViewModel.collectBound(
    collector: FlowCollector<Any?>,
    stockAxisBound: StockAxisBound,
    minuteKFlow: SharedFlow<List<MinuteK>?>
) {
    // A null snapshot stays null rather than reaching the aggregator. distinctUntilChanged keeps
    // identical aggregates from recomputing the bounds.
    val boundFlow = minuteKFlow.mapLatest { list ->
        list?.let { aggregator(list) }
    }.distinctUntilChanged().combine(
        instantTickUseCase(stockId = stockId).flowOn(Dispatchers.IO)
            .mapLatest { result ->
                result.getOrDefault(emptyList())
            }.distinctUntilChanged()
    ) { aggregateList, instantList ->
        fun isLimitDown(referencePrice: Double, openPrice: Double, lowPrice: Double): Boolean {
            // A group counts as limit-down only when both its open and its low are at or below the
            // limit-down price for the reference price.
            val limitDownPrice = getLimitDownPrice(price = referencePrice)
            return openPrice <= limitDownPrice && lowPrice <= limitDownPrice
        }

        // Takes the lowest usable tick price with a 3% margin. Ticks with a blank price or date
        // are skipped, and so are prices that do not parse. For example, ticks of 100 and 98 give
        // 98 × 0.97 = 95.06. The result is null when no tick is left.
        val instantTickYMin = instantList.mapNotNull {
            val price = it.price
            if(price.isBlank() || it.date.isBlank()){
                return@mapNotNull null
            }

            price.toDoubleOrNull()
        }.minOfOrNull { it * 0.97 }


        // The lower bound is the smallest value over all groups, further lowered by the tick value
        // when there is one. When neither exists, it falls back to Double.MIN_VALUE.
        val yMin = (aggregateList ?: emptyList()).mapNotNull { minuteK ->
            val min = minuteK.minBy { k -> k.timeStamp }
            val referencePrice = stockAxisBound.referencePrice.toDouble()
            val openPrice = min.open.toDouble()
            val lowPrice = min.low.toDouble()
            when {
                // A reference, open or low price that does not convert to a number drops the
                // group.
                referencePrice == null || openPrice == null || lowPrice == null -> {
                    null
                }
                isLimitDown(referencePrice, openPrice, lowPrice) -> {
                    // On a limit-down open, the margin is 0.92 if the latest bar is limit-up and
                    // 0.97 otherwise. For example, an earliest-bar minimum of 50 gives 46 or 48.5.
                    val percent = if (minuteK.maxByOrNull { k -> k.timeStamp }?.isLimitUp(
                            percent = stockAxisBound.referencePercent,
                            limitPercent = PriceRule.getLimitUpPriceScale(price = referencePrice)
                        ) == true
                    ) {
                        0.92
                    } else {
                        0.97
                    }
                    minuteK.minByOrNull { it.timeStamp }?.getMin()?.times(percent)
                    // 開盤急殺
                }
                else -> {
                    // Otherwise the bound is the smaller of the earliest bar's minimum and the
                    // reference price, less 1%. For example, a minimum of 101 with a reference of
                    // 100 gives 99.
                    minuteK.minByOrNull { it.timeStamp }?.getMin()
                        ?.let { min -> minOf(min, referencePrice) }?.times(0.99)
                }
            }
        }.minOrNull()?.let { min -> instantTickYMin?.let { minOf(it, min) } ?: min }
            ?: instantTickYMin ?: Double.MIN_VALUE

        // The upper bound is the largest value over all groups, or Double.MAX_VALUE when no group
        // gives one. Each group's value is scaled from the latest bar's maximum.
        val yMax = aggregateList?.mapNotNull { minuteK ->
            when {
                minuteK.isNullOrEmpty() -> {
                    null
                }
                // These checks ensure that the three !! conversions in the limit-down branch below
                // cannot throw.
                stockAxisBound.referencePrice.toDouble() == null
                        || minuteK.firstOrNull()?.open?.toDouble() == null
                        || minuteK.minByOrNull { m -> m.low }?.low?.toDouble() == null -> {
                    null
                }
                // Here limit-down is tested with the first bar's open and the group's lowest low.
                // The lower-bound code instead uses only the earliest bar's values.
                isLimitDown(
                    referencePrice = stockAxisBound.referencePrice.toDouble()!!,
                    openPrice = minuteK.firstOrNull()?.open?.toDouble()!!,
                    lowPrice = minuteK.minByOrNull { m -> m.low }?.low?.toDouble()!!
                ) -> {
                    // For example, a maximum of 20 gives 21.
                    minuteK.maxByOrNull { k -> k.timeStamp }?.getMax()?.times(1.05)
                }
                minuteK.isLimitUpByMax(
                    percent = stockAxisBound.referencePercent.toDouble()!!,
                    limitPercent = PriceRule.getLimitUpPriceScale(
                        price = stockAxisBound.referencePrice.toDouble()!!
                    )
                ) -> {
                    // A group that reached limit-up is capped just under its maximum, by 1%.
                    minuteK.maxByOrNull { k -> k.timeStamp }?.getMax()?.times(0.99)
                }
                else -> {
                    minuteK.maxByOrNull { k -> k.timeStamp }?.getMax()?.times(1.01)
                }
            }
        }?.maxOrNull() ?: Double.MAX_VALUE

        yMin to yMax
    }

    collector.emitAll(boundFlow)
}
