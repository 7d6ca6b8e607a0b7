/*
 * Reads the marquee's remote settings: getData switches to the IO dispatcher, obtains the remote
 * config and packs four string values, read by key, into one RemoteConfigMarquee.
 */
package com.privovio.superdaytraderk.firebase.remoteconfig.marquee

import com.privovio.superdaytraderk.firebase.remoteconfig.RemoteConfigKey
import com.privovio.superdaytraderk.firebase.remoteconfig.getFirebaseRemoteConfig
import com.privovio.superdaytraderk.firebase.remoteconfig.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarqueeRemoteConfig {

    /**
     * 取得跑馬燈的遠端控管參數
     */
    suspend fun getData() = withContext(Dispatchers.IO) {
        // Obtained once per call and reused for all four reads.
        val firebaseRemoteConfig = getFirebaseRemoteConfig()
        // The data class's key comes from toString, so a change in any of these four strings gives
        // a different key.
        RemoteConfigMarquee(
            visibility = firebaseRemoteConfig.getString(RemoteConfigKey.MarqueeVisibility),
            targetAudience = firebaseRemoteConfig.getString(RemoteConfigKey.MarqueeTargetAudience),
            content = firebaseRemoteConfig.getString(RemoteConfigKey.MarqueeContent),
            url = firebaseRemoteConfig.getString(RemoteConfigKey.MarqueeUrl)
        )
    }
}
