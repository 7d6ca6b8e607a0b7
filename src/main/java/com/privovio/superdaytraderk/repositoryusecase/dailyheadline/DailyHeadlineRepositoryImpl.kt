/*
 * Fetches daily headlines from MobileService using the current user's credentials and turns the
 * response into News items. getDailyHeadline sends the request, and toNewsList converts each entry
 * while dropping any whose id is not numeric.
 */
package com.privovio.superdaytraderk.repositoryusecase.dailyheadline

import com.privovio.superdaytraderk.backendlib.mobileservice.MobileService
import com.privovio.superdaytraderk.backendlib.mobileservice.model.dailyheadline.GetDailyHeadlineListResponse
import com.privovio.superdaytraderk.internal.User
import io.reactivex.Single

class DailyHeadlineRepositoryImpl(
    private val mobileService: MobileService,
    private val user: User
) : DailyHeadlineRepository {

    override fun getDailyHeadline(baseArticleId: Long, fetchSize: Int): Single<List<News>> {
        return mobileService
            .getDailyHeadlineList(
                baseArticleId,
                fetchSize,
                user.guid,
                user.authToken,
                NEWS_TYPE,
                user.appId
            )
            .map(::toNewsList)
    }

    private fun toNewsList(response: GetDailyHeadlineListResponse): List<News> {
        return response.newsList.mapNotNull {
            // An entry whose id does not parse as a Long, such as "abc", is skipped instead of
            // failing the whole list. Tags are split on commas, so "a,b" gives two tags and an
            // empty string gives a single empty tag.
            it.id.toLongOrNull()?.let { id ->
                News(
                    articleId = id,
                    title = it.title,
                    newsTime = it.newsTime,
                    url = it.url,
                    viewCount = it.viewCount,
                    sourceName = it.sourceName,
                    tags = it.tags.split(","),
                    retweetCount = it.retweetCount,
                    likeCount = it.likeCount,
                    hasLiked = it.hasLiked
                )
            }
        }
    }

    companion object {
        /**
         * A fixed type value that is sent with every headline request.
         */
        private const val NEWS_TYPE = 1
    }
}
