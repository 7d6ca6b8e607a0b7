/*
 * Fetches and activates Firebase Remote Config on the IO dispatcher, then exposes it through
 * RemoteConfig. A private wrapper forwards each typed getter unchanged. Because fetch errors are
 * swallowed, callers get a success even when the fetch fails.
 */
package com.ralnebex.usecase.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class GetRemoteConfigUseCaseImpl(private val remoteConfig: FirebaseRemoteConfig) :
    GetRemoteConfigUseCase {

    override suspend operator fun invoke(): Result<RemoteConfig> = withContext(Dispatchers.IO) {
        try {
            // Any Exception from the fetch is discarded, so the getters read previously activated
            // or default values.
            try {
                remoteConfig.fetchAndActivate().await()
            } catch (_: Exception) {
            }
            Result.success(FirebaseRemoteConfigWrapper(remoteConfig))
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }

    private class FirebaseRemoteConfigWrapper(private val remoteConfig: FirebaseRemoteConfig) :
        RemoteConfig {
        override fun getString(key: String): String = remoteConfig.getString(key)

        override fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

        override fun getDouble(key: String): Double = remoteConfig.getDouble(key)

        override fun getLong(key: String): Long = remoteConfig.getLong(key)
    }
}
