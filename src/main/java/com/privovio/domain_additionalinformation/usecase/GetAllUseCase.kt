/*
 * Forwards a whole-type query to the repository unchanged, adding only defaults for the steps and
 * the strategy.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

/**
 * Every record of [key] that the server keeps.
 */
class GetAllUseCase(private val repository: AdditionalInformationRepository) {
    /**
     * With the defaults, no processing steps are sent, and the null strategy makes
     * AdditionalInformationRepositoryImpl neither read nor store its cache.
     */
    suspend operator fun invoke(
        informationKey: InformationKey,
        processingSteps: List<ProcessingStep> = emptyList(),
        getAllCacheStrategy: CacheStrategy? = null,
    ): Result<List<AdditionalInformation>> {
        return repository.getAll(informationKey, processingSteps, getAllCacheStrategy)
    }
}
