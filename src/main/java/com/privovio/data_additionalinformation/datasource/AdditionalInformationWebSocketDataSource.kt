package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener

/**
 * Subscriptions of realtime records over one WebSocket. Listeners of the same subscription share
 * it: the server is told about a subscription when its first listener comes and when its last one
 * goes. The subscriptions are sent again whenever the connection is reopened.
 */
interface AdditionalInformationWebSocketDataSource {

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
     * Drops every subscription and closes the connection.
     */
    fun reset()
}
