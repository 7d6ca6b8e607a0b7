package com.privovio.data_additionalinformation.datasource

import com.privovio.core.DispatcherProvider
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext

/**
 * Every record of a type, asked of [otherSource] off the caller's thread.
 */
class AdditionalInformationAllGetterImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val otherSource: AdditionalInformationAllGetter,
) : AdditionalInformationAllGetter {
    override suspend fun getAll(
        key: InformationKey,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        otherSource.getAll(key, processingSteps, strategy)
    }

    override suspend fun onClearAll(key: InformationKey, payloads: List<Any>) {
        otherSource.onClearAll(key, payloads)
    }
}

/**
 * The records of a target, asked of [otherSource] off the caller's thread; the realtime records
 * of the target come over [webSocketDataSource] once it is subscribed.
 */
class AdditionalInformationTargetWithUpdateGetterImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val dispatcherProvider: DispatcherProvider,
    private val otherSource: AdditionalInformationTargetGetter,
) : AdditionalInformationTargetGetter {
    override suspend fun getTarget(
        key: InformationKey,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        // Fails at once for a type that was never registered rather than asking the server.
        configHelper.getConfigByKey(key)
        otherSource.getTarget(key, keyNamePath, value, processingSteps)
    }
}

/**
 * Several targets at once (no caller queries them yet).
 */
class AdditionalInformationMultipleGetterImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val otherSource: AdditionalInformationMultipleGetter,
) : AdditionalInformationMultipleGetter

/**
 * A named server query, asked of [otherSource] off the caller's thread.
 */
class AdditionalInformationOtherQueryGetterImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val otherSource: AdditionalInformationOtherQueryGetter,
) : AdditionalInformationOtherQueryGetter {
    override suspend fun getOtherQuery(
        key: InformationKey,
        typeName: String,
        returnType: String,
        data: String,
        processingSteps: List<ProcessingStep>,
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        otherSource.getOtherQuery(key, typeName, returnType, data, processingSteps)
    }
}

/**
 * Signal records (no caller queries them yet).
 */
class AdditionalInformationSignalGetterImpl(
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val dispatcherProvider: DispatcherProvider,
    private val otherSource: AdditionalInformationSignalGetter,
) : AdditionalInformationSignalGetter
