/*
 * Wraps the Ocean data source for the forum screen, where each call forwards to a single
 * data-source method and returns its Result. Post calls also turn raw article records into
 * ForumPost values, using a new ForumPost.Builder for each record. Network failures pass through
 * unchanged; only a missing single post becomes a new failure.
 */
package com.privovio.community.di

import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.source.remote.service.ocean.api.ForumSetting
import com.privovio.community.variable.forum.post.ForumPost

/**
 * 社團的貼文：一頁貼文、公告與單一貼文
 */
internal class PostListFetcher(private val dataSource: OceanDataSource) {

    /**
     * 比 [baseArticleId] 舊的 [fetchCount] 則（0 為最新）
     */
    suspend fun fetchPosts(channelId: Long, baseArticleId: Long, fetchCount: Int): Result<List<ForumPost>> =
        dataSource.getPosts(channelId, baseArticleId, fetchCount).map { list -> list.mapNotNull { ForumPost.Builder().build(it) } }

    /**
     * Works like fetchPosts, but every built post is flagged as an announcement. Records the
     * builder rejects are dropped, so the list can be shorter than what the server sent.
     */
    suspend fun fetchAnnouncements(channelId: Long): Result<List<ForumPost>> =
        dataSource.getAnnouncements(channelId).map { list -> list.mapNotNull { ForumPost.Builder().build(it, isAnnouncement = true) } }

    suspend fun fetchPost(articleId: Long, isAnnouncement: Boolean): Result<ForumPost> =
        dataSource.getPost(articleId).mapCatching {
            // Missing data, a missing article or a builder rejection throws inside mapCatching, so
            // the caller gets a failed Result rather than an exception.
            ForumPost.Builder().build(it.data?.article, isAnnouncement) ?: throw IllegalStateException("No post $articleId")
        }
}

/**
 * 會員是否已加入社團
 */
internal class GetFollowUseCase(private val dataSource: OceanDataSource) {
    /**
     * Passes the data source's join check through as is; nothing is cached, so each invoke calls
     * the data source again.
     */
    suspend operator fun invoke(channelId: Long): Result<Boolean> = dataSource.isJoin(channelId)
}

/**
 * 社團頁首的公告文字與推廣
 */
internal class GetForumSettingUseCase(private val dataSource: OceanDataSource) {
    /**
     * Returns the raw ForumSetting with no mapping, unlike the post calls above.
     */
    suspend operator fun invoke(channelId: Long): Result<ForumSetting> = dataSource.getForumSetting(channelId)
}
