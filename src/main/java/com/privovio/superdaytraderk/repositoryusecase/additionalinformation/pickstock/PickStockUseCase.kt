/*
 * Builds a flow of distinct CommKey strings for the stocks announced on a given date, seen on one
 * channel. getData first loads that date's stock ids from the chance repository. It then merges a
 * one-shot query of the latest existing signals with live web-socket pushes subscribed per stock
 * id. All three helper use cases are created lazily over the same repository. The stock ids are
 * read when getData is called, but subscriptions start only when the returned flow is collected
 * and are removed when collection stops.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.pickstock

import androidx.annotation.VisibleForTesting
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.AwaitCloseBundle
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.DayTradeFlowWallSignalLatestSignalGetOtherQueryUseCase
import com.privovio.superdaytraderk.repositoryusecase.chance.ChanceRepository
import com.privovio.superdaytraderk.utils.logD
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan

/**
 * 撈出選股資料
 *
 * @property repository 資訊共用層
 * @property chanceRepository 訊息中心
 */
class PickStockUseCase(
    private val repository: AdditionalInformationRepository,
    private val chanceRepository: ChanceRepository
) {

    /**
     * 訂閱資訊用的 usecase
     */
    @VisibleForTesting
    internal val subscribeUseCase: SubscribeUseCase by lazy {
        SubscribeUseCase(repository = repository)
    }

    /**
     * 取消訂閱資訊用的 usecase
     */
    @VisibleForTesting
    internal val unsubscribeUseCase: UnsubscribeUseCase by lazy {
        UnsubscribeUseCase(repository = repository)
    }

    /**
     * 取得現有資料的 usecase
     */
    @VisibleForTesting
    internal val getOtherQueryUseCase: DayTradeFlowWallSignalLatestSignalGetOtherQueryUseCase by lazy {
        DayTradeFlowWallSignalLatestSignalGetOtherQueryUseCase(repository = repository)
    }

    /**
     * 依條件(宣告日期/來源頻道)撈出資料
     *
     * @param yyyyMMdd 特定日期(ex:20190128)
     * @param channel 來源頻道
     */
    suspend fun getData(
        yyyyMMdd: String,
        channel: String
    ): Flow<List<String>> {
        // Runs eagerly on the IO dispatcher before any flow exists, so getOrThrow makes a failed
        // lookup throw from getData itself rather than from collection.
        val stockIds = withContext(Dispatchers.IO) {
            chanceRepository.getData(yyyyMMdd).getOrThrow().map { it.stockId }
        }
        // Emits the CommKeys of already-stored signals once, as a single list, so the collector
        // gets existing data before or alongside live pushes.
        val getOtherQueryFlow = flow {
            getOtherQueryUseCase.getData(
                channel = channel,
                stockIds = stockIds
            ).map { flowWallSignal ->
                flowWallSignal.commKey
            }.run {
                emit(this)
            }
        }

        // Opens one subscription per stock id, each carrying its own listener, and pushes each
        // incoming CommKey as a one-element list.
        val eventFlow = callbackFlow<List<String>> {
            val items = stockIds.map {
                val listener = object : AdditionalInformationWebSocketListener {
                    override fun onSubscribed() {
                        logD(TAG, "onSubscribed")
                    }

                    override fun onSubscribeFailed() {
                        logD(TAG, "onSubscribeFailed")
                    }

                    override fun onInformation(information: AdditionalInformation) {
                        logD(TAG, information)
                        when (information) {
                            is DayTradeFlowWallSignal -> {
                                // Signals without a CommKey, and information of any other type,
                                // are dropped.
                                information.commKey?.let {
                                    trySend(listOf(it))
                                }
                            }
                            else -> {
                            }
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        logD(TAG, throwable)
                        // Rethrows inside a child coroutine of the producer scope, so a socket
                        // error fails this callbackFlow instead of being lost inside the listener
                        // callback.
                        launch {
                            throw throwable
                        }
                    }
                }
                // The subscription value is a JSON string holding this stock id as CommKey plus
                // the channel; the providerType used below comes from the bundle itself.
                AwaitCloseBundle(
                    listener = listener,
                    key = DayTradeFlowWallSignal::class.informationKey(),
                    keyNamePath = listOf("Key"),
                    value = JsonObject().apply {
                        addProperty("CommKey", it)
                        addProperty("Channel", channel)
                    }.toString()
                )
            }

            // Subscribes only after every bundle is built, so the awaitClose block can unsubscribe
            // with the very same listener and parameters.
            items.forEach { bundle ->
                subscribeUseCase.invoke(
                    bundle.listener,
                    bundle.key,
                    bundle.providerType,
                    bundle.keyNamePath,
                    bundle.value
                )
            }
            // Suspends the producer until the collector cancels, then unsubscribes every bundle.
            awaitClose {
                items.forEach { bundle ->
                    unsubscribeUseCase.invoke(
                        bundle.listener,
                        bundle.key,
                        bundle.providerType,
                        bundle.keyNamePath,
                        bundle.value
                    )
                }
            }
        }.catchLog(TAG)

        // Accumulates every list seen so far. The null seed is dropped by filterNotNull, and
        // distinctUntilChanged hides repeats. For example, a query result [A, B] followed by a
        // push [B] yields [A, B] only once, and a later push [C] yields [A, B, C].
        return merge(getOtherQueryFlow, eventFlow)
            .scan(null) { acc: List<String>?, value: List<String> ->
                (acc ?: emptyList()).plus(value).distinct()
            }
            .filterNotNull()
            .distinctUntilChanged()
    }

    /**
     * TAG labels this class's debug logs and the error handling on the event flow.
     */
    companion object {
        @VisibleForTesting
        internal const val TAG = "PickStockUseCase"
    }
}
