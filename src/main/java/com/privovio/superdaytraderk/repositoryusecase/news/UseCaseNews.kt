/*
 * Immutable value for one news item: its source, the stock tags it mentions, its engagement counts
 * and whether the user liked it.
 */
package com.privovio.superdaytraderk.repositoryusecase.news

import com.privovio.superdaytraderk.repositoryusecase.forum.article.repository.MentionTag
import java.util.Calendar

data class UseCaseNews(
    val newsId: Long,
    val newsCreatedTime: Calendar,
    val title: String,
    val sourceUrl: String,
    val sourceName: String,
    val mentionedStockTags: List<MentionTag>,
    val viewCount: Int,
    val retweetCount: Int,
    val likeCount: Int,
    val isLiked: Boolean
)
