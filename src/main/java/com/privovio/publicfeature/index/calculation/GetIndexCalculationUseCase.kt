/*
 * Narrows the multi-index IndexCalculationUseCase to one index id and forwards only that index's
 * calculation.
 */
package com.privovio.publicfeature.index.calculation

import com.privovio.publicfeature.additionalinformation.indexcalculation.IndexCalculation
import com.privovio.publicfeature.additionalinformation.indexcalculation.IndexCalculationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The latest quote of an index.
 */
interface GetIndexCalculationUseCase {
    operator fun invoke(indexId: String): Flow<IndexCalculation>
}

class GetIndexCalculationUseCaseImpl(
    private val indexCalculationUseCase: IndexCalculationUseCase,
) : GetIndexCalculationUseCase {
    /**
     * mapNotNull skips every upstream map that lacks indexId, so the flow stays silent until that
     * index has a quote.
     */
    override fun invoke(indexId: String): Flow<IndexCalculation> =
        indexCalculationUseCase(listOf(indexId)).mapNotNull { it[indexId] }
}
