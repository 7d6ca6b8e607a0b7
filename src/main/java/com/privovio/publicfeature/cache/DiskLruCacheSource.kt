package com.privovio.publicfeature.cache

import com.google.gson.Gson
import java.io.File
import java.security.MessageDigest

/**
 * A [CacheSource] on disk: one file per key under a directory of the app version, so a new
 * version starts empty. When more than [maxEntries] files are kept, the least recently used go.
 */
class DiskLruCacheSource private constructor(
    private val directory: File,
    override val gson: Gson,
    private val maxEntries: Int,
) : CacheSource {

    override fun get(key: String): String? = synchronized(this) {
        val file = fileOf(key)
        if (!file.isFile) return null
        file.setLastModified(System.currentTimeMillis())
        runCatching { file.readText() }.getOrNull()
    }

    override fun put(key: String, value: String) = synchronized(this) {
        fileOf(key).writeText(value)
        trim()
    }

    override fun remove(key: String) {
        synchronized(this) { fileOf(key).delete() }
    }

    private fun fileOf(key: String): File {
        val digest = MessageDigest.getInstance("SHA-1").digest(key.toByteArray())
        return File(directory, digest.joinToString("") { "%02x".format(it) })
    }

    private fun trim() {
        val files = directory.listFiles()?.filter { it.isFile } ?: return
        if (files.size <= maxEntries) return
        files.sortedBy { it.lastModified() }.take(files.size - maxEntries).forEach { it.delete() }
    }

    companion object {
        private const val DEFAULT_MAX_ENTRIES = 1024

        /**
         * The cache under [cacheDir], or null when its directory cannot be made.
         */
        fun create(cacheDir: File, appVersion: Int, gson: Gson, maxEntries: Int = DEFAULT_MAX_ENTRIES): DiskLruCacheSource? {
            val directory = File(cacheDir, "cache_source/$appVersion")
            if (!directory.isDirectory && !directory.mkdirs()) return null
            return DiskLruCacheSource(directory, gson, maxEntries)
        }
    }
}
