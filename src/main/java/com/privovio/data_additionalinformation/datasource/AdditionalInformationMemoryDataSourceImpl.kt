/*
 * Caches the results of getAll in memory, keyed by information key and processing-step list, and
 * passes every other call straight to otherSource. A mutex guards both the lookups and the clears.
 * onClearAll drops the cached lists of the key and then passes the clear on to otherSource.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps every record of a type in memory once [otherSource] gave them, until the type is cleared
 * (its data expired); the other queries go to [otherSource].
 */
class AdditionalInformationMemoryDataSourceImpl(
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val otherSource: AdditionalInformationDataSource,
) : AdditionalInformationDataSource by otherSource {

    /**
     * The mutex puts lookups, fetches and clears in order, so two concurrent getAll calls for the
     * same key fetch only once, and a clear cannot fall between a fetch and its store.
     */
    private val mutex = Mutex()

    /**
     * The step list is part of the key, so the same type asked with different steps is kept
     * separately; the strategy is not part of the key.
     */
    private val all = HashMap<Pair<InformationKey, List<ProcessingStep>>, List<AdditionalInformation>>()

    override suspend fun getAll(
        key: InformationKey,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
    ): Result<List<AdditionalInformation>> = mutex.withLock {
        // A hit is returned without checking the strategy passed with this call.
        all[key to processingSteps]?.let { return@withLock Result.success(it) }
        // Only a success is stored; a failed Result is returned and the next call asks otherSource
        // again.
        otherSource.getAll(key, processingSteps, strategy).onSuccess { all[key to processingSteps] = it }
    }

    override suspend fun onClearAll(key: InformationKey, payloads: List<Any>) {
        mutex.withLock {
            // Removes every step variant of the key.
            all.keys.removeAll { it.first == key }
            otherSource.onClearAll(key, payloads)
        }
    }
}
