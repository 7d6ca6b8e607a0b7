/*
 * Forwards a named server query to the repository with defaults for its steps and cache strategy;
 * the arguments pass through in the same order.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

/**
 * Runs the server query [typeName] with the JSON body [data]; the rows come back as records of
 * [key].
 */
class GetOtherQueryUseCase(private val repository: AdditionalInformationRepository) {
    /**
     * A null strategy keeps the call out of AdditionalInformationRepositoryImpl's memory cache, so
     * each call reaches the data source.
     */
    suspend operator fun invoke(
        key: InformationKey,
        typeName: String,
        returnType: String,
        data: String,
        processingSteps: List<ProcessingStep> = emptyList(),
        strategy: CacheStrategy? = null,
    ): Result<List<AdditionalInformation>> {
        return repository.getOtherQuery(key, typeName, returnType, data, processingSteps, strategy)
    }
}
