/*
 * Combines a one-shot query for recent index-future signals with live websocket pushes, and turns
 * both into one stream of the best signal seen so far. getData builds a query flow that emits at
 * most one ranked result. It also builds a callbackFlow that subscribes one listener per requested
 * channel and forwards matching pushes. Both flows are merged and scanned against a shared
 * comparator: the newest time wins, and a tie goes to the lower priority value. Subscriptions last
 * until the collector stops collecting.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.AwaitCloseBundle
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeHomeMadeFlowWallSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.ISignal
import com.privovio.superdaytraderk.utils.logD
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import kotlin.comparisons.compareBy
import kotlin.comparisons.compareByDescending
import kotlin.comparisons.then
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

/**
 * Uses wsRepository only for subscribe and unsubscribe, and getOtherQueryRepository only for the
 * grouped query.
 */
class IndexFutureSignalUseCase(
    private val wsRepository: AdditionalInformationRepository,
    private val getOtherQueryRepository: AdditionalInformationRepository,
) {

    companion object {
        private const val TAG = "IndexFutureSignalUseCase"
    }

    /**
     * Each use case is created on first access and then reused for every later call on this
     * instance.
     */
    private val subscribeUseCase by lazy { SubscribeUseCase(wsRepository) }

    private val unsubscribeUseCase by lazy { UnsubscribeUseCase(wsRepository) }

    private val getOtherQueryUseCase by lazy { GetOtherQueryUseCase(getOtherQueryRepository) }

    suspend fun getData(
        channels: List<UseCaseIndexFutureSignal.Signal>
    ): Flow<UseCaseIndexFutureSignal> {

        // With no channels, nothing is queried and nothing is subscribed.
        if (channels.isEmpty()) {
            return emptyFlow()
        }

        val getTickFlow = flow {
            val arrJsonArray = JsonArray()
            channels.forEach {
                arrJsonArray.add(it.channel)
            }
            JsonObject().apply {
                add("Channels", arrJsonArray)
                // Count comes from every known Signal, not from the requested channels: with three
                // known signals it is 4 whether one or three channels are passed.
                addProperty("Count", UseCaseIndexFutureSignal.Signal.all.size + 1)
            }.toString().let {
                // getOrThrow rethrows a failed query inside getTickFlow. Only awaitCloseFlow is
                // wrapped in catchLog, so this failure reaches the collector through merge.
                getOtherQueryUseCase(
                    key = informationKey(DayTradeHomeMadeFlowWallSignal::class),
                    typeName = "GroupedSignalRequest",
                    returnType = "IEnumerable<DayTradeHomeMadeFlowWallSignal>",
                    data = it,
                    processingSteps = listOf(),
                    strategy = CacheStrategy.Plus(time = 1, timeUnit = TimeUnit.MINUTES)
                )
            }.getOrThrow().asSequence().filterIsInstance(DayTradeHomeMadeFlowWallSignal::class.java)
                .filter { it.isMatch }
                .mapNotNull {
                    // Results whose channel maps to no known Signal are dropped here.
                    val find = UseCaseIndexFutureSignal.Signal.findByChannel(channel = it.channel)
                    find?.run { UseCaseIndexFutureSignal(signal = find, timeInMillis = it.timeInMillis) }
                }
                .sortedWith(comparator)
                .firstOrNull()
                ?.let {
                    // The query flow emits at most once and emits nothing when no result matches.
                    emit(it)
                }
        }

        val awaitCloseFlow = callbackFlow {
            // The receiver is captured so the plain, non-suspending listener callbacks can send
            // into this flow's channel.
            val scope = this@callbackFlow
            // Each bundle keeps its listener instance, so awaitClose unsubscribes exactly the
            // listeners that were subscribed.
            val closeBundles = channels.map { signal ->
                AwaitCloseBundle(
                    listener = object :
                        AdditionalInformationWebSocketListener {
                        override fun onSubscribed() {
                            logD(TAG, "onSubscribed")
                        }

                        override fun onSubscribeFailed() {
                            logD(TAG, "onSubscribeFailed")
                        }

                        override fun onInformation(information: AdditionalInformation) {
                            logD(TAG, information)
                            // Information that is not an ISignal is ignored. A signal is forwarded
                            // only if it matches and its channel maps to a known Signal.
                            when (information) {
                                is ISignal -> {
                                    val find =
                                        UseCaseIndexFutureSignal.Signal.findByChannel(
                                            channel = information.channel
                                        )
                                    if (information.isMatch && find != null) {
                                        // trySend is used because the callback cannot suspend, and
                                        // its result is not checked.
                                        scope.trySend(
                                            UseCaseIndexFutureSignal(
                                                signal = find,
                                                timeInMillis = information.timeInMillis
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            logD(TAG, throwable)
                            // Rethrow inside the flow's scope so the failure closes the flow
                            scope.launch {
                                throw throwable
                            }
                        }
                    },
                    key = informationKey(ISignal::class),
                    value = signal.channel,
                    keyNamePath = listOf("Channel")
                )
            }

            closeBundles.forEach {
                subscribeUseCase(
                    listener = it.listener,
                    key = it.key,
                    providerType = it.providerType,
                    keyNamePath = it.keyNamePath,
                    value = it.value
                )
            }

            // Keeps the callbackFlow open until the collector cancels or the flow is closed, then
            // unsubscribes every bundle.
            awaitClose {
                closeBundles.forEach {
                    unsubscribeUseCase(
                        listener = it.listener,
                        key = it.key,
                        providerType = it.providerType,
                        keyNamePath = it.keyNamePath,
                        value = it.value
                    )
                }
            }
        }

        // The scan starts from null, so the first value is taken as is. After that, the comparator
        // keeps the better of the current best and the new value. For example, with a best at time
        // 1000, a new value at 2000 replaces it, while one at 500 leaves it in place.
        // filterNotNull drops the initial null, and distinctUntilChanged suppresses a repeat when
        // the best does not change.
        return merge(
            getTickFlow,
            awaitCloseFlow.catchLog(TAG)
        ).scan(null as UseCaseIndexFutureSignal?) { accumulator, value ->
            accumulator?.let {
                listOf(it, value)
                    .sortedWith(comparator)
                    .firstOrNull()
            } ?: value
        }.filterNotNull()
            .distinctUntilChanged()
    }

    /**
     * The comparator orders by descending timeInMillis, then by ascending priority. For example,
     * (t=5, priority 2) versus (t=5, priority 1) sorts the priority-1 value first. It is
     * initialized at construction, so it is ready before any getData call.
     */
    private val comparator = Comparator<UseCaseIndexFutureSignal> { o1, o2 ->
        compareByDescending<UseCaseIndexFutureSignal> { it.timeInMillis }
            .then(compareBy { it.signal.priority })
            .compare(o1, o2)
    }
}
