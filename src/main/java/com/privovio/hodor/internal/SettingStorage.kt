package com.privovio.hodor.internal

/**
 * Per-user lock settings store.
 */
internal interface SettingStorage {

    fun getSetting(user: String): UserSettings

    fun setSetting(user: String, settings: UserSettings)
}
