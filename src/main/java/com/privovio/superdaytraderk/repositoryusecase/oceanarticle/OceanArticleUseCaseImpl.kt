/*
 * Adapts the repository for callers. Stock news is turned from the repository's OceanNewsInfo into
 * a list of OceanArticleInfo, while view-count updates and retweet lists pass through unchanged.
 * Each method only delegates to the injected OceanArticleRepository, so caching and threading come
 * from there.
 */
package com.privovio.superdaytraderk.repositoryusecase.oceanarticle

import com.privovio.superdaytraderk.backendlib.mobileservice.model.ForumArticleInfo
import com.privovio.superdaytraderk.backendlib.trendk.variable.OceanArticleInfo
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Calendar
import java.util.concurrent.TimeUnit

internal class OceanArticleUseCaseImpl(
    private val oceanArticleRepository: OceanArticleRepository
) : OceanArticleUseCase {

    override fun getStockNews(
        stockId: String,
        stockName: String,
        baseArticleId: Long,
        fetchSize: Int
    ): Single<List<OceanArticleInfo>> {
        return oceanArticleRepository.getStockNews(
            stockId = stockId,
            stockName = stockName,
            baseArticleId = baseArticleId,
            fetchSize = fetchSize
        ).map { articleInfo ->
            val articles = articleInfo.news
            // The output keeps the order and count of the repository's news list; an empty list
            // maps to an empty list.
            articles.map {
                val id = it.articleId
                val title = it.title
                val sourceURL = it.url
                // newsTime is read as seconds since the epoch; e.g. 1,700,000,000 becomes
                // 1,700,000,000,000 ms, in a Calendar with the default time zone and locale.
                val trendsCalendar = Calendar.getInstance().apply {
                    timeInMillis = TimeUnit.SECONDS.toMillis(it.newsTime)
                }
                val viewCount = it.viewCount
                val sourceName = it.sourceName
                // split always yields at least one element, so an empty tags string gives a list
                // of one empty string, and "a,,b" keeps the empty middle entry.
                val tags = it.tags.split(",")
                val retweetCount = it.retweetCount
                val likeCount = it.likeCount
                val isLiked = it.isLiked


                // Positional arguments must follow the OceanArticleInfo constructor order, the
                // same order toOceanArticleInfo uses.
                OceanArticleInfo(
                    id,
                    title,
                    sourceURL,
                    trendsCalendar,
                    viewCount,
                    sourceName,
                    tags,
                    retweetCount,
                    likeCount,
                    isLiked
                )
            }
        }
    }

    override fun addNewsViewCount(articleId: Long): Completable {
        return oceanArticleRepository.addNewsViewCount(articleId)
    }

    override fun getArticleRetweetList(
        articleId: Long,
        beginIndex: Int,
        fetchSize: Int
    ): Single<ForumArticleInfo> {
        return oceanArticleRepository.getArticleRetweetList(
            articleId = articleId,
            beginIndex = beginIndex,
            fetchSize = fetchSize
        )
    }
}
