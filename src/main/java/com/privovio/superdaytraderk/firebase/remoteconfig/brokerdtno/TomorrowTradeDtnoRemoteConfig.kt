package com.privovio.superdaytraderk.firebase.remoteconfig.brokerdtno

import com.privovio.superdaytraderk.firebase.remoteconfig.RemoteConfigKey
import com.privovio.superdaytraderk.firebase.remoteconfig.getString
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await
import org.json.JSONArray

/**
 * 明日沖券商的 dtno 清單，由 Remote Config 控管 (JSON 陣列，例如 [47075535, "47075536"])。
 */
class TomorrowTradeDtnoRemoteConfig(private val firebaseRemoteConfig: FirebaseRemoteConfig) {

    /**
     * Fetches first; a failed fetch keeps the values activated before. Unset or malformed
     * values give an empty list.
     */
    suspend fun getData(): List<String> {
        runCatching { firebaseRemoteConfig.fetchAndActivate().await() }
        val array = runCatching {
            JSONArray(firebaseRemoteConfig.getString(RemoteConfigKey.TomorrowTradeDtno))
        }.getOrNull() ?: return emptyList()
        return (0 until array.length()).map { array.get(it).toString() }.filter { it.isNotBlank() }
    }
}
