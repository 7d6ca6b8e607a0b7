/*
 * Holds a websocket listener together with an information key, provider type, key name path and
 * value as one immutable data object.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation

import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener

/**
 * providerType has a default but comes before required fields, so skipping it needs named
 * arguments.
 */
data class AwaitCloseBundle(
    val listener: AdditionalInformationWebSocketListener,
    val key: InformationKey,
    val providerType: ProviderType = ProviderType.I_REALTIME_PROVIDER,
    val keyNamePath: List<String>,
    val value: String
)
