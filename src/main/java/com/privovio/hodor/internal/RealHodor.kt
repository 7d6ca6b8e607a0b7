package com.privovio.hodor.internal

import android.content.Context
import com.privovio.hodor.Lock

/**
 * Keeps the per-user rule that biometric can only be on while a pattern is stored.
 */
internal class RealHodor(
    private val settingStorage: SettingStorage
) {

    constructor(context: Context) : this(SettingStorageImpl(context))

    /**
     * Get current to user's enable lock type list
     *
     * @param user User's unique id
     * @return Enable lock type list
     */
    fun getEnableLocks(
        user: String
    ): List<Lock> {
        return getUserSettings(user)
            .run {
                buildList {
                    if (this@run.pattern.isNotEmpty()) {
                        add(Lock.Pattern)
                    }
                    if (this@run.enableBiometric) {
                        add(Lock.Biometric)
                    }
                }
            }
    }

    /**
     * Check pattern was correct for specific user
     *
     * @param user User's unique id
     * @param idPattern Input pattern
     * @return Return true as pattern was correct
     */
    fun isCorrectPattern(user: String, idPattern: List<Int>): Boolean = if (idPattern.isNotEmpty()) {
        // Empty input is rejected before any hashing.
        isCorrectPassword(idPattern.toPasswordString(), getUserSettings(user).pattern)
    } else {
        false
    }

    /**
     * Set pattern for specific user
     *
     * @param user User's unique id
     * @param idPattern Input pattern
     */
    fun setPattern(user: String, idPattern: List<Int>?) {
        setUserSettings(user) {
            // A null pattern clears the lock and also turns biometric off. Each set draws a new
            // salt, so the same pattern is stored differently each time.
            val pattern = idPattern?.let { ids -> generateHashPassword(ids.toPasswordString()) } ?: ""
            it.copy(pattern = pattern,
                enableBiometric = if (pattern.isEmpty()) false else it.enableBiometric)
        }
    }

    /**
     * Set biometric for specific user
     *
     * @param user User's unique id
     * @param enable enable biometric
     */
    fun setBiometric(user: String, enable: Boolean) {
        // A request to enable is stored as false while no pattern exists.
        setUserSettings(user) { it.copy(enableBiometric = enable && it.pattern.isNotEmpty()) }
    }

    private fun setUserSettings(user: String, block: (UserSettings) -> UserSettings) {
        // Reads the current settings and writes back the transformed copy, so fields the block
        // leaves alone are kept.
        setUserSettings(user, getUserSettings(user).let(block))
    }

    private fun setUserSettings(user: String, settings: UserSettings) {
        settingStorage.setSetting(user, settings)
    }

    private fun getUserSettings(user: String): UserSettings {
        return settingStorage.getSetting(user)
    }

    private fun List<Int>.toPasswordString(): String {
        // [1,4,7] becomes "1,4,7". The separator keeps [1,23] and [12,3] distinct.
        return this.joinToString(",")
    }
}
