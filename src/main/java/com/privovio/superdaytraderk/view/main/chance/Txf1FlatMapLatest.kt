/*
 * Picks the inner flow from a flag. If true, it streams ChanceTxf1 from the use case on the IO
 * dispatcher, drops repeated values and passes errors to catchLog. If false, it is empty. emitAll
 * forwards its values and suspends until it ends.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.ext.catchLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn

internal class Txf1FlatMapLatest(
    private val model: ChanceViewModel,
    private val recentPrices: Ref.ObjectRef<Collection<Pair<Long, Double>>>,
) {
    suspend operator fun invoke(
        collector: FlowCollector<ChanceTxf1>,
        type: Boolean,
    ) {
        val innerFlow: Flow<ChanceTxf1> =
            if (type) {
                // The same recentPrices reference is passed each time, so the window carries over
                // between inner flows.
                ChanceTxf1Flow(
                    model.futuresCalculationUseCase(listOf(model.txf1Id)).flowOn(Dispatchers.IO),
                    model,
                    recentPrices
                )
                    .distinctUntilChanged()
                    .catchLog("")
            } else {
                emptyFlow()
            }
        collector.emitAll(innerFlow)
    }
}
