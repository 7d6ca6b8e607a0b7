/*
 * Stand-in for Xiaomi's GetApps install referrer library (not served by Maven Central), which the
 * AppsFlyer SDK asks at start where the app was installed from. There is no GetApps store here: the
 * connection always finishes as FEATURE_NOT_SUPPORTED and no referrer is ever read.
 */
package com.miui.referrer.api

import android.content.Context
import android.os.RemoteException

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String?,
)

class GetAppsReferrerClient private constructor() {

    fun isReady(): Boolean = false

    fun startConnection(listener: GetAppsReferrerStateListener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED)
    }

    fun endConnection() = Unit

    fun getInstallReferrer(): GetAppsReferrerDetails = throw RemoteException("No GetApps referrer service")

    class Builder internal constructor() {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        const val FEATURE_NOT_SUPPORTED = 2

        fun newBuilder(context: Context): Builder = Builder()
    }
}
