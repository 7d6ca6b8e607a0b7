/*
 * Checks that an expirable entry in the memory LRU cache is returned until its lifetime ends and
 * then removed. The cache delegates to MemoryLruCacheSource but overrides currentTimeMillis, so
 * the test moves time by changing a local variable.
 */
package com.privovio.publicfeature.cache

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheSourceTest {

    private data class Quote(val id: String, val price: Double)

    @Test
    fun anEntryIsGivenBackUntilItsTimeAndNotAfter() {
        var now = 1_000_000L
        /**
         * Only the clock is overridden here; every other call goes to the real memory cache.
         */
        val cache = object : CacheSource by MemoryLruCacheSource(Gson()) {
            override fun currentTimeMillis(): Long = now
        }
        val quotes = listOf(Quote("2330", 597.0), Quote("2317", 227.5))
        cache.putExpirable("quotes", quotes, ListOf(Quote::class.java), 6, TimeUnit.HOURS)

        /**
         * One millisecond short of 6 hours, the entry is still returned.
         */
        now += TimeUnit.HOURS.toMillis(6) - 1
        assertEquals(quotes, cache.getExpirable("quotes", ListOf(Quote::class.java)))

        /**
         * At exactly 6 hours the entry counts as expired. The limit is therefore reached when now
         * equals the put time plus the lifetime.
         */
        now += 1
        assertNull(cache.getExpirable("quotes", ListOf(Quote::class.java)))
        // The expired entry is gone, not only hidden.
        assertNull(cache.get("quotes"))
    }
}
