/*
 * Fetches remote config, parses its trial bundle string as JSON and builds a RemoteConfigTrial
 * from the trial key and count object, returning null when the config is unavailable or the key is
 * blank.
 */
package com.privovio.superdaytraderk.repositoryusecase.trial.remoteconfig

import com.ralnebex.usecase.remoteconfig.GetRemoteConfigUseCase
import com.privovio.superdaytraderk.firebase.remoteconfig.RemoteConfigKey
import org.json.JSONObject

class RemoteConfigTrialUseCase(private val getRemoteConfigUseCase: GetRemoteConfigUseCase) {

    suspend operator fun invoke(): RemoteConfigTrial? {
        val remoteConfig = getRemoteConfigUseCase().getOrNull() ?: return null
        // An empty bundle is swapped for "{}" so the JSONObject constructor gets parsable input
        // instead of throwing.
        val trialBundle =
            remoteConfig.getString(RemoteConfigKey.TrialBundle.key).ifEmpty { "{}" }
        val trialJson = JSONObject(trialBundle)
        val key = trialJson.optString(RemoteConfigKey.TrialKey.key).takeIf { it.isNotBlank() }
            ?: return null
        val countObject = trialJson.optJSONObject(RemoteConfigKey.TrialWeight.key)
        return RemoteConfigTrial(
            key = key,
            countObject = countObject
        )
    }
}
