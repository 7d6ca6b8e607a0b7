package com.privovio.publicfeature.cache

import com.google.gson.Gson

/**
 * A key -> JSON text store. Typed values with an expiry go through [putExpirable] and
 * [getExpirable], which keep each value in an [ExpirableCacheWrapper].
 */
interface CacheSource {
    val gson: Gson

    fun get(key: String): String?

    fun put(key: String, value: String)

    fun remove(key: String)

    /**
     * The clock expiry is measured with.
     */
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
