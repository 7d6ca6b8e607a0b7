/*
 * Holds the main post at the top of an article page as one list row. It carries the shared Article
 * fields plus the video address, stock tags, and the follow and bookmark flags. The secondary
 * constructor builds it from the use-case article and lifts the author's fields out of the nested
 * author. viewType and id let the list tell this row apart from reply rows and match it across
 * updates.
 */
package com.privovio.superdaytraderk.view.forum.article.viewitem

import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.MentionTag
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article as UseCaseArticle

/**
 * 文章頁主文章
 */
data class MainArticle(
    override val articleId: Long,
    override val authorChannelId: Long,
    override val authorName: String,
    override val authorImage: String,
    override val createTime: Long,
    override val content: String,
    override val contentImage: List<String>,
    override val likeCount: Int,
    override val isLiked: Boolean,
    override val authorLevel: Int,
    override val isFromUser: Boolean,
    val contentVideoUrl: String,
    val tags: List<MentionTag>,
    val isFollowing: Boolean,
    val isBookmark: Boolean
) : Article {

    /**
     * Fixed to MainArticle, so the list picks the main-article layout for this row whatever its
     * content.
     */
    override val viewType: ArticleViewType
        get() = ArticleViewType.MainArticle

    /**
     * The row id reuses articleId, so a refreshed copy of the same article counts as the same row.
     */
    override val id: Long
        get() = articleId

    /**
     * Author fields are flattened from the nested author, and stockTags become tags; a regular
     * article, a retweet and a reply map the same way.
     */
    constructor(article: UseCaseArticle) : this(
        articleId = article.articleId,
        authorChannelId = article.author.channelId,
        authorName = article.author.channelName,
        authorImage = article.author.image,
        createTime = article.createTime,
        content = article.content,
        contentImage = article.contentImage,
        likeCount = article.likeCount,
        isLiked = article.isLiked,
        authorLevel = article.author.currentLevel,
        isFromUser = article.isFromUser,
        contentVideoUrl = article.contentVideoUrl,
        tags = article.stockTags,
        isFollowing = article.author.isFollowing,
        isBookmark = article.isBookmark
    )
}
