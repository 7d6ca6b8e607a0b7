/*
 * Stores the hover log settings in one private SharedPreferences file: how long a log stays shown,
 * in milliseconds, and an on/off flag for each of five event sources. getInstance returns a single
 * lazily built manager and opens the preferences file on its first call, using whatever context is
 * passed. Each property reads its key on every access, with defaults of 5000 ms and true, and each
 * setter writes one key through apply. The in-memory value therefore changes at once, while the
 * disk write happens in the background.
 */
package com.privovio.hoverlog.customhover

import android.content.Context
import android.content.SharedPreferences

class HoverSharedPreferenceManager {
    companion object {
        private const val HOVER_SHARED_PREFERENCES_KEY = "hover_sharedPreferences_key"
        private const val LOG_EXIST_TIME_KEY = "hover_log_exist_time_key"
        private const val IS_LOG_FLURRY = "is_log_flurry"
        private const val IS_LOG_FIREBASE = "is_log_firebase"
        private const val IS_LOG_USER_BEHAVIOR = "is_log_user_behavior"
        private const val IS_LOG_TRIAL_CHECK = "is_log_trial_check"
        private const val IS_LOG_APPS_FLYER = "is_log_apps_flyer"

        /**
         * Assigned only in getInstance; since the manager is reachable only through getInstance,
         * this is always set before any property reads it.
         */
        private lateinit var sharedPreferencesInstance: SharedPreferences
        private val instance: HoverSharedPreferenceManager by lazy {
            HoverSharedPreferenceManager()
        }
        private var application: Context? = null

        @JvmStatic
        fun getInstance(context: Context): HoverSharedPreferenceManager {
            //初始化
            if (!this::sharedPreferencesInstance.isInitialized) {
                sharedPreferencesInstance =
                    context.getSharedPreferences(HOVER_SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
            }
            if(application == null){
                application = context
            }
            // Every caller gets the same object, so all screens share one set of values.
            return instance
        }
    }

    var logExistTime: Long
        set(value) {
            // apply queues the disk write without blocking, so calling this setter from UI
            // listeners does not wait on storage.
            sharedPreferencesInstance.edit().let {
                it.putLong(LOG_EXIST_TIME_KEY, value)
                it.apply()
            }
        }
        get() =  sharedPreferencesInstance.getLong(LOG_EXIST_TIME_KEY, 5*1000L)

    var isLogFlurry: Boolean
        set(value) {
            sharedPreferencesInstance.edit().let {
                it.putBoolean(IS_LOG_FLURRY, value)
                it.apply()
            }
        }
        get() =  sharedPreferencesInstance.getBoolean(IS_LOG_FLURRY, true)

    var isLogFirebase: Boolean
        set(value) {
            sharedPreferencesInstance.edit().let {
                it.putBoolean(IS_LOG_FIREBASE, value)
                it.apply()
            }
        }
        get() =  sharedPreferencesInstance.getBoolean(IS_LOG_FIREBASE, true)

    var isLogUserBehavior: Boolean
        set(value) {
            sharedPreferencesInstance.edit().let {
                it.putBoolean(IS_LOG_USER_BEHAVIOR, value)
                it.apply()
            }
        }
        get() =  sharedPreferencesInstance.getBoolean(IS_LOG_USER_BEHAVIOR, true)

    var isLogTrialCheck: Boolean
        set(value) {
            sharedPreferencesInstance.edit().let {
                it.putBoolean(IS_LOG_TRIAL_CHECK, value)
                it.apply()
            }
        }
        get() =  sharedPreferencesInstance.getBoolean(IS_LOG_TRIAL_CHECK, true)

    var isLogAppsFlyer: Boolean
        set(value) {
            sharedPreferencesInstance.edit().let {
                it.putBoolean(IS_LOG_APPS_FLYER, value)
                it.apply()
            }
        }
        get() =  sharedPreferencesInstance.getBoolean(IS_LOG_APPS_FLYER, true)
}
