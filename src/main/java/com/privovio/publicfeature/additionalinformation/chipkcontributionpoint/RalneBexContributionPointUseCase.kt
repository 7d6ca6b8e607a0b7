/*
 * Keeps one shared, live list of contribution-point items for every collector of invoke. The first
 * collector creates a BehaviorProcessor and a listener, then hands the listener to the
 * subscribe-and-fetch use case for the realtime key. Each realtime push and each backfill is
 * merged into the processor's last list and re-emitted. The source is cached under the instance
 * lock and replayed to late collectors. When it finishes, it unsubscribes and clears the cache, so
 * the next call builds a new source.
 */
package com.privovio.publicfeature.additionalinformation.chipkcontributionpoint

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.exception.WebSocketRetryFailedException
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.model.AdditionalInformationAllListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetAllAfterSubscribeAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class RalneBexContributionPointUseCase(
    repository: AdditionalInformationRepository
) {
    companion object {
        private val TAG by lazy { "${RalneBexContributionPointUseCase::class.java.simpleName}_" }
        private const val DEBUG = false
    }

    /**
     * Holds the shared source while it is live. It is null before first use and again after
     * doFinally clears it, and that is when invoke builds a new one.
     */
    private var cachedSource: Flowable<List<RalneBexContributionPoint>>? = null

    private val subscribeUseCase = GetAllAfterSubscribeAllUseCase(
        subscribeUseCase = SubscribeUseCase(repository),
        getAllUseCase = GetAllUseCase(repository)
    )

    private val unsubscribeUseCase = UnsubscribeUseCase(repository = repository)

    /**
     * This one-minute strategy is passed as the fetch cache strategy each time a new shared source
     * starts.
     */
    private val cacheStrategy = CacheStrategy.Plus(
        time = 1,
        timeUnit = TimeUnit.MINUTES
    )

    operator fun invoke(): Flow<List<RalneBexContributionPoint>> {
        return Flowable
            .defer {
                // The check and the creation run under the instance lock, so two concurrent first
                // collectors share one source instead of each registering its own listener.
                synchronized(this) {
                    val currentSource: Flowable<List<RalneBexContributionPoint>>? = cachedSource
                    if (currentSource != null) {
                        return@defer currentSource
                    }

                    // Holds the latest merged list. Its value is null until the first emission,
                    // which is why the merges start from orEmpty.
                    val processor = BehaviorProcessor.create<List<RalneBexContributionPoint>>()
                    // Lets onError forward only the first error that is not a retry failure.
                    val isTerminated = AtomicBoolean(false)
                    val listener = object : AdditionalInformationAllListener {
                        override fun onInformation(information: AdditionalInformation) {
                            logDebugMessage("WebSocket即時: $information")

                            val newData = information as? RalneBexContributionPoint ?: return
                            synchronized(processor) {
                                // Locking on the processor stops a realtime push and a backfill
                                // from both reading the same old list, which would lose one
                                // update.
                                val currentList = processor.value.orEmpty().toMutableList()

                                // isComply為false時，刪除指定股票
                                if (!newData.isComply) {
                                    val itemToRemove = currentList.find { it.stockId == newData.stockId }
                                    if (itemToRemove != null) {
                                        currentList.remove(itemToRemove)
                                    }
                                } else {
                                    // isComply為true時，新增指定股票
                                    currentList.add(0, newData)
                                }
                                // distinctBy keeps the first item for each stockId, so an item
                                // added at index 0 replaces the older one. For example, with
                                // [A(1), B(2)] and a complying push for stock 2, the list becomes
                                // [B'(2), A(1), B(2)] and then [B'(2), A(1)].
                                processor.offer(
                                    currentList
                                        .distinctBy { it.stockId }
                                )
                            }
                        }

                        override fun onLatest(data: List<AdditionalInformation>) {
                            logDebugMessage("API回補: $data")

                            // A backfill with no items of this type emits nothing and leaves the
                            // current list unchanged.
                            val reconnectData = data.filterIsInstance<RalneBexContributionPoint>()
                            if (reconnectData.isNotEmpty()) {
                                synchronized(processor) {
                                    var currentList = processor.value.orEmpty().toMutableList()
                                    // Items are applied in order, so when two complying items
                                    // share a stock, the later one ends up first and survives
                                    // distinctBy.
                                    reconnectData.forEach { newData ->
                                        if (newData.isComply) {
                                            currentList.add(0, newData)
                                        } else {
                                            val itemToRemove = currentList.find { it.stockId == newData.stockId }
                                            if (itemToRemove != null) {
                                                currentList.remove(itemToRemove)
                                            }
                                        }
                                    }
                                    processor.offer(
                                        currentList
                                            .distinctBy { it.stockId }
                                    )
                                }
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            // Retry-failure errors are dropped and the stream stays open. Any
                            // other error is forwarded once, which ends the processor and, through
                            // doFinally, unsubscribes and clears the cache.
                            if (throwable !is WebSocketRetryFailedException &&
                                isTerminated.getAndSet(true).not()
                            ) {
                                processor.onError(throwable)
                            }
                        }

                        override fun onSubscribed() {
                            logDebugMessage("subscribe success")
                        }

                        override fun onSubscribeFailed() {
                            logDebugMessage("subscribe failed")
                        }
                    }
                    // replay(1).refCount() shares one upstream. The first collector triggers
                    // doOnSubscribe, later collectors get the last list at once, and doFinally
                    // runs when the last one cancels or the stream errors.
                    val newSource = processor
                        .doOnSubscribe {
                            subscribeUseCase(
                                informationWebSocketListener = listener,
                                key = RalneBexContributionPoint::class.informationKey(),
                                providerType = ProviderType.I_REALTIME_PROVIDER,
                                getAllCacheStrategy = cacheStrategy,
                            )
                        }.doFinally {
                            unsubscribeUseCase(
                                listener = listener,
                                key = RalneBexContributionPoint::class.informationKey(),
                                providerType = ProviderType.I_REALTIME_PROVIDER
                            )
                            // In this lambda, this is the use case, so it takes the same lock as
                            // invoke.
                            synchronized(this) {
                                cachedSource = null
                            }
                        }.replay(1).refCount()
                    // The source is stored before it is returned, so collectors that arrive while
                    // it is live reuse it.
                    cachedSource = newSource

                    newSource
                }
            }.asFlow()
    }

    /**
     * DEBUG is false, so nothing is printed.
     */
    private fun logDebugMessage(message: String) {
        if (DEBUG) {
            println("$TAG$message")
        }
    }
}
