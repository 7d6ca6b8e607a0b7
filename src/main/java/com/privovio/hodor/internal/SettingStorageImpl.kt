/*
 * Keeps each user's UserSettings as a JSON string under the user id in an encrypted
 * SharedPreferences file, converting through a Moshi adapter on every read and write.
 */
package com.privovio.hodor.internal

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class SettingStorageImpl(context: Context): SettingStorage {

    companion object {
        private const val SHARED_PREFERENCES_NAME = "Hodor"
    }

    /**
     * Lazy, so the master key and file are only created on the first read or write; keys are
     * encrypted with AES256-SIV and values with AES256-GCM.
     */
    private val preference: SharedPreferences by lazy {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        EncryptedSharedPreferences.create(
            context,
            SHARED_PREFERENCES_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private val jsonAdapter: JsonAdapter<UserSettings> = Moshi.Builder()
        .build()
        .adapter(UserSettings::class.java)

    override fun getSetting(user: String): UserSettings {
        // A user with no entry reads as {}, which parses to all defaults.
        return preference.getString(user, "{}")
            .let { it ?: "{}" }
            .let { jsonAdapter.fromJson(it) } ?: UserSettings()
    }

    override fun setSetting(user: String, settings: UserSettings) {
        val json = jsonAdapter.toJson(settings)
        preference.edit {
            putString(user, json)
        }
    }
}
