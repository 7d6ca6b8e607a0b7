/*
 * Builds one news list shape from two repositories, chosen by the request subtype. Daily headline
 * requests go straight to the headline repository. Channel requests are repackaged as a forum
 * latest-article request. Each branch converts a seconds timestamp into a Calendar and copies
 * titles, counts and like state into UseCaseNews.
 */
package com.privovio.superdaytraderk.repositoryusecase.news

import com.privovio.superdaytraderk.repositoryusecase.dailyheadline.DailyHeadlineRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.MentionTag
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumListRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumRequest
import io.reactivex.Single
import java.util.Calendar
import java.util.concurrent.TimeUnit

class NewsListUseCaseImpl(
    private val forumListRepository: ForumListRepository,
    private val dailyHeadlineRepository: DailyHeadlineRepository
) : NewsListUseCase {
    override fun getNewsList(newsListParam: NewsListParam): Single<List<UseCaseNews>> {
        return when (newsListParam) {
            is NewsListParam.DailyHeadline -> {
                // The outer map rewrites the Single's value, and the inner map converts each
                // headline item into one UseCaseNews.
                dailyHeadlineRepository.getDailyHeadline(
                    baseArticleId = newsListParam.baseArticleId,
                    fetchSize = newsListParam.fetchSize
                ).map { useCaseResult ->
                    useCaseResult.map {
                        // newsTime is in seconds. For example, 1700000000 becomes 1700000000000
                        // ms. TimeUnit saturates at Long.MAX_VALUE on overflow rather than
                        // wrapping. Calendar.getInstance uses the default time zone, and setting
                        // timeInMillis replaces its current time.
                        val calendar = Calendar.getInstance().also { calendar ->
                            val ts = it.newsTime
                            val timeMillis = TimeUnit.SECONDS.toMillis(ts)
                            calendar.timeInMillis = timeMillis
                        }
                        // Headline tags carry only the stock key, so each MentionTag is built with
                        // an empty commName.
                        UseCaseNews(
                            newsId = it.articleId,
                            newsCreatedTime = calendar,
                            title = it.title,
                            sourceUrl = it.url,
                            sourceName = it.sourceName,
                            mentionedStockTags = it.tags.map { tag ->
                                MentionTag(commKey = tag, commName = "")
                            },
                            viewCount = it.viewCount,
                            retweetCount = it.retweetCount,
                            likeCount = it.likeCount,
                            isLiked = it.hasLiked
                        )
                    }
                }
            }
            is NewsListParam.ChannelNews -> {
                // Copies the channel request field for field. skipCache passes through unchanged,
                // which leaves the cache choice to the caller.
                val articleParam = ForumRequest.Channel.LatestArticle(
                    channelIds = newsListParam.channelIds,
                    baseArticleId = newsListParam.baseArticleId,
                    fetchCount = newsListParam.fetchCount,
                    articleNeedInfo = newsListParam.articleNeedInfo,
                    skipCache = newsListParam.skipCache
                )
                // Here the author's channel name fills sourceName, clickCount fills viewCount, and
                // stockTags pass through unchanged.
                forumListRepository.getArticles(articleParam).map { useCaseResult ->
                    useCaseResult.map {
                        // createTime is also in seconds and is converted as in the headline
                        // branch, with one new Calendar per item.
                        val calendar = Calendar.getInstance().also { calendar ->
                            val ts = it.createTime
                            val timeMillis = TimeUnit.SECONDS.toMillis(ts)
                            calendar.timeInMillis = timeMillis
                        }
                        UseCaseNews(
                            newsId = it.articleId,
                            newsCreatedTime = calendar,
                            title = it.title,
                            sourceUrl = it.sourceUrl,
                            sourceName = it.author.channelName,
                            mentionedStockTags = it.stockTags,
                            viewCount = it.clickCount,
                            retweetCount = it.retweetCount,
                            likeCount = it.likeCount,
                            isLiked = it.isLiked
                        )
                    }
                }
            }
        }
    }
}
