package com.privovio.domain_additionalinformation.data

/**
 * Where a subscription is served from; [value] is the name sent to the server.
 */
enum class ProviderType(val value: String) {
    /**
     * 即時資料 provider
     */
    I_REALTIME_PROVIDER("IRealtimeProvider")
}
