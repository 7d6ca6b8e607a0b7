/*
 * Loads forum article lists from the backend for several request kinds, with a one-minute
 * expirable cache and sharing of in-flight network calls. getArticles picks a network loader by
 * request subtype. Each loader runs a suspending backend call through rxSingle, unwraps it with
 * getOrThrow and converts the returned articles. While a request is running, its Single is kept in
 * cacheMap under its cache key so that overlapping callers join it. It is removed once it
 * finishes, and a successful result is written to cacheSource.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.getfollowedchannelarticles.ChannelCategory
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.FilterType
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.Article
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.toArticle
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumRequest.Bookmark
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumRequest.Channel
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumRequest.FollowedChannel
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumRequest.Stock
import com.privovio.superdaytraderk.stuff.CacheKey
import com.privovio.superdaytraderk.utils.md5
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class ForumListRepositoryImpl(
    private val cacheSource: CacheSource?,
    private val oceanWeb: OceanWeb,
    private val mobileOceanWeb: MobileOceanWeb
) : ForumListRepository {
    // In-flight network requests, shared by cache key until they finish
    private val cacheMap = ConcurrentHashMap<String, Single<List<Article>>>()
    /**
     * The network Single is built before the cache is checked, but no backend call starts until it
     * is subscribed. A request subtype without a loader throws IllegalArgumentException from this
     * call itself, not as an error of the returned Single.
     */
    override fun getArticles(forumRequest: ForumRequest): Single<List<Article>> {
        val cacheKey = getCacheKey(forumRequest)
        val networkSource = when (forumRequest) {
            is Stock.PopularArticle -> getStockPopularArticle(forumRequest)
            is Stock.LatestArticle -> getStockLatestArticle(forumRequest)
            is Channel.LatestArticle -> getChannelLatestArticle(forumRequest)
            is FollowedChannel.LatestArticle -> getFollowedChannelLatestArticle(forumRequest)
            is Bookmark -> getBookmarkArticle(forumRequest)
            else -> throw IllegalArgumentException("request ${forumRequest::class.java} is not implemented yet!")
        }.doOnSuccess {
            // Nothing is stored when cacheSource is null. The doFinally below clears the in-flight
            // entry on success, error or dispose, and cache() makes every subscriber share one
            // execution and its replayed result.
            cacheSource?.putExpirable(
                key = cacheKey,
                value = it,
                type = ListOf(Article::class.java),
                duration = 1,
                timeUnit = TimeUnit.MINUTES
            )
        }.doFinally { cacheMap.remove(cacheKey) }.cache()

        // Maybe.fromCallable completes empty when the map has no entry, so an existing in-flight
        // Single for this key is reused in place of starting another call.
        val single = Maybe.fromCallable {
            cacheMap[cacheKey]
        }.switchIfEmpty(
            Single.fromCallable {
                // Registering before flatMap subscribes lets callers arriving meanwhile find and
                // join this call.
                cacheMap[cacheKey] = networkSource
                networkSource
            }
        ).flatMap { it }

        // skipCache only skips reading the cache. A successful network result is still written
        // back for later callers.
        return if (forumRequest.skipCache) {
            single
        } else {
            getArticlesFromCache(cacheKey).switchIfEmpty(
                single
            )
        }
    }

    /**
     * Yields an empty Maybe when cacheSource is null or when the lookup gives null or a value that
     * is not a List, so the caller falls through to the network.
     */
    private fun getArticlesFromCache(cacheKey: String): Maybe<List<Article>> {
        return Maybe.fromCallable {
            cacheSource?.getExpirable(cacheKey, ListOf(Article::class.java)) as? List<Article>
        }
    }

    /**
     * The key depends only on the request's class name and hashCode. For example, hashCode 5 feeds
     * a 32-byte big-endian buffer holding 0,0,0,5 followed by 28 zero bytes. Equal requests of the
     * same class therefore share a key.
     */
    private fun getCacheKey(forumRequest: ForumRequest): String {
        return CacheKey.ForumList.getCacheKey(
            key = md5 {
                it.update(forumRequest::class.java.name.toByteArray())
                it.update(ByteBuffer.allocate(32).putInt(forumRequest.hashCode()).array())
            }
        )
    }

    /**
     * Bookmarks page by skipCount and fetchCount, unlike the latest-article loaders, which page
     * from baseArticleId.
     */
    private fun getBookmarkArticle(forumRequest: Bookmark): Single<List<Article>> {
        return rxSingle {
            oceanWeb.getCollectArticleList(
                skipCount = forumRequest.skipCount,
                fetchCount = forumRequest.fetchCount,
                articleNeedInfo = forumRequest.articleNeedInfo.toBackendInfo(),
                appendNewFormatPostVoteData = true
            ).getOrThrow()
        }.map {
            // Null entries are dropped, and so is any article that toArticle returns null for. A
            // null articles list gives an empty list, not an error.
            it.articles?.filterNotNull()?.mapNotNull {
                it.toArticle()
            }.orEmpty()
        }
    }

    /**
     * Popular stock articles are limited to the DISCUSS filter type.
     */
    private fun getStockPopularArticle(forumRequest: Stock.PopularArticle): Single<List<Article>> {
        return rxSingle {
            oceanWeb.getStockPopularArticle(
                skipCount = forumRequest.skipCount,
                fetchCount = forumRequest.fetchCount,
                articleNeedInfo = forumRequest.articleNeedInfo.toBackendInfo(),
                stockIds = forumRequest.stockIds,
                filterType = FilterType.DISCUSS,
                appendNewFormatPostVoteData = true
            ).getOrThrow()
        }.map {
            it.articles?.filterNotNull()?.mapNotNull {
                it.toArticle()
            }.orEmpty()
        }
    }

    /**
     * Pages start from baseArticleId, which is passed to the backend as the reference article for
     * the next fetchCount items.
     */
    private fun getStockLatestArticle(forumRequest: Stock.LatestArticle): Single<List<Article>> {
        return rxSingle {
            oceanWeb.getStockLatestArticle(
                baseArticleId = forumRequest.baseArticleId,
                fetchCount = forumRequest.fetchCount,
                articleNeedInfo = forumRequest.articleNeedInfo.toBackendInfo(),
                ids = forumRequest.stockIds,
                appendNewFormatPostVoteData = true,
                filterType = FilterType.DISCUSS
            ).getOrThrow()
        }.map {
            it.articles?.filterNotNull()?.mapNotNull {
                it.toArticle()
            }.orEmpty()
        }
    }

    /**
     * Channel articles are requested by channelIds without a filter type.
     */
    private fun getChannelLatestArticle(forumRequest: Channel.LatestArticle): Single<List<Article>> {
        return rxSingle {
            oceanWeb.getChannelLatestArticle(
                baseArticleId = forumRequest.baseArticleId,
                fetchCount = forumRequest.fetchCount,
                articleNeedInfo = forumRequest.articleNeedInfo.toBackendInfo(),
                channelIds = forumRequest.channelIds,
                appendNewFormatPostVoteData = true
            ).getOrThrow()
        }.map {
            it.articles?.filterNotNull()?.mapNotNull {
                it.toArticle()
            }.orEmpty()
        }
    }

    /**
     * This loader uses mobileOceanWeb with the PEOPLE category and passes baseArticleId as lastId.
     * The request's articleNeedInfo is not sent.
     */
    private fun getFollowedChannelLatestArticle(forumRequest: FollowedChannel.LatestArticle): Single<List<Article>> {
        return rxSingle {
            mobileOceanWeb.getFollowedChannelArticles(
                channelCategory = ChannelCategory.PEOPLE,
                lastId = forumRequest.baseArticleId,
                fetchCount = forumRequest.fetchCount,
                appendNewFormatPostVoteData = true
            ).getOrThrow()
        }.map {
            it.articles?.filterNotNull()?.mapNotNull {
                it.toArticle()
            }.orEmpty()
        }
    }
}
