/*
 * Serves stock news and retweet lists from an optional expiring cache before falling back to
 * MobileService, and sends view-count updates straight to the service, always with the current
 * user's guid, token and app id. Each read pairs a cache Maybe, which completes empty on a miss,
 * with a service Single through switchIfEmpty. The service side runs on the io scheduler and, on
 * success, stores its response for ten minutes under a key from getCacheKeyById. With a null
 * cacheSource, every read goes to the service and nothing is stored.
 */
package com.privovio.superdaytraderk.repositoryusecase.oceanarticle

import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.superdaytraderk.backendlib.mobileservice.MobileService
import com.privovio.superdaytraderk.backendlib.mobileservice.model.ForumArticleInfo
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.OceanNewsInfo
import com.privovio.superdaytraderk.stuff.CacheKey
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class OceanArticleRepositoryImpl(
    private val mobileService: MobileService,
    private val user: User,
    private val cacheSource: CacheSource?
): OceanArticleRepository {
    override fun getStockNews(
        stockId: String,
        stockName: String,
        baseArticleId: Long,
        fetchSize: Int
    ): Single<OceanNewsInfo> {
        // getStockNewsFromService runs, and computes its date, while this chain is built;
        // switchIfEmpty subscribes to that Single only when the cache Maybe completes empty.
        return getStockNewsFromCache(
            stockId = stockId,
            baseArticleId = baseArticleId,
            fetchCount = fetchSize
        ).switchIfEmpty(
            getStockNewsFromService(
                stockId = stockId,
                stockName = stockName,
                baseArticleId = baseArticleId,
                fetchSize = fetchSize
            )
        )
    }

    /**
     * Unlike the two reads, this neither touches the cache nor applies subscribeOn.
     */
    override fun addNewsViewCount(articleId: Long): Completable {
        return mobileService.addNewsViewCount(
            fromUserGuid = user.guid,
            authToken = user.authToken,
            appId = user.appId,
            articleId = articleId
        )
    }

    override fun getArticleRetweetList(
        articleId: Long,
        beginIndex: Int,
        fetchSize: Int
    ): Single<ForumArticleInfo> {
        // Same cache-then-service order as getStockNews, so a cache hit returns a slice of the
        // stored list.
        return getArticleRetweetListFromCache(
            articleId = articleId,
            beginIndex = beginIndex,
            fetchSize = fetchSize
        ).switchIfEmpty(
            getArticleRetweetListFromService(
                articleId = articleId,
                beginIndex = beginIndex,
                fetchSize = fetchSize
            )
        )
    }

    private fun getArticleRetweetListFromCache(
        articleId: Long,
        beginIndex: Int,
        fetchSize: Int
    ): Maybe<ForumArticleInfo> {
        // Maybe.fromCallable completes empty when the lambda returns null: no cacheSource, no
        // unexpired entry, or too few cached retweets.
        return Maybe.fromCallable {
            cacheSource?.getExpirable(
                key = getCacheKeyById(articleId.toString()),
                clazz = ForumArticleInfo::class.java
            )?.takeIf {
                // Hit only if fetchSize items remain from beginIndex. For example, 30 cached with
                // beginIndex 20 hits for fetchSize 10 and misses for 11. Only the fetchSize items
                // from beginIndex are returned.
                it.articles.size - beginIndex >= fetchSize
            }?.let { it.copy(articles = it.articles.subList(beginIndex, beginIndex + fetchSize)) }
        }
    }

    private fun getArticleRetweetListFromService(
        articleId: Long,
        beginIndex: Int,
        fetchSize: Int
    ): Single<ForumArticleInfo> {
        // The subscriber gets the service result unchanged; caching is only a side effect.
        return mobileService.getArticleRetweetList(
            fromUserGuid = user.guid,
            authToken = user.authToken,
            appId = user.appId,
            articleId = articleId,
            beginIndex = beginIndex,
            fetchSize = fetchSize
        ).subscribeOn(Schedulers.io())
            .doOnSuccess {
                // The key ignores beginIndex and fetchSize, and a cache hit is sliced from the first
                // retweet, so only a list that starts there replaces the entry for this article.
                cacheSource?.takeIf { beginIndex == 0 }?.putExpirable(
                    key = getCacheKeyById(articleId.toString()),
                    value = it,
                    clazz = ForumArticleInfo::class.java,
                    expiredTime = 10,
                    timeUnit = TimeUnit.MINUTES
                )
            }
    }

    /**
     * baseArticleId is an exclusive anchor: the slice starts right after the cached item whose
     * articleId matches it.
     */
    private fun getStockNewsFromCache(
        stockId: String,
        baseArticleId: Long,
        fetchCount: Int
    ): Maybe<OceanNewsInfo> {
        return Maybe.fromCallable {
            val newsArticleInfo = cacheSource?.getExpirable(
                key = getCacheKeyById(stockId),
                clazz = OceanNewsInfo::class.java
            )
            // indexOfFirst gives -1 when baseArticleId is absent, and the check below then treats
            // the cache as a miss.
            val index = newsArticleInfo?.news?.indexOfFirst { newsElements ->
                baseArticleId == newsElements.articleId
            }

            // Worked case: with 30 cached items and the anchor at index 9, 20 items follow it, so
            // fetchCount 20 hits and returns news[10..29], while 21 misses.
            val isCacheValid = newsArticleInfo != null
                    && index != null
                    && index >= 0
                    && newsArticleInfo.news.size - (index + 1) >= fetchCount

            if (isCacheValid) {
                // copy keeps the cached OceanNewsInfo's other fields and replaces only the news
                // list.
                newsArticleInfo.copy(news = newsArticleInfo.news.subList(index + 1, index + 1 + fetchCount))
            } else {
                // Returning null makes the Maybe complete empty, which sends getStockNews to the
                // service.
                null
            }
        }
    }

    private fun getStockNewsFromService(
        stockId: String,
        stockName: String,
        baseArticleId: Long,
        fetchSize: Int
    ): Single<OceanNewsInfo> {
        // SimpleDateFormat is not thread-safe, so a new one per call keeps it unshared. The result
        // is today's date in GMT+8 as year/month/day.
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
        formatter.timeZone = TimeZone.getTimeZone("GMT+8")

        val day = formatter.format(Date(System.currentTimeMillis()))
        val filter = "1_$stockId|$stockName,2,4_1"
        return mobileService.getOceanNewsList(
            guid = user.guid,
            appId = user.appId,
            authToken = user.authToken,
            articleId = baseArticleId,
            fetchSize = fetchSize,
            stockId = stockId,
            conditionString = filter,
            fromDate = day,
            beforeDays = 240,
            filterType = 1
        ).subscribeOn(Schedulers.io())
            .doOnSuccess {
                // Unlike the retweet path, every response overwrites this stock's entry, whatever
                // its baseArticleId. A later cache read hits only if its anchor and the requested
                // count both fall inside that stored page.
                cacheSource?.putExpirable(
                    key = getCacheKeyById(stockId),
                    value = it,
                    clazz = OceanNewsInfo::class.java,
                    expiredTime = 10,
                    timeUnit = TimeUnit.MINUTES
                )
            }
    }


    /**
     * Stock news passes stockId and retweets pass the article id as text; both go through
     * CacheKey.OceanArticle.
     */
    private fun getCacheKeyById(id: String): String {
        return CacheKey.OceanArticle.getCacheKey(id)
    }
}
