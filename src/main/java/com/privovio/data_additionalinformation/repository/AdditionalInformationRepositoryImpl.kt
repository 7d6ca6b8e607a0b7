/*
 * Passes subscriptions straight to the WebSocket source and runs every query through cached, which
 * keeps successes in a map keyed by the query kind and all its arguments. Only getAll records its
 * type in askedKeys, so only those types get onClearAll when expiredEvents emits. The map and
 * askedKeys are each locked on themselves, because queries may run on several threads.
 */
package com.privovio.data_additionalinformation.repository

import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Subscriptions go to the WebSocket source; queries go to the data source and, when a
 * [CacheStrategy] is given, are answered from memory until it expires. Failures are not cached.
 */
class AdditionalInformationRepositoryImpl(
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val dataSource: AdditionalInformationDataSource,
    private val timeEventDataSource: AdditionalInformationTimeEventDataSource,
) : AdditionalInformationRepository {

    /**
     * The form the signal repository factories build: the data source is the revisit web itself.
     */
    constructor(
        socketDataSource: AdditionalInformationWebSocketDataSource,
        revisitWebDataSource: AdditionalInformationWebDataSourceImpl,
        timeEventDataSource: AdditionalInformationTimeEventDataSource,
    ) : this(webSocketDataSource = socketDataSource, dataSource = revisitWebDataSource, timeEventDataSource = timeEventDataSource)

    /** The types whose records were asked of the data source, so their kept records can be dropped. */
    private val askedKeys = HashSet<InformationKey>()

    /**
     * One stored success: its records, and the epoch-millis moment from which they are no longer
     * served.
     */
    private class CachedResult(val expiredAt: Long, val data: List<AdditionalInformation>)

    /**
     * Keys compare by list equality, so calls with equal arguments share an entry; the leading
     * kind string keeps different queries apart.
     */
    private val cache = HashMap<List<Any?>, CachedResult>()

    override fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        key: InformationKey,
        providerType: ProviderType,
        keyNamePath: List<String>?,
        value: String?,
    ) {
        webSocketDataSource.subscribe(listener, key, providerType, keyNamePath, value)
    }

    override fun unsubscribe(
        listener: AdditionalInformationWebSocketListener,
        key: InformationKey,
        providerType: ProviderType,
        keyNamePath: List<String>?,
        value: String?,
    ) {
        webSocketDataSource.unsubscribe(listener, key, providerType, keyNamePath, value)
    }

    override suspend fun getAll(
        key: InformationKey,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy?,
    ): Result<List<AdditionalInformation>> {
        // The strategy is not part of the key, so the expiry stored by the first successful call
        // also applies to later calls made with another strategy.
        return cached(listOf("All", key, processingSteps), strategy) {
            // Added before fetching, so a type is recorded even when its fetch fails.
            synchronized(askedKeys) { askedKeys.add(key) }
            // The data source always gets a strategy; without one it gets NO_CACHE.
            dataSource.getAll(key, processingSteps, strategy ?: NO_CACHE)
        }
    }

    override suspend fun getTarget(
        key: InformationKey,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy?,
    ): Result<List<AdditionalInformation>> {
        // Unlike getAll, this passes no strategy to the data source and does not add the key to
        // askedKeys.
        return cached(listOf("Target", key, keyNamePath, value, processingSteps), strategy) {
            dataSource.getTarget(key, keyNamePath, value, processingSteps)
        }
    }

    override suspend fun getOtherQuery(
        key: InformationKey,
        typeName: String,
        returnType: String,
        data: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy?,
    ): Result<List<AdditionalInformation>> {
        return cached(listOf("OtherQuery", key, typeName, returnType, data, processingSteps), strategy) {
            dataSource.getOtherQuery(key, typeName, returnType, data, processingSteps)
        }
    }

    override fun resetWebSocket() {
        // Emptied before the socket reset, so later queries fetch again.
        synchronized(cache) { cache.clear() }
        webSocketDataSource.reset()
    }

    /**
     * onEach clears before the collector sees each emission, and only while the flow is being
     * collected.
     */
    override fun expiredEvents(): Flow<Unit> = timeEventDataSource.expiredEvents().onEach {
        synchronized(cache) { cache.clear() }
        // The keys are copied under the lock and onClearAll runs outside it; askedKeys is not
        // emptied, so the same types are cleared again at every expiry.
        synchronized(askedKeys) { askedKeys.toList() }.forEach { dataSource.onClearAll(it, emptyList()) }
    }

    private suspend fun cached(
        cacheKey: List<Any?>,
        strategy: CacheStrategy?,
        fetch: suspend () -> Result<List<AdditionalInformation>>,
    ): Result<List<AdditionalInformation>> {
        // Now is read before the fetch, so a result's lifetime starts when the request began:
        // Plus(5, MINUTES) at now = 1_000_000 stores 1_300_000.
        val now = timeEventDataSource.currentTimeMillis()
        if (strategy != null) {
            val hit = synchronized(cache) { cache[cacheKey] }
            // Strictly less: a call at 1_299_999 is answered from memory, while one at 1_300_000
            // fetches again.
            if (hit != null && now < hit.expiredAt) {
                return Result.success(hit.data)
            }
        }
        // No lock is held during the fetch, so concurrent misses on one key each fetch, and the
        // later success overwrites the earlier one.
        val result = fetch()
        if (strategy != null) {
            // Only successes are stored; a failure is returned as it is and the next call tries
            // again.
            result.onSuccess { data ->
                synchronized(cache) { cache[cacheKey] = CachedResult(strategy.expiredAt(now), data) }
            }
        }
        return result
    }

    private companion object {
        /**
         * Plus of zero milliseconds: expiredAt(now) returns now itself.
         */
        val NO_CACHE = CacheStrategy.Plus(0, java.util.concurrent.TimeUnit.MILLISECONDS)
    }
}
