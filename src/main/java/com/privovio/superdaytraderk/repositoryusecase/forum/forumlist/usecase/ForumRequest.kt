/*
 * Defines the use-case request types for forum lists and maps each one to its repository
 * counterpart. A sealed hierarchy splits requests by source (stock, channel, followed channel and
 * bookmark) and by paging style. Latest requests page after baseArticleId (ILatest), while popular
 * and bookmark requests page by skipCount. Every request carries fetchCount and skipCache. Most
 * also carry the article fields to return, defaulting to a shared lazily built set;
 * followed-channel requests carry channel categories instead.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase

import com.privovio.backend2.mobileocean.service.api.getfollowedchannelarticles.ChannelCategory
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleNeedInfo
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumRequest as RepositoryForumRequest

/**
 * 將 UseCase 的 ForumRequest 轉換 Repository 的 ForumRequest
 *
 * @return Repository Request
 */
fun ForumRequest.toRepositoryRequest(): RepositoryForumRequest {
    // The when is a return expression over sealed leaves, so adding a subclass without a branch
    // here fails to compile. Arguments are positional, so their order must match each repository
    // constructor exactly.
    return when (this) {
        is ForumRequest.Stock.LatestArticle -> {
            RepositoryForumRequest.Stock.LatestArticle(
                stockIds,
                baseArticleId,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }

        is ForumRequest.Stock.PopularArticle -> {
            RepositoryForumRequest.Stock.PopularArticle(
                stockIds,
                skipCount,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }

        is ForumRequest.Channel.PopularArticle -> {
            RepositoryForumRequest.Channel.PopularArticle(
                channelIds,
                skipCount,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }

        is ForumRequest.Channel.LatestArticle -> {
            RepositoryForumRequest.Channel.LatestArticle(
                channelIds,
                baseArticleId,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }

        is ForumRequest.Bookmark -> {
            RepositoryForumRequest.Bookmark(
                skipCount,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }

        is ForumRequest.FollowedChannel.LatestArticle -> {
            RepositoryForumRequest.FollowedChannel.LatestArticle(
                baseArticleId,
                fetchCount,
                categories,
                skipCache
            )
        }
    }
}

/**
 * Leaf data classes redeclare these fields with override so that they join the primary constructor
 * and therefore equals, hashCode and copy.
 */
sealed class ForumRequest(
    open val fetchCount: Int,
    open val skipCache: Boolean
) {
    /**
     * Channel takes articleNeedInfo as its last argument, after skipCache.
     */
    sealed class Channel(
        open val channelIds: List<Long>,
        fetchCount: Int,
        skipCache: Boolean,
        open val articleNeedInfo: ArticleNeedInfo
    ) : ForumRequest(fetchCount, skipCache) {
        /**
         * Pages from baseArticleId rather than an offset; omitting articleNeedInfo uses the shared
         * default field set.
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
     * Unlike Channel, Stock takes articleNeedInfo before skipCache, so subclasses must pass
     * arguments in that order.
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

        /**
         * skipCount is forwarded unchanged to the repository as the offset described by IPopular.
         */
        data class PopularArticle(
            override val stockIds: List<String>,
            override val skipCount: Int,
            override val fetchCount: Int,
            override val skipCache: Boolean,
            override val articleNeedInfo: ArticleNeedInfo = needInfo
        ) : Stock(stockIds, fetchCount, articleNeedInfo, skipCache), IPopular
    }

    /**
     * Carries no articleNeedInfo; the mapping passes categories in its place.
     */
    sealed class FollowedChannel(
        fetchCount: Int,
        skipCache: Boolean,
        open val categories: List<ChannelCategory>,
    ) : ForumRequest(fetchCount, skipCache) {
        /**
         * Omitting categories requests the PEOPLE category alone.
         */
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

    /**
     * Both defaults are built once, on first access, and the same instance is shared by every
     * request that omits the argument.
     */
    companion object {
        private val channelCategories by lazy {
            listOf(ChannelCategory.PEOPLE)
        }

        /**
         * Lists every article field a request asks for by default; a request that needs a
         * different set must pass its own ArticleNeedInfo.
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
