package com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase

import com.privovio.backend2.mobileocean.service.api.getfollowedchannelarticles.ChannelCategory
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleNeedInfo

/**
 * Subclasses override fetchCount and skipCache, so reads through this type return the subclass
 * values, and they take part in data-class equality.
 */
sealed class ForumRequest(
    open val fetchCount: Int,
    open val skipCache: Boolean
) {
    sealed class Channel(
        open val channelIds: List<Long>,
        fetchCount: Int,
        skipCache: Boolean,
        open val articleNeedInfo: ArticleNeedInfo
    ) : ForumRequest(fetchCount, skipCache) {
        /**
         * baseArticleId comes from ILatest. PopularArticle takes skipCount from IPopular instead.
         */
        data class LatestArticle(
            override val channelIds: List<Long>,
            override val baseArticleId: Long,
            override val fetchCount: Int,
            override val skipCache: Boolean,
            override val articleNeedInfo: ArticleNeedInfo = needInfo
        ) : Channel(channelIds, fetchCount, skipCache, articleNeedInfo), ILatest

        data class PopularArticle(
            override val channelIds: List<Long>,
            override val skipCount: Int,
            override val fetchCount: Int,
            override val skipCache: Boolean,
            override val articleNeedInfo: ArticleNeedInfo = needInfo
        ): Channel(channelIds, fetchCount, skipCache, articleNeedInfo), IPopular
    }

    /**
     * The parameter order differs from Channel, with articleNeedInfo before skipCache. The
     * positional super calls below rely on this order.
     */
    sealed class Stock(
        open val stockIds: List<String>,
        fetchCount: Int,
        open val articleNeedInfo: ArticleNeedInfo,
        skipCache: Boolean
    ) : ForumRequest(fetchCount, skipCache) {
        data class LatestArticle @JvmOverloads constructor(
            override val stockIds: List<String>,
            override val baseArticleId: Long,
            override val fetchCount: Int,
            override val skipCache: Boolean,
            override val articleNeedInfo: ArticleNeedInfo = needInfo
        ) : Stock(stockIds, fetchCount, articleNeedInfo, skipCache), ILatest

        data class PopularArticle(
            override val stockIds: List<String>,
            override val skipCount: Int,
            override val fetchCount: Int,
            override val skipCache: Boolean,
            override val articleNeedInfo: ArticleNeedInfo = needInfo
        ) : Stock(stockIds, fetchCount, articleNeedInfo, skipCache), IPopular
    }

    sealed class FollowedChannel(
        fetchCount: Int,
        skipCache: Boolean,
        open val categories: List<ChannelCategory>,
    ) : ForumRequest(fetchCount, skipCache) {
        data class LatestArticle(
            override val baseArticleId: Long,
            override val fetchCount: Int,
            override val skipCache: Boolean,
            override val categories: List<ChannelCategory> = channelCategories,
        ) : FollowedChannel(fetchCount, skipCache, categories), ILatest
    }

    /**
     * 取得收藏
     */
    data class Bookmark(
        val skipCount: Int,
        override val fetchCount: Int,
        override val skipCache: Boolean,
        val articleNeedInfo: ArticleNeedInfo = needInfo
    ) : ForumRequest(fetchCount, skipCache)

    companion object {
        /**
         * Default categories for followed-channel requests: PEOPLE only.
         */
        private val channelCategories by lazy {
            listOf(ChannelCategory.PEOPLE)
        }

        /**
         * Shared default for every articleNeedInfo parameter below. It is built once on first use,
         * so all requests that omit it hold the same instance.
         */
        private val needInfo by lazy {
            ArticleNeedInfo(
                ArticleNeedInfo.NeedInfo.Title,
                ArticleNeedInfo.NeedInfo.ContentImage,
                ArticleNeedInfo.NeedInfo.ContentVideoUrl,
                ArticleNeedInfo.NeedInfo.SourceUrl,
                ArticleNeedInfo.NeedInfo.AskInfo,
                ArticleNeedInfo.NeedInfo.LikeCount,
                ArticleNeedInfo.NeedInfo.ReplyCount,
                ArticleNeedInfo.NeedInfo.IsLiked,
                ArticleNeedInfo.NeedInfo.IsAnonymous,
                ArticleNeedInfo.NeedInfo.AuthorInfo,
                ArticleNeedInfo.NeedInfo.AuthorLevel,
                ArticleNeedInfo.NeedInfo.RetweetOriginalArticle,
                ArticleNeedInfo.NeedInfo.StockTags,
                ArticleNeedInfo.NeedInfo.IsBookmark,
                ArticleNeedInfo.NeedInfo.IsFollowedAuthor,
            )
        }
    }
}
