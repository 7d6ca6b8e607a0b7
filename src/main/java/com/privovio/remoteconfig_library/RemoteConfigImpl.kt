package com.privovio.remoteconfig_library

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.privovio.remoteconfig_library.model.config.AppConfig
import com.privovio.remoteconfig_library.model.config.AppConfigResult
import com.privovio.remoteconfig_library.model.config.AppStatus
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

/**
 * 由 Remote Config 判斷 App 的開放狀態。
 *
 * The parameter [KEY_APP_CONFIG] holds a JSON object:
 * `{"isInMaintain": false, "announcement": "", "minVersionCode": 0, "suggestVersionCode": 0,
 * "reviewVersionCode": 0}`; missing fields are false, "", 0 and (for reviewVersionCode) none.
 * Against this app's version code the first rule that holds wins: in maintenance; older than
 * minVersionCode (must update); equal to reviewVersionCode (under review); older than
 * suggestVersionCode (may update); else usable. An unset parameter means usable with no
 * announcement.
 */
class RemoteConfigImpl(
    private val context: Context,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) {

    /**
     * Fetches (ignoring the minimum fetch interval: the gate needs the current status) and
     * activates the remote values, waiting at most the setting's time; a failed or late fetch is
     * a failed result.
     */
    suspend fun updateAppConfig(remoteConfigSetting: RemoteConfigSettingImpl): Result<AppConfigResult> =
        runCatching {
            withTimeout(TimeUnit.SECONDS.toMillis(remoteConfigSetting.fetchTimeInSecond)) {
                firebaseRemoteConfig.fetch(0).await()
                firebaseRemoteConfig.activate().await()
            }
            AppConfigResult(AppConfig(appStatus = getAppStatus()))
        }

    private fun getAppStatus(): AppStatus {
        val json = firebaseRemoteConfig.getString(KEY_APP_CONFIG)
            .takeIf { it.isNotBlank() }
            ?.let(::JSONObject)
            ?: return AppStatus.CanUse(announcement = "")
        val announcement = json.optString("announcement")
        val versionCode = getVersionCode()
        return when {
            json.optBoolean("isInMaintain") -> AppStatus.IsInMaintain(announcement)
            versionCode < json.optLong("minVersionCode") -> AppStatus.NeedUpdate(announcement)
            versionCode == json.optLong("reviewVersionCode", NO_VERSION) -> AppStatus.IsUnderReview(announcement)
            versionCode < json.optLong("suggestVersionCode") -> AppStatus.SuggestUpdate(announcement)
            else -> AppStatus.CanUse(announcement)
        }
    }

    private fun getVersionCode(): Long = PackageInfoCompat.getLongVersionCode(
        context.packageManager.getPackageInfo(context.packageName, 0)
    )

    companion object {
        const val KEY_APP_CONFIG = "AppConfig"
        private const val NO_VERSION = -1L
    }
}
