package com.privovio.publicfeature.additionalinformation.common

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.exception.WebSocketRetryFailedException
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * Field path of the commodity key in the Taiwan market records.
 */
val COMM_KEY_PATH: List<String> = listOf("CommKey")

/**
 * The records of [kClass] for one [target]: first those the server keeps (the day so far), then
 * every record pushed for it. The subscription is made before the history is fetched, so nothing
 * falls between them; a consumer folds the records by their own identity (time, serial number).
 *
 * A failed history fetch or a connection failure that is no longer retried ends the flow with the
 * error; a retried failure is ignored.
 */
fun <T : AdditionalInformation> AdditionalInformationRepository.targetInformationFlow(
    kClass: KClass<T>,
    target: String,
    keyNamePath: List<String> = COMM_KEY_PATH,
    cacheStrategy: CacheStrategy? = null,
): Flow<T> = targetInformationBatches(kClass, target, keyNamePath, cacheStrategy).transform { batch -> batch.forEach { emit(it) } }

/**
 * The records of [targetInformationFlow] in batches: first one batch of those the server keeps (the
 * day so far), then each record pushed for it in a batch of its own. Records pushed before the
 * history came follow it.
 */
fun <T : AdditionalInformation> AdditionalInformationRepository.targetInformationBatches(
    kClass: KClass<T>,
    target: String,
    keyNamePath: List<String> = COMM_KEY_PATH,
    cacheStrategy: CacheStrategy? = null,
): Flow<List<T>> = callbackFlow {
    val key = kClass.informationKey()
    val pushed = Channel<T>(Channel.UNLIMITED)
    val listener = object : AdditionalInformationWebSocketListener {
        override fun onSubscribed() {}

        override fun onSubscribeFailed() {}

        override fun onInformation(information: AdditionalInformation) {
            if (kClass.isInstance(information)) {
                @Suppress("UNCHECKED_CAST")
                pushed.trySend(information as T)
            }
        }

        override fun onError(throwable: Throwable) {
            if (throwable !is WebSocketRetryFailedException) {
                close(throwable)
            }
        }
    }
    SubscribeUseCase(this@targetInformationBatches).invoke(
        listener = listener,
        key = key,
        providerType = ProviderType.I_REALTIME_PROVIDER,
        keyNamePath = keyNamePath,
        value = target
    )
    launch {
        GetTargetUseCase(this@targetInformationBatches).invoke(
            informationKey = key,
            afterSubscribedConditionsField = keyNamePath,
            condition = target,
            cacheStrategy = cacheStrategy
        ).onSuccess { history ->
            send(history.filterIsInstance(kClass.java))
            for (record in pushed) send(listOf(record))
        }.onFailure { close(it) }
    }
    awaitClose {
        UnsubscribeUseCase(this@targetInformationBatches).invoke(
            listener = listener,
            key = key,
            providerType = ProviderType.I_REALTIME_PROVIDER,
            keyNamePath = keyNamePath,
            value = target
        )
    }
}

/**
 * The latest record of [kClass] for [target] (the highest [serialNumber] so far), first from the
 * server's records, then as they are pushed.
 */
fun <T : AdditionalInformation> AdditionalInformationRepository.latestInformationFlow(
    kClass: KClass<T>,
    target: String,
    serialNumber: (T) -> Long,
): Flow<T> = targetInformationFlow(kClass, target)
    .scan(null as T?) { latest, record -> if (latest == null || serialNumber(record) >= serialNumber(latest)) record else latest }
    .filterNotNull()
    .distinctUntilChanged()

/**
 * The one-minute candles of [kClass] for [target] in time order; of two records of one minute the
 * one with the higher serial number stands (the minute is still trading).
 */
fun <T : AdditionalInformation> AdditionalInformationRepository.minuteCandlesticksFlow(
    kClass: KClass<T>,
    target: String,
    timeInMillis: (T) -> Long,
    serialNumber: (T) -> Long,
    interval: (T) -> Long,
): Flow<List<T>> = targetInformationFlow(kClass, target)
    .scan(sortedMapOf<Long, T>()) { byTime, candle ->
        if (interval(candle) != 1L) return@scan byTime
        val known = byTime[timeInMillis(candle)]
        if (known == null || serialNumber(candle) >= serialNumber(known)) {
            sortedMapOf<Long, T>().apply { putAll(byTime); put(timeInMillis(candle), candle) }
        } else {
            byTime
        }
    }
    .map { it.values.toList() }
    .distinctUntilChanged()

/**
 * Runs [block] again from the start each time the records kept of a trading day expire.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <R> restartOnExpiry(expired: Flow<*>, block: () -> Flow<R>): Flow<R> =
    merge(flowOf(Unit), expired.map { }).flatMapLatest { block() }
