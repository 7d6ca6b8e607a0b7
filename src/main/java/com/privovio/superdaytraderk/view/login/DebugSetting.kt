/*
 * Reads debug options from the app's default SharedPreferences, with keys taken from string
 * resources. A missing URL comes back as an empty string and missing flags as false. Only
 * isSkipTrialCheck also requires the master enabled flag.
 */
package com.privovio.superdaytraderk.view.login

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.privovio.superdaytraderk.R

class DebugSetting(context: Context) {
    /**
     * The application context is stored so that an Activity passed in is not held.
     */
    private val context: Context = context.applicationContext
    private val sharedPreference: SharedPreferences

    fun isEnabled(): Boolean {
        return sharedPreference.getBoolean(context.getString(R.string.debug_setting_enabled), false)
    }

    /**
     * The URL getters do not check isEnabled, so callers must check it themselves before using
     * these values.
     */
    fun getServerUrl(): String {
        return sharedPreference.getString(context.getString(R.string.server_url_debug), null) ?: ""
    }

    fun getWebSocketServerUrl(): String {
        return sharedPreference.getString(
            context.getString(R.string.websocket_server_url_debug),
            null
        ) ?: ""
    }

    fun getUsaWebSocketServerUrl(): String {
        return sharedPreference.getString(
            context.getString(R.string.usa_websocket_server_url_debug),
            null
        ) ?: ""
    }

    fun isSkipTrialCheck(): Boolean {
        return isEnabled() &&
                sharedPreference.getBoolean(
                    context.getString(R.string.debug_skip_stock_trial_check),
                    false
                )
    }

    init {
        // This is assigned in the init block, so it is ready before any getter can be called.
        sharedPreference = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
    }
}
