/*
 * Narrows the multi-futures FuturesCalculationUseCase to one futures id and passes on only updates
 * that contain that id.
 */
package com.privovio.publicfeature.futures.calculation

import com.privovio.publicfeature.additionalinformation.futurescalculation.FuturesCalculation
import com.privovio.publicfeature.additionalinformation.futurescalculation.FuturesCalculationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The latest quote of a futures.
 */
interface GetFuturesCalculationUseCase {
    operator fun invoke(futuresId: String): Flow<FuturesCalculation>
}

class GetFuturesCalculationUseCaseImpl(
    private val futuresCalculationUseCase: FuturesCalculationUseCase,
) : GetFuturesCalculationUseCase {
    /**
     * mapNotNull drops every upstream map without an entry for futuresId, so nothing is emitted
     * until a quote for it exists.
     */
    override fun invoke(futuresId: String): Flow<FuturesCalculation> =
        futuresCalculationUseCase(listOf(futuresId)).mapNotNull { it[futuresId] }
}
