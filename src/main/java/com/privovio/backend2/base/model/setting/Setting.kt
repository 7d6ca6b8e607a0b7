/*
 * Device fields are read once at construction. domainUrl and both tokens are read anew on every
 * access, so every holder of one Setting sees the latest stored values.
 */
package com.privovio.backend2.base.model.setting

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken

/**
 * backend2 各 web 共用的設定：App 與裝置資訊、伺服器網域，以及登入後的 token。
 *
 * token 存在 SharedPreferences，重新啟動後仍在；伺服器網域每次讀取時向 [domainUrlProvider] 取得，
 * 所以 App 換了伺服器設定，下一次呼叫就會使用新的網域。
 */
class Setting(
    context: Context,
    val appId: Int,
    private val domainUrlProvider: () -> String,
    val platform: Platform = Platform.Android,
) {
    /**
     * Using applicationContext keeps the Setting from holding on to the Context it was given, such
     * as an Activity.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * getPackageInfo can throw NameNotFoundException and versionName can be null; both cases end
     * up as "".
     */
    val appVersion: String = runCatching {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }.getOrNull() ?: ""
    val manufacturer: String = Build.MANUFACTURER ?: ""
    val model: String = Build.MODEL ?: ""
    val osVersion: String = Build.VERSION.RELEASE ?: ""

    /**
     * 伺服器網域，例如 https://api.example/
     */
    val domainUrl: String
        get() = domainUrlProvider()

    /**
     * A missing key reads as "", which gives an AccessToken whose isEmpty() is true.
     */
    var accessToken: AccessToken
        get() = AccessToken(preferences.getString(KEY_ACCESS_TOKEN, null).orEmpty())
        set(value) {
            // apply writes to disk in the background but updates the in-memory values at once, so
            // the next getter already sees the new token.
            preferences.edit().putString(KEY_ACCESS_TOKEN, value.value).apply()
        }

    var identityToken: IdentityToken
        get() = IdentityToken(
            memberGuid = preferences.getString(KEY_MEMBER_GUID, null).orEmpty(),
            memberId = preferences.getString(KEY_MEMBER_ID, null).orEmpty(),
            refreshToken = preferences.getString(KEY_REFRESH_TOKEN, null).orEmpty()
        )
        set(value) {
            // One editor writes all three keys, so they are applied together.
            preferences.edit()
                .putString(KEY_MEMBER_GUID, value.memberGuid)
                .putString(KEY_MEMBER_ID, value.memberId)
                .putString(KEY_REFRESH_TOKEN, value.refreshToken)
                .apply()
        }

    /**
     * 登出：清掉 token。
     */
    fun clearToken() {
        // clear removes every key in this preferences file, which here means the access token and
        // all three identity fields.
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "backend2_setting"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_MEMBER_GUID = "member_guid"
        const val KEY_MEMBER_ID = "member_id"
        const val KEY_REFRESH_TOKEN = "refresh_token"
    }
}
