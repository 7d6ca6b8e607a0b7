/*
 * Fetches a list of strings from the fund-ID zip service using the user's auth token, after wiping
 * and recreating a local directory at the configured path. The result is cached under the
 * FundId190 cache key for two hours. Cache reads and writes use the same string-list type
 * descriptor.
 */
package com.privovio.superdaytraderk.repositoryusecase.fundid.id190

import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineNoArgumentBaseRepository
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.service.fundidzip.FundIdZipService
import com.privovio.superdaytraderk.service.fundidzip.getFundId190
import com.privovio.superdaytraderk.stuff.CacheKey
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FundId190Repository(
    private val fundIdZipService: FundIdZipService,
    private val cacheSource: CacheSource,
    private val user: User,
) : CoroutineNoArgumentBaseRepository<List<String>>() {
    override suspend fun getDataFromService(): List<String> {
        // The directory reset runs on the IO dispatcher and finishes before the service call
        // starts.
        withContext(Dispatchers.IO) {
            //檢查目錄是否存在，存在則刪除，再新建
            val file = File(DayTradeKConfig.FUND_ID_ZIP_FILE_PATH)
            if (file.exists())
                file.deleteRecursively()
            // The existence check is read again after deletion, so mkdirs is skipped if
            // deleteRecursively left the directory in place.
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return fundIdZipService.getFundId190(
            authToken = user.authToken,
            dataCount = 2,
        )
    }

    /**
     * Returns Any? because the typed list is read back with the ListOf(String) descriptor instead
     * of a generic type.
     */
    override suspend fun getCachedData(cacheKey: String): Any? =
        cacheSource.getExpirable(
            key = cacheKey,
            type = getDataType(),
        )

    override suspend fun setCacheData(cacheKey: String, data: List<String>) {
        // An entry written at a given time expires two hours later.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = getDataType(),
            duration = 2,
            timeUnit = TimeUnit.HOURS,
        )
    }

    override fun getCacheKey(): String = CacheKey.FundId190.getCacheKey()

    private fun getDataType() = ListOf(String::class.java)

}
