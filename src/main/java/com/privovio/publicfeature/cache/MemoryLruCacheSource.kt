/*
 * Keeps cache text in an android.util.LruCache, which evicts the least recently used entry once
 * full.
 */
package com.privovio.publicfeature.cache

import android.util.LruCache
import com.google.gson.Gson

/**
 * A [CacheSource] in memory, keeping the [maxEntries] most recently used entries.
 */
class MemoryLruCacheSource(
    override val gson: Gson,
    maxEntries: Int = DEFAULT_MAX_ENTRIES,
) : CacheSource {

    /**
     * Each entry counts as size 1, so maxEntries caps the entry count; zero or less makes the
     * LruCache constructor throw.
     */
    private val cache = LruCache<String, String>(maxEntries)

    override fun get(key: String): String? = cache.get(key)

    override fun put(key: String, value: String) {
        cache.put(key, value)
    }

    override fun remove(key: String) {
        cache.remove(key)
    }

    private companion object {
        const val DEFAULT_MAX_ENTRIES = 256
    }
}
