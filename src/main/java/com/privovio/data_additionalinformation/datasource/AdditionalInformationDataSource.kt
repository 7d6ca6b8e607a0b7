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
 * Several targets of a type at once. No caller in this tree asks a source for them yet.
 */
interface AdditionalInformationMultipleGetter

/**
 * The signal records of a type. No caller in this tree asks a source for them yet.
 */
interface AdditionalInformationSignalGetter

/**
 * The records of the previous trading day, for each kind of query. No caller in this tree asks a
 * source for them yet.
 */
interface AdditionalInformationPreviousAllGetter

interface AdditionalInformationPreviousTargetGetter

interface AdditionalInformationPreviousMultipleGetter

interface AdditionalInformationPreviousOtherQueryGetter

/**
 * Finds which target a record belongs to. No caller in this tree asks a source for it yet.
 */
interface AdditionalInformationTargetFinder

/**
 * A source of the records a server keeps. Sources are layered: a memory or persistent source
 * answers what it keeps and asks the source below it (its `otherSource`) for the rest.
 */
interface AdditionalInformationDataSource :
    AdditionalInformationAllGetter,
    AdditionalInformationTargetGetter,
    AdditionalInformationMultipleGetter,
    AdditionalInformationOtherQueryGetter,
    AdditionalInformationSignalGetter,
    AdditionalInformationPreviousAllGetter,
    AdditionalInformationPreviousTargetGetter,
    AdditionalInformationPreviousMultipleGetter,
    AdditionalInformationPreviousOtherQueryGetter,
    AdditionalInformationTargetFinder
