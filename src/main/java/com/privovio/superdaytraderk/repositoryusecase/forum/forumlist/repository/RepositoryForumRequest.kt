/*
 * Describes each article-list query as a value, where the subtype picks the source: stocks,
 * channels, followed channels or bookmarks. ILatest supplies baseArticleId and IPopular supplies
 * skipCount, so the interface a request implements shows which paging field it carries.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository

import com.privovio.backend2.mobileocean.service.api.getfollowedchannelarticles.ChannelCategory
import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.ArticleNeedInfo

/**
 * 文章列表的查詢條件 (repository 層)。data class 的 hashCode 用於快取的 key。
 */
sealed class ForumRequest {
    /**
     * The number of articles asked for in one call.
     */
    abstract val fetchCount: Int
    /**
     * Part of equals and hashCode like every constructor field, so two requests that differ only
     * here get different cache keys.
     */
    abstract val skipCache: Boolean

    sealed class Stock : ForumRequest() {
        abstract val stockIds: List<String>
        /**
         * Only Stock and Channel requests, and Bookmark on its own, carry articleNeedInfo;
         * FollowedChannel does not.
         */
        abstract val articleNeedInfo: ArticleNeedInfo

        data class LatestArticle(
            override val stockIds: List<String>,
            override val baseArticleId: Long,
            override val fetchCount: Int,
            override val articleNeedInfo: ArticleNeedInfo,
            override val skipCache: Boolean
        ) : Stock(), ILatest

        data class PopularArticle(
            override val stockIds: List<String>,
            override val skipCount: Int,
            override val fetchCount: Int,
            override val articleNeedInfo: ArticleNeedInfo,
            override val skipCache: Boolean
        ) : Stock(), IPopular
    }

    sealed class Channel : ForumRequest() {
        abstract val channelIds: List<Long>
        abstract val articleNeedInfo: ArticleNeedInfo

        /**
         * Channel ids are Long, while stock ids are String.
         */
        data class LatestArticle(
            override val channelIds: List<Long>,
            override val baseArticleId: Long,
            override val fetchCount: Int,
            override val articleNeedInfo: ArticleNeedInfo,
            override val skipCache: Boolean
        ) : Channel(), ILatest

        data class PopularArticle(
            override val channelIds: List<Long>,
            override val skipCount: Int,
            override val fetchCount: Int,
            override val articleNeedInfo: ArticleNeedInfo,
            override val skipCache: Boolean
        ) : Channel(), IPopular
    }

    sealed class FollowedChannel : ForumRequest() {
        /**
         * Takes no ids and no articleNeedInfo; categories is its only filter.
         */
        data class LatestArticle(
            override val baseArticleId: Long,
            override val fetchCount: Int,
            val categories: List<ChannelCategory>,
            override val skipCache: Boolean
        ) : FollowedChannel(), ILatest
    }

    /**
     * Sits outside Stock and Channel, so it has no ids; it pages with skipCount, like the popular
     * lists.
     */
    data class Bookmark(
        override val skipCount: Int,
        override val fetchCount: Int,
        val articleNeedInfo: ArticleNeedInfo,
        override val skipCache: Boolean
    ) : ForumRequest(), IPopular
}
