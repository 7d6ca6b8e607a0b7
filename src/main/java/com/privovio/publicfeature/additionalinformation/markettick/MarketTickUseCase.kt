/*
 * Streams realtime market ticks for a list of commodity ids as one map keyed by id. Each id gets
 * its own callback flow. That flow fetches the latest tick, subscribes through the repository with
 * a Consumer that turns realtime actions into emitted ticks, and resets to an all-zero tick on
 * data-source expiry events. When the flow closes, it releases the subscription. The per-id flows
 * are combined so each emission carries the newest tick of every id, and all fetches go through
 * fetchLatest with a one-minute cache strategy.
 */
package com.privovio.publicfeature.additionalinformation.markettick

import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.exception.WebSocketRetryFailedException
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.domain_additionalinformation.usecase.ReleaseTargetUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.publicfeature.additionalinformation.common.SubscribeListener
import com.privovio.publicfeature.additionalinformation.common.comsumer.Clear
import com.privovio.publicfeature.additionalinformation.common.comsumer.Consumer
import com.privovio.publicfeature.additionalinformation.common.comsumer.OnError
import com.privovio.publicfeature.additionalinformation.common.comsumer.OnInformation
import com.privovio.publicfeature.additionalinformation.common.comsumer.RealtimeAction
import com.privovio.publicfeature.additionalinformation.common.comsumer.Reset
import com.privovio.publicfeature.additionalinformation.common.comsumer.SubscribeFailed
import com.privovio.publicfeature.additionalinformation.common.comsumer.Subscribed
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEvent
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 即時情報 market tick use case
 *
 * @property repository [AdditionalInformationRepository]
 * @property expiredEventManageUseCase [DataSourceExpiredEventManageUseCase]
 */
class MarketTickUseCase(
    private val repository: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * All-zero tick used when a fetch yields no MarketTick and on Clear or Reset, so collectors
     * see cleared values instead of the last stale ones.
     */
    private fun emptyMarketTick() = MarketTick(
        0L,
        0L,
        0L,
        0L,
        0.0,
        0L,
        0L,
        0.0,
        0L,
        0L,
        0.0,
        0L,
        0L,
        0.0,
        0L,
        0L,
        0.0,
        0L,
        0L,
        0.0
    )

    /**
     * 取得即時情報中[commodityIds]的市場行情(marketTick)
     * @param commodityIds 商品代碼列表
     * @return Flow<Map<商品代碼, 市場行情>>
     */
    operator fun invoke(commodityIds: List<String>): Flow<Map<String, MarketTick>> {
        // Each id becomes an independent callbackFlow, and the trailing map tags every emission
        // with its id for the final map.
        return commodityIds.map { commodityId ->
            callbackFlow {
                //一訂閱就主動從泉處取得最新的一筆資料
                val fetchJob = launch {
                    // This fetch runs concurrently with the subscription set up below, because
                    // launch does not block the producer body.
                    val latestResult = fetchLatest(commodityId)
                    if (latestResult.isSuccess) {
                        val latest = latestResult.getOrNull()
                        if (latest != null) {
                            send(latest)
                        }
                    } else {
                        // A failed first fetch throws inside the child coroutine, which fails the
                        // producer scope and therefore ends this id's flow and the combined flow.
                        throw latestResult.exceptionOrNull()!!
                    }
                }

                // 處理即時訂閱傳回的各種動作
                val consumer = Consumer { action: RealtimeAction ->
                    try {
                        // Anything thrown in these branches is caught below; an OnError carrying
                        // WebSocketRetryFailedException is deliberately ignored and keeps the flow
                        // alive.
                        when (action) {
                            is OnError -> if (action.throwable !is WebSocketRetryFailedException) throw action.throwable
                            is OnInformation -> {
                                val marketTick = action.information as? MarketTick
                                marketTick?.let {
                                    // The consumer is not a suspend function, so each send is
                                    // launched in the producer scope, undispatched so the sends
                                    // keep the order the callbacks came in.
                                    launch(start = CoroutineStart.UNDISPATCHED) { send(marketTick) }
                                }
                            }
                            is Subscribed, is SubscribeFailed -> {
                                // Once the subscription settles, successfully or not, the initial
                                // fetch is cancelled so it cannot send an older value afterwards.
                                // A fresh fetch is launched instead, and its failure is swallowed
                                // by getOrNull rather than ending the flow.
                                fetchJob.cancel()
                                launch {
                                    val latest = fetchLatest(commodityId).getOrNull()
                                    if (latest != null) {
                                        send(latest)
                                    }
                                }
                            }
                            // Clear and Reset both push the all-zero tick; Reset also arrives from
                            // expiry events below.
                            Clear -> launch(start = CoroutineStart.UNDISPATCHED) { send(emptyMarketTick()) }
                            Reset -> launch(start = CoroutineStart.UNDISPATCHED) { send(emptyMarketTick()) }

                            else -> {}
                        }
                    } catch (exception: Throwable) {
                        // Cancels the producer scope with the exception as cause, closing this
                        // id's flow; the awaitClose block still runs its release.
                        cancel(exception.message.orEmpty(), exception)
                    }
                }
                // The same field list goes to the listener, the subscribe call and the release
                // parameters so the release matches the subscription; fetchLatest repeats the same
                // literal.
                val conditionsField = listOf("Commodity", "CommKey")
                val listener = SubscribeListener(
                    commodityId = commodityId,
                    clazz = MarketTick::class,
                    afterSubscribedConditionsField = conditionsField,
                    scope = this,
                    onAction = consumer
                )
                SubscribeUseCase(repository).invoke(
                    listener = listener,
                    key = MarketTick::class.informationKey(),
                    providerType = ProviderType.I_REALTIME_PROVIDER,
                    keyNamePath = conditionsField,
                    value = commodityId
                )

                // Expiry events are routed through the same consumer as Reset, and launchIn(this)
                // ties their collection to this flow's lifetime.
                expiredEventManageUseCase()
                    .filterIsInstance<DataSourceExpiredEvent.Invoke>()
                    .onEach {
                        consumer.invoke(Reset)
                    }.launchIn(this)

                // Suspends until the collector cancels or the scope is cancelled, then releases
                // the listener with the same key, provider, fields and id used to subscribe.
                awaitClose {
                    val parameters = ReleaseTargetUseCase.Parameters(
                        informationKey = MarketTick::class.informationKey(),
                        provider = ProviderType.I_REALTIME_PROVIDER,
                        conditionsField = conditionsField,
                        condition = commodityId,
                        listener = listener
                    )
                    ReleaseTargetUseCase(repository).invoke(parameters)
                }
            }.map { commodityId to it }
                .flowOn(dispatcher)
        }.let {
            // combine waits until every id has emitted once. With ids A and B, a tick for A alone
            // emits nothing; a following tick for B emits {A=tickA, B=tickB}; a later A update
            // emits a new map that reuses the last B tick.
            return combine(*it.toList().toTypedArray()) { pairs -> pairs.toMap() }
        }
    }

    /**
     * 向fetch最新的一筆資料
     * @param commodity 商品代碼
     * @return Result
     */
    private suspend fun fetchLatest(commodity: String): Result<MarketTick> {
        // The condition wraps the single id as a quoted array string, so id X becomes ["X"]; a
        // failed Result from the repository passes through unchanged.
        return GetTargetUseCase(repository)
            .invoke(
                informationKey = MarketTick::class.informationKey(),
                afterSubscribedConditionsField = listOf("Commodity", "CommKey"),
                condition = "[\"$commodity\"]",
                processSteps = emptyList(),
                cacheStrategy = CacheStrategy.Plus(1L, TimeUnit.MINUTES)
            ).mapCatching {
                // Takes the first MarketTick in the result and falls back to the all-zero tick, so
                // a successful Result always holds a value.
                it.filterIsInstance<MarketTick>()
                    .firstOrNull()
                    ?: emptyMarketTick()
            }
    }
}
