package com.ralnebex.usecase.remoteconfig

/**
 * Read-only, typed lookup of configuration values by string key.
 */
interface RemoteConfig {
    fun getString(key: String): String
    fun getBoolean(key: String): Boolean
    fun getDouble(key: String): Double
    fun getLong(key: String): Long
}
