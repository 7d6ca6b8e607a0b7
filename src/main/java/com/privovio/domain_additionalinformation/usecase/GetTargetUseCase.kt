/*
 * Forwards a target query to the repository, renaming its arguments: the field path becomes
 * keyNamePath and the condition becomes value.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

/**
 * The records of [informationKey] whose field at [afterSubscribedConditionsField] is one of the
 * JSON array [condition], e.g. `["2330"]`.
 */
class GetTargetUseCase(private val repository: AdditionalInformationRepository) {
    /**
     * The defaults send no processing steps and a null strategy, which
     * AdditionalInformationRepositoryImpl answers without its cache.
     */
    suspend operator fun invoke(
        informationKey: InformationKey,
        afterSubscribedConditionsField: List<String>,
        condition: String,
        processSteps: List<ProcessingStep> = emptyList(),
        cacheStrategy: CacheStrategy? = null,
    ): Result<List<AdditionalInformation>> {
        // Arguments are passed by position, so their order must stay that of getTarget: key, path,
        // value, steps, strategy.
        return repository.getTarget(
            informationKey,
            afterSubscribedConditionsField,
            condition,
            processSteps,
            cacheStrategy
        )
    }
}
