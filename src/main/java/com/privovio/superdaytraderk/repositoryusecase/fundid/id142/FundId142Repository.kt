/*
 * Loads fund-id 142 tables for a list of brokers by overriding the service, cache and cache-key
 * hooks of CoroutineBaseRepository. The rows from each broker are trimmed and mapped into one
 * RepositoryFundId142, and the cache reads and writes use the same list type.
 */
package com.privovio.superdaytraderk.repositoryusecase.fundid.id142

import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.service.fundidzip.FundIdZipService
import com.privovio.superdaytraderk.service.fundidzip.getFundId142
import com.privovio.superdaytraderk.stuff.CacheKey
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fund id 142 of each broker of the request, cached two hours.
 */
class FundId142Repository(
    private val fundIdZipService: FundIdZipService,
    private val cacheSource: CacheSource,
    private val user: User,
) : CoroutineBaseRepository<FundId142Request, List<RepositoryFundId142>>() {

    /**
     * Brokers are queried one after another, not in parallel; an exception from any call
     * propagates, and no partial list is returned.
     */
    override suspend fun getDataFromService(param: FundId142Request): List<RepositoryFundId142> =
        withContext(Dispatchers.IO) {
            // The output keeps the order of param.brokerIds, with one entry per id, duplicates
            // included.
            param.brokerIds.map { brokerId ->
                val rows = fundIdZipService.getFundId142(user.authToken, brokerId, param.yyyyMMdd, param.period)
                RepositoryFundId142(
                    brokerId = brokerId,
                    details = rows.mapNotNull { row ->
                        val stockId = row.stockId?.trim().orEmpty()
                        // Rows whose stock id is null or blank after trimming are dropped: " 2330
                        // " becomes "2330", but "   " is skipped.
                        if (stockId.isEmpty()) return@mapNotNull null
                        // A missing buy or sell becomes NaN; prices and proportions stay at their
                        // NaN defaults, because these rows do not supply them.
                        RepositoryFundId142.Detail(
                            stockId = stockId,
                            stockName = row.stockName?.trim().orEmpty(),
                            buyVolume = row.buy ?: Double.NaN,
                            sellVolume = row.sell ?: Double.NaN,
                        )
                    }
                )
            }
        }

    /**
     * ListOf gives the cache the element type to read the stored list back as.
     */
    override suspend fun getCachedData(cacheKey: String): Any? =
        cacheSource.getExpirable(cacheKey, ListOf(RepositoryFundId142::class.java))

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryFundId142>) {
        cacheSource.putExpirable(cacheKey, data, ListOf(RepositoryFundId142::class.java), 2, TimeUnit.HOURS)
    }

    /**
     * The key joins broker ids with commas, then the date and period with underscores: brokers A
     * and B, date D and period 5 give "A,B_D_5" before CacheKey.FundId142 builds the final key.
     * The same brokers in another order make a different key.
     */
    override fun getCacheKey(param: FundId142Request): String =
        CacheKey.FundId142.getCacheKey("${param.brokerIds.joinToString(",")}_${param.yyyyMMdd}_${param.period}")
}
