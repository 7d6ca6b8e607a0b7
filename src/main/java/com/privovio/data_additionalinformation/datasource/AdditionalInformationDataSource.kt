package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy

/**
 * Every record of a type.
 */
interface AdditionalInformationAllGetter {
    suspend fun getAll(
        key: InformationKey,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
    ): Result<List<AdditionalInformation>>

    /**
     * Forgets what this getter keeps of [key].
     */
    suspend fun onClearAll(key: InformationKey, payloads: List<Any>)
}

/**
 * The records of a type whose field at a key name path is one of a JSON array of values.
 */
interface AdditionalInformationTargetGetter {
    suspend fun getTarget(
        key: InformationKey,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
    ): Result<List<AdditionalInformation>>
}

/**
 * A named server query whose answer is a list of records.
 */
interface AdditionalInformationOtherQueryGetter {
    suspend fun getOtherQuery(
        key: InformationKey,
        typeName: String,
        returnType: String,
        data: String,
        processingSteps: List<ProcessingStep>,
    ): Result<List<AdditionalInformation>>
}

/**
 * A source of the records a server keeps.
 */
interface AdditionalInformationDataSource :
    AdditionalInformationAllGetter,
    AdditionalInformationTargetGetter,
    AdditionalInformationOtherQueryGetter
