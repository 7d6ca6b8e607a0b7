/*
 * Merges live websocket signals from several channels into one Flow of DayTradeFlowWallSignal,
 * keeping only those for the given stock ids. Each collection creates one bundle per channel, each
 * holding its own listener. It subscribes every bundle, then suspends in awaitClose. When the flow
 * closes or is cancelled, it unsubscribes those same bundles with identical arguments. Collection
 * runs on Dispatchers.IO.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.AwaitCloseBundle
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import com.privovio.superdaytraderk.utils.logD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SignalWebSocketUseCase(private val repository: AdditionalInformationRepository) {

    companion object {
        private const val TAG = "SignalWebSocketUseCase"
    }

    private val subscribeUseCase by lazy {
        SubscribeUseCase(repository)
    }
    private val unsubscribeUseCase by lazy {
        UnsubscribeUseCase(repository)
    }

    /**
     * Subscriptions live only while a collector is active; with no channels nothing is subscribed
     * and the flow waits until cancelled.
     */
    fun getData(stockIds: List<String>, channels: List<String>): Flow<DayTradeFlowWallSignal> = callbackFlow {
        // Bundles are kept so the unsubscribe calls reuse exactly the listener and parameters used
        // to subscribe.
        val bundles = channels.map { channel ->
            AwaitCloseBundle(
                listener = object : AdditionalInformationWebSocketListener {
                    override fun onSubscribed() {
                        logD(tag = TAG, any = "onSubscribed")
                    }

                    override fun onSubscribeFailed() {
                        logD(tag = TAG, any = "onSubscribeFailed")
                    }

                    override fun onInformation(information: AdditionalInformation) {
                        logD(tag = TAG, any = information)
                        // Signals whose commKey is not in stockIds, and any other information
                        // type, are ignored.
                        if (information is DayTradeFlowWallSignal && stockIds.contains(information.commKey)) {
                            // trySend does not suspend inside the callback; if the channel buffer
                            // is full the element is not delivered.
                            trySend(element = information)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        logD(tag = TAG, any = throwable)
                        // Throwing in a child coroutine cancels the producer scope, so the
                        // collector receives this throwable and awaitClose runs the unsubscribes.
                        launch { throw throwable }
                    }
                },
                key = DayTradeFlowWallSignal::class.informationKey(),
                keyNamePath = listOf("Channel"),
                value = channel
            )
        }
        // Subscribing starts only after every bundle is built; providerType comes from the bundle,
        // not from here.
        bundles.forEach { bundle ->
            subscribeUseCase(
                listener = bundle.listener,
                key = bundle.key,
                providerType = bundle.providerType,
                keyNamePath = bundle.keyNamePath,
                value = bundle.value
            )
        }

        // callbackFlow requires awaitClose, and the block keeps the producer alive until close or
        // cancellation.
        awaitClose {
            bundles.forEach { bundle ->
                unsubscribeUseCase(
                    listener = bundle.listener,
                    key = bundle.key,
                    providerType = bundle.providerType,
                    keyNamePath = bundle.keyNamePath,
                    value = bundle.value
                )
            }
        }
    }.flowOn(Dispatchers.IO)

}
