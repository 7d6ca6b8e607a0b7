package com.privovio.domain_additionalinformation.repository

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import kotlinx.coroutines.flow.Flow

/**
 * Realtime records: subscriptions over the WebSocket, and queries of the records kept by the
 * server (all of a type, those of a target, or a named other query).
 *
 * A subscription is identified by its key, provider, key name path and value; [keyNamePath] null
 * subscribes every record of the type.
 */
interface AdditionalInformationRepository {

    fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        key: InformationKey,
        providerType: ProviderType,
        keyNamePath: List<String>?,
        value: String?,
    )

    fun unsubscribe(
        listener: AdditionalInformationWebSocketListener,
        key: InformationKey,
        providerType: ProviderType,
        keyNamePath: List<String>?,
        value: String?,
    )

    /**
     * Every record of the type.
     */
    suspend fun getAll(
        key: InformationKey,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy?,
    ): Result<List<AdditionalInformation>>

    /**
     * The records whose field at [keyNamePath] is one of the JSON array [value].
     */
    suspend fun getTarget(
        key: InformationKey,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy?,
    ): Result<List<AdditionalInformation>>

    /**
     * A named server query [typeName] with the JSON body [data], answering [returnType].
     */
    suspend fun getOtherQuery(
        key: InformationKey,
        typeName: String,
        returnType: String,
        data: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy?,
    ): Result<List<AdditionalInformation>>

    /**
     * Drops every subscription and cached result and closes the WebSocket.
     */
    fun resetWebSocket()

    /**
     * Emits each time the records kept of a trading day expire; the repository has dropped what
     * it kept of them by then.
     */
    fun expiredEvents(): Flow<Unit>
}
