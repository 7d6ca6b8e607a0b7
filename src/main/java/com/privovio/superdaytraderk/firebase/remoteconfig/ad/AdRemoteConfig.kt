/*
 * Reads the home-page ad's settings from Firebase Remote Config into one RemoteConfigAd.
 * getFirebaseRemoteConfig fetches and activates first, so each read sees the newest values that
 * fetch allowed, or the earlier ones if it failed, and the whole read runs on the IO dispatcher.
 */
package com.privovio.superdaytraderk.firebase.remoteconfig.ad

import com.privovio.superdaytraderk.firebase.remoteconfig.RemoteConfigKey
import com.privovio.superdaytraderk.firebase.remoteconfig.getFirebaseRemoteConfig
import com.privovio.superdaytraderk.firebase.remoteconfig.getIntOrNull
import com.privovio.superdaytraderk.firebase.remoteconfig.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state, so every getData call fetches again.
 */
class AdRemoteConfig {

    /**
     * 取得首頁廣告的遠端控管參數; an unset or non-numeric style is 1 (transparent).
     */
    suspend fun getData(): RemoteConfigAd = withContext(Dispatchers.IO) {
        val remoteConfig = getFirebaseRemoteConfig()
        // Unset string parameters come through as empty strings; only popUpStyle is parsed, after
        // trimming, and it falls back to 1.
        RemoteConfigAd(
            visibility = remoteConfig.getString(RemoteConfigKey.AdVisibility),
            targetAudience = remoteConfig.getString(RemoteConfigKey.AdTargetAudience),
            imageUrl = remoteConfig.getString(RemoteConfigKey.AdImageUrl),
            option = remoteConfig.getString(RemoteConfigKey.AdOption),
            popUpStyle = remoteConfig.getIntOrNull(RemoteConfigKey.AdPopUpStyle) ?: 1,
            redirectUrl = remoteConfig.getString(RemoteConfigKey.AdRedirectUrl),
            trialEnabled = remoteConfig.getString(RemoteConfigKey.AdTrialEnabled),
            trialNumber = remoteConfig.getString(RemoteConfigKey.AdTrialNumber)
        )
    }
}
