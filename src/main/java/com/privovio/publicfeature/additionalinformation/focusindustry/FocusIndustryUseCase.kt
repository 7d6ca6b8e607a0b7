/*
 * Merges live focus-industry data for several types into one list, with one subscription per type.
 * For each type, invoke builds a callbackFlow whose consumer turns subscription callbacks into
 * FlowEvents: pushed items, API snapshots fetched once the subscribe attempt ends, and clears on
 * reset or expiry. Each type's events are folded by the subclass's consumeEvent into a list that
 * starts empty. combine then joins the latest lists in argument order. Subclasses supply the
 * subscribe parameters, the snapshot fetch and the reducer, and the subscription is removed when
 * collection stops.
 */
package com.privovio.publicfeature.additionalinformation.focusindustry

import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.exception.WebSocketRetryFailedException
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.publicfeature.additionalinformation.common.SubscribeListener
import com.privovio.publicfeature.additionalinformation.common.comsumer.Clear
import com.privovio.publicfeature.additionalinformation.common.comsumer.Consumer
import com.privovio.publicfeature.additionalinformation.common.comsumer.OnError
import com.privovio.publicfeature.additionalinformation.common.comsumer.OnInformation
import com.privovio.publicfeature.additionalinformation.common.comsumer.Reset
import com.privovio.publicfeature.additionalinformation.common.comsumer.SubscribeFailed
import com.privovio.publicfeature.additionalinformation.common.comsumer.Subscribed
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

/**
 * 焦點產業
 */
abstract class FocusIndustryUseCase<T : FocusIndustryType>(
    protected val repository: AdditionalInformationRepository,
    protected val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase,
    protected val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    operator fun invoke(
        vararg types: T
    ): Flow<List<FocusIndustry>> {
        val flows = types.map { type ->
            //websocket訂閱
            callbackFlow<FlowEvent> {
                val consumer: Consumer = Consumer {
                    try {
                        when (it) {
                            is OnError -> {
                                // A WebSocketRetryFailedException is ignored and the flow stays
                                // open; any other throwable is rethrown into the catch below,
                                // which cancels this type's producer scope.
                                when (it.throwable) {
                                    is WebSocketRetryFailedException -> { /* no-op*/
                                    }
                                    else -> {
                                        throw it.throwable
                                    }
                                }
                            }
                            is OnInformation -> {
                                // Information that is not a FocusIndustry is dropped without
                                // emitting anything.
                                val info = it.information as? FocusIndustry ?: return@Consumer
                                // The consumer callback cannot suspend, so each send runs in its
                                // own coroutine in the producer scope. It starts undispatched, so
                                // the sends reach the channel in the order the callbacks came,
                                // even on a multi-threaded dispatcher.
                                launch(start = CoroutineStart.UNDISPATCHED) { send(FlowEvent.WebSocket(info)) }
                            }
                            is Subscribed, is SubscribeFailed -> {
                                // This launch is dispatched normally, so the fetch runs
                                // concurrently with pushes and its snapshot can arrive after later
                                // WebSocket items. It runs after both success and failure, and a
                                // failed fetch sends nothing.
                                launch { fetchLatest(type).onSuccess { items -> send(FlowEvent.Api(items)) } }
                            }
                            Clear,
                            Reset -> {
                                // Clear and Reset map to the same event, so both are handled by
                                // consumeEvent in one way.
                                launch(start = CoroutineStart.UNDISPATCHED) { send(FlowEvent.Clear()) }
                            }
                        }
                    } catch (e: Throwable) {
                        // an unrecoverable error closes this flow
                        cancel(e.message ?: "", e)
                    }
                }

                val clz = FocusIndustry::class
                val subscribeParam = getSubscribeParam(type)
                // The listener is bound to the producer scope, so its callbacks belong to this
                // flow's lifetime.
                val subscribeListener = SubscribeListener(
                    commodityId = type.value.toString(),
                    clazz = clz,
                    afterSubscribedConditionsField = subscribeParam.keyNamePath,
                    scope = this,
                    onAction = consumer
                )
                // The subscription key comes from the FocusIndustry class, and the path and value
                // come from the subclass.
                SubscribeUseCase(repository).invoke(
                    listener = subscribeListener,
                    key = informationKey(clz),
                    providerType = ProviderType.I_REALTIME_PROVIDER,
                    keyNamePath = subscribeParam.keyNamePath,
                    value = subscribeParam.value
                )
                // Expiry events go through the same consumer as a Reset, which lets an expired
                // source clear the list. Launching in this scope stops them when the flow closes.
                expiredEventManageUseCase(
                    clz = clz
                ).onEach { consumer.invoke(Reset) }.launchIn(this)

                // Keeps the flow open until the collector cancels or the scope is cancelled. It
                // then unsubscribes with the same listener, key, path and value used to subscribe.
                awaitClose {
                    SubscribeUseCase(repository).unSubscribeInformationWebSocket(
                        subListener = subscribeListener,
                        informationKey = informationKey(clz),
                        keyNamePath = subscribeParam.keyNamePath,
                        keyValue = subscribeParam.value
                    )
                }
            }
                .scan(initial = emptyList()) { accumulator: List<FocusIndustry>, flowEvent: FlowEvent ->
                    consumeEvent(
                        type = type,
                        current = accumulator,
                        event = flowEvent
                    )
                }
                .flowOn(dispatcher)
        }
        // scan emits its empty initial list at once, so combine has a value from every type right
        // away. For example, lists [a1] and [b1, b2] give [a1, b1, b2].
        return combine(flows) { lists -> lists.flatMap { it } }
    }

    /**
     * Reducer that returns the new list for a type from its current list and one event. Because of
     * flowOn, it runs on the given dispatcher.
     */
    protected abstract fun consumeEvent(
        type: T,
        current: List<FocusIndustry>,
        event: FlowEvent
    ): List<FocusIndustry>

    //主動呼叫取得最後的資料回來
    protected abstract suspend fun fetchLatest(type: T): Result<List<FocusIndustry>>

    /**
     * The same parameters are used to subscribe, to filter after subscribing and to unsubscribe,
     * so they must be stable for a given type.
     */
    protected abstract fun getSubscribeParam(type: T): SubscribeParam

    protected class SubscribeParam(
        val keyNamePath: List<String>,
        val value: String
    )

    protected sealed class FlowEvent {
        class Api(val items: List<FocusIndustry>) : FlowEvent()
        class WebSocket(val item: FocusIndustry) : FlowEvent()
        /**
         * Clear is a class rather than an object, so each send creates a new instance.
         */
        class Clear : FlowEvent()
    }

}
