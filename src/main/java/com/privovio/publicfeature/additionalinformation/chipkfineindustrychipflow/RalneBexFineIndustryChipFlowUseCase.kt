/*
 * Fetches all fine-industry chip-flow items through GetAllUseCase, using a ten-minute cache
 * strategy and no processing steps. It returns only the items of that type, wrapped in a Result.
 */
package com.privovio.publicfeature.additionalinformation.chipkfineindustrychipflow

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import java.util.concurrent.TimeUnit

/**
 * 細產業籌碼流向useCase
 *
 * @property repository AdditionalInformationRepository
 */
class RalneBexFineIndustryChipFlowUseCase(private val repository: AdditionalInformationRepository) {

    /**
     * 取得細產業籌碼流向
     *
     * @return Result<List<RalneBexFineIndustryChipFlow>>
     */
    suspend operator fun invoke(): Result<List<RalneBexFineIndustryChipFlow>> {
        // A new GetAllUseCase is built on each call from the same repository.
        val getAllUseCase = GetAllUseCase(repository)
        // The data class's information key selects the items to fetch, and the ten-minute strategy
        // is handed over for this fetch.
        val result = getAllUseCase(
            informationKey = RalneBexFineIndustryChipFlow::class.informationKey(),
            processingSteps = emptyList(),
            getAllCacheStrategy = CacheStrategy.Plus(
                time = 10,
                timeUnit = TimeUnit.MINUTES
            )
        )

        // Only RalneBexFineIndustryChipFlow items are kept. A failed result passes through, and an
        // exception thrown here becomes a failure.
        return result.mapCatching { list ->
            list
                .filterIsInstance<RalneBexFineIndustryChipFlow>()
        }
    }
}
