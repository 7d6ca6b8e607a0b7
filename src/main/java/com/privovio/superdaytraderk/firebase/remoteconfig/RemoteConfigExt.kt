package com.privovio.superdaytraderk.firebase.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

/**
 * 先更新 (fetch and activate) 再取得 Remote Config。
 *
 * A failed fetch keeps the values activated before, so callers still read the last known (or
 * default) values.
 */
suspend fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    runCatching { remoteConfig.fetchAndActivate().await() }
    return remoteConfig
}

/**
 * An unset parameter gives "".
 */
fun FirebaseRemoteConfig.getString(key: RemoteConfigKey): String = getString(key.key)

/**
 * "true", "1", "yes" and "on" (any case) are true; anything else, or unset, is false.
 */
fun FirebaseRemoteConfig.getBoolean(key: RemoteConfigKey): Boolean = getBoolean(key.key)

/**
 * Null when the parameter is unset or not an integer.
 */
fun FirebaseRemoteConfig.getIntOrNull(key: RemoteConfigKey): Int? = getString(key.key).trim().toIntOrNull()
