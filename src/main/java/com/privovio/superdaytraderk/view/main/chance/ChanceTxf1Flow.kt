/*
 * Turns a stream of calculation maps into ChanceTxf1 values for the model's txf1Id, and skips maps
 * without that id. Each hit appends its time and close price to the shared recentPrices list, then
 * trims it. sec5Changed is the change from the first entry kept.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.publicfeature.futures.calculation.FuturesCalculation
import com.privovio.superdaytraderk.ext.orNaN
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChanceTxf1Flow(
    private val source: Flow<Map<String, FuturesCalculation>>,
    private val model: ChanceViewModel,
    private val recentPrices: Ref.ObjectRef<Collection<Pair<Long, Double>>>,
) : Flow<ChanceTxf1> {
    override suspend fun collect(collector: FlowCollector<ChanceTxf1>) {
        source.collect { map: Map<String, FuturesCalculation> ->
            val futuresCalculation: FuturesCalculation? =
                map[model.txf1Id]
            val txf1: ChanceTxf1? = futuresCalculation?.let { nonNullFuturesCalculation ->
                val prices = recentPrices.element
                // Keep only the prices from the last 6 seconds
                recentPrices.element = (prices + (nonNullFuturesCalculation.timeMillis to
                        nonNullFuturesCalculation.closePrice))
                    .filter {
                        // The comparison is strictly less-than. At 10000 ms, an entry at 4000 is
                        // dropped and one at 4001 is kept. The new entry always stays.
                        nonNullFuturesCalculation.timeMillis - it.first < 6000
                    }
                ChanceTxf1(
                    price = nonNullFuturesCalculation.closePrice,
                    priceChanged = nonNullFuturesCalculation.priceChanged,
                    quoteChanged = nonNullFuturesCalculation.quoteChanged,
                    volume = nonNullFuturesCalculation.totalVolume,
                    sec5Changed = nonNullFuturesCalculation.closePrice - (recentPrices.element.firstOrNull()?.second.orNaN()),
                )
            }
            txf1?.let { collector.emit(it) }
        }
    }
}
